package com.talravan.boche.base.wsdl;

import android.util.Log;

import com.talravan.boche.base.common.CommonWsdl;
import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.entity.BestCouponBean;
import com.google.gson.Gson;

import java.net.ConnectException;

/**
 * 最适合优惠券通信接口
 * 
 */
public class BestCouponWsdl extends CommonWsdl {

	public static final String TAG = "BestCouponWsdl";


	/**
	 * 获取最适合优惠券
	 * @param bestCouponBean
	 * 		  请求参数
	 * @return 查询结果
	 */
	public BestCouponBean getBestCoupon(BestCouponBean bestCouponBean) {
		String SERVICE_URL = "C01S023WsdlService";
		methodName = "getBestCoupon";
		Gson gson = new Gson();
		// The caller's bean is the request.
		BestCouponBean bean = bestCouponBean;
		try {
			String data = gson.toJson(bean);// 转成json格式字符串
			String jieguo = super.getRespons(SERVICE_URL,
					SERVICE_NS, data);// 获得接口返回的结果
			// On success the parsed reply replaces it. A ConnectException returns the caller's
			// bean marked NOT_RESPONDING, and other exceptions also set stateCode "1".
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
