/*
 * Holds four separate int counters, each with a get and set pair and no other logic. Each counter
 * starts at zero until it is set, and no counter depends on another.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 首页各种信息实体类
 */
public class HomeIndex implements Serializable {

	private int smNum;//实名验证
	
	private int sNum;//求职名录 
	
	private int gNum;//岗位发布
	
	private int dNum;//志愿者动迹
	
	public int getSmNum() {
		return smNum;
	}

	public void setSmNum(int smNum) {
		this.smNum = smNum;
	}

	/**
	 * Under JavaBeans naming, getSNum and setSNum expose a property called SNum, not sNum, because
	 * the second letter is upper case. The same holds for GNum and DNum.
	 */
	public void setSNum(int sNum) {
		this.sNum = sNum;
	}
	
	public int getSNum() {
		return sNum;
	}

	public void setGNum(int gNum) {
		this.gNum = gNum;
	}
	
	public int getGNum() {
		return gNum;
	}

	public void setDNum(int dNum) {
		this.dNum = dNum;
	}
	
	public int getDNum() {
		return dNum;
	}
}
