/*
 * Opens a scenario with no sources on the Pathway Scoresheets tab, types GW and SW scores into the
 * summary panel and presses Calculate. The site score label and tab titles are checked on screen;
 * then the saved ScenarioSummary element is checked and the site score is read back through a new
 * SiteScenario.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.field;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.SiteScenario;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdom.Element;
import org.junit.Test;

/** Pathways without a computed score take typed scores; Calculate gives the site score. */
public class ScenarioSummaryPanelTest {

	@Test
	public void typedScoresGiveTheSiteScore() throws Exception {
		QSTestSupport.resetUserData();
		MainJFrame frame = QSTestSupport.startMainFrame();
		onEdt(() -> {
			new SiteScenario("Sum Site", "Base");
			frame.updateFormPanel("Sum Site", "Base", true);
			JTabbedPane nav = find(frame, JTabbedPane.class, t -> t.indexOfTab("Pathway Scoresheets") >= 0);
			nav.setSelectedIndex(nav.indexOfTab("Pathway Scoresheets"));
			ScenarioSummaryPanel sum = find(frame, ScenarioSummaryPanel.class, p -> p.isShowing());
			// Each score is stored by the action event its field fires, so type posts one per
			// field before Calculate.
			type(sum, "gwTF", "40");
			type(sum, "swTF", "30");
			button(sum, "Calculate").doClick();
			// sqrt((40^2 + 30^2 + 0 + 0) / 4)
			assertEquals("25", QSTestSupport.<JLabel>field(sum, "calc3Lbl").getText());
			JTabbedPane top = field(find(frame, ScoreSheetTopPanel.class, p -> p.isShowing()), "ScoreSheetTabs");
			assertEquals("Scenario Summary (25)", top.getTitleAt(0));
			// A typed GW score also titles the GW tab, as a computed one does.
			assertEquals("GW Scoresheet (40)", top.getTitleAt(1));
			return null;
		});
		Element summary = QSTestSupport.scenarioFile("Sum Site", "Base").getChild("Pathway").getChild("ScenarioSummary");
		assertEquals("40", summary.getChildText("GWScore"));
		assertEquals("30", summary.getChildText("SWScore"));
		// The untouched AM score is saved as 0, which is the 0 term of the site score sum.
		assertEquals("0", summary.getChildText("AMScore"));
		assertEquals("25", new SiteScenario("Sum Site").get_score());
	}

	/** Types a score into the field and presses Enter, which stores it. */
	private static void type(ScenarioSummaryPanel sum, String name, String score) throws Exception {
		JTextField tf = field(sum, name);
		tf.setText(score);
		tf.postActionEvent();
	}
}
