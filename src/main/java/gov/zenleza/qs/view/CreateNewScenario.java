/*
 * A small window that lists every site name in a combo box. On OK it asks the main frame to open
 * the form for the chosen site with a null scenario name and then closes itself; Cancel just
 * closes it. The constructor builds the window and makes it visible.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class CreateNewScenario extends JFrame implements ActionListener {
    private JLabel siteLabel;
    private JButton cancelBtn;
    private JButton okBtn;
    private JComboBox siteList;
    
    private MainJFrame _frame;
    
    private static final Class THISCLASS = CreateNewScenario.class;  
    /**
    * Auto-generated main method to display this 
    * JFrame
    */
    
    public static void main(String[] args) {
        // Builds the window on the Swing event thread with a null frame. With that frame, pressing
        // OK with a site selected throws a NullPointerException inside actionPerformed's try
        // block; it is logged, and the window still closes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                CreateNewScenario inst = new CreateNewScenario(null, new Point(20,20));
                // Centres the window, replacing the location that initGUI set from the given
                // point.
                inst.setLocationRelativeTo(null);
                inst.setVisible(true);
            }
        });
    }
    
    public CreateNewScenario(MainJFrame frame, Point p) {
        super();
        _frame = frame;
        initGUI(p);
    }
    
    /**
     * Any exception while building, for example from reading the site names, is caught and logged.
     * The window may then be left partly built and not shown.
     */
    private void initGUI(Point p) {
        try {
            AnchorLayout thisLayout = new AnchorLayout();
            getContentPane().setLayout(thisLayout);
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            {
                cancelBtn = new JButton();
                getContentPane().add(cancelBtn, new AnchorConstraint(682, 871, 875, 664, 1, 1, 1, 1));
                cancelBtn.setText("Cancel");
                cancelBtn.setName("cancel");
                cancelBtn.setPreferredSize(new java.awt.Dimension(81, 27));
                cancelBtn.addActionListener(this);
            }
            {
                okBtn = new JButton();
                getContentPane().add(okBtn, new AnchorConstraint(682, 633, 875, 417, 1, 1, 1, 1));
                okBtn.setText("OK");
                okBtn.setName("CreateNewScenario_ok");
                okBtn.setPreferredSize(new java.awt.Dimension(85, 27));
                okBtn.addActionListener(this);
            }
            {
                // The combo items are the site names in list order. An empty list gives an empty
                // combo box whose selected item is null.
                List siteNames = DataModelUtil.getAllSiteNames();
                 DefaultComboBoxModel siteListModel = new DefaultComboBoxModel(siteNames.toArray());
                 siteList = new JComboBox();
                 siteList.setName("CreateNewScenario_CB");
                 getContentPane().add(siteList, new AnchorConstraint(375, 871, 532, 75, 1, 1, 1, 1));
                 siteList.setModel(siteListModel);
                 siteList.setPreferredSize(new java.awt.Dimension(312, 22));
             }{
                 siteLabel = new JLabel();
                 getContentPane().add(siteLabel, new AnchorConstraint(165, 320, 271, 75, 1, 1, 1, 1));
                 siteLabel.setText("Choose a Site");
                 siteLabel.setPreferredSize(new java.awt.Dimension(96, 17));
             }
            pack();
            // A fixed 400 by 180 size replaces the size computed by pack().
            this.setSize(400, 180);
            this.setTitle("Create a New Scenario");
            // Placed 30 pixels below the given point; p must be non-null.
            this.setLocation(p.x,p.y + 30);
            this.setVisible(true);
        } catch (Exception e) {
    	   QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
    }
    
    /**
     * Throws NullPointerException when the combo box has no selection; actionPerformed checks for
     * that case instead of calling this method.
     */
    public String getSelectedSiteName() {
        return siteList.getSelectedItem().toString();
    }
    
    /**
     * The event source is compared with the two buttons. OK with no selection simply closes the
     * window. On OK the window is disposed whether or not the frame update throws.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(okBtn)) {
            Object selectedItem = siteList.getSelectedItem();
            String siteNameSelected = selectedItem == null ? null : selectedItem.toString();
            if (siteNameSelected != null){
            	try{
            	_frame.updateFormPanel(siteNameSelected,null);
            	}
            	catch(Exception e1){     		     		
            		QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
            	}
            }
            dispose();
        }
        if (e.getSource().equals(cancelBtn)) {
          dispose();
          
        }
    }
    
}
