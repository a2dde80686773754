package anywheresoftware.it.giuseppe.salvi.notification.core.utility.type;

import android.graphics.drawable.GradientDrawable;

/**
 * These are the GradientDrawable.Orientation constants themselves, so they pass straight to a
 * GradientDrawable. Each name reads start then end: TR_BL runs from top-right to bottom-left.
 */
public class OrientationsWrapper
{		
	/**
	 * draw the gradient from the top to the bottom
	 */
	public static final GradientDrawable.Orientation TOP_BOTTOM	=	GradientDrawable.Orientation.TOP_BOTTOM;

	/**
	 * draw the gradient from the top-right to the bottom-left
	 */
	public static final GradientDrawable.Orientation TR_BL		=	GradientDrawable.Orientation.TR_BL;

	/**
	 * draw the gradient from the right to the left
	 */
	public static final GradientDrawable.Orientation RIGHT_LEFT	=	GradientDrawable.Orientation.RIGHT_LEFT;

	/**
	 * draw the gradient from the bottom-right to the top-left
	 */
	public static final GradientDrawable.Orientation BR_TL 		=	GradientDrawable.Orientation.BR_TL;

	/**
	 * draw the gradient from the bottom to the top
	 */
	public static final GradientDrawable.Orientation BOTTOM_TOP	=	GradientDrawable.Orientation.BOTTOM_TOP;

	/**
	 * draw the gradient from the bottom-left to the top-right
	 */
	public static final GradientDrawable.Orientation BL_TR		=	GradientDrawable.Orientation.BL_TR;

	/**
	 * draw the gradient from the left to the right
	 */
	public static final GradientDrawable.Orientation LEFT_RIGHT	=	GradientDrawable.Orientation.LEFT_RIGHT;

	/**
	 * draw the gradient from the top-left to the bottom-right
	 */
	public static final GradientDrawable.Orientation TL_BR		=	GradientDrawable.Orientation.TL_BR;

}
