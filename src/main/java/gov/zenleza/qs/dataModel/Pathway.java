/*
 * Wraps the Pathway element inside a source-pathways XML document. When that element is absent,
 * the constructor creates it with empty score-sheet children and writes the document back to its
 * file. Other classes in the package reach the shared element and its SourcePathways through
 * getPathwayElement and getSrcPathwayObj. The score-sheet object fields are held only through
 * their getters and setters and are never written to XML here.
 */
package gov.zenleza.qs.dataModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Represents a object model for pathway. A pathway element essentially groups all
 * the other pathway score sheet elements together.
 *
 */
public class Pathway
{
	private ScenarioSummary _ss = null;
	private GroundWaterSS _gwss = null;
	private SurfaceWater_SWOL _swss = null;
	private SoilExposureSS _sess = null;
	private SubsurfaceIntrusionSS _siss = null;
	private AirSS _airss = null;
	private Element _srcPathways = null;
	private File _file = null;
	private Element _path = null;
	private SourcePathways _srcPath = null;
	
	
	public Pathway(SourcePathways  srcPath) throws FileNotFoundException, IOException
	{
		_srcPath = srcPath;
		_srcPathways = srcPath.getRootElement();
		_file = srcPath.getFile();
		// An existing Pathway child is reused, so building a Pathway twice over the same document
		// does not add a second one; only the first such child is taken.
		Element child = _srcPathways.getChild("Pathway");
		if (child != null)
			_path = child;
		else {
			// The new element gets empty ScenarioSummary, GWSS, SWSS, SESS and AirSS children;
			// ScenarioSummary's constructor later finds its own element by name under Pathway.
			_path = new Element("Pathway");
			_path.addContent(new Element("ScenarioSummary"));
			_path.addContent(new Element("GWSS"));
			_path.addContent(new Element("SWSS"));
			_path.addContent(new Element("SESS"));
			_path.addContent(new Element("AirSS"));
			_srcPathways.addContent(_path);
			// The file is written only when the element was created, so opening an existing
			// pathway leaves the file untouched.
			saveToFile();
		}
	}
	
	/**
	 * Writes the whole root element, not just the Pathway element, pretty-printed, and replaces
	 * the file's previous content.
	 */
	protected void saveToFile() throws FileNotFoundException, IOException
	{
		XMLOutputter outputter = new XMLOutputter( Format.getPrettyFormat());
    	FileOutputStream os = new FileOutputStream(_file);    	
    	outputter.output(_srcPathways, os);
    	os.flush();
    	os.close();
	}
	protected File getFile()
	{
		return _file;
	}

	public ScenarioSummary get_ss()
	{
		return _ss;
	}

	public void set_ss(ScenarioSummary _ss)
	{
		this._ss = _ss;
	}
	
	
	public GroundWaterSS get_gwss() {
		return _gwss;
	}

	public void set_gwss(GroundWaterSS _gwss) {
		this._gwss = _gwss;
	}
	
	
	public SurfaceWater_SWOL get_swss() {
		return _swss;
	}

	public void set_swss(SurfaceWater_SWOL _swss) {
		this._swss = _swss;
	}
	
	
	public SoilExposureSS get_sess() {
		return _sess;
	}

	public void set_sess(SoilExposureSS _sess) {
		this._sess = _sess;
	}
	
	
	public SubsurfaceIntrusionSS get_siss() {
		return _siss;
	}

	public void set_siss(SubsurfaceIntrusionSS _siss) {
		this._siss = _siss;
	}
	

	public AirSS get_airss() {
		return _airss;
	}

	public void set_airss(AirSS _airss) {
		this._airss = _airss;
	}
	/**
	 * Gets this Pathway jdom Element object
	 * @return jdom element 
	 */
	protected Element getPathwayElement()
	{
		return _path;
	}
	protected SourcePathways getSrcPathwayObj()
	{
		return _srcPath;
	}
	
}
