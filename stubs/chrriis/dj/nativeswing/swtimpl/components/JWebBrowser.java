/*
 * Stand-in for the native browser library's JWebBrowser, which is not served by any registry.
 * A plain Swing browser: the page (an HTML file path or a URL, with an optional #anchor) is shown
 * in a JEditorPane under a menu bar and a location bar; "window.print()" prints the page.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.awt.BorderLayout;
import java.io.File;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class JWebBrowser extends JPanel {

	private final JMenuBar menuBar = new JMenuBar();
	private final JTextField locationBar = new JTextField();
	private final JEditorPane page = new JEditorPane();

	public JWebBrowser() {
		super(new BorderLayout());
		menuBar.add(new JMenu("File"));
		menuBar.add(new JMenu("View"));
		locationBar.setEditable(false);
		page.setEditable(false);
		JPanel top = new JPanel(new BorderLayout());
		top.add(menuBar, BorderLayout.NORTH);
		top.add(locationBar, BorderLayout.SOUTH);
		add(top, BorderLayout.NORTH);
		add(new JScrollPane(page), BorderLayout.CENTER);
	}

	/** Shows a URL, or a file path with an optional "#anchor", scrolled to the anchor. */
	public boolean navigate(String resource) {
		try {
			URL url;
			if (resource.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*")) {
				url = new URL(resource);
			} else {
				int hash = resource.indexOf('#');
				String path = hash < 0 ? resource : resource.substring(0, hash);
				String ref = hash < 0 ? "" : resource.substring(hash);
				url = new URL(new File(path).getAbsoluteFile().toURI().toURL() + ref);
			}
			locationBar.setText(url.toString());
			page.setPage(url);
			return true;
		} catch (Exception e) {
			page.setText("Cannot open " + resource + ": " + e);
			return false;
		}
	}

	public JMenuBar getMenuBar() {
		return menuBar;
	}

	void setLocationBarVisible(boolean visible) {
		locationBar.setVisible(visible);
	}

	/** Only the page's "window.print()" is understood: it prints the page shown. */
	public void executeJavascript(String script) {
		if ("window.print()".equals(script.trim())) {
			try {
				page.print();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
