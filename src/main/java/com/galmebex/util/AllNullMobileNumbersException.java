package com.galmebex.util;

/**
 * This exception will be thrown if all mobile numbers are invalid. 
 */
public class AllNullMobileNumbersException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
}
