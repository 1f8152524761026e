package com.minodex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.R;
import com.minodex.bean.RealNameIndex;

import java.util.List;

import xiaoyu.strong.bitmap.BitmapManager;
import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

/**
 * 实名认证数据适配器
 */
public class RealNameAdapter extends CommonAdapter<RealNameIndex> {
    /**
     * Binds real-name records: portrait, name, ID number, submit date and a sex icon beside the
     * name.
     */
    public RealNameAdapter(Context context, List<RealNameIndex> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
    }

    @Override
    protected void fillData(ViewHolder holder, int position) {
        RealNameIndex adapterInfo = listDatas.get(position);
        ImageView iv_head = holder.getView(R.id.lv_item_real_name_iv_icon);
        TextView tv_name = holder.getView(R.id.lv_item_real_name_tv_name);
        TextView tv_idcard = holder.getView(R.id.lv_item_real_name_tv_idcard);
        TextView tv_date = holder.getView(R.id.lv_item_real_name_tv_date);

        // The portrait path is relative and joined to the server host; with no path the row's
        // earlier load is cancelled and the placeholder shown, so a recycled row keeps no other head.
        if (adapterInfo.getHeadPortrait() != null) {
            BitmapManager.loadImg("http://www.backend.example" + adapterInfo.getHeadPortrait(), iv_head);
        } else {
            BitmapManager.getInstance().cancelDisplayTask(iv_head);
            iv_head.setImageResource(R.drawable.ic_stub);
        }
        setText(tv_name, adapterInfo.getName(), "姓名 null");
        setText(tv_idcard, adapterInfo.getIdcard(), "IDCard null");
        setText(tv_date, adapterInfo.getSubTime(), "date null");
        // Integer.valueOf never returns null, so the sex icon is always set: 0 shows the boy icon,
        // any other value the girl icon.
        if (Integer.valueOf(adapterInfo.getSex()) != null) {

            Drawable iconSex;
            if (adapterInfo.getSex() == 0) {
                iconSex = context.getResources().getDrawable(R.drawable.sex_boy);
            } else {
                iconSex = context.getResources().getDrawable(R.drawable.sex_gril);
            }

            // 为getCompoundDrawables设置好正方形的大小
            iconSex.setBounds(0, 0, iconSex.getMinimumWidth(), iconSex.getMinimumHeight());
            /*setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
            * 用代码来设置这四个图片出现的位置
            * 它们分别对应左上右下，即left,top,right,bottom*/
            tv_name.setCompoundDrawables(null, null, iconSex, null);

        }
    }

    /**
     * Shows text, or the fallback text when text is null. A null view reaches the else branch and
     * throws there.
     */
    private void setText(TextView view, String text, String fallback) {
        if (view != null && text != null) {
            view.setText(text);
        } else {
            view.setText(fallback);
        }
    }
}
