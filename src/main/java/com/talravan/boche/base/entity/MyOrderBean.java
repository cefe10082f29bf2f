/*
 * Wraps a list of MyOrderEntity rows in datalist, kept by reference and null until set, beside the
 * inherited status fields.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private List<MyOrderEntity> datalist;

	public List<MyOrderEntity> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<MyOrderEntity> datalist) {
		this.datalist = datalist;
	}

}
