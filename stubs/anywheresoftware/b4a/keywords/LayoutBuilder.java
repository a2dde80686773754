// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (plain Android XML here), binds its views to the
// module's _fields, hooks their events by id, then runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;

	/** A view of the loaded layout, as the designer script sees it. */
	public static class ViewWrapperAndAnchor {
		public final View view;

		ViewWrapperAndAnchor(View view) {
			this.view = view;
		}
	}

	@SuppressWarnings("unchecked")
	public static void loadLayout(String name, BA ba, ViewGroup parent) {
		Context context = ba.context;
		String lower = name.toLowerCase(BA.cul);
		int id = context.getResources().getIdentifier(lower, "layout", context.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		int first = parent.getChildCount();
		android.view.LayoutInflater.from(context).inflate(id, parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			bind(ba, parent.getChildAt(i), views);
		Method script = null;
		try {
			for (Method m : Class.forName(BA.packageName + ".designerscripts.LS_" + lower).getMethods())
				if (m.getName().equals("LS_general") || script == null && m.getName().startsWith("LS_"))
					script = m;
		} catch (ClassNotFoundException e) {
			return;
		}
		try {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			script.invoke(null, views, dm.widthPixels, dm.heightPixels, dm.density);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(BA ba, View v, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (v.getId() != View.NO_ID) {
			String n = v.getResources().getResourceEntryName(v.getId());
			Object module = ba.eventTarget != null ? ba.eventTarget : ba.activity;
			try {
				Field f = module.getClass().getField("_" + n);
				AbsObjectWrapper w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
				w.setObject(v);
				f.set(module, w);
			} catch (NoSuchFieldException e) {
				// a view whose events only are handled
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			ViewWrapper.hook(ba, v, n);
			views.put(n, new ViewWrapperAndAnchor(v));
		}
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(ba, ((ViewGroup) v).getChildAt(i), views);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's AutoScale: sizes grow with the screen's size in dips against 320 x 430, at the given rate. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 430) - 1);
		for (ViewWrapperAndAnchor vw : views.values()) {
			if (vw.view.getLayoutParams() instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) vw.view.getLayoutParams();
				lp.x = (int) (lp.x * scale);
				lp.y = (int) (lp.y * scale);
				lp.width = lp.width < 0 ? lp.width : (int) (lp.width * scale);
				lp.height = lp.height < 0 ? lp.height : (int) (lp.height * scale);
			}
			if (vw.view instanceof TextView)
				((TextView) vw.view).setTextSize(0, (float) (((TextView) vw.view).getTextSize() * scale));
		}
	}
}
