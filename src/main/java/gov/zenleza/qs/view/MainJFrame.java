/*
 * Runs the main window of the HRS Quickscore desktop application: a logo bar, a menu bar, a tree
 * on the left, a form area on the right, and one shared table below the form. The constructor
 * makes sure the log file exists, asks DataModelUtil for its site data and then calls initGUI to
 * build the layout. Other screens call the updateFormPanel_* and updateTablePanel_* methods. These
 * record the current site and scenario in _siteName and _scenarioName, have navMgr show the
 * matching form, and swap the model of jTable. refreshTable later rebuilds whichever model type is
 * showing from QSTableHelper, using those stored names. Menu items are dispatched in
 * actionPerformed, while the Import, Export and Calculator menus, which have no items, are handled
 * in mouseClicked.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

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
import gov.zenleza.qs.view.print.PrintBlankScoresheet;
import gov.zenleza.qs.view.print.PrintFinalScoresheet;
import gov.zenleza.qs.viewManage.table.AOCTableModel;
import gov.zenleza.qs.viewManage.table.AOETableModel;
import gov.zenleza.qs.viewManage.table.ASCTableModel;
import gov.zenleza.qs.viewManage.table.GWTableModel;
import gov.zenleza.qs.viewManage.table.QSTableHelper;
import gov.zenleza.qs.viewManage.table.SWTableModel;
import gov.zenleza.qs.viewManage.table.SiteScnTableModel;
import gov.zenleza.qs.viewManage.table.SourceTableModel;
import gov.zenleza.qs.viewManager.tree.QSTreeHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Serves as its own ActionListener for the Save As and Print items and its own MouseListener for
 * the item-less menus.
 */
public class MainJFrame extends javax.swing.JFrame implements ActionListener, MouseListener{
	/**
	 * Lower half of the vertical split; holds only the scroll pane around jTable.
	 */
	private JComponent tablePanel;
	private JScrollPane sTableScrollPane;
	private JLabel hrsQSLbl; // header label of the HRS Quickscore form
	
	/**
	 * Static, so a second frame would replace the helper for every instance; assigned in initGUI.
	 */
	private static QSTreeHelper treeHelper = null;
	/**
	 * One table is reused for every list, and only its model is swapped, so refreshTable can tell
	 * which list is showing from the model's class.
	 */
	private static JTable jTable = null;
	/**
	 * Holds the welcome panel; mouseClicked puts it back into middleFormPanel when the home button
	 * is clicked.
	 */
	private static JPanel jPanel1;
	/**
	 * Builds the JTable in initGUI; later models come from static QSTableHelper methods.
	 */
	private QSTableHelper tableHelper;

	private JMenuBar menuBar;

	private JMenu _mSaveAs;
	private JMenu _mImport;
	private JMenu _mExport;
	/**
	 * Undo and Redo are created disabled and get no listener.
	 */
	private JMenu _mUndo;
	private JMenu _mRedo;
	private JMenu _mCalculator;
	private JMenu _mPrint;

	private JMenuItem _mSite;
	private JMenuItem _mScenario;
	private JTree _tree;

	/**
	 * Current selection; written by nearly every update and refresh method and read by the
	 * no-argument refreshTable. Null until a site is chosen.
	 */
	private String _siteName;
	private String _scenarioName;

	// contains navigation and form panels
	private JPanel middleFormPanel;

	private JPanel siteSrcPathNavPanel; // navigation panel

	private SiteSrcPathNavPanelMgr navMgr;

	private TreePanel qsTreePanel; // panel with the tree

	private WelcomePanel wPanel;

	private JMenuItem _mBlank;
	private JMenuItem _mFinal;

	/**
	 * Tab key passed to navMgr.showSiteScenarioTab; SOURCEINFO and PATHWAY are not used in this
	 * class.
	 */
	public static final String SITESCENARIO = "SITESCENARIO";
	public static final String SOURCEINFO = "SOURCEINFO";
	public static final String PATHWAY = "PATHWAY";

	/**
	 * Passed as the source class to every QSLogger call here.
	 */
	public static final Class THISCLASS = MainJFrame.class; 

	/**
	 * Shared settings instance; supplies the log paths, the title icon path and the calculator
	 * paths.
	 */
	public final static QSProperties _qp = QSProperties.getInstance();
	
	public boolean addingAOC;
	public boolean addingAOE;
	public boolean addingASC;

	private CreateNewScenario cns;


	/**
	 * Auto-generated main method to display this JFrame
	 */ 
	public static void main(String[] args) {
		// Logged before the frame exists, so this message comes before the constructor's
		// createLogFile call.
		QSLogger.info("Started a new session ", THISCLASS, QSProperties.getInstance());
		// The frame is built on the Swing event thread; a constructor failure, including the
		// RuntimeException thrown from initGUI, is only logged and no window appears.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					MainJFrame inst = new MainJFrame();
					// Centres the packed frame on the screen.
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
				}
			}
		});
	}

	/**
	 * @throws Exception 
	 */
	public MainJFrame() throws Exception {
		    
			// Startup diagnostics: the Java version and heap figures go to the log before any
			// state is set up.
			String version = System.getProperty("java.version");
			
			QSLogger.info("##### Java Version: " + version, THISCLASS, QSProperties.getInstance());
			
			// Bytes per megabyte; the divisions below are integer divisions, so for example
			// 268,959,744 free bytes logs as 256.
			int mb = 1024*1024;
	         
	        //Getting the runtime reference from system
	        Runtime runtime = Runtime.getRuntime();
	         
	        QSLogger.info("##### Heap utilization statistics [MB] #####", THISCLASS, QSProperties.getInstance());
	         
	        //Print used memory
	        QSLogger.info("Used Memory: "  + ((runtime.totalMemory() - runtime.freeMemory()) / mb), THISCLASS, QSProperties.getInstance());
	 
	        //Print free memory
	        QSLogger.info("Free Memory: " + runtime.freeMemory() / mb, THISCLASS, QSProperties.getInstance());
	         
	        //Print total available memory
	        QSLogger.info("Total Memory:" + runtime.totalMemory() / mb , THISCLASS, QSProperties.getInstance());
	 
	        //Print Maximum available memory
	        QSLogger.info("Max Memory:" + runtime.maxMemory() / mb, THISCLASS, QSProperties.getInstance());
		
		// Selection and the add flags start cleared, so the first refreshTable call has no site or
		// scenario.
		_siteName = null;
		_scenarioName = null;
		addingAOC = false;
		addingAOE = false;
		addingASC = false;
		// An IOException here propagates and aborts the constructor before any GUI is built.
		createLogFile();
		setPreferredSize(ViewUtils.sizeOfMainWindow());
		// Return values are not kept; both calls run before initGUI builds the tree and tables.
		DataModelUtil.getSitesElement();
		DataModelUtil.getUserDefinedSCDMSheet();
		initGUI();
	}
	 /**
	  * Creates the log directory, including missing parents, and an empty log file if either is
	  * absent; an existing file is left untouched.
	  */
	 private void createLogFile() throws IOException {
		 String logFileDir = _qp.getLogFileDirName();
		 File logDir = new File(logFileDir);
		 if (!logDir.exists()){
			 logDir.mkdirs();
		 }
		 File logFile = new File(_qp.getLogFile());
		 // If the directory could not be made, createNewFile throws IOException, which ends
		 // construction.
		 if (!logFile.exists()) logFile.createNewFile();

	 }
	
	/**
	 * Exceptions here are logged and rethrown, so the constructor fails. A failure part way, such
	 * as a missing title icon, means no window is shown.
	 */
	private void initGUI() {
		
		wPanel = new WelcomePanel(this); 
		
		// One ActionManager is shared by the tree and table helpers, so actions from both reach
		// the same handler.
		ActionManager mgr = new ActionManager(this);
		treeHelper = new QSTreeHelper(mgr); 
		tableHelper = new QSTableHelper(mgr);
		
		try {
			{
				setTitle("HRS Quickscore");
				// ImageIO.read throws if the icon file cannot be read, so a missing icon file
				// stops the whole window.
				Image imageIcon = ImageIO.read(new File(_qp.getTitleIcon()));
				setIconImage(imageIcon);
				setResizable(true);
				setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				// Kept in a field so refreshTree can reload this same tree instance.
				_tree = treeHelper.getTree(); 
				qsTreePanel = new TreePanel(this, mgr, _tree);
				
				tablePanel = new JPanel();
				tablePanel.setLayout(new BorderLayout());
				
				jPanel1 = new JPanel();
				jPanel1.setLayout(new BorderLayout());
				
				jPanel1.add(wPanel, BorderLayout.CENTER);	
				
				// The form area is a BorderLayout: navigation header at the top and the current
				// form or welcome panel in the centre.
				middleFormPanel = new JPanel(); 
			
				middleFormPanel.setLayout(new BorderLayout());			
				siteSrcPathNavPanel = new JPanel();
				{
					AnchorLayout siteSrcPathNavPanelLayout = new com.cloudgarden.layout.AnchorLayout();
					siteSrcPathNavPanel.setLayout(siteSrcPathNavPanelLayout);
					// Header strip with a fixed preferred height of 24 pixels, matching the label
					// inside it.
					siteSrcPathNavPanel.setBackground(DataModelUtil.QSBlue);					
					middleFormPanel.add(siteSrcPathNavPanel, BorderLayout.NORTH);
					
					siteSrcPathNavPanel.setPreferredSize(new java.awt.Dimension(1078, 24));				
				
					{
						hrsQSLbl = new JLabel();
						siteSrcPathNavPanel.add(hrsQSLbl, new   AnchorConstraint(20, 133, 1020, 6, 1, 1, 1, 1));
						hrsQSLbl.setText("HRS Quickscore");
						hrsQSLbl.setPreferredSize(new java.awt.Dimension(136, 24));
						hrsQSLbl.setFont(new java.awt.Font("Tahoma",1,14));					
					}
				}
				// navMgr receives middleFormPanel once both its header and its centre panel are in
				// place.
				middleFormPanel.add(jPanel1, BorderLayout.CENTER);
								
				navMgr = new SiteSrcPathNavPanelMgr(middleFormPanel, this);											
				
				jTable = tableHelper.getJTable();			
				// White table body and viewport with a QSBlue header, so an empty table area
				// matches the form.
				jTable.setBackground(Color.white);
				jTable.getTableHeader().setBackground(DataModelUtil.QSBlue);
				
				sTableScrollPane = new JScrollPane(jTable);
				sTableScrollPane.getViewport().setBackground(Color.white);
				sTableScrollPane.setPreferredSize(new java.awt.Dimension(874, 190));				
				
				tablePanel.add(sTableScrollPane, BorderLayout.CENTER);				
				tablePanel.setBackground(Color.white);
								
				// Form above the table; the divider starts at 70 percent of the height reported by
				// ViewUtils and stays draggable.
				JSplitPane splitPane_table = new JSplitPane(JSplitPane.VERTICAL_SPLIT, 
						middleFormPanel, tablePanel);
				splitPane_table.setDividerSize(4);
				int pValue = ViewUtils.getPercentOfHeight(70);
				splitPane_table.setDividerLocation(pValue);
				splitPane_table.setEnabled(true);
				
				// Tree on the left and form plus table on the right; the divider is placed at 18
				// percent of the width and locked.
				JSplitPane splitPane2 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, qsTreePanel, splitPane_table);
				splitPane2.setDividerSize(4);
				pValue = ViewUtils.getPercentOfWidth(65);
				splitPane2.setDividerLocation(ViewUtils.getPercentOfWidth(18));
				splitPane2.setEnabled(false);
				
				// Outer split with no top component; its divider is fixed and cannot be dragged.
				JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, null, 
						splitPane2); 
				splitPane.setDividerSize(4);
				splitPane.setDividerLocation(65);
				splitPane.setEnabled(false);
				splitPane.setPreferredSize(new java.awt.Dimension(912, 681));
				
				// The logo sits above everything; the menu bar goes at the top of mainPanel, under
				// the logo.
				LogoPanel logoPanel = new LogoPanel(this);
				getContentPane().add(logoPanel, BorderLayout.NORTH);
				logoPanel.setBorder(BorderFactory.createLineBorder(Color.black));
				
				JPanel mainPanel = new JPanel();
				mainPanel.setLayout(new BorderLayout());
				
				// addMenu creates menuBar, so it must run before menuBar is added on the next
				// line.
				addMenu();
				mainPanel.add(menuBar, BorderLayout.NORTH);
				mainPanel.add(splitPane, BorderLayout.CENTER);
				getContentPane().add(mainPanel, BorderLayout.CENTER);
								
				this.setLocationRelativeTo(null);				
				// pack sizes the frame to the preferred sizes, including the window size set in
				// the constructor.
				pack();
			}
			
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			throw new RuntimeException(e);
		}
	}

	private void addMenu() {
	
		menuBar = new JMenuBar();
		// The first entry of the bar is a plain label, not a menu.
		JLabel actionToolBar = new JLabel("    Action Toolbar:");
			actionToolBar.setFont(new java.awt.Font("Serif",1,16));
		menuBar.add(actionToolBar);

			_mSaveAs = new JMenu("Save As");
			_mSaveAs.setForeground(Color.blue);
				_mSite = new JMenuItem("Site");
				_mSite.setForeground(Color.blue);
				// actionPerformed dispatches on these component names, so renaming an item
				// silently disables it.
				_mSite.setName("SiteMenuItem");
				_mSite.addActionListener(this);
			_mSaveAs.add(_mSite);
			_mSaveAs.addSeparator();
				_mScenario = new JMenuItem("Scenario");
				_mScenario.setForeground(Color.blue);
				_mScenario.setName("ScenarioMenuItem");
				_mScenario.addActionListener(this);
			_mSaveAs.add(_mScenario);
		menuBar.add(_mSaveAs);

			_mImport = new JMenu("Import");    
			_mImport.setForeground(Color.blue);
			_mImport.setName("Import");
			// Import and Export have no items and act on mouse clicks; mouseClicked matches them
			// by reference to these fields, not by name.
			_mImport.addMouseListener(this);
		menuBar.add(_mImport);

			_mExport = new JMenu("Export");
			_mExport.setForeground(Color.blue);
			_mExport.setName("Export");
			_mExport.addMouseListener(this);
		menuBar.add(_mExport);

			_mUndo = new JMenu("Undo");
			_mUndo.setForeground(Color.blue);
			_mUndo.setEnabled(false);
		menuBar.add(_mUndo);

			_mRedo = new JMenu("Redo");
			_mRedo.setForeground(Color.blue);
			_mRedo.setEnabled(false);
		menuBar.add(_mRedo);
		
			_mPrint = new JMenu("Print");
			_mPrint.setForeground(Color.blue);
			// The Print menu also registers the mouse listener, but mouseClicked has no branch for
			// it; its two items act through actionPerformed.
			_mPrint.addMouseListener(this);
				_mBlank = new JMenuItem("Blank Scoresheet");
				_mBlank.setForeground(Color.blue);
				_mBlank.setName("blankSSMenuItem");
				_mBlank.addActionListener(this);
			_mPrint.add(_mBlank); 
			_mPrint.addSeparator();

				_mFinal = new JMenuItem("Final Scoresheet");
				_mFinal.setForeground(Color.blue);
				_mFinal.setName("finalSSMenuItem");
				_mFinal.addActionListener(this);
			_mPrint.add(_mFinal);
		menuBar.add(_mPrint);

			// launches the calculator on mouse click
			_mCalculator = new JMenu("Calculator");
			_mCalculator.setForeground(Color.blue);
			_mCalculator.addMouseListener(this);
		menuBar.add(_mCalculator);
	}

	/**
	 * Only the JMenuItem branch does any work; it compares the source's component name with the
	 * names set in addMenu.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		String clickedString = e.getActionCommand();
		Object source = e.getSource();
		boolean isSaveAsMenu = e.getSource().equals(_mSaveAs);

		
		if(source instanceof JButton) {
			JButton button = (JButton)source; 
		}
		
		if (source instanceof JMenu) {
			String name = ((JMenu)source).getName();
			boolean isExportMenu = "Export".equals(name);			
		}
		
		// JMenu extends JMenuItem, so a JMenu source also enters this branch, but none of the menu
		// names matches an item name.
		if(source instanceof JMenuItem) {			
			String name = ((JMenuItem)source).getName();			
			if ("SiteMenuItem".equals(name)) {
				try {
					// The dialog is placed at the Save As menu's screen position; any failure is
					// logged and the user sees nothing.
					new SaveAs_Site(_mSaveAs.getLocationOnScreen(), this);				
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
			}
			if ("ScenarioMenuItem".equals(name)){
				try {
					new SaveAs_Scenario(_mSaveAs.getLocationOnScreen(), this);
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
			}
			if ("blankSSMenuItem".equals(name)) { 
				// The print classes do their work in their constructors; no reference is kept.
				new PrintBlankScoresheet(); 
			}
			if ("finalSSMenuItem".equals(name)) {
				new PrintFinalScoresheet(); 
			}
		}
	}	 

	/**
	 * Unlike the two-argument form, this one does not check for null names, and it touches the
	 * tree and table only when refresh is true.
	 */
	public void updateFormPanel(String siteName, String scenarioName,  boolean refresh) throws Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		navMgr.showSiteScenarioTab(SITESCENARIO, this, siteName, scenarioName);
		if (refresh) {
			refreshTree();
			refreshTable_siteScenario(); 
		}
	}

	/**
	 * Always replaces the table with the site and scenario list, even when the tree is not
	 * reloaded.
	 */
	public void updateFormPanel(String siteName, String scenarioName) throws Exception {
		QSLogger.debug("updateFormPanel() " + siteName, THISCLASS, QSProperties.getInstance());
		QSLogger.debug("updateFormPanel() " + scenarioName, THISCLASS, QSProperties.getInstance());
		QSLogger.debug("updateFormPanel()  ", THISCLASS, QSProperties.getInstance());
		System.out.println("updateFormPanel() " + siteName);
		System.out.println("updateFormPanel() " + scenarioName);
		_siteName = siteName;
		_scenarioName = scenarioName;
		navMgr.showSiteScenarioTab(SITESCENARIO, this, siteName, scenarioName);
		// the tree is only reloaded when both site and scenario names are known
		if(siteName==null||scenarioName==null) {}
		else refreshTree();
		QSLogger.info("about to run refreshTable_siteScenario()  ", THISCLASS, QSProperties.getInstance());
		refreshTable_siteScenario(); //set a new table with the sites and scenario names
	}


	/**
	 * Column widths assume the site-scenario layout: columns 0 to 3 get 160, 50, 80 and 80. The
	 * model needs at least five columns, or getColumn throws. selectedRow must be a valid row, or
	 * setRowSelectionInterval throws IllegalArgumentException.
	 */
	public void updateTablePanel_siteScenario(TableModel tableModel, int selectedRow) throws Exception {
		jTable.setModel(tableModel);
		TableColumn col = jTable.getColumnModel().getColumn(0);
		int width = 160;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(1);
		width = 50;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(2);
		width = 80;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(3);
		width = 80;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(4);

		jTable.setRowSelectionInterval(selectedRow,selectedRow);
		// Scrolls so that the selected row is visible in the scroll pane.
		jTable.scrollRectToVisible(jTable.getCellRect(selectedRow, 0, true));
	}

	/**
	 * 
	 * @param tableModel
	 * @param selectedRow
	 * @throws Exception
	 */
	public void updateTablePanel_source(TableModel tableModel, int selectedRow) throws Exception {
		// Sets widths for columns 0 to 9 of the source list, so the model must have at least ten
		// columns.
		jTable.setModel(tableModel);
		TableColumn col = jTable.getColumnModel().getColumn(0);
		int width = 85;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(1);
		width = 130;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(2);
		width = 120;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(3);
		width = 50;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(4);
		width = 100;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(5);
		width = 50;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(6);
		width = 50;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(7);
		width = 50;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(8);
		width = 50;
		col.setPreferredWidth(width);
		col = jTable.getColumnModel().getColumn(9);
		width = 100;
		col.setPreferredWidth(width);

		jTable.setRowSelectionInterval(selectedRow,selectedRow);
		jTable.scrollRectToVisible(jTable.getCellRect(selectedRow, 0, true));
	}

	/**
	 * With refresh, refreshTreeAndTable rebuilds whatever model type jTable holds at that moment,
	 * not necessarily the source list.
	 */
	public void updateFormPanel_source(String siteName, String scnName,
			Source srcObj, boolean refresh) throws Exception {
		_siteName = siteName;
		_scenarioName = scnName;
		navMgr.updateNavPanel(_siteName, _scenarioName, srcObj);
		if (refresh) refreshTreeAndTable();
	}

	public void updateFormPanel_gwss(String siteName, String scnName,
			GroundWaterSS gwssObj, boolean refresh) throws Exception {
		_siteName = siteName;
		_scenarioName = scnName;
		navMgr.updateNavPanel(siteName, scnName, gwssObj);
		if (refresh) refreshTreeAndTable();
	}

	/**
	 * No column widths are set here; selectedRow must still be a valid row index.
	 */
	public void updateTablePanel_gwss(GWTableModel tableModel, int selectedRow) {
		jTable.setModel(tableModel);
		jTable.setRowSelectionInterval(selectedRow,selectedRow);
		jTable.scrollRectToVisible(jTable.getCellRect(selectedRow, 0, true));
	}
 
	public void updateFormPanel_swol(String siteName, String scnName,
			SurfaceWater_SWOL swolssObj, SurfaceWater_GWSW swgwObj,
			boolean refresh, boolean showSWOL) throws Exception {
		_siteName = siteName;
		_scenarioName = scnName;
		navMgr.updateNavPanel(siteName, scnName, swolssObj, swgwObj, showSWOL);
		if (refresh) refreshTreeAndTable();
	}

	/**
	 * A selectedRow of -1 leaves the table unselected; unlike the other table updates, nothing is
	 * scrolled.
	 */
	public void updateTablePanel_swol(SWTableModel tableModel, int selectedRow) {
		jTable.setModel(tableModel);	
		if(selectedRow != -1) jTable.setRowSelectionInterval(selectedRow,selectedRow);
	}

	/**
	 * The AOC list is always loaded first. With refresh, refreshTreeAndTable finds an
	 * AOCTableModel and builds the same list a second time, then reloads the tree.
	 */
	public void updateFormPanel_aoc(String siteName, String scnName,
			SoilExposureAOC aocInfoObj, boolean refresh) throws Exception {
		QSLogger.info("~~starting updateFormPanel_aoc() with refresh = " + (refresh?"TRUE":"FALSE"), THISCLASS, QSProperties.getInstance());
		QSLogger.info("~~      and aocInfoObj = " + (aocInfoObj == null ? "null":aocInfoObj.get_aocName()), THISCLASS, QSProperties.getInstance() );
		_siteName = siteName;
		_scenarioName = scnName;
		navMgr.updateNavPanel(siteName, scnName, aocInfoObj);
		refreshAOCTable(siteName, scnName);
		if (refresh) refreshTreeAndTable();
		QSLogger.info("~~ finished updateFormPanel_aoc()", THISCLASS, QSProperties.getInstance());
	}

	public void updateTablePanel_aoc(AOCTableModel tableModel, int selectedRow) {
		jTable.setModel(tableModel);
		jTable.setRowSelectionInterval(selectedRow,selectedRow);
		jTable.scrollRectToVisible(jTable.getCellRect(selectedRow, 0, true));
	}

	/**
	 * Same steps as updateFormPanel_aoe's AOC counterpart, using the AOE list.
	 */
	public void updateFormPanel_aoe(String siteName, String scnName,
			SoilExposureAOE aoeInfoObj, boolean refresh) throws Exception {
		QSLogger.info("~~starting updateFormPanel_aoe() with refresh = " + (refresh?"TRUE":"FALSE"), THISCLASS, QSProperties.getInstance());
		QSLogger.info("~~      and aoeInfoObj = " + (aoeInfoObj == null ? "null":aoeInfoObj.get_aoeName()), THISCLASS, QSProperties.getInstance() );
		_siteName = siteName;
		_scenarioName = scnName;
		navMgr.updateNavPanel(siteName, scnName, aoeInfoObj);
		refreshAOETable(siteName, scnName);
		if (refresh) refreshTreeAndTable();
		QSLogger.info("~~ finished updateFormPanel_aoe()", THISCLASS, QSProperties.getInstance());
	}

	public void updateTablePanel_aoe(AOETableModel tableModel,	int selectedRow) {
		jTable.setModel(tableModel);
		jTable.setRowSelectionInterval(selectedRow, selectedRow);
		jTable.scrollRectToVisible(jTable.getCellRect(selectedRow, 0, true));
	}

	/**
	 * Same steps again for the ASC list.
	 */
	public void updateFormPanel_asc(String siteName, String scnName,
			SoilExposureASC ascInfoObj, boolean refresh) throws Exception {
		QSLogger.info("~~starting updateFormPanel_asc() with refresh = " + (refresh?"TRUE":"FALSE"), THISCLASS, QSProperties.getInstance());
		QSLogger.info("~~      and ascInfoObj = " + (ascInfoObj == null ? "null":ascInfoObj.get_ascName()), THISCLASS, QSProperties.getInstance() );
		_siteName = siteName;
		_scenarioName = scnName;
		navMgr.updateNavPanel(siteName, scnName, ascInfoObj);
		refreshASCTable(siteName, scnName);
		if (refresh) refreshTreeAndTable();
		QSLogger.info("~~ finished updateFormPanel_asc()", THISCLASS, QSProperties.getInstance());
	}

	public void updateTablePanel_asc(ASCTableModel tableModel, int selectedRow) {
		jTable.setModel(tableModel);
		jTable.setRowSelectionInterval(selectedRow,selectedRow);
		jTable.scrollRectToVisible(jTable.getCellRect(selectedRow, 0, true));
	}
	
	/**
	 * 
	 * @param siteName
	 * @param scnarioName
	 * @see QSTableHelper#getSWTableModel
	 */
	public void refreshTable(String siteName,String scnarioName) throws Exception {		
		TableModel model = jTable.getModel();
		
		if(model instanceof SWTableModel) {
			String type = ((SWTableModel)model).getType();			
			jTable.setModel(QSTableHelper.getSWTableModel(siteName, scnarioName, type));
		}
		
		if(model instanceof SiteScnTableModel) {
			// The site-scenario list covers all sites, so the names are not used here.
			jTable.setModel(QSTableHelper.getSiteScenrioTableModel());  
		}			
		
		if(model instanceof SourceTableModel) {
			jTable.setModel(QSTableHelper.getSourceTableModel(siteName, scnarioName));		
		}
		
		if(model instanceof AOCTableModel) {
			jTable.setModel(QSTableHelper.getAOCTableModel(siteName, scnarioName));		
		}
		
		if(model instanceof AOETableModel) {
			jTable.setModel(QSTableHelper.getAOETableModel(siteName, scnarioName));		
		} 

		if(model instanceof ASCTableModel) {
			jTable.setModel(QSTableHelper.getASCTableModel(siteName, scnarioName));		
		}
		  
		if(model instanceof GWTableModel) {
			jTable.setModel(QSTableHelper.getGWSSTableModel(siteName, scnarioName));		
		}
	}

	/**
	 * Same dispatch as the two-argument version, but it reads _siteName and _scenarioName, so the
	 * caller must have set them first.
	 */
	public void refreshTable() throws Exception{
		TableModel model = jTable.getModel();
		
		if(model instanceof SWTableModel) { 
			QSLogger.debug("Instance of SWTableModel", THISCLASS, _qp);
			String type = ((SWTableModel)model).getType();			
			jTable.setModel(QSTableHelper.getSWTableModel(_siteName, _scenarioName, type));
		}
		
		if(model instanceof SiteScnTableModel) {
			QSLogger.debug("Instance of SiteScenarioTableModel", THISCLASS, _qp);
			jTable.setModel(QSTableHelper.getSiteScenrioTableModel());  
		}			
		
		if(model instanceof SourceTableModel) {
			QSLogger.debug("Instance of SourceTableModel", THISCLASS, _qp);
			jTable.setModel(QSTableHelper.getSourceTableModel(_siteName, _scenarioName));		
		}
		
		if(model instanceof AOCTableModel)  {
			QSLogger.debug("Instance of AOCTableModel", THISCLASS, _qp);
			jTable.setModel(QSTableHelper.getAOCTableModel(_siteName, _scenarioName));		
		}
		
		if(model instanceof AOETableModel) {
			QSLogger.debug("Instance of AOETableModel", THISCLASS, _qp);
			jTable.setModel(QSTableHelper.getAOETableModel(_siteName, _scenarioName));		
		} 

		if(model instanceof ASCTableModel) {			
			QSLogger.debug("Instance of ASCTableModel", THISCLASS, _qp);
			jTable.setModel(QSTableHelper.getASCTableModel(_siteName, _scenarioName));		
		}
		  
		if(model instanceof GWTableModel) {	
			QSLogger.debug("Instance of GWTableModel", THISCLASS, _qp);
			jTable.setModel(QSTableHelper.getGWSSTableModel(_siteName, _scenarioName));		
		}
	}
	
	/**
	 * Always shows the full site-scenario list, whatever model was showing before.
	 */
	private void refreshTable_siteScenario() throws Exception {
		jTable.setModel(QSTableHelper.getSiteScenrioTableModel());  
	}

	private void refreshTree() throws Exception {
		treeHelper.reloadTree(_tree); 
	}
	/**
	 * The table is rebuilt before the tree is reloaded.
	 */
	public void refreshTreeAndTable() throws Exception {
		refreshTable(); 
		refreshTree(); 
	}

	public void updateFormPanel_selectiveSrc(String siteName, String scnName, boolean refresh) throws Exception {
		_siteName = siteName;
		_scenarioName = scnName;
		// Shows the first source of the scenario chosen by DataModelUtil and passes the refresh
		// flag on unchanged.
		Source srcObj = DataModelUtil.getFirstSrcObj(siteName, scnName);
		updateFormPanel_source(siteName, scnName, srcObj, refresh);
	}

	public void updateFormPanel_selectiveSite(boolean refresh) throws Exception {
		// After the form update, the table is replaced by a fresh site-scenario list, which
		// overrides whatever the refresh had rebuilt.
		String[] siteScnNames = DataModelUtil.getFirstSiteScnObj();
		updateFormPanel_siteScn(siteScnNames, refresh); 
		updateTablePanel_siteScenario();
	}
	/**
	 * @see DataModelUtil#getFirstSiteScnObj
	 */
	public void updateFormPanel_siteScn(String[] siteScnNames, boolean refresh) throws Exception {
		// A null array means no site is left, and the empty form is shown. Otherwise it needs at
		// least two entries: site first, scenario second.
		_siteName = siteScnNames == null ? null : siteScnNames[0];
		_scenarioName = siteScnNames == null ? null : siteScnNames[1];
		navMgr.updateNavTabbedPane(_siteName, _scenarioName);
		if (refresh) refreshTreeAndTable();
	}

	/**
	 * The air form has no list, so the table is emptied.
	 */
	public void updateFormPanel_air(String siteName, String scnName, AirSS airSS) throws Exception {
		_siteName = siteName;
		_scenarioName = scnName;
		navMgr.updateNavPanel(siteName, scnName, airSS);
		setNullTable();
	}

	/**
	 * 
	 * @param siteName
	 * @param scenarioName
	 */
	public void refreshAOCTable(String siteName, String scenarioName)  throws Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		jTable.setModel(QSTableHelper.getAOCTableModel(siteName, scenarioName));
	}
	
	public void refreshAOETable(String siteName, String scenarioName)  throws Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		jTable.setModel(QSTableHelper.getAOETableModel(siteName, scenarioName));
	}
	 
	public void refreshASCTable(String siteName, String scenarioName)  throws Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		jTable.setModel(QSTableHelper.getASCTableModel(siteName, scenarioName));
	}

	/**
	 * Same effect as updateTablePanel_ScnSumm.
	 */
	public void refreshSummaryTable(String siteName, String scenarioName) throws Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;		
		jTable.setModel(QSTableHelper.getScenarioSumTableModel(siteName, scenarioName));
	}
	
	/**
	 * @param siteName
	 * @param scenarioName
	 * @see GWTableModel  
	 */
	public void refreshGWTable(String siteName, String scenarioName)  throws Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		jTable.setModel(QSTableHelper.getGWSSTableModel(siteName, scenarioName));
		// The repaint redraws the table with its new model straight away.
		jTable.repaint();
	}

	/**
	 * The GWSW and SWOL refreshes differ only in the type string passed to getSWTableModel.
	 */
	public void refreshSW_GWSW_Table(String siteName, String scenarioName)  throws Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		jTable.setModel(QSTableHelper.getSWTableModel(siteName, scenarioName, "GWSW"));
		jTable.repaint();
	}

	public void refreshSW_SWOL_Table(String siteName, String scenarioName)  throws Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		jTable.setModel(QSTableHelper.getSWTableModel(siteName, scenarioName, "SWOL"));
		System.out.println("model for jTable has been set ="+(jTable.getModel() instanceof SWTableModel));
		// Both the scroll pane and the table are revalidated and repainted after the model swap.
		sTableScrollPane.revalidate();
		sTableScrollPane.repaint();	
		jTable.revalidate();
		jTable.repaint();	
	}

	/**
	 * The empty model has no rows or columns, and no branch in refreshTable matches it, so later
	 * refreshes keep the table empty.
	 */
	public void setNullTable() {
		jTable.setModel(new DefaultTableModel());
	}

	public void updateTablePanel_siteScenario() {
		// Builds the model directly instead of through QSTableHelper.getSiteScenrioTableModel.
		jTable.setModel(new SiteScnTableModel());  
	}

	public void updateTablePanel_source(String siteName, String scnName) throws IOException, Exception {
		_siteName = siteName;
		_scenarioName = scnName;
		// Builds the source model directly and stores the names for later refreshes.
		jTable.setModel(new SourceTableModel(siteName, scnName));
	}

	/**
	 * The boolean parameter is not read; the form is shown and the table is emptied.
	 */
	public void updateFormPanel_sess(String siteName, String scnName, SoilExposureSS seSSObj, boolean b) {
		_siteName = siteName;
		_scenarioName = scnName;
		QSLogger.info("about to run navMgr.updateNavPanel() from inside updateFormPanel_sess()",THISCLASS,_qp);
		navMgr.updateNavPanel(siteName, scnName, seSSObj);
		setNullTable();
	}

	public void updateFormPanel_siss(String siteName, String scnName, SubsurfaceIntrusionSS siSSObj, boolean b) {
		_siteName = siteName;
		_scenarioName = scnName;
		QSLogger.info("about to run navMgr.updateNavPanel() from inside updateFormPanel_siss()",THISCLASS,_qp);
		navMgr.updateNavPanel(siteName, scnName, siSSObj);
		setNullTable();
	}

	/**
	 * Stores the names, then shows the scenario summary model.
	 */
	public void updateTablePanel_ScnSumm(String siteName, String scenarioName) throws Exception {
		_siteName = siteName;
		_scenarioName = scenarioName;
		jTable.setModel(QSTableHelper.getScenarioSumTableModel(siteName, scenarioName));
		
	}

	public void mouseClicked(MouseEvent e) {
		
		// The home button is recognised by its label text, so changing that text disables this
		// branch.
		if ((e.getSource() instanceof JButton) && ((JButton)e.getSource()).getText().equals("Quickscore Home")) {
			// removeAll also drops the navigation header; only the welcome panel is put back
			// before navMgr.reset.
			middleFormPanel.removeAll();
			middleFormPanel.add(jPanel1, BorderLayout.CENTER);
			middleFormPanel.revalidate();
			middleFormPanel.repaint();
			navMgr.reset();
			jTable.setModel(new DefaultTableModel()); // clear table
		}
		
		if(e.getSource().equals(_mCalculator)){
			String QSCalcPath = _qp.getQSCalExePath(); 
			QSLogger.debug("QSCalcPath " + QSCalcPath, THISCLASS, _qp);
			File dir = new File(_qp.getQSCalExeDir());
			Process p;
			
			try {
				System.out.println("About to open Calculator");
				// os.name must equal "Windows 7" or "Windows 8" exactly for the system calculator
				// to run through cmd, which expands %windir%. Every other system name, including
				// other Windows releases, runs the bundled calculator from the configured path,
				// with the configured directory as its working directory.
				if(System.getProperty("os.name").equals("Windows 7") || System.getProperty("os.name").equals("Windows 8")) {
					System.out.println("Opening native Windows Calculator");
		        	p = Runtime.getRuntime().exec("cmd /c %windir%\\system32\\calc.exe", null, dir);
	        	}
		        else { 
					System.out.println("Opening bundled QS Calculator");
					// The returned Process is not waited on, so the calculator runs on its own and
					// this handler returns at once.
					p = Runtime.getRuntime().exec(QSCalcPath, null, dir);
		        }				
				
			} catch (IOException e1) {
				QSLogger.error("FAILED TO OPEN CALCULATOR",THISCLASS,_qp);
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, _qp);
			}
		}
		
		if(e.getSource().equals(_mExport)){
			QSLogger.debug("Going to show Popup ", THISCLASS,_qp);
			Point p = _mExport.getLocationOnScreen();
			// The popup is placed 30 pixels below the top-left corner of the menu on screen.
			new Export(new Point(p.x,p.y+30));
		}
		if(e.getSource().equals(_mImport)){
			QSLogger.debug("Going to show Import Popup ", THISCLASS,_qp);		 
			Point p = _mImport.getLocationOnScreen();
			new Import(new Point(p.x,p.y+30), this);
		}
	
	}
	
	/**
	 * Prints the OS name, version and architecture to standard output only; nothing here calls it.
	 */
	public void GetOs(){
		String s = "name: " + System.getProperty("os.name");
		s += ", version: " + System.getProperty("os.version");
		s += ", arch: " + System.getProperty("os.arch");
		System.out.println("OS="+s);
		
	}

	/**
	 * The remaining MouseListener methods do nothing; only clicks matter.
	 */
	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}

	public void mousePressed(MouseEvent e) {
		
		
	}

	public void mouseReleased(MouseEvent e) {
		
		
	}
	
	
	/**
	 * Called after an import. The key is built as siteName + siteScnseperator + scnName, the same
	 * form the imported list is checked against. If the site and scenario on display were among
	 * those imported, navMgr reloads their tabs. The table is always reset to the site-scenario
	 * list.
	 */
	public void refreshFormPage(List siteScnsImported) throws Exception {
		QSLogger.debug("BEGIN: refreshFormPage", THISCLASS, _qp);
		String siteName =navMgr.getSiteName();
		String scnName = navMgr.getScenarioName();
		String siteScnName = siteName + DataModelUtil.siteScnseperator+scnName;
		if (siteScnsImported.contains(siteScnName)){
			navMgr.updateNavTabbedPane(siteName,scnName);
		}
		// Runs even when the displayed scenario was not imported, so newly imported sites appear
		// in the list.
		refreshTable_siteScenario();
		QSLogger.debug("END: refreshFormPage", THISCLASS, _qp);
	}
}
