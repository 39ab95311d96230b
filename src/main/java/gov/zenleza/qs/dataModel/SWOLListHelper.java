package gov.zenleza.qs.dataModel;

import org.jdom.Element;

/**
 * This class helps in accessing the SWOLUsedInScore element object and
 * reads the values used for the pathway score from it.
 */
public class SWOLListHelper
{
	/**
	 * A single element is read as given, with no selection among sheets. A null element makes
	 * every getter return null.
	 */
	private Element _swolUsedInScore;
	
	public SWOLListHelper(Element usedInScore)
	{
		_swolUsedInScore = usedInScore;
	}
	
	/**
	 * Gets score of the SWOLUsedInScore for given pathway.
	 */
	public String getPathwayScore()
	{
		if (_swolUsedInScore != null)
			return _swolUsedInScore.getChildText("WatershedScore");
		else
			return null;
		
	}
	/**
	 * Gets the updated on date used for given pathway
	 */
	public String getLastUpdatedDateUsedInPathwayScore()
	{
		if (_swolUsedInScore != null)
			return _swolUsedInScore.getChildText("LastUpdatedDate");
		else
			return null;
	}
	/**
	 * Gets the LR value used for given Pathway
	 */
	public String getLRUsedInPathwayScore()
	{
		// The release value is read from FCF/Release here, while the groundwater and surface water
		// helper reads FCF/LikelyhoodRelease.
		if (_swolUsedInScore != null && _swolUsedInScore.getChild("FCF") != null)
			return _swolUsedInScore.getChild("FCF").getChildText("Release");
		else
			return null;
	}
	/**
	 * Gets the WCWC under Drinking Water for given pathway.
	 */
	public String getWCWCUsedInPathwayScore_DR()
	{
		if (_swolUsedInScore != null) {
			// The path is Threats/DrinkingWater/WC/WCWC. Any missing level gives null.
			Element e = _swolUsedInScore.getChild("Threats");
			if (e != null)
				e = e.getChild("DrinkingWater");
			if (e != null)
				e = e.getChild("WC");
			if (e != null)
				return e.getChildText("WCWC");
			
		}
		return null;		
	}
	/**
	 * Gets the targets under Drinking Water for given pathway
	 */
	public String getTargetsUsedInPathwayScore_DR()
	{
		if (_swolUsedInScore != null) {
			// The Targets element holds a nested child that is also named Targets.
			Element e = _swolUsedInScore.getChild("Threats");
			if (e != null)
				e = e.getChild("DrinkingWater");
			if (e != null)
				e = e.getChild("Targets");
			if (e != null)
				return e.getChildText("Targets");
		}
		return null;
	}
	/**
	 *Gets the WCWC under Human Food Chain for given pathway
	 */
	public String getWCWCUsedInPathwayScore_HFC()
	{
		if (_swolUsedInScore != null) {
			// The human food chain value is read from WC/HFCWC, not WCWC.
			Element e = _swolUsedInScore.getChild("Threats");
			if (e != null)
				e = e.getChild("HumanFoodChain");
			if (e != null)
				e = e.getChild("WC");
			if (e != null)
				return e.getChildText("HFCWC");
		}
		return null;
	}
	/**
	 * Gets the targets under human food chain for given pathway
	 */
	public String getTargetsUsedInPathwayScore_HFC()
	{
		if (_swolUsedInScore != null) {
			Element e = _swolUsedInScore.getChild("Threats");
			if (e != null)
				e = e.getChild("HumanFoodChain");
			if (e != null)
				e = e.getChild("Targets");
			if (e != null)
				return e.getChildText("Targets");
			
		}
		return null;
	}
	/**
	 * Gets the EWC under Environmental for given pathway
	 */
	public String getWCWCUsedInPathwayScore_Env()
	{
		if (_swolUsedInScore != null) {
			// The environmental value is read from WC/EWC.
			Element e = _swolUsedInScore.getChild("Threats");
			if (e != null)
				e = e.getChild("Environmental");
			if (e != null)
				e = e.getChild("WC");
			if (e != null)
				return e.getChildText("EWC");
		}
		return null;
	}
	/**
	 * Gets the targets under Environmental for given pathway
	 */
	public String getTargetsUsedInPathwayScore_Env()
	{
		if (_swolUsedInScore != null) {
			Element e = _swolUsedInScore.getChild("Threats");
			if (e != null)
				e = e.getChild("Environmental");
			if (e != null)
				e = e.getChild("Targets");
			if (e != null)
				return e.getChildText("Targets");
		}
		return null;
	}
	
}
