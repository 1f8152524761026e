/*
 * Serializable row of the enterprise audit list: the numeric eid plus four strings, all with plain
 * accessors.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 企业审核列表实体类
 */
public class DepartmentInfo implements Serializable {

	/**
	 * An int, so an instance filled from JSON keeps 0 when the key is absent or null.
	 */
	private int eid;//企业ID
	private String name;//企业名称
	private String scale;//规模
	private String address;//地址
	private String type;//企业性质

	public void setEid(int eid) {
		this.eid = eid;
	}

	public int getEid() {
		return eid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getScale() {
		return scale;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
