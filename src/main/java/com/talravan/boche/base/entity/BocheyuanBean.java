/*
 * Carries the key box code and up to two parking photos with their file names, alongside the
 * inherited identity fields.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

/**
 * 停车照片上传和钥匙箱码
 */
public class BocheyuanBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	private String boxCode;
	/**
	 * A photo field can take the Base64 text from PictureUtil.bitmapToString and its Name field
	 * the file name from BitmapUtil.getImageName.
	 */
	private String stopImg1;
	private String stopImg2;
	private String stopImg1Name;
	private String stopImg2Name;

	public String getBoxCode() {
		return boxCode;
	}

	public void setBoxCode(String boxCode) {
		this.boxCode = boxCode;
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

	public String getStopImg1Name() {
		return stopImg1Name;
	}

	public void setStopImg1Name(String stopImg1Name) {
		this.stopImg1Name = stopImg1Name;
	}

	public String getStopImg2Name() {
		return stopImg2Name;
	}

	public void setStopImg2Name(String stopImg2Name) {
		this.stopImg2Name = stopImg2Name;
	}

}
