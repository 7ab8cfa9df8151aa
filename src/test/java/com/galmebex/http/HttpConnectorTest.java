/*
 * Runs HttpConnector against an in-process JDK HttpServer that echoes the request back. The server
 * listens on a free localhost port for the whole class. Tests check GET result codes and bodies,
 * POST form encoding, and use of a proxy taken from the system settings. Every setting a test
 * changes through TestSettings is restored in a finally block.
 */
package com.galmebex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galmebex.TestSettings;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HttpConnectorTest {

	private static HttpServer server;
	private static String url;

	/**
	 * Answers "METHOD uri body"; paths under /missing give 404.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// ISO-8859-1 maps each byte to one character, so the body echoes byte for byte.
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body)
					.getBytes(StandardCharsets.ISO_8859_1);
			// The declared length is the byte count of the answer, which is written whole just
			// after.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().startsWith("/missing") ? 404 : 200,
					answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		url = "http://localhost:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Builds a map holding a single parameter.
	 */
	private static HashMap<String, String> parameters(String name, String value) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put(name, value);
		return parameters;
	}

	@Test
	public void getGivesTheStatusAndTheBody() {
		// executeGetMethod gives 0 on a 200 and -1 on a 404; the "?" ends the URL so the
		// parameters follow it, with a space sent as "+".
		assertEquals(0, HttpConnector.executeGetMethod(url + "/ok?", parameters("q", "a b")));
		assertEquals(-1, HttpConnector.executeGetMethod(url + "/missing?", parameters("q", "a")));
		// The echo ends with a space because a GET carries an empty body.
		assertEquals("GET /ok?q=a+b ", HttpConnector.getResponse(url + "/ok?", parameters("q", "a b")));
		assertNull(HttpConnector.getResponse(url + "/missing?", parameters("q", "a")));
		// Nothing listens on port 1, so the connection fails and the result is 1.
		assertEquals(1, HttpConnector.executeGetMethod("http://localhost:1/?", parameters("q", "a")));
	}

	@Test
	public void withoutTheProxyNoProxyPortIsNeeded() throws Exception {
		// With PROXY_PORT removed, a request without the proxy must still go through.
		String port = TestSettings.set("system", "PROXY_PORT", null);
		try {
			assertEquals("GET /ok?q=1 ", HttpConnector.getResponse(url + "/ok?", parameters("q", "1")));
		} finally {
			TestSettings.set("system", "PROXY_PORT", port);
		}
	}

	@Test
	public void postSendsTheParametersAsAForm() {
		// The form body encodes "&" as %26 and spaces as "+".
		assertEquals("POST /form msg=hi+%26+bye", HttpConnector.executePostMethod(url + "/form", parameters("msg", "hi & bye")));
		assertNull(HttpConnector.executePostMethod(url + "/missing", parameters("msg", "x")));
	}

	@Test
	public void proxyFromTheSystemSettingsCarriesTheRequest() throws Exception {
		String using = TestSettings.set("system", "USING_PROXY", "true");
		// The proxy is the echo server itself, so the request reaches it with the absolute URL as
		// its request URI; the test host name never has to resolve.
		String port = TestSettings.set("system", "PROXY_PORT", String.valueOf(server.getAddress().getPort()));
		try {
			assertEquals("GET http://sms.galmebex.test/in?q=1 ",
					HttpConnector.getResponse("http://sms.galmebex.test/in?", parameters("q", "1")));
		} finally {
			TestSettings.set("system", "USING_PROXY", using);
			TestSettings.set("system", "PROXY_PORT", port);
		}
	}
}
