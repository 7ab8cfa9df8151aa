/*
 * Checks CsvReader and ExcelReader on temporary files. In both, the first row gives the column
 * names, the second gives the data types, and each later row gives values. CSV rows are fitted to
 * the header width: short ones are padded with "", long ones are cut, and quotes are stripped. A
 * missing file gives an invalid, empty reader. The Excel test builds a workbook with POI holding
 * typed, blank, error and formula cells, and checks which values and empty-cell markers each
 * becomes.
 */
package com.galmebex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galmebex.reader.csv.CsvReader;
import com.galmebex.reader.excel.ExcelConstants;
import com.galmebex.reader.excel.ExcelReader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaError;
import org.junit.Test;

public class ReadersTest {

	@Test
	public void csvRowsAreFittedToTheHeaderAndLoseTheirQuotes() throws Exception {
		File file = File.createTempFile("table", ".csv");
		Files.write(file.toPath(), Arrays.asList("NAME,AGE,CITY", "String,Integer,String", "Ann,31",
				"Bob,40,Pune,extra", "\"Cy\",\"22\",\"Goa\""));
		// The constructor reads the whole file.
		CsvReader reader = new CsvReader(file.getPath());

		// the file is not held open once read
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertFalse(fd.getCanonicalPath().equals(file.getCanonicalPath()));
		}
		assertTrue(reader.isValid());
		assertEquals(Arrays.asList("NAME", "AGE", "CITY"), reader.getColumnNames());
		assertEquals(Arrays.asList("String", "Integer", "String"), reader.getColumnDataTypes());
		// The count of 5 includes the two header rows.
		assertEquals(5, reader.getNumberOfRows());
		assertEquals(3, reader.getNumberOfColumns());
		// Row indexes count the header rows from 0, so index 2 is the first data row.
		assertEquals(Arrays.asList("Ann", "31", ""), reader.getRowValues(2));
		assertEquals(Arrays.asList("Bob", "40", "Pune"), reader.getRowValues(3));
		assertEquals(Arrays.asList("Cy", "22", "Goa"), reader.getRowValues(4));
	}

	@Test
	public void missingCsvFileGivesAnInvalidEmptyReader() {
		CsvReader reader = new CsvReader("target/no-such-file.csv");
		assertFalse(reader.isValid());
		assertEquals(0, reader.getNumberOfRows());
		assertEquals(Collections.emptyList(), reader.getColumnNames());
	}

	@Test
	public void excelValuesKeepTheirColumns() throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		// "notes" is created first, so "people" is the second sheet and must be chosen by name.
		workbook.createSheet("notes");
		HSSFSheet sheet = workbook.createSheet("people");
		String[][] header = { { "NAME", "BORN", "SCORE", "ACTIVE", "NOTE" },
				{ "String", "Timestamp", "Double", "Boolean", "String" } };
		for (int r = 0; r < header.length; r++) {
			HSSFRow row = sheet.createRow(r);
			for (int c = 0; c < header[r].length; c++) {
				row.createCell(c).setCellValue(header[r][c]);
			}
		}
		// 10000 days after the epoch, in milliseconds.
		Date born = new Date(86400000L * 10000);
		HSSFCellStyle dateStyle = workbook.createCellStyle();
		// The date format makes the numeric cell read back as a Date.
		dateStyle.setDataFormat(workbook.createDataFormat().getFormat("yyyy-mm-dd"));
		HSSFRow values = sheet.createRow(2);
		values.createCell(0).setCellValue("Ann");
		values.createCell(1).setCellValue(born);
		values.getCell(1).setCellStyle(dateStyle);
		values.createCell(2).setCellValue(7.5);
		values.createCell(3).setCellValue(true);
		// A string of only spaces reads back as EMPTY_CELL.
		values.createCell(4).setCellValue("   ");
		HSSFRow gaps = sheet.createRow(3);
		// A blank cell, an error cell and the never-created cell at index 2 all read as
		// EMPTY_CELL.
		gaps.createCell(0).setCellType(CellType.BLANK);
		gaps.createCell(1).setCellErrorValue(FormulaError.DIV0.getCode());
		gaps.createCell(3).setCellValue(false);
		gaps.createCell(4).setCellValue("last");
		// formulas give the values they result in
		HSSFRow formulas = sheet.createRow(4);
		formulas.createCell(0).setCellFormula("A3&\"!\"");
		formulas.createCell(2).setCellFormula("C3*2");
		formulas.createCell(3).setCellFormula("C3>1");
		// evaluateAll stores formula results in the file, and the reader gives those results:
		// "Ann!", 7.5*2=15.0 and true.
		workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
		File file = File.createTempFile("table", ".xls");
		try (FileOutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		}

		ExcelReader reader = new ExcelReader(file.getPath(), "people");
		// Sheet names come in workbook order.
		assertEquals(Arrays.asList("notes", "people"), new ExcelReader(file.getPath()).getSheetNamesList());
		assertTrue(reader.isValidSheetName("people"));
		// Sheet names match case-sensitively.
		assertFalse(reader.isValidSheetName("People"));
		assertTrue(reader.isValid());
		// Rows 0 to 4, counting the header rows.
		assertEquals(5, reader.getNumberOfRows());
		assertEquals(5, reader.getNumberOfColumns());
		assertEquals(Arrays.asList(header[0]), reader.getColumnNames());
		assertEquals(Arrays.asList(header[1]), reader.getColumnDataTypes());
		String empty = ExcelConstants.EMPTY_CELL;
		assertEquals(Arrays.asList("Ann", born, 7.5, true, empty), reader.getRowValues(2));
		List<?> row = reader.getRowValues(3);
		assertEquals(Arrays.asList(empty, empty, empty, false, "last"), row);
		assertTrue(ExcelReader.isEmptyCellValue(row.get(0)));
		assertEquals(Arrays.asList("Ann!", empty, 15.0, true, empty), reader.getRowValues(4));
	}
}
