/*
 * Reads and writes a soil exposure scoresheet held as a SoilExposureSS element under a pathway's
 * SESS element in a site scenario's XML file. Each constructor finds or builds that element and
 * records the root element and file it belongs to. When the scoresheet is missing,
 * saveNewSoilExpElement builds one with RPT and NPT groups plus score and date children, then
 * writes the file. Getters read text straight from the element tree, while each setter updates its
 * field, changes the element through a saveXML overload, and then saveToFile stamps today's date,
 * rewrites the whole file and updates the site's last update date.
 */
package gov.zenleza.qs.dataModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Soil exposure scoresheet (SoilExposureSS) stored under the SESS element of a
 * pathway XML file.
 */
public class SoilExposureSS {
	/**
	 * Every numeric field starts at -1, which saveNewSoilExpElement reads as unset and writes as
	 * an empty element; a value of exactly -1 passed in is written empty too.
	 */
	private double _rpt_exposure = -1;

	private double _rpt_toxicity = -1;

	/**
	 * A null substance is written as an empty Substance element; a non-null one becomes a single
	 * substance child.
	 */
	private String _rpt_substance = null;

	private double _rpt_HWQ = -1;

	private double _rpt_WC = -1;

	private double _rpt_residentIndivdual = -1;

	private double _rpt_RPLevel1 = -1;

	private double _rpt_RPLevel2 = -1;

	private double _rpt_RP = -1;

	private double _rpt_workers = -1;

	private double _rpt_resources = -1;

	private double _rpt_TSEnvirons = -1;

	private double _rpt_targets = -1;

	private double _rpt_RPTScore = -1;

	/**
	 * Fields prefixed _npt_ map to children of NPT, and those prefixed _rpt_ map to children of
	 * RPT.
	 */
	private double _npt_accessibility = -1;

	private double _npt_AOContamination = -1;

	private double _npt_exposure = -1;

	private double _npt_toxicity = -1;

	private String _npt_substance = null;

	private double _npt_HWQ = -1;

	private double _npt_WC = -1;

	private double _npt_individuals = -1;

	private double _npt_popWithin1mile = -1;

	private double _npt_targets = -1;

	private double _npt_NPTScore = -1;

	/**
	 * SEPScore and UncappedScore sit directly under the scoresheet, not under RPT or NPT.
	 */
	private double _SEPScore = -1;

	private double _uncappedScore = -1;

	private String _lastUpdatedDate = null;

	/**
	 * Set only by the Pathway constructors; it supplies the file and, through its element's
	 * parent, the root to save.
	 */
	private Pathway _pathway = null;

	/**
	 * The scoresheet element that all getters and setters read and change in place.
	 */
	private Element _soilExp = null;

	/**
	 * Built by the constructors that take site and scenario names, and used to get the file.
	 */
	private SourcePathways _srcPath = null;

	/**
	 * Root element of the document; every save serializes this whole tree, not just the
	 * scoresheet.
	 */
	private Element _srcPathways = null;

	private File _file = null;

	/**
	 * Site and scenario names, passed to DataModelUtil when a save updates the site's last update
	 * date.
	 */
	private String _siteName;

	private String _scnName;

	/**
	 * @param pathway
	 */
	public SoilExposureSS(Pathway pathway) throws java.io.FileNotFoundException,
			java.io.IOException {

		_pathway = pathway;

		_file = _pathway.getFile();

		// The parent of the pathway element is the root that every later save writes out.
		_srcPathways = _pathway.getPathwayElement().getParentElement();

		// get Soil/Sediment Expoure Pathway (SESS) Element
		Element sess = _pathway.getPathwayElement().getChild("SESS");

		// get Soil Exposure Scoresheet (SoilExposureSS) Element

		_soilExp = sess.getChild("SoilExposureSS");

		// A missing scoresheet is created on first access; since every field is still -1 or null
		// here, each value element is empty, and the file is written at once.
		if (_soilExp == null) {
			_soilExp = saveNewSoilExpElement(sess);
		}
	}

	/**
	 * @param soilExp
	 */
	public SoilExposureSS(Element soilExp) {

		// Wraps an existing element only; no file, root or names are recorded here.
		_soilExp = soilExp;
	}

	public SoilExposureSS(String siteName, String scnName, Element soilExp)
			throws java.io.IOException, Exception {
		_siteName = siteName;

		_scnName = scnName;

		_soilExp = soilExp;

		// The element sits two levels under the pathway element (SoilExposureSS in SESS in
		// Pathway), so two parent steps reach the pathway and a third reaches the root.
		Element pathway = _soilExp.getParentElement().getParentElement();

		_srcPathways = pathway.getParentElement();

		// SourcePathways is built over the same root so that its file can be used for saves.
		_srcPath = new SourcePathways(siteName, scnName, _srcPathways);

		_file = _srcPath.getFile();
	}

	public SoilExposureSS(String siteName, String scnName)
			throws java.io.IOException, Exception {

		// Both names are needed to locate the file, so either being null stops construction before
		// any file access.
		if (siteName == null || scnName == null) {
			throw new Exception(
					"Exception while Getting SW_SWOL scoresheet: Site or Scenario name is null");
		}

		_siteName = siteName;

		_scnName = scnName;

		// The names map to a file name, which SourcePathways then loads; its root element becomes
		// the tree this object saves.
		String fileName = DataModelUtil.getFileNameInSiteScn(siteName, scnName);

		_srcPath = new SourcePathways(siteName, scnName, 0.0, fileName);

		_srcPathways = _srcPath.getRootElement();

		_file = _srcPath.getFile();

		// get Soil/Sediment Expoure Pathway (SESS) Element
		Element sess = _srcPathways.getChild("Pathway").getChild("SESS");

		// get Soil Exposure Scoresheet (SoilExposureSS) Element

		_soilExp = sess.getChild("SoilExposureSS");

		// As in the Pathway constructor, a missing scoresheet is built empty and saved to the file
		// immediately.
		if (_soilExp == null) {
			_soilExp = saveNewSoilExpElement(sess);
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

	/** Returns the SoilExposureSS Element with the set/modified data. */
	public org.jdom.Element getSoilExposureElement() {
		return _soilExp;
	}

	/**
	 * Builds a new SoilExposureSS element from the current field values,
	 * inserts it as the first child of SESS and writes the file.
	 */
	private org.jdom.Element saveNewSoilExpElement(Element sess)
			throws java.io.FileNotFoundException, java.io.IOException {
		// The fields are read below, so the element reflects whatever values were assigned before
		// this call: all unset for the lookup constructors, the given values for the full-value
		// constructor.
		_soilExp = new Element("SoilExposureSS");

		Element rpt = new Element("RPT");

		Element npt = new Element("NPT");

		// RPT and NPT are added first, so they come before SEPScore, UncappedScore and
		// LastUpdatedDate in the child order.
		_soilExp.addContent(rpt);

		_soilExp.addContent(npt);

		/* elements directly under SoilExposureSS */

		if (_SEPScore == -1) {
			// An unset score gives an empty SEPScore element, so get_SEPScore later returns an
			// empty string rather than null.
			_soilExp.addContent(new Element("SEPScore"));
		} else {
			// Double.toString writes, for example, 42 as 42.0.
			_soilExp.addContent(new Element("SEPScore").setText(Double
					.toString(_SEPScore)));
		}

		if (_uncappedScore == -1) {
			_soilExp.addContent(new Element("UncappedScore"));
		} else {
			_soilExp.addContent(new Element("UncappedScore").setText(Double
					.toString(_uncappedScore)));
		}

		/* element under RPT */

		if (_rpt_exposure == -1) {
			// Each RPT value follows the same pattern: -1 gives an empty element, and any other
			// value gives its Double.toString text. The getters look children up by name, so they
			// do not depend on this order.
			rpt.addContent(new Element("Exposure"));
		} else {
			rpt.addContent(new Element("Exposure").setText(Double
					.toString(_rpt_exposure)));
		}

		if (_rpt_toxicity == -1) {
			rpt.addContent(new Element("Toxicity"));
		} else {
			rpt.addContent(new Element("Toxicity").setText(Double
					.toString(_rpt_toxicity)));
		}

		// The substance is stored as a <substance> child, the form get_rpt_substance reads.
		if (_rpt_substance == null) {
			rpt.addContent(new Element("Substance"));
		} else {
			rpt.addContent(new Element("Substance").addContent(new Element("substance").setText(_rpt_substance)));
		}

		if (_rpt_HWQ == -1) {
			rpt.addContent(new Element("HWQ"));
		} else {
			rpt.addContent(new Element("HWQ").setText(Double.toString(_rpt_HWQ)));
		}

		if (_rpt_WC == -1) {
			rpt.addContent(new Element("WC"));
		} else {
			rpt.addContent(new Element("WC").setText(Double.toString(_rpt_WC)));
		}

		// The element name is spelled ResidentIndivdual here and in the matching getter and
		// setter, so a rename must change all three or reads will return null.
		if (_rpt_residentIndivdual == -1) {
			rpt.addContent(new Element("ResidentIndivdual"));
		} else {
			rpt.addContent(new Element("ResidentIndivdual").setText(Double
					.toString(_rpt_residentIndivdual)));
		}

		if (_rpt_RPLevel1 == -1) {
			rpt.addContent(new Element("RPLevel1"));
		} else {
			rpt.addContent(new Element("RPLevel1").setText(Double
					.toString(_rpt_RPLevel1)));
		}

		if (_rpt_RPLevel2 == -1) {
			rpt.addContent(new Element("RPLevel2"));
		} else {
			rpt.addContent(new Element("RPLevel2").setText(Double
					.toString(_rpt_RPLevel2)));
		}

		if (_rpt_RP == -1) {
			rpt.addContent(new Element("RP"));
		} else {
			rpt.addContent(new Element("RP").setText(Double.toString(_rpt_RP)));
		}

		if (_rpt_workers == -1) {
			rpt.addContent(new Element("Workers"));
		} else {
			rpt.addContent(new Element("Workers").setText(Double
					.toString(_rpt_workers)));
		}

		if (_rpt_resources == -1) {
			rpt.addContent(new Element("Resources"));
		} else {
			rpt.addContent(new Element("Resources").setText(Double
					.toString(_rpt_resources)));
		}

		if (_rpt_TSEnvirons == -1) {
			rpt.addContent(new Element("TSEnvirons"));
		} else {
			rpt.addContent(new Element("TSEnvirons").setText(Double
					.toString(_rpt_TSEnvirons)));
		}

		if (_rpt_targets == -1) {
			rpt.addContent(new Element("Targets"));
		} else {
			rpt.addContent(new Element("Targets").setText(Double
					.toString(_rpt_targets)));
		}

		if (_rpt_RPTScore == -1) {
			rpt.addContent(new Element("RPTScore"));
		} else {
			rpt.addContent(new Element("RPTScore").setText(Double
					.toString(_rpt_RPTScore)));
		}

		/* element under NPT */

		if (_npt_accessibility == -1) {
			// NPT children follow the same empty-or-text rule as the RPT children.
			npt.addContent(new Element("Accessibility"));
		} else {
			npt.addContent(new Element("Accessibility").setText(Double
					.toString(_npt_accessibility)));
		}

		if (_npt_AOContamination == -1) {
			npt.addContent(new Element("AOContamination"));
		} else {
			npt.addContent(new Element("AOContamination").setText(Double
					.toString(_npt_AOContamination)));
		}

		if (_npt_exposure == -1) {
			npt.addContent(new Element("Exposure"));
		} else {
			npt.addContent(new Element("Exposure").setText(Double
					.toString(_npt_exposure)));
		}

		if (_npt_toxicity == -1) {
			npt.addContent(new Element("Toxicity"));
		} else {
			npt.addContent(new Element("Toxicity").setText(Double
					.toString(_npt_toxicity)));
		}

		// Same layout as the RPT Substance: a <substance> child, as the getter and setter use.
		if (_npt_substance == null) {
			npt.addContent(new Element("Substance"));
		} else {
			npt.addContent(new Element("Substance").addContent(new Element("substance").setText(_npt_substance)));
		}

		if (_npt_HWQ == -1) {
			npt.addContent(new Element("HWQ"));
		} else {
			npt.addContent(new Element("HWQ")
					.setText(Double.toString(_npt_HWQ)));
		}

		if (_npt_WC == -1) {
			npt.addContent(new Element("WC"));
		} else {
			npt.addContent(new Element("WC").setText(Double.toString(_npt_WC)));
		}

		if (_npt_individuals == -1) {
			npt.addContent(new Element("Individuals"));
		} else {
			npt.addContent(new Element("Individuals").setText(Double
					.toString(_npt_individuals)));
		}

		if (_npt_popWithin1mile == -1) {
			npt.addContent(new Element("PopWithin1mile"));
		} else {
			npt.addContent(new Element("PopWithin1mile").setText(Double
					.toString(_npt_popWithin1mile)));
		}

		if (_npt_targets == -1) {
			npt.addContent(new Element("Targets"));
		} else {
			npt.addContent(new Element("Targets").setText(Double
					.toString(_npt_targets)));
		}

		if (_npt_NPTScore == -1) {
			npt.addContent(new Element("NPTScore"));
		} else {
			npt.addContent(new Element("NPTScore").setText(Double
					.toString(_npt_NPTScore)));
		}

		/* element under SoilExposureSS */
		_soilExp.addContent(new Element("LastUpdatedDate")
				.setText(DataModelUtil.getTodaysDate()));

		// The new scoresheet goes before the first existing element child of SESS, so a later
		// getChild("SoilExposureSS") finds it first; if SESS has no element children, it is simply
		// appended.
		if (sess.getChildren().size() > 0) {
			// indexOf counts all content, text nodes included, so this index places the scoresheet
			// right before that first element rather than at position zero.
			int firstIndex = sess.indexOf((Element) sess.getChildren().get(0));
			sess.addContent(firstIndex, _soilExp);
		} else {
			sess.addContent(_soilExp);
		}

		// The whole root is written with pretty formatting, so creating a scoresheet rewrites the
		// entire file.
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());

		DataModelUtil.writeXML(outputter, _srcPathways, _file);

		return _soilExp;
	}

	private void saveToFile() throws IOException, Exception {
		// Every save stamps LastUpdatedDate with today's date; the element must exist, which
		// saveNewSoilExpElement ensures for newly built scoresheets.
		String today = DataModelUtil.getTodaysDate();

		_soilExp.getChild("LastUpdatedDate").setText(today);

		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());

		DataModelUtil.writeXML(outputter, _srcPathways, _file);

		// This runs only after the file write returns, so an exception from writeXML leaves the
		// site's last update date unchanged.
		DataModelUtil.setSitesLastUpdateDate(getSiteName(), getScenarioName());
	}

	/**
	 * Takes every value at once and always builds and writes a new scoresheet, even if SESS
	 * already holds one; the new one is inserted first, so lookups by name then return it.
	 */
	public SoilExposureSS(double rpt_exposure, double rpt_toxicity,
			String rpt_substance, double rpt_hwq, double rpt_wc,
			double residentIndividual, double rpLevel1, double rpLevel2,
			double rp, double rpt_workers, double rpt_resources,
			double tsEnvirons, double rpt_targets, double rptScore,
			double npt_accessibility, double aoContamination,
			double npt_exposure, double npt_toxicity, String npt_substance,
			double npt_hwq, double npt_wc, double npt_individuals,
			double popWithin1mile, double npt_targets, double nptScore,
			double sepScore, double uncappedScore, Pathway pathway)
			throws java.io.FileNotFoundException, java.io.IOException {
		_rpt_exposure = rpt_exposure;

		_rpt_toxicity = rpt_toxicity;

		_rpt_substance = rpt_substance;

		_rpt_HWQ = rpt_hwq;

		_rpt_WC = rpt_wc;

		_rpt_residentIndivdual = residentIndividual;

		_rpt_RPLevel1 = rpLevel1;

		_rpt_RPLevel2 = rpLevel2;

		_rpt_RP = rp;

		_rpt_workers = rpt_workers;

		_rpt_resources = rpt_resources;

		_rpt_TSEnvirons = tsEnvirons;

		_rpt_targets = rpt_targets;

		_rpt_RPTScore = rptScore;

		_npt_accessibility = npt_accessibility;

		_npt_AOContamination = aoContamination;

		_npt_exposure = npt_exposure;

		_npt_toxicity = npt_toxicity;

		_npt_substance = npt_substance;

		_npt_HWQ = npt_hwq;

		_npt_WC = npt_wc;

		_npt_individuals = npt_individuals;

		_npt_popWithin1mile = popWithin1mile;

		_npt_targets = npt_targets;

		_npt_NPTScore = nptScore;

		_SEPScore = sepScore;

		_uncappedScore = uncappedScore;

		_pathway = pathway;

		_file = _pathway.getFile();

		_srcPathways = _pathway.getPathwayElement().getParentElement();

		// get Soil/Sediment Expoure Pathway (SESS) Element
		Element sess = _pathway.getPathwayElement().getChild("SESS");

		// Unlike the lookup constructors, this one does not check for an existing SoilExposureSS
		// first.
		_soilExp = saveNewSoilExpElement(sess);
	}

	/**
	 * Getters return the stored text, an empty string for an empty element, or null when the
	 * element or its RPT or NPT parent is missing.
	 */
	public String get_rpt_exposure() {
		return getData(new String[] { "RPT", "Exposure" });
	}

	/**
	 * Each numeric setter stores the value in its field, sets the element text through saveXML,
	 * which creates missing RPT or NPT elements, and rewrites the file once per call.
	 */
	public void set_rpt_exposure(double rpt_exposure) throws Exception {
		_rpt_exposure = rpt_exposure;

		saveXML(new String[] { "RPT", "Exposure" }, Double
				.toString(rpt_exposure));
	}

	public String get_rpt_toxicity() {
		return getData(new String[] { "RPT", "Toxicity" });
	}

	public void set_rpt_toxicity(double rpt_toxicity)
			throws java.io.IOException, Exception {

		_rpt_toxicity = rpt_toxicity;

		saveXML(new String[] { "RPT", "Toxicity" }, Double
				.toString(rpt_toxicity));
	}

	/**
	 * Returns the substance texts in document order; an absent Substance element gives an empty
	 * array, but RPT itself must be present.
	 */
	public String[] get_rpt_substance() {
		String[] subsA = new String[] {};

		Element subs = _soilExp.getChild("RPT").getChild("Substance");

		if (subs != null) {
			List substances = subs.getChildren("substance");

			subsA = new String[substances.size()];

			for (int i = 0; i < substances.size(); i++) {
				subsA[i] = ((Element) substances.get(i)).getText();
			}

			return subsA;
		} else {
			return subsA;
		}
	}

	/**
	 * Replaces the whole list and saves. Existing substance children are removed, then one child
	 * per array entry is appended in order. An empty array leaves Substance with no substance
	 * children, and Substance must already exist.
	 */
	public void set_rpt_substance(String[] rpt_substance) throws IOException,
			Exception {
		Element subs = _soilExp.getChild("RPT").getChild("Substance");

		int childSize = subs.getChildren().size();

		if (childSize > 0) {
			subs.removeChildren("substance");
		}

		// The array must not be null, since its length is read.
		for (int i = 0; i < rpt_substance.length; i++) {
			subs.addContent(new Element("substance").setText(rpt_substance[i]));
		}

		saveToFile();
	}

	public String get_rpt_HWQ() {
		return getData(new String[] { "RPT", "HWQ" });
	}

	/**
	 * For example, set_rpt_HWQ(100) stores the text 100.0.
	 */
	public void set_rpt_HWQ(double rpt_hwq) throws IOException, Exception {
		_rpt_HWQ = rpt_hwq;

		saveXML(new String[] { "RPT", "HWQ" }, Double.toString(rpt_hwq));
	}

	public String get_rpt_WC() {
		return getData(new String[] { "RPT", "WC" });
	}

	public void set_rpt_WC(double rpt_wc) throws IOException, Exception {
		_rpt_WC = rpt_wc;

		saveXML(new String[] { "RPT", "WC" }, Double.toString(rpt_wc));
	}

	public String get_rpt_residentIndivdual() {
		return getData(new String[] { "RPT", "ResidentIndivdual" });
	}

	public void set_rpt_residentIndivdual(double residentIndividual)
			throws IOException, Exception {
		_rpt_residentIndivdual = residentIndividual;

		saveXML(new String[] { "RPT", "ResidentIndivdual" }, Double
				.toString(residentIndividual));
	}

	public String get_rpt_RPLevel1() {
		return getData(new String[] { "RPT", "RPLevel1" });
	}

	public void set_rpt_RPLevel1(double rpLevel1) throws IOException, Exception {
		_rpt_RPLevel1 = rpLevel1;

		saveXML(new String[] { "RPT", "RPLevel1" }, Double.toString(rpLevel1));
	}

	public String get_rpt_RPLevel2() {
		return getData(new String[] { "RPT", "RPLevel2" });
	}

	public void set_rpt_RPLevel2(double rpLevel2) throws IOException, Exception {
		_rpt_RPLevel2 = rpLevel2;

		saveXML(new String[] { "RPT", "RPLevel2" }, Double.toString(rpLevel2));
	}

	public String get_rpt_RP() {
		return getData(new String[] { "RPT", "RP" });
	}

	public void set_rpt_RP(double rpt_rp) throws IOException, Exception {
		_rpt_RP = rpt_rp;

		saveXML(new String[] { "RPT", "RP" }, Double.toString(rpt_rp));
	}

	public String get_rpt_workers() {
		return getData(new String[] { "RPT", "Workers" });
	}

	public void set_rpt_workers(double rpt_workers) throws IOException,
			Exception {
		_rpt_workers = rpt_workers;

		saveXML(new String[] { "RPT", "Workers" }, Double
				.toString(rpt_workers));
	}

	public String get_rpt_resources() {
		return getData(new String[] { "RPT", "Resources" });
	}

	public void set_rpt_resources(double rpt_resources) throws IOException,
			Exception {
		_rpt_resources = rpt_resources;

		saveXML(new String[] { "RPT", "Resources" }, Double
				.toString(rpt_resources));
	}

	public String get_rpt_TSEnvirons() {
		return getData(new String[] { "RPT", "TSEnvirons" });
	}

	public void set_rpt_TSEnvirons(double tsEnvirons) throws IOException,
			Exception {
		_rpt_TSEnvirons = tsEnvirons;

		saveXML(new String[] { "RPT", "TSEnvirons" }, Double
				.toString(tsEnvirons));
	}

	public String get_rpt_targets() {
		return getData(new String[] { "RPT", "Targets" });
	}

	public void set_rpt_targets(double rpt_targets) throws IOException,
			Exception {
		_rpt_targets = rpt_targets;

		saveXML(new String[] { "RPT", "Targets" }, Double
				.toString(rpt_targets));
	}

	public String get_rpt_RPTScore() {
		return getData(new String[] { "RPT", "RPTScore" });
	}

	public void set_rpt_RPTScore(double rptScore) throws IOException, Exception {
		_rpt_RPTScore = rptScore;

		saveXML(new String[] { "RPT", "RPTScore" }, Double.toString(rptScore));
	}

	public String get_npt_accessibility() {
		return getData(new String[] { "NPT", "Accessibility" });
	}

	public void set_npt_accessibility(double npt_accessibility)
			throws IOException, Exception {
		_npt_accessibility = npt_accessibility;

		saveXML(new String[] { "NPT", "Accessibility" }, Double
				.toString(npt_accessibility));
	}

	public String get_npt_AOContamination() {
		return getData(new String[] { "NPT", "AOContamination" });
	}

	public void set_npt_AOContamination(double aoContamination)
			throws IOException, Exception {
		_npt_AOContamination = aoContamination;

		saveXML(new String[] { "NPT", "AOContamination" }, Double
				.toString(aoContamination));
	}

	public String get_npt_exposure() {
		return getData(new String[] { "NPT", "Exposure" });
	}

	public void set_npt_exposure(double npt_exposure) throws IOException,
			Exception {
		_npt_exposure = npt_exposure;

		saveXML(new String[] { "NPT", "Exposure" }, Double
				.toString(npt_exposure));
	}

	public String get_npt_toxicity() {
		return getData(new String[] { "NPT", "Toxicity" });
	}

	public void set_npt_toxicity(double npt_toxicity) throws IOException,
			Exception {
		_npt_toxicity = npt_toxicity;

		saveXML(new String[] { "NPT", "Toxicity" }, Double
				.toString(npt_toxicity));
	}

	/**
	 * Same rules as get_rpt_substance, reading NPT instead of RPT.
	 */
	public String[] get_npt_substance() {
		String[] subsA = new String[] {};

		Element subs = _soilExp.getChild("NPT").getChild("Substance");

		if (subs != null) {
			List substances = subs.getChildren("substance");

			subsA = new String[substances.size()];

			for (int i = 0; i < substances.size(); i++) {
				subsA[i] = ((Element) substances.get(i)).getText();
			}

			return subsA;
		} else {
			return subsA;
		}
	}

	/**
	 * Mirrors set_rpt_substance for the NPT group, and Substance under NPT must already exist.
	 */
	public void set_npt_substance(String[] npt_substance) throws IOException,
			Exception {
		Element subs = _soilExp.getChild("NPT").getChild("Substance");

		int childSize = subs.getChildren().size();

		if (childSize > 0) {
			subs.removeChildren("substance");
		}

		for (int i = 0; i < npt_substance.length; i++) {
			subs.addContent(new Element("substance").setText(npt_substance[i]));
		}

		saveToFile();
	}

	public String get_npt_HWQ() {
		return getData(new String[] { "NPT", "HWQ" });
	}

	public void set_npt_HWQ(double npt_hwq) throws IOException, Exception {
		_npt_HWQ = npt_hwq;

		saveXML(new String[] { "NPT", "HWQ" }, Double.toString(npt_hwq));
	}

	public String get_npt_WC() {
		return getData(new String[] { "NPT", "WC" });
	}

	public void set_npt_WC(double npt_wc) throws IOException, Exception {
		_npt_WC = npt_wc;

		saveXML(new String[] { "NPT", "WC" }, Double.toString(npt_wc));
	}

	public String get_npt_individuals() {
		return getData(new String[] { "NPT", "Individuals" });
	}

	public void set_npt_individuals(double npt_individuals) throws IOException,
			Exception {
		_npt_individuals = npt_individuals;

		saveXML(new String[] { "NPT", "Individuals" }, Double
				.toString(npt_individuals));
	}

	public String get_npt_popWithin1mile() {
		return getData(new String[] { "NPT", "PopWithin1mile" });
	}

	public void set_npt_popWithin1mile(double popWithin1mile)
			throws IOException, Exception {
		_npt_popWithin1mile = popWithin1mile;

		saveXML(new String[] { "NPT", "PopWithin1mile" }, Double
				.toString(popWithin1mile));
	}

	public String get_npt_targets() {
		return getData(new String[] { "NPT", "Targets" });
	}

	public void set_npt_targets(double npt_targets) throws IOException,
			Exception {
		_npt_targets = npt_targets;

		saveXML(new String[] { "NPT", "Targets" }, Double
				.toString(npt_targets));
	}

	public String get_npt_NPTScore() {
		return getData(new String[] { "NPT", "NPTScore" });
	}

	public void set_npt_NPTScore(double nptScore) throws IOException, Exception {
		_npt_NPTScore = nptScore;

		saveXML(new String[] { "NPT", "NPTScore" }, Double.toString(nptScore));
	}

	/**
	 * Top-level values are read directly under the scoresheet; the result is null if the child is
	 * absent.
	 */
	public String get_SEPScore() {
		return _soilExp.getChildText("SEPScore");
	}

	public void set_SEPScore(double sepScore) throws Exception {
		_SEPScore = sepScore;

		// Uses the single-name double overload, which appends the child at the end of the
		// scoresheet when it is missing.
		saveXML("SEPScore", sepScore);
	}

	public String get_uncappedScore() {
		return _soilExp.getChildText("UncappedScore");
	}

	public void set_uncappedScore(double uncappedScore) throws Exception {
		_uncappedScore = uncappedScore;

		saveXML("UncappedScore", uncappedScore);
	}

	public String get_lastUpdatedDate() {
		return _soilExp.getChildText("LastUpdatedDate");
	}

	public void set_lastUpdatedDate(String updatedDate) throws Exception {
		_lastUpdatedDate = updatedDate;

		saveXML("LastUpdatedDate", updatedDate);
	}

	/*
	 * Some utility functions
	 */
	private void saveXML(String elemName, String value) throws Exception {
		// Looks only one level down; a missing child is created and appended at the end of the
		// scoresheet before its text is set and the file saved.
		Element child = _soilExp.getChild(elemName);

		if (child == null) {
			child = new Element(elemName);

			_soilExp.addContent(child);
		}

		child.setText(value);

		saveToFile();
	}

	/** Sets the text of the element at the given path, creating missing elements. */
	private void saveXML(String[] elemNames, String value)
			throws IOException, Exception {
		// Walks the path from the scoresheet element, creating and appending each missing level.
		// For {"NPT","Individuals"} with no NPT, it creates NPT, then Individuals under it, and
		// sets the text on Individuals.
		Element upperChild = _soilExp;

		Element lowerChild = null;

		for (int i = 0; i < elemNames.length; i++) {
			lowerChild = upperChild.getChild(elemNames[i]);

			if (lowerChild == null) {
				lowerChild = new Element(elemNames[i]);

				upperChild.addContent(lowerChild);
			}

			upperChild = lowerChild;
		}

		// Only the last element gets text; intermediate elements keep any content they already
		// had.
		upperChild.setText(value);

		saveToFile();
	}

	/**
	 * Same as the String overload but formats with Double.toString, so 4.3 becomes 4.3 and 5
	 * becomes 5.0.
	 */
	private void saveXML(String elemName, double value) throws Exception {
		Element child = _soilExp.getChild(elemName);

		if (child == null) {
			child = new Element(elemName);

			_soilExp.addContent(child);
		}

		child.setText(Double.toString(value));

		saveToFile();
	}

	/** Returns the text of the element at the given path, or null if a parent is missing. */
	private String getData(String[] strings) {
		// For {"RPT","Exposure"}: at i=0 RPT exists, so the walk moves into it; at i=1 the last
		// name returns RPT's Exposure text. If RPT is missing the result is null, and an empty
		// path returns null from the final statement.
		Element parent = _soilExp;

		for (int i = 0; i < strings.length; i++) {
			if (i == strings.length - 1) {
				return parent.getChildText(strings[i]);
			} else if (parent.getChild(strings[i]) == null) {
				return null;
			}

			parent = parent.getChild(strings[i]);
		}

		return null;
	}

	public static void main(String[] args) throws Exception {
		// Loads a fixed site and scenario, wraps its existing scoresheet and sets one NPT value,
		// which rewrites that scenario's file.
		String fileName = DataModelUtil.getFileNameInSiteScn(
				"LPQ Auto Parts", "Training Session");

		SourcePathways _srcPath = new SourcePathways("LPQ Auto Parts",
				"Training Session", 0.0, fileName);

		Element _srcPathways = _srcPath.getRootElement();

		// Expects the file to already hold a SoilExposureSS under the first Pathway's SESS; this
		// lookup does not create one.
		Element e = _srcPathways.getChild("Pathway").getChild("SESS").getChild(
				"SoilExposureSS");

		SoilExposureSS se = new SoilExposureSS("LPQ Auto Parts",
				"Training Session", e);

		se.set_npt_accessibility(4.3);
	}
}
