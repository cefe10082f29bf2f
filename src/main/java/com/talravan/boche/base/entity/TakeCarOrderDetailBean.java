/*
 * Carries order and attendant details as two string-to-string maps, plus a task type, on top of
 * ModelBean.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

import java.util.Map;

public class TakeCarOrderDetailBean extends ModelBean {

	private static final long serialVersionUID = 5931471540407614567L;

	/**
	 * Both maps start null and are held by reference. Their keys are whatever the filler put in,
	 * so a lookup of a missing key returns null.
	 */
	private Map<String, String> orderInfo;
	private Map<String, String> attendantInfo;
	private String taskType;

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

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

}
