/*
 * Tests the email code end to end against a GreenMail server. It covers EmailEngine.postMail
 * sending over SMTP, EmailReader saving attachments over IMAP, and postMailAsyn putting the email
 * as XML on a JMS queue. The server starts once for the class, with SMTP on a free port written
 * into the mail settings and IMAP on the fixed port at 127.0.0.2. Each test starts with empty
 * mailboxes, and two temporary text files serve as attachments throughout.
 */
package com.galmebex.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galmebex.TestSettings;
import com.galmebex.jaxb.Email;
import com.galmebex.jndi.ServiceLocator;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.naming.InitialContext;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.BrokerRegistry;
import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class EmailTest {

	// EmailReader connects to the standard IMAP port; another loopback address keeps it apart
	// from a GreenMail started by hand on localhost
	private static final String IMAP_HOST = "127.0.0.2";
	/**
	 * Shared by all tests of the class; started in startMailServer and stopped after the last
	 * test.
	 */
	private static GreenMail greenMail;
	/**
	 * Filled once with two temporary files holding "content 0" and "content 1"; the tests compare
	 * attachment names and text against them.
	 */
	private static File[] files = new File[2];

	@BeforeClass
	public static void startMailServer() throws Exception {
		int smtpPort;
		// Opening and closing a socket on port 0 finds a port that is free at that moment, for the
		// SMTP server to take.
		try (ServerSocket socket = new ServerSocket(0)) {
			smtpPort = socket.getLocalPort();
		}
		// Written before any mail is sent, so EmailEngine connects to this port through the mail
		// settings.
		TestSettings.set("mail", "mail.smtp.port", String.valueOf(smtpPort));
		greenMail = new GreenMail(new ServerSetup[] { new ServerSetup(smtpPort, "localhost", "smtp"),
				new ServerSetup(143, IMAP_HOST, "imap") });
		greenMail.setUser("galmebex@localhost", "galmebex", "secret");
		// reader is the account the reader test logs into over IMAP.
		greenMail.setUser("reader@localhost", "reader", "secret");
		greenMail.start();
		for (int i = 0; i < files.length; i++) {
			files[i] = File.createTempFile("attachment" + i, ".txt");
			Files.write(files[i].toPath(), ("content " + i).getBytes());
		}
	}

	@AfterClass
	public static void stopMailServer() {
		greenMail.stop();
	}

	@Before
	public void emptyMailboxes() throws Exception {
		// Without this, mail from one test would count in another's getReceivedMessages.
		greenMail.purgeEmailFromAllMailboxes();
	}

	/**
	 * Builds the common email: from galmebex@localhost, subject Report and an HTML heading as
	 * body, to the given addresses.
	 */
	private static Email email(String... to) {
		Email email = new Email();
		email.setFrom("galmebex@localhost");
		email.setTo(to);
		email.setSubject("Report");
		email.setBody("<h1>Report</h1>");
		return email;
	}

	@Test
	public void postMailReachesEachReceiverWithBodyReplyToAndAttachments() throws Exception {
		// The blank second receiver must be dropped, leaving one To, one Cc and one Bcc address.
		Email email = email("to@localhost", " ");
		email.addCc("cc@localhost");
		email.addBcc("bcc@localhost");
		email.setReplyTo(new String[] { "", "replies@localhost" });
		email.setAttachment(new String[] { files[0].getPath(), files[1].getPath() });
		EmailEngine.postMail(email);

		MimeMessage[] received = greenMail.getReceivedMessages();
		// One copy for each receiver, To, Cc and Bcc, gives three messages.
		assertEquals(3, received.length);
		for (MimeMessage message : received) {
			assertEquals("Report", message.getSubject());
			assertEquals("to@localhost", message.getHeader("To", ","));
			assertEquals("cc@localhost", message.getHeader("Cc", ","));
			// The Bcc receiver gets the mail, but no copy carries a Bcc header, not even the Bcc
			// copy.
			assertNull(message.getHeader("Bcc"));
			// The empty reply-to entry is left out, leaving one address.
			assertEquals("replies@localhost", message.getHeader("Reply-To", ","));
			MimeMultipart parts = (MimeMultipart) message.getContent();
			// With attachments the content is multipart: the HTML body first, then one part per
			// file in the order given.
			assertEquals(3, parts.getCount());
			assertTrue(parts.getBodyPart(0).isMimeType("text/html"));
			assertEquals("<h1>Report</h1>", parts.getBodyPart(0).getContent());
			for (int i = 0; i < files.length; i++) {
				assertEquals(files[i].getName(), parts.getBodyPart(i + 1).getFileName());
				assertEquals("content " + i, IOUtils.toString(parts.getBodyPart(i + 1).getInputStream(), "UTF-8"));
			}
		}
	}

	@Test
	public void withoutAttachmentsTheBodyIsTheMessageAndBlankListsAreLeftOut() throws Exception {
		Email email = email("to@localhost");
		// Entries that are empty or only spaces count as no Cc at all, so the header is absent.
		email.setCc(new String[] { "", " " });
		EmailEngine.postMail(email);

		MimeMessage message = greenMail.getReceivedMessages()[0];
		// Without attachments the message itself is text/html, not multipart.
		assertTrue(message.isMimeType("text/html"));
		assertEquals("<h1>Report</h1>", message.getContent());
		assertNull(message.getHeader("Cc"));
		// No reply-to was set, so that header is absent too.
		assertNull(message.getHeader("Reply-To"));
	}

	@Test
	public void readerSavesAttachmentsOfUnreadMailOnce() throws Exception {
		Email email = email("reader@localhost");
		email.setAttachment(new String[] { files[0].getPath(), files[1].getPath() });
		EmailEngine.postMail(email);
		EmailEngine.postMail(email("reader@localhost"));
		// A fresh folder per run, named by nanoTime, so files from earlier runs cannot make the
		// test pass.
		File folder = new File("target/test-attachments/" + System.nanoTime());

		// a file where the folder should be: nothing is saved, so the mail stays unread
		assertEquals(2, EmailReader.extractAttachmentsTo(files[0].getPath(), IMAP_HOST, "reader", "secret"));
		// The same 2 comes back because the first call left the mail unread; this time the two
		// files are saved under their own names.
		assertEquals(2, EmailReader.extractAttachmentsTo(folder.getPath(), IMAP_HOST, "reader", "secret"));
		for (int i = 0; i < files.length; i++) {
			assertEquals("content " + i, new String(Files.readAllBytes(new File(folder, files[i].getName()).toPath())));
		}
		// Mail already handled is not read again, so a third call finds nothing.
		assertEquals(0, EmailReader.extractAttachmentsTo(folder.getPath(), IMAP_HOST, "reader", "secret"));
		// Every call must have closed its IMAP connection.
		assertEquals(0, openImapConnections());
	}

	// this machine's established connections to the IMAP server (127.0.0.2:143)
	private static long openImapConnections() throws Exception {
		long count = 0;
		// tcp6 is read as well, where an IPv4-mapped address ends with the same text. Both tables
		// exist only on Linux.
		for (String table : new String[] { "/proc/net/tcp", "/proc/net/tcp6" }) {
			count += Files.readAllLines(Paths.get(table)).stream().map(line -> line.trim().split("\\s+"))
					.filter(fields -> fields[2].endsWith("0200007F:008F") && fields[3].equals("01")).count();
		}
		return count;
	}

	@Test
	public void queueThatCannotBeFoundIsAnErrorAndLeavesNoConnection() throws Exception {
		InitialContext context = ServiceLocator.getInitialContext();
		// The test's own connection, kept open while the broker's client count is compared.
		QueueConnection connection = ((QueueConnectionFactory) context.lookup("jms/ConnectionFactory"))
				.createQueueConnection();
		// Keeps the old queue name so that finally can restore it.
		String queue = TestSettings.set("system", "EMAIL_MDB_JNDI", "jms/NoSuchQueue");
		try {
			connection.start();
			// galmebex-test is the name under which the embedded broker registered; its client
			// list holds the open connections.
			Broker broker = BrokerRegistry.getInstance().lookup("galmebex-test").getBroker();
			int clients = broker.getClients().length;
			try {
				EmailEngine.postMailAsyn(email("to@localhost"));
				// A queue that cannot be found must surface as a MessagingException from
				// postMailAsyn.
				fail("no MessagingException");
			} catch (MessagingException expected) {
			}
			// Equal counts show that postMailAsyn closed the connection it had opened before
			// failing.
			assertEquals(clients, broker.getClients().length);
		} finally {
			TestSettings.set("system", "EMAIL_MDB_JNDI", queue);
			connection.close();
		}
	}

	@Test
	public void postMailAsynQueuesTheEmailAsXml() throws Exception {
		InitialContext context = ServiceLocator.getInitialContext();
		QueueConnection connection = ((QueueConnectionFactory) context.lookup("jms/ConnectionFactory"))
				.createQueueConnection();
		try {
			connection.start();
			// Auto-acknowledge removes the message from the queue once receive returns it.
			QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
			Queue queue = (Queue) context.lookup("jms/EmailQueue");
			Email email = email("to@localhost", "other@localhost");
			email.addCc("cc@localhost");
			email.addReplyTo("replies@localhost");
			email.addAttachment("/tmp/report.pdf");
			EmailEngine.postMailAsyn(email);

			// Waits up to ten seconds; if no message comes, the null fails on getText.
			TextMessage message = (TextMessage) session.createReceiver(queue).receive(10000);
			// The text is the Castor XML of the email, so unmarshalling it must give back every
			// field that was set.
			Email queued = (Email) Email.unmarshal(new StringReader(message.getText()));
			assertEquals("galmebex@localhost", queued.getFrom());
			assertArrayEquals(email.getTo(), queued.getTo());
			assertArrayEquals(email.getCc(), queued.getCc());
			assertArrayEquals(email.getReplyTo(), queued.getReplyTo());
			assertArrayEquals(email.getAttachment(), queued.getAttachment());
			assertEquals(email.getSubject(), queued.getSubject());
			assertEquals(email.getBody(), queued.getBody());
		} finally {
			connection.close();
		}
	}
}
