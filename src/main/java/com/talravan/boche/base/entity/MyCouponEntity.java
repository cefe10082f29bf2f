/*
 * One coupon as four strings: price, ID, valid date and limitPrice. It is not a ModelBean, so it
 * has no status fields of its own and travels inside MyCouponBean's list.
 */
package com.talravan.boche.base.entity;

import java.io.Serializable;

/**
 * 优惠券
 */
public class MyCouponEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String price;
	private String couponsID;
	private String validDate;
	private String limitPrice;

	public MyCouponEntity() {
	}

	/**
	 * Argument order is price, couponsID, validDate, limitPrice; swapping two strings still
	 * compiles, so callers must keep this order.
	 */
	public MyCouponEntity(String price, String couponsID, String validDate, String limitPrice) {
		this.price = price;
		this.couponsID = couponsID;
		this.validDate = validDate;
		this.limitPrice = limitPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCouponsID() {
		return couponsID;
	}

	public void setCouponsID(String couponsID) {
		this.couponsID = couponsID;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public String getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(String limitPrice) {
		this.limitPrice = limitPrice;
	}

}
