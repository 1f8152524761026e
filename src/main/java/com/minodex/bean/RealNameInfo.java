/*
 * Holds the detailed profile behind a real-name application: account and contact data, the
 * identity number, two ID card image references, and service area and type choices. Each service
 * choice is kept twice, as a code string and as a text string, through separate setters. Callers
 * must set both halves of each pair themselves, because nothing here derives one from the other.
 * All accessors are plain stores and returns with no checks, and every string starts as null.
 */
package com.minodex.bean;

import java.io.Serializable;

/**
 * @Description: 实名验证申请详情实体类
 */
public class RealNameInfo implements Serializable {

	private String account;//志愿者账号
	
	/**
	 * idcardImgF and idcardImgZ are separate strings; nothing checks that both are present.
	 */
	private String idcardImgF;//身份证反面图片
	
	private String email;//志愿者邮箱

	private String name;//志愿者名称

	private String idcard;//身份证号码

	/**
	 * This class never splits the value, so a single selection, several joined by |, or null are
	 * all stored as given.
	 */
	private String serverArea;//服务区域Type,多选多项使用竖线区分(|)
	
	private String serverAreaStr;//服务区域
	
	private String idcardImgZ;//身份证正面图片

	private String headPortrait;//头像

	/**
	 * vid is the only int field; it defaults to zero when unset, so zero cannot be told apart from
	 * a missing id.
	 */
	private int vid;//志愿者ID

	private String mobile;//志愿者电话

	/**
	 * Held as a String rather than an int, so its content is stored exactly as given with no
	 * format check; its text form is kept in serverTypeStr.
	 */
	private String serverType;//服务类型ID
	
	private String serverTypeStr;//服务类型

	private String nickname;//志愿者昵称

	private String nation;//志愿者民族

	public void setServerTypeStr(String serverTypeStr) {
		this.serverTypeStr = serverTypeStr;
	}
	
	public String getServerTypeStr() {
		return serverTypeStr;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getNickname() {
		return nickname;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	
	public String getIdcard() {
		return idcard;
	}

	public void setServerAreaStr(String serverAreaStr) {
		this.serverAreaStr = serverAreaStr;
	}
	
	public String getServerAreaStr() {
		return serverAreaStr;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}
	
	public String getNation() {
		return nation;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}
	
	public String getServerType() {
		return serverType;
	}

	public void setIdcardImgF(String idcardImgF) {
		this.idcardImgF = idcardImgF;
	}
	
	public String getIdcardImgF() {
		return idcardImgF;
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

	public void setServerArea(String serverArea) {
		this.serverArea = serverArea;
	}
	
	public String getServerArea() {
		return serverArea;
	}

	public void setAccount(String account) {
		this.account = account;
	}
	
	public String getAccount() {
		return account;
	}

	public void setIdcardImgZ(String idcardImgZ) {
		this.idcardImgZ = idcardImgZ;
	}
	
	public String getIdcardImgZ() {
		return idcardImgZ;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}
	
	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}
	
	public int getVid() {
		return vid;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getMobile() {
		return mobile;
	}
}
