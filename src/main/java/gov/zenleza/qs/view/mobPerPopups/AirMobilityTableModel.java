/*
 * Table model for the mobility window, with five columns: substance, toxicity, mobility type,
 * mobility value, and toxicity × mobility. Toxicity and gaseous mobility are read from SCDMData,
 * while the type and particulate value come from the shared substance map. The last two columns
 * are computed when the model is built and again whenever column 2 is set.
 */
package gov.zenleza.qs.view.mobPerPopups;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.AirSS;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SCDMData;

import java.util.HashMap;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;

public class AirMobilityTableModel extends DefaultTableModel {

	private List _substances = null;
	private HSSFSheet _sheet = null;
	private QSProperties _qp = null;
	private AirSS _airss = null;
	/**
	 * Shared with AirAssignMobility; PM and GP rows read their particulate value from it.
	 */
	private HashMap _map = null;

	public AirMobilityTableModel(AirSS airss, List subs, HashMap map) {
		_sheet = DataModelUtil.getSCDMSheet();
		_qp = QSProperties.getInstance();
		_airss = airss;
		_map = map;

		Object[][] dataVector = createDataVector(subs);
		this.setDataVector(dataVector, new String[] {"Substance", "Toxicity", "Mobility Type", "Mobility Value",
				"Toxicity/Mobility"});
		_substances = subs;
	}

	/**
	 * Each row fills its columns in order, because column 3 depends on 2 and column 4 on 1 and 3.
	 */
	private Object[][] createDataVector(List subs) {

		Object[][] data = new Object[subs.size()][5];
		for (int i = 0; i < subs.size(); i++) {
			// Set the chemical names
			String chemName = (String) subs.get(i);
			data[i][0] = chemName;
			// Set the toxicity
			data[i][1] = getToxicity(chemName);
			// Set the mobility type
			String MobilityType = getMobilityType(chemName);
			data[i][2] = MobilityType;
			// Set the mobility value
			data[i][3] = getMobilityValue((String) data[i][2], chemName);
			// Set the toxicity/mobility value
			data[i][4] = getToxMobilityValue((String) data[i][1], (String) data[i][3]);
		}
		return data;
	}

	/**
	 * Example: toxicity "1000" and mobility "0.02" give round(20.0) = "20". Toxicity must parse as
	 * an int, and a blank mobility value yields null.
	 */
	private String getToxMobilityValue(String tox, String mobilityValue) {
		if (tox == null || mobilityValue == null) {
			return null;
		}

		int toxInt = Integer.parseInt(tox);
		if (mobilityValue.trim().equals("")) {
			return null;
		}
		double mobDouble = Double.parseDouble(mobilityValue);
		return Long.toString(Math.round(toxInt * mobDouble));
	}

	/**
	 * GIOR is fixed at "1", PIOR at "0.02", GM uses the gas lookup, GP uses the larger of gas and
	 * particulate, and PM uses the particulate value from the map.
	 */
	private String getMobilityValue(String mobilityType, String chemName) {
		if (mobilityType != null) {
			if (mobilityType.equals(AirAssignMobility.DISP_GIOR)) {
				return "1";
			} else if (mobilityType.equals(AirAssignMobility.DISP_GM)) {
				return getGaseousMobility(chemName);
			} else if (mobilityType.equals(AirAssignMobility.DISP_GP)) {
				String value = getGaseousParticulateValue(chemName);
				return value;
			} else if (mobilityType.equals(AirAssignMobility.DISP_PIOR)) {
				return "0.02";
			} else if (mobilityType.equals(AirAssignMobility.DISP_PM)) {
				String[] array = (String[]) _map.get(chemName);
				return array[1];
			}
		}
		return null;
	}

	/**
	 * Example: gas "0.002" and particulate "0.02" give "0.02"; with no gas value the particulate
	 * value is returned, and with no particulate value the gas value is returned.
	 */
	private String getGaseousParticulateValue(String chemName) {
		String finalValue = null;
		String gValue = getGaseousMobility(chemName);
		finalValue = gValue;

		String[] array = (String[]) _map.get(chemName);
		if (array[1] != null) {
			String value = array[1];
			if (finalValue == null) {
				return value;
			} else {
				// compare the two to see which is higher
				if (Double.parseDouble(finalValue) < Double.parseDouble(value)) {
					return value;
				}
			}
		}
		return finalValue;
	}

	/**
	 * Returns null for chemicals that SCDMData does not know.
	 */
	private String getGaseousMobility(String chemName) {
		String ret = null;
		if (SCDMData.chemicalNameExists(chemName)) {
			ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(9));
		}
		return ret;
	}

	/**
	 * Converts the XML type stored in the map to the display text held in column 2; null if there
	 * is no entry or the type is unknown.
	 */
	private String getMobilityType(String chemName) {
		String[] array = (String[]) _map.get(chemName);
		if (array != null) {
			String xmlMobilityType = array[0];
			if (xmlMobilityType != null) {
				if (xmlMobilityType.equals(AirAssignMobility.XML_GIOR)) {
					return AirAssignMobility.DISP_GIOR;
				} else if (xmlMobilityType.equals(AirAssignMobility.XML_GM)) {
					return AirAssignMobility.DISP_GM;
				} else if (xmlMobilityType.equals(AirAssignMobility.XML_GP)) {
					return AirAssignMobility.DISP_GP;
				} else if (xmlMobilityType.equals(AirAssignMobility.XML_PIOR)) {
					return AirAssignMobility.DISP_PIOR;
				} else if (xmlMobilityType.equals(AirAssignMobility.XML_PM)) {
					return AirAssignMobility.DISP_PM;
				}
			}
		}
		return null;
	}

	private String getToxicity(String chemName) {
		String ret = null;
		if (SCDMData.chemicalNameExists(chemName)) {
			ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(2));
		}
		return ret;
	}

	/*
	 * Override the default set value to recalculate the mobility value and
	 * toxicity/mobility columns when the mobility type changes
	 */
	public void setValueAt(Object value, int row, int column) {
		// Storing first is needed so that getValueAt(row, 2) below sees the new type. JTable
		// passes model row indices here, and the nested writes to columns 3 and 4 re-enter this
		// method but stop at the column check.
		super.setValueAt(value, row, column);
		// Do the calculation between columns - if mobility column
		if (column == 2) {
			String mobilityValue = getMobilityValue((String) getValueAt(row, 2),(String) getValueAt(row, 0));
			setValueAt(mobilityValue, row, 3);
			String toxMobilityValue = getToxMobilityValue((String) getValueAt(row, 1),mobilityValue);
			setValueAt(toxMobilityValue, row, 4);
		}
	}
}
