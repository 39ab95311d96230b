/*
 * Shows a window that lists site/scenario entries, lets the user pick one and type a new scenario
 * name, and passes the site, the picked scenario and the new name to DataModelUtil.SaveAsScenario.
 * The constructor reads the entry list first, and initGUI then builds and shows the window from
 * it. The same list, read once, feeds both the on-screen list and the duplicate check in
 * actionPerformed. After a save that returns normally, the window is disposed and the owning frame
 * is asked to refresh its tree and table.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Color;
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

/** Take care of Save As Scenario. */
public class SaveAs_Scenario extends javax.swing.JFrame implements ActionListener {
	/**
	 * Class passed to each QSLogger.error call in this file.
	 */
	private static final Class THISCLASS = SaveAs_Scenario.class;
	private MainJFrame _frame;
	private JLabel chooseLbl;
	private JButton cancelBtn;
	private JButton okBtn;
	private JTextField newScnNameTF;
	private JLabel newScnNameLbl;
	private JLabel saveAsLbl;
	private JList siteScnList;
	private JScrollPane listSP;
	private JLabel siteScnLbl;
	/**
	 * Entries read once in the constructor. actionPerformed splits a selected entry at its last
	 * slash, so each entry is read as site/scenario.
	 */
	private List _siteScnNames;

	/**
	 * Main method to display this JFrame
	 */
	public static void main(String[] args) {
		// Standalone launch: the window is built on the Swing event thread at the origin point,
		// with no owning frame.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					SaveAs_Scenario inst = new SaveAs_Scenario(new Point(0,0),null);
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				} catch (IOException e) {
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				} catch (Exception e) {
					QSLogger.error(e,THISCLASS, QSProperties.getInstance());
				}
			}
		});
	}
	
	public SaveAs_Scenario(Point p, MainJFrame frame) throws IOException, Exception {
		_frame=frame;
		// Must run before initGUI, because initGUI builds the list model from this list.
		_siteScnNames = DataModelUtil.getAllSiteScenarioNames();
		initGUI(p);
	}
	
	private void initGUI(Point p) {
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			
			cancelBtn = new JButton();
			getContentPane().add(cancelBtn, new AnchorConstraint(895, 967, 962, 781, 1, 1, 1, 1));
			cancelBtn.setText("Cancel");
			// Both buttons use this frame as their listener, and actionPerformed tells them apart
			// by the event source.
			cancelBtn.addActionListener(this);
			cancelBtn.setPreferredSize(new java.awt.Dimension(82, 24));
			
			okBtn = new JButton();
			getContentPane().add(okBtn, new AnchorConstraint(895, 734, 962, 553, 1, 1, 1, 1));
			okBtn.setText("OK");
			okBtn.addActionListener(this);
			okBtn.setPreferredSize(new java.awt.Dimension(80, 24));
			
			newScnNameTF = new JTextField();
			getContentPane().add(newScnNameTF, new AnchorConstraint(804, 973, 870, 553, 1, 1, 1, 1));
			newScnNameTF.setPreferredSize(new java.awt.Dimension(186, 24));
			
			newScnNameLbl = new JLabel();
			getContentPane().add(newScnNameLbl, new AnchorConstraint(815, 526, 862, 222, 1, 1, 1, 1));
			newScnNameLbl.setText("New Scenario Name:");
			newScnNameLbl.setPreferredSize(new java.awt.Dimension(134, 17));
			
			saveAsLbl = new JLabel();
			getContentPane().add(saveAsLbl, new AnchorConstraint(768, 252, 815, 59, 1, 1, 1, 1));
			saveAsLbl.setText("2) Save As:");
			saveAsLbl.setPreferredSize(new java.awt.Dimension(85, 17));
						
			listSP = new JScrollPane();
			getContentPane().add(listSP, new AnchorConstraint(244, 656, 736, 59, 1, 1, 1, 1));
			listSP.setPreferredSize(new java.awt.Dimension(234, 128));
			
			// The model is filled from an array of the entries in list order, so later changes to
			// the list do not appear in it.
			ListModel siteScnListModel = 
				new DefaultComboBoxModel(_siteScnNames.toArray());
			
			siteScnList = new JList();
			listSP.setViewportView(siteScnList);
			siteScnList.setModel(siteScnListModel);
			// Single selection lets the OK handler read exactly one value through
			// getSelectedValue.
			siteScnList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			
			siteScnLbl = new JLabel("Site Name / Scenario Name",0);
			siteScnLbl.setBorder(BorderFactory.createLineBorder(Color.black));
			getContentPane().add(siteScnLbl, new AnchorConstraint(178, 656, 244, 59, 1, 1, 1, 1));
			siteScnLbl.setBackground(Color.LIGHT_GRAY);
			siteScnLbl.setPreferredSize(new java.awt.Dimension(234, 17));			
			
			chooseLbl = new JLabel();
			getContentPane().add(chooseLbl, new AnchorConstraint(67, 526, 132, 31, 1, 1, 1, 1));
			chooseLbl.setText("1) Choose a Site/Scenario");
			chooseLbl.setPreferredSize(new java.awt.Dimension(194, 17));
			
			
			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// pack lays out the preferred sizes first, then the fixed 450 by 400 size replaces the
			// packed size.
			this.pack();
			this.setSize(450, 400);
			this.setTitle("Save As");
			this.setAlwaysOnTop(true);
			this.setLocationRelativeTo(null);
			this.setVisible(true);
			
		} catch (Exception e) {
			QSLogger.error(e,THISCLASS,QSProperties.getInstance());
		}
	}
	
	/**
	 * Cancel closes the window with nothing saved. OK does nothing unless a list entry is
	 * selected, then checks the new name before saving. A click matches at most one of the two
	 * source checks.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(cancelBtn)) {
			this.dispose();     
		}
		if (e.getSource().equals(okBtn)) {

			//proceed only if user has selected an item on the list
			if (siteScnList.getSelectedValue()!=null) {
				
				String toSave = (String) siteScnList.getSelectedValue();
				// Everything before the last slash is the site, so the entry 'North/Base/Run1'
				// gives the site 'North/Base'.
				String siteName = toSave.substring(0, toSave.lastIndexOf("/"));
				System.out.println( newScnNameTF.getText());
				// Trimmed, so a name made only of spaces counts as empty, and ' Run2 ' is checked
				// and saved as 'Run2'.
				String toSaveAs = newScnNameTF.getText().trim();
				
				//check duplication
				boolean isDuplicate = _siteScnNames.contains(siteName + "/" + toSaveAs);
				
				// The empty check is tested first, so an empty name gets this warning and never
				// the duplicate one. The duplicate test is an exact, case-sensitive match of
				// site/newname against the loaded entries, so 'run1' does not clash with an
				// existing 'North/Base/Run1'.
				if (toSaveAs.length() == 0) {
					JOptionPane.showMessageDialog(this,
							"Please enter a new scenario name.", "Warning",
							JOptionPane.WARNING_MESSAGE);
				}
				//if it is duplicate, give a warning message
				else if (isDuplicate) {
					JOptionPane.showMessageDialog(this,
							"The scenario name already exists. Please choose another scenario name.", "Warning",
							JOptionPane.WARNING_MESSAGE);					
				}					
				//otherwise, we do save as
				else {	
					try {	
						// The scenario is the text after the last slash, which matches the split
						// used for the site: 'North/Base/Run1' gives 'Run1'.
						String scnName = toSave.substring(toSave.lastIndexOf("/") +1, toSave.length());			
						// If the save throws, dispose is skipped and the window stays open after
						// the error is logged and shown.
						DataModelUtil.SaveAsScenario(siteName, scnName,toSaveAs);
						this.dispose();
						// An exception from the refresh reaches the same catch, which logs it and
						// shows the save error dialog.
						_frame.refreshTreeAndTable();
					} catch (Exception e1) {
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
						JOptionPane.showMessageDialog(this,
								"The scenario could not be saved.", "Error",
								JOptionPane.ERROR_MESSAGE);
					}			
				}
			}
		}
	}
}
