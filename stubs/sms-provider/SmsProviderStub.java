/*
 * Stand-in for the SMS provider's HTTP API, which this project cannot reach: it takes the form
 * that ValueFirstSmsGateway posts (data = the XML of the messages, action) and prints each
 * message's receiver, sender and decoded text instead of delivering it.
 *
 * Start: java stubs/sms-provider/SmsProviderStub.java [port]   (port 8090 by default)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Serves every path on localhost: receive splits the URL-encoded body into a form map, skipping
 * pairs without a key, and printMessages prints one line per ADDRESS inside each SMS element; the
 * reply is 200 with that count, or 400 with the error text when data is missing or not parseable
 * XML.
 */
public class SmsProviderStub {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", SmsProviderStub::receive);
		server.start();
		System.out.println("SMS provider stand-in listening on http://localhost:" + port + "/");
	}

	private static void receive(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.ISO_8859_1),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.ISO_8859_1));
			}
		}
		int status = 200;
		String answer;
		try {
			answer = "accepted " + printMessages(form.get("action"), form.get("data"));
		} catch (Exception e) {
			status = 400;
			answer = "rejected: " + e.getMessage();
			System.out.println(answer);
		}
		byte[] bytes = answer.getBytes(StandardCharsets.ISO_8859_1);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static int printMessages(String action, String data) throws Exception {
		if (data == null) {
			throw new IllegalArgumentException("no data parameter");
		}
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(data.getBytes(StandardCharsets.ISO_8859_1)));
		Element user = (Element) document.getElementsByTagName("USER").item(0);
		System.out.println("action=" + action + " user=" + (user == null ? null : user.getAttribute("USERNAME")));
		int count = 0;
		NodeList smsList = document.getElementsByTagName("SMS");
		for (int i = 0; i < smsList.getLength(); i++) {
			Element sms = (Element) smsList.item(i);
			NodeList addresses = sms.getElementsByTagName("ADDRESS");
			for (int j = 0; j < addresses.getLength(); j++) {
				Element address = (Element) addresses.item(j);
				System.out.println("SMS to " + address.getAttribute("TO") + " from " + address.getAttribute("FROM")
						+ ": " + sms.getAttribute("TEXT"));
				count++;
			}
		}
		return count;
	}
}
