/*
 * Builds and drives the Swing scoresheet for one surface-water overland/flood watershed: a
 * likelihood-of-release block, three threat tabs, and the watershed and component score rows. The
 * constructor keeps the site, scenario, SurfaceWater_SWOL model (null until a watershed name is
 * typed), main frame and top panel. It then runs initGUI to build widgets seeded from the model,
 * and either disables input or restores entries through initUIValues. Combo, button, name-field
 * and SWOLInputVerifier events all funnel into calculate(). It runs calculateLikelihood first
 * because the three threat steps multiply the release value it stores. It then caps the summed
 * threat scores at 100 and updates the top panel's scores.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.dataModel.SurfaceWater_SWOL;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.guihelper.GuiComponentMall;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.help.LinkListener;
import gov.zenleza.qs.view.mobPerPopups.SWOL_DW;
import gov.zenleza.qs.view.mobPerPopups.SWOL_Env;
import gov.zenleza.qs.view.mobPerPopups.SWOL_HFC;
import gov.zenleza.qs.viewManage.table.QSTableHelper;
import gov.zenleza.qs.viewManage.table.scdm.combobox.SteppedComboBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The panel is its own ActionListener and FocusListener, so one actionPerformed dispatches for
 * every button, combo box and the watershed field, telling them apart by event source. All working
 * state lives in the widget fields and in swolObj; the calculate methods read current widget
 * values and write derived values back into the model.
 */
public class SWOLScoresheetPanel extends JPanel implements ActionListener,FocusListener{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Caption, formula and table-link labels created once in initGUI. After layout the code does
	 * not read or change them again; only the labels kept in the *Lbl fields below are rewritten
	 * by the calculate methods.
	 */
	private  JLabel jLabel34;
	private  JLabel jLabel33;
	private  JLabel jLabel32;
	private  JLabel jLabel31;
	private  JLabel jLabel30;
	private  JLabel jLabel29;
	private  JLabel jLabel28;
	private  JLabel jLabel25;
	private  JLabel jLabel24;
	private  JLabel jLabel23;
	private  JLabel jLabel22;
	private  JLabel jLabel21;
	/**
	 * Substance pickers for the three threat tabs. Their models are replaced wholesale by
	 * dw_setSubstance, hfc_setSubstance and env_setSubstance. actionPerformed excludes them from
	 * the recalculation trigger and instead copies their selected values into the model.
	 */
	private SteppedComboBox env_subCB;
	private SteppedComboBox hfc_subCB;
	private SteppedComboBox dw_subCB;
	/**
	 * Shows the hazardous waste quantity on the environmental tab. It is the same highest value
	 * from highestHWQValue that the other two tabs show.
	 */
	private  JLabel env_hwqLbl;
	/**
	 * Environmental ecotoxicity/persistence value, shown as "0" without a model and rewritten by
	 * env_setToxicity.
	 */
	private  JLabel enc_toxMobLbl;
	private  JLabel jLabel119;
	private  JLabel jLabel118;
	private  JLabel jLabel27;
	private  JLabel jLabel79;
	private  JLabel jLabel77;
	private  JLabel jLabel76;
	private  JLabel jLabel75;
	private  JLabel jLabel117;
	private  JLabel jLabel116;
	private  JLabel jLabel115;
	private  JLabel jLabel114;
	private  JLabel jLabel13;
	private  JLabel jLabel10;
	private  JLabel jLabel12;
	private  JLabel jLabel111;
	private  JLabel jLabel109;
	private  JLabel jLabel106;
	private  JLabel jLabel105;
	private  JLabel jLabel104;
	private  JLabel jLabel103;
	private  JLabel jLabel102;
	private  JLabel jLabel101;
	private  JLabel jLabel97;
	private  JLabel jLabel96;
	private  JLabel jLabel95;
	private  JLabel jLabel94;
	private  JLabel jLabel93;
	/**
	 * Top-level SP button; its mouse listener carries the site, scenario and the "SW/OL" section
	 * string.
	 */
	private  JButton swolSPBtn;
	/**
	 * Multiplier read-outs beside the environmental concentration fields, such as "x 10 = 30".
	 * They are filled by initUIValues and by SWOLInputVerifier, and cleared when their field is
	 * emptied.
	 */
	private  JLabel env_potConLbl;
	private  JLabel env_lvl2Lbl;
	private  JLabel env_lvl1Lbl;
	private  JLabel h424;
	private  JLabel h414;
	private  JLabel h420;
	private  JLabel h413hfc;
	private  JLabel h413env;
	private  JLabel jLabel1;
	private  JLabel reqLbl;

    private  JLabel jLabel92;
    private  JLabel jLabel91;
    private  JLabel jLabel90;
    private  JLabel jLabel89;
    private  JLabel jLabel88;
    private  JLabel jLabel84;
    private  JLabel jLabel83;
    private  JLabel jLabel82;
    private  JLabel jLabel81;
    private  JLabel jLabel80;
    private  JLabel jLabel70;
    private  JLabel jLabel69;
    private  JLabel jLabel64;
    private  JLabel jLabel68;
    private  JLabel jLabel67;
    private  JLabel jLabel66;
    private  JLabel jLabel65;
	private  JLabel jLabel63;
    private  JLabel jLabel62;
    private  JLabel jLabel61;
    private  JLabel jLabel60;
	private  JLabel jLabel56;
	private  JLabel jLabel55;
	private  JLabel jLabel54;

	private  JLabel jLabel53;
	private  JLabel jLabel52;
	private  JLabel jLabel51;
    private  JLabel jLabel49;
	private  JLabel jLabel48;
	private  JLabel jLabel47;
	private  JButton jButton3;
	private  JButton jButton1;
	private  JLabel jLabel45;
	private  JLabel jLabel44;
	private  JLabel jLabel43;
    private  JLabel jLabel42;
	private  JLabel jLabel40;
	private  JLabel jLabel38;
	private  JLabel jLabel19;
	private  JLabel jLabel18;
	private  JLabel jLabel17;
	private  JLabel jLabel16;
	private  JLabel jLabel15;
	private  JTabbedPane jTabbedPane1;
	private  JPanel drinkingWaterPanel;	
	private  JLabel jLabel4;
	private  JLabel jLabel5;
	private  JPanel environmentalPanel;	
	private  JPanel humanFoodChainPanel;
	
	private  JLabel jLabel11;
    private  JLabel jLabel9;
	private  JLabel jLabel8;
	private  JLabel jLabel7;
	private  JLabel jLabel6;
	private  JLabel jLabel3;
	private  JLabel jLabel2;
	/**
	 * Likelihood-of-release inputs. calculateLikelihood parses each selected item as a number:
	 * containment and runoff and distance for overland flow, and cont1CB and floodCB for the flood
	 * product.
	 */
	private  JComboBox contCB;
	private  JComboBox runCB;
	private  JComboBox distCB;
	private  JComboBox cont1CB;
	private  JComboBox floodCB;
	/**
	 * Shows the overland-flow product containment x (runoff + distance) from calculateLikelihood.
	 */
	private  JLabel pontRelLbl;
	/**
	 * Observed-release selection, compared against the capped flood sum to pick the release value.
	 */
	private JComboBox orCB;
	/**
	 * Site and scenario keys. DataModelUtil and QSTableHelper look up the surface-water data
	 * through them, and every SP listener carries them.
	 */
	private  String scenarioName;
	private  String siteName;
	/**
	 * The watershed model that every calculation reads and writes. It is null on a fresh sheet
	 * until a name is entered in watershedTF; actionPerformed or focusLost then creates it, and
	 * the frame rebuilds the form with it.
	 */
	private  SurfaceWater_SWOL swolObj;
	/**
	 * Main window used for table refreshes, form rebuilds and as the owner passed to link
	 * listeners. It may be null, as in main.
	 */
	private  MainJFrame frame;
	/**
	 * Watershed name entry. The Enter key reaches actionPerformed and leaving the field reaches
	 * focusLost; both create the model or validate the name.
	 */
	private JTextField watershedTF;
	/**
	 * Flood product (3a x 3b) and the overland-plus-flood sum capped at 500.
	 */
	private  JLabel prFloodLbl;
	private  JLabel prflood2Lbl;
	private  JButton hfcAssPerBtn;
	private  JButton assignPers;
	/**
	 * Shows the chosen release value, the higher of observed release and the capped flood sum.
	 */
	private  JLabel lhoodLbl;
	private  JComboBox nearestCB;
	/**
	 * Drinking-water concentration entries. The user types a raw count that calculate_dw scales by
	 * 10, 1 and 0.1 before storing it. initUIValues divides the stored values back to refill the
	 * fields.
	 */
	private  JTextField levl1ContTF;
	private  JTextField level2ConTF;
	private  JTextField potConcTF;
	private  JLabel popLbl;
	/**
	 * Drinking-water resources selection. A change only stores the value in the model;
	 * calculate_dw reads it on the next full recalculation.
	 */
	private  JComboBox resCB;
	private  JLabel subLbl;
	private  JLabel dwWCLbl;
	private  JLabel dwTargetLbl;
	private  JLabel dwtsLbl;
	private  JLabel unScrLbl;
	private  JLabel hfc_lwLbl;
	private  JLabel tpbLbl;
	/**
	 * HFC bioaccumulation and food-chain selections, both parsed as numbers in calculate_hfc.
	 */
	private  JComboBox hfc_bioaccCB;
	private  JComboBox foodChainCB;
	private  JLabel hfc_wcLbl;
	/**
	 * HFC concentration entries, scaled x10, x1 and x0.1 in calculate_hfc just like the
	 * drinking-water fields.
	 */
	private JTextField hfc_level1TF;
	private JTextField hfc_level2TF;
	private JTextField hfc_ContTF;
	private  JLabel hfc_popLbl;
	private  JLabel hfc_tarLbl;
	private  JLabel hfc_threatScrLbl;
	private  JLabel hfc_unscrLbl;
	private  JButton addButton;

	private  JLabel hfc_subLbl;

	private  JLabel env_subLbl;
	private  JLabel env_lwLbl;
	private  JLabel env_epbLbl;
	private  JComboBox env_ecoCB;
	private  JLabel env_wcLbl;
	/**
	 * Environmental concentration entries. These are pre-filled with the stored value in initGUI,
	 * then overwritten by initUIValues with the back-scaled value.
	 */
	private  JTextField env_lvl1TF;
	private  JTextField env_lvl2TF;
	private  JTextField env_contTF;
	private  JLabel env_seLbl;
	private  JLabel env_targLbl;
	private  JLabel env_unscrLbl;
    private  JLabel potConcLbl;
    private  JLabel level2Lbl;
    private  JLabel level1Lbl;
	private  JLabel h418;
	private  JLabel h42324;
	private  JLabel h261;
	private  JLabel h415;
	private  JLabel h421;
	private  JLabel jLabel14;
	private  JLabel h15;
	private  JLabel h416;
	private  JLabel h26;
	private  JLabel h413;
	private  JLabel h412;
	private  JLabel h49;
	private  JLabel j48;
	private  JLabel h47;
	private  JLabel h46lbl;
	private  JLabel h42;
	private  JButton env_AssBioBtn;
	private  JLabel env_tsLbl;
	/**
	 * When selected, this watershed's own score becomes the component score; otherwise the highest
	 * SW/OL score for the scenario is used.
	 */
	private  JCheckBox wtrCbx;
	/**
	 * Watershed score, the sum of the three threat scores capped at 100.
	 */
	private  JLabel swolscoreLbl;
	/**
	 * Component score row, either this watershed's score or the scenario-wide highest, depending
	 * on wtrCbx.
	 */
	private  JLabel compscrLbl;
	private  JLabel watershedLbl;
	

	/**
	 * Combined ground-water/surface-water object taken from a newly created model and handed to
	 * the frame along with it.
	 */
	private  SurfaceWater_GWSW swgwObj;
	private  ScoreSheetTopPanel _sstPanel; // needed to update Site tabScore
	
    private JLabel hfc_level1Lbl;

    private JLabel hfc_level2Lbl;
    private JLabel hfc_contLbl;
    private  JLabel toxMob;
    private  JLabel hwqLbl;
    private  JLabel hfc_toxMobLbl;
    private  JLabel hfc_hwqLbl;

    /**
     * One key listener instance shared by all nine numeric text fields. It must exist before
     * initGUI registers it on them.
     */
    private TextFieldKeyListener tfKeyListener;
    
	/**
	 * Source class passed to every QSLogger call.
	 */
	private static final Class THISCLASS=SWOLScoresheetPanel.class;	
	
	/**
	 * Stand-alone preview. With every argument null the panel has no model, so componentInActive
	 * disables its inputs, and the SP and link listeners receive a null frame.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new SWOLScoresheetPanel(null,null,null,null,null));
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * The order matters because initGUI reads swolObj, frame, siteName and scenarioName to seed
	 * widgets and build listeners. All fields are therefore assigned first, and only after the
	 * widgets exist can they be disabled or filled from the model.
	 */
	public SWOLScoresheetPanel(String siteNameVal, String scenarioNameVal, SurfaceWater_SWOL swolObjVal, MainJFrame frameVal,ScoreSheetTopPanel sstPanel) {
			    			setBackground(Color.white);
			    			siteName=siteNameVal;
			    			scenarioName=scenarioNameVal;
			    			swolObj=swolObjVal;
			    			// Created before initGUI, which attaches this listener to every
			    			// concentration field; a later assignment would register null.
			    			tfKeyListener=new TextFieldKeyListener(this);
			    			
			    			if(swolObj!=null) {
			    				QSLogger.debug("swolObj not null "+this.swolObj,THISCLASS,QSProperties.getInstance());
			    			}
			    			frame = frameVal;
			    			_sstPanel=sstPanel;
			    			// A failure inside initGUI is logged there and the remaining widgets
			    			// stay null.
			    			initGUI();
					    	// With no model there is nothing to restore, so all inputs except the
					    	// name field are disabled. Otherwise initUIValues may trigger a full
					    	// calculate, and any exception it raises is only logged so
					    	// construction still finishes.
					    	if(swolObj==null)
					    		componentInActive();
					    	else
								try {
									initUIValues();
								} catch (Exception e) {
									e.printStackTrace();
									QSLogger.error(e,THISCLASS,QSProperties.getInstance());
								}
			    		}

	/**
	 * Disables every focusable component directly inside this panel and inside each tab panel.
	 * JLabels are not focusable by default and stay enabled. The tabbed pane itself is a direct
	 * child, so it is disabled too.
	 */
	private void componentInActive() {
		for(int i=0;i<this.getComponentCount();i++)
			if(this.getComponent(i).isFocusable())
				this.getComponent(i).setEnabled(false);
		// Each tab panel's children are walked separately because the first loop only sees direct
		// children of this panel, not widgets nested inside the tabs.
		if(this.drinkingWaterPanel!=null) {
			for(int i=0;i<this.drinkingWaterPanel.getComponentCount();i++)
				if(this.drinkingWaterPanel.getComponent(i).isFocusable())
					this.drinkingWaterPanel.getComponent(i).setEnabled(false);
		}
		if(this.humanFoodChainPanel!=null) {
			for(int i=0;i<this.humanFoodChainPanel.getComponentCount();i++)
				if(this.humanFoodChainPanel.getComponent(i).isFocusable())
					this.humanFoodChainPanel.getComponent(i).setEnabled(false);
		}
		if(this.environmentalPanel!=null) {
			for(int i=0;i<this.environmentalPanel.getComponentCount();i++)
				if(this.environmentalPanel.getComponent(i).isFocusable())
					this.environmentalPanel.getComponent(i).setEnabled(false);
		}
		// The name field is switched back on because typing a name there is how actionPerformed
		// and focusLost create the model for this sheet.
		if(this.watershedTF!=null && this.watershedLbl!=null) {
			this.watershedTF.setEnabled(true);
			this.watershedLbl.setEnabled(true);		
		}
	}

	/**
	 * Builds the whole sheet in one pass inside a single try. If any step throws, the exception is
	 * logged and every widget created after that point stays null. Widget values are seeded from
	 * swolObj where it exists, and the three tabs are added in a fixed order that the tab-title
	 * setters rely on.
	 */
	private  void initGUI() {
	        try {
	            // Each AnchorConstraint gives top, right, bottom and left edges followed by four
	            // anchor types. With type 1 the edges are relative positions in thousandths of the
	            // parent, so 375 to 839 spans roughly 37.5% to 83.9% of the height.
	            AnchorLayout thisLayout = new AnchorLayout();
	        
	            this.setLayout(thisLayout);
	            this.setPreferredSize(new java.awt.Dimension(1050, 600));
	            {
	            	// SP buttons come from ViewUtils; each gets a mouse listener that carries the
	            	// site, scenario and a section string.
	            	swolSPBtn = ViewUtils.getSPButton();
	            	swolSPBtn.addMouseListener(new SPMouseListener(frame,siteName,scenarioName,"SW/OL"));
	            	this.add(swolSPBtn, new AnchorConstraint(4, 971, 52, 932, 1, 1, 1, 1));
	            	swolSPBtn.setPreferredSize(new java.awt.Dimension(41, 29));
	            }
	            {
	            	// Table-reference labels get their link styling and listener from ViewUtils
	            	// with an anchor string such as "#4-9".
	            	h49 = new JLabel();add(h49, new AnchorConstraint(189, 704, 217, 664, 1, 1, 1, 1));
	            	h49.setText("(4-9)");	
	            	h49.setPreferredSize(new java.awt.Dimension(42, 17));
	            	h49.setFont(new java.awt.Font("Tahoma",0,12));
	            	ViewUtils.lookAndListenerForTblLinks(h49,"#4-9",frame);
	            }
	            {
	            	j48 = new JLabel();
	            	add(j48, new AnchorConstraint(149, 704, 175, 664, 1, 1, 1, 1));
	            	j48.setText("(4-8)");
	            	j48.setPreferredSize(new java.awt.Dimension(42, 16));
	            	j48.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForTblLinks(j48,"#4-8",frame);
	            }
	            {
	            	h47 = new JLabel();
	            	add(h47, new AnchorConstraint(290, 268, 327, 230, 1, 1, 1, 1));
	            	h47.setText("(4-7)");
	            	h47.setPreferredSize(new java.awt.Dimension(39, 22));
	            	h47.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForTblLinks(h47,"#4-7",frame);
	            }
	            {
	            	h46lbl = new JLabel();
	            	add(h46lbl, new AnchorConstraint(237, 268, 274, 230, 1, 1, 1, 1));
	            	h46lbl.setPreferredSize(new java.awt.Dimension(40, 22));
	            	h46lbl.setText("(4-6)");
	            	h46lbl.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForTblLinks(h46lbl,"#4-6",frame);
	            }
	            {
	            	h42 = new JLabel();
	            	add(h42, new AnchorConstraint(195, 268, 232, 230, 1, 1, 1, 1));
	            	h42.setPreferredSize(new java.awt.Dimension(40, 22));
	            	h42.setText("(4-2)");
	            	h42.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForTblLinks(h42,"#4-2",frame);
	            }
	            {
	            	// Calculate button. actionPerformed runs calculate only when a model exists.
	            	jButton1 = new JButton();
	            	jButton1.addActionListener(this);
	            	add(jButton1, new AnchorConstraint(849, 945, 909, 770, 1, 1, 1, 1));
	            	jButton1.setText("Calculate");
	            	jButton1.setPreferredSize(new java.awt.Dimension(184, 36));
	            }
	            {
	            	jLabel15 = new JLabel();
	            	add(jLabel15, new AnchorConstraint(335, 83, 364, 15, 1, 1, 1, 1));
	            	jLabel15.setText("<html><b>Threats</b></html>");
	            	jLabel15.setPreferredSize(new java.awt.Dimension(54, 17));
	            }
	            {
	            	// Tabs are added as drinking water, human food chain, then environmental.
	            	// setDWTabScore, setHFCTabScore and setEnvTabScore address them by index 0, 1
	            	// and 2, so inserting or reordering tabs would break those titles.
	            	jTabbedPane1 = new JTabbedPane();
	            	add(jTabbedPane1, new AnchorConstraint(375, 972, 839, 13, 1, 1, 1, 1));
	            	jTabbedPane1.setPreferredSize(new java.awt.Dimension(1007, 278));
	            	{
	            		drinkingWaterPanel = new JPanel();
	            		drinkingWaterPanel.setBackground(Color.white);
	            		AnchorLayout drinkingWaterPanelLayout = new AnchorLayout();
	            		drinkingWaterPanel.setLayout(drinkingWaterPanelLayout);
	            		// The tab title carries the stored threat score, for example "Drinking
	            		// Water (33.5)"; without a model it reads "(0)".
	            		if(swolObj==null)
	            		jTabbedPane1.addTab("Drinking Water (0) ", null, drinkingWaterPanel, null);
	            		else
	            			jTabbedPane1.addTab("Drinking Water ("+ConversionUtils.doubleToStringCheckDecimal(swolObj.get_dw_dwts())+")", null, drinkingWaterPanel, null);
	            		drinkingWaterPanel.setPreferredSize(new java.awt.Dimension(762, 261));
	            		{
	            			JButton spLbl = ViewUtils.getSPButton();
	            			spLbl.addMouseListener(new SPMouseListener(frame,siteName,scenarioName,"SW/OL - DW"));
	            			drinkingWaterPanel.add(spLbl, new AnchorConstraint(6, 1000, 110, 964, 1, 1, 1, 1));
	            			spLbl.setPreferredSize(new java.awt.Dimension(36, 26));
	            		}
	            		{
	            			// Without a model the picker starts empty; dw_setSubstance can fill it
	            			// later.
	            			if(this.swolObj==null)
	            				dw_subCB = new SteppedComboBox(new String[] {});  
	            			else {
	            				dw_subCB = new SteppedComboBox(swolObj.get_dw_WCSubstance());
	            				ComboBoxModel dw_subCBModel = new DefaultComboBoxModel<String>(swolObj.get_dw_WCSubstance());
	            				// The preferred width of 280 is set first only so it can be read
	            				// back as the popup width. The preferred size is reset to 103x31
	            				// after the listener is added, so the box stays narrow while its
	            				// drop-down list stays 280 wide.
	            				dw_subCB.setPreferredSize(new java.awt.Dimension(280, 4)); // width,height

	            				Dimension d = dw_subCB.getPreferredSize();
	            				dw_subCB.setPopupWidth(d.width);
	            				dw_subCB.setModel(dw_subCBModel);
	            			}
	            			// Selection changes reach actionPerformed, which copies the selected
	            			// substances into the model without recalculating.
	            			dw_subCB.addActionListener(this);
	            			drinkingWaterPanel.add(dw_subCB, new AnchorConstraint(263, 478, 384, 375, 1, 1, 1, 1));
	            			dw_subCB.setPreferredSize(new java.awt.Dimension(103, 31));
	            		}
	            		{
	            			hwqLbl = new JLabel();
	            			drinkingWaterPanel.add(hwqLbl, new AnchorConstraint(384, 478, 505, 375, 1, 1, 1, 1));
	            			hwqLbl.setPreferredSize(new java.awt.Dimension(103, 31));
	            			
	            		}
	            		{
	            			// Drinking-water toxicity/persistence, shown as "0" without a model
	            			// and rewritten by dw_setToxicity.
	            			toxMob = new JLabel();
							if(swolObj==null)
								toxMob.setText("0");
							else 
								toxMob.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_dw_WCToxicity())));
	            			drinkingWaterPanel.add(toxMob, new AnchorConstraint(126, 502, 232, 379, 1, 1, 1, 1));
	            			toxMob.setPreferredSize(new java.awt.Dimension(123, 27));
	            		}
	            		{
							// Multiplier read-out for potential contamination, such as "x 0.1 =
							// 0.4", written by initUIValues and SWOLInputVerifier.
							potConcLbl = new JLabel();
	            			drinkingWaterPanel.add(potConcLbl, new AnchorConstraint(180, 991, 278, 903, 1, 1, 1, 1));
	            			potConcLbl.setPreferredSize(new java.awt.Dimension(67, 25));
	            		}
	            		{
	            			level2Lbl = new JLabel();
	            			drinkingWaterPanel.add(level2Lbl, new AnchorConstraint(56, 995, 142, 904, 1, 1, 1, 1));
	            			level2Lbl.setPreferredSize(new java.awt.Dimension(91, 22));
	            		}
	            		{
	            			level1Lbl = new JLabel();
	            			drinkingWaterPanel.add(level1Lbl, new AnchorConstraint(906, 551, 994, 477, 1, 1, 1, 1));
	            			level1Lbl.setPreferredSize(new java.awt.Dimension(74, 22));
	            		}
	            		{
	            			h26 = new JLabel();
	            			drinkingWaterPanel.add(h26, new AnchorConstraint(387, 238, 451, 200, 1, 1, 1, 1));
	            			h26.setText("(2-6)");
	            			h26.setPreferredSize(new java.awt.Dimension(38, 16));
	            			h26.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h26,"#2-6",frame);
	            		}
	            		{
	            			h413 = new JLabel();
	            			h413.setText("(4-13)");
	            			drinkingWaterPanel.add(h413, new AnchorConstraint(712, 242, 783, 200, 1, 1, 1, 1));
	            			h413.setPreferredSize(new java.awt.Dimension(42, 18));
	            			h413.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h413,"#4-13",frame);
	            		}
	            		{
	            			h412 = new JLabel();
	            			drinkingWaterPanel.add(h412, new AnchorConstraint(166, 242, 228, 200, 1, 1, 1, 1));
	            			h412.setText("(4-12)");
	            			h412.setPreferredSize(new java.awt.Dimension(42, 16));
	            			h412.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h412,"#4-12",frame);
	            		}
	            		{
	            			// Opens the SWOL_DW popup via actionPerformed, placed at the watershed
	            			// field's screen position.
	            			assignPers = new JButton();
	            			drinkingWaterPanel.add(assignPers, new AnchorConstraint(110, 361, 247, 246, 1, 1, 1, 1));
	            			Font f = new Font("Dialog", Font.BOLD, 9);
	            			assignPers.setFont(f);
	            			assignPers.setForeground(Color.black);
	            			assignPers.setText("Assign Persistence");
	            			assignPers.setPreferredSize(new java.awt.Dimension(116, 35));
	            			assignPers.setMargin(new Insets(1, 1, 1, 1));
	            			assignPers.addActionListener(this);
	            		}
	            		{
	            			// The stored resources value is rounded to a whole number before it
	            			// becomes the initial selection, so 5.4 becomes new Float(5.4), then
	            			// Math.round gives 5, then "5".
	            			if(this.swolObj==null)
	            				resCB = GuiComponentMall.createResources(null);
	            			else
	            				resCB = GuiComponentMall.createResources(Integer.toString(Math.round(new Float(swolObj.get_dw_Resources()))));
	            			
	            			resCB.addActionListener(this);
	            			drinkingWaterPanel.add(resCB, new AnchorConstraint(443, 898, 552, 788, 1, 1, 1, 1));
	            			resCB.setPreferredSize(new java.awt.Dimension(110, 27));
	            		}
	            		{
	            			levl1ContTF = new JTextField();
	            			levl1ContTF.setInputVerifier(new SWOLInputVerifier("NUMBER","LEVL1"));
	            			levl1ContTF.addKeyListener(tfKeyListener);
	            			drinkingWaterPanel.add(levl1ContTF, new AnchorConstraint(873, 470, 993, 375, 1, 1, 1, 1));
	            			levl1ContTF.setPreferredSize(new java.awt.Dimension(95, 30));
	            			ViewUtils.addBorder(levl1ContTF);
	            		}
	            		
	            		{
	            			jLabel19 = new JLabel();
	            			drinkingWaterPanel.add(jLabel19, new AnchorConstraint(158, 158, 240, 10, 1, 1, 1, 1));
	            			jLabel19.setText("6. Toxicity/Persistance");
	            			jLabel19.setPreferredSize(new java.awt.Dimension(148, 21));
	            			jLabel19.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel16 = new JLabel();
	            			drinkingWaterPanel.add(jLabel16, new AnchorConstraint(38, 234, 127, 10, 1, 1, 1, 1));
	            			jLabel16.setText("<html><b>Waste Characteristics:</b></html>");
	            			jLabel16.setPreferredSize(new java.awt.Dimension(161, 15));
	            		}
	            		{
	            			subLbl = new JLabel();
	            			drinkingWaterPanel.add(subLbl, new AnchorConstraint(271, 150, 345, 29, 1, 1, 1, 1));
	            			subLbl.setText("Using Substance:");
	            			subLbl.setPreferredSize(new java.awt.Dimension(121, 19));
	            			subLbl.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel21 = new JLabel();
	            			drinkingWaterPanel.add(jLabel21, new AnchorConstraint(369, 200, 462, 10, 1, 1, 1, 1));
	            			jLabel21.setText("7. Hazardous Waste Quantity");
	            			jLabel21.setPreferredSize(new java.awt.Dimension(190, 24));
	            			jLabel21.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel22 = new JLabel();
	            			drinkingWaterPanel.add(jLabel22, new AnchorConstraint(474, 223, 556, 10, 1, 1, 1, 1));
	            			jLabel22.setText("8. Waste Characteristics");
	            			jLabel22.setPreferredSize(new java.awt.Dimension(213, 21));
	            			jLabel22.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel23 = new JLabel();
	            			drinkingWaterPanel.add(jLabel23, new AnchorConstraint(630, 236, 708, 10, 1, 1, 1, 1));
	            			jLabel23.setText("<html><b>Targets:</b></html>");
	            			jLabel23.setPreferredSize(new java.awt.Dimension(226, 20));
	            		}
	            		{
	            			jLabel24 = new JLabel();
	            			drinkingWaterPanel.add(jLabel24, new AnchorConstraint(705, 122, 794, 10, 1, 1, 1, 1));
	            			jLabel24.setText("9. Nearest Intake");
	            			jLabel24.setPreferredSize(new java.awt.Dimension(112, 23));
	            			jLabel24.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel25 = new JLabel();
	            			drinkingWaterPanel.add(jLabel25, new AnchorConstraint(543, 280, 616, 40, 1, 1, 1, 1));
	            			// Formula caption whose mouse listener is a LinkListener on the "#2-7"
	            			// anchor.
	            			jLabel25.setText("<html><sub>[lines 6 x 7, then use table <font color=blue>2-7</font>]</sub></html>");
	            			jLabel25.setPreferredSize(new java.awt.Dimension(183, 16));
	            			jLabel25.setFont(new java.awt.Font("Tahoma",0,12));
	            			jLabel25.addMouseListener(new LinkListener(frame,"#2-7","HRS"));
	            		}
	            		{
	            			dwWCLbl = new JLabel();
	            			drinkingWaterPanel.add(dwWCLbl, new AnchorConstraint(509, 512, 603, 376, 1, 1, 1, 1));
	            			dwWCLbl.setPreferredSize(new java.awt.Dimension(136, 24));
	            		}
	            		{
	            			// Seeds the nearest-intake selection from the stored value when a
	            			// model exists.
	            			if(swolObj==null)
	            				nearestCB =GuiComponentMall.createNearestIntake(null);
	            			else {
	            				nearestCB = GuiComponentMall.createNearestIntake(ConversionUtils.capZeroDouble(swolObj.get_dw_NearestIntake()));
	            				// A non-editable JComboBox ignores setSelectedItem for a value not
	            				// in its list. The box is made editable for the call so the stored
	            				// value is shown even if no list item equals it, then locked
	            				// again.
	            				nearestCB.setEditable(true);
	            				QSLogger.debug("Neareste Intake "+Double.toString(swolObj.get_dw_NearestIntake()),THISCLASS,QSProperties.getInstance());
								nearestCB.setSelectedItem(ConversionUtils.capZeroDouble(swolObj.get_dw_NearestIntake()));
								nearestCB.setEditable(false);
	            			}
	            			nearestCB.addActionListener(this);
	            			
	            			drinkingWaterPanel.add(nearestCB, new AnchorConstraint(685, 478, 806, 375, 1, 1, 1, 1));
	            			nearestCB.setPreferredSize(new java.awt.Dimension(103, 31));
	            			
	            		}
	            		{
							jLabel28 = new JLabel();
	            			drinkingWaterPanel.add(jLabel28, new AnchorConstraint(892, 287, 978, 29, 1, 1, 1, 1));
	            			jLabel28.setText("10a. Level I Concentrations");
	            			jLabel28.setPreferredSize(new java.awt.Dimension(259, 22));
	            			jLabel28.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel29 = new JLabel();
	            			drinkingWaterPanel.add(jLabel29, new AnchorConstraint(54, 744, 138, 560, 1, 1, 1, 1));
	            			jLabel29.setText("10b. Level II Concentrations");
	            			jLabel29.setPreferredSize(new java.awt.Dimension(184, 21));
	            			jLabel29.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel30 = new JLabel();
	            			drinkingWaterPanel.add(jLabel30, new AnchorConstraint(190, 744, 274, 560, 1, 1, 1, 1));
	            			jLabel30.setText("10c. Potential Contamination");
	            			jLabel30.setPreferredSize(new java.awt.Dimension(184, 21));
	            			jLabel30.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			h414 = new JLabel();
	            			drinkingWaterPanel.add(h414, new AnchorConstraint(246, 780, 314, 560, 1, 1, 1, 1));
	            			h414.setText("Use Dilution-Weighted Population Table (4-14)");
	            			h414.setPreferredSize(new java.awt.Dimension(209, 17));
	            			h414.setFont(new java.awt.Font("Tahoma",2,10));
							ViewUtils.lookAndListenerForTblLinks(h414,"#4-14",frame);
	            		}
	            		{
	            			jLabel31 = new JLabel();
	            			drinkingWaterPanel.add(jLabel31, new AnchorConstraint(314, 744, 398, 560, 1, 1, 1, 1));
	            			jLabel31.setText("10d. Population");
	            			jLabel31.setPreferredSize(new java.awt.Dimension(184, 21));
	            			jLabel31.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel32 = new JLabel();
	            			drinkingWaterPanel.add(jLabel32, new AnchorConstraint(439, 700, 533, 553, 1, 1, 1, 1));
	            			jLabel32.setText("11. Resources");
	            			jLabel32.setPreferredSize(new java.awt.Dimension(147, 24));
	            			jLabel32.setFont(new java.awt.Font("Tahoma",0,12));
	            			ViewUtils.lookAndListenerForLinks(jLabel32,"#4.1.2.3.3",frame);
	            		}
	            		{
	            			jLabel33 = new JLabel();
	            			drinkingWaterPanel.add(jLabel33, new AnchorConstraint(548, 658, 638, 553, 1, 1, 1, 1));
	            			jLabel33.setText("12. Targets");
	            			jLabel33.setPreferredSize(new java.awt.Dimension(105, 23));
	            			jLabel33.setFont(new java.awt.Font("Tahoma",0,12));
	            			ViewUtils.lookAndListenerForLinks(jLabel33,"#4.1.2.3",frame);
	            		}
	            		{
	            			jLabel34 = new JLabel();
	            			drinkingWaterPanel.add(jLabel34, new AnchorConstraint(658, 810, 748, 553, 1, 1, 1, 1));
	            			jLabel34.setText("<HTML><b>Drinking Water Threat Score<b></HTML>");
	            			jLabel34.setPreferredSize(new java.awt.Dimension(258, 23));
	            		}
	            		{
	            			jLabel69 = new JLabel();
	            			drinkingWaterPanel.add(jLabel69, new AnchorConstraint(763, 790, 853, 553, 1, 1, 1, 1));
	            			jLabel69.setText("13. Drinking Water Threat Score");
	            			jLabel69.setPreferredSize(new java.awt.Dimension(238, 23));
	            			jLabel69.setFont(new java.awt.Font("Tahoma",0,12));
	            			ViewUtils.lookAndListenerForLinks(jLabel69,"#4.1.2.3.4",frame);
	            		}
	            		{
	            			jLabel70 = new JLabel();
	            			drinkingWaterPanel.add(jLabel70, new AnchorConstraint(836, 807, 925, 660, 1, 1, 1, 1));
	            			jLabel70.setText("<html><sub>[(lines 5 x 8 x 12)/82,500]</sub></html>");
	            			jLabel70.setPreferredSize(new java.awt.Dimension(148, 23));
	            			jLabel70.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			// Level II entry; initUIValues fills it with the stored value divided
	            			// by 1.
	            			level2ConTF = new JTextField();
	            			level2ConTF.setInputVerifier(new SWOLInputVerifier("NUMBER","LEVL2"));
	            			level2ConTF.addKeyListener(tfKeyListener);
	            			drinkingWaterPanel.add(level2ConTF, new AnchorConstraint(26, 899, 146, 789, 1, 1, 1, 1));
	            			level2ConTF.setPreferredSize(new java.awt.Dimension(110, 30));
	            			ViewUtils.addBorder(level2ConTF);
	            		}
	            		{
	            			// Pre-filled with the raw stored value, or left blank when it is 0.0.
	            			// initUIValues then overwrites a positive value with stored x 10, so
	            			// stored 0.4 ends up as the entry 4.
	            			potConcTF = new JTextField();
	            			if(swolObj!=null)
	            				potConcTF.setText(Double.toString(swolObj.get_dw_PotentialContamination()).equalsIgnoreCase("0.0")?"":Double.toString(swolObj.get_dw_PotentialContamination()));
            				potConcTF.addKeyListener(tfKeyListener);
	            			potConcTF.setInputVerifier(new SWOLInputVerifier("NUMBER","cont"));
            				drinkingWaterPanel.add(potConcTF, new AnchorConstraint(158, 899, 279, 789, 1, 1, 1, 1));
	            			potConcTF.setPreferredSize(new java.awt.Dimension(110, 30));
	            			ViewUtils.addBorder(potConcTF);
	            		}
	            		{
	            			// Population, target, threat and uncapped labels are seeded from the
	            			// stored model values and later rewritten by calculate_dw.
	            			popLbl = new JLabel();
	            			if(swolObj!=null)
	            				popLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_dw_Population())));
	            			drinkingWaterPanel.add(popLbl, new AnchorConstraint(307, 914, 387, 788, 1, 1, 1, 1));
	            			popLbl.setPreferredSize(new java.awt.Dimension(126, 20));
	            		}
	            		{
	            			dwTargetLbl = new JLabel();
	        	            if(swolObj!=null)
	        	            	dwTargetLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_dw_Targets())));
	            			drinkingWaterPanel.add(dwTargetLbl, new AnchorConstraint(552, 914, 636, 788, 1, 1, 1, 1));
	            			dwTargetLbl.setPreferredSize(new java.awt.Dimension(126, 21));
	            		}
	            		{
	            			// Capped drinking-water threat score; calculate_dw limits the stored
	            			// value to 100.
	            			dwtsLbl = new JLabel();
	        	            if(swolObj!=null)
	        	            	dwtsLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_dw_dwts())));
	        	            drinkingWaterPanel.add(dwtsLbl, new AnchorConstraint(765, 913, 849, 788, 1, 1, 1, 1));
	            			dwtsLbl.setPreferredSize(new java.awt.Dimension(125, 21));
	            		}
	            		{
	            			jLabel38 = new JLabel();
	            			drinkingWaterPanel.add(jLabel38, new AnchorConstraint(912, 675, 1001, 553, 1, 1, 1, 1));
	            			jLabel38.setText("<html><b>Uncapped Score:</b></html>");
	            			jLabel38.setPreferredSize(new java.awt.Dimension(122, 23));
	            		}
	            		{
							// Uncapped drinking-water score, stored alongside the capped one so
							// the difference stays visible.
							unScrLbl = new JLabel();
							if(swolObj!=null)
								unScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_dw_UncappedScore())));
	            			drinkingWaterPanel.add(unScrLbl, new AnchorConstraint(909, 917, 993, 789, 1, 1, 1, 1));
	            			unScrLbl.setPreferredSize(new java.awt.Dimension(128, 21));
	            		}				

	            		{
	            			jLabel101 = new JLabel();
	            			drinkingWaterPanel.add(jLabel101, new AnchorConstraint(548, 763, 636, 641, 1, 1, 1, 1));
	            			jLabel101.setText("<html><sub>[lines 9 + 10d + 11]</sub></html>");
	            			jLabel101.setFont(new java.awt.Font("Tahoma",0,12));
	            			jLabel101.setPreferredSize(new java.awt.Dimension(123, 22));
	            		}
	            		{
	            			jLabel102 = new JLabel();
	            			drinkingWaterPanel.add(jLabel102, new AnchorConstraint(387, 796, 467, 646, 1, 1, 1, 1));
	            			jLabel102.setText("<html><sub>[lines 10a + 10b + 10c]</sub></html>");
	            			jLabel102.setFont(new java.awt.Font("Tahoma",0,12));
	            			jLabel102.setPreferredSize(new java.awt.Dimension(151, 20));
	            		}
	            		{
	            			jLabel117 = new JLabel();
	            			drinkingWaterPanel.add(jLabel117, new AnchorConstraint(806, 237, 888, 10, 1, 1, 1, 1));
	            			jLabel117.setText("10. Population");
	            			jLabel117.setFont(new java.awt.Font("Tahoma",0,12));
	            			jLabel117.setPreferredSize(new java.awt.Dimension(227, 21));
	            			ViewUtils.lookAndListenerForLinks(jLabel117,"#4.1.2.3.2",frame);
	            		}
	            	}
	            	
	            	{
	            		humanFoodChainPanel = new JPanel();
	            		humanFoodChainPanel.setBackground(Color.white);
	            		AnchorLayout humanFoodChainPanelLayout = new AnchorLayout();
	            		humanFoodChainPanel.setLayout(humanFoodChainPanelLayout);
	            		{
	            			jLabel1 = new JLabel();
	            			humanFoodChainPanel.add(jLabel1, new AnchorConstraint(380, 259, 447, 217, 1, 1, 1, 1));
	            			jLabel1.setText("(4-12)");
	            			jLabel1.setPreferredSize(new java.awt.Dimension(43, 17));
	            			jLabel1.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(jLabel1,"#4-12",frame);
	            		}
	            		
	            		// Second tab, index 1, titled with the stored HFC threat score.
	            		if(swolObj==null)
	            			jTabbedPane1.addTab("Human Food Chain (0)", null, humanFoodChainPanel, null);
	            		else
	            			jTabbedPane1.addTab("Human Food Chain ("+ConversionUtils.doubleToStringCheckDecimal(swolObj.get_hfc_HFCTS())+")", null, humanFoodChainPanel, null);
	            		{
	            			// Same sizing as the drinking-water picker: a preferred width of 280
	            			// is read back as the popup width, then the visible box is resized to
	            			// 132x29.
	            			if(this.swolObj==null) 
	            				hfc_subCB = new SteppedComboBox(new String[] {});  
	            			else {
	            				hfc_subCB = new SteppedComboBox(swolObj.get_hfc_HFCSubstance());
	            				ComboBoxModel hfc_subCBModel = new DefaultComboBoxModel<String>(swolObj.get_hfc_HFCSubstance());
	            				hfc_subCB.setModel(hfc_subCBModel);
	            				hfc_subCB.setPreferredSize(new java.awt.Dimension(280, 4));
	            				Dimension d = hfc_subCB.getPreferredSize();
	            				hfc_subCB.setPopupWidth(d.width);
	            			}
	            			
	            			
		            			hfc_subCB.addActionListener(this);
		            			humanFoodChainPanel.add(hfc_subCB, new AnchorConstraint(346, 530, 462, 398, 1, 1, 1, 1));
		            			hfc_subCB.setPreferredSize(new java.awt.Dimension(132, 29));
	            		}
	            		{
	            			hfc_hwqLbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_hwqLbl, new AnchorConstraint(603, 523, 705, 399, 1, 1, 1, 1));
	            			hfc_hwqLbl.setPreferredSize(new java.awt.Dimension(124, 26));
	            		}
	            		{
	            			// HFC toxicity/persistence, written by hfc_setToxicity and multiplied
	            			// by the bioaccumulation value in calculate_hfc.
	            			hfc_toxMobLbl = new JLabel();
							if(swolObj==null)
								hfc_toxMobLbl.setText("0");
							else 
								hfc_toxMobLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_hfc_HFCToxicity2())));
	            			humanFoodChainPanel.add(hfc_toxMobLbl, new AnchorConstraint(251, 523, 365, 399, 1, 1, 1, 1));	            			  
	            			hfc_toxMobLbl.setPreferredSize(new java.awt.Dimension(124, 29));
	            		}
	            		{
	            			hfc_contLbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_contLbl, new AnchorConstraint(345, 975, 419, 889, 1, 1, 1, 1));
	            			hfc_contLbl.setPreferredSize(new java.awt.Dimension(86, 19));
	            		}
	            		{
	            			hfc_level2Lbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_level2Lbl, new AnchorConstraint(216, 975, 291, 888, 1, 1, 1, 1));
	            			hfc_level2Lbl.setPreferredSize(new java.awt.Dimension(87, 19));
	            		}
	            		{
	            			hfc_level1Lbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_level1Lbl, new AnchorConstraint(103, 966, 177, 889, 1, 1, 1, 1));
	            			hfc_level1Lbl.setPreferredSize(new java.awt.Dimension(77, 19));
	            		}
	            		{
	            			h418 = new JLabel();
	            			humanFoodChainPanel.add(h418, new AnchorConstraint(21, 803, 95, 757, 1, 1, 1, 1));
	            			h418.setText("(4-18)");
	            			h418.setPreferredSize(new java.awt.Dimension(46, 19));
	            			h418.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h418,"#4-18",frame);
	            		}
	            		{
	            			jLabel14 = new JLabel();
	            			humanFoodChainPanel.add(jLabel14, new AnchorConstraint(602, 250, 670, 217, 1, 1, 1, 1));
	            			jLabel14.setText("(2-6)");
	            			jLabel14.setPreferredSize(new java.awt.Dimension(33, 17));
	            			jLabel14.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(jLabel14,"#2-6",frame);
	            		}
	            		{
	            			h15 = new JLabel();
	            			humanFoodChainPanel.add(h15, new AnchorConstraint(486, 258, 564, 217, 1, 1, 1, 1));
	            			h15.setText("(4-15)");
	            			h15.setPreferredSize(new java.awt.Dimension(42, 20));
	            			h15.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h15,"#4-15",frame);
	            		}
	            		{
	            			h416 = new JLabel();
	            			humanFoodChainPanel.add(h416, new AnchorConstraint(173, 262, 251, 217, 1, 1, 1, 1));
	            			h416.setText("(4-16)");
	            			h416.setPreferredSize(new java.awt.Dimension(46, 20));
	            			h416.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h416,"#4-16",frame);
	            		}
	            		{
	            			hfcAssPerBtn = new JButton();
	            			humanFoodChainPanel.add(hfcAssPerBtn, new AnchorConstraint(247, 384, 383, 217, 1, 1, 1, 1));
	            			Font f = new Font("Dialog", Font.BOLD, 9);
	            			hfcAssPerBtn.setFont(f);
	            			hfcAssPerBtn.setForeground(Color.black);
	            			hfcAssPerBtn.setText("Assign Persistence/Bioaccum");
	            			hfcAssPerBtn.setPreferredSize(new java.awt.Dimension(168, 35));
	            			hfcAssPerBtn.setMargin(new Insets(1, 1, 1, 1));
	            			hfcAssPerBtn.addActionListener(this);
	            		}
	            		{
	            			hfc_level1TF = new JTextField();
            				hfc_level1TF.addKeyListener(tfKeyListener);
	            			hfc_level1TF.setInputVerifier(new SWOLInputVerifier("NUMBER","HFCLEVEL1"));
	            			humanFoodChainPanel.add(hfc_level1TF, new AnchorConstraint(95, 882, 205, 811, 1, 1, 1, 1));
	            			hfc_level1TF.setPreferredSize(new java.awt.Dimension(71, 28));
	            			ViewUtils.addBorder(hfc_level1TF);
	            		}
	            		
	            		{
	            			jLabel17 = new JLabel();
	            			humanFoodChainPanel.add(jLabel17, new AnchorConstraint(87, 250, 166, 17, 1, 1, 1, 1));
	            			jLabel17.setText("<html><b>Waste Characteristics:</b></html>");
	            			jLabel17.setPreferredSize(new java.awt.Dimension(233, 20));
	            		}
	            		{
	            			jLabel47 = new JLabel();
	            			humanFoodChainPanel.add(jLabel47, new AnchorConstraint(-5, 230, 68, 17, 1, 1, 1, 1));
	            			jLabel47.setText("14. Likelihood of Release");
	            			jLabel47.setPreferredSize(new java.awt.Dimension(213, 19));
	            			jLabel47.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForLinks(jLabel47,"#4.1.2.1.3",frame);
	            		}
	            		{
	            			jLabel48 = new JLabel();
	            			humanFoodChainPanel.add(jLabel48, new AnchorConstraint(197, 211, 263, 17, 1, 1, 1, 1));
	            			jLabel48.setText("15. Toxicity/Persist/Bioaccum");
	            			jLabel48.setPreferredSize(new java.awt.Dimension(194, 17));
	            			jLabel48.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel49 = new JLabel();
	            			humanFoodChainPanel.add(jLabel49, new AnchorConstraint(283, 185, 357, 42, 1, 1, 1, 1));
	            			jLabel49.setText("15a. Tox/Persistance");
	            			jLabel49.setPreferredSize(new java.awt.Dimension(143, 19));
	            			jLabel49.setFont(new java.awt.Font("Tahoma",0,12));
	            		}				
	            		{
	            			hfc_subLbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_subLbl, new AnchorConstraint(384, 197, 458, 42, 1, 1, 1, 1));
	            			hfc_subLbl.setText("Using Substance:");
	            			hfc_subLbl.setPreferredSize(new java.awt.Dimension(155, 19));
	            			hfc_subLbl.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel51 = new JLabel();
	            			humanFoodChainPanel.add(jLabel51, new AnchorConstraint(490, 221, 564, 42, 1, 1, 1, 1));
	            			jLabel51.setText("15b. Bioaccumulation Value");
	            			jLabel51.setPreferredSize(new java.awt.Dimension(179, 19));
	            			jLabel51.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel52 = new JLabel();
	            			humanFoodChainPanel.add(jLabel52, new AnchorConstraint(590, 211, 690, 17, 1, 1, 1, 1));
	            			jLabel52.setText("16. Hazardous Waste Quantity");
	            			jLabel52.setPreferredSize(new java.awt.Dimension(194, 25));
	            			jLabel52.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel53 = new JLabel();
	            			humanFoodChainPanel.add(jLabel53, new AnchorConstraint(710, 180, 786, 17, 1, 1, 1, 1));
	            			jLabel53.setText("17. Waste Characteristics");
	            			jLabel53.setPreferredSize(new java.awt.Dimension(163, 19));
	            			jLabel53.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel54 = new JLabel();
	            			humanFoodChainPanel.add(jLabel54, new AnchorConstraint(710, 394, 786, 186, 1, 1, 1, 1));
	            			jLabel54.setText("<html><sub>[lines 15a x 16 x 15b, then use table <a href=url>2-7</a>]</sub></html>");
	            			jLabel54.setPreferredSize(new java.awt.Dimension(209, 19));
	            			jLabel54.setFont(new java.awt.Font("Tahoma",0,12));
	            			jLabel54.addMouseListener(new LinkListener(frame,"#2-7","HRS"));
	            		}
	            		{
	            			jLabel55 = new JLabel();
	            			humanFoodChainPanel.add(jLabel55, new AnchorConstraint(822, 135, 916, 17, 1, 1, 1, 1));
	            			jLabel55.setText("<html><b>Targets:</b></html>");
	            			jLabel55.setPreferredSize(new java.awt.Dimension(118, 24));
	            		}
	            		{
	            			jLabel56 = new JLabel();
	            			humanFoodChainPanel.add(jLabel56, new AnchorConstraint(919, 251, 998, 17, 1, 1, 1, 1));
	            			jLabel56.setText("18. Food Chain Individual");
	            			jLabel56.setPreferredSize(new java.awt.Dimension(235, 20));
	            			jLabel56.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForLinks(jLabel56,"#4.1.3.3.1",frame);
	            		}
	            		{
	            			// Shows the stored release value on the HFC tab. calculateLikelihood
	            			// rewrites it with the HFC likely-release value.
	            			hfc_lwLbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_lwLbl, new AnchorConstraint(9, 515, 87, 399, 1, 1, 1, 1));
	            			if(swolObj!=null)
	            				hfc_lwLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.doubleToStringNoDecimal(swolObj.get_release())));
	            			hfc_lwLbl.setPreferredSize(new java.awt.Dimension(116, 20));
	            		}
	            		{
	            			// Product of HFC toxicity and bioaccumulation, shown as Float text, so
	            			// 0.1 shows as "0.1".
	            			tpbLbl = new JLabel();
	            			humanFoodChainPanel.add(tpbLbl, new AnchorConstraint(169, 478, 248, 399, 1, 1, 1, 1));
	            			if(swolObj!=null)
	            				tpbLbl.setText(new Float(swolObj.get_hfc_HFCToxicity()).toString());
	            			tpbLbl.setPreferredSize(new java.awt.Dimension(79, 20));
	            		}
	            		{
	            			hfc_wcLbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_wcLbl, new AnchorConstraint(702, 525, 806, 399, 1, 1, 1, 1));
	            			hfc_wcLbl.setPreferredSize(new java.awt.Dimension(126, 26));
	            		}
	            		{
	            			// The initial selection comes from the stored bioaccumulation value as
	            			// a Double string, such as "50.0".
	            			if(this.swolObj==null)
	            				hfc_bioaccCB = GuiComponentMall.createBioaccumulation(null);
	            			else
	            				hfc_bioaccCB = GuiComponentMall.createBioaccumulation(Double.toString(swolObj.get_hfc_BioValue()));
	            			hfc_bioaccCB.addActionListener(this);
	            			humanFoodChainPanel.add(hfc_bioaccCB, new AnchorConstraint(490, 530, 602, 398, 1, 1, 1, 1));
	            			hfc_bioaccCB.setPreferredSize(new java.awt.Dimension(132, 28));
	            		}
	            		{
	            			// Same editable toggle as nearestCB, so a stored food-chain value not
	            			// in the list can still be shown as selected.
	            			if(this.swolObj==null)
	            				foodChainCB = GuiComponentMall.createFoodChain(null);
	            			else
	            			 {
	            				foodChainCB = GuiComponentMall.createFoodChain(ConversionUtils.capZeroDouble(swolObj.get_hfc_FoodChain()));
	            				foodChainCB.setEditable(true);
								foodChainCB.setSelectedItem(ConversionUtils.capZeroDouble(swolObj.get_hfc_FoodChain()));
								foodChainCB.setEditable(false);
	            			}
	            			foodChainCB.addActionListener(this);
	            			humanFoodChainPanel.add(foodChainCB, new AnchorConstraint(873, 528, 982, 398, 1, 1, 1, 1));
	            			foodChainCB.setPreferredSize(new java.awt.Dimension(130, 28));
	            		}
	            		{
	            			jLabel60 = new JLabel();
	            			humanFoodChainPanel.add(jLabel60, new AnchorConstraint(9, 648, 87, 552, 1, 1, 1, 1));
	            			jLabel60.setText("19. Population");
	            			jLabel60.setPreferredSize(new java.awt.Dimension(96, 20));
	            			jLabel60.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel61 = new JLabel();
	            			humanFoodChainPanel.add(jLabel61, new AnchorConstraint(98, 812, 176, 580, 1, 1, 1, 1));
	            			jLabel61.setText("19a. Level I Concentrations");
	            			jLabel61.setPreferredSize(new java.awt.Dimension(177, 17));
	            			jLabel61.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel62 = new JLabel();
	            			humanFoodChainPanel.add(jLabel62, new AnchorConstraint(208, 811, 286, 580, 1, 1, 1, 1));
	            			jLabel62.setText("19b. Level II Concentrations");
	            			jLabel62.setPreferredSize(new java.awt.Dimension(176, 17));
	            			jLabel62.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel63 = new JLabel();
	            			humanFoodChainPanel.add(jLabel63, new AnchorConstraint(327, 841, 405, 580, 1, 1, 1, 1));
	            			jLabel63.setText("19c. Potential HFC Contamination");
	            			jLabel63.setPreferredSize(new java.awt.Dimension(199, 17));
	            			jLabel63.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			h413hfc = new JLabel();
	            			humanFoodChainPanel.add(h413hfc, new AnchorConstraint(405, 802, 471, 578, 1, 1, 1, 1));
	            			h413hfc.setText("Use Dilution Weight Table (4-13)");
	            			h413hfc.setPreferredSize(new java.awt.Dimension(171, 17));
	            			h413hfc.setFont(new java.awt.Font("Tahoma",2,10));
							ViewUtils.lookAndListenerForTblLinks(h413hfc,"#4-13",frame);
	            		}
	            		{
	            			jLabel64 = new JLabel();
	            			humanFoodChainPanel.add(jLabel64, new AnchorConstraint(434, 702, 546, 580, 1, 1, 1, 1));
	            			jLabel64.setText("19d. Population ");
	            			jLabel64.setPreferredSize(new java.awt.Dimension(122, 28));
	            			jLabel64.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel65 = new JLabel();
	            			humanFoodChainPanel.add(jLabel65, new AnchorConstraint(537, 653, 623, 552, 1, 1, 1, 1));
	            			jLabel65.setText("20. Targets");
	            			jLabel65.setPreferredSize(new java.awt.Dimension(101, 22));
	            			jLabel65.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForLinks(jLabel65,"#4.1.3.3",frame);
	            		}
	            		{
	            			jLabel66 = new JLabel();
	            			humanFoodChainPanel.add(jLabel66, new AnchorConstraint(646, 822, 723, 552, 1, 1, 1, 1));
	            			jLabel66.setText("<html><b>Human Food Chain Threat Score</b></html>");
	            			jLabel66.setPreferredSize(new java.awt.Dimension(194, 16));
	            		}
	            		{
	            			jLabel67 = new JLabel();
	            			humanFoodChainPanel.add(jLabel67, new AnchorConstraint(736, 830, 810, 552, 1, 1, 1, 1));
	            			jLabel67.setText("21. Human Food Chain Threat Score");
	            			jLabel67.setPreferredSize(new java.awt.Dimension(279, 19));
	            			jLabel67.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForLinks(jLabel67,"#4.1.3.4",frame);
	            		}
	            		{
	            			jLabel68 = new JLabel();
	            			humanFoodChainPanel.add(jLabel68, new AnchorConstraint(892, 710, 966, 552, 1, 1, 1, 1));
	            			jLabel68.setText("<html><b>Uncapped Score:</b></html>");
	            			jLabel68.setPreferredSize(new java.awt.Dimension(158, 19));
	            		}
	   	            	{
	   	            		JButton spLbl = ViewUtils.getSPButton();
	   	            		spLbl.addMouseListener(new SPMouseListener(frame,siteName,scenarioName,"SW/OL - HFC"));
	   	            		humanFoodChainPanel.add(spLbl, new AnchorConstraint(5, 1000, 103, 968, 1, 1, 1, 1));
	   	            		spLbl.setPreferredSize(new java.awt.Dimension(32, 25));
	   	            	}
	            		{
	            			// HFC result labels, seeded from the model and rewritten by
	            			// calculate_hfc when the threat score changes.
	            			hfc_unscrLbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_unscrLbl, new AnchorConstraint(892, 906, 966, 812, 1, 1, 1, 1));
	            			if(swolObj!=null)
	            				hfc_unscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_hfc_UncappedScore())));
	            			hfc_unscrLbl.setPreferredSize(new java.awt.Dimension(94, 19));
	            		}
	            		{
	            			hfc_threatScrLbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_threatScrLbl, new AnchorConstraint(720, 904, 798, 812, 1, 1, 1, 1));
	            			if(swolObj!=null)
	            				hfc_threatScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_hfc_HFCTS())));
	            			hfc_threatScrLbl.setPreferredSize(new java.awt.Dimension(92, 20));
	            		}
	            		{
	            			hfc_tarLbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_tarLbl, new AnchorConstraint(546, 904, 622, 810, 1, 1, 1, 1));
	            			if(swolObj!=null)
	            				hfc_tarLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_hfc_Targets())));
	            			hfc_tarLbl.setPreferredSize(new java.awt.Dimension(94, 19));
	
	            		}
	            		{
	            			hfc_popLbl = new JLabel();
	            			humanFoodChainPanel.add(hfc_popLbl, new AnchorConstraint(454, 902, 530, 810, 1, 1, 1, 1));
	            			if(swolObj!=null)
	            				hfc_popLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_hfc_Population())));
	            			hfc_popLbl.setPreferredSize(new java.awt.Dimension(92, 19));
	
	            		}
	            		{
	            			// HFC Level II entry, restored by initUIValues from the stored value
	            			// divided by 1.
	            			hfc_level2TF = new JTextField();
	            			hfc_level2TF.addKeyListener(tfKeyListener);
	            			hfc_level2TF.setInputVerifier(new SWOLInputVerifier("NUMBER","HFCLEVEL2"));
	            			humanFoodChainPanel.add(hfc_level2TF, new AnchorConstraint(201, 882, 310, 811, 1, 1, 1, 1));
	            			hfc_level2TF.setPreferredSize(new java.awt.Dimension(71, 28));
	            			ViewUtils.addBorder(hfc_level2TF);
	            		}
	            		
	            		{
	            			// HFC potential contamination entry. calculate_hfc multiplies it by
	            			// 0.1 and initUIValues multiplies the stored value by 10 to refill it.
	            			hfc_ContTF = new JTextField();
	            			hfc_ContTF.setInputVerifier(new SWOLInputVerifier("NUMBER","HFCCONT"));
	            			hfc_ContTF.addKeyListener(tfKeyListener);
	            			humanFoodChainPanel.add(hfc_ContTF, new AnchorConstraint(322, 882, 431, 811, 1, 1, 1, 1));
	            			hfc_ContTF.setPreferredSize(new java.awt.Dimension(71, 28));
	            			ViewUtils.addBorder(hfc_ContTF);
	            			
	            		}
	            		{
	            			jLabel103 = new JLabel();
	            			humanFoodChainPanel.add(jLabel103, new AnchorConstraint(450, 810, 526, 686, 1, 1, 1, 1));
	            			jLabel103.setText("<html><sub>[lines 19a + 19b + 19c]</sub></html>");
	            			jLabel103.setFont(new java.awt.Font("Tahoma",0,12));
	            			jLabel103.setPreferredSize(new java.awt.Dimension(125, 19));
	            		}
	            		{
	            			jLabel104 = new JLabel();
	            			humanFoodChainPanel.add(jLabel104, new AnchorConstraint(544, 799, 623, 686, 1, 1, 1, 1));
	            			jLabel104.setText("<html><sub>[lines 18 + 19d]</sub></html>");
	            			jLabel104.setFont(new java.awt.Font("Tahoma",0,12));
	            			jLabel104.setPreferredSize(new java.awt.Dimension(114, 20));
	            		}
	            		{
	            			jLabel27 = new JLabel();
	            			humanFoodChainPanel.add(jLabel27, new AnchorConstraint(6, 322, 90, 186, 1, 1, 1, 1));
	            			jLabel27.setText("<html><sub>[Same as line 5]</sub></html>");
	            			jLabel27.setPreferredSize(new java.awt.Dimension(137, 21));
	            			jLabel27.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel118 = new JLabel();	    	             
	            			humanFoodChainPanel.add(jLabel118, new AnchorConstraint(814, 829, 884, 686, 1, 1, 1, 1));
	            			jLabel118.setText("<html><sub>[lines 14 x 17 x 20/82,500]</sub></html>");
	            			jLabel118.setPreferredSize(new java.awt.Dimension(144, 18));
	            			jLabel118.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            	}
	            	{
	            		environmentalPanel = new JPanel();
	            		environmentalPanel.setBackground(Color.white);
	            		// Third tab, index 2, titled with the stored environmental threat score.
	            		if(swolObj==null)
	            			jTabbedPane1.addTab("Environmental (0)", null, environmentalPanel, null);
	            		else
	            			jTabbedPane1.addTab("Environmental ("+ConversionUtils.doubleToStringCheckDecimal(swolObj.get_env_ETS())+")", null, environmentalPanel, null);
	            		AnchorLayout environmentalPanelLayout = new AnchorLayout();
	            		environmentalPanel.setLayout(environmentalPanelLayout);
	            		{
	            			env_potConLbl = new JLabel();
	            			environmentalPanel.add(env_potConLbl, new AnchorConstraint(251, 957, 319, 879, 1, 1, 1, 1));
	            			env_potConLbl.setText("");
	            			env_potConLbl.setPreferredSize(new java.awt.Dimension(78, 17));
	            		}
	            		{
	            			env_lvl2Lbl = new JLabel();
	            			environmentalPanel.add(env_lvl2Lbl, new AnchorConstraint(154, 957, 222, 879, 1, 1, 1, 1));
	            			env_lvl2Lbl.setText("");
	            			env_lvl2Lbl.setPreferredSize(new java.awt.Dimension(78, 17));
	            		}
	            		{
	            			env_lvl1Lbl = new JLabel();
	            			environmentalPanel.add(env_lvl1Lbl, new AnchorConstraint(38, 958, 106, 880, 1, 1, 1, 1));
	            			env_lvl1Lbl.setText("");
	            			env_lvl1Lbl.setPreferredSize(new java.awt.Dimension(78, 17));
	            		}
	            		{
	            			h424 = new JLabel();
	            			environmentalPanel.add(h424, new AnchorConstraint(910, 328, 974, 280, 1, 1, 1, 1));
	            			h424.setText("(4-24)");
	            			h424.setPreferredSize(new java.awt.Dimension(48, 16));
	            			h424.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h424,"#4-24",frame);
	            		}
	            		{
	            			h420 = new JLabel();
	            			environmentalPanel.add(h420, new AnchorConstraint(410, 274, 474, 234, 1, 1, 1, 1));
	            			h420.setText("(4-20)");
	            			h420.setPreferredSize(new java.awt.Dimension(41, 16));
	            			h420.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h420,"#4-20",frame);
	            		}
	            		{
	            			JButton spLbl = ViewUtils.getSPButton();
	            			spLbl.addMouseListener(new SPMouseListener(frame,siteName,scenarioName,"SW/OL - Env"));
	            			environmentalPanel.add(spLbl, new AnchorConstraint(1, 1000, 107, 970, 1, 1, 1, 1));
	            			spLbl.setPreferredSize(new java.awt.Dimension(30, 27));
	            		}
	            		{
	            			// Environmental picker: the popup width comes from a preferred width
	            			// of 200 before the box is resized to 128x31.
	            			if(swolObj==null)
	            				env_subCB = new SteppedComboBox(new String[] {});
	            			else {
	            				env_subCB = new SteppedComboBox(swolObj.get_env_ESubstance());
	            				ComboBoxModel env_subCBModel = new DefaultComboBoxModel<String>(swolObj.get_env_ESubstance());
	            				env_subCB.setModel(env_subCBModel);
	            				env_subCB.setPreferredSize(new java.awt.Dimension(200, 4));
	            				Dimension d = env_subCB.getPreferredSize();
	            				env_subCB.setPopupWidth(d.width);
	            			}
	            			env_subCB.addActionListener(this);
	            			environmentalPanel.add(env_subCB, new AnchorConstraint(365, 522, 486, 394, 1, 1, 1, 1));
	            			env_subCB.setPreferredSize(new java.awt.Dimension(128, 31));
	            		}
	            		{
	            			env_hwqLbl = new JLabel();
	            			environmentalPanel.add(env_hwqLbl, new AnchorConstraint(619, 528, 708, 394, 1, 1, 1, 1));
	            			env_hwqLbl.setPreferredSize(new java.awt.Dimension(134, 23));
	            		}
	            		{
	            			// Environmental ecotoxicity value; calculate_env multiplies it by the
	            			// ecosystem value and uses it in the waste-characteristics product.
	            			enc_toxMobLbl = new JLabel();
							if(swolObj==null)
								enc_toxMobLbl.setText("0");
							else 
								enc_toxMobLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_env_EcoTox2())));
	            			environmentalPanel.add(enc_toxMobLbl, new AnchorConstraint(271, 522, 345, 394, 1, 1, 1, 1));
	            			enc_toxMobLbl.setPreferredSize(new java.awt.Dimension(128, 19));
	            		}
	            		{
	            			h42324 = new JLabel();
	            			environmentalPanel.add(h42324, new AnchorConstraint(912, 275, 974, 234, 1, 1, 1, 1));
	            			h42324.setText("(4-23)");
	            			h42324.setPreferredSize(new java.awt.Dimension(42, 16));
	            			h42324.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h42324,"#4-23",frame);
	            		}
	            		{
	            			h261 = new JLabel();
	            			environmentalPanel.add(h261, new AnchorConstraint(607, 269, 673, 234, 1, 1, 1, 1));
	            			h261.setText("(2-6)");
	            			h261.setPreferredSize(new java.awt.Dimension(36, 17));
	            			h261.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h261,"#2-6",frame);
	            		}
	            		{
	            			h415 = new JLabel();
	            			environmentalPanel.add(h415, new AnchorConstraint(505, 276, 568, 234, 1, 1, 1, 1));
	            			h415.setText("(4-15)");
	            			h415.setPreferredSize(new java.awt.Dimension(43, 16));
	            			h415.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h415,"#4-15",frame);
	            		}
	            		{
	            			h421 = new JLabel();
	            			environmentalPanel.add(h421, new AnchorConstraint(197, 278, 259, 234, 1, 1, 1, 1));
	            			h421.setText("(4-21)");
	            			h421.setPreferredSize(new java.awt.Dimension(45, 16));
	            			h421.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForTblLinks(h421,"#4-21",frame);
	            		}
	            		
	            		{
	            			// Opens the SWOL_Env popup via actionPerformed.
	            			env_AssBioBtn = new JButton();
	            			environmentalPanel.add(env_AssBioBtn, new AnchorConstraint(270, 376, 406, 210, 1, 1, 1, 1));
	            			Font f = new Font("Dialog", Font.BOLD, 9);
	            			env_AssBioBtn.setFont(f);
	            			env_AssBioBtn.setText("Assign Persistence/Bioaccum");
	            			env_AssBioBtn.setForeground(Color.black);
	            			env_AssBioBtn.setPreferredSize(new java.awt.Dimension(167, 35));
	            			env_AssBioBtn.setMargin(new Insets(1, 1, 1, 1));
	            			env_AssBioBtn.addActionListener(this);
	            		}
	            		
	            		{
	            			// Capped environmental threat score; calculate_env limits the stored
	            			// value to 60, not 100.
	            			env_tsLbl = new JLabel();
	        	            if(swolObj!=null)
	        	            	env_tsLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_env_ETS())));
	            			environmentalPanel.add(env_tsLbl, new AnchorConstraint(732, 928, 802, 792, 1, 1, 1, 1));
	            			env_tsLbl.setPreferredSize(new java.awt.Dimension(136, 18));
	            		}
	            		{
	            			// Shown raw from the model here, then replaced in initUIValues by the
	            			// stored value divided by 10.
	            			env_lvl1TF = new JTextField();
	    	            	if(swolObj!=null)
	            				env_lvl1TF.setText(Double.toString(swolObj.get_env_Level1()).equalsIgnoreCase("0.0")?"":Double.toString(swolObj.get_env_Level1()));
	            			env_lvl1TF.addKeyListener(tfKeyListener);
	            			env_lvl1TF.setInputVerifier(new SWOLInputVerifier("NUMBER","ENVLVL1"));
	            			environmentalPanel.add(env_lvl1TF, new AnchorConstraint(22, 863, 122, 791, 1, 1, 1, 1));
	            			env_lvl1TF.setPreferredSize(new java.awt.Dimension(72, 25));
	            			ViewUtils.addBorder(env_lvl1TF);
	            		}
	            		{
	            			jLabel18 = new JLabel();
	            			environmentalPanel.add(jLabel18, new AnchorConstraint(107, 234, 196, 16, 1, 1, 1, 1));
	            			AnchorLayout jLabel18Layout = new AnchorLayout();
	            			jLabel18.setLayout(jLabel18Layout);
	            			jLabel18.setText("<html><b>Waste Characteristics:</b></html>");
	            			jLabel18.setPreferredSize(new java.awt.Dimension(166, 23));
	            		}
	            		{
	            			jLabel75 = new JLabel();
	            			environmentalPanel.add(jLabel75, new AnchorConstraint(29, 169, 107, 16, 1, 1, 1, 1));
	            			jLabel75.setText("22. Likelihood of release");
	            			jLabel75.setPreferredSize(new java.awt.Dimension(153, 20));
	            			jLabel75.setLayout(null);
	            			jLabel75.setFont(new java.awt.Font("Tahoma",0,12));
	            			ViewUtils.lookAndListenerForLinks(jLabel75,"#4.1.2.1.3",frame);
	            		}
	            		{
	            			jLabel76 = new JLabel();
	            			environmentalPanel.add(jLabel76, new AnchorConstraint(189, 212, 267, 16, 1, 1, 1, 1));
	            			jLabel76.setText("23. EcoTox/Persist/Bioaccum");
	            			jLabel76.setPreferredSize(new java.awt.Dimension(196, 20));
	            			jLabel76.setLayout(null);
	            			jLabel76.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel77 = new JLabel();
	            			environmentalPanel.add(jLabel77, new AnchorConstraint(283, 192, 361, 29, 1, 1, 1, 1));
	            			jLabel77.setText("23a. EcoTox/Persistence");
	            			jLabel77.setPreferredSize(new java.awt.Dimension(163, 20));
	            			jLabel77.setLayout(null);
	            			jLabel77.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			env_subLbl = new JLabel();
	            			environmentalPanel.add(env_subLbl, new AnchorConstraint(388, 149, 466, 29, 1, 1, 1, 1));
	            			env_subLbl.setText("Using Substance:");
	            			env_subLbl.setPreferredSize(new java.awt.Dimension(120, 20));
	            			env_subLbl.setLayout(null);
	            			env_subLbl.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel79 = new JLabel();
	            			environmentalPanel.add(jLabel79, new AnchorConstraint(501, 227, 576, 29, 1, 1, 1, 1));
	            			jLabel79.setText("23b. Ecosystem BAP Value");
	            			jLabel79.setPreferredSize(new java.awt.Dimension(198, 19));
	            			jLabel79.setLayout(null);
	            			jLabel79.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel80 = new JLabel();
	            			environmentalPanel.add(jLabel80, new AnchorConstraint(591, 233, 677, 16, 1, 1, 1, 1));
	            			jLabel80.setText("24. Hazardous Waste Quantity");
	            			jLabel80.setPreferredSize(new java.awt.Dimension(217, 22));
	            			jLabel80.setLayout(null);
	            			jLabel80.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel81 = new JLabel();
	            			environmentalPanel.add(jLabel81, new AnchorConstraint(698, 181, 774, 16, 1, 1, 1, 1));
	            			jLabel81.setText("25. Waste Characteristics");
	            			jLabel81.setPreferredSize(new java.awt.Dimension(165, 19));
	            			jLabel81.setLayout(null);
	            			jLabel81.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel82 = new JLabel();
	            			environmentalPanel.add(jLabel82, new AnchorConstraint(698, 415, 774, 187, 1, 1, 1, 1));
	            			jLabel82.setText("<html><sub>(lines 23a x 24 x 23b, then use table <font color=blue>2-7</font>)</sub></html>");
	            			jLabel82.setPreferredSize(new java.awt.Dimension(229, 19));
	            			jLabel82.setLayout(null);
	            			jLabel82.setFont(new java.awt.Font("Tahoma",0,12));
	            			jLabel82.addMouseListener(new LinkListener(frame,"#2-7","HRS"));
	            		}
	            		{
	            			jLabel83 = new JLabel();
	            			environmentalPanel.add(jLabel83, new AnchorConstraint(798, 137, 888, 16, 1, 1, 1, 1));
	            			jLabel83.setText("<html><b>Targets:</b></html>");
	            			jLabel83.setPreferredSize(new java.awt.Dimension(121, 23));
	            			jLabel83.setLayout(null);
	            		}
	            		{
	            			jLabel84 = new JLabel();
	            			environmentalPanel.add(jLabel84, new AnchorConstraint(904, 212, 982, 16, 1, 1, 1, 1));
	            			jLabel84.setText("26. Sensitive Environments");
	            			jLabel84.setPreferredSize(new java.awt.Dimension(196, 20));
	            			jLabel84.setLayout(null);
	            			jLabel84.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			env_wcLbl = new JLabel();
	            			environmentalPanel.add(env_wcLbl, new AnchorConstraint(712, 532, 794, 396, 1, 1, 1, 1));
	            			env_wcLbl.setPreferredSize(new java.awt.Dimension(136, 21));
	            		}
	            		{
	            			env_lwLbl = new JLabel();
	            			environmentalPanel.add(env_lwLbl, new AnchorConstraint(29, 520, 107, 395, 1, 1, 1, 1));
	            			// Environmental likely release, rewritten by calculateLikelihood with
	            			// the same release value as the HFC tab.
	            			if(swolObj!=null)
	            				env_lwLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_env_likelyRelease())));
	            			env_lwLbl.setPreferredSize(new java.awt.Dimension(125, 20));
	            			env_lwLbl.setLayout(null);
	            		}
	            		{
	            			// Product of ecotoxicity and the ecosystem value, rewritten by
	            			// calculate_env.
	            			env_epbLbl = new JLabel();
	    	            	if(swolObj!=null)
	            				env_epbLbl.setText(Double.toString(swolObj.get_env_EcoTox()));
	            			environmentalPanel.add(env_epbLbl, new AnchorConstraint(166, 528, 244, 394, 1, 1, 1, 1));
	            			env_epbLbl.setPreferredSize(new java.awt.Dimension(134, 20));
	            		}
	            		{
	            			// The same bioaccumulation factory as the HFC tab supplies the
	            			// ecosystem choices, seeded from the stored value as a Double string.
	            			if(swolObj==null)
	            				env_ecoCB = GuiComponentMall.createBioaccumulation(null);
	            			else
	            				env_ecoCB = GuiComponentMall.createBioaccumulation(Double.toString(swolObj.get_env_BAPValue()));
	            			
	        				env_ecoCB.addActionListener(this);
	            			environmentalPanel.add(env_ecoCB, new AnchorConstraint(498, 523, 619, 394, 1, 1, 1, 1));
	            			env_ecoCB.setPreferredSize(new java.awt.Dimension(129, 31));
	            		}
	            		{
	            			jLabel88 = new JLabel();
	            			environmentalPanel.add(jLabel88, new AnchorConstraint(29, 762, 107, 563, 1, 1, 1, 1));
	            			jLabel88.setText("26a. Level I Concentrations");
	            			jLabel88.setPreferredSize(new java.awt.Dimension(200, 20));
	            			jLabel88.setLayout(null);
	            			jLabel88.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel89 = new JLabel();
	            			environmentalPanel.add(jLabel89, new AnchorConstraint(146, 828, 224, 563, 1, 1, 1, 1));
	            			jLabel89.setText("26b. Level II Concentrations");
	            			jLabel89.setPreferredSize(new java.awt.Dimension(266, 20));
	            			jLabel89.setLayout(null);
	            			jLabel89.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel90 = new JLabel();
	            			environmentalPanel.add(jLabel90, new AnchorConstraint(248, 812, 322, 563, 1, 1, 1, 1));
	            			jLabel90.setText("26c. Potential Contamination");
	            			jLabel90.setPreferredSize(new java.awt.Dimension(250, 19));
	            			jLabel90.setLayout(null);
	            			jLabel90.setFont(new java.awt.Font("Tahoma",0,12));
	            			
	            		}
	            		{
	            			h413env = new JLabel();
	            			environmentalPanel.add(h413env, new AnchorConstraint(315, 887, 381, 563, 1, 1, 1, 1));
	            			h413env.setText("Use Dilution Weight Table (4-13)");
	            			h413env.setPreferredSize(new java.awt.Dimension(171, 17));
	            			h413env.setFont(new java.awt.Font("Tahoma",2,10));
	            			ViewUtils.lookAndListenerForTblLinks(h413env,"#4-13",frame);
	            		}
	            		{
	            			jLabel91 = new JLabel();
	            			environmentalPanel.add(jLabel91, new AnchorConstraint(358, 755, 434, 563, 1, 1, 1, 1));
	            			jLabel91.setText("26d. Sensitive Environments");
	            			jLabel91.setPreferredSize(new java.awt.Dimension(193, 19));
	            			jLabel91.setLayout(null);
	            			jLabel91.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel92 = new JLabel();
	            			environmentalPanel.add(jLabel92, new AnchorConstraint(426, 818, 500, 633, 1, 1, 1, 1));
	            			jLabel92.setText("<html><sub>(lines 26a + 26b + 26c)</sub></html>");
	            			jLabel92.setPreferredSize(new java.awt.Dimension(141, 19));
	            			jLabel92.setLayout(null);
	            			jLabel92.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{
	            			jLabel93 = new JLabel();
	            			environmentalPanel.add(jLabel93, new AnchorConstraint(510, 627, 618, 545, 1, 1, 1, 1));
	            			jLabel93.setText("27. Targets");
	            			jLabel93.setPreferredSize(new java.awt.Dimension(82, 27));
	            			jLabel93.setLayout(null);
	            			jLabel93.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForLinks(jLabel93,"#4.1.4.3.1.4",frame);
	            		}
	            		{
	            			jLabel94 = new JLabel();
	            			environmentalPanel.add(jLabel94, new AnchorConstraint(641, 811, 718, 545, 1, 1, 1, 1));
	            			jLabel94.setText("<html><b>Environmental Threat Score</b></html>");
	            			jLabel94.setPreferredSize(new java.awt.Dimension(191, 16));
	            			jLabel94.setLayout(null);
	            		}
	            		{
	            			jLabel95 = new JLabel();
	            			environmentalPanel.add(jLabel95, new AnchorConstraint(728, 811, 805, 545, 1, 1, 1, 1));
	            			jLabel95.setText("28. Environmental Threat Score");
	            			jLabel95.setPreferredSize(new java.awt.Dimension(191, 16));
	            			jLabel95.setLayout(null);
	            			jLabel95.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForLinks(jLabel95,"#4.1.4.4",frame);
	            		}
	            		{
	            			jLabel96 = new JLabel();
	            			environmentalPanel.add(jLabel96, new AnchorConstraint(794, 850, 869, 633, 1, 1, 1, 1));
	            			jLabel96.setText("<html><sub>((lines 22 x 25 x 27/82,500)</sub></html>");
	            			jLabel96.setFont(new java.awt.Font("Tahoma",0,12));
	            			jLabel96.setPreferredSize(new java.awt.Dimension(218, 19));
	            			jLabel96.setLayout(null);
	            		}
	            		{
	            			jLabel97 = new JLabel();
	            			environmentalPanel.add(jLabel97, new AnchorConstraint(876, 701, 955, 545, 1, 1, 1, 1));
	            			jLabel97.setText("<html><b>Uncapped Score: </b></html>");
	            			jLabel97.setPreferredSize(new java.awt.Dimension(156, 20));
	            			jLabel97.setLayout(null);
	            		}
	            		{
                            env_unscrLbl = new JLabel();
	            			environmentalPanel.add(env_unscrLbl, new AnchorConstraint(888, 921, 966, 793, 1, 1, 1, 1));
	            			if(swolObj!=null)
	            				env_unscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_env_UncappedScore())));
	            			env_unscrLbl.setPreferredSize(new java.awt.Dimension(128, 20));
	            			env_unscrLbl.setLayout(null);
	
	            		}
	            		{
	            			env_lvl2TF = new JTextField();
	    	            	if(swolObj!=null)
	            				env_lvl2TF.setText(Double.toString(swolObj.get_env_Level2()).equalsIgnoreCase("0.0")?"":Double.toString(swolObj.get_env_Level2()));
	            			env_lvl2TF.addKeyListener(tfKeyListener);
	            			env_lvl2TF.setInputVerifier(new SWOLInputVerifier("NUMBER","ENVLVL2"));
	            			environmentalPanel.add(env_lvl2TF, new AnchorConstraint(138, 863, 238, 791, 1, 1, 1, 1));
	            			env_lvl2TF.setPreferredSize(new java.awt.Dimension(72, 25));
	            			ViewUtils.addBorder(env_lvl2TF);
	            		}
	            		{
	            			env_contTF = new JTextField();
	    	            	if(swolObj!=null)
	            				env_contTF.setText(Double.toString(swolObj.get_env_PotentialContamination()).equalsIgnoreCase("0.0")?"":Double.toString(swolObj.get_env_PotentialContamination()));
	            			env_contTF.addKeyListener(tfKeyListener);
	            			env_contTF.setInputVerifier(new SWOLInputVerifier("NUMBER","ENVCONT"));
	            			environmentalPanel.add(env_contTF, new AnchorConstraint(234, 863, 335, 791, 1, 1, 1, 1));
	            			env_contTF.setPreferredSize(new java.awt.Dimension(72, 25));
	            			ViewUtils.addBorder(env_contTF);
	            		}
	            		{
	            			// Targets and sensitive-environment labels both show the same sum of
	            			// the three scaled environmental entries.
	            			env_targLbl = new JLabel();
	            			environmentalPanel.add(env_targLbl, new AnchorConstraint(530, 917, 602, 790, 1, 1, 1, 1));
	            			if(swolObj!=null)
	            				env_targLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_env_Targets())));
	            			env_targLbl.setPreferredSize(new java.awt.Dimension(127, 18));
	            			env_targLbl.setLayout(null);
	            		}
	            		{
	            			env_seLbl = new JLabel();
	            			environmentalPanel.add(env_seLbl, new AnchorConstraint(362, 918, 438, 791, 1, 1, 1, 1));
	            			if(swolObj!=null)
	            				env_seLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_env_SensitiveEnv2())));
	            			env_seLbl.setPreferredSize(new java.awt.Dimension(127, 19));
	            		}
	            		{
	            			jLabel106 = new JLabel();	    	             
	            			environmentalPanel.add(jLabel106, new AnchorConstraint(34, 277, 110, 187, 1, 1, 1, 1));
	            			jLabel106.setText("<html><sub>[same as line 5]</sub></html>");
	            			jLabel106.setPreferredSize(new java.awt.Dimension(91, 19));
	            			jLabel106.setLayout(null);
	            			jLabel106.setFont(new java.awt.Font("Tahoma",0,12));
	            		}
	            		{		    	             	
	            			jLabel119 = new JLabel();	    	             
	            			environmentalPanel.add(jLabel119, new AnchorConstraint(522, 770, 602, 633, 1, 1, 1, 1));
	            			jLabel119.setText("<html><sub>(value from line 26d)</sub></html>");
	            			jLabel119.setPreferredSize(new java.awt.Dimension(138, 20));
	            			jLabel119.setLayout(null);
	            			jLabel119.setFont(new java.awt.Font("Tahoma",0,12));
	    	             }
	            	}
	            }
	    	        {
	    	        		// Observed release is seeded from the stored value via
	    	        		// doubleToStringNoDecimal and triggers a full calculate on change.
	    	        		if(this.swolObj==null)
	    	        			orCB = GuiComponentMall.createObservedRelease(null);
	    	        		else
	    	        			orCB = GuiComponentMall.createObservedRelease(ConversionUtils.doubleToStringNoDecimal(swolObj.get_observedRelease()));
	    	        	
	    	        	orCB.addActionListener(this);
	    	        	this.add(orCB, new AnchorConstraint(95, 387, 140, 291, 1, 1, 1, 1));
	    	        	
	    	        	orCB.setPreferredSize(new java.awt.Dimension(100, 27));
	    	        }
	    	        {
	    	        	jLabel7 = new JLabel();
	    	        	this.add(jLabel7, new AnchorConstraint(295, 214, 324, 30, 1, 1, 1, 1));
	    	        	jLabel7.setText("2c. Distance to Surface Water");
	    	        	jLabel7.setPreferredSize(new java.awt.Dimension(194, 17));
	    	        	jLabel7.setFont(new java.awt.Font("Tahoma",0,12));
	    	        }
	    	        {
	    	        	jLabel6 = new JLabel();
	    	        	this.add(jLabel6, new AnchorConstraint(247, 97, 275, 30, 1, 1, 1, 1));
	    	        	jLabel6.setText("2b. Runoff");
	    	        	jLabel6.setPreferredSize(new java.awt.Dimension(70, 17));
	    	        	jLabel6.setFont(new java.awt.Font("Tahoma",0,12));
	    	        }
	    	        {
	    	        	jLabel5 = new JLabel();
	    	        	this.add(jLabel5, new AnchorConstraint(199, 134, 229, 30, 1, 1, 1, 1));
	    	        	jLabel5.setText("2a. Containment");
	    	        	jLabel5.setPreferredSize(new java.awt.Dimension(109, 18));
	    	        	jLabel5.setFont(new java.awt.Font("Tahoma",0,12));
	    	        }
	    	        {
	    	        	jLabel4 = new JLabel();
	    	        	this.add(jLabel4, new AnchorConstraint(150, 310, 179, 14, 1, 1, 1, 1));
	    	        	jLabel4.setText("2. Potential to Release by Overland Flow");
	    	        	jLabel4.setPreferredSize(new java.awt.Dimension(310, 17));
	    	        	jLabel4.setFont(new java.awt.Font("Tahoma",0,12));
							ViewUtils.lookAndListenerForLinks(jLabel4,"#4.1.2.1.2.1",frame);
					}
					{
										jLabel3 = new JLabel();
										this.add(jLabel3, new AnchorConstraint(102, 250, 129, 14, 1, 1, 1, 1));
										jLabel3.setText("1. Observed Release");
										jLabel3.setPreferredSize(new java.awt.Dimension(248, 16));
										jLabel3.setFont(new java.awt.Font("Tahoma",0,12));
										ViewUtils.lookAndListenerForLinks(jLabel3,"#4.1.2.1",frame);
									}
					{
										jLabel2 = new JLabel();
										this.add(jLabel2, new AnchorConstraint(55, 590, 92, 14, 1, 1, 1, 1));
										jLabel2.setText("<html><b>Likelihood of Release:</b></html>");
										jLabel2.setPreferredSize(new java.awt.Dimension(604, 22));
									}
					{
										// Seeded from the stored flag so the sheet reopens in the
										// same mode.
										wtrCbx = new JCheckBox();
										wtrCbx.setBackground(Color.white);
										if(swolObj!=null)
											wtrCbx.setSelected(swolObj.get_checkForWSSCalculations());
										// Stores the new flag, refreshes the frame's table, then
										// sets the component score. The score is this watershed's
										// own score when checked, or the highest SW/OL score for
										// the site and scenario when cleared. Both branches then
										// update the top panel's SW/GW tab and site score. Without
										// a model the click changes nothing in the data.
										wtrCbx.addActionListener(new ActionListener() {
					
											public void actionPerformed(ActionEvent e) {
												if(swolObj!=null) {
													try {
														swolObj.set_checkForWSSCalculations(wtrCbx.isSelected());
														frame.refreshTable();
														// When checked, the watershed score is copied as-is;
														// no recalculation runs, so it reflects the last
														// calculate.
														if(wtrCbx.isSelected()) {
															swolObj.set_componentScore(swolObj.get_watershedScore());
															compscrLbl.setText(ConversionUtils.formatWithDecimal(swolObj.get_componentScore()));
														
															_sstPanel.setSWGWTabScore();
															_sstPanel.setSiteScore();
														}
														else {
																// The scenario-wide lookup can throw, so it has its
																// own catch; a failure is logged and the label keeps
																// its previous text.
																try {
																	swolObj.set_componentScore(DataModelUtil.SWOLHighestCompScore(siteName, scenarioName));
																	compscrLbl.setText(ConversionUtils.formatWithDecimal(swolObj.get_componentScore()));
																	_sstPanel.setSWGWTabScore();
																	_sstPanel.setSiteScore();
					} catch (Exception e1) {
						e1.printStackTrace();
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
					}					
														}
					} catch (Exception e1) {
						e1.printStackTrace();
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
					}					
												}
											}
										});
										this.add(wtrCbx, new AnchorConstraint(10, 877, 45, 524, 1, 1, 1, 1));
										wtrCbx.setText("<html><I><FONT COLOR=RED>Check to only evaluate this Watershed  in Site Score</FONT></I></html>");
										wtrCbx.setPreferredSize(new java.awt.Dimension(371, 21));
									}
					{			
										// Shows the stored watershed name, or stays empty on a
										// fresh sheet.
										watershedTF = new JTextField();
										if(swolObj!=null)
											watershedTF.setText(swolObj.get_watershedName());
										// Registered for both Enter and focus loss so the model is
										// created whichever way the user leaves the field.
										watershedTF.addActionListener(this);
										watershedTF.addFocusListener(this);
										this.add(watershedTF, new AnchorConstraint(4, 355, 47, 150, 1, 1, 1, 1));
										watershedTF.setPreferredSize(new java.awt.Dimension(215, 26));
										ViewUtils.addBorder(watershedTF);
									}
					{			
										watershedLbl = new JLabel();
										this.add(watershedLbl, new AnchorConstraint(20, 171, 49, 10, 0, 1, 1, 1));
										watershedLbl.setText("<html><b>Watershed Name: <font color=red>*</font></b></html>");
										watershedLbl.setPreferredSize(new java.awt.Dimension(170, 26));
									}
					{
										jLabel8 = new JLabel();
										this.add(jLabel8, new AnchorConstraint(47, 771, 89, 450, 1, 1, 1, 1));
										jLabel8.setText("2d. Potential to Release by Overland Flow");
										jLabel8.setPreferredSize(new java.awt.Dimension(338, 25));
										jLabel8.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										
										// Overland-flow and flood selections are seeded from
										// stored values; each change triggers calculate through
										// the generic combo branch.
										if(this.swolObj==null)
											contCB = GuiComponentMall.createContainment(null);
										else
											contCB = GuiComponentMall.createContainment(ConversionUtils.doubleToStringNoDecimal(swolObj.get_contaiment()));
										contCB.addActionListener(this);
										this.add(contCB, new AnchorConstraint(180, 387, 225, 291, 1, 1, 1, 1));
										contCB.setPreferredSize(new java.awt.Dimension(100, 27));
									}
					{
										if(this.swolObj==null)
											runCB = GuiComponentMall.createRunOff(null);
										else
											runCB = GuiComponentMall.createRunOff(ConversionUtils.doubleToStringNoDecimal(swolObj.get_runoff()));
										runCB.addActionListener(this);
										
										this.add(runCB, new AnchorConstraint(234, 387, 279, 291, 1, 1, 1, 1));
										runCB.setPreferredSize(new java.awt.Dimension(100, 27));
									}
					{
										// Distance to surface water joins runoff in the
										// overland-flow sum.
										if(this.swolObj==null)
											distCB = GuiComponentMall.createSurfaceWater(null);
											else
											distCB = GuiComponentMall.createSurfaceWater(ConversionUtils.doubleToStringNoDecimal(swolObj.get_distToSurfaceWater()));
										this.add(distCB, new AnchorConstraint(289, 387, 339, 291, 1, 1, 1, 1));
										distCB.setPreferredSize(new java.awt.Dimension(100, 30));
										distCB.addActionListener(this);
									}
					{
										jLabel9 = new JLabel();
										this.add(jLabel9, new AnchorConstraint(117, 690, 150, 450, 1, 1, 1, 1));
										jLabel9.setText("3. Potential to Release by Flood");
										jLabel9.setPreferredSize(new java.awt.Dimension(253, 20));
										jLabel9.setFont(new java.awt.Font("Tahoma",0,12));
										ViewUtils.lookAndListenerForLinks(jLabel9,"#4.1.2.1.2.2",frame);
									}
					{
										jLabel11 = new JLabel();
										this.add(jLabel11, new AnchorConstraint(150, 564, 179, 464, 1, 1, 1, 1));
										jLabel11.setText("3a. Containment");
										jLabel11.setPreferredSize(new java.awt.Dimension(105, 17));
										jLabel11.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										prFloodLbl = new JLabel();
										this.add(prFloodLbl, new AnchorConstraint(225, 849, 259, 758, 1, 1, 1, 1));
										if(swolObj!=null)
											prFloodLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_prbyFlood())));
										prFloodLbl.setPreferredSize(new java.awt.Dimension(95, 20));
									}
					{
										jLabel40 = new JLabel();
										this.add(jLabel40, new AnchorConstraint(915, 417, 959, 10, 1, 1, 1, 1));
										jLabel40.setText("<html><b>Surface Water Overland/Flood Migration Score</b></html>");
										jLabel40.setPreferredSize(new java.awt.Dimension(428, 26));
									}
					{
										// On open, the label shows this model's component score
										// when wtrCbx's flag is set; otherwise it queries
										// DataModelUtil for the scenario's highest SW/OL score.
										compscrLbl = new JLabel();
										this.add(compscrLbl, new AnchorConstraint(959, 570, 997, 466, 1, 1, 1, 1));
										if(swolObj!=null)
											if(swolObj.get_checkForWSSCalculations())
												compscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(swolObj.get_componentScore())));
											else
												compscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(DataModelUtil.SWOLHighestCompScore(siteName, scenarioName))));
										compscrLbl.setPreferredSize(new java.awt.Dimension(110, 23));
									}
					{
										jLabel42 = new JLabel();
										this.add(jLabel42, new AnchorConstraint(889, 416, 920, 10, 1, 1, 1, 1));
										jLabel42.setText("29. Watershed Score");
										jLabel42.setPreferredSize(new java.awt.Dimension(427, 19));
										jLabel42.setFont(new java.awt.Font("Tahoma",0,12));
										ViewUtils.lookAndListenerForLinks(jLabel42,"#4.1.5",frame);
									}
					{
										jLabel43 = new JLabel();
										this.add(jLabel43, new AnchorConstraint(845, 455, 890, 10, 1, 1, 1, 1));
										jLabel43.setText("<html><b>Surface Water Overland/Flood Migration Score for a Watershed</b></html>");
										jLabel43.setPreferredSize(new java.awt.Dimension(468, 27));
									}
					{
										jLabel44 = new JLabel();
										this.add(jLabel44, new AnchorConstraint(952, 178, 1004, 10, 1, 1, 1, 1));
										jLabel44.setText("30. Component Score (SoL)");
										jLabel44.setPreferredSize(new java.awt.Dimension(177, 31));
										jLabel44.setFont(new java.awt.Font("Tahoma",0,12));
										ViewUtils.lookAndListenerForLinks(jLabel44,"#4.1.6",frame);
									}
					{
										jLabel45 = new JLabel();
										this.add(jLabel45, new AnchorConstraint(969, 466, 997, 190, 1, 1, 1, 1));
										jLabel45.setText("<html><sub>(Highest from line 29 for all watersheds evaluated)</sub></html>");
										jLabel45.setPreferredSize(new java.awt.Dimension(289, 17));
										jLabel45.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										// Watershed score seeded from the stored string; calculate
										// rewrites it.
										swolscoreLbl = new JLabel();
										this.add(swolscoreLbl, new AnchorConstraint(889, 554, 919, 466, 1, 1, 1, 1));
										if(this.swolObj!=null)
											swolscoreLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(swolObj.get_watershedScore())));
										swolscoreLbl.setPreferredSize(new java.awt.Dimension(93, 18));
									}
					{
										// A click matches two branches of actionPerformed. It
										// first asks the top panel to show a SW/OL sheet, then,
										// through the text check on "Add New Watershed", rebuilds
										// the form panel with a null model and refreshes the
										// table.
										addButton = new JButton();
										addButton.addActionListener(this);
										this.add(addButton, new AnchorConstraint(847, 755, 909, 580, 1, 1, 1, 1));
										addButton.setText("Add New Watershed");
										addButton.setPreferredSize(new java.awt.Dimension(184, 37));
									}
					{
										// Delete button; actionPerformed asks for confirmation
										// before removing the model.
										jButton3 = new JButton();
										this.add(jButton3, new AnchorConstraint(935, 945, 994, 770, 1, 1, 1, 1));
										jButton3.setText("Delete Watershed");
										jButton3.setPreferredSize(new java.awt.Dimension(184, 35));
										
										jButton3.addActionListener(this);
									}
					{
										jLabel105 = new JLabel();
										this.add(jLabel105, new AnchorConstraint(900, 320, 929, 190, 1, 1, 1, 1));
										jLabel105.setText("<html><sub>[lines 13 + 21 + 28]</sub></html>");
										jLabel105.setPreferredSize(new java.awt.Dimension(137, 17));
										jLabel105.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										jLabel109 = new JLabel();
										this.add(jLabel109, new AnchorConstraint(89, 685, 110, 555, 1, 1, 1, 1));
										jLabel109.setPreferredSize(new java.awt.Dimension(136, 13));
										jLabel109.setText("<html><sub>[lines 2a x (2b+2c)]</sub></html>");
										jLabel109.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										// Overland-flow product seeded from the stored value.
										pontRelLbl = new JLabel();
										this.add(pontRelLbl, new AnchorConstraint(49, 855, 89, 755, 1, 1, 1, 1));
										if(swolObj!=null)
										pontRelLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_prByOverlandflow())));
										pontRelLbl.setPreferredSize(new java.awt.Dimension(105, 24));
									}
					{
										jLabel111 = new JLabel();
										this.add(jLabel111, new AnchorConstraint(190, 618, 219, 464, 1, 1, 1, 1));
										jLabel111.setText("3b. Flood Frequency");
										jLabel111.setPreferredSize(new java.awt.Dimension(162, 17));
										jLabel111.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										jLabel12 = new JLabel();
										this.add(jLabel12, new AnchorConstraint(232, 704, 260, 464, 1, 1, 1, 1));
										jLabel12.setText("3c. Potential to Release by Flood");
										jLabel12.setPreferredSize(new java.awt.Dimension(252, 17));
										jLabel12.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										
										
										// Flood containment and frequency; calculateLikelihood
										// multiplies them for the flood product.
										if(this.swolObj==null)
											cont1CB = GuiComponentMall.createCont(null);
										else
											cont1CB = GuiComponentMall.createCont(ConversionUtils.doubleToStringNoDecimal(swolObj.get_prFloodContainment()));
										cont1CB.addActionListener(this);
										this.add(cont1CB, new AnchorConstraint(132, 853, 175, 758, 1, 1, 1, 1));
										cont1CB.setPreferredSize(new java.awt.Dimension(100, 26));
									}
					{
										if(this.swolObj==null)
											floodCB = GuiComponentMall.createFlood(null);
										else
											floodCB = GuiComponentMall.createFlood(ConversionUtils.doubleToStringNoDecimal(swolObj.get_prFloodFrequency()));
					
										
										floodCB.addActionListener(this);
										this.add(floodCB, new AnchorConstraint(180, 853, 224, 758, 1, 1, 1, 1));
										floodCB.setPreferredSize(new java.awt.Dimension(100, 26));
					
									}
					{
										jLabel10 = new JLabel();
										this.add(jLabel10, new AnchorConstraint(285, 686, 317, 450, 1, 1, 1, 1));
										jLabel10.setText("4. Potential to Release");
										jLabel10.setPreferredSize(new java.awt.Dimension(248, 19));
										jLabel10.setFont(new java.awt.Font("Tahoma",0,12));
										ViewUtils.lookAndListenerForLinks(jLabel10,"#4.1.2.1.2.3",frame);
									}
					{
										jLabel13 = new JLabel();
										this.add(jLabel13, new AnchorConstraint(340, 666, 369, 450, 1, 1, 1, 1));
										jLabel13.setText("5. Likelihood of Release");
										jLabel13.setPreferredSize(new java.awt.Dimension(227, 17));
										jLabel13.setFont(new java.awt.Font("Tahoma",0,12));
										ViewUtils.lookAndListenerForLinks(jLabel13,"#4.1.2.1.3",frame);
									}
					{
										prflood2Lbl = new JLabel();
										this.add(prflood2Lbl, new AnchorConstraint(285, 849, 319, 758, 1, 1, 1, 1));
										if(swolObj!=null)
										prflood2Lbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_prbyFlood2())));
										prflood2Lbl.setPreferredSize(new java.awt.Dimension(95, 20));
									}
					{
										// Chosen release value seeded from the model.
										lhoodLbl = new JLabel();
										this.add(lhoodLbl, new AnchorConstraint(330, 853, 369, 758, 1, 1, 1, 1));
										if(swolObj!=null)
										lhoodLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_release())));
										lhoodLbl.setPreferredSize(new java.awt.Dimension(100, 23));
									}
					{
										jLabel114 = new JLabel();
										this.add(jLabel114, new AnchorConstraint(264, 700, 285, 564, 1, 1, 1, 1));
										jLabel114.setText("<html><sub>[lines 3a x 3b]</sub></html>");
										jLabel114.setPreferredSize(new java.awt.Dimension(143, 13));
										jLabel114.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										jLabel115 = new JLabel();
										this.add(jLabel115, new AnchorConstraint(314, 698, 335, 564, 1, 1, 1, 1));
										jLabel115.setText("<html><sub>[lines 2d + 3c]</sub></html>");
										jLabel115.setPreferredSize(new java.awt.Dimension(141, 13));
										jLabel115.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										jLabel116 = new JLabel();
										this.add(jLabel116, new AnchorConstraint(364, 690, 385, 564, 1, 1, 1, 1));
										jLabel116.setText("<html><sub>[higher of lines 1 and 4]</sub></html>");
										jLabel116.setPreferredSize(new java.awt.Dimension(133, 13));
										jLabel116.setFont(new java.awt.Font("Tahoma",0,12));
									}
					{
										reqLbl = new JLabel();
										this.add(reqLbl, new AnchorConstraint(7, 461, 47, 361, 1, 1, 1, 1));
										reqLbl.setText("<html><font color=red>*</font>=Required</html> ");
										reqLbl.setPreferredSize(new java.awt.Dimension(105, 24));
									}
	        } catch (Exception e) {
	        	// Any failure while building widgets is printed and logged; the panel keeps
	        	// whatever was built before it.
	        	e.printStackTrace();
			    QSLogger.error(e,THISCLASS,QSProperties.getInstance());
	        }
		    
		
	}

	/**
	 * Dispatches on the event source with independent if blocks, not else-if. One event can run
	 * several blocks: a combo reaches its own block and the generic JComboBox block, and the add
	 * button reaches both its own block and the button-text block.
	 */
	public void actionPerformed(ActionEvent e) {
				// Asks the top scoresheet panel to show a SW/OL sheet; the button-text block
				// further down also handles this click.
				if(e.getSource().equals(this.addButton)) {
					_sstPanel.showSWOLScoreSheet(true);
				}
				// Delete path: confirm with the watershed name, delete through DataModelUtil, then
				// refresh site score and tables.
				if(e.getSource().equals(jButton3))
				{
					QSLogger.info("** inside actionPerformed, jButton3 option",THISCLASS,QSProperties.getInstance());
					try
					{
						// With no model, reading the name throws before the dialog appears, and
						// the exception is only logged.
						String msg = "You are deleting Surface Water Scoresheet: "+swolObj.get_watershedName()+".  Would you like to continue?";
						int value =  JOptionPane.showConfirmDialog(this, msg,"Surface Water Delete Confirmation",JOptionPane.YES_NO_OPTION);
						if(value == JOptionPane.YES_OPTION) {
							// Deletion comes first so the site score and both table refreshes see
							// the data without this watershed. The refreshed SW table model is
							// passed with -1 as the second argument.
							DataModelUtil.deleteSWOL(swolObj,frame);
							_sstPanel.setSiteScore();
							frame.refreshTable(siteName,scenarioName);
							QSLogger.info("** finished frame.refreshTable()",THISCLASS,QSProperties.getInstance());
							frame.updateTablePanel_swol(QSTableHelper.getSWTableModel(siteName,scenarioName,"SWOL"),-1);
							QSLogger.info("** finished frame.updateTablePanel_swol()",THISCLASS,QSProperties.getInstance());
						}
					}
					catch(Exception e1)
					{
						e1.printStackTrace();
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
					}
				}
				// Each persistence button opens its popup next to the watershed field.
				// getLocationOnScreen throws when the field is not showing; that exception is
				// caught and logged, so no popup opens.
				if(e.getSource().equals(hfcAssPerBtn)) {
					try {
						new SWOL_HFC(swolObj,this,watershedTF.getLocationOnScreen());
					} catch (Exception e1) {
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
						e1.printStackTrace();
					}
				}
				if(e.getSource().equals(env_AssBioBtn)) {
					try {
						new SWOL_Env(swolObj,this,watershedTF.getLocationOnScreen());
					} catch (Exception e1) {
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
						e1.printStackTrace();
					}
				}
				if(e.getSource().equals(this.assignPers)) {
					try {
						new SWOL_DW(swolObj,this,watershedTF.getLocationOnScreen());
					} catch (Exception e1) {
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
						e1.printStackTrace();
					}
				}
				
				// Enter in the name field covers four cases: no model and empty name gives a
				// warning; no model and a name creates the model; a model and an empty name gives
				// a warning; a model and a new name renames it.
				if(e.getSource() instanceof JTextField) {
			    	JTextField tx = (JTextField)e.getSource();
		   			try {
						if(this.watershedTF.equals(tx)){
								// The warning returns focus to the field so the user can type a
								// name.
								if(this.swolObj==null && this.watershedTF.getText().trim().length()==0) {
									JOptionPane.showMessageDialog(this.watershedTF, "Please enter the Watershed Name","Warning", JOptionPane.WARNING_MESSAGE);
									this.watershedTF.grabFocus();
								}
								else if(this.swolObj==null && this.watershedTF.getText().length()>0) {
										// The new model starts with a watershed score of "0.0".
										// Its GW/SW object goes to the frame together with it, and
										// the frame rebuilds the form panel before the SW table is
										// refreshed.
										this.swolObj=new SurfaceWater_SWOL(siteName,scenarioName,this.watershedTF.getText().trim());
										this.swolObj.set_watershedScore("0.0");
										this.swgwObj=swolObj.getGWSWObj();
										frame.updateFormPanel_swol(siteName, scenarioName, swolObj, swgwObj,true,true);
										frame.updateTablePanel_swol(QSTableHelper.getSWTableModel(siteName, scenarioName,"SWOL"),-1);
										
								}
								else if(this.swolObj!=null && this.watershedTF.getText().trim().length()==0) {
									JOptionPane.showMessageDialog(this.watershedTF, "Please enter the Watershed Name","Warning", JOptionPane.WARNING_MESSAGE);
									this.watershedTF.grabFocus();
								}
								else if(this.swolObj!=null && this.watershedTF.getText().trim().length()>0) {
										// Renaming only happens when the name differs ignoring
										// case, so changing "river" to "River" is not saved and no
										// refresh runs.
										if(!this.swolObj.get_watershedName().equalsIgnoreCase(this.watershedTF.getText().trim())){
											this.swolObj.set_watershedName(this.watershedTF.getText().trim());
											frame.refreshTreeAndTable();
										}
								}
						}
					} catch (Exception e1) {
						e1.printStackTrace();
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
					}
		    	}
				// Replaces the selection with its first two characters, so an item "50 x" becomes
				// "50". calculate_dw parses that text as the nearest-intake value. The editable
				// toggle lets the shortened text be selected even though no list item equals it.
				if(e.getSource().equals(nearestCB)){
					nearestCB.setEditable(true);
					nearestCB.setSelectedItem(nearestCB.getSelectedItem().toString().substring(0,2));
					nearestCB.setEditable(false);
				}
				// Same two-character trim for the food-chain selection, which calculate_hfc parses
				// as a number.
				if(e.getSource().equals(foodChainCB)){
					foodChainCB.setEditable(true);
					foodChainCB.setSelectedItem(foodChainCB.getSelectedItem().toString().substring(0,2));
					foodChainCB.setEditable(false);
				}

				// Any combo other than the three substance pickers and resCB triggers a full
				// calculate when a model exists. Those four instead copy their value into the
				// model without recalculating.
				if(e.getSource() instanceof JComboBox) {
					if(swolObj!=null && !e.getSource().equals(dw_subCB) && !e.getSource().equals(hfc_subCB) && !e.getSource().equals(env_subCB) && !e.getSource().equals(resCB)){
						calculate();
					}
					else {
						// The selection is parsed as a double; without a model or with non-numeric
						// text the exception is logged and nothing is stored.
						if(e.getSource().equals(resCB))
							try {
								swolObj.set_dw_Resources(Double.parseDouble((String)resCB.getSelectedItem()));
							} catch (Exception e1) {
								QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
							}
							// Multi-selection values come from ConversionUtils.getSelectedValues
							// and replace the stored substance array as a whole.
							if(e.getSource().equals(dw_subCB)) {
								String[] subArr=ConversionUtils.getSelectedValues(dw_subCB);
								try {
									swolObj.set_dw_WCSubstance(subArr);
								} catch (Exception e1) {
									QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
								}
								}
							if(e.getSource().equals(hfc_subCB)) {
								String[] subArr=ConversionUtils.getSelectedValues(hfc_subCB);
								try {
									swolObj.set_hfc_HFCSubstance(subArr);
								} catch (Exception e1) {
									QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
								}
								}
							if(e.getSource().equals(env_subCB)){
								String[] subArr=ConversionUtils.getSelectedValues(env_subCB);
							try {
								swolObj.set_env_ESubstance(subArr);
							} catch (Exception e1) {
								QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
							}
							}
					}
						
				}
				
				// Buttons are matched here by their text rather than by identity, so any button
				// labelled "Add New Watershed" would take this path.
				if(e.getSource() instanceof JButton) {
			    	JButton btn = (JButton)e.getSource();
			    	// Rebuilds the form panel with null model and GW/SW objects, giving a blank
			    	// sheet, then refreshes the SW table.
			    	if("Add New Watershed".equals(btn.getText()))
			    	 {
			    		try {
							frame.updateFormPanel_swol(siteName, scenarioName, null, null,false,true);
							frame.updateTablePanel_swol(QSTableHelper.getSWTableModel(siteName, scenarioName,"SWOL"),-1);
						} catch (Exception e1) {
							e1.printStackTrace();
							QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
						}
			    	 }
		    		// Calculate needs a model; on a blank sheet the click does nothing.
		    		if(e.getSource().equals(jButton1)&& swolObj!=null)
		    			calculate();
				}
	}


	/**
	 * Shows the value, stores it as a double, then recalculates. A non-numeric value fails the
	 * parse after the label is already updated, so the label and model disagree; the exception is
	 * only logged.
	 */
	public void dw_setToxicity(String value) {
		if(value!=null && swolObj!=null) {
			try {
				toxMob.setText(ConversionUtils.formatWithDecimal(value));
				swolObj.set_dw_WCToxicity(Double.parseDouble(value));
				this.calculate();
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e,THISCLASS,QSProperties.getInstance());
			}
		}
	}
	
	/**
	 * The combo model is replaced even when there is no model to store into, so the picker can
	 * show substances before a watershed exists. No recalculation follows.
	 */
	public void dw_setSubstance(String[] value) {
		if(value!=null) {
			ComboBoxModel dw_subCBModel = new DefaultComboBoxModel<String>(value);
			dw_subCB.setModel(dw_subCBModel);
			if(swolObj!=null) {
				try {
					swolObj.set_dw_WCSubstance(value);
				} catch (Exception e) {
					e.printStackTrace();
					QSLogger.error(e,THISCLASS, QSProperties.getInstance());
				}
			}
		}
	
	}
	
	/**
	 * HFC twin of dw_setToxicity: show, store as HFC toxicity 2, recalculate; calculate_hfc
	 * multiplies this value by the bioaccumulation value.
	 */
	public void hfc_setToxicity(String value) {
		if(value!=null && swolObj!=null) {
			try {
				hfc_toxMobLbl.setText(ConversionUtils.formatWithDecimal(value));
				swolObj.set_hfc_HFCToxicity2(Double.parseDouble(value));
				this.calculate();
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e,THISCLASS,QSProperties.getInstance());
			}
		}
	}
	
	/**
	 * Replaces the HFC picker's list and stores the array when a model exists; no recalculation.
	 */
	public void hfc_setSubstance(String[] value) {
		if(value!=null) {
			ComboBoxModel hfc_subCBModel = new DefaultComboBoxModel<String>(value);
			hfc_subCB.setModel(hfc_subCBModel);
			if(swolObj!=null) {
				try {
					swolObj.set_hfc_HFCSubstance(value);
				} catch (Exception e) {
					e.printStackTrace();
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				}
			}
		}
	}
	

	
/**
 * JComboBox.setSelectedItem fires an action event, so with a model present this ends in calculate
 * through the generic combo branch of actionPerformed.
 */
public void hfc_setBioaccumulation(String s) {
	hfc_bioaccCB.setSelectedItem(s);
}
	
	/**
	 * Stores the toxicity/persistence/bioaccumulation product without recalculating; calculate_hfc
	 * later recomputes and overwrites it from toxicity 2 x bioaccumulation.
	 */
	public void hfc_setTPB(double s) {
		tpbLbl.setText(new Float(s).toString());
		if(swolObj!=null) {
			try {
				swolObj.set_hfc_HFCToxicity(s);
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e,THISCLASS,QSProperties.getInstance());
			}
		}
	}
	
	/**
	 * Environmental twin: show, store as EcoTox2, recalculate.
	 */
	public void env_setToxicity(String value) {
		if(value!=null && swolObj!=null) {
			try {
				enc_toxMobLbl.setText(ConversionUtils.formatWithDecimal(value));
				swolObj.set_env_EcoTox2(Double.parseDouble(value));
				this.calculate();
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e,THISCLASS,QSProperties.getInstance());
			}
		}
	}
	
	/**
	 * Replaces the environmental picker's list and stores the array when a model exists.
	 */
	public void env_setSubstance(String[] value) {
		if(value!=null) {
			ComboBoxModel env_subCBModel = new DefaultComboBoxModel<String>(value);
			env_subCB.setModel(env_subCBModel);
			if(swolObj!=null) {
				try {
					swolObj.set_env_ESubstance(value);
				} catch (Exception e) {
					e.printStackTrace();
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				}
			}
		}
	}
	

	/**
	 * Selecting the ecosystem value fires the combo's action event and so recalculates when a
	 * model exists.
	 */
	public void env_setEcoBAP(String s) {
		env_ecoCB.setSelectedItem(s);
	}
	
	/**
	 * Restores the text fields from stored values and reconciles the hazardous waste quantity and
	 * the three waste characteristics with the model. Any recalculation it triggers reads the
	 * restored fields, so this restore must run before the waste-characteristics steps. Otherwise
	 * calculate_dw would read blank fields and store zero levels.
	 */
	private void initUIValues() throws Exception {
		if(this.swolObj!=null) {
				if(swolObj.get_dw_Level1() > 0.0 ) {
					double l1 = swolObj.get_dw_Level1()/10.0;
					if(l1 > 0.0) {
						levl1ContTF.setText(Double.toString(l1));
						level1Lbl.setText("x 10 = "+ConversionUtils.formatWithDecimal(swolObj.get_dw_Level1()));
					}
					else level1Lbl.setText("");	
				}
				if(swolObj.get_dw_Level2() > 0.0 ){
					double l2 = swolObj.get_dw_Level2()/1.0;
					if(l2 > 0.0) {
						level2ConTF.setText(Double.toString(l2));
							System.out.println("Value of the level2ConTF"+  swolObj.get_dw_Level2());
						level2Lbl.setText("x 1 = "+ConversionUtils.formatWithDecimal(swolObj.get_dw_Level2())); 
					}
					else level2Lbl.setText(""); 
				}
				// Stored potential contamination is the entry x 0.1, so the field gets stored x
				// 10; stored 0.4 becomes 4.
				if(swolObj.get_dw_PotentialContamination() > 0.0) {
					double l3 = swolObj.get_dw_PotentialContamination()*10;
					if(l3 > 0.0) {
						potConcTF.setText(ConversionUtils.formatDecimal(l3));
						potConcLbl.setText("x 0.1 = "+ConversionUtils.formatWithDecimal(swolObj.get_dw_PotentialContamination())); 
					}
					else potConcLbl.setText(""); 
				}
				// HFC fields are restored with the same divide-by-10, divide-by-1 and times-10
				// rules.
				if(swolObj.get_hfc_Level1() > 0.0 ) {
					double l1 = swolObj.get_hfc_Level1()/10.0;
					if(l1 > 0.0) {
						hfc_level1TF.setText(Double.toString(l1));
						hfc_level1Lbl.setText("x 10 = "+ConversionUtils.formatWithDecimal(swolObj.get_hfc_Level1()));
					}
					else hfc_level1Lbl.setText("");	
				}
				if(swolObj.get_hfc_Level2() > 0.0 ){
					double l2 = swolObj.get_hfc_Level2()/1.0;
					if(l2 > 0.0) {
						hfc_level2TF.setText(Double.toString(l2));
						hfc_level2Lbl.setText("x 1 = "+ConversionUtils.formatWithDecimal(swolObj.get_hfc_Level2())); 
					}
					else hfc_level2Lbl.setText(""); 
				}
				if(swolObj.get_hfc_PotentialContamination() > 0.0) {
					double l3 = swolObj.get_hfc_PotentialContamination()*10;
					if(l3 > 0.0) {
						hfc_ContTF.setText(ConversionUtils.formatDecimal(l3));
						hfc_contLbl.setText("x 0.1 = "+ConversionUtils.formatWithDecimal(swolObj.get_hfc_PotentialContamination())); 
					}
					else hfc_contLbl.setText(""); 
				}
				// Environmental fields get the same reversal and overwrite the raw values that
				// initGUI wrote.
				if(swolObj.get_env_Level1() > 0.0 ) {
					double l1 = swolObj.get_env_Level1()/10.0;
					if(l1 > 0.0) {
						env_lvl1TF.setText(Double.toString(l1));
						env_lvl1Lbl.setText("x 10 = "+ConversionUtils.formatWithDecimal(swolObj.get_env_Level1()));
					}
					else env_lvl1Lbl.setText("");	
				}
				if(swolObj.get_env_Level2() > 0.0 ){
					double l2 = swolObj.get_env_Level2()/1.0;
					if(l2 > 0.0) {
						env_lvl2TF.setText(Double.toString(l2));
						env_lvl2Lbl.setText("x 1 = "+ConversionUtils.formatWithDecimal(swolObj.get_env_Level2())); 
					}
					else env_lvl2Lbl.setText(""); 
				}
				if(swolObj.get_env_PotentialContamination() > 0.0) {
					double l3 = swolObj.get_env_PotentialContamination()*10;
					if(l3 > 0.0) {
						env_contTF.setText(ConversionUtils.formatDecimal(l3));
						env_potConLbl.setText("x 0.1 = "+ConversionUtils.formatWithDecimal(swolObj.get_env_PotentialContamination())); 
					}
					else env_potConLbl.setText(""); 
				}
			
				
				// One highest HWQ value feeds all three tabs. It is computed for drinking water
				// and again for the HFC tab, and the environmental tab reuses the last result.
				int hwpop=0;

			if (swolObj == null) 
				hwqLbl.setText("0");
			else {
				if(swolObj!=null) {
					// The model is written only when the value changed, so reopening an unchanged
					// sheet leaves its stored HWQ alone.
					hwpop = highestHWQValue();
					double hwq= Double.parseDouble(Integer.toString(hwpop));   
					if(hwq!=swolObj.get_dw_WCHWQ())
						swolObj.set_dw_WCHWQ(hwq);
				}
				hwqLbl.setText(Integer.toString(hwpop));
			}

			if (swolObj == null)
				hfc_hwqLbl.setText("0");
			else {
				if(swolObj!=null ) {
					hwpop = highestHWQValue();
					double hfc_hwq= Double.parseDouble(Integer.toString(hwpop));
					if(hfc_hwq!=swolObj.get_hfc_HFCHWQ())
						swolObj.set_hfc_HFCHWQ(hfc_hwq);
				}
				hfc_hwqLbl.setText(Integer.toString(hwpop));
			}

			if (swolObj == null){
				env_hwqLbl.setText("0");
			} else {
				// No new lookup here; the value from the HFC step is reused.
				if(swolObj!=null) { 
					double env_hwq= Double.parseDouble(Integer.toString(hwpop));
					if(env_hwq!=swolObj.get_env_EHWQ())
						swolObj.set_env_EHWQ(env_hwq);
				}
				env_hwqLbl.setText(Integer.toString(hwpop));
			}
				
				
				// Drinking-water waste characteristics: toxicity x HWQ passed through
				// calculate_WC_100. For example 100 x 100 = 10,000 goes into the lookup. A changed
				// result is stored and a full calculate runs so scores match it.
				if(swolObj!=null ) {
					double wc=swolObj.get_dw_WCToxicity()*swolObj.get_dw_WCHWQ();
							wc = ConversionUtils.calculate_WC_100(wc);
							if(wc != swolObj.get_dw_WCWC()){
								swolObj.set_dw_WCWC(wc);
								// This calculate runs during construction and reads the combo
								// selections and restored fields set up earlier.
								this.calculate();
							}
					dwWCLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_dw_WCWC())));
			}
			
				// The HFC toxicity x HWQ product is capped at 1E08 before the bioaccumulation
				// value multiplies it. For example 10,000 x 100,000 = 1E09 is capped to 1E08, then
				// x 50 = 5E09 goes to calculate_WC_1000.
				if(swolObj!=null ) {
						double capped_wc=swolObj.get_hfc_HFCToxicity2()*swolObj.get_hfc_HFCHWQ();
						if(capped_wc>1E08) {
							capped_wc=1E08;
						}
						// The cap applies only to the first product; bioaccumulation can take the
						// value above 1E08 before the lookup.
						double hfc_wc = (capped_wc*swolObj.get_hfc_BioValue());
						hfc_wc = ConversionUtils.calculate_WC_1000(hfc_wc);
						if(hfc_wc != swolObj.get_hfc_HFCWC()){
							swolObj.set_hfc_HFCWC(hfc_wc);
							this.calculate();	
						}
						hfc_wcLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.doubleToStringNoDecimal(swolObj.get_hfc_HFCWC())));
				} 

			// Same capped product for the environmental tab, using ecotoxicity 2, the
			// environmental HWQ and the BAP value.
			if(swolObj!=null ) {
				double capped_wc=swolObj.get_env_EcoTox2()*swolObj.get_env_EHWQ();
				if(capped_wc>1E08) {
					capped_wc=1E08;
				}
			 double env_wc=capped_wc*swolObj.get_env_BAPValue();
			 
				 env_wc = ConversionUtils.calculate_WC_1000(env_wc);
				 if(env_wc != swolObj.get_env_EWC()){
					 swolObj.set_env_EWC(env_wc);
				 
					 				this.calculate();
				 	 }
				
						env_wcLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_env_EWC())));
			}
		}
	}

	
	/**
	 * Builds the release value from the top section. Overland flow is containment x (runoff +
	 * distance). Flood is containment x frequency. Their sum is capped at 500, and the release is
	 * the higher of observed release and that sum. For example 10 x (1 + 25) = 260 plus a flood
	 * product of 500 gives 760, capped to 500; an observed release of 550 would then win.
	 */
	public void calculateLikelihood(){
		// Each combo's selected text becomes a number via ConversionUtils.stringToDouble, so the
		// boxes must hold numeric text.
		double or = ConversionUtils.stringToDouble(orCB.getSelectedItem().toString());
	
		
		double cont=ConversionUtils.stringToDouble(contCB.getSelectedItem().toString());
		double run=ConversionUtils.stringToDouble(runCB.getSelectedItem().toString());
		double dist=ConversionUtils.stringToDouble(distCB.getSelectedItem().toString());
		// Computed without a model too, so the labels update even on a blank sheet.
		double pr=cont*(run+dist);
		QSLogger.debug("Pontential Release by"+pr, THISCLASS,QSProperties.getInstance());
		pontRelLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(pr)));
		double cont1=ConversionUtils.stringToDouble(cont1CB.getSelectedItem().toString());
		double flood=ConversionUtils.stringToDouble(floodCB.getSelectedItem().toString());
		double floodpr=cont1*flood;
		prFloodLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(floodpr)));
		double flood2 = pr+floodpr;
		// The cap is applied before the value is shown and stored, so the stored flood sum never
		// exceeds 500.
		flood2 = flood2>500.0?500.0:flood2;
		prflood2Lbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(flood2>500.0?500.0:flood2)));
		if(swolObj!=null) {
			try {
				// Each value is written when it differs from the stored one, or when the stored
				// one is 0.0 even if equal.
				if(or!=swolObj.get_observedRelease() || swolObj.get_observedRelease()==0.0)
					swolObj.set_observedRelease(or);
				if(cont!=swolObj.get_contaiment() || swolObj.get_contaiment()==0.0)
					swolObj.set_contaiment(cont);
				if(run!=swolObj.get_runoff() || swolObj.get_runoff()==0.0)
					swolObj.set_runoff(run);
				if(dist!=swolObj.get_distToSurfaceWater() || swolObj.get_distToSurfaceWater()==0.0)
					swolObj.set_distToSurfaceWater(dist);
				if(pr!=swolObj.get_prByOverlandflow() || swolObj.get_prByOverlandflow()==0.0)
					swolObj.set_prByOverlandflow(pr);
				if(cont1!=swolObj.get_prFloodContainment()|| swolObj.get_prFloodContainment()==0.0)
					swolObj.set_prFloodContainment(cont1);
				if(flood!=swolObj.get_prFloodFrequency() || swolObj.get_prFloodFrequency()==0.0)
					swolObj.set_prFloodFrequency(flood);
				if(floodpr!=swolObj.get_prbyFlood() || swolObj.get_prbyFlood()==0.0)
					swolObj.set_prbyFlood(floodpr);
				if(flood2!=swolObj.get_prbyFlood2() || swolObj.get_prbyFlood2()==0.0)
					swolObj.set_prbyFlood2(flood2);
				// A tie between observed release and the flood sum takes the else branch, so the
				// flood sum is used; the numbers are equal either way.
				if(or>flood2) {
					lhoodLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(or)));
					if(or!=swolObj.get_release() || swolObj.get_release() ==0.0)
						swolObj.set_release(or);
					// The same release value is copied into the HFC and environmental
					// likely-release fields, which calculate_hfc and calculate_env read, so
					// calculateLikelihood must run before them.
					swolObj.set_hfc_likelyRelease(or);
					swolObj.set_env_likelyRelease(or);
					hfc_lwLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_hfc_likelyRelease())));
					env_lwLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_env_likelyRelease())));
				}
				else {
					lhoodLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(flood2)));
					if(flood2!=swolObj.get_release() || swolObj.get_release() ==0.0)
						swolObj.set_release(flood2);
					swolObj.set_hfc_likelyRelease(flood2);
					swolObj.set_env_likelyRelease(flood2);
					hfc_lwLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_hfc_likelyRelease())));
					env_lwLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swolObj.get_env_likelyRelease())));
				}
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e,THISCLASS,QSProperties.getInstance());
			}
		}
	}

	/**
	 * Drinking-water targets and threat score. Targets = nearest intake + scaled population +
	 * resources. The score = release x waste characteristics x targets / 82,500, stored capped at
	 * 100 and also uncapped. For example release 550, waste 100 and targets 50.3 give about 33.53.
	 */
	public void calculate_dw(){
		// Blank inputs parse as 0. Non-numeric text throws here, before the try block, so the
		// exception reaches the caller; SWOLInputVerifier catches it and shows its warning.
		double ni=Double.parseDouble(nearestCB.getSelectedItem().toString().trim().length()==0?"0":nearestCB.getSelectedItem().toString());
		double lvl1 = Double.parseDouble(levl1ContTF.getText().trim().length()==0?"0":levl1ContTF.getText())*10.0;
		double lvl2 = Double.parseDouble(level2ConTF.getText().trim().length()==0?"0":level2ConTF.getText());
		double pt = Double.parseDouble(potConcTF.getText().trim().length()==0?"0":potConcTF.getText())*0.1;
		// The 0.1 product is formatted and parsed back, so the stored value has the formatter's
		// precision rather than something like 0.30000000000000004.
		String ptValue = ConversionUtils.formatDecimal(pt);
		pt = Double.parseDouble(ptValue);
		double popval = lvl1+lvl2+pt; //pt already mult by 0.1 for it not to be double multiplied
		String popValue = "0";
		// popValue stays "0" for a negative sum, so the parse below still reads a number.
		if(popval>=0) {
			popValue = ConversionUtils.formatDecimal(Math.abs(popval));
			if(popval > 0.0)  {
				System.out.println(" Formated Value of the popval "+ popval);
				popLbl.setText(ConversionUtils.formatWithDecimal(popValue));
			}
			else { popLbl.setText("");
			}
		}
		// The resources selection is parsed directly; it must hold numeric text such as "5".
		double rs=Double.parseDouble(resCB.getSelectedItem().toString());
		// Example: nearest intake 20 + population 25.3 + resources 5 = targets 50.3.
		double tr=ni+Double.parseDouble(popValue)+rs;
		if(swolObj!=null) {
			try {
				if(ni!=swolObj.get_dw_NearestIntake())
					swolObj.set_dw_NearestIntake(ni);
				if(lvl1!=swolObj.get_dw_Level1())
					swolObj.set_dw_Level1(lvl1);
				if(lvl2!=swolObj.get_dw_Level2())
					swolObj.set_dw_Level2(lvl2);
				if(pt!=swolObj.get_dw_PotentialContamination())
					swolObj.set_dw_PotentialContamination(pt);
				if(Double.parseDouble(popValue)!=swolObj.get_dw_Population())
					swolObj.set_dw_Population(Double.parseDouble(popValue));
				
				System.out.println("In the object ***********  "+swolObj.get_dw_Resources());
				
				if(rs!=swolObj.get_dw_Resources()){
					swolObj.set_dw_Resources(rs);
				System.out.println("In the object ***********  "+rs);
				
				}
				
				// Targets are compared and stored in formatted form, and the label is refreshed
				// whether or not the value changed.
				if(ConversionUtils.formatDecimalDouble(tr)!=swolObj.get_dw_Targets())
					swolObj.set_dw_Targets(ConversionUtils.formatDecimalDouble(tr));
				dwTargetLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_dw_Targets())));
				
				// Toxicity comes from the model, as written by dw_setToxicity, not from a widget.
				double tx = swolObj.get_dw_WCToxicity();
				int hwpop = highestHWQValue();
				double hwq= Double.parseDouble(Integer.toString(hwpop));   
				hwqLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(hwpop)));
				
				double wc = tx*hwq;
				// Levels were stored just above, so highestHWQValue sees this pass's
				// drinking-water entries; the HFC and environmental levels it reads still hold the
				// previous values.
				wc = ConversionUtils.calculate_WC_100(wc);
				QSLogger.debug("Waste Characteristics =="+wc, THISCLASS,QSProperties.getInstance());
				dwWCLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(wc)));
				if(tx!=swolObj.get_dw_WCToxicity())
					swolObj.set_dw_WCToxicity(tx);
				if(hwq!=swolObj.get_dw_WCHWQ())
					swolObj.set_dw_WCHWQ(hwq);
				if(wc!=swolObj.get_dw_WCWC())
					swolObj.set_dw_WCWC(wc);
				
				// Uses the release stored by calculateLikelihood and the waste characteristics
				// stored just above.
				double dwscore = swolObj.get_release()*swolObj.get_dw_WCWC()*swolObj.get_dw_Targets()/82500.0;
				
				// Scores, tab title and result labels change only when the formatted score differs
				// from the stored capped one.
				if(ConversionUtils.formatDecimalDouble(dwscore) != swolObj.get_dw_dwts()) {
					// Above 100 the capped field holds 100 while the uncapped field keeps the real
					// value, such as 140.
					if(ConversionUtils.formatDecimalDouble(dwscore) > 100.0 ){
						swolObj.set_dw_dwts(100.0);
						this.setDWTabScore(ConversionUtils.capZeroScore(swolObj.get_dw_dwts()));
					}
					else {
						swolObj.set_dw_dwts(ConversionUtils.formatDecimalDouble(dwscore));
						this.setDWTabScore(ConversionUtils.capZeroScore(swolObj.get_dw_dwts()));
					}
					// The uncapped score is stored on both branches.
					swolObj.set_dw_UncappedScore(ConversionUtils.formatDecimalDouble(dwscore));
					dwtsLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_dw_dwts())));
					unScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_dw_UncappedScore())));
				}
			} catch (Exception e) {
				QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				e.printStackTrace();
			}
		}
	}

	/**
	 * HFC targets and threat score. Targets = food chain + scaled population, with no resources
	 * term. The score = HFC likely release x waste characteristics x targets / 82,500, capped at
	 * 100. Nothing runs without a model, and blank fields count as 0.
	 */
	public void calculate_hfc(){
		if(swolObj!=null){
			// Parsed from the text left by the two-character trim in actionPerformed; blank text
			// counts as 0.
			double fc=Double.parseDouble(foodChainCB.getSelectedItem().toString().trim().length()==0?"0":foodChainCB.getSelectedItem().toString());
			double hfc_lvl1 = Double.parseDouble(hfc_level1TF.getText().trim().length()==0?"0":hfc_level1TF.getText())*10.0;
			double hfc_lvl2 = Double.parseDouble(hfc_level2TF.getText().trim().length()==0?"0":hfc_level2TF.getText())*1.0;
			double hfc_ct = Double.parseDouble(hfc_ContTF.getText().trim().length()==0?"0":hfc_ContTF.getText())*0.1;
			double hfc_pop = hfc_lvl1+hfc_lvl2+hfc_ct; //pt already mult by 0.1 for it not to be double multiplied
			// Only the stored potential-contamination value is rounded through the formatter; the
			// population sum above was already taken from the unrounded product.
			String hfc_ptValue = ConversionUtils.formatDecimal(hfc_ct);
			hfc_ct = Double.parseDouble(hfc_ptValue);
			String hfc_popValue = "0";
			if(hfc_pop>=0) {
				hfc_popValue = ConversionUtils.formatDecimal(Math.abs(hfc_pop));
				if(hfc_pop > 0.0)  {
					hfc_popLbl.setText(ConversionUtils.formatWithDecimal(hfc_popValue));
				}
				else { hfc_popLbl.setText("");
				}
			}
			// Example: food chain 20 + population 13.2 gives targets 33.2.
			double hfc_tr=fc+Double.parseDouble(hfc_popValue);
			hfc_tarLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(hfc_tr)));
						
						try {

						if(fc!=swolObj.get_hfc_FoodChain())
							swolObj.set_hfc_FoodChain(fc);
						if(hfc_lvl1!=swolObj.get_hfc_Level1())
							swolObj.set_hfc_Level1(hfc_lvl1);
						if(hfc_lvl2!=swolObj.get_hfc_Level2())
							swolObj.set_hfc_Level2(hfc_lvl2);
						if(hfc_ct!=swolObj.get_hfc_PotentialContamination())
							swolObj.set_hfc_PotentialContamination(hfc_ct);
						if(Double.parseDouble(hfc_popValue)!=swolObj.get_hfc_Population())
							swolObj.set_hfc_Population(Double.parseDouble(hfc_popValue));
						if(ConversionUtils.formatDecimalDouble(hfc_tr)!=swolObj.get_hfc_Targets())
							swolObj.set_hfc_Targets(ConversionUtils.formatDecimalDouble(hfc_tr));
						// The product of toxicity 2 and bioaccumulation is shown and stored as HFC
						// toxicity, replacing anything hfc_setTPB stored.
						double hfc_tpb=swolObj.get_hfc_HFCToxicity2();
						double hfc_bio =  Double.parseDouble(hfc_bioaccCB.getSelectedItem().toString());
						double tpb=hfc_tpb*hfc_bio;
						tpbLbl.setText(new Float(tpb).toString());
						int hwpop = highestHWQValue();
						double hfc_hwq= Double.parseDouble(Integer.toString(hwpop));   
						hfc_hwqLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(hfc_hwq)));
						   // As in initUIValues, toxicity x HWQ is capped at 1E08 before
						   // bioaccumulation multiplies it.
						   double cappedProd = hfc_tpb*hfc_hwq;
							System.out.println("prod "+cappedProd);
							if(cappedProd>1E08) {
								cappedProd=1E08;
							}
							System.out.println("after capping prod "+cappedProd);
						   // The value passes through calculate_WC_1000; the drinking-water step
						   // uses calculate_WC_100 instead.
						   double wc_toLookup=cappedProd*hfc_bio;
					   double hfc_wc = ConversionUtils.calculate_WC_1000(wc_toLookup);
				        hfc_wcLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(hfc_wc)));
				       
						System.out.println("swolObj.get_hfc_HFCToxicity "+swolObj.get_hfc_HFCToxicity());
						if(tpb!=swolObj.get_hfc_HFCToxicity())
							swolObj.set_hfc_HFCToxicity(tpb);
						if(hfc_tpb!=swolObj.get_hfc_HFCToxicity2())
							swolObj.set_hfc_HFCToxicity2(hfc_tpb);
						if(hfc_bio!=swolObj.get_hfc_BioValue())
							swolObj.set_hfc_BioValue(hfc_bio);
						if(hfc_hwq!=swolObj.get_hfc_HFCHWQ())
							swolObj.set_hfc_HFCHWQ(hfc_hwq);
						if(hfc_wc!=swolObj.get_hfc_HFCWC())
							swolObj.set_hfc_HFCWC(hfc_wc);
						// Reads the HFC likely release stored by calculateLikelihood, so that step
						// must run first.
						double hfc_ts = swolObj.get_hfc_likelyRelease()*hfc_wc*hfc_tr/82500.0;
						// Here the raw score is compared with the stored formatted one, so most
						// passes take this branch and rewrite the score and tab title.
						if(hfc_ts != swolObj.get_hfc_HFCTS()) {
							if(ConversionUtils.formatDecimalDouble(hfc_ts) > 100.0){
								swolObj.set_hfc_HFCTS(100.0);
								this.setHFCTabScore(ConversionUtils.capZeroScore(swolObj.get_hfc_HFCTS()));
							}
							else {
								swolObj.set_hfc_HFCTS(ConversionUtils.formatDecimalDouble(hfc_ts));
								this.setHFCTabScore(ConversionUtils.capZeroScore(swolObj.get_hfc_HFCTS()));
			 					}
							swolObj.set_hfc_UncappedScore(ConversionUtils.formatDecimalDouble(hfc_ts));
							hfc_threatScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_hfc_HFCTS())));
		  		        hfc_unscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_hfc_UncappedScore())));
							}
						} catch (Exception e) {
							e.printStackTrace();
							QSLogger.error(e,THISCLASS,QSProperties.getInstance());
						}
		}
	}

	/**
	 * Environmental targets and threat score. Targets = scaled Level I + Level II + potential
	 * contamination, stored as both sensitive environments and targets. The score = environmental
	 * likely release x waste characteristics x targets / 82,500, capped at 60. Without a model
	 * nothing runs.
	 */
	private void calculate_env() {
		if(swolObj!=null) {
			double env_lvl1 = Double.parseDouble(env_lvl1TF.getText().trim().length()==0?"0":env_lvl1TF.getText())*10.0;
			double env_lvl2 = Double.parseDouble(env_lvl2TF.getText().trim().length()==0?"0":env_lvl2TF.getText())*1.0;
			double env_ct = Double.parseDouble(env_contTF.getText().trim().length()==0?"0":env_contTF.getText())*0.1;
			// Example: entries 1, 5 and 3 give 10 + 5 + 0.3 = 15.3 targets.
			double env_tar = env_lvl1+env_lvl2+env_ct;
			// Both the sensitive-environment and target labels show the same unformatted sum.
			env_seLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(env_tar)));
			env_targLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(env_tar)));
			
			if(swolObj!=null) {
				try {
				if(env_lvl1!=swolObj.get_env_Level1())
					swolObj.set_env_Level1(env_lvl1);
				if(env_lvl2!=swolObj.get_env_Level2())
					swolObj.set_env_Level2(env_lvl2);
				if(env_ct!=swolObj.get_env_PotentialContamination())
					swolObj.set_env_PotentialContamination(env_ct);
				if(env_tar!=swolObj.get_env_SensitiveEnv2())
					swolObj.set_env_SensitiveEnv2(env_tar);
				if(env_tar!=swolObj.get_env_Targets())
					swolObj.set_env_Targets(env_tar);
				
				// Ecotoxicity comes from the model, as written by env_setToxicity.
				double env_tx = swolObj.get_env_EcoTox2();
				double env_eco =  Double.parseDouble(env_ecoCB.getSelectedItem().toString());
				double env_tox1=env_tx*env_eco;
				env_epbLbl.setText(Double.toString(env_tox1));
				
				int hwpop = highestHWQValue();
				double env_wc1= Double.parseDouble(Integer.toString(hwpop));   
				env_hwqLbl.setText(Integer.toString(hwpop));
				
				// Environmental waste characteristics = HWQ x ecotoxicity, capped at 1E08 as in
				// initUIValues, x BAP through the WC table lookup.
				double env_wc=Math.min(env_wc1*env_tx,1E08)*env_eco;
				env_wc = ConversionUtils.calculate_WC_1000(env_wc);
				env_wcLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(env_wc)));
				if(env_tox1!=swolObj.get_env_EcoTox())
					swolObj.set_env_EcoTox(env_tox1);
				if(env_tx!=swolObj.get_env_EcoTox2())
					swolObj.set_env_EcoTox2(env_tx);
				if(env_eco!=swolObj.get_env_BAPValue())
					swolObj.set_env_BAPValue(env_eco);
				if(env_wc1!=swolObj.get_env_EHWQ())
					swolObj.set_env_EHWQ(env_wc1);
				if(env_wc!=swolObj.get_env_EWC())
					swolObj.set_env_EWC(env_wc);
				
				
				// Example: release 550 x waste 320 x targets 30 / 82,500 = 64, which is above the
				// cap.
				double env_ts = swolObj.get_env_likelyRelease()*swolObj.get_env_EWC()*swolObj.get_env_Targets()/82500.0;
	    	        
				System.out.println("Environmental threat score, as double, before formatting:" + env_ts);	
				// Score fields and the tab title change only when the formatted score differs from
				// the stored capped value; the labels below are refreshed either way.
				if(ConversionUtils.formatDecimalDouble(env_ts) != swolObj.get_env_ETS()) {
					System.out.println("ConversionUtils.formatDecimalDouble(env_ts) != swolObj.get_env_ETS() is true");	
						
					// The environmental cap is 60, so in the example the stored score becomes 60
					// while the uncapped field keeps 64.
					if(ConversionUtils.formatDecimalDouble(env_ts) > 60.0){
						System.out.println("ConversionUtils.formatDecimalDouble(env_ts) > ConversionUtils.ENVCAPPEDSCORE is true");	
						swolObj.set_env_ETS(60.0);
						this.setEnvTabScore(ConversionUtils.capZeroScore(swolObj.get_env_ETS()));
					}
					else {
						System.out.println("ConversionUtils.formatDecimalDouble(env_ts) != swolObj.get_env_ETS() is false");	
						swolObj.set_env_ETS(ConversionUtils.formatDecimalDouble(env_ts));
						this.setEnvTabScore(ConversionUtils.capZeroScore(swolObj.get_env_ETS()));
					}
					// The uncapped value is stored on both branches.
					swolObj.set_env_UncappedScore(ConversionUtils.formatDecimalDouble(env_ts));
				}
				// Labels show the stored values, so they refresh even when the score did not
				// change.
				env_tsLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_env_ETS())));
  		        env_unscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swolObj.get_env_UncappedScore())));
				} catch (Exception e) {
					e.printStackTrace();
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				}
			}
		}
	}
	
	/**
	 * Tab index 0 is the drinking-water tab. Blank text shows "(0)"; otherwise the text is parsed
	 * and reformatted, so non-numeric text would throw.
	 */
	public void setDWTabScore(String value) {
		if(value.trim().length()==0)
			jTabbedPane1.setTitleAt(0,"Drinking Water ("+"0)");
		else
			jTabbedPane1.setTitleAt(0,"Drinking Water ("+ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value))+")");
	}

	/**
	 * Tab index 1 is the human food chain tab, titled the same way.
	 */
	public void setHFCTabScore(String value) {
		if(value.trim().length()==0)
			jTabbedPane1.setTitleAt(1,"Human Food Chain ("+"0)");
		else
			jTabbedPane1.setTitleAt(1,"Human Food Chain ("+ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value))+")");
	}
	
	/**
	 * Tab index 2 is the environmental tab.
	 */
	public void setEnvTabScore(String value) {
		if(value.trim().length()==0)
			jTabbedPane1.setTitleAt(2,"Environmental ("+"0)");
		else
			jTabbedPane1.setTitleAt(2,"Environmental ("+ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value))+")");
	}
	
	/**
	 * Full recalculation in fixed order: the release value first, then the three threat steps that
	 * multiply it. Then the watershed score and, when it changed, the component score and the top
	 * panel's scores.
	 */
	public void calculate() {
		calculateLikelihood(); // sets lhoodLbl
		calculate_dw();
		calculate_hfc();
		calculate_env();
			try {
			// The stored threat scores are already capped (100, 100 and 60), so the sum can reach
			// 260 before the cap below.
			double swol_score =
				(swolObj.get_dw_dwts())+swolObj.get_hfc_HFCTS()+swolObj.get_env_ETS();
			// Example: 33.5 + 80 + 60 = 173.5 is capped to 100.
			if(swol_score > 100.0) {swol_score = 100.0;}
			swolscoreLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swol_score)));
	    		// The table is refreshed here and again after a changed score is stored.
	    		frame.refreshTable();
			String swolScr = swolObj.get_watershedScore();
			// The comparison is on formatted strings, ignoring case, so a score that only differs
			// beyond the formatter's precision counts as unchanged.
			if(!swolScr.equalsIgnoreCase(ConversionUtils.formatDecimal(swol_score))) {
				swolObj.set_watershedScore(ConversionUtils.formatDecimal(swol_score));
				frame.refreshTable();	
					// With the watershed-only flag set, the component score is this watershed's
					// new score.
					if(swolObj.get_checkForWSSCalculations()) {
						swolObj.set_componentScore(ConversionUtils.formatDecimal(swol_score));
						compscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(swol_score)));
						_sstPanel.setSWGWTabScore();
						_sstPanel.setSiteScore();
					}
					else {
							// Otherwise DataModelUtil supplies the highest SW/OL score for the
							// site and scenario, which may belong to another watershed.
							swolObj.set_componentScore(ConversionUtils.capZeroScoreString(DataModelUtil.SWOLHighestCompScore(siteName, scenarioName)));
							compscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(DataModelUtil.SWOLHighestCompScore(siteName, scenarioName))));
							_sstPanel.setSWGWTabScore();
							_sstPanel.setSiteScore();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e,THISCLASS,QSProperties.getInstance());
		}
		
	}
	/**
	 * Focus-loss check on the numeric fields. fieldValue selects which multiplier label to update,
	 * and every accepted entry, including an emptied one, triggers a full calculate.
	 */
	private class SWOLInputVerifier extends InputVerifier {
		private String txtValue;
		private String fieldValue;
		boolean returnValue;
		
		public SWOLInputVerifier (String val, String fieldName) {
			txtValue = val;
			fieldValue = fieldName;
		}
		/**
		 * Swing calls this when focus tries to leave the field. Returning false keeps focus there,
		 * which happens only when parsing or calculation throws. Without a model, or for an
		 * unlisted key, it returns true and does nothing.
		 */
		@Override
		public boolean verify(JComponent input) {
			  JTextField textField = (JTextField) input; 
			 
			  try
			  { 
			   
				  // The name branch renames the model when the text changes and warns on an empty
				  // name, but still lets focus leave.
				  if(swolObj!=null && fieldValue.equalsIgnoreCase("NAME")) 
					{ 
		    	        	if(textField.getText().trim().length()>0){
		    	        		if(!swolObj.get_watershedName().equalsIgnoreCase(textField.getText().trim())){
		    	        			swolObj.set_watershedName(textField.getText().trim());
		    	        			frame.refreshTreeAndTable();
		    	        		}
		    	        		return true;
		    	        	}
		    	        	else {
		    	        			JOptionPane.showMessageDialog(watershedTF, "Please enter the Watershed Name","Warning", JOptionPane.WARNING_MESSAGE);
								watershedTF.grabFocus();
								return true;
		    	        	}
				   }
				  else if(swolObj!=null && (fieldValue.equalsIgnoreCase("LEVL1") || fieldValue.equalsIgnoreCase("LEVL2")||fieldValue.equalsIgnoreCase("cont")||fieldValue.equalsIgnoreCase("HFCLEVEL1")|| fieldValue.equalsIgnoreCase("HFCLEVEL2")||fieldValue.equalsIgnoreCase("HFCCONT")|| fieldValue.equalsIgnoreCase("ENVLVL1")|| fieldValue.equalsIgnoreCase("ENVLVL2")||fieldValue.equalsIgnoreCase("ENVCONT"))) {
					// A non-blank entry refreshes its multiplier label, such as " x 10 =30" for an
					// entry of 3, then recalculates.
					if(textField.getText().trim().length()>0){
						// Each key matches only its own field's label, so exactly one of these
						// updates runs.
						if(fieldValue.equalsIgnoreCase("LEVL1"))
							level1Lbl.setText(new StringBuilder(" x 10 =").append(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*10.0))).toString());
						if(fieldValue.equalsIgnoreCase("LEVL2"))
							level2Lbl.setText(new StringBuilder(" x 1 =").append(ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*1.0)).toString());
						if(fieldValue.equalsIgnoreCase("cont"))
							potConcLbl.setText(new StringBuilder(" x 0.1 =").append(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*0.1))).toString());
						if(fieldValue.equalsIgnoreCase("HFCLEVEL1"))
							hfc_level1Lbl.setText(new StringBuilder(" x 10 =").append(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*10.0))).toString());
						if(fieldValue.equalsIgnoreCase("HFCLEVEL2"))
							hfc_level2Lbl.setText(new StringBuilder(" x 1 =").append(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*1.0))).toString());
						if(fieldValue.equalsIgnoreCase("HFCCONT"))
							hfc_contLbl.setText(new StringBuilder(" x 0.1 =").append(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*0.1))).toString());
						if(fieldValue.equalsIgnoreCase("ENVLVL1"))
							env_lvl1Lbl.setText(new StringBuilder(" x 10 =").append(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*10.0))).toString());
						if(fieldValue.equalsIgnoreCase("ENVLVL2"))
							env_lvl2Lbl.setText(new StringBuilder(" x 1 =").append(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*1.0))).toString());
						if(fieldValue.equalsIgnoreCase("ENVCONT"))
							env_potConLbl.setText(new StringBuilder(" x 0.1 =").append(ConversionUtils.formatWithDecimal(ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*0.1))).toString());
		    	        		// A non-numeric entry throws during the label update or here, so
		    	        		// the catch below shows the warning instead of calculating.
		    	        		Double.parseDouble(textField.getText());
						calculate();
					}
	    	        	else {
	    	        		// An emptied field clears its label and recalculates; calculate_dw,
	    	        		// calculate_hfc and calculate_env read a blank field as 0.
	    	        		if(fieldValue.equalsIgnoreCase("LEVL1"))
	    	        			level1Lbl.setText("");
						if(fieldValue.equalsIgnoreCase("LEVL2"))
							level2Lbl.setText("");
						if(fieldValue.equalsIgnoreCase("cont"))
							potConcLbl.setText("");
	    	        		if(fieldValue.equalsIgnoreCase("HFCLEVEL1"))
	    	        			hfc_level1Lbl.setText("");
						if(fieldValue.equalsIgnoreCase("HFCLEVEL2"))
							hfc_level2Lbl.setText("");
						if(fieldValue.equalsIgnoreCase("HFCCONT"))
							hfc_contLbl.setText("");
						if(fieldValue.equalsIgnoreCase("ENVLVL1"))
							env_lvl1Lbl.setText("");
						if(fieldValue.equalsIgnoreCase("ENVLVL2"))
							env_lvl2Lbl.setText("");
						if(fieldValue.equalsIgnoreCase("ENVCONT"))
							env_potConLbl.setText("");
						calculate();
	    	        	}
	    	        	return true;
				 }
				  return true;

			 }
			  catch (Exception e)
			  {
			    // The warning is anchored to the field named by fieldValue, and false is returned
			    // below so focus stays until the entry is numeric.
			    if(fieldValue.equalsIgnoreCase("LEVL1")){
			    	JOptionPane.showMessageDialog(levl1ContTF, "Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
			    }
			    if(fieldValue.equalsIgnoreCase("LEVL2")){
			    	JOptionPane.showMessageDialog(level2ConTF, "Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
			    }
			    if(fieldValue.equalsIgnoreCase("cont")){
			    	JOptionPane.showMessageDialog(potConcTF, "Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
			    }
			    if(fieldValue.equalsIgnoreCase("HFCLEVEL1")){
			    	JOptionPane.showMessageDialog(hfc_level1TF, "Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
			    }
			    if(fieldValue.equalsIgnoreCase("HFCLEVEL2")){
			    	JOptionPane.showMessageDialog(hfc_level2TF, "Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
			    }
			    if(fieldValue.equalsIgnoreCase("HFCCONT")){
			    	JOptionPane.showMessageDialog(hfc_ContTF, "Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
			    }
			    if(fieldValue.equalsIgnoreCase("ENVLVL1")){
			    	JOptionPane.showMessageDialog(env_lvl1TF, "Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
			    }
			    if(fieldValue.equalsIgnoreCase("ENVLVL2")){
			    	JOptionPane.showMessageDialog(env_lvl2TF, "Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
			    } 
			    if(fieldValue.equalsIgnoreCase("ENVCONT")){
			    	JOptionPane.showMessageDialog(env_contTF, "Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
			    }
			  }
			
			// Reached only through the catch, so any exception from calculate also blocks focus
			// from leaving.
			return false;
		}
		 
	}
	/**
	 * Public entry points that delegate to the per-tab setters, so callers can supply toxicity and
	 * substance values without knowing the panel's internals.
	 */
	public void setToxPerCB_DW(String value) {
		this.dw_setToxicity(value);
	}
	public void setToxPerSub_DW(String[] subs) {
		this.dw_setSubstance(subs);
	}
	public void setToxPerCB_Env(String value) {
		this.env_setToxicity(value);
	}
	public void setToxPerSub_Env(String[] subs) {
		this.env_setSubstance(subs);
	}
	public void setToxPerCB_HFC(String value) {
		this.hfc_setToxicity(value);
	}
	public void setToxPerSub_HFC(String[] subs) {
		this.hfc_setSubstance(subs);
	}

	/**
	 * Nothing happens on focus gain; only focus loss matters.
	 */
	public void focusGained(FocusEvent e) {}
	/**
	 * Handles leaving the name field. It creates the model from a typed name when none exists, and
	 * warns and takes focus back when the name is emptied on an existing model. Unlike the Enter
	 * path, it neither refreshes the SW table nor renames an existing model.
	 */
	public void focusLost(FocusEvent e) {
		if(e.getSource().equals(this.watershedTF)){
			// Same creation steps as the Enter path: new model with score "0.0", its GW/SW object,
			// then the frame rebuilds the form with both.
			if(this.swolObj==null && this.watershedTF.getText().trim().length()>0) {
				try {
					this.swolObj=new SurfaceWater_SWOL(siteName,scenarioName,this.watershedTF.getText().trim());
					this.swolObj.set_watershedScore("0.0");
					this.swgwObj=this.swolObj.getGWSWObj();
					frame.updateFormPanel_swol(siteName, scenarioName, swolObj, swgwObj,true,true);
				} 
				catch (Exception e1) {
					e1.printStackTrace();
					QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
				}
			}
			else if(this.swolObj!=null && this.watershedTF.getText().trim().length()==0) {
					// Focus returns to the name field so a model is never left without a name on
					// this path.
					JOptionPane.showMessageDialog(this.watershedTF, "Please enter the Watershed Name","Warning", JOptionPane.WARNING_MESSAGE);
					this.watershedTF.grabFocus();
			}
		}
				
	}
	// highest hazardous waste quantity value over the drinking water, environmental and food chain threats
	private final int highestHWQValue() throws IOException, Exception {
		int hwpop_dw= ConversionUtils.calculate_HWQ(DataModelUtil.getSWHWQ(siteName, scenarioName), DataModelUtil.getSW_isTierASelected(siteName, scenarioName), swolObj.get_dw_NearestIntake(), swolObj.get_dw_Level1(), swolObj.get_dw_Level2());
		int hwpop_env=ConversionUtils.calculate_HWQ(DataModelUtil.getSWHWQ(siteName, scenarioName), DataModelUtil.getSW_isTierASelected(siteName, scenarioName), 0.0, swolObj.get_env_Level1(), swolObj.get_env_Level2());
		int hwpop_hfc=ConversionUtils.calculate_HWQ(DataModelUtil.getSWHWQ(siteName, scenarioName), DataModelUtil.getSW_isTierASelected(siteName, scenarioName), swolObj.get_hfc_FoodChain(), swolObj.get_hfc_Level1(), swolObj.get_hfc_Level2());
		// Returns the largest of the three. Ties fall through to the later comparison, so with dw
		// 100, env 10 and hfc 100 the HFC value is returned, and it equals the maximum anyway.
		if(hwpop_dw>hwpop_env) {
			if(hwpop_dw>hwpop_hfc)
				return hwpop_dw;
			else
				return hwpop_hfc;
		}
		else {
			if(hwpop_env>hwpop_hfc)
				return hwpop_env;
			else
				return hwpop_hfc;
		}
	}
}
