/*
 * Fills one list row per WorkIndex with its wname, company, headcount and work address. It binds
 * to the view ids of the department row layout, so that layout must be the one passed in.
 */
package com.minodex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.minodex.R;
import com.minodex.bean.WorkIndex;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

/**
 * 岗位审核数据适配器
 */
public class WorkAdapter extends CommonAdapter<WorkIndex> {

    public WorkAdapter(Context context, List<WorkIndex> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
    }

    @Override
    protected void fillData(ViewHolder holder, int position) {
        // position indexes straight into listDatas, as handed over by CommonAdapter.
        WorkIndex adapterInfo = listDatas.get(position);
        TextView tv_workname = holder.getView(R.id.lv_item_depart_tv_workname);
        // The view named for scale shows the company name, and the address and type views show
        // headcount and work address.
        TextView tv_company = holder.getView(R.id.lv_item_depart_scale);
        TextView tv_num = holder.getView(R.id.lv_item_depart_tv_address);
        TextView tv_address = holder.getView(R.id.lv_item_depart_tv_type);

        tv_workname.setText(adapterInfo.getWname());
        tv_company.setText("企业: " + adapterInfo.getEname());
        // The count is appended to its label by string concatenation, so 5 shows as "招聘人数：5".
        tv_num.setText("招聘人数：" + adapterInfo.getNum());
        tv_address.setText(adapterInfo.getWorkAddress());
    }
}
