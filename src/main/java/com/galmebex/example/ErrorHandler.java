/*
 * Turns a failed request into a plain-text answer with status 500. process sets the status, then
 * forward reads the Throwable stored under ERROR_OBJECT_NAME and prints its message.
 */
package com.galmebex.example;

import com.galmebex.ContentTypes;
import com.galmebex.eventhandler.EventHandler;
import com.galmebex.eventhandler.EventHandlerConstants;
import com.galmebex.eventhandler.NonAuthenticatedHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Writes the message of the failure that EventHandlerServlet put in errObj.
 */
public class ErrorHandler implements EventHandler, NonAuthenticatedHandler {

	public void process(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The status is set in process, before forward writes anything, because a status set after
		// the body is committed has no effect.
		response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	}

	public void forward(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The attribute must hold a Throwable: a null attribute makes getMessage throw, and a
		// Throwable without a message prints "Error: null".
		Throwable error = (Throwable) request.getAttribute(EventHandlerConstants.ERROR_OBJECT_NAME);
		response.setContentType(ContentTypes.TEXT);
		response.getWriter().println("Error: " + error.getMessage());
	}

}
