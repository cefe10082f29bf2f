/*
 * Calls order-related web services: each method serializes a request bean to JSON with Gson,
 * passes it with a service name and SERVICE_NS to the inherited getRespons, and parses the reply
 * into the same bean class. Each method assigns the inherited methodName field before that call.
 * On failure, getOwnerOrderList, getCoord and saveCoord return the request bean with
 * NOT_RESPONDING in stateMsg, and also set stateCode PAMAM_STR_ONE for errors other than
 * ConnectException. getOrderInfo instead returns a fresh bean on ConnectException and reports the
 * text of any other error.
 */
package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.MyOrderBean;
import com.talravan.boche.base.entity.MyOrderListBean;
import com.google.gson.Gson;

import java.net.ConnectException;

/**
 * 通信接口
 * 
 */
public class GetOwnerOrderWsdl extends CommonWsdl {

	/**
	 * 我的预约
	 * 
	 * @return 查询结果
	 */
	public MyOrderBean getOwnerOrderList(String sessionID, String telNumber, String userID) {
		String SERVICE_URL = "C01S014WsdlService";
		methodName = "getOwnerOrderList";
		Gson gson = new Gson();
		MyOrderBean mob = new MyOrderBean();
		try {
			// 接口请求参数
			mob.setSessionID(sessionID);
			mob.setTelNumber(telNumber);
			mob.setUserID(userID);
			// 传入参数
			String data = gson.toJson(mob);
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);
			// On success the parsed reply is returned. A ConnectException marks the request bean
			// NOT_RESPONDING, and other exceptions also set stateCode "1".
			mob = gson.fromJson(jieguo, mob.getClass());
		} catch (ConnectException e) {
			// TAG is inherited, since this class declares none.
			Log.i(TAG, IConstant.NOT_RESPONDING);
			mob.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			mob.setStateCode(IConstant.PAMAM_STR_ONE);
			mob.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return mob;
	}
	
	/**
	 * 我的预约详细
	 * 
	 * @return 查询结果
	 */
	public MyOrderListBean getOrderInfo(MyOrderListBean reqBo) {
		String SERVICE_URL = "C01S004WsdlService";
		methodName = "getOrderInfo";
		Gson gson = new Gson();
		MyOrderListBean mob = reqBo;
		try {
			// 传入参数
			String data = gson.toJson(mob);
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);
			mob = gson.fromJson(jieguo, mob.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			// The caller's reqBo is left untouched here; a new bean carrying PAMAM_STR_ONE and
			// NOT_RESPONDING is returned instead.
			mob = new MyOrderListBean();
			mob.setStateCode(IConstant.PAMAM_STR_ONE);
			mob.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			mob.setStateCode(IConstant.PAMAM_STR_ONE);
			// stateMsg holds the exception's text rather than NOT_RESPONDING, and it is the
			// passed-in reqBo that is changed and returned.
			mob.setStateMsg(e.toString());
			Log.i(TAG, e.toString());
		}
		return mob;
	}
	
	/**
	 * 获取经纬度信息
	 * @return
	 */
	public MyOrderListBean getCoord(MyOrderListBean mob) {
		String SERVICE_URL = "C01S012WsdlService";
		try {
			methodName = "getCoord";
			Gson gson = new Gson();
			String data = gson.toJson(mob);
			
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);
			// Reassigning the parameter leaves the caller's reference alone, so the caller's own
			// object is changed and returned only on failure.
			mob = gson.fromJson(jieguo, mob.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			mob.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			mob.setStateCode(IConstant.PAMAM_STR_ONE);
			mob.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return mob;
        
	}

	/**
	 * 更新经纬度信息
	 * @return
	 */

	public MyOrderListBean saveCoord(MyOrderListBean reqBo) {
		String SERVICE_URL = "C01S007WsdlService";
		try {
			methodName = "saveCoord";
			Gson gson = new Gson();
			String data = gson.toJson(reqBo);
			
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);
			// As in getCoord, success returns a new parsed bean, and failure returns the caller's
			// reqBo with its state fields set.
			reqBo = gson.fromJson(jieguo, reqBo.getClass());
		} catch (ConnectException e) {
			Log.i(TAG, IConstant.NOT_RESPONDING);
			reqBo.setStateMsg(IConstant.NOT_RESPONDING);
		} catch (Exception e) {
			Log.i(TAG, e.toString());
			reqBo.setStateCode(IConstant.PAMAM_STR_ONE);
			reqBo.setStateMsg(IConstant.NOT_RESPONDING);
		}
		return reqBo;
        
	}
}
