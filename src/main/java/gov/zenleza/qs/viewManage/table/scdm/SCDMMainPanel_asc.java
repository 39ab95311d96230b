/*
 * Shows a window for choosing the substances linked to one soil exposure ASC and passes the chosen
 * list on to registered listeners. Construction stores the ASC, then runs initGUI, whose populate
 * call seeds the list from the ASC. Only after that is the panel placed in its own frame, packed
 * and shown. In actionPerformed, the arrow button copies the active tab's table selection into the
 * list, Remove from List deletes selected entries, and Add Substance(s) saves the list to the ASC,
 * fires fireScdmdataListenerEvent with the saved result and closes the frame. Listeners added
 * through addSCDMListeners after that button has been pressed are never told.
 */
package gov.zenleza.qs.viewManage.table.scdm;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SoilExposureASC;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.SCDMPopupListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.jdom.Element;

public class SCDMMainPanel_asc extends JPanel implements ActionListener, FocusListener{
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel4;
	private JButton delete;
	private JButton add;
	private JTabbedPane jTabbedPane1;
	private SCDMSelPanel sCDMSelPanel_IL;
	private UDSelPanel uDSelPanel_IL;
	private JButton sourceButton;
	private JLabel jLabel5;
	private JList SourceList;
	private JLabel jLabel3;
	/**
	 * ASC that supplies the initial list and receives the final one; if it is null the list starts
	 * empty and listeners are sent null.
	 */
	private SoilExposureASC _ascObj;

	/**
	 * Frame owned by this panel; it becomes visible in the constructor and goes away when Add
	 * Substance(s) is pressed or the user closes it.
	 */
	private JFrame frame = new JFrame();
	private Class THISCLASS = SCDMMainPanel_asc.class;
	private QSProperties _qp = QSProperties.getInstance();
	
	/**
	 * Demo launcher: reads the scenario's source pathways, picks the first child under
	 * Pathway/SESS/ascSet (get(0) fails on an empty set) and opens the panel with it.
	 */
	public static void main(String [] args) throws Exception{
		
		String fileName = DataModelUtil.getFileNameInSiteScn("DemoTest123", "DemoScenario1");
		SourcePathways _srcPath =  new SourcePathways("DemoTest123", "DemoScenario1", 0.0, fileName);
		Element _srcPathways = _srcPath.getRootElement();
		Element e = (Element)((Element)((Element)_srcPathways.getChild("Pathway").getChild("SESS").getChild("ascSet")).getChildren().get(0));
		SoilExposureASC ascInfo = new SoilExposureASC("DemoTest123", "DemoScenario1",e);
		new SCDMMainPanel_asc(ascInfo,new Point(20,20));
	}
	
	public SCDMMainPanel_asc(SoilExposureASC ascObj,Point p) {
		super();
		// This assignment has to come before initGUI, since populate reads the ASC while the list
		// is built; otherwise the list would open empty.
		this._ascObj = ascObj;
		initGUI();
		frame.getContentPane().add(this);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// pack relies on the preferred sizes given in initGUI, so it must come after the panel is
		// built and added to the frame.
		frame.pack();
		// The window is offset up and left of the given point; the demo's point (20,20) yields
		// (-780,-180).
		frame.setLocation(p.x-800, p.y-200);
		frame.setAlwaysOnTop(true);
		frame.setVisible(true);
		
	}
	
	private void initGUI() {
		System.out.println("initGUI inside SCDMMainPanel_asc.java");
		QSLogger.info("Beginning initGUI() for SCDMMainPanel_asc.java",this.getClass(),QSProperties.getInstance());
		
		// An exception while building components is only logged, so the frame still appears with
		// the components created up to that point.
		try {
			{
				AnchorLayout thisLayout = new AnchorLayout();
				this.setLayout(thisLayout);
				
				this.setPreferredSize(new Dimension(1000, 700));
				{
					SourceList = new JList<String>(new DefaultListModel());
					SourceList.setBorder(BorderFactory.createLineBorder(Color.BLACK));
					SourceList.addFocusListener(this);
					// Naming must come before populate, which fills only a list called SourceList.
					SourceList.setName("SourceList");
					populate(SourceList);
				}
				JScrollPane sourceListScrollPane = new JScrollPane(SourceList);
				this.add(sourceListScrollPane, new AnchorConstraint(399, 12, 736, 719,1,2, 1, 0));
				sourceListScrollPane.setPreferredSize(new Dimension(213, 236));
				
				QSLogger.info("Adding buttons in SCDMMainPanel_asc.java",this.getClass(),QSProperties.getInstance());
				{
					delete = new JButton();
					this.add(delete, new AnchorConstraint(0, 41, 49, 0, 0,2,2, 0));
					delete.setText("Remove from List");
					delete.setPreferredSize(new Dimension(163, 25));
					delete.setName("RemoveFromList");
					delete.addActionListener(this);
				}
				{
					add = new JButton();
					this.add(add, new AnchorConstraint(0, 41, 15, 0, 0,2,2, 0));
					add.setText("Add Substance(s)");
					add.setPreferredSize(new Dimension(163, 25));
					add.addActionListener(this);
					add.setName("AddSubstances");
				}
				{
					
					QSLogger.info("Creating main pane in SCDMMainPanel_asc.java",this.getClass(),QSProperties.getInstance());
					
					jTabbedPane1 = new JTabbedPane();
					this.add(jTabbedPane1, new AnchorConstraint(84, 676, 979, 8, 2,1,1, 2));
					jTabbedPane1.setPreferredSize(new Dimension(778, 601));
					
					
						// These two fields are what actionPerformed compares with the selected
						// tab, so they must remain the exact components added to the tabbed pane.
						sCDMSelPanel_IL = new SCDMSelPanel();
						jTabbedPane1.addTab("SCDM", null, sCDMSelPanel_IL, null);
						sCDMSelPanel_IL.setPreferredSize(new java.awt.Dimension(778, 601));
						
					
					uDSelPanel_IL = new UDSelPanel();
					jTabbedPane1.addTab("User Defined", null, uDSelPanel_IL, null);
					uDSelPanel_IL.setPreferredSize(new java.awt.Dimension(778, 601));
				}
				{					
					sourceButton = new JButton();
					sourceButton.setIcon(createImageIcon());
					this.add(sourceButton, new AnchorConstraint(520, 246, 573, 615,1,2,1, 0));
					sourceButton.setPreferredSize(new Dimension(56, 37));
					// The name Source, not the icon, is what actionPerformed uses to send this
					// button to the copy-selection branch.
					sourceButton.setName("Source");
					sourceButton.addActionListener(this);
				}
				{
					jLabel3 = new JLabel();
					this.add(jLabel3, new AnchorConstraint(322, 148, 0, 719, 1,2,0, 0));
					jLabel3.setText("an ASC");
					jLabel3.setPreferredSize(new Dimension(77, 24));
				}
				{
					jLabel2 = new JLabel();
					this.add(jLabel2, new AnchorConstraint(298, 41, 0, 0,1,2, 0, 0));
					jLabel2.setText("Substance(s) Associated with");
					jLabel2.setPreferredSize(new Dimension(184, 25));
				}
				{
					jLabel1 = new JLabel();
					this.add(jLabel1, new AnchorConstraint(18, 105, 123, 20,1,2,1, 2));
					jLabel1.setText("<html>Click on the substance in the table using either the SCDM or User Defined Substances tabs, and then use the arrow button to move it " +
							"to your list of substances. Please note that the SCDM values are based on the February 2017 publication. Please check " +
							"<a href='https://www.zenleza.gov/superfund/superfund-chemical-data-matrix-scdm'>https://www.zenleza.gov/superfund/superfund-chemical-data-matrix-scdm</a> for the latest information regarding changes; if SCDM values have changed " +
							"you may enter them as a User Defined Substance and input the correct values.</html>");
					jLabel1.setPreferredSize(new Dimension(722, 175));
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS,_qp);
		}
	}


	/**
	 * Fills the source list box with the SCDM substances already
	 * stored for the ASC, if any.
	 */
	private void populate(JList sourceList) {
		DefaultListModel model = (DefaultListModel) sourceList.getModel();
		String [] items = null;
		
		if(sourceList.getName().equals("SourceList")){
			if(_ascObj!=null){
				items = _ascObj.get_ascSCDM();
			}						
			if(items != null){
				// Stored substances are added in the ASC's order without checking for repeats;
				// stored {A, B} shows as A, then B.
				for(int i=0;i<items.length;i++) {
					model.addElement(items[i]);
				}
			} else{
				return;			
			}
		}	
	}

	private ImageIcon createImageIcon() {
		// The image path is built from the working directory, so the arrow appears only when the
		// program runs from the directory holding the images folder.
		return new  ImageIcon(System.getProperty("user.dir")+"/images/right-arrow16.gif");
	}
	
	/**
	 * Handles the buttons of this panel: storing the listed substances,
	 * removing substances from the list, and moving the substances selected
	 * in the current tab into the list.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if(obj instanceof JButton){
			String btnName = ((JButton)obj).getName();
			// Handlers are chosen by the name given in initGUI, not the visible label, so the two
			// must be kept in step.
			if(btnName.equals("AddSubstances")){
				// store the listed substances in the ASC,
				// notify the listeners and close the window
				DefaultListModel srcListModel = (DefaultListModel) SourceList.getModel();
				int srcListCount = srcListModel.getSize();
				String scdmSubsSrc[] = new String[srcListCount];
				
				for(int i=0; i< srcListCount; i++) {
					scdmSubsSrc[i] = (String) srcListModel.getElementAt(i);
				}
				
				String [] scdmData = null;
				if(_ascObj !=null){
					try{
						_ascObj.set_scdm(scdmSubsSrc);
						// The event carries the ASC's stored result rather than the list itself,
						// so whatever the ASC does on set is reflected in it.
						scdmData = _ascObj.get_scdm();
					}catch(Exception ex){
						QSLogger.error(ex, this.THISCLASS,_qp);
						ex.printStackTrace();
					}
				}
				// This runs even if there is no ASC or saving threw, and then listeners receive
				// null.
				fireScdmdataListenerEvent(scdmData);
				frame.dispose();
			}
			if(btnName.equals("RemoveFromList")){
				// remove the selected substances from the list
				
				JList list = SourceList;
				
				 // The selected entries are captured before any removal; removeElement removes the
				 // first equal entry, so a substance listed twice leaves one copy behind.
				 Object[] valuesToRemove= (Object[]) SourceList.getSelectedValues();
				DefaultListModel listModel = (DefaultListModel) SourceList.getModel();
				
				for(int i=0;i<valuesToRemove.length;i++){
					listModel.removeElement(valuesToRemove[i]);
					list.clearSelection();
				}
			}
			if(btnName.equals("Source")||btnName.equals("Site")){
				DefaultListModel listModel = null;
				
				if(btnName.equals("Source")) {
					listModel = (DefaultListModel) SourceList.getModel();
				}		
				
				String[] values = null;
				
			// Determine which panel is selected
				if(jTabbedPane1.getSelectedComponent() == sCDMSelPanel_IL) {
					values = sCDMSelPanel_IL.getTableSelectedSubs();
				}
				else if(jTabbedPane1.getSelectedComponent() == uDSelPanel_IL) {
					values = uDSelPanel_IL.getTableSelectedSubs();
				}
											
				// Entries already in the list are skipped; with X listed and X and Y selected in
				// the table, only Y is added.
				for(int i=0;i<values.length;i++){
					if (!listModel.contains(values[i])){

					listModel.addElement(values[i]);
					}
				}
				
				if(jTabbedPane1.getSelectedComponent() == sCDMSelPanel_IL) {
					sCDMSelPanel_IL.clearTableSelection();
				}
				else if(jTabbedPane1.getSelectedComponent() == uDSelPanel_IL) {
					uDSelPanel_IL.clearTableSelection();
				}
				
			}
		}
	}
	
	
	/**
	 * Each listener, in the order it was added, receives the saved data and this panel as the
	 * event source.
	 */
	private void fireScdmdataListenerEvent(String [] data) {

		for(int i=0; i <listeners.size(); i++) {
			SCDMPopupListener sl = (SCDMPopupListener) listeners.get(i);
			sl.scdmActionPerformed(data, this);
		}
	}

	public void focusGained(FocusEvent e) {


		Object obj = e.getSource();
		if(obj instanceof JList){
			String listName = ((JList)obj).getName();
			
			// Only a list named SiteList gaining focus clears the source list selection; otherwise
			// nothing happens.
			if(listName.equals("SiteList")){
				SourceList.clearSelection();
			}
			
		}
	}

	public void focusLost(FocusEvent e) { }

	/**
	 * Listeners in the order they were registered; fireScdmdataListenerEvent reads it by index.
	 */
	private java.util.List listeners = new Vector();
	public void addSCDMListeners(SCDMPopupListener listener) {
		listeners.add(listener);		
	}
}
