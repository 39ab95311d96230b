package gov.zenleza.qs.guihelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text as the site's date is shown and stored.
 */
public class DateUtils {

	/** The date as MM/dd/yyyy, e.g. 03/15/2026. */
	public static String dateToString(Date date) {
		return new SimpleDateFormat("MM/dd/yyyy").format(date);
	}
}
