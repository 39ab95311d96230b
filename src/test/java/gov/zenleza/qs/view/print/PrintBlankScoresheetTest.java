/*
 * Drives Print > Blank Scoresheet twice through the same frame. Each run checks some sheet boxes,
 * presses OK and reads back the RTF, which replaces the previous one at a fixed path. The log file
 * shows that the written path was passed on to the RTF opener.
 */
package gov.zenleza.qs.view.print;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.view.MainJFrame;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

import org.junit.Test;

/** Print > Blank Scoresheet writes the summary page and the checked sheets as one RTF. */
public class PrintBlankScoresheetTest {

	@Test
	public void checkedSheetsAreWrittenAndHandedToTheOpener() throws Exception {
		QSTestSupport.resetUserData();
		MainJFrame frame = QSTestSupport.startMainFrame();
		// Both prints write to this one path, so the second read sees only the second document.
		File out = new File(QSTestSupport.dataDir(), "print/TMP_BlankScoresheet0.rtf");

		print(frame, "Ground Water Scoresheet", "Air Scoresheet");
		String text = PrintFinalScoresheetTest.rtfText(out);
		assertTrue(text.startsWith("Site Score Summary"));
		assertTrue(text.contains("Ground Water Migration Pathway Scoresheet"));
		assertTrue(text.contains("Air Migration Pathway Scoresheet"));
		assertFalse(text.contains("Soil Exposure Component Scoresheet"));
		// The log line shows that the file was passed on to be opened after it was written.
		assertTrue(new String(Files.readAllBytes(new File(QSTestSupport.dataDir(), "logs/qs.log").toPath()))
				.contains("openrtf " + out.getPath()));

		// without the Air sheet the document ends after the last checked one
		print(frame, "Subsurface Intrusion Scoresheet");
		text = PrintFinalScoresheetTest.rtfText(out);
		assertTrue(text.contains("11. Soil Exposure and Subsurface Intrusion Pathway Score: ______"));
		assertFalse(text.contains("Ground Water Migration Pathway Scoresheet"));
		assertFalse(text.contains("Air Migration Pathway Scoresheet"));
	}

	/** Opens the dialog from the Print menu, checks the named sheets and clicks OK. */
	private static void print(MainJFrame frame, String... sheets) throws Exception {
		onEdt(() -> {
			// Runs on the event thread, and the dialog is searched for right after the menu click
			// within the same task.
			PrintFinalScoresheetTest.clickPrintMenu(frame, "Blank Scoresheet");
			for (Window w : Window.getWindows()) {
				if (w instanceof PrintBlankScoresheet && w.isShowing()) {
					for (String sheet : sheets) {
						// Boxes are found by their label, so each sheet name must match a
						// checkbox's text exactly.
						find(w, JCheckBox.class, c -> sheet.equals(c.getText())).setSelected(true);
					}
					AbstractButton ok = button(w, "OK");
					// Sends a raw click event to OK instead of calling doClick.
					ok.dispatchEvent(new MouseEvent(ok, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
				}
			}
			return null;
		});
	}
}
