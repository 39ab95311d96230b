/*
 * Shows a window where the user picks one or more substances from a sorted list and assigns each a
 * mobility type, a water category for persistence and a fresh or salt water body for
 * bioaccumulation, for the human food chain part of a ground water to surface water scoresheet.
 * Three maps keyed by substance name, loaded from the SurfaceWater_GWSW object, hold these
 * choices. Selecting a substance restores the radio buttons from the maps, a radio click writes
 * into the maps and the table model, and the table mirrors the result. Saving regroups the maps by
 * choice and hands them to the data model. It then finds the row with the largest value in table
 * column 5 and sends that row's results and its substances to the scoresheet panel.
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
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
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
 * The frame is its own listener: valueChanged serves the substance list, and actionPerformed
 * serves the save button and every radio button, telling them apart by the event source.
 */
public class GWSW_HFC extends javax.swing.JFrame implements ListSelectionListener, ActionListener {
	private JLabel dwtLbl;
	private JLabel casLbl;
	private JLabel cmtLbl;
	private JRadioButton lkRB;
	private JList subsList;
	private JRadioButton saltRB;
	private JRadioButton freshRB;
	private JLabel cwbtLbl;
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
	 * Substance names sorted once in initGUI; a name's index here is used as its model row in the
	 * table.
	 */
	private List _substances;
	private SurfaceWater_GWSW _gwsw;
	/**
	 * Per-substance choices keyed by substance name, read from the data model in initGUI and
	 * changed in place by the radio handlers; valueChanged accepts either the XML or the display
	 * form for mobility, but only display text for the other two maps.
	 */
	private HashMap _mapMob;
	private HashMap _mapPer;
	private HashMap _mapBio;
	private ButtonGroup groupSF;
	private ButtonGroup groupRL;
	private JRadioButton clearRL;
	private JRadioButton clearLK;
	private JRadioButton clearBio;
	private ButtonGroup groupLK;
	private SWGWScoreSheetPanel _panel;

	private QSProperties _qp = QSProperties.getInstance();
	private Class THISCLASS = GWSW_HFC.class;

	/**
	 * IOR has the same text as OBSVDREL, so the In Observed Release button passes both the
	 * mobility and the persistence checks in actionPerformed.
	 */
	public final static String IOR = "In Observed Release";
	public final static String NLNK = "Non-Liquid/Non-Karst";

	public static final String NLK = "Non-Liquid/Karst";
	public static final String LNK = "Liquid/Non-Karst";
	public static final String LK = "Liquid/Karst";
	/**
	 * XML tokens used as mobility keys when saving; valueChanged and saveData accept either these
	 * or the display text for the same choice.
	 */
	public static final String xmlLK = "LiquidKarst";
	public static final String xmlLNK = "LiquidNonKarst";
	public static final String xmlNLK = "NonLiquidKarst";
	public static final String xmlNLNK = "NonLiquidNonKarst";
	public static final String xmlIOR = "InObservedRelease";

	public final static String SALT = "Salt";
	public final static String FRESH = "Fresh";
	public final static String LAKE = "Lake";
	public final static String RIVER = "River";
	public final static String OBSVDREL = "In Observed Release";

	/**
	 * Demo launcher that loads a sample project XML through SourcePathways, takes the first GWSWss
	 * element of the first swssSet under Pathway/SWSS, and opens the frame at 40,40 with no
	 * scoresheet panel; any failure is printed.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					SourcePathways srcPath = new SourcePathways("LPQ Auto Parts1", "Training Session5", 0, "LPQ Auto PartsTraining Session.xml");
					Element srcPathways = srcPath.getRootElement();
					List swssSets = srcPathways.getChild("Pathway").getChild("SWSS").getChildren("swssSet");
					Element swssSet = (Element) swssSets.get(0);
					List swolsslist = swssSet.getChildren("GWSWss");
					Element swolss = (Element) swolsslist.get(0);
					SurfaceWater_GWSW obj = new SurfaceWater_GWSW("LPQ Auto Parts1", "Training Session5", swolss);
					GWSW_HFC inst = new GWSW_HFC(obj, null, new Point(40, 40));
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The frame shows itself and stays on top before returning, so callers need not call
	 * setVisible; errors while loading the substance list or maps propagate, while errors in
	 * building the layout are only logged inside initGUI.
	 */
	public GWSW_HFC(SurfaceWater_GWSW gwsw, SWGWScoreSheetPanel panel, Point p) throws IOException, Exception {
		super();
		this.setBackground(Color.WHITE);
		_gwsw = gwsw;
		this.setLocation(p);
		_panel = panel;
		initGUI();
		this.setLocation(p);
		this.setVisible(true);
		this.setAlwaysOnTop(true);
	}

	@SuppressWarnings({"unchecked","rawtypes"})
	private void initGUI() throws IOException, Exception {
		// Sorting uses natural ordering, so the names must be mutually comparable; both the JList
		// model and the table model are built from this same sorted list.
		_substances = DataModelUtil.getSubListGWSW(_gwsw);
		Object[] subsArray = _substances.toArray();
		Arrays.sort(subsArray);
		_substances = Arrays.asList(subsArray);
		// These map reads sit outside the try below, so a failure here leaves initGUI and the
		// constructor.
		_mapMob = _gwsw.getMobilityMap_hfc();
		_mapPer = _gwsw.getPerMobilityMap_hfc();
		_mapBio = _gwsw.getBiaccumMap_hfc();
		try {
			// Closing the window disposes it without running saveData, so only the save button
			// regroups the choices and sends them to the data model and the panel.
			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			{
				pack();
				this.setSize(700, 500);
			}
			{
				AnchorLayout thisLayout = new AnchorLayout();
				getContentPane().setLayout(thisLayout);
				getContentPane().setBackground(Color.white);
				this.setTitle("Ground Water to Surface Water Scoresheet - Assign Mobility/Persistence/Bioaccum");
				{
					saltRB = new JRadioButton();
					getContentPane().add(saltRB, new AnchorConstraint(564, 614, 603, 490, 1, 1, 1, 1));
					saltRB.setText("Salt");
					saltRB.setPreferredSize(new java.awt.Dimension(86, 18));
					saltRB.setBackground(new java.awt.Color(255, 255, 255));
					saltRB.addActionListener(this);
				}
				{
					freshRB = new JRadioButton();
					getContentPane().add(freshRB, new AnchorConstraint(516, 925, 559, 490, 1, 1, 1, 1));
					freshRB.setText("Fresh");
					freshRB.setPreferredSize(new java.awt.Dimension(301, 20));
					freshRB.setBackground(new java.awt.Color(255, 255, 255));
					freshRB.addActionListener(this);
				}
				{
					// hidden button, selected to clear the group's visible choice
					groupSF = new ButtonGroup();
					clearBio = new JRadioButton();
					groupSF.add(saltRB);
					groupSF.add(freshRB);
					groupSF.add(clearBio);
				}
				{
					cwbtLbl = new JLabel();
					getContentPane().add(cwbtLbl, new AnchorConstraint(466, 888, 509, 453, 1, 1, 1, 1));
					cwbtLbl.setText("4) Choose a Water Body Type (Bioaccumulation)");
					cwbtLbl.setPreferredSize(new java.awt.Dimension(301, 20));
				}
				{
					tableSP = new JScrollPane();
					tableSP.getViewport().setBackground(Color.white);
					getContentPane().add(tableSP, new AnchorConstraint(677, 983, 988, 9, 1, 1, 1, 1));
					tableSP.setPreferredSize(new java.awt.Dimension(674, 143));
					tableSP.setBackground(new java.awt.Color(255, 255, 255));
					// The model gets the same map objects the radio handlers change, and the
					// setPerValue, setMobValue and setBioValue calls in actionPerformed tell it
					// which model row changed.
					TableModel tableModel = new GWSWHFC_TableModel(_gwsw, _substances, _mapPer, _mapMob, _mapBio);
					table = new JTable();
					tableSP.setViewportView(table);
					table.setModel(tableModel);
					table.getTableHeader().setBackground(DataModelUtil.QSBlue);
					// With the row sorter on, view rows and model rows can differ, so valueChanged
					// converts indexes, while getHighestToxicity and saveData read rows in view
					// order.
					table.setAutoCreateRowSorter(true);
				}
				{
					saveBtn = new JButton();
					getContentPane().add(saveBtn, new AnchorConstraint(572, 966, 619, 687, 1, 1, 1, 1));
					saveBtn.setText("Save & Return to Scoresheet");
					saveBtn.setPreferredSize(new java.awt.Dimension(193, 33));
					saveBtn.setBackground(DataModelUtil.QSBlue);
					saveBtn.addActionListener(this);
					saveBtn.setBorder(BorderFactory.createCompoundBorder(null, new LineBorder(new java.awt.Color(0, 0, 0), 1, false)));
				}
				{
					riverRB = new JRadioButton();
					getContentPane().add(riverRB, new AnchorConstraint(407, 587, 448, 490, 1, 1, 1, 1));
					riverRB.setText("River");
					riverRB.setPreferredSize(new java.awt.Dimension(67, 19));
					riverRB.setBackground(new java.awt.Color(255, 255, 255));
					riverRB.addActionListener(this);
				}
				{
					lakeRB = new JRadioButton();
					getContentPane().add(lakeRB, new AnchorConstraint(355, 587, 401, 490, 1, 1, 1, 1));
					lakeRB.setText("Lake");
					lakeRB.setPreferredSize(new java.awt.Dimension(67, 21));
					lakeRB.setBackground(new java.awt.Color(255, 255, 255));
					lakeRB.addActionListener(this);
				}
				{
					clearRL = new JRadioButton();
					groupRL = new ButtonGroup();
					groupRL.add(riverRB);
					groupRL.add(lakeRB);
					groupRL.add(clearRL);
				}
				{
					pwcLbl = new JLabel();
					getContentPane().add(pwcLbl, new AnchorConstraint(309, 979, 346, 453, 1, 1, 1, 1));
					pwcLbl.setText("3) Choose a Predominant Water Category (Persistence)");
					pwcLbl.setPreferredSize(new java.awt.Dimension(364, 17));
				}
				{
					// This button is placed in the mobility group, although its text also matches
					// the persistence constant OBSVDREL.
					iorRB = new JRadioButton();
					getContentPane().add(iorRB, new AnchorConstraint(251, 737, 288, 490, 1, 1, 1, 1));
					iorRB.setText("In Observed Release");
					iorRB.setPreferredSize(new java.awt.Dimension(171, 17));
					iorRB.setBackground(new java.awt.Color(255, 255, 255));
					iorRB.addActionListener(this);
				}
				{
					nlnkRB = new JRadioButton();
					getContentPane().add(nlnkRB, new AnchorConstraint(201, 737, 246, 490, 1, 1, 1, 1));
					nlnkRB.setText("Non-Liquid/Non-Karst");
					nlnkRB.setPreferredSize(new java.awt.Dimension(171, 21));
					nlnkRB.setBackground(new java.awt.Color(255, 255, 255));
					nlnkRB.addActionListener(this);
				}
				{
					nlkRB = new JRadioButton();
					getContentPane().add(nlkRB, new AnchorConstraint(155, 662, 198, 490, 1, 1, 1, 1));
					nlkRB.setText("Non-Liquid/Karst");
					nlkRB.setPreferredSize(new java.awt.Dimension(119, 20));
					nlkRB.setBackground(new java.awt.Color(255, 255, 255));
					nlkRB.addActionListener(this);
				}
				{
					lnkRB = new JRadioButton();
					getContentPane().add(lnkRB, new AnchorConstraint(111, 662, 155, 490, 1, 1, 1, 1));
					lnkRB.setText("Liquid/Non-Karst");
					lnkRB.setPreferredSize(new java.awt.Dimension(119, 20));
					lnkRB.setBackground(new java.awt.Color(255, 255, 255));
					lnkRB.addActionListener(this);
				}
				{
					lkRB = new JRadioButton();
					getContentPane().add(lkRB, new AnchorConstraint(64, 703, 111, 490, 1, 1, 1, 1));
					lkRB.setText("Liquid/Karst");
					lkRB.setPreferredSize(new java.awt.Dimension(147, 22));
					lkRB.setBackground(new java.awt.Color(255, 255, 255));
					lkRB.addActionListener(this);
				}
				{
					clearLK = new JRadioButton();
					groupLK = new ButtonGroup();
					groupLK.add(clearLK);
					groupLK.add(lkRB);
					groupLK.add(lnkRB);
					groupLK.add(nlkRB);
					groupLK.add(nlnkRB);
					groupLK.add(iorRB);
				}
				{
					cmtLbl = new JLabel();
					getContentPane().add(cmtLbl, new AnchorConstraint(27, 765, 72, 453, 1, 1, 1, 1));
					cmtLbl.setText("2) Choose a Mobility Type");
					cmtLbl.setPreferredSize(new java.awt.Dimension(216, 21));
				}
				{
					subListSP = new JScrollPane();
					getContentPane().add(subListSP, new AnchorConstraint(129, 389, 593, 25, 1, 1, 1, 1));
					subListSP.setPreferredSize(new java.awt.Dimension(252, 248));
					// The list keeps the JList default selection mode, so several substances can
					// be selected at once, and a radio click applies to all of them.
					final ListModel subsListModel = new DefaultComboBoxModel(_substances.toArray());
					subsList = new JList();
					subListSP.setViewportView(subsList);
					subsList.setModel(subsListModel);
					subsList.addListSelectionListener(this);
				}
				{
					casLbl = new JLabel();
					getContentPane().add(casLbl, new AnchorConstraint(71, 256, 107, 25, 1, 1, 1, 1));
					casLbl.setText("1) Choose a Substance");
					casLbl.setPreferredSize(new java.awt.Dimension(160, 26));
				}
				{
					dwtLbl = new JLabel();
					getContentPane().add(dwtLbl, new AnchorConstraint(16, 399, 53, 25, 1, 1, 1, 1));
					dwtLbl.setText("<html><bold><I>Human Food Chain Threat</I></bold></html");
					dwtLbl.setPreferredSize(new java.awt.Dimension(259, 17));
					dwtLbl.setFont(new java.awt.Font("Tahoma", 0, 16));
				}
			}
		} catch (Exception e) {
			// A failure while building components is printed and logged, and the constructor
			// carries on, showing whatever was built.
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);

		}
	}

	/**
	 * Restores the three radio groups from the stored choices of the first selected substance and
	 * highlights its row in the table. A null value for a group selects that group's hidden
	 * button, which blanks the group. The buttons are set with setSelected, which fires no action
	 * event, so this restore never writes back into the maps.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (e.getSource() instanceof JList) {
			JList list = (JList) e.getSource();
			String selectedItem = (String) list.getSelectedValue();
			String perValue = (String) _mapPer.get(selectedItem);
			String mobValue = (String) _mapMob.get(selectedItem);
			String bioValue = (String) _mapBio.get(selectedItem);

			// Only Lake and River are matched here; any other persistence text, including In
			// Observed Release, blanks the water category group, since that choice's button
			// belongs to the mobility group.
			if (perValue != null) {
				if (perValue.equals("Lake"))
					lakeRB.setSelected(true);
				else if (perValue.equals("River"))
					riverRB.setSelected(true);
				else
					clearRL.setSelected(true);
			} else {
				clearRL.setSelected(true);
			}
			if (mobValue != null) {
				// Each stored mobility value is matched in both its forms, so LiquidKarst or
				// Liquid/Karst both select lkRB; a non-null value that matches neither form leaves
				// the group's current selection as it was.
				if (mobValue.equals("InObservedRelease") || mobValue.equals("In Observed Release"))
					iorRB.setSelected(true);

				if (mobValue.equals("LiquidKarst") || mobValue.equals("Liquid/Karst"))
					lkRB.setSelected(true);

				if (mobValue.equals("LiquidNonKarst") || mobValue.equals("Liquid/Non-Karst"))
					lnkRB.setSelected(true);

				if (mobValue.equals("NonLiquidKarst") || mobValue.equals("Non-Liquid/Karst"))
					nlkRB.setSelected(true);

				if (mobValue.equals("NonLiquidNonKarst") || mobValue.equals("Non-Liquid/Non-Karst"))
					nlnkRB.setSelected(true);
			} else {
				clearLK.setSelected(true);
			}
			if (bioValue != null) {
				if (bioValue.equals("Fresh"))
					freshRB.setSelected(true);
				if (bioValue.equals("Salt"))
					saltRB.setSelected(true);
			} else {
				clearBio.setSelected(true);
			}
			// When the selection is cleared the name is null and the table is not touched.
			if (selectedItem != null) {
				// The name's position in the sorted list is its model row; converting it to a view
				// row keeps the highlight on the right row after the user sorts the table by a
				// column header.
				int indexOf = table.convertRowIndexToView(_substances.indexOf(selectedItem));
				table.setRowSelectionInterval(indexOf, indexOf);
				table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
			}
		}
	}

	/**
	 * Save writes the maps to the data model, then pushes the top score, its substances and its
	 * bioaccumulation text to the scoresheet panel. If saveData throws, the panel is not updated
	 * and the frame stays open.
	 */
	public void actionPerformed(ActionEvent e) {
		// saveData must finish before the panel is updated, and getHighestToxicity must run before
		// subs and bioAccum are read, because it fills them.
		if (e.getSource().equals(saveBtn)) {
			try {
				saveData();
				this.dispose();
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, _qp);
				return;
			}
			_panel.setToxPerCB_HFC(Float.toString(getHighestToxicity()));
			String[] subsA = new String[subs.size()];
			for (int i = 0; i < subsA.length; i++)
				subsA[i] = (String) subs.get(i);
			_panel.setToxPerSub_HFC(subsA);
			_panel.hfc_setBioaccumulation(bioAccum);
			this.dispose();
		}
		// Every radio click lands here; a click on an unselected button, or with no substance
		// chosen, changes nothing.
		if (e.getSource() instanceof JRadioButton) {
			JRadioButton rb = (JRadioButton) e.getSource();
			if (rb.isSelected() && subsList.getSelectedValue() != null) {

				Object[] selectedValues = subsList.getSelectedValues();

				for (Object value : selectedValues) {
					String selectedSub = (String) value;
					String rbText = rb.getText();

					// The button text decides which map is written: In Observed Release passes
					// this test and the mobility test below, so it is stored as both persistence
					// and mobility for each selected substance.
					if (LAKE.equals(rbText) || RIVER.equals(rbText) || OBSVDREL.equals(rbText)) {
						_mapPer.put(selectedSub, rbText);
						((GWSWHFC_TableModel) table.getModel()).setPerValue(rb.getText(), (String) selectedSub, _substances.indexOf(selectedSub));
					}
					if (LK.equals(rbText) || LNK.equals(rbText) || NLK.equals(rbText) || NLNK.equals(rbText) || OBSVDREL.equals(rbText)) {
						_mapMob.put(selectedSub, rbText);
						((GWSWHFC_TableModel) table.getModel()).setMobValue(rb.getText(), (String) selectedSub, _substances.indexOf(selectedSub));
					}
					if (FRESH.equals(rbText) || SALT.equals(rbText)) {
						_mapBio.put(selectedSub, rbText);
						((GWSWHFC_TableModel) table.getModel()).setBioValue(rb.getText(), (String) selectedSub, _substances.indexOf(selectedSub));
					}
				}
			}
		}

	}

	/**
	 * Filled by getHighestToxicity with the substances tied at the highest value and the column 4
	 * text of the first such row; actionPerformed reads both right after calling it.
	 */
	List subs = new Vector();
	String bioAccum = null;

	/**
	 * Scans view rows for the largest value in column 5, skipping null cells, and returns the
	 * product of columns 1, 2 and 3 from the first row that reaches that maximum, not the maximum
	 * itself. For column 5 values 2, 5, 5, the first 5 resets subs to its substance and takes
	 * bioAccum and the product from its row, while the second 5 only adds its substance to subs.
	 * If no row has a value above zero, the result is 0 and bioAccum keeps its prior value.
	 */
	public float getHighestToxicity() {
		int rows = table.getRowCount();
		float highestTox = (float) 0, currValue = (float) 0, toxMobPer = (float) 0;
		for (int i = 0; i < rows; ++i) {
			if (table.getValueAt(i, 5) != null) {
				// Cell text is parsed with the Float constructor, so a non-numeric cell throws
				// NumberFormatException out of this method.
				currValue = new Float((table.getValueAt(i, 5)).toString()).floatValue();
				// The tie check comes before the greater-than check; in the reverse order, the row
				// that sets a new maximum would then also equal it and be added to subs twice.
				if (highestTox == currValue)
					subs.add(table.getValueAt(i, 0));
				if (highestTox < currValue) {
					highestTox = currValue;
					subs = new Vector();
					subs.add(table.getValueAt(i, 0));
					bioAccum = table.getValueAt(i, 4).toString();
					toxMobPer = new Float(table.getValueAt(i, 1).toString()).floatValue() * new Float(table.getValueAt(i, 2).toString()).floatValue()
						* new Float(table.getValueAt(i, 3).toString()).floatValue();
				}
			}
		}
		return toxMobPer;
	}

	/**
	 * Regroups the per-substance maps into maps from each choice to the names that have it, then
	 * passes them to updateHFCMobility. Every key starts with an empty Vector, so choices that no
	 * substance has are still present. Persistence and bioaccumulation keys are display texts,
	 * while mobility keys are XML tokens: a substance stored as Liquid/Karst or as LiquidKarst
	 * lands under LiquidKarst.
	 */
	@SuppressWarnings({"rawtypes","unchecked"})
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
		HashMap mapBio = new HashMap();
		mapBio.put(FRESH, new Vector());
		mapBio.put(SALT, new Vector());

		// Names come from table column 0 in view order, so a sort only changes the order inside
		// each Vector; a stored value that matches no key is left out.
		for (int i = 0; i < rows; ++i) {
			String chemName = (String) table.getValueAt(i, 0);
			String mobilityValue = (String) _mapMob.get(chemName);
			String persistenceValue = (String) _mapPer.get(chemName);
			String bioValue = (String) _mapBio.get(chemName);

			if (mobilityValue != null) {
				if (mobilityValue.equals(LK) || mobilityValue.equals(xmlLK))
					((Vector) mapMob.get(xmlLK)).add(chemName);
				if (mobilityValue.equals(LNK) || mobilityValue.equals(xmlLNK))
					((Vector) mapMob.get(xmlLNK)).add(chemName);
				if (mobilityValue.equals(NLK) || mobilityValue.equals(xmlNLK))
					((Vector) mapMob.get(xmlNLK)).add(chemName);
				if (mobilityValue.equals(NLNK) || mobilityValue.equals(xmlNLNK))
					((Vector) mapMob.get(xmlNLNK)).add(chemName);
				if (mobilityValue.equals(IOR) || mobilityValue.equals(xmlIOR))
					((Vector) mapMob.get(xmlIOR)).add(chemName);
			}
			if (persistenceValue != null) {
				if (LAKE.equals(persistenceValue))
					((List) mapPer.get(LAKE)).add(chemName);
				if (RIVER.equals(persistenceValue))
					((List) mapPer.get(RIVER)).add(chemName);
				if (OBSVDREL.equals(persistenceValue))
					((List) mapPer.get(OBSVDREL)).add(chemName);
			}
			if (bioValue != null) {
				if (FRESH.equals(bioValue))
					((List) mapBio.get(FRESH)).add(chemName);
				if (SALT.equals(bioValue))
					((List) mapBio.get(SALT)).add(chemName);
			}
		}
		_gwsw.updateHFCMobility(mapPer, mapMob, mapBio);
	}

}
