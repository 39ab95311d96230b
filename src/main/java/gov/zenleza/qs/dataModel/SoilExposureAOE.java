/*
 * Wraps one AOEInfo element inside a pathway's SESS/aoeSet, part of a site's source-pathways XML
 * tree, and keeps it in sync with its file. Constructors either wrap an existing AOEInfo, build a
 * new one whose AOE number is computed from the pathway, or look one up by name;
 * saveNewAOEInfoElement builds the child layout from the cached fields. Getters read straight from
 * the XML. Setters other than set_ID change the element and then call saveToFile, which rewrites
 * the whole source-pathways root and stamps the site's update date. So _aoeInfo, _srcPathways and
 * _file must be set before any setter runs.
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
 * SoilExposureAOE contains only dynamically updated information, such as AOE name and site scdm. It includes:
 * <br><span class="bold">1. aoeNumber</span>: A string specifies the number of the AOE
 * <br><span class="bold">2. aoeName</span>: A string specifies the name of the AOE
 * <br><span class="bold">3. hwq</span>: A double specifies the hazard waste quantity
 * <br><span class="bold">4. scdm</span>: A string array specifies the site contaminants of concern
 * <br><span class="bold">5. id</span>: A string specifies the id used in graphical view components
 * <pre>
 * &lt;AOEInfo&gt;
 *   &lt;AOENumber&gt;1&lt;/AOENumber&gt;
 *   &lt;AOEName&gt;AOE_1&lt;/AOEName&gt;
 *   &lt;HWQ&gt;1.0&lt;/HWQ&gt;
 *   &lt;scdm&gt;
 *   &lt;/scdm&gt;
 *   &lt;ID&gt;id_0&lt;/ID&gt;
 * &lt;/AOEInfo&gt;
 * </pre>
 */
public class SoilExposureAOE {

  // DELETE THE UNDERSCORES FROM THE VARIABLES
  private String _aoeNumber = "";
  /**
   * These cached fields only feed saveNewAOEInfoElement; getters never read them and read the XML
   * instead.
   */
  private String _aoeName = null;
  private double _HWQ = -1.0;
  private String[] _scdm = null;
  private String _id = null;

  private Pathway _pathway = null;
  private Element _aoeInfo = null;
  private Element _aoeSet = null;
  private SourcePathways _srcPath = null;
  private Element _srcPathways = null;
  private File _file = null;

  private String _siteName;
  private String _scnName;

  /**
   * Wraps an existing AOEInfo: three levels up (aoeSet, SESS, pathway) is the pathway element, and
   * that element's parent is taken as the source-pathways root, whose SourcePathways object
   * supplies the backing file.
   */
  public SoilExposureAOE(String siteName, String scnName, Element aoeEle) throws IOException, Exception {
    _siteName = siteName;
    _scnName = scnName;
    _aoeInfo = aoeEle;
    Element pathway = _aoeInfo.getParentElement().getParentElement().getParentElement();
    _srcPathways = pathway.getParentElement();
    _srcPath = new SourcePathways(siteName, scnName, _srcPathways);
    _file = _srcPath.getFile();
  }

  private SoilExposureAOE() {

  }

  /**
   * Builds or finds the AOEInfo under SESS the same way as for AOCs; the type argument is not
   * stored. The file is written here only when createNewAOE is true.
   */
  public SoilExposureAOE(String siteName, String scnName, String aoeName, String type, String id,
      boolean createNewAOE, Pathway pathway) throws Exception {

    _siteName = siteName;
    _scnName = scnName;
    _pathway = pathway;
    _aoeName = aoeName;
    _id = id;
    // Root and file come from the pathway's SourcePathways object rather than from walking up the
    // tree.
    _srcPath = _pathway.getSrcPathwayObj();
    _srcPathways = _srcPath.getRootElement();
    _file = _srcPath.getFile();
    Element sess = _pathway.getPathwayElement().getChild("SESS");
    _aoeSet = sess.getChild("aoeSet");

    // First AOE in this pathway: an aoeSet is added to SESS and a new AOEInfo goes into it. Even
    // when createNewAOE is false, the new element is still added to the tree, just not written to
    // disk here.
    if (_aoeSet == null) {
      _aoeSet = new Element("aoeSet");
      sess.addContent(_aoeSet);
      _aoeInfo = this.saveNewAOEInfoElement(aoeName);
      _aoeSet.addContent(_aoeInfo);
      if (createNewAOE)
        saveToFile();
    } else if (createNewAOE) {
      _aoeInfo = this.saveNewAOEInfoElement(aoeName);
      _aoeSet.addContent(_aoeInfo);
      // Writes the tree directly, without updating the site's last-update date as saveToFile does.
      XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
      DataModelUtil.writeXML(outputter, _srcPathways, _file);
    } else { // aoeSet != null && createNew = false, we try to find out this aoeName in
      // aoeInfo, if it exist, we assign it to _aoeInfo
      XPath x = XPath.newInstance(".//AOEInfo[AOEName=$aoeName]");
      // The search is limited to this pathway, so the first AOEInfo with this name in it
      // wins. With no match _aoeInfo stays null and every getter fails.
      x.setVariable("aoeName", aoeName);
      List list = x.selectNodes(pathway.getPathwayElement());
      if (list != null && list.size() > 0) {
        _aoeInfo = (Element) list.get(0);
      }
    }

  }

  private Element saveNewAOEInfoElement(String aoeName) throws Exception {

    _aoeInfo = new Element("AOEInfo");
    // An empty _aoeNumber, the field default, means the number comes from
    // DataModelUtil.getNextAOENumber for this pathway; the public constructors never set the
    // field, so they always get a computed number.
    if ("".equals(_aoeNumber)) {
      Element aoeNumber = new Element("AOENumber");
      _aoeInfo.addContent(aoeNumber);
      aoeNumber.setText(Integer.toString(DataModelUtil.getNextAOENumber(_pathway)));
    } else {
      _aoeInfo.addContent(new Element("AOENumber").setText(_aoeNumber));
    }

    _aoeInfo.addContent(new Element("AOEName").setText(aoeName));
    // -1 marks an unset value: HWQ is then written as an empty element and get_HWQ returns an
    // empty string, while 2.5 would be stored as the text 2.5.
    if (_HWQ == -1) {
      _aoeInfo.addContent(new Element("HWQ"));
    } else {
      _aoeInfo.addContent(new Element("HWQ").setText(Double.toString(_HWQ)));
    }
    // Null or empty _scdm still produces an empty scdm element, which get_scdm and set_scdm rely
    // on finding.
    if (_scdm == null || _scdm.length == 0) {
      _aoeInfo.addContent(new Element("scdm"));
    } else {
      Element scdmSet = new Element("scdm");
      _aoeInfo.addContent(scdmSet);
      for (int i = 0; i < _scdm.length; i++) {
        scdmSet.addContent(new Element("substance").setText(_scdm[i]));
      }
    }
    _aoeInfo.addContent(new Element("ID").setText(_id));
    return _aoeInfo;
  }

  public String get_aoeNumber() {
    return _aoeInfo.getChildText("AOENumber");
  }

  /**
   * Stores the number both in the field and in the XML, creating AOENumber if it is absent, then
   * writes the file.
   */
  public void set_aoeNumber(String number) throws Exception {
    this._aoeNumber = number;
    saveXML("AOENumber", number);
  }

  public String get_aoeName() {
    return _aoeInfo.getChildText("AOEName");
  }

  public void set_aoeName(String name) throws Exception {
    this._aoeName = name;
    saveXML("AOEName", name);
  }

  // for AOE's Tier A
  public String get_tierA_value() {
    // Read through getData, so this returns null when TierA or its Value is absent;
    // saveNewAOEInfoElement adds no tier children.
    return getData(new String[] {"TierA", "Value"});
  }

  public boolean get_tierA_checked() {
    // Boolean.parseBoolean yields false for null, so an absent tier reads as unchecked.
    return Boolean.parseBoolean(getData(new String[] {"TierA", "checked"}));
  }

  // for AOE's Tier B
  public String get_tierB_value() {
    return getData(new String[] {"TierB", "Value"});
  }

  public boolean get_tierB_checked() {
    return Boolean.parseBoolean(getData(new String[] {"TierB", "checked"}));
  }

  // for AOE's Tier C
  public String get_tierC_value() {
    return getData(new String[] {"TierC", "Value"});
  }

  public boolean get_tierC_checked() {
    return Boolean.parseBoolean(getData(new String[] {"TierC", "checked"}));
  }

  // for AOE's Tier D
  public String get_tierD_value() {
    return getData(new String[] {"TierD", "Value"});
  }

  public boolean get_tierD_checked() {
    return Boolean.parseBoolean(getData(new String[] {"TierD", "checked"}));
  }

  public String get_TierUsed() {
    String value = _aoeInfo.getChildText("TierUsed");
    return value;
  }

  /**
   * saveXML adds a TierUsed child if none exists, since new AOEInfo elements are built without
   * one.
   */
  public void set_TierUsed(String value) throws Exception {
    saveXML("TierUsed", value);
  }

  public String get_HWQ() {
    String value = _aoeInfo.getChildText("HWQ");
    return value;
  }

  public void set_HWQ(double _hwq) throws Exception {
    this._HWQ = _hwq;
    saveXML("HWQ", Double.toString(_hwq));
  }

  @SuppressWarnings({"unchecked"})
  public String[] get_scdm() {
    // Returns the substance texts in document order; an empty scdm gives a zero-length array.
    List<Element> list = _aoeInfo.getChild("scdm").getChildren("substance");
    String[] subs = new String[list.size()];
    String value;
    for (int i = 0; i < list.size(); i++) {
      value = list.get(i).getText();
      subs[i] = value;
    }
    return subs;
  }

  /**
   * Replaces all substance children with the given list, in order, and writes the file; an empty
   * array leaves scdm empty.
   */
  public void set_scdm(String[] _scdm) throws Exception {
    Element scdm_ = _aoeInfo.getChild("scdm");
    scdm_.removeChildren("substance");
    for (int i = 0; i < _scdm.length; i++) {
      scdm_.addContent(new Element("substance").setText(_scdm[i]));
    }
    this.saveToFile();
  }

  /**
   * Builds a fresh AOEInfo from the given values (letter becomes the AOENumber text, type is not
   * used) and saves through the pathway instead of saveToFile. When SESS lacks aoeSet,
   * setContent(2, ...) puts one at content index 2 if SESS has children; otherwise it becomes
   * SESS's only content.
   */
  private SoilExposureAOE(String letter, String name, String type, double _hwq, String[] _scdm,
      String id, Pathway pathway) throws Exception {
    _aoeNumber = letter;
    _aoeName = name;
    _HWQ = _hwq;
    this._scdm = _scdm;
    this._id = id;

    _pathway = pathway;
    Element sess = _pathway.getPathwayElement().getChild("SESS");
    Element aoeSet = sess.getChild("aoeSet");
    if (aoeSet == null) {
      aoeSet = new Element("aoeSet");
      if (sess.getChildren().size() > 0) {
        sess.setContent(2, aoeSet);
      } else {
        sess.setContent(aoeSet);
      }
    }
    this._aoeInfo = this.saveNewAOEInfoElement(name);
    aoeSet.addContent(_aoeInfo);
    _pathway.saveToFile();
  }

  public static void main(String[] args) throws Exception {

  }

  public String get_ID() {
    return _aoeInfo.getChildText("ID");
  }

  /**
   * set id for AOE
   */
  protected void set_ID(String id) {
    // Only updates the field that saveNewAOEInfoElement writes into ID; an existing AOEInfo's ID
    // is not changed and nothing is saved.
    this._id = id;
  }

  /**
   * Sets a direct child of AOEInfo, creating it when missing, so setters also work on elements
   * that lack that child.
   */
  private void saveXML(String elemName, String value) throws Exception {
    Element child = _aoeInfo.getChild(elemName);
    if (child == null) {
      child = new Element(elemName);
      _aoeInfo.addContent(child);
    }
    child.setText(value);
    saveToFile();
  }

  /**
   * Walks or creates each named level in turn: {"TierA","Value"} creates TierA and then Value
   * under it if needed, then sets Value's text.
   */
  private void saveXML(String[] elemNames, String value) throws IOException, Exception {
    Element upperChild = _aoeInfo;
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

  /**
   * Each persisting change rewrites the entire source-pathways root to _file, then records an
   * update for the site and scenario names held here.
   */
  private void saveToFile() throws Exception {
    XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());

    DataModelUtil.writeXML(outputter, this._srcPathways, _file);
    DataModelUtil.setSitesLastUpdateDate(getSiteName(), getScenarioName());

  }

  /**
   * Follows the path from AOEInfo; a missing intermediate returns null, and the last step uses
   * getChildText, which also returns null for an absent child. An empty path returns null.
   */
  private String getData(String[] strings) {
    Element parent = _aoeInfo;
    for (int i = 0; i < strings.length; i++) {
      if (i == strings.length - 1) {
        return parent.getChildText(strings[i]);
      }
      if (parent.getChild(strings[i]) == null) {
        return null;
      }
      parent = parent.getChild(strings[i]);
    }
    return null;
  }

  /**
   * set the scdm substances of the site
   * 
   * @throws Exception
   */
  public void setSiteScdm(String[] scdmSubsSite) throws Exception {
    // Works on the site-level scdm under the source-pathways root, not on this AOE's own scdm
    // list.
    Element scdm_ = _srcPathways.getChild("scdm");
    if (scdm_ == null) {
      scdm_ = new Element("scdm");
      _srcPathways.addContent(scdm_);
    }
    scdm_.removeChildren("substance");
    for (int i = 0; i < scdmSubsSite.length; i++) {
      scdm_.addContent(new Element("substance").setText(scdmSubsSite[i]));
    }
    this.saveToFile();
  }

  @SuppressWarnings({"unchecked"})
  public String[] get_aoeSCDM() {
    // Gives the same result as get_scdm.
    List<Element> list = _aoeInfo.getChild("scdm").getChildren("substance");
    String[] subs = new String[list.size()];
    String value;
    for (int i = 0; i < list.size(); i++) {
      value = list.get(i).getText();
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
    // Four levels up (aoeSet, SESS, pathway, root) reaches the source-pathways root, the same
    // element the first constructor stores in _srcPathways.
    return _aoeInfo.getParentElement().getParentElement().getParentElement().getParentElement();
  }

  /**
   * Changing these only affects which site and scenario saveToFile stamps; the target file is
   * fixed at construction.
   */
  public void setSiteName(String siteName) {
    this._siteName = siteName;
  }

  public void setScenarioName(String scenarioName) {
    this._scnName = scenarioName;
  }

  public Element getAOEInfoElement() {
    return this._aoeInfo;
  }

  public File getFile() {
    return _file;
  }

}
