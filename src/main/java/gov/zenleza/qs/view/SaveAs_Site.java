/*
 * Shows a window that lists site names, lets the user pick one and type a new site name, and
 * passes both names to DataModelUtil.SaveSiteAs. The name list is read once, when the field is
 * initialised, and serves both the on-screen list and the duplicate check. actionPerformed handles
 * Cancel and OK. OK requires a selection, a non-empty name and a name not already in the list
 * before it calls the save. It then disposes the window and asks the owning frame to refresh its
 * tree and table.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

public class SaveAs_Site extends javax.swing.JFrame implements ActionListener {
	private JLabel site;
	private JLabel siteNameLbl;
	private JScrollPane siteSP;
	private JButton cancelBtn;
	private JButton okBtn;
	private JTextField newSiteNameTF;
	private JLabel newSiteNameLbl;
	private JLabel saveAsLbl;
	private JList siteNameList;
	/**
	 * Field initialisers run before the constructor body, so this list is filled before initGUI
	 * builds the list model from it.
	 */
	private List _allSiteNames = DataModelUtil.getAllSiteNames();
	private MainJFrame _frame;
	/**
	 * Class passed to each QSLogger.error call in this file.
	 */
	private static final Class THISCLASS = SaveAs_Site.class;

	/**
	 * Main method to display this JFrame
	 */
	public static void main(String[] args) {
		// Standalone launch: the window is built on the Swing event thread, with no owning frame.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					SaveAs_Site inst = new SaveAs_Site(new Point(0,0),null);
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				} catch (IOException e) {
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				} catch (Exception e) {
					QSLogger.error(e,SaveAs_Site.THISCLASS, QSProperties.getInstance());
				}
			}
		});
	}
	
	public SaveAs_Site(Point p, MainJFrame frame) throws IOException, Exception {
		_frame=frame;
		initGUI(p);
	}
	
	private void initGUI(Point p) {
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			
			// Closing the window from its title bar disposes only this window, which has the same
			// result as Cancel.
			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			
			siteSP = new JScrollPane();
			getContentPane().add(siteSP, new AnchorConstraint(229, 661, 665, 105, 1, 1, 1, 1));
			siteSP.setPreferredSize(new java.awt.Dimension(246, 157));
			
			// The model is filled from an array of the names in list order, so later changes to
			// the list do not appear in it.
			ListModel siteNameListModel = 
				new DefaultComboBoxModel(_allSiteNames.toArray());
			
			siteNameList = new JList();
			// Single selection lets the OK handler read exactly one value through
			// getSelectedValue.
			siteNameList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			siteSP.setViewportView(siteNameList);
			siteNameList.setModel(siteNameListModel);
			
			cancelBtn = new JButton();
			getContentPane().add(cancelBtn, new AnchorConstraint(901, 946, 968, 752, 1, 1, 1, 1));
			cancelBtn.setText("Cancel");
			cancelBtn.addActionListener(this);
			cancelBtn.setPreferredSize(new java.awt.Dimension(86, 24));
			
			okBtn = new JButton();
			getContentPane().add(okBtn, new AnchorConstraint(901, 700, 968, 507, 1, 1, 1, 1));
			okBtn.setText("OK");
			okBtn.addActionListener(this);
			okBtn.setPreferredSize(new java.awt.Dimension(85, 24));
			
			newSiteNameTF = new JTextField();
			getContentPane().add(newSiteNameTF, new AnchorConstraint(795, 946, 862, 507, 1, 1, 1, 1));
			newSiteNameTF.setPreferredSize(new java.awt.Dimension(194, 24));
			
			newSiteNameLbl = new JLabel();
			getContentPane().add(newSiteNameLbl, new AnchorConstraint(806, 523, 854, 263, 1, 1, 1, 1));
			newSiteNameLbl.setText("New Site Name:");
			newSiteNameLbl.setPreferredSize(new java.awt.Dimension(115, 17));
			
			saveAsLbl = new JLabel();
			getContentPane().add(saveAsLbl, new AnchorConstraint(743, 263, 790, 105, 1, 1, 1, 1));
			saveAsLbl.setText("2) Save As:");
			saveAsLbl.setPreferredSize(new java.awt.Dimension(70, 17));
			
			siteNameLbl = new JLabel("Site Name",0);
			getContentPane().add(siteNameLbl, new AnchorConstraint(181, 661, 229, 105, 1, 1, 1, 1));
			siteNameLbl.setBackground(Color.LIGHT_GRAY);
			siteNameLbl.setBorder(BorderFactory.createLineBorder(Color.black));
			siteNameLbl.setPreferredSize(new java.awt.Dimension(246, 17));
			
			site = new JLabel();
			getContentPane().add(site, new AnchorConstraint(104, 367, 151, 105, 1, 1, 1, 1));
			site.setText("1) Choose a Site");
			site.setPreferredSize(new java.awt.Dimension(116, 17));
						
			// pack lays out the preferred sizes first, then the fixed 450 by 400 size replaces the
			// packed size.
			this.pack();
			this.setSize(new Dimension(450, 400));
			this.setTitle("Save As");
			this.setAlwaysOnTop(true);
			this.setLocationRelativeTo(null);
			this.setVisible(true);
		}catch (Exception e) {
			QSLogger.error(e,THISCLASS,QSProperties.getInstance());
		}	
	}
	
	/**
	 * Cancel closes the window with nothing saved. OK does nothing unless a site is selected. A
	 * click matches at most one of the two source checks.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(cancelBtn)) {
			this.dispose();     
		}
		if (e.getSource().equals(okBtn)){			
			
			//proceed only if user has selected an item on the list
			if (siteNameList.getSelectedValue()!=null) {
				
				// The selected entry is read through toString, so it is used as text whatever type
				// the list holds.
				String toSave = siteNameList.getSelectedValue().toString();
				// Trimmed, so a name made only of spaces counts as empty, and ' Depot ' is checked
				// and saved as 'Depot'.
				String toSaveAs = newSiteNameTF.getText().trim();
				
				//check duplication
				boolean isDuplicate = _allSiteNames.contains(toSaveAs);
				
				// The empty check is tested first. The duplicate test is an exact, case-sensitive
				// match against the loaded names, so 'Depot' is rejected when 'Depot' exists, but
				// 'depot' goes on to the save.
				if (toSaveAs.length() == 0) {
					JOptionPane.showMessageDialog(this,
							"Please enter a new site name.", "Warning",
							JOptionPane.WARNING_MESSAGE);
				}
				//if it is duplicate, give a warning message
				else if (isDuplicate) {
					JOptionPane.showMessageDialog(this,
							"The site name already exists. Please choose another site name.", "Warning",
							JOptionPane.WARNING_MESSAGE);
				}
				else{				  	
					try {									
						// If this throws, dispose is skipped, and the window stays open after the
						// error is logged and shown.
						DataModelUtil.SaveSiteAs(toSave,toSaveAs);
						this.dispose();
						// An exception from the refresh reaches the same catch and shows the site
						// save error.
						_frame.refreshTreeAndTable();
					} catch (Exception e1) {
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
						JOptionPane.showMessageDialog(this,
								"The site could not be saved.", "Error",
								JOptionPane.ERROR_MESSAGE);
					}
				}				
			}	
		}
	}
}
