/*
 * Wraps one ASCInfo element of a source-pathways XML document, found under pathway/SESS/ascSet, so
 * that its letter, name, type, HWQ, tier values and substance list can be read and changed. The
 * getters read the element's child text straight from the tree. Each setter changes the tree and
 * then writes the whole Source_Pathways root back to its file. The constructors either adopt an
 * existing element, look one up by name in a Pathway, or build a new element and save it. The
 * private fields mostly feed the construction of a new element.
 */
package gov.zenleza.qs.dataModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * 
 * Source_pathways--SESS-ascSet-ASCInfo
 * This class supports SSG ASC
 * 
 *
 */
public class SoilExposureASC {

	/**
	 * An empty letter means none was given, so saveNewASCInfoElement asks DataModelUtil for the
	 * next letter of the pathway instead.
	 */
	private String _ascLetter ="";
	private String _ascName = null;
	private String _ascType = null;
	/**
	 * -1 marks an unset HWQ; saveNewASCInfoElement then writes an empty HWQ element rather than
	 * "-1.0".
	 */
	private double _HWQ = -1d;
	private String[] _scdm = null; 
	private String _id  = null;
	/**
	 * Set only by the constructors that take a Pathway; the element-based constructor leaves it
	 * null.
	 */
	private Pathway _pathway = null; 
	private Element _ascInfo = null;
	private Element _ascSet = null;
	private SourcePathways _srcPath = null;
	private Element _srcPathways = null;
	private File _file = null;
	private String _siteName;
	private String _scnName;
	
	
	
	/**
	 * Construct SSG ASC from an existing ASCInfo element
	 * @param siteName
	 * @param scnName
	 * @param ascEle
	 * @throws IOException
	 * @throws Exception
	 */
	public SoilExposureASC(String siteName,String scnName, Element ascEle) throws IOException, Exception {
		_siteName = siteName;
		_scnName = scnName;		
		_ascInfo = ascEle;
		
		// Climbs ASCInfo to ascSet, then to SESS, then to the pathway element, so the element
		// passed in must sit at that depth.
		Element pathway = _ascInfo.getParentElement().getParentElement().getParentElement();
		// the parent of the pathway element, i.e. Source_Pathways
		_srcPathways = pathway.getParentElement();
		// A SourcePathways is built only to learn which file the tree is written to.
		_srcPath = new SourcePathways(siteName, scnName, _srcPathways );
		_file = _srcPath.getFile();		
	}
	
   private SoilExposureASC()  {
   }
	
	/**
	 * Constructor#1-for New ASC
	 * 
	 * @param siteName
	 * @param scnName
	 * @param ascName
	 * @param type
	 * @param id
	 * @param createNewASC -true=> create a new ASC directly to file. false -- to get an existing ASC info into a SoilExposureASC object
	 * @param pathway
	 * @throws Exception
	 */
	public SoilExposureASC(String siteName, String scnName, String ascName, String type,
			             String id, boolean   createNewASC, Pathway pathway)  throws Exception {
		
		_siteName = siteName;
		_scnName = scnName;
		_pathway =pathway; 
		_ascName = ascName;
		_ascType = type;		
		_id = id;
		// The root element and file come from the pathway's SourcePathways, so saveToFile writes
		// the same tree the pathway holds.
		_srcPath = _pathway.getSrcPathwayObj();
		_srcPathways = _srcPath.getRootElement();
		_file = _srcPath.getFile();
		
		Element sess = _pathway.getPathwayElement().getChild("SESS");
		_ascSet = sess.getChild("ascSet");
		// When ascSet is missing, a new ASCInfo is built whatever createNewASC says, and it is
		// written to the file only when createNewASC is true.
		if (_ascSet == null) {
			_ascSet = new Element("ascSet");
			sess.addContent(_ascSet);
			_ascInfo = saveNewASCInfoElement(ascName);
			_ascSet.addContent(_ascInfo);
			if (createNewASC)
				saveToFile();
		}
		else {
			if (createNewASC){ //save to file
			    _ascInfo = saveNewASCInfoElement(ascName);
			    _ascSet.addContent(_ascInfo);
			    // Unlike saveToFile, this branch writes the tree without updating the site's
			    // last-update date.
			    XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
			    DataModelUtil.writeXML(outputter, _srcPathways, _file);
			}
			else {
				// The leading .// keeps the search inside this pathway element, and only the first
				// ASCInfo with this name is kept. If nothing matches, _ascInfo stays null and the
				// getters fail.
				XPath x = XPath.newInstance(".//ASCInfo[ASCName=$ascName]");
				x.setVariable("ascName", ascName);
				List list = x.selectNodes(pathway.getPathwayElement());
				if (list != null && list.size() > 0 ) {
					_ascInfo = (Element)list.get(0);
				}
			}			
		}
		
	}
	
	/**
	 * Reads the fields set by the constructor, so they must be assigned before this call. Children
	 * come in the order ASCLetter, ASCName, ASCType, HWQ, scdm, ID, and scdm is always present,
	 * even if empty. The element is stored in _ascInfo but not attached or written; callers add it
	 * to ascSet and save.
	 */
	private Element saveNewASCInfoElement(String ascName) throws Exception {
		
		_ascInfo = new Element("ASCInfo");
		if ("".equals(_ascLetter) ) {
			 Element ascLetter = new Element("ASCLetter");
			 _ascInfo.addContent(ascLetter);
			 ascLetter.setText(DataModelUtil.getNextASCLetter(_pathway));
		}
		else
		   _ascInfo.addContent(new Element("ASCLetter").setText(_ascLetter));
		
		_ascInfo.addContent(new Element("ASCName").setText(ascName));
		if (_ascType == null) {
			_ascInfo.addContent(new Element("ASCType"));
		}
		else
			_ascInfo.addContent(new Element("ASCType").setText(_ascType));
		if (_HWQ == -1d) {
			_ascInfo.addContent(new Element("HWQ")); //adds empty HWQ
		} 
		else
			_ascInfo.addContent(new Element("HWQ").setText(Double.toString(_HWQ)));
		
		if (_scdm != null && _scdm.length != 0) {
			Element scdmSet = new Element("scdm");
			_ascInfo.addContent(scdmSet);
			for (int i =0; i < _scdm.length; i++) {
				scdmSet.addContent(new Element("substance").setText(_scdm[i]));
			}
		}
		else {
			_ascInfo.addContent(new Element("scdm"));
		}
		_ascInfo.addContent(new Element("ID").setText(_id));
		
		return _ascInfo;
	}

	/**
	 * Like the other getters, this reads the element rather than the field, so it reflects what is
	 * in the tree.
	 */
	public String get_ascLetter() {
		return _ascInfo.getChildText("ASCLetter");
	}
	
	/**
	 * 
	 * @param _ascLetter
	 */
	public void set_ascLetter(String _ascLetter) throws Exception {
		this._ascLetter = _ascLetter;
		saveXML("ASCLetter", _ascLetter);
	}
	
	public String get_ascName() {
		return _ascInfo.getChildText("ASCName");
	}
	
	/**
	 * 
	 * @param name
	 */
	public void set_ascName(String name) throws Exception {
		_ascName = name;
		saveXML("ASCName", name);
	}
	
	public String get_ascType() {
		return _ascInfo.getChildText("ASCType");
	}
	
	/**
	 * 
	 * @param type
	 */
	public void set_ascType(String type) throws Exception {
		 _ascType = type;		
		 saveXML("ASCType", type);
	}
	
	/**
	 * Reads TierA/Value and returns null when TierA or Value is missing. The checked getters parse
	 * "true" in any case as true and anything else, null included, as false.
	 */
	public String get_tierA_value() {
		return getData(new String[]{"TierA", "Value"});
	}
	
	public boolean get_tierA_checked() {
		return Boolean.parseBoolean(getData(new String[]{"TierA", "checked"}));
	}
	
	public String get_tierB_value() {
		return getData(new String[]{"TierB", "Value"});
	}
	
	public boolean get_tierB_checked() {
		return Boolean.parseBoolean(getData(new String[]{"TierB", "checked"}));
	}
	
	public String get_tierC_value() {
		return getData(new String[]{"TierC", "Value"});
	}
	
	public boolean get_tierC_checked() {
		return Boolean.parseBoolean(getData(new String[]{"TierC", "checked"}));
	}
	
	public String get_tierD_value() {
		return getData(new String[]{"TierD", "Value"});
	}
	
	public boolean get_tierD_checked() {
		return Boolean.parseBoolean(getData(new String[]{"TierD", "checked"}));
	}
	
	/**Constructor#2-This is used to construct ASC for files
	 * 
	 * @param ascLetter
	 * @param ascName
	 * @param ascType
	 * @param _HWQ
	 * @param _scdm
	 * @param id
	 * @param _pathway
	 * @throws Exception
	 */
	private SoilExposureASC(String ascLetter, String ascName, String ascType, 
			                double _HWQ,String[] _scdm,	String id,	Pathway _pathway ) throws Exception {
		// Fields are assigned first because saveNewASCInfoElement reads them to fill the new
		// element.
		_ascLetter = ascLetter; 
		_ascName = ascName;
		_ascType = ascType;
		this._HWQ = _HWQ;
		this._scdm = _scdm;
		_id = id;
		this._pathway = _pathway;

		Element sess = _pathway.getPathwayElement().getChild("SESS");
		Element ascSet = sess.getChild("ascSet");
		if (ascSet == null) {
			ascSet = new Element("ascSet");
			if (sess.getChildren().size() > 0) 
				 sess.setContent(2, ascSet); //place ascSet at content index 2 of SESS
			else
			   sess.setContent(ascSet);
		}
		_ascInfo = saveNewASCInfoElement(ascName);
		ascSet.addContent(_ascInfo);
		
		 // Saved through the Pathway because this constructor never sets _srcPathways or _file.
		 _pathway.saveToFile();
	}
	
	
	public static void main(String[] args) throws Exception {
	}

	public String get_ID() {
		return _ascInfo.getChildText("ID");
	}
	
	/**
	 * Changes only the field; an ID already in the element keeps its old text.
	 */
	protected void set_ID(String id){
		_id = id;
	}
	
	/**
	 * 
	 * @param elemName
	 * @param value
	 * @throws Exception
	 */
	private void saveXML(String elemName, String value) throws Exception {
		// A missing child is created and appended after the existing children, so the order of
		// children can differ from a newly built element.
		Element child = _ascInfo.getChild(elemName);
		if(child==null){
			child = new Element(elemName);
			_ascInfo.addContent(child);
		}
		child.setText(value);
		saveToFile();
	}
	
    /**
     * 
     * @param elemNames
     * @param value
     * @throws IOException
     * @throws Exception
     */
	private void saveXML(String[] elemNames, String value) throws IOException, Exception{
		int i;
		// Walks the path, creating each missing level; for {"TierA","Value"} it makes TierA under
		// ASCInfo, then Value under TierA, and sets the text on the last element.
		Element upperChild =_ascInfo, lowerChild = null;
		
		for(i=0; i<elemNames.length; i++){
			lowerChild = upperChild.getChild(elemNames[i]);
			if(lowerChild==null){
				lowerChild = new Element(elemNames[i]);	
				upperChild.addContent(lowerChild);
			}
			upperChild = lowerChild;
		}
		upperChild.setText(value);	
		saveToFile();
	}
	
	
	private void saveToFile() throws Exception {
		// Writes the full Source_Pathways root in pretty format, then records an update using the
		// site and scenario names, so those must be set.
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		DataModelUtil.writeXML(outputter, _srcPathways, _file);
		DataModelUtil.setSitesLastUpdateDate(getSiteName(), getScenarioName());
	}
	
    /**
     * 
     * @param strings
     * @return
     */
	private String getData(String[] strings){
		// Follows each name but the last as a child element and returns the text of the last. For
		// {"TierB","checked"} it gives null if TierB is missing, or if TierB has no checked child.
		// An empty array also gives null.
		Element parent = _ascInfo;		
		for(int i=0; i<strings.length; i++){
			if(i==strings.length-1)
				 return parent.getChildText(strings[i]);
			if(parent.getChild(strings[i])==null)
			     return null;
			parent = parent.getChild(strings[i]);
		}
		return null;		
	}
	
	public String get_TierUsed(){
		String value = _ascInfo.getChildText("TierUsed");
	    return value;
	}
	
	public void set_TierUsed(String value) throws Exception{
		 // Stored only in the element; no field holds the tier used.
		 saveXML("TierUsed", value);
	}
	
	public String get_HWQ() {
		// Gives an empty string for the empty HWQ written when none was set, and null if the
		// element has no HWQ child.
		String value = _ascInfo.getChildText("HWQ");
		return value;
	}
	
	public void set_HWQ(double _HWQ) throws Exception {
		this._HWQ = _HWQ;
		// Double.toString stores 100 as "100.0" and 2.5 as "2.5".
		saveXML("HWQ",Double.toString(_HWQ) );
	}
	
	public String[] get_scdm() {
		// Needs an scdm child, which every element built by saveNewASCInfoElement has.
		List list = _ascInfo.getChild("scdm").getChildren("substance"); 
		String[] subs = new String[list.size()];
		for (int i=0; i< list.size(); i++){
			String value =((Element)list.get(i)).getText();
			subs[i] = value;
		}
		return subs;
	}
	
	/**
	 * 
	 * @param _scdm
	 * @throws Exception 
	 */
	public void set_scdm(String[] _scdm) throws Exception {
		// Replaces all substance children of this ASC's scdm; the _scdm field is left as it was.
		Element scdm_ = _ascInfo.getChild("scdm") ;
		scdm_.removeChildren("substance");
		for (int i=0; i< _scdm.length; i++){
			scdm_.addContent(new Element("substance").setText(_scdm[i]));
		}
		saveToFile();
	}
	
	public void setSiteScdm(String[] scdmSubsSite) throws Exception {
		// The site list sits directly under the Source_Pathways root and is separate from each
		// ASC's own scdm; it is created on first use.
		Element scdm_ = _srcPathways.getChild("scdm");
		if (scdm_ == null) {
			scdm_ = new Element("scdm");
			_srcPathways.addContent(scdm_);
		}
		scdm_.removeChildren("substance");
		for (int i=0; i< scdmSubsSite.length; i++){
			scdm_.addContent(new Element("substance").setText(scdmSubsSite[i]));
		}
		saveToFile();
	}
	
	public String[] get_ascSCDM() {
		// Reads the same substance list as get_scdm.
		List list = _ascInfo.getChild("scdm").getChildren("substance"); 
		String[] subs = new String[list.size()];
		for (int i=0; i< list.size(); i++){
			String value =((Element)list.get(i)).getText();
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
	
	public Element getSourcePathwayElement() {
		// Four levels up, through ascSet, SESS and the pathway, to Source_Pathways.
		return  _ascInfo.getParentElement().getParentElement().getParentElement().getParentElement();
	}
	
	public void setSiteName(String siteName) {
		_siteName = siteName;
	}

	public void setScenarioName(String scenarioName) {
		_scnName = scenarioName;
	}
	

	/**
	 * The live element is returned, so changes made through it reach the file only when a later
	 * setter saves.
	 */
	public Element getASCInfoElement() {
		return _ascInfo;
	}

	public File getFile() {
		return _file;
	}
	
}
