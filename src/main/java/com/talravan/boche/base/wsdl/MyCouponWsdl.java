/*
 * Requests a user's coupons. sessionID, telNumber and userID are set on a fresh MyCouponBean, sent
 * as JSON through getRespons, and the parsed reply is returned. On any exception the request bean
 * comes back with its error state set instead.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.MyCouponBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class MyCouponWsdl extends CommonWsdl {
	/**
	 * UserWsdl.getHtml5Url uses the same service name, so only methodName separates the two
	 * requests.
	 */
	String SERVICE_URL = "C01S011WsdlService";
	public MyCouponBean getCoupons(String sessionID, String telNumber , String userID) {
		methodName = "getCoupons";
		Gson gson = new Gson();
		MyCouponBean bean = new MyCouponBean();
		try {
			bean.setSessionID(sessionID);
			bean.setTelNumber(telNumber);
			bean.setUserID(userID);
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			bean = gson.fromJson(beanStr, bean.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);//联网超时等异常的错误
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());//其他未知错误
			bean.setStateCode(IConstant.PAMAM_STR_ONE);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return bean;
	}
}
