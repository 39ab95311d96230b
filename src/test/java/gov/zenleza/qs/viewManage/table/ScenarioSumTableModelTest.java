package gov.zenleza.qs.viewManage.table;

import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.dataModel.SoilExposureSS;

import org.junit.Test;

/** The summary table's SESsI rows, with and without the soil exposure and intrusion sheets. */
public class ScenarioSumTableModelTest {

	@Test
	public void sessiHeaderShowsWithoutEitherSheetAndWithOnlySoilExposure() throws Exception {
		QSTestSupport.resetUserData();
		new SiteScenario("Bare Site", "Base");
		ScenarioSumTableModel bare = QSTableHelper.getScenarioSumTableModel("Bare Site", "Base");
		// GW, SW/OL, GW to SW, SESsI, Air
		assertEquals(5, bare.getRowCount());
		assertEquals("<html><b>SESsI Scoresheet</b></html>", bare.getValueAt(3, 0));
		assertEquals("", bare.getValueAt(3, 4));

		new SiteScenario("SE Site", "Base");
		new SoilExposureSS("SE Site", "Base").set_SEPScore(12.5);
		ScenarioSumTableModel se = QSTableHelper.getScenarioSumTableModel("SE Site", "Base");
		assertEquals(8, se.getRowCount());
		assertEquals("<html><b>SESsI Scoresheet</b></html>", se.getValueAt(3, 0));
		// no subsurface intrusion sheet: the header shows the SE score
		assertEquals("12.5", se.getValueAt(3, 4));
		assertEquals("<html><i>SE - Residential Population</i></html>", se.getValueAt(4, 0));
	}
}
