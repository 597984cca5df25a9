package com.capgemini.utilities;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.capgemini.TestData;

import java.awt.Component;
import java.awt.MediaTracker;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The main window and its Start Execution and View Results buttons, as a user clicks them.
 */
public class GetTargetUI1Test
{
	private File saved;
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
		for (Component c : ui.getComponents())
			if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(text))
				return c;
		throw new AssertionError(text);
	}

	@Test
	public void showsLogo()
	{
		JLabel logo = (JLabel) ui.getComponent(0);
		assertEquals(((javax.swing.ImageIcon) logo.getIcon()).getImageLoadStatus(), MediaTracker.COMPLETE);
	}

	@Test
	public void startExecutionReportsEachTickedBrowserThenViewResultsOpensTheLast() throws Exception
	{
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
		String[] before = new File("Results").list();
		((AbstractButton) find("Start Execution")).doClick();

		assertEquals(new File("Results").list().length - (before == null ? 0 : before.length), 2);
		File report = new File(Global.result_url.split("\\[")[1].split("]")[0]);
		String html = new String(Files.readAllBytes(report.toPath()), "UTF-8");
		assertTrue(html.contains("Entered text value Successfully</td><td><a"), html);
		assertTrue(html.contains("clicked on element successfully"), html);
		assertTrue(html.contains("Actual title is same as expected title."), html);
		assertTrue(html.contains("<td>FAIL</td><td>Invalid Keyword</td>"), html);
		assertTrue(html.contains("<td>Passed</td><td>3</td>"), html);
		assertTrue(new File(report.getParentFile(), "step1.png").length() > 0);

		Set<ProcessHandle> drivers = TestData.chromedrivers();
		((AbstractButton) find("View Results")).doClick();
		assertEquals(TestData.urlOfNewBrowser(drivers), report.toURI().toString().replace("file:/", "file:///"));
	}
}
