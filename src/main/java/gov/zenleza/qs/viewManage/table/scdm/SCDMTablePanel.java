package gov.zenleza.qs.viewManage.table.scdm;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The substance table of the picker windows. It is the view under SCDMTableHeader, so it shows
 * no header of its own, and its columns follow the header's spans. It listens to the lookup
 * combos and selects the substance chosen in either.
 */
public class SCDMTablePanel extends JPanel implements PopupMenuListener {

	private static final Class THISCLASS = SCDMTablePanel.class;

	/** Left edges of SCDMTableHeader's 19 leaf columns, then the last right edge, in thousandths. */
	private static final int[] COLUMN_EDGES = { 0, 50, 174, 223, 259, 291, 344, 412, 480, 559, 597,
			640, 671, 704, 748, 787, 833, 876, 927, 980 };
	/** SCDMTableHeader's width in pixels. */
	private static final int HEADER_WIDTH = 1800;

	private SCDMTableModel model;
	private JTable table;

	public SCDMTablePanel(SCDMData.SubstanceType type) throws Exception {
		super(new BorderLayout());
		model = new SCDMTableModel(type);
		table = new JTable(model);
		table.setTableHeader(null);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i = 0; i < model.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(
					(COLUMN_EDGES[i + 1] - COLUMN_EDGES[i]) * HEADER_WIDTH / 1000);
		}
		setBackground(Color.white);
		add(table, BorderLayout.CENTER);
	}

	/** Chemical names of the selected rows. */
	public String[] getTableSelectedSubs() {
		int[] rows = getTableSelectedRowNumbers();
		String[] names = new String[rows.length];
		for (int i = 0; i < rows.length; i++) {
			names[i] = (String) model.getValueAt(rows[i], SCDMTableModel.CHEMNAME);
		}
		return names;
	}

	public void clearTableSelection() {
		table.clearSelection();
	}

	/** Reads the workbook again after it was changed. */
	public void updateTableModel() {
		model.reinitialize();
		model.fireTableDataChanged();
	}

	/** The 19 values of the selected row, in SCDMTableModel's column order. */
	public String[] getTableSelectedRowValues() {
		int row = table.getSelectedRow();
		String[] values = new String[model.getColumnCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = (String) model.getValueAt(row, i);
		}
		return values;
	}

	public int[] getTableSelectedRowNumbers() {
		return table.getSelectedRows();
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	/**
	 * A lookup combo closed: its item is "CAS          (name)" in "casNumCB" and
	 * "name          (CAS)" in "SubsNameCB". The CAS number finds the row to select.
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		JComboBox box = (JComboBox) e.getSource();
		String item = (String) box.getSelectedItem();
		if (item == null) {
			return;
		}
		String casNum;
		if ("casNumCB".equals(box.getName())) {
			casNum = item.substring(0, item.indexOf("          (")).trim();
		} else {
			casNum = item.substring(item.lastIndexOf('(') + 1, item.lastIndexOf(')')).trim();
		}
		int row = model.getRowNumForCasNum(casNum);
		QSLogger.debug("Lookup " + item + " is row " + row, THISCLASS, QSProperties.getInstance());
		if (row >= 0) {
			table.setRowSelectionInterval(row, row);
			table.scrollRectToVisible(table.getCellRect(row, 0, true));
		}
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
