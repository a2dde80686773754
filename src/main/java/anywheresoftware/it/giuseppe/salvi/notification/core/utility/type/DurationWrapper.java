package anywheresoftware.it.giuseppe.salvi.notification.core.utility.type;

/**
 * Toast durations in milliseconds, from 1500 up to 6000. Only LENGTH_STICKY is negative, which
 * marks a toast that waits for input.
 */
public class DurationWrapper
{
	/**
	 * Sticky toast...waits for your input! duration is set to -1.
	 * */
	public static final int LENGTH_STICKY	=	-1;

	/**
	 * Very short duration in milliseconds
	 * */
	public static final int VERY_SHORT_DELAY	=	1500;
	
	/**
	 * Short duration in milliseconds
	 * */
	public static final int SHORT_DELAY	=	2000;
	
	/**
	 * Medium duration in milliseconds
	 * */
	public static final int MEDIUM_DELAY =	2750;
	
	/**
	 * Long duration in milliseconds
	 * */
	public static final int LONG_DELAY	=	3500;

	/**
	 * Very long duration in milliseconds
	 * */
	public static final int VERY_LONG_DELAY	=	4500;


	/**
	 * Extra long duration in milliseconds
	 * */
	public static final int EXTRA_LONG_DELAY	=	6000;	
}
