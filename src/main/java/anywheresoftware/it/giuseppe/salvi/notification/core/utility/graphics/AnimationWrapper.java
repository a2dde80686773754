/*
 * Gives four short names to built-in Android animation style resource ids, so callers pass an int
 * rather than the platform constant.
 */
package anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics;

public class AnimationWrapper
{
	public static final int FADE	=	android.R.style.Animation_Toast;

	public static final int FLY	=	android.R.style.Animation_Translucent;

	public static final int POPUP	=	android.R.style.Animation_InputMethod;

	public static final int SCALE	=	android.R.style.Animation_Dialog;
}
