/*
 * Serves both as a USERS row and as the session's User. The persistence manager fills the row
 * through the setters and identifies it by getTableName and getId. Handlers read names and times
 * through the User interface.
 */
package com.galmebex.example;

import com.galmebex.persistence.RowObject;
import com.galmebex.session.User;

import java.sql.Timestamp;

/**
 * A row of the USERS table, filled by the persistence manager through its setters.
 */
public class UserDO implements User, RowObject {

	/**
	 * The row key, returned by getId to the persistence manager.
	 */
	private Integer id;
	private Integer roleId;
	private String loginName;
	private String firstName;
	private String lastName;
	/**
	 * Filled with the row, unlike timestampOfLogin below.
	 */
	private Timestamp lastLoggedInTimestamp;
	/**
	 * Not a stored column value here: ExampleAuthenticator sets it to the clock at the moment of a
	 * successful login.
	 */
	private Timestamp timestampOfLogin;

	public String getTableName() {
		return "USERS";
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Timestamp getLastLoggedInTimestamp() {
		return lastLoggedInTimestamp;
	}

	public void setLastLoggedInTimestamp(Timestamp lastLoggedInTimestamp) {
		this.lastLoggedInTimestamp = lastLoggedInTimestamp;
	}

	public Timestamp getTimestampOfLogin() {
		return timestampOfLogin;
	}

	public void setTimestampOfLogin(Timestamp timestampOfLogin) {
		this.timestampOfLogin = timestampOfLogin;
	}

}
