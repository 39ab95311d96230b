/*
 * Assembles the scratch-pad notes of one site scenario into a single RTF string for printing.
 * doWork fetches the notes from ScratchPadMgr, sorts them into 18 category lists by their first
 * element, and passes them to doSomethingWithThisArray. That method sizes each template page to
 * its list's length with trim, adds extra pages where a list overflows, and strips the leftover
 * marker codes. It then fills the "$%^" placeholders in order with the notes' remaining elements.
 * Category order in the array must match page order in the template, since list i sizes page i.
 */
package gov.zenleza.qs.view.print;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.ScratchPadMgr;
import gov.zenleza.qs.logging.QSLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class GetScratchPadData {

	private static QSProperties _qp = QSProperties.getInstance();
    private static Class THISCLASS = GetScratchPadData.class;

	/**
	 * Runs the assembly with empty site and scenario names.
	 */
	public static void main(String[] args) throws Exception {
		doWork("", "");
	}
	
	public static String doWork(String siteName, String scenarioName) throws Exception {
		QSLogger.info("          now inside doWork function", THISCLASS, _qp);
		Vector v = null;
		// Any failure is logged and rethrown, so v is set whenever the code below runs.
		try {
			ScratchPadMgr mgr = new ScratchPadMgr(siteName, scenarioName);
			v = mgr.getSPNotesForPrint();
			for (int i = 0; i < v.size(); i++) {
				System.out.println(v.get(i));
			}
		} catch (IOException e) {
			QSLogger.error(e,THISCLASS,_qp);
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			QSLogger.error(e,THISCLASS,_qp);
			e.printStackTrace();
			throw e;
		}
		
		List[] arr = new List[18];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = new LinkedList();
		}
	
		// Matching ignores case; a note whose category matches none of the 18 names is left out of
		// the print.
		for (Object obj : v) {
			List l = (List)obj;
			String s = (String)l.get(0);
			if (s.equalsIgnoreCase("Air")) {
				arr[0].add(l);
			}
			else if (s.equalsIgnoreCase("AOCs")) {
				arr[1].add(l);
			}
			else if (s.equalsIgnoreCase("AOEs")){
				arr[2].add(l);
			}
			else if (s.equalsIgnoreCase("ASCs")){
				arr[3].add(l);
			}
			else if (s.equalsIgnoreCase("GW")){
				arr[4].add(l);
			}
			else if (s.equalsIgnoreCase("GW/SW")){
				arr[5].add(l);
			}
			else if (s.equalsIgnoreCase("GW/SW - DW")){
				arr[6].add(l);
			}
			else if (s.equalsIgnoreCase("GW/SW - Env")){
				arr[7].add(l);
			}
			else if (s.equalsIgnoreCase("GW/SW - HFC")){
				arr[8].add(l);
			}
			else if (s.equalsIgnoreCase("SE - Res. Pop.")){ 
				arr[9].add(l);
			}
			else if (s.equalsIgnoreCase("SE - Near. Pop.")){
				arr[10].add(l);
			}
			else if (s.equalsIgnoreCase("Site Scenario Info")){
				arr[11].add(l);
			}
			else if (s.equalsIgnoreCase("Sources")){
				arr[12].add(l);
			}
			else if (s.equalsIgnoreCase("SW/OL")){
				arr[13].add(l);
			}
			else if (s.equalsIgnoreCase("SW/OL - DW")){
				arr[14].add(l);
			}
			else if (s.equalsIgnoreCase("SW/OL - Env")){
				arr[15].add(l);
			}
			else if (s.equalsIgnoreCase("SW/OL - HFC")){
				arr[16].add(l);
			}
			else if (s.equalsIgnoreCase("SubIntr")){
				arr[17].add(l);
			}
			
			
		}
	
		String scratchPadData = doSomethingWithThisArray(arr);
		
		return scratchPadData;
		
	}

	public static String doSomethingWithThisArray(List[] l) throws Exception {
	
		String template = getTemplate();
		// templateArray needs at least 18 pages, one for each list, since page i is trimmed for
		// list i.
		String[] templateArray = PrintUtilities.getSeparatePages(template);
		for (int i = 0; i < l.length; i++) {
			templateArray[i] = trim(templateArray[i], l[i].size(), (i == 0)); // if i is 0, then we know we are looking at Page 1, which is the Air page
		}
		
		// string concat template array ...
		template = "";
		for (String s : templateArray) {
			template += s;
		}
		//to remove the extra character code notation we left in there to signify data
		// to be placed in the designated spot
		template = takeOutExtraCharCodes(template);
		LinkedList<String> data = new LinkedList<String>();
		// add data in list form to new list from vector form
		for (int i = 0; i < l.length; i++) {
			for (int j = 0; j < l[i].size(); j++) {
				// Element 0 of each note is its category, so only elements from index 1 on become
				// placeholder values. They are taken list by list and then note by note, the same
				// order in which the trimmed pages hold their slots.
				for (int k = 1; k < ((Vector)l[i].get(j)).size(); k++) {
					data.add((String)((Vector)l[i].get(j)).get(k));
				}
			}
		}
		
		String finalString = replaceData(template, data);
		return finalString;
	
	}

	public static String trim(String data, int numberToKeep, boolean isAir) {
		if (numberToKeep <= (isAir ? 14 : 15)) {
			String charCode = null;
			charCode = "@" + Integer.toHexString(numberToKeep).toUpperCase() + Integer.toHexString(numberToKeep).toUpperCase() + Integer.toHexString(numberToKeep).toUpperCase();
			
			data = data.substring(0, data.indexOf(charCode)) + data.substring(data.indexOf("@FFF") + 4);
			
			return data;
		}
		else {
			
			int numberExtra = numberToKeep - (isAir ? 14 : 15);
			
			int extraPages = ((numberExtra - 1) / 15) + 1;
			
			// entries on the last extra page, 1 to 15
			numberToKeep = ((numberExtra - 1) % 15) + 1;
			
			String charCode = "@" + Integer.toHexString(numberToKeep).toUpperCase() + Integer.toHexString(numberToKeep).toUpperCase() + Integer.toHexString(numberToKeep).toUpperCase();
			
			String extraPagesString = "";
			for (int i = 0; i < extraPages; i++) {
				extraPagesString += getExtraPage();
			}
			// The search starts inside the last copy, so the earlier extra pages stay whole.
			int startFrom = getExtraPage().length()*(extraPages - 1);
			extraPagesString = extraPagesString.substring(0, extraPagesString.indexOf(charCode,startFrom)) + extraPagesString.substring(extraPagesString.indexOf("@FFF",startFrom) + 4);
			
			
			
			return data + extraPagesString;
		}
	}
	
	/**
	 * Throws the read error if the template file cannot be read.
	 */
	public static String getTemplate() throws Exception {
		
		String filePath = _qp.getScratchPadTempDatFileLoc();
		String data = null;
		try {
			data = PrintUtilities.getData(filePath);
		} catch (Exception e) { 
			QSLogger.error(e,THISCLASS,_qp);
			e.printStackTrace();
			throw e;
		}
		return data;
	}
	
	/**
	 * Placeholders are filled left to right, one value each, escaped for RTF. The loop stops when
	 * either the values or the placeholders run out.
	 */
	public static String replaceData(String template, LinkedList<String> data) {
		for (Iterator<String> it = data.iterator(); it.hasNext() && template.indexOf("$%^") != -1; ) {
			String s = PrintUtilities.replaceAllSpecialChars1(it.next());
			template = template.substring(0, template.indexOf("$%^")) + s + template.substring(template.indexOf("$%^") + 3);
		}
		return template;
	}

	/**
	 * The three-character codes must be removed before the lone "@" signs, or their hex digits
	 * would be left in the text. Every "\page" control word is then removed as well.
	 */
	public static String takeOutExtraCharCodes (String str) {
		for (int i = 0; i < 16; i++) {
			String s = Integer.toHexString(i).toUpperCase();
			str = removeAll(str, "@" + s + s + s);
		}
		
		// take out @'s
		str = removeAll(str, "@");
	
		// take out \page
		while (str.indexOf("\\page") != -1) {
			str = str.substring(0, str.indexOf("\\page")) + str.substring(str.indexOf("\\page") + 5);
		}
		
		return str;
	}
	
	/**
	 * Despite the parameter name, the match is a plain substring and not a regular expression; the
	 * loop repeats until no occurrence remains.
	 */
	public static String removeAll(String str, String regex) {
		while (str.indexOf(regex) != -1) {
			str = str.substring(0, str.indexOf(regex)) + str.substring(str.indexOf(regex) + regex.length());
		}
		return str;
	}
	
	/**
	 * Reads the extra-page template from its file on every call; on failure it logs the error and
	 * returns null.
	 */
	public static String getExtraPage() {
		try {
			return PrintUtilities.getData(_qp.getScratchPadExPageDatFileLoc());
		} catch (Exception e) {
			QSLogger.error(e,THISCLASS,_qp);
			e.printStackTrace();
		} 
		return null;
	}
}
