/*
 * Panel that shows a title label above a scrolling table of user-defined substances from which the
 * user picks substances to associate. The table sits in a scroll pane with an SCDMTableHeader as
 * its column header, and both public methods forward to that table, so callers read or reset the
 * selection only through this panel. main shows the panel alone in a frame.
 */
package gov.zenleza.qs.viewManage.table.scdm;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.dataModel.SCDMData;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UDSelPanel_aoc extends javax.swing.JPanel {
	private SCDMTablePanel uDTablePanel_IL;
	private JLabel jLabel1;

	public static void main(String[] args) throws Exception {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new UDSelPanel_aoc());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public UDSelPanel_aoc() throws Exception {
		super();
		initGUI();
	}

	private void initGUI() throws Exception {
		AnchorLayout thisLayout = new AnchorLayout();
		this.setLayout(thisLayout);
		this.setPreferredSize(new Dimension(400, 550));
		this.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0,0,0)));
		{
			jLabel1 = new JLabel();
			// Top and left are fixed offsets of 12 and 13 pixels, while right and bottom are
			// relative thousandths, so at the 400 by 550 preferred size the label ends about 387
			// pixels across.
			this.add(jLabel1, new AnchorConstraint(12, 968, 48, 13, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS));
			jLabel1.setText("Associate User Defined Substances");
			jLabel1.setPreferredSize(new Dimension(374, 14));
		}
		{
			uDTablePanel_IL = new SCDMTablePanel(SCDMData.SubstanceType.USER_DEFINED);
			JScrollPane sp = new JScrollPane();
			sp.setColumnHeaderView(new SCDMTableHeader());
			sp.getViewport().add(uDTablePanel_IL);
			sp.setPreferredSize(new Dimension(374, 499));
			// The pane starts at 70 thousandths of the height (about 38 pixels at 550), below the
			// label, and ends at 977 thousandths, keeping 13 pixel side margins as the panel
			// resizes.
			this.add(sp, new AnchorConstraint(70, 13, 977, 13, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS));
		}
	}
	
	public String[] getTableSelectedSubs() {
		return uDTablePanel_IL.getTableSelectedSubs();
	}
	
	public void clearTableSelection() {
		uDTablePanel_IL.clearTableSelection();
	}
}
