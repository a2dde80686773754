/*
 * Names Gravity bit combinations for placing a toast and aligning text. Most constants OR one
 * horizontal flag with one vertical flag; Gravity.CENTER already holds both centre flags on its
 * own. Callers pass these ints wherever a gravity value is expected.
 */
package anywheresoftware.it.giuseppe.salvi.notification.core.utility.type;

import android.view.Gravity;

import anywheresoftware.b4a.BA;

public class ToastGravityWrapper
{
	/**
	 * Constant Value: 19 (0x00000013)
	 */
	public static final int TOAST_LEFT_CENTER	= Gravity.LEFT
			| Gravity.CENTER_VERTICAL;
	/**
	 * Constant Value: 17 (0x00000011)
	 */
	public static final int TOAST_CENTER		= Gravity.CENTER;
	/**
	 * Constant Value: 49 (0x00000031)
	 */
	public static final int TOAST_CENTER_TOP	= Gravity.TOP
			| Gravity.CENTER_HORIZONTAL;
	/**
	 * Constant Value: 81 (0x00000051)
	 */
	public static final int TOAST_CENTER_BOTTOM	= Gravity.BOTTOM
			| Gravity.CENTER_HORIZONTAL;
	/**
	 * Constant Value: 51 (0x00000033)
	 */
	public static final int TOAST_LEFT_TOP		= Gravity.TOP
			| Gravity.LEFT;
	/**
	 * Constant Value: 85 (0x00000055)
	 */
	public static final int TOAST_RIGHT_BOTTOM	= Gravity.BOTTOM
			| Gravity.RIGHT;
	/**
	 * Constant Value: 83 (0x00000053)
	 */
	public static final int TOAST_LEFT_BOTTOM	= Gravity.BOTTOM
			| Gravity.LEFT;
	/**
	 * Constant Value: 53 (0x00000035)
	 */
	public static final int TOAST_RIGHT_TOP		= Gravity.TOP
			| Gravity.RIGHT;
	/**
	 * Constant Value: 21 (0x00000015)
	 */
	public static final int TOAST_RIGHT_CENTER	= Gravity.RIGHT
			| Gravity.CENTER_VERTICAL;

	/**
	 * The text constants reuse toast values. TEXT_LEFT equals TOAST_LEFT_CENTER and TEXT_CENTER
	 * equals TOAST_CENTER, so either name gives the same gravity.
	 */
	public static final int TEXT_LEFT     	= Gravity.LEFT 
											| Gravity.CENTER_VERTICAL;
	
	/**
	 * Same value as TOAST_RIGHT_CENTER, placing text at the right edge and centring it vertically.
	 */
	public static final int TEXT_RIGHT     	= Gravity.RIGHT 	
			| Gravity.CENTER_VERTICAL;
	
	public static final int TEXT_CENTER    	= Gravity.CENTER;
	
	/**
	 * Constant Value: 17 (0x00000011)
	 */
	@BA.Hide
	public static final int CENTER_H_V    	= Gravity.CENTER_HORIZONTAL 
													| Gravity.CENTER_VERTICAL;

}
