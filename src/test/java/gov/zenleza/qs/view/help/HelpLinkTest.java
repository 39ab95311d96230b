/*
 * Checks the help window in two ways. The GUI test clicks help labels taken from newly built
 * panels and the main frame's help button, then polls the open browser windows until the right
 * page and anchor are in view. Closing the window makes the next click open a new one, whose Print
 * menu must bring up a dialog. The file test parses the help page and checks that each "#" link
 * with a leading digit in the main sources names one of its anchors. Each wait polls 100 times,
 * 100 ms apart.
 */
package gov.zenleza.qs.view.help;

import static gov.zenleza.qs.QSTestSupport.find;
import static gov.zenleza.qs.QSTestSupport.onEdt;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import chrriis.dj.nativeswing.swtimpl.components.JWebBrowserWindow;
import gov.zenleza.qs.QSTestSupport;
import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.view.AirScoreSheetPanel;
import gov.zenleza.qs.view.MainJFrame;
import gov.zenleza.qs.view.SourceInformationScreen;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.junit.Test;

/**
 * A blue help label opens the help window at its anchor, a second click moves the open
 * window, a click after closing opens a new one; the logo bar's help button shows the user
 * document; the window's Print menu prints the page.
 */
public class HelpLinkTest {

	@Test
	public void helpLabelsOpenTheHelpWindowAtTheirAnchor() throws Exception {
		QSTestSupport.resetUserData();
		MainJFrame frame = QSTestSupport.startMainFrame();
		// The panels are built with null arguments only to pick out one label each.
		JLabel targets = onEdt(() -> find(new AirScoreSheetPanel(null, null, null, frame, null), JLabel.class,
				l -> "11. Targets".equals(l.getText())));
		// This label's text is HTML, so the section number is matched together with its
		// surrounding tags.
		JLabel sources = onEdt(() -> find(new SourceInformationScreen(null, null, null, frame), JLabel.class,
				l -> l.getText() != null && l.getText().contains(">2.2.1<")));
		click(targets);
		JWebBrowserWindow win = helpWindow();
		assertShownAt(win, "HRSRules.html", "6.3.5");
		// The same window, not a new one, must now show the second anchor.
		click(sources);
		assertShownAt(win, "HRSRules.html", "2.2.1");
		click(QSTestSupport.button(frame, "Quickscore Help"));
		assertShownAt(win, "UsersGuide.html", null);

		onEdt(() -> {
			// Closing goes through a WINDOW_CLOSING event, as the window's close button would
			// send.
			win.dispatchEvent(new WindowEvent(win, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		click(targets);
		JWebBrowserWindow again = helpWindow();
		assertNotSame(win, again);
		assertShownAt(again, "HRSRules.html", "6.3.5");

		// Printing asks the print system, which answers with its dialog (or "no print service").
		JMenu print = onEdt(() -> find(again, JMenu.class, m -> "Print".equals(m.getText())));
		// invokeLater is used instead of onEdt so that a modal print dialog does not block the
		// test thread; the loop below polls for that dialog.
		SwingUtilities.invokeLater(() -> print.dispatchEvent(new MouseEvent(print, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		Window dialog = null;
		// Makes up to 100 tries 100 ms apart, about 10 seconds, and any showing Dialog counts.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			dialog = onEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof Dialog && w.isShowing()) {
						return w;
					}
				}
				return null;
			});
		}
		assertNotNull("print dialog", dialog);
		SwingUtilities.invokeLater(dialog::dispose);
	}

	@Test
	public void helpPageHoldsEveryAnchorTheCodeLinksTo() throws Exception {
		HTMLEditorKit kit = new HTMLEditorKit();
		HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
		// Reads the help file the application points to as plain HTML, with no browser involved.
		kit.read(new FileReader(QSProperties.getInstance().getHelpFileLoc()), doc, 0);
		Set<Object> names = new HashSet<Object>();
		for (HTMLDocument.Iterator a = doc.getIterator(HTML.Tag.A); a.isValid(); a.next()) {
			// Collects the NAME attribute of each A tag; tags with only an href add null, which no
			// match from the sources can equal.
			names.add(a.getAttributes().getAttribute(HTML.Attribute.NAME));
		}
		// Matches a quoted string that starts with # and a digit from 1 to 9, so "#6.3.5" captures
		// 6.3.5; anchors that start with a letter are not checked.
		Pattern anchor = Pattern.compile("\"#([1-9][^\"]*)\"");
		// The path is resolved against the working directory, one level up from it.
		try (Stream<Path> files = Files.walk(Paths.get("../src/main/java"))) {
			for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = anchor.matcher(new String(Files.readAllBytes(f)));
				while (m.find()) {
					assertTrue(f.getFileName() + " links #" + m.group(1), names.contains(m.group(1)));
				}
			}
		}
	}

	private static void click(Component c) throws Exception {
		onEdt(() -> {
			// Sends a bare MOUSE_CLICKED at (1,1) with a click count of 1 and no modifiers, on the
			// event thread.
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			return null;
		});
	}

	private static JWebBrowserWindow helpWindow() throws Exception {
		for (int i = 0; i < 100; i++) {
			JWebBrowserWindow win = onEdt(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JWebBrowserWindow && w.isShowing()) {
						return (JWebBrowserWindow) w;
					}
				}
				return null;
			});
			if (win != null) {
				return win;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the help window did not open");
	}

	/** Waits until the window's page is that file, scrolled so that the named anchor is in view. */
	private static void assertShownAt(JWebBrowserWindow win, String file, String anchor) throws Exception {
		String shown = null;
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			shown = onEdt(() -> {
				JEditorPane pane = find(win, JEditorPane.class, p -> true);
				// The page path must end with the file name; any other page keeps the loop
				// waiting, and the message names the page that was found.
				if (pane.getPage() == null || !pane.getPage().getPath().endsWith("/" + file)) {
					return "page " + pane.getPage();
				}
				if (anchor == null) {
					return null;
				}
				for (HTMLDocument.Iterator a = ((HTMLDocument) pane.getDocument()).getIterator(HTML.Tag.A); a.isValid(); a.next()) {
					if (anchor.equals(a.getAttributes().getAttribute(HTML.Attribute.NAME))) {
						// Passes only when the top-left corner of the anchor's position lies
						// inside the visible rectangle.
						Rectangle at = pane.modelToView(a.getStartOffset());
						return pane.getVisibleRect().contains(at.getLocation()) ? null : "anchor out of view";
					}
				}
				return "no anchor " + anchor;
			});
			if (shown == null) {
				return;
			}
		}
		// After about 10 seconds, the last reason found is reported.
		throw new AssertionError(file + "#" + anchor + ": " + shown);
	}
}
