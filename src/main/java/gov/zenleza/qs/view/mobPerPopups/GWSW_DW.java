/*
 * Shows a window where the user gives each substance, for the drinking water threat, a mobility
 * type and a persistence category, then writes those choices back. The constructor builds a
 * substance list, two radio-button groups and a sortable table, all working from the two
 * substance-to-choice maps taken from the SurfaceWater_GWSW object. Selecting substances loads
 * their stored choices into the buttons, and clicking a button writes that choice into the maps
 * and the table for every selected substance. Saving regroups the maps into per-category lists for
 * the data object, then sends the substances with the highest column-4 value to the scoresheet
 * panel.
 */
package gov.zenleza.qs.view.mobPerPopups;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.SWGWScoreSheetPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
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
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import org.jdom.Element;

/**
 * Acts as its own listener for the save button, every radio button and the substance list, telling
 * them apart by event source and by button text.
 */
public class GWSW_DW extends javax.swing.JFrame implements ActionListener, ListSelectionListener {
	private JLabel dwtLbl;
	private JLabel casLbl;
	private JList subsList;
	private JLabel cmtLbl;
	private JRadioButton lkRB;
	private JTable table;
	private JScrollPane tableSP;
	private JButton saveBtn;
	private JRadioButton riverRB;
	private JRadioButton lakeRB;
	private JLabel pwcLbl;
	private JRadioButton iorRB;
	private JRadioButton nlnkRB;
	private JRadioButton nlkRB;
	private JRadioButton lnkRB;
	private JScrollPane subListSP;

	/**
	 * Substance names in sorted order; its indexOf positions are passed to the table model as row
	 * indices, so its order must stay the one the table model was built with.
	 */
	private List _substances;
	private SurfaceWater_GWSW _gwsw;

	/**
	 * Map substance name to chosen persistence text and to chosen mobility text; the same map
	 * objects are passed to the table model and read again by saveData.
	 */
	private HashMap _mapPer;
	private HashMap _mapMob;

	/**
	 * Main method to display this JFrame
	 */
	public static void main(String[] args) {

		// Builds sample data from an XML file, taking the first GWSWss element of the first
		// swssSet, and opens the window with no scoresheet panel.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {

				try {
					SourcePathways srcPath = new SourcePathways("LPQ Auto Parts1", "Training Session5", 0.0,
							"LPQ Auto PartsTraining Session.xml");
					Element srcPathways = srcPath.getRootElement();
					List swssSets = srcPathways.getChild("Pathway").getChild("SWSS").getChildren("swssSet");

					Element swssSet = (Element) swssSets.get(0);
					List swolsslist = swssSet.getChildren("GWSWss");
					Element swolss = (Element) swolsslist.get(0);

					SurfaceWater_GWSW obj = new SurfaceWater_GWSW("LPQ Auto Parts1", "Training Session5", swolss);
					GWSW_DW inst = new GWSW_DW(obj, null, new Point(0, 0));

					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The window shows itself as soon as it is built; panel receives the results on save and p
	 * sets the top-left corner.
	 */
	public GWSW_DW(SurfaceWater_GWSW gwsw, SWGWScoreSheetPanel panel, Point p) {
		_gwsw = gwsw;
		_panel = panel;
		this.setBackground(Color.WHITE);

		initGUI();
		this.setLocation(p);
		this.setVisible(true);
		this.setAlwaysOnTop(true);
	}

	private void initGUI() {
		// Sort the substance list and load the current mobility/persistence maps
		try {
			// Sorting a copy through an array puts the names in natural order, shared by the list,
			// the table model and later indexOf lookups.
			_substances = DataModelUtil.getSubListGWSW(_gwsw);
			Object[] subsArray = _substances.toArray();
			Arrays.sort(subsArray);
			_substances = Arrays.asList(subsArray);

			_mapMob = _gwsw.getMobilityMap_dw();
			_mapPer = _gwsw.getPerMobilityMap_dw();

			this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			this.pack();
			this.setSize(650, 450);
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			getContentPane().setBackground(Color.white);
			this.setTitle("Ground Water to Surface Water Scoresheet - Assign Mobility/Persistence");

			tableSP = new JScrollPane();
			tableSP.getViewport().setBackground(Color.white);
			getContentPane().add(tableSP, new AnchorConstraint(734, 983, 977, 9, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			tableSP.setPreferredSize(new java.awt.Dimension(674, 124));
			tableSP.setBackground(new java.awt.Color(255, 255, 255));
			TableModel tableModel = new GWSWDW_TableModel(_gwsw, _substances, _mapPer, _mapMob);

			table = new JTable();
			tableSP.setViewportView(table);
			table.setModel(tableModel);
			table.getTableHeader().setBackground(DataModelUtil.QSBlue);
			// With a row sorter, view rows can differ from model rows, so valueChanged converts
			// indices, and the getValueAt loops below read rows in the current view order.
			table.setAutoCreateRowSorter(true);

			saveBtn = new JButton();
			getContentPane().add(saveBtn, new AnchorConstraint(662, 969, 710, 658, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			saveBtn.setText("Save & Return to Scoresheet");
			saveBtn.setPreferredSize(new java.awt.Dimension(200, 20));
			saveBtn.addActionListener(this);
			saveBtn.setBackground(DataModelUtil.QSBlue);
			saveBtn.setBorder(BorderFactory.createCompoundBorder(null, new LineBorder(new java.awt.Color(0, 0, 0), 1, false)));

			riverRB = new JRadioButton();
			getContentPane().add(riverRB, new AnchorConstraint(552, 564, 598, 466, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			riverRB.setText("River");
			riverRB.setPreferredSize(new java.awt.Dimension(63, 19));
			riverRB.setBackground(new java.awt.Color(255, 255, 255));
			riverRB.addActionListener(this);

			lakeRB = new JRadioButton();
			getContentPane().add(lakeRB, new AnchorConstraint(493, 564, 537, 466, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			lakeRB.setText("Lake");
			lakeRB.setPreferredSize(new java.awt.Dimension(63, 18));
			lakeRB.setBackground(new java.awt.Color(255, 255, 255));
			lakeRB.addActionListener(this);

			// Clear button for River and Lake
			bg1 = new ButtonGroup();
			// clearRL_RB is never added to the window; selecting it in the group is how the code
			// shows neither Lake nor River as checked.
			clearRL_RB = new JRadioButton();

			bg1.add(lakeRB);
			bg1.add(riverRB);
			bg1.add(clearRL_RB);

			pwcLbl = new JLabel();
			getContentPane().add(pwcLbl, new AnchorConstraint(442, 969, 479, 432, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			pwcLbl.setText("3) Choose a Predominant Water Category (Persistence)");
			pwcLbl.setPreferredSize(new java.awt.Dimension(345, 15));

			iorRB = new JRadioButton();
			getContentPane().add(iorRB, new AnchorConstraint(371, 712, 413, 466, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			iorRB.setText("In Observed Release");
			iorRB.setPreferredSize(new java.awt.Dimension(158, 17));
			iorRB.setBackground(new java.awt.Color(255, 255, 255));
			iorRB.addActionListener(this);

			nlnkRB = new JRadioButton();
			getContentPane().add(nlnkRB, new AnchorConstraint(313, 712, 357, 466, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			nlnkRB.setText("Non-Liquid/Non-Karst");
			nlnkRB.setPreferredSize(new java.awt.Dimension(158, 18));
			nlnkRB.setBackground(new java.awt.Color(255, 255, 255));
			nlnkRB.addActionListener(this);

			nlkRB = new JRadioButton();
			getContentPane().add(nlkRB, new AnchorConstraint(254, 670, 298, 466, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			nlkRB.setText("Non-Liquid/Karst");
			nlkRB.setPreferredSize(new java.awt.Dimension(131, 18));
			nlkRB.setBackground(new java.awt.Color(255, 255, 255));
			nlkRB.addActionListener(this);

			lnkRB = new JRadioButton();
			getContentPane().add(lnkRB, new AnchorConstraint(196, 670, 240, 466, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			lnkRB.setText("Liquid/Non-Karst");
			lnkRB.setPreferredSize(new java.awt.Dimension(131, 18));
			lnkRB.setBackground(new java.awt.Color(255, 255, 255));
			lnkRB.addActionListener(this);

			lkRB = new JRadioButton();
			getContentPane().add(lkRB, new AnchorConstraint(135, 678, 181, 466, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			lkRB.setText("Liquid/Karst");
			lkRB.setPreferredSize(new java.awt.Dimension(136, 19));
			lkRB.setBackground(new java.awt.Color(255, 255, 255));
			lkRB.addActionListener(this);

			// Clear Liquid, Non-Liquid, and Karst mobtype
			clear_LKRB = new JRadioButton();

			// The mobility buttons share one group with the hidden clear_LKRB, so only one type
			// shows checked and selecting the hidden button blanks the visible ones.
			bg = new ButtonGroup();
			bg.add(lkRB);
			bg.add(lnkRB);
			bg.add(nlkRB);
			bg.add(nlnkRB);
			bg.add(iorRB);
			bg.add(clear_LKRB);

			cmtLbl = new JLabel();
			getContentPane().add(cmtLbl, new AnchorConstraint(79, 743, 123, 432, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			cmtLbl.setText("2) Choose a Mobility Type");
			cmtLbl.setPreferredSize(new java.awt.Dimension(200, 18));

			subListSP = new JScrollPane();
			getContentPane().add(subListSP, new AnchorConstraint(183, 389, 583, 25, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			subListSP.setPreferredSize(new java.awt.Dimension(252, 184));
			ListModel subsListModel = new DefaultComboBoxModel(_substances.toArray());

			subsList = new JList();
			subListSP.setViewportView(subsList);
			subsList.setModel(subsListModel);
			// The frame itself answers list selection changes, which drive the radio buttons and
			// table selection in valueChanged.
			subsList.addListSelectionListener(this);

			casLbl = new JLabel();
			getContentPane().add(casLbl, new AnchorConstraint(133, 256, 170, 25, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			casLbl.setText("1) Choose a Substance");
			casLbl.setPreferredSize(new java.awt.Dimension(160, 17));

			dwtLbl = new JLabel();
			getContentPane().add(dwtLbl, new AnchorConstraint(47, 421, 103, 25, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			dwtLbl.setText("<html><I><bold>Drinking Water Threat</bold></I></html>");
			dwtLbl.setPreferredSize(new java.awt.Dimension(254, 23));
			dwtLbl.setFont(new Font("Tahoma", Font.PLAIN, 16));

		} catch (Exception e) {
			e.printStackTrace();
			// A failure while building is logged and the window keeps whatever parts were built
			// before it.
			QSLogger.error(e, THISCLASS, _qp);
		}

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// If saveData throws, the error is logged and the window stays open with the choices
		// unsaved; on success the window closes and the panel is updated.
		if (e.getSource().equals(saveBtn)) {
			try {
				saveData();
				dispose();
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, _qp);
				return;
			}

			dispose();
			// getToxMobPer has to run before subs is copied, because the scan rebuilds subs with
			// the names holding the highest value.
			_panel.setToxPerCB_DW(getToxMobPer());
			String[] subsA = new String[subs.size()];
			for (int i = 0; i < subsA.length; i++) {
				subsA[i] = (String) subs.get(i);
			}
			_panel.setToxPerSub_DW(subsA);
		}

		if (e.getSource() instanceof JRadioButton) {
			JRadioButton rb = (JRadioButton) e.getSource();
			// Acts only when the click left the button selected and at least one substance is
			// picked; the choice is applied to every selected substance, not just the first.
			if (rb.isSelected() && subsList.getSelectedValue() != null) {
				Object selectedValue[] = subsList.getSelectedValues();
				for (Object value : selectedValue) {
					String selectedSub = (String) value;
					String rbText = rb.getText();

					// OBSVDREL and IOR hold the same text, so the In Observed Release button
					// passes both tests and is written to both maps and both table columns.
					if (LAKE.equals(rbText) || RIVER.equals(rbText) || OBSVDREL.equals(rbText)) {
						_mapPer.put(selectedSub, rbText);
						((GWSWDW_TableModel) table.getModel()).setPerValue(rb.getText(), selectedSub, _substances.indexOf(selectedSub));

					}

					if (LK.equals(rbText) || LNK.equals(rbText) || NLK.equals(rbText) || NLNK.equals(rbText) || IOR.equals(rbText)) {
						_mapMob.put(selectedSub, rbText);
						((GWSWDW_TableModel) table.getModel()).setMobValue(rb.getText(), selectedSub, _substances.indexOf(selectedSub));
					}

				}
			}
			return;
		}

	}

	/**
	 * Names from column 0 sharing the highest column-4 value found by the last scan; a scan
	 * replaces the list only when it finds a value above the current maximum.
	 */
	List subs = new Vector();

	/**
	 * Scans column 4, skipping null cells, and returns the largest parsed value, starting from 0.
	 * The tie test runs before the greater-than test so a row that sets a new maximum is added to
	 * subs once, not twice. Example: values 3, 5, 5 return 5, with subs holding the second and
	 * third names.
	 */
	public float getHighestToxicity() {
		int rows = table.getRowCount();
		float highestTox = 0.0f;
		float currValue = 0.0f;
		for (int i = 0; i < rows; i++) {
			if (table.getValueAt(i, 4) != null) {
				currValue = Float.parseFloat(table.getValueAt(i, 4).toString());
				if (highestTox == currValue)
					subs.add(table.getValueAt(i, 0));
				if (highestTox < currValue) {
					highestTox = currValue;
					subs = new Vector();
					subs.add(table.getValueAt(i, 0));
				}
			}
		}
		return highestTox;
	}

	/**
	 * Same scan as getHighestToxicity, but returns the column-4 cell of the first row holding the
	 * maximum, cast to String; it stays null when no row is above 0. Example: values 3, 5, 5
	 * return the second row's cell.
	 */
	public String getToxMobPer() {
		int rows = table.getRowCount();
		float highestTox = 0.0f;
		float currValue = 0.0f;
		String toxMobPer = null;
		for (int i = 0; i < rows; i++) {
			if (table.getValueAt(i, 4) != null) {
				currValue = Float.parseFloat(table.getValueAt(i, 4).toString());
				if (highestTox == currValue)
					subs.add(table.getValueAt(i, 0));
				if (highestTox < currValue) {
					highestTox = currValue;
					subs = new Vector();
					subs.add(table.getValueAt(i, 0));
					toxMobPer = (String) table.getValueAt(i, 4);
				}
			}
		}
		return toxMobPer;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {

		if (e.getSource() instanceof JList) {
			JList list = (JList) e.getSource();
			// With several names selected, getSelectedValue gives the first one, so the buttons
			// show that substance's choices.
			String selectedItem = (String) list.getSelectedValue();

			// A null selection looks up the null key, which HashMap allows, so both groups fall
			// back to their hidden clear buttons and the row selection below is skipped.
			String perValue = (String) _mapPer.get(selectedItem);
			String mobValue = (String) _mapMob.get(selectedItem);

			// A stored In Observed Release persistence has no button in this group, so it shows as
			// neither Lake nor River.
			if (perValue != null) {
				if (perValue.equals(LAKE))
					lakeRB.setSelected(true);
				else if (perValue.equals(RIVER))
					riverRB.setSelected(true);
				else
					clearRL_RB.setSelected(true);
			} else
				clearRL_RB.setSelected(true);

			// Mobility may be stored in display or XML form, so both are tested; a value matching
			// neither leaves the previously checked button as it was.
			if (mobValue != null) {
				if (mobValue.equals(xmlIOR) || mobValue.equals(IOR))
					iorRB.setSelected(true);
				if (mobValue.equals(xmlLK) || mobValue.equals(LK))
					lkRB.setSelected(true);
				if (mobValue.equals(xmlLNK) || mobValue.equals(LNK))
					lnkRB.setSelected(true);
				if (mobValue.equals(xmlNLK) || mobValue.equals(NLK))
					nlkRB.setSelected(true);
				if (mobValue.equals(xmlNLNK) || mobValue.equals(NLNK))
					nlnkRB.setSelected(true);

			} else
				clear_LKRB.setSelected(true);

			// Selects the substance's row, mapped to the view row since the table may be sorted, and
			// scrolls it into view.
			if (selectedItem != null) {
				int indexOf = table.convertRowIndexToView(_substances.indexOf(selectedItem));
				table.setRowSelectionInterval(indexOf, indexOf);
				table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
			}
		}
	}

	/**
	 * Regroups per-substance choices into lists keyed by category, with persistence keyed by
	 * display text and mobility by XML name. Rows are walked in view order, so each list follows
	 * the current table sort. Every key is present even when its list is empty, and a substance
	 * with no choice appears in no list.
	 */
	private void saveData() throws Exception {

		int rows = table.getRowCount();

		HashMap mapPer = new HashMap();
		mapPer.put(LAKE, new Vector());
		mapPer.put(RIVER, new Vector());
		mapPer.put(OBSVDREL, new Vector());
		HashMap mapMob = new HashMap();

		mapMob.put(xmlLK, new Vector());
		mapMob.put(xmlIOR, new Vector());
		mapMob.put(xmlLNK, new Vector());
		mapMob.put(xmlNLK, new Vector());
		mapMob.put(xmlNLNK, new Vector());

		for (int i = 0; i < rows; i++) {
			String chemName = (String) table.getValueAt(i, 0);
			String mobilityValue = (String) _mapMob.get(chemName);
			String persistenceValue = (String) _mapPer.get(chemName);
			if (mobilityValue != null) {
				System.out.println("mobilityValue: " + mobilityValue + " || chemName: " + chemName);
				// Either form of a mobility value lands under its XML key: Liquid/Karst and
				// LiquidKarst both go to the LiquidKarst list.
				if (mobilityValue.equals(LK) || mobilityValue.equals(xmlLK)) {
					((Vector) mapMob.get(xmlLK)).add(chemName);
				}
				if (mobilityValue.equals(LNK) || mobilityValue.equals(xmlLNK)) {
					((Vector) mapMob.get(xmlLNK)).add(chemName);
				}
				if (mobilityValue.equals(NLK) || mobilityValue.equals(xmlNLK)) {
					((Vector) mapMob.get(xmlNLK)).add(chemName);
				}
				if (mobilityValue.equals(NLNK) || mobilityValue.equals(xmlNLNK)) {
					((Vector) mapMob.get(xmlNLNK)).add(chemName);
				}
				if (mobilityValue.equals(IOR) || mobilityValue.equals(xmlIOR)) {
					((Vector) mapMob.get(xmlIOR)).add(chemName);
				}

			}
			if (persistenceValue != null) {
				String PersistenceTypes = (String) _mapPer.get(chemName);
				if (LAKE.equals(PersistenceTypes))
					((List) mapPer.get(LAKE)).add(chemName);
				if (RIVER.equals(PersistenceTypes))
					((List) mapPer.get(RIVER)).add(chemName);
				if (OBSVDREL.equals(PersistenceTypes))
					((List) mapPer.get(OBSVDREL)).add(chemName);
			}
		}
		// Hands the rebuilt lists to the data object; any exception propagates to actionPerformed,
		// which keeps the window open.
		_gwsw.updateDWMobility(mapPer, mapMob);

	}

	private SWGWScoreSheetPanel _panel;
	/**
	 * THISCLASS and _qp are passed to QSLogger with every logged error.
	 */
	private Class THISCLASS = GWSW_DW.class;
	private QSProperties _qp = QSProperties.getInstance();
	private JRadioButton clear_LKRB;
	private ButtonGroup bg;
	private ButtonGroup bg1;

	private JRadioButton clearRL_RB;

	/**
	 * These texts must equal the radio button labels, because actionPerformed identifies buttons
	 * by getText and valueChanged compares stored values against them.
	 */
	public static final String LAKE = "Lake";
	public static final String RIVER = "River";
	public static final String OBSVDREL = "In Observed Release";
	public static final String IOR = "In Observed Release";
	public static final String NLNK = "Non-Liquid/Non-Karst";
	public static final String NLK = "Non-Liquid/Karst";
	public static final String LNK = "Liquid/Non-Karst";
	public static final String LK = "Liquid/Karst";
	/**
	 * XML-form mobility names, used as saveData's map keys and accepted next to the display texts
	 * when stored values are read.
	 */
	public static final String xmlLK = "LiquidKarst";
	public static final String xmlLNK = "LiquidNonKarst";
	public static final String xmlNLK = "NonLiquidKarst";
	public static final String xmlNLNK = "NonLiquidNonKarst";
	public static final String xmlIOR = "InObservedRelease";
}
