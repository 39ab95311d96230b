/*
 * Shows a tabbed pane whose first tab holds site and scenario details and, when a scenario name is
 * given, adds a source tab and a pathway scoresheet tab. The source and scoresheet tabs each wrap
 * a holder panel whose single child is swapped by the setPage overloads: each one clears the
 * holder, builds a fresh SourceInformationScreen or ScoreSheetTopPanel for the given data object,
 * adds it, then revalidates and repaints. Choosing a tab runs stateChanged, which asks the main
 * frame, or the current scoresheet, to refresh the table that goes with that tab.
 * updateCurrentPage runs the same refresh on demand for whichever tab is showing. The setPage
 * overloads need a scenario to have been given, because without one both holder panels are set to
 * null.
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
import gov.zenleza.qs.dataModel.Source;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

  /**
   * Tabbed pane that holds the Site&Scne, Source, and 1 or more of the Pathway scorsheet panels
   * 
   */
  public class SiteSrcPathNavPanel extends JPanel implements ChangeListener {
    private JTabbedPane navTP;
    private JPanel jPanel_IL2;
    private String _siteName, _scnName;
    private MainJFrame _frame;
    private JPanel _scoreSheetTopPanel = new JPanel(); // panel that holds the visible tab in the tabbed pane.
                                                       // This is replaced by the pathway specific ScoreSheets
    private JPanel _srcPanel = new JPanel(); // panel that holds the UI components on the Source Information tab
                                             // inside the tabbed pane.
    private Source _srcObj;
    /**
     * Scoresheet currently placed in the third tab; stateChanged and updateCurrentPage call
     * updateTable on it, so each setPage that builds a new sheet also stores it here.
     */
    private ScoreSheetTopPanel _ssTP;
    private SourceInformationScreen _sourcePanel;

    /**
     * Passed to every QSLogger call as the class the log entry comes from.
     */
    private static final Class THISCLASS = SiteSrcPathNavPanel.class;
    private static final QSProperties qp = QSProperties.getInstance();

    public static void main(String[] args) {
      JFrame frame = new JFrame();
      frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      frame.pack();
      frame.setVisible(true);
    }

    /**
     * The holders get a BorderLayout before initGUI runs, so the single child each one receives
     * goes to the centre and fills the whole tab.
     */
    public SiteSrcPathNavPanel(String siteName, String scnName, MainJFrame frame) {
      super();
      this.setBackground(DataModelUtil.QSBlue);
      _siteName = siteName;
      _scnName = scnName;
      _frame = frame;
      _scoreSheetTopPanel.setLayout(new BorderLayout());
      _srcPanel.setLayout(new BorderLayout());

      initGUI();
    }

    private void initGUI() {
      try {
        AnchorLayout thisLayout = new AnchorLayout();
        this.setLayout(thisLayout);
        navTP = new JTabbedPane();
        // The listener is added before any tab exists, so when the first tab is added and
        // JTabbedPane selects it, stateChanged already runs case 0 during construction and the
        // frame's site/scenario table is refreshed.
        navTP.addChangeListener(this); // adds listener so that when you click on a tab, something happens
        add(navTP, new AnchorConstraint(1, 1001, 1001, 1, 1, 1, 1, 1));
        navTP.setBackground(DataModelUtil.QSBlue);

        SiteScenarioPanel ss = new SiteScenarioPanel(_frame);
        navTP.addTab("Site/Scenario Information", ss.getSourcePanel(_siteName, _scnName)); // first tab

        // A null scenario leaves a one-tab pane; the holders are nulled, so no setPage overload
        // may be called on such a panel.
        if (_scnName == null) {
          // Scenario not specified. So only show Site/Scenario tab.
          _srcPanel = null;
          _scoreSheetTopPanel = null;
        } else {
          // Actual scenario selected. Add the other tabs.
          _srcObj = DataModelUtil.getFirstSrcObj(_siteName, _scnName);
          _sourcePanel = new SourceInformationScreen(_siteName, _scnName, _srcObj, _frame);
          _srcPanel.add(_sourcePanel);
          QSLogger.info("       ~~ inside SiteSrcPathNavPanel.initGUI(), about to create new ScoreSheetTopPanel() with new ScenarioSummary", THISCLASS, QSProperties.getInstance() );
          // The third tab starts on a scenario summary sheet until one of the pathway setPage
          // overloads replaces it.
          _ssTP = new ScoreSheetTopPanel(_siteName, _scnName, new ScenarioSummary(_siteName, _scnName), _frame);
//          _ssTP = scenario summary score sheet
          QSLogger.info("       ~~ inside SiteSrcPathNavPanel.initGUI(), after creating new ScoreSheetTopPanel() with new ScenarioSummary", THISCLASS, QSProperties.getInstance() );
          _scoreSheetTopPanel.add(_ssTP);
          // Adding order fixes the indices 0, 1, 2 that stateChanged, updateCurrentPage and the
          // manager's tab constants rely on.
          navTP.addTab("Source Information", _srcPanel); // second tab
          navTP.addTab("Pathway Scoresheets", _scoreSheetTopPanel); // third tab
        }
      } catch (Exception e) {
        QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        e.printStackTrace();
      }
    }

    /**
     * The index must name an existing tab, so only 0 is valid when no scenario was given; moving
     * to a different tab fires stateChanged and refreshes the frame's table.
     */
    public void setSelectedTab(int index) {
      navTP.setSelectedIndex(index);
    }

    /**
     * Each pathway overload follows the same steps: drop the old sheet, build a new one for the
     * object, add it, revalidate so the layout is recomputed for the new child, then repaint.
     */
    public void setPage(AirSS airSS) {
      _scoreSheetTopPanel.removeAll();
      _ssTP = new ScoreSheetTopPanel(_siteName, _scnName, airSS, _frame);
      _scoreSheetTopPanel.add(_ssTP);
      _scoreSheetTopPanel.revalidate();
      _scoreSheetTopPanel.repaint();
    }

    /**
     * Rebuilds the source tab's content; only the log lines guard against a null source, the
     * object itself is passed on unchanged.
     */
    public void setPage(Source src) {

      _srcPanel.removeAll();
      _sourcePanel = new SourceInformationScreen(_siteName, _scnName, src, _frame);
      QSLogger.info("SourceInformationScreen constructor in setPage() finished : " + (src != null ? src.get_srcName() : "null"), THISCLASS,
          QSProperties.getInstance());
      _srcPanel.add(_sourcePanel);
      _srcPanel.revalidate();
      _srcPanel.repaint();
      QSLogger.info("setPage function finished, Source is: " + (src != null ? src.get_srcName() : "null"), THISCLASS, QSProperties.getInstance());

    }

    /**
     * Same swap as the other pathway overloads, with a log entry after each step to trace how far
     * the rebuild gets.
     */
    public void setPage(SoilExposureAOC aocInfoObj) {
      QSLogger.info( "%%%%%%%%%%%%%%   running setPage(aocInfoObj)  : " +
              (aocInfoObj != null ? aocInfoObj.get_aocLetter() : "null"), THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.removeAll();
      QSLogger.info( "%%%%%%%%%%%%%%   after _scoreSheetTopPanel.removeAll() in setPage(aocInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _ssTP = new ScoreSheetTopPanel(_siteName, _scnName, aocInfoObj, _frame);
      QSLogger.info( "%%%%%%%%%%%%%%   after ScoreSheetTopPanel constructor in setPage(aocInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.add(_ssTP);
      QSLogger.info( "%%%%%%%%%%%%%%   new ScoreSheetTopPanel added in setPage(aocInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.revalidate();
      QSLogger.info( "%%%%%%%%%%%%%%   after _scoreSheetTopPanel.revalidate() in setPage(aocInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.repaint();
      QSLogger.info( "%%%%%%%%%%%%%%   after _scoreSheetTopPanel.repaint() in setPage(aocInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
    }

    public void setPage(SoilExposureAOE aoeInfoObj) {
      QSLogger.info( "%%%%%%%%%%%%%%   running setPage(aoeInfoObj)  : " +
              (aoeInfoObj != null ? aoeInfoObj.get_aoeNumber() : "null"), THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.removeAll();
      QSLogger.info( "%%%%%%%%%%%%%%   after _scoreSheetTopPanel.removeAll() in setPage(aoeInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _ssTP = new ScoreSheetTopPanel(_siteName, _scnName, aoeInfoObj, _frame);
      QSLogger.info( "%%%%%%%%%%%%%%   after ScoreSheetTopPanel constructor in setPage(aoeInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.add(_ssTP);
      QSLogger.info( "%%%%%%%%%%%%%%   new ScoreSheetTopPanel added in setPage(aoeInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.revalidate();
      QSLogger.info( "%%%%%%%%%%%%%%   after _scoreSheetTopPanel.revalidate() in setPage(aoeInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.repaint();
      QSLogger.info( "%%%%%%%%%%%%%%   after _scoreSheetTopPanel.repaint() in setPage(aoeInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
    }

    public void setPage(SoilExposureASC ascInfoObj) {
      QSLogger.info( "%%%%%%%%%%%%%%   running setPage(ascInfoObj)  : " +
              (ascInfoObj != null ? ascInfoObj.get_ascLetter() : "null"), THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.removeAll();
      QSLogger.info( "%%%%%%%%%%%%%%   after _scoreSheetTopPanel.removeAll() in setPage(ascInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _ssTP = new ScoreSheetTopPanel(_siteName, _scnName, ascInfoObj, _frame);
      QSLogger.info( "%%%%%%%%%%%%%%   after ScoreSheetTopPanel constructor in setPage(ascInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.add(_ssTP);
      QSLogger.info( "%%%%%%%%%%%%%%   new ScoreSheetTopPanel added in setPage(ascInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.revalidate();
      QSLogger.info( "%%%%%%%%%%%%%%   after _scoreSheetTopPanel.revalidate() in setPage(ascInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
      _scoreSheetTopPanel.repaint();
      QSLogger.info( "%%%%%%%%%%%%%%   after _scoreSheetTopPanel.repaint() in setPage(ascInfoObj)  : ",
              THISCLASS,QSProperties.getInstance());
    }

    public void setPage(GroundWaterSS gwssObj) {
      _scoreSheetTopPanel.removeAll();
      _ssTP = new ScoreSheetTopPanel(_siteName, _scnName, gwssObj, _frame);
      _scoreSheetTopPanel.add(_ssTP);
      _scoreSheetTopPanel.revalidate();
      _scoreSheetTopPanel.repaint();
    }

    public void setPage(SoilExposureSS seSSObj) {
      _scoreSheetTopPanel.removeAll();
      _ssTP = new ScoreSheetTopPanel(_siteName, _scnName, seSSObj, _frame);
      _scoreSheetTopPanel.add(_ssTP);
      _scoreSheetTopPanel.revalidate();
      _scoreSheetTopPanel.repaint();
    }

    public void setPage(SubsurfaceIntrusionSS siSSObj) {
      _scoreSheetTopPanel.removeAll();
      _ssTP = new ScoreSheetTopPanel(_siteName, _scnName, siSSObj, _frame);
      _scoreSheetTopPanel.add(_ssTP);
      _scoreSheetTopPanel.revalidate();
      _scoreSheetTopPanel.repaint();
    }

    /**
     * Both surface water objects and the showSWOL flag are handed unchanged to a single
     * ScoreSheetTopPanel.
     */
    public void setPage(SurfaceWater_SWOL swolssObj, SurfaceWater_GWSW swgwObj, boolean showSWOL) {
      _scoreSheetTopPanel.removeAll();

      _ssTP = new ScoreSheetTopPanel(_siteName, _scnName, swolssObj, swgwObj, _frame, showSWOL);
      _scoreSheetTopPanel.add(_ssTP);
      _scoreSheetTopPanel.revalidate();
      _scoreSheetTopPanel.repaint();
    }

    // ChangeListener interface
    // Activated when you click on the tabbed panel.
    @Override
    public void stateChanged(ChangeEvent e) {
      // The selected index picks the refresh: 0 the site/scenario table, 1 the source table, 2 the
      // current scoresheet's table.
      int index = navTP.getSelectedIndex();
      switch (index) {
      case 0:
        _frame.updateTablePanel_siteScenario();
        break;
      case 1:
        // Exceptions are caught here so a failed refresh is logged instead of escaping from the
        // Swing event listener.
        try {
          _frame.updateTablePanel_source(_siteName, _scnName); // you clicked on source
        } catch (Exception e1) {
          e1.printStackTrace();
          QSLogger.error(e1, THISCLASS, qp);
        }
        break;
      case 2:
        // _ssTP stays null if initGUI failed before building the summary sheet, so the refresh is
        // skipped then.
        if (_ssTP != null) {
          try {
            _ssTP.updateTable(_frame);
          } catch (Exception e1) {
            e1.printStackTrace();
            QSLogger.error(e1, THISCLASS, qp);
          }
        } // you clicked on a pathway
        break;
      // Reached with -1 when no tab is selected, and then nothing is refreshed.
      default:
        break;
      }
    }

    /**
     * Browse nodes in nav tree may cause changes to existing source/pathway info. This method should be called to ensure the
     * currently displayed page is updated.
     */
    public void updateCurrentPage() {
      QSLogger.debug("BEGIN updateCurrentPage", THISCLASS, qp);
      // Same mapping as stateChanged, except the site/scenario tab needs no refresh here.
      int index = navTP.getSelectedIndex();
      QSLogger.debug("updateCurrentPage: index" + index, THISCLASS, qp);
      switch (index) {
      case 0: // Site Scenario
        // Returning from case 0 or case 1 skips the END debug entry, which is written only for
        // case 2 and the default.
        return;
      case 1:
        try {
          _frame.updateTablePanel_source(_siteName, _scnName);
        } catch (Exception e1) {
          e1.printStackTrace();
          QSLogger.error(e1, THISCLASS, qp);
        }
        return;
      case 2: // Scoresheets
        if (_ssTP != null) {
          try {
            _ssTP.updateTable(_frame);
          } catch (Exception e1) {
            e1.printStackTrace();
            QSLogger.error(e1, THISCLASS, qp);
          }
        }
      // Case 2 has no break and falls into default, which only breaks, so the END entry is still
      // logged.
      default:
        break;
      }
      QSLogger.debug("END: updateCurrentPage", THISCLASS, qp);
    }
  }
