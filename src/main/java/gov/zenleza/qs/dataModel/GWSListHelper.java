package gov.zenleza.qs.dataModel;

import org.jdom.Element;

/**
 * Helper class to get different values of a gws list element
 */

public class GWSListHelper {
	/**
	 * reference to the gws element 
	 */
	private Element _gws;
		
	/**
	 * A null element is accepted, and every getter then returns null.
	 */
	public GWSListHelper(Element gwsEle) {
		_gws = gwsEle;
	}
	
	/**
	 * Reads AquiferScore, the same element that getPathwayScore returns.
	 */
	public String getHighestScore(){
		//return highest score
		if(_gws != null){
			return _gws.getChildText("AquiferScore");
		}
		return null;
	}

	public String getLikelyhoodReleaseUsedInPathway(){
		//return likelyhood release (from FCF) used in computing pathway score
		if(_gws != null){
			// Only the element itself is null-checked; a missing FCF, WasteChar or Targets child
			// throws a NullPointerException.
			return _gws.getChild("FCF").getChildText("LikelyhoodRelease");
		}
		return null;
	}

	public String getWasteCharUsedInPathwayScore(){
		//return waste char (from WasteChar) used in computing pathway score
		if(_gws != null){
			return _gws.getChild("WasteChar").getChildText("WCWC");
		}
		return null;
	}
	
	public String getTargetUsedInPathwayScore(){
		//return target used in computing pathway score
		if(_gws != null){
			return _gws.getChild("Targets").getChildText("Targets");
		}
		return null;
	}
	
	public String getPathwayScore(){
		//return pathway score (the aquifer score)
		if(_gws != null){
			return _gws.getChildText("AquiferScore");
		}
		return null;
	}
	
	public String getLastUpdatedDateUsedInPathwayScore(){
		//return last updated date used in computing pathway score
		if(_gws != null){
			return _gws.getChildText("LastUpdatedDate");
		}
		return null;
	}
}
