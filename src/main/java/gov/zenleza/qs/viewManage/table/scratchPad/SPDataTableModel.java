package gov.zenleza.qs.viewManage.table.scratchPad;

import gov.zenleza.qs.dataModel.ScratchPadMgr;

import java.io.IOException;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class SPDataTableModel extends DefaultTableModel {

  /**
   * Static header list shared by all instances, filled once by the static block below.
   */
  private static Vector columns = new Vector();

  static {
    // The html prefix lets the br tag split a header over two lines.
    columns.add("<html>Pathway/<br/>Sources");
    columns.add("<html>Scoresheet <br/>Line#");
    columns.add("Notes");
    columns.add("Documentation");
  }

  public SPDataTableModel(String siteName, String scnName) throws IOException, Exception {
    super();
    ScratchPadMgr mgr = new ScratchPadMgr(siteName, scnName);
    Vector dataVector = mgr.getDataVectorForTable();
    // Rows come from ScratchPadMgr, and the headers from the shared list.
    this.setDataVector(dataVector, columns);
  }

  /**
  * Has no effect and is not called; the scratch pad's Save & Close stores the edited rows.
  *
  * @param updatedVec DataVector updated
  */
  public void updateDataVec(Vector updatedVec) {
    Vector vec = dataVector;
  }

}
