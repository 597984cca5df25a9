/*
 * Builds the launcher window for recording and running browser tests: a fixed-coordinate Swing
 * panel that reads a test URL and a process name and reacts to three buttons. Start Recording
 * prepares a sheet named after the process in ./data/input.xls and starts the recorder in
 * SeleniumTesting on a background thread. Start Execution passes the inputs and the chosen browser
 * to Executioner, or launches a batch file for parallel runs. View Results opens the report path
 * held in Global.result_url in Internet Explorer. Every hand-off goes through the static fields of
 * Global rather than parameters, so those fields must be set before the called code runs.
 */
package com.capgemini.utilities;

import com.capgemini.executor.Executioner;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.WriteException;

import org.json.JSONException;
import org.openqa.selenium.ie.InternetExplorerDriver;

public class GetTargetUI1 extends JPanel implements ActionListener
{

	private JLabel h_label;
	private JLabel url_label;
	private JTextField url_txt;
	private JLabel process_label;
	private JTextField process_txt;
	private JCheckBox parallel_checkbx;

	private JLabel browser_label;
	private JCheckBox IE_checkbx;
	private JCheckBox ff_checkbx;
	private JCheckBox chrome_checkbx;
	private JCheckBox mac_checkbx;

	private JButton start_execution;
	private JButton view_results;
	private JButton object_spy;
	private JButton help;
	private JButton start_recording;
	private JButton open_result_folder;
	private JButton open_object_rep;
	private JLabel logo_label;
	private Canvas C1 = new Canvas();
	private Image img;

	public GetTargetUI1()
	{
		h_label = new JLabel("CAFE Selenium Cross Browser Automation Tool");
		h_label.setFont(new Font(h_label.getName(), Font.BOLD, 15));

		url_label = new JLabel("Enter Test URL");
		url_txt = new JTextField(5);

		process_label = new JLabel("Enter Test Process Name");
		process_txt = new JTextField(5);

		parallel_checkbx = new JCheckBox("Parallel Execution");

		browser_label = new JLabel("Browsers");
		IE_checkbx = new JCheckBox("IE");
		ff_checkbx = new JCheckBox("Firefox");
		chrome_checkbx = new JCheckBox("Chrome");
		mac_checkbx = new JCheckBox("Mac Safari");

		start_execution = new JButton("Start Execution");
		view_results = new JButton("View Results");
		open_result_folder = new JButton("Open Results Folder");
		object_spy = new JButton("Object Spy");
		help = new JButton("help");
		start_recording = new JButton("Start Recording");
		open_object_rep = new JButton("Object Repository");
		// The image path is resolved against the process working directory, as are all ./data
		// paths here; a missing file gives an empty label, not an exception.
		ImageIcon cg = new ImageIcon("./data/logo.jpg");
		logo_label = new JLabel("", cg, JLabel.CENTER);

		// Object Spy, help, Open Results Folder and Object Repository stay disabled and get no
		// listener below; of the browser boxes, only Mac Safari is disabled.
		open_result_folder.setEnabled(false);
		object_spy.setEnabled(false);
		help.setEnabled(false);
		open_object_rep.setEnabled(false);
		chrome_checkbx.setEnabled(true);
		mac_checkbx.setEnabled(false);

		// With no layout manager, each child shows only at the bounds set below; the lowest ones,
		// help and Object Repository at y 460 with height 25, end at 485, inside the
		// 600-pixel-high frame made in main.
		setLayout(null);
		add(logo_label);
		add(h_label);
		add(url_label);
		add(url_txt);
		add(process_label);
		add(process_txt);
		add(parallel_checkbx);
		add(browser_label);
		add(IE_checkbx);
		add(ff_checkbx);
		add(chrome_checkbx);
		add(mac_checkbx);
		add(start_execution);
		add(view_results);
		add(open_result_folder);
		add(object_spy);
		add(help);
		add(start_recording);
		add(open_object_rep);

		h_label.setBounds(230, 5, 500, 65);

		url_label.setBounds(75, 70, 100, 25);
		url_txt.setBounds(240, 70, 375, 30);

		process_label.setBounds(75, 110, 150, 25);
		process_txt.setBounds(240, 110, 375, 30);

		parallel_checkbx.setBounds(215, 245, 180, 25);

		browser_label.setBounds(105, 245, 100, 25);
		IE_checkbx.setBounds(100, 280, 60, 25);
		ff_checkbx.setBounds(290, 280, 70, 25);
		chrome_checkbx.setBounds(370, 280, 75, 25);
		mac_checkbx.setBounds(455, 280, 100, 25);

		start_execution.setBounds(160, 370, 155, 25);
		view_results.setBounds(160, 415, 155, 25);
		open_result_folder.setBounds(350, 415, 155, 25);
		object_spy.setBounds(35, 370, 100, 25);
		help.setBounds(350, 460, 155, 25);
		start_recording.setBounds(160, 175, 155, 25);
		logo_label.setBounds(20, 5, 150, 50);
		open_object_rep.setBounds(160, 460, 155, 25);

		// Only these three buttons send events to this panel. Renaming any label changes which
		// branch in actionPerformed runs.
		start_recording.addActionListener(this);
		start_execution.addActionListener(this);
		view_results.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		String str;
		// No button sets its own action command, so this is the button label.
		str = ae.getActionCommand();
		System.out.println("in Action Listner" + str);

		if (str.equals("View Results"))
		{
			// the report path is enclosed in square brackets
			String[] resultParts = Global.result_url.split("\\[");
			String[] resultPath = resultParts[1].split("]");
			resultPath[0] = "file:///" + resultPath[0];
			System.out.println(resultPath[0]);
			// Each click starts a new Internet Explorer session.
			new InternetExplorerDriver().get(resultPath[0]);
		}

		if (str.equals("Start Recording"))
		{
			// SeleniumTesting.main opens this URL in its own browser.
			Global.url1 = url_txt.getText();
			System.out.println(Global.url1);
			// addElementRow rereads this same file for every captured element, so it must stay set
			// while recording runs.
			Global.fileName = "./data/input.xls";

			try
			{
				// The workbook is read only when input.xls exists. Otherwise Global.wb keeps
				// whatever it held before, and with none recording stops here.
				if (isFileExist(new File(Global.fileName)))
					Global.wb = Workbook.getWorkbook(new File(Global.fileName));
			} catch (BiffException | IOException e1)
			{
				e1.printStackTrace();
				return;
			}
			if (Global.wb == null)
			{
				System.out.println("No workbook " + Global.fileName);
				return;
			}

			try
			{
				System.out.println(Global.wb);
				// createWorkbook with the read workbook gives a writable copy aimed at the same
				// file; nothing reaches disk until the write and close below.
				Global.w = Workbook.createWorkbook(new File(Global.fileName),
						Global.wb);
			} catch (IOException e1)
			{
				e1.printStackTrace();
				return;
			}

			Sheet[] sheets = Global.wb.getSheets();
			int len = sheets.length;
			len++;
			// The process name becomes the sheet name. len is the sheet count read before any
			// removal, plus one (3 sheets give position 4), so the new sheet goes after them; the
			// loop walks backwards so each removeSheet leaves the lower, not yet checked, indices
			// unchanged.
			Global.sname = process_txt.getText();
			// A process recorded again gets the new sheet in place of its old one.
			for (int i = sheets.length - 1; i >= 0; i--)
				if (sheets[i].getName().equals(Global.sname))
					Global.w.removeSheet(i);

			// addElementRow later looks this sheet up by the same Global.sname.
			Global.w.createSheet(Global.sname, len);
			// The new sheet must be on disk and the file closed before the recorder starts,
			// because addElementRow opens the file afresh; a write failure is only printed, and
			// recording still starts.
			try
			{
				Global.w.write();
				Global.w.close();
			} catch (IOException e1)
			{
				e1.printStackTrace();
			} catch (WriteException e1)
			{
				e1.printStackTrace();
			}

			// The capture loop in SeleniumTesting runs until Stop Recording, so it runs on a thread
			// of its own: the event dispatch thread stays free to show Object Spy and its button.
			new Thread(new Runnable() {

				@Override
				public void run() {
			try
			{
				// The recorder blocks this thread until its capture loop ends; pressing Stop
				// Recording quits the browser and calls System.exit, which closes this window too.
				SeleniumTesting.main(null);
			} catch (BiffException | WriteException | InterruptedException | JSONException | IOException e)
			{
				e.printStackTrace();
			}
				}
			}).start();
		}

		if (str.equals("Start Execution"))
		{
			String cmd = "";

			// Parallel mode is chosen only for IE together with Firefox or Chrome; Firefox plus
			// Chrome without IE takes the sequential branch below.
			if ((IE_checkbx.isSelected() && ff_checkbx.isSelected())
					|| (IE_checkbx.isSelected() && chrome_checkbx.isSelected()))
			{
				Global.url1 = url_txt.getText();
				Global.testName = process_txt.getText();
				System.setProperty("app_url", url_txt.getText());
				// cmd /c start opens the batch file at this fixed path in a new console, and exec
				// returns at once without waiting for it.
				cmd = "cmd /c start D:\\ClientProject\\parallel.bat";

				try
				{
					System.out.println(cmd);
					Runtime.getRuntime().exec(cmd);
				} catch (IOException e)
				{
					e.printStackTrace();
				}

			} else
			{
				// In sequential mode each selected browser runs in turn (IE, then Firefox, then
				// Chrome), with ExecutionBrowser, url1 and testName set before each
				// Executioner.main call; these calls run on the event dispatch thread, so the
				// window does not respond until the last one returns.
				if (IE_checkbx.isSelected())
				{
					System.out.println("clicked");
					String[] arg =
					{ "" };
					Global.ExecutionBrowser = "Internet Explorer";
					Global.url1 = url_txt.getText();
					Global.testName = process_txt.getText();
					Executioner.main(arg);
				}
				if (ff_checkbx.isSelected())
				{
					System.out.println("clicked");
					Global.ExecutionBrowser = "Firefox";
					Global.url1 = url_txt.getText();
					Global.testName = process_txt.getText();
					String[] arg =
					{ "" };
					Executioner.main(arg);
				}

				if (chrome_checkbx.isSelected())
				{
					System.out.println("clicked");
					Global.ExecutionBrowser = "chrome";
					Global.url1 = url_txt.getText();
					Global.testName = process_txt.getText();
					String[] arg =
					{ "" };
					Executioner.main(arg);
				}

			}

		}

	}

	/**
	 * Reports File.exists, and maps any exception from the check, such as a SecurityException, to
	 * false.
	 */
	private boolean isFileExist(File file)
	{
		try
		{
			if (!file.exists())
				return false;
			else
				return true;
		} catch (Exception ex)
		{
			return false;
		}
	}
	/**
	 * A null layout gives the panel no useful preferred size, so the 700 by 600 size set after
	 * pack is what leaves room for the fixed bounds.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame("GetTargetUI");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new GetTargetUI1());
		frame.pack();
		frame.setSize(700, 600);
		frame.setLocation(300, 100);
		frame.setVisible(true);
	}
}
