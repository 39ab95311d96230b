/*
 * Reads the sites XML file once in the constructor and turns it into a read-only table with one
 * row per scenario of each site. The constructor parses the file into the shared document, then
 * createDataVector walks the sites through getSiteList and formats the location and description
 * columns through getLocation and getDescription. If parsing fails, document stays null, so the
 * table shows its five columns with no rows.
 */
package gov.zenleza.qs.viewManage.table;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Read-only table model listing every scenario of every site.
 */
public class SiteScnTableModel extends DefaultTableModel {
	private SAXBuilder builder = new SAXBuilder();
	/**
	 * Stays null until the sites file parses; getSiteList checks this.
	 */
	private Document document = null;
	private Class THISCLASS = SiteScnTableModel.class;
	private QSProperties _qp = QSProperties.getInstance();

	/**
	 * Constructor to build table model for Sites in the data module
	 * 
	 */
	public SiteScnTableModel() {
		try {
			document = builder.build(DataModelUtil.getSitesFile());
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}
		// Must run after the parse, because rows are read from document.
		Vector dataVector = createDataVector();
		Vector columns = new Vector();
		columns.add("Your Sites/Scenario");
		columns.add("Site Score");
		columns.add("Date Last");
		columns.add("Location");
		columns.add("Description");
		setDataVector(dataVector, columns);
	}

	/**
	 * @return one row per scenario of each site
	 */
	private Vector createDataVector() {
		Vector v = new Vector();
		List siteList = getSiteList();
		Element site = null;
		if (siteList != null && siteList.size() > 0) for (int i = 0; i < siteList.size(); i++) {
			site = (Element) siteList.get(i);
			List scenarios = site.getChildren("Scenario");

			// draw each scenario row in the site
			String siteName = site.getChildText("SiteName");
			String siteScore = site.getChildText("Score");
			String loc = getLocation(site);
			// A site with no Scenario children adds no rows; its score and location are repeated
			// on each row it does add.
			for (int scnCnt = 0; scnCnt < scenarios.size(); scnCnt++) {
				Vector rowVec = new Vector();
				Element scenario = (Element) scenarios.get(scnCnt);

				rowVec.add(siteName + "/" + scenario.getChildText("ScenarioName"));
				rowVec.add(siteScore);
				rowVec.add(scenario.getChildText("LastUpdatedDate"));
				rowVec.add(loc);

				rowVec.add(getDescription(scenario, siteName));
				// end of cols for 1 scenario

				v.add(rowVec);
			}
		}
		return v;
	}

	private Object getDescription(Element scenario, String siteName) {
		String description = scenario.getChildText("ScenarioDescription");
		// A blank or missing description still shows the site name, e.g. "/A"; otherwise "Pond"
		// becomes "Pond/A".
		if (description == null || description.trim().equals("")) {
			return "/" + siteName;
		}

		description += "/" + siteName;
		return description;
	}

	private String getLocation(Element site) {
		String county = site.getChildText("CityCounty");
		String state = site.getChildText("EPAState");
		String loc = "";
		// A blank county hides the state only if the state is blank too: both set gives "county,
		// state", one set gives that one alone, neither gives "".
		if (county != null && !county.trim().equals("")) {
			loc = county;
			if (state != null && !state.trim().equals("")) loc += ", " + state;
		}
		else if (state != null && !state.trim().equals("")) loc = state;
		return loc;
	}

	/**
	 * @return the site elements, or null if the sites file could not be read
	 */
	private List getSiteList() {
		if (document == null) return null;
		Element sites = document.getRootElement();
		// Every child of the root is treated as a site, whatever its name.
		return sites.getChildren();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
}
