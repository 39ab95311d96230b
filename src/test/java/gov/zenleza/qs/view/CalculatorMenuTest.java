package gov.zenleza.qs.view;

import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertEquals;

import gov.zenleza.qs.QSTestSupport;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JMenu;

import org.junit.Test;

/**
 * The Calculator menu starts qs.cal.dir + qs.cal.exe (the qscalc stand-in) in that folder;
 * it starts xcalc, which on the tests' PATH is a fake that records its folder and exits.
 */
public class CalculatorMenuTest {

	@Test
	public void calculatorMenuStartsTheConfiguredProgram() throws Exception {
		QSTestSupport.resetUserData();
		File started = new File(QSTestSupport.userProfile(), "xcalc.txt");
		started.delete();
		MainJFrame frame = QSTestSupport.startMainFrame();
		onEdt(() -> {
			JMenu calc = find(frame, JMenu.class, m -> "Calculator".equals(m.getText()));
			calc.dispatchEvent(new MouseEvent(calc, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			return null;
		});
		assertEquals(new File("../stubs/bin").getCanonicalPath(), QSTestSupport.waitForFile(started));
	}
}
