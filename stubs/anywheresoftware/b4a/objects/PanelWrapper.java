// Stand-in for the B4A runtime's PanelWrapper: a BALayout that holds views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewGroupWrapper<ViewGroup> {
	@Override
	protected View build(Context context) {
		return new BALayout(context);
	}
}
