/*
 * One service step of an order as three strings (type, time, user name); it has no status fields
 * and travels inside MyOrderDetailBean's taskInfo list.
 */
package com.talravan.boche.base.entity;

import java.io.Serializable;

/**
 * 服务步骤
 */
public class MyOrderDetailEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String serviceType;
	private String serviceTime;
	private String userName;

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
