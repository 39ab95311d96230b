/*
 * Edits a table cell through a combo box filled from ScratchPadMgr's combo box values; every
 * instance wraps the same static combo box, so a selection set on one editor shows in all of them.
 */
package gov.zenleza.qs.viewManage.table.scratchPad;

import gov.zenleza.qs.dataModel.ScratchPadMgr;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class SPComboBoxEditor extends DefaultCellEditor {

  private static JComboBox cb = new JComboBox(ScratchPadMgr.getComboBoxValues());
  private static final long serialVersionUID = 1L;

  public SPComboBoxEditor() {
    super(cb);
  }

 /**
  * Selects the given item.
  *
  * @param openType item to select
  */
  public void setSelectedItem(String openType) {
    cb.setSelectedItem(openType);
  }

  public JComboBox getComboBox() {
    return (JComboBox)getComponent();
  }

}
