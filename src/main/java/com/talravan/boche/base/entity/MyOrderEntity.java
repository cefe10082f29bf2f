/*
 * One row of the order list held in MyOrderBean's datalist: status, parking time, stopTimer, price
 * and orderID, all strings. Its orderID is its own field, separate from the one ModelBean
 * subclasses inherit, since this class is not a ModelBean.
 */
package com.talravan.boche.base.entity;

import java.io.Serializable;

/**
 * 我的订单
 */
public class MyOrderEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderStatus;
	private String parkingTime;
	private String stopTimer;
	private String price;
	private String orderID;

	/**
	 * The only constructor, so every row needs all five values when created; the argument order is
	 * status, parkingTime, stopTimer, price, orderID.
	 */
	public MyOrderEntity(String orderStatus, String parkingTime, String stopTimer, String price, String orderID) {
		this.orderStatus = orderStatus;
		this.parkingTime = parkingTime;
		this.stopTimer = stopTimer;
		this.price = price;
		this.orderID = orderID;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getParkingTime() {
		return parkingTime;
	}

	public void setParkingTime(String parkingTime) {
		this.parkingTime = parkingTime;
	}

	public String getStopTimer() {
		return stopTimer;
	}

	public void setStopTimer(String stopTimer) {
		this.stopTimer = stopTimer;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

}
