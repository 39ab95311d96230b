package gov.zenleza.qs.view;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/** 
 *  this class should be viewed as a supporting ...
 *  helper class for Views that instantiate textFields.
 */
public class ViewHelper {
	
	// Only one view is tracked: the last view that created a text field receives all updates,
	// so two views creating text fields at the same time would not work.
	  private static UpdateDMIF _view;
	  private static final Class THISCLASS = ViewHelper.class;
	
	  /**
	   * The field's focus listener reports edits to view. view also becomes the target for every
	   * field made earlier.
	   */
	  public static JTextField getTextFeild(int size, String name, UpdateDMIF view) {
		JTextField tf = new JTextField(size);
		tf.addFocusListener(new TF_FocusListener());
		tf.setName(name);
		_view = view;
		ViewUtils.addBorder(tf);
		return tf;
	}
	
	public static JTextField getTextFeild(String name, UpdateDMIF view) {
		JTextField tf = new JTextField();
		tf.addFocusListener(new TF_FocusListener());
		tf.setName(name);
		_view = view;
		ViewUtils.addBorder(tf);
		return tf;
	}

	public static JTextField getLatLongTF(String name, UpdateDMIF view) {
		JTextField tf = new JTextField();
		tf.addFocusListener(new TF_FocusListener());
		tf.setName(name);
		_view = view;
		ViewUtils.addBorder(tf);
		return tf;
	}
	
	
	/**
	 * No focus listener or border is added, so edits in this field are never reported.
	 */
	public static JTextField getTextFeild2(int size, String name, UpdateDMIF view) {
		JTextField tf = new JTextField(20);
		tf.setName(name);
		_view = view;
		return tf;
	}
	
	public static class TF_FocusListener implements FocusListener{
		/**
		 * One listener per field, so oldString always belongs to the field it was taken from.
		 */
		private String oldString = null;
		public void focusGained (FocusEvent event) {
			// store old text of this textfield to track changes; 
			 oldString = ((JTextField) event.getSource()).getText();		
		} 
		public void focusLost (FocusEvent event) {
			// get textField from event; notify the view only when text changes; 
			JTextField tf = (JTextField) event.getSource();
			String newString = tf.getText();
			// Only the text at focus loss is compared. Typing and then restoring the original
			// reports nothing, and losing focus without a prior gain skips the update.
			if (newString != null && oldString != null && !newString.equals(oldString)) {
				 //  update model.
				try {
					_view.updateDM(tf.getName(), oldString);
				} catch (Exception e) {
					e.printStackTrace();
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				}
			}
		}
	}
}
