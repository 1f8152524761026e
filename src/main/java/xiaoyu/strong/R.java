package xiaoyu.strong;

public final class R {
    public static final class attr {
        public static final int circle = 2130772001;
        public static final int civ_border_color = 2130772010;
        public static final int civ_border_overlay = 2130772011;
        public static final int civ_border_width = 2130772009;
        public static final int civ_fill_color = 2130772012;
        public static final int indicator_color = 2130772005;
        public static final int indicator_height = 2130772006;
        public static final int radius = 2130772002;
        public static final int textSize = 2130772008;
        public static final int text_color = 2130772004;
        public static final int text_select_color = 2130772007;
        public static final int visible_count = 2130772003;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034117;
        public static final int activity_vertical_margin = 2131034118;
    }

    public static final class drawable {
        public static final int m_toast_bg = 2130837532;
    }

    public static final class id {
        public static final int action_settings = 2131099913;
        public static final int tv_content = 2131099886;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int m_toast = 2130903080;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class string {
        public static final int action_settings = 2131165192;
        public static final int app_name = 2131165190;
        public static final int hello_world = 2131165191;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }

    public static final class styleable {
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int CustomImageView_circle = 0;
        public static final int CustomImageView_radius = 1;
        public static final int IndicatorBar_indicator_color = 2;
        public static final int IndicatorBar_indicator_height = 3;
        public static final int IndicatorBar_textSize = 5;
        public static final int IndicatorBar_text_color = 1;
        public static final int IndicatorBar_text_select_color = 4;
        public static final int IndicatorBar_visible_count = 0;
        public static final int[] CircleImageView = {R.attr.civ_border_width, R.attr.civ_border_color, R.attr.civ_border_overlay, R.attr.civ_fill_color};
        public static final int[] CustomImageView = {R.attr.circle, R.attr.radius};
        public static final int[] IndicatorBar = {R.attr.visible_count, R.attr.text_color, R.attr.indicator_color, R.attr.indicator_height, R.attr.text_select_color, R.attr.textSize};
    }
}
