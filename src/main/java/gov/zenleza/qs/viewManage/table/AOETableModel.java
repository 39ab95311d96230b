/*
 * Presents each child of the aoeSet element under Pathway/SESS of the given pathway element as one
 * row of a three-column Swing table. The columns show the row's AOENumber, AOEName and HWQ child
 * text, and getAOESetAt returns a row's element to the caller.
 */
package gov.zenleza.qs.viewManage.table;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.jdom.Element;
import org.jdom.xpath.XPath;

public class AOETableModel extends AbstractTableModel
{
	private Element _srcPath =null;
	private Element _aoeSet	=	null;
	
	private String _siteName;

	private String _scnName;
	private QSProperties _qp = QSProperties.getInstance(); 
	private Class THISCLASS = AOETableModel.class;
	
	/**
	 * Pathway and SESS must exist under pathwayEle, because getChild returns null for a missing
	 * child and the chain would then throw; a missing aoeSet only leaves the table empty.
	 */
	public AOETableModel(Element pathwayEle,String siteName,String scnName){
		_srcPath = pathwayEle;
		_aoeSet = _srcPath.getChild("Pathway").getChild("SESS").getChild("aoeSet");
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
		// Counts every child of aoeSet whatever its name, and is zero when aoeSet is missing.
		if (_aoeSet != null) return _aoeSet.getChildren().size();
		return 0;
	}
	public String getColumnName(int columnIndex){
		switch(columnIndex){
		case 0: return "AOE Number";
		case 1: return "AOE Name";
		case 2:	return "AOE HWQ";
		}
		return null;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// With no aoeSet or no children, every cell is null; a column past 3 gets an empty string.
		if(  (_aoeSet != null) && (_aoeSet.getChildren() != null) && (_aoeSet.getChildren().size() > 0)   ) {
		Element AOEInfo = (Element) _aoeSet.getChildren().get(rowIndex);
		switch(columnIndex){
		case 0: return AOEInfo.getChildText("AOENumber");
		case 1: return AOEInfo.getChildText("AOEName");
		case 2: return AOEInfo.getChildText("HWQ");
		case 3: {
			String aoeId = AOEInfo.getChildText("ID");
			String srcText = "";
			Element srcPath = (Element)((Element)((Element)AOEInfo.getParent()).getParent()).getParent().getParent();
			List list = new Vector();  // blank list that is replaced in try section with XPATH query below
			try {
				XPath x = XPath.newInstance("/SourcePathways/Sources/srcSet[ID=\"" + aoeId+ "\"]");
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
	 * Indexes only children named AOEInfo, so it agrees with the table rows only when aoeSet holds
	 * nothing else.
	 */
	public Element getAOESetAt(int rowIndex){
		return (Element)_aoeSet.getChildren("AOEInfo").get(rowIndex);
	}
}
