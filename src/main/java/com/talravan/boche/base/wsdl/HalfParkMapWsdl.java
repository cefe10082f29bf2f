/*
 * Saves and reads map coordinates. Each method serializes the caller's HalfParkMapBean with Gson,
 * sends it to its own service name through the inherited getRespons, and replaces the bean with
 * the parsed reply. The two methods differ only in service name and methodName, and neither throws
 * on failure.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.HalfParkMapBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class HalfParkMapWsdl extends CommonWsdl {

	public HalfParkMapBean saveCoord(HalfParkMapBean bean) {//保存当前坐标
		// The service name is a local variable, so each method picks its own endpoint without
		// touching shared fields.
		String SERVICE_URL = "C01S007WsdlService";
		methodName = "saveCoord";
		Gson gson = new Gson();
		try {
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			// bean.getClass() is the runtime class of the argument, so Gson builds the reply as
			// that same class.
			bean = gson.fromJson(beanStr, bean.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			// A failure returns the request bean marked NOT_RESPONDING. Errors other than a
			// connect failure also set stateCode "1".
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			bean.setStateCode(IConstant.PAMAM_STR_ONE);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return bean;
	}
	/**
	 * bean must be non-null, because it is dereferenced for the reply type and in both catch
	 * blocks.
	 */
	public HalfParkMapBean getCoord(HalfParkMapBean bean) {//取得坐标信息
		String SERVICE_URL = "C01S012WsdlService";
		methodName = "getCoord";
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
}
