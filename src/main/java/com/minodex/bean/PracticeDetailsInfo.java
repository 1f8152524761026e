/*
 * Holds one detail record of strings plus a boolean sex flag, each with a get and set pair and no
 * validation. age and its accessors are declared before the other fields, but declaration order
 * has no effect on behaviour. Age and the start and end times stay strings, so nothing here parses
 * or compares them.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 实践名录查看详情
 */
public class PracticeDetailsInfo implements Serializable {
	/**
	 * Age is a String, so no numeric range applies and an empty or non-numeric value is accepted.
	 */
	private String age;//年龄
	public void setAge(String age) {
		this.age=age;
	}
	public String getAge(){
		return age;
	}
	private String jyName;//基地名称
	private String vMobile;//志愿者电话
	private String wMobile;//企业电话
	/**
	 * This is a boolean, unlike the int sex in RealNameIndex, so data moved between the two must
	 * be mapped explicitly. The getter uses the get prefix, which JavaBeans accepts for booleans
	 * alongside is.
	 */
	private boolean sex;//性别
	private String workAddress;//活动地域
	private String name;//志愿者名称
	private String idcard;//志愿者身份证
	private String starttime;//开始时间
	private String endtime;//结束时间
	private String workname;//活动名称
	private String photo;//头像

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setJyName(String jyName) {
		this.jyName = jyName;
	}
	public String getJyName() {
		return jyName;
	}
	public void setSex(boolean sex) {
		this.sex = sex;
	}
	public  boolean getSex() {
		return sex;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getStarttime() {
		return starttime;
	}
	/**
	 * Because a single lower-case letter comes before an upper-case one, JavaBeans names these
	 * properties WMobile and VMobile rather than wMobile and vMobile.
	 */
	public void setWMobile(String wMobile) {
		this.wMobile = wMobile;
	}
	public String getWMobile() {
		return wMobile;
	}
	public void setWorkname(String workname) {
		this.workname = workname;
	}
	public String getWorkname() {
		return workname;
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
	public void setVMobile(String vMobile) {
		this.vMobile = vMobile;
	}
	public String getVMobile() {
		return vMobile;
	}
	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}
	public String getWorkAddress() {
		return workAddress;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getPhoto() {
		return photo;
	}
}
