/*
 * Hands a batch of messages to a provider; SmsEngine calls it.
 */
package com.galmebex.sms;

import java.util.List;

public interface OutgoingSmsGateway {
	public void send(List<OutgoingSms> outgoingSmsList);
}
