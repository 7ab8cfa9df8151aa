/*
 * Reads one sheet of an .xls workbook through Apache POI and returns its rows as lists of Java
 * values. A constructor opens the file and picks the sheet by name. The sheet's first row gives
 * the column names and the next row gives type labels. getRowValues converts each cell and pads
 * every row to the first row's width, so positions line up across rows. Open failures are only
 * printed, which leaves the workbook and sheet null.
 */
package com.galmebex.reader.excel;

import com.galmebex.Constants;
import com.galmebex.reader.TableReader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ExcelReader implements TableReader {
	private String xlsFileName;
	private String sheetName;
	private HSSFSheet workSheet;
	private HSSFWorkbook workbook;

	/**
	 * If no sheet has this name, getSheet yields null, so getNumberOfRows reports 0 and isValid
	 * reports false.
	 */
	public ExcelReader(String xlsFileName, String sheetName) {
		setXlsFileName(xlsFileName);
		setSheetName(sheetName);
		try {
			FileInputStream fileInputStream = new FileInputStream(xlsFileName);
			POIFSFileSystem poiFileSystem = new POIFSFileSystem(fileInputStream);
			workbook = new HSSFWorkbook(poiFileSystem);
			workSheet = workbook.getSheet(getSheetName());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opens the workbook without choosing a sheet, so workSheet stays null and getNumberOfRows
	 * reports 0.
	 */
	public ExcelReader(String xlsFileName) {
		setXlsFileName(xlsFileName);
		try {
			FileInputStream fileInputStream = new FileInputStream(xlsFileName);
			POIFSFileSystem poiFileSystem = new POIFSFileSystem(fileInputStream);
			workbook = new HSSFWorkbook(poiFileSystem);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public List<String> getSheetNamesList() {
		String sheetName = null;
		List<String> sheetList = new ArrayList<String>();
		for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
			sheetName = workbook.getSheetName(i);
			sheetList.add(sheetName);
		}
		return sheetList;
	}

	/**
	 * The match is exact and case-sensitive against every sheet name, and tableName must not be
	 * null.
	 */
	public boolean isValidSheetName(String tableName) {
		List<String> sheetNamesList = getSheetNamesList();
		for (int i = 0; i < sheetNamesList.size(); i++) {
			if (tableName.equals(sheetNamesList.get(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The row after the sheet's first row holds the type labels; the cast is unchecked, so the
	 * list holds whatever getRowValues produced.
	 */
	public List<String> getColumnDataTypes() {
		int secondRow = workSheet.getFirstRowNum() + 1;
		return (List<String>) getRowValues(secondRow);
	}

	public List<String> getColumnNames() {
		return (List<String>) getRowValues(workSheet.getFirstRowNum());
	}

	/**
	 * The first row's last cell number sets the width of every row that getRowValues reads. It is
	 * -1 when the sheet has no first row, so getRowValues then returns empty lists.
	 */
	public int getNumberOfColumns() {
		HSSFRow row = workSheet.getRow(workSheet.getFirstRowNum());
		if (row != null) {
			int lastCellNum = row.getLastCellNum();
			return lastCellNum;
		}
		return -1;
	}

	/**
	 * Counts from row index 0, so a last row index of 4 gives 5 even when leading rows are absent.
	 */
	public int getNumberOfRows() {
		if (workSheet != null) {
			return workSheet.getLastRowNum() + 1;
		}
		return 0;
	}

	public String getXlsFileName() {
		return xlsFileName;
	}

	private void setXlsFileName(String xlsFileName) {
		this.xlsFileName = xlsFileName;
	}

	public String getSheetName() {
		return sheetName;
	}

	private void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	/**
	 * Needs a last row index of at least 1, which leaves room for the name row and the type row.
	 */
	public boolean isValid() {
		int rows = getNumberOfRows();
		if (rows >= 2) {
			return true;
		}

		return false;
	}

	/**
	 * Yields String, Date, Double or Boolean values, or EMPTY_CELL for an absent, blank or error
	 * cell, so each value stays in its column. A missing row gives an empty list.
	 */
	public List<?> getRowValues(int rowNum) {
		HSSFRow row = workSheet.getRow(rowNum);

		ArrayList<Object> list = new ArrayList<Object>();
		if (row != null) {
			// Missing cells within the header width become EMPTY_CELL, and cells beyond that width
			// are dropped.
			for (short i = 0; i < getNumberOfColumns(); i++) {
				HSSFCell cell = row.getCell(i);
				if (cell != null) {
					int cellType = cell.getCellType();
					// A formula cell is read by the type of its cached result, e.g. text.
					if (cellType == HSSFCell.CELL_TYPE_FORMULA) {
						cellType = cell.getCachedFormulaResultType();
					}
					switch (cellType) {
					case HSSFCell.CELL_TYPE_STRING:
						processStringCell(cell, list);
						break;
					case HSSFCell.CELL_TYPE_NUMERIC:
						processDateDoubleFormulaCell(cell, list);
						break;
					case HSSFCell.CELL_TYPE_BOOLEAN:
						list.add(Boolean.valueOf(cell.getBooleanCellValue()));
						break;
					default:
						list.add(ExcelConstants.EMPTY_CELL);
					}
				} else {
					list.add(ExcelConstants.EMPTY_CELL);
				}
			}
			return list;
		}
		return list;
	}

	private void processDateDoubleFormulaCell(HSSFCell cell, ArrayList<Object> list) {
		// Numeric cells with a date format come out as Date; all other numbers come out as Double,
		// so 3 becomes 3.0.
		if (HSSFDateUtil.isCellDateFormatted(cell)) {
			Date date = cell.getDateCellValue();
			if (date == null) {
				list.add(ExcelConstants.EMPTY_CELL);
			} else {
				list.add(date);
			}
		} else {
			double value = cell.getNumericCellValue();
			Double valueObject = new Double(value);
			list.add(valueObject);
		}
	}

	private void processStringCell(HSSFCell cell, ArrayList<Object> list) {
		String cellContent = cell.getStringCellValue();
		// Text whose trimmed form equals Constants.EMPTY_STRING, ignoring case, is stored as
		// EMPTY_CELL.
		if (cellContent == null || cellContent.trim().equalsIgnoreCase(Constants.EMPTY_STRING)) {
			list.add(ExcelConstants.EMPTY_CELL);
		} else {
			list.add(cellContent);
		}
	}

	/**
	 * Returns true for null and for the EMPTY_CELL marker, so a text cell holding that exact
	 * string also counts as empty.
	 */
	public static boolean isEmptyCellValue(Object object) {
		if (object == null) {
			return true;
		} else if (ExcelConstants.EMPTY_CELL.equals(object)) {
			return true;
		}

		return false;
	}

}
