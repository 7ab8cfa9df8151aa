/*
 * Logs a user in. SessionFactory builds the session from the request, and the answer is a welcome
 * Message with the user's first name. The next state is always home.
 */
package com.galmebex.example;

import com.galmebex.eventhandler.FlexHandler;
import com.galmebex.eventhandler.NonAuthenticatedHandler;
import com.galmebex.exception.AuthenticationException;
import com.galmebex.jaxb.JAXBObject;
import com.galmebex.jaxb.Message;
import com.galmebex.session.Session;
import com.galmebex.session.SessionFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Creates the session from the request's userName and password.
 */
public class LoginHandler implements FlexHandler, NonAuthenticatedHandler {

	public JAXBObject process(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Session session;
		try {
			session = SessionFactory.createSession(request);
		} catch (AuthenticationException e) {
			// A failed login is rethrown as a ServletException that keeps the original message,
			// such as INVALID_LOGIN, and the cause.
			throw new ServletException(e.getMessage(), e);
		}
		Message message = new Message();
		// Example: a user whose first name is Ann gets "Welcome Ann".
		message.setMessage("Welcome " + session.getUser().getFirstName());
		return message;
	}

	public String getNextState() {
		return "home";
	}

}
