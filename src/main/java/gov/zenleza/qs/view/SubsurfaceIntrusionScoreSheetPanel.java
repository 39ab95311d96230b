/*
 * Builds and drives a Swing score sheet for one SubsurfaceIntrusionSS model, placing labels, combo
 * boxes and text fields, and seeding them from the model when one is given. Selection changes,
 * button presses, focus leaving a guarded widget, and the toxicity setter all lead to calculate.
 * calculate reads every input back from the widgets and derives likelihood of exposure, targets,
 * waste characteristics and the capped component and pathway scores. It writes these into the
 * model and refreshes the labels and the top panel. The model, the site and scenario names and the
 * top panel are state shared by every recalculation, and initGUI must run before initUIValues or
 * calculate because both dereference the widgets it creates.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.guihelper.GuiComponentMall;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.mobPerPopups.ToxicityDegradation;
import gov.zenleza.qs.viewManage.table.scdm.combobox.SteppedComboBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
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
 * The idea is to have the panel(Object) handle and process all the events. Each action will fire up an UI screen which will
 * make a call to the Listener then back to this object. Like scdmActionPerformed. It all works through Listener Interface
 * and passing of the objects.
 */
public class SubsurfaceIntrusionScoreSheetPanel extends JPanel implements ActionListener, SCDMPopupListener
{
    private static final long serialVersionUID = 1L;
    // Labels
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel25;
    private JLabel jLabel24;
    private JLabel jLabel23;
    private JLabel jLabel22;
    private JLabel jLabel21;

    private JButton jButton2; // delete

    private JLabel jLabel45;
    private JLabel jLabel44;
    private JLabel jLabel43;
    private JLabel jLabel34;
    private JLabel jLabel33;
    private JLabel jLabel32;
    private JLabel jLabel31;
    private JLabel jLabel30;
    private JLabel jLabel29;
    private JLabel jLabel28;
    private JLabel jLabel27;
    private JLabel jLabel26;
    private JLabel jLabel20;
    private JLabel jLabel18;
    private JLabel jLabel17;
    private JLabel jLabel15;
    private JLabel jLabel14;
    private JLabel jLabel13;
    private JLabel jLabel12;
    private JLabel jLabel11;
    private JLabel jLabel10;
    private JLabel jLabel8;
    private JLabel jLabel7;
    private JLabel jLabel6;
    private JLabel scoreSESsILbl;
    private JLabel toxDegLbl;
    private JButton calButton;
    // text field
    private JTextField hwqTF;
    private JComboBox obsExpCb;
    private JComboBox strContCb;
    private JComboBox depthContCb;
    private JComboBox vertMigCb;
    private JComboBox vmpCb;
    private JLabel wcLbl;
    private JComboBox eiCbx;
    private JTextField levelITF;
    private JTextField leve2ITF;
    /**
     * Population within areas of subsurface contamination; added once, unweighted, to the total
     * population.
     */
    private JTextField popAreaTF;
    private JLabel totPopLbl;
    private JLabel tarLbl;
    private JLabel popAreaHelp;
    private JLabel vmpHelp;
    private JLabel vertMigHelp;
    private JLabel depthContHelp;
    private JLabel strContHelp;
    private SteppedComboBox subCB1;
    /**
     * Holds the model's substance list; choosing entries stores the selection back as the model's
     * substance list, and that path does not call calculate.
     */
    private SteppedComboBox subCB;
    private JLabel hwqLbl;
    private JLabel pfeLbl;
    private JLabel loeLbl;
    private JLabel jLabel_level2;
    private JLabel jLabel_level1;
    private JLabel scoreValLbl;
    private JLabel unCappScrLbl;
    private JComboBox resCB;

    /**
     * Keys for the waste-quantity and soil-exposure lookups in calculate and for the SP button's
     * listener.
     */
    private String siteName, scenarioName;
    /**
     * The model being scored; when it is null, the seeding in initGUI, initUIValues and calculate
     * all skip their work and the panel shows empty widgets.
     */
    private SubsurfaceIntrusionSS siExpObj;
    private JLabel unCappScr;
    /**
     * Passed to the link helpers, the SP listener and deleteSiExp.
     */
    private MainJFrame _frame;
    /**
     * Receives the pathway score and a site-score refresh after each pass of calculate that finds
     * data entered.
     */
    private ScoreSheetTopPanel _ssTPanel;
    /**
     * One listener built with this panel and shared by the three population text fields.
     */
    private TextFieldKeyListener tfKeyListener;
    private JButton assignDeg;

    /**
     * Tags which widget a SubsurfaceIntrusionInputVerifier guards, so the verifier can decide
     * whether to parse the text and over which field to show its warning.
     */
    private enum EntryField
    {
        OE_CB, SC_CB, DTC_CB, VM_CB, VMP_CB, SUB_CB, HWQ_TF, EI_CB, LEVEL1_TF, LEVEL2_TF, POPAREA_TF, RESOURCES_CB
    }

    /**
     * Class handed to QSLogger.error with every logged exception.
     */
    private static final Class THISCLASS = SubsurfaceIntrusionScoreSheetPanel.class;

    /**
     * Shows the panel alone in a frame with every argument null, so no model values are loaded and
     * calculate never runs; closing the frame disposes it.
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new SubsurfaceIntrusionScoreSheetPanel(null, null, null, null, null));
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    public SubsurfaceIntrusionScoreSheetPanel(String siteNameValue, String scenarioNameValue,
        SubsurfaceIntrusionSS siExpObjVal, MainJFrame frame, ScoreSheetTopPanel tpanel)
    {
        super();

        this.setBackground(Color.white);
        siteName = siteNameValue;
        scenarioName = scenarioNameValue;

        _frame = frame;
        siExpObj = siExpObjVal;
        // Created before initGUI because initGUI attaches it to the text fields.
        tfKeyListener = new TextFieldKeyListener(this);

        _ssTPanel = tpanel;

        // initGUI already copies stored values into the widgets; initUIValues then reformats the
        // level fields and fills the quick-calc labels, and calculate recomputes every derived
        // value so the labels match the current inputs rather than the stored totals.
        initGUI();
        if( siExpObj != null )
        {
            initUIValues();
            calculate();
        }
    }

    /**
     * Creates each widget and adds it with an AnchorConstraint whose first four numbers are its
     * top, right, bottom and left edges. Left-column inputs span 310 to 435 and results 375 to
     * 435; right-column inputs span 825 to 920 and results 850 to 950. An exception stops the
     * build at that widget and is printed and logged, and the widgets after it stay null.
     */
    private void initGUI()
    {
        QSLogger.info("Beginning initGUI() for SESsI Scoresheet", this.getClass(), QSProperties.getInstance());

        try
        {

            AnchorLayout thisLayout = new AnchorLayout();
            this.setLayout(thisLayout);
            // This preferred size is what pack gives the stand-alone frame in main.
            this.setPreferredSize(new java.awt.Dimension(800, 600));

            // The button sits in the top right corner; its mouse listener is given the frame, the
            // site, the scenario and the key SubIntr.
            JButton spLbl = ViewUtils.getSPButton();
            spLbl.addMouseListener(new SPMouseListener(_frame, siteName, scenarioName, "SubIntr"));

            this.add(spLbl, new AnchorConstraint(5, 975, 74, 935, 1, 1, 1, 1));
            spLbl.setPreferredSize(new java.awt.Dimension(33, 41));

            jLabel2 = new JLabel();
            this.add(jLabel2, new AnchorConstraint(50, 263, 95, 15, 1, 1, 1, 1));
            jLabel2.setText("<html><b>Likelihood of Exposure</b></html>");
            jLabel2.setPreferredSize(new java.awt.Dimension(198, 14));

            jLabel3 = new JLabel();
            this.add(jLabel3, new AnchorConstraint(100, 214, 145, 15, 1, 1, 1, 1));
            jLabel3.setText("1. Observed Exposure");
            jLabel3.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12));
            // Turns the label into a link to the given anchor through the frame; the other
            // numbered section labels do the same with their own anchors.
            ViewUtils.lookAndListenerForLinks(jLabel3, "#5.2.1.1", _frame);

            // With a model, the stored value passed through stringRemoveDecimal is given to the
            // factory as the initial selection; without one, null is passed. The other criteria
            // and target combo boxes are seeded the same way.
            if( siExpObj == null )
                obsExpCb = GuiComponentMall.createObservedRelease(null);
            else
                obsExpCb = GuiComponentMall.createObservedRelease(ConversionUtils.stringRemoveDecimal(siExpObj.get_obsExp()));

            // Every combo box has this panel as action listener, so a selection change reaches
            // actionPerformed and recomputes the sheet; its verifier, with an empty type, adds
            // another recomputation whenever focus leaves the box.
            obsExpCb.addActionListener(this);
            obsExpCb.setInputVerifier(new SubsurfaceIntrusionInputVerifier("", EntryField.OE_CB));
            this.add(obsExpCb, new AnchorConstraint(100, 435, 145, 310, 1, 1, 1, 1));
            obsExpCb.setPreferredSize(new java.awt.Dimension(100, 29));

            jLabel4 = new JLabel();
            this.add(jLabel4, new AnchorConstraint(150, 214, 195, 15, 1, 1, 1, 1));
            jLabel4.setText("2. Potential for Exposure");
            jLabel4.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel4.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForLinks(jLabel4, "#5.2.1.1.2", _frame);

            jLabel26 = new JLabel();
            this.add(jLabel26, new AnchorConstraint(200, 214, 245, 35, 1, 1, 1, 1));
            jLabel26.setText("2a. Structure Containment");
            jLabel26.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel26.setFont(new java.awt.Font("Tahoma", 0, 12));

            if( siExpObj == null )
                strContCb = GuiComponentMall.createStructureContainment(null);
            else
                strContCb =
                    GuiComponentMall.createStructureContainment(ConversionUtils.stringRemoveDecimal(siExpObj.get_strCont()));

            strContCb.addActionListener(this);
            strContCb.setInputVerifier(new SubsurfaceIntrusionInputVerifier("", EntryField.SC_CB));
            this.add(strContCb, new AnchorConstraint(200, 435, 245, 310, 1, 1, 1, 1));
            strContCb.setPreferredSize(new java.awt.Dimension(100, 29));

            String htmlVal = "(5-12)";
            strContHelp = new JLabel();
            this.add(strContHelp, new AnchorConstraint(205, 300, 230, 260, 1, 1, 1, 1));
            strContHelp.setText(htmlVal);
            strContHelp.setPreferredSize(new java.awt.Dimension(35, 23));
            strContHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
            // Table references like this one link through lookAndListenerForTblLinks, not the
            // section-link helper used by the numbered labels.
            ViewUtils.lookAndListenerForTblLinks(strContHelp, "#5-12", _frame);

            jLabel27 = new JLabel();
            this.add(jLabel27, new AnchorConstraint(250, 214, 295, 35, 1, 1, 1, 1));
            jLabel27.setText("2b. Depth to Contamination");
            jLabel27.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel27.setFont(new java.awt.Font("Tahoma", 0, 12));

            if( siExpObj == null )
                depthContCb = GuiComponentMall.createDepthToContamination(null);
            else
                depthContCb =
                    GuiComponentMall.createDepthToContamination(ConversionUtils.stringRemoveDecimal(siExpObj.get_depthCont()));

            depthContCb.addActionListener(this);
            depthContCb.setInputVerifier(new SubsurfaceIntrusionInputVerifier("", EntryField.DTC_CB));
            this.add(depthContCb, new AnchorConstraint(250, 435, 295, 310, 1, 1, 1, 1));
            depthContCb.setPreferredSize(new java.awt.Dimension(100, 29));

            String htmlVal1 = "(5-13)";
            depthContHelp = new JLabel();
            this.add(depthContHelp, new AnchorConstraint(255, 300, 280, 260, 1, 1, 1, 1));
            depthContHelp.setText(htmlVal1);
            depthContHelp.setPreferredSize(new java.awt.Dimension(35, 23));
            depthContHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForTblLinks(depthContHelp, "#5-13", _frame);

            jLabel28 = new JLabel();
            this.add(jLabel28, new AnchorConstraint(300, 214, 345, 35, 1, 1, 1, 1));
            jLabel28.setText("2c. Vertical Migration");
            jLabel28.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel28.setFont(new java.awt.Font("Tahoma", 0, 12));

            if( siExpObj == null )
                vertMigCb = GuiComponentMall.createVerticalMigration(null);
            else
                vertMigCb =
                    GuiComponentMall.createVerticalMigration(ConversionUtils.stringRemoveDecimal(siExpObj.get_vertMig()));

            vertMigCb.addActionListener(this);
            vertMigCb.setInputVerifier(new SubsurfaceIntrusionInputVerifier("", EntryField.VM_CB));
            this.add(vertMigCb, new AnchorConstraint(300, 435, 345, 310, 1, 1, 1, 1));
            vertMigCb.setPreferredSize(new java.awt.Dimension(100, 29));

            String htmlVal2 = "(5-15)";
            vertMigHelp = new JLabel();
            this.add(vertMigHelp, new AnchorConstraint(305, 300, 330, 260, 1, 1, 1, 1));
            vertMigHelp.setText(htmlVal2);
            vertMigHelp.setPreferredSize(new java.awt.Dimension(35, 23));
            vertMigHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForTblLinks(vertMigHelp, "#5-15", _frame);

            jLabel29 = new JLabel();
            this.add(jLabel29, new AnchorConstraint(350, 214, 395, 35, 1, 1, 1, 1));
            jLabel29.setText("2d. Vapor Migration Potentials");
            jLabel29.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel29.setFont(new java.awt.Font("Tahoma", 0, 12));

            if( siExpObj == null )
                vmpCb = GuiComponentMall.createVaporMigrationPotentials(null);
            else
                vmpCb = GuiComponentMall.createVaporMigrationPotentials(ConversionUtils.stringRemoveDecimal(siExpObj.get_vmp()));

            vmpCb.addActionListener(this);
            vmpCb.setInputVerifier(new SubsurfaceIntrusionInputVerifier("", EntryField.VMP_CB));
            this.add(vmpCb, new AnchorConstraint(350, 435, 395, 310, 1, 1, 1, 1));
            vmpCb.setPreferredSize(new java.awt.Dimension(100, 29));

            String htmlVal3 = "(5-17)";
            vmpHelp = new JLabel();
            this.add(vmpHelp, new AnchorConstraint(355, 300, 380, 260, 1, 1, 1, 1));
            vmpHelp.setText(htmlVal3);
            vmpHelp.setPreferredSize(new java.awt.Dimension(35, 23));
            vmpHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForTblLinks(vmpHelp, "#5-17", _frame);

            jLabel31 = new JLabel();
            this.add(jLabel31, new AnchorConstraint(400, 214, 445, 15, 1, 1, 1, 1));
            jLabel31.setText("3. Potential for Exposure");
            jLabel31.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel31.setFont(new java.awt.Font("Tahoma", 0, 12));

            jLabel32 = new JLabel();
            this.add(jLabel32, new AnchorConstraint(450, 214, 475, 35, 1, 1, 1, 1));
            // The caption matches calculate exactly, for example 2a=10, 2b=3, 2c=15 and 2d=17 give
            // 10*(3+15+17)=350.
            jLabel32.setText("<html><sub>(lines 2a*(2b+2c+2d))</sub></html>");
            jLabel32.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel32.setFont(new java.awt.Font("Tahoma", 0, 12));

            pfeLbl = new JLabel();
            this.add(pfeLbl, new AnchorConstraint(400, 413, 445, 375, 1, 1, 1, 1));
            // Result labels are filled from the model through capZero only when a model exists;
            // the constructor's calculate call overwrites them straight away.
            if( siExpObj != null ) pfeLbl.setText(ConversionUtils.capZero(siExpObj.get_exposurePotential()));

            pfeLbl.setPreferredSize(new java.awt.Dimension(82, 18));

            jLabel33 = new JLabel();
            this.add(jLabel33, new AnchorConstraint(480, 214, 525, 15, 1, 1, 1, 1));
            jLabel33.setText("4. Likelihood of Exposure");
            jLabel33.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel33.setFont(new java.awt.Font("Tahoma", 0, 12));

            jLabel34 = new JLabel();
            this.add(jLabel34, new AnchorConstraint(530, 214, 555, 35, 1, 1, 1, 1));
            jLabel34.setText("<html><sub>(higher of lines 1 or 3)</sub></html>");
            jLabel34.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel34.setFont(new java.awt.Font("Tahoma", 0, 12));

            loeLbl = new JLabel();
            this.add(loeLbl, new AnchorConstraint(480, 413, 525, 375, 1, 1, 1, 1));
            if( siExpObj != null ) loeLbl.setText(ConversionUtils.capZero(siExpObj.get_exposureLikelihood()));
            loeLbl.setPreferredSize(new java.awt.Dimension(82, 18));

            jLabel30 = new JLabel();
            this.add(jLabel30, new AnchorConstraint(560, 214, 605, 15, 1, 1, 1, 1));
            jLabel30.setText("<html><b>Waste Characteristics</b></html>");
            jLabel30.setPreferredSize(new java.awt.Dimension(159, 22));

            jLabel5 = new JLabel();
            this.add(jLabel5, new AnchorConstraint(610, 144, 655, 15, 1, 1, 1, 1));
            jLabel5.setText("5. Toxicity/Degradation");
            jLabel5.setPreferredSize(new java.awt.Dimension(140, 21));
            jLabel5.setFont(new java.awt.Font("Tahoma", 0, 12));

            toxDegLbl = new JLabel();
            this.add(toxDegLbl, new AnchorConstraint(610, 435, 655, 375, 1, 1, 1, 1));
            // Shows the stored toxicity; setToxValue and the waste-characteristics branch of
            // calculate change it later.
            if( siExpObj != null ) toxDegLbl.setText(ConversionUtils.capZero(siExpObj.get_toxicity()));
            toxDegLbl.setPreferredSize(new java.awt.Dimension(182, 18));

            // Handled in actionPerformed by opening the ToxicityDegradation popup with the model
            // and this panel.
            assignDeg = new JButton();
            this.add(assignDeg, new AnchorConstraint(610, 260, 655, 160, 1, 1, 1, 1));
            java.awt.Font f = new java.awt.Font("Dialog", 1, 9);
            assignDeg.setFont(f);
            assignDeg.setForeground(Color.black);
            assignDeg.setText("Assign Degradation");
            assignDeg.setPreferredSize(new java.awt.Dimension(105, 35));
            assignDeg.setMargin(new Insets(1, 1, 1, 1));
            assignDeg.addActionListener(this);

            jLabel6 = new JLabel();
            jLabel6.setText("Using Substance: ");
            this.add(jLabel6, new AnchorConstraint(660, 229, 705, 35, 1, 1, 1, 1));
            jLabel6.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel6.setFont(new java.awt.Font("Tahoma", 0, 12));

            // Starts from the model's substance list, or an empty array without a model. The width
            // of 280 is set only to be read back as the popup width, then replaced by 100 by 29,
            // so the open list is wider than the closed box.
            subCB = new SteppedComboBox(siExpObj == null ? new String[0] : siExpObj.get_substance());
            subCB.setPreferredSize(new java.awt.Dimension(280, 4));
            java.awt.Dimension d = subCB.getPreferredSize();
            subCB.setPopupWidth(d.width);
            subCB.setInputVerifier(new SubsurfaceIntrusionInputVerifier("", EntryField.SUB_CB));
            this.add(subCB, new AnchorConstraint(660, 435, 705, 310, 1, 1, 1, 1));
            subCB.addActionListener(this);
            subCB.setPreferredSize(new java.awt.Dimension(100, 29));

            jLabel7 = new JLabel();
            this.add(jLabel7, new AnchorConstraint(710, 214, 755, 15, 1, 1, 1, 1));
            jLabel7.setText("6. Hazardous Waste Quantity");
            jLabel7.setPreferredSize(new java.awt.Dimension(159, 27));
            jLabel7.setFont(new java.awt.Font("Tahoma", 0, 12));

            hwqLbl = new JLabel();
            this.add(hwqLbl, new AnchorConstraint(710, 435, 755, 375, 1, 1, 1, 1));
            hwqLbl.setPreferredSize(new java.awt.Dimension(80, 30));

            // No input widget feeds this label; calculate derives the quantity from the site
            // lookup and refills it.
            if( siExpObj != null ) hwqLbl.setText(ConversionUtils.capZero(siExpObj.get_HWQ()));

            jLabel8 = new JLabel();
            this.add(jLabel8, new AnchorConstraint(760, 214, 805, 15, 1, 1, 1, 1));
            jLabel8.setText("7. Waste Characteristics");
            jLabel8.setPreferredSize(new java.awt.Dimension(159, 23));
            jLabel8.setFont(new java.awt.Font("Tahoma", 0, 12));

            wcLbl = new JLabel();
            this.add(wcLbl, new AnchorConstraint(760, 413, 805, 375, 1, 1, 1, 1));
            if( siExpObj != null ) wcLbl.setText(ConversionUtils.capZero(siExpObj.get_WC()));
            wcLbl.setPreferredSize(new java.awt.Dimension(82, 18));

            // actionPerformed recalculates on this button only when a model is loaded.
            calButton = new JButton();
            this.add(calButton, new AnchorConstraint(930, 480, 990, 330, 1, 1, 1, 1));
            calButton.setText("Calculate");
            calButton.addActionListener(this);
            calButton.setPreferredSize(new java.awt.Dimension(120, 36));

            jLabel10 = new JLabel();
            this.add(jLabel10, new AnchorConstraint(50, 750, 95, 510, 1, 1, 1, 1));
            jLabel10.setText("<html><b>Targets</b></html>");
            jLabel10.setPreferredSize(new java.awt.Dimension(159, 20));

            jLabel11 = new JLabel();
            this.add(jLabel11, new AnchorConstraint(100, 750, 145, 510, 1, 1, 1, 1));
            jLabel11.setText("8. Exposed Individual");
            jLabel11.setPreferredSize(new java.awt.Dimension(159, 19));
            jLabel11.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForLinks(jLabel11, "#5.2.1.3.1", _frame);

            if( siExpObj == null )
                eiCbx = GuiComponentMall.createExposedIndividual(null);
            else
                eiCbx =
                    GuiComponentMall
                        .createExposedIndividual(ConversionUtils.stringRemoveDecimal(siExpObj.get_exposedIndividual()));

            eiCbx.addActionListener(this);
            eiCbx.setInputVerifier(new SubsurfaceIntrusionInputVerifier("", EntryField.EI_CB));
            this.add(eiCbx, new AnchorConstraint(100, 920, 145, 825, 1, 1, 1, 1));
            eiCbx.setPreferredSize(new java.awt.Dimension(100, 29));

            jLabel12 = new JLabel();
            this.add(jLabel12, new AnchorConstraint(150, 750, 195, 510, 1, 1, 1, 1));
            jLabel12.setText("9. Population");
            jLabel12.setPreferredSize(new java.awt.Dimension(159, 20));
            jLabel12.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForLinks(jLabel12, "#5.2.1.3.2", _frame);

            jLabel13 = new JLabel();
            this.add(jLabel13, new AnchorConstraint(200, 750, 245, 530, 1, 1, 1, 1));
            jLabel13.setText("9a. Level I Concentrations");
            jLabel13.setPreferredSize(new java.awt.Dimension(158, 23));
            jLabel13.setFont(new java.awt.Font("Tahoma", 0, 12));

            jLabel_level1 = new JLabel();
            this
                .add(jLabel_level1, new AnchorConstraint(200, 1080, 245, 930, 1, 1, 1, 1));
            jLabel_level1.setText("");
            jLabel_level1.setPreferredSize(new java.awt.Dimension(150, 24));

            // Each population field gets the shared key listener plus a NUMBER verifier that
            // rejects non-numeric text when focus leaves it; capZeroText formats the stored value
            // for the first text.
            levelITF = new JTextField();
            if( siExpObj != null ) levelITF.setText(ConversionUtils.capZeroText(siExpObj.get_PopLevel1()));
            levelITF.addKeyListener(tfKeyListener);
            levelITF.setInputVerifier(new SubsurfaceIntrusionInputVerifier("NUMBER", EntryField.LEVEL1_TF));
            this.add(levelITF, new AnchorConstraint(200, 920, 245, 825, 1, 1, 1, 1));
            levelITF.setPreferredSize(new java.awt.Dimension(100, 29));
            ViewUtils.addBorder(levelITF);

            jLabel14 = new JLabel();
            this.add(jLabel14, new AnchorConstraint(250, 750, 295, 530, 1, 1, 1, 1));
            jLabel14.setText("9b. Level II Concentrations");
            jLabel14.setPreferredSize(new java.awt.Dimension(158, 23));
            jLabel14.setFont(new java.awt.Font("Tahoma", 0, 12));

            jLabel_level2 = new JLabel();
            this
                .add(jLabel_level2, new AnchorConstraint(250, 1080, 295, 930, 1, 1, 1, 1));
            jLabel_level2.setText("");
            jLabel_level2.setPreferredSize(new java.awt.Dimension(150, 17));

            leve2ITF = new JTextField();
            if( siExpObj != null ) leve2ITF.setText(ConversionUtils.capZeroText(siExpObj.get_PopLevel2()));
            leve2ITF.addKeyListener(tfKeyListener);
            leve2ITF.setInputVerifier(new SubsurfaceIntrusionInputVerifier("NUMBER", EntryField.LEVEL2_TF));
            this.add(leve2ITF, new AnchorConstraint(250, 920, 295, 825, 1, 1, 1, 1));
            leve2ITF.setPreferredSize(new java.awt.Dimension(100, 29));
            ViewUtils.addBorder(leve2ITF);

            jLabel15 = new JLabel();
            this.add(jLabel15, new AnchorConstraint(300, 750, 345, 530, 1, 1, 1, 1));
            jLabel15.setText("9c. Population within Area(s) of");
            jLabel15.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel15.setFont(new java.awt.Font("Tahoma", 0, 12));

            jLabel17 = new JLabel();
            this.add(jLabel17, new AnchorConstraint(350, 750, 375, 550, 1, 1, 1, 1));
            jLabel17.setText("Subsurface Contamination");
            jLabel17.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel17.setFont(new java.awt.Font("Tahoma", 0, 12));

            popAreaTF = new JTextField();
            if( siExpObj != null ) popAreaTF.setText(ConversionUtils.capZeroText(siExpObj.get_popArea()));
            popAreaTF.addKeyListener(tfKeyListener);
            popAreaTF.setInputVerifier(new SubsurfaceIntrusionInputVerifier("NUMBER", EntryField.POPAREA_TF));
            this.add(popAreaTF, new AnchorConstraint(300, 920, 345, 825, 1, 1, 1, 1));
            popAreaTF.setPreferredSize(new java.awt.Dimension(100, 29));
            ViewUtils.addBorder(popAreaTF);

            String htmlVal4 = "Use Table (5-21)";
            popAreaHelp = new JLabel();
            this.add(popAreaHelp, new AnchorConstraint(305, 810, 330, 720, 1, 1, 1, 1));
            popAreaHelp.setText(htmlVal4);
            popAreaHelp.setPreferredSize(new java.awt.Dimension(95, 23));
            popAreaHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForTblLinks(popAreaHelp, "#5-21", _frame);

            jLabel25 = new JLabel();
            this.add(jLabel25, new AnchorConstraint(380, 800, 425, 530, 1, 1, 1, 1));
            jLabel25.setText("9d. Total Population (lines 9a+9b+9c)");
            jLabel25.setPreferredSize(new java.awt.Dimension(159, 22));
            jLabel25.setFont(new java.awt.Font("Tahoma", 0, 12));

            totPopLbl = new JLabel();
            this.add(totPopLbl, new AnchorConstraint(380, 950, 425, 850, 1, 1, 1, 1));

            if( siExpObj != null ) totPopLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils
                .capZeroScoreString(siExpObj.get_totpop())));

            totPopLbl.setPreferredSize(new java.awt.Dimension(100, 22));

            jLabel18 = new JLabel();
            this.add(jLabel18, new AnchorConstraint(430, 750, 475, 510, 1, 1, 1, 1));
            jLabel18.setText("10. Resources");
            jLabel18.setPreferredSize(new java.awt.Dimension(159, 21));
            jLabel18.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForLinks(jLabel18, "#5.2.1.3.3", _frame);
            if( siExpObj == null )
                resCB = GuiComponentMall.createSIResources(null);
            else
                resCB =
                    GuiComponentMall.createSIResources(ConversionUtils.stringRemoveDecimal(siExpObj.get_siresources()));

            resCB.addActionListener(this);
            resCB.setInputVerifier(new SubsurfaceIntrusionInputVerifier("", EntryField.RESOURCES_CB));
            this.add(resCB, new AnchorConstraint(430, 920, 475, 825, 1, 1, 1, 1));
            resCB.setPreferredSize(new java.awt.Dimension(100, 29));

            jLabel20 = new JLabel();
            this.add(jLabel20, new AnchorConstraint(480, 750, 525, 510, 1, 1, 1, 1));
            jLabel20.setText("11. Targets");
            jLabel20.setPreferredSize(new java.awt.Dimension(159, 21));
            jLabel20.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForLinks(jLabel20, "#5.2.1.3.4", _frame);

            jLabel21 = new JLabel();
            this.add(jLabel21, new AnchorConstraint(530, 760, 555, 530, 1, 1, 1, 1));
            jLabel21.setText("<html><sub>(lines 8 + 9d + 10)</sub></html>");
            jLabel21.setPreferredSize(new java.awt.Dimension(160, 14));
            jLabel21.setFont(new java.awt.Font("Tahoma", 0, 12));
            tarLbl = new JLabel();
            if( siExpObj != null ) tarLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(siExpObj.get_targets())));
            this.add(tarLbl, new AnchorConstraint(480, 950, 525, 850, 1, 1, 1, 1));
            tarLbl.setPreferredSize(new java.awt.Dimension(82, 18));

            jLabel22 = new JLabel();
            this.add(jLabel22, new AnchorConstraint(560, 750, 605, 510, 1, 1, 1, 1));
            jLabel22.setText("<html><b>Subsurface Intrusion Component Score</b></html>");
            jLabel22.setPreferredSize(new java.awt.Dimension(268, 29));

            jLabel23 = new JLabel();
            this.add(jLabel23, new AnchorConstraint(610, 750, 655, 510, 1, 1, 1, 1));
            jLabel23.setText("12. Subsurface Intrusion Component");
            jLabel23.setPreferredSize(new java.awt.Dimension(219, 19));
            jLabel23.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForLinks(jLabel23, "#5.2.2", _frame);

            jLabel24 = new JLabel();
            this.add(jLabel24, new AnchorConstraint(660, 750, 685, 530, 1, 1, 1, 1));
            // calculate divides the product by 82500.0 and caps the result at 100.
            jLabel24.setText("<html><sub>(lines 4 x 7 x 11)/82.5000)</sub></html>");
            jLabel24.setPreferredSize(new java.awt.Dimension(160, 14));
            jLabel24.setFont(new java.awt.Font("Tahoma", 0, 12));

            scoreValLbl = new JLabel();

            if( siExpObj != null ) scoreValLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils
                .capZeroScoreString(siExpObj.get_siScore())));

            this.add(scoreValLbl, new AnchorConstraint(610, 950, 655, 850, 1, 1, 1, 1));
            scoreValLbl.setPreferredSize(new java.awt.Dimension(100, 24));

            jLabel43 = new JLabel();
            this.add(jLabel43, new AnchorConstraint(690, 900, 735, 510, 1, 1, 1, 1));
            jLabel43.setText("<html><b>Soil Exposure and Subsurface Intrusion Pathway Score</b></html>");
            jLabel43.setPreferredSize(new java.awt.Dimension(360, 16));

            jLabel44 = new JLabel();
            this.add(jLabel44, new AnchorConstraint(740, 870, 785, 510, 1, 1, 1, 1));
            jLabel44.setText("13. Soil Exposure and Subsurface Intrusion Pathway Score (SESsI)");
            jLabel44.setPreferredSize(new java.awt.Dimension(351, 19));
            jLabel44.setFont(new java.awt.Font("Tahoma", 0, 12));
            ViewUtils.lookAndListenerForLinks(jLabel44, "#5.3", _frame);

            jLabel45 = new JLabel();
            this.add(jLabel45, new AnchorConstraint(790, 800, 815, 530, 1, 1, 1, 1));
            jLabel45.setText("<html><sub>(Soil Exposure Component + Subsurface Intrusion Component)</sub></html>");
            jLabel45.setPreferredSize(new java.awt.Dimension(157, 14));
            jLabel45.setFont(new java.awt.Font("Tahoma", 0, 12));

            scoreSESsILbl = new JLabel();

            if( siExpObj != null ) scoreSESsILbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils
                .capZeroScoreString(siExpObj.get_SESsIScore())));

            this.add(scoreSESsILbl, new AnchorConstraint(740, 975, 785, 875, 1, 1, 1, 1));
            scoreSESsILbl.setPreferredSize(new java.awt.Dimension(100, 24));

            unCappScrLbl = new JLabel();
            this.add(unCappScrLbl, new AnchorConstraint(840, 500, 880, 400, 1, 1, 1, 1));
            unCappScrLbl.setText("<html><b>Uncapped Score: </b></html>");
            unCappScrLbl.setPreferredSize(new java.awt.Dimension(100, 25));
            unCappScrLbl.setFont(new java.awt.Font("Tahoma", 0, 12));

            unCappScr = new JLabel();
            if( siExpObj != null ) unCappScr.setText(ConversionUtils.formatWithDecimal(ConversionUtils
                .capZeroScoreString(siExpObj.get_uncappedScore())));
            this.add(unCappScr, new AnchorConstraint(840, 646, 880, 520, 1, 1, 1, 1));
            unCappScr.setPreferredSize(new java.awt.Dimension(125, 24));

            // Pressing it asks for confirmation, then hands the model to
            // DataModelUtil.deleteSiExp.
            jButton2 = new JButton();
            this.add(jButton2, new AnchorConstraint(930, 646, 990, 495, 1, 1, 1, 1));
            jButton2.setText("Delete");
            jButton2.setPreferredSize(new java.awt.Dimension(121, 36));
            jButton2.addActionListener(this);

        }
        catch( Exception e )
        {
            e.printStackTrace();
            QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
    }

    // Called after initGUI so that the UI components are not null.
    // Update the population values from the data object
    public void initUIValues()
    {
        try
        {
            if( siExpObj != null )
            {
                // Level1 Pop
                if( siExpObj.get_PopLevel1() != null && siExpObj.get_PopLevel1().trim().length() > 0 )
                {

                    double lvl1Val = ConversionUtils.stringToDouble(siExpObj.get_PopLevel1());
                    if( lvl1Val > 0.0 )
                    {
                        // For a stored 2.5 this shows x 10 = followed by 25 as formatWithDecimal
                        // renders it.
                        jLabel_level1.setText(" x 10 = " + ConversionUtils.formatWithDecimal(lvl1Val * 10));
                        levelITF.setText(ConversionUtils.formatWithDecimalPlaces(lvl1Val, 3));
                    }
                    else
                    {
                        jLabel_level1.setText("");
                    }
                }

                // Level2 Pop
                if( siExpObj.get_PopLevel2() != null && siExpObj.get_PopLevel2().trim().length() > 0

                )
                {

                    double lvl2Val = ConversionUtils.stringToDouble(siExpObj.get_PopLevel2());
                    if( lvl2Val > 0.0 )
                    {
                        // Level II is weighted by one, so the label repeats the value itself.
                        jLabel_level2.setText(" x 1 = " + ConversionUtils.formatWithDecimal(lvl2Val));

                        leve2ITF.setText(ConversionUtils.formatWithDecimal(lvl2Val));
                    }
                    else
                    {
                        jLabel_level2.setText("");
                    }
                }

            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
            QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
    }

    /**
     * A null value is ignored. The label is set before parsing, so text that is not numeric still
     * appears there while the model keeps its old toxicity and the error is only logged.
     */
    public void setToxValue(String value)
    {
        if( value != null )
        {
            toxDegLbl.setText(ConversionUtils.formatWithDecimal(value));

            if( siExpObj != null )
            {
                try
                {
                    // The model is updated before calculate because calculate reads toxicity only
                    // from the model, never from the label.
                    siExpObj.set_toxicity(Double.parseDouble(value));
                    calculate();
                }
                catch( Exception e )
                {
                    QSLogger.error(e, THISCLASS, QSProperties.getInstance());
                }
            }

        }
    }

    /**
     * Replaces the substance combo box contents with a fresh model over the given array, which
     * drops the earlier entries and selection, then stores the same array in the model; null
     * changes nothing. This method does not call calculate.
     */
    public void setUsingSubs(String value[])
    {
        if( value != null )
        {
            ComboBoxModel subCBModel = new DefaultComboBoxModel(value);
            subCB.setModel(subCBModel);

            if( siExpObj != null )
            {
                try
                {
                    siExpObj.set_substance(value);
                }
                catch( Exception e )
                {
                    QSLogger.error(e, THISCLASS, QSProperties.getInstance());
                }
            }
        }
    }

    private int populateHWQuanitity(double sum, boolean subjectToConc, double exposedInd)
    {
        /*
         Assigns the hazardous waste quantity value from the quantity sum. If subject to Level I/II
         concentrations or the exposed individual value exceeds 20.1, a minimum of 100 is used;
         otherwise a minimum of 10.
         */
        int hwqval = 0;
        // Maps the summed quantity to a tier: 0 gives 0, above 0 up to 100 gives 1, up to 10,000
        // gives 100, up to 1,000,000 gives 10,000, and above that 1,000,000; a negative sum
        // matches no tier and stays 0.
        if( sum == 0 )
            hwqval = 0;
        else if( ( sum > 0 ) && ( sum <= 100 ) ) hwqval = 1;
        else if( ( sum > 0 ) && ( sum <= 100 ) ) hwqval = 10;
        else if( ( sum > 100 ) && ( sum <= 10000 ) ) hwqval = 100;
        else if( ( sum > 10000 ) && ( sum <= 1000000 ) ) hwqval = 10000;
        else if( ( sum > 1000000 ) ) hwqval = 1000000;

        if( ( subjectToConc || ( exposedInd > 20.1 ) ) )
        {
            hwqval = Math.max(hwqval, 100);
        }
        else
        {
            if( !( subjectToConc ) )
            {
                hwqval = Math.max(hwqval, 10);
            }
        }

        return hwqval;
    }

    /**
     * Dispatches on the event source. The delete, degradation and calculate checks are separate
     * ifs. The final if/else then sends any other combo box through a quick-calc refresh and a
     * recalculation, lets subCB only store its selection, and sends text-field sources through a
     * refresh and a recalculation.
     */
    public void actionPerformed(ActionEvent e)
    {
        if( e.getSource().equals(jButton2) )
        {
            try
            {
                String msg = "You are deleting Subsurface Intrusion Scoresheet.  Would you like to continue?";
                int value =
                    JOptionPane.showConfirmDialog(this, msg, "Subsurface Intrusion Delete Confirmation",
                        JOptionPane.YES_NO_OPTION);
                // showConfirmDialog returns YES_OPTION for Yes, which has the same value as
                // OK_OPTION, so this runs on Yes; No or closing the dialog does nothing.
                if( value == JOptionPane.OK_OPTION )// yes
                {
                    // This panel does not clear its own widgets or model after the call.
                    DataModelUtil.deleteSiExp(siExpObj, _frame);
                }

            }
            catch( Exception e1 )
            {
                e1.printStackTrace();
                QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
            }

        }
        if( e.getSource().equals(assignDeg) )
        {
            try
            {
                // The popup is given the model, a point at 0,0 and this panel; an exception while
                // creating it is logged and the sheet stays as it is.
                new ToxicityDegradation(siExpObj, new java.awt.Point(0, 0), this);
            }
            catch( Exception e1 )
            {
                QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
            }
        }

        // calButton is a JButton, not a combo box, so it then also falls into the else branch
        // below, where neither inner check matches.
        if( e.getSource().equals(calButton) )
        {
            if( siExpObj != null ) calculate();
        }

        // subCB is left out because calculate reads nothing from it; its selection is handled in
        // the else branch.
        if( !( e.getSource().equals(subCB) ) && !( e.getSource().equals(subCB1) ) && e.getSource() instanceof JComboBox )
        {
            // set values
            double lvl1 = 0.0, lvl2 = 0.0;

            try
            {
                if( levelITF != null && levelITF.getText() != null )
                {
                    // Blank counts as 0.0. Any other non-numeric text is logged, and a level not
                    // yet parsed stays 0.0.
                    lvl1 = Double.parseDouble(levelITF.getText().trim().length() == 0 ? "0.0" : levelITF.getText());
                }

                if( leve2ITF != null && leve2ITF.getText() != null )
                {
                    lvl2 = Double.parseDouble(leve2ITF.getText().trim().length() == 0 ? "0.0" : leve2ITF.getText());
                }
            }
            catch( NumberFormatException nfe )
            {
                QSLogger.error(nfe, THISCLASS, QSProperties.getInstance());
            }

            // The labels are refreshed from this parse first; calculate then parses the same
            // fields again and refreshes them once more.
            updateQuickCalc(lvl1, lvl2);
            calculate();
        }
        else
        {
            if( e.getSource().equals(subCB) )
            {
                // getSelectedValues turns the current selection into an array that replaces the
                // model's substance list; with no model the call throws and is printed and logged.
                String subArr[] = ConversionUtils.getSelectedValues(subCB);
                try
                {
                    siExpObj.set_substance(subArr);
                }
                catch( Exception e1 )
                {
                    e1.printStackTrace();
                    QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
                }
            }

            if( e.getSource() instanceof JTextField )
            {
                // set values
                double lvl1 = 0.0, lvl2 = 0.0;

                // Unlike the combo-box branch, these parses are not in a try, so text that is not
                // numeric throws NumberFormatException out of actionPerformed before any label
                // changes.
                if( levelITF != null && levelITF.getText() != null )
                {
                    lvl1 = Double.parseDouble(levelITF.getText().trim().length() == 0 ? "0.0" : levelITF.getText());
                }

                if( leve2ITF != null && leve2ITF.getText() != null )
                {
                    lvl2 = Double.parseDouble(leve2ITF.getText().trim().length() == 0 ? "0.0" : leve2ITF.getText());
                }

                updateQuickCalc(lvl1, lvl2);

                calculate();
            }
        }
    }

    /**
     * Updates the level I and level II quick calculation labels.
     */
    private void updateQuickCalc(double lvl1, double lvl2)
    {
        // Uses the same weights as the total population in calculate: 2.5 and 4 give x 10 = 25 and
        // x 1 = 4. A zero or negative level blanks its label instead of showing a product of 0.
        if( lvl1 > 0.0 )
        {
            jLabel_level1.setText(" x 10 = " + ConversionUtils.formatWithDecimal(lvl1 * 10));
        }
        else
        {
            jLabel_level1.setText("");
        }
        // Level 2
        if( lvl2 > 0.0 )
        {
            jLabel_level2.setText(" x 1 = " + ConversionUtils.formatWithDecimal(lvl2));
        }
        else
        {
            jLabel_level2.setText("");
        }
    }

    /**
     * Recalculates the scoresheet values from the UI, stores them in the data object and updates the UI.
     */
    private void calculate()
    {

        // Nothing is read or written without a model. The whole pass sits in one try: a failed
        // parse or a null selection ends it at that step and is logged, while setters already
        // called stay applied, so the model can be left partly updated.
        if( siExpObj != null )
        {

            try
            {
                // Observed Exposure
                // Sets the Values in the Object and UI
                boolean dataEntered = false;

                // Values come from the widgets' current selections, not from the model, so the
                // widgets are what every pass scores.
                double obsExp = Double.parseDouble(obsExpCb.getSelectedItem().toString());
                double strCont = Double.parseDouble(strContCb.getSelectedItem().toString());
                double depthCont = Double.parseDouble(depthContCb.getSelectedItem().toString());
                double vertMig = Double.parseDouble(vertMigCb.getSelectedItem().toString());
                double vmp = Double.parseDouble(vmpCb.getSelectedItem().toString());
                // PFE = a x (b+c+d)
                // LOE = higher of (Line 1 or Line 3)
                boolean loeEntered = false;

                // check to see if any of them are entered
                if( obsExp != 0.0 || strCont != 1.0 || depthCont != 0.0 || vertMig != 1.0 || vmp != 0.0 )
                {
                    // Any criterion differing from the combination 0, 1, 0, 1, 0 counts as entry.
                    // With exactly those values, pfe is still 1*(0+1+0)=1 and the likelihood 1,
                    // and both are stored and shown.
                    loeEntered = true;
                }

                // Example: 2a=2, 2b=3, 2c=4 and 2d=1 give pfe 2*(3+4+1)=16; observed exposure 50
                // then gives likelihood 50, and observed exposure 0 gives 16.
                double pfe = strCont * ( depthCont + vertMig + vmp );
                double loe = Math.max(obsExp, pfe);

                // The inputs and both results are stored before the targets section, so a failure
                // later in the pass still leaves these updated.
                siExpObj.set_strCont(strCont);
                siExpObj.set_depthCont(depthCont);
                siExpObj.set_vertMig(vertMig);
                siExpObj.set_vmp(vmp);
                siExpObj.set_obsExp(obsExp);

                siExpObj.set_exposurePotential(pfe);
                siExpObj.set_exposureLikelihood(loe);

                // The labels are refilled from what the model returns, not from the local doubles,
                // so they show the model's stored form.
                if( loeLbl != null )
                {
                    loeLbl.setText(ConversionUtils.capZero(siExpObj.get_exposureLikelihood()));
                }
                if( pfeLbl != null )
                {
                    pfeLbl.setText(ConversionUtils.capZero(siExpObj.get_exposurePotential()));
                }

                boolean targetsEntered = false;
                double totpop_calc = 0, tr = 0.0;

                // get values in the UI
                double expInd = Double.parseDouble(eiCbx.getSelectedItem().toString());
                // The selected resources value enters the targets sum unweighted.
                double rs = Double.parseDouble(resCB.getSelectedItem().toString());

                // Blank fields count as 0.0; any other text that is not numeric throws here and
                // ends the pass.
                double lvl1 =
                    Double.parseDouble(levelITF.getText().trim().length() == 0 ? "0.0" : levelITF.getText());
                double lvl2 =
                    Double.parseDouble(leve2ITF.getText().trim().length() == 0 ? "0.0" : leve2ITF.getText());
                double area =
                    Double.parseDouble(popAreaTF.getText().trim().length() == 0 ? "0.0" : popAreaTF.getText());

                if( ( expInd != 0.0 || lvl1 != 0.0 || lvl2 != 0.0 || rs != 0.0 || area != 0.0 ) )
                    targetsEntered = true;

                // Total population = (lvl1*10) + lvl2 + area
                totpop_calc = ( lvl1 * 10 ) + lvl2 + area;
                // Example: Level I 2.5, Level II 4 and area 3 give a total population of
                // 25+4+3=32; exposed individual 50 and resources 5 then give targets 87.
                tr = expInd + totpop_calc + rs; // Line 8 + 9d + 10

                // add the values to the object
                siExpObj.set_popArea(area);
                // Area, resources, targets and total population are stored on every pass, unlike
                // the three values checked below.
                siExpObj.set_siresources(rs);
                siExpObj.set_targets(tr);
                siExpObj.set_totpop(totpop_calc);

                // Exposed individual and both level populations are written only when the stored
                // text is non-null and parses, blank as 0.0, to a different number; a null stored
                // value is not replaced here.
                String eI = siExpObj.get_exposedIndividual();

                if( eI != null )
                {
                    if( expInd != Double.parseDouble(eI.trim().length() == 0 ? "0.0" : eI.trim()) )
                        siExpObj.set_exposedIndividual(expInd);
                }

                String pl1 = siExpObj.get_PopLevel1();
                if( pl1 != null )
                {
                    if( lvl1 != Double.parseDouble(pl1.trim().length() == 0 ? "0.0" : pl1.trim()) )
                        siExpObj.set_PopLevel1(lvl1);
                }

                String pl2 = siExpObj.get_PopLevel2();
                if( pl2 != null )
                {
                    if( lvl2 != Double.parseDouble(pl2.trim().length() == 0 ? "0.0" : pl2.trim()) )
                        siExpObj.set_PopLevel2(lvl2);
                }

                // Update the labels
                updateQuickCalc(lvl1, lvl2);

                if( levelITF != null )
                {
                    levelITF.setText(ConversionUtils.formatWithDecimalPlaces(lvl1, 3));
                }
                if( leve2ITF != null )
                {
                    leve2ITF.setText(ConversionUtils.formatWithDecimal(lvl2));
                }

                // A positive total is shown first and anything else clears the label; the block
                // just after overwrites it whenever the model returns non-null total population
                // text.
                if( totpop_calc > 0.0 && totPopLbl != null )
                {
                    totPopLbl.setText(ConversionUtils.formatWithDecimal(Math.abs(totpop_calc)));
                }
                else
                {
                    totPopLbl.setText("");
                }

                // The area is read back from the model, so the field shows the model's formatted
                // form of the number just stored.
                String pa = siExpObj.get_popArea();
                if( popAreaTF != null && pa != null )
                {
                    popAreaTF.setText(ConversionUtils.formatWithDecimal(pa));
                }

                String tp = siExpObj.get_totpop();
                if( totPopLbl != null && tp != null )
                {
                    totPopLbl.setText(ConversionUtils.formatWithDecimal(tp));
                }

                String tar = siExpObj.get_targets();
                if( tarLbl != null && tar != null )
                {
                    tarLbl.setText(ConversionUtils.formatWithDecimal(tar));
                }

                // -----------------------------------------------------------------------------------------------------------------
                // Waste Characteristics

                boolean wcEntered = false;
                double toxval = 0.0;
                double hwq = 0;
                double wcval = 0;
                int hwpop = 0;

                // Waste characteristics are computed only when the model holds non-empty toxicity
                // text; otherwise hwq and wcval stay 0 and their labels keep their text.
                String toxstr = siExpObj.get_toxicity();
                // populate the toxicity from the obj to the view
                if( toxstr != null && toxstr.length() > 0 )
                {
                    toxval = Double.parseDouble(siExpObj.get_toxicity());
                    wcEntered = true;
                }

                if( wcEntered )
                {
                    // hazardous waste quantity for the site and scenario
                    double hwval = 0.0;
                    try
                    {
                        // A failed lookup, including a null site or scenario name failing on trim,
                        // leaves hwval at 0.0, which populateHWQuanitity still raises to 10 or
                        // 100.
                        hwval = DataModelUtil.getSubsurfaceIntrusionHWQ(siteName.trim(), scenarioName.trim());
                    }
                    catch( Exception e1 )
                    {
                        e1.printStackTrace();
                        QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
                    }

                    // Any positive level population, such as Level II 0.5 alone, makes the minimum
                    // quantity 100.
                    boolean subjectToL1L2Conc = ( ( lvl1 + lvl2 ) > 0.0 ) ? true : false;
                    hwpop = populateHWQuanitity(hwval, subjectToL1L2Conc, expInd);
                    // Converts the int tier to a double by way of its decimal text; the value does
                    // not change.
                    hwq = Double.parseDouble(Integer.toString(hwpop));

                    // HWQ and Toxicity combine for WC.
                    wcval = ConversionUtils.calculate_WC_100(toxval * hwq);

                    // add the values
                    if( hwq != Double.parseDouble(siExpObj.get_HWQ().trim().length() == 0 ? "0.0" : siExpObj
                        .get_HWQ().trim()) ) siExpObj.set_HWQ(hwq);
                    // Stored HWQ and WC are replaced only when they differ. Blank HWQ text
                    // compares as 0.0, which a computed quantity of at least 10 never equals, and
                    // blank WC text compares as -1, so a first computed value is written.
                    if( wcval != Double.parseDouble(siExpObj.get_WC().trim().length() == 0 ? "-1" : siExpObj
                        .get_WC().trim()) ) siExpObj.set_WC(wcval);

                    // Update UI
                    if( hwqLbl != null ) hwqLbl.setText(siExpObj.get_HWQ());
                    // WC and toxicity pass through capZero, while the HWQ label takes the stored
                    // text as it is.
                    if( wcLbl != null ) wcLbl.setText(ConversionUtils.capZero(siExpObj.get_WC()));
                    if( toxDegLbl != null ) toxDegLbl.setText(ConversionUtils.capZero(siExpObj.get_toxicity()));

                }
                
                // Now for the final calculation
                // First check to see if ANY value has been entered
                // Only if something has been entered will the values be
                // calculated.


                dataEntered = ( loeEntered || targetsEntered || wcEntered );
                // With no section flagged, no score is computed, and the score labels and the top
                // panel keep their earlier values.
                if( dataEntered )
                {
                    // SI Component Score = (LOE x WC x T) / 82500
                    double uncapped = loe * wcval * tr / 82500.0;

                    double calc_si = Math.min(uncapped, 100.0);
                    double seComponentScr = 0.0;

                    String seScore = DataModelUtil.SEPathwayScore(siteName, scenarioName);
                    if( seScore != null && seScore.length() > 0 )
                    {
                        // Text that is not numeric throws here and ends the pass before any score
                        // is stored.
                        seComponentScr = Double.parseDouble(seScore);
                    }

                    // The pathway score will be the SE Component Score + SI Component
                    double sessi_score = Math.min(( seComponentScr + calc_si ), 100.0);

                    // Raw doubles are stored first. The blocks below read each back as text and
                    // write its formatDecimalDouble form only when that differs, so the model ends
                    // up holding the rounded values.
                    siExpObj.set_uncappedScore(uncapped);
                    siExpObj.set_siScore(calc_si);
                    siExpObj.set_SESsIScore(sessi_score);

                    // Set the values in the Scoresheet and Site Scoresheet
                    // Only save if different
                    String sis = siExpObj.get_siScore();
                    if( sis != null && sis.length() > 0 )
                    {
                        if( ConversionUtils.formatDecimalDouble(calc_si) != Double.parseDouble(sis.trim().length() == 0 ? "-1"
                            : sis) ) siExpObj.set_siScore(ConversionUtils.formatDecimalDouble(calc_si));
                    }

                    String sessi = siExpObj.get_SESsIScore();
                    if( sessi != null && sessi.length() > 0 )
                    {
                        if( ConversionUtils.formatDecimalDouble(sessi_score) != Double.parseDouble(sessi.trim()
                            .length() == 0 ? "-1" : sessi) )
                            siExpObj.set_SESsIScore(ConversionUtils.formatDecimalDouble(sessi_score));
                    }

                    String us = siExpObj.get_uncappedScore();
                    if( us != null && us.length() > 0 )
                    {
                        if( ConversionUtils.formatDecimalDouble(uncapped) != Double.parseDouble(us.trim().length() == 0 ? "-1"
                            : us) ) siExpObj.set_uncappedScore(ConversionUtils.formatDecimalDouble(uncapped));
                    }

                    // sessi and us hold the text read before the rounded rewrite, so the top panel
                    // and the two labels below get that earlier text; setSiteScore is called only
                    // after the tab score is set.
                    _ssTPanel.setSETabScore(ConversionUtils.capZeroScoreString(sessi));
                    _ssTPanel.setSiteScore();

                    // Now set the values in the UI

                    // 12. Subsurface intrusion component score
                    if( scoreValLbl != null ) scoreValLbl.setText(ConversionUtils.formatWithDecimal(calc_si));
                    // 13. SESsI pathway score
                    if( scoreSESsILbl != null && sessi != null ) scoreSESsILbl
                        .setText(ConversionUtils.formatWithDecimal(sessi));
                    if( unCappScr != null && us != null ) unCappScr.setText(ConversionUtils.formatWithDecimal(us));
                }
            }
            catch( Exception e )
            {
                e.printStackTrace();
                QSLogger.error(e, THISCLASS, QSProperties.getInstance());
            }
        }
    }

    /**
     * Swing calls verify when focus tries to leave the widget. NUMBER fields must hold blank or
     * parseable text, and other types always pass. Every call, passing or not, also runs a full
     * calculate, so moving focus off any guarded widget updates the sheet.
     */
    private class SubsurfaceIntrusionInputVerifier extends InputVerifier
    {
        private String txtValue;
        private EntryField fieldValue;
        /**
         * Kept between calls; only the three population fields can set it false, and their next
         * successful check sets it back to true.
         */
        boolean returnValue;

        public SubsurfaceIntrusionInputVerifier(String val, EntryField fieldName)
        {
            txtValue = val;
            fieldValue = fieldName;
            returnValue = true;
        }

        public boolean verify(JComponent input)
        {
            // txtValue is the type given at construction: empty for combo boxes and NUMBER for the
            // text fields.
            if( txtValue.equalsIgnoreCase("NUMBER") )
            {
                JTextField textField = (JTextField) input;
                try
                {
                    // The population-area and level fields are parsed. For the other NUMBER fields
                    // nothing in the try can throw, so they always pass.
                    if( fieldValue == EntryField.POPAREA_TF || fieldValue == EntryField.LEVEL1_TF
                        || fieldValue == EntryField.LEVEL2_TF )
                    {
                        if( textField.getText().trim() == "" || textField.getText().trim().length() <= 0 )
                        {
                            returnValue = true;
                        }
                        else
                        {
                            // Parsed only as a test; the number is discarded and calculate parses
                            // the text again itself. Blank text passes, matching the 0.0 reading
                            // used elsewhere.
                            Double.parseDouble(textField.getText());
                            returnValue = true;
                        }
                    }
                }
                catch( Exception e )
                {

                    // populate values
                    if( fieldValue == EntryField.LEVEL1_TF )
                    {
                        // Each warning is placed over the field this verifier guards.
                        JOptionPane.showMessageDialog(levelITF, "Please enter the value as number ", "Warning",
                            JOptionPane.WARNING_MESSAGE);

                    }

                    if( fieldValue == EntryField.LEVEL2_TF )
                    {
                        JOptionPane.showMessageDialog(leve2ITF, "Please enter the value as number ", "Warning",
                            JOptionPane.WARNING_MESSAGE);

                    }

                    if( fieldValue == EntryField.POPAREA_TF )
                    {
                        JOptionPane.showMessageDialog(popAreaTF, "Please enter the value as number ", "Warning",
                            JOptionPane.WARNING_MESSAGE);

                    }

                    if( fieldValue == EntryField.HWQ_TF )
                    {
                        JOptionPane.showMessageDialog(hwqTF, "Please enter the value as number ", "Warning",
                            JOptionPane.WARNING_MESSAGE);

                    }

                    // Returning false makes Swing keep focus in the field until its text parses.
                    returnValue = false;
                }
            }
            // Runs before returning, so even rejected text reaches calculate, which fails on it,
            // logs and stops that pass.
            calculate();
            return returnValue;
        }
    }

    /**
     * Listener callback; the data and panel arguments are ignored, and only the level fields and
     * quick-calc labels are refreshed from the model, with no recalculation.
     */
    @Override
    public void scdmActionPerformed(String[] data, JPanel panel)
    {
        System.out.println("**check RPTS");
        initUIValues();
    }

}
