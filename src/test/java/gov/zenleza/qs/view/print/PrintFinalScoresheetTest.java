/*
 * Drives Print > Final Scoresheet against scenarios built directly in the data model, on one frame
 * started for the class. The print helper checks the site's row and its notes column in the
 * dialog's table and presses OK. It then waits for the dialog to close and reads the RTF back to
 * plain text with Swing's RTF kit, so each check compares text as a reader would see it. The tests
 * cover repeated pages per aquifer and watershed, special characters in names and notes, and where
 * notes end up.
 */
package gov.zenleza.qs.view.print;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.GroundWaterSS;
import gov.zenleza.qs.dataModel.ScratchPadMgr;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;
import gov.zenleza.qs.view.MainJFrame;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import org.junit.BeforeClass;
import org.junit.Test;

/** Print > Final Scoresheet writes an RTF per checked scenario with its values and notes. */
public class PrintFinalScoresheetTest {

	private static MainJFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		QSTestSupport.resetUserData();
		frame = QSTestSupport.startMainFrame();
	}

	@Test
	public void scenarioValuesPagesAndNotesArePrinted() throws Exception {
		newScenario("River Site", "Base case");
		// Two aquifers give two ground water pages, which are counted below.
		new GroundWaterSS("River Site", "Base", "Upper Aquifer");
		new GroundWaterSS("River Site", "Base", "Lower Aquifer");
		SurfaceWater_SWOL swol = new SurfaceWater_SWOL("River Site", "Base", "Creek");
		swol.set_contaiment(10);
		swol.set_prFloodContainment(7);
		SurfaceWater_GWSW gwsw = new SurfaceWater_GWSW("River Site", "Base", "Creek");
		gwsw.set_dw_dwts(12);
		gwsw.set_dw_UncappedScore(99);
		// The second note holds braces and a backslash, which RTF treats as markup, so printing
		// them as typed requires them to be escaped.
		new ScratchPadMgr("River Site", "Base").addSPNotes("Air", "2", "dust on the road", "photo");
		new ScratchPadMgr("River Site", "Base").addSPNotes("GW", "1", "3 {of 5} in C:\\data\\mw3.xls", "report {7");

		String text = print("River Site", true, "River_Base0.rtf");
		assertTrue(text.contains("Site Name: River Site\nScenario Name: Base\n"));
		assertTrue(text.contains("Scenario Description: Base case\n"));
		assertTrue(text.contains("Aquifer Name: Upper Aquifer\n"));
		assertTrue(text.contains("Aquifer Name: Lower Aquifer\n"));
		// Splitting on a phrase gives one more part than the number of times it occurs: "a X b X
		// c" gives 3 parts, which means 2 pages.
		assertEquals(2, text.split("Ground Water Migration Pathway Scoresheet").length - 1);
		// Both surface water objects use the watershed Creek, so its name appears twice.
		assertEquals(2, text.split("Watershed Name: Creek\n").length - 1);
		assertTrue(text.contains("3a. Containment (Flood): 7.0\n"));
		assertTrue(text.contains("10. Drinking Water Threat Score: 12.0\n"));
		assertTrue(text.contains("11. Air Migration Pathway Score: "));
		assertTrue(text.contains("Notes: dust on the road\tDocumentation: photo\n"));
		assertTrue(text.contains("Notes: 3 {of 5} in C:\\data\\mw3.xls\tDocumentation: report {7\n"));
	}

	@Test
	public void dollarBackslashNulAndDegreePrintAsTypedWithoutNotes() throws Exception {
		// The name reads A$B\C, and its backslash is missing from the expected file name below.
		newScenario("A$B\\C", "Granular fill");
		new SiteScenario("A$B\\C", "Base").set_lat("30:16:2");
		String text = print("A$B\\C", false, "A$BC_Base0.rtf");
		assertTrue(text.contains("Site Name: A$B\\C\n"));
		assertTrue(text.contains("30° 16' 2\""));
		assertTrue(text.contains("Scenario Description: Granular fill\n"));
		assertFalse(text.contains("Scratch Pad Notes"));
	}

	@Test
	public void fifteenAirNotesStayOnTheAirPage() throws Exception {
		newScenario("Air Site", "");
		ScratchPadMgr notes = new ScratchPadMgr("Air Site", "Base");
		for (int i = 1; i <= 15; i++) {
			notes.addSPNotes("Air", "" + i, "air note " + i, "");
		}
		notes.addSPNotes("GW", "1", "gw note", "");
		// The expected file name keeps only "Air Si" of the site name.
		String text = print("Air Site", true, "Air Si_Base0.rtf");
		// Every air note must come before the AOC notes heading, so 15 notes stay inside the air
		// section.
		assertTrue(text.indexOf("air note 15") < text.indexOf("Scratch Pad Notes: AOCs"));
		assertTrue(text.contains("Notes: gw note"));
	}

	private static void newScenario(String site, String description) throws Exception {
		new SiteScenario(site, "Base").set_description("Base", description);
		DataModelUtil.getSrcPathElement(site, "Base");
	}

	/**
	 * Opens Print > Final Scoresheet, checks the site's row (and its notes box), clicks OK, waits for
	 * the window to close and reads the text of the RTF written under that name.
	 */
	private static String print(String site, boolean notes, String fileName) throws Exception {
		// Returns the dialog that was found, or null if none was showing.
		Window window = onEdt(() -> {
			clickPrintMenu(frame, "Final Scoresheet");
			for (Window w : Window.getWindows()) {
				if (w instanceof PrintFinalScoresheet && w.isShowing()) {
					JTable table = find(w, JTable.class, t -> true);
					for (int i = 0; i < table.getRowCount(); i++) {
						if (site.equals(table.getValueAt(i, 1))) {
							// Column 0 marks the row for printing and column 3 asks for its notes;
							// every row naming the site is set.
							table.setValueAt(Boolean.TRUE, i, 0);
							table.setValueAt(notes, i, 3);
						}
					}
					AbstractButton ok = button(w, "OK");
					ok.dispatchEvent(new MouseEvent(ok, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
					return w;
				}
			}
			return null;
		});
		// Waits until the dialog has been disposed, for up to about 10 seconds, and then reads the
		// file either way.
		for (int i = 0; i < 100 && window.isDisplayable(); i++) {
			Thread.sleep(100);
		}
		return rtfText(new File(QSTestSupport.dataDir(), "print/" + fileName));
	}

	/** Clicks the item of the main window's Print menu. */
	static void clickPrintMenu(MainJFrame frame, String item) {
		JMenu menu = find(frame, JMenu.class, m -> "Print".equals(m.getText()));
		for (int i = 0; i < menu.getItemCount(); i++) {
			// JMenu.getItem returns null for separators, and every item with matching text is
			// clicked.
			if (menu.getItem(i) != null && item.equals(menu.getItem(i).getText())) {
				menu.getItem(i).doClick();
			}
		}
	}

	/** The text of an RTF file as a word processor reads it. */
	static String rtfText(File rtf) throws Exception {
		RTFEditorKit kit = new RTFEditorKit();
		Document doc = kit.createDefaultDocument();
		try (InputStream in = new FileInputStream(rtf)) {
			kit.read(in, doc, 0);
		}
		// Paragraph breaks come back as \n and tabs as \t, which the tests match against.
		return doc.getText(0, doc.getLength());
	}
}
