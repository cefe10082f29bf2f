/*
 * Describes one parking task as text fields plus a list of ParkingDetailedEntity name-and-time
 * entries, all reached through plain getters and setters without checks. The list is held by
 * reference, so whoever built it and whoever reads it share one list object. Every field starts as
 * null and stays so until set.
 */
package com.talravan.boche.base.entity;

import java.util.List;

public class ParkingOrderEntity {

	private String orderID;
	/**
	 * Task status and type are free text; nothing here restricts them to a fixed set of values.
	 */
	private String taskStatus;
	private String taskTime;
	private String building;
	private String flightCode;
	private String parkingTime;
	private String taskType;
	/**
	 * Starts null rather than empty, so a reader must check for null before looping.
	 * setDetailedInfo stores the given list itself and getDetailedInfo returns that same list, so
	 * adding to it changes this entity's entries.
	 */
	private List<ParkingDetailedEntity> detailedInfo;
	/**
	 * The owner fields are stored exactly as given, with no format check on the phone number or
	 * gender.
	 */
	private String ownerUserRealName;
	private String ownerGender;
	private String ownerTelNumber;
	/**
	 * The timer fields are separate strings with no check that the start comes before the finish.
	 */
	private String getBackTimer;
	private String finishTimer;
	private String startTimer;

	public String getStartTimer() {
		return startTimer;
	}

	public void setStartTimer(String startTimer) {
		this.startTimer = startTimer;
	}

	public String getFinishTimer() {
		return finishTimer;
	}

	public void setFinishTimer(String finishTimer) {
		this.finishTimer = finishTimer;
	}

	public String getParkingTime() {
		return parkingTime;
	}

	public void setParkingTime(String parkingTime) {
		this.parkingTime = parkingTime;
	}

	public String getGetBackTimer() {
		return getBackTimer;
	}

	public void setGetBackTimer(String getBackTimer) {
		this.getBackTimer = getBackTimer;
	}

	public String getOwnerUserRealName() {
		return ownerUserRealName;
	}

	public void setOwnerUserRealName(String ownerUserRealName) {
		this.ownerUserRealName = ownerUserRealName;
	}

	public String getOwnerGender() {
		return ownerGender;
	}

	public void setOwnerGender(String ownerGender) {
		this.ownerGender = ownerGender;
	}

	public String getOwnerTelNumber() {
		return ownerTelNumber;
	}

	public void setOwnerTelNumber(String ownerTelNumber) {
		this.ownerTelNumber = ownerTelNumber;
	}

	public String getTaskTime() {
		return taskTime;
	}

	public void setTaskTime(String taskTime) {
		this.taskTime = taskTime;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getBuilding() {
		return building;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public List<ParkingDetailedEntity> getDetailedInfo() {
		return detailedInfo;
	}

	public void setDetailedInfo(List<ParkingDetailedEntity> detailedInfo) {
		this.detailedInfo = detailedInfo;
	}

	public String getFlightCode() {
		return flightCode;
	}

	public void setFlightCode(String flightCode) {
		this.flightCode = flightCode;
	}

}
