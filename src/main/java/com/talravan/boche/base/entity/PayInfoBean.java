/*
 * Carries payment figures as text on top of ModelBean: the stop and end timers, the parking time,
 * a price, a price discount and a whetherForSale value.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

public class PayInfoBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private String stopTimer;
	private String endTimer;
	/**
	 * Price and priceDiscount are separate strings. Nothing here applies the discount to the
	 * price, so any final amount is worked out by the caller after parsing both.
	 */
	private String price;
	private String parkingTime;
	private String whetherForSale;
	private String priceDiscount;

	public String getStopTimer() {
		return stopTimer;
	}

	public void setStopTimer(String stopTimer) {
		this.stopTimer = stopTimer;
	}

	public String getEndTimer() {
		return endTimer;
	}

	public void setEndTimer(String endTimer) {
		this.endTimer = endTimer;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getParkingTime() {
		return parkingTime;
	}

	public void setParkingTime(String parkingTime) {
		this.parkingTime = parkingTime;
	}

	public String getWhetherForSale() {
		return whetherForSale;
	}

	public void setWhetherForSale(String whetherForSale) {
		this.whetherForSale = whetherForSale;
	}

	public String getPriceDiscount() {
		return priceDiscount;
	}

	public void setPriceDiscount(String priceDiscount) {
		this.priceDiscount = priceDiscount;
	}

}
