/*
 * Builds the white banner strip across the top of the main window, with the banner image beneath
 * two buttons. One button opens the user documentation through LinkListener, and the other passes
 * its mouse events to the main frame. The panel's width is ViewUtils.widthOfMainWindow(), and its
 * preferred height comes from ViewUtils.getPercentOfHeight(7).
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.help.LinkListener;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * This class is used to keep the logo
 * image in place on the Shell
 * 
 */
public class LogoPanel extends javax.swing.JPanel
{
	private JLabel logo;
	private QSProperties _qp;
	private JButton help;
	private JButton home;
	private MainJFrame _frame;
	private static final Class THISCLASS = LogoPanel.class;

	

	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().add(new LogoPanel(null));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * frame may be null, as it is in main. In that case the home button gets no listener, because
	 * addMouseListener ignores null.
	 */
	public LogoPanel(MainJFrame frame)
	{
		super();
		_frame = frame;
		_qp = QSProperties.getInstance();
		initGUI();
		
		setBackground(Color.white);
		
		// Replaces the fixed height of 67 set in initGUI with the value from
		// ViewUtils.getPercentOfHeight(7), and keeps the main window's width.
		this.setPreferredSize(
			new java.awt.Dimension(
				ViewUtils.widthOfMainWindow(),
				ViewUtils.getPercentOfHeight(7)));
				
	}

	private void initGUI()
	{
		try
		{
			AnchorLayout thisLayout = new AnchorLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(ViewUtils.widthOfMainWindow(), 67));
			
			{
				help = new JButton();
				this.add(help, new AnchorConstraint(162, 995, 637, 872, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				help.setText("Quickscore Help");
				help.setPreferredSize(new java.awt.Dimension(166, 19));
				// Help reacts to mouse events through LinkListener, with the USERSDOC target and
				// an empty string as its second argument, not to an ActionListener.
				help.addMouseListener(new LinkListener(_frame, "", LinkListener.USERSDOC));
			}
			{
				home = new JButton();
				this.add(home, new AnchorConstraint(162, 864, 637, 740, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				home.setText("Quickscore Home");
				home.setPreferredSize(new java.awt.Dimension(167, 19));
				// The main frame itself is the mouse listener, so the main frame decides what Home
				// does.
				home.addMouseListener(_frame);
			}
			{
				// The image comes from QSProperties.getQSBannerIcon(). The logo is added last, so
				// Swing paints it beneath the two buttons.
				ImageIcon imageIcon = new ImageIcon(_qp.getQSBannerIcon());
				logo = new JLabel(imageIcon, SwingConstants.LEFT);
				logo.setBackground(java.awt.Color.white);
				this.add(logo, new AnchorConstraint(9, 1001, 1009, 0, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
				logo.setPreferredSize(new java.awt.Dimension(1221, 52));
			}
		}
		catch (Exception e)
		{
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}


}
