/*
 * Base class for SOAP web-service clients. A subclass sets methodName, then calls getRespons with
 * an endpoint path and namespace to send one request string and get the response text back. The
 * endpoint is BASE_URL, which the boche.base.url system property can override, plus the path. I/O
 * failures and empty replies become a fixed JSON string with stateCode "1", while malformed XML
 * replies throw.
 */
package com.talravan.boche.base.common;

import android.os.StrictMode;

import com.talravan.boche.base.constant.IConstant;
import com.talravan.boche.base.util.MyAndroidHttpTransport;
import com.talravan.boche.base.util.Utils;

import java.io.IOException;
import java.net.ConnectException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public abstract class CommonWsdl {
	public static final String TAG = "CommonWsdl";
	/**
	 * 服务器URL
	 */
	public static final String BASE_URL = System.getProperty("boche.base.url", "http://203.0.113.10/parking_wsdl/");
	/**
	 * 服务设置的空间地址
	 */
	public static final String SERVICE_NS = "http://endpoint.V01C01.wsdl.parking.com/";

	/**
	 * This is the operation name placed in the SOAP body, and it must be set before getRespons,
	 * which reads it.
	 */
	public String methodName;

	/**
	 * 取得各服务端响应信息
	 * 
	 * @param url
	 *            webService的地址
	 * @param nameSpace
	 *            命名空间
	 * @param request
	 *            json串
	 * @return String 注意自行转换为系统判断用的json串，在以结束的json的后面加上}和]
	 * @throws ConnectException
	 */
	protected String getRespons(String url, String nameSpace, String request)
			throws ConnectException, Exception {
		String result = null;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(BASE_URL + url,
				IConstant.TIME_OUT);
		// Replaces the calling thread's StrictMode policy so disk and network access only log
		// violations. The policy stays in force on that thread after this method returns.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		ht.debug = false;
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		SoapObject httpRequest = new SoapObject(nameSpace, methodName);
		// A null or empty request sends the operation with no "request" parameter.
		if (null != request && !"".equals(request))
			httpRequest.addProperty("request", request);
		envelope.bodyOut = httpRequest;
		try {
			// 使用call方法请求WebService
			ht.call(null, envelope);
			// 取得响应数据
			result = envelope.getResponse().toString();
		} catch (IOException e) {
			// An I/O failure is only logged; result stays null and falls through to the fallback
			// JSON below.
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// A malformed XML reply reaches the caller as a ConnectException instead, with no
			// fallback.
			throw new ConnectException();
		}
		// Any result that Utils.checkString rejects is replaced with a fixed failure JSON carrying
		// stateCode "1".
		if(!Utils.checkString(result)){
			result = "{\"stateMsg\": \"请求失败,请检查网络\", \"stateCode\": \"1\"}";
		}
		return result;
	}
}
