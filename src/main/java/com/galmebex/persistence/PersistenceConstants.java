/*
 * Shared persistence strings: a table and column name separator, a plural suffix, and markers
 * whose values equal their own names.
 */
package com.galmebex.persistence;

public interface PersistenceConstants {

	String TABLE_COLUMN_NAME_SEPARATOR = "_";
	String ENUM = "ENUM";
	String FOR_PLURAL = "S";
	
	String EMPTY_TABLE_NAME = "EMPTY_TABLE_NAME";
	
	
	String FIND_BY_ID_SQL = "FIND_BY_ID_SQL";
	
	String QUESTION_MARK = "?";
	
	String CREATE_USING_DYNAMIC_SQL = "CREATE_USING_DYNAMIC_SQL";
	
	String SELECT_BY_DYNAMIC = "SELECT_BY_DYNAMIC";
	String SELECT_BY_DYNAMIC_LIMIT = "SELECT_BY_DYNAMIC_LIMIT";	
	

}
