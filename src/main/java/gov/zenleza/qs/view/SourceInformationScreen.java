/*
 * A Swing panel for entering and editing one source of a site scenario in five boxed steps:
 * identity (number, name, type), tier A–D quantities, migration pathways, associated substances
 * and a soil exposure flag. A null Source means a new entry: the constructor disables the step 2
 * to 5 controls, and sourceUpdate builds a Source once a number, name and type are present, then
 * hands it to the frame to redisplay the form. For an existing Source, compActive copies the
 * stored tiers and flags into the controls, and the listeners and input verifiers write each edit
 * straight back to that Source before refreshing the frame's table. calculate chooses the tier
 * that sets the hazardous waste quantity (HWQ) from the radio buttons and text fields. One of the
 * calculateTier methods then stores all four tier values, the HWQ and the tier letter, and
 * rewrites srcLbl.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.dataModel.Source;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.guihelper.GuiComponentMall;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.view.help.LinkListener;
import gov.zenleza.qs.viewManage.table.scdm.SCDMMainPanel_src;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * 
 * <p>
 * Screen to display and edit Source information
 */

public class SourceInformationScreen extends JPanel implements ActionListener, FocusListener, SCDMPopupListener {
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel14;
	private JTextField tierDTF;
	private JLabel volLbl;
	private JLabel jLabel13;
	private JTextField tierCTF;
	private JLabel jLabel12;
	private JRadioButton tierBRB;
	private JPanel jPanel4;
	private JPanel Step3FormPanel;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JLabel jLabel21;
	private JPanel jPanel5;
	private JScrollPane jScrollPane1;
	private JRadioButton tierDRB;
	private JRadioButton tierCRB;
	private JRadioButton tierARB;
	private JList step4Lst;
	private JButton scdmBtn;
	private JLabel jLabel22;
	private JLabel jLabel20;
	private JCheckBox amCbx;
	private JCheckBox swCbx;
	private JCheckBox gwCbx;
	private JLabel jLabel19;
	private JLabel jLabel18;
	private JButton delButton;
	private JButton addButton;
	private JCheckBox step5Cbx;
	private JLabel jLabel17;
	private JButton jButton1;
	private JLabel srcLbl;
	private JLabel jLabel15;
	private JLabel jLabel11;
	private JTextField tierBTF;
	private JLabel jLabel10;
	private JLabel jLabel9;
	private JTextField tierATF;
	private JLabel jLabel8;
	private JLabel jLabel7;
	private JComboBox srcTypeCB;
	private JLabel jLabel6;
	private JTextField srcNameTF;
	private JTextField srcTF;
	/**
	 * The Source being edited, or null for a new entry until sourceUpdate creates one. Most
	 * listeners and every calculate method read and write it directly, so its state and the form's
	 * controls are kept in step by hand.
	 */
	private Source srcObj;
	private MainJFrame _frame;
	/**
	 * Set to true by compActive when the source type is Land Treatment. From then on the tier C
	 * field and button stay disabled, and clear and the verifier do not touch the tier C field.
	 */
	private boolean tiercsrc;
	/**
	 * Set to true by compActive for Drums, Tanks/Containers other than Drums or Other. Like
	 * tiercsrc, it keeps clear and the verifier from re-enabling or resetting the tier D field.
	 */
	private boolean tierdsrc;
	/**
	 * siteName and scenarioName are only stored as a pair; if either constructor argument is null,
	 * both fields stay null.
	 */
	private String siteName;
	private String scenarioName;

	//TextField Key Listener
	private TextFieldKeyListener tfKeyListener;
	private JLabel tbl25;
	/**
	 * Passed to every QSLogger call so that log lines name this screen.
	 */
	private static final Class THISCLASS = SourceInformationScreen.class;
	
    /**
     * Opens the screen in a plain window with no site, scenario, Source or main frame, which puts
     * it in the new-source state.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new SourceInformationScreen(null, null,null,null));
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }
	
	// Source is null when adding a new Source
    public SourceInformationScreen(String siteNameVal, String scenarioNameVal, Source srcObjVal, MainJFrame frame) 
    {
       	// The guard requires both names; a call that gives only one of them leaves both unset.
       	if (siteNameVal != null && scenarioNameVal != null )
        {
        	siteName = siteNameVal;
        	scenarioName = scenarioNameVal;
        }
       	srcObj = srcObjVal;
    	// The listener receives this screen so key events can reach its methods; it must exist
    	// before initGUI attaches it to the tier fields.
    	tfKeyListener = new  TextFieldKeyListener(this);
        _frame = frame;
        initGUI();

        // The panels must already exist, so this runs after initGUI. An existing Source enables
        // steps 2 and 3 and loads its values. A new entry disables steps 2 to 5 until a Source
        // exists.
        if (srcObj != null){
            compActive();
        } 
        if (srcObj == null){
            compInactive();
        }
        setBackground (Color.white);

    }

	private void initGUI() {
		QSLogger.info("Start of initGUI() ", THISCLASS, QSProperties.getInstance());
		try {
			// Each AnchorConstraint gives the top, right, bottom and left edges followed by four
			// anchor types. Type 1 is relative, so every edge is in thousandths of the parent's
			// size.
			AnchorLayout thisLayout = new AnchorLayout();
			setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(1000, 600));
			
			// The listener captures siteName and scenarioName as they are now, which is why the
			// constructor sets them before calling initGUI.
			JButton spLbl = ViewUtils.getSPButton();
			spLbl.addMouseListener(new SPMouseListener(_frame, siteName, scenarioName, "Sources"));
			add(spLbl, new AnchorConstraint(20, 988, 79, 953, 1, 1, 1, 1));
			spLbl.setPreferredSize(new java.awt.Dimension(35, 35));
			
			
			{
				jPanel4 = new JPanel();
				AnchorLayout jPanel4Layout = new AnchorLayout();
				jPanel4.setLayout(jPanel4Layout);
				jPanel4.setBackground(Color.white);
				jPanel4.setBorder(BorderFactory.createLineBorder(Color.black));
				add(jPanel4, new AnchorConstraint(402, 911, 845, 622, 1, 1, 1, 1));
				jPanel4.setPreferredSize(new java.awt.Dimension(289, 266));
				
				{
					step4Lst = new JList(new DefaultListModel());
					
				    // An existing Source fills the list with the substance names from get_scdm. A
				    // new entry starts with an empty list, which scdmActionPerformed can later
				    // replace.
				    if (srcObj != null) 
				    {
				    	String[] data = srcObj.get_scdm();
					    for (int i = 0; i < data.length; i++) {
					    	((DefaultListModel) step4Lst.getModel()).addElement(data[i]);
					    } 
				    }
					
					
					jScrollPane1 = new JScrollPane(step4Lst);
					jPanel4.add(jScrollPane1, new AnchorConstraint(445, 955, 896, 26, 1, 1, 1, 1));
					jScrollPane1.setPreferredSize(new java.awt.Dimension(260, 116));
				}
				{
					jLabel21 = new JLabel();
					jPanel4.add(jLabel21, new AnchorConstraint(921, 953, 988, 50, 1, 1, 1, 1));
					jLabel21.setText("* = Substance associated with this Site");
					jLabel21.setPreferredSize(new java.awt.Dimension(240, 14));
					jLabel21.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					scdmBtn = new JButton();
					jPanel4.add(scdmBtn, new AnchorConstraint(302, 735, 407, 205, 1, 1, 1, 1));
					scdmBtn.setText("Associate Substances");
					scdmBtn.setPreferredSize(new java.awt.Dimension(153, 28));
					// Clicks reach actionPerformed, which opens the substance popup for the
					// current Source.
					scdmBtn.addActionListener(this);

				}
				{
					jLabel22 = new JLabel();
					jPanel4.add(jLabel22, new AnchorConstraint(133, 974, 257, 50, 1, 1, 1, 1));
					jLabel22.setText("<html><b>Which substances are associated with this source? <font color=blue>2.2.2</font></b></html>");
					jLabel22.addMouseListener( new LinkListener(_frame, "#2.2.2", "HRS"));
					jLabel22.setPreferredSize(new java.awt.Dimension(267, 33));
				}
				{
					jLabel20 = new JLabel();
					jPanel4.add(jLabel20, new AnchorConstraint(31, 949, 103, 50, 1, 1, 1, 1));
					jLabel20.setText("<html><b>STEP 4</b></html>");
					jLabel20.setPreferredSize(new java.awt.Dimension(260, 19));
                    jLabel20.setOpaque(true);
                    jLabel20.setBackground(DataModelUtil.QSBlue );
				}

			}
			{
				Step3FormPanel = new JPanel();
				AnchorLayout jPanel3Layout = new AnchorLayout();
				Step3FormPanel.setLayout(jPanel3Layout);
				Step3FormPanel.setBackground(Color.white);
				Step3FormPanel.setBorder(BorderFactory.createLineBorder(Color.black));
				add(Step3FormPanel, new AnchorConstraint(62, 911, 382, 622, 1, 1, 1, 1));
				Step3FormPanel.setPreferredSize(new java.awt.Dimension(289, 192));
				
				{
					// Each of the three pathway boxes writes its state straight to the Source and
					// refreshes the frame's table. The panel is disabled while srcObj is null, so
					// these handlers normally run with a Source present.
					amCbx = new JCheckBox();
					amCbx.setBackground(Color.white);
					Step3FormPanel.add(amCbx, new AnchorConstraint(799, 937, 893, 50, 1, 1, 1, 1));
					amCbx.setText("Air Migration Pathway");
					amCbx.setPreferredSize(new java.awt.Dimension(236, 18));
					amCbx.setFont(new java.awt.Font("Tahoma",0,12));
					amCbx.addActionListener(new ActionListener()
					{
						@Override
						public void actionPerformed(ActionEvent e) 
						{
							try 
							{
								// Any failure here, in the setter or in the refresh, is only
								// logged, so the box can show a state that the Source did not
								// take.
								srcObj.set_AMPathway( amCbx.isSelected()  );
								_frame.refreshTable();
							} 
							catch (Exception e1) 
							{
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
						}
					});
				}
				{
					swCbx = new JCheckBox();
					swCbx.setBackground(Color.white);
					Step3FormPanel.add(swCbx, new AnchorConstraint(664, 956, 757, 50, 1, 1, 1, 1));
					swCbx.setText("Surface Water (SW) Migration Pathway");
					swCbx.setPreferredSize(new java.awt.Dimension(241, 18));
					swCbx.setFont(new java.awt.Font("Tahoma",0,12));
					swCbx.addActionListener(new ActionListener()
					{
						@Override
						public void actionPerformed(ActionEvent e) 
						{
							try 
							{
								srcObj.set_SWPathway( swCbx.isSelected()  );
								_frame.refreshTable();
							} 
							catch (Exception e1) 
							{
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
						}
					});
				}
				{
					gwCbx = new JCheckBox();
					gwCbx.setBackground(Color.white);
					Step3FormPanel.add(gwCbx, new AnchorConstraint(528, 956, 622, 50, 1, 1, 1, 1));
					gwCbx.setText("Ground Water (GW) Migration Pathway");
					gwCbx.setPreferredSize(new java.awt.Dimension(241, 18));
					gwCbx.setFont(new java.awt.Font("Tahoma",0,12));
					gwCbx.addActionListener(new ActionListener()
					{
						@Override
						public void actionPerformed(ActionEvent e) 
						{
							try 
							{
								srcObj.set_GWPathway( gwCbx.isSelected()  );
								_frame.refreshTable();
							} 
							catch (Exception e1) 
							{
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
						}
					});
				}
				{
					jLabel19 = new JLabel();
					Step3FormPanel.add(jLabel19, new AnchorConstraint(143, 956, 497, 46, 1, 1, 1, 1));
					jLabel19.setText("<html><b>The substances in this source are capable of migrating to which of the following pathways? <font color=blue>2.2.1</font></b></html>");
					jLabel19.setPreferredSize(new java.awt.Dimension(263, 68));
					// Clicking the question label passes the anchor #2.2.1 to LinkListener with
					// the frame.
					jLabel19.addMouseListener( new LinkListener(_frame, "#2.2.1", "HRS"));
				}
				{
					jLabel18 = new JLabel();
					Step3FormPanel.add(jLabel18, new AnchorConstraint(44, 956, 143, 50, 1, 1, 1, 1));
					jLabel18.setText("<html><b>STEP 3</b></html>");
					jLabel18.setPreferredSize(new java.awt.Dimension(262, 19));
                    jLabel18.setOpaque(true);
                    jLabel18.setBackground(DataModelUtil.QSBlue );
				}
			}
			{
				jPanel1 = new JPanel();
				AnchorLayout jPanel1Layout = new AnchorLayout();
				jPanel1.setLayout(jPanel1Layout);
				jPanel1.setBackground(Color.white);
				jPanel1.setBorder(BorderFactory.createLineBorder(Color.black));
				add(jPanel1, new AnchorConstraint(62, 595, 292, 12, 1, 1, 1, 1));
				jPanel1.setPreferredSize(new java.awt.Dimension(583, 138));
				{
					jLabel6 = new JLabel();
					jPanel1.add(jLabel6, new AnchorConstraint(807, 199, 909, 26, 1, 1, 1, 1));
					jLabel6.setText("<html><b>Source Type:</b></html>");
					jLabel6.setPreferredSize(new java.awt.Dimension(101, 14));
				}
				{
					srcNameTF = new JTextField();
					jPanel1.add(srcNameTF, new AnchorConstraint(590, 733, 742, 220, 1, 1, 1, 1));
					srcNameTF.setPreferredSize(new java.awt.Dimension(299, 21));
					// Leaving the name field calls focusLost, which runs sourceUpdate; that is how
					// a typed name reaches the Source or how a new Source gets created.
					srcNameTF.addFocusListener(this);
					ViewUtils.addBorder(srcNameTF);
				}
				{
					jLabel5 = new JLabel();
					jPanel1.add(jLabel5, new AnchorConstraint(619, 242, 721, 26, 1, 1, 1, 1));
					jLabel5.setText("<html><b>Source Name:</b></html>");
					jLabel5.setPreferredSize(new java.awt.Dimension(126, 14));
				}
				{
					jLabel4 = new JLabel();
					jPanel1.add(jLabel4, new AnchorConstraint(431, 208, 532, 26, 1, 1, 1, 1));
					jLabel4.setText("<html><b>Source #:</b></html>");
					jLabel4.setPreferredSize(new java.awt.Dimension(106, 14));
				}
				{
					jLabel2 = new JLabel();
					jPanel1.add(jLabel2, new AnchorConstraint(257, 988, 358, 26, 1, 1, 1, 1));
					// The text is built once from the names stored at construction; a later rename
					// of the site or scenario does not update this label.
					jLabel2.setText("<html><b>Site / Scenario Name: </b>" + siteName + " / " + scenarioName + "</html>");
					jLabel2.setFont(jLabel2.getFont().deriveFont(Font.BOLD));
					jLabel2.setPreferredSize(new java.awt.Dimension(561, 14));
				}
				{
					jLabel1 = new JLabel();
					jPanel1.add(jLabel1, new AnchorConstraint(61, 978, 199, 26, 1, 1, 1, 1));
					jLabel1.setText("<html><b>STEP 1</b></html>");
					jLabel1.setPreferredSize(new java.awt.Dimension(555, 19));
                    jLabel1.setOpaque(true);
                    jLabel1.setBackground(DataModelUtil.QSBlue );
				}
				{
					srcTF = new JTextField();
					// The SOURCENO verifier rejects any value that is not an integer before focus
					// can leave, so sourceUpdate only sees integer text from this field when it
					// runs from focusLost.
					srcTF.setInputVerifier(new SourceInputVerifier("SOURCENO", srcObj, this));
					jPanel1.add(srcTF, new AnchorConstraint(402, 733, 554, 220, 1, 1, 1, 1));
					srcTF.setPreferredSize(new java.awt.Dimension(299, 21));
					srcTF.addFocusListener(this);
					ViewUtils.addBorder(srcTF);
				}
				{
					// createSourceType receives the stored type for an existing Source and null
					// for a new one.
					if (srcObj == null) {
						srcTypeCB = GuiComponentMall.createSourceType(null);
					} else {
						srcTypeCB = GuiComponentMall.createSourceType(srcObj.get_srcType());
					}
					jPanel1.add(srcTypeCB, new AnchorConstraint(786, 733, 938, 220, 1, 1, 1, 1));
					srcTypeCB.setPreferredSize(new java.awt.Dimension(299, 21));
					// Selecting an item reaches actionPerformed, which skips the "Select One" item
					// and passes any real type to sourceUpdate.
					srcTypeCB.addActionListener(this);              
				}
			}
			{
				jPanel5 = new JPanel();
				AnchorLayout jPanel5Layout = new AnchorLayout();
				jPanel5.setLayout(jPanel5Layout);
				jPanel5.setBackground(Color.white);
				jPanel5.setBorder(BorderFactory.createLineBorder(Color.black));
				add(jPanel5, new AnchorConstraint(862, 595, 980, 12, 1, 1, 1, 1));
				jPanel5.setPreferredSize(new java.awt.Dimension(583, 71));
				{
					jLabel17 = new JLabel();
					jPanel5.add(jLabel17, new AnchorConstraint(135, 978, 427, 18, 1, 1, 1, 1));
					jLabel17.setText("<html><b>STEP 5</b></html>");
					jLabel17.setPreferredSize(new java.awt.Dimension(560, 14));
                    jLabel17.setOpaque(true);
                    jLabel17.setBackground(DataModelUtil.QSBlue );
				}
				{
					step5Cbx = new JCheckBox();
					step5Cbx.setBackground(Color.white);
					jPanel5.add(step5Cbx, new AnchorConstraint(510, 978, 885, 18, 1, 1, 1, 1));
					step5Cbx.setText("<html><b>Check this box if you are scoring this source for the Soil Exposure (SE) component.</b></html>");
					step5Cbx.setPreferredSize(new java.awt.Dimension(560, 18));
					// Unlike the pathway boxes, this handler checks for a null Source before
					// writing, and it refreshes both the tree and the table instead of the table
					// alone.
					step5Cbx.addActionListener(new ActionListener()
					{
						@Override
						public void actionPerformed(ActionEvent e)
						{
							try 
							{
								if (srcObj != null)
								{
								    srcObj.set_scoringForSEPathway(step5Cbx.isSelected(), 1);
								}
								_frame.refreshTreeAndTable();
							} 
							catch (Exception e1) 
							{
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
						}
					});
				}
			}
			{
				addButton = new JButton();
				add(addButton, new AnchorConstraint(885, 838, 930, 692, 1, 1, 1, 1));
				addButton.setText("Add New Source");
				addButton.setPreferredSize(new java.awt.Dimension(146, 27));
				addButton.addActionListener(new ActionListener( )
				{
					@Override
					public void actionPerformed(ActionEvent e) 
					{
						try 
						{
							// Passing a null Source asks the frame for a blank form under the same
							// site and scenario; this screen's own Source is left unchanged.
							_frame.updateFormPanel_source(siteName, scenarioName, null, false);
						} 
						catch (Exception e1)
						{
							QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
						}
					}
				});
			}
			{
				delButton = new JButton();
				add(delButton, new AnchorConstraint(940, 838, 980, 692, 1, 1, 1, 1));
				delButton.setText("Delete Source");
				delButton.setPreferredSize(new java.awt.Dimension(146, 24));
				delButton.addActionListener(new ActionListener( )
				{
					@Override
					public void actionPerformed(ActionEvent e) 
					{
						try 
						{
							String msg = "You are deleting Source: " + srcObj.get_srcName() + ".  Would you like to continue?";
							// Only a Yes answer deletes the Source. No, or closing the dialog,
							// returns another value and leaves the Source as it is. compInactive
							// disables this button for a new entry.
							int value = JOptionPane.showConfirmDialog(jPanel1, msg, "Source Delete Confirmation", JOptionPane.YES_NO_OPTION);
							if (value== JOptionPane.YES_OPTION)
							{
								srcObj.delete();
								_frame.updateFormPanel_selectiveSrc(siteName, scenarioName, true);
							}
						} 
						catch (Exception e1)
						{
							QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
						}
					}
				});		
			}
			{
				jPanel2 = new JPanel();
				AnchorLayout jPanel2Layout = new AnchorLayout();
				jPanel2.setLayout(jPanel2Layout);
				jPanel2.setBackground(Color.white);
				jPanel2.setBorder(BorderFactory.createLineBorder(Color.black));
				add(jPanel2, new AnchorConstraint(354, 595, 810, 12, 1, 1, 1, 1));
				jPanel2.setPreferredSize(new java.awt.Dimension(583, 274));
				{
					tbl25 = new JLabel();
					jPanel2.add(tbl25, new AnchorConstraint(136, 978, 198, 901, 1, 1, 1, 1));
					tbl25.setText("(2-5)");
					tbl25.setPreferredSize(new java.awt.Dimension(45, 17));
					// The link label is aligned to the trailing edge of its cell, and ViewUtils
					// attaches the table-link look and the "#2-5" target.
					tbl25.setHorizontalAlignment(11);
					ViewUtils.lookAndListenerForTblLinks( tbl25, "#2-5", _frame);
				}
				{
					tierBRB = new JRadioButton();
					// The four tier buttons are not placed in a ButtonGroup here, so each handler
					// deselects the other three itself. Deselecting tier B runs clear. Selecting
					// it makes B the only checked tier on the Source and in the form, and
					// calculate runs in both cases.
					tierBRB.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (!tierBRB.isSelected())
							{
								clear();
							}
							else {
								tierBTF.setEnabled(true);
                                try
								{
                                    srcObj.set_tierB_checked( tierBRB.isSelected()  );
									srcObj.set_tierA_checked(  false );
									srcObj.set_tierC_checked(  false );
									srcObj.set_tierD_checked(  false );
								} 
								catch (Exception e1)
								{
									QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
								}
								// These button updates come after the catch, so they still happen
								// if the Source setters throw.
								tierARB.setSelected(false);
								tierCRB.setSelected(false);
								tierDRB.setSelected(false);
								// The C and D fields are zeroed and disabled only when the source
								// type has not already locked them through tiercsrc or tierdsrc.
								if (!tiercsrc) {
									tierCTF.setText("0");
									tierCTF.setEnabled(false);
								}
								if (!tierdsrc) {
									tierDTF.setText("0");
									tierDTF.setEnabled(false);
								}
							}
							calculate();
							try 
							{
								_frame.refreshTable();
							} catch (Exception e1)
							{
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
						}
					});
					tierBRB.setBackground(Color.white);
					jPanel2.add(tierBRB, new AnchorConstraint(392, 901, 458, 335, 1, 1, 1, 1));
					tierBRB.setText("Check if Tier B is adequately determined");
					tierBRB.setPreferredSize(new java.awt.Dimension(330, 18));
					tierBRB.setFont(new java.awt.Font("Tahoma",0,12));
				}
				// srcLbl exists only for an existing Source. The calculate methods later write to
				// it, so those methods assume a Source is present.
				if (srcObj != null)
				{
					{
						srcLbl = new JLabel();
						jPanel2.add(srcLbl, new AnchorConstraint(892, 731, 954, 16, 1, 1, 1, 1));
						srcLbl.setPreferredSize(new java.awt.Dimension(417, 17));
						// With a stored HWQ, zero tier A and tier B values combined with a checked
						// C or D tier mean the HWQ is the small nominal value, so the label shows
						// ">0" in its place. Otherwise it shows the parsed HWQ, for example "12.5
						// : Source Hazardous Waste Quantity (HWQ) (Calculated)". With no HWQ the
						// label stays empty.
						if (srcObj.get_HWQ() != null && srcObj.get_HWQ().length() > 0)
						{
							if(Double.parseDouble(srcObj.get_tierA_value()) == 0.0 && Double.parseDouble(srcObj.get_tierB_value()) == 0.0 && srcObj.get_tierC_checked()){
								{
									srcLbl.setText("                >0 : Source Hazardous Waste Quantity (HWQ) (Calculated)");
								}
							}
							else if(Double.parseDouble(srcObj.get_tierA_value()) == 0.0 && Double.parseDouble(srcObj.get_tierB_value()) == 0.0 && srcObj.get_tierD_checked()){
								{
									srcLbl.setText("                >0 : Source Hazardous Waste Quantity (HWQ) (Calculated)");
								}
							}
							else{
								srcLbl.setText("                " + Double.parseDouble(srcObj.get_HWQ()) + " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
							}
						}
					}
				}
				{
					jLabel14 = new JLabel();
					jPanel2.add(jLabel14, new AnchorConstraint(768, 297, 833, 215, 1, 1, 1, 1));
					jLabel14.setText("<html>ft<sup>2</sup></html>");
					jLabel14.setPreferredSize(new java.awt.Dimension(48, 18));
					jLabel14.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					tierDTF = new JTextField();
					// Each tier field has three hooks: the shared key listener, Enter through
					// actionPerformed (which runs calculate), and a verifier that stores the value
					// on the Source when focus leaves.
					tierDTF.addKeyListener(tfKeyListener);
					tierDTF.addActionListener(this);
					// The verifier is built with srcObj as it is now; for a new entry that is
					// null.
					tierDTF.setInputVerifier(new SourceInputVerifier("TIERD", srcObj, this));
					tierDTF.setName("TIERD");
					jPanel2.add(tierDTF, new AnchorConstraint(764, 189, 837, 16, 1, 1, 1, 1));
					tierDTF.setPreferredSize(new java.awt.Dimension(101, 20));
					ViewUtils.addBorder(tierDTF);
				}
				{
					jLabel13 = new JLabel();
					jPanel2.add(jLabel13, new AnchorConstraint(706, 649, 757, 16, 1, 1, 1, 1));
					jLabel13.setText("<html><b>Tier D - Area</b></html>");
					jLabel13.setPreferredSize(new java.awt.Dimension(369, 14));
				}
				{
					tierCTF = new JTextField();
					tierCTF.addKeyListener(tfKeyListener);
					tierCTF.addActionListener(this);
					tierCTF.setInputVerifier(new SourceInputVerifier("TIERC", srcObj, this));
					tierCTF.setName("TIERC");
					jPanel2.add(tierCTF, new AnchorConstraint(574, 189, 647, 16, 1, 1, 1, 1));
					tierCTF.setPreferredSize(new java.awt.Dimension(101, 20));
					ViewUtils.addBorder(tierCTF);
				}
				{
					jLabel12 = new JLabel();
					jPanel2.add(jLabel12, new AnchorConstraint(516, 649, 567, 16, 1, 1, 1, 1));
					jLabel12.setText("<html><b>Tier C - Volume</b></html>");
					jLabel12.setPreferredSize(new java.awt.Dimension(369, 14));
				}
				{
					jLabel11 = new JLabel();
					jPanel2.add(jLabel11, new AnchorConstraint(326, 649, 377, 16, 1, 1, 1, 1));
					jLabel11.setText("<html><b>Tier B - Hazardous Wastestream Quantity:</b></html>");
					jLabel11.setPreferredSize(new java.awt.Dimension(369, 14));
				}
				{
					// Tier B, the wastestream quantity in pounds, enters the calculations divided
					// by 5000; for example, 10000 lbs gives 2.0.
					tierBTF = new JTextField();
					tierBTF.addKeyListener(tfKeyListener);
					jPanel2.add(tierBTF, new AnchorConstraint(392, 189, 465, 16, 1, 1, 1, 1));
					tierBTF.setPreferredSize(new java.awt.Dimension(101, 20));
					tierBTF.addActionListener(this);
					tierBTF.setInputVerifier(new SourceInputVerifier("TIERB", srcObj, this));
					ViewUtils.addBorder(tierBTF);
				}
				{
					jLabel10 = new JLabel();
					jPanel2.add(jLabel10, new AnchorConstraint(395, 297, 461, 215, 1, 1, 1, 1));
					jLabel10.setText("lbs");
					jLabel10.setPreferredSize(new java.awt.Dimension(48, 18));
					jLabel10.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					jLabel9 = new JLabel();
					jPanel2.add(jLabel9, new AnchorConstraint(213, 297, 279, 215, 1, 1, 1, 1));
					jLabel9.setText("lbs");
					jLabel9.setPreferredSize(new java.awt.Dimension(48, 18));
					jLabel9.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					tierATF = new JTextField();
					tierATF.addKeyListener(tfKeyListener);
					tierATF.addActionListener(this);
					tierATF.setInputVerifier(new SourceInputVerifier("TIERA", srcObj, this));
					jPanel2.add(tierATF, new AnchorConstraint(202, 189, 275, 16, 1, 1, 1, 1));
					tierATF.setPreferredSize(new java.awt.Dimension(101, 20));
					ViewUtils.addBorder(tierATF);
				}
				{
					jLabel8 = new JLabel();
					jPanel2.add(jLabel8, new AnchorConstraint(140, 618, 191, 16, 1, 1, 1, 1));
					jLabel8.setText("<html><b>Tier A - Hazardous Constituent Quantity:</b></html>");
					jLabel8.setPreferredSize(new java.awt.Dimension(351, 14));
				}
				{
					jLabel7 = new JLabel();
					jPanel2.add(jLabel7, new AnchorConstraint(34, 978, 104, 16, 1, 1, 1, 1));
					jLabel7.setText("<html><b>STEP 2</b></html>");
					jLabel7.setPreferredSize(new java.awt.Dimension(561, 19));
                    jLabel7.setOpaque(true);
                    jLabel7.setBackground(DataModelUtil.QSBlue );
				}
				{
					jButton1 = new JButton();
					jPanel2.add(jButton1, new AnchorConstraint(877, 971, 979, 752, 1, 1, 1, 1));
					jButton1.setText("Calculate");
					jButton1.setPreferredSize(new java.awt.Dimension(128, 28));
					// The Calculate button has no handler of its own; actionPerformed picks it out
					// by comparing the event source with jButton1.
					jButton1.addActionListener(this);
				}
				{
					tierARB = new JRadioButton();
					// Deselecting tier A runs clear. Selecting it makes A the only checked tier,
					// zeroes and disables tier B, and also zeroes and disables C and D unless the
					// source type has locked them.
					tierARB.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (!tierARB.isSelected())
							{
								clear();
							}
							else 
							{
								try
								{
									// The fixed 100.0 is written first. It is replaced by the
									// field's value once calculateTierA parses all four fields
									// without error; for example, a field of "250" ends with a
									// tier A value of 250 and an HWQ derived from 250.
									srcObj.set_tierA_value(100.0);
								    srcObj.set_tierA_checked( tierARB.isSelected()  );
									srcObj.set_tierB_checked(  false );
									srcObj.set_tierC_checked(  false );
									srcObj.set_tierD_checked(  false );
								} 
								catch (Exception e1) 
								{
									QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
								}
								tierBRB.setSelected(false);
								tierCRB.setSelected(false);
								tierDRB.setSelected(false);
								tierBTF.setText("0");
								tierBTF.setEnabled(false);
								if (!tiercsrc) {
									tierCTF.setText("0");
									tierCTF.setEnabled(false);
								}
								if (!tierdsrc) {
									tierDTF.setText("0");
									tierDTF.setEnabled(false);
								}
							}
							calculate();
							try 
							{
								_frame.refreshTable();
							} 
							catch (Exception e1)
							{
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
						}
					});
					tierARB.setBackground(Color.white);
					jPanel2.add(tierARB, new AnchorConstraint(206, 901, 271, 335, 1, 1, 1, 1));
					tierARB.setText("Check if Tier A is adequately determined");
					tierARB.setPreferredSize(new java.awt.Dimension(330, 18));
					tierARB.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					tierCRB = new JRadioButton();
					// Deselecting runs clear and then puts "0" back in the tier C field. Selecting
					// it checks only C, stores a tier C value of 0, and shows ">0" in the disabled
					// C field. The B field is re-enabled, and D is zeroed and disabled.
					tierCRB.addActionListener(new ActionListener() 
										{
						public void actionPerformed(ActionEvent e)
						{
							if (!tierCRB.isSelected())
							{
								clear();
								tierCTF.setText("0");
							}
							else {
								try 
								{
									srcObj.set_tierC_checked( tierCRB.isSelected()  );
									srcObj.set_tierC_value(0.0);
									srcObj.set_tierA_checked(  false );
									srcObj.set_tierB_checked(  false );
									srcObj.set_tierD_checked(  false );
								} 
								catch (Exception e1)
								{
									QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
								}
								tierBTF.setEnabled(true);
								tierARB.setSelected(false);
								tierBRB.setSelected(false);
								// The calculate methods read the ">0" placeholder text as 0, and
								// the C branch of calculate then stores the nominal HWQ.
								tierCTF.setText(">0");
								tierCTF.setEnabled(false);
								tierDTF.setText("0");
								tierDTF.setEnabled(false);
								tierDRB.setSelected(false);
							}
							calculate();
							try
							{
								_frame.refreshTable();
							}
							catch (Exception e1)
							{
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
						}
					});
					tierCRB.setBackground(Color.white);
					jPanel2.add(tierCRB, new AnchorConstraint(578, 901, 644, 335, 1, 1, 1, 1));
					tierCRB.setText("Check if greater than 0, but unknown");
					tierCRB.setPreferredSize(new java.awt.Dimension(330, 18));
					tierCRB.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					tierDRB = new JRadioButton();
					// This mirrors the tier C handler: selecting it checks only D, stores 0, and
					// shows ">0" in the disabled D field, while C is zeroed and disabled and B is
					// enabled.
					tierDRB.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) 
						{
							if (!tierDRB.isSelected())
							{
								clear();
								tierDTF.setText("0");
							}
							else 
							{
								try 
								{
									srcObj.set_tierD_checked( tierDRB.isSelected()  );
									srcObj.set_tierD_value(0.0);
									srcObj.set_tierA_checked(  false );
									srcObj.set_tierB_checked(  false );
									srcObj.set_tierC_checked(  false );
								}
								catch (Exception e1)
								{
									QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
								}
								tierBTF.setEnabled(true);
								tierARB.setSelected(false);
								tierBRB.setSelected(false);
								tierCRB.setSelected(false);
								tierDTF.setText(">0");
								tierDTF.setEnabled(false);
								tierCTF.setText("0");
								tierCTF.setEnabled(false);
							}
							calculate();
							try 
							{
								_frame.refreshTable();
							} 
							catch (Exception e1)
							{
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
							}
						}
					});
					tierDRB.setBackground(Color.white);
					jPanel2.add(tierDRB, new AnchorConstraint(768, 901, 833, 335, 1, 1, 1, 1));
					tierDRB.setText("Check if greater than 0, but unknown");
					tierDRB.setPreferredSize(new java.awt.Dimension(330, 18));
					tierDRB.setFont(new java.awt.Font("Tahoma",0,12));
				}
				{
					volLbl = new JLabel();
					jPanel2.add(volLbl, new AnchorConstraint(578, 292, 644, 210, 1, 1, 1, 1));
					// yd³ is the default unit; compActive switches it to " gallons" for a Drums
					// source.
					volLbl.setText("<html>yd<sup>3</sup></html>");
					volLbl.setPreferredSize(new java.awt.Dimension(48, 18));
					volLbl.setFont(new java.awt.Font("Tahoma",0,12));
				}
			}
		} 
		catch (Exception e) 
		{
			// Any exception while building the panels is logged. Components after the failing step
			// are then never added, but the step 1 or step 2 values below still load.
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
		
		// A new entry gets the next free source number for the site and scenario. An existing
		// Source loads its own number and name.
		if (srcObj == null )
		{
			setStep1Values();
		}
		else
		{
			setStep2Values();
		}
		QSLogger.info("End of initGUI() ", THISCLASS, QSProperties.getInstance());
	}
	  
	  /**
	   * Callback from the substance popup. It replaces the whole list model with the returned
	   * names. DefaultComboBoxModel also implements ListModel, so JList accepts it.
	   */
	  public void scdmActionPerformed(String [] data, JPanel panel) {
	    step4Lst.setModel(new DefaultComboBoxModel(data));
	 }
	  
	  /**
	   * One handler serves the substance button, the Calculate button, the four tier fields (on
	   * Enter) and the type combo box; it dispatches on the event source's class and identity.
	   */
	  public void actionPerformed(ActionEvent e) {
	      if (e.getSource() instanceof JButton) 
	      {
	      if(e.getSource().equals(scdmBtn)) 
	      {
	        // The popup gets the Source and the button's screen position. Registering this screen
	        // lets scdmActionPerformed receive the chosen substances.
	        SCDMMainPanel_src panel = new SCDMMainPanel_src(srcObj, scdmBtn.getLocationOnScreen());
	        panel.addSCDMListeners( this);  
	      }
	      
	      if(e.getSource().equals(jButton1)) 
	      {
	          calculate();
	      }
	      }
	      
	      // Only the tier fields register this handler for text-field events, so pressing Enter in
	      // any of them recalculates.
	      if (e.getSource() instanceof JTextField) 
	      {
	          System.out.println("Text Feild is touched.");
	          calculate();
	      }
	      if (e.getSource() instanceof JComboBox)
	      {
	          Object source = e.getSource();
	          // The cast assumes that every combo item is a String; the placeholder item "Select
	          // One" does not trigger an update.
	          if (!"Select One".equals((String) ((JComboBox) source).getSelectedItem()))
	          {
	              sourceUpdate();
	          }
	      }
	     
	}
	  
	  /**
	   * Works in two modes. For a new entry it creates a Source once the name, type and number are
	   * all present. For an existing Source it compares the number, name and type with the stored
	   * ones and writes only the values that changed.
	   */
	  private void sourceUpdate()
	  {
	      if (srcObj == null)
	      {
	          QSLogger.info("sourceUpdate() running ", THISCLASS, QSProperties.getInstance());
	          String nameValue = srcNameTF.getText();
	          // An empty or whitespace-only name stops here, so a Source is never created without
	          // a name.
	          if (nameValue != null && nameValue.trim() != ""  && nameValue.trim().length() > 0)
	          {
	              String typeValue = (String) srcTypeCB.getSelectedItem();
	              if (typeValue != "Select One")
	              {
	                  String srcNo = srcTF.getText();
	                  if (srcNo != null && srcNo.trim().length() > 0)
	                  {
	                      // The number is parsed as a Double and truncated, so "3" gives 3. A
	                      // blank field skips creation, and the SOURCENO verifier has already
	                      // rejected non-integer text.
	                      Double snum = new Double(srcNo);
	                      try 
	                      {
							srcObj = new Source( snum.intValue(), nameValue.trim(), typeValue, siteName, scenarioName, false, 0);
						    // The frame receives the new Source, so the form can be shown again in
						    // its editing state.
						    _frame.updateFormPanel_source(siteName, scenarioName, srcObj, true);
		                  } 
	                      catch (Exception e1) 
		                  {
								QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
						  }
	                   }
	              }
	          }
	      }
	      else if (srcObj != null)
	      {
	          Double snum = new Double(srcTF.getText());
			  String nameValue = srcNameTF.getText();
			  String typeValue = (String) srcTypeCB.getSelectedItem();
			  // Numbers are compared as doubles; for example, a field of "4" against a stored 3
			  // stores 4 and refreshes the table.
			  if ( snum.doubleValue() != srcObj.get_srcNum() )
	          {
				  try 
				  {
					  srcObj.set_srcNum(snum.longValue());
					  _frame.refreshTable();
				  } 
				  catch (Exception e1) 
	              {
						QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
				  }
	          }
			  // The name comparison ignores case, so changing only the case (for example "pile" to
			  // "Pile") does not write the name.
			  if (nameValue != null && nameValue.trim() != "" && nameValue.trim().length() > 0 
					  && !nameValue.equalsIgnoreCase(srcObj.get_srcName()))
			  {
			          try 
			          {
			              srcObj.set_srcName(nameValue);
			              _frame.updateFormPanel_source(siteName, scenarioName, srcObj, true);
		              } 
			          catch (Exception e1) 
	                  {
							QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
	                  }
			  }
			  if ((nameValue != null && nameValue.trim() != "" && nameValue.trim().length() > 0) && (typeValue != "Select One" && !typeValue.equalsIgnoreCase(srcObj.get_srcType())))
			  {
		          try
		          {
		              srcObj.set_srcType(typeValue);
		              // Switching to Land Treatment clears tier C, and switching to Drums,
		              // Tanks/Containers other than Drums or Other clears tier D. These are the
		              // same types that compActive locks, so a stale value is not left behind a
		              // disabled field.
		              if(typeValue.equalsIgnoreCase("Land Treatment"))	
		              {
		            	  srcObj.set_tierC_value(0.0);
		            	  srcObj.set_tierC_checked(false);
		              }
		              if(typeValue.equalsIgnoreCase("Drums") || typeValue.equalsIgnoreCase("Tanks/Containers other than Drums") || typeValue.equalsIgnoreCase("Other")) 
		              {
		            	  srcObj.set_tierD_value(0.0);
		            	  srcObj.set_tierD_checked(false);
		              }
		              _frame.updateFormPanel_source(siteName, scenarioName, srcObj, true);
	              } 
		          catch (Exception e1)
	              {
						QSLogger.error( e1, THISCLASS, QSProperties.getInstance());
	              }
			  }
	      }
	  }

    /**
     * Decides which tier sets the HWQ. A checked A or B button goes straight to that tier. A
     * checked C or D button still lets a usable A or B value win. With no button checked, the
     * largest converted value among all four tiers wins.
     */
    public void calculate() 
    {
        if (isTierACbChecked())
        {
            try {
                calculateTierA();
            } catch (Exception e) {
                QSLogger.error(e, THISCLASS, QSProperties.getInstance());
            }
        }

        else if (isTierBCbChecked())
        {
            try {
                calculateTierB();
            } catch (Exception e) {
                QSLogger.error(e, THISCLASS, QSProperties.getInstance());
            }
        }

        else if (isTierCCbChecked())
        {
            try {
                double tierAValue = 0.0;
                double tierBValue = 0.0;
                double maxValue = 0.0;
                double calcVal = 0.0;

                // With both A and B empty, maxValue stays 0 and tier C's nominal value is used.
                // Otherwise A is compared with B/5000. For example, A "0" and B "10000" give 2.0,
                // so calculateTierB stores an HWQ of 2.0.
                if (giveTierAVal().length() > 0 || giveTierBVal().length() > 0) {
                    tierAValue = new Double(giveTierAVal().trim().length() == 0 ? "0" : giveTierAVal().trim());
                    tierBValue = new Double(giveTierBVal().trim().length() == 0 ? "0" : giveTierBVal().trim());
                    if (tierBValue > 0.0) {
                        calcVal = tierBValue / 5000.0;
                    }
                    if (tierAValue > calcVal) {
                        maxValue = tierAValue;
                    } else {
                        maxValue = tierBValue;
                    }
                }
                
                System.out.println("Tier c selected @@@@@@@@@@ " + maxValue);
                if (maxValue == 0.0) {
                    calculateTierC();
                    System.out.println("Tier c selected @@@@@@@@@@ srcObj.get_HWQ()" + srcObj.get_HWQ());

                } else {
                    // When A equals B/5000 and is nonzero, neither branch runs, and the HWQ from
                    // the last calculation stays on the Source.
                    if (tierAValue > calcVal) {
                        calculateTierA();
                    } else if (calcVal > tierAValue) {
                        calculateTierB();
                    }
                }
            } catch (Exception e) {
                QSLogger.error(e, THISCLASS, QSProperties.getInstance());
            }
        }

        else if (isTierDCbChecked())
        {
            try {
                double tierAValue = 0.0;
                double tierBValue = 0.0;
                double maxValue = 0.0;
                double calcVal = 0.0;

                // Same rule as the tier C branch: a usable A or B value takes priority over the
                // nominal tier D value.
                if (giveTierAVal().length() > 0 || giveTierBVal().length() > 0) {
                    tierAValue = new Double(giveTierAVal().trim().length() == 0 ? "0" : giveTierAVal().trim());
                    tierBValue = new Double(giveTierBVal().trim().length() == 0 ? "0" : giveTierBVal().trim());

                    if (tierBValue > 0.0) {
                        calcVal = tierBValue / 5000.0;
                    }
                    if (tierAValue > calcVal) {
                        maxValue = tierAValue;
                    } else {
                        maxValue = tierBValue;
                    }
                }

                if (maxValue == 0.0) {
                    calculateTierD();
                } else {
                    if (tierAValue > calcVal) {
                        calculateTierA();
                    } else if (calcVal > tierAValue) {
                        calculateTierB();
                    }
                }
            } catch (Exception e) {
                QSLogger.error(e, THISCLASS, QSProperties.getInstance());
            }
        } else if (!isTierACbChecked() && !isTierBCbChecked() && !isTierCCbChecked() && !isTierDCbChecked()) {
            Double aVal = 0.0;
            Double bVal = 0.0;
            Double cVal = 0.0;
            Double dVal = 0.0;
            Double calcVal = 0.0;

            if (giveTierAVal().trim().length() > 0) {
                aVal = new Double(giveTierAVal().trim());
            } else {
                aVal = 0.0;
            }

            if (giveTierBVal().trim().length() > 0) {
                bVal = new Double(giveTierBVal().trim());
                if (bVal > 0.0) {

                    calcVal = ((bVal) / 5000.0);

                }
            } else {
                bVal = 0.0;

            }
            if (giveTierCVal().trim().length() > 0) {
                cVal = new Double(giveTierCVal().trim());
                if (cVal > 0.0) {
                    String srcType = srcObj.get_srcType();
                    // Type names are compared without regard to case, so "landfill" matches
                    // "Landfill". For example, a Drums volume of 1000 becomes 1000/500 = 2.0.
                    if (srcType.equalsIgnoreCase("landfill") || srcType.equalsIgnoreCase("Contaminated Soil")) {
                        cVal = cVal / 2500.0;
                    } else if (srcType.equalsIgnoreCase("Surface Impoundment (Buried/Backfilled)")
                            || srcType.equalsIgnoreCase("Surface Impoundment (Not Buried/Backfilled)")
                            || srcType.equalsIgnoreCase("Tanks/Containers other than Drums") || srcType.equalsIgnoreCase("Pile")
                            || srcType.equalsIgnoreCase("Other")) {
                        cVal = cVal / 2.5;
                    } else if (srcType.equalsIgnoreCase("Drums")) {
                        cVal = cVal / 500.0;
                    }
                }
            } else {
                cVal = 0.0;
            }

            if (giveTierDVal().trim().length() > 0) {
                dVal = new Double(giveTierDVal().trim());
                if (dVal > 0.0) {
                    String srcType = srcObj.get_srcType();
                    if (srcType.equalsIgnoreCase("Surface Impoundment (Buried/Backfilled)")
                            || srcType.equalsIgnoreCase("Surface Impoundment (Not Buried/Backfilled)") || srcType.equalsIgnoreCase("Pile")) {
                        dVal = dVal / 13.0;
                    } else if (srcType.equalsIgnoreCase("landfill")) {
                        dVal = dVal / 3400.0;
                    } else if (srcType.equalsIgnoreCase("Land Treatment")) {
                        dVal = dVal / 270.0;
                    } else if (srcType.equalsIgnoreCase("Contaminated Soil")) {
                        dVal = dVal / 34000.0;
                    }
                }
            } else {
                dVal = 0.0;
            }
            try {
                double hwq = 0.0;
                double hwq1 = 0.0;
                double hwq2 = 0.0;
                boolean tier1 = false;
                boolean tier2 = false;
                boolean tier3 = false;
                boolean tier4 = false;
                // All four checked flags are cleared on the Source, because the winner is picked
                // by value rather than by a button.
                srcObj.set_tierA_checked(  false );
				srcObj.set_tierB_checked(  false );
				srcObj.set_tierC_checked(  false );
				srcObj.set_tierD_checked(  false );
                // A tie between A and B/5000 goes to B, and a tie between C and D goes to D. When
                // the A/B value equals the C/D value, C or D wins. With every field empty, all
                // values are 0, so calculateTierD runs and stores an HWQ of 0.
                if (aVal > calcVal) {
                    hwq1 = aVal;
                    tier1 = true;
                } else {
                    hwq1 = calcVal;
                    tier2 = true;
                }

                if (cVal > dVal) {
                    hwq2 = cVal;
                    tier3 = true;
                } else {
                    hwq2 = dVal;
                    tier4 = true;
                }

                // The winning method reparses the fields and recomputes the HWQ itself. For
                // example, for a Landfill with B 5000 (1.0) and C 5000 (2.0), calculateTierC runs
                // and stores 5000/2500 = 2.0.
                if (hwq1 > hwq2) {
                    hwq = hwq1;
                    if (tier1) {
                        calculateTierA();
                    } else {
                        calculateTierB();
                    }
                } else {
                    hwq = hwq2;
                    if (tier3) {
                        calculateTierC();
                    } else {
                        calculateTierD();
                    }
                }
            } catch (Exception e) {
                QSLogger.error(e, THISCLASS, QSProperties.getInstance());
            }
        }
    }

    /**
     * Stores the tier A value as the HWQ. All four fields are parsed before any setter runs, so a
     * non-numeric field throws first and the Source keeps its earlier values. A ">0" placeholder
     * in C or D counts as 0.
     */
    public void calculateTierA() 
    {
        try 
        {
            Double aVal = 0.0;
            Double bVal = 0.0;
            Double cVal = 0.0;
            Double dVal = 0.0;
            Double calcVal = 0.0;

            if (giveTierAVal().trim().length() > 0) {
                aVal = new Double(giveTierAVal().trim());
            } else {
                aVal = 0.0;
            }
            if (giveTierBVal().trim().length() > 0) {
                bVal = new Double(giveTierBVal().trim());
            } else {
                bVal = 0.0;
            }

            if (giveTierCVal().trim().length() > 0) {
                if (giveTierCVal().equalsIgnoreCase(">0"))
                    cVal = 0.0;
                else
                    cVal = new Double(giveTierCVal().trim());
            } else {
                cVal = 0.0;
            }

            if (giveTierDVal().trim().length() > 0) {
                if (giveTierDVal().equalsIgnoreCase(">0"))
                    dVal = 0.0;
                else
                    dVal = new Double(giveTierDVal().trim());
            } else {
                dVal = 0.0;
            }

            srcObj.set_tierA_value(aVal);
            srcObj.set_tierB_value(bVal);
            srcObj.set_tierC_value(cVal);
            srcObj.set_tierD_value(dVal);
            ConversionUtils.checkDecimal(aVal);
            // The HWQ is tier A passed through ConversionUtils.checkDecimal and parsed back to a
            // double. The tier letter "A" records which tier produced it.
            srcObj.set_HWQ(Double.parseDouble(ConversionUtils.checkDecimal(aVal)));
            srcObj.set_tierUsed("A");
			_frame.refreshTable();
			// The label shows the HWQ read back from the Source, so it matches what the table
			// shows after the refresh.
			srcLbl.setText("                " + Double.parseDouble(srcObj.get_HWQ()) + " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
        } catch (Exception e) {
            System.gc();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
    }

    /**
     * Compares A with B/5000 and stores whichever is larger as the HWQ, with tier letter "A" or
     * "B"; a tie goes to A. The field parsing is outside the try, so a non-numeric field throws to
     * the caller, which calculate logs.
     */
    public void calculateTierB() 
    {
        Double aVal = 0.0;
        Double bVal = 0.0;
        Double cVal = 0.0;
        Double dVal = 0.0;
        Double calcVal = 0.0;

        if (giveTierAVal().trim().length() > 0) 
        {
            aVal = new Double(giveTierAVal().trim());
        } else 
        {
            aVal = 0.0;
        }

        if (giveTierBVal().trim().length() > 0) 
        {
            bVal = new Double(giveTierBVal().trim());
            // calcVal is set whenever B has text, even "0", so B "10000" with A "1" gives 2.0 > 1
            // and tier "B". With A "3", the HWQ is 3 and the tier is "A".
            calcVal = ((bVal) / 5000.0);
        } else 
        {
            bVal = 0.0;
        }

        if (giveTierCVal().trim().length() > 0) 
        {
            if (giveTierCVal().equalsIgnoreCase(">0"))
                cVal = 0.0;
            else
                cVal = new Double(giveTierCVal().trim());
        } else 
        {
            cVal = 0.0;
        }

        if (giveTierDVal().trim().length() > 0) 
        {
            if (giveTierDVal().equalsIgnoreCase(">0"))
                dVal = 0.0;
            else
                dVal = new Double(giveTierDVal().trim());
        } else 
        {
            dVal = 0.0;
        }
        try {
            if (calcVal > aVal)
            {
                srcObj.set_tierA_value(aVal);
                srcObj.set_tierB_value(bVal);
                srcObj.set_HWQ(Double.parseDouble(ConversionUtils.checkDecimal(calcVal)));
                srcObj.set_tierUsed("B");
				_frame.refreshTable();
                srcObj.set_tierC_value(cVal);
                srcObj.set_tierD_value(dVal);
            } else
            {
                srcObj.set_tierA_value(aVal);
                srcObj.set_tierB_value(bVal);
                srcObj.set_HWQ(Double.parseDouble(ConversionUtils.checkDecimal(aVal)));
                srcObj.set_tierUsed("A");
				_frame.refreshTable();
                srcObj.set_tierC_value(cVal);
                srcObj.set_tierD_value(dVal);
            }
			srcLbl.setText("                " + Double.parseDouble(srcObj.get_HWQ()) + " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
        } catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
    }

    /**
     * Computes the HWQ from the tier C volume. Empty text or ">0" in the C field counts as 0. Tier
     * D is never read here, so its stored value is always written as 0.
     */
    public void calculateTierC() 
    {
        Double aVal = 0.0;
        Double bVal = 0.0;
        Double cVal = 0.0;
        Double dVal = 0.0;
        double hwq = 0.0;

        if (giveTierAVal().trim().length() > 0) 
        {
            aVal = new Double(giveTierAVal().trim());
        } else 
        {
            aVal = 0.0;
        }

        if (giveTierBVal().trim().length() > 0) 
        {
            bVal = new Double(giveTierBVal().trim());

        } else 
        {
            bVal = 0.0;
        }

        if (giveTierCVal().trim().length() > 0 && !giveTierCVal().trim().equalsIgnoreCase(">0")) 
        {
            cVal = new Double(giveTierCVal().trim());
        } else 
        {
            cVal = 0.0;
        }

        try 
        {
            if (isTierCCbChecked()) {
                // nominal HWQ when the volume is only known to be greater than 0
                hwq = 0.0000001;
            } else {
                // The type divisor turns the volume into the same scale as the other tiers. For
                // example, a Pile of 25 yd³ gives 25/2.5 = 10.0, and Drums of 1000 gallons give
                // 1000/500 = 2.0.
                String srcType = srcObj.get_srcType();
                if (srcType.equalsIgnoreCase("landfill") || srcType.equalsIgnoreCase("Contaminated Soil")) {
                    hwq = (cVal / 2500.0);
                } else if (srcType.equalsIgnoreCase("Surface Impoundment (Buried/Backfilled)")
                        || srcType.equalsIgnoreCase("Surface Impoundment (Not Buried/Backfilled)")
                        || srcType.equalsIgnoreCase("Tanks/Containers other than Drums") || srcType.equalsIgnoreCase("Pile")
                        || srcType.equalsIgnoreCase("Other")) {
                    hwq = (cVal / 2.5);
                } else if (srcType.equalsIgnoreCase("Drums")) {
                    hwq = (cVal / 500.0);
                } else {
                    hwq = cVal;
                }
			}

            srcObj.set_tierC_value(cVal);
            srcObj.set_tierD_value(dVal);
            srcObj.set_tierA_value(aVal);
            srcObj.set_tierB_value(bVal);

            System.out.println("hwq Value @@@@@@@@@@ " + hwq);
            // Unlike tiers A and B, the HWQ is stored without going through checkDecimal; that
            // call only feeds the console line below.
            srcObj.set_HWQ(hwq);
            System.out.println("hwq Value @@@@@@@@@@ Double.parseDouble(ConversionUtils.checkDecimal(hwq)) "
                    + Double.parseDouble(ConversionUtils.checkDecimal(hwq)));
            srcObj.set_tierUsed("C");
			_frame.refreshTable();
			// A checked C button shows ">0" rather than the tiny nominal number, which matches the
			// rule that initGUI uses when it loads the label.
			if (isTierCCbChecked())
			{
				srcLbl.setText("                 >0  : Source Hazardous Waste Quantity (HWQ) (Calculated)");
			}
			else
			{
				srcLbl.setText("                " + Double.parseDouble(srcObj.get_HWQ()) + " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
            
			}
		} 
        catch (Exception e) 
        {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
        }
    }

    /**
     * Computes the HWQ from the tier D area. Empty text or ">0" in the D field counts as 0. The C
     * field is parsed as plain text, which the tier D handlers leave as "0".
     */
    public void calculateTierD() 
    {
        Double aVal = 0.0;
        Double bVal = 0.0;
        Double cVal = 0.0;
        Double dVal = 0.0;

        if (giveTierAVal().trim().length() > 0)
        {
            aVal = new Double(giveTierAVal().trim());
        } else
        {
            aVal = 0.0;
        }

        if (giveTierBVal().trim().length() > 0)
        {
            bVal = new Double(giveTierBVal().trim());
        } else
        {
            bVal = 0.0;
        }

        if (giveTierCVal().trim().length() > 0)
        {
            cVal = new Double(giveTierCVal().trim());
        } else
        {
            cVal = 0.0;
        }

        if (giveTierDVal().trim().length() > 0 && !giveTierDVal().trim().equalsIgnoreCase(">0"))
        {
            dVal = new Double(giveTierDVal().trim());
        } else
        {
            dVal = 0.0;
        }

        try
        {
            // For example, a Land Treatment area of 2700 ft² gives 2700/270 = 10.0, a Pile of 130
            // gives 10.0, and Contaminated Soil of 34000 gives 1.0. Types without a divisor keep
            // the raw area.
            String srcType = srcObj.get_srcType();
            double hwq = 0.0;
            if (isTierDCbChecked()) {
                // nominal HWQ when the area is only known to be greater than 0
                hwq = 0.0000001;
            } else {
                if (srcType.equalsIgnoreCase("Surface Impoundment (Buried/Backfilled)")
                        || srcType.equalsIgnoreCase("Surface Impoundment (Not Buried/Backfilled)") || srcType.equalsIgnoreCase("Pile")) {
                    hwq = (dVal / 13.0);
                } else if (srcType.equalsIgnoreCase("landfill")) {
                    hwq = (dVal / 3400.0);
                } else if (srcType.equalsIgnoreCase("Land Treatment")) {
                    hwq = (dVal / 270.0);
                } else if (srcType.equalsIgnoreCase("Contaminated Soil")) {
                    hwq = (dVal / 34000.0);
                } else {
                    hwq = dVal;
                }
            }

            srcObj.set_tierC_value(cVal);
            srcObj.set_tierD_value(dVal);
            srcObj.set_tierA_value(aVal);
            srcObj.set_tierB_value(bVal);

            srcObj.set_HWQ(hwq);
            srcObj.set_tierUsed("D");
			_frame.refreshTable();
			if (isTierDCbChecked()) 
			{
				 srcLbl.setText("                 >0  : Source Hazardous Waste Quantity (HWQ) (Calculated)");
			}
			else
			{
				srcLbl.setText("                " + Double.parseDouble(srcObj.get_HWQ()) + " : Source Hazardous Waste Quantity (HWQ) (Calculated)");
            }
		} 
        catch (Exception e) 
        {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
    }

    /**
     * The four tier checks report the current radio button state, so calculate follows what the
     * form shows rather than the checked flags stored on the Source.
     */
    public boolean isTierACbChecked() {
        if (tierARB.isSelected())
            return true;
        else
            return false;
    }

    public boolean isTierBCbChecked() {
        if (tierBRB.isSelected())
            return true;
        else
            return false;
    }

    public boolean isTierCCbChecked() {
        if (tierCRB.isSelected())
            return true;
        else
            return false;
    }

    public boolean isTierDCbChecked() {
        if (tierDRB.isSelected())
            return true;
        else
            return false;
    }

    /**
     * The four tier getters return the raw text, which can be empty, padded with spaces or the
     * ">0" placeholder; callers trim and convert it themselves.
     */
    public String giveTierAVal() {
        return tierATF.getText();
    }

    public String giveTierBVal() {
        return tierBTF.getText();
    }

    public String giveTierCVal() {
        return tierCTF.getText();
    }

    public String giveTierDVal() {
        return tierDTF.getText();
    }

    /**
     * Clears the tier selections and re-enables the tier fields on click of a radio button.
     * 
     */
    public void clear( )
    {
        // Tiers A and B are always unchecked. Tiers C and D are only reset when the source type
        // has not locked them.
        try 
        {
            tierARB.setSelected(false);
            tierBRB.setSelected(false);
            srcObj.set_tierA_checked(false);
			srcObj.set_tierB_checked(false);
		} 
        catch (Exception e1)
		{
			QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
		}
        if (!tierBTF.isEnabled())
        {
            tierBTF.setEnabled(true);
        }
        if (!tiercsrc) {
            // C and D exclude each other: a positive stored tier D value keeps the C field at "0"
            // and disabled; otherwise the field is enabled again.
            if (ConversionUtils.stringToDouble(srcObj.get_tierD_value()) > 0.0) {
                tierCTF.setText("0");
                tierCTF.setEnabled(false);
            } else {
                tierCTF.setEnabled(true);
            }
			// A ">0" placeholder left by a checked C button is replaced with "0" before the button
			// is cleared, so the parsers never see it.
			if (tierCRB.isSelected())
				tierCTF.setText("0");
			tierCRB.setSelected( false );
			try 
			{
				srcObj.set_tierC_checked(false);
			} 
			catch (Exception e1)
			{
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}
		}
        if (!tierdsrc) {
            // The mirror rule applies: a positive stored tier C value keeps the D field at "0" and
            // disabled.
            if (ConversionUtils.stringToDouble(srcObj.get_tierC_value()) > 0.0) {
                tierDTF.setText("0");
                tierDTF.setEnabled(false);
            } else {
                tierDTF.setEnabled(true);
            }
            if (tierDRB.isSelected())
                tierDTF.setText("0");
            tierDRB.setSelected(false);
            try 
            {
                srcObj.set_tierD_checked(false);
            } catch (Exception e1) {
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}
        }
    }

    public void focusGained(FocusEvent event)
    {
    }

	/**
	 * srcTF and srcNameTF register this listener, so leaving either runs sourceUpdate. For srcTF,
	 * a failed SOURCENO check keeps the focus, so this does not run.
	 */
	public void focusLost(FocusEvent event) 
	{
		sourceUpdate();
	}
	
    public void itemStateChanged(ItemEvent event) 
    {
    	sourceUpdate();
	}
    
    /**
     * Only focusable components are disabled; labels are not focusable, so they stay enabled. That
     * is why the two unit labels are greyed by hand and the table link is kept enabled on purpose.
     */
    public void compInactive() 
    {
		for ( int i=0; i < jPanel2.getComponentCount(); i++ )
		{
			if ( jPanel2.getComponent( i ).isFocusable() )
				jPanel2.getComponent( i ).setEnabled( false );
		}
		
		for ( int i=0; i < Step3FormPanel.getComponentCount(); i++ )
		{
			if ( Step3FormPanel.getComponent( i ).isFocusable() )
				Step3FormPanel.getComponent( i ).setEnabled( false );
		}
		
		for ( int i=0; i < jPanel4.getComponentCount(); i++ )
		{
			if ( jPanel4.getComponent( i ).isFocusable() )
				jPanel4.getComponent( i ).setEnabled( false );
		}
		
		for ( int i=0; i < jPanel5.getComponentCount(); i++ )
		{
			if ( jPanel5.getComponent( i ).isFocusable() )
				jPanel5.getComponent( i ).setEnabled( false );
		}
		volLbl.setForeground( Color.LIGHT_GRAY );
		jLabel14.setForeground( Color.LIGHT_GRAY );
        tbl25.setEnabled( true );
        // With no Source there is nothing to delete, while Add New Source stays usable.
        delButton.setEnabled( false);
	}
	
	/**
	 * Steps 4 and 5 are never disabled for an existing Source, so only steps 2 and 3 are enabled
	 * here. setSelected does not fire ActionListeners, so loading the buttons does not run the
	 * tier handlers or calculate.
	 */
	public void compActive() 
	{
		
			for ( int i=0; i<Step3FormPanel.getComponentCount(); i++ )
			{
				if ( Step3FormPanel.getComponent( i ).isFocusable() )
					Step3FormPanel.getComponent( i ).setEnabled( true );
			}
			gwCbx.setSelected( srcObj.get_GWPathway() );
			swCbx.setSelected( srcObj.get_SWPathway() );
			amCbx.setSelected( srcObj.get_AMPathway() );
			
			for ( int i=0; i<jPanel2.getComponentCount(); i++ )
			{
				if ( jPanel2.getComponent( i ).isFocusable() )
					jPanel2.getComponent( i ).setEnabled( true );
			}
			
			if (srcObj != null)
			{
				tierATF.setText(srcObj.get_tierA_value());
				tierARB.setSelected(srcObj.get_tierA_checked());
				tierBTF.setText(srcObj.get_tierB_value());
				tierBRB.setSelected(srcObj.get_tierB_checked());
				
				// The locked-type flags are set here, and every later check in this method and in
				// clear depends on them.
				if (srcObj.get_srcType().equalsIgnoreCase("Land Treatment"))
				{
					tierCTF.setEnabled(false);
					tierCRB.setEnabled(false);
					tiercsrc = true;
				}
				else
				{
					tierCTF.setText(srcObj.get_tierC_value());
				}
				if (srcObj.get_srcType().equalsIgnoreCase("Drums") || srcObj.get_srcType().equalsIgnoreCase("Tanks/Containers other than Drums") || srcObj.get_srcType().equalsIgnoreCase("Other"))
				{
					tierDTF.setEnabled(false);
					tierDRB.setEnabled(false);
					tierdsrc = true;
				}
				else
				{
					tierDTF.setText(srcObj.get_tierD_value());
				}
				if ( srcObj.get_srcType().equalsIgnoreCase("drums") )
				{
					volLbl.setText(" gallons");
				}
				else
				{
					volLbl.setText("<html>yd<sup>3</sup></html>");
				}
				
				// A positive stored C value forces D to "0" and disables it, and a positive D does
				// the same to C. For example, C "5" with D "0" shows 5 and a disabled D field.
				if ( ConversionUtils.stringToDouble(srcObj.get_tierC_value()) > 0.0 )
				{
					tierCTF.setText( srcObj.get_tierC_value() );
					tierCRB.setSelected(srcObj.get_tierC_checked());
					tierDTF.setText("0");
					tierDTF.setEnabled(false);
				}
				if (ConversionUtils.stringToDouble(srcObj.get_tierD_value()) > 0.0 )
				{
					tierDTF.setText(srcObj.get_tierD_value());
					tierDRB.setSelected(srcObj.get_tierD_checked());
					tierCTF.setText("0");
					tierCTF.setEnabled(false);
				}
				// A checked tier disables the fields it outranks: A disables B, C and D, and B
				// disables C and D.
				if ( srcObj.get_tierA_checked() )
				{
					tierBTF.setEnabled( false );
					tierCTF.setEnabled( false );
					tierDTF.setEnabled( false );
				}
				if ( srcObj.get_tierB_checked() )
				{
					tierCTF.setEnabled( false );
					tierDTF.setEnabled( false );
				}
				// A checked C or D tier shows ">0" in place of the stored 0, which calculateTierC
				// and calculateTierD read as 0 before applying the nominal HWQ.
				if ( !tiercsrc && srcObj.get_tierC_checked() )
				{
					tierCTF.setText(">0");
					tierDTF.setText("0");
					tierCTF.setEnabled( false );
					tierDTF.setEnabled( false );
					tierCRB.setSelected(srcObj.get_tierC_checked());
				}
				if ( !tierdsrc && srcObj.get_tierD_checked() )
				{
					tierDTF.setText(">0");
					tierCTF.setText("0");
					tierCTF.setEnabled( false );
					tierDTF.setEnabled( false );
					tierDRB.setSelected(srcObj.get_tierD_checked());
				}			
			}
			
			if ( srcObj != null )
			{
				step5Cbx.setSelected( srcObj.get_scoringForSEPathway() );
			}
	}
	
	public void setStep1Values()
	{
		try 
		{
			// The suggested number comes from DataModelUtil and is formatted without decimals, so
			// the SOURCENO verifier's integer check accepts it.
			srcTF.setText( ConversionUtils.doubleToStringNoDecimal( DataModelUtil.getNextSourceNum( siteName, scenarioName ) ) );
			_frame.refreshTable();
		} 
		catch (Exception e)
		{
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}
	
	public void setStep2Values()
	{
		try 
		{
			// Only the number and name are loaded here; the type is already selected when initGUI
			// builds the combo box.
			srcTF.setText(ConversionUtils.doubleToStringNoDecimal(srcObj.get_srcNum()));
			srcNameTF.setText(srcObj.get_srcName());
		} 
		catch (Exception e)
		{
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}
	
	/**
	 * Validates the values entered in the source number and tier fields.
	 */
	private class SourceInputVerifier extends InputVerifier
	{
		/**
		 * tierValue selects which of TIERA, TIERB, TIERC, TIERD or SOURCENO this verifier checks.
		 */
		private String tierValue;
		/**
		 * Kept as a field, so an exception other than a number format error returns the result
		 * from the previous call.
		 */
		boolean returnValue;
		/**
		 * The Source reference is captured when the field is built; a later change to srcObj does
		 * not reach it.
		 */
		private Source srcVal;
		private SourceInformationScreen srcStep2Val;
		
		public SourceInputVerifier(String val, Source srcObjVal, SourceInformationScreen srcStep2 )
		{
			tierValue = val;
			srcVal = srcObjVal;
			srcStep2Val = srcStep2;
		}
		
		/**
		 * For a tier field, non-empty text is parsed, stored on the Source and followed by
		 * calculate. Empty text only recalculates. Non-numeric text shows a warning and returns
		 * false, so Swing keeps the focus in the field; for example, typing "abc" in tier B does
		 * this.
		 */
		public boolean verify(JComponent input) 
		{
			JTextField textField = (JTextField) input;
			try
			{
				if(tierValue.equalsIgnoreCase("TIERA"))	
				{
					if(textField.getText().trim().length()> 0)
					{
						srcVal.set_tierA_value(Double.parseDouble(textField.getText()));
						calculate();
					}
					else
					{
						calculate();
						returnValue= true;
					}
				}
				else  if(tierValue.equalsIgnoreCase("TIERB"))
				{
					if(textField.getText().trim().length()>0)
					{
						srcVal.set_tierB_value(Double.parseDouble(textField.getText()));
						calculate();
					}
					else
					{
						calculate();
						returnValue= true;
					}
				}
				else  if(tierValue.equalsIgnoreCase("TIERC"))
				{
				if(textField.getText().trim().length()>0)
				{
					srcVal.set_tierC_value(Double.parseDouble(textField.getText()));
					// Storing a C value always zeroes D. The D field is enabled again only when C
					// is 0 or less, so a positive volume and a positive area never coexist.
					if(Double.parseDouble(textField.getText())<=0.0 && !tierdsrc)
					{
						srcVal.set_tierD_value(0.0);
						tierDTF.setText("0");
						tierDTF.setEnabled(true);
					}
					else if(Double.parseDouble(textField.getText())>0.0 && !tierdsrc)
					{
						srcVal.set_tierD_value(0.0);
						tierDTF.setText("0");
						tierDTF.setEnabled(false);
					}
					calculate();
				}
				else
				{
					// An emptied C field frees the D field again, unless the source type locks D.
					if(!tierdsrc)
					tierDTF.setEnabled(true);
					calculate();
					returnValue=true;
				}
				}
				else if(tierValue.equalsIgnoreCase("TIERD"))
				{	
				if(textField.getText().trim().length()>0)
				{
					srcVal.set_tierD_value(Double.parseDouble(textField.getText()));
					// This mirrors the C rule: any D value zeroes C, and C stays disabled while D
					// is positive.
					if(Double.parseDouble(textField.getText())<=0.0 && !tiercsrc)
					{
						srcVal.set_tierC_value(0.0);
						tierCTF.setText("0");
						tierCTF.setEnabled(true);
					}
					else if(Double.parseDouble(textField.getText())>0.0 && !tiercsrc)
					{
						srcVal.set_tierC_value(0.0);
						tierCTF.setText("0");
						tierCTF.setEnabled(false);
					}
					calculate();
				}
				else
				{
					if(!tiercsrc)
						tierCTF.setEnabled(true);
					calculate();
					returnValue= true;
				}
				}
				else if (tierValue.equalsIgnoreCase("SOURCENO"))
				{
					try
					{
						// The number must parse as an int, so "3.0" or "abc" fails. The field is
						// then cleared and refocused, and false is returned so focus cannot leave.
						Integer.parseInt(srcTF.getText());
					}
					catch (NumberFormatException e)
					{
						JOptionPane.showMessageDialog(null,  "Source number should be an Integer", "Warning",JOptionPane.WARNING_MESSAGE);
						srcTF.setText("");
						srcTF.grabFocus();
						return false;
					}
				}
				returnValue = true;
			}
			catch(NumberFormatException e)
			{
				// Any tier field whose text does not parse as a double ends here; the warning is
				// anchored on the step 1 panel.
				JOptionPane.showMessageDialog(jPanel1, "Please enter the value as number","Warning",JOptionPane.WARNING_MESSAGE);
				returnValue = false;
			}
			catch (Exception e)
			{
				QSLogger.error(e, THISCLASS, QSProperties.getInstance());
			}	
			return returnValue;
		}
	}
}
