/*
 * Sends SMS requests to the /sms servlet with MSISDN and msgtxt query parameters. The stub
 * provider shows which replies went out, and captured log text shows why a request sent nothing.
 */
package com.galmebex.keywordhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmebex.LogCapture;
import com.galmebex.SmsProvider;
import com.galmebex.WebServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.junit.BeforeClass;
import org.junit.Test;

public class KeywordHandlerServletTest {

	private static String url;

	@BeforeClass
	public static void start() throws Exception {
		url = WebServer.start() + "/sms?";
		SmsProvider.start();
	}

	/**
	 * Captures the log only while one GET runs; the HTTP response itself is ignored.
	 */
	private static String logOf(String query) throws Exception {
		try (LogCapture log = new LogCapture()) {
			new HttpClient().executeMethod(new GetMethod(url + query));
			return log.text();
		}
	}

	@Test
	public void firstWordUpperCasedFindsTheHandlerThatAnswersTheSender() throws Exception {
		// Leading, repeated and trailing spaces are dropped, so the reply quotes "hello there",
		// and the number gains the 91 prefix.
		logOf("MSISDN=9876543210&msgtxt=+hello+++there+");
		List<List<String>> batches = SmsProvider.awaitBatches(1);
		assertEquals(Arrays.asList(Arrays.asList("919876543210|GALMBX|Thank you for your message: hello there")), batches);
	}

	@Test
	public void eachFailureIsLoggedAndNothingIsSent() throws Exception {
		assertTrue(logOf("MSISDN=9876543210").contains("Required parameter msgtxt is missing."));
		// "bye" is a first word with no handler configured.
		assertTrue(logOf("MSISDN=9876543210&msgtxt=bye+now")
				.contains("The keyword is not defined in keyword_handler.properties."));
		// A text of only spaces logs both messages for the one request.
		String blank = logOf("MSISDN=9876543210&msgtxt=+++");
		assertTrue(blank, blank.contains("No keyword found in the message text."));
		assertTrue(blank, blank.contains("The keyword is empty."));
		// None of the three requests above sent a batch.
		assertEquals(Collections.emptyList(), SmsProvider.batches());
	}
}
