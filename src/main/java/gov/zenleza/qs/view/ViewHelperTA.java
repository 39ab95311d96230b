package gov.zenleza.qs.view;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;

/**
 * Text-area counterpart of ViewHelper. Its single _view is separate from ViewHelper's, but it is
 * likewise replaced by each new area.
 */
public class ViewHelperTA {

	  private static UpdateDMIF _view;
	  private static final Class THISCLASS = ViewHelperTA.class;
	
	  
	public static JTextArea getTextArea(String name, UpdateDMIF view) {
		JTextArea ta = new JTextArea();
		// One listener per area, so the text saved on focus gain belongs to that area only.
		ta.addFocusListener(new TF_FocusListener());
		ta.setName(name);
		_view = view;
		return ta;
	}
	
	public static class TF_FocusListener implements FocusListener{
		private String oldString = null;
		public void focusGained (FocusEvent event) {
			// store old text of this text area to track changes; 
			 oldString = ((JTextArea) event.getSource()).getText();		
		} 
		public void focusLost (FocusEvent event) {
			// get text area from event; notify the view only when text changes; 
			JTextArea ta = (JTextArea) event.getSource();
			String newString = ta.getText();
			if (newString != null && oldString != null && !newString.equals(oldString)) {
				 //  update model.
				try {
					_view.updateDM(ta.getName(), oldString);
				} catch (Exception e) {
					e.printStackTrace();
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				}
			}
		}
	}
}
