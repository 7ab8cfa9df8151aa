/*
 * Runs a background thread that polls the outgoing queue, sends what it finds in batches through
 * SmsEngine, reports back to the queue and then sleeps. Each pass rereads its settings from the
 * sms_db_agent properties. startSendingSms launches the loop once, and stopSendingSms ends it
 * after the current sleep.
 */
package com.galmebex.sms;

import com.galmebex.Constants;
import com.galmebex.property.PropertyLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SmsDbAgent extends Thread implements SmsDbAgentConstants {
	/**
	 * Static, so one value serves every agent; it keeps the value from earlier passes when the
	 * property is blank or absent.
	 */
	private static int BATCH_SIZE = 500;//default
	private volatile boolean shouldRun;

	public void stopSendingSms() {
		shouldRun = false;
	}

	public void startSendingSms() {
		// Thread.start works only once per object, so a second call throws
		// IllegalThreadStateException.
		setName(this.getClass().getSimpleName());
		shouldRun = true;
		this.start();
	}

	@Override
	public void run() {
		OutgoingSmsQueue outgoingSmsQueue = OutgoingSmsQueueFactory.getOutgoingSmsQueue();
		while (shouldRun) {
			Properties smsDbAgentProperties = PropertyLoader.getProperties(SMS_DB_AGENT_PROPERTY_FILE_NAME);
			String smsCheckInterval = smsDbAgentProperties.getProperty(THREAD_IDLE_TIME);
			// THREAD_IDLE_TIME must be present and numeric in milliseconds, or parseLong throws
			// and run ends.
			long checkInterval = Long.parseLong(smsCheckInterval);

			String batchSize = smsDbAgentProperties.getProperty(OUTGOING_SMS_BATCH_SIZE);

			if (batchSize != null && !Constants.EMPTY_STRING.equals(batchSize.trim())) {
				BATCH_SIZE = Integer.parseInt(batchSize.trim());
			}

			List<OutgoingSms> outgoingSmsList = outgoingSmsQueue.getOutgoingMessages();
			if (outgoingSmsList.size() > 0) {
				splitAndSend(outgoingSmsList, BATCH_SIZE);
				Map<?, ?> statusMap = new HashMap<Object, Object>();
				outgoingSmsQueue.updateStatus(statusMap);
			}

			try {
				Thread.sleep(checkInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	private static void splitAndSend(List<OutgoingSms> outgoingSmsList, int batchSize) {
		if (outgoingSmsList.size() > BATCH_SIZE) {
			int fromIndex = 0;
			List<OutgoingSms> newList = null;
			// With 501 messages and size 500, the first pass sends items 0 to 500 and fromIndex
			// becomes 500. The loop then ends, and the tail call sends the last message.
			for (; fromIndex + batchSize < outgoingSmsList.size(); fromIndex = fromIndex + batchSize) {
				newList = outgoingSmsList.subList(fromIndex, fromIndex + batchSize);
				SmsEngine.send(newList);
			}
			newList = outgoingSmsList.subList(fromIndex, outgoingSmsList.size());
			SmsEngine.send(newList);
		} else {
			SmsEngine.send(outgoingSmsList);
		}
	}

	public static void main(String[] args) {
		ArrayList<OutgoingSms> list = new ArrayList<OutgoingSms>();
		for (int i = 0; i < 501; i++) {
			OutgoingSmsImpl smsImpl = new OutgoingSmsImpl();
			smsImpl.setMobileNo("9000000000");
			smsImpl.setMessage("Test Message");
			list.add(smsImpl);
		}
		splitAndSend(list, 500);
	}
}
