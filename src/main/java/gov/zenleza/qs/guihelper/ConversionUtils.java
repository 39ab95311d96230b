/*
 * Turns numbers into display text and back for Swing screens, truncates scores to fixed decimal
 * places, bands raw values into score tiers and converts coordinates between decimal degrees and
 * degrees, minutes and seconds. Nearly every formatter uses DecimalFormat with RoundingMode.DOWN,
 * so digits are cut rather than rounded. Several string helpers chain: formatWithDecimal(String)
 * runs formatDecimalDouble, then checkDecimalAndFormat, then drops a zero fraction. No state is
 * kept; each method builds its own formatter per call.
 */
package gov.zenleza.qs.guihelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JComboBox;

// use the BigDecimal class to manipulate significant digits correctly!!
public class ConversionUtils  {
	
	public static final double CAPPEDSCORE = 100.0;
	public static final double ENVCAPPEDSCORE = 60.0;
	
	/**
	 * longValue truncates toward zero, so 3.9 gives "3" and -3.9 gives "-3"; values beyond the
	 * long range saturate at Long.MAX_VALUE or Long.MIN_VALUE.
	 */
	public static String doubleToStringNoDecimal(double d) {
		Double dd = new Double(d);
		Long l = new Long(dd.longValue());
		return ""+l.toString();
	}

	
	/**
	 * Double.toString switches to scientific notation for large or tiny values, so 1e7 prints as
	 * "1.0E7".
	 */
	public static String doubleToString(double d) {
		Double dd = new Double(d);
		
		return ""+dd.toString();
	}
	
	
	/**
	 * Double.toString of a finite double always holds a '.', so the test really hinges on d having
	 * a fraction: 2.5 keeps "2.5", while whole values go through toPlainString, so 1e7 gives
	 * "10000000" and 3.0 gives "3".
	 */
	public static String doubleToStringCheckDecimal(double d) {
		Double dd = new Double(d);
		String value = dd.toString();
		String decimalVal = value.substring(value.indexOf("."));
		if (decimalVal.trim().length() > 0 && d != Math.floor(d))
			value = dd.toString();
		else
			value = new BigDecimal(d).toPlainString();
		return value;
	}
	
	/**
	 * Same split, but fractional values are cut to two places by formatDecimal: 2.567 gives
	 * "2.56", while 4.0 gives "4".
	 */
	public static String checkDecimalAndFormat(double d) {
		Double dd = new Double(d);
		String value = dd.toString();
		String decimalVal = value.substring(value.indexOf("."));
		if (decimalVal.trim().length() > 0 && d != Math.floor(d)) {
			value = dd.toString();
			value = formatDecimal(Double.parseDouble(value));
		}	
		else
			value = new BigDecimal(d).toPlainString();
		return value;
	}
	
	public static String longToString(long l) {
		Long lg = new Long(l);
		return lg.toString();
	}

	public static double stringToDouble(String s) {
		Double d = new Double(s);
		return d.doubleValue();
	}

	public static double intToDouble(int i) {
		Integer d = new Integer(i);
		return d.doubleValue();
	}
	
	/**
	 * Parses as a double, then truncates, so "3.7" gives 3, where stringToInt would throw
	 * NumberFormatException.
	 */
	public static int stringToInteger(String s) {
		Double d = new Double(s);
		return d.intValue();
	}

	public static int stringToInt(String s) {
		Integer i = new Integer(s);
		return i.intValue();
	}

	public static String intToString(int i) {
		Integer c = new Integer(i);
		return c.toString();
	}
	
	/**
	 * Null, blank, zero or negative input gives "0"; positive text goes through
	 * doubleToStringCheckDecimal, so "5.0" gives "5". Non-numeric text throws from parseDouble.
	 */
	public static String capZero(String value) {
		String retValue = "0";
		if (value != null && value.trim().length() > 0 && Double.parseDouble(value) > 0  )
			retValue = ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value));
		
		return retValue;
	}
	
	public static String capZeroDouble(double value) {
		String retValue = "0";
		if (value > 0  )
			retValue = Double.toString(value);
		
		return retValue;
	}
	
	/**
	 * Positive values are cut to two places in the default locale, so 12.349 gives "12.34".
	 */
	public static String capZeroScore(double value) {
		String retValue = "0";
		if (value > 0  ){
			retValue = Double.toString(value);
			retValue = formatDecimal(value);
		}
		return retValue;
	}
	
	public static String capZeroScoreString(String value){
		String retValue = "0";
		if (value != null && value.trim().length() > 0 && Double.parseDouble(value) > 0  ){
			retValue = formatDecimal(Double.parseDouble(value));
		}
			return retValue;
	}
	
	/**
	 * Same as capZero, except that non-positive or blank input gives an empty string instead of
	 * "0".
	 */
	public static String capZeroText(String value) {
		String retValue = "";
		if (value != null && value.trim().length() > 0 && Double.parseDouble(value) > 0  )
			retValue = ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value));
		
		return retValue;
	}

	public static String capZeroInt(int value) {
		String retValue = "0";
		if (value > 0  )
			retValue = Integer.toString(value);
		
		return retValue;
	}
	
	/**
	 * ROUND_DOWN truncates toward zero: 1.239 gives 1.23 and -1.239 gives -1.23.
	 */
	public static double cap2Decimal(double value) {
		BigDecimal bd = BigDecimal.valueOf(value);
		
		// BigDecimal.valueOf takes the printed decimal digits, so 0.29 stays 0.29.
		bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
		return bd.doubleValue();
	}
	
	/**
	 * Builds the BigDecimal from the value's string form, as BigDecimal.valueOf does, then
	 * truncates to two places; both intermediate forms are printed to standard output.
	 */
	public static double capScoreDouble(double value) {
		String str_val = new String();
		
		str_val = value+"";
		System.out.println("String version: " + str_val);
		BigDecimal bd = new BigDecimal(value);
		bd = new BigDecimal(str_val);
		System.out.println("BigDecimal from string: " + bd);
		
		 bd = bd.setScale(2, BigDecimal.ROUND_DOWN);
		return bd.doubleValue();
	}
	
	/**
	 * Null or blank gives ""; otherwise truncates toward zero, so "7.9" gives "7".
	 */
	public static String stringRemoveDecimal(String str) {
		if (str != null && str.trim().length()>0){
		 Double dd = new Double(str);
		 Long c = new Long(dd.longValue());
		return c.toString();
		}else
			return "";
	}
	
	
	/**
	 * "#0.00" keeps at least one integer digit and exactly two decimals: 0.5 gives "0.50" and
	 * 3.999 gives "3.99". Default locale symbols may yield a comma separator, so the text is for
	 * display, not for parsing back.
	 */
	public static String formatDecimal(double cVal) {
		String formatValue = "";
		NumberFormat formatter = new DecimalFormat("#0.00");
		formatter.setRoundingMode(RoundingMode.DOWN);
		formatValue = formatter.format(cVal);
		return formatValue;
	}
	
	/**
	 * The return value is format5Decimal of the input whichever branch runs, so 2.0 gives
	 * "2.00000"; the branches only write trace lines.
	 */
	public static String checkDecimal(double d) {
		Double dd = new Double(d);
		String value = dd.toString();
		System.out.println("in checkDecimal  " + value);
		String decimalVal = value.substring(value.indexOf("."));
		if (decimalVal.trim().length() > 0 && Double.parseDouble(decimalVal) > 0){
			value = format5Decimal(dd);
			System.out.println("value after applying Format5Decimal ----" + value);
			System.out.println("value converted directly to Float()............... "+new Float(value));
		}	
		else{
			value = value.substring(0,value.indexOf("."));
			System.out.println("not 5 format " + value);
		}
		return format5Decimal(dd);
	}
		
	public static String format5Decimal(double cVal) {
		String formatValue = "";
		NumberFormat formatter = new DecimalFormat("#0.00000");
		formatter.setRoundingMode(RoundingMode.DOWN);
		formatValue = formatter.format(cVal);
		return formatValue;
	}
	
	public static String formatOneDecimal(double cVal) {
		String formatValue = "";
		NumberFormat formatter = new DecimalFormat("#0.0");
		formatter.setRoundingMode(RoundingMode.DOWN);
		formatValue = formatter.format(cVal);
		return formatValue;
	}
	
	/**
	 * Locale.ROOT fixes '.' as the separator, so Double.parseDouble can read the text back under
	 * any default locale; 22223.4597 becomes 22223.45.
	 */
	public static double formatDecimalDouble(double cVal) {
		String formatValue = "";
		NumberFormat formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ROOT));
		formatter.setRoundingMode(RoundingMode.DOWN);
		formatValue = formatter.format(cVal);
		return Double.parseDouble(formatValue);
	}
	
	/**
	 * Three-place variant: 1.23456 gives 1.234.
	 */
	public static double formatDecimalTriple(double cVal) {
		String formatValue = "";
		NumberFormat formatter = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.ROOT));
		formatter.setRoundingMode(RoundingMode.DOWN);
		formatValue = formatter.format(cVal);
		return Double.parseDouble(formatValue);
	}
	
	
	/**
	 * Blank input gives "0". Trace "2.50": formatDecimalDouble gives 2.5, checkDecimalAndFormat
	 * gives "2.50", and the fraction "50" is non-zero, so it is kept; "3.004" becomes 3.0, printed
	 * "3", with no '.' to strip.
	 */
	public static String formatWithDecimal(String cVal){
		String formatValue = cVal;
		String value = "0";
		if (formatValue.trim().length()>0) {
			String rtnValue = checkDecimalAndFormat(formatDecimalDouble(Double.parseDouble(formatValue.trim())));
			if (rtnValue.trim().length() > 0) {
				if (rtnValue.indexOf(".") > 0) {
					value = rtnValue.substring((rtnValue.indexOf(".") + 1), rtnValue.length());
					if (Double.parseDouble(value)== 0)
						value = rtnValue.substring(0, rtnValue.indexOf("."));
					else
						value = rtnValue;
				}
				else{
					value = rtnValue;
				}
				
			}
		}
		return value;	
	}
	

	/**
	 * Only ndigits 3 has its own path; any other count falls back to two places. In that path
	 * non-positive input gives "" where the fallback gives "0". Trace 2.0004: truncated to 2.0,
	 * printed "2.0", and fraction "0" is zero, so "2".
	 */
	public static String formatWithDecimalPlaces(double val, int ndigits){
		String value = "";
		if (ndigits==3){
			if (val > 0) {
				String rtnValue = BigDecimal.valueOf(formatDecimalTriple(val)).toPlainString();
				if (rtnValue.trim().length() > 0) {
					if (rtnValue.indexOf(".") > 0) {
						value = rtnValue.substring((rtnValue.indexOf(".") + 1), rtnValue.length());
						
						if (Double.parseDouble(value)== 0)
							value = rtnValue.substring(0, rtnValue.indexOf("."));
						else
							value = rtnValue;
					}
					else{
						value = rtnValue;
					}
					
				}
			}
		}else{
			value = formatWithDecimal(val);
		}
		
		return value;
	}
	
	/**
	 * Non-positive input gives "0". Trace 5.678: truncated to 5.67, so "5.67"; 5.001 becomes
	 * "5.0", whose zero fraction is dropped to give "5". Trailing zeros are not padded, so 2.5
	 * stays "2.5".
	 */
	public static String formatWithDecimal(double val){
		String value = "0";
		if (val > 0) {
			String rtnValue = BigDecimal.valueOf(formatDecimalDouble(val)).toPlainString();
			if (rtnValue.trim().length() > 0) {
				if (rtnValue.indexOf(".") > 0) {
					value = rtnValue.substring((rtnValue.indexOf(".") + 1), rtnValue.length());
					if (Double.parseDouble(value)== 0)
						value = rtnValue.substring(0, rtnValue.indexOf("."));
					else
						value = rtnValue;
				}
				else{
					value = rtnValue;
				}
				
			}
		}	
		return value;	
	}

	
	public static double formatTwoDecimal(double cVal) {
		String formatValue = "";
		DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ROOT));
		df.setRoundingMode(RoundingMode.DOWN);
		NumberFormat formatter = df;
		formatValue = formatter.format(cVal);
		return Double.parseDouble(formatValue);
	}
	
	
	/**
	 * Get the list of combo box values: currently selected value is always first, the others follow in combo box order
	 */
	public static String[] getSelectedValues(JComboBox subCB) {
		// The array is sized on the precondition that the trimmed selection matches exactly one
		// item, case-insensitively; that item is left out of the rest so it appears once, at index
		// 0. Items are cast to String.
		String subCBValue = subCB.getSelectedItem().toString();
		ArrayList <String>strList = new ArrayList<String>(subCB.getItemCount()-1);
		String[] subArr = new String[subCB.getItemCount()];
		for (int j = 0; j < subCB.getItemCount(); j++) {
			String selectValue = (String) subCB.getItemAt(j);
			
			if (!subCBValue.trim().equalsIgnoreCase(selectValue)) {
				strList.add(selectValue);
			}
		}
		subArr[0] = subCBValue.trim();
		for (int k = 0; k < strList.size(); k++) {
			subArr[k + 1] = (String) strList.get(k);
		}
		return subArr;	
	}
	
	/**
	 * Bands: 0 gives 0, (100, 10000] gives 100, (10000, 1e6] gives 10000 and anything above gives
	 * 1000000. For (0, 100], tierall gives 1; otherwise n of at least 45 or a positive l1 or l2
	 * gives 100. Everything else, negatives included, gives 10: sum 50, n 20, l1 and l2 zero
	 * yields 10.
	 */
	public static int calculate_HWQ(double sum,boolean tierall, double n, double l1, double l2) {		
		if (sum == 0)
			return 0;
		if (sum >100 && sum<= 10000)
			return 100;
		if (sum>10000 && sum<=1000000)
			return 10000;
		if (sum > 1000000)
			return 1000000;
		if (sum >0 && sum <=100 && tierall==true)
			return 1;				
		if (sum >0 && sum <=100 && tierall==false){
			if (n>=45)
				return 100;
			if (l1>0 || l2>0)
				return 100;		
		}		
		return 10;
	}
	
	/**
	 * Lookup table, capped at 1000
	 */
	public static double calculate_WC_1000(double wc){
		// Bands by decade: 10 gives 2, 5000 gives 6, and 2e12
		// gives 1000. Negative values come back unchanged.
		if (wc == 0) 
			wc =0;
		else if (wc >0 && wc<10)
			wc =1;			
		else if (wc >=10 && wc<100)
			wc=2;			
		else if (wc >=100 && wc<1000)
			wc =3;
		else if (wc >=1000 && wc<10000)
			wc =6;
		else if (wc >=10000 && wc<100000)
			wc =10;	
		else if (wc >=100000 && wc<1e+6)
			wc =18;					
		else if (wc >=1e+6 && wc<1e+7)
			wc =32;		
		else if (wc >=1e+7 && wc<1e+8)
			wc =56;		
		else if (wc >=1e+8 && wc<1e+9)
			wc =100;		
		else if (wc >=1e+9 && wc<1e+10)
			wc =180;		
		else if (wc >=1e+10 && wc<1e+11)
			wc =320;		
		else if (wc >=1e+11 && wc<1e+12)
			wc =560;		
		else if (wc >=1e+12)
			wc =1000;				
		return wc;
	}
	
	/**
	 * Lookup table, capped at 100
	 */
	public static double calculate_WC_100(double wc){
		// Same bands as calculate_WC_1000 below 1e8; at or above it every value becomes 100, so
		// 5e7 gives 56 and 3e9 gives 100. Negative input comes back unchanged.
		if (wc == 0) 
			wc =0;
		else if (wc >0 && wc<10)
			wc =1;			
		else if (wc >=10 && wc<100)
			wc=2;			
		else if (wc >=100 && wc<1000)
			wc =3;
		else if (wc >=1000 && wc<10000)
			wc =6;
		else if (wc >=10000 && wc<100000)
			wc =10;	
		else if (wc >=100000 && wc<1e+6)
			wc =18;					
		else if (wc >=1e+6 && wc<1e+7)
			wc =32;		
		else if (wc >=1e+7 && wc<1e+8)
			wc =56;		
		else if (wc >=1e+8)
			wc =100;
		return wc;
	}
	
	/**
	 * Current system time
	 */
	public static String getTime() {
		// "h" is the 1 to 12 hour with an AM/PM marker, as in "3:07:45 PM".
		SimpleDateFormat sdf = new SimpleDateFormat ("h:mm:ss a");
		return sdf.format(System.currentTimeMillis());
	}
	
	
	public static void main(String [] args){
		double i = 22223.4597;
		formatTwoDecimal(i);
		
	}
	
	
	/**
	 * Returns the degrees, minutes or seconds part of a decimal coordinate, or an empty string on error
	 */
	public static String latlongDegrees(String value, String param){
		// Any exception from convertToDegrees, such as non-numeric text or a null param, becomes
		// "".
		try{
			return convertToDegrees(value, param);
		}catch(Exception e){
			return "";
		}
	}
	
	
	/**
	 * Splits the Double.toString text at the '.': the integer text is the degrees, the fraction
	 * times 60 gives minutes, and the rest times 60, rounded, gives seconds. "45.5125" gives 45,
	 * 30, 45; blank input gives 0, 0, 0. The fraction text carries no sign, so "-45.5" gives -45
	 * degrees and 30 minutes.
	 */
	public static String convertToDegrees(String value, String param){
		String latValue = "";
		double decVal = 0;
		if (value.trim().length()>0)
			decVal = Double.parseDouble(value);
		latValue = Double.toString(decVal);
		String degValue = latValue.substring(0,latValue.indexOf("."));
		String minSecVal = latValue.substring(latValue.indexOf("."),latValue.length());
		double min = 0;
		double sec = 0;
		min = Double.parseDouble(minSecVal) * 60;
		sec = Math.round((min - (int)min)*60);
		// Rounding can reach 60, for example 59.6 seconds, which is carried into the minutes.
		if (sec >= 60) {
			sec = sec - 60;
			min = min + 1;
		}
		int mm = (int)min;
		int ss = (int) sec;
		String rtnValue = "";
		// param is matched case-insensitively; any other value returns "".
		if (param.equalsIgnoreCase("DEGREES"))
			rtnValue = degValue;
		if (param.equalsIgnoreCase("MINUTES"))
			rtnValue = Integer.toString(mm);
		if (param.equalsIgnoreCase("SECONDS"))
			rtnValue = Integer.toString(ss);
		
		return rtnValue;
	}

	public static String latlongConvert(String value){
			return "";
	}
	
	/**
	 * Any parse failure prints a stack trace and returns "".
	 */
	public static String latlongDecimal(String deg, String min, String sec){
		try{
			double smValue1 = Double.parseDouble(secMinuCalc(deg, min, sec));
			String decValue = "";
			decValue = Double.toString(smValue1);
			
			return decValue;
		}catch(Exception e){
			e.printStackTrace();
			return "";
		}
	}
	
	
	/**
	 * Minutes and seconds are truncated to whole numbers and, for negative degrees, negated so the
	 * offset moves away from zero; their sum is cut to five places with a '.' separator before
	 * adding. Trace "-45", "30", "45": 0.5 + 0.0125 negated is -0.5125, giving -45.5125.
	 */
	public static String secMinuCalc(String deg, String min, String sec){
		double mm = Double.parseDouble(min);
		double ss = Double.parseDouble(sec);
		int minv = (int)mm;
		int ssv = (int)ss;
		double mmValue = 0;
		double ssValue = 0;
		if (Double.parseDouble(deg) >=0){
			mmValue = (minv/60.0);
			ssValue = (ssv/3600.0);
		}
		else{
			mmValue = -1 * (minv/60.0);
			ssValue = -1* (ssv/3600.0);
		}
		NumberFormat formatter = new DecimalFormat("#0.00000", new DecimalFormatSymbols(Locale.ROOT));
		formatter.setRoundingMode(RoundingMode.DOWN);
		double convValue = Double.parseDouble(deg) + Double.parseDouble(formatter.format(mmValue + ssValue));
		return Double.toString(convValue);
	}


}
