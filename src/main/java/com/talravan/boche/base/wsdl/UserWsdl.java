/*
 * Groups four user calls: login, order-page type lookup, sending a verification code, and fetching
 * an H5 address. Two take a bean built by the caller; two build a fresh UserBean from their string
 * arguments. Each call serializes the bean with Gson and sends it through getRespons under its own
 * service and method name. It returns the parsed reply, or the request bean with error state if
 * the call fails.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.UserBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class UserWsdl extends CommonWsdl {

	public UserBean userLogin(UserBean bean) {
		String SERVICE_URL = "C01S003WsdlService";
		methodName = "userLogin";
		Gson gson = new Gson();
		try {
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			bean = gson.fromJson(beanStr, bean.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			bean.setStateCode(IConstant.PAMAM_STR_ONE);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return bean;
	}

	/**
	 * This follows the same contract as userLogin; only the service name and methodName differ.
	 */
	public UserBean getOrderPageType(UserBean bean) {
		String SERVICE_URL = "C01S021WsdlService";
		methodName = "getOrderPageType";
		Gson gson = new Gson();
		try {
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			bean = gson.fromJson(beanStr, bean.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			bean.setStateCode(IConstant.PAMAM_STR_ONE);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return bean;
	}
	//发送验证码接口
	public UserBean sendIdentifying(String telNumber,String userType) {
		String SERVICE_URL = "C01S002WsdlService";
		methodName = "sendIdentifying";
		Gson gson = new Gson();
		// The bean is created and filled before the try block, so both catch blocks always have a
		// non-null bean to mark.
		UserBean bean=new UserBean();
		bean.setTelNumber(telNumber);
		bean.setUserType(userType);
		try {
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			bean = gson.fromJson(beanStr, bean.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			bean.setStateCode(IConstant.PAMAM_STR_ONE);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return bean;
	}
	//取h5地址
	public UserBean getHtml5Url(String type) {
		// This service name is the same as MyCouponWsdl's, so the server tells the two requests
		// apart only by methodName.
		String SERVICE_URL = "C01S011WsdlService";
		methodName = "getHtml5Url";
		Gson gson = new Gson();
		UserBean bean=new UserBean();
		// Gson skips null fields by default, so the request JSON carries type plus any non-null
		// values UserBean sets on its own.
		bean.setType(type);
		try {
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			bean = gson.fromJson(beanStr, bean.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			bean.setStateCode(IConstant.PAMAM_STR_ONE);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		// If the reply is null, Gson returns null, and this method returns that null.
		return bean;
	}

}
