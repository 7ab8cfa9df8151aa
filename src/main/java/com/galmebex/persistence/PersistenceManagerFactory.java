/*
 * Hands out one JdbcPersistenceManager, created on the first call and reused afterward, typed as
 * PersistenceManager.
 */
package com.galmebex.persistence;

public class PersistenceManagerFactory {
	
	private static JdbcPersistenceManager jdbcPersistenceManager;

	
	public static PersistenceManager getJDBCManager() {

		if (jdbcPersistenceManager == null) {
			jdbcPersistenceManager = new JdbcPersistenceManager();
		}
		return jdbcPersistenceManager;
	}

}
