/*
 * Holds every string field the appointment calls use, on top of the inherited status and identity
 * fields. Nothing is parsed or checked here, so dates and times stay in whatever text form they
 * were set with, and any field a call does not set stays null. The hand-over in CaptureActivity,
 * for instance, sets only inherited fields and reads back stateCode and stateMsg.
 */
package com.talravan.boche.base.entity;

import com.talravan.boche.base.common.ModelBean;

/**
 * 航班查询、预约、修改、取消、交车
 */
public class AppointmentBean extends ModelBean {

	private static final long serialVersionUID = 1L;

	/**
	 * The four flight fields are plain strings; no format or set of allowed values is enforced.
	 */
	private String flightNo;
	private String flightDate;
	private String flightType;
	private String bgFlag;
	/**
	 * jhqftime, jhqftime_bj, qf and bg_Qf form one group, and the next four fields repeat the same
	 * shape with jhddtime, jhddtime_bj, dd and bg_Dd, so a change to one group's handling should
	 * be checked against its twin.
	 */
	private String jhqftime;
	private String jhqftime_bj;
	private String qf;
	private String bg_Qf;
	private String jhddtime;
	private String jhddtime_bj;
	private String dd;
	private String bg_Dd;
	/**
	 * Departure group: date, flight code, building and parking time, each set and read as text.
	 */
	private String departureDate;
	private String departureFlightCode;
	private String departureBuilding;
	private String parkingTime;
	/**
	 * Return group: flight code, returnTimer, building and getBackTimer, mirroring the departure
	 * group.
	 */
	private String returnFlightCode;
	private String returnTimer;
	private String reachingBuilding;
	private String getBackTimer;
	/**
	 * Free text, neither trimmed nor length-checked here.
	 */
	private String reasonText;
	/**
	 * A string flag, not a boolean, so callers must compare text rather than test true or false.
	 */
	private String consignFlag;

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public String getFlightType() {
		return flightType;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public String getBgFlag() {
		return bgFlag;
	}

	public void setBgFlag(String bgFlag) {
		this.bgFlag = bgFlag;
	}

	public String getJhqftime() {
		return jhqftime;
	}

	public void setJhqftime(String jhqftime) {
		this.jhqftime = jhqftime;
	}

	public String getJhqftime_bj() {
		return jhqftime_bj;
	}

	public void setJhqftime_bj(String jhqftime_bj) {
		this.jhqftime_bj = jhqftime_bj;
	}

	public String getQf() {
		return qf;
	}

	public void setQf(String qf) {
		this.qf = qf;
	}

	public String getBg_Qf() {
		return bg_Qf;
	}

	public void setBg_Qf(String bg_Qf) {
		this.bg_Qf = bg_Qf;
	}

	public String getJhddtime() {
		return jhddtime;
	}

	public void setJhddtime(String jhddtime) {
		this.jhddtime = jhddtime;
	}

	public String getJhddtime_bj() {
		return jhddtime_bj;
	}

	public void setJhddtime_bj(String jhddtime_bj) {
		this.jhddtime_bj = jhddtime_bj;
	}

	public String getDd() {
		return dd;
	}

	public void setDd(String dd) {
		this.dd = dd;
	}

	public String getBg_Dd() {
		return bg_Dd;
	}

	public void setBg_Dd(String bg_Dd) {
		this.bg_Dd = bg_Dd;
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

	public String getReturnFlightCode() {
		return returnFlightCode;
	}

	public void setReturnFlightCode(String returnFlightCode) {
		this.returnFlightCode = returnFlightCode;
	}

	public String getReturnTimer() {
		return returnTimer;
	}

	public void setReturnTimer(String returnTimer) {
		this.returnTimer = returnTimer;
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

	public String getReasonText() {
		return reasonText;
	}

	public void setReasonText(String reasonText) {
		this.reasonText = reasonText;
	}

	public String getConsignFlag() {
		return consignFlag;
	}

	public void setConsignFlag(String consignFlag) {
		this.consignFlag = consignFlag;
	}

}
