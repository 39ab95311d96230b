/*
 * Builds the rows of a seven-column Swing table that scores each listed substance by combining a
 * degradation factor with a toxicity value. The constructor turns the substance names into rows
 * through createDataVector. That method reads volatility, half-life and toxicity from SCDMData
 * cells, takes the degradation type from the caller's map, and derives the factor and the product
 * of the two. When column 2 is set, setValueAt reruns the same lookups for that row and rewrites
 * columns 5 and 6. Cells hold Strings, with "" marking a value that does not apply.
 */
package gov.zenleza.qs.view.mobPerPopups;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;

import java.util.HashMap;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.apache.poi.hssf.usermodel.HSSFSheet;

public class ToxicityDegradationTableModel extends DefaultTableModel {
    
    	private  List _substances = null;
    	private HSSFSheet _sheet = null;
    	private QSProperties _qp = null;
    	private  SubsurfaceIntrusionSS _si= null;
    	/**
    	 * Maps a substance name to a String array whose first element is that substance's
    	 * degradation type code; only getDegradationType reads it.
    	 */
    	private HashMap _map = null;
    	
    	public ToxicityDegradationTableModel(SubsurfaceIntrusionSS siss,
    			List subs, HashMap map) {
    		_sheet = DataModelUtil.getSCDMSheet();
    		_qp = QSProperties.getInstance();
    		_si = siss;
    		_map = map;
    		// The rows must exist before setDataVector, which takes the rows and the seven column
    		// headers in one call.
    		Object[][] dataVector = createDataVector(subs);
    		setDataVector(dataVector, new String[] { "Substance", "Volatile?",
    				"Degradation Type", "Toxicity", "Half-Life", "Degradation Value",
    				"Toxicity/Degradation" });
    		_substances = subs;
    
    	}
    	
    	private Object[][] createDataVector(List subs) {
    
    		// One row per substance and one slot per header; the columns are filled out of order,
    		// with column 2 last.
    		Object[][] data = new Object[subs.size()][7];
    
    		for (int i = 0; i < subs.size(); i++) {
    			String chemName = (String) subs.get(i);
    			boolean isVolatile = false;
    			isVolatile = getVolatility(chemName);
    			double halfLife = getHalfLife(chemName);
    			// getHalfLife returns -1 for a missing cell, and a stored 0 also counts here as no
    			// half-life.
    			boolean halfLifeExists = halfLife > 0;
    			boolean eligible = false;
    			String degradationType = getDegradationType( chemName);
    			String degrValue = getDegradationValue(degradationType, halfLifeExists, halfLife);
    			
    			String toxicity = getToxicity( chemName);
    			
    			
    			// -1 marks a missing factor or toxicity. When both are present they must be
    			// numeric text, or Double.parseDouble throws NumberFormatException. Example:
    			// factor "0.5" and toxicity "2" give 1.0.
    			double toxdeg ;
    			if (degrValue != null && toxicity != null) {
    				
    				toxdeg = Double.parseDouble(degrValue)*Double.parseDouble(toxicity);
    			}
    			else {
    				 toxdeg = -1;
    			}
    			data[i][0] = chemName;
    			// A row is eligible when the substance is volatile or its type is ObsExposure;
    			// with a null type, volatility alone decides. Rows that are not eligible leave
    			// columns 5 and 6 empty.
    			if (degradationType != null) {
    				if (degradationType.equals("ObsExposure") || isVolatile) {
    					eligible = true;
    				} else {
    					eligible = false;
    				}
    			}
    			else {
    				if (isVolatile) {
    					eligible = true;
    				} else {
    					eligible = false;
    				}
    			}
    
    			data[i][1] = isVolatile ? "Yes" : "No";
    			data[i][3] = toxicity;
    			if (halfLifeExists) {
    				data[i][4] = Double.toString(halfLife);
    			}
    			else {
    				data[i][4] = "";
    			}
    			if (eligible) {
    				data[i][5] = degrValue;
    			}
    			else {
    				data[i][5] = "";
    			}
    			// Only the -1 marker or an ineligible row empties column 6, so a product of
    			// exactly 0 is shown as "0.0".
    			if (toxdeg < 0 || !eligible) {
    				data[i][6] = "";
    			}
    			else {
    				data[i][6] = Double.toString(toxdeg);
    			}
    			
    			// Column 2 shows a display label rather than the type code; an unknown code gives
    			// "" and a null type leaves the cell null.
    			data[i][2] = getShortName(degradationType);
    			
    		
    		}
    		return data;
    
    	}

		/**
		 * Returns "1" for ObsExposure and NAPL_Present. For the three depth codes it returns a
		 * half-life factor when a half-life exists and "1" when it does not. A null or any other
		 * code returns null, which later turns the product into -1.
		 */
		private String getDegradationValue(String degradationType, boolean halfExists, double halfLife) {
			String value = "";
			if (degradationType != null) {
				if (degradationType.equals("ObsExposure")) {
					return "1";
				}
				else if (degradationType.equals("NAPL_Present")) {
					return "1";
				}
				else if(degradationType.equals("LessThanTen") || degradationType.equals("TenToThirty")  || degradationType.equals("GreaterThanThirty")) {
					if (halfExists) {
						value = getDegradationValueFromTable(degradationType, halfLife);
					}
					else {
						value = "1";
					} 
					return value;
				}
				
			}
			
			return null;
			
		}

		/**
		 * Example: GreaterThanThirty with a half-life of 50 is not below 30 but is below 100, so
		 * it gives "0.5"; TenToThirty with 50 gives "1"; LessThanTen always gives "1". An unknown
		 * code returns "".
		 */
		private String getDegradationValueFromTable(String degradationType,
				double halfLife) {
			String dv = "";
			if (degradationType.equals("LessThanTen")) {
				dv = "1";
			}
			else if (degradationType.equals("TenToThirty")) {
				if (halfLife < 30) {
					dv = "0.1";
				}
				else {
					dv = "1";
				}
			}
			else if (degradationType.equals("GreaterThanThirty")) {
				if (halfLife < 30) {
					dv = "0.1";
				}
				else if (halfLife < 100) {
					dv = "0.5";
				}
				else {
					dv = "1";
				}
			} 
			return dv;
		}
		
		private String getShortName(String xmlDegradationType) {
			String sn = "";
			if (xmlDegradationType == null) {
				return null;
			}
				
			if (xmlDegradationType.equals("ObsExposure")) {
				sn = "Obs. Exposure";
			}
			else if (xmlDegradationType.equals("NAPL_Present")) {
				sn = "NAPL present";
			}
			else if(xmlDegradationType.equals("LessThanTen")) {
				sn = "Less than 10 feet";
			}
			else if(xmlDegradationType.equals("TenToThirty")) {
				sn = "10  to 30 feet";
			}
			else if(xmlDegradationType.equals("GreaterThanThirty")) {
				sn = "Greater than 30 feet";
			}
			return sn;
		}

		/**
		 * Returns null when the map has no entry for the name or when the entry's first element is
		 * null.
		 */
		private String getDegradationType(String chemName) {
			String[] array = (String[]) _map.get(chemName);
			if (array != null) {
				String xmlDegradationType = array[0];
				if (xmlDegradationType != null) {
					return xmlDegradationType;
				}
			}
			return null;
		}
		
		/**
		 * Returns null when SCDMData does not know the name; otherwise it returns the raw cell
		 * text, which may be empty.
		 */
		private String getToxicity(String chemName) {
			String ret = null;
			if (SCDMData.chemicalNameExists(chemName)) {
				ret = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(2));
				
			}
			return ret;
		}
		
		
		
		
		private boolean getVolatility(String chemName) {
			String value = null;
			if (SCDMData.chemicalNameExists(chemName)) {
				value = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(17));
				// A substance counts as volatile only when the cell holds a number above zero; an
				// empty or missing cell means not volatile.
				if (value != null && value.length() > 0 && Double.parseDouble(value) > 0) 
					return true;
				else
					return false;
				
			}
			else
				return false;
		}
		
		private double getHalfLife(String chemName) {
			String value = null;
			double ret = -1.0;
			if (SCDMData.chemicalNameExists(chemName)) {
				value = SCDMData.getCellValue(chemName, _qp.getSCDMExcelColNum(18));
				if (value != null && value.length() > 0) {
					ret = Double.parseDouble(value);
				}
				
			}
			return ret;
		}
		
		/**
		 * The new value is stored first, so column 2 keeps what was set. The recomputation below
		 * takes the degradation type from _map, not from that value.
		 */
		public void setValueAt(Object value, int row, int column) { 
		 	super.setValueAt(value, row, column);
	    	if (column == 2) { // degradation type
	    		String chemName = (String) getValueAt(row, 0);
	    		boolean isVolatile = getVolatility(chemName);
	    		double halfLife = getHalfLife(chemName);
	    		boolean halfLifeExists = halfLife > 0;
	    		String degradationType = getDegradationType( chemName);
	    		String degrValue = getDegradationValue(degradationType, halfLifeExists, halfLife);
	    		boolean eligible = isVolatile || "ObsExposure".equals(degradationType);
	    		// These nested calls target columns 5 and 6, so they only store the value and do
	    		// not recompute again.
	    		this.setValueAt(eligible ? degrValue : "", row, 5);
	    		String toxicity = getToxicity(chemName);
	    		
	    		double toxdeg ;
	    		
	    		if (degrValue != null && toxicity != null) {
    				
    				toxdeg = Double.parseDouble(degrValue)*Double.parseDouble(toxicity);
    			}
    			else {
    				 toxdeg = -1;
    			}
				String toxdegstr = Double.toString(toxdeg);
				// Only a positive product is shown; 0 or the -1 marker leaves column 6 empty.
				if (toxdeg > 0 && eligible) {
					this.setValueAt(toxdegstr ,row, 6);
				}
				else {
					this.setValueAt("" ,row, 6);
				}
	    	}
		}
    
    }
