/*
 * Supplies pending messages to SmsDbAgent and takes back a status map after sending.
 */
package com.galmebex.sms;

import java.util.List;
import java.util.Map;

public interface OutgoingSmsQueue {
	public List<OutgoingSms> getOutgoingMessages();

	public void updateStatus(Map<?, ?> statusMap);
}
