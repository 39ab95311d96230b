/*
 * Standalone demo that opens a frame with a vertical JSplitPane holding two OvalPanel components.
 * It listens for changes to the pane's last divider location.
 */
package gov.zenleza.qs.view;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSplitPane;

public class PropertySplit {


    public static void main(String[] args) {
	JFrame frame = new JFrame("Property Split");
	// EXIT_ON_CLOSE ends the JVM when this window is closed.
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	//Make the splitpane.
	JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	// Continuous layout redraws both halves while the divider is being dragged. One-touch expand
	// adds arrows that collapse either half.
	splitPane.setContinuousLayout(true);
	splitPane.setOneTouchExpandable(true);
	
	JComponent topComponent = new OvalPanel();
	splitPane.setTopComponent(topComponent);
	JComponent bottomComponent = new OvalPanel();
	splitPane.setBottomComponent(bottomComponent);
	// On LAST_DIVIDER_LOCATION_PROPERTY events the listener reads the current divider location and
	// the new and old last locations. The casts rely on those values being Integer.
	PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
	    public void propertyChange(PropertyChangeEvent changeEvent) {
		JSplitPane sourceSplitPane = (JSplitPane) changeEvent.getSource();
		String propertyName = changeEvent.getPropertyName();
		if (propertyName.equals(JSplitPane.LAST_DIVIDER_LOCATION_PROPERTY)) {
		    int currentDividerLocation =
			sourceSplitPane.getDividerLocation();
		    Integer last = (Integer) changeEvent.getNewValue();
		    Integer oldValue = (Integer) changeEvent.getOldValue();
		}
	    }
	};
	splitPane.addPropertyChangeListener(propertyChangeListener);

	Container contentPane = frame.getContentPane();
	contentPane.add(splitPane, BorderLayout.CENTER);

	frame.setSize(300, 150);
	frame.setVisible(true);
    }
}
