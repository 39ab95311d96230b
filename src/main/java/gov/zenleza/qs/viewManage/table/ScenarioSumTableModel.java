package gov.zenleza.qs.viewManage.table;

import gov.zenleza.qs.dataModel.AirSS;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.GWSListHelper;
import gov.zenleza.qs.dataModel.GWSWListHelper;
import gov.zenleza.qs.dataModel.SWOLListHelper;
import gov.zenleza.qs.dataModel.SoilExposureSS;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.jdom.Element;

/**
 * Table Model for scoresheet scenarios
 */
public class ScenarioSumTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private Element _srcPath = null;
	private List _gwsSetList = null;
	private List _swssSetList = null;
	private Element _soilExposureEle = null;
	private Element _subIntrEle = null;
	private List _aocSetList = null;
	private Element _airSS = null;
	private String _siteName;
	private String _scnName;
	private Element _gwUsedInScore;
	private Element _swolUsedInScore;
	private Element _gwswUsedInScore;
	private SWOLListHelper _swolH;
	private GWSWListHelper _gwswH;

	/**
	 * Constructor to build a scenarioTableModel populates it with a scenario Element that contains Soil Exposure, Subsurface Intrusion and/or GW information.
	 * 
	 * @param pathwayEle -
	 *          scenario Element
	 * @param siteName -
	 *          Name of the site
	 * @param scnName -
	 *          Name of the site scenario
	 * @throws Exception
	 */
	public ScenarioSumTableModel(Element pathwayEle, String siteName, String scnName) throws Exception {
		_srcPath = pathwayEle;
		_siteName = siteName;
		_scnName = scnName;
		_gwUsedInScore = DataModelUtil.getGWUsedInScore(siteName, scnName);// get the GW pathway Element used in Score, if it exists
		_swolUsedInScore = DataModelUtil.getSWOLUsedInScore(siteName, scnName);// get the SWOL pathway Element used in Score, if it exists
		_gwswUsedInScore = DataModelUtil.getGWSWUsedInScore(siteName, scnName);

		// Each chained getChild throws NullPointerException if Pathway, GWSS, SWSS, SESS or AirSS
		// is missing, so pathwayEle must carry all of them. A missing SoilExposureSS or
		// SubsurfaceIntrusionSS only leaves that field null.
		_gwsSetList = pathwayEle.getChild("Pathway").getChild("GWSS").getChildren("gwssSet");

		_swssSetList = pathwayEle.getChild("Pathway").getChild("SWSS").getChildren("swssSet");

		_soilExposureEle = pathwayEle.getChild("Pathway").getChild("SESS").getChild("SoilExposureSS");

		_subIntrEle = pathwayEle.getChild("Pathway").getChild("SESS").getChild("SubsurfaceIntrusionSS");

		_aocSetList = pathwayEle.getChild("Pathway").getChild("SESS").getChildren("aocSet");

		_airSS = pathwayEle.getChild("Pathway").getChild("AirSS");

		// _swolH is built from the SWOL pathway element used in the score, but _gwswH from the
		// swssSet list. The GW row builds its own helper from _gwUsedInScore on each call.
		_swolH = new SWOLListHelper(_swolUsedInScore);
		_gwswH = new GWSWListHelper(_swssSetList);
	}

	/**
	 * Fixed at six, matching getColumnName: name, likelihood of release, waste characteristics,
	 * targets, pathway score and date last updated.
	 */
	public int getColumnCount() {
		return 6;
	}

	/**
	 * This count must agree with the row indices that getValueAt dispatches on. Example with
	 * gwssSet and swssSet entries and a SoilExposureSS present: 1 + 4 + 4 + 4 + 1 = 14 rows.
	 */
	public int getRowCount() {
		int count = 0;
		count++; // row for GW scoresheet
		// The gwssSet list sizes the GW to SW block. It has a header row, plus Drinking Water,
		// Human Food Chain and Environmental rows when the list is non-empty.
		if (_gwsSetList == null || _gwsSetList.size() == 0) // empty set, 1 row
			count++;
		else
			// 4 consecutive rows
			count += 4;

		// The swssSet list sizes the SW/OL block the same way: a header row, plus three sub-rows
		// when the list is non-empty.
		if (_swssSetList == null || _swssSetList.size() == 0) // empty set, 1 row
			count++;
		else
			count += 4;// 4 consecutive rows
		// With a SoilExposureSS present, these four rows are the SESsI header, the two SE rows and
		// Subsurface Intrusion.
		if (_soilExposureEle == null)// no SESS
			count++;// one row for SESSI
		else
			count += 4;// 4 consecutive rows

		count++;// Air Model Score sheet
		return count;
	}

	/**
	 * Rows are matched by a chain of separate ifs, not else-ifs. The upper blocks use fixed
	 * indices that shift by three when swssSet entries exist. The SESS and Air blocks count back
	 * from getRowCount(). In the 14-row example: GW 0, SW/OL 1-4, GW to SW 5-8, SESsI 9, SE
	 * Residential 10, SE Nearby 11, Subsurface Intrusion 12, Air 13. A column outside 0-5 falls
	 * through every switch and returns null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		String value = null;
		if (rowIndex == 0) {
			// Built on every call, so each cell of row 0 reads the GW element used in the score
			// again.
			GWSListHelper gwH = new GWSListHelper(_gwUsedInScore);
			switch (columnIndex) {
			case 0:
				return "<html><b>GW Scoresheet</b></html>";
			case 1: // likelihood of release
				if (gwH.getLikelyhoodReleaseUsedInPathway() == null) return "";
				value = gwH.getLikelyhoodReleaseUsedInPathway();
				// This is the same display rule as getTableValue, written out inline. A blank
				// value gives an empty cell, any zero value such as 0.00 shows as 0, and a
				// non-numeric string throws NumberFormatException.
				if (value == null || value.trim().equals("")) return "";
				else if (Double.parseDouble(value) == 0) return "0";
				else return gwH.getLikelyhoodReleaseUsedInPathway();
			case 2:// Waste Characteristics
				if (gwH.getWasteCharUsedInPathwayScore() == null) return "";
				value = gwH.getWasteCharUsedInPathwayScore();
				if (value == null || value.trim().equals("")) return "";
				else if (Double.parseDouble(value) == 0) return "0";
				else return gwH.getWasteCharUsedInPathwayScore();
			case 3:// Targets
				if (gwH.getTargetUsedInPathwayScore() == null) return "";
				value = gwH.getTargetUsedInPathwayScore();
				if (value == null || value.trim().equals("")) return "";
				else if (Double.parseDouble(value) == 0) return "0";
				else return gwH.getTargetUsedInPathwayScore();
			case 4: // GW Pathway score
				if (gwH.getPathwayScore() == null) return "";
				value = gwH.getPathwayScore();
				if (value == null || value.trim().equals("")) return "";
				else if (Double.parseDouble(value) == 0) return "0";
				else return gwH.getPathwayScore();
			case 5:// last updated date
				return gwH.getLastUpdatedDateUsedInPathwayScore();
			default:
				break;
			}
		}

		// Row 1 is always the SW/OL header, whatever the swssSet list holds.
		if (rowIndex == 1)
			switch (columnIndex) {
			case 0:
				return "<html><b>SW/OL Scoresheet</b></html>";
			case 1: // likelihood of release
				return null; // each pathway recalculates its own LR so that will be shown for Drinking Water, Environmental and
				// Human Food Chain
			case 2:// Waste Characteristics
				return null;// each pathway recalculates its own WC so that will be shown for Drinking Water, Environmental and
				// Human Food Chain
			case 3:// Targets
				return null;// each pathway recalculates its own T so that will be shown for Drinking Water, Environmental and
				// Human Food Chain
			case 4: // SW/OL Pathway score
				if (_swolH.getPathwayScore() == null) return "";
				value = _swolH.getPathwayScore();
				if (value == null || value.trim().equals("")) return "";
				else if (Double.parseDouble(value) == 0) return "0";
				else return _swolH.getPathwayScore();
			case 5:// last updated date
				return _swolH.getLastUpdatedDateUsedInPathwayScore();
			default:
				break;
			}

		// Sub-rows 2-4 exist only when swssSet entries exist, matching the three extra rows
		// counted in getRowCount. All three show the same likelihood of release.
		if (_swssSetList != null && _swssSetList.size() > 0) {
			if (rowIndex == 2)
				switch (columnIndex) {
				case 0:
					return "<html><i>Drinking Water</i></html>";
				case 1: // likelihood of release
					if (_swolH.getLRUsedInPathwayScore() == null) return "";
					value = _swolH.getLRUsedInPathwayScore();
					if (value == null || value.trim().equals("")) return "";
					else if (Double.parseDouble(value) == 0) return "0";
					else return _swolH.getLRUsedInPathwayScore();
				case 2:// Waste Characteristics
					if (_swolH.getWCWCUsedInPathwayScore_DR() == null) return "";
					value = _swolH.getWCWCUsedInPathwayScore_DR();
					if (value == null || value.trim().equals("")) return "";
					else if (Double.parseDouble(value) == 0) return "0";
					else return _swolH.getWCWCUsedInPathwayScore_DR();
				case 3:// Targets
					if (_swolH.getTargetsUsedInPathwayScore_DR() == null) return "";
					value = _swolH.getTargetsUsedInPathwayScore_DR();
					if (value == null || value.trim().equals("")) return "";
					else if (Double.parseDouble(value) == 0) return "0";
					else return _swolH.getTargetsUsedInPathwayScore_DR();
				case 4: // SW/OL Pathway score
					return null; // already got this above
				case 5:// last updated date
					return null;
				default:
					break;
				}

			if (rowIndex == 3)
				switch (columnIndex) {
				case 0:
					return "<html><i>Human Food Chain</i></html>";
				case 1: // likelihood of release
					if (_swolH.getLRUsedInPathwayScore() == null) return "";
					value = _swolH.getLRUsedInPathwayScore();
					if (value == null || value.trim().equals("")) return "";
					else if (Double.parseDouble(value) == 0) return "0";
					else return _swolH.getLRUsedInPathwayScore();
				case 2:// Waste Characteristics
					if (_swolH.getWCWCUsedInPathwayScore_HFC() == null) return "";
					value = _swolH.getWCWCUsedInPathwayScore_HFC();
					if (value == null || value.trim().equals("")) return "";
					else if (Double.parseDouble(value) == 0) return "0";
					else return _swolH.getWCWCUsedInPathwayScore_HFC();
				case 3:// Targets
					if (_swolH.getTargetsUsedInPathwayScore_HFC() == null) return "";
					value = _swolH.getTargetsUsedInPathwayScore_HFC();
					if (value == null || value.trim().equals("")) return "";
					else if (Double.parseDouble(value) == 0) return "0";
					else return _swolH.getTargetsUsedInPathwayScore_HFC();
				case 4: // SW/OL Pathway score
					return null; // already got this above
				case 5:// last updated date
					return null;
				default:
					break;
				}

			if (rowIndex == 4)
				switch (columnIndex) {
				case 0:
					return "<html><i>Environmental</i></html>";
				case 1: // likelihood of release
					if (_swolH.getLRUsedInPathwayScore() == null) return "";
					value = _swolH.getLRUsedInPathwayScore();
					if (value == null || value.trim().equals("")) return "";
					else if (Double.parseDouble(value) == 0) return "0";
					else return _swolH.getLRUsedInPathwayScore();
				case 2:// Waste Characteristics
					if (_swolH.getWCWCUsedInPathwayScore_Env() == null) return "";
					value = _swolH.getWCWCUsedInPathwayScore_Env();
					if (value == null || value.trim().equals("")) return "";
					else if (Double.parseDouble(value) == 0) return "0";
					else return _swolH.getWCWCUsedInPathwayScore_Env();
				case 3:// Targets
					if (_swolH.getTargetsUsedInPathwayScore_Env() == null) return "";
					value = _swolH.getTargetsUsedInPathwayScore_Env();
					if (value == null || value.trim().equals("")) return "";
					else if (Double.parseDouble(value) == 0) return "0";
					else return _swolH.getTargetsUsedInPathwayScore_Env();
				case 4: // SW/OL Pathway score
					return null; // already got this above
				case 5:// last updated date
					return null;
				default:
					break;
				}

		}

		// The GW to SW header comes right after the SW/OL block: row 2 when there are no swssSet
		// entries, row 5 when there are.
		if ((rowIndex == 2 && (_swssSetList == null || _swssSetList.size() == 0)) || (rowIndex == 5 && _swssSetList != null && _swssSetList.size() > 0)) {
			switch (columnIndex) {
			case 0:
				return "<html><b>GW to SW Scoresheet</b></html>";
			case 1: // likelihood of release
				return null;
			case 2:// Waste Characteristics
				return null;
			case 3:// Targets
				return null;
			case 4: // GW to SW Pathway score
				if (_gwswH.getPathwayScore() == null) return "";
				value = _gwswH.getPathwayScore();
				if (value == null || value.trim().equals("")) return "";
				else if (Double.parseDouble(value) == 0) return "0";
				else return _gwswH.getPathwayScore();
			case 5:// last updated date
				return _gwswH.getLastUpdatedDateUsedInPathwayScore();
			default:
				break;
			}
		}

		// The GW to SW sub-rows follow their header, shifted by the same three rows. They share
		// one likelihood of release and leave the score and date to the header row.
		if (_gwsSetList != null && _gwsSetList.size() > 0) {
			if ((rowIndex == 3 && (_swssSetList == null || _swssSetList.size() == 0)) || (rowIndex == 6 && _swssSetList != null && _swssSetList.size() > 0))
				switch (columnIndex) {
				case 0:
					return "<html><i>Drinking Water</i></html>";
				case 1: // likelihood of release
					if (_gwswH.getLRUsedInPathwayScore() == null) return "";
					return getTableValue(_gwswH.getLRUsedInPathwayScore());
				case 2:// Waste Characteristics
					if (_gwswH.getWCWCUsedInPathwayScore_DR() == null) return "";
					return getTableValue(_gwswH.getWCWCUsedInPathwayScore_DR());
				case 3:// Targets
					if (_gwswH.getTargetsUsedInPathwayScore_DR() == null) return "";
					return getTableValue(_gwswH.getTargetsUsedInPathwayScore_DR());
				case 4: // GW to SW Pathway score
					return null; // No need to print this
				case 5:// last updated date
					return null;
				default:
					break;
				}

			if ((rowIndex == 4 && (_swssSetList == null || _swssSetList.size() == 0)) || (rowIndex == 7 && _swssSetList != null && _swssSetList.size() > 0))
				switch (columnIndex) {
				case 0:
					return "<html><i>Human Food Chain</i></html>";
				case 1: // likelihood of release
					if (_gwswH.getLRUsedInPathwayScore() == null) return "";
					return getTableValue(_gwswH.getLRUsedInPathwayScore());
				case 2:// Waste Characteristics
					if (_gwswH.getWCWCUsedInPathwayScore_HFC() == null) return "";
					return getTableValue(_gwswH.getWCWCUsedInPathwayScore_HFC());
				case 3:// Targets
					if (_gwswH.getTargetsUsedInPathwayScore_HFC() == null) return "";
					return getTableValue(_gwswH.getTargetsUsedInPathwayScore_HFC());
				case 4: // GW to SW Pathway score
					return null; // No need to print this
				case 5:// last updated date
					return null;
				default:
					break;
				}

			if ((rowIndex == 5 && (_swssSetList == null || _swssSetList.size() == 0)) || (rowIndex == 8 && _swssSetList != null && _swssSetList.size() > 0))
				switch (columnIndex) {
				case 0:
					return "<html><i>Environmental</i></html>";
				case 1: // likelihood of release
					if (_gwswH.getLRUsedInPathwayScore() == null) return "";
					return getTableValue(_gwswH.getLRUsedInPathwayScore());
				case 2:// Waste Characteristics
					if (_gwswH.getWCWCUsedInPathwayScore_Env() == null) return "";
					return getTableValue(_gwswH.getWCWCUsedInPathwayScore_Env());
				case 3:// Targets
					if (_gwswH.getTargetsUsedInPathwayScore_Env() == null) return "";
					return getTableValue(_gwswH.getTargetsUsedInPathwayScore_Env());
				case 4: // GW to SW Pathway score
					return null; // No need to print this
				case 5:// last updated date
					return null;
				default:
					break;
				}
		}
		// SESS and Air rows are found by their distance from the last row, so they stay at the
		// bottom whatever the upper blocks hold. These wrappers are rebuilt on every call that
		// reaches here; siss is null when there is no SubsurfaceIntrusionSS element.
		int totalCount = getRowCount();
		SoilExposureSS soilSS = new SoilExposureSS(_soilExposureEle);
		SubsurfaceIntrusionSS siss = _subIntrEle == null ? null : new SubsurfaceIntrusionSS(_subIntrEle);

		// With a SoilExposureSS present, the SESsI header is the fifth row from the end. It is
		// followed by the two SE rows, Subsurface Intrusion and Air. Without one it is the only
		// SESsI row, second from the end.
		if ((_soilExposureEle != null && totalCount - rowIndex == 5) || (_soilExposureEle == null && totalCount - rowIndex == 2)) {
			switch (columnIndex) {
			case 0:
				return "<html><b>SESsI Scoresheet</b></html>";
			case 1:
				return null;
			case 2:
				return null;
			case 3:
				return null;
			case 4: // SESsI score
				if (siss == null) return _soilExposureEle == null ? "" : getTableValue(soilSS.get_SEPScore());
				else if (siss.get_SESsIScore() == null) return "";
				else return getTableValue(siss.get_SESsIScore());
			case 5:// last updated date
				if (_soilExposureEle == null) return siss == null ? "" : siss.get_lastUpdatedDate();
				return soilSS.get_lastUpdatedDate();
			default:
				break;
			}
		}
		// Residential Population is fourth from the end; in the 14-row example, 14 - 10 = 4.
		if (_soilExposureEle != null && totalCount - rowIndex == 4) {
			switch (columnIndex) {
			case 0:
				return "<html><i>SE - Residential Population</i></html>";
			case 1:
				if (soilSS.get_rpt_exposure() == null) return "";
				return getTableValue(soilSS.get_rpt_exposure());
			case 2:
				if (soilSS.get_rpt_WC() == null) return "";
				return getTableValue(soilSS.get_rpt_WC());
			case 3:
				if (soilSS.get_rpt_targets() == null) return "";
				return getTableValue(soilSS.get_rpt_targets());
			case 4:
				return null;
			case 5:
				return null;
			default:
				break;
			}
		}
		if (_soilExposureEle != null && totalCount - rowIndex == 3) {
			switch (columnIndex) {
			case 0:
				return "<html><i>SE - Nearby Population</i></html>";
			case 1:
				if (soilSS.get_npt_exposure() == null) return "";
				return getTableValue(soilSS.get_npt_exposure());
			case 2:
				if (soilSS.get_npt_WC() == null) return "";
				return getTableValue(soilSS.get_npt_WC());
			case 3:
				if (soilSS.get_npt_targets() == null) return "";
				return getTableValue(soilSS.get_npt_targets());
			case 4:
				return null;
			case 5:
				return null;
			default:
				break;
			}
		}
		// When there is no SubsurfaceIntrusionSS element, the row counted for it falls through to
		// null in every column.
		if (_subIntrEle != null && totalCount - rowIndex == 2) {
			switch (columnIndex) {
			case 0:
				return "<html><i>Subsurface Intrusion</i></html>";
			case 1:
				if (siss == null || siss.get_exposureLikelihood() == null) return "";
				return getTableValue(siss.get_exposureLikelihood());
			case 2:
				if (siss == null || siss.get_WC() == null) return "";
				return getTableValue(siss.get_WC());
			case 3:
				if (siss == null || siss.get_targets() == null) return "";
				return getTableValue(siss.get_targets());
			case 4:
				if (siss == null || siss.get_siScore() == null) return "";
				return getTableValue(siss.get_siScore());
			case 5:
				if (siss == null) return "";
				return siss.get_lastUpdatedDate();
			default:
				break;
			}
		}
		// AIR_SS start
		if (totalCount - rowIndex == 1) {
			// The Air row is always the last one, where totalCount - rowIndex == 1.
			AirSS airSS = new AirSS(_airSS);
			switch (columnIndex) {
			case 0:
				return "<html><b>Air Scoresheet</b></html>";
			case 1:
				if (airSS.get_likelyhoodRelease() == null) return "";
				if (airSS.get_likelyhoodRelease() == null) return "";
				return getTableValue(airSS.get_likelyhoodRelease());
			case 2:
				if (airSS.get_wcWC() == null) return "";
				return getTableValue(airSS.get_wcWC());
			case 3:
				if (airSS.get_targets() == null) return "";
				return getTableValue(airSS.get_targets());
			case 4:
				if (airSS.get_aMPScore() == null) return "";
				return getTableValue(airSS.get_aMPScore());
			case 5:
				return airSS.get_LastUpdatedDate();
			default:
				break;
			}
		}
		// AIR_SS end
		return value;
	}

	/**
	 * Returns null for any index outside 0-5.
	 */
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return "Scoresheets";
		case 1:
			return "Likelihood of Release";
		case 2:
			return "Waste Characteristics";
		case 3:
			return "Targets";
		case 4:
			return "Pathway Score";
		case 5:
			return "Date Last Updated";
		}
		return null;
	}

	/**
	 * Prepares a score string for display. Null or blank becomes empty, any zero value such as 0.0
	 * becomes 0, and other values are returned unchanged. A non-numeric string throws
	 * NumberFormatException.
	 */
	private String getTableValue(String value) {
		if (value == null || value.trim().equals("")) return "";
		else if (Double.parseDouble(value) == 0) return "0";
		else return value;
	}
}
