/*
 * Shows a small window with a one-entry list for each property of the element captured last during
 * recording, plus a Stop Recording button. The list models and the panel are static, so updateData
 * can be called from the recorder without a reference to the window, and each new ObjectSpy
 * replaces them. Stop Recording only flips the static isSpyOpen flag to "close"; the polling loop
 * in SeleniumTesting reads that flag and ends the run.
 */
package com.capgemini.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ObjectSpy extends JFrame implements ActionListener {
	private JList list;
	JButton button;
	private static DefaultListModel path;
	private static DefaultListModel id;
	private static DefaultListModel width;
	private static DefaultListModel height;
	private static DefaultListModel xPosition;
	private static DefaultListModel yPosition;
	private static DefaultListModel name;
	private static JPanel panel;
	private static String isSpyOpen = "open";

	public static String getIsSpyOpen() {
		return isSpyOpen;
	}

	public static void setIsSpyOpen(String isSpyOpen) {
		ObjectSpy.isSpyOpen = isSpyOpen;
	}

	public ObjectSpy() {
		initUI();
	}

	public final void initUI() {
		panel = new JPanel();
		panel.setLayout(null);

		button = new JButton("Stop Recording");
		button.setBounds(75, 5, 100, 25);
		button.addActionListener(this);
		panel.add(button);

		path = new DefaultListModel();
		list = new JList(path);
		list.setBounds(75, 35, 400, 25);
		JLabel label = new JLabel("XPATH");
		label.setBounds(30, 35, 40, 25);
		panel.add(label);
		panel.add(list);

		id = new DefaultListModel();
		list = new JList(id);
		list.setBounds(75, 65, 400, 25);
		label = new JLabel("Id");
		label.setBounds(30, 65, 40, 25);
		panel.add(label);
		panel.add(list);

		name = new DefaultListModel();
		list = new JList(name);
		list.setBounds(75, 95, 400, 25);
		label = new JLabel("Name");
		label.setBounds(30, 95, 40, 25);
		panel.add(label);
		panel.add(list);

		width = new DefaultListModel();
		list = new JList(width);
		list.setBounds(75, 125, 400, 25);
		label = new JLabel("Width");
		label.setBounds(30, 125, 40, 25);
		panel.add(label);
		panel.add(list);

		height = new DefaultListModel();
		list = new JList(height);
		list.setBounds(75, 155, 400, 25);
		label = new JLabel("Height");
		label.setBounds(30, 155, 40, 25);
		panel.add(label);
		panel.add(list);

		xPosition = new DefaultListModel();
		list = new JList(xPosition);
		list.setBounds(75, 185, 400, 25);
		label = new JLabel("X Position");
		label.setBounds(30, 185, 40, 25);
		panel.add(label);
		panel.add(list);

		yPosition = new DefaultListModel();
		list = new JList(yPosition);
		list.setBounds(75, 215, 400, 25);
		label = new JLabel("Y Position");
		label.setBounds(30, 215, 40, 25);
		panel.add(label);
		panel.add(list);

		add(panel);
		setTitle("Event object");
		setSize(600, 330);
		setLocationRelativeTo(null);
		// Closing this window ends the whole JVM, including the launcher and the recording thread.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public static void updateData(String xPath, String idVal, int widthVal, int heightVal, int xPos, int yPos,
			String nameVal) {
		System.out.println();
		// Until the frame built by start is on screen, panel is null or not showing, and the
		// values are dropped; each model is cleared first so that it holds only the latest value.
		if ((panel != null) && panel.isShowing()) {
			if (!path.isEmpty())
				path.clear();
			path.addElement(xPath);

			if (!id.isEmpty())
				id.clear();
			id.addElement(idVal);

			if (!width.isEmpty())
				width.clear();
			width.addElement(widthVal);

			if (!height.isEmpty())
				height.clear();
			height.addElement(heightVal);

			if (!xPosition.isEmpty())
				xPosition.clear();
			xPosition.addElement(xPos);

			if (!yPosition.isEmpty())
				yPosition.clear();
			yPosition.addElement(yPos);

			if (!name.isEmpty())
				name.clear();

			name.addElement(nameVal);
		}
	}

	public static void start() {
		// invokeLater returns at once and builds the frame later on the event dispatch thread, so
		// elements captured before it appears are not shown.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				ObjectSpy ex = new ObjectSpy();
				ex.setVisible(true);
			}
		});
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The Stop Recording button is the one component this class registers with this listener.
		if (event.getSource() == button) {
			setIsSpyOpen("close");
		}
	}

}
