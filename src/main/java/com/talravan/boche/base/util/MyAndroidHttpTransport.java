/*
 * A ksoap2 HTTP transport whose constructor passes a timeout in milliseconds to HttpTransportSE.
 */
package com.talravan.boche.base.util;

import org.ksoap2.transport.HttpTransportSE;

/**
 * 带超时时间（毫秒）的WebService传输
 */
public class MyAndroidHttpTransport extends HttpTransportSE {

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url, timeout);
	}
}
