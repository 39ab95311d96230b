/*
 * Starts from an empty data folder, adds a SubIntr note through ScratchPadMgr and reads the
 * scenario file from disk to find the note's text.
 */
package gov.zenleza.qs.dataModel;

import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;

import org.jdom.Element;
import org.junit.Test;

/** A subsurface-intrusion note is saved in a new scenario's file. */
public class ScratchPadMgrTest {

	@Test
	public void subIntrNoteIsSavedInANewScenario() throws Exception {
		QSTestSupport.resetUserData();
		new SiteScenario("SI Site", "Base");
		DataModelUtil.getSrcPathElement("SI Site", "Base");
		// The third argument is the note text, found below under scratchPad, SubIntr, notesSet,
		// notes.
		new ScratchPadMgr("SI Site", "Base").addSPNotes("SubIntr", "3", "vapor", "doc");
		Element si = QSTestSupport.scenarioFile("SI Site", "Base").getChild("scratchPad").getChild("SubIntr");
		assertEquals("vapor", si.getChild("notesSet").getChildText("notes"));
	}
}
