/*
 * Fetches payment information. The caller's PayInfoBean is posted as JSON to its service through
 * getRespons, and the reply is returned parsed into the same type. Errors return the request bean
 * with stateMsg set rather than throwing an exception.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.PayInfoBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class PayInfoWsdl extends CommonWsdl {
	public PayInfoBean getPayInfo(PayInfoBean bean) {
		String SERVICE_URL = "C01S025WsdlService";
		methodName = "getPayInfo";
		Gson gson = new Gson();
		try {
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			// A null reply makes Gson return null, and the caller receives that null.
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
