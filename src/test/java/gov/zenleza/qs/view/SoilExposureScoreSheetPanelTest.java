/*
 * Checks the soil exposure scoresheet against the main window, which is started once for the
 * class. openSESsITab builds a fresh scenario "Base" for each test through the data model: one
 * contaminated-soil source whose first AOC holds Benzene and an HWQ of 500. It then opens the
 * SESsI tab on the event thread. The tests fill the sheet's combo boxes and fields, press
 * Calculate, and then check the tab title, the text shown in the population field, or values read
 * back from the saved scenario file. Each test uses its own site name, so no two tests share a
 * scenario file.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.field;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.dataModel.SoilExposureAOC;
import gov.zenleza.qs.dataModel.Source;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/** The soil exposure sheet scores the resident and nearby threats and saves the SE score. */
public class SoilExposureScoreSheetPanelTest {

	/**
	 * Shared by every test; it is set once in start before any test runs.
	 */
	private static MainJFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		// User data is reset before the window starts, and only once for the whole class.
		QSTestSupport.resetUserData();
		frame = QSTestSupport.startMainFrame();
	}

	@Test
	public void residentAndNearbyThreatsGiveTheScore() throws Exception {
		onEdt(() -> {
			SoilExposureScoreSheetPanel se = openSESsITab("SE Site");
			QSTestSupport.<JComboBox<?>>field(se, "lhExpCb").setSelectedItem("550");
			QSTestSupport.<JComboBox<?>>field(se, "riCbx").setSelectedItem("50");
			QSTestSupport.<JTextField>field(se, "levelITF").setText("2");
			QSTestSupport.<JComboBox<?>>field(se, "workCB").setSelectedItem("5");
			QSTestSupport.<JComboBox<?>>field(se, "attrCb").setSelectedItem("100");
			QSTestSupport.<JComboBox<?>>field(se, "aocCb").setSelectedItem("100");
			QSTestSupport.<JComboBox<?>>field(se, "niCb").setSelectedItem("1");
			QSTestSupport.<JTextField>field(se, "popTF").setText("100");
			button(se, "Calculate").doClick();
			// The sheet tabs are read from the visible top panel, and the title of tab 3 carries
			// the SESsI score 10.2 also saved as SEPScore.
			JTabbedPane top = field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs");
			assertEquals("SESsI Scoresheet (10.2)", top.getTitleAt(3));
			return null;
		});
		// The file is read after the event-thread block has returned, so it holds what Calculate
		// saved.
		Element se = QSTestSupport.scenarioFile("SE Site", "Base").getChild("Pathway").getChild("SESS")
				.getChild("SoilExposureSS");
		// Benzene's toxicity 1000 x HWQ 100 gives 18; 550 x 18 x (50 + 20 + 5)
		assertEquals("742500.0", se.getChild("RPT").getChildText("RPTScore"));
		// likelihood 500 x 18 x (1 + 100 x 0.1)
		assertEquals("99000.0", se.getChild("NPT").getChildText("NPTScore"));
		// SEPScore combines the RPT score 742500 and the NPT score 99000 above.
		assertEquals("10.2", se.getChildText("SEPScore"));
	}

	@Test
	public void storedZeroPopulationShowsAsANumber() throws Exception {
		onEdt(() -> {
			SoilExposureScoreSheetPanel first = openSESsITab("Empty Site");
			QSTestSupport.<JTextField>field(first, "popTF").setText("100");
			button(first, "Calculate").doClick();
			// A second Calculate with 0 stores a zero population over the earlier 100.
			QSTestSupport.<JTextField>field(first, "popTF").setText("0");
			button(first, "Calculate").doClick();
			// The sheet is rebuilt from the saved data and found again, so the check reads the
			// reopened panel, which must show "0" rather than an empty field.
			frame.updateFormPanel_sess("Empty Site", "Base", null, false);
			SoilExposureScoreSheetPanel se = find(frame, SoilExposureScoreSheetPanel.class, p -> p.isShowing());
			assertEquals("0", QSTestSupport.<JTextField>field(se, "popTF").getText());
			return null;
		});
	}

	@Test
	public void typedPopulationIsShownAsTypedAfterCalculateAndReopen() throws Exception {
		onEdt(() -> {
			SoilExposureScoreSheetPanel se = openSESsITab("Pop Site");
			QSTestSupport.<JTextField>field(se, "popTF").setText("43");
			button(se, "Calculate").doClick();
			assertEquals("43", QSTestSupport.<JTextField>field(se, "popTF").getText());
			// The reopen must keep the typed "43" as typed.
			frame.updateFormPanel_sess("Pop Site", "Base", null, false);
			SoilExposureScoreSheetPanel again = find(frame, SoilExposureScoreSheetPanel.class, p -> p.isShowing());
			assertEquals("43", QSTestSupport.<JTextField>field(again, "popTF").getText());
			return null;
		});
	}

	@Test
	public void intrusionSheetKeepsTheNewCombinedScore() throws Exception {
		onEdt(() -> {
			SoilExposureScoreSheetPanel se = openSESsITab("Both Site");
			// An intrusion score of 5.0 is stored before Calculate, and SESsIScore is then
			// expected to equal the new SE score plus 5.
			new SubsurfaceIntrusionSS("Both Site", "Base").set_siScore(5.0);
			QSTestSupport.<JComboBox<?>>field(se, "lhExpCb").setSelectedItem("550");
			QSTestSupport.<JComboBox<?>>field(se, "riCbx").setSelectedItem("50");
			button(se, "Calculate").doClick();
			return null;
		});
		Element sess = QSTestSupport.scenarioFile("Both Site", "Base").getChild("Pathway").getChild("SESS");
		double seScore = Double.parseDouble(sess.getChild("SoilExposureSS").getChildText("SEPScore"));
		// The 0.005 tolerance lets the two scores, parsed from saved text, differ by rounding.
		assertEquals(seScore + 5, Double.parseDouble(sess.getChild("SubsurfaceIntrusionSS").getChildText("SESsIScore")), 0.005);
	}

	/** A site whose soil source's AOC holds Benzene and 500 of waste, opened on its SESsI tab. */
	private static SoilExposureScoreSheetPanel openSESsITab(String site) throws Exception {
		// A new SiteScenario for each site name gives each test its own "Base" file.
		new SiteScenario(site, "Base");
		new Source(1, "Yard", "Contaminated Soil", site, "Base", true, 1);
		// The scenario's first AOC is fetched after the soil source is created, and its HWQ and
		// substance are set directly on the data model.
		SoilExposureAOC aoc = DataModelUtil.getFirstAOCObj(site, "Base");
		aoc.set_HWQ(500);
		aoc.set_scdm(new String[] { "Benzene" });
		frame.updateFormPanel(site, "Base", true);
		JTabbedPane nav = find(frame, JTabbedPane.class, t -> t.indexOfTab("Pathway Scoresheets") >= 0);
		nav.setSelectedIndex(nav.indexOfTab("Pathway Scoresheets"));
		// Index 3 of the sheet tabs is the SESsI tab, whose title the first test checks.
		QSTestSupport.<JTabbedPane>field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs")
				.setSelectedIndex(3);
		// The caller must already be on the event thread, as every test is through onEdt.
		return find(frame, SoilExposureScoreSheetPanel.class, p -> p.isShowing());
	}
}
