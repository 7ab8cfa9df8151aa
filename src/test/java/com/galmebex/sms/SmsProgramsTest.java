/*
 * Runs SmsEngineMain and SmsDbAgent with the settings pointed at the local web server and stub
 * provider, using 100 ms polling. The inbox is an in-memory H2 database built from a script. The
 * first test checks that inbox rows are forwarded to the keyword servlet, answered, marked
 * FORWARDED 'Y', and that receiving restarts after a stop. A second test checks that a failed
 * inbox read leaves the session count unchanged, and a third that the agent sends each pending row
 * once in batches.
 */
package com.galmebex.sms;

import static org.junit.Assert.assertEquals;

import com.galmebex.SmsProvider;
import com.galmebex.TestSettings;
import com.galmebex.WebServer;
import com.galmebex.persistence.PersistenceManager;
import com.galmebex.persistence.PersistenceManagerFactory;
import com.galmebex.util.PersistenceUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The two command-line programs, with the settings pointed at this machine's test servers.
 */
public class SmsProgramsTest {

	@BeforeClass
	public static void start() throws Exception {
		SmsProvider.start();
		// Incoming messages are posted to the keyword servlet on the test web server.
		TestSettings.set("valuefirst", "SMS_URL", WebServer.start() + "/sms?");
		// Short intervals keep polling, and so each test, fast.
		TestSettings.set("valuefirst", "SMS_CHECK_INTERVAL", "100");
		TestSettings.set("sms_db_agent", "THREAD_IDLE_TIME", "100");
	}

	@Test
	public void smsEngineForwardsInboxRowsToTheKeywordServletAndMarksThem() throws Exception {
		// INIT runs the script when the database is created, and DB_CLOSE_DELAY=-1 keeps the
		// database alive after connections close.
		try (Connection inbox = PersistenceUtil.getConnection("org.h2.Driver",
				"jdbc:h2:mem:smsprovider;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'stubs/sms-provider/inbox.sql'", "sa", "")) {
			inbox.createStatement().execute("INSERT INTO SMS_INBOX (RECEIVED_FROM, MESSAGE) VALUES ('9876543210', 'Hello inbox')");
			// An argument padded with spaces still starts receiving.
			SmsEngineMain.main(new String[] { " start " });
			try {
				assertEquals(Arrays.asList(Arrays.asList("919876543210|GALMBX|Thank you for your message: Hello inbox")),
						SmsProvider.awaitBatches(1));
			} finally {
				// Stopping in finally keeps the polling thread from running into later tests when
				// an assertion fails.
				SmsEngine.stopReceivingSms();
			}
			ResultSet row = inbox.createStatement().executeQuery("SELECT FORWARDED FROM SMS_INBOX");
			row.next();
			assertEquals("Y", row.getString(1));

			// receiving starts again after a stop
			inbox.createStatement().execute("INSERT INTO SMS_INBOX (RECEIVED_FROM, MESSAGE) VALUES ('9876543210', 'Hello again')");
			SmsEngine.startReceivingSms();
			try {
				assertEquals(Arrays.asList(Arrays.asList("919876543210|GALMBX|Thank you for your message: Hello again")),
						SmsProvider.awaitBatches(1));
			} finally {
				SmsEngine.stopReceivingSms();
			}
		}
	}

	@Test
	public void failedInboxReadLeavesNoConnectionOpen() throws Exception {
		// Pointing the inbox select at a missing table makes the read fail.
		String select = TestSettings.set("sql", "VALUE_FIRST_SMS_IN_MSG_SELECT", "SELECT * FROM NO_SUCH_TABLE");
		try (Connection inbox = PersistenceUtil.getConnection("org.h2.Driver",
				"jdbc:h2:mem:smsprovider;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'stubs/sms-provider/inbox.sql'", "sa", "")) {
			// a receiving thread that another test stopped has ended its last poll
			Thread.sleep(300);
			String sessions = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS";
			// The session count before and after one direct poll must match.
			ResultSet before = inbox.createStatement().executeQuery(sessions);
			before.next();
			new ValueFirstSmsGateway().onReceivingSms();
			ResultSet after = inbox.createStatement().executeQuery(sessions);
			after.next();
			assertEquals(before.getLong(1), after.getLong(1));
		} finally {
			TestSettings.set("sql", "VALUE_FIRST_SMS_IN_MSG_SELECT", select);
		}
	}

	@Test
	public void smsDbAgentSendsPendingRowsOnceInBatches() throws Exception {
		PersistenceManager manager = PersistenceManagerFactory.getJDBCManager();
		// Starting from an empty table makes the three inserts the only pending rows.
		manager.delete("DELETE FROM OUTGOING_SMS", new ArrayList<Object>());
		for (String message : new String[] { "a", "b", "c" }) {
			manager.create("INSERT INTO OUTGOING_SMS (MOBILE_NO, MESSAGE) VALUES ('9876543210', ?)",
					new ArrayList<Object>(Arrays.asList(message)));
		}
		SmsDbAgent agent = new SmsDbAgent();
		agent.startSendingSms();
		List<List<String>> batches;
		try {
			// After two batches arrive, the extra wait gives any resend time to show up.
			batches = SmsProvider.awaitBatches(2);
			Thread.sleep(500);
		} finally {
			agent.stopSendingSms();
			// join waits for the agent thread to end, so SmsProvider.batches() below collects
			// everything it sent.
			agent.join();
		}
		batches.addAll(SmsProvider.batches());
		// Three rows go out as a batch of two and a batch of one, each row once.
		assertEquals(Arrays.asList(Arrays.asList("919876543210|GALMBX|a", "919876543210|GALMBX|b"),
				Arrays.asList("919876543210|GALMBX|c")), batches);
		assertEquals(Long.valueOf(3), manager.getCount(
				"SELECT COUNT(*) AS \"VALUE\" FROM OUTGOING_SMS WHERE STATUS = 'SENT'", new ArrayList<Object>()));
	}
}
