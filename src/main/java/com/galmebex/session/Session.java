/*
 * Binds one servlet HttpSession to the authenticated User and holds extra keyed values.
 */
package com.galmebex.session;

import javax.servlet.http.HttpSession;

public interface Session {

	public User getUser();

	public HttpSession getHttpSession();

	public void put(Object key, Object value);

	public Object get(Object key);

}
