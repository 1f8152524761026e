/*
 * Serializable record behind an enterprise detail page: eleven strings with plain accessors and no
 * validation, so anything unset reads as null. Four of them, logo, companyCode, TRC and
 * businessLicense, hold what their comments call pictures, stored only as strings. Unlike
 * DepartmentInfo it carries no id, so a caller that needs the enterprise id has to keep it
 * alongside.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 企业详情实体类
 */
public class DepartmentDetailsInfo implements Serializable {

	private String type;//企业性质
	private String industry;//行业
	private String address;//地址
	private String scale;//规模
	private String dutyMan;//联系人
	private String mobile;//联系电话
	private String info;//企业简介
	private String logo;//logo图片
	private String companyCode;//组织机构代码证图片
	/**
	 * Reflective filling through Json2BeanUtils looks up the key TRC exactly as the field is
	 * spelled, so renaming this field changes which JSON key it reads.
	 */
	private String TRC;//税务登记证图片
	private String businessLicense;//营业执照图片

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getIndustry() {
		return industry;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getScale() {
		return scale;
	}

	public void setDutyMan(String dutyMan) {
		this.dutyMan = dutyMan;
	}

	public String getDutyMan() {
		return dutyMan;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getLogo() {
		return logo;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setTRC(String TRC) {
		this.TRC = TRC;
	}

	public String getTRC() {
		return TRC;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	public String getBusinessLicense() {
		return businessLicense;
	}
}
