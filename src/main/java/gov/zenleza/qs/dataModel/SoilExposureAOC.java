package gov.zenleza.qs.dataModel;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * SoilExposureAOC contains only dynamically updated information, such as AOC name and site scdm. It includes:
 * <br><span class="bold">1. aocLetter</span>: A string specifies the id of Area of Concern
 * <br><span class="bold">2. aocName</span>: A string specifies the name of Area of Concern
 * <br><span class="bold">3. aocType</span>: A string specifies the type of Area of Concern
 * <br><span class="bold">4. tierA - tierD</span>: Tier objects specify the tier A to D data of Area of Concern
 * <br><span class="bold">5. hwq</span>: A double specifies the hazard waste quantity
 * <br><span class="bold">6. scdm</span>: A string array specifies the site contaminants of concern
 * <br><span class="bold">7. id</span>: A string specifies the id used in graphical view components
 * <pre>
 * &lt;AOCInfo&gt;
 *   &lt;AOCLetter&gt;A&lt;/AOCLetter&gt;
 *   &lt;AOCName&gt;AOC_A&lt;/AOCName&gt;
 *   &lt;AOCType&gt;Source Material&lt;/AOCType&gt;
 *   &lt;TierA&gt;
 *     &lt;Value&gt;150.00&lt;/Value&gt;
 *     &lt;checked&gt;true&lt;/checked&gt;
 *   &lt;/TierA&gt;
 *   &lt;TierB&gt;
 *     &lt;Value&gt;150.00&lt;/Value&gt;
 *     &lt;checked&gt;false&lt;/checked&gt;
 *   &lt;/TierB&gt;
 *   &lt;TierC&gt;
 *     &lt;Value&gt;150.00&lt;/Value&gt;
 *     &lt;checked&gt;false&lt;/checked&gt;
 *   &lt;/TierC&gt;
 *   &lt;TierD&gt;
 *     &lt;Value&gt;500.00&lt;/Value&gt;
 *     &lt;checked&gt;false&lt;/checked&gt;
 *   &lt;/TierD&gt;
 *   &lt;TierUsed&gt;No&lt;/TierUsed&gt;
 *   &lt;HWQ&gt;1.0&lt;/HWQ&gt;
 *   &lt;scdm&gt;
 *   &lt;/scdm&gt;
 *   &lt;ID&gt;id_0&lt;/ID&gt;
 * &lt;/AOCInfo&gt;
 * </pre>
 */
public class SoilExposureAOC {

  // DELETE THE UNDERSCORES FROM THE VARIABLES
  private String _aocLetter = "";
  private String _aocName = null;
  private String _aocType = null;
  private Source.Tier _tierA = new Source.Tier();
  private Source.Tier _tierB = new Source.Tier();
  private Source.Tier _tierC = new Source.Tier();
  private Source.Tier _tierD = new Source.Tier();
  private double _HWQ = -1.0;
  private String[] _scdm = null;
  private String _id = null;

  private Pathway _pathway = null;
  private Element _aocInfo = null;
  private Element _aocSet = null;
  private SourcePathways _srcPath = null;
  private Element _srcPathways = null;
  private File _file = null;

  private String _siteName;
  private String _scnName;

  /**
   * Wraps an existing AOCInfo element. aocEle must sit three levels below its pathway element
   * (AOCInfo, aocSet, SESS, pathway). The parent of that pathway is taken as the root that every
   * save writes out.
   */
  public SoilExposureAOC(String siteName, String scnName, Element aocEle) throws IOException, Exception {
    _siteName = siteName;
    _scnName = scnName;
    _aocInfo = aocEle;
    Element pathway = _aocInfo.getParentElement().getParentElement().getParentElement();
    _srcPathways = pathway.getParentElement();
    _srcPath = new SourcePathways(siteName, scnName, _srcPathways);
    _file = _srcPath.getFile();
  }

  private SoilExposureAOC() {

  }

  /**
   * Create a new AOC through a new source and assign the given AOC letter to it.
   * 
   * @param aocLetter letter of aoc
   * @param aocName name of aoc
   * @param aocType type of aoc
   * @param siteName name of site
   * @param scnName name of scenario
   */
  public static SoilExposureAOC createNewAOCInstance(String aocLetter, String aocName, String aocType,
      String siteName, String scnName) throws IOException, Exception {
    // The Source builds the mapped AOC with a generated letter. set_aocLetter then overwrites that
    // letter in the XML and rewrites the file.
    Source s = new Source(-1, aocName, aocType, siteName, scnName, true, 1);
    SoilExposureAOC aoc = s.getMappedAOC();
    aoc.set_aocLetter(aocLetter);
    return aoc;
  }

  /**
   * Builds or finds the AOCInfo under the pathway's SESS element. If aocSet is missing, it is
   * created with a new AOCInfo. Otherwise createNewAOC chooses between appending a new AOCInfo and
   * looking one up by name. The file is written here only when createNewAOC is true.
   */
  protected SoilExposureAOC(String siteName, String scnName, String aocName, String type, String id,
      boolean createNewAOC, Pathway pathway) throws Exception {

    _siteName = siteName;
    _scnName = scnName;
    _pathway = pathway;
    _aocName = aocName;
    _aocType = type;
    _id = id;
    _srcPath = _pathway.getSrcPathwayObj();
    _srcPathways = _srcPath.getRootElement();
    _file = _srcPath.getFile();
    Element sess = _pathway.getPathwayElement().getChild("SESS");
    _aocSet = sess.getChild("aocSet");

    if (_aocSet == null) {
      _aocSet = new Element("aocSet");
      sess.addContent(_aocSet);
      _aocInfo = this.saveNewAOCInfoElement(aocName);
      _aocSet.addContent(_aocInfo);
      if (createNewAOC)
        saveToFile();
    } else if (createNewAOC) {
      _aocInfo = this.saveNewAOCInfoElement(aocName);
      _aocSet.addContent(_aocInfo);
      XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
      DataModelUtil.writeXML(outputter, _srcPathways, _file);
    } else { // aocSet != null && createNew = false, we try to find out this aocName in
      // aocInfo, if it exist, we assign it to _aocInfo
      XPath x = XPath.newInstance(".//AOCInfo[AOCName=$aocName]");
      // The leading .// keeps the search inside this pathway element, so the first AOCInfo with
      // this name in this pathway is taken. With no match _aocInfo
      // stays null and every getter throws NullPointerException.
      x.setVariable("aocName", aocName);
      List list = x.selectNodes(pathway.getPathwayElement());
      if (list != null && list.size() > 0) {
        _aocInfo = (Element) list.get(0);
      }
    }

  }

  /**
   * Builds a detached AOCInfo from the current fields, in the element order shown in the class
   * comment, stores it in _aocInfo and returns it. The caller attaches it. It reads _aocLetter,
   * _aocType, the tiers, _HWQ, _scdm and _id, so those must be set first.
   */
  private Element saveNewAOCInfoElement(String aocName) throws Exception {

    _aocInfo = new Element("AOCInfo");
    // With no letter set, the next letter comes from DataModelUtil for _pathway, so _pathway must
    // be non-null here.
    if ("".equals(_aocLetter)) {
      Element aocLetter = new Element("AOCLetter");
      _aocInfo.addContent(aocLetter);
      aocLetter.setText(DataModelUtil.getNextAOCLetter(_pathway));
    } else {
      _aocInfo.addContent(new Element("AOCLetter").setText(_aocLetter));
    }

    _aocInfo.addContent(new Element("AOCName").setText(aocName));
    if (_aocType == null) {
      _aocInfo.addContent(new Element("AOCType"));
    } else {
      _aocInfo.addContent(new Element("AOCType").setText(_aocType));
    }

    Element tierA = new Element("TierA");
    if (_tierA == null) {
      tierA.addContent(new Element("Value")).setText(Double.toString(this._tierA._value));
      tierA.addContent(new Element("checked").setText(Boolean.toString(false)));
    } else {
      tierA.addContent(new Element("Value").setText(Double.toString(this._tierA._value)));
      tierA.addContent(new Element("checked").setText(Boolean.toString(_tierA._checked)));
    }

    Element tierB = new Element("TierB");
    if (_tierB == null) {
      tierB.addContent(new Element("Value")).setText(Double.toString(this._tierA._value));
      tierB.addContent(new Element("checked").setText(Boolean.toString(false)));
    } else {
      tierB.addContent(new Element("Value").setText(Double.toString(this._tierB._value)));
      tierB.addContent(new Element("checked").setText(Boolean.toString(_tierB._checked)));
    }

    Element tierC = new Element("TierC");
    if (_tierC == null) {
      tierC.addContent(new Element("Value")).setText(Double.toString(this._tierA._value));
      tierC.addContent(new Element("checked").setText(Boolean.toString(false)));
    } else {
      tierC.addContent(new Element("Value").setText(Double.toString(this._tierC._value)));
      tierC.addContent(new Element("checked").setText(Boolean.toString(_tierC._checked)));
    }

    Element tierD = new Element("TierD");
    if (_tierD == null) {
      tierD.addContent(new Element("Value")).setText(Double.toString(this._tierA._value));
      tierD.addContent(new Element("checked").setText(Boolean.toString(false)));
    } else {
      tierD.addContent(new Element("Value").setText(Double.toString(this._tierD._value)));
      tierD.addContent(new Element("checked").setText(Boolean.toString(_tierD._checked)));
    }

    _aocInfo.addContent(tierA);
    _aocInfo.addContent(tierB);
    _aocInfo.addContent(tierC);
    _aocInfo.addContent(tierD);
    // TierUsed is always written empty here; set_TierUsed fills it later.
    Element tierUsed = new Element("TierUsed");
    _aocInfo.addContent(tierUsed);

    // -1 marks an unset quantity and gives an empty HWQ element. Any other value goes through
    // Double.toString, so 1 becomes "1.0".
    if (_HWQ == -1) {
      _aocInfo.addContent(new Element("HWQ"));
    } else {
      _aocInfo.addContent(new Element("HWQ").setText(Double.toString(_HWQ)));
    }
    // A null or empty array still yields an empty scdm element, which get_scdm and set_scdm rely
    // on.
    if (_scdm == null || _scdm.length == 0) {
      _aocInfo.addContent(new Element("scdm"));
    } else {
      Element scdmSet = new Element("scdm");
      _aocInfo.addContent(scdmSet);
      for (int i = 0; i < _scdm.length; i++) {
        scdmSet.addContent(new Element("substance").setText(_scdm[i]));
      }
    }
    _aocInfo.addContent(new Element("ID").setText(_id));
    return _aocInfo;
  }

  /**
   * Getters read the XML, not the fields. Setters update both and rewrite the whole file on every
   * call.
   */
  public String get_aocLetter() {
    return _aocInfo.getChildText("AOCLetter");
  }

  public void set_aocLetter(String letter) throws Exception {
    this._aocLetter = letter;
    saveXML("AOCLetter", letter);
  }

  public String get_aocName() {
    return _aocInfo.getChildText("AOCName");
  }

  public void set_aocName(String name) throws Exception {
    this._aocName = name;
    saveXML("AOCName", name);
  }

  public String get_aocType() {
    return _aocInfo.getChildText("AOCType");
  }

  public void set_aocType(String type) throws Exception {
    this._aocType = type;
    saveXML("AOCType", type);
  }

  // for AOC's Tier A
  public String get_tierA_value() {
    return getData(new String[] {"TierA", "Value"});
  }

  public boolean get_tierA_checked() {
    // A missing TierA or checked element gives null, which Boolean.parseBoolean reads as false.
    return Boolean.parseBoolean(getData(new String[] {"TierA", "checked"}));
  }

  // for AOC's Tier B
  public String get_tierB_value() {
    return getData(new String[] {"TierB", "Value"});
  }

  public boolean get_tierB_checked() {
    return Boolean.parseBoolean(getData(new String[] {"TierB", "checked"}));
  }

  // for AOC's Tier C
  public String get_tierC_value() {
    return getData(new String[] {"TierC", "Value"});
  }

  public boolean get_tierC_checked() {
    return Boolean.parseBoolean(getData(new String[] {"TierC", "checked"}));
  }

  // for AOC's Tier D
  public String get_tierD_value() {
    return getData(new String[] {"TierD", "Value"});
  }

  public boolean get_tierD_checked() {
    return Boolean.parseBoolean(getData(new String[] {"TierD", "checked"}));
  }

  public void set_tierA_value(double value) throws IOException, Exception {
    this._tierA._value = value;
    saveXML(new String[] {"TierA", "Value"}, Double.toString(value));
  }

  public void set_tierA_checked(boolean value) throws IOException, Exception {
    this._tierA._checked = value;
    saveXML(new String[] {"TierA", "checked"}, Boolean.toString(value));
  }

  public void set_tierB_value(double value) throws IOException, Exception {
    this._tierB._value = value;
    saveXML(new String[] {"TierB", "Value"}, Double.toString(value));
  }

  public void set_tierB_checked(boolean value) throws IOException, Exception {
    this._tierB._checked = value;
    saveXML(new String[] {"TierB", "checked"}, Boolean.toString(value));
  }

  public void set_tierC_value(double value) throws IOException, Exception {
    this._tierC._value = value;
    saveXML(new String[] {"TierC", "Value"}, Double.toString(value));
  }

  public void set_tierC_checked(boolean value) throws IOException, Exception {
    this._tierC._checked = value;
    saveXML(new String[] {"TierC", "checked"}, Boolean.toString(value));
  }

  public void set_tierD_value(double value) throws IOException, Exception {
    this._tierD._value = value;
    saveXML(new String[] {"TierD", "Value"}, Double.toString(value));
  }

  public void set_tierD_checked(boolean value) throws IOException, Exception {
    this._tierD._checked = value;
    saveXML(new String[] {"TierD", "checked"}, Boolean.toString(value));
  }

  public String get_TierUsed() {
    String value = _aocInfo.getChildText("TierUsed");
    return value;
  }

  /**
   * TierUsed exists only in the XML; no field mirrors it.
   */
  public void set_TierUsed(String value) throws Exception {
    saveXML("TierUsed", value);
  }

  public String get_HWQ() {
    String value = _aocInfo.getChildText("HWQ");
    return value;
  }

  public void set_HWQ(double _hwq) throws Exception {
    this._HWQ = _hwq;
    saveXML("HWQ", Double.toString(_hwq));
  }

  @SuppressWarnings({"unchecked"})
  public String[] get_scdm() {
    // Requires a scdm child under AOCInfo; saveNewAOCInfoElement always adds one.
    List<Element> list = _aocInfo.getChild("scdm").getChildren("substance");
    String[] subs = new String[list.size()];
    String value;
    for (int i = 0; i < list.size(); i++) {
      value = list.get(i).getText();
      subs[i] = value;
    }
    return subs;
  }

  /**
   * Replaces every substance of this AOC with the given ones, keeping their order. An empty array
   * leaves scdm empty, and a null array throws NullPointerException.
   */
  public void set_scdm(String[] _scdm) throws Exception {
    Element scdm_ = _aocInfo.getChild("scdm");
    scdm_.removeChildren("substance");
    for (int i = 0; i < _scdm.length; i++) {
      scdm_.addContent(new Element("substance").setText(_scdm[i]));
    }
    this.saveToFile();
  }

  /**
   * Builds a new AOCInfo from the given values and appends it to the pathway's aocSet, creating
   * the set when missing. The fields are assigned first because saveNewAOCInfoElement reads them.
   */
  private SoilExposureAOC(String letter, String name, String type, Source.Tier _tiera, Source.Tier _tierb,
      Source.Tier _tierc, Source.Tier _tierd, double _hwq, String[] _scdm, String id, Pathway pathway)
      throws Exception {
    _aocLetter = letter;
    _aocName = name;
    _aocType = type;
    _tierA = _tiera;
    _tierB = _tierb;
    _tierC = _tierc;
    _tierD = _tierd;
    _HWQ = _hwq;
    this._scdm = _scdm;
    this._id = id;

    _pathway = pathway;
    Element sess = _pathway.getPathwayElement().getChild("SESS");
    Element aocSet = sess.getChild("aocSet");
    if (aocSet == null) {
      aocSet = new Element("aocSet");
      if (sess.getChildren().size() > 0) {
        // JDOM's setContent(int, Content) replaces the content node at index 2, counting text
        // nodes, rather than inserting. SESS therefore needs at least three content nodes.
        sess.setContent(2, aocSet);
      } else {
        sess.setContent(aocSet);
      }
    }
    this._aocInfo = this.saveNewAOCInfoElement(name);
    aocSet.addContent(_aocInfo);
    _pathway.saveToFile();
  }

  public static void main(String[] args) throws Exception {

  }

  public String get_ID() {
    return _aocInfo.getChildText("ID");
  }

  /**
   * set id for AOC
   */
  protected void set_ID(String id) {
    // Only the field changes, and it is read when an AOCInfo is next built. The ID already in the
    // XML stays, and get_ID keeps returning it.
    this._id = id;
  }

  /**
   * Sets the text of one direct child of AOCInfo, appending the child at the end if missing, then
   * rewrites the file.
   */
  private void saveXML(String elemName, String value) throws Exception {
    Element child = _aocInfo.getChild(elemName);
    if (child == null) {
      child = new Element(elemName);
      _aocInfo.addContent(child);
    }
    child.setText(value);
    saveToFile();
  }

  /**
   * Walks the path from AOCInfo, creating each missing element, and sets the text of the last one.
   * For example, {"TierA", "Value"} sets AOCInfo/TierA/Value.
   */
  private void saveXML(String[] elemNames, String value) throws IOException, Exception {
    Element upperChild = _aocInfo;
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
   * Writes the whole source-pathways document over the file, not just this AOC, and records the
   * site's update date only after the write returns.
   */
  private void saveToFile() throws Exception {
    XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());

    DataModelUtil.writeXML(outputter, this._srcPathways, _file);
    DataModelUtil.setSitesLastUpdateDate(getSiteName(), getScenarioName());

  }

  /**
   * Follows the path from AOCInfo and returns the text of the last element. Returns null when an
   * element on the way is missing or the path is empty.
   */
  private String getData(String[] strings) {
    Element parent = _aocInfo;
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
    // Targets the scdm child of the document root, the site list, not the scdm inside AOCInfo.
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
  public String[] get_aocSCDM() {
    List<Element> list = _aocInfo.getChild("scdm").getChildren("substance");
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
    // Four levels up from AOCInfo (aocSet, SESS, pathway, root) is the same root that saves write
    // out.
    return _aocInfo.getParentElement().getParentElement().getParentElement().getParentElement();
  }

  public void setSiteName(String siteName) {
    this._siteName = siteName;
  }

  public void setScenarioName(String scenarioName) {
    this._scnName = scenarioName;
  }

  public Element getAOCInfoElement() {
    return this._aocInfo;
  }

  public File getFile() {
    return _file;
  }

}
