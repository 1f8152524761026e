/*
 * Fills one list row per PracticeIndex with vname, ename, jyName and report time. The row's two
 * image views are looked up but left as the layout or an earlier binding set them.
 */
package com.minodex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.R;
import com.minodex.bean.PracticeIndex;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

public class PracticeAdapter extends CommonAdapter<PracticeIndex> {

    public PracticeAdapter(Context context, List<PracticeIndex> listDatas, int layoutId) {
        super(context, listDatas, layoutId);
    }

    @Override
    protected void fillData(ViewHolder holder, int position) {
        // position indexes straight into the adapter's listDatas, so it must be below the list
        // size.
        PracticeIndex adapterInfo = listDatas.get(position);
        ImageView iv_practice = holder.getView(R.id.lv_item_practice_iv_portrait);
        TextView tv_name = holder.getView(R.id.lv_item_practice_tv_name);
        TextView tv_workname = holder.getView(R.id.lv_item_practice_tv_workname);
        TextView tv_company = holder.getView(R.id.lv_item_practice_tv_company);
        TextView tv_time = holder.getView(R.id.lv_item_practice_tv_reporttime);
        ImageView iv_next = holder.getView(R.id.lv_item_practice_iv_click);
        tv_name.setText(adapterInfo.getVname());
        // ename is joined to its label by concatenation, so a null value shows as "岗位名称: null".
        tv_workname.setText("岗位名称: " + adapterInfo.getEname());
        tv_company.setText(adapterInfo.getJyName());
        tv_time.setText(adapterInfo.getReportTime());
    }
}
