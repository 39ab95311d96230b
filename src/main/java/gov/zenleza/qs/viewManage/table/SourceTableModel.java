package gov.zenleza.qs.viewManage.table;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.Source;
import gov.zenleza.qs.logging.QSLogger;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.jdom.Element;

/**
 * Table model listing the source sets of a site scenario. This class works with DataModelUtil class to
 * read the source pathway element.
 */
public class SourceTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private String _siteName = null;
	private String _scenarioName = null;
	private File _file = null;
	private Element _srcPath = null;
	private List _srcSets = null;
	private Class THISCLASS = SourceTableModel.class;
	private QSProperties _qp = QSProperties.getInstance();

	/**
	 * @param srcPath
	 * @param siteName
	 * @param scnName
	 */
	public SourceTableModel(Element srcPath, String siteName, String scnName) {
		super();
		_srcPath = srcPath;
		_siteName = siteName;
		_scenarioName = scnName;
		// Throws a NullPointerException if the pathway element has no Sources child; zero srcSet
		// children gives an empty table.
		_srcSets = _srcPath.getChild("Sources").getChildren("srcSet");
	}

	public SourceTableModel(String siteName, String scnName) throws IOException, Exception {

		super();
		String fileName = DataModelUtil.getFileNameInSiteScn(siteName, scnName);
		_srcPath = DataModelUtil.getSrcPathwayElement(fileName);
		_siteName = siteName;
		_scenarioName = scnName;
		_srcSets = _srcPath.getChild("Sources").getChildren("srcSet");
	}

	/**
	 * This count must match the cases in getColumnName and getValueAt; an index outside 0 to 9
	 * gets a null name and value.
	 */
	public int getColumnCount() {
		return 10;
	}

	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
        case 0:
            return "Source #";
        case 1:
            return "Source Name";
        case 2:
			return "Source Type";
		case 3:
			return "Tier";
		case 4:
			return "Source HWQ";
		case 5:
			return "GW";
		case 6:
			return "SW";
		case 7:
			return "Air";
		case 8:
			return "SE";
		case 9:
			return "AOC Letter";

		default:
			return null;
		}
	}

	public int getRowCount() {
		return _srcSets.size();
	}

	/**
	 * For each row or column combination this will get the value to display from the source set
	 * 
	 * 
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Element sourceEle = null;
		sourceEle = (Element) _srcSets.get(rowIndex);
		switch (columnIndex) {
		case 0: {
			// A missing or empty SrcNum shows as blank; "3.0" shows as "3" and "12.5" as "12".
			if (sourceEle.getChildText("SrcNum") == null
					|| sourceEle.getChildText("SrcNum").equals("")) 
				return "";
				String value1 = sourceEle.getChildText("SrcNum");
				// show only the integer part of the source number
				if(value1.contains(".")){
					value1 = value1.substring(0, value1.indexOf("."));
			}
			return value1;
		}
		case 1:
			return sourceEle.getChildText("SrcName");
		case 2:
			return sourceEle.getChildText("SrcType");
		case 3: {
			String value = "false";
			value = sourceEle.getChildText("TierUsed");
			// A source without TierUsed shows blank rather than null.
			if (value != null) {
				return value;
			} else {
				return "";
			}
		}
		case 4:
			System.out.println(sourceEle.getChildText("HWQ"));
			return sourceEle.getChildText("HWQ");
		case 5:
			// Columns 5 to 8 show Y only when the child text is "true" in any letter case; any
			// other text shows N.
			return (("true".equalsIgnoreCase(sourceEle.getChildText("GWPathway"))) ? "Y" : "N");
		case 6:
			return (("true".equalsIgnoreCase(sourceEle.getChildText("SWPathway"))) ? "Y" : "N");
		case 7:
			return (("true".equalsIgnoreCase(sourceEle.getChildText("AMPathway"))) ? "Y" : "N");
		case 8:
			return (("true".equalsIgnoreCase(sourceEle.getChildText("ScoringForSEPathway"))) ? "Y"
					: "N");
		case 9:
			// A new Source is built on every call for this cell. On failure the error is logged
			// and the cell falls through to null.
			try {
				return getAOCLetter(_siteName, _scenarioName, sourceEle);
			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, _qp);
				e.printStackTrace();
			}
		}
		return null;
	}

	private Object getAOCLetter(String siteName, String scnName, Element sourceEle) throws Exception {

		Source src = new Source(siteName, scnName, sourceEle);
		return src.getAOCLetter();
	}

	/**
	 * Determines whether the given <code>row</code> and <code>column</code> are editable.
	 * 
	 * @return true if the given <code>row</code> and <code>column</code> are editable; false otherwise.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * Returns the source set for the given row index.
	 * 
	 * @param rowIndex
	 * @return <code>Element</code> containing a source set.
	 */
	public Element getSrcSetAt(int rowIndex) {
		return (Element) _srcSets.get(rowIndex);
	}

	/**
	 * Sets the source set for the given row index.
	 * 
	 * @param rowIndex
	 * @param e
	 */
	public void setSrcSetAt(int rowIndex, Element e) {
		// Replaces the srcSet of row rowIndex in place so the row order is kept.
		Element sources = _srcPath.getChild("Sources");
		int index = sources.indexOf((Element) _srcSets.get(rowIndex));
		sources.removeContent(index);
		sources.addContent(index, e);
		// Re-read so that getRowCount and getValueAt see the new element.
		_srcSets = _srcPath.getChild("Sources").getChildren("srcSet");
	}

	/**
	 * Returns site name.
	 * 
	 * @return Site name.
	 */
	public String getSiteName() {
		return this._siteName;
	}

	/**
	 * Returns scenario name.
	 * 
	 * @return Scenario name.
	 */
	public String getScenarioName() {
		return this._scenarioName;
	}
}
