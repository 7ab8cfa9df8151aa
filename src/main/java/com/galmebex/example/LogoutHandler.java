/*
 * Ends the caller's session and confirms it in plain text. process invalidates the session through
 * SessionFactory, then forward writes "Logged out.".
 */
package com.galmebex.example;

import com.galmebex.ContentTypes;
import com.galmebex.eventhandler.EventHandler;
import com.galmebex.eventhandler.NonAuthenticatedHandler;
import com.galmebex.session.SessionFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LogoutHandler implements EventHandler, NonAuthenticatedHandler {

	public void process(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Nothing is written here; the whole body comes from forward.
		SessionFactory.invalidateSession(request);
	}

	public void forward(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType(ContentTypes.TEXT);
		response.getWriter().println("Logged out.");
	}

}
