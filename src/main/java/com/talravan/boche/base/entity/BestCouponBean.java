/*
 * Returns one coupon ID and its price as strings beside the inherited status fields, so any
 * arithmetic on price needs parsing first.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

/**
 * 最适合的优惠券：券号和金额
 */
public class BestCouponBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private String couponsID;
	private String price;

	public String getCouponsID() {
		return couponsID;
	}

	public void setCouponsID(String couponsID) {
		this.couponsID = couponsID;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

}
