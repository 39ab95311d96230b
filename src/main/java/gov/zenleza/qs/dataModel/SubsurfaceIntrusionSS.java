/*
 * Keeps one SubsurfaceIntrusionSS element inside a pathway XML document in step with its file.
 * Each constructor finds that element under the given or first Pathway's SESS child, and creates,
 * fills and writes a new one when none is found. Getters read the element's child text, so they
 * show what the XML holds rather than the Java fields. Each setter copies its value into the
 * matching field, sets the child's text and rewrites the whole source-pathways tree to the file at
 * once. Writing needs _srcPathways and _file, which every constructor except the one taking only
 * an Element assigns.
 */
package gov.zenleza.qs.dataModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class SubsurfaceIntrusionSS {

	
	/**
	 * A value of -1 marks a number as unset: saveNewSubIntrElement then writes an empty element
	 * for it instead of a number.
	 */
	private double _observedExposure = -1;

	private double _exposurePotential = -1;
	private double _exposureLikelihood = -1;
	private double _toxicity = -1;
	/**
	 * These four start at 1 rather than -1, so a newly created element gets 1.0 for each of them
	 * unless the full constructor supplies other values.
	 */
	private double _structureContainment = 1;
	private double _depthToContamination = 1;
	private double _verticalMigration = 1;
	private double _vaporMigrationPotentials = 1;
	/**
	 * Null means no substance, which gives an empty Substance element with no nested substance
	 * child.
	 */
	private String _substance = null;
	private double _HWQ = -1;
	private double _WC = -1;
	private double _exposedIndividual = -1;
	private double _PopLevel1 = -1;
	private double _PopLevel2 = -1;
	private double _PopArea = -1;
	private double _totpop = -1;
	private double _siresources = -1;
	private double _targets = -1;
	private double _siScore = -1;
	private double _SESsIScore = -1;
	private double _uncappedScore = -1;
	/**
	 * Assigned only by set_lastUpdatedDate; a newly created element always takes today's date
	 * instead.
	 */
	private String _lastUpdatedDate = null;
	private Pathway _pathway = null;
	/**
	 * The live element that every getter and setter reads or changes.
	 */
	private Element _siExp = null;
	private SourcePathways _srcPath = null;
	/**
	 * Root of the source-pathways tree; saving always writes this whole tree, not just the
	 * element.
	 */
	private Element _srcPathways = null;
	private File _file = null;
	
	private String _siteName;

	private String _scnName;

	/**
	 * Uses the first SubsurfaceIntrusionSS under the pathway's SESS child, and creates and saves
	 * one if there is none. The pathway element must have a SESS child. Site and scenario names
	 * stay null here.
	 */
	public SubsurfaceIntrusionSS(Pathway pathway) throws FileNotFoundException, IOException {
		_pathway = pathway;
		_file = _pathway.getFile();
		_srcPathways = _pathway.getPathwayElement().getParentElement();
		Element sess = _pathway.getPathwayElement().getChild("SESS");
		_siExp = sess.getChild("SubsurfaceIntrusionSS");
		if (_siExp == null) {
			_siExp = saveNewSubIntrElement(sess);
		}
	}

	/**
	 * Wraps an existing element only. File and root stay null, so setters, which write through
	 * saveToFile, need one of the other constructors.
	 */
	public SubsurfaceIntrusionSS(Element siExp) {
		_siExp = siExp;

	}

	public SubsurfaceIntrusionSS(String siteName, String scnName, Element siExp) throws IOException, Exception {
		_siteName = siteName;
		_scnName = scnName;
		_siExp = siExp;
		// The passed element is taken to sit at Pathway/SESS/SubsurfaceIntrusionSS, so two parents
		// up is the Pathway. Its parent is the root handed to SourcePathways.
		Element pathway = _siExp.getParentElement().getParentElement();

		_srcPathways = pathway.getParentElement();
		_srcPath = new SourcePathways(siteName, scnName, _srcPathways);
		_file = _srcPath.getFile();
		// The lookup starts again from the root's first Pathway child, so the element found there
		// replaces the one passed in. If that SESS lacks the child, _siExp becomes null and a new
		// element is created below.
		Element sess = _srcPathways.getChild("Pathway").getChild("SESS");
		if (sess != null) {
			_siExp = sess.getChild("SubsurfaceIntrusionSS");
		}
		if (_siExp == null) {
			_siExp = saveNewSubIntrElement(sess);
		}

	}

	public SubsurfaceIntrusionSS(String siteName, String scnName) throws IOException, Exception {
		if (siteName != null && scnName != null) {
			_siteName = siteName;
			_scnName = scnName;
			// Resolves the site/scenario file name and loads that file's root. The document's
			// first Pathway must have a SESS child for a missing element to be created.
			String fileName = DataModelUtil.getFileNameInSiteScn(siteName, scnName);
			_srcPath = new SourcePathways(siteName, scnName, 0.0, fileName);
			_srcPathways = _srcPath.getRootElement();
			_file = _srcPath.getFile();
			Element sess = _srcPathways.getChild("Pathway").getChild("SESS");
			if (sess != null) {
				_siExp = sess.getChild("SubsurfaceIntrusionSS");
			}
			if (_siExp == null) {
				_siExp = saveNewSubIntrElement(sess);
			}
		} else {
			throw new Exception("Exception while Getting SW_SWOL scoresheet: Site or Scenario name is null");
		}
	}

	public String getSiteName() {
		return _siteName;
	}

	public String getScenarioName() {
		return _scnName;
	}

	public File getFile() {
		return _file;
	}

	public Element getSourcePathwayElement() {
		return _srcPathways;
	}

	public Element getSubsurfaceIntrusionElement() {
		return _siExp;
	}
	
	/**
	 * Builds a new element from the current field values, puts it first under the given SESS
	 * element, then writes the file. Fields must be set before the call, which is why the full
	 * constructor assigns them all first.
	 */
	private Element saveNewSubIntrElement(Element siss) throws FileNotFoundException, IOException {

		_siExp = new Element("SubsurfaceIntrusionSS");

		// Every numeric child follows one pattern: -1 gives an empty element, and any other value
		// gives its Double.toString text. For example, 0.5 gives "0.5" and 3 gives "3.0".
		if (_observedExposure == -1) {
			_siExp.addContent(new Element("ObservedExposure"));
		} else {
			_siExp.addContent(new Element("ObservedExposure").setText(Double.toString(_observedExposure)));
		}

		if (_exposureLikelihood == -1) {
			_siExp.addContent(new Element("ExposureLikelihood"));
		} else {
			_siExp.addContent(new Element("ExposureLikelihood").setText(Double.toString(_exposureLikelihood)));
		}

		if (_exposurePotential == -1) {
			_siExp.addContent(new Element("ExposurePotential"));
		} else {
			_siExp.addContent(new Element("ExposurePotential").setText(Double.toString(_exposurePotential)));
		}

		if (_toxicity == -1) {
			_siExp.addContent(new Element("Toxicity"));
		} else {
			_siExp.addContent(new Element("Toxicity").setText(Double.toString(_toxicity)));
		}
		if (_structureContainment == -1) {
			_siExp.addContent(new Element("StructureContainment"));
		} else {
			_siExp.addContent(new Element("StructureContainment").setText(Double.toString(_structureContainment)));
		}
		if (_depthToContamination == -1) {
			_siExp.addContent(new Element("DepthToContamination"));
		} else {
			_siExp.addContent(new Element("DepthToContamination").setText(Double.toString(_depthToContamination)));
		}

		if (_verticalMigration == -1) {
			_siExp.addContent(new Element("VerticalMigration"));
		} else {
			_siExp.addContent(new Element("VerticalMigration").setText(Double.toString(_verticalMigration)));
		}

		if (_vaporMigrationPotentials == -1) {
			_siExp.addContent(new Element("VaporMigrationPotentials"));
		} else {
			_siExp.addContent(
					new Element("VaporMigrationPotentials").setText(Double.toString(_vaporMigrationPotentials)));
		}

		// Substance text is nested one level down, in a lowercase substance child, which is the
		// shape get_substance reads.
		if (_substance == null) {
			_siExp.addContent(new Element("Substance"));
		} else {
			_siExp.addContent(new Element("Substance").addContent(new Element("substance").setText(_substance)));
		}

		if (_HWQ == -1) {
			_siExp.addContent(new Element("HWQ"));
		} else {
			_siExp.addContent(new Element("HWQ").setText(Double.toString(_HWQ)));
		}

		if (_WC == -1) {
			_siExp.addContent(new Element("WC"));
		} else {
			_siExp.addContent(new Element("WC").setText(Double.toString(_WC)));
		}

		if (_exposedIndividual == -1) {
			_siExp.addContent(new Element("ExposedIndividual"));
		} else {
			_siExp.addContent(new Element("ExposedIndividual").setText(Double.toString(_exposedIndividual)));
		}

		if (_PopLevel1 == -1) {
			_siExp.addContent(new Element("PopLevel1"));
		} else {
			_siExp.addContent(new Element("PopLevel1").setText(Double.toString(_PopLevel1)));
		}

		if (_PopLevel2 == -1) {
			_siExp.addContent(new Element("PopLevel2"));
		} else {
			_siExp.addContent(new Element("PopLevel2").setText(Double.toString(_PopLevel2)));
		}

		if (_PopArea == -1) {
			_siExp.addContent(new Element("PopArea"));
		} else {
			_siExp.addContent(new Element("PopArea").setText(Double.toString(_PopArea)));
		}

		if (_totpop == -1) {
			_siExp.addContent(new Element("TotPop"));
		} else {
			_siExp.addContent(new Element("TotPop").setText(Double.toString(_totpop)));
		}

		if (_siresources == -1) {
			_siExp.addContent(new Element("SIResources"));
		} else {
			_siExp.addContent(new Element("SIResources").setText(Double.toString(_siresources)));
		}

		if (_targets == -1) {
			_siExp.addContent(new Element("Targets"));
		} else {
			_siExp.addContent(new Element("Targets").setText(Double.toString(_targets)));
		}

		if (_siScore == -1) {
			_siExp.addContent(new Element("SiScore"));
		} else {
			_siExp.addContent(new Element("SiScore").setText(Double.toString(_siScore)));
		}

		if (_SESsIScore == -1) {
			_siExp.addContent(new Element("SESsIScore"));
		} else {
			_siExp.addContent(new Element("SESsIScore").setText(Double.toString(_SESsIScore)));
		}

		if (_uncappedScore == -1) {
			_siExp.addContent(new Element("UncappedScore"));
		} else {
			_siExp.addContent(new Element("UncappedScore").setText(Double.toString(_uncappedScore)));
		}
		_siExp.addContent(new Element("LastUpdatedDate").setText(DataModelUtil.getTodaysDate()));
		_siExp.addContent(new Element("Degradation"));
		// Inserting at the index of the first element child puts the new element ahead of other
		// elements, but after any leading text or comment nodes. With no element children it is
		// appended.
		if (siss.getChildren().size() > 0) {

			int firstIndex = siss.indexOf((Element) (siss.getChildren().get(0)));
			siss.addContent(firstIndex, _siExp);
		} else {
			siss.addContent(_siExp);
		}
		// Writes the entire root, not only the new element, so other unsaved changes in the same
		// tree are written too.
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		DataModelUtil.writeXML(outputter, _srcPathways, _file);

		return _siExp;
	}
	
	/**
	 * Persists the tree, then records the site/scenario update through the stored names, which are
	 * set only by the name-taking constructors.
	 */
	private void saveToFile() throws IOException, Exception {
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		DataModelUtil.writeXML(outputter, _srcPathways, _file);
		DataModelUtil.setSitesLastUpdateDate(getSiteName(), getScenarioName());
	}

	/**
	 * Builds a new element from supplied values and always inserts it ahead of any existing one in
	 * the pathway's SESS, so later getChild lookups there find the new one first. Exposure
	 * potential and population area are not among the inputs, so both stay -1 and are written
	 * empty.
	 */
	public SubsurfaceIntrusionSS(double _obsexp, double _toxicity, String _substance, double _hwq, double _wc,
			double individual, double level1, double level2, double _totpop,

			double eLikely, double strCont, double depthCont, double vertMig, double vmp, double _siresources,
			double _targets,

			double score, double score2, double score3, double score4,

			Pathway pathway) throws FileNotFoundException, IOException {
		_observedExposure = _obsexp;

		this._toxicity = _toxicity;

		this._substance = _substance;
		_HWQ = _hwq;
		_WC = _wc;
		_exposedIndividual = individual;
		_PopLevel1 = level1;
		_PopLevel2 = level2;
		this._totpop = _totpop;
		this._siresources = _siresources;
		this._targets = _targets;
		_depthToContamination = depthCont;
		_structureContainment = strCont;
		_verticalMigration = vertMig;
		_vaporMigrationPotentials = vmp;
		_exposureLikelihood = eLikely;
		_siScore = score2;
		_SESsIScore = score3;
		_uncappedScore = score4;
		_pathway = pathway;

		_file = _pathway.getFile();
		_srcPathways = _pathway.getPathwayElement().getParentElement();
		Element siss = _pathway.getPathwayElement().getChild("SESS");
		_siExp = saveNewSubIntrElement(siss);

	}

	// methods for ObservedExposure
	public String get_obsExp() {
		// Reads from the XML, not the field. An element created empty returns empty text, and a
		// missing element returns null.
		return getData(new String[] { "ObservedExposure" });
	}

	public void set_obsExp(double exposure) throws Exception {
		_observedExposure = exposure;
		// The field copy only feeds saveNewSubIntrElement; the getter reads the XML. Each setter
		// call rewrites the whole file.
		saveXML(new String[] { "ObservedExposure" }, Double.toString(exposure));

	}

	// methods for StructureContainment
	public String get_strCont() {
		return getData(new String[] { "StructureContainment" });
	}

	public void set_strCont(double strCont) throws Exception {
		_structureContainment = strCont;
		saveXML(new String[] { "StructureContainment" }, Double.toString(strCont));

	}

	// methods for DepthToContamination
	public String get_depthCont() {
		return getData(new String[] { "DepthToContamination" });
	}

	public void set_depthCont(double depthCont) throws Exception {
		_depthToContamination = depthCont;
		saveXML(new String[] { "DepthToContamination" }, Double.toString(depthCont));

	}

	// methods for VerticalMigration
	public String get_vertMig() {
		return getData(new String[] { "VerticalMigration" });
	}

	public void set_vertMig(double vertMig) throws Exception {
		_verticalMigration = vertMig;
		saveXML(new String[] { "VerticalMigration" }, Double.toString(vertMig));

	}

	// methods for VaporMigrationPotentials
	public String get_vmp() {
		return getData(new String[] { "VaporMigrationPotentials" });
	}

	public void set_vmp(double vmp) throws Exception {
		_vaporMigrationPotentials = vmp;
		saveXML(new String[] { "VaporMigrationPotentials" }, Double.toString(vmp));

	}

	// method for ExposurePotential

	public String get_exposurePotential() {
		return getData(new String[] { "ExposurePotential" });

	}

	public void set_exposurePotential(double exposureValue) throws Exception {
		_exposurePotential = exposureValue;
		saveXML(new String[] { "ExposurePotential" }, Double.toString(exposureValue));

	}

	// method for exposureLikelihood

	public String get_exposureLikelihood() {

		return getData(new String[] { "ExposureLikelihood" });
	}

	public void set_exposureLikelihood(double exposureVal) throws Exception {
		_exposureLikelihood = exposureVal;
		saveXML(new String[] { "ExposureLikelihood" }, Double.toString(exposureVal));

	}

	// method for toxicity

	public String get_toxicity() {
		return getData(new String[] { "Toxicity" });

	}

	public void set_toxicity(double toxicity) throws IOException, Exception {
		_toxicity = toxicity;
		saveXML(new String[] { "Toxicity" }, Double.toString(toxicity));

	}

	// methods for Substance
	public String[] get_substance() {
		// Stays empty when there is no Substance element, so callers get a zero-length array
		// rather than null.
		String[] subsA = new String[0];
		Element subs = _siExp.getChild("Substance");
		if (subs != null) {
			// Only children named substance, in document order. For example, two such children "A"
			// and "B" give {"A","B"}.
			List substances = subs.getChildren("substance");
			subsA = new String[substances.size()];
			for (int i = 0; i < substances.size(); i++) {
				subsA[i] = ((Element) substances.get(i)).getText();
			}
			return subsA;
		}
		return subsA;
	}

	/**
	 * Replaces all substance children with the given names, in array order, then writes the file.
	 * The Substance element must already exist, since new children are added to it without
	 * creating it.
	 */
	public void set_substance(String[] substance) throws IOException, Exception {
		Element subs = _siExp.getChild("Substance");
		if (subs != null) {
			int childSize = subs.getChildren().size();
			if (childSize > 0) {
				subs.removeChildren("substance");

			}
		}
		for (int i = 0; i < substance.length; i++) {
			subs.addContent(new Element("substance").setText(substance[i]));
		}
		saveToFile();
	}

	// method for HWQ
	public String get_HWQ() {
		return getData(new String[] { "HWQ" });

	}

	public void set_HWQ(double hwq) throws IOException, Exception {
		_HWQ = hwq;
		saveXML(new String[] { "HWQ" }, Double.toString(hwq));

	}

	// method for WC
	public String get_WC() {
		return getData(new String[] { "WC" });

	}

	public void set_WC(double wc) throws IOException, Exception {
		_WC = wc;
		saveXML(new String[] { "WC" }, Double.toString(wc));

	}

	// method for ExposedIndividual
	public String get_exposedIndividual() {
		return getData(new String[] { "ExposedIndividual" });

	}

	public void set_exposedIndividual(double individual) throws IOException, Exception {
		_exposedIndividual = individual;
		saveXML(new String[] { "ExposedIndividual" }, Double.toString(individual));

	}

	// method for PopLevel1
	public String get_PopLevel1() {
		return getData(new String[] { "PopLevel1" });

	}

	public void set_PopLevel1(double level1) throws IOException, Exception {
		_PopLevel1 = level1;
		saveXML(new String[] { "PopLevel1" }, Double.toString(level1));

	}

	// method for PopLevel2
	public String get_PopLevel2() {
		return getData(new String[] { "PopLevel2" });

	}

	public void set_PopLevel2(double level2) throws IOException, Exception {
		_PopLevel2 = level2;
		saveXML(new String[] { "PopLevel2" }, Double.toString(level2));

	}

	// method for PopArea
	public String get_popArea() {
		return getData(new String[] { "PopArea" });

	}

	public void set_popArea(double population) throws IOException, Exception {
		_PopArea = population;
		saveXML(new String[] { "PopArea" }, Double.toString(population));

	}

	// method for TotPop
	public String get_totpop() {
		return getData(new String[] { "TotPop" });

	}

	public void set_totpop(double totpop) throws IOException, Exception {
		_totpop = totpop;
		saveXML(new String[] { "TotPop" }, Double.toString(totpop));

	}

	// method for SIResources
	public String get_siresources() {
		return getData(new String[] { "SIResources" });

	}

	public void set_siresources(double siresources) throws IOException, Exception {
		_siresources = siresources;
		saveXML(new String[] { "SIResources" }, Double.toString(siresources));

	}

	// method for Targets
	public String get_targets() {
		return getData(new String[] { "Targets" });

	}

	public void set_targets(double targets) throws IOException, Exception {
		_targets = targets;
		saveXML(new String[] { "Targets" }, Double.toString(targets));

	}

	// method for SiScore
	public String get_siScore() {
		return getData(new String[] { "SiScore" });

	}

	public void set_siScore(double score) throws IOException, Exception {
		_siScore = score;
		saveXML(new String[] { "SiScore" }, Double.toString(score));

	}

	// method for SESsIScore
	public String get_SESsIScore() {
		// Reads the child directly, which gives the same result as getData with a one-name path.
		return _siExp.getChildText("SESsIScore");

	}

	public void set_SESsIScore(double score) throws Exception {
		_SESsIScore = score;
		// Uses the double overload, which stores Double.toString of the score, e.g. 12 becomes
		// "12.0".
		saveXML("SESsIScore", score);

	}

	// method for UncappedScore
	public String get_uncappedScore() {
		return _siExp.getChildText("UncappedScore");

	}

	public void set_uncappedScore(double score) throws Exception {
		_uncappedScore = score;
		saveXML("UncappedScore", score);

	}

	// method for LastUpdatedDate
	public String get_lastUpdatedDate() {
		return _siExp.getChildText("LastUpdatedDate");

	}

	public void set_lastUpdatedDate(String updatedDate) throws Exception {
		_lastUpdatedDate = updatedDate;
		// The date is stored exactly as given, with no format check.
		saveXML("LastUpdatedDate", updatedDate);

	}

	/**
	 * Creates the child at the end of the element when it is missing, sets its text and writes the
	 * file.
	 */
	private void saveXML(String elemName, String value) throws Exception {

		Element child = _siExp.getChild(elemName);

		if (child == null) {
			child = new Element(elemName);
			_siExp.addContent(child);
		}
		child.setText(value);
		saveToFile();

	}

	/**
	 * Walks the path one name at a time and creates each missing level. For example, {"A","B"}
	 * yields A/B, with the value set on B. The file is written once, after the text is set.
	 */
	private void saveXML(String[] elemNames, String value) throws IOException, Exception {

		Element upperChild = _siExp;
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

	private void saveXML(String elemName, double value) throws Exception {

		Element child = _siExp.getChild(elemName);

		if (child == null) {
			child = new Element(elemName);
			_siExp.addContent(child);
		}
		child.setText(Double.toString(value));
		saveToFile();
	}

	/**
	 * Follows the path from the element. The last name's child text is returned, and null comes
	 * back as soon as an intermediate level is missing.
	 */
	private String getData(String[] strings) {
		Element parent = _siExp;
		for (int i = 0; i < strings.length; i++) {

			if (i == strings.length - 1) {

				// getChildText also yields null when this last child is absent, so a missing value
				// and a missing path look the same to callers.
				return parent.getChildText(strings[i]);

			}

			else if (parent.getChild(strings[i]) == null) {
				return null;

			} else {

				parent = parent.getChild(strings[i]);
			}
		}

		// Reached only for an empty path.
		return null;
	}

	/**
	 * Maps each substance name to {type name, degradation value}. For example, Type Name "A"
	 * holding Substance Name "X" with value "0.5" gives X → {"A","0.5"}.
	 */
	public HashMap getSubtanceDegradationMap() {
		HashMap map = new HashMap();
		Element degradation = _siExp.getChild("Degradation");
		if (degradation != null) {
			List types = degradation.getChildren("Type");
			for (int i = 0; i < types.size(); i++) {
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++) {
					String subName = ((Element) substances.get(j)).getChildText("Name");
					String degradation_val = ((Element) substances.get(j)).getChildText("Degradation_Value");
					String[] subValues = { typeName, degradation_val };
					// A substance listed under two types keeps only the pair from the later type,
					// since put overwrites.
					map.put(subName, subValues);
				}
			}
			return map;
		}

		return map;
	}

	/**
	 * Expects keys that are type names, each mapped to a List of String[] {substance name, value}.
	 * This shape is keyed by type, not by substance as getSubtanceDegradationMap returns. All
	 * existing Type entries are replaced, and the file is written.
	 */
	public void updateDegradation(HashMap map) throws Exception {
		Element degradation = _siExp.getChild("Degradation");
		if (degradation != null) {
			// Every old Type is removed first, so types missing from the map disappear from the
			// XML.
			degradation.removeChildren("Type");
		} else {
			degradation = new Element("Degradation");
			_siExp.addContent(degradation);
		}

		// The new types follow the map's key iteration order, which for a HashMap is not insertion
		// order.
		Object[] keys = map.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			List values = (List) map.get(key);
			// A key with a null or empty list writes no Type at all, so that type is dropped along
			// with its old data.
			if (values != null && values.size() > 0) {
				Element type = new Element("Type");
				type.addContent(new Element("Name").setText(key));
				for (int v = 0; v < values.size(); v++) {
					// Each array must hold at least two entries, the substance name and then its
					// value. For example, {"X","0.5"} becomes Substance/Name X and
					// Degradation_Value 0.5.
					String[] valArr = (String[]) values.get(v);
					Element subs = new Element("Substance");
					subs.addContent(new Element("Name").setText(valArr[0]));
					subs.addContent(new Element("Degradation_Value").setText(valArr[1]));
					type.addContent(subs);
				}
				degradation.addContent(type);
			}
		}

		saveToFile();

	}

	/**
	 * Loads one fixed site/scenario file and builds the scoresheet from the element already there.
	 * The chained getChild calls need Pathway and SESS to exist.
	 */
	public static void main(String[] args) throws Exception {
		String fileName = DataModelUtil.getFileNameInSiteScn("LPQ Auto Parts", "Training Session");
		SourcePathways _srcPath = new SourcePathways("LPQ Auto Parts", "Training Session", 0.0, fileName);
		Element _srcPathways = _srcPath.getRootElement();
		Element e = _srcPathways.getChild("Pathway").getChild("SESS").getChild("SubsurfaceIntrusionSS");
		new SubsurfaceIntrusionSS("LPQ Auto Parts", "Training Session", e);

	}
}
