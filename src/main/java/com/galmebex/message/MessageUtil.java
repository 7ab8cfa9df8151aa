/*
 * Looks up message texts by key in the "message" resource bundle, loaded once at class
 * initialization, optionally filling parameters in through StringUtil.
 */
package com.galmebex.message;

import com.galmebex.util.StringUtil;

import java.util.ResourceBundle;

public class MessageUtil {
	
	private static ResourceBundle messageBundle = ResourceBundle.getBundle("message");
	
	public static String getMessage(String messageId) {
		String message = messageBundle.getString(messageId);
		return message;
	}
	
	public static String getMessage(String messageId, Object[] args) {
		String parameterMessage = messageBundle.getString(messageId);
		String message;
		
		// Null or empty args return the bundle text unchanged.
		if (args == null || args.length == 0) 
			message = parameterMessage;
		else
			message = StringUtil.populateParameterMessage(parameterMessage, args);
		
		return message;
	}

}
