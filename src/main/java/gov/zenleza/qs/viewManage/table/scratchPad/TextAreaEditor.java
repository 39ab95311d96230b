package gov.zenleza.qs.viewManage.table.scratchPad;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;

/**
 * Edits a note in a wrapping, scrolling text area; the value handed back is the text typed.
 */
public class TextAreaEditor extends AbstractCellEditor implements TableCellEditor {

  private JTextArea textArea = new JTextArea();
  private JScrollPane scrollPane = new JScrollPane(textArea);

  public TextAreaEditor() {
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
      int row, int column) {
    textArea.setText(value == null ? "" : value.toString());
    return scrollPane;
  }

  public Object getCellEditorValue() {
    return textArea.getText();
  }
}
