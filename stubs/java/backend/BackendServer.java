/*
 * Stand-in for the parking service's SOAP server (the C01Sxxx WsdlServices under /parking_wsdl/),
 * for runs and tests: JDK HTTP server on 127.0.0.1, one request JSON in <request>, the reply JSON
 * in <return>. It also serves the H5 pages, banner images, attendants' photos and uploaded car
 * photos. Business rules are in Parking; the SMS gateway is this console.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BackendServer {

	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	/** 已发送的短信验证码：手机号 -> 验证码 */
	static final Map<String, String> SMS = new ConcurrentHashMap<>();

	private final HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Parking parking = new Parking();

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		server.start();
	}

	/** Starts a server on the port (0: a free one). */
	public static BackendServer start(int port) throws IOException {
		return new BackendServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** The last SMS code sent to this phone, or null. */
	public static String smsCode(String phone) {
		return SMS.get(phone);
	}

	public static void main(String[] args) throws IOException {
		BackendServer s = start(Integer.getInteger("backend.port", 8088));
		System.out.println("backend stand-in: http://127.0.0.1:" + s.getPort() + "/parking_wsdl/");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
			if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/parking_wsdl/")) {
				soap(ex, base);
			} else if (path.startsWith("/files/") && !path.substring(7).contains("/")) {
				InputStream in = BackendServer.class.getResourceAsStream("/backend/" + path.substring(7));
				send(ex, 200, in == null ? null : in.readAllBytes(), type(path));
			} else if (path.startsWith("/photos/")) {
				send(ex, 200, parking.photo(path.substring(8)), "image/jpeg");
			} else {
				send(ex, 404, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, null, null);
		} finally {
			ex.close();
		}
	}

	private void soap(HttpExchange ex, String base) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().parse(ex.getRequestBody());
		Node body = doc.getElementsByTagNameNS(SOAP_NS, "Body").item(0);
		Element method = null;
		for (Node n = body == null ? null : body.getFirstChild(); n != null && method == null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				method = (Element) n;
			}
		}
		if (method == null) {
			fault(ex, "no method element");
			return;
		}
		NodeList req = method.getElementsByTagName("request");
		String json = req.getLength() > 0 ? req.item(0).getTextContent() : "";
		JsonObject q = json.isBlank() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
		String name = method.getLocalName();
		String reply = parking.call(name, q, base);
		if (reply == null) {
			fault(ex, "unknown method " + name);
			return;
		}
		String ns = method.getNamespaceURI() == null ? "" : method.getNamespaceURI();
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
				+ "\"><soap:Body><ns2:" + name + "Response xmlns:ns2=\"" + esc(ns) + "\"><return>" + esc(reply)
				+ "</return></ns2:" + name + "Response></soap:Body></soap:Envelope>";
		send(ex, 200, xml.getBytes(StandardCharsets.UTF_8), "text/xml;charset=utf-8");
	}

	private static void fault(HttpExchange ex, String msg) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
				+ "\"><soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + esc(msg)
				+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
		send(ex, 500, xml.getBytes(StandardCharsets.UTF_8), "text/xml;charset=utf-8");
	}

	private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
		if (data == null && code == 200) {
			code = 404;
		}
		if (data != null) {
			ex.getResponseHeaders().set("Content-Type", type);
		}
		ex.sendResponseHeaders(code, data == null ? -1 : data.length);
		if (data != null) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		}
	}

	private static String type(String path) {
		return path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
