/*
 * Shows the static about-us screen from its layout; it wires up no views and handles no clicks.
 */
package com.minodex;

import android.os.Bundle;
import android.view.View;

public class AboutUsAty extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_aboutus);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {

	}
}
