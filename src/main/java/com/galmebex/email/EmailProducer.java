/*
 * Queues an Email for later sending by marshalling it to XML and putting it on a JMS queue. The
 * queue connection factory and the queue are found by JNDI names held in the system properties,
 * through the InitialContext from ServiceLocator. A non-transacted, auto-acknowledge session sends
 * one text message. Naming and JMS failures are rethrown as MessagingException, so callers of
 * EmailEngine.postMailAsyn see a single exception type.
 */
package com.galmebex.email;

import com.galmebex.Constants;
import com.galmebex.jaxb.Email;
import com.galmebex.jndi.ServiceLocator;
import com.galmebex.property.PropertyLoader;
import com.galmebex.util.JaxbUtil;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.mail.MessagingException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EmailProducer{
	
	/**
	 * A failure to queue the email is thrown; the connection is closed in every case.
	 */
	public static void postMail(Email email) throws MessagingException {
		Properties systemProperties = PropertyLoader.getProperties(Constants.SYSTEM_PROPERTIES_FILE_NAME);
	    String queueFactoryJndiName = systemProperties.getProperty(Constants.JMS_QUEUE_FACTORY_JNDI);
	    String emailQueueJndiName   = systemProperties.getProperty(Constants.EMAIL_MDB_JNDI);
	    						QueueConnectionFactory queueConnectionFactory;
	    						Queue queue;
	    						QueueConnection queueConnection = null;

	    						try {
	    							InitialContext initialContext = ServiceLocator.getInitialContext();
	    							queueConnectionFactory = (QueueConnectionFactory) initialContext
	    									.lookup(queueFactoryJndiName);
	    							queueConnection = queueConnectionFactory
	    									.createQueueConnection();
	    							// false means not transacted, so the send takes effect at once
	    							// rather than on a commit.
	    							QueueSession queueSession = queueConnection.createQueueSession(false,
	    									QueueSession.AUTO_ACKNOWLEDGE);
	    							queue = (Queue) initialContext.lookup(emailQueueJndiName);
	    							QueueSender queueSender = queueSession.createSender(queue);
	    			
	    							String emailXML = JaxbUtil.getXMLString(email);
	    						    TextMessage message = queueSession.createTextMessage(emailXML);
	    							queueSender.send(message);
	    							queueSession.close();
	    						} catch (NamingException e) {
	    							throw new MessagingException(e.getMessage(), e);
	    						} catch (JMSException e) {
	    							throw new MessagingException(e.getMessage(), e);
	    						} finally {
	    							// queueConnection stays null if the factory lookup or
	    							// connection creation failed, so then there is nothing to
	    							// close; closing the connection also closes its session and
	    							// sender.
	    							if (queueConnection != null) {
	    								try {
	    									queueConnection.close();
	    								} catch (JMSException e) {
	    									// A failure to close is only printed, so it never
	    									// replaces an exception that is already being thrown.
	    									e.printStackTrace();
	    								}
	    							}
	    						}
	}

}
