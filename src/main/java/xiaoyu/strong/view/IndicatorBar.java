/*
 * Row of equal-width text tabs tied to a ViewPager. setTitles rebuilds the tabs, each switching
 * the pager to its index on click, and setViewPager makes page changes recolor the tabs. Either
 * call can come first, since both end by highlighting the pager's current page. Tabs clicked
 * before a pager is set do nothing.
 */
package xiaoyu.strong.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 标签栏：每个标题一个标签，点击切换ViewPager的页，翻页时高亮对应标签
 */
public class IndicatorBar extends LinearLayout {

	private static final int TEXT_COLOR = 0xFF333333;
	private static final int TEXT_SELECT_COLOR = 0xFFD32F2F;
	private ViewPager mViewPager;

	public IndicatorBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setTitles(List<String> titles) {
		removeAllViews();
		for (int i = 0; i < titles.size(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mViewPager != null) {
						mViewPager.setCurrentItem(position);
					}
				}
			});
			// Zero width with weight 1 gives every tab the same share of the row.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		highlight(mViewPager == null ? 0 : mViewPager.getCurrentItem());
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		// This setter replaces any page change listener already on the pager.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				highlight(position);
			}
		});
		highlight(viewPager.getCurrentItem());
	}

	/**
	 * An index with no tab, such as -1 or the tab count, leaves every tab unhighlighted.
	 */
	private void highlight(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setTextColor(i == position ? TEXT_SELECT_COLOR : TEXT_COLOR);
			tab.setBackgroundColor(i == position ? 0xFFFDECEA : Color.WHITE);
		}
	}
}
