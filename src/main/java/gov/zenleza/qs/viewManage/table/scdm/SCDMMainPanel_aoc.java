/*
 * Builds a panel, shown in its own frame, where the user picks the substances for one soil
 * exposure AOC. The list starts with the AOC's stored substance names. The arrow button copies
 * rows selected in the SCDM or User Defined tab into the list, skipping duplicates, and Remove
 * from List deletes the selected entries. Add Substance(s) writes the list back into the
 * SoilExposureAOC, passes the data read back from it to every registered SCDMPopupListener, and
 * disposes the frame. The constructor already shows the frame, so listeners must be added with
 * addSCDMListeners before the user presses that button.
 */
package gov.zenleza.qs.viewManage.table.scdm;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SoilExposureAOC;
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
import java.util.List;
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

/**
 * Panel, shown in its own frame, for choosing the substances associated with a soil exposure AOC.
 */
public class SCDMMainPanel_aoc extends JPanel implements ActionListener, FocusListener{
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
	 * AOC being edited; it may be null, in which case the list starts empty and Add Substance(s)
	 * hands null data to the listeners.
	 */
	private SoilExposureAOC _aocObj;
	
	/**
	 * Frame owned by this panel: it is created with the field, shown by the constructor and
	 * disposed after the substances are added.
	 */
	private JFrame frame = new JFrame();
	private Class THISCLASS = SCDMMainPanel_aoc.class;
	private QSProperties _qp = QSProperties.getInstance();

	/**
	 * Opens the panel for the first soil exposure AOC of a test scenario.
	 */
	public static void main(String[] args) throws Exception {
		// Opens the panel for the first aocSet child under Pathway/SESS in a test scenario's
		// source pathway file.
		String fileName = DataModelUtil.getFileNameInSiteScn("TestSite123","TestScenario1");
	    SourcePathways _srcPath = new SourcePathways("TestSite123","TestScenario1",0.0,fileName);
	    Element	 _srcPathways = _srcPath.getRootElement();
	    Element e = (Element)_srcPathways.getChild("Pathway").getChild("SESS").getChild("aocSet").getChildren().get(0);
		SoilExposureAOC aocInfo = 	new SoilExposureAOC("TestSite123", "TestScenario1",e);
	    
		new SCDMMainPanel_aoc(aocInfo,new Point(20,20));
	}
	
	/**
	 * Builds the components, then wraps the panel in an always-on-top frame placed 800 pixels left
	 * of and 200 pixels above p; for example, p at (900, 300) puts the frame at (100, 100).
	 */
	public SCDMMainPanel_aoc(SoilExposureAOC aocObj, Point p) {
		_aocObj = aocObj;
		initGUI();
		frame.getContentPane().add(this);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setLocation(p.x -800,p.y -200);
		frame.setAlwaysOnTop(true);
		frame.setVisible(true);
	}

	private void initGUI() {
		System.out.println("initGUI inside SCDMMainPanel_aoc.java");
		QSLogger.info("Beginning initGUI() for SCDMMainPanel_aoc.java", getClass(), QSProperties.getInstance());

		try {
			AnchorLayout thisLayout = new AnchorLayout();
			setLayout(thisLayout);
			this.setPreferredSize(new Dimension(1000,700));
			
			{
				// The list keeps a DefaultListModel because populate and every button handler cast
				// its model to that type.
				SourceList = new JList(new DefaultListModel());
				SourceList.setBorder(BorderFactory.createLineBorder(Color.BLACK));
				SourceList.addFocusListener(this);
				// The name must be set before populate, which only fills a list named SourceList.
				SourceList.setName("SourceList");
				
				populate(SourceList);
				
				JScrollPane sourceListScrollPane = new JScrollPane(SourceList);
				this.add(sourceListScrollPane, new AnchorConstraint(399, 12, 736, 719, 1, 2, 1, 0));
				sourceListScrollPane.setPreferredSize(new java.awt.Dimension(213, 236));
			}
			{
				delete = new JButton();
				this.add(delete, new AnchorConstraint(0, 41, 49, 0, 0, 2, 2, 0));
				delete.setText("Remove from List");
				delete.setPreferredSize(new java.awt.Dimension(163, 25));
				// Button names are what actionPerformed compares, so the name text and the handler
				// strings must change together.
				delete.setName("RemoveFromList");
				delete.addActionListener(this);
			}
			
			{
				add = new JButton();
				this.add(add, new AnchorConstraint(0, 41, 15, 0, 0, 2, 2, 0));
				add.setText("Add Substance(s)");
				add.setPreferredSize(new java.awt.Dimension(163, 25));
				add.addActionListener(this);
				add.setName("AddSubstances");
			}
			{
				jTabbedPane1 = new JTabbedPane();
				this.add(jTabbedPane1, new AnchorConstraint(84, 676, 979, 8, 2, 1, 1, 2));
				jTabbedPane1.setPreferredSize(new java.awt.Dimension(778, 601));
				{
					sCDMSelPanel_IL = new SCDMSelPanel();
					jTabbedPane1.addTab("SCDM", null, sCDMSelPanel_IL, null);
					sCDMSelPanel_IL.setPreferredSize(new java.awt.Dimension(778, 601));
				}
				{
					uDSelPanel_IL = new UDSelPanel();
					jTabbedPane1.addTab("User Defined", null, uDSelPanel_IL, null);
					uDSelPanel_IL.setPreferredSize(new java.awt.Dimension(778, 601));
				}
			}
			
			{
				sourceButton = new JButton();
				this.add(sourceButton, new AnchorConstraint(520, 246, 573, 615, 1, 2, 1, 0));
				// The arrow image path is resolved against the working directory.
				sourceButton.setIcon(createImageIcon());
				sourceButton.setPreferredSize(new java.awt.Dimension(56, 37));
				sourceButton.setName("Source");
				sourceButton.addActionListener(this);
			}
			
			{
				jLabel3 = new JLabel();
				this.add(jLabel3, new AnchorConstraint(322, 148, 0, 719, 1, 2, 0, 0));
				jLabel3.setText("an AOC");
				jLabel3.setPreferredSize(new java.awt.Dimension(77, 24));
			}
			{
				jLabel2 = new JLabel();
				this.add(jLabel2, new AnchorConstraint(298, 41, 0, 0, 1, 2, 0, 0));
				jLabel2.setText("Substance(s) Associated with");
				jLabel2.setPreferredSize(new java.awt.Dimension(184, 25));
			}
			{
				jLabel1 = new JLabel();
				this.add(jLabel1, new AnchorConstraint(18, 105, 123, 20, 1, 2, 1, 2));
				jLabel1.setText("<html>Click on the substance in the table using either the SCDM or User Defined Substances tabs, and then use the arrow button to move it to your list of substances. "+
						"Please note that the SCDM values are based on the February 2017 publication. Please check <a href='https://www.zenleza.gov/superfund/superfund-chemical-data-matrix-scdm'>https://www.zenleza.gov/superfund/superfund-chemical-data-matrix-scdm</a> for the latest information regarding changes; " + 
                     "if SCDM values have changed you may enter them as a User Defined Substance and input the correct values.</html>");
				jLabel1.setPreferredSize(new java.awt.Dimension(722, 175));
			}
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}

	}

	/**
	 * Adds the AOC's stored substance names to the list model in array order, but only when the
	 * AOC and its array are both non-null; otherwise the list stays empty.
	 */
	private void populate(JList sourceList2) {
		DefaultListModel _ThisModel = (DefaultListModel)sourceList2.getModel();
		String[] str= null;
		if(sourceList2.getName().equals("SourceList")){
			if(_aocObj != null)
				str = _aocObj.get_aocSCDM();
			if(str != null){
				for(int i=0;i< (str.length);i++){
					_ThisModel.addElement(str[i]);
				}
				return;
			}
		}
	}
	
	
	
	private ImageIcon createImageIcon() {
		return new ImageIcon(System.getProperty("user.dir") + "/images/right-arrow16.gif");
	}

@Override
public void actionPerformed(ActionEvent e) {
	Object obj = e.getSource();

	if (obj instanceof JButton) {

		String btnName = ((JButton) (obj)).getName();
		// Copies the list in display order into an array, stores it on the AOC and passes what
		// get_scdm returns. If storing fails, the error is logged and the listeners receive null,
		// and the frame is closed either way.
		if(btnName.equals("AddSubstances")){
			DefaultListModel srcListModel = (DefaultListModel) SourceList.getModel();
			int srcListCount = srcListModel.getSize();
			String [] scdmSubsSrc = new String[srcListCount];
			for(int i =0;i< srcListCount;i++){
				scdmSubsSrc[i]=(String)srcListModel.getElementAt(i);
			}
			String [] scdmData = null;
			if(_aocObj != null){
				try{
					_aocObj.set_scdm(scdmSubsSrc);
					scdmData = _aocObj.get_scdm();
				}
				catch(Exception e1){
					QSLogger.error(e1, THISCLASS, _qp);
					e1.printStackTrace();	
				}
			}
			fireScdmdataListenerEvent(scdmData);
			frame.dispose();
		}
		if(btnName.equals("RemoveFromList")){
			JList list = SourceList;
			// Each selected value is removed by equality through the model, one element per
			// selected value.
			Object[] valuesToRemove=SourceList.getSelectedValues();
			DefaultListModel listModel = (DefaultListModel) SourceList.getModel();
			for(int i =0; i<valuesToRemove.length;i++){
				listModel.removeElement(valuesToRemove[i]);
				list.clearSelection();
			}
		}
		// The arrow button takes the selected rows from whichever tab is showing and adds only
		// those not already listed; for example, a list [A, B] with selection [B, C] becomes [A,
		// B, C].
		if (btnName.equals("Source") || btnName.equals("Site")) {
			DefaultListModel listModel = null;
			if (btnName.equals("Source")) {
				listModel = (DefaultListModel) SourceList.getModel();
			} 
			// take the selected substances from whichever tab is showing
			String[] values = null;
			if(jTabbedPane1.getSelectedComponent() == sCDMSelPanel_IL){
				values = sCDMSelPanel_IL.getTableSelectedSubs();
			}
			else if(jTabbedPane1.getSelectedComponent() == uDSelPanel_IL){
				values = uDSelPanel_IL.getTableSelectedSubs();
			}
			for (int i = 0; i < values.length; i++) {
				if (!listModel.contains(values[i])) {
					listModel.addElement(values[i]);
				}
			}
			// The tab's table selection is cleared after copying, so the next click adds only
			// newly selected rows.
			if(jTabbedPane1.getSelectedComponent() == sCDMSelPanel_IL){
				sCDMSelPanel_IL.clearTableSelection();
			}
			else if(jTabbedPane1.getSelectedComponent() == uDSelPanel_IL){
				uDSelPanel_IL.clearTableSelection();
			}
		}
	}
}
	/**
	 * Notifies listeners in the order they were registered and passes this panel so a listener can
	 * tell which panel sent the data.
	 */
	private void fireScdmdataListenerEvent(String [] data) {

		// Call each listener, passing it the substance data.
		for (int i = 0; i < listeners.size(); i++) {
			((SCDMPopupListener) listeners.get(i)).scdmActionPerformed(data,this);
		}
	}

@Override
public void focusGained(FocusEvent e) {
	Object obj = e.getSource();
	if (obj instanceof JList) {
		String listName = ((JList) (obj)).getName();
		if(listName.equals("SiteList")){
			 SourceList.clearSelection();
			
		}
	}
}
@Override
public void focusLost(FocusEvent e) {
}
/**
 * Field initialisers run before the constructor body, so this list already exists when the frame
 * is shown and buttons can fire.
 */
private List listeners = new Vector();

/**
 * Listeners are only notified when Add Substance(s) is pressed; registering the same listener
 * twice makes it receive the data twice.
 */
public void addSCDMListeners(SCDMPopupListener listener) {
	listeners.add(listener);

}
}
