package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.field;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.dataModel.Source;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/** The surface water overland/flood sheet scores a watershed's three threats and saves them. */
public class SWOLScoresheetPanelTest {

	private static MainJFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		QSTestSupport.resetUserData();
		frame = QSTestSupport.startMainFrame();
	}

	@Test
	public void watershedThreatsAreScoredAndSaved() throws Exception {
		onEdt(() -> {
			openSWTab(frame, "SW Site", 500);
			name(frame, "Creek");
			SWOLScoresheetPanel sw = find(frame, SWOLScoresheetPanel.class, p -> p.isShowing());
			QSTestSupport.<JComboBox<?>>field(sw, "contCB").setSelectedItem("10");
			QSTestSupport.<JComboBox<?>>field(sw, "runCB").setSelectedItem("25");
			QSTestSupport.<JComboBox<?>>field(sw, "distCB").setSelectedItem("25");
			QSTestSupport.<JComboBox<?>>field(sw, "nearestCB").setSelectedItem("20");
			QSTestSupport.<JTextField>field(sw, "levl1ContTF").setText("3");
			sw.setToxPerCB_DW("400");
			QSTestSupport.<JComboBox<?>>field(sw, "foodChainCB").setSelectedItem("20");
			sw.setToxPerCB_HFC("400");
			QSTestSupport.<JComboBox<?>>field(sw, "hfc_bioaccCB").setSelectedItem("50");
			sw.setToxPerCB_Env("10000");
			QSTestSupport.<JComboBox<?>>field(sw, "env_ecoCB").setSelectedItem("50000");
			QSTestSupport.<JTextField>field(sw, "env_lvl2TF").setText("100");
			button(sw, "Calculate").doClick();
			JTabbedPane threats = field(sw, "jTabbedPane1");
			assertEquals("Drinking Water (3.03)", threats.getTitleAt(0));
			assertEquals("Environmental (60)", threats.getTitleAt(2));
			JTabbedPane top = field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs");
			assertEquals("SW Scoresheet (66.9)", top.getTitleAt(2));
			return null;
		});
		Element swol = swol("SW Site", 0);
		assertEquals("500.0", swol.getChild("FCF").getChildText("Release"));
		Element threats = swol.getChild("Threats");
		// 500 x 10 x (20 + 30) / 82,500
		assertEquals("3.03", threats.getChild("DrinkingWater").getChildText("DWTS"));
		// 400 x 100 x 50 = 2E6 gives 32; 500 x 32 x 20 / 82,500
		assertEquals("3.87", threats.getChild("HumanFoodChain").getChildText("HFCTS"));
		// 10000 x 100 x 50000 gives 320; 500 x 320 x 100 / 82,500 = 193.9, capped at 60
		assertEquals("60.0", threats.getChild("Environmental").getChildText("ETS"));
		assertEquals("193.93", threats.getChild("Environmental").getChildText("UncappedScore"));
		assertEquals("66.90", swol.getChildText("WatershedScore"));
	}

	/**
	 * The rules the sheet rests on: HWQ x ecotoxicity is capped at 1E08 before the BAP factor, a
	 * changed observed release is saved, and a sheet named after a watershed that already has both
	 * sheets is the one that reaches the file, with the values it held.
	 */
	@Test
	public void ecotoxicityCapObservedReleaseAndExistingWatershed() throws Exception {
		onEdt(() -> {
			new SiteScenario("Cap Site", "Base");
			// a stored observed release equal to the potential to release, 10 x (25 + 25)
			SurfaceWater_SWOL old = new SurfaceWater_SWOL("Cap Site", "Base", "River");
			old.set_observedRelease(500);
			old.set_contaiment(10);
			old.set_runoff(25);
			old.set_distToSurfaceWater(25);
			// the GW to SW sheet of another watershed creates its SWOL sheet too
			new SurfaceWater_GWSW("Cap Site", "Base", "Bay").getSWOLObj().set_runoff(25);
			openSWTab(frame, "Cap Site", 2000000);
			SWOLScoresheetPanel sw = find(frame, SWOLScoresheetPanel.class, p -> p.isShowing());
			sw.setToxPerCB_Env("10000");
			QSTestSupport.<JComboBox<?>>field(sw, "env_ecoCB").setSelectedItem("0.5");
			button(sw, "Calculate").doClick();

			button(sw, "Add New Watershed").doClick();
			name(frame, "Bay");
			sw = find(frame, SWOLScoresheetPanel.class, p -> p.isShowing());
			QSTestSupport.<JComboBox<?>>field(sw, "contCB").setSelectedItem("7");
			button(sw, "Calculate").doClick();
			return null;
		});
		Element river = swol("Cap Site", 0);
		assertEquals("0.0", river.getChild("FCF").getChildText("ObservedRelease"));
		// 10000 x 1E06 = 1E10, capped at 1E08, x 0.5 = 5E07 gives 56 (uncapped 5E09 would give 180)
		assertEquals("56.0", river.getChild("Threats").getChild("Environmental").getChild("WC").getChildText("EWC"));
		Element bay = (Element) QSTestSupport.scenarioFile("Cap Site", "Base").getChild("Pathway").getChild("SWSS")
				.getChildren("swssSet").get(1);
		assertEquals(1, bay.getChildren("SWOLss").size());
		assertEquals("7.0", bay.getChild("SWOLss").getChild("FCF").getChildText("Contaiment"));
		assertEquals("25.0", bay.getChild("SWOLss").getChild("FCF").getChildText("Runoff"));
	}

	/** Opens the scenario's SW tab, giving it a surface water source of that quantity. */
	static void openSWTab(MainJFrame frame, String site, double hwq) throws Exception {
		new SiteScenario(site, "Base");
		Source src = new Source(1, "Lagoon", "Pile", site, "Base", false, 1);
		src.set_SWPathway(true);
		src.set_HWQ(hwq);
		frame.updateFormPanel(site, "Base", true);
		JTabbedPane nav = find(frame, JTabbedPane.class, t -> t.indexOfTab("Pathway Scoresheets") >= 0);
		nav.setSelectedIndex(nav.indexOfTab("Pathway Scoresheets"));
		QSTestSupport.<JTabbedPane>field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs")
				.setSelectedIndex(2);
	}

	/** Types the watershed name into the blank sheet and presses Enter, which creates the sheet. */
	private static void name(MainJFrame frame, String name) throws Exception {
		JTextField tf = field(find(frame, SWOLScoresheetPanel.class, p -> p.isShowing()), "watershedTF");
		tf.setText(name);
		tf.postActionEvent();
	}

	private static Element swol(String site, int index) throws Exception {
		return ((Element) QSTestSupport.scenarioFile(site, "Base").getChild("Pathway").getChild("SWSS")
				.getChildren("swssSet").get(index)).getChild("SWOLss");
	}
}
