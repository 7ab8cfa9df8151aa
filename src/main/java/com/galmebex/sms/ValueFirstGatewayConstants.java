/*
 * Names a gateway's property file and the keys read from it. Apart from the file name, each
 * constant's text equals its own name, so the properties file must use exactly these keys.
 */
package com.galmebex.sms;

public interface ValueFirstGatewayConstants {
	/**
	 * A file base name rather than a key, unlike every constant below it.
	 */
	public static final String VALUE_FIRST_GATEWAY_PROPERTIES_FILE_NAME = "valuefirst";

	public static final String SMS_DB_DRIVER_CLASS_NAME = "SMS_DB_DRIVER_CLASS_NAME";

	public static final String SMS_DB_CONNECTION_URL = "SMS_DB_CONNECTION_URL";

	public static final String SMS_DB_USER_NAME = "SMS_DB_USER_NAME";

	public static final String SMS_DB_PASSWORD = "SMS_DB_PASSWORD";

	public static final String SMS_SENDER_NAME = "SMS_SENDER_NAME";

	public static final String VALUE_FIRST_SMS_MSG_INSERT = "VALUE_FIRST_SMS_MSG_INSERT";

	public static final String SMS_URL = "SMS_URL";
	public static final String OPERATOR_KEY = "OPERATOR_KEY";
	public static final String MSISDN_KEY = "MSISDN_KEY";
	public static final String MESSAGE_KEY = "MESSAGE_KEY";
	public static final String SHORT_CODE_KEY = "SHORT_CODE_KEY";
	public static final String DATE_TIME_KEY = "DATE_TIME_KEY";
	public static final String VALUE_FIRST_SMS_IN_MSG_SELECT = "VALUE_FIRST_SMS_IN_MSG_SELECT";

	public static final String SMS_IN_MSG_TEXT = "SMS_IN_MSG_TEXT";

	public static final String SMS_IN_MSG_RECEIVED_ON = "SMS_IN_MSG_RECEIVED_ON";

	public static final String SMS_IN_MSG_RECEIVED_FROM = "SMS_IN_MSG_RECEIVED_FROM";

	public static final String SMS_IN_MSG_TO = "SMS_IN_MSG_TO";

	public static final String SMS_IN_MSG_TO_VALUE = "SMS_IN_MSG_TO_VALUE";

	public static final String SMS_CHECK_INTERVAL = "SMS_CHECK_INTERVAL";

	public static final String OUTGOING_SMS_URL = "OUTGOING_SMS_URL";
	public static final String MESSAGE_TAG = "MESSAGE_TAG";
	public static final String SMS_TAG = "SMS_TAG";
	public static final String ADDRESS_TAG = "ADDRESS_TAG";

	/**
	 * These are upper-case keys, unlike the camel-case "userName" and "password" keys in
	 * SessionConstants.
	 */
	public static final String USER_NAME = "USER_NAME";
	public static final String PASSWORD = "PASSWORD";

	public static final String SMS_SEND_ACTION = "SMS_SEND_ACTION";

}
