/*
 * With this class, CreateDriver's IE names open Chrome.
 */
package org.openqa.selenium.ie;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.chrome.ChromeDriver;

/**
 * Stand-in for Selenium's Internet Explorer driver, which runs only on Windows: it drives Chromium
 * instead. On the test classpath only; the IE capabilities are not Chromium's and are not passed on.
 */
public class InternetExplorerDriver extends ChromeDriver
{
	public InternetExplorerDriver()
	{
		super();
	}

	public InternetExplorerDriver(Capabilities capabilities)
	{
		super();
	}
}
