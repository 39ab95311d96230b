/*
 * Assigns each substance of a ground-water-to-surface-water pathway a mobility type, a persistence
 * water category and a bioaccumulation water body type, and sends the top toxicity figure back to
 * a scoresheet panel. initGUI loads the sorted substance names and three substance-to-choice maps
 * from the SurfaceWater_GWSW object, then builds a substance list, three radio groups and a
 * sortable table whose model shares those maps. Selecting list entries calls valueChanged, which
 * sets the radio buttons from the maps. Clicking a radio button writes that choice into the maps
 * and the table model for every selected substance. The save button regroups the maps by category
 * into _gwsw, then reads table column 5 through getHighestToxicity and passes the result, the tied
 * substances and a column 3 value to the panel.
 */
package gov.zenleza.qs.view.mobPerPopups;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.SourcePathways;
import gov.zenleza.qs.dataModel.SurfaceWater_GWSW;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.SWGWScoreSheetPanel;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdom.Element;

@SuppressWarnings("unchecked")
public class GWSW_Env extends javax.swing.JFrame implements ActionListener, ListSelectionListener
{
	private JLabel dwtLbl;			//Title label
	private JLabel casLbl;			//CAS Title label
	private JLabel cmtLbl;			//CMT Title label
	private JRadioButton lkRB;
	private JTable table;
	private JList subsList;
	private JRadioButton saltRB;

	private JRadioButton freshRB;
	private JLabel cwbLbl;
	private JScrollPane tableSP;
	private JButton saveBtn;
	private JRadioButton riverRB;
	private JRadioButton lakeRB;
	private JLabel pwcLbl;
	private JRadioButton iorRB;
	private JRadioButton nlnkRB;
	private JRadioButton nlkRB;
	private JRadioButton lnkRB;
	private JScrollPane subListSP;
	/**
	 * Data object the maps are read from in initGUI and that saveData writes the regrouped choices
	 * back to.
	 */
	private SurfaceWater_GWSW _gwsw;
	/**
	 * Substance names, sorted once in initGUI; a name's index here is used as its model row in the
	 * table, whatever sort the user applies to the table view.
	 */
	private List _substances;
	/**
	 * Substance name to mobility text; a value may be a display label such as LK or an XML key
	 * such as xmlLK, and saveData and valueChanged accept both forms.
	 */
	private HashMap _mapMob;
	/**
	 * Substance name to persistence text; actionPerformed stores LAKE, RIVER or OBSVDREL here.
	 */
	private HashMap _mapPer;
	/**
	 * Substance name to bioaccumulation text; actionPerformed stores FRESH or SALT here.
	 */
	private HashMap _mapBio;
	/**
	 * Never added to the window; selecting it deselects Fresh and Salt, because a ButtonGroup
	 * keeps at most one button selected. clearLK and clearLR serve their groups the same way.
	 */
	private JRadioButton clearSF;
	private ButtonGroup groupSF;
	private JRadioButton clearLK;
	private ButtonGroup groupLK;
	private JRadioButton clearLR;
	private ButtonGroup groupLR;
	/**
	 * Scoresheet that receives the toxicity result on save; main passes null.
	 */
	private SWGWScoreSheetPanel _panel;

	//Logging fields
	private Class THISCLASS = GWSW_Env.class;
	private QSProperties _qp = QSProperties.getInstance();

	//Constants
	public static final String IOR = "In Observed Release";
	public static final String NLNK = "Non-Liquid/Non-Karst";
	public static final String NLK = "Non-Liquid/Karst";
	public static final String LNK = "Liquid/Non-Karst";
	public static final String LK = "Liquid/Karst";

	/**
	 * Keys under which saveData groups mobility choices; a value matching either the label above
	 * or one of these keys ends up under the key.
	 */
	public static final String xmlLK = "LiquidKarst";
	public static final String xmlLNK = "LiquidNonKarst";
	public static final String xmlNLK = "NonLiquidKarst";
	public static final String xmlNLNK = "NonLiquidNonKarst";
	public static final String xmlIOR = "InObservedRelease";

	public static final String SALT = "Salt";
	public static final String FRESH = "Fresh";
	public static final String LAKE = "Lake";
	public static final String RIVER = "River";
	/**
	 * Same text as IOR, so the In Observed Release button passes both the persistence test and the
	 * mobility test in actionPerformed and is stored in both _mapPer and _mapMob.
	 */
	public static final String OBSVDREL = "In Observed Release";


	/**
	 * Auto-generated main method to display this JFrame
	 */
	public static void main(String[] args)
	{
		// Builds the window on the event dispatch thread from the first GWSWss element of the
		// first swssSet under Pathway and SWSS in a SourcePathways document, with no scoresheet
		// panel.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				try
				{
					SourcePathways srcPath = new SourcePathways("LPQ Auto Parts1", "Training Session5", 0, "LPQ Auto PartsTraining Session.xml");
					Element srcPathways = srcPath.getRootElement();
					List swssSets = srcPathways.getChild("Pathway").getChild("SWSS").getChildren("swssSet");
					Element swssSet = (Element) swssSets.get(0);
					List  swolsslist = swssSet.getChildren("GWSWss");					
					Element swolss = (Element) swolsslist.get(0);
					SurfaceWater_GWSW obj = new SurfaceWater_GWSW("LPQ Auto Parts1", "Training Session5", swolss);
					GWSW_Env inst = new GWSW_Env(obj, null, new Point(40, 40)); 
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The frame is already visible and kept above other windows when construction returns; the
	 * location is applied again after initGUI has packed and resized the frame.
	 */
	public GWSW_Env(SurfaceWater_GWSW gwsw, SWGWScoreSheetPanel panel, Point p)
	{
		super();
		this.setBackground(Color.WHITE);
		this._gwsw = gwsw;
		this.setLocation(p);
		_panel = panel;
		initGUI();
		this.setLocation(p);
		this.setVisible(true);
		this.setAlwaysOnTop(true);
	}

	/**
	 * Initializes the GUI.
	 */
	private void initGUI()
	{
		try
		{
			// Sorting a copy gives the list, the table model and every index lookup one order; for
			// example names C, A, B become A, B, C, so B is index 1.
			_substances = DataModelUtil.getSubListGWSW(_gwsw);
			Object[] subsArray = _substances.toArray();
			Arrays.sort(subsArray);
			_substances = Arrays.asList(subsArray);

			// The fields hold the very map objects _gwsw returns, so each put made in this window
			// lands in those objects.
			_mapMob = _gwsw.getMobilityMap_env();
			_mapPer = _gwsw.getPerMobilityMap_env();
			_mapBio = _gwsw.getBiaccumMap_env();

			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);			
			// pack runs before any component is added, and setSize then fixes the frame at 750 by
			// 550.
			this.pack();

			this.setSize(750, 550);

			AnchorLayout thisLayout = new AnchorLayout();			
			getContentPane().setLayout(thisLayout);
			this.getContentPane().setBackground(Color.white);
			this.setTitle("Ground Water to Surface Water Scoresheet \u2013Assign Mobility/Persistence/Bioaccum");
			
			saltRB = new JRadioButton();
			getContentPane().add(saltRB, new AnchorConstraint(400, 564, 434, 465, 1, 1, 1, 1));
			saltRB.setText(SALT);
			saltRB.setPreferredSize(new java.awt.Dimension(73, 17));
			saltRB.setBackground(new java.awt.Color(255, 255, 255));
			saltRB.addActionListener(this);
			
			freshRB = new JRadioButton();
			getContentPane().add(freshRB, new AnchorConstraint(355, 562, 389, 465, 1, 1, 1, 1));
			freshRB.setText(FRESH);
			freshRB.setPreferredSize(new java.awt.Dimension(72, 17));
			freshRB.setBackground(new java.awt.Color(255, 255, 255));
			freshRB.addActionListener(this);

			clearSF = new JRadioButton();
			// The hidden clearSF joins the group so valueChanged can show no choice by selecting
			// it.
			groupSF = new ButtonGroup();
			groupSF.add(clearSF);
			groupSF.add(freshRB);
			groupSF.add(saltRB);

			cwbLbl = new JLabel();
			getContentPane().add(cwbLbl, new AnchorConstraint(306, 949, 344, 444, 1, 1, 1, 1));
			cwbLbl.setText("3) Choose a Water Body Type (Bioaccumulation)");
			cwbLbl.setPreferredSize(new java.awt.Dimension(375, 19));
			cwbLbl.setFont(new java.awt.Font("Tahoma", 0, 14));

			tableSP = new JScrollPane();
			tableSP.getViewport().setBackground(Color.white);
			getContentPane().add(tableSP, new AnchorConstraint(687, 983, 977, 9, 1, 1, 1, 1));
			tableSP.setPreferredSize(new java.awt.Dimension(674, 148));
			tableSP.setBackground(new java.awt.Color(255, 255, 255));
			// The model receives the sorted names and the same three maps this window updates.
			GWSWEnv_TableModel tableModel = new GWSWEnv_TableModel(this._gwsw, this._substances, this._mapPer, this._mapMob, this._mapBio);	
			table = new JTable();
			tableSP.setViewportView(table);
			table.setModel(tableModel);
			table.getTableHeader().setBackground(DataModelUtil.QSBlue);
			// Header clicks reorder the view only; saveData and getHighestToxicity read rows in
			// view order, and valueChanged converts model rows to view rows.
			table.setAutoCreateRowSorter(true);

			saveBtn = new JButton();
			getContentPane().add(saveBtn, new AnchorConstraint(623, 968, 671, 689, 1, 1, 1, 1));
			saveBtn.setText("Save & Return to Scoresheet");
			saveBtn.setPreferredSize(new java.awt.Dimension(207, 25));
			saveBtn.setBackground(DataModelUtil.QSBlue);
			saveBtn.addActionListener(this);
			saveBtn.setBorder(BorderFactory.createCompoundBorder(
					null, 
					new LineBorder(new java.awt.Color(0, 0, 0), 1, false)));
			
			riverRB = new JRadioButton();
			getContentPane().add(riverRB, new AnchorConstraint(536, 561, 583, 464, 1, 1, 1, 1));
			riverRB.setText(RIVER);
			riverRB.setPreferredSize(new java.awt.Dimension(72, 24));
			riverRB.setBackground(new java.awt.Color(255, 255, 255));
			riverRB.addActionListener(this);
			
			lakeRB = new JRadioButton();
			getContentPane().add(lakeRB, new AnchorConstraint(495, 564, 540, 464, 1, 1, 1, 1));
			lakeRB.setText(LAKE);
			lakeRB.setPreferredSize(new java.awt.Dimension(74, 23));
			lakeRB.setBackground(new java.awt.Color(255, 255, 255));
			lakeRB.addActionListener(this);

			clearLR = new JRadioButton();
			groupLR = new ButtonGroup();
			groupLR.add(clearLR);
			groupLR.add(lakeRB);
			groupLR.add(riverRB);

			pwcLbl = new JLabel();
			getContentPane().add(pwcLbl, new AnchorConstraint(450, 968, 487, 444, 1, 1, 1, 1));
			pwcLbl.setText("4) Choose a Predominant Water Category (Persistence)");
			pwcLbl.setPreferredSize(new java.awt.Dimension(389, 19));
			pwcLbl.setFont(new java.awt.Font("Tahoma", 0, 14));
			
			iorRB = new JRadioButton();
			getContentPane().add(iorRB, new AnchorConstraint(259, 713, 300, 465, 1, 1, 1, 1));
			iorRB.setText(IOR);
			iorRB.setPreferredSize(new java.awt.Dimension(184, 21));
			iorRB.setBackground(new java.awt.Color(255, 255, 255));
			iorRB.addActionListener(this);

			nlnkRB = new JRadioButton();
			getContentPane().add(nlnkRB, new AnchorConstraint(214, 713, 261, 465, 1, 1, 1, 1));
			nlnkRB.setText(NLNK);
			nlnkRB.setPreferredSize(new java.awt.Dimension(184, 24));
			nlnkRB.setBackground(new java.awt.Color(255, 255, 255));
			nlnkRB.addActionListener(this);

			nlkRB = new JRadioButton();
			getContentPane().add(nlkRB, new AnchorConstraint(175, 638, 220, 465, 1, 1, 1, 1));
			nlkRB.setText(NLK);
			nlkRB.setPreferredSize(new java.awt.Dimension(128, 23));
			nlkRB.setBackground(new java.awt.Color(255, 255, 255));
			nlkRB.addActionListener(this);
			
			lnkRB = new JRadioButton();
			getContentPane().add(lnkRB, new AnchorConstraint(132, 638, 177, 465, 1, 1, 1, 1));
			lnkRB.setText(LNK);
			lnkRB.setPreferredSize(new java.awt.Dimension(128, 23));
			lnkRB.setBackground(new java.awt.Color(255, 255, 255));
			lnkRB.addActionListener(this);
			
			lkRB = new JRadioButton();
			getContentPane().add(lkRB, new AnchorConstraint(89, 678, 134, 465, 1, 1, 1, 1));
			lkRB.setText(LK);
			lkRB.setPreferredSize(new java.awt.Dimension(158, 23));
			lkRB.setBackground(new java.awt.Color(255, 255, 255));
			lkRB.addActionListener(this);
			
			clearLK = new JRadioButton();
			groupLK = new ButtonGroup();
			groupLK.add(clearLK);
			groupLK.add(lkRB);
			groupLK.add(lnkRB);
			groupLK.add(nlkRB);
			groupLK.add(nlnkRB);
			// All five mobility buttons share one group with clearLK, so at most one mobility
			// choice shows at a time.
			groupLK.add(iorRB);

			cmtLbl = new JLabel();
			getContentPane().add(cmtLbl, new AnchorConstraint(48, 755, 91, 444, 1, 1, 1, 1));
			cmtLbl.setText("2) Choose a Mobility Type");
			cmtLbl.setPreferredSize(new java.awt.Dimension(231, 22));
			cmtLbl.setFont(new java.awt.Font("Tahoma", 0, 14));
	
			subListSP = new JScrollPane();
			getContentPane().add(subListSP, new AnchorConstraint(148, 389, 593, 25, 1, 1, 1, 1));
			subListSP.setPreferredSize(new java.awt.Dimension(252, 227));
			// The list model holds the sorted names in the same order as _substances.
			ListModel subsListModel = new DefaultComboBoxModel(_substances.toArray());
			subsList = new JList();
			subListSP.setViewportView(subsList);
			subsList.setModel(subsListModel);
			// Every selection change, including multi-selection, reaches valueChanged.
			subsList.addListSelectionListener(this);

			casLbl = new JLabel();
			getContentPane().add(casLbl, new AnchorConstraint(83, 256, 124, 25, 1, 1, 1, 1));
			casLbl.setText("1) Choose a Substance");
			casLbl.setPreferredSize(new java.awt.Dimension(160, 21));
			casLbl.setFont(new java.awt.Font("Tahoma", 0, 14));

			dwtLbl = new JLabel();
			getContentPane().add(dwtLbl, new AnchorConstraint(26, 286, 65, 18, 1, 1, 1, 1));
			dwtLbl.setText("<html><I><bold>Environmental Threat</bold></I></html>");
			dwtLbl.setPreferredSize(new java.awt.Dimension(186, 20));
			dwtLbl.setFont(new java.awt.Font("Tahoma", 0, 16));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failure here leaves the window partly built; the error is printed and logged
			// instead of thrown.
			QSLogger.error(e, THISCLASS, _qp);
		} 
	}

	/**
	 * Turns the substance-keyed maps into category-to-names maps before handing them to _gwsw.
	 * Every category key is created up front, so a category nobody chose still arrives as an empty
	 * Vector. Names come from table column 0 in view order, so each Vector follows the table's
	 * current sort.
	 */
	private void saveData() throws Exception
	{
		int rows = table.getRowCount();
		HashMap mapPer = new HashMap();
		mapPer.put(GWSW_Env.LAKE, new Vector());
		mapPer.put(GWSW_Env.RIVER, new Vector());
		mapPer.put(GWSW_Env.OBSVDREL, new Vector());

		HashMap mapMob = new HashMap();
		mapMob.put(GWSW_Env.xmlLK, new Vector());
		mapMob.put(GWSW_Env.xmlIOR, new Vector());
		mapMob.put(GWSW_Env.xmlLNK, new Vector());
		mapMob.put(GWSW_Env.xmlNLK, new Vector());
		mapMob.put(GWSW_Env.xmlNLNK, new Vector());

		HashMap mapBio = new HashMap();
		mapBio.put(GWSW_Env.FRESH, new Vector());
		mapBio.put(GWSW_Env.SALT, new Vector());

		for (int i = 0; i < rows; i++)
		{
			// A substance with no entry in one of the maps is left out of that map's categories
			// only.
			String chemName = (String) table.getValueAt(i, 0);
			String mobilityValue = (String) _mapMob.get(chemName);
			String persistenceValue = (String) _mapPer.get(chemName);
			String bioValue = (String) _mapBio.get(chemName);

			if (mobilityValue != null) //Add to mapMobility
			{				
				// Label and XML key are both accepted and stored under the XML key; for example
				// Liquid/Karst or LiquidKarst puts the name into mapMob under LiquidKarst.
				if (mobilityValue.equals(LK) || mobilityValue.equals(xmlLK))
				{					
					((Vector) mapMob.get(xmlLK)).add(chemName);
				}
				if (mobilityValue.equals(LNK) || mobilityValue.equals(xmlLNK))
				{
					((Vector) mapMob.get(xmlLNK)).add(chemName);
				}
				if (mobilityValue.equals(NLK) || mobilityValue.equals(xmlNLK))
				{
					((Vector) mapMob.get(xmlNLK)).add(chemName);
				}
				if (mobilityValue.equals(NLNK) || mobilityValue.equals(xmlNLNK))
				{
					((Vector) mapMob.get(xmlNLNK)).add(chemName);
				}
				if (mobilityValue.equals(IOR) || mobilityValue.equals(xmlIOR))
				{
					((Vector) mapMob.get(xmlIOR)).add(chemName);
				}
			}

			if (persistenceValue != null)  //Add to mapPersistence
			{
				// Persistence and bioaccumulation values are matched only against display text and
				// stored under that same text.
				if (LAKE.equals(persistenceValue))
				{
					((List) mapPer.get(LAKE)).add(chemName);
				}
				if (RIVER.equals(persistenceValue))
				{
					((List) mapPer.get(RIVER)).add(chemName);
				}
				if (OBSVDREL.equals(persistenceValue))
				{
					((List) mapPer.get(OBSVDREL)).add(chemName);
				}
			}

			if (bioValue != null) //Add to mapBioaccum
			{
				if (FRESH.equals(bioValue))
				{
					((List) mapBio.get(FRESH)).add(chemName);
				}
				if (SALT.equals(bioValue))
				{
					((List) mapBio.get(SALT)).add(chemName);
				}
			}
		}   	 	
		// Exceptions thrown here propagate to actionPerformed, which logs them.
		_gwsw.updateEnvMobility(mapPer, mapMob, mapBio);
	}

	public void actionPerformed(ActionEvent e)
	{
		//Save button
		if (e.getSource().equals(saveBtn))
		{
			try
			{
				saveData();
				this.dispose();
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, _qp);
			}			
			// getHighestToxicity fills subs and ecoBap as side effects, so it must run before
			// those fields are read on the lines below.
			_panel.setToxPerCB_Env(Float.toString(getHighestToxicity()));

			// subs holds the column 0 values of every row tied at the top column 5 value; they are
			// copied into a String array for the panel.
			String[] subsA = new String[subs.size()];
			for (int i = 0; i < subsA.length; i++)
			{
				subsA[i] = (String) subs.get(i);
			}
			_panel.setToxPerSub_Env(subsA);
			_panel.env_setBAPValue(ecoBap);
			this.dispose();
		}
		
		if (e.getSource() instanceof JRadioButton)
		{
			JRadioButton rb = (JRadioButton) e.getSource();
			if (rb.isSelected())
			{
				// getSelectedValue is null when nothing is selected; otherwise the choice applies
				// to every selected substance at once.
				if (subsList.getSelectedValue() != null)
				{
					for (Object value : subsList.getSelectedValues())
					{
						String selectedSub = (String) value;
						String rbText = rb.getText();

						// The row passed to the model is the model row from _substances, not a
						// view row.
						if (GWSW_Env.LAKE.equals(rbText) || GWSW_Env.RIVER.equals(rbText) || GWSW_Env.OBSVDREL.equals(rbText))
						{
							//Update internal map with newly persistence
							_mapPer.put(selectedSub, rbText);
							((GWSWEnv_TableModel) table.getModel()).setValueAt(rb.getText(), selectedSub, _substances.indexOf(selectedSub));
						}
						
						// Mobility goes through its own setter on the model, while persistence and
						// bioaccumulation share setValueAt.
						if (GWSW_Env.LK.equals(rbText) || GWSW_Env.LNK.equals(rbText) || GWSW_Env.NLK.equals(rbText) || GWSW_Env.NLNK.equals(rbText)
									|| GWSW_Env.OBSVDREL.equals(rbText))
						{
							//Update internal map with newly mobility
							_mapMob.put(selectedSub, rbText);
							((GWSWEnv_TableModel) table.getModel()).setMobValue(rb.getText(), selectedSub, _substances.indexOf(selectedSub));
						}
						
						if (GWSW_Env.FRESH.equals(rbText) || GWSW_Env.SALT.equals(rbText))
						{
							//Update internal map with newly bio
							_mapBio.put(selectedSub, rbText);
							((GWSWEnv_TableModel) table.getModel()).setValueAt(rbText, selectedSub, _substances.indexOf(selectedSub));
						}
					}
				}			
			}
		}
	}

	/**
	 * Substance names tied at the top column 5 value; getHighestToxicity replaces it on each new
	 * maximum and actionPerformed reads it on save.
	 */
	List subs = new Vector();
	/**
	 * Column 3 value of the first row at the top column 5 value; it stays null until a row with a
	 * column 5 value above 0 is found.
	 */
	String ecoBap = null;

	/**
	 * Scans column 5 for the largest value, read as a decimal. Returns the product of columns 1, 2
	 * and 4 of the first row that reached that maximum. Rows that tie all go into subs, and the
	 * product comes from the first of them.
	 */
	public float getHighestToxicity()
	{
		int rows = table.getRowCount();
		float highestTox = 0;
		float currValue = 0;
		float toxMobPer = 0;
		// For example, column 5 values 2.5, 4 and 4 give highestTox 4 from row 1, and row 2 only
		// joins subs. Row 1 columns 1, 2 and 4 of 0.5, 2 and 4 then return 4.0.
		for (int i = 0; i < rows; i++)
		{
			if (table.getValueAt(i, 5) != null)
			{
				// Read as a decimal, so a product below 1 still counts. A non-numeric string throws
				// NumberFormatException.
				currValue = new Float(table.getValueAt(i, 5).toString());

				// The tie test runs before the update, so a row that raises the maximum is not
				// added to subs twice.
				if (highestTox == currValue)
				{
					subs.add(table.getValueAt(i, 0));
				}

				if (highestTox < currValue)
				{
					highestTox = currValue;
					subs = new Vector();
					subs.add(table.getValueAt(i, 0));
					ecoBap = (String) table.getValueAt(i, 3);
					// Columns 1, 2 and 4 must hold numeric strings; a null cell, a non-String cell
					// or non-numeric text throws here.
					toxMobPer = (new Float((String) table.getValueAt(i, 1))) *
					(new Float((String) table.getValueAt(i, 2))) * (new Float((String) table.getValueAt(i, 4)));
				}
			}
		}
		// Returns 0 when the table is empty or no column 5 value exceeds 0.
		return toxMobPer;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		if (e.getSource() instanceof JList)
		{
			JList list = (JList) e.getSource();
			String selectedItem = (String) list.getSelectedValue();
			// HashMap accepts a null key, so with nothing selected all three lookups return null
			// and each group falls back to its hidden clear button.
			String perValue = (String) _mapPer.get(selectedItem);
			String mobValue = (String) _mapMob.get(selectedItem);
			String bioValue = (String) _mapBio.get(selectedItem);

			// setSelected fires no ActionEvent, so syncing the buttons here never writes back into
			// the maps. An OBSVDREL persistence value selects clearLR, since the Lake/River group
			// has no button for it.
			if (LAKE.equals(perValue) || RIVER.equals(perValue))
			{				
				if (perValue.equals(LAKE)){ lakeRB.setSelected(true); }
				if (perValue.equals(RIVER)){ riverRB.setSelected(true); }
			}
			else{ clearLR.setSelected(true); }

			if (mobValue != null)
			{				
				// Each test accepts the label or the XML key, the same forms saveData handles.
				if (mobValue.equals(xmlIOR) || mobValue.equals(IOR)){ iorRB.setSelected(true); }
				if (mobValue.equals(xmlLK) || mobValue.equals(LK)){ lkRB.setSelected(true);  }
				if (mobValue.equals(xmlLNK) || mobValue.equals(LNK)){ lnkRB.setSelected(true); }
				if (mobValue.equals(xmlNLK) || mobValue.equals(NLK)){ nlkRB.setSelected(true); }
				if (mobValue.equals(xmlNLNK) || mobValue.equals(NLNK)){ nlnkRB.setSelected(true); }
			}
			else{ clearLK.setSelected(true); }

			if (bioValue != null)
			{				
				if (bioValue.equals(FRESH)){ freshRB.setSelected(true); }
				if (bioValue.equals(SALT)){ saltRB.setSelected(true); }
			}
			else{ clearSF.setSelected(true); }

			if (selectedItem == null) { return; }
			// _substances gives the model row, mapped to the view row since the table may be sorted.
			int indexOf = table.convertRowIndexToView(_substances.indexOf(selectedItem));
			// The table selection follows only the first selected list item, the one
			// getSelectedValue returns.
			table.setRowSelectionInterval(indexOf, indexOf);
			table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 0, true));
		}
	}
}
