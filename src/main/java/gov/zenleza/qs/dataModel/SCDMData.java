package gov.zenleza.qs.dataModel;

import gov.zenleza.qs.config.QSProperties;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Utility class to access and query the Hazard data 
 */
public class SCDMData {

    /**
     * Chooses which of the two SCDM sheets a call reads.
     */
    public enum SubstanceType {
        SCDM,
        USER_DEFINED
    }
	/**
	 * These are loaded once at class initialization. After the SCDM file is replaced, update()
	 * must be called, or later reads use the old sheets.
	 */
	private static HSSFSheet SCDM_sheet = DataModelUtil.getSCDMSheet();
	private static HSSFSheet User_Defined_SCDM_sheet = DataModelUtil.getUserDefinedSCDMSheet();
	private static QSProperties _qp = QSProperties.getInstance();
	
	/**
	 * Returns null when the name has no row or the cell is missing or empty. The column is a
	 * zero-based sheet index.
	 */
	public static String getCellValue(String chemName, int column) {
		// Get the row for chemName		
		HSSFRow row = getRowByChemName(chemName);
		HSSFCell cell = row == null ? null : row.getCell(column); // Get the cell whose value we want to read
		String ret = null;
		if(cell != null){
			ret = getCellValueString(cell);	
		}
		System.out.println("SCDMData.getCellValue Called.\nchemName: "+chemName+", returning: "+ret);
		return ret;
	}
	
	/**
	 * Gets an Excel row for a given chemName.
	 * @param chemName      
	 */
	private static HSSFRow getRowByChemName(String chemName) {
		HSSFRow row = null;
		// Rows 0 and 1 are skipped. The loop never breaks, so with duplicate names the last
		// matching row wins.
		for(int j = 2; j < SCDM_sheet.getLastRowNum()+1; j++){
			HSSFRow hssfRow = SCDM_sheet.getRow(j);
			HSSFCell cell = hssfRow.getCell(_qp.getSCDMExcelColNum(1));
			String cellValue = getCellValueString(cell);
        	// The match is exact and case-sensitive. A null chemName throws NullPointerException.
        	if(chemName.equals(cellValue)){
				row = hssfRow;
			}
		}
		// The user-defined sheet is searched only when the SCDM sheet has no match, so an SCDM
		// name hides a user-defined one with the same name.
		if(row == null){
			for(int j = 2; j < User_Defined_SCDM_sheet.getLastRowNum()+1; j++){
				HSSFRow hssfRow = User_Defined_SCDM_sheet.getRow(j);
				HSSFCell cell = hssfRow.getCell(_qp.getSCDMExcelColNum(1));
				String cellValue = getCellValueString(cell);
	        	if(chemName.equals(cellValue)){
					row = hssfRow;
				}
			}
			return row;
		}else{
			return row;
		}
	}
	
	/**
	 * Gets an Excel row number for a given chemName.
	 * @param chemName      
	 */
	public static int getRowNumberByChemName(String chemName) {
		int rowNumber;
		HSSFRow row = getRowByChemName(chemName);
		if(row == null){
			// -1 means not found in either sheet. A found number is a sheet row index and does not
			// say which sheet it came from.
			rowNumber = -1;
		}else{
			rowNumber = row.getRowNum();
		}
		return rowNumber;
	}
	
	public static boolean chemicalNameExists(String chemName) {
		HSSFRow row = getRowByChemName(chemName);
		if(row != null){
			return true;
		}else{
			return false;
		}
	}
	public static int getNumberOfTotalEntries(){
		return getNumberOfSCDMEntries() + getNumberOfUDEntries();
	}
	
	/**
	 * Gets the total number of substances in the SCDM. Does not include user defined substances.
	 * @return The total number of substances returned.     
	 */
	public static int getNumberOfSCDMEntries() {
		if(SCDM_sheet == null){
			return 0;
		}else{
			// Entries run from row 2 to getLastRowNum(), so a last row index of 11 gives rows
			// 2..11, which is 10 entries.
			int scdm = SCDM_sheet.getLastRowNum() - 1;
			return scdm;
		}
	}
	
	/**
	 * Gets the total number of User Defined substances in the SCDM.
	 * @return The total number of User Defined substances returned.     
	 */
	public static int getNumberOfUDEntries(){
		if(User_Defined_SCDM_sheet == null){
			return 0;
		}else{
			int userDefined = User_Defined_SCDM_sheet.getLastRowNum() - 1;
			// A sheet with only rows 0 or 1 gives -1 or 0 here, and the count is clamped to 0.
			if(userDefined < 0){
				userDefined = 0;
			}
			return userDefined;
		}
	}
	
	/**
	 * Gets the total number of substances in the SCDM.
	 * @param type There are
	 * two sheets in the Excel SCDM file, this designates which one we want
	 * to look at. "SCDM" or "User Defined".
	 * @return The total number of substances returned.     
	 */
	public static int getNumberOfEntries(SubstanceType type) {
		if(type == SubstanceType.SCDM){
			return getNumberOfSCDMEntries();
		}else if(type == SubstanceType.USER_DEFINED){
			return getNumberOfUDEntries();
		}else{
			return 0;
		}
	}
	
	/**
	 * Gets an entire column of data for the SCDM example CAS Number, or Chemical Name.
	 * @param columnNumber The column we want to retrieve. See the QSProperties file
	 * to see what the column numbers correspond to. 
	 * @param type There are
	 * two sheets in the Excel SCDM file, this designates which one we want
	 * to look at. "SCDM" or "User Defined".
	 * @return A string array with all of the rows from the column returned.     
	 */
	public static String[] getEntireColumn(int columnNumber, SubstanceType type) {
		int numberOfEntries = 0;
		if(type == SubstanceType.SCDM){
			numberOfEntries = getNumberOfSCDMEntries();
		}else if(type == SubstanceType.USER_DEFINED){
			numberOfEntries = getNumberOfUDEntries();
		}
		// The size matches the row 2..last loop below, so index stays in bounds.
		String[] entries = new String[numberOfEntries];
		
		int index = 0;

		if(type == SubstanceType.SCDM){
			for(int i = 2; i < SCDM_sheet.getLastRowNum()+1; i++){
				HSSFRow row = SCDM_sheet.getRow(i);
				HSSFCell cell = row.getCell(columnNumber); // Get the cell whose value we want to read
				entries[index++] = getCellValueString(cell);
			}
			return entries;
		}else if(type == SubstanceType.USER_DEFINED){
			for(int i = 2; i < User_Defined_SCDM_sheet.getLastRowNum()+1; i++){
				HSSFRow row = User_Defined_SCDM_sheet.getRow(i);
				System.out.println("Getting User Defined Row: "+i+" of "+User_Defined_SCDM_sheet.getLastRowNum());
				HSSFCell cell = row.getCell(columnNumber); // Get the cell whose value we want to read
				entries[index++] = getCellValueString(cell);
			}
			return entries;

		}
		return entries;
	}
	/**
	 * A method to check for the type of the cell and return its string value
	 * @param cell the cell for which value needs to be returned
	 * @return the cell value, or null if the cell is missing or empty
	 */
	private static String getCellValueString(HSSFCell cell)
	{
		String ret = null;
		if (cell == null)
			return null;
		switch (cell.getCellType())
		{
			// Numeric cells go through Double.toString, so a cell holding 5 reads as "5.0".
			case HSSFCell.CELL_TYPE_NUMERIC:
				ret =  Double.toString(cell.getNumericCellValue());
				break;
			case HSSFCell.CELL_TYPE_STRING:
				ret = cell.getRichStringCellValue().getString();
				break;
			// Any other cell type becomes "" and so returns null below.
			default:
				System.out.println("unsuported cell type");
				ret = "";
		}
		if (ret.equals("")) //if cell is empty, return null
			return null;
		return ret;
		
	}
	
	/**
	 * A method to return the cell value of the given row and col
	 * @param row the value of the row
	 * @param col the value of the column
	 * @param type which type of SCDM information to obtain
	 * @return the cell value, or null if the cell is missing or empty
	 */
	public static String getCellValueString(int row, int col, SubstanceType type)
	{
		//always add +2
		int actualRow = row;
		// row is a zero-based entry index: entry 0 maps to sheet row 2, the same order that
		// getEntireColumn returns.
		actualRow += 2;
		HSSFRow hssfrow = null;
		// Any type other than SCDM reads the user-defined sheet.
		if(type == SubstanceType.SCDM){
			hssfrow = SCDM_sheet.getRow(actualRow);			
		}else{
			hssfrow = User_Defined_SCDM_sheet.getRow(actualRow);			
		}
		HSSFCell cell = hssfrow.getCell(col);
		return getCellValueString(cell);
	}
	/**
	 * A utility method to update SCDM_sheet and User_Defined_SCDM_sheet in case the
	 * SCDM file is replaced.
	 *
	 */
	public static void update()
	{
		SCDM_sheet = DataModelUtil.getSCDMSheet();
		User_Defined_SCDM_sheet = DataModelUtil.getUserDefinedSCDMSheet();
		_qp = QSProperties.getInstance();
	}
	
}
