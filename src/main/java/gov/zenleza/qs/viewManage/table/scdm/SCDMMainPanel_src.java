/*
 * Builds a window for choosing which substances belong to a source and which to its site, and
 * saves those choices when the user confirms. The constructor fills two lists from the given
 * Source, puts the panel in its own always-on-top frame and shows it. Arrow buttons copy the rows
 * selected in the visible tab's table into the source or site list, skipping any substance already
 * in the other list. The remove button deletes selected entries, and focus handling keeps a
 * selection in one list at a time. Confirming saves both lists, passes the source's resulting
 * substances to every registered SCDMPopupListener, then closes the frame.
 */
package gov.zenleza.qs.viewManage.table.scdm;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.Source;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.SCDMPopupListener;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SCDMMainPanel_src extends javax.swing.JPanel implements ActionListener, FocusListener {
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel4;
	private JLabel jLabel7;
	private JLabel jLabel6;
	private JButton delete;
	private JButton add;
	private SCDMSelPanel sCDMSelPanel_IL;
	private UDSelPanel_src uDSelPanel_IL;
	private JTabbedPane jTabbedPane1;
	private JButton siteButton;
	private JButton sourceButton;
	private JList SiteList;
	private JLabel jLabel5;
	private JList SourceList;
	private JLabel jLabel3;
	/**
	 * The Source being edited may be null; both lists then start empty, and confirming saves
	 * nothing but still notifies listeners, with null data.
	 */
	private Source _srcObj;
	/**
	 * Each panel owns its own frame from field initialisation, so constructing a panel opens a
	 * window and the add action disposes of that same window.
	 */
	private JFrame frame = new JFrame();
	private Class THISCLASS = SCDMMainPanel_src.class;
	private QSProperties _qp = QSProperties.getInstance();
	public static void main(String[] args) throws Exception {
		// Standalone launch with no Source, so both lists are empty.
		new SCDMMainPanel_src(null, new Point(1000,500));
	}
	
	/**
	 * initGUI must finish before pack so the components' preferred sizes exist. The window is
	 * placed 800 left of and 300 above p, so (1000,500) puts it at (200,200).
	 */
	public SCDMMainPanel_src(Source srcObj,Point p) {
		_srcObj = srcObj;
		initGUI();
		frame.getContentPane().add(this);
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setLocation(p.x - 800, p.y -300) ;
		frame.setAlwaysOnTop(true); 
		frame.setVisible(true);
	}
	
	private void initGUI() {
		System.out.println("initGUI inside SCDMMainPanel_src.java");
		QSLogger.info("Beginning initGUI() for SCDMMainPanel_src.java",this.getClass(),QSProperties.getInstance() );
		// Any exception while building components is logged, and the partly built panel is still
		// framed and shown.
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(1000, 700));
			{
				jLabel7 = new JLabel();
				this.add(jLabel7, new AnchorConstraint(572, 12, 592, 719, 1, 2, 1, 0));
				jLabel7.setText("See HRS Section 2.2.2");
				jLabel7.setPreferredSize(new java.awt.Dimension(213, 14));
			}
			{
				jLabel6 = new JLabel();
				this.add(jLabel6, new AnchorConstraint(546, 12, 570, 719, 1, 2, 1, 0));
				jLabel6.setText("be determined");
				jLabel6.setPreferredSize(new java.awt.Dimension(213, 17));
			}
			{
				delete = new JButton();
				this.add(delete, new AnchorConstraint(896, 41, 930, 745, 1, 2, 1, 0));
				delete.setText("Remove from List");
				delete.setPreferredSize(new java.awt.Dimension(163, 25));
				delete.setName("RemoveFromList");
				delete.addActionListener(this);
			}
			{
				add = new JButton();
				this.add(add, new AnchorConstraint(943, 41, 979, 745, 1, 2, 1, 0));
				add.setText("Add Substance(s)");
				add.setPreferredSize(new java.awt.Dimension(163, 25));
				add.addActionListener(this);
				add.setName("AddSubstances");
			}
			{
				jTabbedPane1 = new JTabbedPane();
				this.add(jTabbedPane1, new AnchorConstraint(120, 314, 979, 10, 1, 2, 1, 2));
				jTabbedPane1.setPreferredSize(new java.awt.Dimension(478, 601));
				{
					sCDMSelPanel_IL = new SCDMSelPanel();
					jTabbedPane1.addTab("SCDM", null, sCDMSelPanel_IL, null);
					sCDMSelPanel_IL.setPreferredSize(new java.awt.Dimension(478, 601));
				}
				{
					uDSelPanel_IL = new UDSelPanel_src();
					jTabbedPane1.addTab("User Defined", null, uDSelPanel_IL, null);
					uDSelPanel_IL.setPreferredSize(new java.awt.Dimension(478, 601));
				}
			}
			QSLogger.info("Adding Buttons with Images for SCDMMainPanel_src.java",this.getClass(),QSProperties.getInstance() );
			
			{
				siteButton = new JButton(createImageIcon());
				siteButton.setIcon(createImageIcon());
				// The button's name "Site" routes its clicks in actionPerformed to add table
				// selections to SiteList.
				this.add(siteButton, new AnchorConstraint(693, 246, 743, 615, 1, 2, 1, 0));
				siteButton.setPreferredSize(new java.awt.Dimension(56, 35));
				siteButton.setName("Site");
				siteButton.addActionListener(this);
				
			}
			{
				sourceButton = new JButton();
				sourceButton.setIcon(createImageIcon());
				this.add(sourceButton, new AnchorConstraint(300, 246, 353, 615, 1, 2, 1, 0));
				sourceButton.setPreferredSize(new java.awt.Dimension(56, 35));
				sourceButton.setName("Source");
				sourceButton.addActionListener(this);
			}
			{
				// Both lists use DefaultListModel because populate, add and remove all cast
				// getModel() to that type.
				SiteList = new JList(new DefaultListModel());
				SiteList.setBorder(BorderFactory.createLineBorder(Color.BLACK));
				// The focus listener lets focusGained clear the other list's selection, which the
				// remove action relies on.
				SiteList.addFocusListener(this);
				SiteList.setName("SiteList");
				// populate selects its data by list name, so setName must come before this call.
				this.populate(SiteList);
				JScrollPane siteListScrollPane = new JScrollPane(SiteList);
				this.add(siteListScrollPane, new AnchorConstraint(600, 0, 872, 719, 1, 2, 1, 0));
				siteListScrollPane.setPreferredSize(new java.awt.Dimension(225, 193));
			
			}
			{
				jLabel5 = new JLabel();
				this.add(jLabel5, new AnchorConstraint(510, 8, 543, 719, 1, 2, 1, 0));
				jLabel5.setText("Site, but the specific source cannot");
				jLabel5.setPreferredSize(new java.awt.Dimension(217, 23));
			}
			{
				jLabel4 = new JLabel();
				this.add(jLabel4, new AnchorConstraint(482, 16, 515, 719, 1, 2, 1, 0));
				jLabel4.setText("Substance(s) Associated with this");
				jLabel4.setPreferredSize(new java.awt.Dimension(209, 23));
			}
			{
				SourceList = new JList(new DefaultListModel());
				SourceList.setBorder(BorderFactory.createLineBorder(Color.BLACK));
				SourceList.addFocusListener(this);
				SourceList.setName("SourceList");
				this.populate(SourceList);
				JScrollPane scrollPane = new JScrollPane(SourceList);
				this.add(scrollPane, new AnchorConstraint(196, 0, 472, 719, 1, 2, 1, 0));
				scrollPane.setPreferredSize(new java.awt.Dimension(225, 193));
			}
			{
				jLabel3 = new JLabel();
				this.add(jLabel3, new AnchorConstraint(147, 148, 180, 719, 1, 2, 1, 0));
				jLabel3.setText("a Source");
				jLabel3.setPreferredSize(new java.awt.Dimension(77, 23));
			}
			{
				jLabel2 = new JLabel();
				this.add(jLabel2, new AnchorConstraint(120, 41, 155, 719, 1, 2, 1, 0));
				jLabel2.setText("Substance(s) Associated with");
				jLabel2.setPreferredSize(new java.awt.Dimension(184, 24));
			}
			{
				jLabel1 = new JLabel();
				this.add(jLabel1, new AnchorConstraint(12, 215, 103, 20, 1, 2, 1, 2));
				jLabel1.setText("<html>Click on the substance in the table using either the SCDM or User Defined Substances tabs, and then use the arrow button to move it to your list of substances. Please note that the SCDM values are based on the February 2017 publication. Please check <a href='https://www.zenleza.gov/superfund/superfund-chemical-data-matrix-scdm'>https://www.zenleza.gov/superfund/superfund-chemical-data-matrix-scdm</a> for the latest information regarding changes; if SCDM values have changed you may enter them as a User Defined Substance and input the correct values.</html>");
				jLabel1.setPreferredSize(new java.awt.Dimension(565, 136));
			}
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS ,_qp);
		}
	}

	/**
	 * Picks the data by list name: SourceList gets the Source's own substances, and SiteList asks
	 * DataModelUtil for the substances of the Source's site and scenario. With a null Source, a
	 * null array or a failed lookup, the list stays empty. Entries are appended in array order
	 * without any duplicate check.
	 */
	private void populate(JList list) {
		DefaultListModel model = (DefaultListModel) list.getModel();
		String[] subs = null;
		if (list.getName().equals("SourceList") && _srcObj != null) {
			subs = _srcObj.get_srcSCDM();
		}
		if (list.getName().equals("SiteList") && _srcObj != null){
			try {
				subs = DataModelUtil.get_SiteSCDM(_srcObj.getSiteName(),_srcObj.getScenarioName());
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e, THISCLASS ,_qp);
			}
		}
		if (subs != null) {
			for (int i = 0; i < subs.length; i++) {
				model.addElement(subs[i]);
			}
		} else {
			return;
		}
	}
		
	private ImageIcon createImageIcon() {
		return new ImageIcon(System.getProperty("user.dir") + "/images/right-arrow16.gif");
	}



	@Override
	public void actionPerformed(ActionEvent e) {
		// Buttons are told apart by their setName value, so a button's name and the strings below
		// must match.
		Object obj = e.getSource();
		if (obj instanceof JButton){
			String btnName = ((JButton)obj).getName();
			// Copies both list models into arrays, stores the source list on the Source, and saves
			// the site list through DataModelUtil. It then reads the Source's substances back to
			// hand to listeners. Listeners are notified and the frame is disposed even if saving
			// throws, in which case scdmData may stay null.
			if (btnName.equals("AddSubstances")){
				DefaultListModel srcListModel = (DefaultListModel)SourceList.getModel();
				DefaultListModel siteListModel = (DefaultListModel)SiteList.getModel();
				int srcListCount = srcListModel.getSize();
				int siteListCount = siteListModel.getSize();
				String[] scdmSubsSrc = new String[srcListCount];
				String[] scdmSubsSite = new String[siteListCount];
				for (int i=0;i<srcListCount;i++){
					scdmSubsSrc[i] = (String)srcListModel.getElementAt(i) ;
				}
				for (int i=0;i<siteListCount;i++){
					scdmSubsSite[i] = (String)siteListModel.getElementAt(i);
				}
				String scdmData[] = null;
				if (_srcObj != null){
					try {
						_srcObj.setScdm(scdmSubsSrc);   // Set Source SCDM field
						DataModelUtil.saveSiteScdm(_srcObj.getSiteName(),_srcObj.getScenarioName(),scdmSubsSite);  // set site scdm field
						scdmData = _srcObj.get_scdm();
					} catch (Exception e1) {
						QSLogger.error(e1, THISCLASS ,_qp);
						e1.printStackTrace();
					}
				}
				this.fireScdmdataListenerEvent(scdmData);
				frame.dispose();
			}
			if (btnName.equals("RemoveFromList")){
				// When both lists have a selection, SourceList is used; focusGained normally
				// leaves only one list selected. Values are captured before removal, and each is
				// removed by value, which takes out its first match.
				JList list = SourceList;
				Object[] valuesToRemove = null;
				DefaultListModel listModel = null;
				if (SourceList.getSelectedIndex()!= -1){
					valuesToRemove = SourceList.getSelectedValues();
					listModel= (DefaultListModel)SourceList.getModel();
				}else if (SiteList.getSelectedIndex() != -1){
					list = SiteList;
					valuesToRemove = SiteList.getSelectedValues();
					listModel= (DefaultListModel)SiteList.getModel();
				}
				// nothing selected in either list
				if (valuesToRemove != null){
					for (int i=0;i<valuesToRemove.length;i++){
						listModel.removeElement(valuesToRemove[i]);
						list.clearSelection();
					}
				}
			}
			// The Source button adds to SourceList and checks against SiteList, so addingTo names
			// the list that blocks an entry in the dialog text. For example, selecting A and B
			// while B is in the site list reports B and adds only A to the source list.
			if (btnName.equals("Source") || btnName.equals("Site")){
				DefaultListModel listModel = null;
				String addingTo = null;
				DefaultListModel modelToCheckAgainst = null;
				if (btnName.equals("Source")){
					listModel = (DefaultListModel)SourceList.getModel();
					modelToCheckAgainst = (DefaultListModel)SiteList.getModel();
					addingTo = "Site";
				}
				if (btnName.equals("Site")){
					listModel = (DefaultListModel)SiteList.getModel();
					modelToCheckAgainst = (DefaultListModel)SourceList.getModel();
					addingTo = "Source";
				}
				String[] values = null;
				// Values come from whichever tab is showing; if neither tab matches, values stays
				// null.
				if (jTabbedPane1.getSelectedComponent() == sCDMSelPanel_IL){
					values = sCDMSelPanel_IL.getTableSelectedSubs();
				}else if (jTabbedPane1.getSelectedComponent() == uDSelPanel_IL){
					values = uDSelPanel_IL.getTableSelectedSubs();
				}
				Object[] newValues = deleteExistingSubs(values,modelToCheckAgainst,addingTo);  // newValues contains all values not already included in the other list to check against.
				// Entries already in the target list itself are skipped silently, unlike conflicts
				// with the other list, which are reported.
				for (int i=0;i<newValues.length;i++){
					if (!listModel.contains(newValues[i])){
						listModel.addElement(newValues[i]);
					}
				}
				
				// Clears the table selection so the next arrow click does not add the same rows
				// again.
				if (jTabbedPane1.getSelectedComponent() == sCDMSelPanel_IL){
					sCDMSelPanel_IL.clearTableSelection();
				}else if (jTabbedPane1.getSelectedComponent() == uDSelPanel_IL){
					 uDSelPanel_IL.clearTableSelection();
				}				
			}
			
		}

	}


// Need to go through the values selected from the lists,
// and if there are any that were already in the other list,
// and then delete those values and report that back to the user
// via a JOptionPane.   We will maintain a list of substances we want to 
// add to the new list, and return them at the end for addition
	private Object[] deleteExistingSubs(String[] values, DefaultListModel toCheckAgainst, String alreadyIn) {
		// Splits values in order into those absent from toCheckAgainst, which are returned, and
		// those present, whose names are shown together in one modal dialog. For example, values
		// {X, Y} with Y already in the site list shows "...associated with Site: Y" and returns
		// [X].
		List newList = new Vector();
		List toDelete = new Vector();
		String names = "";
		for (int i=0;i<values.length;i++){
			if (!toCheckAgainst.contains(values[i])){
				newList.add(values[i]);
			}else{
				toDelete.add(values[i]);
				names += " " + values[i] ;
			}
		}
		if (toDelete.size() > 0){
			String message = "The following substances already are associated with " + alreadyIn + ":";
			message += names;
			JOptionPane.showMessageDialog(this, message);
		}
		return newList.toArray();
	}

	/**
	 * Calls each listener in the order it was registered and passes this panel as the origin; data
	 * may be null.
	 */
	private void fireScdmdataListenerEvent(String[] data) {
		int i;
		for(i = 0; i < this.listeners.size(); i++) {
			((SCDMPopupListener)this.listeners.get(i)).scdmActionPerformed(data, this);
		}

	}

	@Override
	public void focusGained(FocusEvent e) {
		// Focusing one list clears the other's selection, so the remove action works on a single
		// list.
		Object obj = e.getSource();
		if (obj instanceof JList){
			String listName = ((JList)obj).getName();
			if (listName.equals("SourceList")){
				SiteList.clearSelection();
			}
			if (listName.equals("SiteList")){
				SourceList.clearSelection();
			}
		}
		
	}

	@Override
	public void focusLost(FocusEvent e) {
		
	}

	 /**
	  * Raw list of SCDMPopupListener entries, filled by addSCDMListeners and read only by
	  * fireScdmdataListenerEvent.
	  */
	 private List listeners = new Vector();//SCDMPopupListener
	public void addSCDMListeners(SCDMPopupListener listener) {
		this.listeners.add(listener);
	}
}
