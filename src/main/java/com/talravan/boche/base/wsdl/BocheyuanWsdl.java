package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.BocheyuanBean;
import com.google.gson.Gson;

import java.net.ConnectException;

public class BocheyuanWsdl extends CommonWsdl {
	
	/**
	 * 图片认证
	 * @return
	 */
	public BocheyuanBean sendImage(BocheyuanBean requestBean) {
		String SERVICE_URL = "C01S028WsdlService";
		methodName = "sendImage";
		Gson gson = new Gson();
		// The request bean is returned when the call fails. It is marked NOT_RESPONDING, with
		// stateCode "1" on errors other than ConnectException.
		BocheyuanBean responseBean = requestBean;
		try {
			String data = gson.toJson(responseBean);
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);
			responseBean = gson.fromJson(jieguo, responseBean.getClass());
		} catch (ConnectException e) {
			// CommonWsdl's TAG is used for these log lines, as this class defines no TAG of
			// its own.
			Log.i(TAG, IConstant.NOT_RESPONDING);
			responseBean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			responseBean.setStateCode(IConstant.PAMAM_STR_ONE);
			responseBean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return responseBean;
	}
	
	/**
	 * 发送箱码
	 * @return
	 */
	public BocheyuanBean sendBoxCode(BocheyuanBean requestBean) {
		String SERVICE_URL = "C01S020WsdlService";
		methodName = "sendBoxCode";
		Gson gson = new Gson();
		// The same failure rules as sendImage apply: the caller's bean is returned, marked
		// NOT_RESPONDING.
		BocheyuanBean responseBean = requestBean;
		try {
			String data = gson.toJson(responseBean);
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);
			responseBean = gson.fromJson(jieguo, responseBean.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			responseBean.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			responseBean.setStateCode(IConstant.PAMAM_STR_ONE);
			responseBean.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return responseBean;
	}

}
