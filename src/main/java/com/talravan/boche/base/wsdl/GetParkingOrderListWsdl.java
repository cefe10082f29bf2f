/*
 * Fetches a task list from the remote service. The three arguments are packed into a new
 * ParkingOrderListBean, serialized with Gson, and sent through the inherited getRespons. The JSON
 * reply is parsed back into the same bean type. Failures never throw out of getTaskList; they
 * return the request bean with its error state set.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.ParkingOrderListBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class GetParkingOrderListWsdl extends CommonWsdl {
	String SERVICE_URL = "C01S009WsdlService";//WEBSERVICE服务名
	public ParkingOrderListBean getTaskList(String sessionID, String telNumber, String taskType) {
		// methodName is inherited instance state, and it is assigned here before getRespons runs.
		methodName = "getTaskList";//调用的方法名
		Gson gson = new Gson();
		ParkingOrderListBean bean = new ParkingOrderListBean();
		try {
			bean.setSessionID(sessionID);
			bean.setTelNumber(telNumber);
			bean.setTaskType(taskType);
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			// A null reply makes Gson return null, which is then returned. A malformed reply
			// throws, so the generic catch still holds the request bean.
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
