/*
 * Opens scratch pads by firing SPMouseListener directly, types notes into a pad's one-row entry
 * table and presses New Note, and deletes selected rows with the confirm answer set first. It then
 * reads each type's notesSet elements from the scenario file. The second test keeps two pads on
 * one scenario open at once, so each pad's delete and save touch only the notes it loaded.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.ScratchPadMgr;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.viewManage.table.scratchPad.SPDataTable;
import gov.zenleza.qs.viewManage.table.scratchPad.SPNewEntryTable;

import javax.swing.JTable;

import org.jdom.Element;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pencil button's scratch pad adds, edits and deletes notes per type in the
 * scenario file.
 */
public class ScratchPadFinalTest {

	@BeforeClass
	public static void clean() {
		QSTestSupport.resetUserData();
	}

	@Test
	public void notesAreAddedEditedDeletedAndKeptPerType() throws Exception {
		// The scenario and its file are set up before any pad opens, since the notes are saved in
		// that file.
		new SiteScenario("Pad Site", "Base").set_description("Base", "notes");
		DataModelUtil.getSrcPathElement("Pad Site", "Base");

		ScratchPadFinal pad = open("Pad Site", "SubIntr");
		// A null type leaves the entry row's type as the pad's own, so this note is saved under
		// SubIntr.
		addNote(pad, null, "4", "vapor in the basement", "doc A");
		// The type "GW/SW - DW" is saved under the element GWSWDW, as checked below.
		addNote(pad, "GW/SW - DW", "12", "intake", "doc B");
		addNote(pad, "Air", "2", "dust", "doc C");
		onEdt(() -> {
			JTable data = find(pad, SPDataTable.class, t -> true);
			assertEquals(3, data.getRowCount());
			for (int i = 0; i < 3; i++) {
				if ("GW/SW - DW".equals(data.getValueAt(i, 0))) {
					data.setRowSelectionInterval(i, i);
				}
			}
			QSTestSupport.answerDialog("Yes");
			button(pad, "Delete").doClick();
			pad.dispose();
			return null;
		});

		Element scratchPad = QSTestSupport.scenarioFile("Pad Site", "Base").getChild("scratchPad");
		assertEquals("vapor in the basement", scratchPad.getChild("SubIntr").getChild("notesSet").getChildText("notes"));
		assertEquals("doc C", scratchPad.getChild("Air").getChild("notesSet").getChildText("document"));
		assertEquals(0, scratchPad.getChild("GWSWDW").getChildren().size());

		ScratchPadFinal again = open("Pad Site", "Air");
		onEdt(() -> {
			JTable data = find(again, SPDataTable.class, t -> true);
			// Reopened on Air, the pad lists both notes left, Air first, then SubIntr.
			assertEquals(2, data.getRowCount());
			assertEquals("Air", data.getValueAt(0, 0));
			assertEquals("SubIntr", data.getValueAt(1, 0));
			// an edited row is deleted as stored, and Save & Close stores an edited row
			data.setValueAt("radon", 1, 2);
			data.setRowSelectionInterval(1, 1);
			QSTestSupport.answerDialog("Yes");
			button(again, "Delete").doClick();
			data.setValueAt("dust on the road", 0, 2);
			button(again, "Save & Close").doClick();
			return null;
		});
		scratchPad = QSTestSupport.scenarioFile("Pad Site", "Base").getChild("scratchPad");
		assertEquals("dust on the road", scratchPad.getChild("Air").getChild("notesSet").getChildText("notes"));
		// The SubIntr note was deleted despite its unsaved edit, so its type element is empty.
		assertEquals(0, scratchPad.getChild("SubIntr").getChildren().size());
	}

	/**
	 * A pad deletes and stores the notes it loaded, though another pad has added notes
	 * since, and New Note keeps the pad's edits and drops rows the file no longer has.
	 */
	@Test
	public void twoOpenPadsAndAnEditBeforeNewNote() throws Exception {
		new SiteScenario("Two Pads", "Base").set_description("Base", "notes");
		DataModelUtil.getSrcPathElement("Two Pads", "Base");
		// Three notes are saved straight through ScratchPadMgr before either pad opens, so both
		// pads load them.
		ScratchPadMgr notes = new ScratchPadMgr("Two Pads", "Base");
		notes.addSPNotes("GW", "1", "Well MW-3", "Lab report 7");
		notes.addSPNotes("Site Scenario Info", "4", "closed in 1992", "");
		notes.addSPNotes("SubIntr", "2", "radon", "");

		ScratchPadFinal padB = open("Two Pads", "Site Scenario Info");
		ScratchPadFinal padA = open("Two Pads", "GW");
		addNote(padA, "Air", "3", "Air note from pad A", "");
		onEdt(() -> {
			JTable data = find(padB, SPDataTable.class, t -> true);
			// Rows 0 and 2 are the GW and SubIntr notes, as the file shows afterwards; the Site
			// Scenario Info note that stays becomes row 0 and is edited.
			data.setRowSelectionInterval(0, 0);
			data.addRowSelectionInterval(2, 2);
			QSTestSupport.answerDialog("Yes");
			button(padB, "Delete").doClick();
			data.setValueAt("closed in 1993", 0, 2);
			button(padB, "Save & Close").doClick();
			// Pad A's Air note is edited in its table but not yet saved.
			find(padA, SPDataTable.class, t -> true).setValueAt("Air note, edited", 0, 2);
			return null;
		});
		assertFalse(padB.isDisplayable());
		addNote(padA, "Air", "5", "second air note", "");
		onEdt(() -> {
			JTable data = find(padA, SPDataTable.class, t -> true);
			// Three rows: the edited Air note, the new one, and Site Scenario Info as pad B saved
			// it; the GW and SubIntr rows that pad B deleted are gone.
			assertEquals(3, data.getRowCount());
			assertEquals("closed in 1993", data.getValueAt(2, 2));
			button(padA, "Save & Close").doClick();
			return null;
		});

		Element scratchPad = QSTestSupport.scenarioFile("Two Pads", "Base").getChild("scratchPad");
		assertEquals("Air note, edited", ((Element) scratchPad.getChild("Air").getChildren().get(0)).getChildText("notes"));
		assertEquals("second air note", ((Element) scratchPad.getChild("Air").getChildren().get(1)).getChildText("notes"));
		assertEquals(0, scratchPad.getChild("GW").getChildren().size());
		assertEquals(0, scratchPad.getChild("SubIntr").getChildren().size());
		assertEquals("closed in 1993", scratchPad.getChild("SiteScenarioInfo").getChild("notesSet").getChildText("notes"));
	}

	/** Clicks the pencil button of a form of that type and finds the scratch pad it opens. */
	private static ScratchPadFinal open(String site, String type) throws Exception {
		return onEdt(() -> {
			// The listener is made with no form and fired with no event, so the pad opens without
			// a real click.
			new SPMouseListener(null, site, "Base", type).mouseClicked(null);
			return QSTestSupport.window(ScratchPadFinal.class);
		});
	}

	/** Types a note into the entry row (its type changed when one is given) and presses New Note. */
	private static void addNote(ScratchPadFinal pad, String type, String line, String notes, String doc) throws Exception {
		onEdt(() -> {
			// Columns 0 to 3 of the entry row are type, line, notes and document.
			JTable entry = find(pad, SPNewEntryTable.class, t -> true);
			if (type != null) {
				entry.setValueAt(type, 0, 0);
			}
			entry.setValueAt(line, 0, 1);
			entry.setValueAt(notes, 0, 2);
			entry.setValueAt(doc, 0, 3);
			button(pad, "New Note").doClick();
			return null;
		});
	}
}
