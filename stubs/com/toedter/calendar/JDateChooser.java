/*
 * Stand-in for the JDateChooser this project was built against: it had
 * addDateChangeListeners(DateChangeListener), which the served jcalendar's JDateChooser lacks.
 * Only the members the project calls. The calendar button opens the served jcalendar's JCalendar
 * in a popup; a day picked there goes to every DateChangeListener.
 */
package com.toedter.calendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class JDateChooser extends JPanel implements ActionListener, PropertyChangeListener {

	private final JButton calendarButton = new JButton("...");
	private final JCalendar jcalendar = new JCalendar();
	private final JPopupMenu popup = new JPopupMenu();
	private final List<DateChangeListener> listeners = new ArrayList<DateChangeListener>();

	public JDateChooser() {
		calendarButton.addActionListener(this);
		popup.add(jcalendar);
		jcalendar.getDayChooser().addPropertyChangeListener("day", this);
		// the day already shown (today, at first) can be picked too
		jcalendar.getDayChooser().setAlwaysFireDayProperty(true);
	}

	public JButton getCalendarButton() {
		return calendarButton;
	}

	public void addDateChangeListeners(DateChangeListener listener) {
		listeners.add(listener);
	}

	/** The calendar button shows the calendar under itself. */
	public void actionPerformed(ActionEvent e) {
		popup.show(calendarButton, 0, calendarButton.getHeight());
	}

	/** A day was picked in the calendar. */
	public void propertyChange(PropertyChangeEvent evt) {
		popup.setVisible(false);
		for (DateChangeListener l : listeners) {
			l.dateChangeActionPerformed(jcalendar.getDate());
		}
	}
}
