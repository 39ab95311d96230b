/*
 * Keeps one SiteSrcPathNavPanel inside a parent panel and remembers the site and scenario names it
 * was built for. Each updateNavPanel overload ignores calls with a null name, reuses the current
 * panel when both names match the stored ones, and otherwise rebuilds it through
 * updateNavTabbedPane. In both cases it then selects the source or pathway tab and hands the data
 * object to the panel's matching setPage. Calls that reach the panel directly, such as
 * updateCurrentPage or a matching showSiteScenarioTab, need a rebuild to have happened first,
 * because the panel reference starts as null. reset clears the stored names so the next call
 * rebuilds.
 */
package gov.zenleza.qs.view;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.AirSS;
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

import javax.swing.JPanel;

/**
 * Wraps the SiteSrcPathNavPanel.
 * 
 */
public class SiteSrcPathNavPanelMgr {
  private JPanel _panel;

  private MainJFrame _frame;
  private String _siteName;
  private String _scnName;
  private String _inactiveComponent;
  private JPanel _parentPanel;
  /**
   * Null until the first updateNavTabbedPane; replaced by a new instance on every rebuild.
   */
  private SiteSrcPathNavPanel sspNavPanel = null;

  /**
   * These must match the order in which SiteSrcPathNavPanel.initGUI adds its tabs.
   */
  private static final int SITESCN_INDEX = 0;
  private static final int SRC_INDEX = 1;
  private static final int PATHWAY_INDEX = 2;

  public SiteSrcPathNavPanelMgr(JPanel parentPanel, MainJFrame frame) {
    super();
    _parentPanel = parentPanel;
    _frame = frame;
  }

  /**
   * Get the siteName shown in the panel. If the panel is not populated with information about a site, this method returns null.
   */
  public String getSiteName() {
    return _siteName;
  }

  /**
   * Get the scnName shown in the panel. If the panel is not populated with information about a scenario, this method returns null.
   */
  public String getScenarioName() {
    return _scnName;
  }

  /**
   * A match needs both names non-null and equal, so a null scenario always rebuilds and yields a
   * panel with only the site tab. A rebuilt panel opens on tab 0, since its first tab is selected
   * when it is added.
   */
  public void showSiteScenarioTab(String inactiveComponent, MainJFrame frame, String siteName, String scnName) {
    if (siteName != null && siteName.equals(_siteName) && scnName != null && scnName.equals(_scnName)) {
      sspNavPanel.setSelectedTab(SITESCN_INDEX);
    } else {
      _siteName = siteName;
      _scnName = scnName;
      updateNavTabbedPane(_siteName, _scnName);
    }
  }

  public void updateCurrentPage() {
    // Fails with a NullPointerException if no panel has been built yet.
    sspNavPanel.updateCurrentPage();
  }

  /**
   * Rebuilds the navigation panel for the given site and scenario.
   */
  public void updateNavTabbedPane(String siteName, String scnName) {

    _siteName = siteName;
    _scnName = scnName;
    // The old navigation panel is dropped and a new one is created, so its source tab and
    // scoresheet tab restart on the first source and the scenario summary.
    _parentPanel.removeAll();
    sspNavPanel = new SiteSrcPathNavPanel(siteName, scnName, _frame);
    _parentPanel.add(sspNavPanel);
    // validate lays out the new child before repaint draws it.
    _parentPanel.validate();
    _parentPanel.repaint();
  }

  public void updateNavPanel(String siteName, String scnName, AirSS airSS) {
    // Example: with stored names "A"/"S1", a call for "A"/"S1" only switches to the pathway tab
    // and swaps the sheet; a call for "A"/"S2" first rebuilds the whole panel. Null names make the
    // call do nothing.
    if (siteName != null && scnName != null) {
      if (siteName.equals(_siteName) && scnName.equals(_scnName)) {
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(airSS);
      } else {
        _siteName = siteName;
        _scnName = scnName;
        // The rebuild must come before setSelectedTab and setPage, since both act on the newly
        // created panel; the rebuild's scenario name is non-null here, so the pathway tab exists.
        updateNavTabbedPane(_siteName, _scnName);
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(airSS);
      }
    }
  }

  /**
   * Same flow as the pathway overloads, but the source tab is selected and setPage(Source)
   * replaces the source screen.
   */
  public void updateNavPanel(String siteName, String scnName, Source src) {
    if (siteName != null && scnName != null) {
      if (siteName.equals(_siteName) && scnName.equals(_scnName)) {
        sspNavPanel.setSelectedTab(SRC_INDEX);
        QSLogger.info("    " +
                "~~~ updateNavPanel, about to run sspNavPanel.setPage() with Source object " +
          (src == null ? "null" : src.get_srcName()), getClass(), QSProperties.getInstance() );
        sspNavPanel.setPage(src);
      } else {
        _siteName = siteName;
        _scnName = scnName;
        updateNavTabbedPane(_siteName, _scnName);
        sspNavPanel.setSelectedTab(SRC_INDEX);
        sspNavPanel.setPage(src);
      }
    }
  }

  public void updateNavPanel(String siteName, String scnName, SoilExposureAOC aocInfoObj) {
    if (siteName != null && scnName != null) {
      if (siteName.equals(_siteName) && scnName.equals(_scnName)) {
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(aocInfoObj);
      } else {
        _siteName = siteName;
        _scnName = scnName;
        updateNavTabbedPane(_siteName, _scnName);
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(aocInfoObj);
      }
    }
  }

  public void updateNavPanel(String siteName, String scnName, SoilExposureAOE aoeInfoObj) {
    if (siteName != null && scnName != null) {
      if (siteName.equals(_siteName) && scnName.equals(_scnName)) {
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(aoeInfoObj);
      } else {
        _siteName = siteName;
        _scnName = scnName;
        updateNavTabbedPane(_siteName, _scnName);
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(aoeInfoObj);
      }
    }
  }

  public void updateNavPanel(String siteName, String scnName, SoilExposureASC ascInfoObj) {
    if (siteName != null && scnName != null) {
      if (siteName.equals(_siteName) && scnName.equals(_scnName)) {
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(ascInfoObj);
      } else {
        _siteName = siteName;
        _scnName = scnName;
        updateNavTabbedPane(_siteName, _scnName);
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(ascInfoObj);
      }
    }
  }

  public void updateNavPanel(String siteName, String scnName, GroundWaterSS gwssObj) {
    if (siteName != null && scnName != null) {
      if (siteName.equals(_siteName) && scnName.equals(_scnName)) {
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(gwssObj);
      } else {
        _siteName = siteName;
        _scnName = scnName;
        updateNavTabbedPane(_siteName, _scnName);
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(gwssObj);
      }
    }
  }

  public void updateNavPanel(String siteName, String scnName, SoilExposureSS seSSObj) {
    if (siteName != null && scnName != null) {
      if (siteName.equals(_siteName) && scnName.equals(_scnName)) {
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(seSSObj);
      } else {
        _siteName = siteName;
        _scnName = scnName;
        updateNavTabbedPane(_siteName, _scnName);
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(seSSObj);
      }
    }
  }

  public void updateNavPanel(String siteName, String scnName, SubsurfaceIntrusionSS siSSObj) {
    if (siteName != null && scnName != null) {
      if (siteName.equals(_siteName) && scnName.equals(_scnName)) {
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(siSSObj);
      } else {
        _siteName = siteName;
        _scnName = scnName;
        updateNavTabbedPane(_siteName, _scnName);
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(siSSObj);
      }
    }
  }

  /**
   * The two surface water objects and the flag are forwarded together, because the panel builds
   * one sheet from all three.
   */
  public void updateNavPanel(String siteName, String scnName, SurfaceWater_SWOL swolssObj, SurfaceWater_GWSW swgwObj, boolean showSWOL) {
    if (siteName != null && scnName != null) {
      if (siteName.equals(_siteName) && scnName.equals(_scnName)) {
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(swolssObj, swgwObj, showSWOL);
      } else {
        _siteName = siteName;
        _scnName = scnName;
        updateNavTabbedPane(_siteName, _scnName);
        sspNavPanel.setSelectedTab(PATHWAY_INDEX);
        sspNavPanel.setPage(swolssObj, swgwObj, showSWOL);
      }
    }
  }

  /**
   * Only forgets the names; the current panel stays on screen, and the next update call for any
   * site rebuilds it even if the names are the same.
   */
  public void reset() {
    _siteName = null;
    _scnName = null;
  }
}
