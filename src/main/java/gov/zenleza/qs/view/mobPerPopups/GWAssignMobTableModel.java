/*
 * Fills a five-column Swing table model, one row per substance name, with toxicity, ground-water
 * mobility type, mobility value and their rounded product, reading toxicity and mobility from
 * SCDMData columns chosen through QSProperties. Mobility types come from the GroundWaterSS in
 * stored form such as "LiquidKarst" and are shown in slash form such as "Liquid/Karst". Editing
 * column 2 through setValueAt recomputes columns 3 and 4 of that row, so callers only need to set
 * the type.
 */
package gov.zenleza.qs.view.mobPerPopups;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.GroundWaterSS;
import gov.zenleza.qs.dataModel.SCDMData;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;

public class GWAssignMobTableModel extends DefaultTableModel {

	private List _substances = null;
	private HSSFSheet _sheet = null;
	private QSProperties _qp = null;
	private GroundWaterSS _gwss = null;

	public GWAssignMobTableModel(GroundWaterSS gwss, List subs) {
		super();
		_sheet = DataModelUtil.getSCDMSheet();
		_qp = QSProperties.getInstance();
		_gwss = gwss;

		Object[][] dataVector = createDataVector(subs);
		setDataVector(dataVector, new String[] {
				"Substance",
                "Toxicity",
				"Mobility Type",
				"Mobility Value",
                "Toxicity/Mobility"});
		_substances = subs;
	}

	private Object[][] createDataVector(List subs) {
		// Rows follow the order of subs, so row i holds subs.get(i); the window maps a substance
		// to its model row by its index in the same list.
		Object[][] data = new Object[subs.size()][5];
		for (int i = 0; i < subs.size(); i++) {
			String chemName = (String) subs.get(i);
			data[i][0] = chemName;
			data[i][1] = getToxicity(chemName);

			String MobilityType = getDisplayMobilityType(_gwss.getMobilityType(chemName));

			data[i][2] = MobilityType;
			// Column 2 already holds the display form here, which getMobilityValue accepts as well
			// as the stored form.
			data[i][3] = getMobilityValue((String) data[i][2], chemName);
			data[i][4] = getToxMobilityValue((String)data[i][1],(String)data[i][3]);

			
		}
		return data;
	}

	/**
	 * Maps each of the five stored type names to its display text; null or any other string gives
	 * null, leaving the type, mobility and product cells empty.
	 */
	private String getDisplayMobilityType(String mobilityType) {
		if (mobilityType != null) {
			if(mobilityType.equals("LiquidKarst")) return "Liquid/Karst";
			if(mobilityType.equals("InObservedRelease")) return "In Observed Release";
			if(mobilityType.equals("LiquidNonKarst")) return "Liquid/Non-Karst";
			if(mobilityType.equals("NonLiquidKarst")) return "Non-Liquid/Karst";
			if(mobilityType.equals("NonLiquidNonKarst")) return "Non-Liquid/Non-Karst";
		}
		return null;	
	}

	private String getToxicity(String chemName) {
		String ret = null;
		if (SCDMData.chemicalNameExists(chemName))
			ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(2));
		return ret;
	}

	/**
	 * Rounds the product to a whole number, e.g. tox "100" and mobility "0.5" give "50", while tox
	 * "1000" and "0.0002" round 0.2 to "0". A null tox or a null or blank mobility gives null; a
	 * tox that does not parse as an int makes parseInt throw NumberFormatException.
	 */
	private String getToxMobilityValue(String tox, String mobilityValue) {
		if (tox == null || mobilityValue == null || mobilityValue.trim().length() == 0)
			return null;
		int toxInt = Integer.parseInt(tox);
		double mobDouble = Double.parseDouble(mobilityValue);

		return Long.toString(Math.round(mobDouble * toxInt));
	}

	private String getMobilityValue(String mobilityType, String chemName) {
		String ret = null;
		if (mobilityType != null) {
			mobilityType = mobilityType.trim();
			if (SCDMData.chemicalNameExists(chemName)) {
				// At most one of these branches can match a trimmed string. "In Observed Release"
				// yields "1" without a sheet lookup, but still only for a known chemical name.
				if (mobilityType.equals("Liquid/Karst") || mobilityType.equals("LiquidKarst"))
					ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(5));
				if (mobilityType.equals("Liquid/Non-Karst") || mobilityType.equals("LiquidNonKarst"))
					ret = SCDMData.getCellValue(chemName,
							_qp.getSCDMExcelColNum(6));
				if (mobilityType.equals("Non-Liquid/Karst") || mobilityType.equals("NonLiquidKarst"))
					ret = SCDMData.getCellValue(chemName,
							_qp.getSCDMExcelColNum(7));
				if (mobilityType.equals("Non-Liquid/Non-Karst") || mobilityType.equals("NonLiquidNonKarst"))
					ret = SCDMData.getCellValue(chemName,
							_qp.getSCDMExcelColNum(8));
				if (mobilityType.equals("In Observed Release") || mobilityType.equals("InObservedRelease"))
					ret = "1";
			}
		}
		return ret;
	}

	public void setValueAt(Object value, int row, int column) {
		super.setValueAt(value, row, column);
		// The nested setValueAt calls target columns 3 and 4, so they skip this branch and do not
		// recurse further.
		if (column == 2) {
			String mobilityValue = getMobilityValue((String) getValueAt(row, 2), (String) getValueAt(row, 0));
			setValueAt(mobilityValue, row, 3);
			String toxMobilityValue = getToxMobilityValue ((String)getValueAt(row,1),mobilityValue);
			setValueAt(toxMobilityValue, row, 4);
			
		}
	}

}
