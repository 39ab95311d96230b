package gov.zenleza.qs.viewManage.table.scdm.combobox;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * A combo box whose drop-down list opens at least the popup width wide, while the box itself
 * keeps the narrow size the layout gives it.
 */
public class SteppedComboBox extends JComboBox {

	private int popupWidth = 0;
	private boolean layingOut = false;

	public SteppedComboBox(String[] items) {
		super(items);
	}

	public void setPopupWidth(int width) {
		popupWidth = width;
	}

	public void doLayout() {
		layingOut = true;
		try {
			super.doLayout();
		} finally {
			layingOut = false;
		}
	}

	/**
	 * The popup takes its width from the box's size; outside the box's own layout that size is
	 * widened to the popup width.
	 */
	public Dimension getSize() {
		Dimension size = super.getSize();
		if (!layingOut) {
			size.width = Math.max(size.width, popupWidth);
		}
		return size;
	}
}
