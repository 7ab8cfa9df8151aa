/*
 * Receives requests from the SMS gateway and sends each one to the handler chosen by its keyword;
 * GET is handled exactly like POST. The request parameters are copied into Properties, stamped
 * with the arrival time and checked against the required list; the first word of the message text
 * then selects a handler, which receives the properties together with the request and response.
 * Any validation or lookup failure is logged and the method returns without writing to the
 * response.
 */
package com.galmebex.keywordhandler;

import com.galmebex.exception.EmptyKeywordException;
import com.galmebex.exception.KeywordHandlerClassNotFoundException;
import com.galmebex.exception.KeywordNotDefinedException;
import com.galmebex.exception.MessageException;
import com.galmebex.http.RequestProcessor;
import com.galmebex.log.Logger;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class KeywordHandlerServlet
 */
public class KeywordHandlerServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * @see HttpServlet#HttpServlet()
	 */
	public KeywordHandlerServlet() {
		super();
	}

	/**
	 * @see Servlet#init(ServletConfig)
	 */
	public void init() throws ServletException {
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doGet(HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doPost(HttpServletRequest request,
		HttpServletResponse response) throws ServletException, IOException {
		Properties parameterProperties = RequestProcessor
			.getParameterProperties(request);

		// Stamping happens before validation, so listing REQUEST_RECEIVED_TIME_KEY among the
		// required parameters would always pass.
		KeywordHandlerFactory.addAdditionalProperties(parameterProperties);

		KeywordHandler handler;

		try {
			KeywordHandlerFactory
				.isAllRequiredParametersSet(parameterProperties);
		} catch (MessageException e) {
			Logger.error(e);
			return;
		}

		try {
			// getKeyword logs and returns null when no keyword is found, which getHandler turns
			// into EmptyKeywordException; it also writes the space-reduced message text back into
			// parameterProperties, so handlers see the cleaned text.
			String keyword = KeywordFactory.getKeyword(parameterProperties);

			handler = KeywordHandlerFactory.getHandler(keyword);
		} catch (EmptyKeywordException e) {
			Logger.error(e);
			return;
		} catch (KeywordNotDefinedException e) {
			Logger.error(e);
			return;
		} catch (KeywordHandlerClassNotFoundException e) {
			Logger.error(e);
			return;
		}

		// Reached only after every check passed; the handler alone produces the response.
		handler.handle(parameterProperties, request, response);
	}

	public void destroy() {
	}
}
