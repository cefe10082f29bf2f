/*
 * Retrieves the detail of a car-pickup order. The caller's bean is posted as JSON through
 * getRespons, and the parsed reply is returned. Errors are folded into the returned bean's state
 * fields rather than thrown.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.TakeCarOrderDetailBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class TakeCarOrderDetailWsdl extends CommonWsdl {
	/**
	 * This hides the inherited TAG, so this class's log lines carry their own tag instead of the
	 * shared one.
	 */
	private static final String TAG = "TakeCarOrderDetailWsdl";

	// 取得取车订单详细信息
	public TakeCarOrderDetailBean getOrderInfo(TakeCarOrderDetailBean bean) {
		String SERVICE_URL = "C01S004WsdlService";
		methodName = "getOrderInfo";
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
