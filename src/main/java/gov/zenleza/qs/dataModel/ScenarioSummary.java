/*
 * Reads and stores the GW, SW, SE and AM scores of a scenario summary. For each score it prefers a
 * value computed by DataModelUtil and falls back to the text stored under the ScenarioSummary
 * element. The site and scenario constructor loads the site-scenario XML through SourcePathways
 * and seeds an empty summary with blank score elements. Each setter writes one element and then
 * saves the whole document. Each getter records whether a computed value was found, and the
 * matching is...TFEnabled method reads that flag. The static formulas combine four scores into a
 * sum of squares, a mean square and a root mean square.
 */
package gov.zenleza.qs.dataModel;

import gov.zenleza.qs.guihelper.ConversionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ScenarioSummary
{
	/**
	 * These numbers are set only by the value constructor and read only by toXML; the score
	 * getters never read them.
	 */
	private double _gwScore = 0.0, _swScore = 0.0, _sessiScore = 0.0, _amScore = 0.0;
	private double _formula1 = 0.0, _formula2 = 0.0, _formula3 = 0.0;
	/**
	 * Each flag records whether the last call to its matching getter found a computed score, so it
	 * reflects only the most recent call.
	 */
	private boolean gwSysCalculated = false;
	private boolean swSysCalculated = false;
	private boolean seSysCalculated = false;
	private boolean amSysCalculated = false;
	private Pathway _pathway = null;
	private Element _ss = null;
	private SourcePathways  _srcPath;                                
	private Element   _srcPathways;        
	private File      _file;                                       
	private String _siteName, _scnName;
	
	
	public ScenarioSummary(String siteName, String scnName) throws Exception
	{
		if(siteName == null || scnName == null)
			throw new Exception("Getting GroundWater scoresheet: Site or Scenario name is null");
		
		_siteName = siteName;
		_scnName = scnName;
		
		String fileName = DataModelUtil.getFileNameInSiteScn(siteName, scnName);
		_srcPath = new SourcePathways(siteName, scnName, 0.0, fileName);
		_srcPathways = _srcPath.getRootElement();
		_file = _srcPath.getFile();
		// The document must already contain Pathway and ScenarioSummary elements; if either is
		// missing, getChild returns null and the chained call throws NullPointerException.
		_ss = _srcPathways.getChild("Pathway").getChild("ScenarioSummary");
		// An empty summary is seeded so that the setters later find their GWScore, SWScore,
		// SEScore and AMScore children.
		if(_ss.getChildren().size() == 0)
			createNewSummary();
	}
	
	private void createNewSummary() throws Exception
	{
		_ss = _srcPathways.getChild("Pathway").getChild("ScenarioSummary");
		_ss.addContent(new Element("GWScore"));
		_ss.addContent(new Element("SWScore"));
		_ss.addContent(new Element("SEScore"));
		_ss.addContent(new Element("AMScore"));
		XMLOutputter outputter = new XMLOutputter( Format.getPrettyFormat());
	    DataModelUtil.writeXML(outputter, _srcPathways, _file);
	}
	
	//save the current jdom doc to file
	private void saveToFile() throws Exception
	{
		XMLOutputter outputter = new XMLOutputter( Format.getPrettyFormat());
	    DataModelUtil.writeXML(outputter, _srcPathways, _file);
	}
	
	private String getScenarioName()
	{
		return _scnName;
	}
	
	private String getSiteName()
	{
		return _siteName;
	}
	
	
	/**
	 * Only _pathway, _ss and the numeric fields are set here; the site name, scenario name, root
	 * element and file stay null.
	 */
	public ScenarioSummary( double gwScore, double swScore, double sessiScore, double amScore, double _formula1, double _formula2, double _formula3, Pathway pathway) throws FileNotFoundException, IOException
	{
		_pathway = pathway;
		_ss = pathway.getPathwayElement().getChild("ScenarioSummary");
		_gwScore = gwScore;
		_swScore = swScore;
		_sessiScore = sessiScore;
		_amScore = amScore;
		this._formula1 = _formula1;
		this._formula2 = _formula2;
		this._formula3 = _formula3;
	}
	
	public String get_gwScore()  throws Exception
	{
		// A computed score wins; a null, empty or blank value falls back to the stored GWScore
		// text and marks the field as manually enterable.
		String value = DataModelUtil.GWHighestAquifierScore(_siteName, _scnName);
		if(value != null && !value.trim().equals("")){
    		gwSysCalculated = true;
    		return value;
		}else{
    		gwSysCalculated = false;
    		return getData(new String[]{"GWScore"});
		}
	}
	
	/**
	 * This returns true before get_gwScore has been called, because the flag starts false.
	 */
	public boolean isGWTFEnabled(){
		return !gwSysCalculated;
	}
	
	public void set_gwScore( String score)  throws Exception
	{
		_ss.getChild("GWScore").setText(score);
		saveToFile();
	}
	
	public String get_swScore()  throws Exception
	{

		String value = DataModelUtil.SWHighestAquifierScore(_siteName, _scnName);
		if(value != null && !value.trim().equals("")){
			swSysCalculated = true;
    		return value;
		}else{
			swSysCalculated = false;
			return getData(new String[]{"SWScore"});
		}
	}
	
	public boolean isSWTFEnabled(){
		return !swSysCalculated;
	}
	
	public void set_swScore( String score)  throws Exception
	{
		_ss.getChild("SWScore").setText(score);
		saveToFile();
	}
	
	public String get_sessiScore()  throws Exception
	{
		// seVal and siVal are trimmed without a null check, so both lookups must return non-null
		// values.
		String value = DataModelUtil.SESsIPathwayScore(_siteName, _scnName);
		String seVal = DataModelUtil.SEPathwayScore(_siteName, _scnName);
		String siVal = DataModelUtil.retrieveSIComponentScore(_siteName, _scnName);
		
		// The combined value is returned when either component is non-blank; for example, seVal
		// "12.5" with siVal "" still returns value.
		if(siVal.trim().equals("") && seVal.trim().equals("")){
			seSysCalculated = false;
			return getData(new String[]{"SEScore"});
		}else{
			seSysCalculated = true;
    		return value;
		}
	}
	
	public boolean isSETFEnabled(){
		return !seSysCalculated;
	}
	public void set_SESsIScore( String score)  throws Exception
	{
		_ss.getChild("SEScore").setText(score);
		saveToFile();
	}
	
	public String get_amScore()  throws Exception
	{
		String value = DataModelUtil.AMPathwayScore(_siteName, _scnName);
		if(value != null && !value.trim().equals("")){
    		amSysCalculated = true;
    		return value;
		}else{
    		amSysCalculated = false;
    		return getData(new String[]{"AMScore"});
		}
    }
	
	public boolean isAMTFEnabled(){
		return !amSysCalculated;
	}
	
	public void set_amScore( String score)  throws Exception
	{
		_ss.getChild("AMScore").setText(score);
		saveToFile();
	}
	
	
	/**
	 * Example: gw=1, sw=2, se=3 and am=4 give 1+4+9+16 = 30.
	 */
	public static double get_formula1(double gw, double sw, double se, double am)
	{
		double calc_val = (gw * gw) + (sw * sw) + (se * se) + (am * am);
		return ConversionUtils.formatDecimalDouble(calc_val);
	}
	
	public static double get_formula2(double gw, double sw, double se, double am)
	{
		// This divides the already formatted formula1 result, so with the example above it gives
		// 30/4 = 7.5 before formatting.
		double calc_val = get_formula1(gw,sw,se,am) / 4;
		return ConversionUtils.formatDecimalDouble(calc_val);
	}
	
	public static double get_formula3(double gw, double sw, double se, double am)
	{
		// This takes the square root of the formatted formula2 result, for example sqrt(7.5) ≈
		// 2.7386, which is then passed to formatDecimalDouble.
		double calc_val = Math.sqrt(get_formula2(gw,sw,se,am));
		return ConversionUtils.formatDecimalDouble(calc_val);
	}
	
	/**
	 * Builds a new detached element from the numeric fields, including Formula1 to Formula3, which
	 * the setters never store; it is not added to any document.
	 */
	public Element toXML()
	{
		Element ss = new Element("ScenarioSummary");
		ss.addContent(new Element("GWScore").setText(Double.toString(_gwScore)));
		ss.addContent(new Element("SWScore").setText(Double.toString(_swScore)));
		ss.addContent(new Element("SEScore").setText(Double.toString(_sessiScore)));
		ss.addContent(new Element("AMScore").setText(Double.toString(_amScore)));
		ss.addContent(new Element("Formula1").setText(Double.toString(_formula1)));
		ss.addContent(new Element("Formula2").setText(Double.toString(_formula2)));
		ss.addContent(new Element("Formula3").setText(Double.toString(_formula3)));
	
		return ss;
	}
	
	public static void main(String[] args) throws Exception
	{
		double d = 3.33333333;
		System.out.println("d="+d);
		// Float.parseFloat accepts the hexadecimal form from Double.toHexString, so this prints d
		// narrowed to float precision.
		System.out.println("float value of d="+Float.parseFloat(Double.toHexString(d)));

	}

	/**
	 * Follows the given child names down from _ss and returns the text of the last one. It returns
	 * null if any intermediate child is missing or the array is empty; for example, {"GWScore"}
	 * reads _ss.getChildText("GWScore").
	 */
	private String getData(String[] strings)
	{
		Element parent = _ss;
		for(int i=0; i< strings.length; i++)
		{
			if(i==strings.length-1)
			{
				return parent.getChildText(strings[i]);
			}
			else if(parent.getChild(strings[i]) == null)
			{
				return null;
			}
			else
			{
				parent = parent.getChild(strings[i]);
			}
		}
		
		return null;
	}

	/**
	 * The score is written to a SiteScore child of the document root, not of the summary, and that
	 * element must already exist.
	 */
	public void setSiteScore(String value) throws Exception {
		_srcPathways.getChild("SiteScore").setText(value);
		saveToFile();
	}

}
