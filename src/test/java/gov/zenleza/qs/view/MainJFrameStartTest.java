/*
 * Starts the main window on a reset data folder and, inside onEdt, checks the logo bar, the Home
 * button, each listed menu, the showing site tree, an empty table and the welcome page offering
 * Create New Site. After the block it checks that startup wrote the sites XML and a non-empty log
 * file.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import gov.zenleza.qs.QSTestSupport;

import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTree;

import org.junit.Test;

/** The program starts with its logo bar, menu bar, site tree, welcome page and table. */
public class MainJFrameStartTest {

	@Test
	public void startOpensTheMainWindow() throws Exception {
		QSTestSupport.resetUserData();
		MainJFrame frame = QSTestSupport.startMainFrame();
		onEdt(() -> {
			assertNotNull("logo bar", find(frame, LogoPanel.class, p -> true));
			assertNotNull(QSTestSupport.button(frame, "Quickscore Home"));
			for (String menu : new String[] { "Save As", "Import", "Export", "Undo", "Redo", "Print", "Calculator" }) {
				assertNotNull(menu, find(frame, JMenu.class, m -> menu.equals(m.getText())));
			}
			assertNotNull("site tree", find(frame, JTree.class, t -> t.isShowing()));
			JTable table = find(frame, JTable.class, t -> t.isShowing());
			// A fresh profile has no open site, so the table holds no rows.
			assertEquals(0, table.getRowCount());
			JEditorPane welcome = find(frame, JEditorPane.class, p -> p.isShowing());
			assertTrue(welcome.getText().contains("Create New Site"));
			return null;
		});
		// Read after onEdt returns, once the window has started.
		assertTrue("sites file", new File(QSTestSupport.dataDir(), "SiteScenario.xml").exists());
		assertTrue("log file", new File(QSTestSupport.dataDir(), "logs/qs.log").length() > 0);
	}
}
