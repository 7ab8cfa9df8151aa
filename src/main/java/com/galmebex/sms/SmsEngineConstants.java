/*
 * Property keys for the gateway classes and number handling, plus the START command word that both
 * main classes check for.
 */
package com.galmebex.sms;

public interface SmsEngineConstants {

	public static final String OUTGOING_SMS_GATEWAY_CLASS_NAME = "OUTGOING_SMS_GATEWAY_CLASS_NAME";

	public static final String INCOMING_SMS_GATEWAY_CLASS_NAME = "INCOMING_SMS_GATEWAY_CLASS_NAME";

	public final static String INGNORABLE_CHARS = "INGNORABLE_CHARS";

	public static final String INGNORABLE_CHARS_SEPARATOR = ",";

	public static final String DEFAULT_COUNTRY_CODE = "DEFAULT_COUNTRY_CODE";

	public static final String CDMA_NUMBER_PREFIX = "CDMA_NUMBER_PREFIX";

	public static final String DEFAULT_NUMERIC_SENDER = "DEFAULT_NUMERIC_SENDER";

	/**
	 * Compared with upper-cased arguments, so command lines match it in any case.
	 */
	public static final String START = "START";
}
