package com.galmebex.example;

import com.galmebex.persistence.PersistenceManager;
import com.galmebex.persistence.PersistenceManagerFactory;
import com.galmebex.persistence.RowObject;
import com.galmebex.sms.OutgoingSms;
import com.galmebex.sms.OutgoingSmsQueue;
import com.galmebex.util.PersistenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The PENDING rows of OUTGOING_SMS. SmsDbAgent calls updateStatus once it has sent what
 * getOutgoingMessages gave, and those rows are then marked SENT, so each is sent once.
 */
public class ExampleOutgoingSmsQueue implements OutgoingSmsQueue {

	private List<RowObject> handedOut = new ArrayList<RowObject>();

	public List<OutgoingSms> getOutgoingMessages() {
		PersistenceManager manager = PersistenceManagerFactory.getJDBCManager();
		handedOut = manager.findCollection(OutgoingSmsDO.class, "FIND_PENDING_SMS", new ArrayList<Object>());
		List<OutgoingSms> messages = new ArrayList<OutgoingSms>();
		for (RowObject row : handedOut) {
			messages.add((OutgoingSms) row);
		}
		return messages;
	}

	public void updateStatus(Map<?, ?> statusMap) {
		PersistenceManager manager = PersistenceManagerFactory.getJDBCManager();
		for (RowObject row : handedOut) {
			manager.update("MARK_SMS_SENT", PersistenceUtil.getQueryParameterList(new Object[] { row.getId() }));
		}
		handedOut = new ArrayList<RowObject>();
	}

}
