/*
 * Drives KeywordExecutioner.main with one shared ChromeDriver and a Reporter that records each
 * step as "status input" instead of writing HTML. Each test adds its keyword rows, from row 5
 * onward, as a new sheet in a workbook under target, runs it, and compares the recorded steps and
 * the page state. All tests add sheets to the same workbook, so each test uses a sheet name of its
 * own.
 */
package com.capgemini.executor;

import static org.testng.Assert.assertEquals;

import com.capgemini.TestData;
import com.capgemini.utilities.Reporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.testng.annotations.AfterClass;
import org.testng.annotations.Test;

/**
 * Keyword sheets run by KeywordExecutioner.main on a local page, its steps as the Reporter gets them.
 */
public class KeywordExecutionerTest
{
	private ChromeDriver driver = new ChromeDriver();
	/**
	 * nanoTime gives each test run a new workbook, so sheets left by an earlier run cannot clash.
	 */
	private String book = new File("target/keywords" + System.nanoTime() + ".xls").getPath();
	private List<String> steps = new ArrayList<>();
	/**
	 * The override never calls super, so no folder, screenshot or count is used. Only status and
	 * input are kept.
	 */
	private Reporter reporter = new Reporter("KeywordExecutionerTest")
	{
		@Override
		public void writeStepResult(String sheet, String step, String input, String status, String message,
				boolean screenshot, RemoteWebDriver driver)
		{
			steps.add(status + " " + input);
		}
	};

	@AfterClass(alwaysRun = true)
	public void quit()
	{
		driver.quit();
	}

	private List<String> run(String sheet, String[]... rows) throws Exception
	{
		TestData.addSheet(book, sheet, 5, rows);
		// Clears the list before each run so the result holds only this run's steps. run returns
		// this same list object, so a later run also changes a list returned earlier.
		steps.clear();
		// The argument is the workbook path and the sheet name joined by ";".
		KeywordExecutioner.main(driver, reporter, book + ";" + sheet);
		return steps;
	}

	/**
	 * Each "yes" row of the data sheet replays the keyword sheet, its lookups reading that row.
	 */
	@Test
	public void replaysTheSheetForEachYesDataRow() throws Exception
	{
		// The Run column is matched without case: "yes" and "YES" run and "no" is skipped, so the
		// keyword sheet is played twice, for Ann and for Cid.
		TestData.addSheet(book, "flow_data", 0, new String[] { "Run", "Name" }, new String[] { "yes", "Ann" },
				new String[] { "no", "Bob" }, new String[] { "YES", "Cid" });
		// openbrowser adds no step to the list. "flow_data,,,Name" reads the Name column of the
		// current data row, so the second pass types Cid, and its fixed check for "got Ann" fails.
		assertEquals(run("flow", new String[] { "openbrowser", "", "chrome", TestData.page("Flow", "") },
				new String[] { "entertext", "id", "q", "flow_data,,,Name" },
				new String[] { "click", "id", "go" },
				new String[] { "verifyelementtextpresent", "id", "out", "got Ann" }),
				List.of("PASS Text value :Ann", "PASS click", "PASS verify text",
						"PASS Text value :Cid", "PASS click", "FAIL verify text"));
	}

	/**
	 * Every loop type runs the rows up to Endloop once a pass, then the row after Endloop.
	 */
	@Test
	public void loopsRunTheirBlockOncePerPass() throws Exception
	{
		driver.get(TestData.page("Loops", "<button id='inc' onclick=\"var c = document.getElementById('count');"
				+ " c.textContent = +c.textContent + 1\">+</button><div id='count'>0</div>"));
		String[] click = { "click", "id", "inc" };
		String[] end = { "Endloop" };
		// for 1 to 2 clicks twice, giving a count of 2. while 1 to 3 clicks three times, giving 5.
		// do While 1 to 1 clicks once, giving 6. Do While 1 to 2 clicks twice, giving 8. Both
		// spellings of do While work.
		List<String> steps = run("loops", new String[] { "loop", "for", "1", "2", "" }, click, end,
				new String[] { "verifyelementtextpresent", "id", "count", "2" },
				new String[] { "loop", "while", "1", "3", "" }, click, end,
				new String[] { "verifyelementtextpresent", "id", "count", "5" },
				new String[] { "loop", "do While", "1", "1", "" }, click, end,
				new String[] { "verifyelementtextpresent", "id", "count", "6" },
				new String[] { "loop", "Do While", "1", "2", "" }, click, end,
				new String[] { "verifyelementtextpresent", "id", "count", "8" });
		// Loop and Endloop rows report no step, so 12 is the 8 clicks plus the 4 checks.
		assertEquals(steps.size(), 12, steps.toString());
		assertEquals(steps.stream().filter(s -> s.equals("PASS verify text")).count(), 4, steps.toString());
		assertEquals(driver.findElement(By.id("count")).getText(), "8");
	}

	/**
	 * A "*" asks for contained text; select takes a visible text or a value; setvariable sets the field;
	 * a script that throws and a workbook that can't be read fail.
	 */
	@Test
	public void textSelectAndVariableRules() throws Exception
	{
		driver.get(TestData.page("Rules", ""));
		// A "*" at each end makes the check a contains match, so "got hello" passes *hello* and
		// fails *bye*. setvariable reports no step, and executejs with a script that throws
		// reports FAIL.
		assertEquals(run("rules", new String[] { "entertext", "id", "q", "hello" },
				new String[] { "click", "id", "go" },
				new String[] { "verifyelementtextpresent", "id", "out", "*hello*" },
				new String[] { "verifyelementtextpresent", "id", "out", "*bye*" },
				new String[] { "select", "id", "s", "Two" },
				new String[] { "setvariable", "strExecutionStopTime", "Two chosen" },
				new String[] { "executejs", "no.such.script()" }),
				List.of("PASS Text value :hello", "PASS click", "PASS verify text", "FAIL verify text",
						"PASS Select item :Two", "FAIL executejs"));
		assertEquals(driver.findElement(By.id("s")).getAttribute("value"), "v2");
		// setvariable wrote the static field named in its second cell.
		assertEquals(KeywordExecutioner.strExecutionStopTime, "Two chosen");
		// v1 is an option value and not its visible text, and select still picks it.
		run("byValue", new String[] { "select", "id", "s", "v1" });
		assertEquals(driver.findElement(By.id("s")).getAttribute("value"), "v1");
		steps.clear();
		// A workbook that does not exist gives a single "FAIL workbook" step, and no exception
		// comes out of main.
		KeywordExecutioner.main(driver, reporter, "target/none.xls;rules");
		assertEquals(steps, List.of("FAIL workbook"));
	}
}
