/*
 * Builds and drives an editable scoresheet for the air migration pathway, bound to one AirSS
 * record that it reads, updates in place and scores. initGUI lays out every label, field and combo
 * box, and initUIValues then turns the stored weighted values back into the raw entries. Field
 * edits reach calculate through AirInputVerifier when focus leaves a field, and combo or button
 * events reach it through actionPerformed. calculate copies changed inputs into the record and
 * recomputes likelihood of release, targets, waste characteristics and the score likelihood ×
 * waste characteristics × targets / 82,500. It caps that score at 100 and pushes it to the top
 * panel.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.AirSS;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.GroundWaterSS;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.guihelper.GuiComponentMall;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.help.LinkListener;
import gov.zenleza.qs.view.mobPerPopups.AirAssignMobility;
import gov.zenleza.qs.viewManage.table.scdm.combobox.SteppedComboBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One instance is the action listener for every button and combo box it creates. actionPerformed
 * tells them apart by source object, except the mobility button, which it recognises by its text.
 */
public class AirScoreSheetPanel extends JPanel implements ActionListener
{

  private static final long serialVersionUID = 1L;
  /**
   * siteName and scenarioName key the waste quantity lookup and the tier check in DataModelUtil.
   * Those calls trim them, so both must be non-null whenever a record is loaded or recalculated.
   */
  private String siteName;
  private String scenarioName;
  @SuppressWarnings("unused")
  private GroundWaterSS gwSS;
  /**
   * Passed to the help-link listeners, the SP button listener and the delete call, so it has to be
   * assigned before initGUI runs.
   */
  private MainJFrame _frame;

  private JLabel siteNameLbl;
  private JLabel wcDescLbl;
  private JLabel tarLbl;
  private JLabel pontContTF;
  private JTextField actContTF;
  private JLabel actCont;
  private JLabel senLbl;
  private JLabel prResLbl;
  private JTextField partrTF;
  private JTextField gpRel;
  private JButton calBtn;
  private JButton delAquifier;
  private JLabel unScrLbl;
  private JLabel aquScrLbl;
  private JLabel aqScoreLbl;
  private JLabel gwMigrationLBL;
  private JLabel tarCalLbl;
  private JLabel tarValLbl;
  private JLabel targetLbl;
  private JComboBox resCbx;
  private JLabel resLbl;
  private JLabel popFormLbl;
  private JLabel jLabel3;
  private JTextField potCont;
  private JLabel poContLbl;
  private JTextField llbTF;
  private JLabel levlConc;
  private JTextField levIConc;
  private JLabel llConLbl;
  private JLabel se1Help;
  private JLabel seHelp;
  private JLabel contHelp;
  private JLabel niHelp;
  private JLabel hwqHelp;
  private JLabel tmHelp;
  private JLabel prPotHelp;
  private JLabel gasPRHelp;
  private JLabel senMsgLbl;
  /**
   * Holds the record's substance list. It is the one combo box whose events store a selection
   * instead of triggering a recalculation.
   */
  private SteppedComboBox subCB;
  private JLabel pontCont2;
  private JLabel potConcLbl;
  private JLabel level2Lbl;
  private JLabel level1Lbl;
  private JLabel jLabel1;
  private JLabel toxLbl;
  private JLabel popLbl;
  private JComboBox nwCbx;
  private JLabel jLabel2;
  private JLabel wasteLbl;
  private JComboBox hwCbx;
  private JLabel hazLbl;

  private JLabel subLbl;
  private JComboBox tmCbx;
  private JLabel tmLbl;
  private JLabel wcLbl;
  private JLabel lhoodLbl;
  private JLabel llLbl;
  private JLabel hoodLbl;
  private JLabel deptLbl;
  private JComboBox netLbl;
  private JLabel netPart;
  private JLabel contLbl;
  private JLabel potRelLbl;
  private JComboBox obRelCB;
  private JLabel obsRelLbl;
  private JLabel facLabel;
  private JLabel aquaName;
  private JLabel titleGW;
  private JLabel aquDispFormLbl;
  /**
   * Record being scored. It may be null, as in main, in which case the panel shows empty defaults
   * and calculate returns at once. Its getters return text that may be blank, which the code
   * treats as 0 or as unset, and its setters take numbers.
   */
  private AirSS airObj;
  private JLabel pontContLbl;
  private JLabel jLabel5;
  private JLabel ucScrLbl;
  private JLabel airLbl;
  private JButton srcButton;
  private JButton assMob;
  private JLabel jLabel4;
  private JTextField contTF;
  private JLabel seDispLbl;
  private JLabel sensEvrLbl;
  private JLabel wcDispLbl;
  /**
   * Class handed to QSLogger with every logged exception.
   */
  private Class THISCLASS = AirScoreSheetPanel.class;
  private JLabel hwqLbl;
  /**
   * Receives the capped air score and is asked to recompute the site score whenever the stored
   * capped score changes.
   */
  private ScoreSheetTopPanel _ssTPanel;
  /**
   * A single key listener shared by all seven numeric fields. It is built before initGUI because
   * each field registers it there.
   */
  private TextFieldKeyListener tfKeyListener;

  /**
   * Shows the panel alone in a frame with no record, site, scenario, frame or top panel, so only
   * the empty layout appears and no values are loaded.
   */
  public static void main(String[] args)
  {
    JFrame frame = new JFrame();
    frame.getContentPane().add(new AirScoreSheetPanel(null, null, null, null, null));
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
  }

  /**
   * Order matters here. The key listener and the frame must exist before initGUI attaches them,
   * and initGUI must create every widget before initUIValues writes into them. Values load only
   * when a record is given, and a failure while loading is logged, leaving the widgets as initGUI
   * set them.
   */
  public AirScoreSheetPanel(String siteNameVal, String scenarioNameVal, AirSS airObjVal, MainJFrame frame,
      ScoreSheetTopPanel panel)
  {
    this.setBackground(Color.white);
    this.siteName = siteNameVal;
    this.scenarioName = scenarioNameVal;
    this.airObj = airObjVal;
    tfKeyListener = new TextFieldKeyListener(this);
    _frame = frame;
    _ssTPanel = panel;
    initGUI();
    if (airObj != null)
    {
      try
      {
        initUIValues();

      } catch (Exception e)
      {
        QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      }
    }
  }

  /**
   * Creates and places every component under an AnchorLayout. Its ANCHOR_REL edges scale with the
   * panel, so the 1000 × 599 preferred size only sets the starting size. Widgets tied to a record
   * value take it from airObj here: gas, particulate, actual contamination, toxicity, scores and
   * combo selections. The four weighted population and contamination entries are filled later by
   * initUIValues. An exception is logged and stops the build, so later widgets stay null.
   */
  private void initGUI()
  {
    try
    {
      AnchorLayout thisLayout = new AnchorLayout();
      this.setLayout(thisLayout);
      this.setPreferredSize(new Dimension(1000, 599));
      {

        // Each help label shows a table reference in brackets. ViewUtils turns it into a link that
        // opens the matching table anchor through _frame.
        String htmlVal = "(6-18)";
        se1Help = new JLabel();
        this.add(se1Help, new AnchorConstraint(493, 755, 520, 717, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        se1Help.setText(htmlVal);
        se1Help.setPreferredSize(new Dimension(38, 16));
        se1Help.setFont(new java.awt.Font("Tahoma", 0, 12));
        ViewUtils.lookAndListenerForTblLinks(se1Help, "#6-18", _frame);

      }
      {
        String htmlVal = "(4-23)";
        seHelp = new JLabel();
        this.add(seHelp, new AnchorConstraint(493, 721, 520, 680, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        seHelp.setText(htmlVal);
        seHelp.setPreferredSize(new Dimension(41, 16));
        seHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
        ViewUtils.lookAndListenerForTblLinks(seHelp, "#4-23", _frame);
      }
      {
        String htmlVal = "Use Distance-Weighted Population Table (6-17)";
        contHelp = new JLabel();
        this.add(contHelp, new AnchorConstraint(365, 750, 392, 539, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        contHelp.setText(htmlVal);
        contHelp.setPreferredSize(new Dimension(185, 16));
        contHelp.setFont(new java.awt.Font("Tahoma", 2, 10));
        ViewUtils.lookAndListenerForTblLinks(contHelp, "#6-17", _frame);
      }
      {
        String htmlVal = "(6-16)";
        niHelp = new JLabel();
        this.add(niHelp, new AnchorConstraint(162, 724, 197, 681, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        niHelp.setText(htmlVal);
        niHelp.setPreferredSize(new Dimension(43, 21));
        niHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
        ViewUtils.lookAndListenerForTblLinks(niHelp, "#6-16", _frame);
      }
      {
        String htmlVal = "(2-6)";
        hwqHelp = new JLabel();
        this.add(hwqHelp, new AnchorConstraint(685, 297, 720, 260, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        hwqHelp.setText(htmlVal);
        hwqHelp.setPreferredSize(new Dimension(37, 21));
        hwqHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
        ViewUtils.lookAndListenerForTblLinks(hwqHelp, "#2-6", _frame);
      }
      {
        String htmlVal = "(6-13)";
        tmHelp = new JLabel();
        this.add(tmHelp, new AnchorConstraint(563, 307, 596, 260, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        tmHelp.setText(htmlVal);
        tmHelp.setPreferredSize(new Dimension(47, 20));
        tmHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
        ViewUtils.lookAndListenerForTblLinks(tmHelp, "#6-13", _frame);
      }
      {
        String htmlVal = "(6-8)";
        prPotHelp = new JLabel();
        this.add(prPotHelp, new AnchorConstraint(304, 296, 338, 259, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        prPotHelp.setText(htmlVal);
        prPotHelp.setPreferredSize(new Dimension(37, 20));
        prPotHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
        ViewUtils.lookAndListenerForTblLinks(prPotHelp, "#6-8", _frame);
      }
      {
        String htmlVal = "(6-2)";
        gasPRHelp = new JLabel();
        this.add(gasPRHelp, new AnchorConstraint(254, 296, 286, 259, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        gasPRHelp.setText(htmlVal);
        gasPRHelp.setPreferredSize(new Dimension(37, 19));
        gasPRHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
        ViewUtils.lookAndListenerForTblLinks(gasPRHelp, "#6-2", _frame);
      }
      {
        senMsgLbl = new JLabel();
        this.add(senMsgLbl, new AnchorConstraint(942, 489, 969, 12, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        senMsgLbl.setPreferredSize(new Dimension(477, 16));
      }
      {
        // Button whose mouse clicks go to an SPMouseListener built for this site, this scenario
        // and the pathway name "Air".
        JButton spLbl = ViewUtils.getSPButton();
        spLbl.addMouseListener(new SPMouseListener(_frame, siteName, scenarioName, "Air"));
        this.add(spLbl, new AnchorConstraint(0, 920, 65, 883, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        spLbl.setPreferredSize(new Dimension(37, 39));
      }
      {
        if (airObj == null)
        {
          // Without a record the box is built over an empty array, so it still exists for
          // actionPerformed and setUsingSubs.
          subCB = new SteppedComboBox(new String[0]);
        } else
        {
          // The box is built and then given a fresh model over the same array. The temporary
          // 280-pixel preferred width is read back as the popup width, and the box itself is
          // shrunk to 117 pixels below, so the dropdown list opens wider than the closed box.
          subCB = new SteppedComboBox(airObj.get_wcSubstance());
          ComboBoxModel subCBModel = new javax.swing.DefaultComboBoxModel<String>(airObj.get_wcSubstance());
          subCB.setModel(subCBModel);
          subCB.setPreferredSize(new Dimension(280, 4));
          Dimension d = subCB.getPreferredSize();
          subCB.setPopupWidth(d.width);
        }
        // subCB shares this listener, but actionPerformed sends its events to substance storage
        // rather than to calculate.
        subCB.addActionListener(this);
        this.add(subCB, new AnchorConstraint(623, 430, 666, 313, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));

        subCB.setPreferredSize(new Dimension(117, 26));
      }
      {
        jLabel1 = new JLabel();
        this.add(jLabel1, new AnchorConstraint(396, 694, 421, 597, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        jLabel1.setText("<html><sub>[lines 8a+8b+8c]</sub></html>");
        jLabel1.setPreferredSize(new Dimension(97, 15));
        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        // These right-hand labels show each weighted entry times its factor. They start empty and
        // are written by initUIValues and by the verifier when a field is left.
        pontCont2 = new JLabel();
        this.add(pontCont2, new AnchorConstraint(583, 985, 616, 888, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        pontCont2.setPreferredSize(new Dimension(97, 20));
      }
      {
        potConcLbl = new JLabel();
        this.add(potConcLbl, new AnchorConstraint(339, 993, 373, 888, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        potConcLbl.setPreferredSize(new Dimension(105, 20));
      }
      {
        level2Lbl = new JLabel();
        this.add(level2Lbl, new AnchorConstraint(281, 993, 319, 888, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        level2Lbl.setPreferredSize(new Dimension(105, 23));
      }
      {
        level1Lbl = new JLabel();
        this.add(level1Lbl, new AnchorConstraint(229, 988, 264, 888, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        level1Lbl.setPreferredSize(new Dimension(100, 21));
      }
      {
        // Filled with the freshly recomputed waste quantity in initUIValues and calculate, never
        // with the stored value.
        hwqLbl = new JLabel();
        this.add(hwqLbl, new AnchorConstraint(678, 478, 725, 313, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));

        hwqLbl.setPreferredSize(new Dimension(165, 28));
      }
      {
        toxLbl = new JLabel();
        // Without a record the toxicity shows "0". Otherwise it shows the stored toxicity through
        // capZero, and setToxValue replaces it later.
        if (airObj == null)
        {
          toxLbl.setText("0");
        } else
          toxLbl.setText(ConversionUtils.capZero(airObj.get_wcToxicity()));
        this.add(toxLbl, new AnchorConstraint(563, 485, 598, 313, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));

        toxLbl.setPreferredSize(new Dimension(172, 21));
      }
      {
        // Uncapped score, which may exceed 100. aquScrLbl shows the capped value.
        ucScrLbl = new JLabel();
        if (airObj != null)
        {
          ucScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(airObj
              .get_uncappedScore())));
        }

        this.add(ucScrLbl, new AnchorConstraint(935, 807, 980, 695, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS));
        ucScrLbl.setPreferredSize(new Dimension(112, 27));
      }
      {
        // actionPerformed recognises this button by its text "Assign Mobility", so the text and
        // that check must change together.
        assMob = new JButton();
        this.add(assMob, new AnchorConstraint(551, 248, 610, 159, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));

        Font f = new Font("Dialog", Font.BOLD, 9);
        assMob.setFont(f);
        assMob.setForeground(Color.black);
        assMob.setText("Assign Mobility");
        assMob.setPreferredSize(new Dimension(89, 35));
        assMob.setMargin(new java.awt.Insets(1, 1, 1, 1));
        assMob.addActionListener(this);
      }
      {
        jLabel4 = new JLabel();
        this.add(jLabel4, new AnchorConstraint(680, 692, 708, 555, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        jLabel4.setText("<html><sub>[lines 10a+10b ]</sub><html>");
        jLabel4.setPreferredSize(new Dimension(137, 17));
        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        contTF = new JTextField();
        contTF.addKeyListener(tfKeyListener);
        contTF.setInputVerifier(new AirInputVerifier(this, "NUMBER", "VAL7"));
        this.add(contTF, new AnchorConstraint(580, 865, 623, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        contTF.setPreferredSize(new Dimension(105, 26));
        ViewUtils.addBorder(contTF);
      }
      {
        seDispLbl = new JLabel();
        this.add(seDispLbl, new AnchorConstraint(645, 864, 685, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        seDispLbl.setPreferredSize(new Dimension(104, 24));
      }
      {
        sensEvrLbl = new JLabel();
        this.add(sensEvrLbl, new AnchorConstraint(646, 712, 671, 509, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        sensEvrLbl.setText("10c. Sensitive Environments");
        sensEvrLbl.setPreferredSize(new Dimension(203, 15));
        sensEvrLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        pontContLbl = new JLabel();
        this.add(pontContLbl, new AnchorConstraint(593, 722, 616, 509, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        pontContLbl.setPreferredSize(new Dimension(213, 14));
        pontContLbl.setText("10b. Potential Contamination");
        pontContLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        actContTF = new JTextField();
        if (airObj != null)
          actContTF.setText(ConversionUtils.capZeroText(airObj.get_actualContamination()));
        actContTF.addKeyListener(tfKeyListener);
        actContTF.setInputVerifier(new AirInputVerifier(this, "NUMBER", "VAL6"));
        this.add(actContTF, new AnchorConstraint(530, 865, 573, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        actContTF.setPreferredSize(new Dimension(105, 26));
        ViewUtils.addBorder(actContTF);
      }
      {
        actCont = new JLabel();
        this.add(actCont, new AnchorConstraint(541, 700, 571, 509, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        actCont.setText("10a. Actual Contamination");
        actCont.setPreferredSize(new Dimension(191, 18));
        actCont.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        senLbl = new JLabel();
        this.add(senLbl, new AnchorConstraint(493, 667, 521, 489, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        senLbl.setText("10 Sensitive Environments");
        senLbl.setPreferredSize(new Dimension(178, 17));
        senLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        prResLbl = new JLabel();
        if (airObj != null)
          prResLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(airObj.get_pr())));
        this.add(prResLbl, new AnchorConstraint(349, 418, 388, 313, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        prResLbl.setPreferredSize(new Dimension(105, 23));
      }
      {
        partrTF = new JTextField();
        if (airObj != null)
          partrTF.setText(ConversionUtils.capZeroText(airObj.get_prParticulate().trim()));
        partrTF.addKeyListener(tfKeyListener);
        partrTF.setInputVerifier(new AirInputVerifier(this, "NUMBER", "VAL2"));
        this.add(partrTF, new AnchorConstraint(299, 430, 344, 313, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        partrTF.setPreferredSize(new Dimension(117, 27));
        ViewUtils.addBorder(partrTF);
      }
      {
        gpRel = new JTextField();
        if (airObj != null)
          gpRel.setText(ConversionUtils.capZeroText(airObj.get_prGas().trim()));
        gpRel.addKeyListener(tfKeyListener);
        gpRel.setInputVerifier(new AirInputVerifier(this, "NUMBER", "VAL1"));
        this.add(gpRel, new AnchorConstraint(249, 430, 291, 313, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        gpRel.setPreferredSize(new Dimension(117, 25));
        ViewUtils.addBorder(gpRel);
      }
      {
        // Identified in actionPerformed only by reference. Its padded text does not match the
        // mobility check, so a delete click never also triggers that branch.
        delAquifier = new JButton();
        this.add(delAquifier, new AnchorConstraint(925, 984, 979, 859, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        delAquifier.setText("  Delete  ");
        delAquifier.setPreferredSize(new Dimension(125, 32));
        delAquifier.addActionListener(this);
      }
      {
        // Runs calculate when a record is present; it is the explicit trigger beside the automatic
        // recalculation on field exit.
        calBtn = new JButton();
        this.add(calBtn, new AnchorConstraint(862, 984, 915, 859, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        calBtn.setText("Calculate");
        calBtn.addActionListener(this);
        calBtn.setPreferredSize(new Dimension(125, 32));
      }
      {
        unScrLbl = new JLabel();
        this.add(unScrLbl, new AnchorConstraint(940, 666, 974, 494, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        unScrLbl.setText("<HTML><B>Uncapped Score:</B></HTML>");
        unScrLbl.setPreferredSize(new Dimension(172, 20));
      }
      {
        aquDispFormLbl = new JLabel();
        this.add(aquDispFormLbl, new AnchorConstraint(867, 754, 907, 555, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        // Formula hint matching the division in calculate: likelihood of release × waste
        // characteristics × targets / 82,500.
        aquDispFormLbl.setText("<html><sub>[(lines 3 x 6 x 11)/82,500)]</sub></html>");
        aquDispFormLbl.setPreferredSize(new Dimension(199, 24));
        aquDispFormLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        // Capped score from the record, never above 100.
        aquScrLbl = new JLabel();
        if (airObj != null)
        {
          aquScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(airObj
              .get_aMPScore())));
        }
        this.add(aquScrLbl, new AnchorConstraint(827, 909, 872, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        aquScrLbl.setPreferredSize(new Dimension(149, 27));
      }
      {
        aqScoreLbl = new JLabel();
        this.add(aqScoreLbl, new AnchorConstraint(833, 701, 868, 494, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        aqScoreLbl.setText("12. Air Pathway Score(Sa)");
        aqScoreLbl.setPreferredSize(new Dimension(207, 21));
        aqScoreLbl.setFont(new java.awt.Font("Tahoma", 0, 12));

      }
      // Section headings get help anchors through lookAndListenerForLinks, the section-link
      // variant, rather than the table-link variant used for the bracketed references.
      ViewUtils.lookAndListenerForLinks(aqScoreLbl, "#6.0", _frame);
      {
        gwMigrationLBL = new JLabel();
        this.add(gwMigrationLBL, new AnchorConstraint(783, 741, 823, 494, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        gwMigrationLBL.setText("<HTML><B>Air Migration Pathway Score</B></HTML>");
        gwMigrationLBL.setPreferredSize(new Dimension(247, 24));
      }
      {
        tarCalLbl = new JLabel();
        this.add(tarCalLbl, new AnchorConstraint(720, 745, 757, 573, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        tarCalLbl.setText("<html><sub>[lines 7+8d+9+10c]</sub></html>");
        tarCalLbl.setPreferredSize(new Dimension(172, 22));
        tarCalLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        tarValLbl = new JLabel();
        this.add(tarValLbl, new AnchorConstraint(717, 904, 762, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        tarValLbl.setPreferredSize(new Dimension(144, 27));
      }
      {
        targetLbl = new JLabel();
        this.add(targetLbl, new AnchorConstraint(725, 601, 752, 496, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        targetLbl.setText("11. Targets");
        targetLbl.setPreferredSize(new Dimension(105, 16));
        targetLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      ViewUtils.lookAndListenerForLinks(targetLbl, "#6.3.5", _frame);
      {
        if (airObj == null)
        {
          resCbx = GuiComponentMall.createResources(null);
        } else
        {
          // The stored resources value goes through stringRemoveDecimal before the factory gets
          // it; without a record null is passed. calculate reads the selected item back with
          // Double.parseDouble, so every item must be numeric text.
          resCbx = GuiComponentMall.createResources(ConversionUtils.stringRemoveDecimal(airObj.get_resources()));
        }
        // Any change to resources triggers a full recalculation through actionPerformed.
        resCbx.addActionListener(this);
        this.add(resCbx, new AnchorConstraint(439, 865, 479, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        resCbx.setPreferredSize(new Dimension(105, 24));
      }
      {
        resLbl = new JLabel();
        this.add(resLbl, new AnchorConstraint(444, 594, 474, 491, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        resLbl.setText("9. Resources");
        resLbl.setPreferredSize(new Dimension(103, 18));
        resLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      ViewUtils.lookAndListenerForLinks(resLbl, "#6.3.3", _frame);

      {
        popFormLbl = new JLabel();
        this.add(popFormLbl, new AnchorConstraint(389, 895, 424, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        popFormLbl.setPreferredSize(new Dimension(135, 21));
      }
      {
        jLabel3 = new JLabel();
        this.add(jLabel3, new AnchorConstraint(393, 597, 423, 509, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        jLabel3.setText("8d. Population");
        jLabel3.setPreferredSize(new Dimension(88, 18));
        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {

        potCont = new JTextField();
        potCont.addKeyListener(tfKeyListener);
        potCont.setInputVerifier(new AirInputVerifier(this, "NUMBER", "VAL5"));
        this.add(potCont, new AnchorConstraint(334, 865, 378, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        potCont.setPreferredSize(new Dimension(105, 26));
        ViewUtils.addBorder(potCont);
      }
      {
        poContLbl = new JLabel();
        this.add(poContLbl, new AnchorConstraint(341, 681, 376, 509, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        poContLbl.setText("8c. Potential Contamination");
        poContLbl.setPreferredSize(new Dimension(172, 21));
        poContLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        llbTF = new JTextField();
        llbTF.addKeyListener(tfKeyListener);
        llbTF.setInputVerifier(new AirInputVerifier(this, "NUMBER", "VAL4"));
        this.add(llbTF, new AnchorConstraint(281, 865, 324, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        llbTF.setPreferredSize(new Dimension(105, 26));
        ViewUtils.addBorder(llbTF);
      }
      {
        levlConc = new JLabel();
        this.add(levlConc, new AnchorConstraint(294, 699, 326, 509, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        levlConc.setText("8b. Level II Concentrations");
        levlConc.setPreferredSize(new Dimension(190, 19));
        levlConc.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        levIConc = new JTextField();
        levIConc.addKeyListener(tfKeyListener);
        levIConc.setInputVerifier(new AirInputVerifier(this, "NUMBER", "VAL3"));
        this.add(levIConc, new AnchorConstraint(226, 865, 269, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        levIConc.setPreferredSize(new Dimension(105, 26));
        ViewUtils.addBorder(levIConc);
      }
      {
        llConLbl = new JLabel();
        this.add(llConLbl, new AnchorConstraint(244, 699, 274, 509, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        llConLbl.setText("8a. Level I Concentrations");
        llConLbl.setPreferredSize(new Dimension(190, 18));
        llConLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        popLbl = new JLabel();
        this.add(popLbl, new AnchorConstraint(206, 609, 232, 491, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        popLbl.setText("8. Population");
        popLbl.setPreferredSize(new Dimension(118, 16));
        popLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      ViewUtils.lookAndListenerForLinks(popLbl, "#6.3.2", _frame);
      {
        if (airObj == null)
        {
          nwCbx = GuiComponentMall.createAirNearestWell(null);
        } else
        {
          nwCbx =
              GuiComponentMall.createAirNearestWell(ConversionUtils.stringRemoveDecimal(airObj.get_nearestIndividual()));
        }
        nwCbx.addActionListener(this);
        this.add(nwCbx, new AnchorConstraint(154, 865, 197, 760, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        nwCbx.setPreferredSize(new Dimension(105, 26));
      }
      {
        jLabel2 = new JLabel();
        this.add(jLabel2, new AnchorConstraint(166, 651, 192, 491, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        jLabel2.setText("7. Nearest Individual");
        jLabel2.setPreferredSize(new Dimension(160, 16));
        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        tarLbl = new JLabel();
        this.add(tarLbl, new AnchorConstraint(107, 583, 149, 491, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        tarLbl.setText("<HTML><B>Targets:</B></HTML>");
        tarLbl.setPreferredSize(new Dimension(92, 25));
      }
      {
        String htmlVal = "<a href=\"url\">2-7</a>";
        wcDescLbl = new JLabel();
        this.add(wcDescLbl, new AnchorConstraint(777, 228, 812, 48, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        wcDescLbl.setText("<html><sub>[lines 4 x 5, then use Table " + htmlVal + " ]</sub><html>");
        wcDescLbl.setPreferredSize(new Dimension(180, 21));
        wcDescLbl.setFont(new java.awt.Font("Tahoma", 0, 12));

        // This link goes through LinkListener directly with "#2-7" and "HRS", not through the
        // ViewUtils helpers used elsewhere.
        wcDescLbl.addMouseListener(new LinkListener(_frame, "#2-7", "HRS"));
      }
      {
        wcDispLbl = new JLabel();
        this.add(wcDispLbl, new AnchorConstraint(743, 463, 780, 313, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        if (airObj != null)
          wcDispLbl.setText(ConversionUtils.capZero(airObj.get_wcWC()));
        wcDispLbl.setPreferredSize(new Dimension(150, 22));
      }
      {
        wasteLbl = new JLabel();
        this.add(wasteLbl, new AnchorConstraint(732, 209, 767, 29, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        wasteLbl.setText("6. Waste Characteristics");
        wasteLbl.setPreferredSize(new Dimension(180, 21));
        wasteLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        hazLbl = new JLabel();
        this.add(hazLbl, new AnchorConstraint(686, 209, 722, 29, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        hazLbl.setText("5. Hazardous Waste Quantity");
        hazLbl.setPreferredSize(new Dimension(180, 21));
        hazLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        String lblText = "";
        subLbl = new JLabel("Using Substance:");
        this.add(subLbl, new AnchorConstraint(630, 225, 665, 45, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        subLbl.setPreferredSize(new Dimension(180, 21));
        subLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        tmLbl = new JLabel();
        this.add(tmLbl, new AnchorConstraint(565, 210, 600, 30, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        new Font("Dialog", Font.BOLD, 9);
        tmLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
        tmLbl.setForeground(Color.black);
        tmLbl.setText("4. Toxicity/Mobility");
        tmLbl.setPreferredSize(new Dimension(180, 21));
      }
      {
        wcLbl = new JLabel();
        this.add(wcLbl, new AnchorConstraint(516, 254, 560, 30, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        wcLbl.setText("<HTML><B>Waste Characteristics:</B></HTML>");
        wcLbl.setPreferredSize(new Dimension(224, 26));
      }
      {
        lhoodLbl = new JLabel();
        this.add(lhoodLbl, new AnchorConstraint(458, 260, 493, 45, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        lhoodLbl.setText("<html><sub>[Higher of lines 1 and 2c]</sub></html>");
        lhoodLbl.setPreferredSize(new Dimension(215, 21));
        lhoodLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        llLbl = new JLabel();
        if (airObj != null)
        {
          llLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(airObj
              .get_likelyhoodRelease())));
        }

        this.add(llLbl, new AnchorConstraint(401, 418, 446, 313, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        llLbl.setPreferredSize(new Dimension(105, 27));
      }
      {
        hoodLbl = new JLabel();
        this.add(hoodLbl, new AnchorConstraint(408, 203, 434, 30, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        hoodLbl.setText("3. Likelihood of Release");
        hoodLbl.setPreferredSize(new Dimension(173, 16));
        hoodLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      ViewUtils.lookAndListenerForLinks(hoodLbl, "#6.1", _frame);
      {
        deptLbl = new JLabel();
        this.add(deptLbl, new AnchorConstraint(358, 260, 384, 47, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        deptLbl.setText("2c. Potential to Release");
        deptLbl.setPreferredSize(new Dimension(213, 16));
        deptLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        netPart = new JLabel();
        this.add(netPart, new AnchorConstraint(309, 262, 334, 47, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        netPart.setText("2b. Particulate Potential to Release");
        netPart.setPreferredSize(new Dimension(215, 15));
        netPart.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        contLbl = new JLabel();
        this.add(contLbl, new AnchorConstraint(254, 238, 284, 46, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        contLbl.setText("2a. Gas Potential to Release");
        contLbl.setPreferredSize(new Dimension(192, 18));
        contLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      {
        potRelLbl = new JLabel();
        this.add(potRelLbl, new AnchorConstraint(209, 224, 234, 31, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        potRelLbl.setText("2. Potential to Release");
        potRelLbl.setPreferredSize(new Dimension(193, 15));
        potRelLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      ViewUtils.lookAndListenerForLinks(potRelLbl, "#6.1.2", _frame);

      {
        if (airObj == null)
        {
          obRelCB = GuiComponentMall.createObservedRelease(null);
        } else
        {
          obRelCB =
              GuiComponentMall.createObservedRelease(ConversionUtils.stringRemoveDecimal(airObj.get_observedRelease()));
        }
        obRelCB.addActionListener(this);
        this.add(obRelCB, new AnchorConstraint(157, 430, 199, 313, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        obRelCB.setPreferredSize(new Dimension(117, 25));
      }
      {
        obsRelLbl = new JLabel();
        this.add(obsRelLbl, new AnchorConstraint(161, 221, 189, 30, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        obsRelLbl.setText("1. Observed Release");
        obsRelLbl.setPreferredSize(new Dimension(153, 17));
        obsRelLbl.setFont(new java.awt.Font("Tahoma", 0, 12));
      }
      ViewUtils.lookAndListenerForLinks(obsRelLbl, "#6.1.1", _frame);
      {
        facLabel = new JLabel();
        this.add(facLabel, new AnchorConstraint(104, 333, 151, 30, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        facLabel.setText("<HTML><B>Likelihood of Release:<B></HTML>");
        facLabel.setPreferredSize(new Dimension(242, 28));
      }
      {
        // Besides the heading, its screen position anchors the Assign Mobility popup.
        titleGW = new JLabel();
        this.add(titleGW, new AnchorConstraint(0, 643, 44, 325, AnchorConstraint.ANCHOR_REL,
            AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
        titleGW.setText("<HTML><B>Air Migration Pathway Scoresheet</B><HTML>");
        titleGW.setPreferredSize(new Dimension(318, 26));
      }

    } catch (Exception e)
    {
      // A failure here is logged only; components after the failing one are never created.
      QSLogger.error(e, THISCLASS, QSProperties.getInstance());
    }
  }

  /**
   * Turns the stored, already weighted values back into what the user typed, shows the stored
   * totals, and then reconciles the stored waste quantity with a fresh lookup. Blank stored
   * strings count as 0 and leave the matching field empty.
   */
  private void initUIValues() throws Exception
  {

    if (airObj != null)
    {
      double l1 = Double.parseDouble(airObj.get_popLevel1().trim().length() == 0 ? "0" : airObj.get_popLevel1());
      double l2 = Double.parseDouble(airObj.get_popLevel2().trim().length() == 0 ? "0" : airObj.get_popLevel2());
      double l3 = Double.parseDouble(airObj.get_contamination().trim().length() == 0 ? "0" : airObj.get_contamination());
      double l4 =
          Double.parseDouble(airObj.get_potentialContamination().trim().length() == 0 ? "0"
              : airObj.get_potentialContamination());

      if (l1 > 0)
      {
        double d = l1 / (double) 10;
        if (d > 0)
        {
          levIConc.setText(ConversionUtils.formatWithDecimal(Double.toString(d)));

          level1Lbl.setText("x 10 = " + ConversionUtils.formatWithDecimal(l1));

        } else
          level1Lbl.setText("");
      }
      // Level II has factor 1, so the stored value and the entry are the same.
      if (l2 > 0)
      {
        llbTF.setText(ConversionUtils.formatWithDecimal(Double.toString(l2)));
        level2Lbl.setText("x 1 = " + ConversionUtils.formatWithDecimal(l2));
      } else
        level2Lbl.setText("");
      // The stored 8c value is the ×0.1 result, so the entry is ten times it, rounded to one
      // decimal. Stored 2.3 shows 23 in the field and "x 0.1 = 2.3" in the label.
      if (l3 > 0)
      {
        double d = l3 * 10;
        if (d > 0)
        {
          potCont.setText(ConversionUtils.formatWithDecimal(ConversionUtils.formatOneDecimal(d)));
          potConcLbl.setText("x 0.1 = " + ConversionUtils.formatWithDecimal(l3));

        } else
          potConcLbl.setText("");
      }
      if (l4 > 0)
      {
        double d = l4 * 10;
        if (d > 0)
        {
          contTF.setText(ConversionUtils.formatWithDecimal(ConversionUtils.formatOneDecimal(d)));
          pontCont2.setText("x 0.1 = " + (l4));

        } else
          pontCont2.setText("");

      }

      // These totals are shown as stored; they are only recomputed the next time calculate runs.
      popFormLbl.setText(ConversionUtils
          .formatWithDecimal(ConversionUtils.capZeroScoreString(airObj.get_population())));
      seDispLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(airObj
          .get_sensitiveEnvironments())));

      tarValLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(airObj.get_targets())));

      DataModelUtil.getAirHWQ(siteName.trim(), scenarioName.trim());
      // Waste quantity is recomputed as an int from the site and scenario lookup, the tier A flag,
      // the nearest individual and both population levels.
      int hwpop =
          ConversionUtils.calculate_HWQ(DataModelUtil.getAirHWQ(siteName.trim(), scenarioName.trim()), DataModelUtil
              .getAM_isTierASelected(siteName, scenarioName), Double.parseDouble(airObj.get_nearestIndividual().trim()
              .length() == 0 ? "0" : airObj.get_nearestIndividual()), Double.parseDouble(airObj.get_popLevel1().trim()
              .length() == 0 ? "0" : airObj.get_popLevel1()), Double.parseDouble(airObj.get_popLevel2().trim()
              .length() == 0 ? "0" : airObj.get_popLevel2()));

      // Only a non-blank stored quantity that differs from the fresh one is replaced. A full
      // calculate follows so that waste characteristics and the score follow the new quantity. A
      // blank stored value is left until calculate next runs.
      if (airObj.get_wcWasteQuality().trim().length() > 0
          && Double.parseDouble(Integer.toString(hwpop)) != Double.parseDouble(airObj.get_wcWasteQuality()))
      {
        airObj.set_wcWasteQuality(hwpop);
        calculate();
      }

      hwqLbl.setText(Integer.toString(hwpop));
      // Both factors must be non-zero here, because calculate_SE divides by their product.
      if (Double.parseDouble(ConversionUtils.capZero(airObj.get_likelyhoodRelease())) != 0.0
          && Double.parseDouble(ConversionUtils.capZero(airObj.get_wcWC())) != 0.0)
        this.senMsgLbl.setText("* 10c. Sensitive Environment can have maximum value of "
            + ConversionUtils.formatWithDecimal(calculate_SE()));
      else
        this.senMsgLbl.setText("* 10c. Sensitive Environment value don't have any limits");
    }

  }

  private double calculate_SE()
  {
    double se_value = 0.0;
    se_value =
        (4.95E06 / (Double.parseDouble(ConversionUtils.capZero(airObj.get_likelyhoodRelease())) * Double
            .parseDouble(ConversionUtils.capZero(airObj.get_wcWC()))));
    return ConversionUtils.formatDecimalDouble(se_value);
  }

  /**
   * Main recomputation, run after any accepted field edit, combo change, Calculate press or
   * toxicity update. It reads the widgets, writes each derived value to airObj only when it
   * differs from the stored one, and refreshes the result labels from the record. Without a record
   * it returns at once.
   */
  private void calculate()
  {
    if (airObj == null)
      return;
    // Read with stringToDouble, unlike the nearest individual and resources combos, which use
    // Double.parseDouble.
    double obRel = ConversionUtils.stringToDouble(obRelCB.getSelectedItem().toString());
    // update likelihood of release
    if (airObj != null)
    {
      try
      {
        // A blank or changed observed release is written to the record before it is compared with
        // potential to release.
        if (airObj.get_observedRelease().trim().length() == 0)
        {
          airObj.set_observedRelease(obRel);
        }

        else if (obRel != Double.parseDouble(airObj.get_observedRelease().trim()))
        {
          airObj.set_observedRelease(obRel);
        }

        // Likelihood of release is the higher of potential to release and observed release.
        // Potential 250 with observed 0 gives 250; on a tie the observed value is taken, which is
        // the same number.
        if (Double.parseDouble(airObj.get_pr().trim().length() == 0 ? "0" : airObj.get_pr().trim()) > obRel)
        {
          if (Double.parseDouble(airObj.get_pr().trim().length() == 0 ? "0" : airObj.get_pr().trim()) != Double
              .parseDouble(airObj.get_likelyhoodRelease().trim().length() == 0 ? "0" : airObj.get_likelyhoodRelease()
                  .trim()))
          {
            llLbl.setText(ConversionUtils.formatWithDecimal(airObj.get_pr()));
            airObj.set_likelyhoodRelease(Double.parseDouble(airObj.get_pr()));
          }
        } else if (obRel != Double.parseDouble(airObj.get_likelyhoodRelease().trim().length() == 0 ? "0" : airObj
            .get_likelyhoodRelease()))
        {
          llLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(obRel)));
          airObj.set_likelyhoodRelease(obRel);
        }
      } catch (Exception e)
      {
        QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      }
    }

    // Parsed outside any try block, so a non-numeric item throws out of calculate to its caller.
    double nw = Double.parseDouble(nwCbx.getSelectedItem().toString());

    // Population weights are 10, 1 and 0.1. Entries 5, 3 and 23 give 50 + 3 + 2.3 = 55.3, and the
    // 8c part is rounded first through formatDecimal.
    double l1 =
        ConversionUtils.stringToDouble(levIConc.getText().trim().length() == 0 ? "0" : levIConc.getText().trim()) * 10;

    double l2 = ConversionUtils.stringToDouble(llbTF.getText().trim().length() == 0 ? "0" : llbTF.getText().trim());
    double l3 =
        ConversionUtils.stringToDouble(potCont.getText().trim().length() == 0 ? "0" : potCont.getText().trim()) * 0.1;
    // in case of 0.23 numbers
    String ptValue = ConversionUtils.formatDecimal(l3);
    l3 = Double.parseDouble(ptValue);

    double tval = l1 + l2 + l3;
    String popValue = "0";
    // A negative total leaves popValue at "0" and the label untouched. A zero total blanks the
    // label.
    if (tval >= 0)
    {
      popValue = ConversionUtils.formatDecimal(Math.abs(tval));
      if (tval > 0)
        popFormLbl.setText(ConversionUtils.formatWithDecimal(popValue));
      else
        popFormLbl.setText("");

    }

    double r = Double.parseDouble(resCbx.getSelectedItem().toString());

    double l4 =
        ConversionUtils.stringToDouble(actContTF.getText().trim().length() == 0 ? "0" : actContTF.getText().trim());
    double l5 = ConversionUtils.stringToDouble(contTF.getText().trim().length() == 0 ? "0" : contTF.getText().trim());
    l5 = l5 * 0.1;
    String pt2Value = ConversionUtils.formatDecimal(l5);
    l5 = Double.parseDouble(pt2Value);
    double tcont = l4 + l5;
    String sensValue = "0";
    if (tcont >= 0)
    {
      sensValue = ConversionUtils.formatDecimal(Math.abs(tcont));
      if (tcont > 0)
        seDispLbl.setText(ConversionUtils.formatWithDecimal(sensValue));
      else
        seDispLbl.setText("");
    }
    double targetVal = nw + r + Double.parseDouble(popValue) + tcont;
    if (airObj != null)
    {
      try
      {
        // A blank stored value is compared against -1, so the first calculation always writes the
        // current value, including 0.
        if (nw != Double
            .parseDouble((airObj.get_nearestIndividual().trim().length() == 0) ? "-1" : airObj
                .get_nearestIndividual()))
        {
          airObj.set_nearestIndividual(nw);
        }
        if (l1 != Double.parseDouble((airObj.get_popLevel1().trim().length() == 0) ? "-1" : airObj.get_popLevel1()))
        {
          airObj.set_popLevel1(l1);
        }
        if (l2 != Double.parseDouble((airObj.get_popLevel2().trim().length() == 0) ? "-1" : airObj.get_popLevel2()))
        {
          airObj.set_popLeve2(l2);
        }
        if (l3 != Double.parseDouble((airObj.get_contamination().trim().length() == 0) ? "-1" : airObj
            .get_contamination()))
        {
          airObj.set_contamination(l3);
        }
        if (Double.parseDouble(popValue) != Double.parseDouble((airObj.get_population().trim().length() == 0) ? "-1"
            : airObj.get_population()))
        {
          airObj.set_population(Double.parseDouble(popValue));
        }

        if (r != Double
            .parseDouble((airObj.get_resources().trim().length() == 0) ? "-1" : airObj.get_resources()))
        {
          airObj.set_resources(r);
        }
        if (l4 != Double.parseDouble((airObj.get_actualContamination().trim().length() == 0) ? "-1" : airObj
            .get_actualContamination()))
        {
          airObj.set_actualContamination(l4);
        }
        if (l5 != Double
            .parseDouble((airObj.get_potentialContamination().trim().length() == 0) ? "-1" : airObj
                .get_potentialContamination()))
        {
          airObj.set_potentialContamination(l5);
        }

        if (Double.parseDouble(sensValue) != Double.parseDouble((airObj.get_sensitiveEnvironments().trim().length() == 0) ? "-1"
            : airObj.get_sensitiveEnvironments()))
        {
          airObj.set_sensitiveEnvironments(Double.parseDouble(sensValue));
        }

        if (ConversionUtils.formatDecimalDouble(targetVal) != Double
            .parseDouble((airObj.get_targets().trim().length() == 0) ? "-1" : airObj.get_targets()))
        {
          airObj.set_targets(ConversionUtils.formatDecimalDouble(targetVal));
        }

      } catch (Exception e)
      {
        QSLogger.error(e, THISCLASS, QSProperties.getInstance());
      }

    }
    // The early return guarantees a record here, so the label reads the targets just stored.
    tarValLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(airObj.get_targets())));

    // Toxicity comes from the record, not from toxLbl. Only setToxValue or the record itself
    // changes it.
    double tm = Double.parseDouble(airObj.get_wcToxicity().trim().length() == 0 ? "0" : airObj.get_wcToxicity());
    int hwpop = 0;
    try
    {
      DataModelUtil.getAirHWQ(siteName.trim(), scenarioName.trim());
      // If the lookup fails, the exception is logged and the quantity stays 0, which makes waste
      // characteristics come from 0.
      hwpop =
          ConversionUtils.calculate_HWQ(DataModelUtil.getAirHWQ(siteName.trim(), scenarioName.trim()), DataModelUtil
              .getAM_isTierASelected(siteName, scenarioName), Double.parseDouble(airObj.get_nearestIndividual().trim()
              .length() == 0 ? "0" : airObj.get_nearestIndividual()), Double.parseDouble(airObj.get_popLevel1().trim()
              .length() == 0 ? "0" : airObj.get_popLevel1()), Double.parseDouble(airObj.get_popLevel2().trim()
              .length() == 0 ? "0" : airObj.get_popLevel2()));
    } catch (Exception e1)
    {
      QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
    }
    double hwq = Double.parseDouble(Integer.toString(hwpop));
    // Waste characteristics come from calculate_WC_100 applied to toxicity × waste quantity.
    // Toxicity 10000 with quantity 100 passes 1,000,000 to it.
    double wc = ConversionUtils.calculate_WC_100(tm * hwq);
    if (airObj != null)
    {
      try
      {
        // Toxicity was just read from the record, so only a blank value is rewritten here, as 0.
        if (tm != Double
            .parseDouble((airObj.get_wcToxicity().trim().length() == 0) ? "-1" : airObj.get_wcToxicity()))
        {
          airObj.set_wcToxicity(tm);
        }
        if (hwq != Double.parseDouble((airObj.get_wcWasteQuality().trim().length() == 0) ? "-1" : airObj
            .get_wcWasteQuality()))
        {
          airObj.set_wcWasteQuality(hwq);
        }
        if (wc != Double.parseDouble((airObj.get_wcWC().trim().length() == 0) ? "-1" : airObj.get_wcWC()))
        {
          airObj.set_wcWC(wc);
        }

      } catch (Exception e)
      {
        QSLogger.error(e, THISCLASS, QSProperties.getInstance());

      }

    }

    // Labels show the freshly computed quantity and waste characteristics even when the record
    // write above failed.
    hwqLbl.setText(Integer.toString(hwpop));
    wcDispLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(wc)));
    // The limit message is shown only when both factors are positive, matching the guard in
    // validateSE.
    if (Double.parseDouble(ConversionUtils.capZero(airObj.get_likelyhoodRelease())) > 0.0
        && Double.parseDouble(ConversionUtils.capZero(airObj.get_wcWC())) > 0.0)
      senMsgLbl.setText("* 10c. Sensitive Environment can have maximum value of "
          + ConversionUtils.formatWithDecimal(calculate_SE()));
    else
      senMsgLbl.setText("* 10c. Sensitive Environment value don't have any limits");
    // A failed sensitive-environment check skips the score update for this pass. It blanks all
    // three line-10 displays, recalculates with them empty and sends focus back to 10a, so a stored
    // score is never computed from a line 10c that breaks the limit.
    if (validateSE())
    {
      // Score example: likelihood 500, waste characteristics 32 and targets 80.3 give 16,000 ×
      // 80.3 = 1,284,800, and 1,284,800 / 82,500 ≈ 15.57.
      double aquscore =
          Double.parseDouble(airObj.get_likelyhoodRelease().trim().length() == 0 ? "0" : airObj.get_likelyhoodRelease()
              .trim())
              * Double.parseDouble(airObj.get_wcWC().trim().length() == 0 ? "0" : airObj.get_wcWC().trim())
              * Double.parseDouble(airObj.get_targets().trim().length() == 0 ? "0" : airObj.get_targets())
              / 82500.0;
      if (airObj != null)
      {
        try
        {
          if (ConversionUtils.formatDecimalDouble(aquscore) != Double.parseDouble((airObj.get_aMPScore().trim()
              .length() == 0) ? "-1" : airObj.get_aMPScore()))
          {
            // Scores above 100 are stored as exactly 100. The top panel is updated only inside
            // this branch, so it changes only when the stored capped score changes.
            if (ConversionUtils.formatDecimalDouble(aquscore) > 100)
            {
              airObj.set_aMPScore(100.0);
              // setting score to ss top panel
              _ssTPanel.setAirTabScore(ConversionUtils.capZeroScoreString(airObj.get_aMPScore()));
              _ssTPanel.setSiteScore();

            } else
            {
              airObj.set_aMPScore(ConversionUtils.formatDecimalDouble(aquscore));
              _ssTPanel.setAirTabScore(ConversionUtils.capZeroScoreString(airObj.get_aMPScore()));
              _ssTPanel.setSiteScore();
            }

          }

          // The uncapped score is stored separately and keeps values above 100.
          if (ConversionUtils.formatDecimalDouble(aquscore) != Double.parseDouble((airObj.get_uncappedScore().trim()
              .length() == 0) ? "-1" : airObj.get_uncappedScore()))
          {
            airObj.set_uncappedScore(ConversionUtils.formatDecimalDouble(aquscore));
          }

        } catch (Exception e)
        {
          QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }

      }
      // Both score labels are refreshed from the record, so they show the stored values even if a
      // write above failed.
      aquScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(airObj.get_aMPScore())));
      ucScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(airObj
          .get_uncappedScore())));
    } else
    {
      actContTF.setText("");
      contTF.setText("");
      pontCont2.setText("");
      seDispLbl.setText("");
      calculate();
      actContTF.grabFocus();
    }

  }

  private boolean validateSE()
  {

    double l4 =
        ConversionUtils.stringToDouble(actContTF.getText().trim().length() == 0 ? "0" : actContTF.getText().trim());
    double l5 = ConversionUtils.stringToDouble(contTF.getText().trim().length() == 0 ? "0" : contTF.getText().trim());
    l5 = l5 * 0.1;
    String pt2Value = ConversionUtils.formatDecimal(l5);
    l5 = Double.parseDouble(pt2Value);
    double tcont = l4 + l5;

    if (airObj != null && Double.parseDouble(ConversionUtils.capZero(airObj.get_likelyhoodRelease())) > 0
        && Double.parseDouble(ConversionUtils.capZero(airObj.get_wcWC())) > 0)
    {
      if (tcont > calculate_SE())
      {
        JOptionPane.showMessageDialog(this, "Sensistive Environment can not be greater than "
            + ConversionUtils.formatWithDecimal(calculate_SE()), "Warning", JOptionPane.WARNING_MESSAGE);
        return false;
      } else
        return true;
    }
    return true;
  }

  /**
   * The checks are separate ifs, not else-ifs. A delete click therefore also reaches the button
   * block, where neither the mobility text nor calBtn matches, so nothing more happens.
   */
  public void actionPerformed(ActionEvent e)
  {

    // delete the air scoresheet after confirmation
    if (e.getSource().equals(delAquifier))
    {
      try
      {
        String msg = "You are deleting Air Migration Scoresheet.  Would you like to continue?";
        int value = JOptionPane.showConfirmDialog(this, msg, "Air Migration Delete Confirmation", JOptionPane.YES_NO_OPTION);

        // Only a Yes answer deletes. The panel itself is not removed here, which is left to
        // DataModelUtil.deleteAir with the frame.
        if (value == JOptionPane.YES_OPTION)
        {
          DataModelUtil.deleteAir(airObj, _frame);
        }
      } catch (Exception e1)
      {
        QSLogger.error(e1,  THISCLASS,QSProperties.getInstance());
      }
    }

    if (e.getSource() instanceof JComboBox)
    {
      // With a record, every combo box except subCB triggers calculate. subCB events, and any
      // combo event while no record is loaded, take the substance branch.
      if (airObj != null && !e.getSource().equals(subCB))
      {
        calculate();
      } else
      {
        // Copies the box's selected values into the record's substance list; a failure is printed
        // and logged.
        String subArr[] = ConversionUtils.getSelectedValues(subCB);
        try
        {
          airObj.set_wcSubstance(subArr);
        } catch (Exception e1)
        {
          e1.printStackTrace();
          QSLogger.error(e1,  THISCLASS,QSProperties.getInstance());
        }
      }

    }

    if (e.getSource() instanceof JButton)
    {
      JButton btn = (JButton) e.getSource();
      if ("Assign Mobility".equals(btn.getText()))
      {
        try
        {
          // The popup is placed at the title label's screen position and receives the record and
          // this panel. getLocationOnScreen needs the panel to be showing; otherwise its exception
          // is logged.
          new AirAssignMobility(airObj, titleGW.getLocationOnScreen(), this);

        } catch (Exception e1)
        {
          QSLogger.error(e1,  THISCLASS,QSProperties.getInstance());
        }
      }
      if (e.getSource().equals(calBtn))
      {
        if (airObj != null)
        {
          calculate();
        }

      }
    }

  }

  public void setToxValue(String value)
  {

    if (value != null)
    {
      toxLbl.setText(ConversionUtils.formatWithDecimal(value));
      if (airObj != null)
      {
        try
        {
          airObj.set_wcToxicity(Double.parseDouble(value));
          calculate();
        } catch (Exception e)
        {
          QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
      }
    }

  }

  /**
   * Public entry for replacing the substance list: the combo gets a new model over the array and
   * the record stores the same array. Null is ignored.
   */
  public void setUsingSubs(String[] value)
  {

    if (value != null)
    {
      ComboBoxModel subCBModel = new javax.swing.DefaultComboBoxModel<String>(value);
      subCB.setModel(subCBModel);
      if (airObj != null)
      {
        try
        {
          airObj.set_wcSubstance(value);
        } catch (Exception e)
        {
          QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
      }

    }

  }

  /**
   * Swing calls verify when focus tries to leave one of the seven numeric fields, and a false
   * result keeps focus there. The tag given at construction picks which scoresheet line the edit
   * belongs to. Each accepted edit updates dependent labels and the record, then runs calculate,
   * so edits take effect on leaving a field rather than per keystroke.
   */
  private class AirInputVerifier extends InputVerifier
  {

    /**
     * Checking happens only when this is "NUMBER", which every instance here passes.
     */
    private String txtValue;
    /**
     * One of VAL1 to VAL7, naming the field: gas, particulate, 8a, 8b, 8c, 10a, 10b.
     */
    private String fieldValue;
    boolean returnValue;
    /**
     * Parent for the warning dialogs.
     */
    private JPanel _panel;

    public AirInputVerifier(JPanel panel1, String val, String fieldName)
    {
      this.txtValue = val;
      fieldValue = fieldName;
      _panel = panel1;
    }

    private void calPopulation()
    {

    }

    public boolean verify(JComponent input)
    {
      // The cast holds because the verifier is installed only on JTextFields.
      JTextField textField = (JTextField) input;
      double l1, l2, l3, l4, l5 = 0.0;
      if (txtValue.equalsIgnoreCase("NUMBER"))

        try
        {
          // Gas branch. A parse failure or a value outside 0–500 lands in the catch, which warns,
          // clears the field and keeps focus.
          if (fieldValue.equalsIgnoreCase("VAL1"))
          { // gas potential to release
            if (gpRel.getText().trim().length() > 0)
            {
              double val1 = Double.parseDouble(gpRel.getText());
              // Gas is stored only when it is in range and differs from the stored value or that
              // value is blank.
              if (airObj != null && val1 >= 0 && val1 <= 500)
              {
                if (airObj.get_prGas().trim().length() == 0)
                {
                  airObj.set_prGas(Double.parseDouble(gpRel.getText()));
                } else if (val1 != Double.parseDouble(airObj.get_prGas().trim()))
                {
                  airObj.set_prGas(Double.parseDouble(gpRel.getText()));
                }
              }
              // potential to release is the higher of gas and particulate
              l1 = ConversionUtils.stringToDouble(gpRel.getText());
              // A blank particulate field counts as 0 in the comparison.
              l2 = 0.0;
              String ss = partrTF.getText().trim();
              if (ss.length() > 0)
              {
                l2 = ConversionUtils.stringToDouble(ss);
              }
              if (l1 >= 0 && l1 <= 500)
              {

                // The higher source wins and a tie keeps gas: gas 100 with particulate 250 gives
                // 250.
                if (l2 > l1)
                {
                  if (l2 != Double.parseDouble((airObj.get_pr().trim().length() == 0) ? "0" : airObj.get_pr().trim()))
                  {
                    airObj.set_pr(ConversionUtils.formatDecimalDouble(l2));
                  }
                  prResLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(l2)));
                } else
                {
                  if (l1 != Double
                      .parseDouble((airObj.get_pr().trim().length() == 0) ? "0" : airObj.get_pr()))
                  {
                    airObj.set_pr(ConversionUtils.formatDecimalDouble(l1));
                  }
                  prResLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(l1)));
                }

                calculate();
                return true;
              } else
                throw new Exception();

            } else
            {
              // With both fields blank, potential to release and stored gas reset to 0 and the
              // label is cleared.
              if (gpRel.getText().trim().length() == 0 && partrTF.getText().trim().length() == 0)
              {
                prResLbl.setText("");
                airObj.set_prGas(0.0);
                airObj.set_pr(0.0);
                calculate();
                return true;
              }
              // A blank gas field with particulate present stores gas as 0 and takes potential to
              // release straight from the particulate text.
              if (gpRel.getText().trim().length() == 0 && partrTF.getText().trim().length() > 0)
              {
                airObj.set_prGas(0.0);
                if (partrTF.getText().trim().length() > 0)
                {
                  airObj.set_pr(ConversionUtils.formatDecimalDouble(Double.parseDouble(partrTF.getText().trim())));
                  prResLbl.setText(ConversionUtils
                      .formatWithDecimal(ConversionUtils.capZeroScoreString(partrTF.getText().trim())));
                }

                calculate();
                return true;
              }
            }
          } else if (fieldValue.equalsIgnoreCase("VAL2"))
          {// net particulate release
            // Particulate branch, mirroring the gas branch with the same 0–500 range.
            if (partrTF.getText().trim().length() > 0)
            {
              double val2 = Double.parseDouble(partrTF.getText());
              if (airObj != null && val2 >= 0 && val2 <= 500)
              {

                // The comparison is on text, so "5" against a stored "5.0" is written again, with
                // the same number.
                if (partrTF.getText().trim().equalsIgnoreCase(
                    (airObj.get_prParticulate().trim().length() == 0) ? "0" : airObj.get_prParticulate().trim()))
                {
                  // then do nothing
                } else
                  airObj.set_prParticulate(Double.parseDouble(partrTF.getText()));

              }

              // potential to release is the higher of gas and particulate
              String ss = gpRel.getText().trim();
              l1 = 0.0;
              if (ss.length() > 0)
              {
                l1 = ConversionUtils.stringToDouble(ss);
              }
              l2 =
                  ConversionUtils.stringToDouble((partrTF.getText().trim().length() == 0) ? "0" : partrTF.getText());
              if (l2 >= 0 && l2 <= 500)
              {
                // On a tie the particulate value is kept, the reverse of the gas branch.
                if (l1 > l2)
                {

                  if (l1 != Double.parseDouble((airObj.get_pr().trim().length() == 0) ? "0" : airObj.get_pr().trim()))
                  {
                    airObj.set_pr(ConversionUtils.formatDecimalDouble(l1));
                  }

                  prResLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(l1)));
                } else
                {
                  if (l2 != Double
                      .parseDouble((airObj.get_pr().trim().length() == 0) ? "0" : airObj.get_pr().trim()))
                  {
                    airObj.set_pr(ConversionUtils.formatDecimalDouble(l2));
                  }
                  prResLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(l2)));
                }
                calculate();
                return true;
              } else
                throw new Exception();
            } else
            {
              if (gpRel.getText().trim().length() == 0 && partrTF.getText().trim().length() == 0)
              {
                prResLbl.setText("");
                airObj.set_prParticulate(0.0);
                airObj.set_pr(0.0);
                calculate();
                return true;
              }
              // A blank particulate field with gas present stores particulate as 0 and takes
              // potential to release from the gas text.
              if (partrTF.getText().trim().length() == 0 && gpRel.getText().trim().length() > 0)
              {
                airObj.set_prParticulate(0.0);
                prResLbl.setText(ConversionUtils.formatWithDecimal(gpRel.getText().trim()));
                airObj.set_pr(ConversionUtils.formatDecimalDouble(Double.parseDouble(gpRel.getText().trim())));
                calculate();
                return true;
              }
            }
          } else if (fieldValue.equalsIgnoreCase("VAL3") || fieldValue.equalsIgnoreCase("VAL4")
              || fieldValue.equalsIgnoreCase("VAL5"))
          {
            // Population branch for 8a, 8b and 8c. Any parseable number is accepted with no range
            // check; the parse below only validates.
            if (textField.getText().trim() != "" && textField.getText().trim().length() > 0)
            {
              Double.parseDouble(textField.getText());
              l1 = 0.0;
              l2 = 0.0;
              l3 = 0.0;
              if (levIConc.getText().trim().length() > 0)
              {
                l1 = ConversionUtils.stringToDouble(levIConc.getText().trim());
              }
              if (llbTF.getText().trim().length() > 0)
              {
                l2 = ConversionUtils.stringToDouble(llbTF.getText().trim());
              }
              if (potCont.getText().trim().length() > 0)
              {
                l3 = ConversionUtils.stringToDouble(potCont.getText().trim());
              }
              // The edited field's label shows the entry times its factor, for example 5 in 8a
              // gives 50 after the prefix. The totals themselves come from calculate.
              if (fieldValue.equalsIgnoreCase("VAL3"))
              {
                level1Lbl.setText(" x 10 ="
                    + ConversionUtils.formatWithDecimal(Double.parseDouble(textField.getText()) * 10));
              }
              if (fieldValue.equalsIgnoreCase("VAL4"))
              {
                level2Lbl.setText(" x 1 ="
                    + ConversionUtils.formatWithDecimal(Double.parseDouble(textField.getText()) * 1));
              }
              if (fieldValue.equalsIgnoreCase("VAL5"))
              {
                potConcLbl.setText(" x 0.1 ="
                    + ConversionUtils.formatWithDecimal(Double.parseDouble(textField.getText()) * 0.1));
              }

              calculate();
              return true;
            } else
            {
              // A blank entry clears that field's label and recalculates, so the total drops that
              // term.
              if (fieldValue.equalsIgnoreCase("VAL3"))
                level1Lbl.setText("");
              if (fieldValue.equalsIgnoreCase("VAL4"))
                level2Lbl.setText(" ");
              if (fieldValue.equalsIgnoreCase("VAL5"))
                potConcLbl.setText("");
              calculate();
              return true;
            }
          } else if (fieldValue.equalsIgnoreCase("VAL6") || fieldValue.equalsIgnoreCase("VAL7"))
          {
            if (textField.getText().trim() != "" && textField.getText().trim().length() > 0)
            {
              double val6 = Double.parseDouble(textField.getText());
              l4 = 0.0;
              l5 = 0.0;
              if (actContTF.getText().trim().length() > 0)
              {
                l4 = ConversionUtils.stringToDouble(actContTF.getText().trim());
              }
              if (contTF.getText().trim().length() > 0)
              {
                l5 = ConversionUtils.stringToDouble(contTF.getText().trim());
              }

              if (fieldValue.equalsIgnoreCase("VAL7"))
              {
                pontCont2.setText(" x 0.1 ="
                    + ConversionUtils.formatWithDecimal(Double.parseDouble(textField.getText()) * 0.1));
              }
              // Over the limit, the field is cleared and focus is held. validateSE has already
              // shown the warning. The next exit from the now-empty field takes the blank path and
              // passes.
              if (validateSE() == true)
              {
                calculate();
                return true;
              } else
              {
                if (fieldValue.equalsIgnoreCase("VAL7"))
                {
                  pontCont2.setText("");
                }
                textField.setText("");
                textField.grabFocus();
                return false;
              }

            } else
            {

              // A blank 10a or 10b is always accepted and recalculated, since a lower total cannot
              // break the limit.
              if (fieldValue.equalsIgnoreCase("VAL7"))
              {
                pontCont2.setText("");
              }
              calculate();
              return true;

            }

          }
        }
        catch (Exception e)
        {
          // Each tag gets its own warning and clears its own field. Only gas and particulate
          // mention 0–500, because only those branches throw for range.
          if (fieldValue.equalsIgnoreCase("VAL1"))
          {
            JOptionPane.showMessageDialog(_panel, "Please enter the value between 0-500 ", "Warning",
                JOptionPane.WARNING_MESSAGE);
            gpRel.setText("");
          } else if (fieldValue.equalsIgnoreCase("VAL2"))
          {
            JOptionPane.showMessageDialog(_panel, "Please enter the number between 0-500 ", "Warning",
                JOptionPane.WARNING_MESSAGE);
            partrTF.setText("");
          } else if (fieldValue.equalsIgnoreCase("VAL3"))
          {
            JOptionPane.showMessageDialog(_panel, "Please enter the number", "Warning", JOptionPane.WARNING_MESSAGE);
            levIConc.setText("");
          } else if (fieldValue.equalsIgnoreCase("VAL4"))
          {
            JOptionPane.showMessageDialog(_panel, "Please enter the number", "Warning", JOptionPane.WARNING_MESSAGE);
            llbTF.setText("");
          } else if (fieldValue.equalsIgnoreCase("VAL5"))
          {
            JOptionPane.showMessageDialog(_panel, "Please enter the number", "Warning", JOptionPane.WARNING_MESSAGE);
            potCont.setText("");
          } else if (fieldValue.equalsIgnoreCase("VAL6"))
          {
            JOptionPane.showMessageDialog(_panel, "Please enter the number", "Warning", JOptionPane.WARNING_MESSAGE);
            actContTF.setText("");
          } else if (fieldValue.equalsIgnoreCase("VAL7"))
          {
            JOptionPane.showMessageDialog(_panel, "Please enter the number", "Warning", JOptionPane.WARNING_MESSAGE);
            contTF.setText("");

          }
          // Together with the cleared field, this keeps focus in place until a valid or blank
          // value is entered.
          returnValue = false;
        }
      // Reached after the catch, or when the kind or tag matches no branch. returnValue is never
      // set to true, so those cases return false.
      return returnValue;
    }

  }

}
