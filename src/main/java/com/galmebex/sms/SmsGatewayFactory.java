package com.galmebex.sms;

import com.galmebex.Constants;
import com.galmebex.property.PropertyLoader;
import com.galmebex.reflection.ObjectFactory;

import java.util.Calendar;
import java.util.Properties;

/**
 * This is a Factory Class to get specific getways. Used by GalmeBex Library for Sending and Receiving SMSs.
 * SmsEngine uses this Factory Class to send SMSs and Start Receiving SMSs.
 * 
 * 
 */
public class SmsGatewayFactory implements SmsEngineConstants, Constants {
	private static OutgoingSmsGateway outgoingSmsGateway;
	private static IncomingSmsGateway incomingSmsGateway;

	/**
	 * Builds a new gateway object on every call. The daily rotation picks which class.
	 */
	public static OutgoingSmsGateway getOutGoingSmsGateway() {
		String smsGatewayClassName = getSmsGatewayClassName();
		outgoingSmsGateway = (OutgoingSmsGateway) ObjectFactory.getObject(smsGatewayClassName);
		return outgoingSmsGateway;
	}

	//balancing over various sms Getways on daily basis.
	private static String getSmsGatewayClassName() {
		// The property is a comma-separated class list. Day of year modulo its length picks one,
		// so three classes on day 45 give index 0. Names are not trimmed, so there must be no
		// spaces after the commas.
		Properties systemProperties = PropertyLoader.getProperties("system");
		String serviceProviderClassName = systemProperties.getProperty(OUTGOING_SMS_GATEWAY_CLASS_NAME);

		int dayOfYear = getDayOfYear();
		String[] smsGatewayClassNames = serviceProviderClassName.split(",");
		int noOfServiceProviders = smsGatewayClassNames.length;

		int smsGateWayIndex = dayOfYear % noOfServiceProviders;
		String smsGatewayClassName = smsGatewayClassNames[smsGateWayIndex];

		return smsGatewayClassName;
	}

	private static int getDayOfYear() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Created once and cached. Because of the cast, the class must implement SmsGateway, not only
	 * IncomingSmsGateway.
	 */
	public static IncomingSmsGateway getIncomingSmsGateway() {
		Properties systemProperties = PropertyLoader.getProperties("system");
		if (incomingSmsGateway == null) {
			String smsGatewayClassName = systemProperties.getProperty(INCOMING_SMS_GATEWAY_CLASS_NAME);
			incomingSmsGateway = (SmsGateway) ObjectFactory.getObject(smsGatewayClassName);
		}
		return incomingSmsGateway;
	}

}
