/*
 * Builds and drives a Swing form for one site and one of its scenarios. getSourcePanel lays out
 * labels, text fields, combo boxes and coordinate fields on a GridBagLayout panel, binds them to a
 * SiteScenario model loaded by site name, and ends with initUIValues, which fills or disables
 * them. Edits come back through the action, key and date listeners this class implements and end
 * in updateDM, which creates a new site, adds a scenario to an existing site, or writes one field
 * chosen by its numeric id. Coordinates are shown both as degree/minute/second parts and as signed
 * decimals; the convert and validate methods derive one form from the other and store a
 * "deg:min:sec" string in the model. Components declared static are shared by every instance and
 * replaced on each getSourcePanel call, and the owning MainJFrame is asked to refresh its tree,
 * table or form panel after structural changes.
 */
package gov.zenleza.qs.view;

import com.toedter.calendar.DateChangeListener;
import com.toedter.calendar.JDateChooser;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SiteScenario;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.guihelper.DateUtils;
import gov.zenleza.qs.guihelper.GuiComponentMall;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Serves as the listener for its own components, so actionPerformed, keyPressed, keyReleased and
 * dateChangeActionPerformed all work out which field fired by comparing the event source against
 * the component fields.
 */
public class SiteScenarioPanel implements UpdateDMIF, DateChangeListener, ActionListener,KeyListener{
	
	
	/**
	 * Every static label and input below belongs to the class rather than to an instance, so a
	 * second getSourcePanel call repoints them at new components and listeners of an earlier panel
	 * then read the newer ones.
	 */
	private static JLabel SiteName;
		/**
		 * Hemisphere letter beside the latitude parts, set to N or S by convertLatDegrees and
		 * validateLatitudeDecimal; weLbl plays the same role for longitude with E or W.
		 */
		private JLabel nsLbl;
	private JLabel ssSymLbl;
	private JLabel mnSymLbl;
	private JLabel fmtLbl;
	private JLabel degLbl;
	/**
	 * The two format buttons are not in a ButtonGroup; their listeners keep exactly one selected
	 * while a site is loaded.
	 */
	private JRadioButton format2RB;
	private JRadioButton format1RB;
	/**
	 * Signed decimal latitude, read-only while the degree/minute/second format is selected;
	 * LongDecTF is its longitude counterpart.
	 */
	private JTextField latDecTF;
	private JTextField LongDecTF;
	/**
	 * Degree, minute and second parts of longitude and latitude; an edit to any of them reaches
	 * the matching convert method through updateDM.
	 */
	private JTextField ssLongTF;
	private JTextField mnLongTF;
	private JTextField dgLongTF;
	private JTextField ssLatTF;
	private JTextField mnLatTF;
	private JTextField latDgTF;
	private JRadioButton formatRB;
	private JLabel jLabel2;
	
	private static JLabel ScnName;
	private static JTextField scn_TF;
	private static JTextField epaIDTF;
	private static JTextArea secDesc;
	
	
	private static JTextField siteName_TF;
	private static JLabel epaID;
	private static JLabel date;
	private static JLabel eo;
	private static JLabel ev;
	private static JLabel sp;
	private static JTextField jTextF2;
	
	private JLabel jLabel1;
	private JButton deleteBtn;
	
	
	private static JButton jButton1;
	private static JTextField jf;
	
	private static JLabel latLong;
	private static JLabel cd;
	private static JLabel epaRegion;
	private static JLabel state;
	private static JLabel cityC;
	private static JLabel stateID;
	private static JLabel scnDes;
	private static JTextField lat_TF;
	private static JTextField long_TF;
	private static JTextArea secDescTA;
	private static JTextField stateIDTF;
	private static JTextField ctyCtryTF;
	private static JComboBox stateLST;
	private static JTextField congDstTF;
	/**
	 * Created once when the class loads and added again to each new content panel; Swing keeps a
	 * component only in its newest parent, so only the latest panel shows it. It displays the EPA
	 * region looked up for the selected state.
	 */
	private static JLabel epaRegion1 = new JLabel();
	private static JComboBox scoreLST;
	private static JTextField evalNmTF;
	private static JTextField evalOrgTF;
	private static JLabel eo1;
	/**
	 * Also created once. It is read-only and filled only by setDateSS from the date chooser or by
	 * initUIValues from the model.
	 */
	private static JTextField dateTF = new JTextField();
	
	private static JLabel rfLbl;
	private static JButton saveBtn;
	
	/**
	 * Calendar button taken from a JDateChooser; only this button is placed on the form, and
	 * picked dates reach the class through dateChangeActionPerformed.
	 */
	private static JButton calButton;
	
	// Field identifiers passed to updateDM
	private  static final int SITE_NAME = 0;
	private  static final int SCN_NAME = 1; 
	private  static final int SCN_DESC =2; 
	private  static final int EPA_ID = 3;
	private  static final int STATE_ID = 4;
	private  static final int CTY_COUNTY = 5;
	private  static final int CONG_DIST = 6;
	/**
	 * No constant uses 7; actionPerformed sends these same numbers as strings, so the two must be
	 * kept in step.
	 */
	private  static final int EVAL_NAME = 8;
	private  static final int EVAL_ORG = 9;
	private  static final int SS_DATE = 10;
	
	/**
	 * Each degree, minute and second id routes to the convert method for that part of the
	 * coordinate.
	 */
	private  static final int DEG_LAT = 12;
	private  static final int MIN_LAT = 13;
	private  static final int SEC_LAT = 14;
	
	private  static final int DEG_LONG = 15;
	private  static final int MIN_LONG = 16;
	private  static final int SEC_LONG = 17;
	/**
	 * Given to both decimal fields, so an edit in either one validates latitude and longitude
	 * together.
	 */
	private  static final int LAT_LONG_DEC = 11;
	
	
	/**
	 * Model for the current site. It is null until getSourcePanel receives a site name or updateDM
	 * creates a new site, and setDateSS replaces it with a fresh object.
	 */
	private SiteScenario scView = null;
	private static SiteScenarioPanel view = null;
	/**
	 * The one panel getSourcePanel fills and returns; most dialogs here use it as their parent
	 * component.
	 */
	JPanel content = new JPanel();
	/**
	 * Scenario being edited. A null value means a site was opened without a scenario, which
	 * updateDM treats as a request to add the typed scenario to that site.
	 */
	private String _scenarioName = null;
	private String _siteName = null;
	/**
	 * Owner window, asked to refresh its tree and table or rebuild its form panel after names
	 * change or a site is created or deleted.
	 */
	private MainJFrame _frame;
	public static Date _date = null; 
	/**
	 * Set once updateDM has created a new site in this panel. It keeps the add-scenario branch
	 * from running right after, and it skips the duplicate-name checks in the rename cases.
	 */
	private boolean sitesc = false;
	private boolean sitestate = false;
	private JScrollPane areaScrollPane;
	/**
	 * Passed to QSLogger.error so logged errors carry this class.
	 */
	private Class THISCLASS = SiteScenarioPanel.class;
	
	/**
	 * One key listener shared by all eight coordinate fields, created on each getSourcePanel call
	 * for the content panel.
	 */
	private LatLongKeyListener tfKeyListener; 
	private JLabel deg1Lbl;
	private JLabel mnSym1Lbl;
	private JLabel ssSym1Lbl;
	private JLabel weLbl;
	
	/**
	 * Only stores the frame. No components exist until getSourcePanel runs, and every other method
	 * relies on them.
	 */
	public SiteScenarioPanel(MainJFrame frame){
		_frame = frame;
	}
	
	private SiteScenarioPanel(){
	}
	
	/**
	 * Builds the form, binds it to the named site and returns the content panel. Call it once per
	 * instance, because components are added to the same panel without removing earlier ones. A
	 * null siteName leaves scView null, so initUIValues then disables all but the name fields and
	 * the first save creates a new site.
	 */
	public JPanel getSourcePanel(String siteName, String scenarioName) throws  Exception {
		
		_siteName = siteName;
		_scenarioName = scenarioName;
		// Created before the coordinate fields so each of them can be given this listener.
		this.tfKeyListener = new LatLongKeyListener(content);
		if (siteName != null) {
			// Loads the existing site; initUIValues copies its values into the fields at the end
			// of this method.
			scView = new SiteScenario(siteName);
		}
		GridBagLayout thisLayout = new GridBagLayout();

		// The chooser itself is never placed on the form; it only supplies the calendar button and
		// reports picked dates to this class.
		JDateChooser jdCh = new JDateChooser();
		calButton = jdCh.getCalendarButton();
		jdCh.addDateChangeListeners(this);

		// Column 0 is a margin, column 1 holds labels, columns 2 and 3 the inputs, and column 4
		// the help button; rows past the listed heights take their size from their components.
		thisLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
		thisLayout.rowHeights = new int[] {10, 10, 17, 3, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
		thisLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.1};
		thisLayout.columnWidths = new int[] {10, 118, 150, 150, 7};
		content.setLayout(thisLayout);

		SiteName = new JLabel();
		content.add(SiteName, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 1, 1));
		SiteName.setText("<html>Site Name: <font color=red>*</font></html>");
		
		ScnName = new JLabel();
		content.add(ScnName, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 1, 1));
		ScnName.setText("<html>Scenario Name: <font color=red>*</font></html>");
		
	
		scnDes = new JLabel();
		content.add(scnDes, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 1, 1));
		scnDes.setText("Scenario Description:");
		
		
		epaID = new JLabel();
		content.add(epaID, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 1, 1));
		epaID.setText("EPA ID:");
	
		
		stateID = new JLabel();
		content.add(stateID, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		stateID.setText("State ID:");
		
		
		cityC = new JLabel();
		content.add(cityC, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		cityC.setText("City/County:");
		
		
		state = new JLabel();
	
		content.add(state, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		state.setText("State:");
		
		
		epaRegion = new JLabel();
		
		content.add(epaRegion, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		epaRegion.setText("EPA Region:");
		
		cd = new JLabel();
		
		content.add(cd, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		cd.setText("Congressional District:");
		
		
		latLong = new JLabel();
		
		content.add(latLong, new GridBagConstraints(1, 9, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// The longitude label for row 10 comes from getJLabel1 and is added near the end of this
		// method.
		latLong.setText("Lat:");
		
				
		sp = new JLabel();
		content.add(sp, new GridBagConstraints(1, 12, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		sp.setText("Score Purpose:");
		

		ev = new JLabel();
		
		content.add(ev, new GridBagConstraints(1, 13, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		ev.setText("Evaluator Name:");
		
		eo = new JLabel();
		
		content.add(eo, new GridBagConstraints(1, 14, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		eo.setText("Evaluator Organization:");
		
		
		date = new JLabel();
		content.add(date, new GridBagConstraints(1, 15, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		date.setText("Date:");
		
		
		rfLbl = new JLabel();
		
		
		content.add(rfLbl, new GridBagConstraints(1, 16, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		rfLbl.setText("<HTML><font color=red>*</font>=Required Field</HTML>");		
		
		
		
		// The id string matches the SITE_NAME case of updateDM; each later field follows the same
		// pattern with its own constant.
		siteName_TF = ViewHelper.getTextFeild(40,Integer.toString(SITE_NAME),this); 
		// TAB is handled in keyPressed
		siteName_TF.setFocusTraversalKeysEnabled(false);
		// Enter fires actionPerformed, while keyPressed handles Tab and the quote key for this
		// field.
		siteName_TF.addActionListener(this);
		siteName_TF.addKeyListener(this);
		content.add(siteName_TF, new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 1, 1));
		siteName_TF.setText(siteName);

		scn_TF = ViewHelper.getTextFeild(40,Integer.toString(SCN_NAME),this);
		scn_TF.setFocusTraversalKeysEnabled(false);
		scn_TF.addActionListener(this);
		scn_TF.addKeyListener(this);
		content.add(scn_TF, new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		
		scn_TF.setText(scenarioName);
		
		// Takes the text field's font so the description matches the other inputs; line wrap with
		// no horizontal bar keeps long text inside the 50-pixel-high scroll pane.
		secDescTA = ViewHelperTA.getTextArea(Integer.toString(SCN_DESC),this);
		secDescTA.setFont(siteName_TF.getFont());	
		secDescTA.setLineWrap(true);
		
		areaScrollPane = new JScrollPane(secDescTA);
		areaScrollPane
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		areaScrollPane
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		areaScrollPane.setPreferredSize(new Dimension(50, 50));
		
		content.add(areaScrollPane, new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		
		epaIDTF = ViewHelper.getTextFeild(40,Integer.toString(EPA_ID),this);
		epaIDTF.addActionListener(this);
		content.add(epaIDTF, new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		
		
		stateIDTF = ViewHelper.getTextFeild(40,Integer.toString(STATE_ID),this);
		stateIDTF.addActionListener(this);
		content.add(stateIDTF, new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		
		ctyCtryTF = ViewHelper.getTextFeild(40,Integer.toString(CTY_COUNTY),this);
		ctyCtryTF.addActionListener(this);
		content.add(ctyCtryTF, new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

		// The stored state is preselected only when the model has a non-blank one; otherwise null
		// is passed and the list starts with no stored choice.
		if (scView != null && scView.get_epaState() != null
				&& scView.get_epaState().trim().length() > 0) {
			stateLST = GuiComponentMall.createState(scView.get_epaState().trim());
		} else
			stateLST = GuiComponentMall.createState(null);
		stateLST.setEditable(false);
		
		// Stores a newly picked state unless the placeholder "Select One" is chosen, then
		// refreshes the frame's table. The region label is updated last, so it changes even after
		// a failure has been logged.
		stateLST.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				JComboBox cb = (JComboBox)e.getSource();
		        String newSelection = (String)cb.getSelectedItem();
		        String EPAVVAL = GuiComponentMall.getEpaRegion(newSelection);
		        try {
					if (scView != null && !newSelection.equalsIgnoreCase("Select One")) 
					{
						scView.set_epaState(newSelection);
					}
					_frame.refreshTable();
				} catch (Exception e1) {
					
					e1.printStackTrace();
					QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
				}
		        epaRegion1.setText(EPAVVAL);
		      }
		});
		
	
		if (scView == null)
			content.add(stateLST,new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
		else
			content.add(stateLST,new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2,2, 2, 2), 0, 0));
		stateLST.setPreferredSize(new Dimension(167, 23));
		
		content.add(epaRegion1, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		
		congDstTF = ViewHelper.getTextFeild(40,Integer.toString(CONG_DIST),this);
		congDstTF.addActionListener(this);
		content.add(congDstTF, new GridBagConstraints(2, 8, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));

		// Same preselection rule as the state list, applied to the stored score purpose.
		if (scView != null && scView.get_scorePurpose() != null
				&& scView.get_scorePurpose().trim().length() > 0) {
			scoreLST = GuiComponentMall.createScrPurpose(scView
					.get_scorePurpose());
		} else
			scoreLST = GuiComponentMall.createScrPurpose(null);
		// As with the state list, the placeholder is never written to the model; unlike it, no
		// table refresh follows a change.
		scoreLST.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				JComboBox cb = (JComboBox)e.getSource();
			 	String newSelection = (String)cb.getSelectedItem();
		        try {
					if (scView != null && !newSelection.equalsIgnoreCase("Select One")) 
					{
						scView.set_scorePurpose(newSelection);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
				}
				
		    }
		});

			content.add(scoreLST, new GridBagConstraints(2, 12, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
			scoreLST.setPreferredSize(new Dimension(167, 23));

		
		
		evalNmTF = ViewHelper.getTextFeild(40,Integer.toString(EVAL_NAME),this);
		evalNmTF.addActionListener(this);
		content.add(evalNmTF, new GridBagConstraints(2, 13, 2, 1,  0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		
		evalOrgTF = ViewHelper.getTextFeild(40,Integer.toString(EVAL_ORG),this);
		evalOrgTF.addActionListener(this);
		content.add(evalOrgTF, new GridBagConstraints(2, 14, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		
		
		// The date field and calendar button share cell (2,15), the field pinned left and the
		// button centred; the field is read-only so dates only come from the chooser or the model.
		content.add(dateTF, new GridBagConstraints(2, 15, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
		dateTF.setEditable(false); 
		dateTF.setPreferredSize(new Dimension(70, 21));
		
		content.add(calButton, new GridBagConstraints(2, 15, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 0, 0));
		calButton.setPreferredSize(new Dimension(30, 22));
	
		
		saveBtn = new JButton();
		content.add(saveBtn, new GridBagConstraints(3, 15, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
		saveBtn.setText("Save");
		saveBtn.addActionListener(this);
		saveBtn.setPreferredSize(new Dimension(79, 21));
		
		deleteBtn = new JButton();
		content.add(deleteBtn, new GridBagConstraints(3, 16, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
		deleteBtn.setText("Delete");
		deleteBtn.setPreferredSize(new Dimension(79, 21));
		deleteBtn.addActionListener(this);
		
		// SPMouseListener receives the frame, both names and the section title "Site Scenario
		// Info".
		JButton spLbl = ViewUtils.getSPButton();
		spLbl.addMouseListener(new SPMouseListener(_frame,siteName,scenarioName,"Site Scenario Info"));
		content.add(spLbl, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		
		
		// The three latitude parts share cell (2,9), placed left, centre and right with right
		// insets of 35 and 40 so they sit side by side; the longitude parts repeat this in row 10.
		latDgTF = ViewHelper.getLatLongTF(Integer.toString(DEG_LAT),this);
		latDgTF.addKeyListener(this.tfKeyListener);
		content.add(latDgTF, new GridBagConstraints(2, 9, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));
		latDgTF.setPreferredSize(new Dimension(50, 24));
		
		mnLatTF = ViewHelper.getLatLongTF(Integer.toString(MIN_LAT),this);
		mnLatTF.addKeyListener(this.tfKeyListener);
		content.add(mnLatTF, new GridBagConstraints(2, 9, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 35), 0, 0));
		mnLatTF.setPreferredSize(new Dimension(50, 24));
		
		ssLatTF = ViewHelper.getLatLongTF(Integer.toString(SEC_LAT),this);
		ssLatTF.addKeyListener(this.tfKeyListener);
		content.add(ssLatTF, new GridBagConstraints(2, 9, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 40), 0, 0));
		ssLatTF.setPreferredSize(new Dimension(50, 24));
		
		dgLongTF = ViewHelper.getLatLongTF(Integer.toString(DEG_LONG),this);
		dgLongTF.addKeyListener(this.tfKeyListener);
		content.add(dgLongTF, new GridBagConstraints(2, 10, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 0, 0), 0, 0));
		dgLongTF.setPreferredSize(new Dimension(50, 24));
		
		mnLongTF = ViewHelper.getLatLongTF(Integer.toString(MIN_LONG),this);
		mnLongTF.addKeyListener(this.tfKeyListener);
		content.add(mnLongTF, new GridBagConstraints(2, 10, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 0, 0, 35), 0, 0));
		mnLongTF.setPreferredSize(new Dimension(50, 24));
		
		ssLongTF = ViewHelper.getLatLongTF(Integer.toString(SEC_LONG),this);
		ssLongTF.addKeyListener(this.tfKeyListener);
		content.add(ssLongTF, new GridBagConstraints(2, 10, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 0, 0, 40), 0, 0));
		ssLongTF.setPreferredSize(new Dimension(50, 24));
		
		// Both decimal fields start read-only because the degree/minute/second format is the
		// initial choice.
		LongDecTF = ViewHelper.getLatLongTF(Integer.toString(LAT_LONG_DEC),this);
		LongDecTF.addKeyListener(this.tfKeyListener);
		content.add(LongDecTF, new GridBagConstraints(3, 10, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 7, 0, 0), 0, 0));
		LongDecTF.setPreferredSize(new Dimension(141, 24));
		LongDecTF.setEditable(false);
		
		
		latDecTF = ViewHelper.getLatLongTF(Integer.toString(LAT_LONG_DEC),this);
		latDecTF.addKeyListener(this.tfKeyListener);
		
		
		content.add(latDecTF, new GridBagConstraints(3, 9, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 0));
		latDecTF.setPreferredSize(new Dimension(141, 24));
		latDecTF.setEditable(false);
		
		
		
		// With a site loaded, clicking this button on makes only the decimal fields editable and
		// clears the other button; clicking it off re-selects the other button, and setSelected
		// fires no action event, so the two listeners never call each other.
		format1RB = new JRadioButton();
		
		content.add(format1RB, new GridBagConstraints(3, 11, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		format1RB.setText("+xx.xxxxx,-xx.xxxxx");
		format1RB.setBackground(Color.WHITE);
		
		// Decimal format: only the decimal fields are editable
		if (scView != null){
		format1RB.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(format1RB.isSelected()) {
					format2RB.setSelected(false);
					latDgTF.setEditable(false);
					mnLatTF.setEditable(false);
					ssLatTF.setEditable(false);
					dgLongTF.setEditable(false);
					mnLongTF.setEditable(false);
					ssLongTF.setEditable(false);
					latDecTF.setEditable(true);
					LongDecTF.setEditable(true);
				}
				else{
					format2RB.setSelected(true);
					latDgTF.setEditable(true);
					mnLatTF.setEditable(true);
					ssLatTF.setEditable(true);
					dgLongTF.setEditable(true);
					mnLongTF.setEditable(true);
					ssLongTF.setEditable(true);
					latDecTF.setEditable(false);
					LongDecTF.setEditable(false);
				}							
		    }
		});
		}
		else
			format1RB.setEnabled(false);
		
		format2RB = new JRadioButton();
		content.add(format2RB, new GridBagConstraints(2, 11, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 45, 0, 0), 0, 0));
		format2RB.setText("xx\u00B0xx'xx\" N, xx\u00B0xx'xx\" W");
		format2RB.setBackground(Color.WHITE);
		// Degrees/minutes/seconds format: only the d/m/s fields are editable
		if (scView != null){
			// Selected before initUIValues runs, because the convert methods only store and
			// display valid parts while this button is selected.
			format2RB.setSelected(true);
		format2RB.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(format2RB.isSelected()) {
					format1RB.setSelected(false);
					latDgTF.setEditable(true);
					mnLatTF.setEditable(true);
					ssLatTF.setEditable(true);
					dgLongTF.setEditable(true);
					mnLongTF.setEditable(true);
					ssLongTF.setEditable(true);
					latDecTF.setEditable(false);
					LongDecTF.setEditable(false);
				}
				else{
					format1RB.setSelected(true);
					latDgTF.setEditable(false);
					mnLatTF.setEditable(false);
					ssLatTF.setEditable(false);
					dgLongTF.setEditable(false);
					mnLongTF.setEditable(false);
					ssLongTF.setEditable(false);
					latDecTF.setEditable(true);
					LongDecTF.setEditable(true);
				}	
		    }
		});
		}
		else
			format2RB.setEnabled(false);
			
		
		
		// Degree, minute and second marks and the hemisphere letters sit in the same cells as the
		// fields, positioned by left insets of 55, 25, 144 and 165.
		degLbl = new JLabel();
		content.add(degLbl, new GridBagConstraints(2, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 55, 0, 0), 0, 0));
		degLbl.setText("\u00B0");
		
		deg1Lbl = new JLabel();
		content.add(deg1Lbl, new GridBagConstraints(2, 10, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 55, 0, 0), 0, 0));
		deg1Lbl.setText("\u00B0");
		
		
		fmtLbl = new JLabel();
		content.add(fmtLbl, new GridBagConstraints(2, 11, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		fmtLbl.setText("Format");
		
		
		mnSymLbl = new JLabel();
		content.add(mnSymLbl, new GridBagConstraints(2, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 25, 0, 0), 0, 0));
		mnSymLbl.setText("'");
		
		ssSymLbl = new JLabel();
		content.add(ssSymLbl, new GridBagConstraints(2, 9, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 144, 0, 0), 0, 0));
		ssSymLbl.setText("\"");
		
		nsLbl = new JLabel();
		content.add(nsLbl, new GridBagConstraints(2, 9, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 165, 0, 0), 0, 0));
		// Left empty here; convertLatDegrees or validateLatitudeDecimal fills in N or S.
		nsLbl.setText("");
		
		mnSym1Lbl = new JLabel();
		content.add(mnSym1Lbl, new GridBagConstraints(2, 10, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 25, 0, 0), 0, 0));
		mnSym1Lbl.setText("'");
		
		ssSym1Lbl = new JLabel();
		content.add(ssSym1Lbl, new GridBagConstraints(2, 10, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 144, 0, 0), 0, 0));
		ssSym1Lbl.setText("\"");
		
		weLbl = new JLabel();
		content.add(weLbl, new GridBagConstraints(2, 10, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 165, 0, 0), 0, 0));
		// Adds the "Long:" label in row 10, column 1.
		content.add(this.getJLabel1(), new GridBagConstraints(1, 10, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		weLbl.setText("");
		
		
		// Runs last because it writes into, and may disable, components created above.
		initUIValues();

		content.setBackground(Color.white);
			
		return content;

	}
	
	
	

	/**
	 * Copies the model into the fields, splits stored coordinates into their parts, then derives
	 * the decimal fields. With no model, only the site and scenario name fields and the Save
	 * button stay usable, so a new site can be entered.
	 */
	private void initUIValues() {
		if(scView != null){
			secDescTA.setText(scView.get_description(_scenarioName));
			epaIDTF.setText(scView.get_epaID());			
			stateIDTF.setText(scView.get_stateID());
			ctyCtryTF.setText(scView.get_cityCounty());			
			// get_epaState must not be null here, since trim is called on it directly.
			epaRegion1.setText(GuiComponentMall.getEpaRegion(scView.get_epaState().trim()));
		    congDstTF.setText(scView.get_congDist());			
			evalNmTF.setText(scView.get_evalName());
			evalOrgTF.setText(scView.get_evalOrg());
			dateTF.setEnabled(true);
	        dateTF.setText(scView.get_date());
	        // Each part comes from the stored "deg:min:sec" text; for "38:53:23" the degree,
	        // minute and second fields get 38, 53 and 23, and an empty string gives 0 for each.
	        latDgTF.setText(setDegreeValues(scView.get_lat(),"DEGREES"));
	        mnLatTF.setText(setDegreeValues(scView.get_lat(),"MINUTES"));
	        ssLatTF.setText(setDegreeValues(scView.get_lat(),"SECONDS"));
	        dgLongTF.setText(setDegreeValues(scView.get_long(),"DEGREES"));
	        mnLongTF.setText(setDegreeValues(scView.get_long(),"MINUTES"));
	        ssLongTF.setText(setDegreeValues(scView.get_long(),"SECONDS"));
	        // Runs all six convert methods, which fill both decimal fields, set the N/S and E/W
	        // letters, and write the coordinates back to the model with blank parts as 0.
	        convertLatLongDecimal();
	        
	        // Site selected without a scenario: show read-only
			if (_scenarioName == null) {
				// The scenario name field is left editable so a new scenario can be typed, which
				// updateDM then adds to this site; the description is read-only but still enabled,
				// and shaded grey.
				siteName_TF.setEditable(false);
				secDescTA.setEditable(false);
				secDescTA.setBackground(new Color(236, 233, 216));
				epaIDTF.setEnabled(false);
				stateIDTF.setEnabled(false);
				ctyCtryTF.setEnabled(false);
				stateLST.setEnabled(false);
				congDstTF.setEnabled(false);		
				latDgTF.setEnabled(false);
				mnLatTF.setEnabled(false);
				ssLatTF.setEnabled(false);
				dgLongTF.setEnabled(false);
				mnLongTF.setEnabled(false);
				ssLongTF.setEnabled(false);
				latDecTF.setEnabled(false);
				LongDecTF.setEnabled(false);
				scoreLST.setEnabled(false);
				evalNmTF.setEnabled(false);
				evalOrgTF.setEnabled(false);
				dateTF.setEnabled(false);
				calButton.setEnabled(false);
				deleteBtn.setEnabled(false);
			}
		}
		else{
			
		// Format buttons were already disabled in getSourcePanel when no model existed, so nothing
		// here needs to touch them.
		secDescTA.setEnabled(false);
		secDescTA.setBackground(new Color(236, 233, 216));
		epaIDTF.setEnabled(false);
		stateIDTF.setEnabled(false);
		ctyCtryTF.setEnabled(false);
		stateLST.setEnabled(false);
		epaRegion1.setText("");
		congDstTF.setEnabled(false);		
		latDgTF.setEnabled(false);
		mnLatTF.setEnabled(false);
		ssLatTF.setEnabled(false);
		dgLongTF.setEnabled(false);
		mnLongTF.setEnabled(false);
		ssLongTF.setEnabled(false);
		latDecTF.setEnabled(false);
		LongDecTF.setEnabled(false);
		scoreLST.setEnabled(false);
		evalNmTF.setEnabled(false);
		evalOrgTF.setEnabled(false);
		dateTF.setText("");
		dateTF.setEnabled(false);
		calButton.setEnabled(false);
		deleteBtn.setEnabled(false);
		}
		
	}
	
	// Returns the requested part of a "deg:min:sec" string, or "0" if it is empty
	private String setDegreeValues(String degStr,String paramValue){
		String rtnValue = "0";
		if(degStr.trim().length()>0){
			// A non-blank degStr must hold three colon-separated tokens, or StringTokenizer throws
			// NoSuchElementException; a paramValue other than the three names also returns "0".
			// degStr must not be null.
			StringTokenizer st = new StringTokenizer(degStr,":");
			String degValue = st.nextToken();
			String minValue = st.nextToken();
			String ssValue = st.nextToken();
			if(paramValue.equalsIgnoreCase("DEGREES"))
				rtnValue = degValue;
			if(paramValue.equalsIgnoreCase("MINUTES"))
				rtnValue = minValue;
			if(paramValue.equalsIgnoreCase("SECONDS"))
				rtnValue = ssValue;
			System.out.println(" Set Deg Values" + degValue);
		}
		return rtnValue;
	}

	/**
	 * The three branches are tested in order against the state the previous one leaves: creating a
	 * site sets scView and sitesc, which keeps the add-scenario branch from following, and the
	 * field branch also needs _scenarioName. Any id creates a site when no model exists, so Enter
	 * or Tab in either name field can create one.
	 */
	public void updateDM(String name,String oldName) throws IOException,Exception {
		
		// A non-numeric name throws NumberFormatException out to the caller.
		int name_int = Integer.parseInt(name);

		// New site
		if (scView == null
				&& siteName_TF.getText().trim().length() > 0
				&& scn_TF.getText().trim().length() > 0) {
		
			
			// Exact-case match on the trimmed text; the new site is created with the trimmed
			// names the form is then opened with.
			if(DataModelUtil.getAllSiteNames().contains(siteName_TF.getText().trim())){
				JOptionPane.showMessageDialog(content, "The Site Name (" + siteName_TF.getText() + ") already exists. Please choose another site name","Warning",JOptionPane.WARNING_MESSAGE);
				// The typed text is kept and focus returned so the user can change the name; no
				// site is created.
				siteName_TF.setText(siteName_TF.getText());
				siteName_TF.grabFocus();
				}
			else{
			scView = new SiteScenario(siteName_TF.getText().trim(), scn_TF.getText().trim());
			
			if (secDescTA.getText().trim() != ""
					&& secDescTA.getText().trim().length() > 0) {
				scView.set_description(scn_TF.getText().trim(), secDescTA.getText().trim());
				
			}
			// Marks the site as created in this panel before the frame rebuilds its form for the
			// new names.
			sitesc = true;
			_frame.updateFormPanel(siteName_TF.getText().trim(), scn_TF.getText().trim());
		}
		}

		// New scenario for an existing site
		if (scView != null && _scenarioName == null && !sitesc
				&& siteName_TF.getText().trim().length() > 0
				&& scn_TF.getText().trim().length() > 0) {
			// On a duplicate, the trimmed name is left in the field with focus; otherwise the
			// scenario is added with a blank description passed as an empty string, then the frame
			// shows it and refreshes its table.
			if (scView.isScenarioNameDuplicate(scn_TF.getText().trim())) {
				JOptionPane.showMessageDialog(content, "The site name and Scenario name (" + siteName_TF.getText() + "/" +scn_TF.getText() + ") already exists. Please choose another combination","Warning",JOptionPane.WARNING_MESSAGE);
				scn_TF.setText(scn_TF.getText().trim());
				scn_TF.grabFocus();
			} else {
				scView.set_newScenario(scn_TF.getText().trim(),(secDescTA.getText().trim().length()==0?"":secDescTA.getText().trim()), true);
				_frame.updateFormPanel(siteName_TF.getText().trim(), scn_TF.getText().trim());
				_frame.refreshTable();

			}
			}

		// Update of a single field of an existing site/scenario
		if (scView != null && _scenarioName != null && siteName_TF.getText().length() >0 && scn_TF.getText().length() >0) {
			String siteName = "";
		
			switch (name_int) {
			case SITE_NAME:
				// The compare ignores case, so changing only letter case does not rename. A
				// duplicate puts back _siteName, the last accepted name, and the lookup is skipped
				// for a site created in this panel.
				siteName = siteName_TF.getText().trim();
				if (!scView.get_siteName().equalsIgnoreCase(siteName)) {
					if(!sitesc && DataModelUtil.getAllSiteNames().contains(siteName_TF.getText().trim())){
						JOptionPane.showMessageDialog(content, "The site name (" + siteName_TF.getText() + ") already exists. Please choose another site name","Warning",JOptionPane.WARNING_MESSAGE);
						siteName_TF.setText(_siteName);
						}
					else{
				// The model is renamed before the frame refreshes, so the tree, table and rebuilt
				// form show the new name; _siteName then follows.
				scView.set_siteName(siteName_TF.getText().trim());
				_frame.refreshTreeAndTable();
				System.out.println("site Name here is........... " + siteName);
				_frame.updateFormPanel(siteName, _scenarioName);
				_siteName = siteName;
					}
				}
				break;
				
			case SCN_NAME: {
				// A rename to the same name in other letter case is ignored; a duplicate restores
				// the previous scenario name in the field.
				if (!_scenarioName.equalsIgnoreCase(scn_TF.getText().trim())) {
					if(!sitesc && scView.isScenarioNameDuplicate(scn_TF.getText().trim())){
						JOptionPane.showMessageDialog(content, "The site name and Scenario name (" + siteName_TF.getText() + "/" +scn_TF.getText() + ") already exists. Please choose another combination","Warning",JOptionPane.WARNING_MESSAGE);
						scn_TF.setText(_scenarioName);
						}
					else{
					// set_scenarioName takes the old name first. The trimmed new name is stored and
					// _scenarioName switched to it before the refresh so the reloaded form finds it.
					scView.set_scenarioName(_scenarioName, scn_TF.getText().trim());
					_scenarioName = scn_TF.getText().trim();
					_frame.refreshTreeAndTable();
					_frame.updateFormPanel(_siteName , _scenarioName );
					}
				}
			}
				break;

			case SCN_DESC:
				// Like the other text cases below, a value that differs from the stored one only
				// in letter case counts as unchanged and is not stored; the values are stored
				// untrimmed.
				if (!scView.get_description(_scenarioName).equalsIgnoreCase(secDescTA.getText())) {
					scView.set_description(scn_TF.getText().trim(),secDescTA.getText());
					_frame.refreshTable();
				}
				break;
			case EPA_ID:
				if (!scView.get_epaID().equalsIgnoreCase(epaIDTF.getText())) {
					scView.set_epaID(epaIDTF.getText());
				}
				break;
				
			case STATE_ID:
				if(!scView.get_stateID().equalsIgnoreCase(stateIDTF.getText())){
					scView.set_stateID(stateIDTF.getText());
				}
				break;
				
			case CTY_COUNTY:
				if (!scView.get_cityCounty().equalsIgnoreCase(ctyCtryTF.getText())) {
					scView.set_cityCounty(ctyCtryTF.getText());
					_frame.refreshTable();
				}
				break;
				
			case CONG_DIST:
				if (!scView.get_congDist().equalsIgnoreCase(congDstTF.getText())) {
					scView.set_congDist(congDstTF.getText());
				}
				break;
				
			case EVAL_NAME:
				if(!scView.get_evalName().equalsIgnoreCase(evalNmTF.getText())){
					scView.set_evalName(evalNmTF.getText());
				}
				
				break;
			case EVAL_ORG:
				if(!scView.get_evalOrg().equalsIgnoreCase(evalOrgTF.getText())){
					scView.set_evalOrg(evalOrgTF.getText());
				}
				
				break;
				
			// Written on every call, with no change check, from the read-only date field.
			case SS_DATE:
				scView.set_date(dateTF.getText());
				
				break;
			// Either decimal field lands here. Each validate method does nothing while its field
			// is read-only, so this only acts in decimal format.
			case LAT_LONG_DEC:
				validateLatitudeDecimal(latDecTF.getText());
				validateLongitudeDecimal(LongDecTF.getText());
				
				break;
			// Each part recomputes the decimal value from all three current parts; the N/S and E/W
			// letters only change on a degree edit.
			case DEG_LAT:
				convertLatDegrees();				
				break;
			case MIN_LAT:
				convertLatMinutes();				
				break;
			case SEC_LAT:
				convertLatSeconds();				
				break;
			case DEG_LONG:
				convertLongDegrees();				
				break;
			case MIN_LONG:
				convertLongMinutes();				
				break;
			case SEC_LONG:
				convertLongSeconds();				
				break;
		
			}
		}
		 
	}
	
	/**
	 * Each call rewrites the decimal field from all three current parts, and an out-of-range part
	 * is cleared by its own call with a warning, so later calls read it as 0.
	 */
	private void convertLatLongDecimal(){
		convertLatDegrees();
		convertLatMinutes();
		convertLatSeconds();
		convertLongDegrees();
		convertLongMinutes();
		convertLongSeconds();
	}
	
	/**
	 * Reads the latitude parts, blank as "0", and checks the degree against -90 to 90. A lone "+"
	 * or "-" goes to the warning because Double.parseDouble would throw on it and end the method
	 * silently. For degrees "-91" the field is cleared and, with a model, "0:min:sec" is stored
	 * and the decimal recomputed with degrees 0.
	 */
	private void convertLatDegrees(){
		try{
		String degLat = latDgTF.getText().trim().length()==0?"0":latDgTF.getText().trim(); 
		String minLat = mnLatTF.getText().trim().length()==0?"0":mnLatTF.getText().trim(); 
		String secLat = ssLatTF.getText().trim().length()==0?"0":ssLatTF.getText().trim();
		
		if(degLat.equalsIgnoreCase("+") || degLat.equalsIgnoreCase("-") || Double.parseDouble(degLat)<-90 || Double.parseDouble(degLat)>90 )
		{
			JOptionPane.showMessageDialog(content, "Latitude Degrees should be Range of -90 to 90","Warning",JOptionPane.WARNING_MESSAGE);
			latDgTF.setText("");
			latDgTF.grabFocus();
			if(scView != null){
			try {
				scView.set_lat("0"+ ":"+minLat + ":"+secLat);
			} catch (Exception e) {
				
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
			// The decimal gets a "+" prefix when it is zero or more; here it is recomputed only
			// when a model is present.
			if(Double.parseDouble(ConversionUtils.latlongDecimal("0",minLat,secLat))>=0)
		    	latDecTF.setText("+" + ConversionUtils.latlongDecimal("0",minLat,secLat));
		    else
		    	latDecTF.setText(ConversionUtils.latlongDecimal("0",minLat,secLat));
			
			}
					}
	    else{
	    	// Valid parts are stored and shown only in degree/minute/second format; in decimal
	    	// format this branch changes nothing.
	    	if(format2RB.isSelected()){
	    		if(scView != null){
	    			try {
						scView.set_lat(degLat + ":"+minLat + ":"+secLat);
					} catch (Exception e) {
						
						QSLogger.error(e,THISCLASS,QSProperties.getInstance());
					}
	    		}
	    		    		
	    	// A degree of 0 or more shows N, so 0 counts as north.
	    	if(Double.parseDouble(degLat)>=0)
	    		nsLbl.setText("N");
	    	else
	    		nsLbl.setText("S");
	    	
	    	// Non-negative results get an explicit "+", matching the "+xx.xxxxx" format label;
	    	// negative ones keep the minus from latlongDecimal.
	    	if(Double.parseDouble(ConversionUtils.latlongDecimal(degLat,minLat,secLat))>=0)
	    		latDecTF.setText("+"+ConversionUtils.latlongDecimal(degLat,minLat,secLat));
	    	else
	    		latDecTF.setText(ConversionUtils.latlongDecimal(degLat,minLat,secLat));
	    	}
	    	}
		}catch(NumberFormatException nfe){
			return;
		}
		
	}
	
/**
 * Same flow as convertLatDegrees for the minute part with range 0 to 59; it leaves the N/S letter
 * alone, and its out-of-range branch recomputes the decimal field even when no model exists.
 */
private void convertLatMinutes(){
	try{
	String degLat = latDgTF.getText().trim().length()==0?"0":latDgTF.getText().trim(); 
	String minLat = mnLatTF.getText().trim().length()==0?"0":mnLatTF.getText().trim(); 
	String secLat = ssLatTF.getText().trim().length()==0?"0":ssLatTF.getText().trim();
	
	if(minLat.equalsIgnoreCase("+") || minLat.equalsIgnoreCase("-") || Double.parseDouble(minLat)<0 || Double.parseDouble(minLat)>59){
		JOptionPane.showMessageDialog(content, "Minutues should be Range of 0 to 59","Warning",JOptionPane.WARNING_MESSAGE);
		mnLatTF.setText("");
		mnLatTF.grabFocus();
		if(scView != null){
		try {
			scView.set_lat(degLat + ":"+"0"+ ":"+secLat);
		} catch (Exception e) {
			
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
     	
		}
		if(Double.parseDouble(ConversionUtils.latlongDecimal(degLat,"0",secLat))>=0)
	    	latDecTF.setText("+"+ConversionUtils.latlongDecimal(degLat,"0",secLat));
	    else
	    	latDecTF.setText(ConversionUtils.latlongDecimal(degLat,"0",secLat));
		}
    else{
    	if(format2RB.isSelected()){
    		if(scView != null){
    			try {
					scView.set_lat(degLat + ":"+minLat + ":"+secLat);
				} catch (Exception e) {
					
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				}
    		}
    		    		
   	if(Double.parseDouble(ConversionUtils.latlongDecimal(degLat,minLat,secLat))>=0)
    	latDecTF.setText("+"+ConversionUtils.latlongDecimal(degLat,minLat,secLat));
    else
    	latDecTF.setText(ConversionUtils.latlongDecimal(degLat,minLat,secLat));
    	}
    }
	}catch(NumberFormatException nfe){
		return;
	}

}

/**
 * Checks the second part against 0 to 60 inclusive, one more than minutes allow; an invalid value
 * is stored as 0 and the decimal recomputed with seconds 0.
 */
private void convertLatSeconds(){
	try{
	String degLat = latDgTF.getText().trim().length()==0?"0":latDgTF.getText().trim(); 
	String minLat = mnLatTF.getText().trim().length()==0?"0":mnLatTF.getText().trim(); 
	String secLat = ssLatTF.getText().trim().length()==0?"0":ssLatTF.getText().trim();
	
	if(secLat.equalsIgnoreCase("+") || secLat.equalsIgnoreCase("-") || Double.parseDouble(secLat)<0 || Double.parseDouble(secLat)>60){
		JOptionPane.showMessageDialog(content, "Minutues should be Range of 0 to 60","Warning",JOptionPane.WARNING_MESSAGE);
		ssLatTF.setText("");
		ssLatTF.grabFocus();
		
		if(scView != null){
			try {
				scView.set_lat(degLat + ":"+minLat + ":" +"0");
			} catch (Exception e) {
				
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
			}
		
			if(Double.parseDouble(ConversionUtils.latlongDecimal(degLat,minLat,"0"))>=0)
			    	latDecTF.setText("+"+ConversionUtils.latlongDecimal(degLat,minLat,"0"));
			 else
			 	latDecTF.setText(ConversionUtils.latlongDecimal(degLat,minLat,"0"));
		}
 else{
	 if(format2RB.isSelected()){
		 if(scView != null){
	    			try {
					scView.set_lat(degLat + ":"+minLat + ":"+secLat);
				} catch (Exception e) {
					
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				}
	    		}
	    		 
	 if(Double.parseDouble(ConversionUtils.latlongDecimal(degLat,minLat,secLat))>=0)
	    	latDecTF.setText("+"+ConversionUtils.latlongDecimal(degLat,minLat,secLat));
	    else
	    	latDecTF.setText(ConversionUtils.latlongDecimal(degLat,minLat,secLat));
	 }
 }
	}catch(NumberFormatException nfe){return;}

}

/**
 * Longitude version of convertLatDegrees with range -180 to 180; its warnings have no parent
 * component, unlike the latitude ones.
 */
private void convertLongDegrees(){
	try{
	String degLong = dgLongTF.getText().trim().length()==0?"0":dgLongTF.getText().trim(); 
	String minLong = mnLongTF.getText().trim().length()==0?"0":mnLongTF.getText().trim(); 
	String secLong = ssLongTF.getText().trim().length()==0?"0":ssLongTF.getText().trim();
	
	if(degLong.equalsIgnoreCase("+") || degLong.equalsIgnoreCase("-") || Double.parseDouble(degLong)<-180 || Double.parseDouble(degLong)>180)
	{
		JOptionPane.showMessageDialog(null, "Longitude Degrees should be Range of -180 to 180","Warning",JOptionPane.WARNING_MESSAGE);
		dgLongTF.setText("");
		dgLongTF.grabFocus();
		if(scView != null){
		try {
			scView.set_long("0"+ ":"+minLong + ":"+secLong);
		} catch (Exception e) {
			
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
		}
		
    	if(Double.parseDouble(ConversionUtils.latlongDecimal("0",minLong,secLong))>=0)
	    	LongDecTF.setText("+"+ConversionUtils.latlongDecimal("0",minLong,secLong));
	    else
	    	LongDecTF.setText(ConversionUtils.latlongDecimal("0",minLong,secLong));
	}
    else{
    	if(format2RB.isSelected()){
    		if(scView != null){
    			try {
					scView.set_long(degLong + ":"+minLong + ":"+secLong);
				} catch (Exception e) {
					
					
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
				}
    		}
    		    		
    	// Here only a degree above 0 shows E, so 0 counts as west, and a decimal of exactly zero
    	// below is shown without a "+".
    	if(Double.parseDouble(degLong)>0)
    		weLbl.setText("E");
    	else
    		weLbl.setText("W");
    	
    
    	if(Double.parseDouble(ConversionUtils.latlongDecimal(degLong,minLong,secLong)) > 0)
    		LongDecTF.setText("+"+ConversionUtils.latlongDecimal(degLong,minLong,secLong));
    	else
    		LongDecTF.setText(ConversionUtils.latlongDecimal(degLong,minLong,secLong));
    	}
    }
	}catch(NumberFormatException nfe){
		return;
	}

}
/**
 * Minute counterpart for longitude with range 0 to 59; an invalid value is stored as 0 and the
 * decimal recomputed with minutes 0.
 */
private void convertLongMinutes(){

	try{
	String degLong = dgLongTF.getText().trim().length()==0?"0":dgLongTF.getText().trim(); 
	String minLong = mnLongTF.getText().trim().length()==0?"0":mnLongTF.getText().trim(); 
	String secLong = ssLongTF.getText().trim().length()==0?"0":ssLongTF.getText().trim();
	
	if(minLong.equalsIgnoreCase("+") || minLong.equalsIgnoreCase("-") || Double.parseDouble(minLong)<0 || Double.parseDouble(minLong)>59){
		JOptionPane.showMessageDialog(null, "Minutues should be Range of 0 to 59","Warning",JOptionPane.WARNING_MESSAGE);
		mnLongTF.setText("");
		mnLongTF.grabFocus();
		if(scView != null){
		try {
			scView.set_long(degLong + ":"+"0"+ ":"+secLong);
		} catch (Exception e) {
			
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
     	
		}
		
		if(Double.parseDouble(ConversionUtils.latlongDecimal(degLong,"0",secLong))>=0)
	    	LongDecTF.setText("+"+ConversionUtils.latlongDecimal(degLong,"0",secLong));
	    else
	    	LongDecTF.setText(ConversionUtils.latlongDecimal(degLong,"0",secLong));
    }
    else{
    	if(format2RB.isSelected()){
    		if(scView != null){
    			try {
					scView.set_long(degLong + ":"+minLong + ":"+secLong);
				} catch (Exception e) {
					
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				}
    		}
    		    		
   	if(Double.parseDouble(ConversionUtils.latlongDecimal(degLong,minLong,secLong))>=0)
    	LongDecTF.setText("+"+ConversionUtils.latlongDecimal(degLong,minLong,secLong));
    else
    	LongDecTF.setText(ConversionUtils.latlongDecimal(degLong,minLong,secLong));
    	}
    }
	}catch(NumberFormatException nfe){return;}

}
/**
 * Second counterpart for longitude with range 0 to 60 inclusive; zero or more gets a "+" prefix,
 * unlike the degree method.
 */
private void convertLongSeconds(){
	try{
	String degLong = dgLongTF.getText().trim().length()==0?"0":dgLongTF.getText().trim(); 
	String minLong = mnLongTF.getText().trim().length()==0?"0":mnLongTF.getText().trim(); 
	String secLong = ssLongTF.getText().trim().length()==0?"0":ssLongTF.getText().trim();
	
	if(secLong.equalsIgnoreCase("+") || secLong.equalsIgnoreCase("-") || Double.parseDouble(secLong)<0 || Double.parseDouble(secLong)>60){
		JOptionPane.showMessageDialog(null, "Minutues should be Range of 0 to 60","Warning",JOptionPane.WARNING_MESSAGE);
		ssLongTF.setText("");
		ssLongTF.grabFocus();
		
		if(scView != null){
			try {
				scView.set_long(degLong + ":"+minLong + ":" + "0");
			} catch (Exception e) {
				
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}
			}
         	if(Double.parseDouble(ConversionUtils.latlongDecimal(degLong,minLong,"0")) >= 0)
	    	LongDecTF.setText("+" +ConversionUtils.latlongDecimal(degLong,minLong,"0"));
         	else
     	    LongDecTF.setText(ConversionUtils.latlongDecimal(degLong,minLong,"0"));
		}
    else{
    	if(format2RB.isSelected()){
    		if(scView != null){
    			try {
					scView.set_long(degLong + ":"+minLong + ":"+secLong);
				} catch (Exception e) {
					
					QSLogger.error(e,THISCLASS,QSProperties.getInstance());
				}
    		}
    		    		
    if(Double.parseDouble(ConversionUtils.latlongDecimal(degLong,minLong,secLong))>= 0)
    	LongDecTF.setText("+"+ConversionUtils.latlongDecimal(degLong,minLong,secLong));
    else
    	LongDecTF.setText(ConversionUtils.latlongDecimal(degLong,minLong,secLong));
    	}
    }
	}catch(NumberFormatException nfe){
		return;
	}

}

	/**
	 * Runs only in decimal format, while the field is editable. A blank value is read as 0.
	 * Outside -90 to 90 the model and the three part fields are reset to 0; otherwise
	 * ConversionUtils.latlongDegrees splits the value into the part fields and the stored string,
	 * and its sign picks N or S.
	 */
	private void validateLatitudeDecimal(String value){
		try {
			if (latDecTF.isEditable()) {
				value = value.trim().length() == 0 ? "0" : value.trim();

				if (value.equalsIgnoreCase("+")
						|| value.equalsIgnoreCase("-")
						|| Double.parseDouble(value) < -90
						|| Double.parseDouble(value) > 90) {
					JOptionPane
							.showMessageDialog(
									content,
									"Latitude Decimal should be Range of -90 to 90",
									"Warning", JOptionPane.WARNING_MESSAGE);
					latDecTF.setText("");
					latDecTF.grabFocus();
					if (scView != null) {
						try {
							// The part fields are set to "0" only if set_lat succeeds, since they
							// sit in the same try block.
							scView.set_lat("0" + ":" + "0" + ":" + "0");
							latDgTF.setText("0");
							mnLatTF.setText("0");
							ssLatTF.setText("0");
						} catch (Exception e) {

							QSLogger.error(e, THISCLASS,QSProperties.getInstance());
						}
					}

				}
				else{
					latDgTF.setText(ConversionUtils.latlongDegrees(value, "DEGREES"));
					mnLatTF.setText(ConversionUtils.latlongDegrees(value, "MINUTES"));
					ssLatTF.setText(ConversionUtils.latlongDegrees(value, "SECONDS"));
					
					if(Double.parseDouble(value) >= 0)
						nsLbl.setText("N");
					else
						nsLbl.setText("S");
					if (scView != null) {
						try {
							scView.set_lat(ConversionUtils.latlongDegrees(value, "DEGREES") + ":" + ConversionUtils.latlongDegrees(value, "MINUTES") + ":" + ConversionUtils.latlongDegrees(value, "SECONDS"));
						} catch (Exception e) {
							
							QSLogger.error(e, THISCLASS, QSProperties.getInstance());
						}
					}
				}
			}
		} catch (NumberFormatException nfe) {
			return;							
		}
	}
	
	/**
	 * Mirrors validateLatitudeDecimal with range -180 to 180; here the part fields reset to "0"
	 * even when set_long fails, and a value of 0 or more shows E.
	 */
	private void validateLongitudeDecimal(String value){
		try {
			if (LongDecTF.isEditable()) {
				value = value.trim().length() == 0 ? "0" : value.trim();

				if (value.equalsIgnoreCase("+")
						|| value.equalsIgnoreCase("-")
						|| Double.parseDouble(value) < -180
						|| Double.parseDouble(value) > 180) {
					JOptionPane
							.showMessageDialog(
									content,
									"Longitude should be Range of -180 to 180",
									"Warning", JOptionPane.WARNING_MESSAGE);
					LongDecTF.setText("");
					LongDecTF.grabFocus();
					if (scView != null) {
						try {
							scView.set_long("0" + ":" + "0" + ":" + "0");
						} catch (Exception e) {
							
							QSLogger.error(e, THISCLASS, QSProperties.getInstance());
						}
						dgLongTF.setText("0");
						mnLongTF.setText("0");
						ssLongTF.setText("0");
					}

				}else{
					dgLongTF.setText(ConversionUtils.latlongDegrees(value, "DEGREES"));
					mnLongTF.setText(ConversionUtils.latlongDegrees(value, "MINUTES"));
					ssLongTF.setText(ConversionUtils.latlongDegrees(value, "SECONDS"));
					
					if(Double.parseDouble(value) >= 0)
						weLbl.setText("E");
					else
						weLbl.setText("W");
					
					if (scView != null) {
						try {
							scView.set_long(ConversionUtils.latlongDegrees(value, "DEGREES") + ":" + ConversionUtils.latlongDegrees(value, "MINUTES") + ":" + ConversionUtils.latlongDegrees(value, "SECONDS"));
						} catch (Exception e) {
							
							QSLogger.error(e, THISCLASS, QSProperties.getInstance());
						}
					}
				}
			}
		}catch (NumberFormatException nfe) {

		}

	}
	
	
	
	/**
	 * Replaces scView with a fresh SiteScenario for the untrimmed site-name text, so the date goes
	 * to the site named in the field. The field and the model receive the same DateUtils text; any
	 * failure is printed and logged.
	 */
	public void setDateSS(Date dtSel) {
		try {
			scView = new SiteScenario(siteName_TF.getText());

			dateTF.setText(DateUtils.dateToString(dtSel));
			scView.set_date(DateUtils.dateToString(dtSel));
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS,QSProperties.getInstance());
		}
	}
	
	 /**
	  * Callback from the JDateChooser registered in getSourcePanel.
	  */
	 public void dateChangeActionPerformed(Date d) {
		 setDateSS(d);
			
		    }


	/**
	 * True exactly when Double.parseDouble accepts value, for example "1e3" or " 12 ", and false
	 * for "" or "12a"; a null value throws NullPointerException.
	 */
	private boolean checkNoFormat(String value) {
		boolean returnValue = true;
		
		try {
				Double.parseDouble(value);
				returnValue = true;
			
		} catch (NumberFormatException e) {
			returnValue = false;
		}
		
		return returnValue;
	}

	/**
	 * Focus verifier keyed by mode: "NUMBER" needs a parsable number, and "TEXT" needs non-blank
	 * text and also saves a changed scenario name through updateDM with id 1. fieldName only
	 * appears in the TEXT warning.
	 */
	private class StrictInputVerifier extends InputVerifier {

		private String validString;
		private String fieldVal;
		/**
		 * Kept between calls, so a mode other than NUMBER or TEXT returns the previous result,
		 * which is false before the first check.
		 */
		boolean returnValue;

		public StrictInputVerifier(String val,String fieldName) {
			validString = val;
			fieldVal = fieldName;
			
		}

		public boolean verify(JComponent input) {

			// The verified component must be a JTextField, or the cast throws ClassCastException.
			JTextField textField = (JTextField) input;

			if (this.validString.equalsIgnoreCase("NUMBER")) {
				try {
					Double.parseDouble(textField.getText());

					returnValue = true;
					
				} catch (NumberFormatException e) {
					JOptionPane
							.showMessageDialog(content, "Please enter the value as Number", "Warning",
									JOptionPane.WARNING_MESSAGE);

					returnValue = false;
				}
			}

			else if (validString.equalsIgnoreCase("TEXT")) {
				try {
					
					if (textField.getText().trim().length() == 0)
						throw new Exception();
					
					// Compares the raw scenario text with _scenarioName ignoring case; a failure
					// inside updateDM shows the same "Please enter" warning and rejects the focus
					// change.
					if (siteName_TF.getText().trim().length()>0 && scn_TF.getText().trim().length()>0 && !scn_TF.getText().equalsIgnoreCase(_scenarioName))
						updateDM("1",scn_TF.getText().trim());
					returnValue = true;
				} catch (Exception e) {
					JOptionPane.showMessageDialog(content, "Please enter the " + fieldVal, "Warning",JOptionPane.WARNING_MESSAGE);
					returnValue = false;
				}

			}

			return returnValue;

		}
	}
	
	/**
	 * Only warns and moves focus; it returns nothing, so callers repeat the emptiness checks. A
	 * blank site name hides the scenario warning.
	 */
	public void validateInput(){
		if(siteName_TF.getText().trim().length() == 0){
			JOptionPane.showMessageDialog(content, "Please enter the Site Name", "Warning",JOptionPane.WARNING_MESSAGE);
			siteName_TF.grabFocus();
			}
		
		if(siteName_TF.getText().trim().length() > 0 && scn_TF.getText().trim().length() == 0){
			JOptionPane.showMessageDialog(content, "Please enter the Scenario Name", "Warning",JOptionPane.WARNING_MESSAGE);
			scn_TF.grabFocus();
			}
		}

	/**
	 * Dispatches on the event source; each source matches at most one branch, and failures are
	 * printed and logged rather than passed on.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		if(e.getSource().equals(saveBtn)){
			try{
				validateInput();
			if(siteName_TF.getText().trim().length() > 0  && scn_TF.getText().trim().length() > 0 ){
				// With no model, id 0 creates the site. Otherwise a changed site name is applied
				// first with id 0, then a new or changed scenario name with id 1; both compares
				// ignore case.
				if(scView == null)
					updateDM("0",siteName_TF.getText());
				else{
					if(!scView.get_siteName().equalsIgnoreCase(siteName_TF.getText()))
						updateDM("0",siteName_TF.getText());
					if(_scenarioName == null || !_scenarioName.equalsIgnoreCase(scn_TF.getText()))
						updateDM("1",scn_TF.getText());
				}
			}
			
			}catch(Exception e2) {
				e2.printStackTrace();
				QSLogger.error(e2,THISCLASS,QSProperties.getInstance());
			} 
			
		}
		
		if(e.getSource().equals(deleteBtn)){
			if(scView != null){
				try {
					String msg = "You are deleting Site/Scenario: " + _siteName + "/" + _scenarioName + ".  Would you like to continue?";
					// Deletion only follows a Yes answer. With more than one scenario only the
					// current one is deleted and the form moves to getFirstScnName; otherwise the
					// whole site is deleted and the frame gets
					// updateFormPanel_selectiveSite(true).
					int value = JOptionPane.showConfirmDialog(content, msg, "Site Delete Confirmation", JOptionPane.YES_NO_OPTION);
					if(value == JOptionPane.YES_OPTION){
						if(scView.getNumOfScenarios()>1)
						{
							scView.delete(_siteName, _scenarioName);
							_frame.updateFormPanel(_siteName,scView.getFirstScnName());
						}
						else
						{
							scView.delete();
							_frame.updateFormPanel_selectiveSite(true);
							}
						}
				} catch (Exception e1) {
					e1.printStackTrace();
					QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				}
		}
	}
		
			if(e.getSource().equals(siteName_TF)){
				System.out.println("ACTION PERFORMED........................... ");
				// Enter is ignored while the name holds a double quote, which keyReleased also
				// strips.
				if(siteName_TF.getText().contains("\"") )
					return;
				try {
					validateInput();
					if(siteName_TF.getText().trim().length() > 0 && scn_TF.getText().trim().length() > 0 ){
						if(scView == null)
							updateDM("0",siteName_TF.getText());
						else{
							if(!scView.get_siteName().equalsIgnoreCase(siteName_TF.getText()))
								updateDM("0",siteName_TF.getText());
						}
					}
				} catch (Exception e2) {
					e2.printStackTrace();
					QSLogger.error(e2,THISCLASS,QSProperties.getInstance());
				}
			}
			
			if(e.getSource().equals(scn_TF)){
				try {
					validateInput();
					if(siteName_TF.getText().trim().length() > 0 && scn_TF.getText().trim().length() > 0){
						// With no model, Enter here also creates the site, because updateDM's
						// new-site branch does not depend on the id.
						if(scView == null)
							updateDM("1",scn_TF.getText().trim());
						else{
							if(_scenarioName == null || !_scenarioName.equalsIgnoreCase(scn_TF.getText())){
								System.out.println("_scenarioName &&&&&&&&&&&&&&&&&& " + _scenarioName);
								System.out.println("scn_TF.getText() &&&&&&&&&&&&&&&&&& " + scn_TF.getText() );
					
								
								updateDM("1",scn_TF.getText());
							}
						}
					}
				}catch(Exception e2) {
					e2.printStackTrace();
					QSLogger.error(e2,THISCLASS,QSProperties.getInstance());
				} 
			}
		
		
			// The remaining fields send their updateDM ids as strings, from 2 to 9 without 7.
			try {
				if(e.getSource().equals(secDescTA)){
					updateDM("2",secDescTA.getText());
				}
			
				if(e.getSource().equals(epaIDTF)){
					updateDM("3",epaIDTF.getText());
				}
				if(e.getSource().equals(stateIDTF)){
					updateDM("4",stateIDTF.getText());
				}
				if(e.getSource().equals(ctyCtryTF)){
					updateDM("5",ctyCtryTF.getText());
				}
				if(e.getSource().equals(congDstTF)){
					updateDM("6",congDstTF.getText());
				}
				
				if(e.getSource().equals(evalNmTF)){
					updateDM("8",evalNmTF.getText());
				}
				if(e.getSource().equals(evalOrgTF)){
					updateDM("9",evalOrgTF.getText());	
				}
				
			}catch(Exception e4) {
				e4.printStackTrace();
				QSLogger.error(e4,THISCLASS,QSProperties.getInstance());
			} 
		}



	/**
	 * Tab reaches here because focus traversal keys are disabled on the two name fields. A blank
	 * field warns and keeps focus. With both names filled, a pending change goes through updateDM
	 * before focus moves on, but when no model exists the site is created and focus stays. If only
	 * the other name is blank, focus simply moves.
	 */
	public void keyPressed(KeyEvent e) {
		
		
		int key = e.getKeyCode();
		// Shift and the quote key on the name fields are ignored here; quotes are handled on
		// release.
		if(key == KeyEvent.VK_SHIFT)
    		 return;
		
		if(key == KeyEvent.VK_QUOTE && e.getSource().equals(siteName_TF))
    	    return;
    
		if(key == KeyEvent.VK_QUOTE && e.getSource().equals(scn_TF))
    	    return;
		
		
		if(key == KeyEvent.VK_TAB && e.getSource().equals(siteName_TF)){
			if(siteName_TF.getText().trim().length() == 0){
				JOptionPane.showMessageDialog(content, "Please enter the Site Name", "Warning",JOptionPane.WARNING_MESSAGE);
				siteName_TF.grabFocus();
				}
			else
			if(siteName_TF.getText().trim().length() > 0  && scn_TF.getText().trim().length() > 0 ){
				{
					try {
						if(scView == null)
							updateDM("0",siteName_TF.getText());
						else{
							if(!scView.get_siteName().equalsIgnoreCase(siteName_TF.getText())){
								updateDM("0",siteName_TF.getText());
								siteName_TF.transferFocus();
							}
							else
								siteName_TF.transferFocus();
						}
					} catch (Exception e1) {
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
					}
			}
			}
			else
				siteName_TF.transferFocus();
			}
		if(key == KeyEvent.VK_TAB && e.getSource().equals(scn_TF)){
			
			if(scn_TF.getText().trim().length() == 0){
				JOptionPane.showMessageDialog(content, "Please enter the Scenario Name", "Warning",JOptionPane.WARNING_MESSAGE);
				scn_TF.grabFocus();
				}
			else
			if(siteName_TF.getText().trim().length() > 0  && scn_TF.getText().trim().length() > 0 ){
				{
					try {
						if(scView == null)
							updateDM("1",scn_TF.getText());
						else{
							if(_scenarioName == null || !_scenarioName.equalsIgnoreCase(scn_TF.getText())){
								updateDM("1",scn_TF.getText());
								scn_TF.transferFocus();
						}
							else
								scn_TF.transferFocus();
						}
					} catch (Exception e1) {
						QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
					}
			}
			}
			else
				scn_TF.transferFocus();
			}
	
		}
		
	
	
	// Strips a typed double quote from the site and scenario names
	public void keyReleased(KeyEvent e) {
		
		if(e.getSource().equals(siteName_TF)){
			String value = siteName_TF.getText();
			System.out.println("Value is " + value);
			int key = e.getKeyCode();
			
			if(key == KeyEvent.VK_QUOTE && e.getSource().equals(siteName_TF) && value.contains("\"")){
			   // Drops the last character of the text, which removes the quote when it was typed
			   // at the end; the warning has no parent component.
			   siteName_TF.setText(value.substring(0,value.length()-1));
			   JOptionPane.showMessageDialog(null, "Double quotes (\") is not a valid character. Please enter a valid character for Site name.", "Warning",JOptionPane.WARNING_MESSAGE);
			    return;
			}
		}
		
		if(e.getSource().equals(scn_TF)){
			String value = scn_TF.getText();
			System.out.println("Value is " + value);
			int key = e.getKeyCode();
			// Same rule as for the site name: the last character is dropped and a warning is
			// shown.
			if(key == KeyEvent.VK_QUOTE && value.contains("\"")){
				scn_TF.setText(value.substring(0,value.length()-1));
				JOptionPane.showMessageDialog(null, "Double quotes (\") is not a valid character. Please enter a valid character for Scenario name.", "Warning",JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			
		}
		
		
	}

	/**
	 * Required by KeyListener; typed characters need no handling.
	 */
	public void keyTyped(KeyEvent e) {
		
	}

	/**
	 * Creates the "Long:" label on first use and returns the same label afterwards.
	 */
	private JLabel getJLabel1() {
		if(jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setText("Long:");
		}
		return jLabel1;
	}
	
}
