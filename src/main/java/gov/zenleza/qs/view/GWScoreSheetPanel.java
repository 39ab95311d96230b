/*
 * Builds and drives a Swing form that scores one aquifer's ground water migration pathway. initGUI
 * lays out the labels, combo boxes and text fields. When a GroundWaterSS record is supplied,
 * initUIValues fills them from it; without one, componentInActive disables the form. Combo-box,
 * check-box, button and input-verifier events all lead to calculate. calculate reads every input
 * and derives potential to release, likelihood of release, targets, waste characteristics and the
 * aquifer score, then writes each changed value back to the record. The shared record gwObj can
 * start null and is created once an aquifer name is entered; after that, calculate pushes the
 * pathway score to the top panel and refreshes the frame's table.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.GroundWaterSS;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.guihelper.GuiComponentMall;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.help.LinkListener;
import gov.zenleza.qs.view.mobPerPopups.GWAssignMobility;
import gov.zenleza.qs.viewManage.table.GWTableModel;
import gov.zenleza.qs.viewManage.table.QSTableHelper;
import gov.zenleza.qs.viewManage.table.scdm.combobox.SteppedComboBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdom.JDOMException;

/**
 * The panel is the ActionListener for most of its own controls. actionPerformed tells events apart
 * by the source's type and, for buttons, by their text or identity.
 */
@SuppressWarnings({ "serial" })
public class GWScoreSheetPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;
	// siteName and scenarioName key every DataModelUtil lookup here: the hazardous waste quantity,
	// the tier A flag and the highest aquifer score across the scenario.
	private String siteName;
	private String scenarioName;
	private GroundWaterSS gwSS;
	// Used to refresh the tree and table, to show another scoresheet form and to back the help
	// links; main passes null here.
	private MainJFrame _frame;
	private JLabel siteNameLbl;
	private JLabel wcDescLbl;
	private JLabel tarLbl;
	private JLabel reqLbl;
	private JButton assignMob;
	private JButton srcButton;
	private JLabel netPrecHelp;
	private JLabel contHelp;
	private JButton calBtn;
	private JLabel spLbl;
	private JButton jButton1;
	private JButton delAquifier;
	private JButton addAquifier;
	private JLabel unScrLbl;
	private JLabel pathWayExpLbl;
	private JLabel pathScrLbl;
	private JLabel gwMigraLbl;
	private JLabel jLabel4;
	private JLabel aquScrLbl;
	private JLabel aqScoreLbl;
	private JLabel gwMigrationLBL;
	private JLabel tarCalLbl;
	private JLabel tarValLbl;
	private JLabel targetLbl;
	private JComboBox wellCbx;
	private JComboBox resCbx;
	private JLabel wellProt;
	private JLabel resLbl;
	private JLabel popFormLbl;
	private JLabel jLabel3;
	private JLabel potContFormLbl;
	private JTextField potCont;
	private JLabel poContLbl;
	private JLabel llvFormLbl;
	private JTextField llbTF;
	private JLabel levlConc;
	private JLabel levICon;
	private JTextField levIConc;
	private JLabel llConLbl;
	private JCheckBox aquiferKarstCheckBox;
	private JLabel pcHelp;
	private JLabel nwHelp;
	private JLabel hwqHelp;
	private JLabel jLabel5;
	private JLabel tmHelp;
	private JLabel ptRelHelp;
	private JLabel travelTimeHelp;
	private JLabel deptAquifierHelp;
	private JComboBox jComboBox1;
	private SteppedComboBox subCB;
	// Shows the score that set_uncappedScore receives, which is not limited to 100 the way the
	// aquifer score is.
	private JLabel unScrValueLbl;
	// Shows the toxicity/mobility value that calculate multiplies by the hazardous waste quantity
	// value.
	private JLabel toxMobLbl;
	// Shows the table value chosen by populateHWQuanitity, not the raw quantity read from
	// DataModelUtil.
	private JLabel hwqLbl;
	private JLabel popLbl;
	private JComboBox nwCbx;
	private JLabel jLabel2;
	private JLabel jLabel1;
	private JLabel wasteLbl;
	private JComboBox hwCbx;
	private JLabel hazLbl;
	private JLabel subLbl;
	private JComboBox tmCbx;
	private JLabel tmLbl;
	private JLabel wcLbl;
	private JLabel lhoodLbl;
	// Shows the likelihood of release, which calculate sets to the larger of observed release and
	// potential to release.
	private JLabel llLbl;
	private JLabel hoodLbl;
	private JLabel caFormulaLbl;
	// Shows potential to release, computed as containment × (net precipitation + depth + travel
	// time).
	private JLabel ptValLbl;
	private JLabel potRel;
	private JComboBox ttCbx;
	private JLabel ttLbl;
	private JComboBox deptCbx;
	private JLabel deptLbl;
	private JComboBox netLbl;
	private JLabel netPart;
	private JComboBox contCbx;
	private JLabel contLbl;
	private JLabel potRelLbl;
	private JComboBox obRelCB;
	private JLabel obsRelLbl;
	private JLabel facLabel;
	// When checked, the pathway score is this aquifer's own score instead of the highest aquifer
	// score for the site and scenario.
	private JCheckBox aquName;
	private JTextField aquNameTF;
	private JLabel aquaName;
	private JLabel titleGW;
	private JLabel aquDispFormLbl;
	private JComboBox netCbx;
	// The record being edited; it stays null until a non-empty aquifer name is entered through the
	// field's action or its verifier.
	private GroundWaterSS gwObj;
	// Rebuilt from QSTableHelper after an aquifer is created by name or deleted, then handed to
	// the frame with row 0.
	private GWTableModel gwTabModel;
	private JLabel wcJLabel;
	// Receives the ground water tab score and is asked to recompute the site score after each
	// pathway change.
	private ScoreSheetTopPanel _sstPanel;
	private String finalTMValue;
	// One key listener shared by the three concentration fields, constructed with this panel.
	private TextFieldKeyListener tfKeyListener;
	final private static Class THISCLASS = GWScoreSheetPanel.class;
	private LinkListener linkListener = null;

	// For Testing Purposes

	public static void main(String[] args) {
		// Shows the panel in a bare frame with no record, main frame or top panel, so the
		// constructor takes its disabled path.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new GWScoreSheetPanel("LPQ AUTO PARTS", "TRAINING SESSION", null, null, null));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	// End Testing
	public GWScoreSheetPanel(String siteName, String scenarioName, GroundWaterSS obj, final MainJFrame frame, ScoreSheetTopPanel sstPanel) {
		super();
		setBackground(Color.white);
		this.siteName = siteName;
		this.scenarioName = scenarioName;
		this.gwObj = obj;
		this._frame = frame;
		this._sstPanel = sstPanel;
		// Both listeners are made before initGUI because initGUI attaches tfKeyListener to the
		// text fields and uses _frame for the help links; a null listener passed to addKeyListener
		// is ignored, so the fields would get none.
		tfKeyListener = new TextFieldKeyListener(this);
		linkListener = new LinkListener(_frame);
		// initGUI has to run first, because componentInActive and initUIValues both write to
		// components it creates.
		initGUI();
		// Without a record, only the aquifer name stays usable, since typing a name is the way a
		// record gets created.
		if (gwObj == null) {
			QSLogger.debug("gwssObj is Null from the Tree Node", THISCLASS, QSProperties.getInstance());
			componentInActive();
		} else {
			try {
				// A failure while filling values is only logged, so the panel still shows whatever
				// was filled before the exception.
				initUIValues();
			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
			QSLogger.debug("gwssObj is NOt Null from the Tree Node" + gwObj.get_aquiferName(), THISCLASS, QSProperties.getInstance());

		}
	}

	// Disables each direct child that reports itself focusable and greys facLabel. It then
	// re-enables the aquifer name label and field, as long as initGUI got far enough to create
	// them.
	private void componentInActive() {

		for (int i = 0; i < getComponentCount(); i++) {
			if (getComponent(i).isFocusable()) {
				getComponent(i).setEnabled(false);
			}
			facLabel.setEnabled(false);

		}
		if (aquaName != null && aquNameTF != null) {
			aquaName.setEnabled(true);
			aquNameTF.setEnabled(true);
		}

	}

	// Creates every control and adds it with an AnchorConstraint. Combo boxes take their first
	// selection from the matching stored record value, or from null when there is no record. An
	// exception stops the rest of the build and is only logged, so controls created after that
	// point stay null and later methods that touch them will fail.
	private void initGUI() {
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(800, 599));
			{
				// Recalculation on toggling happens in actionPerformed, and only when a record
				// exists; the stored karst flag is applied later by initUIValues.
				aquiferKarstCheckBox = new JCheckBox();
				aquiferKarstCheckBox.setBackground(Color.WHITE);
				add(aquiferKarstCheckBox, new AnchorConstraint(94, 935, 127, 750, 1, 1, 1, 1));
				aquiferKarstCheckBox.setText("Check for karst aquifer");
				aquiferKarstCheckBox.addActionListener(this);
				aquiferKarstCheckBox.setPreferredSize(new java.awt.Dimension(148, 20));
			}

			{
				// Each help label below is handed to ViewUtils.lookAndListenerForTblLinks together
				// with its table anchor, such as "#3-12", and the frame.
				String pcHelpText = "Use Distance-Weighted Population Table (3-12)";
				pcHelp = new JLabel();
				add(pcHelp, new AnchorConstraint(360, 776, 386, 570, 1, 1, 1, 1));
				pcHelp.setText(pcHelpText);
				pcHelp.setPreferredSize(new java.awt.Dimension(165, 16));
				pcHelp.setFont(new java.awt.Font("Tahoma", 2, 10));
				ViewUtils.lookAndListenerForTblLinks(pcHelp, "#3-12", _frame);

			}
			{
				String nwHelpText = "(3-11)";
				nwHelp = new JLabel();
				add(nwHelp, new AnchorConstraint(161, 781, 187, 736, 1, 1, 1, 1));
				nwHelp.setText(nwHelpText);
				nwHelp.setPreferredSize(new java.awt.Dimension(36, 16));
				nwHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForTblLinks(nwHelp, "#3-11", _frame);
			}
			{
				String hwqHelpText = "(2-6)";
				hwqHelp = new JLabel();
				add(hwqHelp, new AnchorConstraint(862, 306, 892, 270, 1, 1, 1, 1));
				hwqHelp.setText(hwqHelpText);
				hwqHelp.setPreferredSize(new java.awt.Dimension(29, 18));
				hwqHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForTblLinks(hwqHelp, "#2-6", _frame);
			}

			{
				String tmHelpText = "(3-9)";
				tmHelp = new JLabel();
				add(tmHelp, new AnchorConstraint(760, 309, 790, 269, 1, 1, 1, 1));
				tmHelp.setText(tmHelpText);
				tmHelp.setPreferredSize(new java.awt.Dimension(32, 18));
				tmHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForTblLinks(tmHelp, "#3-9", _frame);
			}
			{
				String travelTimeHelpText = "(3-7)";
				travelTimeHelp = new JLabel();
				add(travelTimeHelp, new AnchorConstraint(481, 295, 511, 255, 1, 1, 1, 1));
				travelTimeHelp.setText(travelTimeHelpText);
				travelTimeHelp.setPreferredSize(new java.awt.Dimension(32, 18));
				travelTimeHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForTblLinks(travelTimeHelp, "#3-7", _frame);
			}
			{
				String deptAquifierHelpText = "(3-5)";
				deptAquifierHelp = new JLabel();
				deptAquifierHelp.setText(deptAquifierHelpText);
				add(deptAquifierHelp, new AnchorConstraint(426, 295, 456, 255, 1, 1, 1, 1));
				deptAquifierHelp.setPreferredSize(new java.awt.Dimension(32, 18));
				deptAquifierHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForTblLinks(deptAquifierHelp, "#3-5", _frame);
			}
			{
				// Without a record the box starts empty. With one, the popup width is read from a
				// 280-pixel preferred size, and the size is then reset to 75×27, so the drop-down
				// list opens wider than the closed box.
				if (gwObj == null) {
					subCB = new SteppedComboBox(new String[] {});
				} else {
					ComboBoxModel subCBModel = new DefaultComboBoxModel(gwObj.get_wcSubstance());
					subCB = new SteppedComboBox(gwObj.get_wcSubstance());
					subCB.setModel(subCBModel);
					subCB.setPreferredSize(new java.awt.Dimension(280, 4));
					Dimension d = subCB.getPreferredSize();
					subCB.setPopupWidth(d.width);
				}
				subCB.addActionListener(this);
				add(subCB, new AnchorConstraint(795, 406, 840, 313, 1, 1, 1, 1));
				subCB.setPreferredSize(new java.awt.Dimension(75, 27));

			}
			{
				// The mouse listener goes on this local button, not on the spLbl field, and is
				// built from the site, the scenario and the "GW" key.
				JButton spLbl = ViewUtils.getSPButton();
				add(spLbl, new AnchorConstraint(0, 934, 67, 894, 1, 1, 1, 1));
				spLbl.addMouseListener(new SPMouseListener(_frame, siteName, scenarioName, "GW"));
				spLbl.setPreferredSize(new java.awt.Dimension(32, 40));

			}

			{
				jLabel1 = new JLabel();
				add(jLabel1, new AnchorConstraint(391, 784, 429, 664, 1, 1, 1, 1));
				jLabel1.setText("<HTML><sub>[lines 8a+8b+8c]</sub></HTML>");
				jLabel1.setPreferredSize(new java.awt.Dimension(96, 23));
				jLabel1.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{
				unScrValueLbl = new JLabel();
				add(unScrValueLbl, new AnchorConstraint(885, 885, 914, 785, 1, 1, 1, 1));
				unScrValueLbl.setText("jLabel1");
				unScrValueLbl.setPreferredSize(new java.awt.Dimension(80, 17));
			}
			{
				toxMobLbl = new JLabel();
				if (gwObj != null) {
					// A blank stored toxicity is read as "0", and a zero value shows as plain "0";
					// any other value is shown through formatWithDecimal.
					if (Double.parseDouble(gwObj.get_wcToxicity().trim().length() == 0 ? "0" : gwObj.get_wcToxicity()) == 0) {
						toxMobLbl.setText("0");
					} else {
						toxMobLbl.setText(ConversionUtils.formatWithDecimal(gwObj.get_wcToxicity()));
					}
				} else {
					toxMobLbl.setText("0");
				}
				add(toxMobLbl, new AnchorConstraint(753, 491, 788, 313, 1, 1, 1, 1));
				toxMobLbl.setPreferredSize(new java.awt.Dimension(143, 21));

			}
			{
				hwqLbl = new JLabel();

				double hwval = 0;
				// The quantity is looked up for the whole site and scenario, then mapped to a
				// table value; for example, 5,000 falls in the over 100 up to 10,000 band and
				// shows 100.
				hwval = DataModelUtil.getGWHWQ(siteName.trim(), scenarioName.trim());
				int hwpop = 0;
				hwpop = populateHWQuanitity(hwval);

				hwqLbl.setText(Integer.toString(hwpop));

				add(hwqLbl, new AnchorConstraint(860, 399, 895, 314, 1, 1, 1, 1));
				hwqLbl.setPreferredSize(new java.awt.Dimension(68, 21));

			}
			{
				// actionPerformed recognises this button by its text "Assign Mobility", so
				// changing the text here also changes what the handler matches.
				assignMob = new JButton();
				add(assignMob, new AnchorConstraint(743, 265, 802, 165, 1, 1, 1, 1));
				Font f = new Font(Font.DIALOG, Font.BOLD, 9);
				assignMob.setFont(f);
				assignMob.setText("Assign Mobility");
				assignMob.setForeground(Color.black);
				assignMob.setPreferredSize(new java.awt.Dimension(80, 35));
				assignMob.setMargin(new Insets(1, 1, 1, 1));
				assignMob.addActionListener(this);
			}

			{
				String netPrecHelpText = "(3-4)";
				netPrecHelp = new JLabel();
				add(netPrecHelp, new AnchorConstraint(388, 235, 414, 255, 1, 0, 1, 1));
				netPrecHelp.setText(netPrecHelpText);
				netPrecHelp.setPreferredSize(new java.awt.Dimension(32, 16));
				netPrecHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForTblLinks(netPrecHelp, "#3-4", _frame);
			}

			{
				String contHelpText = "(3-2)";
				contHelp = new JLabel();
				add(contHelp, new AnchorConstraint(334, 295, 366, 255, 1, 1, 1, 1));
				contHelp.setText(contHelpText);
				contHelp.setPreferredSize(new java.awt.Dimension(32, 19));
				contHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForTblLinks(contHelp, "#3-2", _frame);
			}
			{

				// Unlike the other buttons, the delete button is matched in actionPerformed by
				// identity, not by its text.
				delAquifier = new JButton();
				add(delAquifier, new AnchorConstraint(939, 906, 989, 726, 1, 1, 1, 1));
				delAquifier.setText("Delete Aquifer");
				delAquifier.setPreferredSize(new java.awt.Dimension(143, 26));
				delAquifier.addActionListener(this);

			}
			{
				// Matched in actionPerformed by the exact text "Add New Aquifer".
				addAquifier = new JButton();
				add(addAquifier, new AnchorConstraint(935, 717, 989, 540, 1, 1, 1, 1));
				addAquifier.setText("Add New Aquifer");
				addAquifier.addActionListener(this);
				addAquifier.setPreferredSize(new java.awt.Dimension(141, 28));

			}

			{
				// Matched in actionPerformed by the exact text "Calculate"; it does nothing until
				// a record exists.
				calBtn = new JButton();
				add(calBtn, new AnchorConstraint(935, 526, 989, 350, 1, 1, 1, 1));
				calBtn.setText("Calculate");
				calBtn.addActionListener(this);
				calBtn.setPreferredSize(new java.awt.Dimension(141, 28));
			}

			{
				unScrLbl = new JLabel();
				add(unScrLbl, new AnchorConstraint(890, 716, 915, 540, 1, 1, 1, 1));
				unScrLbl.setText("<HTML><B>Uncapped Score:</B></HTML>");
				unScrLbl.setPreferredSize(new java.awt.Dimension(141, 15));
			}

			{

				pathWayExpLbl = new JLabel();
				pathWayExpLbl.setText("<html><sub>[Highest value from line 12 for all aquifers evaluated]<sub><html>");
				add(pathWayExpLbl, new AnchorConstraint(832, 969, 865, 579, 1, 1, 1, 1));
				pathWayExpLbl.setPreferredSize(new java.awt.Dimension(312, 20));
				pathWayExpLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			// Filled by initUIValues, by calculate and by the aquName listener, each using the
			// same rule: this aquifer's score when it is checked, otherwise the scenario's highest
			// aquifer score.
			pathScrLbl = new JLabel();
			{

				add(pathScrLbl, new AnchorConstraint(802, 905, 827, 785, 1, 1, 1, 1));
				pathScrLbl.setPreferredSize(new java.awt.Dimension(96, 15));
			}
			jLabel4 = new JLabel();
			{

				add(jLabel4, new AnchorConstraint(795, 790, 832, 540, 1, 1, 1, 1));
				jLabel4.setText("13. Pathway Score (Sgw)");
				jLabel4.setPreferredSize(new java.awt.Dimension(200, 22));
				jLabel4.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(jLabel4, "#3.5", _frame);
			}
			{

				gwMigraLbl = new JLabel();
				add(gwMigraLbl, new AnchorConstraint(756, 896, 786, 540, 1, 1, 1, 1));
				gwMigraLbl.setText("<HTML><B>Ground Water Migration Pathway Score</B></HTML>");
				gwMigraLbl.setPreferredSize(new java.awt.Dimension(283, 16));
			}
			{

				aquDispFormLbl = new JLabel();
				add(aquDispFormLbl, new AnchorConstraint(675, 778, 712, 579, 1, 1, 1, 1));
				aquDispFormLbl.setText("<html><sub>[(lines 3 x 6 x 11)/82,500)]</sub></html>");
				aquDispFormLbl.setPreferredSize(new java.awt.Dimension(159, 22));
				aquDispFormLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{

				// Shows the aquifer score after the 100 limit that calculate applies.
				aquScrLbl = new JLabel();
				add(aquScrLbl, new AnchorConstraint(646, 920, 671, 785, 1, 1, 1, 1));
				aquScrLbl.setPreferredSize(new java.awt.Dimension(108, 15));
			}
			{

				aqScoreLbl = new JLabel();
				add(aqScoreLbl, new AnchorConstraint(650, 696, 675, 540, 1, 1, 1, 1));
				aqScoreLbl.setText("12. Aquifer Score");
				aqScoreLbl.setPreferredSize(new java.awt.Dimension(125, 15));
				aqScoreLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(aqScoreLbl, "#3.0", _frame);
			}
			{

				gwMigrationLBL = new JLabel();
				add(gwMigrationLBL, new AnchorConstraint(591, 969, 651, 540, 1, 1, 1, 1));
				gwMigrationLBL.setText("<HTML><B>Ground Water Migration Score for an Aquifer</B></HTML>");
				gwMigrationLBL.setPreferredSize(new java.awt.Dimension(343, 36));
			}
			{

				tarCalLbl = new JLabel();
				add(tarCalLbl, new AnchorConstraint(541, 750, 576, 625, 1, 1, 1, 1));
				tarCalLbl.setText("<html><sub>[7 + 8d + 9 + 10]</sub><html>");
				tarCalLbl.setPreferredSize(new java.awt.Dimension(100, 21));
				tarCalLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{

				// Shows the targets total: nearest well + resources + wellhead + the population
				// total.
				tarValLbl = new JLabel();
				add(tarValLbl, new AnchorConstraint(551, 921, 578, 785, 1, 1, 1, 1));
				tarValLbl.setPreferredSize(new java.awt.Dimension(109, 16));
			}
			{

				targetLbl = new JLabel();
				add(targetLbl, new AnchorConstraint(545, 643, 572, 540, 1, 1, 1, 1));
				targetLbl.setText("11. Targets");
				targetLbl.setPreferredSize(new java.awt.Dimension(82, 14));
				targetLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(targetLbl, "#3.3", _frame);
			}
			{
				// The stored value is passed through stringRemoveDecimal, the same form calculate
				// compares the selected item against when deciding whether to write it back.
				if (gwObj == null) {
					wellCbx = GuiComponentMall.createWellHead(null);
				} else {
					wellCbx = GuiComponentMall.createWellHead(ConversionUtils.stringRemoveDecimal(gwObj.get_protectionArea()));
				}
				wellCbx.addActionListener(this);
				add(wellCbx, new AnchorConstraint(486, 879, 531, 785, 1, 1, 1, 1));
				wellCbx.setPreferredSize(new java.awt.Dimension(75, 27));
			}
			{
				if (gwObj == null) {
					resCbx = GuiComponentMall.createResources(null);
				} else {
					resCbx = GuiComponentMall.createResources(ConversionUtils.stringRemoveDecimal(gwObj.get_resources()));
				}
				resCbx.addActionListener(this);
				add(resCbx, new AnchorConstraint(436, 879, 481, 785, 1, 1, 1, 1));
				resCbx.setPreferredSize(new java.awt.Dimension(75, 27));
			}
			{

				wellProt = new JLabel();
				add(wellProt, new AnchorConstraint(496, 751, 522, 540, 1, 1, 1, 1));
				wellProt.setText("10. Wellhead Protection Area");
				wellProt.setPreferredSize(new java.awt.Dimension(168, 14));
				wellProt.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(wellProt, "#3.3.4", _frame);
			}
			{

				resLbl = new JLabel();
				add(resLbl, new AnchorConstraint(446, 643, 473, 540, 1, 1, 1, 1));
				resLbl.setText("9. Resources");
				resLbl.setPreferredSize(new java.awt.Dimension(82, 14));
				resLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(resLbl, "#3.3.3", _frame);

			}
			{
				// Shows the population total (8a×10 + 8b + 8c×0.1), or is cleared when that total
				// is zero.
				popFormLbl = new JLabel();
				add(popFormLbl, new AnchorConstraint(394, 906, 421, 785, 1, 1, 1, 1));
				popFormLbl.setPreferredSize(new java.awt.Dimension(97, 16));
			}
			{
				jLabel3 = new JLabel();
				add(jLabel3, new AnchorConstraint(396, 711, 423, 561, 1, 1, 1, 1));
				jLabel3.setText("8d. Population");
				jLabel3.setPreferredSize(new java.awt.Dimension(120, 16));
				jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{

				potContFormLbl = new JLabel();
				add(potContFormLbl, new AnchorConstraint(354, 999, 379, 894, 1, 1, 1, 1));
				potContFormLbl.setPreferredSize(new java.awt.Dimension(84, 15));
			}
			// Created before its block. The key listener and the "POTCONT" verifier below tie it
			// into the recalculation.
			potCont = new JTextField();
			{
				potCont.addKeyListener(tfKeyListener);
				// The verifier runs when focus tries to leave the field. Returning false, for text
				// that is not a number, keeps focus here until the value is fixed.
				potCont.setInputVerifier(new GWInputVerifier("NUMBER", "POTCONT"));
				add(potCont, new AnchorConstraint(331, 879, 376, 785, 1, 1, 1, 1));
				potCont.setPreferredSize(new java.awt.Dimension(75, 27));
				ViewUtils.addBorder(potCont);

			}

			{
				poContLbl = new JLabel();
				add(poContLbl, new AnchorConstraint(339, 741, 366, 561, 1, 1, 1, 1));
				poContLbl.setText("8c. Potential Contamination");
				poContLbl.setPreferredSize(new java.awt.Dimension(144, 16));
				poContLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{
				llvFormLbl = new JLabel();
				add(llvFormLbl, new AnchorConstraint(294, 999, 319, 894, 1, 1, 1, 1));
				llvFormLbl.setPreferredSize(new java.awt.Dimension(84, 15));
			}
			{
				llbTF = new JTextField();
				{
					llbTF.addKeyListener(tfKeyListener);
					llbTF.setInputVerifier(new GWInputVerifier("NUMBER", "LEVEL2"));
					add(llbTF, new AnchorConstraint(279, 879, 324, 785, 1, 1, 1, 1));
					llbTF.setPreferredSize(new java.awt.Dimension(75, 27));
					ViewUtils.addBorder(llbTF);

				}
			}
			{

				levlConc = new JLabel();
				add(levlConc, new AnchorConstraint(286, 726, 316, 561, 1, 1, 1, 1));
				levlConc.setText("8b. Level II Concentrations");
				levlConc.setPreferredSize(new java.awt.Dimension(132, 18));
				levlConc.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{
				levICon = new JLabel();
				add(levICon, new AnchorConstraint(239, 999, 264, 894, 1, 1, 1, 1));
				levICon.setPreferredSize(new java.awt.Dimension(84, 15));
			}
			{
				// Enter in this field reaches actionPerformed, which acts only on the aquifer name
				// field among text fields, so recalculation here comes from the verifier.
				levIConc = new JTextField();
				add(levIConc, new AnchorConstraint(229, 879, 274, 785, 1, 1, 1, 1));
				levIConc.addKeyListener(tfKeyListener);
				levIConc.addActionListener(this);
				levIConc.setInputVerifier(new GWInputVerifier("NUMBER", "LEVEL1"));
				ViewUtils.addBorder(levIConc);
				levIConc.setPreferredSize(new java.awt.Dimension(75, 27));
			}
			{

				llConLbl = new JLabel();
				add(llConLbl, new AnchorConstraint(237, 731, 264, 561, 1, 1, 1, 1));
				llConLbl.setText("8a. Level I Concentrations");
				llConLbl.setPreferredSize(new java.awt.Dimension(136, 16));
				llConLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{

				popLbl = new JLabel();
				add(popLbl, new AnchorConstraint(199, 658, 226, 541, 1, 1, 1, 1));
				popLbl.setText("8. Population");
				popLbl.setPreferredSize(new java.awt.Dimension(93, 14));
				popLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(popLbl, "#3.3.2", _frame);
			}
			{
				// The nearest well value also feeds populateHWQuanitity through the stored record,
				// where 45 or more gives a quantity value of 100 for small non-tier A quantities.
				if (gwObj == null) {
					nwCbx = GuiComponentMall.createNearestWell(null);
				} else {
					nwCbx = GuiComponentMall.createNearestWell(ConversionUtils.stringRemoveDecimal(gwObj.get_well()));
				}
				add(nwCbx, new AnchorConstraint(152, 878, 196, 785, 1, 1, 1, 1));
				nwCbx.addActionListener(this);
				nwCbx.setPreferredSize(new java.awt.Dimension(74, 26));
			}
			{
				jLabel2 = new JLabel();
				add(jLabel2, new AnchorConstraint(161, 658, 188, 541, 1, 1, 1, 1));
				jLabel2.setText("7. Nearest Well");
				jLabel2.setPreferredSize(new java.awt.Dimension(93, 14));
				jLabel2.setFont(new java.awt.Font("Tahoma", 0, 12));
			}

			{

				tarLbl = new JLabel();
				add(tarLbl, new AnchorConstraint(107, 648, 149, 540, 1, 1, 1, 1));
				tarLbl.setText("<HTML><B>Targets:</B></HTML>");
				tarLbl.setPreferredSize(new java.awt.Dimension(86, 25));
			}

			{
				// The table reference is placed in blue inside the HTML, and the label gets its
				// own LinkListener built with "#2-7" and "HRS".
				String wcDescTableRef = "2-7";
				wcDescLbl = new JLabel();
				add(wcDescLbl, new AnchorConstraint(944, 343, 970, 63, 1, 1, 1, 1));
				wcDescLbl.setText("<html><sub>[lines 4 x 5, then use Table <font color=blue>" + wcDescTableRef + "</font> ]<sub><html>");
				wcDescLbl.setPreferredSize(new java.awt.Dimension(224, 16));
				wcDescLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
				wcDescLbl.addMouseListener(new LinkListener(_frame, "#2-7", "HRS"));
			}
			{

				wcJLabel = new JLabel();
				add(wcJLabel, new AnchorConstraint(892, 399, 932, 314, 1, 1, 1, 1));
				wcJLabel.setPreferredSize(new java.awt.Dimension(68, 24));
			}

			{
				wasteLbl = new JLabel();
				add(wasteLbl, new AnchorConstraint(893, 248, 935, 43, 1, 1, 1, 1));
				wasteLbl.setText("6. Waste Characteristics");
				wasteLbl.setPreferredSize(new java.awt.Dimension(164, 25));
				wasteLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{

				hazLbl = new JLabel();
				add(hazLbl, new AnchorConstraint(852, 255, 892, 43, 1, 1, 1, 1));
				hazLbl.setText("5. Hazardous Waste Quantity");
				hazLbl.setPreferredSize(new java.awt.Dimension(170, 24));
				hazLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}

			{
				subLbl = new JLabel();
				add(subLbl, new AnchorConstraint(797, 210, 842, 73, 1, 1, 1, 1));
				subLbl.setText("Using Substance: ");
				subLbl.setPreferredSize(new java.awt.Dimension(110, 27));
				subLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{
				tmLbl = new JLabel();
				add(tmLbl, new AnchorConstraint(758, 180, 792, 43, 1, 1, 1, 1));
				tmLbl.setText("4. Toxicity/Mobility");
				tmLbl.setPreferredSize(new java.awt.Dimension(110, 20));
				tmLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}

			{
				wcLbl = new JLabel();
				add(wcLbl, new AnchorConstraint(713, 248, 745, 43, 1, 1, 1, 1));
				wcLbl.setText("<HTML><B>Waste Characteristics:</B></HTML>");
				wcLbl.setPreferredSize(new java.awt.Dimension(164, 19));
			}
			{

				lhoodLbl = new JLabel();
				add(lhoodLbl, new AnchorConstraint(680, 260, 708, 70, 1, 1, 1, 1));
				lhoodLbl.setText("<html><sub>[Higher of lines 1 and 2e]</sub><html>");
				lhoodLbl.setPreferredSize(new java.awt.Dimension(152, 17));
				lhoodLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{
				llLbl = new JLabel();
				add(llLbl, new AnchorConstraint(630, 406, 658, 313, 1, 1, 1, 1));
				llLbl.setPreferredSize(new java.awt.Dimension(75, 17));
			}
			{
				hoodLbl = new JLabel();
				add(hoodLbl, new AnchorConstraint(631, 216, 658, 43, 1, 1, 1, 1));
				hoodLbl.setText("3. Likelihood of Release");
				hoodLbl.setPreferredSize(new java.awt.Dimension(138, 14));
				hoodLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(hoodLbl, "#3.1", _frame);
			}
			{

				caFormulaLbl = new JLabel();
				add(caFormulaLbl, new AnchorConstraint(571, 261, 595, 61, 1, 1, 1, 1));
				caFormulaLbl.setText("<html><sub>[lines 2a x (2b + 2c + 2d)]<sub><html>");
				caFormulaLbl.setPreferredSize(new java.awt.Dimension(160, 14));
				caFormulaLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{

				ptValLbl = new JLabel();
				add(ptValLbl, new AnchorConstraint(538, 418, 565, 313, 1, 1, 1, 1));
				ptValLbl.setPreferredSize(new java.awt.Dimension(84, 16));
			}
			{
				potRel = new JLabel();
				add(potRel, new AnchorConstraint(533, 230, 560, 60, 1, 1, 1, 1));
				potRel.setText("2e. Potential to Release");
				potRel.setPreferredSize(new java.awt.Dimension(136, 16));
				potRel.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(potRel, "#3.1.2", _frame);

			}
			{
				// Each of the four likelihood factor boxes follows the same pattern: a
				// preselection from the record, then this panel as listener, so a change
				// recalculates when a record exists.
				if (gwObj == null) {
					ttCbx = GuiComponentMall.createTravelTime(null);
				} else {
					ttCbx = GuiComponentMall.createTravelTime(ConversionUtils.stringRemoveDecimal(gwObj.get_prTravelTime()));
				}
				ttCbx.addActionListener(this);
				add(ttCbx, new AnchorConstraint(481, 405, 526, 313, 1, 1, 1, 1));
				ttCbx.setPreferredSize(new java.awt.Dimension(74, 27));
			}
			{

				ttLbl = new JLabel();
				add(ttLbl, new AnchorConstraint(483, 223, 510, 60, 1, 1, 1, 1));
				ttLbl.setText("2d. Travel Time");
				ttLbl.setPreferredSize(new java.awt.Dimension(130, 16));
				ttLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{
				if (gwObj == null) {
					deptCbx = GuiComponentMall.createDepthAquifier(null);
				} else {
					deptCbx = GuiComponentMall.createDepthAquifier(ConversionUtils.stringRemoveDecimal(gwObj.get_prDepth()));
				}
				deptCbx.addActionListener(this);
				add(deptCbx, new AnchorConstraint(421, 405, 466, 313, 1, 1, 1, 1));
				deptCbx.setPreferredSize(new java.awt.Dimension(74, 27));
			}
			{

				deptLbl = new JLabel();
				add(deptLbl, new AnchorConstraint(433, 223, 458, 60, 1, 1, 1, 1));
				deptLbl.setText("2c. Depth to Aquifer");
				deptLbl.setPreferredSize(new java.awt.Dimension(130, 15));
				deptLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{
				if (gwObj == null) {
					netCbx = GuiComponentMall.createNetPrecipitation(null);
				} else {
					netCbx = GuiComponentMall.createNetPrecipitation(ConversionUtils.stringRemoveDecimal(gwObj.get_prNetPrecipitation()));
				}
				netCbx.addActionListener(this);
				add(netCbx, new AnchorConstraint(374, 405, 419, 313, 1, 1, 1, 1));
				netCbx.setPreferredSize(new java.awt.Dimension(74, 27));
			}
			{
				netPart = new JLabel();
				add(netPart, new AnchorConstraint(384, 220, 411, 60, 1, 1, 1, 1));
				netPart.setText("2b. Net Precipitation");
				netPart.setPreferredSize(new java.awt.Dimension(128, 16));
				netPart.setFont(new java.awt.Font("Tahoma", 0, 12));

			}
			{
				if (gwObj == null) {
					contCbx = GuiComponentMall.createContainment(null);
				} else {
					contCbx = GuiComponentMall.createContainment(ConversionUtils.stringRemoveDecimal(gwObj.get_prContaminent()));
				}
				contCbx.addActionListener(this);
				add(contCbx, new AnchorConstraint(326, 405, 371, 313, 1, 1, 1, 1));
				contCbx.setPreferredSize(new java.awt.Dimension(74, 27));
			}
			{

				contLbl = new JLabel();
				add(contLbl, new AnchorConstraint(334, 215, 361, 60, 1, 1, 1, 1));
				contLbl.setText("2a. Containment");
				contLbl.setPreferredSize(new java.awt.Dimension(124, 16));
				contLbl.setFont(new java.awt.Font("Tahoma", 0, 12));

			}

			{

				potRelLbl = new JLabel();
				add(potRelLbl, new AnchorConstraint(282, 234, 308, 43, 1, 1, 1, 1));
				potRelLbl.setText("2. Potential to Release");
				potRelLbl.setPreferredSize(new java.awt.Dimension(152, 14));
				potRelLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(potRelLbl, "#3.1.2", _frame);
			}

			{
				// The observed release value is compared with potential to release in calculate,
				// and the larger becomes the likelihood.
				if (gwObj == null) {
					obRelCB = GuiComponentMall.createObservedRelease(null);
				} else {
					obRelCB = GuiComponentMall.createObservedRelease(ConversionUtils.stringRemoveDecimal(gwObj.get_observedRelease()));
				}
				obRelCB.addActionListener(this);
				add(obRelCB, new AnchorConstraint(226, 406, 271, 313, 1, 1, 1, 1));
				obRelCB.setPreferredSize(new java.awt.Dimension(75, 27));
			}
			{

				obsRelLbl = new JLabel();
				add(obsRelLbl, new AnchorConstraint(232, 234, 259, 43, 1, 1, 1, 1));
				obsRelLbl.setText("1. Observed Release");
				obsRelLbl.setPreferredSize(new java.awt.Dimension(152, 14));
				obsRelLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
				ViewUtils.lookAndListenerForLinks(obsRelLbl, "#3.1.1", _frame);
			}
			{


				facLabel = new JLabel();

				add(facLabel, new AnchorConstraint(157, 345, 221, 43, 1, 1, 1, 1));
				facLabel.setText("<HTML><B>Likelihood of Release to an Aquifer:<B></HTML>");
				facLabel.setPreferredSize(new java.awt.Dimension(242, 38));
			}
			{

				aquName = new JCheckBox();
				aquName.setBackground(Color.white);
				// Restores the saved flag before the listener is attached, so this setSelected
				// does not run the listener below.
				if (gwObj != null)
					aquName.setSelected(gwObj.is_checkForSSCalculations());
				add(aquName, new AnchorConstraint(121, 498, 156, 16, 1, 1, 1, 1));
				aquName.setText("<html><I><FONT COLOR=RED>Check to only evaluate this Aquifer in Site Score</FONT></I></html>");
				// Saves the flag to the record and refreshes the frame's table, then recomputes
				// the pathway score. When checked, the score is this aquifer's own score; when
				// cleared, it is the highest aquifer score from DataModelUtil. Either way, the top
				// panel's ground water tab and site score are updated. A JDOMException from saving
				// is logged, and the score update still runs.
				aquName.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						if (gwObj != null) {
							try {
								try {
									gwObj.set_checkForSSCalculations(aquName.isSelected());
									_frame.refreshTable();

								} catch (JDOMException e2) {
									e2.printStackTrace();
									QSLogger.error(e2, THISCLASS, QSProperties.getInstance());
								}
								if (aquName.isSelected()) {

								}

								if (gwObj != null && gwObj.is_checkForSSCalculations()) {
									// The formatted text is parsed back into a number, so the
									// stored pathway score carries the formatted value, not the
									// raw aquifer score.
									String pathwayScore = ConversionUtils.formatWithDecimal(ConversionUtils.doubleToString(gwObj.get_aquiferScore()));
									pathScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.doubleToString(gwObj.get_aquiferScore())));
									_sstPanel.setGWTabScore(ConversionUtils.capZeroScore(gwObj.get_aquiferScore()));
									_sstPanel.setSiteScore();
									gwObj.set_pathwayScore(Double.parseDouble(pathwayScore));
								} else {
									try {
										// The highest score is fetched once for the label and the
										// record, then fetched again for the tab score.
										String highestScore = ConversionUtils.formatWithDecimal(DataModelUtil.GWHighestAquifierScore(siteName, scenarioName));
										pathScrLbl.setText(highestScore);

										gwObj.set_pathwayScore(Double.parseDouble(highestScore));
										_sstPanel.setGWTabScore(DataModelUtil.GWHighestAquifierScore(siteName, scenarioName));
										_sstPanel.setSiteScore();
									} catch (Exception e1) {
										QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
										e1.printStackTrace();
									}
								}

							} catch (Exception e2) {
								e2.printStackTrace();
								QSLogger.error(e2, THISCLASS, QSProperties.getInstance());
							}

						}
					}
				});

				aquName.setPreferredSize(new java.awt.Dimension(385, 21));
			}
			{

				// The name can create or rename the record by two routes: Enter, through
				// actionPerformed, and leaving the field, through the "AQNAME" verifier.
				aquNameTF = new JTextField();
				if (gwObj != null) {
					aquNameTF.setText(gwObj.get_aquiferName());
				}
				aquNameTF.addActionListener(this);
				aquNameTF.setInputVerifier(new GWInputVerifier("TEXT", "AQNAME"));
				add(aquNameTF, new AnchorConstraint(54, 595, 94, 280, 1, 1, 1, 1));
				aquNameTF.setPreferredSize(new java.awt.Dimension(252, 24));
				ViewUtils.addBorder(aquNameTF);

			}
			{

				aquaName = new JLabel();
				add(aquaName, new AnchorConstraint(54, 358, 94, 20, 1, 1, 1, 1));
				aquaName.setText("<HTML><B> Aquifer Name or Pathway Scenario: <font color=red>*</font></B><HTML>");
				aquaName.setPreferredSize(new java.awt.Dimension(270, 24));
			}
			{
				titleGW = new JLabel();
				add(titleGW, new AnchorConstraint(0, 720, 27, 300, 1, 1, 1, 1));
				titleGW.setText("<HTML><B>Ground Water Migration Pathway Scoresheet</B><HTML>");
				titleGW.setPreferredSize(new java.awt.Dimension(336, 17));
			}
			{
				reqLbl = new JLabel();
				add(reqLbl, new AnchorConstraint(54, 766, 94, 610, 1, 1, 1, 1));
				reqLbl.setText("<html><font color=red>*</font>=Required</html> ");
				reqLbl.setPreferredSize(new java.awt.Dimension(125, 24));
			}

		} catch (Exception e) {
			// Controls created before the failure stay on the panel; the rest are left null.
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	// Maps the site's hazardous waste quantity d to a table value. 0 gives 0. A value over 0 up to
	// 100 gives 1 under tier A; otherwise it gives 100 when the nearest well value is 45 or more
	// or either population level is positive, and 10 if not. Over 100 up to 10,000 gives 100; over
	// 10,000 up to 1,000,000 gives 10,000; above that gives 1,000,000; anything else, such as a
	// negative d, gives 10. For example, d = 50, not tier A, well 20, no population gives 10.
	private int populateHWQuanitity(double d) {
		int hwq = 0;
		int n = 0;
		double l1 = 0;
		double l2 = 0;
		boolean tieraall = false;
		try {
			// If the tier A lookup fails, it is logged and the quantity is mapped as though tier A
			// were not selected.
			tieraall = DataModelUtil.getGW_isTierASelected(siteName, scenarioName);
		} catch (Exception e1) {
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			e1.printStackTrace();
		}

		if (gwObj != null) {
			// Reads the stored record, not the form. calculate writes the new well and population
			// values before calling here, so the mapping reflects the current inputs. Blank stored
			// values count as zero.
			n = ConversionUtils.stringToInteger(gwObj.get_well().trim().length() == 0 ? "0" : gwObj.get_well().trim());
			l1 = ConversionUtils.stringToDouble(gwObj.get_popLevel1().trim().length() == 0 ? "0.0" : gwObj.get_popLevel1().trim());
			l2 = ConversionUtils.stringToDouble(gwObj.get_popLevel2().trim().length() == 0 ? "0.0" : gwObj.get_popLevel2().trim());
		}

		if (d == 0) {
			hwq = 0;
		} else if (d > 0 && d <= 100 && tieraall) {
			hwq = 1;
		} else if (d > 0 && d <= 100 && !tieraall) {
			if (n >= 45) {
				hwq = 100;
				return hwq;
			} else if (l1 > 0 || l2 > 0) {
				hwq = 100;
				return hwq;
			} else {
				hwq = 10;
				return hwq;
			}

		} else if (d > 100 && d <= 10000) {
			hwq = 100;
		} else if (d > 10000 && d <= 1000000) {
			hwq = 10000;
		} else if (d > 1000000) {
			hwq = 1000000;
		} else {
			hwq = 10;
		}
		return hwq;
	}

	// Shows a new toxicity/mobility value, stores it on the record as a double and recalculates. A
	// null value changes nothing. A value that Double.parseDouble rejects is logged after the
	// label is already updated, and calculate does not run.
	public void setToxMobilityCB(String str) {

		if (str != null) {
			toxMobLbl.setText(ConversionUtils.formatWithDecimal(str));
			if (gwObj != null) {
				try {
					gwObj.set_wcToxicity(Double.parseDouble(str));
					calculate();
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
					e.printStackTrace();
				}
			}
		}
	}

	// Replaces the substance box's model and, when a record exists, stores the same array on it.
	// Null leaves both unchanged.
	public void setUsingSubs(String[] selValues) {

		if (selValues != null) {
			ComboBoxModel subCBModel = new DefaultComboBoxModel(selValues);
			subCB.setModel(subCBModel);
			if (gwObj != null) {
				try {
					gwObj.set_wcSubstance(selValues);
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
					e.printStackTrace();
				}
			}
		}
	}

	private void initUIValues() throws Exception {

		if (gwObj != null) {
			if (gwObj.get_popLevel1() != null && gwObj.get_popLevel1().trim().length() > 0) {
				double l1 = ConversionUtils.stringToDouble(gwObj.get_popLevel1()) / 10;
				if (l1 > 0) {
					levIConc.setText(ConversionUtils.doubleToStringCheckDecimal(l1));
					levICon.setText("x 10 = " + ConversionUtils.formatWithDecimal(gwObj.get_popLevel1()));
				}
			}
			if (gwObj.get_popLevel2() != null && gwObj.get_popLevel2().trim().length() > 0) {
				double l2 = ConversionUtils.stringToDouble(gwObj.get_popLevel2());
				if (l2 > 0) {
					llbTF.setText(ConversionUtils.doubleToStringCheckDecimal(l2));
					llvFormLbl.setText("x 1 = " + ConversionUtils.formatWithDecimal(gwObj.get_popLevel2()));
				}
			}
			if (gwObj.get_contamination() != null && gwObj.get_contamination().trim().length() > 0) {
				double l3 = ConversionUtils.stringToDouble(gwObj.get_contamination()) * 10;
				if (l3 > 0) {
					potCont.setText(ConversionUtils.formatWithDecimal(ConversionUtils.formatOneDecimal(l3)));
					potContFormLbl.setText("x 0.1 = " + ConversionUtils.formatWithDecimal(gwObj.get_contamination()));
				}
			}
			if (gwObj.is_aquiferKarst()) {
				aquiferKarstCheckBox.setSelected(true);
			}
			// Computed results are copied from the record into their labels without recomputing
			// them; calculate is the only method here that derives them.
			ptValLbl.setText(ConversionUtils.capZero(gwObj.get_prpr()));
			llLbl.setText(ConversionUtils.capZero(gwObj.get_likelyhoodRelease()));
			wcJLabel.setText(ConversionUtils.capZero(gwObj.get_wcws()));
			popFormLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(gwObj.get_population())));
			tarValLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(gwObj.get_targets())));
			aquScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(gwObj.get_aquiferScore())));
			
			// The table refresh comes before the pathway branch, so the table reflects the stored
			// record even if the highest-score lookup below fails.
			_frame.refreshTable();
			unScrValueLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(gwObj.get_uncappedScore())));
			// In the unchecked case, the highest aquifer score for the scenario is written back to
			// the record as its pathway score, in addition to being shown.
			if (gwObj != null && gwObj.is_checkForSSCalculations()) {
				pathScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(gwObj.get_aquiferScore())));
			} else {
				try {
					String highestScore = ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(DataModelUtil.GWHighestAquifierScore(siteName,
							scenarioName)));
					pathScrLbl.setText(highestScore);
					gwObj.set_pathwayScore(Double.parseDouble(highestScore));
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
					e.printStackTrace();
				}
			}
		}

	}

	// Recomputes the whole scoresheet from the form. Every changed value is written to the record
	// before the aquifer score is derived, because that score is read back from the record's
	// stored likelihood, waste characteristics and targets. The panel, the top panel and the
	// frame's table are updated along the way, and any exception is logged, leaving earlier writes
	// in place.
	private void calculate() {
		try {

			// A blank name only warns and moves focus there; the calculation still goes on. A name
			// that differs from the stored one apart from letter case renames the record.
			if (aquNameTF.getText().trim().length() == 0) {
				JOptionPane.showMessageDialog(aquNameTF, "Please enter the Aquifier Name", "Warning", JOptionPane.WARNING_MESSAGE);
				aquNameTF.grabFocus();
			} else if (gwObj == null) {
				gwObj = new GroundWaterSS(siteName, scenarioName, aquNameTF.getText().trim());
				_frame.refreshTreeAndTable();
			}

			else if (!gwObj.get_aquiferName().equalsIgnoreCase(aquNameTF.getText().trim())) {
				gwObj.set_aquiferName(aquNameTF.getText().trim());
				_frame.refreshTreeAndTable();
			}

			int obs = ConversionUtils.stringToInt(obRelCB.getSelectedItem().toString());
			int cont = ConversionUtils.stringToInt(contCbx.getSelectedItem().toString());

			int net = ConversionUtils.stringToInt(netCbx.getSelectedItem().toString());
			int dep = ConversionUtils.stringToInt(deptCbx.getSelectedItem().toString());
			int tt = ConversionUtils.stringToInt(ttCbx.getSelectedItem().toString());

			// For example, containment 10, net precipitation 6, depth 5 and travel time 25 give 10
			// × (6 + 5 + 25) = 360.
			int pr = (cont * (net + dep + tt));
			ptValLbl.setText(ConversionUtils.intToString(pr));

			if (gwObj != null) {
				// Each factor is written only when the combo's text differs from the stored value
				// with decimals removed, so unchanged factors are not written again.
				if (!obRelCB.getSelectedItem().toString().trim().equalsIgnoreCase(ConversionUtils.stringRemoveDecimal(gwObj.get_observedRelease().trim()))) {
					gwObj.set_observedRelease(ConversionUtils.intToDouble(obs));
				}

				if (!contCbx.getSelectedItem().toString().trim().equalsIgnoreCase(ConversionUtils.stringRemoveDecimal(gwObj.get_prContaminent().trim()))) {
					gwObj.set_prContaminent(ConversionUtils.intToDouble(cont));
				}
				if (aquiferKarstCheckBox.isSelected() != gwObj.is_aquiferKarst()) {
					gwObj.set_aquiferKarst(aquiferKarstCheckBox.isSelected());

				}

				if (!netCbx.getSelectedItem().toString().trim().equalsIgnoreCase(ConversionUtils.stringRemoveDecimal(gwObj.get_prNetPrecipitation().trim()))) {
					gwObj.set_prNetPrecipitation(ConversionUtils.intToDouble(net));
				}

				if (!deptCbx.getSelectedItem().toString().trim().equalsIgnoreCase(ConversionUtils.stringRemoveDecimal(gwObj.get_prDepth().trim()))) {
					gwObj.set_prDepth(ConversionUtils.intToDouble(dep));
				}

				if (!ttCbx.getSelectedItem().toString().trim().equalsIgnoreCase(ConversionUtils.stringRemoveDecimal(gwObj.get_prTravelTime().trim()))) {
					gwObj.set_prTravelTime(ConversionUtils.intToDouble(tt));
				}

				// A blank stored value is read as 0.01, which never equals a whole-number pr, so
				// the value is always written the first time.
				if (ConversionUtils.intToDouble(pr) != ConversionUtils.stringToDouble(gwObj.get_prpr().trim().length() == 0 ? "0.01" : gwObj.get_prpr())) {
					gwObj.set_prpr(ConversionUtils.intToDouble(pr));
				}
			}
			if (gwObj != null) {
				// For example, observed release 550 and potential 360 give a likelihood of 550. On
				// a tie the pr branch runs, which stores the same number.
				if (obs > pr) {
					llLbl.setText(ConversionUtils.capZeroInt(obs));
					if (ConversionUtils.intToDouble(obs) != ConversionUtils.stringToDouble(gwObj.get_likelyhoodRelease().trim().length() == 0 ? "0.01"
							: gwObj.get_likelyhoodRelease())) {
						gwObj.set_likelyhoodRelease(obs);
					}

				} else {
					llLbl.setText(ConversionUtils.capZeroInt(pr));
					double val1 = ConversionUtils.intToDouble(pr);// potential
					// to
					// release
					double val2 = ConversionUtils.stringToDouble(gwObj.get_likelyhoodRelease().trim().length() == 0 ? "0.01" : gwObj.get_likelyhoodRelease());
					if (val1 != val2) {
						gwObj.set_likelyhoodRelease(pr);

					}
				}
			}

			// The targets base is the sum of the three target boxes; for example, 20 + 5 + 5 = 30.
			int n = ConversionUtils.stringToInt(nwCbx.getSelectedItem().toString());
			int r = ConversionUtils.stringToInt(resCbx.getSelectedItem().toString());
			int w = ConversionUtils.stringToInt(wellCbx.getSelectedItem().toString());

			double l1 = ConversionUtils.stringToDouble(levIConc.getText().trim().length() == 0 ? "0" : levIConc.getText().trim());
			double l2 = ConversionUtils.stringToDouble(llbTF.getText().trim().length() == 0 ? "0" : llbTF.getText().trim());
			double l3 = ConversionUtils.stringToDouble(potCont.getText().trim().length() == 0 ? "0" : potCont.getText().trim());
			// Applies the 8a/8b/8c multipliers; for example, fields 25, 40 and 35 give 250 + 40 +
			// 3.5 = 293.5. Blank fields were read as "0".
			l1 = l1 * 10;
			l2 = l2 * 1;
			l3 = l3 * 0.1;

			int t = n + r + w;
			double v = (l1 + l2 + l3);

			String popValue = "0";
			// A negative population leaves popValue at "0", so parsing it further down still
			// reads a number.
			if (v >= 0) {
				// A positive total is shown. A total of exactly zero clears the label instead of
				// showing 0.
				popValue = ConversionUtils.formatDecimal(Math.abs(v));
				if (v > 0) {
					popFormLbl.setText(ConversionUtils.formatWithDecimal(popValue));
				} else {
					popFormLbl.setText("");
				}
			}
			// The test uses t + v, but the label shows t + |v|; for example, 30 + 293.5 gives
			// 323.5.
			if (ConversionUtils.cap2Decimal(ConversionUtils.intToDouble(t) + v) > 0) {
				tarValLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(ConversionUtils.intToDouble(t) + Math.abs(v))));
			} else {
				tarValLbl.setText("0");
			}

			if (gwObj != null) {

				if (!ConversionUtils.stringRemoveDecimal(gwObj.get_well()).trim().equalsIgnoreCase(nwCbx.getSelectedItem().toString())) {
					gwObj.set_well(ConversionUtils.intToDouble(n));
				}

				// A blank stored value is read as -1, so it never equals a non-negative entry and
				// is always written. Zero is stored as 0.0; other values are rounded through
				// formatDecimal before parsing.
				if (ConversionUtils.stringToDouble(gwObj.get_popLevel1().trim().length() == 0 ? "-1" : gwObj.get_popLevel1()) != l1) {
					if (l1 == 0) {
						gwObj.set_popLevel1(0.0);
					} else {
						gwObj.set_popLevel1(Double.parseDouble(ConversionUtils.formatDecimal(l1)));
					}
				}

				if (ConversionUtils.stringToDouble(gwObj.get_popLevel2().trim().length() == 0 ? "-1" : gwObj.get_popLevel2()) != l2) {
					if (l2 == 0) {
						gwObj.set_popLevel2(0.0);
					} else {
						gwObj.set_popLevel2(Double.parseDouble(ConversionUtils.formatDecimal(l2)));
					}
				}

				if (ConversionUtils.stringToDouble(gwObj.get_contamination().trim().length() == 0 ? "-1" : gwObj.get_contamination()) != l3) {
					if (l3 == 0) {
						gwObj.set_contamination(0.0);
					} else {
						gwObj.set_contamination(Double.parseDouble(ConversionUtils.formatDecimal(l3)));
					}
				}

				// Compares against popValue, which is still "0" when the total was negative, so a
				// negative total stores 0.
				if (ConversionUtils.stringToDouble(gwObj.get_population().trim().length() == 0 ? "-1" : gwObj.get_population()) != Double.parseDouble(popValue)) {
					gwObj.set_population(Double.parseDouble(popValue));
				}
				if (!ConversionUtils.stringRemoveDecimal(gwObj.get_resources()).trim().equalsIgnoreCase(resCbx.getSelectedItem().toString())) {
					gwObj.set_resources(ConversionUtils.intToDouble(r));
				}

				if (!ConversionUtils.stringRemoveDecimal(gwObj.get_protectionArea()).trim().equalsIgnoreCase(wellCbx.getSelectedItem().toString())) {
					gwObj.set_protectionArea(ConversionUtils.intToDouble(w));
				}

				// A blank stored targets value is read as 0.01, which forces a write. The stored
				// value uses |v|, matching the label.
				if (ConversionUtils.stringToDouble(gwObj.get_targets().trim().length() == 0 ? "0.01" : gwObj.get_targets()) != ConversionUtils.cap2Decimal(ConversionUtils
						.intToDouble(t) + v)) {
					gwObj.set_targets(ConversionUtils.formatDecimalDouble(ConversionUtils.intToDouble(t) + Math.abs(v)));
				}

				double tm = 0.0;
				double hq = 0.0;

				tm = ConversionUtils.stringToDouble(gwObj.get_wcToxicity().trim().length() == 0 ? "0" : gwObj.get_wcToxicity().trim());

				double hwval = 0;
				hwval = DataModelUtil.getGWHWQ(siteName.trim(), scenarioName.trim());
				int hwpop = 0;
				// Must come after the population and well writes above, because
				// populateHWQuanitity reads those stored values.
				hwpop = populateHWQuanitity(hwval);

				hwqLbl.setText(Integer.toString(hwpop));

				hq = ConversionUtils.stringToDouble(Integer.toString(hwpop));

				// Waste characteristics come from toxicity × quantity value, passed through
				// swol_HWQ; for example, 1 × 100 = 100 before that step.
				double wc = (tm * hq);
				wc = swol_HWQ(wc);

				if (gwObj != null) {
					// -1 stands in for a blank stored value, so the first calculation always
					// writes both fields.
					if (hq != Double.parseDouble(gwObj.get_wchwq().trim().length() == 0 ? "-1" : gwObj.get_wchwq())) {
						gwObj.set_wchwq(hq);
					}
					if (wc != Double.parseDouble(gwObj.get_wcws().trim().length() == 0 ? "-1" : gwObj.get_wcws())) {
						gwObj.set_wcws(wc);
					}
				}

				if (wc > 0) {
					wcJLabel.setText(ConversionUtils.formatWithDecimal(Double.toString(wc)));
				} else
					wcJLabel.setText("0");

				QSLogger.debug("Aquifier Score likelihood " + gwObj.get_likelyhoodRelease(), THISCLASS, QSProperties.getInstance());
				QSLogger.debug("Aquifier Score  waste charcteristics" + gwObj.get_wcws(), THISCLASS, QSProperties.getInstance());
				QSLogger.debug("Aquifier Score Targets " + gwObj.get_targets(), THISCLASS, QSProperties.getInstance());

				double aqscore = ((ConversionUtils.stringToDouble(gwObj.get_likelyhoodRelease().trim().length() == 0 ? "0" : gwObj.get_likelyhoodRelease())
						* ConversionUtils.stringToDouble(gwObj.get_wcws().trim().length() == 0 ? "0" : gwObj.get_wcws().trim()) * ConversionUtils.stringToDouble(gwObj
						.get_targets().trim().length() == 0 ? "0" : gwObj.get_targets().trim())) / 82500.0);

				System.out.println("aqscore: " + aqscore);

				// Everything in this block runs only when the new score differs from the stored
				// one; an unchanged score leaves the score labels, top panel and uncapped score as
				// they were.
				if (gwObj != null && gwObj.get_aquiferScore() != ConversionUtils.capScoreDouble(aqscore)) {
					System.out.println("aqscore: " + aqscore);
					// The 100 limit applies only to the stored aquifer score; set_uncappedScore
					// further down receives the value without it.
					if (ConversionUtils.capScoreDouble(aqscore) > 100)
						gwObj.set_aquiferScore(100);
					else
						gwObj.set_aquiferScore(ConversionUtils.capScoreDouble(aqscore));
					if (ConversionUtils.capScoreDouble(aqscore) > 0) {
						aquScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(gwObj.get_aquiferScore())));
					} else {
						aquScrLbl.setText("0");
					}
					System.out.println("gwObj.get_aquiferScore() " + gwObj.get_aquiferScore());

					// Same rule as the aquName listener: a checked aquifer supplies its own score;
					// otherwise the scenario's highest aquifer score is used, and it is also
					// stored as this record's pathway score.
					if (gwObj.is_checkForSSCalculations()) {
						if (gwObj.get_aquiferScore() > 0) {
							pathScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(gwObj.get_aquiferScore())));
							_sstPanel.setGWTabScore(ConversionUtils.capZeroScore(gwObj.get_aquiferScore()));
						} else {
							pathScrLbl.setText("0");
							_sstPanel.setGWTabScore("0");
						}

					} else {
						String highestScore = ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(DataModelUtil.GWHighestAquifierScore(siteName,
								scenarioName)));
						pathScrLbl.setText(highestScore);
						gwObj.set_pathwayScore(Double.parseDouble(highestScore));
						_sstPanel.setGWTabScore(ConversionUtils.capZeroScoreString(DataModelUtil.GWHighestAquifierScore(siteName, scenarioName)));
					}
					gwObj.set_uncappedScore(ConversionUtils.capScoreDouble(aqscore));
					// Recomputed after the ground water tab score is set, so the site score picks
					// up the new value.
					_sstPanel.setSiteScore();
					if (gwObj.get_uncappedScore() > 0) {
						unScrValueLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(gwObj.get_uncappedScore())));
					} else {
						unScrValueLbl.setText("0");
					}

				}

				// Runs whether or not the score changed, so the table always shows the latest
				// stored inputs.
				_frame.refreshTable();
			}

		} catch (Exception e1) {
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			e1.printStackTrace();
		}

	}

	public double swol_HWQ(double wc) {

		wc = ConversionUtils.calculate_WC_100(wc);

		return wc;

	}

	// The blocks are separate ifs, not else-ifs, so each one tests the source on its own. Text
	// fields, the delete button, combo boxes, the karst check box and buttons matched by their
	// text are each handled in turn.
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() instanceof JTextField) {
			JTextField tx = (JTextField)e.getSource();
			try {
				if (aquNameTF.equals(tx)) {

					// Enter with no record creates one from the name with a score of 0, asks the
					// frame to show the form for it, and rebuilds the table model with row 0
					// selected.
					if (gwObj == null && aquNameTF.getText().length() > 0) {
						gwObj = new GroundWaterSS(siteName, scenarioName, aquNameTF.getText().trim());
						gwObj.set_aquiferScore(0.00);
						_frame.updateFormPanel_gwss(siteName, scenarioName, gwObj, true);
						gwTabModel = QSTableHelper.getGWSSTableModel(siteName, scenarioName);
						_frame.updateTablePanel_gwss(gwTabModel, 0);

					}

					else if (gwObj != null) {
						// With a record, a blank name is sent through the exception to the shared
						// warning, which also returns focus to the name field.
						if (aquNameTF.getText().trim().length() == 0)
							throw new Exception();
						else if (!gwObj.get_aquiferName().equalsIgnoreCase(aquNameTF.getText().trim())) {

							gwObj.set_aquiferName(aquNameTF.getText().trim());
						}
						_frame.refreshTreeAndTable();

					}

				}
			} catch (Exception e2) {

				JOptionPane.showMessageDialog(aquNameTF, "Please enter the Aquifer Name", "Warning", JOptionPane.WARNING_MESSAGE);
				aquNameTF.grabFocus();

			}
		}

		// Deletes only after a Yes in the confirmation dialog. It then recomputes the site score
		// and rebuilds the table so the removed aquifer disappears.
		if (gwObj != null && e.getSource().equals(delAquifier)) {
			try {
				String msg = "You are deleting Ground Water Scoresheet: " + gwObj.get_aquiferName() + ".  Would you like to continue?";
				int value = JOptionPane.showConfirmDialog(this, msg, "Ground Water Delete Confirmation", JOptionPane.YES_NO_OPTION);
				if (value == JOptionPane.YES_OPTION) {
					DataModelUtil.deleteGW(gwObj, _frame);
					_sstPanel.setSiteScore();
					gwTabModel = QSTableHelper.getGWSSTableModel(siteName, scenarioName);
					_frame.updateTablePanel_gwss(gwTabModel, 0);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}

		}

		if (e.getSource() instanceof JComboBox) {

			// Any combo box other than the substance box recalculates when a record exists. A
			// non-blank substance selection is stored as the list of selected values.
			if (gwObj != null && !e.getSource().equals(subCB)) {
				calculate();
			} else if (subCB.getSelectedItem().toString().trim().length() > 0) {
				String[] subArr = ConversionUtils.getSelectedValues(subCB);
				try {
					gwObj.set_wcSubstance(subArr);
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());

				}
			}

		}

		if (e.getSource() instanceof JCheckBox) {
			JCheckBox box = (JCheckBox)e.getSource();

			// The karst check box recalculates only when a record exists; aquName has its own
			// listener and is not handled here.
			if (box.equals(aquiferKarstCheckBox) && gwObj != null) {
				calculate();
			}
		}
		if (e.getSource() instanceof JButton) {

			JButton btn = (JButton)e.getSource();

			if (btn.getText().equals("Calculate")) {
				if (gwObj != null)
					calculate();
			}

		}// Assign mobility
		if (e.getSource() instanceof JButton) {
			JButton btn = (JButton)e.getSource();
			// With a record, opens the mobility dialog placed at the Targets label's screen
			// location. Without a record and with a blank name, it warns instead; with a name but
			// no record, nothing happens.
			if ("Assign Mobility".equals(btn.getText())) {
				// grab the mobility and add the mobility to combo box
				// field of any form showing.
				if (gwObj != null) {
					try {
						new GWAssignMobility(gwObj, this, tarLbl.getLocationOnScreen());
					} catch (Exception e1) {
						QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
						e1.printStackTrace();
					}
				} else if (aquNameTF.getText().trim().length() == 0) {

					JOptionPane.showMessageDialog(aquNameTF, "Please enter the Aquifier Name", "Warning", JOptionPane.WARNING_MESSAGE);

					aquNameTF.grabFocus();
				}

			}

			// Asks the top panel to show a ground water scoresheet, passing true.
			if ("Add New Aquifer".equals(btn.getText())) {
				try {

					_sstPanel.showGWScoreSheet(true);
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
					e1.printStackTrace();
				}
			}

		}
	}

	// One verifier class serves every field. txtValue chooses text or number checking, and
	// fieldValue picks the field and its multiplier label. returnValue is kept between calls and
	// is the result the last path set.
	private class GWInputVerifier extends InputVerifier {
		private String txtValue;
		private String fieldValue;
		boolean returnValue;

		public GWInputVerifier(String val, String fieldName) {
			txtValue = val;
			fieldValue = fieldName;

		}

		/**
		 * Any accepted number change recomputes the entire scoresheet, not just the population
		 * lines.
		 */
		private void calPopulation() {

			calculate();

		}

		@Override
		public boolean verify(JComponent input) {
			JTextField textField = (JTextField)input;

			if (txtValue.equalsIgnoreCase("TEXT")) {

				try {
					// Mirrors the Enter handling in actionPerformed, except that it does not
					// rebuild the table model. Creating a record also asks the frame to show the
					// form for it.
					if (fieldValue.equalsIgnoreCase("AQNAME")) {
						if (gwObj == null && textField.getText().length() > 0) {
							gwObj = new GroundWaterSS(siteName, scenarioName, textField.getText().trim());
							gwObj.set_aquiferScore(0.00);

							_frame.updateFormPanel_gwss(siteName, scenarioName, gwObj, true);

						}

						else if (gwObj != null) {
							if (textField.getText().trim().length() == 0) {
								throw new Exception();
							} else if (!gwObj.get_aquiferName().equalsIgnoreCase(textField.getText().trim())) {
								gwObj.set_aquiferName(textField.getText().trim());

							}
							_frame.refreshTreeAndTable();

						}
						returnValue = true;
					}
				} catch (Exception e) {
					// Returning false keeps focus in the name field until a non-empty name is
					// entered.
					if (fieldValue.equalsIgnoreCase("AQNAME"))
						JOptionPane.showMessageDialog(aquNameTF, "Please enter the Aquifier Name", "Warning", JOptionPane.WARNING_MESSAGE);
					aquNameTF.grabFocus();
					returnValue = false;
				}

			}

			else if (txtValue.equalsIgnoreCase("NUMBER")) {
				try {
					if (fieldValue.equalsIgnoreCase("LEVEL1")) {
						// An empty field is accepted: the multiplier label is cleared and
						// calculate runs, reading the blank as zero.
						if (textField.getText().trim().length() == 0 || textField.getText().length() <= 0) {
							levICon.setText("");
							calPopulation();
							return true;
						}
						// throws if the input is not a number
						Double.parseDouble(textField.getText());
						double l1 = ConversionUtils.stringToDouble(textField.getText());
						l1 = l1 * 10;
						levICon.setText("x 10 = " + ConversionUtils.formatWithDecimal(ConversionUtils.doubleToString(l1)));
						calPopulation();
						returnValue = true;
					} else if (fieldValue.equalsIgnoreCase("LEVEL2")) {
						if (textField.getText().trim().length() == 0 || textField.getText().length() <= 0) {
							llvFormLbl.setText("");
							calPopulation();
							return true;
						}
						// throws if the input is not a number
						Double.parseDouble(textField.getText());
						double l1 = ConversionUtils.stringToDouble(textField.getText());
						// With a multiplier of 1, the label repeats the typed value; for example,
						// "40" shows "x 1 = 40".
						l1 = l1 * 1;
						llvFormLbl.setText("x 1 = " + ConversionUtils.formatWithDecimal(ConversionUtils.doubleToString(l1)));
						calPopulation();
						returnValue = true;
					} else if (fieldValue.equalsIgnoreCase("POTCONT")) {
						if (textField.getText().trim().length() == 0 || textField.getText().length() <= 0) {
							potContFormLbl.setText("");
							calPopulation();
							return true;
						}
						// throws if the input is not a number
						Double.parseDouble(textField.getText());
						double l1 = ConversionUtils.stringToDouble(textField.getText());
						// For example, "35" gives 3.5 and shows "x 0.1 = 3.5".
						l1 = l1 * 0.1;
						potContFormLbl.setText("x 0.1 = " + ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(l1)));
						calPopulation();
						returnValue = true;
					}
				} catch (Exception e) {

					// Each message is shown over the field that failed; focus stays there because
					// false is returned.
					if (fieldValue.equalsIgnoreCase("LEVEL1"))
						JOptionPane.showMessageDialog(levIConc, "Please enter the Level I Concentrations as number", "Warning", JOptionPane.WARNING_MESSAGE);
					else if (fieldValue.equalsIgnoreCase("LEVEL2"))
						JOptionPane.showMessageDialog(llbTF, "Please enter the Level II Concentrations as number", "Warning", JOptionPane.WARNING_MESSAGE);
					else if (fieldValue.equalsIgnoreCase("POTCONT"))
						JOptionPane.showMessageDialog(potCont, "Please enter the Potential Contamination as number", "Warning", JOptionPane.WARNING_MESSAGE);

					returnValue = false;
				}
			}

			return returnValue;

		}

	}

}
