/*
 * Holds one order's score, two receive photos, two stop photos and a taskInfo list of
 * MyOrderDetailEntity steps, on top of the inherited status fields.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

import java.util.List;

/**
 * 我的订单详细：服务步骤、照片、评价
 */
public class MyOrderDetailBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private String score;
	/**
	 * Photo fields are plain strings with no format enforced here.
	 */
	private String receiveImg1;
	private String receiveImg2;
	private String stopImg1;
	private String stopImg2;
	/**
	 * Kept by reference and null until set; each entry is one service step with its type, time and
	 * user name.
	 */
	private List<MyOrderDetailEntity> taskInfo;

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getReceiveImg1() {
		return receiveImg1;
	}

	public void setReceiveImg1(String receiveImg1) {
		this.receiveImg1 = receiveImg1;
	}

	public String getReceiveImg2() {
		return receiveImg2;
	}

	public void setReceiveImg2(String receiveImg2) {
		this.receiveImg2 = receiveImg2;
	}

	public String getStopImg1() {
		return stopImg1;
	}

	public void setStopImg1(String stopImg1) {
		this.stopImg1 = stopImg1;
	}

	public String getStopImg2() {
		return stopImg2;
	}

	public void setStopImg2(String stopImg2) {
		this.stopImg2 = stopImg2;
	}

	public List<MyOrderDetailEntity> getTaskInfo() {
		return taskInfo;
	}

	public void setTaskInfo(List<MyOrderDetailEntity> taskInfo) {
		this.taskInfo = taskInfo;
	}

}
