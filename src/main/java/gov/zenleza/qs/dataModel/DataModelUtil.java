/*
 * Keeps the application's data as JDOM XML trees with static helpers. One sites document lists
 * each site, its scenarios and the pathway file that belongs to each scenario. Each scenario also
 * has its own source-pathways document, and those documents are cached by file name. Most public
 * methods turn a site/scenario pair into a file name through the cached sites root, then query or
 * edit the cached pathway tree with XPath and rewrite the whole file. getSrcPathElement loads or
 * creates a pathway document. getSrcPathwayElement only reads the cache, so a pathway file must be
 * loaded before those cache-only callers run. The class also generates next IDs and file names,
 * sums scores, picks the highest score, imports and exports scenarios, loads the substance
 * spreadsheets through POI and deletes entries, after which it refreshes the main frame.
 */
package gov.zenleza.qs.dataModel;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.MainJFrame;
import gov.zenleza.qs.viewManager.tree.QSTreeModel;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTree;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

public class DataModelUtil {

    /**
     * Passed to every QSLogger call so log lines name this class as their source.
     */
    private static final Class THISCLASS = DataModelUtil.class;

    /**
     * Properties singleton fetched once when the class loads. Several methods call
     * QSProperties.getInstance() again instead; both forms are used for the same directory and
     * file-name lookups.
     */
    private static final QSProperties _qp = QSProperties.getInstance();

    /** BEGIN constant definitions */
    public static final Color QSBlue = new Color(108, 165, 221);

    /**
     * Maps "site_scenario" keys to the date string that setSitesLastUpdateDate last wrote in this
     * run. A second call on the same day for the same pair can then return without searching or
     * rewriting the sites file.
     */
    public static HashMap dateMap = new HashMap();

    /**
     * Root "Sites" element, loaded lazily by getSitesElement and shared by every site lookup.
     * Edits made to it stay in memory until a method writes it to getSitesFile().
     */
    public static Element _sitesElement = null;

    /**
     * Maps pathway file name to the root "SourcePathways" element of that file. getSrcPathElement
     * is the only method that puts entries here, and nothing in this class removes them. All later
     * edits go to these cached trees before they are written back to disk.
     */
    public static HashMap _sourcePathwaysHM = new HashMap();

    /**
     * Joins a site name and a scenario name in the strings that importFiles returns.
     * getAllSiteScenarioNames builds the same shape with a literal "/".
     */
    public static String siteScnseperator = "/";

    /**
     * Icon loaded once, when the class is initialised, from the path held in the properties.
     */
    public static final ImageIcon SPICON = new ImageIcon(QSProperties.getInstance().getSPIconFilePath());

    /**
     * Lazy loader for the shared sites root. The file is parsed at most once per run, and
     * afterwards the cached element is returned. When the file is missing, it first tries to copy
     * the installed data store; if nothing can be copied, it writes an empty skeleton. Otherwise
     * it parses the file, whether that file was already there or was just copied.
     */
    public static Element getSitesElement() throws Exception {
        if (_sitesElement == null) {
            QSProperties qp = QSProperties.getInstance();
            File file = DataModelUtil.getSitesFile();
            if (!file.exists()) {
                // in this case, copy the site scenario files from the installed directory
                if (!copyInstalledFiles()) {
                    // Nothing could be copied, so an empty file is created here.
                    // createNewSitesFile then overwrites it, because getSitesFile() builds the
                    // same directory-plus-name path. The skeleton it returns becomes the cache,
                    // which skips the parse below.
                    File siteScnFile = new File(_qp.getSiteScenarioDir() + _qp.getSiteScenarioFileName());
                    if (!siteScnFile.exists())
                        siteScnFile.createNewFile();
                    _sitesElement = createNewSitesFile();
                }
            }
            // Still null means either the file already existed or copyInstalledFiles put a copy of
            // it in place, so the file on disk is parsed.
            if (_sitesElement == null) {
                SAXBuilder builder = new SAXBuilder();
                Document doc = builder.build(file);
                _sitesElement = (Element) doc.getRootElement();
            }
        }
        return _sitesElement;
    }

    /**
     * Creates the site-scenario directory when it is absent and throws if mkdirs fails. Entries
     * are copied from the installed data-store directory only when that directory contains the
     * sites file. Returns true only when that copy loop ran. It returns false when the installed
     * directory is missing or has no sites file; in that case the caller builds a fresh skeleton.
     */
    private static boolean copyInstalledFiles() throws Exception {

        File siteScnDir = new File(_qp.getSiteScenarioDir());
        if (!siteScnDir.exists()) {

            if (!siteScnDir.mkdirs()) {
                throw new Exception("Could not create directory " + siteScnDir.getAbsolutePath());
            }
        }
        File installedDataStoreDir = new File(_qp.getInstalledDataStoreDir());
        if (!installedDataStoreDir.exists()) {
            return false;
        }
        File file = new File(_qp.getInstalledDataStoreDir() + _qp.getSiteScenarioFileName());
        if (file.exists()) {
            // Copies every name that list() reports in the installed directory, not only the sites
            // file, so the pathway files shipped beside it are copied too. Each target is created
            // first and then overwritten by copyFile.
            String[] files = installedDataStoreDir.list();
            for (int i = 0; i < files.length; i++) {
                File outFile = new File(siteScnDir, files[i]);
                outFile.createNewFile();
                copyFile(new File(installedDataStoreDir, files[i]), outFile);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds a document whose only content is an empty "Sites" root. The root carries an
     * xsi:noNamespaceSchemaLocation attribute taken from the site-scenario schema property. The
     * document is written to the sites file, and the root, still attached to that document, is
     * returned as the new cache.
     */
    private static Element createNewSitesFile() throws Exception {

        Document doc = new Document();
        QSProperties qsProp = QSProperties.getInstance();

        Element sites = new Element("Sites");

        Namespace xsi = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        sites.setAttribute("noNamespaceSchemaLocation", qsProp.getLocationOfSiteScenarioSchema(), xsi);

        doc.setRootElement(sites);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, doc, getSitesFile());
        return sites;
    }
    /**
     * Main loader for pathway trees. The pair is first resolved to its file name, which throws
     * when the site has no such scenario. A cached tree is returned as is. Otherwise the file is
     * parsed from the pathway directory, or, if it does not exist, a skeleton is created and
     * written. Both results are cached under the file name, so later cache-only lookups such as
     * getSrcPathwayElement find them.
     */
    public static Element getSrcPathElement(String siteName, String scnName) throws Exception {

        QSProperties qsProp = QSProperties.getInstance();

        String fileName = getFileNameInSiteScn(siteName, scnName);

        Element srcPath = (Element) _sourcePathwaysHM.get(fileName);
        if (srcPath == null) {
            File file = new File(qsProp.getSrcPathwayDir() + fileName);

            if (!file.exists()) {
                srcPath = createSrcPath(siteName, scnName, fileName);
                _sourcePathwaysHM.put(fileName, srcPath);
            } else {
                SAXBuilder builder = new SAXBuilder();
                Document doc = builder.build(file);
                srcPath = (Element) doc.getRootElement();
                _sourcePathwaysHM.put(fileName, srcPath);
            }
        }
        return srcPath;
    }

    /**
     * This routine creates the srcPath element
     * @param siteName
     * @param scenarioName
     * @param fileName stored in sites xml
     * 
     * @return
     * @throws Exception
     */
    private static Element createSrcPath(String siteName, String scenarioName, String fileName) throws Exception {
        // Creates the skeleton pathway document for a new scenario and writes it to the pathway
        // directory before returning it. The file on disk therefore matches the element that the
        // caller caches. Other helpers look up Pathway, SESS, Sources and scdm directly with
        // getChild, so these elements must exist from the start.
        QSProperties qsProp = QSProperties.getInstance();
        File file = new File(qsProp.getSrcPathwayDir() + fileName);
        Document doc = new Document();
        Element sp = new Element("SourcePathways");

        Namespace xsi = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        sp.setAttribute("noNamespaceSchemaLocation", qsProp.getPathwaySchemaLoc(), xsi);

        sp.addContent(new Element("SiteName").setText(siteName));
        sp.addContent(new Element("ScenarioName").setText(scenarioName));
        sp.addContent(new Element("SiteScore"));
        Element sources = new Element("Sources");

        // The counter inside Sources starts at "1". No method in this class reads or increments
        // NextID; getNextSourceNum derives numbers from the SrcNum values instead.
        sources.addContent(new Element("NextID").setText(Integer.toString(1)));

        sp.addContent(sources);

        // Creates one empty child per pathway. The AOC, AOE, ASC, GW, SW and air helpers call
        // getChild on these names without a null check, so removing one from the skeleton would
        // make them fail on new scenarios.
        Element path = new Element("Pathway");
        path.addContent(new Element("ScenarioSummary"));
        path.addContent(new Element("GWSS"));
        path.addContent(new Element("SWSS"));
        path.addContent(new Element("SESS"));
        path.addContent(new Element("AirSS"));

        sp.addContent(path);

        // add scdm parent element
        Element scdm = new Element("scdm");
        sp.addContent(scdm);
        
        // The scratchPad holds only empty named placeholders here. None of the shown methods read
        // it.
        Element scratchPad = new Element("scratchPad");
        scratchPad.addContent(new Element("Air"));
        scratchPad.addContent(new Element("AOCs"));
        scratchPad.addContent(new Element("AOEs"));
        scratchPad.addContent(new Element("ASCs"));
        scratchPad.addContent(new Element("GW"));
        scratchPad.addContent(new Element("GWSWDW"));
        scratchPad.addContent(new Element("GWSWEnv"));
        scratchPad.addContent(new Element("GWSWHFC"));
        scratchPad.addContent(new Element("SEResPop"));
        scratchPad.addContent(new Element("SENearPop"));
        scratchPad.addContent(new Element("SiteScenarioInfo"));
        scratchPad.addContent(new Element("Sources"));
        scratchPad.addContent(new Element("SWOLDW"));
        scratchPad.addContent(new Element("SWOLEnv"));
        scratchPad.addContent(new Element("SWOLHFC"));
        scratchPad.addContent(new Element("SWOL"));
        scratchPad.addContent(new Element("GWSW"));
        scratchPad.addContent(new Element("SubIntr"));
        
        sp.addContent(scratchPad);

        doc.setRootElement(sp);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, doc, file);
        return sp;
    }
    
    /**
     * Cache-only lookup. It returns null for a file that getSrcPathElement has not loaded in this
     * run. Most score and substance helpers call it and then dereference the result straight away.
     */
    public static Element getSrcPathwayElement( String pathwayFileName ) throws Exception {
        Element srcPath = (Element) _sourcePathwaysHM.get(pathwayFileName);
        return srcPath;
    }


    /**
     * Builds the path by string concatenation, so the configured directory must already end with a
     * separator. For example, a directory "data" and a name "sites.xml" would give
     * "datasites.xml".
     */
    public static File getSitesFile() throws Exception {
        File _file;
        QSProperties qsProp = QSProperties.getInstance();
        String siteDir = qsProp.getSiteScenarioDir();
        String siteFileName = qsProp.getSiteScenarioFileName();
        _file = new File(siteDir + siteFileName);
        return _file;
    }

    /**
     * Writes the whole document through the given outputter. The target file is truncated first,
     * and the stream is closed in finally even when output throws, so a failure can leave a partly
     * written file.
     */
    private static void writeXML(XMLOutputter outputter, Document doc, File file) throws IOException {
        FileOutputStream os = new FileOutputStream(file);
        try {
            outputter.output(doc, os);
        }
        finally {
            os.close();
        }
    }

    /**
     * Element overload with package access. It writes only the element subtree, without the XML
     * declaration that the Document overload writes. Callers use it to save a cached root in
     * place.
     */
    static void writeXML(XMLOutputter outputter, Element elem, File file) throws IOException {
        FileOutputStream os = new FileOutputStream(file);
        try {
            outputter.output(elem, os);
        }
        finally {
            os.close();
        }
    }

    /**
     * XPath 1.0 string literals have no escape character, so the method picks whichever quote kind
     * the value lacks. If the value holds both kinds, it splits on double quotes and rebuilds the
     * value with concat(). For example, a"b'c becomes concat("a", '"', "b'c"). Every lookup by
     * site name goes through it, so such names still match exactly.
     */
    private static String xpathLiteral(String s) {
        if (s.indexOf('"') < 0) {
            return "\"" + s + "\"";
        }
        if (s.indexOf('\'') < 0) {
            return "'" + s + "'";
        }
        return "concat(\"" + s.replace("\"", "\", '\"', \"") + "\")";
    }

    /**
     * Resolves the pair to its file name, then wraps it in new SourcePathways and Pathway objects,
     * passing a score of 0.0. The Pathway overload below works on those objects. The call throws
     * when the pair is unknown.
     */
    public static String getNextAOCLetter(String siteName, String scenarioName) throws Exception {
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        SourcePathways _srcPath = new SourcePathways(siteName, scenarioName, 0.0, fileName);
        return (getNextAOCLetter(new Pathway(_srcPath)));
    }

    /**
     * Returns the first letter from A to Z, and then from a to z, that no AOC under SESS/aocSet
     * uses yet. Freed letters are reused. For example, with A, B and D taken, the result is "C".
     * When there is no aocSet, "A" comes back without a scan. Once all 52 letters are taken, it
     * throws. SESS must exist, because its getChild result is used without a check.
     */
    public static String getNextAOCLetter(Pathway pathway) throws Exception {
        Element sess = (Element) pathway.getPathwayElement().getChild("SESS");

        Element _aocSet = (Element) sess.getChild("aocSet");

        List allLetters = new Vector();

        {
            if (_aocSet == null) {
                return ("A");
            }
            if (_aocSet.getChildren() != null) {
                List aocInfos = _aocSet.getChildren();
                int aocSize = _aocSet.getChildren().size();
                for (int i = 0; i < aocSize; i++) {
                    // the hash code of a single-letter string is its character code
                    allLetters.add(Integer.valueOf(((Element) aocInfos.get(i)).getChildText("AOCLetter").hashCode()));
                }

                for (int i = 'A'; i < 'Z' + 1; i++) {
                    // The int loop index is autoboxed to Integer here, so contains compares it
                    // with the Integer codes gathered above.
                    if (!allLetters.contains(i)) {
                        return (String.valueOf((char) i));
                    }
                }

                for (int i = 'a'; i < 'z' + 1; i++) {
                    if (!allLetters.contains(i)) {
                        return (String.valueOf((char) i));
                    }
                }

                throw new Exception("ALL THE CHARACTERS ARE USED");
            } else {
                return (String.valueOf('A'));
            }

        }

    }

    public static int getNextAOENumber(String siteName, String scenarioName) throws Exception {
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        SourcePathways _srcPath = new SourcePathways(siteName, scenarioName, 0.0, fileName);
        return (getNextAOENumber(new Pathway(_srcPath)));
    }

    /**
     * Returns one more than the largest AOENumber under SESS/aoeSet, or 1 when there is no aoeSet
     * or it has no children, because highest starts at 0. Gaps are not reused. For example,
     * numbers 1, 4 and 2 give 5 even though 3 is free. Each AOENumber must parse as an int, or
     * NumberFormatException is thrown.
     */
    public static int getNextAOENumber(Pathway pathway) throws Exception {
        Element sess = (Element) pathway.getPathwayElement().getChild("SESS");

        Element _aoeSet = (Element) sess.getChild("aoeSet");

        {
            if (_aoeSet == null) {
                return (1);
            }

            if (_aoeSet.getChildren() != null) {
                int highest = 0;
                List aoeInfos = _aoeSet.getChildren();
                int aoeSize = _aoeSet.getChildren().size();
                for (int i = 0; i < aoeSize; i++) {
                    String num = ((Element) _aoeSet.getChildren().get(i)).getChildText("AOENumber");
                    int iNum = (Integer.parseInt(num));
                    if (iNum > highest) {
                        highest = iNum;
                    }
                }
                return (highest + 1);
            } else {
                return (1);
            }

        }

    }

    /**
     * Same resolve-and-wrap step as the AOC variant, but delegates to the ASC letter search.
     */
    public static String getNextASCLetter(String siteName, String scenarioName) throws Exception {
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        SourcePathways _srcPath = new SourcePathways(siteName, scenarioName, 0.0, fileName);
        return (getNextASCLetter(new Pathway(_srcPath)));
    }

    /**
     * Same letter search as getNextAOCLetter, applied to the ASCLetter values under SESS/ascSet.
     * It returns the first free letter from A to Z, then from a to z, and throws when all 52 are
     * taken.
     */
    public static String getNextASCLetter(Pathway pathway) throws Exception {
        Element sess = (Element) pathway.getPathwayElement().getChild("SESS");

        Element _ascSet = (Element) sess.getChild("ascSet");

        List allLetters = new Vector();

        {
            if (_ascSet == null) {
                return ("A");
            }
            if (_ascSet.getChildren() != null) {
                List ascInfos = _ascSet.getChildren();
                int ascSize = _ascSet.getChildren().size();
                for (int i = 0; i < ascSize; i++) {
                    // the hash code of a single-letter string is its character code
                    allLetters.add(Integer.valueOf(((Element) ascInfos.get(i)).getChildText("ASCLetter").hashCode()));
                }

                for (int i = 'A'; i < 'Z' + 1; i++) {
                    if (!allLetters.contains(i)) {
                        return (String.valueOf((char) i));
                    }
                }

                for (int i = 'a'; i < 'z' + 1; i++) {
                    if (!allLetters.contains(i)) {
                        return (String.valueOf((char) i));
                    }
                }

                throw new Exception("ALL THE CHARACTERS ARE USED");
            } else {
                return (String.valueOf('A'));
            }

        }

    }

    /**
     * Scans the Sources/srcSet entries of the given tree and returns the largest SrcNum plus one.
     * With no srcSet the loop does not run, highest stays 0 and the result is 1. Each SrcNum must
     * parse as an int.
     */
    public static int getNextSourceNum(SourcePathways sourcePathways) {
        Element srcPath = sourcePathways.getRootElement();
        Element sources = (Element) srcPath.getChild("Sources");
        List srcSets = sources.getChildren("srcSet");
        if (srcSets != null) {
            int highest = 0;
            for (int i = 0; i < srcSets.size(); i++) {
                String num = ((Element) srcSets.get(i)).getChildText("SrcNum");
                int iNum = (Integer.parseInt(num));
                if (iNum > highest) {
                    highest = iNum;
                }
            }
            return (highest + 1);
        } else {
            return (1);
        }

    }

    /**
     * Same computation, but it reads the pathway tree from the cache only, so the file must
     * already be loaded. It parses SrcNum as a double, which means "3.0" is accepted and yields
     * 4.0. An unknown pair throws from the file-name lookup.
     */
    public static double getNextSourceNum(String siteName, String scenarioName) throws Exception {
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);

        Element sources = srcPath.getChild("Sources");
        List srcSets = sources.getChildren("srcSet");
        if (srcSets != null) {
            double highest = 0;
            for (int i = 0; i < srcSets.size(); i++) {
                String num = ((Element) srcSets.get(i)).getChildText("SrcNum");
                double iNum = (Double.parseDouble(num));
                if (iNum > highest) {
                    highest = iNum;
                }
            }
            return (highest + 1);
        } else {
            return (1);
        }

    }

    /**
     * One shared MM/dd/yyyy formatter, used by the date helpers below and by
     * setSitesLastUpdateDate.
     */
    private static DateFormat _df = new SimpleDateFormat("MM/dd/yyyy");

    public static String getTodaysDate() {
        Date today = new Date();
        return _df.format(today);
    }

    /**
     * Normalises a date string by parsing it and then formatting it again, which pads a one-digit
     * month or day to two digits. The formatter is lenient by default, so out-of-range fields roll
     * over into the next unit rather than being rejected. Text that cannot be parsed at all is
     * returned unchanged.
     */
    public static String formatDate(String _date) {
        try {
            return _df.format(_df.parse(_date));
        }
        catch (ParseException e) {
            return _date;
        }
    }

    public static String formatDate(Date _date) {
        return _df.format(_date);
    }

    /**
     * Recreates the file as an empty file and writes a bare "Sites" root to it. This root's
     * schema-location attribute comes from getSiteSchemaLoc, while createNewSitesFile uses
     * getLocationOfSiteScenarioSchema. export uses this method to start a fresh sites file in the
     * target directory.
     */
    private static void createSitesXMLFile(File _file) throws IOException, Exception {
        // createNewFile returns false when the file already exists. In that case the file is
        // deleted and created again, so the write below always starts from an empty file.
        if (!_file.createNewFile()) { // create file and if it exits, delete and create again
            _file.delete();
            _file.createNewFile();
        }

        Document doc = new Document();
        Element sites = new Element("Sites");
        QSProperties qsProp = QSProperties.getInstance();

        Namespace xsi = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
        sites.setAttribute("noNamespaceSchemaLocation", qsProp.getSiteSchemaLoc(), xsi);
        doc.setRootElement(sites);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, doc, _file);
    }

    /**
     * Returns the SiteName text of each Site in document order. A Site without a SiteName child
     * contributes null.
     */
    public static List getAllSiteNames() throws IOException, Exception {
        Element sites = getSitesElement();
        List site = sites.getChildren("Site");
        List siteNames = new Vector();
        for (int i = 0; i < site.size(); i++) {
            siteNames.add(((Element) site.get(i)).getChildText("SiteName"));
        }
        return siteNames;
    }

    /**
     * Compares the name exactly and case-sensitively, through List.contains on the names from
     * getAllSiteNames.
     */
    public static boolean checkForDuplicateSiteName(String toSaveAs) throws IOException, Exception {
        List list = getAllSiteNames();
        return (list.contains(toSaveAs));
    }

    /**
     * Copies a site under a new name. The source Site is cloned, renamed and appended to the
     * cached root. Then each scenario in the clone gets a freshly numbered pathway file, which is
     * a byte copy of the old one. The old and new sites share no files afterwards. The copied
     * pathway files are not edited, so any site name stored inside them is the old one. toSaveAs
     * should be checked with checkForDuplicateSiteName first: the name lookups below return the
     * first Site with that name, which would be the older site if the name already existed.
     */
    public static void SaveSiteAs(String toSave, String toSaveAs) throws IOException, Exception {
        Element site = getSiteElement(toSave);
        Element sites = getSitesElement();

        // create a new site entry from a copy & add it to the sites element
        Element newSiteElem = (Element) site.clone();
        newSiteElem.getChild("SiteName").setText(toSaveAs);
        // The clone has to be attached before getNextPathwayFileName(toSaveAs) runs. That method
        // finds the site by name through XPath on the cached root and counts its Scenario
        // children.
        sites.addContent(newSiteElem);
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        // This first write saves the clone while its scenarios still point at the original pathway
        // files. The second write below stores the new file names.
        writeXML(outputter, sites, getSitesFile());

        List sites_ = sites.getChildren("Site");
        for (int i = 0; i < sites_.size(); i++)
            QSLogger.debug("SiteNames are: " + ((Element) sites_.get(i)).getChildText("SiteName"), THISCLASS,
                QSProperties.getInstance());

        List scenariosList = newSiteElem.getChildren("Scenario");
        String oldFileName = null, newFileName = null;
        File oldFile = null, newFile = null;
        for (int i = 0; i < scenariosList.size(); i++) {
            Element scenario = (Element) scenariosList.get(i);
            oldFileName = scenario.getChildText("FileName");

            // Each copy below creates the new file before the next iteration asks for a name.
            // Because getNextPathwayFileName skips names that already exist on disk, successive
            // scenarios receive distinct names.
            newFileName = getNextPathwayFileName(toSaveAs);
            scenario.getChild("FileName").setText(newFileName);
            QSProperties props = QSProperties.getInstance();
            String srcPDir = props.getSrcPathwayDir();
            oldFile = new File(srcPDir + oldFileName);
            newFile = new File(srcPDir + newFileName);
            copyFile(oldFile, newFile);
        }

        // Second write, which records the FileName values rewritten in the loop above.
        outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, sites, getSitesFile());

    }

    /**
     * Returns one "site/scenario" string for each Scenario of each Site, in document order. A site
     * with no scenarios adds nothing.
     */
    public static List getAllSiteScenarioNames() throws IOException, Exception {
        Element sites = getSitesElement();
        List scenarios = null;
        List site = sites.getChildren("Site");
        List siteScenarioNames = new Vector();
        String siteName = null;
        for (int i = 0; i < site.size(); i++) {
            siteName = ((Element) site.get(i)).getChildText("SiteName");
            siteName = siteName + "/";
            scenarios = ((Element) site.get(i)).getChildren("Scenario");
            for (int j = 0; j < scenarios.size(); j++) {
                siteScenarioNames.add(siteName + ((Element) scenarios.get(j)).getChildText("ScenarioName"));
            }
        }
        return siteScenarioNames;
    }

    /**
     * Same walk as getAllSiteScenarioNames, but it returns a two-element String array of site name
     * and scenario name per scenario. This keeps a name that contains "/" from being ambiguous.
     */
    public static List getAllSiteScenarioNames_strArr() throws IOException, Exception {
        Element sites = getSitesElement();
        List scenarios = null;
        List site = sites.getChildren("Site");
        List siteScenarioNames = new Vector();
        String siteName = null;
        String[] siteScenarios = null;
        for (int i = 0; i < site.size(); i++) {
            siteName = ((Element) site.get(i)).getChildText("SiteName");
            scenarios = ((Element) site.get(i)).getChildren("Scenario");
            for (int j = 0; j < scenarios.size(); j++) {
                siteScenarios = new String[2];
                siteScenarios[0] = siteName;
                siteScenarios[1] = ((Element) scenarios.get(j)).getChildText("ScenarioName");
                siteScenarioNames.add(siteScenarios);
            }
        }
        return siteScenarioNames;
    }

    /**
     * Builds a pathway file name from the site's SiteName. Spaces are removed, at most five
     * characters are kept, "XYZ" is used when the trimmed name is empty, then "_" and a counter
     * starting at the site's current Scenario count are added. The counter goes up until no such
     * file exists in the pathway directory. For example, "Big Lake Site" with two scenarios gives
     * "BigLa_2.xml", or "BigLa_3.xml" if that one is taken. It returns null when the Site has no
     * SiteName.
     */
    public static String getNextPathwayFileName(Element site) throws Exception {
        String toReturn = null;
        String str = site.getChildText("SiteName");
        if (str == null)
            return null;
        str = str.trim();

        if (!str.equals("")) {
            StringBuffer buf = new StringBuffer(str);
            for (int i = 0; i < buf.length(); i++) {
                char c = buf.charAt(i);
                // Only the space character is removed. The index steps back after each deletion,
                // so the character that shifted into place is also checked and runs of spaces
                // disappear completely.
                if (c == ' ')
                    buf.deleteCharAt(i--);
            }
            if (buf.length() > 5) {
                toReturn = buf.substring(0, 5);
            } else {
                toReturn = buf.toString();
            }
        } else {
            toReturn = "XYZ";
        }
        int num = site.getChildren("Scenario").size();
        // Post-increment: the first candidate uses the current scenario count, and num already
        // holds the next value in case the loop has to try again.
        String finalStr = toReturn + "_" + (num++);

        while (pathwayFileNameExists(finalStr + ".xml")) {
            finalStr = toReturn + "_" + (num++);
        }
        return (finalStr + ".xml");
    }

    /**
     * Reports whether a file with that name exists in the pathway directory. Concatenation is
     * used, so fileName must be a bare name.
     */
    public static boolean pathwayFileNameExists(String fileName) throws Exception {
        String dir = QSProperties.getInstance().getSrcPathwayDir();
        File f = new File(dir + fileName);
        return (f.exists());
    }

    public static void main(String[] args) throws IOException, Exception {
        copyFileNIO(new File("C:\\eclipse\\workspace\\QuickScore_7\\dataStore\\123_4.xml"), new File(
            "C:\\eclipse\\workspace\\QuickScore_7\\dataStore\\123_111.xml"));

    }

    /**
     * Returns the next file name for the first Site whose SiteName matches exactly, or null when
     * no Site matches.
     */
    public static String getNextPathwayFileName(String siteName) throws IOException, Exception {
        Element sites = getSitesElement();
        XPath x = XPath.newInstance("/Sites/Site[SiteName=" + xpathLiteral(siteName) + "]");
        List list = x.selectNodes(sites);
        Element site = null;
        if ((list != null) && list.size() > 0) {
            site = (Element) list.get(0);
            if (site != null) {
                return getNextPathwayFileName(site);
            }
        }
        return null;
    }

    /**
     * Central lookup used by nearly every method here. It takes the first Site with the exact
     * SiteName, then the first Scenario in it with the exact ScenarioName, and returns that
     * scenario's FileName text. It throws an Exception naming the pair when nothing matches.
     * scnName must not be null, because equals is called on it.
     */
    public static String getFileNameInSiteScn(String siteName, String scnName) throws IOException, Exception {
        QSLogger.debug("Getting file for site and scenario " + siteName + " " + scnName, THISCLASS,
            QSProperties.getInstance());
        Element sites = getSitesElement();
        XPath x = XPath.newInstance("/Sites/Site[SiteName=" + xpathLiteral(siteName) + "]");
        List list = x.selectNodes(sites);
        Element site = null;
        if ((list != null) && list.size() > 0) {
            site = (Element) list.get(0);
            if (site != null) {
                List scenarios = site.getChildren("Scenario");
                for (int i = 0; i < scenarios.size(); i++) {
                    Element scn = (Element) scenarios.get(i);
                    String scnName_ = scn.getChildText("ScenarioName");
                    QSLogger.debug("Getting file for site and scenario scnName_ " + scnName_, THISCLASS, _qp);
                    if (scnName.equals(scnName_)) {
                        return scn.getChildText("FileName");
                    }
                }

            }
        }
        throw new Exception("Combination for " + siteName + "-" + scnName + " not found.");

    }

    /**
     * Returns the first Site element whose SiteName matches exactly, or null. The element is the
     * live node in the cached root, so changes to it are made to the shared tree.
     */
    public static Element getSiteElement(String siteName) throws IOException, Exception {
        Element sites = getSitesElement();
        XPath x = XPath.newInstance("/Sites/Site[SiteName=" + xpathLiteral(siteName) + "]");
        List list = x.selectNodes(sites);
        Element site = null;
        if ((list != null) && list.size() > 0) {
            site = (Element) list.get(0);
        }
        return site;
    }

    /**
     * Copies a scenario within the same site. The last Scenario named oldScenarioName wins,
     * because the loop does not stop at the first match. A SiteScenario registers the new scenario
     * and supplies its file name. The old pathway file is copied byte for byte, then loaded and
     * given the new ScenarioName. The site must exist and hold the old scenario; otherwise the
     * getChildren or getChildText call below is made on null.
     */
    public static void SaveAsScenario(String siteName, String oldScenarioName, String newScenarioName)
        throws IOException, Exception {
        QSLogger.debug("siteName = " + siteName + " oldScenarioName = " + oldScenarioName + " newScenarioName = "
            + newScenarioName, THISCLASS, QSProperties.getInstance());
        Element sites = getSitesElement();
        XPath x = XPath.newInstance("/Sites/Site[SiteName=" + xpathLiteral(siteName) + "]");
        List list = x.selectNodes(sites);
        Element site = null;
        if ((list != null) && list.size() > 0) {
            site = (Element) list.get(0);
        }
        Element oldSiteScnElem = null;
        String oldValue = null;
        List scenarios = site.getChildren("Scenario");
        for (int i = 0; i < scenarios.size(); i++) {
            oldValue = ((Element) scenarios.get(i)).getChildText("ScenarioName");
            if (oldScenarioName.equals(oldValue)) {
                oldSiteScnElem = (Element) scenarios.get(i);
            }
        }
        SiteScenario ss = new SiteScenario(siteName);
        ss.set_newScenario(newScenarioName, "", false);
        String newfileName = ss.get_fileName(newScenarioName);
        QSLogger.debug("newfileName " + newfileName, THISCLASS, QSProperties.getInstance());

        String oldFileName = oldSiteScnElem.getChildText("FileName");
        QSLogger.debug("oldFileName " + oldFileName, THISCLASS, QSProperties.getInstance());

        QSProperties props = QSProperties.getInstance();
        String srcPDir = props.getSrcPathwayDir();
        File file = new File(srcPDir + oldFileName);
        File newFile = new File(srcPDir + newfileName);
        // The copy must come before getSrcPathElement. If the new file is neither cached nor on
        // disk, that method would create an empty skeleton instead of loading the copied data.
        copyFileNIO(file, newFile);

        Element srcPath = getSrcPathElement(siteName, newScenarioName);
        Element scnNameElem = srcPath.getChild("ScenarioName");
        scnNameElem.setText(newScenarioName);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        // Only the ScenarioName child changes, and the tree is written over the copied file. The
        // SiteName inside stays the same, since the scenario remains in the same site.
        writeXML(outputter, srcPath, newFile);

    }

    /**
     * Copies a file through FileChannel.transferFrom. The destination is opened for output, which
     * truncates it. Both channels are closed in finally, and a channel that was never opened stays
     * null and is skipped.
     */
    public static void copyFileNIO(File sourceFile, File destFile) throws IOException {
        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            long count = 0;
            long size = source.size();
            // transferFrom may move fewer bytes than requested, so the loop keeps going from the
            // running offset until the whole source size has been copied. For an empty source,
            // size is 0, the first call returns 0 and the condition 0 < 0 ends the loop.
            while ((count += destination.transferFrom(source, count, size - count)) < size) {
                ;
            }
        }
        finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * This method copies the contents of infile to out file.
     * 
     * @param in
     * @param out
     * @throws Exception
     */
    private static void copyFile(File in, File out) throws Exception {
        // Copies bytes through a 1024-byte buffer until read returns -1. The output file is
        // replaced. A failure while closing either stream is logged and not rethrown, so only read
        // and write errors reach the caller.
        FileInputStream fis = new FileInputStream(in);
        FileOutputStream fos = new FileOutputStream(out);
        byte[] buf = new byte[1024];
        int i = 0;
        while ((i = fis.read(buf)) >= 0) {
            fos.write(buf, 0, i);
        }
        fos.flush();
        if (fis != null) {
            try {
                fis.close();
            }
            catch (IOException e) {
                QSLogger.error(e, THISCLASS, _qp);
            }
        }
        if (fos != null) {
            try {
                fos.close();
            }
            catch (IOException e) {
                QSLogger.error(e, THISCLASS, _qp);
            }
        }
    }

    /**
     * This method gets the list of subs from the site scdm & all GW pathway sources.
     * 
     * @param gwss
     * @return
     * @throws Exception
     */
    public static List getSubList(GroundWaterSS gwss) throws Exception {
        // Builds the substance list in two steps: first the scenario-level scdm entries, then the
        // scdm of each source whose GWPathway text parses as true. Duplicates and order are kept.
        // For example, site [X] plus a GW source with [Y, X] gives [X, Y, X]. The pathway tree is
        // read from the cache only.
        String siteName = gwss.getSiteName();
        String scnName = gwss.getScenarioName();
        Element _srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));
        List finalList = new Vector();

        // first add the site list
        Element scdm = _srcPath.getChild("scdm");
        List subs = scdm.getChildren("substance");
        for (int i = 0; i < subs.size(); i++) {
            QSLogger.debug("(Element)subs.get(i)).getText() " + ((Element) subs.get(i)).getText(), THISCLASS,
                QSProperties.getInstance());
            finalList.add(((Element) subs.get(i)).getText());
        }
        Element srcs = _srcPath.getChild("Sources");
        List srcSets = srcs.getChildren("srcSet");
        for (int i = 0; i < srcSets.size(); i++) {
            Element srcSet = (Element) srcSets.get(i);
            String value = srcSet.getChildText("GWPathway");
            // Boolean.parseBoolean accepts "true" in any case, and anything else, including a
            // missing element, counts as false. A matching source must have its own scdm child,
            // because its getChildren call is not guarded.
            if (value != null && Boolean.parseBoolean(value)) {
                // add the subs list of this source
                scdm = srcSet.getChild("scdm");
                subs = scdm.getChildren("substance");
                for (int j = 0; j < subs.size(); j++) {
                    finalList.add(((Element) subs.get(j)).getText());
                }
            }
        }
        return finalList;
    }

    /**
     * Same algorithm and the same GWPathway filter as the GroundWaterSS overload, driven by the
     * site and scenario of the GWSW object. getSubListGWSW below filters on SWPathway instead.
     */
    public static List getSubList(SurfaceWater_GWSW gwss) throws Exception {
        String siteName = gwss.getSiteName();
        String scnName = gwss.getScenarioName();
        Element _srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));
        List finalList = new Vector();
        // first add the site list
        Element scdm = _srcPath.getChild("scdm");
        List subs = scdm.getChildren("substance");
        for (int i = 0; i < subs.size(); i++) {
            QSLogger.debug("(Element)subs.get(i)).getText() " + ((Element) subs.get(i)).getText(), THISCLASS,
                QSProperties.getInstance());
            finalList.add(((Element) subs.get(i)).getText());
        }
        Element srcs = _srcPath.getChild("Sources");
        List srcSets = srcs.getChildren("srcSet");
        for (int i = 0; i < srcSets.size(); i++) {
            Element srcSet = (Element) srcSets.get(i);
            String value = srcSet.getChildText("GWPathway");
            if (value != null && Boolean.parseBoolean(value)) {
                // add the subs list of this source
                scdm = srcSet.getChild("scdm");
                subs = scdm.getChildren("substance");
                for (int j = 0; j < subs.size(); j++) {
                    finalList.add(((Element) subs.get(j)).getText());
                }
            }
        }
        return finalList;
    }

    /**
     * Opens the configured SCDM workbook and returns its first sheet. The workbook is read from
     * disk again on each call. Any failure is printed and logged, and null is returned, so callers
     * must handle null.
     */
    public static HSSFSheet getSCDMSheet() {
        HSSFSheet _sheet = null;
        try {
            QSProperties _qp = QSProperties.getInstance();
            File _file = new File(_qp.getSCDMDirPath() + _qp.getSCDMFileName());
            QSLogger.debug("file path for scdm file " + _file, THISCLASS, QSProperties.getInstance());
            POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(_file));
            HSSFWorkbook wb = new HSSFWorkbook(fs);
            _sheet = wb.getSheetAt(0);
        }
        catch (Exception e) {
            e.printStackTrace();
            QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
        return _sheet;
    }

    /**
     * Ensures a user copy of the user-defined substance workbook exists. If it is missing, the
     * copy is seeded from the installed data store, and a seeding failure is only logged. The
     * method then loads the first sheet of the user copy. If seeding failed, that load fails too
     * and null is returned.
     */
    public static HSSFSheet getUserDefinedSCDMSheet() {

        String installFilePath = DataModelUtil._qp.getInstalledDataStoreDir() + DataModelUtil._qp.getUserDefinedSCDMFileName();
        String userFilePath = DataModelUtil._qp.getUserDefinedSCDMDirPath() + DataModelUtil._qp.getUserDefinedSCDMFileName();
        QSLogger.debug("install file path for scdm file " + installFilePath, THISCLASS, QSProperties.getInstance());
        QSLogger.debug("user file path for scdm file " + userFilePath, THISCLASS, QSProperties.getInstance());

        File installFile = new File(DataModelUtil._qp.getInstalledDataStoreDir() + DataModelUtil._qp.getUserDefinedSCDMFileName());
        File userFile = new File(DataModelUtil._qp.getUserDefinedSCDMDirPath() + DataModelUtil._qp.getUserDefinedSCDMFileName());

        if (!userFile.exists()) {
            try {
                copyFile(installFile, userFile);
            }
            catch (Exception e) {
                QSLogger.error("Could not create blank user defined substances spreadsheet\n", THISCLASS,
                    DataModelUtil._qp);
                QSLogger.error(e, THISCLASS, DataModelUtil._qp);
                e.printStackTrace();
            }
        }

        HSSFSheet _sheet = null;
        try {
            QSProperties _qp = QSProperties.getInstance();
            File _file = new File(_qp.getUserDefinedSCDMDirPath() + _qp.getUserDefinedSCDMFileName());
            QSLogger.debug("file path for user defined scdm file " + _file, THISCLASS, QSProperties.getInstance());
            POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(_file));
            HSSFWorkbook wb = new HSSFWorkbook(fs);
            _sheet = wb.getSheetAt(0);
        }
        catch (Exception e) {
            e.printStackTrace();
            QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
        return _sheet;
    }

    /**
     * Returns the path of the user copy without checking that it exists.
     */
    public static File getUserDefinedSCDMFile() {

        File _file = new File(_qp.getUserDefinedSCDMDirPath() + _qp.getUserDefinedSCDMFileName());
        return _file;
    }

    /**
     * Loads the whole user-defined workbook instead of one sheet. Like the sheet loaders, it logs
     * failures and returns null.
     */
    public static HSSFWorkbook getUserDefinedSCDMWorkbook() {
        HSSFWorkbook wb = null;
        try {
            QSProperties _qp = QSProperties.getInstance();
            File _file = new File(_qp.getUserDefinedSCDMDirPath() + _qp.getUserDefinedSCDMFileName());
            QSLogger.debug("file path for user defined scdm file " + _file, THISCLASS, QSProperties.getInstance());
            POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(_file));
            wb = new HSSFWorkbook(fs);
        }
        catch (Exception e) {
            e.printStackTrace();
            QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
        return wb;
    }

    /**
     * Returns HWQ for each site-scenario for GWPathway=TRUE
     * 
     * @param siteName
     * @param scenarioName
     * @return
     * @throws IOException
     * @throws Exception
     */
    public static double getGWHWQ(String siteName, String scenarioName) throws IOException, Exception {
        // Sums the HWQ values of every source whose GWPathway text is exactly "true". XPath string
        // comparison is case-sensitive, unlike the parseBoolean filter in getSubList, so "TRUE"
        // counts there but not here. Blank or missing HWQ values are skipped. For example, 1.5, ""
        // and 2 give 3.5. The result is 0 when no source matches. The tree is read from the cache
        // only.
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        XPath x = XPath.newInstance("/SourcePathways/Sources/srcSet[GWPathway=\"true\"]");
        List list = x.selectNodes(srcPath);
        double hwq = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element srcSet = (Element) list.get(i);
                String srcName = srcSet.getChildText("SrcName");
                QSLogger.debug("srcName " + srcName, THISCLASS, QSProperties.getInstance());
                if (srcSet.getChildText("HWQ") == null || srcSet.getChildText("HWQ").trim().equals("")) {
                    continue;
                }
                hwq = hwq + Double.parseDouble(srcSet.getChildText("HWQ"));
            }
            return hwq;
        } else {
            return hwq;
        }
    }

    /**
     * Same summation as getGWHWQ, selecting sources whose AMPathway text is exactly "true".
     */
    public static double getAirHWQ(String siteName, String scenarioName) throws IOException, Exception {
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        XPath x = XPath.newInstance("/SourcePathways/Sources/srcSet[AMPathway=\"true\"]");
        List list = x.selectNodes(srcPath);
        double hwq = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element srcSet = (Element) list.get(i);
                String srcName = srcSet.getChildText("SrcName");
                QSLogger.debug("srcName " + srcName, THISCLASS, QSProperties.getInstance());
                if (srcSet.getChildText("HWQ") == null || srcSet.getChildText("HWQ").trim().equals("")) {
                    continue;
                }
                hwq = hwq + Double.parseDouble(srcSet.getChildText("HWQ"));
            }
            return hwq;
        } else {
            return hwq;
        }
    }

    /**
     * Same summation as getGWHWQ, selecting sources whose SWPathway text is exactly "true".
     */
    public static double getSWHWQ(String siteName, String scenarioName) throws IOException, Exception {
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        XPath x = XPath.newInstance("/SourcePathways/Sources/srcSet[SWPathway=\"true\"]");
        List list = x.selectNodes(srcPath);
        double hwq = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element srcSet = (Element) list.get(i);
                String srcName = srcSet.getChildText("SrcName");
                QSLogger.debug("srcName " + srcName, THISCLASS, QSProperties.getInstance());
                if (srcSet.getChildText("HWQ") == null || srcSet.getChildText("HWQ").trim().equals("")) {
                    continue;
                }
                hwq = hwq + Double.parseDouble(srcSet.getChildText("HWQ"));
            }
            return hwq;
        } else {
            return hwq;
        }
    }

    /**
     * Returns SEP Score for each site-scenario for SWPathway=TRUE
     * 
     * @param siteName
     * @param scenarioName
     * @return
     * @throws IOException
     * @throws Exception
     */
    public static double getSEscore(String siteName, String scenarioName) throws IOException, Exception {
        // Walks the SWPathway="true" sources but assigns instead of adding. The result is the
        // SEPScore of the last matching source that has a non-blank value. For example, 4, "" and
        // 7 give 7, and 0 is returned when there is none.
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        XPath x = XPath.newInstance("/SourcePathways/Sources/srcSet[SWPathway=\"true\"]");
        List list = x.selectNodes(srcPath);
        double score = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element srcSet = (Element) list.get(i);
                String srcName = srcSet.getChildText("SrcName");
                QSLogger.debug("srcName " + srcName, THISCLASS, QSProperties.getInstance());
                if (srcSet.getChildText("SEPScore") == null || srcSet.getChildText("SEPScore").trim().equals("")) {
                    continue;
                }
                score = Double.parseDouble(srcSet.getChildText("SEPScore"));
            }
            return score;
        } else {
            return score;
        }
    }

    /**
     * Sums the HWQ of every AOCInfo under SESS/aocSet and skips blank values. The running total is
     * also printed to standard output at each step.
     */
    public static double getSoilExpHWQ(String siteName, String scenarioName) throws IOException, Exception {
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/aocSet/AOCInfo");
        List list = x.selectNodes(srcPath);
        double hwq = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element aocInfo = (Element) list.get(i);
                String aocName = aocInfo.getChildText("AOCName");
                QSLogger.debug("aocName " + aocName, THISCLASS, QSProperties.getInstance());
                if (aocInfo.getChildText("HWQ") == null || aocInfo.getChildText("HWQ").trim().equals("")) {
                    continue;
                }
                hwq = hwq + Double.parseDouble(aocInfo.getChildText("HWQ"));
                System.out.println("hwq " + hwq);
            }
            return hwq;
        } else {
            return hwq;
        }
    }
    
    /**
     * Sums the HWQ values of all AOEInfo entries, then adds those of all ASCInfo entries, and
     * returns one total. Blank values are skipped in both loops. For example, AOEs 2 and 3 and an
     * ASC 5 give 10.
     */
    public static double getSubsurfaceIntrusionHWQ(String siteName, String scenarioName) throws IOException, Exception {
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        double hwq = 0;
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/aoeSet/AOEInfo");
        List list = x.selectNodes(srcPath);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element aoeInfo = (Element) list.get(i);
                String aoeName = aoeInfo.getChildText("AOEName");
                QSLogger.debug("aoeName " + aoeName, THISCLASS, QSProperties.getInstance());
                if (aoeInfo.getChildText("HWQ") == null || aoeInfo.getChildText("HWQ").trim().equals("")) {
                    continue;
                }
                hwq = hwq + Double.parseDouble(aoeInfo.getChildText("HWQ"));
                System.out.println("hwq " + hwq);
            }
        }
        x = XPath.newInstance("/SourcePathways/Pathway/SESS/ascSet/ASCInfo");
        list = x.selectNodes(srcPath);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element ascInfo = (Element) list.get(i);
                String ascName = ascInfo.getChildText("ASCName");
                QSLogger.debug("aoeName " + ascName, THISCLASS, QSProperties.getInstance());
                if (ascInfo.getChildText("HWQ") == null || ascInfo.getChildText("HWQ").trim().equals("")) {
                    continue;
                }
                hwq = hwq + Double.parseDouble(ascInfo.getChildText("HWQ"));
                System.out.println("hwq " + hwq);
            }
            return hwq;
        } else {
            return hwq;
        }
    }


    /**
     * Returns a list of substances and a highest toxicity for highest toxic substances
     * 
     * @param siteName
     * @param scnName
     * @return List of objects[highestToxicity value, String array of substances]
     * @throws Exception
     */
    public static List getSoilExpSubs(String siteName, String scnName) throws Exception {
        // Collects the substance names from each AOC's scdm and keeps those with the highest
        // toxicity. Result shapes: an empty list when no AOC lists a substance; [Integer highest]
        // when none of them has a toxicity value; otherwise [Integer highest, String[] names]. For
        // example, A=10, B=100 and C=100 give [100, {B, C}]. The pathway file is loaded if needed.
        Element srcPath = getSrcPathElement(siteName, scnName);
        QSLogger.debug("srcPath " + srcPath, THISCLASS, _qp);
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/aocSet/AOCInfo");
        List list = x.selectNodes(srcPath);
        List finalList = new Vector();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element aocInfo = (Element) list.get(i);
                Element scdm = aocInfo.getChild("scdm");
                if (scdm != null) {
                    List subs = scdm.getChildren("substance");
                    if (subs != null && subs.size() > 0) {
                        for (int subsCnt = 0; subsCnt < subs.size(); subsCnt++) {
                            finalList.add(((Element) subs.get(subsCnt)).getText());
                        }
                    }
                }
            }
        }
        List toReturn = new Vector();
        List se_highestTox_Subs = new Vector();
        if (finalList.size() > 0) {
            HSSFSheet sheet = DataModelUtil.getSCDMSheet();
            int highestTox = 0;
            for (int i = 0; i < finalList.size(); i++) {
                String sTox = getToxicity(finalList.get(i).toString());
                if (sTox == null || sTox.trim().equals("")) {
                    continue;
                }
                // The toxicity cell must hold an integer string; a value such as "10.5" throws
                // NumberFormatException.
                int tox = Integer.parseInt(sTox);
                QSLogger.debug("tox " + tox, THISCLASS, _qp);
                // The equality test runs before the greater-than test. A value equal to the
                // starting 0 is therefore collected, and a larger value clears the list and starts
                // it again with the current name.
                if (tox == highestTox) {
                    toReturn.add(finalList.get(i));
                }
                if (tox > highestTox) {
                    highestTox = tox;
                    toReturn = new Vector();
                    toReturn.add(finalList.get(i));
                }
            }
            se_highestTox_Subs.add(0, Integer.valueOf(highestTox));
        }
        if (toReturn.size() > 0) {
            String[] toReturnA = new String[toReturn.size()];
            for (int i = 0; i < toReturnA.length; i++) {
                toReturnA[i] = (String) toReturn.get(i);
            }
            se_highestTox_Subs.add(1, toReturnA);
            return se_highestTox_Subs;
        }
        return se_highestTox_Subs;
    }


    /**
     * Gathers substance names from every AOE scdm, then from every ASC scdm, keeping duplicates
     * and this order. With highTox false, the raw name list is returned. With highTox true, the
     * result has the same shape as getSoilExpSubs: [Integer highest, String[] names at that
     * toxicity], [Integer 0] when none has a toxicity, or empty when no names were found.
     */
    public static List getSubsurfaceIntrusionSubs(Element srcPath, boolean highTox) throws IOException, Exception {
        QSLogger.debug("srcPath " + srcPath, THISCLASS, _qp);
        List finalList = new Vector();
        //first get subs from all aoes
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/aoeSet/AOEInfo");
        List aoelist = x.selectNodes(srcPath);
        if (aoelist != null && aoelist.size() > 0) {
            for (int i = 0; i < aoelist.size(); i++) {
                Element aoeInfo = (Element) aoelist.get(i);
                Element scdm = aoeInfo.getChild("scdm");
                if (scdm != null) {
                    List subs = scdm.getChildren("substance");
                    if (subs != null && subs.size() > 0) {
                        for (int subsCnt = 0; subsCnt < subs.size(); subsCnt++) {
                            finalList.add(((Element) subs.get(subsCnt)).getText());
                        }
                    }
                }
            }
        }
        //then get subs from all ascs
        x = XPath.newInstance("/SourcePathways/Pathway/SESS/ascSet/ASCInfo");
        List asclist = x.selectNodes(srcPath);
        if (asclist != null && asclist.size() > 0) {
            for (int i = 0; i < asclist.size(); i++) {
                Element ascInfo = (Element) asclist.get(i);
                Element scdm = ascInfo.getChild("scdm");
                if (scdm != null) {
                    List subs = scdm.getChildren("substance");
                    if (subs != null && subs.size() > 0) {
                        for (int subsCnt = 0; subsCnt < subs.size(); subsCnt++) {
                            finalList.add(((Element) subs.get(subsCnt)).getText());
                        }
                    }
                }
            }
        }
        if (!highTox)
            return finalList;
        else {
            List toReturn = new Vector();
            List se_highestTox_Subs = new Vector();
            if (finalList.size() > 0) {
                HSSFSheet sheet = DataModelUtil.getSCDMSheet();
                int highestTox = 0;
                for (int i = 0; i < finalList.size(); i++) {
                    String sTox = getToxicity(finalList.get(i).toString());
                    if (sTox == null || sTox.trim().equals("")) {
                        continue;
                    }
                    int tox = Integer.parseInt(sTox);
                    QSLogger.debug("tox " + tox, THISCLASS, _qp);
                    if (tox == highestTox) {
                        toReturn.add(finalList.get(i));
                    }
                    if (tox > highestTox) {
                        highestTox = tox;
                        toReturn = new Vector();
                        toReturn.add(finalList.get(i));
                    }
                }
                se_highestTox_Subs.add(0, Integer.valueOf(highestTox));
            }
            if (toReturn.size() > 0) {
                String[] toReturnA = new String[toReturn.size()];
                for (int i = 0; i < toReturnA.length; i++) {
                    toReturnA[i] = (String) toReturn.get(i);
                }
                se_highestTox_Subs.add(1, toReturnA);
                return se_highestTox_Subs;
            }
            return se_highestTox_Subs;
        }
    }
    
    /**
     * The file-name lookup runs first and throws for an unknown pair. getSrcPathElement then loads
     * or creates the tree and passes it to the Element overload.
     */
    public static List getSubsurfaceIntrusionSubs(String siteName, String scnName, boolean highTox) throws Exception {
        getFileNameInSiteScn(siteName, scnName);
        Element srcPath = getSrcPathElement(siteName, scnName);
        return getSubsurfaceIntrusionSubs(srcPath, highTox);
    }
    
    /**
     * Takes the site and scenario from the SubsurfaceIntrusionSS object and follows the same path
     * as the String overload.
     */
    public static List getSubsurfaceIntrusionSubs(SubsurfaceIntrusionSS si, boolean highTox) throws Exception {
        String siteName = si.getSiteName();
        String scnName = si.getScenarioName();
        getFileNameInSiteScn(siteName, scnName);
        Element srcPath = getSrcPathElement(siteName, scnName);
        return getSubsurfaceIntrusionSubs(srcPath, highTox);
    }
    
    /**
     * Looks up the toxicity cell for a chemical in SCDMData, in the column that the properties
     * give for index 2. It returns null for a name SCDMData does not know, and callers skip those
     * names.
     */
    private static String getToxicity( String chemName ) {
        QSProperties qp = QSProperties.getInstance();
        String ret = null;
        if( SCDMData.chemicalNameExists( chemName ) )
            ret = SCDMData.getCellValue(chemName, qp.getSCDMExcelColNum(2) );
        return ret;
    }
    /**
     * Returns true if TierA pathways for all the sources for all the GW are true
     * 
     * @param siteName
     * @param scenarioName
     * @return
     * @throws IOException
     * @throws Exception
     */
    public static boolean getGW_isTierASelected(String siteName, String scenarioName) throws IOException, Exception {
        // Returns false as soon as a source whose GWPathway text is exactly "true" has a
        // TierA/checked value that does not parse as true. Sources without TierA or checked are
        // skipped. So it also returns true when no such source exists or none of them records
        // TierA. totalCnt is only logged. The file is loaded if needed.
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathElement(siteName, scenarioName);
        int totalCnt = srcPath.getChild("Sources").getChildren("srcSet").size();
        QSLogger.debug("totalCnt " + totalCnt, THISCLASS, QSProperties.getInstance());
        XPath x = XPath.newInstance("/SourcePathways/Sources//srcSet[GWPathway=\"true\"]");
        List list = x.selectNodes(srcPath);
        boolean toReturn = true;
        for (int i = 0; i < list.size(); i++) {
            Element srcSet = (Element) list.get(i);
            if (srcSet.getChild("TierA") == null || srcSet.getChild("TierA").getChild("checked") == null) {
                continue;
            } else {
                QSLogger.debug(srcSet.getChildText("SrcName"), THISCLASS, _qp);
                String value = srcSet.getChild("TierA").getChildText("checked");
                if (!Boolean.parseBoolean(value)) {
                    return false;
                }
            }
        }
        return toReturn;
    }

    /**
     * Returns true if TierA pathways for all the sources for all the SW is true
     * 
     * @param siteName
     * @param scenarioName
     * @return
     * @throws IOException
     * @throws Exception
     */
    public static boolean getSW_isTierASelected(String siteName, String scenarioName) throws IOException, Exception {
        // Same check as getGW_isTierASelected, applied to sources whose SWPathway text is exactly
        // "true".
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathElement(siteName, scenarioName);
        int totalCnt = srcPath.getChild("Sources").getChildren("srcSet").size();
        QSLogger.debug("totalCnt " + totalCnt, THISCLASS, QSProperties.getInstance());
        XPath x = XPath.newInstance("/SourcePathways/Sources//srcSet[SWPathway=\"true\"]");
        List list = x.selectNodes(srcPath);
        boolean toReturn = true;
        for (int i = 0; i < list.size(); i++) {
            Element srcSet = (Element) list.get(i);
            if (srcSet.getChild("TierA") == null || srcSet.getChild("TierA").getChild("checked") == null) {
                continue;
            } else {
                String value = srcSet.getChild("TierA").getChildText("checked");
                if (!Boolean.parseBoolean(value)) {
                    return false;
                }
            }
        }
        return toReturn;
    }

    /**
     * Returns true if TierA pathways for all the sources for all the AM is true
     * 
     * @param siteName
     * @param scenarioName
     * @return
     * @throws IOException
     * @throws Exception
     */
    public static boolean getAM_isTierASelected(String siteName, String scenarioName) throws IOException, Exception {
        // Same check as getGW_isTierASelected, applied to sources whose AMPathway text is exactly
        // "true".
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathElement(siteName, scenarioName);
        int totalCnt = srcPath.getChild("Sources").getChildren("srcSet").size();
        QSLogger.debug("totalCnt " + totalCnt, THISCLASS, QSProperties.getInstance());
        XPath x = XPath.newInstance("/SourcePathways/Sources//srcSet[AMPathway=\"true\"]");
        List list = x.selectNodes(srcPath);
        boolean toReturn = true;
        for (int i = 0; i < list.size(); i++) {
            Element srcSet = (Element) list.get(i);
            if (srcSet.getChild("TierA") == null || srcSet.getChild("TierA").getChild("checked") == null) {
                continue;
            } else {
                String value = srcSet.getChild("TierA").getChildText("checked");
                if (!Boolean.parseBoolean(value)) {
                    return false;
                }
            }
        }
        return toReturn;
    }

    /**
     * Returns true if TierA pathways for all AOCs for the SESS pathway is true
     * 
     * @param siteName
     * @param scenarioName
     * @return
     * @throws IOException
     * @throws Exception
     */
    public static boolean getSoilExp_isTierASelected(String siteName, String scenarioName) throws IOException, Exception {
        // Counts every AOCInfo, then counts the TierA children whose checked text is exactly
        // "true", and returns whether the two counts are equal. Here an AOC without a TierA entry
        // makes the result false, unlike the source checks above. Zero AOCs give 0 == 0, which is
        // true. The tree is read from the cache only.
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/aocSet//AOCInfo");
        List list = x.selectNodes(srcPath);
        int totalCnt = list.size();
        x = XPath.newInstance("/SourcePathways/Pathway/SESS/aocSet//AOCInfo/TierA[checked=\"true\"]");
        list = x.selectNodes(srcPath);
        if (list.size() == totalCnt) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * srcSet[1] is XPath's one-based first position, so this selects the first srcSet. It returns
     * null when Sources is empty. The tree is loaded if needed.
     */
    public static Source getFirstSrcObj(String siteName, String scnName) throws IOException, Exception {
        Element srcPath = getSrcPathElement(siteName, scnName);
        XPath x = XPath.newInstance("/SourcePathways/Sources/srcSet[1]");
        List list = x.selectNodes(srcPath);
        if (list.size() == 0) {
            return null;
        }
        Element srcSet = (Element) list.get(0);
        return new Source(siteName, scnName, srcSet);
    }

    /**
     * Wraps the first AOCInfo under SESS/aocSet, or returns null if there is none. The tree is
     * read from the cache only.
     */
    public static SoilExposureAOC getFirstAOCObj(String siteName, String scnName) throws IOException, Exception {
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/aocSet/AOCInfo[1]");
        List list = x.selectNodes(srcPath);
        if (list.size() == 0) {
            return null;
        }
        Element aocInfo = (Element) list.get(0);
        return new SoilExposureAOC(siteName, scnName, aocInfo);
    }
    
    /**
     * Wraps the first AOEInfo under SESS/aoeSet, or returns null. The tree is read from the cache
     * only.
     */
    public static SoilExposureAOE getFirstAOEObj(String siteName, String scnName) throws IOException, Exception {
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/aoeSet/AOEInfo[1]");
        List list = x.selectNodes(srcPath);
        if (list.size() == 0) {
            return null;
        }
        Element aoeInfo = (Element) list.get(0);
        return new SoilExposureAOE(siteName, scnName, aoeInfo);
    }
    
    /**
     * Wraps the first ASCInfo under SESS/ascSet, or returns null. The tree is read from the cache
     * only.
     */
    public static SoilExposureASC getFirstASCObj(String siteName, String scnName) throws IOException, Exception {
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/ascSet/ASCInfo[1]");
        List list = x.selectNodes(srcPath);
        if (list.size() == 0) {
            return null;
        }
        Element ASCInfo = (Element) list.get(0);
        return new SoilExposureASC(siteName, scnName, ASCInfo);
    }

    
    /**
     * Returns {site name, scenario name} for the first Site and that site's first Scenario, or
     * null when the sites root has no Site. The first Site must have at least one Scenario.
     */
    public static String[] getFirstSiteScnObj() throws IOException, Exception {
        Element sites = getSitesElement();
        Element site = (Element) sites.getChild("Site");
        if (site == null)
            return null;
        Element scn = (Element) site.getChild("Scenario");
        return new String[] { site.getChildText("SiteName"), scn.getChildText("ScenarioName") };
    }

    /**
     * This method returns list of substances for AMPathway=True srcSet
     * 
     * @param air
     * @return
     * @throws IOException
     * @throws Exception
     */
    public static List getSubList(AirSS air) throws IOException, Exception {
        // Same two-step build as the GW substance list, but it adds the scdm of sources whose
        // AMPathway text parses as true. The result is site-level names first, with duplicates
        // kept.
        String siteName = air.getSiteName();
        String scnName = air.getScenarioName();
        Element _srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));

        List finalList = new Vector();
        // first add the site list
        Element scdm = _srcPath.getChild("scdm");
        List subs = scdm.getChildren("substance");
        for (int i = 0; i < subs.size(); i++) {
            finalList.add(((Element) subs.get(i)).getText());
        }
        Element srcs = _srcPath.getChild("Sources");
        List srcSets = srcs.getChildren("srcSet");
        for (int i = 0; i < srcSets.size(); i++) {
            Element srcSet = (Element) srcSets.get(i);
            String value = srcSet.getChildText("AMPathway");
            if (value != null && Boolean.parseBoolean(value)) {
                // add the subs list of this source
                scdm = srcSet.getChild("scdm");
                subs = scdm.getChildren("substance");
                for (int j = 0; j < subs.size(); j++) {
                    finalList.add(((Element) subs.get(j)).getText());
                }
            }
        }
        return finalList;
    }

    /**
     * Side-result slot that GWHighestAquifierScore writes with the gwssSet it chose. It is shared
     * static state, so it is only meaningful right after that call.
     */
    private static Element gwUsedInScore = null;

    /**
     * This method retrieves the gwss element used in score calculation
     * 
     * @param siteName
     * @param scnarioName
     * @return
     * @throws Exception
     */
    public static Element getGWUsedInScore(String siteName, String scnarioName) throws Exception {
        // The slot is cleared before the search. When no gwssSet qualifies, the result is then
        // null rather than an element left over from an earlier scenario.
        gwUsedInScore = null;
        GWHighestAquifierScore(siteName, scnarioName);
        return gwUsedInScore;
    }

    /**
     * This method retrieves the highest aquifier score out of all the gwss elements for siteScn
     * 
     * @param siteName
     * @param scnarioName
     * @return
     * @throws Exception
     */
    public static String GWHighestAquifierScore(String siteName, String scnarioName) throws Exception {
        // A gwssSet whose CheckForSSCalculations text is exactly "true" overrides the search: the
        // first such set is recorded and its AquiferScore text is returned unchanged, even if
        // blank. Otherwise every gwssSet with a non-blank AquiferScore is compared, and the
        // highest is returned through Double.toString, for example "12.0". Ties keep the first. It
        // returns "" when nothing qualifies, and only scores above the -1 starting value can be
        // chosen.
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnarioName));
        XPath x = XPath.newInstance("/SourcePathways/Pathway/GWSS//gwssSet[CheckForSSCalculations=\"true\"]");
        List list = x.selectNodes(srcPath);
        if (list.size() != 0) {
            Element gwssSet = (Element) list.get(0);
            gwUsedInScore = gwssSet;
            return (gwssSet.getChildText("AquiferScore"));
        }
        x = XPath.newInstance("/SourcePathways/Pathway/GWSS//gwssSet");
        list = x.selectNodes(srcPath);
        double highestScore = -1;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element gwssSet = (Element) list.get(i);
                QSLogger.debug("AquiferName Name " + gwssSet.getChildText("AquiferName"), THISCLASS,
                    QSProperties.getInstance());
                String currScore_s = gwssSet.getChildText("AquiferScore");
                if (currScore_s != null) {
                    if (gwssSet.getChildText("AquiferScore") == null || gwssSet.getChildText("AquiferScore").trim().equals("")) { // scores
                                                                                                                                  // are
                                                                                                                                  // not
                                                                                                                                  // entered
                                                                                                                                  // for
                                                                                                                                  // each
                                                                                                                                  // aquifiers
                        continue;
                    } else {
                        double currScore = Double.parseDouble(gwssSet.getChildText("AquiferScore"));
                        if (currScore > highestScore) {
                            highestScore = currScore;
                            gwUsedInScore = gwssSet;
                        }
                    }
                }
            }
        }
        QSLogger.debug("get_gwScore highestScore " + highestScore, THISCLASS, _qp);
        if (highestScore == -1) {
            return "";
        } else {
            return Double.toString(highestScore);
        }
    }

    /**
     * Side-result slot that SWOLHighestCompScore writes with the SWOLss element it chose, not with
     * the enclosing swssSet.
     */
    private static Element swolUsedInScore = null;

    /**
     * This method retrieves the SWOL element used in score calculation
     * 
     * @param siteName
     * @param scnarioName
     * @return
     * @throws Exception
     */
    public static Element getSWOLUsedInScore(String siteName, String scnarioName) throws Exception {
        // Cleared first so a search that finds nothing returns null.
        swolUsedInScore = null;
        SWOLHighestCompScore(siteName, scnarioName);
        return swolUsedInScore;
    }

    /**
     * This method retrieves the highest watershed score out of all the SWOL elements for siteScn
     * 
     * @param siteName
     * @param scnarioName
     * @return
     * @throws Exception
     */
    public static String SWOLHighestCompScore(String siteName, String scnarioName) throws Exception {
        // Checks for a pinned entry first: the first SWOLss with CheckForWSSCalculations exactly
        // "true" wins, and its WatershedScore text is returned unchanged. Otherwise the highest
        // non-blank SWOLss WatershedScore across all swssSet entries is returned through
        // Double.toString. Sets without a SWOLss are skipped. It returns "" when nothing
        // qualifies.
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnarioName));
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SWSS//swssSet/SWOLss[CheckForWSSCalculations=\"true\"]");
        List list = x.selectNodes(srcPath);
        if (list.size() != 0) {
            QSLogger.debug("Found the only one... and returning...", THISCLASS, _qp);
            Element swolSet = (Element) list.get(0);
            swolUsedInScore = swolSet;
            return (swolUsedInScore.getChildText("WatershedScore"));
        }
        x = XPath.newInstance("/SourcePathways/Pathway/SWSS//swssSet");
        list = x.selectNodes(srcPath);
        double highestScore = -1;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element swolSet = (Element) list.get(i);
                String currScore_s = null;

                if (swolSet.getChild("SWOLss") != null)
                    currScore_s = swolSet.getChild("SWOLss").getChildText("WatershedScore");

                if (currScore_s != null) {
                    if (swolSet.getChild("SWOLss").getChildText("WatershedScore") == null
                        || swolSet.getChild("SWOLss").getChildText("WatershedScore").trim().equals("")) { // scores are
                                                                                                          // not entered
                                                                                                          // for each
                                                                                                          // aquifiers
                        continue;
                    } else {
                        double currScore = Double.parseDouble(swolSet.getChild("SWOLss").getChildText("WatershedScore"));
                        if (currScore > highestScore) {
                            highestScore = currScore;
                            swolUsedInScore = swolSet.getChild("SWOLss");
                        }
                    }
                }
            }
        }
        if (highestScore == -1) {
            return "";
        } else {
            return Double.toString(highestScore);
        }
    }

    /**
     * Side-result slot that GWSWHighestCompScore writes with the GWSWss element it chose.
     */
    private static Element gwswUsedInScore = null;

    /**
     * This method retrieves the GWSW element used in score calculation
     * 
     * @param siteName
     * @param scnarioName
     * @return
     * @throws Exception
     */
    public static Element getGWSWUsedInScore(String siteName, String scnarioName) throws Exception {
        // Cleared first so a search that finds nothing returns null.
        gwswUsedInScore = null;
        GWSWHighestCompScore(siteName, scnarioName);
        return gwswUsedInScore;
    }

    /**
     * This method retrieves the highest watershed score out of all the GWSW elements for siteScn
     * 
     * @param siteName
     * @param scnarioName
     * @return
     * @throws Exception
     */
    public static String GWSWHighestCompScore(String siteName, String scnarioName) throws Exception {
        // Same selection as SWOLHighestCompScore, applied to the GWSWss child of each swssSet. A
        // pinned GWSWss with CheckForWSSCalculations "true" is returned first. Otherwise the
        // highest non-blank WatershedScore is returned, or "" when there is none.
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnarioName));
        XPath x = XPath.newInstance("/SourcePathways/Pathway/SWSS//swssSet/GWSWss[CheckForWSSCalculations=\"true\"]");
        List list = x.selectNodes(srcPath);
        if (list.size() != 0) {
            QSLogger.debug("Found the only one... and returning...", THISCLASS, _qp);
            Element swolSet = (Element) list.get(0);
            gwswUsedInScore = swolSet;
            return (gwswUsedInScore.getChildText("WatershedScore"));
        }
        x = XPath.newInstance("/SourcePathways/Pathway/SWSS//swssSet");
        list = x.selectNodes(srcPath);
        double highestScore = -1;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Element swolSet = (Element) list.get(i);
                String currScore_s = null;

                if (swolSet != null && swolSet.getChild("GWSWss") != null
                    && swolSet.getChild("GWSWss").getChild("WatershedScore") != null) {
                    currScore_s = swolSet.getChild("GWSWss").getChild("WatershedScore").getText();
                    if (currScore_s != null) {
                        if (swolSet.getChild("GWSWss").getChild("WatershedScore").getText() == null
                            || swolSet.getChild("GWSWss").getChild("WatershedScore").getText().trim().equals("")) { // scores
                                                                                                                    // are
                                                                                                                    // not
                                                                                                                    // entered
                                                                                                                    // for
                                                                                                                    // each
                                                                                                                    // aquifiers
                            continue;
                        } else {
                            double currScore = Double.parseDouble(swolSet.getChild("GWSWss").getChildText(
                                "WatershedScore"));
                            if (currScore > highestScore) {
                                highestScore = currScore;
                                gwswUsedInScore = swolSet.getChild("GWSWss");
                            }
                        }
                    }
                }
            }
        }
        if (highestScore == -1) {
            return "";
        } else {
            return Double.toString(highestScore);
        }
    }

    /**
     * Combines the GWSW and SWOL results and returns whichever number is larger. If only one
     * exists, that one is returned; if neither does, "". A pinned "40" comes back as "40.0"
     * because it goes through parseDouble and Double.toString. As a side effect, both score
     * searches may update their UsedInScore slots.
     */
    public static String SWHighestAquifierScore(String siteName, String scnarioName) throws Exception {
        String gwsw = GWSWHighestCompScore(siteName, scnarioName);
        String swol = SWOLHighestCompScore(siteName, scnarioName);

        QSLogger.debug("gwsw " + gwsw, THISCLASS, _qp);
        QSLogger.debug("swol " + swol, THISCLASS, _qp);
        QSLogger.debug("I am here...", THISCLASS, _qp);
        double dGWSW = -1;
        boolean foundGWSW = false;
        if (gwsw != null && !gwsw.trim().equals("")) {
            dGWSW = Double.parseDouble(gwsw);
            foundGWSW = true;
        }
        double dSWOL = -1;
        boolean foundSWOL = false;
        if (swol != null && !swol.trim().equals("")) {
            dSWOL = Double.parseDouble(swol);
            foundSWOL = true;
        }

        QSLogger.debug("swol 12132324 " + swol, THISCLASS, _qp);
        QSLogger.debug("foundSWOL " + foundSWOL, THISCLASS, _qp);
        QSLogger.debug("foundGWSW " + foundGWSW, THISCLASS, _qp);
        if (foundGWSW && !foundSWOL) {
            return Double.toString(dGWSW);
        } else if (!foundGWSW && foundSWOL) {
            return Double.toString(dSWOL);
        } else if (foundGWSW && foundSWOL) {
            if (dGWSW > dSWOL)
                return Double.toString(dGWSW);
            else
                return Double.toString(dSWOL);
        }
        return "";

    }

    /**
     * This method returns list of substances for SWPathway=True srcSet
     * 
     * @param swol
     * @return
     * @throws IOException
     * @throws Exception
     */
    public static List getSubList(SurfaceWater_SWOL swol) throws IOException, Exception {
        // Same two-step build as the other substance lists, but it adds the scdm of sources whose
        // SWPathway text parses as true.
        String siteName = swol.getSiteName();
        String scnName = swol.getScenarioName();
        Element _srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));

        List finalList = new Vector();
        // first add the site list
        Element scdm = _srcPath.getChild("scdm");
        List subs = scdm.getChildren("substance");
        for (int i = 0; i < subs.size(); i++) {
            finalList.add(((Element) subs.get(i)).getText());
        }
        Element srcs = _srcPath.getChild("Sources");
        List srcSets = srcs.getChildren("srcSet");
        for (int i = 0; i < srcSets.size(); i++) {
            Element srcSet = (Element) srcSets.get(i);
            String value = srcSet.getChildText("SWPathway");
            if (value != null && Boolean.parseBoolean(value)) {
                // add the subs list of this source
                scdm = srcSet.getChild("scdm");
                subs = scdm.getChildren("substance");
                for (int j = 0; j < subs.size(); j++) {
                    finalList.add(((Element) subs.get(j)).getText());
                }
            }
        }
        return finalList;
    }
    
    /**
     * This method returns list of substances for SWPathway=True srcSet
     * 
     * @param gwsw
     * @return
     * @throws IOException
     * @throws Exception
     */
    public static List getSubListGWSW(SurfaceWater_GWSW gwsw) throws IOException, Exception {
        // The same SWPathway-filtered build as getSubList(SurfaceWater_SWOL), driven by the site
        // and scenario of the GWSW object.
        String siteName = gwsw.getSiteName();
        String scnName = gwsw.getScenarioName();
        Element _srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));

        List finalList = new Vector();
        // first add the site list
        Element scdm = _srcPath.getChild("scdm");
        List subs = scdm.getChildren("substance");
        for (int i = 0; i < subs.size(); i++) {
            finalList.add(((Element) subs.get(i)).getText());
        }
        Element srcs = _srcPath.getChild("Sources");
        List srcSets = srcs.getChildren("srcSet");
        for (int i = 0; i < srcSets.size(); i++) {
            Element srcSet = (Element) srcSets.get(i);
            String value = srcSet.getChildText("SWPathway");
            if (value != null && Boolean.parseBoolean(value)) {
                // add the subs list of this source
                scdm = srcSet.getChild("scdm");
                subs = scdm.getChildren("substance");
                for (int j = 0; j < subs.size(); j++) {
                    finalList.add(((Element) subs.get(j)).getText());
                }
            }
        }
        return finalList;
    }


    /**
     * This method exports the given site scenarios and their pathway files to newLocation
     * 
     * @param map site name to list of scenario names
     * @param newLocation
     */
    public static void export(HashMap map, String newLocation) throws IOException, Exception {
        // The map key is a site name and the value is the List of scenario names to export. A new
        // sites file is written in newLocation. For each site found, a clone keeps only the listed
        // scenarios, and their pathway files are copied under unchanged names. Site names that
        // cannot be found are skipped. Sites appear in HashMap iteration order, so their order in
        // the output is not fixed.
        Set keys = map.keySet();
        Iterator it = keys.iterator();
        newLocation = checkDirPath(newLocation);

        QSProperties qsProp = QSProperties.getInstance();
        String siteFileName = qsProp.getSiteScenarioFileName();
        // Creates the target sites file, then parses it back so that newSitesElem belongs to a
        // Document. Each pass of the loop below writes that element over the file.
        createSitesXMLFile(new File(newLocation + siteFileName));
        File newFile = new File(newLocation + siteFileName);
        QSLogger.debug("file exists " + newFile.exists(), THISCLASS, QSProperties.getInstance());

        SAXBuilder builder = new SAXBuilder();
        Document doc = builder.build(newFile);
        Element newSitesElem = (Element) doc.getRootElement();
        Element origSites = getSitesElement();
        while (it.hasNext()) {

            String key = (String) it.next();
            List scenarioNameList = (List) map.get(key);
            QSLogger.debug("key " + key, THISCLASS, QSProperties.getInstance());

            XPath x = XPath.newInstance("/Sites/Site[SiteName=" + xpathLiteral(key) + "]");
            List siteList = x.selectNodes(origSites);
            Element origSite = null;
            if (siteList != null && siteList.size() > 0) {
                origSite = (Element) siteList.get(0);

                // The clone is detached from the cached sites root. Removing scenarios from it
                // therefore leaves the live data untouched.
                Element newSiteElem = (Element) origSite.clone();

                // 1. iterate thru the newSiteElem & remove elements that are not in scenarioNameList
                List scenarioList = newSiteElem.getChildren("Scenario");
                // Removals are collected here and applied after the loop. getChildren returns a
                // live list, and removing entries while indexing through it would skip the next
                // element.
                List elementToRemove = new Vector();
                // Going to remove the scenario.. first get the elements to be removed
                for (int i = 0; i < scenarioList.size(); i++) {
                    Element scenario = (Element) scenarioList.get(i);
                    // now match
                    QSLogger.debug("scenario.getChildText(ScenarioName) " + scenario.getChildText("ScenarioName"),
                        THISCLASS, QSProperties.getInstance());
                    if (!scenarioNameList.contains(scenario.getChildText("ScenarioName"))) {
                        QSLogger.debug("To Remove " + scenario.getChildText("ScenarioName"), THISCLASS,
                            QSProperties.getInstance());
                        elementToRemove.add(scenario);
                    } else {
                        // also save the src pathway
                        String srcPathFileName = scenario.getChildText("FileName");
                        String srcPDir = qsProp.getSrcPathwayDir();
                        File file = new File(srcPDir + srcPathFileName);
                        File newSrcPathFile = new File(newLocation + srcPathFileName);
                        QSLogger.debug("file " + file.getPath(), THISCLASS, QSProperties.getInstance());
                        QSLogger.debug("newSrcPathFile " + newSrcPathFile.getPath(), THISCLASS,
                            QSProperties.getInstance());
                        // Only scenarios that are kept have their pathway files copied. An
                        // existing file of the same name in newLocation is overwritten.
                        copyFile(file, newSrcPathFile);
                    }
                }
                for (int i = 0; i < elementToRemove.size(); i++) {
                    QSLogger.debug("removing " + (Element) elementToRemove.get(i), THISCLASS,
                        QSProperties.getInstance());
                    newSiteElem.removeContent((Element) elementToRemove.get(i));
                }
                newSitesElem.addContent(newSiteElem);
            }
            // The file is rewritten after every key, including keys whose site was not found, so
            // it always holds all sites processed so far.
            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
            FileOutputStream os = new FileOutputStream(newFile);
            outputter.output(newSitesElem, os);
            os.flush();
            os.close();

        }

    }

    /**
     * Appends the platform file separator unless the path already ends with it, so file names can
     * be joined by concatenation. dir must not be empty, because charAt(length - 1) would throw.
     */
    private static String checkDirPath(String dir) {
        if (System.getProperty("file.separator").equals(String.valueOf(dir.charAt(dir.length() - 1))))
            return dir;
        else
            return dir + System.getProperty("file.separator");
    }

    /**
     * Reports whether the sites file, under its configured name, exists in the given directory.
     * importFiles reads that file.
     */
    public static boolean foundSiteScenarioFile(String location) {
        location = checkDirPath(location);
        QSProperties qsProp = QSProperties.getInstance();
        String siteFileName = qsProp.getSiteScenarioFileName();
        File ssFile = new File(location + siteFileName);
        return ssFile.exists();
    }

    /**
     * This method does the importing action. The allsiteScenarios Vector length will be 0, if no import occurred. or else, it will be
     * non-zero
     * 
     * @param location
     * @throws IOException
     * @throws Exception
     */
    public static List importFiles(String location) throws IOException, Exception {
        // Merges a sites file from location into the cached sites root. A site that already exists
        // receives the imported scenarios; a new site is cloned in whole. Each pathway file is
        // copied under a name that is unique in the pathway directory. The result lists
        // "site/scenario" for every imported scenario, and it is empty only when the imported file
        // has no scenarios. The merged root is written once, at the end.
        QSProperties qsProp = QSProperties.getInstance();
        List allSiteScnsImported = new Vector();
        QSLogger.debug("BEGIN: importFiles", THISCLASS, qsProp);
        QSLogger.debug("location " + location, THISCLASS, qsProp);
        location = checkDirPath(location);

        // get the site-scenario file
        String siteFileName = qsProp.getSiteScenarioFileName();
        Element origSitesElem = getSitesElement();
        SAXBuilder builder = new SAXBuilder();
        Document doc = builder.build(new File(location + siteFileName));
        Element importSitesElem = (Element) doc.getRootElement();

        List importSiteList = importSitesElem.getChildren("Site");

        for (int i = 0; i < importSiteList.size(); i++) {
            Element importSiteElem = (Element) importSiteList.get(i);
            String importSiteName = importSiteElem.getChildText("SiteName");
            QSLogger.debug("importSiteName " + importSiteName, THISCLASS, qsProp);
            List importScenarioList = importSiteElem.getChildren("Scenario");
            XPath x = XPath.newInstance("/Sites/Site[SiteName=" + xpathLiteral(importSiteName) + "]");
            List origSiteList = x.selectNodes(origSitesElem);

            // if Site found in the sites file, add the scenarios to it
            Element newSiteElem = null;
            if (origSiteList != null && origSiteList.size() > 0) {

                newSiteElem = (Element) origSiteList.get(0);
                addScnsToExistingSiteElem(newSiteElem, importScenarioList, qsProp, location);
            } else {// if site is not found, then add the site
                // importSiteElem still belongs to the parsed import document. A JDOM element can
                // have only one parent, so it is cloned before being added.
                newSiteElem = (Element) importSiteElem.clone();
                origSitesElem.addContent(newSiteElem);
                // also make a copy of the pathway files
                checkAndCopyPathways(newSiteElem, location, qsProp);
            }
            for (int x1 = 0; x1 < importScenarioList.size(); x1++) {
                String value = importSiteName + siteScnseperator
                    + ((Element) importScenarioList.get(x1)).getChildText("ScenarioName");
                allSiteScnsImported.add(value);
            }

        }
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, origSitesElem, getSitesFile());
        QSLogger.debug("END: importFiles", THISCLASS, qsProp);

        return allSiteScnsImported;
    }

    /**
     * Copy the importLocation sources to the source pathway directory
     * 
     * @param newSiteElem
     * @param importLocation
     * @param qsProp
     * @throws Exception
     */
    private static void checkAndCopyPathways(Element newSiteElem, String importLocation, QSProperties qsProp)
        throws Exception {
        // Each scenario's FileName is resolved inside the import directory through fileInDir,
        // which throws when the name would lead outside it. The target name is made unique in the
        // pathway directory, and FileName is rewritten before the copy so the sites entry matches
        // the file on disk.
        List newScnList = newSiteElem.getChildren("Scenario");
        String srcPDir = qsProp.getSrcPathwayDir();
        for (int i = 0; i < newScnList.size(); i++) {
            Element newScn = (Element) newScnList.get(i);
            String fileName = newScn.getChildText("FileName");
            File inFile = fileInDir(importLocation, fileName);
            String newFileName = checkForUniqueFN(fileName, srcPDir);
            newScn.getChild("FileName").setText(newFileName);
            File outfile = fileInDir(srcPDir, newFileName);
            QSLogger.debug("outfile " + outfile.getPath(), THISCLASS, QSProperties.getInstance());
            QSLogger.debug("inFile " + inFile.getPath(), THISCLASS, QSProperties.getInstance());
            copyFile(inFile, outfile);
        }
    }

    private static void addScnsToExistingSiteElem(Element newSiteElem, List importScenarioList, QSProperties qsProp,
        String importLocation) throws Exception {
        // Live list of the existing site's scenarios. Clones inserted later in this loop appear in
        // it too, so a repeated name further on in the import matches the scenario just added.
        List newScnList = newSiteElem.getChildren("Scenario");
        for (int i = 0; i < importScenarioList.size(); i++) {
            Element importScn = (Element) importScenarioList.get(i);
            String importScnName = importScn.getChildText("ScenarioName");
            String importPathwayFileName = importScn.getChildText("FileName");
            File inFile = fileInDir(importLocation, importPathwayFileName);
            String importScnDescription = importScn.getChildText("ScenarioDescription");

            boolean found = false;
            Element newScn = null;
            // check for scenario with the same name
            for (int j = 0; j < newScnList.size(); j++) {
                newScn = (Element) newScnList.get(j);
                // A matching name makes the import replace the existing scenario in place. newScn
                // keeps pointing at it after the break. Its FileName and description are
                // overwritten below, and its old pathway file is left on disk.
                if (importScnName.equals(newScn.getChildText("ScenarioName"))) { // if scenario name is found, replace
                                                                                 // that
                    found = true;
                    break;
                }
            }
            if (!found) { // if the scenario name is not found, add that
                newScn = (Element) importScn.clone();
                List scenarios = newSiteElem.getChildren("Scenario");
                // The new scenario is placed directly after the site's last Scenario child, which
                // keeps the scenarios together. When the site has no scenarios, it goes in at
                // content index 2.
                int indexOfNewScn = 2;
                if (scenarios.size() > 0) {
                    Element lastScn = (Element) scenarios.get(scenarios.size() - 1);
                    QSLogger.debug(
                        "index of last element " + newSiteElem.indexOf(lastScn),
                        THISCLASS,
                        _qp);
                    indexOfNewScn = newSiteElem.indexOf(lastScn) + 1;
                }
                newSiteElem.addContent(indexOfNewScn, newScn);
            }
            String srcPDir = qsProp.getSrcPathwayDir();
            // set the new FN for the newScn & also import the pathway file
            String newImportPathwayFileName = checkForUniqueFN(importPathwayFileName, srcPDir);

            // The FileName change is made to the cached sites tree and is persisted when
            // importFiles writes the root. newScn must have a ScenarioDescription child, because
            // setText is called on it.
            newScn.getChild("FileName").setText(newImportPathwayFileName);
            QSLogger.debug("importScnDescription " + importScnDescription, THISCLASS, qsProp);
            newScn.getChild("ScenarioDescription").setText(importScnDescription);

            File outfile = fileInDir(srcPDir, newImportPathwayFileName);
            QSLogger.debug("outfile " + outfile.getPath(), THISCLASS, QSProperties.getInstance());
            QSLogger.debug("inFile " + inFile.getPath(), THISCLASS, QSProperties.getInstance());
            copyFile(inFile, outfile);
        }

    }

    /**
     * Joins dir and fileName and checks that the file's canonical path lies under the canonical
     * directory. A separator is appended to the base so that a sibling like "/data2" is not
     * treated as inside "/data". For example, "../x.xml" resolves outside the directory and raises
     * IOException. An empty dir is checked against the working directory.
     */
    private static File fileInDir(String dir, String fileName) throws IOException {
        File file = new File(dir + fileName);
        File base = new File(dir.length() == 0 ? "." : dir);
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("File " + fileName + " is outside of directory " + base.getPath());
        }
        return file;
    }

    /**
     * Repeatedly replaces everything from the first '.' with "_n.xml" until the name is free. Each
     * try starts from the previous candidate, so "a.xml" becomes "a_1.xml" and then "a_1_2.xml".
     * The name must contain a '.', otherwise substring(0, -1) throws.
     */
    private static String checkForUniqueFN(String importPathwayFileName, String srcPDir) {
        File file = new File(srcPDir + importPathwayFileName);
        int num = 0;
        while (file.exists()) {
            importPathwayFileName = importPathwayFileName.substring(0, importPathwayFileName.indexOf('.')) + "_"
                + (++num) + ".xml";
            file = new File(srcPDir + importPathwayFileName);
        }
        return importPathwayFileName;
    }

    /**
     * Removes the gwssSet by its content index, found from its own parent, inside the cached GWSS
     * element. This relies on gwss wrapping an element of that same cached tree. The tree is then
     * written to the file that gwss reports, and the frame is shown the first remaining gwssSet,
     * or null.
     */
    public static void deleteGW(GroundWaterSS gwss, MainJFrame frame) throws Exception {
        String siteName = gwss.getSiteName();
        String scnName = gwss.getScenarioName();
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));
        int indexOf = gwss.getGWSSSetElement().getParentElement().indexOf(gwss.getGWSSSetElement());

        Element gwssElem = srcPath.getChild("Pathway").getChild("GWSS");
        gwssElem.removeContent(indexOf);

        File file = gwss.getFile();
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
        List list = gwssElem.getChildren("gwssSet");
        GroundWaterSS newGwss = null;
        if (list.size() > 0) {
            newGwss = new GroundWaterSS(siteName, scnName, (Element) list.get(0));
        }
        frame.updateFormPanel_gwss(siteName, scnName, newGwss, true);
    }

    /**
     * Deletes the AOCInfo with the given ID and handles the source that has the same ID. If the
     * source is used by none of the GW, SW or AM pathways, the whole srcSet is removed; otherwise
     * it stays and is only marked as no longer scoring for soil exposure. The tree is written
     * back, and the frame is shown the first remaining AOC, or null.
     */
    public static void deleteAOC(SoilExposureAOC aocObj, MainJFrame frame) throws Exception {
        String siteName = aocObj.getSiteName();
        String scnName = aocObj.getScenarioName();
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));

        File file = new File(QSProperties.getInstance().getSrcPathwayDir() + getFileNameInSiteScn(siteName, scnName));

        String srcID = aocObj.get_ID();
        QSLogger.debug("srcID " + srcID, THISCLASS, _qp);
        XPath x1 = XPath.newInstance("/SourcePathways/Sources//srcSet[ID=\"" + srcID + "\"]");
        List list1 = x1.selectNodes(srcPath);
        Element srcSet = null;
        if ((list1 != null) && list1.size() > 0) {
            srcSet = (Element) list1.get(0);
        }
        Element aocInfo = null;
        XPath x2 = XPath.newInstance("/SourcePathways/Pathway/SESS//aocSet/AOCInfo[ID=\"" + srcID + "\"]");
        QSLogger.debug("/SourcePathways/Pathway/SESS//aocSet/AOCInfo[ID=\"" + srcID + "\"]", THISCLASS, _qp);
        List list2 = x2.selectNodes(srcPath);
        if ((list2 != null) && list2.size() > 0) {
            QSLogger.debug("Got AOC info...........", THISCLASS, _qp);
            aocInfo = (Element) list2.get(0);
        } else { /* this shouldn't happen */
            QSLogger.debug("DID not find AOC..............", THISCLASS, _qp);
        }

        if (srcSet != null) {
            QSLogger.debug("srcSet.getChildText(GWPathway) " + srcSet.getChildText("GWPathway"), THISCLASS, _qp);
            QSLogger.debug("srcSet.getChildText(SWPathway) " + srcSet.getChildText("SWPathway"), THISCLASS, _qp);
            QSLogger.debug("srcSet.getChildText(AMPathway) " + srcSet.getChildText("AMPathway"), THISCLASS, _qp);
            QSLogger.debug("SrcName is " + srcSet.getChildText("SrcName"), THISCLASS, _qp);

            boolean inGW = Boolean.parseBoolean(srcSet.getChildText("GWPathway"));
            boolean inSW = Boolean.parseBoolean(srcSet.getChildText("SWPathway"));
            boolean inAM = Boolean.parseBoolean(srcSet.getChildText("AMPathway"));
            QSLogger.debug("inGW " + inGW, THISCLASS, _qp);
            QSLogger.debug("inSW " + inSW, THISCLASS, _qp);
            QSLogger.debug("inAM " + inAM, THISCLASS, _qp);
            // parseBoolean treats a missing flag as false. A source with no pathway flags at all
            // is therefore removed along with its AOC.
            if (!inGW && !inSW && !inAM) {
                QSLogger.debug("I AM TO DELETE SOURCE" + inAM, THISCLASS, _qp);
                Element sources = srcSet.getParentElement();
                sources.removeContent(srcSet);
            } else {
                QSLogger.debug("NOT DELETING SOURCE", THISCLASS, _qp);
                // The kept source must already have a ScoringForSEPathway child, because its
                // setText result is not checked.
                srcSet.getChild("ScoringForSEPathway").setText("false");
            }
        }
        Element aocSet = aocInfo.getParentElement();
        aocSet.removeContent(aocInfo);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
        List list3 = aocSet.getChildren("AOCInfo");
        SoilExposureAOC nextAOCObj = null;
        if (list3.size() > 0) {
            nextAOCObj = new SoilExposureAOC(siteName, scnName, (Element) list3.get(0));
        }
        frame.updateFormPanel_aoc(siteName, scnName, nextAOCObj, true);
    }

    /**
     * Finds the AOE by comparing AOENumber text with the object's number as strings, so "3" does
     * not match "03". It writes the tree and shows the first remaining AOE. When the scenario has
     * no AOEInfo at all, nothing is written and the frame is not refreshed.
     */
    public static void deleteAOE(SoilExposureAOE aoeObj, MainJFrame frame) throws Exception {
        String siteName = aoeObj.getSiteName();
        String scnName = aoeObj.getScenarioName();
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));

        File file = new File(QSProperties.getInstance().getSrcPathwayDir() + getFileNameInSiteScn(siteName, scnName));

        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/aoeSet/AOEInfo");
        List aoelist = x.selectNodes(srcPath);
        boolean match = false;
        Element aoeInfo = null;
        Element aoeSet = null;
        if (aoelist != null && aoelist.size() > 0) {
            for (int i = 0; i < aoelist.size(); i++) {
                aoeInfo = (Element) aoelist.get(i);
                String name = aoeInfo.getChild("AOENumber").getText();

                if (name.equals(aoeObj.get_aoeNumber())) {
                    match = true;
                    break;
                }
            }
            if (match) {
                aoeSet = aoeInfo.getParentElement();
                aoeSet.removeContent(aoeInfo);
            }
            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
            writeXML(outputter, srcPath, file);
            List list3 = aoeSet.getChildren("AOEInfo");
            SoilExposureAOE nextAOEObj = null;
            if (list3.size() > 0) {
                nextAOEObj = new SoilExposureAOE(siteName, scnName, (Element) list3.get(0));
            }
            frame.updateFormPanel_aoe(siteName, scnName, nextAOEObj, true);
        }
    }

    /**
     * Same procedure as deleteAOE, matching on ASCLetter text. It writes the tree and shows the
     * first remaining ASC, or null.
     */
    public static void deleteASC(SoilExposureASC ascObj, MainJFrame frame) throws Exception {
        String siteName = ascObj.getSiteName();
        String scnName = ascObj.getScenarioName();
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));

        File file = new File(QSProperties.getInstance().getSrcPathwayDir() + getFileNameInSiteScn(siteName, scnName));

        XPath x = XPath.newInstance("/SourcePathways/Pathway/SESS/ascSet/ASCInfo");
        List asclist = x.selectNodes(srcPath);
        boolean match = false;
        Element ascInfo = null;
        Element ascSet = null;
        if (asclist != null && asclist.size() > 0) {
            for (int i = 0; i < asclist.size(); i++) {
                ascInfo = (Element) asclist.get(i);
                String name = ascInfo.getChild("ASCLetter").getText();
                if (name.equals(ascObj.get_ascLetter())) {
                    match = true;
                    break;
                }
            }
            if (match) {
                ascSet = ascInfo.getParentElement();
                ascSet.removeContent(ascInfo);
            }
            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
            writeXML(outputter, srcPath, file);
            List list3 = ascSet.getChildren("ASCInfo");
            SoilExposureASC nextASCObj = null;
            if (list3.size() > 0) {
                nextASCObj = new SoilExposureASC(siteName, scnName, (Element) list3.get(0));
            }
            frame.updateFormPanel_asc(siteName, scnName, nextASCObj, true);
        }
    }

    /**
     * removeChild drops only the first SoilExposureSS under SESS. The tree is written to the file
     * that soilExp reports, and the frame gets a new, empty-state SoilExposureSS object for the
     * same pair.
     */
    public static void deleteSoilExp(SoilExposureSS soilExp, MainJFrame frame) throws Exception {
        String siteName = soilExp.getSiteName();
        String scnName = soilExp.getScenarioName();
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));

        File file = soilExp.getFile();

        Element soilExpSS = soilExp.getSoilExposureElement();

        // delete the SoilExposureSS element
        Element sess = srcPath.getChild("Pathway").getChild("SESS");
        sess.removeChild("SoilExposureSS");
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
        SoilExposureSS sessObj = new SoilExposureSS(siteName, scnName);
        frame.updateFormPanel_sess(siteName, scnName, sessObj, true);
    }
    
    /**
     * Drops the first SubsurfaceIntrusionSS under SESS, writes the tree and hands the frame a new
     * SubsurfaceIntrusionSS for the pair.
     */
    public static void deleteSiExp(SubsurfaceIntrusionSS siExp, MainJFrame frame) throws Exception {
        String siteName = siExp.getSiteName();
        String scnName = siExp.getScenarioName();
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));

        File file = siExp.getFile();

        Element soilExpSS = siExp.getSubsurfaceIntrusionElement();

        // delete the SubsurfaceIntrusionSS element
        Element siss = srcPath.getChild("Pathway").getChild("SESS");
        siss.removeChild("SubsurfaceIntrusionSS");
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
        SubsurfaceIntrusionSS sissObj = new SubsurfaceIntrusionSS(siteName, scnName);
        frame.updateFormPanel_siss(siteName, scnName, sissObj, true);
    }

    /**
     * Clears all content of AirSS but keeps the element itself. AMPathwayScore and other code that
     * looks up Pathway/AirSS still find it, just empty.
     */
    public static void deleteAir(AirSS airObj, MainJFrame frame) throws Exception {
        String siteName = airObj.getSiteName();
        String scnName = airObj.getScenarioName();
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));

        File file = airObj.getFile();
        Element airSSElem = srcPath.getChild("Pathway").getChild("AirSS");
        airSSElem.removeContent();
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
        AirSS nextAirObj = new AirSS(siteName, scnName);
        frame.updateFormPanel_air(siteName, scnName, nextAirObj);

    }

    /**
     * Removes the whole swssSet that holds this SWOL, so a GWSWss paired with it in the same set
     * is deleted too. The frame then gets wrappers for the first remaining set's SWOLss and GWSWss
     * children. Either child may be missing and is passed as null.
     */
    public static void deleteSWOL(SurfaceWater_SWOL swol, MainJFrame frame) throws Exception {
        String siteName = swol.getSiteName();
        String scnName = swol.getScenarioName();

        File file = swol.getFile();
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));
        Element swssSet = swol.getSWOLElement().getParentElement();
        Element swss = swssSet.getParentElement();
        int indexOf = swss.indexOf(swssSet);
        Element swssElem = srcPath.getChild("Pathway").getChild("SWSS");
        swssElem.removeContent(indexOf);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
        List list = swssElem.getChildren("swssSet");
        SurfaceWater_SWOL newSWOL = null;
        SurfaceWater_GWSW newGWSW = null;
        if (list.size() > 0) {
            newSWOL = new SurfaceWater_SWOL(siteName, scnName, ((Element) list.get(0)).getChild("SWOLss"));
            newGWSW = new SurfaceWater_GWSW(siteName, scnName, ((Element) list.get(0)).getChild("GWSWss"));
        }
        frame.updateFormPanel_swol(siteName, scnName, newSWOL, newGWSW, true, true);

    }

    /**
     * Mirror of deleteSWOL: removing the GWSW's enclosing swssSet also removes its SWOLss sibling.
     * The only difference in the final frame call is its last flag.
     */
    public static void deleteGWSW(SurfaceWater_GWSW gwsw, MainJFrame frame) throws Exception {
        QSLogger.info("** ", THISCLASS, _qp);
        String siteName = gwsw.getSiteName();
        String scnName = gwsw.getScenarioName();

        File file = gwsw.getFile();
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));
        Element swssSet = gwsw.getGWSWElement().getParentElement();
        Element swss = swssSet.getParentElement();
        int indexOf = swss.indexOf(swssSet);
        Element swssElem = srcPath.getChild("Pathway").getChild("SWSS");
        swssElem.removeContent(indexOf);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
        List list = swssElem.getChildren("swssSet");
        SurfaceWater_SWOL newSWOL = null;
        SurfaceWater_GWSW newGWSW = null;
        if (list.size() > 0) {
            newSWOL = new SurfaceWater_SWOL(siteName, scnName, ((Element) list.get(0)).getChild("SWOLss"));
            newGWSW = new SurfaceWater_GWSW(siteName, scnName, ((Element) list.get(0)).getChild("GWSWss"));
        }
        QSLogger.info("** about to invoke .updateFormPanel_swol()", THISCLASS, _qp);
        frame.updateFormPanel_swol(siteName, scnName, newSWOL, newGWSW, true, false);
    }

    /**
     * Reads from the in-memory cache only and does not touch the file. It returns null when the
     * pathway file has not been loaded in this run.
     */
    public static Element getSrcPathElementFromFile(String siteName, String scnName) throws IOException, Exception {
        return (getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName)));
    }

    /**
     * Wraps the first gwssSet under Pathway/GWSS, or returns null when there is none. The tree is
     * read from the cache only.
     */
    public static GroundWaterSS getFirstGWObj(String siteName, String scnName) throws Exception {
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scnName));
        // get the first element
        List gwssSetList = srcPath.getChild("Pathway").getChild("GWSS").getChildren("gwssSet");
        if ((gwssSetList != null) && gwssSetList.size() > 0) {
            return new GroundWaterSS(siteName, scnName, (Element) gwssSetList.get(0));
        } else {
            return null;
        }
    }

    /**
     * Wraps the SWOLss of the first swssSet. A set without SWOLss passes null to the wrapper.
     */
    public static SurfaceWater_SWOL getFirstSWOLObj(String siteName, String scenarioName) throws Exception {
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scenarioName));
        // get the first element
        List swssSetList = srcPath.getChild("Pathway").getChild("SWSS").getChildren("swssSet");
        if ((swssSetList != null) && (swssSetList.size() > 0)) {
            return (new SurfaceWater_SWOL(siteName, scenarioName, ((Element) swssSetList.get(0)).getChild("SWOLss")));
        } else {
            return null;
        }
    }

    /**
     * Wraps the GWSWss of the first swssSet, with the same null case as the SWOL getter above.
     */
    public static SurfaceWater_GWSW getFirstGWSWObj(String siteName, String scenarioName) throws Exception {
        Element srcPath = getSrcPathwayElement(getFileNameInSiteScn(siteName, scenarioName));
        // get the first element
        List swssSetList = srcPath.getChild("Pathway").getChild("SWSS").getChildren("swssSet");
        if ((swssSetList != null) && (swssSetList.size() > 0)) {
            return (new SurfaceWater_GWSW(siteName, scenarioName, ((Element) swssSetList.get(0)).getChild("GWSWss")));
        } else {
            return null;
        }
    }

    /**
     * This method gets the scdm elements for the site name & stores modified elements into this element
     * 
     * @param siteName
     * @param scenarioName
     * @param scdmSubsSite
     * @throws Exception
     */
    public static void saveSiteScdm(String siteName, String scenarioName, String[] scdmSubsSite) throws Exception {
        // Replaces the whole list of scenario-level substances with the given names, in order, and
        // creates the scdm element if it is missing. An empty array clears the list. The tree
        // comes from the cache, and the whole file is rewritten.
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);

        Element scdm_ = srcPath.getChild("scdm");
        if (scdm_ == null) {
            scdm_ = new Element("scdm");
            srcPath.addContent(scdm_);
        }
        scdm_.removeChildren("substance");
        for (int i = 0; i < scdmSubsSite.length; i++) {
            scdm_.addContent(new Element("substance").setText(scdmSubsSite[i]));
        }
        File file = new File(QSProperties.getInstance().getSrcPathwayDir() + fileName);
        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);

    }


    /**
     * Returns the texts of the scenario-level scdm substances in document order. createSrcPath
     * always adds scdm, but a file without it would fail here.
     */
    public static String[] get_SiteSCDM(String siteName, String scenarioName) throws IOException, Exception {
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        List siteList = srcPath.getChild("scdm").getChildren("substance");
        String[] subs = new String[siteList.size()];
        for (int i = 0; i < siteList.size(); i++) {
            subs[i] = ((Element) siteList.get(i)).getText();
        }
        return subs;
    }

    /**
     * This routine retrieves the SE score
     */
    public static String SEPathwayScore(String siteName, String scenarioName) throws Exception {

        // Returns the SEPScore text under SESS/SoilExposureSS, or "" when either element is
        // missing.
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        Element se = srcPath.getChild("Pathway").getChild("SESS").getChild("SoilExposureSS");
        if (se != null) {
            Element sepScore = se.getChild("SEPScore");
            if (sepScore != null)
                return (sepScore.getText());
        }
        return "";
    }
    
    public static String retrieveSIComponentScore(String siteName, String scenarioName) throws Exception {

        // Returns the SiScore text under SESS/SubsurfaceIntrusionSS, or "" when either element is
        // missing.
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        Element si = srcPath.getChild("Pathway").getChild("SESS").getChild("SubsurfaceIntrusionSS");
        if (si != null) {
            Element siScore = si.getChild("SiScore");
            if (siScore != null)
                return (siScore.getText());
        }
        return "";
    }

    /**
     * This routine retrieves the sum of the SE & SI scores, capped at 100
     */
    public static String SESsIPathwayScore(String siteName, String scenarioName) throws Exception {

        // Adds the soil-exposure score and the subsurface-intrusion score and caps the sum at 100.
        // A missing score counts as 0, and "" is returned only when both are missing. For example,
        // 70 and 45 give 115, which comes back as "100.0".
        String seScore = SEPathwayScore( siteName, scenarioName);
        String siScore = retrieveSIComponentScore( siteName, scenarioName);
        double seVal = 0;
        double siVal = 0;
        if( seScore.length() == 0 && siScore.length() == 0)
            return "";
        else{
            if( seScore.length() > 0)
                seVal = Double.parseDouble(seScore);
            if( siScore.length() > 0)
                siVal = Double.parseDouble(siScore);
        }
        double total = Math.min( seVal+siVal, 100);
        return Double.toString(total);
    
    }

    /**
     * This routine retrieves the AM score
     */
    public static String AMPathwayScore(String siteName, String scenarioName) throws Exception {

        // Returns the AMPScore text under Pathway/AirSS, or "". AirSS itself must exist, which
        // deleteAir preserves.
        String fileName = getFileNameInSiteScn(siteName, scenarioName);
        Element srcPath = getSrcPathwayElement(fileName);
        Element ampScore = srcPath.getChild("Pathway").getChild("AirSS").getChild("AMPScore");
        if (ampScore != null)
            return (ampScore.getText());
        else
            return "";
    }

    /**
     * Stamps today's date on one scenario's LastUpdatedDate and rewrites the sites file only when
     * the stored text differs. dateMap is set only when that write happens. A blank site or
     * scenario name returns at once. The site must exist, and the matching scenario must have a
     * LastUpdatedDate child.
     */
    public static void setSitesLastUpdateDate(String siteName, String scnName) throws Exception {
        QSLogger.debug("setSitesLastUpdateDate ********************* ", THISCLASS, _qp);
        if (siteName == null || siteName.trim().equals("") || scnName == null || scnName.trim().equals(""))
            return;
        String key = siteName + "_" + scnName;
        String todaysDate = DataModelUtil.getTodaysDate();
        if (todaysDate.equals(dateMap.get(key)))
            return;
        Element siteElement = getSiteElement(siteName);
        List list = siteElement.getChildren("Scenario");

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                QSLogger.debug("(Element)list.get(i) " + (Element) list.get(i), THISCLASS, _qp);
                Element scn = (Element) list.get(i);
                String sName = scn.getChildText("ScenarioName");
                QSLogger.debug("sName " + sName, THISCLASS, _qp);
                if (scnName.equals(sName)) {
                    Element lastDateEle = ((Element) list.get(i)).getChild("LastUpdatedDate");
                    QSLogger.debug("Found it..." + lastDateEle, THISCLASS, _qp);
                    String dateInFile = lastDateEle.getText();
                    QSLogger.debug("Found it..." + dateInFile, THISCLASS, _qp);
                    if (!todaysDate.equals(dateInFile)) {
                        dateMap.put(key, todaysDate);
                        QSLogger.debug("Going to set it...", THISCLASS, _qp);
                        lastDateEle.setText(todaysDate);
                        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
                        QSLogger.debug("Going to set it..." + siteElement.getParentElement(), THISCLASS, _qp);
                        QSLogger.debug("Going to set it..." + siteElement.getParentElement(), THISCLASS, _qp);

                        // The parent of the Site is the cached Sites root, so the whole sites
                        // document is rewritten with the new date.
                        writeXML(outputter, siteElement.getParentElement(), getSitesFile());
                    }

                }
            }

        }
    }

    public static void updateTreeInstance(Element toUpdate, JTree tree) {
        List indexes = new Vector();
        Element e = toUpdate;
        // Records the content index of each element within its parent while walking up to the
        // nearest SourcePathways ancestor, innermost first. toUpdate must lie under such an
        // ancestor, otherwise the walk reaches an element with no parent.
        while (!e.getName().equals("SourcePathways")) {
            QSLogger.debug("e.getName() " + e.getName(), THISCLASS, _qp);
            indexes.add(Integer.valueOf(e.getParentElement().indexOf(e)));
            e = e.getParentElement();
        }

        QSTreeModel model = (QSTreeModel) tree.getModel();
        Element sites = ((Element) model.getRootNode());
        QSLogger.debug("sites " + sites, THISCLASS, _qp);
        Object child = null;
        for (int i = indexes.size()-1; i == 0; i--) {
            child = model.getChild(sites, ((Integer) indexes.get(i)).intValue());
        }
        QSLogger.debug("child" + child, THISCLASS, _qp);
        throw new RuntimeException("check here... ");
    }


    /**
     * Reads the four pathway scores from a ScenarioSummary, replaces null or empty values with
     * "0.0" and combines them with ScenarioSummary.get_formula3. The result is returned as
     * Double.toString text. A non-numeric score throws NumberFormatException.
     */
    public static String getScoreValue(String siteName, String scnName) throws Exception {
        String value = "";
        ScenarioSummary scenarioSummary = new ScenarioSummary(siteName, scnName);
        String gwValue = scenarioSummary.get_gwScore();
        String swscoreValue = scenarioSummary.get_swScore();
        String soilVal = scenarioSummary.get_sessiScore();
        String airVal = scenarioSummary.get_amScore();

        
        if (gwValue == null || gwValue.equals(""))
            gwValue = "0.0";
        if (swscoreValue == null || swscoreValue.equals(""))
            swscoreValue = "0.0";
        if( airVal == null || airVal.equals("") )
            airVal = "0.0";
        if( soilVal == null || soilVal.equals("") )
                soilVal = "0.0";
        
        double finalValue = ScenarioSummary.get_formula3(Double.parseDouble(gwValue), Double
            .parseDouble(swscoreValue), Double.parseDouble(soilVal), Double.parseDouble(airVal));
        value = Double.toString(finalValue);
        
        return value;
    }
    
    /**
     * This routine stores the given site score for the site scenario
     * 
     * @param siteName
     * @param scnName
     * @param value
     */
    public static void setSiteScore(String siteName, String scnName, String value) throws Exception {
        // Stores the same score text through both the ScenarioSummary and the SiteScenario objects
        // for the pair.
        ScenarioSummary scenarioSummary = new ScenarioSummary(siteName, scnName);
        scenarioSummary.setSiteScore(value);
        SiteScenario siteScn = new SiteScenario(siteName, scnName);
        siteScn.set_score(value);
    }

    /**
     * This method deletes the AOC.
     * 
     * @param siteName
     * @param scnName
     * @param srcID
     * @throws IOException
     * @throws Exception
     */
    public static void deleteAOC(String siteName, String scnName, String srcID) throws IOException, Exception {
        // Removes the AOCInfo with the given ID and writes the tree. Unlike the frame overload, it
        // leaves the matching source untouched and does not refresh the UI. The tree is loaded if
        // needed.
        QSLogger.debug("srcID " + srcID, THISCLASS, _qp);

        Element srcPath = getSrcPathElement(siteName, scnName);

        File file = new File(QSProperties.getInstance().getSrcPathwayDir() + getFileNameInSiteScn(siteName, scnName));

        Element aocInfo = null;
        XPath x2 = XPath.newInstance("/SourcePathways/Pathway/SESS//aocSet/AOCInfo[ID=\"" + srcID + "\"]");
        QSLogger.debug("/SourcePathways/Pathway/SESS//aocSet/AOCInfo[ID=\"" + srcID + "\"]", THISCLASS, _qp);
        List list2 = x2.selectNodes(srcPath);
        if ((list2 != null) && list2.size() > 0) {
            QSLogger.debug("Got AOC info...........", THISCLASS, _qp);
            aocInfo = (Element) list2.get(0);
        } else { /* this shouldn't happen */
            QSLogger.debug("DID not find AOC..............", THISCLASS, _qp);
        }

        Element aocSet = aocInfo.getParentElement();
        aocSet.removeContent(aocInfo);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
    }

    /**
     * This method deletes the aoe
     * 
     * @param siteName
     * @param scnName
     * @param srcID
     * @throws IOException
     * @throws Exception
     */
    public static void deleteAOE(String siteName, String scnName, String srcID) throws IOException, Exception {
        // Removes the AOEInfo with the given ID from any aoeSet under SESS and writes the tree. It
        // does not touch sources or the UI.
        QSLogger.debug("srcID " + srcID, THISCLASS, _qp);

        Element srcPath = getSrcPathElement(siteName, scnName);

        File file = new File(QSProperties.getInstance().getSrcPathwayDir() + getFileNameInSiteScn(siteName, scnName));

        Element aoeInfo = null;
        XPath x2 = XPath.newInstance("/SourcePathways/Pathway/SESS//aoeSet/AOEInfo[ID=\"" + srcID + "\"]");
        QSLogger.debug("/SourcePathways/Pathway/SESS//aocSet/AOEInfo[ID=\"" + srcID + "\"]", THISCLASS, _qp);
        List list2 = x2.selectNodes(srcPath);
        if ((list2 != null) && list2.size() > 0) {
            QSLogger.debug("Got AOE info...........", THISCLASS, _qp);
            aoeInfo = (Element) list2.get(0);
        } else { /* this shouldn't happen */
            QSLogger.debug("DID not find AOE..............", THISCLASS, _qp);
        }

        Element aoeSet = aoeInfo.getParentElement();
        aoeSet.removeContent(aoeInfo);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
    }

    /**
     * This method deletes the asc
     * 
     * @param siteName
     * @param scnName
     * @param srcID
     * @throws IOException
     * @throws Exception
     */
    public static void deleteASC(String siteName, String scnName, String srcID) throws IOException, Exception {
        // Removes the ASCInfo with the given ID from any ascSet under SESS and writes the tree. It
        // does not touch sources or the UI.
        QSLogger.debug("srcID " + srcID, THISCLASS, _qp);

        Element srcPath = getSrcPathElement(siteName, scnName);

        File file = new File(QSProperties.getInstance().getSrcPathwayDir() + getFileNameInSiteScn(siteName, scnName));

        Element ascInfo = null;
        XPath x2 = XPath.newInstance("/SourcePathways/Pathway/SESS//ascSet/ASCInfo[ID=\"" + srcID + "\"]");
        QSLogger.debug("/SourcePathways/Pathway/SESS//aocSet/ASCInfo[ID=\"" + srcID + "\"]", THISCLASS, _qp);
        List list2 = x2.selectNodes(srcPath);
        if ((list2 != null) && list2.size() > 0) {
            QSLogger.debug("Got ASC info...........", THISCLASS, _qp);
            ascInfo = (Element) list2.get(0);
        } else { /* this shouldn't happen */
            QSLogger.debug("DID not find ASC..............", THISCLASS, _qp);
        }

        Element ascSet = ascInfo.getParentElement();
        ascSet.removeContent(ascInfo);

        XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
        writeXML(outputter, srcPath, file);
    }


}
