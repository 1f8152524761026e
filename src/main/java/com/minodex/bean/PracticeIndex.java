/*
 * Describes one list entry linking a position id and a volunteer id with display strings, through
 * plain get and set pairs. The int ids default to zero when unset, so zero cannot be told apart
 * from a missing value; the strings default to null.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 实践名录信息实体类
 */
public class PracticeIndex implements Serializable {

	private String jyName;//基地名称？
	
	private int wid;//岗位ID
	
	private int numIndex;//下标？
	
	private String ename;//项目名称
	
	private int vid;//志愿者ID
	
	private String photo;//头像
	
	private String vname;//志愿者名称
	
	/**
	 * Like the other time fields in this package, reportTime is an unparsed string, so its format
	 * is whatever the caller supplies.
	 */
	private String reportTime;//报到时间
	
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	
	public String getReportTime() {
		return reportTime;
	}

	public void setJyName(String jyName) {
		this.jyName = jyName;
	}
	
	public String getJyName() {
		return jyName;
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

	public void setEname(String ename) {
		this.ename = ename;
	}
	
	public String getEname() {
		return ename;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}
	
	public int getVid() {
		return vid;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
	public String getPhoto() {
		return photo;
	}
	
	public void setVname(String vname) {
		this.vname = vname;
	}
	
	public String getVname() {
		return vname;
	}
}
