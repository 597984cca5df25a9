/*
 * Gathers the step results of a run into an HTML table and writes them, with a summary, to
 * Report.html in a per-run folder under Results. Call start first, then ReportGenerator, then
 * writeStepResult for each step, then stop and CreateSummary. Nothing in this class sets
 * strStopTime or timeElapsed, so the summary shows whatever the caller assigned, or null and 0 if
 * nothing was. The pass and fail counts decide the summary status and also number the screenshot
 * files.
 */
package com.capgemini.utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Writes one HTML report a run, in a folder of its own under ./Results beside the run's
 * screenshots: a row per step, and a summary of the run.
 */
public class Reporter
{
	public int iCurrentIndex;
	/**
	 * start uses the Calendar passed to it, not this field.
	 */
	public Calendar calendar = Calendar.getInstance();
	public String strStartTime;
	public long startTime;
	public String strStopTime;
	public float timeElapsed;

	private String scriptName;
	private String strDetails = "";
	private String strBrowser = "";
	private long stopTime;
	private File reportFolder;
	private StringBuilder steps = new StringBuilder();
	private int passed;
	private int failed;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public Reporter(String scriptName)
	{
		this.scriptName = scriptName;
	}

	public void setStrDetails(String strDetails)
	{
		this.strDetails = strDetails;
	}

	public void setStrBrowser(String strBrowser)
	{
		this.strBrowser = strBrowser;
	}

	public void start(Calendar calendar)
	{
		// Sets the passed calendar to the current time, so the caller's Calendar object is changed
		// too.
		calendar.setTimeInMillis(System.currentTimeMillis());
		startTime = calendar.getTimeInMillis();
		strStartTime = timeFormat.format(calendar.getTime());
	}

	/**
	 * Starts a new report for the run begun by start.
	 */
	public void ReportGenerator()
	{
		// The millisecond part of the timestamp keeps apart two runs of the same script, details,
		// browser and index that start in the same second.
		String name = scriptName + "_" + strDetails + "_" + strBrowser + "_" + iCurrentIndex + "_"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date(startTime));
		// Every character other than a letter, digit, underscore, dot or hyphen becomes "_". For
		// example, "a b/c" becomes "a_b_c", so the details cannot create nested folders.
		reportFolder = new File("Results", name.replaceAll("[^\\w.-]", "_"));
		// Results is taken relative to the working directory. If the folder cannot be made,
		// screenshots fall back to "No screenshot" and CreateSummary throws when it writes.
		reportFolder.mkdirs();
		// Resetting these fields lets one Reporter write several reports, one for each
		// ReportGenerator call.
		steps = new StringBuilder();
		passed = 0;
		failed = 0;
	}

	public void writeStepResult(String sheet, String step, String input, String status, String message,
			boolean screenshot, RemoteWebDriver driver)
	{
		// Any status other than PASS, in any case, counts as a failure, for example "FAIL" or
		// "WARN".
		if (status.equalsIgnoreCase("PASS"))
			passed++;
		else
			failed++;
		System.out.println(sheet + " | " + step + " | " + input + " | " + status + " | " + message);
		String image = "";
		if (screenshot)
		{
			try
			{
				// The file is numbered by the step count including this step, so the first step
				// writes step1.png. Files.copy refuses to overwrite an existing file, so a name
				// already taken falls back to "No screenshot".
				File shot = new File(reportFolder, "step" + (passed + failed) + ".png");
				Files.copy(driver.getScreenshotAs(OutputType.FILE).toPath(), shot.toPath());
				image = "<a href=\"" + shot.getName() + "\"><img src=\"" + shot.getName() + "\" width=\"200\"></a>";
			} catch (Exception e)
			{
				// Any failure, including a null driver, gives text instead of an image, and the
				// step stays counted.
				image = "No screenshot";
			}
		}
		// The image cell is left unescaped because it is markup built just above.
		steps.append(row(escape(sheet), escape(step), escape(input), status, escape(message), image));
	}

	public String stop()
	{
		stopTime = System.currentTimeMillis();
		// Records the stop time that getElapsedTime uses and returns it in the report's time
		// format.
		return timeFormat.format(new Date(stopTime));
	}

	/**
	 * Seconds from start to stop.
	 */
	public float getElapsedTime()
	{
		// A stop 2500 ms after start gives 2.5. Before stop is called, stopTime is 0 and the
		// result is a large negative number.
		return (stopTime - startTime) / 1000f;
	}

	/**
	 * Writes the report and points Global.result_url at it, its path in square brackets.
	 */
	public void CreateSummary() throws IOException
	{
		File report = new File(reportFolder, "Report.html");
		// The status is PASS only when no step failed, so a run with no steps passes.
		String html = "<html><head><title>" + escape(scriptName) + "</title></head><body>\n<h2>"
				+ escape(scriptName + " " + strDetails + " " + strBrowser) + "</h2>\n<table border=\"1\">\n"
				+ row("Start", strStartTime) + row("Stop", strStopTime) + row("Elapsed (s)", "" + timeElapsed)
				+ row("Passed", "" + passed) + row("Failed", "" + failed) + row("Status", failed == 0 ? "PASS" : "FAIL")
				+ "</table><br>\n<table border=\"1\">\n"
				+ row("Sheet", "Step", "Input", "Status", "Message", "Screenshot") + steps + "</table></body></html>\n";
		Files.write(report.toPath(), html.getBytes("UTF-8"));
		// GetTargetUI1Test gets the path back by splitting on the brackets.
		Global.result_url = "Report of " + scriptName + ": [" + report.getAbsolutePath() + "]";
	}

	private static String row(String... cells)
	{
		String row = "<tr>";
		for (String cell : cells)
			row += "<td>" + cell + "</td>";
		return row + "</tr>\n";
	}

	private static String escape(String text)
	{
		// String.valueOf turns null into "null". The & is replaced first so that the entities
		// added for < and > are not escaped a second time.
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
