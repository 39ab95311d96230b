/*
 * Presents each child of the ascSet element under Pathway/SESS of the given pathway element as one
 * row of a three-column Swing table. The columns show the row's ASCLetter, ASCName and HWQ child
 * text, and getASCSetAt returns a row's element to the caller.
 */
package gov.zenleza.qs.viewManage.table;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.jdom.Element;
import org.jdom.xpath.XPath;

public class ASCTableModel extends AbstractTableModel
{
	private Element _srcPath =null;
	private Element _ascSet	=	null;
	
	private String _siteName;

	private String _scnName;
	private QSProperties _qp = QSProperties.getInstance(); 
	private Class THISCLASS = ASCTableModel.class;
	
	/**
	 * Pathway and SESS must exist under pathwayEle, because getChild returns null for a missing
	 * child and the chain would then throw; a missing ascSet only leaves the table empty.
	 */
	public ASCTableModel(Element pathwayEle,String siteName,String scnName){
		_srcPath = pathwayEle;
		_ascSet = _srcPath.getChild("Pathway").getChild("SESS").getChild("ascSet");
		_siteName = siteName;
		_scnName = scnName;
	}
	
	public String getSiteName(){return _siteName;}
	public String getScenarioName(){return _scnName;}
	
	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public int getRowCount() {
		// Counts every child of ascSet whatever its name, and is zero when ascSet is missing.
		if (_ascSet != null) return _ascSet.getChildren().size();
		return 0;
	}
	public String getColumnName(int columnIndex){
		switch(columnIndex){
		case 0: return "ASC Letter";
		case 1: return "ASC Name";
		case 2:	return "ASC HWQ";
		}
		return null;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// With no ascSet or no children, every cell is null; a column past 3 gets an empty string.
		if(  (_ascSet != null) && (_ascSet.getChildren() != null) && (_ascSet.getChildren().size() > 0)   ) {
		Element ASCInfo = (Element) _ascSet.getChildren().get(rowIndex);
		switch(columnIndex){
		case 0: return ASCInfo.getChildText("ASCLetter");
		case 1: return ASCInfo.getChildText("ASCName");
		case 2: return ASCInfo.getChildText("HWQ");
		case 3: {
			String aocId = ASCInfo.getChildText("ID");
			String srcText = "";
			Element srcPath = (Element)((Element)((Element)ASCInfo.getParent()).getParent()).getParent().getParent();
			List list = new Vector();  // blank list that is replaced in try section with XPATH query below
			try {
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
	 * Indexes only children named ASCInfo, so it agrees with the table rows only when ascSet holds
	 * nothing else.
	 */
	public Element getASCSetAt(int rowIndex){
		return (Element)_ascSet.getChildren("ASCInfo").get(rowIndex);
	}
}
