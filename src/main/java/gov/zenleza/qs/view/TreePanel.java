/*
 * Builds the left-hand navigation panel: Create New Site and Create New Scenario buttons, a blue
 * View/Edit Existing label, and a scroll pane around a JTree the caller supplies. Components are
 * placed with AnchorLayout using relative anchors, so their bounds follow the panel's size.
 * Clicking New Site asks the MainJFrame for a form with no site or scenario. Clicking New Scenario
 * opens a CreateNewScenario window at the button's screen position. Errors are logged through
 * QSLogger rather than rethrown.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class TreePanel extends JPanel implements ActionListener{
	
	private JButton newSiteBtn;
	private JScrollPane treeSP;
    private JLabel veLbl;
    private JButton newScnBtn;
    private MainJFrame _frame;
    private JTree _tree;
    private static final Class THISCLASS=TreePanel.class; 
    private  static final QSProperties qp = QSProperties.getInstance();
    private CreateNewScenario cns;
  
	
	public static void main(String[] args) {
		try {
		    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			// If the system look and feel cannot be set, the failure is logged and the default
			// look and feel stays in use.
			QSLogger.error(e,THISCLASS,QSProperties.getInstance());
		}
		JFrame frame = new JFrame();
		
		frame.getContentPane().add(new TreePanel(null,null,null));
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);		

	}
	
	public TreePanel(MainJFrame frame,ActionManager mgr,JTree tree) {
		super();	
		System.out.println("tree for treeview " + tree);
		this._tree=tree;
		_frame = frame;
		initGUI();

	}
	
	private void initGUI() {
		try {
			{
				AnchorLayout thisLayout = new AnchorLayout();
				this.setLayout(thisLayout);
				this.setPreferredSize(new Dimension(200, 500));
				this.setBorder(new LineBorder(new Color(0,0,255), 1, false));
				this.setBackground(new Color(255,255,255));
				{
					treeSP = new JScrollPane();
					// The constraint values are top, right, bottom and left in thousandths of the
					// panel; at the preferred 200 by 500 size the tree spans from y 100 to about
					// 500 and x about 1 to 199, just below the label at 159 to 193.
					add(treeSP, new AnchorConstraint(200, 997, 999, 7, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					treeSP.setPreferredSize(new java.awt.Dimension(198, 388));
					treeSP.setBackground(new java.awt.Color(255,255,255));				
					// The panel does not build or change the tree; it shows the instance passed to
					// the constructor.
					treeSP.setViewportView(_tree);
				}
				{
					veLbl = new JLabel();
					add(veLbl, new AnchorConstraint(159, 1002, 193, 2, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					veLbl.setText("  View/Edit Existing");
					veLbl.setPreferredSize(new java.awt.Dimension(200, 17));
					veLbl.setBackground(DataModelUtil.QSBlue);
					veLbl.setOpaque(true);
					veLbl.setFont(new java.awt.Font("Tahoma",1,14));
				}
				{
					newScnBtn = new JButton();
					add(newScnBtn, new AnchorConstraint(83, 922, 121, 172, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					newScnBtn.setText("Create New Scenario");
					newScnBtn.setPreferredSize(new java.awt.Dimension(150, 19));
					newScnBtn.addActionListener(this);
				}
				{
					newSiteBtn = new JButton();
					add(newSiteBtn, new AnchorConstraint(33, 922, 69, 172, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
					newSiteBtn.setText("Create New Site");
					newSiteBtn.setPreferredSize(new java.awt.Dimension(150, 18));
					newSiteBtn.addActionListener(this);
				}
			}
		} catch (Exception e) {
			QSLogger.error(e,THISCLASS,QSProperties.getInstance());
	    }
	
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(newSiteBtn) ) {
			try {
				// Both names are passed as null, since a new site has no existing site or
				// scenario.
				_frame.updateFormPanel(null,null); // createnewsite button
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1,THISCLASS,qp);
			}

		}
		if (e.getSource().equals(newScnBtn) ) {
			// A new CreateNewScenario is made on every click and the field keeps only the latest;
			// getLocationOnScreen needs the button to be showing, which holds while it is being
			// clicked.
			cns = new CreateNewScenario(_frame, newScnBtn.getLocationOnScreen());	
		}	
	}
}
