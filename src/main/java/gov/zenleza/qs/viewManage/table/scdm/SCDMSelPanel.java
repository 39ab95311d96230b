/*
 * Builds the SCDM tab: a bordered panel holding a scrollable substance table with its own header,
 * plus two combo boxes for looking up substances by name or by CAS number. Both combo boxes
 * register the table panel as their popup-menu listener, so the table panel reacts when a lookup
 * popup opens or closes. The container reads the selected substances and clears the selection
 * through the two delegating methods. Construction can throw, because building the table is done
 * in initGUI.
 */
package gov.zenleza.qs.viewManage.table.scdm;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.viewManage.table.scdm.combobox.CasNumComboBox;
import gov.zenleza.qs.viewManage.table.scdm.combobox.SubNameComboBox;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class SCDMSelPanel extends javax.swing.JPanel {
	private JLabel jLabel1;
	private JLabel jLabel2;
	private SCDMTablePanel sCDMTablePanel_IL;
	private JButton jButton1;
	private JLabel jLabel3;
	private JComboBox casNum;
	private JComboBox SubsName;

	public static void main(String[] args) throws Exception {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new SCDMSelPanel());
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public SCDMSelPanel() throws Exception {
		initGUI();
	}

	private void initGUI() throws Exception {
		AnchorLayout thisLayout = new AnchorLayout();
		this.setLayout(thisLayout);
		this.setPreferredSize(new java.awt.Dimension(400, 550));
		
		new SCDMTableModel(SCDMData.SubstanceType.SCDM);
		
		this.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		
		{
			jLabel3 = new JLabel();
			this.add(jLabel3, new AnchorConstraint(13, 0, 0, 20, 2, 0, 0, 2));
			jLabel3.setText("Associate Substances");
			jLabel3.setPreferredSize(new java.awt.Dimension(192, 17));
		}
		{
			sCDMTablePanel_IL = new SCDMTablePanel(SCDMData.SubstanceType.SCDM);
			
			JScrollPane sp = new JScrollPane();
			sp.setColumnHeaderView(new SCDMTableHeader());
			// The table panel is the viewport's view, so the header and the rows scroll together
			// horizontally.
			sp.getViewport().add(sCDMTablePanel_IL);
			sp.setPreferredSize(new java.awt.Dimension(516, 526));
			this.add(sp, new AnchorConstraint(170, 15, 985, 20, 1, 2, 1, 2));
		}
		{
			CasNumComboBox cn=new CasNumComboBox();
			casNum= cn.getComboBox();
			casNum.setName("casNumCB");
			// Registering the table panel here is what ties CAS number lookups to the table.
			casNum.addPopupMenuListener(sCDMTablePanel_IL);
			this.add(casNum, new AnchorConstraint(64, 15, 200, 200, 2, 2, 0, 0));
			casNum.setPreferredSize(new java.awt.Dimension(174, 20));
		}
		{
			jLabel2 = new JLabel();
			this.add(jLabel2, new AnchorConstraint(64, 531, 146, 20, 2, 0, 0, 2));
			jLabel2.setText("Look up by CAS Number:");
			jLabel2.setPreferredSize(new java.awt.Dimension(192, 19));

		}
		{
			SubNameComboBox sn=new SubNameComboBox();
			SubsName =sn.getComboBox();
			SubsName.setName("SubsNameCB");
			// Substance-name lookups reach the same table panel in the same way as CAS lookups.
			SubsName.addPopupMenuListener(sCDMTablePanel_IL);
			this.add(SubsName, new AnchorConstraint(40, 15, 200, 200, 2, 2, 0, 0));
			SubsName.setPreferredSize(new java.awt.Dimension(174, 19));
		}
		{
			jLabel1 = new JLabel();
			this.add(jLabel1, new AnchorConstraint(40, 531, 100, 20, 2, 0, 0, 2));
			jLabel1.setText("Look up by substance name:");
			jLabel1.setPreferredSize(new java.awt.Dimension(192, 19));
		}
	}
	
	/**
	 * Returns the table panel's current selection unchanged; the main panel calls this only while
	 * the SCDM tab is showing.
	 */
	public String[] getTableSelectedSubs(){
		return sCDMTablePanel_IL.getTableSelectedSubs();
	}
	public void clearTableSelection(){
		sCDMTablePanel_IL.clearTableSelection();
	}
}
