/*
 * Lazily builds the single OutgoingSmsQueue whose class is named in the sms_db_agent properties
 * and caches it in a static field.
 */
package com.galmebex.sms;

import com.galmebex.Constants;
import com.galmebex.log.Logger;
import com.galmebex.property.PropertyLoader;
import com.galmebex.reflection.ObjectFactory;

import java.util.Properties;

public class OutgoingSmsQueueFactory {
	private static OutgoingSmsQueue outgoingSmsQueue;

	public static OutgoingSmsQueue getOutgoingSmsQueue() {
		if (outgoingSmsQueue == null) {
			Properties smsDbAgentProperties = PropertyLoader.getProperties(SmsDbAgentConstants.SMS_DB_AGENT_PROPERTY_FILE_NAME);
			String outgoingSmsQueueClassName = smsDbAgentProperties.getProperty(SmsDbAgentConstants.OUT_GOING_SMS_QUEUE_CLASS);
			// A missing or blank class name is logged and null is returned. The field stays null,
			// so the next call tries again; an object of another type is likewise not cached.
			if (outgoingSmsQueueClassName == null || outgoingSmsQueueClassName.trim().equalsIgnoreCase(Constants.EMPTY_STRING)) {
				Logger.error("INVALID_OUT_GOING_SMS_QUEUE_CLASS");
			} else {
				Object object = ObjectFactory.getObject(outgoingSmsQueueClassName);
				if (object instanceof OutgoingSmsQueue) {
					outgoingSmsQueue = (OutgoingSmsQueue) object;
				}
			}

		}
		return outgoingSmsQueue;
	}

}
