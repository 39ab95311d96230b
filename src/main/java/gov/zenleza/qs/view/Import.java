/*
 * Shows a frame where the user picks a directory and imports its site or scenario files into the
 * current workspace through DataModelUtil.importFiles. Browse fills the location field, Cancel
 * disposes, and OK validates and then imports. OK rejects a blank location, the dataStore
 * directory under user.dir, and any directory where DataModelUtil.foundSiteScenarioFile finds
 * nothing; after a rejection the frame stays open. After a successful import the owning MainJFrame
 * refreshes its tree, table and form page, and the frame is disposed after any import attempt.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class Import extends javax.swing.JFrame implements ActionListener
{
	private JLabel jLabel1;	
	private JButton browseBtn;
	private JProgressBar QSPBar;
	private JButton cancelBtn;
	private JButton okBtn;	
	private JTextField locationTF;	
	/**
	 * Owning main window, which is refreshed after a successful import. It must be non-null for
	 * the OK path to finish without the error dialog.
	 */
	private MainJFrame _frame;
	private Class THISCLASS = Import.class;
	private QSProperties _qp = QSProperties.getInstance(); 
	
	
	/**
	 * Main method to display this
	 * JFrame
	 */
	public static void main(String[] args) 
	{
		SwingUtilities.invokeLater(new Runnable() 
		{
			public void run() 
			{
				Import inst = new Import(new Point(20, 20), null);
				inst.setLocationRelativeTo(null);
				inst.setVisible(true);
			}
		});
	}
	
	/**
	 * p is the frame's top-left corner on screen. frame receives the refresh calls after an
	 * import.
	 */
	public Import(Point p, MainJFrame frame) 
	{
		super();
		
		_frame = frame;
		
		this.setTitle("Import");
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
				QSPBar = new JProgressBar();
				getContentPane().add(QSPBar, new AnchorConstraint(703, 460, 790, 28, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				QSPBar.setPreferredSize(new java.awt.Dimension(191, 14));
			}
			{
				cancelBtn = new JButton();
				getContentPane().add(cancelBtn, new AnchorConstraint(628, 973, 809, 765, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				cancelBtn.setText("Cancel");
				cancelBtn.setPreferredSize(new java.awt.Dimension(92, 29));
				cancelBtn.addActionListener(this);
			}
			{
				okBtn = new JButton();
				getContentPane().add(okBtn, new AnchorConstraint(628, 700, 809, 489, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				okBtn.setText("OK");
				okBtn.setPreferredSize(new java.awt.Dimension(93, 29));
				okBtn.addActionListener(this);
			}
			{
				browseBtn = new JButton();
				getContentPane().add(browseBtn, new AnchorConstraint(340, 983, 534, 759, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				browseBtn.setText("Browse");
				browseBtn.addActionListener(this);
				browseBtn.setPreferredSize(new java.awt.Dimension(99, 31));
			}
			{
				locationTF = new JTextField();
				getContentPane().add(locationTF, new AnchorConstraint(353, 731, 521, 30, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				locationTF.setPreferredSize(new java.awt.Dimension(310, 27));
			}
			{
				jLabel1 = new JLabel();
				getContentPane().add(jLabel1, new AnchorConstraint(59, 944, 271, 30, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabel1.setText("<html>1) Browse to a directory for a Site or Scenario to Import to the <br>current workspace.</html>");
				jLabel1.setPreferredSize(new java.awt.Dimension(404, 34));
			}
			
			pack();
			// The fixed 450 by 200 size replaces the packed size.
			this.setSize(450, 200);
			this.setAlwaysOnTop(true);
			this.setLocation(p);			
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
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource().equals(okBtn))
		{
			// OK is disabled during the checks and the import, and every path that does not return
			// early re-enables it at the end of this branch.
			okBtn.setEnabled(false);			
			
			String location = locationTF.getText();
			if(location == null || location.trim().equals(""))
			{				
				JOptionPane.showMessageDialog(this, "Please select a directory for a Site or Scenario to Import.", "Waring Message", JOptionPane.WARNING_MESSAGE);
				okBtn.setEnabled(true);
				return;
			}
			
			if(location != null && location.trim().length() > 0)
			{
				// Only two exact spellings are rejected: user.dir, the separator and dataStore,
				// with or without a trailing separator. For example, with user.dir set to /home/q,
				// both /home/q/dataStore and /home/q/dataStore/ match.
				if(location.equals(System.getProperty("user.dir") + System.getProperty("file.separator") + "dataStore") || 
				   location.equals(System.getProperty("user.dir") + System.getProperty("file.separator") + "dataStore" + System.getProperty("file.separator")))
				{
					JOptionPane.showMessageDialog(this, "Please use a different directory. Quickscore's orginial files reside in this directory.", "Waring Message", JOptionPane.WARNING_MESSAGE);
					locationTF.setText("");					
				}
				else
				{
					// The directory must hold files that foundSiteScenarioFile recognises.
					// Otherwise the field is cleared and the frame stays open for another try.
					boolean validSiteScn = DataModelUtil.foundSiteScenarioFile(location);
					if(!validSiteScn)
					{
						JOptionPane.showMessageDialog(this, "This directory does not have Quickscore's files to Import", "Waring Message", JOptionPane.WARNING_MESSAGE);
						locationTF.setText("");
					}
					else
					{
						try
						{
							QSPBar.setIndeterminate(true);
							// importFiles returns the imported site/scenario entries. The tree and
							// table are refreshed first, and the entries are then passed to
							// refreshFormPage.
							List siteScnsImported = DataModelUtil.importFiles(location);
							_frame.refreshTreeAndTable();
							_frame.refreshFormPage(siteScnsImported);							
							QSPBar.setIndeterminate(false);
							QSPBar.setValue(100);
						}
						catch(Exception e1)
						{
							e1.printStackTrace();
							QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							QSPBar.setIndeterminate(false);
							JOptionPane.showMessageDialog(this, "The Import did not complete: " + e1.getMessage(), "Error Message", JOptionPane.ERROR_MESSAGE);
						}
						
						// The frame is disposed whether or not the import threw. A failure is
						// logged and reported to the user.
						this.dispose();						
					}
				}
			}
			okBtn.setEnabled(true);
		}
		
		if(e.getSource().equals(cancelBtn))
		{
			this.dispose();			
		}
		
		if(e.getSource().equals(browseBtn))
		{
			// Only directories can be chosen. Any result other than approve or cancel, such as
			// ERROR_OPTION, leaves the field unchanged.
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle("Import From");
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
	}
}
