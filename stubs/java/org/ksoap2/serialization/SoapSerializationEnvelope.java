// Stand-in for ksoap2's SoapSerializationEnvelope: writes a SoapObject request and reads the reply's first return value.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * 应答元素第一个子元素（如 return）的文本；服务器答 Fault 时抛出 SoapFault
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		// The reply is handed back as a plain String here, whereas ksoap2 wraps a simple return
		// value in a SoapPrimitive; callers that only call toString see the same text.
		return bodyIn;
	}

	@Override
	public String write() {
		SoapObject body = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header/><v:Body>");
		sb.append("<n0:").append(body.name).append(" xmlns:n0=\"")
				.append(escape(body.namespace)).append("\">");
		for (int i = 0; i < body.propertyNames.size(); i++) {
			String name = body.propertyNames.get(i);
			sb.append('<').append(name).append('>')
					.append(escape(String.valueOf(body.propertyValues.get(i))))
					.append("</").append(name).append('>');
		}
		sb.append("</n0:").append(body.name).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	@Override
	public void parse(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		bodyIn = null;
		int type;
		while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
			if (type != XmlPullParser.START_TAG || !isEnv(parser, "Body")) {
				continue;
			}
			// Body 的第一个子元素：Fault 或 METHODResponse
			if (parser.nextTag() != XmlPullParser.START_TAG) {
				return;
			}
			if (isEnv(parser, "Fault")) {
				String code = null;
				String msg = null;
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					String name = parser.getName();
					String text = parser.nextText();
					if ("faultcode".equals(name)) {
						code = text;
					} else if ("faultstring".equals(name)) {
						msg = text;
					}
				}
				bodyIn = new SoapFault(code, msg);
			} else if (parser.nextTag() == XmlPullParser.START_TAG) {
				// Only the first child's text is kept, so a nested return value makes nextText
				// throw here, where ksoap2 would build a SoapObject.
				bodyIn = parser.nextText();
			}
			return;
		}
		throw new XmlPullParserException("no SOAP Body in the reply");
	}

	private static boolean isEnv(XmlPullParser parser, String name) {
		return name.equals(parser.getName()) && ENV.equals(parser.getNamespace());
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
