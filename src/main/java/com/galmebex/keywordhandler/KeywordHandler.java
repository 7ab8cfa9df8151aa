package com.galmebex.keywordhandler;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * All the keyword handlers must implement from this interface
 *
 */
public interface KeywordHandler {
	/**
	 * This method has to be implemented for handling incoming sms. When sms
	 * gateway send a parameters, application fetch the key word and find the
	 * respective class from key word properties. Then it call the handler's
	 * handle method. Client action called from the handle has to prepared the
	 * current page to view and forward it.
	 * 
	 * @param receivedProperties
	 *            parameters received from the gateway
	 * @param request
	 *            servlet request object (may be ignored if needed)
	 * @param response
	 *            servlet response object (may be ignored if needed)
	 */
	void handle(Properties receivedProperties, HttpServletRequest request,
		HttpServletResponse response);
}
