/*
 * Checks that SimpleExample makes the frame 300 by 200, centres it on the screen and makes closing
 * it end the JVM. The test needs a display.
 */
package com.capgemini.utilities;

import static org.testng.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

import org.testng.annotations.Test;

public class TestUITest
{
	@Test
	public void simpleExampleSetsUpACentredWindowThatExitsOnClose()
	{
		TestUI ui = new TestUI();
		ui.SimpleExample();
		assertEquals(ui.getSize(), new Dimension(300, 200));
		// The left edge plus half the width, 150, must equal the x of the screen centre.
		assertEquals(ui.getX() + 150, GraphicsEnvironment.getLocalGraphicsEnvironment().getCenterPoint().x);
		assertEquals(ui.getDefaultCloseOperation(), JFrame.EXIT_ON_CLOSE);
	}
}
