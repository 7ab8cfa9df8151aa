package com.galmebex.example;

import com.galmebex.persistence.RowObject;
import com.galmebex.sms.OutgoingSms;

/**
 * A row of the OUTGOING_SMS table, sent as it is read.
 */
public class OutgoingSmsDO implements RowObject, OutgoingSms {

	private Integer id;
	private String mobileNo;
	private String message;
	private String sender;

	public String getTableName() {
		return "OUTGOING_SMS";
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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

	/**
	 * The table keeps no CDMA sender, so a CDMA number gets DEFAULT_NUMERIC_SENDER.
	 */
	public String getCdmaSender() {
		return null;
	}

}
