/*
 * Lets the user give each substance of a surface water SWOL record a persistence water body (Lake
 * or River) and a bioaccumulation water type (Fresh or Salt) for the human food chain threat, then
 * reports the top-scoring substance to the scoresheet panel. initGUI sorts the substance list and
 * loads two maps from the record, and both the JList and the table model are built over that one
 * sorted list. Choosing substances syncs the radio buttons to the maps, and clicking a radio
 * button writes into the maps and the table model. Saving regroups the substances by category,
 * hands the groups to the record, then scans the table and pushes the results to the panel before
 * closing. The fields subs, bioAccum and toxPer carry the scan's results to the panel setters, so
 * the scan must run first.
 */
package gov.zenleza.qs.view.mobPerPopups;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.SWOLScoresheetPanel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdom.Element;

public class SWOL_HFC extends javax.swing.JFrame implements ActionListener, ListSelectionListener  {
	private static final long serialVersionUID = 1L;
	
	/**
	 * These texts serve both as radio button labels and as the values stored in the maps, so every
	 * comparison in this class relies on them matching exactly; OBSERVEDREL has no button here but
	 * is still accepted in the maps and when saving.
	 */
	public static final String LAKE = "Lake";
	public static final String RIVER = "River";
	public static final String FRESH = "Fresh";
	public static final String SALT = "Salt";
	public static final String OBSERVEDREL = "In Observed Release";

	private JLabel hfc_Lbl;
	private JLabel sub_Lbl;
	private JLabel per_Lbl;
	private JRadioButton lake_RB;
	private JTable subTable;
	private JScrollPane tableSP;
	private JButton saveBtn;
	private JRadioButton salt_RB;
	private JRadioButton fresh_RB;
	private JLabel bio_Lbl;
	private JRadioButton river_RB;
	private JList subList;
	private JScrollPane subSP;
	/**
	 * A ButtonGroup cannot have every button deselected, so each group also holds a hidden button
	 * that is selected to show "no choice".
	 */
	private ButtonGroup lr = new ButtonGroup();
	private ButtonGroup sf = new ButtonGroup();
	private JRadioButton clear_RB;
	private JRadioButton clearBio_RB;
	private SurfaceWater_SWOL _swol;
	/**
	 * Sorted once in initGUI and shared by the list model and the table model; indexOf on it turns
	 * a substance name into its model row.
	 */
	private List _substances;
	/**
	 * Both maps go from substance name to the chosen button text. Radio clicks write to them
	 * directly, and saveData and valueChanged read them back.
	 */
	private HashMap _mapPer;
	private HashMap _mapBio;
	private SWOLScoresheetPanel _panel;
	/**
	 * Passed to QSLogger so that logged errors name this class.
	 */
	private Class THISCLASS = SWOL_HFC.class;
	private QSProperties _qp = QSProperties.getInstance();


	/**
	* Auto-generated main method to display this JFrame
	*/
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					// Builds a sample record from the first Pathway/SWSS/swssSet/SWOLss element of
					// an XML file and opens the window with no panel.
					SourcePathways srcPath= new SourcePathways("LPQ Auto Parts1", "Training Session5",0,"LPQ Auto PartsTraining Session.xml");
					Element srcPathways=srcPath.getRootElement();
					List swssSets=srcPathways.getChild("Pathway").getChild("SWSS").getChildren("swssSet");
					Element swssSet= (Element) swssSets.get(0);
					List swolsslist= swssSet.getChildren("SWOLss");
					Element swolss= (Element) swolsslist.get(0);
					SurfaceWater_SWOL obj= new SurfaceWater_SWOL("LPQ Auto Parts1", "Training Session5",swolss);
					new SWOL_HFC(obj, null, new Point(0,0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * _swol must be set before initGUI, which reads the substance list and both maps from it;
	 * _panel is read only when saving.
	 */
	public SWOL_HFC(SurfaceWater_SWOL swol, SWOLScoresheetPanel panel, Point p) throws IOException, Exception {
		_swol = swol;
		initGUI();
		this.setLocation(p);
		this.setVisible(true);
		this.setAlwaysOnTop(true);
		_panel = panel;
	}
	/**
	* Initializes the GUI.
	* @throws Exception 
	*/
	private void initGUI() throws IOException, Exception {
		// Arrays.sort uses natural ordering, so the entries must be mutually Comparable. For
		// example, [Zinc, Arsenic] becomes [Arsenic, Zinc], and indexOf("Zinc") then gives model
		// row 1.
		_substances = DataModelUtil.getSubList(_swol);
		Object[] subsArray = _substances.toArray();
		java.util.Arrays.sort(subsArray);
		_substances = java.util.Arrays.asList(subsArray);
		_mapPer = _swol.getPersistenceMobilityMap_hfc();
		_mapBio = _swol.getBioMobilityMap_hfc();
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			
			
			{
				tableSP = new JScrollPane();
				getContentPane().add(tableSP,  new AnchorConstraint(588, 982, 975, 19, 1, 1, 1, 1));
				tableSP.setPreferredSize(new java.awt.Dimension(718, 178));

				

				SWOLHFC_TableModel tblModel = new SWOLHFC_TableModel(_swol, _substances, _mapPer, _mapBio);
				subTable = new JTable();
				tableSP.setViewportView(subTable);
				subTable.setModel(tblModel);
				// The sorter lets the user reorder the view while model rows keep the _substances
				// order, which is why valueChanged converts indexes. The scan methods read view
				// rows, so their "first" row follows the current sort.
				subTable.setAutoCreateRowSorter(true);
				
			}
			{
				saveBtn = new JButton();
				getContentPane().add(saveBtn,  new AnchorConstraint(509, 966, 561, 667, 1, 1, 1, 1));
				saveBtn.setText("Save & Return to Scoresheet");
				saveBtn.addActionListener(this);
				saveBtn.setPreferredSize(new java.awt.Dimension(192, 24));
			}
			{
				salt_RB = new JRadioButton();
				getContentPane().add(salt_RB,  new AnchorConstraint(418, 551, 464, 475, 1, 1, 1, 1));
				salt_RB.setText("Salt");
				salt_RB.addActionListener(this);
				salt_RB.setPreferredSize(new java.awt.Dimension(64, 21));
			}
			{
				fresh_RB = new JRadioButton();
				getContentPane().add(fresh_RB,  new AnchorConstraint(359, 581, 405, 475, 1, 1, 1, 1));
				fresh_RB.setText("Fresh");
				fresh_RB.addActionListener(this);
				fresh_RB.setPreferredSize(new java.awt.Dimension(89, 21));
			}
			{
				//hidden button, selected to clear the group's visible selection
				clearBio_RB = new JRadioButton();
				sf.add(salt_RB);
				sf.add(fresh_RB);
				sf.add(clearBio_RB);
			}
			{
				bio_Lbl = new JLabel();
				getContentPane().add(bio_Lbl,  new AnchorConstraint(303, 925, 340, 431, 1, 1, 1, 1));
				bio_Lbl.setText("3) Choose a Water Body Type (Bioaccumulation)");
				bio_Lbl.setPreferredSize(new java.awt.Dimension(416, 17));
			}
			{
				river_RB = new JRadioButton();
				getContentPane().add(river_RB,  new AnchorConstraint(231, 589, 277, 474, 1, 1, 1, 1));
				river_RB.setText("River");
				river_RB.addActionListener(this);
				river_RB.setPreferredSize(new java.awt.Dimension(97, 21));
			}
			{
				lake_RB = new JRadioButton();
				getContentPane().add(lake_RB,  new AnchorConstraint(170, 592, 216, 474, 1, 1, 1, 1));
				lake_RB.setText("Lake");
				lake_RB.addActionListener(this);
				lake_RB.setPreferredSize(new java.awt.Dimension(99, 21));
			}
			{
				//hidden button, selected to clear the group's visible selection
				clear_RB = new JRadioButton();
				lr.add(river_RB);
				lr.add(lake_RB);
				lr.add(clear_RB);
			}
			{
				subSP = new JScrollPane();
				getContentPane().add(subSP,  new AnchorConstraint(155, 396, 501, 19, 1, 1, 1, 1));
				subSP.setPreferredSize(new java.awt.Dimension(242, 159));
				
				// The list is built over the same sorted array as the table model, so list index i
				// and model row i name the same substance.
				ListModel subListModel = new DefaultComboBoxModel(_substances.toArray());
				subList = new JList();
				subSP.setViewportView(subList);
				subList.setModel(subListModel);
				subList.addListSelectionListener(this);
				subList.setName("SubstanceList");
			}
			{
				per_Lbl = new JLabel();
				getContentPane().add(per_Lbl,  new AnchorConstraint(105, 982, 142, 432, 1, 1, 1, 1));
				per_Lbl.setText("2) Choose a Predominant Water Category (Persistence)");
				per_Lbl.setPreferredSize(new java.awt.Dimension(353, 17));
			}
			{
				sub_Lbl = new JLabel();
				getContentPane().add(sub_Lbl,  new AnchorConstraint(105, 290, 142, 19, 1, 1, 1, 1));
				sub_Lbl.setText("1) Choose a Substance");
				sub_Lbl.setPreferredSize(new java.awt.Dimension(174, 17));
			}
			{
				hfc_Lbl = new JLabel();
				getContentPane().add(hfc_Lbl,  new AnchorConstraint(42, 338, 79, 19, 1, 1, 1, 1));
				hfc_Lbl.setText("<html><bold><I>Human Food Chain Threat</I></bold></html>");
				hfc_Lbl.setPreferredSize(new java.awt.Dimension(205, 17));
				hfc_Lbl.setFont(new java.awt.Font("Tahoma",0,16));
			}
			// setSize after pack replaces the packed size with a fixed 850 by 500.
			pack();
			this.setSize(850, 500);
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() instanceof JButton){
			JButton btn = (JButton)e.getSource();
			// The button is recognised by its label, so this string must change if the label does.
			if("Save & Return to Scoresheet".equals(btn.getText())){
				try{
					// If saveData throws, the error is only logged, and the scan and panel updates
					// below still run.
					saveData(); 
				} catch(Exception ex){
					QSLogger.error(ex, THISCLASS, _qp);
					ex.printStackTrace();
				}
				
				
				// Fills subs, bioAccum and toxPer, which the next lines read. If no row has a
				// column 4 value, the result is 0 and bioAccum and toxPer stay null.
				double tpb =getHighestToxPerBioaccum();
				//set the toxpercb with the toxicity*persistence value of the highest tpb chem
				_panel.setToxPerCB_HFC(toxPer);
				//set the toxper sub with the a string array of highest tpb chem
				String[] subsA = new String[subs.size()];
				for (int i = 0; i < subsA.length; i++) {
					subsA[i]=(String) subs.get(i);
				}
				_panel.setToxPerSub_HFC(subsA);
				_panel.hfc_setBioaccumulation(bioAccum);
				_panel.hfc_setTPB(tpb);
				this.dispose();
			}
		}
		if (e.getSource() instanceof JRadioButton){
			JRadioButton rb = (JRadioButton)  e.getSource();
			// Acts only when the clicked button ended up selected and at least one substance is
			// chosen in the list.
			if (rb.isSelected() && subList.getSelectedValue()!=null){
				// Applies one choice to every selected substance at once.
				Object[] selectedValues = subList.getSelectedValues();
				
				for (Object value: selectedValues){
					String selectedSub = (String) value;
					
					// The button text is both tested for its category and stored as the value:
					// Lake and River go to the persistence map, Fresh and Salt to the
					// bioaccumulation map.
					String waterBody = rb.getText();
					String waterType = rb.getText();
					//Update the mobility maps
					if (LAKE.equals(waterBody) || RIVER.equals(waterBody)|| OBSERVEDREL.equals(waterBody)  ){
						_mapPer.put(selectedSub, waterType);
					}

					if (FRESH.equals(waterBody) || SALT.equals(waterBody)){
						_mapBio.put(selectedSub, waterType);
					}

					//Update table model data
					((SWOLHFC_TableModel)subTable.getModel()).setValueAt(rb.getText(), selectedSub, _substances.indexOf(selectedSub));
				}
				return;
			}
		}
	}

	private void saveData() throws Exception {
		// Every category key starts with an empty Vector, so each key is present even when no
		// substance falls into it. A row is grouped only when its column 2 (persistence) or column
		// 3 (bioaccumulation) value is non-null and its map entry matches a category. For example,
		// a map {Benzene: Lake} with a non-null column 2 gives {Lake:[Benzene], River:[], In
		// Observed Release:[]}.
		int rows = subTable.getRowCount();
		HashMap mapPer = new HashMap();
		mapPer.put(LAKE, new Vector());
		mapPer.put(RIVER, new Vector());
		mapPer.put(OBSERVEDREL, new Vector());
		HashMap mapBio = new HashMap();
		mapBio.put(FRESH, new Vector());
		mapBio.put(SALT, new Vector());
		for (int i = 0; i < rows; i++) {
			String persistence = (String) subTable.getValueAt(i, 2);
			String chemName = (String) subTable.getValueAt(i, 0);
			String bioValue =  (String) subTable.getValueAt(i, 3);
			if(persistence !=null) {
				String waterBody = (String) _mapPer.get(chemName);
				if(LAKE.equals(waterBody)){
					((List) mapPer.get(LAKE)).add(chemName);
				}
				if(RIVER.equals(waterBody)){
					((List) mapPer.get(RIVER)).add(chemName);
				}
				if(OBSERVEDREL.equals(waterBody)){
					((List) mapPer.get(OBSERVEDREL)).add(chemName);
				}
			}
			if(bioValue != null) {
				String waterBody = (String) _mapBio.get(chemName);
				if(FRESH.equals(waterBody)){
					((List) mapBio.get(FRESH)).add(chemName);
				}
				if(SALT.equals(waterBody)){
					((List) mapBio.get(SALT)).add(chemName);
				}
			}
		}
		_swol.updateHFCMobility(mapPer, mapBio);
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// setSelected does not fire an ActionEvent, so syncing the buttons here does not rewrite
		// the maps. The buttons follow getSelectedValue, which is the first selected item.
		if(e.getSource() instanceof JList){
			((JList) e.getSource()).getName().equals("SubstanceList");
    		JList list = (JList)e.getSource(); 
    		String selectedItem = (String) list.getSelectedValue();
    			String waterBody = (String) _mapPer.get(selectedItem);
    			String waterBodyBio = (String) _mapBio.get(selectedItem);
				if( waterBody != null ){
					if(waterBody.equals(LAKE) ){
						lake_RB.setSelected(true);
					}
					if(waterBody.equals(RIVER) ){
						river_RB.setSelected(true);
					}
					// A persistence value of OBSERVEDREL has no visible button, so the hidden one
					// is selected instead.
					if(waterBody.equals(OBSERVEDREL) ){
						clear_RB.setSelected(true);
					}
				} else {
					clear_RB.setSelected(true);
				}		
				if( waterBodyBio != null ){
					if(waterBodyBio.equals(FRESH) ){
						fresh_RB.setSelected(true);
					}
					if(waterBodyBio.equals(SALT) ){
						salt_RB.setSelected(true);
					}
				} else {
					clearBio_RB.setSelected(true);
				}
			
			//the table may be sorted, so map the model row to the view row
			int indexOf = subTable.convertRowIndexToView(_substances.indexOf(selectedItem));
			subTable.setRowSelectionInterval(indexOf, indexOf);
			// Scrolls the table so the highlighted row's first cell is visible.
			subTable.scrollRectToVisible(subTable.getCellRect(subTable.getSelectedRow(), 0, true));
	}
	}
	/**
	 * Shared results of the scan methods, read by actionPerformed: subs is replaced when a higher
	 * value is found and appended to on ties.
	 */
	List subs= new Vector();
	String bioAccum=null;
	String toxPer;
	
	
	/*Iterate through Row values in Column 4 to find the highest value,
	 * recording the subs that have it and the bioaccumulation of the first one.
	 * return the float value. */
	public float getHighestToxPerBio(){
		// Starts at 0, so only positive values replace the maximum. For example, column 4 values
		// 2, 5 and 5 in rows A, B and C give subs=[A], then [B], then [B, C], with bioAccum taken
		// from B. The equality test comes before the greater-than test, so a new maximum row is
		// not added twice. Text that is not a number makes parseFloat throw NumberFormatException.
		int rows = subTable.getRowCount();
		float highestToxPerBio = 0;
		float currValue = 0;
		for (int i = 0; i <rows; i++) {
			if(subTable.getValueAt(i, 4) !=null) {
				currValue =  Float.parseFloat(subTable.getValueAt(i, 4).toString());
//				if there's more than one sub with same highest value record the subs in a List
			if (highestToxPerBio == currValue){
				 subs.add(subTable.getValueAt(i, 0).toString());
			}
				if (highestToxPerBio < currValue){
					 highestToxPerBio= currValue;
					subs= new Vector();  //clear the vector
					 subs.add(subTable.getValueAt(i, 0).toString());  //get the sub from the 1st col
					bioAccum =  subTable.getValueAt(i, 3).toString();
				}
			}
		}
		return highestToxPerBio;
	}

/*Iterate through the rows that have a value in Column 4 to find the highest
 * Toxicity (Column 1), recording the subs that have it and the bioaccumulation of the first one.
 * return the integer value. */
public Integer getHighestToxicity_(){
	// Considers only rows with a column 4 value but compares column 1, parsed as an int, writing
	// the same shared fields.
	int rows = subTable.getRowCount();
	int highestTox = 0;
	int currValue = 0;
	for (int i = 0; i <rows; i++) {
		if(subTable.getValueAt(i, 4) !=null) {
			currValue =  Integer.parseInt(subTable.getValueAt(i, 1).toString());
//			if there's more than one sub with same highest value record the subs in a List
		if (highestTox == currValue){
			 subs.add(subTable.getValueAt(i, 0).toString());
		}
			if (highestTox < currValue){
				 highestTox= currValue;
				subs= new Vector();  //clear the vector
				 subs.add(subTable.getValueAt(i, 0).toString());  //get the sub from the 1st col
				bioAccum =  subTable.getValueAt(i, 3).toString();
			}
		}
	}
	return highestTox;
}
	/*Iterate through Row values in Column 4 to find the highest value,
	 * recording the subs that have it, the bioaccumulation and the
	 * Toxicity*Persistence of the first one.
	 * return the double value. */
	public double getHighestToxPerBioaccum(){
		// Works like getHighestToxPerBio using doubles, and also records toxPer for the first row
		// with the maximum. currValue is overwritten before every comparison.
		int rows = subTable.getRowCount();
		double highestTPB = 0;
		double currValue = -1;
		for (int i = 0; i <rows; i++) {
			if(subTable.getValueAt(i, 4) !=null) {
				currValue =  Double.parseDouble(subTable.getValueAt(i, 4).toString());
//				if there's more than one sub with same highest value record the subs in a List
			if (highestTPB == currValue){
				 subs.add(subTable.getValueAt(i, 0).toString());
			}
				if (highestTPB < currValue){
					 highestTPB= currValue;
					subs= new Vector();  //clear the vector
					 subs.add(subTable.getValueAt(i, 0).toString());  //get the sub from the 1st col
					bioAccum =  subTable.getValueAt(i, 3).toString();
					//Toxicity * Persistence
					toxPer = Double.toString(Double.parseDouble(subTable.getValueAt(i, 1).toString()) * Double.parseDouble(subTable.getValueAt(i, 2).toString()));
				}
			}
		}
		return highestTPB;
	}
	
}
