/*
 * Serves SCDM sheet data to a JTable by index instead of holding its own copy. initialize builds
 * sortedChemNames, one "name=sheetRow" entry per sheet entry, and sorts it by name only for the
 * SCDM substance type. getValueAt parses the sheet row back out of an entry and asks SCDMData for
 * that cell, mapping the column index to a sheet column through QSProperties. The row count is
 * read live from SCDMData, so reinitialize must run after the data changes.
 */
package gov.zenleza.qs.viewManage.table.scdm;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.dataModel.SCDMData.SubstanceType;

import java.io.File;
import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

public class SCDMTableModel extends DefaultTableModel {	
	/**
	 * Column indices in display order; getValueAt maps each one to a sheet column through
	 * getSCDMExcelColNum.
	 */
	public static final int CASNUM = 0;
	public static final int CHEMNAME = 1;
	public static final int TOXICITY = 2;
	public static final int ECO_FRESH = 3;
	public static final int ECO_SALT = 4;
	public static final int GW_LK = 5;
	public static final int GW_LNK = 6;
	public static final int GW_NLk = 7;
	public static final int GW_NLNK = 8;
	public static final int GAS_MOBILITY = 9;
	public static final int GAS_MIGRATION = 10;
	public static final int PER_LAKE = 11;
	public static final int PER_RIVER = 12;
	public static final int BA_FRESHENV = 13;
	public static final int BA_SALTENV = 14;
	public static final int BA_FRESHFOOD = 15;
	public static final int BA_SALTFOOD = 16;
	public static final int IS_VOLATILE = 17;
	public static final int HALFLIFE = 18;
	static QSProperties _qp = QSProperties.getInstance();
	static File _file = null;
	private String [] sortedChemNames = null;
	protected SubstanceType substanceType;

	public SCDMTableModel(SubstanceType type) throws Exception {
 		super();
		substanceType = type;
		initialize();
	}

	public void initialize(){
		sortedChemNames = new String[this.getRowCount()];
		
		// each entry is "<chemical name>=<row in sheet>" so the sheet row survives sorting
		String [] chemNames = SCDMData.getEntireColumn(_qp.getSCDMExcelColNum(1), substanceType);
		// For example, names Toluene and Acetone give Toluene=0 and Acetone=1, which sort to
		// Acetone=1 first, so table row 0 reads sheet row 1.
		for(int i=0;i<SCDMData.getNumberOfEntries(substanceType);i++) {
			sortedChemNames[i] = chemNames[i] + "=" + i;
		}
		if(substanceType == SubstanceType.SCDM) {
			Arrays.sort(sortedChemNames);
		}
	}

	/**
	 * Call if data change after the table model is created.
	 */
	public void reinitialize() {
		initialize();
	}

	public int getColumnCount() {
		return 19;
	}

	public int getRowCount() {
		return SCDMData.getNumberOfEntries(substanceType);
	}

	/**
	 * Returns the first display row whose column 0 equals casNum, or -1 when casNum is null or not
	 * found.
	 */
	public int getRowNumForCasNum(String casNum) {
		if (casNum != null) {
			for (int i = 0; i < this.getRowCount(); i++) {
				if (casNum.equals(this.getValueAt(i, 0))) {
					return i;
				}
			}
			return -1;
		} else {
			return -1;
		}
	}

	public Object getValueAt(int row, int column) {
		String str = sortedChemNames[row];
		// lastIndexOf lets a chemical name that itself contains '=' still yield the right row
		// number.
		int rowNumInSheet = Integer.parseInt(str.substring(str.lastIndexOf("=") + 1));
		String ret = SCDMData.getCellValueString(rowNumInSheet, _qp.getSCDMExcelColNum(column), substanceType);


		return ret;
	}

	public static void main(String [] str) throws Exception {
		SCDMTableModel model = new SCDMTableModel(SubstanceType.SCDM);
		model.getSubNameList_CB();
	}

	public String [] getSubNameList_CB() {
		// Built in sheet order, not the sorted display order; each entry is the name, four spaces,
		// then the CAS number.
		String [] list = new String[this.getRowCount()];
		String [] chemNames = SCDMData.getEntireColumn(_qp.getSCDMExcelColNum(1), substanceType);
		String [] casNums = SCDMData.getEntireColumn(_qp.getSCDMExcelColNum(0), substanceType);

		for(int i=0;i<list.length;i++) {
			String value = chemNames[i] + "    " + casNums[i];
			list[i] = value;

		}
		return list;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
