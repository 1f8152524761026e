/*
 * Shows the aty_info_noaduitmanage layout; initView looks up no views, and the click handler does
 * nothing for any id.
 */
package com.minodex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

public class MessageNoAuditAty extends BaseActivity{
	private ListView mLvMessage;
	private ImageView mIvDeleMess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_info_noaduitmanage);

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
	}
}
