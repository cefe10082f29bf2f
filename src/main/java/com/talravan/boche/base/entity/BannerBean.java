/*
 * Wraps a list of image address strings; the list is kept by reference and is null until set.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

import java.util.List;

/**
 * 首页Banner：图片地址列表
 */
public class BannerBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private List<String> bannerList;

	public List<String> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<String> bannerList) {
		this.bannerList = bannerList;
	}

}
