/*
 * Carries four image values, two receive slots and two stop slots, on top of ModelBean. Each slot
 * is set and read on its own.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

public class SaveImageBean extends ModelBean {

	/**
	 * Each slot may be null independently; setting one leaves the other three unchanged.
	 */
	private String receiveImg1;
	private String receiveImg2;
	private String stopImg1;
	private String stopImg2;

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

}
