package com.galmebex.example;

import com.galmebex.persistence.RowObject;
import com.galmebex.sms.OutgoingSmsImpl;

/**
 * A row of the OUTGOING_SMS table, sent as it is read. The table keeps no CDMA sender, so a CDMA
 * number gets DEFAULT_NUMERIC_SENDER.
 */
public class OutgoingSmsDO extends OutgoingSmsImpl implements RowObject {

	private Integer id;

	public String getTableName() {
		return "OUTGOING_SMS";
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

}
