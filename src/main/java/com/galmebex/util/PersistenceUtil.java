/*
 * Runs SQL over JDBC and maps the results onto objects or onto plain row maps. SQL text is looked
 * up by query id in the "sql" properties, or used as given, and values are bound by position
 * before the statement runs. Each result row becomes a RowObject filled through its setters, or a
 * map from column name to value. The setters' column names come from getJdbcName, and
 * typeCastIfRequired narrows values to Integer or Long. When given a connection, the query, update
 * and create methods close both the statement and the connection in finally, so each call uses up
 * the Connection passed in. Table and column names that go into SQL text are first checked against
 * database metadata.
 */
package com.galmebex.util;

import com.galmebex.log.Logger;
import com.galmebex.persistence.PersistenceException;
import com.galmebex.persistence.RowObject;
import com.galmebex.persistence.dataobject.CountDO;
import com.galmebex.property.PropertyLoader;
import com.galmebex.reflection.ObjectFactory;
import com.galmebex.reflection.ReflectionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PersistenceUtil {
	/**
	 * Returns a row only when the query yields exactly one. Zero rows and two or more rows both
	 * give null, so a null does not tell these cases apart.
	 */
	public static RowObject find(Connection connection, Class<?> objClass,
			String queryID, List<Object> paramList) throws PersistenceException {
		List<RowObject> list = findCollection(connection, objClass, queryID,
				paramList);
		if (list != null && list.size() == 1) {
			return list.get(0);
		}
		return null;
	}

	public static RowObject findByID(Connection connection, Class<?> objClass,
			Long id) throws PersistenceException {
		RowObject rowObject = (RowObject) ObjectFactory.getObject(objClass);

		List<Object> paramList = new ArrayList<Object>();
		paramList.add(id);

		Properties properties = PropertyLoader.getProperties("sql");
		String query = properties.getProperty("FIND_BY_ID_SQL");
		// The template's first "?" becomes the table name taken from an ObjectFactory instance.
		// The second "?" is replaced by a literal "?", so the id stays a bind parameter.
		String[] parameters = new String[] { rowObject.getTableName(), "?" };
		query = StringUtil.populateParameterMessage(query, parameters);

		// A missing id or more than one match returns null, following the single-row rule of
		// findByDynamicQuery.
		rowObject = findByDynamicQuery(connection, objClass, query, paramList);

		return rowObject;
	}

	/**
	 * 
	 * @param connection
	 * @param objClass
	 * @param query
	 * @param paramList
	 * @return
	 * @throws PersistenceException
	 */
	public static RowObject findByDynamicQuery(Connection connection,
			Class<?> objClass, String query, List<Object> paramList)
			throws PersistenceException {

		// Uses the same single-row rule as find, but the query is taken as SQL text and not looked
		// up by id.
		List<RowObject> list = findCollectionByDynamicQuery(connection,
				objClass, query, paramList);

		if (list != null && list.size() == 1) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Each row becomes a new objClass instance. Every public setter gets the column named by
	 * getJdbcName, e.g. setHotelName reads HOTEL_NAME. Any error is thrown as a
	 * PersistenceException.
	 */
	public static List<RowObject> findCollection(Connection connection,
			Class<?> objClass, String queryID, List<Object> paramList)
			throws PersistenceException {
		PreparedStatement statement = null;
		List<RowObject> list = new ArrayList<RowObject>();
			
		try {
			// The id is resolved through getSQL, so a query id with no entry in the sql properties
			// is run as SQL text itself.
			String sql = getSQL(queryID);
			statement = connection.prepareStatement(sql);
			populatePreparedStatement(statement, paramList);
			ResultSet resultSet = statement.executeQuery();
			while (resultSet.next()) {
				// A fresh instance is created for each row, so objClass needs an accessible
				// no-argument constructor for newInstance.
				RowObject rowObject = (RowObject) objClass.newInstance();
				Method[] methods = objClass.getMethods();
				ArrayList<Method> setterList = ReflectionUtil.getSetters(methods);
				Iterator<Method> iterator = setterList.iterator();
				while (iterator.hasNext()) {
					Method method = iterator.next();
					String jdbcName = getJdbcName(method);
					Object value;
					try {
						value = resultSet.getObject(jdbcName);
					} catch (SQLException e) {
						// A setter with no matching column in the result gets null instead of
						// failing the row, so a result set may carry fewer columns than the object
						// has setters. A setter whose parameter is primitive cannot take that
						// null, and the invoke fails.
						value = null;
					}
					value = typeCastIfRequired(method, value);
					method.invoke(rowObject, new Object[] { value });
				}
				list.add(rowObject);
			}
		} catch (SQLException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		} catch (InstantiationException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		} catch (IllegalAccessException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		} catch (IllegalArgumentException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		} catch (InvocationTargetException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		}
		finally {
			// The connection passed in is closed here too, on success and on failure alike.
			close(statement, connection);
		}

		return list;
	}

	public static List<RowObject> findCollectionByDynamicQuery(
			Connection connection, Class<?> objClass, String query,
			List<Object> paramList) throws PersistenceException {
		PreparedStatement statement = null;
		List<RowObject> list = new ArrayList<RowObject>();
		try {
			// Row mapping matches findCollection line for line; only the SQL source differs, since
			// the query is used exactly as passed.
			statement = connection.prepareStatement(query);
			populatePreparedStatement(statement, paramList);
			ResultSet resultSet = statement.executeQuery();
			while (resultSet.next()) {
				RowObject rowObject = (RowObject) objClass.newInstance();
				Method[] methods = objClass.getMethods();
				ArrayList<Method> setterList = ReflectionUtil.getSetters(methods);
				Iterator<Method> iterator = setterList.iterator();
				while (iterator.hasNext()) {
					Method method = iterator.next();
					String jdbcName = getJdbcName(method);
					Object value;
					try {
						value = resultSet.getObject(jdbcName);
					} catch (SQLException e) {
						value = null;
					}
					
					value = typeCastIfRequired(method, value);
					method.invoke(rowObject, new Object[] { value });
				}
				list.add(rowObject);
			}
		} catch (SQLException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		} catch (InstantiationException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		} catch (IllegalAccessException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		} catch (IllegalArgumentException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		} catch (InvocationTargetException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);
		}
		finally {
			close(statement, connection);
		}

		return list;
	}
	/**
	 * returns the count read by the given query, 0 if no single row was found.
	 * 
	 * @param connection
	 * @param queryID
	 * @param paramList
	 * @return
	 * @throws PersistenceException
	 */
	public static Long getCount(Connection connection, String queryID,
			List<Object> paramList) throws PersistenceException {
		Long value = new Long(0);

		// The query must return one row whose column matches the name getJdbcName derives from a
		// CountDO setter, because find maps the result like any RowObject.
		CountDO countDO = (CountDO) find(connection, CountDO.class, queryID,
				paramList);

		if (countDO != null)
			value = countDO.getValue();

		return value;
	}

	/**
	 * this is equivalant to execute update.
	 * 
	 * @param connection
	 * @param queryID
	 * @param paramList
	 * @return
	 * @throws PersistenceException
	 */
	public static int executeDelete(Connection connection, String queryID,
			List<Object> paramList) throws PersistenceException {
		// Shares executeUpdate's behaviour of closing the connection and returning -1 on
		// SQLException.
		return executeUpdate(connection, queryID, paramList);
	}

	/**
	 * this is can be used for insert/update/del statements.
	 * 
	 * @param connection
	 * @param queryID
	 * @param paramList
	 * @return int, the number of rows updated, -1 in case of exception
	 * @throws PersistenceException
	 */
	public static int executeUpdate(Connection connection, String queryID,
			List<Object> paramList) throws PersistenceException {
		PreparedStatement statement = null;
		int rowUpdated = 0;

		try {
			String sql = getSQL(queryID);
			statement = connection.prepareStatement(sql);
			populatePreparedStatement(statement, paramList);
			rowUpdated = statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			// An SQLException is printed and reported as -1 instead of being thrown, so callers
			// must test the returned count. A result of 0 still means the statement ran but
			// touched no rows.
			rowUpdated = -1;
		} finally {
			close(statement, connection);
		}
		return rowUpdated;
	}

	/**
	 * this method should only be used for create row
	 * 
	 * @param connection
	 * @param queryID
	 * @param paramList
	 * @return the generated id of the row inserted.
	 * @throws PersistenceException
	 */
	public static Long create(Connection connection, String queryID,
			List<Object> paramList) throws PersistenceException {

		PreparedStatement statement = null;
		try {
			String sql = getSQL(queryID);
			// RETURN_GENERATED_KEYS lets createNewRow read the key the database assigned to the
			// inserted row.
			statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			return createNewRow(statement, paramList);

		} catch (SQLException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);

		} finally {
			close(statement, connection);
		}

	}

	/**
	 * this method should only be used for create row
	 * 
	 * @param connection
	 * @param queryID
	 * @param paramLists
	 * @return the generated ids of the rows inserted.
	 * @throws PersistenceException
	 */
	public static List<Long> createMany(Connection connection, String queryID,
			List<List<Object>> paramLists) throws PersistenceException {

		PreparedStatement statement = null;
		try {
			String sql = getSQL(queryID);
			statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			List<Long> generatedIds = new ArrayList<Long>();
			// One prepared statement is reused for every parameter list, and each list is executed
			// separately. An empty paramLists gives an empty list. An SQLException part way stops
			// the loop and throws, so the ids of rows already inserted are not returned.
			for (int i = 0; i < paramLists.size(); i++) {
				Long generatedId = createNewRow(statement, paramLists.get(i));
				generatedIds.add(generatedId);
			}
			return generatedIds;
		} catch (SQLException e) {
			throw new PersistenceException("PERSISTENCE_EXCEPTION", e);

		} finally {
			close(statement, connection);
		}
	}

	/**
	 * @param queryParams
	 * @return
	 */
	public static List<Object> getQueryParameterList(Object[] queryParams) {
		List<Object> queryParameterList = new ArrayList<Object>();
		// Copies the array in order; a null array throws NullPointerException.
		for (int i = 0; i < queryParams.length; i++) {
			Object queryParameter = queryParams[i];
			queryParameterList.add(queryParameter);
		}
		return queryParameterList;
	}

	/**
	 * @param rsMetaData
	 * @return
	 * @throws SQLException
	 */
	public static List<String> getColumnNames(ResultSetMetaData rsMetaData) throws SQLException {
		List<String> columnNames = new ArrayList<String>();
		// JDBC column indexes run from 1 to getColumnCount inclusive, so index i of the returned
		// list holds column i + 1.
		for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {
			String columnName = rsMetaData.getColumnName(i);
			columnNames.add(columnName);
		}
		return columnNames;
	}

	/**
	 * @param statement
	 * @param paramList
	 * @throws SQLException
	 */
	public static void populatePreparedStatement(PreparedStatement statement, List<Object> paramList)
			throws SQLException {
		for (int i = 0; i < paramList.size(); i++) {
			Object object = paramList.get(i);
			// JDBC parameter indexes start at 1, so list element 0 binds the first "?". The list
			// must hold one value per placeholder, in order, and a null paramList throws
			// NullPointerException.
			statement.setObject((i + 1), object);
		}
	}

	/**
	 * @param queryID
	 * @return the sql for the query id, or the query id itself if none is configured.
	 */
	public static String getSQL(String queryID) {
		Properties properties = PropertyLoader.getProperties("sql");

		// With queryID as the default value, a key absent from the sql properties falls through as
		// SQL text. This is how create with a table name passes its built query into
		// executeUpdate.
		return properties.getProperty(queryID, queryID);
	}

	/**
	 * @param method
	 * @return
	 */
	public static String getJdbcName(Method method) {
		String methodName = method.getName(); // setHotelID
		// substring(3) drops the first three characters, taken as the set prefix; a method name
		// shorter than three characters throws.
		String fieldName = methodName.substring(3); // HotelID
		String jdbcName = getJdbcName(fieldName); // HOTEL_I_D
		return jdbcName;
	}

	/**
	 * @param fieldName
	 * @return
	 */
	public static String getJdbcName(String fieldName) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < fieldName.length(); i++) {
			int charAt = fieldName.charAt(i);

			// An underscore goes before each uppercase letter except the first character, and
			// every character is then uppercased, e.g. "roomCount" gives ROOM_COUNT and
			// "HotelName" gives HOTEL_NAME. StringUtil tests only ASCII A to Z, so digits and
			// other characters are copied without a break.
			if (i!=0 && StringUtil.isUpper(charAt)) {
				builder.append("_");
			}
			builder.append((char) StringUtil.toUpper(charAt));
		}
		return builder.toString();
	}

	/**
	 * this method closes the connection and statement.
	 * 
	 * @param statement
	 * @param connection
	 */
	public static void close(Statement statement, Connection connection) {
		// The statement is closed before its connection. Each close skips null and logs its own
		// SQLException, so a failure on the first does not stop the second.
		close(statement);
		close(connection);
	}

	/**
	 * @param driverName
	 * @param connectionUrl
	 * @param userName
	 * @param password
	 * @return
	 */
	public static Connection getConnection(String driverName, String connectionUrl, String userName, String password) {
		Connection connection = null;
		try {
			// The driver class named by driverName is instantiated via ObjectFactory and
			// registered on every call. An SQLException is printed and null is returned, so
			// callers must check for null. The connection is not closed here and belongs to the
			// caller.
			Driver driver = (Driver) ObjectFactory.getObject(driverName);

			DriverManager.registerDriver(driver);
			connection = DriverManager.getConnection(connectionUrl, userName, password);

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return connection;
	}

	/**
	 * simply generate size number of question marks
	 * 
	 * @param size
	 *            number of question marks to be created.
	 * @return CSV of question marks.
	 */
	public static String getCSVQuestionMarks(int size) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			list.add("?");
		}
		// toCSV strips the brackets from List.toString, so size 3 gives "?, ?, ?", while size 0 or
		// less gives an empty string.
		String result = StringUtil.toCSV(list);
		return result;
	}

	public static List<?> findCollection(Connection connection, String tableName) {
		List<Map<String, Object>> rowList = new ArrayList<Map<String, Object>>();

		Statement statement = null;
		// A null connection yields an empty list and nothing is closed. Any SQLException,
		// including an unknown table, is printed and yields an empty list after the connection is
		// closed.
		if (connection != null) {
			// have to close the connection if the query failed
			try {
				// The table name is written into the SQL text rather than bound, so it is first
				// matched against the table names the database metadata reports.
				if (!isTableName(connection, tableName)) {
					throw new SQLException("Unknown table: " + tableName);
				}
				Object[] paramObjects = new Object[] { tableName };
				String query = getSQL("SELECT_BY_DYNAMIC");
				query = StringUtil.populateParameterMessage(query, paramObjects);

				statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery(query);
				ResultSetMetaData resultMetaData = resultSet.getMetaData();

				// getting column names
				List<String> columnNames = PersistenceUtil.getColumnNames(resultMetaData);

				rowList = toList(resultSet, columnNames);

			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				close(statement, connection);
			}
		}
		return rowList;
	}

	/**
	 * used where there are lots of rows.
	 * @param connection
	 * @param tableName
	 * @param start
	 * @param end
	 * @return
	 */
	public static List<?> findLimitedCollection(Connection connection, String tableName,
			Long start, Long end) {
		
		List<Map<String, Object>> rowList = new ArrayList<Map<String, Object>>();

		Statement statement = null;
		if (connection != null) {
			// have to close the connection if the query failed
			try {
				if (!isTableName(connection, tableName)) {
					throw new SQLException("Unknown table: " + tableName);
				}
				String query = getSQL("SELECT_BY_DYNAMIC_LIMIT");
				Object[] paramObjects = new Object[] { tableName , start, end};
				// The template's "?" marks are filled in order with the table name, start and end.
				// The Long values are written as text, and a null one appears as the word null.
				query = StringUtil.populateParameterMessage(query, paramObjects);

				statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery(query);
				ResultSetMetaData resultMetaData = resultSet.getMetaData();

				// getting column names
				List<String> columnNames = PersistenceUtil.getColumnNames(resultMetaData);

				rowList = toList(resultSet, columnNames);

			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				close(statement, connection);
			}
		}
		return rowList;
	}

	public static int create(Connection connection, String tableName,
			List<String> columnNames, List<Object> paramList) {
		
		try {
			// Both the table and each column name go into SQL text, so they are checked first.
			// isColumnNames accepts a name that any table in the database has, ignoring case. On
			// failure the connection is closed and -1 is returned.
			if (!isTableName(connection, tableName) || !isColumnNames(connection, columnNames)) {
				throw new SQLException("Unknown table or column: " + tableName + " " + columnNames);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			close(null, connection);
			return -1;
		}

		Properties properties = PropertyLoader.getProperties("sql");
		String query = properties.getProperty("CREATE_USING_DYNAMIC_SQL");
		String csvColumnNames = StringUtil.toCSV(columnNames);
		int columnCount = paramList.size();
		// The placeholder count comes from paramList, so paramList must hold as many values as
		// columnNames has names; two values produce "?, ?".
		String valuesParameters = getCSVQuestionMarks(columnCount);
		String[] parameters = new String[] { tableName, csvColumnNames, valuesParameters };
		query = StringUtil.populateParameterMessage(query, parameters);

		// The built SQL is passed as the query id. getSQL returns it unchanged unless it equals a
		// key in the sql properties, and executeUpdate closes the connection.
		return executeUpdate(connection, query, paramList);
	}

	/**
	 * @param statement
	 * @param paramList
	 * @return
	 * @throws SQLException
	 */
	public static Long createNewRow(PreparedStatement statement, List<Object> paramList) throws SQLException {
		populatePreparedStatement(statement, paramList);
		statement.executeUpdate();
		ResultSet resultSet = statement.getGeneratedKeys();
		ResultSetMetaData metaData = resultSet.getMetaData();
		
		Long generatedId = new Long(-1);
		
		// Only the first row of generated keys is read. When that row has several columns, each
		// overwrites generatedId, so the last column's value wins, parsed from its text; e.g. a
		// key 42 gives 42. With no key row, -1 is returned.
		if (resultSet.next()) {
			for (int i = 1; i <= metaData.getColumnCount(); i++) {
				String key = metaData.getColumnName(i);
				Object value = resultSet.getObject(key);
				generatedId = new Long(value.toString());
			}
			return generatedId;
		}
		return generatedId;
	}

	/**
	 * @param method
	 * @param value
	 */
	public static Object typeCastIfRequired(Method method, Object value) {
		// Null passes through unchanged, so a missing column stays null.
		if(value == null)
			return value;
		
		Class[] types = method.getParameterTypes();
		Class<?> type = types[0];
		String parameterClassName = type.getName();
		String valueClassName = value.getClass().getName();
		
		// Only the setter's first parameter type is compared, by class name and ignoring case. A
		// mismatched value is converted only when the target is Integer or Long, by parsing its
		// text: a BigDecimal 7 becomes Integer 7, while 7.5 throws NumberFormatException. Any
		// other mismatch is returned as it is and left to the invoke to accept or reject.
		if(!parameterClassName.equalsIgnoreCase(valueClassName)){
			if(parameterClassName.equalsIgnoreCase(Integer.class.getName())){
				value = convertToInteger(value);
			}
			else if(parameterClassName.equalsIgnoreCase(Long.class.getName())){
				value = convertToLong(value);
			}
		}
		
			
		return value;
	}

	/**
	 * @param value
	 * @return
	 */
	private static Object convertToInteger(Object value) {
		// Conversion parses toString, so any value whose text is a whole number within Integer
		// range converts; a larger one throws NumberFormatException.
		Integer integer = new Integer(value.toString());
		return integer;
	}

	/**
	 * @param value
	 * @return
	 */
	private static Object convertToLong(Object value) {
		Long longValue = new Long(value.toString());
		return longValue;
	}

	/*
	 * 
	 * UTILITY METHODS
	 * 
	 */

	private static boolean isTableName(Connection connection, String name) throws SQLException {
		// A null name is never a table. Otherwise the name matches, ignoring case, either a bare
		// table name or schema.table across every table the metadata lists. The metadata result
		// set is closed in finally even when a match returns early.
		if (name == null)
			return false;
		ResultSet tables = connection.getMetaData().getTables(null, null, "%", null);
		try {
			while (tables.next()) {
				String table = tables.getString("TABLE_NAME");
				String schema = tables.getString("TABLE_SCHEM");
				if (name.equalsIgnoreCase(table)
						|| (schema != null && name.equalsIgnoreCase(schema + "." + table)))
					return true;
			}
		} finally {
			tables.close();
		}
		return false;
	}

	private static boolean isColumnNames(Connection connection, List<String> names) throws SQLException {
		// A null list or a null element fails, while an empty list passes.
		if (names == null)
			return false;
		Set<String> known = new HashSet<String>();
		ResultSet columns = connection.getMetaData().getColumns(null, null, "%", "%");
		try {
			while (columns.next()) {
				String column = columns.getString("COLUMN_NAME");
				if (column != null)
					known.add(column.toUpperCase(Locale.ROOT));
			}
		} finally {
			columns.close();
		}
		for (String name : names) {
			if (name == null || !known.contains(name.toUpperCase(Locale.ROOT)))
				return false;
		}
		return true;
	}

	/**
	 * @param statement
	 */
	private static void close(Statement statement) {
		// Null is skipped, so callers can close whatever was opened before a failure.
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException e) {
				Logger.error(e);
			}
		}
	}

	/**
	 * @param connection
	 */
	private static void close(Connection connection) {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				Logger.error(e);
			}
		}
	}
	/**
	 * 
	 * @param rs
	 * @param columnNames
	 * @return
	 * @throws SQLException
	 */
	private static List<Map<String, Object>> toList(ResultSet rs,
			List<String> columnNames) throws SQLException {
		List<Map<String, Object>> rows =
		new ArrayList<Map<String, Object>>();
		int columnCount = columnNames.size();
		while (rs.next()) {
			// Each row is a new HashMap keyed by the metadata column names, so column order is not
			// kept; values are read by name through getObject.
			Map<String, Object> row = new HashMap<String, Object>();
			for (int i = 0; i < columnCount; i++) {
				String columnName = columnNames.get(i);
				Object value = rs.getObject(columnName);
				row.put(columnName, value);
			}
			rows.add(row);
		}
		return rows;
	}

}
