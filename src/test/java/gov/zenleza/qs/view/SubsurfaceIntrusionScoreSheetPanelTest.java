/*
 * Drives the subsurface intrusion scoresheet end to end on the Swing event thread. A fresh
 * scenario is opened, the navigation tab and the inner sheet tab are chosen, each factor is set
 * through the panel's own fields, and Calculate is pressed. The score must then show in the inner
 * tab's title. The sheet is opened again to check that a factor comes back, and the scenario file
 * on disk is read to check each stored value.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.field;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.SiteScenario;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;
import org.junit.Test;

/** The subsurface intrusion sheet gives the SI component score and the SE+SI pathway score. */
public class SubsurfaceIntrusionScoreSheetPanelTest {

	@Test
	public void intrusionIsScoredAndItsFactorsReopen() throws Exception {
		QSTestSupport.resetUserData();
		MainJFrame frame = QSTestSupport.startMainFrame();
		onEdt(() -> {
			new SiteScenario("SI Site", "Base");
			frame.updateFormPanel("SI Site", "Base", true);
			JTabbedPane nav = find(frame, JTabbedPane.class, t -> t.indexOfTab("Pathway Scoresheets") >= 0);
			nav.setSelectedIndex(nav.indexOfTab("Pathway Scoresheets"));
			QSTestSupport.<JTabbedPane>field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs")
					.setSelectedIndex(3);
			button(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "Subsurface Intrusion Scoresheet").doClick();
			SubsurfaceIntrusionScoreSheetPanel si = find(frame, SubsurfaceIntrusionScoreSheetPanel.class, p -> p.isShowing());
			QSTestSupport.<JComboBox<?>>field(si, "strContCb").setSelectedItem("10");
			QSTestSupport.<JComboBox<?>>field(si, "depthContCb").setSelectedItem("9");
			QSTestSupport.<JComboBox<?>>field(si, "vertMigCb").setSelectedItem("15");
			QSTestSupport.<JComboBox<?>>field(si, "vmpCb").setSelectedItem("25");
			QSTestSupport.<JComboBox<?>>field(si, "eiCbx").setSelectedItem("50");
			QSTestSupport.<JTextField>field(si, "levelITF").setText("2");
			QSTestSupport.<JTextField>field(si, "popAreaTF").setText("4");
			QSTestSupport.<JComboBox<?>>field(si, "resCB").setSelectedItem("5");
			// Toxicity goes in through the panel's setter rather than an assign popup.
			si.setToxValue("1000");
			button(si, "Calculate").doClick();
			JTabbedPane top = field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs");
			// Index 3 is the inner tab chosen above, and its title carries the computed score, so
			// this checks that the result reached the tab strip.
			assertEquals("SESsI Scoresheet (8.44)", top.getTitleAt(3));

			// Opens the sheet again for the same site and scenario, and the showing panel is
			// looked up anew before the depth factor is checked.
			frame.updateFormPanel_siss("SI Site", "Base", null, false);
			si = find(frame, SubsurfaceIntrusionScoreSheetPanel.class, p -> p.isShowing());
			assertEquals("9", QSTestSupport.<JComboBox<?>>field(si, "depthContCb").getSelectedItem());
			return null;
		});
		// This is read after onEdt has returned, so every GUI step above, Calculate included, has
		// run and the file holds what it stored.
		Element si = QSTestSupport.scenarioFile("SI Site", "Base").getChild("Pathway").getChild("SESS")
				.getChild("SubsurfaceIntrusionSS");
		// 10 x (9 + 15 + 25) = 490
		assertEquals("490.0", si.getChildText("ExposureLikelihood"));
		assertEquals("9.0", si.getChildText("DepthToContamination"));
		// Only the one spelling of the depth element may be present in the stored sheet.
		assertNull(si.getChild("DepthToContaminaton"));
		// toxicity 1000 x HWQ 100 (Level I present) gives 18; targets 50 + 20 + 4 + 5 = 79
		assertEquals("18.0", si.getChildText("WC"));
		// 490 x 18 x 79 / 82,500
		assertEquals("8.44", si.getChildText("SiScore"));
	}
}
