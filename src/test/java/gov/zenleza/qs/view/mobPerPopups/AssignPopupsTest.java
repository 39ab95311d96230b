/*
 * Drives the assign popups of two scoresheets through one main frame started once for the class.
 * Each test builds a scenario in the data model, opens its sheet and presses the assign button. It
 * then sorts the popup's table in reverse, so view rows no longer line up with model rows, picks a
 * substance by name and saves. The scenario file is read afterwards to check which substance and
 * value were stored. The second test first adds a user-defined substance so the popup offers it.
 */
package gov.zenleza.qs.view.mobPerPopups;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.field;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.Pathway;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.dataModel.SoilExposureAOE;
import gov.zenleza.qs.dataModel.Source;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.dataModel.UDSubManager;
import gov.zenleza.qs.view.GWScoreSheetPanel;
import gov.zenleza.qs.view.MainJFrame;
import gov.zenleza.qs.view.ScoreSheetTopPanel;
import gov.zenleza.qs.view.SubsurfaceIntrusionScoreSheetPanel;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The assign popups hand the chosen substance's values back to their sheet, also after
 * the table was sorted by a header click.
 */
public class AssignPopupsTest {

	/**
	 * The frame is shared by both tests and user data is reset only once, so the tests use
	 * different site names.
	 */
	private static MainJFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		QSTestSupport.resetUserData();
		frame = QSTestSupport.startMainFrame();
	}

	@Test
	public void mobilityOfTheChosenSubstanceReachesTheGWSheet() throws Exception {
		onEdt(() -> {
			new SiteScenario("Mob Site", "Base");
			Source src = new Source(1, "Pile", "Pile", "Mob Site", "Base", false, 1);
			src.set_GWPathway(true);
			// The two substances give different values, so the stored value shows which one was
			// used.
			src.setScdm(new String[] { "Benzene", "Arsenic" });
			frame.updateFormPanel("Mob Site", "Base", true);
			tab(2);
			QSTestSupport.<JTabbedPane>field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs")
					.setSelectedIndex(1);
			JTextField name = field(find(frame, GWScoreSheetPanel.class, p -> p.isShowing()), "aquNameTF");
			name.setText("Upper");
			// Fires the field's action listeners after the aquifer name is set, as pressing Enter
			// would.
			name.postActionEvent();
			button(find(frame, GWScoreSheetPanel.class, p -> p.isShowing()), "Assign Mobility").doClick();
			GWAssignMobility popup = QSTestSupport.window(GWAssignMobility.class);
			// The table is sorted before the choice, so picking by view row instead of model row
			// would store the wrong substance.
			sortDescending(QSTestSupport.<JTable>field(popup, "toxMob_Table"));
			QSTestSupport.<JList<?>>field(popup, "subsList").setSelectedValue("Arsenic", false);
			QSTestSupport.<JRadioButton>field(popup, "LKarst").doClick();
			button(popup, "Save & Return to Scoresheet").doClick();
			return null;
		});
		Element gwss = QSTestSupport.scenarioFile("Mob Site", "Base").getChild("Pathway").getChild("GWSS")
				.getChild("gwssSet");
		// Arsenic: toxicity 10000 x Liquid/Karst mobility 1 (Benzene would give 1000)
		assertEquals("10000.0", gwss.getChild("WasteChar").getChildText("WCToxicity"));
		assertEquals("Arsenic", gwss.getChild("WasteChar").getChild("WCSubstance").getChildText("substance"));
	}

	/**
	 * A user-defined substance is volatile with "1" where the SCDM sheet has "1.0"; the options for
	 * volatile substances open for it, and its degradation value is stored, in a sorted table too.
	 */
	@Test
	public void userDefinedVolatileSubstanceGetsADegradation() throws Exception {
		// Keys are workbook column indexes: 1 is the name, 2 the toxicity, 17 the volatility flag
		// as "1" and 18 the half-life, the same toxicity and half-life columns read in the
		// user-defined workbook test.
		Map<Integer, String> values = new HashMap<Integer, String>();
		values.put(0, "000-00-1");
		values.put(1, "Vapor X");
		values.put(2, "100");
		values.put(17, "1");
		values.put(18, "50");
		UDSubManager.addNewUDSubstance(values);
		onEdt(() -> {
			new SiteScenario("Deg Site", "Base");
			SourcePathways sp = new SourcePathways("Deg Site", "Base", 0.0,
					DataModelUtil.getFileNameInSiteScn("Deg Site", "Base"));
			// Arsenic and the new substance share this area, so the popup lists both.
			new SoilExposureAOE("Deg Site", "Base", "Basement", "Pile", "1", true, new Pathway(sp))
					.set_scdm(new String[] { "Arsenic", "Vapor X" });
			frame.updateFormPanel("Deg Site", "Base", true);
			tab(2);
			// Selects inner tab 3, as in the subsurface intrusion sheet test.
			QSTestSupport.<JTabbedPane>field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs")
					.setSelectedIndex(3);
			button(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "Subsurface Intrusion Scoresheet").doClick();
			button(find(frame, SubsurfaceIntrusionScoreSheetPanel.class, p -> p.isShowing()), "Assign Degradation")
					.doClick();
			ToxicityDegradation popup = QSTestSupport.window(ToxicityDegradation.class);
			sortDescending(QSTestSupport.<JTable>field(popup, "toxdegTbl"));
			QSTestSupport.<JList<?>>field(popup, "substanceList").setSelectedValue("Vapor X", false);
			JRadioButton greater30 = field(popup, "greater30RB");
			// Fails if "1" is not taken as the volatile flag.
			assertTrue(greater30.isEnabled());
			greater30.doClick();
			button(popup, "Save & Return to Scoresheet").doClick();
			return null;
		});
		Element type = QSTestSupport.scenarioFile("Deg Site", "Base").getChild("Pathway").getChild("SESS")
				.getChild("SubsurfaceIntrusionSS").getChild("Degradation").getChild("Type");
		assertEquals(ToxicityDegradation.XML_G30, type.getChildText("Name"));
		assertEquals("Vapor X", type.getChild("Substance").getChildText("Name"));
		// half-life 50 below 30 ft gives 0.5 (its toxicity is 100)
		assertEquals("0.5", type.getChild("Substance").getChildText("Degradation_Value"));
	}

	/**
	 * The predicate only finds the navigation pane, and the tab itself is chosen by its index.
	 */
	private static void tab(int index) {
		find(frame, JTabbedPane.class, t -> t.indexOfTab("Pathway Scoresheets") >= 0).setSelectedIndex(index);
	}

	/** Two clicks on the first column's header: the names run from Z to A. */
	private static void sortDescending(JTable table) {
		// Swing's default sorter moves a column from unsorted to ascending to descending on
		// successive toggles.
		table.getRowSorter().toggleSortOrder(0);
		table.getRowSorter().toggleSortOrder(0);
	}
}
