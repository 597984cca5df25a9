/*
 * Runs browser tests described as keyword rows in an Excel workbook read with JXL, driving a
 * Selenium WebDriver and reporting most steps through Reporter. The main overload that takes a
 * WebDriver opens the workbook and picks the keyword sheet. It runs the sheet's rows once, or once
 * per row of a matching data sheet that is flagged "yes". executeStatement turns each row's first
 * cell into a keyword and hands the other cells to a helper. The helpers share static state: the
 * workbook, the current sheet, the row cursor that insertLoop moves, and the data row that value
 * lookups read. So that overload must run first, to set the driver, reporter and workbook before
 * any helper is used.
 */
package com.capgemini.executor;

import com.capgemini.utilities.Global;
import com.capgemini.utilities.Reporter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.support.ui.Select;

public class KeywordExecutioner {

	/**
	 * Public and static so the setvariable keyword can assign it by name through setVariable.
	 */
	public static String strExecutionStartTime = null;

	public static String strExecutionStopTime = null;

	/**
	 * The float field here: setVariable parses its value with Float.valueOf, so a non-numeric
	 * value prints a stack trace and leaves the field as it was.
	 */
	public static float totalExecutionTime = 0f;

	/**
	 * Shared by every keyword helper; each report casts it to RemoteWebDriver, so the driver
	 * passed in must be one for reporting to work.
	 */
	static WebDriver driver = null;

	/**
	 * Opened by main; callToSheet, isDataSheetPresent and the "sheet,,,column" lookups all read
	 * further sheets from it.
	 */
	private static Workbook w;
	/**
	 * The keyword sheet being run; its upper-cased name labels every report, and insertLoop reads
	 * loop bodies from it.
	 */
	private static Sheet sheet;

	/**
	 * Row cursor shared by main's loops and insertLoop, so a loop keyword moves main's position to
	 * its Endloop row.
	 */
	private static int rows;

	static Reporter reporter;
	/**
	 * Holds the sheet named in the most recent "sheet,,,column" value.
	 */
	private static Sheet dataSheet;
	private static int dataRows;
	/**
	 * Index of the data-sheet row in use, read by the text and dropdown lookups; when no data
	 * sheet exists it is not set, so it keeps its default 0, the header row, or whatever an
	 * earlier run left.
	 */
	private static int currentDataRow;

	private static String inputFile;


	/**
	 * Does nothing; runs start through the overload that takes a driver, reporter and sheet name.
	 */
	public static void main(String[] args) {

	}
	
	/**
	 * sheetName may be "path;sheet": "./data/x.xls;Login" opens ./data/x.xls and runs sheet Login,
	 * while plain "Login" opens ./data/input.xls; text after a second ';' is dropped.
	 */
	public static void main(WebDriver webdriver, Reporter reporternew, String sheetName){
		
 		reporter=reporternew;	
 		driver = webdriver;
		Global.driver1=driver;
		if(sheetName.contains(";"))
		{
			inputFile=sheetName.split(";")[0];
			sheetName=sheetName.split(";")[1];
			}
		else
		{
			inputFile="./data/input.xls";
			}
 		File inputWorkbook = new File(inputFile);
 		try {
 			w = Workbook.getWorkbook(inputWorkbook);
 			sheet = w.getSheet(sheetName);
 			if(isDataSheetPresent(sheetName+"_data")){
 				// dataRows includes the header row 0, so the loop below starts at 1 and reruns the
 				// whole keyword sheet from row 5 once for each data row whose first cell is "yes"
 				// in any case.
 				dataRows=w.getSheet(sheetName.trim()+"_data").getRows();

 				//Iterate every row in data sheet
 				for(currentDataRow=1;currentDataRow<dataRows;currentDataRow++)
 				{
 					Cell[] dataRow=w.getSheet(sheetName+"_data").getRow(currentDataRow);
 					if(dataRow[0].getContents().equalsIgnoreCase("yes"))
 					{

 						// Keyword rows start at index 5, below the header row 4. In this branch a first cell of one
 						// character or less ends the pass; the other branch runs every row.
 						for(rows = 5; rows < sheet.getRows(); rows++) {
 							if(sheet.getRow(rows)[0].getContents().length()>1){
 								executeStatement(sheet.getRow(rows));
 							}else{
 								break;
 							}
 						}}}}
 			else{
 				for(rows = 5; rows < sheet.getRows(); rows++) {
 					executeStatement(sheet.getRow(rows));
 				}
 			}
 		} catch (BiffException | IOException e) {
 			// If the workbook cannot be read, no step runs and the run fails.
 			e.printStackTrace();
 			// A bad path or file format ends up here; other exceptions from the keyword rows are
 			// not caught and leave main.
 			reporter.writeStepResult(sheetName.toUpperCase(), "Open workbook :"+inputFile, "workbook", "FAIL", "Unable to read workbook", true, (RemoteWebDriver)driver);
 		}
 	}

	/**
	 * Cell 0 holds the keyword, cell 1 usually the locator type, cell 2 the locator value and cell
	 * 3 the data. The keyword is lower-cased and its underscores are removed, so "Enter_Text"
	 * becomes "entertext". Spaces are kept, so "Set Variable" becomes "set variable".
	 */
	public static void executeStatement(Cell[] cells)
	{
		String keywordName=cells[0].getContents().toLowerCase();
		if(keywordName.contains("_"))
			keywordName=keywordName.replace("_", "");

		switch(keywordName)
		{
		case "openbrowser":
			// openbrowser reads the browser name from cell 2 and the URL from cell 3, not from
			// cell 1.
			openBrowser(cells[2].getContents(),cells[3].getContents());
			break;
		case "closebrowser":
			closeBrowser();
			break;
		case "entertext":
			enterTextValue(cells[1].getContents(),cells[2].getContents(),cells[3].getContents());
			break;
		case "clickelement":
			clickElement(cells[1].getContents(),cells[2].getContents());
			break;
		case "click":
			clickElement(cells[1].getContents(),cells[2].getContents());
			break;
		case "selectfromdropdown":
			// A select row with fewer than four cells does nothing and writes no report.
			if (cells.length>=4)
			{
				selectDropDown(cells[1].getContents(),cells[2].getContents(),cells[3].getContents());
			}
			break;
		case "select":
			if (cells.length>=4)
			{
				selectDropDown(cells[1].getContents(),cells[2].getContents(),cells[3].getContents());
			}
			break;
		case "verifytitle":
			verifyTitle(cells[1].getContents());
			break;

		case "calltosheet":
			callToSheet(cells[1].getContents(),cells[2].getContents(),cells[3].getContents());
			break;

		case "loop":
			// Cells 2 and 3 go through Integer.parseInt, so non-numeric bounds throw a
			// NumberFormatException that nothing in this class catches.
			insertLoop(cells[1].getContents(),Integer.parseInt(cells[2].getContents()),Integer.parseInt(cells[3].getContents()),cells[4].getContents());
			break;

		case "verifyelementpresent":
			verifyElementPresent(cells[1].getContents(),cells[2].getContents());
			break;

		case "verifyelementtextpresent":
			verifyElementTextPresent(cells[1].getContents(),cells[2].getContents(),cells[3].getContents());
			break;

		case "switchto":
			switchBetween(cells[1].getContents(),cells[2].getContents(),cells[3].getContents());
			break;	
		case "switch_to":
			switchBetween(cells[1].getContents(),cells[2].getContents(),cells[3].getContents());
			break;	
		case "switch to":
			switchBetween(cells[1].getContents(),cells[2].getContents(),cells[3].getContents());
			break;	

		// Failures from executeJS, such as a class or method that cannot be found, are caught here
		// and reported as a failed step.
		case "executejs":
			try {
				executeJS(cells[1].getContents());
			} catch (Exception e) {
				e.printStackTrace();
				reporter.writeStepResult(sheet.getName().toUpperCase(), "execute script :"+cells[1].getContents(), "executejs", "FAIL", "Unable to execute script", true, (RemoteWebDriver)driver);
			}
			break;
		case "setvariable":
			setVariable(cells[1].getContents(),cells[2].getContents());
			break;

		case "set variable":
			setVariable(cells[1].getContents(),cells[2].getContents());
			break;
		// An unknown keyword is reported as failed and the run moves on to the next row.
		default:
			reporter.writeStepResult(sheet.getName().toUpperCase(), "Perform keyword operation", "keyword :"+cells[0].getContents(), "FAIL", "Invalid Keyword", true, (RemoteWebDriver)driver);
		}
	}

	/**
	 * Locator types are matched exactly and in lower case. A missing element makes findElement
	 * throw, which is reported as "element not present". An unknown type writes "Invalid
	 * identifier" and then, since flag stays false, a second FAIL.
	 */
	private static void verifyElementPresent(String by,String val)
	{
		try{
			boolean flag=false;
			switch(by)
			{
			case "id":
				flag=driver.findElement(By.id(val)).isDisplayed();
				break;
			case "xpath":
				flag=driver.findElement(By.xpath(val)).isDisplayed();
				break;
			case "name":
				flag=driver.findElement(By.name(val)).isDisplayed();
				break;
			case "linktext":
				flag=driver.findElement(By.linkText(val)).isDisplayed();
				break;
			case "css":
				flag=driver.findElement(By.cssSelector(val)).isDisplayed();
				break;
			default:
				reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element :"+val, "verify element", "FAIL", "Invalid identifier", true, (RemoteWebDriver)driver);
			}
			if(flag)
			{
				reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element :"+val,"verify","PASS","element present",true,(RemoteWebDriver)driver);
			}
			else
			{
				reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element :"+val,"verify","FAIL","element not present",true,(RemoteWebDriver)driver);
			}
		}catch(Exception e)
		{
			reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element :"+val,"verify","FAIL","element not present",true,(RemoteWebDriver)driver);
		}
	}

	/**
	 * When getText is empty, as it is for input fields, the value attribute is read instead. An
	 * unknown locator type writes one FAIL and then still compares "" with the expected text.
	 */
	private static void verifyElementTextPresent(String by,String val ,String expectedText)
	{
		try{
			String actualText ="";
			switch(by)
			{
			case "id":
				actualText=driver.findElement(By.id(val)).getText();
				if(actualText.length()<1)
				{
					actualText=driver.findElement(By.id(val)).getAttribute("value");
				}
				break;
			case "xpath":
				actualText=driver.findElement(By.xpath(val)).getText();
				if(actualText.length()<1)
				{
					actualText=driver.findElement(By.xpath(val)).getAttribute("value");
				}
				break;
			case "name":
				actualText=driver.findElement(By.name(val)).getText();
				if(actualText.length()<1)
				{
					actualText=driver.findElement(By.name(val)).getAttribute("value");
				}
				break;
			case "linktext":
				actualText=driver.findElement(By.linkText(val)).getText();
				if(actualText.length()<1)
				{
					actualText=driver.findElement(By.linkText(val)).getAttribute("value");
				}
				break;
			case "css":
				actualText=driver.findElement(By.cssSelector(val)).getText();
				if(actualText.length()<1)
				{
					actualText=driver.findElement(By.cssSelector(val)).getAttribute("value");
				}
				break;
			default:
				reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element :"+val, "verify element", "FAIL", "Invalid identifier", true, (RemoteWebDriver)driver);
			}
			// A "*" in the expected text switches the check from equals to contains, of the
			// expected text without the "*".
			if(expectedText.contains("*"))
			{
				// Example: expected "*Total*" passes for actual "Grand Total 10", because the
				// check becomes contains("Total").
				if(actualText.contains(expectedText.replace("*", "")))
					reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element text contains :"+expectedText,"verify text","PASS",actualText+" text contains"+expectedText,true,(RemoteWebDriver)driver);
				else
					reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element text contains :"+expectedText,"verify text","FAIL",actualText+" text not contains"+expectedText,true,(RemoteWebDriver)driver);
			}
			else
			{
				if(actualText.equals(expectedText))
					reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element text eqauls :"+expectedText,"verify text","PASS",actualText+" text contains"+expectedText,true,(RemoteWebDriver)driver);
				else
					reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element text contains :"+expectedText,"verify text","FAIL",actualText+" text not eqauls"+expectedText,true,(RemoteWebDriver)driver);

			}

		}catch(Exception e)
		{
			reporter.writeStepResult(sheet.getName().toUpperCase(), "verify element :"+val,"verify","FAIL","element not present",true,(RemoteWebDriver)driver);
		}
	}

	/**
	 * fromRow and toRow are 1-based spreadsheet row numbers, and toRow is excluded. From 3 to 6
	 * runs sheet rows 3 to 5, at indexes 2 to 4. The rows still report under the caller's sheet
	 * name, and a loop row among them iterates sheet rather than tempSheet. A missing sheet or
	 * non-numeric bounds are reported as invalid parameters.
	 */
	private static void callToSheet(String tempSheetName,String fromRow, String toRow)
	{
		try{
			Sheet tempSheet = w.getSheet(tempSheetName);
			int to=Integer.parseInt(toRow);
			int row_no =Integer.parseInt(fromRow);
			for(; row_no<to;row_no++)
			{
				executeStatement(tempSheet.getRow(row_no-1));
			}
		}catch(Exception e)
		{	
			reporter.writeStepResult(sheet.getName().toUpperCase(), "Call a sheet", "keyword : call_a_sheet", "FAIL", "Invalid Keyword parameters", true, (RemoteWebDriver)driver);
		}
	}
	private static void closeBrowser()
	{
		// Closes only the current window and writes no report.
		driver.close();
	}

	/**
	 * Both titles are trimmed and compared ignoring case, so "Home " matches "home".
	 */
	private static void verifyTitle(String expectedTitle)
	{
		String actualTitle = driver.getTitle().trim();
		if(actualTitle.equalsIgnoreCase(expectedTitle.trim()))
			reporter.writeStepResult(sheet.getName().toUpperCase(),"Expected Title:"+expectedTitle,"Actual Title:"+actualTitle,"PASS","Actual title is same as expected title.",true,(RemoteWebDriver)driver);
		else
			reporter.writeStepResult(sheet.getName().toUpperCase(),"Expected Title:"+expectedTitle,"Actual Title:"+actualTitle,"FAIL","Actual title is not as expected title.",true,(RemoteWebDriver)driver);
	}

	/**
	 * The name only decides whether the URL loads. "Firefox" and "FF" fall through into the next
	 * case, so they call get twice. A name not listed, such as "Chrome" with a capital C, loads
	 * nothing and reports nothing.
	 */
	private static void openBrowser(String browsername,String url)
	{
		switch(browsername)
		{

		case "Firefox":
			driver.get(url);
		case "Internet Explorer":
			driver.get(url);
			break;
		case "FF":
			driver.get(url);
		case "IE":
			driver.get(url);
			break;
		case "chrome":
			driver.get(url);
			break;
		}
	}

	/**
	 * Sets the public static field of this class that varname names.
	 */
	private static void setVariable(String varname,String varvalue)
	{
		try {
			// getField finds only public fields. A static field needs no instance, hence the null
			// target. A float field gets a parsed Float and any other field gets the string, so a
			// field of another type makes set throw, which is only printed.
			Field field = KeywordExecutioner.class.getField(varname);
			field.set(null, field.getType() == float.class ? Float.valueOf(varvalue) : varvalue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Repeats the rows between this loop row and the next "Endloop" row (matched ignoring case).
	 * It leaves the shared rows cursor on the Endloop row, so the caller's row loop carries on with
	 * the row after it.
	 * Type names are case-sensitive, and an unknown type does nothing.
	 */
	private static void insertLoop(String type,int from,int to,String keyword)
	{
		// Holds the row of the loop keyword itself, which every type uses to restart every pass.
		int savedRow =rows;
		switch (type)
		{
		// Example: from 1 to 3 runs the body three times; from 5 to 3 runs it zero times.
		case "while":
			Cell[] endEvaluate;
			int count = from;
			// Runs to-from+1 times. Like "for", each pass restarts from the row after the loop
			// keyword.
			while (count <= to)
			{
				count ++;
				rows = savedRow;
				endEvaluate = sheet.getRow(++rows);
				while (!endEvaluate[0].getContents().equalsIgnoreCase("Endloop"))
				{
					executeStatement(sheet.getRow(rows));
					rows++;
					endEvaluate = sheet.getRow(rows);
				}
			}			
			break;
		// Runs the body once before testing, then while ++j <= to. From 1 to 3 gives three passes,
		// and from 5 to 3 still gives one.
		case "do While":
			int j = from;
			do
			{
				rows = savedRow;
				endEvaluate = sheet.getRow(++rows);
				while (!endEvaluate[0].getContents().equalsIgnoreCase("Endloop"))
				{
					executeStatement(sheet.getRow(rows));
					rows++;
					endEvaluate = sheet.getRow(rows);
				}
			}while (++j<= to);
			break;
		// Same as "do While"; only the exact case of the type name differs.
		case "Do While":
			int i = from;
			do
			{
				rows = savedRow;
				endEvaluate = sheet.getRow(++rows);
				while (!endEvaluate[0].getContents().equalsIgnoreCase("Endloop"))
				{
					executeStatement(sheet.getRow(rows));
					rows++;
					endEvaluate = sheet.getRow(rows);
				}

			}while (++i<= to);
			break;
		case "for":
			// With zero passes, rows stays on the loop row. main's loop then runs the body rows
			// once as ordinary rows and reaches the Endloop row, which is reported as an invalid
			// keyword.
			for (int k=from; k<=to; k++)
			{
				Cell[] endEvaluate1;
				// every pass restarts from the row after the loop keyword
				rows = savedRow;
				endEvaluate1 = sheet.getRow(++rows);
				while (!endEvaluate1[0].getContents().equalsIgnoreCase("Endloop"))
				{
					executeStatement(sheet.getRow(rows));
					rows++;
					endEvaluate1 = sheet.getRow(rows);
				}
			}
			break;
		}
	}

	/**
	 * The by argument is used only for frames. Nothing here writes a report, and exceptions such
	 * as a missing frame element leave the method.
	 */
	private static void switchBetween(String by, String val, String type )
	{
		if("window".equals(type) || "Window".equals(type))
		{
			// Switches to each handle in turn and stops at the first whose title equals val
			// exactly; if none matches, the driver stays on the last handle visited.
			Set <String> windows = driver.getWindowHandles();
			Iterator <String> it = windows.iterator();
			while(it.hasNext())
			{
				String win=it.next();
				driver.switchTo().window(win);
				if(driver.getTitle().equals(val))
					break;
			}
		}
		else if ("frame".equals(type) || "Frame".equals(type))
		{
			// Only id, name and xpath are handled; any other locator type leaves the frame
			// unchanged.
			switch(by)
			{
			case "id":
				driver.switchTo().frame(driver.findElement(By.id(val)));
				break;
			case "name":
				driver.switchTo().frame(driver.findElement(By.name(val)));
				break;
			case "xpath":
				driver.switchTo().frame(driver.findElement(By.xpath(val)));
				break;
			}
		}
	}

	/**
	 * Example: "Users,,,City" finds the column titled City in row 0 of sheet Users and uses that
	 * column's cell from row currentDataRow. If no title matches, i ends at the column count,
	 * currentRow[i] throws, and the step reports "Unable to select".
	 */
	private static void selectDropDown(String by,String val,String data)
	{
		try{
			// "sheet,,,column" reads the value from that column of the current data row
			if(data.contains(",,,"))
			{
				String[] temp=data.split(",,,");
				dataSheet=w.getSheet(temp[0]); 

				Cell[] currentRow=dataSheet.getRow(0);
				int col=dataSheet.getColumns();
				int i=0;
				for(i=0;i<col;i++)
				{
					String name=currentRow[i].getContents();
					if(name.equals(temp[1]))
					{
						currentRow=dataSheet.getRow(currentDataRow);
						break;
					}}
				data=currentRow[i].getContents();
			}
			switch(by)
			{
			case "id":
				// If the dropdown's whole visible text contains data, the option is chosen by
				// visible text; otherwise data is taken as an option's value attribute.
				if(new Select(driver.findElement(By.id(val))).getWrappedElement().getText().contains(data))
					new Select(driver.findElement(By.id(val))).selectByVisibleText(data);
				else
					new Select(driver.findElement(By.id(val))).selectByValue(data);
				break;
			case "xpath":
				if(new Select(driver.findElement(By.xpath(val))).getWrappedElement().getText().contains(data))
					new Select(driver.findElement(By.xpath(val))).selectByVisibleText(data);
				else
					new Select(driver.findElement(By.xpath(val))).selectByValue(data);
				break;
			case "name":
				if(new Select(driver.findElement(By.name(val))).getWrappedElement().getText().contains(data))
					new Select(driver.findElement(By.name(val))).selectByVisibleText(data);
				else
					new Select(driver.findElement(By.name(val))).selectByValue(data);
				break;
			case "css":
				if(new Select(driver.findElement(By.cssSelector(val))).getWrappedElement().getText().contains(data))
					new Select(driver.findElement(By.cssSelector(val))).selectByVisibleText(data);
				else
					new Select(driver.findElement(By.cssSelector(val))).selectByValue(data);
				break;
			default:
				reporter.writeStepResult(sheet.getName().toUpperCase(), "select from drop down:"+val, "Select item :"+data, "FAIL", "Invalid identifier", true, (RemoteWebDriver)driver);
				return;
			}
			// Only reached for a known locator type whose selection did not throw; unknown types
			// return after their own FAIL.
			reporter.writeStepResult(sheet.getName().toUpperCase(), "select from drop down:"+val, "Select item :"+data, "PASS", "Selected element successfully.", true, (RemoteWebDriver)driver);
		}catch(Exception e)
		{
			reporter.writeStepResult(sheet.getName().toUpperCase(), "select from drop down:"+val, "Select item :"+data, "FAIL", "Unable to select", true, (RemoteWebDriver)driver);
		}
	}

	/**
	 * An unknown locator type leaves flag false, so it writes both "Invalid identifier" and
	 * "Unable to click on element".
	 */
	private static void clickElement(String by,String val)
	{
		try{
			boolean flag =false;
			switch(by)
			{
			case "id":
				driver.findElement(By.id(val)).click();
				flag= true;
				break;
			case "xpath":
				driver.findElement(By.xpath(val)).click();
				flag= true;
				break;
			case "name":
				driver.findElement(By.name(val)).click();
				flag= true;
				break;
			case"linktext":
				driver.findElement(By.linkText(val)).click();
				flag= true;
				break;
			case "css":
				driver.findElement(By.cssSelector(val)).click();
				flag= true;
				break;
			default:
				reporter.writeStepResult(sheet.getName().toUpperCase(), "click on element :"+val, "click", "FAIL", "Invalid identifier", true, (RemoteWebDriver)driver);
			}
			if(flag)
				reporter.writeStepResult(sheet.getName().toUpperCase(), "click on element :"+val,"click","PASS","clicked on element successfully",true,(RemoteWebDriver)driver);
			else
				reporter.writeStepResult(sheet.getName().toUpperCase(), "click on element :"+val,"click","FAIL","Unable to click on element",true,(RemoteWebDriver)driver);
		}catch(Exception e)
		{
			reporter.writeStepResult(sheet.getName().toUpperCase(), "click on element :"+val,"click","FAIL","Unable to click on element ",true,(RemoteWebDriver)driver);
		}
	}
	/**
	 * The field is cleared before typing, so the typed value replaces the old text. The
	 * "sheet,,,column" lookup below works as in selectDropDown and has the same failure when no
	 * column matches.
	 */
	private static void enterTextValue(String by,String val,String data)
	{
		try
		{
			// "sheet,,,column" reads the value from that column of the current data row
			if(data.contains(",,,"))
			{
				String[] temp=data.split(",,,");
				dataSheet=w.getSheet(temp[0]); 

				Cell[] currentRow=dataSheet.getRow(0);
				int col=dataSheet.getColumns();
				int i=0;
				for(i=0;i<col;i++)
				{
					String name=currentRow[i].getContents();
					if(name.equals(temp[1]))
					{
						currentRow=dataSheet.getRow(currentDataRow);
						break;
					}}
				data=currentRow[i].getContents();
			}
			switch(by)
			{
			case "id":
				driver.findElement(By.id(val)).clear();
				driver.findElement(By.id(val)).sendKeys(data);
				break;
			case "name":
				driver.findElement(By.name(val)).clear();
				driver.findElement(By.name(val)).sendKeys(data);
				break;
			case "xpath":
				driver.findElement(By.xpath(val)).clear();
				driver.findElement(By.xpath(val)).sendKeys(data);
				break;
			case "css":
				driver.findElement(By.cssSelector(val)).clear();
				driver.findElement(By.cssSelector(val)).sendKeys(data);
				break;
			default:
				// Returns at once, so an unknown locator type writes only this one report, with
				// status "Fail" in mixed case.
				reporter.writeStepResult(sheet.getName().toUpperCase(), "Enter text value in :"+val, "Text value :"+data, "Fail", "Invalid Element Identifier", true, (RemoteWebDriver)driver);
				return;
			}
			reporter.writeStepResult(sheet.getName().toUpperCase(), "Enter text value in :"+val, "Text value :"+data, "PASS", "Entered text value Successfully", true, (RemoteWebDriver)driver);
		}
		catch(Exception e)
		{
			reporter.writeStepResult(sheet.getName().toUpperCase(), "Enter text value in :"+val, "Text value :"+data, "FAIL", "Unable to enter text value", true, (RemoteWebDriver)driver);
		}
	}

	/**
	 * Example: "pkg.Helper##run" loads the class by its full name, builds it with its no-argument
	 * constructor and calls its public no-argument method run. The result is discarded, and every
	 * failure is thrown to the caller.
	 */
	public static void executeJS(String script) throws Exception
	{
		// "class##method" invokes a no-arg method on a new instance instead of running JavaScript
		if(script.contains("##"))
		{
			Class<?> objClass = Class.forName(script.split("##")[0]);
			Object obj = objClass.newInstance();
			Method method = objClass.getMethod(script.split("##")[1]);
			method.invoke(obj);
		}
		else{
			JavascriptExecutor js = (JavascriptExecutor) driver;
			js.executeScript(script);
		}
	}

	/**
	 * If looking up or reading the sheet throws, as for a name not in w, this returns false.
	 */
	public static boolean isDataSheetPresent(String sheetName)
	{
		try{
			w.getSheet(sheetName).getRows();
			return true;
		}
		catch(Exception e)
		{
			return false;
		}
	}

}
