// Stand-in for ksoap2's SoapEnvelope: a SOAP 1.1 envelope, written from bodyOut and read into bodyIn.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapEnvelope {
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** 请求体 */
	public Object bodyOut;
	/** 应答体（由 parse 填写） */
	public Object bodyIn;

	/** 只支持 SOAP 1.1（110） */
	public SoapEnvelope(int version) {
	}

	/** 整个请求信封的 XML 文本 */
	public abstract String write();

	/** 读取应答信封 */
	public abstract void parse(XmlPullParser parser) throws IOException,
			XmlPullParserException;
}
