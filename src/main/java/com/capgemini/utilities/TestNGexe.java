/*
 * Starts a TestNG run, setting only the default suite name here.
 */
package com.capgemini.utilities;

import org.testng.TestNG;

public class TestNGexe {

	public static void main(String[] args)
	{
	    TestNG testng = new TestNG();
	    testng.setDefaultSuiteName("Suite");
	    testng.run();
	}
}
