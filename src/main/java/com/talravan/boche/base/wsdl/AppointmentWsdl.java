package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.AppointmentBean;
import com.google.gson.Gson;

import java.net.ConnectException;

/**
 * 通信接口
 * 
 */
public class AppointmentWsdl extends CommonWsdl {

	public static final String TAG = "AppointmentWsdl";

	/**
	 * 获取航班信息
	 * 
	 * @param flightNo 航班号
	 * @param flightDate 航班日期
	 * @param type 航班类型
	 * @return 查询结果
	 */
	public AppointmentBean getFlightInfo(String flightNo, String flightDate, String type) {
		// The request is the new bean holding flight number, date and type.
		String SERVICE_URL = "C01S022WsdlService";
		methodName = "getFlightInfo";
		Gson gson = new Gson();
		AppointmentBean bean = new AppointmentBean();
		try {
			// 设置接口参数
			bean.setFlightNo(flightNo);
			bean.setFlightDate(flightDate);
			bean.setFlightType(type);
			
			String data = gson.toJson(bean);// 转成json格式字符串
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);// 获得接口返回的结果
			// On success the parsed reply is returned. A ConnectException returns the request bean
			// marked NOT_RESPONDING. Any other exception also sets stateCode "1".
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

	/**
	 * 车位预约
	 * @param appointmentBean
	 *            预约请求参数
	 * @return 查询结果
	 */
	public AppointmentBean getAppointment(AppointmentBean appointmentBean) {
		String SERVICE_URL = "C01S006WsdlService";
		methodName = "appointment";
		Gson gson = new Gson();
		// The caller's bean is sent as the request. On failure that same object comes back, so its
		// stateMsg (and on errors other than ConnectException its stateCode) may be changed.
		AppointmentBean bean = appointmentBean;
		try {
			String data = gson.toJson(bean);// 转成json格式字符串
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);// 获得接口返回的结果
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


	/**
	 * 取消预约
	 * 
	 * @param cancelBean 取消预约请求参数
	 *            
	 * @return 查询结果
	 */
	public AppointmentBean cancelRel(AppointmentBean cancelBean) {
		String SERVICE_URL = "C01S017WsdlService";
		methodName = "cancelRel";
		Gson gson = new Gson();
		// The caller's bean is returned, not a copy, when the call fails.
		AppointmentBean bean = cancelBean;
		try {
			String data = gson.toJson(bean);// 转成json格式字符串
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);// 获得接口返回的结果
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

	/**
	 * 交车
	 * @param handOverCarBean
	 *            交车请求参数
	 * @return 查询结果
	 */
	public AppointmentBean handOverCar(AppointmentBean handOverCarBean) {
		String SERVICE_URL = "C01S005WsdlService";
		methodName = "handOverCar";
		Gson gson = new Gson();
		// Like getAppointment, failure returns the caller's own bean.
		AppointmentBean bean = handOverCarBean;
		try {
			String data = gson.toJson(bean);// 转成json格式字符串
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);// 获得接口返回的结果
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
	
	/**
	 * 修改订单
	 * @param uoBo
	 *            修改订单请求参数
	 * @return 查询结果
	 */
	public AppointmentBean updateOrder(AppointmentBean uoBo) {
		String SERVICE_URL = "C01S016WsdlService";
		methodName = "updateOrder";
		Gson gson = new Gson();
		// Like getAppointment, failure returns the caller's own bean marked NOT_RESPONDING.
		AppointmentBean bean = uoBo;
		try {
			// 传入参数
			String data = gson.toJson(bean);
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);
			bean = gson.fromJson(jieguo, bean.getClass());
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
