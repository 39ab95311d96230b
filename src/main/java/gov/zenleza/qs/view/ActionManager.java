/*
 * Routes selection events from a tree of JDOM-backed nodes and from the data tables to the main
 * frame, which rebuilds the matching form and table. For a tree selection, the site and scenario
 * names come from the second and third path components. The name of the last node picks the
 * branch, its parent JDOM element is wrapped in a data-model object for the form, and that
 * element's index among same-named siblings becomes the table row to select. For a table
 * selection, the model's runtime class picks the branch and the model supplies the site, scenario
 * and element. All updates go to the frame given to the constructor, which is the only state kept.
 */
package gov.zenleza.qs.view;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.AirSS;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.GroundWaterSS;
import gov.zenleza.qs.dataModel.SoilExposureAOC;
import gov.zenleza.qs.dataModel.SoilExposureAOE;
import gov.zenleza.qs.dataModel.SoilExposureASC;
import gov.zenleza.qs.dataModel.SoilExposureSS;
import gov.zenleza.qs.dataModel.Source;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.viewManage.table.AOCTableModel;
import gov.zenleza.qs.viewManage.table.AOETableModel;
import gov.zenleza.qs.viewManage.table.ASCTableModel;
import gov.zenleza.qs.viewManage.table.GWTableModel;
import gov.zenleza.qs.viewManage.table.QSTableHelper;
import gov.zenleza.qs.viewManage.table.SWTableModel;
import gov.zenleza.qs.viewManage.table.SiteScnTableModel;
import gov.zenleza.qs.viewManage.table.SourceTableModel;
import gov.zenleza.qs.viewManager.tree.JDOMAdapterNode;

import java.util.List;

import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

import org.jdom.Element;

public class ActionManager {

	static final int UPDATE_FORM_PANEL = 0;

	/**
	 * Receives every form and table update. It is set once in the constructor and never checked
	 * for null, so a null frame fails in the first branch that reaches it.
	 */
	private MainJFrame _frame;

	/**
	 * Passed to every QSLogger call as the source of the log entry.
	 */
	private static final Class THISCLASS = ActionManager.class;

	public ActionManager(MainJFrame frame) {
		_frame = frame;
	}

	/**
	 * Handles a tree selection; selRow is only logged. The path must be non-empty and end in a
	 * JDOMAdapterNode, otherwise the cast throws ClassCastException. The name checks are separate
	 * ifs rather than else-ifs, but a name can equal only one literal, so at most one branch does
	 * work. Names that match no branch only produce log entries.
	 */
	public void fireTreeSelectionEvent(int selRow, TreePath selPath) throws Exception {
		QSLogger.info("fireTreeSelectionEvent: selPath ******************* " + selPath, THISCLASS, QSProperties.getInstance());
		QSLogger.debug("fireTreeSelectionEvent: selRow ******************* " + selRow, THISCLASS, QSProperties.getInstance());

		Object[] paths = selPath.getPath();
		String siteName = null;
		String scnName = null;
		// Index 0 is the root, 1 the site and 2 the scenario. For example, the path [root, SiteA,
		// Scn1, ...] gives "SiteA" and "Scn1". A shorter path leaves both names null, and later
		// branches pass those nulls on to the frame and to the data-model constructors.
		if (paths.length >= 3) {
			siteName = paths[1].toString();
			scnName = paths[2].toString();
			QSLogger.debug("fireTreeSelectionEvent: siteName scnName******************* " + siteName + " " + scnName, THISCLASS, QSProperties.getInstance());
		}

		QSLogger.debug("getName " + (((JDOMAdapterNode) paths[paths.length - 1]).getName()), THISCLASS, QSProperties.getInstance());
		JDOMAdapterNode node = (JDOMAdapterNode) paths[paths.length - 1];
		String name = node.getName();
		QSLogger.debug("fireTreeSelectionEvent: name " + name, THISCLASS, QSProperties.getInstance());
		// A scenario node takes its site from the display text of its parent node, not from the
		// path. After the form is updated, the site/scenario table is rebuilt and the matching row
		// is selected.
		if (name.equals("ScenarioName")) {
			JDOMAdapterNode parent = node.getParent();

			QSLogger.debug("Scenario: " + node.toString(), THISCLASS, QSProperties.getInstance());
			QSLogger.debug("parent name " + parent.toString(), THISCLASS, QSProperties.getInstance());
			QSLogger.debug(" Updating FOrm ", THISCLASS, QSProperties.getInstance());
			_frame.updateFormPanel(parent.toString(), node.toString());

			QSLogger.debug(" Table update ", THISCLASS, QSProperties.getInstance());
			SiteScnTableModel model = new SiteScnTableModel();
			// select selected rows according to selected scenario
			int selectedRow = -1;
			// Linear scan for the first row whose first column equals the key built from the path
			// names, e.g. "SiteA/Scn1". If no row matches, selectedRow stays -1 and is passed on
			// unchanged.
			for (int i = 0; i < model.getRowCount(); i++) {
				String value = model.getValueAt(i, 0).toString();
				if ((siteName + "/" + scnName).equals(value)) {
					selectedRow = i;
					break;
				}
			}

			_frame.updateTablePanel_siteScenario(model, selectedRow);
		}

		if (name.equals("Sources")) {
		}

		// A source name node sits inside a srcSet element. That parent element is what the Source
		// object wraps and what is located in the table.
		if (name.equals("SrcName")) {
			Element nodeElem = node.getElement();
			QSLogger.debug("Parent " + nodeElem.getParent(), THISCLASS, QSProperties.getInstance());
			Element srcSet = (Element) nodeElem.getParent();

			QSLogger.debug("CHECKING FOR GWPathway " + srcSet.getChildText("GWPathway"), THISCLASS, QSProperties.getInstance());
			QSLogger.debug("CHECKING FOR ParentElement " + srcSet.getParent(), THISCLASS, QSProperties.getInstance());
			QSLogger.debug(" Updating FOrm ", THISCLASS, QSProperties.getInstance());
			Source srcObj = new Source(siteName, scnName, srcSet);
			_frame.updateFormPanel_source(siteName, scnName, srcObj, false);

			QSLogger.debug(" Updating Table ", THISCLASS, QSProperties.getInstance());
			// get the index of currently selected node through the parent node
			// "Source".
			int selectedRow;
			// The row is the position of this srcSet among its parent's srcSet children. A srcSet
			// with no parent falls back to the last row of the scenario's Sources list: with three
			// srcSet children, size() - 1 gives row 2.
			if (srcSet.getParent() != null) {
				List list = ((Element) srcSet.getParent()).getChildren("srcSet");
				selectedRow = list.indexOf(srcSet);
			} else {
				selectedRow = DataModelUtil.getSrcPathElement(siteName, scnName).getChild("Sources").getChildren("srcSet").size() - 1;
			}

			// select the row of the currently selected node
			_frame.updateTablePanel_source(QSTableHelper.getSourceTableModel(siteName, scnName), selectedRow);
		}

		if (name.equals("Pathways")) {
		}

		// Same pattern for an aquifer: the parent gwssSet feeds the form, and its index among
		// gwssSet siblings selects the row. Unlike the source branch there is no fallback, so
		// gwssSet must have a parent element here.
		if (name.equals("AquiferName")) {
			Element nodeElem = node.getElement();
			QSLogger.debug("nodeElem " + nodeElem, THISCLASS, QSProperties.getInstance());
			QSLogger.debug("Parent " + nodeElem.getParent(), THISCLASS, QSProperties.getInstance());
			// TODO might get the error on casting here if no such element is
			// There
			Element gwssSet = (Element) nodeElem.getParent();

			GroundWaterSS gwssObj = new GroundWaterSS(siteName, scnName, gwssSet);
			_frame.updateFormPanel_gwss(siteName, scnName, gwssObj, false);

			QSLogger.info("*** Running updateTablePanel_gwss and selecting an Aquifer row from Treeview", THISCLASS, QSProperties.getInstance());
			List list = ((Element) gwssSet.getParent()).getChildren("gwssSet");
			int selectedRow = list.indexOf(gwssSet);
			_frame.updateTablePanel_gwss(QSTableHelper.getGWSSTableModel(siteName, scnName), selectedRow);
			QSLogger.info("*** Finished updateTablePanel_gwss from Treeview", THISCLASS, QSProperties.getInstance());
		}
		// A watershed's parent swssSet holds both the SWOLss and GWSWss children, and both are
		// wrapped for one form. The final argument is true, as in the SWOL table branch, and the
		// SWOL table is the one shown.
		if (name.equals("WatershedName")) {
			QSLogger.debug(" WATERSHED NAME IS CLICKED **************** ", THISCLASS, QSProperties.getInstance());

			Element nodeElem = node.getElement();
			QSLogger.debug("nodeElem " + nodeElem, THISCLASS, QSProperties.getInstance());
			QSLogger.debug("Parent " + nodeElem.getParent(), THISCLASS, QSProperties.getInstance());
			// TODO might get the error on casting here if no such element is
			// There
			Element swssSet = (Element) nodeElem.getParent();

			SurfaceWater_SWOL swolssObj = new SurfaceWater_SWOL(siteName, scnName, swssSet.getChild("SWOLss"));
			SurfaceWater_GWSW gwssObj = new SurfaceWater_GWSW(siteName, scnName, swssSet.getChild("GWSWss"));

			_frame.updateFormPanel_swol(siteName, scnName, swolssObj, gwssObj, false, true);
			
			// Row index is the swssSet's position among its parent's swssSet children.
			List list = ((Element) swssSet.getParent()).getChildren("swssSet");
			int selectedRow = list.indexOf(swssSet);
			QSLogger.debug("selectedRow  " + selectedRow, THISCLASS, QSProperties.getInstance());
			_frame.updateTablePanel_swol(QSTableHelper.getSWTableModel(siteName, scnName, "SWOL"), selectedRow);
		}
		// The AOC name node's parent is an AOCInfo element, whose own parent holds the AOCInfo
		// list that the table rows follow.
		if (name.equals("AOCName")) {
			Element nodeElem = node.getElement();
			QSLogger.debug("nodeElem " + nodeElem, THISCLASS, QSProperties.getInstance());
			QSLogger.debug("Parent " + nodeElem.getParent(), THISCLASS, QSProperties.getInstance());
			// TODO might get the error on casting here if no such element is
			// There
			Element aocInfo = (Element) nodeElem.getParent();

			SoilExposureAOC aocInfoObj = new SoilExposureAOC(siteName, scnName, aocInfo);
			_frame.updateFormPanel_aoc(siteName, scnName, aocInfoObj, false);
			// select the linked row
			Element aocSet = (Element) aocInfo.getParent();
			List list = aocSet.getChildren("AOCInfo");
			int selectedRow = list.indexOf(aocInfo);
			QSLogger.debug("selectedRow  " + selectedRow, THISCLASS, QSProperties.getInstance());
			_frame.updateTablePanel_aoc(QSTableHelper.getAOCTableModel(siteName, scnName), selectedRow);
		}
		// Same steps as the AOC branch, using AOEInfo elements and the AOE table.
		if (name.equals("AOEName")) {
			Element nodeElem = node.getElement();
			QSLogger.debug("nodeElem " + nodeElem, THISCLASS, QSProperties.getInstance());
			QSLogger.debug("Parent " + nodeElem.getParent(), THISCLASS, QSProperties.getInstance());
			// TODO might get the error on casting here if no such element is
			// There
			Element aoeInfo = (Element) nodeElem.getParent();

			SoilExposureAOE aoeInfoObj = new SoilExposureAOE(siteName, scnName, aoeInfo);
			_frame.updateFormPanel_aoe(siteName, scnName, aoeInfoObj, false);

			// select the linked row
			Element aoeSet = (Element) aoeInfo.getParent();
			List list = aoeSet.getChildren("AOEInfo");
			int selectedRow = list.indexOf(aoeInfo);
			QSLogger.debug("selectedRow  " + selectedRow, THISCLASS, QSProperties.getInstance());
			_frame.updateTablePanel_aoe(QSTableHelper.getAOETableModel(siteName, scnName), selectedRow);
		}
		// Same steps as the AOC branch, using ASCInfo elements and the ASC table.
		if (name.equals("ASCName")) {
			Element nodeElem = node.getElement();
			QSLogger.debug("nodeElem " + nodeElem, THISCLASS, QSProperties.getInstance());
			QSLogger.debug("Parent " + nodeElem.getParent(), THISCLASS, QSProperties.getInstance());
			Element ascInfo = (Element) nodeElem.getParent();

			SoilExposureASC ascInfoObj = new SoilExposureASC(siteName, scnName, ascInfo);
			_frame.updateFormPanel_asc(siteName, scnName, ascInfoObj, false);

			// select the linked row
			Element ascSet = (Element) ascInfo.getParent();
			List list = ascSet.getChildren("ASCInfo");
			int selectedRow = list.indexOf(ascInfo);
			QSLogger.debug("selectedRow  " + selectedRow, THISCLASS, QSProperties.getInstance());
			_frame.updateTablePanel_asc(QSTableHelper.getASCTableModel(siteName, scnName), selectedRow);
		}
		if (name.equals("AirSS")) {
			node.getElement();
			// The air, soil-exposure and subsurface-intrusion summaries are built from the site
			// and scenario names alone, and the table panel is left as it is.
			AirSS airSSObj = new AirSS(siteName, scnName);
			_frame.updateFormPanel_air(siteName, scnName, airSSObj);
		}
		if (name.equals("SoilExposureSS")) {
			QSLogger.info("Double clicked SoilExposureSS node", THISCLASS, QSProperties.getInstance());
			SoilExposureSS seSSObj = new SoilExposureSS(siteName, scnName);
			_frame.updateFormPanel_sess(siteName, scnName, seSSObj, false);
			QSLogger.info("updateFormPanel_sess completed", THISCLASS, QSProperties.getInstance());
		}
		if (name.equals("SubsurfaceIntrusionSS")) {
			QSLogger.info("Double clicked SubsurfaceIntrusionSS node", THISCLASS, QSProperties.getInstance());
			SubsurfaceIntrusionSS siSSObj = new SubsurfaceIntrusionSS(siteName, scnName);
			_frame.updateFormPanel_siss(siteName, scnName, siSSObj, false);
			QSLogger.info("updateFormPanel_siss completed", THISCLASS, QSProperties.getInstance());
		}
		QSLogger.info("Finished with fireTreeSelectionEvent: name " + name, THISCLASS, QSProperties.getInstance());
	}

	/**
	 * Handles a click on a table row, where row is a row index of the given model. The branch is
	 * chosen by instanceof on the model class. A model of any other class only produces log
	 * entries. model must be non-null, because the final log line calls getClass().
	 */
	public void fireTableSelectionEvent(int row, TableModel model) throws Exception {
		QSLogger.info("inside fireTableSelectionEvent before selection of model", THISCLASS, QSProperties.getInstance());
		QSLogger.info("model: " + model, THISCLASS, QSProperties.getInstance());
		// From the clicked table row get the site, scenario name
		if (model instanceof SiteScnTableModel) {
			QSLogger.debug("row ******* " + row, THISCLASS, QSProperties.getInstance());
			QSLogger.debug("row ******* " + ((SiteScnTableModel) model).getValueAt(row, 0), THISCLASS, QSProperties.getInstance());
			String firstColumnValue = (String) (((SiteScnTableModel) model).getValueAt(row, 0));
			// Splits at the first '/': "SiteA/Scn1" gives "SiteA" and "Scn1", and "SiteA/Scn/1"
			// gives "SiteA" and "Scn/1". A value with no '/' makes indexOf return -1, and
			// substring(0, -1) throws StringIndexOutOfBoundsException.
			String siteName = firstColumnValue.substring(0, firstColumnValue.indexOf('/'));
			String scnName = firstColumnValue.substring(siteName.length() + 1, firstColumnValue.length());
			QSLogger.debug("fireTableSelectionEvent &&& -" + siteName + "-  -" + scnName, THISCLASS, QSProperties.getInstance());

			_frame.updateFormPanel(siteName, scnName);
			// updateFormPanel replaced the table, so the clicked row is selected again.
			_frame.updateTablePanel_siteScenario(new SiteScnTableModel(), row);
		}
		// A source click updates only the form. The table that was clicked keeps its model and
		// selection.
		if (model instanceof SourceTableModel) {
			SourceTableModel srcModel = (SourceTableModel) model;
			Element srcSet = srcModel.getSrcSetAt(row);
			Source srcObj = new Source(srcModel.getSiteName(), srcModel.getScenarioName(), srcSet);

			QSLogger.debug("Going to update form panel for source by table click", THISCLASS, QSProperties.getInstance());
			_frame.updateFormPanel_source(srcModel.getSiteName(), srcModel.getScenarioName(), srcObj, false);
		}
		if (model instanceof GWTableModel) {
			GWTableModel gwModel = (GWTableModel) model;
			String siteName = gwModel.getSiteName();
			String scnName = gwModel.getScenarioName();
			// For the aquifer case, the row to reselect is recomputed from the element's position
			// among its gwssSet siblings rather than reusing the clicked index.
			Element gwssSet = gwModel.getAquifierElementAt(row);
			_frame.updateFormPanel_gwss(siteName, scnName, new GroundWaterSS(siteName, scnName, gwssSet), false);

			List list = ((Element) gwssSet.getParent()).getChildren("gwssSet");
			int selectedRow = list.indexOf(gwssSet);
			_frame.updateTablePanel_gwss(QSTableHelper.getGWSSTableModel(siteName, scnName), selectedRow);
		}
		if (model instanceof AOCTableModel) {
			AOCTableModel aocModel = (AOCTableModel) model;
			Element aocInfo = aocModel.getAOCSetAt(row);
			QSLogger.info("aocInfo " + aocInfo, THISCLASS, QSProperties.getInstance());
			String siteName = aocModel.getSiteName();
			String scnName = aocModel.getScenarioName();

			QSLogger.info("about to run updateFormPanel_aoc from inside fireTableSelectionEvent ", THISCLASS, QSProperties.getInstance());
			SoilExposureAOC aocInfoObj = new SoilExposureAOC(siteName, scnName, aocInfo);
			// The form is updated first, then the AOC table is refreshed, then a fresh model is
			// installed with the clicked index. This relies on the fresh model keeping the same
			// row order.
			_frame.updateFormPanel_aoc(siteName, scnName, aocInfoObj, false);

			_frame.refreshAOCTable(siteName, scnName);
			_frame.updateTablePanel_aoc(QSTableHelper.getAOCTableModel(siteName, scnName), row);
			QSLogger.info("Finished with updateFormPanel_aoc() inside fireTableSelectionEvent ", THISCLASS, QSProperties.getInstance());

		}
		if (model instanceof AOETableModel) {
			AOETableModel aoeModel = (AOETableModel) model;
			Element aoeInfo = aoeModel.getAOESetAt(row);
			QSLogger.info("aoeInfo " + aoeInfo, THISCLASS, QSProperties.getInstance());
			String siteName = aoeModel.getSiteName();
			String scnName = aoeModel.getScenarioName();

			QSLogger.info("about to run updateFormPanel_aoe from inside fireTableSelectionEvent ", THISCLASS, QSProperties.getInstance());
			// Same order as the AOC branch: form, then refresh, then a fresh model with the
			// clicked row reselected.
			SoilExposureAOE aoeInfoObj = new SoilExposureAOE(siteName, scnName, aoeInfo);
			_frame.updateFormPanel_aoe(siteName, scnName, aoeInfoObj, false);

			_frame.refreshAOETable(siteName, scnName);
			_frame.updateTablePanel_aoe(QSTableHelper.getAOETableModel(siteName, scnName), row);
			
			QSLogger.info("Finished with updateFormPanel_aoe() inside fireTableSelectionEvent ", THISCLASS, QSProperties.getInstance());

		}
		if (model instanceof ASCTableModel) {
			ASCTableModel ascModel = (ASCTableModel) model;
			Element ascInfo = ascModel.getASCSetAt(row);
			QSLogger.info("ascInfo " + ascInfo, THISCLASS, QSProperties.getInstance());
			String siteName = ascModel.getSiteName();
			String scnName = ascModel.getScenarioName();

			QSLogger.info("about to run updateFormPanel_asc from inside fireTableSelectionEvent ", THISCLASS, QSProperties.getInstance());
			// Same order as the AOC branch, applied to the ASC table.
			SoilExposureASC ascInfoObj = new SoilExposureASC(siteName, scnName, ascInfo);
			_frame.updateFormPanel_asc(siteName, scnName, ascInfoObj, false);

			_frame.refreshASCTable(siteName, scnName);
			_frame.updateTablePanel_asc(QSTableHelper.getASCTableModel(siteName, scnName), row);

			QSLogger.info("Finished with updateFormPanel_asc() inside fireTableSelectionEvent ", THISCLASS, QSProperties.getInstance());

		}
		if (model instanceof SWTableModel) {
			SWTableModel swModel = (SWTableModel) model;
			Element elementSW = swModel.getElementAt(row);
			String siteName = swModel.getSiteName();
			String scnName = swModel.getScenarioName();
			// The model type decides which element was clicked; the other half of the pair is
			// fetched from the shared parent. A SWOL click passes true as the last argument and a
			// GWSW click passes false. The table is rebuilt with the same type. Any other type
			// does nothing.
			if ("SWOL".equals(swModel.getType())) {
				Element gwsw = elementSW.getParentElement().getChild("GWSWss");
				_frame.updateFormPanel_swol(siteName, scnName, new SurfaceWater_SWOL(siteName, scnName, elementSW),
						new SurfaceWater_GWSW(siteName, scnName, gwsw), false, true);

				_frame.updateTablePanel_swol(QSTableHelper.getSWTableModel(siteName, scnName, "SWOL"), row);
			}
			if ("GWSW".equals(swModel.getType())) {
				Element swol = elementSW.getParentElement().getChild("SWOLss");
				_frame.updateFormPanel_swol(siteName, scnName, new SurfaceWater_SWOL(siteName, scnName, swol),
						new SurfaceWater_GWSW(siteName, scnName, elementSW),
						false, false);

				_frame.updateTablePanel_swol(QSTableHelper.getSWTableModel(siteName, scnName, "GWSW"), row);
			}

		}
		QSLogger.info("Finished with fireTableSelectionEvent: model class " + model.getClass(), THISCLASS, QSProperties.getInstance());
	}

}
