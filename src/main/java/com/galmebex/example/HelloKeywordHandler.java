/*
 * Answers an incoming SMS. It reads the sender's number and text from the received properties,
 * sends a reply quoting the text through SmsEngine, and then answers the HTTP request with a plain
 * "OK".
 */
package com.galmebex.example;

import com.galmebex.ContentTypes;
import com.galmebex.keywordhandler.KeywordHandler;
import com.galmebex.keywordhandler.KeywordHandlerConstants;
import com.galmebex.log.Logger;
import com.galmebex.sms.SmsEngine;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers an SMS that starts with HELLO: the sender gets a reply quoting the message.
 */
public class HelloKeywordHandler implements KeywordHandler {

	public void handle(Properties receivedProperties, HttpServletRequest request, HttpServletResponse response) {
		String mobileNo = receivedProperties.getProperty(KeywordHandlerConstants.MOBILE_NO_PARAM);
		String message = receivedProperties.getProperty(KeywordHandlerConstants.SMS_MESSAGE_PARAM);
		// The reply is sent before the HTTP answer, so it goes out even if writing "OK" fails.
		SmsEngine.send(mobileNo, "Thank you for your message: " + message);
		try {
			response.setContentType(ContentTypes.TEXT);
			response.getWriter().println("OK");
		} catch (IOException e) {
			// A write failure is only logged, because handle declares no checked exceptions and
			// cannot pass it on.
			Logger.errorMessage(e.getMessage(), e);
		}
	}

}
