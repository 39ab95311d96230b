/*
 * Mouse listener for a scratch-pad icon. A click opens a ScratchPadFinal for the site and scenario
 * given at construction, and hovering sets the whole main frame's cursor to a hand and then back
 * to the default.
 */
package gov.zenleza.qs.view;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

public class SPMouseListener implements MouseListener
{	
	/**
	 * Passed unchanged as the third argument to ScratchPadFinal.
	 */
	private String _from = null;
	private String _siteName;
	private String _scnName;
	private MainJFrame _frame;
	private QSProperties _qp = QSProperties.getInstance();
	private Class THISCLASS = SPMouseListener.class;
	
	public SPMouseListener(MainJFrame frame,String siteName, String scnName, String from)
	{
		_frame = frame;
		_siteName = siteName;
		_scnName = scnName;
		_from= from;
	}
	
	public void mouseClicked(MouseEvent e) 
	{
		System.out.println("Mouse on SP icon is clicked......");

		try 
		{
			// Each click opens a new ScratchPadFinal. An IOException from it is printed and
			// logged, and the click has no other effect.
			new ScratchPadFinal(_siteName, _scnName, _from);
		} 
		catch (IOException e1) 
		{
			e1.printStackTrace();
			QSLogger.error(e1, THISCLASS, _qp);
		}
	}

	public void mouseEntered(MouseEvent e) 
	{
		_frame.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public void mouseExited(MouseEvent e) 
	{
		_frame.setCursor(Cursor.getDefaultCursor());		
	}

	public void mousePressed(MouseEvent e) 
	{
	}

	public void mouseReleased(MouseEvent e) 
	{
	}

}
