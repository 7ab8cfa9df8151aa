/*
 * Drives the event servlet end to end over HTTP and checks the text, XML and status codes it
 * answers with. A class-level start gives the base URL. Each test then sends GET, form or
 * multipart requests through the send helper, which records the status code in a field that the
 * test reads after the call. Session-dependent tests log in first with the same client, then send
 * protected events. The storage-location setting is replaced for one test and restored in a
 * finally block.
 */
package com.galmebex.eventhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmebex.TestSettings;
import com.galmebex.WebServer;

import java.io.File;
import java.nio.file.Files;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.junit.BeforeClass;
import org.junit.Test;

public class EventHandlerServletTest {

	private static final String FORM = "com.galmebex.example.GreetingForm";
	/**
	 * Set once in startServer and shared by every test in the class.
	 */
	private static String url;
	// one client a test keeps one session cookie
	private final HttpClient client = new HttpClient();
	/**
	 * Status of the last response only; each send overwrites it, so read it right after the call
	 * it belongs to.
	 */
	private int status;

	@BeforeClass
	public static void startServer() throws Exception {
		// WebServer.start() gives the base address, and the servlet is reached under "/event".
		url = WebServer.start() + "/event";
	}

	/**
	 * Runs the method on this test's client, keeps the status code, and returns the body as a
	 * string.
	 */
	private String send(HttpMethod method) throws Exception {
		status = client.executeMethod(method);
		return method.getResponseBodyAsString();
	}

	/**
	 * Takes alternating names and values: names at even indexes, each value right after its name,
	 * so the count must be even.
	 */
	private String post(String... nameValues) throws Exception {
		PostMethod post = new PostMethod(url);
		for (int i = 0; i < nameValues.length; i += 2) {
			post.addParameter(nameValues[i], nameValues[i + 1]);
		}
		return send(post);
	}

	/**
	 * JUnit 4 builds a fresh instance, and so a fresh client, for each test, so any test needing
	 * the session calls this first.
	 */
	private void login() throws Exception {
		assertTrue(post("event", "login", "userName", "demo", "password", "demo").contains("Welcome Demo"));
	}

	@Test
	public void noEventGivesTheIndexPage() throws Exception {
		assertTrue(send(new GetMethod(url)).contains("galmebex example"));
		assertEquals(200, status);
	}

	@Test
	public void unknownEventGetsThePlainTextNotice() throws Exception {
		GetMethod get = new GetMethod(url + "?event=nosuch");
		assertTrue(send(get).contains("Event(nosuch) has not configured with any event handler."));
		assertTrue(get.getResponseHeader("Content-Type").getValue().startsWith("text/plain"));
	}

	@Test
	public void protectedEventNeedsTheSessionFromLoginUntilLogout() throws Exception {
		// A protected event sent before any login fails with status 500.
		assertEquals("Error: No valid session found, please login.", post("event", "greet").trim());
		assertEquals(500, status);
		assertEquals("Error: Wrong user name or password.",
				post("event", "login", "userName", "demo", "password", "wrong").trim());

		String login = post("event", "login", "userName", "demo", "password", "demo");
		assertTrue(login.contains("<next-state>home</next-state>"));
		// items[1] is sent before items[0], yet the reply lists "tea, cake", so the order follows
		// the index rather than the send order.
		String greeting = post("event", "greet", "form_bean_class_name", FORM, "name", "Ann",
				"items[1]", "cake", "items[0]", "tea");
		assertTrue(greeting, greeting.contains("<Message "));
		assertTrue(greeting, greeting.contains("<message>Hello Ann, from Demo User (logged in at "));
		assertTrue(greeting, greeting.contains("items: tea, cake</message>"));
		assertTrue(greeting, greeting.contains("<next-state>greeted</next-state>"));

		// After logout the same client's cookie no longer passes the session check.
		assertEquals("Logged out.", post("event", "logout").trim());
		assertTrue(post("event", "greet", "form_bean_class_name", FORM, "name", "Ann").contains("No valid session"));
	}

	@Test
	public void faultResultGoesInTheFaultSlot() throws Exception {
		login();
		// greet without a name comes back as a valid fault, with next-state greet.
		String fault = post("event", "greet");
		assertTrue(fault, fault.contains("<fault valid=\"true\"><message>A name is required.</message></fault>"));
		assertTrue(fault.contains("<next-state>greet</next-state>"));
	}

	/**
	 * Sends event, form class, name and a file part called attachment; clientName is the file name
	 * the server is told.
	 */
	private String upload(File file, String clientName) throws Exception {
		PostMethod post = new PostMethod(url);
		Part[] parts = { new StringPart("event", "greet"), new StringPart("form_bean_class_name", FORM),
				new StringPart("name", "Bob"), new FilePart("attachment", clientName, file) };
		post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));
		return send(post);
	}

	private static File saved(String answer) {
		// The path lies between "saved as " (9 characters) and "</message>"; for "...saved as
		// target/uploads/x</message>" it gives "target/uploads/x".
		return new File(answer.substring(answer.indexOf("saved as ") + 9, answer.indexOf("</message>")));
	}

	@Test
	public void multipartFieldsAndFilesReachTheHandler() throws Exception {
		login();
		File upload = File.createTempFile("upload", ".txt");
		Files.write(upload.toPath(), "file body".getBytes());
		String answer = upload(upload, upload.getName());

		assertTrue(answer, answer.contains("Hello Bob"));
		// The four fields are the parts built by upload, and "file body" is 9 bytes.
		assertTrue(answer, answer.contains("4 fields; file attachment: " + upload.getName() + " (9 bytes) saved as target/uploads/"));
		assertEquals("file body", new String(Files.readAllBytes(saved(answer).toPath())));

		// a second upload under the same client name is kept apart from the first
		Files.write(upload.toPath(), "other body".getBytes());
		String second = upload(upload, upload.getName());
		assertEquals("other body", new String(Files.readAllBytes(saved(second).toPath())));
		assertEquals("file body", new String(Files.readAllBytes(saved(answer).toPath())));
	}

	@Test
	public void uploadThatCannotBeSavedIsAnError() throws Exception {
		login();
		File upload = File.createTempFile("upload", ".txt");
		// a file where the storage folder should be
		String location = TestSettings.set("application", "FILE_STORAGE_LOCATION", upload.getPath());
		try {
			assertEquals("Error: The uploaded file could not be saved.", upload(upload, "a.txt").trim());
			assertEquals(500, status);
		} finally {
			TestSettings.set("application", "FILE_STORAGE_LOCATION", location);
		}
	}
}
