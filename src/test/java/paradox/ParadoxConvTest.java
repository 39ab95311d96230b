/*
 * Runs the Paradox converter on the sample tables and captures what it prints to standard output.
 * It then checks the site fields in the written SiteScenario.xml, and the pathway XML cut out of
 * the printed text. A second run with the same arguments must append a second Site to
 * SiteScenario.xml rather than overwrite it.
 */
package paradox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gov.zenleza.qs.QSTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

/** The converter turns the sample Paradox tables into SiteScenario.xml and the pathway XML. */
public class ParadoxConvTest {

	@Test
	public void convertsTheSampleAndAddsOnASecondRun() throws Exception {
		QSTestSupport.resetUserData();
		File out = new File(QSTestSupport.dataDir(), "paradox");
		out.mkdirs();
		// The converter takes the sample directory from the test classpath first, then the output
		// directory.
		String[] args = { new File(getClass().getResource("/paradox-sample").toURI()).getPath(), out.getPath() };
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output goes to a UTF-8 buffer with autoflush because the pathway XML is read from the
		// printed text; the finally block restores the real stream even when main throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ParadoxConv.main(args);
		} finally {
			System.setOut(stdout);
		}

		Element site = new SAXBuilder().build(new File(out, "SiteScenario.xml")).getRootElement().getChild("Site");
		assertEquals("Riverside Plating", site.getChildText("SiteName"));
		assertEquals("Baseline 2026", site.getChild("Scenario").getChildText("ScenarioName"));
		assertEquals("Converted from the old tables", site.getChild("Scenario").getChildText("ScenarioDescription"));
		assertEquals("Riverside County", site.getChildText("CityCounty"));
		assertEquals("9", site.getChildText("EPARegion"));
		assertEquals("CA", site.getChildText("EPAState"));
		assertEquals("33:58:12", site.getChildText("Lat"));
		assertEquals("117:22:30", site.getChildText("Long"));
		assertEquals("2026-03-15", site.getChildText("Date"));
		assertTrue("pathway file", new File(out, "Riverside PlatingBaseline 2026.xml").exists());

		String text = printed.toString("UTF-8");
		// Keeps only the span from the first <Pathway> through its closing tag, so any other
		// printed lines are dropped before parsing; if either tag were absent, indexOf would
		// return -1 and substring would throw.
		text = text.substring(text.indexOf("<Pathway>"), text.indexOf("</Pathway>") + "</Pathway>".length());
		Element pathway = new SAXBuilder().build(new StringReader(text)).getRootElement();
		assertEquals("1.5", pathway.getChild("ScenarioSummary").getChildText("GWScore"));
		assertEquals(2, pathway.getChildren("GWSS").size());
		assertEquals("Deep Bedrock", ((Element) pathway.getChildren("GWSS").get(1)).getChildText("AuiferName"));
		assertEquals("Santa Ana River", pathway.getChild("SWSS").getChild("SWOLss").getChildText("WatershedName"));
		assertNotNull("GWSWss", pathway.getChild("SWSS").getChild("GWSWss"));
		assertEquals(1, pathway.getChildren("SESS").size());
		assertEquals("Front yard", pathway.getChild("SESS").getChild("SoilExposureSS").getChildText("AreaName"));
		assertEquals("Benzene", pathway.getChild("AirSS").getChild("WC").getChildText("WCSubstance"));

		// The same arguments write into the same output directory, so two Site elements show that
		// a run adds to the existing file.
		ParadoxConv.main(args);
		assertEquals(2, new SAXBuilder().build(new File(out, "SiteScenario.xml")).getRootElement().getChildren("Site").size());
	}
}
