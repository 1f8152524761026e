/*
 * Holds one profile record of contact strings, a code string, two int totals, an int tid and a
 * photo reference, each with plain get and set pairs. The totals are stored as given rather than
 * counted here, so they stay correct only if the caller updates them.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 个人信息实体类
 */
public class UserInfo implements Serializable {
	
	private String phone;//企业电话
	
	private String email;//企业邮箱
	
	private String name;//企业名称
	
	private String depCode;//组织机构代码
	
	/**
	 * activeSum and peopleSum accept any int, including negatives; no check is applied.
	 */
	private int activeSum;//总活动数
	
	private int peopleSum;//总人数
	
	/**
	 * tid defaults to zero when unset, so an unset tid reads as 0.
	 */
	private int tid;
	
	private String photo;//头像地址

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getPhone() {
		return phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getEmail() {
		return email;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}
	
	public String getDepCode() {
		return depCode;
	}

	public void setActiveSum(int activeSum) {
		this.activeSum = activeSum;
	}
	
	public int getActiveSum() {
		return activeSum;
	}

	public void setPeopleSum(int peopleSum) {
		this.peopleSum = peopleSum;
	}
	
	public int getPeopleSum() {
		return peopleSum;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}
	
	public int getTid() {
		return tid;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public String getPhoto() {
		return photo;
	}
}
