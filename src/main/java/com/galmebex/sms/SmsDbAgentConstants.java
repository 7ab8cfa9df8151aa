/*
 * Property file base name and keys read by the agent and OutgoingSmsQueueFactory;
 * OUTGOING_SMS_BATCH_SIZE may be blank, but THREAD_IDLE_TIME may not.
 */
package com.galmebex.sms;

public interface SmsDbAgentConstants {
	public static final String THREAD_IDLE_TIME = "THREAD_IDLE_TIME";

	public static final String SMS_DB_AGENT_PROPERTY_FILE_NAME = "sms_db_agent";

	public static final String OUT_GOING_SMS_QUEUE_CLASS = "OUT_GOING_SMS_QUEUE_CLASS";

	public static final String OUTGOING_SMS_BATCH_SIZE = "OUTGOING_SMS_BATCH_SIZE";

}
