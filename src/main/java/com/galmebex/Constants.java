/*
 * Shared string constants used across the program: base names of properties files, keys looked up
 * in those files, and small literal tokens such as quotes, separators and a whitespace regular
 * expression.
 */
package com.galmebex;

public interface Constants {
	
	//file
	public String SYSTEM_PROPERTIES_FILE_NAME     = "system";     //system properties file name used for JNDI lookups
	/**
	 * Base name AuthenticatorFactory passes to PropertyLoader to read AUTHENTICATOR_CLASS_NAME.
	 */
	public String APPLICATION_PROPERTIES_FILE_NAME = "application"; //application properties file name
	/**
	 * Base name EmailEngine passes to PropertyLoader to get the SMTP settings named in
	 * EmailConstants.
	 */
	public String MAIL_PROPERTIES_FILE_NAME       = "mail";
	public String MESSAGE_PROPERTIES_FILE_NAME    = "message";    //message properties file name containing properties display to the console or client
	public String JNDI_PROPERTIES_FILE_NAME       =	 "jndi";
	public String SQL_PROPERTIES_FILE_NAME        = "sql";
	
	//jndi lookups
	public String DATA_SOURCE_JNDI_NAME           = "DATA_SOURCE_JNDI_NAME";

	public String PARAMETER_SYMBOL                = "?";
	public String EVENT_HANDLER_PROPERTIES	      ="event_handler";
	public String KEYWORD_HANDLER_PROPERTIES_FILE_NAME="keyword_handler";

	public String ISO_8859_1 = "ISO-8859-1";
	/**
	 * Built with new String(), so it is a separate object from the empty literal; compare it with
	 * equals, as EmailEngine does, not with ==.
	 */
	public String EMPTY_STRING = new String();
	public String DOUBLE_QUOTES = "\"";
	public String PROPERTIES_EXTENSTION =  "properties";
	public String FILE_EXTENSTION_SEPARATOR = ".";
	public String MULTIPART_PARAMETER_MAP = "MULTIPART_PARAMETER_MAP";
	public String MULTIPART_FILE_PARAMETER_MAP = "MULTIPART_FILE_PARAMETER_MAP";
	public String FORM_BEAN_CLASS_NAME = "form_bean_class_name";
	public String FORM_BEAN = "FORM_BEAN";
	
	public String ROOT_FOLDER = "/";
	
	public String ZERO           = "0";
	public String SPACE          = " ";
	/**
	 * Java regular expression for a run of one or more whitespace characters, e.g. splitting "a
	 * b" on it gives [a, b].
	 */
	public String REGULAR_EXP_ALL_SPACE = "\\s+";
	
	//JMS
	public String JMS_QUEUE_FACTORY_JNDI   = "JMS_QUEUE_FACTORY_JNDI";
	/**
	 * Key in the system properties that EmailProducer reads for the JNDI name of the queue it
	 * sends email XML to.
	 */
	public String EMAIL_MDB_JNDI           = "EMAIL_MDB_JNDI";
	public String JAXB_OBJECT_CLASS_NAME   = "JAXBObject";
	public String COMMA                    = ",";
	
	//proxy keys
	public String USING_PROXY              = "USING_PROXY";
	public String PROXY_HOST               = "PROXY_HOST";
	public String PROXY_PORT               = "PROXY_PORT";
	public String USING_PROXY_TRUE         = "TRUE";
	public String USING_PROXY_FALSE        = "FALSE";
	
}
