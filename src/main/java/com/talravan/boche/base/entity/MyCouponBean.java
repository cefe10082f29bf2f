/*
 * Wraps a list of MyCouponEntity items, kept by reference and null until set, beside the inherited
 * status fields.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private List<MyCouponEntity> couponsInfo;

	public List<MyCouponEntity> getCouponsInfo() {
		return couponsInfo;
	}

	public void setCouponsInfo(List<MyCouponEntity> couponsInfo) {
		this.couponsInfo = couponsInfo;
	}

}
