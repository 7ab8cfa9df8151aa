/*
 * Sends through SmsEngine and checks what reaches the stub provider, where each batch is a list of
 * "number|sender|text" lines. Tests cover number normalisation, invalid numbers dropped with a log
 * line, nothing sent when every number is invalid, per-message senders, and the choice between two
 * gateway classes by day of year.
 */
package com.galmebex.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmebex.LogCapture;
import com.galmebex.SmsProvider;
import com.galmebex.TestSettings;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmsEngineTest {

	@BeforeClass
	public static void start() throws Exception {
		SmsProvider.start();
	}

	/**
	 * Waits for a batch and requires that exactly one arrived.
	 */
	private static List<String> sentBatch() throws InterruptedException {
		List<List<String>> batches = SmsProvider.awaitBatches(1);
		assertEquals(1, batches.size());
		return batches.get(0);
	}

	@Test
	public void numbersAreNormalisedAndInvalidOnesDroppedWithTheirLogLine() throws Exception {
		try (LogCapture log = new LogCapture()) {
			// "0(98765) 43-210" becomes 919876543210 and "+91 98765 43211" becomes 919876543211,
			// while "12345" is dropped; the text goes out unescaped.
			SmsEngine.send(new String[] { "0(98765) 43-210", "12345", "+91 98765 43211" }, "Hi & bye <3");
			assertTrue(log.text().contains("Given Mobile No is:12345 and it is a invalid Mobile No"));
		}
		assertEquals(Arrays.asList("919876543210|GALMBX|Hi & bye <3", "919876543211|GALMBX|Hi & bye <3"), sentBatch());
	}

	@Test
	public void noValidNumberSendsNothing() throws Exception {
		try (LogCapture log = new LogCapture()) {
			// A null entry counts as invalid rather than throwing.
			SmsEngine.send(new String[] { "123", null }, "lost");
			assertTrue(log.text().contains("All given mobile numbers are invalid!"));
		}
		// The pause gives any stray send time to arrive before checking that none did.
		Thread.sleep(300);
		assertEquals(Collections.emptyList(), SmsProvider.batches());
	}

	@Test
	public void cdmaNumbersGetANumericSenderOthersKeepTheirs() throws Exception {
		// Numbers, texts and senders line up by index; the first number's SHOP becomes 56767, the
		// second keeps SHOP, and the third keeps 12345.
		SmsEngine.send(new String[] { "9312345678", "9876543210", "9212345678" },
				new String[] { "one", "two", "three" }, new String[] { "SHOP", "SHOP", "12345" });
		assertEquals(Arrays.asList("919312345678|56767|one", "919876543210|SHOP|two", "919212345678|12345|three"),
				sentBatch());
	}

	@Test
	public void gatewayClassIsChosenByDayOfYear() throws Exception {
		String valueFirst = ValueFirstSmsGateway.class.getName();
		// Two comma-separated class names; set returns the old value for the finally block.
		String old = TestSettings.set("system", "OUTGOING_SMS_GATEWAY_CLASS_NAME",
				valueFirst + "," + RecordingGateway.class.getName());
		try {
			RecordingGateway.sent.clear();
			SmsEngine.send("9876543210", "rotated");
			// On an odd day, such as day 33, the second class (RecordingGateway) gets the message;
			// on an even day the first class sends to the provider.
			boolean oddDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 2 == 1;
			assertEquals(oddDay ? 1 : 0, RecordingGateway.sent.size());
			// On an odd day awaitBatches(0) is expected to return no batch.
			assertEquals(oddDay ? 0 : 1, SmsProvider.awaitBatches(oddDay ? 0 : 1).size());
		} finally {
			TestSettings.set("system", "OUTGOING_SMS_GATEWAY_CLASS_NAME", old);
		}
	}
}
