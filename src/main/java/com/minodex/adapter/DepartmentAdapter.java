/*
 * Fills one list row per DepartmentInfo with its name, scale, address and type, reusing the
 * recycled row views that CommonAdapter hands over through the ViewHolder.
 */
package com.minodex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.minodex.R;
import com.minodex.bean.DepartmentInfo;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

public class DepartmentAdapter extends CommonAdapter<DepartmentInfo> {

    public DepartmentAdapter(Context context, List<DepartmentInfo> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
    }

    @Override
    protected void fillData(ViewHolder holder, final int position) {
        DepartmentInfo adapterInfo = listDatas.get(position);
        TextView tv_workname = holder.getView(R.id.lv_item_depart_tv_workname);
        TextView tv_step = holder.getView(R.id.lv_item_depart_scale);
        TextView tv_address = holder.getView(R.id.lv_item_depart_tv_address);
        TextView tv_type = holder.getView(R.id.lv_item_depart_tv_type);

        tv_workname.setText(adapterInfo.getName());
        // The scale is joined to its label by string concatenation, so a null scale shows as "规模:
        // null".
        tv_step.setText("规模: " + adapterInfo.getScale());
        tv_address.setText(adapterInfo.getAddress());
        tv_type.setText(adapterInfo.getType());
    }
}
