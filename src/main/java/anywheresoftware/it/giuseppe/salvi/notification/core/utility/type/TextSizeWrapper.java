/*
 * Names six fixed text sizes that step by 2 from 10 up to 20; the unit is left to the code that
 * applies them.
 */
package anywheresoftware.it.giuseppe.salvi.notification.core.utility.type;

public class TextSizeWrapper
{	
	public static final int VERY_LARGE	=	20;
	
	public static final int LARGE		=	18;
	
	public static final int MEDIUM		=	16;
			
	public static final int NORMAL		=	14;
	
	public static final int SMALL		=	12;
	
	public static final int VERY_SMALL	=	10;
}
