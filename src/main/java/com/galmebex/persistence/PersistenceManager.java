/*
 * Contract for data access by query id or query text with positional parameter lists, covering
 * single and multiple RowObject lookups, lookup by id, counts, updates, deletes and inserts.
 */
package com.galmebex.persistence;

import java.util.List;

public interface PersistenceManager {

	RowObject find(Class<?> objClass, String queryID, List<Object> paramList) throws PersistenceException;
	RowObject findByID(Class<?> objClass, Long id) throws PersistenceException;
	RowObject findByDynamicQuery(Class<?> objClass, String query, List<Object> paramList) throws PersistenceException;
	List<RowObject> findCollection(Class<?> objClass, String queryID, List<Object> paramList) throws PersistenceException;
	List<RowObject> findCollectionByDynamicQuery(Class<?> objClass, String query, List<Object> paramList) throws PersistenceException;
	Long getCount(String queryID, List<Object> paramList) throws PersistenceException;

	/**
	 * update and delete return an int; create returns a Long; createMany takes a list of parameter
	 * lists and returns a list of Longs.
	 */
	int update(String queryID, List<Object> paramList) throws PersistenceException;
	int delete(String queryID, List<Object> paramList) throws PersistenceException;
	Long create(String queryID, List<Object> paramList) throws PersistenceException;
	List<Long> createMany(String queryID, List<List<Object>> paramLists) throws PersistenceException;

}
