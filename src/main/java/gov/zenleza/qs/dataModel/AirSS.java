/*
 * Keeps the AirSS section of a source-pathways XML document in sync with its file on disk, using
 * JDOM. Constructors either load the document for a site and scenario through SourcePathways, wrap
 * a given AirSS element, or fill the element from supplied values and save through a Pathway. An
 * empty AirSS element gets a skeleton of FCF, WC and Targets groups, score and date elements and a
 * mobility element. Most getters read text by following a path of child names from the AirSS
 * element. Setters write text along such a path, creating missing elements, then rewrite the whole
 * root document, stamp LastUpdatedDate and record the site's update date.
 */
package gov.zenleza.qs.dataModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/*
 * 
 * <b>Purpose:</b> Create the Air Source Class
 * <p>
 * getter and setter methods for all the attributes
 * creates a new AirSS under "AirSS" Element in an existing XML
 * provides a creator to find the AirSS element in an existing XML
 * also updates the substance mobility tags
 */

public class AirSS {
	
	/**
	 * Values used only when the skeleton is built: -1 means no value, and the element is then
	 * written empty; setters update these fields, but getters read the XML, not the fields.
	 */
	private double 	_observedRelease = -1,
					_prGas = -1,
					_prParticulate = -1,
					_pr = -1,
					_likelyhoodRelease = -1,
					_wcToxicity = -1;
	
	/**
	 * Null gives an empty WCSubstance element; otherwise the skeleton holds a single substance
	 * child with this text.
	 */
	private String _wcSubstance = null;
	
	private double	_wcWasteQuality = -1,
					_wcWC = -1,
					_nearestIndividual = -1,
					_popLevel1 = -1,
					_popLeve2 = -1,
					_contamination = -1,
					_population = -1,
					_resources = -1,
					_actualContamination = -1,
					_potentialContamination = -1,
					_sensitiveEnvironments = -1,
					_targets = -1,
					_aMPScore = -1,
					_uncappedScore = -1;
	
	private String _lastUpdatedDate = null;
	
	/**
	 * Set only by the value constructor.
	 */
	private Pathway _pathway = null;
	/**
	 * The AirSS element that every read, write and skeleton step works on.
	 */
	private Element _airSS = null;
	private SourcePathways _srcPath = null;
	/**
	 * Root element of the whole document; saves write this root, so they also carry every other
	 * section of the document.
	 */
	private Element _srcPathways = null;
	/**
	 * Set only by the two site and scenario constructors; saveToFile writes to it, and
	 * saveNewAirSSElement skips writing when it is null.
	 */
	private File _file = null;
	private String _scnName , _siteName;
	
	/**
	 * The loaded document must already hold Pathway/AirSS under its root, otherwise the getChild
	 * chain yields null before any field is read.
	 */
	public AirSS( String siteName, String scnName) throws Exception
	{
		String fileName = DataModelUtil.getFileNameInSiteScn( siteName, scnName);
		_srcPath = new SourcePathways( siteName, scnName, 0, fileName);
		_srcPathways = _srcPath.getRootElement();
		_file = _srcPath.getFile();
		_airSS = _srcPathways.getChild("Pathway").getChild("AirSS");
		_siteName = siteName;
		_scnName = scnName;
		// A childless AirSS element gets the full skeleton; every numeric field is still -1 and
		// the substance is null, so every value element is empty, and the file is written right
		// away.
		if( _airSS.getChildren().size() == 0)
		{
			saveNewAirSSElement();
		}
	}
	
	/**
	 * Only the element is kept; site, scenario, file, root and SourcePathways all stay null.
	 */
	public AirSS( Element airSSPathwayElement)
	{
		_airSS = airSSPathwayElement;
	}
	
	public AirSS( String siteName, String scnName, Element airSSPathwayElement) throws IOException, Exception
	{
		_airSS = airSSPathwayElement;
		DataModelUtil.getFileNameInSiteScn( siteName, scnName);
		// The element is expected to sit two levels below the document root, as AirSS under
		// Pathway under the root.
		_srcPathways = _airSS.getParentElement().getParentElement();
		_srcPath = new SourcePathways( siteName, scnName, _srcPathways);
		_file = _srcPath.getFile();
		_siteName = siteName;
		_scnName = scnName;
	}
	
	public String getSiteName()
	{
		return _siteName;
	}
	
	public String getScenarioName()
	{
		return _scnName;
	}
	
	public File getFile()
	{
		return _file;
	}
	
	public Element getAirElement()
	{
		return _airSS;
	}
	
	/**
	 * Appends the groups in a fixed order: FCF, WC, Targets, AMPScore, UncappedScore,
	 * LastUpdatedDate and mobility. It does not look at existing children; the first constructor
	 * calls it only when the element is empty.
	 */
	private void saveNewAirSSElement() throws FileNotFoundException, IOException
	{
		/***	create FCF elements	***/
		Element fcf = new Element("FCF");
		_airSS.addContent(fcf);
		
		// Each value follows the same rule: a field of -1 gives an empty ObservedRelease element,
		// while 5.5 gives the text "5.5" from Double.toString.
		if(_observedRelease == -1)
			fcf.addContent(new Element("ObservedRelease"));
		else
			fcf.addContent(new Element("ObservedRelease").setText(Double.toString(_observedRelease)));
		
		if(_prGas == -1)
			fcf.addContent(new Element("PRGas"));
		else
			fcf.addContent(new Element("PRGas").setText(Double.toString(_prGas)));
		
		if(_prParticulate == -1)
			fcf.addContent(new Element("PRParticulate"));
		else
			fcf.addContent(new Element("PRParticulate").setText(Double.toString(_prParticulate)));
		
		if(_pr == -1)
			fcf.addContent(new Element("PR"));
		else
			fcf.addContent(new Element("PR").setText(Double.toString(_pr)));
		
		if(_likelyhoodRelease == -1)
			fcf.addContent(new Element("LikelyhoodRelease"));
		else
			fcf.addContent(new Element("LikelyhoodRelease").setText(Double.toString(_likelyhoodRelease)));

		/**** create WC elements ***/
		Element wc = new Element("WC");
		_airSS.addContent(wc);
		
		if(_wcToxicity == -1)
			wc.addContent(new Element("WCToxicity"));
		else
			wc.addContent(new Element("WCToxicity").setText(Double.toString(_wcToxicity)));
		
		// The substance is nested as a "substance" child, the same layout that get_wcSubstance
		// reads and set_wcSubstance rewrites.
		if(_wcSubstance == null)
			wc.addContent(new Element("WCSubstance"));
		else
			wc.addContent(new Element("WCSubstance").addContent(new Element("substance").setText(_wcSubstance)));
		
		if(_wcWasteQuality == -1)
			wc.addContent(new Element("WCWasteQuality"));
		else
			wc.addContent(new Element("WCWasteQuality").setText(Double.toString(_wcWasteQuality)));
			
		if(_wcWC == -1)
			wc.addContent(new Element("WCWC"));
		else
			wc.addContent(new Element("WCWC").setText(Double.toString(_wcWC)));

		/***	create the Targets elements	***/
		Element targets = new Element("Targets");
		_airSS.addContent(targets);
		if( _nearestIndividual == -1)
			targets.addContent(new Element("NearestIndividual"));
		else
			targets.addContent(new Element("NearestIndividual").setText(Double.toString(_nearestIndividual)));
		
		if( _popLevel1 == -1)
			targets.addContent(new Element("PopLevel1"));
		else
			targets.addContent(new Element("PopLevel1").setText(Double.toString(_popLevel1)));
		
		if( _popLeve2 == -1)
			targets.addContent(new Element("PopLeve2"));
		else
			targets.addContent(new Element("PopLeve2").setText(Double.toString(_popLeve2)));
		
		if( _contamination == -1)
			targets.addContent(new Element("Contamination"));
		else
			targets.addContent(new Element("Contamination").setText(Double.toString(_contamination)));
		
		if( _population == -1)
			targets.addContent(new Element("Population"));
		else
			targets.addContent(new Element("Population").setText(Double.toString(_population)));
		
		if( _resources == -1)
			targets.addContent(new Element("Resources"));
		else
			targets.addContent(new Element("Resources").setText(Double.toString(_resources)));
		
		if( _actualContamination == -1)
			targets.addContent(new Element("ActualContamination"));
		else
			targets.addContent(new Element("ActualContamination").setText(Double.toString(_actualContamination)));
		
		if( _potentialContamination == -1)
			targets.addContent(new Element("PotentialContamination"));				
		else
			targets.addContent(new Element("PotentialContamination").setText(Double.toString(_potentialContamination)));
		
		if( _sensitiveEnvironments == -1)
			targets.addContent(new Element("SensitiveEnvironments"));									
		else
			targets.addContent(new Element("SensitiveEnvironments").setText(Double.toString(_sensitiveEnvironments)));
		
		// A Targets element nested inside the Targets group; get_targets reads it with the path
		// Targets, Targets.
		if( _targets == -1)
			targets.addContent(new Element("Targets"));									
		else
			targets.addContent(new Element("Targets").setText(Double.toString(_targets)));

		/***	create the score and date elements	***/
		if( _aMPScore == -1)
			_airSS.addContent(new Element("AMPScore"));
		else
			_airSS.addContent(new Element("AMPScore").setText(Double.toString(_aMPScore)));
		if( _uncappedScore == -1)
			_airSS.addContent(new Element("UncappedScore"));
		else
			_airSS.addContent(new Element("UncappedScore").setText(Double.toString(_uncappedScore)));
		// The date element is always created, because saveToFile sets its text without checking
		// that it exists.
		_airSS.addContent(new Element("LastUpdatedDate").setText(DataModelUtil.getTodaysDate()));

		/***	create the mobility element	***/
		_airSS.addContent(new Element("mobility"));

		/***	saving the updates to the xml file	***/
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		// The whole root document is written out, not just the AirSS section, and it replaces the
		// file's previous contents. Without a file, the Pathway constructor saves through the pathway.
		if( _file != null)
		{
			FileOutputStream out = new FileOutputStream( _file);
			outputter.output(_srcPathways, out);
			out.close();
		}
	}
	
	/**
	 * Stores every value, finds the AirSS child of the pathway's element and builds the skeleton
	 * from these values. Site, scenario and file stay null, so the pathway's own saveToFile is
	 * what persists the result.
	 */
	public AirSS(	double release,
			double gas, 
			double particulate, 
			double pr, 
			double likelyhoodRelease, 
			double toxicity, 
			String substance, 
			double wasteQuality, 
			double wc, 
			double individual, 
			double level1, 
			double leve2, 
			double contamination, 
			double population, 
			double resources, 
			double actualContamination, 
			double potentialContamination, 
			double sensitiveEnvironments, 
			double targets, 
			double score, 
			double uncappedScore, 
			Pathway pathway) throws FileNotFoundException, IOException
	{
		_observedRelease = release;
		_prGas = gas;
		_prParticulate = particulate;
		_pr = pr;
		_likelyhoodRelease = likelyhoodRelease;
		_wcToxicity = toxicity;
		_wcSubstance = substance;
		_wcWasteQuality = wasteQuality;
		_wcWC = wc;
		_nearestIndividual = individual;
		_popLevel1 = level1;
		_popLeve2 = leve2;
		_contamination = contamination;
		_population = population;
		_resources = resources;
		_actualContamination = actualContamination;
		_potentialContamination = potentialContamination;
		_sensitiveEnvironments = sensitiveEnvironments;
		_targets = targets;
		_aMPScore = score;
		_uncappedScore = uncappedScore;
		_pathway = pathway;

		_airSS = pathway.getPathwayElement().getChild("AirSS");

		saveNewAirSSElement();
		pathway.saveToFile();
	}
	
	/***	below is code that lets us get and set the various values in the AirSS pathway section	***/
	public String get_observedRelease() {
		// Returns the text of FCF/ObservedRelease, or null when either element is missing.
		return getData(new String[] {"FCF", "ObservedRelease"});
	}
	/**
	 * The pattern shared by the numeric setters: update the field, write Double.toString of the
	 * value along the element path, then save the whole file; for example, 5.5 becomes "5.5" in
	 * FCF/ObservedRelease and LastUpdatedDate becomes today's date.
	 */
	public void set_observedRelease(double d) throws Exception {
		_observedRelease = d;
		saveXML( new String[]{"FCF", "ObservedRelease"}, Double.toString( d));
	}

	public String get_prGas() {
		return getData(new String[] {"FCF", "PRGas"});
	}
	public void set_prGas(double d) throws IOException, Exception {
		_prGas = d;
		saveXML( new String[]{"FCF", "PRGas"}, Double.toString( d));
	}

	public String get_prParticulate() {
		return getData(new String[] {"FCF", "PRParticulate"});
	}
	public void set_prParticulate(double d) throws IOException, Exception {
		_prParticulate = d;
		saveXML( new String[]{"FCF", "PRParticulate"}, Double.toString( d));
	}

	public String get_pr() {
		return getData(new String[] {"FCF", "PR"});
	}
	public void set_pr(double d) throws IOException, Exception {
		_pr = d;
		saveXML( new String[]{"FCF", "PR"}, Double.toString( d));
	}

	public String get_likelyhoodRelease() {
		return getData(new String[] {"FCF", "LikelyhoodRelease"});
	}
	public void set_likelyhoodRelease(double d) throws IOException, Exception {
		_likelyhoodRelease = d;
		saveXML( new String[]{"FCF", "LikelyhoodRelease"}, Double.toString( d));
	}

	public String get_wcToxicity() {
		return getData(new String[] {"WC", "WCToxicity"});
	}
	public void set_wcToxicity(double d) throws IOException, Exception {
		_wcToxicity = d;
		saveXML( new String[]{"WC", "WCToxicity"}, Double.toString( d));
	}

	/**
	 * Returns the texts of every substance child in document order, and an empty array when
	 * WCSubstance is missing; the WC element itself must exist.
	 */
	public String[] get_wcSubstance() {
		String[] subsA = new String[0];
		Element subs = _airSS.getChild("WC").getChild("WCSubstance");
		if(subs != null){
			List substances = subs.getChildren("substance");
			subsA = new String[substances.size()];
			for(int i = 0; i < substances.size(); i++){
				subsA[i] = ((Element)substances.get(i)).getText();
			}
			return subsA;
		}
		return subsA;
	}
	/**
	 * Replaces all substance children with the given array in order, so an empty array clears
	 * them. Unlike saveXML it creates nothing, so WC/WCSubstance must already exist, and the
	 * _wcSubstance field is left as it was.
	 */
	public void set_wcSubstance(String[] substance) throws IOException, Exception {
		Element subs = _airSS.getChild("WC").getChild("WCSubstance");
		int childSize = subs.getChildren().size();
		if(childSize > 0){
			subs.removeChildren("substance");
		}
		for(int i = 0; i < substance.length; i++){
			subs.addContent(new org.jdom.Element("substance").setText(substance[i]));
		}
		saveToFile();
	}

	public String get_wcWasteQuality() {
		return getData(new String[] {"WC", "WCWasteQuality"});
	}
	public void set_wcWasteQuality(double d) throws IOException, Exception {
		_wcWasteQuality = d;
		saveXML( new String[]{"WC", "WCWasteQuality"}, Double.toString( d));
	}

	public String get_wcWC() {
		return getData(new String[] {"WC", "WCWC"});
	}
	public void set_wcWC(double d) throws IOException, Exception {
		_wcWC = d;
		saveXML( new String[]{"WC", "WCWC"}, Double.toString( d));
	}

	public String get_nearestIndividual() {
		return getData(new String[] {"Targets", "NearestIndividual"});
	}
	public void set_nearestIndividual(double d) throws IOException, Exception {
		_nearestIndividual = d;
		saveXML( new String[]{"Targets", "NearestIndividual"}, Double.toString( d));
	}

	public String get_popLevel1() {
		return getData(new String[] {"Targets", "PopLevel1"});
	}
	public void set_popLevel1(double d) throws IOException, Exception {
		_popLevel1 = d;
		saveXML( new String[]{"Targets", "PopLevel1"}, Double.toString( d));
	}

	/**
	 * Reads the element spelled PopLeve2, the same one set_popLeve2 writes and the skeleton
	 * creates.
	 */
	public String get_popLevel2() {
		return getData(new String[] {"Targets", "PopLeve2"});
	}
	public void set_popLeve2(double d) throws IOException, Exception {
		_popLeve2 = d;
		saveXML( new String[]{"Targets", "PopLeve2"}, Double.toString( d));
	}

	public String get_contamination() {
		return getData(new String[] {"Targets", "Contamination"});
	}
	public void set_contamination(double d) throws IOException, Exception {
		_contamination = d;
		saveXML( new String[]{"Targets", "Contamination"}, Double.toString( d));
	}

	public String get_population() {
		return getData(new String[] {"Targets", "Population"});
	}
	public void set_population(double d) throws IOException, Exception {
		_population = d;
		saveXML( new String[]{"Targets", "Population"}, Double.toString( d));
	}

	public String get_resources() {
		return getData(new String[] {"Targets", "Resources"});
	}
	public void set_resources(double d) throws IOException, Exception {
		_resources = d;
		saveXML( new String[]{"Targets", "Resources"}, Double.toString( d));
	}

	public String get_actualContamination() {
		return getData(new String[] {"Targets", "ActualContamination"});
	}
	public void set_actualContamination(double d) throws IOException, Exception {
		_actualContamination = d;
		saveXML( new String[]{"Targets", "ActualContamination"}, Double.toString( d));
	}

	public String get_potentialContamination() {
		return getData(new String[] {"Targets", "PotentialContamination"});
	}
	public void set_potentialContamination(double d) throws IOException, Exception {
		_potentialContamination = d;
		saveXML( new String[]{"Targets", "PotentialContamination"}, Double.toString( d));
	}

	public String get_sensitiveEnvironments() {
		return getData(new String[] {"Targets", "SensitiveEnvironments"});
	}
	public void set_sensitiveEnvironments(double d) throws IOException, Exception {
		_sensitiveEnvironments = d;
		saveXML( new String[]{"Targets", "SensitiveEnvironments"}, Double.toString( d));
	}

	public String get_targets() {
		return getData(new String[] {"Targets", "Targets"});
	}
	public void set_targets(double d) throws IOException, Exception {
		_targets = d;
		saveXML( new String[]{"Targets", "Targets"}, Double.toString( d));
	}

	/**
	 * The score elements sit directly under AirSS, so a single child name is enough here and in
	 * the setters below.
	 */
	public String get_aMPScore() {
		return _airSS.getChildText("AMPScore");
	}
	public void set_aMPScore(double d) throws Exception {
		_aMPScore = d;
		saveXML( "AMPScore", Double.toString( d));
	}

	public String get_uncappedScore() {
		return _airSS.getChildText("UncappedScore");
	}
	public void set_uncappedScore(double d) throws Exception {
		_uncappedScore = d;
		saveXML( "UncappedScore", Double.toString( d));
	}

	public String get_LastUpdatedDate() {
		return _airSS.getChildText("LastUpdatedDate");
	}
	public void set_LastUpdatedDate(String d) throws IOException, Exception {
		saveXML( new String[]{"LastUpdatedDate"}, DataModelUtil.formatDate( d));
	}

	/**
	 * Single-level form: creates the named child of AirSS if it is missing, sets its text and
	 * saves.
	 */
	private void saveXML(String elemName, String value) throws Exception {
		Element child = _airSS.getChild(elemName);
		if(child == null){
			child = new Element(elemName);
			_airSS.addContent(child);
		}
		child.setText(value);
		saveToFile();
	}
	
	/**
	 * Walks the path one name at a time and creates each missing element. For example,
	 * {"FCF","PR"} with no FCF present adds FCF and then PR inside it before setting the text; an
	 * empty array sets the text of AirSS itself.
	 */
	private void saveXML(String[] elemNames, String value) throws IOException, Exception {
		Element upperChild = _airSS, lowerChild = null;
		for(int i = 0; i < elemNames.length; i++){
			lowerChild = upperChild.getChild(elemNames[i]);
			if(lowerChild == null){
				lowerChild = new Element(elemNames[i]);
				upperChild.addContent(lowerChild);
			}
			upperChild = lowerChild;
		}
		upperChild.setText(value);
		saveToFile();
	}
	
	/**
	 * Stamps LastUpdatedDate before writing, so the saved file carries the new date; the date
	 * element must exist. The root document then replaces the file's contents, and the site's
	 * last-update date is recorded last.
	 */
	private void saveToFile() throws IOException, Exception {
		_airSS.getChild("LastUpdatedDate").setText(DataModelUtil.getTodaysDate());
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		FileOutputStream out = new FileOutputStream( _file);
		outputter.output(_srcPathways, out);
		out.close();
		DataModelUtil.setSitesLastUpdateDate(getSiteName(), getScenarioName());
	}

	/**
	 * Follows every name but the last as a child element and returns null as soon as one is
	 * missing; the last name is read with getChildText, which gives null when that child is
	 * absent. An empty array also returns null.
	 */
	private String getData(String[] strings){
		Element parent = _airSS;
		for(int i = 0; i < strings.length; i++){
			if(i == strings.length-1){
				return parent.getChildText(strings[i]);
			} else{
				if(parent.getChild(strings[i]) == null){
					return null;
				}
				parent = parent.getChild(strings[i]);
			}
		}
		return null;
	}

	/**
	 * Opens a named site and scenario and writes three values; each setter call rewrites the whole
	 * file.
	 */
	public static void main( String[] args) throws Exception {
		AirSS airss = new AirSS("LPQ Auto Parts1", "Training Session5");
		airss.set_targets(66);
		airss.set_aMPScore(355);
		airss.set_observedRelease(5.5);
	}
	
	public Element getSourcePathwayElement() {
		return _srcPath.getRootElement();
	}

	/**
	 * 
	 * @return a hashmap of substance, value arrays.
	 * the key is the substance, and the value is an array of two strings (mobility type name, pm value)
	 */
	public HashMap getSubtanceMobilityMap(){
		// A substance listed under several types keeps only the last type and PM value seen, since
		// later put calls overwrite earlier ones. The mobility element must exist.
		HashMap map = new HashMap();
		Element mobility = _airSS.getChild("mobility");
		List types = mobility.getChildren("Type");
		for(int i = 0; i < types.size(); i++){
			Element type = (Element)types.get(i);
			String typeName = type.getChildText("Name");
			List substances = type.getChildren("Substance");
			for(int j = 0; j < substances.size(); j++){
				String subName = ((Element)substances.get(j)).getChildText("Name");
				String pm_value = ((Element)substances.get(j)).getChildText("PM_Value");
				String[] subValues = new String []{typeName, pm_value};
				map.put(subName, subValues);
			}
		}
		return map;
	}
	
	/**
	 * Takes a map shaped differently from getSubtanceMobilityMap: each key is a type name, and
	 * each value is a List of String arrays of {substance name, PM value}. All existing Type
	 * children are removed first, and they are rebuilt in the map's key order.
	 */
	public void updateMobility(HashMap map) throws Exception {
		Element mobility = _airSS.getChild("mobility");
		mobility.removeChildren("Type");
		Object[] keys = map.keySet().toArray();
		for(int i = 0; i < keys.length; i++){
			String key = (String)keys[i];
			// Types whose list is null or empty are dropped, so the mobility element can end up
			// with no Type children.
			List values = (List)map.get(key);
			if(values != null && values.size() > 0){
				Element type = new Element("Type");
				type.addContent(new Element("Name").setText(key));
				for(int v = 0; v < values.size(); v++){
					String[] valArr = (String[])values.get(v);
					Element subs = new Element("Substance");
					subs.addContent(new Element("Name").setText(valArr[0]));
					subs.addContent(new Element("PM_Value").setText(valArr[1]));
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}
		saveToFile();
	}
}
