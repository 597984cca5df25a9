/*
 * Drives the GetTargetUI1 window through its components as a user would, and checks what each
 * button leaves behind. Start Execution should leave reports and result_url, View Results should
 * open a browser, and Start Recording should produce sheet rows and a spy window. Components are
 * found by index (0 is the logo, 3 the URL field, 5 the process field) or by button text.
 * input.xls is backed up before the class and restored after it, since these tests add sheets to
 * it and one of them deletes it.
 */
package com.capgemini.utilities;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.capgemini.TestData;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.MediaTracker;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jxl.Sheet;
import jxl.Workbook;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The main window and its Start Execution and View Results buttons, as a user clicks them.
 */
public class GetTargetUI1Test
{
	private File saved;
	/**
	 * Only one window is built for the whole class, so field text and ticked boxes carry over from
	 * one test to the next.
	 */
	private GetTargetUI1 ui = new GetTargetUI1();

	@BeforeClass
	public void saveInput() throws Exception
	{
		saved = TestData.backup();
	}

	@AfterClass(alwaysRun = true)
	public void restoreInput() throws Exception
	{
		TestData.restore(saved);
	}

	private Component find(String text)
	{
		// Only the window's direct children are searched, so a button inside a nested panel is not
		// found, and the AssertionError carries the missing text.
		for (Component c : ui.getComponents())
			if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(text))
				return c;
		throw new AssertionError(text);
	}

	@Test
	public void showsLogo()
	{
		JLabel logo = (JLabel) ui.getComponent(0);
		// COMPLETE means the logo image was found and loaded, not just that an icon was set.
		assertEquals(((javax.swing.ImageIcon) logo.getIcon()).getImageLoadStatus(), MediaTracker.COMPLETE);
	}

	@Test
	public void startExecutionReportsEachTickedBrowserThenViewResultsOpensTheLast() throws Exception
	{
		// Three steps pass, and the unknown keyword fails as Invalid Keyword, which gives Passed
		// 3.
		TestData.addSheet(TestData.INPUT, "uiRun", 5,
				new String[] { "entertext", "id", "q", "hello" },
				new String[] { "click", "id", "go" },
				new String[] { "verifytitle", "Test Page" },
				new String[] { "nosuchkeyword" });
		JTextField url = (JTextField) ui.getComponent(3);
		JTextField process = (JTextField) ui.getComponent(5);
		url.setText(TestData.page("Test Page", ""));
		process.setText("uiRun");
		((AbstractButton) find("Firefox")).setSelected(true);
		((AbstractButton) find("Chrome")).setSelected(true);
		// With two browsers ticked there are two runs and so two new reports. The Firefox run
		// drives Chrome through the FirefoxDriver class on the test classpath.
		Set<String> before = TestData.reportFolders();
		((AbstractButton) find("Start Execution")).doClick();

		assertEquals(TestData.newReports(before).size(), 2);
		// result_url names the last report written, with its path between "[" and "]".
		File report = new File(Global.result_url.split("\\[")[1].split("]")[0]);
		String html = new String(Files.readAllBytes(report.toPath()), "UTF-8");
		// A link follows the entertext message, so a screenshot was taken for that step.
		assertTrue(html.contains("Entered text value Successfully</td><td><a"), html);
		assertTrue(html.contains("clicked on element successfully"), html);
		assertTrue(html.contains("Actual title is same as expected title."), html);
		assertTrue(html.contains("<td>FAIL</td><td>Invalid Keyword</td>"), html);
		assertTrue(html.contains("<td>Passed</td><td>3</td>"), html);
		// step1.png is the first step's screenshot, in the same folder as the report.
		assertTrue(new File(report.getParentFile(), "step1.png").length() > 0);

		// View Results should open one new browser on the report's file URL. urlsOfNewBrowsers
		// reads that URL and then ends the browser.
		Set<ProcessHandle> drivers = TestData.chromedrivers();
		((AbstractButton) find("View Results")).doClick();
		assertEquals(TestData.urlsOfNewBrowsers(drivers), List.of("file://" + report.getAbsolutePath()));
	}

	/**
	 * Without ./data/input.xls the click records nothing and opens no browser.
	 */
	@Test
	public void startRecordingWithoutTheWorkbookStopsThere() throws Exception
	{
		Global.wb = null;
		// The finally block puts the deleted workbook back from the class backup.
		new File(TestData.INPUT).delete();
		try
		{
			Set<ProcessHandle> drivers = TestData.chromedrivers();
			// invokeAndWait runs the click on the event dispatch thread and returns once the
			// handler has returned, so any browser it started already exists when the check runs.
			SwingUtilities.invokeAndWait(((AbstractButton) find("Start Recording"))::doClick);
			assertEquals(TestData.urlsOfNewBrowsers(drivers), List.of());
		} finally
		{
			TestData.restore(saved);
		}
	}

	/**
	 * Records a page whose own script fills its field, chooses in its select and clicks its button,
	 * with the recorder's script served from the repo as on port 8080, in place of an earlier recording
	 * of the same name. The click comes on the event dispatch thread, as a user's does.
	 */
	@Test(timeOut = 120000)
	public void startRecordingWritesARowForEachElementUsed() throws Exception
	{
		// Serves files from the working directory by request path, so /x.js reads ./x.js. A path
		// with no file makes the handler throw.
		HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
		server.createContext("/", x -> {
			byte[] body = Files.readAllBytes(Paths.get("." + x.getRequestURI().getPath()));
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		// The page polls every 200 ms until eventCapture exists, so its actions happen only after
		// the recorder's script has loaded. The 1, 2 and 3 s delays fix the order as text, select,
		// click. Setting a value from script fires no change event, so the script dispatches one
		// itself.
		String page = TestData.page("Record", "<script>var t = setInterval(function () {"
				+ " if (typeof eventCapture == 'undefined') return; clearInterval(t);"
				+ " var q = document.getElementById('q'), s = document.getElementById('s');"
				+ " setTimeout(function () { q.value = 'typed'; q.dispatchEvent(new Event('change')); }, 1000);"
				+ " setTimeout(function () { s.value = 'v2'; s.dispatchEvent(new Event('change')); }, 2000);"
				+ " setTimeout(function () { document.getElementById('go').click(); }, 3000); }, 200);</script>");
		((JTextField) ui.getComponent(3)).setText(page);
		((JTextField) ui.getComponent(5)).setText("recorded");
		// Four stale rows at rows 5 to 8 give the sheet 9 rows. The later count of 8 therefore
		// shows that the recording replaced this sheet instead of adding to it.
		String[] stale = { "click", "id", "stale" };
		TestData.addSheet(TestData.INPUT, "recorded", 5, stale, stale, stale, stale);
		Set<ProcessHandle> drivers = TestData.chromedrivers();
		SwingUtilities.invokeAndWait(((AbstractButton) find("Start Recording"))::doClick);
		Sheet sheet = null;
		try
		{
			// Polls every 500 ms for up to 60 s. A read that throws is retried, and more than 7
			// rows means all three actions have been written.
			for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(500))
			{
				try
				{
					sheet = Workbook.getWorkbook(new File(TestData.INPUT)).getSheet("recorded");
				} catch (Exception e)
				{
					continue; // the recorder is writing the file
				}
				if (sheet.getRows() > 7)
					break;
			}
			// Row 4 holds the headers, and the actions start at row 5.
			assertEquals(sheet.getRow(4)[0].getContents(), "Keyword");
			assertEquals(row(sheet, 5), "entertext id q typed");
			assertEquals(row(sheet, 6), "select id s v2");
			// A click has no value, so its fourth cell is empty and the joined text ends in a
			// space.
			assertEquals(row(sheet, 7), "click id go ");
			assertEquals(sheet.getRows(), 8);
			// The spy window is updated just after the row is written.
			boolean shown = false;
			// Within 10 s, the window titled Event object must show a JList whose model prints as
			// the button's XPath, which is the last element used.
			for (long end = System.currentTimeMillis() + 10000; !shown && System.currentTimeMillis() < end; Thread.sleep(200))
				for (Frame frame : Frame.getFrames())
					if (frame.getTitle().equals("Event object") && frame.isShowing())
						for (Component c : ((Container) ((javax.swing.JFrame) frame).getContentPane().getComponent(0)).getComponents())
							shown |= c instanceof JList && "[/html[1]/body[1]/button[1]]".equals(((JList<?>) c).getModel().toString());
			assertTrue(shown);
		} finally
		{
			// This check sits in finally so that the recorder's browser is ended even when an
			// assertion fails. It must be the only new browser, and it must still show the page.
			assertEquals(TestData.urlsOfNewBrowsers(drivers), List.of(page));
			server.stop(0);
		}
	}

	private static String row(Sheet sheet, int row)
	{
		// Joins cells 0 to 3 with single spaces, so entertext, id, q, typed gives "entertext id q
		// typed".
		String text = "";
		for (int c = 0; c < 4; c++)
			text += (c > 0 ? " " : "") + sheet.getCell(c, row).getContents();
		return text;
	}
}
