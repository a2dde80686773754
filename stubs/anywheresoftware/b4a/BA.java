// Stand-in for the B4A runtime's BA: raises events to a module's _subs by name, and holds the statics the generated code reads.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final Object eventTarget;
	public HashMap<String, Method> htSubs;
	public Exception lastException;
	private IOnActivityResult waitingForResult;

	/** What waits for the result of an activity that a library started. */
	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent data);
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface Author { String value(); }
	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface Version { float value(); }
	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface ShortName { String value(); }
	@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
	public @interface Hide {}

	/** An activity module's process BA (vg null) or activity BA (vg its layout, processBA its parent). */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.eventTarget = null;
		applicationContext = context.getApplicationContext();
		BA.packageName = packageName;
	}

	/** A class module's BA: it lives in the parent's context and raises events on its own instance. */
	public BA(BA parent, Object eventTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = null;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.eventTarget = eventTarget;
		this.htSubs = htSubs;
	}

	/** The activity a dialog or a started activity belongs to: this BA's, or the process's current one. */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		BA activityBA = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return activityBA == null ? null : activityBA.activity;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	private BA owner() {
		return htSubs == null && processBA != null ? processBA : this;
	}

	public boolean subExists(String sub) {
		BA o = owner();
		return o.htSubs != null && o.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA o = owner();
		Method m = o.htSubs == null ? null : o.htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		senderHolder.set(sender);
		try {
			m.setAccessible(true);
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : o.eventTarget, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Empty in this stub, so no pause is ever recorded and raiseEvent2 ignores allowDuringPause;
	 * the B4A runtime records the paused state and skips events raised while the activity is
	 * paused unless allowDuringPause is true.
	 */
	public void setActivityPaused(boolean paused) {
	}

	public void setLastException(Exception e) {
		owner().lastException = e;
	}

	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		owner().waitingForResult = listener;
		currentActivity().startActivityForResult(intent, 1);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult listener = owner().waitingForResult;
		owner().waitingForResult = null;
		if (listener != null)
			listener.ResultArrived(resultCode, data);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static String NumberToString(double value) {
		return value == Math.floor(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		return o instanceof Number ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
	}

	public static char ObjectToChar(Object o) {
		return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test) || test instanceof Number && values[i] instanceof Number
					&& ((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
				return i;
		return -1;
	}

	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}
}
