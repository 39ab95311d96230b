package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.ScratchPadMgr;
import gov.zenleza.qs.logging.QSLogger;
import gov.zenleza.qs.viewManage.table.scratchPad.SPComboBoxEditor;
import gov.zenleza.qs.viewManage.table.scratchPad.SPDataTable;
import gov.zenleza.qs.viewManage.table.scratchPad.SPNewEntryTable;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Scratch pad window for one site and scenario. Notes are added from a one-row entry table and
 * edited or deleted in a data table.
 */
public class ScratchPadFinal extends javax.swing.JFrame implements ActionListener {
	private JLabel addNote;
	private JTable jTable1;
	private JScrollPane jScrollPane1;
	private JButton newNote;
	private JButton save;
	private JLabel editNote;
	private SPNewEntryTable newEntryTable;
	private JButton delete;
	private JTable dataTable;
	private JScrollPane dataSP;
	private JScrollPane newTableSP;
	private String _siteName;
	private String _scnName;
	private ScratchPadMgr sMgr;	
	private String _openType;
	// The rows as this pad last loaded them, in the table's order. Delete and Save & Close find
	// each table row's stored note here, whatever another pad has changed in the file since.
	private Vector loadedRows;
	// Set by storeEditedRows when an edited row could not be stored.
	private boolean storeFailed;
	private QSProperties _qp=QSProperties.getInstance();
	private Class THISCLASS=ScratchPadFinal.class;

	/**
	 * Main method to display this JFrame
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					ScratchPadFinal inst = new ScratchPadFinal("LPQ Auto Parts","Training Session","GW/SW - DW");
					inst.setLocationRelativeTo(null);
					inst.setVisible(true);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public ScratchPadFinal(String siteName, String scnName, String type) throws IOException {	
		super();		
		this.setBackground(Color.white);		
		this.setAlwaysOnTop(true);
		this.setLocationByPlatform(true);
		
		_siteName=siteName;
		_scnName=scnName;
		_openType=type;
		
		try {
			// A failure is only logged, and sMgr then stays null.
			sMgr=new ScratchPadMgr(_siteName,_scnName);
		} catch (Exception e) {			
			QSLogger.error(e,THISCLASS, QSProperties.getInstance());
		}
		
		this.setTitle("Scratch Pad");
		
		// An unreadable icon file throws IOException out of the constructor.
		Image imageIcon = ImageIO.read(new File(_qp.getTitleIcon()));		
		this.setIconImage(imageIcon);	

		initGUI();
		
		this.setAlwaysOnTop(true);
	}
	
	private void initGUI() {
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			getContentPane().setLayout(thisLayout);
			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			
			newTableSP = new JScrollPane();
			getContentPane().add(newTableSP, new AnchorConstraint(94, 980, 270, 113, 1, 1, 1, 1));
			newTableSP.setPreferredSize(new java.awt.Dimension(687, 81));
			newEntryTable = new SPNewEntryTable();
			newTableSP.setViewportView(newEntryTable);	
			// Pre-fills the type column of the entry row with the type the pad was opened for.
			newEntryTable.setValueAt(_openType, 0, 0);
			
			dataSP = new JScrollPane();
			getContentPane().add(dataSP, new AnchorConstraint(418, 980, 853, 113, 1, 1, 1, 1));
			dataSP.setPreferredSize(new java.awt.Dimension(687, 200));
			dataTable = new SPDataTable(_siteName,_scnName);
			loadedRows=sMgr.getDataVectorForTable();
						
			dataSP.setViewportView(dataTable);
			
			delete = new JButton();
			getContentPane().add(delete, new AnchorConstraint(927, 816, 981, 667, 1, 1, 1, 1));
			delete.setText("Delete");
			delete.setPreferredSize(new java.awt.Dimension(118, 25));
			delete.addActionListener(this);
			
			newNote = new JButton();
			getContentPane().add(newNote, new AnchorConstraint(318, 980, 377, 860, 1, 1, 1, 1));
			newNote.setText("New Note");
			newNote.setPreferredSize(new java.awt.Dimension(95, 27));
			newNote.addActionListener(this);
			
			save = new JButton();
			getContentPane().add(save, new AnchorConstraint(927, 980, 981, 831, 1, 1, 1, 1));
			save.setText("Save & Close");
			save.setPreferredSize(new java.awt.Dimension(118, 25));
			save.addActionListener(this);
			
			editNote = new JLabel();
			getContentPane().add(editNote, new AnchorConstraint(418, 105, 492, 13, 1, 1, 1, 1));
			editNote.setText("<html>Edit/Delete <br>Note:</html>");
			editNote.setPreferredSize(new java.awt.Dimension(73, 34));
			
			
			addNote = new JLabel();
			getContentPane().add(addNote, new AnchorConstraint(77, 105, 129, 14, 1, 1, 1, 1));
			addNote.setText("Add Note:");
			addNote.setPreferredSize(new java.awt.Dimension(72, 24));
			
			
			this.pack();
			this.setSize(800, 500);
			this.setLocationRelativeTo(null);
			this.setVisible(true);
			
			// Scrolling runs after pack and setVisible. scrollRowToTop uses the table's width and
			// height, which are zero before layout.
			scrollToOpenType();
		} catch (Exception e) {
			QSLogger.error(e,THISCLASS, QSProperties.getInstance());
		}
	}
	
	
	
	/**
	 * Selects the first data row whose column 0 equals the open type. If none matches, nothing is
	 * scrolled or selected.
	 */
	private void scrollToOpenType(){
		Vector dataVec=((DefaultTableModel) dataTable.getModel()).getDataVector();
		//find row with type that matches _openType		
		for (int i=0;i<dataVec.size();i++){			
			String value=(String)((Vector)dataVec.get(i)).get(0);			
			if (value.equals(_openType)){
				scrollRowToTop(dataTable,i);
				dataTable.addRowSelectionInterval(i,i);
				break;
			}
		}
		
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(newNote)){
			// All columns of row 0 are copied. saveEntry reads indices 0 to 3, so the entry table
			// needs at least four columns.
			int colCnt = newEntryTable.getColumnCount(); 
			Vector dataVector= new Vector();
			JComboBox cb=null;
				
			cb= ((SPComboBoxEditor)newEntryTable.getColumnModel().getColumn(0).getCellEditor()).getComboBox();
			
		
			
			for (int i=0;i<colCnt;i++){
				dataVector.add(newEntryTable.getModel().getValueAt(0, i));			 	  
			}
			QSLogger.debug("cb.getSelectedIndex() " + cb.getSelectedIndex(),THISCLASS, _qp);
			
				// Edits in the table are stored first, since the reload below replaces its rows.
				storeEditedRows();
				// saveEntry clears the entry row once the note is stored. The copied vector still
				// holds the type after the entry row is cleared, so the reload below can select it.
				saveEntry(dataVector);
				try {
					addAndSelectLastOf( (String) dataVector.get(0),dataVector);
				} catch (Exception e1) {
					QSLogger.error(e1,THISCLASS, QSProperties.getInstance());
				}			
			
		}
		if (e.getSource().equals(save)){		
			storeEditedRows();
		     if (!storeFailed) this.dispose();
		}
		// getSelectedRows is ascending, so rows are removed from the highest index down. For
		// selection [2, 5], removing 5 first keeps 2 pointing at the same row.
		if (e.getSource().equals(delete)){
			int[] toDelete=dataTable.getSelectedRows();		
			
			String msg = "You are deleting " + toDelete.length
			+ " row(s) of Scratch pad notes."
			+ " Would you like to continue?";
			int value = JOptionPane.showConfirmDialog(this, msg,
					"Scratch Pad Delete Confirmation", JOptionPane.YES_NO_OPTION);
			
			// 0 is JOptionPane.YES_OPTION.
			if (value==0){ //yes option
				// The notes are looked up as loaded, not as edited in the table.
				for (int i=toDelete.length-1;i>=0;i--){				
					Vector stored=(Vector)loadedRows.get(toDelete[i]);
					String type = (String)stored.get(0);
					String line= (String)stored.get(1);
					String notes=(String)stored.get(2);
					String doc=(String)stored.get(3);
					
					try {
						// The columns are type, line, notes, doc, but they are passed as notes,
						// line, doc. A row is removed from the table only once this call succeeds.
						sMgr.deleteSPNotes(sMgr.getTypeInt(type), notes, line, doc);
						((DefaultTableModel)dataTable.getModel()).removeRow(toDelete[i]);
						loadedRows.remove(toDelete[i]);
					} catch (Exception e1) {
						e1.printStackTrace();
						QSLogger.error(e1,THISCLASS, QSProperties.getInstance());
					}
				}	
				dataTable.clearSelection();
			}
			
			
		}
	}
	
	//Reload the table rows and select the last row of the given type
	private void addAndSelectLastOf(String string, Vector dataVector) throws IOException, Exception {
		int origSize=((DefaultTableModel) dataTable.getModel()).getDataVector().size();
		Vector v1 = sMgr.getDataVectorForTable();		
		for (int i=0;i<v1.size();i++){
			if (i<origSize) ((DefaultTableModel) dataTable.getModel()).removeRow(i);
			((DefaultTableModel) dataTable.getModel()).insertRow(i,(Vector)v1.get(i));	
			String value=(String)((Vector)v1.get(i)).get(0);			 
			if (value.equals(string)){
				dataTable.clearSelection();
				dataTable.scrollRectToVisible(dataTable.getCellRect(i, 0, true));
				dataTable.addRowSelectionInterval(i, i);				
			}
		}	
		// Rows left over from a longer table go, so each row keeps its loaded note.
		((DefaultTableModel) dataTable.getModel()).setRowCount(v1.size());
		loadedRows=sMgr.getDataVectorForTable();
	}

	/**
	 * Each edited row replaces the note it was loaded from, and the note is added again at the end
	 * of its type.
	 */
	private void storeEditedRows(){
		storeFailed=false;
		for (int i=0;i<loadedRows.size();i++){
			Vector old=(Vector)loadedRows.get(i);
			Vector row=(Vector)((DefaultTableModel)dataTable.getModel()).getDataVector().get(i);
			try {
				if (!row.equals(old)){
					sMgr.deleteSPNotes(sMgr.getTypeInt((String)old.get(0)), (String)old.get(2), (String)old.get(1), (String)old.get(3));
					try {
						sMgr.addSPNotes((String)row.get(0),(String)row.get(1),(String)row.get(2),(String)row.get(3));
					} catch (Exception e2) {
						// The loaded note is added back so it stays stored.
						sMgr.addSPNotes((String)old.get(0),(String)old.get(1),(String)old.get(2),(String)old.get(3));
						throw e2;
					}
					loadedRows.set(i, new Vector(row));
				}
			} catch (Exception e1) {
				QSLogger.error(e1,THISCLASS, QSProperties.getInstance());
				storeFailed=true;
			}
		}
		if (storeFailed) JOptionPane.showMessageDialog(this, "Some edited notes could not be saved.", "Scratch Pad", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Passes columns 0 to 3 in column order and clears the entry row once stored. A failure is
	 * logged and shown, the entry row is kept, and the caller still reloads.
	 */
	private void saveEntry(Vector dataVector) {
		QSLogger.debug("Size " + dataVector.size(),THISCLASS, _qp);
		try {
			sMgr.addSPNotes( (String)(dataVector.get(0)),(String)(dataVector.get(1)),(String)(dataVector.get(2)), (String) dataVector.get(3));
			clearNewEntryTable();
		} catch (Exception e) {
			QSLogger.error(e,THISCLASS, QSProperties.getInstance());
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "The note could not be saved.", "Scratch Pad", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	/**
	 * Only columns 1 to 3 are reset. The type in column 0 is kept for the next note.
	 */
	private void clearNewEntryTable() {		
		String str=(String)((DefaultTableModel)newEntryTable.getModel()).getValueAt(0, 3);
		
		QSLogger.debug("str " + str,THISCLASS, _qp);
		
		((DefaultTableModel)newEntryTable.getModel()).setValueAt("",0,1);
		((DefaultTableModel)newEntryTable.getModel()).setValueAt("",0,2);
		((DefaultTableModel)newEntryTable.getModel()).setValueAt("",0,3);
		
		
		
		newEntryTable.clearSelection();
	}

	private void scrollRowToTop(JTable jTable, int rowNo){
		// The rectangle starts one row above rowNo: rowNo 5 with row height 16 gives y1 = 64. Row
		// 0 gives a negative y.
		int y1=(rowNo-1)*jTable.getRowHeight();
		int w1=jTable.getWidth();
		int h1=jTable.getHeight();
		
		jTable.scrollRectToVisible(new Rectangle(0,y1,w1,h1));
	}
	
}
