/*
 * Static entry point for sending and receiving messages. The single-value send overloads wrap
 * their arguments into arrays and funnel into the three-array form. That form validates the
 * numbers, builds one OutgoingSms per number and hands the list to a gateway from
 * SmsGatewayFactory. Receiving goes to the factory's cached incoming gateway.
 */
package com.galmebex.sms;

import com.galmebex.log.Logger;
import com.galmebex.util.AllNullMobileNumbersException;
import com.galmebex.util.MobileNoUtil;

import java.util.ArrayList;
import java.util.List;

public class SmsEngine {
	public static void send(String mobileNo, String message) {
		send(mobileNo, message, null);
	}


	public static void send(String[] mobileNos, String message) {
		send(mobileNos, message, null);
	}

	public static void send(String[] mobileNos, String[] messages) {
		send(mobileNos, messages, null);
	}

	public static void send(String mobileNo, String message, String sender) {
		String mobileNos[] = { mobileNo };
		send(mobileNos, message, sender);
	}

	public static void send(String[] mobileNos, String message, String sender) {
		String messages[] = { message };
		String senders[] = { sender };
		send(mobileNos, messages, senders);
	}

	public static void send(String[] mobileNos, String[] messages, String[] senders) {
		// The gateway is fetched on every call, before validation. The factory picks its class by
		// day of year modulo the number of configured names, so day 45 with two names gives the
		// second name.
		OutgoingSmsGateway outgoingSmsGateway = SmsGatewayFactory.getOutGoingSmsGateway();

		try {
			 mobileNos = MobileNoUtil.getValidMobileNos(mobileNos);
		} catch (AllNullMobileNumbersException e) {
			Logger.errorMessage("All given mobile numbers are invalid! Hence not posted to SMS Gateway!!!");
			return;
		}

		List<OutgoingSms> outgoingSmsList = new ArrayList<OutgoingSms>();
		for (int i = 0; i < mobileNos.length; i++) {
			OutgoingSmsImpl sms = new OutgoingSmsImpl();
			sms.setMobileNo(mobileNos[i]);

			// A single message goes to every number; otherwise message i and sender i pair with
			// validated number i. A null messages array aborts before anything is sent.
			if (messages == null) {
				Logger.errorMessage("No messages given, Hence not posted to SMS Gateway!!!");
				return;
			} else if (messages.length == 1) {
				sms.setMessage(messages[0]);
			} else {
				sms.setMessage(messages[i]);
			}

			// A null senders array leaves the sender unset, while the overloads without a sender
			// pass a one-element array holding null.
			if (senders != null) {
				if (senders.length == 1) {
					sms.setSender(senders[0]);
				} else {
					sms.setSender(senders[i]);
				}
			}
			outgoingSmsList.add(sms);
		}

		outgoingSmsGateway.send(outgoingSmsList);
	}

	public static void send(List<OutgoingSms> outgoingSmsList) {
		OutgoingSmsGateway outgoingSmsGateway = SmsGatewayFactory.getOutGoingSmsGateway();
		outgoingSmsGateway.send(outgoingSmsList);
	}

	public static void startReceivingSms() {
		IncomingSmsGateway incomingSmsGateway = SmsGatewayFactory.getIncomingSmsGateway();
		incomingSmsGateway.startReceivingSms();
	}

	public static void stopReceivingSms() {
		IncomingSmsGateway incomingSmsGateway = SmsGatewayFactory.getIncomingSmsGateway();
		incomingSmsGateway.stopReceivingSms();

	}
}
