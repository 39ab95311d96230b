/*
 * Stand-in for the native browser library's JWebBrowserWindow, which is not served by any
 * registry: a frame holding one JWebBrowser.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import javax.swing.JFrame;

public class JWebBrowserWindow extends JFrame {

	private final JWebBrowser webBrowser;

	public JWebBrowserWindow(JWebBrowser webBrowser) {
		this.webBrowser = webBrowser;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		getContentPane().add(webBrowser);
		setSize(800, 600);
	}

	public void setLocationBarVisible(boolean visible) {
		webBrowser.setLocationBarVisible(visible);
	}
}
