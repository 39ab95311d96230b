package gov.zenleza.qs.guihelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComboBox;

/**
 * Builds the combo boxes of the site form, the source and AOC screens and the score sheets. A
 * factor combo offers the assigned values of the Hazard Ranking System table (40 CFR 300 Appendix
 * A) that the help label beside it names, highest first, as number text; the lists the ground
 * water sheet shares are whole numbers, since it reads them with Integer.parseInt. Each factory
 * is given the stored value and selects the item of the same number (or, for text lists, the same
 * text ignoring case), so "5", "5.0" and "0.5" find their items. A null, blank or unknown value
 * leaves the default: the lowest factor value, which the sheets' "nothing entered" checks
 * expect, or "Select One".
 */
public class GuiComponentMall {

	private static final String SELECT_ONE = "Select One";

	private static final String[] SOURCE_TYPES = { SELECT_ONE, "Landfill",
			"Surface Impoundment (Buried/Backfilled)", "Surface Impoundment (Not Buried/Backfilled)",
			"Land Treatment", "Pile", "Contaminated Soil", "Drums", "Tanks/Containers other than Drums", "Other" };

	/** EPA region ("1" to "10") of each state, DC and territory, by postal code. */
	private static final Map<String, String> REGIONS = new TreeMap<String, String>();
	static {
		String[] byRegion = { "CT MA ME NH RI VT", "NJ NY PR VI", "DC DE MD PA VA WV", "AL FL GA KY MS NC SC TN",
				"IL IN MI MN OH WI", "AR LA NM OK TX", "IA KS MO NE", "CO MT ND SD UT WY", "AS AZ CA GU HI MP NV",
				"AK ID OR WA" };
		for (int i = 0; i < byRegion.length; i++)
			for (String code : byRegion[i].split(" "))
				REGIONS.put(code, Integer.toString(i + 1));
	}

	/** Observed release (and observed exposure): 550 or 0. */
	public static JComboBox<String> createObservedRelease(String value) {
		return create(value, "550", "0");
	}

	/** Table 3-2 containment, also used for surface water containment. */
	public static JComboBox<String> createContainment(String value) {
		return create(value, "10", "9", "7", "5", "3", "0");
	}

	/** Table 3-4 net precipitation. */
	public static JComboBox<String> createNetPrecipitation(String value) {
		return create(value, "10", "6", "3", "1", "0");
	}

	/** Table 3-5 depth to aquifer. */
	public static JComboBox<String> createDepthAquifier(String value) {
		return create(value, "5", "3", "1");
	}

	/** Table 3-7 travel time. */
	public static JComboBox<String> createTravelTime(String value) {
		return create(value, "35", "25", "15", "5", "1");
	}

	/** Table 3-11 nearest well, with 50 and 45 for Level I and II. */
	public static JComboBox<String> createNearestWell(String value) {
		return create(value, "50", "45", "20", "18", "9", "5", "3", "2", "0");
	}

	/** Resources: 5 or 0. */
	public static JComboBox<String> createResources(String value) {
		return create(value, "5", "0");
	}

	/** Wellhead protection area: 20, 5 or 0. */
	public static JComboBox<String> createWellHead(String value) {
		return create(value, "20", "5", "0");
	}

	/**
	 * Table 4-14 nearest intake, with 50 and 45 for Level I and II. The sheets keep only an item's
	 * first two characters, so the one-digit values carry a trailing blank.
	 */
	public static JComboBox<String> createNearestIntake(String value) {
		return create(value, "50", "45", "20", "10", "2 ", "0 ");
	}

	/**
	 * Food chain individual: 50 and 45 for Level I and II, else 20 times the Table 4-13 dilution
	 * weight, in whole numbers. Padded as for nearest intake.
	 */
	public static JComboBox<String> createFoodChain(String value) {
		return create(value, "50", "45", "20", "10", "2 ", "0 ");
	}

	/** Bioaccumulation potential as the workbook writes it (0.5 to 50000). */
	public static JComboBox<String> createBioaccumulation(String value) {
		return create(value, "50000", "5000", "500", "50", "5", "0.5");
	}

	/** Table 4-6 runoff. */
	public static JComboBox<String> createRunOff(String value) {
		return create(value, "25", "15", "11", "7", "3", "1", "0");
	}

	/** Table 4-7 distance to surface water. */
	public static JComboBox<String> createSurfaceWater(String value) {
		return create(value, "25", "20", "16", "9", "6", "3", "1");
	}

	/** Table 4-8 flood containment. */
	public static JComboBox<String> createCont(String value) {
		return create(value, "10", "0");
	}

	/** Table 4-9 flood frequency. */
	public static JComboBox<String> createFlood(String value) {
		return create(value, "50", "25", "7", "0");
	}

	/** Table 5-6 attractiveness/accessibility. */
	public static JComboBox<String> createAttrAccess(String value) {
		return create(value, "100", "75", "50", "25", "10", "5", "0");
	}

	/** Table 5-7 area of contamination. */
	public static JComboBox<String> createAOC(String value) {
		return create(value, "100", "80", "60", "40", "20", "5");
	}

	/** Table 5-9 nearby individual. */
	public static JComboBox<String> createNearBy(String value) {
		return create(value, "1", "0");
	}

	/** Resident individual: 50 for Level I, 45 for Level II, else 0. */
	public static JComboBox<String> createResidentiualIndividual(String value) {
		return create(value, "50", "45", "0");
	}

	/** Table 5-4 workers. */
	public static JComboBox<String> createWorkers(String value) {
		return create(value, "15", "10", "5", "0");
	}

	/** Table 6-16 nearest individual for air, with 50 and 45 for Level I and II. */
	public static JComboBox<String> createAirNearestWell(String value) {
		return create(value, "50", "45", "20", "2", "1", "0");
	}

	/** Table 5-12 structure containment. */
	public static JComboBox<String> createStructureContainment(String value) {
		return create(value, "10", "7", "3", "1");
	}

	/** Table 5-13 depth to contamination. */
	public static JComboBox<String> createDepthToContamination(String value) {
		return create(value, "10", "9", "7", "5", "3", "0");
	}

	/** Table 5-15 vertical migration. */
	public static JComboBox<String> createVerticalMigration(String value) {
		return create(value, "15", "10", "7", "5", "1");
	}

	/** Table 5-17 vapor migration potential. */
	public static JComboBox<String> createVaporMigrationPotentials(String value) {
		return create(value, "25", "17", "10", "5", "0");
	}

	/** Exposed individual: 50 for Level I, 45 for Level II, 20 within an area of subsurface contamination. */
	public static JComboBox<String> createExposedIndividual(String value) {
		return create(value, "50", "45", "20", "0");
	}

	/** Subsurface intrusion resources: 5 or 0. */
	public static JComboBox<String> createSIResources(String value) {
		return create(value, "5", "0");
	}

	/** "Select One" and the postal codes of the states, DC and the territories. */
	public static JComboBox<String> createState(String value) {
		List<String> items = new ArrayList<String>();
		items.add(SELECT_ONE);
		items.addAll(REGIONS.keySet());
		return select(new JComboBox<String>(items.toArray(new String[0])), value);
	}

	public static JComboBox<String> createScrPurpose(String value) {
		return select(new JComboBox<String>(new String[] { SELECT_ONE, "Screening", "Preliminary Assessment",
				"Site Inspection", "NPL Listing", "Other" }), value);
	}

	public static JComboBox<String> createSourceType(String value) {
		return select(new JComboBox<String>(SOURCE_TYPES), value);
	}

	public static JComboBox<String> createAOCSrcType(String value) {
		return select(new JComboBox<String>(SOURCE_TYPES), value);
	}

	/**
	 * The EPA region number of a state's postal code, or "" for a blank, null, "Select One" or
	 * unknown state.
	 */
	public static String getEpaRegion(String state) {
		String region = state == null ? null : REGIONS.get(state.trim().toUpperCase());
		return region == null ? "" : region;
	}

	/**
	 * A factor combo whose default is its last (lowest) item. setSelectedItem also takes a value
	 * as the popups hand it back from a workbook ("50000.0" from the SCDM sheet, "50000" from the
	 * user-defined one) and selects the item of the same number.
	 */
	@SuppressWarnings("serial")
	private static JComboBox<String> create(String value, final String... items) {
		JComboBox<String> cb = new JComboBox<String>(items) {
			@Override
			public void setSelectedItem(Object item) {
				for (String i : items)
					if (item != null && sameNumber(i, item.toString()))
						item = i;
				super.setSelectedItem(item);
			}
		};
		cb.setSelectedIndex(items.length - 1);
		return select(cb, value);
	}

	/** Selects the item equal to value as text or as a number; otherwise the selection stays. */
	private static JComboBox<String> select(JComboBox<String> cb, String value) {
		if (value == null || value.trim().length() == 0)
			return cb;
		for (int i = 0; i < cb.getItemCount(); i++) {
			String item = cb.getItemAt(i);
			if (item.trim().equalsIgnoreCase(value.trim()) || sameNumber(item, value)) {
				cb.setSelectedIndex(i);
				break;
			}
		}
		return cb;
	}

	private static boolean sameNumber(String item, String value) {
		try {
			return Double.parseDouble(item) == Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
