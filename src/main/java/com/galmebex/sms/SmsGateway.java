package com.galmebex.sms;

/**
 * Defines the Getway interface to send and receive SMS..
 * 
 */

public interface SmsGateway extends IncomingSmsGateway, OutgoingSmsGateway {

}
