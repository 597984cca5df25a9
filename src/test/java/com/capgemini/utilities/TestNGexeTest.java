/*
 * Checks that TestNGexe.main returns normally when given no arguments.
 */
package com.capgemini.utilities;

import org.testng.annotations.Test;

public class TestNGexeTest
{
	/**
	 * With no suite set, TestNG only prints its usage and returns.
	 */
	@Test
	public void runsTestNGWithNothingSet()
	{
		TestNGexe.main(new String[0]);
	}
}
