package com.galmebex.log;

import com.galmebex.message.MessageUtil;

/**
 * This class wrapping the log4j logger implementation
 *
 */
public class ResourceBundleMessageLogger extends SimpleMessageLogger {
	/**
	 * Log the a message as DEBUG
	 * 
	 * @param messageId
	 */
	public static void debug(String messageId) {
		// The argument is a message id, not the text. It is resolved through MessageUtil before
		// being passed to log4j.
		String message = MessageUtil.getMessage(messageId);
		debugMessage(message);
	}

	/**
	 * Log the a message as INFO
	 * 
	 * @param messageId
	 */
	public static void info(String messageId) {
		String message = MessageUtil.getMessage(messageId);
		infoMessage(message);
	}

	/**
	 * Log the a message as WARN
	 * 
	 * @param messageId
	 */
	public static void warn(String messageId) {
		String message = MessageUtil.getMessage(messageId);
		warnMessage(message);
	}

	/**
	 * Log the a message as ERROR
	 * 
	 * @param messageId
	 */
	public static void error(String messageId) {
		// Servlet code passes exceptions rather than ids. Those calls go to error(Throwable) in
		// SimpleMessageLogger, not to this method.
		String message = MessageUtil.getMessage(messageId);
		errorMessage(message);
	}

	/**
	 * Log the a message as FATAL
	 * 
	 * @param messageId
	 */
	public static void fatal(String messageId) {
		String message = MessageUtil.getMessage(messageId);
		fatalMessage(message);
	}

	/**
	 * Log the a message as DEBUG
	 * 
	 * @param messageId
	 * @param args
	 *            Dynamic argument which filed in the message string
	 */
	public static void debug(String messageId, Object[] args) {
		// The args fill the placeholders of the resolved message, in the order given.
		String message = MessageUtil.getMessage(messageId, args);
		debugMessage(message);
	}

	/**
	 * Log the a message as INFO
	 * 
	 * @param messageId
	 * @param args
	 *            Dynamic argument which filed in the message string
	 */
	public static void info(String messageId, Object[] args) {
		String message = MessageUtil.getMessage(messageId, args);
		infoMessage(message);
	}

	/**
	 * Log the a message as WARN
	 * 
	 * @param messageId
	 * @param args
	 *            Dynamic argument which filed in the message string
	 */
	public static void warn(String messageId, Object[] args) {
		String message = MessageUtil.getMessage(messageId, args);
		warnMessage(message);
	}

	/**
	 * Log the a message as ERROR
	 * 
	 * @param messageId
	 * @param args
	 *            Dynamic argument which filed in the message string
	 */
	public static void error(String messageId, Object[] args) {
		String message = MessageUtil.getMessage(messageId, args);
		errorMessage(message);
	}

	/**
	 * Log the a message as FATAL
	 * 
	 * @param messageId
	 * @param args
	 *            Dynamic argument which filed in the message string
	 */
	public static void fatal(String messageId, Object[] args) {
		String message = MessageUtil.getMessage(messageId, args);
		fatalMessage(message);
	}
	
	/**
	 * Log the a message as DEBUG
	 * 
	 * @param messageId
	 * @param e :Exception object that would be logged
	 */
	public static void debug(String messageId, Throwable e) {
		// These overloads resolve the id without arguments and hand the exception to log4j. That
		// way its stack trace is written after the message.
		String message = MessageUtil.getMessage(messageId);
		debugMessage(message, e);
	}

	/**
	 * Log the a message as INFO
	 * 
	 * @param messageId
	 * @param e :Exception object that would be logged
	 */
	public static void info(String messageId, Throwable e) {
		String message = MessageUtil.getMessage(messageId);
		infoMessage(message, e);
	}

	/**
	 * Log the a message as WARN
	 * 
	 * @param messageId
	 * @param e :Exception object that would be logged
	 */
	public static void warn(String messageId, Throwable e) {
		String message = MessageUtil.getMessage(messageId);
		warnMessage(message, e);
	}

	/**
	 * Log the a message as ERROR
	 * 
	 * @param messageId
	 * @param e :Exception object that would be logged
	 */
	public static void error(String messageId, Throwable e) {
		// Used for failures such as creating the JNDI context, where both an id and the cause
		// exist.
		String message = MessageUtil.getMessage(messageId);		
		errorMessage(message, e);
	}

	/**
	 * Log the a message as FATAL
	 * 
	 * @param messageId	 
	 * @param e :Exception object that would be logged
	 */
	public static void fatal(String messageId, Throwable e) {
		String message = MessageUtil.getMessage(messageId);
		fatalMessage(message, e);
	}
}
