/*
 * Tests that sources are created, scored with the tier rules, reopened and deleted on the Source
 * Information tab. The class also holds package helpers that SoilExposureRecordsTest uses: opening
 * a site, finding the showing component of a type, reading a private widget by reflection, and
 * rereading the saved scenario file. frame starts the window lazily, so those helpers work when
 * start has not run. Each assertion parses the scenario file from disk with SAXBuilder, so it
 * checks what the screens saved.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SiteScenario;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sources on the Source Information tab, and the tier rules that give their HWQ. */
public class SourceInformationTest {

	/**
	 * Set by start, or lazily by frame when a helper is called first.
	 */
	private static MainJFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		QSTestSupport.resetUserData();
		frame = QSTestSupport.startMainFrame();
	}

	@Test
	public void sourceIsCreatedScoredOpenedAndDeleted() throws Exception {
		// newSource has already checked that this is source 1 and that its name was saved.
		SourceInformationScreen screen = newSource("Site One", "Drum yard", "Landfill");
		onEdt(() -> {
			SourceInformationTest.<JTextField>field(screen, "tierATF").setText("12");
			// A tier B of 10000 on a landfill comes to 2, so tier A's 12 wins and is saved as
			// "12.0" with tier "A".
			SourceInformationTest.<JTextField>field(screen, "tierBTF").setText("10000");
			button(screen, "Calculate").doClick();
			// Ticking this box is what makes GWPathway "true" in the file.
			SourceInformationTest.<AbstractButton>field(screen, "gwCbx").doClick();
			button(screen, "Add New Source").doClick();
			return null;
		});
		// After "Add New Source" the showing screen is looked up again, and its source number
		// field must read "2".
		SourceInformationScreen second = showing(SourceInformationScreen.class);
		assertEquals("2", SourceInformationTest.<JTextField>field(second, "srcTF").getText());
		create(second, "Lagoon", "Pile");
		List<Element> sources = sources("Site One");
		assertEquals(2, sources.size());
		Element first = sources.get(0);
		assertEquals("Drum yard", first.getChildText("SrcName"));
		assertEquals("Landfill", first.getChildText("SrcType"));
		assertEquals("12.0", first.getChildText("HWQ"));
		assertEquals("A", first.getChildText("TierUsed"));
		assertEquals("true", first.getChildText("GWPathway"));
		// Source numbers are saved as decimals, so source 2 reads "2.0".
		assertEquals("2.0", sources.get(1).getChildText("SrcNum"));

		// a double click on the first row of the source table opens that source again
		onEdt(() -> {
			// The source table is told apart by being visible with exactly the two sources.
			JTable table = find(frame, JTable.class, t -> t.isShowing() && t.getRowCount() == 2);
			Rectangle cell = table.getCellRect(0, 1, true);
			// The event carries a click count of 2 and button 1 at a point just inside cell (0,
			// 1); it is handed to each listener directly, so it runs at once on the event thread.
			MouseEvent click = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 2, false,
					MouseEvent.BUTTON1);
			for (MouseListener l : table.getMouseListeners()) {
				l.mouseClicked(click);
			}
			return null;
		});
		SourceInformationScreen opened = showing(SourceInformationScreen.class);
		assertEquals("Drum yard", SourceInformationTest.<JTextField>field(opened, "srcNameTF").getText());
		// The answering thread starts before Delete Source is clicked, so it is waiting when the
		// confirmation appears.
		Thread answer = QSTestSupport.answerDialog("Yes");
		onEdt(() -> {
			button(opened, "Delete Source").doClick();
			return null;
		});
		answer.join();
		// The pause gives the deletion time to be saved before the file is read again.
		Thread.sleep(300);
		sources = sources("Site One");
		assertEquals(1, sources.size());
		// Only "Lagoon" remains, which shows that the row 0 that was reopened and deleted was
		// "Drum yard".
		assertEquals("Lagoon", sources.get(0).getChildText("SrcName"));
	}

	/** The tier radios and fields choose the tier and its HWQ (landfill: C / 2500, D / 3400, B / 5000). */
	@Test
	public void tiersGiveTheHazardousWasteQuantity() throws Exception {
		// Cases run in order on one screen, and a radio clicked in one case stays selected for the
		// next, so the order matters.
		SourceInformationScreen screen = newSource("Site Two", "Fill", "Landfill");
		// tier A, B, C, D, radio to click (else Calculate), expected HWQ and tier; a radio stays on
		String[][] cases = {
				{ "0", "0", "5000", "0", null, "2.0", "C" },
				{ "0", "0", "0", "6800", null, "2.0", "D" },
				{ "1", "10000", "0", "0", null, "2.0", "B" },
				{ "0", "0", "0", "0", "tierCRB", "1.0E-7", "C" },
				{ "0", "20000", ">0", "0", "Calculate", "4.0", "B" },
				{ "3", "0", "0", "0", "tierARB", "3.0", "A" } };
		// Worked examples: 5000 / 2500 gives 2 for C, 6800 / 3400 gives 2 for D, and 10000 / 5000
		// gives 2 for B, which beats A's 1. 20000 / 5000 gives 4 for B when C is only known as
		// ">0".
		for (String[] c : cases) {
			onEdt(() -> {
				String[] tiers = { "tierATF", "tierBTF", "tierCTF", "tierDTF" };
				for (int i = 0; i < 4; i++) {
					SourceInformationTest.<JTextField>field(screen, tiers[i]).setText(c[i]);
				}
				// A null entry and "Calculate" both press the button; any other entry names a
				// radio field to click.
				if (c[4] == null || c[4].equals("Calculate")) {
					button(screen, "Calculate").doClick();
				} else {
					SourceInformationTest.<AbstractButton>field(screen, c[4]).doClick();
				}
				return null;
			});
			Element src = sources("Site Two").get(0);
			// The joined case is the failure message, so a failing assertion shows its inputs.
			assertEquals(String.join(",", c), c[5], src.getChildText("HWQ"));
			assertEquals(String.join(",", c), c[6], src.getChildText("TierUsed"));
		}
	}

	/** Opens the Source Information tab of a new site and creates a source there. */
	static SourceInformationScreen newSource(String site, String name, String type) throws Exception {
		openScenario(site, "Source Information");
		SourceInformationScreen screen = showing(SourceInformationScreen.class);
		// A new site's first source number is "1".
		assertEquals("1", SourceInformationTest.<JTextField>field(screen, "srcTF").getText());
		create(screen, name, type);
		assertEquals(name, sources(site).get(0).getChildText("SrcName"));
		// The screen is found again after the name and type are set.
		return showing(SourceInformationScreen.class);
	}

	/** Creates a site with scenario "Baseline", opens it as its tree node does and selects a tab. */
	static void openScenario(String site, String tab) throws Exception {
		MainJFrame frame = frame();
		onEdt(() -> {
			// The scenario is created on the event thread before the window opens it.
			new SiteScenario(site, "Baseline");
			frame.updateFormPanel(site, "Baseline", true);
			JTabbedPane tabs = find(frame, JTabbedPane.class, t -> t.indexOfTab("Source Information") >= 0);
			// The tab is chosen by title, found in the pane that has a "Source Information" tab.
			tabs.setSelectedIndex(tabs.indexOfTab(tab));
			return null;
		});
	}

	static void create(SourceInformationScreen screen, String name, String type) throws Exception {
		onEdt(() -> {
			SourceInformationTest.<JTextField>field(screen, "srcNameTF").setText(name);
			SourceInformationTest.<JComboBox<?>>field(screen, "srcTypeCB").setSelectedItem(type);
			return null;
		});
	}

	/**
	 * Runs on the event thread and returns the first showing component of the type inside the
	 * frame.
	 */
	static <T extends java.awt.Component> T showing(Class<T> type) throws Exception {
		MainJFrame frame = frame();
		return onEdt(() -> find(frame, type, c -> c.isShowing()));
	}

	/** The srcSet elements of the scenario file, read from disk. */
	@SuppressWarnings("unchecked")
	static List<Element> sources(String site) throws Exception {
		// JDOM's getChildren returns an untyped List, hence the unchecked cast.
		return (List<Element>) scenario(site).getChild("Sources").getChildren("srcSet");
	}

	static Element scenario(String site) throws Exception {
		// The file name is always built for scenario "Baseline", so this reads only sites opened
		// with openScenario.
		File file = new File(QSTestSupport.dataDir(), DataModelUtil.getFileNameInSiteScn(site, "Baseline"));
		return new SAXBuilder().build(file).getRootElement();
	}

	static MainJFrame frame() throws Exception {
		// The window is started lazily, so the helpers work when called from another test class.
		if (frame == null) {
			QSTestSupport.resetUserData();
			frame = QSTestSupport.startMainFrame();
		}
		return frame;
	}

	/** A private widget of a screen, by its field name. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so a field declared in a
		// superclass throws NoSuchFieldException; setAccessible allows private fields to be read.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}
}
