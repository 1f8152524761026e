/*
 * Shows the aty_message layout; initView finds the message list through the base class helper
 * mGetView, and every click falls to an empty default branch.
 */
package com.minodex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

public class MessageAty extends BaseActivity {

	private ImageView mIvDeleMess;
	private ListView mLvMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_message);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	protected void initView() {
		mLvMessage = (ListView) mGetView(R.id.message_lv_messlist);
	}

}
