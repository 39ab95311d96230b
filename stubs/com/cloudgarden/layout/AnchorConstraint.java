/*
 * Stand-in for the GUI builder's AnchorConstraint (com.cloudgarden.layout), which is not served
 * by any registry. Written from the project's callers: top, right, bottom, left, then one anchor
 * type per edge.
 */
package com.cloudgarden.layout;

public class AnchorConstraint {

	/** The edge is not anchored: the component's preferred size decides it. */
	public static final int ANCHOR_NONE = 0;
	/** The value is in thousandths of the parent's size. */
	public static final int ANCHOR_REL = 1;
	/** The value is in pixels from that edge of the parent. */
	public static final int ANCHOR_ABS = 2;

	public int top, right, bottom, left;
	public int topType, rightType, bottomType, leftType;

	public AnchorConstraint(int top, int right, int bottom, int left,
			int topType, int rightType, int bottomType, int leftType) {
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.left = left;
		this.topType = topType;
		this.rightType = rightType;
		this.bottomType = bottomType;
		this.leftType = leftType;
	}
}
