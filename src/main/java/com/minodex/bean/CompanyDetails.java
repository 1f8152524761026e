/*
 * Serializable record of seven strings describing an employer, each with a plain getter and setter
 * and no validation, so unset fields read as null. Being Serializable, it can travel in an Intent
 * extra or Bundle; when it is filled through Json2BeanUtils, the field names double as the JSON
 * keys.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 岗位所属单位详情实体类
 */
public class CompanyDetails implements Serializable {

	private String name;//单位名称
	private String type;//单位性质
	private String address;//地址
	private String email;//邮箱
	private String scale;//规模
	private String industry;//行业
	private String info;//单位简介

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getScale() {
		return scale;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getIndustry() {
		return industry;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}
}
