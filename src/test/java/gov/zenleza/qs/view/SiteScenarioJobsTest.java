/*
 * Drives site and scenario work through the real window. One main frame, started on a reset data
 * folder in start, is shared by every test, so each test creates the sites it needs under its own
 * names, and deleteEverySite clears whatever earlier tests left. Inside onEdt blocks the tests
 * click buttons, fill dialogs and menus, and fake mouse and focus events on the tree, table and
 * form. After each block they read SiteScenario.xml and the scenario files with JDOM and XPath.
 * Form text fields are found by the component names "0", "1" and so on, and a confirm answer is
 * always set before the click that raises its dialog.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static gov.zenleza.qs.QSTestSupport.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gov.zenleza.qs.QSTestSupport;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;
import org.junit.BeforeClass;
import org.junit.Test;

import com.toedter.calendar.JDayChooser;

/**
 * Sites and scenarios from the tree panel, the Site/Scenario form, the menus and
 * the table, each checked on disk and on screen.
 */
public class SiteScenarioJobsTest {

	/**
	 * Set once in start and shared by all tests of the class.
	 */
	private static MainJFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		QSTestSupport.resetUserData();
		frame = QSTestSupport.startMainFrame();
	}

	/** Create New Site, names, Save: sites XML, scenario file, tree and table. */
	@Test
	public void createSite() throws Exception {
		createSite("Mill ", "Baseline "); // stored as the trimmed names the form opens with
		// The Scenario entry in the sites XML gives, under FileName, the name of the scenario file
		// in the data folder.
		Element scn = scenarioXml("Mill", "Baseline");
		File file = new File(QSTestSupport.dataDir(), scn.getChildText("FileName"));
		assertEquals("Baseline", new SAXBuilder().build(file).getRootElement().getChildText("ScenarioName"));
		onEdt(() -> {
			assertTrue(tree().getRowCount() > 0);
			treeRow("Mill", "Baseline");
			assertTrue(tableRows().contains("Mill/Baseline"));
			// A saved site shows a three-tab pane; with no sites left, the same lookup finds one
			// tab.
			assertEquals(3, find(frame, JTabbedPane.class, t -> t.isShowing()).getTabCount());
			return null;
		});
	}

	/** Create New Scenario on an existing site gives it a scenario with its own file. */
	@Test
	public void createScenario() throws Exception {
		createSite("Quarry", "Baseline");
		onEdt(() -> {
			// The dialog's OK loads the form for the chosen site; enter then names the scenario in
			// field "1", and its action event saves it with no Save click.
			button(frame, "Create New Scenario").doClick();
			CreateNewScenario dialog = window(CreateNewScenario.class);
			find(dialog, JComboBox.class, c -> true).setSelectedItem("Quarry");
			button(dialog, "OK").doClick();
			assertEquals("Quarry", text("0"));
			enter("1", "Capped");
			return null;
		});
		String first = scenarioXml("Quarry", "Baseline").getChildText("FileName");
		String second = scenarioXml("Quarry", "Capped").getChildText("FileName");
		// Each scenario gets a file of its own.
		assertFalse(first.equals(second));
		assertTrue(new File(QSTestSupport.dataDir(), second).exists());
		onEdt(() -> {
			treeRow("Quarry", "Capped");
			assertTrue(tableRows().contains("Quarry/Capped"));
			return null;
		});
	}

	/** Double-click the scenario node (Sources and Pathways expand) or its table row. */
	@Test
	public void openFromTreeAndTable() throws Exception {
		createSite("Dock", "Baseline");
		createSite("Yard", "Baseline");
		onEdt(() -> {
			JTree tree = tree();
			// The double click opens the scenario and selects its row in the table.
			doubleClick(tree, tree.getRowBounds(treeRow("Dock", "Baseline")));
			assertEquals("Dock", text("0"));
			JTable table = table();
			assertEquals("Dock/Baseline", table.getValueAt(table.getSelectedRow(), 0));
			tree.expandRow(treeRow("Dock", "Baseline"));
			// Sources is the row after the scenario node; with it and the next row expanded,
			// Ground Water must sit two rows below Sources, both before and after
			// refreshTreeAndTable.
			int sources = treeRow("Dock", "Baseline") + 1;
			tree.expandRow(sources);
			tree.expandRow(sources + 1);
			assertTrue(tree.isExpanded(sources));
			assertEquals("Ground Water", tree.getPathForRow(sources + 2).getLastPathComponent().toString());
			frame.refreshTreeAndTable(); // a reload with Sources expanded
			assertEquals("Ground Water", tree.getPathForRow(sources + 2).getLastPathComponent().toString());

			table = table();
			// The Yard row is found by its text, as the test does not fix the table's order.
			doubleClick(table, table.getCellRect(tableRows().indexOf("Yard/Baseline"), 0, true));
			assertEquals("Yard", text("0"));
			assertEquals("Yard/Baseline", table.getValueAt(table.getSelectedRow(), 0));
			return null;
		});
	}

	/** Home brings the welcome page back and clears the table. */
	@Test
	public void homeButton() throws Exception {
		createSite("Pier", "Baseline");
		onEdt(() -> {
			home();
			assertTrue(find(frame, JEditorPane.class, p -> p.isShowing()).getText().contains("Create New Site"));
			// After Home no form field shows, so textField finds nothing and gives null.
			assertNull(textField("0"));
			assertEquals(0, table().getRowCount());
			openFromTree("Pier", "Baseline"); // the same site opens again after Home
			assertEquals("Pier", text("0"));
			return null;
		});
	}

	/**
	 * The Site/Scenario tab's fields, state combo (EPA region), lat/long in both forms and
	 * the calendar are stored and show again when the site is reopened.
	 */
	@Test
	public void editSiteFields() throws Exception {
		createSite("Forge", "Baseline");
		String date = onEdt(() -> {
			// Each value goes through edit, so focus-lost handlers run as they would after a
			// user's typing.
			edit(textField("2"), "Old smelter");
			edit(textField("3"), "VAD000000001");
			edit(textField("4"), "S-17");
			edit(textField("5"), "Richmond");
			combo("VA").setSelectedItem("VA");
			// Picking the state fills the EPA region label, 3 for VA.
			assertEquals("3", regionLabel().getText());
			edit(textField("6"), "VA-04");
			// Degrees, minutes and seconds in fields 12 to 14 are saved together as Lat 38:53:23.
			edit(textField("12"), "38");
			edit(textField("13"), "53");
			edit(textField("14"), "23");
			// This button switches longitude entry to decimal degrees; -77.5 is saved as -77:30:0,
			// since 0.5 degree is 30 minutes, and field "15" shows -77 on reopening.
			button(frame, "+xx.xxxxx,-xx.xxxxx").doClick(); // decimal form
			edit(textField("11"), "-77.5"); // the longitude field comes first
			combo("Screening").setSelectedItem("Screening");
			edit(textField("8"), "J. Smith");
			edit(textField("9"), "Region 3");
			return pickToday();
		});
		Element site = siteXml("Forge");
		assertEquals("Old smelter", scenarioXml("Forge", "Baseline").getChildText("ScenarioDescription"));
		// All eleven saved fields are joined with | so that one assertion compares them in order.
		assertEquals("VAD000000001|S-17|Richmond|VA|VA-04|38:53:23|-77:30:0|Screening|J. Smith|Region 3|" + date,
				String.join("|", site.getChildText("EPAID"), site.getChildText("StateID"), site.getChildText("CityCounty"),
						site.getChildText("EPAState"), site.getChildText("CongDist"), site.getChildText("Lat"),
						site.getChildText("Long"), site.getChildText("ScorePurpose"), site.getChildText("EvalName"),
						site.getChildText("EvalOrg"), site.getChildText("Date")));
		onEdt(() -> {
			home();
			openFromTree("Forge", "Baseline");
			assertEquals("Old smelter", text("2"));
			assertEquals("Richmond", text("5"));
			assertEquals("VA", combo("VA").getSelectedItem());
			assertEquals("3", regionLabel().getText());
			assertEquals("53", text("13"));
			assertEquals("-77", text("15"));
			assertEquals("Screening", combo("Screening").getSelectedItem());
			// The date field is static on SiteScenarioPanel and is read by reflection.
			assertEquals(date, SiteScenarioJobsTest.<JTextField>staticField("dateTF").getText());
			return null;
		});
	}

	/** Rename a scenario and the site, delete a scenario, then the site. */
	@Test
	public void renameAndDelete() throws Exception {
		createSite("Works", "Baseline");
		addScenario("Works", "Phase2");
		// The file name is kept so its removal can be checked after the scenario is deleted.
		String phase2File = scenarioXml("Works", "Phase2").getChildText("FileName");
		onEdt(() -> {
			enter("1", "Capped "); // renames Phase2
			// Field "0" renames the site itself, Works to Ironworks.
			enter("0", "Ironworks");
			assertEquals(3, find(frame, JTabbedPane.class, t -> t.isShowing()).getTabCount());
			QSTestSupport.answerDialog("Yes");
			// Delete with a scenario open removes that scenario, and the form falls back to the
			// site's remaining Baseline.
			deleteButton().doClick();
			assertEquals("Ironworks", text("0"));
			assertEquals("Baseline", text("1"));
			return null;
		});
		assertNull(scenarioXml("Ironworks", "Capped"));
		assertFalse(new File(QSTestSupport.dataDir(), phase2File).exists());
		String baselineFile = scenarioXml("Ironworks", "Baseline").getChildText("FileName");
		onEdt(() -> {
			QSTestSupport.answerDialog("Yes");
			// Deleting the last scenario removes the site and its file as well.
			deleteButton().doClick();
			assertFalse(tableRows().contains("Ironworks/Baseline"));
			return null;
		});
		assertNull(siteXml("Ironworks"));
		assertFalse(new File(QSTestSupport.dataDir(), baselineFile).exists());
	}

	/** Deleting the last site leaves an empty form, tree and table. */
	@Test
	public void deleteEverySite() throws Exception {
		createSite("Smelter", "Baseline");
		// The sites XML is reread each pass; every pass opens the first site's first scenario and
		// deletes it, until no Site element is left.
		while (sitesXml().getChild("Site") != null) {
			Element first = sitesXml().getChild("Site");
			onEdt(() -> {
				openFromTree(first.getChildText("SiteName"), first.getChild("Scenario").getChildText("ScenarioName"));
				QSTestSupport.answerDialog("Yes");
				deleteButton().doClick();
				return null;
			});
		}
		onEdt(() -> {
			assertEquals("", text("0"));
			// An empty form shows one tab, against three for an open site.
			assertEquals(1, find(frame, JTabbedPane.class, t -> t.isShowing()).getTabCount());
			assertEquals(0, tree().getRowCount());
			assertEquals(0, table().getRowCount());
			return null;
		});
	}

	/** Save As > Site and Save As > Scenario make copies with their own files. */
	@Test
	public void saveAsSiteAndScenario() throws Exception {
		createSite("Kiln", "Baseline");
		onEdt(() -> {
			edit(textField("5"), "Dover");
			// Save As items are found by component name, so this opens the site copy dialog.
			menuItem("SiteMenuItem").doClick();
			SaveAs_Site site = window(SaveAs_Site.class);
			find(site, JList.class, l -> true).setSelectedValue("Kiln", false);
			find(site, JTextField.class, t -> true).setText("Kiln Copy");
			button(site, "OK").doClick();
			menuItem("ScenarioMenuItem").doClick();
			SaveAs_Scenario scn = window(SaveAs_Scenario.class);
			find(scn, JList.class, l -> true).setSelectedValue("Kiln/Baseline", false);
			find(scn, JTextField.class, t -> true).setText("Variant");
			button(scn, "OK").doClick();
			treeRow("Kiln Copy", "Baseline");
			treeRow("Kiln", "Variant");
			return null;
		});
		// The copy keeps the City/County value edited just before Save As.
		assertEquals("Dover", siteXml("Kiln Copy").getChildText("CityCounty"));
		String original = scenarioXml("Kiln", "Baseline").getChildText("FileName");
		for (Element copy : new Element[] { scenarioXml("Kiln Copy", "Baseline"), scenarioXml("Kiln", "Variant") }) {
			String name = copy.getChildText("FileName");
			assertFalse(original.equals(name));
			assertTrue(new File(QSTestSupport.dataDir(), name).exists());
		}
		// The copied scenario's file carries its new name, not the name of the scenario it was
		// copied from.
		assertEquals("Variant", QSTestSupport.scenarioFile("Kiln", "Variant").getChildText("ScenarioName"));
	}

	/**
	 * Save As trims the new name, so "Tamarack " is a duplicate and "Tamarack 2 " a copy; a blank
	 * name is refused.
	 */
	@Test
	public void saveAsTrimsTheNewName() throws Exception {
		createSite("Tamarack", "Baseline");
		onEdt(() -> {
			// "Tamarack " trims to the existing name and " " to a blank, so both raise a message
			// answered OK; "Tamarack 2 " is accepted without one.
			for (String name : new String[] { "Tamarack ", " ", "Tamarack 2 " }) {
				menuItem("SiteMenuItem").doClick();
				SaveAs_Site site = window(SaveAs_Site.class);
				find(site, JList.class, l -> true).setSelectedValue("Tamarack", false);
				find(site, JTextField.class, t -> true).setText(name);
				if (!"Tamarack 2 ".equals(name)) {
					QSTestSupport.answerDialog("OK");
				}
				button(site, "OK").doClick();
				// Each dialog is disposed whatever OK did, so none is left open for the next pass.
				site.dispose();
			}
			// On the scenario copy, both a trimmed duplicate and a blank name are refused.
			for (String name : new String[] { "Baseline ", " " }) {
				menuItem("ScenarioMenuItem").doClick();
				SaveAs_Scenario scn = window(SaveAs_Scenario.class);
				find(scn, JList.class, l -> true).setSelectedValue("Tamarack/Baseline", false);
				find(scn, JTextField.class, t -> true).setText(name);
				QSTestSupport.answerDialog("OK");
				button(scn, "OK").doClick();
				scn.dispose();
			}
			return null;
		});
		assertEquals(1, XPath.newInstance("/Sites/Site[SiteName='Tamarack']").selectNodes(sitesXml()).size());
		assertEquals(0, XPath.newInstance("/Sites/Site[SiteName='']").selectNodes(sitesXml()).size());
		assertEquals(1, siteXml("Tamarack").getChildren("Scenario").size());
		// The accepted copy is stored under the trimmed name.
		assertNotNull(scenarioXml("Tamarack 2", "Baseline"));
	}

	/**
	 * Export a chosen scenario to a folder, import it into a profile that has the site
	 * and into one that no longer has it.
	 */
	@Test
	public void exportAndImport() throws Exception {
		createSite("Tannery", "Baseline");
		addScenario("Tannery", "Dredged");
		// The export target is a folder in the test user profile.
		File folder = new File(QSTestSupport.userProfile(), "export");
		folder.mkdirs();
		onEdt(() -> {
			clickMenu("Export");
			Export export = window(Export.class);
			// Only Tannery/Baseline is chosen, so the exported site carries just that scenario.
			find(export, JList.class, l -> true).setSelectedValue("Tannery/Baseline", false);
			find(export, JTextField.class, t -> true).setText(folder.getPath());
			button(export, "OK").doClick();
			return null;
		});
		Element exported = new SAXBuilder().build(new File(folder, "SiteScenario.xml")).getRootElement();
		assertEquals(1, exported.getChild("Site").getChildren("Scenario").size());
		String exportedFile = exported.getChild("Site").getChild("Scenario").getChildText("FileName");
		assertTrue(new File(folder, exportedFile).exists());

		importFrom(folder); // the site is there: its scenario gets a file of its own
		assertEquals(2, siteXml("Tannery").getChildren("Scenario").size());
		String reimported = scenarioXml("Tannery", "Baseline").getChildText("FileName");
		assertFalse(exportedFile.equals(reimported));
		assertTrue(new File(QSTestSupport.dataDir(), reimported).exists());

		onEdt(() -> {
			// Dredged is deleted first; deleting Baseline, the site's last scenario, then removes
			// the site.
			for (int i = 0; i < 2; i++) {
				openFromTree("Tannery", i == 0 ? "Dredged" : "Baseline");
				QSTestSupport.answerDialog("Yes");
				deleteButton().doClick();
			}
			return null;
		});
		assertNull(siteXml("Tannery"));
		importFrom(folder); // the site is gone: it comes back with the exported scenario only
		assertEquals(1, siteXml("Tannery").getChildren("Scenario").size());
		assertEquals("Baseline", QSTestSupport.scenarioFile("Tannery", "Baseline").getChildText("ScenarioName"));
		onEdt(() -> {
			treeRow("Tannery", "Baseline");
			assertTrue(tableRows().contains("Tannery/Baseline"));
			return null;
		});
	}

	/** After sorting by a header, clicking a row opens that row's record. */
	@Test
	public void sortThenClickARow() throws Exception {
		createSite("Aardvark", "Baseline");
		createSite("Zinc Works", "Baseline");
		onEdt(() -> {
			JTable table = table();
			Rectangle header = table.getTableHeader().getHeaderRect(0);
			// Two header clicks sort descending, so view row 0 then differs from model row 0, and
			// the double click checks that the view row's own record opens.
			clickHeader(table, header); // ascending
			clickHeader(table, header); // descending
			String top = (String) table.getValueAt(0, 0);
			assertFalse(top.equals(table.getModel().getValueAt(0, 0)));
			doubleClick(table, table.getCellRect(0, 0, true));
			assertEquals(top, text("0") + "/" + text("1"));
			assertEquals(top, table().getValueAt(table().getSelectedRow(), 0));
			return null;
		});
	}

	/** Two sites that share a scenario name: Save As, rename and delete on the second leave the first. */
	@Test
	public void sharedScenarioNameStaysWithItsSite() throws Exception {
		createSite("East", "Baseline");
		addScenario("East", "Alt");
		createSite("West", "Baseline");
		onEdt(() -> {
			// West/Baseline is copied as Alt, a scenario name East already has.
			menuItem("ScenarioMenuItem").doClick();
			SaveAs_Scenario scn = window(SaveAs_Scenario.class);
			find(scn, JList.class, l -> true).setSelectedValue("West/Baseline", false);
			find(scn, JTextField.class, t -> true).setText("Alt");
			button(scn, "OK").doClick();
			openFromTree("West", "Baseline");
			// Renames West's Baseline; East's Baseline keeps its name.
			enter("1", "Renamed");
			// The delete then acts on West's Alt only; East's Alt file must still name site East.
			openFromTree("West", "Alt");
			QSTestSupport.answerDialog("Yes");
			deleteButton().doClick();
			return null;
		});
		assertNotNull(scenarioXml("East", "Baseline"));
		assertNotNull(scenarioXml("West", "Renamed"));
		assertNull(scenarioXml("West", "Alt"));
		assertEquals("East", QSTestSupport.scenarioFile("East", "Alt").getChildText("SiteName"));
	}

	/** A deleted scenario's file name goes to the next new scenario with a fresh file, not its content. */
	@Test
	public void newScenarioAfterDeleteGetsItsOwnFile() throws Exception {
		createSite("North", "Baseline");
		addScenario("North", "Old");
		onEdt(() -> {
			QSTestSupport.answerDialog("Yes");
			// addScenario left Old open, so Delete removes it.
			deleteButton().doClick();
			return null;
		});
		addScenario("North", "New");
		// The new scenario's file names itself New, not Old.
		assertEquals("New", QSTestSupport.scenarioFile("North", "New").getChildText("ScenarioName"));
	}

	// ---- helpers

	private static void createSite(String site, String scn) throws Exception {
		// Create New Site opens a blank form; the site and scenario names go into fields "0" and
		// "1", and Save stores both.
		onEdt(() -> {
			button(frame, "Create New Site").doClick();
			textField("0").setText(site);
			textField("1").setText(scn);
			saveButton().doClick();
			return null;
		});
	}

	private static void addScenario(String site, String scn) throws Exception {
		onEdt(() -> {
			button(frame, "Create New Scenario").doClick();
			CreateNewScenario dialog = window(CreateNewScenario.class);
			find(dialog, JComboBox.class, c -> true).setSelectedItem(site);
			button(dialog, "OK").doClick();
			// After OK the form opens on the chosen site, waiting for a scenario name.
			textField("1").setText(scn);
			saveButton().doClick();
			return null;
		});
	}

	private static void importFrom(File folder) throws Exception {
		onEdt(() -> {
			clickMenu("Import");
			Import imp = window(Import.class);
			find(imp, JTextField.class, t -> true).setText(folder.getPath());
			button(imp, "OK").doClick();
			return null;
		});
	}

	private static void home() {
		AbstractButton home = button(frame, "Quickscore Home");
		// doClick fires action events, not mouse events; a dispatched MOUSE_CLICKED reaches the
		// button's mouse listeners.
		home.dispatchEvent(click(home, 1));
	}

	/** Types a name and presses Enter in it. */
	private static void enter(String name, String value) {
		JTextField tf = (JTextField) textField(name);
		tf.setText(value);
		tf.postActionEvent();
	}

	private static AbstractButton deleteButton() {
		// Filtering on isShowing picks the Delete button of the panel on screen.
		return find(frame, AbstractButton.class, b -> "Delete".equals(b.getText()) && b.isShowing());
	}

	/** The Save As menu's item of that name. */
	private static JMenuItem menuItem(String name) {
		for (Component c : find(frame, JMenu.class, m -> "Save As".equals(m.getText())).getMenuComponents()) {
			if (name.equals(c.getName())) {
				return (JMenuItem) c;
			}
		}
		// No item of that name fails the test at once and names the missing item.
		throw new AssertionError("no menu item " + name);
	}

	private static void clickMenu(String text) {
		JMenu menu = find(frame, JMenu.class, m -> text.equals(m.getText()));
		// The menu is sent a single click event; the dialog it opens is then found by window.
		menu.dispatchEvent(click(menu, 1));
	}

	private static void clickHeader(JTable table, Rectangle r) {
		Component h = table.getTableHeader();
		// The click lands in the middle of the header cell.
		int x = r.x + r.width / 2, y = r.y + r.height / 2;
		h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	private static JComboBox<?> combo(String item) {
		// The combo is the first showing one whose items include the value, as "VA" picks the
		// state combo; each combo is accepted or rejected at its first matching item.
		return find(frame, JComboBox.class, c -> {
			for (int i = 0; i < c.getItemCount(); i++) {
				if (item.equals(c.getItemAt(i))) {
					return c.isShowing();
				}
			}
			return false;
		});
	}

	private static JLabel regionLabel() throws Exception {
		return staticField("epaRegion1");
	}

	@SuppressWarnings("unchecked")
	private static <T> T staticField(String name) throws Exception {
		// get(null) reads a static field; an instance field would fail here.
		java.lang.reflect.Field f = SiteScenarioPanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(null);
	}

	/** Presses the calendar button and picks the day it shows, today; gives the date stored. */
	private static String pickToday() {
		find(frame, AbstractButton.class, b -> "...".equals(b.getText()) && b.isShowing()).doClick();
		Calendar c = Calendar.getInstance();
		// The day of the month as unpadded text, as the day buttons show it.
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		for (Window w : Window.getWindows()) {
			JDayChooser chooser = find(w, JDayChooser.class, d -> d.isShowing());
			if (chooser != null) {
				// Only visible day buttons with that number count, so a hidden button with the
				// same text is passed over.
				find(chooser.getDayPanel(), AbstractButton.class, b -> b.isVisible() && day.equals(b.getText())).doClick();
				// The stored form is a two-digit month and day and a four-digit year, separated by
				// slashes.
				return String.format("%1$tm/%1$td/%1$tY", c);
			}
		}
		throw new AssertionError("no calendar");
	}

	private static void openFromTree(String site, String scn) {
		doubleClick(tree(), tree().getRowBounds(treeRow(site, scn)));
	}

	private static AbstractButton saveButton() {
		return find(frame, AbstractButton.class, b -> "Save".equals(b.getText()) && b.isShowing());
	}

	private static JTextComponent textField(String name) {
		// Form fields are told apart by component name, and only showing ones match.
		return find(frame, JTextComponent.class, t -> name.equals(t.getName()) && t.isShowing());
	}

	private static String text(String name) {
		return textField(name).getText();
	}

	/** Types into a field the way a user does: focus it, change the text, leave it. */
	private static void edit(JTextComponent tf, String value) {
		// Listeners get focusGained, then the text changes, then focusLost, the order a user's
		// edit gives them.
		for (FocusListener l : tf.getFocusListeners()) {
			l.focusGained(new FocusEvent(tf, FocusEvent.FOCUS_GAINED));
		}
		tf.setText(value);
		for (FocusListener l : tf.getFocusListeners()) {
			l.focusLost(new FocusEvent(tf, FocusEvent.FOCUS_LOST));
		}
	}

	private static JTree tree() {
		return find(frame, JTree.class, t -> t.isShowing());
	}

	private static JTable table() {
		return find(frame, JTable.class, t -> t.isShowing());
	}

	private static List<Object> tableRows() {
		// Column 0 of each view row, as "site/scenario" text.
		List<Object> rows = new ArrayList<Object>();
		JTable table = table();
		for (int i = 0; i < table.getRowCount(); i++) {
			rows.add(table.getValueAt(i, 0));
		}
		return rows;
	}

	/** The row of the scenario node under that site, the site node expanded first. */
	private static int treeRow(String site, String scn) {
		JTree tree = tree();
		for (int i = 0; i < tree.getRowCount(); i++) {
			TreePath p = tree.getPathForRow(i);
			// Path length 2 is a site node; expanding it at once lets its scenario rows be met
			// later in this loop, as getRowCount is read on each pass.
			if (p.getPathCount() == 2 && site.equals(p.getLastPathComponent().toString())) {
				tree.expandRow(i);
			}
			// Path length 3 is a scenario; the site and scenario names must both match, so one
			// scenario name on two sites is told apart.
			if (p.getPathCount() == 3 && site.equals(p.getPathComponent(1).toString())
					&& scn.equals(p.getLastPathComponent().toString())) {
				return i;
			}
		}
		throw new AssertionError("no tree row " + site + "/" + scn);
	}

	private static MouseEvent click(Component c, int count) {
		// A single event at (1,1) with the given click count and the left button.
		return new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, count, false, MouseEvent.BUTTON1);
	}

	private static void doubleClick(Component c, Rectangle r) {
		int x = r.x + r.width / 2, y = r.y + r.height / 2;
		// Press with the left button down, release, then click, each with click count 2, the
		// events a real double click ends with.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 2, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 2, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 2, false, MouseEvent.BUTTON1));
	}

	private static Element sitesXml() throws Exception {
		// The file is parsed again on every call, so each read sees the latest save.
		return new SAXBuilder().build(new File(QSTestSupport.dataDir(), "SiteScenario.xml")).getRootElement();
	}

	private static Element siteXml(String site) throws Exception {
		// Names are bound as XPath variables rather than spliced into the expression.
		XPath x = XPath.newInstance("/Sites/Site[SiteName=$s]");
		x.setVariable("s", site);
		// No match gives null, which the deletion checks assert.
		return (Element) x.selectSingleNode(sitesXml());
	}

	private static Element scenarioXml(String site, String scn) throws Exception {
		XPath x = XPath.newInstance("/Sites/Site[SiteName=$s]/Scenario[ScenarioName=$n]");
		x.setVariable("s", site);
		x.setVariable("n", scn);
		return (Element) x.selectSingleNode(sitesXml());
	}
}
