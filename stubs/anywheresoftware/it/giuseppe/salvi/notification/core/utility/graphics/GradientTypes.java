// Stand-in for the toast library's GradientTypes: the gradient kinds that withGradientType takes.
package anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics;

import android.graphics.drawable.GradientDrawable;

public class GradientTypes {
	public static final int LINEAR = GradientDrawable.LINEAR_GRADIENT, RADIAL = GradientDrawable.RADIAL_GRADIENT,
			SWEEP = GradientDrawable.SWEEP_GRADIENT;
}
