/*
 * Pairs a page type string with its htmlUrl on top of the inherited status and identity fields;
 * both are plain strings, and the type value is not checked here.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

/**
 * H5页面地址(0关于我们 1协议 2服务指南)
 */
public class AgreementBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private String type;
	private String htmlUrl;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

}
