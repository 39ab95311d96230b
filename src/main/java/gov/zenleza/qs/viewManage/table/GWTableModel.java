/*
 * Lists the children of the GWSS element under Pathway as rows of a three-column aquifer table,
 * showing name, score and a Y/N flag for use in the site score. The constructor first scans every
 * row for a true CheckForSSCalculations. If any row is true, the flag follows each row's own
 * value. Otherwise it marks the rows whose AquiferScore equals, ignoring case, the string from
 * DataModelUtil.GWHighestAquifierScore.
 */
package gov.zenleza.qs.viewManage.table;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import javax.swing.table.AbstractTableModel;

import org.jdom.Element;

public class GWTableModel extends AbstractTableModel {
	private Element _srcPath = null;
	private Element _gwsw = null;
	private String _siteName;
	private String _scnName;
	private boolean foundCheckedValue = false;
	private String highestValue;
	private static Class THISCLASS = GWTableModel.class;
	private static QSProperties _qp = QSProperties.getInstance();

	public GWTableModel(Element pathwayEle, String siteName, String scnName) {
		QSLogger.info("<------- GWTableModel constructor with sitename " + siteName, THISCLASS, _qp);
		QSLogger.debug("BEGIN: GWTableModel", THISCLASS, _qp);
		_siteName = siteName;
		QSLogger.info("-- GWTableModel constructor, _siteName assigned",THISCLASS, _qp);
		_scnName = scnName;
		QSLogger.info("-- GWTableModel constructor, _scnName assigned",THISCLASS, _qp);
		_srcPath = pathwayEle;
		QSLogger.info("-- GWTableModel constructor, _srcPath assigned",THISCLASS, _qp);
		// Pathway must exist under pathwayEle; a missing GWSS leaves _gwsw null and the table
		// empty.
		_gwsw = _srcPath.getChild("Pathway").getChild("GWSS");

		QSLogger.info("--- GWTableModel() has assigned _siteName, _scnName, _srcPath, and _gwsw ---",THISCLASS, _qp);

		// set foundCheckedValue to true if found one in XML that is true
		if ((_gwsw != null) && (_gwsw.getChildren() != null) && (_gwsw.getChildren().size() > 0)) {
			for (int i = 0; i < _gwsw.getChildren().size(); i++) {
				Element _gwswSet = (Element) _gwsw.getChildren().get(i);
				String value = _gwswSet.getChildText("CheckForSSCalculations");
				if (value != null && value != "") {
					// Boolean.parseBoolean accepts "true" in any letter case and treats every
					// other text as false.
					if (Boolean.parseBoolean(value)) {
						foundCheckedValue = true;
					}
				}
			}
		}
		// if nothing is checked, then select the highest
		if (!foundCheckedValue) {
			try {
				// If this call fails, highestValue stays null; equalsIgnoreCase(null) is false, so
				// every row then shows N.
				highestValue = DataModelUtil.GWHighestAquifierScore(_siteName,_scnName);
			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, _qp);
				e.printStackTrace();
			}
		}
		QSLogger.info("GWTableModel constructor ------>", THISCLASS, _qp);
	}

	public String getSiteName() {
		return _siteName;
	}

	public String getScenarioName() {
		return _scnName;
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public int getRowCount() {
		if (_gwsw != null)
			return _gwsw.getChildren().size();
		return 0;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if ((_gwsw != null) && (_gwsw.getChildren() != null) && (_gwsw.getChildren().size() > 0)) {
			Element _gwswSet = (Element) _gwsw.getChildren().get(rowIndex);

			switch (columnIndex) {
			case 0:
				return _gwswSet.getChildText("AquiferName");
			case 1:
				return _gwswSet.getChildText("AquiferScore");
			case 2: {
				if (foundCheckedValue) {
					String value = _gwswSet.getChildText("CheckForSSCalculations");
					// A missing or blank value shows N even when other rows are checked.
					if (value != null && !value.trim().equals("")) {
						if (Boolean.parseBoolean(value)) {
							foundCheckedValue = true;
							return "Y";
						}

						return "N";
					}
					return "N";
				} else {
					// Example: with no row checked and the call returning "5", rows scoring "5"
					// show Y and rows scoring "3" show N; here every row needs an AquiferScore,
					// since a null would throw.
					if (_gwswSet.getChildText("AquiferScore").equalsIgnoreCase(highestValue)) {
						return "Y";
					} else {
						return "N";
					}
				}
			}
			}
		}
		// Reached when GWSS is missing or empty, or for a column other than 0 to 2.
		return null;
	}

	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return "Aquifer Name";
		case 1:
			return "Aquifer Score";
		case 2:
			return "Used in Site Score";
		}
		return null;
	}

	/**
	 * Indexes only gwssSet children, so it agrees with the table rows only when GWSS holds nothing
	 * else.
	 */
	public Element getAquifierElementAt(int rowIndex) {
		return (Element) _gwsw.getChildren("gwssSet").get(rowIndex);

	}
}
