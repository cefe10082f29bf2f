/*
 * Wraps parking tasks on top of ModelBean as two separate lists of ParkingOrderEntity, plus task
 * type and page values as text.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

import java.util.List;

public class ParkingOrderListBean extends ModelBean {
	
	private static final long serialVersionUID = 1L;
	
	private List<ParkingOrderEntity> taskInfo;
	/**
	 * Filled and read independently of taskInfo; nothing here keeps the two lists related,
	 * disjoint or non-null.
	 */
	private List<ParkingOrderEntity> taskInfo2;
	private String taskType;
	/**
	 * Page is text, so paging arithmetic has to parse it first.
	 */
	private String page;

	public List<ParkingOrderEntity> getTaskInfo() {
		return taskInfo;
	}

	public void setTaskInfo(List<ParkingOrderEntity> taskInfo) {
		this.taskInfo = taskInfo;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public List<ParkingOrderEntity> getTaskInfo2() {
		return taskInfo2;
	}

	public void setTaskInfo2(List<ParkingOrderEntity> taskInfo2) {
		this.taskInfo2 = taskInfo2;
	}

}
