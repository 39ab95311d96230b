/*
 * Presents a window where the user picks substances from a sorted list and assigns each one
 * degradation option. The choices live in an in-memory map from substance to a String array whose
 * first entry is the option's XML name, and they are mirrored into a table. Two listeners on the
 * list restore the matching radio button, select the table row, and enable the NAPL and depth
 * options only for substances whose vaporization value is 1. Clicking an option writes it to the
 * map and the table for every selected substance. Saving reads the table back, groups substances
 * by option for the score sheet object, then hands the highest toxicity and the substances
 * reaching it to the owning panel.
 */
package gov.zenleza.qs.view.mobPerPopups;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.SubsurfaceIntrusionScoreSheetPanel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.jdom.Element;

/**
 * Acts as its own listener: actionPerformed serves the save button and the option buttons, and
 * valueChanged serves the substance list.
 */
public class ToxicityDegradation extends javax.swing.JFrame implements ActionListener,ListSelectionListener,PopupMenuListener {
	private JLabel chSubLbl;
	private JTable toxdegTbl;
	private JScrollPane tblSP;
	private JLabel degradationLbl;
	private JButton saveBtun;
	private JRadioButton obsExpRB;
	private JRadioButton naplRB;
	private JRadioButton less10RB;
	private JRadioButton tenthirtyRB;
	private JRadioButton greater30RB;
	private JList substanceList;
	private JScrollPane subSP;
	private JLabel obsExpLbl;
	private JLabel naplLbl1;
	private JLabel naplLbl2;
	private JLabel l10Lbl;
	private JLabel tenthirtyLbl;
	private JLabel g30Lbl;
	/**
	 * Score sheet object that supplies the substances and their stored options, and that saveData
	 * writes back to.
	 */
	private SubsurfaceIntrusionSS _si ;
	/**
	 * Substance names sorted in initGUI. A name's position here is taken as its model row in the
	 * table, so this order and the table model's row order must agree.
	 */
	private List _substances;
	/**
	 * Never added to the window; it sits in rb_group so that selecting it leaves none of the
	 * visible options selected.
	 */
	private JRadioButton clear_RB;
	private ButtonGroup rb_group = new ButtonGroup();
	
	/**
	 * Maps a substance name to a String array whose first entry is the option's XML name.
	 * actionPerformed, valueChanged and getHighestToxicity read it, but saveData takes its data
	 * from the table instead.
	 */
	private HashMap _map;
	/**
	 * Panel that receives the highest toxicity and the matching substances when saving.
	 */
	private SubsurfaceIntrusionScoreSheetPanel _panel;
	

	private QSProperties _qp = QSProperties.getInstance();
	private Class THISCLASS = ToxicityDegradation.class;


	/**
	 * XML names serve as each option button's component name, as the values stored in _map and as
	 * the keys of the map passed to updateDegradation.
	 */
	public static final String XML_OBS_EXP = "ObsExposure";
	public static final String XML_NAPL = "NAPL_Present";
	public static final String XML_L10 = "LessThanTen";
	public static final String XML_10TO30 = "TenToThirty";
	public static final String XML_G30 = "GreaterThanThirty";
	
	/**
	 * Display texts for the option buttons.
	 */
	public static final String DISP_OBS_EXP = "In Observed Exposure";
	public static final String DISP_NAPL = "NAPL is present in the subsurfce at a depth less than or equal to 30 feet";
	public static final String DISP_L10 = "Less than 10 feet";
	public static final String DISP_10TO30 = "10 feet to less than or equal to 30 feet";
	public static final String DISP_G30 = "Greater than 30 feet";

	/**
	 * Short names written into table column 2. saveData matches on them to map rows back to XML
	 * names, so each must stay distinct from the others.
	 */
	public static final String SN_OBS_EXP = "Obs. Exposure";
	public static final String SN_NAPL = "NAPL present";
	public static final String SN_L10 = "Less than 10 feet";
	public static final String SN_10TO30 = "10  to 30 feet";
	public static final String SN_G30 = "Greater than 30 feet";
	
	/**
	 * Opens the window on the Swing event thread with a score sheet built from a local XML file
	 * and no owning panel.
	 */
	public static void main(String[] args) {		
		SwingUtilities.invokeLater(new Runnable() {
			private Class THISCLASS = AirAssignMobility.class;
			private QSProperties _qp = QSProperties.getInstance();
			
			public void run() {
				try {
					SourcePathways srcPath = new SourcePathways("LPQ Auto Parts1","Training Session5",0, "LPQ Auto PartsTraining Session.xml");
					Element srcPathways =srcPath.getRootElement();
					System.out.println("srcPathways " +srcPathways );
					
					Element siEle =srcPathways.getChild("Pathway").getChild("SISS");
					
					SubsurfaceIntrusionSS siss = new SubsurfaceIntrusionSS("LPQ Auto Parts1","Training Session5",siEle);
					
					ToxicityDegradation inst = new ToxicityDegradation(siss,new Point(0,0), null);
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
					
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, _qp);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Stores the score sheet and panel before initGUI reads _si; initGUI ends by showing the
	 * window.
	 */
	public ToxicityDegradation(SubsurfaceIntrusionSS siObj, Point p,	SubsurfaceIntrusionScoreSheetPanel panel)	throws IOException, Exception {
		_si = siObj;
		_panel = panel;
		initGUI(p);
	}
	
	
	private void initGUI(Point p) throws IOException, Exception {		
		// Sorting gives the list and the table model the same order. Arrays.asList returns a
		// fixed-size list backed by the sorted array.
		_substances =  DataModelUtil.getSubsurfaceIntrusionSubs(_si,false);
		Object[] subsArray = _substances.toArray();
		Arrays.sort(subsArray);
		_substances= Arrays.asList(subsArray);
		_map = _si.getSubtanceDegradationMap();	//retrieve substances and degradation from the xml e.g. Naphthalene, ObsExposure		
		try {
			{
				AnchorLayout thisLayout = new AnchorLayout();
				getContentPane().setLayout(thisLayout);
				setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				{
					saveBtun = new JButton();
					getContentPane().add(saveBtun, new AnchorConstraint(533, 975, 585, 688, 1, 1, 1, 1));
					saveBtun.setText("Save & Return to Scoresheet");
					saveBtun.setPreferredSize(new java.awt.Dimension(213, 24));
					saveBtun.addActionListener(this);
				}
				{
					tblSP = new JScrollPane();
					getContentPane().add(tblSP, new AnchorConstraint(611, 992, 988, 15, 1, 1, 1, 1));
					tblSP.setPreferredSize(new java.awt.Dimension(725, 173));
					// The model gets the same sorted list and the live _map. Auto row sorting lets
					// the user reorder the view, which is why row lookups elsewhere go through
					// convertRowIndexToView.
					ToxicityDegradationTableModel toxdeg_TableModel = new ToxicityDegradationTableModel(_si, 
							_substances,_map);
					
					toxdegTbl = new JTable();
					tblSP.setViewportView(toxdegTbl);
					toxdegTbl.setModel(toxdeg_TableModel);
					toxdegTbl.setAutoCreateRowSorter(true);
					
				}

				{	
					// Each option button's name is its XML value, which actionPerformed stores;
					// the text is only for display.
					greater30RB = new JRadioButton();
					greater30RB.setName(XML_G30);
					getContentPane().add(greater30RB, new AnchorConstraint(406, 860, 465, 495, 1, 1, 1, 1));
					greater30RB.setText(DISP_G30);
					greater30RB.setPreferredSize(new java.awt.Dimension(319, 27));
					greater30RB.addActionListener(this);	
				}
				{
					tenthirtyRB = new JRadioButton();
					tenthirtyRB.setName(XML_10TO30);
					getContentPane().add(tenthirtyRB, new AnchorConstraint(347, 860, 406, 495, 1, 1, 1, 1));
					tenthirtyRB.setText(DISP_10TO30);
					tenthirtyRB.setPreferredSize(new java.awt.Dimension(319, 27));
					tenthirtyRB.addActionListener(this);
				}
				{
					less10RB = new JRadioButton();
					less10RB.setName(XML_L10);
					getContentPane().add(less10RB, new AnchorConstraint(282, 785, 341, 495, 1, 1, 1, 1));
					less10RB.setText(DISP_L10);
					less10RB.setPreferredSize(new java.awt.Dimension(319, 27));
					less10RB.addActionListener(this);		
				}
				{
					// The NAPL button has no text of its own. Its wording comes from the two
					// labels beside it, which SubstanceListener enables and disables together with
					// it.
					naplRB = new JRadioButton();
					naplRB.setName(XML_NAPL);
					getContentPane().add(naplRB, new AnchorConstraint(197, 517, 265, 495, 1, 1, 1, 1));
					naplRB.setText("");
					naplRB.setPreferredSize(new java.awt.Dimension(20, 54));
					naplRB.addActionListener(this);
				}
				{
					naplLbl1 = new JLabel();
					getContentPane().add(naplLbl1, new AnchorConstraint(202, 917, 222, 528, 1, 1, 1, 1));
					naplLbl1.setText("NAPL is present in the subsurface at a");
					naplLbl1.setPreferredSize(new java.awt.Dimension(400, 22));
				}
				{
					naplLbl2 = new JLabel();
					getContentPane().add(naplLbl2, new AnchorConstraint(232, 917, 257, 528, 1, 1, 1, 1));
					naplLbl2.setText("depth less than or equal to 30 feet");
					naplLbl2.setPreferredSize(new java.awt.Dimension(400, 22));
				}
				{
					obsExpRB = new JRadioButton();
					obsExpRB.setName(XML_OBS_EXP);
					getContentPane().add(obsExpRB, new AnchorConstraint(148, 840, 177, 495, 1, 1, 1, 1));
				
					obsExpRB.setText(DISP_OBS_EXP);
					obsExpRB.setPreferredSize(new java.awt.Dimension(319, 27));
					obsExpRB.addActionListener(this);
					
				}
				
				// All six buttons share one group, so at most one option shows as selected at a
				// time.
				clear_RB =new JRadioButton();
				rb_group.add(obsExpRB);
				rb_group.add(naplRB);
				rb_group.add(less10RB);
				rb_group.add(tenthirtyRB);
				rb_group.add(greater30RB);
				rb_group.add(clear_RB);
				
				{
					subSP = new JScrollPane();
					getContentPane().add(subSP, new AnchorConstraint(129, 470, 565, 21, 1, 1, 1, 1));
					subSP.setPreferredSize(new java.awt.Dimension(266, 157));
						
					// Two listeners watch the same selection: this class's valueChanged restores
					// the option and the table row, and SubstanceListener sets which options are
					// enabled. The list keeps JList's default multiple selection, which
					// actionPerformed relies on.
					ListModel substanceListModel = new DefaultComboBoxModel(_substances.toArray());
					substanceList = new JList();
					substanceList.setName("SubstanceList");
					substanceList.addListSelectionListener(this);

					subSP.setViewportView(substanceList);
					substanceList.setModel(substanceListModel);
					ListSelectionModel substanceListSelectionModel = substanceList.getSelectionModel();
					substanceListSelectionModel.addListSelectionListener(new SubstanceListener());
					
				}
				{
					degradationLbl = new JLabel();
					getContentPane().add(degradationLbl, new AnchorConstraint(33, 923, 81, 527, 1, 1, 1, 1));
					degradationLbl.setText("2) Choose the Most Appropriate Degradation Type");
					degradationLbl.setPreferredSize(new java.awt.Dimension(245, 22));
				
				}
				{
					chSubLbl = new JLabel();
					getContentPane().add(chSubLbl, new AnchorConstraint(34, 325, 81, 21, 1, 1, 1, 1));
					chSubLbl.setText("1) Choose a Substance");
					chSubLbl.setPreferredSize(new java.awt.Dimension(180, 17));
				}
				
				// setSize replaces the packed size, and the window is placed 30 pixels to the
				// right of the given point.
				pack();
				this.setSize(750, 500);
				setLocation(p.x+30, p.y);
				
				setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}		
	}
	
	
	class SubstanceListener implements ListSelectionListener {
		/**
		 * With several substances selected, getSelectedIndex gives the smallest index, so the
		 * enabled options follow the first selected substance only.
		 */
		public void valueChanged(ListSelectionEvent e) {
			int index = substanceList.getSelectedIndex();		
			// An index of -1 means the selection was cleared; the buttons keep their last enabled
			// state.
			if (index < 0) {
				return;
			}
			
			// The list index is the table's model row, mapped to the view row since the table may
			// be sorted; column 0 holds the substance name.
			String chemical = (String)toxdegTbl.getValueAt(toxdegTbl.convertRowIndexToView(index),0);					
			//get Volatile
			String volatility = (String)SCDMData.getCellValue(chemical, _qp.getSCDMExcelColNum(17));	//get vaporization
			
							
			// Only a value of 1 in the vaporization column ("1.0" from the SCDM sheet, "1" from the
			// user-defined one) enables the NAPL and depth options; otherwise only the
			// observed-exposure option stays usable.
			if(volatility.length()>0 && Double.parseDouble(volatility) == 1) {
				naplRB.setEnabled(true);
				less10RB.setEnabled(true);
				tenthirtyRB.setEnabled(true);
				greater30RB.setEnabled(true);
				naplLbl1.setEnabled(true);
				naplLbl2.setEnabled(true);
			}
			else {
				naplRB.setEnabled(false);
				less10RB.setEnabled(false);
				tenthirtyRB.setEnabled(false);
				greater30RB.setEnabled(false);
				naplLbl1.setEnabled(false);
				naplLbl2.setEnabled(false);
			}		
			
		}		
		
	}
		

	/**
	 * setSelected calls made in valueChanged fire no action events, so only user clicks reach the
	 * radio branch below.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {			
			JButton btn = (JButton)e.getSource();			
			
			if ("Save & Return to Scoresheet".equals(btn.getText())) {				
				try {
					saveData();
				} catch (Exception e1) {
					e1.printStackTrace();
					QSLogger.error(e1, THISCLASS, _qp);
				}
				// The window closes even when saveData throws; the error is only logged.
				this.dispose();
			}										
		}
		if (e.getSource() instanceof JRadioButton) {
			JRadioButton rb = (JRadioButton)e.getSource();
			// Nothing changes on a click that leaves the button deselected, or when no substance
			// is selected.
			if (!rb.isSelected() || substanceList.getSelectedValue()==null) {
				return;
			}
		
			String toxdegType = rb.getName();										
			
				//get all selected chemicals
				Object[] sett = substanceList.getSelectedValues();
				// Applies the option to every selected substance. A substance that already holds
				// this option is skipped, so its table row is not rewritten.
				for (Object setCount : sett) {			
					String selectedSub = (String)setCount;
					String origDegradation = getDegradationTypeFromMap(selectedSub);	
					
					if (!toxdegType.equals(origDegradation)) {					
						addDegradationTypeToMap (selectedSub,toxdegType);
				
						String shortName = getShortName(rb.getName());
					    // The model row is the substance's index in _substances, converted to the
					    // current view row. Column 2 gets the short name, and column 1 gets Yes or
					    // No by the same vaporization test that SubstanceListener uses.
					    int row = toxdegTbl.convertRowIndexToView(_substances.indexOf(selectedSub));
					    toxdegTbl.setValueAt(shortName, row, 2);	
					    String volatility = (String)SCDMData.getCellValue(selectedSub,_qp.getSCDMExcelColNum(17));	
					    if(volatility.length()>0 && Double.parseDouble(volatility) == 1){
					    	toxdegTbl.setValueAt("Yes", row, 1);
					    }
					    else {
					    	toxdegTbl.setValueAt("No", row, 1);
					    }						
					}			
				}
			}		
	}			

		
	/**
	 * Rebuilds the option groups from the table, not from _map. Example: row A showing "NAPL
	 * present", and row B showing "Greater than 30 feet" with "0.5" in column 5, give XML_NAPL ->
	 * [{A, null}] and XML_G30 -> [{B, "0.5"}], with the other three vectors left empty.
	 */
	private void saveData() throws Exception {
		int rows= toxdegTbl.getRowCount();						
		HashMap map = new HashMap();
		// All five keys are present even when empty, so updateDegradation receives one vector per
		// option.
		map.put(XML_OBS_EXP, new Vector());
		map.put(XML_NAPL, new Vector());
		map.put(XML_L10, new Vector());
		map.put(XML_10TO30, new Vector());
		map.put(XML_G30, new Vector());
			
		for (int i = 0; i < rows; i++) {									
			String degradationType = (String)toxdegTbl.getValueAt(i,2);	//get degradation short name from col 2
			String chemName =(String)toxdegTbl.getValueAt(i,0);			//get chem name from col 0		
					
			// Rows with no short name fall outside every group. Only the greater-than-30 option
			// carries the column 5 value; the others store null.
			if (degradationType!=null) {
				if (degradationType.equals(SN_OBS_EXP)) {						
					List list =(List)map.get(XML_OBS_EXP);
					list.add(new String[]{chemName, null});					
				}						
				if (degradationType.equals(SN_NAPL)) {						
					List list =(List)map.get(XML_NAPL);
					list.add(new String[]{chemName, null});					
				}
				if (degradationType.equals(SN_L10)) {						
					List list =(List)map.get(XML_L10);
					list.add(new String[]{chemName, null});					
				}
				if (degradationType.equals(SN_10TO30)) {						
					List list =(List)map.get(XML_10TO30);
					list.add(new String[]{chemName, null});					
				}												
				if (degradationType.equals(SN_G30)) {						
					List list =(List)map.get(XML_G30);
					String reduc =(String)toxdegTbl.getValueAt(i,5);
					list.add(new String[]{chemName,reduc});					
				}								
			
			}															
		}		
		_si.updateDegradation(map);
		
		// getHighestToxicity has to run before the copy below, because it refills the subs field
		// that the loop reads.
		_panel.setToxValue(getHighestToxicity());
		
		//now set using substances						
		String[] subsA = new String[subs.size()];
		for (int i = 0; i< subsA.length; i++) {
			subsA[i] = (String)subs.get(i);
		}		
		_panel.setUsingSubs(subsA);
		
	}		
	 
	
    /**
     * Replaces any earlier entry with a two-element array that holds only the option name; the
     * second entry is always null.
     */
    private void addDegradationTypeToMap(String selectedSub, String degradationType) {
    	String[] values = null;    	
    	values = new String[]{degradationType, null};
    	_map.put(selectedSub, values);
    }	
    
 
    /**
     * Returns null for a substance with no entry, which valueChanged treats as no option chosen.
     */
    private String getDegradationTypeFromMap(String selectedSub) {    
    	String[] arr = (String[])_map.get(selectedSub);    
    	if (arr!= null) {
    		return arr[0];
    	}    	
    	return null;
    }	
	

	/**
	 * Restores the radio selection from _map for the clicked substance, then selects and scrolls
	 * to its table row.
	 */
	public void valueChanged(ListSelectionEvent e) {
    	
    	// Selecting a button in this method fires no actionPerformed call, so restoring the option
    	// does not change _map or the table.
    	if (e.getSource() instanceof JList) {   
    		
    		if (((JList)e.getSource()).getName().equals("SubstanceList")) {
    			
    			JList list = (JList)e.getSource();    		
    			// getSelectedValue gives the first selected item, or null after the selection is
    			// cleared. A name with no stored option resets the buttons through clear_RB; a
    			// null name then ends the method before the table is touched.
    			String selectedItem = (String)list.getSelectedValue();
    			String degradationType  = getDegradationTypeFromMap(selectedItem);
    			
    			if (degradationType!=null) {    			
    				if (degradationType.equals(XML_OBS_EXP)) {
    					obsExpRB.setSelected(true);     			
    				}
    				if (degradationType.equals(XML_NAPL)) {		   						
    					naplRB.setSelected(true);     			
    				}
    				if (degradationType.equals(XML_L10)) {     			
    					less10RB.setSelected(true);     			
    				}
    				
    				if (degradationType.equals(XML_10TO30)) { 		
    					tenthirtyRB.setSelected(true);     			
    				}
    				    			
    				if (degradationType.equals(XML_G30)) {     			
    					greater30RB.setSelected(true);     			
    				} 				    				
    			} 
    			else {
    				//degradation type missing so reset the buttons
    				clear_RB.setSelected(true);
    			}
    			//select row in table
    			if (selectedItem == null) {
    				return;
    			}
    			// The row is found from the substance's position in _substances and converted to
    			// the view index before it is selected and scrolled into view.
    			int indexOf = toxdegTbl.convertRowIndexToView(_substances.indexOf(selectedItem));
    			toxdegTbl.setRowSelectionInterval(indexOf, indexOf);
				toxdegTbl.scrollRectToVisible(toxdegTbl.getCellRect(toxdegTbl.getSelectedRow(), 0, true));
    			
    		}
    		
    	}	
    	
    	
		
	}
	
	/**
	 * Required by PopupMenuListener; this class registers no popup, and these methods do nothing.
	 */
	public void popupMenuCanceled(PopupMenuEvent e) {
		
	}
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	 
		
	}
	
	/**
	 * Maps an XML option name to the short name shown in table column 2; an unknown name yields an
	 * empty string.
	 */
	private String getShortName(String xmlName) {
		String sn = "";
		if (xmlName.equals(XML_OBS_EXP)) {
			sn = SN_OBS_EXP;
		}
		else if (xmlName.equals(XML_NAPL)) {
			sn = SN_NAPL;
		}
		else if (xmlName.equals(XML_L10)) {
			sn = SN_L10;
		}
		else if (xmlName.equals(XML_10TO30)) {
			sn = SN_10TO30;
		}
		else if (xmlName.equals(XML_G30)) {
			sn = SN_G30;
		}
		return sn;
	}	
	
	/**
	 * Substances that share the highest toxicity. getHighestToxicity fills it and saveData reads
	 * it.
	 */
	List subs = new Vector();
	
	
	/**
	 * Scans the view rows for the largest column 6 value and returns it as text, for example
	 * "100.0". It also rebuilds subs with every substance that reaches that value.
	 */
	public String getHighestToxicity () {		
		 int rows= toxdegTbl.getRowCount();	
		 double highestTox = 0;
		 double currValue =0;		 	
		 for (int i = 0; i < rows; i++) {
			 String chemical = (String)toxdegTbl.getValueAt(i,0); 
			 //get tox			 			 
			 String toxdeg = (String)toxdegTbl.getValueAt(i,6);
			 // Rows with an empty column 6 are skipped. A row counts only when column 1 says Yes
			 // or its stored option is observed exposure.
			 if (toxdeg.length() > 0) {
				 if (toxdegTbl.getValueAt(i, 1).equals("Yes") || XML_OBS_EXP.equals(getDegradationTypeFromMap(chemical))) {					 
					 currValue =Double.parseDouble((String)toxdegTbl.getValueAt(i,6));
					 // The equality test runs before the greater-than test, so a new maximum is
					 // added only once. Values 10, 100 and 100 for A, B and C give 10 with [A],
					 // then 100 with [B], then [B, C]. Because the scan starts from 0, a value of
					 // 0 is appended to subs without a reset.
					 if (highestTox == currValue) {
						subs.add(toxdegTbl.getValueAt(i,0));						
					 }
					 if (highestTox < currValue) {
						 highestTox = currValue;
						 subs = new Vector();
						 subs.add(toxdegTbl.getValueAt(i,0));							 
					 }				 
				 }							 	
			 }
			 
		 }
		 
		 return Double.toString(highestTox);
		
	}
}
