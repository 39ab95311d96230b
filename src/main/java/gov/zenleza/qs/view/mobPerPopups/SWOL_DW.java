/*
 * A window that lets the user give each substance a predominant water category, Lake or River, and
 * shows toxicity, persistence and their product for each substance. The substance list and the
 * table share one sorted order and one substance-to-category map taken from the SWOL data.
 * Selecting a substance sets the radio buttons to its stored category and highlights its table
 * row. Clicking a radio button writes the category into the map and into table column 2, which
 * recomputes that row. Saving groups the substances by category into the SWOL data, sends the
 * highest product and the substances that reach it to the scoresheet panel, and closes the window.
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

public class SWOL_DW extends javax.swing.JFrame implements ActionListener, ListSelectionListener {

	private JLabel dw_Lbl;
	private JRadioButton lake_RB;
	private JTable jTable1;
	private JScrollPane jScrollPane1;
	private JTable subTable;
	private JScrollPane tableSP;
	private JButton saveBtn;
	private JRadioButton riverRB;
	private JList subList;
	private JScrollPane subListSP;
	private JLabel per_Lbl;
	private JLabel subs_lbl;
	private ButtonGroup btnGroup = new ButtonGroup();
	private JRadioButton clear_RB;

	private SurfaceWater_SWOL _swol;
	private List _substances;
	private HashMap _map; // water category for each substance
	private SWOLScoresheetPanel _panel;
	private QSProperties _qp = QSProperties.getInstance();
	/**
	 * Passed as the class argument to QSLogger.error.
	 */
	private Class THISCLASS = SWOL_DW.class;
	/**
	 * These strings are compared against the map values and table column 2. LAKE and RIVER equal
	 * the radio button texts, which are the values the buttons write.
	 */
	public static final String LAKE = "Lake";
	public static final String RIVER = "River";
	public static final String OBSERVEDREL = "In Observed Release";

	/**
	 * Standalone launch that loads one SWOL element from an XML file and opens the window with a
	 * null panel.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					SourcePathways srcPath = new SourcePathways("LPQ Auto Parts1", "Training Session5", 0.0,
							"LPQ Auto PartsTraining Session.xml");
					Element srcPathways = srcPath.getRootElement();
					List swssSets = srcPathways.getChild("Pathway").getChild("SWSS").getChildren("swssSet");
					Element swssSet = (Element) swssSets.get(0);
					List swolsslist = swssSet.getChildren("SWOL" + "ss");
					Element swolss = (Element) swolsslist.get(0);
					SurfaceWater_SWOL obj = new SurfaceWater_SWOL("LPQ Auto Parts1", "Training Session5", swolss);
					SWOL_DW inst = new SWOL_DW(obj, null, new Point(0, 0));
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * initGUI runs before _panel is assigned. This is fine only because _panel is first used when
	 * the save button is pressed.
	 */
	public SWOL_DW(SurfaceWater_SWOL swol, SWOLScoresheetPanel panel, Point p) throws IOException, Exception {
		_swol = swol;
		initGUI();
		_panel = panel;
		setLocation(p);
		setVisible(true);
		setAlwaysOnTop(true);

	}
/*
 * 	This method builds the substance list, the water category radio buttons
 * 	and the table with five columns (Substance Chem name, toxicity,
 * 	water category, persistence, toxicity/persistence).
 */
	private void initGUI() throws IOException, Exception {
		//Get list of substances selected for facility 
		_substances = DataModelUtil.getSubList(_swol);
		// Sorting makes the list and the table model rows share one order. As a result,
		// _substances.indexOf gives the model row that convertRowIndexToView expects.
		// Arrays.asList returns a fixed-size list.
		Object[] subsArray = _substances.toArray();
		Arrays.sort(subsArray);
		_substances = Arrays.asList(subsArray);
		_map = _swol.getSubtanceMobilityMap_dw(); //substance names as keys, and water categories as values

		try {
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			{
				subListSP = new JScrollPane();
				getContentPane().add(subListSP,
						new AnchorConstraint(194, 404, 575, 19, AnchorConstraint.ANCHOR_REL,
								AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				subListSP.setPreferredSize(new java.awt.Dimension(247, 175));
				{
					// A combo box model serves as the list model. It holds the same sorted order.
					ListModel subListModel = new DefaultComboBoxModel<Object>(_substances.toArray());
					subList = new JList<String>();
					subListSP.setViewportView(subList);
					subList.setModel(subListModel);
					subList.addListSelectionListener(this);
					subList.setName("SubstanceList");
				}
			}
			{
				tableSP = new JScrollPane();
				getContentPane().add(tableSP,
						new AnchorConstraint(625, 982, 975, 19, AnchorConstraint.ANCHOR_REL,
								AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				tableSP.setPreferredSize(new java.awt.Dimension(618, 161));
				{
					// The model is given the same _map object that the radio handler updates.
					SWOLDW_TableModel swol_dw_TableModel = new SWOLDW_TableModel(_swol, _substances, _map);
					subTable = new JTable();
					subTable.setModel(swol_dw_TableModel);
					subTable.getColumnModel().getColumn(1).setPreferredWidth(25);
					// With a row sorter, view rows can differ from model rows, so other code
					// converts indexes before using them.
					subTable.setAutoCreateRowSorter(true);
					tableSP.setViewportView(subTable);
				}
			}
			{
				saveBtn = new JButton();
				getContentPane().add(saveBtn,
						new AnchorConstraint(544, 946, 611, 588, AnchorConstraint.ANCHOR_REL,
								AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				saveBtn.setText("Save & Return to Scoresheet");
				saveBtn.setPreferredSize(new java.awt.Dimension(230, 31));
				saveBtn.addActionListener(this);
			}
			{
				riverRB = new JRadioButton();
				getContentPane().add(riverRB,
						new AnchorConstraint(279, 686, 338, 536, AnchorConstraint.ANCHOR_REL,
								AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				riverRB.setText("River");
				riverRB.addActionListener(this);
				riverRB.setPreferredSize(new java.awt.Dimension(96, 27));
			}
			{
				lake_RB = new JRadioButton();
				getContentPane().add(lake_RB,
						new AnchorConstraint(214, 686, 272, 536, AnchorConstraint.ANCHOR_REL,
								AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				lake_RB.setText("Lake");
				lake_RB.addActionListener(this);
				lake_RB.setPreferredSize(new java.awt.Dimension(96, 27));
			}
			// This button is never added to the content pane. Because it is in the group,
			// selecting it deselects both Lake and River.
			clear_RB = new JRadioButton(); // inviisible
			btnGroup.add(riverRB);
			btnGroup.add(lake_RB);
			btnGroup.add(clear_RB);
			{
				per_Lbl = new JLabel();
				getContentPane().add(per_Lbl,
						new AnchorConstraint(129, 969, 188, 422, AnchorConstraint.ANCHOR_REL,
								AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				per_Lbl.setText("2) Choose a Predominant Water Category (Persistence)");
				per_Lbl.setPreferredSize(new java.awt.Dimension(351, 27));
			}
			{
				subs_lbl = new JLabel();
				getContentPane().add(subs_lbl,
						new AnchorConstraint(134, 350, 181, 21, AnchorConstraint.ANCHOR_REL,
								AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				subs_lbl.setText("1) Choose a Substance");
				subs_lbl.setPreferredSize(new java.awt.Dimension(195, 17));
			}
			{
				dw_Lbl = new JLabel();
				getContentPane().add(dw_Lbl,
						new AnchorConstraint(34, 318, 81, 21, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
								AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				dw_Lbl.setText("<html><I><bold> Drinking Water Threat</bold></I></html>");
				dw_Lbl.setPreferredSize(new java.awt.Dimension(176, 17));
				dw_Lbl.setFont(new java.awt.Font("Tahoma", 0, 16));
			}
			pack();
			this.setSize(650, 500);
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			JButton btn = (JButton) e.getSource();
			// The button is matched by its text, so changing the label set above also requires
			// changing this check.
			if ("Save & Return to Scoresheet".equals(btn.getText())) {
				try {
					// If saveData fails, the error is logged, but the panel is still updated and
					// the window still closes.
					saveData(); // SWOLDW
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, _qp);
					e1.printStackTrace();
				}
				// getHighestToxPer refills subs, so it must run before subs is copied below.
				_panel.setToxPerCB_DW(Double.toString(getHighestToxPer()));
				String[] subsA = new String[subs.size()];
				for (int i = 0; i < subsA.length; i++)
					subsA[i] = (String) subs.get(i);
				_panel.setToxPerSub_DW(subsA);
				dispose();
			}
		}
		if (e.getSource() instanceof JRadioButton) {
			JRadioButton rb = (JRadioButton) e.getSource();

			// Only if a substance has been chosen by the user
			if (rb.isSelected() && subList.getSelectedValues() != null) {
				String selectedSub = null;
				for (Object value : subList.getSelectedValues()) {
					selectedSub = (String) value;
					String waterType = rb.getText(); // lake or river
					// Storing the choice lets valueChanged restore the button state when this
					// substance is selected again.
					_map.put(selectedSub, waterType);

					// JTable.setValueAt takes view indexes. The model row is the substance's
					// position in _substances. Writing column 2 makes SWOLDW_TableModel recompute
					// persistence and the product for that row.
					subTable.setValueAt(rb.getText(), subTable.convertRowIndexToView(_substances.indexOf(selectedSub)), 2);
				}
			}
		}
	}

	// Groups substances by water category and stores them in the SWOL data
	private void saveData() throws Exception {
		// Values are read through the JTable, so each list follows the current view sort order.
		int rows = subTable.getRowCount();
		HashMap map = new HashMap();
		map.put(LAKE, new Vector());
		map.put(RIVER, new Vector());
		map.put(OBSERVEDREL, new Vector());

		for (int i = 0; i < rows; i++) {
			String mobilityType = null;
			Object mob = subTable.getValueAt(i, 2);
			mobilityType = (String) mob;

			String chemName = (String) subTable.getValueAt(i, 0);
			// A row with no category, or with any other text, is left out of all three lists. All
			// three keys are always present, even when a list is empty.
			if (mobilityType != null) {

				if (mobilityType.equals(LAKE)) {
					((List) map.get(LAKE)).add(chemName);
				}
				;
				if (mobilityType.equals(RIVER)) {
					((List) map.get(RIVER)).add(chemName);
				}
				;
				if (mobilityType.equals(OBSERVEDREL)) {
					((List) map.get(OBSERVEDREL)).add(chemName);
				}
				;
			}
		}
		_swol.updateDWMobility(map);
	}

	/**
	 * Holds the substance names tied for the highest value found by the most recent scan. The scan
	 * methods fill it and actionPerformed reads it.
	 */
	List subs = new Vector();

	/**
	 * Works like getHighestToxPer but compares column 1 toxicity parsed as an int. Only rows with
	 * a non-null product are counted.
	 */
	public double getHighestToxicity_() {
		int rows = subTable.getRowCount();
		int highestTox = 0;
		int currValue = 0;

		for (int i = 0; i < rows; i++) {
			if (subTable.getValueAt(i, 4) != null) {
				currValue = Integer.parseInt(subTable.getValueAt(i, 1).toString());
				if (highestTox == currValue) {
					subs.add(subTable.getValueAt(i, 0));
				}
				if (highestTox < currValue) {
					highestTox = currValue;
					// dequeue previous substances, put only current
					subs = new Vector();
					subs.add(subTable.getValueAt(i, 0));
				}
			}
		}
		return highestTox;
	}

	public double getHighestToxPer() {
		int rows = subTable.getRowCount();
		double highestToxPer = 0;
		double currValue = 0;

		for (int i = 0; i < rows; i++) {
			if (subTable.getValueAt(i, 4) != null) {
				// The product string, e.g. "40.0", is parsed as a double.
				currValue = Double.parseDouble(subTable.getValueAt(i, 4).toString());
				// An equal value adds the substance to subs, and a larger value restarts subs with
				// it. For example, products "40.0", "10.0" and "40.0" return 40.0, with the first
				// and third names in subs. If every product is null, the result is 0.
				if (highestToxPer == currValue) {
					subs.add(subTable.getValueAt(i, 0));
				}
				if (highestToxPer < currValue) {
					highestToxPer = currValue;
					// dequeue previous substances, put only current
					subs = new Vector();
					subs.add(subTable.getValueAt(i, 0));
				}
			}
		}
		return highestToxPer;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (e.getSource() instanceof JList) {

			String name = ((JList) e.getSource()).getName();
			// Only the substance list carries this name, so this check guards which list's events
			// are handled.
			if (name.equals("SubstanceList")) {
				JList list = (JList) e.getSource();
				String mobilityType = null;
				// getSelectedValue returns the first selected item, or null once the selection is
				// cleared.
				String selectedItem = (String) list.getSelectedValue();
				mobilityType = (String) _map.get(selectedItem);
				// Only Lake and River have buttons. A substance with no stored category, or any
				// other category, selects the hidden button.
				if (LAKE.equals(mobilityType)) {
					lake_RB.setSelected(true);
				} else if (RIVER.equals(mobilityType)) {
					riverRB.setSelected(true);
				} else {
					clear_RB.setSelected(true);
				}
				// The buttons are synced before this check, so clearing the selection also resets
				// them to the hidden button.
				if (selectedItem == null) {
					return;
				}

				// the table may be sorted, so map the model row to the view row
				int indexOf = subTable.convertRowIndexToView(_substances.indexOf(selectedItem));
				subTable.setRowSelectionInterval(indexOf, indexOf);
				// Scrolls the newly selected row into view.
				subTable.scrollRectToVisible(subTable.getCellRect(subTable.getSelectedRow(), 0, true));

			}

		}
	}

}
