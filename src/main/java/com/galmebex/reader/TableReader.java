/*
 * Read access to tabular data: counts, column names and types, per-row values, and a validity
 * flag.
 */
package com.galmebex.reader;

import java.util.List;

public interface TableReader {

	public int getNumberOfRows();
	public int getNumberOfColumns();
	
	public List<String> getColumnNames();
	public List<String> getColumnDataTypes();
	public List<?> getRowValues(int row);
	
	public boolean isValid();

}
