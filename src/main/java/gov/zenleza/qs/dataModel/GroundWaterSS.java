/*
 * Reads and writes one groundwater scoresheet set, a gwssSet element kept under
 * SourcePathways/Pathway/GWSS in the XML file of a site and scenario. Each instance is bound to
 * one gwssSet element in a loaded JDOM tree: getters read child text straight from that element,
 * and setters change it in memory and then rewrite the whole SourcePathways root to the backing
 * file through saveToFile. saveToFile also stamps today's date into LastUpdatedDate and calls
 * DataModelUtil.setSitesLastUpdateDate. Instances either wrap an existing set (getGWObjs and the
 * element constructor) or build and persist a new one through saveNewGWSSElement (the name and
 * full-value constructors). The mobility methods keep a grouping of substances under named Type
 * elements inside the set's mobility child.
 */
package gov.zenleza.qs.dataModel;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

public class GroundWaterSS {
	/**
	 * The fields below are only what the full-value constructor or a setter last put on this
	 * object; getters ignore them and read the XML, so for wrapped sets they stay at their
	 * defaults.
	 */
	private String _aquiferName = null;
	private boolean _checkForSSCalculations = false;
	private boolean _isAquiferKarst = false;
	/**
	 * -1 marks a numeric value as unset, and saveNewGWSSElement writes an empty element for it
	 * instead of "-1.0".
	 */
	private double _observedRelease = -1;
	private double _prContaminent = -1;
	private double _prNetPrecipitation = -1;
	private double _prDepth = -1;
	private double _prTravelTime = -1;
	private double _prpr = -1;
	private double _likelyhoodRelease = -1;
	private double _wcToxicity = -1;
	private String _wcSubstance = null;
	private double _wchwq = -1;
	private double _wcwc = -1;
	private double _well = -1;
	private double _popLevel1 = -1;
	private double _popLevel2 = -1;
	private double _contamination = -1;
	private double _population = -1;
	private double _resources = -1;
    private double _protectionArea = -1;
	private double _targets = -1;
    private double _aquiferScore = -1;
	private double _pathwayScore = -1;
	private double _uncappedScore = -1;
	private String _lastUpdatedDate = null;
	private int[] _srcIDs = new int[0];
	
	
	private String _mobility_type = null;
	private String[] _mobility_subs = new String[0];

	/**
	 * Set only by the full-value constructor; the other constructors leave it null.
	 */
	private Pathway _pathway = null;
	
	/**
	 * The gwssSet element every getter and setter works on; it sits inside the tree rooted at
	 * _srcPathways, so writing that root to _file persists changes made here.
	 */
	private Element _gwss = null;
	private SourcePathways _srcPath = null;
	/**
	 * Root SourcePathways element; it is the whole document written back on each save, not only
	 * this set.
	 */
	private Element _srcPathways = null;
	private File _file = null;
	private String _siteName, _scnName;

	public static final String LK = "LiquidKarst";
	public static final String LNK = "LiquidNonKarst";
	public static final String NLK = "NonLiquidKarst";
	public static final String NLNK = "NonLiquidNonKarst";
	public static final String IOR = "InObservedRelease";
	
	//---------------------------------------------------------------------------------------------------------------------
	public GroundWaterSS(String siteName, String scnName, Element gwssSet) throws IOException, Exception {
		// The element must already be attached to a tree, since the next lines climb its parents.
		_gwss = gwssSet;
		// gwssSet's parent is GWSS and GWSS's parent is Pathway; one more step up reaches the
		// SourcePathways root that owns the backing file.
		Element pathway = _gwss.getParentElement().getParentElement(); 
		QSLogger.debug("pathway   ))))) "+pathway, GroundWaterSS.class, QSProperties.getInstance() );
		_srcPathways = pathway.getParentElement();
		QSLogger.debug(_srcPathways.toString(), GroundWaterSS.class, QSProperties.getInstance() );
		// Wrapping the existing root in SourcePathways gives access to its file, so saves go back
		// to the file this element came from.
		_srcPath = new SourcePathways(siteName, scnName, _srcPathways);
		_file =_srcPath.getFile();
		
		_siteName = siteName;
		_scnName = scnName;
	}
	//-------------------------------------------------------------
	public GroundWaterSS(String siteName, String scnName, String aquiferName) throws Exception {
		// Both names are needed to resolve the scenario's file name below.
		if (siteName == null || scnName == null) {
			throw new Exception("Getting GroundWater scoresheet: Site or Scenario name is null");
		}
		String fileName = DataModelUtil.getFileNameInSiteScn( siteName, scnName );
		
		_srcPath = new SourcePathways( siteName, scnName, 0.0, fileName );
		_srcPathways = _srcPath.getRootElement();
		_file = _srcPath.getFile();

		// Every call appends a new gwssSet and writes the file at once, so two calls with the same
		// aquiferName leave two sets in the file.
		_gwss = saveNewGWSSElement( aquiferName );
		_siteName = siteName;
		_scnName = scnName;
	}
	//-------------------------------------------------------------------------------------------------------------------------------
	public static List getGWObjs(String siteName,String scnName) throws Exception {
		// The names are echoed in the message so a null site or scenario can be told apart.
		if (siteName == null || scnName == null) {
			throw new Exception(
					"Getting GroundWater scoresheet: Site or Scenario name is null " + siteName+" "+scnName);
		}
		List gwObjs = new Vector();
		String fileName = DataModelUtil.getFileNameInSiteScn( siteName, scnName );
		SourcePathways srcPath = new SourcePathways( siteName, scnName, 0.0, fileName );
		Element srcPathways = srcPath.getRootElement();
		
		// Assumes the file already holds Pathway and GWSS elements; getChild returns null for a
		// missing one and the next call then fails.
		Element GWSS = srcPathways.getChild("Pathway").getChild("GWSS");
		List list = GWSS.getChildren("gwssSet");
		for (int i = 0; i < list.size(); i++) {
			Element gwSet = (Element) list.get(i);
			// Each wrapper shares the same loaded tree, so saving through one of them also writes
			// pending edits made through the others.
			gwObjs.add(new GroundWaterSS(siteName, scnName, gwSet));
		}
		return gwObjs;

	}
	//-----------------------------------------------------------------------------------------------------------------------------
	public Element getGWSSSetElement() {
		return _gwss;
	}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public File getFile() {
		return _file;
	}
	//-----------------------------------------------------------------------------------------------------------------------------------------
	private Element saveNewGWSSElement(String aquiferName) throws Exception {
		// Builds the child layout that the getters and getData paths expect: FCF, WasteChar and
		// Targets groups, three scores, LastUpdatedDate, SrcIDs and mobility.
		_gwss = new Element("gwssSet");
		_gwss.addContent(new Element("AquiferName").setText(aquiferName));
		// The stored flag starts false whatever the field holds; set_checkForSSCalculations is the
		// route that turns it on.
		_gwss.addContent(new Element("CheckForSSCalculations").setText(Boolean.toString(false)));
		_gwss.addContent(new Element("AquiferKarst").setText(Boolean.toString(_isAquiferKarst)));

		Element fcf = new Element("FCF");
		// Each value follows the same rule: -1 gives an empty element, anything else its
		// Double.toString text, so a depth of 3 is stored as "3.0".
		if( _observedRelease == -1 ) fcf.addContent(new Element("ObservedRelease"));
		else fcf.addContent(new Element("ObservedRelease").setText(Double.toString(_observedRelease)));
		if( _prContaminent == -1 ) fcf.addContent(new Element("PRContaminent"));
		else fcf.addContent(new Element("PRContaminent").setText(Double.toString(_prContaminent)));
		if( _prNetPrecipitation == -1 ) fcf.addContent(new Element("PRNetPrecipitation"));
		else fcf.addContent(new Element("PRNetPrecipitation").setText(Double.toString(_prNetPrecipitation)));
		if( _prDepth == -1 ) fcf.addContent(new Element("PRDepth"));
		else fcf.addContent(new Element("PRDepth").setText(Double.toString(_prDepth)));
		if( _prTravelTime == -1 ) fcf.addContent(new Element("PRTravelTime"));
		else fcf.addContent(new Element("PRTravelTime").setText(Double.toString(_prTravelTime)));
		if( _prpr == -1 ) fcf.addContent(new Element("PRPR"));
		else fcf.addContent(new Element("PRPR").setText(Double.toString(_prpr)));
		if( _likelyhoodRelease == -1 ) fcf.addContent(new Element("LikelyhoodRelease"));
		else fcf.addContent(new Element("LikelyhoodRelease").setText(Double.toString(_likelyhoodRelease)));
		_gwss.addContent(fcf);

		Element waterChar = new Element("WasteChar");
		if( _wcToxicity == -1 ) waterChar.addContent(new Element("WCToxicity"));
		else waterChar.addContent(new Element("WCToxicity").setText(Double.toString(_wcToxicity)));
		// A single substance string becomes one substance child, the shape get_wcSubstance and
		// set_wcSubstance read and rewrite.
		if( _wcSubstance == null ) waterChar.addContent(new Element("WCSubstance"));
		else waterChar.addContent(new Element("WCSubstance").addContent(new Element("substance").setText(_wcSubstance)));
		if( _wchwq == -1 ) waterChar.addContent(new Element("WCHWQ"));
		else waterChar.addContent(new Element("WCHWQ").setText(Double.toString(_wchwq)));
		if( _wcwc == -1 ) waterChar.addContent(new Element("WCWC"));
		else waterChar.addContent(new Element("WCWC").setText(Double.toString(_wcwc)));
		_gwss.addContent(waterChar);
		
		Element targets = new Element("Targets");
		if( _well == -1 ) targets.addContent(new Element("Well"));
		else targets.addContent(new Element("Well").setText(Double.toString(_well)));
		if( _popLevel1 == -1 ) targets.addContent(new Element("PopLevel1"));
		else targets.addContent(new Element("PopLevel1").setText(Double.toString(_popLevel1)));
		if( _popLevel2 == -1 ) targets.addContent(new Element("PopLevel2"));
		else targets.addContent(new Element("PopLevel2").setText(Double.toString(_popLevel2)));
		if( _contamination == -1 ) targets.addContent(new Element("Contamination"));
		else targets.addContent(new Element("Contamination").setText(Double.toString(_contamination)));
		if( _population == -1 ) targets.addContent(new Element("Population"));
		else targets.addContent(new Element("Population").setText(Double.toString(_population)));
		if( _resources == -1 ) targets.addContent(new Element("Resources"));
		else targets.addContent(new Element("Resources").setText(Double.toString(_resources)));
		if( _protectionArea == -1 ) targets.addContent(new Element("ProtectionArea"));
		else targets.addContent(new Element("ProtectionArea").setText(Double.toString(_protectionArea)));
		// A Targets child nested inside the Targets group; get_targets reads it through the path
		// Targets/Targets.
		if( _targets == -1 ) targets.addContent(new Element("Targets"));
		else targets.addContent(new Element("Targets").setText(Double.toString(_targets)));
		_gwss.addContent(targets);

		if( _aquiferScore == -1 ) _gwss.addContent(new Element("AquiferScore"));
		else _gwss.addContent(new Element("AquiferScore").setText(Double.toString(_aquiferScore)));
		
		
		if( _pathwayScore == -1 ) _gwss.addContent(new Element("PathwayScore"));
		else _gwss.addContent(new Element("PathwayScore").setText(Double.toString(_pathwayScore)));
		
		if( _uncappedScore == -1 ) _gwss.addContent(new Element("UncappedScore"));
		else _gwss.addContent(new Element("UncappedScore").setText(Double.toString(_uncappedScore)));
		
		// LastUpdatedDate must exist because saveToFile sets its text without checking for it.
		_gwss.addContent(new Element("LastUpdatedDate").setText(DataModelUtil.getTodaysDate()));
		Element srcIds = new Element("SrcIDs");
		_gwss.addContent(srcIds);
		
		if( _srcIDs.length > 0 ){
			for(int i =0; i < _srcIDs.length; i++){
				srcIds.addContent(new Element("id").setText(Integer.toString(_srcIDs[i])));
			}
		}
		
		// getMobilityType, getSubtanceMobilityMap, setSubMobility and updateMobility all fetch
		// this child without a null check.
		if (_mobility_type == null) {
			_gwss.addContent(new Element("mobility"));
		}
		
		// Appends to the first Pathway/GWSS found under the root, the same place getGWObjs reads
		// sets from.
		Element GWSS = _srcPathways.getChild("Pathway").getChild("GWSS");
        GWSS.addContent(_gwss);
        XMLOutputter outputter = new XMLOutputter( Format.getPrettyFormat() );
		// Writes the whole root, so the new set and any other unsaved edits in the tree reach the
		// file together.
		DataModelUtil.writeXML(outputter, _srcPathways, _file);
		return _gwss;
	}
	public String getSiteName() {
		return _siteName;
	}
	public String getScenarioName() {
		return _scnName;
	}
	public Element getSourcePathwayElement() {
		return _srcPathways;
	}
	public String get_aquiferName() {
		// Reads from the element, not _aquiferName, so a wrapped set reports its stored name.
		return _gwss.getChildText("AquiferName");
	}
	public void set_aquiferName(String name) throws Exception {
		this._aquiferName = name;
		saveXML("AquiferName", name);
	}
	public boolean is_checkForSSCalculations() {
		String result = _gwss.getChildText("CheckForSSCalculations");
		if (result == null)
			return false;
		else
			return Boolean.parseBoolean(result);
	}
	public void set_checkForSSCalculations(boolean forSSCalculations) throws Exception, JDOMException {
		// Clearing the others first and then writing true for this set leaves it the only flagged
		// set: with sets A (true) and B, calling this on B turns A to false and B to true, and
		// both reach the file in the one save done by saveXML.
		if (forSSCalculations)
			setOthersSSCalFeildToFalse();

		this._checkForSSCalculations = forSSCalculations;
		saveXML("CheckForSSCalculations", forSSCalculations);
	}
	public boolean is_aquiferKarst() {
		String result = _gwss.getChildText("AquiferKarst");
		if (result == null)
			return false;
		else
			return Boolean.parseBoolean(result);
	}
	public void set_aquiferKarst(boolean val) throws Exception {
		this._isAquiferKarst = val;
		saveXML("AquiferKarst", _isAquiferKarst);
	}
	private void setOthersSSCalFeildToFalse() throws JDOMException {
		_gwss.getParentElement();
		// The absolute path finds every flagged set in the document, including this one, which the
		// caller then resets to the requested value.
		XPath x = XPath.newInstance("/SourcePathways/Pathway/GWSS/gwssSet[CheckForSSCalculations=\"true\"]");
		List list = x.selectNodes(_srcPathways);
		for (int i = 0; i < list.size(); i++) {
			Element gwssSet = (Element) list.get(i);
			gwssSet.getChild("CheckForSSCalculations").setText("false");
		}

	}
	public String get_observedRelease() {
		// Returns null when FCF or ObservedRelease is missing and an empty string for the empty
		// element written for an unset value.
		return getData(new String[] { "FCF", "ObservedRelease" });
	}
	public void set_observedRelease(double release) throws Exception {
		_observedRelease = release;
		saveXML(new String[] { "FCF", "ObservedRelease" }, release);
	}
	public String get_prContaminent() {
		return getData(new String[] { "FCF", "PRContaminent" });
	}
	public void set_prContaminent(double contaminent) throws IOException, Exception {
		_prContaminent = contaminent;
		saveXML(new String[] { "FCF", "PRContaminent" }, contaminent);
	}
	public String get_prNetPrecipitation() {
		return getData(new String[] { "FCF", "PRNetPrecipitation" });
	}
	public void set_prNetPrecipitation(double netPrecipitation) throws IOException, Exception {
		_prNetPrecipitation = netPrecipitation;
		saveXML(new String[] { "FCF", "PRNetPrecipitation" }, netPrecipitation);
	}
	public String get_prDepth() {
		return getData(new String[] { "FCF", "PRDepth" });
	}
	public void set_prDepth(double depth) throws IOException, Exception {
		_prDepth = depth;
		saveXML(new String[] { "FCF", "PRDepth" }, depth);

	}
	public String get_prTravelTime() {
		return getData(new String[] { "FCF", "PRTravelTime" });
	}
	public void set_prTravelTime(double travelTime) throws IOException, Exception {
		_prTravelTime = travelTime;
		saveXML(new String[] { "FCF", "PRTravelTime" }, travelTime);
	}
	public String get_prpr() {
		return getData(new String[] { "FCF", "PRPR" });
	}
	public void set_prpr(double _prpr) throws IOException, Exception {
		this._prpr = _prpr;
		saveXML(new String[] { "FCF", "PRPR" }, _prpr);
	}
	public String get_likelyhoodRelease() {
		return getData(new String[] { "FCF", "LikelyhoodRelease" });
	}
	public void set_likelyhoodRelease(double release) throws IOException, Exception {
		_likelyhoodRelease = release;
		saveXML(new String[] { "FCF", "LikelyhoodRelease" }, release);
	}
	public String get_wcToxicity() {
		return getData(new String[] { "WasteChar", "WCToxicity" });
	}
	public void set_wcToxicity(double toxicity) throws IOException, Exception {
		_wcToxicity = toxicity;
		saveXML(new String[] { "WasteChar", "WCToxicity" }, toxicity);
	}
	public String[] get_wcSubstance() {
		// Returns an empty array, not null, when WasteChar or WCSubstance is missing, and
		// otherwise each substance text in document order.
		String[] substances = new String[0];
		Element wasteChar = _gwss.getChild("WasteChar");
		if (wasteChar == null) {
			return substances;
		}
		Element wcSubstance = wasteChar.getChild("WCSubstance");
		if (wcSubstance == null) {
			return substances;
		}

		List list = wcSubstance.getChildren("substance");
		substances = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			substances[i] = ((Element) list.get(i)).getText();
		}
		return substances;
	}
	public void set_wcSubstance(String[] substance) throws IOException, Exception {
		Element upperChild = _gwss;
		Element wasteChar = _gwss.getChild("WasteChar");
		if (wasteChar == null) {
			wasteChar = new Element("WasteChar");
			_gwss.addContent(wasteChar);
		}
		Element wcSubstance = wasteChar.getChild("WCSubstance");
		if (wcSubstance == null) {
			wcSubstance = new Element("WCSubstance");
			wasteChar.addContent(wcSubstance);
		}
		
		// Replaces rather than merges: old substance children are dropped before the new array is
		// added, and duplicate names in the array are kept.
		int childSize = wcSubstance.getChildren().size();
		if (childSize > 0 ) {
			wcSubstance.removeChildren("substance");
		}
		
		for (int i = 0; i < substance.length; i++) 
		{
			wcSubstance.addContent(new Element("substance").setText(substance[i]));			
		}
		
		
		// The missing WasteChar or WCSubstance containers created above are persisted in this same
		// save.
		saveToFile();

	}
	public String get_wchwq() {
		return getData(new String[] { "WasteChar", "WCHWQ" });
	}
	public void set_wchwq(double _wchwq) throws IOException, Exception {
		this._wchwq = _wchwq;
		saveXML(new String[] { "WasteChar", "WCHWQ" }, _wchwq);
	}
	public String get_wcws() {
		return getData(new String[] { "WasteChar", "WCWC" });
	}
	public void set_wcws(double _wcws) throws IOException, Exception {
		this._wcwc = _wcws;
		saveXML(new String[] { "WasteChar", "WCWC" }, _wcws);

	}
	public String get_well() {
		return getData(new String[] { "Targets", "Well" });
	}
	public void set_well(double _well) throws IOException, Exception {
		this._well = _well;
		saveXML(new String[] { "Targets", "Well" }, _well);
	}
	public String get_popLevel1() {
		return getData(new String[] { "Targets", "PopLevel1" });
	}
	public void set_popLevel1(double level1) throws IOException, Exception {
		_popLevel1 = level1;
		saveXML(new String[] { "Targets", "PopLevel1" }, level1);
	}
	public String get_popLevel2() {
		return getData(new String[] { "Targets", "PopLevel2" });
	}
	public void set_popLevel2(double level2) throws IOException, Exception {
		_popLevel2 = level2;
		saveXML(new String[] { "Targets", "PopLevel2" }, level2);
	}
	public String get_contamination() {
		return getData(new String[] { "Targets", "Contamination" });
	}
	public void set_contamination(double _contamination) throws IOException, Exception {
		this._contamination = _contamination;
		saveXML(new String[] { "Targets", "Contamination" }, _contamination);
	}
	public String get_population() {
		return getData(new String[] { "Targets", "Population" });
	}
	public void set_population(double _population) throws IOException, Exception {
		this._population = _population;
		saveXML(new String[] { "Targets", "Population" }, _population);
	}
	public String get_resources() {
		return getData(new String[] { "Targets", "Resources" });
	}
	public void set_resources(double _resources) throws IOException, Exception {
		this._resources = _resources;
		saveXML(new String[] { "Targets", "Resources" }, _resources);
	}
	public String get_protectionArea() {
		return getData(new String[] { "Targets", "ProtectionArea" });
	}
	public void set_protectionArea(double area) throws IOException, Exception {
		_protectionArea = area;
		saveXML(new String[] { "Targets", "ProtectionArea" }, area);
	}
	public String get_targets() {
		// Path Targets/Targets points at the nested Targets child, not the group itself.
		return getData(new String[] { "Targets", "Targets" });
	}
	public void set_targets(double _targets) throws IOException, Exception {
		this._targets = _targets;
		saveXML(new String[] { "Targets", "Targets" }, _targets);
	}
	public double get_aquiferScore() {
		// A missing or blank score reads as 0.0, which covers the empty element a new set starts
		// with; non-numeric text throws NumberFormatException.
		if (_gwss.getChildText("AquiferScore") == null || _gwss.getChildText("AquiferScore").trim().length() == 0)
			return 0.0;
		return Double.parseDouble( _gwss.getChildText("AquiferScore"));
	}
	public void set_aquiferScore(double score) throws Exception {
		this._aquiferScore = score;
		saveXML("AquiferScore", score);
	}
	public double get_pathwayScore() {
		if (_gwss.getChildText("PathwayScore") == null || _gwss.getChildText("PathwayScore").trim().length() == 0)
			return 0.0;
		return Double.parseDouble( _gwss.getChildText("PathwayScore"));
	}
	public void set_pathwayScore(double score) throws Exception {
		this._pathwayScore = score;
		saveXML("PathwayScore", score);
	}
	public double get_uncappedScore() {
		if (_gwss.getChildText("UncappedScore") == null || _gwss.getChildText("UncappedScore").trim().length() == 0)
			return 0.0;
		return Double.parseDouble( _gwss.getChildText("UncappedScore"));
	}
	public void set_uncappedScore(double score) throws Exception {
		this._uncappedScore = score;
		saveXML("UncappedScore", score);
	}
	public String get_lastUpdatedDate() {
		return _gwss.getChildText("LastUpdatedDate");
	}
	
	public void set_lastUpdatedDate(String updatedDate) throws Exception {
		_lastUpdatedDate = updatedDate;
		saveXML("LastUpdatedDate", DataModelUtil.formatDate(updatedDate) );
	}
	
	public int[] get_SrcIDs() {
		// A missing SrcIDs element yields an empty array; each id text must parse as an int or
		// parseInt throws.
		Element srcIds = _gwss.getChild("SrcIDs");;
		if(srcIds  != null){
			List list = srcIds.getChildren("id");
			int[] ids = new int[list.size()] ;
			for (int i = 0; i < list.size(); i++) {
				Element e = (Element)list.get(i);
				ids[i] = Integer.parseInt(e.getText());
			}
			return ids; 
		}
		return new int[0]; 
	}
	
	public void set_SrcIDs(int [] ids) throws Exception {
		Element srcIds = _gwss.getChild("SrcIDs");
		if(srcIds == null){
			srcIds = new Element("SrcIDs");
			_gwss.addContent(srcIds);
		}
		// Replaces the whole list: old id children go first, so passing {4, 7} leaves exactly ids
		// 4 and 7.
		srcIds.removeChildren("id");
		for(int i =0; i < ids.length; i++){
			srcIds.addContent( new Element("id").setText(Integer.toString(ids[i])) );
		}
				
		saveToFile();
	}
	
	private void saveToFile() throws IOException, Exception {
		
		// Every setter ends here, so any save also refreshes LastUpdatedDate to today, and the
		// site's last-update date is set after the file is written.
		_gwss.getChild("LastUpdatedDate").setText(DataModelUtil.getTodaysDate());
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		DataModelUtil.writeXML(outputter, _srcPathways, _file);
		DataModelUtil.setSitesLastUpdateDate( getSiteName(), getScenarioName() );
		
	}
	
	private void saveXML(String elemName, String value) throws Exception {
		// Finds or creates a direct child of the set; a missing child is appended at the end of
		// the set, not at its usual position.
		Element child = _gwss.getChild(elemName);
		if (child == null) {
			child = new Element(elemName);
			_gwss.addContent(child);
		}
		child.setText(value);
		saveToFile();
	}
	private void saveXML(String elemName, double value) throws Exception {
		Element child = _gwss.getChild(elemName);
		QSLogger.debug( "Child %%%%%%%%%%%%%% "+child, GroundWaterSS.class, QSProperties.getInstance() );
		if (child == null) {
			child = new Element(elemName);
			_gwss.addContent(child);
		}
		child.setText(Double.toString(value));
		QSLogger.debug( "Child %%%%%%%%%%%%%% "+child.getText(), GroundWaterSS.class, QSProperties.getInstance() );
		saveToFile();
	}
	private void saveXML(String elemName, boolean value) throws Exception {
		Element child = _gwss.getChild(elemName);
		if (child == null) {
			child = new Element(elemName);
			_gwss.addContent(child);
		}
		child.setText(Boolean.toString(value));
		saveToFile();
	}
	
//	Nested fields (FCF, WasteChar, Targets)
	private void saveXML(String[] elemNames, String value) throws IOException, Exception {
		Element upperChild = _gwss;
		Element lowerChild = null;
		for (int i = 0; i < elemNames.length; i++) {
			// Walks the path, creating missing levels: for {"Targets", "Well"} with no Targets
			// group, a Targets element and then a Well inside it are added before the text is set.
			lowerChild = upperChild.getChild(elemNames[i]);
			if (lowerChild == null) {
				lowerChild = new Element(elemNames[i]);
				upperChild.addContent(lowerChild);
			}
			upperChild = lowerChild;
		}
		upperChild.setText(value);
		saveToFile();
	}
	
	private void saveXML(String[] elemNames, double value) throws IOException, Exception {
		Element upperChild = _gwss;
		Element lowerChild = null;
		for (int i = 0; i < elemNames.length; i++) {
			lowerChild = upperChild.getChild(elemNames[i]);
			if (lowerChild == null) {
				lowerChild = new Element(elemNames[i]);
				upperChild.addContent(lowerChild);
			}
			upperChild = lowerChild;
		}
		upperChild.setText(Double.toString(value));
		saveToFile();
	}
	
	private String getData(String[] strings) {
		Element parent = _gwss;
		for (int i = 0; i < strings.length; i++) {
			// For {"FCF", "PRDepth"}: step 0 is not last and FCF exists, so parent becomes FCF;
			// step 1 is last and returns FCF's PRDepth text. A missing level returns null, as does
			// an empty array.
			if (i == strings.length - 1) {
				return parent.getChildText(strings[i]);
			}
			else if (parent.getChild(strings[i]) != null) {
				parent = parent.getChild(strings[i]);
			}
			else
				return null;
		}

		return null;

	}
	
	public GroundWaterSS(	String name,
							boolean forSSCalculations, 
							boolean forAquiferKarst, 
							double release,
							double contaminent, 
							double netPrecipitation, 
							double depth, 
							double travelTime,
							double _prpr, 
							double release2, 
							double toxicity, 
							String substance,
							double _wchwq,
							double _wcws, 
							double _well,
							double level1,
							double level2, 
							double _contamination,
							double _population,
							double _resources,
							double area, 
							double _targets,
							double score, 
							double score2, 
							double score3, 
							Pathway pathway ) throws Exception {
		
	// Copies every argument into the fields that saveNewGWSSElement turns into XML, so passing -1
	// for a value leaves that element empty.
	_pathway = pathway;
	_aquiferName = name;
	_checkForSSCalculations = forSSCalculations;
	_isAquiferKarst = forAquiferKarst;

	_observedRelease = release;
	_prContaminent= contaminent;
	_prNetPrecipitation= netPrecipitation;
	_prDepth= depth;
	_prTravelTime = travelTime;
	this._prpr= _prpr;
	_likelyhoodRelease= release2;

	_wcToxicity= toxicity;
	_wcSubstance= substance;
	this._wchwq= _wchwq;
	_wcwc= _wcws;

	this._well= _well;
	_popLevel1= level1;
	_popLevel2 = level2;
	this._contamination= _contamination;
	this._population= _population;
	this._resources= _resources;
	_protectionArea = area;
	this._targets= _targets;

	_aquiferScore = score;
	_pathwayScore= score2;
	_uncappedScore= score3;
	
	// The file, root, site and scenario all come from the Pathway's SourcePathways object, so the
	// new set goes into the tree the Pathway already holds.
	_srcPath = pathway.getSrcPathwayObj();
	_srcPathways = _srcPath.getRootElement();
	_file = _srcPath.getFile();
	_siteName = _srcPath.get_siteName();
	_scnName = _srcPath.get_scenarioName();
	// saveNewGWSSElement adds the new set to the pathway's GWSS element and writes the file.
	_gwss = saveNewGWSSElement( name );
	// Saves again through the Pathway after saveNewGWSSElement has written the file once.
	pathway.saveToFile();
	}

	//---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public Element toXML() {
		// Builds a detached element named GWSS from the fields, not from the stored set; unset
		// numbers show as "-1.0" and nothing is attached to the tree or written to the file.
		Element gwss = new Element("GWSS");
		gwss.addContent(new Element("AquiferName").setText(_aquiferName));
		gwss.addContent(new Element("CheckForSSCalculations").setText(Boolean.toString(_checkForSSCalculations)));
		gwss.addContent(new Element("AquiferKarst").setText(Boolean.toString(_isAquiferKarst)));

		Element fcf = new Element("FCF");
		fcf.addContent(new Element("ObservedRelease").setText(Double.toString(_observedRelease)));
		fcf.addContent(new Element("PRContaminent").setText(Double.toString(_prContaminent)));
		fcf.addContent(new Element("PRNetPrecipitation").setText(Double.toString(_prNetPrecipitation)));
		fcf.addContent(new Element("PRDepth").setText(Double.toString(_prDepth)));
		fcf.addContent(new Element("PRTravelTime").setText(Double.toString(_prTravelTime)));
		fcf.addContent(new Element("PRPR").setText(Double.toString(_prpr)));
		fcf.addContent(new Element("LikelyhoodRelease").setText(Double.toString(_likelyhoodRelease)));
		gwss.addContent(fcf);

		Element waterChar = new Element("WasteChar");
		waterChar.addContent(new Element("WCToxicity").setText(Double.toString(_wcToxicity)));
		// Unlike saveNewGWSSElement, the substance is the direct text of WCSubstance, not a
		// substance child.
		waterChar.addContent(new Element("WCSubstance").setText(_wcSubstance));
		waterChar.addContent(new Element("WCHWQ").setText(Double.toString(_wchwq)));
		waterChar.addContent(new Element("WCWC").setText(Double.toString(_wcwc)));
		gwss.addContent(waterChar);

		Element targets = new Element("Targets");
		targets.addContent(new Element("Well").setText(Double.toString(_well)));
		targets.addContent(new Element("PopLevel1").setText(Double.toString(_popLevel1)));
		targets.addContent(new Element("PopLevel2").setText(Double.toString(_popLevel2)));
		targets.addContent(new Element("Contamination").setText(Double.toString(_contamination)));
		targets.addContent(new Element("Population").setText(Double.toString(_population)));
		targets.addContent(new Element("Resources").setText(Double.toString(_resources)));
		targets.addContent(new Element("ProtectionArea").setText(Double.toString(_protectionArea)));
		targets.addContent(new Element("Targets").setText(Double.toString(_targets)));
		gwss.addContent(targets);

		gwss.addContent(new Element("AquiferScore").setText(Double.toString(_aquiferScore)));
		gwss.addContent(new Element("PathwayScore").setText(Double.toString(_pathwayScore)));
		gwss.addContent(new Element("UncappedScore").setText(Double.toString(_uncappedScore)));

		return gwss;
	}
	//---------------------------------------------------------------------------------------------------------------------

	//quick testing
	public static void main(String[] args) throws Exception {

		// Lists every set of one site and scenario and prints each set's stored name and aquifer
		// score.
		List l = GroundWaterSS.getGWObjs("LPQ Auto Parts", "Training Session");
		for (int i = 0; i < l.size(); i++) {
			System.out.println(  ((GroundWaterSS) l.get(i)).get_aquiferName() );
			System.out.println(  ((GroundWaterSS) l.get(i)).get_aquiferScore() );
	}

	}
	
//	Mobility =============================================================================

	public String getMobilityType(String sub) {
		// Scans Type elements in document order and returns the Name of the first one holding a
		// Substance equal to sub, or null if none does; sub must not be null.
		Element mobility = _gwss.getChild("mobility");
		List types = mobility.getChildren("Type");
		
		for(int i =0; i< types.size(); i++){
			Element type = (Element)types.get(i);
			
			List substances = type.getChildren("Substance");
			for(int j=0;j<substances.size();j++){
				Element substance = (Element)substances.get(j);
				String subName = substance.getText();
				if (sub.equals(subName)) {
					return type.getChildText("Name");
				}
			}
		}
		
		return null;
	}

	public HashMap getSubtanceMobilityMap() {
		QSLogger.debug("getSubtanceMobilityMap  ", GroundWaterSS.class, QSProperties.getInstance() );
		HashMap map = new HashMap();
		Element mobility = _gwss.getChild("mobility");
		List types = mobility.getChildren("Type");
		QSLogger.debug("getSubtanceMobilityMap  Here..."+types.size(), GroundWaterSS.class, QSProperties.getInstance() );
		for(int i =0; i< types.size(); i++){
			Element type = (Element)types.get(i);
			String typeName = type.getChildText("Name");
			QSLogger.debug("Name "+typeName, GroundWaterSS.class, QSProperties.getInstance() );
			List substances = type.getChildren("Substance");
			for(int j=0;j<substances.size();j++){
				Element substance = (Element)substances.get(j);
				String subName = substance.getText();
				QSLogger.debug("Adding .... "+subName+" "+typeName, GroundWaterSS.class, QSProperties.getInstance() );
				
				// A substance listed under two Types maps to the later one, because put
				// overwrites: benzene under Low and then High maps to High.
				map.put(subName, typeName);
			}
		}
		
		return map;
	}

	
	
	public void setSubMobility(String mobilityType, String selectedSub,
			String origMobility) throws Exception {
		// Stays false unless a Type named mobilityType exists; then a new Type is created for the
		// substance.
		boolean subsAdded = false;
		Element mobility = _gwss.getChild("mobility");
		
		
		Element subs = new Element("Substance");
		subs.setText(selectedSub);
		List types = mobility.getChildren("Type");
		for(int i=0; i < types.size(); i++){
			Element type = (Element)types.get(i);
			String typeName = type.getChildText("Name");
			// Removes selectedSub from its old Type first, so a move from Low to High takes it out
			// of Low and adds it to High.
			if( typeName.equals( origMobility ) ){
				List subList = type.getChildren("Substance");
				for(int j=0;j<subList.size();j++){
					if( ((Element)subList.get(j)).getText().equals( selectedSub )){
						type.removeContent( (Element)subList.get(j) );
					}
				}
		    }
			// When mobilityType equals origMobility, the substance is removed above and then added
			// again at the end of the same Type.
			if( typeName.equals( mobilityType ) ){
				subsAdded = true;
				type.addContent( subs );
				
			}
		}
		// No Type with the target name existed, so one is created holding the Name and the
		// substance.
		if(subsAdded == false){
			Element type = new Element("Type");
			type.addContent(new Element("Name").setText( mobilityType ));
			type.addContent(new Element("Substance").setText(selectedSub));
			mobility.addContent(type);
		}
		
		saveToFile();
	}

	public void updateMobility(HashMap map) throws Exception {
		Element mobility = _gwss.getChild("mobility");
		// Rebuilds the grouping from scratch, so any Type not in the map is lost; Type order
		// follows the HashMap's key order.
		mobility.removeChildren("Type");
		Object[] keys = map.keySet().toArray();
		for(int i =0 ; i< keys.length; i++){
			String key = (String)keys[i];
			QSLogger.debug("JEKEY 124 "+key, GroundWaterSS.class, QSProperties.getInstance() );
			List values = (List) map.get(key);
			// Keys whose value list is null or empty produce no Type, so passing an empty list
			// drops that mobility group.
			if( values == null || values.size() <= 0) continue;
			QSLogger.debug("KEY "+key, GroundWaterSS.class, QSProperties.getInstance() );
			Element type = new Element("Type");
			type.addContent(new Element("Name").setText( key ));
			for(int v =0; v< values.size(); v++){
				QSLogger.debug("values.get(v).toString() "+values.get(v).toString(), GroundWaterSS.class, QSProperties.getInstance() );
				type.addContent(new Element("Substance").setText( values.get(v).toString() ) );
			}
			mobility.addContent( type );
		}
		saveToFile();
	}

}
