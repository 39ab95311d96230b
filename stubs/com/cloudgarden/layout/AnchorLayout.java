/*
 * Stand-in for the GUI builder's AnchorLayout (com.cloudgarden.layout), which is not served by
 * any registry. A LayoutManager2 that places each component by its AnchorConstraint: a REL edge
 * at thousandths of the parent, an ABS edge at pixels from that side, a NONE edge from the
 * component's preferred size.
 */
package com.cloudgarden.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class AnchorLayout implements LayoutManager2 {

	private final Map<Component, AnchorConstraint> constraints = new HashMap<Component, AnchorConstraint>();

	public void addLayoutComponent(Component comp, Object constraint) {
		if (constraint instanceof AnchorConstraint) {
			constraints.put(comp, (AnchorConstraint) constraint);
		}
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	/** Start and end of one axis: near/far values and types, the parent's extent, the preferred extent. */
	private static int[] place(int near, int nearType, int far, int farType, int size, int pref) {
		int start = -1, end = -1;
		if (nearType == AnchorConstraint.ANCHOR_REL) {
			start = near * size / 1000;
		} else if (nearType == AnchorConstraint.ANCHOR_ABS) {
			start = near;
		}
		if (farType == AnchorConstraint.ANCHOR_REL) {
			end = far * size / 1000;
		} else if (farType == AnchorConstraint.ANCHOR_ABS) {
			end = size - far;
		}
		if (start < 0 && end < 0) {
			start = 0;
		}
		if (start < 0) {
			start = end - pref;
		} else if (end < 0) {
			end = start + pref;
		}
		return new int[] { start, Math.max(0, end - start) };
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int w = parent.getWidth() - in.left - in.right;
			int h = parent.getHeight() - in.top - in.bottom;
			for (Component c : parent.getComponents()) {
				AnchorConstraint ac = constraints.get(c);
				Dimension pref = c.getPreferredSize();
				if (ac == null) {
					c.setBounds(in.left, in.top, pref.width, pref.height);
					continue;
				}
				int[] x = place(ac.left, ac.leftType, ac.right, ac.rightType, w, pref.width);
				int[] y = place(ac.top, ac.topType, ac.bottom, ac.bottomType, h, pref.height);
				c.setBounds(in.left + x[0], in.top + y[0], x[1], y[1]);
			}
		}
	}

	/** The size that shows every pixel-anchored component at its preferred size. */
	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0, h = 0;
		for (Component c : parent.getComponents()) {
			AnchorConstraint ac = constraints.get(c);
			Dimension pref = c.getPreferredSize();
			if (ac == null) {
				w = Math.max(w, pref.width);
				h = Math.max(h, pref.height);
				continue;
			}
			if (ac.leftType == AnchorConstraint.ANCHOR_ABS) {
				w = Math.max(w, ac.left + pref.width + (ac.rightType == AnchorConstraint.ANCHOR_ABS ? ac.right : 0));
			}
			if (ac.topType == AnchorConstraint.ANCHOR_ABS) {
				h = Math.max(h, ac.top + pref.height + (ac.bottomType == AnchorConstraint.ANCHOR_ABS ? ac.bottom : 0));
			}
		}
		return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
