package gov.zenleza.qs.view.print;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.LinkedList;

/**
 * Static helpers for writing, splitting and opening the RTF scoresheets.
 */
public class PrintUtilities {
	private final static Class THISCLASS = PrintUtilities.class;
	static QSProperties _qp = QSProperties.getInstance(); // instance of QSPropeties

	/**
	 * opens the file in the openFilePath using the work batch file
	 * 
	 * @param openFilePath
	 */
	public static void open(String openFilePath) {
		try {
			QSLogger.info("_qp.getWorkBatFile() " + _qp.getWorkBatFile(), THISCLASS, _qp);
			QSLogger.info("openFilePath "+ openFilePath, THISCLASS, _qp);

			String[] cmdArray = {_qp.getWorkBatFile(),openFilePath};
			// exec returns without waiting for the batch file to finish. The path is passed as a
			// single argument.
			Runtime.getRuntime().exec(cmdArray);

			QSLogger.info("Final command " + cmdArray[0] + " " + cmdArray[1], THISCLASS, _qp);
			
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, _qp);
			e.printStackTrace();
		}
	}

	/**
	 * to write the final String out to a file; the number is inserted before
	 * the extension and raised for each retry
	 * 
	 * @param fileName
	 *            full path of the file, including the extension
	 * @param finalString
	 *            the text to write
	 * @param num
	 *            the number to add to the file name
	 * @return the name of the file written
	 */
	public static String writeOutToFile(String fileName, String finalString, int num) throws Exception {
		int numOfTrial = 0;
		System.out.println("fileName " +fileName);
		// num goes before the last '.', so "sample.Sample.txt" with 1 becomes
		// "sample.Sample1.txt". A name with no '.' throws StringIndexOutOfBoundsException here.
		String theFileName = fileName.substring(0, fileName.lastIndexOf('.')) + num + fileName.substring(fileName.lastIndexOf('.'));
		QSLogger.info("dkdkdk "+ fileName.lastIndexOf('.'), THISCLASS, _qp);
		QSLogger.info("Herellll "+ fileName.substring(0, fileName.lastIndexOf('.')), THISCLASS, _qp);
		QSLogger.info("jjjjjjjjj "+ fileName.substring(fileName.lastIndexOf('.')), THISCLASS, _qp);
		QSLogger.info("theFileName=" + theFileName, THISCLASS, _qp);
		try {
			FileOutputStream out = new FileOutputStream(new File(theFileName));
			// Windows-1252, the charset the RTF's \ansi declares.
			out.write(finalString.getBytes("windows-1252"));
			out.close();
			return theFileName;
		} catch (FileNotFoundException e) {

			// try again
			QSLogger.info(e.getMessage(), THISCLASS, _qp);
			QSLogger.info("fileName=" + fileName, THISCLASS, _qp);
			QSLogger.error(e, THISCLASS, _qp);
			// Only FileNotFoundException in an existing, writable directory leads to a retry, with
			// num raised by one; any other exception is passed on to the caller.
			File dir = new File(theFileName).getAbsoluteFile().getParentFile();
			if (dir == null || !dir.isDirectory() || !dir.canWrite()) {
				throw e;
			}
			return writeOutToFile(fileName, finalString, num + 1);
		}

	}

	public static String stripSpecialChars(String fileName) {
		// Removes the nine characters Windows does not allow in file names. ":" has no special
		// meaning as a regex, so replaceAll removes it literally.
		fileName = fileName.replace("/", "");
		fileName = fileName.replace( "\\","");
		fileName = fileName.replaceAll(":", "");
		fileName = fileName.replace("*", "");
		fileName = fileName.replace("?", "");
		fileName = fileName.replace("\"", "");
		fileName = fileName.replace(">", "");
		fileName = fileName.replace("<", "");
		fileName = fileName.replace("|", "");
		return fileName;
	}

	public static String[] getSeparatePages(String text) {
		LinkedList<String> pages = new LinkedList<String>();
		while (text.indexOf("\\page") != -1) {
			// Each page keeps its "\page" and the two characters after it, so joining the array
			// gives back the input unchanged. Two "\page" markers give three pages.
			pages.add(text.substring(0, text.indexOf("\\page") + "\\page".length() + 2));
			text = text.substring(text.indexOf("\\page") + "\\page".length() + 2);
		}
		pages.add(text);

		String[] pagesArray = new String[pages.size()];

		for (int i = 0; i < pages.size(); i++)
			pagesArray[i] = pages.get(i);

		for (int i = 0; i < pages.size(); i++)
			System.out.println(pages.get(i).length() + " : " + pagesArray[i].length());

		return pagesArray;
	}

	/**
	 * 
	 * @param filePath
	 *            file path, with the name
	 * @return String with all the data on it
	 * @throws Exception
	 */
	public static String getData(String filePath) throws Exception {
		FileInputStream in = null;
		in = new FileInputStream(filePath);
		try {
		int size = in.available();
		byte[] bytes = new byte[size];

		// read from it
		in.read(bytes);
		// store it in a String
		String data = new String(bytes);


		return data;
		} finally {
			in.close();
		}
	}

	/**
	 * Escapes the RTF control characters \, { and }, so the text prints as typed.
	 */
	public static String replaceAllSpecialChars1(String origString) {

		String finalString = replaceSpecialChars(origString, "\\", "\\\\");
		finalString = replaceSpecialChars(finalString, "{", "\\{");
		finalString = replaceSpecialChars(finalString, "}", "\\}");

		return finalString;
	}

	public static String replaceSpecialChars(String origString, String toBeReplaced, String replacingString) {
		String value = origString;

		String finalValue = "";
		int index = 0;
		if (origString.contains(toBeReplaced)) {
			while (value.contains(toBeReplaced))
			{
				index = value.indexOf(toBeReplaced);
				finalValue += value.substring(0, index);
				finalValue += replacingString;
				// The scan moves on one character past each match, so ("a$b", "$", "\\$") gives
				// "a\$b".
				value = value.substring(index + 1);
			}
			finalValue += value;
			return finalValue;
		}

		return origString;

	}

	/**
	 * to test the methods
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		System.out.println("a//b\\z\\c**d::e\"\"f>>g<<h||i??j");

		new PrintUtilities();
		// test writeOutToFile

		try {
			// Writes "sample.Sample1.txt" in the working directory.
			writeOutToFile("sample.Sample.txt", "finalString", 1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
