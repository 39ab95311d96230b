/*
 * Reads and writes one surface-water scoresheet, the SWOLss element inside a watershed's swssSet,
 * in the source-pathways XML file of a site and scenario. The constructors find or create that
 * element and keep live references to it, to its parent swssSet and to the document root. Getters
 * walk a path of child names down from SWOLss and turn the text into doubles or string arrays.
 * Every setter edits the in-memory JDOM tree and then rewrites the whole file through saveToFile.
 * Objects that getSWOLObjs builds for one file share a single tree, so a save from any of them
 * also writes edits made through the others. The private fields mostly serve as the values
 * saveNewSWOLElement uses when it builds a fresh sheet.
 */
package gov.zenleza.qs.dataModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.jdom.Content;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * The value getters read the XML tree, not the fields below. The fields feed saveNewSWOLElement,
 * and otherwise they only record the last value a setter received.
 */
public class SurfaceWater_SWOL {
	private String _watershedName = null;
	private boolean _checkForWSSCalculations = false;
	/**
	 * -1 marks a double field as unset. saveNewSWOLElement writes an unset field as an empty
	 * element, so _runoff = -1 gives <Runoff/> and 2.5 gives <Runoff>2.5</Runoff>. Because -1 is
	 * the marker, a real value of -1 cannot be written through that builder.
	 */
	private double _observedRelease = -1;
	private double _contaiment = -1;
	private double _runoff = -1;
	private double _distToSurfaceWater = -1;
	private double _prByOverlandflow = -1;
	private double _prFloodContainment = -1;
	private double _prFloodFrequency = -1;
	private double _prbyFlood = -1;
	private double _prbyFlood2 = -1;
	private double _release = -1;
	// Threats
	// DW
	private double _dw_WCToxicity = -1;
	/**
	 * A null substance is written as an empty WCSubstance. Otherwise it is written as one nested
	 * substance child; the matching getter and setter handle a whole list of such children.
	 */
	private String _dw_WCSubstance = null;
	private double _dw_WCHWQ = -1;
	private double _dw_WCWC = -1;
	private double _dw_NearestIntake = -1;
	private double _dw_Level1 = -1;
	private double _dw_Level2 = -1;
	private double _dw_PotentialContamination = -1;
	private double _dw_Population = -1;
	private double _dw_Resources = -1;
	private double _dw_Targets = -1;
	private double _dw_dwts = -1;
	private double _dw_UncappedScore = -1;
	// HFC
	private double _hfc_likelyRelease = -1;
	private double _hfc_HFCToxicity = -1;
	private double _hfc_HFCToxicity2 = -1;
	private String _hfc_HFCSubstance = null;
	private double _hfc_BioValue = -1;
	private double _hfc_HFCHWQ = -1;
	private double _hfc_HFCWC = -1;
	private double _hfc_FoodChain = -1;
	private double _hfc_Level1 = -1;
	private double _hfc_Level2 = -1;
	private double _hfc_PotentialContamination = -1;
	private double _hfc_Population = -1;
	private double _hfc_Targets = -1;
	private double _hfc_HFCTS = -1;
	private double _hfc_UncappedScore = -1;
	// Environmental
	private double _env_likelyRelease = -1;
	private double _env_EcoTox = -1;
	private double _env_EcoTox2 = -1;
	private String _env_ESubstance = null;
	private double _env_BAPValue = -1;
	private double _env_EHWQ = -1;
	private double _env_EWC = -1;
	private double _env_SensitiveEnv = -1;
	private double _env_Level1 = -1;
	private double _env_Level2 = -1;
	private double _env_PotentialContamination = -1;
	private double _env_SensitiveEnv2 = -1;
	private double _env_Targets = -1;
	private double _env_ETS = -1;
	private double _env_UncappedScore = -1;
	/**
	 * A null or empty score string is written as an empty WatershedScore or ComponentScore
	 * element.
	 */
	private String _watershedScore = "";
	private String _componentScore = "";
	/**
	 * Only recorded. The built sheet and every later save stamp today's date in LastUpdatedDate.
	 */
	private String _lastUpdatedDate = null;

	/**
	 * The source id arrays start empty, so a fresh sheet gets an empty SrcIDs element in each
	 * threat block. The set_*_Src_ids methods replace both the array and the id children.
	 */
	private int _dw_srcIDs[] = new int[0];
	/**
	 * Text of the drinking-water persistence element in a newly built sheet; null leaves that
	 * element empty.
	 */
	private String _dw_mobility_type = null;
	private String _dw_mobility_subs[] = new String[0];
	private int _hfc_srcIDs[] = new int[0];
	private String _hfc_PWC_Type = null;
	private String _hfc_WB_Type = null;
	private String _hfc_mobility_subs[] = new String[0];
	private int _env_srcIDs[] = new int[0];
	private String _env_PWC_Type = null;
	private String _env_WB_Type = null;
	private String _env_mobility_subs[] = new String[0];
	/**
	 * Assigned only by the constructor that takes every value; that constructor searches this
	 * pathway's element for the watershed's swssSet.
	 */
	private Pathway _pathway = null;

	/**
	 * The SWOLss element that the value getters and setters start from. It is a live node of the
	 * loaded document, so every edit lands in the tree that saveToFile writes.
	 */
	private Element _sw_swol = null;
	/**
	 * Wrapper around the document root; its getFile supplies the path that saves go to.
	 */
	private SourcePathways _srcPath = null;
	/**
	 * Root of the whole document. saveToFile and saveNewSWOLElement write this entire tree, and
	 * setOthersSSCalFeildToFalse searches it.
	 */
	private Element _srcPathways = null;
	/**
	 * Target file for every write this object makes.
	 */
	private File _file = null;
	private String _siteName;
	private String _scnName;

	/**
	 * The sheet's parent swssSet. It also holds WatershedName and the sibling GWSWss, which
	 * get_watershedName, set_watershedName and getGWSWObj use.
	 */
	private Element _swssSet;

	/**
	 * To be used when elements already exits
	 * 
	 * @param swolss: <SWOLss> element. Better choice if direct refence of element is handy
	 * @throws Exception 
	 * @throws IOException 
	 */

	public SurfaceWater_SWOL(String siteName, String scnName, Element swolss) throws IOException, Exception {


		_siteName = siteName;
		_scnName = scnName;
		this._sw_swol = swolss;
		// The element must already sit in a loaded tree shaped
		// SourcePathways/Pathway/SWSS/swssSet/SWOLss, and its parent is taken as the swssSet.
		_swssSet = _sw_swol.getParentElement();

		// Three parents up from SWOLss (swssSet, SWSS, Pathway) is the Pathway element, and its
		// parent is the document root. The local variable holds the Pathway element, not a
		// Pathways list.
		Element pathway = _sw_swol.getParentElement().getParentElement().getParentElement();

		_srcPathways = pathway.getParentElement();
		// The SourcePathways wrapper is built from the root already found in the tree. This object
		// therefore edits the same tree as the code that supplied the element.
		_srcPath = new SourcePathways(siteName, scnName, _srcPathways);
		_file = _srcPath.getFile();
	}

	/**
	 * To be used when you have wshedName ex: scnPathWays_swol_obj= new SurfaceWater_SWOL(siteName, scnName, "Mahoning river");
	 * 
	 * @param siteName
	 * @param scnName
	 * @param waterShedName
	 * @throws Exception 
	 * @throws IOException 
	 */

	public SurfaceWater_SWOL(String siteName, String scnName, String waterShedName) throws IOException, Exception {
		
		// This constructor finds or adds the watershed's swssSet, then builds a fresh SWOLss and
		// saves the file only when the set does not hold one yet.
		if (siteName == null || scnName == null) {
			
			throw new Exception("Exception while Getting SW_SWOL scoresheet: Site or Scenario name is null");
		}

		_siteName = siteName;
		_scnName = scnName;
		
		// Resolves the file for the site and scenario and loads it through SourcePathways.
		// Watershed sets live under the SWSS child of Pathway.
		String fileName = DataModelUtil.getFileNameInSiteScn(siteName,scnName);

		_srcPath = new SourcePathways(siteName, scnName, 0.0, fileName);
		_srcPathways = _srcPath.getRootElement();
		Element _pathwayEle = _srcPathways.getChild("Pathway");
		_file = _srcPath.getFile();
		Element swssElem = _pathwayEle.getChild("SWSS");

		// See if we can find the "swssSet" for the watershed at hand with in SWSS
		// tag ie: new SurfaceWater_SWSS(siteName,scnName, waterShedName)
		_swssSet = null;
		// With a null watershed name no set is searched, so a new swssSet is always added.
		if (waterShedName != null) {
			List children = swssElem.getChildren("swssSet");
			if (children != null) {
				for (int i = 0; i < children.size(); i++) {
					Element swssSetCheck = (Element) children.get(i);
					// WatershedName
					if (swssSetCheck.getChildText("WatershedName").equals(waterShedName)) {
						_swssSet = swssSetCheck;
						break;
					}
				}
			}
		}

		// IF we CAN'T find the "swssSet" for the watershed at hand with in SWSS
		// tag ie: new SurfaceWater_SWSS(siteName, scnName, waterShedName)
		if (_swssSet == null) {
			// A new set gets WatershedName plus the element built by saveNewGWSWElement(true), so
			// it has two children. saveNewSWOLElement then takes its two-child branch and inserts
			// the sheet in front of GWSWss.
			_swssSet = new Element("swssSet");
			_swssSet.addContent(new Element("WatershedName").setText(waterShedName));
			_swssSet.addContent(new SurfaceWater_GWSW().saveNewGWSWElement(true));// Create the
																							// GWSW
																							// element
																							// for the
																							// swssSet
																							// added
			swssElem.addContent(_swssSet);

		}
		
		// A missing SWOLss is built from the field defaults, which are all unset here, so every value
		// element is written empty. The file is then saved.
		_sw_swol = _swssSet.getChild("SWOLss");
		if (_sw_swol == null)
			_sw_swol = saveNewSWOLElement(false);

	}

	/**
	 * Meant to be used when you want create a SurfaceWater_SWOL Object for each watershed in a given site and scenario.
	 * 
	 * @param siteName
	 * @param scnName
	 * @throws Exception 
	 */
	public static List getSWOLObjs(String siteName, String scnName) throws Exception {
		
		if (siteName == null || scnName == null) {
			
			throw new Exception("Getting SWOL scoresheet: Site or Scenario name is null " + siteName + " " + scnName);
		}

		// One object per swssSet, in document order; an SWSS with no sets gives an empty Vector.
		List swolObjs = new Vector();
		
		String fileName = DataModelUtil.getFileNameInSiteScn(siteName,scnName);

		// The file is loaded only once. Each object below is built from an element of this same
		// tree, so all returned objects share it, and a save from any one of them writes the
		// pending edits of all.
		SourcePathways srcPath = new SourcePathways(siteName, scnName, 0.0, fileName);
		Element srcPathways = srcPath.getRootElement();

		List list = (srcPathways.getChild("Pathway")).getChild("SWSS").getChildren("swssSet");
		for (int i = 0; i < list.size(); i++) {

			Element swssSet = (Element) list.get(i);
			// The element constructor walks up from this SWOLss to find the set, the root and the
			// file, so it does not reload anything.
			swolObjs.add(new SurfaceWater_SWOL(siteName, scnName, swssSet.getChild("SWOLss")));
		}

		return swolObjs;
	}

	public String getSiteName() {
		return _siteName;
	}

	public String getScenarioName() {
		return _scnName;
	}

	/**
	 * Leaves every element and file reference null and every field at its default.
	 */
	protected SurfaceWater_SWOL() {
	}

	/**
	 * *Used when called from new* Create a <SWOLss> default element with default values of the fields
	 * 
	 * @param calledFromGWSW
	 *            : true if called in GWSW class for creating SWOLss element
	 * @return
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	protected Element saveNewSWOLElement(boolean calledFromGWSW) throws FileNotFoundException, IOException {

		// Builds the sheet from the fields as a new detached element and repoints _sw_swol at it.
		// The top-level children come in this order: CheckForWSSCalculations, FCF, Threats,
		// WatershedScore, ComponentScore, LastUpdatedDate.
		_sw_swol = new Element("SWOLss");

		// Boolean.toString gives "true" or "false". That is the text get_checkForWSSCalculations
		// parses and the XPath in setOthersSSCalFeildToFalse compares against.
		_sw_swol.addContent(new Element("CheckForWSSCalculations").setText(Boolean.toString(_checkForWSSCalculations)));

		Element fcf = new Element("FCF");
		_sw_swol.addContent(fcf);

		// Every FCF value follows the -1 rule. An unset value gives an empty element, and any
		// other value gives its Double.toString text, so 3 becomes "3.0".
		if (_observedRelease == -1) {
			fcf.addContent(new Element("ObservedRelease"));
		} else {
			fcf.addContent(new Element("ObservedRelease").setText(Double.toString(_observedRelease)));
		}
		if (_contaiment == -1) {
			fcf.addContent(new Element("Contaiment"));
		} else {
			fcf.addContent(new Element("Contaiment").setText(Double.toString(_contaiment)));
		}
		if (_runoff == -1) {
			fcf.addContent(new Element("Runoff"));
		} else {
			fcf.addContent(new Element("Runoff").setText(Double.toString(_runoff)));
		}
		if (_distToSurfaceWater == -1) {
			fcf.addContent(new Element("DistToSurfaceWater"));
		} else {
			fcf.addContent(new Element("DistToSurfaceWater").setText(Double.toString(_distToSurfaceWater)));
		}
		if (_prByOverlandflow == -1) {
			fcf.addContent(new Element("PRbyOverlandflow"));
		} else {
			fcf.addContent(new Element("PRbyOverlandflow").setText(Double.toString(_prByOverlandflow)));
		}
		if (_prFloodContainment == -1) {
			fcf.addContent(new Element("PRFloodContainment"));
		} else {
			fcf.addContent(new Element("PRFloodContainment").setText(Double.toString(_prFloodContainment)));
		}
		if (_prFloodFrequency == -1) {
			fcf.addContent(new Element("PRFloodFrequency"));
		} else {
			fcf.addContent(new Element("PRFloodFrequency").setText(Double.toString(_prFloodFrequency)));
		}
		if (_prbyFlood == -1) {
			fcf.addContent(new Element("PRbyFlood"));
		} else {
			fcf.addContent(new Element("PRbyFlood").setText(Double.toString(_prbyFlood)));
		}
		if (_prbyFlood2 == -1) {
			fcf.addContent(new Element("PRbyFlood2"));
		} else {
			fcf.addContent(new Element("PRbyFlood2").setText(Double.toString(_prbyFlood2)));
		}
		if (_release == -1) {
			fcf.addContent(new Element("Release"));
		} else {
			fcf.addContent(new Element("Release").setText(Double.toString(_release)));
		}

		// ===============Surface Water Threats=========================//
		Element sw_threats = new Element("Threats");
		_sw_swol.addContent(sw_threats);

		Element sw_dw = new Element("DrinkingWater");// Drinking water
		Element sw_hfc = new Element("HumanFoodChain");// Human food chain
		Element sw_e = new Element("Environmental");// Environment
		sw_threats.addContent(sw_dw);
		sw_threats.addContent(sw_hfc);
		sw_threats.addContent(sw_e);

		// Waste Characteristics
		Element wc = new Element("WC");
		// Targets
		Element sw_targets = new Element("Targets");

		// DWTS
		Element dwts = new Element("DWTS");
		// Uncapped score
		Element uncaps = new Element("UncappedScore");

		// DWTS and UncappedScore are created empty and get text only when their fields are set.
		// They can then be added in the fixed order below before WC and Targets receive their own
		// children.
		if (_dw_dwts != -1) {
			dwts.setText(Double.toString(_dw_dwts));
		}

		if (_dw_UncappedScore != -1) {
			uncaps.setText(Double.toString(_dw_UncappedScore));
		}

		// Warning: add content to parent in order here.
		sw_dw.addContent(wc);// Add WC first (it will be 1st child)
		sw_dw.addContent(sw_targets);// Add targets second (it will be 2nd child)
		sw_dw.addContent(dwts); // Add dwts third (it will be 3rd child)
		sw_dw.addContent(uncaps);// Add uncapedscore fourth (it will be 4th child in drinking water)

		// WC----------
		if (_dw_WCToxicity == -1) {
			wc.addContent(new Element("WCToxicity"));
		} else {
			wc.addContent(new Element("WCToxicity").setText(Double.toString(_dw_WCToxicity)));
		}

		// Substance names sit one level deeper, as a substance child, which is the shape
		// get_dw_WCSubstance and set_dw_WCSubstance work on.
		if (_dw_WCSubstance == null) {
			wc.addContent(new Element("WCSubstance"));
		} else {
			wc.addContent(new Element("WCSubstance").addContent(new Element("substance").setText(_dw_WCSubstance)));
		}

		if (_dw_WCHWQ == -1) {
			wc.addContent(new Element("WCHWQ"));
		} else {
			wc.addContent(new Element("WCHWQ").setText(Double.toString(_dw_WCHWQ)));
		}

		if (_dw_WCWC == -1) {
			wc.addContent(new Element("WCWC"));
		} else {
			wc.addContent(new Element("WCWC").setText(Double.toString(_dw_WCWC)));
		}

		// Targets----------------
		if (_dw_NearestIntake == -1) {
			sw_targets.addContent(new Element("NearestIntake"));
		} else {
			sw_targets.addContent(new Element("NearestIntake").setText(Double.toString(_dw_NearestIntake)));
		}

		if (_dw_Level1 == -1) {
			sw_targets.addContent(new Element("Level1"));
		} else {
			sw_targets.addContent(new Element("Level1").setText(Double.toString(_dw_Level1)));
		}

		if (_dw_Level2 == -1) {
			sw_targets.addContent(new Element("Level2"));
		} else {
			sw_targets.addContent(new Element("Level2").setText(Double.toString(_dw_Level2)));
		}

		if (_dw_PotentialContamination == -1) {
			sw_targets.addContent(new Element("PotentialContamination"));
		} else {
			sw_targets
					.addContent(new Element("PotentialContamination").setText(Double.toString(_dw_PotentialContamination)));
		}

		if (_dw_Population == -1) {
			sw_targets.addContent(new Element("Population"));
		} else {
			sw_targets.addContent(new Element("Population").setText(Double.toString(_dw_Population)));
		}

		if (_dw_Resources == -1) {
			sw_targets.addContent(new Element("Resources"));
		} else {
			sw_targets.addContent(new Element("Resources").setText(Double.toString(_dw_Resources)));
		}

		if (_dw_Targets == -1) {
			sw_targets.addContent(new Element("Targets"));
		} else {
			sw_targets.addContent(new Element("Targets").setText(Double.toString(_dw_Targets)));
		}

		// SrcIDs is appended after the four blocks added above, followed by persistence and then
		// mobility, so DrinkingWater ends with seven children.
		Element srcIds = new Element("SrcIDs");
		sw_dw.addContent(srcIds);

		if (_dw_srcIDs.length > 0) {
			for (int i = 0; i < _dw_srcIDs.length; i++) {
				srcIds.addContent(new Element("id").setText(Integer.toString(_dw_srcIDs[i])));
			}
		}

		// The persistence type becomes the element's own text; null leaves it empty.
		if (_dw_mobility_type == null) {
			sw_dw.addContent(new Element("persistence"));
		} else {
			sw_dw.addContent(new Element("persistence").setText(_dw_mobility_type));
		}

		// The Substance children are added after the text is set. JDOM setText replaces all
		// content, so calling it later would drop them.
		if (_dw_mobility_subs.length > 0) {
			for (int i = 0; i < _dw_mobility_subs.length; i++) {
				(sw_dw.getChild("persistence")).addContent(new Element("Substance").setText(_dw_mobility_subs[i]));
			}
		}
		// mobility always starts empty; updateDWMobility later fills it with Type groups.
		sw_dw.addContent(new Element("mobility"));

		// HFC
		if (_hfc_likelyRelease == -1) {
			sw_hfc.addContent(new Element("likelyRelease"));
		} else {
			sw_hfc.addContent(new Element("likelyRelease").setText(Double.toString(_hfc_likelyRelease)));
		}

		// WC is attached before it is filled. JDOM adds this same element object, so the children
		// added below still show up under HumanFoodChain.
		Element sw_hfc_wc = new Element("WC");
		sw_hfc.addContent(sw_hfc_wc);

		if (_hfc_HFCToxicity == -1) {
			sw_hfc_wc.addContent(new Element("HFCToxicity"));
		} else {
			sw_hfc_wc.addContent(new Element("HFCToxicity").setText(Double.toString(_hfc_HFCToxicity)));
		}

		if (_hfc_HFCToxicity2 == -1) {
			sw_hfc_wc.addContent(new Element("HFCToxicity2"));
		} else {
			sw_hfc_wc.addContent(new Element("HFCToxicity2").setText(Double.toString(_hfc_HFCToxicity2)));
		}

		if (_hfc_HFCSubstance == null) {
			sw_hfc_wc.addContent(new Element("HFCSubstance"));
		} else {
			sw_hfc_wc.addContent(new Element("HFCSubstance").addContent(new Element("substance").setText(_hfc_HFCSubstance)));
		}

		if (_hfc_BioValue == -1) {
			sw_hfc_wc.addContent(new Element("BioValue"));
		} else {
			sw_hfc_wc.addContent(new Element("BioValue").setText(Double.toString(_hfc_BioValue)));
		}

		if (_hfc_HFCHWQ == -1) {
			sw_hfc_wc.addContent(new Element("HFCHWQ"));
		} else {
			sw_hfc_wc.addContent(new Element("HFCHWQ").setText(Double.toString(_hfc_HFCHWQ)));
		}

		if (_hfc_HFCWC == -1) {
			sw_hfc_wc.addContent(new Element("HFCWC"));
		} else {
			sw_hfc_wc.addContent(new Element("HFCWC").setText(Double.toString(_hfc_HFCWC)));
		}

		// =================Human food Chain => Targets=============
		Element sw_hfc_targets = new Element("Targets");
		// The food-chain Targets group also contains a Targets value child of the same name, which
		// get_hfc_Targets reaches as Targets/Targets.
		sw_hfc.addContent(sw_hfc_targets);

		if (_hfc_FoodChain == -1) {
			sw_hfc_targets.addContent(new Element("FoodChain"));
		} else {
			sw_hfc_targets.addContent(new Element("FoodChain").setText(Double.toString(_hfc_FoodChain)));
		}

		if (_hfc_Level1 == -1) {
			sw_hfc_targets.addContent(new Element("Level1"));
		} else {
			sw_hfc_targets.addContent(new Element("Level1").setText(Double.toString(_hfc_Level1)));
		}

		if (_hfc_Level2 == -1) {
			sw_hfc_targets.addContent(new Element("Level2"));
		} else {
			sw_hfc_targets.addContent(new Element("Level2").setText(Double.toString(_hfc_Level2)));
		}

		if (_hfc_PotentialContamination == -1) {
			sw_hfc_targets.addContent(new Element("PotentialContamination"));
		} else {
			sw_hfc_targets.addContent(new Element("PotentialContamination").setText(Double
					.toString(_hfc_PotentialContamination)));
		}

		if (_hfc_Population == -1) {
			sw_hfc_targets.addContent(new Element("Population"));
		} else {
			sw_hfc_targets.addContent(new Element("Population").setText(Double.toString(_hfc_Population)));
		}

		if (_hfc_Targets == -1) {
			sw_hfc_targets.addContent(new Element("Targets"));
		} else {
			sw_hfc_targets.addContent(new Element("Targets").setText(Double.toString(_hfc_Targets)));
		}

		if (_hfc_HFCTS == -1) {
			sw_hfc.addContent(new Element("HFCTS"));
		} else {
			sw_hfc.addContent(new Element("HFCTS").setText(Double.toString(_hfc_HFCTS)));
		}

		if (_hfc_UncappedScore == -1) {
			sw_hfc.addContent(new Element("UncappedScore"));
		} else {
			sw_hfc.addContent(new Element("UncappedScore").setText(Double.toString(_hfc_UncappedScore)));
		}

		// As in DrinkingWater, each id in the array becomes one id child, written in array order.
		Element srcIds_hfc = new Element("SrcIDs");
		sw_hfc.addContent(srcIds_hfc);

		if (_hfc_srcIDs.length > 0) {
			for (int i = 0; i < _hfc_srcIDs.length; i++) {
				srcIds_hfc.addContent(new Element("id").setText(Integer.toString(_hfc_srcIDs[i])));
			}
		}

		// persisBiaccum is created here, and the Substance children below are appended to it only
		// after its text has been set.
		if (_hfc_PWC_Type == null) {
			sw_hfc.addContent(new Element("persisBiaccum"));
		} else {
			sw_hfc.addContent(new Element("persisBiaccum").setText(_hfc_PWC_Type));
		}

		if (_hfc_WB_Type == null) {
			sw_hfc.getChild("persisBiaccum").setText("");
		} else {
			sw_hfc.getChild("persisBiaccum").setText(_hfc_WB_Type);
		}

		if (_hfc_mobility_subs.length > 0) {
			for (int i = 0; i < _hfc_mobility_subs.length; i++) {
				(sw_hfc.getChild("persisBiaccum")).addContent(new Element("Substance").setText(_hfc_mobility_subs[i]));
			}
		}
		sw_hfc.addContent(new Element("mobility"));

		// Environmental
		if (_env_likelyRelease == -1) {
			sw_e.addContent(new Element("likelyRelease"));
		} else {
			sw_e.addContent(new Element("likelyRelease").setText(Double.toString(_env_likelyRelease)));
		}

		// WC and Targets are attached while still empty and filled further down, which works
		// because JDOM adds these element objects themselves.
		Element sw_e_wc = new Element("WC");

		Element sw_e_targets = new Element("Targets");

		sw_e.addContent(sw_e_wc);
		sw_e.addContent(sw_e_targets);

		if (_env_ETS == -1) {
			sw_e.addContent(new Element("ETS"));
		} else {
			sw_e.addContent(new Element("ETS").setText(Double.toString(_env_ETS)));
		}

		if (_env_UncappedScore == -1) {
			sw_e.addContent(new Element("UncappedScore"));
		} else {
			sw_e.addContent(new Element("UncappedScore").setText(Double.toString(_env_UncappedScore)));
		}

		if (_env_EcoTox == -1) {
			sw_e_wc.addContent(new Element("EcoTox"));
		} else {
			sw_e_wc.addContent(new Element("EcoTox").setText(Double.toString(_env_EcoTox)));
		}

		if (_env_EcoTox2 == -1) {
			sw_e_wc.addContent(new Element("EcoTox2"));
		} else {
			sw_e_wc.addContent(new Element("EcoTox2").setText(Double.toString(_env_EcoTox2)));
		}

		if (_env_ESubstance == null) {
			sw_e_wc.addContent(new Element("ESubstance"));
		} else {
			sw_e_wc.addContent(new Element("ESubstance").addContent(new Element("substance").setText(_env_ESubstance)));
		}

		if (_env_BAPValue == -1) {
			sw_e_wc.addContent(new Element("BAPValue"));
		} else {
			sw_e_wc.addContent(new Element("BAPValue").setText(Double.toString(_env_BAPValue)));
		}

		if (_env_EHWQ == -1) {
			sw_e_wc.addContent(new Element("EHWQ"));
		} else {
			sw_e_wc.addContent(new Element("EHWQ").setText(Double.toString(_env_EHWQ)));
		}

		if (_env_EWC == -1) {
			sw_e_wc.addContent(new Element("EWC"));
		} else {
			sw_e_wc.addContent(new Element("EWC").setText(Double.toString(_env_EWC)));
		}

		// SensitiveEnv and SensitiveEnv2 are separate children of Targets, each with its own -1
		// check.
		if (_env_SensitiveEnv == -1) {
			sw_e_targets.addContent(new Element("SensitiveEnv"));
		} else {
			sw_e_targets.addContent(new Element("SensitiveEnv").setText(Double.toString(_env_SensitiveEnv)));
		}

		if (_env_Level1 == -1) {
			sw_e_targets.addContent(new Element("Level1"));
		} else {
			sw_e_targets.addContent(new Element("Level1").setText(Double.toString(_env_Level1)));
		}

		if (_env_Level2 == -1) {
			sw_e_targets.addContent(new Element("Level2"));
		} else {
			sw_e_targets.addContent(new Element("Level2").setText(Double.toString(_env_Level2)));
		}

		if (_env_PotentialContamination == -1) {
			sw_e_targets.addContent(new Element("PotentialContamination"));
		} else {
			sw_e_targets.addContent(new Element("PotentialContamination").setText(Double
					.toString(_env_PotentialContamination)));
		}

		if (_env_SensitiveEnv2 == -1) {
			sw_e_targets.addContent(new Element("SensitiveEnv2"));
		} else {
			sw_e_targets.addContent(new Element("SensitiveEnv2").setText(Double.toString(_env_SensitiveEnv2)));
		}

		if (_env_Targets == -1) {
			sw_e_targets.addContent(new Element("Targets"));
		} else {
			sw_e_targets.addContent(new Element("Targets").setText(Double.toString(_env_Targets)));
		}

		Element srcIds_env = new Element("SrcIDs");
		sw_e.addContent(srcIds_env);

		if (_env_srcIDs.length > 0) {
			for (int i = 0; i < _env_srcIDs.length; i++) {
				srcIds_env.addContent(new Element("id").setText(Integer.toString(_env_srcIDs[i])));
			}
		}

		if (_env_PWC_Type == null) {
			sw_e.addContent(new Element("persisBiaccum"));
		} else {
			sw_e.addContent(new Element("persisBiaccum").setText(_env_PWC_Type));
		}

		if (_env_WB_Type == null) {
			(sw_e.getChild("persisBiaccum")).setText("");
		} else {
			(sw_e.getChild("persisBiaccum")).setText(_env_WB_Type);
		}

		if (_env_mobility_subs.length > 0) {
			for (int i = 0; i < _env_mobility_subs.length; i++) {
				(sw_e.getChild("persisBiaccum")).addContent(new Element("Substance").setText(_env_mobility_subs[i]));
			}
		}
		sw_e.addContent(new Element("mobility"));

		// The scores are strings, so the empty check is on null or "" instead of -1.
		if ((_watershedScore == null) || (_watershedScore.equals(""))) {
			_sw_swol.addContent(new Element("WatershedScore"));
		} else {
			_sw_swol.addContent(new Element("WatershedScore").setText(_watershedScore));
		}

		if ((_componentScore == null) || (_componentScore.equals(""))) {
			_sw_swol.addContent(new Element("ComponentScore"));
		} else {
			_sw_swol.addContent(new Element("ComponentScore").setText(_componentScore));
		}

		// Always today's date, whatever _lastUpdatedDate holds.
		_sw_swol.addContent(new Element("LastUpdatedDate").setText(DataModelUtil.getTodaysDate()));

		// When GWSW builds a whole set, the sheet is returned detached and unsaved for the caller
		// to place. Otherwise it is attached to _swssSet and the document is written.
		if (calledFromGWSW) {
			return _sw_swol;
		} else {
			// If the swssSet holds only WatershedName, the sheet is appended. If it holds two
			// children, the sheet is inserted in front of GWSWss, so the set reads WatershedName,
			// SWOLss, GWSWss. If it already holds both sheets, the new sheet takes the old
			// SWOLss's place.
			if (_swssSet.getChildren().size() == 1) {
				_swssSet.addContent(_sw_swol);
			} else if (_swssSet.getChildren().size() == 2) {
				// indexOf gives the position of GWSWss; in [WatershedName, GWSWss] that is 1.
				// Adding at 1 pushes GWSWss to 2.
				int index = _swssSet.indexOf(_swssSet.getChild("GWSWss"));
				_swssSet.addContent(index, _sw_swol);
			} else {
				// setContent at that index replaces the old SWOLss node, so the old sheet leaves
				// the tree along with any values it held.
				_swssSet.setContent(_swssSet.indexOf(_swssSet.getChild("SWOLss")), _sw_swol);
			}

			/* Output */
			XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
			DataModelUtil.writeXML(outputter, _srcPathways, _file);
			return _sw_swol;
		}
	}

	/**
	 * Final step of every setter. It stamps today's date into this sheet's LastUpdatedDate, writes
	 * the entire document to _file, then marks the site and scenario as updated. It expects the
	 * LastUpdatedDate child that saveNewSWOLElement always adds.
	 */
	private void saveToFile() throws IOException, Exception {
		_sw_swol.getChild("LastUpdatedDate").setText(DataModelUtil.getTodaysDate());

		/* Output */
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		DataModelUtil.writeXML(outputter, _srcPathways, _file);

		DataModelUtil.setSitesLastUpdateDate(getSiteName(), getScenarioName());

	}

	// Start of Getters and Setters
	public String get_watershedName() {
		// Read from the swssSet, not from SWOLss, so this name is shared with the set's GWSWss
		// sheet.
		return _swssSet.getChildText("WatershedName");
	}

	/**
	 * This method also set the site lastupdate toady's date (set only when the modification is done in by the user)
	 * 
	 * @param name
	 * @throws IOException 
	 * @throws Exception 
	 */
	public void set_watershedName(String name) throws IOException, Exception {
		// The field only records the value; get_watershedName returns the element text.
		_watershedName = name;
		// Needs an existing WatershedName child. After a rename, the name-taking constructor finds
		// this set only under the new name.
		_swssSet.getChild("WatershedName").setText(name);
		saveToFile();
	}

	public boolean get_checkForWSSCalculations() {
		// Boolean.parseBoolean reads only "true", in any letter case, as true. Other text, an
		// empty element or a missing one gives false.
		return Boolean.parseBoolean(_sw_swol.getChildText("CheckForWSSCalculations"));
	}

	/**
	 * Check the boolean value and set all WSS score sheet Calc feature value to false other than this one Modify: One only set to
	 * true can be
	 * 
	 * @param b
	 * @throws IOException 
	 * @throws Exception 
	 */
	public void set_checkForWSSCalculations(boolean b) throws IOException, Exception {
		// Other sheets are cleared before this sheet writes its own flag, so a true value ends up
		// on this sheet alone. In the opposite order this sheet would be cleared as well. Setting
		// false leaves every other sheet unchanged.
		_checkForWSSCalculations = b;
		if (b) {
			setOthersSSCalFeildToFalse();
		}
		saveXML("CheckForWSSCalculations", Boolean.toString(b));
	}

	private void setOthersSSCalFeildToFalse() throws JDOMException {
		// The absolute XPath is evaluated against the document root. It matches the SWOLss of
		// every swssSet under SWSS whose flag text is exactly "true". Only the tree changes here;
		// the saveXML call that follows writes the file.
		XPath x = XPath
				.newInstance("/SourcePathways/Pathway/SWSS//swssSet/SWOLss[CheckForWSSCalculations=\"true\"]");
		List list = x.selectNodes(_srcPathways);
		for (int i = 0; i < list.size(); i++) {
			Element gwswss = (Element) list.get(i);
			gwswss.getChild("CheckForWSSCalculations").setText("false");
		}
	}

	public double get_observedRelease() {

		// getData returns null when any element on the path is missing.
		String value = getData(new String[] { "FCF", "ObservedRelease" });
		
		// A missing or blank value reads as 0, so "  " gives 0 and "12.5" gives 12.5. Other
		// non-numeric text makes parseDouble throw NumberFormatException.
		if ((value == null) || (value.trim().equals(""))) {
			return 0;
		}
		
		return Double.parseDouble(value);

	}

	public void set_observedRelease(double release) throws IOException, Exception {
		// The setters record the field, write the text at the path (creating any missing elements)
		// and rewrite the file. Setting several values therefore writes the file once per call.
		_observedRelease = release;

		saveXML(new String[]{"FCF", "ObservedRelease" }, Double.toString(release));
	}

	public double get_contaiment() {

		// The element is spelled Contaiment here and in saveNewSWOLElement, so both must change
		// together.
		String value = getData(new String[] { "FCF", "Contaiment" });
		
		// A missing element or ancestor makes getData return null, which is read here as 0.
		if ((value == null) || (value.trim() == "")) {
			return 0;
		}
		
		return Double.parseDouble(value);

	}

	public void set_contaiment(double contaiment) throws IOException, Exception {
		_contaiment = contaiment;
		
		saveXML(new String[] { "FCF", "Contaiment" }, Double.toString(contaiment));
	}

	/**
	 * The remaining FCF accessors follow the same pattern, each bound to its own child of FCF.
	 */
	public double get_runoff() {
		String value = getData(new String[] { "FCF", "Runoff" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}
		
		return Double.parseDouble(value);
	}

	/**
	 * Double.toString writes 4 as "4.0", which the getter parses back to 4.0.
	 */
	public void set_runoff(double runoff) throws IOException, Exception {
		_runoff = runoff;
		
		saveXML(new String[] { "FCF", "Runoff" }, Double.toString(runoff));
	}

	public double get_distToSurfaceWater() {
		String value = getData(new String[] { "FCF", "DistToSurfaceWater" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_distToSurfaceWater(double toSurfaceWater) throws IOException, Exception {
		_distToSurfaceWater = toSurfaceWater;
		
		saveXML(new String[] { "FCF", "DistToSurfaceWater" }, Double.toString(toSurfaceWater));
	}

	public double get_prByOverlandflow() {
		// The name is PRbyOverlandflow, with a lowercase "by", in both this path and the builder.
		String value = getData(new String[] { "FCF", "PRbyOverlandflow" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_prByOverlandflow(double byOverlandflow) throws IOException, Exception {
		_prByOverlandflow = byOverlandflow;
		
		saveXML(new String[] { "FCF", "PRbyOverlandflow" }, Double.toString(byOverlandflow));
	}

	public double get_prFloodContainment() {
		String value = getData(new String[] { "FCF", "PRFloodContainment" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_prFloodContainment(double floodContainment) throws IOException, Exception {
		_prFloodContainment = floodContainment;
		
		saveXML(new String[] { "FCF", "PRFloodContainment" }, Double.toString(floodContainment));
	}

	public double get_prFloodFrequency() {
		String value = getData(new String[] { "FCF", "PRFloodFrequency" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_prFloodFrequency(double floodFrequency) throws IOException, Exception {
		_prFloodFrequency = floodFrequency;
		
		saveXML(new String[] { "FCF", "PRFloodFrequency" }, Double.toString(floodFrequency));
	}

	public double get_prbyFlood() {
		String value = getData(new String[] { "FCF", "PRbyFlood" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_prbyFlood(double flood) throws IOException, Exception {
		_prbyFlood = flood;
		
		saveXML(new String[] { "FCF", "PRbyFlood" }, Double.toString(flood));
	}

	public double get_prbyFlood2() {
		String value = getData(new String[] { "FCF", "PRbyFlood2" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_prbyFlood2(double flood2) throws IOException, Exception {
		_prbyFlood2 = flood2;
		
		saveXML(new String[] { "FCF", "PRbyFlood2" }, Double.toString(flood2));
	}

	/**
	 * Release is a separate FCF child from ObservedRelease, with its own field and getter.
	 */
	public double get_release() {
		String value = getData(new String[] { "FCF", "Release" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_release(double release) throws IOException, Exception {
		_release = release;
		
		saveXML(new String[] { "FCF", "Release" }, Double.toString(release));
	}

	/**
	 * Returns the drinking water toxicity value, or 0 if it is not set
	 * @return
	 */
	public double get_dw_WCToxicity() {
		// Drinking-water waste characteristic values live under Threats/DrinkingWater/WC.
		String value = getData(new String[] { "Threats", "DrinkingWater", "WC", "WCToxicity" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	/**
	 * saveXML creates any missing Threats, DrinkingWater or WC element and appends it after the
	 * existing siblings.
	 */
	public void set_dw_WCToxicity(double toxicity) throws IOException, Exception {
		_dw_WCToxicity = toxicity;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "WC", "WCToxicity" }, Double.toString(toxicity));

	}

	public String[] get_dw_WCSubstance() {
		// Any missing level returns an empty array rather than null, so callers can loop over the
		// result directly.
		String result[] = new String[0];
		Element threats = _sw_swol.getChild("Threats");
		if (threats == null) {
			return result;
		}
		Element dw = threats.getChild("DrinkingWater");
		if (dw == null) {
			return result;
		}
		Element wc = dw.getChild("WC");
		if (wc == null) {
			return result;
		}
		Element wcSub = wc.getChild("WCSubstance");
		if (wcSub == null) {
			return result;
		}
		// Only the lowercase substance children count, in document order.
		List list = wcSub.getChildren("substance");
		result = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Element elem = (Element) list.get(i);
			result[i] = elem.getText();
		}
		return result;
	}

	/**
	 * Unlike the value setters, this one creates no elements: the whole
	 * Threats/DrinkingWater/WC/WCSubstance path must already exist.
	 */
	public void set_dw_WCSubstance(String[] substance) throws IOException, Exception {
		Element wcSubs = (_sw_swol.getChild("Threats")).getChild("DrinkingWater").getChild("WC").getChild(
				"WCSubstance");
		int childSize = wcSubs.getChildren().size();
		// Only substance children are removed; any other content of WCSubstance stays.
		if (childSize > 0) {
			wcSubs.removeChildren("substance");
		}
		// For example, {"A","B"} leaves exactly two substance children, A then B. An empty array
		// clears the list.
		for (int i = 0; i < substance.length; i++) {
			wcSubs.addContent(new Element("substance").setText(substance[i]));
		}
		saveToFile();
	}

	public double get_dw_WCHWQ() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "WC", "WCHWQ" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_WCHWQ(double dw_wchwq) throws IOException, Exception {
		_dw_WCHWQ = dw_wchwq;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "WC", "WCHWQ" }, Double.toString(dw_wchwq));
	}

	public double get_dw_WCWC() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "WC", "WCWC" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_WCWC(double dw_wcwc) throws IOException, Exception {
		_dw_WCWC = dw_wcwc;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "WC", "WCWC" }, Double.toString(dw_wcwc));
	}

	/**
	 * NearestIntake is the first child of the drinking-water Targets group in a built sheet.
	 */
	public double get_dw_NearestIntake() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "NearestIntake" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_NearestIntake(double nearestIntake) throws IOException, Exception {
		_dw_NearestIntake = nearestIntake;
	
		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "NearestIntake" }, Double.toString(nearestIntake));
	}

	public double get_dw_Level1() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Level1" });

		if ((value == null) || (value.trim() == "")) {
			// 0F widens to 0.0 because the method returns a double.
			return 0F;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_Level1(double level1) throws IOException, Exception {
		_dw_Level1 = level1;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Level1" }, Double.toString(level1));
	}

	public double get_dw_Level2() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Level2" });

		if ((value == null) || (value.trim() == "")) {
			return 0F;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_Level2(double level2) throws IOException, Exception {
		_dw_Level2 = level2;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Level2" }, Double.toString(level2));
	}

	public double get_dw_PotentialContamination() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "PotentialContamination" });

		if ((value == null) || (value.trim() == "")) {
			return 0F;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_PotentialContamination(double potentialContamination) throws IOException, Exception {
		_dw_PotentialContamination = potentialContamination;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "PotentialContamination" }, Double
				.toString(potentialContamination));
	}

	public double get_dw_Population() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Population" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_Population(double population) throws IOException, Exception {
		_dw_Population = population;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Population" }, Double.toString(population));
	}

	public double get_dw_Resources() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Resources" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_Resources(double resources) throws IOException, Exception {
		_dw_Resources = resources;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Resources" }, Double.toString(resources));
	}

	/**
	 * This value is a Targets child inside the Targets group. getData takes the outer Targets
	 * first and then its child of the same name.
	 */
	public double get_dw_Targets() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Targets" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_Targets(double targets) throws IOException, Exception {
		_dw_Targets = targets;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Targets" }, Double.toString(targets));
	}

	/**
	 * DWTS sits directly under DrinkingWater, beside Targets rather than inside it.
	 */
	public double get_dw_dwts() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "DWTS" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_dw_dwts(double dw_dwts) throws IOException, Exception {
		_dw_dwts = dw_dwts;

		/* Output */
		saveXML(new String[] { "Threats", "DrinkingWater", "DWTS" }, Double.toString(dw_dwts));
	}

	public double get_dw_UncappedScore() {
		String value = getData(new String[] { "Threats", "DrinkingWater", "UncappedScore" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	/**
	 * Sets the uncappedscore values in drinking water
	 * @param uncappedScore: uncappedscore values
	 * @throws IOException
	 * @throws Exception
	 */
	public void set_dw_UncappedScore(double uncappedScore) throws IOException, Exception {
		// UncappedScore is a direct child of DrinkingWater, like DWTS.
		saveXML(new String[] { "Threats", "DrinkingWater", "UncappedScore" }, Double.toString(uncappedScore));
	}

	public String[] get_dw_Src_ids() {
		
		// The ids come back as strings, so id children 3 and 7 give {"3","7"}. A missing level
		// gives an empty array.
		Element ele = this._sw_swol.getChild("Threats");
		if (ele != null) {
			ele = ele.getChild("DrinkingWater");
			if (ele != null) {
				ele = ele.getChild("SrcIDs");
				if (ele != null) {
					List list = ele.getChildren("id");
					String values[] = new String[list.size()];
					for (int i = 0; i < values.length; i++) {
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	/**
	 * Sets the drinking water source ids
	 * 
	 * @param values : An array of drinking water source ids
	 * @throws IOException
	 * @throws Exception
	 */
	public void set_dw_Src_ids(int[] values) throws IOException, Exception {

		// The field keeps the caller's array reference; the id children are then rebuilt from it.
		this._dw_srcIDs = values;
		// Missing Threats, DrinkingWater or SrcIDs elements are created and appended, so this
		// setter also works on a sheet that lacks them.
		Element threats = this._sw_swol.getChild("Threats");
		if (threats == null) {
			threats = new Element("Threats");
			this._sw_swol.addContent(threats);
		}
		Element dw = threats.getChild("DrinkingWater");
		if (dw == null) {
			dw = new Element("DrinkingWater");
			threats.addContent(dw);
		}
		Element srcIds = dw.getChild("SrcIDs");
		if (srcIds == null) {
			srcIds = new Element("SrcIDs");
			dw.addContent(srcIds);
		}

		// Old ids are removed first, so the list is replaced, not extended. {3,7} after {1} leaves
		// 3 and 7.
		srcIds.removeChildren("id");
		for (int i = 0; i < values.length; i++) {
			srcIds.addContent(new Element("id").setText(Integer.toString(values[i])));
		}
		
		this.saveToFile();
	}

	public String get_dw_persistenceType() {
		// Returns the raw text of a Type child of persistence, or null when Type or an ancestor is
		// missing; there is no numeric conversion.
		return this.getData(new String[] { "Threats", "DrinkingWater", "persistence", "Type" });
	}

	public void set_dw_persistenceType(String type) throws IOException, Exception {
		// saveXML creates the Type child if it is absent and replaces its content with the given
		// text.
		this.saveXML(new String[] { "Threats", "DrinkingWater", "persistence", "Type" }, type);
	}

	/**
	 * Reads the capitalised Substance children of persistence, which are separate from the
	 * lowercase substance children under WCSubstance.
	 */
	public String[] get_dw_persistenceSubs() {
		Element ele = this._sw_swol.getChild("Threats");
		if (ele != null) {
			ele = ele.getChild("DrinkingWater");
			if (ele != null) {
				ele = ele.getChild("persistence");
				if (ele != null) {
					List list = ele.getChildren("Substance");
					String values[] = new String[list.size()];
					for (int i = 0; i < values.length; i++) {
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	public void set_dw_persistenceSubs(String[] values) throws IOException, Exception {

		Element threats = this._sw_swol.getChild("Threats");
		if (threats == null) {
			threats = new Element("Threats");
			this._sw_swol.addContent(threats);
		}
		Element dw = threats.getChild("DrinkingWater");
		if (dw == null) {
			dw = new Element("DrinkingWater");
			threats.addContent(dw);
		}
		Element persistence = dw.getChild("persistence");
		if (persistence == null) {
			persistence = new Element("persistence");
			dw.addContent(persistence);
		}

		// Only Substance children are replaced; a Type child and any text of persistence stay in
		// place.
		persistence.removeChildren("Substance");
		for (int i = 0; i < values.length; i++) {
			persistence.addContent(new Element("Substance").setText(values[i]));
		}
		
		this.saveToFile();
	}

	// HFC
	public double get_hfc_likelyRelease() {
		// The food-chain accessors follow the drinking-water pattern with paths under
		// Threats/HumanFoodChain; likelyRelease sits directly under it.
		String value = getData(new String[] { "Threats", "HumanFoodChain", "likelyRelease" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_likelyRelease(double release) throws IOException, Exception {
		_hfc_likelyRelease = release;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "likelyRelease" }, Double.toString(release));
	}

	public double get_hfc_HFCToxicity() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "HFCToxicity" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_HFCToxicity(double toxicity) throws IOException, Exception {
		_hfc_HFCToxicity = toxicity;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "HFCToxicity" }, Double.toString(toxicity));
	}

	/**
	 * HFCToxicity2 is its own WC child and is read and written independently of HFCToxicity.
	 */
	public double get_hfc_HFCToxicity2() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "HFCToxicity2" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_HFCToxicity2(double toxicity2) throws IOException, Exception {
		_hfc_HFCToxicity2 = toxicity2;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "HFCToxicity2" }, Double.toString(toxicity2));
	}

	public String[] get_hfc_HFCSubstance() {
		String result[] = new String[0];
		Element threats = _sw_swol.getChild("Threats");
		if (threats == null) {
			return result;
		}
		Element hfc = threats.getChild("HumanFoodChain");
		if (hfc == null) {
			return result;
		}
		Element wc = hfc.getChild("WC");
		if (wc == null) {
			return result;
		}
		Element hfcSub = wc.getChild("HFCSubstance");
		if (hfcSub == null) {
			return result;
		}
		List list = hfcSub.getChildren("substance");
		result = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Element elem = (Element) list.get(i);
			result[i] = elem.getText();
		}
		return result;
	}

	/**
	 * Like set_dw_WCSubstance, this needs the full Threats/HumanFoodChain/WC/HFCSubstance path to
	 * exist and replaces only the substance children.
	 */
	public void set_hfc_HFCSubstance(String[] substance) throws IOException, Exception {
		Element wcSubs = (_sw_swol.getChild("Threats")).getChild("HumanFoodChain").getChild("WC").getChild(
				"HFCSubstance");
		int childSize = wcSubs.getChildren().size();
		if (childSize > 0) {
			wcSubs.removeChildren("substance");
		}
		for (int i = 0; i < substance.length; i++) {
			wcSubs.addContent(new Element("substance").setText(substance[i]));
		}
		saveToFile();
	}

	/**
	 * BioValue shares the food-chain WC group with the toxicity and substance values.
	 */
	public double get_hfc_BioValue() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "BioValue" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_BioValue(double bioValue) throws IOException, Exception {
		_hfc_BioValue = bioValue;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "BioValue" }, Double.toString(bioValue));

	}

	public double get_hfc_HFCHWQ() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "HFCHWQ" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_HFCHWQ(double hfc_hfchwq) throws IOException, Exception {
		_hfc_HFCHWQ = hfc_hfchwq;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "HFCHWQ" }, Double.toString(hfc_hfchwq));
	}

	public double get_hfc_HFCWC() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "HFCWC" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_HFCWC(double hfc_hfcwc) throws IOException, Exception {
		_hfc_HFCWC = hfc_hfcwc;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "HFCWC" }, Double.toString(hfc_hfcwc));
	}

	public double get_hfc_FoodChain() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "FoodChain" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_FoodChain(double foodChain) throws IOException, Exception {
		_hfc_FoodChain = foodChain;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "FoodChain" }, Double.toString(foodChain));
	}

	public double get_hfc_Level1() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "Level1" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_Level1(double level1) throws IOException, Exception {
		_hfc_Level1 = level1;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "Level1" }, Double.toString(level1));
	}

	public double get_hfc_Level2() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "Level2" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_Level2(double level2) throws IOException, Exception {
		_hfc_Level2 = level2;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "Level2" }, Double.toString(level2));
	}

	public double get_hfc_PotentialContamination() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "PotentialContamination" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_PotentialContamination(double potentialContamination) throws IOException, Exception {
		_hfc_PotentialContamination = potentialContamination;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "PotentialContamination" }, Double
				.toString(potentialContamination));
	}

	public double get_hfc_Population() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "Population" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_Population(double population) throws IOException, Exception {
		_hfc_Population = population;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "Population" }, Double.toString(population));
	}

	public double get_hfc_Targets() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "Targets" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_Targets(double targets) throws IOException, Exception {
		_hfc_Targets = targets;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "Targets" }, Double.toString(targets));
	}

	/**
	 * HFCTS is a direct child of HumanFoodChain, beside Targets.
	 */
	public double get_hfc_HFCTS() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "HFCTS" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_HFCTS(double hfc_hfcts) throws IOException, Exception {
		_hfc_HFCTS = hfc_hfcts;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "HFCTS" }, Double.toString(hfc_hfcts));
	}

	public double get_hfc_UncappedScore() {
		String value = getData(new String[] { "Threats", "HumanFoodChain", "UncappedScore" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_hfc_UncappedScore(double uncappedScore) throws IOException, Exception {
		_hfc_UncappedScore = uncappedScore;

		/* Output */
		saveXML(new String[] { "Threats", "HumanFoodChain", "UncappedScore" }, Double.toString(uncappedScore));
	}

	/**
	 * Same walk as get_dw_Src_ids, under HumanFoodChain; a missing level gives an empty array.
	 */
	public String[] get_hfc_Src_ids() {
		Element ele = this._sw_swol.getChild("Threats");
		if (ele != null) {
			ele = ele.getChild("HumanFoodChain");
			if (ele != null) {
				ele = ele.getChild("SrcIDs");
				if (ele != null) {
					List list = ele.getChildren("id");
					String values[] = new String[list.size()];
					for (int i = 0; i < values.length; i++) {
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	public void set_hfc_Src_ids(int[] values) throws IOException, Exception {

		// Same rebuild as set_dw_Src_ids: ancestors are created when missing, and old id children
		// are replaced by the new list.
		this._hfc_srcIDs = values;
		Element threats = this._sw_swol.getChild("Threats");
		if (threats == null) {
			threats = new Element("Threats");
			this._sw_swol.addContent(threats);
		}
		Element hfc = threats.getChild("HumanFoodChain");
		if (hfc == null) {
			hfc = new Element("HumanFoodChain");
			threats.addContent(hfc);
		}
		Element srcIds = hfc.getChild("SrcIDs");
		if (srcIds == null) {
			srcIds = new Element("SrcIDs");
			hfc.addContent(srcIds);
		}

		srcIds.removeChildren("id");
		for (int i = 0; i < values.length; i++) {
			srcIds.addContent(new Element("id").setText(Integer.toString(values[i])));
		}
		
		this.saveToFile();
	}

	public String get_hfc_persistence_PWCType() {
		// PWC_Type and WB_Type are separate children of persisBiaccum, so through these accessors
		// both values can be kept side by side.
		return this.getData(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "PWC_Type" });
	}

	public void set_hfc_persistence_PWCType(String type) throws IOException, Exception {
		this.saveXML(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "PWC_Type" }, type);
	}

	public String get_hfc_persistence_WBType() {
		// Returns null when WB_Type or any ancestor is missing.
		return this.getData(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "WB_Type" });
	}

	public void set_hfc_persistence_WBType(String type) throws IOException, Exception {
		this.saveXML(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "WB_Type" }, type);
	}

	public String[] get_hfc_persistenceSubs() {
		Element ele = this._sw_swol.getChild("Threats");
		if (ele != null) {
			ele = ele.getChild("HumanFoodChain");
			if (ele != null) {
				ele = ele.getChild("persisBiaccum");
				if (ele != null) {
					List list = ele.getChildren("Substance");
					String values[] = new String[list.size()];
					for (int i = 0; i < values.length; i++) {
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	public void set_hfc_persistenceSubs(String[] values) throws IOException, Exception {

		Element threats = this._sw_swol.getChild("Threats");
		if (threats == null) {
			threats = new Element("Threats");
			this._sw_swol.addContent(threats);
		}
		Element hfc = threats.getChild("HumanFoodChain");
		if (hfc == null) {
			hfc = new Element("HumanFoodChain");
			threats.addContent(hfc);
		}
		Element persistence = hfc.getChild("persisBiaccum");
		if (persistence == null) {
			persistence = new Element("persisBiaccum");
			hfc.addContent(persistence);
		}

		// Only Substance children of persisBiaccum are replaced; PWC_Type and WB_Type children
		// stay.
		persistence.removeChildren("Substance");
		for (int i = 0; i < values.length; i++) {
			persistence.addContent(new Element("Substance").setText(values[i]));
		}
		
		this.saveToFile();
	}

	// Environmental
	public double get_env_likelyRelease() {
		// The environmental accessors follow the same pattern with paths under
		// Threats/Environmental.
		String value = getData(new String[] { "Threats", "Environmental", "likelyRelease" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_likelyRelease(double release) throws IOException, Exception {
		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "likelyRelease" }, Double.toString(release));
	}

	public double get_env_EcoTox() {
		String value = getData(new String[] { "Threats", "Environmental", "WC", "EcoTox" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_EcoTox(double ecoTox) throws IOException, Exception {
		_env_EcoTox = ecoTox;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "WC", "EcoTox" }, Double.toString(ecoTox));
	}

	public double get_env_EcoTox2() {
		String value = getData(new String[] { "Threats", "Environmental", "WC", "EcoTox2" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_EcoTox2(double ecoTox2) throws IOException, Exception {
		_env_EcoTox2 = ecoTox2;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "WC", "EcoTox2" }, Double.toString(ecoTox2));
	}

	/**
	 * Missing Threats, Environmental, WC or ESubstance gives an empty array.
	 */
	public String[] get_env_ESubstance() {
		String result[] = new String[0];
		Element threats = _sw_swol.getChild("Threats");
		if (threats == null) {
			return result;
		}
		Element env = threats.getChild("Environmental");
		if (env == null) {
			return result;
		}
		Element wc = env.getChild("WC");
		if (wc == null) {
			return result;
		}
		Element eSub = wc.getChild("ESubstance");
		if (eSub == null) {
			return result;
		}
		List list = eSub.getChildren("substance");
		result = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			Element elem = (Element) list.get(i);
			result[i] = elem.getText();
		}
		return result;
	}

	/**
	 * Needs the full Threats/Environmental/WC/ESubstance path to exist; only substance children
	 * are replaced.
	 */
	public void set_env_ESubstance(String[] substance) throws IOException, Exception {
		Element wcSubs = (_sw_swol.getChild("Threats")).getChild("Environmental").getChild("WC").getChild(
				"ESubstance");
		int childSize = wcSubs.getChildren().size();
		if (childSize > 0) {
			wcSubs.removeChildren("substance");
		}
		for (int i = 0; i < substance.length; i++) {
			wcSubs.addContent(new Element("substance").setText(substance[i]));
		}
		saveToFile();
	}

	public double get_env_BAPValue() {
		String value = getData(new String[] { "Threats", "Environmental", "WC", "BAPValue" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_BAPValue(double value) throws IOException, Exception {
		_env_BAPValue = value;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "WC", "BAPValue" }, Double.toString(value));
	}

	public double get_env_EHWQ() {
		String value = getData(new String[] { "Threats", "Environmental", "WC", "EHWQ" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_EHWQ(double env_ehwq) throws IOException, Exception {
		_env_EHWQ = env_ehwq;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "WC", "EHWQ" }, Double.toString(env_ehwq));
	}

	public double get_env_EWC() {
		String value = getData(new String[] { "Threats", "Environmental", "WC", "EWC" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_EWC(double env_ewc) throws IOException, Exception {
		_env_EWC = env_ewc;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "WC", "EWC" }, Double.toString(env_ewc));
	}

	/**
	 * SensitiveEnv and SensitiveEnv2 are distinct children of the environmental Targets group.
	 */
	public double get_env_SensitiveEnv() {
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "SensitiveEnv" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_SensitiveEnv(double sensitiveEnv) throws IOException, Exception {
		_env_SensitiveEnv = sensitiveEnv;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "Targets", "SensitiveEnv" }, Double.toString(sensitiveEnv));
	}

	public double get_env_Level1() {
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "Level1" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_Level1(double level1) throws IOException, Exception {
		_env_Level1 = level1;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "Targets", "Level1" }, Double.toString(level1));
	}

	public double get_env_Level2() {
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "Level2" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_Level2(double level2) throws IOException, Exception {
		_env_Level2 = level2;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "Targets", "Level2" }, Double.toString(level2));
	}

	public double get_env_PotentialContamination() {
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "PotentialContamination" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_PotentialContamination(double potentialContamination) throws IOException, Exception {
		_env_PotentialContamination = potentialContamination;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "Targets", "PotentialContamination" }, Double
				.toString(potentialContamination));
	}

	public double get_env_SensitiveEnv2() {
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "SensitiveEnv2" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_SensitiveEnv2(double sensitiveEnv2) throws IOException, Exception {
		_env_SensitiveEnv2 = sensitiveEnv2;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "Targets", "SensitiveEnv2" }, Double
				.toString(sensitiveEnv2));
	}

	public double get_env_Targets() {
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "Targets" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_Targets(double targets) throws IOException, Exception {
		_env_Targets = targets;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "Targets", "Targets" }, Double.toString(targets));
	}

	/**
	 * ETS is a direct child of Environmental, beside Targets.
	 */
	public double get_env_ETS() {
		String value = getData(new String[] { "Threats", "Environmental", "ETS" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_ETS(double env_ets) throws IOException, Exception {
		_env_ETS = env_ets;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "ETS" }, Double.toString(env_ets));
	}

	public double get_env_UncappedScore() {
		String value = getData(new String[] { "Threats", "Environmental", "UncappedScore" });

		if ((value == null) || (value.trim() == "")) {
			return 0;
		}

		return Double.parseDouble(value);
	}

	public void set_env_UncappedScore(double uncappedScore) throws IOException, Exception {
		_env_UncappedScore = uncappedScore;

		/* Output */
		saveXML(new String[] { "Threats", "Environmental", "UncappedScore" }, Double.toString(uncappedScore));
	}

	public String[] get_env_Src_ids() {
		Element ele = this._sw_swol.getChild("Threats");
		if (ele != null) {
			ele = ele.getChild("Environmental");
			if (ele != null) {
				ele = ele.getChild("SrcIDs");
				if (ele != null) {
					List list = ele.getChildren("id");
					String values[] = new String[list.size()];
					for (int i = 0; i < values.length; i++) {
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	public void set_env_Src_ids(int[] values) throws IOException, Exception {

		// Same rebuild as the other source-id setters, under Environmental.
		this._env_srcIDs = values;
		Element threats = this._sw_swol.getChild("Threats");
		if (threats == null) {
			threats = new Element("Threats");
			this._sw_swol.addContent(threats);
		}
		Element env = threats.getChild("Environmental");
		if (env == null) {
			env = new Element("Environmental");
			threats.addContent(env);
		}
		Element srcIds = env.getChild("SrcIDs");
		if (srcIds == null) {
			srcIds = new Element("SrcIDs");
			env.addContent(srcIds);
		}

		srcIds.removeChildren("id");
		for (int i = 0; i < values.length; i++) {
			srcIds.addContent(new Element("id").setText(Integer.toString(values[i])));
		}
		
		this.saveToFile();
	}

	public String get_env_persistence_PWCType() {
		// Raw text of the PWC_Type child, or null when it or an ancestor is missing.
		return this.getData(new String[] { "Threats", "Environmental", "persisBiaccum", "PWC_Type" });
	}

	public void set_env_persistence_PWCType(String type) throws IOException, Exception {
		this.saveXML(new String[] { "Threats", "Environmental", "persisBiaccum", "PWC_Type" }, type);
	}

	public String get_env_persistence_WBType() {
		return this.getData(new String[] { "Threats", "Environmental", "persisBiaccum", "WB_Type" });
	}

	public void set_env_persistence_WBType(String type) throws IOException, Exception {
		this.saveXML(new String[] { "Threats", "Environmental", "persisBiaccum", "WB_Type" }, type);
	}

	public String[] get_env_persistenceSubs() {
		Element ele = this._sw_swol.getChild("Threats");
		if (ele != null) {
			ele = ele.getChild("Environmental");
			if (ele != null) {
				ele = ele.getChild("persisBiaccum");
				if (ele != null) {
					List list = ele.getChildren("Substance");
					String values[] = new String[list.size()];
					for (int i = 0; i < values.length; i++) {
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	/**
	 * Replaces only the Substance children of the environmental persisBiaccum, creating missing
	 * ancestors first.
	 */
	public void set_env_persistenceSubs(String[] values) throws IOException, Exception {

		Element threats = this._sw_swol.getChild("Threats");
		if (threats == null) {
			threats = new Element("Threats");
			this._sw_swol.addContent(threats);
		}
		Element env = threats.getChild("Environmental");
		if (env == null) {
			env = new Element("Environmental");
			threats.addContent(env);
		}
		Element persistence = env.getChild("persisBiaccum");
		if (persistence == null) {
			persistence = new Element("persisBiaccum");
			env.addContent(persistence);
		}

		persistence.removeChildren("Substance");
		for (int i = 0; i < values.length; i++) {
			persistence.addContent(new Element("Substance").setText(values[i]));
		}
		
		this.saveToFile();

	}

	public String get_watershedScore() {
		// Scores are kept as raw strings; the result is null when the element is missing.
		return _sw_swol.getChildText("WatershedScore");
	}

	public void set_watershedScore(String score) throws IOException, Exception {
		_watershedScore = score;
		
		// The one-name saveXML adds a missing child at the end of SWOLss, after LastUpdatedDate.
		saveXML("WatershedScore", score);
	}

	public String get_componentScore() {
		return _sw_swol.getChildText("ComponentScore");
	}

	public void set_componentScore(String score) throws IOException, Exception {
		_componentScore = score;
		
		saveXML("ComponentScore", score);
	}

	public String get_lastUpdatedDate() {
		// saveToFile stamps today's date here on every save.
		return _sw_swol.getChildText("LastUpdatedDate");
	}

	public void set_lastUpdatedDate(String updatedDate) throws IOException, Exception {
		_lastUpdatedDate = updatedDate;
		
		saveXML("LastUpdatedDate", updatedDate);
	}

	// End of Getters and Setters

	private void saveXML(String elemName, String value) throws IOException, Exception {
		// Looks only at direct children of SWOLss.
		Element child = this._sw_swol.getChild(elemName);
		if (child == null) {
			child = new Element(elemName);
			this._sw_swol.addContent(child);
		}

		// setText replaces all content of the element, including any child elements.
		child.setText(value);
		
		saveToFile();
	}

	private void saveXML(String[] elemNames, String value) throws IOException, Exception {
		// Walks the names down from SWOLss, creating and appending each missing element. For
		// example, {"Threats","Environmental","ETS"} on a sheet without Threats builds all three
		// before setting ETS. New elements go after existing siblings, not in the builder's order.
		Element upperChild = this._sw_swol;
		Element lowerChild = null;
		for (int i = 0; i < elemNames.length; i++) {
			lowerChild = upperChild.getChild(elemNames[i]);
			if (lowerChild == null) {
				lowerChild = new Element(elemNames[i]);
				upperChild.addContent(lowerChild);
			}
			upperChild = lowerChild;
		}
		// setText on the last element replaces all its content, child elements included.
		upperChild.setText(value);
		
		saveToFile();
	}

	/**
	 * Array that give a way to navigate through the xml file
	 * 
	 * @param strings
	 * @return
	 */
	private String getData(String[] strings) {

		// Follows every name but the last with getChild, then returns getChildText of the last.
		// For {"FCF","Runoff"} that is the Runoff text under FCF: null if FCF or Runoff is
		// missing, "" for an empty element. When a name repeats, only the first child is followed.
		Element parent = this._sw_swol;

		for (int i = 0; i < strings.length; i++) {

			if (i == strings.length - 1) {

				return parent.getChildText(strings[i]);

			} else if (parent.getChild(strings[i]) == null) {

				return null;

			} else {

				parent = parent.getChild(strings[i]);

			}
		}

		// Reached only for an empty array, which therefore gives null.
		return null;
	}

	public SurfaceWater_SWOL(String name, boolean forWSSCalculations, double release, double _contaiment,
			double _runoff, double toSurfaceWater, double byOverlandflow, double floodContainment,
			double floodFrequency, double flood, double flood2, double _release, double toxicity, String substance,
			double _dw_wchwq, double _dw_wcwc, double nearestIntake, double level1, double level2,
			double potentialContamination, double population, double resources, double targets, double _dw_dwts,
			double uncappedScore, double release2, double toxicity2, double toxicity22, String substance2,
			double bioValue, double _hfc_hfchwq, double _hfc_hfcwc, double foodChain, double level12, double level22,
			double potentialContamination2, double population2, double targets2, double _hfc_hfcts,
			double uncappedScore2, double release3, double ecoTox, double ecoTox2, String substance3, double value,
			double _env_ehwq, double _env_ewc, double level13, double level23, double potentialContamination3,
			double sensitiveEnv2, double targets3, double _env_ets, double uncappedScore3,
			double score, double score2, Pathway pathway) throws IOException, Exception, JDOMException {
		// Copies the arguments into the fields. The constructor then finds the watershed's swssSet
		// under the given pathway's element, or appends a new one to its SWSS child.
		this._watershedName = name;
		this._checkForWSSCalculations = forWSSCalculations;
		this._observedRelease = release;
		this._contaiment = _contaiment;
		this._runoff = _runoff;
		this._distToSurfaceWater = toSurfaceWater;
		this._prByOverlandflow = byOverlandflow;
		this._prFloodContainment = floodContainment;
		this._prFloodFrequency = floodFrequency;
		this._prbyFlood = flood;
		this._prbyFlood2 = flood2;
		this._release = _release;
		// ** DW
		this._dw_WCToxicity = toxicity;
		this._dw_WCSubstance = substance;
		this._dw_WCHWQ = _dw_wchwq;
		this._dw_WCWC = _dw_wcwc;
		this._dw_NearestIntake = nearestIntake;
		this._dw_Level1 = level1;
		this._dw_Level2 = level2;
		this._dw_PotentialContamination = potentialContamination;
		this._dw_Population = population;
		this._dw_Resources = resources;
		this._dw_Targets = targets;
		this._dw_dwts = _dw_dwts;
		this._dw_UncappedScore = uncappedScore;
		// HFC
		this._hfc_likelyRelease = release2;
		this._hfc_HFCToxicity = toxicity2;
		this._hfc_HFCToxicity2 = toxicity22;
		this._hfc_HFCSubstance = substance2;
		this._hfc_BioValue = bioValue;
		this._hfc_HFCHWQ = _hfc_hfchwq;
		this._hfc_HFCWC = _hfc_hfcwc;
		this._hfc_FoodChain = foodChain;
		this._hfc_Level1 = level12;
		this._hfc_Level2 = level22;
		this._hfc_PotentialContamination = potentialContamination2;
		this._hfc_Population = population2;
		this._hfc_Targets = targets2;
		this._hfc_HFCTS = _hfc_hfcts;
		this._hfc_UncappedScore = uncappedScore2;
		// env
		this._env_likelyRelease = release3;
		this._env_EcoTox = ecoTox;
		this._env_EcoTox2 = ecoTox2;
		this._env_ESubstance = substance3;
		this._env_BAPValue = value;
		this._env_EHWQ = _env_ehwq;
		this._env_EWC = _env_ewc;
		this._env_Level1 = level13;
		this._env_Level2 = level23;
		this._env_PotentialContamination = potentialContamination3;
		this._env_SensitiveEnv2 = sensitiveEnv2;
		this._env_Targets = targets3;
		this._env_ETS = _env_ets;
		this._env_UncappedScore = uncappedScore3;

		this._pathway = pathway;

		// The watershed name is bound as an XPath variable rather than concatenated into the query
		XPath x = XPath.newInstance("//swssSet[WatershedName=$name]");
		x.setVariable("name", String.valueOf(name));
		// The query runs relative to the pathway element, and the first matching set is used.
		List list = x.selectNodes(pathway.getPathwayElement());
		Element _sw_set = null;

		// If the element for the given watershed exists
		if ((list != null) && (list.size() > 0)) {
			_sw_set = (Element) list.get(0);
		}
		// IF the element doesn't exist
		else {

			// A newly created set holds only WatershedName and is added to the tree without a file
			// write.
			_sw_set = new Element("swssSet");
			_sw_set.addContent(new Element("WatershedName").setText(name));
			pathway.getPathwayElement().getChild("SWSS").addContent(_sw_set);
		}

	}

	public static void main(String args[]) throws IOException, Exception {

		// Prints each watershed's name and score for one fixed site and scenario, whose file must
		// exist.
		List list = SurfaceWater_SWOL.getSWOLObjs("LPQ Auto Parts", "Training Session");
		for (int i = 0; i < list.size(); i++) {
			SurfaceWater_SWOL obj = (SurfaceWater_SWOL) list.get(i);
			System.out.println(obj.get_watershedName());
			System.out.println(obj.get_watershedScore());
		}

	}

	/**
	 * @return : root element of file
	 */
	public Element getSourcePathwayElement() {
		// The same root that every object built from this file's tree shares.
		return this._srcPathways;
	}

	public HashMap getSubtanceMobilityMap_dw() {
		// Inverts the stored grouping.
		// <Type><Name>T1</Name><Substance>S1</Substance><Substance>S2</Substance></Type> gives
		// {S1→T1, S2→T1}. A substance listed under two types ends with the later type, because put
		// overwrites. A missing mobility gives an empty map.
		HashMap map = new HashMap();
		// Threats and DrinkingWater must exist; only mobility is checked for null.
		Element mobility = this._sw_swol.getChild("Threats").getChild("DrinkingWater").getChild("mobility");
		if (mobility != null) {
			List types = mobility.getChildren("Type");
			for (int i = 0; i < types.size(); i++) {
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++) {
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}

		return map;
	}

	public void updateDWMobility(HashMap map) throws IOException, Exception {
		// Takes the opposite shape from the getter: type name to a List of substance strings, such
		// as {T1→[S1,S2]}. Callers must regroup the getter's map before passing it in.
		Element mobility = this._sw_swol.getChild("Threats").getChild("DrinkingWater").getChild("mobility");
		
		List list = mobility.getChildren("Type");
		if (list != null && list.size() > 0) {
			// All Type children are removed first, so types missing from the map disappear from
			// the file.
			mobility.removeChildren("Type");
		}

		// Types with a null or empty list are skipped. Type elements come out in HashMap iteration
		// order, not insertion order.
		Object keys[] = map.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			List values = (List) map.get(key);
			if (values != null && values.size() > 0) {
				Element type = new Element("Type");
				type.addContent(new Element("Name").setText(key));
				for (int v = 0; v < values.size(); v++) {
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}

		this.saveToFile();
	}

	public HashMap getPersistenceMobilityMap_hfc() {
		// Reads only TypePer groups. getBioMobilityMap_hfc reads the TypeBio groups of the same
		// mobility element, and both return substance-to-type maps.
		HashMap map = new HashMap();
		Element mobility = this._sw_swol.getChild("Threats").getChild("HumanFoodChain").getChild("mobility");
		if (mobility != null) {
			List types = mobility.getChildren("TypePer");
			for (int i = 0; i < types.size(); i++) {
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++) {
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}

		return map;
	}

	public HashMap getBioMobilityMap_hfc() {
		HashMap map = new HashMap();
		Element mobility = this._sw_swol.getChild("Threats").getChild("HumanFoodChain").getChild("mobility");
		if (mobility != null) {
			List types = mobility.getChildren("TypeBio");
			for (int i = 0; i < types.size(); i++) {
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++) {
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}

		return map;
	}

	public void updateHFCMobility(HashMap mapPer, HashMap mapBio) throws IOException, Exception {
		Element mobility = this._sw_swol.getChild("Threats").getChild("HumanFoodChain").getChild("mobility");
		// Both group kinds are cleared, then all TypePer groups are written, followed by all
		// TypeBio groups, and the file is saved once. Both maps must map a type name to a List of
		// substances, and neither may be null.
		mobility.removeChildren("TypeBio");
		mobility.removeChildren("TypePer");

		Object keys[] = mapPer.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			List values = (List) mapPer.get(key);
			if (values != null && values.size() > 0) {
				Element type = new Element("TypePer");
				type.addContent(new Element("Name").setText(key));
				for (int v = 0; v < values.size(); v++) {
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}

		keys = mapBio.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			List values = (List) mapBio.get(key);
			if (values != null && values.size() > 0) {
				Element type = new Element("TypeBio");
				type.addContent(new Element("Name").setText(key));
				for (int v = 0; v < values.size(); v++) {
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}

		this.saveToFile();
	}

	public HashMap getPersistenceMobilityMap_env() {
		// Environmental counterpart of getPersistenceMobilityMap_hfc, reading TypePer groups.
		HashMap map = new HashMap();
		Element mobility = this._sw_swol.getChild("Threats").getChild("Environmental").getChild("mobility");
		if (mobility != null) {
			List types = mobility.getChildren("TypePer");
			for (int i = 0; i < types.size(); i++) {
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++) {
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}

		return map;
	}

	public HashMap getBioMobilityMap_env() {
		// Environmental counterpart of getBioMobilityMap_hfc, reading TypeBio groups.
		HashMap map = new HashMap();
		Element mobility = this._sw_swol.getChild("Threats").getChild("Environmental").getChild("mobility");
		if (mobility != null) {
			List types = mobility.getChildren("TypeBio");
			for (int i = 0; i < types.size(); i++) {
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++) {
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}

		return map;
	}

	public void updateEnvMobility(HashMap mapPer, HashMap mapBio) throws IOException, Exception {
		// Same rebuild as updateHFCMobility, for the environmental mobility element; existing
		// groups are removed only when present.
		Element mobility = this._sw_swol.getChild("Threats").getChild("Environmental").getChild("mobility");
		if (mobility != null) {
			if (mobility.getChildren("TypeBio").size() > 0) {
				mobility.removeChildren("TypeBio");
			}
			if (mobility.getChildren("TypePer").size() > 0) {
				mobility.removeChildren("TypePer");
			}
		}

		Object keys[] = mapPer.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			List values = (List) mapPer.get(key);
			if (values != null && values.size() > 0) {
				Element type = new Element("TypePer");
				type.addContent(new Element("Name").setText(key));
				for (int v = 0; v < values.size(); v++) {
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}

		keys = mapBio.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			List values = (List) mapBio.get(key);
			if (values != null && values.size() > 0) {
				Element type = new Element("TypeBio");
				type.addContent(new Element("Name").setText(key));
				for (int v = 0; v < values.size(); v++) {
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}

		this.saveToFile();
	}

	/**
	 * @return: JDOM element for the given SWOL Score sheet for the given watershed name and given site and scn name
	 */
	public Content getSWOLElement() {
		// Returns the live element, not a copy, so changes made through it are written by the next
		// save of any object sharing the tree.
		return this._sw_swol;
	}

	public File getFile() {
		// The file every save of this object writes.
		return _file;
	}

	/**
	 * @return : SurfaceWater_GWSW object for the given watershed
	 * @throws Exception 
	 */
	public SurfaceWater_GWSW getGWSWObj() throws Exception {
		// Builds a new SurfaceWater_GWSW on each call, around the GWSWss sibling in this sheet's
		// swssSet.
		return new SurfaceWater_GWSW(this.getSiteName(), this.getScenarioName(), _swssSet.getChild("GWSWss"));
	}

}
