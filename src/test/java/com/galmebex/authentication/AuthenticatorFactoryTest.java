/*
 * Checks that AuthenticatorFactory gives null when the configured class is not an Authenticator,
 * by pointing AUTHENTICATOR_CLASS_NAME at java.lang.String.
 */
package com.galmebex.authentication;

import static org.junit.Assert.assertNull;

import com.galmebex.TestSettings;

import java.lang.reflect.Field;

import org.junit.Test;

public class AuthenticatorFactoryTest {

	@Test
	public void classThatIsNotAnAuthenticatorGivesNull() throws Exception {
		// another test may have left the example's authenticator cached
		Field cached = AuthenticatorFactory.class.getDeclaredField("authenticator");
		cached.setAccessible(true);
		// Clearing the static field makes the factory read the setting again instead of returning
		// the cached object.
		cached.set(null, null);
		String old = TestSettings.set("application", "AUTHENTICATOR_CLASS_NAME", "java.lang.String");
		try {
			assertNull(AuthenticatorFactory.getAuthendicator());
		} finally {
			// Put back in finally, so later tests see the configured authenticator even when the
			// assertion fails.
			TestSettings.set("application", "AUTHENTICATOR_CLASS_NAME", old);
		}
	}
}
