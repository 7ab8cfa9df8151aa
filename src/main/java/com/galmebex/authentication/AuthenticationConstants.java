package com.galmebex.authentication;

/**
 * List of constants for authentication mechanism 
 * to add new constraint add member to interface in CAPS lock
 * 
 */
public interface AuthenticationConstants {
	
	/**
	 * Key in the application properties whose value is the Authenticator implementation class
	 * name.
	 */
	public String AUTHENTICATOR_CLASS_NAME = "AUTHENTICATOR_CLASS_NAME";
}
