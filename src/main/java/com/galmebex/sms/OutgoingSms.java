/*
 * Carries one outgoing message as SmsDbAgent and the gateways pass it along.
 */
package com.galmebex.sms;

public interface OutgoingSms {
	public String getMobileNo();
	public String getMessage();
	public String getSender();
	public String getCdmaSender();
}
