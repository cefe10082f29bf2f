/*
 * Adds ten string fields to the inherited status and identity fields. None is validated here, so
 * gender, userType, type and pageType hold whatever text is set, and any field left unset stays
 * null.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

/**
 * 用户：验证码、登录、订单页面类型、车主信息
 */
public class UserBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	/**
	 * identifyingcode is separate from the inherited telNumber and sessionID, so one request can
	 * carry the phone number and the code together.
	 */
	private String identifyingcode;
	private String userType;
	private String type;
	private String channelId;
	private String baiduUserId;
	private String phoneType;
	private String taskType;
	private String pageType;
	/**
	 * userRealName and gender add to the inherited telNumber and userID; neither is trimmed, so
	 * Utils.checkString is the way to tell a blank value from a filled one.
	 */
	private String userRealName;
	private String gender;

	public String getIdentifyingcode() {
		return identifyingcode;
	}

	public void setIdentifyingcode(String identifyingcode) {
		this.identifyingcode = identifyingcode;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getBaiduUserId() {
		return baiduUserId;
	}

	public void setBaiduUserId(String baiduUserId) {
		this.baiduUserId = baiduUserId;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getPageType() {
		return pageType;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

}
