/*
 * Builds the table behind the drinking-water popup. Each row holds a substance name, its toxicity
 * from the SCDM data, the water category stored for it in the supplied map, a persistence value
 * read from the SCDM column for that category, and the product of toxicity and persistence. Rows
 * are filled once in the constructor, in the order of the substance list. After that, writing a
 * new category into column 2 through setValueAt recomputes columns 3 and 4 for that row only.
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

public class SWOLDW_TableModel extends DefaultTableModel {
	private HSSFSheet _sheet = DataModelUtil.getSCDMSheet();
	private QSProperties _qp = QSProperties.getInstance();
	private List _substances;
	private SurfaceWater_SWOL _swol;
	/**
	 * The caller's map object is kept as given, but it is read only while the rows are first
	 * built. Later category changes reach a row through setValueAt, not through this map.
	 */
	private HashMap _map;

	public SWOLDW_TableModel(SurfaceWater_SWOL swol, List substances, HashMap map) {
		_swol = swol;
		_map = map;
		_substances = substances;
		Object[][] dataVector = createDataVector(substances);
		setDataVector(dataVector, new String[] { "Substance", "Toxicity", "Predominant Water Category",
				"Persistence Value", "Toxicity/Persistence" });
	}

	private Object[][] createDataVector(List subs) {
		// Each substance gets one row, so an empty list gives a table with no rows.
		Object[][] data = new Object[subs.size()][5];
		for (int i = 0; i < subs.size(); i++) {
			String chemName = (String) subs.get(i);
			data[i][0] = chemName;
			data[i][1] = getToxicity(chemName);
			String waterType = getWaterCategory(chemName);
			data[i][2] = waterType;
			System.out.println("waterType ********** " + waterType);
			// An observed release skips the SCDM lookup and uses persistence "1", so the product
			// equals the toxicity. For example, toxicity "100" gives "100.0".
			if (SWOL_DW.OBSERVEDREL.equals(waterType)) {
				data[i][3] = "1";
			} else {
				data[i][3] = getPersistenceValue(waterType, chemName);
			}
			data[i][4] = getToxMobilityValue((String) data[i][1], (String) data[i][3]);
		}
		return data;
	}

	/**
	 * Returns null if either value is missing or blank. Otherwise toxicity is parsed as an int and
	 * persistence as a double. For example, "100" and "0.4" give "40.0". A toxicity string that is
	 * not an integer makes Integer.parseInt throw.
	 */
	private String getToxMobilityValue(String tox, String persistenceValue) {
		if (tox == null || persistenceValue == null || tox.trim().length() == 0
				|| persistenceValue.trim().length() == 0)
			return null;

		int toxInt = Integer.parseInt(tox);
		double mobDouble = Double.parseDouble(persistenceValue);
		return Double.toString(mobDouble * toxInt);
	}

	private String getPersistenceValue(String waterType, String chemName) {
		String ret = null;
		// The result is null when the category is missing or the chemical is unknown. Lake reads
		// SCDM column index 11.
		if (waterType != null && chemName != null && SCDMData.chemicalNameExists(chemName)) {
			if (waterType.equals(SWOL_DW.OBSERVEDREL)) {
				return "1";
			}
			if (waterType.equals(SWOL_DW.LAKE)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(11));
			} else {// river
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(12));
			}

		}
		return ret;
	}

	private String getWaterCategory(String chemName) {
		String waterType = (String)_map.get(chemName);
		return waterType;
	}

	private String getToxicity(String chemName) {
		String ret = null;
		if (SCDMData.chemicalNameExists(chemName)) {
			ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(2));
		}
		return ret;
	}

	// Presistence column must be updated when mobility is updated
	@Override
	public void setValueAt(Object value, int row, int column) {
		// The new value is stored first so that the getValueAt calls below already see it.
		super.setValueAt(value, row, column);
		// Only a column 2 write cascades. The nested writes go to columns 3 and 4, so they never
		// re-enter this branch.
		if (column == 2) {
			String persistenceValue = getPersistenceValue((String) getValueAt(row, 2), (String) getValueAt(row, 0));
			setValueAt(persistenceValue, row, 3);

			String toxMobilityValue = getToxMobilityValue((String) getValueAt(row, 1), persistenceValue); // tox,
																											// per
			setValueAt(toxMobilityValue, row, 4);
		}
	}
}
