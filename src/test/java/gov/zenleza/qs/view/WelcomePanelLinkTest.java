package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

/**
 * A link clicked on the welcome page goes to RunDLL32.EXE (the stand-in on the PATH), which
 * hands it to the desktop's opener (the tests' fake xdg-open records it).
 */
public class WelcomePanelLinkTest {

	@Test
	public void clickedLinkGoesToTheSystemOpener() throws Exception {
		QSTestSupport.resetUserData();
		File opened = new File(QSTestSupport.userProfile(), "opened.txt");
		opened.delete();
		MainJFrame frame = QSTestSupport.startMainFrame();
		String href = onEdt(() -> {
			JEditorPane pane = find(frame, JEditorPane.class, p -> p.isShowing());
			HTMLDocument.Iterator link = ((HTMLDocument) pane.getDocument()).getIterator(HTML.Tag.A);
			Rectangle at = pane.modelToView(link.getStartOffset() + 1);
			pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
					InputEvent.BUTTON1_DOWN_MASK, at.x, at.y + at.height / 2, 1, false, MouseEvent.BUTTON1));
			return (String) link.getAttributes().getAttribute(HTML.Attribute.HREF);
		});
		assertEquals(href, QSTestSupport.waitForFile(opened));
	}
}
