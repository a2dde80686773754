package anywheresoftware.it.giuseppe.salvi.notification.core.utility.type;

import anywheresoftware.b4a.BA;

/**
 * All values are zero or negative. NO_POSITION is hidden from B4A, so only the four sides are
 * offered there.
 */
public class IconPositionWrapper
{
	/**
	 * No icon
	 * */
	@BA.Hide
	public static final int NO_POSITION	=	0;
	
	/**
	 * Icon to left
	 * */
	public static final int LEFT	=	-1;
	
	/**
	 * Icon to right
	 * */
	public static final int RIGHT	=	-2;
	
	/**
	 * Icon to top
	 * */
	public static final int TOP		=	-3;
	
	/**
	 * Icon to bottom
	 * */
	public static final int BOTTOM	=	-4;

}
