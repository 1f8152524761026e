/*
 * Summarises one real-name application: ids, a sex code, the applicant's name and ID number, an
 * image reference and two time strings. Every accessor just stores or returns its field. verid and
 * verifyTime are separate fields, so one can be set without the other.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 实名验证申请信息
 */
public class RealNameIndex implements Serializable {
	
	private int vid;//申请ID
	
	/**
	 * Stored as an int code with no allowed range, whereas PracticeDetailsInfo stores sex as a
	 * boolean.
	 */
	private int sex;//申请人性别

	private int numIndex;//下标

	private String name;//申请人姓名

	private String idcard;//申请人身份证
	
	private String headPortrait;//头像

	private int verid;//审核ID
	
	/**
	 * verifyTime and subTime are plain strings, so no rule that the review comes after the
	 * submission is checked.
	 */
	private String verifyTime;//审核时间

	private String subTime;//申请时间
	
	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getVerifyTime() {
		return verifyTime;
	}

	public void setVerifyTime(String verifyTime) {
		this.verifyTime = verifyTime;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
	
	public int getSex() {
		return sex;
	}

	public void setNumIndex(int numIndex) {
		this.numIndex = numIndex;
	}
	
	public int getNumIndex() {
		return numIndex;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	
	public String getIdcard() {
		return idcard;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}
	
	public int getVid() {
		return vid;
	}

	public void setVerid(int verid) {
		this.verid = verid;
	}
	
	public int getVerid() {
		return verid;
	}

	public void setSubTime(String subTime) {
		this.subTime = subTime;
	}
	
	public String getSubTime() {
		return subTime;
	}
}
