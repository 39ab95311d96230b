package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SoilExposureSS;
import gov.zenleza.qs.dataModel.SubsurfaceIntrusionSS;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.guihelper.GuiComponentMall;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.help.LinkListener;
import gov.zenleza.qs.viewManage.table.scdm.combobox.SteppedComboBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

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
 * Serves as its own ActionListener for its buttons and combo boxes, and as SCDMPopupListener for
 * substance changes made elsewhere, so every recalculation trigger arrives in this class.
 */
public class SoilExposureScoreSheetPanel extends JPanel implements
		ActionListener,SCDMPopupListener {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Caption labels for headings, numbered sheet lines, help references and formula hints;
	 * initGUI builds and places each one once, and nothing reads them afterwards.
	 */
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel25;
	private JLabel jLabel24;
	private JLabel jLabel23;
	private JLabel jLabel22;
	private JLabel jLabel21;
	private JButton jButton2;
	private JLabel jLabel49;
	private JLabel jLabel48;
	private JLabel jLabel42;
	private JLabel jLabel46;
	private JLabel jLabel47;
	private JLabel jLabel45;
	private JLabel jLabel44;
	private JLabel jLabel43;
	private JLabel jLabel41;
	private JLabel jLabel40;
	private JLabel jLabel39;
	private JLabel jLabel38;
	private JLabel jLabel37;
	private JLabel jLabel35;
	private JLabel jLabel36;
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
	private JLabel jLabel19;
	private JLabel jLabel18;
	private JLabel jLabel17;
	private JLabel jLabel16;
	private JLabel jLabel15;
	private JLabel jLabel14;
	private JLabel jLabel13;
	private JLabel jLabel12;
	private JLabel jLabel11;
	private JLabel jLabel10;
	private JLabel jLabel9;
	private JLabel jLabel8;
	private JLabel jLabel7;
	
	private JLabel jLabel6;
	/**
	 * Calculate button; actionPerformed recalculates on it only when a record is attached.
	 */
	private JButton calButton;
	private JTextField popTF;
	private JComboBox lhExpCb;
	private JComboBox tmCb;
	private JComboBox hwqCbx;
	private JLabel wcLbl;
	private JComboBox riCbx;
	private JTextField levelITF;
	private JTextField leve2ITF;
	private JLabel resPopLbl;
	private JComboBox workCB;
	private JTextField terrTF;
	private JLabel tarLbl;
	private JComboBox attrCb;
	private JComboBox aocCb;
	private JLabel leValLBl;
	private JComboBox toxicCb;
	private JLabel popHelp;
	private JLabel niHelp;
	private JLabel lwHelp;
	private JLabel areaHelp;
	private JLabel attrHelp;
	private JLabel wrkHelp;
	private JLabel teHelp;
	private JLabel hwqHelp;
	/**
	 * Right-hand substance chooser; actionPerformed stores its selection as the record's npt
	 * substances.
	 */
	private SteppedComboBox subCB1;
	/**
	 * Left-hand substance chooser; actionPerformed stores its selection as the record's rpt
	 * substances.
	 */
	private SteppedComboBox subCB;
	/**
	 * Shows the stored one-tenth population beside popTF as " x 0.1= value", or nothing when that
	 * value is zero.
	 */
	private JLabel pop1MileLbl;
	private JLabel toxMob2Lbl;
	private JLabel toxMobLbl;
	private JLabel npthwqLbl;
	private JLabel hwqLbl;
	/**
	 * Hint beside 6b showing the value times one.
	 */
	private JLabel jLabel_level2;
	/**
	 * Hint beside 6a showing ten times the value.
	 */
	private JLabel jLabel_level1;
	private JComboBox hwqCb;
	private JComboBox niCb;
	private JLabel tar2Lbl;
	private JLabel nplThreatLbl;
	private JLabel scoreValLbl;
	private JComboBox resCB;
	private JButton aocBtn2;
	private JButton aocBtn;
	private String siteName;
	private String scenarioName;
	/**
	 * The record that every recalculation reads from and writes to. When it is null, initUIValues
	 * is skipped and the choices start from GuiComponentMall defaults.
	 */
	private SoilExposureSS soilExpObj;
	private JLabel resPopScrLbl;
	private JLabel unCappScr;
	private JLabel nptWcLbl;
	
	private MainJFrame _frame;
	/**
	 * Highest toxicity among the scenario's substances as reported by DataModelUtil, or 0 when
	 * none is listed. initUIValues writes it into both toxicity slots of the record; calculate
	 * then reads toxicity from the record, not from this field.
	 */
	private int highestTox;
	/**
	 * Substance names from the last initUIValues call. The field keeps its value across calls, so
	 * it still holds the previous list when DataModelUtil returns no list of size two.
	 */
	private String[] substance;
	
	/**
	 * Parent sheet panel; calculate pushes the combined score into it, and scdmActionPerformed
	 * asks it to show this sheet.
	 */
	private ScoreSheetTopPanel _ssTPanel;
	
	/**
	 * A single listener built around this panel and attached to all four text fields.
	 */
	private TextFieldKeyListener tfKeyListener;
	
	/**
	 * Tags the input that a SoilExposureInputVerifier guards. The tag picks the parent of the
	 * warning dialog when a number fails to parse, and sets whether the verifier counts as
	 * relevant to the resident score.
	 */
	private enum EntryField {L_OF_E_CB, SUB_CB, RESIDENT_CB, LEVEL1_TF, LEVEL2_TF, WORKERS_CB,
		RESOURCES_CB, TERRESTRIAL_TF, POPULATION_TF
	}
	private static final Class THISCLASS = SWGWScoreSheetPanel.class;

	/**
	 * Opens the panel alone in a frame with every argument null, so no record is loaded and
	 * initUIValues does not run.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new SoilExposureScoreSheetPanel(null, null, null, null, null));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	/**
	 * Fields are assigned before initGUI because it reads siteName, scenarioName, _frame and
	 * soilExpObj while it builds. initUIValues runs last because it writes into widgets that
	 * initGUI creates.
	 */
	public SoilExposureScoreSheetPanel(String siteNameValue, String scenarioNameValue, SoilExposureSS soilExpObjVal, MainJFrame frame, ScoreSheetTopPanel panel) {
		this.setBackground(Color.white);
		this.siteName = siteNameValue;   
		this.scenarioName = scenarioNameValue;
		this._frame = frame;
		this.soilExpObj = soilExpObjVal;
		this.tfKeyListener = new TextFieldKeyListener(this);
		this._ssTPanel =panel;
		initGUI();
		if(soilExpObj != null) {
			initUIValues();
		}

	}
	

	/**
	 * Builds and places every widget, each with relative anchor edges given in the order top,
	 * right, bottom, left, and seeds values from soilExpObj where one exists. An exception stops
	 * the build at that point; the catch only logs it, so widgets not yet created stay null.
	 */
	private void initGUI() {

		QSLogger.info("Beginning initGUI() for SESsI Scoresheet", getClass(), QSProperties.getInstance());
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(800, 600));
		
			this.jLabel_level2 = new JLabel();
			this.add(this.jLabel_level2,new AnchorConstraint(515, 503, 544, 438,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.jLabel_level2.setText("");
			this.jLabel_level2.setPreferredSize(new java.awt.Dimension(52, 17));

			this.jLabel_level1 = new JLabel();
			this.add(this.jLabel_level1,new AnchorConstraint(452, 508, 492, 438,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.jLabel_level1.setText("");
			this.jLabel_level1.setPreferredSize(new java.awt.Dimension(56, 24));

			String htmlVal = "Use Distance-Weighted Population Table (5-10)";
		
			// Each help label shows a table reference and is bound through ViewUtils to the anchor
			// string next to it, so changing a label's text means changing its anchor as well.
			this.popHelp = new JLabel();
			this.add(this.popHelp,new AnchorConstraint(585, 786, 619, 576,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.popHelp.setText(htmlVal);
			this.popHelp.setPreferredSize(new java.awt.Dimension(168, 20));
			this.popHelp.setFont(new java.awt.Font("Tahoma", 2, 10));
			ViewUtils.lookAndListenerForTblLinks(popHelp, "#5-10", _frame);
					
			String htmlVal1 = "(5-9)";
			
			this.niHelp = new JLabel();
			this.add(this.niHelp,new AnchorConstraint(507, 784, 545, 740,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.niHelp.setText(htmlVal1);
			this.niHelp.setPreferredSize(new java.awt.Dimension(35, 23));
			this.niHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForTblLinks(niHelp, "#5-9", _frame);
			
			String htmlVal2 = "(2-6)";
		
			this.jLabel47 = new JLabel();
			this.add(this.jLabel47,new AnchorConstraint(350, 784, 389, 740,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.jLabel47.setText(htmlVal2);
			this.jLabel47.setPreferredSize(new java.awt.Dimension(35, 23));
			this.jLabel47.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForTblLinks(jLabel47, "#2-6", _frame);
			
			String htmlVal3 = "(5-8)";
			
			this.lwHelp = new JLabel();
			this.add(this.lwHelp,new AnchorConstraint(190, 784, 229, 740,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.lwHelp.setText(htmlVal3);
			this.lwHelp.setPreferredSize(new java.awt.Dimension(35, 23));
			this.lwHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForTblLinks(lwHelp, "#5-8", _frame);
			
			String htmlVal4 = "(5-7)";

			this.areaHelp = new JLabel();
			this.add(this.areaHelp,new AnchorConstraint(145, 784, 184, 740,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.areaHelp.setText(htmlVal4);
			this.areaHelp.setPreferredSize(new java.awt.Dimension(35, 23));
			this.areaHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForTblLinks(areaHelp, "#5-7", _frame);
			
			String htmlVal5 = "(5-6)";

			this.attrHelp = new JLabel();
			this.add(this.attrHelp,new AnchorConstraint(99, 784, 137, 740,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.attrHelp.setText(htmlVal5);
			this.attrHelp.setPreferredSize(new java.awt.Dimension(35, 23));
			this.attrHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForTblLinks(attrHelp, "#5-6", _frame);

			String htmlVal6 = "(5-4)";

			this.wrkHelp = new JLabel();
			this.add(this.wrkHelp,new AnchorConstraint(619, 289, 657, 245,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.wrkHelp.setText(htmlVal6);
			this.wrkHelp.setPreferredSize(new java.awt.Dimension(35, 23));
			this.wrkHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForTblLinks(wrkHelp, "#5-4", _frame);
			
			String htmlVal7 = "(5-5)";

			this.teHelp = new JLabel();
			this.add(this.teHelp,new AnchorConstraint(725, 289, 764, 245,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.teHelp.setText(htmlVal7);
			this.teHelp.setPreferredSize(new java.awt.Dimension(35, 23));
			this.teHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForTblLinks(teHelp, "#5-5", _frame);
			
			String htmlVal8 = "(2-6)";

			this.hwqHelp = new JLabel();
			this.add(this.hwqHelp,new AnchorConstraint(249, 286, 287, 243,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL,AnchorConstraint.ANCHOR_REL));
			this.hwqHelp.setText(htmlVal8);
			this.hwqHelp.setPreferredSize(new java.awt.Dimension(35, 23));
			this.hwqHelp.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForTblLinks(hwqHelp, "#2-6", _frame);
			
			JButton spLbl = ViewUtils.getSPButton();
			// Both buttons from ViewUtils pass site, scenario and a section tag to their
			// SPMouseListener; the tag strings tell the nearby section from the resident one.
			spLbl.addMouseListener(new SPMouseListener(_frame,siteName,scenarioName,"SE - Near. Pop."));
			this.add(spLbl, new AnchorConstraint(4, 895, 79, 855, 1, 1, 1,1));
			spLbl.setPreferredSize(new java.awt.Dimension(32, 45));
			
			JButton spLbl1 = ViewUtils.getSPButton();
			spLbl1.addMouseListener(new SPMouseListener(_frame,siteName,scenarioName,"SE - Res. Pop."));
			this.add(spLbl1, new AnchorConstraint(5, 371, 74, 330, 1, 1, 1,1));
			spLbl1.setPreferredSize(new java.awt.Dimension(33, 41));
			
			// The preferred width of 280 is copied into the popup width before the preferred size
			// is reset to 100 by 28, so the closed combo stays narrow while its popup list is 280
			// wide. Both combos start empty, and initUIValues fills their models.
			subCB1 = new SteppedComboBox(new String[0]);
			subCB1.setPreferredSize(new Dimension(280, 4));
			Dimension d = subCB1.getPreferredSize();
			subCB1.setPopupWidth(d.width);			
			subCB1.addActionListener(this);
			this.add(subCB1, new AnchorConstraint(304, 934, 350, 809, 1, 1, 1,
					1));
			subCB1.setPreferredSize(new java.awt.Dimension(100, 28));
			
			subCB = new SteppedComboBox(new String[0]);
			subCB.setPreferredSize(new Dimension(280, 4));
			Dimension d1 = subCB.getPreferredSize();
			subCB.setPopupWidth(d1.width);	
			// Combo verifiers get an empty type string, so verify skips the number parse and goes
			// straight to the sensitive environments check and the recalculation.
			subCB.setInputVerifier(new SoilExposureInputVerifier("",EntryField.SUB_CB));
			this.add(subCB, new AnchorConstraint(197, 435, 245, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			subCB.addActionListener(this);
			subCB.setPreferredSize(new java.awt.Dimension(100, 29));
			
			pop1MileLbl = new JLabel();
			this.add(pop1MileLbl, new AnchorConstraint(560, 1005, 597,
					930, 1, 1, 1, 1));
			pop1MileLbl.setPreferredSize(new java.awt.Dimension(60, 22));

			toxMob2Lbl = new JLabel();
			this.add(toxMob2Lbl, new AnchorConstraint(254, 910, 294,
					809, 1, 1, 1, 1));
			// highestTox is still 0 at this point; initUIValues replaces this text once the
			// substance data is loaded.
			toxMob2Lbl.setText(Integer.toString(highestTox));
			toxMob2Lbl.setPreferredSize(new java.awt.Dimension(81, 24));

			toxMobLbl = new JLabel();
			this.add(toxMobLbl, new AnchorConstraint(162, 435, 194, 310,
					1, 1, 1, 1));
			toxMobLbl.setPreferredSize(new java.awt.Dimension(100, 19));

			
			npthwqLbl = new JLabel();
			double hwval = DataModelUtil.getSoilExpHWQ(siteName.trim(),scenarioName.trim());
			int hwpop = populateHWQuanitity(hwval);
			npthwqLbl.setText(Integer.toString(hwpop));
			this.add(npthwqLbl, new AnchorConstraint(345, 915, 387, 810,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			npthwqLbl.setPreferredSize(new java.awt.Dimension(84, 25));
			
			hwqLbl = new JLabel();
			double hwval1 = DataModelUtil.getSoilExpHWQ(siteName.trim(),scenarioName.trim());
			int hwpop1 = populateHWQuanitity(hwval1);
			hwqLbl.setText(Integer.toString(hwpop1));	
			this.add(hwqLbl, new AnchorConstraint(247, 413, 277, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			hwqLbl.setPreferredSize(new java.awt.Dimension(82, 18));
			
			this.jLabel48 = new JLabel();
			this.add(this.jLabel48, new AnchorConstraint(19, 341, 45, 80,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			this.jLabel48.setText("<HTML><B>Residential population Threat</B></HTML>");
			this.jLabel48.setPreferredSize(new java.awt.Dimension(209, 16));
		
			this.calButton = new JButton();
			this.add(calButton, new AnchorConstraint(930, 480, 990, 330,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			calButton.setText("Calculate");
			calButton.addActionListener(this);
			calButton.setPreferredSize(new java.awt.Dimension(120, 36));
			
			popTF = new JTextField();
			popTF.addKeyListener(tfKeyListener);
			// Number fields get the NUMBER verifier, which rejects text that Double.parseDouble
			// cannot read and then keeps focus in the field.
			popTF.setInputVerifier(new SoilExposureInputVerifier("NUMBER",EntryField.POPULATION_TF));
			this.add(popTF, new AnchorConstraint(554, 931, 604, 809,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			popTF.setPreferredSize(new java.awt.Dimension(98, 30));
			ViewUtils.addBorder(popTF);
			
			//populate popTF with values from spreadsheet
			if(soilExpObj !=null && soilExpObj.get_npt_popWithin1mile().trim().length()> 0) {
				// Reverses the one-tenth storage, so a stored 12.5 appears as 125. A blank stored
				// value leaves the field empty.
				double value = Double.parseDouble(soilExpObj.get_npt_popWithin1mile());
				popTF.setText(ConversionUtils.formatWithDecimal(value*10));
			}
			
				
			if(soilExpObj==null) {
				// GuiComponentMall builds each choice with a preselected value taken from the
				// record after stringRemoveDecimal, or with its own default when there is no
				// record.
				attrCb = GuiComponentMall.createAttrAccess(null);
			} else {
				attrCb = GuiComponentMall.createAttrAccess(ConversionUtils.stringRemoveDecimal(soilExpObj.get_npt_accessibility()));
			}
			attrCb.addActionListener(this);
			this.add(attrCb, new AnchorConstraint(89, 934, 135, 809, 1, 1, 1,
					1));
			attrCb.setPreferredSize(new java.awt.Dimension(100, 28));
			
			jLabel1 = new JLabel();
			this.add(jLabel1, new AnchorConstraint(20, 841, 57, 613,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel1.setText("<html><b>Nearby Population Threat</b></html>");
			jLabel1.setPreferredSize(new java.awt.Dimension(183, 22));
	
			jLabel2 = new JLabel();
			this.add(jLabel2, new AnchorConstraint(60, 263, 84, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel2.setText("<html><b>Likelihood of Exposure: </b></html>");
			jLabel2.setPreferredSize(new java.awt.Dimension(198, 14));	

			jLabel3 = new JLabel();
			this.add(jLabel3, new AnchorConstraint(89, 214, 125, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel3.setText("1. Likelihood of Exposure");
			jLabel3.setPreferredSize(new java.awt.Dimension(159, 22));
			jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel3, "#5.1.1.1", _frame);
		
			jLabel4 = new JLabel();
			this.add(jLabel4, new AnchorConstraint(132, 214, 169, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel4.setText("<html><b>Waste Characteristics:</b></html>");
			jLabel4.setPreferredSize(new java.awt.Dimension(159, 22));
		
			jLabel5 = new JLabel();
			this.add(jLabel5, new AnchorConstraint(165, 214, 200, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel5.setText("2. Toxicity");	
			jLabel5.setPreferredSize(new java.awt.Dimension(159, 21));
			jLabel5.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel5, "#5.1.1.2.1", _frame);
						
			jLabel6 = new JLabel();
			
			jLabel6.setText("Using Substance: ");
			this.add(jLabel6, new AnchorConstraint(209, 229, 245, 30,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel6.setPreferredSize(new java.awt.Dimension(159, 22));
			jLabel6.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel7 = new JLabel();
			this.add(jLabel7, new AnchorConstraint(245, 214, 290, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel7.setText("3. Hazardous Waste Quantity");
			jLabel7.setPreferredSize(new java.awt.Dimension(159, 27));
			jLabel7.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel8 = new JLabel();
			this.add(jLabel8, new AnchorConstraint(290, 214, 329, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel8.setText("4. Waste Characteristics");
			jLabel8.setPreferredSize(new java.awt.Dimension(159, 23));
			jLabel8.setFont(new java.awt.Font("Tahoma", 0, 12));

			String htmlVal11 = "<a href=\"url\">2-7</a>";
		
			jLabel9 = new JLabel();
			this.add(jLabel9, new AnchorConstraint(320, 235, 352, 35,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel9.setText("<html><sub>[lines 2 x 3, then use Table "+ htmlVal11 + " ]</sub></html>");
			jLabel9.setPreferredSize(new java.awt.Dimension(160, 19));
			jLabel9.setFont(new java.awt.Font("Tahoma", 0, 12));
			jLabel9.setFont(new java.awt.Font("Tahoma", 0, 12));
			jLabel9.addMouseListener(new LinkListener(_frame,"#2-7","HRS"));
			
			jLabel10 = new JLabel();		
			this.add(jLabel10, new AnchorConstraint(352, 214, 385, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel10.setText("<html><b>Targets:</b></html>");
			jLabel10.setPreferredSize(new java.awt.Dimension(159, 20));
		
			jLabel11 = new JLabel();
			this.add(jLabel11, new AnchorConstraint(394, 214, 425, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel11.setText("5. Resident Individual");
			jLabel11.setPreferredSize(new java.awt.Dimension(159, 19));
			jLabel11.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel11, "#5.1.1.3.1", _frame);
						
			jLabel12 = new JLabel();
			this.add(jLabel12, new AnchorConstraint(425, 214, 459, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel12.setText("6. Resident Population:");
			jLabel12.setPreferredSize(new java.awt.Dimension(159, 20));
			jLabel12.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel12, "#5.1.1.3.2", _frame);
		
			jLabel13 = new JLabel();
			this.add(jLabel13, new AnchorConstraint(454, 235, 492, 38,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel13.setText("6a. Level I Concentrations");
			jLabel13.setPreferredSize(new java.awt.Dimension(158, 23));
			jLabel13.setFont(new java.awt.Font("Tahoma", 0, 12));

			jLabel14 = new JLabel();
			this.add(jLabel14, new AnchorConstraint(507, 235, 545, 38,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel14.setText("6b. Level II Concentrations");
			jLabel14.setPreferredSize(new java.awt.Dimension(158, 23));
			jLabel14.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel15 = new JLabel();
			this.add(jLabel15, new AnchorConstraint(555, 238, 592, 39,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel15.setText("6c. Resident Population");
			jLabel15.setPreferredSize(new java.awt.Dimension(159, 22));
			jLabel15.setFont(new java.awt.Font("Tahoma", 0, 12));

			jLabel16 = new JLabel();
			this.add(jLabel16, new AnchorConstraint(590, 169, 614, 39,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel16.setText("<html><sub>[lines 6a + 6b]</sub></html>");
			jLabel16.setPreferredSize(new java.awt.Dimension(104, 14));
			jLabel16.setFont(new java.awt.Font("Tahoma", 0, 12));
			
			jLabel17 = new JLabel();
			this.add(jLabel17, new AnchorConstraint(622, 214, 654, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel17.setText("7. Workers");
			jLabel17.setPreferredSize(new java.awt.Dimension(159, 19));
			jLabel17.setFont(new java.awt.Font("Tahoma", 0, 12));
		
		
			jLabel18 = new JLabel();
			this.add(jLabel18, new AnchorConstraint(674, 214, 709, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel18.setText("8. Resources");
			jLabel18.setPreferredSize(new java.awt.Dimension(159, 21));
			jLabel18.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel18, "#5.1.1.3.4", _frame);
			
			jLabel19 = new JLabel();
			this.add(jLabel19, new AnchorConstraint(729, 214, 764, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel19.setText("9. Terrestrial Sens Envions");
			jLabel19.setPreferredSize(new java.awt.Dimension(159, 21));
			jLabel19.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel20 = new JLabel();
			this.add(jLabel20, new AnchorConstraint(767, 214, 802, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel20.setText("10. Targets");
			jLabel20.setPreferredSize(new java.awt.Dimension(159, 21));
			jLabel20.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel20, "#5.1.1.3.6", _frame);
			
			jLabel21 = new JLabel();
			this.add(jLabel21, new AnchorConstraint(805, 235, 829, 35,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel21.setText("<html><sub>[lines 5 + 6c + 7 + 8 + 9]</sub></html>");
			jLabel21.setPreferredSize(new java.awt.Dimension(160, 14));
			jLabel21.setFont(new java.awt.Font("Tahoma", 0, 12));
			
			jLabel22 = new JLabel();
			this.add(jLabel22, new AnchorConstraint(839, 350, 887, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel22.setText("<html><b>Resident Population Threat Score</b></html>");
			jLabel22.setPreferredSize(new java.awt.Dimension(268, 29));
		
			jLabel23 = new JLabel();
			this.add(jLabel23, new AnchorConstraint(889, 289, 920, 15,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel23.setText("11. Resident/Nearby Population Threat");
			jLabel23.setPreferredSize(new java.awt.Dimension(219, 19));
			jLabel23.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel23, "#5.1.1.4", _frame);
			
			jLabel24 = new JLabel();
			this.add(jLabel24, new AnchorConstraint(930, 235, 954, 35,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel24.setText("<html><sub>[(lines 1 x 4 x 10]</sub></html>");
			jLabel24.setPreferredSize(new java.awt.Dimension(160, 14));
			jLabel24.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel25 = new JLabel();
			this.add(jLabel25, new AnchorConstraint(69, 833, 95, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel25.setText("<html><b>Likelihood of Exposure:</b></html>");
			jLabel25.setPreferredSize(new java.awt.Dimension(260, 16));
			
			jLabel26 = new JLabel();
			this.add(jLabel26, new AnchorConstraint(102, 733, 134, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel26.setText("12. Attractiveness/Accessibility");
			jLabel26.setPreferredSize(new java.awt.Dimension(180, 19));
			jLabel26.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel27 = new JLabel();
			this.add(jLabel27, new AnchorConstraint(145, 728, 187, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel27.setText("13. Areas of Contamination");
			jLabel27.setPreferredSize(new java.awt.Dimension(176, 25));
			jLabel27.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel28 = new JLabel();
			this.add(jLabel28, new AnchorConstraint(194, 728, 225, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel28.setText("14. Likelihood of Exposure");
			jLabel28.setPreferredSize(new java.awt.Dimension(176, 19));
			jLabel28.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel29 = new JLabel();
			this.add(jLabel29, new AnchorConstraint(230, 833, 257, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel29.setText("<html><b>Waste Characteristics:</b></html>");
			jLabel29.setPreferredSize(new java.awt.Dimension(260, 16));
		
			jLabel30 = new JLabel();
			this.add(jLabel30, new AnchorConstraint(270, 796, 302, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel30.setText("15. Toxicity");
			jLabel30.setPreferredSize(new java.awt.Dimension(231, 19));
			jLabel30.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel30, "#5.1.1.2.1", _frame);
			
			jLabel31 = new JLabel();
			
			jLabel31.setText("Using Substance: ");
			this.add(jLabel31, new AnchorConstraint(312, 709, 354, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel31.setPreferredSize(new java.awt.Dimension(161, 25));
			jLabel31.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel32 = new JLabel();
			this.add(jLabel32, new AnchorConstraint(354, 743, 385, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel32.setText("16. Hazardous Waste Quantity");
			jLabel32.setPreferredSize(new java.awt.Dimension(188, 19));
			jLabel32.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel33 = new JLabel();
			this.add(jLabel33, new AnchorConstraint(409, 794, 440, 506,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel33.setText("17. Waste Characteristics");
			jLabel33.setPreferredSize(new java.awt.Dimension(230, 19));
			jLabel33.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			
			String htmlVal12 = "<a href=\"url\">2-7</a>";
			
			jLabel34 = new JLabel();
			this.add(jLabel34, new AnchorConstraint(430, 794, 464, 575,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel34.setText("<html><sub>[lines 15 x 16, then use Table "+ htmlVal12 + " ]</sub></html>");
			jLabel34.setPreferredSize(new java.awt.Dimension(175, 20));
			jLabel34.setFont(new java.awt.Font("Tahoma", 0, 12));
			jLabel34.addMouseListener(new LinkListener(_frame,"#2-7","HRS"));
			
			jLabel36 = new JLabel();
			this.add(jLabel36, new AnchorConstraint(474, 833, 504, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel36.setText("<html><b>Targets:</b></html>");
			jLabel36.setPreferredSize(new java.awt.Dimension(260, 18));
			
			jLabel35 = new JLabel();	
			this.add(jLabel35, new AnchorConstraint(514, 733, 545, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel35.setText("18. Nearby Individual");
			jLabel35.setPreferredSize(new java.awt.Dimension(180, 19));
			jLabel35.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel37 = new JLabel();
			this.add(jLabel37, new AnchorConstraint(567, 733, 599, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel37.setText("19. Population within 1 mile");
			jLabel37.setPreferredSize(new java.awt.Dimension(180, 19));
			jLabel37.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel38 = new JLabel();	
			this.add(jLabel38, new AnchorConstraint(617, 735, 649, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel38.setText("20. Targets");
			jLabel38.setPreferredSize(new java.awt.Dimension(182, 19));
			jLabel38.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel38, "#5.1.2.3.3", _frame);
		
			jLabel39 = new JLabel();
			this.add(jLabel39, new AnchorConstraint(647, 770, 677, 575,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel39.setText("<html><sub>[lines 18 + 19]</sub></html>");
			jLabel39.setPreferredSize(new java.awt.Dimension(156, 18));
			jLabel39.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel40 = new JLabel();
			this.add(jLabel40, new AnchorConstraint(677, 833, 704, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel40.setText("<html><b>Nearby Population Threat Score</b></html>");
			jLabel40.setPreferredSize(new java.awt.Dimension(260, 16));
		
			jLabel41 = new JLabel();
			this.add(jLabel41, new AnchorConstraint(717, 796, 749, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel41.setText("21. Nearby Population Threat");
			jLabel41.setPreferredSize(new java.awt.Dimension(231, 19));
			jLabel41.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel41, "#5.1.2.4", _frame);
		
			jLabel42 = new JLabel();
			this.add(jLabel42, new AnchorConstraint(755, 771, 779, 575,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			// In calculate this is llWoodPop * nptwc * targ1.
			jLabel42.setText("<html><sub>[lines 14 x 17 x 20]</sub></html>");
			jLabel42.setPreferredSize(new java.awt.Dimension(157, 14));
			jLabel42.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel43 = new JLabel();
			this.add(jLabel43, new AnchorConstraint(799, 833, 825, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel43.setText("<html><b>Soil Exposure Pathway Score</b></html>");
			jLabel43.setPreferredSize(new java.awt.Dimension(260, 16));
		
			jLabel44 = new JLabel();
			this.add(jLabel44, new AnchorConstraint(839, 796, 870, 508,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel44.setText("22. Soil Exposure Pathway Score (Ss)");
			jLabel44.setPreferredSize(new java.awt.Dimension(231, 19));
			jLabel44.setFont(new java.awt.Font("Tahoma", 0, 12));
			ViewUtils.lookAndListenerForLinks(jLabel44, "#5.1.3", _frame);
		
			jLabel45 = new JLabel();
			this.add(jLabel45, new AnchorConstraint(877, 771, 900, 575,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel45.setText("<html><sub>[lines (11 + 21)/82,500]</sub></html>");
			jLabel45.setPreferredSize(new java.awt.Dimension(157, 14));
			jLabel45.setFont(new java.awt.Font("Tahoma", 0, 12));
		
			jLabel46 = new JLabel();
			this.add(jLabel46, new AnchorConstraint(919, 809, 945, 654,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jLabel46.setText("<html><b>Uncapped Score:</b></html>");
			jLabel46.setPreferredSize(new java.awt.Dimension(124, 16));
			
			unCappScr = new JLabel();
			if(soilExpObj !=null) {
				// Score labels start from the stored strings, shaped for display by two
				// ConversionUtils helpers; calculate later refreshes these same labels from the
				// record.
				unCappScr.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_uncappedScore())));
			}
			this.add(unCappScr, new AnchorConstraint(910, 925, 947, 809,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			unCappScr.setPreferredSize(new java.awt.Dimension(93, 22));

			
			if(soilExpObj ==null) {
				aocCb = GuiComponentMall.createAOC(null);
			} else {
				aocCb = GuiComponentMall.createAOC(ConversionUtils.stringRemoveDecimal(soilExpObj.get_npt_AOContamination()));
			}
			aocCb.addActionListener(this);
			this.add(aocCb, new AnchorConstraint(142, 934, 189, 809, 1, 1, 1,
					1));
			aocCb.setPreferredSize(new java.awt.Dimension(100, 28));
			
			if(soilExpObj ==null) {
				niCb = GuiComponentMall.createNearBy(null);
			} else {
				niCb = GuiComponentMall.createNearBy(ConversionUtils.stringRemoveDecimal(soilExpObj.get_npt_individuals()));
			}
			niCb.addActionListener(this);
			this.add(niCb, new AnchorConstraint(499, 934, 545, 809, 1, 1, 1,
					1));
			niCb.setPreferredSize(new java.awt.Dimension(100, 28));

			leValLBl = new JLabel();
			this.add(leValLBl, new AnchorConstraint(190, 915, 232, 810,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			if(soilExpObj!= null)
				leValLBl.setText(ConversionUtils.capZero(soilExpObj.get_npt_exposure()));
			leValLBl.setPreferredSize(new java.awt.Dimension(84, 25));

			nptWcLbl = new JLabel();
			this.add(nptWcLbl, new AnchorConstraint(407, 934, 440, 809, 1, 1,
					1, 1));
			if(soilExpObj!=null) {
				nptWcLbl.setText(ConversionUtils.capZero(soilExpObj.get_npt_WC()));
			}
			nptWcLbl.setPreferredSize(new java.awt.Dimension(100, 20));
			
			tar2Lbl = new JLabel();
			if(soilExpObj!=null) {
				tar2Lbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_npt_targets())));
			}
			this.add(tar2Lbl, new AnchorConstraint(607, 934, 652, 809, 1, 1,
					1, 1));
			tar2Lbl.setPreferredSize(new java.awt.Dimension(100, 27));
			
			nplThreatLbl = new JLabel();
			if(soilExpObj !=null) {
				nplThreatLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_npt_NPTScore())));
			}
			this.add(nplThreatLbl, new AnchorConstraint(710, 934, 744, 809, 1,
					1, 1, 1));
			nplThreatLbl.setPreferredSize(new java.awt.Dimension(100, 20));

			scoreValLbl = new JLabel();
			if(soilExpObj !=null) {
				scoreValLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_SEPScore())));
			}
			this.add(scoreValLbl, new AnchorConstraint(830, 934, 870, 809, 1,
					1, 1, 1));
			scoreValLbl.setPreferredSize(new java.awt.Dimension(100, 24));
		
			jButton2 = new JButton();
			this.add(jButton2, new AnchorConstraint(930, 646, 990, 495,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jButton2.setText("Delete");
			jButton2.setPreferredSize(new java.awt.Dimension(121, 36));
			jButton2.addActionListener(this);
			
			if(soilExpObj ==null) {
				lhExpCb = GuiComponentMall.createObservedRelease(null);
			} else {
				lhExpCb = GuiComponentMall.createObservedRelease(ConversionUtils.stringRemoveDecimal(soilExpObj.get_rpt_exposure()));
			}
			lhExpCb.addActionListener(this);
			lhExpCb.setInputVerifier(new SoilExposureInputVerifier("",EntryField.L_OF_E_CB));
			this.add(lhExpCb, new AnchorConstraint(84, 435, 132, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			lhExpCb.setPreferredSize(new java.awt.Dimension(100, 29));
			
			
			if(soilExpObj ==null) {
				riCbx = GuiComponentMall.createResidentiualIndividual(null);
			} else {
				riCbx = GuiComponentMall.createResidentiualIndividual(ConversionUtils.stringRemoveDecimal(soilExpObj.get_rpt_residentIndivdual()));
			}
			riCbx.addActionListener(this);
			riCbx.setInputVerifier(new SoilExposureInputVerifier("",EntryField.RESIDENT_CB));

			this.add(riCbx, new AnchorConstraint(382, 435, 430, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			riCbx.setPreferredSize(new java.awt.Dimension(100, 29));
			
			// Workers are stored as decimals but the combo holds whole values, so the stored
			// number is rounded; 7.5 becomes 8. A blank stored value gives the factory default.
			if(soilExpObj!=null && soilExpObj.get_rpt_workers().trim().length() !=0) {
			  Float dValue = Float.parseFloat(soilExpObj.get_rpt_workers());
			  int intValue = Math.round(dValue.floatValue());
			  workCB = GuiComponentMall.createWorkers(Integer.toString(intValue));
			 } else {
				workCB = GuiComponentMall.createWorkers(null);
			 }
			workCB.addActionListener(this);
			workCB.setInputVerifier(new SoilExposureInputVerifier("",EntryField.WORKERS_CB));
			this.add(workCB, new AnchorConstraint(607, 435, 655, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			workCB.setPreferredSize(new java.awt.Dimension(100, 29));
			
			if(soilExpObj ==null) {
				resCB = GuiComponentMall.createResources(null);
			} else {
				resCB = GuiComponentMall.createResources(ConversionUtils.stringRemoveDecimal(soilExpObj.get_rpt_resources()));
			}
			resCB.addActionListener(this);
			resCB.setInputVerifier(new SoilExposureInputVerifier("",EntryField.RESOURCES_CB));
			this.add(resCB, new AnchorConstraint(664, 435, 712, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			resCB.setPreferredSize(new java.awt.Dimension(100, 29));
			wcLbl = new JLabel();
			this.add(wcLbl, new AnchorConstraint(295, 413, 325, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			if(soilExpObj!=null) {
				wcLbl.setText(ConversionUtils.capZero(soilExpObj.get_rpt_WC()));
			}
			wcLbl.setPreferredSize(new java.awt.Dimension(82, 18));
			
			resPopLbl = new JLabel();
			this.add(resPopLbl, new AnchorConstraint(555, 413, 592, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			if(soilExpObj!=null) {
				resPopLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_rpt_RP())));
			}
			resPopLbl.setPreferredSize(new java.awt.Dimension(82, 22));
			
			tarLbl = new JLabel();
			if(soilExpObj!=null) {
				tarLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_rpt_targets())));
			}
			this.add(tarLbl, new AnchorConstraint(767, 413, 797, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			tarLbl.setPreferredSize(new java.awt.Dimension(82, 18));
		
			resPopScrLbl = new JLabel();
			
			if(soilExpObj!=null) {
				resPopScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_rpt_RPTScore())));
			}
			this.add(resPopScrLbl, new AnchorConstraint(887, 413, 917, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			resPopScrLbl.setPreferredSize(new java.awt.Dimension(82, 18));
			
			terrTF = new JTextField();
			if(soilExpObj!=null) {
				// The text fields start from the stored strings after capZeroText, and calculate
				// rewrites them in its own format on the next run.
				terrTF.setText(ConversionUtils.capZeroText(soilExpObj.get_rpt_TSEnvirons()));
			}
			terrTF.addKeyListener(tfKeyListener);
			terrTF.setInputVerifier(new SoilExposureInputVerifier("NUMBER",EntryField.TERRESTRIAL_TF));
			this.add(terrTF, new AnchorConstraint(720, 435, 769, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			terrTF.setPreferredSize(new java.awt.Dimension(100, 29));
			ViewUtils.addBorder(terrTF);
			
			levelITF = new JTextField();
			if(soilExpObj!=null) {
				levelITF.setText(ConversionUtils.capZeroText(soilExpObj.get_rpt_RPLevel1()));
			}
			levelITF.addKeyListener(tfKeyListener);
			levelITF.setInputVerifier(new SoilExposureInputVerifier("NUMBER",EntryField.LEVEL1_TF));
			this.add(levelITF, new AnchorConstraint(445, 435, 494, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			levelITF.setPreferredSize(new java.awt.Dimension(100, 29));
            ViewUtils.addBorder(levelITF);
			leve2ITF = new JTextField();
			if(soilExpObj !=null) {
				leve2ITF.setText(ConversionUtils.capZeroText(soilExpObj.get_rpt_RPLevel2()));
			}

			leve2ITF.addKeyListener(tfKeyListener);

			leve2ITF.setInputVerifier(new SoilExposureInputVerifier("NUMBER",EntryField.LEVEL2_TF));
			this.add(leve2ITF, new AnchorConstraint(504, 435, 552, 310,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			leve2ITF.setPreferredSize(new java.awt.Dimension(100, 29));
			ViewUtils.addBorder(leve2ITF);
			
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Matches the record to the scenario's current substances. DataModelUtil returns the highest
	 * toxicity and the substance names; the toxicity is copied into both the rpt and npt slots of
	 * the record, usually followed by a recalculation. The substance combos are then rebuilt, and
	 * the level and population fields reformatted. Called from the constructor and from
	 * scdmActionPerformed.
	 */
	public void initUIValues() {
		
		try {
			if(soilExpObj != null) {
				 List txList = DataModelUtil.getSoilExpSubs(siteName,scenarioName);
				 // Only a list of exactly two elements is used: element 0 is the Integer toxicity
				 // and element 1 the String array of names.
				 if(txList != null && txList.size()==2) {
					 substance = (String[])txList.get(1);
				 }
				 // With no substances, toxicity drops to 0 in both halves. A recalculation follows
				 // only when the stored npt toxicity was neither blank nor 0, so scores already
				 // based on zero toxicity are left alone.
				 if(substance ==null || substance.length ==0) {
					 highestTox = 0;
					 String iniValue = soilExpObj.get_npt_toxicity();
					 soilExpObj.set_rpt_toxicity(highestTox);
					 soilExpObj.set_npt_toxicity(highestTox);
					 
					 if(iniValue != null && !iniValue.equals("") && !iniValue.equals("0")) {
						// no substance left: recalculate with toxicity reset to zero
						calculate();
					 } 
				 } else {
					 // On this branch, highestTox overwrites the stored toxicity and calculate
					 // runs, so stored scores follow the latest substance data.
					 if(txList.size()> 0) {
						 highestTox = (int)((Integer)txList.get(0)).intValue();
						 System.out.println("soilExpObj.get_rpt_toxicity( "+soilExpObj.get_rpt_toxicity());
						 soilExpObj.set_rpt_toxicity(highestTox);
						 soilExpObj.set_npt_toxicity(highestTox);
						 calculate();
					 }	 
				 }		 
		        toxMobLbl.setText(Integer.toString(highestTox));
		        toxMob2Lbl.setText(Integer.toString(highestTox));
				// The stored lists are kept only when the current list has the stored npt length,
				// both stored lists are non-empty, and the current list equals the stored rpt list
				// element by element. Any other outcome replaces both combos and both stored lists
				// with the current names. The one exception: when the lengths match but the stored
				// rpt list is empty, the combos keep their earlier models.
				if (substance != null && substance.length > 0) {
					if (substance.length == soilExpObj.get_npt_substance().length) {
						if (soilExpObj.get_rpt_substance().length > 0 && soilExpObj.get_npt_substance().length > 0) {
							if (Arrays.equals(substance, soilExpObj.get_rpt_substance())) {
								// fill jcombobox from spreadsheet
								ComboBoxModel subCBModel_rpt = new DefaultComboBoxModel(soilExpObj.get_rpt_substance());
								ComboBoxModel subCBModel_npt = new DefaultComboBoxModel(soilExpObj.get_npt_substance());
								subCB.setModel(subCBModel_rpt);
								subCB1.setModel(subCBModel_npt);
							} else {
								// fill combobox from the current substance list
								ComboBoxModel subCBModel_rpt = new DefaultComboBoxModel(substance);
								ComboBoxModel subCBModel_npt = new DefaultComboBoxModel(substance);
								subCB.setModel(subCBModel_rpt);
								subCB1.setModel(subCBModel_npt);
								// store newest list in the score sheet object
								soilExpObj.set_rpt_substance(substance);
								soilExpObj.set_npt_substance(substance);
							}
						}
					} else {
						ComboBoxModel subCBModel_rpt = new DefaultComboBoxModel(substance);
						ComboBoxModel subCBModel_npt = new DefaultComboBoxModel(substance);
						subCB.setModel(subCBModel_rpt);
						subCB1.setModel(subCBModel_npt);
						// store newest list in the score sheet object
						soilExpObj.set_rpt_substance(substance);
						soilExpObj.set_npt_substance(substance);
					}
				}

				// Uses the same times-ten display as initGUI and echoes the one-tenth value in
				// pop1MileLbl. A stored zero clears the hint but leaves popTF as it was.
				if (soilExpObj.get_npt_popWithin1mile() != null
						&& soilExpObj.get_npt_popWithin1mile().trim().length() > 0) {
					double popVal = ConversionUtils.stringToDouble(soilExpObj
							.get_npt_popWithin1mile()) * 10;
					if (popVal > 0) {
						popTF.setText(ConversionUtils.formatWithDecimal(popVal));
						pop1MileLbl.setText(" x 0.1= "
								+ ConversionUtils.formatWithDecimal(soilExpObj
										.get_npt_popWithin1mile()));
					} else {
						pop1MileLbl.setText("");
					}
				}

				if (soilExpObj.get_rpt_RPLevel1() != null
						&& soilExpObj.get_rpt_RPLevel1().trim().length() > 0) {
					double lvl1Val = ConversionUtils.stringToDouble(soilExpObj
							.get_rpt_RPLevel1());
					if (lvl1Val > 0) {
						levelITF.setText(ConversionUtils
								.formatWithDecimalPlaces(lvl1Val, 3));
						jLabel_level1.setText(" x 10= "
								+ ConversionUtils.formatWithDecimal(lvl1Val * 10));
					} else {
						jLabel_level1.setText("");
					}
				}

				if (soilExpObj.get_rpt_RPLevel2() != null
						&& soilExpObj.get_rpt_RPLevel2().trim().length() > 0) {
					double lvl2Val = ConversionUtils.stringToDouble(soilExpObj
							.get_rpt_RPLevel2());
					// Level II is reformatted with a times-one hint, mirroring Level I.
					if (lvl2Val > 0) {
						leve2ITF.setText(ConversionUtils.formatWithDecimal(lvl2Val));
						jLabel_level2.setText(" x 1= "
								+ ConversionUtils.formatWithDecimal(lvl2Val));
					} else {
						jLabel_level2.setText("");
					}
				}
			}
		    } catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		    }
	}
	
	/**
	 * Maps a hazardous waste quantity to a tier value. 0 gives 0; above 100 up to 10,000 gives
	 * 100; above 10,000 up to 1,000,000 gives 10,000; anything larger gives 1,000,000. From just
	 * above 0 up to 100, the result is 1 when DataModelUtil reports tier A selected and 10
	 * otherwise, so 50 yields 1 or 10. Negative sums also fall through to 10. A failed tier lookup
	 * is logged and counts as not selected.
	 */
	private int populateHWQuanitity(double sum) {

		  boolean tieraall = false;
		  try {
			  tieraall = DataModelUtil.getSoilExp_isTierASelected(siteName,
	            scenarioName);
		  } catch (Exception e) {
			e.printStackTrace();
		    QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		  }
		  
		  if (sum == 0){
			return 0;
		  }
		  if (sum > 100 && sum <=10000) {
		      return 100;
		  }
		  if (sum > 10000 && sum <=1000000) {
		      return 10000;
		  }
		  if (sum > 1000000) {
			return 1000000;
		  }
		  if (sum > 0 && sum <=100 && tieraall) {
		    return 1;
		  }
		  
		  return 10;
	}
	
	/**
	 * Routes button and combo events. Delete asks first, then hands the record and frame to
	 * DataModelUtil. Calculate recalculates when a record exists. Any other combo recalculates at
	 * once, while the two substance combos only store their selection and do not recalculate.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource().equals(jButton2)) {
			try {
				String msg = "You are deleting Soil Exposure Scoresheet.  Would you like to continue?";
				int value = JOptionPane.showConfirmDialog(this, msg,
						"Soil Exposure Delete Confirmation",
						JOptionPane.YES_NO_OPTION);
				// 0 is JOptionPane.YES_OPTION; choosing No or closing the dialog skips the delete.
				if (value == 0) {
					DataModelUtil.deleteSoilExp(soilExpObj, _frame);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}
		}
		if (e.getSource().equals(calButton) && soilExpObj != null) {
			calculate();
		}
		
		// Buttons are not JComboBox instances, so a button click reaches the else branch, matches
		// neither substance combo and does nothing more there.
		if((!e.getSource().equals(subCB) && !e.getSource().equals(subCB1)) && e.getSource() instanceof JComboBox) {
		    calculate();
		} else {
			// store the substance selection in the score sheet object
			if(e.getSource().equals(subCB)) {
				// getSelectedValues turns the combo selection into an array, which is handed to
				// the record as the rpt substance list.
				String[] subArr = ConversionUtils.getSelectedValues(subCB);
				try {
					soilExpObj.set_rpt_substance(subArr);
				} catch (Exception e1) {
					e1.printStackTrace();
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
			}
			if(e.getSource().equals(subCB1)) {
				// Same as above for the right-hand combo, stored as the npt substance list.
				String[] subArr = ConversionUtils.getSelectedValues(subCB1);
				try {
					soilExpObj.set_npt_substance(subArr);
				} catch (Exception e1) {
					e1.printStackTrace();
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
			}
			
		}
	}

	private boolean isRPTSValid() {
		
		double lw = Double.parseDouble(lhExpCb.getSelectedItem().toString());
		// Toxicity comes from the record, not from a widget. A blank stored value counts as 0,
		// which turns waste characteristics, and with it the checked product, into whatever
		// calculate_WC_100 returns for 0.
		double tm = Double.parseDouble(soilExpObj.get_rpt_toxicity().trim().length()==0?"0":soilExpObj.get_rpt_toxicity());
		double hwval = 0.0;
		try {
			hwval = DataModelUtil.getSoilExpHWQ(siteName.trim(),scenarioName.trim());
		} catch (Exception e1) {
			e1.printStackTrace();
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
		}
		
		int hwpop = populateHWQuanitity(hwval);
		double hwq = Double.parseDouble(Integer.toString(hwpop));
		double wc = tm * hwq;
		wc = ConversionUtils.calculate_WC_100(wc);
		double ri = Double.parseDouble(riCbx.getSelectedItem().toString());
		double lvl1 = Double.parseDouble(levelITF.getText().trim().length()==0?"0.0":levelITF.getText());
		double lvl2 = Double.parseDouble(leve2ITF.getText().trim().length()==0?"0.0":leve2ITF.getText());
		double resp = ((lvl1 * 10) + lvl2);
		String popValue = "";
		if (resp > 0) {
			popValue = ConversionUtils.formatDecimal(Math.abs(resp));
		} else {
			popValue = ConversionUtils.formatDecimal(Math.abs(resp));
		}
		double wr = Double.parseDouble(workCB.getSelectedItem().toString());
		double rs = Double.parseDouble(resCB.getSelectedItem().toString());
		double te = Double.parseDouble(terrTF.getText().trim().length()==0?"0.0":terrTF.getText());
		double tr = ri + Double.parseDouble(popValue) + wr + rs + te;
		double s = lw * wc * te;
		// the sensitive environments part alone may contribute at most 60 to the score
		if (s / 82500 > 60) {
			return false;
		}

		return true;
	}
	
	private int getMaxSensEnv() {
		double lw = Double.parseDouble(lhExpCb.getSelectedItem().toString());
		double tm = Double.parseDouble(soilExpObj.get_rpt_toxicity().trim().length()==0?"0":soilExpObj.get_rpt_toxicity());
		double hwval = 0.0;
		try {
			hwval = DataModelUtil.getSoilExpHWQ(siteName.trim(),scenarioName.trim());
		} catch (Exception e1) {
			e1.printStackTrace();
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
		}
		
		int hwpop = populateHWQuanitity(hwval);
		double hwq = Double.parseDouble(Integer.toString(hwpop));
		double wc = tm * hwq;
		wc = ConversionUtils.calculate_WC_100(wc);
		double ri = Double.parseDouble(riCbx.getSelectedItem().toString());
		double lvl1 = Double.parseDouble(levelITF.getText().trim().length()==0?"0.0":levelITF.getText());
		double lvl2 = Double.parseDouble(leve2ITF.getText().trim().length()==0?"0.0":leve2ITF.getText());
		double resp = ((lvl1 * 10) + lvl2);
		String popValue = "";
		if (resp > 0) {
			popValue = ConversionUtils.formatDecimal(Math.abs(resp));
		} else {
			popValue = ConversionUtils.formatDecimal(Math.abs(resp));
		}
		double wr = Double.parseDouble(workCB.getSelectedItem().toString());
		double rs = Double.parseDouble(resCB.getSelectedItem().toString());
		double te = Double.parseDouble(terrTF.getText().trim().length()==0?"0.0":terrTF.getText());
		double tr = ri + Double.parseDouble(popValue) + wr + rs + te;
		return (int)(4950000/(lw * wc));
	}
	
	
	private void calculate() {
		boolean dataEntered = false;
		double lw = Double.parseDouble(lhExpCb.getSelectedItem().toString());
		if(lw!=0) {
			dataEntered = true;
		}
		double tm = Double.parseDouble(soilExpObj.get_rpt_toxicity().trim().length()==0?"0":soilExpObj.get_rpt_toxicity());
		if(tm !=0) {
			dataEntered = true;
		}
		double hwval = 0.0;
		try {
			hwval = DataModelUtil.getSoilExpHWQ(siteName.trim(),scenarioName.trim());
		} catch (Exception e1) {
			e1.printStackTrace();
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
		}
		
		int hwpop = populateHWQuanitity(hwval);
		
		double hwq = Double.parseDouble(Integer.toString(hwpop));
		double wc = tm * hwq;
		wc = ConversionUtils.calculate_WC_100(wc);
		if(soilExpObj!=null) {
			try {
					// A blank stored value compares as 0.0, so a zero selection is not written
					// over a blank.
					if (lw !=  Double.parseDouble(soilExpObj.get_rpt_exposure().trim().length()==0?"0.0":soilExpObj.get_rpt_exposure().trim())) {
						soilExpObj.set_rpt_exposure(lw);
					}
					if (tm != Double.parseDouble(soilExpObj.get_rpt_toxicity().trim().length()==0?"0.0":soilExpObj.get_rpt_toxicity().trim())) {
						soilExpObj.set_rpt_toxicity(tm);
					}
					if (hwq != Double.parseDouble(soilExpObj.get_rpt_HWQ().trim().length()==0?"0.0":soilExpObj.get_rpt_HWQ().trim())) {
						soilExpObj.set_rpt_HWQ(hwq);
					}
					// The -1 sentinel makes a blank stored waste characteristics value differ from
					// the computed one, so the computed value is written.
					if (wc != Double.parseDouble(soilExpObj.get_rpt_WC().trim().length()==0? "-1":soilExpObj.get_rpt_WC().trim())) {
						soilExpObj.set_rpt_WC(wc);
					}
					// The label reads the stored string back, so it shows what the record holds
					// after the write.
					wcLbl.setText(ConversionUtils.capZero(soilExpObj.get_rpt_WC()));    
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		}
		
		double ri = Double.parseDouble(riCbx.getSelectedItem().toString());
		double lvl1 = Double.parseDouble(levelITF.getText().trim().length()==0?"0.0":levelITF.getText());
		double lvl2 = Double.parseDouble(leve2ITF.getText().trim().length()==0?"0.0":leve2ITF.getText());
		double resp = ((lvl1 * 10) + lvl2);
		if(ri !=0 || lvl1 !=0 || lvl2 !=0) {
			dataEntered = true;
		}
		String popValue = "";
		// Both branches format the absolute value, so popValue is never negative; only the label
		// is blanked when the total is not positive.
		if (resp > 0) {
			popValue = ConversionUtils.formatDecimal(Math.abs(resp));
			resPopLbl.setText(ConversionUtils.formatWithDecimal(popValue));
		} else {
			popValue = ConversionUtils.formatDecimal(Math.abs(resp));
			resPopLbl.setText("");
		}
		
		double wr = Double.parseDouble(workCB.getSelectedItem().toString());
		double rs = Double.parseDouble(resCB.getSelectedItem().toString());
		double te = Double.parseDouble(terrTF.getText().trim().length()==0?"0.0":terrTF.getText());
		double tr = ri + Double.parseDouble(popValue) + wr + rs + te;
		if(wr !=0 || rs !=0 || te !=0) {
			dataEntered = true;
		}
		if(soilExpObj!=null) {
			try {
   				if(ri != Double.parseDouble(soilExpObj.get_rpt_residentIndivdual().trim().length()==0?"0.0":soilExpObj.get_rpt_residentIndivdual().trim())) {
					soilExpObj.set_rpt_residentIndivdual(ri);
				}
				
		 		if(lvl1 != Double.parseDouble(soilExpObj.get_rpt_RPLevel1().trim().length()==0?"0.0":soilExpObj.get_rpt_RPLevel1().trim())) {
					soilExpObj.set_rpt_RPLevel1(lvl1);
				} 
		 		// The field is rewritten to three decimals and the hint refreshed with ten times
		 		// the value; zero or less clears the hint but keeps the field.
		 		if (lvl1 > 0) {
					levelITF.setText(ConversionUtils.formatWithDecimalPlaces(
							lvl1, 3));
					jLabel_level1.setText(" x 10= "
							+ ConversionUtils.formatWithDecimal(lvl1 * 10));
				} else {
					jLabel_level1.setText("");
				}
		 	
				if(lvl2 != Double.parseDouble(soilExpObj.get_rpt_RPLevel2().trim().length()==0?"0.0":soilExpObj.get_rpt_RPLevel2().trim())) {
					soilExpObj.set_rpt_RPLevel2(lvl2);
				} 
				if (lvl2 > 0) {
					leve2ITF.setText(ConversionUtils.formatWithDecimal(lvl2));
					jLabel_level2.setText(" x 1= "
							+ ConversionUtils.formatWithDecimal(lvl2));
				} else {
					jLabel_level2.setText("");
				}

				if(Double.parseDouble(popValue) != Double.parseDouble(soilExpObj.get_rpt_RP().trim().length()==0?"0.0":soilExpObj.get_rpt_RP().trim())) {
					soilExpObj.set_rpt_RP(Double.parseDouble(popValue));
					
				}
				
				// Workers is written on every run, unlike the neighbouring values, which are
				// written only when they change.
				soilExpObj.set_rpt_workers(wr);
				
				if(rs != Double.parseDouble(soilExpObj.get_rpt_resources().trim().length()==0?"0.0":soilExpObj.get_rpt_resources())) {
					soilExpObj.set_rpt_resources(rs);
				}
				if(te != Double.parseDouble(soilExpObj.get_rpt_TSEnvirons().trim().length()==0?"0.0":soilExpObj.get_rpt_TSEnvirons())) {
					soilExpObj.set_rpt_TSEnvirons(te);
				}
				// Targets and score use -1 as the blank sentinel, so a blank stored value is
				// written even when the new total is 0.
				if(ConversionUtils.formatDecimalDouble(tr) != Double.parseDouble(soilExpObj.get_rpt_targets().trim().length()==0?"-1":soilExpObj.get_rpt_targets())) {
					soilExpObj.set_rpt_targets(ConversionUtils.formatDecimalDouble(tr));
				}  
	
				double rpscr = lw * wc * tr;
				if(ConversionUtils.formatDecimalDouble(rpscr) != Double.parseDouble(soilExpObj.get_rpt_RPTScore().trim().length()==0?"-1":soilExpObj.get_rpt_RPTScore())) {
					soilExpObj.set_rpt_RPTScore(ConversionUtils.formatDecimalDouble(rpscr));
				}
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		}
		
		// These labels read back the stored strings, so they match the record even when nothing
		// changed.
		tarLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_rpt_targets())));
		resPopScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_rpt_RPTScore())));

		double attacc = Double.parseDouble(attrCb.getSelectedItem().toString());
		double aocval = Double.parseDouble(aocCb.getSelectedItem().toString());
		// Contamination area 5 with accessibility 0 counts as untouched; any other pair marks data
		// as entered.
		if(attacc !=0 || aocval !=5) {
			dataEntered = true;
		}
		double tox = Double.parseDouble(soilExpObj.get_rpt_toxicity().trim().length()==0?"0":soilExpObj.get_rpt_toxicity());
		double hwval1 = 0.0;
		try {
			hwval1 = DataModelUtil.getSoilExpHWQ(siteName.trim(),scenarioName.trim());
		} catch (Exception e1) {
			e1.printStackTrace();
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
		}
		int hwpop1 = populateHWQuanitity(hwval1);

		double npthwq = Double.parseDouble(Integer.toString(hwpop1));
		double nptwc = tox * npthwq;
		nptwc = ConversionUtils.calculate_WC_100(nptwc);
		double nb = Double.parseDouble(niCb.getSelectedItem().toString());
		// popTF holds the raw count, so 130 becomes 13 here.
		double pop1 = Double.parseDouble(popTF.getText().trim().length()==0? "0.0":popTF.getText())*(0.1);
		if(nb !=0 || pop1 !=0) {
			dataEntered = true;
		}
		double targ1 = Double.parseDouble(ConversionUtils.formatDecimal(Math.abs(nb + pop1))); 
		
		if(soilExpObj!=null) {
			try {
						
				// Nearby comparisons use 0.0001, 0.001 or 0.000009 as blank sentinels, so a blank
				// stored value is replaced even by a zero input.
				if(attacc != Double.parseDouble(soilExpObj.get_npt_accessibility().trim().length()==0?"0.0001":soilExpObj.get_npt_accessibility().trim())) {
					soilExpObj.set_npt_accessibility(attacc);
				}
				  
				if(aocval != Double.parseDouble(soilExpObj.get_npt_AOContamination().trim().length()==0?"0.0001":soilExpObj.get_npt_AOContamination().trim())) {
					soilExpObj.set_npt_AOContamination(aocval);
				}
				
				double llWoodPop = populateLikelihood(aocval,attacc);
							
				if(llWoodPop != Double.parseDouble(soilExpObj.get_npt_exposure().trim().length()==0?"0.0001":soilExpObj.get_npt_exposure().trim())) {
					soilExpObj.set_npt_exposure(llWoodPop);
				}
				leValLBl.setText(ConversionUtils.capZero(soilExpObj.get_npt_exposure()));
				
				if(tox != Double.parseDouble(soilExpObj.get_npt_toxicity().trim().length()==0?"0.0001":soilExpObj.get_npt_toxicity().trim())) {
					soilExpObj.set_npt_toxicity(tox);	
				}
				  
				if(npthwq != Double.parseDouble(soilExpObj.get_npt_HWQ().trim().length()==0?"0.0001":soilExpObj.get_npt_HWQ().trim())){
					soilExpObj.set_npt_HWQ(npthwq);
				}
				  
				if(nptwc != Double.parseDouble(soilExpObj.get_npt_WC().trim().length()==0? "0.0001":soilExpObj.get_npt_WC().trim())) {
					soilExpObj.set_npt_WC(nptwc);
				}
				nptWcLbl.setText(ConversionUtils.capZero(soilExpObj.get_npt_WC()));
			
				if(nb != Double.parseDouble(soilExpObj.get_npt_individuals().trim().length()==0?"0.001":soilExpObj.get_npt_individuals())) {
					soilExpObj.set_npt_individuals(nb);	
				}
			    // When the population changes, the stored value is rewritten and popTF is
			    // redisplayed as ten times it, which reformats what the user typed. 0 is stored as
			    // 0.0 and clears the hint.
			    if(pop1 !=Double.parseDouble(soilExpObj.get_npt_popWithin1mile().trim().length()==0?"0.0":soilExpObj.get_npt_popWithin1mile())) {
			    	
			    	if(pop1 == 0) {
			    		soilExpObj.set_npt_popWithin1mile(0.0);	
			    	} else {
				    	BigDecimal popBD = new BigDecimal(pop1);
				    	soilExpObj.set_npt_popWithin1mile(popBD.doubleValue());
			    	}
					
			    	if (soilExpObj.get_npt_popWithin1mile() != null
							&& soilExpObj.get_npt_popWithin1mile().trim().length() > 0) {
						double popVal = ConversionUtils.stringToDouble(soilExpObj
								.get_npt_popWithin1mile()) * 10;
						if (popVal > 0) {
							popTF.setText(ConversionUtils.formatWithDecimal(popVal));
							pop1MileLbl.setText(" x 0.1= "
									+ ConversionUtils.formatWithDecimal(soilExpObj
											.get_npt_popWithin1mile()));
						} else {
							pop1MileLbl.setText("");
						}
					}
				}   
			   
				if(targ1 != Double.parseDouble(soilExpObj.get_npt_targets().trim().length()==0?"0.0":soilExpObj.get_npt_targets())) {
					soilExpObj.set_npt_targets(targ1);
				}
				  
				tar2Lbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_npt_targets())));
				  
				double nptscr = llWoodPop * nptwc * targ1;
				  
				if(ConversionUtils.formatDecimalDouble(nptscr) != Double.parseDouble(soilExpObj.get_npt_NPTScore().trim().length()==0?"0.000009":soilExpObj.get_npt_NPTScore())) {
					soilExpObj.set_npt_NPTScore(ConversionUtils.formatDecimalDouble(nptscr));
				}
				  
				nplThreatLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_npt_NPTScore().trim())));
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		}
		
		if(dataEntered && soilExpObj!=null) {
			try {
				  
				double sescoreval = (Double.parseDouble(soilExpObj.get_rpt_RPTScore())+Double.parseDouble(soilExpObj.get_npt_NPTScore()))/82500;
				// The score is written, and the top panel updated, only when the score changed; an
				// unchanged score still refreshes the labels below.
				if(ConversionUtils.formatDecimalDouble(sescoreval) != Double.parseDouble(soilExpObj.get_SEPScore().trim().length()==0?"-1":soilExpObj.get_SEPScore())) {
					// The capped value goes to the SEP score and the raw value to the uncapped
					// score; 120 stores 100 and 120.
					if(ConversionUtils.formatDecimalDouble(sescoreval) > 100) {
						soilExpObj.set_SEPScore(100.0);
					} else {					
						soilExpObj.set_SEPScore(ConversionUtils.formatDecimalDouble(sescoreval));	
					}
					soilExpObj.set_uncappedScore(ConversionUtils.formatDecimalDouble(sescoreval));
					
					// combined SI + SE score, capped at 100
					double siComponent=0;
					// The subsurface intrusion score from DataModelUtil is added to this pathway
					// score and the sum capped at 100. A null or empty score counts as 0, and in
					// that case nothing is written to the SI sheet.
					String siScore = DataModelUtil.retrieveSIComponentScore(siteName, scenarioName);	
					if(siScore!= null && siScore.length() > 0) {
						siComponent =Double.parseDouble(siScore);
					}
					double seComponent= Double.parseDouble(soilExpObj.get_SEPScore());
					double calcSESsI = Math.min(siComponent + seComponent, 100.0);
					// the SI sheet keeps the combined score as well
					if(siScore!= null && siScore.length() > 0) new SubsurfaceIntrusionSS(siteName, scenarioName).set_SESsIScore(ConversionUtils.formatDecimalDouble(calcSESsI));
					// The top panel receives the combined value first, then recomputes the site
					// score.
					_ssTPanel.setSETabScore(ConversionUtils.capZeroScoreString(Double.toString(calcSESsI)));
					_ssTPanel.setSiteScore();
					
				}
				
				scoreValLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_SEPScore())));
				unCappScr.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(soilExpObj.get_uncappedScore())));
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		}
	} 
	
	/**
	 * Lookup table for line 14. aoc takes 100, 80, 60, 40, 20 or 5, and acc takes 100, 75, 50, 25,
	 * 10, 5 or 0. For example, aoc 80 with acc 50 gives 250. Comparisons use exact double
	 * equality, so any pair outside the table returns 0.
	 */
	public double populateLikelihood(double aoc, double acc) {
		
		// Each if is tested on its own and a later match would overwrite an earlier one; every
		// pair appears only once, so the order of the tests does not change the result.
		double llExp = 0.0;

		if (aoc == 100 && acc == 100) {
			llExp = 500;
		}
		if (aoc == 100 && acc == 75) {
			llExp = 500;
		}
		if (aoc == 100 && acc == 50) {
			llExp = 375;
		}
		if (aoc == 100 && acc == 25) {
			llExp = 250;
		}
		if (aoc == 100 && acc == 10) {
			llExp = 125;
		}
		if (aoc == 100 && acc == 5) {
			llExp = 50;
		}
		if (aoc == 100 && acc == 0) {
			llExp = 0;
		}
		if (aoc == 80 && acc == 100) {
			llExp = 500;
		}
		if (aoc == 80 && acc == 75) {
			llExp = 375;
		}
		if (aoc == 80 && acc == 50) {
			llExp = 250;
		}
		if (aoc == 80 && acc == 25) {
			llExp = 125;
		}
		if (aoc == 80 && acc == 10) {
			llExp = 50;
		}
		if (aoc == 80 && acc == 5) {
			llExp = 25;
		}
		if (aoc == 80 && acc == 0) {
			llExp = 0;
		}
		if (aoc == 60 && acc == 100) {
			llExp = 375;
		}
		if (aoc == 60 && acc == 75) {
			llExp = 250;
		}
		if (aoc == 60 && acc == 50) {
			llExp = 125;
		}
		if (aoc == 60 && acc == 25) {
			llExp = 50;
		}
		if (aoc == 60 && acc == 10) {
			llExp = 25;
		}
		if (aoc == 60 && acc == 5) {
			llExp = 5;
		}
		if (aoc == 60 && acc == 0) {
			llExp = 0;
		}
		if (aoc == 40 && acc == 100) {
			llExp = 250;
		}
		if (aoc == 40 && acc == 75) {
			llExp = 125;
		}
		if (aoc == 40 && acc == 50) {
			llExp = 50;
		}
		if (aoc == 40 && acc == 25) {
			llExp = 25;
		}
		if (aoc == 40 && acc == 10) {
			llExp = 5;
		}
		if (aoc == 40 && acc == 5) {
			llExp = 5;
		}
		if (aoc == 40 && acc == 0) {
			llExp = 0;
		}
		if (aoc == 20 && acc == 100) {
			llExp = 125;
		}
		if (aoc == 20 && acc == 75) {
			llExp = 50;
		}
		if (aoc == 20 && acc == 50) {
			llExp = 25;
		}
		if (aoc == 20 && acc == 25) {
			llExp = 5;
		}
		if (aoc == 20 && acc == 10) {
			llExp = 5;
		}
		if (aoc == 20 && acc == 5) {
			llExp = 5;
		}
		if (aoc == 20 && acc == 0) {
			llExp = 0;
		}
		if (aoc == 5 && acc == 100) {
			llExp = 50;
		}
		if (aoc == 5 && acc == 75) {
			llExp = 25;
		}
		if (aoc == 5 && acc == 50) {
			llExp = 5;
		}
		if (aoc == 5 && acc == 25) {
			llExp = 5;
		}
		if (aoc == 5 && acc == 10) {
			llExp = 5;
		}
		if (aoc == 5 && acc == 5) {
			llExp = 5;
		}
		if (aoc == 5 && acc == 0) {
			llExp = 0;
		}
		return llExp;
	}
	

	private class SoilExposureInputVerifier extends InputVerifier {

		/**
		 * NUMBER selects the parse check; any other value, such as the empty string the combos
		 * pass, skips it.
		 */
		private String txtValue;
		private EntryField fieldValue;
		/**
		 * True for every field except the population field.
		 */
		private boolean relevantToRPTS;
		/**
		 * This flag lives across calls and is what verify returns, and a false result keeps focus
		 * in the field. Once a parse failure sets it false, only a later successful parse of the
		 * field sets it back to true.
		 */
		boolean returnValue;
		
		public SoilExposureInputVerifier(String val, EntryField fieldValue) {
			this.txtValue = val;
			this.fieldValue = fieldValue;
			relevantToRPTS = (this.fieldValue != EntryField.POPULATION_TF);
			returnValue = true;
		}
		
		private void calPopulation(){
			
		}

		@Override
		public boolean verify(JComponent input) {
			if (txtValue.equalsIgnoreCase("NUMBER")) {
						
				JTextField textField = (JTextField) input;
				try {
					// Each NUMBER field's text is parsed inside this try before isRPTSValid and
					// calculate read it below.
					if(fieldValue == EntryField.TERRESTRIAL_TF || fieldValue == EntryField.LEVEL1_TF
							|| fieldValue == EntryField.LEVEL2_TF || fieldValue == EntryField.POPULATION_TF) {
					  
							// Blank text passes without parsing, because calculate treats a blank
							// field as 0.
							if (textField.getText().trim() != "" && textField.getText().trim().length() > 0) {
								Double.parseDouble(textField.getText());
								returnValue = true;
							} else {
								returnValue = true;
							}   
					}
				} catch (Exception e) {
					// The warning is parented on the failing field. Each NUMBER verifier guards
					// one of these four fields, so exactly one dialog appears before focus is
					// held.
					if(fieldValue == EntryField.LEVEL1_TF) {  
						javax.swing.JOptionPane.showMessageDialog(
					          SoilExposureScoreSheetPanel.this.levelITF,
					          "Please enter the value as number ", "Warning",
					          javax.swing.JOptionPane.WARNING_MESSAGE);
					} 
					if(fieldValue == EntryField.LEVEL2_TF) {
						javax.swing.JOptionPane.showMessageDialog(
					          SoilExposureScoreSheetPanel.this.leve2ITF,
					          "Please enter the value as number ", "Warning",
					          javax.swing.JOptionPane.WARNING_MESSAGE);		
					}
					if(fieldValue == EntryField.TERRESTRIAL_TF) {
						javax.swing.JOptionPane.showMessageDialog(
					          SoilExposureScoreSheetPanel.this.terrTF,
					          "Please enter the value as number ", "Warning",
					          javax.swing.JOptionPane.WARNING_MESSAGE);		
					}
					if(fieldValue == EntryField.POPULATION_TF) {
						javax.swing.JOptionPane.showMessageDialog(
					          SoilExposureScoreSheetPanel.this.popTF,
					          "Please enter the value as number ", "Warning",
					          javax.swing.JOptionPane.WARNING_MESSAGE);	
					}
					returnValue = false;
					return returnValue;
				}
			}
			// A failed parse returns above. Otherwise every verify call ends in a recalculation,
			// whatever the field, so leaving any verified field refreshes the whole sheet.
			if(isRPTSValid()) {
				calculate();
			} else {
				if(SoilExposureScoreSheetPanel.this.terrTF.getText() != null && !SoilExposureScoreSheetPanel.this.terrTF.getText().equals("")
						&& Double.parseDouble(SoilExposureScoreSheetPanel.this.terrTF.getText())>0) {
				    	   	  JOptionPane.showMessageDialog(input.getRootPane(), getSensEnvErrorMessage(),"Warning" , JOptionPane.WARNING_MESSAGE);
				       	  SoilExposureScoreSheetPanel.this.terrTF.setText("");
				}
				calculate();
			}
			System.out.println("RPTS Valid? : "+isRPTSValid());
			return returnValue;
		}
	}
	
	@Override
	public void scdmActionPerformed(String[] data, JPanel panel) {
		System.out.println("**check RPTS");
		initUIValues();
		if(!isRPTSValid()) {
			_ssTPanel.showSEScoreSheet();
			javax.swing.JOptionPane.showMessageDialog(panel,getSensEnvErrorMessage(),
					"Soil Exposure Scoresheet Error",JOptionPane.WARNING_MESSAGE);
			terrTF.setText("");
			calculate();
		}
		
	}
	
	private String getSensEnvErrorMessage() {
		return "Sensitive Environment can not be greater than " + getMaxSensEnv();
	}
}
