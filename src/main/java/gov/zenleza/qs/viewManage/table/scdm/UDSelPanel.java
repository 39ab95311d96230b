package gov.zenleza.qs.viewManage.table.scdm;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Panel to associate USER_DEFINED substances
 *
 */
public class UDSelPanel extends JPanel{
	/**
	 * This is the table of USER_DEFINED substances. Both public methods delegate to it, so they
	 * rely on initGUI having created it.
	 */
	private SCDMTablePanel uDTablePanel_IL;
	private JLabel jLabel1;
	private Class THISCLASS = UDSelPanel.class;
	private QSProperties _qp = QSProperties.getInstance();

	/**
	 * Method to show the panel in a JFrame
	 * @param args command line arguments (unused)
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new UDSelPanel());
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}// main

	/**
	 * Method to call initGUI to build the panel 
	 */
	public UDSelPanel() throws Exception{
		initGUI();
	}// UDSelPanel

	/**
	 * Method to build the panel 
	 * 
	 * @throws Exception
	 */
	private void initGUI() throws Exception {
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(400,550));
			this.setBorder(BorderFactory.createLineBorder(Color.BLACK));
			{
				jLabel1 = new JLabel();
				// The top (12) and left (13) are absolute pixels. The right (968) and bottom (48)
				// are relative in thousandths, so at the preferred 400x550 the label's right edge
				// falls about 387 px in.
				this.add(jLabel1, new AnchorConstraint(12, 968, 48, 13, AnchorConstraint.ANCHOR_ABS,
						AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS));
				jLabel1.setText("Associate User Defined Substances");
				jLabel1.setPreferredSize(new java.awt.Dimension(374, 14));
			}

			// SCDMTablePanel is shown as the scroll pane's view. SCDMTableHeader is set as the
			// column header view, so it stays at the top while the rows scroll vertically.
			uDTablePanel_IL = new SCDMTablePanel(SCDMData.SubstanceType.USER_DEFINED);
			JScrollPane sp = new JScrollPane();
			sp.setColumnHeaderView(new SCDMTableHeader());
			sp.getViewport().add(uDTablePanel_IL);
			sp.setPreferredSize(new java.awt.Dimension(374, 499));
			// The top (70) and bottom (977) are relative in thousandths and the sides are 13 px
			// absolute. At 550 px tall the pane spans roughly 38 px to 537 px and stretches when
			// the panel is resized.
			add(sp, new AnchorConstraint(70, 13, 977, 13, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS));
		} catch (Exception e) {
			// A failure is logged and shown in a dialog, then propagated to the caller so that
			// no half-built panel is returned.
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			throw e;
		}
	}// initGUI()

	/**
	 * Method to return the substances selected in the table
	 */
	public String[] getTableSelectedSubs() {
		return uDTablePanel_IL.getTableSelectedSubs();
	}

	/**
	 * Method to clear out any substance selections, if any
	 */
	public void clearTableSelection() {
		uDTablePanel_IL.clearTableSelection();
	}
}
