/*
 * Ties an HttpSession to the User that logged in and keeps a map of extra values for that session.
 * Both references are fixed at construction; only the map changes.
 */
package com.galmebex.session;

import java.util.HashMap;

import javax.servlet.http.HttpSession;

/**
 * The Session that SessionFactory keeps for an HttpSession and its authenticated User.
 */
public class SessionImpl implements Session {

	private HttpSession httpSession;
	private User user;
	/**
	 * put replaces the value of an equal key, and get gives null for a key never put.
	 */
	private HashMap<Object, Object> values = new HashMap<Object, Object>();

	public SessionImpl(HttpSession httpSession, User user) {
		this.httpSession = httpSession;
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	public HttpSession getHttpSession() {
		return httpSession;
	}

	public void put(Object key, Object value) {
		values.put(key, value);
	}

	public Object get(Object key) {
		return values.get(key);
	}

}
