/*
 * Stores one listed position's details with the same 21 fields as PositionDetails, but the two
 * classes share no supertype, so converting between them means copying each field. Times are plain
 * strings, so the order of startTime, endTime and addtime is not enforced. The class has no
 * serialVersionUID, so Java serialization computes one from the class shape, and any field change
 * stops older serialized data from being read.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 岗位管理上架岗位查看详情
 */
public class StationDetails implements Serializable {
	private int wid;//岗位ID
	private String name;//岗位名称
	private String ename;//项目名称
	private String endTime;//上架结束时间
	private String startTime;//上架开始时间
	private String addtime;//添加时间
	private String reportTime;//报到时间
	/**
	 * reward is an int while salary is a String; each is set separately and nothing keeps them
	 * consistent.
	 */
	private int reward;//奖励
	/**
	 * As in PositionDetails, the capitalised Needs and Dutyman fields differ from the needs and
	 * dutyman property names that the getters expose.
	 */
	private String Needs;//需求
	private String Dutyman;//负责人
	private String workduty;//职责
	private String workAddress;//地址
	private String area;//区域
	private String mobile;//联系方式
	private String salary;//工资
	/**
	 * mealType and meal have no checks: mealType is free text, and meal is an int that defaults to
	 * zero.
	 */
	private String mealType;
	private String major;//专业
	private int meal;
	private int insurance;//保险
	private String notice;//注意事项
	/**
	 * putUp and insurance are ints with no range check, so zero is both the default and a value
	 * that can be stored.
	 */
	private int putUp;//房屋
	
	public void setInsurance(int insurance) {
		this.insurance = insurance;
	}
	
	public int getInsurance() {
		return insurance;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}
	
	public int getReward() {
		return reward;
	}

	public void setWid(int wid) {
		this.wid = wid;
	}
	
	public int getWid() {
		return wid;
	}

	public void setDutyman(String Dutyman) {
		this.Dutyman = Dutyman;
	}
	
	public String getDutyman() {
		return Dutyman;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public String getEndTime() {
		return endTime;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}
	
	public String getWorkAddress() {
		return workAddress;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public String getStartTime() {
		return startTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	
	public String getReportTime() {
		return reportTime;
	}

	public void setNeeds(String Needs) {
		this.Needs = Needs;
	}
	
	public String getNeeds() {
		return Needs;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	
	public String getAddtime() {
		return addtime;
	}

	public void setArea(String area) {
		this.area = area;
	}
	
	public String getArea() {
		return area;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}
	
	public String getEname() {
		return ename;
	}

	public void setPutUp(int putUp) {
		this.putUp = putUp;
	}
	
	public int getPutUp() {
		return putUp;
	}

	public void setWorkduty(String workduty) {
		this.workduty = workduty;
	}
	
	public String getWorkduty() {
		return workduty;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}
	
	public String getSalary() {
		return salary;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
	
	public String getNotice() {
		return notice;
	}

	public void setMajor(String major) {
		this.major = major;
	}
	
	public String getMajor() {
		return major;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getMobile() {
		return mobile;
	}

	public void setMeal(int meal) {
		this.meal = meal;
	}
	
	public int getMeal() {
		return meal;
	}

	public void setMealType(String mealType) {
		this.mealType = mealType;
	}
	
	public String getMealType() {
		return mealType;
	}
}
