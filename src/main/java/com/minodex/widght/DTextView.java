/*
 * A title/value pair view: it reads title, value and two colors from XML attributes, inflates its
 * layout into itself and copies those values onto its two child TextViews. Later changes go
 * through the setters straight to those child views.
 */
package com.minodex.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minodex.R;

public class DTextView extends FrameLayout {
	private String mTitleText;//标题
	private String mContentText;//内容
	private TextView mTvTitle;
	private TextView mTvContent;
	//内容显示颜色
	private int mCTextColor=0xFF646464;
	//标题显示颜色
	private int mTTextColor=0xFF646464;
	private Context mContext;
	
	public DTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext=context;
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DTextView);
		mTitleText=ta.getString(R.styleable.DTextView_titleText);
		mContentText=ta.getString(R.styleable.DTextView_valueText);
		// Both colors fall back to opaque gray 0xFF646464 when the attribute is absent, because
		// the field's current value is passed as the getColor default.
		mCTextColor=ta.getColor(R.styleable.DTextView_valueTextColor, mCTextColor);
		mTTextColor=ta.getColor(R.styleable.DTextView_titleTextColor, mTTextColor);
		ta.recycle();
		init();
	}

	public DTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DTextView(Context context) {
		this(context, null);
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		// Attaching with true adds the inflated children to this FrameLayout, so findViewById
		// below can find them.
		LayoutInflater.from(mContext).inflate(R.layout.groud_text, this, true);
		mTvTitle=(TextView) findViewById(R.id.group_d_tv_title);
		mTvContent=(TextView) findViewById(R.id.group_d_tv_content);
		mTvTitle.setText(mTitleText);
		mTvContent.setText(mContentText);
		mTvTitle.setTextColor(mTTextColor);
		mTvContent.setTextColor(mCTextColor);
	}
	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitleText(String title){
		// Setters write only the child view, not mTitleText or mContentText, which are read only
		// inside init.
		if(mTvTitle!=null)
			mTvTitle.setText(title);
	}
	/**
	 * 设置内容
	 * @param content
	 */
	public void setContentText(String content){
		if(mTvContent!=null)
			mTvContent.setText(content);
	}
	/**
	 * 获取标题
	 */
	public String getTitleText(){
		// Returns trimmed text, so a title of " Age " reads back as "Age"; null only if the title
		// view was not found.
		return mTvTitle!=null?mTvTitle.getText().toString().trim():null;
	}
	
	/**
	 * 获取内容
	 */
	public String getContentText(){
		return mTvContent!=null?mTvContent.getText().toString().trim():null;
	}
	
	
}
