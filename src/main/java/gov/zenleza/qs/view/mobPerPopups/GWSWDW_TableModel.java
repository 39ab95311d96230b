/*
 * Fills a five-column table model with each substance's toxicity, mobility value, persistence
 * value and the product of all three. Mobility types and water types come from two maps keyed by
 * substance name, and the values from SCDMData columns chosen through QSProperties. setMobValue
 * and setPerValue change one factor of a row and recompute its product themselves, since
 * setValueAt is not overridden here.
 */
package gov.zenleza.qs.view.mobPerPopups;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;

import java.util.HashMap;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;

public class GWSWDW_TableModel extends DefaultTableModel {
	private QSProperties _qp;
	private SurfaceWater_GWSW _gwsw;
	/**
	 * Substance name to water type, which picks the persistence column.
	 */
	private HashMap _mapPer = null;
	/**
	 * Substance name to mobility type, in stored or display form.
	 */
	private HashMap _mapMob = null;
	private List _substances = null;
	private HSSFSheet _sheet = DataModelUtil.getSCDMSheet();

	public GWSWDW_TableModel(SurfaceWater_GWSW gwsw,List substances, HashMap mapPer, HashMap mapMob){
		_qp = QSProperties.getInstance();
		_gwsw = gwsw;
		_mapPer = mapPer;
		_mapMob = mapMob;
		_substances = substances;
		Object[][] dataVector = createDataVector(substances);
		setDataVector(dataVector, new String[] { "Substance", "Toxicity", "Mobility Value","Persistence Value","Tox/Mob/Persistence"});
	}
	
	
	
	private Object[][] createDataVector(List subs) {
		// Row i holds subs.get(i), so a caller's row index follows the order of the list it
		// passed.
		Object[][] data = new Object[subs.size()][5];
		for (int i = 0; i < subs.size(); i++) {
			String chemName =(String) subs.get(i);
			data[i][0] = chemName;
            data[i][1] = getToxicity(chemName);
            String mobilityType = (String)_mapMob.get(chemName);
            String mobilityValue = getMobilityValue(mobilityType,chemName);
            data[i][2] = mobilityValue;
            String waterType = (String) _mapPer.get(chemName);
            data[i][3] = getPersistenceValue(waterType,chemName);
         
            data[i][4] = getToxMobilityValue((String)data[i][1],(String)data[i][3],(String)data[i][2]);
		}
		return data;
	}
	
	private String getMobilityValue(String mobilityType,String chemName){
		String ret = null;
		if(mobilityType != null){
			mobilityType = mobilityType.trim();
			if(SCDMData.chemicalNameExists(chemName)){
				// Accepts both stored and display names; "In Observed Release" gives "1" without a
				// sheet lookup, but still only for a known chemical name.
				if(mobilityType.equals("LiquidKarst") || mobilityType.equals("Liquid/Karst")) 
					ret = SCDMData.getCellValue(chemName,_qp.getSCDMExcelColNum(5));
				if(mobilityType.equals("LiquidNonKarst") || mobilityType.equals("Liquid/Non-Karst")) 
					ret = SCDMData.getCellValue(chemName,_qp.getSCDMExcelColNum(6));
				if(mobilityType.equals("NonLiquidKarst") || mobilityType.equals("Non-Liquid/Karst")) 
					ret = SCDMData.getCellValue(chemName,_qp.getSCDMExcelColNum(7));
				if(mobilityType.equals("NonLiquidNonKarst") || mobilityType.equals("Non-Liquid/Non-Karst")) 
					ret = SCDMData.getCellValue(chemName,_qp.getSCDMExcelColNum(8));
				if(mobilityType.equals("InObservedRelease") || mobilityType.equals("In Observed Release")) 
					ret = "1";
			}
				
		}
		return ret;
	}
	
	private String getToxMobilityValue (String tox,String persistenceValue,String mobility){
		// A missing factor gives null, and tox must parse as an int. The float product is not
		// rounded, e.g. tox "100", mobility "1" and persistence "0.5" give "50.0".
		if(tox == null || persistenceValue == null || mobility == null) return null;
		int toxInt = Integer.parseInt(tox);
		double perDouble = Double.parseDouble(persistenceValue);
		double mobDouble = Double.parseDouble(mobility);

		float value = new Double(mobDouble * toxInt * perDouble).floatValue();
		return Float.toString(value);

	}
	private String getPersistenceValue (String waterType,String chemName){
		String ret = null;
		if(waterType !=null && chemName != null && SCDMData.chemicalNameExists(chemName)){
			// An observed release has persistence "1"; "Lake" reads the column from
			// getSCDMExcelColNum(11), and any other non-null water type reads column 12.
			if(waterType.equals("In Observed Release")) return "1";
			if(waterType.equals("Lake")) ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(11));
			else ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(12));
		}
		return ret;
	}
	
	private String getToxicity(String chemName) {
		String ret = null;
		if (SCDMData.chemicalNameExists(chemName))
			ret = SCDMData.getCellValue(chemName,_qp.getSCDMExcelColNum(2));
		return ret;
	}

	/**
	 * value is a water type, not a persistence number; the product is recomputed with the row's
	 * current toxicity and mobility value.
	 */
	public void setPerValue(String value, String selectedSub, int row) {
		String perValue =getPersistenceValue(value,selectedSub);
		setValueAt(perValue,row,3);
		String  mobValue = (String)getValueAt(row,2);
		setValueAt(getToxMobilityValue((String)getValueAt(row,1),perValue,mobValue),row,4);
	}
	
	/**
	 * mobType may be in stored or display form; the product is recomputed with the row's current
	 * toxicity and persistence value.
	 */
	public void setMobValue(String mobType, String selectedSub, int row) {
		String mobValue = getMobilityValue(mobType,selectedSub);
		setValueAt(mobValue,row,2);
		String  perValue = (String)getValueAt(row,3);
		setValueAt(getToxMobilityValue((String)getValueAt(row,1),perValue,mobValue),row,4);
	}

	
}
