/*
 * Holds the comma used as the CSV field separator.
 */
package com.galmebex.reader.csv;

public interface CsvConstants {
	
	public static final String COMMA = ",";

}
