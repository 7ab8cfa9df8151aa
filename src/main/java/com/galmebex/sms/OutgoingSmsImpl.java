/*
 * Holds one outgoing SMS as four plain properties: the receiving number, the text, a sender, and a
 * separate sender for CDMA numbers. OutgoingSmsDO extends it to read rows straight from
 * OUTGOING_SMS.
 */
package com.galmebex.sms;

public class OutgoingSmsImpl implements OutgoingSms {

	private String mobileNo;
	private String message;
	private String sender;
	private String cdmaSender;

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getCdmaSender() {
		return cdmaSender;
	}

	public void setCdmaSender(String cdmaSender) {
		this.cdmaSender = cdmaSender;
	}

}
