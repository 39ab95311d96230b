/*
 * Checks a text field's contents as a number after each key release. When the text cannot be
 * parsed, it shows a warning over the given panel and clears the field.
 */
package gov.zenleza.qs.view;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LatLongKeyListener implements KeyListener
{
	private JPanel _panel;	
	
	public LatLongKeyListener(JPanel panel)
	{
		_panel = panel;
	}
	
	public void keyPressed(KeyEvent e)
	{		
	}

	public void keyReleased(KeyEvent e)
	{
		// Assumes the listener is attached only to JTextField components, because the cast fails
		// for any other source.
		JTextField tx = (JTextField)e.getSource();
		
		String value = tx.getText();
		try
		{	
			char c = e.getKeyChar();
			// Enter with only "." typed is rejected. Any other Enter press moves focus on before
			// the text is checked.
			if (c == (char)KeyEvent.VK_ENTER) 
			{
				if(value.trim().equalsIgnoreCase(".")) throw new NumberFormatException();
				
				tx.transferFocus();		
				tx.grabFocus();
			}
			

			// Empty text and the prefixes of a signed decimal pass. Anything else must parse as a
			// double, so 12a is cleared while 1e5 is accepted.
			if(value.trim().equalsIgnoreCase("+.") || value.trim().equalsIgnoreCase("-.") || value.trim().equalsIgnoreCase("+") || 
			   value.trim().equalsIgnoreCase("-") || value.trim().equalsIgnoreCase(".") || value.trim().length() <=0) 
			{
				// partial input while typing a number is accepted
			}
			else
			{
				Double.parseDouble(value);
			}
		}
		catch(NumberFormatException e1)
		{
			JOptionPane.showMessageDialog(_panel,"Please enter a number.", "Warning", JOptionPane.WARNING_MESSAGE);
			tx.setText("");	
		}
	}
	

	public void keyTyped(KeyEvent e)
	{
	}

}
