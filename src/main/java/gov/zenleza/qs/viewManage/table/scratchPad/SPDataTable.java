/*
 * Builds the scratch pad table for one site and scenario: the model loads the rows first, then
 * column 0 gets the combo box editor and renderer, column 2 gets text area rendering and editing,
 * and fixed widths, a 40-pixel row height and the header color are applied.
 */
package gov.zenleza.qs.viewManage.table.scratchPad;

import gov.zenleza.qs.dataModel.DataModelUtil;

import java.io.IOException;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class SPDataTable extends JTable {

  public SPDataTable(String siteName, String scnName) throws IOException, Exception {

    // Commits a pending cell edit when the table loses focus, so text typed before clicking
    // elsewhere reaches the model.
    this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    setModel(new SPDataTableModel(siteName, scnName)) ;

    int vColIndex = 0;
    TableColumn col = getColumnModel().getColumn(vColIndex);
    col.setCellEditor(new SPComboBoxEditor());
    col.setCellRenderer(new SPComboBoxRenderer());

    vColIndex = 2;
    TextAreaRenderer textAreaRenderer = new TextAreaRenderer();
    getColumnModel().getColumn(vColIndex).setCellRenderer(textAreaRenderer);
    TextAreaEditor textEditor = new TextAreaEditor();
    getColumnModel().getColumn(vColIndex).setCellEditor(textEditor);

    //	Set the column widths
    getColumnModel().getColumn(0).setPreferredWidth(70);
    getColumnModel().getColumn(1).setPreferredWidth(10);
    getColumnModel().getColumn(2).setPreferredWidth(300);
    getColumnModel().getColumn(3).setPreferredWidth(40);
    this.setRowHeight(40);
    this.getTableHeader().setBackground(DataModelUtil.QSBlue);
  }
}
