/*
 * Builds and drives the data-entry form for one SoilExposureASC in a site and scenario. Step 1
 * takes the ASC letter and name, Step 2 takes its hazardous waste quantity (HWQ), and Step 3 lists
 * the substances chosen through an SCDM popup. All steps share seASCObj: when it is null, the
 * letter is prefilled and Steps 2 and 3 are disabled, and ascUpdate creates the object once both
 * Step 1 fields are filled. HWQ input passes through ASCPanelInputVerifier and calculate into
 * set_HWQ, and changes are pushed back to MainJFrame through refreshTable, refreshTreeAndTable or
 * updateFormPanel_asc.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.Pathway;
import gov.zenleza.qs.dataModel.SoilExposureASC;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.viewManage.table.scdm.SCDMMainPanel_asc;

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

/*****************************************************************
 * ASSOCIATED WITH STEP 2 IN THE SCORE SHEET INTERFACE
 ****************************************************************/
public class ASCInformationScreen extends JPanel implements FocusListener, ItemListener, ActionListener, SCDMPopupListener {
	private JLabel jLabelASC1;
	private JLabel jLabelASC5;
	private JScrollPane jScrollPaneASC1;
	private JPanel jPanelASC3;
	private JPanel jPanelASC2;
	private JPanel jPanelASC1;
	private JLabel jLabelASC22;
	private JLabel jLabelASC20;
	private JButton jButtonASC3;
	private JButton jButtonASC2;
	private JButton jButtonASC1;
	private JLabel jLabelASC7;
	private String siteName;
	private String scenarioName;
	private MainJFrame _frame;
	private ScoreSheetTopPanel _sstPanel;
	private JLabel srcHeader;
	private JLabel srcName;
	private JTextField ascTF;
	/**
	 * The ASC shown by every step; null while a new ASC is being typed, and set by ascUpdate once
	 * both the name and letter are non-blank.
	 */
	private SoilExposureASC seASCObj;
	private JTextField seASCTF;
	private JLabel hwqEntryLabel;
	private JTextField hwqASCTF;
	private JLabel srcLbl;
	private JLabel hwqAddlTextLabel1;
	private JLabel hwqAddlTextLabel2;
	private JButton scdbBTnASC;
	/**
	 * Shows the SCDM strings of the ASC; scdmActionPerformed replaces its whole model with each
	 * new selection.
	 */
	private JList step3LstASC;
	private TextFieldKeyListener tfKeyListener;
	
	private SoilExposureScoreSheetPanel seSheetPanel;  // also notified of SCDM updates made from this screen
	

	/**
	 * Opens an empty packed frame; this panel is not placed in it.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	//The Site name  and scenario name is required for the ASC Information Step 2 gui
	//SoilExposureASC srcObj is not always required - could be blank for new one
	public ASCInformationScreen(String siteNameVal, String scenarioNameVal, SoilExposureASC seASCObjVal, MainJFrame frame, ScoreSheetTopPanel scoreSheetTopPanel) {
		// siteName and scenarioName must be stored before initGUI, which reads them for the
		// header, the SP button and the choice between setStep1Values and setStep2Values.
		this.siteName = siteNameVal;
		this.scenarioName = scenarioNameVal;

		this.seASCObj = seASCObjVal;
		
		// Created before initGUI because the HWQ field registers this listener while it is built.
		this.tfKeyListener = new TextFieldKeyListener(this);
		this._frame = frame;
		this._sstPanel = scoreSheetTopPanel;
		QSLogger.info("}}}}} before ASCInformationScreen.initGUI() , the active ASC is: " + (this.seASCObj != null ? this.seASCObj.get_ascLetter() : "null"), 
				THISCLASS, QSProperties.getInstance() );
		initGUI();
		QSLogger.info("}}}}} after ASCInformationScreen.initGUI() , the active ASC is: " + (this.seASCObj != null ? this.seASCObj.get_ascLetter() : "null"), 
				THISCLASS, QSProperties.getInstance() );
		setBackground(Color.white);
		this.setVisible(true);
		// With no ASC object, the Step 2 and Step 3 controls stay disabled; nothing in this class
		// re-enables them, and ascUpdate instead passes the new object to the frame through
		// updateFormPanel_asc.
		if (this.seASCObj == null){
		    compInActive();
		}
		
		// Starts out null, so SCDM updates reach the score sheet panel only after setSESheetPanel
		// is called.
		this.seSheetPanel = null;
	}

	/**
	 * Only the direct children of jPanelASC3 (Step 2) and jPanelASC2 (Step 3) are disabled; the
	 * inner check repeats the caller's, so an ASC being present makes this a no-op.
	 */
	private void compInActive() {
		QSLogger.info("compInActive() - deactivating components on jPanelASC3, seASCOob is " + (this.seASCObj != null ? this.seASCObj.get_ascName() : "<<<NULL>>>"), THISCLASS, QSProperties.getInstance());
		
		if (this.seASCObj == null){
		    for (int i = 0; i < jPanelASC3.getComponentCount(); i++) {
			jPanelASC3.getComponent(i).setEnabled(false);
		    }
	    
		    for (int i = 0; i < jPanelASC2.getComponentCount(); i++) {
			jPanelASC2.getComponent(i).setEnabled(false);
		    }
		}
	}

	//This function will init the ASC Information Step 2
	private void initGUI() {
		QSLogger.info("_____running private initGUI inside ASCInformationScreen ", THISCLASS, QSProperties.getInstance() );
		QSLogger.info("_____  seASCObj is: " + (this.seASCObj == null ? "null" : this.seASCObj.get_ascName()) , THISCLASS, QSProperties.getInstance() );
		// Any exception is logged by the outer catch, and widgets not yet created at that point
		// stay missing.
		try {

			AnchorLayout thisASCLayout = new AnchorLayout();
			this.setLayout(thisASCLayout);
			this.setPreferredSize(new Dimension(1000, 600));

			JButton spLbl = ViewUtils.getSPButton();
			spLbl.addMouseListener(new SPMouseListener(_frame, siteName, scenarioName, "ASCs"));
			// With ANCHOR_REL each value is in thousandths of the parent, in the order top, right,
			// bottom, left. For example, jPanelASC1 at (20, 700, 309, 19) on the 1000 by 600
			// preferred size spans x 19 to 700 (681 wide) and y 12 to 185 (173 high), which
			// matches its preferred size.
			this.add(spLbl, new AnchorConstraint(0, 1001, 72, 966, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			spLbl.setPreferredSize(new Dimension(35, 43));

			jPanelASC3 = new JPanel();
			jPanelASC3.setBackground(Color.white);
			AnchorLayout jPanelASC3Layout = new AnchorLayout();
			jPanelASC3.setLayout(jPanelASC3Layout);
			jPanelASC3.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			this.add(jPanelASC3, new AnchorConstraint(329, 700, 700, 19, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
					AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			jPanelASC3.setPreferredSize(new Dimension(681, 391));

			{
				hwqEntryLabel = new JLabel();
				jPanelASC3.add(hwqEntryLabel, new AnchorConstraint(249, 607, 352, 40, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				hwqEntryLabel.setText("<html><b>HWQ Value: </b></html>");
				hwqEntryLabel.setPreferredSize(new Dimension(386, 21));
			}
			{
				// Pressing Enter here reaches actionPerformed and so calculate. Leaving the field
				// runs ASCPanelInputVerifier, which holds focus on a negative or non-numeric
				// value.
				hwqASCTF = new JTextField();
				hwqASCTF.addKeyListener(tfKeyListener);
				hwqASCTF.addActionListener(this);
				// The verifier captures seASCObj as it is now, so on a screen built for a new ASC
				// it holds null.
				hwqASCTF.setInputVerifier(new ASCPanelInputVerifier(this.seASCObj, this));
				hwqASCTF.setName("HWQ");
				jPanelASC3.add(hwqASCTF, new AnchorConstraint(395, 194, 522, 40, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				hwqASCTF.setPreferredSize(new Dimension(105, 30));
				ViewUtils.addBorder(hwqASCTF);
			}
			{
				hwqAddlTextLabel1 = new JLabel();
				jPanelASC3.add(hwqAddlTextLabel1, new AnchorConstraint(355, 690, 442, 200, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				hwqAddlTextLabel1.setText("<html><b>Enter the hazardous waste quantity value for this ASC per</b></html>");
				hwqAddlTextLabel1.setPreferredSize(new Dimension(420, 25));
			}
			{
				hwqAddlTextLabel2 = new JLabel();
				jPanelASC3.add(hwqAddlTextLabel2, new AnchorConstraint(465, 690, 552, 200, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				hwqAddlTextLabel2.setText("<html><b>section 5.2.1.2.2 - Hazardous Waste Quantity</b></html>");
				hwqAddlTextLabel2.setPreferredSize(new Dimension(420, 25));
				ViewUtils.lookAndListenerForLinks(hwqAddlTextLabel2, "#5.2.1.2.2", _frame);
			}
			{
				// srcLbl exists only for an existing ASC. It shows the stored HWQ as parsed by
				// Double, so a stored "12" displays as 12.0. A non-numeric stored value makes
				// parseDouble throw and jumps to the outer catch.
				if (this.seASCObj != null) {
					srcLbl = new JLabel();
					jPanelASC3.add(srcLbl, new AnchorConstraint(641, 880, 745, 40, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					srcLbl.setPreferredSize(new Dimension(572, 25));
					if (seASCObj.get_HWQ() != null && seASCObj.get_HWQ().trim().length() > 0) {
						if (Double.parseDouble(seASCObj.get_HWQ()) < 0)
							srcLbl.setText("                " + Double.parseDouble(seASCObj.get_HWQ()) + " : ASC Hazardous Waste Quantity (HWQ)");
						else
							srcLbl.setText("                " + Double.parseDouble(seASCObj.get_HWQ()) + " : ASC Hazardous Waste Quantity (HWQ)");
					}
				}
				else
					QSLogger.info("_____   null ASC object  ", THISCLASS, QSProperties.getInstance());

			}
			{
				jLabelASC7 = new JLabel();
				jPanelASC3.add(jLabelASC7, new AnchorConstraint(54, 981, 193, 40, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelASC7.setText("<html><b>STEP 2</b></html>");
				jLabelASC7.setPreferredSize(new Dimension(641, 24));
				jLabelASC7.setOpaque(true);
				jLabelASC7.setBackground(DataModelUtil.QSBlue);
			}
			{
				jPanelASC2 = new JPanel();
				jPanelASC2.setBackground(Color.white);
				AnchorLayout jPanel2Layout = new AnchorLayout();
				jPanelASC2.setLayout(jPanel2Layout);
				jPanelASC2.setBorder(BorderFactory.createLineBorder(Color.black));
				this.add(jPanelASC2, new AnchorConstraint(24, 959, 555, 717, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jPanelASC2.setPreferredSize(new Dimension(242, 319));
				{
					jScrollPaneASC1 = new JScrollPane();
					jPanelASC2.add(jScrollPaneASC1, new AnchorConstraint(437, 977, 976, 30, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jScrollPaneASC1.setPreferredSize(new Dimension(229, 147));

					step3LstASC = new JList(new DefaultListModel());

					// The list keeps the order of get_scdm for an existing ASC and stays empty for
					// a new one.
					if (this.seASCObj != null) {
						String[] data = this.seASCObj.get_scdm();
						for (int i = 0; i < data.length; i++)
							((DefaultListModel) step3LstASC.getModel()).addElement(data[i]);
					}
					jScrollPaneASC1.setViewportView(step3LstASC);
				}
				{
					scdbBTnASC = new JButton();
					jPanelASC2.add(scdbBTnASC, new AnchorConstraint(296, 824, 399, 175, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					scdbBTnASC.setText("Associate Substances");
					scdbBTnASC.setName("SCDMBtn");
					scdbBTnASC.setPreferredSize(new Dimension(157, 33));
					// actionPerformed recognises this button by reference, not by the name set
					// above.
					scdbBTnASC.addActionListener(this);
				}
				{
					jLabelASC22 = new JLabel();
					jPanelASC2.add(jLabelASC22, new AnchorConstraint(110, 948, 255, 55, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabelASC22.setText("<html><b>Which eligible substances are associated with this ASC?</b></html>");
					jLabelASC22.setPreferredSize(new Dimension(216, 44));
				}
				{
					jLabelASC20 = new JLabel();
					jPanelASC2.add(jLabelASC20, new AnchorConstraint(36, 952, 111, 22, AnchorConstraint.ANCHOR_REL,
							AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabelASC20.setText("<html><b>STEP 3</b></html>");
					jLabelASC20.setPreferredSize(new Dimension(225, 24));
					jLabelASC20.setOpaque(true);
					jLabelASC20.setBackground(DataModelUtil.QSBlue);
				}
			}
			// Declared here so the letter field's block below can use it.
			InputVerifier verifier1;
			{
				jPanelASC1 = new JPanel();
				jPanelASC1.setBackground(Color.white);
				AnchorLayout jPanelASC1Layout = new AnchorLayout();
				jPanelASC1.setLayout(jPanelASC1Layout);
				jPanelASC1.setBorder(BorderFactory.createLineBorder(Color.black));
				this.add(jPanelASC1, new AnchorConstraint(20, 700, 309, 19, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jPanelASC1.setPreferredSize(new Dimension(681, 173));
				QSLogger.info("jPanelASC1 initialized with seASCObj " + (this.seASCObj != null ? this.seASCObj.get_ascName() : "<<<NULL>>>" ), 
						THISCLASS, QSProperties.getInstance());


				// Rejects only a zero-length name; a name of spaces passes here and is turned away
				// later by ascUpdate. The thrown exception is just the route to the warning.
				InputVerifier verifier = new InputVerifier() {
					public boolean verify(JComponent comp) {
						JTextField textField = (JTextField) comp;
						boolean returnValue = true;
						try {
							if (textField.getText().length() == 0) {
								throw (new Exception());
							}
						} catch (Exception e) {
							JOptionPane.showMessageDialog(jPanelASC1, "Please enter the ASC Name", "Warning", JOptionPane.WARNING_MESSAGE);
							returnValue = false;
						}
						return returnValue;

					}
				};

				// Same empty-text check for the letter field, with its own warning.
				verifier1 = new InputVerifier() {
					public boolean verify(JComponent comp) {
						JTextField textField = (JTextField) comp;
						boolean returnValue = true;
						try {
							if (textField.getText().length() == 0) {
								throw (new Exception());
							}
						} catch (Exception e) {
							JOptionPane.showMessageDialog(jPanelASC1, "Please enter the ASC Letter", "Warning", JOptionPane.WARNING_MESSAGE);
							returnValue = false;
						}
						return returnValue;

					}
				};

				seASCTF = new JTextField(20);				
				// Swing runs the verifier before moving focus, so focusLost, and therefore
				// ascUpdate, fires only after the name is non-empty.
				seASCTF.setInputVerifier(verifier);
				seASCTF.addFocusListener(this);
				jPanelASC1.add(seASCTF, new AnchorConstraint(575, 649, 748, 235, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				seASCTF.setPreferredSize(new Dimension(282, 30));
				ViewUtils.addBorder(seASCTF);
			}
			{
				jLabelASC5 = new JLabel();
				jPanelASC1.add(jLabelASC5, new AnchorConstraint(569, 200, 696, 37, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelASC5.setText("<html><b>ASC Name:</b></html>");
				jLabelASC5.setPreferredSize(new Dimension(111, 22));
			}
			{
				srcName = new JLabel();
				jPanelASC1.add(srcName, new AnchorConstraint(343, 218, 500, 37, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				srcName.setText("<html><b>ASC Letter:</b></html>");
				srcName.setPreferredSize(new Dimension(122, 27));
			}
			{
				srcHeader = new JLabel();
				jPanelASC1.add(srcHeader, new AnchorConstraint(210, 652, 303, 37, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				// Reads the values the constructor stored before calling initGUI.
				srcHeader.setText("Site/Scenario Name: " + siteName + " / " + scenarioName);
				srcHeader.setPreferredSize(new Dimension(419, 16));
			}
			{
				jLabelASC1 = new JLabel();
				jPanelASC1.add(jLabelASC1, new AnchorConstraint(54, 981, 193, 37, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabelASC1.setText("<html><b>STEP 1</b></html>");
				jLabelASC1.setPreferredSize(new Dimension(643, 24));
				jLabelASC1.setOpaque(true);
				jLabelASC1.setBackground(DataModelUtil.QSBlue);
			}
			{
				ascTF = new JTextField(10);
				ascTF.setInputVerifier(verifier1);
				ascTF.addFocusListener(this);
				jPanelASC1.add(ascTF, new AnchorConstraint(326, 649, 500, 235, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				ascTF.setPreferredSize(new Dimension(282, 30));
				ViewUtils.addBorder(ascTF);
			}
			{
				jButtonASC2 = new JButton();
				this.add(jButtonASC2, new AnchorConstraint(604, 913, 659, 767, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jButtonASC2.setText("Add New ASC");
				// Sets the frame's addingASC flag, shows the ASC score sheet and asks the frame
				// for a form with a null ASC, which leads to the prefilled letter and disabled
				// steps of a new entry.
				jButtonASC2.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							QSLogger.info("In the actionPerformed() method of jButton2, running MainJFrame.updateFormPanel_asc()", THISCLASS, 
									QSProperties.getInstance());
							_frame.addingASC = true;
							_sstPanel.showASCScoreSheet(true);
							_frame.updateFormPanel_asc(siteName, scenarioName, null, false);
							ascTF.repaint();
							seASCTF.repaint();
							QSLogger.info("In the actionPerformed() method of jButton2, after .updateFormPanel_asc(..., SoilExposureASC = null, showNew=true)", THISCLASS, 
									QSProperties.getInstance());
						} catch (Exception e1) {
							QSLogger.info("catching an error in the Add New ASC button's .actionPerformed()", THISCLASS, 
									QSProperties.getInstance());
							
							QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
						}

					}

				});
				// This second listener only reaches the logging branch of actionPerformed for this
				// button.
				jButtonASC2.addActionListener(this);
				jButtonASC2.setPreferredSize(new Dimension(146, 33));
				QSLogger.info("_____ after initializing Add New ASC button in private initGUI() for ASCInformationScreen ", THISCLASS,  
						QSProperties.getInstance() );
			}
			{
				jButtonASC3 = new JButton();
				this.add(jButtonASC3, new AnchorConstraint(695, 913, 750, 767, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jButtonASC3.setText("Delete ASC");
				jButtonASC3.setPreferredSize(new Dimension(146, 33));
				jButtonASC3.addActionListener(this);
			}
			// If either name is null, neither fill method runs and the Step 1 fields stay empty.
			if (siteName != null && scenarioName != null) {
				if (this.seASCObj == null) {
					QSLogger.info("inside ASCInformationScreen.initGUI(), with null seASCObj, before setStep1Values()", THISCLASS, 
							QSProperties.getInstance() );
					
					setStep1Values();
				} else {
					QSLogger.info("inside ASCInformationScreen.initGUI(), with non-null seASCObj, before setStep2Values() ", THISCLASS,
							QSProperties.getInstance());
					
					// An existing ASC fills the letter, the name and then the HWQ field.
					setStep2Values();
					compActive();
				}

			}
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance() );
		}

	}
	
	/*
	 * Fills the ASC letter field with the next ASC letter for this site and scenario.
	 */
	public void setStep1Values(){
		try {
			// getNextASCLetter is called twice, once for the log and once for the field.
			QSLogger.info(" Next ASC Letter:  " + DataModelUtil.getNextASCLetter(siteName, scenarioName)
			, THISCLASS, QSProperties.getInstance() );
			
			ascTF.setText(DataModelUtil.getNextASCLetter(siteName, scenarioName));
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance() );
		}
	}
	/*
	 * Fills the ASC letter and ASC name fields from the ASC being edited.
	 */
	public void setStep2Values(){
		try {
			// Requires a non-null seASCObj; otherwise the exception is logged and both fields stay
			// as they were.
			ascTF.setText(seASCObj.get_ascLetter());
			seASCTF.setText(seASCObj.get_ascName());
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance() );
		}
	}

	
	/**
	 * Copies the stored HWQ text into the Step 2 field and does nothing when no ASC exists.
	 */
	public void compActive() {
		
		if (seASCObj != null) {
			hwqASCTF.setText(seASCObj.get_HWQ());
		}

	}
	
	/**
	 * Returns the letter as currently typed, which may differ from the stored letter until
	 * ascUpdate runs.
	 */
	public String giveStep1Data(){

		return ascTF.getText();
	}
	
	public void actionPerformed(ActionEvent e) {
		// The checks below are separate ifs, so one event can match more than one branch. Any
		// combo box selection other than "Select One" runs ascUpdate.
		if (e.getSource() instanceof JComboBox) {
			
			String value = ((JComboBox) e.getSource()).getSelectedItem().toString();
			if(!"Select One".equals(value)) {
				  ascUpdate();
				}


		}
		// Of the text fields on this screen, only the HWQ field registers this listener, so Enter
		// there recalculates.
		if (e.getSource() instanceof JTextField) {
			calculate();
		}

		// SCDM button clicked
		if (e.getSource().equals(scdbBTnASC) == true) {
			// Opens the SCDM picker at the button's screen position. This screen, and the score
			// sheet panel when it is set, receive the chosen list through scdmActionPerformed.
			SCDMMainPanel_asc panel = new SCDMMainPanel_asc(seASCObj, scdbBTnASC.getLocationOnScreen());
			panel.addSCDMListeners(this);
			
			if (this.seSheetPanel != null) panel.addSCDMListeners(this.seSheetPanel); 
			
		}

		if (e.getSource().equals(jButtonASC1) == true) {
			calculate();
		}

		if (e.getSource().equals(jButtonASC2) == true) {
			QSLogger.info("++ Add New ASC button was clicked ", THISCLASS, QSProperties.getInstance() );
			
		}
		
		// Only a YES answer deletes the ASC. With no ASC, get_ascName throws before any dialog,
		// and the exception is logged.
		if (e.getSource().equals(jButtonASC3) == true) {
			String msg;
			String title;

			try {
				msg = "You are deleting ASC Information: " + seASCObj.get_ascName() + ".  Would you like to continue?";
				title = "ASC Delete Confirmation";

				int value = JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION);

				if (value == JOptionPane.YES_OPTION) {

					DataModelUtil.deleteASC(seASCObj, _frame);

				}
			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance() );
			}
		}

	}
	
	/**
	 * Parses the HWQ field. Blank or non-numeric text throws and is logged, and a negative value
	 * returns without storing. For "2.5", set_HWQ(2.5) runs, the frame table refreshes, and the
	 * label shows 2.5 read back from the stored value.
	 */
	public void calculate() {

		try {
			String hwqEntry = hwqASCTF.getText();
			double hwqValue = Double.parseDouble(hwqEntry);
			if (hwqValue < 0)
				return;
			seASCObj.set_HWQ(hwqValue);
			// The table is refreshed before the label so both show the newly stored value.
			_frame.refreshTable();

			if (Double.parseDouble(seASCObj.get_HWQ()) < 0)
				srcLbl.setText("                " + Double.parseDouble(seASCObj.get_HWQ()) + " : ASC Hazardous Waste Quantity (HWQ)");
			else
				srcLbl.setText("                " + Double.parseDouble(seASCObj.get_HWQ()) + " : ASC Hazardous Waste Quantity (HWQ)");

		} catch (Exception e1) {
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance() );
		}
	}

	/*
	 * Whenever this gets called, it simply pulls the info from the two name
	 * and source boxes and either instantiates a new asc or changes an existing one
	 */
	private void ascUpdate() {
		
		// Runs on focus loss of either Step 1 field and on item events. For a new ASC it waits
		// until both fields are non-blank. Because setStep1Values prefills the letter, leaving the
		// name field after typing a name is usually enough to create the object.
		QSLogger.info("beginning ascUpdate(), the active ASC is: " + (this.seASCObj != null ? this.seASCObj.get_ascLetter() : "null"), THISCLASS, QSProperties.getInstance() );
						
		
		
		// if we are adding a brand new ASC
		if (seASCObj == null) {

			String nameValue = seASCTF.getText();
			if (nameValue == null || nameValue.trim().isEmpty() || nameValue.trim().length() <= 0) {
				return;
			}

			String numberValue = ascTF.getText();
			if (numberValue == null || numberValue.trim().isEmpty()) {
				return;
			}

			try {
				QSLogger.info("ascUpdate() , about to create a new ASC object with name " + ascTF.getText(), THISCLASS, 
						QSProperties.getInstance() );
				QSLogger.info("ascUpdate() , " + seASCTF.getText(),  THISCLASS, QSProperties.getInstance() );
					
					// The new ASC gets a Pathway built from the SourcePathways of this site and
					// scenario element; it takes its name from the name field and then its letter
					// from the letter field.
					Element spw = DataModelUtil.getSrcPathElement(siteName, scenarioName);
					SourcePathways sp = new SourcePathways(siteName, scenarioName, spw);

					seASCObj = new SoilExposureASC(siteName, scenarioName, seASCTF.getText(), "", "", true, new Pathway(sp));

					seASCObj.set_ascLetter(ascTF.getText());

				// Passes the new object to the frame with true. From here on seASCObj is non-null,
				// so later calls take the edit branch.
				_frame.updateFormPanel_asc(siteName, scenarioName, seASCObj, true);
			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance() );
			}
		}

		else if (seASCObj != null) {
			String letterValue = ascTF.getText();
			String nameValue = seASCTF.getText();

			if (letterValue == null || letterValue.trim().isEmpty()) {
			    // No need to do anything
			} else if (!letterValue.equalsIgnoreCase(seASCObj.get_ascLetter())) {
				try {
					seASCObj.set_ascLetter(letterValue);
					_frame.refreshTable();
				} catch (Exception e1) {
				   QSLogger.error(e1, THISCLASS, QSProperties.getInstance() );
				}
			}

			if (nameValue == null || nameValue.trim().isEmpty() || nameValue.trim().length() <= 0) {
				
			} else {
				// A new name refreshes both the tree and the table, while a letter change above
				// refreshes only the table.
				if (!nameValue.equalsIgnoreCase(seASCObj.get_ascName())) {
					// if changing the name (text box) for the ASC that is being edited, then
					// need to refresh matching tree node and table row info
					try {
						seASCObj.set_ascName(seASCTF.getText());

						_frame.refreshTreeAndTable();

					} catch (Exception e1) {
						QSLogger.error(e1, THISCLASS, QSProperties.getInstance() );
					}
				}
			}
		}
	}
	
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Both Step 1 fields register this screen, so leaving either one saves through ascUpdate.
	 */
	public void focusLost(FocusEvent e) {
		System.out.println("ASCSTEP1:focusLost *********************");
		ascUpdate();
	}

	/**
	 * Any item event also saves through ascUpdate, whatever its source.
	 */
	public void itemStateChanged(ItemEvent e) {
		System.out.println("ASCSTEP1:itemStateChanged *********************");
		ascUpdate();

	}

	/*
	 * Input verifier for the ASC panel
	 */
	private class ASCPanelInputVerifier extends InputVerifier {
		/**
		 * A field rather than a local, reset to false at the start of each verify call.
		 */
		boolean returnValue;
		private SoilExposureASC srcVal;
		private ASCInformationScreen srcStep2Val;

		public ASCPanelInputVerifier(SoilExposureASC srcObjVal, ASCInformationScreen srcStep2) {
			this.srcVal = srcObjVal;
			this.srcStep2Val = srcStep2;
		}

		/**
		 * A non-negative number is stored and calculate redraws the label. A negative number
		 * returns false silently, so focus stays. Blank text runs calculate, which logs a parse
		 * error, and returns true, so focus can leave. Non-numeric text shows a warning, and any
		 * other exception, such as a null ASC, keeps the false result.
		 */
		public boolean verify(JComponent input) {
			JTextField textField = (JTextField) input;

			try {
				returnValue = false;
				if (textField.getText().trim().length() > 0) {
					double retrievedValue = Double.parseDouble(textField.getText());
					if (retrievedValue >= 0) {
						srcVal.set_HWQ(retrievedValue);
						calculate();
						returnValue = true;
					} else {
						returnValue = false;
					}
				} else {
					calculate();
					returnValue = true;
				}

			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(jPanelASC1, "Please enter the value as number", "Warning", JOptionPane.WARNING_MESSAGE);
				returnValue = false;
			} catch (Exception e) {
				QSLogger.error(e, THISCLASS, QSProperties.getInstance() );
			}
			return returnValue;

		}
	}
	
	/**
	 * Passed to QSLogger as the source class of every log entry here.
	 */
	private static final Class THISCLASS = ASCInformationScreen.class;
	@Override
	public void scdmActionPerformed(String[] data, JPanel panel) {

		// DefaultComboBoxModel is also a ListModel, so the JList accepts it. The panel argument is
		// not used, and each call replaces the whole list.
		step3LstASC.setModel(new DefaultComboBoxModel<String>(data));

	}
	
	/**
	 * Must be called before the SCDM button is clicked for that panel to be registered on the
	 * popup.
	 */
	public void setSESheetPanel(SoilExposureScoreSheetPanel se){
	    this.seSheetPanel = se;
	}

}
