/*
 * Draws a light-gray strip of three left-aligned navigation buttons and disables the one whose key
 * (SITESCENARIO, SOURCEINFO or PATHWAY) the caller passes as the current view. The Site/Scenario
 * and Source buttons send action events to actionPerformed. That method asks the MainJFrame to
 * rebuild its form panel and then its table panel, using the site and scenario names kept from
 * construction. The Pathway button is wired to the mouse listener methods instead, and exceptions
 * are printed and logged through QSLogger, never rethrown.
 */
package gov.zenleza.qs.view;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TopPanel extends JPanel implements ActionListener,MouseListener{


	private JButton siteScn;
	private JButton pathway;
	private JButton src;
	private MainJFrame _frame;
	private String _siteName,_scnName;
	private Class THISCLASS = TopPanel.class;
	/**
	* Main method to display this 
	* JPanel inside a new JFrame.
	*/
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		// With a null inactive key none of the three comparisons match, so all buttons start
		// enabled.
		frame.getContentPane().add(new TopPanel(null,null,null,null));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public TopPanel(String inactiveComponent,MainJFrame frame,String siteName,String scnName) {
		super();
		_frame = frame;
		// The GUI is built before the names are stored; this order works because the names are
		// only read later, when a button is clicked.
		initGUI(inactiveComponent);	
		_siteName = siteName;
		_scnName = scnName;
		setBackground(Color.LIGHT_GRAY);
	}
	
	private void initGUI(String inActive) {
		try {
			FlowLayout thisLayout = new FlowLayout(FlowLayout.LEFT);
			setPreferredSize(new Dimension(700, 30));
			this.setBorder(BorderFactory.createLineBorder(Color.black));
			setLayout(thisLayout);
			{
				siteScn = new JButton();
				this.add(siteScn);
				siteScn.setText("Site/Scenario Information");
				siteScn.addActionListener(this);	
				// the button for the currently shown component is disabled
				if ("SITESCENARIO".equals(inActive) ) siteScn.setEnabled(false);
			}
			{
				src = new JButton();
				this.add(src);
				src.setText("Source Information");
				src.addActionListener(this);	
				if ("SOURCEINFO".equals(inActive) ) src.setEnabled(false);
			}
			
			
			
			{
				pathway = new JButton();
				this.add(pathway);
				pathway.setText("Pathway Scoresheets");
				// This button gets a mouse listener, not an action listener, so its clicks reach
				// mouseClicked and never actionPerformed.
				pathway.addMouseListener(this);
				if ("PATHWAY".equals(inActive) ) pathway.setEnabled(false);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e,THISCLASS,QSProperties.getInstance());
		}
	}

	public void actionPerformed(ActionEvent e) {
		// The cast holds because only siteScn and src register this panel as an action listener.
		JButton btn = (JButton) e.getSource();
		// Buttons are told apart by label text, so renaming a button in initGUI also requires
		// changing the matching string here.
		if (btn.getText().equals("Source Information") ) {
			try {
				_frame.updateFormPanel_selectiveSrc(_siteName, _scnName,false);
				_frame.updateTablePanel_source(_siteName, _scnName);
				
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
			}
		
		}
		if (btn.getText().equals("Site/Scenario Information") ) {
			try {
				_frame.updateFormPanel(_siteName,_scnName,false);
				_frame.updateTablePanel_siteScenario();
				
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1,THISCLASS,QSProperties.getInstance());
			}
		
		}
	}
	//---------------------------------------------------------------------------------
	//	Mouse Listener methods
	//---------------------------------------------------------------------------------

	public void mouseClicked(MouseEvent e) {
		System.out.println("TOPPANEL + MOUSE CLICKED ");
	
		if (e.getSource().equals(pathway) ) {
		}
	}

	/**
	 * The remaining MouseListener methods exist only to satisfy the interface and do nothing.
	 */
	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}

	public void mousePressed(MouseEvent e) {
		
	}

	public void mouseReleased(MouseEvent e) {
		
	}



}
