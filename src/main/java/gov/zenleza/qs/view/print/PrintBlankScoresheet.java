/*
 * Shows a small window in which the user ticks the blank scoresheets to print, then builds and
 * opens an RTF file holding just those pages. The constructor builds and shows the controls
 * through initGUI, and the OK and Cancel buttons report to mouseClicked through this class's
 * MouseListener. On OK, the blank-scoresheet template is split into pages. The first page is
 * always kept, and pages 1 to 6 are added for the ticked boxes in order. The result is written to
 * a temporary file in the print data directory and opened.
 */
package gov.zenleza.qs.view.print;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class PrintBlankScoresheet extends javax.swing.JFrame implements MouseListener {
	private JPanel jPanel1;
	private JButton jButton1;
	private JButton jButton2;
	private JLabel jLabel2;
	private JLabel jLabel1;
	private JLabel jLabel6;
	/**
	 * Each checkbox picks one template page, from jCheckBox1 for page 1 through jCheckBox6 for
	 * page 6.
	 */
	private JCheckBox jCheckBox1;
	private JCheckBox jCheckBox2;
	private JCheckBox jCheckBox3;
	private JCheckBox jCheckBox4;
	private JCheckBox jCheckBox5;
	private JCheckBox jCheckBox6;

	private QSProperties _qp = QSProperties.getInstance();
	private Class THISCLASS = PrintBlankScoresheet.class;

	/**
	 * Builds the window on the Swing event thread. initGUI has already made it visible, so these
	 * calls center it and show it again.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				PrintBlankScoresheet inst = new PrintBlankScoresheet();
				inst.setLocationRelativeTo(null);
				inst.setVisible(true);
			}
		});
	}

	public PrintBlankScoresheet() {
		super();
		initGUI();
		this.setResizable(false);
		this.setAlwaysOnTop(true);
	}

	/**
	 * Any exception while building the controls is printed and logged, and the window is left as
	 * far as it was built.
	 */
	private void initGUI() {
		try {
			{
				this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				this.setTitle("Specify Print Criteria");
				{
					jPanel1 = new JPanel();
					getContentPane().add(jPanel1, BorderLayout.CENTER);
					AnchorLayout jPanel1Layout = new AnchorLayout();
					jPanel1.setLayout(jPanel1Layout);
					{
						AnchorLayout jPanel1Layout1 = new AnchorLayout();
						// The second AnchorLayout replaces the first, and the preferred size set
						// here is what pack uses for the panel.
						jPanel1.setLayout(jPanel1Layout1);
						jPanel1.setPreferredSize(new java.awt.Dimension(382, 265));
						{
							jButton1 = new JButton();
							jPanel1.add(jButton1, new AnchorConstraint(839, 467, 930,
									252, 1, 1, 1, 1));
							jButton1.setText("OK");
							jButton1.setPreferredSize(new java.awt.Dimension(82, 24));
							// Both buttons use this mouse listener, so only a mouse click, not
							// keyboard activation, reaches the handler.
							jButton1.addMouseListener(this);
						}
						{
							jCheckBox1 = new JCheckBox();
							jPanel1.add(jCheckBox1, new AnchorConstraint(263, 556,
									323, 69, 1, 1, 1, 1));
							jCheckBox1.setText("Ground Water Scoresheet");
							jCheckBox1.setPreferredSize(new java.awt.Dimension(186, 16));
						}
						{
							jLabel1 = new JLabel();
							jPanel1.add(jLabel1, new AnchorConstraint(39, 548, 122, 19,
									1, 1, 1, 1));
							jLabel1.setText("<html><b>To print a Blank Scoresheet:</b></html>");
							jLabel1.setPreferredSize(new java.awt.Dimension(202, 22));
							jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14));
						}
						{
							jLabel2 = new JLabel();
							jPanel1.add(jLabel2, new AnchorConstraint(167, 498, 228, 19,
									1, 1, 1, 1));
							jLabel2.setText("<html><b>1) Choose a Scoresheet</b></html>");
							jLabel2.setPreferredSize(new java.awt.Dimension(183, 16));
						}
						
						
						{
							jCheckBox2 = new JCheckBox();
							jPanel1.add(jCheckBox2, new AnchorConstraint(341, 747, 428, 69, 1, 1, 1, 1));
							jCheckBox2.setText("Surface Water/Overland Scoresheet");
							jCheckBox2.setPreferredSize(new java.awt.Dimension(259, 23));
						}
						{
							jCheckBox3 = new JCheckBox();
							jPanel1.add(jCheckBox3, new AnchorConstraint(433, 807, 501, 69, 1, 1, 1, 1));
							jCheckBox3.setText("Ground Water to Surface Water Scoresheet");
							jCheckBox3.setPreferredSize(new java.awt.Dimension(282, 18));
						}
						{
							jCheckBox4 = new JCheckBox();
							jPanel1.add(jCheckBox4, new AnchorConstraint(531, 558, 580, 69, 1, 1, 1, 1));
							jCheckBox4.setText("Soil Exposure Scoresheet");
							jCheckBox4.setPreferredSize(new java.awt.Dimension(187, 13));
						}
						{
							jCheckBox5 = new JCheckBox();
							jPanel1.add(jCheckBox5, new AnchorConstraint(617, 758, 668, 69, 1, 1, 1, 1));
							jCheckBox5.setText("Subsurface Intrusion Scoresheet");
							jCheckBox5.setPreferredSize(new java.awt.Dimension(287, 13));
						}
						{
							jCheckBox6 = new JCheckBox();
							jPanel1.add(jCheckBox6, new AnchorConstraint(703, 558, 767, 69, 1, 1, 1, 1));
							jCheckBox6.setText("Air Scoresheet");
							jCheckBox6.setPreferredSize(new java.awt.Dimension(187, 17));
						}
						{
							jButton2 = new JButton();
							jPanel1.add(jButton2, new AnchorConstraint(839, 713, 930, 498, 1,1,1,1));
							jButton2.setText("Cancel");
							jButton2.setPreferredSize(new java.awt.Dimension(82, 24));
							jButton2.addMouseListener(this);
						}
					}
				}
			}
			pack();
			setLocationRelativeTo(null);

			this.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e,THISCLASS, _qp);
		}
	}


	public void mouseClicked(MouseEvent event) {

		// Only jButton1 and jButton2 register this listener, so any event that does not come from
		// Cancel is an OK click.
		if (event.getSource().equals(jButton2)) {
			this.dispose();
			return;
		}
		
		int numberOfCheckBoxesSelected = 0;
		if (jCheckBox1.isSelected()) {
			numberOfCheckBoxesSelected++;
		}
		if (jCheckBox2.isSelected()) {
			numberOfCheckBoxesSelected++;
		}
		if (jCheckBox3.isSelected()) {
			numberOfCheckBoxesSelected++;
		}
		if (jCheckBox4.isSelected()) {
			numberOfCheckBoxesSelected++;
		}
		if (jCheckBox5.isSelected()) {
			numberOfCheckBoxesSelected++;
		}
		if (jCheckBox6.isSelected()) {
			numberOfCheckBoxesSelected++;
		}
	
		// With no box ticked, the click does nothing and the window stays open.
		if (numberOfCheckBoxesSelected == 0) {
			// nothing selected, nothing to print
		}
		else {
		
			String data = "";
			// If the template cannot be read, the error is logged and data stays "", which is
			// still passed on to getSeparatePages.
			try {
				data = PrintUtilities.getData(_qp.getPrintTempBlankSSFileLoc());
				QSLogger.debug("GOT  PrintUtilities.getData", THISCLASS, _qp);
			} catch (Exception e) {
				QSLogger.error(e,THISCLASS, _qp);
				e.printStackTrace();
			}
			String[] pages = PrintUtilities.getSeparatePages(data);
			// Page 0 is always included. The order of these ifs, not the order in which the boxes
			// were ticked, fixes the page order in the output.
			String finalString = pages[0];
			if (jCheckBox1.isSelected()) {
				finalString += pages[1];
			}
			if (jCheckBox2.isSelected()) {
				finalString += pages[2];
			}
			if (jCheckBox3.isSelected()) {
				finalString += pages[3];
			}
			if (jCheckBox4.isSelected()) {
				finalString += pages[4];
			}
			if (jCheckBox5.isSelected()) {
				finalString += pages[5];
			}
			if (jCheckBox6.isSelected()) {
				finalString += pages[6];
			}
			// Without the Air page, everything from the last "\page" onward is dropped and two
			// closing braces are appended. Example: with only Ground Water ticked, the text is
			// pages[0] plus pages[1], cut at the last "\page" in that combined string.
			if (!jCheckBox6.isSelected()) {
				finalString = finalString.substring(0, finalString.lastIndexOf("\\page")) + "}}";
			}
			
			// The file name is fixed, so every print writes to the same TMP_BlankScoresheet.rtf
			// path in this directory.
			String outFilePath = _qp.getPrintFilesDataDir();
			QSLogger.info("outFilePath ^^^^^  " + outFilePath, THISCLASS, _qp);
			String openFilePath = null;
			try {
				
				File outDir = new File(outFilePath);
				// mkdirs creates every missing directory level of the path.
				if (!outDir.exists()){
					outDir.mkdirs();
					
					}
				// If writing fails, the user is told and nothing is opened below.
				openFilePath = PrintUtilities.writeOutToFile(new File(outFilePath,
						"TMP_BlankScoresheet.rtf").getPath(), finalString, 0);
			} catch (Exception e) {
			    QSLogger.error(e,THISCLASS, _qp);
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, "The blank scoresheet file could not be written.",
						"Print Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The path returned by writeOutToFile is the one opened, not the path built above; the
			// window closes only after the write succeeds.
			PrintUtilities.open(openFilePath);
			dispose();
		}
	}

	/**
	 * The remaining MouseListener methods are required by the interface and left empty; only
	 * clicks are handled.
	 */
	public void mouseReleased(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
	}


	

}
