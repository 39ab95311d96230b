/*
 * Reads and writes one GWSWss score sheet kept inside a watershed's swssSet in a site/scenario XML
 * document, along the chain SourcePathways > Pathway > SWSS > swssSet > GWSWss. The site/scenario
 * constructors find or create that element and keep the document root and its file.
 * saveNewGWSWElement builds a full sheet from the fields, using -1 or null to mean an empty
 * element. After that, most getters read straight from the XML through getData, while each setter
 * edits the element, directly or through saveXML, and ends with saveToFile, which stamps
 * LastUpdatedDate and rewrites the whole document. The mobility methods convert between XML type
 * groups and maps of substances.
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
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

/**
 * Holds loose score values, used to seed a new sheet, together with live JDOM references. Once a
 * sheet exists, the XML rather than these fields is what most getters report.
 */
public class SurfaceWater_GWSW
{
	/**
	 * Only stored here; get_watershedName reads the WatershedName element of _swssSet instead.
	 */
	private String _watershedName = null;

	/**
	 * Written as "true" or "false" into CheckForWSSCalculations when a new sheet is built.
	 */
	private boolean _checkForWSSCalculations = false;
	/**
	 * Every double field uses -1 as "no value": saveNewGWSWElement writes an empty element for -1,
	 * so a real score of -1 cannot be stored through these fields.
	 */
	private double _observedRelease = -1;
	private double _contaiment = -1;
	private double _netPrecipitation = -1;
	private double _depth = -1;
	private double _timeTravel = -1;
	private double _pontentialRelease = -1;
	private double _likelyhoodRelease = -1;

	/**
	 * Drinking-water inputs; the _dw_ prefix corresponds to Threats/DrinkingWater in the XML.
	 */
	private double _dw_WCToxicity = -1;
	private String _dw_WCSubstance = null;
	private double _dw_WCHWQ = -1;
	private double _dw_WCWC = -1;
	private double _dw_NearestIntake = -1;
	private double _dw_population1 = -1;
	private double _dw_Level1 = -1;
	private double _dw_Level2 = -1;
	private double _dw_PotentialContamination = -1;
	private double _dw_Population2 = -1;
	private double _dw_Resources = -1;
	private double _dw_Targets = -1;
	private double _dw_dwts = -1;
	private double _dw_UncappedScore = -1;

	/**
	 * Human-food-chain inputs, written under Threats/HumanFoodChain.
	 */
	private double _hfc_likelyRelease = -1;

	private double _hfc_HFCToxicity = -1;
	private double _hfc_HFCToxicity2 = -1;
	private String _hfc_HFCSubstance = null;
	private double _hfc_BioValue = -1;
	private double _hfc_HFCHWQ = -1;
	private double _hfc_HFCWC = -1;

	private double _hfc_FoodChain = -1;
	private double _hfc_pop1 = -1;
	private double _hfc_Level1 = -1;
	private double _hfc_Level2 = -1;
	private double _hfc_PotentialContamination = -1;
	private double _hfc_Population = -1;
	private double _hfc_Targets = -1;
	private double _hfc_HFCTS = -1;
	private double _hfc_UncappedScore = -1;

	/**
	 * Environmental inputs, written under Threats/Environmental.
	 */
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
	 * _componentScore is also the fallback that get_componentScore returns when the ComponentScore
	 * element is missing or empty.
	 */
	private double _watershedScore = -1;
	private double _componentScore = -1;
	private String _lastUpdatedDate = null;

	/**
	 * _pathway is set only by the value constructor. _sw_gwsw is the live GWSWss element,
	 * _srcPathways is the document root that every save writes, and _file is where those writes
	 * go.
	 */
	private Pathway _pathway = null;
	private Element _sw_gwsw = null;
	private SourcePathways _srcPath = null;
	private Element _srcPathways = null;
	private File _file = null;

	/**
	 * Source ids and substance lists start as empty arrays, so saveNewGWSWElement can loop over
	 * them without null checks, and a fresh sheet gets empty SrcIDs elements.
	 */
	private int[] _dw_srcIDs = new int[0];
	private String _dw_mobility_type = null;
	private String[] _dw_mobility_subs = new String[0];

	private int[] _hfc_srcIDs = new int[0];
	private String _hfc_PWC_Type = null;
	private String _hfc_WB_Type = null;
	private String[] _hfc_mobility_subs = new String[0];

	private int[] _env_srcIDs = new int[0];
	private String _env_PWC_Type = null;
	private String _env_WB_Type = null;
	private String[] _env_mobility_subs = new String[0];

	/**
	 * _swssSet is the parent of _sw_gwsw; it also holds WatershedName and the SWOLss sibling that
	 * getSWOLObj reads.
	 */
	private String _siteName, _scnName;
	private Element _swssSet;

	/**
	 * create GWSW object from GWSWss element
	 *
	 * @param siteName
	 * @param scnName
	 * @param gwswss
	 * @throws IOException
	 * @throws Exception
	 */
	public SurfaceWater_GWSW(String siteName, String scnName, Element gwswss) throws IOException, Exception
	{
		// Wraps an existing GWSWss element. The element must already sit inside a loaded document,
		// because its ancestors supply the rest of the state.
		_siteName = siteName;
		_scnName = scnName;
		_sw_gwsw = gwswss;
		_swssSet = gwswss.getParentElement();

		// Four steps up from GWSWss: swssSet, SWSS, Pathway, then the SourcePathways root. The
		// root comes from the element's own tree, so every object built from one document shares
		// that tree, and a save through any of them also writes the pending edits of the others.
		_srcPathways = _sw_gwsw.getParentElement().getParentElement().getParentElement().getParentElement();
		// The SourcePathways wrapper is built around that same root only to learn which file to
		// write.
		_srcPath = new SourcePathways(siteName, scnName, _srcPathways);
		_file = _srcPath.getFile();
	}

	/**
	 * Use this const to get a new GWSW obj OR if the GWSW obj is already existing, this const
	 * returns the object. If the GWSW object is not existing then creates one and returns it back.
	 *
	 * @param siteName
	 * @param scnName
	 * @param waterShedName
	 * @throws IOException
	 * @throws Exception
	 */
	public SurfaceWater_GWSW(String siteName, String scnName, String waterShedName) throws IOException, Exception
	{
		// Both names are needed to find the file; a null name goes to the exception in the else
		// branch before any file is touched.
		if ( (siteName != null) && (scnName != null))
		{
			_siteName = siteName;
			_scnName = scnName;
			String fileName = DataModelUtil.getFileNameInSiteScn(siteName, scnName); // local file name minus the path name
			// The wrapper supplies the document root and its file; edits made below go into that
			// root, which is the tree later saves write.
			_srcPath = new SourcePathways(siteName, scnName, 0., fileName);
			_srcPathways = _srcPath.getRootElement();
			_file = _srcPath.getFile();
			// The root must contain Pathway with an SWSS child; otherwise swssElem is null and the
			// lookups below throw.
			Element _pathwayEle = _srcPathways.getChild("Pathway");
			Element swssElem = _pathwayEle.getChild("SWSS");
			_swssSet = null;

			// With a null watershed name no search is done, so a new swssSet is always created
			// below.
			if (waterShedName != null)
			{
				List children = swssElem.getChildren("swssSet");
				if (children != null)
				{
					for (int i = 0; i < children.size(); i++)
					{
						Element swssSetCheck = (Element) children.get(i);
						// Matching is exact and case-sensitive on the WatershedName text, and the
						// first match wins. Each swssSet scanned needs a WatershedName child,
						// because its text is dereferenced.
						if (swssSetCheck.getChildText("WatershedName").equals(waterShedName))
						{
							_swssSet = swssSetCheck;
							break;
						}
					}
				}
			}

			// When there is no match, or no name, a new swssSet is created holding WatershedName
			// followed by a fresh SWOL sheet, and it is appended at the end of SWSS.
			if (_swssSet == null)
			{
				_swssSet = new Element("swssSet");
				_swssSet.addContent(new Element("WatershedName").setText(waterShedName));
				SurfaceWater_SWOL swol = new SurfaceWater_SWOL();
				// The SWOL element that saveNewSWOLElement returns is attached here, directly
				// after WatershedName.
				_swssSet.addContent(swol.saveNewSWOLElement(true));
				swssElem.addContent(_swssSet);
			}

			// A fresh GWSWss is built and saved only when the swssSet does not hold one yet.
			// All fields are still at their -1/null defaults here, so only
			// CheckForWSSCalculations ("false") and LastUpdatedDate get text.
			_sw_gwsw = _swssSet.getChild("GWSWss");
			if (_sw_gwsw == null)
				_sw_gwsw = saveNewGWSWElement(false);
		}
		else
		{
			throw new Exception("Exception while Getting SW_SWOL scoresheet: Site or Scenario name is null");
		}
	}

	/**
	 * creates an empty GWSW obj
	 */
	protected SurfaceWater_GWSW()
	{
	}

	/**
	 * Retrieves all the GWSW object existing for the given site and scn. Then returns all of them
	 * back.
	 *
	 * @param siteName
	 * @param scnName
	 * @return
	 * @throws Exception
	 */
	public static List getGWSWObjs(String siteName, String scnName) throws Exception
	{
		// Returns one object per swssSet, in document order; an SWSS with no swssSet gives an
		// empty list.
		if ( (siteName != null) && (scnName != null))
		{
			List gwswObjs = new Vector();
			String fileName = DataModelUtil.getFileNameInSiteScn(siteName, scnName); // local file name
			// minus the path
			// name
			SourcePathways srcPath = new SourcePathways(siteName, scnName, 0., fileName);
			// Every object created below hangs off this one root, so all objects from one call
			// share one in-memory document.
			Element srcPathways = srcPath.getRootElement();

			// Requires Pathway and SWSS under the root. Every swssSet must contain a GWSWss,
			// because a null element makes the wrapping constructor throw on getParentElement.
			List list = srcPathways.getChild("Pathway").getChild("SWSS").getChildren("swssSet");
			for (int i = 0; i < list.size(); i++)
			{
				Element swssSet = (Element) list.get(i);
				SurfaceWater_GWSW gwswObj = new SurfaceWater_GWSW(siteName, scnName, swssSet.getChild("GWSWss"));
				gwswObjs.add(gwswObj);
			}

			return gwswObjs;
		}
		else
		{
			throw new Exception("Getting GWSW scoresheet: Site or Scenario name is null " + siteName + " " + scnName);
		}
	}

	public String getSiteName()
	{
		return _siteName;
	}

	public String getScenarioName()
	{
		return _scnName;
	}

	/**
	 * Builds a complete GWSWss tree from the fields: CheckForWSSCalculations, FCF, Threats with
	 * DrinkingWater, HumanFoodChain and Environmental, then WatershedScore, ComponentScore and
	 * LastUpdatedDate. With calledFromSWOL the element is returned unattached and unsaved;
	 * otherwise it is placed in _swssSet and the whole document is written.
	 */
	protected Element saveNewGWSWElement(boolean calledFromSWOL) throws FileNotFoundException, IOException
	{
		// Replaces _sw_gwsw before anything is attached, so from this point the getters and
		// setters of this object work on the new element.
		_sw_gwsw = new Element("GWSWss");

		// Example: a false flag writes <CheckForWSSCalculations>false</CheckForWSSCalculations>,
		// which get_checkForWSSCalculations parses back with Boolean.parseBoolean.
		_sw_gwsw.addContent(new Element("CheckForWSSCalculations").setText(Boolean.toString(_checkForWSSCalculations)));

		Element fcf = new Element("FCF");
		_sw_gwsw.addContent(fcf);

		// Each -1 check chooses between an empty element and one holding Double.toString of the
		// value.
		if (_observedRelease == -1)
			fcf.addContent(new Element("ObservedRelease"));
		else
			fcf.addContent(new Element("ObservedRelease").setText(Double.toString(_observedRelease)));

		// The element names here, such as Contaiment, PontentialRelease and LikelyhoodRelease, are
		// repeated verbatim in the getters and setters, so any rename has to change every copy
		// together.
		if (_contaiment == -1)
			fcf.addContent(new Element("Contaiment"));
		else
			fcf.addContent(new Element("Contaiment").setText(Double.toString(_contaiment)));

		if (_netPrecipitation == -1)
			fcf.addContent(new Element("NetPrecipitation"));
		else
			fcf.addContent(new Element("NetPrecipitation").setText(Double.toString(_netPrecipitation)));

		// Example: _depth 12.0 gives <Depth>12.0</Depth>, while -1 gives an empty <Depth/>.
		if (_depth == -1)
			fcf.addContent(new Element("Depth"));
		else
			fcf.addContent(new Element("Depth").setText(Double.toString(_depth)));

		if (_timeTravel == -1)
			fcf.addContent(new Element("TimeTravel"));
		else
			fcf.addContent(new Element("TimeTravel").setText(Double.toString(_timeTravel)));

		if (_pontentialRelease == -1)
			fcf.addContent(new Element("PontentialRelease"));
		else
			fcf.addContent(new Element("PontentialRelease").setText(Double.toString(_pontentialRelease)));

		if (_likelyhoodRelease == -1)
			fcf.addContent(new Element("LikelyhoodRelease"));
		else
			fcf.addContent(new Element("LikelyhoodRelease").setText(Double.toString(_likelyhoodRelease)));

		// Drinking Water
		Element sw_threats = new Element("Threats");
		// Threats is attached first and its three children are attached while still empty. JDOM
		// elements stay live, so content added to them afterwards still appears in the tree.
		_sw_gwsw.addContent(sw_threats);

		Element sw_dw = new Element("DrinkingWater");
		Element sw_hfc = new Element("HumanFoodChain");
		Element sw_e = new Element("Environmental");
		sw_threats.addContent(sw_dw);
		sw_threats.addContent(sw_hfc);
		sw_threats.addContent(sw_e);

		// Drinking-water child order is WC, Targets, DWTS, UncappedScore, SrcIDs, persistence,
		// mobility. DWTS and UncappedScore get their text now but are attached after WC and
		// Targets.
		Element wc = new Element("WC");
		Element sw_targets = new Element("Targets");
		Element dwts = new Element("DWTS");
		Element uncaps = new Element("UncappedScore");
		if (_dw_dwts != -1)
		{
			dwts.setText(Double.toString(_dw_dwts));
		}
		if (_dw_UncappedScore != -1)
		{
			uncaps.setText(Double.toString(_dw_UncappedScore));
		}
		sw_dw.addContent(wc);
		sw_dw.addContent(sw_targets);
		sw_dw.addContent(dwts);
		sw_dw.addContent(uncaps);

		if (_dw_WCToxicity == -1)
			wc.addContent(new Element("WCToxicity"));
		else
			wc.addContent(new Element("WCToxicity").setText(Double.toString(_dw_WCToxicity)));

		// A substance is stored as a nested <substance> child rather than as text, because
		// get_dw_WCSubstance and set_dw_WCSubstance read and replace a list of such children. A
		// new sheet holds at most one.
		if (_dw_WCSubstance == null)
			wc.addContent(new Element("WCSubstance"));
		else
			wc.addContent(new Element("WCSubstance").addContent(new Element("substance").setText(_dw_WCSubstance)));

		if (_dw_WCHWQ == -1)
			wc.addContent(new Element("WCHWQ"));
		else
			wc.addContent(new Element("WCHWQ").setText(Double.toString(_dw_WCHWQ)));

		if (_dw_WCWC == -1)
			wc.addContent(new Element("WCWC"));
		else
			wc.addContent(new Element("WCWC").setText(Double.toString(_dw_WCWC)));

		if (_dw_NearestIntake == -1)
			sw_targets.addContent(new Element("NearestIntake"));
		else
			sw_targets.addContent(new Element("NearestIntake").setText(Double.toString(_dw_NearestIntake)));

		// Targets gets two elements named Population, from _dw_population1 and then
		// _dw_Population2. getChild returns the first, so get_dw_Population and set_dw_Population
		// only reach the one from _dw_population1.
		if (_dw_population1 == -1)
			sw_targets.addContent(new Element("Population"));
		else
			sw_targets.addContent(new Element("Population").setText(Double.toString(_dw_population1)));

		if (_dw_Level1 == -1)
			sw_targets.addContent(new Element("Level1"));
		else
			sw_targets.addContent(new Element("Level1").setText(Double.toString(_dw_Level1)));

		if (_dw_Level2 == -1)
			sw_targets.addContent(new Element("Level2"));
		else
			sw_targets.addContent(new Element("Level2").setText(Double.toString(_dw_Level2)));

		if (_dw_PotentialContamination == -1)
			sw_targets.addContent(new Element("PotentialContamination"));
		else
			sw_targets.addContent(new Element("PotentialContamination").setText(Double.toString(_dw_PotentialContamination)));

		if (_dw_Population2 == -1)
			sw_targets.addContent(new Element("Population"));
		else
			sw_targets.addContent(new Element("Population").setText(Double.toString(_dw_Population2)));

		if (_dw_Resources == -1)
			sw_targets.addContent(new Element("Resources"));
		else
			sw_targets.addContent(new Element("Resources").setText(Double.toString(_dw_Resources)));

		// This Targets sits inside the Targets group, which is why the getter path is
		// Threats/DrinkingWater/Targets/Targets.
		if (_dw_Targets == -1)
			sw_targets.addContent(new Element("Targets"));
		else
			sw_targets.addContent(new Element("Targets").setText(Double.toString(_dw_Targets)));

		// Each source id becomes its own <id> element; for example {4, 9} gives
		// <id>4</id><id>9</id>.
		Element srcIds = new Element("SrcIDs");
		sw_dw.addContent(srcIds);
		if (_dw_srcIDs.length > 0)
		{
			for (int i = 0; i < _dw_srcIDs.length; i++)
			{
				srcIds.addContent(new Element("id").setText(Integer.toString(_dw_srcIDs[i])));
			}
		}

		// persistence carries _dw_mobility_type as text, with Substance children appended after
		// it. get_dw_persistenceType reads a Type child instead, which saveXML creates on its
		// first write.
		if (_dw_mobility_type == null)
			sw_dw.addContent(new Element("persistence"));
		else
			sw_dw.addContent(new Element("persistence").setText(_dw_mobility_type));

		if (_dw_mobility_subs.length > 0)
		{
			for (int i = 0; i < _dw_mobility_subs.length; i++)
			{
				// getChild here returns the persistence element just added, so the substances land
				// inside it.
				sw_dw.getChild("persistence").addContent(new Element("Substance").setText(_dw_mobility_subs[i]));
			}
		}

		// An empty mobility element is always attached. updateDWMobility needs it to exist and
		// fills it with TypeMob and TypePer groups, which getMobilityMap_dw and
		// getPerMobilityMap_dw read.
		Element mobility = new Element("mobility");
		sw_dw.addContent(mobility);

		// Human Food Chain
		if (_hfc_likelyRelease == -1)
			sw_hfc.addContent(new Element("likelyRelease"));
		else
			sw_hfc.addContent(new Element("likelyRelease").setText(Double.toString(_hfc_likelyRelease)));

		// Human-food-chain child order is likelyRelease, WC, Targets, HFCTS, UncappedScore,
		// SrcIDs, mobility.
		Element sw_hfc_wc = new Element("WC");
		sw_hfc.addContent(sw_hfc_wc);

		if (_hfc_HFCToxicity == -1)
			sw_hfc_wc.addContent(new Element("HFCToxicity"));
		else
			sw_hfc_wc.addContent(new Element("HFCToxicity").setText(Double.toString(_hfc_HFCToxicity)));

		if (_hfc_HFCToxicity2 == -1)
			sw_hfc_wc.addContent(new Element("HFCToxicity2"));
		else
			sw_hfc_wc.addContent(new Element("HFCToxicity2").setText(Double.toString(_hfc_HFCToxicity2)));

		if (_hfc_HFCSubstance == null)
			sw_hfc_wc.addContent(new Element("HFCSubstance"));
		else
			sw_hfc_wc.addContent(new Element("HFCSubstance").addContent(new Element("substance").setText(_hfc_HFCSubstance)));

		if (_hfc_BioValue == -1)
			sw_hfc_wc.addContent(new Element("BioValue"));
		else
			sw_hfc_wc.addContent(new Element("BioValue").setText(Double.toString(_hfc_BioValue)));

		if (_hfc_HFCHWQ == -1)
			sw_hfc_wc.addContent(new Element("HFCHWQ"));
		else
			sw_hfc_wc.addContent(new Element("HFCHWQ").setText(Double.toString(_hfc_HFCHWQ)));

		if (_hfc_HFCWC == -1)
			sw_hfc_wc.addContent(new Element("HFCWC"));
		else
			sw_hfc_wc.addContent(new Element("HFCWC").setText(Double.toString(_hfc_HFCWC)));

		Element sw_hfc_targets = new Element("Targets");
		sw_hfc.addContent(sw_hfc_targets);

		if (_hfc_FoodChain == -1)
			sw_hfc_targets.addContent(new Element("FoodChain"));
		else
			sw_hfc_targets.addContent(new Element("FoodChain").setText(Double.toString(_hfc_FoodChain)));

		// Under these Targets the first Population is written from _hfc_Population and the second
		// from _hfc_pop1, so get_hfc_Population reads the value of _hfc_Population.
		if (_hfc_Population == -1)
			sw_hfc_targets.addContent(new Element("Population"));
		else
			sw_hfc_targets.addContent(new Element("Population").setText(Double.toString(_hfc_Population)));

		if (_hfc_Level1 == -1)
			sw_hfc_targets.addContent(new Element("Level1"));
		else
			sw_hfc_targets.addContent(new Element("Level1").setText(Double.toString(_hfc_Level1)));

		if (_hfc_Level2 == -1)
			sw_hfc_targets.addContent(new Element("Level2"));
		else
			sw_hfc_targets.addContent(new Element("Level2").setText(Double.toString(_hfc_Level2)));

		if (_hfc_PotentialContamination == -1)
			sw_hfc_targets.addContent(new Element("PotentialContamination"));
		else
			sw_hfc_targets.addContent(new Element("PotentialContamination").setText(Double.toString(_hfc_PotentialContamination)));

		if (_hfc_pop1 == -1)
			sw_hfc_targets.addContent(new Element("Population"));
		else
			sw_hfc_targets.addContent(new Element("Population").setText(Double.toString(_hfc_pop1)));

		if (_hfc_Targets == -1)
			sw_hfc_targets.addContent(new Element("Targets"));
		else
			sw_hfc_targets.addContent(new Element("Targets").setText(Double.toString(_hfc_Targets)));

		if (_hfc_HFCTS == -1)
			sw_hfc.addContent(new Element("HFCTS"));
		else
			sw_hfc.addContent(new Element("HFCTS").setText(Double.toString(_hfc_HFCTS)));

		if (_hfc_UncappedScore == -1)
			sw_hfc.addContent(new Element("UncappedScore"));
		else
			sw_hfc.addContent(new Element("UncappedScore").setText(Double.toString(_hfc_UncappedScore)));

		// Same id layout as the drinking-water SrcIDs; set_hfc_Src_ids later replaces these
		// children.
		Element srcIds_hfc = new Element("SrcIDs");
		sw_hfc.addContent(srcIds_hfc);
		if (_hfc_srcIDs.length > 0)
		{
			for (int i = 0; i < _hfc_srcIDs.length; i++)
			{
				srcIds_hfc.addContent(new Element("id").setText(Integer.toString(_hfc_srcIDs[i])));
			}
		}

		if (_hfc_mobility_subs.length > 0)
		{
			for (int i = 0; i < _hfc_mobility_subs.length; i++)
			{
				sw_hfc.getChild("persisBiaccum").addContent(new Element("Substance").setText(_hfc_mobility_subs[i]));
			}
		}

		// mobility is pointed at a new element for each threat, because a JDOM element can have
		// only one parent and each threat needs its own mobility child.
		mobility = new Element("mobility");
		sw_hfc.addContent(mobility);

		// Environmental
		if (_env_likelyRelease == -1)
			sw_e.addContent(new Element("likelyRelease"));
		else
			sw_e.addContent(new Element("likelyRelease").setText(Double.toString(_env_likelyRelease)));

		// Environmental child order is likelyRelease, WC, Targets, ETS, UncappedScore, SrcIDs,
		// persisBiaccum, mobility. WC and Targets are attached empty here and filled further down.
		Element sw_e_wc = new Element("WC");

		Element sw_e_targets = new Element("Targets");
		sw_e.addContent(sw_e_wc);
		sw_e.addContent(sw_e_targets);

		if (_env_ETS == -1)
			sw_e.addContent(new Element("ETS"));
		else
			sw_e.addContent(new Element("ETS").setText(Double.toString(_env_ETS)));

		if (_env_UncappedScore == -1)
			sw_e.addContent(new Element("UncappedScore"));
		else
			sw_e.addContent(new Element("UncappedScore").setText(Double.toString(_env_UncappedScore)));

		if (_env_EcoTox == -1)
			sw_e_wc.addContent(new Element("EcoTox"));
		else
			sw_e_wc.addContent(new Element("EcoTox").setText(Double.toString(_env_EcoTox)));

		if (_env_EcoTox2 == -1)
			sw_e_wc.addContent(new Element("EcoTox2"));
		else
			sw_e_wc.addContent(new Element("EcoTox2").setText(Double.toString(_env_EcoTox2)));

		if (_env_ESubstance == null)
			sw_e_wc.addContent(new Element("ESubstance"));
		else
			sw_e_wc.addContent(new Element("ESubstance").addContent(new Element("substance").setText(_env_ESubstance)));

		if (_env_BAPValue == -1)
			sw_e_wc.addContent(new Element("BAPValue"));
		else
			sw_e_wc.addContent(new Element("BAPValue").setText(Double.toString(_env_BAPValue)));

		if (_env_EHWQ == -1)
			sw_e_wc.addContent(new Element("EHWQ"));
		else
			sw_e_wc.addContent(new Element("EHWQ").setText(Double.toString(_env_EHWQ)));

		if (_env_EWC == -1)
			sw_e_wc.addContent(new Element("EWC"));
		else
			sw_e_wc.addContent(new Element("EWC").setText(Double.toString(_env_EWC)));

		// SensitiveEnv is written only from _env_SensitiveEnv, which the value constructor does
		// not assign, so on that path it stays empty.
		if (_env_SensitiveEnv == -1)
			sw_e_targets.addContent(new Element("SensitiveEnv"));
		else
			sw_e_targets.addContent(new Element("SensitiveEnv").setText(Double.toString(_env_SensitiveEnv)));

		if (_env_Level1 == -1)
			sw_e_targets.addContent(new Element("Level1"));
		else
			sw_e_targets.addContent(new Element("Level1").setText(Double.toString(_env_Level1)));

		if (_env_Level2 == -1)
			sw_e_targets.addContent(new Element("Level2"));
		else
			sw_e_targets.addContent(new Element("Level2").setText(Double.toString(_env_Level2)));

		if (_env_PotentialContamination == -1)
			sw_e_targets.addContent(new Element("PotentialContamination"));
		else
			sw_e_targets.addContent(new Element("PotentialContamination").setText(Double.toString(_env_PotentialContamination)));

		if (_env_SensitiveEnv2 == -1)
			sw_e_targets.addContent(new Element("SensitiveEnv2"));
		else
			sw_e_targets.addContent(new Element("SensitiveEnv2").setText(Double.toString(_env_SensitiveEnv2)));

		if (_env_Targets == -1)
			sw_e_targets.addContent(new Element("Targets"));
		else
			sw_e_targets.addContent(new Element("Targets").setText(Double.toString(_env_Targets)));

		// The environmental source ids use the same <id> layout and are later replaced by
		// set_env_Src_ids.
		Element srcIds_env = new Element("SrcIDs");
		sw_e.addContent(srcIds_env);
		if (_env_srcIDs.length > 0)
		{
			for (int i = 0; i < _env_srcIDs.length; i++)
			{
				srcIds_env.addContent(new Element("id").setText(Integer.toString(_env_srcIDs[i])));
			}
		}

		if (_env_PWC_Type == null)
			sw_e.addContent(new Element("persisBiaccum"));
		else
			sw_e.addContent(new Element("persisBiaccum").setText(_env_PWC_Type));

		if (_env_WB_Type == null)
			sw_e.getChild("persisBiaccum").setText("");
		else
			sw_e.getChild("persisBiaccum").setText(_env_WB_Type);

		if (_env_mobility_subs.length > 0)
		{
			for (int i = 0; i < _env_mobility_subs.length; i++)
			{
				sw_e.getChild("persisBiaccum").addContent(new Element("Substance").setText(_env_mobility_subs[i]));
			}
		}

		mobility = new Element("mobility");
		sw_e.addContent(mobility);

		// The two scores sit directly under GWSWss, which is why their getters use getChildText
		// and their setters use the single-name saveXML.
		if (_watershedScore == -1)
			_sw_gwsw.addContent(new Element("WatershedScore"));
		else
			_sw_gwsw.addContent(new Element("WatershedScore").setText(Double.toString(_watershedScore)));

		if (_componentScore == -1)
			_sw_gwsw.addContent(new Element("ComponentScore"));
		else
			_sw_gwsw.addContent(new Element("ComponentScore").setText(Double.toString(_componentScore)));

		// The date always comes from DataModelUtil.getTodaysDate; _lastUpdatedDate is not used
		// here.
		_sw_gwsw.addContent(new Element("LastUpdatedDate").setText(DataModelUtil.getTodaysDate()));

		// On the SWOL path the method returns here, with the element unattached and no file
		// written.
		if (calledFromSWOL)
			return _sw_gwsw;

		// With only WatershedName present, inserting at index 1 puts GWSWss right after it. With
		// two children, it goes at the end. With both sheets already there, it takes the old
		// GWSWss's place.
		if (_swssSet.getChildren().size() == 1)
		{
			_swssSet.addContent(1, _sw_gwsw);
		}
		else if (_swssSet.getChildren().size() == 2)
		{
			_swssSet.addContent(_sw_gwsw);
		}
		else
		{
			_swssSet.setContent(_swssSet.indexOf(_swssSet.getChild("GWSWss")), _sw_gwsw);
		}

		// The whole SourcePathways root is written to _file, not just this sheet, so any other
		// pending edits in the same tree are saved too.
		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getPrettyFormat());
		DataModelUtil.writeXML(outputter, _srcPathways, _file);

		return _sw_gwsw;
	}

	/**
	 * Called at the end of every setter. It refreshes this sheet's LastUpdatedDate, writes the
	 * full document, then records the site-level update date. The sheet must have a
	 * LastUpdatedDate child, which saveNewGWSWElement always adds.
	 */
	private void saveToFile() throws IOException, Exception
	{
		_sw_gwsw.getChild("LastUpdatedDate").setText(DataModelUtil.getTodaysDate());

		XMLOutputter outputter = new XMLOutputter(org.jdom.output.Format.getPrettyFormat());
		DataModelUtil.writeXML(outputter, _srcPathways, _file);

		// Runs after the file write, so the site-level date is updated only when writeXML has
		// returned without throwing.
		DataModelUtil.setSitesLastUpdateDate(this.getSiteName(), this.getScenarioName());
	}

	/**
	 * Creates a GWSW object from the given values and finds or adds the matching swssSet.
	 * 
	 * @param name
	 * @param forWSSCalculations
	 * @param release
	 * @param _contaiment2
	 * @param precipitation
	 * @param _depth2
	 * @param travel
	 * @param release2
	 * @param release3
	 * @param toxicity
	 * @param substance
	 * @param _dw_wchwq
	 * @param _dw_wcwc
	 * @param nearestIntake
	 * @param _dw_population1
	 * @param level1
	 * @param level2
	 * @param potentialContamination
	 * @param population2
	 * @param resources
	 * @param targets
	 * @param _dw_dwts
	 * @param uncappedScore
	 * @param release4
	 * @param toxicity2
	 * @param toxicity22
	 * @param substance2
	 * @param bioValue
	 * @param _hfc_hfchwq
	 * @param _hfc_hfcwc
	 * @param foodChain
	 * @param _hfc_pop1
	 * @param level12
	 * @param level22
	 * @param potentialContamination2
	 * @param population
	 * @param targets2
	 * @param _hfc_hfcts
	 * @param uncappedScore2
	 * @param release5
	 * @param ecoTox
	 * @param ecoTox2
	 * @param substance3
	 * @param value
	 * @param _env_ehwq
	 * @param _env_ewc
	 * @param level13
	 * @param level23
	 * @param potentialContamination3
	 * @param sensitiveEnv2
	 * @param targets3
	 * @param _env_ets
	 * @param uncappedScore3
	 * @param score
	 * @param score2
	 * @param pathway
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws JDOMException
	 */
	public SurfaceWater_GWSW(String name, boolean forWSSCalculations, double release, double _contaiment2, double precipitation,
			double _depth2, double travel, double release2, double release3, double toxicity, String substance,
			double _dw_wchwq, double _dw_wcwc, double nearestIntake, double _dw_population1, double level1, double level2,
			double potentialContamination, double population2, double resources, double targets, double _dw_dwts,
			double uncappedScore, double release4, double toxicity2, double toxicity22, String substance2, double bioValue,
			double _hfc_hfchwq, double _hfc_hfcwc, double foodChain, double _hfc_pop1, double level12, double level22,
			double potentialContamination2, double population, double targets2, double _hfc_hfcts, double uncappedScore2,
			double release5, double ecoTox, double ecoTox2, String substance3, double value, double _env_ehwq, double _env_ewc,
			double level13, double level23, double potentialContamination3, double sensitiveEnv2, double targets3,
			double _env_ets, double uncappedScore3, double score, double score2, Pathway pathway)
			throws FileNotFoundException, IOException, JDOMException
	{
		// This constructor keeps the swssSet it finds or creates only in the local _sw_set.
		// _swssSet, _sw_gwsw, _srcPathways and _file stay null, no GWSWss is built and nothing is
		// written.
		_pathway = pathway;

		// Each argument goes straight into the field with the same role. Pass -1, or null for a
		// substance, for any value that saveNewGWSWElement should write as an empty element.
		_watershedName = name;
		_checkForWSSCalculations = forWSSCalculations;
		_observedRelease = release;
		_contaiment = _contaiment2;
		_netPrecipitation = precipitation;
		_depth = _depth2;
		_timeTravel = travel;
		_pontentialRelease = release2;
		_likelyhoodRelease = release3;
		_dw_WCToxicity = toxicity;
		_dw_WCSubstance = substance;
		_dw_WCHWQ = _dw_wchwq;
		_dw_WCWC = _dw_wcwc;
		_dw_NearestIntake = nearestIntake;
		// The parameter has the same name as the field, so this. is needed; without it the
		// parameter would be assigned to itself.
		this._dw_population1 = _dw_population1;
		_dw_Level1 = level1;
		_dw_Level2 = level2;
		_dw_PotentialContamination = potentialContamination;
		_dw_Population2 = population2;
		_dw_Resources = resources;
		_dw_Targets = targets;
		this._dw_dwts = _dw_dwts;
		_dw_UncappedScore = uncappedScore;

		_hfc_likelyRelease = release4;
		_hfc_HFCToxicity = toxicity2;
		_hfc_HFCToxicity2 = toxicity22;
		_hfc_HFCSubstance = substance2;
		_hfc_BioValue = bioValue;
		_hfc_HFCHWQ = _hfc_hfchwq;
		_hfc_HFCWC = _hfc_hfcwc;
		_hfc_FoodChain = foodChain;
		this._hfc_pop1 = _hfc_pop1;
		_hfc_Level1 = level12;
		_hfc_Level2 = level22;
		_hfc_PotentialContamination = potentialContamination2;
		_hfc_Population = population;
		_hfc_Targets = targets2;
		_hfc_HFCTS = _hfc_hfcts;
		_hfc_UncappedScore = uncappedScore2;

		_env_likelyRelease = release5;
		_env_EcoTox = ecoTox;
		_env_EcoTox2 = ecoTox2;
		_env_ESubstance = substance3;
		_env_BAPValue = value;
		_env_EHWQ = _env_ehwq;
		_env_EWC = _env_ewc;
		_env_Level1 = level13;
		_env_Level2 = level23;
		_env_PotentialContamination = potentialContamination3;
		_env_SensitiveEnv2 = sensitiveEnv2;
		_env_Targets = targets3;
		_env_ETS = _env_ets;
		_env_UncappedScore = uncappedScore3;

		_watershedScore = score;
		_componentScore = score2;

		// the watershed name is bound as a variable, not pasted into the expression
		XPath x = XPath.newInstance("//swssSet[WatershedName=$name]");
		// String.valueOf turns a null name into the text "null", so a null name matches only a
		// watershed literally named that.
		x.setVariable("name", String.valueOf(name));
		// Because the expression starts with //, the search covers the whole document the pathway
		// element belongs to, and only the first match in document order is used.
		List list = x.selectNodes(pathway.getPathwayElement());
		Element _sw_set = null;
		if (list != null && list.size() > 0)
		{
			_sw_set = (Element) list.get(0);
		}
		else
		{
			// With no match, a new swssSet holding only WatershedName is appended to the pathway
			// element's SWSS child, which must exist.
			_sw_set = new Element("swssSet");
			_sw_set.addContent(new Element("WatershedName").setText(name));
			pathway.getPathwayElement().getChild("SWSS").addContent(_sw_set);
		}
	}

	/**
	 * Reads the live XML, so the result reflects the document even where _watershedName was never
	 * set, such as objects from getGWSWObjs.
	 */
	public String get_watershedName()
	{
		return _swssSet.getChildText("WatershedName");
	}

	/**
	 * Renames both the field and the WatershedName element, then saves. After this, the
	 * constructors find this swssSet by the new name, not the old one.
	 */
	public void set_watershedName(String name) throws Exception
	{
		_watershedName = name;
		_swssSet.getChild("WatershedName").setText(name);
		saveToFile();
	}

	public boolean get_checkForWSSCalculations()
	{
		// Any text other than "true" (ignoring case) reads as false, and so does a missing
		// element, since Boolean.parseBoolean(null) is false.
		return Boolean.parseBoolean(_sw_gwsw.getChildText("CheckForWSSCalculations"));
	}

	/**
	 * Setting true first clears the flag on every other sheet in the document, so afterwards at
	 * most one GWSWss there is marked true. Setting false touches only this sheet.
	 */
	public void set_checkForWSSCalculations(boolean b) throws Exception
	{
		_checkForWSSCalculations = b;
		if (b)
		{
			// The clearing has to run before saveXML: the query also matches this sheet if it was
			// already true, and writing "true" afterwards restores it.
			setOthersSSCalFeildToFalse();
		}
		saveXML("CheckForWSSCalculations", Boolean.toString(b));
	}

	/**
	 * Finds every GWSWss under SWSS whose CheckForWSSCalculations text is exactly "true" and sets
	 * it to "false" in memory. The caller's saveXML then writes these changes along with the rest
	 * of the document.
	 */
	private void setOthersSSCalFeildToFalse() throws JDOMException
	{
		String str = "/SourcePathways/Pathway/SWSS//swssSet/GWSWss" + "[CheckForWSSCalculations=\"true\"]";
		XPath x = XPath.newInstance(str);
		List list = x.selectNodes(_srcPathways);
		for (int i = 0; i < list.size(); i++)
		{
			Element gwswss = (Element) list.get(i);
			gwswss.getChild("CheckForWSSCalculations").setText("false");

		}
	}

	/**
	 * Like the other numeric getters, this returns 0 when the element or any parent on its path is
	 * missing. Text that is not a number makes Double.parseDouble throw NumberFormatException.
	 */
	public double get_observedRelease()
	{
		String value = getData(new String[] { "FCF", "ObservedRelease" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	/**
	 * Like the other numeric setters, this keeps the field in step, writes Double.toString of the
	 * value into FCF/ObservedRelease (3 becomes "3.0"), creating missing elements, and saves the
	 * whole file.
	 */
	public void set_observedRelease(double release) throws Exception
	{
		_observedRelease = release;
		saveXML(new String[] { "FCF", "ObservedRelease" }, Double.toString(release));
	}

	public double get_contaiment()
	{
		String value = getData(new String[] { "FCF", "Contaiment" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_contaiment(double contaiment) throws Exception
	{
		_contaiment = contaiment;
		saveXML(new String[] { "FCF", "Contaiment" }, Double.toString(contaiment));
	}

	public double get_netPrecipitation()
	{
		String value = getData(new String[] { "FCF", "NetPrecipitation" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_netPrecipitation(double runoff) throws Exception
	{
		_netPrecipitation = runoff;
		saveXML(new String[] { "FCF", "NetPrecipitation" }, Double.toString(runoff));
	}

	/**
	 * Example: <Depth>12.5</Depth> under FCF returns 12.5. A GWSWss with no FCF child returns 0,
	 * and no element is created.
	 */
	public double get_depth()
	{
		String value = getData(new String[] { "FCF", "Depth" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	/**
	 * A missing FCF or Depth element is created by saveXML and appended at the end of its parent,
	 * so the child order of an older sheet can differ from a freshly built one.
	 */
	public void set_depth(double depth) throws Exception
	{
		_depth = depth;
		saveXML(new String[] { "FCF", "Depth" }, Double.toString(depth));
	}

	public double get_timeTravel()
	{
		String value = getData(new String[] { "FCF", "TimeTravel" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_timeTravel(double travel) throws Exception
	{
		_timeTravel = travel;
		saveXML(new String[] { "FCF", "TimeTravel" }, Double.toString(travel));
	}

	public double get_pontentialRelease()
	{
		String value = getData(new String[] { "FCF", "PontentialRelease" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_pontentialRelease(double release) throws Exception
	{
		_pontentialRelease = release;
		saveXML(new String[] { "FCF", "PontentialRelease" }, Double.toString(release));
	}

	public double get_likelyhoodRelease()
	{
		String value = getData(new String[] { "FCF", "LikelyhoodRelease" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_likelyhoodRelease(double release) throws Exception
	{
		_likelyhoodRelease = release;
		saveXML(new String[] { "FCF", "LikelyhoodRelease" }, Double.toString(release));
	}

	/**
	 * Path Threats/DrinkingWater/WC/WCToxicity; getData stops at the first missing level, and this
	 * method then returns 0.
	 */
	public double get_dw_WCToxicity()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "WC", "WCToxicity" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_WCToxicity(double toxicity) throws Exception
	{
		_dw_WCToxicity = toxicity;
		saveXML(new String[] { "Threats", "DrinkingWater", "WC", "WCToxicity" }, Double.toString(toxicity));
	}

	/**
	 * Returns the text of each <substance> child in document order. Any missing level on the path
	 * gives an empty array rather than null.
	 */
	public String[] get_dw_WCSubstance()
	{
		String[] str = new String[0];

		Element threats = _sw_gwsw.getChild("Threats");
		if (threats == null)
			return str;
		Element dw = threats.getChild("DrinkingWater");
		if (dw == null)
			return str;
		Element wc = dw.getChild("WC");
		if (wc == null)
			return str;
		Element wcSub = wc.getChild("WCSubstance");
		if (wcSub == null)
			return str;
		List list = wcSub.getChildren("substance");
		str = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			str[i] = ((Element) list.get(i)).getText();
		}
		return str;
	}

	/**
	 * Replaces the whole substance list: existing <substance> children are removed, then one is
	 * added per array entry, so an empty array clears the list. The path must already exist,
	 * because each getChild result is used unchecked. A null array throws at substance.length
	 * after the removal, which has then happened in memory only.
	 */
	public void set_dw_WCSubstance(String[] substance) throws Exception
	{
		Element wcSubs = _sw_gwsw.getChild("Threats").getChild("DrinkingWater").getChild("WC").getChild("WCSubstance");
		// removeChildren runs only when WCSubstance has children; with none there is nothing to
		// remove.
		int childSize = wcSubs.getChildren().size();
		if (childSize > 0)
			wcSubs.removeChildren("substance");

		for (int i = 0; i < substance.length; i++)
		{
			wcSubs.addContent(new Element("substance").setText(substance[i]));
		}
		saveToFile();
	}

	public double get_dw_WCHWQ()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "WC", "WCHWQ" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_WCHWQ(double dw_wchwq) throws Exception
	{
		_dw_WCHWQ = dw_wchwq;
		saveXML(new String[] { "Threats", "DrinkingWater", "WC", "WCHWQ" }, Double.toString(dw_wchwq));
	}

	public double get_dw_WCWC()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "WC", "WCWC" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_WCWC(double dw_wcwc) throws Exception
	{
		_dw_WCWC = dw_wcwc;
		saveXML(new String[] { "Threats", "DrinkingWater", "WC", "WCWC" }, Double.toString(dw_wcwc));
	}

	public double get_dw_NearestIntake()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "NearestIntake" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_NearestIntake(double nearestIntake) throws Exception
	{
		_dw_NearestIntake = nearestIntake;
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "NearestIntake" }, Double.toString(nearestIntake));
	}

	public double get_dw_Level1()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Level1" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_Level1(double level1) throws Exception
	{
		_dw_Level1 = level1;
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Level1" }, Double.toString(level1));
	}

	public double get_dw_Level2()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Level2" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_Level2(double level2) throws Exception
	{
		_dw_Level2 = level2;
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Level2" }, Double.toString(level2));
	}

	public double get_dw_PotentialContamination()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "PotentialContamination" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_PotentialContamination(double potentialContamination) throws Exception
	{
		_dw_PotentialContamination = potentialContamination;
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "PotentialContamination" }, Double
				.toString(potentialContamination));
	}

	/**
	 * getChild picks the first Population under Targets, which in a sheet built here is the one
	 * written from _dw_population1. The second Population is neither read nor written by these
	 * methods.
	 */
	public double get_dw_Population()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Population" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	/**
	 * Updates _dw_population1, which matches the first Population element that saveXML reaches.
	 */
	public void set_dw_Population(double population) throws Exception
	{
		_dw_population1 = population;
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Population" }, Double.toString(population));
	}

	public double get_dw_Resources()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Resources" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_Resources(double resources) throws Exception
	{
		_dw_Resources = resources;
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Resources" }, Double.toString(resources));
	}

	/**
	 * Reads the inner Targets element inside the Targets group; the group has other children, so
	 * its own text is not the value.
	 */
	public double get_dw_Targets()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "Targets", "Targets" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_Targets(double targets) throws Exception
	{
		_dw_Targets = targets;
		saveXML(new String[] { "Threats", "DrinkingWater", "Targets", "Targets" }, Double.toString(targets));
	}

	/**
	 * DWTS sits directly under DrinkingWater, beside WC and Targets.
	 */
	public double get_dw_dwts()
	{
		String value = getData(new String[] { "Threats", "DrinkingWater", "DWTS" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_dwts(double dw_dwts) throws Exception
	{
		_dw_dwts = dw_dwts;
		saveXML(new String[] { "Threats", "DrinkingWater", "DWTS" }, Double.toString(dw_dwts));
	}

	/**
	 * Returns the ids as strings exactly as stored, for example {"4", "9"}. A missing Threats,
	 * DrinkingWater or SrcIDs gives an empty array.
	 */
	public String[] get_dw_Src_ids()
	{
		Element ele = _sw_gwsw.getChild("Threats");
		if (ele != null)
		{
			ele = ele.getChild("DrinkingWater");
			if (ele != null)
			{
				ele = ele.getChild("SrcIDs");
				if (ele != null)
				{
					List list = ele.getChildren("id");
					String[] values = new String[list.size()];
					for (int i = 0; i < values.length; i++)
					{
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	/**
	 * Keeps the given array in _dw_srcIDs, rebuilds any missing Threats, DrinkingWater or SrcIDs
	 * element, replaces every <id> child with the new values in order, and saves. For {4, 9} the
	 * result is <id>4</id><id>9</id>; an empty array leaves SrcIDs empty.
	 */
	public void set_dw_Src_ids(int[] values) throws Exception
	{
		_dw_srcIDs = values;

		Element threats = _sw_gwsw.getChild("Threats");
		if (threats == null)
		{
			threats = new Element("Threats");
			_sw_gwsw.addContent(threats);
		}

		Element dw = threats.getChild("DrinkingWater");
		if (dw == null)
		{
			dw = new Element("DrinkingWater");
			threats.addContent(dw);
		}

		Element srcIds = dw.getChild("SrcIDs");
		if (srcIds == null)
		{
			srcIds = new Element("SrcIDs");
			dw.addContent(srcIds);
		}
		// Only the id children are removed; any other content under SrcIDs stays.
		srcIds.removeChildren("id");

		for (int i = 0; i < values.length; i++)
		{
			srcIds.addContent(new Element("id").setText(Integer.toString(values[i])));
		}
		saveToFile();
	}

	/**
	 * Reads the Type child of persistence, not the element's own text, and returns null when any
	 * level is missing.
	 */
	public String get_dw_persistenceType()
	{
		return getData(new String[] { "Threats", "DrinkingWater", "persistence", "Type" });
	}

	/**
	 * Writes into a Type child, so setText does not wipe the Substance children that persistence
	 * holds.
	 */
	public void set_dw_persistenceType(String type) throws Exception
	{
		saveXML(new String[] { "Threats", "DrinkingWater", "persistence", "Type" }, type);
	}

	/**
	 * Returns the text of every Substance under persistence in order, or an empty array when any
	 * level is missing.
	 */
	public String[] get_dw_persistenceSubs()
	{
		Element ele = _sw_gwsw.getChild("Threats");
		if (ele != null)
		{
			ele = ele.getChild("DrinkingWater");
			if (ele != null)
			{
				ele = ele.getChild("persistence");
				if (ele != null)
				{
					List list = ele.getChildren("Substance");
					String[] values = new String[list.size()];
					for (int i = 0; i < values.length; i++)
					{
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	/**
	 * Creates any missing Threats, DrinkingWater or persistence element, swaps all Substance
	 * children for the given values, and saves. Type and other children of persistence are kept.
	 */
	public void set_dw_persistenceSubs(String[] values) throws Exception
	{
		Element threats = _sw_gwsw.getChild("Threats");
		if (threats == null)
		{
			threats = new Element("Threats");
			_sw_gwsw.addContent(threats);
		}

		Element dw = threats.getChild("DrinkingWater");
		if (dw == null)
		{
			dw = new Element("DrinkingWater");
			threats.addContent(dw);
		}

		Element persistence = dw.getChild("persistence");
		if (persistence == null)
		{
			persistence = new Element("persistence");
			dw.addContent(persistence);
		}
		persistence.removeChildren("Substance");

		for (int i = 0; i < values.length; i++)
		{
			persistence.addContent(new Element("Substance").setText(values[i]));
		}
		saveToFile();
	}

	public double get_hfc_likelyRelease()
	{
		// likelyRelease sits directly under HumanFoodChain, not under FCF.
		String value = getData(new String[] { "Threats", "HumanFoodChain", "likelyRelease" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_likelyRelease(double release) throws Exception
	{
		_hfc_likelyRelease = release;
		saveXML(new String[] { "Threats", "HumanFoodChain", "likelyRelease" }, Double.toString(release));
	}

	public double get_hfc_HFCToxicity()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "HFCToxicity" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_HFCToxicity(double toxicity) throws Exception
	{
		_hfc_HFCToxicity = toxicity;
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "HFCToxicity" }, Double.toString(toxicity));
	}

	public double get_hfc_HFCToxicity2()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "HFCToxicity2" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_HFCToxicity2(double toxicity2) throws Exception
	{
		_hfc_HFCToxicity2 = toxicity2;
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "HFCToxicity2" }, Double.toString(toxicity2));
	}

	/**
	 * Same walk as the drinking-water substance getter, but under HumanFoodChain/WC/HFCSubstance.
	 */
	public String[] get_hfc_HFCSubstance()
	{
		String[] str = new String[0];

		Element threats = _sw_gwsw.getChild("Threats");
		if (threats == null)
			return str;
		Element hfc = threats.getChild("HumanFoodChain");
		if (hfc == null)
			return str;
		Element wc = hfc.getChild("WC");
		if (wc == null)
			return str;
		Element hfcSub = wc.getChild("HFCSubstance");
		if (hfcSub == null)
			return str;
		List list = hfcSub.getChildren("substance");
		str = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			str[i] = ((Element) list.get(i)).getText();
		}
		return str;
	}

	/**
	 * Requires Threats/HumanFoodChain/WC/HFCSubstance to exist. The old substance children are
	 * removed and the new list is written in array order before saving.
	 */
	public void set_hfc_HFCSubstance(String[] substance) throws Exception
	{
		Element wcSubs = _sw_gwsw.getChild("Threats").getChild("HumanFoodChain").getChild("WC").getChild("HFCSubstance");
		int childSize = wcSubs.getChildren().size();
		if (childSize > 0)
			wcSubs.removeChildren("substance");

		for (int i = 0; i < substance.length; i++)
		{
			wcSubs.addContent(new Element("substance").setText(substance[i]));
		}
		saveToFile();
	}

	public double get_hfc_BioValue()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "BioValue" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_BioValue(double bioValue) throws Exception
	{
		_hfc_BioValue = bioValue;
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "BioValue" }, Double.toString(bioValue));
	}

	public double get_hfc_HFCHWQ()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "HFCHWQ" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_HFCHWQ(double hfc_hfchwq) throws Exception
	{
		_hfc_HFCHWQ = hfc_hfchwq;
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "HFCHWQ" }, Double.toString(hfc_hfchwq));
	}

	public double get_hfc_HFCWC()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "WC", "HFCWC" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_HFCWC(double hfc_hfcwc) throws Exception
	{
		_hfc_HFCWC = hfc_hfcwc;
		saveXML(new String[] { "Threats", "HumanFoodChain", "WC", "HFCWC" }, Double.toString(hfc_hfcwc));
	}

	public double get_hfc_FoodChain()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "FoodChain" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_FoodChain(double foodChain) throws Exception
	{
		_hfc_FoodChain = foodChain;
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "FoodChain" }, Double.toString(foodChain));
	}

	public double get_hfc_Level1()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "Level1" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_Level1(double level1) throws Exception
	{
		_hfc_Level1 = level1;
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "Level1" }, Double.toString(level1));
	}

	public double get_hfc_Level2()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "Level2" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_Level2(double level2) throws Exception
	{
		_hfc_Level2 = level2;
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "Level2" }, Double.toString(level2));
	}

	public double get_hfc_PotentialContamination()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "PotentialContamination" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_PotentialContamination(double potentialContamination) throws Exception
	{
		_hfc_PotentialContamination = potentialContamination;
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "PotentialContamination" }, Double
				.toString(potentialContamination));
	}

	/**
	 * Reads the first Population under the human-food-chain Targets; in a new sheet that is the
	 * one written from _hfc_Population, not _hfc_pop1.
	 */
	public double get_hfc_Population()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "Population" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_Population(double population) throws Exception
	{
		_hfc_Population = population;
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "Population" }, Double.toString(population));
	}

	public double get_hfc_Targets()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "Targets", "Targets" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_Targets(double targets) throws Exception
	{
		_hfc_Targets = targets;
		saveXML(new String[] { "Threats", "HumanFoodChain", "Targets", "Targets" }, Double.toString(targets));
	}

	public double get_hfc_HFCTS()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "HFCTS" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_HFCTS(double hfc_hfcts) throws Exception
	{
		_hfc_HFCTS = hfc_hfcts;
		saveXML(new String[] { "Threats", "HumanFoodChain", "HFCTS" }, Double.toString(hfc_hfcts));
	}

	public double get_hfc_UncappedScore()
	{
		String value = getData(new String[] { "Threats", "HumanFoodChain", "UncappedScore" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_hfc_UncappedScore(double uncappedScore) throws Exception
	{
		_hfc_UncappedScore = uncappedScore;
		saveXML(new String[] { "Threats", "HumanFoodChain", "UncappedScore" }, Double.toString(uncappedScore));
	}

	/**
	 * Returns the human-food-chain ids as stored strings, or an empty array if any level is
	 * missing.
	 */
	public String[] get_hfc_Src_ids()
	{
		Element ele = _sw_gwsw.getChild("Threats");
		if (ele != null)
		{
			ele = ele.getChild("HumanFoodChain");
			if (ele != null)
			{
				ele = ele.getChild("SrcIDs");
				if (ele != null)
				{
					List list = ele.getChildren("id");
					String[] values = new String[list.size()];
					for (int i = 0; i < values.length; i++)
					{
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	/**
	 * Same rebuild-and-replace as set_dw_Src_ids, under HumanFoodChain, ending with a full save.
	 */
	public void set_hfc_Src_ids(int[] values) throws Exception
	{
		_hfc_srcIDs = values;

		Element threats = _sw_gwsw.getChild("Threats");
		if (threats == null)
		{
			threats = new Element("Threats");
			_sw_gwsw.addContent(threats);
		}

		Element hfc = threats.getChild("HumanFoodChain");
		if (hfc == null)
		{
			hfc = new Element("HumanFoodChain");
			threats.addContent(hfc);
		}

		Element srcIds = hfc.getChild("SrcIDs");
		if (srcIds == null)
		{
			srcIds = new Element("SrcIDs");
			hfc.addContent(srcIds);
		}
		srcIds.removeChildren("id");

		for (int i = 0; i < values.length; i++)
		{
			srcIds.addContent(new Element("id").setText(Integer.toString(values[i])));
		}
		saveToFile();
	}

	/**
	 * The three persisBiaccum getters each read their own child (MobilityType, PWC_Type, WB_Type),
	 * so none of them sees the element's own text. Each returns null when a level is missing.
	 */
	public String get_hfc_persistence_MobilityType()
	{
		return getData(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "MobilityType" });
	}

	/**
	 * saveXML creates persisBiaccum on first use, because a sheet built by saveNewGWSWElement has
	 * no such element under HumanFoodChain.
	 */
	public void set_hfc_persistence_MobilityType(String type) throws Exception
	{
		saveXML(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "MobilityType" }, type);
	}

	public String get_hfc_persistence_PWCType()
	{
		return getData(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "PWC_Type" });
	}

	public void set_hfc_persistence_PWCType(String type) throws Exception
	{
		saveXML(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "PWC_Type" }, type);
	}

	public String get_hfc_persistence_WBType()
	{
		return getData(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "WB_Type" });
	}

	public void set_hfc_persistence_WBType(String type) throws Exception
	{
		saveXML(new String[] { "Threats", "HumanFoodChain", "persisBiaccum", "WB_Type" }, type);
	}

	public String[] get_hfc_persistenceSubs()
	{
		Element ele = _sw_gwsw.getChild("Threats");
		if (ele != null)
		{
			ele = ele.getChild("HumanFoodChain");
			if (ele != null)
			{
				ele = ele.getChild("persisBiaccum");
				if (ele != null)
				{
					List list = ele.getChildren("Substance");
					String[] values = new String[list.size()];
					for (int i = 0; i < values.length; i++)
					{
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	/**
	 * Creates persisBiaccum when it is missing, then replaces only its Substance children, leaving
	 * MobilityType, PWC_Type and WB_Type in place.
	 */
	public void set_hfc_persistenceSubs(String[] values) throws Exception
	{
		Element threats = _sw_gwsw.getChild("Threats");
		if (threats == null)
		{
			threats = new Element("Threats");
			_sw_gwsw.addContent(threats);
		}

		Element hfc = threats.getChild("HumanFoodChain");
		if (hfc == null)
		{
			hfc = new Element("HumanFoodChain");
			threats.addContent(hfc);
		}

		Element persistence = hfc.getChild("persisBiaccum");
		if (persistence == null)
		{
			persistence = new Element("persisBiaccum");
			hfc.addContent(persistence);
		}
		persistence.removeChildren("Substance");

		for (int i = 0; i < values.length; i++)
		{
			persistence.addContent(new Element("Substance").setText(values[i]));
		}
		saveToFile();
	}

	public double get_env_likelyRelease()
	{
		// likelyRelease for the environmental threat sits directly under Environmental.
		String value = getData(new String[] { "Threats", "Environmental", "likelyRelease" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_likelyRelease(double release) throws Exception
	{
		saveXML(new String[] { "Threats", "Environmental", "likelyRelease" }, Double.toString(release));
	}

	public double get_env_EcoTox()
	{
		String value = getData(new String[] { "Threats", "Environmental", "WC", "EcoTox" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_EcoTox(double ecoTox) throws Exception
	{
		_env_EcoTox = ecoTox;
		saveXML(new String[] { "Threats", "Environmental", "WC", "EcoTox" }, Double.toString(ecoTox));
	}

	public double get_env_EcoTox2()
	{
		String value = getData(new String[] { "Threats", "Environmental", "WC", "EcoTox2" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_EcoTox2(double ecoTox2) throws Exception
	{
		_env_EcoTox2 = ecoTox2;
		saveXML(new String[] { "Threats", "Environmental", "WC", "EcoTox2" }, Double.toString(ecoTox2));
	}

	/**
	 * Returns each <substance> under Environmental/WC/ESubstance, or an empty array on any missing
	 * level.
	 */
	public String[] get_env_ESubstance()
	{
		String[] str = new String[0];

		Element threats = _sw_gwsw.getChild("Threats");
		if (threats == null)
			return str;
		Element env = threats.getChild("Environmental");
		if (env == null)
			return str;
		Element wc = env.getChild("WC");
		if (wc == null)
			return str;
		Element eSub = wc.getChild("ESubstance");
		if (eSub == null)
			return str;
		List list = eSub.getChildren("substance");
		str = new String[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			str[i] = ((Element) list.get(i)).getText();
		}
		return str;
	}

	/**
	 * Requires the full Environmental/WC/ESubstance path; it removes the old substance list,
	 * writes the new one and saves.
	 */
	public void set_env_ESubstance(String[] substance) throws Exception
	{
		Element wcSubs = _sw_gwsw.getChild("Threats").getChild("Environmental").getChild("WC").getChild("ESubstance");
		int childSize = wcSubs.getChildren().size();
		if (childSize > 0)
			wcSubs.removeChildren("substance");

		for (int i = 0; i < substance.length; i++)
		{
			wcSubs.addContent(new Element("substance").setText(substance[i]));
		}
		saveToFile();
	}

	public double get_env_BAPValue()
	{
		String value = getData(new String[] { "Threats", "Environmental", "WC", "BAPValue" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_BAPValue(double value) throws Exception
	{
		_env_BAPValue = value;
		saveXML(new String[] { "Threats", "Environmental", "WC", "BAPValue" }, Double.toString(value));
	}

	public double get_env_EHWQ()
	{
		String value = getData(new String[] { "Threats", "Environmental", "WC", "EHWQ" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_EHWQ(double env_ehwq) throws Exception
	{
		_env_EHWQ = env_ehwq;
		saveXML(new String[] { "Threats", "Environmental", "WC", "EHWQ" }, Double.toString(env_ehwq));
	}

	public double get_env_EWC()
	{
		String value = getData(new String[] { "Threats", "Environmental", "WC", "EWC" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_EWC(double env_ewc) throws Exception
	{
		_env_EWC = env_ewc;
		saveXML(new String[] { "Threats", "Environmental", "WC", "EWC" }, Double.toString(env_ewc));
	}

	/**
	 * SensitiveEnv and SensitiveEnv2 are separate elements under Environmental/Targets, each with
	 * its own getter and setter.
	 */
	public double get_env_SensitiveEnv()
	{
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "SensitiveEnv" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_SensitiveEnv(double sensitiveEnv) throws Exception
	{
		_env_SensitiveEnv = sensitiveEnv;
		saveXML(new String[] { "Threats", "Environmental", "Targets", "SensitiveEnv" }, Double.toString(sensitiveEnv));
	}

	public double get_env_Level1()
	{
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "Level1" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_Level1(double level1) throws Exception
	{
		_env_Level1 = level1;
		saveXML(new String[] { "Threats", "Environmental", "Targets", "Level1" }, Double.toString(level1));
	}

	public double get_env_Level2()
	{
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "Level2" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_Level2(double level2) throws Exception
	{
		_env_Level2 = level2;
		saveXML(new String[] { "Threats", "Environmental", "Targets", "Level2" }, Double.toString(level2));
	}

	public double get_env_PotentialContamination()
	{
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "PotentialContamination" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_PotentialContamination(double potentialContamination) throws Exception
	{
		_env_PotentialContamination = potentialContamination;
		saveXML(new String[] { "Threats", "Environmental", "Targets", "PotentialContamination" }, Double
				.toString(potentialContamination));
	}

	public double get_env_SensitiveEnv2()
	{
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "SensitiveEnv2" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_SensitiveEnv2(double sensitiveEnv2) throws Exception
	{
		_env_SensitiveEnv2 = sensitiveEnv2;
		saveXML(new String[] { "Threats", "Environmental", "Targets", "SensitiveEnv2" }, Double.toString(sensitiveEnv2));
	}

	public double get_env_Targets()
	{
		String value = getData(new String[] { "Threats", "Environmental", "Targets", "Targets" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_Targets(double targets) throws Exception
	{
		_env_Targets = targets;
		saveXML(new String[] { "Threats", "Environmental", "Targets", "Targets" }, Double.toString(targets));
	}

	public double get_env_ETS()
	{
		// ETS sits directly under Environmental, after WC and Targets.
		String value = getData(new String[] { "Threats", "Environmental", "ETS" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_ETS(double env_ets) throws Exception
	{
		_env_ETS = env_ets;
		saveXML(new String[] { "Threats", "Environmental", "ETS" }, Double.toString(env_ets));
	}

	public double get_env_UncappedScore()
	{
		String value = getData(new String[] { "Threats", "Environmental", "UncappedScore" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_env_UncappedScore(double uncappedScore) throws Exception
	{
		_env_UncappedScore = uncappedScore;
		saveXML(new String[] { "Threats", "Environmental", "UncappedScore" }, Double.toString(uncappedScore));
	}

	public double get_dw_UncappedScore()
	{
		// Each threat has its own UncappedScore element, so the path decides which one is read;
		// this one is under DrinkingWater.
		String value = getData(new String[] { "Threats", "DrinkingWater", "UncappedScore" });
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_dw_UncappedScore(double uncappedScore) throws Exception
	{
		_dw_UncappedScore = uncappedScore;
		saveXML(new String[] { "Threats", "DrinkingWater", "UncappedScore" }, Double.toString(uncappedScore));
	}

	/**
	 * Returns the environmental ids as stored strings, or an empty array if any level is missing.
	 */
	public String[] get_env_Src_ids()
	{
		Element ele = _sw_gwsw.getChild("Threats");
		if (ele != null)
		{
			ele = ele.getChild("Environmental");
			if (ele != null)
			{
				ele = ele.getChild("SrcIDs");
				if (ele != null)
				{
					List list = ele.getChildren("id");
					String[] values = new String[list.size()];
					for (int i = 0; i < values.length; i++)
					{
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	/**
	 * Same rebuild-and-replace as the other id setters, under Environmental, ending with a full
	 * save.
	 */
	public void set_env_Src_ids(int[] values) throws Exception
	{
		_env_srcIDs = values;

		Element threats = _sw_gwsw.getChild("Threats");
		if (threats == null)
		{
			threats = new Element("Threats");
			_sw_gwsw.addContent(threats);
		}

		Element env = threats.getChild("Environmental");
		if (env == null)
		{
			env = new Element("Environmental");
			threats.addContent(env);
		}

		Element srcIds = env.getChild("SrcIDs");
		if (srcIds == null)
		{
			srcIds = new Element("SrcIDs");
			env.addContent(srcIds);
		}
		srcIds.removeChildren("id");

		for (int i = 0; i < values.length; i++)
		{
			srcIds.addContent(new Element("id").setText(Integer.toString(values[i])));
		}
		saveToFile();
	}

	/**
	 * Reads the MobilityType child of the environmental persisBiaccum element, or null when it is
	 * absent.
	 */
	public String get_env_persistence_MobilityType()
	{
		return getData(new String[] { "Threats", "Environmental", "persisBiaccum", "MobilityType" });
	}

	public void set_env_persistence_MobilityType(String type) throws Exception
	{
		saveXML(new String[] { "Threats", "Environmental", "persisBiaccum", "MobilityType" }, type);
	}

	public String get_env_persistence_PWCType()
	{
		return getData(new String[] { "Threats", "Environmental", "persisBiaccum", "PWC_Type" });
	}

	public void set_env_persistence_PWCType(String type) throws Exception
	{
		saveXML(new String[] { "Threats", "Environmental", "persisBiaccum", "PWC_Type" }, type);
	}

	public String get_env_persistence_WBType()
	{
		return getData(new String[] { "Threats", "Environmental", "persisBiaccum", "WB_Type" });
	}

	/**
	 * saveXML creates WB_Type as a child, so the Substance children and other type children of
	 * persisBiaccum are untouched.
	 */
	public void set_env_persistence_WBType(String type) throws Exception
	{
		saveXML(new String[] { "Threats", "Environmental", "persisBiaccum", "WB_Type" }, type);
	}

	/**
	 * Returns each Substance under Environmental/persisBiaccum in order, or an empty array when a
	 * level is missing.
	 */
	public String[] get_env_persistenceSubs()
	{
		Element ele = _sw_gwsw.getChild("Threats");
		if (ele != null)
		{
			ele = ele.getChild("Environmental");
			if (ele != null)
			{
				ele = ele.getChild("persisBiaccum");
				if (ele != null)
				{
					List list = ele.getChildren("Substance");
					String[] values = new String[list.size()];
					for (int i = 0; i < values.length; i++)
					{
						values[i] = ((Element) list.get(i)).getText();
					}
					return values;
				}
			}
		}
		return new String[0];
	}

	/**
	 * Creates missing parents, replaces only the Substance children of persisBiaccum, and saves.
	 */
	public void set_env_persistenceSubs(String[] values) throws Exception
	{
		Element threats = _sw_gwsw.getChild("Threats");
		if (threats == null)
		{
			threats = new Element("Threats");
			_sw_gwsw.addContent(threats);
		}

		Element env = threats.getChild("Environmental");
		if (env == null)
		{
			env = new Element("Environmental");
			threats.addContent(env);
		}

		Element persistence = env.getChild("persisBiaccum");
		if (persistence == null)
		{
			persistence = new Element("persisBiaccum");
			env.addContent(persistence);
		}
		persistence.removeChildren("Substance");

		for (int i = 0; i < values.length; i++)
		{
			persistence.addContent(new Element("Substance").setText(values[i]));
		}
		saveToFile();
	}

	public double get_watershedScore()
	{
		// WatershedScore is read with getChildText directly on GWSWss; a missing element gives 0.
		String value = _sw_gwsw.getChildText("WatershedScore");
		if (value != null && value.trim() != "")
			return Double.parseDouble(value);
		return 0;
	}

	public void set_watershedScore(double score) throws Exception
	{
		_watershedScore = score;
		saveXML("WatershedScore", Double.toString(score));
	}

	/**
	 * Unlike the other numeric getters, missing or empty ComponentScore text falls back to the
	 * _componentScore field, which is -1 unless a setter or the value constructor assigned it.
	 * Example: <ComponentScore/> on a sheet from getGWSWObjs returns -1.
	 */
	public double get_componentScore()
	{
		if (_sw_gwsw.getChildText("ComponentScore") != null && !_sw_gwsw.getChildText("ComponentScore").equals(""))

			return Double.parseDouble(_sw_gwsw.getChildText("ComponentScore"));

		return _componentScore;
	}

	public void set_componentScore(double score) throws Exception
	{
		_componentScore = score;
		saveXML("ComponentScore", Double.toString(score));
	}

	public String get_lastUpdatedDate()
	{
		return _sw_gwsw.getChildText("LastUpdatedDate");
	}

	public void set_lastUpdatedDate(String updatedDate) throws Exception
	{
		_lastUpdatedDate = updatedDate;
		saveXML("LastUpdatedDate", updatedDate);
	}

	/**
	 * Sets the text of a direct child of GWSWss, creating it at the end if it is missing, then
	 * saves the whole document.
	 */
	private void saveXML(String elemName, String value) throws Exception
	{
		Element child = _sw_gwsw.getChild(elemName);
		if (child == null)
		{
			child = new Element(elemName);
			_sw_gwsw.addContent(child);
		}
		// setText replaces all content of the element, including child elements, so this suits
		// only leaf values.
		child.setText(value);
		saveToFile();
	}

	/**
	 * Walks the names down from GWSWss, creating any missing level at the end of its parent, then
	 * sets the last element's text and saves. Example: {"FCF", "Depth"} on a sheet without FCF
	 * creates FCF, then Depth inside it, and writes the value there.
	 */
	private void saveXML(String[] elemNames, String value) throws Exception
	{
		Element upperChild = _sw_gwsw;
		Element lowerChild = null;
		for (int i = 0; i < elemNames.length; i++)
		{
			lowerChild = upperChild.getChild(elemNames[i]);
			if (lowerChild == null)
			{
				lowerChild = new Element(elemNames[i]);
				upperChild.addContent(lowerChild);
			}
			upperChild = lowerChild;
		}
		// Only the final element gets text. With an empty array the loop does not run, and the
		// text lands on GWSWss itself, replacing all its children.
		upperChild.setText(value);

		saveToFile();
	}

	/**
	 * Follows the names down from GWSWss and returns the text of the last one, or null when any
	 * element on the path is missing; it never creates elements. An empty array returns null.
	 * Example: {"Threats", "DrinkingWater", "DWTS"} returns the text of DWTS.
	 */
	private String getData(String[] strings)
	{
		Element parent = _sw_gwsw;
		for (int i = 0; i < strings.length; i++)
		{
			// The last name is read with getChildText, which already gives null for a missing
			// child, so it needs no separate check.
			if (i == strings.length - 1)
				return parent.getChildText(strings[i]);
			else if (parent.getChild(strings[i]) != null)
				parent = parent.getChild(strings[i]);
			else
				return null;
		}
		return null;
	}

	/**
	 * only to tryout the above methods.
	 *
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception
	{
		// Demo run: loads every sheet for one fixed site and scenario and prints each watershed
		// name and score. It needs that site's data to exist.
		List list = getGWSWObjs("Example Salvage Yard", "Training Session");
		for (int i = 0; i < list.size(); i++)
		{
			SurfaceWater_GWSW obj = (SurfaceWater_GWSW) list.get(i);
			System.out.println(obj.get_watershedName());
			System.out.println(obj.get_watershedScore());
		}
	}

	/**
	 * Inverts the TypeMob groups into a map from substance to type name. Example:
	 * <TypeMob><Name>T1</Name><Substance>S1</Substance><Substance>S2</Substance></TypeMob> gives
	 * {S1=T1, S2=T1}. A substance listed under two groups keeps the later group's name.
	 */
	public HashMap getMobilityMap_dw()
	{
		HashMap map = new HashMap();
		// Threats and DrinkingWater must exist, since they are dereferenced unchecked; only a
		// missing mobility is tolerated, and it gives an empty map.
		Element mobility = _sw_gwsw.getChild("Threats").getChild("DrinkingWater").getChild("mobility");

		if (mobility != null)
		{
			List types = mobility.getChildren("TypeMob");
			for (int i = 0; i < types.size(); i++)
			{
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++)
				{
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}
		return map;
	}

	/**
	 * Same inversion as getMobilityMap_dw, but over the TypePer groups of the same mobility
	 * element.
	 */
	public HashMap getPerMobilityMap_dw()
	{
		HashMap map = new HashMap();
		Element mobility = _sw_gwsw.getChild("Threats").getChild("DrinkingWater").getChild("mobility");

		if (mobility != null)
		{
			List types = mobility.getChildren("TypePer");
			for (int i = 0; i < types.size(); i++)
			{
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++)
				{
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}
		return map;
	}

	/**
	 * Takes the opposite shape from the getters: each map goes from a type name to a List of
	 * substance Strings. All TypeMob and TypePer groups are removed, then one group is written per
	 * key with a non-empty list, TypeMob groups before TypePer, and the file is saved.
	 */
	public void updateDWMobility(HashMap mapPer, HashMap mapMob) throws Exception
	{
		Element mobility = _sw_gwsw.getChild("Threats").getChild("DrinkingWater").getChild("mobility");
		mobility.removeChildren("TypeMob");
		mobility.removeChildren("TypePer");
		// Keys come out in HashMap order, which is unspecified, so group order in the file can
		// change between runs. A key with a null or empty list writes no group, which drops that
		// type.
		Object[] keys = mapMob.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
		{
			String key = (String) keys[i];
			// Keys must be Strings and values Lists of Strings; anything else fails with
			// ClassCastException.
			List values = (List) mapMob.get(key);
			if (values != null && values.size() > 0)
			{
				Element type = new Element("TypeMob");
				type.addContent(new Element("Name").setText(key));

				for (int v = 0; v < values.size(); v++)
				{
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}
		keys = mapPer.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
		{
			String key = (String) keys[i];
			List values = (List) mapPer.get(key);
			if (values != null && values.size() > 0)
			{
				Element type = new Element("TypePer");
				type.addContent(new Element("Name").setText(key));

				for (int v = 0; v < values.size(); v++)
				{
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}
		saveToFile();
	}

	/**
	 * Maps each substance in the environmental TypeMob groups to its type name. A missing mobility
	 * gives an empty map, but Threats and Environmental must exist.
	 */
	public HashMap getMobilityMap_env()
	{
		HashMap map = new HashMap();
		Element mobility = _sw_gwsw.getChild("Threats").getChild("Environmental").getChild("mobility");

		if (mobility != null)
		{
			List types = mobility.getChildren("TypeMob");
			for (int i = 0; i < types.size(); i++)
			{
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++)
				{
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}
		return map;
	}

	public HashMap getPerMobilityMap_env()
	{
		HashMap map = new HashMap();
		Element mobility = _sw_gwsw.getChild("Threats").getChild("Environmental").getChild("mobility");

		if (mobility != null)
		{
			List types = mobility.getChildren("TypePer");
			for (int i = 0; i < types.size(); i++)
			{
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++)
				{
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}
		return map;
	}

	/**
	 * TypeBio groups are written only by updateEnvMobility and updateHFCMobility, so only those
	 * two threats carry them.
	 */
	public HashMap getBiaccumMap_env()
	{
		HashMap map = new HashMap();
		Element mobility = _sw_gwsw.getChild("Threats").getChild("Environmental").getChild("mobility");

		if (mobility != null)
		{
			List types = mobility.getChildren("TypeBio");
			for (int i = 0; i < types.size(); i++)
			{
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++)
				{
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}
		return map;
	}

	/**
	 * Same rebuild as updateDWMobility, with a third map for TypeBio groups; groups are written in
	 * the order TypeMob, TypePer, TypeBio. The Environmental mobility element must already exist.
	 */
	public void updateEnvMobility(HashMap mapPer, HashMap mapMob, HashMap mapBio) throws Exception
	{
		Element mobility = _sw_gwsw.getChild("Threats").getChild("Environmental").getChild("mobility");
		mobility.removeChildren("TypeMob");
		mobility.removeChildren("TypePer");
		mobility.removeChildren("TypeBio");
		Object[] keys = mapMob.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
		{
			String key = (String) keys[i];
			List values = (List) mapMob.get(key);
			if (values != null && values.size() > 0)
			{
				Element type = new Element("TypeMob");
				type.addContent(new Element("Name").setText(key));

				for (int v = 0; v < values.size(); v++)
				{
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}
		keys = mapPer.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
		{
			String key = (String) keys[i];
			List values = (List) mapPer.get(key);
			if (values != null && values.size() > 0)
			{
				Element type = new Element("TypePer");
				type.addContent(new Element("Name").setText(key));

				for (int v = 0; v < values.size(); v++)
				{
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}
		keys = mapBio.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
		{
			String key = (String) keys[i];
			List values = (List) mapBio.get(key);
			if (values != null && values.size() > 0)
			{
				Element type = new Element("TypeBio");
				type.addContent(new Element("Name").setText(key));

				for (int v = 0; v < values.size(); v++)
				{
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}
		saveToFile();
	}

	/**
	 * Human-food-chain version of the same rebuild: removes all three group kinds, writes the
	 * non-empty ones from the three maps, then saves the whole document.
	 */
	public void updateHFCMobility(HashMap mapPer, HashMap mapMob, HashMap mapBio) throws Exception
	{
		Element mobility = _sw_gwsw.getChild("Threats").getChild("HumanFoodChain").getChild("mobility");
		mobility.removeChildren("TypeMob");
		mobility.removeChildren("TypePer");
		mobility.removeChildren("TypeBio");
		Object[] keys = mapMob.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
		{
			String key = (String) keys[i];
			List values = (List) mapMob.get(key);
			if (values != null && values.size() > 0)
			{
				Element type = new Element("TypeMob");
				type.addContent(new Element("Name").setText(key));

				for (int v = 0; v < values.size(); v++)
				{
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}
		keys = mapPer.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
		{
			String key = (String) keys[i];
			List values = (List) mapPer.get(key);
			if (values != null && values.size() > 0)
			{
				Element type = new Element("TypePer");
				type.addContent(new Element("Name").setText(key));

				for (int v = 0; v < values.size(); v++)
				{
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}
		keys = mapBio.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
		{
			String key = (String) keys[i];
			List values = (List) mapBio.get(key);
			if (values != null && values.size() > 0)
			{
				Element type = new Element("TypeBio");
				type.addContent(new Element("Name").setText(key));

				for (int v = 0; v < values.size(); v++)
				{
					String val = (String) values.get(v);
					Element subs = new Element("Substance");
					subs.setText(val);
					type.addContent(subs);
				}
				mobility.addContent(type);
			}
		}
		saveToFile();
	}

	/**
	 * Maps each substance in the human-food-chain TypePer groups to its type name; a later group
	 * wins for a repeated substance.
	 */
	public HashMap getPerMobilityMap_hfc()
	{
		HashMap map = new HashMap();
		Element mobility = _sw_gwsw.getChild("Threats").getChild("HumanFoodChain").getChild("mobility");

		if (mobility != null)
		{
			List types = mobility.getChildren("TypePer");
			for (int i = 0; i < types.size(); i++)
			{
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++)
				{
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}
		return map;
	}

	/**
	 * Reads the TypeBio groups that updateHFCMobility writes, as a map from substance to type
	 * name.
	 */
	public HashMap getBiaccumMap_hfc()
	{
		HashMap map = new HashMap();
		Element mobility = _sw_gwsw.getChild("Threats").getChild("HumanFoodChain").getChild("mobility");

		if (mobility != null)
		{
			List types = mobility.getChildren("TypeBio");
			for (int i = 0; i < types.size(); i++)
			{
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++)
				{
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}
		return map;
	}

	/**
	 * Maps each substance in the human-food-chain TypeMob groups to its type name, or returns an
	 * empty map when mobility is absent.
	 */
	public HashMap getMobilityMap_hfc()
	{
		HashMap map = new HashMap();
		Element mobility = _sw_gwsw.getChild("Threats").getChild("HumanFoodChain").getChild("mobility");

		if (mobility != null)
		{
			List types = mobility.getChildren("TypeMob");
			for (int i = 0; i < types.size(); i++)
			{
				Element type = (Element) types.get(i);
				String typeName = type.getChildText("Name");
				List substances = type.getChildren("Substance");
				for (int j = 0; j < substances.size(); j++)
				{
					Element subs = (Element) substances.get(j);
					map.put(subs.getText(), typeName);
				}
			}
			return map;
		}
		return map;
	}

	public File getFile()
	{
		// Set by the site/scenario constructors; it stays null for objects built by the value or
		// empty constructor.
		return _file;
	}

	public Content getGWSWElement()
	{
		// Returns the live GWSWss element itself; edits made through it are written by this
		// object's next save.
		return _sw_gwsw;
	}

	public SurfaceWater_SWOL getSWOLObj() throws Exception
	{
		// Builds a new SWOL object from the SWOLss sibling in the same swssSet on every call;
		// _swssSet must be set.
		return new SurfaceWater_SWOL(this.getSiteName(), this.getScenarioName(), _swssSet.getChild("SWOLss"));
	}

}
