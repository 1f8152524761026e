/*
 * Stores the full set of fields describing one posted position as separate values with matching
 * get and set pairs. Dates and times are plain strings, so no format or order among startTime,
 * endTime, addtime and reportTime is enforced. Pay is held both as the int reward and the String
 * salary, and meal support both as the int meal and the String mealType. Each of these is set
 * separately and nothing keeps them consistent.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 岗位发布查看详情
 */
public class PositionDetails implements Serializable {
	/**
	 * Fixing the UID lets serialized instances stay readable after compatible field changes;
	 * without it, Java serialization would compute a UID from the class shape.
	 */
	private static final long serialVersionUID = -2017517396113765334L;
	private int wid;
	private String name;//岗位名称
	private String ename;//项目名称
	private String endTime;//结束日期
	private String startTime;//开始日期
	private String addtime;//开始时间
	private int reward;//报酬
	/**
	 * Because Needs and Dutyman are capitalised, reflection by field sees Needs and Dutyman, while
	 * getter-based bean mapping sees needs and dutyman.
	 */
	private String Needs;//招聘要求
	private String Dutyman;//负责人
	private String workduty;//岗位职责
	private String workAddress;//工作地址
	private String area;//工作区域
	private String mobile;//联系方式
	private String salary;//工资待遇
	private String mealType;//餐饮费用
	private String major;//专业要求
	private int meal;//餐饮补助
	/**
	 * insurance, meal and putUp are ints with no range check, so callers decide what each value
	 * means; all default to zero when unset.
	 */
	private int insurance;//保险
	private String notice;//注意事项
	private int putUp;//房屋需求
	
	/**
	 * reportTime is declared apart from the other time strings but behaves the same way: it is
	 * null until set and is never parsed here.
	 */
	private String reportTime;//报到时间
	
	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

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
