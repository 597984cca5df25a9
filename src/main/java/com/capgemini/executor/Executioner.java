/*
 * Entry point that opens a local browser and runs the named test case through CafeDemoBase. It
 * prints any failure and always quits the browser, even when the run throws.
 */
package com.capgemini.executor;

import com.capgemini.driver.CreateDriver;
import com.capgemini.scripts.CafeDemoBase;
import com.capgemini.utilities.Global;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Start Execution's run: the sheet named by Global.testName, in Global.ExecutionBrowser, from
 * Global.url1.
 */
public class Executioner {

	public static void main(String[] args)
	{
		RemoteWebDriver driver = new CreateDriver().getWebDriver();
		try
		{
			new CafeDemoBase().executeTestcase(driver, Global.testName);
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			driver.quit();
		}
	}
}
