/*
 * Drives the running main window through button clicks on the event thread to create an AOC, an
 * AOE and an ASC record on the soil exposure scoresheet, give each a hazardous waste quantity and
 * substances, and then delete each of them. It relies on SourceInformationTest for the shared
 * frame, for opening "Site One", for reading private widgets and for finding the visible screen.
 * That screen is looked up again after each action that can replace it. Every assertion rereads
 * the saved scenario file through sess, so it checks what was written to disk rather than what the
 * screen shows.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.zenleza.qs.QSTestSupport;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdom.Element;
import org.junit.Test;

/** AOC, AOE and ASC records on the soil exposure tab, with HWQ and substances. */
public class SoilExposureRecordsTest {

	@Test
	public void recordsAreCreatedGivenSubstancesAndDeleted() throws Exception {
		// openScenario always uses the scenario "Baseline", which is the file that sess reads
		// back.
		SourceInformationTest.openScenario("Site One", "Pathway Scoresheets");
		MainJFrame frame = SourceInformationTest.frame();
		onEdt(() -> {
			// The scoresheet tab pane is found by its "Air Scoresheet (0)" title rather than by
			// position.
			JTabbedPane sheets = find(frame, JTabbedPane.class, t -> t.indexOfTab("Air Scoresheet (0)") >= 0);
			sheets.setSelectedIndex(3);
			button(frame, "Soil Exposure Scoresheet").doClick();
			button(frame, "AOC Information").doClick();
			return null;
		});
		AOCInformationScreen aoc = SourceInformationTest.showing(AOCInformationScreen.class);
		onEdt(() -> {
			SourceInformationTest.<JTextField>field(aoc, "seAOCTF").setText("North yard");
			SourceInformationTest.<JComboBox<?>>field(aoc, "srcTypeCB").setSelectedItem("Pile");
			return null;
		});
		// Choosing the type can leave a different AOC screen showing, so the one used for the tier
		// fields is looked up again.
		AOCInformationScreen created = SourceInformationTest.showing(AOCInformationScreen.class);
		onEdt(() -> {
			// pile: tier A of 3 outweighs a tier D area of 68 ft2 (68 / 34 = 2)
			SourceInformationTest.<JTextField>field(created, "tierATF").setText("3");
			SourceInformationTest.<JTextField>field(created, "tierDTF").setText("68");
			// The HWQ and tier that Calculate stores are checked only after the substances are
			// added.
			button(created, "Calculate").doClick();
			return null;
		});
		// with the soil exposure sheet built, the AOC's substances reach it as soon as they are added
		click(frame, "Soil Exposure Scoresheet");
		click(frame, "AOC Information");
		// Both names must appear in column 1 of the picker's table, or the assertion that two
		// substances were saved fails.
		associate(SourceInformationTest.showing(AOCInformationScreen.class), "Benzene", "Cadmium");
		Element aocInfo = sess().getChild("aocSet").getChild("AOCInfo");
		assertEquals("A", aocInfo.getChildText("AOCLetter"));
		assertEquals("Pile", aocInfo.getChildText("AOCType"));
		assertEquals("3.0", aocInfo.getChildText("HWQ"));
		assertEquals("A", aocInfo.getChildText("TierUsed"));
		assertEquals(2, aocInfo.getChild("scdm").getChildren("substance").size());
		// The RPT toxicity is read from the saved sheet without pressing Calculate on the sheet,
		// so it reflects the substances just associated.
		assertEquals("10000.0", sess().getChild("SoilExposureSS").getChild("RPT").getChildText("Toxicity"));
		AOCInformationScreen pile = SourceInformationTest.showing(AOCInformationScreen.class);
		onEdt(() -> {
			SourceInformationTest.<JComboBox<?>>field(pile, "srcTypeCB").setSelectedItem("Other");
			return null;
		});
		AOCInformationScreen other = SourceInformationTest.showing(AOCInformationScreen.class);
		onEdt(() -> {
			// other: a tier C volume of 10 yd3 (10 / 2.5 = 4) outweighs tier A's 3
			SourceInformationTest.<JTextField>field(other, "tierCTF").setText("10");
			// Tier D is set to 0 so that the pile's area no longer competes, leaving C at 4
			// against A at 3.
			SourceInformationTest.<JTextField>field(other, "tierDTF").setText("0");
			button(other, "Calculate").doClick();
			return null;
		});
		aocInfo = sess().getChild("aocSet").getChild("AOCInfo");
		assertEquals("4.0", aocInfo.getChildText("HWQ"));
		assertEquals("C", aocInfo.getChildText("TierUsed"));
		onEdt(() -> {
			// C only known to be above 0: tier A's 3 still wins with the B field left blank
			SourceInformationTest.<JTextField>field(other, "tierBTF").setText("");
			SourceInformationTest.<JRadioButton>field(other, "tierCRB").doClick();
			return null;
		});
		aocInfo = sess().getChild("aocSet").getChild("AOCInfo");
		assertEquals("3.0", aocInfo.getChildText("HWQ"));
		assertEquals("A", aocInfo.getChildText("TierUsed"));

		// AOE and ASC go through the same steps, with widget, element and label names built from
		// the kind, for example "hwqAOETF", "aoeSet" and "AOEInfo".
		for (String kind : new String[] { "AOE", "ASC" }) {
			click(frame, kind + " Information");
			Class<? extends JPanel> type = kind.equals("AOE") ? AOEInformationScreen.class : ASCInformationScreen.class;
			JPanel screen = SourceInformationTest.showing(type);
			onEdt(() -> {
				JTextField name = SourceInformationTest.field(screen, "se" + kind + "TF");
				name.setText("Basement " + kind);
				((FocusListener) screen).focusLost(new FocusEvent(name, FocusEvent.FOCUS_LOST));
				return null;
			});
			JPanel record = SourceInformationTest.showing(type);
			onEdt(() -> {
				JTextField hwq = SourceInformationTest.field(record, "hwq" + kind + "TF");
				hwq.setText("3.5");
				// postActionEvent runs the field's action listeners as Enter would, so 3.5 is
				// applied here, before the -2 below.
				hwq.postActionEvent();
				// a negative quantity is refused on Enter as well as by the field's verifier
				hwq.setText("-2");
				hwq.postActionEvent();
				return null;
			});
			associate(record, "Toluene");
			Element info = sess().getChild(kind.toLowerCase() + "Set").getChild(kind + "Info");
			assertEquals("Basement " + kind, info.getChildText(kind + "Name"));
			// The value 3.5 is still saved, which shows that the later -2 was not stored.
			assertEquals("3.5", info.getChildText("HWQ"));
			assertEquals("Toluene", info.getChild("scdm").getChildText("substance"));
		}

		for (String kind : new String[] { "AOC", "AOE", "ASC" }) {
			click(frame, kind + " Information");
			// The answering thread is started before Delete is clicked, so it is already waiting
			// when the confirmation dialog appears.
			Thread answer = QSTestSupport.answerDialog("Yes");
			click(frame, "Delete " + kind);
			answer.join();
			// After the dialog is answered, the pause gives the deletion time to be saved before
			// the file is read again.
			Thread.sleep(300);
			// Passing the kind as the message makes a failure name the set that still has
			// children.
			assertTrue(kind, sess().getChild(kind.toLowerCase() + "Set").getChildren().isEmpty());
		}
	}

	/** "Associate Substances" on the record's screen: picks the names in the SCDM table and adds them. */
	private static void associate(JPanel screen, String... names) throws Exception {
		// The picker window is opened from the given record's screen.
		Window picker = AssociateSubstancesTest.openPicker(screen);
		onEdt(() -> {
			JTable table = find(picker, JTable.class, t -> t.isShowing());
			for (String name : names) {
				for (int i = 0; i < table.getRowCount(); i++) {
					// Column 1 holds the substance name; every matching row is added to the
					// selection, and a name with no match selects nothing.
					if (name.equals(table.getValueAt(i, 1))) {
						table.addRowSelectionInterval(i, i);
					}
				}
			}
			// The "Source" arrow is pressed before "Add Substance(s)", so the selected rows are
			// added to the record.
			AssociateSubstancesTest.arrow(picker, "Source").doClick();
			button(picker, "Add Substance(s)").doClick();
			return null;
		});
	}

	/**
	 * Clicks the frame's button with the given text on the event thread and waits for the click to
	 * finish.
	 */
	private static void click(MainJFrame frame, String text) throws Exception {
		onEdt(() -> {
			button(frame, text).doClick();
			return null;
		});
	}

	private static Element sess() throws Exception {
		// Each call parses the scenario file again instead of caching it, so every assertion sees
		// the latest save.
		return SourceInformationTest.scenario("Site One").getChild("Pathway").getChild("SESS");
	}
}
