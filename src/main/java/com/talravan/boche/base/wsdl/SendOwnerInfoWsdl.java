/*
 * Sends the owner's UserBean to the server as JSON through getRespons and returns the reply parsed
 * back into a UserBean. A failure returns the argument itself with its error state set.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.UserBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class SendOwnerInfoWsdl extends CommonWsdl {

	// 车主将车主的信息信息发给服务器
	public UserBean sendOwnerInfo(UserBean bean) {
		String SERVICE_URL = "C01S029WsdlService";
		methodName = "sendOwnerInfo";//你要访问的webservice上的方法名称
		Gson gson = new Gson();
		try {
			String data = gson.toJson(bean);
			String beanStr = super.getRespons(SERVICE_URL, SERVICE_NS, data);
			bean = gson.fromJson(beanStr, bean.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);//联网超时等异常的错误
			// Only stateMsg changes on a connect failure, so any stateCode the caller put in the
			// bean is returned unchanged.
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());//其他未知错误
			bean.setStateCode(IConstant.PAMAM_STR_ONE);
			bean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return bean;
	}

}
