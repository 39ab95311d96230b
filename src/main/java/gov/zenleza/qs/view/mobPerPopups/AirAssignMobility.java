/*
 * Lets the user assign an air mobility type to each substance of an AirSS scoresheet, plus a
 * particulate mobility value for the particulate types, and then writes the choices back.
 * Substances are sorted once, and that one list feeds both the left-hand JList and the
 * AirMobilityTableModel, so a model row index equals a _substances index. A HashMap keyed by
 * substance name holds {xml type, particulate value} pairs, and the same object is handed to the
 * table model. Types that need no particulate value are recorded as soon as their radio button
 * fires. The particulate types open the combo box and are recorded when its popup closes. Saving
 * groups the table rows by type, updates the AirSS, and passes the highest toxicity/mobility score
 * and the substances holding it to the scoresheet panel.
 */
package gov.zenleza.qs.view.mobPerPopups;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.AirSS;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.AirScoreSheetPanel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.jdom.Element;

public class AirAssignMobility extends javax.swing.JFrame implements ActionListener, ListSelectionListener,
		PopupMenuListener {
	// VARIABLES
	private JLabel chSubLbl;
	private JRadioButton gmRB;
	private JTable airMobilityTbl;
	private JScrollPane tblSP;
	private JLabel piorValue;
	private JLabel step3_Lbl;
	private JButton saveBtun;
	private JComboBox pmCB;
	private JLabel giorValue;
	private JRadioButton gpRB;
	private JRadioButton piorRB;
	private JRadioButton pmRB;
	private JRadioButton iorRB;

	private JList substanceList;
	private JScrollPane subSP;
	private JLabel mobilityLbl;
	private JRadioButton giorRB;

	private AirSS _air;

	private List _substances;
	/**
	 * Hidden member of rb_group that is never added to the window; selecting it leaves every
	 * visible mobility radio button unselected.
	 */
	private JRadioButton clear_RB;
	private ButtonGroup rb_group = new ButtonGroup();
	/**
	 * Substance name to String[]{XML type, particulate value or null}; this same instance is read
	 * by the table model whenever a row's mobility type changes.
	 */
	private HashMap _map;
	private AirScoreSheetPanel _panel;
	private QSProperties _qp = QSProperties.getInstance();
	private Class THISCLASS = AirAssignMobility.class;

	/**
	 * XML_ names are set as the radio buttons' names and stored in _map; the DISP_ texts below are
	 * the button labels and the strings held in table column 2.
	 */
	public static  final String XML_GM = "GasMobility";
	public static  final String XML_GIOR = "GIOR";
	public static  final String XML_PM = "ParticulateMobility";
	public static  final String XML_PIOR = "PIOR";
	public static  final String XML_GP = "GP";

	public static  final String DISP_GM = "Gas Mobility";
	public static  final String DISP_GIOR = "Gaseous/In Observed Release";
	public static  final String DISP_PM = "Particulate Mobility";
	public static  final String DISP_PIOR = "Particulate/In Observed Release";
	public static  final String DISP_GP = "Gaseous and Particulate";

	/**
	 * Standalone launch from a sample XML file with no scoresheet panel; any failure is logged and
	 * printed.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			private Class THISCLASS = AirAssignMobility.class;
			private QSProperties _qp = QSProperties.getInstance();
			public void run() {
				try {
					SourcePathways srcPath = new SourcePathways("LPQ Auto Parts1", "Training Session5",0.0, 
							"LPQ Auto PartsTraining Session.xml");
					Element srcPathways = srcPath.getRootElement();
					System.out.println("srcPathways " + srcPathways);
					Element airEle = srcPathways.getChild("Pathway")
							.getChild("AirSS");
					AirSS airss = new AirSS("LPQ Auto Parts1", "Training Session5", airEle);					
					AirAssignMobility inst = new AirAssignMobility(airss,new Point(0, 0),null);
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
	 * Builds and shows the window immediately, placed 30 pixels right of p; panel receives the
	 * results on save.
	 */
	public AirAssignMobility(AirSS air, Point p, AirScoreSheetPanel panel) throws IOException, Exception {
		_air = air;
		_panel = panel;
		initGUI(p);
	}

	private void initGUI(Point p) throws IOException, Exception {
		// Arrays.sort on Object[] needs mutually comparable elements, and with strings the order
		// is case-sensitive; the list that results is fixed-size and is shared with the table
		// model.
		_substances = DataModelUtil.getSubList(_air);
		// Try to sort the substance
		Object[] subsArray = _substances.toArray();
		Arrays.sort(subsArray);
		_substances = Arrays.asList(subsArray);
		// The map must be loaded before the table model below is built, because the model reads
		// types and particulate values from it.
		_map = _air.getSubtanceMobilityMap();

		try {
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);




			{
				step3_Lbl = new JLabel();
				getContentPane().add(step3_Lbl, new AnchorConstraint(438, 848, 475, 553, 1, 1, 1, 1));
				step3_Lbl.setText("3) Assign Particulate Mobility Value");
				step3_Lbl.setPreferredSize(new java.awt.Dimension(219, 17));
			}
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
				AirMobilityTableModel air_TableModel = new AirMobilityTableModel(_air, _substances, _map);
				airMobilityTbl = new JTable();
				tblSP.setViewportView(airMobilityTbl);
				airMobilityTbl.setModel(air_TableModel);
				// Users can re-sort the table, so view and model rows can differ and every row
				// lookup below goes through convertRowIndexToView.
				airMobilityTbl.setAutoCreateRowSorter(true);
			}
			{
				piorValue = new JLabel();
				getContentPane().add(piorValue, new AnchorConstraint(318, 965, 355, 883, 1, 1, 1, 1));
				piorValue.setText("0.02");
				piorValue.setPreferredSize(new java.awt.Dimension(61, 17));
			}
			{
				// Index 0, "Select", is a placeholder; the listeners treat index 0 as no
				// particulate value chosen.
				ComboBoxModel pmCBModel = new DefaultComboBoxModel<>(new String[]{"Select", "0.02", "0.002", "0.008", "0.0002", "0.0008", "0.00002", "0.00008"});
				pmCB = new JComboBox<>();
				pmCB.setName("PMCB");
				getContentPane().add(pmCB, new AnchorConstraint(429, 984, 481, 875, 1, 1, 1, 1));
				pmCB.setModel(pmCBModel);
				pmCB.setPreferredSize(new java.awt.Dimension(81, 24));
				pmCB.addActionListener(this);
				pmCB.addPopupMenuListener(this);
			}
			{
				giorValue = new JLabel();
				getContentPane().add(giorValue, new AnchorConstraint(181, 965, 218, 883, 1, 1, 1, 1));
				giorValue.setText("1");
				giorValue.setPreferredSize(new java.awt.Dimension(61, 17));
			}
			{
				gpRB = new JRadioButton();
				gpRB.setName(XML_GP);
				getContentPane().add(gpRB, new AnchorConstraint(366, 860, 425, 565, 1, 1, 1, 1));
				gpRB.setText(DISP_GP);
				gpRB.setPreferredSize(new java.awt.Dimension(219, 27));
				gpRB.addActionListener(this);
			}
			{
				piorRB = new JRadioButton();
				piorRB.setName(XML_PIOR);
				getContentPane().add(piorRB, new AnchorConstraint(307, 860, 366, 565, 1, 1, 1, 1));
				piorRB.setText(DISP_PIOR);
				piorRB.setPreferredSize(new java.awt.Dimension(219, 27));
				piorRB.addActionListener(this);
			}
			{
				pmRB = new JRadioButton();
				pmRB.setName(XML_PM);
				getContentPane().add(pmRB, new AnchorConstraint(242, 785, 301, 565, 1, 1, 1, 1));
				pmRB.setText(DISP_PM);
				pmRB.setPreferredSize(new java.awt.Dimension(163, 27));
				pmRB.addActionListener(this);
			}
			{
				giorRB = new JRadioButton();
				giorRB.setName(XML_GIOR);
				getContentPane().add(giorRB, new AnchorConstraint(177, 840, 235, 565, 1, 1, 1, 1));
				giorRB.setText(DISP_GIOR);
				giorRB.setPreferredSize(new java.awt.Dimension(204, 27));
				giorRB.addActionListener(this);
			}
			{
				gmRB = new JRadioButton();
				gmRB.setName(XML_GM);
				getContentPane().add(gmRB, new AnchorConstraint(118, 714, 177, 565, 1, 1, 1, 1));
				gmRB.setText(DISP_GM);
				gmRB.setPreferredSize(new java.awt.Dimension(111, 27));
				gmRB.addActionListener(this);
			}
			{
				// Grouping makes the mobility buttons mutually exclusive, and clear_RB gives the
				// group a way to show no visible choice.
				clear_RB = new JRadioButton();
				
				rb_group.add(gpRB);
				rb_group.add(piorRB);
				rb_group.add(pmRB);
				rb_group.add(giorRB);
				giorRB.setBounds(410, 201, 204, 27);
				rb_group.add(gmRB);
				rb_group.add(clear_RB);
			}

			{
				subSP = new JScrollPane();
				getContentPane().add(subSP, new AnchorConstraint(129, 470, 565, 21, 1, 1, 1, 1));
				subSP.setPreferredSize(new java.awt.Dimension(266, 157));
				// DefaultComboBoxModel also implements ListModel, so it serves here as the JList's
				// model over the sorted substances.
				ListModel substanceListModel = new DefaultComboBoxModel<>(_substances.toArray());
				substanceList = new JList<>();
				substanceList.setName("SubstanceList");
				substanceList.addListSelectionListener(this);
				subSP.setViewportView(substanceList);
				substanceList.setModel(substanceListModel);

			}
			{
				mobilityLbl = new JLabel();
				getContentPane().add(mobilityLbl, new AnchorConstraint(33, 883, 81, 553, 1, 1, 1, 1));
				mobilityLbl.setText("2) Choose a Mobility Type");
				mobilityLbl.setPreferredSize(new java.awt.Dimension(245, 22));

			}
			{
				chSubLbl = new JLabel();
				getContentPane().add(chSubLbl, new AnchorConstraint(34, 325, 81, 21, 1, 1, 1, 1));
				chSubLbl.setText("1) Choose a Substance");
				chSubLbl.setPreferredSize(new java.awt.Dimension(180, 17));
			}

			pack();
			// The fixed size replaces whatever size pack computed.
			this.setSize(750, 500);
			this.setLocation((int) p.getX() + 30, (int) p.getY());
			this.setVisible(true);

		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Listener for the Save & Return to Scoresheet Button
		if (e.getSource() instanceof JButton) {
			JButton btn = (JButton) e.getSource();
			if ("Save & Return to Scoresheet".equals(btn.getText())) {
				try {
					saveData();
				} catch (Exception e1) {
					e1.printStackTrace();
					QSLogger.error(e1, THISCLASS, _qp);
				}
				// The window closes even if saving threw; the exception is only logged.
				this.dispose();

			}
		}

		// Listener for the Radio Buttons
		if (e.getSource() instanceof JRadioButton) {
			JRadioButton rb = (JRadioButton) e.getSource();

			if (rb.isSelected()) {
				// With no substance selected the click changes the radio button but records
				// nothing.
				if (substanceList.getSelectedValue() == null) {
					return;
				}
				String mobilityType = rb.getName();

				// Only the particulate types need a value from the PM combo box
				if (!mobilityType.equals(XML_PM) && !mobilityType.equals(XML_GP)) {
					// User picked a type that needs no particulate value
					for (Object value : substanceList.getSelectedValues()) {
						String selectedSub = (String) value;
						// A gas-only type clears the particulate choice back to the placeholder.
						pmCB.setSelectedIndex(0);
						String origMobility = getMobilityTypeFromMap(selectedSub);
						// Writing only on a change avoids recomputing rows that already hold this
						// type.
						if(!mobilityType.equals(origMobility)){
							// Setting column 2 makes AirMobilityTableModel.setValueAt recompute
							// columns 3 and 4 for that row.
							addMobilityTypeToMap(selectedSub, mobilityType);
							// Now set the main table as well
							airMobilityTbl.setValueAt(rb.getText(),
									airMobilityTbl.convertRowIndexToView(_substances.indexOf(selectedSub)), 2);
						}
					}
				} else {
					// A particulate type was selected
					// so we will open the combo box
					pmCB.grabFocus();
					// The choice for PM/GP is recorded later, in popupMenuWillBecomeInvisible,
					// once a value is picked.
					pmCB.showPopup();
				}
			}
		}

	}

	/**
	 * Builds one list for each of the five XML types (empty lists included) holding {name,
	 * particulate value or null} pairs, then pushes them to the AirSS and the scoresheet panel.
	 */
	private void saveData() throws Exception {
		int rows = airMobilityTbl.getRowCount();
		HashMap map = new HashMap();
		map.put(XML_GIOR, new Vector());
		map.put(XML_GM, new Vector());
		map.put(XML_GP, new Vector());
		map.put(XML_PIOR, new Vector());
		map.put(XML_PM, new Vector());

		for (int i = 0; i < rows; i++) {
			String mobilityType = (String) airMobilityTbl.getValueAt(i, 2);
			String chemName = (String) airMobilityTbl.getValueAt(i, 0);
			// Rows with no mobility type are left out of every list.
			if (mobilityType != null) {
				if (mobilityType.equals(DISP_GIOR)) {
					List list = (List) map.get(XML_GIOR);
					list.add(new String[] {chemName, null});
				}
				if (mobilityType.equals(DISP_GM)) {
					List list = (List) map.get(XML_GM);
					list.add(new String[] {chemName, null});
				}
				// For GP the particulate value comes from _map, not from column 3, since column 3
				// holds the larger of the gas and particulate values.
				if (mobilityType.equals(DISP_GP)) {
					// Make sure the _map from the object is updated because
					// there could be particulate mobility
					// If the user selected Gaseous and Particulate, they also
					// selected a value for particulate
					String[] array = (String[]) _map.get(chemName);
					((List) map.get(XML_GP)).add(new String[] {chemName, array[1]});
				}
				if (mobilityType.equals(DISP_PIOR)) {
					List list = (List) map.get(XML_PIOR);
					list.add(new String[] {chemName, null});
				}
				// For PM, column 3 is the particulate value copied from _map by the model.
				if (mobilityType.equals(DISP_PM)) {
					((List) map.get(XML_PM)).add(new String[] {chemName,
									(String) airMobilityTbl.getValueAt(i, 3)});
				}
			}

		}
		// Each pass starts from fresh lists, so the AirSS gets the complete current assignment.
		_air.updateMobility(map);
		// getHighestToxicity must run before the loop below, because it fills subs.
		_panel.setToxValue(getHighestToxicity());
		String[] subsA = new String[subs.size()];
		for (int i = 0; i < subsA.length; i++) {
			subsA[i] = (String) subs.get(i);
		}
		_panel.setUsingSubs(subsA);
	}

	/**
	 * Expects an existing entry for chemName.
	 */
	private String getPMValueFromMap(String chemName) {
		String[] values = (String[]) _map.get(chemName);
		return values[1];
	}

	private void addMobilityTypeToMap(String selectedSub, String mobilityType) {
		String[] values = null;
		// Example: type PM with "0.002" selected stores {PM, "0.002"}; type GP with "Select" still
		// showing stores {GP, null}.
		if (mobilityType.equals(XML_PM) || (mobilityType.equals(XML_GP) && pmCB.getSelectedIndex() != 0)) {
			values = new String[] {mobilityType, (String) pmCB.getSelectedItem()};
		} else {
			values = new String[] {mobilityType, null};
		}

		_map.put(selectedSub, values);
	}

	/**
	 * Returns null when the substance has no entry yet.
	 */
	private String getMobilityTypeFromMap(String selectedSub) {
		String[] arr = (String[]) _map.get(selectedSub);
		if (arr != null) {
			return arr[0];
		}
		return null;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Listener for the substanceList
		if (e.getSource() instanceof JList) {

			String name = ((JList) e.getSource()).getName();
			if (name.equals("SubstanceList")) {
				JList list = (JList) e.getSource();
				String selectedItem = (String) list.getSelectedValue();
				// With the selection cleared, selectedItem is null; the map lookup then gives null
				// and the else branch clears the controls.
				String mobilityType = getMobilityTypeFromMap(selectedItem);

				if (mobilityType != null) {
					if (mobilityType.equals(XML_GIOR)) {
						giorRB.setSelected(true);
						pmCB.setSelectedIndex(0);
					}
					if (mobilityType.equals(XML_GM)) {
						gmRB.setSelected(true);
						pmCB.setSelectedIndex(0);
					}
					if (mobilityType.equals(XML_GP)) {
						gpRB.setSelected(true);

						// A GP entry may have no particulate value, and then the placeholder is
						// shown.
						if (getPMValueFromMap(selectedItem) == null) {
							pmCB.setSelectedIndex(0);
						} else {
							pmCB.setSelectedItem(getPMValueFromMap(selectedItem));
						}
					}
					if (mobilityType.equals(XML_PIOR)) {
						piorRB.setSelected(true);
						pmCB.setSelectedIndex(0);
					}
					// Each case also moves the combo box, so it always shows the value stored for
					// the substance being viewed.
					if (mobilityType.equals(XML_PM)) {
						pmRB.setSelected(true);
						pmCB.setSelectedItem(getPMValueFromMap(selectedItem));
					}
				} else {
					// Clearing is needed or the previous substance's type would stay selected.
					clear_RB.setSelected(true);
					pmCB.setSelectedIndex(0);

				}
				// Here we will highlight the substance data in the bottom table
				int indexOf = _substances.indexOf(selectedItem);
				// Selects and scrolls to the matching table row, converted to a view index because
				// of the row sorter.
				if (indexOf >= 0) {
					int viewRow = airMobilityTbl.convertRowIndexToView(indexOf);
					airMobilityTbl.setRowSelectionInterval(viewRow, viewRow);
					airMobilityTbl.scrollRectToVisible(airMobilityTbl.getCellRect(airMobilityTbl.getSelectedRow(), 0, true));
				}
			}
		}
	}

	/*
	 * These Popup Menu events are for the PM combo box
	 */

	@Override
	public void popupMenuCanceled(PopupMenuEvent arg0) {
	}

	@Override
	/*
	 * This fires when the combo box is closed.
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
		// The popup closes after any choice or cancel; PM left at "Select" clears the radio
		// buttons without changing _map, while PM/GP otherwise records the current combo value for
		// every selected substance.
		String mobilityType = null;
		String mobilityText = null;
		// Just looking out for if they forgot to select a PM value
		if (pmCB.getSelectedIndex() == 0 && pmRB.isSelected()) {

			// they forgot to select a PM value
			// So make them select something else
			clear_RB.setSelected(true);

		} else {

			// The combo popup can close while GP is selected instead of PM; the type written is
			// whichever one is selected now.
			if (pmRB.isSelected() || gpRB.isSelected()) {
				// We could have the case where the PM radio button was set to
				// show, but
				// now they want it to just be a GP so set accordingly

				if (pmRB.isSelected()) {
					mobilityType = pmRB.getName();
					mobilityText = pmRB.getText();
				}
				if (gpRB.isSelected()) {
					mobilityType = gpRB.getName();
					mobilityText = gpRB.getText();
				}

				// Writes to _map before setting column 2, because the model's recompute reads the
				// particulate value from _map.
				for (Object value : substanceList.getSelectedValues()) {
					String selectedSub = (String) value;
					addMobilityTypeToMap(selectedSub, mobilityType);
					// Now set the main table as well
					airMobilityTbl.setValueAt(mobilityText,
							airMobilityTbl.convertRowIndexToView(_substances.indexOf(selectedSub)), 2);
				}
			} else {
				// No particulate type is selected, so a value picked in the combo is discarded.
				pmCB.setSelectedIndex(0);
			}
		}

	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent arg0) {
	}

	/*
	 * Added these functions in order to supply the main Air Score Sheet with information
	 * on the subs user has selected in order to compute the toxicity/mobility
	 */
	List subs = new Vector();

	/**
	 * Scans column 4 of every view row, parsed as an int, and collects the names of the rows tied
	 * at the maximum in subs. Example: values 20, 50, 50 give "50" and subs holding the last two
	 * names.
	 */
	public String getHighestToxicity() {
		int rows = airMobilityTbl.getRowCount();
		int highestTox = 0;
		int currValue = 0;

		for (int i = 0; i < rows; i++) {

			// Rows with no toxicity/mobility value are skipped.
			if (airMobilityTbl.getValueAt(i, 4) != null) {
				// Get the Tox/Mob value
				currValue = Integer.parseInt(
						airMobilityTbl.getValueAt(i, 4).toString());

				// If its equal, add this one in
				if (highestTox == currValue) {
					// The equality test comes before the update; reversed, a new maximum would be
					// added twice. Starting from 0, rows scoring 0 are collected until a higher
					// value appears.
					subs.add(airMobilityTbl.getValueAt(i, 0));
				}
				// update the highest toxicity found, for use in the Air Score
				// Sheet
				if (highestTox < currValue) {
					highestTox = currValue;
					// clear array and update now
					subs = new Vector();
					subs.add(airMobilityTbl.getValueAt(i, 0));
				}
			}
		}

		// Returns "0" when no row has a value.
		return highestTox + "";
	}
}
