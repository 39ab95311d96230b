package gov.zenleza.qs.dataModel;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;

/**
 * Static class to add a new user defined substance to the SCDM spreadsheet
 */
public class UDSubManager {
	
	public static enum ReturnCode{
		SUBSTANCE_ADDED, // substance was successfully added
		SUBSTANCE_ALREADY_EXISTS, // substance with this unique name already exists
		SUBSTANCE_ADD_ERROR	// error occurred during attempted addition

	}
	
	
	/**
	 * "Select" is the prompt entry and the rest are the choices. Several public fields share one
	 * array, so changing an element through one of them changes the others too.
	 */
	private static final String [] standardA =  {"Select","10000","1000","100","10","1","0"};
	private static final String [] standardB =  {"Select","1","0.2","0.01","0.002","0.0001","2.0E-5","2.0E-7","2.0E-9"};
	private static final String [] standardC =  {"Select","1","0.2","0.02","0.002","0.0002"};
	private static final String [] standardD =  {"Select","0.02","0.008","0.002","0.0008","0.0002","0.00008","0.00002"};
	private static final String [] standardE =  {"Select","1","0.4","0.07","0.0007"};
	private static final String [] standardF =  {"Select","50000","5000","500","50","5","0.5"};
	//Users will have to input values to these controls
	public static final String [] toxicityValues = standardA;
	public static final String [] ecoToxicityFreshValues = standardA;
	public static final String [] ecoToxicitySaltValues = standardA;
	public static final String [] gwlkValues = standardB;
	public static final String [] gwlnkValues = standardB;
	public static final String [] gwnlkValues = standardB;
	public static final String [] gwnlnkValues = standardB;
	public static final String [] gasMobilityValues = standardC;
	public static final String [] gasMigrationValues = standardD;
	public static final String [] persistenceLake = standardE;
	public static final String [] persistenceRiver = standardE;
	public static final String [] bioAccumFreshEnv = standardF;
	public static final String [] bioAccumSaltEnv = standardF;
	public static final String [] bioAccumFreshFood = standardF;
	public static final String [] bioAccumSaltFood = standardF;
	public static final String[] volatileValues = {"Select","0","1"};
	private static QSProperties _qp;
	static {
		// Loaded once, when the class is first initialized.
		_qp = QSProperties.getInstance();
	}
	
	/**
	 * Adds a new substance to the User Defined SCDM workbook and the SCDM objects in the QSData
	 * session
	 * @param values - Map containing the values for the new substance by column number
	 * @return - ReturnCode which will be SUBSTANCE_ADDED, SUBSTANCE_ALREADY_EXISTS or SUBSTANCE_ADD_ERROR
	 */
	public static ReturnCode addNewUDSubstance(final Map<Integer, String> values) {
		// don't overwrite existing rows by default
		return addNewUDSubstance(values, false);
	}

	/**
	 * Adds a new substance to the User Defined SCDM workbook and the SCDM objects in the QSData
	 * session
	 * @param values - Map containing the values for the new substance by column number
	 * @param overwrite - set to true if values for the row should be replaced for 
	 * pre-existing substance, and false if pre-existing substances should not be replaced.
	 * @return - ReturnCode which will be SUBSTANCE_ADDED, SUBSTANCE_ALREADY_EXISTS or SUBSTANCE_ADD_ERROR
	 */
	public static ReturnCode addNewUDSubstance(final Map<Integer, String> values, boolean overwrite) {
		// Key 1 holds the chemical name, which is the uniqueness key.
		String name = values.get(1);
		if(SCDMData.chemicalNameExists(name)) {
			if(overwrite){
				int rowNumber = SCDMData.getRowNumberByChemName(name);
				return overwriteUDSubstance(values, rowNumber);
			}else{
				return ReturnCode.SUBSTANCE_ALREADY_EXISTS;
			}
		}
		else {
			return writeNewUDSubstance(values);
		}
	}
	
	/**
	 * Modifies the user defined SCDM workbook by adding a new row for the given substance
	 */
	private static ReturnCode writeNewUDSubstance(final Map<Integer, String> values) {
		File file = DataModelUtil.getUserDefinedSCDMFile();
		HSSFWorkbook wb = DataModelUtil.getUserDefinedSCDMWorkbook();
		HSSFSheet sheet = wb.getSheetAt(0);
		// getLastRowNum is zero-based, so if the last row is 5 the new row goes at index 6.
		HSSFRow row = sheet.createRow(sheet.getLastRowNum() + 1);
		for(Integer column : values.keySet()) {
			// Map keys are substance column numbers, mapped to workbook columns through
			// QSProperties. Every cell is written as a string.
			row.createCell(_qp.getSCDMExcelColNum(column), Cell.CELL_TYPE_STRING).setCellValue(
				new HSSFRichTextString(values.get(column)));
		}
		try {
			// The whole workbook is rewritten to the file. updateOthers runs only after the write
			// succeeds.
			FileOutputStream fileOut = new FileOutputStream(file);
			wb.write(fileOut);
			fileOut.close();
			updateOthers();
			return ReturnCode.SUBSTANCE_ADDED;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			QSLogger.error(e, UDSubManager.class, QSProperties.getInstance());
		} catch (IOException e) {
			e.printStackTrace();
			QSLogger.error(e, UDSubManager.class, QSProperties.getInstance());
		}
		return ReturnCode.SUBSTANCE_ADD_ERROR;
		
	}
	
	/**
	 * Modifies the user defined SCDM workbook and QSData session by removing a substance row.
	 * 
	 * @param rowNumber - SCDM row number (note NOT zero-based)
	 * @return true if row is deleted, false otherwise
	 */
	private static boolean removeUDSubstance(int rowNumber) {
		File file = DataModelUtil.getUserDefinedSCDMFile();
		HSSFWorkbook wb = DataModelUtil.getUserDefinedSCDMWorkbook();
		HSSFSheet sheet = wb.getSheetAt(0);
		int actualRow = rowNumber + 2; // row count starts at 1 in SCDM, need to skip header row as well
		HSSFRow row = sheet.getRow(actualRow);
		deleteAndShiftRows(row, sheet);
		try {
			FileOutputStream fileOut = new FileOutputStream(file);
			wb.write(fileOut);
			fileOut.close();
			updateOthers();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			QSLogger.error(e, UDSubManager.class, QSProperties.getInstance());
		} catch (IOException e) {
			e.printStackTrace();
			QSLogger.error(e, UDSubManager.class, QSProperties.getInstance());
		}
		return false;
	}
	
	/**
	 * Delete a group of rows in the user defined substance file / data
	 * @param rowNumbers - list of rows to delete
	 * @return always false
	 */
	public static boolean deleteRows(int[] rowNumbers) {
		// Each row is removed and saved on its own, and rows below move up after every removal.
		// Later numbers therefore index the sheet as it stands after the earlier removals.
		// Failures are ignored.
		for(int i=0; i<rowNumbers.length; i++) {
			removeUDSubstance(rowNumbers[i]);
		}
		return false;
	}
	/**
	 * Deletes a row in an excel poi object and shifts the lower rows up one.
	 * @param row - the row being removed
	 * @param sheet - the sheet in which the row exists
	 */
	private static void deleteAndShiftRows(HSSFRow row, HSSFSheet sheet) {
		// A row at or past the end has nothing below it to shift. The last row is removed
		// directly, and a row beyond the end is left alone.
		if (row.getRowNum() >= sheet.getLastRowNum()) {
	        if (row.getRowNum() == sheet.getLastRowNum()) {
	            sheet.removeRow(row);
	        }
	        return;
	    }
		int start = row.getRowNum() + 1;
		int end = sheet.getLastRowNum();
	    // Moving the lower rows up by one overwrites the deleted row. The old last position is
	    // then removed, so the sheet ends one row earlier.
	    sheet.shiftRows(start, end, -1);
	    sheet.removeRow(sheet.getRow(end));
	}
	
	/**
	 * Overwrite a row in the user defined SCDM workbook and update the SCDM substance
	 * objects in the QSData session
	 * @param values - new row values
	 * @param rowNumber - row number to overwrite
	 * @return return code
	 */
	private static ReturnCode overwriteUDSubstance(final Map<Integer, String> values, int rowNumber) {
		File file = DataModelUtil.getUserDefinedSCDMFile();
		HSSFWorkbook wb = DataModelUtil.getUserDefinedSCDMWorkbook();
		HSSFSheet sheet = wb.getSheetAt(0);
		// rowNumber is used as the sheet row index without any offset.
		int actualRow = rowNumber;
		// The row is removed and recreated rather than edited. Columns missing from values end up
		// empty instead of keeping their old contents.
		sheet.removeRow(sheet.getRow(actualRow));
		HSSFRow row = sheet.createRow(actualRow);
		for(Integer column : values.keySet()) {
			row.createCell(_qp.getSCDMExcelColNum(column), Cell.CELL_TYPE_STRING).setCellValue(
				new HSSFRichTextString(values.get(column)));
		}
		try {
			FileOutputStream fileOut = new FileOutputStream(file);
			wb.write(fileOut);
			fileOut.close();
			updateOthers();
			return ReturnCode.SUBSTANCE_ADDED;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			QSLogger.error(e, UDSubManager.class, QSProperties.getInstance());
		} catch (IOException e) {
			e.printStackTrace();
			QSLogger.error(e, UDSubManager.class, QSProperties.getInstance());
		}
		return ReturnCode.SUBSTANCE_ADD_ERROR;
		
	}
	
	
	
	/**
	 * Called after every successful workbook write so SCDMData reflects the file.
	 */
	public static void updateOthers() {
		SCDMData.update();
	}

}
