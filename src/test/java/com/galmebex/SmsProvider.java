/*
 * Runs one shared HTTP server on a free localhost port that records each posted body as a batch of
 * "to|from|text" strings, and points the valuefirst settings at it. start creates the server once
 * per JVM. Tests then trigger sends and read the result with batches, which drains what has
 * arrived, or awaitBatches, which first waits for enough batches. The batch list is shared between
 * the server's handler thread and the test thread, so every access locks it.
 */
package com.galmebex;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Receives what ValueFirstSmsGateway posts to OUTGOING_SMS_URL, on a free local port: each post
 * is one batch of "to|from|text" entries. It also points the gateway's inbox at an in-memory H2.
 */
public class SmsProvider {

	private static HttpServer server;
	private static final List<List<String>> batches = new ArrayList<List<String>>();

	public static synchronized void start() throws Exception {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
			server.createContext("/", exchange -> {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
				// Cuts the data field out of the urlencoded body and decodes it, so
				// "a=1&data=%3CX%2F%3E" gives "<X/>". A body without data= matches nothing and is
				// decoded whole.
				String data = URLDecoder.decode(body.replaceAll(".*data=([^&]*).*", "$1"), StandardCharsets.ISO_8859_1);
				List<String> batch = new ArrayList<String>();
				try {
					NodeList sms = DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new ByteArrayInputStream(data.getBytes(StandardCharsets.ISO_8859_1)))
							.getElementsByTagName("SMS");
					// Each SMS element gives one entry from the TO and FROM attributes of its
					// first ADDRESS and its own TEXT attribute: <SMS TEXT="hi"><ADDRESS TO="91"
					// FROM="SHOP"/></SMS> yields "91|SHOP|hi".
					for (int i = 0; i < sms.getLength(); i++) {
						Element message = (Element) sms.item(i);
						Element address = (Element) message.getElementsByTagName("ADDRESS").item(0);
						batch.add(address.getAttribute("TO") + "|" + address.getAttribute("FROM") + "|"
								+ message.getAttribute("TEXT"));
					}
				} catch (Exception e) {
					// A body that is not XML, or an SMS without ADDRESS, still records a batch,
					// after any entries already read, so the test sees the raw data instead of
					// waiting in vain.
					batch.add("unreadable: " + data);
				}
				synchronized (batches) {
					batches.add(batch);
				}
				// -1 means no response body; the status alone answers the gateway.
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			});
			server.start();
			// The port is read back from the bound server because port 0 let the system choose it.
			TestSettings.set("valuefirst", "OUTGOING_SMS_URL", "http://localhost:" + server.getAddress().getPort() + "/");
			// A named in-memory H2 database that DB_CLOSE_DELAY=-1 keeps alive after its last
			// connection closes; INIT runs the inbox script on each new connection.
			TestSettings.set("valuefirst", "SMS_DB_CONNECTION_URL",
					"jdbc:h2:mem:smsprovider;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'stubs/sms-provider/inbox.sql'");
		}
		// Draining here drops batches left over from earlier tests, so each caller of start begins
		// with none.
		batches();
	}

	/**
	 * The batches received since the last call.
	 */
	public static List<List<String>> batches() {
		synchronized (batches) {
			// The copy and the clear happen under the same lock, so a batch arriving meanwhile
			// lands in the next call.
			List<List<String>> received = new ArrayList<List<String>>(batches);
			batches.clear();
			return received;
		}
	}

	/**
	 * Waits up to ten seconds for at least the given number of batches.
	 */
	public static List<List<String>> awaitBatches(int count) throws InterruptedException {
		// 100 rounds of 100 ms make the ten seconds. On timeout it returns whatever arrived,
		// possibly fewer than count, and leaves the assertion to the caller.
		for (int i = 0; i < 100; i++) {
			synchronized (batches) {
				if (batches.size() >= count) {
					break;
				}
			}
			Thread.sleep(100);
		}
		return batches();
	}
}
