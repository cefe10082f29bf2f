/*
 * Carries a score, a price and a couponsID as strings on top of the inherited fields, all null
 * until set and none checked for range or format.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

/**
 * 评价和支付
 */
public class ScoreBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private String score;
	private String price;
	private String couponsID;

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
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

}
