// Stand-in for the toast library's GradientTypes: the gradient kinds that withGradientType takes.
package anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics;

public class GradientTypes {
}
