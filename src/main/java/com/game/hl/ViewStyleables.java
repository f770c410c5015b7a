package com.game.hl;

/**
 * Attribute sets of the app's own views, as passed to obtainStyledAttributes.
 */
public final class ViewStyleables {
	/** FilletImageView: index 0 the X corner radius, 1 the Y corner radius (dimensions). */
	public static final int[] filletimageview = R.styleable.filletimageview;
}
