/*
 * Shows the territories stored in a local SQLite database and lets the user check one out to a
 * publisher, consult its check-out history, or open its stored map image in a zoomable view.
 * Android lifecycle callbacks are turned into named events (activity_create, activity_resume,
 * activity_pause, activity_keypress, globals) raised through processBA, and their names match the
 * static underscore methods further down. Those handlers reach the live screen only through the
 * static mostCurrent, so they assume an instance is in the foreground. Start-up is ordered:
 * onCreate installs an empty layout and polls until it has a real width, and only then creates
 * activityBA, runs the globals and raises create and resume. The handlers share state through the
 * static _pickedterritory and _imagebytes and through cursors and row holders that are reused on
 * each call.
 */
package com.selnelix.territorymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.locale.AHLocale;
import de.amberhome.locale.AHTranslator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.touchimageview.TouchImageViewWrapper;

/**
 * A single instance is tracked through mostCurrent, while the static fields outlive instances so
 * that process-wide state survives when Android recreates the activity.
 */
public class sform extends Activity implements B4AActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static handler dereferences it,
	 * so a handler that runs while no instance is current would fail.
	 */
	public static sform mostCurrent;
	/**
	 * Stops WaitForLayout from running the first-layout work twice; onCreate resets it to false
	 * for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised; it decides whether onCreate
	 * builds processBA and is passed on as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built on the first onCreate; later instances reuse it and attach their own
	 * activityBA to it through sharedProcessBA.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA created in afterFirstLayout; it stays null until the first layout pass, and
	 * onResume relies on that to skip the resume event on the first run.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so that the next onCreate
     * can finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached result of subExists, so the handler lookup happens only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static AHLocale _locale = null;
    public static AHTranslator _translator = null;
    /**
     * Source and destination rectangles used to fit the map bitmap into the touch view.
     */
    public static CanvasWrapper.RectWrapper _rectfirst = null;
    public static CanvasWrapper.RectWrapper _rectsecond = null;
    /**
     * Set to 100 dip converted to pixels in _process_globals, for example 200 at a display density
     * of 2.0.
     */
    public static int _movement_threshold = 0;
    /**
     * Usually a territory Number, but _checkoutterritory briefly stores the territory's Datas text
     * here for the Checkout insert before setting it back to the number.
     */
    public static String _pickedterritory = "";
    /**
     * Image blob of the territory typed in the autocomplete box; null when the Territory query
     * returns no row.
     */
    public static byte[] _imagebytes = null;
    public Common __c = null;
    public SQL _database = null;
    /**
     * Row holders that are refilled on each loop pass; only the values from the last pass remain
     * afterwards.
     */
    public _listviewdata2 _row2 = null;
    public _listviewdata4 _row4 = null;
    public ListViewWrapper _listviewsf13 = null;
    public _listviewdata2 _consultrow = null;
    public SQL.CursorWrapper _cursor = null;
    public ButtonWrapper _btnclear = null;
    public LabelWrapper _label1 = null;
    public SQL.CursorWrapper _cursor2 = null;
    public ButtonWrapper _btnquit = null;
    public LabelWrapper _label2 = null;
    public ListViewWrapper _listviewconsult = null;
    public LabelWrapper _label3 = null;
    public AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
    public ImageViewWrapper _imageview2 = null;
    public TouchImageViewWrapper _touchimageview1 = null;
    public ButtonWrapper _btnseeimage = null;
    public File.InputStreamWrapper _inputstream = null;
    public CanvasWrapper.BitmapWrapper _bitmap1 = null;
    public dateutils _dateutils1 = null;
    public main _main = null;
    public dropbox _dropbox = null;
    public notifalert _notifalert = null;
    public territories _territories = null;
    public publishers _publishers = null;
    public viewcheckin _viewcheckin = null;
    public rapportcheckin _rapportcheckin = null;
    public terrcheckedin _terrcheckedin = null;
    public dateduecalendar _dateduecalendar = null;
    public tableacheckin _tableacheckin = null;
    public email _email = null;
    public urgentterritory _urgentterritory = null;
    public novisits _novisits = null;
    public terrcamp _terrcamp = null;
    public slidingpanels _slidingpanels = null;
    public dbutils _dbutils = null;
    public checkoutnbrfois _checkoutnbrfois = null;
    public historyfolder _historyfolder = null;
    public translate _translate = null;
    public charts _charts = null;
    public graphic _graphic = null;
    public connection _connection = null;
    public service1 _service1 = null;
    public globe _globe = null;
    public websitetuto _websitetuto = null;
    public jworg _jworg = null;
    public splash _splash = null;
    public datedue _datedue = null;

	/**
	 * Calls the static initializeProcessGlobals of the package's main class by reflection; a
	 * missing class or method, or an exception thrown inside it, is rethrown as a
	 * RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		 try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation builds processBA, loads the handler subs from this class and records
        // the display density once for layout scaling.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.sform");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sform).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Detaches the old activityBA; the new one is attached only after the first layout pass.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Starts polling every 5 ms until the layout has been measured, because views loaded
		// before then would be sized against zero dimensions.
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Re-posts itself every 5 ms while the width is still zero; it stops if the work has already
	 * run or if no instance is current, for example when the activity was paused before layout
	 * finished.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size, so views added later are placed
			// against stable dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters here: create activityBA, reset view ids, wrap the activity, run process and
	 * activity globals, raise create, then raise resume. The first guard drops the call when a
	 * newer instance has become current during the polling delay.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.sform");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance loads.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the extra SHELL and CREATE events raised and the activity wrapper
        // reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.sform", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals go first so that the activity globals and activity_create can use the
        // locale, translator and rectangles they create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sform) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared after the create event; the second guard skips resume if this
		// instance stopped being current while the create handler ran.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sform) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is invalidated by reflection, so it is rebuilt with
        // any items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 passed to setShowAsAction is
				        // MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items that are flagged
				        // addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul so that name + "_click" matches the handler
			// sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName + "_click" with the item's title as the sender and always reports the click
	 * as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return sform.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
        return super.onKeyDown(keyCode, event);
	}
    /**
     * runDirectly treats a null or true result from activity_keypress as consumed. A false result
     * for Back finishes the activity and still counts as consumed, while a false result for any
     * other key returns false so the default handling runs.
     */
    private class HandleKeyDelayed implements Runnable {
         int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            boolean res2 = (res == null || res.booleanValue() == true);
            if (res2 == false && keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return res2;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue() == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (sform) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so that a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
    }
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on the first run
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Holds the activity weakly and drops the event if another instance became current, or none is
     * current, before the post ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sform) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	
	/**
	 * Raises the globals event, whose name matches _globals below, so each new instance gets fresh
	 * view and cursor wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Five string slots; Initialize sets each one to "" and marks the holder initialized, and toString
 * renders the fields through BA.
 */
public static class _listviewdata4{
public boolean IsInitialized;
public String cinquiemmerow;
public String firstrow;
public String quatriemmerow;
public String secondrow;
public String troisiemmerow;
public void Initialize() {
IsInitialized = true;
firstrow = "";
secondrow = "";
troisiemmerow = "";
quatriemmerow = "";
cinquiemmerow = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Same layout as _listviewdata4; in the consult view firstrow carries Publish, secondrow DateOut
 * and troisiemmerow DateIn.
 */
public static class _listviewdata2{
public boolean IsInitialized;
public String cinquiemmerow;
public String firstrow;
public String quatriemmerow;
public String secondrow;
public String troisiemmerow;
public void Initialize() {
IsInitialized = true;
firstrow = "";
secondrow = "";
troisiemmerow = "";
quatriemmerow = "";
cinquiemmerow = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Initialize resets the item to a collapsed, non-parent entry with id and childto set to zero.
 */
public static class _explistviewitem{
public boolean Expanded;
public boolean IsInitialized;
public boolean IsParent;
public int childto;
public int id;
public void Initialize() {
IsInitialized = true;
IsParent = false;
Expanded = false;
id = 0;
childto = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

    /**
     * Loads the layout, starts the translator for the device language from the assets folder,
     * hides the map button, opens the database, sets the translated headers and fills the
     * territory list.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("sform", mostCurrent.activityBA);
        _locale.Initialize();
        _translator.Initialize2(File.getDirAssets(), "LocaleExample", _locale.getLanguage());
        mostCurrent._btnseeimage.setVisible(false);
        // The database is copied from the assets only when no internal copy exists, so a copy that
        // already holds user data is never overwritten.
        if (!File.Exists(File.getDirInternal(), "Terrdatabase.db")) {
            File.Copy(File.getDirAssets(), "Terrdatabase.db", File.getDirInternal(), "Terrdatabase.db");
        }
        if (_firsttime) {
            mostCurrent._database.Initialize(File.getDirInternal(), "Terrdatabase.db", true);
        }
        if (File.Exists(File.getDirInternal(), "Terrdatabase.db")) {
            SQL.CursorWrapper walTest = new SQL.CursorWrapper();
            if (walTest.IsInitialized()) {
                walTest.setObject(mostCurrent._database.ExecQuery("PRAGMA journal_mode=WAL"));
                walTest.Close();
            }
        }
        mostCurrent._cursor = new SQL.CursorWrapper();
        // This runs on every creation because _globals builds a new, unopened SQL object for each
        // instance.
        mostCurrent._database.Initialize(File.getDirInternal(), "Terrdatabase.db", true);
        mostCurrent._label1.setText(_translator.GetText("Congregation territories"));
        mostCurrent._label2.setText(_translator.GetText("Check-out and Check-in"));
        _refreshlist();
        return "";
    }

    /**
     * Back finishes the screen with the slide animation and returns true, which HandleKeyDelayed
     * treats as consumed; every other key returns false and gets the default handling.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._activity.Finish();
            // The animation is applied after Finish, which is when overridePendingTransition takes
            // effect.
            _overridetransition("left_right", "left_right1");
            return true;
        }
        return false;
    }

    /**
     * Returns to the territory list by hiding the map button and the consult list and bringing the
     * main list to the front.
     */
    public static String _btnclear_click() throws Exception {
        mostCurrent._btnseeimage.setVisible(false);
        mostCurrent._listviewsf13.setVisible(true);
        mostCurrent._listviewsf13.BringToFront();
        mostCurrent._listviewconsult.setVisible(false);
        mostCurrent._listviewconsult.SendToBack();
        return "";
    }

    /**
     * Finishes without the slide animation that the Back key uses.
     */
    public static String _btnquit_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Uses the text of the autocomplete box as the territory Number, hides both lists, rebuilds
     * the touch view and reads the Image blob. With no matching row it shows a message and brings
     * the consult list back; otherwise it decodes the image and shows it full screen.
     */
    public static String _btnseeimage_click() throws Exception {
        String terno = mostCurrent._autocompleteedittext1.getText();
        mostCurrent._listviewsf13.setVisible(false);
        mostCurrent._listviewsf13.SendToBack();
        mostCurrent._listviewconsult.setVisible(false);
        mostCurrent._listviewconsult.SendToBack();
        SQL.CursorWrapper cursormap = new SQL.CursorWrapper();
        // The previous touch view is removed before the view is reinitialised, so repeated taps do
        // not stack map views.
        if (mostCurrent._touchimageview1.IsInitialized()) {
            mostCurrent._touchimageview1.RemoveView();
        }
        mostCurrent._touchimageview1.Initialize(mostCurrent.activityBA, "TouchImageView1");
        mostCurrent._database.BeginTransaction();
        cursormap.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Territory WHERE Number = ?", new String[]{terno}));
        cursormap.setPosition(0);
        // GetBlob is read only when at least one row exists; with zero rows _imagebytes becomes
        // null, which selects the message branch below.
        _imagebytes = cursormap.getRowCount() == 0 ? null : cursormap.GetBlob("Image");
        cursormap.Close();
        mostCurrent._database.TransactionSuccessful();
        mostCurrent._database.EndTransaction();
        if (_imagebytes == null) {
            Common.Msgbox(_translator.GetText("No Map..."), _translator.GetText("Territory Map"), mostCurrent.activityBA);
            mostCurrent._listviewconsult.setVisible(true);
            mostCurrent._listviewconsult.BringToFront();
        } else {
            // Decode the stored map image and show it full screen in a zoomable view
            mostCurrent._inputstream = new File.InputStreamWrapper();
            mostCurrent._inputstream.InitializeFromBytesArray(_imagebytes, 0, _imagebytes.length);
            mostCurrent._bitmap1 = new CanvasWrapper.BitmapWrapper();
            mostCurrent._bitmap1.Initialize2(mostCurrent._inputstream.getObject());
            mostCurrent._inputstream.Close();
            // The view covers 100 percent of the activity's width and height, starting at the
            // top-left corner.
            mostCurrent._activity.AddView(mostCurrent._touchimageview1.getObject(), 0, 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
            // Zoom is limited to the range 0.5 to 1.5, and panning is allowed 128 dip beyond the
            // image edges.
            mostCurrent._touchimageview1.setMinScale(0.5F);
            mostCurrent._touchimageview1.setMaxScale(1.5F);
            mostCurrent._touchimageview1.setTranslatePadding(Common.DipToCurrent(128));
            mostCurrent._touchimageview1.setGravity(Gravity.CENTER_VERTICAL);
            mostCurrent._touchimageview1.SetBitmap(mostCurrent.activityBA, mostCurrent._bitmap1.getObject());
            // The source rectangle covers the whole bitmap and the destination covers the whole
            // view; both are passed to ScaleSrcRectToDestRect with the "START" mode.
            _rectfirst.Initialize(0, 0, mostCurrent._bitmap1.getWidth(), mostCurrent._bitmap1.getHeight());
            _rectsecond.Initialize(0, 0, mostCurrent._touchimageview1.getWidth(), mostCurrent._touchimageview1.getHeight());
            mostCurrent._touchimageview1.ScaleSrcRectToDestRect(_rectfirst.getObject(), _rectsecond.getObject(), "START");
        }
        return "";
    }

    /**
     * Appends one two-line row for each territory, ordered by Number, with Number as the first
     * line and Datas as the second. The list is not cleared here, so callers clear it first or the
     * rows are appended a second time.
     */
    public static String _refreshlist() throws Exception {
        SQL.CursorWrapper lvupdate = new SQL.CursorWrapper();
        lvupdate.setObject(mostCurrent._database.ExecQuery("SELECT Number,Datas FROM Territory ORDER BY Number ASC"));
        mostCurrent._listviewsf13.getTwoLinesAndBitmap().Label.setTextColor(Colors.Red);
        mostCurrent._listviewsf13.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.DarkGray);
        mostCurrent._listviewsf13.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.CENTER);
        mostCurrent._listviewsf13.getTwoLinesAndBitmap().SecondLabel.setTextSize(13.0F);
        mostCurrent._database.BeginTransaction();
        // The bound is the row count minus one: 3 rows give x = 0, 1, 2, and an empty table gives
        // -1, so the loop does not run.
        int limit = lvupdate.getRowCount() - 1;
        for (int x = 0; x <= limit; x++) {
            lvupdate.setPosition(x);
            mostCurrent._row2 = new _listviewdata2();
            mostCurrent._row2.Initialize();
            mostCurrent._row2.firstrow = lvupdate.GetString("Number");
            mostCurrent._row2.secondrow = lvupdate.GetString("Datas");
            // The bitmap is loaded again from the assets for each row; the item click handler
            // treats the clicked value as the territory Number.
            mostCurrent._listviewsf13.AddTwoLinesAndBitmap(mostCurrent._row2.firstrow, mostCurrent._row2.secondrow,
                    Common.LoadBitmap(File.getDirAssets(), "carte.png").getObject());
            mostCurrent._listviewsf13.getTwoLinesAndBitmap().Label.setTextSize(13.0F);
        }
        lvupdate.Close();
        mostCurrent._database.TransactionSuccessful();
        mostCurrent._database.EndTransaction();
        return "";
    }

    /**
     * Builds fresh, uninitialised wrappers for this instance; views named in the layout are bound
     * later by LoadLayout in _activity_create.
     */
    public static String _globals() throws Exception {
        mostCurrent._database = new SQL();
        mostCurrent._row2 = new _listviewdata2();
        mostCurrent._row4 = new _listviewdata4();
        mostCurrent._listviewsf13 = new ListViewWrapper();
        mostCurrent._consultrow = new _listviewdata2();
        mostCurrent._cursor = new SQL.CursorWrapper();
        mostCurrent._btnclear = new ButtonWrapper();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._cursor2 = new SQL.CursorWrapper();
        mostCurrent._btnquit = new ButtonWrapper();
        mostCurrent._label2 = new LabelWrapper();
        _pickedterritory = "";
        mostCurrent._listviewconsult = new ListViewWrapper();
        mostCurrent._label3 = new LabelWrapper();
        mostCurrent._autocompleteedittext1 = new AutoCompleteEditTextWrapper();
        mostCurrent._imageview2 = new ImageViewWrapper();
        // The static image buffer is reset to an empty array rather than null, so only a failed
        // Territory lookup makes it null.
        _imagebytes = new byte[0];
        mostCurrent._touchimageview1 = new TouchImageViewWrapper();
        mostCurrent._btnseeimage = new ButtonWrapper();
        mostCurrent._inputstream = new File.InputStreamWrapper();
        mostCurrent._bitmap1 = new CanvasWrapper.BitmapWrapper();
        return "";
    }

    /**
     * Finds the Datas of the clicked Number and shows a dialog with three buttons. Positive runs
     * _checkoutterritory, Negative ("Consult") builds the history view, and Cancel rebuilds the
     * main list. Each choice is compared as a number string.
     */
    public static String _listviewsf13_itemclick(int _position, Object _value) throws Exception {
        mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("Select Datas FROM Territory where Number = ? ",
                new String[]{BA.ObjectToString(_value)}));
        int limit = mostCurrent._cursor.getRowCount() - 1;
        String datas = "";
        // Only the last matching row's Datas is kept; with no match the message shows an empty
        // description.
        for (int x = 0; x <= limit; x++) {
            mostCurrent._row4 = new _listviewdata4();
            mostCurrent._cursor.setPosition(x);
            datas = mostCurrent._cursor.GetString("Datas");
        }
        _pickedterritory = BA.ObjectToString(_value);
        String message = _translator.GetText("Territory number") + " " + _pickedterritory + ": " + datas + " ";
        String msg = BA.NumberToString(Common.Msgbox2(message, "", _translator.GetText("Assign this territory"),
                _translator.GetText("Cancel"), _translator.GetText("Consult"),
                Common.LoadBitmap(File.getDirAssets(), "dossiermaison.png").getObject(), mostCurrent.activityBA));
        if (msg.equals(BA.NumberToString(DialogResponse.POSITIVE))) {
            _checkoutterritory(_position, _value);
        }
        if (msg.equals(BA.NumberToString(DialogResponse.NEGATIVE))) {
            // "Consult": show the check-out history of the selected territory
            mostCurrent._cursor = new SQL.CursorWrapper();
            mostCurrent._btnseeimage.setVisible(true);
            mostCurrent._listviewsf13.SendToBack();
            mostCurrent._listviewsf13.setVisible(false);
            mostCurrent._listviewconsult.setVisible(true);
            mostCurrent._listviewconsult.BringToFront();
            mostCurrent._listviewconsult.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER);
            mostCurrent._listviewconsult.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.CENTER);
            mostCurrent._listviewconsult.getTwoLinesAndBitmap().setItemHeight(100);
            mostCurrent._listviewconsult.getSingleLineLayout().Label.setTextColor(Colors.Red);
            mostCurrent._listviewconsult.getSingleLineLayout().Label.setTextSize(16.0F);
            mostCurrent._listviewconsult.getTwoLinesAndBitmap().Label.setTextColor(Colors.Blue);
            mostCurrent._listviewconsult.getTwoLinesAndBitmap().Label.setTextSize(13.0F);
            mostCurrent._listviewconsult.getTwoLinesAndBitmap().SecondLabel.setTextSize(11.0F);
            mostCurrent._listviewconsult.getTwoLinesLayout().Label.setTextColor(Colors.Cyan);
            mostCurrent._listviewconsult.setFastScrollEnabled(true);
            // Copying the number into the autocomplete box lets the map button load this
            // territory's image afterwards.
            mostCurrent._autocompleteedittext1.setText(_value);
            _pickedterritory = mostCurrent._autocompleteedittext1.getText();
            // The territory Number, quoted by _tablename, is used as the name of its history
            // table, which is created with seven columns if it does not yet exist.
            mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                    + " (Date TEXT NULL DEFAULT ('') , Name TEXT NULL DEFAULT (''), Address TEXT NULL DEFAULT (''), Publish TEXT NULL DEFAULT (''), Number INTEGER NULL DEFAULT (''), DateOut TEXT NULL DEFAULT (''), DateIn TEXT NULL DEFAULT (''))");
            mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                    + " (Publish TEXT NULL DEFAULT (''))");
            mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                    + " (Number INTEGER NULL DEFAULT (''))");
            mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                    + " (DateOut TEXT NULL DEFAULT (''))");
            mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                    + " (DateIn TEXT NULL DEFAULT (''))");
            mostCurrent._cursor2.setObject(mostCurrent._database.ExecQuery("SELECT * FROM " + _tablename(_pickedterritory)));
            String[] col = new String[mostCurrent._cursor2.getColumnCount()];
            Arrays.fill(col, "");
            int columnLimit = mostCurrent._cursor2.getColumnCount() - 1;
            for (int w = 0; w <= columnLimit; w++) {
                col[w] = mostCurrent._cursor2.GetColumnName(w);
            }
            // Older territory tables lack some columns
            if (mostCurrent._cursor2.getColumnCount() < 7) {
                mostCurrent._database.ExecNonQuery("ALTER TABLE " + _tablename(_pickedterritory)
                        + " ADD COLUMN Number INTEGER NOT NULL DEFAULT ('')");
                mostCurrent._database.ExecNonQuery("ALTER TABLE " + _tablename(_pickedterritory)
                        + " ADD COLUMN Publish TEXT NULL DEFAULT ('')");
                mostCurrent._database.ExecNonQuery("ALTER TABLE " + _tablename(_pickedterritory)
                        + " ADD COLUMN DateOut TEXT NULL DEFAULT ('')");
                mostCurrent._database.ExecNonQuery("ALTER TABLE " + _tablename(_pickedterritory)
                        + " ADD COLUMN DateIn TEXT NULL DEFAULT ('')");
            }
            mostCurrent._cursor2.Close();
            // ExecQuerySingleResult gives null when the table has no first row or that row's
            // Publish is null; in that case an information box is shown and the view returns to
            // the main list through _btnclear_click.
            if (mostCurrent._database.ExecQuerySingleResult("SELECT Publish from " + _tablename(_pickedterritory) + "  ") != null) {
                mostCurrent._listviewconsult.Clear();
                mostCurrent._database.BeginTransaction();
                mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("Select Datas FROM Territory where Number = ? ",
                        new String[]{_pickedterritory}));
                int rowLimit = mostCurrent._cursor.getRowCount() - 1;
                for (int x = 0; x <= rowLimit; x++) {
                    mostCurrent._row4 = new _listviewdata4();
                    mostCurrent._row4.Initialize();
                    mostCurrent._cursor.setPosition(x);
                    mostCurrent._row4.cinquiemmerow = mostCurrent._cursor.GetString("Datas");
                }
                // The header line shows the Number and the last Datas read, followed by one line
                // for each history row.
                mostCurrent._listviewconsult.AddSingleLine(_translator.GetText("Territory number") + " : " + _pickedterritory + "-"
                        + mostCurrent._row4.cinquiemmerow);
                mostCurrent._cursor.Close();
                mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT * from " + _tablename(_pickedterritory) + " "));
                int historyLimit = mostCurrent._cursor.getRowCount() - 1;
                // Rows with an empty DateIn go through _checkedoutfunction and appear as "DateOut
                // |  checked out" with the out icon; the other rows show "DateOut  |  DateIn" with
                // the check icon.
                for (int w = 0; w <= historyLimit; w++) {
                    mostCurrent._consultrow = new _listviewdata2();
                    mostCurrent._consultrow.Initialize();
                    mostCurrent._cursor.setPosition(w);
                    mostCurrent._consultrow.firstrow = mostCurrent._cursor.GetString("Publish");
                    mostCurrent._consultrow.secondrow = mostCurrent._cursor.GetString("DateOut");
                    mostCurrent._consultrow.troisiemmerow = mostCurrent._cursor.GetString("DateIn");
                    _translator.GetText("last checked in :");
                    if (mostCurrent._consultrow.troisiemmerow.equals("")) {
                        _checkedoutfunction(BA.NumberToString(_position), BA.ObjectToString(_value));
                        mostCurrent._consultrow.troisiemmerow = _translator.GetText("checked out");
                    } else {
                        mostCurrent._listviewconsult.AddTwoLinesAndBitmap2(mostCurrent._consultrow.firstrow,
                                mostCurrent._consultrow.secondrow + "  |  " + mostCurrent._consultrow.troisiemmerow,
                                Common.LoadBitmap(File.getDirAssets(), "verifier-ok.png").getObject(), _value);
                    }
                }
                mostCurrent._cursor.Close();
                mostCurrent._database.TransactionSuccessful();
                mostCurrent._database.EndTransaction();
            } else {
                mostCurrent._listviewconsult.Clear();
                Common.Msgbox(_translator.GetText("No informations for the moment"), "INFORMATION",
                        mostCurrent.activityBA);
                _btnclear_click();
            }
            return "";
        }
        // Cancel clears and rebuilds the list so it shows the current data.
        if (msg.equals(BA.NumberToString(DialogResponse.CANCEL))) {
            mostCurrent._listviewsf13.Clear();
            _refreshlist();
        }
        return "";
    }

    /**
     * Wraps the name in single quotes and doubles any quote inside it, so a name such as a'b
     * becomes 'a''b'.
     */
    private static String _tablename(String _name) {
        return "'" + _name.replace("'", "''") + "'";
    }

    /**
     * Creates the locale, the translator and both rectangles, and converts the 100 dip threshold
     * to pixels for the current display.
     */
    public static String _process_globals() throws Exception {
        _locale = new AHLocale();
        _translator = new AHTranslator();
        _rectfirst = new CanvasWrapper.RectWrapper();
        _rectsecond = new CanvasWrapper.RectWrapper();
        _movement_threshold = 0;
        _movement_threshold = Common.DipToCurrent(100);
        return "";
    }

    /**
     * Reads BA.packageName by reflection, looks up both animation names as static fields of that
     * package's R$anim, and calls overridePendingTransition on the current activity. An animation
     * name that does not exist makes the reflection lookup fail.
     */
    public static String _overridetransition(String _animin, String _animout) throws Exception {
        Reflection reflector = new Reflection();
        String packageName = BA.ObjectToString(reflector.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        int id1 = (int) BA.ObjectToNumber(reflector.GetStaticField(packageName + ".R$anim", _animin));
        int id2 = (int) BA.ObjectToNumber(reflector.GetStaticField(packageName + ".R$anim", _animout));
        reflector.Target = reflector.GetActivity(processBA);
        reflector.RunMethod4("overridePendingTransition", new Object[]{id1, id2},
                new String[]{"java.lang.int", "java.lang.int"});
        return "";
    }

    /**
     * Lets the user pick a publisher, then a checkout date, and derives a due date three months
     * later. It writes a Checkout row, increments Nbrfois, appends an open row to the territory's
     * history table, and then either clears matching Checkin rows or updates the publisher and
     * shows a reminder. Cancelling either dialog rebuilds the list without writing anything.
     */
    public static String _checkoutterritory(int _position, Object _value) throws Exception {
        InputDialog.DateDialog dateOutDialog = new InputDialog.DateDialog();
        InputDialog.DateDialog dateDueDialog = new InputDialog.DateDialog();
        _pickedterritory = "";
        String datas = "";
        List publisherNames = new List();
        publisherNames.Initialize();
        mostCurrent._cursor2.setObject(mostCurrent._database.ExecQuery("SELECT Name FROM Publishers ORDER BY Name ASC"));
        int publisherLimit = mostCurrent._cursor2.getRowCount() - 1;
        for (int x = 0; x <= publisherLimit; x++) {
            // DoEvents lets pending UI messages run while the publisher names are read.
            Common.DoEvents();
            mostCurrent._cursor2.setPosition(x);
            publisherNames.Add(mostCurrent._cursor2.GetString("Name"));
        }
        mostCurrent._cursor2.Close();
        // Passing -1 means no entry is preselected; the result is the chosen index, or
        // DialogResponse.CANCEL when the list is dismissed.
        int choice = Common.InputList(publisherNames, _translator.GetText("Select a Publisher"), -1, mostCurrent.activityBA);
        if (choice != DialogResponse.CANCEL) {
            mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("Select Datas FROM Territory where Number = ? ",
                    new String[]{BA.ObjectToString(_value)}));
            int rowLimit = mostCurrent._cursor.getRowCount() - 1;
            for (int x = 0; x <= rowLimit; x++) {
                mostCurrent._row4 = new _listviewdata4();
                mostCurrent._cursor.setPosition(x);
                datas = mostCurrent._cursor.GetString("Datas");
            }
            // The clicked value is converted to a number for the Nbrfois update, so "12" becomes
            // 12.
            int number = (int) BA.ObjectToNumber(_value);
            // This format decides how DateOut and DateDue are stored, for example as
            // day/month/four-digit year.
            DateTime.setDateFormat("dd/MM/yyyy");
            // _pickedterritory holds the Datas text at this point because the Checkout Terr column
            // stores the description; it is set back to the Number before the history table is
            // used.
            _pickedterritory = datas;
            double territoryNumber = BA.ObjectToNumber(_value);
            String publisher = BA.ObjectToString(publisherNames.Get(choice));
            // The checkout dialog opens on today's date.
            dateOutDialog.setYear(DateTime.GetYear(DateTime.getNow()));
            dateOutDialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
            dateOutDialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
            int answer = dateOutDialog.Show(_translator.GetText("Date Checkout Selection"),
                    _translator.GetText("Set the required checkout date").toUpperCase(), "Ok",
                    _translator.GetText("Cancel"), "", mostCurrent.activityBA,
                    Common.LoadBitmap(File.getDirAssets(), "main-carte.png").getObject());
            String dateOut;
            if (answer == DialogResponse.POSITIVE) {
                dateOut = DateTime.Date(dateOutDialog.getDateTicks());
            } else {
                dateOut = "";
            }
            String dateDue;
            if (answer == DialogResponse.POSITIVE) {
                // Due date is three months after the checkout date
                dateDueDialog.setYear(DateTime.GetYear(DateTime.Add(dateOutDialog.getDateTicks(), 0, 3, 0)));
                dateDueDialog.setMonth(DateTime.GetMonth(DateTime.Add(dateOutDialog.getDateTicks(), 0, 3, 0)));
                dateDueDialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.Add(dateOutDialog.getDateTicks(), 0, 3, 0)));
                if (answer == DialogResponse.POSITIVE) {
                    dateDue = DateTime.Date(dateDueDialog.getDateTicks());
                } else {
                    dateDue = "";
                }
            } else {
                // Anything other than OK on the date dialog rebuilds the list and returns before
                // anything is written.
                mostCurrent._listviewsf13.Clear();
                _refreshlist();
                answer = DialogResponse.CANCEL;
                dateDue = "";
                return "";
            }
            if (answer == DialogResponse.POSITIVE) {
                mostCurrent._database.ExecQuery("SELECT * FROM Checkout ORDER BY Number ASC").close();
                // Checkout receives the Datas text, publisher, checkout date, due date and the
                // Number as bound parameters.
                mostCurrent._database.ExecNonQuery2("INSERT INTO Checkout (Terr,Pub,Date,Datedue,Number) VALUES (?,?,?,?,?)",
                        Common.ArrayToList(new String[]{_pickedterritory, publisher, dateOut, dateDue, BA.ObjectToString(_value)}));
                // Adds 1 to the Nbrfois counter of the row with this Number.
                mostCurrent._database.ExecNonQuery("UPDATE Territory SET Nbrfois = Nbrfois  + '" + BA.NumberToString(1)
                        + "' WHERE Number = '" + BA.NumberToString(number) + "' ");
                _pickedterritory = BA.ObjectToString(_value);
                // Makes sure the territory's history table exists with all seven columns before a
                // row is appended.
                mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                        + " (Date TEXT NULL DEFAULT ('') , Name TEXT NULL DEFAULT (''), Address TEXT NULL DEFAULT (''), Publish TEXT NULL DEFAULT (''), Number INTEGER NULL DEFAULT (''), DateOut TEXT NULL DEFAULT (''), DateIn TEXT NULL DEFAULT (''))");
                mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                        + " (Publish TEXT NULL DEFAULT (''))");
                mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                        + " (Number INTEGER NULL DEFAULT (''))");
                mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                        + " (DateOut TEXT NULL DEFAULT (''))");
                mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS " + _tablename(_pickedterritory)
                        + " (DateIn TEXT NULL DEFAULT (''))");
                mostCurrent._cursor2.setObject(mostCurrent._database.ExecQuery("SELECT * FROM " + _tablename(_pickedterritory)));
                String[] col = new String[mostCurrent._cursor2.getColumnCount()];
                Arrays.fill(col, "");
                int columnLimit = mostCurrent._cursor2.getColumnCount() - 1;
                for (int w = 0; w <= columnLimit; w++) {
                    col[w] = mostCurrent._cursor2.GetColumnName(w);
                }
                // Here a table with fewer than 4 columns gets the four extra columns added.
                if (mostCurrent._cursor2.getColumnCount() < 4) {
                    mostCurrent._database.ExecNonQuery("ALTER TABLE " + _tablename(_pickedterritory)
                            + " ADD COLUMN Number INTEGER NOT NULL DEFAULT ('')");
                    mostCurrent._database.ExecNonQuery("ALTER TABLE " + _tablename(_pickedterritory)
                            + " ADD COLUMN Publish TEXT NULL DEFAULT ('')");
                    mostCurrent._database.ExecNonQuery("ALTER TABLE " + _tablename(_pickedterritory)
                            + " ADD COLUMN DateOut TEXT NULL DEFAULT ('')");
                    mostCurrent._database.ExecNonQuery("ALTER TABLE " + _tablename(_pickedterritory)
                            + " ADD COLUMN DateIn TEXT NULL DEFAULT ('')");
                }
                // Either branch appends the publisher and DateOut with an empty DateIn, which the
                // consult view shows as checked out.
                if (BA.ObjectToNumber(mostCurrent._database.ExecQuerySingleResult("select COUNT(Name) from "
                        + _tablename(_pickedterritory))) <= 1.0) {
                    mostCurrent._database.ExecNonQuery2("INSERT INTO " + _tablename(_pickedterritory)
                            + " (Publish,DateOut,DateIn) VALUES (?,?,?)", Common.ArrayToList(new String[]{publisher, dateOut, ""}));
                } else {
                    mostCurrent._database.ExecNonQuery2("INSERT INTO " + _tablename(_pickedterritory)
                            + " (Publish,DateOut,DateIn) VALUES (?,?,?)", Common.ArrayToList(new String[]{publisher, dateOut, ""}));
                }
                mostCurrent._cursor2.Close();
                // When the autocomplete box is empty the Checkin table is cleaned up for this
                // territory; when it holds text the publisher path further down runs instead.
                if (mostCurrent._autocompleteedittext1.getText().equals("")) {
                    // A null result means Checkin has no rows, so there is nothing to delete and
                    // only the toast and list refresh remain.
                    if (mostCurrent._database.ExecQuerySingleResult("select * from Checkin") == null) {
                        Common.ToastMessageShow(dateOut + " : Territory N\u00b0" + BA.NumberToString(territoryNumber) + " Checked Out",
                                true);
                        mostCurrent._listviewsf13.Clear();
                        _refreshlist();
                        return "";
                    }
                    // Deletes any Checkin row whose Terrin, Number, Datein or Lastworked column
                    // equals the clicked value.
                    mostCurrent._database.ExecNonQuery2("DELETE FROM Checkin WHERE Terrin = ? ",
                            Common.ArrayToList(new String[]{BA.ObjectToString(_value)}));
                    mostCurrent._database.ExecNonQuery2("DELETE FROM Checkin WHERE Number = ? ",
                            Common.ArrayToList(new String[]{BA.ObjectToString(_value)}));
                    mostCurrent._database.ExecNonQuery2("DELETE FROM Checkin WHERE Datein = ? ",
                            Common.ArrayToList(new String[]{BA.ObjectToString(_value)}));
                    mostCurrent._database.ExecNonQuery2("DELETE FROM Checkin WHERE Lastworked = ? ",
                            Common.ArrayToList(new String[]{BA.ObjectToString(_value)}));
                    Common.ToastMessageShow(dateOut + " : Territory N\u00b0" + BA.NumberToString(territoryNumber) + " as Checked Out",
                            true);
                    mostCurrent._listviewsf13.Clear();
                    _refreshlist();
                    return "";
                }
                // The WHERE clause uses the publisher name with apostrophes removed, and the bound
                // parameter writes back the name as it was chosen.
                String publisherName = publisher.replace("'", "");
                mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Name = ? WHERE Name = '" + publisherName + "' ",
                        Common.ArrayToList(new String[]{publisher}));
                // The new date format stays in effect for all later DateTime.Date calls until a
                // checkout sets dd/MM/yyyy again.
                DateTime.setDateFormat("dd/MMM/yyyy");
                Common.ToastMessageShow(dateOut + " : Territory N\u00b0" + BA.NumberToString(territoryNumber)
                        + " Checked Out\n\n Add Territory N\u00b0" + BA.NumberToString(territoryNumber) + " to '" + publisherName
                        + "' in Territory Folder", true);
                return "";
            }
            if (answer == DialogResponse.NEGATIVE) {
                return "";
            }
            Common.ToastMessageShow(dateOut + " Add Territory N\u00b0" + BA.NumberToString(territoryNumber) + " to '"
                    + publisher + "' in Territory Folder\n\n" + _translator.GetText("Date Due Selection") + " :"
                    + dateDue, true);
            mostCurrent._autocompleteedittext1.setText("");
            mostCurrent._listviewsf13.Clear();
            _refreshlist();
            return "";
        }
        // Reached when the publisher list is cancelled: the list is rebuilt and nothing is
        // written.
        mostCurrent._listviewsf13.Clear();
        _refreshlist();
        return "";
    }

    /**
     * Finishes with the same slide animation as the Back key and returns the text form of true.
     */
    public static String _finishwithtransition(boolean _userclosed) throws Exception {
        mostCurrent._activity.Finish();
        _overridetransition("left_right", "left_right1");
        return BA.ObjectToString(true);
    }

    /**
     * Adds a consult row with the out icon, built from the firstrow and secondrow that the caller
     * must already have filled in _consultrow, and labels the row as checked out.
     */
    public static String _checkedoutfunction(String _position, String _value) throws Exception {
        mostCurrent._consultrow.troisiemmerow = _translator.GetText("checked out");
        mostCurrent._listviewconsult.AddTwoLinesAndBitmap2(mostCurrent._consultrow.firstrow,
                mostCurrent._consultrow.secondrow + "  |  " + mostCurrent._consultrow.troisiemmerow,
                Common.LoadBitmap(File.getDirAssets(), "terrsortis.png").getObject(), _value);
        return "";
    }

    /**
     * Logs the tap position, then applies two PreScale calls centred on the tap: one by 1.05 and
     * one by the reciprocal of getScaleX.
     */
    public static String _touchimageview1_click(int _x, int _y) throws Exception {
        Common.Log("Click X=" + BA.NumberToString(_x) + ", Y=" + BA.NumberToString(_y));
        mostCurrent._touchimageview1.PreScale(1.05F, _x, _y);
        mostCurrent._touchimageview1.PreScale((float) (1.0 / mostCurrent._touchimageview1.getScaleX()), _x, _y);
        return "";
    }

    /**
     * A long press hides the map and shows the consult list again; the hidden view stays attached
     * until the next map request removes it.
     */
    public static String _touchimageview1_longclick(int _x, int _y) throws Exception {
        Common.Log("LongClick X=" + BA.NumberToString(_x) + ", Y=" + BA.NumberToString(_y));
        mostCurrent._touchimageview1.setVisible(false);
        mostCurrent._listviewsf13.setVisible(false);
        mostCurrent._listviewsf13.SendToBack();
        mostCurrent._listviewconsult.setVisible(true);
        mostCurrent._listviewconsult.BringToFront();
        return "";
    }
}
