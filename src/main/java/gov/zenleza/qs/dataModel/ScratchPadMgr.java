/*
 * Keeps free-text notes for one site scenario, grouped under named categories inside the scenario
 * file's scratchPad XML element, and lets callers add, delete and list them. The constructor loads
 * the scenario tree once and keeps the live root, the scratchPad element and the backing file.
 * addSPNotes and deleteSPNotes change that in-memory tree, then rewrite the whole file and update
 * the site's last-update date. getDataVectorForTable and getData only read, except that
 * getDataVectorForTable first creates any missing SWOL, GWSW, AOEs, ASCs or SubIntr categories in
 * memory. Those new elements reach disk only with the next add or delete.
 */
package gov.zenleza.qs.dataModel;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ScratchPadMgr {
	
	private String _siteName;
	private String _scenarioName;
	/**
	 * Loaded scenario document; its root and file are cached in the next fields, so every edit
	 * goes through one shared tree.
	 */
	private SourcePathways _srcPath;
	/**
	 * Root element that is written back whole on each add or delete, so changes made anywhere
	 * under it are saved too.
	 */
	private Element _srcPathways;
	/**
	 * Target file for every rewrite.
	 */
	private File _file;
	/**
	 * Parent of one child element per category; each category holds notesSet children with notes,
	 * lineNum and document text.
	 */
	private Element _scratchPad;
	private QSProperties _qp = QSProperties.getInstance();
	private Class THISCLASS = ScratchPadMgr.class;

	// Display labels; the matching XML child elements use names without spaces or slashes
	public static final String sAir ="Air";
	public static final String sAOCs ="AOCs";
	public static final String sAOEs ="AOEs";
	public static final String sASCs ="ASCs";
	public static final String sGW ="GW";
	public static final String sGWSWDW ="GW/SW - DW";
	public static final String sGWSWEnv ="GW/SW - Env";
	public static final String sGWSWHFC ="GW/SW - HFC";
	public static final String sSEResPop ="SE - Res. Pop.";
	public static final String sSENearPop ="SE - Near. Pop.";
	public static final String sSiteScenarioInfo ="Site Scenario Info";
	public static final String sSources ="Sources";
	public static final String sSWOLDW ="SW/OL - DW";
	public static final String sSWOLEnv ="SW/OL - Env";
	public static final String sSWOLHFC ="SW/OL - HFC";
	public static final String sSWOL ="SW/OL"; 
	public static final String sGWSW = "GW/SW";
	public static final String sSubIntr = "SubIntr";

	/**
	 * Integer codes used by deleteSPNotes and returned by getTypeInt; their order (0 to 17) is not
	 * the order of the labels in getComboBoxValues.
	 */
	public static final int Air = 0;
	public static final int AOCs = 1;
	public static final int GW = 2;
	public static final int GWSWDW = 3;
	public static final int GWSWEnv = 4;
	public static final int GWSWHFC = 5;
	public static final int SEResPop = 6;
	public static final int SENearPop = 7;
	public static final int SiteScenarioInfo= 8;
	public static final int Sources = 9;
	public static final int SWOLDW = 10;
	public static final int SWOLEnv = 11;
	public static final int SWOLHFC = 12;
	public static final int SWOL = 13;
	public static final int GWSW = 14;
	public static final int AOEs = 15;
	public static final int ASCs = 16;
	public static final int SubIntr = 17;
	
	private ScratchPadMgr() {
		
	}
	
	/**
	 * Reads the scenario file at construction, so all later calls work on this one snapshot;
	 * changes made to the file by other instances after this point are not seen.
	 */
	public ScratchPadMgr(String siteName, String scenarioName) throws IOException, Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		String fileName = DataModelUtil.getFileNameInSiteScn( _siteName, _scenarioName);
		_srcPath = new SourcePathways(_siteName, _scenarioName,0.0,fileName);
		_srcPathways = _srcPath.getRootElement();
		// Null if the file has no scratchPad element, and every later method then fails on its
		// first getChild call.
		_scratchPad = _srcPathways.getChild("scratchPad");
		_file =_srcPath.getFile();
	}

	/**
	 * The type is a display label such as "GW/SW - DW", and it is matched to the XML child named
	 * without spaces or slashes ("GWSWDW"); num becomes lineNum and doc becomes document.
	 */
	public void addSPNotes(String type, String num, String notes, String doc) throws Exception {
		QSLogger.debug("type "+type,THISCLASS,_qp);
		Element notesSet = new Element("notesSet");
		notesSet.addContent(new Element("notes").setText(notes));
		notesSet.addContent(new Element("lineNum").setText(num));
		notesSet.addContent(new Element("document").setText(doc));
		
	   // The checks are independent ifs, and the labels are distinct, so at most one matches; a
	   // label that matches none adds nothing, but the file is still rewritten and the date still
	   // updated.
	   if (type.equals(sAir)) _scratchPad.getChild(sAir).addContent(notesSet); 
	   if (type.equals(sAOCs)) 	_scratchPad.getChild(sAOCs).addContent(notesSet);
	   if (type.equals(sAOEs)) 	_scratchPad.getChild(sAOEs).addContent(notesSet);
	   if (type.equals(sASCs)) 	_scratchPad.getChild(sASCs).addContent(notesSet);
	   if (type.equals(sSubIntr)) 	_scratchPad.getChild(sSubIntr).addContent(notesSet);
	   if (type.equals(sGW)) 	_scratchPad.getChild(sGW).addContent(notesSet);
	   if (type.equals(sGWSWDW)) 	_scratchPad.getChild("GWSWDW").addContent(notesSet);
	   if (type.equals(sGWSWEnv)) 	_scratchPad.getChild("GWSWEnv").addContent(notesSet);
	   if (type.equals(sGWSWHFC)) 	_scratchPad.getChild("GWSWHFC").addContent(notesSet);
	   if (type.equals(sSEResPop)) _scratchPad.getChild("SEResPop").addContent(notesSet);
	   if (type.equals(sSENearPop)) _scratchPad.getChild("SENearPop").addContent(notesSet);
	   if (type.equals(sSiteScenarioInfo)) 	_scratchPad.getChild("SiteScenarioInfo").addContent(notesSet);
	   if (type.equals(sSources)) _scratchPad.getChild(sSources).addContent(notesSet);
	   if (type.equals(sSWOLDW)) _scratchPad.getChild("SWOLDW").addContent(notesSet);
	   if (type.equals(sSWOLEnv)) _scratchPad.getChild("SWOLEnv").addContent(notesSet);
	   if (type.equals(sSWOLHFC)) _scratchPad.getChild("SWOLHFC").addContent(notesSet);
	   if (type.equals(sSWOL)) _scratchPad.getChild("SWOL").addContent(notesSet);
	   if (type.equals(sGWSW)) _scratchPad.getChild("GWSW").addContent(notesSet);
	   // Writes the whole root in pretty format, so any categories that getDataVectorForTable
	   // added in memory are saved here too.
	   XMLOutputter out = new XMLOutputter(Format.getPrettyFormat()); 
       DataModelUtil.writeXML(out, _srcPathways, _file);
       DataModelUtil.setSitesLastUpdateDate(_siteName, _scenarioName);
	}
	
	/**
	 * The type is an integer code (0 to 17), not a label; convert a label with getTypeInt first.
	 * Only the first notesSet whose notes, lineNum and document all match is removed, and the file
	 * is written only when one is removed.
	 */
	public void deleteSPNotes(int type, String notes, String num, String doc) throws Exception {
		Element element = null;
		// A code outside 0 to 17, including the -1 from getTypeInt, leaves element null, and the
		// getChildren call below then throws.
		switch (type) {
		case 0: element = _scratchPad.getChild(sAir); break;
		case 1: element = _scratchPad.getChild(sAOCs);break;
		case 2: element = _scratchPad.getChild(sGW); break;
		case 3: element = _scratchPad.getChild("GWSWDW"); break;
		case 4: element = _scratchPad.getChild("GWSWEnv"); break;
		case 5: element = _scratchPad.getChild("GWSWHFC"); break;
		case 6: element = _scratchPad.getChild("SEResPop"); break;
		case 7: element = _scratchPad.getChild("SENearPop"); break;
		case 8: element = _scratchPad.getChild("SiteScenarioInfo"); break;
		case 9: element = _scratchPad.getChild(sSources);break;
		case 10: element = _scratchPad.getChild("SWOLDW");break;
		case 11: element = _scratchPad.getChild("SWOLEnv");break;
		case 12: element = _scratchPad.getChild("SWOLHFC");break;
		case 13: element = _scratchPad.getChild("SWOL");break;
		case 14: element = _scratchPad.getChild("GWSW");break;
		case 15: element = _scratchPad.getChild(sAOEs);break;
		case 16: element = _scratchPad.getChild(sASCs);break;
		case 17: element = _scratchPad.getChild(sSubIntr);break;
		}
		// Takes only notesSet children, unlike the readers, which take every child of the
		// category.
		List notesSet = element.getChildren("notesSet");
		for (int i=0; i<notesSet.size();i++) {
			Element notesSetElem = (Element)notesSet.get(i);
			String nts = notesSetElem.getChildText("notes");
			// Uses null-aware comparison, so a stored notesSet that lacks a notes child matches a
			// null argument.
			if (isSame(nts, notes)) {
				String lineNum = notesSetElem.getChildText("lineNum");
				if (isSame(lineNum, num)) {
					String document = notesSetElem.getChildText("document");
					if (isSame(document, doc)) {
						element.removeContent(notesSetElem);
						XMLOutputter out = new XMLOutputter(Format.getPrettyFormat()); 
				        DataModelUtil.writeXML(out, _srcPathways, _file);
				        DataModelUtil.setSitesLastUpdateDate(_siteName, _scenarioName);
				        // Returning right after removeContent means the loop never reads the list
				        // after changing it, and duplicates beyond the first stay in place.
				        return;
					}
				}
			}
		}
	}
	/**
	 * Null-safe string equality: two nulls are equal, null against "x" is false, and otherwise
	 * String.equals decides.
	 */
	private boolean isSame(String nts, String notes) {
		if (nts==null) {
			if (notes==null) {
				return true;
			} else {
				return false;
			}
		}
		return nts.equals(notes);
	}
	/**
	 * Labels for the category picker, in this fixed order; every entry is one of the s-constants,
	 * so each one maps through getTypeInt and addSPNotes.
	 */
	public static String[] getComboBoxValues() {
		return new String [] {"Air","AOCs", "AOEs", "ASCs", "GW", "GW/SW", "GW/SW - DW","GW/SW - Env","GW/SW - HFC","SE - Res. Pop.",
				"SE - Near. Pop.","Site Scenario Info","Sources","SW/OL","SW/OL - DW","SW/OL - Env","SW/OL - HFC", "SubIntr"};
	}
	/**
	 * Same rows as getDataVectorForTable; no separate print format exists.
	 */
	public Vector getSPNotesForPrint() {
		return getDataVectorForTable();
	}
	/**
	 * Builds one row per note as a Vector of [label, lineNum, notes, document]. Rows are grouped
	 * by category in the fixed order below, not the combo box order. Categories before SWOL must
	 * already exist, or getChild returns null and this throws.
	 */
	public Vector getDataVectorForTable() {
		Vector v = new Vector();
		List list = _scratchPad.getChild(sAir).getChildren();
		addElementVector(sAir, list, v);
		
		list = _scratchPad.getChild(sAOCs).getChildren();
		addElementVector(sAOCs, list, v);
		
		list = _scratchPad.getChild(sGW).getChildren();
		addElementVector(sGW, list, v);
		
		list = _scratchPad.getChild("GWSWDW").getChildren();
		addElementVector(sGWSWDW, list, v);
		
		list = _scratchPad.getChild("GWSWEnv").getChildren();
		addElementVector(sGWSWEnv, list, v);
		
		list = _scratchPad.getChild("GWSWHFC").getChildren();
		addElementVector(sGWSWHFC, list, v);
		
		list = _scratchPad.getChild("SEResPop").getChildren();
		addElementVector(sSEResPop, list, v);
		
		list = _scratchPad.getChild("SENearPop").getChildren();
		addElementVector(sSENearPop, list, v);
		
		list = _scratchPad.getChild("SiteScenarioInfo").getChildren();
		addElementVector(sSiteScenarioInfo, list, v);
		
		list = _scratchPad.getChild(sSources).getChildren();
		addElementVector(sSources, list, v);
		
		list = _scratchPad.getChild("SWOLDW").getChildren();
		addElementVector(sSWOLDW, list, v);
		
		list = _scratchPad.getChild("SWOLEnv").getChildren();
		addElementVector(sSWOLEnv, list, v);
		
		list = _scratchPad.getChild("SWOLHFC").getChildren();
		addElementVector(sSWOLHFC, list, v);
		
		System.out.println("_scratchPad.getChild(SWOL) "+_scratchPad.getChild("SWOL"));
		// These five categories are created empty when absent, so files that lack them still list;
		// the new elements change the shared tree but are not saved here.
		if (_scratchPad.getChild("SWOL")==null) {
			_scratchPad.addContent(new Element("SWOL"));
			System.out.println("after adding... _scratchPad.getChild(SWOL) "+_scratchPad.getChild("SWOL"));
		}
		
		list = _scratchPad.getChild("SWOL").getChildren();
		addElementVector(sSWOL, list, v);
		
		System.out.println("_scratchPad.getChild(GWSW) "+_scratchPad.getChild("GWSW"));
		if (_scratchPad.getChild("GWSW")==null) {
			_scratchPad.addContent(new Element("GWSW"));
			System.out.println("after adding... _scratchPad.getChild(GWSW) "+_scratchPad.getChild("GWSW"));
		}
		list = _scratchPad.getChild("GWSW").getChildren();
		addElementVector(sGWSW, list, v);
		
		// Adding AOEs here also lets a later getData call succeed, since getData does not create
		// missing categories.
		if (_scratchPad.getChild("AOEs")==null) {
			_scratchPad.addContent(new Element("AOEs"));
			System.out.println("after adding... _scratchPad.getChild(AOEs) "+_scratchPad.getChild("AOEs"));
		}
		list = _scratchPad.getChild(sAOEs).getChildren();
		addElementVector(sAOEs, list, v);
		
		if (_scratchPad.getChild("ASCs")==null) {
			_scratchPad.addContent(new Element("ASCs"));
			System.out.println("after adding... _scratchPad.getChild(ASCs) "+_scratchPad.getChild("ASCs"));
		}
		list = _scratchPad.getChild(sASCs).getChildren();
		addElementVector(sASCs, list, v);
		
		if (_scratchPad.getChild(sSubIntr)==null) {
			_scratchPad.addContent(new Element("SubIntr"));
			System.out.println("after adding... _scratchPad.getChild(SubIntr) "+_scratchPad.getChild("SubIntr"));
		}
		list = _scratchPad.getChild(sSubIntr).getChildren();
		addElementVector(sSubIntr, list, v);
		
		return v;
	}
	/**
	 * Appends rows for one category to v, labelled with element; every child is cast to Element,
	 * and a null or empty list adds nothing.
	 */
	private void addElementVector(String element, List list, Vector v) {
		 if (list != null && list.size()>0) {
			for (int i=0; i<list.size(); i++) {
			Vector data = new Vector();
			Element notesSet = (Element)list.get(i);
			NotesSet ns = new NotesSet();
			ns.notes = notesSet.getChildText("notes");
			ns.lineNum = notesSet.getChildText("lineNum");
			ns.document = notesSet.getChildText("document");
			// This order (label, lineNum, notes, document) differs from the notes-first order of
			// the XML, and table code reading columns must follow it.
			data.add(element);
			data.add(ns.lineNum);
			data.add(ns.notes);
			data.add(ns.document);
			v.add(data);
			}
		}
	}
	/**
	 * Maps each display label to a list of that category's child Elements. It does not create
	 * missing categories, so on a file without SWOL, GWSW, AOEs, ASCs or SubIntr it throws unless
	 * getDataVectorForTable ran first on this instance.
	 */
	public HashMap getData() {
		HashMap map = new HashMap();
		List list = _scratchPad.getChild(sAir).getChildren();
		map.put(sAir, getNotesSetVector(list));
		list = _scratchPad.getChild(sAOCs).getChildren();
		map.put(sAOCs, getNotesSetVector(list));
		list = _scratchPad.getChild(sAOEs).getChildren();
		map.put(sAOEs, getNotesSetVector(list));
		list = _scratchPad.getChild(sASCs).getChildren();
		map.put(sASCs, getNotesSetVector(list));
		list = _scratchPad.getChild(sGW).getChildren();
		map.put(sGW, getNotesSetVector(list));
		list = _scratchPad.getChild("GWSWDW").getChildren();
		map.put(sGWSWDW, getNotesSetVector(list));
		list = _scratchPad.getChild("GWSWEnv").getChildren();
		map.put(sGWSWEnv, getNotesSetVector(list));
		list = _scratchPad.getChild("GWSWHFC").getChildren();
		map.put(sGWSWHFC, getNotesSetVector(list));
		list = _scratchPad.getChild("SEResPop").getChildren();
		map.put(sSEResPop, getNotesSetVector(list));
		list = _scratchPad.getChild("SENearPop").getChildren();		
		map.put(sSENearPop, getNotesSetVector(list));
		list = _scratchPad.getChild("SiteScenarioInfo").getChildren();
		map.put(sSiteScenarioInfo,getNotesSetVector(list));
		list = _scratchPad.getChild(sSources).getChildren();
		map.put(sSources, getNotesSetVector(list));
		list = _scratchPad.getChild("SWOLDW").getChildren();
		map.put(sSWOLDW, getNotesSetVector(list));
		list = _scratchPad.getChild("SWOLEnv").getChildren();
		map.put(sSWOLEnv, getNotesSetVector(list));
		list = _scratchPad.getChild("SWOLHFC").getChildren();
		map.put(sSWOLHFC, getNotesSetVector(list));
		list = _scratchPad.getChild("SWOL").getChildren();
		map.put(sSWOL, getNotesSetVector(list));
		list = _scratchPad.getChild("GWSW").getChildren();
		map.put(sGWSW, getNotesSetVector(list));
		list = _scratchPad.getChild(sSubIntr).getChildren();
		map.put(sSubIntr, getNotesSetVector(list));
		return map;
	}
	/**
	 * Returns the live notesSet Elements themselves, not copies, so changing them changes the tree
	 * that the next add or delete writes out; the result is an empty Vector for a null or empty
	 * list.
	 */
	private List getNotesSetVector(List list) {
		List v = new Vector();
		if (list != null && list.size()>0) {
			for (int i=0; i<list.size(); i++) {
			
			Element notesSet = (Element)list.get(i);
			NotesSet ns = new NotesSet();
			ns.notes = notesSet.getChildText("notes");
			ns.lineNum = notesSet.getChildText("lineNum");
			ns.document = notesSet.getChildText("document");
			// Adds the Element rather than ns, so callers get Elements, not NotesSet values.
			v.add(notesSet);
			}
			return v;
		}
		return v;
	}
	/**
	 * Non-static inner class, so creating one needs an enclosing ScratchPadMgr instance.
	 */
	public class NotesSet {
		public String notes;
		public String lineNum;
		public String document;
	}
	/**
	 * Maps a display label to its integer code, for example "GW/SW - DW" gives 3 and "SubIntr"
	 * gives 17.
	 */
	public int getTypeInt(String type) {
		if (type.equals(sAir)) return Air;
			   if (type.equals(sAOCs)) return AOCs;
			   if (type.equals(sAOEs)) return AOEs;
			   if (type.equals(sASCs)) return ASCs;
			   if (type.equals(sGW)) return GW;
			   if (type.equals(sGWSWDW)) return GWSWDW;
			   if (type.equals(sGWSWEnv)) return GWSWEnv;
			   if (type.equals(sGWSWHFC)) return GWSWHFC;
			   if (type.equals(sSEResPop)) return SEResPop;
			   if (type.equals(sSENearPop)) return SENearPop;
			   if (type.equals(sSiteScenarioInfo)) return SiteScenarioInfo;
			   if (type.equals(sSources)) return Sources;
			   if (type.equals(sSWOLDW)) return SWOLDW;
			   if (type.equals(sSWOLEnv)) return SWOLEnv;
			   if (type.equals(sSWOLHFC)) return SWOLHFC;
			   if (type.equals(sSWOL)) return SWOL;
			   if (type.equals(sGWSW)) return GWSW;
			   if (type.equals(sSubIntr)) return SubIntr;
			   // Any other string, including one that differs only in case or spacing, gives -1,
			   // which deleteSPNotes cannot use.
			   return -1;
	}
	/**
	 * Loads one fixed site and scenario and prints each row of the note listing, one Vector per
	 * line.
	 */
	public static void main(String[] args) {
		try {
			ScratchPadMgr mgr = new ScratchPadMgr("LPQ Auto Parts","Training Session");
			Vector v = mgr.getSPNotesForPrint();
			for (int i=0; i<v.size(); i++) {
				System.out.println(v.get(i));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
