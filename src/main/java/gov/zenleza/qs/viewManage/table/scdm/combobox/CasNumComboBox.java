/*
 * Builds a combo box listing every SCDM substance as its CAS number followed by its name in
 * parentheses, sorted by the CAS text. A static block loads the properties and the first sheet of
 * the SCDM workbook once for all instances. Each constructor then reads the two columns through
 * SCDMData and wraps the sorted strings in a SteppedComboBox, which getComboBox hands out.
 */
package gov.zenleza.qs.viewManage.table.scdm.combobox;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import javax.swing.JComboBox;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 *  this class stores all the cas Nos in a combo box
 */
public class CasNumComboBox {
	static QSProperties _qp = null;
	static File _file = null;
	static HSSFSheet _sheet = null;
	private int count=0;
	private SteppedComboBox _box = null;
	private SCDMData.SubstanceType substanceType = SCDMData.SubstanceType.SCDM;
	private static Class THISCLASS = CasNumComboBox.class;

	static {
		// Runs once when the class is first loaded; _qp set here is what createArray later uses to
		// look up column indices.
		try {
			_qp = QSProperties.getInstance();
			_file = new File(_qp.getSCDMDirPath() + _qp.getSCDMFileName());
			POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(_file));
			HSSFWorkbook wb = new HSSFWorkbook(fs);
			_sheet = wb.getSheetAt(0);
		} 
		catch (Exception e) {
			QSLogger.error(e, THISCLASS, _qp);
			e.printStackTrace();
		}
	}	
	
	
	public JComboBox getComboBox() {
		return _box;
	}


	/**
	 * The closed box is held at 50 pixels wide, while its natural width goes to setPopupWidth, so
	 * only the dropdown needs room for the full strings; up to 20 rows show before it scrolls.
	 */
	public CasNumComboBox() {
		String[] items = createArray();
		_box = new SteppedComboBox(items);
		Dimension d = _box.getPreferredSize();
		_box.setPreferredSize(new Dimension(50, d.height));
		_box.setPopupWidth(d.width);
		_box.setMaximumRowCount(20);
	}

	
	/**
	 * Joins entry i of each column into one label and returns the labels in natural String order.
	 */
	private String[] createArray() {
		int casNumColumnIndex = _qp.getSCDMExcelColNum(0);
		int subNameColumnIndex = _qp.getSCDMExcelColNum(1);
		int numberOfEntries = SCDMData.getNumberOfEntries(substanceType);
		String[] chemNameList = new String[numberOfEntries];
		String finalString = "";
		String[] casNumEntries = SCDMData.getEntireColumn(casNumColumnIndex, substanceType);
		String[] chemNameEntries = SCDMData.getEntireColumn(subNameColumnIndex, substanceType);
		for(int i = 0; i < numberOfEntries; i++) {
			if(casNumEntries[i] != null) {
				finalString = casNumEntries[i];
			}else {
				finalString = "";
			}
			if(chemNameEntries[i] != null) {
				// A missing CAS number leaves the label starting with spaces, so a null CAS with
				// name Y becomes "          (Y)".
				finalString += "          (" + chemNameEntries[i] + ")";
			}else {
				finalString += "          ()";
			}
			chemNameList[i] = finalString;
		}
		// Sorting is by characters, not by numeric value, so "100-00-5" comes before "50-00-0",
		// and labels that start with spaces sort ahead of any digit.
		Arrays.sort(chemNameList);
		return chemNameList;
	}
}
