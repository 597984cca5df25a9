/*
 * Turns a browser name into a Selenium driver, either locally from Global.ExecutionBrowser or
 * through a Grid hub on a given host. Names are matched exactly and with case: only the IE and
 * Firefox spellings pick those drivers, and any other name, null included, gives Chrome.
 */
package com.capgemini.driver;

import com.capgemini.utilities.Global;

import java.net.MalformedURLException;
import java.net.URL;

import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.DesiredCapabilities;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Creates the driver for a browser named as the UI and the openbrowser keyword name them:
 * "Internet Explorer" or "IE", "Firefox" or "FF", and "chrome".
 */
public class CreateDriver {

	/**
	 * A local driver for the browser named in Global.ExecutionBrowser.
	 */
	public RemoteWebDriver getWebDriver()
	{
		String browser = Global.ExecutionBrowser;
		if ("Internet Explorer".equals(browser) || "IE".equals(browser))
			return new InternetExplorerDriver();
		if ("Firefox".equals(browser) || "FF".equals(browser))
			return new FirefoxDriver();
		return new ChromeDriver();
	}

	/**
	 * A driver for the browser on the Selenium Grid at http://host:4444/wd/hub.
	 */
	public RemoteWebDriver getWebDriver(String host, String browser) throws MalformedURLException
	{
		// Chrome is the default, and the two checks may replace it, so the hub is asked for Chrome
		// when the name is unknown.
		DesiredCapabilities capabilities = DesiredCapabilities.chrome();
		if ("Internet Explorer".equals(browser) || "IE".equals(browser))
			capabilities = DesiredCapabilities.internetExplorer();
		if ("Firefox".equals(browser) || "FF".equals(browser))
			capabilities = DesiredCapabilities.firefox();
		return new RemoteWebDriver(new URL("http://" + host + ":4444/wd/hub"), capabilities);
	}
}
