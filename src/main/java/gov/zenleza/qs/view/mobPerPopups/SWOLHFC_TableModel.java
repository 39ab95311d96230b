/*
 * Builds the table behind a second substance popup with three factors. Each row holds a substance
 * name, its toxicity (SCDM column index 2), a persistence value picked by the substance's entry in
 * one map, a bioaccumulation value picked by its entry in a second map, and the product of the
 * three. Both maps are read again on every lookup, so a caller must store a new choice in the map
 * before calling the three-argument setValueAt for that row.
 */
package gov.zenleza.qs.view.mobPerPopups;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;

import java.util.HashMap;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;

public class SWOLHFC_TableModel extends DefaultTableModel {
	private QSProperties _qp;
	private HSSFSheet _sheet = DataModelUtil.getSCDMSheet();
	private SurfaceWater_SWOL _swol;
	/**
	 * Maps a substance name to "Lake", "River" or "In Observed Release".
	 */
	private HashMap _mapPer;
	/**
	 * Maps a substance name to "Fresh" or "Salt".
	 */
	private HashMap _mapBio;
	private List _substances;

	public SWOLHFC_TableModel(SurfaceWater_SWOL swol, List substances, HashMap mapPer, HashMap mapBio) {
		_qp = QSProperties.getInstance();
		_swol = swol;
		_mapPer = mapPer;
		_mapBio = mapBio;
		_substances = substances;
		Object[][] dataVector = createDataVector(substances);
		setDataVector(dataVector, new String[] { "Substance", "Toxicity", "Persistence Value",
				"Bioaccumulation value", "Toxicity/Persistence/Bioaccum" });
	}

	private Object[][] createDataVector(List subs) {
		Object[][] data = new Object[subs.size()][5];
		for (int i = 0; i < subs.size(); i++) {
			String chemName = (String) subs.get(i);
			data[i][0] = chemName;
			data[i][1] = getToxicity(chemName);
			String persistence = getPersistence(chemName);
			data[i][2] = persistence;
			data[i][3] = getBioValue(chemName);
			data[i][4] = getToxMobilityValue((String) data[i][1], (String) data[i][2], (String) data[i][3]);
		}
		return data;
	}

	/**
	 * Returns null if any value is null or blank. The parameter order matches columns 1, 2 and 3.
	 * For example, "10", "0.4" and "50" give 0.4 × 10 × 50, which is "200.0".
	 */
	private String getToxMobilityValue(String tox, String persistenceValue, String bapValue) {
		if (tox == null || persistenceValue == null || bapValue == null)
			return null;

		if (tox.trim().equals(""))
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

	private Object getBioValue(String chemName) {
		// depending on RB selection, popup fills in bio value
		String waterBody = (String) _mapBio.get(chemName);
		String ret = null;
		// The result is null for an unknown chemical, or when the map entry is missing or is
		// neither "Fresh" nor "Salt". Fresh reads SCDM column index 15 and Salt reads index 16.
		if (SCDMData.chemicalNameExists(chemName)) {
			if ("Fresh".equals(waterBody)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(15));
			}

			if ("Salt".equals(waterBody)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(16));
			}

		}
		return ret;
	}

	private String getPersistence(String chemName) {
		// depending on RB selection, popup fills in persistence value
		String waterBody = (String) _mapPer.get(chemName);
		String ret = null;
		// "In Observed Release" returns "1" with no lookup. A missing map entry leaves the result
		// null.
		if (SCDMData.chemicalNameExists(chemName)) {
			if ("Lake".equals(waterBody)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(11));
			}

			if ("River".equals(waterBody)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(12));
			}
			if ("In Observed Release".equals(waterBody)) {
				return "1";
			}
		}
		return ret;
	}

	private String getToxicity(String chemName) {
		String ret = null;
		if (SCDMData.chemicalNameExists(chemName)) {
			ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(2));
		}
		return ret;
	}

	/**
	 * This is an overload, not an override; the calls inside it use the inherited
	 * setValueAt(Object, int, int). Row is a model row index. Lake or River refreshes column 2,
	 * and Salt or Fresh refreshes column 3. Any other text refreshes neither, but column 4 is
	 * always recomputed from the current columns 1 to 3.
	 */
	public void setValueAt(String waterBody, String selectedChem, int row) {
		// persistence
		if ("Lake".equals(waterBody) || "River".equals(waterBody)) {
			setValueAt(getPersistence(selectedChem), row, 2);
		}
		if ("Salt".equals(waterBody) || "Fresh".equals(waterBody)) {
			setValueAt(getBioValue(selectedChem), row, 3);
		}

		setValueAt(getToxMobilityValue((String) getValueAt(row, 1), (String) getValueAt(row, 2),
				(String) getValueAt(row, 3)), row, 4); // tox/per/bio
		// value
	}

}
