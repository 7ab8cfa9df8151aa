/*
 * Keys for email fields and mail settings. HOST, PORT, AUTH and USER_MAIL_ID are standard JavaMail
 * session keys. IMAP and INBOX name the store protocol and the folder that EmailReader opens.
 */
package com.galmebex.email;

public interface EmailConstants {

	public String TO   = "to";
	public String CC   = "cc";
	public String BCC  = "bcc";
	public String SUBJECT = "subject";
	public String MESSAGE = "message";
	public String SEPARATOR = ",;";
	
	public String JAVA_MAIL_DEBUG   = "JAVA_MAIL_DEBUG";
	public String HOST              = "mail.smtp.host";
	public String PORT              = "mail.smtp.port";
	public String AUTH              = "mail.smtp.auth"; 
	public String USER_MAIL_ID      = "mail.smtp.user";
	public String PASSWORD          = "mail.smtp.password";
	public String IMAP              = "imap";
	
	public String INBOX             = "Inbox";
	
}
