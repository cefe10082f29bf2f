// Stand-in for ksoap2's HttpTransportSE: POSTs a SOAP 1.1 envelope with HttpURLConnection and reads the reply with XmlPull.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HttpTransportSE {
	/** ksoap2 用它保留请求/应答的转储；本替身不做转储 */
	public boolean debug;
	protected final String url;
	/** 连接与读取的超时（毫秒） */
	protected final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * 发送 envelope.bodyOut，应答写入 envelope.bodyIn；soapAction 可为 null
	 */
	public void call(String soapAction, SoapEnvelope envelope)
			throws IOException, XmlPullParserException {
		byte[] request = envelope.write().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			// A null action goes out here as an empty header, whereas ksoap2 sends a pair of quote
			// marks in its place.
			conn.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream out = conn.getOutputStream();
			out.write(request);
			out.close();
			int status = conn.getResponseCode();
			// 200 为正常应答，500 带 SOAP Fault
			InputStream in = status == 200 ? conn.getInputStream()
					: status == 500 ? conn.getErrorStream() : null;
			if (in == null) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(in, null);
			envelope.parse(parser);
			in.close();
		} finally {
			conn.disconnect();
		}
	}
}
