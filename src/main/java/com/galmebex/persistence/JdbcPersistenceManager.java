/*
 * Implements PersistenceManager by obtaining a JDBC connection from ServiceLocator on every call
 * and handing it, with the query id or query text and the parameters, to the matching
 * PersistenceUtil method, whose result is returned as is. No state is kept between calls, so each
 * public method is the same two steps: get a connection, then delegate. A SQLException while
 * obtaining the connection becomes a PersistenceException with the PERSISTENCE_EXCEPTION message
 * id.
 */
package com.galmebex.persistence;

import com.galmebex.jndi.ServiceLocator;
import com.galmebex.message.MessageConstants;
import com.galmebex.util.PersistenceUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class JdbcPersistenceManager implements PersistenceManager {

	public RowObject find(Class<?> objClass, String queryID,
			List<Object> paramList) throws PersistenceException {
		Connection connection = getJDBCConnection();
		return PersistenceUtil.find(connection, objClass, queryID, paramList);
	}
	
	
	public RowObject findByID(Class<?> objClass, Long id)
			throws PersistenceException {
		Connection connection = getJDBCConnection();
		return PersistenceUtil.findByID(connection, objClass, id);
	}
	
	

	/**
	 * The query argument is passed on where find passes a query id.
	 */
	public RowObject findByDynamicQuery(Class<?> objClass, String query,List<Object> paramList) throws PersistenceException {
		Connection connection = getJDBCConnection();	
		return PersistenceUtil.findByDynamicQuery(connection, objClass, query, paramList);
	}
	
	
	public List<RowObject> findCollection(Class<?> objClass, String queryID,
			List<Object> paramList) throws PersistenceException {
		
		Connection connection = getJDBCConnection();
		return PersistenceUtil.findCollection(connection, objClass, queryID, paramList);
	}

	public List<RowObject> findCollectionByDynamicQuery(Class<?> objClass,
			String query, List<Object> paramList) throws PersistenceException {
				
		Connection connection = getJDBCConnection();		
		return PersistenceUtil.findCollectionByDynamicQuery(connection, objClass, query, paramList);
	}
	
	/**
	 * The count comes entirely from PersistenceUtil.getCount for the named query and its
	 * parameters.
	 */
	public Long getCount(String queryID, List<Object> paramList) throws PersistenceException {
		
		Connection connection = getJDBCConnection();
		return PersistenceUtil.getCount(connection, queryID, paramList);
	}

	
	public int delete(String queryID, List<Object> paramList) throws PersistenceException {
		Connection connection = getJDBCConnection();

		return PersistenceUtil.executeDelete(connection, queryID, paramList);
	}

	public int update(String queryID, List<Object> paramList) throws PersistenceException  {
		Connection connection = getJDBCConnection();

		return PersistenceUtil.executeUpdate(connection, queryID, paramList);
	}

	public Long create(String queryID, List<Object> paramList) throws PersistenceException  {
		Connection connection = getJDBCConnection();
		return PersistenceUtil.create(connection, queryID, paramList);
	}
	
	/**
	 * All parameter lists go to PersistenceUtil.createMany in a single call that shares one
	 * connection.
	 */
	public List<Long> createMany(String queryID, List<List<Object>> paramLists) throws PersistenceException {
		Connection connection = getJDBCConnection();
		return PersistenceUtil.createMany(connection, queryID, paramLists);
	}

	/**
	 * Used by every public method, so connection failures surface only as PersistenceException,
	 * the one exception type the interface declares.
	 */
	private Connection getJDBCConnection() throws PersistenceException {
		try {
			Connection connection = ServiceLocator.getJDBCConnection();
			return connection;
		} catch (SQLException e) {
			throw new PersistenceException(MessageConstants.PERSISTENCE_EXCEPTION, e);	
		}
	}

}
