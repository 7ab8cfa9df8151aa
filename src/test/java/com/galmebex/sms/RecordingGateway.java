package com.galmebex.sms;

import java.util.ArrayList;
import java.util.List;

/**
 * A second outgoing gateway class, for the daily rotation.
 */
public class RecordingGateway implements OutgoingSmsGateway {

	static final List<OutgoingSms> sent = new ArrayList<OutgoingSms>();

	public void send(List<OutgoingSms> outgoingSmsList) {
		sent.addAll(outgoingSmsList);
	}
}
