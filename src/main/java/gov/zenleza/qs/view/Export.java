/*
 * Shows a frame where the user picks one or more "site/scenario" entries and a target directory,
 * then writes them out through DataModelUtil.export. The constructor builds and shows the frame,
 * and actionPerformed drives everything after that: Browse fills the location field, OK validates
 * and exports, and Cancel disposes. OK refuses the dataStore directory under user.dir, an empty
 * selection or a blank location, and re-enables itself each time so the user can try again. The
 * selected entries are grouped into a site-to-scenarios map before the single export call, and the
 * frame is disposed only after a successful export.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

public class Export extends javax.swing.JFrame implements ActionListener 
{
	private JLabel label1;
	private JScrollPane siteScnListSP;
	private JLabel label2;
	private JButton browseBtn;
	private JLabel warningMsg;
	private JProgressBar QSPBar;
	private JTextField locationTF;	
	private JButton cancelBtn;
	private JButton okBtn;
	private JList siteScnList;
	/**
	 * Shared properties instance that is handed to QSLogger with each logged error.
	 */
	private QSProperties _qp = QSProperties.getInstance();
	private Class THISCLASS = Export.class;
	


	/**
	 * Main method to display this JFrame
	 */
	public static void main(String[] args) 
	{
		// Builds the frame on the event thread. The constructor already shows it at (20, 20), and
		// setLocationRelativeTo(null) then moves it to the centre of the screen.
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run() 
			{
				Export inst = new Export(new Point(20, 20));
				inst.setLocationRelativeTo(null);
				inst.setVisible(true);
			}
		});
	}
	
	/**
	 * p is the frame's top-left corner on screen. If the icon cannot be loaded, the error is
	 * logged and the frame is still built.
	 */
	public Export(Point p) 
	{
		super();
		this.setTitle("Export");
		try
		{
			this.setIconImage(ViewUtils.getIconImage());
		}
		catch (IOException e) 
		{
			QSLogger.error(e, THISCLASS, _qp);
			e.printStackTrace();	
		}
		initGUI(p);
	}
	
	private void initGUI(Point p) 
	{
		try 
		{
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			{
				warningMsg = new JLabel();
				getContentPane().add(warningMsg, new AnchorConstraint(918, 932, 981, 47, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				warningMsg.setPreferredSize(new java.awt.Dimension(347, 23));
			}
			{
				QSPBar = new JProgressBar();
				getContentPane().add(QSPBar, new AnchorConstraint(829, 452, 881, 75, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				QSPBar.setPreferredSize(new java.awt.Dimension(148, 19));
			}
			{
				locationTF = new JTextField();
				getContentPane().add(locationTF, new AnchorConstraint(684, 687, 776, 47, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				locationTF.setPreferredSize(new java.awt.Dimension(251, 33));
			}
			{
				cancelBtn = new JButton();
				getContentPane().add(cancelBtn, new AnchorConstraint(809, 932, 901, 713, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				cancelBtn.setText("Cancel");
				cancelBtn.addActionListener(this);
				cancelBtn.setPreferredSize(new java.awt.Dimension(86, 33));
			}
			{
				okBtn = new JButton();
				getContentPane().add(okBtn, new AnchorConstraint(809, 682, 901, 483, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				okBtn.setText("OK");
				okBtn.addActionListener(this);
				okBtn.setPreferredSize(new java.awt.Dimension(78, 33));
			}
			{
				browseBtn = new JButton();
				getContentPane().add(browseBtn, new AnchorConstraint(684, 947, 776, 718, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				browseBtn.setText("Browse");
				browseBtn.addActionListener(this);
				browseBtn.setPreferredSize(new java.awt.Dimension(90, 33));
			}
			{
				label2 = new JLabel();
				getContentPane().add(label2, new AnchorConstraint(605, 664, 671, 31, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				label2.setText("2) Find the location to save the Export");
				label2.setPreferredSize(new java.awt.Dimension(248, 17));
			}
			{
				siteScnListSP = new JScrollPane();
				getContentPane().add(siteScnListSP, new AnchorConstraint(159, 608, 559, 47, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				siteScnListSP.setPreferredSize(new java.awt.Dimension(220, 104));
				
				// The list is filled once, here, from DataModelUtil.getAllSiteScenarioNames(). If
				// that call throws, the catch below logs the error, and the first label, pack,
				// sizing and showing are all skipped.
				ListModel siteScnListModel = 
					new DefaultComboBoxModel(DataModelUtil.getAllSiteScenarioNames().toArray());
				// A JList's default selection mode allows several entries to be chosen, which is
				// why the OK handler reads an array of selected values.
				siteScnList = new JList();
				siteScnListSP.setViewportView(siteScnList);
				siteScnList.setModel(siteScnListModel);
			}
			{
				label1 = new JLabel();
				getContentPane().add(label1, new AnchorConstraint(48, 608, 113, 31, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				label1.setText("1) Select a Site / Scenario to Export");
				label1.setPreferredSize(new java.awt.Dimension(226, 17));
			}
			// pack() computes the preferred sizes, and setSize(400, 400) then replaces the packed
			// size with a fixed one.
			pack();
			this.setSize(400, 400);
			this.setLocation(p);
			this.setAlwaysOnTop(true);
			this.setVisible(true);
			// Focus is requested in a later event-thread task so that it runs after the frame has
			// been shown.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					locationTF.requestFocus();
				}
			});
		} 
		catch (Exception e) 
		{
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(e.getSource().equals(cancelBtn))
		{
			this.dispose();
		}
		
		if(e.getSource().equals(browseBtn))
		{
			// Only directories can be chosen. Any result other than approve or cancel, such as
			// ERROR_OPTION, leaves the field unchanged.
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle("Export To");
			chooser.setApproveButtonText("Select Directory");  
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			int result = chooser.showDialog(this, "Select Directory");
			if (result == JFileChooser.CANCEL_OPTION) 
			{
				// this is treated as cancel
				return;
			}
			if (result == JFileChooser.APPROVE_OPTION) 
			{
				File fFile = chooser.getSelectedFile();
				locationTF.setText(fFile.getPath());
			}
		}

		if(e.getSource().equals(okBtn))
		{
			// OK stays disabled while the checks and the export run, and every early return below
			// re-enables it.
			okBtn.setEnabled(false);
			
			String location = locationTF.getText();			
			
			// The path must not resolve to user.dir plus "dataStore". Both paths are compared in
			// canonical form.
			if(isDataStoreDir(location))
			{
				JOptionPane.showMessageDialog(this, "Please use a different directory. Quickscore's orginial files reside in this directory.", "Waring Message", JOptionPane.WARNING_MESSAGE);
				locationTF.setText("");				
				okBtn.setEnabled(true);
				return;
			}
			else
			{ 
				// getSelectedValues gives the selected entries in list order, or an empty array
				// when nothing is selected.
				Object[] array = siteScnList.getSelectedValues();
				if(array == null || array.length == 0)
				{
					JOptionPane.showMessageDialog(this, "Please select a Site/Scenario to export", "Waring Message", JOptionPane.WARNING_MESSAGE);
					okBtn.setEnabled(true);
					return;
				}
				
				// A blank location shows a warning here and leaves the frame open for another
				// try.
				if(location == null || location.trim().equals(""))
				{				
					JOptionPane.showMessageDialog(this, "Please select a location to save the Export", "Waring Message", JOptionPane.WARNING_MESSAGE);
					okBtn.setEnabled(true);
					return;
				}
				
				if(location != null && location.trim().length() > 0 && array != null && array.length > 0)
				{
					try
					{	
						// The export runs synchronously inside this handler, so the bar is set to
						// 100 only after DataModelUtil.export returns. Any exception, including a
						// malformed entry found in export, resets the bar to 0 and leaves the
						// frame open.
						QSPBar.setIndeterminate(true);
						export(array, location);
						QSPBar.setIndeterminate(false);
						QSPBar.setValue(100);
					}
					catch(Exception e1)
					{						
						QSPBar.setIndeterminate(false);
						QSPBar.setValue(0);
						QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
						JOptionPane.showMessageDialog(this, "The export could not be completed: " + e1.getMessage(), "Error Message", JOptionPane.ERROR_MESSAGE);
						okBtn.setEnabled(true);
						return;
					}
				}
			}
			
			// Every path that reaches here has completed the export and disposes the frame.
			okBtn.setEnabled(true);			
			QSPBar.setIndeterminate(false);
			QSPBar.setValue(100);
			this.dispose();
		}
	}

	/**
	 * Builds a map from each site name to a Vector of scenario names by splitting every entry at
	 * its first '/', then passes the map and the location to DataModelUtil.export. For example,
	 * A/x, A/y and B/z give {A=[x, y], B=[z]}, and A/b/c gives site A with scenario b/c. An entry
	 * with no '/' makes indexOf return -1, so substring throws StringIndexOutOfBoundsException,
	 * which actionPerformed reports as an export error.
	 */
	private void export(Object[] array, String location) throws IOException, Exception 
	{
		HashMap map = new HashMap();
		
		// entries are "site/scenario"; group the scenarios by site
		for(int i=0; i<array.length; i++)
		{
			String siteScnName = (String)array[i];			
			String key = siteScnName.substring(0, siteScnName.indexOf('/'));
			String value = siteScnName.substring(siteScnName.indexOf('/') + 1, siteScnName.length());
			if(map.containsKey(key))
			{
				((List)map.get(key)).add(value);				
			}
			else
			{
				List list = new Vector();
				list.add(value);
				map.put(key, list);
			}
		}
		
		DataModelUtil.export(map, location);
	}

	/**
	 * Both paths are made canonical before they are compared, and a relative location is resolved
	 * against user.dir. So "dataStore", "./dataStore" and the absolute path with a trailing
	 * separator all match. If either path cannot be made canonical, the method returns false and
	 * the export goes ahead.
	 */
	private boolean isDataStoreDir(String location)
	{
		try
		{
			File dataStore = new File(System.getProperty("user.dir"), "dataStore").getCanonicalFile();
			return new File(location).getCanonicalFile().equals(dataStore);
		}
		catch (IOException e)
		{
			return false;
		}
	}

}
