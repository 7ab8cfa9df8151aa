/*
 * Logs a user in by looking up a USERS row that matches the request's login parameters. A match is
 * returned as the User, stamped with the time of this login; no match fails with INVALID_LOGIN.
 */
package com.galmebex.example;

import com.galmebex.authentication.Authenticator;
import com.galmebex.exception.AuthenticationException;
import com.galmebex.persistence.PersistenceManagerFactory;
import com.galmebex.session.SessionConstants;
import com.galmebex.session.User;
import com.galmebex.util.PersistenceUtil;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

/**
 * Checks the request's userName and password against the USERS table.
 */
public class ExampleAuthenticator implements Authenticator {

	public User authenticate(HttpServletRequest request) throws AuthenticationException {
		// The values go to the query by position, user name first and then password.
		Object[] loginParameters = { request.getParameter(SessionConstants.USER_NAME),
				request.getParameter(SessionConstants.PASSWORD) };
		UserDO user = (UserDO) PersistenceManagerFactory.getJDBCManager().find(UserDO.class,
				"FIND_USER_BY_LOGIN", PersistenceUtil.getQueryParameterList(loginParameters));
		if (user == null) {
			throw new AuthenticationException("INVALID_LOGIN");
		}
		// The time is set only on the returned object; this method writes nothing back to USERS.
		user.setTimestampOfLogin(new Timestamp(System.currentTimeMillis()));
		return user;
	}

}
