/*
 * Loads one order's detail. Four identifiers go into a new MyOrderDetailBean, which is sent as
 * JSON through getRespons and replaced by the parsed reply. The raw reply is also printed to
 * standard output.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.MyOrderDetailBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class MyOrderDetailWsdl extends CommonWsdl {

	/**
	 * telNumber comes before sessionID here, the reverse of the order used by the other builders,
	 * so callers must pass the arguments in this sequence.
	 */
	public MyOrderDetailBean getOwnerTaskList(String telNumber,
			String sessionID, String orderID,String userID) {
		String SERVICE_URL = "C01S015WsdlService";
		methodName = "getOwnerTaskList";
		Gson gson = new Gson();
		MyOrderDetailBean bean = new MyOrderDetailBean();
		try {
			bean.setSessionID(sessionID);
			bean.setTelNumber(telNumber);
			bean.setUserID(userID);
			bean.setOrderID(orderID);
			String data = gson.toJson(bean);
			
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
						// The raw reply is printed before parsing, so it appears even when parsing
						// then fails.
						System.out.println("json_1111------"+beanStr);
			bean = gson.fromJson(beanStr, bean.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);// 联网超时等异常的错误
			// Any failure sets stateMsg. Any other exception also sets stateCode "1".
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());// 其他未知错误
			bean.setStateCode(IConstant.PAMAM_STR_ONE);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return bean;
	}

}
