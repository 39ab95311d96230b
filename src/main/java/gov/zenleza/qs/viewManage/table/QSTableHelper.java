/*
 * Builds the Swing tables and table models for one site and scenario. The static factories fetch
 * the pathway element through DataModelUtil.getSrcPathElement and hand it, with the names, to a
 * model constructor, passing any lookup failure on to the caller. getJTable makes a sortable table
 * whose double clicks report the model row and the current model to the ActionManager given at
 * construction.
 */
package gov.zenleza.qs.viewManage.table;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.ActionManager;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.jdom.Element;

public class QSTableHelper {

	private ActionManager _aMgr;
	private Class THISCLASS = QSTableHelper.class;
	private QSProperties _qp = QSProperties.getInstance(); 
	public QSTableHelper(ActionManager aManager){
		_aMgr = aManager;
	}
	
	public JTable getJTable(){
		final JTable table = new JTable();
		// With a sorter, the view order can differ from the model order, which is why the click
		// handler converts the row index.
		table.setAutoCreateRowSorter(true); //enable row sorting
		JTableHeader header = table.getTableHeader();
		// The header is made opaque so that its background colour is painted.
		header.setOpaque(true);
		header.setBackground(DataModelUtil.QSBlue);
		
		table.addMouseListener(
		        new MouseAdapter()
		        {
		          public void mouseClicked(MouseEvent e)
		          {
		          	// Single clicks are ignored; only a double click reports a row.
		          	if(e.getClickCount() == 2)
		          	  {
		          		// rowAtPoint gives a view row index, or -1 below the last row; the handler
		          		// reads the model, so the row is converted to the model's.
		          		int row = table.rowAtPoint(new Point(e.getX(),e.getY()));
		          		
		          		// A -1 row is rejected by convertRowIndexToModel, and that failure, like
		          		// any from the handler, is only logged here.
		          		try {
		          			// The model is read at click time, so a model set on the table after
		          			// getJTable returns is the one reported.
		          			_aMgr.fireTableSelectionEvent(table.convertRowIndexToModel(row),table.getModel());
						} catch (Exception e1) {
					    	e1.printStackTrace();
					    	  QSLogger.error(e1,THISCLASS,_qp);
						} 
		          	  }
		          }
		        }
			);
		return table;
	}

	public static SourceTableModel getSourceTableModel(String siteName,String scenarioName) throws Exception{
		Element pathwayEle = getPathwayElement(siteName,scenarioName);
		SourceTableModel model = new SourceTableModel(pathwayEle,siteName,scenarioName);
		return model;
	}
	
	public static ScenarioSumTableModel getScenarioSumTableModel (String siteName,String scenarioName) throws Exception{
		Element pathwayEle = getPathwayElement(siteName,scenarioName);
		return new ScenarioSumTableModel(pathwayEle,siteName,scenarioName);
	}
	
	
	public static GWTableModel getGWSSTableModel (String siteName,String scenarioName) throws Exception{
		Element pathwayEle = QSTableHelper.getPathwayElement(siteName,scenarioName);
		return new GWTableModel(pathwayEle,siteName,scenarioName);
	} 
	
	/**
	 * type is passed to SWTableModel unchanged.
	 */
	public static SWTableModel getSWTableModel(String siteName,String scenarioName,String type) throws Exception{
		Element pathwayEle = QSTableHelper.getPathwayElement(siteName,scenarioName);
		return new SWTableModel(pathwayEle,siteName,scenarioName,type);
	}
	
	public static AOCTableModel getAOCTableModel(String siteName,String scenarioName) throws Exception{
		Element pathwayEle = QSTableHelper.getPathwayElement(siteName,scenarioName);
		return new AOCTableModel(pathwayEle,siteName,scenarioName);
		
	}
	
	public static AOETableModel getAOETableModel(String siteName,String scenarioName) throws Exception{
		Element pathwayEle = QSTableHelper.getPathwayElement(siteName,scenarioName);
		return new AOETableModel(pathwayEle,siteName,scenarioName);
		
	}
	
	public static ASCTableModel getASCTableModel(String siteName,String scenarioName) throws Exception{
		Element pathwayEle = QSTableHelper.getPathwayElement(siteName,scenarioName);
		return new ASCTableModel(pathwayEle,siteName,scenarioName);
	}
	
	/**
	 * Unlike getJTable, this table gets no row sorter, header colour or click listener.
	 */
	public JTable getPathwayTable(String siteName, String scenarioName) throws Exception{
		Element pathwayEle = getPathwayElement(siteName,scenarioName);
		JTable jTable = new JTable(new ScenarioSumTableModel(pathwayEle,siteName,scenarioName));
		return jTable;
	}
	
    /**
     * Every factory here looks up the element through this one method.
     */
    private static Element getPathwayElement (String siteName,String scenarioName) throws Exception{
		return DataModelUtil.getSrcPathElement(siteName, scenarioName);
	}
    
    /**
     * Needs no site or scenario, and no pathway lookup is made here.
     */
    public static SiteScnTableModel getSiteScenrioTableModel(){
		return new SiteScnTableModel();
    }
    
	
}
