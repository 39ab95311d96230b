package gov.zenleza.qs.view;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A component that draws an oval filling itself, used on both sides of PropertySplit's demo.
 */
public class OvalPanel extends JComponent {

	protected void paintComponent(Graphics g) {
		g.setColor(Color.BLUE);
		g.fillOval(0, 0, getWidth(), getHeight());
	}
}
