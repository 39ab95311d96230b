/*
 * Pops up a window where the user gives each substance of the record passed in a persistence water
 * category (Lake or River) and a bioaccumulation water type (Fresh or Salt). The JList and the
 * table model are both built from one sorted substance list, so a list index is also a model row.
 * Selecting substances sets the radio buttons from two maps that the window and the table model
 * share. Clicking a radio button writes its label into one of those maps, and into the table, for
 * every selected substance. Saving groups the substance names by category back into the record,
 * then sends the substances with the highest column 4 value, and their figures, to the owning
 * scoresheet panel.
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

import java.awt.Dimension;
import java.awt.Font;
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

/**
 * The frame is its own listener for the buttons and the substance list, so actionPerformed and
 * valueChanged tell events apart by the type of their source.
 */
public class SWOL_Env extends JFrame implements ActionListener, ListSelectionListener {
	private JLabel env_Lbl;
	private JLabel substanceLbl;
	private JLabel bio_Lbl;
	private JRadioButton saltRB;
	private JLabel per_Lbl;
	private JRadioButton lakeRB;
	private JTable subTable;
	private JScrollPane tableSP;
	private JButton saveBtn;
	private JRadioButton riverRB;
	private JRadioButton freshRB;
	private JList subList;
	private JScrollPane listSP;
	/**
	 * Source of the substance list and of both category maps; saveData writes the grouped choices
	 * back into it.
	 */
	private SurfaceWater_SWOL _swol;
	private List _substances;// list of substances
	/**
	 * Substance name to persistence label, taken from the record and also handed to the table
	 * model. Radio clicks add to it, and saveData and valueChanged read it.
	 */
	private HashMap _mapPer;
	/**
	 * Substance name to bioaccumulation label, kept and used the same way as _mapPer.
	 */
	private HashMap _mapBio;
	/**
	 * Never added to the content pane. Selecting this hidden member of the Lake/River group
	 * deselects both visible buttons.
	 */
	private JRadioButton clear_RB;
	private ButtonGroup lakeRiverGroup = new ButtonGroup();
	/**
	 * Hidden member of the Fresh/Salt group, used the same way to show that no type is chosen.
	 */
	private JRadioButton clear_RB_1;
	private ButtonGroup freshSaltGroup = new ButtonGroup();
	private SWOLScoresheetPanel _panel;

	private Class THISCLASS = SWOL_Env.class;
	private QSProperties _qp = QSProperties.getInstance();

	public static final String LAKE = "Lake";
	public static final String RIVER = "River";
	public static final String FRESH = "Fresh";
	public static final String SALT = "Salt";
	public static final String OBSVDREL = "In Observed Release";


	public static void main(String[] args) {

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {

					SourcePathways srcPath = new SourcePathways("LPQ Auto Parts1", "Training Session5", 0.0, "LPQ Auto PartsTraining Session.xml"); //$NON-NLS-1$
					Element srcPathways = srcPath.getRootElement();
					// get a SWSS element
					List swssSets = srcPathways.getChild("Pathway").getChild("SWSS").getChildren("swssSet");

					// Get the swolss list
					Element swssSet = (Element) swssSets.get(0);// getting the first one
					List swolsslist = swssSet.getChildren("SWOLss");
					Element swolss = (Element) swolsslist.get(0);

					// create the object
					SurfaceWater_SWOL obj = new SurfaceWater_SWOL("LPQ Auto Parts1", "Training Session5", swolss); //$NON-NLS-1$ //$NON-NLS-2$

					SWOL_Env inst = new SWOL_Env(obj, null, new Point(0, 0));
					// The constructor has already shown the frame at (0, 0), so this call moves it
					// to the centre of the screen.
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public SWOL_Env(SurfaceWater_SWOL swol, SWOLScoresheetPanel panel, Point p) throws IOException, Exception {

		// _swol must be set before initGUI, which reads the substances and both maps from it. The
		// panel is stored last because it is only read when the save button is pressed.
		_swol = swol;
		initGUI();
		setLocation(p);
		setVisible(true);
		setAlwaysOnTop(true);
		_panel = panel;
	}

	private void initGUI() throws IOException, Exception {
		// The list is sorted and then replaced by a fixed-size view of the sorted array. The table
		// model and the JList both use this one order.
		_substances = DataModelUtil.getSubList(_swol);
		Object[] subsArray = _substances.toArray();
		Arrays.sort(subsArray);
		_substances = Arrays.asList(subsArray);
		_mapPer = _swol.getPersistenceMobilityMap_env();
		_mapBio = _swol.getBioMobilityMap_env();
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			{
				setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			}
			{
				tableSP = new JScrollPane();
				// Every anchor is relative, so the components keep their proportions when the
				// frame is resized.
				getContentPane().add(tableSP, new AnchorConstraint(588, 983, 985, 19, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				tableSP.setPreferredSize(new Dimension(667, 183));

				SWOLEnv_TableModel tblModel = new SWOLEnv_TableModel(_swol, _substances, _mapPer, _mapBio);// model
				subTable = new JTable();
				tableSP.setViewportView(subTable);
				subTable.setModel(tblModel);
				// With row sorting on, view rows and model rows can differ, which is why
				// valueChanged converts the row index.
				subTable.setAutoCreateRowSorter(true);
			}
			{
				saveBtn = new JButton();
				getContentPane().add(saveBtn, new AnchorConstraint(509, 957, 561, 679, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				saveBtn.setText("Save & Return to Scoresheet");
				saveBtn.addActionListener(this);
				saveBtn.setPreferredSize(new Dimension(192, 24));
			}
			{
				riverRB = new JRadioButton();
				getContentPane().add(riverRB, new AnchorConstraint(390, 636, 435, 544, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				riverRB.setText("River");
				riverRB.addActionListener(this);
				riverRB.setPreferredSize(new Dimension(64, 21));
			}
			{
				lakeRB = new JRadioButton();
				getContentPane().add(lakeRB, new AnchorConstraint(331, 636, 377, 544, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				lakeRB.setText("Lake");
				lakeRB.addActionListener(this);
				lakeRB.setPreferredSize(new Dimension(64, 21));
			}
			{
				// Adding the hidden button to the group lets valueChanged clear Lake and River by
				// selecting it.
				clear_RB = new JRadioButton();
				lakeRiverGroup.add(riverRB);
				lakeRiverGroup.add(lakeRB);
				lakeRiverGroup.add(clear_RB);
			}
			{
				per_Lbl = new JLabel();
				getContentPane().add(per_Lbl, new AnchorConstraint(283, 1000, 320, 499, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				per_Lbl.setText("3) Choose a Predominant Water Category (Persistence)");
				per_Lbl.setPreferredSize(new Dimension(347, 17));
			}
			{
				saltRB = new JRadioButton();
				getContentPane().add(saltRB, new AnchorConstraint(207, 629, 253, 545, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				saltRB.setText("Salt");
				saltRB.addActionListener(this);
				saltRB.setPreferredSize(new Dimension(58, 21));
			}
			{
				freshRB = new JRadioButton();
				getContentPane().add(freshRB, new AnchorConstraint(151, 661, 196, 545, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				freshRB.setText("Fresh");
				freshRB.addActionListener(this);
				freshRB.setPreferredSize(new Dimension(80, 21));
			}
			{
				clear_RB_1 = new JRadioButton();
				freshSaltGroup.add(saltRB);
				freshSaltGroup.add(freshRB);
				freshSaltGroup.add(clear_RB_1);
			}
			{
				listSP = new JScrollPane();
				getContentPane().add(listSP, new AnchorConstraint(177, 460, 498, 19, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				listSP.setPreferredSize(new Dimension(283, 148));
				final ListModel subListModel = new DefaultComboBoxModel(_substances.toArray());
				subList = new JList<>();
				listSP.setViewportView(subList);
				subList.setName("SubstanceList");
				subList.addListSelectionListener(this);
				subList.setModel(subListModel);
			}
			{
				bio_Lbl = new JLabel();
				getContentPane().add(bio_Lbl, new AnchorConstraint(103, 983, 140, 500, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				bio_Lbl.setText("2) Choose a Water Body Type (Bioaccumulation)");
				bio_Lbl.setPreferredSize(new Dimension(334, 17));
			}
			{
				substanceLbl = new JLabel();
				getContentPane().add(substanceLbl, new AnchorConstraint(114, 278, 151, 33, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				substanceLbl.setText("1) Choose a Substance");
				substanceLbl.setPreferredSize(new Dimension(157, 17));
			}
			{
				env_Lbl = new JLabel();
				getContentPane().add(env_Lbl, new AnchorConstraint(38, 298, 75, 33, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				env_Lbl.setText("<html><bold><I>Environmental Threat</I></bold></html>");
				env_Lbl.setPreferredSize(new Dimension(170, 17));
				env_Lbl.setFont(new Font("Tahoma", Font.PLAIN, 16));
			}
			this.pack();
			// The fixed 700 by 500 size replaces the size that pack computed.
			this.setSize(700, 500);
		} catch (Exception e) {
			// A layout failure is printed and logged only. The constructor still shows the window,
			// even if it is only partly built.
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}
	}

	/******************************************************************************
	 * NAME: actionPerformed() PURPOSE: Handles the radio buttons and the save button. PROCESSING SUMMARY: 1) Code for radio button processing: store the
	 * chosen water category for the selected substances 2) Code for save & return to scoresheet button processing: a) save data and update scoresheet
	 * water panel RETURNS: void
	 ******************************************************************************/

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			JButton btn = (JButton) e.getSource();
			// The button is recognised by its label, which must match the text set in initGUI
			// exactly.
			if ("Save & Return to Scoresheet".equals(btn.getText())) {
				try {
					saveData();
				} catch (Exception e1) {
					// A failed save is only logged. The window still closes and the panel is still
					// updated.
					QSLogger.error(e1, THISCLASS, _qp);
					e1.printStackTrace();
				}
				dispose();
				// getHighestEcoTox has to run here first, because it fills subs and ecoBap, which
				// the next lines pass to the panel.
				_panel.setToxPerCB_Env(Float.toString(getHighestEcoTox()));

				String[] subsA = new String[subs.size()];
				for (int i = 0; i < subsA.length; i++) {
					subsA[i] = (String) subs.get(i);
				}
				_panel.setToxPerSub_Env(subsA);
				_panel.env_setEcoBAP(ecoBap);

			}

		}
		if (e.getSource() instanceof JRadioButton) {
			JRadioButton rb = (JRadioButton) e.getSource();
			if (rb.isSelected()) {
				// Nothing is stored when no substance is selected. With several substances
				// selected, each one gets the same choice.
				if (subList.getSelectedValue() != null) {
					for (Object value : subList.getSelectedValues()) {
						String selectedSub = (String) value;

						String waterBody = null;
						String waterType = null;
						// Both variables take the button label. The label decides which map
						// receives the entry, and it is also the value stored.
						waterBody = rb.getText();
						waterType = rb.getText();

						// Lake, River and In Observed Release go to the persistence map, and Fresh
						// and Salt go to the bioaccumulation map. The label is then pushed into
						// the table model for this substance, at its index in the sorted list.
						if (LAKE.equals(waterBody) || RIVER.equals(waterBody) || OBSVDREL.equals(waterBody)) {
							_mapPer.put(selectedSub, waterType);
						}
						if (FRESH.equals(waterBody) || SALT.equals(waterBody)) {
							_mapBio.put(selectedSub, waterType);
						}
						((SWOLEnv_TableModel) subTable.getModel()).setValueAt(rb.getText(), selectedSub, _substances.indexOf(selectedSub));
					}

				}
			}
		}

	}

	/******************************************************************************
	 * NAME: saveData() PURPOSE: This method saves the chosen water categories. PROCESSING SUMMARY: 1) Build persistence and bio mobility maps from the
	 * table. 2) call updateEnvMobility on the _swol object with these maps. RETURNS: void
	 ******************************************************************************/

	private void saveData() throws Exception {
		// Rows are read in view order. A sort only changes the order in which names are added to
		// each category list.
		int rows = subTable.getRowCount();

		// get the map to update
		HashMap mapPer = new HashMap();
		mapPer.put(LAKE, new Vector());// need lake river observed to avoid null pointers
		mapPer.put(RIVER, new Vector());
		mapPer.put(OBSVDREL, new Vector());

		HashMap mapBio = new HashMap();
		mapBio.put(FRESH, new Vector());
		mapBio.put(SALT, new Vector());

		// Column 0 holds the name, column 2 the bioaccumulation value and column 3 the persistence
		// value.
		for (int i = 0; i < rows; i++) {
			String persistence = (String) subTable.getValueAt(i, 3);
			String chemName = (String) subTable.getValueAt(i, 0);
			String bioValue = (String) subTable.getValueAt(i, 2);

			// A name is saved under a category only if its cell is non-null and its map entry is
			// one of the known labels. For example, a row with a persistence value whose _mapPer
			// entry is River is added to the River list.
			if (persistence != null) {
				// get the water category for this chem
				String waterBody = (String) _mapPer.get(chemName); // water category

				if (LAKE.equals(waterBody)) {
					((List) mapPer.get(LAKE)).add(chemName);
				}
				if (RIVER.equals(waterBody)) {
					((List) mapPer.get(RIVER)).add(chemName);
				}
				if (OBSVDREL.equals(waterBody)) {
					((List) mapPer.get(OBSVDREL)).add(chemName);
				}
			}

			if (bioValue != null) {
				String waterBody = (String) _mapBio.get(chemName); // water category
				if (FRESH.equals(waterBody)) {
					((List) mapBio.get(FRESH)).add(chemName);
				}
				if (SALT.equals(waterBody)) {
					((List) mapBio.get(SALT)).add(chemName);
				}
			}

		}
		// The record receives only these freshly built category lists, not the name-to-label maps.
		_swol.updateEnvMobility(mapPer, mapBio);

	}

	/******************************************************************************
	 * NAME: valueChanged() PURPOSE: This method highlights list items and exerts control over radio button settings. PROCESSING SUMMARY:
	 * 1) Fetch water body category values of selected substances. 2) Set radio buttons per 1). 3) Highlight selected substance in table. RETURNS: void
	 ******************************************************************************/

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (e.getSource() instanceof JList) {
			String listName = ((JList) e.getSource()).getName();
			listName.equals("SubstanceList");
			JList list = (JList) e.getSource();
			String selectedItem = (String) list.getSelectedValue();
			// When the selection is emptied, selectedItem is null, both lookups return null, and
			// both groups fall back to their hidden buttons.
			String waterBody = (String) _mapPer.get(selectedItem);
			String bioWaterBody = (String) _mapBio.get(selectedItem);
			// A stored "In Observed Release" matches neither visible button, so the Lake and River
			// buttons are both cleared.
			if (waterBody != null) {
				// setSelected fires no action event, so setting the buttons from the maps never
				// writes back into the maps.
				if (waterBody.equals("Lake")) {
					lakeRB.setSelected(true);
				} else if (waterBody.equals("River")) {
					riverRB.setSelected(true);
				} else {
					clear_RB.setSelected(true);
				}

			} else {
				clear_RB.setSelected(true);
			}

			// A stored value other than Fresh or Salt leaves the Fresh/Salt buttons as they were.
			if (bioWaterBody != null) {
				if (bioWaterBody.equals("Fresh")) {
					freshRB.setSelected(true);
				}
				if (bioWaterBody.equals("Salt")) {
					saltRB.setSelected(true);
				}

			} else {
				clear_RB_1.setSelected(true);
			}
			// The list and the table model share the sorted order, so the list position is the
			// model row, mapped to the view row since the table may be sorted.
			if (selectedItem != null) {
				int indexOf = subTable.convertRowIndexToView(_substances.indexOf(selectedItem));
				subTable.setRowSelectionInterval(indexOf, indexOf);
				subTable.scrollRectToVisible(subTable.getCellRect(subTable.getSelectedRow(), 0, true));
			}
		}
	}

	/**
	 * Names of the rows that tie for the highest column 4 value, filled by getHighestEcoTox and
	 * read by the save handler.
	 */
	List subs = new Vector();
	/**
	 * Column 2 value of the row that last raised the highest column 4 value.
	 */
	String ecoBap = null;

	/**
	 * Scans the rows in view order for the highest column 4 value and returns column 1 times
	 * column 3 for that row. For example, with column 4 values 2, 5 and 5 in rows A, B and C: row
	 * A sets the maximum to 2, row B raises it to 5 and restarts subs as [B], and row C ties, so
	 * subs becomes [B, C] and the result is C's product.
	 */
	public float getHighestEcoTox() {
		int rows = this.subTable.getRowCount();
		float highestTox = 0;
		float currValue = 0;
		float highestEcoTox = 0;

		for (int i = 0; i < rows; i++) {
			// Rows with an empty column 4 are skipped.
			if (this.subTable.getValueAt(i, 4) != null) {
				currValue = new Float(this.subTable.getValueAt(i, 4).toString());
				// On a tie the name is appended and the product is recomputed, so the value
				// returned comes from the last tied row.
				if (highestTox == currValue) {
					subs.add(this.subTable.getValueAt(i, 0).toString());
					highestEcoTox = Float.parseFloat(this.subTable.getValueAt(i, 1).toString()) * Float.parseFloat(this.subTable.getValueAt(i, 3).toString());
				}
				// A new maximum starts a fresh name list and takes this row's column 2 value as
				// ecoBap.
				if (highestTox < currValue) {
					highestTox = currValue;
					subs = new Vector();
					subs.add(this.subTable.getValueAt(i, 0).toString());
					ecoBap = (String) this.subTable.getValueAt(i, 2);

					highestEcoTox = Float.parseFloat(this.subTable.getValueAt(i, 1).toString()) * Float.parseFloat(this.subTable.getValueAt(i, 3).toString());
				}
			}

		}
		return highestEcoTox;
	}

}
