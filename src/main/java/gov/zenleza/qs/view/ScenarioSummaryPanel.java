/*
 * Swing panel that shows four pathway scores (GW, SW, soil/SE, Air) in text fields and computes
 * the site score from them, showing each step of the root-mean-square formula in labels. The
 * constructor loads a ScenarioSummary for the given site and scenario, and initGUI fills the
 * fields from it and runs calculate once. A field's edits are committed in two ways: pressing
 * Enter goes through actionPerformed, and leaving the field goes through SSInputVerifier.verify.
 * Both check that the value lies in 0–100, write it back to the summary only when that field is
 * enabled, and then recalculate. The Calculate button runs calculateScore, which turns blank
 * fields into 0 and pushes the field values and the site score to the ScoreSheetTopPanel.
 */
package gov.zenleza.qs.view;

import com.cloudgarden.layout.AnchorConstraint;
import com.cloudgarden.layout.AnchorLayout;

import gov.zenleza.qs.config.QSProperties;
import gov.zenleza.qs.dataModel.ScenarioSummary;
import gov.zenleza.qs.guihelper.ConversionUtils;
import gov.zenleza.qs.logging.QSLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Serves as its own ActionListener, so the Calculate button and all four score fields report to
 * the same actionPerformed, which tells them apart by event source.
 */
public class ScenarioSummaryPanel extends JPanel implements ActionListener {
	private JLabel formula3;
	private JLabel formula2;
	private JLabel jLabel38;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel6;
	private JLabel jLabel5;
	private JLabel calc3Lbl;
	private JLabel calc2Lbl;
	private JLabel calc1Lbl;
	private JButton jButton1;
	private JLabel jLabel37;
	private JTextField gwTF;
	private JTextField swTF;
	private JTextField soilTF;
	private JTextField airTF;
	private String siteName;
	private String scenarioName;
	/**
	 * Shared model behind the four fields: it supplies their initial values and enabled flags and
	 * receives every accepted edit; if its construction fails it stays null.
	 */
	private ScenarioSummary scenarioSummary;
	private boolean firstTime = true;
	/**
	 * Passed to QSLogger on every logged error so that entries name this panel.
	 */
	private Class THISCLASS = ScenarioSummaryPanel.class;
	/**
	 * Receives the computed site score and the per-pathway tab scores; used by both calculate and
	 * calculateScore.
	 */
	private ScoreSheetTopPanel _ssTPanel;
	private TextFieldKeyListener tfKeyListener;

	/**
	 * Standalone launcher that shows the panel in a frame with no site, scenario or top panel.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new ScenarioSummaryPanel(null, null, null));
		frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Builds the model before the components because initGUI reads the initial scores and enabled
	 * flags from it; a failure to load it is only logged, and the GUI is still built.
	 */
	public ScenarioSummaryPanel(String siteNameVal, String scenarioNameVal,
			ScoreSheetTopPanel top) {

		this.setBackground(Color.white);
		siteName = siteNameVal;
		scenarioName = scenarioNameVal;
		tfKeyListener = new TextFieldKeyListener(this);
		_ssTPanel = top;

		try {
			scenarioSummary = new ScenarioSummary(siteName, scenarioName);
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
		initGUI();

	}

	/**
	 * Each component is placed by an AnchorConstraint whose first four values give its top, right,
	 * bottom and left edges, and the trailing 1s set how each edge is anchored. Any exception
	 * thrown while building is logged, and the panel may then be only partly built.
	 */
	public void initGUI() {
		try {
			AnchorLayout thisLayout = new AnchorLayout();
			this.setLayout(thisLayout);
			this.setPreferredSize(new java.awt.Dimension(800, 400));
			{
				// The formula labels start with symbolic placeholders; calculate and
				// calculateScore replace them with the entered numbers.
				formula3 = new JLabel(
						"<html>&radic  [ (  GW<sup>2</sup> + SW<sup>2</sup> + SE<sup>2</sup> + Air<sup>2</sup>) / 4] =",
						SwingConstants.TRAILING);
				this
						.add(formula3, new AnchorConstraint(578, 413, 628, 4,
								1,
								1,
								1,
								1));
				formula3.setPreferredSize(new java.awt.Dimension(327, 24));
			}
			{
				formula2 = new JLabel(
						"<html>( GW<sup>2</sup> + SW<sup>2</sup> + SE<sup>2</sup>+ Air<sup>2</sup>) / 4 = </html>",
						SwingConstants.TRAILING);
				this.add(formula2, new AnchorConstraint(511, 413, 551, 0,
						1,
						1,
						1,
						1));
				formula2.setPreferredSize(new java.awt.Dimension(100, 33));
			}
			{
				jLabel38 = new JLabel(
						"<html>GW<sup>2</sup>+SW<sup>2</sup> +SE<sup>2</sup> +Air<sup>2</sup> =</html>",
						SwingConstants.TRAILING);
				this.add(jLabel38, new AnchorConstraint(436, 413, 488, 0,
						1,
						1,
						1,
						1));
				jLabel38.setPreferredSize(new java.awt.Dimension(100, 25));
			}
			{
				// The three result labels stay empty until calculate has all four values, or until
				// the Calculate button is pressed.
				calc3Lbl = new JLabel();
				this.add(calc3Lbl, new AnchorConstraint(583, 513, 633, 428,
						1,
						1,
						1,
						1));
				calc3Lbl.setText("");
				calc3Lbl.setPreferredSize(new java.awt.Dimension(68, 24));
			}
			{
				calc2Lbl = new JLabel();
				this.add(calc2Lbl, new AnchorConstraint(516, 548, 556, 428,
						1,
						1,
						1,
						1));
				calc2Lbl.setText("");
				calc2Lbl.setPreferredSize(new java.awt.Dimension(96, 33));
			}
			{
				calc1Lbl = new JLabel();
				this.add(calc1Lbl, new AnchorConstraint(441, 548, 493, 428,
						1,
						1,
						1,
						1));
				calc1Lbl.setText("");
				calc1Lbl.setPreferredSize(new java.awt.Dimension(96, 25));
			}
			{
				// The Calculate button fills blank fields with 0, whereas editing a field leaves
				// the results blank until all four fields have values.
				jButton1 = new JButton();
				this.add(jButton1, new AnchorConstraint(673, 848, 726, 733,
						1,
						1,
						1,
						1));
				jButton1.setText("Calculate");
				jButton1.addActionListener(this);
				jButton1.setPreferredSize(new java.awt.Dimension(92, 21));
			}
			{
				gwTF = new JTextField();
				// Display rule, repeated for each score: an empty score leaves the field blank, a
				// zero shows as "0", and any other value is shown as capZeroScoreString returns
				// it. A result ending in ".00" loses its fraction, so "45.00" shows as "45" while
				// "45.50" stays as it is.
				String gwValue = scenarioSummary.get_gwScore();

				if (gwValue.trim().length() > 0) {
					if (Double.parseDouble(gwValue) == 0)
						gwTF.setText("0");
					else {
						String dispStr = ConversionUtils
								.capZeroScoreString(gwValue);

						String value = dispStr.substring(
								dispStr.indexOf(".") + 1, dispStr.length());
						if (value.equalsIgnoreCase("00")) {
							gwTF.setText(dispStr.substring(0, dispStr
									.indexOf(".")));
						} else {
							gwTF.setText(dispStr);
						}
					}
				}
				// The same enabled flag also decides whether actionPerformed and storeScores write
				// this field back to the summary, so a read-only field never changes the model
				// through those paths.
				gwTF.setEditable(scenarioSummary.isGWTFEnabled());
				gwTF.addKeyListener(tfKeyListener);
				gwTF.addActionListener(this);
				// The verifier acts only on the field name; the "NUMBER" argument is stored but
				// never consulted.
				gwTF.setInputVerifier(new SSInputVerifier("NUMBER", "GWTF"));
				this.add(gwTF,
						new AnchorConstraint(116, 576, 171, 409,
								1,
								1,
								1,
								1));
				gwTF.setPreferredSize(new java.awt.Dimension(134, 22));
				ViewUtils.addBorder(gwTF);
			}
			{
				jLabel1 = new JLabel();
				this.add(jLabel1, new AnchorConstraint(123, 350, 166, 9,
						1,
						1,
						1,
						1));
				jLabel1
						.setText("<html>Ground Water Migration Pathway Score (GW)</html>");
				jLabel1.setPreferredSize(new java.awt.Dimension(273, 17));
			}
			{
				jLabel2 = new JLabel();
				this.add(jLabel2, new AnchorConstraint(191, 350, 241, 9,
						1,
						1,
						1,
						1));
				jLabel2
						.setText("<html>Surface Water Migration Pathway Score (SW)<sup>c</sup></html>");
				jLabel2.setPreferredSize(new java.awt.Dimension(273, 20));
			}
			{
				jLabel3 = new JLabel();
				this
						.add(
								jLabel3,
								new AnchorConstraint(271, 350, 333, 9,
										1,
										1,
										1,
										1));
				jLabel3
						.setText("<html>Soil Exposure and Subsurface Intrusion Pathway Score (SESsI)</html>");
				jLabel3.setPreferredSize(new java.awt.Dimension(273, 50));
			}
			{
				jLabel4 = new JLabel();
				this.add(jLabel4, new AnchorConstraint(361, 350, 403, 9,
						1,
						1,
						1,
						1));
				jLabel4
						.setText("<html>Air Migration Pathway Score (Air)</html>");
				jLabel4.setPreferredSize(new java.awt.Dimension(273, 17));
			}
			{
				swTF = new JTextField();
				String swscoreValue = scenarioSummary.get_swScore();

				if (swscoreValue.trim().length() > 0) {
					if (Double.parseDouble(swscoreValue) == 0)
						swTF.setText("0");
					else {
						String dispStr = ConversionUtils
								.capZeroScoreString(swscoreValue);
						String value = dispStr.substring(
								dispStr.indexOf(".") + 1, dispStr.length());
						if (value.equalsIgnoreCase("00")) {
							swTF.setText(dispStr.substring(0, dispStr
									.indexOf(".")));
						} else {
							swTF.setText(dispStr);
						}
					}
				}

				swTF.setEditable(scenarioSummary.isSWTFEnabled());
				swTF.addKeyListener(tfKeyListener);
				swTF.addActionListener(this);
				swTF.setInputVerifier(new SSInputVerifier("NUMBER", "SWTF"));
				this.add(swTF,
						new AnchorConstraint(196, 575, 251, 409,
								1,
								1,
								1,
								1));
				swTF.setPreferredSize(new java.awt.Dimension(133, 22));
				ViewUtils.addBorder(swTF);
			}
			{
				soilTF = new JTextField();
				String soilVal = scenarioSummary.get_sessiScore();
				// Unlike the other three scores, the soil score is checked for null before it is
				// trimmed.
				if (soilVal != null) {
					if (soilVal.trim().length() > 0) {
						if (Double.parseDouble(soilVal) == 0)
							soilTF.setText("0");
						else {
							String dispStr = ConversionUtils
									.capZeroScoreString(soilVal);

							String value = dispStr.substring(dispStr
									.indexOf(".") + 1, dispStr.length());
							if (value.equalsIgnoreCase("00")) {
								soilTF.setText(dispStr.substring(0, dispStr
										.indexOf(".")));
							} else {
								soilTF.setText(dispStr);
							}

						}
					}
				}
				soilTF.setEditable(scenarioSummary.isSETFEnabled());
				soilTF.addKeyListener(tfKeyListener);
				soilTF.setInputVerifier(new SSInputVerifier("NUMBER", "SETF"));
				soilTF.addActionListener(this);
				this.add(soilTF,
						new AnchorConstraint(273, 575, 328, 409,
								1,
								1,
								1,
								1));
				soilTF.setPreferredSize(new java.awt.Dimension(133, 22));
				ViewUtils.addBorder(soilTF);
			}
			{
				airTF = new JTextField();
				String airVal = scenarioSummary.get_amScore();
				if (airVal.trim().length() > 0) {
					if (Double.parseDouble(airVal) == 0)
						airTF.setText("0");
					else {
						String dispStr = ConversionUtils
								.capZeroScoreString(airVal);

						String value = dispStr.substring(
								dispStr.indexOf(".") + 1, dispStr.length());
						if (value.equalsIgnoreCase("00")) {
							airTF.setText(dispStr.substring(0, dispStr
									.indexOf(".")));
						} else {
							airTF.setText(dispStr);
						}

					}
				}
				airTF.setEditable(scenarioSummary.isAMTFEnabled());
				airTF.addKeyListener(tfKeyListener);
				airTF.addActionListener(this);
				airTF.setInputVerifier(new SSInputVerifier("NUMBER", "AIRTF"));
				this.add(airTF,
						new AnchorConstraint(353, 575, 408, 409,
								1,
								1,
								1,
								1));
				airTF.setPreferredSize(new java.awt.Dimension(133, 22));
				ViewUtils.addBorder(airTF);
			}
			{
				jLabel5 = new JLabel();
				this.add(jLabel5, new AnchorConstraint(58, 504, 101, 409,
						1,
						1,
						1,
						1));
				jLabel5.setText("S pathway");
				jLabel5.setPreferredSize(new java.awt.Dimension(76, 17));
			}
			{
				jLabel37 = new JLabel();
				this.add(jLabel37, new AnchorConstraint(578, 624, 628, 534,
						1,
						1,
						1,
						1));
				jLabel37.setText("<html><b>Site Score</b></html>");
				jLabel37.setPreferredSize(new java.awt.Dimension(72, 17));
			}

			// Runs only after all four fields are filled, so the formula labels and results show
			// the loaded scores when the panel first appears.
			calculate();
			firstTime = false;
		} catch (Exception e) {
			e.printStackTrace();
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

	/**
	 * For a text field, Enter with blank text does nothing: nothing is stored and nothing is
	 * recalculated. Text that does not parse, a value outside 0–100, or an exception from
	 * calculate all end in the catch block, which warns and clears the source field. For example,
	 * "150" fails the range check, and "abc" fails in parseDouble.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(jButton1)) { // jButton1
			try {
				calculateScore();
			} catch (Exception e1) {
				e1.printStackTrace();
				QSLogger.error(e1, THISCLASS, QSProperties.getInstance());
			}

		}
		if (e.getSource() instanceof JTextField) {
			try {
				// The source field's text is taken to check the range, but each branch below
				// rereads its own field when it writes back to the model.
				String scoreValues = ((JTextField) e.getSource()).getText()
						.trim();
				// throw exception here if number not between 0 and 100
				if (scoreValues.trim().length() > 0) {
					double tVal = Double.parseDouble(scoreValues.trim());
					if ((tVal < 0.0) || (tVal > 100.0))
						throw new Exception();
					if (e.getSource().equals(swTF)) {
						if (scenarioSummary.isSWTFEnabled()) {
							try {

								scenarioSummary.set_swScore(swTF.getText()
										.trim());
							} catch (Exception e1) {
								e1.printStackTrace();
								QSLogger.error(e1, THISCLASS, QSProperties
										.getInstance());
							}

						}

					}
					if (e.getSource().equals(gwTF)) {
						if (scenarioSummary.isGWTFEnabled()) {
							try {
								scenarioSummary.set_gwScore(gwTF.getText()
										.trim());
							} catch (Exception e1) {
								e1.printStackTrace();
								QSLogger.error(e1, THISCLASS, QSProperties
										.getInstance());
							}

						}
					}
					if (e.getSource().equals(soilTF)) {
						if (scenarioSummary.isSETFEnabled()) {
							try {
								scenarioSummary.set_SESsIScore(soilTF.getText()
										.trim());
							} catch (Exception e1) {
								e1.printStackTrace();
								QSLogger.error(e1, THISCLASS, QSProperties
										.getInstance());
							}

						}
					}
					if (e.getSource().equals(airTF)) {
						if (scenarioSummary.isAMTFEnabled()) {
							try {
								scenarioSummary.set_amScore(airTF.getText()
										.trim());
							} catch (Exception e1) {
								e1.printStackTrace();
								QSLogger.error(e1, THISCLASS, QSProperties
										.getInstance());
							}

						}
					}
					// Recalculates after the value has been stored, so the labels and the
					// top-panel site score reflect the newly accepted value.
					this.calculate();
				}

			} catch (Exception ex) {

				// Only the branch that matches the event source runs; it shows the warning
				// anchored on that field and empties the field, so the rejected value is never
				// kept.
				if (e.getSource().equals(swTF)) {
					JOptionPane
							.showMessageDialog(this.swTF,
									"Please enter a number less than or equal to 100",
									"Warning", JOptionPane.WARNING_MESSAGE);
					this.swTF.setText("");
				}
				if (e.getSource().equals(this.gwTF)) {
					JOptionPane.showMessageDialog(this.gwTF,
							"Please enter a number less than or equal to 100 ",
							"Warning", JOptionPane.WARNING_MESSAGE);
					this.gwTF.setText("");
				}
				if (e.getSource().equals(this.soilTF)) {
					JOptionPane
							.showMessageDialog(this.soilTF,
									"Please enter a number less than or equal to 100 ",
									"Warning", JOptionPane.WARNING_MESSAGE);
					this.soilTF.setText("");
				}
				if (e.getSource().equals(this.airTF)) {
					JOptionPane
							.showMessageDialog(this.airTF,
									"Please enter a number less than or equal to 100 ",
									"Warning", JOptionPane.WARNING_MESSAGE);
					this.airTF.setText("");
				}

			}
		}
	}

	String gwValue = "GW";

	String swValue = "SW";

	String seValue = "SE";

	String airValue = "Air";

	/**
	 * Labels show each field's text, or its symbol when the field is blank; for example, with
	 * GW=3, SW=4 and the rest blank, the first line reads 3²+4²+SE²+Air². Values are computed only
	 * when all four fields are non-empty; otherwise the three result labels are cleared and the
	 * top panel is not updated. A field holding text that is not a number makes parseDouble throw
	 * to the caller, which catches it.
	 */
	private void calculate() throws Exception {
		double gw = 0.0, sw = 0.0, se = 0.0, air = 0.0;
		double calValue1 = 0.0, calValue2 = 0.0, calValue3 = 0.0;

		String gwValue1 = (gwTF.getText().trim().length() == 0) ? "GW" : gwTF
				.getText().trim();
		String swValue1 = (swTF.getText().trim().length() == 0) ? "SW" : swTF
				.getText().trim();
		String seValue1 = (soilTF.getText().trim().length() == 0) ? "SE"
				: soilTF.getText().trim();
		String airValue1 = (airTF.getText().trim().length() == 0) ? "Air"
				: airTF.getText().trim();

		jLabel38.setText(constructFormula1(gwValue1, swValue1, seValue1,
				airValue1));
		formula2.setText(constructFormula2(gwValue1, swValue1, seValue1,
				airValue1));
		formula3.setText(constructFormula3(gwValue1, swValue1, seValue1,
				airValue1));
		if (gwTF.getText().trim().length() > 0)
			gw = Double.parseDouble(gwTF.getText().trim());
		if (swTF.getText().trim().length() > 0)
			sw = Double.parseDouble(swTF.getText().trim());
		if (soilTF.getText().trim().length() > 0)
			se = Double.parseDouble(soilTF.getText().trim());
		if (airTF.getText().trim().length() > 0)
			air = Double.parseDouble(airTF.getText().trim());

		if ((gwTF.getText().trim().length() > 0)
				&& (swTF.getText().trim().length() > 0)
				&& (soilTF.getText().trim().length() > 0)
				&& (airTF.getText().trim().length() > 0)) {
			// The three results come from ScenarioSummary's static formula methods and match the
			// three label lines: sum of squares, that sum divided by 4, and its square root.
			calValue1 = ScenarioSummary.get_formula1(gw, sw, se, air);
			calValue2 = ScenarioSummary.get_formula2(gw, sw, se, air);
			calValue3 = ScenarioSummary.get_formula3(gw, sw, se, air);

			// An exact zero is shown as "0"; any other result is passed through capZeroScore and
			// then formatWithDecimal.
			if (calValue1 == 0)
				calc1Lbl.setText("0");
			else
				calc1Lbl.setText(ConversionUtils
						.formatWithDecimal(ConversionUtils
								.capZeroScore(calValue1)));
			if (calValue2 == 0)
				calc2Lbl.setText("0");
			else
				calc2Lbl.setText(ConversionUtils
						.formatWithDecimal(ConversionUtils
								.capZeroScore(calValue2)));

			// The final result is also sent to the top panel as the site score, using the same
			// zero handling as its label.
			if (calValue3 == 0) {
				calc3Lbl.setText("0");
				_ssTPanel.setSiteScore("0");
			} else {
				calc3Lbl.setText(ConversionUtils
						.formatWithDecimal(ConversionUtils
								.capZeroScore(calValue3)));
				_ssTPanel.setSiteScore(ConversionUtils
						.formatWithDecimal(ConversionUtils
								.capZeroScore(calValue3)));

			}
		} else {
			calc1Lbl.setText("");
			calc2Lbl.setText("");
			calc3Lbl.setText("");

		}

	}

	/**
	 * One verifier is made per score field, keyed by the field name given at construction; verify
	 * and storeScores choose which field and which model setter to use by matching that name.
	 */
	private class SSInputVerifier extends InputVerifier {
		private String txtValue;

		private String fieldValue;

		boolean returnValue;

		public SSInputVerifier(String val, String fieldName) {
			txtValue = val;
			fieldValue = fieldName;
		}

		/**
		 * Writes the named field's trimmed text to the summary when that field is enabled. Blank
		 * text is written as well, because verify calls this for empty fields, unlike
		 * actionPerformed, which skips blank input.
		 */
		private void storeScores() {
			if (fieldValue.equalsIgnoreCase("GWTF")) {
				if (scenarioSummary.isGWTFEnabled()) {
					try {
						scenarioSummary.set_gwScore(gwTF.getText().trim());
					} catch (Exception e1) {
						e1.printStackTrace();
						QSLogger.error(e1, THISCLASS, QSProperties
								.getInstance());
					}

				}

			}
			if (fieldValue.equalsIgnoreCase("SWTF")) {
				if (scenarioSummary.isSWTFEnabled()) {
					try {
						scenarioSummary.set_swScore(swTF.getText().trim());
					} catch (Exception e1) {
						e1.printStackTrace();
						QSLogger.error(e1, THISCLASS, QSProperties
								.getInstance());
					}

				}
			}
			if (fieldValue.equalsIgnoreCase("SETF")) {
				if (scenarioSummary.isSETFEnabled()) {
					try {
						scenarioSummary.set_SESsIScore(soilTF.getText().trim());
					} catch (Exception e1) {
						e1.printStackTrace();
						QSLogger.error(e1, THISCLASS, QSProperties
								.getInstance());
					}

				}
			}
			if (fieldValue.equalsIgnoreCase("AIRTF")) {
				if (scenarioSummary.isAMTFEnabled()) {
					try {
						scenarioSummary.set_amScore(airTF.getText().trim());
					} catch (Exception e1) {
						e1.printStackTrace();
						QSLogger.error(e1, THISCLASS, QSProperties
								.getInstance());
					}

				}
			}
		}

		@Override
		public boolean verify(JComponent input) {
			JTextField textField = (JTextField) input;
			try {
				if (fieldValue.equalsIgnoreCase("GWTF")
						|| fieldValue.equalsIgnoreCase("SWTF")
						|| fieldValue.equalsIgnoreCase("SETF")
						|| fieldValue.equalsIgnoreCase("AIRTF")) {
					if (textField.getText().trim().length() > 0) {

						double tVal = Double.parseDouble(textField.getText()
								.trim());
						if ((tVal < 0.0) || (tVal > 100.0))
							throw new Exception();

						this.storeScores();
						calculate();
					} else {
						this.storeScores();
						calculate();
					}

				}
				// Field names other than the four known ones skip storing and recalculating but
				// are still accepted.
				return true;

			} catch (Exception e) {

				if (fieldValue.equalsIgnoreCase("GWTF")) {
					JOptionPane
							.showMessageDialog(gwTF,
									"Please enter a number less than or equal to 100",
									"Warning", JOptionPane.WARNING_MESSAGE);
					ScenarioSummaryPanel.this.gwTF.setText("");
				}
				if (fieldValue.equalsIgnoreCase("SWTF")) {
					JOptionPane
							.showMessageDialog(swTF,
									"Please enter a number less than or equal to 100 ",
									"Warning", JOptionPane.WARNING_MESSAGE);
					ScenarioSummaryPanel.this.swTF.setText("");
				}
				if (fieldValue.equalsIgnoreCase("SETF")) {
					JOptionPane
							.showMessageDialog(soilTF,
									"Please enter a number less than or equal to 100 ",
									"Warning", JOptionPane.WARNING_MESSAGE);
					ScenarioSummaryPanel.this.soilTF.setText("");
				}
				if (fieldValue.equalsIgnoreCase("AIRTF")) {
					JOptionPane
							.showMessageDialog(airTF,
									"Please enter a number less than or equal to 100 ",
									"Warning", JOptionPane.WARNING_MESSAGE);
					ScenarioSummaryPanel.this.airTF.setText("");
				}

				return false;

			}
		}
	}

	/**
	 * Builds the HTML for the first label line, where <sup>2</sup> makes the JLabel render each
	 * value squared; for example, inputs 3, 4, 0 and 1 give 3²+4²+0²+1² =.
	 */
	private String constructFormula1(String gwValue1, String swValue1,
			String soilValue1, String airValue1) {
		String fm1 = "<html>" + gwValue1 + "<sup>2</sup>+" + swValue1
				+ "<sup>2</sup> +" + soilValue1 + "<sup>2</sup>+" + airValue1
				+ "<sup>2</sup> =</html>";
		return fm1;
	}

	/**
	 * Same four operands as the first line, wrapped in parentheses and followed by "/ 4".
	 */
	private String constructFormula2(String gwValue1, String swValue1,
			String soilValue1, String airValue1) {
		String fm1 = "<html>( " + gwValue1 + "<sup>2</sup> +"
				+ swValue1 + "<sup>2</sup> +" + soilValue1 + "<sup>2</sup>+"
				+ airValue1 + "<sup>2</sup>) / 4 = </html>";
		return fm1;
	}

	/**
	 * Prefixes the averaged sum with the HTML radical entity to display the square-root step.
	 */
	private String constructFormula3(String gwValue1, String swValue1,
			String soilValue1, String airValue1) {

		String fm1 = "<html>&radic  [ (" + gwValue1
				+ "<sup>2</sup> +" + swValue1 + "<sup>2</sup> +" + soilValue1
				+ "<sup>2</sup> +" + airValue1 + "<sup>2</sup>) / 4] =";
		return fm1;
	}

	/**
	 * Unlike calculate, this computes as soon as any one field is non-empty, and it treats blank
	 * fields as zero. Each blank field is set to "0" and that zero is stored in the summary
	 * without checking the field's enabled flag. For example, with only GW=10, the labels read
	 * 10²+0²+0²+0², and the other three fields become "0".
	 */
	private void calculateScore() throws Exception {
		double gw = 0.0, sw = 0.0, se = 0.0, air = 0.0;
		double calValue1 = 0.0, calValue2 = 0.0, calValue3 = 0.0;
		String gwValue1 = (gwTF.getText().trim().length() == 0) ? "0" : gwTF
				.getText().trim();
		String swValue1 = (swTF.getText().trim().length() == 0) ? "0" : swTF
				.getText().trim();
		String seValue1 = (soilTF.getText().trim().length() == 0) ? "0"
				: soilTF.getText().trim();
		String airValue1 = (airTF.getText().trim().length() == 0) ? "0" : airTF
				.getText().trim();
		// When all four fields are blank, nothing is computed and the labels are left unchanged,
		// but the top panel update below still runs.
		if ((gwTF.getText().trim().length() > 0)
				|| (swTF.getText().trim().length() > 0)
				|| (soilTF.getText().trim().length() > 0)
				|| (airTF.getText().trim().length() > 0)) {
			jLabel38.setText(constructFormula1(gwValue1, swValue1, seValue1,
					airValue1));
			formula2.setText(constructFormula2(gwValue1, swValue1, seValue1,
					airValue1));
			formula3.setText(constructFormula3(gwValue1, swValue1, seValue1,
					airValue1));

			if (gwTF.getText().trim().length() > 0)
				gw = Double.parseDouble(gwTF.getText().trim());
			else {
				// Writes the zero into the field before storing it, so the model receives the same
				// "0" the user now sees.
				gwTF.setText("0");
				try {
					scenarioSummary.set_gwScore(gwTF.getText().trim());
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
				}
			}
			if (swTF.getText().trim().length() > 0)
				sw = Double.parseDouble(swTF.getText().trim());
			else {
				swTF.setText("0");
				try {
					scenarioSummary.set_swScore(swTF.getText().trim());
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
				}
			}
			if (soilTF.getText().trim().length() > 0)
				se = Double.parseDouble(soilTF.getText().trim());
			else {
				soilTF.setText("0");
				try {
					scenarioSummary.set_SESsIScore(soilTF.getText().trim());
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
				}
			}
			if (airTF.getText().trim().length() > 0)
				air = Double.parseDouble(airTF.getText().trim());
			else {
				airTF.setText("0");
				try {
					scenarioSummary.set_amScore(airTF.getText().trim());
				} catch (Exception e) {
					QSLogger.error(e, THISCLASS, QSProperties.getInstance());
				}
			}
			calValue1 = ScenarioSummary.get_formula1(gw, sw, se, air);
			calValue2 = ScenarioSummary.get_formula2(gw, sw, se, air);
			calValue3 = ScenarioSummary.get_formula3(gw, sw, se, air);

			if (calValue1 == 0)
				calc1Lbl.setText("0");
			else
				calc1Lbl.setText(ConversionUtils
						.formatWithDecimal(ConversionUtils
								.capZeroScore(calValue1)));
			if (calValue2 == 0)
				calc2Lbl.setText("0");
			else
				calc2Lbl.setText(ConversionUtils
						.formatWithDecimal(ConversionUtils
								.capZeroScore(calValue2)));

			if (calValue3 == 0) {
				calc3Lbl.setText("0");
				_ssTPanel.setSiteScore("0");
			} else {
				calc3Lbl.setText(ConversionUtils
						.formatWithDecimal(ConversionUtils
								.capZeroScore(calValue3)));
				_ssTPanel.setSiteScore(ConversionUtils
						.formatWithDecimal(ConversionUtils
								.capZeroScore(calValue3)));

			}

		}
		// Always runs, even with all fields blank, and then passes blank strings. It calls the top
		// panel's no-argument setSiteScore and then hands it the four field texts, which by now
		// include any zeros filled in above; any error here is only logged.
		try {
			_ssTPanel.setSiteScore();
			_ssTPanel.setGWTabScore(gwTF.getText().trim());
			_ssTPanel.setSWGWTabScore(swTF.getText().trim());
			_ssTPanel.setSETabScore(soilTF.getText().trim());
			_ssTPanel.setAirTabScore(airTF.getText().trim());
		} catch (Exception e) {
			QSLogger.error(e, THISCLASS, QSProperties.getInstance());
		}
	}

}
