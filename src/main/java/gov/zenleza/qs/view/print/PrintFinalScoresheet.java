package gov.zenleza.qs.view.print;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.DataModelUtil;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Lists every site/scenario pair with check boxes. OK writes one RTF file per checked row on a
 * worker thread and then opens the files; Cancel sets threadDone, which the worker checks between
 * steps.
 */
public class PrintFinalScoresheet extends javax.swing.JFrame implements MouseListener, ListSelectionListener {

	protected final static Class THISCLASS = PrintFinalScoresheet.class;
	private JPanel jPanel1;

	private JLabel jLabel3;
	private JLabel jLabel4;
	private JProgressBar jProgressBar1;
	private JScrollPane jScrollPane1;
	private JButton jButton2;
	private JButton jButton1;
	private JTable jTable1;
	private JLabel jLabel1;
	private TblModel model;
	final private int COLUMN_COUNT = 4;

	private int numberOfSets; // No of scenarios the user wants the final
	// scoresheets for
	private int gwPages = 1; // number of ground water pages
	private int swolPages = 1; // number of surface water overland pages
	private int gwswPages = 1; // number of ground water to surface water pages

	private RetrieveData retData; // retrieves the data for a site/scenario
	private LinkedList<String> listOfFilesToOpen = new LinkedList<String>(); // keeps
	// track
	// of all
	// the files written
	// so that those
	// files can be
	// opened
	private double jProgressBar1Increment; // the amount to change the progress
	// bar by
	private double jProgressBar1CurrentValue = 0.0; // the current value of the
	// progress bar
	private QSProperties _qp = QSProperties.getInstance(); // instance of
	// QSProperties
	private Thread t;
	private volatile boolean threadDone = false;

	public static void main(String[] args) {
		// Each "$" becomes "\$", so "small$big$medium" prints as "small\$big\$medium".
		System.out.println("small$big$medium".contains("$"));
		String value = "small$big$medium";

		String finalValue = "";
		int index = 0;
		while (value.contains("$"))
		{
			index = value.indexOf("$");
			finalValue += value.substring(0, index);
			finalValue += "\\$";
			value = value.substring(index + 1);
		}
		finalValue += value;
		System.out.println(finalValue);

		final String EXAMPLE_TEST = "This is my sm$all example string which I'm going to use for pattern matching.";
	}

	public PrintFinalScoresheet() {
		super();
		QSLogger.info("BEGIN PrintFinalScoresheet", THISCLASS, _qp);

		initGUI();
		setResizable(false);
		// The window is shown from initGUI, so it is already visible when these two calls run.
		this.setAlwaysOnTop(true);
		QSLogger.info("END PrintFinalScoresheet", THISCLASS, _qp);
	}

	private void initGUI() {
		QSLogger.info("BEGIN initGUI", THISCLASS, _qp);
		try {
			this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			this.setTitle("Specify Print Criteria");
			{
				jPanel1 = new JPanel();
				AnchorLayout jPanel1Layout = new AnchorLayout();
				jPanel1.setLayout(jPanel1Layout);
				getContentPane().add(jPanel1, BorderLayout.CENTER);
				jPanel1.setPreferredSize(new java.awt.Dimension(592, 363));
				{
					jButton1 = new JButton();
					jPanel1.add(getJProgressBar1(), new AnchorConstraint(798, 953, 860, 409, 1, 1, 1, 1));
					jPanel1.add(jButton1, new AnchorConstraint(895, 784, 963, 632, 1, 1, 1, 1));

					jButton1.setText("OK");
					jButton1.setPreferredSize(new java.awt.Dimension(90, 23));
					jButton1.addMouseListener(this);
				}
				{
					jScrollPane1 = new JScrollPane();
					jPanel1.add(jScrollPane1, new AnchorConstraint(348, 980, 736, 31, 1, 1, 1, 1));
					jScrollPane1.setPreferredSize(new java.awt.Dimension(562, 132));
					{
						// Four headers, matching COLUMN_COUNT. Columns 0 and 3 hold Booleans,
						// which TblModel reports as their column class, so they show as check
						// boxes.
						String[] columnNames = { "  ", "Site Name/Scenario Name", "Scenario Description", "Scratch Pad Notes" };
						// Get the data and convert it to an ArrayList
						ArrayList data = getData();
						jTable1 = new JTable();
						jScrollPane1.setViewportView(jTable1);
						model = new TblModel(data);
						jTable1.setModel(model);

						jTable1.getColumnModel().getColumn(0).setPreferredWidth(2);
						jTable1.getColumnModel().getColumn(1).setPreferredWidth(180);
						jTable1.getColumnModel().getColumn(2).setPreferredWidth(180);
						jTable1.getSelectionModel().addListSelectionListener(this);
						// Set the headers for each column separately
						for (int i = 0; i < columnNames.length; i++) {
							// TblModel has no getColumnName, so without this loop the table would
							// show the default A, B, C, D headers.
							TableColumn column = jTable1.getColumnModel().getColumn(i);
							column.setHeaderValue(columnNames[i]);
						}
					}

				}
				{
					jLabel1 = new JLabel();
					jPanel1.add(jLabel1, new AnchorConstraint(36, 482, 95, 21, 1, 1, 1, 1));
					jLabel1.setText("<html><b>To print a Final Scoresheet:</b></html>");
					jLabel1.setPreferredSize(new java.awt.Dimension(273, 20));
					jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14));
				}
				{
					jLabel3 = new JLabel();
					jPanel1.add(jLabel3, new AnchorConstraint(110, 953, 192, 21, 1, 1, 1, 1));
					jLabel3.setText("<html><ul><li>Check the checkbox on the left for each Scoresheet you would like to print</li></ul></html>");
					jLabel3.setPreferredSize(new java.awt.Dimension(552, 28));
				}
				{
					jLabel4 = new JLabel();
					jPanel1.add(jLabel4, new AnchorConstraint(210, 967, 310, 21, 1, 1, 1, 1));
					jLabel4.setText("<html><ul><li>To include Scratch Pad notes for a specific Scoresheet, check the box in the \u201cScratch Pad Notes\u201d</li></ul></html>");
					jLabel4.setPreferredSize(new java.awt.Dimension(560, 34));
				}
				{
					jButton2 = new JButton();
					jPanel1.add(jButton2, new AnchorConstraint(895, 953, 963, 801, 1, 1, 1, 1));
					jButton2.setText("Cancel");
					jButton2.setPreferredSize(new java.awt.Dimension(90, 23));
					jButton2.addMouseListener(this);
				}
			}
			pack();
			// This fixed size replaces the size that pack() just computed.
			this.setSize(600, 380);
			this.setLocationRelativeTo(null);

			this.setVisible(true);
			QSLogger.info("END initGUI", THISCLASS, _qp);
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}
	}

	/**
	 * Getter for the jTable1 data model
	 * 
	 * @return ArrayList with the data for the jTable1
	 */
	private ArrayList getData() {
		QSLogger.info("BEGIN getData", THISCLASS, _qp);
		// Each row is an Object[4] holding an unchecked Boolean, arr[0], arr[1] and an unchecked
		// Boolean, in the order the names are returned.
		ArrayList retList = new ArrayList();

		List list = new ArrayList();
		try {

			list = DataModelUtil.getAllSiteScenarioNames_strArr();

		} catch (IOException e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, _qp);
		}
		Iterator<String[]> it = list.iterator();
		Object[] tmp = null;
		while (it.hasNext())
		{
			String[] arr = it.next();
			tmp = new Object[COLUMN_COUNT];
			tmp[0] = new Boolean(false);
			tmp[1] = arr[0];
			tmp[2] = arr[1];
			tmp[3] = new Boolean(false);
			retList.add(tmp);
		}
		QSLogger.info("END getData", THISCLASS, _qp);

		return new ArrayList(retList);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Cancel does not interrupt the worker. A step already running finishes, and the worker
		// stops at its next threadDone check.
		if (e.getSource().equals(jButton2)) {
			getJProgressBar1().setIndeterminate(false);
			if (t != null) {
				threadDone = true;
			}
			this.dispose();
		} else if (e.getSource().equals(jButton1)) {
			if (t != null && t.isAlive()) {
				return;
			}
			getJProgressBar1().setIndeterminate(true);
			try {
				// Every OK click starts a new worker and clears any earlier cancel.
				threadDone = false;
				t = new Thread(new Runnable() {
					@Override
					public void run() {

						try {
							doTask();
						} catch (Exception e) {
							QSLogger.error(e, THISCLASS, _qp);
							e.printStackTrace();
						}
					}
				});
				t.start();
			} catch (Exception e1) {
				getJProgressBar1().setIndeterminate(false);
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, _qp);
			}

		}

	}

	/**
	 * builds, writes out and opens the final scoresheets for the checked rows
	 */
	private void doTask() throws Exception {
		QSLogger.info("BEGIN doTask", THISCLASS, _qp);
		// Entries are added in pairs, name then description. Each checked row adds one pair and
		// one flag to printScratchPadNotes.
		final LinkedList<String> listToPrint = new LinkedList<String>(); // the site
																	// and
		// scenario
		// names to
		// print
		final LinkedList<Boolean> printScratchPadNotes = new LinkedList<Boolean>(); // whether
		// or
		// not
		// scratch
		// pad
		// notes
		// should
		// be
		// printed
		// for
		// the
		// corresponding
		// site/scenario
		// pair
		// in
		// listToPrint
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				int rows = jTable1.getRowCount();
				// go through each row to see if the user wants to produce a report for
				// it
				for (int i = 0; i < rows; i++) {
					Boolean b = (Boolean) jTable1.getValueAt(i, 0);
					if (b) // user wants to print a report
					{
						listToPrint.add((String) jTable1.getValueAt(i, 1));
						listToPrint.add((String) jTable1.getValueAt(i, 2));
						printScratchPadNotes.add((Boolean) jTable1.getValueAt(i, 3));
					}
				}
			}
		});
		QSLogger.info(" getting numberofSets ", THISCLASS, _qp);
		// Three checked rows give six entries and so three sets.
		numberOfSets = listToPrint.size() / 2;
		Iterator<String> listToPrintIterator = listToPrint.iterator();
		// With no checked rows this is a double division by zero, which gives Infinity rather than
		// an exception; the loop below then runs zero times.
		jProgressBar1Increment = 100.0 / (double) numberOfSets / 3.0;
		for (int i = 0; i < numberOfSets; i++) {

			// get the data for the site
			String[] arr = null;
			// Two next() calls per set read back the pair in the order it was added.
			String sn = listToPrintIterator.next();
			String scn = listToPrintIterator.next();
			try {
				QSLogger.info(" going to getData", THISCLASS, _qp);
				// This must run before getTemplate, because it sets gwPages, swolPages and
				// gwswPages, which decide how many copies of those template pages are made.
				arr = this.getData(sn, scn);
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, _qp);
				printScratchPadNotes.removeFirst();
				continue;
			}

			// get data for the template
			String template = "";
			try {
				QSLogger.info(" going to getTemplate", THISCLASS, _qp);
				template = this.getTemplate();
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, _qp);
			}

			// make sure the worker thread hasn't been stopped b/c the user
			// clicked cancel
			if (threadDone) {
				getJProgressBar1().setIndeterminate(false);

				return;
			}
			// get the final string to print
			QSLogger.info(" going to replaceData", THISCLASS, _qp);
			String finalString = replaceData(template, arr);
			QSLogger
					.info(
							" finalString has been assigned the results of replaceData(template, arr)",
							THISCLASS, _qp);
			// either append the scratch pad notes at the end or cut off the
			// last page
			if (printScratchPadNotes.removeFirst().booleanValue())
			{
				QSLogger.info(
						"      printScratchPadNotes.removeFirst() is true",
						THISCLASS, _qp);
				// The "null" of the spare template slot at the end is dropped and a "}" is added
				// after the notes, so the notes go in before that closing brace.
				finalString = finalString.substring(0, finalString.length() - 4)
						+ GetScratchPadData.doWork(sn, scn) + "}";
			} else
			{
				QSLogger.info(
						"      printScratchPadNotes.removeFirst() is false",
						THISCLASS, _qp);
				// Everything from the last "\page" onward is dropped and "}}" is appended in its
				// place.
				finalString = finalString.substring(0, finalString
						.lastIndexOf("\\page"))
						+ "}}";
			}

			QSLogger.info(" done manipulating finalString...", THISCLASS, _qp);
			// make sure the worker thread hasn't been stopped b/c the user
			// clicked cancel
			if (threadDone) {
				getJProgressBar1().setIndeterminate(false);

				return;
			}
			// write out the text to a file
			String outFolder = new File(_qp.getPrintFilesDataDir()).getPath() + File.separator;
			File f = new File(outFolder);
			if (!f.exists()) {
				// mkdir creates only the last folder level of the path.
				f.mkdir();
			}
			QSLogger.info("outFolder ^^^^^  " + outFolder, THISCLASS, _qp);
			String realName = null;
			try {

				QSLogger.info(" going to writeOutToFile", THISCLASS, _qp);

				sn = PrintUtilities.stripSpecialChars(sn);
				scn = PrintUtilities.stripSpecialChars(scn);

				// shorten long site and scenario names for the file name
				if (sn.length() > 7)
					sn = sn.substring(0, 6);
				if (scn.length() > 7)
					scn = scn.substring(0, 6);

				// The counter starts at 0, so this writes a file such as "Rivers_Base0.rtf". A
				// name that cannot be opened moves on to 1, 2 and so on.
				realName = PrintUtilities.writeOutToFile(outFolder
						+ sn.trim() + "_" + scn.trim() + ".rtf", finalString, 0);

			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, _qp);
			}
			// make sure the worker thread hasn't been stopped b/c the user
			// clicked cancel
			if (threadDone) {
				getJProgressBar1().setIndeterminate(false);

				return;
			}
			QSLogger.info(" going to listOfFilesToOpen", THISCLASS, _qp);
			listOfFilesToOpen.add(realName);
			QSLogger.info(" done listOfFilesToOpen", THISCLASS, _qp);
		}
		// make sure the worker thread hasn't been stopped b/c the user clicked
		// cancel
		if (threadDone) {
			getJProgressBar1().setIndeterminate(false);

			return;
		}
		// open the rtf files
		for (String s : listOfFilesToOpen) {
			// make sure the worker thread hasn't been stopped b/c the user
			// clicked cancel
			if (threadDone) {
				getJProgressBar1().setIndeterminate(false);

				return;
			}
			PrintUtilities.open(s);
		}
		getJProgressBar1().setIndeterminate(false);

		// This dispose() runs on the worker thread.
		this.dispose();
		QSLogger.info("END doTask", THISCLASS, _qp);
	}

	@Override
	public void valueChanged(ListSelectionEvent arg0) {
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
	}

	/**
	 * The data is a list of Object[] rows. setValueAt writes straight into those arrays, and every
	 * cell is editable.
	 */
	class TblModel extends AbstractTableModel {
		/**
		 * A List of Object[], each Object[] containing the record data
		 */
		private List data;

		public TblModel(List data) {

			this.data = data;
		}

		public int getColumnCount() {
			return COLUMN_COUNT;
		}

		public int getRowCount() {
			return data == null ? 0 : data.size();
		}

		public void setValueAt(Object value, int rowIndex, int columnIndex) {
			getRecord(rowIndex)[columnIndex] = value;
			super.fireTableCellUpdated(rowIndex, columnIndex);
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			return getRecord(rowIndex)[columnIndex];
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return true;
		}

		public Class getColumnClass(int columnIndex) {
			// With no rows, every column is Object, so check boxes appear only when row 0 holds a
			// Boolean.
			if (data == null || data.size() == 0) {
				return Object.class;
			}
			Object o = getValueAt(0, columnIndex);
			return o == null ? Object.class : o.getClass();
		}

		private Object[] getRecord(int rowIndex) {
			return (Object[]) data.get(rowIndex);
		}
	}

	private String[] getData(String sn, String scn) throws Exception {
		QSLogger.info("BEGIN getData", THISCLASS, _qp);

		retData = new RetrieveData(sn, scn);

		// The seven sections are filled in template page order. combineArrays flattens them into
		// the order in which the "!@#" placeholders are filled.
		String[][] arr = new String[7][];

		// get the data from all the places
		arr[0] = retData.getSummaryInformation();

		arr[1] = retData.getGroundWaterInformation();
		arr[2] = retData.getSurfaceWaterOverLandInformation();
		arr[3] = retData.getGroundWaterToSurfaceWaterInformation();

		arr[4] = retData.getSoilInformation();
		arr[5] = retData.getSubsurfaceIntrusionInformation();
		arr[6] = retData.getAirInformation();
		// get the gwPages, etc. in case there are lots of data
		this.gwPages = retData.getGWPages();
		this.gwswPages = retData.getGWSWPages();
		this.swolPages = retData.getSWOLPages();
		QSLogger.info("END getData", THISCLASS, _qp);

		return retData.combineArrays(arr);
	}

	/**
	 * gets the template data, repeating the ground water, surface water
	 * overland and ground water to surface water pages as needed
	 */
	private String getTemplate() throws Exception {
		QSLogger.info("BEGIN getTemplate", THISCLASS, _qp);

		String path = _qp.getPrintTempFinalSSFileLoc();
		String data = PrintUtilities.getData(path);
		String[] pages = PrintUtilities.getSeparatePages(data);
		// make the new Array to be returned
		String[] morePages = new String[pages.length + (gwPages + swolPages + gwswPages - 3)];
		// put the first page in it
		morePages[0] = pages[0];

		int counter = 1; // counter for the morePages array

		for (int i = 0; i < gwPages; i++) {
			morePages[counter++] = pages[1];
		}
		for (int i = 0; i < swolPages; i++) {
			morePages[counter++] = pages[2];
		}
		for (int i = 0; i < gwswPages; i++) {
			morePages[counter++] = pages[3];
		}
		morePages[counter++] = pages[4];
		morePages[counter++] = pages[5];
		morePages[counter++] = pages[6];


		String ret = "";

		for (int i = 0; i < morePages.length; i++)
			ret += morePages[i];
		QSLogger.info("END getTemplate", THISCLASS, _qp);

		return ret;
	}


	private String replaceData(String template, String[] data) {
		// replace all the placeholders
		String value = "";
		for (int i = 0; i < data.length; i++) {
			value = data[i];
			System.out.println("data " + value);
			if (value != null && value.length() >= 1) {
				// Each value fills the first "!@#" still left, in order; null or empty values
				// simply remove that placeholder. A "\" becomes the RTF "\\" and, like "$", is
				// escaped for replaceFirst.
				value = PrintUtilities.replaceSpecialChars(value, "\\", "\\\\\\\\");
				template = template.replaceFirst("!@#", PrintUtilities.replaceSpecialChars(value, "$", "\\$"));
			} else
				template = template.replaceFirst("!@#", "");
		}

		return template;
	}

	private JProgressBar getJProgressBar1() {
		// The bar is created lazily, on first call; the worker thread also calls this method.
		if (jProgressBar1 == null) {
			jProgressBar1 = new JProgressBar();
			jProgressBar1.setPreferredSize(new java.awt.Dimension(322, 21));
			return jProgressBar1;
		}
		return jProgressBar1;
	}

}
