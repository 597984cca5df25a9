/*
 * Runs single script steps against a driver and records each one as a PASS or FAIL row in the
 * Reporter given at construction.
 */
package com.capgemini.driver;

import com.capgemini.utilities.Reporter;

import java.util.Map;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Steps of the data-driven scripts, each reported to the script's Reporter.
 */
public class StepExecutor {

	private Reporter reporter;

	public StepExecutor(Reporter reporter)
	{
		this.reporter = reporter;
	}

	/**
	 * Opens the URL that the map holds under key.
	 */
	public void launchApplication(String key, Map<String, String> map, RemoteWebDriver driver)
	{
		String url = map.get(key);
		try
		{
			driver.get(url);
			// Both outcomes ask for a screenshot. Any exception from loading the page becomes a
			// FAIL row and is not rethrown, so the steps after it still run.
			reporter.writeStepResult(key, "Launch application", url, "PASS", "Application launched", true, driver);
		} catch (Exception e)
		{
			reporter.writeStepResult(key, "Launch application", url, "FAIL", "Unable to launch application", true, driver);
		}
	}
}
