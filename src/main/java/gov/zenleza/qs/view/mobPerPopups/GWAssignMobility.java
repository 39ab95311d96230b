/*
 * Runs a window where the user picks substances from a sorted list and assigns each a ground-water
 * mobility type with radio buttons, showing toxicity/mobility values in a table backed by
 * GWAssignMobTableModel. The substance-to-type map from the GroundWaterSS decides which radio
 * button appears selected for a chosen substance. A radio click writes the stored type into that
 * map and the display text into table column 2, which makes the model recompute that row. Saving
 * groups the rows by display type into five lists keyed by stored name, passes them to
 * GroundWaterSS.updateMobility, then sends the highest toxicity/mobility value and the substances
 * holding it to the scoresheet panel and closes the window.
 */
package gov.zenleza.qs.view.mobPerPopups;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.GroundWaterSS;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.GWScoreSheetPanel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdom.Element;

public class GWAssignMobility extends javax.swing.JFrame implements ListSelectionListener, ActionListener {

	private JLabel jLabel1;

	private JList subsList;
	private JTable toxMob_Table;
	private JScrollPane tableSP;
	private JLabel jLabel2;
	private JButton save;
	private JRadioButton OR_RB;
	private JRadioButton NLNK_RB;
	private JRadioButton NLK_RB;
	private JRadioButton LNK_RB;
	private JRadioButton LKarst;
	private ButtonGroup rb_group = new ButtonGroup();
	private JScrollPane subListSP;
	/**
	 * Substance name to stored mobility type such as "LiquidKarst"; read on list selection and
	 * updated on radio clicks.
	 */
	private HashMap map = null;
	private GroundWaterSS _gwss;
	/**
	 * This button joins the group but is never added to the window; selecting it is how every
	 * visible mobility button is shown as unselected.
	 */
	private JRadioButton clear_RB;
	/**
	 * Sorted substance names; an index in this list is the model row of the same substance in the
	 * table.
	 */
	private List _substances = null;
	private double _highestTox = 0.0;
	private GWScoreSheetPanel _panel;
	/**
	 * Passed to QSLogger.error to tag logged errors with this class.
	 */
	private Class THISCLASS = GWAssignMobility.class;
	private QSProperties _qp = QSProperties.getInstance();

	/**
	 * Builds a sample GroundWaterSS from a saved XML session, taking the second gwssSet element,
	 * and opens the window with no scoresheet panel.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					SourcePathways srcPath = new SourcePathways("LPQ Auto Parts1", "Training Session5", 0.0,
							"LPQ Auto PartsTraining Session.xml");
					Element srcPathways = srcPath.getRootElement();
					Element gwssSetEle = (Element) srcPathways.getChild("Pathway").getChild("GWSS")
							.getChildren("gwssSet").get(1);
					GroundWaterSS gwss = new GroundWaterSS("LPQ Auto Parts1", "Training Session5", gwssSetEle);
					GWAssignMobility inst = new GWAssignMobility(gwss, null, new Point(0, 0));
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds and shows the window at once, 30 pixels left of p and kept above other windows.
	 */
	public GWAssignMobility(GroundWaterSS gwss, GWScoreSheetPanel panel, Point p) throws Exception{
		super();
		_gwss = gwss;
		initGUI(gwss);
		_panel = panel;
		setLocation((int) (p.x-30), (int) p.y);
		setAlwaysOnTop(true);
		setVisible(true);
	}
	
	private void initGUI(GroundWaterSS gwss) throws Exception{

		// This call sits outside the try below, so an exception from it reaches the constructor's
		// caller instead of only being logged.
		_substances = DataModelUtil.getSubList(gwss);

		Object[] subsArray = _substances.toArray();

		// The list and the table are built from this one sorted list, so a substance's index in it
		// is also its row in the table model. Arrays.asList gives a fixed-size list.
		Arrays.sort(subsArray);
		_substances = Arrays.asList(subsArray);
		map = gwss.getSubtanceMobilityMap();
		
		try {
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			this.setTitle("Ground Water Scoresheet - Assign Mobility");

			OR_RB = new JRadioButton();
			OR_RB.setText("In Observed Release");
			// The table is built from the same sorted list as the substance list, so its model
			// rows match the list order.
			getContentPane().add(getTableSP(gwss, _substances), new AnchorConstraint(599, 991, 989, 11, 1, 1, 1, 1));
			getContentPane().add(getSave(), new AnchorConstraint(536, 969, 587, 617, 1, 1, 1, 1));
			getContentPane().add(OR_RB, new AnchorConstraint(361, 922, 412, 617, 1, 1, 1, 1));
			OR_RB.setPreferredSize(new java.awt.Dimension(196, 26));
			OR_RB.addActionListener(this);
			// Each radio button's name is the stored type written into map, while its text is the
			// display form the table shows and saveData matches against the constants below.
			OR_RB.setName("InObservedRelease");

			NLNK_RB = new JRadioButton();
			getContentPane().add(NLNK_RB, new AnchorConstraint(299, 869, 350, 617, 1, 1, 1, 1));
			NLNK_RB.setText("Non-Liquid/Non-Karst");
			NLNK_RB.setPreferredSize(new java.awt.Dimension(162, 26));
			NLNK_RB.addActionListener(this);
			NLNK_RB.setName("NonLiquidNonKarst");

			NLK_RB = new JRadioButton();
			getContentPane().add(NLK_RB, new AnchorConstraint(236, 869, 287, 617, 1, 1, 1, 1));
			NLK_RB.setText("Non-Liquid/Karst");
			NLK_RB.setPreferredSize(new java.awt.Dimension(162, 26));
			NLK_RB.addActionListener(this);
			NLK_RB.setName("NonLiquidKarst");

			LNK_RB = new JRadioButton();
			getContentPane().add(LNK_RB, new AnchorConstraint(171, 869, 224, 617, 1, 1, 1, 1));
			LNK_RB.setText("Liquid/Non-Karst");
			LNK_RB.setPreferredSize(new java.awt.Dimension(162, 27));
			LNK_RB.addActionListener(this);
			LNK_RB.setName("LiquidNonKarst");

			LKarst = new JRadioButton();
			getContentPane().add(LKarst, new AnchorConstraint(114, 869, 159, 617, 1, 1, 1, 1));
			LKarst.setText("Liquid/Karst");
			LKarst.setPreferredSize(new java.awt.Dimension(162, 23));
			LKarst.addActionListener(this);
			LKarst.setName("LiquidKarst");

			clear_RB = new JRadioButton();
			// One ButtonGroup for all six buttons keeps at most one of them selected at a time.
			rb_group.add(LKarst);
			rb_group.add(LNK_RB);
			rb_group.add(NLK_RB);
			rb_group.add(NLNK_RB);
			rb_group.add(OR_RB);
			rb_group.add(clear_RB);


			jLabel2 = new JLabel();
			getContentPane().add(jLabel2, new AnchorConstraint(61, 924, 102, 609, 1, 1, 1, 1));
			jLabel2.setText("2) Choose a Mobility Type");
			jLabel2.setPreferredSize(new java.awt.Dimension(202, 21));

			subListSP = new JScrollPane();
			getContentPane().add(subListSP, new AnchorConstraint(118, 399, 518, 21, 1, 1, 1, 1));
			subListSP.setPreferredSize(new java.awt.Dimension(224, 164));


			// The list model takes the same sorted array as the table, so list order equals model
			// row order.
			ListModel jList1Model = new DefaultComboBoxModel(_substances.toArray());

			subsList = new JList();
			subListSP.setViewportView(subsList);
			subsList.setModel(jList1Model);
			subsList.setName("SubstanceList");
			subsList.addListSelectionListener(this);

			jLabel1 = new JLabel();
			getContentPane().add(jLabel1, new AnchorConstraint(62, 276, 103, 21, 1, 1, 1, 1));
			jLabel1.setText("1) Choose a Substance");
			jLabel1.setPreferredSize(new java.awt.Dimension(151, 17));
			pack();
			// Setting the size after pack replaces the packed size with a fixed 650 by 550.
			this.setSize(650, 550);
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}
	}

	/**
	 * Created once and reused; its text is also what actionPerformed compares to recognize a
	 * click.
	 */
	private JButton getSave() {
		if (save == null) {
			save = new JButton();
			save.setText("Save & Return to Scoresheet");
			save.setPreferredSize(new java.awt.Dimension(226, 26));
			save.addActionListener(this);
		}
		return save;
	}

	private JScrollPane getTableSP(GroundWaterSS gwss, List substances) {
		if (tableSP == null) {
			tableSP = new JScrollPane();
			tableSP.setPreferredSize(new java.awt.Dimension(629, 199));
			tableSP.setViewportView(getToxMob_Table(gwss, substances));
		}
		return tableSP;
	}

	private JTable getToxMob_Table(GroundWaterSS gwss, List substances) {
		if (toxMob_Table == null) {
			GWAssignMobTableModel toxMob_TableModel = new GWAssignMobTableModel(gwss, substances);
			toxMob_Table = new JTable();
			toxMob_Table.setModel(toxMob_TableModel);
			// With the row sorter the view order can differ from the model order, so rows are
			// converted with convertRowIndexToView before use.
			toxMob_Table.setAutoCreateRowSorter(true);
		}
		return toxMob_Table;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getSource() instanceof javax.swing.JList) {
			// if there is a "change" in the selection (only substance lst can be
			// changed), then the mobility radio buttons must be reset
			if (((JList) e.getSource()).getName().equals("SubstanceList")) {
			}
			JList list = (JList) e.getSource();
			// When the selection is cleared this is null, the map gives no type, clear_RB is
			// chosen, and indexOf below gives -1 so the method returns before touching the table.
			String selectedItem = (String) list.getSelectedValue();
			String mobilityType = (String) map.get(selectedItem);

			// Only the first selected substance is shown; the button for its stored type is
			// selected, or none when it has no entry.
			if (mobilityType != null) {
				if(mobilityType.equals("LiquidKarst")) LKarst.setSelected(true);
				if(mobilityType.equals("InObservedRelease")) OR_RB.setSelected(true);
				if(mobilityType.equals("LiquidNonKarst")) LNK_RB.setSelected(true);
				if(mobilityType.equals("NonLiquidKarst")) NLK_RB.setSelected(true);
				if(mobilityType.equals("NonLiquidNonKarst")) NLNK_RB.setSelected(true);
				
			} else
				clear_RB.setSelected(true);

			// the table may be sorted, so map the model row to the view row
			int modelRow = _substances.indexOf(selectedItem);
			if (modelRow < 0) return;
			int indexOf = toxMob_Table.convertRowIndexToView(modelRow);
			// Selecting the matching table row and scrolling it into view keeps the table in step
			// with the list.
			toxMob_Table.setRowSelectionInterval(indexOf, indexOf);
			toxMob_Table.scrollRectToVisible(toxMob_Table.getCellRect(toxMob_Table.getSelectedRow(), 0, true));
		}
	}
	/**
	 * Names of the substances sharing the highest toxicity/mobility value, rebuilt by
	 * getHighestToxicity and copied out by saveData.
	 */
	private List subsWithHighestTox = new Vector();
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() instanceof javax.swing.JButton){
			JButton rb = ((JButton) e.getSource());
			// The button is recognized by its text, so the label set in getSave must match this
			// string.
			if ("Save & Return to Scoresheet".equals(rb.getText())) {
				try {
					saveData();
					// The window closes only after saveData completes; on an exception it stays
					// open and the error is logged.
					this.dispose();
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, _qp);
					e1.printStackTrace();
				}
			}
		}
		
		if (e.getSource() instanceof javax.swing.JRadioButton) {
			JRadioButton rb = ((JRadioButton) e.getSource());
			// if selected then assign mobility value to selected subtance(s)
			if (rb.isSelected() && subsList.getSelectedValue() != null) {
				String mobilityType = rb.getName();
				
				Object[] selectedSubs = subsList.getSelectedValues();
				String selectedSub = null;
				for (Object value : selectedSubs) {
					selectedSub = (String) value;
					// Check the substance does not have the current mobility
					// value assigned to it.
					String origMobility = (String) map.get(selectedSub);
					// Substances that already hold this type are skipped, so their table rows are
					// not rewritten.
					if (!mobilityType.equals(origMobility)) {
						map.put(selectedSub, mobilityType);
						
						// Set the display mobility value for the substance name
						toxMob_Table.setValueAt(rb.getText(),toxMob_Table.convertRowIndexToView(_substances.indexOf(selectedSub)),2);
					}
				}
			}
		}
		
	}

	private void saveData() throws Exception {
		// Rows are read through the JTable in view order; the grouping below does not depend on
		// that order.
		int rows =toxMob_Table.getRowCount();
		// This local map hides the field and maps each stored type to the names of the substances
		// that have it.
		HashMap map = new HashMap();
		map.put("LiquidKarst",new Vector());
		map.put("LiquidNonKarst",new Vector());
		map.put("NonLiquidKarst",new Vector());
		map.put("NonLiquidNonKarst",new Vector());
		map.put("InObservedRelease",new Vector());
		
		for(int i=0;i<rows;i++){
			String mobilityType = (String)toxMob_Table.getValueAt(i,2);
			String chemName = (String)toxMob_Table.getValueAt(i,0);
			// Rows with no mobility type are left out of every list.
			if(mobilityType != null){
				if (mobilityType.equals(IOR)) ((List)map.get("InObservedRelease")).add(chemName);
				if (mobilityType.equals(LK)) ((List)map.get("LiquidKarst")).add(chemName);
				if (mobilityType.equals(LNK)) ((List)map.get("LiquidNonKarst")).add(chemName);
				if (mobilityType.equals(NLK)) ((List)map.get("NonLiquidKarst")).add(chemName);
				if (mobilityType.equals(NLNK)) ((List)map.get("NonLiquidNonKarst")).add(chemName);
			}
		}
		_gwss.updateMobility(map);
		// getHighestToxicity also refills subsWithHighestTox, which the next lines copy into the
		// array handed to the panel.
		_panel.setToxMobilityCB(Integer.toString(getHighestToxicity()));
		String[] subs = new String[subsWithHighestTox.size()];
		for(int i=0;i<subs.length;i++){
			subs[i]=(String)subsWithHighestTox.get(i);
		}
		_panel.setUsingSubs(subs);
		
	}

	/**
	 * Display forms of the five mobility types; they equal the radio button texts, which is what
	 * column 2 holds after a click.
	 */
	public static final String IOR = "In Observed Release";
	public static final String NLNK = "Non-Liquid/Non-Karst";
	public static final String NLK = "Non-Liquid/Karst";
	public static final String LNK = "Liquid/Non-Karst";
	public static final String LK = "Liquid/Karst";
	
	// returns the highest toxicity/mobility value and records the substances that have it
	public int getHighestToxicity(){
		// Walks column 4, whose entries are whole-number strings from the table model; rows with
		// no value are skipped, and if none has one the result is 0.
		int rows = toxMob_Table.getRowCount();
		int highestTox = 0, currValue = 0;
		for (int i = 0; i < rows; i++) {
			if (toxMob_Table.getValueAt(i, 4) != null) {
				currValue = Integer.parseInt(toxMob_Table.getValueAt(i, 4).toString());
				// For values 12, 30, 30 in that order, 12 starts the list, the first 30 resets it
				// to that row, the second 30 is appended, and 30 is returned with two names.
				if(highestTox == currValue){
					subsWithHighestTox.add(toxMob_Table.getValueAt(i, 0).toString());
				}
				if (highestTox < currValue) {
					highestTox = currValue;
					subsWithHighestTox = new Vector();
					subsWithHighestTox.add(toxMob_Table.getValueAt(i, 0).toString());
				}
			}
		}
		return highestTox;
	}

}
