/*
 * Serves as the Swing table model that lists one row per child of the pathway's SWSS element, with
 * columns for watershed name, watershed score and a Y/N flag for use in the site score. The
 * constructor looks for a row whose CheckForWSSCalculations is true, under the SWOLss or GWSWss
 * child that the type picks. It also fetches the highest component score from DataModelUtil for
 * each type whose flag stays unset. getValueAt then marks a row Y by its own check when one was
 * found, and otherwise by its score text matching that highest score.
 */
package gov.zenleza.qs.viewManage.table;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import javax.swing.table.AbstractTableModel;

import org.jdom.Element;

public class SWTableModel extends AbstractTableModel {	
	/**
	 * Holds the element passed in; the rows live under its Pathway/SWSS grandchild, and _swss is
	 * null when SWSS is absent.
	 */
	private Element _srcPath = null;
	private Element _swss = null;
	private String _siteName;
	private String _scnName;
	private String _type;
	/**
	 * Type values that select which child of each row, SWOLss or GWSWss, is read.
	 */
	public static final String SWOL = "SWOL";
	public static final String GWSW = "GWSW";
	// set when any watershed is explicitly checked for the site score calculation
	private boolean foundCheckedValue_SWOL = false;
	/**
	 * Only the flag matching _type can become true; the other stays false.
	 */
	private boolean foundCheckedValue_GWSW = false;
	/**
	 * Highest score as text, compared against each row's score text in column 2; stays null if its
	 * lookup threw.
	 */
	private String highestValue_SWOL;
	private String highestValue_GWSW;

	private Class THISCLASS = SWTableModel.class;
	private QSProperties _qp = QSProperties.getInstance();
	    
	
	public SWTableModel(Element pathwayEle, String siteName, String scnName, String type) {
		
		// get data elements
		QSLogger.info("Inside SWTableModel", THISCLASS, _qp);
		_srcPath = pathwayEle;
		_swss = _srcPath.getChild("Pathway").getChild("SWSS");
		_siteName= siteName;
		_scnName = scnName;
		_type = type;
		if (_swss != null && _swss.getChildren() != null && _swss.getChildren().size() > 0) {
			// Stops at the first row whose flag parses true; Boolean.parseBoolean accepts only
			// "true" in any case, so text such as "yes" or "1" counts as unchecked.
			for (int i = 0; i < _swss.getChildren().size(); i++) {
				Element _swssSet = (Element) _swss.getChildren().get(i); 
				if (SWTableModel.SWOL.equals(_type)) {
					if(_swssSet != null && _swssSet.getChild("SWOLss") != null && _swssSet.getChild("SWOLss").getChild("CheckForWSSCalculations") != null
								&& _swssSet.getChild("SWOLss").getChild("CheckForWSSCalculations").getText() != null && !_swssSet.getChild("SWOLss").getChild("CheckForWSSCalculations").getText().trim().equals("")) {
						String value = _swssSet.getChild("SWOLss").getChild("CheckForWSSCalculations").getText();
						if (value != null && !value.trim().equals("")) {
							boolean checkForWSS = Boolean.parseBoolean(value);
							if(checkForWSS == true) {
								foundCheckedValue_SWOL = true;
								break;
							}
						} 
					}	
				}
				if (SWTableModel.GWSW.equals(_type)) {
					if(_swssSet != null && _swssSet.getChild("GWSWss") != null && _swssSet.getChild("GWSWss").getChild("CheckForWSSCalculations") != null
								&& _swssSet.getChild("GWSWss").getChild("CheckForWSSCalculations").getText() != null && !_swssSet.getChild("GWSWss").getChild("CheckForWSSCalculations").getText().trim().equals("")) {
						String value = _swssSet.getChild("GWSWss").getChild("CheckForWSSCalculations").getText();
						if (value != null && !value.trim().equals("")) {
							boolean checkForWSS1 = Boolean.parseBoolean(value);
							if(checkForWSS1 == true) {
								foundCheckedValue_GWSW = true;
								break;
							}
						} 
					}
				}
			}
		}
		
	
		// without an explicit check, the highest scoring watershed is used
		if(!foundCheckedValue_SWOL) {
		// Each lookup runs whenever its own flag is unset, so with type SWOL the GWSW highest
		// score is fetched as well. A failure is logged and leaves the field null, which makes
		// column 2 show N for every row.
		try 
		{
			highestValue_SWOL = DataModelUtil.SWOLHighestCompScore(_siteName, _scnName);
		} catch (Exception e) {
			QSLogger.error(e,THISCLASS,_qp);
			e.printStackTrace();
		}
		}
		if(!foundCheckedValue_GWSW) {
		try 
		{
			highestValue_GWSW = DataModelUtil.GWSWHighestCompScore(_siteName, _scnName);
		} catch (Exception e) {
			QSLogger.error(e,THISCLASS,_qp);
			e.printStackTrace();
		}
		}	
	}
	
	public int getColumnCount() {
		return 3;
	}

	/**
	 * Counts every SWSS child whatever the type, so rows lacking the type's child still appear.
	 */
	public int getRowCount() {
		if (_swss != null)
			return _swss.getChildren().size();
		return 0;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (_swss == null || _swss.getChildren() == null || _swss.getChildren().size() <= 0) {
			return null;
		}
		// rowIndex must be below getRowCount.
		Element _swssSet = (Element) _swss.getChildren().get(rowIndex); 
		
		if (columnIndex == 0) {
			return _swssSet.getChildText("WatershedName");
		}
		else if (columnIndex == 1) {
			if (SWTableModel.SWOL.equals(_type)) {
				if(_swssSet != null && _swssSet.getChild("SWOLss") != null && _swssSet.getChild("SWOLss").getChild("WatershedScore") != null 
							&& _swssSet.getChild("SWOLss").getChildText("WatershedScore") != null) {
					String value = _swssSet.getChild("SWOLss").getChild("WatershedScore").getText();
					if (value != null && !value.trim().equals("")) {
						// A score that parses to zero, such as "0.00", is shown as "0". Text that
						// is not a number throws NumberFormatException here.
						if(Double.parseDouble(value) == 0){
							value = "0"; 
						}
						return value;
					}
					else {
						return "";
					}
					
				}
				else {
					return "";
				}		
			}
			else if (SWTableModel.GWSW.equals(_type)) {
				if(_swssSet != null && _swssSet.getChild("GWSWss") != null && _swssSet.getChild("GWSWss").getChild("WatershedScore") != null 
							&& _swssSet.getChild("GWSWss").getChildText("WatershedScore") != null) {
					String value = _swssSet.getChild("GWSWss").getChild("WatershedScore").getText();
					if (value != null && !value.trim().equals("")) {
						// Same zero rule as SWOL, but a blank GWSW score below is shown as "0"
						// rather than "".
						if(Double.parseDouble(value) == 0){
							value = "0";
						}
					 return value;
					}
					else {
						return "0";
					}
				}
				else {
					return "";
				}		
			}
		}
		else if (columnIndex == 2) {
			if (SWTableModel.SWOL.equals(_type)) {
				if(_swssSet != null && _swssSet.getChild("SWOLss") != null ) {
					// With no explicit check, the row is Y when its score text equals the highest
					// score ignoring case. For example, a highest of "12.5" marks every row
					// scoring "12.5" as Y. A row scoring "12.50" does not match, since the
					// comparison is on text.
					if(foundCheckedValue_SWOL == false ) {
						String value1 = _swssSet.getChild("SWOLss").getChildText("WatershedScore");
						if( value1 != null && value1.equalsIgnoreCase(highestValue_SWOL)) {
							return "Y";
						}
						else {
							return "N";
						}		
					} else {
					// Once any row is checked, each row shows only its own flag, and the highest
					// score is ignored.
					if(_swssSet != null && _swssSet.getChild("SWOLss") != null && _swssSet.getChild("SWOLss").getChild("CheckForWSSCalculations") != null
							&& _swssSet.getChild("SWOLss").getChild("CheckForWSSCalculations").getText() != null && !_swssSet.getChild("SWOLss").getChild("CheckForWSSCalculations").getText().trim().equals("")) {
					String value = _swssSet.getChild("SWOLss").getChild("CheckForWSSCalculations").getText();
					if (value != null && !value.trim().equals("")) {
						if (Boolean.parseBoolean(value) == true)     
						{
							return "Y";
						}  
						else {
							return "N";
						}			 	
					}
					else {
						return "N";
					}
					} 
					}	
				}
				else {
					return "";
				}		
			}
			else if (SWTableModel.GWSW.equals(_type)) {
				if(_swssSet != null && _swssSet.getChild("GWSWss") != null ) {	
					if(foundCheckedValue_GWSW == false ) {
						String value2 = _swssSet.getChild("GWSWss").getChildText("WatershedScore");
						if( value2 != null && value2.equalsIgnoreCase(highestValue_GWSW)) {
							return "Y";
						}
						else {
							return "N";
						}		
					} else {
					// Mirrors the SWOL branch, except that the blank case returns "" instead of
					// "N".
					if(_swssSet != null && _swssSet.getChild("GWSWss") != null && _swssSet.getChild("GWSWss").getChild("CheckForWSSCalculations") != null
							&& _swssSet.getChild("GWSWss").getChild("CheckForWSSCalculations").getText() != null && !_swssSet.getChild("GWSWss").getChild("CheckForWSSCalculations").getText().trim().equals("")) {
						String value = _swssSet.getChild("GWSWss").getChild("CheckForWSSCalculations").getText();
						if (value != null && !value.trim().equals("")) {
							if (Boolean.parseBoolean(value) == true)     
							{
								return "Y";
							}  
							else {
								return "N";
							}			 	
						}
						else {
							return "";
						}
					} 
					}
				}
				else {
					return "";
				}
			}
		}
		// Reached for column indexes above 2, or for a type that is neither SWOL nor GWSW.
		return "";
	}

	/**
	 * Headers follow the same index order that getValueAt uses.
	 */
	public String getColumnName(int columnIndex){
		if (columnIndex == 0) {
			return "Watershed Name";
		}
		else if (columnIndex == 1) {
			return "Watershed Score";
		}
		else if (columnIndex == 2) {
			return "Used in Site Score";
		}
		return "";
	}
	
	public String getType(){
		return _type;
	}
	
	/**
	 * Returns SWOLss for SWOL and GWSWss for any other type, including null. _swss must be
	 * non-null and row must be in range, and the result is null when the row lacks that child.
	 */
	public Element getElementAt(int row){
		Element ewss = null;
		Element _swssSet = (Element) _swss.getChildren().get(row); 
		if (SWTableModel.SWOL.equals(_type)) {
			ewss = _swssSet.getChild("SWOLss");
		}
		else {
			ewss = _swssSet.getChild("GWSWss");
		}
		
		return ewss;
	}
	public String getSiteName(){
		return _siteName;
	}
	/**
	 * Together with getSiteName, exposes the keys that were passed to the DataModelUtil score
	 * lookups.
	 */
	public String getScenarioName(){
		return _scnName;
	}
}
