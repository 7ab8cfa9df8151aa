/*
 * Looks up JDBC data sources through JNDI and hands out connections from them. One shared
 * InitialContext is built lazily from the "jndi" properties, and getDataSource caches each data
 * source it finds in a concurrent map keyed by JNDI name, so repeat calls skip the naming lookup.
 * getJdbcDataSource and getJDBCConnection take the default name from the "application" properties
 * key DATA_SOURCE_JNDI_NAME, while getConnection takes the name from the caller.
 */
package com.galmebex.jndi;

import com.galmebex.log.Logger;
import com.galmebex.property.PropertyLoader;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class get the data source from the context
 * 
 */
public class ServiceLocator {
	private static InitialContext initialContext;
	
	private static Map<String, DataSource> dataSourceMap = new ConcurrentHashMap<String, DataSource>();
	
	
	/**
	 * Synchronized so that concurrent first calls build only one context; if construction throws,
	 * the error is logged, null is returned and the next call tries again.
	 */
	public static synchronized InitialContext getInitialContext() {
		Properties jndiProperties = PropertyLoader
			.getProperties("jndi");
			
		if (initialContext == null)
			try {
				initialContext = new InitialContext(jndiProperties);
			} catch (NamingException e) {
				Logger.error("NOT_ABLE_TO_CREATE_INITAL_CONTEXT", e);
			}

		return initialContext;
	}

	public static Connection getJDBCConnection() throws SQLException {
		DataSource dataSource = getJdbcDataSource();		
		Connection connection = dataSource.getConnection();
		
		return connection;
	}
	
	/**
	 * Get the connection for the given jndi name
	 * @param jndiName
	 * @throws SQLException
	 */
	public static Connection getConnection(String jndiName) throws SQLException {
		DataSource dataSource = getDataSource(jndiName);
		Connection connection = dataSource.getConnection();
		
		return connection;
	}	

	/**
	 * Get the jdbc data source
	 */
	public static DataSource getJdbcDataSource() {
		Properties applicationProperties = PropertyLoader
			.getProperties("application");
		
		String dsJndiName = applicationProperties.getProperty("DATA_SOURCE_JNDI_NAME");
		DataSource dataSource = getDataSource(dsJndiName);
		
		return dataSource;
	}
	
	
	/**
	 * Get the data source for the given jndi name
	 * @param jndiName
	 * @return DataSource instance
	 */
	public static DataSource getDataSource(String jndiName) {
		InitialContext initialContext = ServiceLocator.getInitialContext();
				
		// The cache is checked only after getInitialContext, so every call still takes the class
		// lock. Two threads that miss at once may both look the name up, and the later put
		// replaces the earlier entry.
		if(dataSourceMap.containsKey(jndiName))
			return dataSourceMap.get(jndiName);
		
		DataSource dataSource = null;
		
		try {			
			dataSource = (DataSource) initialContext.lookup(jndiName);
			// Only successful lookups are cached; on NamingException the trace is printed, null is
			// returned, and the same name is looked up again on the next call.
			dataSourceMap.put(jndiName, dataSource);
		} catch (NamingException e) {
			e.printStackTrace();
		}

		return dataSource;
	}
}
