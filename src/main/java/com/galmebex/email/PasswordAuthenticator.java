package com.galmebex.email;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Gives the mail user and password from the mail properties to the mail session.
 */
public class PasswordAuthenticator extends Authenticator {

	private String userName;
	private String password;

	public PasswordAuthenticator(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(userName, password);
	}

}
