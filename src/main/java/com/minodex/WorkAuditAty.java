/*
 * Shows three audit lists of work postings as pages of a ViewPager, each a WorkListFrag loading
 * from the same endpoint and differing only in the status it asks for (0, 1 or 2). initView reads
 * the stored student tid and builds the fragments, and onStart reloads the first list once it
 * exists. Taps on the three buttons and swipes between pages both end in buttonToggle. That method
 * highlights the indicator line and button text matching the current page and greys the other two.
 */
package com.minodex;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.minodex.adapter.CommonFgtAdapter;
import com.minodex.bean.UserInfo;
import com.minodex.fragment.WorkListFrag;

import java.util.ArrayList;
import java.util.List;

public class WorkAuditAty extends BaseFgtActivity {

    private Button mBtnCheck, mBtnPass, mBtnRefuse; // 待审核 已通过 已拒绝 按钮
    private View mVLine1, mVLine2, mVLine3; // 指示栏
    private ViewPager mVpFrag;
    /**
     * Pager index and requested status line up: frag1 is page 0 with status 0, frag2 page 1 with
     * status 1, frag3 page 2 with status 2.
     */
    private WorkListFrag frag1, frag2, frag3; //标题界面 （各个职位数据展示）
    private SharedPreferences sp;
    /**
     * Stays -1 when no tid was ever stored; initViewPager then leaves the tid key out of every
     * fragment's arguments.
     */
    private int tid;    //tid    学生编号
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_station_audit);
    }

    /**
     * 再次进入该界面刷新数据
     */
    @Override
    protected void onStart() {
        super.onStart();
        // frag1 is null until initView has built the pager, so this guards the first start. Only
        // the status-0 list reloads on return; the other two pages keep what they last loaded.
        if (frag1 != null) {
            frag1.loadData();
        }
    }

    @Override
    protected void initView() {
        // The tid is read from the private "MinoDex" preferences, with -1 as the default when the
        // key is missing.
        sp = getSharedPreferences("MinoDex", Context.MODE_PRIVATE);
        tid = sp.getInt("tid", -1);
        userInfo = (UserInfo) getIntent().getSerializableExtra("work");

        mBtnCheck = (Button) mGetView(R.id.station_btn_button1);
        mBtnPass = (Button) mGetView(R.id.station_btn_button2);
        mBtnRefuse = (Button) mGetView(R.id.station_btn_button3);
        // All three buttons share this activity as listener, and onClick tells them apart by view
        // id.
        mBtnCheck.setOnClickListener(this);
        mBtnPass.setOnClickListener(this);
        mBtnRefuse.setOnClickListener(this);

        mVLine1 = mGetView(R.id.station_v_line1);
        mVLine2 = mGetView(R.id.station_v_line2);
        mVLine3 = mGetView(R.id.station_v_line3);

        mVpFrag = (ViewPager) mGetView(R.id.station_vp_frag);

        initViewPager();

    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        frag1 = new WorkListFrag();
        frag2 = new WorkListFrag();
        frag3 = new WorkListFrag();
        // Each fragment gets its own Bundle, so the three differ only in the status they carry.
        Bundle bundle = new Bundle();//,status为0
        // Without a stored tid the key is omitted rather than sent as -1.
        if (tid != -1) {
            bundle.putInt("tid", tid);
        }
        bundle.putInt("status", 0);//0为待审核，1为已通过(正在实习)，2为未通过
        bundle.putString("url", "http://www.backend.example/appRunDream/workCheck");
        frag1.setArguments(bundle); //传递数据

        Bundle bundle2 = new Bundle();//,status为1
        if (tid != -1) {
            bundle2.putInt("tid", tid);
        }
        bundle2.putInt("status", 1);
        bundle2.putString("url", "http://www.backend.example/appRunDream/workCheck");
        frag2.setArguments(bundle2); //传递数据

        Bundle bundle3 = new Bundle();//,status为2
        if (tid != -1) {
            bundle3.putInt("tid", tid);
        }
        bundle3.putInt("status", 2);
        bundle3.putString("url", "http://www.backend.example/appRunDream/workCheck");
        frag3.setArguments(bundle3); //传递数据

        // The order of adding fixes the page index that onClick and onPageSelected rely on.
        fragments.add(frag1);
        fragments.add(frag2);
        fragments.add(frag3);
        //点击切换代码  Adapter为Fragment带Tab的适配器
        CommonFgtAdapter mAdapter = new CommonFgtAdapter(getSupportFragmentManager(), fragments);

        mVpFrag.setAdapter(mAdapter);
        // The listener is attached after this call, so selecting page 0 here runs no buttonToggle
        // and the first tab's starting look comes from the layout.
        mVpFrag.setCurrentItem(0);
        mVpFrag.setOnPageChangeListener(new myPageChangeListener());
    }


    /**
     * 按钮切换
     */
    private void buttonToggle(int id, int bID) {
        // Black marks the inactive buttons and the theme colour marks the active one; both lists
        // are looked up again on each call.
        ColorStateList mGray = getResources().getColorStateList(R.color.black);
        ColorStateList mTheme = getResources().getColorStateList(R.color.theme);
        // The line id and button id must belong to the same tab; a mismatched pair, such as line1
        // with button2, matches no branch and leaves all styling unchanged.
        if (id != 0 && id == R.id.station_v_line1 && bID == R.id.station_btn_button1) {
            mVLine1.setBackgroundResource(R.drawable.department_line_red);
            mVLine2.setBackgroundResource(R.drawable.department_line_write);
            mVLine3.setBackgroundResource(R.drawable.department_line_write);
            mBtnCheck.setTextColor(mTheme);
            mBtnPass.setTextColor(mGray);
            mBtnRefuse.setTextColor(mGray);
        } else if (id != 0 && id == R.id.station_v_line2 && bID == R.id.station_btn_button2) {
            mVLine2.setBackgroundResource(R.drawable.department_line_red);
            mVLine1.setBackgroundResource(R.drawable.department_line_write);
            mVLine3.setBackgroundResource(R.drawable.department_line_write);
            mBtnCheck.setTextColor(mGray);
            mBtnPass.setTextColor(mTheme);
            mBtnRefuse.setTextColor(mGray);
        } else if (id != 0 && id == R.id.station_v_line3 && bID == R.id.station_btn_button3) {
            mVLine3.setBackgroundResource(R.drawable.department_line_red);
            mVLine2.setBackgroundResource(R.drawable.department_line_write);
            mVLine1.setBackgroundResource(R.drawable.department_line_write);
            mBtnCheck.setTextColor(mGray);
            mBtnPass.setTextColor(mGray);
            mBtnRefuse.setTextColor(mTheme);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // setCurrentItem also fires onPageSelected when the page actually changes, which applies
        // the same highlight. The direct buttonToggle call also covers a tap on the page already
        // shown.
        switch (v.getId()) {
            case R.id.station_btn_button1:
                mVpFrag.setCurrentItem(0);//点击切换  setCurrentItem切换到那个Fragment
                buttonToggle(R.id.station_v_line1, R.id.station_btn_button1);
                break;
            case R.id.station_btn_button2:
                mVpFrag.setCurrentItem(1);
                buttonToggle(R.id.station_v_line2, R.id.station_btn_button2);
                break;
            case R.id.station_btn_button3:
                mVpFrag.setCurrentItem(2);
                buttonToggle(R.id.station_v_line3, R.id.station_btn_button3);
                break;
        }
    }


    /**
     * ViewPager页卡改变监听器
     */
    private class myPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            int RID, BID;
            // Any position other than 0 or 1 falls to the third tab, which is correct while the
            // adapter holds exactly three fragments.
            if (position == 0) {
                RID = R.id.station_v_line1;
                BID = R.id.station_btn_button1;
                buttonToggle(RID, BID);
            } else if (position == 1) {
                RID = R.id.station_v_line2;
                BID = R.id.station_btn_button2;
                buttonToggle(RID, BID);
            } else {
                RID = R.id.station_v_line3;
                BID = R.id.station_btn_button3;
                buttonToggle(RID, BID);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }
}
