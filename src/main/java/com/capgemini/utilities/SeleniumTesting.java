/*
 * Records a user's actions in Internet Explorer into the process sheet of the input workbook. main
 * opens Global.url1, injects a capture script and enters startAnalytics, which polls the script's
 * eventCapture value every half second. Each new value is parsed with Gson, written as a keyword
 * row by addElementRow and shown in ObjectSpy. When polling fails or returns null, checkTitle
 * injects the script again and restarts polling if the page title has changed, so recording
 * carries on across page loads. Global.fileName and Global.sname must name an existing file and
 * sheet before main runs.
 */
package com.capgemini.utilities;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.json.JSONException;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.DesiredCapabilities;

public class SeleniumTesting
{

	static String currTitle;

	public static void main(String args) throws InterruptedException, JSONException, RowsExceededException,
			BiffException, WriteException, IOException
	{
		// Both the driver path and the workbook path are relative to the working directory.
		System.setProperty("webdriver.ie.driver", "data\\IEDriverServer.exe");
		DesiredCapabilities capab = DesiredCapabilities.internetExplorer();
		capab.setCapability("ignoreProtectedModeSettings", true);
		WebDriver driver = null;
		ObjectSpy.start();
		System.out.println(
				"*******************************     1st Hit Data        **********************************************");
		driver = new InternetExplorerDriver(capab);
		driver.get(Global.url1);
		// Recorded steps start at row 5, below the header rows 0 to 4 written by addElementRow.
		Global.indexj = 5;
		// The 10-second pause gives the page time to load before the script is appended to its
		// body.
		Thread.sleep(10000);
		loadjsFile(driver);
		System.out.println(driver);
		startAnalytics(driver);
		currTitle = driver.getTitle();
	}

	/**
	 * A title different from the last recorded one means a new page, so the script is injected
	 * again and polling resumes inside a nested startAnalytics call; with the same title the
	 * recording run ends here, and the browser stays open.
	 */
	private static void checkTitle(WebDriver driver)
			throws InterruptedException, RowsExceededException, BiffException, WriteException, IOException
	{
		if (!driver.getTitle().equals(currTitle))
		{
			Thread.sleep(10000);
			loadjsFile(driver);
			System.out.println(driver);
			startAnalytics(driver);
			currTitle = driver.getTitle();
		}
	}

	private static void startAnalytics(WebDriver driver)
			throws InterruptedException, RowsExceededException, BiffException, WriteException, IOException
	{

		boolean check = true;
		String previous = "";
		String ele = "";

		while (check)
		{
			// Stop Recording in ObjectSpy ends both the browser and the whole JVM from here.
			if (ObjectSpy.getIsSpyOpen().equals("close"))
			{
				driver.quit();
				System.exit(0);
				return;
			}
			if (driver instanceof JavascriptExecutor)
			{
				ele = null;
				try
				{

					// eventCapture is a global defined by the injected script; when it is
					// undefined, as after a navigation replaces the page, the call throws and
					// polling stops.
					ele = (String) ((JavascriptExecutor) driver).executeScript("return eventCapture");
					System.out.println("Element " + ele);
					System.out.println("Elements : > "
							+ ((JavascriptExecutor) driver).executeScript("return elements"));
				} catch (Exception e)
				{
					check = false;
				}
				if (ele == null)
				{
					check = false;
				} else
				{
					// Only a value different from the previous one is recorded, so one event left
					// in eventCapture over many polls gives a single row; the value "none" is
					// remembered as previous but writes nothing.
					if (!previous.equals(ele))
					{

						if (!ele.equals("none"))
						{
							Gson gson = new Gson();
							Element element = gson.fromJson(ele, Element.class);
							System.out.println("ID" + element.getId());
							System.out.println("path" + element.getPath());
							System.out.println("dimension" + element.getDimension());
							System.out.println("ID" + element.getName());
							try
							{
								// A failure writing the row is printed, and the element is still
								// shown in ObjectSpy.
								addElementRow(ele);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

							ObjectSpy.updateData(element.getPath(), element.getId(),
									element.getDimension().getW(), element.getDimension().getH(),
									element.getPosition().getX(), element.getPosition().getY(),
									element.getName());
						}
						previous = ele;
					}
				}
				Thread.sleep(500);
			}
		}
		checkTitle(driver);
	}

	/**
	 * Writes one sheet row for a captured element: each call reopens Global.fileName, makes a
	 * writable copy, rewrites the header cells in rows 0 to 4, fills row Global.indexj and writes
	 * the file back. indexj then moves to the next row even when no token wrote anything.
	 */
	private static void addElementRow(String ele) throws Exception, WriteException

	{
		Global.wb = Workbook.getWorkbook(new File(Global.fileName));

		Global.w = Workbook.createWorkbook(new File(Global.fileName), Global.wb);
		Global.s1 = Global.w.getSheet(Global.sname);
		Global.c1 = Global.s1.getWritableCell(1, 1);
		Global.s1.addCell(new Label(0, 0, "TestcaseName:"));
		Global.s1.addCell(new Label(0, 1, "Description:"));
		Global.s1.addCell(new Label(0, 2, "Tester:"));
		Global.s1.addCell(new Label(0, 3, "Preconditions:"));
		Global.s1.addCell(new Label(0, 4, "Keyword"));
		Global.s1.addCell(new Label(1, 4, "Search By"));
		Global.s1.addCell(new Label(2, 4, "Value"));
		Global.s1.addCell(new Label(3, 4, "Data"));
		System.out.println(ele);

		// Tokens are cut at commas, and each value at its first colon, so a value that itself
		// holds a comma or colon, such as an XPath containing a URL, is cut short.
		StringTokenizer stk = new StringTokenizer(ele, ",");
		while (stk.hasMoreTokens())
		{
			String tokenTemp = stk.nextToken();

			// a locator with an empty value falls through to the later checks and ends in the data column
			switch (tokenTemp.split(":")[0].toLowerCase().replaceAll("\"", "").trim())
			{
			// For example, the token "id":"login" gives key id and value login: column 2 gets
			// login, column 1 gets id, and continue skips the data column.
			case "id":
				if (tokenTemp.length() >= 2 && tokenTemp.split(":")[1].replaceAll("'", "").replaceAll("}", "").trim()
						.length() > 0)
				{
					Global.s1.addCell(new Label(2, Global.indexj,
							tokenTemp.split(":")[1].replaceAll("\"", "").trim().replaceAll("'", "").replaceAll("}", "")
									.trim()));
					Global.s1.addCell(new Label(1, Global.indexj, "id"));
					continue;
				}
			case "name":
				if (tokenTemp.length() >= 2
						&& tokenTemp.split(":")[1].replaceAll("'", "").replaceAll("}", "").trim().length() > 0)
				{
					Global.s1.addCell(new Label(2, Global.indexj,
							tokenTemp.split(":")[1].replaceAll("\"", "").replaceAll("'", "").replaceAll("}", "").trim()));
					Global.s1.addCell(new Label(1, Global.indexj, "name"));
					continue;
				}
			case "path":
				if (tokenTemp.length() >= 2
						&& tokenTemp.split(":")[1].replaceAll("'", "").replaceAll("}", "").trim().length() > 0)
				{
					Global.s1.addCell(new Label(2, Global.indexj,
							tokenTemp.split(":")[1].replaceAll("\"", "").replaceAll("'", "").replaceAll("}", "").trim()));
					Global.s1.addCell(new Label(1, Global.indexj, "xpath"));
					continue;
				}
			// Worked case: "tagName":"INPUT" lowercases to input and puts entertext in keyword
			// column 0; select maps to select, button and a map to click, and any other tag leaves
			// the keyword empty. Execution then falls into the value case and on to the data
			// column.
			case "tagname":
				if (tokenTemp.length() >= 2
						&& tokenTemp.split(":")[1].replaceAll("'", "").replaceAll("}", "").trim() != null)
				{
					switch (tokenTemp.split(":")[1].toLowerCase().replaceAll("\"", "").replaceAll("'", "").replaceAll("}", "").trim())
					{
					case "select":
						Global.s1.addCell(new Label(0, Global.indexj, "select"));
						break;
					case "button":
					case "a":
						Global.s1.addCell(new Label(0, Global.indexj, "click"));
						break;
					case "input":
						Global.s1.addCell(new Label(0, Global.indexj, "entertext"));
						break;
					default:
						break;
					}
				}
			// A value token breaks out of the switch and reaches the data column below; keys not
			// listed are skipped by the default branch.
			case "value":
				break;
			default:
				continue;
			}

			if (tokenTemp.length() >= 2
					&& tokenTemp.split(":")[1].replaceAll("'", "").replaceAll("}", "").trim() != null)
			{

				// Column 3 keeps the token's double quotes, because only single quotes and braces
				// are removed here, so "INPUT" is stored with its quotes.
				Global.s1.addCell(new Label(3, Global.indexj,
						tokenTemp.split(":")[1].replaceAll("'", "").replaceAll("}", "").trim()));
			}
		}
		Global.indexj++;

		Global.w.write();
		Global.w.close();
	}

	private static void addLocatorRow(String elementName)
			throws BiffException, IOException, RowsExceededException, WriteException
	{

		System.out.println(elementName);
		String[] spl = elementName.split(",");
		String id = null;
		for (int i = 0; i < spl.length; i++)
		{
			id = spl[i];
			System.out.println(id);
		}
		id = spl[0];

		// Same read, copy, header and write cycle as addElementRow, but with one locator taken
		// from the comma-separated parts of elementName.
		Global.wb = Workbook.getWorkbook(new File(Global.fileName));

		Global.w = Workbook.createWorkbook(new File(Global.fileName), Global.wb);
		Global.s1 = Global.w.getSheet(Global.sname);
		Global.c1 = Global.s1.getWritableCell(1, 1);
		Global.s1.addCell(new Label(0, 0, "TestcaseName:"));
		Global.s1.addCell(new Label(0, 1, "Description:"));
		Global.s1.addCell(new Label(0, 2, "Tester:"));
		Global.s1.addCell(new Label(0, 3, "Preconditions:"));
		Global.s1.addCell(new Label(0, 4, "Keyword"));
		Global.s1.addCell(new Label(1, 4, "Search By"));
		Global.s1.addCell(new Label(2, 4, "Value"));
		Global.s1.addCell(new Label(3, 4, "Data"));
		if (id == "")
		{
			id = spl[1];
			if (id == "")
			{
				id = spl[2];
				Global.s1.addCell(new Label(2, Global.indexj, id));
				Global.s1.addCell(new Label(1, Global.indexj, "xpath"));
			} else
			{
				Global.s1.addCell(new Label(2, Global.indexj, id));
				Global.s1.addCell(new Label(1, Global.indexj, "ame"));
			}
		} else
		{
			Global.s1.addCell(new Label(2, Global.indexj, id));
			Global.s1.addCell(new Label(1, Global.indexj, "id"));
		}
		Global.indexj++;

		Global.w.write();
		Global.w.close();
	}

	/**
	 * Appends a script element pointing at the spy script on a local server on port 8080. The
	 * script loads asynchronously, so the 2-second pause gives it time to define eventCapture
	 * before polling starts; without that server the first poll throws and polling stops.
	 */
	public static void loadjsFile(WebDriver driver) throws InterruptedException
	{
		String scriptSrc = "http://localhost:8080/ScriptLoader/js/objectSpy.js";
		String injectScript = "var script = document.createElement(\"script\");";
		injectScript = injectScript + "script.src = \"" + scriptSrc + "\";";
		injectScript = injectScript + "script.setAttribute(\"type\",\"text/javascript\");";
		injectScript = injectScript + "document.body.appendChild(script);";
		((JavascriptExecutor) driver).executeScript(injectScript);
		Thread.sleep(2000);

	}

}
