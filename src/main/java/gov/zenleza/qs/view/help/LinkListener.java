/*
 * Turns a click on a help link into a page shown in the shared embedded browser, and shows a hand
 * cursor on the frame while the pointer is over the link. The address comes from the shared
 * properties: either the user-documentation location or the help-file location plus an optional
 * anchor. It is then passed to SwingBrowserWin.showLink.
 */
package gov.zenleza.qs.view.help;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.ViewUtils;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;

public class LinkListener implements MouseListener {
	
	public static String USERSDOC="USERSDOC";
	
	private JFrame _frame = null;
	private String _anchor = null;
	private QSProperties _qp = QSProperties.getInstance();
	private Class THISCLASS = LinkListener.class;
	private String _linkType = null;
	
	public LinkListener(JFrame frame){
		_frame = frame;
	}
	
	public LinkListener(JFrame frame, String anchor, String linkType){
		_frame = frame;
    	_anchor = anchor;
    	_linkType = linkType;
	}
	
	public void mouseClicked(MouseEvent e) {
		String urlFileAnchor =null;
    	QSLogger.debug ("Time at mouseClicked "+ ViewUtils.getDateTime(), this.THISCLASS, _qp);
    	// The match ignores case. Any other link type, including the null left by the one-argument
    	// constructor, takes the help-file branch.
    	if ("USERSDOC".equalsIgnoreCase(_linkType)){
    		urlFileAnchor = _qp.getUserDocLoc();
    	}else{
	    	// A null anchor appends nothing. An anchor such as "#2.1.1" makes the link point to
	    	// that section of the help file.
	    	urlFileAnchor = _qp.getHelpFileLoc() + (_anchor == null ? "" : _anchor);
    	}
    	QSLogger.debug ("urlFileAnchor " + urlFileAnchor, this.THISCLASS, _qp);
    	
    	//If browser is null, new instance is created
    	SwingBrowserWin.showLink(urlFileAnchor);
    }

    public void mouseEntered(MouseEvent e) {
    	_frame.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent e) {
    	_frame.setCursor(Cursor.getDefaultCursor());
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
	
}
