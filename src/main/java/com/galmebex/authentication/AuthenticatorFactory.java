/*
 * Lazily builds one shared Authenticator: on the first call it reads AUTHENTICATOR_CLASS_NAME from
 * the application properties, instantiates that class through ObjectFactory and caches it in a
 * static field.
 */
package com.galmebex.authentication;

import com.galmebex.Constants;
import com.galmebex.log.Logger;
import com.galmebex.property.PropertyLoader;
import com.galmebex.reflection.ObjectFactory;

import java.util.Properties;

/**
 * 
 * Creates the authenticator instance using info in config properties file
 * 
 */
public class AuthenticatorFactory implements AuthenticationConstants {

	private static Authenticator authenticator = null;
	
	public static Authenticator getAuthendicator() {

		if (authenticator == null) {
			Properties applicationProperties = PropertyLoader.getProperties(Constants.APPLICATION_PROPERTIES_FILE_NAME);
			String authenticatorClassName = applicationProperties.getProperty(AUTHENTICATOR_CLASS_NAME);
			Object object = ObjectFactory.getObject(authenticatorClassName);
			
			// If the object is not an Authenticator, only an error is logged and null is returned;
			// the field stays null, so the next call tries again.
			if (object instanceof Authenticator) {
				authenticator = (Authenticator) object;
			} else {
				Logger.error("INVALID_AUTHENTICATOR_CLASS_NAME");
			}
		}
		return authenticator;
	}

}
