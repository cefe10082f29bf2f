/*
 * Sends a rating and pays an order. Each method serializes the given ScoreBean with Gson, posts it
 * to its own service through getRespons, and returns the parsed reply in place of the argument.
 * Both handle errors the same way, so callers read stateMsg and stateCode instead of catching
 * exceptions.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.ScoreBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class ScoreWsdl extends CommonWsdl {

	public ScoreBean scoreMake(ScoreBean bean) {
		String SERVICE_URL = "C01S019WsdlService";
		// The remote method name is sendScore, not the Java name scoreMake.
		methodName = "sendScore";
		Gson gson = new Gson();
		try {
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			bean = gson.fromJson(beanStr, bean.getClass());
		} catch (ConnectException e) {
			// ConnectException must be caught before Exception, because it is a subclass. In the
			// reverse order the second clause would be unreachable and would not compile.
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
	 * bean must be non-null. On a failure it is returned marked NOT_RESPONDING, and on
	 * errors other than a connect failure also with stateCode "1".
	 */
	public ScoreBean payOrder(ScoreBean bean) {
		String SERVICE_URL = "C01S018WsdlService";
		methodName = "payOrder";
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
