/*
 * Converts the tables of one Paradox database, read over JDBC, into JDOM trees. Rows of Summary go
 * into SiteScenario.xml in the output folder, which is created if missing or parsed if present,
 * extended with one Site per row and rewritten. The last site and scenario names read then name a
 * second file; it gets an empty SourcePathways skeleton if missing, and its root is parsed and
 * extended in memory with Source rows, one Pathway per Summary row, and sections from GWSCORE,
 * SWSCORE, GSSCORE, SESCORE and AIRSCORE. paradoxToXML runs these steps in a fixed order over one
 * static connection and one Statement, because later steps attach to elements returned by earlier
 * ones. The resulting pathway subtree is printed to standard output.
 */
package paradox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import gov.zenleza.qs.config.QSProperties;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Reads one Paradox database over JDBC and turns its tables into JDOM trees: one shared
 * site/scenario file, plus a source-pathway tree that is built up and then printed.
 */
public class ParadoxConv
{
	/**
	 * Shared by paradoxToXML and printDBData; each assigns a fresh connection here and closes it
	 * in its finally block, so the two must not run at the same time.
	 */
	static Connection theConn;
	/**
	 * Four-digit year, two-digit month and two-digit day joined by hyphens; used both for the
	 * stored Date column and for the day the program runs.
	 */
	static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Arguments: [database folder] output folder. Without a database folder the setting
	 * qs.HRSQS.paradoxDB.dir (under the working directory) names it.
	 */
	public static void main(String[] args) throws Exception
	{
		// With two or more arguments the first is the database folder and the last the output
		// folder; with exactly one it is the output folder and the configured folder is used. With
		// no arguments, args[args.length - 1] indexes -1 and throws ArrayIndexOutOfBoundsException
		// before any work.
		ParadoxConv pc =  new ParadoxConv();
		pc.paradoxToXML(args.length > 1 ? args[0] : QSProperties.getInstance().getLocalParadoxDBDir(),
						args[args.length - 1]);
	}
	
	/**
	 * Every call opens a new connection to the Paradox tables in pathToDBFiles. The caller is
	 * responsible for closing it.
	 */
	public static Connection getConnection(String pathToDBFiles) throws Exception
	{
		// loads and registers the pure-Java Paradox driver
		Driver d = (Driver) Class.forName("com.googlecode.paradox.Driver").newInstance();
		// The folder is appended unchanged, so a path "/data/db" gives the URL
		// "jdbc:paradox:/data/db".
		String url = "jdbc:paradox:" + pathToDBFiles;

		// DriverManager picks the registered driver that accepts the jdbc:paradox: prefix.
		Connection conn = DriverManager.getConnection(url);
		return conn;
	}
	
	/**
	 * Reads Summary, Sources and the score tables in a fixed order, writes SiteScenario.xml,
	 * creates or reuses the source-pathway file, and prints the Pathway subtree. Any exception
	 * stops the remaining steps and is printed; files already written stay on disk.
	 */
	public void paradoxToXML(String pathToDBFiles,
							 String pathToXMLDir)
	{
		System.out.println("Begin: paradoxToXML");
		SiteScenario ss;

		try {
			theConn=getConnection(pathToDBFiles);
			System.out.println("got the connection");

			List<String> tableNames = new Vector<String>();
			
			tableNames.add("Summary");
			tableNames.add("Sources");
			tableNames.add("SESCORE");
			tableNames.add("SCRATCH");
			tableNames.add("GWSCORE");
			tableNames.add("GSSCORE");
			tableNames.add("AIRSCORE");
			tableNames.add("SWSCORE");
			tableNames.add("SESCORE");
			tableNames.add("SOURCE_CONTAIN");
			
			Statement stmt=null;
			ResultSet rs=null;
			
			// Summary is read first because its site and scenario names choose the source-pathway
			// file name below.
			String sql = "select * from Summary";
			stmt = theConn.createStatement();
			rs = stmt.executeQuery(sql);
			// This call writes SiteScenario.xml and returns the names of the last Summary row
			// read.
			ss = generateSiteScenarioFile(rs, pathToXMLDir);
			
			// Must follow generateSiteScenarioFile, which fills in the names used to build the
			// file name.
			File f = generateSrcPath(ss, pathToXMLDir);
			
			// Each executeQuery on the same Statement closes the previous ResultSet under JDBC
			// rules, so every helper must finish reading its rows before the next query runs.
			rs = stmt.executeQuery("select * from Sources");
			// addSrcs parses the file just created or found and returns its root, which every
			// later step hangs off.
			Element sourcePathways = addSrcs(f, rs);
			
			// Summary is queried again because its first ResultSet was already read to the end by
			// generateSiteScenarioFile.
			sql = "select * from Summary";
			rs = stmt.executeQuery(sql);
			// pathwayElem is the last Pathway added, or null if Summary has no rows; in that case
			// addSWSS throws a NullPointerException when it attaches to it, and the catch below
			// prints it.
			Element pathwayElem = addPathSummary(sourcePathways, rs);
			
			sql = "select * from GWSCORE";
			rs = stmt.executeQuery(sql);
			// Appends one GWSS per GWSCORE row under the Pathway; no rows add nothing.
			addGWSS(pathwayElem, rs);
			
			
			sql = "select * from SWSCORE";
			rs = stmt.executeQuery(sql);
			// Throws SQLException if SWSCORE is empty, which skips every later step.
			Element swss = addSWSS(pathwayElem, rs);
			

			sql = "select * from GSSCORE";
			rs = stmt.executeQuery(sql);
			// Needs the SWSS element returned just above, so GSSCORE must be read after SWSCORE.
			addGwsw(swss, rs);
			
			
			sql = "select * from SESCORE";
			rs = stmt.executeQuery(sql);
			// Only the first SESCORE row is used.
			addSESS(pathwayElem, rs);
			
			
			sql = "select * from AIRSCORE";
			rs = stmt.executeQuery(sql);
			// Only the first AIRSCORE row is used.
			addAir(pathwayElem, rs);

			
			System.out.println("Printing the XML... ");
			XMLOutputter outputter = new XMLOutputter();
			// XMLOutputter with its default format writes the Pathway subtree alone to standard
			// output; the SourcePathways tree parsed from the file is not written back to it here.
			outputter.output(pathwayElem, System.out);
			
			// This is the AIRSCORE ResultSet; the earlier ones were closed by the later
			// executeQuery calls on the same Statement.
			rs.close();
			stmt.close();
			theConn.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		finally {
			try {
				if(theConn != null) {
					// On success the connection was already closed above; JDBC defines closing a
					// closed Connection as a no-op.
					theConn.close();
				}
			} catch(Exception e) {
				// ignore
			}
		}
		
		System.out.println("End: paradoxToXML");
	}
	
	/**
	 * Adds AirSS with an FCF child even when AIRSCORE has no rows; then the section is just that
	 * empty FCF. With a row, FCF, WC and Targets are filled from the first row and the two scores
	 * are appended last, in that order.
	 */
	private void addAir(Element pathwayElem, ResultSet rs) throws SQLException
	{
		Element airss = new Element("AirSS");
		pathwayElem.addContent(airss);
		
		Element fcf = new Element("FCF");
		airss.addContent(fcf);
		
		if(rs.next())
		{
			fcf.addContent(new Element("ObservedRelease").setText(Double.toString(rs.getDouble("AIR1"))));
			fcf.addContent(new Element("PRGas").setText(Double.toString(rs.getDouble("AIR2a"))));
			fcf.addContent(new Element("PRParticulate").setText(Double.toString(rs.getDouble("AIR2b"))));
			fcf.addContent(new Element("PR").setText(Double.toString(rs.getDouble("AIR2c"))));
			fcf.addContent(new Element("LikelyhoodRelease").setText(Double.toString(rs.getDouble("AIR3"))));
			
			Element wc = new Element("WC");
			airss.addContent(wc);
			
			wc.addContent(new Element("WCToxicity").setText(Double.toString(rs.getDouble("AIR4"))));
			// The cast throws ClassCastException if the driver returns anything but a String for
			// ChemUsed.
			wc.addContent(new Element("WCSubstance").setText((String)rs.getObject("ChemUsed")));
			wc.addContent(new Element("WCWasteQuality").setText(Double.toString(rs.getDouble("AIR5"))));
			wc.addContent(new Element("WCWC").setText(Double.toString(rs.getDouble("AIR6"))));
			
			Element targets = new Element("Targets");
			airss.addContent(targets);

			targets.addContent(new Element("NearestIndividual").setText(Double.toString(rs.getDouble("AIR7"))));
			targets.addContent(new Element("PopLevel1").setText(Double.toString(rs.getDouble("AIR8a"))));
			targets.addContent(new Element("PopLeve2").setText(Double.toString(rs.getDouble("AIR8b"))));
			targets.addContent(new Element("Contamination").setText(Double.toString(rs.getDouble("AIR8c"))));
			targets.addContent(new Element("Population").setText(Double.toString(rs.getDouble("AIR8d"))));
			targets.addContent(new Element("Resources").setText(Double.toString(rs.getDouble("AIR9"))));
			targets.addContent(new Element("ActualContamination").setText(Double.toString(rs.getDouble("AIR10a"))));
			targets.addContent(new Element("PotentialContamination").setText(Double.toString(rs.getDouble("AIR10b"))));
			targets.addContent(new Element("SensitiveEnvironments").setText(Double.toString(rs.getDouble("AIR10c"))));	
			
			// A Targets child nested inside the outer Targets holds the AIR11 total, after the
			// nine component values.
			targets.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("AIR11"))));
			
			// AMPScore and UncappedScore go straight under AirSS, after FCF, WC and Targets.
			airss.addContent(new Element("AMPScore").setText(Double.toString(rs.getDouble("AIR12"))));
			airss.addContent(new Element("UncappedScore").setText(Double.toString(rs.getDouble("AIR12Uncapped"))));
		}

	}
	
	/**
	 * Adds SESS with a SoilExposureSS child even when SESCORE has no rows. With a row, the RPT and
	 * NTP groups, then SEPScore and UncappedScore, are filled from the first row only.
	 */
	private void addSESS(Element pathwayElem, ResultSet rs) throws SQLException
	{
		Element sess = new Element("SESS");
		pathwayElem.addContent(sess);
		
		Element soil = new Element("SoilExposureSS");
		sess.addContent(soil);
		
		if(rs.next())
		{
			soil.addContent(new Element("AreaName").setText((String)rs.getObject("AreaName")));
			
			// getBoolean gives false for SQL NULL, so a missing flag is written as "false".
			soil.addContent(new Element("CheckForSSCalculations").setText(Boolean.toString(rs.getBoolean("UseInScore")))); // a boolean value
			
			Element rpt = new Element("RPT");
			soil.addContent(rpt);
			
			// getDouble returns 0.0 for SQL NULL under JDBC, so empty score cells appear as "0.0"
			// here and throughout the score methods.
			rpt.addContent(new Element("Exposure").setText(Double.toString(rs.getDouble("SE1"))));
			rpt.addContent(new Element("Toxicity").setText(Double.toString(rs.getDouble("SE2"))));
			rpt.addContent(new Element("HWQ").setText(Double.toString(rs.getDouble("SE3"))));
			rpt.addContent(new Element("WC").setText(Double.toString(rs.getDouble("SE4"))));
			rpt.addContent(new Element("ResidentIndivdual").setText(Double.toString(rs.getDouble("SE5"))));
			rpt.addContent(new Element("RPLevel1").setText(Double.toString(rs.getDouble("SE6a"))));
			rpt.addContent(new Element("RPLevel2").setText(Double.toString(rs.getDouble("SE6b"))));
			rpt.addContent(new Element("RP").setText(Double.toString(rs.getDouble("SE6c"))));
			rpt.addContent(new Element("Workers").setText(Double.toString(rs.getDouble("SE7"))));
			rpt.addContent(new Element("Resources").setText(Double.toString(rs.getDouble("SE8"))));
			rpt.addContent(new Element("TSEnvirons").setText(Double.toString(rs.getDouble("SE9"))));
			rpt.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("SE10"))));
			rpt.addContent(new Element("RPTScore").setText(Double.toString(rs.getDouble("SE11"))));
			
			// The variable is named npt but the element written is NTP.
			Element npt = new Element("NTP");
			soil.addContent(npt);
			npt.addContent(new Element("Accessibility").setText(Double.toString(rs.getDouble("SE12"))));
			npt.addContent(new Element("AOContamination").setText(Double.toString(rs.getDouble("SE13"))));
			npt.addContent(new Element("Exposure").setText(Double.toString(rs.getDouble("SE14"))));
			npt.addContent(new Element("Toxicity").setText(Double.toString(rs.getDouble("SE15"))));
			npt.addContent(new Element("HWQ").setText(Double.toString(rs.getDouble("SE16"))));
			npt.addContent(new Element("WC").setText(Double.toString(rs.getDouble("SE17"))));
			npt.addContent(new Element("Individuals").setText(Double.toString(rs.getDouble("SE18"))));
			npt.addContent(new Element("PopWithin1mile").setText(Double.toString(rs.getDouble("SE19"))));
			npt.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("SE20"))));
			npt.addContent(new Element("NPTScore").setText(Double.toString(rs.getDouble("SE21"))));
			
			soil.addContent(new Element("SEPScore").setText(Double.toString(rs.getDouble("SE22"))));
			soil.addContent(new Element("UncappedScore").setText(Double.toString(rs.getDouble("SE22Uncapped"))));
			
			Element aoc = new Element("AOCInfo");
		}
	}
	
	/**
	 * Builds SWSS/SWOLss from the first SWSCORE row and returns SWSS so that GSSCORE data can be
	 * nested under it by addGwsw. Unlike the air and soil methods it fails instead of leaving an
	 * empty section when there is no row.
	 */
	private Element addSWSS(Element pathwayElem, ResultSet rs) throws SQLException
	{
			Element swss = new Element("SWSS");
			pathwayElem.addContent(swss);

			Element swol = new Element("SWOLss");
			swss.addContent(swol);
			
			// The empty SWSS and SWOLss are already attached to pathwayElem when this throws.
			if(!rs.next())throw new SQLException("SOme thing is not right");
			
			swol.addContent(new Element("WatershedName").setText((String)rs.getObject("WaterShedName")));
			swol.addContent(new Element("CheckForWSSCalculations").setText(Boolean.toString(rs.getBoolean("UseInScore"))));
			
			
			Element fcf = new Element("FCF");
			swol.addContent(fcf);
			
			fcf.addContent(new Element("ObservedRelease").setText(Double.toString(rs.getDouble("SW1"))));
			fcf.addContent(new Element("Contaiment").setText(Double.toString(rs.getDouble("SW2a"))));
			fcf.addContent(new Element("Runoff").setText(Double.toString(rs.getDouble("SW2b"))));
			fcf.addContent(new Element("DistToSurfaceWater").setText(Double.toString(rs.getDouble("SW2c"))));
			fcf.addContent(new Element("PRbyOverlandflow").setText(Double.toString(rs.getDouble("SW2d"))));
			fcf.addContent(new Element("PRFloodContainment").setText(Double.toString(rs.getDouble("SW3a"))));
			fcf.addContent(new Element("PRFloodFrequency").setText(Double.toString(rs.getDouble("SW3b"))));
			fcf.addContent(new Element("PRbyFlood").setText(Double.toString(rs.getDouble("SW3c"))));
			fcf.addContent(new Element("PRbyFlood2").setText(Double.toString(rs.getDouble("SW4"))));
			fcf.addContent(new Element("Release").setText(Double.toString(rs.getDouble("SW5"))));
			
			Element sw_threats = new Element("Threats");
			swol.addContent(sw_threats);
			
			Element sw_dw = new Element("DrinkingWater");
			Element sw_hfc = new Element("HumanFoodChain");
			Element sw_e = new Element("Environmental");
			sw_threats.addContent(sw_dw);
			sw_threats.addContent(sw_hfc);
			sw_threats.addContent(sw_e);
			
			// The containers are created and attached before they are filled; JDOM keeps the
			// reference, so DrinkingWater's child order is WC, Targets, DWTS, UncappedScore
			// regardless of when the values are added.
			Element wc = new Element("WC");
			Element sw_targets = new Element("Targets");
			Element  dwts= new Element("DWTS");
			Element uncaps = new Element("UncappedScore");
			
			sw_dw.addContent(wc);
			sw_dw.addContent(sw_targets);
			// setText returns the same element, so DWTS is attached with its value already set.
			sw_dw.addContent(dwts.setText(Double.toString(rs.getDouble("SW13"))));
			sw_dw.addContent(uncaps.setText(Double.toString(rs.getDouble("SW13Uncapped"))));
			
			
			wc.addContent(new Element("WCToxicity").setText(Double.toString(rs.getDouble("SW6"))));
			wc.addContent(new Element("WCHWQ").setText(Double.toString(rs.getDouble("SW7"))));
			wc.addContent(new Element("WCWC").setText(Double.toString(rs.getDouble("SW8"))));
			
			sw_targets.addContent(new Element("NearestIntake").setText(Double.toString(rs.getDouble("SW9"))));
			sw_targets.addContent(new Element("Level1").setText(Double.toString(rs.getDouble("SW10a"))));
			sw_targets.addContent(new Element("Level2").setText(Double.toString(rs.getDouble("SW10b"))));
			sw_targets.addContent(new Element("PotentialContamination").setText(Double.toString(rs.getDouble("SW10c"))));
			sw_targets.addContent(new Element("Population").setText(Double.toString(rs.getDouble("SW10d"))));
			sw_targets.addContent(new Element("Resources").setText(Double.toString(rs.getDouble("SW11"))));
			sw_targets.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("SW12"))));
			
			// likelyRelease is added before the WC and Targets containers, so it is the first
			// child of HumanFoodChain.
			sw_hfc.addContent(new Element("likelyRelease").setText(Double.toString(rs.getDouble("SW14"))));
			Element sw_hfc_wc = new Element("WC");
			sw_hfc.addContent(sw_hfc_wc);
			
			sw_hfc_wc.addContent(new Element("HFCToxicity").setText(Double.toString(rs.getDouble("SW15"))));
			sw_hfc_wc.addContent(new Element("HFCToxicity2").setText(Double.toString(rs.getDouble("SW15a"))));
			sw_hfc_wc.addContent(new Element("BioValue").setText(Double.toString(rs.getDouble("SW15b"))));
			sw_hfc_wc.addContent(new Element("HFCHWQ").setText(Double.toString(rs.getDouble("SW16"))));
			sw_hfc_wc.addContent(new Element("HFCWC").setText(Double.toString(rs.getDouble("SW17"))));
			
			Element sw_hfc_targets = new Element("Targets");
			sw_hfc.addContent(sw_hfc_targets);
			sw_hfc_targets.addContent(new Element("FoodChain").setText(Double.toString(rs.getDouble("SW18"))));
			sw_hfc_targets.addContent(new Element("Level1").setText(Double.toString(rs.getDouble("SW19a"))));
			sw_hfc_targets.addContent(new Element("Level2").setText(Double.toString(rs.getDouble("SW19b"))));
			sw_hfc_targets.addContent(new Element("PotentialContamination").setText(Double.toString(rs.getDouble("SW19c"))));
			sw_hfc_targets.addContent(new Element("Population").setText(Double.toString(rs.getDouble("SW19d"))));
			sw_hfc_targets.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("SW20"))));
			
			sw_hfc.addContent(new Element("HFCTS").setText(Double.toString(rs.getDouble("SW21"))));
			sw_hfc.addContent(new Element("UncappedScore").setText(Double.toString(rs.getDouble("SW21Uncapped"))));
			
			
			// Here the WC and Targets containers are attached empty before ETS and UncappedScore,
			// so those two scores follow them in document order even though the containers are
			// filled afterwards.
			sw_e.addContent(new Element("likelyRelease").setText(Double.toString(rs.getDouble("SW22"))));
			Element sw_e_wc = new Element("WC");
			Element sw_e_targets = new Element("Targets");
			sw_e.addContent(sw_e_wc);
			sw_e.addContent(sw_e_targets);
			
			sw_e.addContent(new Element("ETS").setText(Double.toString(rs.getDouble("SW28"))));
			sw_e.addContent(new Element("UncappedScore").setText(Double.toString(rs.getDouble("SW28uncapped"))));

			sw_e_wc.addContent(new Element("EcoTox").setText(Double.toString(rs.getDouble("SW23"))));
			sw_e_wc.addContent(new Element("EcoTox2").setText(Double.toString(rs.getDouble("SW23a"))));
			sw_e_wc.addContent(new Element("ESubstance").setText((String)rs.getObject("ChemUsedEnviro")));
			sw_e_wc.addContent(new Element("BAPValue").setText(Double.toString(rs.getDouble("SW23b"))));
			sw_e_wc.addContent(new Element("EHWQ").setText(Double.toString(rs.getDouble("SW24"))));
			sw_e_wc.addContent(new Element("EWC").setText(Double.toString(rs.getDouble("SW25"))));
			
			sw_e_targets.addContent(new Element("Level1").setText(Double.toString(rs.getDouble("SW26a"))));
			sw_e_targets.addContent(new Element("Level2").setText(Double.toString(rs.getDouble("SW26b"))));
			sw_e_targets.addContent(new Element("PotentialContamination").setText(Double.toString(rs.getDouble("SW26c"))));
			sw_e_targets.addContent(new Element("SensitiveEnv2").setText(Double.toString(rs.getDouble("SW26d"))));
			sw_e_targets.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("SW27"))));
			
			// These two scores follow Threats as the last children of SWOLss.
			swol.addContent(new Element("WatershedScore").setText(Double.toString(rs.getDouble("SW29"))));			
			swol.addContent(new Element("ComponentScore").setText(Double.toString(rs.getDouble("SW30"))));
			return swss;
	}
	
	
	/**
	 * Appends to one GWSWss element under SWSS, once per GSSCORE row, with no wrapper per row. Two
	 * rows therefore give AuiferName, CheckForSSCalculations, FCF, Threats, WatershedScore,
	 * ComponentScore, followed by that same run again, all as siblings. With no rows GWSWss stays
	 * empty.
	 */
	public void addGwsw(Element swss, ResultSet rs) throws SQLException
	{
		Element gwsw = new Element("GWSWss");
		swss.addContent(gwsw);
		
		while(rs.next())
		{
	
			gwsw.addContent(new Element("AuiferName").setText((String)rs.getObject("AquiferName")));
			gwsw.addContent(new Element("CheckForSSCalculations").setText(Boolean.toString(rs.getBoolean("UseInScore"))));
		
			Element gw_fcf = new Element("FCF");
			gwsw.addContent(gw_fcf);
			
			gw_fcf.addContent(new Element("ObservedRelease").setText(Double.toString(rs.getDouble("GS1"))));
			gw_fcf.addContent(new Element("Contaiment").setText(Double.toString(rs.getDouble("GS2a"))));
			gw_fcf.addContent(new Element("NetPrecipitation").setText(Double.toString(rs.getDouble("GS2b"))));
			gw_fcf.addContent(new Element("Depth").setText(Double.toString(rs.getDouble("GS2c"))));
			gw_fcf.addContent(new Element("TimeTravel").setText(Double.toString(rs.getDouble("GS2d"))));
			gw_fcf.addContent(new Element("PontentialRelease").setText(Double.toString(rs.getDouble("GS2e"))));
			gw_fcf.addContent(new Element("LikelyhoodRelease").setText(Double.toString(rs.getDouble("GS3"))));
			
			Element gw_threats = new Element("Threats");
			gwsw.addContent(gw_threats);
			Element gw_dw = new Element("DrinkingWater");
			Element gw_hfc = new Element("HumanFoodChain");
			Element gw_e = new Element("Environmental");
			gw_threats.addContent(gw_dw);
			gw_threats.addContent(gw_hfc);
			gw_threats.addContent(gw_e);
			
			Element gw_wc = new Element("WC");
			Element gw_targets = new Element("Targets");
			Element gw_dwts= new Element("DWTS");
			Element gw_uncaps = new Element("UncappedScore");
			
			gw_dw.addContent(gw_wc);
			gw_dw.addContent(gw_targets);
			// DWTS and UncappedScore take their values now, while WC and Targets are filled below;
			// the child order was fixed by the addContent calls above.
			gw_dw.addContent(gw_dwts.setText(Double.toString(rs.getDouble("GS11"))));
			gw_dw.addContent(gw_uncaps.setText(Double.toString(rs.getDouble("GS11Uncapped"))));
			
			gw_wc.addContent(new Element("WCToxicity").setText(Double.toString(rs.getDouble("GS4"))));
			gw_wc.addContent(new Element("WCSubstance").setText((String)rs.getObject("ChemUsedDrink")));
			gw_wc.addContent(new Element("WCHWQ").setText(Double.toString(rs.getDouble("GS5"))));
			gw_wc.addContent(new Element("WCWC").setText(Double.toString(rs.getDouble("GS6"))));
		
			gw_targets.addContent(new Element("NearestIntake").setText(Double.toString(rs.getDouble("GS7"))));
			gw_targets.addContent(new Element("Level1").setText(Double.toString(rs.getDouble("GS8a"))));
			gw_targets.addContent(new Element("Level2").setText(Double.toString(rs.getDouble("GS8b"))));
			gw_targets.addContent(new Element("PotentialContamination").setText(Double.toString(rs.getDouble("GS8c"))));
			gw_targets.addContent(new Element("Population").setText(Double.toString(rs.getDouble("GS8d"))));
			gw_targets.addContent(new Element("Resources").setText(Double.toString(rs.getDouble("GS9"))));
			gw_targets.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("GS10"))));
			
			gw_hfc.addContent(new Element("likelyRelease").setText(Double.toString(rs.getDouble("GS12"))));
			Element gw_hfc_wc = new Element("WC");
			gw_hfc.addContent(gw_hfc_wc);
			
			gw_hfc_wc.addContent(new Element("HFCToxicity").setText(Double.toString(rs.getDouble("GS13"))));
			gw_hfc_wc.addContent(new Element("HFCToxicity2").setText(Double.toString(rs.getDouble("GS13a"))));
			gw_hfc_wc.addContent(new Element("HFCSubstance").setText((String)rs.getObject("ChemUsedFood")));
			gw_hfc_wc.addContent(new Element("BioValue").setText(Double.toString(rs.getDouble("GS13b"))));
			gw_hfc_wc.addContent(new Element("HFCHWQ").setText(Double.toString(rs.getDouble("GS14"))));
			gw_hfc_wc.addContent(new Element("HFCWC").setText(Double.toString(rs.getDouble("GS15"))));
			
			Element gw_hfc_targets = new Element("Targets");
			gw_hfc.addContent(gw_hfc_targets);
			gw_hfc_targets.addContent(new Element("FoodChain").setText(Double.toString(rs.getDouble("GS16"))));
			gw_hfc_targets.addContent(new Element("Level1").setText(Double.toString(rs.getDouble("GS17a"))));
			gw_hfc_targets.addContent(new Element("Level2").setText(Double.toString(rs.getDouble("GS17b"))));
			gw_hfc_targets.addContent(new Element("PotentialContamination").setText(Double.toString(rs.getDouble("GS17c"))));
			gw_hfc_targets.addContent(new Element("Population").setText(Double.toString(rs.getDouble("GS17d"))));
			gw_hfc_targets.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("GS18"))));
			gw_hfc.addContent(new Element("HFCTS").setText(Double.toString(rs.getDouble("GS19"))));
			gw_hfc.addContent(new Element("UncappedScore").setText(Double.toString(rs.getDouble("GS19Uncapped"))));
			
			// As in addSWSS, ETS and UncappedScore are appended after the empty WC and Targets
			// containers, so they follow them.
			gw_e.addContent(new Element("likelyRelease").setText(Double.toString(rs.getDouble("GS20"))));
			Element gw_e_wc = new Element("WC");
			Element gw_e_targets = new Element("Targets");
			gw_e.addContent(gw_e_wc);
			gw_e.addContent(gw_e_targets);
			
			gw_e.addContent(new Element("ETS").setText(Double.toString(rs.getDouble("GS26"))));
			gw_e.addContent(new Element("UncappedScore").setText(Double.toString(rs.getDouble("GS26Uncapped"))));

			gw_e_wc.addContent(new Element("EcoTox").setText(Double.toString(rs.getDouble("GS21"))));
			gw_e_wc.addContent(new Element("EcoTox2").setText(Double.toString(rs.getDouble("GS21a"))));
			gw_e_wc.addContent(new Element("ESubstance").setText((String)rs.getObject("ChemUsedEnviro")));
			gw_e_wc.addContent(new Element("BAPValue").setText(Double.toString(rs.getDouble("GS21b"))));
			gw_e_wc.addContent(new Element("EHWQ").setText(Double.toString(rs.getDouble("GS22"))));
			gw_e_wc.addContent(new Element("EWC").setText(Double.toString(rs.getDouble("GS23"))));
			
			gw_e_targets.addContent(new Element("Level1").setText(Double.toString(rs.getDouble("GS24a"))));
			gw_e_targets.addContent(new Element("Level2").setText(Double.toString(rs.getDouble("GS24b"))));
			gw_e_targets.addContent(new Element("PotentialContamination").setText(Double.toString(rs.getDouble("GS24c"))));
			gw_e_targets.addContent(new Element("SensitiveEnv2").setText(Double.toString(rs.getDouble("GS24d"))));
			gw_e_targets.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("GS25"))));
			
			// These two scores close each row's run of children inside GWSWss.
			gwsw.addContent(new Element("WatershedScore").setText(Double.toString(rs.getDouble("GS27"))));			
			gwsw.addContent(new Element("ComponentScore").setText(Double.toString(rs.getDouble("GS28"))));
		}	
	}
	
	/**
	 * Each GWSCORE row becomes its own GWSS element directly under the Pathway, so three rows give
	 * three sibling GWSS elements; an empty table adds nothing.
	 */
	private void addGWSS(Element pathwayElem, ResultSet rs) throws SQLException
	{
		
		while(rs.next())
		{
			Element gwss = new Element("GWSS");
			pathwayElem.addContent(gwss);
			
			gwss.addContent(new Element("AuiferName").setText((String)rs.getObject("AquiferName")));
			// UseInScore is read with getDouble here, so the text is Double.toString of the
			// driver's numeric value, not the "true"/"false" text that the other methods write for
			// this column.
			gwss.addContent(new Element("CheckForSSCalculations").setText(Double.toString(rs.getDouble("UseInScore"))));
			
			Element fcf = new Element("FCF");
			gwss.addContent(fcf);
			fcf.addContent(new Element("ObservedRelease").setText(Double.toString(rs.getDouble("GW1"))));
			fcf.addContent(new Element("PRContaminent").setText(Double.toString(rs.getDouble("GW2a"))));
			fcf.addContent(new Element("PRNetPrecipitation").setText(Double.toString(rs.getDouble("GW2b"))));
			fcf.addContent(new Element("PRDepth").setText(Double.toString(rs.getDouble("GW2c"))));
			fcf.addContent(new Element("PRTravelTime").setText(Double.toString(rs.getDouble("GW2d"))));
			fcf.addContent(new Element("PRPR").setText(Double.toString(rs.getDouble("GW2e"))));
			fcf.addContent(new Element("LikelyhoodRelease").setText(Double.toString(rs.getDouble("GW3"))));
			
			Element wc = new Element("WasteChar");
			gwss.addContent(wc);
			wc.addContent(new Element("WCToxicity").setText(Double.toString(rs.getDouble("GW4"))));
			wc.addContent(new Element("WCHWQ").setText(Double.toString(rs.getDouble("GW5"))));
			wc.addContent(new Element("WCWC").setText(Double.toString(rs.getDouble("GW6"))));
			
			Element target = new Element("Targets");
			gwss.addContent(target);
			target.addContent(new Element("Well").setText(Double.toString(rs.getDouble("GW7"))));
			target.addContent(new Element("PopLevel1").setText(Double.toString(rs.getDouble("GW8a"))));
			target.addContent(new Element("PopLeve2").setText(Double.toString(rs.getDouble("GW8b"))));
			target.addContent(new Element("Contamination").setText(Double.toString(rs.getDouble("GW8c"))));
			target.addContent(new Element("Population").setText(Double.toString(rs.getDouble("GW8d"))));
			target.addContent(new Element("Resources").setText(Double.toString(rs.getDouble("GW9"))));
			target.addContent(new Element("ProtectionArea").setText(Double.toString(rs.getDouble("GW10"))));
			target.addContent(new Element("Targets").setText(Double.toString(rs.getDouble("GW11"))));
			
			// The scores are written in the order AquiferScore, PathwayScore, UncappedScore, after
			// Targets.
			gwss.addContent(new Element("AquiferScore").setText(Double.toString(rs.getDouble("GW12a"))));
			gwss.addContent(new Element("PathwayScore").setText(Double.toString(rs.getDouble("GW13"))));
			gwss.addContent(new Element("UncappedScore").setText(Double.toString(rs.getDouble("GW12Uncapped"))));
			
		}
	}
	
	/**
	 * Adds one Pathway with a ScenarioSummary to sourcePathways for every Summary row and returns
	 * the last one added. With three rows it creates three Pathways and returns the third, so
	 * every score section added later lands only in that one. With no rows it returns null.
	 */
	private Element addPathSummary(Element sourcePathways, ResultSet rs) throws SQLException
	{
		Element pathway = null;
		
		while( rs.next() )
		{ 
			pathway = new Element("Pathway");
			sourcePathways.addContent(pathway);
			
			Element scnSumm = new Element("ScenarioSummary");
			pathway.addContent(scnSumm);
			
			//summarize
			scnSumm.addContent(new Element("GWScore").setText(Double.toString(rs.getDouble("GWS"))));
			scnSumm.addContent(new Element("SWScore").setText(Double.toString(rs.getDouble("SW"))));
			scnSumm.addContent(new Element("SEScore").setText(Double.toString(rs.getDouble("SoilS"))));
			scnSumm.addContent(new Element("AMScore").setText(Double.toString(rs.getDouble("AirS"))));
			
			scnSumm.addContent(new Element("Formula1").setText(Double.toString(rs.getDouble("Formula1"))));
			scnSumm.addContent(new Element("Formula2").setText(Double.toString(rs.getDouble("Formula2"))));
			scnSumm.addContent(new Element("Formula3").setText(Double.toString(rs.getDouble("Formula3"))));

		}
		// Holds the element from the last loop pass, or the initial null if the loop never ran.
		return pathway;
	}
	
	/**
	 * Parses f from disk and appends one Source per Sources row after whatever the root already
	 * holds, such as the SiteName and ScenarioName skeleton or Sources added on earlier runs. The
	 * root is returned for the later steps, and nothing here writes the tree back to f.
	 */
	private Element addSrcs(File f,
						ResultSet rs) throws JDOMException, IOException, SQLException
	{
		System.out.println("BEGIN: addSrcs");
		
		SAXBuilder builder = new SAXBuilder();
		Document doc = builder.build(f);
		
		Element sourcePathways = doc.getRootElement();
		
		System.out.println("sourcePathways  "+ sourcePathways.getName());
		
		while(rs.next())
		{
			Element src = new Element("Source");
			sourcePathways.addContent(src);
			
			// getInt returns 0 for SQL NULL, so a missing number appears as SrcNum "0".
			int sn = rs.getInt("Source_Number");
			System.out.println("rs.getObject(Source_Number) "+ sn);
			src.addContent(new Element("SrcNum").setText(Integer.toString(sn)));
			System.out.println("Past it "+src);
			src.addContent(new Element("SrcName").setText((String)rs.getObject("Source_Name")));
			src.addContent(new Element("SrcType").setText((String)rs.getObject("Source_Type")));
			
			Element tierA = new Element("TierA");
			// Tier A's value is read as a number, while the Value elements of Tiers B, C and D are
			// read as booleans.
			tierA.addContent(new Element("Value").setText(Double.toString(rs.getDouble("Tier_A"))));
			tierA.addContent(new Element("checked").setText(Boolean.toString(rs.getBoolean("A_Adequate")))); // a boolean value
			src.addContent(tierA);
			
			Element tierB = new Element("TierB");
			tierB.addContent(new Element("Value").setText(Boolean.toString(rs.getBoolean("Tier_B")))); // a boolean value
			tierB.addContent(new Element("checked").setText(Boolean.toString(rs.getBoolean("B_Adequate"))));
			src.addContent(tierB);
			
			Element tierC = new Element("TierC");
			tierC.addContent(new Element("Value").setText(Boolean.toString(rs.getBoolean("Tier_C"))));
			tierC.addContent(new Element("checked").setText(Boolean.toString(rs.getBoolean("Zero_C")))); // a boolean value
			src.addContent(tierC);
			
			Element tierD = new Element("TierD");
			tierD.addContent(new Element("Value").setText(Boolean.toString(rs.getBoolean("Tier_D"))));// a boolean value
			tierD.addContent(new Element("checked").setText(Boolean.toString(rs.getBoolean("Zero_D")))); // a boolean value
			src.addContent(tierD);
			
			src.addContent(new Element("HWQ").setText(Double.toString(rs.getDouble("HWQ"))));
			
			// scdm is attached with no content.
			Element scdm = new Element("scdm");
			src.addContent(scdm);
		}
	
		System.out.println("End: addSrcs");
		return sourcePathways;
	}
	
	/**
	 * Returns the file named from the directory plus the site and scenario names joined with
	 * nothing between them. For example, names "A" and "B" give pathToXMLDir/AB.xml. If both names
	 * are null, the file becomes "nullnull.xml".
	 */
	private File generateSrcPath(
	                            SiteScenario ss,
	                            String pathToXMLDir)
	        throws IOException, Exception
	{
	    System.out.println("BEGIN: generateSrcPath");
	    // The names are concatenated with no separator; see the method comment for the null case.
	    File f = new File(pathToXMLDir, ss._siteName + ss._scenarioName + ".xml");
	    System.out.println("pathToXMLDir " + f.getPath());
	    System.out.println("f.exists() " + f.exists());
	    Document doc = null;
	    // An existing file is returned unchanged, so later runs keep whatever an earlier run left
	    // in it.
	    if (!f.exists())
	    {
	        if (!f.createNewFile())
	            throw new Exception("Unable to create Source pathway File" + f.getPath());
	        doc = new Document();
	        Element srcPath = new Element("SourcePathways");
	        Namespace xsi = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
	        srcPath.setAttribute("noNamespaceSchemaLocation", "C:/Quickscore/Schemas/SourcePathway.xsd", xsi);
	        doc.setRootElement(srcPath);
	        Element siteName = new Element("SiteName");
	        // setContent replaces any children and addContent then appends, giving the root
	        // exactly two empty children, SiteName then ScenarioName.
	        srcPath.setContent(siteName);
	        Element scenarioName = new Element("ScenarioName");
	        srcPath.addContent(scenarioName);
	        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
	        // The finally block closes the stream even if output throws, so the file is not left
	        // open.
	        FileOutputStream out = new FileOutputStream(f);
	        try {
	            outputter.output(doc, out);
	        } finally {
	            out.close();
	        }
	    }
	    return f;
	}
	
	/**
	 * Prints a table-by-table dump to standard output: for each listed table, the column labels
	 * and type names, then every row's values separated by two spaces. It opens its own connection
	 * from the configured folder and shares theConn with paradoxToXML.
	 */
	private void printDBData()
	{
		try {
			theConn=getConnection(QSProperties.getInstance().getLocalParadoxDBDir());
			System.out.println("got the connection");

			List tableNames = new Vector();
			
			tableNames.add("Summary");
			tableNames.add("Sources");
			tableNames.add("SESCORE");
			tableNames.add("SCRATCH");
			tableNames.add("GWSCORE");
			tableNames.add("GSSCORE");
			tableNames.add("AIRSCORE");
			tableNames.add("SWSCORE");
			tableNames.add("SESCORE");
			tableNames.add("SOURCE_CONTAIN");
			
			
			Statement stmt=null;
			ResultSet rs=null;
			 ResultSetMetaData resultSetMetaData = null;
			
			// Each entry in the list, including a name listed twice, gets its own query and dump.
			for(int i2 = 0 ; i2 < tableNames.size(); i2++ )
			{
				System.out.println();
				System.out.println();
				System.out.println();
				System.out.println("+++++++++++++++++++++++++++++++++++ "+tableNames.get(i2));
				String sql = "select * from " + tableNames.get(i2);
				// A new Statement is made on each pass; the variables keep only the last Statement
				// and ResultSet, which are the ones closed after the loop.
				stmt = theConn.createStatement();
				rs = stmt.executeQuery(sql);
				resultSetMetaData = rs.getMetaData();
				int columnCount = resultSetMetaData.getColumnCount();
				// JDBC column indexes start at 1, so the loop runs from 1 up to and including
				// columnCount.
				for(int ncolumns = 1 ; ncolumns <= columnCount; ncolumns++)
					System.out.println(resultSetMetaData.getColumnLabel(ncolumns) + "  " + 
									   resultSetMetaData.getColumnTypeName(ncolumns));
				
				System.out.println();
				System.out.println("================ data");
				while( rs.next() )
				{ 
					System.out.println();
					for(int ncolumns = 1 ; ncolumns <= columnCount; ncolumns++)
					{

						// String concatenation prints an SQL NULL as "null".
						Object colval = rs.getObject(ncolumns );
						System.out.print(colval + "  ");
					}
					System.out.println();
				}
			
			}
			
			rs.close();
			stmt.close();
			theConn.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if(theConn != null) {
					theConn.close();
				}
			} catch(Exception e) {
				// ignore
			}
		}
	}
	
	/**
	 * Creates SiteScenario.xml with an empty Sites root if it is missing, or parses it if present,
	 * appends one Site per Summary row and rewrites the whole file. The returned SiteScenario
	 * holds the names from the last row read; for rows with names S1/A and S2/B it ends as S2 and
	 * B, which makes the pathway file S2B.xml.
	 */
	private SiteScenario generateSiteScenarioFile(
						ResultSet rs,
						String pathToXMLDir)
	    throws IOException, Exception
	{
		System.out.println("BEGIN: generateSiteScenarioFile");
		File f = new File(pathToXMLDir, "SiteScenario.xml");
		System.out.println("pathToXMLDir " + f.getPath());
		System.out.println("f.exists() " + f.exists());
		Document doc=null;
		
		SiteScenario ss = new SiteScenario();

		// A new file is written once with just the root so that it exists on disk; the rows are
		// added below and the file is written again in full.
		if( !f.exists() ) {
		  // The file is not there.  So we create the document, the XMLOutputter
		  // add elements and so forth before outputing to the new file.
		  if( !f.createNewFile() )
		  {
			  throw new Exception("Unable to create SiteScenario.xml File");
		  }
		  doc = new Document();
			Element sites = new Element("Sites");
			Namespace xsi = 
				Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
			sites.setAttribute("noNamespaceSchemaLocation", 
							  "C:/Quickscore/Schemas/SiteScenario.xsd", xsi);
		    doc.setRootElement(sites);

			XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
			FileOutputStream out = new FileOutputStream(f);
			try {
				outputter.output(doc, out);
			} finally {
				out.close();
			}
		} else {
				
		    // The file already exists.  So we should read in the document
			SAXBuilder builder = new SAXBuilder();
			// Existing Sites are kept and new ones are appended after them, so running twice on
			// the same database lists each Summary row twice.
			doc = builder.build(f);
		}
		
		Element sites = doc.getRootElement();

		ResultSetMetaData rsmd = rs.getMetaData();
		int columnCount = rsmd.getColumnCount();

		while( rs.next() )
		{ 
			System.out.println();
			Element site = new Element("Site");
			// Each row overwrites the names in ss, which is why only the last row's names reach
			// the caller.
			ss._siteName = (String) rs.getObject("SiteName");
			site.addContent(new Element("SiteName").setText(ss._siteName));
			sites.addContent(site);
			
			Element scenario = new Element("Scenario");
			ss._scenarioName = (String) rs.getObject("ScenarioName");
			scenario.addContent(new Element("ScenarioName").setText(ss._scenarioName));
			// Column names with spaces, such as "Scenario Description", must be passed to
			// getObject exactly as written.
			scenario.addContent(new Element("ScenarioDescription").setText((String) rs.getObject("Scenario Description")));
			site.addContent(scenario);
			site.addContent(new Element("EPAID").setText((String) rs.getObject("EPAID")));
			site.addContent(new Element("CityCounty").setText((String) rs.getObject("City County")));
			// getLong returns 0 for SQL NULL, so a missing region is written as "0".
			site.addContent(new Element("EPARegion").setText(new Long(rs.getLong("Region")).toString()));
			site.addContent(new Element("EPAState").setText((String) rs.getObject("State")));
			site.addContent(new Element("CongDist").setText((String) rs.getObject("CongDist")));
			// LatLong holds both coordinates, latitude first, separated by blanks: "33:58:12 117:22:30".
			String latLong = (String) rs.getObject("LatLong");
			// With limit 2 the trimmed text splits at the first run of blanks only: "  x   y z "
			// gives ["x", "y z"]. A null column gives a one-element array holding null.
			String[] latAndLong = (latLong == null) ? new String[] { null } : latLong.trim().split("\\s+", 2);
			site.addContent(new Element("Lat").setText(latAndLong[0]));
			// A value with no blank yields one token, so Long is given null.
			site.addContent(new Element("Long").setText(latAndLong.length > 1 ? latAndLong[1] : null));
			site.addContent(new Element("ScorePurpose").setText((String) rs.getObject("Score Purpose")));
			site.addContent(new Element("EvalName").setText((String) rs.getObject("Evalutor")));
			// The Date element is optional: it is left out entirely when the column is NULL.
			Date date = rs.getDate("Date");
			if( date != null ) {
				site.addContent(new Element("Date").setText(df.format(date)));
			}
			// This is the day the conversion runs, so each run stamps new Site elements with a
			// different value from the stored Date.
			site.addContent(new Element("DateCreatedBySys").setText(df.format(new Date())));
			
			System.out.println();
		}
		
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		// FileOutputStream truncates the file, so the whole document, old Sites plus new ones,
		// replaces the earlier contents.
		FileOutputStream out = new FileOutputStream(f);
		try {
			outputter.output(doc, out);
		} finally {
			out.close();
		}
		
		System.out.println("END: generateSiteScenarioFile");
		return ss;
	}
	
	/**
	 * A non-static inner class, so it is created through a ParadoxConv instance; both fields stay
	 * null until generateSiteScenarioFile reads a row.
	 */
	class SiteScenario {
		public String _siteName = null;
		public String _scenarioName = null;
	}
}
