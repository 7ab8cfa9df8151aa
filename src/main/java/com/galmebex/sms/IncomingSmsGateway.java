package com.galmebex.sms;

/**
 * Defines the Getway interface to get incoming SMS..
 *
 */
public interface IncomingSmsGateway {

	/**
	 * SmsEngine starts and stops this; SmsEngineMain starts it when given START.
	 */
	public void startReceivingSms();
	public void onReceivingSms();
	public void stopReceivingSms();
}
