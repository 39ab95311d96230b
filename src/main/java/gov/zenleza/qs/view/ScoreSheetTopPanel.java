/*
 * Shows the score sheets of one site and scenario as a five-tab pane: 0 scenario summary, 1 ground
 * water, 2 surface water, 3 soil exposure and subsurface intrusion with AOC, AOE and ASC screens,
 * and 4 air. Each constructor stores the site and scenario names and one data object, chooses the
 * tab to open on, and sets the flags that pick the first sheet of tabs 2 and 3; then it calls
 * initGUI, which builds every tab in one pass. Buttons inside tabs 2 and 3 swap the sheet shown
 * there, and the disabled button marks the sheet on screen. stateChanged and updateTable read that
 * mark to choose which MainJFrame table to refresh. The public show, reset and set...Score methods
 * let other code swap sheets, retitle tabs with scores and store the site score through
 * DataModelUtil.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.AirSS;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.GroundWaterSS;
import gov.zenleza.qs.dataModel.ScenarioSummary;
import gov.zenleza.qs.dataModel.SoilExposureAOC;
import gov.zenleza.qs.dataModel.SoilExposureAOE;
import gov.zenleza.qs.dataModel.SoilExposureASC;
import gov.zenleza.qs.dataModel.SoilExposureSS;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This screen displays an index tab screen showing the score sheets.
 */

@SuppressWarnings({ "serial" })
public class ScoreSheetTopPanel extends javax.swing.JPanel implements ChangeListener, ActionListener {

   private JLabel siteNameLbl;
   private JLabel spIcon;
   // Content of tab 0. showSummaryPanel removes the previous one and builds a fresh one on each
   // call.
   private ScenarioSummaryPanel summaryPanel;
   // Sheet currently shown in tab 2 below the two SW buttons. It starts as an empty placeholder
   // that is never added to jPanel_IL2, so the first remove in showSWOLScoreSheet or
   // showGWSWScoreSheet changes nothing. After that it holds a SWOLScoresheetPanel or a
   // SWGWScoreSheetPanel.
   private JPanel surfaceWaterPanel = new JPanel();
   private JPanel swolssPanel;
   // Tab 2 buttons. Whichever is disabled names the SW sheet on screen: gwswSSBtn disabled means
   // the GW to SW sheet, swolSSBtn disabled means the overland sheet. stateChanged and updateTable
   // use this to pick the SW table to refresh.
   private JButton gwswSSBtn;
   private JButton swolSSBtn;
   // Container of tab 1 (ground water). It is created when the field is initialised so that addTab
   // can use it before initGUI gives it a layout.
   private JPanel jPanel_IL1 = new JPanel();
   private JLabel scnName;
   private JLabel score;
   private JLabel scnNameValue;
   // Tabs in fixed order 0 summary, 1 GW, 2 SW, 3 SESsI, 4 Air. The numeric indices in
   // stateChanged, updateTable and every setTitleAt call depend on this order.
   private JTabbedPane ScoreSheetTabs;
   private JPanel jPanel_IL4 = new JPanel();
   // Container of tab 0, the scenario summary.
   private JPanel jPanel_IL = new JPanel();
   // Container of tab 2. It holds the two SW buttons and one sheet below them.
   private JPanel jPanel_IL2 = new JPanel();
   private JButton jButton1;
   // Tab 3 buttons. Each tab 3 show method disables the button of the sheet it shows and enables
   // the other four. So after any of them runs, at most one of AOC, AOE and ASC is disabled, and
   // it names the screen on display.
   private JButton AOC;
   private JButton AOE;
   private JButton seExp;
   private JButton ASC;
   private JButton siExp;
   // Container of tab 3. It holds the five buttons and at most one sheet at a time.
   private JPanel jPanel_IL3 = new JPanel();
   private JLabel siteValueLbl;
   private JLabel scoreValue;
   // Site and scenario keys passed to every DataModelUtil call, data object and sheet panel built
   // here. Only the constructors set them.
   private String siteName;
   private String scenarioName;
   // Active AOC record. When it is null, showNew true opens an empty AOC screen, and showNew false
   // makes showAOCScoreSheet load the first stored AOC.
   private SoilExposureAOC seAOCObj;
   private SoilExposureAOE seAOEObj;
   private SoilExposureASC seASCObj;
   // Set only by the SoilExposureSS constructor and handed to the MainJFrame when the SE button is
   // pressed. The SE sheet that showSEScoreSheet builds loads its own SoilExposureSS instead.
   private SoilExposureSS _seSSObj;
   // Set only by the SubsurfaceIntrusionSS constructor and handed to the MainJFrame when the SI
   // button is pressed.
   private SubsurfaceIntrusionSS _siSSObj;

   // Main window. It holds the addingAOC, addingAOE and addingASC flags these screens share and
   // the table refresh methods. initGUI reads those flags while logging, so _frame has to be
   // non-null for initGUI to build past that point.
   private MainJFrame _frame;

   // Ground-water record for tab 1. When it is null, a visit to tab 1 loads the first stored
   // record.
   private GroundWaterSS _gwObj;
   // Tab that initGUI selects once the tab titles exist. Each constructor sets it, and
   // showSWOLScoreSheet overwrites it with the current selection.
   private int indexOfTab = -1;

   // Opens the panel on its own in a JFrame, using the ground-water constructor with no data
   // object and no MainJFrame.
   public static void main(final String[] args) {
      final JFrame frame = new JFrame();
      final GroundWaterSS gw = null;
      final SoilExposureAOC aoc = null;
      final SoilExposureAOE aoe = null;
      final SoilExposureASC asc = null;

      frame.getContentPane().add(new ScoreSheetTopPanel(null, null, gw, null));
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.pack();
      frame.setVisible(true);
   }

   // Air record for tab 4. initGUI loads a new AirSS for the site and scenario when no record was
   // passed in.
   private AirSS _airObj;
   // The five sheets that can occupy tab 3 below its buttons. Each tab 3 show method removes every
   // one that exists before it adds its own.
   private AOCInformationScreen aocPanel;
   private AOEInformationScreen aoePanel;
   private ASCInformationScreen ascPanel;
   // Loaded in initGUI only to read the four pathway scores for the first tab titles.
   private ScenarioSummary scenarioSummary;
   private SoilExposureScoreSheetPanel sePanel;
   private SubsurfaceIntrusionScoreSheetPanel siPanel;
   // Tab 2 records. When the matching sheet is up and its record is null, stateChanged loads the
   // first stored record of each kind.
   private SurfaceWater_SWOL _swolObjVal;
   private SurfaceWater_GWSW _swgwObj;
   // Stored by the summary constructor. The tab 0 panel is built from the site and scenario names
   // alone.
   private ScenarioSummary _sumObj;
   private GWScoreSheetPanel gwPanel;
   // Picks the first sheet of tab 2. True, the default, gives the overland sheet and false gives
   // the GW to SW sheet; only the SW constructor can set it.
   private boolean _showSWOL = true;
   // Index of the last selected tab. The constructor sets it, and stateChanged updates it on each
   // tab change.
   private int activeTab = 0;
   private final Class THISCLASS = ScoreSheetTopPanel.class;
   private final QSProperties _qp = QSProperties.getInstance();

   // initGUI tests these in the order SE, SI, AOC, AOE, ASC, and the first true flag picks the
   // opening sheet of tab 3. Because the SE flag defaults to true, every constructor that leaves
   // the flags alone opens tab 3 on the SE sheet.
   private boolean _showSubsurfaceIntrusionSS = false;

   private boolean _showSoilExposureSS = true;
   private boolean _showAOCInfo = false;
   private boolean _showAOEInfo = false;
   private boolean _showASCInfo = false;

   // Opens on tab 2 with the given overland and GW to SW records, and showSWOL chooses which of
   // the two sheets appears first. It is the only constructor that sets a white background on this
   // panel.
   public ScoreSheetTopPanel(final String siteNameVal, final String scenarioNameVal, final SurfaceWater_SWOL swolObjVal,
         final SurfaceWater_GWSW swgwObjVal,
         final MainJFrame frame, final boolean showSWOL) {
      siteName = siteNameVal;
      scenarioName = scenarioNameVal;
      _swolObjVal = swolObjVal;
      _swgwObj = swgwObjVal;
      _showSWOL = showSWOL;
      _frame = frame;
      activeTab = 2;
      indexOfTab = 2;
      setBackground(Color.white);
      initGUI();

   }

   // Opens on tab 4 with the given air record. Tab 3 starts on the SE sheet because the flags keep
   // their defaults.
   public ScoreSheetTopPanel(final String siteNameVal, final String scenarioNameVal, final AirSS airObjVal,
         final MainJFrame frame) {
      siteName = siteNameVal;
      scenarioName = scenarioNameVal;
      _airObj = airObjVal;
      _frame = frame;
      activeTab = 4;
      indexOfTab = 4;
      initGUI();

   }

   // Opens on tab 1 with the given ground-water record. A null record is loaded from storage when
   // stateChanged runs for tab 1.
   public ScoreSheetTopPanel(final String siteNameVal, final String scenarioNameVal, final GroundWaterSS gwObjVal,
         final MainJFrame frame) {

      siteName = siteNameVal;
      scenarioName = scenarioNameVal;
      _gwObj = gwObjVal;
      _frame = frame;
      activeTab = 1;
      indexOfTab = 1;
      initGUI();
   }

   // Opens on tab 3 with the AOC screen. Clearing the SE flag lets initGUI reach the AOC branch,
   // where a null record leads, by _frame.addingAOC, to an empty new AOC or to the first stored
   // one.
   public ScoreSheetTopPanel(final String siteNameVal, final String scenarioNameVal,
         final SoilExposureAOC seAOCObjVal,
         final MainJFrame frame) {
      QSLogger.info("Beginning ScoreSheetTopPanel constructor with SoilExposureAOC signature", getClass(),
            QSProperties.getInstance());
      _showSoilExposureSS = false;
      _showSubsurfaceIntrusionSS = false;
      _showAOCInfo = true;
      _showAOEInfo = false;
      _showASCInfo = false;

      siteName = siteNameVal;
      scenarioName = scenarioNameVal;
      seAOCObj = seAOCObjVal;
      _frame = frame;
      activeTab = 3;
      indexOfTab = 3;
      initGUI();
   }

   // Opens on tab 3 with the AOE screen. A null record is handled as in the AOC constructor, using
   // _frame.addingAOE.
   public ScoreSheetTopPanel(final String siteNameVal, final String scenarioNameVal,
         final SoilExposureAOE seAOEObjVal,
         final MainJFrame frame) {
      QSLogger.info("Beginning ScoreSheetTopPanel constructor with SoilExposureAOE signature", getClass(),
            QSProperties.getInstance());
      _showSoilExposureSS = false;
      _showSubsurfaceIntrusionSS = false;
      _showAOCInfo = false;
      _showAOEInfo = true;
      _showASCInfo = false;

      siteName = siteNameVal;
      scenarioName = scenarioNameVal;
      seAOEObj = seAOEObjVal;
      _frame = frame;
      activeTab = 3;
      indexOfTab = 3;
      initGUI();
   }

   // Opens on tab 3 with the ASC screen. A null record is handled as in the AOC constructor, using
   // _frame.addingASC.
   public ScoreSheetTopPanel(final String siteNameVal, final String scenarioNameVal,
         final SoilExposureASC seASCObjVal,
         final MainJFrame frame) {
      QSLogger.info("Beginning ScoreSheetTopPanel constructor with SoilExposureAOE signature", getClass(),
            QSProperties.getInstance());
      _showSoilExposureSS = false;
      _showSubsurfaceIntrusionSS = false;
      _showAOCInfo = false;
      _showAOEInfo = false;
      _showASCInfo = true;

      siteName = siteNameVal;
      scenarioName = scenarioNameVal;
      seASCObj = seASCObjVal;
      _frame = frame;
      activeTab = 3;
      indexOfTab = 3;
      initGUI();
   }

   // Opens on tab 3. It sets both the SE and the ASC flag, and because initGUI tests SE first, the
   // SE sheet is the one shown.
   public ScoreSheetTopPanel(final String siteNameVal, final String scenarioNameVal, final SoilExposureSS seSSObj,
         final MainJFrame mainJFrame) {
      QSLogger.info("Beginning ScoreSheetTopPanel constructor with seSSObj signature", getClass(),
            QSProperties.getInstance());

      _showSoilExposureSS = true;
      _showSubsurfaceIntrusionSS = false;
      _showAOCInfo = false;
      _showAOEInfo = false;
      _showASCInfo = true;

      siteName = siteNameVal;
      scenarioName = scenarioNameVal;
      _seSSObj = seSSObj;
      _frame = mainJFrame;
      activeTab = 3;
      indexOfTab = 3;
      initGUI();

   }

   // Opens on tab 3 with the subsurface intrusion sheet. SI is the only flag left true.
   public ScoreSheetTopPanel(final String siteNameVal, final String scenarioNameVal,
         final SubsurfaceIntrusionSS siSSObj,
         final MainJFrame mainJFrame) {
      QSLogger.info("Beginning ScoreSheetTopPanel constructor with siSSObj signature", getClass(),
            QSProperties.getInstance());

      _showSubsurfaceIntrusionSS = true;
      _showSoilExposureSS = false;
      _showAOCInfo = false;
      _showAOEInfo = false;
      _showASCInfo = false;

      siteName = siteNameVal;
      scenarioName = scenarioNameVal;
      _siSSObj = siSSObj;
      _frame = mainJFrame;
      activeTab = 3;
      indexOfTab = 3;
      initGUI();

   }

   // Opens on tab 0. Tab 3 starts on the SE sheet because its flags stay at their defaults.
   public ScoreSheetTopPanel(final String siteNameVal, final String scenarioNameVal, final ScenarioSummary sumObj,
         final MainJFrame mainJFrame) {
      QSLogger.info("Beginning ScoreSheetTopPanel constructor with ScenarioSummary signature", getClass(),
            QSProperties.getInstance());
      siteName = siteNameVal;
      scenarioName = scenarioNameVal;
      _sumObj = sumObj;
      _frame = mainJFrame;
      activeTab = 0;
      indexOfTab = 0;
      initGUI();

   }

   // Builds every tab in one pass, whichever constructor ran: the header labels, the five titled
   // tabs, the SW sheet, the tab 3 buttons and first sheet, the air sheet and the GW sheet. Any
   // exception stops the rest of the build and is only logged, so a failure early on leaves the
   // later tabs empty.
   private void initGUI() {
      QSLogger.info("     >>> beginning universal ScoreSheetTopPanel.initGUI() ", THISCLASS, QSProperties.getInstance());

      try {
         // AnchorConstraint takes the top, right, bottom and left edges, and with ANCHOR_REL each
         // edge is in thousandths of the parent's size. At the preferred 800 by 600, the score
         // label runs from 729 to 883 thousandths across, about 583 to 706 pixels, which matches
         // its 123 pixel preferred width.
         final AnchorLayout thisLayout = new AnchorLayout();
         setLayout(thisLayout);
         setPreferredSize(new Dimension(800, 600));
         // Shows only the "Site Score: " prefix until a setSiteScore method adds a value.
         score = new JLabel();
         add(score, new AnchorConstraint(9, 883, 32, 729, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
               AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
         score.setText("Site Score: ");
         score.setPreferredSize(new java.awt.Dimension(123, 14));

         {
            ScoreSheetTabs = new JTabbedPane();
            // The listener is registered before any tab exists. Adding the first tab selects it,
            // so stateChanged runs for tab 0 at once, and it runs again for the setSelectedIndex
            // call below, while the tabs are still empty.
            ScoreSheetTabs.addChangeListener(this);
            ScoreSheetTabs.addTab("Scenario Summary (" + ConversionUtils
                  .formatWithDecimal(ConversionUtils.capZeroScoreString(DataModelUtil.getScoreValue(siteName, scenarioName)))
                  + ")", jPanel_IL);

            // Only the four score strings are read from this object.
            scenarioSummary = new ScenarioSummary(siteName, scenarioName);

            final String gwTabScore = scenarioSummary.get_gwScore();
            // A blank or whitespace score is shown as (0); any other value must parse as a double,
            // or the NumberFormatException ends initGUI. The GW, SW and air scores are trimmed
            // without a null test, so those getters must not return null. Only the SESsI score
            // below is checked for null.
            if (gwTabScore.trim().length() == 0) {
               ScoreSheetTabs.addTab("GW Scoresheet (0)", jPanel_IL1);
            } else {
               final double dblScr = Double.parseDouble(gwTabScore);
               ScoreSheetTabs.addTab("GW Scoresheet (" + ConversionUtils.doubleToStringCheckDecimal(dblScr) + ")", jPanel_IL1);
            }

            final String swgwTabScore = scenarioSummary.get_swScore();
            if (swgwTabScore.trim().length() == 0) {
               ScoreSheetTabs.addTab("SW Scoresheet (0)", jPanel_IL2);
            } else {
               final double dblScr = Double.parseDouble(swgwTabScore);
               ScoreSheetTabs.addTab("SW Scoresheet (" + ConversionUtils.doubleToStringCheckDecimal(dblScr) + ")", jPanel_IL2);
            }

            final String seTabScore = scenarioSummary.get_sessiScore();
            // A null or blank SESsI score gives "SESsI Scoresheet (0)".
            if (seTabScore != null && seTabScore.trim().length() != 0) {
               final double dblScr = Double.parseDouble(seTabScore);
               ScoreSheetTabs.addTab("SESsI Scoresheet (" + ConversionUtils.doubleToStringCheckDecimal(dblScr) + ")", jPanel_IL3);
            } else {
               ScoreSheetTabs.addTab("SESsI Scoresheet (0)", jPanel_IL3);
            }

            final String airTabScore = scenarioSummary.get_amScore();
            if (airTabScore.trim().length() == 0) {
               ScoreSheetTabs.addTab("Air Scoresheet (0)", jPanel_IL4);
            } else {
               final double dblScr = Double.parseDouble(airTabScore);
               ScoreSheetTabs.addTab("Air Scoresheet (" + ConversionUtils.doubleToStringCheckDecimal(dblScr) + ")", jPanel_IL4);
            }
            // Selecting the constructor's tab here runs stateChanged before the tab contents
            // exist. For tabs 2 and 3 their buttons are still null, so nothing happens; for tab 1
            // a missing GW record is loaded; for tab 4 the MainJFrame table is cleared. For tab 0
            // the selection does not change, so nothing fires.
            ScoreSheetTabs.setSelectedIndex(indexOfTab);
            {
               {

                  jPanel_IL.setBackground(Color.white);

                  jPanel_IL1.setBackground(Color.white);

                  jPanel_IL2.setBackground(Color.white);

                  jPanel_IL3.setBackground(Color.white);

                  jPanel_IL4.setBackground(Color.white);
                  {
                     // The two SW buttons sit side by side across the top of tab 2: overland from
                     // 170 to 522 thousandths and GW to SW from 536 to 889. The sheet goes below
                     // them, from 72 thousandths down.
                     final AnchorLayout jPanel_IL2Layout = new AnchorLayout();
                     jPanel_IL2.setLayout(jPanel_IL2Layout);
                     gwswSSBtn = new JButton();
                     gwswSSBtn.addActionListener(this);
                     jPanel_IL2.add(gwswSSBtn, new AnchorConstraint(24, 889, 70, 536, AnchorConstraint.ANCHOR_REL,
                           AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                     gwswSSBtn.setText("Ground Water to Surface Water Scoresheet");
                     gwswSSBtn.setPreferredSize(new java.awt.Dimension(281, 24));
                     swolSSBtn = new JButton();
                     swolSSBtn.addActionListener(this);
                     jPanel_IL2.add(swolSSBtn, new AnchorConstraint(24, 522, 70, 170, AnchorConstraint.ANCHOR_REL,
                           AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                     swolSSBtn.setText("Surface Water/Over Land Scoresheet");
                     swolSSBtn.setPreferredSize(new java.awt.Dimension(280, 24));
                     // Exactly one SW sheet is built, chosen by _showSWOL, and the call disables
                     // that sheet's button. Because the tab was already selected above,
                     // showSWOLScoreSheet refreshes the SWOL table only when the constructor's tab
                     // is 2, while showGWSWScoreSheet refreshes the GWSW table in any case.
                     if (_showSWOL) {
                        showSWOLScoreSheet(false);
                     }
                     if (!_showSWOL) {

                        showGWSWScoreSheet(false);
                     }
                  }

                  {
                     // Fixed captions. The labels holding the actual site and scenario names are
                     // added later in initGUI.
                     scnName = new JLabel();
                     add(scnName, new AnchorConstraint(35, 175, 59, 8, AnchorConstraint.ANCHOR_REL,
                           AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                     scnName.setText("Scenario Name:");
                     scnName.setPreferredSize(new java.awt.Dimension(134, 14));
                  }

                  {

                     siteNameLbl = new JLabel();
                     this.add(siteNameLbl, new AnchorConstraint(5, 128, 29, 8, AnchorConstraint.ANCHOR_REL,
                           AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                     siteNameLbl.setText("Site Name:");
                     siteNameLbl.setPreferredSize(new java.awt.Dimension(96, 14));
                  }
                  {
                     // Tab 3 holds five buttons in one row across its top, ordered from the left
                     // as SE, AOC, SI, AOE and ASC, each spanning 4 to 57 thousandths in height.
                     // The chosen sheet is placed from 53 thousandths down.
                     final AnchorLayout jPanel_IL3Layout = new AnchorLayout();
                     jPanel_IL3.setLayout(jPanel_IL3Layout);
                     jPanel_IL3.setPreferredSize(new java.awt.Dimension(795, 528));

                     {
                        AOC = new JButton();
                        jPanel_IL3.add(AOC, new AnchorConstraint(4, 355, 57, 185, AnchorConstraint.ANCHOR_REL,
                              AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                        AOC.setText("AOC Information");
                        AOC.setPreferredSize(new Dimension(170, 27));
                        AOC.addActionListener(this);
                        if (aocPanel != null) {
                           AOC.setEnabled(false);
                        }
                     }

                     {
                        seExp = new JButton();
                        jPanel_IL3.add(seExp, new AnchorConstraint(4, 180, 57, 10, AnchorConstraint.ANCHOR_REL,
                              AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                        seExp.setText("Soil Exposure Scoresheet");
                        seExp.addActionListener(this);
                        seExp.setPreferredSize(new Dimension(170, 27));
                     }
                     {
                        AOE = new JButton();
                        jPanel_IL3.add(AOE, new AnchorConstraint(4, 755, 57, 585, AnchorConstraint.ANCHOR_REL,
                              AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                        AOE.setText("AOE Information");
                        AOE.setPreferredSize(new Dimension(170, 27));
                        AOE.addActionListener(this);
                        if (aoePanel != null) {
                           AOE.setEnabled(true);
                        }
                     }
                     {
                        siExp = new JButton();
                        jPanel_IL3.add(siExp, new AnchorConstraint(4, 580, 57, 360, AnchorConstraint.ANCHOR_REL,
                              AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                        siExp.setText("Subsurface Intrusion Scoresheet");
                        siExp.addActionListener(this);
                        siExp.setPreferredSize(new Dimension(220, 27));
                     }
                     {
                        ASC = new JButton();
                        jPanel_IL3.add(ASC, new AnchorConstraint(4, 930, 57, 760, AnchorConstraint.ANCHOR_REL,
                              AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                        ASC.setText("ASC Information");
                        ASC.setPreferredSize(new Dimension(170, 27));
                        ASC.addActionListener(this);
                        if (ascPanel != null) {
                           ASC.setEnabled(true);
                        }

                     }

                     // These logs record the flags, the records and the MainJFrame adding flags
                     // that decide which tab 3 sheet opens.
                     QSLogger.info("   Is the _showSoilExposureSS variable true? " + (_showSoilExposureSS ? "Yes" : "No"), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Does the _seSSObj exist? " + (_seSSObj == null ? "null" : _seSSObj.toString()), THISCLASS,
                           QSProperties.getInstance());

                     QSLogger.info(
                           "   Is the _showSubsurfaceIntrusionSS variable true? " + (_showSubsurfaceIntrusionSS ? "Yes" : "No"),
                           THISCLASS, QSProperties.getInstance());
                     QSLogger.info("   Does the _siSSObj exist? " + (_siSSObj == null ? "null" : _siSSObj.toString()), THISCLASS,
                           QSProperties.getInstance());

                     QSLogger.info("   Does the aocPanel Object exist?: " + (aocPanel != null ? "It Exists" : "no"), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Is the AOC button enabled?: " + (AOC == null ? "null" : AOC.isEnabled()), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Does the seAOCObj exist? " + (seAOCObj != null ? "It Exists" : "no"), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Is the addingAOC variable true? " + (_frame.addingAOC ? "Yes" : "No"), THISCLASS,
                           QSProperties.getInstance());

                     QSLogger.info("   Does the aoePanel Object exist?: " + (aoePanel != null ? "It Exists" : "no"), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Is the AOE button enabled?: " + (AOE == null ? "null" : AOE.isEnabled()), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Does the seAOEObj exist? " + (seAOEObj != null ? "It Exists" : "no"), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Is the addingAOE variable true? " + (_frame.addingAOE ? "Yes" : "No"), THISCLASS,
                           QSProperties.getInstance());

                     QSLogger.info("   Does the ascPanel Object exist?: " + (ascPanel != null ? "It Exists" : "no"), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Is the ASC button enabled?: " + (AOE == null ? "null" : ASC.isEnabled()), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Does the seASCObj exist? " + (seASCObj != null ? "It Exists" : "no"), THISCLASS,
                           QSProperties.getInstance());
                     QSLogger.info("   Is the addingASC variable true? " + (_frame.addingASC ? "Yes" : "No"), THISCLASS,
                           QSProperties.getInstance());

                     // Takes the first true flag. For the AOC, AOE and ASC screens a given record
                     // is shown as it is. With no record, the MainJFrame's adding flag chooses
                     // between an empty screen for a new entry (true) and the first stored entry
                     // (false).
                     if (_showSoilExposureSS) {

                        QSLogger.info("_showSoilExposureSS is true, so running showSEScoreSheet()", THISCLASS,
                              QSProperties.getInstance());
                        showSEScoreSheet();
                     } else if (_showSubsurfaceIntrusionSS) {
                        QSLogger.info("_showSubsurfaceIntrusionSS is true, so running showSIScoreSheet()", THISCLASS,
                              QSProperties.getInstance());
                        showSIScoreSheet();
                     } else if (_showAOCInfo) {
                        QSLogger.info("_showAOCInfo is true, so running showAOCScoreSheet()", THISCLASS,
                              QSProperties.getInstance());
                        if (seAOCObj != null) {
                           QSLogger.info(
                                 "ScoreSheetTopPanel.seAOCObj is not null, so running showAOCScoreSheet(false)", THISCLASS,
                                 QSProperties.getInstance());
                           showAOCScoreSheet(false);
                        } else {
                           QSLogger.info(".seAOCObj is " + (seAOCObj == null ? "<<NULL>>" : seAOCObj.get_aocName()), THISCLASS,
                                 QSProperties.getInstance());
                           QSLogger.info("addingAOC is " + (_frame.addingAOC ? "TRUE" : "FALSE"), THISCLASS,
                                 QSProperties.getInstance());
                           if (_frame.addingAOC) {
                              QSLogger.info("running showAOCScoreSheet(true)", THISCLASS, QSProperties.getInstance());
                              showAOCScoreSheet(true);
                           } else {
                              QSLogger.info("running showAOCScoreSheet(false)", THISCLASS, QSProperties.getInstance());
                              showAOCScoreSheet(false);
                           }
                        }
                     } else if (_showAOEInfo) {
                        QSLogger.info("_showAOEInfo is true, so running showAOEcoreSheet()", THISCLASS, QSProperties.getInstance());
                        if (seAOEObj != null) {
                           QSLogger.info("ScoreSheetTopPanel.seAOEObj is not null, so running showAOEScoreSheet(false)", THISCLASS,
                                 QSProperties.getInstance());

                           showAOEScoreSheet(false);
                        } else {
                           QSLogger.info(".seAOEObj is " + (seAOEObj == null ? "<<NULL>>" : seAOEObj.get_aoeName()), THISCLASS,
                                 QSProperties.getInstance());
                           QSLogger.info("addingAOE is " + (_frame.addingAOE ? "TRUE" : "FALSE"), THISCLASS,
                                 QSProperties.getInstance());
                           if (_frame.addingAOE) {
                              QSLogger.info("running showAOEScoreSheet(true)", THISCLASS, QSProperties.getInstance());
                              showAOEScoreSheet(true);
                           } else {
                              QSLogger.info("running showAOEScoreSheet(false)", THISCLASS, QSProperties.getInstance());
                              showAOEScoreSheet(false);
                           }
                        }
                     } else if (_showASCInfo) {
                        QSLogger.info("_showASCInfo is true, so running showASCScoreSheet()", THISCLASS, QSProperties.getInstance());

                        if (seASCObj != null) {
                           QSLogger.info("ScoreSheetTopPanel.seASCObj is not null, so running showASCScoreSheet(false)", THISCLASS,
                                 QSProperties.getInstance());
                           showASCScoreSheet(false);
                        } else {
                           QSLogger.info(".seASCObj is " + (seASCObj == null ? "<<NULL>>" : seASCObj.get_ascName()), THISCLASS,
                                 QSProperties.getInstance());
                           QSLogger.info("addingASC is " + (_frame.addingASC ? "TRUE" : "FALSE"), THISCLASS,
                                 QSProperties.getInstance());
                           if (_frame.addingASC) {
                              QSLogger.info("running showASCScoreSheet(true)", THISCLASS, QSProperties.getInstance());
                              showASCScoreSheet(true);
                           } else {
                              QSLogger.info("running showASCScoreSheet(false)", THISCLASS, QSProperties.getInstance());
                              showASCScoreSheet(false);
                           }
                        }
                     }
                  }

               }
               //AIR
               {
                  {
                     final AnchorLayout jPanel_IL4Layout = new AnchorLayout();
                     jPanel_IL4.setLayout(jPanel_IL4Layout);

                     // The air tab uses the record passed by the air constructor, or otherwise the
                     // stored one for this site and scenario.
                     if (_airObj == null) {
                        _airObj = new AirSS(siteName, scenarioName);
                     }
                     final AirScoreSheetPanel airPanel = new AirScoreSheetPanel(siteName, scenarioName, _airObj, _frame, this);
                     jPanel_IL4.add(airPanel, new AnchorConstraint(53, 995, 1008, 0, AnchorConstraint.ANCHOR_REL,
                           AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                     airPanel.setPreferredSize(new java.awt.Dimension(791, 504));
                  }
               }
               // Placed 94 thousandths from the top, about 56 pixels of the preferred 600, which
               // leaves room for the site, scenario and score labels above it.
               add(ScoreSheetTabs, new AnchorConstraint(94, 1000, 1000, 0, AnchorConstraint.ANCHOR_REL,
                     AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
               ScoreSheetTabs.setPreferredSize(new java.awt.Dimension(800, 544));
               // Replaces the summary that stateChanged built when the first tab was added, now
               // that the tab pane is in place.
               showSummaryPanel();
               jPanel_IL.setPreferredSize(new java.awt.Dimension(795, 536));
               {
                  scnNameValue = new JLabel();
                  add(scnNameValue, new AnchorConstraint(39, 454, 62, 138, AnchorConstraint.ANCHOR_REL,
                        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                  // Shows the scenario name passed to the constructor next to its caption;
                  // siteValueLbl below does the same for the site.
                  scnNameValue.setText(scenarioName);
                  scnNameValue.setPreferredSize(new java.awt.Dimension(253, 14));
               }

               {
                  siteValueLbl = new JLabel();
                  this.add(siteValueLbl, new AnchorConstraint(4, 453, 27, 143, AnchorConstraint.ANCHOR_REL,
                        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                  siteValueLbl.setText(siteName);
                  siteValueLbl.setPreferredSize(new java.awt.Dimension(248, 14));
               }
               {
                  final AnchorLayout jPanel_IL1Layout = new AnchorLayout();
                  jPanel_IL1.setLayout(jPanel_IL1Layout);

                  // gwPanel exists here only if stateChanged built one while tab 1 was being
                  // selected. It is replaced so that tab 1 shows a sheet for the record now in
                  // _gwObj, which may be null.
                  if (gwPanel != null) {
                     jPanel_IL1.remove(gwPanel);
                  }
                  gwPanel = new GWScoreSheetPanel(siteName, scenarioName, _gwObj, _frame, this);
                  jPanel_IL1.add(gwPanel, new AnchorConstraint(53, 995, 1008, 0, AnchorConstraint.ANCHOR_REL,
                        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
                  gwPanel.setPreferredSize(new java.awt.Dimension(791, 504));
               }
            }
         }
      } catch (final Exception e) {
         // Errors from any part of the build are printed and logged, not rethrown, so the
         // constructor still returns a partly built panel.
         e.printStackTrace();
         QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      }
      QSLogger.info("     >>> ending universal ScoreSheetTopPanel.initGUI() ", THISCLASS, QSProperties.getInstance());
   }

   // Replaces the tab 0 content with a new ScenarioSummaryPanel so that it reflects the stored
   // data. It runs while initGUI builds the panel and on each switch to tab 0.
   private void showSummaryPanel() {
      if (summaryPanel != null) {
         jPanel_IL.remove(summaryPanel);
      }

      summaryPanel = new ScenarioSummaryPanel(siteName, scenarioName, this);
      jPanel_IL.add(summaryPanel);
      summaryPanel.setPreferredSize(new Dimension(795, 510));
      // Needed because the children changed after the tab may already be on screen; without this
      // the old layout would stay displayed.
      jPanel_IL.revalidate();
      jPanel_IL.repaint();
   }

   // Shows the AOC screen in tab 3. showNew true opens it empty for a new AOC; false keeps the
   // active AOC or, if there is none, loads the first stored one. If that load throws, the record
   // stays null.
   public void showAOCScoreSheet(final boolean showNew) {//Remove panels, set to null, set to new panel.

      QSLogger.info(
            "^^^^^^^^^^^^^^^^ inside showAOCScoresheet with showNew = " + (showNew ? "TRUE" : "FALSE"),
            THISCLASS, QSProperties.getInstance());
      QSLogger.info(
            "^^^^^^^^^^^^^^^^ the active AOC at the start of the showAOCScoreSheet method  is: "
                  + (seAOCObj != null ? (seAOCObj.get_aocLetter() + " (" + seAOCObj.get_aocName() + ")") : "null"),
            THISCLASS, QSProperties.getInstance());

      // Written to the MainJFrame before the screen is built, so the shared flag matches the mode
      // of the screen from here on.
      _frame.addingAOC = showNew;
      // All five tab 3 sheets are removed, whichever one is showing, so only the new screen
      // remains. Removing a panel that is not in jPanel_IL3 does nothing.
      if (sePanel != null) {
         jPanel_IL3.remove(sePanel); // remove old panel from the JPanel
      }
      if (siPanel != null) {
         jPanel_IL3.remove(siPanel); // remove old panel from the JPanel
      }
      if (aoePanel != null) {
         jPanel_IL3.remove(aoePanel); // remove old panel from the JPanel
      }
      if (ascPanel != null) {
         jPanel_IL3.remove(ascPanel); // remove old panel from the JPanel
      }
      if (aocPanel != null) {
         jPanel_IL3.remove(aocPanel); // remove old panel from the JPanel
      }

      if (showNew) {
         seAOCObj = null;
         QSLogger.info("shownew is true, so the active AOC is now: " + (seAOCObj != null ? seAOCObj.get_aocLetter() : "null"),
               THISCLASS, QSProperties.getInstance());
      } else {
         QSLogger.info("shownew is false, and the active AOC is: " + (seAOCObj == null ? "null" : seAOCObj.get_aocLetter()),
               THISCLASS, QSProperties.getInstance());
         if (seAOCObj == null) {
            QSLogger.info("Active AOC is null, showAOCScoresheet() is selecting the first AOC", THISCLASS,
                  QSProperties.getInstance());
            try {
               seAOCObj = DataModelUtil.getFirstAOCObj(siteName, scenarioName);
            } catch (final Exception e) {
               e.printStackTrace();
               QSLogger.error(e, THISCLASS, QSProperties.getInstance());
            }
         }
      }

      // The SE sheet is handed to the new screen; it is null if showSEScoreSheet has never run.
      aocPanel = new AOCInformationScreen(siteName, scenarioName, seAOCObj, _frame, this);
      aocPanel.setSESheetPanel(sePanel);

      jPanel_IL3.add(aocPanel, new AnchorConstraint(53, 995, 1008, 0, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
      aocPanel.setPreferredSize(new java.awt.Dimension(791, 504));

      // Disabling AOC marks the AOC screen as the one on display, which stateChanged and
      // updateTable read to refresh the AOC table.
      seExp.setEnabled(true);
      siExp.setEnabled(true);
      AOE.setEnabled(true);
      ASC.setEnabled(true);
      AOC.setEnabled(false);

      jPanel_IL3.revalidate();
      jPanel_IL3.repaint();
      QSLogger.info(
            "jPanel_IL3 has been revalidated and repainted. showNew argument = " + (showNew ? "TRUE" : "FALSE"),
            THISCLASS, QSProperties.getInstance());
      // A failed refresh is only logged, so the new screen stays in place.
      try {
         _frame.refreshAOCTable(siteName, scenarioName);
      } catch (final Exception e) {
         e.printStackTrace();
         QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      }

      QSLogger.info(
            "exiting showAOCScoresheet with showNew = " + (showNew ? "TRUE" : "FALSE"),
            THISCLASS, QSProperties.getInstance());

   }

   // Same steps as showAOCScoreSheet, applied to AOE records, the addingAOE flag and the AOE
   // table.
   public void showAOEScoreSheet(final boolean showNew) {//Remove panels, set to null, set to new panel.

      QSLogger.info(
            "^^^^^^^^^^^^^^^^ inside showAOEScoresheet with showNew = " + (showNew ? "TRUE" : "FALSE"),
            THISCLASS, QSProperties.getInstance());
      QSLogger.info(
            "^^^^^^^^^^^^^^^^ the active AOE at the start of the showAOEScoreSheet method  is: "
                  + (seAOEObj != null ? (seAOEObj.get_aoeNumber() + " (" + seAOEObj.get_aoeName() + ")") : "null"),
            THISCLASS, QSProperties.getInstance());

      _frame.addingAOE = showNew;
      if (sePanel != null) {
         jPanel_IL3.remove(sePanel); // remove old panel from the JPanel
      }
      if (siPanel != null) {
         jPanel_IL3.remove(siPanel); // remove old panel from the JPanel
      }

      if (aocPanel != null) {
         jPanel_IL3.remove(aocPanel); // remove old panel from the JPanel
      }
      if (ascPanel != null) {
         jPanel_IL3.remove(ascPanel); // remove old panel from the JPanel
      }
      if (aoePanel != null) {
         jPanel_IL3.remove(aoePanel); // remove old panel from the JPanel
      }

      // showNew true leaves the record null so the screen opens for a new AOE; otherwise the first
      // stored AOE is loaded when none is active.
      if (showNew) {
         seAOEObj = null;
         QSLogger.info("shownew is true, so the active AOE is now: " + (seAOEObj != null ? seAOEObj.get_aoeNumber() : "null"),
               THISCLASS, QSProperties.getInstance());
      } else {
         QSLogger.info("shownew is false, and the active AOE is: " + (seAOEObj == null ? "null" : seAOEObj.get_aoeNumber()),
               THISCLASS, QSProperties.getInstance());
         if (seAOEObj == null) {
            QSLogger.info("Active AOE is null, showAOEScoresheet() is selecting the first AOE", THISCLASS,
                  QSProperties.getInstance());
            try {
               seAOEObj = DataModelUtil.getFirstAOEObj(siteName, scenarioName);
            } catch (final Exception e) {
               e.printStackTrace();
               QSLogger.error(e, THISCLASS, QSProperties.getInstance());
            }
         }
      }

      aoePanel = new AOEInformationScreen(siteName, scenarioName, seAOEObj, _frame, this);
      aoePanel.setSESheetPanel(sePanel);

      jPanel_IL3.add(aoePanel, new AnchorConstraint(53, 995, 1008, 0, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
      aoePanel.setPreferredSize(new java.awt.Dimension(791, 504));

      seExp.setEnabled(true);
      siExp.setEnabled(true);
      AOC.setEnabled(true);
      // Disabling AOE marks the AOE screen as the one on display.
      AOE.setEnabled(false);
      ASC.setEnabled(true);

      jPanel_IL3.revalidate();
      jPanel_IL3.repaint();
      QSLogger.info(
            "jPanel_IL3 has been revalidated and repainted. showNew argument = " + (showNew ? "TRUE" : "FALSE"),
            THISCLASS, QSProperties.getInstance());
      try {
         _frame.refreshAOETable(siteName, scenarioName);
      } catch (final Exception e) {
         e.printStackTrace();
         QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      }

      QSLogger.info(
            "exiting showAOEScoresheet with showNew = " + (showNew ? "TRUE" : "FALSE"),
            THISCLASS, QSProperties.getInstance());

   }

   // Same steps as showAOCScoreSheet, applied to ASC records, the addingASC flag and the ASC
   // table.
   public void showASCScoreSheet(final boolean showNew) {//Remove panels, set to null, set to new panel.

      QSLogger.info(
            "^^^^^^^^^^^^^^^^ inside showASCScoresheet with showNew = " + (showNew ? "TRUE" : "FALSE"),
            THISCLASS, QSProperties.getInstance());
      QSLogger.info(
            "^^^^^^^^^^^^^^^^ the active ASC at the start of the showASCScoreSheet method  is: "
                  + (seASCObj != null ? (seASCObj.get_ascLetter() + " (" + seASCObj.get_ascName() + ")") : "null"),
            THISCLASS, QSProperties.getInstance());

      _frame.addingASC = showNew;
      if (sePanel != null) {
         jPanel_IL3.remove(sePanel); // remove old panel from the JPanel
      }

      if (siPanel != null) {
         jPanel_IL3.remove(siPanel); // remove old panel from the JPanel
      }

      if (aoePanel != null) {
         jPanel_IL3.remove(aoePanel); // remove old panel from the JPanel
      }
      if (aocPanel != null) {
         jPanel_IL3.remove(aocPanel); // remove old panel from the JPanel
      }
      if (ascPanel != null) {
         jPanel_IL3.remove(ascPanel); // remove old panel from the JPanel
      }

      if (showNew) {
         seASCObj = null;
         QSLogger.info("shownew is true, so the active ASC is now: " + (seASCObj != null ? seASCObj.get_ascLetter() : "null"),
               THISCLASS, QSProperties.getInstance());
      } else {
         QSLogger.info("shownew is false, and the active ASC is: " + (seASCObj == null ? "null" : seASCObj.get_ascLetter()),
               THISCLASS, QSProperties.getInstance());
         if (seASCObj == null) {
            QSLogger.info("Active ASC is null, showASCScoresheet() is selecting the first ASC", THISCLASS,
                  QSProperties.getInstance());
            try {
               seASCObj = DataModelUtil.getFirstASCObj(siteName, scenarioName);
            } catch (final Exception e) {
               e.printStackTrace();
               QSLogger.error(e, THISCLASS, QSProperties.getInstance());
            }
         }
      }

      ascPanel = new ASCInformationScreen(siteName, scenarioName, seASCObj, _frame, this);
      ascPanel.setSESheetPanel(sePanel);

      jPanel_IL3.add(ascPanel, new AnchorConstraint(53, 995, 1008, 0, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
      ascPanel.setPreferredSize(new java.awt.Dimension(791, 504));

      seExp.setEnabled(true);
      siExp.setEnabled(true);
      AOC.setEnabled(true);
      // Disabling ASC marks the ASC screen as the one on display.
      ASC.setEnabled(false);
      AOE.setEnabled(true);

      jPanel_IL3.revalidate();
      jPanel_IL3.repaint();
      QSLogger.info(
            "jPanel_IL3 has been revalidated and repainted. showNew argument = " + (showNew ? "TRUE" : "FALSE"),
            THISCLASS, QSProperties.getInstance());
      try {
         _frame.refreshASCTable(siteName, scenarioName);
      } catch (final Exception e) {
         e.printStackTrace();
         QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      }

      QSLogger.info(
            "exiting showASCScoresheet with showNew = " + (showNew ? "TRUE" : "FALSE"),
            THISCLASS, QSProperties.getInstance());

   }

   // Runs on each tab selection, including the ones made while initGUI builds the panel. It points
   // the MainJFrame table at the data of the newly selected tab.
   @Override
   public void stateChanged(final ChangeEvent e) {
      activeTab = ScoreSheetTabs.getSelectedIndex();

      // The air tab has no table, so the MainJFrame table is cleared.
      if (ScoreSheetTabs.getSelectedIndex() == 4) {
         _frame.setNullTable();
      }
      // The summary is rebuilt before its table is refreshed, so both show the current stored
      // data.
      if (ScoreSheetTabs.getSelectedIndex() == 0) {
         try {
            showSummaryPanel();
            _frame.refreshSummaryTable(siteName, scenarioName);
         } catch (final Exception e1) {
            e1.printStackTrace();
            QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
         }
      }
      // Loads the first GW record only when none is held, and rebuilds the GW sheet only if a
      // record was found. The GW table is refreshed in either case.
      if (ScoreSheetTabs.getSelectedIndex() == 1) {//Ground Water
         try {
            if (_gwObj == null) {
               _gwObj = DataModelUtil.getFirstGWObj(siteName, scenarioName);
               if (_gwObj != null) {
                  showGWScoreSheet(false);
               }
            }

            _frame.refreshGWTable(siteName, scenarioName);
         } catch (final Exception e1) {
            e1.printStackTrace();
            QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
         }
      }
      if (ScoreSheetTabs.getSelectedIndex() == 2) {//Surface Water
         try {
            // When the GW to SW sheet is up and has no record, the first GWSW and the first SWOL
            // records are both loaded, and the sheet is rebuilt only if a GWSW record exists. The
            // GWSW table is refreshed even if loading failed.
            if (gwswSSBtn != null && !gwswSSBtn.isEnabled()) {
               try {
                  if (_swgwObj == null) {
                     _swgwObj = DataModelUtil.getFirstGWSWObj(siteName, scenarioName);
                     _swolObjVal = DataModelUtil.getFirstSWOLObj(siteName, scenarioName);
                     if (_swgwObj != null) {
                        showGWSWScoreSheet(false);
                     }
                  }

               } catch (final Exception e1) {
                  e1.printStackTrace();
                  QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
               }
               _frame.refreshSW_GWSW_Table(siteName, scenarioName);
            }
            // Same as the GW to SW case for the overland sheet: both first records are loaded when
            // the SWOL record is null, the sheet is rebuilt only if a SWOL record was found, and
            // the SWOL table is refreshed.
            if (swolSSBtn != null && !swolSSBtn.isEnabled()) {
               try {
                  if (_swolObjVal == null) {
                     _swolObjVal = DataModelUtil.getFirstSWOLObj(siteName, scenarioName);
                     _swgwObj = DataModelUtil.getFirstGWSWObj(siteName, scenarioName);
                     if (_swolObjVal != null) {
                        showSWOLScoreSheet(false);
                     }
                  }

               } catch (final Exception e1) {
                  e1.printStackTrace();
                  QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
               }
               _frame.refreshSW_SWOL_Table(siteName, scenarioName);
            }

         } catch (final Exception e1) {
            e1.printStackTrace();
            QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
         }
      }
      // Tests AOC, then ASC, then AOE for the disabled button. If none is disabled, the SE or SI
      // sheet is up, which has no table. Before initGUI builds the buttons all three are null and
      // the block is skipped. Since at most one of the three can be disabled, the order of the
      // tests does not change the result.
      if (ScoreSheetTabs.getSelectedIndex() == 3) {
         if (AOC != null || AOE != null || ASC != null) {
            if (!AOC.isEnabled()) {
               try {
                  _frame.refreshAOCTable(siteName, scenarioName);
               } catch (final Exception e1) {
                  e1.printStackTrace();
                  QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
               }
            } else {
               if (!ASC.isEnabled()) {
                  try {
                     _frame.refreshASCTable(siteName, scenarioName);
                  } catch (final Exception e1) {
                     e1.printStackTrace();
                     QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
                  }
               } else {
                  if (!AOE.isEnabled()) {
                     try {
                        _frame.refreshAOETable(siteName, scenarioName);
                     } catch (final Exception e1) {
                        e1.printStackTrace();
                        QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
                     }
                  } else {
                     _frame.setNullTable();
                  }
               }
            }
         }
      }
   }

   // Replaces the tab 1 sheet. showNew clears the GW record, so the new sheet opens with none. It
   // does not refresh the MainJFrame table; stateChanged and updateTable do that.
   public void showGWScoreSheet(final boolean showNew) {
      if (gwPanel != null) {
         jPanel_IL1.remove(gwPanel);
      }

      if (showNew) {
         _gwObj = null;
      }
      gwPanel = new GWScoreSheetPanel(siteName, scenarioName, _gwObj, _frame, this);

      jPanel_IL1.add(gwPanel, new AnchorConstraint(53, 995, 1008, 0, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
      gwPanel.setPreferredSize(new java.awt.Dimension(791, 504));
      jPanel_IL1.revalidate();
      jPanel_IL1.repaint();

   }

   // Switches tab 2 to the overland sheet. showNew clears both SW records, so the sheet opens with
   // no record. A later visit to tab 2 then loads the first stored records and rebuilds the sheet.
   public void showSWOLScoreSheet(final boolean showNew) {

      String wsName = "";
      if (showNew) {
         _swolObjVal = null;
         _swgwObj = null;
      }
      if (_swolObjVal != null) {
         wsName = _swolObjVal.get_watershedName();
      }

      // Removes the previous sheet, whichever kind it was; the first time this is the placeholder
      // that was never added, so nothing changes.
      jPanel_IL2.remove(surfaceWaterPanel);
      surfaceWaterPanel = new SWOLScoresheetPanel(siteName, scenarioName, _swolObjVal, _frame, this);
      jPanel_IL2.add(surfaceWaterPanel, new AnchorConstraint(72, 1000, 1002, 0, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
      // Disabling swolSSBtn marks the overland sheet as the one on display.
      gwswSSBtn.setEnabled(true);
      swolSSBtn.setEnabled(false);
      jPanel_IL2.revalidate();
      jPanel_IL2.repaint();
      // Records the current selection. The SWOL table is refreshed only while tab 2 is selected,
      // so building this sheet during initGUI for another tab leaves that tab's table alone.
      indexOfTab = ScoreSheetTabs.getSelectedIndex();
      try {
         if (indexOfTab == 2) {
            _frame.refreshSW_SWOL_Table(siteName, scenarioName);
         }
      } catch (final Exception e) {
         e.printStackTrace();
         QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      }
   }

   // Switches tab 2 to the GW to SW sheet, handling showNew as showSWOLScoreSheet does. Here the
   // GWSW table is refreshed whatever tab is selected, and indexOfTab is left unchanged.
   public void showGWSWScoreSheet(final boolean showNew) {

      String wsName = "";
      if (showNew) {
         _swolObjVal = null;
         _swgwObj = null;
      }
      if (_swgwObj != null) {
         wsName = _swgwObj.get_watershedName();
      }

      jPanel_IL2.remove(surfaceWaterPanel);
      surfaceWaterPanel = new SWGWScoreSheetPanel(siteName, scenarioName, _swgwObj, _frame, this);
      jPanel_IL2.add(surfaceWaterPanel, new AnchorConstraint(72, 1000, 1002, 0, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
      swolSSBtn.setEnabled(true);
      // Disabling gwswSSBtn marks the GW to SW sheet as the one on display.
      gwswSSBtn.setEnabled(false);
      surfaceWaterPanel.revalidate();
      surfaceWaterPanel.repaint();
      try {
         _frame.refreshSW_GWSW_Table(siteName, scenarioName);
      } catch (final Exception e) {
         e.printStackTrace();
         QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      }

      QSLogger.debug("END: showGWSWScoreSheet", THISCLASS, _qp);
   }

   // The tab 2 buttons swap the SW sheet, and the AOC, AOE and ASC buttons show their screens with
   // the active or first record. The SE and SI buttons hand the stored SE or SI record to the
   // MainJFrame's form update instead of calling showSEScoreSheet or showSIScoreSheet here.
   @Override
   public void actionPerformed(final ActionEvent e) {
      if (e.getSource().equals(gwswSSBtn)) {
         showGWSWScoreSheet(false);
      }
      if (e.getSource().equals(swolSSBtn)) {
         showSWOLScoreSheet(false);
      }
      if (e.getSource().equals(AOC)) {
         QSLogger.info("actionPerformed with source AOC, about to run showAOCScoreSheet(false)", THISCLASS, _qp);
         _showAOCInfo = true;
         showAOCScoreSheet(false);
      }
      if (e.getSource().equals(AOE)) {
         QSLogger.info("actionPerformed with source AOE, about to run showAOEScoreSheet(false)", THISCLASS, _qp);
         _showAOEInfo = true;
         showAOEScoreSheet(false);
      }
      if (e.getSource().equals(ASC)) {
         QSLogger.info("actionPerformed with source ASC, about to run showASCScoreSheet(false)", THISCLASS, _qp);
         _showASCInfo = true;
         showASCScoreSheet(false);
      }
      if (e.getSource().equals(seExp)) {
         _showSoilExposureSS = true;
         _frame.updateFormPanel_sess(siteName, scenarioName, _seSSObj, false);
      }
      if (e.getSource().equals(siExp)) {
         _showSubsurfaceIntrusionSS = true;
         _frame.updateFormPanel_siss(siteName, scenarioName, _siSSObj, false);
      }

   }

   // Clearing _swolObjVal makes the next tab-2 visit with the SWOL sheet showing reload the first
   // SWOL object. Clearing _swgwObj does the same for the GWSW sheet.
   public void reset_SWOL_GWSW_Obj() {
      this._swolObjVal = null;
      this._swgwObj = null;

   }

   // Installs an SWGWScoreSheetPanel built elsewhere as the tab 2 sheet. The button states and the
   // SW records are left as they were.
   public void resetGWSWPanel(final SWGWScoreSheetPanel newInstance) {
      // Only the current sheet is replaced by newInstance; the SWOL and GWSW buttons stay in
      // jPanel_IL2, and surfaceWaterPanel now refers to newInstance.
      jPanel_IL2.remove(surfaceWaterPanel);
      surfaceWaterPanel = newInstance;
      jPanel_IL2.add(newInstance, new AnchorConstraint(70, 1000, 1000, 0, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
      jPanel_IL2.revalidate();
      jPanel_IL2.repaint();
   }

   // Shows the soil exposure sheet in tab 3. On first use it builds it from a SoilExposureSS
   // loaded for the site and scenario, and builds the SI sheet at the same time, so both exist
   // from then on. Later calls reuse the same sePanel.
   public void showSEScoreSheet() {
      QSLogger.info(".... inside showSEScoreSheet()", THISCLASS, _qp);
      QSLogger.info(".... the active AOC at the start of the showSEScoreSheet method  is: "
            + (seAOCObj != null ? (seAOCObj.get_aocLetter() + " (" + seAOCObj.get_aocName() + ")") : "null"), THISCLASS,
            QSProperties.getInstance());
      QSLogger.info(".... the _showSoilExposureSS variable is " + (_showSoilExposureSS ? "TRUE" : "FALSE"), THISCLASS, _qp);

      if (aocPanel != null) {
         jPanel_IL3.remove(aocPanel); // remove old panel from the JPanel
      }

      if (siPanel != null) {
         jPanel_IL3.remove(siPanel); // remove old panel from the JPanel
      }

      if (aoePanel != null) {
         jPanel_IL3.remove(aoePanel); // remove old panel from the JPanel
      }
      if (ascPanel != null) {
         jPanel_IL3.remove(ascPanel); // remove old panel from the JPanel
      }

      // If building throws, sePanel stays null and tab 3 shows only its buttons. If the SI sheet
      // is the one that throws, sePanel is kept and siPanel stays null.
      if (sePanel == null) {
         try {
            sePanel = new SoilExposureScoreSheetPanel(siteName, scenarioName, new SoilExposureSS(siteName, scenarioName), _frame,
                  this);
            siPanel = new SubsurfaceIntrusionScoreSheetPanel(siteName, scenarioName,
                  new SubsurfaceIntrusionSS(siteName, scenarioName), _frame, this);

         } catch (final Exception e1) {
            e1.printStackTrace();
            QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
         }
      }

      // sePanel is not removed above. Container.add first detaches a component from its current
      // parent, so adding it again does not place it twice.
      if (sePanel != null) {
         jPanel_IL3.add(sePanel, new AnchorConstraint(53, 995, 1008, 0, AnchorConstraint.ANCHOR_REL,
               AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
      }

      jPanel_IL3.revalidate();
      jPanel_IL3.repaint();

      seExp.setEnabled(false);
      siExp.setEnabled(true);
      AOC.setEnabled(true);
      ASC.setEnabled(true);
      AOE.setEnabled(true);

      // On tab 3 the SE sheet has no table, so the MainJFrame table is cleared.
      if (ScoreSheetTabs.getSelectedIndex() == 3) {
         _frame.setNullTable();
      }
      QSLogger.info("....Finished showSEScoreSheet()", THISCLASS, _qp);

   }

   // Shows the subsurface intrusion sheet in tab 3. It builds the sheet on first use and otherwise
   // reuses the one this method or showSEScoreSheet built earlier.
   public void showSIScoreSheet() {
      QSLogger.info(".... inside showSIScoreSheet()", THISCLASS, _qp);
      QSLogger.info(".... the _showSubsurfaceIntrusionSS variable is " + (_showSubsurfaceIntrusionSS ? "TRUE" : "FALSE"), THISCLASS,
            _qp);
      if (aocPanel != null) {
         jPanel_IL3.remove(aocPanel); // remove old panel from the JPanel
      }
      if (sePanel != null) {
         jPanel_IL3.remove(sePanel); // remove old panel from the JPanel
      }

      if (aoePanel != null) {
         jPanel_IL3.remove(aoePanel); // remove old panel from the JPanel
      }
      if (ascPanel != null) {
         jPanel_IL3.remove(ascPanel); // remove old panel from the JPanel
      }

      if (siPanel == null) {
         try {
            siPanel = new SubsurfaceIntrusionScoreSheetPanel(siteName, scenarioName,
                  new SubsurfaceIntrusionSS(siteName, scenarioName), _frame, this);

         } catch (final Exception e1) {
            e1.printStackTrace();
            QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
         }
      }

      jPanel_IL3.add(siPanel, new AnchorConstraint(53, 995, 1008, 0, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));

      siExp.setEnabled(false);
      seExp.setEnabled(true);
      AOC.setEnabled(true);
      ASC.setEnabled(true);
      AOE.setEnabled(true);

      jPanel_IL3.revalidate();
      jPanel_IL3.repaint();

      // As with the SE sheet, the SI sheet has no table, so the MainJFrame table is cleared while
      // tab 3 is selected.
      if (ScoreSheetTabs.getSelectedIndex() == 3) {
         _frame.setNullTable();
      }
      QSLogger.info("....Finished showSIScoreSheet()", THISCLASS, _qp);
   }

   // Refreshes the given frame's table for the selected tab by the same rules as stateChanged. It
   // does not rebuild any sheet or load any record, and it passes exceptions to the caller.
   public void updateTable(final MainJFrame frame) throws Exception {
      final int index = ScoreSheetTabs.getSelectedIndex();
      switch (index) {
         case 0:
            frame.refreshSummaryTable(siteName, scenarioName);
            break;
         case 1:
            frame.refreshGWTable(siteName, scenarioName);
            break;
         case 2:
            if (gwswSSBtn != null && !gwswSSBtn.isEnabled()) {
               QSLogger.debug("HERE in " + gwswSSBtn, THISCLASS, _qp);

               frame.refreshSW_GWSW_Table(siteName, scenarioName);
            }
            if (swolSSBtn != null && !swolSSBtn.isEnabled()) {
               QSLogger.debug("HERE in swolSSBtn " + swolSSBtn.isEnabled(), THISCLASS, _qp);
               frame.refreshSW_SWOL_Table(siteName, scenarioName);
            }

            break;
         case 3:
            // Only one of these buttons can be disabled, so testing in the order AOC, AOE, ASC
            // gives the same result as stateChanged's order.
            if (AOC != null && !AOC.isEnabled()) {

               frame.refreshAOCTable(siteName, scenarioName);
            } else if (AOE != null && !AOE.isEnabled()) {

               frame.refreshAOETable(siteName, scenarioName);

            } else if (ASC != null && !ASC.isEnabled()) {
               frame.refreshASCTable(siteName, scenarioName);
            } else {
               frame.setNullTable();
            }
            break;
         // Any other index, such as -1 when no tab is selected, falls through and changes nothing.
         case 4:
            frame.setNullTable();
      }

   }

   // Prefix of the score label; both setSiteScore methods put the value after it.
   private String siteScoreText = "Site Score: ";

   // Retitles tab 1 with a score string. A blank or whitespace value gives "GW Scoresheet (0)", a
   // number is formatted by doubleToStringCheckDecimal, and null or a non-numeric string throws.
   public void setGWTabScore(final String value) {
      if (value.trim().length() == 0) {
         ScoreSheetTabs.setTitleAt(1, "GW Scoresheet (0)");
      } else {
         final String gwScrTxt = ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value));
         ScoreSheetTabs.setTitleAt(1, "GW Scoresheet (" + gwScrTxt + ")");
      }
   }

   // Retitles tab 2 by the same rules as setGWTabScore.
   public void setSWGWTabScore(final String value) {
      if (value.trim().length() == 0) {
         ScoreSheetTabs.setTitleAt(2, "SW Scoresheet (0)");
      } else {
         final String swScrTxt = ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value));
         ScoreSheetTabs.setTitleAt(2, "SW Scoresheet (" + swScrTxt + ")");
      }
   }

   // Sets tab 2 to the SW pathway score: the higher of the overland/flood and GW to SW components.
   public void setSWGWTabScore() throws Exception {
      setSWGWTabScore(ConversionUtils.capZeroScoreString(DataModelUtil.SWHighestAquifierScore(siteName, scenarioName)));
   }

   // Retitles tab 3 by the same rules; unlike initGUI, a null value throws here.
   public void setSETabScore(final String value) {
      if (value.trim().length() == 0) {
         ScoreSheetTabs.setTitleAt(3, "SESsI Scoresheet (0)");
      } else {
         final String seScrTxt = ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value));
         ScoreSheetTabs.setTitleAt(3, "SESsI Scoresheet (" + seScrTxt + ")");
      }
   }

   // Retitles tab 4 by the same rules as setGWTabScore.
   public void setAirTabScore(final String value) {
      if (value.trim().length() == 0) {
         ScoreSheetTabs.setTitleAt(4, "Air Scoresheet (0)");
      } else {
         final String airScrTxt = ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value));
         ScoreSheetTabs.setTitleAt(4, "Air Scoresheet (" + airScrTxt + ")");
      }
   }

   // Reads the stored score and formats it the way initGUI formats the first tab title. It shows
   // the result in the tab 0 title and in the score label, then writes the formatted text back
   // through DataModelUtil.setSiteScore.
   public void setSiteScore() throws Exception {
      final String scrValue = ConversionUtils
            .formatWithDecimal(ConversionUtils.capZeroScoreString(DataModelUtil.getScoreValue(siteName, scenarioName)));
      ScoreSheetTabs.setTitleAt(0, "Scenario Summary (" + scrValue + ")");
      score.setText(siteScoreText + scrValue);
      DataModelUtil.setSiteScore(siteName, scenarioName, scrValue);
   }

   // Shows and stores the given text as it is, with no formatting. It does not retitle tab 0, so
   // the tab 0 title keeps its old score until setSiteScore() runs.
   public void setSiteScore(final String string) throws Exception {
      QSLogger.debug("Should set the value now.", THISCLASS, _qp);
      score.setText(siteScoreText + string);
      DataModelUtil.setSiteScore(siteName, scenarioName, string);
   }

}
