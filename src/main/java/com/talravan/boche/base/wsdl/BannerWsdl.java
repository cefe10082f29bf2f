package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.BannerBean;
import com.google.gson.Gson;

import java.net.ConnectException;

/**
 * Banner通信信息
 * 
 */
public class BannerWsdl extends CommonWsdl {
	String SERVICE_URL = "C01S001WsdlService";
	public static final String TAG = "BannerWsdl";

	/**
	 * 获取Banner信息列表
	 * 
	 * @return 查询结果
	 */
	public BannerBean getBanner() {
		methodName = "getBanner";
		Gson gson = new Gson();
		// An empty BannerBean is sent as the request, since getBanner takes no parameters.
		BannerBean bb = new BannerBean();
		try {
			// 传入参数
			String data = gson.toJson(bb);
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);
			// On success the parsed reply is returned. A ConnectException returns the empty bean
			// marked NOT_RESPONDING. Other exceptions also set stateCode "1".
			bb = gson.fromJson(jieguo, bb.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			bb.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			bb.setStateCode(IConstant.PAMAM_STR_ONE);
			bb.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return bb;
	}
	
}
