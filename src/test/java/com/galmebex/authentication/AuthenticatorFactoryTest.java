package com.galmebex.authentication;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AuthenticatorFactoryTest {

	@Test
	public void classThatIsNotAnAuthenticatorGivesNull() throws Exception {
		// src/test/resources/application.properties names java.lang.String
		assertNull(AuthenticatorFactory.getAuthendicator());
	}
}
