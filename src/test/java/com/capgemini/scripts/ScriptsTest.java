/*
 * Runs CafeDemo and CafeDemoBase end to end against two temp pages and checks the reports they
 * leave under Results. makeData points the File property at a new data workbook whose TestCase1
 * and flow sheets hold the two page URLs. It also adds a verifytitle row expecting "First" to
 * input.xls and to target/keywords.xls. After the class, input.xls is restored and the
 * chromedrivers started during the class are ended.
 */
package com.capgemini.scripts;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.capgemini.TestData;
import com.capgemini.utilities.Global;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.openqa.selenium.chrome.ChromeDriver;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The data-driven scripts over a data workbook (the system property File) of two rows, each row
 * giving a report.
 */
public class ScriptsTest
{
	private File saved;
	private String page1;
	private String page2;
	private Set<ProcessHandle> drivers;

	@BeforeClass
	public void makeData() throws Exception
	{
		saved = TestData.backup();
		page1 = TestData.page("First", "");
		page2 = TestData.page("Second", "");
		String data = new File("target/data" + System.nanoTime() + ".xls").getPath();
		// The File system property names the data workbook the scripts read, so it must be set
		// before any script runs.
		System.setProperty("File", data);
		TestData.addSheet(data, "TestCase1", 0, new String[] { "URL" }, new String[] { page1 }, new String[] { page2 });
		TestData.addSheet(data, "flow", 0, new String[] { "URL" }, new String[] { page1 }, new String[] { page2 });
		String[] title = { "verifytitle", "First" };
		TestData.addSheet(TestData.INPUT, "TestCase1", 5, title);
		TestData.addSheet("target/keywords.xls", "flow", 5, title);
		// The runs that take no arguments use Chrome and start from page1.
		Global.url1 = page1;
		Global.ExecutionBrowser = "chrome";
		// This snapshot lets restore end only the chromedrivers started after this point.
		drivers = TestData.chromedrivers();
	}

	@AfterClass(alwaysRun = true)
	public void restore() throws Exception
	{
		TestData.restore(saved);
		TestData.urlsOfNewBrowsers(drivers);
	}

	private static void assertEachPasses(List<String> reports, String step)
	{
		// Expects exactly two reports, one for each data row.
		assertEquals(reports.size(), 2);
		// Matches the summary row markup that Reporter.CreateSummary writes.
		for (String report : reports)
			assertTrue(report.contains(step) && report.contains("<td>Status</td><td>PASS</td>"), report);
	}

	@Test
	public void cafeDemoOpensEachRowsUrl() throws Exception
	{
		Set<ProcessHandle> before = TestData.chromedrivers();
		Set<String> reports = TestData.reportFolders();
		new CafeDemo().executeTestcase();
		assertEachPasses(TestData.newReports(reports), "Application launched");
		// Each row's browser is still open and shows that row's URL. Comparing the URLs as sets
		// ignores their order.
		assertEquals(new HashSet<>(TestData.urlsOfNewBrowsers(before)), Set.of(page1, page2));
	}

	@Test
	public void cafeDemoBaseRunsTheKeywordSheetPerRow() throws Exception
	{
		Set<String> reports = TestData.reportFolders();
		new CafeDemoBase().executeTestcase();
		assertEachPasses(TestData.newReports(reports), "Actual title is same as expected title.");
		reports = TestData.reportFolders();
		// The workbook;sheet argument picks a workbook other than input.xls.
		new CafeDemoBase().executeTestcase("target/keywords.xls;flow");
		assertEachPasses(TestData.newReports(reports), "Actual title is same as expected title.");
	}

	/**
	 * A sheet that the workbook lacks fails the run in its report.
	 */
	@Test
	public void cafeDemoBaseReportsASheetItCannotRun() throws Exception
	{
		ChromeDriver driver = new ChromeDriver();
		try
		{
			Set<String> reports = TestData.reportFolders();
			// noSuchSheet is not in the workbook, so the run writes a single report whose status
			// is FAIL.
			new CafeDemoBase().executeTestcase(driver, "noSuchSheet");
			List<String> written = TestData.newReports(reports);
			assertEquals(written.size(), 1);
			assertTrue(written.get(0).contains("<td>Status</td><td>FAIL</td>"), written.get(0));
		} finally
		{
			driver.quit();
		}
	}

	/**
	 * Against a Grid node on this machine, each row gets a driver of its own.
	 */
	@Test
	public void gridRunsTakeADriverPerRow() throws Exception
	{
		// A chromedriver serving /wd/hub on port 4444 answers the URL that CreateDriver builds for
		// host localhost.
		Process grid = new ProcessBuilder("chromedriver", "--port=4444", "--url-base=/wd/hub").inheritIO().start();
		try
		{
			// Tries up to 100 times, 100 ms apart (about 10 s), until a socket connects. If none
			// ever does, the test goes on and fails during the run.
			for (int tries = 0; tries < 100; tries++, Thread.sleep(100))
				try (java.net.Socket up = new java.net.Socket("localhost", 4444))
				{
					break;
				} catch (java.io.IOException notYet)
				{
				}
			Set<String> reports = TestData.reportFolders();
			// Called with a host and a browser, each script takes its drivers from localhost:4444.
			new CafeDemo().executeTestcase(null, "localhost", "chrome");
			assertEachPasses(TestData.newReports(reports), "Application launched");
			reports = TestData.reportFolders();
			new CafeDemoBase().executeTestcase(null, "localhost", "chrome");
			assertEachPasses(TestData.newReports(reports), "Actual title is same as expected title.");
		} finally
		{
			// Ends the browsers that chromedriver started before ending chromedriver itself.
			grid.descendants().forEach(ProcessHandle::destroy);
			grid.destroy();
		}
	}
}
