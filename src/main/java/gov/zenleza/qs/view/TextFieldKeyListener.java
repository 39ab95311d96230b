package gov.zenleza.qs.view;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

// Confirms that the data entered into the text field is a number
public class TextFieldKeyListener implements KeyListener {
  private JPanel _panel;

  public TextFieldKeyListener(JPanel panel) {
    super();
    _panel = panel;
  }

  @Override
  public void keyPressed(KeyEvent e) {
  }

  @Override
  public void keyReleased(KeyEvent e) {

    // The source must be a JTextField; on any other component this throws ClassCastException.
    JTextField tx = (JTextField) e.getSource();
    String value = tx.getText();
    try {
      char c = e.getKeyChar();
      // Enter on a lone "." is rejected through the catch. Otherwise focus moves on and is then
      // requested back to this field.
      if (c == '\n') {
        // make sure that the number is more than 1 letter (handles only entering the decimal point '.')
        if (value.trim().equalsIgnoreCase(".")) {
          throw new NumberFormatException();
        } else {
          tx.transferFocus();
          tx.grabFocus();
        }
      }
      // make sure the number is entered correctly if it is more than 1 letter
      if (!value.trim().equalsIgnoreCase(".") && value.trim().length() > 0) {
        Double.parseDouble(value); // parse a Double, not a Float
      }

    } catch (NumberFormatException e1) {
      JOptionPane.showMessageDialog(_panel, "Please enter a number.", "Warning", JOptionPane.WARNING_MESSAGE);

      tx.setText("");

    }
  }

  @Override
  public void keyTyped(KeyEvent e) {
  }

}
