/*
 * Holds one name and time pair as text, built either empty or with both values at once.
 */
package com.talravan.boche.base.entity;

public class ParkingDetailedEntity {

	private String detailName;
	private String detailTime;

	/**
	 * Kept because declaring the two-argument constructor removes the implicit no-argument one.
	 */
	public ParkingDetailedEntity() {
	}

	public String getDetailName() {
		return detailName;
	}

	public void setDetailName(String detailName) {
		this.detailName = detailName;
	}

	public String getDetailTime() {
		return detailTime;
	}

	public void setDetailTime(String detailTime) {
		this.detailTime = detailTime;
	}

	public ParkingDetailedEntity(String detailName, String detailTime) {
		this.detailName = detailName;
		this.detailTime = detailTime;
	}

}
