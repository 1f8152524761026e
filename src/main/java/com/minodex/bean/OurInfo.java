/*
 * Carries one record of ids, a time string, int flags and a text field through plain get and set
 * pairs with no checks. Ints default to zero and strings to null until set. The class declares no
 * serialVersionUID, so Java serialization derives one from the class shape and any field change
 * alters it.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 组织消息实体类
 */
public class OurInfo implements Serializable {

	private int id;
	
	private int sid;
	
	private String addtime;//消息时间
	
	private int wid;//岗位ID
	
	private int numIndex;//下标
	
	private int teamType;
	
	/**
	 * Kept as an int rather than a boolean, so any int value can be stored; the class applies no
	 * 0-or-1 rule.
	 */
	private int isLook;//是否查看？
	
	private String info;//人员信息
	
	
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}
	
	public int getSid() {
		return sid;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	
	public String getAddtime() {
		return addtime;
	}

	public void setWid(int wid) {
		this.wid = wid;
	}
	
	public int getWid() {
		return wid;
	}

	public void setNumIndex(int numIndex) {
		this.numIndex = numIndex;
	}
	
	public int getNumIndex() {
		return numIndex;
	}

	public void setTeamType(int teamType) {
		this.teamType = teamType;
	}
	
	public int getTeamType() {
		return teamType;
	}

	public void setIsLook(int isLook) {
		this.isLook = isLook;
	}
	
	public int getIsLook() {
		return isLook;
	}

	public void setInfo(String info) {
		this.info = info;
	}
	
	public String getInfo() {
		return info;
	}
}
