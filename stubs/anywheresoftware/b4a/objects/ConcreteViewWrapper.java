// Stand-in for the B4A runtime's ConcreteViewWrapper: a view of any kind, as a panel's GetView returns it.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
