package gov.zenleza.qs.viewManage.table.scdm;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.dataModel.SCDMData;
import gov.zenleza.qs.dataModel.UDSubManager;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel to add, edit, load and delete user-defined substances. One listener serves all three
 * buttons and dispatches on each button's component name.
 */
public class UDSelPanel_src extends javax.swing.JPanel implements ActionListener{
	private SCDMTablePanel uDTablePanel_IL;
	private JScrollPane jScrollPane1;
	private JLabel jLabel1;
	private JButton deleteButton;
	private JButton loadButton;
	private JButton saveButton;
	private UDAddPanel uDAddPanel1;

	public static void main(String[] args) throws Exception {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new UDSelPanel_src());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public UDSelPanel_src() throws Exception {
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
			this.add(jLabel1, new AnchorConstraint(12, 968, 48, 13, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS));
			jLabel1.setText("Add, Edit and Associate User Defined Substances");
			jLabel1.setPreferredSize(new Dimension(374, 14));
		}
		{
			saveButton = new JButton();
			this.add(saveButton, new AnchorConstraint(395, 723, 455, 276, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			saveButton.setText("Save to Table Below");
			// actionPerformed matches on this name, so renaming it here without changing the check
			// there disconnects the button.
			saveButton.setName("saveButton");
			saveButton.setPreferredSize(new Dimension(179, 33));
			saveButton.addActionListener(this);
			saveButton.setToolTipText("Save new User Defined Substance to list below.");
		}
		{
			jScrollPane1 = new JScrollPane();
			this.add(jScrollPane1, new AnchorConstraint(68, 14, 373, 13, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS));
			jScrollPane1.setPreferredSize(new Dimension(373, 168));
			{
				uDAddPanel1 = new UDAddPanel();
				jScrollPane1.setViewportView(uDAddPanel1);
			}
		}
		{
			uDTablePanel_IL = new SCDMTablePanel(SCDMData.SubstanceType.USER_DEFINED);
			JScrollPane sp = new JScrollPane();
			sp.setColumnHeaderView(new SCDMTableHeader());
			sp.getViewport().add(uDTablePanel_IL);
			sp.setPreferredSize(new Dimension(374, 244));
			this.add(sp, new AnchorConstraint(479, 13, 922, 13, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_ABS));
		}
		{
			loadButton = new JButton();
			this.add(loadButton, new AnchorConstraint(933, 481, 991, 33, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			loadButton.setText("Load To Editor");
			loadButton.setName("loadButton");
			loadButton.setPreferredSize(new Dimension(179, 32));
			loadButton.addActionListener(this);
			loadButton.setToolTipText("Load selected User Defined Substance into the edit panel.");
		}
		{
			deleteButton = new JButton();
			this.add(deleteButton, new AnchorConstraint(933, 971, 991, 523, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL, AnchorConstraint.ANCHOR_REL));
			deleteButton.setText("Delete Substance");
			deleteButton.setName("deleteButton");
			deleteButton.setPreferredSize(new Dimension(179, 32));
			deleteButton.addActionListener(this);
			deleteButton.setToolTipText("Delete selected User Defined Substance from the list below");
			// The button starts disabled. Nothing in this class enables it.
			deleteButton.setEnabled(false);
		}
	}

	public String[] getTableSelectedSubs() {
		return uDTablePanel_IL.getTableSelectedSubs();
	}

	public void clearTableSelection() {
		uDTablePanel_IL.clearTableSelection();
	}

	/**
	 * Buttons are told apart by getName(), so every button registered here must have a name set,
	 * or equals() is called on null.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if(obj instanceof JButton){
			JButton button = (JButton)obj;
			//Save Button Clicked.
			if(button.getName().equals("saveButton")){
				saveButtonClicked();
			//User Wants To Load Chemical Into Editing Panel.
			}else if(button.getName().equals("loadButton")){
				loadButtonClicked();
			//Delete The Chemical That Is Currently Selected Above.
			}else if(button.getName().equals("deleteButton")){
				deleteButtonClicked();
			}
		}
	}

	/**
	 * Requires getValuesMap() to hold non-null entries for key 1 (name) and key 2 (toxicity).
	 * Otherwise the checks below throw.
	 */
	private void saveButtonClicked(){
		//Get the values for all fields.
		Map<Integer, String> values = uDAddPanel1.getValuesMap();
		// A name made only of the "(UD)" prefix, with or without one trailing space, counts as
		// missing, as does an empty toxicity string.
		boolean incomplete = false;
		//If there is no chemical name entered, set incomplete to true.
		if (values.get(1).equals("(UD)") || values.get(1).equals("(UD) ")){
			incomplete = true;
		}
		//If there is no toxicity value entered, set incomplete to true.
		if (values.get(2).equals("")){
			incomplete = true;
		}
		//This variable holds the return code from adding the new substance.
		UDSubManager.ReturnCode code = null;
		//If there was incomplete data, display dialog box.. 
		if (incomplete){
			// With incomplete input the return code stays null. None of the outcome branches below
			// fire, and only the table refresh runs.
			JOptionPane.showMessageDialog(this, "A chemical name" +
									" and toxicity value is required.");
		//Otherwise there is complete data, so...
		}else{
			//Try to add the new chemical.
			code = UDSubManager.addNewUDSubstance(values);
		}
		//If the substance was successfully added...
		if (code == UDSubManager.ReturnCode.SUBSTANCE_ADDED){
			//..clear the values from the entry fields.
			uDAddPanel1.clearValues();
		//If the substance already exists...
		}else if (code == UDSubManager.ReturnCode.SUBSTANCE_ALREADY_EXISTS){
			//Ask the user to overwrite?
			int n = JOptionPane.showConfirmDialog(this, "This substance already exists.\n" +
									"Are you sure you want to overwrite?", "Overwrite Substance?",
									JOptionPane.YES_NO_OPTION);
			//If user clicks yes overwrite the record.
			if (n == JOptionPane.YES_OPTION){
				//Override the previous UD substance with the new one.
				code = UDSubManager.addNewUDSubstance(values, true);
				//If it was successful...
				if (code == UDSubManager.ReturnCode.SUBSTANCE_ADDED){
					//...clear the entry fields.
					uDAddPanel1.clearValues();
				}
			}
		}
		//If an error occurred while adding...
		if (code == UDSubManager.ReturnCode.SUBSTANCE_ADD_ERROR){
			//Throw error message to user.
			JOptionPane.showMessageDialog(this, "An error occured while trying to\n" +
									"save this substance.", "Error Saving Substance",
									JOptionPane.ERROR_MESSAGE);
		}
		//Force the table to update and show the changes.
		uDTablePanel_IL.updateTableModel();
	}
	
	/**
	 * Loads only when exactly one row is selected. With zero or several rows selected, nothing
	 * happens and no message is shown.
	 */
	private void loadButtonClicked(){
		if (getTableSelectedSubs().length == 1){
			String[] values = uDTablePanel_IL.getTableSelectedRowValues();
			uDAddPanel1.setValues(values);
		}
	}

	private void deleteButtonClicked(){
		// Only a single row may be deleted. After deletion the model is refreshed before the
		// selection is cleared, so no stale selection outlives the row change.
		int[] rows = uDTablePanel_IL.getTableSelectedRowNumbers();
		//If exactly one row is selected...
		if (rows.length == 1){
			int n = JOptionPane.showConfirmDialog(this, "Are you sure you want to\n" +
									"delete the selected substance?", "Delete Substance",
									JOptionPane.YES_NO_OPTION);
			//If the user clicks yes...
			if (n == JOptionPane.YES_OPTION){
				//Delete the selected row.
				UDSubManager.deleteRows(rows);
				//Update the table model.
				uDTablePanel_IL.updateTableModel();
				//Deselect all the rows.
				uDTablePanel_IL.clearTableSelection();
			}
		}else if (rows.length > 1){
			// Several rows selected: nothing is deleted.
			JOptionPane.showMessageDialog(this, "Multiple substances are selected.\n" +
									"Only one substance may be deleted at a time.", "Delete Error",
									JOptionPane.ERROR_MESSAGE);
		}else if (rows.length == 0){
			JOptionPane.showMessageDialog(this, "No substance is selected.\n" +
									"You must select a substance to delete.", "Delete Error",
									JOptionPane.ERROR_MESSAGE);
		}
	}
}
