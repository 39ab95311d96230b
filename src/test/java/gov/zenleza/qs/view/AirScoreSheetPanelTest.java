/*
 * Drives the real main window: it creates a site with one air-migration source, opens the Air
 * scoresheet, enters factor values, presses Calculate, and then checks both the tab title and the
 * values written to the scenario file on disk.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.field;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.dataModel.Source;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;
import org.junit.Test;

/** The Air tab scores the air pathway and saves it. */
public class AirScoreSheetPanelTest {

	@Test
	public void airPathwayIsScoredAndSaved() throws Exception {
		QSTestSupport.resetUserData();
		MainJFrame frame = QSTestSupport.startMainFrame();
		// All Swing work, the Calculate press included, runs on the event thread, and the file is
		// read only after onEdt has returned.
		onEdt(() -> {
			new SiteScenario("Air Site", "Base");
			Source src = new Source(1, "Stack", "Pile", "Air Site", "Base", false, 1);
			src.set_AMPathway(true);
			src.set_HWQ(500);
			frame.updateFormPanel("Air Site", "Base", true);
			JTabbedPane nav = find(frame, JTabbedPane.class, t -> t.indexOfTab("Pathway Scoresheets") >= 0);
			nav.setSelectedIndex(nav.indexOfTab("Pathway Scoresheets"));
			JTabbedPane top = field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs");
			// Index 4 of ScoreSheetTabs is the Air scoresheet, as the title check below confirms.
			top.setSelectedIndex(4);
			AirScoreSheetPanel air = find(frame, AirScoreSheetPanel.class, p -> p.isShowing());
			JTextField gas = field(air, "gpRel");
			gas.setText("500");
			// as when focus leaves the field
			gas.getInputVerifier().verify(gas);
			QSTestSupport.<JComboBox<?>>field(air, "nwCbx").setSelectedItem("20");
			QSTestSupport.<JTextField>field(air, "levIConc").setText("2");
			QSTestSupport.<JComboBox<?>>field(air, "resCbx").setSelectedItem("5");
			air.setToxValue("1000");
			button(air, "Calculate").doClick();
			// The title carries the rounded pathway score, the same 4.9 that is saved as AMPScore.
			assertEquals("Air Scoresheet (4.9)", top.getTitleAt(4));
			return null;
		});
		Element air = QSTestSupport.scenarioFile("Air Site", "Base").getChild("Pathway").getChild("AirSS");
		// The gas release typed as 500 is stored as a double's text, hence "500.0".
		assertEquals("500.0", air.getChild("FCF").getChildText("LikelyhoodRelease"));
		// toxicity 1000 x HWQ 100 gives 18; targets 20 + 5 + 2 x 10
		assertEquals("18.0", air.getChild("WC").getChildText("WCWC"));
		assertEquals("45.0", air.getChild("Targets").getChildText("Targets"));
		// 500 x 18 x 45 / 82,500
		assertEquals("4.9", air.getChildText("AMPScore"));
	}
}
