/*
 * Screen opened when the message list's first page comes back empty; it only inflates its layout,
 * and its view setup and click handling are empty.
 */
package com.minodex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

//没有消息
public class MessageNoMessAty extends BaseActivity{

    private ListView	mLvMessage;
	private ImageView	mIvDeleMess;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_info_noinfomanage);
	}

	@Override
	protected void initView(){
	}
	@Override
	public void onClick(View v) {
	}
	

}
