/*
 * Edits one area of contamination (AOC) record in a three-part Swing panel: step 1 holds the
 * letter, name and type, step 2 the tier A to D quantities with their radio buttons, and step 3
 * the associated-substance list. The constructor stores the site, scenario and AOC (null for a new
 * one), builds every component in initGUI, and then fills either step 1 defaults or the stored AOC
 * values. Focus loss on the name or letter field and a change of type go through aocUpdate, which
 * creates the AOC once letter, name and type are all set, or else updates it. Tier edits pass
 * through the input verifiers, the radio-button listeners or the Calculate button into calculate,
 * which picks one calculateTier method. That method writes the four tier values, the HWQ and the
 * tier used into the AOC, refreshes the frame's table and rewrites the HWQ label. The tiercsrc and
 * tierdsrc flags, set by compActive from the AOC type, lock tier C or tier D so that the later
 * handlers leave those fields alone.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SoilExposureAOC;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.guihelper.GuiComponentMall;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.viewManage.table.scdm.SCDMMainPanel_aoc;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The panel is its own FocusListener for the name and letter fields. It is also the ActionListener
 * for the tier fields, the type combo box and the Calculate, Associate Substances, Add New AOC and
 * Delete AOC buttons, and it is the SCDM popup listener for the substance list. The four tier
 * radio buttons use their own anonymous listeners.
 */
public class AOCInformationScreen extends javax.swing.JPanel implements 
		FocusListener, ItemListener, ActionListener, SCDMPopupListener {

	private JLabel jLabelAOC1;
	private JLabel jLabelAOC3;
	private JLabel jLabelAOC4;
	private JLabel jLabelAOC5;
	private JLabel jLabelAOC14;
	private JTextField jTextFieldAOC6;
	private JLabel jLabelAOC2;
	private JScrollPane jScrollPaneAOC1;
	private JLabel jLabelAOC30;
	private JRadioButton jRadioButtonAOC8;
	private JRadioButton jRadioButtonAOC7;
	private JRadioButton jRadioButtonAOC6;
	private JButton jButtonAOC5;
	private JLabel jLabelAOC29;
	private JLabel jLabelAOC28;
	private JTextField jTextFieldAOC10;
	private JLabel jLabelAOC27;
	private JLabel jLabelAOC26;
	private JLabel jLabelAOC21;
	private JTextField jTextFieldAOC9;
	private JLabel jLabelAOC25;
	private JLabel jLabelAOC24;
	private JTextField jTextFieldAOC8;
	private JLabel jLabelAOC23;
	private JTextField jTextFieldAOC7;
	private JLabel jLabelAOC19;
	private JLabel jLabelAOC18;
	private JRadioButton jRadioButtonAOC5;
	private JPanel jPanelAOC4;
	private JLabel jLabelAOC17;
	private JLabel jLabelAOC13;
	private JTextField jTextFieldAOC5;
	private JLabel jLabelAOC12;
	private JRadioButton jRadioButtonAOC2;
	private JRadioButton jRadioButtonAOC1;
	private JPanel jPanelAOC3;
	private JPanel jPanelAOC2;
	private JPanel jPanelAOC1;
	private JList jListAOC1;
	private JButton jButtonAOC4;
	private JLabel jLabelAOC22;
	private JLabel jLabelAOC20;
	private JButton jButtonAOC3;
	private JButton jButtonAOC2;
	private JButton jButtonAOC1;
	private JLabel jLabelAOC16;
	private JLabel jLabelAOC15;
	private JRadioButton jRadioButtonAOC4;
	private JRadioButton jRadioButtonAOC3;
	private JLabel jLabelAOC11;
	private JTextField jTextFieldAOC4;
	private JLabel jLabelAOC10;
	private JLabel jLabelAOC9;
	private JLabel jLabelAOC8;
	private JLabel jLabelAOC7;
	private JLabel jLabelAOC6;
	/**
	 * siteName and scenarioName feed the header label, the SP button listener, the next-letter
	 * lookup, new AOC creation and every updateFormPanel_aoc call.
	 */
	private String siteName;
	private String scenarioName;
	/**
	 * The owning frame is used for table and tree refreshes, for updateFormPanel_aoc and for its
	 * addingAOC flag.
	 */
	private MainJFrame _frame;
	private ScoreSheetTopPanel _sstPanel;
	private JLabel srcHeader;
	private JLabel srcName;
	private JTextField aocTF;
	private Object seAOCObjVal;
	/**
	 * The AOC being edited. It stays null until aocUpdate creates one. The tier handlers and the
	 * calculate methods call it without a null check, so compInActive disables the tier and
	 * substance panels while it is null.
	 */
	private SoilExposureAOC seAOCObj;
	private JTextField seAOCTF;
	private JComboBox srcTypeCB;
	private JTextField tierATF;
	private JRadioButton tierARB;
	private JTextField tierBTF;
	private JRadioButton tierBRB;
	private JTextField tierCTF;
	private JRadioButton tierCRB;
	private JTextField tierDTF;
	private JRadioButton tierDRB;
	/**
	 * The HWQ result line. initGUI creates it only when an AOC exists, and every calculateTier
	 * method rewrites its text.
	 */
	private JLabel srcLbl;
	/**
	 * tiercsrc and tierdsrc are set to true only in compActive, for AOC types that exclude tier C
	 * or tier D. While a flag is true, the radio listeners, clear and the verifiers do not
	 * re-enable or overwrite that tier's field.
	 */
	private boolean tiercsrc;
	private boolean tierdsrc;
	/**
	 * The unit label beside the tier C field. It starts as cubic yards, and compActive switches it
	 * to gallons for drums.
	 */
	private JLabel volLblAOC;
	private JButton scdbBTnAOC;
	private JList step3LstAOC;
	private TextFieldKeyListener tfKeyListener;
	/**
	 * The score sheet panel that should also receive substance selections. The constructor resets
	 * it to null, and setSESheetPanel assigns it.
	 */
	private SoilExposureScoreSheetPanel seSheetPanel;

	
	/**
	 * Passed to every QSLogger call as the logging source class.
	 */
	private final static Class THISCLASS = gov.zenleza.qs.view.AOCInformationScreen.class;
	
	/**
	 * Opens an empty test frame.
	 */
	public static void main(String[] args) {
		// Opens an empty frame. This panel is not added to it.
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public AOCInformationScreen(String siteNameVal, String scenarioNameVal, SoilExposureAOC seAOCObjVal,
			MainJFrame frame, ScoreSheetTopPanel scoreSheetTopPanel) {
				
		// seAOCObjVal is null when the form is first brought up, populated when an active subform exists

		siteName = siteNameVal;
		scenarioName = scenarioNameVal;
		seAOCObj = seAOCObjVal;
		// The key listener must exist before initGUI, because initGUI attaches it to the four tier
		// fields. Passing a still-null listener to addKeyListener would register nothing.
		tfKeyListener = new TextFieldKeyListener(this);

		// The frame must be stored before initGUI, because the SP mouse listener receives _frame
		// as a constructor argument while the panel is being built.
		_frame = frame;
		_sstPanel = scoreSheetTopPanel;
		
		QSLogger.info("}}}}} before AOCInformationScreen.initGUI() , the active AOC is: " + ( seAOCObj==null? "null" : seAOCObj.get_aocLetter() ), THISCLASS, QSProperties.getInstance());
		initGUI();
		QSLogger.info("}}}}} after AOCInformationScreen.initGUI() , the active AOC is: " + ( seAOCObj==null? "null" : seAOCObj.get_aocLetter() ), THISCLASS, QSProperties.getInstance());
		
		setBackground(java.awt.Color.white);
		setVisible(true);

		// For a new AOC, the step 2 and step 3 controls are disabled only after initGUI has
		// created them, so this call must stay after initGUI.
		if (seAOCObj == null) {
			compInActive();
		}
		// The score sheet panel is attached later through setSESheetPanel. Until then, substance
		// selections reach only this panel.
		seSheetPanel = null;

	}

	/**
	 * Greys out the tier and substance controls while no AOC exists, so that none of the handlers
	 * that call seAOCObj directly can fire. The loops disable only direct children of the two
	 * panels. The area and volume unit labels are greyed out unconditionally.
	 */
	private void compInActive() {
		QSLogger.info("compInActive() - deactivating components on jPanel3, seAOCOob is " + 
				( seAOCObj==null? "<<<NULL>>>" : seAOCObj.get_aocName() ), THISCLASS, QSProperties.getInstance());
		
		// deactivate components on jPanel2 and 3 (otherwise, they would be active, since the AOCInformation screen is always active 
		// with no save/update required by the user.)
	
		if (seAOCObj == null) {
			for (int i = 0; i < jPanelAOC3.getComponentCount(); i++) {
				jPanelAOC3.getComponent(i).setEnabled(false);
			}
			for (int i = 0; i < jPanelAOC2.getComponentCount(); i++) {
				jPanelAOC2.getComponent(i).setEnabled(false);
			}
		}
		volLblAOC.setForeground(Color.LIGHT_GRAY);
		jLabelAOC14.setForeground(Color.LIGHT_GRAY);
	}

	
	
	/********************************************************************************************************************
	 * private void initGUI() initialize the AOC areas of this panel:  
	 * 		spLbl - the SP button
	 *      jPanelAOC1 - the visual components running across the top of the screen with other panels
	 *      jPanelAOC2 - the small component on the right
	 *      jPanelAOC3 - the main AOC UI component set
	 */
	private void initGUI() {
		QSLogger.info("_____running private initGUI inside AOCInformationScreen ", THISCLASS, QSProperties.getInstance());
		QSLogger.info("_____  seAOCObj is: " + ( seAOCObj==null? "null" : seAOCObj.get_aocName() ), THISCLASS, QSProperties.getInstance());
		
		// The whole build runs inside one try block. An exception is logged and leaves the panel
		// built only up to that point, while the constructor's later calls expect both panels to
		// exist.
		try {
			AnchorLayout thisAOCLayout = new AnchorLayout();
			this.setLayout(thisAOCLayout);
			this.setPreferredSize(new java.awt.Dimension(1000, 600));

			// The SP button sits at the top right of the outer panel. Its listener receives the
			// frame, the site, the scenario and the section key "AOCs".
			JButton spLbl = ViewUtils.getSPButton();
			spLbl.addMouseListener(new SPMouseListener(_frame, siteName,
					scenarioName, "AOCs"));
			this.add(spLbl, new AnchorConstraint(0, 1001, 72, 966, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			spLbl.setPreferredSize(new java.awt.Dimension(35, 43));

			// JPanel jPanelAOC3 //
			jPanelAOC3 = new JPanel();
			jPanelAOC3.setBackground(java.awt.Color.white);
			AnchorLayout jPanelAOC3Layout = new AnchorLayout();
			jPanelAOC3.setLayout(jPanelAOC3Layout);
			jPanelAOC3.setBorder(BorderFactory
					.createLineBorder(Color.BLACK));
			this.add(jPanelAOC3, new AnchorConstraint(329, 700, 980, 19, AnchorConstraint.ANCHOR_REL,
			        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));

			jPanelAOC3.setPreferredSize(new java.awt.Dimension(681, 391));
        
        /***************
         * Here starts the code for the jPanelAOC3 components!
         * (Tier selection check boxes, input fields, calculate button, STEP 2*/
			{
				// The radio buttons share no ButtonGroup, so each listener deselects the others by
				// hand. Selecting A marks only tier A as checked in the AOC. It then zeroes and
				// disables the B field, and does the same to the C and D fields unless their AOC
				// type already locks them. Unselecting A hands the reset to clear. A failing AOC
				// setter is logged and the screen changes still go ahead.
				tierARB = new JRadioButton();
				tierARB.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Check-box de-selected -

						if (!tierARB.isSelected()) {
							// Reset the tier selections and re-enable the
							// edit-boxes

							clear();
						} else {

							try {
								seAOCObj.set_tierA_checked(tierARB.isSelected());
								seAOCObj.set_tierB_checked(false);
								seAOCObj.set_tierC_checked(false);
								seAOCObj.set_tierD_checked(false);
							} catch (Exception e1) {
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}

							tierBRB.setSelected(false);
							tierCRB.setSelected(false);
							tierDRB.setSelected(false);
							tierBTF.setText("0");
							tierBTF.setEnabled(false);

							if (!tiercsrc) {
								tierCTF.setText("0");
								tierCTF.setEnabled(false);
							}

							if (!tierdsrc) {
								tierDTF.setText("0");
								tierDTF.setEnabled(false);
							}
						}

						// calculate runs after both branches. After a deselection no button is
						// checked, so it takes the automatic largest-tier path.
						calculate();
					}

				});
				jPanelAOC3.add(tierARB, new AnchorConstraint(167, 855, 221, 397, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				tierARB.setBackground(java.awt.Color.white);
				tierARB.setText("Check if Tier A is adequately determined");
				tierARB.setPreferredSize(new java.awt.Dimension(312, 21));
				tierARB.setFont(new java.awt.Font("Tahoma", 0, 12));
			}


			// The HWQ line exists only for a stored AOC. For a new one srcLbl stays null, and the
			// tier controls are disabled.
			if (seAOCObj != null) {
				// Place the calculated HWQ value for this AOC

				srcLbl = new JLabel();
				jPanelAOC3.add(srcLbl, new AnchorConstraint(781, 880, 845, 40,
						AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, 1,
						AnchorConstraint.ANCHOR_REL));
				srcLbl.setPreferredSize(new java.awt.Dimension(572, 25));

				// An empty or missing stored HWQ leaves the label blank.
				if ((seAOCObj.get_HWQ() == null)
						|| (seAOCObj.get_HWQ().trim().length() <= 0)) {
				} else {
					// When A and B are both stored as zero and C or D is marked "greater than 0,
					// but unknown", the label shows ">0" instead of a number. The tier strings
					// must parse as numbers here. A parse error jumps to the outer catch and ends
					// the build.
					if ((Double.parseDouble(seAOCObj.get_tierA_value()) == 0)
							&& (Double.parseDouble(seAOCObj.get_tierB_value()) == 0)
							&& (seAOCObj.get_tierC_checked())   ) {
						srcLbl
								.setText(">0 : Source Hazardous Waste Quantity (HWQ) (Calculated)");

					} else if ((Double.parseDouble(seAOCObj
							.get_tierA_value()) == 0)
							&& (Double.parseDouble(seAOCObj
									.get_tierB_value()) == 0)
							&& (seAOCObj.get_tierD_checked())) {
						srcLbl
								.setText(">0 : Source Hazardous Waste Quantity (HWQ) (Calculated)");

					} else if (Double.parseDouble(seAOCObj.get_HWQ()) < 0) {
						srcLbl
								.setText("                "
										+ Double
												.parseDouble(seAOCObj.get_HWQ())
										+ " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
					} else {
						srcLbl
								.setText("                "
										+ Double
												.parseDouble(seAOCObj.get_HWQ())
										+ " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
					}
				}

			} else {
				// No HWQ label is created. The later calculate calls that write srcLbl are only
				// reached once an AOC exists and the panels are enabled.
				QSLogger.info("_____   null AOC object  ", THISCLASS, QSProperties.getInstance());
			}

			{
				jLabelAOC14 = new JLabel();
				jPanelAOC3.add(jLabelAOC14, new AnchorConstraint(648, 313, 717, 212, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC14.setText("<html>ft<sup>2</sup></html>");
				jLabelAOC14.setPreferredSize(new java.awt.Dimension(69, 27));
				jLabelAOC14.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{
				// Each tier verifier keeps the seAOCObj reference it is given here. A later
				// assignment to the field does not reach the verifier, so one built for a new AOC
				// holds null.
				tierDTF = new JTextField();
				tierDTF.addKeyListener(tfKeyListener);
				tierDTF.addActionListener(this);
				tierDTF.setInputVerifier(new AOCPanelInputVerifier("TIERD",
						seAOCObj, this));
				tierDTF.setName("TIERD");
				jPanelAOC3.add(tierDTF, new AnchorConstraint(645, 194, 722, 40, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));

				tierDTF.setPreferredSize(new java.awt.Dimension(105, 30));
				ViewUtils.addBorder(tierDTF);
			}

			{
				jLabelAOC13 = new JLabel();
				jPanelAOC3.add(jLabelAOC13, new AnchorConstraint(569, 607, 622, 40, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC13.setText("<html><b>Tier D - Area</b></html>");
				jLabelAOC13
						.setPreferredSize(new java.awt.Dimension(386, 21));
			}


			{
				// The tier C field follows the same pattern as D. Its verifier also zeroes tier D
				// and toggles the D field, so that C and D exclude each other.
				tierCTF = new JTextField();
				tierCTF.addKeyListener(tfKeyListener);
				tierCTF.addActionListener(this);
				tierCTF.setInputVerifier(new AOCPanelInputVerifier("TIERC",
						seAOCObj, this));
				tierCTF.setName("TIERC");
				jPanelAOC3.add(tierCTF, new AnchorConstraint(474, 194, 551, 40, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));

				tierCTF.setPreferredSize(new java.awt.Dimension(105, 30));
				ViewUtils.addBorder(tierCTF);
			}
			
			{
				jLabelAOC12 = new JLabel();
				jPanelAOC3.add(jLabelAOC12, new AnchorConstraint(413, 607, 466, 40, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC12
						.setText("<html><b>Tier C - Volume</b></html>");
				jLabelAOC12
						.setPreferredSize(new java.awt.Dimension(386, 21));
			}
			
			{
				jLabelAOC11 = new JLabel();
				jPanelAOC3.add(jLabelAOC11, new AnchorConstraint(257, 607, 310, 40, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC11
						.setText("<html><b>Tier B - Hazardous Wastestream Quantity:</b></html>");
				jLabelAOC11
						.setPreferredSize(new java.awt.Dimension(386, 21));
			}

			{
				// The tier B field. Its verifier stores B in the AOC before calculate compares B /
				// 5000 with A.
				tierBTF = new JTextField();
				tierBTF.addKeyListener(tfKeyListener);
				tierBTF.addActionListener(this);
				tierBTF.setInputVerifier(new AOCPanelInputVerifier("TIERB",
						seAOCObj, this));
				jPanelAOC3.add(tierBTF, new AnchorConstraint(326, 194, 400, 40, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				tierBTF.setPreferredSize(new java.awt.Dimension(105, 29));
				ViewUtils.addBorder(tierBTF);
			}

			{
				jLabelAOC10 = new JLabel();
				jPanelAOC3.add(jLabelAOC10, new AnchorConstraint(331, 313, 400, 212, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC10.setText("lbs");
				jLabelAOC10.setPreferredSize(new java.awt.Dimension(69, 27));
				jLabelAOC10.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			
			{
				jLabelAOC9 = new JLabel();
				jPanelAOC3.add(jLabelAOC9, new AnchorConstraint(172, 313, 241, 212, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC9.setText("lbs");
				jLabelAOC9.setPreferredSize(new java.awt.Dimension(69, 27));
				jLabelAOC9.setFont(new java.awt.Font("Tahoma", 0, 12));
			}
			{
				// The tier A field is never disabled anywhere in this class. Pressing Enter here
				// reaches actionPerformed, which recalculates through its JTextField branch.
				tierATF = new JTextField();
				tierATF.addKeyListener(tfKeyListener);
				tierATF.setInputVerifier(new AOCPanelInputVerifier("TIERA",
						seAOCObj, this));
				tierATF.addActionListener(this);
				jPanelAOC3.add(tierATF, new AnchorConstraint(175, 194, 244, 40, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				tierATF.setPreferredSize(new java.awt.Dimension(105, 27));
				ViewUtils.addBorder(tierATF);
			}

			{
				jLabelAOC8 = new JLabel();
				jPanelAOC3.add(jLabelAOC8, new AnchorConstraint(106, 607, 159, 40, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC8
						.setText("<html><b>Tier A - Hazardous Constituent Quantity:</b></html>");
				jLabelAOC8
						.setPreferredSize(new java.awt.Dimension(386, 21));
			}

			{
				jLabelAOC7 = new JLabel();
				jPanelAOC3.add(jLabelAOC7, new AnchorConstraint(29, 981, 90, 40, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC7.setText("<html><b>STEP 2</b></html>");

				jLabelAOC7.setPreferredSize(new java.awt.Dimension(641, 24));
				jLabelAOC7.setOpaque(true);
				jLabelAOC7.setBackground(DataModelUtil.QSBlue);
			}

			{
				// The Calculate button routes through actionPerformed to calculate, using whatever
				// the fields and radio buttons currently hold.
				jButtonAOC1 = new JButton();
				jPanelAOC3.add(jButtonAOC1, new AnchorConstraint(875, 966,
						960, 752, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL));
				jButtonAOC1.setText("Calculate");
				jButtonAOC1.setPreferredSize(new java.awt.Dimension(146, 33));
				jButtonAOC1.addActionListener(this);
			}

			{
				// Selecting B marks only tier B in the AOC and deselects the other buttons. It
				// keeps the B field enabled and leaves its value in place. The C and D fields are
				// zeroed and disabled unless their AOC type already locks them.
				tierBRB = new JRadioButton();
				tierBRB.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!tierBRB.isSelected()) {
							clear();
						} else {

							tierBTF.setEnabled(true);
							try {
								seAOCObj.set_tierB_checked(tierBRB.isSelected());
								seAOCObj.set_tierA_checked(false);
								seAOCObj.set_tierC_checked(false);
								seAOCObj.set_tierD_checked(false);
							} catch (Exception e1) {
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
							
							tierARB.setSelected(false);
							tierCRB.setSelected(false);
							tierDRB.setSelected(false);

							if (!tiercsrc) {
								tierCTF.setText("0");
								tierCTF.setEnabled(false);
							}

							if (!tierdsrc) {
								tierDTF.setText("0");
								tierDTF.setEnabled(false);
							}
						}

						calculate();

					}
				});
				jPanelAOC3.add(tierBRB, new AnchorConstraint(341, 824, 400, 397,
						AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL));
				tierBRB.setBackground(Color.WHITE);
				tierBRB
						.setText("Check if Tier B is adequately determined");
				tierBRB.setPreferredSize(new java.awt.Dimension(291, 23));
				tierBRB.setFont(new java.awt.Font("Tahoma", 0, 12));
			}

			{
				// Selecting C stores tier C as checked with value 0 and puts the placeholder ">0"
				// in the C field, which calculateTierA and calculateTierD read as 0 and
				// calculateTierB reads as 0.0001. It also zeroes and disables D and deselects A, B
				// and D, while B stays editable.
				tierCRB = new JRadioButton();
				tierCRB.setBackground(java.awt.Color.white);
				tierCRB.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!tierCRB.isSelected()) {
							clear();
							
							// clear zeroes the C text only while tierCRB is still selected, and by
							// now the click has deselected it. This line is therefore what removes
							// the ">0" placeholder.
							tierCTF.setText("0");
						} else {
							try {
								seAOCObj.set_tierC_checked(tierCRB.isSelected());
								seAOCObj.set_tierC_value(0.0);
								seAOCObj.set_tierA_checked(false);
								seAOCObj.set_tierB_checked(false);
								seAOCObj.set_tierD_checked(false);
							} catch (Exception e1) {
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
							
							tierBTF.setEnabled(true);

							tierARB.setSelected(false);
							tierBRB.setSelected(false);
							tierCTF.setText(">0");
							tierCTF.setEnabled(false);
							tierDTF.setText("0");
							tierDTF.setEnabled(false);
							tierDRB.setSelected(false);

						}

						calculate();
					}
				});

				jPanelAOC3.add(tierCRB, new AnchorConstraint(489, 824, 551,
						397, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL));
				tierCRB.setText("Check if greater than 0, but unknown");
				tierCRB.setPreferredSize(new java.awt.Dimension(291, 24));
				tierCRB.setFont(new java.awt.Font("Tahoma", 0, 12));
			}

			{
				// The tier D counterpart of the C listener: ">0" goes into the D field, C is
				// zeroed and disabled, and D is stored as checked with value 0.
				tierDRB = new JRadioButton();
				tierDRB.setBackground(java.awt.Color.white);
				tierDRB.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!tierDRB.isSelected()) {
							clear();
							
							// As with C, clear would not reset this text because tierDRB is
							// already deselected, so the ">0" placeholder is replaced here.
							tierDTF.setText("0");
						} else {
							try {
								seAOCObj.set_tierD_checked(tierDRB.isSelected());
								seAOCObj.set_tierD_value(0.0);
								seAOCObj.set_tierA_checked(false);
								seAOCObj.set_tierB_checked(false);
								seAOCObj.set_tierC_checked(false);
							} catch (Exception e1) {
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}

							tierBTF.setEnabled(true);
							tierARB.setSelected(false);
							tierBRB.setSelected(false);
							tierCRB.setSelected(false);
							tierDTF.setText(">0");
							tierDTF.setEnabled(false);
							tierCTF.setText("0");
							tierCTF.setEnabled(false);

						}

						calculate();
					}
				});

				jPanelAOC3.add(tierDRB, new AnchorConstraint(648, 824, 707,
						397, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL));
				tierDRB.setText("Check if greater than 0, but unknown");
				tierDRB.setPreferredSize(new java.awt.Dimension(291, 23));
				tierDRB.setFont(new java.awt.Font("Tahoma", 0, 12));
			}

			{
				// The default unit is cubic yards. compActive swaps it to gallons when the AOC
				// type is drums.
				volLblAOC = new JLabel();
				jPanelAOC3.add(volLblAOC, new AnchorConstraint(482, 313, 551,
						212, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL));
				volLblAOC.setText("<html>yd<sup>3</sup></html>");
				volLblAOC.setPreferredSize(new java.awt.Dimension(69, 27));
				volLblAOC.setFont(new java.awt.Font("Tahoma", 0, 12));
			}

		/********************
		 * starting to build jPanelAOC2 components
		 */
			// JPanel jPanelAOC2 //

			{
				// The step 3 panel. It is added to the outer panel to the right of step 2 and is
				// disabled along with step 2 while no AOC exists.
				jPanelAOC2 = new JPanel();
				jPanelAOC2.setBackground(java.awt.Color.white);
				AnchorLayout jPanelAOC2Layout = new AnchorLayout();
				jPanelAOC2.setLayout(jPanelAOC2Layout);
				jPanelAOC2.setBorder(BorderFactory.createLineBorder(Color.black));
				this.add(jPanelAOC2, new AnchorConstraint(24, 959, 555, 717,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jPanelAOC2.setPreferredSize(new java.awt.Dimension(242, 319));

				jScrollPaneAOC1 = new JScrollPane();
				jPanelAOC2.add(jScrollPaneAOC1, new AnchorConstraint(437, 977,
						976, 30, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL));
				jScrollPaneAOC1.setPreferredSize(new java.awt.Dimension(229,
						147));
				// The list starts from the substances stored in an existing AOC.
				// scdmActionPerformed later swaps in a new model, so the DefaultListModel cast is
				// valid only during this build.
				step3LstAOC = new JList(new DefaultListModel());
				if(seAOCObj != null){
					String[] data = seAOCObj.get_scdm();
					for(int i = 0; i < data.length;i++ ){
						((DefaultListModel)step3LstAOC.getModel()).addElement(data[i]);
					}
				}
				jScrollPaneAOC1.setViewportView(step3LstAOC);
				
				// Add 'Associate Substances' Button to jPanelAOC2
				{
					// Opens the substance picker through actionPerformed, which needs seAOCObj and
					// the button's position on screen.
					scdbBTnAOC = new JButton();
					jPanelAOC2.add(scdbBTnAOC, new AnchorConstraint(296, 824,399, 175, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL));
					scdbBTnAOC.setText("Associate Substances");
					scdbBTnAOC.setName("SCDMBtn");
					scdbBTnAOC.setPreferredSize(new java.awt.Dimension(157, 33));
					scdbBTnAOC.addActionListener(this);
				}

				{
					jLabelAOC22 = new JLabel();
					jPanelAOC2.add(jLabelAOC22, new AnchorConstraint(110, 948, 255,
							55, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL));
					jLabelAOC22
							.setText("<html><b>Which substances are associated with this AOC?</b></html>");
					jLabelAOC22
							.setPreferredSize(new java.awt.Dimension(216, 44));
				}

				{
					jLabelAOC20 = new JLabel();
					jPanelAOC2.add(jLabelAOC20, new AnchorConstraint(36, 952, 111,
							22, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL));
					jLabelAOC20.setText("<html><b>STEP 3</b></html>");

					jLabelAOC20.setPreferredSize(new java.awt.Dimension(225, 24));
					jLabelAOC20.setOpaque(true);
					jLabelAOC20.setBackground(DataModelUtil.QSBlue);
				}
			}

			// JPanel jPanelAOC1 // initialization code;
			{
				// The step 1 panel with the letter, name and type. It is not disabled by
				// compInActive, so it stays editable for a new AOC.
				jPanelAOC1 = new JPanel();
				jPanelAOC1.setBackground(java.awt.Color.white);
				AnchorLayout jPanelAOC1Layout = new AnchorLayout();
				jPanelAOC1.setLayout(jPanelAOC1Layout);
				jPanelAOC1
						.setBorder(BorderFactory.createLineBorder(Color.black));
				this.add(jPanelAOC1, new AnchorConstraint(20, 700, 309, 19, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jPanelAOC1.setPreferredSize(new java.awt.Dimension(681, 173));
			}
			
			/***********************************************
			 * starting to build jPanelAOC1 components
			 * 
			 * first the InputVerifiers for the AOC Name and AOC Letter fields,
			 * next is jLable 6 & 5, then the text fields, then so on
			 */
		{
			QSLogger.info("jPanel1 initialized with seAOCObj " + ( seAOCObj==null? "<<<NULL>>>" : seAOCObj.get_aocName() ), THISCLASS, QSProperties.getInstance());

			// general purpose input verifier for AOC Name
			InputVerifier verifier = new InputVerifier() {
				public boolean verify(final JComponent comp) {
					JTextField textField = (JTextField) comp;
					boolean returnValue;
					try {
						if (textField.getText().length() == 0) {
							throw new Exception();
						}
						returnValue = true;
					} catch (Exception e) {
						JOptionPane.showMessageDialog(jPanelAOC1, "Please enter the AOC Name", "Warning",
								JOptionPane.WARNING_MESSAGE);
						returnValue = false;
					}
					return returnValue;
				}
			};
			
			// general purpose input verifier for AOC Letter
			InputVerifier verifier1 = new InputVerifier() {
				public boolean verify(final JComponent comp) {
					JTextField textField = (JTextField) comp;
					boolean returnValue;
					try {
						if (textField.getText().length() == 0) {
							throw new Exception();
						}
						returnValue = true;
					} catch (Exception e) {
						JOptionPane.showMessageDialog(jPanelAOC1, "Please enter the AOC Letter", "Warning",
								JOptionPane.WARNING_MESSAGE);
						returnValue = false;
					}
					return returnValue;
				}
			};
			
			
			{
				jLabelAOC6 = new JLabel();
				jPanelAOC1.add(jLabelAOC6, new AnchorConstraint(800, 200, 927, 37, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC6.setText("<html><b>AOC Type:</b></html>");
				jLabelAOC6.setPreferredSize(new java.awt.Dimension(111, 22));
			}

			{
				// The name field. Leaving it with non-empty text fires focusLost, which runs
				// aocUpdate to create or rename the AOC.
				seAOCTF = new JTextField(20);
				seAOCTF.setInputVerifier(verifier);
				seAOCTF.addFocusListener(this);

				jPanelAOC1.add(seAOCTF, new AnchorConstraint(575, 649, 748, 235, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				seAOCTF.setPreferredSize(new java.awt.Dimension(282, 30));
				ViewUtils.addBorder(seAOCTF);
			}
			{
				jLabelAOC5 = new JLabel();
				jPanelAOC1.add(jLabelAOC5, new AnchorConstraint(569, 200, 696, 37, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC5.setText("<html><b>AOC Name:</b></html>");
				jLabelAOC5.setPreferredSize(new java.awt.Dimension(111, 22));
			}
			{
				// Despite its name, this label reads "AOC Letter #:" and sits beside aocTF.
				srcName = new JLabel();
				jPanelAOC1.add(srcName, new AnchorConstraint(343, 218, 500, 38, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				srcName.setText("<html><b>AOC Letter #:</b></html>");
				srcName.setPreferredSize(new java.awt.Dimension(122, 27));
			}

			{
				// Site and scenario are joined with a slash. A null value shows up as the text
				// "null".
				srcHeader = new JLabel();
				jPanelAOC1.add(srcHeader, new AnchorConstraint(210, 652, 303, 37, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				srcHeader.setText("Site/Scenario Name: " + siteName + " / " + scenarioName);
				srcHeader.setPreferredSize(new java.awt.Dimension(419, 16));
			}

			{
				jLabelAOC1 = new JLabel();
				jPanelAOC1.add(jLabelAOC1, new AnchorConstraint(54, 981, 193, 37, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelAOC1.setText("<html><b>STEP 1</b></html>");
				jLabelAOC1.setPreferredSize(new java.awt.Dimension(643, 24));
				jLabelAOC1.setOpaque(true);
				jLabelAOC1.setBackground(DataModelUtil.QSBlue);
			}
			
			{
				// The letter field. setStep1Values proposes a letter for a new AOC, and leaving
				// the field runs aocUpdate.
				aocTF = new JTextField(10);
				aocTF.setInputVerifier(verifier1);
				aocTF.addFocusListener(this);
				jPanelAOC1.add(aocTF, new AnchorConstraint(326, 649, 500, 235, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				aocTF.setPreferredSize(new java.awt.Dimension(282, 30));
				ViewUtils.addBorder(aocTF);
			}

			{
				// GuiComponentMall builds the type list, pre-selecting the stored type when an AOC
				// exists. Selecting an entry sends an ActionEvent to actionPerformed, which calls
				// aocUpdate unless the entry is "Select One".
				if (seAOCObj == null) {
					QSLogger.info("      _____initGUI(), creating srcTypeCB with null seAOCObj", THISCLASS, QSProperties.getInstance());
					srcTypeCB = GuiComponentMall.createAOCSrcType(null);
				} else {
					QSLogger.info("      _____initGUI(), creating srcTypeCB with existing seAOCObj", THISCLASS, QSProperties.getInstance());
					srcTypeCB = GuiComponentMall.createAOCSrcType(seAOCObj.get_aocType());
				}
				jPanelAOC1.add(srcTypeCB, new AnchorConstraint(794, 649, 968, 235, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				srcTypeCB.setPreferredSize(new java.awt.Dimension(282, 30));
				srcTypeCB.addActionListener(this);
			}

			{
				// This button is added to the outer panel, not to step 2 or 3, so compInActive
				// leaves it enabled when no AOC exists.
				jButtonAOC2 = new JButton();
				
				this.add(jButtonAOC2, new AnchorConstraint(804, 913, 859, 767,
						AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL));
				jButtonAOC2.setText("Add New AOC");

				
				// this listener does the actual work when the button is clicked;
				// the second one, this class's .actionPerformed(), only logs the click

				jButtonAOC2.addActionListener(new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						try {
							QSLogger.info("In the actionPerformed() method of jButton2, running MainJFrame.updateFormPanel_aoc()", THISCLASS, QSProperties.getInstance());
							// The frame's addingAOC flag is raised before the form is rebuilt,
							// with a null AOC and false passed to updateFormPanel_aoc.
							_frame.addingAOC = true;
							_sstPanel.showAOCScoreSheet(true);
							_frame.updateFormPanel_aoc(siteName, scenarioName, null, false);
							aocTF.repaint();
							seAOCTF.repaint();
							QSLogger.info("In the actionPerformed() method of jButton2, after .updateFormPanel_aoc(..., SoilExposureAOC = null, showNew=true)", THISCLASS, QSProperties.getInstance());
						} catch (Exception e1) {
							QSLogger.info("catching an error in the Add New AOC button's .actionPerformed()", THISCLASS, QSProperties.getInstance());
							QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
						}
					}
				});

				
				// Both listeners receive the click, so the real work above runs as well as the
				// logging branch in actionPerformed.
				jButtonAOC2.addActionListener(this);
				jButtonAOC2.setPreferredSize(new java.awt.Dimension(146, 33));
				QSLogger.info("_____ after initializing Add New AOC button in private initGUI() for AOCInformationScreen ", THISCLASS, QSProperties.getInstance());
			}


			{
				// Delete also sits on the outer panel and stays enabled with no AOC. In that case
				// the name lookup in actionPerformed throws, the catch logs it and no dialog
				// appears.
				jButtonAOC3 = new JButton();
				this.add(jButtonAOC3, new AnchorConstraint(895, 913, 950, 767, AnchorConstraint.ANCHOR_REL,
				        AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jButtonAOC3.setText("Delete AOC");
				jButtonAOC3.setPreferredSize(new java.awt.Dimension(146, 33));
				jButtonAOC3.addActionListener(this);
			}

			// The fields are filled only when both site and scenario are known. A new AOC gets
			// step 1 defaults, and an existing one gets its letter, name and tier state loaded.
			if ((siteName != null) && (scenarioName != null)) {
				if (seAOCObj == null) {
					QSLogger.info("inside AOCInformationScreen.initGUI(), with null seAOCObj, before setStep1Values()", THISCLASS, QSProperties.getInstance());
					setStep1Values();
				} else {
					QSLogger.info("inside AOCInformationScreen.initGUI(), with non-null seAOCObj, before setStep2Values() ", THISCLASS, QSProperties.getInstance());
					setStep2Values();
					compActive();
				}
			}
		}
		}
		catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}

	} // end of private method initGUI()

	/**
	 * Proposes the letter returned by DataModelUtil.getNextAOCLetter for this site and scenario,
	 * and resets the type box to its first entry. The type listener is already registered, so this
	 * selection is also delivered to actionPerformed.
	 */
	public void setStep1Values() {
		try {
			QSLogger.info(" Next AOC Letter:  " + DataModelUtil.getNextAOCLetter( siteName, scenarioName ), THISCLASS, QSProperties.getInstance());
			aocTF.setText(DataModelUtil.getNextAOCLetter(siteName, scenarioName ));
			
			QSLogger.info( " current combo box selection: " + srcTypeCB.getSelectedItem(), THISCLASS, QSProperties.getInstance());
			srcTypeCB.setSelectedIndex(0);
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Copies the stored letter and name into step 1. The type was already selected when the combo
	 * box was created.
	 */
	public void setStep2Values() {
		try {
			aocTF.setText(seAOCObj.get_aocLetter());
			seAOCTF.setText(seAOCObj.get_aocName());
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Loads the stored tier values and check states into step 2, then enforces the tier rules in
	 * order. Later blocks overwrite the text and enabled state set by earlier ones. For example, a
	 * Pile AOC with tier D stored as 68 first locks C through tiercsrc, then shows 68 in D and "0"
	 * in a disabled C field.
	 */
	public void compActive() {
		if (seAOCObj != null) {
			tierATF.setText(seAOCObj.get_tierA_value());
			tierARB.setSelected(seAOCObj.get_tierA_checked());
			tierBTF.setText(seAOCObj.get_tierB_value());
			tierBRB.setSelected(seAOCObj.get_tierB_checked());

			if ((seAOCObj != null) && (seAOCObj.get_aocType() != null)
					&& (!seAOCObj.get_aocType().equals("Select One"))) {
				// These five types exclude tier C. The same list in aocUpdate resets tier C when
				// the type changes, so the two lists must be kept in step.
				if ((seAOCObj.get_aocType()
						.equalsIgnoreCase("Contaminated Soil"))
						|| (seAOCObj.get_aocType()
								.equalsIgnoreCase("Land Treatment"))
						|| (seAOCObj.get_aocType()
								.equalsIgnoreCase("Pile"))
						|| (seAOCObj
								.get_aocType()
								.equalsIgnoreCase(
										"Surface Impoundment (Buried/Backfilled)"))
						|| (seAOCObj.get_aocType().equalsIgnoreCase(
								"Landfill"))) {
					// The tier C value is not loaded for these types, and tiercsrc keeps the
					// handlers from re-enabling the field.
					System.out.println("Selected Tier C disabling AOCTYPE "
							+ seAOCObj.get_aocType());
					tierCTF.setEnabled(false);
					tierCRB.setEnabled(false);
					tiercsrc = true;
				} else {
					tierCTF.setText(seAOCObj.get_tierC_value());
				}

				// Drums and other tanks or containers exclude tier D. aocUpdate keeps a matching
				// list that resets tier D.
				if ((seAOCObj.get_aocType().equalsIgnoreCase("Drums"))
						|| (seAOCObj
								.get_aocType()
								.equalsIgnoreCase(
										"Tanks/Containers other than Drums"))) {
					tierDTF.setEnabled(false);
					tierDRB.setEnabled(false);
					tierdsrc = true;
				} else {
					tierDTF.setText(seAOCObj.get_tierD_value());
				}

				// The comparison ignores case, so the "Drums" entry also matches here.
				if (seAOCObj.get_aocType().equalsIgnoreCase("drums")) {
					volLblAOC.setText("gallons");
				} else if ((seAOCObj.get_aocType()
						.equalsIgnoreCase("Surface Impoundment (Not Buried/Backfilled)"))
						|| (seAOCObj
								.get_aocType()
								.equalsIgnoreCase(
										"Tanks/Containers other than Drums"))) {
					volLblAOC.setText("<html>yd<sup>3</sup></html>");
				}

			}
			// A positive stored C value wins the display: C shows its number, and D is zeroed and
			// disabled. The block below does the reverse for a positive D.
			if ((seAOCObj.get_tierC_value().trim().length() > 0)
					&& (ConversionUtils.stringToDouble(seAOCObj.get_tierC_value()) > 0)) {
				tierCTF.setText(seAOCObj.get_tierC_value());
				tierCRB.setSelected(seAOCObj.get_tierC_checked());
				tierDTF.setText("0");
				tierDTF.setEnabled(false);
			}
			if ((seAOCObj.get_tierD_value().trim().length() > 0)
					&& (ConversionUtils.stringToDouble(seAOCObj.get_tierD_value()) > 0)) {
				tierDTF.setText(seAOCObj.get_tierD_value());
				tierDRB.setSelected(seAOCObj.get_tierD_checked());
				tierCTF.setText("0");
				tierCTF.setEnabled(false);
			}

			// A checked tier A locks B, C and D. A checked tier B locks C and D but leaves A open.
			if ((seAOCObj != null) && (seAOCObj.get_tierA_checked())) {
				tierBTF.setEnabled(false);
				tierCTF.setEnabled(false);
				tierDTF.setEnabled(false);
			}

			if ((seAOCObj != null) && (seAOCObj.get_tierB_checked())) {
				tierCTF.setEnabled(false);
				tierDTF.setEnabled(false);
			}
			// For a C or D marked "greater than 0, but unknown", the field shows ">0" and both C
			// and D stay disabled. This runs only when the type does not lock that tier.
			if ((!tiercsrc)
					&& ((seAOCObj != null) && (seAOCObj.get_tierC_checked()))) {

				tierCTF.setText(">0");
				tierDTF.setText("0");
				tierCTF.setEnabled(false);
				tierDTF.setEnabled(false);
				tierCRB.setSelected(seAOCObj.get_tierC_checked());
			}

			if ((!tierdsrc)
					&& ((seAOCObj != null) && (seAOCObj.get_tierD_checked()))) {

				tierDTF.setText(">0");
				tierCTF.setText("0");
				tierCTF.setEnabled(false);
				tierDTF.setEnabled(false);
				tierDRB.setSelected(seAOCObj.get_tierD_checked());

			}

		}

	}

	/**
	 * Returns the letter text as typed, which may be empty.
	 */
	public String giveStep1Data() {
		return aocTF.getText();
	}

	public void actionPerformed(ActionEvent e) {

		Object source = e.getSource();
		
		// srcTypeCB is the only combo box wired to this listener. Choosing "Select One" does not
		// update the AOC.
		if (source instanceof JComboBox) {
			String val = ((JComboBox) source).getSelectedItem().toString();
			
			if(!"Select One".equals(val)){
				aocUpdate();
			}

		}
		// Only the four tier fields register this listener, so pressing Enter in any of them
		// recalculates.
		if (e.getSource() instanceof JTextField) {
			calculate();
		}
		// The picker opens at the button's screen position. This panel and, if set, the score
		// sheet panel both receive the chosen substances through scdmActionPerformed.
		if(e.getSource().equals(scdbBTnAOC)) {
			SCDMMainPanel_aoc panel = new SCDMMainPanel_aoc(seAOCObj, scdbBTnAOC.getLocationOnScreen());
			panel.addSCDMListeners(this);
			if(seSheetPanel != null) {
				panel.addSCDMListeners(seSheetPanel);
			}
		}
		if (e.getSource().equals(jButtonAOC1)) {
			calculate();
		}


		if (e.getSource().equals(jButtonAOC2)) {
			
			// the Add New AOC work is done by the button's own listener in initGUI()
			QSLogger.info("++ Add New AOC button was clicked ", THISCLASS, QSProperties.getInstance());
			
		}

		// Deletion asks for a yes or no confirmation and then passes the AOC and frame to
		// DataModelUtil.deleteAOC. Choosing No or closing the dialog leaves everything unchanged.
		if (e.getSource().equals(jButtonAOC3)) {
			try {
				
				String msg = new StringBuilder( "You are deleting Area of Contamination Information: " ).
						append( seAOCObj.get_aocName() ).append(".  Would you like to continue?").toString();
				int value = JOptionPane.showConfirmDialog( this, msg, "Area of Contamination Delete Confirmation",
						JOptionPane.YES_NO_OPTION); 
				
				if (value == JOptionPane.YES_OPTION) {
					
					DataModelUtil.deleteAOC(seAOCObj, _frame); }
			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}
		}

	}

	/**
	 * The give methods return raw field text, which may be empty or the ">0" placeholder. Parsing
	 * is left to the calculate methods.
	 */
	public String giveTierAVal() {
		return tierATF.getText();
	}

	public String giveTierBVal() {
		return tierBTF.getText();
	}

	public String giveTierCVal() {
		return tierCTF.getText();
	}

	public String giveTierDVal() {
		return tierDTF.getText();
	}

	/**
	 * These report the radio buttons on screen, not the checked flags in the AOC. calculate
	 * chooses its branch from them.
	 */
	public boolean isTierACbChecked() {
		return tierARB.isSelected();
	}

	public boolean isTierBCbChecked() {
		return tierBRB.isSelected();
	}

	public boolean isTierCCbChecked() {
		return tierCRB.isSelected();
	}

	public boolean isTierDCbChecked() {
		return tierDRB.isSelected();
	}

	/**
	 * A checked A or B calls that tier's method directly. A checked C or D first compares A with B
	 * / 5000 and may still use A or B. With no button checked, all four tiers are scaled and the
	 * largest one wins. Each branch ends in exactly one calculateTier method, or in none in the
	 * tie case described below.
	 */
	public void calculate() {
		if (isTierACbChecked()) {
			try {
				calculateTierA();
			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}

		} else if (isTierBCbChecked()) {
			try {
				calculateTierB();
			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		} else if (isTierCCbChecked()) {
			try {
				double tierA = 0.0;
				double tierB = 0.0;
				double greater = 0.0;
				double calcVal = 0.0;
				// A blank A or B field, even one holding only spaces, is read as 0.
				if ((giveTierAVal().length() > 0) || (giveTierBVal().length() > 0)) {
					tierA = new Double(giveTierAVal().trim().length() == 0 ? "0" : giveTierAVal()).doubleValue();
					tierB = new Double(giveTierBVal().trim().length() == 0 ? "0" : giveTierBVal()).doubleValue();

					// B is compared after dividing by 5000. For example, B = 25000 gives 5, so
					// with A = 3 the tier B method runs and stores HWQ 5.
					if (tierB > 0) {
						calcVal = tierB / 5000;
					}

					// greater records the raw B, not B / 5000, so any positive B keeps the result
					// away from tier C even when B / 5000 is smaller than one.
					if (tierA > calcVal) {
						greater = tierA;

					} else {
						greater = tierB;
					}

				}
				// A blank A or B field counts as 0. greater is zero when both are empty, or when A is
				// not above B / 5000 and B is 0. When A equals a nonzero B / 5000, none of the three branches
				// runs and the stored HWQ is left as it was.
				if (greater == 0.0) {
					calculateTierC();
				} else if (tierA > calcVal) {
					calculateTierA();
				} else if (calcVal > tierA) {
					calculateTierB();
				}
			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		} else if (isTierDCbChecked()) {
			try {
				double tierA = 0.0;
				double tierB = 0.0;
				double greater = 0.0;

				double calcVal = 0.0;
				if ((giveTierAVal().length() > 0) || (giveTierBVal().length() > 0)) {
					tierA = new Double(giveTierAVal().trim().length() == 0 ? "0" : giveTierAVal()).doubleValue();
					tierB = new Double(giveTierBVal().trim().length() == 0 ? "0" : giveTierBVal()).doubleValue();

					if (tierB > 0) {
						calcVal = tierB / 5000;
					}

					if (tierA > calcVal) {
						greater = tierA;

					} else {
						greater = tierB;
					}

				}
				if (greater == 0.0) {
					calculateTierD();
				} else if (tierA > calcVal) {
					calculateTierA();
				} else if (calcVal > tierA) {
					calculateTierB();
				}
			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		} else if ((!isTierACbChecked()) && (!isTierBCbChecked())
				&& (!isTierCCbChecked()) && (!isTierDCbChecked())) {
			Double aVal = 0.0;
			Double bVal = 0.0;
			Double cVal = 0.0;
			Double dVal = 0.0;
			Double calcVal = 0.0;

			if (giveTierAVal().trim().length() > 0) {
				aVal = new Double(giveTierAVal().trim());
			} else {
				aVal = 0.0;
			}

			if (giveTierBVal().trim().length() > 0) {
				bVal = new Double(giveTierBVal().trim());
				calcVal = bVal / 5000;
			} else {
				bVal = 0.0;
			}

			// C is scaled by AOC type before the comparison. For example, C = 5000 on a landfill
			// becomes 2, and C = 10 on a pile becomes 4. Types outside these lists are compared
			// unscaled.
			if (giveTierCVal().trim().length() > 0) {
				cVal = new Double(giveTierCVal().trim());

				String srcType = seAOCObj.get_aocType();

				if ((srcType.equalsIgnoreCase("landfill"))
						|| (srcType.equalsIgnoreCase("Contaminated Soil"))) {
					cVal = cVal / 2500;

				} else if ((srcType
						.equalsIgnoreCase("Surface Impoundment (Buried/Backfilled)"))
						|| (srcType
								.equalsIgnoreCase("Surface Impoundment (Not Buried/Backfilled)"))
						|| (srcType
								.equalsIgnoreCase("Tanks/Containers other than Drums"))
						|| (srcType.equalsIgnoreCase("Pile"))
						|| (srcType.equalsIgnoreCase("Other"))) {
					cVal = cVal / 2.5;

				}

				else if (srcType.equalsIgnoreCase("Drums")) {
					cVal = cVal / 500;
				}
			} else {
				cVal = 0.0;
			}

			if (giveTierDVal().trim().length() > 0) {
				dVal = new Double(giveTierDVal().trim());

				String srcType = seAOCObj.get_aocType();

				if ((srcType
						.equalsIgnoreCase("Surface Impoundment (Buried/Backfilled)"))
						|| (srcType
								.equalsIgnoreCase("Surface Impoundment (Not Buried/Backfilled)"))) {
					// Example: 26 scales to 2. D values for types not listed in this chain are
					// compared unscaled. The divisors are those of calculateTierD.
					dVal = dVal / 13;
				} else if (srcType.equalsIgnoreCase("Pile")) {
					dVal = dVal / 34;
				} else if (srcType.equalsIgnoreCase("landfill")) {
					dVal = dVal / 34000;
				} else if (srcType.equalsIgnoreCase("Land Treatment")) {
					dVal = dVal / 270;
				} else if (srcType.equalsIgnoreCase("Contaminated Soil")) {

					dVal = dVal / 34000;
				}
			} else {
				dVal = 0.0;
			}

			try {
				double h = 0.0;
				double h1 = 0.0;
				double h2 = 0.0;
				boolean tier1 = false;
				boolean tier2 = false;
				boolean tier3 = false;
				boolean tier4 = false;
				// With no button on screen, all four checked flags are cleared first. The chosen
				// tier method then writes values and HWQ against an AOC with no tier marked as
				// checked.
				seAOCObj.set_tierA_checked(false);
				seAOCObj.set_tierB_checked(false);
				seAOCObj.set_tierC_checked(false);
				seAOCObj.set_tierD_checked(false);

				// A tie goes to B. If A is 0 and B is blank, calcVal is also 0, so the B side is
				// chosen with h1 = 0.
				if (aVal > calcVal) {
					h1 = aVal;
					tier1 = true;
				} else {
					h1 = calcVal;
					tier2 = true;
				}

				// A tie between C and D goes to D.
				if (cVal > dVal) {
					h2 = cVal;
					tier3 = true;
				} else {
					h2 = dVal;
					tier4 = true;
				}

				// A tie between the two pairs goes to the C/D side. For example, with every field
				// blank all values are 0, so calculateTierD runs and stores HWQ 0 with tier used
				// "D".
				if (h1 > h2) {
					h = h1;
					if (tier1) {
						calculateTierA();
					} else {
						calculateTierB();
					}
				} else {
					h = h2;
					if (tier3) {
						calculateTierC();
					} else {
						calculateTierD();
					}
				}

			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		}

	}

	/**
	 * Stores all four field values, with ">0" and blank read as 0, then sets HWQ to A and the tier
	 * used to "A". Example: A = 12.5 gives HWQ 12.5 whatever B, C and D hold.
	 */
	public void calculateTierA() {
		try {
			Double aVal = 0.0;
			Double bVal = 0.0;
			Double cVal = 0.0;
			Double dVal = 0.0;

			Double hwq = 0.0;
			if (giveTierAVal().trim().length() > 0) {
				aVal = new Double(giveTierAVal().trim());
			} else {
				aVal = 0.0;
			}

			if (giveTierBVal().trim().length() > 0) {
				bVal = new Double(giveTierBVal().trim());
			} else {
				bVal = 0.0;
			}

			if (giveTierCVal().trim().length() > 0) {
				if (giveTierCVal().equalsIgnoreCase(">0")) {
					cVal = 0.0;
				} else
					cVal = new Double(giveTierCVal().trim());
			} else {
				cVal = 0.0;
			}

			if (giveTierDVal().trim().length() > 0) {
				if (giveTierDVal().equalsIgnoreCase(">0")) {
					dVal = 0.0;
				} else
					dVal = new Double(giveTierDVal().trim());
			} else {
				dVal = 0.0;
			}

			// All four values are written back, so the AOC matches the screen even when only A
			// decides the HWQ.
			seAOCObj.set_tierA_value(aVal);
			seAOCObj.set_tierB_value(bVal);
			seAOCObj.set_tierC_value(cVal);
			seAOCObj.set_tierD_value(dVal);

			// The HWQ is A after passing through ConversionUtils.checkDecimal and being parsed
			// back to a double.
			seAOCObj.set_HWQ(Double.parseDouble(ConversionUtils.checkDecimal(aVal)));

			seAOCObj.set_TierUsed("A");

			// The table is refreshed after the HWQ and tier used are set, so it shows the new
			// result.
			_frame.refreshTable();

			if (Double.parseDouble(seAOCObj.get_HWQ()) < 0) {
				srcLbl.setText("                "
						+ Double.parseDouble(seAOCObj.get_HWQ())
						+ " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
			} else {
				srcLbl.setText("                "
						+ Double.parseDouble(seAOCObj.get_HWQ())
						+ " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
			}

		} catch (Exception e) {
			System.gc();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Picks the larger of A and B / 5000, and a tie goes to A. Example: B = 25000 and A = 3 store
	 * HWQ 5 with tier "B", while A = 10 stores HWQ 10 with tier "A". The parsing before the try
	 * propagates bad number text to the caller.
	 */
	public void calculateTierB() {
		Double aVal = 0.0;
		Double bVal = 0.0;
		Double cVal = 0.0;
		Double dVal = 0.0;
		Double calcVal = 0.0;

		if (giveTierAVal().trim().length() > 0) {
			aVal = new Double(giveTierAVal().trim());
		} else {
			aVal = 0.0;
		}

		if (giveTierBVal().trim().length() > 0) {
			bVal = new Double(giveTierBVal().trim());
		} else {
			bVal = 0.0;
		}

		// Here ">0" in C or D is stored as 0.0001, where the tier A and D methods store it as 0.
		if (giveTierCVal().trim().length() > 0) {
			if (giveTierCVal().equalsIgnoreCase(">0")) {
				cVal = 0.0001;
			} else
				cVal = new Double(giveTierCVal().trim());
		} else {
			cVal = 0.0;
		}

		if (giveTierDVal().trim().length() > 0) {
			if (giveTierDVal().equalsIgnoreCase(">0")) {
				dVal = 0.0001;
			} else
				dVal = new Double(giveTierDVal().trim());
		} else {
			dVal = 0.0;
		}

		try {
			if (bVal > 0) {
				calcVal = bVal / 5000;
			}

			// A non-positive B leaves calcVal at 0, so any non-negative A takes the else branch
			// and stores HWQ A with tier "A".
			if (calcVal > aVal) {
				seAOCObj.set_tierA_value(aVal);
				seAOCObj.set_tierB_value(bVal);

				seAOCObj.set_HWQ(Double.parseDouble(ConversionUtils.checkDecimal(calcVal)));
				seAOCObj.set_TierUsed("B");

				_frame.refreshTable();

				// The C and D values are stored after refreshTable in both branches.
				seAOCObj.set_tierC_value(cVal);
				seAOCObj.set_tierD_value(dVal);

			} else {
				seAOCObj.set_tierA_value(aVal);
				seAOCObj.set_tierB_value(bVal);
				seAOCObj.set_HWQ(Double.parseDouble(ConversionUtils.checkDecimal(aVal)));
				seAOCObj.set_TierUsed("A");

				_frame.refreshTable();

				seAOCObj.set_tierC_value(cVal);
				seAOCObj.set_tierD_value(dVal);

			}

			if (Double.parseDouble(seAOCObj.get_HWQ()) < 0) {
				srcLbl.setText("                "
						+ Double.parseDouble(seAOCObj.get_HWQ())
						+ " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
			} else {
				srcLbl.setText("                "
						+ Double.parseDouble(seAOCObj.get_HWQ())
						+ " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
			}

		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Computes the HWQ from tier C. An empty C field or ">0" is read as 0.000000001, and tier D is
	 * always stored as 0.0 because dVal is never read from its field here.
	 */
	public void calculateTierC() {
		Double aVal = 0.0;
		Double bVal = 0.0;
		Double cVal = 0.0;
		Double dVal = 0.0;
		
		double hwq = 0.0;  
		
		if (giveTierAVal().trim().length() > 0) {
			aVal = new Double(giveTierAVal().trim());
		} else {
			aVal = 0.0;
		}

		if (giveTierBVal().trim().length() > 0) {
			bVal = new Double(giveTierBVal().trim());
		} else {
			bVal = 0.0;
		}

		if ((giveTierCVal().trim().length() > 0)
				&& !giveTierCVal().trim().equalsIgnoreCase(">0")) {
			cVal = new Double(giveTierCVal().trim());
		} else {
			cVal = 0.000000001;
		}

		

		try {
			// A checked C button means "greater than 0, but unknown", so the HWQ is the fixed
			// 0.0001 and the label shows ">0".
			if (isTierCCbChecked()) {
				String srcType = seAOCObj.get_aocType();
				hwq = 0.0001;

				seAOCObj.set_tierC_value(cVal);
				seAOCObj.set_tierD_value(dVal);
			} else {
				String srcType = seAOCObj.get_aocType();

				// Only these three types use C / 2.5 and drums use C / 500. Example: drums with C
				// = 1000 give HWQ 2. Any other type leaves the HWQ at 0.
				if ((srcType
								.equalsIgnoreCase("Surface Impoundment (Not Buried/Backfilled)"))
						|| (srcType
								.equalsIgnoreCase("Tanks/Containers other than Drums"))
						|| (srcType.equalsIgnoreCase("Other"))) {
					hwq = cVal / 2.5;
				}

				else if (srcType.equalsIgnoreCase("Drums")) {
					hwq = cVal / 500;
				}

				seAOCObj.set_tierC_value(cVal);
				seAOCObj.set_tierD_value(dVal);
			}

			seAOCObj.set_tierA_value(aVal);
			seAOCObj.set_tierB_value(bVal);
			seAOCObj.set_HWQ(Double.parseDouble(ConversionUtils.checkDecimal(hwq)));

			hwq = Double.parseDouble(ConversionUtils.checkDecimal(hwq));

			// The tier used is "C" whether the HWQ came from the button or from the scaled value.
			seAOCObj.set_TierUsed("C");

			if (isTierCCbChecked()) {
				srcLbl
						.setText("                 >0  : Source Hazardous Waste Quantity (HWQ) (Calculated)");

			} else {
				srcLbl.setText("                "
						+ Double.parseDouble(seAOCObj.get_HWQ())
						+ " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
			}

			_frame.refreshTable();

		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Computes the HWQ from tier D. Blank or ">0" fields are read as 0, and the divisor depends on
	 * the AOC type.
	 */
	public void calculateTierD() {
		Double aVal = 0.0;
		Double bVal = 0.0;
		Double cVal = 0.0;
		Double dVal = 0.0;

		if (giveTierAVal().trim().length() > 0) {
			aVal = new Double(giveTierAVal().trim());
		} else {
			aVal = 0.0;
		}

		if (giveTierBVal().trim().length() > 0) {
			bVal = new Double(giveTierBVal().trim());
		} else {
			bVal = 0.0;
		}

		if (giveTierCVal().trim().length() > 0) {
			if (giveTierCVal().trim().equalsIgnoreCase(">0")) {
				cVal = 0.0;
			} else
				cVal = new Double(giveTierCVal().trim());
		} else {
			cVal = 0.0;
		}

		if (giveTierDVal().trim().length() > 0) {
			if (giveTierDVal().trim().equalsIgnoreCase(">0")) {
				dVal = 0.0;
			} else
				dVal = new Double(giveTierDVal().trim());
		} else {
			dVal = 0.0;
		}

		try {
			String srcType = seAOCObj.get_aocType();
			double hwq = 0.0;
			
			// A checked D button stores the fixed HWQ 0.0001 and shows ">0", matching
			// calculateTierC.
			if (isTierDCbChecked()) {
				seAOCObj.set_tierC_value(cVal);
				seAOCObj.set_tierD_value(dVal);
				hwq = 0.0001;
			} else {
				// Example: a pile with D = 68 gives HWQ 2, and a surface impoundment with D = 26
				// also gives 2. Types not listed keep D unchanged through the division by 1.
				if ((srcType
						.equalsIgnoreCase("Surface Impoundment (Buried/Backfilled)"))
						|| (srcType
								.equalsIgnoreCase("Surface Impoundment (Not Buried/Backfilled)"))) {
					hwq = dVal / 13;
				} else if (srcType.equalsIgnoreCase("landfill")) {
					hwq = dVal / 34000;
				} else if (srcType.equalsIgnoreCase("Land Treatment")) {
					hwq = dVal / 270;
				} else if (srcType.equalsIgnoreCase("Contaminated Soil")) {
					hwq = dVal / 34000;
				} else if (srcType.equalsIgnoreCase("Pile")) {
					hwq = dVal / 34;
				} else {
					hwq = dVal / 1;
				}
				

				seAOCObj.set_tierC_value(cVal);
				seAOCObj.set_tierD_value(dVal);
			}

			seAOCObj.set_tierA_value(aVal);
			seAOCObj.set_tierB_value(bVal);
			seAOCObj.set_HWQ(Double.parseDouble(ConversionUtils.checkDecimal(hwq)));

			seAOCObj.set_TierUsed("D");

			_frame.refreshTable();

			if (isTierDCbChecked()) {
				srcLbl
						.setText("                 >0  : Source Hazardous Waste Quantity (HWQ) (Calculated)");
			} else {
				System.out.println("seAOCObj.get_HWQ() "
						+ seAOCObj.get_HWQ());
				// For a negative HWQ the stored string is shown as is. Otherwise it is parsed to a
				// double before display.
				if (Double.parseDouble(seAOCObj.get_HWQ()) < 0) {
					srcLbl
							.setText("                "
									+ seAOCObj.get_HWQ()
									+ " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
				} else {
					System.out.println("Going to format HWQ^^^^ ");
					srcLbl
							.setText("                "
									+ Double
											.parseDouble(seAOCObj.get_HWQ())
									+ " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
				}
			}

		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Runs on focus loss from the name or letter field and on a change of type. A new AOC is
	 * created only once the name, a type other than "Select One" and the letter are all present.
	 * Until then each call just returns and waits for the next edit.
	 */
	private void aocUpdate() {
		QSLogger.info("beginning aocUpdate(), the active AOC is: " + ( seAOCObj==null? "null" : seAOCObj.get_aocLetter() ), THISCLASS, QSProperties.getInstance());
		if (seAOCObj == null) { // creating a new AOC

			String nameValue = seAOCTF.getText();

			if ((nameValue != null) && (nameValue.trim() != "") && (nameValue.trim().length() > 0)) {
				String typeValue = (String) srcTypeCB.getSelectedItem();

				if ( typeValue != "Select One") {
					String letterValue = aocTF.getText();

					if ((letterValue != null) && (letterValue.trim().length() > 0)) {
						try	{
							QSLogger.info("aocUpdate() , about to create a new AOC object with name " + aocTF.getText(), THISCLASS, QSProperties.getInstance());
							QSLogger.info("aocUpdate() , " + seAOCTF.getText(), THISCLASS, QSProperties.getInstance());

							// The new AOC is built from the letter, name, type, site and scenario,
							// then handed to the frame together with true.
							seAOCObj = SoilExposureAOC.createNewAOCInstance( aocTF.getText(), seAOCTF.getText(), typeValue, siteName, scenarioName);
							
							_frame.updateFormPanel_aoc( siteName, scenarioName, seAOCObj, true );		
							
						} catch (Exception e1) { QSLogger.error(e1, THISCLASS, QSProperties.getInstance()); }
						
					} // end of check for valid letter value
						
				} // end of check for valid type value
				
			}  // end of check for valid name value

		} else {
			if (seAOCObj != null) {
				String letterValue = aocTF.getText();
				String nameValue = seAOCTF.getText();
				String typeValue = (String) srcTypeCB.getSelectedItem();

				// The letter is stored only when it differs ignoring case, so changing "a" to "A"
				// is not saved. A letter change refreshes only the table.
				if ((letterValue != null) && (letterValue.trim().length() > 0) && !(letterValue.equalsIgnoreCase(seAOCObj.get_aocLetter()))) {
					try {
						seAOCObj.set_aocLetter(letterValue);
						_frame.refreshTable();
					} 
					catch (Exception e1) { QSLogger.error(e1, THISCLASS, QSProperties.getInstance()); }
				} // end of test to set the aocLetter value

				// A name change refreshes both the tree and the table. A change of case alone is
				// ignored here too.
				if ((nameValue != null) && (nameValue.trim() != "") && (nameValue.trim().length() > 0) && !(nameValue.equalsIgnoreCase(seAOCObj.get_aocName())) ) {
					try	{
						seAOCObj.set_aocName(seAOCTF.getText());
						_frame.refreshTreeAndTable();						
					} catch (Exception e1) { QSLogger.error(e1, THISCLASS, QSProperties.getInstance()); }
				} // end of test to set the aocName value

				// A type change needs a non-empty name as well. The AOC is then handed back to
				// updateFormPanel_aoc, which shows the screen again for the new type.
				if ((nameValue != null) && (nameValue.trim() != "") && (nameValue.trim().length() > 0) && (typeValue != "Select One") &&
                		! (typeValue.equalsIgnoreCase(seAOCObj.get_aocType()))         ) {
					try {
						seAOCObj.set_aocType(typeValue);
						
						// Switching to a type that excludes tier C clears its stored value and
						// check. Example: changing from "Other" to "Landfill" resets tier C to 0
						// and unchecked before the frame is updated. This list must match the one
						// in compActive.
						if ((typeValue.equalsIgnoreCase("Contaminated Soil"))
								|| (typeValue.equalsIgnoreCase("Land Treatment"))
								|| (typeValue.equalsIgnoreCase("Pile"))
								|| (typeValue
										.equalsIgnoreCase("Surface Impoundment (Buried/Backfilled)"))
								|| (typeValue.equalsIgnoreCase("Landfill"))) {
							seAOCObj.set_tierC_value(0.0);
							seAOCObj.set_tierC_checked(false);
						}

						// The tier D counterpart, using the same two types that compActive locks
						// through tierdsrc.
						if ((typeValue.equalsIgnoreCase("Drums"))
								|| (typeValue
										.equalsIgnoreCase("Tanks/Containers other than Drums"))) {
							seAOCObj.set_tierD_value(0.0);
							seAOCObj.set_tierD_checked(false);
						}
						_frame.updateFormPanel_aoc( siteName, scenarioName, seAOCObj, true );
					} catch (Exception e1) {
						QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
					}
				}  // end of test to set the aocType value
			} 

		}

	} // end of aocUpdate()

	/**
	 * Called when any tier radio button is deselected. It unchecks A and B and re-enables the B
	 * field. For each of C and D not locked by type, it enables the field unless the other tier's
	 * stored value is positive, and it clears that tier's button and flag. The stored values come
	 * from the AOC, so they reflect what the verifiers last saved.
	 */
	private void clear() {
		try {
			tierARB.setSelected(false);
			tierBRB.setSelected(false);
			seAOCObj.set_tierA_checked(false);
			seAOCObj.set_tierB_checked(false);
		} catch (Exception e1) {
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
		}

		if (!tierBTF.isEnabled()) {
			tierBTF.setEnabled(true);
		}


		if (!tiercsrc) {
			// A positive stored D value keeps C zeroed and disabled, so C and D stay mutually
			// exclusive after the reset.
			if (ConversionUtils.stringToDouble(seAOCObj.get_tierD_value()) > 0) {
				tierCTF.setText("0");
				tierCTF.setEnabled(false);
			} else
				tierCTF.setEnabled(true);

			if (tierCRB.isSelected()) {
				tierCTF.setText("0");
			}

			tierCRB.setSelected(false);

			try {
				seAOCObj.set_tierC_checked(false);
			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}
		}

		if (!tierdsrc) {
			// The reverse case: a positive stored C value keeps the D field zeroed and disabled.
			if (ConversionUtils.stringToDouble(seAOCObj.get_tierC_value()) > 0) {
				tierDTF.setText("0");
				tierDTF.setEnabled(false);
			} else
				tierDTF.setEnabled(true);

			if (tierDRB.isSelected()) {
				tierDTF.setText("0");
			}

			tierDRB.setSelected(false);
			
			try {
				seAOCObj.set_tierD_checked(false);
			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}
		}

	}

	public void focusGained(FocusEvent e) {
	}

	/**
	 * Reached from the name and letter fields once their verifiers let focus leave, so aocUpdate
	 * sees non-empty text.
	 */
	public void focusLost(FocusEvent e) {
		System.out.println("AOCSTEP1:focusLost *********************");
		aocUpdate();
	}

	public void itemStateChanged(ItemEvent e) {
		System.out.println("AOCSTEP1:itemStateChanged *********************");
		aocUpdate();
	}

	// THIS is where the types of contaminated source numbers get either validated or invalidated
	private class AOCPanelInputVerifier extends InputVerifier {
		private String tierValue;
		/**
		 * rv is a field, so it carries over between calls. An exception other than a number format
		 * error leaves it at the previous result, which is false on the first call.
		 */
		boolean rv;
		private SoilExposureAOC srcVal;
		private AOCInformationScreen srcStep2Val;

		public AOCPanelInputVerifier(String val, SoilExposureAOC srcObjVal,
				AOCInformationScreen srcStep2) {
			tierValue = val;
			srcVal = srcObjVal;
			srcStep2Val = srcStep2;
		}

		/**
		 * Saves a non-blank value for its tier into the AOC and then recalculates. A blank field
		 * is not saved, but calculate reads blank text as 0. Returning false keeps focus in the
		 * field, so the user must correct the text before moving on.
		 */
		public boolean verify(final JComponent input) {
			   JTextField textField = (JTextField) input;
			try {
				if (tierValue.equalsIgnoreCase("TIERA")) {
					if (textField.getText().trim().length() > 0) {
						srcVal.set_tierA_value(Double.parseDouble(textField
								.getText()));
						calculate();

					} else {
						calculate();// this is the case where Tier A has been
									// set to blank value, and when set to
									// blank
						// we default the value of Tier A to zero.
					   rv = true;
					}
				} else if (tierValue.equalsIgnoreCase("TIERB")) {
					if (textField.getText().trim().length() > 0) {
						srcVal.set_tierB_value(Double.parseDouble(textField
								.getText()));
						calculate();
					} else {
						calculate();// this is the case where Tier B has been
									// set to blank value, and when set to
									// blank
						// we default the value of Tier B to zero.
					   rv = true;
					}

				} else if (tierValue.equalsIgnoreCase("TIERC")) {
					// For C, a positive value zeroes and disables D, and zero or less zeroes D but
					// leaves it editable. Example: C = 5 on an "Other" AOC shows D as a disabled
					// "0" and stores D as 0. Neither happens when the type locks D.
					if (textField.getText().trim().length() > 0) {

						srcVal.set_tierC_value(Double.parseDouble(textField
								.getText()));

						if ((Double.parseDouble(textField.getText()) <= 0)
								&& (!tierdsrc)) {
							srcVal.set_tierD_value(0.0);
							tierDTF.setText("0");
							tierDTF.setEnabled(true);

						} else if ((Double.parseDouble(textField.getText()) > 0)
								&& (!tierdsrc)) {
							srcVal.set_tierD_value(0.0);
							tierDTF.setText("0");
							tierDTF.setEnabled(false);
						}

						calculate();
					} else {
						// Emptying C frees D for input again, unless the type locks D.
						if (!tierdsrc) {
							tierDTF.setEnabled(true);
						}

						calculate();// this is the case where Tier C has been
									// set to blank value, and when set to
									// blank
						// we default the value of Tier C to zero.
					   rv = true;
					}

				} else if (tierValue.equalsIgnoreCase("TIERD")) {
					// The tier D counterpart: a positive D zeroes and disables C, and zero or less
					// re-enables C, unless the type locks C.
					if (textField.getText().trim().length() > 0) {

						srcVal.set_tierD_value(Double.parseDouble(textField
								.getText()));

						if ((Double.parseDouble(textField.getText()) <= 0)
								&& (!tiercsrc)) {

							srcVal.set_tierC_value(0.0);
							tierCTF.setText("0");
							tierCTF.setEnabled(true);

						} else if ((Double.parseDouble(textField.getText()) > 0)
								&& (!tiercsrc)) {

							srcVal.set_tierC_value(0.0);
							tierCTF.setText("0");
							tierCTF.setEnabled(false);
						}

						calculate();
					} else {
						if (!tiercsrc) {
							tierCTF.setEnabled(true);
						}
						calculate();// this is the case where Tier D has been
									// set to blank value, and when set to
									// blank
						// we default the value of Tier D to zero.
					   rv = true;
					}

				}

				rv = true;
			} catch (NumberFormatException nfe) {
				JOptionPane.showMessageDialog(jPanelAOC1,
						"Please enter the value as number", "Warning",
						JOptionPane.WARNING_MESSAGE);
				rv = false;
			} catch (Exception nfe) {
				QSLogger.error(nfe, THISCLASS, QSProperties.getInstance());
			}

			return rv;
		}// end of method verify()
	} // end of private class AOCPanelInputVerifier()

	/**
	 * Called by the substance picker with the chosen names. It replaces the list's model with a
	 * new one holding that array and does not write to the AOC here.
	 */
	public void scdmActionPerformed(String[] data, JPanel panel) {
		step3LstAOC.setModel(new DefaultComboBoxModel(data));
	}

	/**
	 * Must be called before Associate Substances is pressed for the score sheet panel to be
	 * registered with the picker as well.
	 */
	public void setSESheetPanel(SoilExposureScoreSheetPanel se) {
		seSheetPanel = se;
	}
}
