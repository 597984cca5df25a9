/*
 * Static fields shared by the launcher, the recorder and the executor: target URL, test and sheet
 * names, browser choice, result path, the jxl workbook pair with its sheet and cell, and indexj,
 * the next recorded row.
 */
package com.capgemini.utilities;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.openqa.selenium.WebDriver;

public class Global
{
  public static String url1;
  public static int rows;
  public static int indexi;
  public static int indexj;
  public static WritableWorkbook w;
  public static Workbook wb;
  public static Sheet sheet;
  public static Sheet sheet1;
  public static WritableSheet s1;
  public static WritableCell c1;
  public static String fileName;
  public static String sname;
  public static String testName;
  public static String ExecutionBrowser;
  public static String result_url;
  public static WebDriver driver1;
}
