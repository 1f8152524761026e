/*
 * Fills one message row per OurInfo with the message text, its add time and an icon chosen from
 * the isLook flag. Null text fields are written as empty strings, so a recycled row never keeps
 * the previous item's text.
 */
package com.minodex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.R;
import com.minodex.bean.OurInfo;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

public class MessListAdapter extends CommonAdapter<OurInfo> {
    public MessListAdapter(Context context, List<OurInfo> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
    }

    @Override
    protected void fillData(ViewHolder holder, int position) {
        OurInfo adapterInfo = listDatas.get(position);
        TextView tv_content = holder.getView(R.id.info_tv_newsInfo);
        TextView tv_time = holder.getView(R.id.info_tv_newstime);
        ImageView iv_state = holder.getView(R.id.info_iv_news);
        // A null time clears the view instead of skipping it, because the row view may still hold
        // another message's time.
        if (adapterInfo.getAddtime() != null && adapterInfo.getAddtime() != null) {
            tv_time.setText(adapterInfo.getAddtime());
        } else {
            tv_time.setText("");
        }
        if (adapterInfo.getInfo() != null) {
            tv_content.setText(adapterInfo.getInfo());
        } else {
            tv_content.setText("");
        }
        // An isLook of 0 selects the red marker icon; every other value selects the no-message
        // icon.
        if (Integer.valueOf(adapterInfo.getIsLook()) != null && adapterInfo.getIsLook() == 0) {
            iv_state.setImageResource(R.drawable.message_redplayer);
        } else {
            iv_state.setImageResource(R.drawable.message_nomessage);
        }
    }

}
