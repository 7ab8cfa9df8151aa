/*
 * Sends outgoing SMS batches to the Value First service and relays incoming SMS from its database
 * inbox. send turns a list of OutgoingSms into one XML document and posts it as form fields, with
 * numbers normalised, senders chosen and message text escaped. startReceivingSms starts a thread
 * that calls onReceivingSms once per configured interval. Each poll reads inbox rows, forwards
 * each one as an HTTP GET and marks the row by writing a configured value into a configured
 * column. Settings come from the "valuefirst", "sql" and "system" property sets.
 */
package com.galmebex.sms;

import com.galmebex.Constants;
import com.galmebex.http.HttpConnector;
import com.galmebex.log.Logger;
import com.galmebex.property.PropertyLoader;
import com.galmebex.util.CdmaMobileNumbersUtil;
import com.galmebex.util.MobileNoUtil;
import com.galmebex.util.PersistenceUtil;
import com.galmebex.util.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class ValueFirstSmsGateway extends Thread implements SmsGateway,ValueFirstGatewayConstants {
	
	private volatile boolean shouldRun ;
	// a new thread polls at each start, as a thread can be started only once
	private volatile Thread receivingThread;
	
	/**
	 * The whole list goes out in one POST whose form has two fields: "data" holds the XML from
	 * getXmlDataString and "action" holds SMS_SEND_ACTION.
	 */
	@Override
	public void send(List<OutgoingSms> outgoingSmsList) {
		Properties valueFirstProperties = PropertyLoader.getProperties("valuefirst");
		String url = valueFirstProperties.getProperty("OUTGOING_SMS_URL");
		String dataString = getXmlDataString(outgoingSmsList,valueFirstProperties);
		String action = valueFirstProperties.getProperty("SMS_SEND_ACTION");
		HashMap<String, String> valueFirstSmsMap = getValueFirstOGSmsMap(dataString,action);
		HttpConnector.executePostMethod(url, valueFirstSmsMap);
	}

	/**
	 * The flag is set before the thread starts, so the thread's first loop test passes. The
	 * runnable is this object, so the new thread runs run() below; the gateway itself, though a
	 * Thread, is not started by this method.
	 */
	@Override
	public void startReceivingSms() {
		this.shouldRun = true;
		receivingThread = new Thread(this);
		receivingThread.start();
	}

	/**
	 * This only clears the flag, so the polling thread ends after its current poll and sleep; it
	 * is not interrupted.
	 */
	@Override
	public void stopReceivingSms() {
		this.shouldRun = false;
	}
	
	@Override
	public void run() {
		Logger.infoMessage("SMS Engine is ready to receive SMS from Value First SMS Server");
		// a thread of an earlier start leaves the loop once a later start has replaced it
		while (this.shouldRun && Thread.currentThread() == receivingThread)
		{
			Properties valueFirstProperties = PropertyLoader.getProperties("valuefirst");
			String smsCheckInterval = valueFirstProperties.getProperty("SMS_CHECK_INTERVAL");
			// The interval is read and parsed on every pass, and Thread.sleep takes it in
			// milliseconds. A value that is not a number throws NumberFormatException, which ends
			// the thread.
			long checkInterval = Long.parseLong(smsCheckInterval);
			onReceivingSms();
			try {
				Thread.sleep(checkInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens a new connection for every poll, and the poll does nothing when
	 * getValueFirstConnection gives null. The select statement and all column names come from
	 * properties. The statement is scrollable and updatable so that rows can be changed through
	 * the result set.
	 */
	public void onReceivingSms() {
		Logger.debugMessage("Checking Value First inbox.");
		Properties valueFirstProperties = PropertyLoader.getProperties("valuefirst");
		Properties sqlProperties = PropertyLoader.getProperties("sql");
		
		Connection connection = getValueFirstConnection();
		
		if(connection!=null)
		{
			Statement statement = null;
			try {
				statement = connection.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
				ResultSet inboxResultSet = statement.executeQuery(sqlProperties.getProperty("VALUE_FIRST_SMS_IN_MSG_SELECT"));
				while(inboxResultSet.next())
				{
					String message = inboxResultSet.getString(valueFirstProperties.getProperty("SMS_IN_MSG_TEXT"));
					String fromMobileNo = inboxResultSet.getString(valueFirstProperties.getProperty("SMS_IN_MSG_RECEIVED_FROM"));
					String receivedOn = inboxResultSet.getTimestamp(valueFirstProperties.getProperty("SMS_IN_MSG_RECEIVED_ON")).toString();
					String url = valueFirstProperties.getProperty("SMS_URL");
					HashMap<String, String> valueFirstSmsProperties = getValueFirstSmsMap(fromMobileNo,message,receivedOn);
					// The row is marked only after the GET call returns: updateString sets the
					// SMS_IN_MSG_TO column to SMS_IN_MSG_TO_VALUE, and updateRow writes that
					// change through the result set.
					HttpConnector.executeGetMethod(url, valueFirstSmsProperties);
					String messageTo = valueFirstProperties.getProperty("SMS_IN_MSG_TO");
					String messageToValue = valueFirstProperties.getProperty("SMS_IN_MSG_TO_VALUE");
					inboxResultSet.updateString(messageTo, messageToValue);
					inboxResultSet.updateRow();
				}
				// One commit covers the marks of every row read in this poll. It is skipped when
				// an SQLException is thrown, and the finally block closes the statement and the
				// connection either way.
				connection.commit();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				PersistenceUtil.close(statement, connection);
			}
		}
		
		
	}

	private HashMap<String, String> getValueFirstOGSmsMap(String data,
			String action) {
		HashMap<String, String> smsMap = new HashMap<String, String>();
		smsMap.put("data", data);
		smsMap.put("action", action);
		return smsMap;
	}

	/**
	 * Entries whose number getValidMobileNo rejects are skipped, and ids count only the kept
	 * entries: for numbers valid, invalid, valid, the sms tags get ids 1 and 2. The result fills
	 * MESSAGE_TAG with "?", "?", the user name, the password and the joined sms tags.
	 */
	private String getXmlDataString(List<OutgoingSms> smsList,
			Properties valueFirstProperties) {
		String messageTagTemplate = valueFirstProperties.getProperty("MESSAGE_TAG");
		String addressTagTemplate = valueFirstProperties.getProperty("ADDRESS_TAG");
		String userName = valueFirstProperties.getProperty("USER_NAME");
		String password = valueFirstProperties.getProperty("PASSWORD");
		StringBuffer smsTags = new StringBuffer();
		Properties systemProperties = PropertyLoader.getProperties("system");
		int count = 0;
		for (int i = 0; i < smsList.size(); i++) {
			OutgoingSms sms = smsList.get(i);
			String mobileNo = sms.getMobileNo();
			mobileNo = MobileNoUtil.getValidMobileNo(mobileNo);
			String sender = sms.getSender();
			if(mobileNo!=null)
			{
				// For a CDMA number, a sender that is null or not all digits is replaced by the
				// entry's CDMA sender if that is all digits, and otherwise by
				// DEFAULT_NUMERIC_SENDER. For any other number, only a null sender is replaced, by
				// SMS_SENDER_NAME.
				if((MobileNoUtil.isNumber(sender)==false) && CdmaMobileNumbersUtil.isCDMANumber(mobileNo))
				{
					String cdmaSender = sms.getCdmaSender();
					if(cdmaSender!=null && MobileNoUtil.isNumber(cdmaSender))
					{
						sender=cdmaSender;
					}
					else
					{
						sender = systemProperties.getProperty("DEFAULT_NUMERIC_SENDER");
					}
				}
				else if(sender==null)
				{
					sender = valueFirstProperties.getProperty("SMS_SENDER_NAME");
				}
				String encodedMessage = encodeMessage(sms.getMessage());
				// Each address tag carries one recipient: the sender, the 12-digit number and the
				// fixed value 1.
				Object[] addressTagParams = { sender, mobileNo, new Integer(1) };
				String addressTag = StringUtil.populateParameterMessage(addressTagTemplate,
						addressTagParams);
				String smsTag = getSmsTag(encodedMessage, new Integer(++count),
						addressTag, valueFirstProperties);
				smsTags.append(smsTag);
			}
		}
		
		Object[] msgTagParams = { "?", "?", userName, password, smsTags };
		String messageTag = StringUtil.populateParameterMessage(messageTagTemplate,
				msgTagParams);
		// The logged request carries a masked password
		Object[] loggedMsgTagParams = { "?", "?", userName, "****", smsTags };
		String loggedMessageTag = StringUtil.populateParameterMessage(messageTagTemplate,
				loggedMsgTagParams);
		// This count is the list size, so it includes entries skipped for invalid numbers.
		Logger.debugMessage("Total Mobile Numbers: " + smsList.size());
		Logger.debugMessage("Sms xml request: " + loggedMessageTag);
		return messageTag;
	}

	private String getSmsTag(String encodedMessage, Integer id,
			String addressTags, Properties valueFirstProperties) {
		String smsTagTemplate = valueFirstProperties.getProperty("SMS_TAG");
		Object[] smsTagParams = {encodedMessage,id,addressTags};
		String smsTag = StringUtil.populateParameterMessage(smsTagTemplate,smsTagParams);
		return smsTag;
	}
	
	/**
	 * Escapes characters as decimal XML references, so "Hi, you!" becomes "Hi&#44;&#32;you&#33;".
	 */
	private String encodeMessage(String message) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < message.length(); i++) {
			char c = message.charAt(i);
			// Space and printable punctuation (except '/') become numeric character references;
			// digits, letters and all other characters pass through unchanged.
			if (c >= 32 &&  c <= 46 ||
				c >= 58 &&  c <= 64 ||
				c >= 91 &&  c <= 96 ||
				c >= 123 && c <= 126) 
				out.append("&#" + (int)c + ";");
			else
				out.append(c);
		}
		String encodedMessage = out.toString();
		// These replacements run after the loop because newline and tab are below 32 and pass
		// through it unchanged. If they ran first, the '&', '#' and ';' of these references would
		// be escaped again.
		encodedMessage = encodedMessage.replaceAll("\n", "&#013;");
		encodedMessage = encodedMessage.replaceAll("\t", "&#009;");
		return encodedMessage;
	}

	private Connection getValueFirstConnection() {
		Properties valueFirstProperties = PropertyLoader.getProperties("valuefirst");
		String driverClassName = valueFirstProperties.getProperty("SMS_DB_DRIVER_CLASS_NAME");
		String connectionUrl = valueFirstProperties.getProperty("SMS_DB_CONNECTION_URL");
		String userName = valueFirstProperties.getProperty("SMS_DB_USER_NAME");
		String password = valueFirstProperties.getProperty("SMS_DB_PASSWORD");
		Connection connection = PersistenceUtil.getConnection(driverClassName, connectionUrl, userName, password);
		return connection;
	}
	
	/**
	 * Builds the GET parameters for one incoming message. Parameter names come from properties,
	 * and the operator and short code are set to Constants.EMPTY_STRING.
	 */
	private HashMap<String, String> getValueFirstSmsMap(String fromMobileNo,
			String message, String receivedOn) {
		Properties valueFirstProperties = PropertyLoader.getProperties("valuefirst");
		String operatorKey = valueFirstProperties.getProperty("OPERATOR_KEY");
		String msisdnKey = valueFirstProperties.getProperty("MSISDN_KEY");
		String messageKey = valueFirstProperties.getProperty("MESSAGE_KEY");
		String shortCodeKey = valueFirstProperties.getProperty("SHORT_CODE_KEY");
		String dateTimeKey = valueFirstProperties.getProperty("DATE_TIME_KEY");
		HashMap<String, String> smsProperties = new HashMap<String, String>();
		smsProperties.put(operatorKey, Constants.EMPTY_STRING);
		smsProperties.put(msisdnKey, fromMobileNo);
		smsProperties.put(messageKey, message);
		smsProperties.put(shortCodeKey, Constants.EMPTY_STRING);
		smsProperties.put(dateTimeKey, receivedOn);
		return smsProperties;
	}
}
