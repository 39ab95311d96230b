package gov.zenleza.qs.viewManager.tree;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * Tree node adapter around a JDOM element.
 */
public class JDOMAdapterNode extends DefaultMutableTreeNode {

  private static final Class THISCLASS = JDOMAdapterNode.class;
  static QSProperties qsProp = QSProperties.getInstance();

  /**
   * The wrapped element. It is null when child() matched no branch.
   */
  public Element node;

  public JDOMAdapterNode(Element node) {
    this.node = node;
  }

  /**
   * Search for the given child within this node by comparing display names,
   * using the children described by childCount().
   */
  public int index(JDOMAdapterNode child) throws Exception {
    // Matches by display text, not element identity; siblings with equal text give the first one's
    // index, and no match gives -1.
    int count = childCount();
    for (int i = 0; i < count; i++) {
        JDOMAdapterNode n = this.child(i);
        if (child.toString().equals(n.toString())) {
            return i;
        }
    }
    return -1;
  }

  /**
   * Return this node's parent, or null if this node has no parent.
   */
  public JDOMAdapterNode getParent() {
    // Site and scenario name elements are the tree nodes. So a scenario's parent is the SiteName
    // of its enclosing Site.
    String childName = node.getName();
    if (childName.equals("Sites") ||
        childName.equals("SiteName")) {
      return null;
    } else if (childName.equals("ScenarioName")) {
      // Go back two steps to get the SITE Element
      Element scenario = (Element) node.getParent();
      // A new adapter is returned each call, not the node object the tree holds.
      Element site = (Element) scenario.getParent();
      return new JDOMAdapterNode(site.getChild("SiteName"));
    } else if (childName.equals("Sources")) {
      return null;
    }
    // TODO rest of the structure not implemented for source
    return null;
  }

  /**
   * Return the index-th child of this node.
   */
  public JDOMAdapterNode child(int searchIndex) throws Exception {
    // Every branch reads an index into the element lists below; the order here must agree with
    // childCount().
    String parentName = this.node.getName();
    Element child = null;
    boolean found = false;

    // First level
    if (parentName.equals("Sites")) {
      // Every child of Sites must be a site element with a SiteName child.
      Element site = (Element) this.node.getChildren().get(searchIndex);
      child = site.getChild("SiteName");
      found = true;
    }
    // Second level. Get all the scenarios for the given site
    if (parentName.equals("SiteName")) {
      // A SiteName's children are the Scenario siblings under its own Site.
      Element site = (Element) this.node.getParent();
      Element scenario = (Element) site.getChildren("Scenario").get(searchIndex);
      child = scenario.getChild("ScenarioName");
      found = true;
    }
    // Third level. Get the two sections of the scenario
    if (parentName.equals("ScenarioName")) {
      Element scenario = (Element) this.node.getParent();
      // fileName is only logged.
      String fileName = scenario.getChildText("FileName");
      // Sources and Pathway are not under the scenario. They come from a separate element found by
      // site and scenario name.
      Element srcPath = DataModelUtil.getSrcPathElement(scenario.getParentElement().getChildText("SiteName"), scenario.getChildText("ScenarioName"));
      QSLogger.debug("fileName " + fileName, THISCLASS, qsProp);
      QSLogger.debug("srcPath " + srcPath, THISCLASS, qsProp);
      // Index 0 is Sources and 1 is Pathway; any other index leaves child null.
      if (searchIndex == 0) child = srcPath.getChild("Sources");
      if (searchIndex == 1) child = srcPath.getChild("Pathway");
      found = true;
    }
    // Forth level. Get the children of Sources and Pathways
    if (parentName.equals("Sources")) {
      Element srcSet = (Element) this.node.getChildren("srcSet").get(searchIndex);
      child = srcSet.getChild("SrcName");
      found = true;
    }
    if (parentName.equals("Pathway")) {
      // Fixed order Ground Water, Surface Water, Soil Exposure, Air, matching the count of 4 in
      // childCount().
      if (searchIndex == 0) child = this.node.getChild("GWSS");
      if (searchIndex == 1) child = this.node.getChild("SWSS");
      if (searchIndex == 2) child = this.node.getChild("SESS");
      if (searchIndex == 3) child = this.node.getChild("AirSS");
      found = true;
    }

    // Additional levels. Take care of pathways
    if (parentName.equals("GWSS")) {
      Element gwssSet = (Element) this.node.getChildren("gwssSet").get(searchIndex);
      child = gwssSet.getChild("AquiferName");
      found = true;
    }
    if (parentName.equals("SWSS")) {
      QSLogger.debug("searchIndex " + searchIndex, THISCLASS, qsProp);
      QSLogger.debug("node.getChildren(swssSet) " + this.node.getChildren("swssSet").size(), THISCLASS, qsProp);
      Element swssSet = (Element) this.node.getChildren("swssSet").get(searchIndex);
      child = swssSet.getChild("WatershedName");
      found = true;
    }

    if (parentName.equals("SESS")) {
      // Index 0 is always SoilExposureSS, so the groups below start at index 1.
      if (searchIndex == 0) {
        child = this.node.getChild("SoilExposureSS");
        found = true;
      } else {

        // Example with 2 AOCs, 1 SubsurfaceIntrusionSS, 3 AOEs: indexes 1-2 are AOCs, 3 is
        // SubsurfaceIntrusionSS, 4-6 are AOEs (list 0-2), ASCs start at 7. Counts take every child
        // of each set, so each set must hold only its Info elements.
        int aocCount = 0, aoeCount = 0, ascCount = 0, sissCount = 0;
        if (this.node.getChild("aocSet") != null) aocCount = this.node.getChild("aocSet").getChildren().size();
        if (this.node.getChild("aoeSet") != null) aoeCount = this.node.getChild("aoeSet").getChildren().size();
        if (this.node.getChild("ascSet") != null) ascCount = this.node.getChild("ascSet").getChildren().size();
        if (this.node.getChild("SubsurfaceIntrusionSS") != null) sissCount = 1;

        // Children follow SoilExposureSS in the order: AOCs, SubsurfaceIntrusionSS, AOEs, ASCs
        if (searchIndex < aocCount + 1) {
          Element aocInfo = (Element) this.node.getChild("aocSet").getChildren("AOCInfo").get(searchIndex - 1);
          child = aocInfo.getChild("AOCName");
          found = true;
        } else if (searchIndex < aocCount + sissCount + 1) {
          child = this.node.getChild("SubsurfaceIntrusionSS");
          found = true;
        } else if (searchIndex < aocCount + aoeCount + sissCount + 1) {
          Element aoeInfo = (Element) this.node.getChild("aoeSet").getChildren("AOEInfo").get(searchIndex - aocCount - sissCount - 1);
          child = aoeInfo.getChild("AOEName");
          found = true;
        } else if (searchIndex < aocCount + sissCount + aoeCount + ascCount + 1) {
          Element ascInfo = (Element) this.node.getChild("ascSet").getChildren("ASCInfo").get(searchIndex - aocCount - sissCount - aoeCount - 1);
          child = ascInfo.getChild("ASCName");
          found = true;
        }
      }
    }

    // An index past every range leaves child null, and an index past a list's size throws
    // IndexOutOfBoundsException.
    return new JDOMAdapterNode(child);
  }

  /**
   * Return the child count of this node.
   */
  public int childCount() {
    int aocCount = 0, aoeCount = 0, ascCount = 0, sissCount = 0;

    String parentName = this.node.getName();
    // Terminate because no support item for the Air Sector
    if (parentName.equals("AirSS")) {
      return 0;
    }

    if (parentName.equals("Site")) {
      return this.node.getChildren("Scenario").size();
    }
    // Same Scenario list that child() indexes.
    if (parentName.equals("SiteName")) {
      Element site = (Element) this.node.getParent();
      return site.getChildren("Scenario").size();
    }
    // There are two categories: Source records and SS records.
    if (parentName.equals("ScenarioName")) {
      return 2;
    }
    if (parentName.equals("Pathway")) {
      return 4;
    }
    // Sources also holds NextID; only its srcSet children are served by child().
    if (parentName.equals("Sources")) {
      return this.node.getChildren("srcSet").size();
    }

    // SoilExposureSS adds 1, as in child(). If all four optional parts are missing, the count is 0
    // even when SoilExposureSS is present. Example: 2 AOCs, 1 SubsurfaceIntrusionSS, 3 AOEs give
    // 7.
    if (parentName.equals("SESS")){
      if (this.node.getChild("aocSet") == null &&
          this.node.getChild("aoeSet") == null &&
          this.node.getChild("ascSet") == null &&
          this.node.getChild("SubsurfaceIntrusionSS") == null) return 0;
      else{
        if (this.node.getChild("aocSet") != null) aocCount = this.node.getChild("aocSet").getChildren().size();
        if (this.node.getChild("aoeSet") != null) aoeCount = this.node.getChild("aoeSet").getChildren().size();
        if (this.node.getChild("ascSet") != null) ascCount = this.node.getChild("ascSet").getChildren().size();
        if (this.node.getChild("SubsurfaceIntrusionSS") != null) sissCount = 1;
        return aocCount + aoeCount + ascCount + sissCount + 1;
      }
    }
    if (parentName.equals("SubsurfaceIntrusionSS")){
      return 0;
    }

    // Counts every child, so GWSS and SWSS must hold only the set elements child() reads.
    return this.node.getChildren().size();
  }

  /**
   * Display the name of this node.
   */
  public String toString() {
    // This text is what index() and QSTreeHelper match on, so changing a label changes path
    // matching after a reload.
    QSLogger.debug("node " + this.node, THISCLASS, qsProp);
    if (this.node.getName().equals("Sites")) {
      return this.node.getName();
    }
    if (this.node.getName().equals("Sources")){
      return this.node.getName();
    }
    if (this.node.getName().equals("Pathway")){
      return "Pathways";
    }
    if (this.node.getName().equals("GWSS")){
      return "Ground Water";
    }
    if (this.node.getName().equals("SWSS")){
      return "Surface Water";
    }
    if (this.node.getName().equals("SESS")){
      return "Soil Exp. and Subsurf. Intr.";
    }
    if (this.node.getName().equals("AirSS")){
      return "Air";
    }
    if (this.node.getName().equals("SoilExposureSS")){
      return "SoilExposureSS";
    }
    if (this.node.getName().equals("SubsurfaceIntrusionSS")){
      return "SubsurfaceIntrusionSS";
    }
    // Other elements show their own text, such as a site or scenario name.
    return node.getText();
  }

  /**
   * Return the name of the node.
   */
   public String getName() {
     // Renamed to agree with the toString() label.
     if (this.node.getName().equals("Pathway"))
     return "Pathways";
     return node.getName();
   }

  /**
   * Return child element which is selected by the XPath.
   *
   * @param x XPathExpression
   * @return the first element if any was found or <code>null</code> if not.
   */
  public JDOMAdapterNode getChild(XPath x) throws JDOMException {
    // Only the first match is used. The match must be an Element, or the cast fails.
    List list = x.selectNodes(this.node);
    if (list != null && list.size() > 0) {
        return new JDOMAdapterNode((Element) list.get(0));
    }
    return null;
  }

  /**
   * Named elements are decided first; any other element is a leaf only when its trimmed text is
   * not empty.
   */
  public boolean isLeaf(){
    if (node.getName().equals("SoilExposureSS")) return true;
    if (node.getName().equals("SubsurfaceIntrusionSS")) return true;
    if (node.getName().equals("AirSS")) return false;
    if (node.getName().equals("WatershedName")) return true;
    if (node.getName().equals("SiteName") ||
        node.getName().equals("ScenarioName") ||
        node.getName().equals("Sources") ||
        node.getName().equals("Pathway")) return false;
    if (node.getTextTrim().length() > 0)
      return true;
    return false;
  }

  public Element getElement(){
    return this.node;
  }
}
