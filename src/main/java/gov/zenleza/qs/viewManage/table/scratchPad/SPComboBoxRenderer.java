package gov.zenleza.qs.viewManage.table.scratchPad;

import gov.zenleza.qs.dataModel.ScratchPadMgr;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the Pathway/Sources cell as a combo box holding the scratch pad's note types, with the
 * cell's value selected.
 */
public class SPComboBoxRenderer extends JComboBox implements TableCellRenderer {

  public SPComboBoxRenderer() {
    super(ScratchPadMgr.getComboBoxValues());
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    setSelectedItem(value);
    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
    setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    return this;
  }
}
