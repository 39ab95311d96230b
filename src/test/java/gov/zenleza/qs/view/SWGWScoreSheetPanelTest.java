package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.field;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;
import gov.zenleza.qs.view.mobPerPopups.GWSW_Env;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/** The ground water to surface water sheet (SW tab, GW/SW button) scores a watershed. */
public class SWGWScoreSheetPanelTest {

	private static MainJFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		QSTestSupport.resetUserData();
		frame = QSTestSupport.startMainFrame();
	}

	@Test
	public void watershedThreatsAreScoredAndSaved() throws Exception {
		onEdt(() -> {
			openGWSW("GWSW Site", 500);
			// an overland watershed scored higher: the SW pathway, and so the tab, use it
			new SurfaceWater_SWOL("GWSW Site", "Base", "Big").set_watershedScore("42.05");
			name("Creek");
			SWGWScoreSheetPanel sw = find(frame, SWGWScoreSheetPanel.class, p -> p.isShowing());
			QSTestSupport.<JComboBox<?>>field(sw, "contCB").setSelectedItem("10");
			QSTestSupport.<JComboBox<?>>field(sw, "netCB").setSelectedItem("6");
			QSTestSupport.<JComboBox<?>>field(sw, "distCB").setSelectedItem("5");
			QSTestSupport.<JComboBox<?>>field(sw, "ttCBX").setSelectedItem("25");
			QSTestSupport.<JComboBox<?>>field(sw, "nearestCB").setSelectedItem("20");
			QSTestSupport.<JTextField>field(sw, "levl1ContTF").setText("3");
			sw.setToxPerCB_DW("400");
			sw.setToxPerCB_HFC("400");
			// the HFC popup hands back the SCDM sheet's text for the bioaccumulation
			sw.hfc_setBioaccumulation("50.0");
			// line 13, from the calculation the new bioaccumulation starts: toxicity 400 x 50
			assertEquals("20000.0", QSTestSupport.<JLabel>field(sw, "tpbLbl").getText());
			QSTestSupport.<JComboBox<?>>field(sw, "foodChainCB").setSelectedItem("20");
			button(sw, "Calculate").doClick();
			JTabbedPane top = field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs");
			assertEquals("SW Scoresheet (42.05)", top.getTitleAt(2));
			JTable table = field(frame, "jTable");
			assertEquals("Big", table.getValueAt(0, 0));
			assertEquals("N", table.getValueAt(0, 2));
			assertEquals("Y", table.getValueAt(1, 2));
			return null;
		});
		Element gwsw = gwsw("GWSW Site", "Creek");
		// 10 x (6 + 5 + 25)
		assertEquals("360.0", gwsw.getChild("FCF").getChildText("LikelyhoodRelease"));
		Element threats = gwsw.getChild("Threats");
		// 400 x 100 gives 10; 360 x 10 x (20 + 30) / 82,500
		assertEquals("2.18", threats.getChild("DrinkingWater").getChildText("DWTS"));
		// 400 x 100 x 50 gives 32; 360 x 32 x 20 / 82,500
		assertEquals("2.79", threats.getChild("HumanFoodChain").getChildText("HFCTS"));
		assertEquals("4.97", gwsw.getChildText("WatershedScore"));
	}

	/**
	 * HWQ x ecotoxicity is capped at 1E08 before the BAP factor, and a sheet named after a
	 * watershed that already has both sheets is the one that reaches the file.
	 */
	@Test
	public void ecotoxicityCapAndExistingWatershed() throws Exception {
		onEdt(() -> {
			new SiteScenario("Cap Site", "Base");
			// the SWOL sheet of a watershed creates its GW to SW sheet too, which the tab opens on
			new SurfaceWater_SWOL("Cap Site", "Base", "Bay");
			openGWSW("Cap Site", 2000000);
			SWGWScoreSheetPanel sw = find(frame, SWGWScoreSheetPanel.class, p -> p.isShowing());
			sw.setToxPerCB_Env("10000");
			QSTestSupport.<JComboBox<?>>field(sw, "env_ecoCB").setSelectedItem("0.5");
			button(sw, "Calculate").doClick();
			return null;
		});
		// 10000 x 1E06 = 1E10, capped at 1E08, x 0.5 = 5E07 gives 56 (uncapped 5E09 would give 180)
		assertEquals("56.0", gwsw("Cap Site", "Bay").getChild("Threats").getChild("Environmental").getChild("WC")
				.getChildText("EWC"));
		onEdt(() -> {
			button(find(frame, SWGWScoreSheetPanel.class, p -> p.isShowing()), "Add New Watershed").doClick();
			name("Bay");
			SWGWScoreSheetPanel sw = find(frame, SWGWScoreSheetPanel.class, p -> p.isShowing());
			QSTestSupport.<JComboBox<?>>field(sw, "contCB").setSelectedItem("7");
			button(sw, "Calculate").doClick();
			return null;
		});
		Element bay = gwsw("Cap Site", "Bay").getParentElement();
		assertEquals(1, bay.getChildren("GWSWss").size());
		assertEquals("7.0", bay.getChild("GWSWss").getChild("FCF").getChildText("Contaiment"));
	}

	/** A product of toxicity, persistence and ecotoxicity below 1 still hands its BAP to the sheet. */
	@Test
	public void environmentalPopupHandsOnAProductBelowOne() throws Exception {
		onEdt(() -> {
			openGWSW("Env Site", 500);
			DataModelUtil.getFirstSrcObj("Env Site", "Base").setScdm(new String[] { "Arsenic" });
			name("Salt Creek");
			SWGWScoreSheetPanel sw = find(frame, SWGWScoreSheetPanel.class, p -> p.isShowing());
			QSTestSupport.<JButton>field(sw, "env_AssBioBtn").doClick();
			GWSW_Env popup = QSTestSupport.window(GWSW_Env.class);
			QSTestSupport.<JList<?>>field(popup, "subsList").setSelectedValue("Arsenic", false);
			QSTestSupport.<JRadioButton>field(popup, "nlnkRB").doClick();
			QSTestSupport.<JRadioButton>field(popup, "riverRB").doClick();
			QSTestSupport.<JRadioButton>field(popup, "saltRB").doClick();
			button(popup, "Save & Return to Scoresheet").doClick();
			assertEquals("500", QSTestSupport.<JComboBox<?>>field(sw, "env_ecoCB").getSelectedItem());
			return null;
		});
	}

	private static void openGWSW(String site, double hwq) throws Exception {
		SWOLScoresheetPanelTest.openSWTab(frame, site, hwq);
		button(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "Ground Water to Surface Water Scoresheet")
				.doClick();
	}

	/** Types the watershed name into the blank sheet and presses Enter, which creates the sheet. */
	private static void name(String name) throws Exception {
		JTextField tf = field(find(frame, SWGWScoreSheetPanel.class, p -> p.isShowing()), "watershedTF");
		tf.setText(name);
		tf.postActionEvent();
	}

	/** The GW to SW sheet of the named watershed, as it is on disk. */
	private static Element gwsw(String site, String watershed) throws Exception {
		for (Object set : QSTestSupport.scenarioFile(site, "Base").getChild("Pathway").getChild("SWSS").getChildren()) {
			if (watershed.equals(((Element) set).getChildText("WatershedName"))) {
				return ((Element) set).getChild("GWSWss");
			}
		}
		return null;
	}
}
