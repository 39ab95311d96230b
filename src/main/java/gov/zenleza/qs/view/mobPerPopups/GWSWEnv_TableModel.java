/*
 * Builds a six-column Swing table with one row per substance, filling each score cell from the
 * SCDM data through SCDMData.getCellValue. The caller's persistence, mobility and bio maps pick
 * the column for each substance. Column 5 is the product of the four scores and is null when any
 * of them is missing. The public setters rewrite one or two score cells in a row after a user
 * choice, then recompute column 5 from the row's current cells. The maps are held by reference, so
 * lookups see later changes the caller makes to them.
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

public class GWSWEnv_TableModel extends DefaultTableModel  {
	private QSProperties _qp;	 
	private SurfaceWater_GWSW _gwsw;
	private HashMap _mapPer;
	private HashMap _mapMob;
	private List _substances;
	private HSSFSheet _sheet = DataModelUtil.getSCDMSheet();
	private HashMap _mapBio;
	 	
	public GWSWEnv_TableModel(SurfaceWater_GWSW gwsw, List substances, HashMap mapPer, HashMap mapMob, HashMap mapBio) {
		
		_qp= QSProperties.getInstance();
		_gwsw = gwsw;
		_mapPer = mapPer;
		_mapMob = mapMob;
		_mapBio = mapBio;
		_substances = substances;
		// The maps are assigned before this call because createDataVector reads them to build
		// every row.
		Object[][] dataVector = createDataVector(substances); 
		setDataVector(dataVector,new String[]{"Substance","Ecotoxicity", "Mobility Value", "Ecosystem BAP Value", "Persistence Value", "EcoTox/Mob/Persist/Bioaccum"});
		
	}
	
	private Object[][] createDataVector(List subs) {
		
		// There is one row per entry in subs, in list order, and an empty list gives an empty
		// table. Each entry is cast to String, so the list must hold substance names.
		Object[][] data = new Object[subs.size()][6];
		
		for(int i=0; i<subs.size(); i++) {
			String chemName = (String)subs.get(i);
			data[i][0] = chemName;
			data[i][1] = getEcoToxicity(chemName);
			String mobilityType = (String)_mapMob.get(chemName);
			String mobilityValue = getMobilityValue(mobilityType, chemName);
			data[i][2] = mobilityValue;
			data[i][3] = getEcoBAPValue(chemName);
			String waterType  = (String)_mapPer.get(chemName);
			data[i][4] = getPersistenceValue(waterType, chemName);
			// Column 5 is computed from the four scores already placed in this row, and every cell
			// holds a String, so the casts succeed.
			data[i][5] = getToxMobilityValue((String)data[i][1], (String)data[i][2],(String)data[i][3],(String)data[i][4]);
		}
		return data;
	}

	/**
	 * The substance's entry in the bio map picks the column: "Fresh" reads one SCDM column and
	 * "Salt" another. Any other value, a missing entry or a name SCDM lacks gives null.
	 */
	private String getEcoBAPValue(String chemName) {

		String waterBody  = (String)_mapBio.get(chemName);

		String ret = null;				
		
		if(SCDMData.chemicalNameExists(chemName)) {

			if("Fresh".equals(waterBody)) {						
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(13));
			} 	  

			if("Salt".equals(waterBody)) {						
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(14));
			} 	

		}

		return ret;
	}

	private String getToxMobilityValue(String tox, String mobility, String ecoBap, String persistenceValue) {		
		// Any missing score makes the combined value null rather than a number.
		if(tox == null || persistenceValue == null || mobility == null || ecoBap == null) return null;

		// Toxicity must be an integer string, so a value such as "10.0" throws
		// NumberFormatException, while the other three accept decimals. Example: tox "10",
		// mobility "0.5", persistence "1" and BAP "2" give "10.0".
		int toxInt = Integer.parseInt(tox);
		double perDouble = Double.parseDouble(persistenceValue);
		double mobDouble = Double.parseDouble(mobility);
		double bapDouble = Double.parseDouble(ecoBap);

		return Double.toString(mobDouble * toxInt *  perDouble * bapDouble);		
	}
	
	/**
	 * Unlike getEcoBAPValue, any bio map value other than "Fresh", such as "Salt", reads the
	 * second column. A substance absent from the map or from SCDM gives null.
	 */
	private Object getEcoToxicity(String chemName) {
		String ret = null;		
		
		if(SCDMData.chemicalNameExists(chemName)) {
			
			if(_mapBio.containsKey(chemName)) {
				if(_mapBio.get(chemName).equals("Fresh")) {
					ret =  SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(3));
				} else {
					ret =  SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(4));
				}
			}		
						
		}
				
		return ret;
	}

	private String getToxicity(String chemName) {
		String ret = null;		
		
		if(SCDMData.chemicalNameExists(chemName)) {
			
			ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(2));				
			
		}
				
		return ret;
	}
	
	/**
	 * A null water type or name, or a name SCDM lacks, gives null. "Lake" reads one column, and
	 * any other type, such as "River", reads another.
	 */
	private String getPersistenceValue(String waterType, String chemName) {
		
		String ret = null;
		
		if((waterType != null) && (chemName != null)) {		
															
			if(SCDMData.chemicalNameExists(chemName)) {
				
				// an observed release always scores 1
				if(waterType.equals("In Observed Release")) return "1";
				
				if(waterType.equals("Lake")) {					
					ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(11));
															
				}else {										
					ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(12));
															
				}							
			}	   		
		} 
		return ret;
	}
		
	private String getMobilityValue(String mobilityType, String chemName) {
				
		String ret = null;
		
		// A null type gives null. Otherwise the type is trimmed and compared with both spellings
		// of five categories. No string matches two of the separate ifs, so at most one sets ret,
		// and an unmatched type leaves null.
		if(mobilityType != null) {
			mobilityType = mobilityType.trim();
			if(SCDMData.chemicalNameExists(chemName)) {
			
										
				if(mobilityType.equals("LiquidKarst") || mobilityType.equals("Liquid/Karst")){											
					ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(5));
										
				} 					
				
				if(mobilityType.equals("LiquidNonKarst") || mobilityType.equals("Liquid/Non-Karst")){										
					ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(6));
										
				} 
								
				if(mobilityType.equals("NonLiquidKarst") || mobilityType.equals("Non-Liquid/Karst")){												
					ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(7));
										
				} 
									
				if(mobilityType.equals("NonLiquidNonKarst") || mobilityType.equals("Non-Liquid/Non-Karst")){															
					ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(8));					
				} 					
								
				// An observed release still requires the substance to exist in SCDM but reads none
				// of its cells.
				if(mobilityType.equals("InObservedRelease") || mobilityType.equals("In Observed Release")){
																
					ret = "1";														
					
				} 
			}
													
		}
		return ret;
	}
				
	/**
	 * Here value is the water type. Column 4 is written first so that the product, read back from
	 * the row, uses the new persistence value.
	 */
	public void setPerValue(String value, String selectedSub, int row) {	
		String perValue = getPersistenceValue(value, selectedSub);
		setValueAt(perValue, row, 4);
		String mobValue = (String) getValueAt(row, 2);
		setValueAt(getToxMobilityValue((String)getValueAt(row, 1), (String)getValueAt(row, 2),(String)getValueAt(row, 3),(String) getValueAt(row, 4)), row, 5);
	}

	public void setMobValue(String mobType, String selectedSub, int row) {
						
		// This follows the same pattern as setPerValue, but for the mobility cell in column 2.
		String mobValue = getMobilityValue(mobType, selectedSub);
		setValueAt(mobValue, row, 2);
		String perValue = (String) getValueAt(row, 4); 
		setValueAt(getToxMobilityValue((String)getValueAt(row, 1), (String)getValueAt(row, 2),(String)getValueAt(row, 3),(String) getValueAt(row, 4)), row, 5);
		
	}

	/**
	 * The water body is read from the bio map, not from text, so the new choice must already be in
	 * the map. Ecotoxicity and column 5 are refreshed as well.
	 */
	public void setBioValue(String text, String selectedSub, int row) {
		String bioValue = getEcoBAPValue(selectedSub);
		setValueAt(bioValue, row, 3);
		setValueAt(getEcoToxicity(selectedSub), row, 1);
		setValueAt(getToxMobilityValue((String)getValueAt(row, 1), (String)getValueAt(row, 2),(String)getValueAt(row, 3),(String) getValueAt(row, 4)), row, 5);
	}

	/**
	 * This overloads DefaultTableModel.setValueAt, and the inner calls pass an int row and column,
	 * so they resolve to the inherited form. Persistence water types update column 4 and bio water
	 * bodies update columns 3 and 1. Any other string changes only column 5. The bio lookups read
	 * the bio map, not waterBody, so the map must already hold the new choice.
	 */
	public void setValueAt(String waterBody, String selectedChem, int row){
		if("Lake".equals(waterBody) || "River".equals(waterBody) || "In Observed Release".equals(waterBody)){
			setValueAt(getPersistenceValue(waterBody, selectedChem), row, 4);			
		}
		if("Salt".equals(waterBody) || "Fresh".equals(waterBody)){
			setValueAt(getEcoBAPValue(selectedChem), row, 3);
			setValueAt(getEcoToxicity(selectedChem), row, 1);
		}
		setValueAt(getToxMobilityValue((String)getValueAt(row, 1), (String)getValueAt(row, 2),(String)getValueAt(row, 3),(String) getValueAt(row, 4)), row, 5);
	}

		
	
}
