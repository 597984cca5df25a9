/*
 * Helpers shared by the tests. They build throwaway HTML pages and .xls sheets, back up and
 * restore ./data/input.xls, and find, query and end chromedriver processes and the report folders
 * left under Results. A test takes a snapshot with chromedrivers or reportFolders before it acts,
 * then passes that snapshot back afterwards so that it sees only what the action created.
 */
package com.capgemini;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pages and workbooks that the tests make.
 */
public class TestData
{
	public static final String INPUT = "./data/input.xls";

	/**
	 * A local page with a title, a text field "q", a select "s" and a button "go" that shows the
	 * field's text in "out"; more markup goes into its body.
	 */
	public static String page(String title, String body) throws Exception
	{
		File page = File.createTempFile("page", ".html");
		Files.write(page.toPath(), ("<html><head><title>" + title + "</title></head><body>"
				+ "<input id='q' name='q'><select id='s'><option value='v1'>One</option><option value='v2'>Two</option></select>"
				+ "<button id='go' onclick=\"document.getElementById('out').textContent='got '+document.getElementById('q').value\">Go</button>"
				+ "<div id='out'></div>" + body + "</body></html>").getBytes("UTF-8"));
		return "file://" + page.getAbsolutePath();
	}

	/**
	 * Adds a sheet with the rows from firstRow on to the workbook, making the workbook if it is missing.
	 */
	public static void addSheet(String file, String name, int firstRow, String[]... rows) throws Exception
	{
		File f = new File(file);
		// An existing workbook is copied into a writable one over the same file, so the sheets
		// already in it are kept.
		WritableWorkbook w = f.exists() ? Workbook.createWorkbook(f, Workbook.getWorkbook(f)) : Workbook.createWorkbook(f);
		WritableSheet sheet = w.createSheet(name, w.getNumberOfSheets());
		// firstRow shifts every row. For example, firstRow 5 puts the first given row at row 5 and
		// leaves rows 0 to 4 empty.
		for (int r = 0; r < rows.length; r++)
			for (int c = 0; c < rows[r].length; c++)
				sheet.addCell(new Label(c, firstRow + r, rows[r][c]));
		// Nothing reaches the file until write and close are called.
		w.write();
		w.close();
	}

	/**
	 * Keeps a copy of ./data/input.xls, for restore to put back.
	 */
	public static File backup() throws Exception
	{
		File copy = File.createTempFile("input", ".xls");
		// Throws if ./data/input.xls is missing, so the backup must be taken before any test
		// deletes that file.
		Files.copy(new File(INPUT).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return copy;
	}

	public static void restore(File copy) throws Exception
	{
		Files.copy(copy.toPath(), new File(INPUT).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private static boolean isChromedriver(ProcessHandle p)
	{
		// Matches on the end of the executable path. A process whose command cannot be read counts
		// as no match.
		return p.info().command().orElse("").endsWith("chromedriver");
	}

	/**
	 * The chromedrivers running now.
	 */
	public static Set<ProcessHandle> chromedrivers()
	{
		return ProcessHandle.allProcesses().filter(TestData::isChromedriver).collect(Collectors.toSet());
	}

	/**
	 * The pages open in the browsers of the chromedrivers started after those given, which are then
	 * ended.
	 */
	public static List<String> urlsOfNewBrowsers(Set<ProcessHandle> before) throws Exception
	{
		List<String> urls = new ArrayList<>();
		for (ProcessHandle driver : chromedrivers())
		{
			if (before.contains(driver))
				continue;
			// Takes the port chromedriver was started with. A process without a --port= argument
			// makes get() throw NoSuchElementException.
			String port = Arrays.stream(driver.info().arguments().get()).filter(a -> a.startsWith("--port="))
					.findFirst().get().substring(7);
			// Asks that chromedriver's own HTTP endpoint for its sessions, then asks for each
			// session's current URL from the value field of the JSON reply.
			JSONArray sessions = new JSONObject(read(port, "/sessions")).getJSONArray("value");
			for (int i = 0; i < sessions.length(); i++)
				urls.add(new JSONObject(read(port, "/session/" + sessions.getJSONObject(i).getString("id") + "/url"))
						.getString("value"));
			// Ends the browser children first and chromedriver after them, so no browser is left
			// running. The sessions are not quit through WebDriver.
			driver.descendants().forEach(ProcessHandle::destroy);
			driver.destroy();
		}
		// The URLs are sorted so a test can compare them with a fixed list.
		Collections.sort(urls);
		return urls;
	}

	/**
	 * The report folders under ./Results.
	 */
	public static Set<String> reportFolders()
	{
		String[] folders = new File("Results").list();
		// A missing Results folder makes list return null, which is treated here as no folders.
		return new HashSet<>(Arrays.asList(folders == null ? new String[0] : folders));
	}

	/**
	 * The reports written since the given report folders, by folder name.
	 */
	public static List<String> newReports(Set<String> before) throws Exception
	{
		List<String> reports = new ArrayList<>();
		// The TreeSet orders the new reports by folder name, which begins with the script name and
		// ends with the start time.
		for (String folder : new TreeSet<>(reportFolders()))
			if (!before.contains(folder))
				reports.add(new String(Files.readAllBytes(Paths.get("Results", folder, "Report.html")), "UTF-8"));
		return reports;
	}

	private static String read(String port, String path) throws Exception
	{
		try (Scanner in = new Scanner(new URL("http://localhost:" + port + path).openStream(), "UTF-8"))
		{
			// The pattern \A matches only at the start of the input, so next() returns the whole
			// response body.
			return in.useDelimiter("\\A").next();
		}
	}
}
