package gov.zenleza.qs.view.mobPerPopups;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;

import java.util.HashMap;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Five-column table: ecotoxicity and bioaccumulation follow the Fresh/Salt choice in the bio map,
 * and persistence follows the Lake/River/In Observed Release choice in the per map.
 */
public class SWOLEnv_TableModel extends DefaultTableModel {
	private QSProperties _qp;
	private HSSFSheet _sheet = DataModelUtil.getSCDMSheet();
	private SurfaceWater_SWOL _swol;
	private HashMap _mapPer;
	private HashMap _mapBio;
	private List _substances;

	public SWOLEnv_TableModel(SurfaceWater_SWOL swol, List substances, HashMap per, HashMap bio) {
		_qp = QSProperties.getInstance();
		_swol = swol;
		_mapPer = per;
		_mapBio = bio;
		_substances = substances;
		Object[][] dataVector = createDataVector(substances);
		setDataVector(dataVector, new String[] { "Substance", "Ecotoxicity", "Ecosystem BAP Value", "Persistence Value",
				"EcoTox/Persist/Bioaccum" });
	}

	private Object[][] createDataVector(List subs) {
		Object[][] data = new Object[subs.size()][5];
		for (int i = 0; i < subs.size(); i++) {
			String chemName = (String) subs.get(i);
			data[i][0] = chemName;
			data[i][1] = getEcoToxicity(chemName);
			data[i][2] = getBioValue(chemName); // salt/fresh waterOpt
			data[i][3] = getPersistence(chemName); // lake,river,obsRelease;
			data[i][4] = getToxMobilityValue((String) data[i][1], (String) data[i][2], (String) data[i][3]);
		}
		return data;
	}

	/**
	 * Product of all three, e.g. "10", "5" and "0.4" give "20.0". Returns null if any is null or
	 * blank. Toxicity is parsed before the blank checks, so it must be an integer string.
	 */
	private String getToxMobilityValue(String tox, String bapValue, String persistenceValue) {
		if (tox == null || persistenceValue == null || bapValue == null)
			return null;

		int toxInt = Integer.parseInt(tox);
		if (persistenceValue.trim().equals(""))
			return null;
		double mobDouble = Double.parseDouble(persistenceValue);

		if (bapValue.trim().equals(""))
			return null;
		double bapDouble = Double.parseDouble(bapValue);

		return Double.toString(mobDouble * toxInt * bapDouble);
	}

	/**
	 * Null until the substance has a Fresh or Salt choice.
	 */
	private Object getBioValue(String chemName) {
		// depending on RB selection, popup fills in bio value
		String waterBody = (String) _mapBio.get(chemName);
		String ret = null;
		if (SCDMData.chemicalNameExists(chemName)) {
			if ("Fresh".equals(waterBody)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(13));
			}

			if ("Salt".equals(waterBody)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(14));
			}

		}
		return ret;
	}

	private String getPersistence(String chemName) {
		// depending on RB selection, popup fills in persistence value
		String waterBody = (String) _mapPer.get(chemName);
		String ret = null;
		if (SCDMData.chemicalNameExists(chemName)) {
			if ("Lake".equals(waterBody)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(11));
			}

			if ("River".equals(waterBody)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(12));
			}
			// Observed release gives "1" regardless of the sheet, but only for substances found in
			// it.
			if ("In Observed Release".equals(waterBody)) {
				return "1";
			}
		}
		return ret;
	}

	private Object getEcoToxicity(String chemName) {
		// depending on RB selection, popup fills in ecotoxicity value
		String ret = null;
		if (SCDMData.chemicalNameExists(chemName)) {
			// Ecotoxicity stays null until a bio choice exists. Any choice other than Fresh reads
			// the salt-water column.
			if (_mapBio.containsKey(chemName)) { // if radio button was pressed prior to table closed
				if (_mapBio.get(chemName).equals("Fresh")) {
					ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(3));
				} else {
					ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(4));
				}

			}
		}
		return ret;

	}

	/**
	 * Overload keyed by water body, not an override of setValueAt(Object, int, int). Lookups read
	 * the maps, so the new choice must already be stored there. Lake, River or In Observed Release refreshes
	 * persistence, Salt or Fresh refreshes bioaccumulation and ecotoxicity, and column 4 is always
	 * recomputed from columns 1 to 3.
	 */
	public void setValueAt(String waterBody, String selectedChem, int row) {
		// persistence
		if ("Lake".equals(waterBody) || "River".equals(waterBody) || "In Observed Release".equals(waterBody)) {
			setValueAt(getPersistence(selectedChem), row, 3);
		}
		if ("Salt".equals(waterBody) || "Fresh".equals(waterBody)) {
			setValueAt(getBioValue(selectedChem), row, 2);
			setValueAt(getEcoToxicity(selectedChem), row, 1); // ecotoxicity
		}
		setValueAt(getToxMobilityValue((String) getValueAt(row, 1), (String) getValueAt(row, 2),
				(String) getValueAt(row, 3)), row, 4); // tox/mob/bio
		// value
	}
}
