/*
 * Exercises the User Defined tab of a source's substance picker by filling its editor, pressing
 * save and then reading the workbook file the tab writes, so each check sees what reached disk.
 * Saving a name that is already stored brings up a dialog, and its answer decides whether the row
 * is replaced; the save helper starts a thread to answer it before clicking. The first test also
 * loads a row back into the editor and moves it to the source, whose saved substance list is then
 * checked. The second test shows which saves leave the workbook unchanged.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.button;
import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.viewManage.table.scdm.UDAddPanel;
import gov.zenleza.qs.viewManage.table.scdm.UDSelPanel_src;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/** User-defined substances on the User Defined tab of a source's substance window. */
public class UserDefinedSubstancesTest {

	@Test
	public void substanceIsSavedOverwrittenLoadedAndAssociated() throws Exception {
		SourceInformationScreen screen = SourceInformationTest.newSource("Site One", "Drum yard", "Drums");
		Window picker = AssociateSubstancesTest.openPicker(screen);
		UDSelPanel_src tab = userDefinedTab(picker);
		// A new name raises no dialog, so no answer is passed.
		save(tab, "Widget oil", "100", "12", null);
		// The stored name gains the "(UD) " prefix, and column 2 holds the toxicity while column
		// 18 holds the half-life.
		HSSFRow row = row("(UD) Widget oil");
		assertEquals("100", row.getCell(2).getStringCellValue());
		assertEquals("12", row.getCell(18).getStringCellValue());
		JTable table = onEdt(() -> find(tab, JTable.class, t -> true));
		// Data rows start at sheet index 2 and table rows start at 0, so sheet row 5 is table row
		// 3.
		int shown = row.getRowNum() - 2;
		// Rows 2 to the last index make lastRowNum - 1 rows; with a last index of 10 that is 9, so
		// every data row must appear in the table.
		assertEquals(workbook().getLastRowNum() - 1, table.getRowCount());
		assertEquals("(UD) Widget oil", table.getValueAt(shown, 1));

		// Saving the same name again opens the overwrite question, answered Yes here; row() also
		// fails if a second row was added.
		save(tab, "Widget oil", "1000", "", "Yes");
		assertEquals("1000", row("(UD) Widget oil").getCell(2).getStringCellValue());
		onEdt(() -> {
			table.setRowSelectionInterval(shown, shown);
			button(tab, "Load To Editor").doClick();
			UDAddPanel editor = find(tab, UDAddPanel.class, p -> true);
			assertEquals("(UD) Widget oil", SourceInformationTest.<JTextField>field(editor, "textChemName").getText());
			assertEquals("1000", SourceInformationTest.<JComboBox<?>>field(editor, "cbToxicity").getSelectedItem());
			// The row is selected again before the arrow is used, so that the move to the source
			// acts on it.
			table.setRowSelectionInterval(shown, shown);
			AssociateSubstancesTest.arrow(picker, "Source").doClick();
			button(picker, "Add Substance(s)").doClick();
			return null;
		});
		assertEquals("(UD) Widget oil",
				SourceInformationTest.sources("Site One").get(0).getChild("scdm").getChildText("substance"));
	}

	/** A name already in the workbook is kept when the overwrite is refused; no toxicity saves nothing. */
	@Test
	public void refusedOverwriteAndMissingToxicityLeaveTheWorkbook() throws Exception {
		SourceInformationScreen screen = SourceInformationTest.newSource("Site Two", "Pit", "Pile");
		UDSelPanel_src tab = userDefinedTab(AssociateSubstancesTest.openPicker(screen));
		save(tab, "Tar", "10", "", null);
		// The overwrite is refused here, so the toxicity of 10 must stay.
		save(tab, "Tar", "10000", "", "No");
		// "Select" leaves no toxicity chosen; the dialog this raises is closed with OK and no row
		// is written.
		save(tab, "Pitch", "Select", "", "OK");
		assertEquals("10", row("(UD) Tar").getCell(2).getStringCellValue());
		assertNull(row("(UD) Pitch"));
	}

	private static UDSelPanel_src userDefinedTab(Window picker) throws Exception {
		return onEdt(() -> {
			JTabbedPane tabs = find(picker, JTabbedPane.class, t -> t.indexOfTab("User Defined") >= 0);
			tabs.setSelectedIndex(tabs.indexOfTab("User Defined"));
			return find(picker, UDSelPanel_src.class, p -> true);
		});
	}

	/** Fills the editor and presses "Save to Table Below", answering the dialog it opens, if any. */
	private static void save(UDSelPanel_src tab, String name, String toxicity, String halfLife, String answer)
			throws Exception {
		// The answering thread has to be running before the click, because a modal dialog opened
		// by the click holds the event thread until someone answers it.
		Thread dialog = answer == null ? null : QSTestSupport.answerDialog(answer);
		onEdt(() -> {
			UDAddPanel editor = find(tab, UDAddPanel.class, p -> true);
			SourceInformationTest.<JTextField>field(editor, "textChemName").setText(name);
			SourceInformationTest.<JComboBox<?>>field(editor, "cbToxicity").setSelectedItem(toxicity);
			SourceInformationTest.<JTextField>field(editor, "textHalfLife").setText(halfLife);
			button(tab, "Save to Table Below").doClick();
			return null;
		});
		if (dialog != null) {
			dialog.join();
			// A short pause after the answer lets the save finish before the workbook is read.
			Thread.sleep(300);
		}
	}

	/** The one workbook row of that name, or null. */
	private static HSSFRow row(String name) throws Exception {
		HSSFSheet sheet = workbook();
		HSSFRow found = null;
		// Index 2 is the first data row, the same offset the test uses to map sheet rows to table
		// rows.
		for (int i = 2; i <= sheet.getLastRowNum(); i++) {
			if (name.equals(sheet.getRow(i).getCell(1).getStringCellValue())) {
				// A second match fails with "<name> twice", while a name that is absent returns
				// null.
				assertNull(name + " twice", found);
				found = sheet.getRow(i);
			}
		}
		return found;
	}

	private static HSSFSheet workbook() throws Exception {
		// The file is read afresh on each call, so it reflects the latest save; the stream is
		// closed once the workbook has been built.
		try (FileInputStream in = new FileInputStream(new File(QSTestSupport.dataDir(), "UserDefinedSCDM.xls"))) {
			return new HSSFWorkbook(in).getSheetAt(0);
		}
	}
}
