/*
 * Builds a Swing form for one soil exposure AOE of a site and scenario, in three bordered steps:
 * AOE number and name, a hazardous waste quantity (HWQ) value, and a list of associated
 * substances, plus add and delete buttons. The constructor runs initGUI, which lays out every
 * panel and then fills the fields from the given SoilExposureAOE, or proposes the next AOE number
 * when none is given. Leaving the number or name field calls aoeUpdate, which either creates the
 * AOE record or writes changed values into it. The HWQ field's verifier and its Enter key call
 * calculate to store the quantity. The seAOEObj field is the shared state: it starts as the passed
 * object, may be null, and is replaced once aoeUpdate creates a new record.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.Pathway;
import gov.zenleza.qs.dataModel.SoilExposureAOE;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.viewManage.table.scdm.SCDMMainPanel_aoe;

import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.jdom.Element;

/**
 * Each listener role feeds the same save path: focus loss on the Step 1 fields and item changes
 * call aoeUpdate, action events are routed by source in actionPerformed, and scdmActionPerformed
 * receives substance lists chosen in the popup.
 */
public class AOEInformationScreen extends JPanel implements FocusListener, ItemListener, ActionListener,
		SCDMPopupListener {
	private JLabel jLabelAOE1;
	private JLabel jLabelAOE5;
	private JScrollPane jScrollPaneAOE1;
	private JPanel jPanelAOE3;
	private JPanel jPanelAOE2;
	private JPanel jPanelAOE1;
	private JLabel jLabelAOE22;
	private JLabel jLabelAOE20;
	private JButton jButtonAOE3;
	private JButton jButtonAOE2;
	private JButton jButtonAOE1;
	private JLabel jLabelAOE7;
	/**
	 * Site and scenario keys; when either is null, initGUI leaves every field blank, and aoeUpdate
	 * passes them on when it builds a new record.
	 */
	private String siteName;
	private String scenarioName;

	/**
	 * Host frame, used to rebuild the AOE form, refresh the tree and table after edits, and carry
	 * out deletion.
	 */
	private MainJFrame _frame;
	private ScoreSheetTopPanel _sstPanel;
	private JLabel srcHeader;
	private JLabel srcName;
	/**
	 * Step 1 AOE number field; for a new AOE it holds the number proposed by setStep1Values.
	 */
	private JTextField aoeTF;
	/**
	 * The AOE being edited, or null while a new one is being entered; aoeUpdate replaces it once
	 * both a name and a number are present.
	 */
	private SoilExposureAOE seAOEObj;
	private JTextField seAOETF;
	private JLabel hwqEntryLabel;
	/**
	 * Step 2 HWQ field, checked by AOEPanelInputVerifier when focus leaves and parsed by calculate
	 * when Enter is pressed.
	 */
	private JTextField hwqAOETF;
	private JLabel hwqAddlTextLabel1;
	private JLabel hwqAddlTextLabel2;
	/**
	 * Shows the stored HWQ; it is created only when an AOE was given at construction, so it stays
	 * null for a screen opened without one.
	 */
	private JLabel srcLbl;
	private JButton scdbBTnAOE;
	private JList step3LstAOE;
	private TextFieldKeyListener tfKeyListener;
	/**
	 * Second receiver for substance picks; the constructor sets it to null after initGUI, so
	 * setSESheetPanel must be called after construction for it to take effect.
	 */
	private SoilExposureScoreSheetPanel seSheetPanel;
	/**
	 * Source class passed to every QSLogger call in this file.
	 */
	private static final Class THISCLASS = AOEInformationScreen.class;

	/** Shows an empty JFrame */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public AOEInformationScreen(String siteNameVal, String scenarioNameVal, SoilExposureAOE seAOEObjVal,
			MainJFrame frame, ScoreSheetTopPanel scoreSheetTopPanel) {
		// Order matters here: initGUI must run before compInActive, because compInActive walks
		// jPanelAOE3 and jPanelAOE2, which only initGUI creates.
		super();
		this.siteName = siteNameVal;
		this.scenarioName = scenarioNameVal;
		this.seAOEObj = seAOEObjVal;
		tfKeyListener = new TextFieldKeyListener(this);
		this._frame = frame;
		this._sstPanel = scoreSheetTopPanel;
		QSLogger.info("}}}}} before AOEInformationScreen.initGUI() , the active AOE is: "
				+ (seAOEObj != null ? seAOEObj.get_aoeNumber() : "null"), THISCLASS, QSProperties.getInstance());
		initGUI();
		QSLogger.info("}}}}} after AOEInformationScreen.initGUI() , the active AOE is: "
				+ (seAOEObj != null ? seAOEObj.get_aoeNumber() : "null"), THISCLASS, QSProperties.getInstance());
		this.setBackground(Color.white);
		this.setVisible(true);

		// disable components if seAOEObj is null
		if (seAOEObj == null) {
			// Only the direct children of the Step 2 and Step 3 panels are disabled; the Step 1
			// fields and the add and delete buttons stay usable so that a new AOE can be entered.
			compInActive();
		}
		this.seSheetPanel = null;
	}

	/**
	 * Does nothing once an AOE exists; the null check repeats the constructor's own test, so a
	 * call from anywhere else leaves a loaded AOE's controls enabled.
	 */
	private void compInActive() {
		QSLogger.info(
				"compInActive() - deactivating components on jPanelAOE3, seAOEOob is "
						+ ((seAOEObj != null) ? seAOEObj.get_aoeName() : "<<<NULL>>>"), THISCLASS,
				QSProperties.getInstance());
		if (seAOEObj == null) {
			for (int i = 0; i < jPanelAOE3.getComponentCount(); i++) {
				jPanelAOE3.getComponent(i).setEnabled(false);
			}
			for (int i = 0; i < jPanelAOE2.getComponentCount(); i++) {
				jPanelAOE2.getComponent(i).setEnabled(false);
			}
		} else
			return;
	}

	/**
	 * Builds the Step 2 panel, then the Step 3 panel, the Step 1 panel and the two buttons, and
	 * fills values last; any exception is logged and stops the remaining layout steps.
	 */
	private void initGUI() {
		QSLogger.info("_____running private initGUI inside AOEInformationScreen ", THISCLASS,
				QSProperties.getInstance());
		QSLogger.info((new StringBuilder("_____  seAOEObj is: "))
				.append((seAOEObj == null) ? "null" : seAOEObj.get_aoeName()).toString(), THISCLASS,
				QSProperties.getInstance());
		try {
			AnchorLayout thisAOELayout = new AnchorLayout();

			// ---------------------------------------------------------
			// DEFINE: main jPanel.
			// ---------------------------------------------------------
			this.setLayout(thisAOELayout);
			this.setPreferredSize(new Dimension(1000, 600));

			// ---------------------------------------------------------
			// GUI: add SPLabel
			// ---------------------------------------------------------
			JButton spLbl = ViewUtils.getSPButton();
			spLbl.addMouseListener(new SPMouseListener(_frame, siteName, scenarioName, "AOEs"));
			// AnchorConstraint takes top, right, bottom and left edges, each relative to the
			// parent in thousandths. At the 1000 by 600 preferred size this puts the button about
			// 966 to 1001 pixels across and 0 to 43 pixels down, which matches its 35 by 43
			// preferred size.
			this.add(spLbl, new AnchorConstraint(0, 1001, 72, 966, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
			spLbl.setPreferredSize(new java.awt.Dimension(35, 43));

			// ---------------------------------------------------------
			// GUI: jPanel Step 2 setup.
			// ---------------------------------------------------------
			jPanelAOE3 = new JPanel();
			jPanelAOE3.setBackground(Color.white);

			AnchorLayout jPanelAOE3Layout = new AnchorLayout();
			jPanelAOE3.setLayout(jPanelAOE3Layout);

			jPanelAOE3.setBorder(BorderFactory.createLineBorder(Color.BLACK));

			// ---------------------------------------------------------
			// GUI: add to Screen
			// ---------------------------------------------------------
			this.add(jPanelAOE3, new AnchorConstraint(329, 700, 700, 19, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jPanelAOE3.setPreferredSize(new java.awt.Dimension(681, 391));

			// ---------------------------------------------------------
			// Set Step 2.
			// ---------------------------------------------------------
			hwqEntryLabel = new JLabel();
			jPanelAOE3.add(hwqEntryLabel, new AnchorConstraint(249, 607, 352, 40, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			hwqEntryLabel.setText("<html><b>HWQ Value: </b></html>");
			hwqEntryLabel.setPreferredSize(new java.awt.Dimension(386, 21));

			hwqAOETF = new JTextField();
			hwqAOETF.addKeyListener(tfKeyListener);
			hwqAOETF.addActionListener(this);
			// The verifier captures the AOE reference as it stands at this moment, so a later
			// replacement of seAOEObj by aoeUpdate is not seen by it.
			hwqAOETF.setInputVerifier(new AOEPanelInputVerifier(seAOEObj, this));
			hwqAOETF.setName("HWQ");

			jPanelAOE3.add(hwqAOETF, new AnchorConstraint(395, 194, 522, 40, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			hwqAOETF.setPreferredSize(new java.awt.Dimension(105, 30));
			ViewUtils.addBorder(hwqAOETF);

			hwqAddlTextLabel1 = new JLabel();
			jPanelAOE3.add(hwqAddlTextLabel1, new AnchorConstraint(355, 690, 442, 200, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			hwqAddlTextLabel1
					.setText("<html><b>Enter the hazardous waste quantity value for this AOE per</b></html>");
			
			hwqAddlTextLabel1.setPreferredSize(new java.awt.Dimension(420, 25));

			hwqAddlTextLabel2 = new JLabel();
			jPanelAOE3.add(hwqAddlTextLabel2, new AnchorConstraint(465, 690, 552, 200, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			hwqAddlTextLabel2.setText("<html><b>section 5.2.1.2.2 - Hazardous Waste Quantity</b></html>");
			hwqAddlTextLabel2.setPreferredSize(new java.awt.Dimension(420, 25));
			ViewUtils.lookAndListenerForLinks(hwqAddlTextLabel2, "#5.2.1.2.2", _frame);

			// The HWQ label exists only for a loaded AOE, and its text is set only when the stored
			// HWQ is non-blank. A stored "12" is shown as "12.0 : AOE Hazardous Waste Quantity
			// (HWQ)", because the value is parsed to a double before it is printed.
			if (seAOEObj != null) {
				srcLbl = new JLabel();
				jPanelAOE3.add(srcLbl, new AnchorConstraint(641, 880, 745, 40, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

				srcLbl.setPreferredSize(new java.awt.Dimension(572, 25));
				if (seAOEObj.get_HWQ() != null && seAOEObj.get_HWQ().trim().length() > 0)
					if (Double.parseDouble(seAOEObj.get_HWQ()) < 0)
						srcLbl.setText("                " + Double.parseDouble(seAOEObj.get_HWQ())
								+ " : AOE Hazardous Waste Quantity (HWQ)");
					else
						srcLbl.setText("                " + Double.parseDouble(seAOEObj.get_HWQ())
								+ " : AOE Hazardous Waste Quantity (HWQ)");
			} else {
				QSLogger.info("_____   null AOE object  ", THISCLASS, QSProperties.getInstance());
			}

			jLabelAOE7 = new JLabel();
			jPanelAOE3.add(jLabelAOE7, new AnchorConstraint(54, 981, 193, 40, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jLabelAOE7.setText("<html><b>STEP 2</b></html>");
			jLabelAOE7.setPreferredSize(new java.awt.Dimension(641, 24));
			jLabelAOE7.setOpaque(true);
			jLabelAOE7.setBackground(DataModelUtil.QSBlue);
			jPanelAOE2 = new JPanel();
			jPanelAOE2.setBackground(Color.white);

			AnchorLayout jPanel2Layout = new AnchorLayout();
			jPanelAOE2.setLayout(jPanel2Layout);

			jPanelAOE2.setBorder(BorderFactory.createLineBorder(Color.black));
			// ---------------------------------------------------------
			// GUI: Add jPanel Step 3 to this screen
			// ---------------------------------------------------------
			this.add(jPanelAOE2, new AnchorConstraint(24, 959, 555, 717, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jPanelAOE2.setPreferredSize(new java.awt.Dimension(242, 319));

			// ---------------------------------------------------------
			// GUI: Add jScrollPane to Screen.
			// ---------------------------------------------------------
			jScrollPaneAOE1 = new JScrollPane();
			jPanelAOE2.add(jScrollPaneAOE1, new AnchorConstraint(437, 977, 976, 30, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$
			

			jScrollPaneAOE1.setPreferredSize(new java.awt.Dimension(229, 147));
			// ---------------------------------------------------------
			// GUI: Add List to Screen.
			// ---------------------------------------------------------
			step3LstAOE = new JList(new DefaultListModel());
			// Seeds the Step 3 list with the substances already linked to the AOE; for a new AOE
			// the list starts empty.
			if (seAOEObj != null) {
				String[] data = seAOEObj.get_scdm();
				for (int i = 0; i < data.length; i++) {
					((DefaultListModel) step3LstAOE.getModel()).addElement(data[i]);
				}
			}
			jScrollPaneAOE1.setViewportView(step3LstAOE);
			

			
			scdbBTnAOE = new JButton();
			jPanelAOE2.add(scdbBTnAOE, new AnchorConstraint(296, 824, 399, 175, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			// A click is handled in actionPerformed, which opens the substance popup at this
			// button's screen position.
			scdbBTnAOE.setText("Associate Substances");
			scdbBTnAOE.setName("SCDMBtn");
			scdbBTnAOE.setPreferredSize(new java.awt.Dimension(157, 33));
			scdbBTnAOE.addActionListener(this);
			

			jLabelAOE22 = new JLabel();
			jPanelAOE2.add(jLabelAOE22, new AnchorConstraint(110, 948, 255, 55, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jLabelAOE22.setText("<html><b>Which eligible substances are associated with this AOE?</b></html>");
			jLabelAOE22.setPreferredSize(new java.awt.Dimension(216, 44));

			jLabelAOE20 = new JLabel();
			jPanelAOE2.add(jLabelAOE20, new AnchorConstraint(36, 952, 111, 22, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jLabelAOE20.setText("<html><b>STEP 3</b></html>");
			jLabelAOE20.setPreferredSize(new java.awt.Dimension(225, 24));
			jLabelAOE20.setOpaque(true);
			jLabelAOE20.setBackground(DataModelUtil.QSBlue);

			// ---------------------------------------------------------
			// GUI: jPanel Step 1 setup.
			// ---------------------------------------------------------
			jPanelAOE1 = new JPanel();
			jPanelAOE1.setBackground(Color.white);

			AnchorLayout jPanelAOE1Layout = new AnchorLayout();
			jPanelAOE1.setLayout(jPanelAOE1Layout);

			jPanelAOE1.setBorder(BorderFactory.createLineBorder(Color.black));

			// ---------------------------------------------------------
			// GUI: Add Panel Step 1 to THIS screen.
			// ---------------------------------------------------------
			this.add(jPanelAOE1, new AnchorConstraint(20, 700, 309, 19, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jPanelAOE1.setPreferredSize(new java.awt.Dimension(681, 173));

			QSLogger.info("jPanelAOE1 initialized with seAOEObj " + ((seAOEObj != null) ? seAOEObj.get_aoeName() : "<<<NULL>>>"),
					THISCLASS, QSProperties.getInstance());

			// Blocks focus from leaving the name field while it is empty and shows a warning;
			// because focus stays, focusLost and therefore aoeUpdate do not run on an empty name.
			final InputVerifier verifier = new InputVerifier() {
				public boolean verify(final JComponent comp) {
					boolean returnValue;
					final JTextField textField = (JTextField) comp;
					try {
						// Only zero-length text is rejected here; a run of spaces passes, though
						// aoeUpdate trims it and then ignores it.
						if (textField.getText().length() == 0) {
							throw new Exception();
						}
						returnValue = true;
					} catch (final Exception e) {
						JOptionPane.showMessageDialog(jPanelAOE1, "Please enter the AOE Name", "Warning",
								JOptionPane.WARNING_MESSAGE);
						returnValue = false;
					}
					return returnValue;
				}
			};

			// Same rule for the number field: focus cannot leave it while it is empty.
			final InputVerifier verifier1 = new InputVerifier() {
				public boolean verify(final JComponent comp) {
					boolean returnValue;
					final JTextField textField = (JTextField) comp;
					try {
						if (textField.getText().length() == 0) {
							throw new Exception();
						}
						returnValue = true;
					} catch (final Exception e) {
						JOptionPane.showMessageDialog(jPanelAOE1, "Please enter the AOE Number", "Warning",
								JOptionPane.WARNING_MESSAGE);
						returnValue = false;
					}
					return returnValue;
				}
			};
			seAOETF = new JTextField(20);
			seAOETF.setInputVerifier(verifier);
			// Leaving this field, once the verifier lets focus go, saves through focusLost and
			// aoeUpdate.
			seAOETF.addFocusListener(this);
			jPanelAOE1.add(seAOETF, new AnchorConstraint(575, 649, 748, 235, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			seAOETF.setPreferredSize(new java.awt.Dimension(282, 30));
			ViewUtils.addBorder(seAOETF);

			jLabelAOE5 = new JLabel();
			jPanelAOE1.add(jLabelAOE5, new AnchorConstraint(569, 200, 696, 37, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jLabelAOE5.setText("<html><b>AOE Name:</b></html>");
			jLabelAOE5.setPreferredSize(new java.awt.Dimension(111, 22));

			srcName = new JLabel();
			jPanelAOE1.add(srcName, new AnchorConstraint(343, 218, 500, 37, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			srcName.setText("<html><b>AOE " + "Number:</b></html>");
			srcName.setPreferredSize(new java.awt.Dimension(122, 27));

			// ---------------------------------------------------------
			// GUI: Add AOE Screen Header.
			// ---------------------------------------------------------
			srcHeader = new JLabel();
			jPanelAOE1.add(srcHeader, new AnchorConstraint(210, 652, 303, 37, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			srcHeader.setText("Site/Scenario Name: " + siteName + " / " + scenarioName); //$NON-NLS-1$
			srcHeader.setPreferredSize(new java.awt.Dimension(419, 16));
			// ---------------------------------------------------------
			// GUI: jLabel Step 1
			// ---------------------------------------------------------
			jLabelAOE1 = new JLabel();
			jPanelAOE1.add(jLabelAOE1, new AnchorConstraint(54, 981, 193, 37, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jLabelAOE1.setText("<html><b>STEP 1</b></html>");
			jLabelAOE1.setPreferredSize(new java.awt.Dimension(643, 24));
			jLabelAOE1.setOpaque(true);
			jLabelAOE1.setBackground(DataModelUtil.QSBlue);
			// Only ten columns wide, but the preferred size below widens it to match the name
			// field.
			aoeTF = new JTextField(10);
			aoeTF.setInputVerifier(verifier1);
			aoeTF.addFocusListener(this);
			jPanelAOE1.add(aoeTF, new AnchorConstraint(326, 649, 500, 235, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$
			aoeTF.setPreferredSize(new java.awt.Dimension(282, 30));
			ViewUtils.addBorder(aoeTF);

			// ---------------------------------------------------------
			// GUI: Add New AOE Button
			// ---------------------------------------------------------
			jButtonAOE2 = new JButton();
			this.add(jButtonAOE2, new AnchorConstraint(604, 913, 659, 767, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jButtonAOE2.setText("Add New AOE");
			// Sets the frame's addingAOE flag, shows the AOE score sheet and asks the frame to
			// rebuild the AOE form with no AOE; any error is only logged.
			jButtonAOE2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {

						QSLogger.info("In the actionPerformed() method of jButton2, running MainJFrame.updateFormPanel_aoe()",
								THISCLASS, QSProperties.getInstance());
						_frame.addingAOE = true;
						_sstPanel.showAOEScoreSheet(true);
						_frame.updateFormPanel_aoe(siteName, scenarioName, null, false);
						aoeTF.repaint();
						seAOETF.repaint();
						QSLogger.info("In the actionPerformed() method of jButton2, after .updateFormPanel_aoe(..., SoilExposureAOE = null, showNew=true)",
								THISCLASS, QSProperties.getInstance());

					} catch (Exception e1) {
						QSLogger.info("catching an error in the Add New AOE button's .actionPerformed()",
								THISCLASS, QSProperties.getInstance());
						QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
					}
				}
			});
			// This screen is registered as a second listener, but for this button actionPerformed
			// only logs, so the real work happens in the anonymous listener above.
			jButtonAOE2.addActionListener(this);
			jButtonAOE2.setPreferredSize(new java.awt.Dimension(146, 33));

			QSLogger.info("_____ after initializing Add New AOE button in private initGUI() for AOEInformationScreen ",
					THISCLASS, QSProperties.getInstance());

			jButtonAOE3 = new JButton();
			this.add(jButtonAOE3, new AnchorConstraint(695, 913, 750, 767, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL)); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-4$

			jButtonAOE3.setText("Delete AOE");
			jButtonAOE3.setPreferredSize(new java.awt.Dimension(146, 33));
			// Deletion is handled in actionPerformed, behind a confirmation dialog.
			jButtonAOE3.addActionListener(this);

			// This is displaying aoe information if an aoe record exists.
			// Otherwise, a record will be created when a user supplies
			// step#1 data.
			// The operation takes place in focusLost.
			if (siteName == null || scenarioName == null) {
				// nothing
			} else if (seAOEObj == null) {
				QSLogger.info("inside AOEInformationScreen.initGUI(), with null seAOEObj" + ", before setStep1Values()",
						THISCLASS, QSProperties.getInstance());
				// A new AOE gets only a proposed number; the name is left for the user to type.
				setStep1Values();

			} else {
				QSLogger.info("inside AOEInformationScreen.initGUI(), with non-null seAOEObj "
						+ ", before setStep2Values() ", THISCLASS, QSProperties.getInstance());
				setStep2Values();
				// Fills the HWQ field once the Step 1 values are shown.
				compActive();
			}
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Puts the value of DataModelUtil.getNextAOENumber for the current site and scenario into the
	 * number field. The lookup runs twice, once for the log and once for the field; a failure is
	 * logged and leaves the field empty.
	 */
	public void setStep1Values() {
		try {
			QSLogger.info(" Next AOE Number:  " + Integer.toString(DataModelUtil.getNextAOENumber(siteName, scenarioName)),
					THISCLASS, QSProperties.getInstance());
			aoeTF.setText(Integer.toString(DataModelUtil.getNextAOENumber(siteName, scenarioName)));
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Needs a non-null seAOEObj; if it is null, the exception is logged and both fields keep their
	 * text.
	 */
	public void setStep2Values() {
		try {
			aoeTF.setText(seAOEObj.get_aoeNumber());
			seAOETF.setText(seAOEObj.get_aoeName());
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Copies the stored HWQ string into the field as it is; without an AOE the field is left
	 * untouched.
	 */
	public void compActive() {
		if (seAOEObj != null)
			hwqAOETF.setText(seAOEObj.get_HWQ());
	}

	/**
	 * Returns the AOE number exactly as typed, without trimming.
	 */
	public String giveStep1Data() {
		return aoeTF.getText();
	}

	/**
	 * Each source is tested in turn without else, so every matching branch runs. Within this file
	 * only hwqAOETF registers this screen as its action listener, so the text field branch means
	 * Enter was pressed in the HWQ field.
	 */
	public void actionPerformed(ActionEvent e) {
		final Object source = e.getSource();

		if (source instanceof JComboBox) {
			final String value = ((JComboBox) source).getSelectedItem().toString();

			// The placeholder entry is skipped so that picking it does not trigger a save.
			if (!"Select One".equals(value)) // do not update if the selected value is Select one
			{
				aoeUpdate();
			}
		}
		if (e.getSource() instanceof JTextField) {
			calculate();
		}
		if (e.getSource().equals(scdbBTnAOE)) {
			// Opens the substance popup for the current AOE; this screen, and the score sheet
			// panel if one was set, are registered as its listeners, so the chosen list comes back
			// through scdmActionPerformed.
			SCDMMainPanel_aoe panel = new SCDMMainPanel_aoe(seAOEObj, scdbBTnAOE.getLocationOnScreen());
			panel.addSCDMListeners(this);
			if (this.seSheetPanel != null) {
				panel.addSCDMListeners(seSheetPanel);
			}
		}
		if (e.getSource().equals(jButtonAOE1)) {
			calculate();

		}
		if (e.getSource().equals(jButtonAOE2)) {
			QSLogger.info("++ Add New AOE button was clicked ", THISCLASS, QSProperties.getInstance());
		}
		// With no AOE loaded, building the message throws, the exception is logged and no dialog
		// appears.
		if (e.getSource().equals(jButtonAOE3)) {
			try {

				String msg = "You are deleting AOE Information: " + seAOEObj.get_aoeName()
						+ ".  Would you like to continue?";

				int value = JOptionPane.showConfirmDialog(this, msg, "AOE Delete Confirmation",
						JOptionPane.YES_NO_OPTION);
				if (value == JOptionPane.YES_OPTION) {
					// Deletion is delegated to DataModelUtil together with the frame; this screen
					// keeps its current state afterwards.
					DataModelUtil.deleteAOE(seAOEObj, _frame);
				}

			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}
		}
	}

	/**
	 * This stores any number that parses and is not negative, the rule AOEPanelInputVerifier
	 * also keeps. Empty or non-numeric text throws before set_HWQ, so the stored HWQ
	 * stays unchanged and the error is only logged.
	 */
	public void calculate() {
		try {
			String hwqEntry = hwqAOETF.getText();
			double hwqValue = Double.parseDouble(hwqEntry);
			if (hwqValue < 0)
				return;
			seAOEObj.set_HWQ(hwqValue);
			// The table is refreshed before the label, so both show the newly stored value.
			_frame.refreshTable();

			// Re-reads the stored value rather than hwqValue, so the label shows what the AOE
			// kept; an entry of "7" is shown as "7.0 : AOE Hazardous Waste Quantity (HWQ)".
			if (Double.parseDouble(seAOEObj.get_HWQ()) < 0)
				srcLbl.setText("                " + Double.parseDouble(seAOEObj.get_HWQ())
						+ " : AOE Hazardous Waste Quantity (HWQ)");
			else
				srcLbl.setText("                " + Double.parseDouble(seAOEObj.get_HWQ())
						+ " : AOE Hazardous Waste Quantity (HWQ)");
		} catch (Exception e1) {
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * Either creates the AOE record from the Step 1 fields or writes a changed number or name into
	 * the existing record; it is reached on focus loss, item change or a combo box selection.
	 */
	private void aoeUpdate() {
		QSLogger.info("beginning aoeUpdate(), the active AOE is: "
				+ (seAOEObj != null ? seAOEObj.get_aoeNumber() : "null"), THISCLASS, QSProperties.getInstance());

		// A new record needs both fields filled. Because setStep1Values pre-fills the number,
		// typing a name and leaving that field is enough to create the record.
		if (seAOEObj == null) { // create new record
			String nameValue = seAOETF.getText();
			if (nameValue == null || nameValue.trim() == "" || nameValue.trim().length() <= 0)
				return;
			String numberValue = aoeTF.getText();
			if (numberValue == null || numberValue.trim().length() == 0)
				return;

			// create a new AOE record
			try {
				QSLogger.info("aoeUpdate() , about to create a new AOE object with name " + aoeTF.getText(), THISCLASS,
						QSProperties.getInstance());
				QSLogger.info("aoeUpdate() , " + seAOETF.getText(), THISCLASS, QSProperties.getInstance());
				// The new AOE is built on a Pathway made from the scenario's source pathway
				// element, then handed to the frame with true so that the form is rebuilt around
				// it.
				Element spw = DataModelUtil.getSrcPathElement(siteName, scenarioName);
				SourcePathways sp = new SourcePathways(siteName, scenarioName, spw);
				seAOEObj = new SoilExposureAOE(siteName, scenarioName, seAOETF.getText(), "", "", true, new Pathway(sp));
				seAOEObj.set_aoeNumber(aoeTF.getText());
				_frame.updateFormPanel_aoe(siteName, scenarioName, seAOEObj, true);
			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}
		} else if (seAOEObj != null) { // update the existing record
			String numberValue = aoeTF.getText();
			String nameValue = seAOETF.getText();
			// The comparison ignores case, so changing only letter case, as from "a1" to "A1", is
			// not written; an empty field leaves the stored number as it is.
			if (numberValue != null && numberValue.trim().length() > 0
					&& !numberValue.equalsIgnoreCase(seAOEObj.get_aoeNumber())) {
				try {
					seAOEObj.set_aoeNumber(numberValue);
					// A number change needs only a table refresh, whereas a name change below
					// refreshes the tree as well.
					_frame.refreshTable();
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
			}
			// The length check after trimming is what rejects a blank name; renaming that differs
			// only in letter case is skipped, as for the number.
			if (nameValue != null && nameValue.trim() != "" && nameValue.trim().length() > 0
					&& !nameValue.equalsIgnoreCase(seAOEObj.get_aoeName())) {
				try {
					seAOEObj.set_aoeName(seAOETF.getText());
					_frame.refreshTreeAndTable(); // refresh the whole tree to
							// make sure we get the
							// correct name on the node
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
			}
		}

	}

	// -----------------------------------------------------------------
	// Listeners.
	// -----------------------------------------------------------------
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Fires for both Step 1 fields, so leaving either one saves through aoeUpdate, provided the
	 * field's verifier allowed focus to move.
	 */
	public void focusLost(FocusEvent e) {
		System.out.println("AOESTEP1:focusLost *********************");
		aoeUpdate();

	}

	/**
	 * Item changes use the same save path as focus loss.
	 */
	public void itemStateChanged(ItemEvent e) {
		System.out.println("AOESTEP1:itemStateChanged *********************");
		aoeUpdate();
	}

	/**
	 * Verifier for the HWQ field: it decides whether focus may leave and, on valid input, stores
	 * the value on the captured AOE before calling calculate.
	 */
	private class AOEPanelInputVerifier extends InputVerifier {
		/**
		 * Kept as a field but reset at the start of every verify call.
		 */
		boolean returnValue;
		/**
		 * The AOE captured at construction; it is null for a screen opened without an AOE.
		 */
		private SoilExposureAOE srcVal;
		private AOEInformationScreen srcStep2Val;

		public AOEPanelInputVerifier(SoilExposureAOE srcObjVal, AOEInformationScreen srcStep2) {
			super();
			this.srcVal = srcObjVal;
			this.srcStep2Val = srcStep2;
		}

		public boolean verify(final JComponent input) {
			double retrievedValue;
			final JTextField textField = (JTextField) input;

			try {
				// Starts as false, so an unexpected exception caught below keeps focus in the
				// field.
				returnValue = false;

				// "2.5" stores 2.5 and lets focus go, "-1" returns false with no message so focus
				// simply stays, and "abc" shows the number warning.
				if (textField.getText().trim().length() > 0) {
					retrievedValue = Double.parseDouble(textField.getText());
					if (retrievedValue >= 0) {
						// record the value on the AOE
						srcVal.set_HWQ(retrievedValue);
						calculate();
						returnValue = true;
					} else {
						returnValue = false;
					}
				} else {
					// A blank field is accepted: calculate fails to parse it and only logs, so the
					// stored HWQ keeps its previous value.
					calculate();
					returnValue = true;
				}
			} catch (NumberFormatException e) {

				JOptionPane.showMessageDialog(jPanelAOE1, "Please enter the value as number", "Warning",
						JOptionPane.WARNING_MESSAGE);
				returnValue = false;
			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
			return returnValue;
		}

	}

	/**
	 * Replaces the Step 3 list model with the chosen array; a DefaultComboBoxModel is also a
	 * ListModel, so the JList accepts it, and the panel argument is not used.
	 */
	public void scdmActionPerformed(String[] data, JPanel panel) {
		step3LstAOE.setModel(new DefaultComboBoxModel(data));
	}

	/**
	 * Must be called after construction, because the constructor sets this field to null; it
	 * affects only popups opened after this call.
	 */
	public void setSESheetPanel(SoilExposureScoreSheetPanel se) {
		this.seSheetPanel = se;

	}
}
