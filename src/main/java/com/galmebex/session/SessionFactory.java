/*
 * Keeps one application Session per servlet HttpSession in a static synchronized map shared by all
 * callers. createSession must run first, because lookups return null until it authenticates the
 * request and stores the pair. Removing the map entry ends the pairing, and the request-based path
 * also invalidates the container session.
 */
package com.galmebex.session;

import com.galmebex.authentication.Authenticator;
import com.galmebex.authentication.AuthenticatorFactory;
import com.galmebex.exception.AuthenticationException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SessionFactory {

	private static Map<HttpSession, Session> sessionMap = Collections.synchronizedMap(new HashMap<HttpSession, Session>());

	/**
	 * request.getSession() creates an HttpSession when none exists, so on a first visit this
	 * returns null instead of failing.
	 */
	public static Session getSession(HttpServletRequest request) {
		HttpSession httpSession = request.getSession();
		return getSession(httpSession);
	}

	public static Session getSession(HttpSession httpSession) {
		Session session = sessionMap.get(httpSession);
		return session;
	}


	public static Session getSession(Integer userId) {
		// Iterating a synchronizedMap view requires holding the map's lock. The method returns the
		// first session whose user id equals userId, which must not be null.
		synchronized (sessionMap) {
			Set<HttpSession> keySet = sessionMap.keySet();
			Iterator<HttpSession> iterator = keySet.iterator();
			Session session = null;
			while (iterator.hasNext()) {
				HttpSession httpSession = iterator.next();
				session = getSession(httpSession);
				User user = session.getUser();

				if (userId.equals(user.getId())) {
					return session;
				}
			}
			return null;
		}
	}

	public static Session createSession(HttpServletRequest request) throws AuthenticationException {
		HttpSession httpSession = request.getSession();

		Authenticator authenticator = AuthenticatorFactory.getAuthendicator();
		User user = authenticator.authenticate(request);
		Session session = new SessionImpl(httpSession, user);
		// Replaces any earlier Session for the same HttpSession; if authenticate throws, nothing
		// is stored.
		sessionMap.put(httpSession, session);
		return session;
	}

	public static boolean isValid(Session session, HttpServletRequest request) {
		if (session == null || session.getUser() == null) {
			return false;
		}
		HttpSession httpSession = session.getHttpSession();
		HttpSession requestHttpSession = request.getSession();
		// The comparison is by identity, so a Session from another HttpSession, or from one just
		// created, gives false.
		if (httpSession == requestHttpSession) {
			return true;
		}
		return false;
	}

	public static boolean invalidateSession(HttpServletRequest request) {
		HttpSession httpSession = request.getSession();
		sessionMap.remove(httpSession);
		httpSession.invalidate();
		return true;
	}

	/**
	 * Only drops the map entry and leaves the container session alive.
	 */
	public static boolean invalidateSession(HttpSession httpSession) {
		sessionMap.remove(httpSession);
		return true;
	}
}
