/*
 * Shows one work posting, passed in as the "workinfo" extra, as two swipeable pages under an
 * indicator bar: position details first, then company details. Both fragments receive the same
 * arguments, which hold the WorkIndex and, only when a tid was passed, the tid and status.
 * requestDetails fetches the student work record for the current wid and tid and reports errors or
 * a null result by toast. The judge helpers write text into views only when the view exists.
 */
package com.minodex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.minodex.adapter.CommonFgtAdapter;
import com.minodex.bean.PracticeDetailsInfo;
import com.minodex.bean.WorkIndex;
import com.minodex.fragment.StationCompanyFgt;
import com.minodex.fragment.StationWorkFgt;
import com.minodex.widght.DTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;
import xiaoyu.strong.view.IndicatorBar;

/**
 * 详情界面
 */
public class WorkDetails extends BaseFgtActivity {
    private IndicatorBar mIndicatorBar;
    private ViewPager mViewPager;
    private CommonFgtAdapter mAdapter;
    //variable
    private int wid, tid, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_position_details);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        WorkIndex workIndex= (WorkIndex) intent.getSerializableExtra("workinfo");
        // Both extras default to -1 when absent; a tid of -1 means neither tid nor status is
        // forwarded to the pages.
        tid = intent.getIntExtra("tid", -1);
        status = intent.getIntExtra("status", -1);
        // The "workinfo" extra is required here, because getWid is called on it directly.
        wid = workIndex.getWid();

        mIndicatorBar = (IndicatorBar) findViewById(R.id.station_indicatorBar);
        mViewPager = (ViewPager) findViewById(R.id.station_viewpager);

        initViewPager();
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        StationCompanyFgt comDetailsFgt = new StationCompanyFgt();
        StationWorkFgt posDetailsFgt = new StationWorkFgt();

        WorkIndex workIndex = (WorkIndex) getIntent().getSerializableExtra("workinfo");
        //传输数据 打包
        Bundle bundle = new Bundle();
        bundle.putSerializable("workindex", workIndex);

        // Status is forwarded only together with a tid, so a status passed without a tid is
        // dropped.
        if (tid != -1) {
            bundle.putInt("tid", tid);
            bundle.putInt("status", status);
        }

        // Both fragments get the same Bundle object, so they read identical arguments.
        posDetailsFgt.setArguments(bundle); //传递数据-定岗实体类
        comDetailsFgt.setArguments(bundle);


        // Page 0 is the position fragment and page 1 the company fragment, matching the title
        // order set on the indicator bar below.
        fragments.add(posDetailsFgt);//数据
        fragments.add(comDetailsFgt);//相同

        mAdapter = new CommonFgtAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mIndicatorBar.setTitles(Arrays.asList("职位信息", "单位信息"));
        // The bar is bound after the adapter is set, so it attaches to a pager that already has
        // its two pages.
        mIndicatorBar.setViewPager(mViewPager);

    }


    protected void requestDetails() {
        if (Integer.valueOf(tid) != null && Integer.valueOf(wid) != null) {
            // The response array under the key "list" is parsed into PracticeDetailsInfo objects.
            // The listener only shows the error text, or a no-data toast when the parsed result is
            // null.
            CommNetHelper<List<PracticeDetailsInfo>> helper = new CommNetHelper<>();
            helper.setClass(PracticeDetailsInfo.class);
            helper.setKeyName("list");
            helper.setDataListener(new UIDataListener<List<PracticeDetailsInfo>>() {
                @Override
                public void onError(String msg) {
                    MToast.showToast(WorkDetails.this.getApplicationContext(), msg);
                }

                @Override
                public void onDataChanged(List<PracticeDetailsInfo> data) {
                    if (data == null) {
                        MToast.showToast(WorkDetails.this.getApplicationContext(), "暂无数据");
                    }
                }
            });
            //此处加载网址
            helper.doHttpGet("http://www.backend.example/appRunDream/studentWorkMes?wid=" + wid + "&tid=" + tid);
        } else {
            MToast.showToast(getApplicationContext(), "暂无数据");
        }
    }

    /**
     * 判空，将某些字符串赋予TextView
     *
     * @param view : TextView
     * @param item 数据
     */
    protected void judgeD(DTextView view, String item) {
        if (view != null) {
            view.setContentText(item);
        }
    }

    /**
     * true is shown as 女 and false as 男; a null view makes this a no-op.
     */
    protected void judgeSex(TextView view, boolean item) {
        if (view != null) {
            String sex;
            sex = item ? "女" : "男";
            view.setText(sex);
        }
    }

    /**
     * 判空，将某些字符串赋予TextView
     *
     * @param view : TextView
     * @param item 数据
     */
    protected void judge(TextView view, String item) {
        if (view != null) {
            view.setText(item);
        }
    }
}
