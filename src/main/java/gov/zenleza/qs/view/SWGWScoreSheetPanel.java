/*
 * Builds and runs an editable score sheet for one ground-water-to-surface-water watershed record
 * (SurfaceWater_GWSW): likelihood-of-release inputs at the top, drinking water, human food chain
 * and environmental tabs below, and the watershed and component scores at the bottom. initGUI
 * builds every component from the record's stored values. initUIValues then turns stored weighted
 * figures back into the numbers a user types and resyncs the waste quantities. Combo changes, the
 * Calculate button, the concentration field verifiers and the popup setters all call calculate,
 * which writes each result into the record and its labels. Without a record, only the watershed
 * name field is live, and entering a name creates a record and rebuilds the form.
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
import gov.zenleza.qs.view.mobPerPopups.GWSW_DW;
import gov.zenleza.qs.view.mobPerPopups.GWSW_Env;
import gov.zenleza.qs.view.mobPerPopups.GWSW_HFC;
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

public class SWGWScoreSheetPanel extends javax.swing.JPanel implements ActionListener, FocusListener{
	
	private JLabel jLabel1;
	private JCheckBox jCheckBox1;
	private JLabel jLabel34;
	private JLabel jLabel33;
	private JLabel jLabel32;
	private JLabel jLabel31;
	private JLabel jLabel30;
	private JLabel jLabel29;
	private JLabel jLabel28;
	private JLabel jLabel25;
	private JLabel jLabel24;
	private JLabel jLabel23;
	private JLabel jLabel22;
	private JLabel jLabel21;
	private JLabel jLabel119;
	private JLabel jLabel118;
	private JLabel jLabel27;
	private JLabel jLabel79;
	private JLabel jLabel77;
	private JLabel jLabel76;
	private JLabel jLabel75;
	private JLabel jLabel117;
	private JLabel jLabel116;
	private JLabel jLabel115;
	private JLabel jLabel114;
	private JLabel jLabel13;
	private JLabel jLabel10;
	private JLabel jLabel12;
	private JLabel jLabel106;
	private JLabel jLabel105;
	private JLabel jLabel104;
	private JLabel jLabel103;
	private JLabel jLabel102;
	private JLabel jLabel101;
	private JLabel jLabel98;
	private JLabel jLabel97;
	private JLabel jLabel96;
	private JLabel jLabel95;
	private JLabel jLabel94;
	private JLabel jLabel93;
	private JButton gwswSPBtn;
	private JLabel env_PotConLbl;
	private JLabel env_lvl2Lbl;
	private JLabel env_Lvl1Lbl;
	private JLabel h424;
	private JLabel h427;
	private JLabel h37;
	private JLabel jLabel9;
	private JLabel jLabel8;
	private JLabel jLabel92;
	private JLabel jLabel91;
	private JLabel jLabel90;
	private JLabel jLabel89;
	private JLabel jLabel88;
	private JLabel jLabel84;
	private JLabel jLabel83;
	private JLabel jLabel82;
	private JLabel jLabel81;
	private JLabel jLabel80;
	private JLabel jLabel70;
	private JLabel jLabel69;
	private JLabel jLabel64;
	private JLabel jLabel68;
	private JLabel jLabel67;
	private JLabel jLabel66;
	private JLabel jLabel65;
	private JLabel jLabel63;
	private JLabel jLabel62;
	private JLabel jLabel61;
	private JLabel jLabel60;
	private JLabel jLabel56;
	private JLabel jLabel55;
	private JLabel jLabel54;
	private JLabel jLabel53;
	private JLabel jLabel52;
	private JLabel jLabel51;
	private JLabel jLabel49;
	private JLabel jLabel48;
	private JLabel jLabel47;
	private JButton jButton3;
	private JButton jButton1;
	private JLabel jLabel46;
	private JLabel jLabel45;
	private JLabel jLabel44;
	private JLabel jLabel43;
	private JLabel jLabel42;
	private JLabel jLabel41;
	private JLabel jLabel40;
	private JLabel jLabel38;
	private JLabel jLabel19;
	private JLabel jLabel18;
	private JLabel jLabel17;
	private JLabel jLabel16;
	private JLabel jLabel15;
	private JTabbedPane jTabbedPane1;
	private JPanel drinkingWaterPanel;
	private JLabel h413hfc;
	private JLabel h413env;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JPanel environmentalPanel;
	private JPanel humanFoodChainPanel;
	private JLabel jLabel7;
	private JLabel jLabel6;
	private JLabel jLabel3;
	private JLabel jLabel2;
	/**
	 * Of these combo boxes, contCB, distCB and orCB are built in initGUI and read by
	 * calculate_likeHood together with netCB and ttCBX; each of them triggers calculate through
	 * actionPerformed.
	 */
	private JComboBox contCB, runCB, distCB, cont1CB, floodCB, orCB;
	private JLabel jLabel14;
	private static final long serialVersionUID = 1L;
	private String scenarioName, siteName;
	/**
	 * The watershed record this panel edits and writes every computed score into. It is null while
	 * the panel is in new-watershed mode, and most methods skip their model updates in that case.
	 */
	private SurfaceWater_GWSW swgwObj;
	/**
	 * Main window, used to resolve help links, refresh the score table and tree, and rebuild the
	 * form after a watershed is created, added or deleted.
	 */
	private MainJFrame frame;
	private JTextField watershedTF;
	private JLabel prFloodLbl;
	private JLabel prflood2Lbl;
	private JButton hfcAssPerBtn, assignPers;
	private JLabel lhoodLbl;
	private JComboBox toxPerCB, hwqCB, nearestCB;
	/**
	 * Drinking water concentration entries. The user types raw counts that are weighted by 10, 1
	 * and 0.1 in calculate_DW, and initUIValues reverses those weights when it refills them.
	 */
	private JTextField levl1ContTF, level2ConTF, potConcTF;
	private JLabel popLbl;
	private JComboBox resCB;
	private JLabel subLbl;
	private JLabel dwWCLbl,dwTargetLbl,dwtsLbl,unScrLbl,hfc_lwLbl,tpbLbl;
	private JComboBox hfc_tpbCB, hfc_bioaccCB,hfc_hwqCB, foodChainCB;
	private JLabel hfc_wcLbl;
	/**
	 * Human food chain concentration entries, weighted by 10, 1 and 0.1 in calculate_HFC the same
	 * way as the drinking water fields.
	 */
	private JTextField hfc_level1TF, hfc_level2TF, hfc_ContTF;
	private JLabel hfc_popLbl, hfc_tarLbl, hfc_threatScrLbl, hfc_unscrLbl;
	private JButton addButton;
	private JLabel hfc_subLbl, env_subLbl, env_lwLbl, env_epbLbl;
	private JComboBox env_toxCB, env_ecoCB, env_hwqCB;
	private JLabel env_wcLbl;
	/**
	 * Environmental concentration entries, weighted by 10, 1 and 0.1 in calculate_ENV to give the
	 * sensitive environments and targets value.
	 */
	private JTextField env_lvl1TF, env_lvl2TF, env_contTF;
	private JLabel env_seLbl, env_targLbl, env_unscrLbl;
	private JLabel level1Lbl, ttLbl;
	/**
	 * Travel time selector. calculate_likeHood reads it as the fourth term added inside the
	 * potential-to-release product.
	 */
	private JComboBox ttCBX;
	private JLabel h418, h42324, h261, h415, h421, h15, h416, h26, h413, h412, h49, j48, h47, h46lbl, h42;
	private JButton env_AssBioBtn;
	private JLabel env_tsLbl;
	private JCheckBox  wtrCbx;
	private JLabel swolscoreLbl, compscrLbl, watershedLbl;
	private JComboBox netCB;
	private JLabel prLbl;
	private String _wsName;
	/**
	 * Score sheet header panel. It is told to recompute the GW/SW tab score and the site score
	 * whenever this watershed's component score changes or the watershed is deleted.
	 */
	private ScoreSheetTopPanel _sstPanel;
	/**
	 * Overland flow record obtained from a newly created GW/SW record and handed to the frame so
	 * the form can be rebuilt with both records.
	 */
	private SurfaceWater_SWOL swolObj;
	private JLabel potConcLbl, level2Lbl, hfc_contLbl, hfc_level2Lbl, hfc_level1Lbl,
	toxMob, hwqLbl, hfc_toxMobLbl, hfc_hwqLbl, env_hwqLbl, enc_toxMobLbl;
	/**
	 * Substance selectors for the three pathways. Their selections are stored as substance arrays
	 * in the record and never trigger calculate.
	 */
	private SteppedComboBox dw_subCB;
	private SteppedComboBox hfc_subCB;
	private SteppedComboBox env_subCB;
	/**
	 * Single key listener shared by every numeric text field on the panel, created with a
	 * reference back to this panel.
	 */
	private TextFieldKeyListener tfKeyListener;
	
	/**
	     * Open a window that shows a score sheet panel.  Closing the window
	     * disposes it.
	     */
	    public static void main(String args[]) {
	        JFrame frame = new JFrame();
	        SWOLScoresheetPanel panel = new SWOLScoresheetPanel(null, null,null,null,null);
	        frame.getContentPane().add(panel);
	        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	        frame.pack();
	        frame.setVisible(true);
	    }
	    
	    /**
	     * Class passed to every QSLogger call so log lines name this panel as their source.
	     */
	    private static final Class THISCLASS = SWGWScoreSheetPanel.class;
	
	    /**
	     * Stores the context first because initGUI reads siteName, scenarioName, swgwObj and frame
	     * while it builds the components. initUIValues can only run after initGUI, because it
	     * writes into the text fields and labels that initGUI creates.
	     */
	    public SWGWScoreSheetPanel(String siteNameVal, String scenarioNameVal, SurfaceWater_GWSW gwswObjVal,MainJFrame frameVal, ScoreSheetTopPanel sstPanel) {
		super();
		setBackground(Color.white);
		siteName=siteNameVal;
		scenarioName=scenarioNameVal;
		swgwObj=gwswObjVal;
		tfKeyListener = new TextFieldKeyListener(this);
		frame = frameVal;
		_sstPanel = sstPanel;
		initGUI();
		// A null record means a new watershed: every input is disabled except the name field, so a
		// name must be entered before anything can be scored.
		if(swgwObj==null){
			componentInActive();
			QSLogger.debug(" swgwObj  is null",THISCLASS, QSProperties.getInstance());
		}else{
			// Any failure while restoring values is logged and printed, and the panel is left
			// showing whatever initGUI already filled in.
			try {
				initUIValues();
			} catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		}
	}
	
/**
 * Puts the panel into new-watershed mode. It disables every focusable child of the panel itself
 * and of the three tab panels, then re-enables the watershed name field and its label so a name
 * can still be typed.
 */
private void componentInActive() {
	for (int i=0;i<this.getComponentCount();i++){
		if(this.getComponent(i).isFocusable())
		  this.getComponent(i).setEnabled(false);
	}
	if(drinkingWaterPanel!=null){
		for (int i=0;i<drinkingWaterPanel.getComponentCount();i++){
			if(drinkingWaterPanel.getComponent(i).isFocusable())
			drinkingWaterPanel.getComponent(i).setEnabled(false);
		}
	}
	if (humanFoodChainPanel!=null){
		for (int i=0;i<humanFoodChainPanel.getComponentCount();i++){
			if(humanFoodChainPanel.getComponent(i).isFocusable())
			humanFoodChainPanel.getComponent(i).setEnabled(false);
		}
	}
	if(environmentalPanel!=null){
		for (int i=0;i<environmentalPanel.getComponentCount();i++){
			if(environmentalPanel.getComponent(i).isFocusable())
			environmentalPanel.getComponent(i).setEnabled(false);
		}
	}
	// Re-enabled last because the first loop over the panel's own children also disables the name
	// field.
	if(watershedTF!=null && watershedLbl!=null){
		watershedTF.setEnabled(true);
		watershedLbl.setEnabled(true);
	}
}
private void componentActive() {
	for (int i=0;i<this.getComponentCount();i++){
		if(this.getComponent(i).isFocusable())
		  this.getComponent(i).setEnabled(false);
	}
	if(drinkingWaterPanel!=null){
		for (int i=0;i<drinkingWaterPanel.getComponentCount();i++){
			if(drinkingWaterPanel.getComponent(i).isFocusable())
			drinkingWaterPanel.getComponent(i).setEnabled(true);
		}
	}
	if (humanFoodChainPanel!=null){
		for (int i=0;i<humanFoodChainPanel.getComponentCount();i++){
			if(humanFoodChainPanel.getComponent(i).isFocusable())
			 humanFoodChainPanel.getComponent(i).setEnabled(true);
		}
	}
	if(environmentalPanel!=null){
		for (int i=0;i<environmentalPanel.getComponentCount();i++){
			if(environmentalPanel.getComponent(i).isFocusable())
			environmentalPanel.getComponent(i).setEnabled(true);
		}
	}
}	
	/**
	 * Builds all components in one pass: the top likelihood rows, the tabbed pane with drinking
	 * water, food chain and environmental panels, and the bottom score rows. Each combo box is
	 * preselected from the record when there is one, and each score label starts from the stored
	 * score, or stays blank or "0" without a record. Any exception is logged, so the components
	 * created before it stay on the panel.
	 */
	private void initGUI() {
		try {
			// Holds the highest hazardous waste quantity shown in the drinking water tab. It stays
			// 0 when there is no record.
			int hwpop=0;
			// AnchorLayout places each child by four relative anchors, in top, right, bottom, left
			// order, measured in thousandths of the container. For example, (4, 974, 52, 934) puts
			// the button near the top right corner.
			AnchorLayout thisLayout = new AnchorLayout();
			setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(800, 600));
			gwswSPBtn = ViewUtils.getSPButton();
			// The mouse listener gets the site, the scenario and the key "GW/SW". The tab-level
			// buttons below use "GW/SW - DW", "GW/SW - HFC" and "GW/SW - Env" instead.
			gwswSPBtn.addMouseListener(new SPMouseListener(frame, siteName, scenarioName, "GW/SW"));		
			this.add(gwswSPBtn, new AnchorConstraint(4, 974, 52, 934, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			gwswSPBtn.setPreferredSize(new java.awt.Dimension(32, 29));
			{
				h37 = new JLabel();
				this.add(h37, new AnchorConstraint(87, 700, 129, 655, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				h37.setText("(3-7)");
				h37.setPreferredSize(new java.awt.Dimension(36, 25));
				h37.setFont(new java.awt.Font("Tahoma",0,12));
				// Makes the label act as a link to table anchor #3-7 through the frame. The other
				// parenthesised table labels are wired the same way to their own anchors.
				ViewUtils.lookAndListenerForTblLinks(h37, "#3-7", frame);
			}
			{
				jLabel1 = new JLabel();
				this.add(jLabel1, new AnchorConstraint(12, 499, 40, 398, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabel1.setText("<html><font color=red>*</font>=Required</html>");
				jLabel1.setPreferredSize(new java.awt.Dimension(81, 17));
			}
		// The stored travel time is turned into a whole-number string so it can preselect the
		// matching item. Without a record, null is passed and the factory picks its own default.
		if(swgwObj==null)
		ttCBX=GuiComponentMall.createTravelTime(null);
		else ttCBX=GuiComponentMall.createTravelTime(ConversionUtils.doubleToStringNoDecimal(swgwObj.get_timeTravel()));
			// Registered on this panel, so any travel time change runs calculate through the
			// generic combo box branch of actionPerformed.
			ttCBX.addActionListener(this);
			this.add(ttCBX, new AnchorConstraint(80, 800, 122, 709, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			ttCBX.setPreferredSize(new java.awt.Dimension(73, 25));
			{
				ttLbl = new JLabel();
				this.add(ttLbl, new AnchorConstraint(89, 579, 115, 470, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				ttLbl.setText("2d.Time Travel");
				ttLbl.setPreferredSize(new java.awt.Dimension(87, 16));
				ttLbl.setFont(new java.awt.Font("Tahoma",0,12));
			}
			{
				h47 = new JLabel();
				this.add(h47, new AnchorConstraint(282, 258, 309, 206, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				h47.setText("(3-5)");
				h47.setPreferredSize(new java.awt.Dimension(41, 16));
				h47.setFont(new java.awt.Font("Tahoma",0,12));
				ViewUtils.lookAndListenerForTblLinks(h47, "#3-5", frame);
			}
			{
				h46lbl = new JLabel();
				this.add(h46lbl, new AnchorConstraint(229, 258, 257, 206, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				h46lbl.setPreferredSize(new java.awt.Dimension(41, 17));
				h46lbl.setText("(3-4)");
				h46lbl.setFont(new java.awt.Font("Tahoma",0,12));
				ViewUtils.lookAndListenerForTblLinks(h46lbl, "#3-4", frame);
			}
			{
				h42 = new JLabel();
				this.add(h42, new AnchorConstraint(179, 258, 207, 206, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				h42.setPreferredSize(new java.awt.Dimension(41, 17));
				h42.setText("(3-2)");
				h42.setFont(new java.awt.Font("Tahoma",0,12));
				ViewUtils.lookAndListenerForTblLinks(h42, "#3-2", frame);
			}
			{
				jButton1 = new JButton();
				jButton1.addActionListener(this);
				this.add(jButton1, new AnchorConstraint(849, 944, 909, 769, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jButton1.setText("Calculate");
				jButton1.setPreferredSize(new java.awt.Dimension(140, 36));		
			}
			{
				jLabel15 = new JLabel();
				this.add(jLabel15, new AnchorConstraint(335, 83, 364, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabel15.setText("<html><b>Threats</b></html>");
				jLabel15.setPreferredSize(new java.awt.Dimension(54, 17));
			}
			{
				
				// The tabs are added in a fixed order, drinking water, human food chain, then
				// environmental. setDWTabScore, setHFCTabScore and setEnvTabScore depend on that
				// order through tab indexes 0, 1 and 2.
				jTabbedPane1 = new JTabbedPane();
				this.add(jTabbedPane1, new AnchorConstraint(364, 974, 839, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jTabbedPane1.setPreferredSize(new java.awt.Dimension(757, 285));
				{
					drinkingWaterPanel = new JPanel();
					drinkingWaterPanel.setBackground(Color.white);
					AnchorLayout drinkingWaterPanelLayout = new AnchorLayout();
					drinkingWaterPanel.setLayout(drinkingWaterPanelLayout);
			// The tab title carries the stored drinking water threat score, for example "Drinking
			// Water (12.5)", and calculate_DW updates it later through setDWTabScore.
			if(swgwObj==null)
				jTabbedPane1.addTab("Drinking Water (0)", null, drinkingWaterPanel, null);
			else jTabbedPane1.addTab("Drinking Water ("+ConversionUtils.doubleToStringCheckDecimal(swgwObj.get_dw_dwts())+")", null, drinkingWaterPanel, null);
			drinkingWaterPanel.setPreferredSize(new java.awt.Dimension(762, 256));
				JButton spLbl=ViewUtils.getSPButton();
				spLbl.addMouseListener(new SPMouseListener(frame, siteName, scenarioName, "GW/SW - DW"));
						drinkingWaterPanel.add(spLbl, new AnchorConstraint(5, 1000, 107, 959, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						spLbl.setPreferredSize(new java.awt.Dimension(31, 26));
				
				// With no record the selector starts with an empty list. Otherwise it lists the
				// substances stored for the drinking water pathway.
				if(swgwObj==null) dw_subCB=new SteppedComboBox(new String[]{});
				else {
					dw_subCB=new SteppedComboBox(swgwObj.get_dw_WCSubstance());
					ComboBoxModel dw_subCBModel = new DefaultComboBoxModel(swgwObj.get_dw_WCSubstance());
					dw_subCB.setModel(dw_subCBModel);
					//Set the popup's width
					dw_subCB.setPreferredSize(new Dimension(280, 4));
					// The preferred width is set to 280 only so it can be read back as the popup
					// width. The box is then resized to 86 wide after it is added, so the dropdown
					// list is wider than the closed box.
					Dimension d = dw_subCB.getPreferredSize();
					dw_subCB.setPopupWidth(d.width);
					}
				dw_subCB.addActionListener(this);
					drinkingWaterPanel.add(dw_subCB, new AnchorConstraint(255, 495,373, 382, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					dw_subCB.setPreferredSize(new java.awt.Dimension(86, 30));
				hwqLbl = new JLabel();
				// With a record, the label shows the highest hazardous waste quantity of the three
				// pathways from highestHWQValue, which needs swgwObj to be non-null.
				if(swgwObj==null)hwqLbl.setText("0");
				else {
					if(swgwObj!=null)
				 hwpop=highestHWQValue();
				hwqLbl.setText(Integer.toString(hwpop));
				}
					drinkingWaterPanel.add(hwqLbl, new AnchorConstraint(367, 495, 464, 382, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					hwqLbl.setPreferredSize(new java.awt.Dimension(86, 25));
				toxMob = new JLabel();
				// Shows the stored drinking water toxicity/mobility/persistence value.
				// setToxPerCB_DW changes it later.
				if(swgwObj==null) toxMob.setText("0");
				else toxMob.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_dw_WCToxicity())));
					drinkingWaterPanel.add(toxMob, new AnchorConstraint(142, 473, 231, 382, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					toxMob.setPreferredSize(new java.awt.Dimension(69, 23));
				// The three multiplier labels start empty. initUIValues or the input verifier
				// fills them with text such as "x 10 = 30.0".
				potConcLbl = new JLabel();
					drinkingWaterPanel.add(potConcLbl, new AnchorConstraint(185, 973, 271, 889, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					potConcLbl.setPreferredSize(new java.awt.Dimension(64, 22));
				
				level2Lbl = new JLabel();
					drinkingWaterPanel.add(level2Lbl, new AnchorConstraint(60, 973, 146, 889, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					level2Lbl.setPreferredSize(new java.awt.Dimension(64, 22));
				
				level1Lbl = new JLabel();
					drinkingWaterPanel.add(level1Lbl, new AnchorConstraint(884, 566, 974, 479, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					level1Lbl.setPreferredSize(new java.awt.Dimension(66, 23));
				h26 = new JLabel();
				drinkingWaterPanel.add(h26, new AnchorConstraint(388, 252, 447, 210, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				h26.setText("(2-6)");
				h26.setPreferredSize(new java.awt.Dimension(32, 15));
				h26.setFont(new java.awt.Font("Tahoma",0,12));		
				ViewUtils.lookAndListenerForTblLinks(h26, "#2-6", frame);
				{
				h412 = new JLabel();
				drinkingWaterPanel.add(h412, new AnchorConstraint(146, 268, 228, 210, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				h412.setText("(4-26)");
				h412.setPreferredSize(new java.awt.Dimension(44, 21));
				h412.setFont(new java.awt.Font("Tahoma",0,12));	
				ViewUtils.lookAndListenerForTblLinks(h412, "#4-26", frame);
				}
				// Opens the drinking water mobility/persistence popup through actionPerformed. The
				// button uses a small bold font and narrow margins so its long text fits.
				assignPers = new JButton();
				drinkingWaterPanel.add(assignPers, new AnchorConstraint(115, 382, 251, 255, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				Font f=new Font("Dialog", Font.BOLD, 9);
				assignPers.setFont(f);
				assignPers.setText("Assign Mobility/Persist");
				assignPers.setForeground(Color.black);
				assignPers.setPreferredSize(new Dimension(97,35));
				assignPers.setMargin(new Insets(1, 1, 1, 1));
				assignPers.addActionListener(this);
				
				// Resources value, added to the nearest intake and the population as the last term
				// of the drinking water targets in calculate_DW.
				if(swgwObj==null)
				resCB=GuiComponentMall.createResources(null);
				else resCB=GuiComponentMall.createResources(ConversionUtils.doubleToStringNoDecimal(swgwObj.get_dw_Resources()));
					resCB.addActionListener(this);
					drinkingWaterPanel.add(resCB, new AnchorConstraint(451, 881, 560,797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					resCB.setPreferredSize(new java.awt.Dimension(64, 28));
				// The verifier is tagged "LEVL1", so leaving the field parses the entry, updates
				// level1Lbl and runs calculate. A non-numeric entry keeps the focus in the field.
				levl1ContTF = new JTextField();
				levl1ContTF.addKeyListener(tfKeyListener);
				levl1ContTF.setInputVerifier(new SWGWInputVerifier("NUMBER","LEVL1"));
					drinkingWaterPanel.add(levl1ContTF, new AnchorConstraint(873, 473, 982, 382, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					levl1ContTF.setPreferredSize(new java.awt.Dimension(69, 28));
					ViewUtils.addBorder(levl1ContTF);
				jLabel19 = new JLabel();
				drinkingWaterPanel.add(jLabel19, new AnchorConstraint(146, 214, 228, 8, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jLabel19.setText("4. Toxicity/Mob/Persistance");
				jLabel19.setPreferredSize(new java.awt.Dimension(157, 21));
				jLabel19.setFont(new java.awt.Font("Tahoma",0,12));
				
				jLabel16 = new JLabel();
					drinkingWaterPanel.add(jLabel16, new AnchorConstraint(37, 232, 126, 8, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel16.setText("<html><b>Waste Characteristics:</b></html>");
					jLabel16.setPreferredSize(new java.awt.Dimension(171, 23));
		
				subLbl = new JLabel();
					drinkingWaterPanel.add(subLbl, new AnchorConstraint(259, 171, 353, 29, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					subLbl.setText("Using Substance:");
					subLbl.setPreferredSize(new java.awt.Dimension(108, 24));
					subLbl.setFont(new java.awt.Font("Tahoma",0,12));
				jLabel21 = new JLabel();
					drinkingWaterPanel.add(jLabel21, new AnchorConstraint(369, 225, 462, 8, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel21.setText("5. Hazardous Waste Quantity");
					jLabel21.setPreferredSize(new java.awt.Dimension(165, 24));
					jLabel21.setFont(new java.awt.Font("Tahoma",0,12));
				jLabel22 = new JLabel();
					drinkingWaterPanel.add(jLabel22, new AnchorConstraint(473, 222, 555, 9, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel22.setText("6. Waste Characteristics");
					jLabel22.setPreferredSize(new java.awt.Dimension(153, 17));
					jLabel22.setFont(new java.awt.Font("Tahoma",0,12));
				jLabel23 = new JLabel();
					drinkingWaterPanel.add(jLabel23, new AnchorConstraint(591, 234, 681, 8, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel23.setText("<html><b>Targets:</b></html>");
					jLabel23.setPreferredSize(new java.awt.Dimension(172, 23));
				jLabel24 = new JLabel();
					drinkingWaterPanel.add(jLabel24, new AnchorConstraint(693, 239, 783, 8, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel24.setText("7. Nearest Intake");
					jLabel24.setPreferredSize(new java.awt.Dimension(176, 23));
					jLabel24.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForLinks(jLabel24, "#4.2.2.3.1", frame);
				jLabel25 = new JLabel();
					drinkingWaterPanel.add(jLabel25, new AnchorConstraint(478, 379, 548, 184, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel25.setText("<html><sub>[lines 6 x 7, then use table <font color=blue>2-7</font>]</sub></html>");
					jLabel25.setPreferredSize(new java.awt.Dimension(149, 18));
					jLabel25.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel25.addMouseListener(new LinkListener(frame,"#2-7","HRS"));
				dwWCLbl = new JLabel();
					drinkingWaterPanel.add(dwWCLbl, new AnchorConstraint(470, 515, 564, 382, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					dwWCLbl.setPreferredSize(new java.awt.Dimension(101, 24));
				// Nearest intake selector. Its selection is trimmed to two characters in
				// actionPerformed before calculate_DW parses it as a number.
				if(swgwObj==null)nearestCB=GuiComponentMall.createNearestIntake(null);
				else {
				
					nearestCB=GuiComponentMall.createNearestIntake(ConversionUtils.capZeroDouble(swgwObj.get_dw_NearestIntake()));
					// Made editable for a moment because a non-editable JComboBox ignores
					// setSelectedItem for a value not in its list. This way the stored value is
					// always shown as the selection.
					nearestCB.setEditable(true);
					QSLogger.debug("Neareste Intake "+Double.toString(swgwObj.get_dw_NearestIntake()), THISCLASS, QSProperties.getInstance());
					nearestCB.setSelectedItem(ConversionUtils.capZeroDouble(swgwObj.get_dw_NearestIntake()));
					nearestCB.setEditable(false);
				}
					nearestCB.addActionListener(this);
					drinkingWaterPanel.add(nearestCB, new AnchorConstraint(666, 495,783, 382, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					nearestCB.setPreferredSize(new java.awt.Dimension(86, 30));
					
				jLabel28 = new JLabel();
					drinkingWaterPanel.add(jLabel28, new AnchorConstraint(900, 289, 986, 32, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel28.setText("8a. Level I Concentrations");
					jLabel28.setPreferredSize(new java.awt.Dimension(196, 22));
					jLabel28.setFont(new java.awt.Font("Tahoma",0,12));
				jLabel29 = new JLabel();
					drinkingWaterPanel.add(jLabel29, new AnchorConstraint(52, 773, 138, 563, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel29.setText("8b. Level II Concentrations");
					jLabel29.setPreferredSize(new java.awt.Dimension(160, 22));
					jLabel29.setFont(new java.awt.Font("Tahoma",0,12));
				jLabel30 = new JLabel();
					drinkingWaterPanel.add(jLabel30, new AnchorConstraint(184, 773, 270, 563, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel30.setText("8c. Potential Contamination");
					jLabel30.setPreferredSize(new java.awt.Dimension(160, 22));
					jLabel30.setFont(new java.awt.Font("Tahoma",0,12));
				h427 = new JLabel();
					drinkingWaterPanel.add(h427, new AnchorConstraint(241, 787, 307, 563, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					h427.setText("Use Dilution Weight Table (4-27)");
					h427.setPreferredSize(new java.awt.Dimension(171, 17));
					h427.setFont(new java.awt.Font("Tahoma",2,10));
					ViewUtils.lookAndListenerForTblLinks(h427, "#4-27", frame);
				jLabel31 = new JLabel();
					drinkingWaterPanel.add(jLabel31, new AnchorConstraint(305, 773, 391, 563, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel31.setText("8d. Population");
					jLabel31.setPreferredSize(new java.awt.Dimension(160, 22));
					jLabel31.setFont(new java.awt.Font("Tahoma",0,12));
				jLabel32 = new JLabel();
					drinkingWaterPanel.add(jLabel32, new AnchorConstraint(455, 828, 541, 557, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel32.setText("9.  Resources");
					jLabel32.setPreferredSize(new java.awt.Dimension(207, 22));
					jLabel32.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForLinks(jLabel32, "#4.2.2.3.3", frame);
				jLabel33 = new JLabel();
					drinkingWaterPanel.add(jLabel33, new AnchorConstraint(562, 659, 671, 557, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel33.setText("10.Targets");
					jLabel33.setPreferredSize(new java.awt.Dimension(78, 28));
					jLabel33.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForLinks(jLabel33, "#4.2.2.3.3", frame);
				jLabel34 = new JLabel();
					drinkingWaterPanel.add(jLabel34, new AnchorConstraint(669, 828, 755, 557, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel34.setText("<html><b>Drinking Water Threat Score</b></html>");
					jLabel34.setPreferredSize(new java.awt.Dimension(207, 22));
				jLabel69 = new JLabel();
					drinkingWaterPanel.add(jLabel69, new AnchorConstraint(755, 828, 841, 557, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel69.setText("11. Drinking Water Threat Score");
					jLabel69.setPreferredSize(new java.awt.Dimension(207, 22));
					jLabel69.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForLinks(jLabel69, "#4.2.2.4", frame);
				jLabel70 = new JLabel();
					drinkingWaterPanel.add(jLabel70, new AnchorConstraint(837, 830, 923, 648, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel70.setText("<html><sub>[(lines 3 x 6 x 10)/82,500]</sub></html>");
					jLabel70.setPreferredSize(new java.awt.Dimension(138, 22));
					jLabel70.setFont(new java.awt.Font("Tahoma",0,12));
				// Level II entry, tagged "LEVL2" for the verifier and weighted by 1 in
				// calculate_DW.
				level2ConTF = new JTextField();
				level2ConTF.addKeyListener(tfKeyListener);
				level2ConTF.setInputVerifier(new SWGWInputVerifier("NUMBER","LEVL2"));
					drinkingWaterPanel.add(level2ConTF, new AnchorConstraint(48, 881, 154, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					level2ConTF.setPreferredSize(new java.awt.Dimension(64, 27));
					ViewUtils.addBorder(level2ConTF);
				// Potential contamination entry, tagged "cont" for the verifier and weighted by
				// 0.1 in calculate_DW.
				potConcTF = new JTextField();
				potConcTF.setInputVerifier(new SWGWInputVerifier("NUMBER","cont"));
				potConcTF.addKeyListener(tfKeyListener);
					drinkingWaterPanel.add(potConcTF, new AnchorConstraint(173, 881, 279, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					potConcTF.setPreferredSize(new java.awt.Dimension(64, 27));
					ViewUtils.addBorder(potConcTF);
				popLbl = new JLabel();
					drinkingWaterPanel.add(popLbl, new AnchorConstraint(306, 923, 380, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					// Population starts from the stored value, which calculate_DW keeps as the sum
					// of the three weighted concentration entries.
					if(swgwObj!=null){
						popLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_dw_Population())));
					}
					popLbl.setPreferredSize(new java.awt.Dimension(96, 19));
					
				
				 // Drinking water targets label, holding nearest intake plus population plus
				 // resources as stored in the record.
				 dwTargetLbl = new JLabel();
					drinkingWaterPanel.add(dwTargetLbl, new AnchorConstraint(591, 923, 677, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					if(swgwObj!=null){
						dwTargetLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_dw_Targets())));	
					}
					dwTargetLbl.setPreferredSize(new java.awt.Dimension(96, 22));
					
				// Threat score label showing the stored score, which calculate_DW caps at 100.
				dwtsLbl=new JLabel();
					if(swgwObj!=null){
						dwtsLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_dw_dwts())));
					}
					drinkingWaterPanel.add(dwtsLbl, new AnchorConstraint(736, 925, 818, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					dwtsLbl.setPreferredSize(new java.awt.Dimension(98, 21));
				jLabel38 = new JLabel();
					drinkingWaterPanel.add(jLabel38, new AnchorConstraint(916, 828, 1001, 557, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel38.setText("<html><b>Uncapped Score:</b></html>");
					jLabel38.setPreferredSize(new java.awt.Dimension(207, 22));
				// Uncapped score label, so a score above the cap stays visible next to the capped
				// one.
				unScrLbl = new JLabel();
					if(swgwObj!=null){
						unScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_dw_UncappedScore())));
					}
					drinkingWaterPanel.add(unScrLbl, new AnchorConstraint(904, 925, 990, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					unScrLbl.setPreferredSize(new java.awt.Dimension(98, 22));
				jLabel101 = new JLabel();
					drinkingWaterPanel.add(jLabel101, new AnchorConstraint(564, 784, 654, 651, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel101.setText("<html><sub>[lines 7 + 8d + 9]</sub></html>");
					jLabel101.setPreferredSize(new java.awt.Dimension(101, 23));
					jLabel101.setFont(new java.awt.Font("Tahoma",0,12));
				jLabel102 = new JLabel();
					drinkingWaterPanel.add(jLabel102
							, new AnchorConstraint(396, 805, 478, 648, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel102.setText("<html><sub>[lines 8a + 8b + 8c]</sub></html>");
					jLabel102.setPreferredSize(new java.awt.Dimension(119, 21));
					jLabel102.setFont(new java.awt.Font("Tahoma",0,12));
				jLabel117 = new JLabel();
					drinkingWaterPanel.add(jLabel117, new AnchorConstraint(806, 235, 896, 8, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel117.setText("8. Population");
					jLabel117.setPreferredSize(new java.awt.Dimension(173, 23));
					jLabel117.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForLinks(jLabel117, "#4.2.2.3.2", frame);
				}
				{
					// The human food chain tab title carries the stored food chain threat score,
					// and calculate_HFC keeps it current through setHFCTabScore.
					humanFoodChainPanel = new JPanel();
			if(swgwObj==null)
					jTabbedPane1.addTab("Human Food Chain (0)", null, humanFoodChainPanel, null);
			else jTabbedPane1.addTab("Human Food Chain ("+ConversionUtils.doubleToStringCheckDecimal(swgwObj.get_hfc_HFCTS())+")", null, humanFoodChainPanel, null);
					humanFoodChainPanel.setBackground(Color.white);
					AnchorLayout humanFoodChainPanelLayout = new AnchorLayout();
					humanFoodChainPanel.setLayout(humanFoodChainPanelLayout);
				jLabel8 = new JLabel();
					humanFoodChainPanel.add(jLabel8, new AnchorConstraint(408, 375, 474, 326, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel8.setText("(4-26)");
					jLabel8.setPreferredSize(new java.awt.Dimension(38, 17));
					jLabel8.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForTblLinks(jLabel8, "#4-26", frame);
				JButton spLbl1=ViewUtils.getSPButton();
				spLbl1.addMouseListener(new SPMouseListener(frame, siteName, scenarioName, "GW/SW - HFC"));
				humanFoodChainPanel.add(spLbl1, new AnchorConstraint(13, 1000, 123, 959, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				spLbl1.setPreferredSize(new java.awt.Dimension(31, 28));
						
				// Food chain substance selector, filled and sized the same way as the drinking
				// water one.
				if(swgwObj==null) hfc_subCB=new SteppedComboBox(new String[]{});
				else {
				hfc_subCB=new SteppedComboBox(swgwObj.get_hfc_HFCSubstance());
					ComboBoxModel jComboBox1Model = new DefaultComboBoxModel(swgwObj.get_hfc_HFCSubstance());
					hfc_subCB.setModel(jComboBox1Model);
					hfc_subCB.setPreferredSize(new Dimension(280, 4));
					Dimension d = hfc_subCB.getPreferredSize();
					hfc_subCB.setPopupWidth(d.width);
				}
				hfc_subCB.addActionListener(this);
					humanFoodChainPanel.add(hfc_subCB, new AnchorConstraint(380, 532, 498, 410, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					hfc_subCB.setPreferredSize(new java.awt.Dimension(93, 30));
				hfc_hwqLbl = new JLabel();
					humanFoodChainPanel.add(hfc_hwqLbl, new AnchorConstraint(646, 505, 724, 410, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					hfc_hwqLbl.setPreferredSize(new java.awt.Dimension(73, 20));
				hfc_toxMobLbl = new JLabel();
				// Shows the stored food chain toxicity value that setToxPerCB_HFC replaces and
				// calculate_HFC multiplies by the bioaccumulation value.
				if(swgwObj==null)hfc_toxMobLbl.setText("0");
				else hfc_toxMobLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_hfc_HFCToxicity2())));
					humanFoodChainPanel.add(hfc_toxMobLbl, new AnchorConstraint(294, 532, 384, 410, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					hfc_toxMobLbl.setPreferredSize(new java.awt.Dimension(93, 23));
				hfc_contLbl = new JLabel();
					humanFoodChainPanel.add(hfc_contLbl, new AnchorConstraint(336, 1000, 402, 915, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					hfc_contLbl.setPreferredSize(new java.awt.Dimension(65, 17));
					
				hfc_level2Lbl = new JLabel();
					humanFoodChainPanel.add(hfc_level2Lbl, new AnchorConstraint(215, 994, 285, 914, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					hfc_level2Lbl.setPreferredSize(new java.awt.Dimension(61, 18));
				hfc_level1Lbl = new JLabel();
					humanFoodChainPanel.add(hfc_level1Lbl, new AnchorConstraint(107, 1000, 169, 914, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					hfc_level1Lbl.setPreferredSize(new java.awt.Dimension(66, 16));
				h418 = new JLabel();
					humanFoodChainPanel.add(h418, new AnchorConstraint(37, 822, 99, 776, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					h418.setText("(4-18)");
					h418.setPreferredSize(new java.awt.Dimension(35, 16));
					h418.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForTblLinks(h418, "#4-18", frame);
					
					 jLabel14 = new JLabel();
						humanFoodChainPanel.add(jLabel14, new AnchorConstraint(634, 364, 697, 326, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel14.setText("(2-6)");
						jLabel14.setPreferredSize(new java.awt.Dimension(29, 16));
						jLabel14.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForTblLinks(jLabel14, "#2-6", frame);
					h15 = new JLabel();
						humanFoodChainPanel.add(h15, new AnchorConstraint(521, 374, 583, 326, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						h15.setText("(4-15)");
						h15.setPreferredSize(new java.awt.Dimension(37, 16));
						h15.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForTblLinks(h15, "#4-15", frame);
					h416 = new JLabel();
						humanFoodChainPanel.add(h416, new AnchorConstraint(177, 372, 240, 326, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						h416.setText("(4-28)");
						h416.setPreferredSize(new java.awt.Dimension(35, 16));
						h416.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForTblLinks(h416, "#4-28", frame);
					// Opens the food chain mobility/persistence/bioaccumulation popup through
					// actionPerformed.
					hfcAssPerBtn = new JButton();
						humanFoodChainPanel.add(hfcAssPerBtn, new AnchorConstraint(262, 407, 406, 217, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						 Font f1=new Font("Dialog", Font.BOLD, 9);
						hfcAssPerBtn.setFont(f1);
						hfcAssPerBtn.setText("Assign Mobility/Persist/Bioaccum");
						hfcAssPerBtn.setForeground(Color.black);
						hfcAssPerBtn.setPreferredSize(new Dimension(145,35));
						hfcAssPerBtn.setMargin(new Insets(1, 1, 1, 1));
						hfcAssPerBtn.addActionListener(this);
					hfc_level1TF = new JTextField();
					hfc_level1TF.addKeyListener(tfKeyListener);
					hfc_level1TF.setInputVerifier(new SWGWInputVerifier("NUMBER","HFCLEVEL1"));
						humanFoodChainPanel.add(hfc_level1TF, new AnchorConstraint(95, 898, 181, 822, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						hfc_level1TF.setPreferredSize(new java.awt.Dimension(58, 22));
						ViewUtils.addBorder(hfc_level1TF);
						
					jLabel17 = new JLabel();
						humanFoodChainPanel.add(jLabel17, new AnchorConstraint(83, 251, 162, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel17.setText("<html><b>Waste Characteristics:</b></html>");
						jLabel17.setPreferredSize(new java.awt.Dimension(180, 20));
					jLabel47 = new JLabel();
						humanFoodChainPanel.add(jLabel47, new AnchorConstraint(1, 227, 68, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel47.setText("12. Likelihood of Release");
						jLabel47.setPreferredSize(new java.awt.Dimension(162, 17));
						jLabel47.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForLinks(jLabel47, "#4.2.2.1", frame);
					jLabel48 = new JLabel();
						humanFoodChainPanel.add(jLabel48, new AnchorConstraint(173, 318, 251, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel48.setText("13. Toxicity/Mobility/Persist/Bioaccum");
						jLabel48.setPreferredSize(new java.awt.Dimension(231, 20));
						jLabel48.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel49 = new JLabel();
						humanFoodChainPanel.add(jLabel49, new AnchorConstraint(294, 240, 373, 45, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel49.setText("13a. Tox/Mob/Persistence");
						jLabel49.setPreferredSize(new java.awt.Dimension(149, 20));
						jLabel49.setFont(new java.awt.Font("Tahoma",0,12));
					hfc_subLbl = new JLabel();
						humanFoodChainPanel.add(hfc_subLbl, new AnchorConstraint(416, 192, 490, 45, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						hfc_subLbl.setText("Using Substance:");
						hfc_subLbl.setPreferredSize(new java.awt.Dimension(112, 19));
						hfc_subLbl.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel51 = new JLabel();
						humanFoodChainPanel.add(jLabel51, new AnchorConstraint(513, 276, 591, 45, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel51.setText("13b. Bioaccumulation Value");
						jLabel51.setPreferredSize(new java.awt.Dimension(176, 20));
						jLabel51.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel52 = new JLabel();
						humanFoodChainPanel.add(jLabel52, new AnchorConstraint(626, 267, 705, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel52.setText("14. Hazardous Waste Quantity");
						jLabel52.setPreferredSize(new java.awt.Dimension(192, 20));
						jLabel52.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel53 = new JLabel();
						humanFoodChainPanel.add(jLabel53, new AnchorConstraint(741, 210, 822, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel53.setText("15. Waste Characteristics");
						jLabel53.setPreferredSize(new java.awt.Dimension(149, 21));
						jLabel53.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel54 = new JLabel();
					humanFoodChainPanel.add(jLabel54, new AnchorConstraint(745, 465, 819, 201, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel54.setText("<html><sub>[lines 13a x 14 x 13b, then use table <font color=blue>2-7</font>]</sub></html>");
					jLabel54.setPreferredSize(new java.awt.Dimension(201, 19));
						jLabel54.setFont(new java.awt.Font("Tahoma",0,12));
						jLabel54.addMouseListener(new LinkListener(frame,"#2-7","HRS"));
					jLabel55 = new JLabel();
						humanFoodChainPanel.add(jLabel55, new AnchorConstraint(822, 252, 900, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel55.setText("<html><b>Targets:</b></html>");
						jLabel55.setPreferredSize(new java.awt.Dimension(181, 20));
					jLabel56 = new JLabel();
						humanFoodChainPanel.add(jLabel56, new AnchorConstraint(908, 252, 986, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel56.setText("16. Food Chain Individual");
						jLabel56.setPreferredSize(new java.awt.Dimension(181, 20));
						jLabel56.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForLinks(jLabel56, "#4.2.3.3.1", frame);
					hfc_lwLbl = new JLabel();
						humanFoodChainPanel.add(hfc_lwLbl, new AnchorConstraint(11, 525, 89, 410, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						if(swgwObj!=null){
							// The food chain likelihood of release is shown as a whole-number
							// string. calculate_likeHood sets it to the same value as the main
							// likelihood.
							hfc_lwLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.doubleToStringNoDecimal(swgwObj.get_hfc_likelyRelease())));
						}
						hfc_lwLbl.setPreferredSize(new java.awt.Dimension(88, 17));
					tpbLbl = new JLabel();
						humanFoodChainPanel.add(tpbLbl, new AnchorConstraint(169, 488, 248, 410, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						if(swgwObj!=null){
						// Shows toxicity times bioaccumulation as stored in the record, which
						// calculate_HFC recomputes and shows unformatted.
						tpbLbl.setText(Double.toString(swgwObj.get_hfc_HFCToxicity()));
						}
						tpbLbl.setPreferredSize(new java.awt.Dimension(60, 20));
					hfc_wcLbl = new JLabel();
						humanFoodChainPanel.add(hfc_wcLbl, new AnchorConstraint(745, 532, 822, 410, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						hfc_wcLbl.setPreferredSize(new java.awt.Dimension(93, 20));
						
						// The stored bioaccumulation value is passed as its plain Double.toString
						// form to preselect a matching item. calculate_HFC parses the selection as
						// a number.
						if(swgwObj==null) hfc_bioaccCB=GuiComponentMall.createBioaccumulation(null);
						else hfc_bioaccCB=GuiComponentMall.createBioaccumulation(Double.toString(swgwObj.get_hfc_BioValue()));
						hfc_bioaccCB.addActionListener(this);
						humanFoodChainPanel.add(hfc_bioaccCB, new AnchorConstraint(521, 532, 634, 410, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						hfc_bioaccCB.setPreferredSize(new java.awt.Dimension(93, 29));
					// Food chain individual selector. Its selection is trimmed to two characters
					// in actionPerformed and is the first term of the food chain targets.
					if(swgwObj==null) foodChainCB=GuiComponentMall.createFoodChain(null);
					else {
						foodChainCB=GuiComponentMall.createFoodChain(ConversionUtils.capZeroDouble(swgwObj.get_hfc_FoodChain()));
						// Temporarily editable for the same reason as the nearest intake selector:
						// so a stored value that is not in the list can still be shown.
						foodChainCB.setEditable(true);
						foodChainCB.setSelectedItem(ConversionUtils.capZeroDouble(swgwObj.get_hfc_FoodChain()));
						foodChainCB.setEditable(false);
					}
						foodChainCB.addActionListener(this);
						humanFoodChainPanel.add(foodChainCB, new AnchorConstraint(873, 532, 982, 410, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						foodChainCB.setPreferredSize(new java.awt.Dimension(93, 28));
					jLabel60 = new JLabel();
						humanFoodChainPanel.add(jLabel60, new AnchorConstraint(17, 676, 95, 546, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel60.setText("17. Population");
						jLabel60.setPreferredSize(new java.awt.Dimension(99, 20));
						jLabel60.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel61 = new JLabel();
						humanFoodChainPanel.add(jLabel61, new AnchorConstraint(99, 803, 177, 571, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel61.setText("17a. Level I Concentrations");
						jLabel61.setPreferredSize(new java.awt.Dimension(177, 20));
						jLabel61.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel62 = new JLabel();
						humanFoodChainPanel.add(jLabel62, new AnchorConstraint(208, 802, 287, 571, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel62.setText("17b. Level II Concentrations");
						jLabel62.setPreferredSize(new java.awt.Dimension(176, 20));
						jLabel62.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel63 = new JLabel();
						humanFoodChainPanel.add(jLabel63, new AnchorConstraint(326, 832, 404, 571, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel63.setText("17c. Potential HFC Contamination");
						jLabel63.setPreferredSize(new java.awt.Dimension(199, 20));
						jLabel63.setFont(new java.awt.Font("Tahoma",0,12));
					h413hfc = new JLabel();
						humanFoodChainPanel.add(h413hfc, new AnchorConstraint(390, 802, 458, 571, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						h413hfc.setText("Use Dilution Weight Table (4-13)");
						h413hfc.setPreferredSize(new java.awt.Dimension(171, 17));
						h413hfc.setFont(new java.awt.Font("Tahoma",2,10));
						ViewUtils.lookAndListenerForTblLinks(h413hfc, "#4-13", frame);
					jLabel64 = new JLabel();
						humanFoodChainPanel.add(jLabel64, new AnchorConstraint(431, 693, 505, 571, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel64.setText("17d. Population ");
						jLabel64.setPreferredSize(new java.awt.Dimension(93, 19));
						jLabel64.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel65 = new JLabel();
						humanFoodChainPanel.add(jLabel65, new AnchorConstraint(538, 651, 632, 550, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel65.setText("18. Targets");
						jLabel65.setPreferredSize(new java.awt.Dimension(77, 24));
						jLabel65.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForLinks(jLabel65, "#4.2.3.3.3", frame);
					jLabel66 = new JLabel();
						humanFoodChainPanel.add(jLabel66, new AnchorConstraint(705, 830, 783, 550, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel66.setText("<html><b>19 Human Food Chain Threat Score</b></html>");
						jLabel66.setPreferredSize(new java.awt.Dimension(213, 20));
						ViewUtils.lookAndListenerForLinks(jLabel66, "#4.2.3.4", frame);
					jLabel68 = new JLabel();
						humanFoodChainPanel.add(jLabel68, new AnchorConstraint(884, 717, 966, 558, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel68.setText("<html><b>Uncapped Score:</b></html>");
						jLabel68.setPreferredSize(new java.awt.Dimension(121, 21));
					hfc_unscrLbl = new JLabel();
						humanFoodChainPanel.add(hfc_unscrLbl, new AnchorConstraint(892, 950, 966, 822, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						// The four food chain score labels start from the stored uncapped score,
						// threat score, targets and population, and calculate_HFC overwrites them.
						if(swgwObj!=null){
						hfc_unscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_hfc_UncappedScore())));
						}
						hfc_unscrLbl.setPreferredSize(new java.awt.Dimension(98, 19));
					hfc_threatScrLbl = new JLabel();
						humanFoodChainPanel.add(hfc_threatScrLbl, new AnchorConstraint(686, 915, 768, 822, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						if(swgwObj!=null){
							hfc_threatScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_hfc_HFCTS())));
						}
						hfc_threatScrLbl.setPreferredSize(new java.awt.Dimension(71, 21));
					hfc_tarLbl = new JLabel();
						humanFoodChainPanel.add(hfc_tarLbl, new AnchorConstraint(550, 903, 628, 822, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						if(swgwObj!=null){
							hfc_tarLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_hfc_Targets())));
						}
						hfc_tarLbl.setPreferredSize(new java.awt.Dimension(62, 20));
					hfc_popLbl = new JLabel();
						humanFoodChainPanel.add(hfc_popLbl, new AnchorConstraint(426, 915, 500, 822, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						if(swgwObj!=null){
							hfc_popLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_hfc_Population())));
						}
						hfc_popLbl.setPreferredSize(new java.awt.Dimension(71, 19));
					hfc_level2TF = new JTextField();
					hfc_level2TF.addKeyListener(tfKeyListener);
					hfc_level2TF.setInputVerifier(new SWGWInputVerifier("NUMBER","HFCLEVEL2"));
						humanFoodChainPanel.add(hfc_level2TF, new AnchorConstraint(205, 900, 294, 822, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						hfc_level2TF.setPreferredSize(new java.awt.Dimension(60, 23));
						ViewUtils.addBorder(hfc_level2TF);
					hfc_ContTF = new JTextField();
					hfc_ContTF.addKeyListener(tfKeyListener);
					hfc_ContTF.setInputVerifier(new SWGWInputVerifier("NUMBER","HFCCONT"));
						humanFoodChainPanel.add(hfc_ContTF, new AnchorConstraint(322, 900, 412, 822, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						hfc_ContTF.setPreferredSize(new java.awt.Dimension(60, 23));
						ViewUtils.addBorder(hfc_ContTF);
					jLabel103 = new JLabel();
					humanFoodChainPanel.add(jLabel103, new AnchorConstraint(431, 856, 505, 692, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel103.setText("<html><sub>[(lines 17a + 17b + 17c)]</sub></html>");
					jLabel103.setPreferredSize(new java.awt.Dimension(125, 19));
					jLabel103.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel104 = new JLabel();
					humanFoodChainPanel.add(jLabel104, new AnchorConstraint(550, 756, 628, 645, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel104.setText("<html><sub>[lines 16 + 17d]</sub></html>");
					jLabel104.setPreferredSize(new java.awt.Dimension(85, 20));
					jLabel104.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel27 = new JLabel();
					humanFoodChainPanel.add(jLabel27, new AnchorConstraint(-5, 344, 72, 202, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel27.setText("<html><sub>[Same as line 3]</sub></html>");
					jLabel27.setPreferredSize(new java.awt.Dimension(108, 20));
					jLabel27.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel118 = new JLabel();
					humanFoodChainPanel.add(jLabel118, new AnchorConstraint(783, 868, 861, 650, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
		  			jLabel118.setText("<html><sub>((lines 12 x 15 x 18/82,500)</sub></html>");
					jLabel118.setPreferredSize(new java.awt.Dimension(166, 20));					
					jLabel118.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					
					// The environmental tab title carries the stored environmental threat score,
					// and calculate_ENV keeps it current through setEnvTabScore.
					environmentalPanel = new JPanel();
			if(swgwObj==null)
					jTabbedPane1.addTab("Environmental (0)", null, environmentalPanel, null);
			else jTabbedPane1.addTab("Environmental ("+ConversionUtils.doubleToStringCheckDecimal(swgwObj.get_env_ETS())+")", null, environmentalPanel, null);
					
					environmentalPanel.setBackground(Color.white);
					AnchorLayout environmentalPanelLayout = new AnchorLayout();
					environmentalPanel.setLayout(environmentalPanelLayout);
					// The environmental multiplier labels start blank. initUIValues fills them
					// from positive stored values, and the verifier fills them when a field loses
					// focus.
					env_PotConLbl = new JLabel();
					environmentalPanel.add(env_PotConLbl, new AnchorConstraint(263, 957, 330, 890, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					env_PotConLbl.setText("");
					env_PotConLbl.setPreferredSize(new java.awt.Dimension(51, 17));
					env_lvl2Lbl = new JLabel();
					environmentalPanel.add(env_lvl2Lbl, new AnchorConstraint(162, 957, 228, 890, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					env_lvl2Lbl.setText("");
					env_lvl2Lbl.setPreferredSize(new java.awt.Dimension(51, 17));
					env_Lvl1Lbl = new JLabel();
					environmentalPanel.add(env_Lvl1Lbl, new AnchorConstraint(41, 957, 107, 890, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					env_Lvl1Lbl.setText("");
					env_Lvl1Lbl.setPreferredSize(new java.awt.Dimension(51, 17));
					h424 = new JLabel();
						environmentalPanel.add(h424, new AnchorConstraint(927, 369, 994, 319, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						h424.setText("(4-24)");
						h424.setPreferredSize(new java.awt.Dimension(38, 17));
						h424.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForTblLinks(h424, "#4-24", frame);
					jLabel9 = new JLabel();
						environmentalPanel.add(jLabel9, new AnchorConstraint(400, 323, 501, 273, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel9.setText("(4-29)");
						jLabel9.setPreferredSize(new java.awt.Dimension(38, 26));
						jLabel9.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForTblLinks(jLabel9, "#4-29", frame);
					JButton spLbl2=ViewUtils.getSPButton();
					spLbl2.addMouseListener(new SPMouseListener(frame, siteName, scenarioName, "GW/SW - Env"));
					environmentalPanel.add(spLbl2, new AnchorConstraint(5, 998, 115, 958, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					spLbl2.setPreferredSize(new java.awt.Dimension(30, 28));
				
				// Environmental substance selector, filled and sized the same way as the other
				// two.
				if(swgwObj==null) env_subCB=new SteppedComboBox(new String[]{});
				else{
				env_subCB=new SteppedComboBox(swgwObj.get_env_ESubstance());
				ComboBoxModel env_subCBModel = new DefaultComboBoxModel(swgwObj.get_env_ESubstance());
				env_subCB.setModel(env_subCBModel);
				env_subCB.setPreferredSize(new Dimension(280, 4));
				Dimension d = env_subCB.getPreferredSize();
				env_subCB.setPopupWidth(d.width);
				}
				env_subCB.addActionListener(this);
				environmentalPanel.add(env_subCB, new AnchorConstraint(376, 526, 486, 399, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					env_subCB.setPreferredSize(new java.awt.Dimension(97, 28));
				env_hwqLbl = new JLabel();
					environmentalPanel.add(env_hwqLbl, new AnchorConstraint(615, 529, 716, 399, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					env_hwqLbl.setPreferredSize(new java.awt.Dimension(99, 26));
				enc_toxMobLbl = new JLabel();
				// Shows the stored ecotoxicity value that setToxPerCB_Env replaces and
				// calculate_ENV reads back from the record.
				if(swgwObj==null) enc_toxMobLbl.setText("0");
				else enc_toxMobLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_env_EcoTox2())));
					environmentalPanel.add(enc_toxMobLbl, new AnchorConstraint(274, 525, 371, 399, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					enc_toxMobLbl.setPreferredSize(new java.awt.Dimension(96, 25));
					h42324 = new JLabel();
						environmentalPanel.add(h42324, new AnchorConstraint(927, 331, 990, 273, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						h42324.setText("(4-23)");
						h42324.setPreferredSize(new java.awt.Dimension(44, 16));
						h42324.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForTblLinks(h42324, "#4-23", frame);
					h261 = new JLabel();
						environmentalPanel.add(h261, new AnchorConstraint(634, 315, 697, 273, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						h261.setText("(2-6)");
						h261.setPreferredSize(new java.awt.Dimension(32, 16));
						h261.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForTblLinks(h261, "#2-6", frame);
					h415 = new JLabel();
						environmentalPanel.add(h415, new AnchorConstraint(525, 323, 599, 273, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						h415.setText("(4-15)");
						h415.setPreferredSize(new java.awt.Dimension(38, 19));
						h415.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForTblLinks(h415, "#4-15", frame);
					h421 = new JLabel();
						environmentalPanel.add(h421, new AnchorConstraint(189, 320, 251, 273, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						h421.setText("(4-30)");
						h421.setPreferredSize(new java.awt.Dimension(36, 16));
						h421.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForTblLinks(h421, "#4-30", frame);
					// Opens the environmental mobility/persistence/bioaccumulation popup through
					// actionPerformed.
					env_AssBioBtn = new JButton();
						environmentalPanel.add(env_AssBioBtn, new AnchorConstraint(247, 394, 383, 210, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						 Font f2=new Font("Dialog", Font.BOLD, 9);
						env_AssBioBtn.setFont(f2);
						env_AssBioBtn.setText("Assign Mobility/Persist/Bioaccum");
						env_AssBioBtn.setForeground(Color.black);
						env_AssBioBtn.setPreferredSize(new Dimension(140,35));
						env_AssBioBtn.setMargin(new Insets(1, 1, 1, 1));
						env_AssBioBtn.addActionListener(this);
					env_tsLbl = new JLabel();
					// Environmental threat score label, which calculate_ENV caps at 60 rather than
					// 100.
					if(swgwObj!=null) env_tsLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_env_ETS())));
						environmentalPanel.add(env_tsLbl, new AnchorConstraint(732, 932, 802, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						env_tsLbl.setPreferredSize(new java.awt.Dimension(103, 18));
					env_lvl1TF = new JTextField();
					// A stored 0.0 shows as an empty field. A positive stored value is the
					// weighted figure, which initUIValues replaces with that value divided by 10,
					// for example 30.0 becomes 3.0.
					if(swgwObj!=null)env_lvl1TF.setText(Double.toString(swgwObj.get_env_Level1()).equalsIgnoreCase("0.0")?"":Double.toString(swgwObj.get_env_Level1()));
					env_lvl1TF.addKeyListener(tfKeyListener);
					env_lvl1TF.setInputVerifier(new SWGWInputVerifier("NUMBER","ENVLVL1"));
						environmentalPanel.add(env_lvl1TF, new AnchorConstraint(21, 883, 126, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						env_lvl1TF.setPreferredSize(new java.awt.Dimension(66, 27));
						ViewUtils.addBorder(env_lvl1TF);
					jLabel18 = new JLabel();
						environmentalPanel.add(jLabel18, new AnchorConstraint(107, 234, 196, 16, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						AnchorLayout jLabel18Layout = new AnchorLayout();
						jLabel18.setLayout(jLabel18Layout);
						jLabel18.setText("<html><b>Waste Characteristics:</b></html>");
						jLabel18.setPreferredSize(new java.awt.Dimension(166, 23));
					jLabel75 = new JLabel();
						environmentalPanel.add(jLabel75, new AnchorConstraint(21, 204, 99, 16, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						AnchorLayout jLabel75Layout = new AnchorLayout();
						jLabel75.setText("20. Likelihood of release");
						jLabel75.setPreferredSize(new java.awt.Dimension(143, 20));
						jLabel75.setLayout(null);
						jLabel75.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForLinks(jLabel75, "#4.2.2.1", frame);
					jLabel76 = new JLabel();
						environmentalPanel.add(jLabel76, new AnchorConstraint(181, 281, 259, 16, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel76.setText("21. Eco/Tox/Mob/Persist/Bioaccum");
						jLabel76.setPreferredSize(new java.awt.Dimension(202, 20));
						jLabel76.setLayout(null);
						jLabel76.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel77 = new JLabel();
						environmentalPanel.add(jLabel77, new AnchorConstraint(283, 252, 357, 41, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						AnchorLayout jLabel77Layout = new AnchorLayout();
						jLabel77.setText("21a. Tox/Mob/Persistence");
						jLabel77.setPreferredSize(new java.awt.Dimension(161, 19));
						jLabel77.setLayout(null);
						jLabel77.setFont(new java.awt.Font("Tahoma",0,12));
					env_subLbl = new JLabel();
						environmentalPanel.add(env_subLbl, new AnchorConstraint(404, 252, 494, 41, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						env_subLbl.setText("Using Substance:");
						env_subLbl.setPreferredSize(new java.awt.Dimension(161, 23));
						env_subLbl.setLayout(null);
						env_subLbl.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel79 = new JLabel();
						environmentalPanel.add(jLabel79, new AnchorConstraint(517, 247, 603, 36, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						AnchorLayout jLabel79Layout = new AnchorLayout();
						jLabel79.setText("21b. Ecosystem BAP Value");
						jLabel79.setPreferredSize(new java.awt.Dimension(161, 22));
						jLabel79.setLayout(null);
						jLabel79.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel80 = new JLabel();
						environmentalPanel.add(jLabel80, new AnchorConstraint(615, 247, 693, 16, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel80.setText("22. Hazardous Waste Quantity");
						jLabel80.setPreferredSize(new java.awt.Dimension(176, 20));
						jLabel80.setLayout(null);
						jLabel80.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel81 = new JLabel();
						environmentalPanel.add(jLabel81, new AnchorConstraint(693, 281, 771, 16, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel81.setText("23. Waste Characteristics");
						jLabel81.setPreferredSize(new java.awt.Dimension(202, 20));
						jLabel81.setLayout(null);
						jLabel81.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel82 = new JLabel();
						environmentalPanel.add(jLabel82, new AnchorConstraint(763, 339, 841, 41, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel82.setText("<html><sub>(lines 21a x 22 x 21b, then use table <font color=blue>2-7</font>)</sub></html>");
						jLabel82.setPreferredSize(new java.awt.Dimension(227, 20));
						jLabel82.setLayout(null);
						jLabel82.setFont(new java.awt.Font("Tahoma",0,12));
						jLabel82.addMouseListener(new LinkListener(frame,"#2-7","HRS"));
					jLabel83 = new JLabel();
						environmentalPanel.add(jLabel83, new AnchorConstraint(841, 138, 919, 16, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel83.setText("<html><b>Targets:</b></html>");
						jLabel83.setPreferredSize(new java.awt.Dimension(93, 20));
						jLabel83.setLayout(null);
					jLabel84 = new JLabel();
						environmentalPanel.add(jLabel84, new AnchorConstraint(919, 281, 998, 16, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel84.setText("24. Sensitive Environments");
						jLabel84.setPreferredSize(new java.awt.Dimension(202, 20));
						jLabel84.setLayout(null);
						jLabel84.setFont(new java.awt.Font("Tahoma",0,12));
					env_wcLbl = new JLabel();
						environmentalPanel.add(env_wcLbl, new AnchorConstraint(710, 529, 780, 399, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						env_wcLbl.setPreferredSize(new java.awt.Dimension(99, 18));
					env_lwLbl = new JLabel();
						environmentalPanel.add(env_lwLbl, new AnchorConstraint(29, 525, 107, 402, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						// Environmental likelihood of release, set by calculate_likeHood to the
						// same value as the main likelihood.
						if(swgwObj!=null)env_lwLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_env_likelyRelease())));
						env_lwLbl.setPreferredSize(new java.awt.Dimension(94, 20));
						env_lwLbl.setLayout(null);
					env_epbLbl = new JLabel();
					// Shows ecotoxicity times the BAP value as stored in the record. calculate_ENV
					// recomputes it.
					if(swgwObj!=null)env_epbLbl.setText(Double.toString(swgwObj.get_env_EcoTox()));
						environmentalPanel.add(env_epbLbl, new AnchorConstraint(188, 525, 266, 402, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						env_epbLbl.setPreferredSize(new java.awt.Dimension(94, 20));
						// The BAP selector reuses the bioaccumulation factory and is preselected
						// from the stored BAP value in Double.toString form.
						if(swgwObj==null) env_ecoCB=GuiComponentMall.createBioaccumulation(null);
						else env_ecoCB=GuiComponentMall.createBioaccumulation(Double.toString(swgwObj.get_env_BAPValue()));
						env_ecoCB.addActionListener(this);
						environmentalPanel.add(env_ecoCB, new AnchorConstraint(501, 525, 615, 398, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						env_ecoCB.setPreferredSize(new java.awt.Dimension(97, 29));
					jLabel88 = new JLabel();
						environmentalPanel.add(jLabel88, new AnchorConstraint(29, 839, 107, 572, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel88.setText("24a. Level I Concentrations");
						jLabel88.setPreferredSize(new java.awt.Dimension(203, 20));
						jLabel88.setLayout(null);
						jLabel88.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel89 = new JLabel();
						environmentalPanel.add(jLabel89, new AnchorConstraint(145, 839, 223, 572, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel89.setText("24b. Level II Concentrations");
						jLabel89.setPreferredSize(new java.awt.Dimension(203, 20));
						jLabel89.setLayout(null);
						jLabel89.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel90 = new JLabel();
						environmentalPanel.add(jLabel90, new AnchorConstraint(247, 823, 324, 571, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel90.setText("24c. Potential Contamination");
						jLabel90.setPreferredSize(new java.awt.Dimension(192, 20));
						jLabel90.setLayout(null);
						jLabel90.setFont(new java.awt.Font("Tahoma",0,12));
					h413env = new JLabel();
						environmentalPanel.add(h413env, new AnchorConstraint(312, 822, 378, 571, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						h413env.setText("Use Dilution Weight Table (4-13)");
						h413env.setPreferredSize(new java.awt.Dimension(171, 17));
						h413env.setFont(new java.awt.Font("Tahoma",2,10));
						ViewUtils.lookAndListenerForTblLinks(h413env, "#4-13", frame);
					jLabel91 = new JLabel();
						environmentalPanel.add(jLabel91, new AnchorConstraint(348, 828, 426, 571, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel91.setText("24d. Sensitive Environments");
						jLabel91.setPreferredSize(new java.awt.Dimension(196, 20));
						jLabel91.setLayout(null);
						jLabel91.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel92 = new JLabel();
						environmentalPanel.add(jLabel92, new AnchorConstraint(439, 820, 513, 635, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel92.setText("<html><sub>(lines 24a + 24b + 24c)</sub></html>");
						jLabel92.setPreferredSize(new java.awt.Dimension(141, 19));
						jLabel92.setLayout(null);
						jLabel92.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel93 = new JLabel();
						environmentalPanel.add(jLabel93, new AnchorConstraint(535, 658, 612, 543, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel93.setText("25. Targets");
						jLabel93.setPreferredSize(new java.awt.Dimension(87, 20));
						jLabel93.setLayout(null);
						jLabel93.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForLinks(jLabel93, "#4.2.4.3.1.4", frame);
					jLabel94 = new JLabel();
						environmentalPanel.add(jLabel94, new AnchorConstraint(641, 811, 718, 545, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel94.setText("<html><b>Environmental Threat Score</b></html>");
						jLabel94.setPreferredSize(new java.awt.Dimension(191, 16));
						jLabel94.setLayout(null);
					jLabel95 = new JLabel();
						environmentalPanel.add(jLabel95, new AnchorConstraint(728, 811, 805, 545, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel95.setText("26. Environmental Threat Score");
						jLabel95.setPreferredSize(new java.awt.Dimension(191, 16));
						jLabel95.setLayout(null);
						jLabel95.setFont(new java.awt.Font("Tahoma",0,12));
						ViewUtils.lookAndListenerForLinks(jLabel95, "#4.2.4.4", frame);
					jLabel96 = new JLabel();
						environmentalPanel.add(jLabel96, new AnchorConstraint(802, 853, 876, 635, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel96.setText("<html><sub>((lines 20 x 23 x 25/82,500)</sub></html>");
						jLabel96.setPreferredSize(new java.awt.Dimension(166, 19));
						jLabel96.setLayout(null);
						jLabel96.setFont(new java.awt.Font("Tahoma",0,12));
					jLabel97 = new JLabel();
						environmentalPanel.add(jLabel97, new AnchorConstraint(900, 839, 978, 545, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel97.setText("<html><b>Uncapped Score: </b></html>");
						jLabel97.setPreferredSize(new java.awt.Dimension(119, 20));
						jLabel97.setLayout(null);
					env_unscrLbl = new JLabel();
						environmentalPanel.add(env_unscrLbl, new AnchorConstraint(900, 924, 978, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						// Environmental uncapped score, so a value above the cap of 60 stays
						// visible.
						if(swgwObj!=null)env_unscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_env_UncappedScore())));
						env_unscrLbl.setPreferredSize(new java.awt.Dimension(97, 20));
						env_unscrLbl.setLayout(null);
					env_lvl2TF = new JTextField();
					if(swgwObj!=null)env_lvl2TF.setText(Double.toString(swgwObj.get_env_Level2()).equalsIgnoreCase("0.0")?"":Double.toString(swgwObj.get_env_Level2()));
					env_lvl2TF.addKeyListener(tfKeyListener);
					env_lvl2TF.setInputVerifier(new SWGWInputVerifier("NUMBER","ENVLVL2"));
						environmentalPanel.add(env_lvl2TF, new AnchorConstraint(142, 883, 248, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						env_lvl2TF.setPreferredSize(new java.awt.Dimension(66, 27));
						ViewUtils.addBorder(env_lvl2TF);
					
					env_contTF = new JTextField();
					// Same blank-on-zero rule. initUIValues later multiplies a positive value by 10
					// for display.
					if(swgwObj!=null)env_contTF.setText(Double.toString(swgwObj.get_env_PotentialContamination()).equalsIgnoreCase("0.0")?"":Double.toString(swgwObj.get_env_PotentialContamination()));
					env_contTF.addKeyListener(tfKeyListener);
					env_contTF.setInputVerifier(new SWGWInputVerifier("NUMBER","ENVCONT"));
						environmentalPanel.add(env_contTF, new AnchorConstraint(244, 883, 349, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						env_contTF.setPreferredSize(new java.awt.Dimension(66, 27));
						ViewUtils.addBorder(env_contTF);
					env_targLbl = new JLabel();
						environmentalPanel.add(env_targLbl, new AnchorConstraint(533, 927, 611, 797, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					// Targets and sensitive environments both come from the same weighted sum in
					// calculate_ENV, so the two labels normally show the same value.
					if(swgwObj!=null)env_targLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_env_Targets())));
						env_targLbl.setPreferredSize(new java.awt.Dimension(99, 20));
						env_targLbl.setLayout(null);
					env_seLbl = new JLabel();
						environmentalPanel.add(env_seLbl, new AnchorConstraint(348, 928, 426, 798, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					if(swgwObj!=null)env_seLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_env_SensitiveEnv2())));
						env_seLbl.setPreferredSize(new java.awt.Dimension(99, 20));
					jLabel106 = new JLabel();
						environmentalPanel.add(jLabel106, new AnchorConstraint(21, 332, 99, 211, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
						jLabel106.setText("<html><sub>[same as line 3]</sub></html>");
						jLabel106.setPreferredSize(new java.awt.Dimension(92, 20));
						jLabel106.setLayout(null);
					jLabel119 = new JLabel();
					environmentalPanel.add(jLabel119, new AnchorConstraint(552, 807, 630, 635, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel119.setText("<html><sub>(value from line 24d)</sub></html>");
					jLabel119.setPreferredSize(new java.awt.Dimension(131, 20));
					jLabel119.setLayout(null);
					jLabel119.setFont(new java.awt.Font("Tahoma",0,12));
					
				}
			}
				// Observed release selector. calculate_likeHood uses it as the likelihood when it
				// is strictly greater than the potential to release.
				if(swgwObj==null) orCB=GuiComponentMall.createObservedRelease(null);
				else orCB=GuiComponentMall.createObservedRelease(ConversionUtils.doubleToStringNoDecimal(swgwObj.get_observedRelease()));
					orCB.addActionListener(this);
					this.add(orCB, new AnchorConstraint(95, 360, 139, 265, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					orCB.setPreferredSize(new java.awt.Dimension(76, 26));
				{
					jLabel7 = new JLabel();
					this.add(jLabel7, new AnchorConstraint(284, 205, 312, 40, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel7.setText("2c. Depth to Aquifier");
					jLabel7.setPreferredSize(new java.awt.Dimension(132, 17));
					jLabel7.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					jLabel6 = new JLabel();
					this.add(jLabel6, new AnchorConstraint(229, 203, 257, 40, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel6.setText("2b. Net Precipitation");
					jLabel6.setPreferredSize(new java.awt.Dimension(130, 17));				
					jLabel6.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					jLabel5 = new JLabel();
					this.add(jLabel5, new AnchorConstraint(179, 170, 209, 40, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel5.setText("2a. Containment");
					jLabel5.setPreferredSize(new java.awt.Dimension(104, 18));
					jLabel5.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					jLabel4 = new JLabel();
					this.add(jLabel4, new AnchorConstraint(144, 308, 172, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel4.setText("2. Potential to Release by Overland Flow");
					jLabel4.setPreferredSize(new java.awt.Dimension(234, 17));
					jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 12));
					ViewUtils.lookAndListenerForLinks(jLabel4, "#4.2.2.1.2", frame);
				}
				{
					jLabel3 = new JLabel();
					this.add(jLabel3, new AnchorConstraint(102, 250, 129, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel3.setText("1. Observed Release");
					jLabel3.setPreferredSize(new java.awt.Dimension(188, 16));
					jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 12));
					ViewUtils.lookAndListenerForLinks(jLabel3, "#4.2.1.3", frame);
				}
				{
					jLabel2 = new JLabel();
					this.add(jLabel2, new AnchorConstraint(55, 448, 92, 15, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel2.setText("<html><b>Factor Catagories & Factors Likelihood of Release:</b></html>");
					jLabel2.setPreferredSize(new java.awt.Dimension(346, 22));
				}
				{
					// The check box is preselected from the record's flag that decides whether
					// this watershed's own score becomes the component score.
					wtrCbx = new JCheckBox();
					if(swgwObj!=null)
					wtrCbx.setSelected(swgwObj.get_checkForWSSCalculations());
					wtrCbx.setBackground(Color.white);
					wtrCbx.addActionListener(new ActionListener(){
						public void actionPerformed(ActionEvent e){
							//Update Component Score and Site Score when the checkbox changes
							if(swgwObj!=null){
								try {
									// The flag is stored and the table refreshed before the
									// component score is recomputed, so later reads of the record
									// see the new choice.
									swgwObj.set_checkForWSSCalculations(wtrCbx.isSelected());
									frame.refreshTable();
									// When checked, the component score is this watershed's own
									// score, for example 42.0 even if another watershed scores
									// higher.
									if(wtrCbx.isSelected()){
									swgwObj.set_componentScore(swgwObj.get_watershedScore());
									compscrLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(swgwObj.get_componentScore())));
									_sstPanel.setSWGWTabScore();
									_sstPanel.setSiteScore();
									}else{
										try {
											QSLogger.debug(" GWSWHighestCompScore "+DataModelUtil.GWSWHighestCompScore(siteName, scenarioName), THISCLASS, QSProperties.getInstance());
											// When unchecked, the component score is the highest
											// GW/SW component score across the site and scenario
											// from DataModelUtil. A blank result is treated as 0.0
											// so parseDouble does not fail.
											swgwObj.set_componentScore(Double.parseDouble(DataModelUtil.GWSWHighestCompScore(siteName, scenarioName).trim().length()==0?"0.0":DataModelUtil.GWSWHighestCompScore(siteName, scenarioName)));
											compscrLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(swgwObj.get_componentScore())));
											_sstPanel.setSWGWTabScore();
											_sstPanel.setSiteScore();
										} catch (Exception e1) {
											e1.printStackTrace();
											QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
										}
									}
								} catch (Exception e1) {
									e1.printStackTrace();
									QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
								}
							}
						}
					});
					this.add(wtrCbx, new AnchorConstraint(9, 936, 47, 499, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					wtrCbx.setText("<html><I><FONT COLOR=RED>Check to only evaluate this Watershed in Site Score</FONT></I></html>");
					wtrCbx.setPreferredSize(new java.awt.Dimension(350, 23));
				}
				
				// The watershed name field reacts to Enter through actionPerformed and to leaving
				// the field through focusLost. Both paths create a record from the trimmed name
				// when none exists yet.
				watershedTF = new JTextField();
				if(swgwObj!=null)watershedTF.setText(swgwObj.get_watershedName());
				watershedTF.addActionListener(this);
				watershedTF.addFocusListener(this);
				this.add(watershedTF, new AnchorConstraint(4, 396, 47, 141, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				watershedTF.setPreferredSize(new java.awt.Dimension(204, 26));
				ViewUtils.addBorder(watershedTF);
				watershedLbl = new JLabel();
				this.add(watershedLbl, new AnchorConstraint(20, 219, 45, 15, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				watershedLbl.setText("<html><b>Watershed Name: <font color=red>*</font></b></html>");
				watershedLbl.setPreferredSize(new java.awt.Dimension(163, 19));
				// Containment is the multiplier in the potential-to-release product computed by
				// calculate_likeHood.
				if(swgwObj==null)contCB=GuiComponentMall.createContainment(null);
				else contCB=GuiComponentMall.createContainment(ConversionUtils.doubleToStringNoDecimal(swgwObj.get_contaiment()));
				contCB.addActionListener(this);
					this.add(contCB, new AnchorConstraint(169, 360, 216, 265, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					contCB.setPreferredSize(new java.awt.Dimension(76, 27));
				// Net precipitation is the first term added inside the potential-to-release
				// product.
				if(swgwObj==null)netCB=GuiComponentMall.createNetPrecipitation(null);
				else netCB=GuiComponentMall.createNetPrecipitation(ConversionUtils.doubleToStringNoDecimal(swgwObj.get_netPrecipitation()));
				netCB.addActionListener(this);
					this.add(netCB, new AnchorConstraint(219, 360, 264, 265, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					netCB.setPreferredSize(new java.awt.Dimension(76, 27));
				
				// Depth to aquifer is the second term added inside the potential-to-release
				// product.
				if(swgwObj==null)distCB=GuiComponentMall.createDepthAquifier(null);
				else distCB=GuiComponentMall.createDepthAquifier(ConversionUtils.doubleToStringNoDecimal(swgwObj.get_depth()));
				distCB.addActionListener(this);
					this.add(distCB, new AnchorConstraint(274, 360, 317, 265, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					distCB.setPreferredSize(new java.awt.Dimension(76, 26));
				{
					jLabel40 = new JLabel();
					this.add(jLabel40, new AnchorConstraint(927, 439, 967, 19, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel40.setText("<html><b>Ground Water to Surface Water Migration Score</b></html>");
					jLabel40.setPreferredSize(new java.awt.Dimension(336, 24));
				}
				{
					compscrLbl = new JLabel();
					this.add(compscrLbl, new AnchorConstraint(964, 605, 1002, 509, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					// The starting component score follows the same rule as the check box
					// listener: the record's own component score when checked, otherwise the
					// site-wide highest GW/SW score, with a blank result shown as 0.0.
					if(swgwObj!=null){
						if(swgwObj.get_checkForWSSCalculations())
						compscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_componentScore())));
						else compscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(DataModelUtil.GWSWHighestCompScore(siteName, scenarioName).trim().length()==0?"0.0":DataModelUtil.GWSWHighestCompScore(siteName, scenarioName))));
					}
					compscrLbl.setPreferredSize(new java.awt.Dimension(77, 23));
				}
				
				{
					jLabel42 = new JLabel();
					this.add(jLabel42, new AnchorConstraint(900, 189, 929, 19, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel42.setText("27. Watershed Score");
					jLabel42.setPreferredSize(new java.awt.Dimension(136, 17));
					jLabel42.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForLinks(jLabel42, "#4.2.5", frame);
				}
				{
					jLabel43 = new JLabel();
					this.add(jLabel43, new AnchorConstraint(845, 479, 892, 19, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel43.setText("<html><b>Ground Water to Surface Water Migration Score for a Watershed</b></html>");
					jLabel43.setPreferredSize(new java.awt.Dimension(368, 28));
				}
				{
					jLabel44 = new JLabel();
					this.add(jLabel44, new AnchorConstraint(969, 219, 997, 19, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel44.setText("28. Component Score (SoL)");
					jLabel44.setPreferredSize(new java.awt.Dimension(160, 17));
					jLabel44.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForLinks(jLabel44, "#4.2.6", frame);
				}
				
				{
					jLabel45 = new JLabel();
					this.add(jLabel45, new AnchorConstraint(974, 534, 1002, 219, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel45.setText("<html><sub>(Highest from line 27 for all watersheds evaluated)</sub></html>");
					jLabel45.setPreferredSize(new java.awt.Dimension(252, 17));
					jLabel45.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					
					swolscoreLbl = new JLabel();
					this.add(swolscoreLbl, new AnchorConstraint(899, 599, 939, 509, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					// Shows the stored watershed score, the capped sum of the three threat scores
					// kept by calculate.
					if(swgwObj!=null)	swolscoreLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_watershedScore())));
					swolscoreLbl.setPreferredSize(new java.awt.Dimension(72, 24));
				}
				// actionPerformed recognises this button by its text rather than by the field, so
				// changing the text would break that branch.
				addButton = new JButton();
				addButton.addActionListener(this);
				this.add(addButton, new AnchorConstraint(847, 755, 909, 580, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				addButton.setText("Add New Watershed");
				addButton.setPreferredSize(new java.awt.Dimension(140, 37));		
				
				// Delete button. actionPerformed asks for confirmation before removing the
				// watershed.
				jButton3= new JButton();
				this.add(jButton3, new AnchorConstraint(927, 944, 985, 769, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				jButton3.setText("Delete Watershed");
				jButton3.setPreferredSize(new java.awt.Dimension(140, 35));
				jButton3.addActionListener(this);
				
				
								{
					jLabel105 = new JLabel();
					this.add(jLabel105, new AnchorConstraint(900, 349, 929, 219, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel105.setText("<html><sub>[lines 11 + 19 + 26]</sub></html>");
					jLabel105.setPreferredSize(new java.awt.Dimension(104, 17));
					jLabel105.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					jLabel12 = new JLabel();
					this.add(jLabel12, new AnchorConstraint(149, 659, 177, 470, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel12.setText("2e. Potential to Release");
					jLabel12.setPreferredSize(new java.awt.Dimension(151, 17));
					jLabel12.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					jLabel13 = new JLabel();
					this.add(jLabel13, new AnchorConstraint(224, 668, 252, 453, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel13.setText("3. Likelihood of Release");
					jLabel13.setPreferredSize(new java.awt.Dimension(172, 17));
					jLabel13.setFont(new java.awt.Font("Tahoma",0,12));
					ViewUtils.lookAndListenerForLinks(jLabel13, "#4.2.2.1", frame);
				}
				{
					prLbl = new JLabel();
					this.add(prLbl, new AnchorConstraint(144, 799, 177, 709, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					// Shows the stored potential to release, containment times the sum of net
					// precipitation, depth and travel time.
					if(swgwObj!=null)	prLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_pontentialRelease())));
					prLbl.setPreferredSize(new java.awt.Dimension(72, 20));
				}
				
				{
					lhoodLbl = new JLabel();
					this.add(lhoodLbl, new AnchorConstraint(227, 804, 265, 709, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					// Shows the stored likelihood of release, the higher of observed release and
					// potential to release.
					if(swgwObj!=null)lhoodLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_likelyhoodRelease())));
					lhoodLbl.setPreferredSize(new java.awt.Dimension(76, 23));
				}
				{
					jLabel114 = new JLabel();
					this.add(jLabel114, new AnchorConstraint(187, 704, 215, 549, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel114.setText("<html><sub>[lines 2ax(2b+2c+2d)]</sub></html>");
					jLabel114.setPreferredSize(new java.awt.Dimension(124, 17));
					jLabel114.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					jLabel116 = new JLabel();
					this.add(jLabel116, new AnchorConstraint(249, 694, 279, 549, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					jLabel116.setText("<html><sub>[higher of line 1 and  2e]</sub></html>");
					jLabel116.setPreferredSize(new java.awt.Dimension(116, 18));
					jLabel116.setFont(new java.awt.Font("Tahoma",0,12));
				}
		} catch (Exception e) {
			// Building stops at the first exception, which is printed and logged, and the rest of
			// the panel is left unbuilt.
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}
	
	/**
	 * Restores the form from a loaded record. Each positive stored concentration is turned back
	 * into the number a user typed by undoing its weight, and the multiplier label is set. The
	 * three pathway waste quantities are then synced to the current highest value, and each waste
	 * characteristic is recomputed. calculate runs whenever a waste characteristic differs from
	 * the stored one, so it can run up to three times here.
	 */
	private void initUIValues() throws Exception {
		if(swgwObj!=null){
			if(swgwObj.get_dw_Level1()>0){
				double l1 = swgwObj.get_dw_Level1() / 10;
				if(l1>0){
				levl1ContTF.setText(Double.toString(l1));
				level1Lbl.setText("x 10 = " + swgwObj.get_dw_Level1());
				}
				else level1Lbl.setText("");
			}
			
			// Level II has a weight of 1, so the stored value goes straight back into the field.
			if(swgwObj.get_dw_Level2()>0){
				double l2 = swgwObj.get_dw_Level2();
				if(l2>0){
				level2ConTF.setText(Double.toString(l2));
				level2Lbl.setText("x 1 = " + swgwObj.get_dw_Level2());
				}
				else level2Lbl.setText("");
			}
			
			// Multiplying by 10 undoes the 0.1 weight. For example, a stored 0.5 shows 5.0.
			if(swgwObj.get_dw_PotentialContamination()>0){
				double l3 = swgwObj.get_dw_PotentialContamination() * 10;
				if(l3>0){
					potConcTF.setText(ConversionUtils.formatDecimal(l3));
					potConcLbl.setText("x 0.1 = " + swgwObj.get_dw_PotentialContamination());
				}
				else potConcLbl.setText("");
			}
			
			if(swgwObj.get_hfc_Level1()>0){
				double l1 = swgwObj.get_hfc_Level1() / 10;
				if(l1>0){
				hfc_level1TF.setText(Double.toString(l1));
				hfc_level1Lbl.setText("x 10 = " + swgwObj.get_hfc_Level1());
				}
				else hfc_level1Lbl.setText("");
			}
			if(swgwObj.get_hfc_Level2()>0){
				double l2 = swgwObj.get_hfc_Level2();
				if(l2>0){
				hfc_level2TF.setText(Double.toString(l2));
				hfc_level2Lbl.setText("x 1 = " + swgwObj.get_hfc_Level2());
				}
				else hfc_level2Lbl.setText("");
			}
			
			// Food chain potential contamination is stored weighted by 0.1, so multiplying by 10
			// gives the typed count back, for example 0.5 shows as 5.
			if(swgwObj.get_hfc_PotentialContamination()>0){
				double l3 = swgwObj.get_hfc_PotentialContamination() * 10;
				if(l3 > 0){
					hfc_ContTF.setText(ConversionUtils.formatDecimal(l3));
					hfc_contLbl.setText("x 0.1 = " + swgwObj.get_hfc_PotentialContamination());
				}
				else hfc_contLbl.setText("");
			}
			
			if(swgwObj.get_env_Level1()>0){
				double l1 = swgwObj.get_env_Level1() / 10;
				if(l1>0){
				env_lvl1TF.setText(Double.toString(l1));
				env_Lvl1Lbl.setText("x 10 = " + swgwObj.get_env_Level1());
				}
				else env_Lvl1Lbl.setText("");
			}
			
			if(swgwObj.get_env_Level2()>0){
				double l2 = swgwObj.get_env_Level2();
				if(l2>0){
				env_lvl2TF.setText(Double.toString(l2));
				env_lvl2Lbl.setText("x 1 = " + swgwObj.get_env_Level2());
				}
				else env_lvl2Lbl.setText("");
			}
			
			if(swgwObj.get_env_PotentialContamination()>0){
				double l3 = swgwObj.get_env_PotentialContamination() * 10;
				if(l3 > 0){
					env_contTF.setText(ConversionUtils.formatDecimal(l3));
					env_PotConLbl.setText("x 0.1 = " + swgwObj.get_env_PotentialContamination());
				}
				else env_PotConLbl.setText("");
			}
			/*
			 * Keep the stored hazardous waste quantities in sync with the current highest value
			 */
			int hwpop=0;
			if(swgwObj==null)	env_hwqLbl.setText("0");
			else{
				if(swgwObj!=null){
					// One highest quantity from highestHWQValue is written to all three pathways,
					// so they share the same figure after loading.
					hwpop=highestHWQValue();
					double hwq=Double.parseDouble(Integer.toString(hwpop));
					// The record is only written when the value changed, which keeps unchanged
					// records from being updated needlessly. The same compare-then-set pattern is
					// used throughout.
					if(hwq!=swgwObj.get_dw_WCHWQ())
						swgwObj.set_dw_WCHWQ(hwq);
				}
				env_hwqLbl.setText(Integer.toString(hwpop));
			}
			
			if(swgwObj==null)	hfc_hwqLbl.setText("0");
			else{
				if(swgwObj!=null){
				double hfc_hwq=Double.parseDouble(Integer.toString(hwpop));
				if(hfc_hwq!=swgwObj.get_hfc_HFCHWQ())
				swgwObj.set_hfc_HFCHWQ(hfc_hwq);
				}
				hfc_hwqLbl.setText(Integer.toString(hwpop));
			}
			
			if(swgwObj==null)	env_hwqLbl.setText("0");
			else{
				if(swgwObj!=null){
				double env_hwq=Double.parseDouble(Integer.toString(hwpop));
				if(env_hwq!=swgwObj.get_env_EHWQ())
					swgwObj.set_env_EHWQ(env_hwq);
				}
				env_hwqLbl.setText(Integer.toString(hwpop));
			}
			if(swgwObj!=null){
				// Drinking water waste characteristic is toxicity times waste quantity, mapped
				// through calculate_WC_100. A change triggers a full calculate so the dependent
				// scores follow.
				double wc=swgwObj.get_dw_WCToxicity()*swgwObj.get_dw_WCHWQ();
				wc=ConversionUtils.calculate_WC_100(wc);
				if(wc!=swgwObj.get_dw_WCWC()){
				swgwObj.set_dw_WCWC(wc);
				calculate();
				}
				dwWCLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_dw_WCWC())));
			}
			if(swgwObj!=null){
				double hfc_wc=0;
				// Food chain toxicity times waste quantity is capped at 100,000,000 before it is
				// multiplied by the bioaccumulation value. For example, 200,000,000 is cut to
				// 100,000,000, and the product then goes through calculate_WC_1000.
				double capped_wc=swgwObj.get_hfc_HFCToxicity2()*swgwObj.get_hfc_HFCHWQ();
				if(capped_wc>100000000)capped_wc=100000000;
				hfc_wc=capped_wc*swgwObj.get_hfc_BioValue();
				hfc_wc=ConversionUtils.calculate_WC_1000(hfc_wc);
				if(hfc_wc!=swgwObj.get_hfc_HFCWC())
				{
				swgwObj.set_hfc_HFCWC(hfc_wc);
				calculate();
				}
				hfc_wcLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_hfc_HFCWC())));
			}
			if(swgwObj!=null){
				double env_wc=0;
				// Environmental ecotoxicity times waste quantity is capped the same way before the
				// BAP value is applied.
				double capped_wc=swgwObj.get_env_EcoTox2()*swgwObj.get_env_EHWQ();
				if(capped_wc>100000000)capped_wc=100000000;
				env_wc=capped_wc*swgwObj.get_env_BAPValue();
				env_wc=ConversionUtils.calculate_WC_1000(env_wc);
				if(env_wc!=swgwObj.get_env_EWC()){
				swgwObj.set_env_EWC(env_wc);
				calculate();
				}
				env_wcLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(swgwObj.get_env_EWC())));
			}
		}
	}
	
	/**
	 * Single handler for the buttons, combo boxes and the name field. Each branch checks the event
	 * source, and several branches can run for one event. The nearest intake and food chain
	 * selectors are trimmed first, so the later combo branch calculates with the trimmed value.
	 */
	public void actionPerformed(ActionEvent e) {
		QSLogger.info(e.toString(), THISCLASS, QSProperties.getInstance());
		QSLogger.info("** actionPerformed", THISCLASS, QSProperties.getInstance());
		
		// Delete asks for confirmation. Only a yes answer deletes through DataModelUtil, updates
		// the site score and refreshes the frame table for this site and scenario.
		if (e.getSource().equals(jButton3)){
			try{				
				 QSLogger.info("** inside actionPerformed, jButton3 option", THISCLASS, QSProperties.getInstance());
				 String msg="You are deleting Surface Water Scoresheet: "+swgwObj.get_watershedName()+".  Would you like to continue?";
				 int value=JOptionPane.showConfirmDialog(this, msg , "Surface Water Delete Confirmation", JOptionPane.YES_NO_OPTION);
				 if(value==JOptionPane.YES_OPTION){
					 QSLogger.info("About to delete watershed entry", THISCLASS, QSProperties.getInstance());
					 DataModelUtil.deleteGWSW(swgwObj, frame);
					 _sstPanel.setSiteScore();
					 QSLogger.info("Watershed deleted, about to run refreshTable", THISCLASS, QSProperties.getInstance());
					 frame.refreshTable(siteName, scenarioName);
							
				 }
			}
			catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}						
			
		}
		
			
		if(e.getSource().equals(hfcAssPerBtn)){
			try {				
				// Each assign button opens its pathway popup with the record and this panel,
				// placed at the screen position of the name field.
				new GWSW_HFC(swgwObj, this, watershedTF.getLocationOnScreen());			
			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				e1.printStackTrace();
			}
		}
		if(e.getSource().equals(env_AssBioBtn)){
			try {
				new GWSW_Env(swgwObj, this, watershedTF.getLocationOnScreen());
			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				e1.printStackTrace();
			}
			
		}
		if(e.getSource().equals(assignPers)){
			try {
				new GWSW_DW(swgwObj, this,watershedTF.getLocationOnScreen());
			} catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				e1.printStackTrace();
			}
			
		}
		
		// Only Enter in the watershed name field is handled. An empty or blank name shows a
		// warning and returns the focus.
		if(e.getSource() instanceof JTextField){
			JTextField tx=(JTextField)e.getSource();
			try{
				 if(watershedTF.equals(tx)){
						if (swgwObj==null&&watershedTF.getText().trim().length()==0) {
							JOptionPane.showMessageDialog(watershedTF, "Please enter the Watershed Name", "Warning", JOptionPane.WARNING_MESSAGE);
							watershedTF.grabFocus();
						}else if(swgwObj==null&&watershedTF.getText().length()>0){
							swgwObj=new SurfaceWater_GWSW(siteName, scenarioName, watershedTF.getText().trim());
							swgwObj.set_watershedScore(0.0);
							swolObj=swgwObj.getSWOLObj();
							frame.updateFormPanel_swol(siteName, scenarioName, swolObj, swgwObj, true, false);
						}else if(swgwObj!=null&&watershedTF.getText().trim().length()==0) {
							JOptionPane.showMessageDialog(watershedTF, "Please enter the Watershed Name", "Warning", JOptionPane.WARNING_MESSAGE);
							watershedTF.grabFocus();
						}else if(swgwObj!=null&&watershedTF.getText().trim().length()>0 && (!swgwObj.get_watershedName().equalsIgnoreCase(watershedTF.getText().trim()))){
							swgwObj.set_watershedName(watershedTF.getText().trim());
							frame.refreshTreeAndTable();
						}
					}
			}catch(Exception e2){
				e2.printStackTrace();
				QSLogger.error(e2, THISCLASS, QSProperties.getInstance());
			}
			
		}
		// Keeps only the first two characters of the selected text, so the item becomes a short
		// value that calculate_DW can parse. The selected text must have at least two characters.
		// Editable mode is needed so that value can be selected even though it is not in the list.
		if(e.getSource().equals(nearestCB)){
			nearestCB.setEditable(true);	
			nearestCB.setSelectedItem(nearestCB.getSelectedItem().toString().substring(0, 2));
			nearestCB.setEditable(false);
		}
		// Same two-character trimming for the food chain selector, whose value calculate_HFC
		// parses.
		if(e.getSource().equals(foodChainCB)){
			foodChainCB.setEditable(true);	
			foodChainCB.setSelectedItem(foodChainCB.getSelectedItem().toString().substring(0, 2));
			foodChainCB.setEditable(false);	
		}
		
		// Any combo box other than the three substance selectors recalculates everything when a
		// record exists. The substance selectors only store their selections through
		// ConversionUtils.getSelectedValues and never recalculate.
		if (e.getSource() instanceof JComboBox) {
		if (swgwObj != null && (!e.getSource().equals(dw_subCB)) && (!e.getSource().equals(hfc_subCB)) && (!e.getSource().equals(env_subCB)))
				calculate();
			else{
				if (e.getSource().equals(dw_subCB)) {
					String[] subArr = ConversionUtils.getSelectedValues(dw_subCB);
					try {
						swgwObj.set_dw_WCSubstance(subArr);
					} catch (Exception e1) {
						QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
					}
			}
			if (e.getSource().equals(hfc_subCB)) {
				String[] subArr = ConversionUtils.getSelectedValues(hfc_subCB);
				try {
					swgwObj.set_hfc_HFCSubstance(subArr);
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
		}
			if (e.getSource().equals(env_subCB)) {
				String[] subArr = ConversionUtils.getSelectedValues(env_subCB);
				try {
					swgwObj.set_env_ESubstance(subArr);
				} catch (Exception e1) {
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
					 }
		}
		}
		if (e.getSource() instanceof JButton) {
			JButton btn = (JButton) e.getSource();
			// Passes null records to the frame so a new watershed form can be opened.
			if ("Add New Watershed".equals(btn.getText())) {
				try {
					frame.updateFormPanel_swol(siteName, scenarioName, null, null, true, false);
				} catch (Exception e1) {
					e1.printStackTrace();
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
			}
			// Calculate button. Nothing happens until a record exists.
			if (e.getSource().equals(jButton1)){
				if (swgwObj != null) {
					calculate();
				}
			}
		}
		
	}
	public void dw_setToxicity(String s) {
		toxPerCB.setSelectedItem(s);
	}
	
	/**
	 * Replaces the drinking water substance list with the given array and stores it in the record
	 * when there is one. A null array leaves both unchanged.
	 */
	public void dw_setSubstance(String[] value) {
		
		if(value!=null){
			ComboBoxModel subCBModel = new DefaultComboBoxModel(value);
			dw_subCB.setModel(subCBModel);
			if (swgwObj != null){
						try {
							swgwObj.set_dw_WCSubstance(value);
						} catch (Exception e) {
							e.printStackTrace();
							QSLogger.error(e, THISCLASS, QSProperties.getInstance());
					}
			
		}
	}
	}
	
	public void hfc_setToxicity(String s) {
		hfc_tpbCB.setSelectedItem(s);
	}
	
	public void hfc_setBioaccumulation(String s) {
		hfc_bioaccCB.setSelectedItem(s);
	}
	/**
	 * Same as the drinking water version, for the food chain substance selector and record field.
	 */
	public void hfc_setSubstance(String[] value) {
		if(value!=null){
			ComboBoxModel subCBModel = new DefaultComboBoxModel(value);
			hfc_subCB.setModel(subCBModel);
			 if (swgwObj != null){
		 		try {
					swgwObj.set_hfc_HFCSubstance(value);
				} catch (Exception e) {
					e.printStackTrace();
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
				}
			
		}
	}
	}
	
	public void env_setToxicity(String s) {
		env_toxCB.setSelectedItem(s);
	}
	public void env_setBAPValue(String s) {
		env_ecoCB.setSelectedItem(s);
	}
	/**
	 * Tab index 0 is the drinking water tab, as added in initGUI. Blank input shows "(0)". Any
	 * other value must parse as a double, or parseDouble throws to the caller.
	 */
	public void setDWTabScore(String value){
		if(value.trim().length()==0)
		jTabbedPane1.setTitleAt(0, "Drinking Water (0)");
		else jTabbedPane1.setTitleAt(0, "Drinking Water ("+ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value))+")");
	}
	/**
	 * Tab index 1 is the human food chain tab, with the same blank-as-zero rule.
	 */
	public void setHFCTabScore(String value){
		if(value.trim().length()==0)
		jTabbedPane1.setTitleAt(1, "Human Food Chain (0)");
		else jTabbedPane1.setTitleAt(1, "Human Food Chain ("+ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value))+")");
	}
	/**
	 * Tab index 2 is the environmental tab, with the same blank-as-zero rule.
	 */
	public void setEnvTabScore(String value){
		if(value.trim().length()==0)
		jTabbedPane1.setTitleAt(2,"Environmental (0)");
		else jTabbedPane1.setTitleAt(2,"Environmental ("+ConversionUtils.doubleToStringCheckDecimal(Double.parseDouble(value))+")");	
	}
	/**
	 * Same as the other substance setters, for the environmental selector and record field.
	 */
	public void env_setSubstance(String[] value) {
		if(value!=null){
			ComboBoxModel subCBModel = new DefaultComboBoxModel(value);
			env_subCB.setModel(subCBModel);
			 if (swgwObj != null){
						try {
							swgwObj.set_env_ESubstance(value);
						} catch (Exception e) {
							e.printStackTrace();
							QSLogger.error(e, THISCLASS, QSProperties.getInstance());
						}
				
		}
	}
	}
	/**
	 * Reads the five likelihood selectors, computes potential to release, and picks the
	 * likelihood. The likelihood is written to the main, food chain and environmental fields, so
	 * the three pathway scores all use it. Without a record it computes but stores nothing.
	 */
	public void calculate_likeHood(){
		double pr = 0;
		double or = ConversionUtils.stringToDouble(orCB.getSelectedItem().toString());
		double cont=ConversionUtils.stringToDouble(contCB.getSelectedItem().toString());
		double net=ConversionUtils.stringToDouble(netCB.getSelectedItem().toString()),aqu=ConversionUtils.stringToDouble(distCB.getSelectedItem().toString()),tt=ConversionUtils.stringToDouble(ttCBX.getSelectedItem().toString());
				// For example, containment 10 with net precipitation 6, depth 5 and travel time 25
				// gives 10 × (6 + 5 + 25) = 360.
				pr=cont*(net+aqu+tt);
				if(swgwObj!=null) {
					try { 
					QSLogger.debug("get_observedRelease "+or, THISCLASS, QSProperties.getInstance());
								// Each input is written back only when it differs from the stored
								// value.
								if(or!=swgwObj.get_observedRelease())
									swgwObj.set_observedRelease(or);
								if(cont!=swgwObj.get_contaiment())
								swgwObj.set_contaiment(cont);
								if(net!=swgwObj.get_netPrecipitation())
								swgwObj.set_netPrecipitation(net);
								if(aqu!=swgwObj.get_depth())
								swgwObj.set_depth(aqu);
								if(tt!=swgwObj.get_timeTravel())
									swgwObj.set_timeTravel(tt);
								if(pr!=swgwObj.get_pontentialRelease()){
							swgwObj.set_pontentialRelease(pr);
							prLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(pr)));
					}
								// Observed release wins only when strictly greater. With observed
								// 550 and potential 360 the likelihood is 550, and with a tie the
								// potential value is used. Labels only change when the chosen
								// value differs from the stored likelihood.
								if(or>pr){
								if(or!=swgwObj.get_likelyhoodRelease()){
							swgwObj.set_likelyhoodRelease(or);
							swgwObj.set_hfc_likelyRelease(or);
							swgwObj.set_env_likelyRelease(or);
							lhoodLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(or)));
							hfc_lwLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(or)));
							env_lwLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(or)));
					}
								}else{
									if(pr!=swgwObj.get_likelyhoodRelease()){
									swgwObj.set_likelyhoodRelease(pr);
									swgwObj.set_hfc_likelyRelease(pr);
									swgwObj.set_env_likelyRelease(pr);
									lhoodLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(pr)));
									hfc_lwLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(pr)));
									env_lwLbl.setText(ConversionUtils.formatWithDecimal(Double.toString(pr)));
									}
									}		
							} catch (Exception e) {
								e.printStackTrace();
								QSLogger.error(e, THISCLASS, QSProperties.getInstance());
							}
							
					}
	}
	/**
	 * Computes drinking water targets from nearest intake, weighted concentrations and resources,
	 * then the waste characteristic from toxicity and the highest waste quantity. The threat score
	 * is likelihood times waste characteristic times targets divided by 82,500, capped at 100.
	 * Inputs are stored before highestHWQValue is called, because it reads the stored drinking
	 * water levels and nearest intake back from the record.
	 */
	private void calculate_DW(){
		double ni=0,wc=0,popval=0,rs=0,tx=0,hwq=0, tr=0;
		double lvl1=0,lvl2=0,pt=0;
		// A blank selection counts as 0. Any other selection must be numeric text, which the
		// two-character trim in actionPerformed is there for.
		ni=Double.parseDouble(nearestCB.getSelectedItem().toString().trim().length()==0?"0":nearestCB.getSelectedItem().toString());
		// Concentration weights: Level I × 10, Level II × 1, potential × 0.1. Entries 2, 3 and 5
		// give 20 + 3 + 0.5 = 23.5 for the population.
		lvl1=Double.parseDouble(levl1ContTF.getText().trim().length()==0?"0":levl1ContTF.getText())*10;
		lvl2=Double.parseDouble(level2ConTF.getText().trim().length()==0?"0":level2ConTF.getText());
		pt=Double.parseDouble(potConcTF.getText().trim().length()==0?"0":potConcTF.getText())*0.1;
		// The weighted potential contamination goes through formatDecimal and is parsed back, so
		// the stored and summed value is the formatted one.
		String ptValue=ConversionUtils.formatDecimal(pt);
		pt=Double.parseDouble(ptValue);
		popval=lvl1+lvl2+pt;
		String popValue="0";
		// A positive population is shown, zero blanks the label, and a negative sum keeps popValue
		// at "0" and leaves the label unchanged.
		if(popval>=0){
			popValue=ConversionUtils.formatDecimal(Math.abs(popval));		
			if(popval>0)
			popLbl.setText(ConversionUtils.formatWithDecimal(popValue));
			else popLbl.setText("");
			}
			// The resources selection must be numeric text, or parseDouble throws before any
			// targets are stored.
			rs=Double.parseDouble(resCB.getSelectedItem().toString());
			// Targets = nearest intake + population + resources. For example 20 + 23.5 + 5 = 48.5.
			tr=ni+Double.parseDouble(popValue)+rs;
			if(swgwObj!=null){
				try {
					if(ni!=swgwObj.get_dw_NearestIntake())
						swgwObj.set_dw_NearestIntake(ni);
					if(lvl1!=swgwObj.get_dw_Level1())
					swgwObj.set_dw_Level1(lvl1);
					if(lvl2!=swgwObj.get_dw_Level2())
					swgwObj.set_dw_Level2(lvl2);
					if(pt!=swgwObj.get_dw_PotentialContamination())
						swgwObj.set_dw_PotentialContamination(pt);
					if(Double.parseDouble(popValue)!=swgwObj.get_dw_Population())
					swgwObj.set_dw_Population(Double.parseDouble(popValue));
					if(rs!=swgwObj.get_dw_Resources())
						swgwObj.set_dw_Resources(rs);
					if(ConversionUtils.formatDecimalDouble(tr)!=swgwObj.get_dw_Targets())	
					swgwObj.set_dw_Targets(ConversionUtils.formatDecimalDouble(tr));
					dwTargetLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_dw_Targets())));
				  // Toxicity is read back from the record, where setToxPerCB_DW puts it, rather
				  // than from a component.
				  tx=swgwObj.get_dw_WCToxicity();
					int hwpop=0;
				  hwpop=highestHWQValue();
				  hwq=Double.parseDouble(Integer.toString(hwpop));
				  hwqLbl.setText(Integer.toString(hwpop));
					wc=tx*hwq;
					QSLogger.debug("Waste Characteristics"+wc, THISCLASS, QSProperties.getInstance());
					// Toxicity times waste quantity is mapped through calculate_WC_100 before
					// display and storage.
					wc=ConversionUtils.calculate_WC_100(wc);
					QSLogger.debug("Waste Characteristics =="+wc, THISCLASS, QSProperties.getInstance());
					dwWCLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(wc)));
				  if(tx!=swgwObj.get_dw_WCToxicity())
					swgwObj.set_dw_WCToxicity(tx);
					if(hwq!=swgwObj.get_dw_WCHWQ())
						swgwObj.set_dw_WCHWQ(hwq);
					if(wc!=swgwObj.get_dw_WCWC())
					swgwObj.set_dw_WCWC(wc);
					// The likelihood comes from the food chain field, which calculate_likeHood
					// sets to the main likelihood. For example 550 × 32 × 48.5 / 82,500 ≈ 10.35
					// before formatDecimalDouble.
					double dwscore=swgwObj.get_hfc_likelyRelease()*swgwObj.get_dw_WCWC()*swgwObj.get_dw_Targets()/82500;
				// Only a changed score updates the record and labels. Above 100 the stored threat
				// score is 100, while the uncapped value keeps the raw figure, for example 120.3.
				if(ConversionUtils.formatDecimalDouble(dwscore)!=swgwObj.get_dw_dwts()){
						if(ConversionUtils.formatDecimalDouble(dwscore)>100){
							swgwObj.set_dw_dwts(100.0);
							/*
							 * Sync tab panel
							 */
							setDWTabScore(ConversionUtils.capZeroScore(swgwObj.get_dw_dwts()));
						}
					else {
						swgwObj.set_dw_dwts(ConversionUtils.formatDecimalDouble(dwscore));
						setDWTabScore(ConversionUtils.capZeroScore(swgwObj.get_dw_dwts()));
						}
					swgwObj.set_dw_UncappedScore(ConversionUtils.formatDecimalDouble(dwscore));
					dwtsLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_dw_dwts())));
					unScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_dw_UncappedScore())));
				}
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
					e.printStackTrace();
				}
			}
	}
	/**
	 * Computes food chain targets, toxicity times bioaccumulation, the capped waste characteristic
	 * and the threat score. The threat score is likelihood times waste characteristic times
	 * targets divided by 82,500, capped at 100. Unlike the drinking water step, nothing is read or
	 * stored without a record.
	 */
	private void calculate_HFC(){
		double hfc_ni=0,hfc_wc=0,hfc_tx=0,hfc_bio=0,hfc_hwq=0;
		if(swgwObj!=null){
		hfc_ni=Double.parseDouble(foodChainCB.getSelectedItem().toString().trim().length()==0?"0":foodChainCB.getSelectedItem().toString());
		double hfc_lvl1,hfc_lvl2,hfc_ct;
		// Weights match the drinking water tab: Level I × 10, Level II × 1, potential × 0.1. The
		// population sum is taken before the potential value is formatted.
		hfc_lvl1=Double.parseDouble(hfc_level1TF.getText().trim().length()==0?"0":hfc_level1TF.getText())*10;
		hfc_lvl2=Double.parseDouble(hfc_level2TF.getText().trim().length()==0?"0":hfc_level2TF.getText())*1;
		hfc_ct=Double.parseDouble(hfc_ContTF.getText().trim().length()==0?"0":hfc_ContTF.getText())*0.1;
		double hfc_pop= hfc_lvl1+hfc_lvl2+hfc_ct;
		String hfc_ptValue=ConversionUtils.formatDecimal(hfc_ct);
		hfc_ct=Double.parseDouble(hfc_ptValue);
		String hfc_popValue="0";
		if(hfc_pop>=0){
			hfc_popValue=ConversionUtils.formatDecimal(Math.abs(hfc_pop));		
			if(hfc_pop>0)
			hfc_popLbl.setText(ConversionUtils.formatWithDecimal(hfc_popValue));
			else hfc_popLbl.setText("");
			}
		// Food chain targets are the food chain individual value plus population, with no
		// resources term. For example 20 + 23.5 = 43.5.
		double hfc_tr=hfc_ni+Double.parseDouble(hfc_popValue);
		
			try {
				if(hfc_ni!=swgwObj.get_hfc_FoodChain())
					swgwObj.set_hfc_FoodChain(hfc_ni);				
				if(hfc_lvl1!=swgwObj.get_hfc_Level1())
					swgwObj.set_hfc_Level1(hfc_lvl1);
				if(hfc_lvl2!=swgwObj.get_hfc_Level2())
					swgwObj.set_hfc_Level2(hfc_lvl2);
				if(hfc_ct!=swgwObj.get_hfc_PotentialContamination())
					swgwObj.set_hfc_PotentialContamination(hfc_ct);
				if(Double.parseDouble(hfc_popValue)!=swgwObj.get_hfc_Population())
					swgwObj.set_hfc_Population(Double.parseDouble(hfc_popValue));
				if(ConversionUtils.formatDecimalDouble(hfc_tr)!=swgwObj.get_hfc_Targets())
					swgwObj.set_hfc_Targets(ConversionUtils.formatDecimalDouble(hfc_tr));
				hfc_tarLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_hfc_Targets())));
				hfc_tx=swgwObj.get_hfc_HFCToxicity2();
				hfc_bio=Double.parseDouble(hfc_bioaccCB.getSelectedItem().toString());//Bioaccumulation
				double tp = 0.0;
				// Toxicity times bioaccumulation is shown and stored as the food chain toxicity
				// figure. For example 100 × 50 = 5000.0.
				tp = hfc_tx*hfc_bio;
				tpbLbl.setText(Double.toString(tp));				
				int hwpop=0;
				// highestHWQValue is called after the food chain levels and food chain value are
				// stored, so it sees this pass's entries.
				hwpop=highestHWQValue();
				hfc_hwq=Double.parseDouble(Integer.toString(hwpop));//HWQ
				hfc_hwqLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(hfc_hwq)));//HWQ
				//cap HWQ x toxicity before applying bioaccumulation
				double capped_wc=hfc_hwq*hfc_tx;
				// For example a quantity of 10,000 times toxicity 100,000 gives 1,000,000,000, cut
				// to 100,000,000 before bioaccumulation is applied.
				if(capped_wc>100000000)capped_wc=100000000;
					hfc_wc =capped_wc*hfc_bio; 
					hfc_wc=ConversionUtils.calculate_WC_1000(hfc_wc);
					hfc_wcLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(hfc_wc)));
					if(tp!=swgwObj.get_hfc_HFCToxicity())
						swgwObj.set_hfc_HFCToxicity(tp);
					if(hfc_tx!=swgwObj.get_hfc_HFCToxicity2())
						swgwObj.set_hfc_HFCToxicity2(hfc_tx);
					if(hfc_bio!=swgwObj.get_hfc_BioValue())
						swgwObj.set_hfc_BioValue(hfc_bio);
					if(hfc_hwq!=swgwObj.get_hfc_HFCHWQ())
						swgwObj.set_hfc_HFCHWQ(hfc_hwq);
					if(hfc_wc!=swgwObj.get_hfc_HFCWC())
					swgwObj.set_hfc_HFCWC(hfc_wc);
				
				// Uses the locally computed waste characteristic and targets with the stored food
				// chain likelihood. For example 550 × 320 × 43.5 / 82,500 ≈ 92.8 before
				// formatDecimalDouble.
				double hfc_ts=swgwObj.get_hfc_likelyRelease()*hfc_wc*hfc_tr/82500;
				// A changed score above 100 is stored as 100, and the uncapped value keeps the raw
				// figure.
				if(ConversionUtils.formatDecimalDouble(hfc_ts)!=swgwObj.get_hfc_HFCTS()){
						if(ConversionUtils.formatDecimalDouble(hfc_ts)>100){
							swgwObj.set_hfc_HFCTS(100.00);
							setHFCTabScore(ConversionUtils.capZeroScore(swgwObj.get_hfc_HFCTS()));
						}
					else {
						swgwObj.set_hfc_HFCTS(ConversionUtils.formatDecimalDouble(hfc_ts));
						setHFCTabScore(ConversionUtils.capZeroScore(swgwObj.get_hfc_HFCTS()));
					}
					swgwObj.set_hfc_UncappedScore(ConversionUtils.formatDecimalDouble(hfc_ts));
					hfc_threatScrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_hfc_HFCTS())));
					hfc_unscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_hfc_UncappedScore())));
				}
				} catch (Exception e) {
					e.printStackTrace();
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
				}				
			}
	}
	
	/**
	 * Computes environmental targets from the weighted concentrations, the ecotoxicity and BAP
	 * figure, the capped waste characteristic and the threat score. The threat score is likelihood
	 * times waste characteristic times targets divided by 82,500, and is capped at 60 instead of
	 * 100.
	 */
	private void calculate_ENV(){
		double env_wc=0;
		if(swgwObj!=null){
			try { 
				double env_lvl1,env_lvl2,env_ct;
				// Same weights as the other tabs: Level I × 10, Level II × 1, potential × 0.1.
				// Here the sum is not formatted before use.
				env_lvl1=Double.parseDouble(env_lvl1TF.getText().trim().length()==0?"0":env_lvl1TF.getText())*10;
				env_lvl2=Double.parseDouble(env_lvl2TF.getText().trim().length()==0?"0":env_lvl2TF.getText())*1;
				env_ct=Double.parseDouble(env_contTF.getText().trim().length()==0?"0":env_contTF.getText())*0.1;
				// One sum serves as both sensitive environments and targets. For example entries
				// 1, 2 and 10 give 10 + 2 + 1 = 13.
				double env_tar= env_lvl1+env_lvl2+env_ct;
				env_seLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(env_tar)));
				env_targLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(env_tar)));
				// Levels are stored before highestHWQValue is called below, because it reads the
				// environmental levels from the record.
				if(env_lvl1!=swgwObj.get_env_Level1())
					swgwObj.set_env_Level1(env_lvl1);
				if(env_lvl2!=swgwObj.get_env_Level2())
					swgwObj.set_env_Level2(env_lvl2);
				if(env_ct!=swgwObj.get_env_PotentialContamination())
					swgwObj.set_env_PotentialContamination(env_ct);
				
					if(ConversionUtils.formatDecimalDouble(env_tar)!=swgwObj.get_env_SensitiveEnv2())
					swgwObj.set_env_SensitiveEnv2(ConversionUtils.formatDecimalDouble(env_tar));
					if(ConversionUtils.formatDecimalDouble(env_tar)!=swgwObj.get_env_Targets())
					swgwObj.set_env_Targets(ConversionUtils.formatDecimalDouble(env_tar));
				// Ecotoxicity comes from the record, where setToxPerCB_Env puts it. The BAP value
				// comes from the selector and must be numeric text.
				double env_tx1=swgwObj.get_env_EcoTox2();
				double env_eco=Double.parseDouble(env_ecoCB.getSelectedItem().toString());
					double env_wc1=0;
					// Ecotoxicity times the BAP value is stored as the environmental ecotoxicity
					// figure. The waste characteristic is HWQ times ecotoxicity, capped at
					// 100,000,000 as in initUIValues, times the BAP value, mapped through
					// calculate_WC_1000.
					double tp=env_tx1*env_eco;
					System.out.println("env_tox1 "+tp);
					env_epbLbl.setText(Double.toString(tp));
					int hwpop=0;
					hwpop=highestHWQValue();
					double env_hwq=Double.parseDouble(Integer.toString(hwpop));//HWQ
					env_wc1=env_hwq;
					env_hwqLbl.setText(Integer.toString(hwpop));
					// Math.min applies the same 100,000,000 cap used for the food chain. For
					// example quantity 100 × ecotoxicity 1,000 = 100,000, times BAP 10 = 1,000,000
					// before calculate_WC_1000.
					env_wc=Math.min(env_wc1*env_tx1,100000000)*env_eco;
					env_wc=ConversionUtils.calculate_WC_1000(env_wc);
					env_wcLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroDouble(env_wc)));
					if(tp!=swgwObj.get_env_EcoTox())
						swgwObj.set_env_EcoTox(tp);
					if(env_tx1!=swgwObj.get_env_EcoTox2())
					swgwObj.set_env_EcoTox2(env_tx1);
					if(env_eco!=swgwObj.get_env_BAPValue())
						swgwObj.set_env_BAPValue(env_eco);
					if(env_wc1!=swgwObj.get_env_EHWQ())
					swgwObj.set_env_EHWQ(env_wc1);
					if(env_wc!=swgwObj.get_env_EWC())
					swgwObj.set_env_EWC(env_wc);
		// Reads likelihood, waste characteristic and targets back from the record, so it uses the
		// formatted targets stored just above.
		double env_ts2=swgwObj.get_env_likelyRelease()*swgwObj.get_env_EWC()*swgwObj.get_env_Targets()/82500;
		
		/**
		 * Environmental threat score is capped at 60
		 */
		if(ConversionUtils.formatDecimalDouble(env_ts2)!=swgwObj.get_env_ETS()){
		// For example a raw 75.4 is stored as 60.0 while the uncapped field keeps 75.4.
		if(ConversionUtils.formatDecimalDouble(env_ts2)>60){
			 swgwObj.set_env_ETS(60.0);
			 setEnvTabScore(ConversionUtils.capZeroScore(swgwObj.get_env_ETS()));
		}
				else {
					swgwObj.set_env_ETS(ConversionUtils.formatDecimalDouble(env_ts2));
					setEnvTabScore(ConversionUtils.capZeroScore(swgwObj.get_env_ETS()));
				}
		// Stored only when the threat score changed, together with both labels.
		swgwObj.set_env_UncappedScore(ConversionUtils.formatDecimalDouble(env_ts2));
		env_tsLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_env_ETS())));
		env_unscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_env_UncappedScore())));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		}
	}
	
	/**
	 * Runs likelihood first because the three pathway steps read the likelihood it stores. It then
	 * sums the three capped threat scores into the watershed score, capped at 100. When that score
	 * changes, the component score, the header panel scores and the frame table are all updated.
	 */
	public void calculate(){
		calculate_likeHood();
		calculate_DW();
		calculate_HFC();
		calculate_ENV();
		
		try {
			double swgw_score=0.0;
			// Each part is already capped, 100, 100 and 60, so the sum can reach 260 before the
			// cap. For example 60 + 50 + 20 = 130 is stored as 100.
			swgw_score = swgwObj.get_dw_dwts() + swgwObj.get_hfc_HFCTS() + swgwObj.get_env_ETS();
			if(swgw_score>100) swgw_score=100.0;
			// Nothing below runs when the formatted score equals the stored watershed score, so
			// the component score and the header are only touched on change.
			if(ConversionUtils.formatDecimalDouble(swgw_score)!=swgwObj.get_watershedScore() ){
				swgwObj.set_watershedScore(ConversionUtils.formatDecimalDouble(swgw_score));
				swolscoreLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_watershedScore())));
				// When the watershed is marked as the only one evaluated, its own score becomes
				// the component score.
				if(swgwObj.get_checkForWSSCalculations()){
					swgwObj.set_componentScore(ConversionUtils.formatDecimalDouble(swgw_score));
					compscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScore(swgwObj.get_componentScore())));
					_sstPanel.setSWGWTabScore();
					_sstPanel.setSiteScore();
				}else{
					// Otherwise the component score is the highest GW/SW score across the site and
					// scenario, with a blank result read as 0.0.
					swgwObj.set_componentScore(ConversionUtils.formatDecimalDouble(Double.parseDouble(DataModelUtil.GWSWHighestCompScore(siteName, scenarioName).trim().length()==0?"0.0":DataModelUtil.GWSWHighestCompScore(siteName, scenarioName))));
					compscrLbl.setText(ConversionUtils.formatWithDecimal(ConversionUtils.capZeroScoreString(DataModelUtil.GWSWHighestCompScore(siteName, scenarioName))));
					_sstPanel.setSWGWTabScore();
					_sstPanel.setSiteScore();
				}
				frame.refreshTable();
							
			}
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}
	
	/**
	 * Input verifier for the numeric concentration fields, one instance per field, told apart by a
	 * field tag. Swing calls verify when the field is about to lose focus. Returning false keeps
	 * the focus in the field.
	 */
	private class SWGWInputVerifier extends InputVerifier{
		private String txtValue, fieldValue;
		boolean returnValue;
		/**
		 * The first argument is stored as given. Only the field tag decides what verify does.
		 */
		public SWGWInputVerifier(String val,String fieldName){
			txtValue=val;fieldValue=fieldName;
			
		}
		private void calPopulation() {

		}
		/**
		 * Without a record, every entry is accepted unchecked. With one, an empty field clears its
		 * multiplier label and recalculates. A numeric entry updates the label with the weighted
		 * value and recalculates. Any exception, such as NumberFormatException from non-numeric
		 * text, shows a warning on that field and rejects the focus change.
		 */
		@Override
		public boolean verify(JComponent input) {
			JTextField textField = (JTextField)input;				
			try {
				if(swgwObj!=null &&fieldValue.equalsIgnoreCase("NAME")){
					if(textField.getText().trim().length()>0){
						if(!(swgwObj.get_watershedName().equalsIgnoreCase(textField.getText().trim()))){
							swgwObj.set_watershedName(textField.getText().trim());
							frame.refreshTreeAndTable();
						}
						return true;
					}else{
						JOptionPane.showMessageDialog(watershedTF, "Please enter the Watershed Name", "Warning", JOptionPane.WARNING_MESSAGE);
						watershedTF.grabFocus();
						return true;
					}
				}
				// The nine tags cover Level I, Level II and potential contamination for each of
				// the three pathways.
				if(swgwObj!=null &&(fieldValue.equalsIgnoreCase("LEVL1")||fieldValue.equalsIgnoreCase("LEVL2")||fieldValue.equalsIgnoreCase("cont")||fieldValue.equalsIgnoreCase("HFCLEVEL1")||fieldValue.equalsIgnoreCase("HFCLEVEL2")||fieldValue.equalsIgnoreCase("HFCCONT")||fieldValue.equalsIgnoreCase("ENVLVL1")||fieldValue.equalsIgnoreCase("ENVLVL2")||fieldValue.equalsIgnoreCase("ENVCONT"))){
					// A blank field counts as zero in the calculate steps, so its multiplier label
					// is cleared to match before recalculating.
					if(!(textField.getText().trim().length()>0)){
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
							env_Lvl1Lbl.setText("");
						if(fieldValue.equalsIgnoreCase("ENVLVL2"))
							env_lvl2Lbl.setText("");
						if(fieldValue.equalsIgnoreCase("ENVCONT"))
							env_PotConLbl.setText("");
						
						calculate();
					}else{
						// Parsed first so non-numeric text throws before any label changes.
						Double.parseDouble(textField.getText());
						// Labels show the weighted entry, for example Level I "2.5" shows "x 10 ="
						// followed by 25, and potential "5" shows 0.5.
						if(fieldValue.equalsIgnoreCase("LEVL1"))
							level1Lbl.setText(" x 10 ="+ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*10));
						if(fieldValue.equalsIgnoreCase("LEVL2"))
						    level2Lbl.setText(" x 1 ="+ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*1));
						if(fieldValue.equalsIgnoreCase("cont"))
							potConcLbl.setText(" x 0.1 ="+ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*0.1));
						
						if(fieldValue.equalsIgnoreCase("HFCLEVEL1"))
							hfc_level1Lbl.setText(" x 10 ="+ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*10));
						if(fieldValue.equalsIgnoreCase("HFCLEVEL2"))
							hfc_level2Lbl.setText(" x 1 ="+ ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*1));
						if(fieldValue.equalsIgnoreCase("HFCCONT"))
							hfc_contLbl.setText(" x 0.1 ="+ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*0.1));
						if(fieldValue.equalsIgnoreCase("ENVLVL1"))
							env_Lvl1Lbl.setText(" x 10 ="+ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*10));
						if(fieldValue.equalsIgnoreCase("ENVLVL2"))
							env_lvl2Lbl.setText(" x 1 ="+ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*1));
						if(fieldValue.equalsIgnoreCase("ENVCONT"))
							env_PotConLbl.setText(" x 0.1 ="+ConversionUtils.formatDecimal(Double.parseDouble(textField.getText())*0.1));
						
						calculate();
						return true;
					}
				}
				// Reached for a blank field and for any tag outside the handled set, both of which
				// are accepted.
				return true;
			} catch (Exception e) {
				// Only the field whose tag matches gets the warning. The false result keeps the
				// focus there until a number is entered.
				if(fieldValue.equalsIgnoreCase("LEVL1"))
				JOptionPane.showMessageDialog(levl1ContTF,"Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
				if(fieldValue.equalsIgnoreCase("LEVL2"))
					JOptionPane.showMessageDialog(level2ConTF,"Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
				if(fieldValue.equalsIgnoreCase("cont"))
					JOptionPane.showMessageDialog(potConcTF,"Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
				if(fieldValue.equalsIgnoreCase("HFCLEVEL1"))
					JOptionPane.showMessageDialog(hfc_level1TF,"Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
				if(fieldValue.equalsIgnoreCase("HFCLEVEL2"))
					JOptionPane.showMessageDialog(hfc_level2TF,"Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
				if(fieldValue.equalsIgnoreCase("HFCCONT"))
					JOptionPane.showMessageDialog(hfc_ContTF,"Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
				
				if(fieldValue.equalsIgnoreCase("ENVLVL1"))
					JOptionPane.showMessageDialog(env_lvl1TF,"Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
				if(fieldValue.equalsIgnoreCase("ENVLVL2"))
					JOptionPane.showMessageDialog(env_lvl2TF,"Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
				
				if(fieldValue.equalsIgnoreCase("ENVCONT"))
					JOptionPane.showMessageDialog(env_contTF,"Please enter a number ","Warning", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		
	}

	/**
	 * Sets the drinking water toxicity from a popup value. The value must parse as a double. It
	 * updates the label and the record, then recalculates everything. It does nothing without a
	 * record or value.
	 */
	public void setToxPerCB_DW(String value) {
		if(value!=null && swgwObj!=null)
			try {
				toxMob.setText(ConversionUtils.formatWithDecimal(value));
				swgwObj.set_dw_WCToxicity(Double.parseDouble(value));
				calculate();
			} catch (Exception e) {
				e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
	}

	/**
	 * Forwards the chosen drinking water substances to dw_setSubstance.
	 */
	public void setToxPerSub_DW(String[] subs) {
		dw_setSubstance(subs);
	}

	/**
	 * Sets the environmental ecotoxicity from a popup value and recalculates. It needs a record
	 * and a numeric value.
	 */
	public void setToxPerCB_Env(String value) {
		if(value!=null && swgwObj!=null){
			try {
				enc_toxMobLbl.setText(ConversionUtils.formatWithDecimal(value));
				swgwObj.set_env_EcoTox2(Double.parseDouble(value));
				calculate();
			} catch (Exception e) {
				e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
		}
	}
	/**
	 * Forwards the chosen environmental substances to env_setSubstance.
	 */
	public void setToxPerSub_Env(String[] subs) {
		env_setSubstance(subs);
	}

	/**
	 * Sets the food chain toxicity from a popup value and recalculates. calculate_HFC then
	 * multiplies it by the bioaccumulation value.
	 */
	public void setToxPerCB_HFC(String value) {
		if(value!=null && swgwObj!=null)
			try {
				hfc_toxMobLbl.setText( ConversionUtils.formatWithDecimal(value));
				swgwObj.set_hfc_HFCToxicity2(Double.parseDouble(value));
				calculate();
			} catch (Exception e) {
				e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
	
	}
	/**
	 * Forwards the chosen food chain substances to hfc_setSubstance.
	 */
	public void setToxPerSub_HFC(String[] subs) {
		hfc_setSubstance(subs);
	}
	/**
	 * Only changes the displayed text. The record's name is updated later by actionPerformed.
	 */
	public void setWaterShedName(String value) {
		watershedTF.setText(value);
	}

	/**
	 * Nothing happens when the name field gains focus. Only losing focus is handled.
	 */
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Second way to create the record: leaving the name field with text while there is no record.
	 * An empty name on an existing record warns and takes the focus back. Renaming is left to
	 * Enter in actionPerformed.
	 */
	public void focusLost(FocusEvent e) {
		if(e.getSource().equals(watershedTF)){
			// Uses the trimmed length here, the same as the stored name.
			if (swgwObj==null&&watershedTF.getText().trim().length()>0) {
				try {
					// Creates the record from the trimmed name, starts its watershed score at 0.0
					// and has the frame rebuild the form with it and its overland flow record.
					swgwObj = new SurfaceWater_GWSW(siteName, scenarioName, watershedTF.getText().trim());
					swgwObj.set_watershedScore(0.0);
					swolObj=swgwObj.getSWOLObj();
					frame.updateFormPanel_swol(siteName, scenarioName, swolObj, swgwObj, true, false);
				} catch (Exception e1) {
					e1.printStackTrace();
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
			}else if(swgwObj!=null&&watershedTF.getText().trim().length()==0) {
				// The focus is taken back so an existing watershed cannot be left without a name.
				JOptionPane.showMessageDialog(watershedTF, "Please enter the Watershed Name", "Warning", JOptionPane.WARNING_MESSAGE);
				watershedTF.grabFocus();
			}
		}
	}
	
	
private final int highestHWQValue() throws IOException, Exception {
	int hwpop_dw, hwpop_env, hwpop_hfc;
	hwpop_dw=ConversionUtils.calculate_HWQ(DataModelUtil.getSWHWQ(siteName, scenarioName), DataModelUtil.getSW_isTierASelected(siteName, scenarioName), swgwObj.get_dw_NearestIntake(), swgwObj.get_dw_Level1(), swgwObj.get_dw_Level2());
	// The environmental pathway passes 0.0 where the others pass nearest intake or food chain
	// values.
	hwpop_env=ConversionUtils.calculate_HWQ(DataModelUtil.getSWHWQ(siteName, scenarioName), DataModelUtil.getSW_isTierASelected(siteName, scenarioName), 0.0, swgwObj.get_env_Level1(), swgwObj.get_env_Level2());
	hwpop_hfc=ConversionUtils.calculate_HWQ(DataModelUtil.getSWHWQ(siteName, scenarioName), DataModelUtil.getSW_isTierASelected(siteName, scenarioName), swgwObj.get_hfc_FoodChain(), swgwObj.get_hfc_Level1(), swgwObj.get_hfc_Level2());
	// Returns the largest value, with ties settled harmlessly. For example drinking water 100,
	// environmental 10 and food chain 1000 gives 1000, and three equal values give that value.
	if (hwpop_dw>hwpop_env) {
		if (hwpop_dw>hwpop_hfc) {
			return hwpop_dw;
		}
		return hwpop_hfc;
	}
	if (hwpop_env>hwpop_hfc) {
		return hwpop_env;
	}
	return hwpop_hfc;
}

}
