/*
 * Carries one position summary with a project id, a position id, a count, an index and two text
 * fields, through plain get and set pairs. numIndex is stored as given, so any order it reflects
 * is set by the caller.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 上架岗位返回信息实体类
 */
public class WorkIndex implements Serializable {

	private int eid;//项目ID
	
	private int numIndex;//下标
	
	private String wname;//岗位名称

	/**
	 * The field is named Num, but getNum and setNum expose the bean property num, while reflection
	 * by field sees Num. Num is an int that defaults to zero.
	 */
	private int Num;//岗位数量
	
	private int wid;//岗位ID

	private String ename;//项目名称

	private String workAddress;//工作地域

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	public int getNumIndex() {
		return numIndex;
	}

	public void setNumIndex(int numIndex) {
		this.numIndex = numIndex;
	}

	public void setWname(String wname) {
		this.wname = wname;
	}
	
	public String getWname() {
		return wname;
	}

	public void setNum(int Num) {
		this.Num = Num;
	}
	
	public int getNum() {
		return Num;
	}

	public void setWid(int wid) {
		this.wid = wid;
	}
	
	public int getWid() {
		return wid;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}
	
	public String getEname() {
		return ename;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}
	
	public String getWorkAddress() {
		return workAddress;
	}
}
