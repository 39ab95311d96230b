/*
 * Fixes the new-entry table at one row and four columns, with headers matching the scratch pad
 * data table; any other column index falls back to DefaultTableModel's default name.
 */
package gov.zenleza.qs.viewManage.table.scratchPad;

import javax.swing.table.DefaultTableModel;

public class SPNewEntryTableModel extends DefaultTableModel {

  SPNewEntryTableModel() {
  }

  /**
   * Column headers of the single new-entry row.
   */
  public String getColumnName(int column) {
    switch (column) {
      case 0:
        return "<html>Pathway/<br/>Sources";
      case 1:
        return "<html>Scoresheet <br/>Line#";
      case 2:
        return "Notes";

      case 3:
        return "Documentation";
    }
    return super.getColumnName(column);
  }

  public int getColumnCount() {
    return 4;
  }

  public int getRowCount() {
    return 1;
  }
}
