package gov.zenleza.qs.dataModel;

import java.util.List;

import org.jdom.Element;

/**
 * This class helps in accessing List of GWSWScoreSheet element objects and
 * selects the score sheet used for the pathway as per following description
 * <ul>
 * <li>return the scoresheet that has been checked for WSS calculations</li>
 * <li>or, if none is checked, return the one with highest score</li>
 * </ul>
 */
public class GWSWListHelper
{
	/**
	 * Each entry is a score sheet set Element that may hold a GWSWss child. A null list makes
	 * every getter here return null.
	 */
	List /*Element*/ _swssList = null;

	public GWSWListHelper(List swssList)
	{
		_swssList = swssList;
	}
	
	/**
	 * This method searches list of GWSWScoreSheet sets (represented as XML Element) and
	 * returns the GWSWss element that has been checked for WSS calculations.
	 */
	public Element getCheckedGWSWScoreSheet()
	{
		if (_swssList == null)
			return null;
		int count = _swssList.size();
		for(int i = 0; i < count; i++) {
			//get the element
			Element swssSet = (Element)_swssList.get(i);
			Element gwsw = swssSet.getChild("GWSWss");
			String text = null;
			if (gwsw != null)
				text = gwsw.getChildText("CheckForWSSCalculations");			
			// equalsIgnoreCase is false for a null text, so a set without GWSWss or without the
			// flag is skipped. The first checked set in list order wins.
			if ("true".equalsIgnoreCase(text)) {
				return swssSet.getChild("GWSWss");				
			}
		}
		return null;
	}
	
	/**
	 * Gets the GWSWss Element that has highest score. The search is done on the list of score sheet sets
	 */
	public Element getHighestScoreSetElement()
	{
		if (_swssList == null)
			return null;
		int count = _swssList.size();
		Element swssSet = null;
		// The score starts at 0.0 and the comparison is strict, so only a positive score is picked
		// and ties keep the earlier set. If every score is zero or blank, the result is null.
		double score = 0.0;
		for(int i = 0; i < count; i++) {
			
			//get the element
			Element e = (Element)_swssList.get(i);
			Element gwsw = e.getChild("GWSWss");
			Double scoreCheck= 0.0;
			if(gwsw != null){
				// A missing or empty WatershedScore counts as 0.0. Text that is not a number makes
				// parseDouble throw NumberFormatException out of this method.
				if(gwsw.getChildText("WatershedScore") != null && !gwsw.getChildText("WatershedScore").equals(""))
					scoreCheck = Double.parseDouble(gwsw.getChildText("WatershedScore"));
					
				if(scoreCheck > score){
					score = scoreCheck;
					swssSet = e;
				}
			}
			
		}
		if (swssSet != null) {
			return swssSet.getChild("GWSWss");
		}
		else
			return null;
	}
	/**
	 * Gets the Element of GWSWssScoreSheet for given Pathway. The approach used for selecting 
	 * the GWSW score sheet for given Pathway is
	 * <ul>
	 * <li>Selects the score sheet checked for WSS calculations</li>
	 * <li>If none is found then gets the score sheet with highest score</li>
	 * </ul>
	 */
	public  Element getScoreSheetForPathway()
	{
		Element gwsw = null;
		if (_swssList != null) {
			// A checked sheet is used even when another sheet has a higher score. The highest
			// score is only the fallback.
			gwsw = getCheckedGWSWScoreSheet();
			if (gwsw != null)
				return gwsw;
			gwsw = getHighestScoreSetElement();
			return gwsw;
		}
		else
			return null;
	}
	/**
	 * Gets score of the GWSWScoreSheet used for given pathway.
	 */
	public String getPathwayScore()
	{
		// Each getter runs the selection again, so it reflects the list as it is at the time of
		// the call.
		Element gwsw = getScoreSheetForPathway();
		if (gwsw != null)
			return gwsw.getChildText("WatershedScore");
		else
			return null;
		
	}
	/**
	 * Gets the updated on date used for given pathway
	 */
	public String getLastUpdatedDateUsedInPathwayScore()
	{
		Element gwsw = getScoreSheetForPathway();
		if (gwsw != null)
			return gwsw.getChildText("LastUpdatedDate");
		else
			return null;
	}
	/**
	 * Gets the LR value used for given Pathway
	 */
	public String getLRUsedInPathwayScore()
	{
		Element gwsw = getScoreSheetForPathway();
		// If there is no FCF child, the result is null instead of an exception.
		if (gwsw != null && gwsw.getChild("FCF") != null)
			return gwsw.getChild("FCF").getChildText("LikelyhoodRelease");
		else
			return null;
	}
	/**
	 * Gets the WCWC under Drinking Water for given pathway.
	 */
	public String getWCWCUsedInPathwayScore_DR()
	{
		Element gwsw = getScoreSheetForPathway();
		if (gwsw != null) {
			// Each level of the Threats path may be missing, and any missing level gives null.
			Element e = gwsw.getChild("Threats");
			if (e != null)
				e = e.getChild("DrinkingWater");
			if (e != null)
				e = e.getChild("WC");
			if (e != null)
				return e.getChildText("WCWC");
			return null;
		}
		else
			return null;
	}
	/**
	 * Gets the targets under Drinking Water for given pathway
	 */
	public String getTargetsUsedInPathwayScore_DR()
	{
		Element gwsw = getScoreSheetForPathway();
		if (gwsw != null) {
			Element e = gwsw.getChild("Threats");
			if (e != null)
				e = e.getChild("DrinkingWater");
			if (e != null)
				e = e.getChild("Targets");
			// The Targets element holds a nested child that is also named Targets.
			if (e != null)
				return e.getChildText("Targets");
			return null;
		}
		else
			return null;
	}
	/**
	 *Gets the WCWC under Human Food Chain for given pathway
	 */
	public String getWCWCUsedInPathwayScore_HFC()
	{
		Element gwsw = getScoreSheetForPathway();
		if (gwsw != null) {
			Element e = gwsw.getChild("Threats");
			if (e != null)
				e = e.getChild("HumanFoodChain");
			if (e != null)
				e = e.getChild("WC");
			if (e != null)
				return e.getChildText("HFCWC");
			return null;
		}
		else
			return null;
	}
	/**
	 * Gets the targets under human food chain for given pathway
	 */
	public String getTargetsUsedInPathwayScore_HFC()
	{
		Element gwsw = getScoreSheetForPathway();
		if (gwsw != null) {
			Element e = gwsw.getChild("Threats");
			if (e != null)
				e = e.getChild("HumanFoodChain");
			if (e != null)
				e = e.getChild("Targets");
			if (e != null)
				return e.getChildText("Targets");
			return null;
		}
		else
			return null;
	}
	/**
	 * Gets the EWC under Environmental for given pathway
	 */
	public String getWCWCUsedInPathwayScore_Env()
	{
		Element gwsw = getScoreSheetForPathway();
		if (gwsw != null) {
			Element e = gwsw.getChild("Threats");
			if (e != null)
				e = e.getChild("Environmental");
			if (e != null)
				e = e.getChild("WC");
			if (e != null)
				return e.getChildText("EWC");
			return null;
		}
		else
			return null;
	}
	/**
	 * Gets the targets under Environmental for given pathway
	 */
	public String getTargetsUsedInPathwayScore_Env()
	{
		Element gwsw = getScoreSheetForPathway();
		if (gwsw != null) {
			Element e = gwsw.getChild("Threats");
			if (e != null)
				e = e.getChild("Environmental");
			if (e != null)
				e = e.getChild("Targets");
			if (e != null)
				return e.getChildText("Targets");
			return null;
		}
		else
			return null;
	}
	
}
