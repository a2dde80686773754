// Stand-in for the B4A runtime's Common: the keywords that generated code calls, all static.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Fixed at 1 and never set in this stub, whereas B4A's Density gives the device's display
	 * scale; DipToCurrent below reads the real display density instead.
	 */
	public static float Density = 1;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Regex Regex = null;
	public static final Bit Bit = null;
	private static ProgressDialog progress;

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return list;
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject((ba.processBA != null ? ba.processBA : ba).lastException);
		return e;
	}

	/** A share of the activity's width or height, in pixels. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.vg.getHeight());
	}

	public static int DipToCurrent(int length) {
		return (int) (length * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
			bw.setObject(BitmapFactory.decodeStream(in));
		}
		return bw;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/** A module by name (case ignored), a module's class, or an Intent. */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, activity instanceof Class ? (Class<?>) activity
					: Class.forName(BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul)));
		Context context = ba.currentActivity();
		if (context == null) {
			context = ba.context;
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	private static Method sub(Object module, String sub) {
		Class<?> c = module instanceof Class ? (Class<?>) module : module.getClass();
		for (Method m : c.getMethods())
			if (m.getName().equalsIgnoreCase("_" + sub))
				return m;
		return null;
	}

	public static boolean SubExists(BA ba, Object module, String sub) {
		return module != null && sub(module, sub) != null;
	}

	public static Object CallSub2(BA ba, Object module, String sub, Object argument) throws Exception {
		return sub(module, sub).invoke(module instanceof Class ? null : module, argument);
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		return Msgbox.show(ba, message, title, positive, cancel, negative, icon, null);
	}

	/** Shows the items and returns the index chosen, or DialogResponse.CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		Msgbox.Answer answer = new Msgbox.Answer();
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setItems(texts, answer).create(), answer);
	}

	@SuppressWarnings("deprecation")
	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progress = ProgressDialog.show(ba.currentActivity(), "", text);
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	public static void DoEvents() {
		Msgbox.doEvents();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
