/*
 * Holds a site and scenario's source-pathway root element together with a score and the file it is
 * stored in, which is the configured source-pathway directory joined with a file name.
 */
package gov.zenleza.qs.dataModel;

import gov.zenleza.qs.config.QSProperties;

import java.io.File;
import java.io.IOException;

import org.jdom.Element;

public class SourcePathways {
	private String _siteName = "";
	private String _scenarioName = "";
	private double _score = 0.0;
	private Element _srcPathway = null;
	private File _file = null;
	
	public SourcePathways(String siteName, String scenarioName, Element srcPath)
		throws IOException, Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		String fileName = DataModelUtil.getFileNameInSiteScn(siteName, scenarioName);
		_file = getSrcPathwayFile(fileName);
		_srcPathway = srcPath;
	}
	
	public SourcePathways(String siteName, String scenarioName, double score, String fileName) throws Exception {
		// Rejects null names, then loads the root element itself and uses the file name supplied
		// by the caller.
		if (siteName == null || scenarioName == null){
			throw new Exception("Cannot create SourcePathways with one parameter as null");
		}
		_siteName = siteName;
		_scenarioName = scenarioName;
		_score = score;
		_srcPathway = DataModelUtil.getSrcPathElement(siteName, scenarioName);
		_file = getSrcPathwayFile(fileName);
	}

	private File getSrcPathwayFile(String fileName)throws Exception{			
		// Appends fileName directly to the directory string, so any path separator must come from
		// the configured directory; the result is also stored in _file.
		QSProperties props = QSProperties.getInstance();
		String srcPDir = props.getSrcPathwayDir();
		_file = new File(srcPDir + fileName);
		return _file;
	}
	
	public Element getRootElement() {
		return _srcPathway;
	}
	
	protected File getFile() {
		return _file;
	}

	public String get_siteName() {
		return _siteName;
	}

	public void set_siteName(String name) {
		_siteName = name;
	}

	public String get_scenarioName() {
		return _scenarioName;
	}

	public void set_scenarioName(String name) {
		_scenarioName = name;
	}

	public double get_score() {
		return _score;
	}

	public void set_score(double _score) {
		this._score = _score;
	}

}
