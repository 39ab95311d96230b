package gov.zenleza.qs.dataModel;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.guihelper.GuiComponentMall;
import gov.zenleza.qs.logging.QSLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * Holds the details of a site and its scenarios, together with the xml logic related to them.
 */
public class SiteScenario {

    /**
     * The fields hold values only for building a new site element and for toXML. Once _site is
     * set, getters and setters go through the XML.
     */
    private String _siteName = "";

    private Scenario[] _scenario = new Scenario[]{};

    private double _score = -1;

    private String _epaID = "";

    private String _cityCounty = "";

    private double _epaRegion = -1;

    private String _epaState = "";

    private String _stateID = "";

    private String _congDist = "";

    private String _lat = null;

    private String _long = null;

    private String _scorePurpose = "";

    private String _evalName = "";

    private String _evalOrg = "";

    private String _date = null;

    private String _dateCreatedBySys = null;

    public boolean _autoSave = true;
    
    /**
     * _sites is the root of the whole sites document, and every save writes all of it. _site is
     * this site's element within it.
     */
    private Element _sites = null;
    private Element _site = null;

    QSProperties _qp = QSProperties.getInstance();

    private Class THISCLASS = SiteScenario.class;
     

    /**
     * @return Returns the _siteName.
     */
    public String get_siteName() {
        // Getters read the live XML element, not the fields. getChildText returns null when the
        // child element is missing.
        return _site.getChildText("SiteName");
    }

    /**
     * @param name The _siteName to set.
     */
    public void set_siteName(String name) throws IOException, Exception {
        saveXML("SiteName", name);
    }

    /**
     * @param scenarioName The scenario name.
     * @param description The description to set.
     */
    public void set_description(String scenarioName, String description) throws Exception {
        if (scenarioName != null) {
            List scenarios = _site.getChildren("Scenario");           
            for (int i = 0; i < scenarios.size(); i++) {
                Element scenario = (Element) scenarios.get(i);
                String sName = scenario.getChildText("ScenarioName");
                // The loop does not stop at a match. Every scenario with this name is updated, and
                // the whole file is written once per match.
                if (scenarioName.equals(sName)) {
                    Element desc = scenario.getChild("ScenarioDescription");
                    if (desc == null) {
                        desc = new Element("ScenarioDescription").setText(description);
                        // The index counts every content node of the scenario, text included, not
                        // only child elements, so the description lands in a position relative to
                        // whatever content the element holds.
                        scenario.addContent(2, desc);
                    } else {
                        desc.setText(description);
                    }
                    saveToFile(_sites);
                }
            }
        }
    }
    /**
     * @return scenario's description if found else null.
     */
    public String get_description(String scenarioName)  {
        // Returns null both when no scenario matches and when the match has no
        // ScenarioDescription.
        if (scenarioName != null) {
            List scenarios = _site.getChildren("Scenario");  
            for (int i = 0; i < scenarios.size(); i++) {
                Element scenario = (Element) scenarios.get(i);
                String sName = scenario.getChildText("ScenarioName");
                if (scenarioName.equals(sName)) {                   
                    return scenario.getChildText("ScenarioDescription");
                } 
            }          
            return null;
        } else {
            return null;
        }    
    }
    
    /**
     * @return Returns the _score.
     */
    public String get_score() {
        return _site.getChildText("Score");
    }

    /**
     * @param _score The _score to set.
     */
    public void set_score(double _score) throws IOException, Exception {
        this._score = _score;
        saveXML("Score", _score);
    }
    
    /**
     * @param value The _score to set.
     */
    public void set_score(String value) throws IOException, Exception {
        // The text is parsed before the XML is touched, so non-numeric input throws
        // NumberFormatException and leaves the file unchanged. The original text is stored as
        // given: "5" stays "5", while set_score(double) writes "5.0".
        _score = new Double(value).doubleValue();
        saveXML("Score", value);
    }

    /**
     * @return Returns the _epaID.
     */
    public String get_epaID() {
        return _site.getChildText("EPAID");
    }

    /**
     * @param _epaid The _epaID to set.
     */
    public void set_epaID(String _epaid) throws IOException, Exception {
        _epaID = _epaid;
        saveXML("EPAID", _epaid);
    }

    /**
     * @return Returns the _cityCounty.
     */
    public String get_cityCounty() {
        return _site.getChildText("CityCounty");
    }

    /**
     * @param county The _cityCounty to set.
     */
    public void set_cityCounty(String county) throws IOException, Exception {
        _cityCounty = county;
        saveXML("CityCounty", county);
    }

    /**
     * @return Returns the _epaRegion.
     */
    public String get_epaRegion() {
        // The region is derived from the stored EPAState, not read from the EPARegion element that
        // set_epaRegion writes.
        return GuiComponentMall.getEpaRegion(get_epaState());
    }

    /**
     * @param region The _epaRegion to set.
     */
    public void set_epaRegion(double region) throws IOException, Exception {
        _epaRegion = region;
        saveXML("EPARegion", region);
    }

    /**
     * @return Returns the _epaState.
     */
    public String get_epaState() {
        return _site.getChildText("EPAState");
    }

    /**
     * @param state The _epaState to set.
     */
    public void set_epaState(String state) throws IOException, Exception {
        _epaState = state;
        saveXML("EPAState", state);
    }

    /**
     * @return Returns the _stateID.
     */
    public String get_stateID() {
        return _site.getChildText("StateID");
    }

    /**
     * @param value The _stateID to set.
     */
    public void set_stateID(String value) throws IOException, Exception {
        _stateID = value;
        saveXML("StateID", value);
    }

    /**
     * @return Returns the _congDist.
     */
    public String get_congDist() {
        return _site.getChildText("CongDist");
    }

    /**
     * @param dist The _congDist to set.
     */
    public void set_congDist(String dist) throws IOException, Exception {
        _congDist = dist;
        saveXML("CongDist", dist);
    }

    /**
     * @return Returns the _lat.
     */
    public String get_lat() {
        return _site.getChildText("Lat");
    }
    
    /**
     * Both Lat and Long must be present, or the string calls below fail. Values are expected as
     * colon-separated degrees, minutes and seconds: Lat "38:53:23" and Long "77:00:32" give 38°
     * 53' 23", 77° 00' 32".
     */
    public String get_lat_long_formatted() {
        String s = _site.getChildText("Lat");
        s = s.replaceFirst(":", "° ");
        s = s.replaceFirst(":", "' ");
        s += "\"";
        
        String s1 = _site.getChildText("Long");
        s1 = s1.replaceFirst(":", "° ");
        s1 = s1.replaceFirst(":", "' ");
        s1 += "\"";
        
        return s + ", " + s1;
    }

    /**
     * @param _lat The _lat to set.
     */
    public void set_lat(String _lat) throws IOException, Exception {
        this._lat = _lat;
        saveXML("Lat", _lat);
    }

    /**
     * @return Returns the _long.
     */
    public String get_long() {
        return _site.getChildText("Long");
    }

    /**
     * @param _long The _long to set.
     */
    public void set_long(String _long) throws IOException, Exception {
        saveXML("Long", _long);

    }

    /**
     * @return Returns the _scorePurpose.
     */
    public String get_scorePurpose() {
        return  _site.getChildText("ScorePurpose");
    }

    /**
     * @param purpose The _scorePurpose to set.
     */
    public void set_scorePurpose(String purpose) throws IOException, Exception {
        _scorePurpose = purpose;
        saveXML("ScorePurpose", purpose);
    }

    /**
     * @return Returns the _evalName.
     */
    public String get_evalName() {
        return _site.getChildText("EvalName");
    }

    /**
     * @param name The _evalName to set.
     */
    public void set_evalName(String name) throws IOException, Exception {
        _evalName = name;
        saveXML("EvalName" , name);
    }

    /**
     * @return Returns the _evalOrg.
     */
    public String get_evalOrg() {
        return _site.getChildText("EvalOrg");
    }

    /**
     * @param org The _evalOrg to set.
     */
    public void set_evalOrg(String org) throws IOException, Exception {
        _evalOrg = org;
        saveXML("EvalOrg" , org);
    }

    /**
     * @return Returns the _date.
     */
    public String get_date() {
        
        return _site.getChildText("Date");
    }

    /**
     * @param _date The _date to set.
     */
    public void set_date(String _date) throws IOException, Exception {
        this._date = _date;
        saveXML("Date", _date);
    }

    /**
     * @return Returns the dateCreatedBySys.
     */
    public String get_dateCreatedBySys() {
        return _site.getChildText("DateCreatedBySys");
    }

    /**
     * @param createdBySys The dateCreatedBySys to set.
     */
    public void set_dateCreatedBySys(String createdBySys) throws IOException, Exception {
        _dateCreatedBySys = createdBySys;
        saveXML("DateCreatedBySys", createdBySys);
    }

    /**
     * @return _fileName The filename.
     */
    public String get_fileName(String scenarioName) throws JDOMException {
        String fileName = null;
        // Only this site's scenarios are searched. The name is bound as a variable, so quotes in
        // it do not break the expression.
        XPath x = XPath.newInstance("Scenario[ScenarioName=$scnName]");
        x.setVariable("scnName", scenarioName);
        List list = x.selectNodes(_site);
        if (list != null && list.size() > 0) {
            Element scenario = (Element) list.get(0);
            fileName = scenario.getChildText("FileName");
        }
        return fileName;
    }

    /**
     * Renames the scenario called oldName to newName and saves the change.
     */
    public void set_scenarioName(String oldName, String newName) throws Exception {
       
        // As in get_fileName, the lookup is limited to this site and renames only the first match.
        XPath x = XPath.newInstance("Scenario[ScenarioName=$scnName]");
        x.setVariable("scnName", oldName);
        List list = x.selectNodes(_site);
        if (list != null && list.size() > 0) {
            Element scenario = (Element) list.get(0);
            scenario.getChild("ScenarioName").setText(newName);
            saveToFile(_sites);
        }
    }

    /**
     * Adds a new scenario after the last scenario of this site and saves it. If createFile is set, the source
     * pathway file of the scenario is created as well.
     */
    public void set_newScenario(String name, String description, boolean createFile) throws Exception {
        Element newScn = new Element("Scenario");
        newScn.addContent(new Element("ScenarioName").setText(name));
        newScn.addContent(new Element("ScenarioDescription").setText(description));
        // The file name is taken before the element joins the site.
        String newFileName = DataModelUtil.getNextPathwayFileName(_siteName);
        newScn.addContent(new Element("FileName").setText(newFileName));
        newScn.addContent(new Element("LastUpdatedDate").setText(DataModelUtil.getTodaysDate()));
        List scenarios = _site.getChildren("Scenario");
        // With no scenarios yet, the new one goes in at content index 2. Otherwise it goes right
        // after the last existing scenario, so scenarios stay together ahead of the site's other
        // children.
        int indexOfNewScn = 2;
        if (scenarios.size() > 0) {
            Element lastScn = (Element) scenarios.get(scenarios.size() - 1);
            indexOfNewScn = _site.indexOf(lastScn) + 1; 
        }
        _site.addContent(indexOfNewScn, newScn);
        saveToFile(_sites);
        if (createFile) {
           // This runs only after the XML is saved, so the new scenario is already in the sites
           // file when it runs.
           DataModelUtil.getSrcPathElement(get_siteName(), name);
        }
    }

    /**
     * This is a constructor for SiteScenario that takes in an String siteName. It creates a new SiteScenario object
     * associated with the siteName parameter. If this site is not found then error is thrown.
     * 
     * @param siteName Site name
     * @throws Exception
     */
    public SiteScenario(String siteName) throws Exception {
        if (siteName == null) {
            throw new Exception("Cannot find SiteScenario with siteName as null");
        }
        _siteName = siteName;
        _sites = DataModelUtil.getSitesElement();
        // Only the first site with this name is used. Binding the name as a variable keeps quotes
        // in it from breaking the expression.
        XPath x = XPath.newInstance("/Sites/Site[SiteName=$siteName]");
        x.setVariable("siteName", siteName);
        List list = x.selectNodes(_sites);
        if (list != null && list.size() > 0) {
            _site = (Element) list.get(0);
        } else {
            throw new Exception("Cannot find Site with name: " + siteName);
        }
    }

    /** 
     * This is a constructor for SiteScenario that takes two parameters. If the site already exists it is loaded,
     * otherwise a new site comprising of only one scenario is created and saved.
     * 
     * @param siteName Site name
     * @param scenarioName Scenario name
     * @throws Exception
     */
    public SiteScenario(String siteName, String scenarioName) throws IOException, Exception {
        if (siteName == null || scenarioName == null) {
            throw new Exception("Cannot create SiteScenario with one parameter as null");
        }
        _siteName = siteName;
        Scenario scn = new Scenario();
        scn._scnName = scenarioName;
        _scenario = new Scenario[] { scn };
        _sites = DataModelUtil.getSitesElement();
        XPath x = XPath.newInstance("/Sites/Site[SiteName=$siteName]");
        x.setVariable("siteName", siteName);
        List list = x.selectNodes(_sites);
        // An existing site is loaded as is. The given scenario name is then held only in _scenario
        // for toXML, and no scenario element is added.
        if (list != null && list.size() > 0) {
            _site = (Element) list.get(0);
        } else {
            _site = saveNewSiteElement(siteName, _scenario);
        }
    }

    /**
     * This function will save the SiteScenario object directly into the XML database. If no site element exists yet,
     * a new one is created; otherwise the given scenarios are added after the last existing scenario.
     */
    private Element saveNewSiteElement(String siteName, Scenario[] scenario) throws IOException, Exception {
        // Both constructors that call this do so while _site is still null, so they always take
        // this branch.
        if (_site == null) {            
            _site = new Element("Site");
            // The site is attached to the root first, so every child added below is part of the
            // document that gets written.
            _sites.addContent(_site);
            _site.addContent(new Element("SiteName").setText(_siteName));
            for (int i = 0; i < scenario.length; i++) {
                if (scenario[i] != null) {
                    Scenario scn = scenario[i];
                    Element scenarioElem = new Element("Scenario");
                    scenarioElem.addContent(new Element("ScenarioName").setText(scn._scnName));
                    scenarioElem.addContent(new Element("ScenarioDescription").setText(scn._scnDescription));
                    scenarioElem.addContent(new Element("FileName").setText(DataModelUtil.getNextPathwayFileName(_site)));
                    scenarioElem.addContent(new Element("LastUpdatedDate").setText(DataModelUtil.getTodaysDate()));
                    _site.addContent(scenarioElem);
                    // This is created only after FileName has been set, so it receives the name
                    // just stored.
                    new SourcePathways(siteName, scn._scnName, 0, scenarioElem.getChildText("FileName"));
                }
            }
            // -1 is the "not set" value for score and region, and it yields an empty element
            // rather than "-1.0".
            if (_score != -1) {
                _site.addContent(new Element("Score").setText(Double.toString(_score)));
            } else {
                _site.addContent(new Element("Score"));
            }
            _site.addContent(new Element("EPAID").setText(_epaID));
            _site.addContent(new Element("CityCounty").setText(_cityCounty));
            if (_epaRegion != -1) {
                _site.addContent(new Element("EPARegion").setText(Double.toString(_epaRegion)));
            } else {
                _site.addContent(new Element("EPARegion"));
            }
            _site.addContent(new Element("EPAState").setText(_epaState));
            _site.addContent(new Element("StateID").setText(_stateID));
            _site.addContent(new Element("CongDist").setText(_congDist));
            _site.addContent(new Element("Lat").setText(_lat));
            _site.addContent(new Element("Long").setText(_long));
            _site.addContent(new Element("ScorePurpose").setText(_scorePurpose));
            _site.addContent(new Element("EvalName").setText(_evalName));
            _site.addContent(new Element("EvalOrg").setText(_evalOrg));
            if (_date != null) {
                _site.addContent(new Element("Date").setText(DataModelUtil.formatDate(_date)));
            } else {
                _site.addContent(new Element("Date"));
            }
            // DateCreatedBySys always gets today's date here, whatever the field holds.
            _site.addContent(new Element("DateCreatedBySys").setText(DataModelUtil.getTodaysDate()));
        } else {
            // This branch needs at least one existing scenario, because the last one is located by
            // index.
            List list = _site.getChildren("Scenario");
            Element lastScenario = (Element) list.get(list.size() - 1);
            int lastIndex = _site.indexOf(lastScenario);
            for (int i = 0; i < scenario.length; i++) {
                if (scenario[i] != null) {
                    Scenario scn = scenario[i];
                    Element scenarioElem = new Element("Scenario");
                    scenarioElem.addContent(new Element("ScenarioName").setText(scn._scnName));
                    scenarioElem.addContent(new Element("ScenarioDescription").setText(scn._scnDescription));
                    scenarioElem.addContent(new Element("FileName").setText(DataModelUtil.getNextPathwayFileName(_site)));
                    scenarioElem.addContent(new Element("LastUpdatedDate").setText(DataModelUtil.getTodaysDate()));
                    // Pre-incrementing places each new scenario after the previous one, keeping
                    // the array's order.
                    _site.addContent(++lastIndex, scenarioElem);
                    new SourcePathways(siteName, scn._scnName, 0, scenarioElem.getChildText("FileName"));
                }
            }
        }
        // recreating the file and saving it into the disk
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        // FileOutputStream truncates the sites file, so the entire _sites document is written each
        // time, not only this site.
        FileOutputStream out = new FileOutputStream(DataModelUtil.getSitesFile());
        try {
            outputter.output(_sites, out);
        } finally {
            // The stream is closed even when output throws.
            out.close();
        }
        return _site;
    }

    /** 
     * This is a constructor for SiteScenario that takes all the parameters listed in the SiteScenario object structure. 
     * It creates a new SiteScenario object comprising of all the information as above and saves this information into 
     * the database.
     * 
     * @param name Site name
     * @param _scenario Scenario array telling details of different scenarios present in this site
     * @param _score Score of the site
     * @param _epaid EPAID of the site
     * @param county County to which the site belongs
     * @param region EPA region to which the site belongs
     * @param state EPA state to which the site belongs
     * @param _stateid StateID of the site
     * @param dist Congressional District to which the site belongs
     * @param _lat Lat value of the site
     * @param _long Long value of the site
     * @param purpose Purpose to which this site was evaluated
     * @param evalName Name of the evaluator who evaluated this site
     * @param org Organization to which the evaluator belonged
     * @param _date Date of evaluation
     * @param createdBySys System date on which this site was saved into the system
     * @throws Exception
     */
    public SiteScenario(String name, Scenario[] _scenario, double _score, String _epaid, String county, double region,
            String state, double _stateid, String dist, String _lat, String _long, String purpose, String evalName,
            String org, Date _date, Date createdBySys) throws IOException, Exception {
        this._siteName = name;
        this._scenario = _scenario;
        this._score = _score;
        this._epaID = _epaid;
        this._cityCounty = county;
        this._epaRegion = region;
        this._epaState = state;
        this._stateID = Double.toString(_stateid);
        this._congDist = dist;
        this._lat = _lat;
        this._long = _long;
        this._scorePurpose = purpose;
        this._evalName = evalName;
        this._evalOrg = org;
        this._date = DataModelUtil.formatDate(_date);
        this._dateCreatedBySys = DataModelUtil.formatDate(createdBySys);
        _sites = DataModelUtil.getSitesElement();
        _site = saveNewSiteElement(name, _scenario);
    }

    /**
     * This function saves the data into the xml document. The element found by following elemNames below the site
     * element, created where missing, gets the given value.
     * 
     * @param elemNames The names of the nested elements below the site element
     * @param value The value to store in the innermost element
     * @throws IOException
     */
    private void saveXML(String[] elemNames, String value) throws IOException, Exception {       
        // Walks the given path below the site, appending any missing element at the end of its
        // parent. For {"A", "B"}, the text of _site/A/B is set.
        Element upperChild = _site;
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
        saveToFile(_sites);
    }

    /**
     * The element must already exist under the site, since nothing is created here, unlike the
     * String overload. Sites built by saveNewSiteElement always have Score and EPARegion.
     */
    private void saveXML(String elemName, double value) throws IOException, Exception {
        Element child = _site.getChild(elemName);
        child.setText(Double.toString(value));
        saveToFile(_sites);
    }

    /**
     * A missing element is appended after the site's last content, so its position can differ from
     * the order saveNewSiteElement uses.
     */
    private void saveXML(String elemName, String value) throws IOException, Exception {
        Element child = _site.getChild(elemName);    
        if (child == null) {
            child = new Element(elemName).setText(value);
            _site.addContent(child);
        } else {
            child.setText(value);
        }
        saveToFile(_sites);
    }

    /**
     * This function saves the data from Element _sites into the xml file. This is specifically called for SiteScenario
     * Class.
     * 
     * @param _sites Element from which the sites.xml will be created
     * @throws IOException
     * @throws FileNotFoundException
     */
    private void saveToFile(Element _sites) throws IOException, Exception {
        // The parameter shadows the field, and whatever element is passed becomes the whole file.
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        DataModelUtil.writeXML(outputter, _sites, DataModelUtil.getSitesFile());
          
    }

    /**
     * Returns the xml representation of site scenario .
     */
    public Element toXML() {
        // This builds a detached element from the fields alone, so it reflects constructor values
        // and not later edits to the XML. Date appears only when set.
        Element site = new Element("Site");
        site.addContent(new Element("SiteName").setText(_siteName));
        for (int i = 0; i < _scenario.length; i++) {
            if (_scenario[i] != null) {
                Scenario scn = _scenario[i];
                Element scenario = new Element("Scenario");
                scenario.addContent(new Element("ScenarioName").setText(scn._scnName));
                scenario.addContent(new Element("ScenarioDescription").setText(scn._scnDescription));
                site.addContent(scenario);
            }
        }
        site.addContent(new Element("EPAID").setText(_epaID));
        site.addContent(new Element("CityCounty").setText(_cityCounty));
        site.addContent(new Element("EPARegion").setText(Double.toString(_epaRegion)));
        site.addContent(new Element("EPAState").setText(_epaState));
        site.addContent(new Element("CongDist").setText(_congDist));

        site.addContent(new Element("Lat").setText(_lat));
        site.addContent(new Element("Long").setText(_long));
        site.addContent(new Element("ScorePurpose").setText(_scorePurpose));
        site.addContent(new Element("EvalName").setText(_evalName));
        site.addContent(new Element("EvalOrg").setText(_evalOrg));
        if (_date != null) {
            site.addContent(new Element("Date").setText(DataModelUtil.formatDate(_date)));
        }
        site.addContent(new Element("DateCreatedBySys").setText(DataModelUtil.formatDate(_dateCreatedBySys)));

        return site;
    }

    /**
     * This holds the structure of the Scenario which will be the content of the Site object.
     */
    public static class Scenario {
        public String _scnName = null;

        public String _scnDescription = null;
    }

    /**
     * To test the SiteScenario Structure
     */
    public static void main(String[] args) throws Exception {
        new SiteScenario("wwwwwwwww");
       
    }

    private static void listElements(List es, String indent) {
        for (Iterator i = es.iterator(); i.hasNext();) {
            Element e = (Element) i.next();
            listElement(e, indent);
        }
    }

    private static void listElement(Element e, String indent) {
        List as = e.getAttributes();
        listAttributes(as, indent + " ");
        List c = e.getChildren();
        listElements(c, indent + " ");
    }

    private static void listAttributes(List as, String indent) {
        for (Iterator i = as.iterator(); i.hasNext();) {
            Attribute attribute = (Attribute) i.next();
        }
    }

    /**
     * Only this site's scenarios are checked, by exact, case-sensitive match. A null name never
     * counts as a duplicate.
     */
    public boolean isScenarioNameDuplicate(String scnName) {
        if (scnName == null) {
            return false;
        }
        List scenarios = _site.getChildren("Scenario");
        for (int i = 0; i < scenarios.size(); i++) {
            Element scenario = (Element) scenarios.get(i);
            if (scnName.equals(scenario.getChildText("ScenarioName"))) {
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * checks whether a site name is duplicate or not.
     */
    public boolean isSiteNameDuplicate(String siteName) throws IOException, Exception {
        // Checks the name against every site known to DataModelUtil, independent of this object's
        // own site. A null list counts as no duplicate.
        List names = DataModelUtil.getAllSiteNames();
        if (names != null) {
            return names.contains(siteName);
        }
        return false;
    }

    /**
     * This function deletes the information regarding this object from the xml database and deletes the files related
     * to this object.
     * 
     * @throws IOException
     */
    public void delete() throws IOException, Exception {
        Element pathways = _site.getParentElement();
        List scenarios = _site.getChildren("Scenario");
        QSProperties props= QSProperties.getInstance();
        String srcPDir = props.getSrcPathwayDir();
        File file;
        List filesToDelete = new Vector();
        for (int i = 0; i < scenarios.size(); i++) {
            Element scenario = (Element) scenarios.get(i);
            String fileName = scenario.getChildText("FileName");
            DataModelUtil._sourcePathwaysHM.remove(fileName);
            // The directory and file name are joined by plain concatenation, so the directory
            // value must end with a separator.
            file = new File(srcPDir + fileName);
            filesToDelete.add(file);
            if (file.exists()) { // To check whether the file exists in that
                // particular path or not
                file.delete();
            } else {
                System.out.println("Could not delete the file......... " + file.getPath());
            }
        }        
        // Removing the site from its parent drops it from _sites before the document is rewritten.
        _site.getParentElement().removeContent(_site);
        // The default outputter uses JDOM's raw format, so this write has no added indentation,
        // unlike saveToFile's pretty format.
        XMLOutputter outputter = new XMLOutputter();
        DataModelUtil.writeXML(outputter, _sites, DataModelUtil.getSitesFile());
        // Repeating the delete is harmless: File.delete just returns false for a file that is
        // already gone.
        for (int i = 0; i < filesToDelete.size(); i++) {
           ((File) filesToDelete.get(i)).delete();
        }        
        
        System.gc();
    }

    /**
     * This function deletes the given scenario from the xml database and deletes the source pathway file related
     * to it.
     * 
     * @throws JDOMException
     * @throws IOException
     */
    public void delete(String siteName, String scenarioName) throws IOException, Exception {
        Element sites = _site.getParentElement();        
        String scnFileName = null;
        Element scenario = null;
        // The path is limited to this site and matches its first scenario with this name. The name
        // must match some scenario, because the removal below works on the element found here.
        XPath x = XPath.newInstance("Scenario[ScenarioName=$scnName]");
        x.setVariable("scnName", scenarioName);
        List list = x.selectNodes(_site);
        if (list != null && list.size() > 0) {
            scenario = (Element) list.get(0);
            QSLogger.debug("THe scenario element " + scenario.getChildText("ScenarioName"), THISCLASS , _qp );
            scnFileName = scenario.getChildText("FileName");
        }
        // The cached file element goes too, so a new scenario given this file name starts afresh.
        DataModelUtil._sourcePathwaysHM.remove(scnFileName);
        String srcPDir = _qp.getSrcPathwayDir();
        // If no scenario matched, scnFileName is null and the path ends in "null".
        File file = new File(srcPDir + scnFileName);
       QSLogger.info(
            "File to delete "+ file.getPath(), THISCLASS, _qp);
        if (file.exists()) { // To check whether the file exists in that particular path or not
            QSLogger.info(
                "deleting the file......... " + file.getPath(), THISCLASS, _qp);
            file.delete();
        } else {
           QSLogger.info(
                "Could not delete the file......... " + file.getPath(), THISCLASS, _qp);
        }
        scenario.getParentElement().removeContent(scenario);       
        saveToFile(_sites);
      
    }
    

    /**
     * @return the number of scenarios in this site
     */
    public int getNumOfScenarios() {
        return _site.getChildren("Scenario").size();
    }

    /**
     * 
     * @return name of the first scenario contained in this site, or null if it has none.
     */
    public String getFirstScnName() {
        // "First" means first in document order among this site's Scenario children.
        List children = _site.getChildren("Scenario");       
            if (children.size() > 0) {
                Element scn = (Element) children.get(0);
                return scn.getChildText("ScenarioName");
            }        
        return null;
    }
}
