/*
 * Opens a Save As frame with a label, a cyan panel and a scroll pane listing one radio button per
 * site name from DataModelUtil.getAllSiteNames(). The buttons share a ButtonGroup, so at most one
 * site can be selected at a time. Any exception raised while reading the site names propagates out
 * of the constructor, and no frame is shown.
 */
package gov.zenleza.qs.view;

import gov.zenleza.qs.dataModel.DataModelUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class SaveAsDialog extends JFrame implements ActionListener
{
	JPanel tablePanel;
	JPanel testPanel = new JPanel();
	JScrollPane scrollPane;
	private static final long serialVersionUID = 1L;

	public SaveAsDialog() throws IOException, Exception  
	{
		super();
		initGUI();
		this.setLocationRelativeTo(null);
		this.setVisible(true);
		
	}
	
	private void initGUI() throws IOException, Exception {
		this.setTitle("Save As");
		tablePanel = new JPanel();
		tablePanel.setLayout(new FlowLayout());
		
		tablePanel.add(new JLabel("1) Choose a site"));
		
		// Under FlowLayout the panel's preferred size decides its laid-out size, not the size
		// passed to setSize.
		this.testPanel.setSize(100, 100);
		this.testPanel.setBackground(Color.cyan);
		this.tablePanel.add(testPanel);
		

		this.scrollPane = new JScrollPane();
		this.tablePanel.add(scrollPane);

		populateRadioPanel();
		
		scrollPane.setSize(new Dimension(150, 150));
		getContentPane().add(this.tablePanel);
		// The frame is shown here before its 650 by 400 size is set. The constructor then centres
		// it using that size and shows it again.
		setVisible(true);
		this.setSize(650, 400);
	}
	
	private ButtonGroup populateRadioPanel() throws IOException, Exception
	{
		List siteNames = DataModelUtil.getAllSiteNames();
		
		ButtonGroup group = new ButtonGroup();
		// GridLayout(0, 1) stacks the buttons in a single column, with one row per site.
		JPanel radioPanel = new JPanel(new GridLayout(0, 1));
		scrollPane.setViewportView(radioPanel);
		for (int i = 0; i < siteNames.size(); i++) 
		{
			JRadioButton button = new JRadioButton(siteNames.get(i).toString());
			group.add(button);
			radioPanel.add(button);
		}
		return group;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		
	}

	public static void main(String[] args) throws IOException, Exception 
	{
		new SaveAsDialog();
	}
	
}
