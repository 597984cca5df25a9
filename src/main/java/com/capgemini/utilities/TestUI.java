/*
 * Sets up a 300x200 centred Swing window that exits the application when closed.
 */
package com.capgemini.utilities;

import javax.swing.JFrame;

@SuppressWarnings("serial")
public class TestUI extends JFrame {

	public void SimpleExample() {

		setTitle("Simple example");
		setSize(300, 200);
		// Passing null centres the window on the screen.
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
