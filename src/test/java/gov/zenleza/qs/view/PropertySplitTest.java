/*
 * Runs the PropertySplit demo's main, then on the EDT scans every open frame for the one titled
 * Property Split and returns its split pane, whose two halves must both be OvalPanels.
 */
package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

import org.junit.Test;

/** The demo's window shows two OvalPanels in a split pane. */
public class PropertySplitTest {

	@Test
	public void demoShowsTwoOvalPanels() throws Exception {
		PropertySplit.main(new String[0]);
		JSplitPane split = onEdt(() -> {
			for (Frame f : Frame.getFrames()) {
				if ("Property Split".equals(f.getTitle())) {
					((JFrame) f).setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					return find(f, JSplitPane.class, s -> true);
				}
			}
			// No such frame gives null, which assertNotNull reports.
			return null;
		});
		assertNotNull(split);
		assertTrue(split.getTopComponent() instanceof OvalPanel);
		assertTrue(split.getBottomComponent() instanceof OvalPanel);
	}
}
