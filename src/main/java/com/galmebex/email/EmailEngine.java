/*
 * Sends HTML email through JavaMail, either at once or by handing it to EmailProducer for JMS
 * queuing. The direct path unpacks an Email into addresses, subject, body and attachment paths. It
 * loads the SMTP settings from the mail properties, builds a new session with a
 * PasswordAuthenticator made from the configured user and password, and sends a MimeMessage.
 * getValidEmailIdList cleans each address array and getInetAddress turns the result into
 * InternetAddress objects; it returns null when no address is left, and then the matching header
 * is not set.
 */
package com.galmebex.email;

import com.galmebex.Constants;
import com.galmebex.jaxb.Email;
import com.galmebex.log.Logger;
import com.galmebex.property.PropertyLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * This class is responsible for sending email
 * 
 */
public class EmailEngine{
	
	/**
	 * Queues the email through JMS instead of sending it now. Naming and JMS errors reach this
	 * caller as a MessagingException.
	 */
	public static void postMailAsyn(Email email) throws MessagingException {			
			EmailProducer.postMail(email);									
	}
	
	public static void postMail(Email email) throws MessagingException{
		// Every address array and the attachment array may be null; the private overload treats
		// null and empty alike.
		postMail(email.getFrom(), email.getReplyTo(), email.getTo(), email.getCc(), email.getBcc(), email.getSubject(), email.getBody(), email.getAttachment());											
	}
	
	
	private static void postMail(String fromEmailId, String[] replyTo, String[] recipients, String[] ccRecipients, String[] bccRecipients, String subject, String content, String[] attachments)throws MessagingException {				
		Properties mailProperties = PropertyLoader.getProperties(Constants.MAIL_PROPERTIES_FILE_NAME);
		String userMailId         = mailProperties.getProperty(EmailConstants.USER_MAIL_ID);
		String password           = mailProperties.getProperty(EmailConstants.PASSWORD);
		// log the settings without the password
		Properties loggedProperties = new Properties();
		// The copy is what gets logged, so removing the password from it leaves the settings
		// passed to the session intact.
		loggedProperties.putAll(mailProperties);
		loggedProperties.remove(EmailConstants.PASSWORD);
		Logger.debugMessage(loggedProperties.toString());		
		String debugString        = mailProperties.getProperty(EmailConstants.JAVA_MAIL_DEBUG);				
		Authenticator authenticator = new PasswordAuthenticator(userMailId,password);			
		// A session of its own for each mail, with the settings as they are now; the JVM-wide
		// default session would keep the first settings and refuse other callers.
		Session session  = Session.getInstance(mailProperties, authenticator);
		// Boolean.parseBoolean gives true only for "true" in any letter case; a missing key gives
		// false.
		boolean debug = Boolean.parseBoolean(debugString);		
		session.setDebug(debug);										
		Message message  = new MimeMessage(session);
				
		if (fromEmailId != null) {
			InternetAddress addressFrom = new InternetAddress(fromEmailId);
			message.setFrom(addressFrom);
		}
		InternetAddress[] addressTo = getInetAddress(recipients);
		
		if (addressTo != null) {
			message.setRecipients(Message.RecipientType.TO, addressTo);
		}
		
		InternetAddress[] addressCC = getInetAddress(ccRecipients);
		
		if (addressCC != null) {
			message.setRecipients(Message.RecipientType.CC, addressCC);
		}
		
		InternetAddress[] addressBCC = getInetAddress(bccRecipients);
				  
		if (addressBCC != null) {
		  message.setRecipients(Message.RecipientType.BCC, addressBCC);
		}
		
		InternetAddress[] sendReplyTo=getInetAddress(replyTo);
		if (replyTo != null) {
			message.setReplyTo(sendReplyTo);
		}				
									
			// Set the sent date and the email subject.
        message.setSentDate(new Date());
		message.setSubject(subject);	
				
		// With attachments, the HTML body becomes the first part of a multipart and each path is
		// added as a file part named by its last segment, e.g. /tmp/report.pdf is attached as
		// report.pdf. Without attachments, the body is the whole content.
		if (attachments != null && attachments.length > 0) {
			
			BodyPart messageBodyPart = new MimeBodyPart();					
			messageBodyPart.setContent(content,"text/html");
			Multipart multipart = new MimeMultipart();
			multipart.addBodyPart(messageBodyPart);
			
			for (int i = 0; i < attachments.length; i++) {
				BodyPart filePart = new MimeBodyPart();
				DataSource source = new FileDataSource(attachments[i]);
				filePart.setDataHandler(new DataHandler(source));
				filePart.setFileName(new File(attachments[i]).getName());
				multipart.addBodyPart(filePart);
			}
			message.setContent(multipart);
		}else{
			message.setContent(content,"text/html");		
		}
		
		
		message.saveChanges();
		// Transport.send connects with the session's SMTP settings and authenticator; a rejected
		// address or a connection failure reaches the caller as a MessagingException.
		Transport.send(message);				
	}
	
	/**
	 * Returns null rather than an empty array when no usable address remains, e.g. {" ", null}
	 * gives null; a malformed address throws AddressException.
	 */
	private static InternetAddress[] getInetAddress(String[] recipients) throws AddressException {
		ArrayList<String> recipientList =  getValidEmailIdList(recipients);
		InternetAddress[] address = null;
		if(recipientList.size()>0) {
			address = new InternetAddress[recipientList.size()];
			for (int i = 0; i < recipientList.size(); i++) {
				address[i] = new InternetAddress(recipientList.get(i));
			}
			return address;
		}
		return address;
	}
	
	/**
	 * Creates email string array list by validating recipient array
	 * @return ArrayList
	 */

	private static ArrayList<String> getValidEmailIdList(String[] recipients) {
		// Null entries and entries that are blank after trimming are dropped; the rest are kept
		// trimmed and in order, e.g. {" a ", "", null} gives [a].
		ArrayList<String> recipientsArrayList = new ArrayList<String>();
		if (recipients != null && recipients.length != 0) {
			for (int i = 0; i < recipients.length; i++) {
				String emailId = recipients[i];
				if(emailId != null) {
					String recipient =  emailId.trim();
					if(!recipient.equals(Constants.EMPTY_STRING))					
						recipientsArrayList.add(recipient);
				}
			}
		}
		return recipientsArrayList;
	
	}
}
