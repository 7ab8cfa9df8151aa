/*
 * Rows returned by persistence lookups expose their table name and id.
 */
package com.galmebex.persistence;

public interface RowObject {

	public String getTableName();

	public Integer getId();
	
}
