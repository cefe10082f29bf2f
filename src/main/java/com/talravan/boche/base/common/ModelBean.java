/*
 * Base class for the request and response beans here: each subclass adds its own string fields to
 * the shared status code, status message, session, phone number, user and order IDs. A caller
 * fills the identity fields before a web-service call and reads stateCode and stateMsg from the
 * bean it gets back, as the hand-over in CaptureActivity does. Every field is null until set.
 */
package com.talravan.boche.base.common;

import java.io.Serializable;

/**
 * 请求/应答Bean的基类：状态码、状态信息和会话、手机号、用户、订单
 */
public class ModelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String stateCode;
	private String stateMsg;
	private String sessionID;
	private String telNumber;
	private String userID;
	private String orderID;

	public ModelBean() {
	}

	public ModelBean(String stateMsg) {
		this.stateMsg = stateMsg;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getStateMsg() {
		return stateMsg;
	}

	public void setStateMsg(String stateMsg) {
		this.stateMsg = stateMsg;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getTelNumber() {
		return telNumber;
	}

	public void setTelNumber(String telNumber) {
		this.telNumber = telNumber;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

}
