package com.galmebex.keywordhandler;

/**
 * REQUIRED_PARAMETERS and MESSAGE_TEXT_KEY are keys into the "system" properties, and
 * REQUIRED_PARAMETERS_SEPARATOR splits that list. REQUEST_RECEIVED_TIME_KEY is written straight
 * into the request parameters. The *_PARAM values are parameter names.
 */
public interface KeywordHandlerConstants {
	/**
	 * Property file - system key for required parameters
	 */
	public static final String REQUIRED_PARAMETERS = "REQUIRED_PARAMETERS";

	/**
	 * Property file - system key for saparator of required parameters
	 */
	public static final String REQUIRED_PARAMETERS_SEPARATOR = ",";

	/**
	 * Property file - Key to get the message text send by gateway
	 */
	public static final String MESSAGE_TEXT_KEY = "MESSAGE_TEXT_KEY";

	/**
	 * Property file - Key to store request received time
	 */
	public static final String REQUEST_RECEIVED_TIME_KEY = "REQUEST_RECEIVED_TIME_KEY";

	/**
	 * Name of the operator which send the message
	 */
	public static final String OPERATOR_PARAM = "operator";
	
	/**
	 * Mobile No of the sent phone
	 */
	public static final String MOBILE_NO_PARAM = "MSISDN";
	
	/**
	 * Ex : Id received the sms
	 */
	public static final String RECEIVED_ID_PARAM = "shortcode";
	
	/**
	 * The send message 
	 */
	public static final String SMS_MESSAGE_PARAM = "msgtxt";	
}
