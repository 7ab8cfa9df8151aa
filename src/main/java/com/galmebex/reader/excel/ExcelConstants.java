/*
 * Type labels and the EMPTY_CELL marker, which ExcelReader stores wherever a cell is absent, blank
 * or of an unhandled type.
 */
package com.galmebex.reader.excel;

public interface ExcelConstants {

	public static final String DATA_TYPE_STRING = "String";
	public static final String DATA_TYPE_TIMESTAMP = "Timestamp";
	public static final String DATA_TYPE_DOUBLE = "Double";
	public static final String DATA_TYPE_INTEGER = "Integer";
	public static final String DATA_TYPE_BOOLEAN = "Boolean";
	public static final String EMPTY_CELL = "${EMPTY_CELL}";

}
