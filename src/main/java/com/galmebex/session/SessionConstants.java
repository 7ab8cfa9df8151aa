package com.galmebex.session;

/**
*        Defines constants common to auhenticator related activities.
 */
public interface SessionConstants {
	/**
	 * Key names kept in one place so the code writing and the code reading them agree.
	 */
	static final String USER_NAME = "userName";
	static final String PASSWORD = "password";
	static final String COMPANY_ID="companyID";
}
