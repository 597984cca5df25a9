/*
 * With this class, CreateDriver's Firefox names also open Chrome.
 */
package org.openqa.selenium.firefox;

import org.openqa.selenium.chrome.ChromeDriver;

/**
 * Stand-in for Selenium's Firefox driver, since no geckodriver can be had here: it drives Chromium
 * instead. On the test classpath only.
 */
public class FirefoxDriver extends ChromeDriver
{
	public FirefoxDriver()
	{
		super();
	}
}
