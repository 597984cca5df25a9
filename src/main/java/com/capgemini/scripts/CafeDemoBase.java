/*
 * A variant of the spreadsheet runner in which each row navigates to Global.url1, when it is set,
 * and then runs a keyword sheet through KeywordExecutioner instead of launching the application
 * directly. Two names are tracked: sheetName selects the data sheet and labels reporting, while
 * fullSheetName is the string handed to the keyword runner. The overloads differ in where the
 * driver comes from and how the sheet is chosen; one skips the spreadsheet and runs testcaseMain
 * once on a given driver. Each row is timed by reporter and ends with a summary.
 */
package com.capgemini.scripts;

import com.capgemini.driver.CreateDriver;
import com.capgemini.driver.StepExecutor;
import com.capgemini.executor.KeywordExecutioner;
import com.capgemini.utilities.Global;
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

public class CafeDemoBase {
	
	CreateDriver driver = new CreateDriver();
	RemoteWebDriver webDriver= null;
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
	/**
	 * Passed to KeywordExecutioner.main and logged on failure; it equals sheetName except in the
	 * single-string overload, where it keeps the whole ';'-separated value.
	 */
	private String fullSheetName;

	public String getExecutionStartTime()
	{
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
		fullSheetName = sheetName;
		
		readExcel.setSheetName(sheetName);
		readExcel.setDataMap(DataMap);
		iNumberOfRows = readExcel.getiNOfRows();
		for(int j=1;j<=iNumberOfRows;j++)
		{
				webDriver = driver.getWebDriver();
				wait = new WebDriverWait(webDriver, 10);
				reporter.iCurrentIndex=j;
				readExcel.readByIndex(j);
				testcaseMain();
		}				
	}
	
	
	/**
	 * The rdriver argument is overwritten before it is read, so only host and browser decide which
	 * driver each row gets.
	 */
	public void executeTestcase(RemoteWebDriver rdriver, String host, String browser) throws Exception
	{
		int iNumberOfRows=0;
		readExcel.setInputFile(System.getProperty("File"));
		sheetName = "TestCase1";
		fullSheetName = sheetName;
		 reporter.setStrDetails(sheetName);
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
				// Each row's driver is quit once its row ends, since the next row builds its
				// own.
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
			
			try {
				// With Global.url1 null no navigation happens; a navigation failure is printed and
				// the keyword sheet still runs.
				if (Global.url1 != null)
					webDriver.get(Global.url1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If this throws, the row fails, and stop time and summary are still recorded for it.
			try {
				KeywordExecutioner.main(webDriver, reporter, fullSheetName);
			} catch (Exception e) {
				e.printStackTrace();
				// Records a FAIL step against sheetName, with the full sheet string as the step's
				// detail.
				reporter.writeStepResult(sheetName, "Run keyword sheet", fullSheetName, "FAIL", "Unable to run keyword sheet", true, webDriver);
			}
			reporter.strStopTime = reporter.stop();
			reporter.timeElapsed = reporter.getElapsedTime();
			//Final Test Execution Status					

			reporter.CreateSummary();
		}
		 catch(Exception e)
		{
			 e.printStackTrace();
		}
	}
	
	public void executeTestcase(String sCurrentSheet) throws Exception {
		int iNumberOfRows = 0;
		fullSheetName = sCurrentSheet;
		
		readExcel.setInputFile(System.getProperty("File"));
		// the sheet name is the second ';'-separated field
		sheetName = sCurrentSheet.split(";")[1];
		reporter.setStrDetails(sheetName);
		 
		readExcel.setSheetName(sheetName);
		readExcel.setDataMap(DataMap);
		iNumberOfRows = readExcel.getiNOfRows();
		for(int j=1;j<=iNumberOfRows;j++)
		{
				webDriver = driver.getWebDriver();
				wait = new WebDriverWait(webDriver, 10);
				reporter.iCurrentIndex=j;
				readExcel.readByIndex(j);
				testcaseMain();

		}				
	}
	
	/**
	 * Runs testcaseMain once on the caller's driver and reads no spreadsheet rows, so DataMap and
	 * reporter.iCurrentIndex keep their previous values.
	 */
	public void executeTestcase(RemoteWebDriver driver, String sCurrentSheet) throws Exception {
		int iNumberOfRows = 0;
		webDriver = driver;
		fullSheetName = sCurrentSheet;
		sheetName = sCurrentSheet;
		reporter.setStrDetails(sCurrentSheet);
		// The reported browser is taken from the driver's capabilities rather than passed in.
		reporter.setStrBrowser(webDriver.getCapabilities().getBrowserName());
		testcaseMain();
	}
}
