/*
 * Runs a spreadsheet-driven browser test: each executeTestcase overload points readExcel at the
 * file named by the File system property and its TestCase1 sheet, then for each data row from 1 to
 * the row count sets the driver and the reporter index, reads that row and calls testcaseMain.
 * DataMap is shared: it is handed to readExcel before any row is read and later to
 * launchApplication, so each run sees whatever readByIndex left in it. testcaseMain times each row
 * through reporter and writes its summary.
 */
package com.capgemini.scripts;

import com.capgemini.driver.CreateDriver;
import com.capgemini.driver.StepExecutor;
import com.capgemini.utilities.ReadExcel;
import com.capgemini.utilities.Reporter;

import java.awt.AWTException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import jxl.read.biff.BiffException;

import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

public class CafeDemo {
	
	CreateDriver driver = new CreateDriver();
	RemoteWebDriver webDriver= null;
	/**
	 * Field initializers run in textual order, so reporter exists before stepExecutor and
	 * readExcel receive it; getSimpleName gives the runtime class name.
	 */
	Reporter reporter=new Reporter(this.getClass().getSimpleName());
	WebDriverWait wait=null;
	private StepExecutor stepExecutor = new StepExecutor(reporter);
	private String StrExecutionStartTime=null;
	ReadExcel readExcel = new ReadExcel(reporter);
	private long executionStartTime = 0;
	Map <String,String> DataMap = new HashMap <String,String>();
	Boolean sExecutionStatus;
	Properties properties = new Properties();
	private String sheetName;

	public String getExecutionStartTime()
	{
		// Null until testcaseMain has run once; after that it holds the start time of the latest
		// row.
		return StrExecutionStartTime;
	}
	public String getStartTime()
	{
		return String.valueOf(executionStartTime);
	}
	
	public void executeTestcase() throws Exception
	{
		int iNumberOfRows=0;
		readExcel.setInputFile(System.getProperty("File"));
		sheetName = "TestCase1";
		
		readExcel.setSheetName(sheetName);
		readExcel.setDataMap(DataMap);
		iNumberOfRows = readExcel.getiNOfRows();
		// Rows are 1-based and inclusive: a count of 3 runs rows 1, 2 and 3, and a count of 0 runs
		// none.
		for(int j=1;j<=iNumberOfRows;j++)
		{
				webDriver = driver.getWebDriver();
				reporter.iCurrentIndex=j;
				readExcel.readByIndex(j);
				testcaseMain();
		}				
	}
	public void executeTestcase(RemoteWebDriver driver) throws Exception
	{
		int iNumberOfRows=0;
		readExcel.setInputFile(System.getProperty("File"));
		sheetName = "TestCase1";
		
		readExcel.setSheetName(sheetName);
		readExcel.setDataMap(DataMap);
		iNumberOfRows = readExcel.getiNOfRows();
		for(int j=1;j<=iNumberOfRows;j++)
		{
				// The parameter driver shadows the CreateDriver field, so every row reuses the
				// caller's driver, which is never quit here.
				this.webDriver = driver;
				reporter.iCurrentIndex=j;
				readExcel.readByIndex(j);
				testcaseMain();
		}				
	}
	
	public void executeTestcase(RemoteWebDriver rdriver, String host, String browser) throws Exception
	{
		int iNumberOfRows=0;
		readExcel.setInputFile(System.getProperty("File"));
		sheetName = "TestCase1";
		
		readExcel.setSheetName(sheetName);
		readExcel.setDataMap(DataMap);
		iNumberOfRows = readExcel.getiNOfRows();
		for(int j=1;j<=iNumberOfRows;j++)
		{
				// a fresh driver is created for every data row
				rdriver = new CreateDriver().getWebDriver( host, browser);
				this.webDriver = rdriver;
				wait = new WebDriverWait(webDriver, 10);
				reporter.iCurrentIndex=j;
				readExcel.readByIndex(j);
				testcaseMain();
				System.out.println("\t \t \t \t \t Row number: " +j);
				this.webDriver.quit();

		}				
	}
	
	public void testcaseMain() throws InterruptedException, BiffException, IOException, AWTException
	{
		// Start time of execution 
		try
		{
			
			reporter.start(reporter.calendar);
			StrExecutionStartTime = reporter.strStartTime;
			executionStartTime = reporter.startTime;					
			reporter.ReportGenerator();
			
			stepExecutor.launchApplication("URL", DataMap, this.webDriver);
			reporter.strStopTime = reporter.stop();
			reporter.timeElapsed = reporter.getElapsedTime();

			//Final Test Execution Status					

			reporter.CreateSummary();
		}
		 catch(Exception e)
		{
			 // Any failure is only printed, so the calling loop moves on to the next row, but the
			 // stop time and summary are skipped for this one.
			 e.printStackTrace();
		}
	}

}
