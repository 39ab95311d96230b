/*
 * Drives the ground water sheet end to end on a reset data folder. A site scenario with one GW
 * source is built through the data model, and the GW tab is reached through the navigation and
 * score sheet tabs. An aquifer is then named, its factor fields are set by reflection, and
 * Calculate is pressed. Tab titles are checked inside the onEdt block, while the saved GWSS
 * elements and the site score are read after it returns. A second block reopens the first aquifer
 * and deletes it, with the confirm answer set before the click that raises the dialog.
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
import gov.zenleza.qs.dataModel.Source;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;
import org.junit.Test;

/** An aquifer named on the GW tab is scored from its factors; aquifer, pathway and site scores are saved. */
public class GWScoreSheetPanelTest {

	@Test
	public void aquiferIsScoredAndTheHighestIsThePathwayScore() throws Exception {
		QSTestSupport.resetUserData();
		MainJFrame frame = QSTestSupport.startMainFrame();
		onEdt(() -> {
			new SiteScenario("GW Site", "Base");
			Source src = new Source(1, "Pile", "Pile", "GW Site", "Base", false, 1);
			src.set_GWPathway(true);
			src.set_HWQ(500);
			frame.updateFormPanel("GW Site", "Base", true);
			JTabbedPane nav = find(frame, JTabbedPane.class, t -> t.indexOfTab("Pathway Scoresheets") >= 0);
			nav.setSelectedIndex(nav.indexOfTab("Pathway Scoresheets"));
			QSTestSupport.<JTabbedPane>field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs")
					.setSelectedIndex(1);
			name(frame, "Upper");
			GWScoreSheetPanel gw = find(frame, GWScoreSheetPanel.class, p -> p.isShowing());
			// contCbx 10 times the sum of netCbx 6, deptCbx 5 and ttCbx 25 gives the 360
			// likelihood of release saved as LikelyhoodRelease.
			QSTestSupport.<JComboBox<?>>field(gw, "contCbx").setSelectedItem("10");
			QSTestSupport.<JComboBox<?>>field(gw, "netCbx").setSelectedItem("6");
			QSTestSupport.<JComboBox<?>>field(gw, "deptCbx").setSelectedItem("5");
			QSTestSupport.<JComboBox<?>>field(gw, "ttCbx").setSelectedItem("25");
			QSTestSupport.<JComboBox<?>>field(gw, "nwCbx").setSelectedItem("20");
			QSTestSupport.<JComboBox<?>>field(gw, "resCbx").setSelectedItem("5");
			// With nwCbx 20 and resCbx 5, these give the other terms of the 57.5 targets total:
			// the 3 of levIConc counts 30, llbTF 2 counts 2 and potCont 5 counts 0.5.
			QSTestSupport.<JTextField>field(gw, "levIConc").setText("3");
			QSTestSupport.<JTextField>field(gw, "llbTF").setText("2");
			QSTestSupport.<JTextField>field(gw, "potCont").setText("5");
			gw.setToxMobilityCB("10");
			button(gw, "Calculate").doClick();
			ScoreSheetTopPanel top = find(frame, ScoreSheetTopPanel.class, p -> p.isShowing());
			// 360 x 6 x (20 + 5 + 30 + 2 + 0.5) / 82,500 = 1.50; site score sqrt(2.25 / 4 = 0.56) = 0.74
			assertEquals("GW Scoresheet (1.5)", QSTestSupport.<JTabbedPane>field(top, "ScoreSheetTabs").getTitleAt(1));
			assertEquals("Scenario Summary (0.74)", QSTestSupport.<JTabbedPane>field(top, "ScoreSheetTabs").getTitleAt(0));

			// a second, lower aquifer: the pathway score stays the highest one
			button(gw, "Add New Aquifer").doClick();
			// The new aquifer's factors are left unset, so it scores 0.0 and the saved pathway
			// score stays the 1.5 of Upper.
			name(frame, "Lower");
			gw = find(frame, GWScoreSheetPanel.class, p -> p.isShowing());
			button(gw, "Calculate").doClick();
			return null;
		});
		Element gwss = QSTestSupport.scenarioFile("GW Site", "Base").getChild("Pathway").getChild("GWSS");
		// gwssSet elements are in creation order: index 0 is Upper and index 1 is Lower.
		Element upper = (Element) gwss.getChildren("gwssSet").get(0);
		assertEquals("Upper", upper.getChildText("AquiferName"));
		assertEquals("360.0", upper.getChild("FCF").getChildText("LikelyhoodRelease"));
		assertEquals("6.0", upper.getChild("WasteChar").getChildText("WCWC"));
		assertEquals("57.5", upper.getChild("Targets").getChildText("Targets"));
		assertEquals("1.5", upper.getChildText("AquiferScore"));
		Element lower = (Element) gwss.getChildren("gwssSet").get(1);
		assertEquals("Lower", lower.getChildText("AquiferName"));
		assertEquals("0.0", lower.getChildText("AquiferScore"));
		assertEquals("1.5", lower.getChildText("PathwayScore"));
		assertEquals("0.74", new SiteScenario("GW Site").get_score());

		// deleting the aquifer that counted stores the new site score
		onEdt(() -> {
			frame.updateFormPanel_gwss("GW Site", "Base", DataModelUtil.getFirstGWObj("GW Site", "Base"), true);
			QSTestSupport.answerDialog("Yes");
			button(find(frame, GWScoreSheetPanel.class, p -> p.isShowing()), "Delete Aquifer").doClick();
			return null;
		});
		// With Upper gone only Lower's 0 is left, so the stored site score drops to "0".
		assertEquals("0", new SiteScenario("GW Site").get_score());
	}

	/** Types the aquifer name into the blank sheet and presses Enter, which creates the aquifer. */
	private static void name(MainJFrame frame, String name) throws Exception {
		// The field is read by reflection from whichever sheet is showing, so naming works for the
		// first aquifer and for any added one.
		JTextField tf = field(find(frame, GWScoreSheetPanel.class, p -> p.isShowing()), "aquNameTF");
		tf.setText(name);
		tf.postActionEvent();
	}
}
