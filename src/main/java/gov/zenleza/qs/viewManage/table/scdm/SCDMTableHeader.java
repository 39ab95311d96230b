/*
 * Builds a two-row column header strip out of labelled JButtons placed with a cloudgarden
 * AnchorLayout. The constructor runs initGUI, which fetches each button through its lazy getter
 * and adds it with an AnchorConstraint. Group headings such as Ecotoxicity, GWMobility, Gas,
 * Persistence, BioAccumulation and Degradation sit in the upper band over their sub-column
 * buttons, while CAS Num, Chemical Name and Toxicity span both bands. Read left to right, the 19
 * bottom-level buttons follow the same order as the column constants of SCDMTableModel, from
 * CASNUM through HALFLIFE. A main method shows the panel alone in a frame.
 */
package gov.zenleza.qs.viewManage.table.scdm;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SCDMTableHeader extends JPanel {
	private JButton jButton24;
	private JButton jButton23;
	private JButton jButton22;
	private JButton jButton21;
	private JButton jButton20;
	private JButton jButton19;
	private JButton jButton18;
	private JButton jButton17;
	private JButton jButton16;
	private JButton jButton15;
	private JButton jButton14;
	private JButton jButton13;
	private JButton jButton12;
	private JButton Gas;
	private JButton jButton8;
	private JButton jButton11;
	private JButton jButton10;
	private JButton jButton9;
	private JButton jButton7;
	private JButton jButton6;
	private JButton jButton5;
	private JButton jButton4;
	private JButton jButton3;
	private JButton jButton2;
	private JButton jButton1;
	/**
	 * Properties singleton, handed to QSLogger together with THISCLASS when building the layout
	 * throws.
	 */
	private QSProperties _qp = QSProperties.getInstance();
private Class THISCLASS = SCDMTableHeader.class;
	
	/**
	* Displays this JPanel inside a new JFrame.
	*/
	public static void main(String[] args) {
		// Standalone preview: pack sizes the frame to the panel's 1800 by 50 preferred size, and
		// closing disposes the frame rather than calling System.exit.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new SCDMTableHeader());
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public SCDMTableHeader() {
		super();
		// All buttons are created and placed here, so the panel is fully built when the
		// constructor returns unless initGUI catches an exception.
		initGUI();
	}
	
	private void initGUI() {
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			setLayout(thisLayout);
			// This preferred size is the area the anchors divide up: one thousandth is 1.8 pixels
			// across and 0.05 pixels down, so a 10-unit step is 18 pixels wide but only half a
			// pixel tall.
			setPreferredSize(new java.awt.Dimension(1800, 50));
			
			{
				// Each AnchorConstraint gives the top, right, bottom and left edges in thousandths
				// of the panel, with anchor type 1 on all four sides. For example, Half Life runs
				// from 927 to 980, about 95 of the 1800 pixels, and from top 510 to bottom 1070,
				// which is the lower band.
				add(getJButton24(), 
						new AnchorConstraint(510,980,1070,927,1,1,1,1));
			}
			{
				add(getJButton23(), 
						new AnchorConstraint(510,928,1070,876,1,1,1,1));
			}
			{
				// Degradation spans 876 to 980 in the upper band (10 to 510), the same range
				// covered by Is Volatile and Half Life below it, so it heads exactly those two
				// columns.
				add(getJButton22(), 
						new AnchorConstraint(10,980,510,876,1,1,1,1));
			}
			{
				add(getJButton21(), 
						new AnchorConstraint(510,877,1070,833,1,1,1,1));
			}
			{
				// Neighbouring edges overlap by one unit, here 833 to 834 with Salt Food, which
				// leaves no gap between adjacent columns.
				add(getJButton20(), 
						new AnchorConstraint(510,834,1070,787,1,1,1,1));
			}
			{
				add(getJButton19(), 
						new AnchorConstraint(510,788,1070,748,1,1,1,1));
			}
			{
				this.add(getJButton18(), 
						new AnchorConstraint(510,749,1030,704,1,1,1,1));
			}
			{
				// BioAccumulation spans 704 to 877 over Fresh Env, Salt Env, FreshFood and Salt
				// Food.
				add(getJButton17(), 
						new AnchorConstraint(10,877,510,704,1,1,1,1));
			}
			{
				add(getJButton16(), 
						new AnchorConstraint(510,705,1030,671,1,1,1,1));
			}
			{
				add(getJButton15(), 
						new AnchorConstraint(510,672,1030,640,1,1,1,1));
			}
			{
				// Persistence spans 640 to 705 over Lake and River.
				add(getJButton14(), 
						new AnchorConstraint(10,705,510,640,1,1,1,1));
			}
			{
				add(getJButton13(), 
						new AnchorConstraint(510,641,1030,597,1,1,1,1));
			}
			{
				add(getJButton12(), 
						new AnchorConstraint(510,598,1030,559,1,1,1,1));
			}
			{
				// Gas spans 559 to 641 over Mobility and Migration.
				add(getGas(), 
						new AnchorConstraint(10,641,510,559,1,1,1,1));
			}
			{
				// The four groundwater buttons start at 470 instead of 510, and Liquid/Karst
				// starts at 490, so they reach a little into the band GWMobility uses above them.
				add(getJButton11(), 
						new AnchorConstraint(470,560,1030,480,1,1,1,1));
			}
			{
				add(getJButton10(), 
						new AnchorConstraint(470,481,1030,412,1,1,1,1));
			}
			{
				add(getJButton9(), 
						new AnchorConstraint(470,413,1030,344,1,1,1,1));
			}
			{
				add(getJButton8(), 
						new AnchorConstraint(490,345,1070,291,1,1,1,1));
			}
			{
				// GWMobility spans 291 to 560, covering the four groundwater sub-columns from
				// Liquid/Karst to Non-Liquid/Non-Karst.
				add(getJButton7(), 
						new AnchorConstraint(10,560,510,291,1,1,1,1));
			}
			{
				this.add(getJButton6(), 
						new AnchorConstraint(510,292,1030,259,1,1,1,1));
			}
			{
				this.add(getJButton5(), 
						new AnchorConstraint(510,260,1030,223,1,1,1,1));
			}
			{
				// Ecotoxicity spans 223 to 292 over Fresh and Salt; its bottom edge is 530 rather
				// than 510.
				this.add(getJButton4(), 
						new AnchorConstraint(10,292,530,223,1,1,1,1));
			}
			{
				// Toxicity, Chemical Name and CAS Num have no sub-columns, so each runs from top
				// 10 down through the lower band.
				this.add(getJButton3(), 
						new AnchorConstraint(10,223,1070,174,1,1,1,1));
			}
			{
				this.add(getJButton2(), 
						new AnchorConstraint(10,175,1070,50,1,1,1,1));
			}
			{
				// CAS Num is the leftmost column, from 0 to 51, about 92 pixels at the 1800-pixel
				// width.
				this.add(getJButton1(), 
						new AnchorConstraint(10,51,1010,0,1,1,1,1));
			}
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}
	}
	
	/**
	 * Each getter creates its button on the first call and returns that same instance afterwards,
	 * so repeated calls never add a second copy. Style 1 in the Font is Font.BOLD, giving bold
	 * 10-point Tahoma on every header button.
	 */
	private JButton getJButton1() {
		if(jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setText("CAS Num");
			jButton1.setPreferredSize(new java.awt.Dimension(118, 50));
			jButton1.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton1;
	}
	
	private JButton getJButton2() {
		if(jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setText("Chemical Name");
			jButton2.setPreferredSize(new java.awt.Dimension(236,53));
			jButton2.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton2;
	}
	
	private JButton getJButton3() {
		if(jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setText("Toxicity");
			jButton3.setPreferredSize(new java.awt.Dimension(115, 53));
			jButton3.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton3;
	}
	
	private JButton getJButton4() {
		if(jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setText("Ecotoxicity");
			jButton4.setPreferredSize(new java.awt.Dimension(155,26));
			jButton4.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton4;
	}
	
	private JButton getJButton5() {
		if(jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setText("Fresh");
			jButton5.setPreferredSize(new java.awt.Dimension(85, 26));
			jButton5.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton5;
	}
	
	private JButton getJButton6() {
		if(jButton6 == null) {
			jButton6 = new JButton();
			jButton6.setText("Salt");
			jButton6.setPreferredSize(new java.awt.Dimension(78, 26));
			jButton6.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton6;
	}
	
	private JButton getJButton7() {
		if(jButton7 == null) {
			jButton7 = new JButton();
			jButton7.setText("GWMobility");
			jButton7.setPreferredSize(new java.awt.Dimension(570, 25));
			jButton7.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton7;
	}
	
	private JButton getJButton8() {
		if(jButton8 == null) {
			jButton8 = new JButton();
			jButton8.setText("Liquid/Karst");
			jButton8.setPreferredSize(new java.awt.Dimension(118,29));
			jButton8.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton8;
	}
	
	private JButton getJButton9() {
		if(jButton9 == null) {
			jButton9 = new JButton();
			jButton9.setText("Liquid/Non-Karst");
			jButton9.setPreferredSize(new java.awt.Dimension(145, 28));
			jButton9.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton9;
	}
	
	private JButton getJButton10() {
		if(jButton10 == null) {
			jButton10 = new JButton();
			jButton10.setText("Non-Liquid/Karst");
			jButton10.setPreferredSize(new java.awt.Dimension(145, 28));
			jButton10.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton10;
	}
	
	private JButton getJButton11() {
		if(jButton11 == null) {
			jButton11 = new JButton();
			jButton11.setText("Non-Liquid/Non-Karst");
			jButton11.setPreferredSize(new java.awt.Dimension(171, 28));
			jButton11.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton11;
	}
	
	/**
	 * The Gas heading is the only button whose field is not numbered; it is placed like the other
	 * group headings, in the upper band.
	 */
	private JButton getGas() {
		if(Gas == null) {
			Gas = new JButton();
			Gas.setText("Gas");
			Gas.setPreferredSize(new java.awt.Dimension(193, 25));
			Gas.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return Gas;
	}
	
	private JButton getJButton12() {
		if(jButton12 == null) {
			jButton12 = new JButton();
			jButton12.setText("Mobility");
			jButton12.setPreferredSize(new java.awt.Dimension(95, 26));
			jButton12.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton12;
	}
	
	private JButton getJButton13() {
		if(jButton13 == null) {
			jButton13 = new JButton();
			jButton13.setText("Migration");
			jButton13.setPreferredSize(new java.awt.Dimension(101, 26));
			jButton13.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton13;
	}
	
	private JButton getJButton14() {
		if(jButton14 == null) {
			jButton14 = new JButton();
			jButton14.setText("Persistence");
			jButton14.setPreferredSize(new java.awt.Dimension(156, 25));
			jButton14.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton14;
	}
	
	private JButton getJButton15() {
		if(jButton15 == null) {
			jButton15 = new JButton();
			jButton15.setText("Lake");
			jButton15.setPreferredSize(new java.awt.Dimension(81, 26));
			jButton15.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton15;
	}
	
	private JButton getJButton16() {
		if(jButton16 == null) {
			jButton16 = new JButton();
			jButton16.setText("River");
			jButton16.setPreferredSize(new java.awt.Dimension(76, 26));
			jButton16.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton16;
	}
	
	private JButton getJButton17() {
		if(jButton17 == null) {
			jButton17 = new JButton();
			jButton17.setText("BioAccumulation");
			jButton17.setPreferredSize(new java.awt.Dimension(411,25));
			jButton17.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton17;
	}
	
	private JButton getJButton18() {
		if(jButton18 == null) {
			jButton18 = new JButton();
			jButton18.setText("Fresh Env");
			jButton18.setPreferredSize(new java.awt.Dimension(104, 26));
			jButton18.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton18;
	}
	
	private JButton getJButton19() {
		if(jButton19 == null) {
			jButton19 = new JButton();
			jButton19.setText("Salt Env");
			jButton19.setPreferredSize(new java.awt.Dimension(95, 28));
			jButton19.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton19;
	}
	
	private JButton getJButton20() {
		if(jButton20 == null) {
			jButton20 = new JButton();
			jButton20.setText("FreshFood");
			jButton20.setPreferredSize(new java.awt.Dimension(111, 28));
			jButton20.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton20;
	}
	
	private JButton getJButton21() {
		if(jButton21 == null) {
			jButton21 = new JButton();
			jButton21.setText("Salt Food");
			jButton21.setPreferredSize(new java.awt.Dimension(107, 28));
			jButton21.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton21;
	}
	
	/**
	 * Degradation is a heading only; its columns below come from getJButton23 and getJButton24.
	 */
	private JButton getJButton22() {
		if(jButton22 == null) {
			jButton22 = new JButton();
			jButton22.setText("Degradation");
			jButton22.setPreferredSize(new java.awt.Dimension(200, 27));
			jButton22.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton22;
	}
	
	private JButton getJButton23() {
		if(jButton23 == null) {
			jButton23 = new JButton();
			jButton23.setText("Is Volatile");
			jButton23.setPreferredSize(new java.awt.Dimension(95, 28));
			jButton23.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton23;
	}
	
	/**
	 * Half Life is the rightmost bottom-level button, lining up with HALFLIFE, the last column
	 * index of SCDMTableModel.
	 */
	private JButton getJButton24() {
		if(jButton24 == null) {
			jButton24 = new JButton();
			jButton24.setText("Half Life");
			jButton24.setPreferredSize(new java.awt.Dimension(1050, 28));
			jButton24.setFont(new java.awt.Font("Tahoma",1,10));
		}
		return jButton24;
	}

}
