package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.AgreementBean;
import com.google.gson.Gson;

import java.net.ConnectException;

/**
 * 通信接口
 * 
 */
public class AgreementWsdl extends CommonWsdl {
	String SERVICE_URL = "C01S010WsdlService";
	public static final String TAG = "AgreementWsdl";

	
	/**
	 * 获取协议
	 * 
	 * @param type
	 *            协议类型
	 * @return 查询结果
	 */
	public AgreementBean getHtml5Url(String type) {
		// methodName is an instance field and must be set before getRespons is called.
		methodName = "getHtml5Url";
		Gson gson = new Gson();
		AgreementBean bean = new AgreementBean();
		try {
			// 设置接口参数
			bean.setType(type);
			String data = gson.toJson(bean);// 转成json格式字符串
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);// 获得接口返回的结果
			// On success the server's parsed reply replaces the request bean. On ConnectException
			// the request bean is returned with NOT_RESPONDING. Other exceptions also set stateCode "1".
			bean = gson.fromJson(jieguo, bean.getClass());// 转成对象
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
