/*
 * Shows a single message in full. initView reads the OurInfo that the message list passes as a
 * Serializable extra under "detailsinfo". It writes the message's text and time into two text
 * views and sets a fixed image. When the extra is absent, the views keep whatever the layout
 * defines.
 */
package com.minodex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minodex.bean.OurInfo;

//详细消息页面
public class OurDetailsInfomationAty extends BaseActivity {

	private ImageView	mNewsCo;
	private TextView	mTime;
	private TextView	mInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_info_detailsinfo);
	}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	protected void initView() {
		Intent intent = getIntent();
		OurInfo ourInfo = (OurInfo) intent.getSerializableExtra("detailsinfo");
		
			mNewsCo =  (ImageView) findViewById(R.id.detailsinfo_iv_news);
			mTime =  (TextView) findViewById(R.id.detailsinfo_tv_newstime);
			mInfo =  (TextView) findViewById(R.id.detailsinfo_tv_newsInfo);
		if (ourInfo != null) {
			//显示消息信息
			if (!TextUtils.isEmpty(ourInfo.getInfo())) {
				// A null or empty field is written as an empty string, so the view shows nothing
				// instead of keeping the layout's placeholder text.
				mInfo.setText(ourInfo.getInfo());
			}else {mInfo.setText("");}
			//显示时间
			if (!TextUtils.isEmpty(ourInfo.getAddtime())) {
				mTime.setText(ourInfo.getAddtime());
			}else {mTime.setText("");}
			//显示图片
			mNewsCo.setImageResource(R.drawable.message_redplayer);
		}
	}


}
