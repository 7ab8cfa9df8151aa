package com.galmebex.reader.csv;

import com.galmebex.Constants;
import com.galmebex.reader.TableReader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits on plain commas. Row 0 gives column names and row 1 data types, and both remain in
 * rowList, so they count in getNumberOfRows and are returned by getRowValues(0) and
 * getRowValues(1).
 */
public class CsvReader implements TableReader{

	private List<List<String>> rowList = new ArrayList<List<String>>();
	private List<String> columnNames = new ArrayList<String>();
	private List<String> dataTypes = new ArrayList<String>();
	private boolean valid;
	
	/**
	 * Never throws: any failure leaves valid false and all three lists empty.
	 */
	public CsvReader(String fileName) {
		
		try {
			
			rowList = parseFile(fileName);
			
			if (rowList.size() > 0)
				columnNames = rowList.get(0);
			
			if (rowList.size() > 1)
				dataTypes = rowList.get(1);

			valid = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
	}
	
	
	// Rows in csv file may have different number of columns
	// Constraints:
	//             1. One row should have maximum of number of columns
	//             2. That row should be the first row
	private static List<List<String>> parseFile(String fileName) throws FileNotFoundException, IOException {
		
		ArrayList<List<String>> rowList = new ArrayList<List<String>>();
		
		FileReader fileReader = new FileReader(fileName);
		
		try (BufferedReader reader = new BufferedReader(fileReader)) {
			String text = Constants.EMPTY_STRING;
			List<String> headerRow = null;
			while ((text = reader.readLine()) != null) {
				List<String> row = getRow(text);
				if (headerRow == null) {
					headerRow = row;
				} else {
					int headerRowSize = headerRow.size();
					int rowSize = row.size();
					// Rows are fitted to the header width. With a 3-cell header, "a,b" becomes [a, b,
					// ""] and "a,b,c,d" becomes [a, b, c].
					if (headerRowSize > rowSize) {
						for (int i=0; i<headerRowSize-rowSize; i++)
							row.add(Constants.EMPTY_STRING);
					} else if (headerRowSize < rowSize) {
						row = row.subList(0, headerRowSize);
					}
				}
				rowList.add(row);
			}
		}
		
		return rowList;
	}
	
	
	private static List<String> getRow(String text) {
		
		ArrayList<String> row = new ArrayList<String>();
		// String.split drops trailing empty cells, so "a,b,," yields 2 cells before padding. An
		// empty line yields one empty cell, and commas inside quotes still split.
		String[] values = text.split(CsvConstants.COMMA);
		for (int i=0; i<values.length; i++) {
			String cell = values[i];
			// TODO : Opencsv can be used for parsing.
			// As of now we make sure there are no double quotes in values
			cell = cell.replaceAll("\"", Constants.EMPTY_STRING);
			row.add(cell);
		}
		
		return row;
	}

	
	
	/* (non-Javadoc)
	 * @see com.galmebex.reader.TableReader#getColumnDataTypes()
	 */
	@Override
	public List<String> getColumnDataTypes() {
		return dataTypes;
	}


	/* (non-Javadoc)
	 * @see com.galmebex.reader.TableReader#getColumnNames()
	 */
	@Override
	public List<String> getColumnNames() {
		return columnNames;
	}




	/* (non-Javadoc)
	 * @see com.galmebex.reader.TableReader#getNumberOfColumns()
	 */
	@Override
	public int getNumberOfColumns() {
		return getColumnNames().size();
	}


	/* (non-Javadoc)
	 * @see com.galmebex.reader.TableReader#getNumberOfRows()
	 */
	@Override
	public int getNumberOfRows() {
		return rowList.size();
	}


	/* (non-Javadoc)
	 * @see com.galmebex.reader.TableReader#getRowValues(int)
	 */
	@Override
	public List<?> getRowValues(int row) {
		// An out-of-range index throws IndexOutOfBoundsException.
		return rowList.get(row);
	}


	/* (non-Javadoc)
	 * @see com.galmebex.reader.TableReader#isValid()
	 */
	@Override
	public boolean isValid() {
		return valid;
	}
}
