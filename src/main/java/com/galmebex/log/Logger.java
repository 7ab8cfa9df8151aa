/*
 * Inherits all logging methods unchanged from ResourceBundleMessageLogger and adds none.
 */
package com.galmebex.log;

public class Logger extends ResourceBundleMessageLogger {
	
}
