/*
 * Reads the scored values for one site and scenario from the data-model objects and flattens them
 * into string arrays for printing, with one method per exposure pathway. Each method builds its
 * data-model object from the stored site and scenario names and reads getters in a fixed order, so
 * the position of each entry is what the consumer relies on. The groundwater,
 * groundwater-to-surface-water and overland methods build one fixed-length row per record and join
 * the rows with combineArrays. They also record the number of records in a page field, which the
 * matching page getter returns only after that method has run.
 */
package gov.zenleza.qs.view.print;

import gov.zenleza.qs.dataModel.AirSS;
import gov.zenleza.qs.dataModel.GroundWaterSS;
import gov.zenleza.qs.dataModel.ScenarioSummary;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.dataModel.SoilExposureSS;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.view.ViewUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class RetrieveData {

	private String siteName;
	private String scenarioName;

	/**
	 * Each stays 0 until its information method runs, and is then overwritten with that call's
	 * record count.
	 */
	private int gwPages;
	private int gwswPages;
	private int swolPages;

	public RetrieveData(String siteName, String scenarioName) {

		this.siteName = siteName;
		this.scenarioName = scenarioName;
	}

	/**
	 * Prints at least one integer digit and one or two fraction digits, for example 1.234 squared
	 * (1.522756) prints as "1.52" and 9.0 as "9.0".
	 */
	NumberFormat formatter = new DecimalFormat("#0.0#"); // 12.34

	/**
	 * Returns 23 entries: 12 site and scenario descriptors (the scenario name appears at index 1
	 * and again at index 10), then each of the four pathway scores followed by its square, then
	 * the three formula results.
	 */
	public String[] getSummaryInformation() throws Exception {
		SiteScenario ss = new SiteScenario(siteName, scenarioName);
		ScenarioSummary ssum = new ScenarioSummary(siteName, scenarioName);

		double gw = 0.0, sw = 0.0, se = 0.0, am = 0.0;
		String gwStr = null, swStr = null, seStr = null, amStr = null;
		// Missing or empty score strings leave their value at 0.0.
		try {
			gwStr = ssum.get_gwScore();
			if (gwStr != null && gwStr.length() > 0) {
				gw = Double.parseDouble(gwStr);
			}
			swStr = ssum.get_swScore();
			if (swStr != null && swStr.length() > 0) {
				sw = Double.parseDouble(swStr);
			}

			seStr = ssum.get_sessiScore();
			if (seStr != null && seStr.length() > 0) {
				se = Double.parseDouble(seStr);
			}

			amStr = ssum.get_amScore();
			if (amStr != null && amStr.length() > 0) {
				am = Double.parseDouble(amStr);
			}
		} catch (NumberFormatException e) {
			gw = 0.0;
			sw = 0.0;
			se = 0.0;
			am = 0.0;
		} catch (Exception e) {
			gw = 0.0;
			sw = 0.0;
			se = 0.0;
			am = 0.0;
		}

		// If any of the four strings is null or empty, the formulas are fed zeros, while each
		// score entry and its square still show whatever was parsed; for example, gw "4" with sw
		// empty prints "4.0" and "16.0" for gw, but every formula gets 0.0.
		if (gwStr == null || gwStr.length() <= 0 || swStr == null || swStr.length() <= 0 || seStr == null || seStr.length() <= 0 || amStr == null
				|| amStr.length() <= 0) {

			String[] information = { siteName, scenarioName, ss.get_epaRegion(),
					ss.get_cityCounty() + ", " + ss.get_epaState(), ss.get_evalName(),
					ss.get_epaID(), ss.get_date(), ss.get_lat_long_formatted(), ss.get_congDist(),
					ss.get_scorePurpose(), scenarioName, ss.get_description(scenarioName),

					gw + "", formatter.format(Math.pow(gw, 2.0)) + "", sw + "",
					formatter.format(Math.pow(sw, 2.0)) + "", se + "",
					formatter.format(Math.pow(se, 2.0)) + "", am + "",
					formatter.format(Math.pow(am, 2.0)) + "",
					formatter.format(ScenarioSummary.get_formula1(0.0, 0.0, 0.0, 0.0)) + "",
					formatter.format(ScenarioSummary.get_formula2(0.0, 0.0, 0.0, 0.0)) + "",
					formatter.format(ScenarioSummary.get_formula3(0.0, 0.0, 0.0, 0.0)) + "", };
			return information;
		} else {
			// All four strings are present here, but any value reset by a caught exception is
			// still 0.0 when it is passed to the formulas.
			String[] information = { siteName, scenarioName, ss.get_epaRegion(),
					ss.get_cityCounty() + ", " + ss.get_epaState(), ss.get_evalName(),
					ss.get_epaID(), ss.get_date(), ss.get_lat_long_formatted(), ss.get_congDist(),
					ss.get_scorePurpose(), scenarioName, ss.get_description(scenarioName),

					gw + "", formatter.format(Math.pow(gw, 2.0)) + "", sw + "",
					formatter.format(Math.pow(sw, 2.0)) + "", se + "",
					formatter.format(Math.pow(se, 2.0)) + "", am + "",
					formatter.format(Math.pow(am, 2.0)) + "",
					formatter.format(ScenarioSummary.get_formula1(gw, sw, se, am)) + "",
					formatter.format(ScenarioSummary.get_formula2(gw, sw, se, am)) + "",
					formatter.format(ScenarioSummary.get_formula3(gw, sw, se, am)) + "", };
			return information;
		}

	}

	/**
	 * Returns the 19 air values in getter order, without reformatting, ending with the pathway
	 * score.
	 */
	public String[] getAirInformation() throws Exception {
		AirSS air = new AirSS(siteName, scenarioName);

		String[] information = { air.get_observedRelease(), air.get_prGas(),
				air.get_prParticulate(), air.get_pr(), air.get_likelyhoodRelease(),
				air.get_wcToxicity(), air.get_wcWasteQuality(), air.get_wcWC(),
				air.get_nearestIndividual(), air.get_popLevel1(), air.get_popLevel2(),
				air.get_contamination(), air.get_population(), air.get_resources(),
				air.get_actualContamination(), air.get_potentialContamination(),
				air.get_sensitiveEnvironments(), air.get_targets(), air.get_aMPScore(), };
		return information;
	}

	public String[] getSoilInformation() throws Exception {
		SoilExposureSS soil = new SoilExposureSS(siteName, scenarioName);
		// Returns 24 entries: 13 resident values, 10 nearby values, then the pathway score; level
		// 1 population is scaled by multiplyBy before formatting.
		String[] information = { soil.get_rpt_exposure(), soil.get_rpt_toxicity(),
				soil.get_rpt_HWQ(), soil.get_rpt_WC(), soil.get_rpt_residentIndivdual(),
				ConversionUtils.formatWithDecimal(multiplyBy(soil.get_rpt_RPLevel1(), 10)),
				ConversionUtils.formatWithDecimal(soil.get_rpt_RPLevel2()),
				ConversionUtils.formatWithDecimal(soil.get_rpt_RP()), soil.get_rpt_workers(),
				soil.get_rpt_resources(), soil.get_rpt_TSEnvirons(), soil.get_rpt_targets(),
				soil.get_rpt_RPTScore(), soil.get_npt_accessibility(),
				soil.get_npt_AOContamination(), soil.get_npt_exposure(), soil.get_npt_toxicity(),
				soil.get_npt_HWQ(), soil.get_npt_WC(), soil.get_npt_individuals(),
				ConversionUtils.formatWithDecimal(soil.get_npt_popWithin1mile()),
				ConversionUtils.formatWithDecimal(soil.get_npt_targets()), soil.get_npt_NPTScore(),
				soil.get_SEPScore() };
		return information;

	}

	public String[] getSubsurfaceIntrusionInformation() throws Exception {
		SubsurfaceIntrusionSS siss = new SubsurfaceIntrusionSS(siteName, scenarioName);
		// Returns 19 entries in getter order; level 1 population is scaled by multiplyBy before
		// formatting, as in the soil array.
		String[] information = { siss.get_obsExp(), siss.get_strCont(), siss.get_depthCont(),
				siss.get_vertMig(), siss.get_vmp(), siss.get_exposurePotential(),
				siss.get_exposureLikelihood(), siss.get_toxicity(), siss.get_HWQ(),
				siss.get_WC(), siss.get_exposedIndividual(),
				ConversionUtils.formatWithDecimal(multiplyBy(siss.get_PopLevel1(), 10)),
				ConversionUtils.formatWithDecimal(siss.get_PopLevel2()), siss.get_popArea(),
				ConversionUtils.formatWithDecimal(siss.get_totpop()), siss.get_siresources(),
				ConversionUtils.formatWithDecimal(siss.get_targets()), siss.get_siScore(),
				siss.get_SESsIScore() };
		return information;
	}

	/**
	 * Null or blank input gives "0"; other input is parsed and multiplied by 10, so "2.5" gives
	 * "25.0", and non-numeric text throws NumberFormatException to the caller.
	 */
	private String multiplyBy(String sValue, int num) {

		System.out.println("sValue is " + sValue);

		if (sValue == null || sValue.trim().equals("")) {
			return "0";
		}
		double val = Double.parseDouble(sValue);
		return Double.toString(val * 10); // hard coded 10
	}

	public String[] getGroundWaterInformation() throws Exception {

		// Each record gives a 21-entry row, so record i occupies indices 21*i to 21*i+20 of the
		// result; an empty list gives an empty array and zero pages.
		List list = GroundWaterSS.getGWObjs(siteName, scenarioName);
		String[][] arr = new String[list.size()][];
		gwPages = list.size();
		for (int i = 0; i < arr.length; i++) {
			GroundWaterSS gw = (GroundWaterSS) list.get(i);

			String[] info = { gw.get_aquiferName(), gw.get_observedRelease(),
					gw.get_prContaminent(), gw.get_prNetPrecipitation(), gw.get_prDepth(),
					gw.get_prTravelTime(), gw.get_prpr(), gw.get_likelyhoodRelease(),
					gw.get_wcToxicity(), gw.get_wchwq(), gw.get_wcws(), gw.get_well(),
					gw.get_popLevel1(), gw.get_popLevel2(), gw.get_contamination(),
					gw.get_population(), gw.get_resources(), gw.get_protectionArea(),
					gw.get_targets(), gw.get_aquiferScore() + "", gw.get_pathwayScore() + "" };
			arr[i] = info;
		}
		return combineArrays(arr);
	}

	public String[] getGroundWaterToSurfaceWaterInformation() throws Exception {

		// Each record gives a 42-entry row: eight release values, then the dw_, hfc_ and env_
		// groups of 11, 11 and 10 values, then the watershed and component scores.
		List list = SurfaceWater_GWSW.getGWSWObjs(siteName, scenarioName);
		String[][] arr = new String[list.size()][];
		gwswPages = list.size();
		for (int i = 0; i < list.size(); i++) {
			SurfaceWater_GWSW gwsw = (SurfaceWater_GWSW) list.get(i);
			double componentScore = 0;
			// A component score of -1.0 is printed as "0.0" rather than "-1.0".
			if (gwsw.get_componentScore() != -1.0) {
				componentScore = gwsw.get_componentScore();
			}

			String[] info = {

			gwsw.get_watershedName() + "", gwsw.get_observedRelease() + "",
					gwsw.get_contaiment() + "", gwsw.get_netPrecipitation() + "",
					gwsw.get_depth() + "", gwsw.get_timeTravel() + "",
					gwsw.get_pontentialRelease() + "", gwsw.get_likelyhoodRelease() + "",
					gwsw.get_dw_WCToxicity() + "", gwsw.get_dw_WCHWQ() + "",
					gwsw.get_dw_WCWC() + "", gwsw.get_dw_NearestIntake() + "",
					gwsw.get_dw_Level1() + "", gwsw.get_dw_Level2() + "",
					gwsw.get_dw_PotentialContamination() + "", gwsw.get_dw_Population() + "",
					gwsw.get_dw_Resources() + "", gwsw.get_dw_Targets() + "",
					gwsw.get_dw_dwts() + "", gwsw.get_hfc_likelyRelease() + "",
					gwsw.get_hfc_HFCToxicity() + "", gwsw.get_hfc_HFCHWQ() + "",
					gwsw.get_hfc_HFCWC() + "", gwsw.get_hfc_FoodChain() + "",
					gwsw.get_hfc_Level1() + "", gwsw.get_hfc_Level2() + "",
					gwsw.get_hfc_PotentialContamination() + "", gwsw.get_hfc_Population() + "",
					gwsw.get_hfc_Targets() + "", gwsw.get_hfc_HFCTS() + "",
					gwsw.get_env_likelyRelease() + "", gwsw.get_env_EcoTox() + "",
					gwsw.get_env_EHWQ() + "", gwsw.get_env_EWC() + "",
					gwsw.get_env_Level1() + "", gwsw.get_env_Level2() + "",
					gwsw.get_env_PotentialContamination() + "",
					gwsw.get_env_SensitiveEnv2() + "", gwsw.get_env_Targets() + "",
					gwsw.get_env_ETS() + "", gwsw.get_watershedScore() + "",
					componentScore + "" };
			arr[i] = info;
		}
		return combineArrays(arr);
	}

	public String[] getSurfaceWaterOverLandInformation() throws Exception {

		// Each record gives a 45-entry row; unlike the groundwater-to-surface-water rows, the
		// component score is printed as returned, without the -1.0 substitution.
		List list = SurfaceWater_SWOL.getSWOLObjs(siteName, scenarioName);
		String[][] arr = new String[list.size()][];
		swolPages = list.size();
		for (int i = 0; i < list.size(); i++) {
			SurfaceWater_SWOL swol = (SurfaceWater_SWOL) list.get(i);

			// env_likelyRelease appears twice, at row index 10 and again at index 33; three of the
			// env values are rounded to two decimals through ViewUtils.
			String[] information = { swol.get_watershedName() + "",
					swol.get_observedRelease() + "", swol.get_contaiment() + "",
					swol.get_runoff() + "", swol.get_distToSurfaceWater() + "",
					swol.get_prByOverlandflow() + "", swol.get_prFloodContainment() + "",
					swol.get_prFloodFrequency() + "", swol.get_prbyFlood() + "",
					swol.get_prbyFlood2() + "", swol.get_env_likelyRelease() + "",
					swol.get_dw_WCToxicity() + "", swol.get_dw_WCHWQ() + "",
					swol.get_dw_WCWC() + "", swol.get_dw_NearestIntake() + "",
					swol.get_dw_Level1() + "", swol.get_dw_Level2() + "",
					 swol.get_dw_PotentialContamination() + "", swol.get_dw_Population() + "",
					swol.get_dw_Resources() + "", swol.get_dw_Targets() + "",
					swol.get_dw_dwts() + "", swol.get_hfc_likelyRelease() + "",
					swol.get_hfc_HFCToxicity() + "", swol.get_hfc_HFCHWQ() + "",
					swol.get_hfc_HFCWC() + "", swol.get_hfc_FoodChain() + "",
					swol.get_hfc_Level1() + "", swol.get_hfc_Level2() + "",
					swol.get_hfc_PotentialContamination() + "", swol.get_hfc_Population() + "",
					swol.get_hfc_Targets() + "", swol.get_hfc_HFCTS() + "",
					swol.get_env_likelyRelease() + "", swol.get_env_EcoTox() + "",
					swol.get_env_EHWQ() + "", swol.get_env_EWC() + "",
					swol.get_env_Level1() + "", swol.get_env_Level2() + "",
					ViewUtils.roundTwoDecimals(swol.get_env_PotentialContamination()) + "",
					ViewUtils.roundTwoDecimals(swol.get_env_SensitiveEnv2()) + "",
					ViewUtils.roundTwoDecimals(swol.get_env_Targets()) + "",
					swol.get_env_ETS() + "", swol.get_watershedScore() + "",
					swol.get_componentScore() + "" };

			arr[i] = information;

		}
		return combineArrays(arr);
	}

	/**
	 * Makes two passes, first counting all entries and then copying them row by row, so row order
	 * is kept and rows may differ in length; two rows of 21 give 42 entries, with the second row
	 * starting at index 21.
	 */
	public String[] combineArrays(String[][] arr) {
		int count = 0;
		for (int i = 0; i < arr.length; i++) {
			for (int j = 0; j < arr[i].length; j++) {
				count++;
			}
		}
		String[] obj = new String[count];
		// Reused as the write position for the copy pass.
		count = 0;
		for (int i = 0; i < arr.length; i++) {
			for (int j = 0; j < arr[i].length; j++) {
				obj[count++] = arr[i][j];
			}
		}
		return obj;
	}

	/**
	 * Returns the record count from the last getGroundWaterInformation call, or 0 if it has not
	 * run.
	 */
	public int getGWPages() {
		return gwPages;
	}

	/**
	 * Returns the record count from the last getGroundWaterToSurfaceWaterInformation call, or 0 if
	 * it has not run.
	 */
	public int getGWSWPages() {
		return gwswPages;
	}

	/**
	 * Returns the record count from the last getSurfaceWaterOverLandInformation call, or 0 if it
	 * has not run.
	 */
	public int getSWOLPages() {
		return swolPages;
	}
}
