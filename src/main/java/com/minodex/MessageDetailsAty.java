/*
 * Shows the detail_message layout; initView finds the message list by id, and clicks on that
 * list's id, like any other id, lead to no action.
 */
package com.minodex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

public class MessageDetailsAty extends BaseActivity{

	private ListView mLvMessage;
	private ImageView mIvDeleMess;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_message);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_lv_messlist:

			break;

		default:
			break;
		}

	}

	@Override
	protected void initView() {
		mLvMessage = (ListView) mGetView(R.id.message_lv_messlist);
	}

}
