package com.galmebex.log;

public class SimpleMessageLogger {
	/**
	 * Every level goes to the log4j root logger. Its configured level and appenders decide what is
	 * written for the whole application.
	 */
	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger
		.getRootLogger();

	/**
	 * Log the a message as DEBUG
	 * 
	 * @param message
	 */
	public static void debugMessage(Object message) {
		// The message is an Object, and log4j renders it through its object renderer, normally
		// toString.
		logger.debug(message);
	}

	/**
	 * Log the a message as INFO
	 * 
	 * @param message
	 */
	public static void infoMessage(Object message) {
		logger.info(message);
	}

	/**
	 * Log the a message as WARN
	 * 
	 * @param message
	 */
	public static void warnMessage(Object message) {
		logger.warn(message);
	}

	/**
	 * Log the a message as ERROR
	 * 
	 * @param message
	 */
	public static void errorMessage(Object message) {
		logger.error(message);
	}

	/**
	 * Log the a message as FATAL
	 * 
	 * @param message
	 */
	public static void fatalMessage(Object message) {
		logger.fatal(message);
	}

	/**
	 * Log the a message as DEBUG
	 * 
	 * @param message
	 * @param e
	 *            : Exception
	 */
	public static void debugMessage(Object message, Throwable e) {
		// The separate Throwable parameter is what makes log4j print the stack trace below the
		// message.
		logger.debug(message, e);
	}

	/**
	 * Log the a message as INFO
	 * 
	 * @param message
	 * @param e
	 *            : Exception
	 */
	public static void infoMessage(Object message, Throwable e) {
		logger.info(message, e);
	}

	/**
	 * Log the a message as WARN
	 * 
	 * @param message
	 * @param e
	 *            : Exception
	 */
	public static void warnMessage(Object message, Throwable e) {
		logger.warn(message, e);
	}

	/**
	 * Log the a message as ERROR
	 * 
	 * @param message
	 * @param e
	 *            : Exception
	 */
	public static void errorMessage(Object message, Throwable e) {
		logger.error(message, e);
	}

	/**
	 * Log the a message as FATAL
	 * 
	 * @param message
	 * @param e
	 *            : Exception
	 */
	public static void fatalMessage(Object message, Throwable e) {
		logger.fatal(message, e);
	}

	/**
	 * Log the a message as DEBUG
	 * 
	 * @param e
	 *            : Exception
	 */
	public static void debug(Throwable e) {
		// Here the exception itself is the message object, so only its string form is written,
		// without a stack trace. To get the trace, pass the exception as the second argument.
		logger.debug(e);
	}

	/**
	 * Log the a message as INFO
	 * 
	 * @param e
	 *            :Exception
	 */
	public static void info(Throwable e) {
		logger.info(e);
	}

	/**
	 * Log the a message as WARN
	 * 
	 * @param e
	 *            : Exception
	 */
	public static void warn(Throwable e) {
		logger.warn(e);
	}

	/**
	 * Log the a message as ERROR
	 * 
	 * @param e
	 *            : Exception
	 */
	public static void error(Throwable e) {
		logger.error(e);
	}

	/**
	 * Log the a message as FATAL
	 * 
	 * @param e
	 *            : Exception
	 */
	public static void fatal(Throwable e) {
		logger.fatal(e);
	}
}
