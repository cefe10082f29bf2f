/*
 * Holds one order as 30 String fields, each read and written through its own getter and setter
 * with no checks, conversion or derived values. Every field starts as null and keeps whatever a
 * setter last stored, null and empty text included. Amounts, coordinates, statuses and times are
 * all text, so any arithmetic, comparison or date handling must parse them first.
 */
package com.talravan.boche.base.entity;

/**
 * No constructor is declared, so only the implicit no-argument one exists and an instance is
 * filled one setter at a time.
 */
public class MyOrderListEntity {

	/**
	 * Named as the order key, but nothing here requires it to be set or unique. Without an equals
	 * override, two instances holding the same value are still unequal.
	 */
	private String orderID;
	private String ownerID;
	private String serviceAreasID;
	private String departureDate;
	/**
	 * The departure date, flight code and building are set separately, with no check that they
	 * agree with each other or with the return fields.
	 */
	private String departureFlightCode;
	private String departureBuilding;
	private String parkingTime;
	private String stopTimer;
	private String returnFlightCode;
	private String returnDate;
	private String consignFlag;
	private String reachingBuilding;
	private String getBackTimer;
	/**
	 * The four image fields are independent slots, so any of them can be null while the others are
	 * filled.
	 */
	private String receiveImg1;
	private String receiveImg2;
	private String stopImg1;
	private String stopImg2;
	/**
	 * A position is usable only when both longitude and latitude are set and both parse as
	 * numbers; nothing here pairs or validates them.
	 */
	private String longitude;
	private String latitude;
	/**
	 * The status fields accept any text; which values are allowed and in what order they change is
	 * left to the code that sets them.
	 */
	private String orderStatus;
	private String keysStatus;
	private String payStatus;
	/**
	 * Comparing prices as raw strings orders them by character, so "10" sorts before "9"; parse
	 * them before adding or comparing.
	 */
	private String price;
	/**
	 * Ordering these timers by their text works only if every value uses one fixed-width format;
	 * otherwise parse them first.
	 */
	private String orderCreateTimer;
	private String startTimer;
	private String endTimer;
	private String carCode;
	private String keyCode;
	private String boxCode;
	private String score;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(String ownerID) {
		this.ownerID = ownerID;
	}

	public String getServiceAreasID() {
		return serviceAreasID;
	}

	public void setServiceAreasID(String serviceAreasID) {
		this.serviceAreasID = serviceAreasID;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public String getDepartureFlightCode() {
		return departureFlightCode;
	}

	public void setDepartureFlightCode(String departureFlightCode) {
		this.departureFlightCode = departureFlightCode;
	}

	public String getDepartureBuilding() {
		return departureBuilding;
	}

	public void setDepartureBuilding(String departureBuilding) {
		this.departureBuilding = departureBuilding;
	}

	public String getParkingTime() {
		return parkingTime;
	}

	public void setParkingTime(String parkingTime) {
		this.parkingTime = parkingTime;
	}

	public String getStopTimer() {
		return stopTimer;
	}

	public void setStopTimer(String stopTimer) {
		this.stopTimer = stopTimer;
	}

	public String getReturnFlightCode() {
		return returnFlightCode;
	}

	public void setReturnFlightCode(String returnFlightCode) {
		this.returnFlightCode = returnFlightCode;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getConsignFlag() {
		return consignFlag;
	}

	public void setConsignFlag(String consignFlag) {
		this.consignFlag = consignFlag;
	}

	public String getReachingBuilding() {
		return reachingBuilding;
	}

	public void setReachingBuilding(String reachingBuilding) {
		this.reachingBuilding = reachingBuilding;
	}

	public String getGetBackTimer() {
		return getBackTimer;
	}

	public void setGetBackTimer(String getBackTimer) {
		this.getBackTimer = getBackTimer;
	}

	public String getReceiveImg1() {
		return receiveImg1;
	}

	public void setReceiveImg1(String receiveImg1) {
		this.receiveImg1 = receiveImg1;
	}

	public String getReceiveImg2() {
		return receiveImg2;
	}

	public void setReceiveImg2(String receiveImg2) {
		this.receiveImg2 = receiveImg2;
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

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getKeysStatus() {
		return keysStatus;
	}

	public void setKeysStatus(String keysStatus) {
		this.keysStatus = keysStatus;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOrderCreateTimer() {
		return orderCreateTimer;
	}

	public void setOrderCreateTimer(String orderCreateTimer) {
		this.orderCreateTimer = orderCreateTimer;
	}

	public String getStartTimer() {
		return startTimer;
	}

	public void setStartTimer(String startTimer) {
		this.startTimer = startTimer;
	}

	public String getEndTimer() {
		return endTimer;
	}

	public void setEndTimer(String endTimer) {
		this.endTimer = endTimer;
	}

	public String getCarCode() {
		return carCode;
	}

	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}

	public String getKeyCode() {
		return keyCode;
	}

	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}

	public String getBoxCode() {
		return boxCode;
	}

	public void setBoxCode(String boxCode) {
		this.boxCode = boxCode;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

}
