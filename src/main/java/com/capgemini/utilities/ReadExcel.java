/*
 * Reads one sheet of an .xls workbook with JExcelAPI. Set the file, the sheet and the target map
 * first, then get the row count and copy rows one at a time into the map, keyed by the headers in
 * row 0.
 */
package com.capgemini.utilities;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

/**
 * Reads a data sheet whose row 0 holds the column headers, one data row at a time, into a map of
 * header to value.
 */
public class ReadExcel
{
	private Reporter reporter;
	private String inputFile;
	private String sheetName;
	private Map<String, String> dataMap;

	public ReadExcel(Reporter reporter)
	{
		this.reporter = reporter;
	}

	public void setInputFile(String inputFile)
	{
		this.inputFile = inputFile;
	}

	public void setSheetName(String sheetName)
	{
		this.sheetName = sheetName;
	}

	public void setDataMap(Map<String, String> dataMap)
	{
		this.dataMap = dataMap;
	}

	private Sheet getSheet() throws BiffException, IOException
	{
		// Opens the workbook again on every call, so each row count and each row read sees the
		// file as it is at that moment.
		return Workbook.getWorkbook(new File(inputFile)).getSheet(sheetName);
	}

	/**
	 * The data rows below the header row: rows 1 to this count.
	 */
	public int getiNOfRows() throws BiffException, IOException
	{
		// getRows counts the header row too, so a header plus two data rows gives 2.
		return getSheet().getRows() - 1;
	}

	public void readByIndex(int row) throws BiffException, IOException
	{
		Sheet sheet = getSheet();
		// Writes into the caller's map instead of a new one, so each call overwrites the same
		// header keys. When two columns share a header, the rightmost column's value is kept.
		for (int col = 0; col < sheet.getColumns(); col++)
			dataMap.put(sheet.getCell(col, 0).getContents(), sheet.getCell(col, row).getContents());
	}
}
