/*
 * Shows a one-row table for entering a new scratch pad item, set up like the scratch pad data
 * table: combo box in column 0, text area in column 2, and the same widths, row height and header
 * color.
 */
package gov.zenleza.qs.viewManage.table.scratchPad;

import gov.zenleza.qs.dataModel.DataModelUtil;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class SPNewEntryTable extends JTable {

  public SPNewEntryTable() {

    this.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    // The model has to be set before the column setup below, because getColumn(0) through
    // getColumn(3) rely on the four columns this model reports.
    setModel(new SPNewEntryTableModel()) ;

    int vColIndex = 0;
    TableColumn col = getColumnModel().getColumn(vColIndex);
    SPComboBoxEditor spCBEditor = new SPComboBoxEditor();
    col.setCellEditor(spCBEditor);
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

  /**
   * Opens the table alone in a 300 by 150 frame, so its layout can be viewed without the rest of
   * the application.
   */
  public static void main(String[] args)
  {
    JFrame frame = new JFrame();
    JScrollPane scrollPane = new JScrollPane(new SPNewEntryTable());
    frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
    frame.setSize(300, 150);
    frame.setVisible(true);
  }
}
