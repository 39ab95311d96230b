/*
 * Builds a six-column Swing table with one row per substance, holding toxicity, mobility,
 * persistence and bioaccumulation scores and, in column 5, their product. Toxicity comes from one
 * SCDM column for every substance, while the caller's mobility, persistence and bio maps choose
 * the column for each of the other scores. The public setters rewrite one score cell in a row,
 * then recompute column 5 from that row. Lookups write debug lines through QSLogger and standard
 * output.
 */
package gov.zenleza.qs.view.mobPerPopups;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.logging.QSLogger;

import java.util.HashMap;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;

public class GWSWHFC_TableModel extends DefaultTableModel  {
	private QSProperties _qp;	 
	private SurfaceWater_GWSW _gwsw;
	private HashMap _mapPer;
	private HashMap _mapMob;
	private List _substances;
	private HSSFSheet _sheet;
	private HashMap _mapBio;
	private Class THISCLASS = GWSWHFC_TableModel.class;
	
	public GWSWHFC_TableModel(SurfaceWater_GWSW gwsw, List substances, HashMap mapPer, HashMap mapMob, HashMap mapBio) {
		
		_sheet = DataModelUtil.getSCDMSheet();
		// _qp must be set before createDataVector runs, because every lookup reads its column
		// number through it.
		_qp= QSProperties.getInstance();
		_gwsw = gwsw;
		_mapPer = mapPer;
		_mapMob = mapMob;
		_mapBio = mapBio;
		_substances = substances;
		Object[][] dataVector = createDataVector(substances); 
		setDataVector(dataVector,new String[]{"Substance","Toxicity", "Mobility Value", "Persistence Value", "Bioaccumulation Value", "Tox/Mob/Persist/Bioaccum"});
		
	}
	
	private Object[][] createDataVector(List subs) {
		
		// There is one row per name in subs, and each name is printed to standard output as its
		// row is built.
		Object[][] data = new Object[subs.size()][6];
				
		for(int i=0; i<subs.size(); i++) {
			
			String chemName = (String)subs.get(i);
			System.out.println("chemName " + chemName);
			data[i][0] = chemName;
			data[i][1] = getToxicity(chemName);
			String mobilityType = (String)_mapMob.get(chemName);
			String mobilityValue = getMobilityValue(mobilityType, chemName);
			data[i][2] = mobilityValue;
			String waterType  = (String)_mapPer.get(chemName);
			data[i][3] = getPersistenceValue(waterType, chemName);
			data[i][4] = getBioValue(chemName);
			// The arguments follow getToxMobilityValue's order, with persistence before mobility,
			// unlike the column order.
			data[i][5] = getToxMobilityValue((String)data[i][1], (String)data[i][3],(String)data[i][2],(String)data[i][4]);
		}

		return data;
	}
  
	/**
	 * Any missing score gives null, and toxicity must parse as an integer. Example: tox "4",
	 * persistence "0.5", mobility "1" and bioaccumulation "50" give "100.0".
	 */
	private String getToxMobilityValue(String tox, String persistenceValue, String mobility, String bapValue) {
	
		if(tox == null || persistenceValue == null || mobility == null || bapValue == null) return null;
		
		int toxInt = Integer.parseInt(tox);
		double perDouble = Double.parseDouble(persistenceValue);
		double mobDouble = Double.parseDouble(mobility);
		double bapValueDouble = Double.parseDouble(bapValue);
		
		return Double.toString(mobDouble * toxInt *  perDouble * bapValueDouble);		
	}
	
	/**
	 * "Fresh" or "Salt" in the bio map picks one of two columns. Any other value, no entry, or a
	 * name SCDM lacks gives null.
	 */
	private String getBioValue(String chemName) {

		String bioType = (String)_mapBio.get(chemName);
		String ret = null;				
	
		if(SCDMData.chemicalNameExists(chemName)) {
				
			if("Fresh".equals(bioType)) {						
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(15));
				
			} 	  

			if("Salt".equals(bioType)) {						
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(16));
			} 	

		}

		return ret;
	}
	
	/**
	 * The same SCDM column is read regardless of what the maps hold, and the result is null when
	 * SCDM lacks the name.
	 */
	private String getToxicity(String chemName) {
	
		String ret = null;		
		
		if(SCDMData.chemicalNameExists(chemName)) {		
			ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(2));
			QSLogger.debug("cell.getRichStringCellValue().getString() "+ret, GWSWHFC_TableModel.class, _qp);
				
		}
				
		return ret;
	}
	
		
	/**
	 * The new persistence value and the row's mobility go straight into the product, so only
	 * column 3 changes before column 5 is recomputed.
	 */
	public void setPerValue(String value, String selectedSub, int row) {	
		String perValue = getPersistenceValue(value, selectedSub);
		setValueAt(perValue, row, 3);
		String mobValue = (String) getValueAt(row, 2);
		setValueAt(getToxMobilityValue((String)getValueAt(row, 1), perValue, mobValue, (String)getValueAt(row, 4)), row, 5);
	}

	/**
	 * A null type or name, or a name SCDM lacks, gives null. "In Observed Release" gives "1",
	 * "Lake" reads one column, and any other type reads another.
	 */
	private String getPersistenceValue(String waterType, String chemName) {		
		String ret = null;
		
		if((waterType != null) && (chemName != null)) {		
															
			if(SCDMData.chemicalNameExists(chemName)) {
				
				// an observed release always scores 1
				if(waterType.equals("In Observed Release")) return "1";
				
				if(waterType.equals("Lake")) {					
					ret = SCDMData.getCellValue(chemName,  _qp.getSCDMExcelColNum(11));					
				}else {										
					ret = SCDMData.getCellValue(chemName,  _qp.getSCDMExcelColNum(12));					
				}							
			}	   		
		} 
		return ret;
	}
	
	/**
	 * The type is trimmed, and both spellings of each category map to the same column. The debug
	 * lines between the checks run for every known substance, whatever the type.
	 */
	private String getMobilityValue(String mobilityType, String chemName) {
		QSLogger.debug("getting Mobility Value "+mobilityType+" "+chemName, GWSWHFC_TableModel.class, _qp);
		String ret = null;
		
		if(mobilityType != null) {
			
			mobilityType = mobilityType.trim();
			
			if(SCDMData.chemicalNameExists(chemName)) {
			
										
				if(mobilityType.equals("LiquidKarst") || mobilityType.equals("Liquid/Karst")){							
					ret = SCDMData.getCellValue(chemName,  _qp.getSCDMExcelColNum(5));				
				} 								
				QSLogger.debug(" chemName.equals(cellValue) matched "+ mobilityType + " " + "Liquid/Non-Karst", GWSWHFC_TableModel.class, _qp);
				QSLogger.debug(" chemName.equals(cellValue) matched "+ mobilityType.equals("Liquid/Non-Karst"), GWSWHFC_TableModel.class, _qp);
				if(mobilityType.equals("LiquidNonKarst") || mobilityType.equals("Liquid/Non-Karst")){
					QSLogger.debug("HERE chemName  mobilityType " + chemName + " " + mobilityType, GWSWHFC_TableModel.class, _qp);	
					ret = SCDMData.getCellValue(chemName,  _qp.getSCDMExcelColNum(6));
										
				} 
								
				if(mobilityType.equals("NonLiquidKarst") || mobilityType.equals("Non-Liquid/Karst")){											
					ret = SCDMData.getCellValue(chemName,  _qp.getSCDMExcelColNum(7));
									
				} 
									
				if(mobilityType.equals("NonLiquidNonKarst") || mobilityType.equals("Non-Liquid/Non-Karst")){
					QSLogger.debug("in GWSW_Env.NLNK",THISCLASS, _qp);
					System.out.println("_qp.getSCDMExcelColNum(SCDMTableModel.GW_NLNK) " + _qp.getSCDMExcelColNum(8));
					System.out.println("SCDMTableModel.GW_NLNK) 8");
					ret = SCDMData.getCellValue(chemName,  _qp.getSCDMExcelColNum(8));					
				} 					
								
				// An observed release scores "1" without reading a cell.
				if(mobilityType.equals("InObservedRelease") || mobilityType.equals("In Observed Release")){																			
					ret = "1";																
				} 
			}
													
		}
		return ret;
	}
	
			
		
	/**
	 * Column 2 is written before the product, and persistence is taken from column 3 of the same
	 * row.
	 */
	public void setMobValue(String mobType, String selectedSub, int row) {
		String mobValue = getMobilityValue(mobType, selectedSub);
		setValueAt(mobValue, row, 2);
		String perValue = (String) getValueAt(row, 3); 
		setValueAt(getToxMobilityValue((String)getValueAt(row, 1), perValue, mobValue, (String)getValueAt(row, 4)), row, 5);
		
	}

	/**
	 * The text argument is not read; the new cell comes from the bio map, so the caller must
	 * update the map first. Columns 2 and 3 reach the product in swapped parameter positions,
	 * which the multiplication makes immaterial.
	 */
	public void setBioValue(String text, String selectedSub, int row) {
		String bioValue = getBioValue(selectedSub);
		setValueAt(bioValue, row, 4);
		setValueAt(getToxMobilityValue((String)getValueAt(row, 1), (String)getValueAt(row, 2),(String)getValueAt(row, 3),(String) getValueAt(row, 4)), row, 5);
	}
	
}
