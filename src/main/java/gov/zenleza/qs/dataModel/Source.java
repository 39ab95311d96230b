/*
 * Keeps one source of a site scenario as a srcSet element inside the Sources child of a
 * source-pathway XML tree, and writes the whole tree back to the scenario's file after each
 * change. Getters read straight from the element. Setters update a field and the matching child
 * element, then save. The creating constructor builds a full srcSet with defaults, takes its ID
 * from the NextID counter and may add a soil exposure AOC, while the element-wrapping constructor
 * adopts an existing srcSet. toXML instead builds a separate Source element from the in-memory
 * fields.
 */
package gov.zenleza.qs.dataModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

@SuppressWarnings("unchecked")
public class Source {	
	/**
	 * Pairs a tier's numeric value with whether it is checked; stored as the Value and checked
	 * children of TierA to TierD.
	 */
	public static class Tier {
		public double _value = 0.0;
		public boolean _checked = false;
	}
	
	/**
	 * -1.0 marks an unset number; saveNewSourceElement then writes the next ID as SrcNum instead.
	 */
	private double _srcNum = -1.0;
	private String _srcName = "";
	private String _srcType = "";
	private Tier _tierA = new Tier();
	private Tier _tierB = new Tier();
	private Tier _tierC = new Tier();
	private Tier _tierD = new Tier();
	/**
	 * -1.0 marks an unset HWQ, which is written as an empty HWQ element.
	 */
	private double _HWQ = -1.0;
	private boolean _GWPathway = false;
	private boolean _SWPathway = false;
	private boolean _AMPathway = false;
	String[] _scdm_sub = {};
	private boolean _scoringForSEPathway;
	private String _srcID;
	
	/**
	 * Backing srcSet element; it must sit under Sources, which sits under the root, because
	 * saveToFile writes its grandparent.
	 */
	private Element _src = null;
	/**
	 * Root of the source-pathway tree; the NextID counter and the AOC lookup both read from it.
	 */
	private Element _srcPathways = null;
	private File _file = null;
	private SourcePathways _srcPath = null;
	private SoilExposureAOC _mappedAOC = null;
	private SoilExposureAOE _mappedAOE = null;
	
	private String _siteName;
	private String _scnName;

	private String _tierUsed;	
		
	public static final int ScoringForSEPathwayNone=0;
	public static final int ScoringForSEPathwayAOC=1;
	public static final int ScoringForSEPathwayAOE=2;
	public static final int ScoringForSEPathwayASC=3;
	
	
	//holds the given values in memory; nothing is written to the file here
	public Source(double num, String name, String type, Tier _tiera, Tier _tierb, Tier _tierc, Tier _tierd, double _hwq,
			boolean gwPathway, boolean swPpathway, boolean amPpathway, String[] scdm, boolean forSEPathway, 
			SourcePathways srcPath) throws Exception{
		// _src stays null in this form, so toXML, which reads only fields, is how these values are
		// turned into XML; srcPath must be non-null since its file and root element are read
		// below.
		_srcNum = num;
		_srcName = name;
		_srcType = type;
		_tierA = _tiera;
		_tierB = _tierb;
		_tierC = _tierc;
		_tierD = _tierd;
		_HWQ = _hwq;
		_GWPathway = gwPathway;
		_SWPathway = swPpathway;
		_AMPathway = amPpathway;
		_scdm_sub = scdm;
		_scoringForSEPathway = forSEPathway;
		_srcPath = srcPath;
		_file = srcPath.getFile();
		_srcPathways = srcPath.getRootElement();
	}
	
	//creates a source with default values and saves it to the file
	public Source(int srcNum, String srcName, String type, String siteName, String scnName, boolean createScoring, int inputPanel)
	throws IOException, Exception{
		// Loads the scenario's source-pathway root and wraps it in a SourcePathways to get the
		// file, then builds, attaches and saves the srcSet; with createScoring on input panel 1 it
		// also creates an AOC.
		_srcNum = srcNum;
		_srcType = type;
		_srcName = srcName;
		_scoringForSEPathway = createScoring;
		_siteName = siteName;
		_scnName = scnName;
		DataModelUtil.getFileNameInSiteScn(siteName, scnName);
		_srcPathways = DataModelUtil.getSrcPathElement(siteName,scnName);
		_srcPath = new SourcePathways(siteName, scnName, _srcPathways);
		_file = _srcPath.getFile();
		_src = saveNewSourceElement(_siteName,_scnName, srcName, inputPanel);
	}
	
	/**
	 * Adopts an existing srcSet element without writing anything; the scalar fields keep their
	 * defaults, so the getters reflect the element while toXML reflects only those defaults.
	 */
	public Source(String siteName, String scenarioName, Element srcSet) throws Exception{
		_siteName = siteName;
		_scnName = scenarioName;
		_src = srcSet;
		_srcPathways = DataModelUtil.getSrcPathElement(siteName, scenarioName);
		_srcPath = new SourcePathways(siteName, scenarioName, _srcPathways);
		_file = _srcPath.getFile();
	}
	
	
	//save newly created source element
	private Element saveNewSourceElement(String siteName, String scnearioName, String srcName, int inputPanel) 
		throws Exception {
			// Attached to Sources before anything is saved, so saveToFile can reach the root
			// through _src's parent chain.
			_src = new Element("srcSet");
			_srcPathways.getChild("Sources").addContent(_src);
			
			//increment nextID in the pathway and get nextID
			String nextID = get_nextSrcID();
			// The counter advances even when an explicit SrcNum is used, so each new source uses
			// up one ID; e.g. NextID "7" returns "7" and leaves "8" in the tree.
			if (_srcNum != -1) {
				// An explicit number goes through Double.toString, so 19 is stored as "19.0",
				// whereas the ID fallback keeps the integer text.
				_src.addContent(new Element("SrcNum").setText(Double.toString(_srcNum)));
			} else {
				_src.addContent(new Element("SrcNum").setText(nextID));
			}
			
			_src.addContent(new Element("SrcName").setText(srcName));
			_src.addContent(new Element("SrcType").setText(_srcType));
			
			// A null tier writes an empty Value and checked=false; the creating constructor keeps
			// the default Tier objects, so its tiers write 0.0 and false.
			Element tierA = new Element("TierA");
			if (_tierA != null){
				tierA.addContent(new Element("Value").setText(Double.toString(_tierA._value)));
				tierA.addContent(new Element("checked").setText(Boolean.toString(_tierA._checked)));
			}
			else {
				tierA.addContent(new Element("Value"));
				tierA.addContent(new Element("checked").setText(Boolean.toString(false)));
			}			
			_src.addContent(tierA);
			
			Element tierB = new Element("TierB");
			if (_tierB != null){
				tierB.addContent(new Element("Value").setText(Double.toString(_tierB._value)));
				tierB.addContent(new Element("checked").setText(Boolean.toString(_tierA._checked)));
			}
			else {
				tierB.addContent(new Element("Value"));
				tierB.addContent(new Element("checked").setText(Boolean.toString(false)));
			}
			_src.addContent(tierB);
			
			Element tierC = new Element("TierC");
			if (_tierC != null){
				tierC.addContent(new Element("Value").setText(Double.toString(_tierC._value)));
				tierC.addContent(new Element("checked").setText(Boolean.toString(_tierC._checked)));
			}
			else {
				tierC.addContent(new Element("Value"));
				tierC.addContent(new Element("checked").setText(Boolean.toString(false)));
			}
			_src.addContent(tierC);
			
			Element tierD = new Element("TierD");
			if (_tierD != null){
				tierD.addContent(new Element("Value").setText(Double.toString(_tierD._value)));
				tierD.addContent(new Element("checked").setText(Boolean.toString(_tierD._checked)));
			}
			else {
				tierD.addContent(new Element("Value"));
				tierD.addContent(new Element("checked").setText(Boolean.toString(false)));
			}
			_src.addContent(tierD);
			
			// Written empty; set_tierUsed fills it later.
			Element tierUsed = new Element("TierUsed");
			_src.addContent(tierUsed);
			
			if (_HWQ != -1) {
				_src.addContent(new Element("HWQ").setText(Double.toString(_HWQ)));
			} else {
				_src.addContent(new Element("HWQ"));
			}
			
			_src.addContent(new Element("GWPathway").setText(Boolean.toString(_GWPathway)));
			_src.addContent(new Element("SWPathway").setText(Boolean.toString(_SWPathway)));
			_src.addContent(new Element("AMPathway").setText(Boolean.toString(_AMPathway)));
			
			Element scdm = new Element("scdm");
			// _scdm_sub starts as an empty array, so a new source gets an empty scdm element.
			for (int i = 0; i < _scdm_sub.length; i++){
				scdm.addContent(new Element("substance").setText(_scdm_sub[i]));
			}
			_src.addContent(scdm);
		
			_src.addContent(new Element("ScoringForSEPathway").setText(Boolean.toString(_scoringForSEPathway)));
			
			
			//create AOC in the file if scoringForSE pathway is checked in the source tab
			//(input panel 1 is the soil exposure panel)
			boolean addAOC = (_scoringForSEPathway && inputPanel == 1);
			if(addAOC) {
				// save is false because the tree, including the new srcSet, is written once at the
				// end of this method.
				createAOC(siteName, scnearioName, srcName, _srcType, nextID, false);
			}
						
			//set the id of the new source; the default AOC uses the same id
			_src.addContent(new Element("ID").setText(nextID));
			// Writes after ID is added, so the saved srcSet is complete and the advanced NextID is
			// stored with it.
			saveToFile();

			return _src;
	}
	
	/**
	 * Builds the soil exposure AOC for this source under the same ID and keeps it as _mappedAOC;
	 * with save set, the tree is written before the AOC's site and scenario names are assigned.
	 */
	private void createAOC(String siteName, String scenarioName, String srcName, String type, String nextID, boolean save) 
		throws FileNotFoundException, IOException, Exception {
		_mappedAOC = new SoilExposureAOC(siteName, scenarioName, srcName, type, nextID, true, new Pathway(_srcPath));
		if (save){
			saveToFile();
		}
		_mappedAOC.setSiteName(siteName);
		_mappedAOC.setScenarioName(scenarioName);
	}
	
	/**
	 * Writes _src's grandparent, the source-pathway root, to _file with pretty formatting, then
	 * records the update time for the site and scenario; a detached _src has no parent, and the
	 * chained call then throws NullPointerException.
	 */
	private void saveToFile() throws IOException, Exception{	
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		DataModelUtil.writeXML(outputter, _src.getParentElement().getParentElement(), _file);
		
		//update info about when the file was last updated
		DataModelUtil.setSitesLastUpdateDate(getSiteName(), getScenarioName());
	}
	
	public double get_srcNum(){
		// Parses the text as a double, so both "19.0" and an ID such as "7" read back as numbers;
		// empty text throws NumberFormatException.
		return Double.parseDouble(_src.getChildText("SrcNum"));
	}
	
	public void set_srcNum(long num) throws IOException, Exception{
		_srcNum = num;
		saveXML("SrcNum",_srcNum);
	}
	
	public String get_srcName(){
		return _src.getChildText("SrcName");
	}
	
	public void set_srcName(String name) throws Exception{
		_srcName = name;
		saveXML("SrcName",name);
	}
	
	public String get_srcType(){
		return _src.getChildText("SrcType");
	}
	
	public void set_srcType(String type) throws Exception{
		_srcType = type;
		saveXML("SrcType",type);
	}
	
	public String get_tierA_value() {
		// Returns the raw Value text rather than a number; it is empty when no value was written.
		return _src.getChild("TierA").getChildText("Value");
	}
	
	public boolean get_tierA_checked() {
		// Boolean.parseBoolean yields false for anything other than "true", ignoring case,
		// including a missing element.
		return Boolean.parseBoolean(_src.getChild("TierA").getChildText("checked"));
	}
	
	
	public String get_tierB_value() {
		return _src.getChild("TierB").getChildText("Value");
	}
	
	public boolean get_tierB_checked() {
		return Boolean.parseBoolean(_src.getChild("TierB").getChildText("checked"));
	}
	
	public String get_tierC_value() {
		return _src.getChild("TierC").getChildText("Value");
	}
	
	public boolean get_tierC_checked() {
		return Boolean.parseBoolean(_src.getChild("TierC").getChildText("checked"));
	}
	
	public String get_tierD_value() {
		return _src.getChild("TierD").getChildText("Value");
	}
	
	public boolean get_tierD_checked() {
		return Boolean.parseBoolean(_src.getChild("TierD").getChildText("checked"));
	}
	
	public void set_tierA_value(double value)throws IOException, Exception{
		// Each tier setter updates the in-memory Tier, writes the Value or checked child by path
		// and saves the whole file; the in-memory Tier must not be null.
		_tierA._value = value;
		String[] elemNames = {"TierA", "Value"};
		saveXML(elemNames, value);		
	}
	
	public void set_tierA_checked(boolean value) throws IOException, Exception{
		_tierA._checked = value;
		String[] elemNames = {"TierA", "checked"};
		saveXML(elemNames, value);		
	}
	
	public void set_tierB_value(double value) throws IOException, Exception{
		_tierB._value = value;
		String[] elemNames = {"TierB", "Value"};
		saveXML(elemNames, value);		
	}
	
	public void set_tierB_checked(boolean value) throws IOException, Exception{
		_tierB._checked = value;
		String[] elemNames = {"TierB", "checked"};
		saveXML(elemNames, value);		
	}	
	
	public void set_tierC_value(double value)throws IOException, Exception{
		_tierC._value = value;
		String[] elemNames = {"TierC", "Value"};
		saveXML(elemNames, value);		
	}
	
	public void set_tierC_checked(boolean value) throws IOException, Exception{
		_tierC._checked = value;
		String[] elemNames = {"TierC", "checked"};
		saveXML(elemNames, value);		
	}

	public void set_tierD_value(double value)throws IOException, Exception{
		_tierD._value = value;
		String[] elemNames = {"TierD", "Value"};
		saveXML(elemNames, value);		
	}
	
	public void set_tierD_checked(boolean value) throws IOException, Exception{
		_tierD._checked = value;
		String[] elemNames = {"TierD", "checked"};
		saveXML(elemNames, value);		
	}
	
	public String get_tierUsed(){
		return _src.getChildText("TierUsed");
	}
	
	public void set_tierUsed(String value) throws IOException, Exception{
		_tierUsed = value;
		saveXML("TierUsed",value);
	}
	
	public String get_HWQ(){
		// Returns the text, which is empty for an unset HWQ, so callers must handle a blank value
		// before parsing.
		return _src.getChildText("HWQ");
	}
	
	public void set_HWQ(double _hwq) throws IOException, Exception{
		_HWQ = _hwq;
		saveXML("HWQ", _hwq);
	}
	
	public boolean get_GWPathway(){
		return Boolean.parseBoolean(_src.getChildText("GWPathway"));
	}
	
	public void set_GWPathway(boolean pathway) throws Exception{
		// Passing the string form selects the single-name String overload of saveXML, which needs
		// the element to exist already.
		_GWPathway = pathway;
		saveXML("GWPathway", Boolean.toString(pathway));
	}
	
	public boolean get_SWPathway(){
		return Boolean.parseBoolean(_src.getChildText("SWPathway"));
	}
	
	public void set_SWPathway(boolean pathway) throws Exception{
		_SWPathway = pathway;
		saveXML("SWPathway", Boolean.toString(pathway));
	}
	
	public boolean get_AMPathway(){
		return Boolean.parseBoolean(_src.getChildText("AMPathway"));
	}
	
	public void set_AMPathway(boolean pathway) throws Exception{
		_AMPathway = pathway;
		saveXML("AMPathway", Boolean.toString(pathway));
	}
	
	//returns source scdm followed by site scdm, the latter marked with " * "
	public String[] get_scdm() throws IOException, Exception {
		// Concatenates the source substances with the scenario's site list; e.g. source {"A"} and
		// site {"B","C"} give {"A", " * B", " * C"}.
		List list = _src.getChild("scdm").getChildren("substance");
		String[] siteSCDMList = DataModelUtil.get_SiteSCDM(_siteName, _scnName);
		String[] subs = new String[list.size() + siteSCDMList.length];
		for (int i = 0; i < list.size(); i++) {
			String value = ((Element)list.get(i)).getText();
			subs[i] = value;
		}
		
		for (int i = 0; i < siteSCDMList.length; i++) {
			subs[list.size() + i] = " * " + siteSCDMList[i];
		}
		return subs;
	}
	
	public void setScdm(String[] scdm) throws Exception{
		// Replaces all substance children with the given array in order, keeping _scdm_sub in
		// step, then saves; an empty array leaves an empty scdm element.
		_scdm_sub = scdm;
		Element scdm_ = _src.getChild("scdm");
		scdm_.removeChildren("substance");
		for (int i = 0; i < scdm.length; i++){
			scdm_.addContent(new Element("substance").setText(scdm[i]));
		}
		saveToFile();
	}
	
	public boolean get_scoringForSEPathway(){
		return Boolean.parseBoolean(_src.getChildText("ScoringForSEPathway"));
	}
	
	public void set_scoringForSEPathway(boolean forSEPathway, int inputPanel) throws FileNotFoundException, IOException, Exception{
		// Writes the flag, then on input panel 1 creates an AOC keyed by this source's ID when
		// enabling, or deletes that AOC when disabling; other panels change only the flag.
		// Enabling on panel 1 saves twice, once inside createAOC and once below.
		_src.getChild("ScoringForSEPathway").setText(Boolean.toString(forSEPathway));
		if (forSEPathway){
			//create aoc
			if (inputPanel == 1)
				createAOC(_siteName, _scnName, get_srcName(), get_srcType(), get_srcID(), true);
		} else {
			if (inputPanel == 1) {
				DataModelUtil.deleteAOC(_siteName, _scnName, get_srcID());
			}
		}
		saveToFile();
		
	}
	
	private String get_srcID() {
		return _src.getChildText("ID");
	}
	
	public String get_nextSrcID() {
		// Stores the incremented counter in the tree and returns the value as it was before; the
		// change reaches disk only on a later save, and non-integer text throws
		// NumberFormatException.
		Element nextID = _srcPathways.getChild("Sources").getChild("NextID");
		String text = nextID.getText();
		int toSet = Integer.parseInt(text);
		toSet++;
		nextID.setText(Integer.toString(toSet));
		return text;
	}
	
	private void set_srcID(String _srcid) {
		_srcID = _srcid;
	}

	
	public SoilExposureAOC getMappedAOC(){
		return _mappedAOC;
	}
	
	private void saveXML(String elemName, double value)throws IOException, Exception {
		// Overload for a direct child holding a double; the child must already exist, as this form
		// does not create it.
		Element child = _src.getChild(elemName);
		child.setText(Double.toString(value));
		saveToFile();	
	}
	
	private void saveXML(String elemName, String value) throws Exception{
		System.out.println("elemName " + elemName);
		System.out.println("value " + value);
		System.out.println("_src " + _src);
		Element child = _src.getChild(elemName);
		child.setText(value);
		saveToFile();	
	}
	
	private void saveXML(String[] elemNames, String value) throws IOException, Exception {
		// Walks the names as a path from _src, creating any missing element on the way, then sets
		// the leaf's text and saves; e.g. {"TierA", "Value"} finds or adds TierA, then Value
		// inside it.
		Element upperChild = _src;
		Element lowerChild = null;
		for (int i = 0; i < elemNames.length; i++) {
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
	
	private void saveXML(String[] elemNames, double value)throws IOException, Exception {
		Element upperChild = _src;
		Element lowerChild = null;
		for (int i = 0; i < elemNames.length; i++) {
			lowerChild = upperChild.getChild(elemNames[i]);
			if (lowerChild == null) {
				lowerChild = new Element(elemNames[i]);
				upperChild.addContent(lowerChild);
			}
			upperChild = lowerChild;
		}
		System.out.println("upperChild = " + upperChild);
		upperChild.setText(Double.toString(value));
		saveToFile();		
	}
	
	private void saveXML(String[] elemNames, boolean value)throws Exception {
		Element upperChild = _src;
		Element lowerChild = null;
		for (int i = 0; i < elemNames.length; i++) {
			lowerChild = upperChild.getChild(elemNames[i]);
			if (lowerChild == null) {
				lowerChild = new Element(elemNames[i]);
				upperChild.addContent(lowerChild);
			}
			upperChild = lowerChild;
		}
		upperChild.setText(Boolean.toString(value));
		saveToFile();		
	}
	
	public Element toXML(){
		// Builds a detached Source element from the fields rather than from _src, so it has no
		// TierUsed, HWQ or ID child; a null Tier field throws NullPointerException.
		Element src = new Element("Source");

		src.addContent(new Element("SrcNum").setText(Double.toString(_srcNum)));
		src.addContent(new Element("SrcName").setText(_srcName));
		src.addContent(new Element("SrcType").setText(_srcType));
		
		Element tierA = new Element("TierA");
		tierA.addContent(new Element("Value").setText(Double.toString(_tierA._value)));
		tierA.addContent(new Element("checked").setText(Boolean.toString(_tierA._checked)));
		src.addContent(tierA);
		
		Element tierB = new Element("TierB");
		tierB.addContent(new Element("Value").setText(Double.toString(_tierB._value)));
		tierB.addContent(new Element("checked").setText(Boolean.toString(_tierB._checked)));
		src.addContent(tierB);
		
		Element tierC = new Element("TierC");
		tierC.addContent(new Element("Value").setText(Double.toString(_tierC._value)));
		tierC.addContent(new Element("checked").setText(Boolean.toString(_tierC._checked)));
		src.addContent(tierC);		
		
		Element tierD = new Element("TierD");
		tierD.addContent(new Element("Value").setText(Double.toString(_tierD._value)));
		tierD.addContent(new Element("checked").setText(Boolean.toString(_tierD._checked)));
		src.addContent(tierD);
		
		src.addContent(new Element("GWPathway").setText(Boolean.toString(_GWPathway)));
		src.addContent(new Element("SWPathway").setText(Boolean.toString(_SWPathway)));
		src.addContent(new Element("AMPathway").setText(Boolean.toString(_AMPathway)));
				
		Element scdm = new Element("scdm");
		if(_scdm_sub != null){
			for (int i = 0; i < _scdm_sub.length; i++){
				scdm.addContent(new Element("substance").setText(_scdm_sub[i]));
			}
		}
		src.addContent(scdm);
		
		src.addContent(new Element("ScoringForSEPathway").setText(Boolean.toString(_scoringForSEPathway)));
			
		return src;
	}
	
	public static void main(String args[]) throws Exception {
		// Creates and saves source 19 for a fixed site and scenario, then sets GWPathway to true,
		// saving again.
		System.out.println("This is in main.source");
		Source src = new Source(19, "Source_name_1_1","Pile","SecondSite","ScnName", false, 0);
		src.set_GWPathway(true);
	}
	
	
	public Object getAOCLetter() throws JDOMException{
		// Selects the AOCInfo elements under the SESS aocSet whose ID text equals this source's ID
		// and returns the AOCLetter text of the first one, or null when none matches.
		String id = get_srcID();
		XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/aocSet/AOCInfo[ID=\"" + id + "\"]");
		List list = x.selectNodes(_srcPathways);
		if (list != null && list.size() > 0) {
			Element _aocInfo = (Element) list.get(0);
			return _aocInfo.getChildText("AOCLetter");
		}
		return null;
	}
	
	/** 
	 * returns source scdm substances
	 * */
	public String[] get_srcSCDM() {
		// Unlike get_scdm, this adds no site entries and reads no file.
		List list = _src.getChild("scdm").getChildren("substance");
		String[] subs = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			String value = ((Element)list.get(i)).getText();
			subs[i] = value;
		}
		return subs;
	}
	
	public String getSiteName() {
		return _siteName;
	}
	
	public String getScenarioName() {
		return _scnName;
	}
	
	//give direct access to the source pathway element
	public Element getSourcePathwayElement() {
		return _srcPathways;
	}
	
	public File getFile() {
		return _file;
	}
	
	public Element getSrcElement() {
		return _src;
	}
	
	//removes this source from the file
	public void delete() throws Exception {
		// Removes by position: the index of _src among its in-memory siblings is applied to the
		// Sources child of a tree freshly read from the file, so both must hold their children in
		// the same order. Only that re-read tree is written, the in-memory tree still holds _src,
		// and no update time is recorded.
		Element srcPathwayElement = DataModelUtil.getSrcPathElementFromFile(getSiteName(), getScenarioName());
		int indexOf = _src.getParentElement().indexOf(_src);
		Element sources = srcPathwayElement.getChild("Sources");
		sources.removeContent(indexOf);
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		DataModelUtil.writeXML(outputter, srcPathwayElement, _file);
	}
}
