/*
 * Holds three type strings and a coordinate pair, the same five fields as HalfParkMapBean, plus
 * two string maps, orderInfo and attendantInfo, beside the inherited status fields.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

import java.util.Map;

/**
 * 订单详细(orderInfo, attendantInfo)和坐标
 */
public class MyOrderListBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private String userType;
	private String taskType;
	private String searchType;
	private String longitude;
	private String latitude;
	/**
	 * Maps are kept by reference and null until set; their keys are whatever the producer put in,
	 * so a missing key yields null from get rather than an error.
	 */
	private Map<String, String> orderInfo;
	private Map<String, String> attendantInfo;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public Map<String, String> getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(Map<String, String> orderInfo) {
		this.orderInfo = orderInfo;
	}

	public Map<String, String> getAttendantInfo() {
		return attendantInfo;
	}

	public void setAttendantInfo(Map<String, String> attendantInfo) {
		this.attendantInfo = attendantInfo;
	}

}
