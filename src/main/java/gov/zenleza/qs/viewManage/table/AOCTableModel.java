/*
 * Presents each child of the aocSet element under Pathway/SESS of the given pathway element as one
 * row of a six-column Swing table. Most cells are the text of a named child of the row element.
 * The Source # cell is found by matching the row's ID against srcSet entries in the same document.
 */
package gov.zenleza.qs.viewManage.table;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.jdom.Element;
import org.jdom.xpath.XPath;

public class AOCTableModel extends AbstractTableModel
{
	private Element _srcPath =null;
	private Element _aocSet	=	null;
	
	private String _siteName;

	private String _scnName;
	private QSProperties _qp = QSProperties.getInstance(); 
	private Class THISCLASS = AOCTableModel.class;
	
	/**
	 * Pathway and SESS must exist under pathwayEle, because getChild returns null for a missing
	 * child and the chain would then throw; a missing aocSet only leaves the table empty.
	 */
	public AOCTableModel(Element pathwayEle,String siteName,String scnName){
		_srcPath = pathwayEle;
		_aocSet = _srcPath.getChild("Pathway").getChild("SESS").getChild("aocSet");
		_siteName = siteName;
		_scnName = scnName;
	}
	
	public String getSiteName(){return _siteName;}
	public String getScenarioName(){return _scnName;}
	
	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public int getRowCount() {
		if (_aocSet != null) return _aocSet.getChildren().size();
		return 0;
	}
	public String getColumnName(int columnIndex){
		switch(columnIndex){
		case 0: return "AOC Letter";
		case 1: return "AOC Name";
		case 2:	return "AOC Type";
		case 3:	return "Tier";
		case 4: return "AOC HWQ";
		case 5: return "Source #";
		}
		return null;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// With no aocSet or no children, every cell is null; a column past 5 gets an empty string.
		if( (_aocSet != null) && (_aocSet.getChildren() != null) && (_aocSet.getChildren().size() > 0)) {
		Element AOCInfo = (Element) _aocSet.getChildren().get(rowIndex);
		switch(columnIndex){
		case 0: return AOCInfo.getChildText("AOCLetter");
		case 1: return AOCInfo.getChildText("AOCName");
		case 2: return AOCInfo.getChildText("AOCType");
		case 3: {
			String value = "false";
			value = AOCInfo.getChildText("TierUsed");
			if (value != null) {
				return value;
			}	
			return "";
			}
		case 4: return AOCInfo.getChildText("HWQ");
		case 5: {
			String aocId = AOCInfo.getChildText("ID");
			String srcText = "";
			// Four parents up from the row element is the pathway element: aocSet, then SESS, then
			// Pathway, then pathwayEle.
			Element srcPath = (Element)((Element)((Element)AOCInfo.getParent()).getParent()).getParent().getParent();
			List list = new Vector();  // blank list that is replaced in try section with XPATH query below
			try {
				// The path starts with a slash, so it is matched from the document root and
				// srcPath only selects the document. Only the first match's SrcNum is used, and no
				// match or a failed query gives an empty string.
				XPath x = XPath.newInstance("/SourcePathways/Sources/srcSet[ID=\"" + aocId+ "\"]");
				list = x.selectNodes(srcPath);
		      }
		      catch (Exception e) {
		    	  e.printStackTrace();
		    	  QSLogger.error(e,THISCLASS,_qp);
		      }
		      if ( (list!=null)&&(list.size()>0) ) {
		    	  Element src = (Element) (list.get(0));
		    	  srcText = src.getChildText("SrcNum");
		    	}
			return srcText;
			}
		default: return "";
		}
		}
		return null;
	}


	/**
	 * Unlike getRowCount, this indexes only children named AOCInfo, so its rows line up with the
	 * table's only when aocSet holds nothing else.
	 */
	public Element getAOCSetAt(int rowIndex){
		return (Element)_aocSet.getChildren("AOCInfo").get(rowIndex);
	}
}
