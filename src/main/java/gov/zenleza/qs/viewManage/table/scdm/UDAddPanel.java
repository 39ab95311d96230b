/*
 * Builds a fixed-layout Swing form for entering or editing one user-defined substance. It has a
 * disabled CAS field, an editable name field, sixteen combo boxes filled from static arrays on
 * UDSubManager, and a free-text half-life field. Values move in and out by position. setValues
 * copies array indices 0 to 18 into the controls, getValuesMap reads the same controls back under
 * keys 0 to 18, and clearValues resets them. All three methods must keep that shared order (0 CAS,
 * 1 name, 2 toxicity … 17 volatile, 18 half life). "Select" stands for no choice in every combo
 * box and is returned to callers as an empty string.
 */
package gov.zenleza.qs.viewManage.table.scdm;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.dataModel.UDSubManager;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * User Defined Substance add/edit Panel
 */
public class UDAddPanel extends JPanel {
	/**
	 * The CAS number field is disabled and starts as "User Defined"; after construction
	 * setValues and clearValues write to it, and getValuesMap always returns its text under key 0.
	 */
	private JTextField textCasNum;
	/**
	 * The labels and separators are only created and placed by initGUI and are never read again.
	 * Only the combo boxes and the three text fields take part in getValuesMap, setValues and
	 * clearValues.
	 */
	private JLabel labelPerLake;
	private JLabel labelPersistence;
	private JLabel labelPerRiver;
	/**
	 * Each combo box gets its items from an array on UDSubManager. getValuesMap casts the selected
	 * item to String, and setValues and clearValues pick items by equality with the string they
	 * pass.
	 */
	private JComboBox cbPersistenceLake;
	private JComboBox cbGasMigration;
	private JComboBox cbGasMobility;
	private JComboBox cbGWNLNK;
	private JComboBox cbGWNLK;
	private JComboBox cbGWLNK;
	private JComboBox cbGWLK;
	private JComboBox cbEcoSalt;
	private JComboBox cbEcoFresh;
	private JComboBox cbPersistenceRiver;
	private JComboBox cbBioAccumSaltFood;
	private JComboBox cbBioAccumFreshFood;
	private JComboBox cbBioAccumSaltEnv;
	private JComboBox cbBioAccumFreshEnv;
	private JComboBox cbToxicity;
	private JSeparator jSeparator5;
	private JLabel labelBAFE;
	private JLabel labelBASE;
	private JLabel labelBioAccum;
	private JLabel labelBAFF;
	private JLabel labelBASF;
	private JSeparator jSeparator4;
	private JSeparator jSeparator3;
	private JLabel labelGasMigration;
	private JLabel labelGWMobility;
	private JLabel labelEcoSalt;
	private JLabel labelEcotoxicity;
	private JLabel labelEcoFresh;
	private JLabel labelToxicity;
	private JLabel labelGWLK;
	private JLabel labelGas;
	private JLabel labelGasMobility;
	private JSeparator jSeparator2;
	private JSeparator jSeparator1;
	private JLabel labelGWNLNK;
	private JLabel labelGWNLK;
	private JLabel labelGWLNK;
	private JLabel labelChemName;
	private JLabel labelCasNum;
	/**
	 * The chemical name is the one text field the user can freely edit. On the way out,
	 * getValuesMap prefixes it with "(UD) " unless it already starts with "(UD)".
	 */
	private JTextField textChemName;
	private JSeparator jSeparator6;
	private JLabel labelIsVolatile;
	private JLabel labelHalfLife;
	private JComboBox cbxVolatile;
	/**
	 * The half life is plain text with no numeric check here; it is returned unchanged at key 18
	 * unless it equals "Select".
	 */
	private JTextField textHalfLife;
	private JLabel labelDegradation;

	/**
	 * Method to show the panel in a JFrame
	 * @param args command line arguments (unused)
	 */
	public static void main(String[] args) {
		// Standalone launcher that shows an empty form. pack sizes the frame from the panel's
		// preferred size of 874 by 150, and DISPOSE_ON_CLOSE releases only this window when it is
		// closed.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new UDAddPanel());
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Method to call initGUI to build the panel 
	 */
	public UDAddPanel() {
		// Every control field is assigned inside initGUI, so the accessor methods can only be used
		// after this call has completed.
		initGUI();
	}

	/**
	 * Method to build the panel 
	 */
	private void initGUI() {
		try {
			// Each AnchorConstraint lists top, right, bottom and left. Top and left are ANCHOR_ABS
			// pixel offsets, while right and bottom are ANCHOR_NONE, so each component's size
			// comes from its own preferred size. For example, cbBioAccumFreshEnv sits 120 pixels
			// down and 463 across and is 67 by 21.
			AnchorLayout thisLayout = new AnchorLayout();
			this.setLayout(thisLayout);
			// The height of 150 holds the second row of controls: they start at 120 and are 21
			// high, so they end at 141.
			this.setPreferredSize(new java.awt.Dimension(874, 150));

			// Components are not added in screen order; each one's position comes only from its
			// constraint. The first row uses headings at 12, sub-labels at 26 and controls at 45.
			// The second row uses headings at 87, sub-labels at 101 and controls at 120.
			cbBioAccumFreshEnv = new JComboBox(UDSubManager.bioAccumFreshEnv);
			this.add(cbBioAccumFreshEnv, new AnchorConstraint(120, 131, 876,
					463, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbBioAccumFreshEnv.setPreferredSize(new java.awt.Dimension(67, 21));

			cbGasMobility = new JComboBox(UDSubManager.gasMobilityValues);
			this.add(cbGasMobility, new AnchorConstraint(120, 173, 876,
					151, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbGasMobility.setPreferredSize(new java.awt.Dimension(65, 21));

			cbGWLK = new JComboBox(UDSubManager.gwlkValues);
			this.add(cbGWLK, new AnchorConstraint(45, 181, 922, 465,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbGWLK.setPreferredSize(new java.awt.Dimension(71, 21));

			cbEcoSalt = new JComboBox(UDSubManager.ecoToxicitySaltValues);
			this.add(cbEcoSalt, new AnchorConstraint(45, 208, 988, 386,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbEcoSalt.setPreferredSize(new java.awt.Dimension(67, 21));

			cbEcoFresh = new JComboBox(UDSubManager.ecoToxicityFreshValues);
			this.add(cbEcoFresh, new AnchorConstraint(45, 164, 946, 317,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbEcoFresh.setPreferredSize(new java.awt.Dimension(67, 21));

			cbToxicity = new JComboBox(UDSubManager.toxicityValues);
			this.add(cbToxicity, new AnchorConstraint(45, 167, 918, 240,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbToxicity.setPreferredSize(new java.awt.Dimension(68, 21));

			// This horizontal separator at top 75 spans 850 pixels from left 12. It divides the
			// first row of controls, which end at 45 plus 21, that is 66, from the second row of
			// headings at 87.
			jSeparator5 = new JSeparator();
			this.add(jSeparator5, new AnchorConstraint(75, 897, 375, 12,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			jSeparator5.setPreferredSize(new java.awt.Dimension(850, 10));

			labelGas = new JLabel();
			this.add(labelGas, new AnchorConstraint(87, 173, 461, 221,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelGas.setText("Gas");
			labelGas.setPreferredSize(new java.awt.Dimension( 33, 14));

			labelGasMobility = new JLabel();
			this.add(labelGasMobility, new AnchorConstraint(101, 148, 531, 164,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelGasMobility.setText("Mobility");
			labelGasMobility.setPreferredSize(new java.awt.Dimension( 52, 14));

			// The vertical separators at top 7 are 61 high, so they cover the first row from 7 to
			// 68. jSeparator1 sets its orientation in the constructor, while the others call
			// setOrientation afterwards.
			jSeparator1 = new JSeparator(SwingConstants.VERTICAL);
			this.add(jSeparator1, new AnchorConstraint(7, 324, 308, 312,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			jSeparator1.setPreferredSize(new java.awt.Dimension( 10, 61));

			labelGWLNK = new JLabel();
			this.add(labelGWLNK, new AnchorConstraint(26, 616, 165, 543,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelGWLNK.setText("Liquid/Non-Karst");
			labelGWLNK.setPreferredSize(new java.awt.Dimension( 94, 14));

			labelGWLK = new JLabel();
			this.add(labelGWLK, new AnchorConstraint(26, 515, 165, 467,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelGWLK.setText("Liquid/Karst");
			labelGWLK.setPreferredSize(new java.awt.Dimension( 68, 14));

			labelGWMobility = new JLabel();
			this.add(labelGWMobility, new AnchorConstraint(12, 650, 98, 593,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelGWMobility.setText("GWMobility");
			labelGWMobility.setPreferredSize(new java.awt.Dimension( 76, 14));

			labelEcoSalt = new JLabel();
			this.add(labelEcoSalt, new AnchorConstraint(26, 428, 165, 398,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelEcoSalt.setText("Salt");
			labelEcoSalt.setPreferredSize(new java.awt.Dimension( 37, 14));

			labelEcotoxicity = new JLabel();
			this.add(labelEcotoxicity, new AnchorConstraint(12, 410, 98, 350,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelEcotoxicity.setText("Ecotoxicity");
			labelEcotoxicity.setPreferredSize(new java.awt.Dimension( 66, 14));

			labelEcoFresh = new JLabel();
			this.add(labelEcoFresh, new AnchorConstraint(26, 366, 165, 329,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelEcoFresh.setText("Fresh");
			labelEcoFresh.setPreferredSize(new java.awt.Dimension( 40, 14));

			labelToxicity = new JLabel();
			this.add(labelToxicity, new AnchorConstraint(26, 301, 165, 252,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelToxicity.setText("Toxicity");
			labelToxicity.setPreferredSize(new java.awt.Dimension( 49, 14));

			labelChemName = new JLabel();
			this.add(labelChemName, new AnchorConstraint(26, 214, 165, 121,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelChemName.setText("Chemical Name");
			labelChemName.setPreferredSize(new java.awt.Dimension(102, 14));

			labelCasNum = new JLabel();
			this.add(labelCasNum, new AnchorConstraint(26, 85, 165, 28,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelCasNum.setText("CAS Num");
			labelCasNum.setPreferredSize(new java.awt.Dimension( 64, 14));

			textChemName = new JTextField();
			this.add(textChemName, new AnchorConstraint(45, 253, 275, 102,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			textChemName.setPreferredSize(new java.awt.Dimension(127, 21));

			// The CAS field starts with the "User Defined" placeholder. Because getValuesMap reads
			// it as is, a new substance is reported with that text at key 0.
			textCasNum = new JTextField();
			textCasNum.setText("User Defined");
			// Disabling the field stops the user from typing into it, but setText from setValues
			// and clearValues still changes what it shows.
			textCasNum.setEnabled(false);
			this.add(textCasNum, new AnchorConstraint(45, 97, 275, 16,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			textCasNum.setPreferredSize(new java.awt.Dimension( 81, 21));

			labelGWNLK = new JLabel();
			this.add(labelGWNLK, new AnchorConstraint(26, 718, 165, 643,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelGWNLK.setText("Non-Liquid/Karst");
			labelGWNLK.setPreferredSize(new java.awt.Dimension(97, 14));

			labelGWNLNK = new JLabel();
			this.add(labelGWNLNK, new AnchorConstraint(26, 837, 165, 746,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelGWNLNK.setText("Non-Liquid/Non-Karst");
			labelGWNLNK.setPreferredSize(new java.awt.Dimension(134, 14));

			jSeparator2 = new JSeparator();
			this.add(jSeparator2, new AnchorConstraint(7, 458, 308, 457,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			jSeparator2.setOrientation(SwingConstants.VERTICAL);
			jSeparator2.setPreferredSize(new java.awt.Dimension( 10, 61));

			labelGasMigration = new JLabel();
			this.add(labelGasMigration, new AnchorConstraint(101, 222, 531, 241,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelGasMigration.setText("Migration");
			labelGasMigration.setPreferredSize(new java.awt.Dimension( 55, 14));

			// The second-row vertical separators start at top 82 and are 61 high, so they end at
			// 143. They separate the gas, persistence, bioaccumulation and degradation groups.
			jSeparator3 = new JSeparator();
			this.add(jSeparator3, new AnchorConstraint(82, 251, 685, 312,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			jSeparator3.setOrientation(SwingConstants.VERTICAL);
			jSeparator3.setPreferredSize(new java.awt.Dimension( 10, 61));
			
			jSeparator4 = new JSeparator();
			this.add(jSeparator4, new AnchorConstraint(82, 400, 685, 457,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			jSeparator4.setOrientation(SwingConstants.VERTICAL);
			jSeparator4.setPreferredSize(new java.awt.Dimension( 10, 61));
			
			labelPerRiver = new JLabel();
			this.add(labelPerRiver, new AnchorConstraint(101, 371, 531, 394,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelPerRiver.setText("River");
			labelPerRiver.setPreferredSize(new java.awt.Dimension( 45, 14));
			
			labelPersistence = new JLabel();
			this.add(labelPersistence, new AnchorConstraint(87, 340, 461, 347,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelPersistence.setText("Persistence");
			labelPersistence.setPreferredSize(new java.awt.Dimension( 69, 14));
			
			labelPerLake = new JLabel();
			this.add(labelPerLake, new AnchorConstraint(101, 299, 531, 333,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelPerLake.setText("Lake");
			labelPerLake.setPreferredSize(new java.awt.Dimension( 38, 14));
			
			labelBASF = new JLabel();
			this.add(labelBASF, new AnchorConstraint(101, 654, 511, 693,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelBASF.setText("Salt Food");
			labelBASF.setPreferredSize(new java.awt.Dimension( 70, 14));
			
			labelBAFF = new JLabel();
			this.add(labelBAFF, new AnchorConstraint(101, 611, 511, 618,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelBAFF.setText("Fresh Food");
			labelBAFF.setPreferredSize(new java.awt.Dimension( 71, 14));
			
			labelBioAccum = new JLabel();
			this.add(labelBioAccum, new AnchorConstraint(87, 616, 445, 595,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelBioAccum.setText("BioAccumulation");
			labelBioAccum.setPreferredSize(new java.awt.Dimension(106, 14));
			
			labelBASE = new JLabel();
			this.add(labelBASE, new AnchorConstraint(101, 540, 511, 546,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelBASE.setText("Salt Env");
			labelBASE.setPreferredSize(new java.awt.Dimension( 57, 14));
			
			labelBAFE = new JLabel();
			this.add(labelBAFE, new AnchorConstraint(101, 460, 511, 470,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelBAFE.setText("Fresh Env");
			labelBAFE.setPreferredSize(new java.awt.Dimension( 62, 14));

			jSeparator6 = new JSeparator();
			this.add(jSeparator6, new AnchorConstraint(82, 750, 685, 760,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			jSeparator6.setOrientation(SwingConstants.VERTICAL);
			jSeparator6.setPreferredSize(new java.awt.Dimension( 10, 61));
			
			labelDegradation = new JLabel();
			this.add(labelDegradation, new AnchorConstraint(87, 950, 445, 820,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelDegradation.setText("Degradation");
			labelDegradation.setPreferredSize(new java.awt.Dimension(106, 14));
			
			labelIsVolatile = new JLabel();
			this.add(labelIsVolatile, new AnchorConstraint(101, 745, 511, 773,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelIsVolatile.setText("Is Volatile");
			labelIsVolatile.setPreferredSize(new java.awt.Dimension( 70, 14));
			
			labelHalfLife = new JLabel();
			this.add(labelHalfLife, new AnchorConstraint(101, 800, 511, 868,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			labelHalfLife.setText("Half Life");
			labelHalfLife.setPreferredSize(new java.awt.Dimension( 71, 14));

			// The volatility choice is a combo box like the others, but it is placed in the
			// degradation group next to the free-text half-life field.
			cbxVolatile = new JComboBox(UDSubManager.volatileValues);
			this.add(cbxVolatile, new AnchorConstraint(120, 808, 852, 768,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbxVolatile.setPreferredSize(new java.awt.Dimension( 68, 21));
			
			textHalfLife = new JTextField();
			this.add(textHalfLife, new AnchorConstraint(120, 955, 852, 845,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			textHalfLife.setPreferredSize(new java.awt.Dimension(127, 21));
			
			cbGWLNK = new JComboBox(UDSubManager.gwlnkValues);
			this.add(cbGWLNK, new AnchorConstraint(45, 683, 380, 547,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbGWLNK.setPreferredSize(new java.awt.Dimension( 77, 21));
			
			cbGWNLK = new JComboBox(UDSubManager.gwnlkValues);
			this.add(cbGWNLK, new AnchorConstraint(45, 798, 380, 649,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbGWNLK.setPreferredSize(new java.awt.Dimension( 71, 21));
			
			cbGWNLNK = new JComboBox(UDSubManager.gwnlnkValues);
			this.add(cbGWNLNK, new AnchorConstraint(45, 916, 380, 758,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbGWNLNK.setPreferredSize(new java.awt.Dimension( 78, 21));
			
			cbGasMigration = new JComboBox(UDSubManager.gasMigrationValues);
			this.add(cbGasMigration, new AnchorConstraint(120, 346, 852, 233,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbGasMigration.setPreferredSize(new java.awt.Dimension( 71, 21));
			
			cbPersistenceLake = new JComboBox(UDSubManager.persistenceLake);
			this.add(cbPersistenceLake, new AnchorConstraint(120, 430, 852, 319,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbPersistenceLake.setPreferredSize(new java.awt.Dimension( 63, 21));
			
			cbPersistenceRiver = new JComboBox(UDSubManager.persistenceRiver);
			this.add(cbPersistenceRiver, new AnchorConstraint(120, 501, 852, 388,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbPersistenceRiver.setPreferredSize(new java.awt.Dimension( 64, 21));
			
			cbBioAccumSaltEnv = new JComboBox(UDSubManager.bioAccumSaltEnv);
			this.add(cbBioAccumSaltEnv, new AnchorConstraint(120, 686, 852, 537,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbBioAccumSaltEnv.setPreferredSize(new java.awt.Dimension( 66, 21));

			cbBioAccumFreshFood = new JComboBox(UDSubManager.bioAccumFreshFood);
			this.add(cbBioAccumFreshFood, new AnchorConstraint(120, 777, 852, 614,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbBioAccumFreshFood.setPreferredSize(new java.awt.Dimension( 67, 21));
			
			cbBioAccumSaltFood = new JComboBox(UDSubManager.bioAccumSaltFood);
			this.add(cbBioAccumSaltFood, new AnchorConstraint(120, 866, 852, 689,
					AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_NONE, AnchorConstraint.ANCHOR_NONE,
					AnchorConstraint.ANCHOR_ABS));
			cbBioAccumSaltFood.setPreferredSize(new java.awt.Dimension( 68, 21));
			
		} catch (Exception e) {
			// Any exception while building is printed and not rethrown, so the constructor still
			// returns even if some fields were never assigned.
			e.printStackTrace();
		}
	}
	
	/**
	 * Method to return user defined chemical values in case of add/edit
	 * 
	 * @return map with a user defined substance values
	 */
	public Map<Integer, String> getValuesMap() {
		// A new HashMap is built on each call. Integer keys 0 to 18 follow the same order as the
		// indices read by setValues, so a map returned here lines up with a later setValues array.
		Map<Integer, String> values = new HashMap<Integer, String>();
		values.put(0, textCasNum.getText());
		values.put(1, textChemName.getText());
		values.put(2, (String)cbToxicity.getSelectedItem());
		values.put(3, (String)cbEcoFresh.getSelectedItem());
		values.put(4, (String)cbEcoSalt.getSelectedItem());
		values.put(5, (String)cbGWLK.getSelectedItem());
		values.put(6, (String)cbGWLNK.getSelectedItem());
		values.put(7, (String)cbGWNLK.getSelectedItem());
		values.put(8, (String)cbGWNLNK.getSelectedItem());
		values.put(9, (String)cbGasMobility.getSelectedItem());
		values.put(10, (String)cbGasMigration.getSelectedItem());
		values.put(11, (String)cbPersistenceLake.getSelectedItem());
		values.put(12, (String)cbPersistenceRiver.getSelectedItem());
		values.put(13, (String)cbBioAccumFreshEnv.getSelectedItem());
		values.put(14, (String)cbBioAccumSaltEnv.getSelectedItem());	
		values.put(15, (String)cbBioAccumFreshFood.getSelectedItem());
		values.put(16, (String)cbBioAccumSaltFood.getSelectedItem());
		values.put(17, (String)cbxVolatile.getSelectedItem());
		values.put(18, textHalfLife.getText());
		
		// Example of the prefix rule: "Benzene" becomes "(UD) Benzene", while "(UD) Benzene" is
		// left as it is, so saving the same entry repeatedly does not stack prefixes. An empty
		// name becomes "(UD) ".
		String name = values.get(1);
		if (!name.startsWith("(UD)"))
			values.put(1, "(UD) " + name );

		// Because the prefix is added before this loop, a name can never equal "Select" here.
		// Replacing a value for a key that already exists is not a structural change to the
		// HashMap, so writing inside the keySet loop does not disturb the iteration.
		for (Integer i: values.keySet()) {
			// Every entry equal to "Select", whether a combo box default or a text field holding
			// that word, is reported as an empty string.
			if (values.get(i).equals("Select")) {
				values.put(i, "");
			}
		}
		return values;
	}

	/**
	 * Method to clear out user defined chemical values
	 */
	public void clearValues() {
		// The CAS number field goes back to its initial placeholder.
		textCasNum.setText("User Defined");
		// Each combo box is asked to select "Select". On a non-editable JComboBox, an item not
		// found in its list leaves the current selection unchanged, so the reset depends on each
		// UDSubManager array containing "Select".
		textChemName.setText("");
		cbToxicity.setSelectedItem("Select");
		cbEcoFresh.setSelectedItem("Select");
		cbEcoSalt.setSelectedItem("Select");
		cbGWLK.setSelectedItem("Select");	
		cbGWLNK.setSelectedItem("Select");	
		cbGWNLK.setSelectedItem("Select");	
		cbGWNLNK.setSelectedItem("Select");	
		cbGasMobility.setSelectedItem("Select");	
		cbGasMigration.setSelectedItem("Select");
		cbPersistenceLake.setSelectedItem("Select");
		cbPersistenceRiver.setSelectedItem("Select");
		cbBioAccumFreshEnv.setSelectedItem("Select");
		cbBioAccumSaltEnv.setSelectedItem("Select");
		cbBioAccumFreshFood.setSelectedItem("Select");
		cbBioAccumSaltFood.setSelectedItem("Select");
		cbxVolatile.setSelectedItem("Select");
		textHalfLife.setText("");
	}

	/**
	 * Method to fill user defined chemical properties passed to this method if present
	 * @param values stores values of user defined chemical
	 */
	public void setValues(String[] values) {
		// If null or empty then "Select"
		for (int i = 0; i < values.length; i++) {
			// The loop writes back into the caller's array, so after this call its null and empty
			// entries read "Select". The array needs at least 19 entries, or the reads below throw
			// ArrayIndexOutOfBoundsException; entries past 18 are normalized but otherwise
			// ignored.
			if (values[i] == null || values[i].equals("")) {
				values[i] = "Select";
			}
		}
		// The replacement also applies to the text fields at indices 0, 1 and 18, so an empty CAS
		// number, name or half life is displayed as the word "Select".
		textCasNum.setText(values[0]);
		textChemName.setText(values[1]);
		// As in clearValues, a string not found in a combo box's list leaves that box's previous
		// selection unchanged. For example, a stale value at index 2 keeps whatever toxicity was
		// shown before.
		cbToxicity.setSelectedItem(values[2]);
		cbEcoFresh.setSelectedItem(values[3]);
		cbEcoSalt.setSelectedItem(values[4]);
		cbGWLK.setSelectedItem(values[5]);
		cbGWLNK.setSelectedItem(values[6]);	
		cbGWNLK.setSelectedItem(values[7]);	
		cbGWNLNK.setSelectedItem(values[8]);	
		cbGasMobility.setSelectedItem(values[9]);	
		cbGasMigration.setSelectedItem(values[10]);
		cbPersistenceLake.setSelectedItem(values[11]);
		cbPersistenceRiver.setSelectedItem(values[12]);
		cbBioAccumFreshEnv.setSelectedItem(values[13]);
		cbBioAccumSaltEnv.setSelectedItem(values[14]);
		cbBioAccumFreshFood.setSelectedItem(values[15]);
		cbBioAccumSaltFood.setSelectedItem(values[16]);
		cbxVolatile.setSelectedItem(values[17]);
		// Setting the text fields last has no ordering effect; every control is independent and
		// none of them fires logic in this class.
		textHalfLife.setText(values[18]);
	}
}
