/*
 * Read-only user record; SessionFactory finds sessions by comparing getId.
 */
package com.galmebex.session;

import java.sql.Timestamp;

public interface User {

	public Integer getId();
	public Integer getRoleId();
	public String getLoginName();
	public Timestamp getLastLoggedInTimestamp();
	public String getFirstName();
	public String getLastName();
	public Timestamp getTimestampOfLogin();

}
