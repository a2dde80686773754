/*
 * Runs an Android screen that keeps a per-territory history of publisher, date out and date in,
 * stored in a SQLite table named after the territory number chosen in spinner1 and shown both as a
 * grid of label cells and as a two-line ListView. The Activity methods at the top drive the B4A
 * lifecycle: onCreate waits for the first layout, then afterFirstLayout raises the "globals",
 * "activity_create" and "activity_resume" events, which processBA dispatches to the static
 * underscore methods below. Those methods share static grid state (rowCount, columnCount,
 * rowPitch, the style arrays) and the view wrappers on mostCurrent, so each assumes _globals and
 * _activity_create have already run. Grid cells sit in rowsPanel in row-major order, columnCount
 * labels per row, and every lookup, swap and delete finds a cell at index columnCount*row+col.
 * Edits go to both the grid and the database, and a database row is found by matching the Publish,
 * DateOut and DateIn texts of the selected grid row.
 */
package com.selnelix.territorymanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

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
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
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

/**
 * Static fields outlive a single instance, but _globals resets most of the grid ones on every
 * creation, so values such as rowCount do not carry over when the activity is recreated.
 */
public class historyfolder extends android.app.Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen: set in onCreate and onResume, cleared in
	 * onPause, and read by every static event method, so those methods work only while an instance
	 * is current.
	 */
	public static historyfolder mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, which stops further polling; each onCreate
	 * resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run; the first onCreate uses it to
	 * build processBA, and activity_create receives it as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to a paused instance that was not finishing, kept so the next onCreate can
     * finish it; being weak, it does not by itself keep that activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means not looked up yet, so
     * the lookup runs on the first key press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static SQL database = null;
    public static AHLocale locale = null;
    public static AHTranslator translator = null;
    public static CanvasWrapper.RectWrapper rectOne = null;
    public static CanvasWrapper.RectWrapper rectTwo = null;
    public static String[] languageFiles = null;
    public static boolean translationLoaded1 = false;
    public static boolean translationLoaded2 = false;
    public static boolean translationLoaded3 = false;
    public static boolean translationLoaded4 = false;
    public static boolean translationLoaded5 = false;
    public static boolean translationLoaded7 = false;
    public static boolean translationLoaded6 = false;
    public static boolean translationLoaded8 = false;
    public static boolean translationLoaded9 = false;
    public static boolean translationLoaded10 = false;
    public static boolean translationLoaded11 = false;
    public static boolean translationLoaded12 = false;
    public static boolean translationLoaded13 = false;
    public static String language = "";
		/**
		 * Number of grid rows now in rowsPanel; also the row index the next _addrow gives its
		 * cells and the factor for the panel height.
		 */
		public static int rowCount = 0;
		/**
		 * Row index of the single selected row, -1 after _globals; _selectrow uses it to restore
		 * the old row's colors when the highlight moves.
		 */
		public static int selectedRow = 0;
		/**
		 * How many whole rows fit in the scroll view; set at the end of _activity_create and used
		 * by the up/down buttons and _btnadd to pick a scroll position.
		 */
		public static int visibleRowCount = 0;
		/**
		 * Labels per grid row. _globals starts it at 7, and the table-loading methods replace it
		 * with the column count of the territory's table, so the cell count and the index math in
		 * _getcell follow the table schema.
		 */
		public static int columnCount = 0;
		/**
		 * Distance between row tops, 30dip; _rowheight_1 is one divider less, so a strip of the
		 * panel's grid color shows between rows.
		 */
		public static int rowPitch = 0;
		public static int _rowheight_1 = 0;
		public static int dividerSize = 0;
		public static int gridColor = 0;
		/**
		 * Distance from one column's left edge to the next; _activity_create sets the first three
		 * to 20%, 40% and 40% of the scroll view width, and later entries keep the array default
		 * of 0.
		 */
		public static int[] columnSpans = null;
		/**
		 * Visible cell width, each span minus dividerWidth, leaving a thin vertical gap through
		 * which the grid color shows.
		 */
		public static int[] _columnwidth_1 = null;
		public static int dividerWidth = 0;
		public static int highlightColor = 0;
		public static int selectedColor = 0;
		public static int[] headerBackgroundColors = null;
		public static int[] headerTextColors = null;
		public static int[] cellBackgroundColors = null;
		public static int[] cellTextColors = null;
		public static float[] textSizes = null;
		public static int[] gravities = null;
		/**
		 * Last date picked in a date dialog, formatted dd/MM/yyyy, or empty after a cancel.
		 */
		public static String selectedDate = "";
		/**
		 * Name of the territory table that the edit, delete and date methods write to. Several
		 * loading methods copy spinner1's selection into it, so it can lag behind the spinner
		 * until one of them runs.
		 */
		public static String lastSearchText = "";
		public anywheresoftware.b4a.keywords.Common __c = null;
		public ScrollViewWrapper _scvlist = null;
		/**
		 * Built once by _addheader and placed just above the scroll view; its IsInitialized state
		 * is what stops a second header from being added.
		 */
		public PanelWrapper headerPanel = null;
		/**
		 * The scroll view's inner panel that holds every cell label; its color fills the gaps
		 * between cells.
		 */
		public PanelWrapper rowsPanel = null;
		/**
		 * Row indexes of the selected grid rows, in selection order; the first entry is the one
		 * the edit, move and date buttons act on.
		 */
		public List selectedRows = null;
		public ButtonWrapper _btnadd = null;
		public ButtonWrapper _btndelete = null;
		public ButtonWrapper _btnmodif = null;
		public ButtonWrapper _btnclear = null;
		public ButtonWrapper _btnup = null;
		public ButtonWrapper _btndown = null;
		public EditTextWrapper _edtdate = null;
		public EditTextWrapper _edtfirstname = null;
		public EditTextWrapper _edtaddress = null;
		public PanelWrapper _pnledit = null;
		public PanelWrapper _pnlmove = null;
		public SQL.CursorWrapper cursor = null;
		public SpinnerWrapper _spinner1 = null;
		public ButtonWrapper _btndate = null;
		public SQL.CursorWrapper cursor2 = null;
		public LabelWrapper headerLabel = null;
		public LabelWrapper _label3 = null;
		public ButtonWrapper _btngo = null;
		public EditTextWrapper _edtpublish = null;
		public EditTextWrapper _edtdateout = null;
		public EditTextWrapper _edtdatein = null;
		public ButtonWrapper _btndatein = null;
		public SpinnerWrapper spinner2 = null;
		public AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
		public ButtonWrapper _btnreset = null;
		public TabHostWrapper tabHost = null;
		public ListViewWrapper _listview1 = null;
		public dateutils _dateutils = null;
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
		public translate _translate = null;
		public charts _charts = null;
		public graphic _graphic = null;
		public connection _connection = null;
		public service1 _service1 = null;
		public globe _globe = null;
		public websitetuto _websitetuto = null;
		public jworg _jworg = null;
		public sform _sform = null;
		public splash _splash = null;
		public datedue _datedue = null;

/**
 * Tag put on each grid cell so a click handler can recover the cell's row and column from the
 * clicked label.
 */
public static class _rowcolhistory{
public boolean IsInitialized;
public int Row;
public int Col;
public void Initialize() {
IsInitialized = true;
Row = 0;
Col = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA and scans this class for event
		// subs; later creations reuse them.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.historyfolder");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			// A paused instance left from before is finished, so at most one copy of this screen
			// stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (historyfolder).");
				p.finish();
			}
		}
		mostCurrent = this;
		// Drops the previous activity BA; afterFirstLayout installs the new one once the layout
		// has a size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout size is unknown until Android measures the view, so WaitForLayout polls every
		// 5 ms until the width is non-zero before any B4A event is raised.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops if the activity was paused, which clears mostCurrent, before the layout was
			// measured.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured width and height.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Runs once the layout has a size: builds the activity BA, raises the globals, create and
     * resume events in that order, then has the options menu rebuilt.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending; only the
        // current one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.historyfolder");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.historyfolder", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process-wide globals are initialized before this activity's globals and its create
        // event, which use the shared database, locale and translator objects.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (historyfolder) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as the first-time flag and cleared right after, so only the first
        // creation in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Re-checked after activity_create: if another instance became current or this one was
		// paused meanwhile, no resume is raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (historyfolder) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // From API 11 the options menu is built lazily, so invalidateOptionsMenu is called to
        // rebuild it with the items added during activity_create; a reflection failure is only
        // printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Class.forName("android.app.Activity").getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists to handle it; errors from the reflective calls are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar")
                    .getMethod("setHomeButtonEnabled", boolean.class)
                    .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false leaves the menu hidden when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items marked addToBar are put in the action bar through setShowAsAction,
                    // called by reflection.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Lower-cased with BA.cul to match the lower-case event names used throughout.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button is answered here, since it is not one of the added items and has no click
    // listener.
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
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender, and the event name gets a _click
            // suffix, so an event name mnusave raises mnusave_click.
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return historyfolder.class;
	}
	/**
	 * Wraps the activity_keypress call so it can run either at once or later from the handler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, from a sub that returns nothing, or true counts as consumed.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
			// On API 18 and above, Back is posted to the handler and reported as handled at once;
			// the sub then runs on a later pass of the message loop.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub immediately; a key it does not consume falls through to
				// the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Looked up once and cached, as for key presses.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity is paused before afterFirstLayout ran, and then
        // there is nothing to notify.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before pausing.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (historyfolder) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells the pause sub whether the user closed the screen, as opposed to it
        // only being covered or recreated.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until onResume no instance is current, so WaitForLayout and ResumeMessage stop
        // early.
        mostCurrent = null;
        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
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
		// Becomes current again at once; the resume event itself is posted and runs after onResume
		// returns.
		mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised directly, so the resume sub runs once the current
        	// lifecycle call has finished.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the resuming activity weakly so a queued message does not keep it alive.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// Skipped if the activity was paused again or replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (historyfolder) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results from started activities are handed to processBA, which passes them on to
		// whatever registered for them.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// The globals event is dispatched to _globals, which creates this instance's view wrappers
		// and resets the grid settings.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Calls the static initializeProcessGlobals of the package's main class by reflection;
			// any failure, including a missing class, is rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Builds the whole screen: layout, translation, database, grid geometry, territory list and the
 * first grid load. It needs _process_globals and _globals to have run, since it uses the database,
 * locale, translator, arrays and wrappers they create.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("HistoryFolder",mostCurrent.activityBA);
locale.Initialize();
// The translator reads the LocaleExample files from assets for the language the locale reports for
// the device.
translator.Initialize2(File.getDirAssets(),"LocaleExample",locale.getLanguage());
language = locale.getLanguage();
// languageFiles, which has 15 slots from _globals, maps a slot to a translation file;
// _applylanguagefiles picks the slot from the language code, so "fr" uses slot 1.
languageFiles[(int) (0)] = "language.en";
languageFiles[(int) (1)] = "language.fr";
languageFiles[(int) (2)] = "language.it";
languageFiles[(int) (3)] = "language.es";
languageFiles[(int) (4)] = "language.pt";
languageFiles[(int) (5)] = "language.nl";
languageFiles[(int) (6)] = "language.de";
languageFiles[(int) (7)] = "language.polon";
languageFiles[(int) (8)] = "language.ro";
languageFiles[(int) (9)] = "language.ru";
languageFiles[(int) (10)] = "language.ja";
languageFiles[(int) (11)] = "language.uk";
languageFiles[(int) (12)] = "language.el";
// English is loaded first as the default; _applylanguagefiles loads another file over it when the
// device language matches one of the others.
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (0)]);
translationLoaded1 = true;
translationLoaded2 = true;
translationLoaded3 = true;
translationLoaded4 = true;
translationLoaded5 = true;
translationLoaded6 = true;
translationLoaded7 = true;
translationLoaded8 = true;
translationLoaded9 = true;
translationLoaded10 = true;
translationLoaded11 = true;
translationLoaded12 = true;
translationLoaded13 = true;
// the database lives on external storage; the bundled copy is used the first time
if (!File.Exists(File.getDirInternal(),"Terrdatabase.db")) { 
File.Copy(File.getDirAssets(),"Terrdatabase.db",File.getDirInternal(),"Terrdatabase.db");
 };
// The true argument lets SQL create the file if it still does not exist.
database.Initialize(File.getDirInternal(),"Terrdatabase.db",true);
mostCurrent._scvlist.getPanel().setColor(Colors.Black);
mostCurrent.rowsPanel = mostCurrent._scvlist.getPanel();
// With each cell narrower and shorter than its span, this panel color shows through as the grid
// lines.
mostCurrent.rowsPanel.setColor(gridColor);
// The scroll view is taken out of the loaded layout and re-added at fixed percentages of the
// activity: left 2%, top 55%, 60% wide and 40% high, about 21, 1056, 648 and 768 pixels on a
// 1080x1920 activity.
mostCurrent._scvlist.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvlist.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
// Spans are 20%, 40% and 40% of the new width; at 648 pixels that is 129, 259 and 259.
columnSpans[(int) (0)] = (int) (0.2*mostCurrent._scvlist.getWidth());
columnSpans[(int) (1)] = (int) (mostCurrent._scvlist.getWidth()*0.4);
columnSpans[(int) (2)] = (int) (mostCurrent._scvlist.getWidth()*0.4);
{
final int step38 = 1;
final int limit38 = (int) (columnCount-1);
_i = (int) (0) ;
// Uses columnCount as set by _globals, 7 at this point; a 259-pixel span with a 3-pixel divider
// gives a 256-pixel cell.
for (;(step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38) ;_i = ((int)(0 + _i + step38)) ) {
_columnwidth_1[_i] = (int) (columnSpans[_i]-dividerWidth);
 }
};
// Must be initialized before _btngo_click, whose call to _clearrows clears this list.
mostCurrent.selectedRows.Initialize();
_applylanguagefiles();
// Fills spinner1 first, since _loadtablecolumns and _btngo_click read its selection to choose the
// territory table.
_loadterritorynumbers();
_loadtablecolumns();
_btngo_click();
// Computed last, from the scroll view's height; the int cast keeps only whole rows, so 768 / 90
// gives 8.
visibleRowCount = (int) ((double)mostCurrent._scvlist.getHeight()/rowPitch);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _consumed = false;
// Back closes the screen and plays the left_right slide animations, and returning true tells
// HandleKeyDelayed the key is handled; other keys return false and reach the default handling.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
// The transition is set right after Finish, which is when Android applies
// overridePendingTransition to the closing animation.
_overridetransition("left_right","left_right1");
_consumed = true;
 };
return _consumed;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one header label per column above the grid, using the same spans and style arrays as the
 * cells, and tags each with its column index for _header_click.
 */
public static String  _addheader(String[] _headerlabels) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _hlabel = null;
int _i = 0;
// The header is added only once per activity; later calls from _loadlistview return here, so the
// labels passed in then are not shown.
if (mostCurrent.headerPanel.IsInitialized()) { 
if (true) return "";};
mostCurrent.headerPanel.Initialize(mostCurrent.activityBA,"");
int _left = 0;
_left = (int) (0);
{
final int step67 = 1;
final int limit67 = (int) (columnCount-1);
_i = (int) (0) ;
for (;(step67 > 0 && _i <= limit67) || (step67 < 0 && _i >= limit67) ;_i = ((int)(0 + _i + step67)) ) {
_hlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_hlabel.Initialize(mostCurrent.activityBA,"header");
_hlabel.setText(_headerlabels[_i]);
_hlabel.setGravity(gravities[_i]);
_hlabel.setTextSize((float) (textSizes[_i]));
_hlabel.setColor(headerBackgroundColors[_i]);
_hlabel.setTextColor(headerTextColors[_i]);
_hlabel.setTag((Object)(_i));
mostCurrent.headerPanel.AddView((android.view.View)(_hlabel.getObject()),_left,(int) (0),_columnwidth_1[_i],_rowheight_1);
// Columns advance by the full span while each label is a divider narrower, so spans of 129 and 259
// put the second label at x=129.
_left = (int) (_left+columnSpans[_i]);
 }
};
// Placed one row pitch above the scroll view's top, with the same left and width so it lines up
// with the cells; a top of 1056 and a pitch of 90 give y=966.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.headerPanel.getObject()),mostCurrent._scvlist.getLeft(),(int) (mostCurrent._scvlist.getTop()-rowPitch),mostCurrent._scvlist.getWidth(),rowPitch);
return "";
}
/**
 * Appends one grid row below the existing ones; the array must hold exactly columnCount values,
 * otherwise only a log line is written and nothing changes.
 */
public static String  _addrow(String[] _y) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
int _i = 0;
_rowcolhistory _rc = null;
int _left = 0;
if (_y.length!=columnCount) { 
anywheresoftware.b4a.keywords.Common.Log("Wrong number of values.");
 }else {
_left = 0;
{
final int step29 = 1;
final int limit29 = (int) (columnCount-1);
_i = (int) (0) ;
for (;(step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29) ;_i = ((int)(0 + _i + step29)) ) {
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
_cell.Initialize(mostCurrent.activityBA,"cell");
_cell.setText(_y[_i]);
_cell.setGravity(gravities[_i]);
_cell.setTextSize((float) (textSizes[_i]));
_cell.setTextColor(cellTextColors[_i]);
_cell.setColor(cellBackgroundColors[_i]);
// Every cell gets its own tag holding the row it was created in, which _cell_click and
// _cell_longclick read back.
_rc = new _rowcolhistory();
_rc.Initialize();
_rc.Col = _i;
_rc.Row = rowCount;
_cell.setTag((Object)(_rc));
// The top is rowPitch*rowCount, so the third row (rowCount 2) with a 90-pixel pitch starts at
// y=180.
mostCurrent.rowsPanel.AddView((android.view.View)(_cell.getObject()),_left,(int) (rowPitch*rowCount),_columnwidth_1[_i],_rowheight_1);
_left = (int) (_left+columnSpans[_i]);
 }
};
rowCount = (int) (rowCount+1);
// Growing the panel to rowCount*rowPitch is what lets the scroll view scroll down to the new row.
mostCurrent.rowsPanel.setHeight((int) (rowCount*rowPitch));
 };
return "";
}
/**
 * Looks up the typed territory number, narrows spinner1 to the exact matches, shows the matching
 * Datas text and reloads the grid through _spinner1_itemclick.
 */
public static String  _autocompleteedittext1_enterpressed() throws Exception{
String _searchnumber = "";
int _i = 0;
mostCurrent._spinner1.Clear();
mostCurrent._autocompleteedittext1.ShowDropDown();
_searchnumber = mostCurrent._autocompleteedittext1.getText();
database.BeginTransaction();
// Exact match on Number, passed as a bound parameter; with no match spinner1 stays empty.
mostCurrent.cursor.setObject(database.ExecQuery2("SELECT Number FROM Territory WHERE Number = ? ",new String[]{_searchnumber}));
{
final int step45 = 1;
final int limit45 = (int) (mostCurrent.cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45) ;_i = ((int)(0 + _i + step45)) ) {
mostCurrent.cursor.setPosition(_i);
_clearrows();
mostCurrent._spinner1.Add(mostCurrent.cursor.GetString("Number"));
 }
};
database.TransactionSuccessful();
database.EndTransaction();
database.BeginTransaction();
// Reads Datas for the spinner's selected item; LIKE without wildcards compares the whole value,
// ignoring ASCII letter case, and when several rows match, the last one's text stays on label3.
mostCurrent.cursor.setObject(database.ExecQuery("SELECT Datas FROM Territory WHERE Number LIKE '"+mostCurrent._spinner1.getSelectedItem()+"'"));
{
final int step51 = 1;
final int limit51 = (int) (mostCurrent.cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51) ;_i = ((int)(0 + _i + step51)) ) {
mostCurrent.cursor.setPosition(_i);
mostCurrent._label3.setText(mostCurrent.cursor.GetString("Datas"));
 }
};
database.TransactionSuccessful();
database.EndTransaction();
// _spinner1_itemclick does not read these arguments; it works from spinner1's current selection.
_spinner1_itemclick((int) (0),null);
return "";
}
/**
 * Adds a history entry from the three edit fields to both the grid and the selected territory's
 * table, creating or widening the table first.
 */
public static String  _btnadd_click() throws Exception{
String[] _strrow = null;
String[] _strcolname = null;
int _i = 0;
_strrow = new String[columnCount];
java.util.Arrays.fill(_strrow,"");
lastSearchText = "";
lastSearchText = mostCurrent._spinner1.getSelectedItem();
// Creates the table with all seven columns if it is missing; once it exists, the following
// single-column CREATE TABLE IF NOT EXISTS statements leave it as it is.
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (Date TEXT , Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (Number INTEGER)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (Publish TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (DateOut TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (DateIn TEXT)");
columnCount = (int) (0);
mostCurrent.cursor.setObject(database.ExecQuery("SELECT * FROM '"+lastSearchText+"'"));
// columnCount now follows the table, 7 for the full schema, and that sets how many cells each grid
// row gets.
columnCount = mostCurrent.cursor.getColumnCount();
_strcolname = new String[columnCount];
java.util.Arrays.fill(_strcolname,"");
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent.cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;(step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ;_i = ((int)(0 + _i + step13)) ) {
_strcolname[_i] = mostCurrent.cursor.GetColumnName(_i);
 }
};
// A table with fewer than four columns gets Number, Publish, DateOut and DateIn added, each
// defaulting to an empty string.
if (mostCurrent.cursor.getColumnCount()<4) { 
database.ExecNonQuery("ALTER TABLE '"+lastSearchText+"' ADD COLUMN Number INTEGER NOT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+lastSearchText+"' ADD COLUMN Publish TEXT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+lastSearchText+"' ADD COLUMN DateOut TEXT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE'"+lastSearchText+"' ADD COLUMN DateIn TEXT NULL DEFAULT ('')");
 };
database.BeginTransaction();
// Any empty field ends the transaction without TransactionSuccessful, so nothing is committed, and
// the grid is left unchanged.
if ((mostCurrent._edtpublish.getText().equals("")) || (mostCurrent._edtdateout.getText().equals("")) || (mostCurrent._edtdatein.getText().equals(""))) { 
anywheresoftware.b4a.keywords.Common.Msgbox("There are missing data","Attention",mostCurrent.activityBA);
database.EndTransaction();
 }else {
_strrow[(int) (0)] = mostCurrent._edtpublish.getText();
_strrow[(int) (1)] = mostCurrent._edtdateout.getText();
_strrow[(int) (2)] = mostCurrent._edtdatein.getText();
// The grid row is added before the insert; strRow holds Publish, DateOut and DateIn followed by
// empty strings.
_addrow(_strrow);
if (rowCount>0) { 
mostCurrent._btnclear.setVisible(true);
mostCurrent._btnmodif.setVisible(true);
 };
lastSearchText = mostCurrent._spinner1.getSelectedItem();
// Values bind by position: strRow[0..2] go to Publish, DateOut and DateIn and the remaining empty
// strings to Date, Name, Address and Number, so strRow needs exactly seven entries.
database.ExecNonQuery2("INSERT INTO  '"+lastSearchText+"' (Publish,DateOut,DateIn,Date,Name,Address,Number) VALUES (?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(_strrow));
// DoEvents lets pending UI work, such as the new panel height, run before the scroll position is
// set.
anywheresoftware.b4a.keywords.Common.DoEvents();
// Scrolls so the new last row is in view: 20 rows, 8 visible and a 90-pixel pitch give (20-8+1)*90
// = 1170, while Max keeps short lists at 0.
mostCurrent._scvlist.setScrollPosition((int) (anywheresoftware.b4a.keywords.Common.Max(0,(rowCount-visibleRowCount+1)*rowPitch)));
anywheresoftware.b4a.keywords.Common.DoEvents();
database.TransactionSuccessful();
database.EndTransaction();
 };
return "";
}
/**
 * After confirmation, removes every cell from the grid and clears the selection; the territory
 * table in the database is not touched.
 */
public static String  _btnclear_click() throws Exception{
int _r = 0;
int _answer = 0;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(translator.GetText("Do you really want to clear the whole database ?"),"A T T E N T I O N",translator.GetText("Yes"),"",translator.GetText("No"),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) { 
{
final int step76 = -1;
final int limit76 = (int) (0);
// Removal runs from the last view to the first so the lower indexes stay valid while views are
// removed.
_r = (int) (mostCurrent.rowsPanel.getNumberOfViews()-1) ;
for (;(step76 > 0 && _r <= limit76) || (step76 < 0 && _r >= limit76) ;_r = ((int)(0 + _r + step76)) ) {
mostCurrent.rowsPanel.RemoveViewAt(_r);
 }
};
mostCurrent.selectedRows.Clear();
rowCount = (int) (0);
mostCurrent._btnclear.setVisible(false);
mostCurrent._btndelete.setVisible(false);
mostCurrent._btnmodif.setVisible(false);
 };
return "";
}
/**
 * Lets the user pick the date out; when a row is selected, it also writes the new date to that row
 * in the database and copies the edit fields into the row's cells.
 */
public static String  _btndate_click() throws Exception{
int _result = 0;
InputDialog.DateDialog _dd = null;
String[] _strrow = null;
int _i = 0;
_dd = new InputDialog.DateDialog();
selectedDate = "";
// DateTime.Date below formats with this pattern, giving dd/MM/yyyy strings; the B4A DateTime
// format setting applies app-wide, not just to this dialog.
DateTime.setDateFormat("dd/MM/yyyy");
// The dialog opens on today's date.
_dd.setYear(DateTime.GetYear(DateTime.getNow()));
_dd.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dd.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
_result = _dd.Show(translator.GetText("Set the required date"),translator.GetText("Date Selection").toUpperCase(),"Ok",translator.GetText("Cancel"),"",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==DialogResponse.POSITIVE) { 
selectedDate = (DateTime.Date(_dd.getDateTicks()));
 };
// The field is written even on Cancel, when selectedDate is empty, so Cancel clears the date out
// field.
mostCurrent._edtdateout.setText(selectedDate);
// Nothing more happens on Cancel or when no row is selected.
if (_result!=DialogResponse.POSITIVE || mostCurrent.selectedRows.getSize()==0) { 
if (true) return "";};
_strrow = new String[columnCount];
java.util.Arrays.fill(_strrow,"");
_strrow[(int) (0)] = mostCurrent._edtpublish.getText();
_strrow[(int) (1)] = mostCurrent._edtdateout.getText();
_strrow[(int) (2)] = mostCurrent._edtdatein.getText();
// The row to update is found by the selected row's current cell texts in columns 0-2 (Publish,
// DateOut, DateIn); LIMIT 1 picks a single row when identical entries exist, and no row changes
// when the cells no longer match the table.
database.ExecNonQuery2("UPDATE '"+lastSearchText+"' Set DateOut = ? WHERE rowid = (SELECT rowid FROM '"+lastSearchText+"' WHERE Publish = ? AND DateOut = ? AND DateIn = ? LIMIT 1)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_strrow[(int) (1)],_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (0)),_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (1)),_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (2))}));
_i = 0;
{
final int step36 = 1;
final int limit36 = (int) (columnCount-3);
_i = (int) (0) ;
// Copies strRow into the selected row's columns 0 to columnCount-3, that is 0..4 for seven
// columns; entries past index 2 are empty strings.
for (;(step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36) ;_i = ((int)(0 + _i + step36)) ) {
_setcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),_i,_strrow[_i]);
 }
};
return "";
}
/**
 * Same flow as _btndate, but for the date in field and the DateIn column.
 */
public static String  _btndatein_click() throws Exception{
int _result = 0;
InputDialog.DateDialog _dd = null;
String[] _strrow = null;
int _i = 0;
_dd = new InputDialog.DateDialog();
selectedDate = "";
DateTime.setDateFormat("dd/MM/yyyy");
_dd.setYear(DateTime.GetYear(DateTime.getNow()));
_dd.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dd.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
_result = _dd.Show(translator.GetText("Set the required date"),translator.GetText("Date Selection").toUpperCase(),"Ok",translator.GetText("Cancel"),"",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_result==DialogResponse.POSITIVE) { 
selectedDate = (DateTime.Date(_dd.getDateTicks()));
 };
// As in _btndate, Cancel leaves the date in field empty.
mostCurrent._edtdatein.setText(selectedDate);
if (_result!=DialogResponse.POSITIVE || mostCurrent.selectedRows.getSize()==0) { 
if (true) return "";};
_strrow = new String[columnCount];
java.util.Arrays.fill(_strrow,"");
_strrow[(int) (0)] = mostCurrent._edtpublish.getText();
_strrow[(int) (1)] = mostCurrent._edtdateout.getText();
_strrow[(int) (2)] = mostCurrent._edtdatein.getText();
// Matched on the old cell texts, so the update must run before the cells are overwritten below.
database.ExecNonQuery2("UPDATE '"+lastSearchText+"' Set DateIn = ? WHERE rowid = (SELECT rowid FROM '"+lastSearchText+"' WHERE Publish = ? AND DateOut = ? AND DateIn = ? LIMIT 1)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_strrow[(int) (2)],_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (0)),_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (1)),_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (2))}));
_i = 0;
{
final int step36 = 1;
final int limit36 = (int) (columnCount-3);
_i = (int) (0) ;
for (;(step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36) ;_i = ((int)(0 + _i + step36)) ) {
_setcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),_i,_strrow[_i]);
 }
};
return "";
}
/**
 * After confirmation, deletes every selected row from the table and the grid one at a time, always
 * taking the first entry of selectedRows.
 */
public static String  _btndelete_click() throws Exception{
int _answer = 0;
int _masterrow = 0;
int _row = 0;
int _i = 0;
// The table to delete from is taken from spinner1's current selection.
lastSearchText = mostCurrent._spinner1.getSelectedItem();
_answer = 0;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("Do you really want to delete the selected rows","A T T E N T I O N","Yes","","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) { 
while (mostCurrent.selectedRows.getSize()>0) {
_masterrow = (int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0))));
{
final int step11 = 1;
final int limit11 = (int) (columnCount-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11)) ) {
// The row's highlight is cleared before it is deleted.
_getcell(_masterrow,_i).setColor(cellBackgroundColors[_i]);
 }
};
// _list_delete removes the database row and shifts the grid up, which changes the indexes of later
// rows.
_list_delete(_masterrow,(int) (0));
// rows below the deleted one move up by one
{
final int step17 = 1;
final int limit17 = (int) (mostCurrent.selectedRows.getSize()-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17)) ) {
_row = (int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get(_i)));
if (_row>_masterrow) { 
// With a selection of [3, 7], deleting row 3 turns 7 into 6, which is again the row holding the
// same data.
mostCurrent.selectedRows.Set(_i,(Object)(_row-1));
 };
 }
};
// The entry at index 0 is the row just deleted; it is not greater than itself, so the loop above
// left it unchanged.
mostCurrent.selectedRows.RemoveAt((int) (0));
 }
;
// With nothing selected any more, the move panel and edit buttons are hidden and the edit fields
// cleared.
mostCurrent._pnlmove.setVisible(false);
mostCurrent._btnmodif.setVisible(false);
mostCurrent._btndelete.setVisible(false);
mostCurrent._edtpublish.setText("");
mostCurrent._edtdateout.setText("");
mostCurrent._edtdatein.setText("");
 };
return "";
}
/**
 * Swaps the texts of the selected row with the row below, moves the highlight down and scrolls if
 * the row would leave the view; only cell texts move, and the database order stays the same.
 */
public static String  _btndown_click() throws Exception{
int _masterrow = 0;
int _i = 0;
int _top = 0;
String _value = "";
_masterrow = (int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0))));
// The last row, rowCount-1, has nothing below it.
if (_masterrow<rowCount-1) { 
{
final int step5 = 1;
final int limit5 = (int) (columnCount-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5)) ) {
_value = _getcell(_masterrow+1,_i).getText();
_getcell(_masterrow+1,_i).setText(_getcell(_masterrow,_i).getText());
_getcell(_masterrow,_i).setText(_value);
 }
};
// Mode 1 moves the highlight to the new row and makes it the selection.
_selectrow(_masterrow+1,(int) (0),(int) (1));
// Lowest scroll position that keeps the new row visible: row 15 with 8 visible rows and a 90-pixel
// pitch gives (15-8+2)*90 = 810, then it is clamped to 0 and to the last full page.
_top = (int) ((_masterrow-visibleRowCount+2)*rowPitch);
if (_top<0) { 
_top = (int) (0);};
if (_top>rowPitch*(rowCount-visibleRowCount)) { 
_top = (int) (rowPitch*(rowCount-visibleRowCount));};
// Only scrolls forward; a row already in view leaves the scroll position as it is.
if (_top>mostCurrent._scvlist.getScrollPosition()) { 
mostCurrent._scvlist.setScrollPosition(_top);
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 };
return "";
}
/**
 * Reloads everything for spinner1's territory: the label3 text from Territory, then the grid and
 * list from the territory table.
 */
public static String  _btngo_click() throws Exception{
int _i = 0;
mostCurrent.cursor.setObject(database.ExecQuery("SELECT * FROM Territory WHERE Number LIKE '"+mostCurrent._spinner1.getSelectedItem()+"'"));
{
final int step12 = 1;
// When several Territory rows match, label3 keeps the last one's Datas.
final int limit12 = (int) (mostCurrent.cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12)) ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent.cursor.setPosition(_i);
mostCurrent._label3.setText(mostCurrent.cursor.GetString("Datas"));
 }
};
mostCurrent.cursor.Close();
// Grid rows and list items are cleared first because _loadlistview only appends.
_clearrows();
mostCurrent._listview1.Clear();
// _insertsamplerows runs before every reload; its inserts are committed only when all of them
// succeed.
_insertsamplerows();
_loadlistview();
return "";
}
/**
 * Writes the three edit fields over the selected row, both in the table and in the grid.
 */
public static String  _btnmodif_click() throws Exception{
String[] _strrow = null;
int _i = 0;
// Returns at once when no row is selected.
if (mostCurrent.selectedRows.getSize()==0) { 
if (true) return "";};
_strrow = new String[columnCount];
java.util.Arrays.fill(_strrow,"");
_strrow[(int) (0)] = mostCurrent._edtpublish.getText();
_strrow[(int) (1)] = mostCurrent._edtdateout.getText();
_strrow[(int) (2)] = mostCurrent._edtdatein.getText();
// The WHERE clause uses the cell texts from before they are replaced, so this must run before the
// loop below.
database.ExecNonQuery2("UPDATE '"+lastSearchText+"' Set Publish = ?, DateOut = ?, DateIn = ? WHERE rowid = (SELECT rowid FROM '"+lastSearchText+"' WHERE Publish = ? AND DateOut = ? AND DateIn = ? LIMIT 1)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_strrow[(int) (0)],_strrow[(int) (1)],_strrow[(int) (2)],_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (0)),_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (1)),_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (2))}));
_i = 0;
{
final int step17 = 1;
final int limit17 = (int) (columnCount-3);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17)) ) {
_setcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),_i,_strrow[_i]);
 }
};
return "";
}
/**
 * After confirmation, deletes every row of the selected territory's table and empties the grid;
 * the table itself and the ListView entries stay.
 */
public static String  _btnreset_click() throws Exception{
int _answer = 0;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(translator.GetText("Do you really want to reset all for a new service year ?"),"A T T E N T I O N",translator.GetText("Yes"),"",translator.GetText("No"),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==DialogResponse.POSITIVE) { 
database.ExecNonQuery("DELETE FROM '"+mostCurrent._spinner1.getSelectedItem()+"' ");
_clearrows();
rowCount = (int) (0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(translator.GetText("Reset for a new year, done"),true);
 };
return "";
}
/**
 * Swaps the selected row's texts with the row above and moves the highlight up, scrolling back
 * when needed.
 */
public static String  _btnup_click() throws Exception{
int _masterrow = 0;
int _i = 0;
int _top = 0;
String _value = "";
_masterrow = (int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0))));
// Row 0 has nothing above it.
if (_masterrow>0) { 
{
final int step5 = 1;
final int limit5 = (int) (columnCount-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5)) ) {
_value = _getcell(_masterrow-1,_i).getText();
_getcell(_masterrow-1,_i).setText(_getcell(_masterrow,_i).getText());
_getcell(_masterrow,_i).setText(_value);
 }
};
_selectrow(_masterrow-1,(int) (0),(int) (1));
// Scroll position that puts the new row at the top: moving from row 5 to row 4 with a 90-pixel
// pitch gives 360.
_top = (int) (rowPitch*(_masterrow-1));
if (_top<0) { 
_top = (int) (0);};
// Only scrolls back, when the new row is above the visible area.
if (_top<mostCurrent._scvlist.getScrollPosition()) { 
mostCurrent._scvlist.setScrollPosition(_top);
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 };
return "";
}
/**
 * Reads the clicked label's tag to get its row and column.
 */
public static String  _cell_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_rowcolhistory _rc = null;
_rc = new _rowcolhistory();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_rc = (_rowcolhistory)(_lbl.getTag());
// With exactly one row selected, a click moves the selection (mode 2); otherwise it toggles the
// row within a multi-selection (mode 0). Clicking the selected row itself deselects it.
if (mostCurrent.selectedRows.getSize()==1) { 
_selectrow(_rc.Row,_rc.Col,(int) (2));
 }else {
_selectrow(_rc.Row,_rc.Col,(int) (0));
 };
_updatetitle();
return "";
}
/**
 * With one row selected, a long click adds the row to the selection (mode 0), starting a
 * multi-selection, and clears the edit fields; otherwise it acts like a click.
 */
public static String  _cell_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_rowcolhistory _rc = null;
if (mostCurrent.selectedRows.getSize()==1) { 
_rc = new _rowcolhistory();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_rc = (_rowcolhistory)(_lbl.getTag());
_selectrow(_rc.Row,_rc.Col,(int) (0));
_updatetitle();
mostCurrent._edtpublish.setText("");
mostCurrent._edtdateout.setText("");
mostCurrent._edtdatein.setText("");
 }else {
_cell_click();
 };
return "";
}
/**
 * Empties the grid: removes all cell views from the end, resets the panel height and clears the
 * selection, while rowCount is left to the caller.
 */
public static String  _clearrows() throws Exception{
int _i = 0;
{
final int step1 = -1;
final int limit1 = (int) (0);
_i = (int) (mostCurrent.rowsPanel.getNumberOfViews()-1) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1)) ) {
mostCurrent.rowsPanel.RemoveViewAt(_i);
 }
};
mostCurrent.rowsPanel.setHeight((int) (0));
mostCurrent.selectedRows.Clear();
return "";
}
/**
 * Fills spinner1 with every Number from Territory in ascending order, showing a progress dialog
 * while it runs.
 */
public static String  _loadterritorynumbers() throws Exception{
int _i = 0;
mostCurrent._spinner1.Clear();
database.BeginTransaction();
mostCurrent.cursor.setObject(database.ExecQuery("SELECT * FROM Territory ORDER by Number ASC"));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Loading...");
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent.cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6)) ) {
// DoEvents lets the progress dialog draw during the loop.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent.cursor.setPosition(_i);
mostCurrent._spinner1.Add(mostCurrent.cursor.GetString("Number"));
 }
};
mostCurrent.cursor.Close();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
database.TransactionSuccessful();
database.EndTransaction();
return "";
}
public static String  _getcelltext(int _row,int _col) throws Exception{
return _getcell(_row,_col).getText();
}
/**
 * Wraps the cell view at index columnCount*row+col, so row 2, column 1 with seven columns is view
 * 15; this holds only while each row has exactly columnCount cells and rowsPanel holds nothing
 * else.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _getcell(int _row,int _col) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((TextView)(mostCurrent.rowsPanel.GetView((int) (columnCount*_row+_col)).getObject()));
return _lbl;
}
/**
 * Creates this instance's view wrappers and sets the grid geometry, colors and defaults; it runs
 * on every activity creation, before _activity_create.
 */
public static String  _globals() throws Exception{
// 15 slots, of which _activity_create fills 0 to 12.
languageFiles = new String[(int) (15)];
java.util.Arrays.fill(languageFiles,"");
translationLoaded1 = false;
translationLoaded2 = false;
translationLoaded3 = false;
translationLoaded4 = false;
translationLoaded5 = false;
translationLoaded7 = false;
translationLoaded6 = false;
translationLoaded8 = false;
translationLoaded9 = false;
translationLoaded10 = false;
translationLoaded11 = false;
translationLoaded12 = false;
translationLoaded13 = false;
language = "";
mostCurrent._scvlist = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent.headerPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.rowsPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.selectedRows = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmodif = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndown = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edtdate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtfirstname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtaddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnledit = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmove = new anywheresoftware.b4a.objects.PanelWrapper();
rowCount = 0;
rowCount = 0;
selectedRow = 0;
// -1 marks that no row has been selected yet.
selectedRow = (int) (-1);
visibleRowCount = 0;
columnCount = 0;
// Default until a territory table is read, when that table's own column count replaces it.
columnCount = (int) (7);
rowPitch = 0;
_rowheight_1 = 0;
dividerSize = 0;
// A 1dip divider and a 30dip pitch give a 29dip cell height; at density 3 that is 3, 90 and 87
// pixels.
dividerSize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
rowPitch = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_rowheight_1 = (int) (rowPitch-dividerSize);
gridColor = 0;
gridColor = Colors.Blue;
// Room for 10 columns; only the first three entries of each style array are set below, and the
// rest stay 0.
columnSpans = new int[(int) (10)];
_columnwidth_1 = new int[(int) (10)];
dividerWidth = 0;
dividerWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
highlightColor = 0;
// Light red used to highlight selected rows.
highlightColor = Colors.RGB((int) (255),(int) (156),(int) (156));
selectedColor = 0;
selectedColor = Colors.Red;
mostCurrent.cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
headerBackgroundColors = new int[(int) (10)];
headerBackgroundColors[(int) (0)] = Colors.RGB((int) (0),(int) (255),(int) (255));
headerBackgroundColors[(int) (1)] = Colors.RGB((int) (0),(int) (255),(int) (255));
headerBackgroundColors[(int) (2)] = Colors.RGB((int) (0),(int) (160),(int) (160));
headerTextColors = new int[(int) (10)];
headerTextColors[(int) (0)] = Colors.Red;
headerTextColors[(int) (1)] = Colors.Red;
headerTextColors[(int) (2)] = Colors.Yellow;
cellBackgroundColors = new int[(int) (10)];
cellBackgroundColors[(int) (0)] = Colors.White;
cellBackgroundColors[(int) (1)] = Colors.White;
cellBackgroundColors[(int) (2)] = Colors.Yellow;
cellTextColors = new int[(int) (10)];
cellTextColors[(int) (0)] = Colors.Black;
cellTextColors[(int) (1)] = Colors.Black;
cellTextColors[(int) (2)] = Colors.Red;
textSizes = new float[(int) (10)];
textSizes[(int) (0)] = (float) (13);
textSizes[(int) (1)] = (float) (13);
textSizes[(int) (2)] = (float) (13);
gravities = new int[(int) (10)];
gravities[(int) (0)] = Gravity.CENTER;
gravities[(int) (1)] = Gravity.CENTER;
gravities[(int) (2)] = Gravity.CENTER;
mostCurrent._edtaddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edtdate = new anywheresoftware.b4a.objects.EditTextWrapper();
selectedDate = "";
mostCurrent._btndate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
lastSearchText = "";
mostCurrent.headerLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btngo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edtpublish = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtdateout = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtdatein = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btndatein = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.spinner2 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._autocompleteedittext1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._btnreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.tabHost = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _header_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _index = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The header tag is the column index set in _addheader.
_index = (int)(BA.ObjectToNumber(_lbl.getTag()));
mostCurrent._activity.setTitle("Header clicked: "+BA.NumberToString(_index));
return "";
}
/**
 * Deletes one grid row: removes the matching database row, shifts the cell texts of the following
 * rows up by one and drops the last row's views.
 */
public static String  _list_delete(int _index,int _valueindex) throws Exception{
int _i = 0;
int _j = 0;
_rowcolhistory _rc = null;
// As in the update methods, the row is found by its Publish, DateOut and DateIn cell texts, so
// this runs before the texts are shifted.
database.ExecNonQuery2("DELETE FROM '"+lastSearchText+"' WHERE rowid = (SELECT rowid FROM '"+lastSearchText+"' WHERE Publish = ? AND DateOut = ? AND DateIn = ? LIMIT 1)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_getcelltext(_index,(int) (0)),_getcelltext(_index,(int) (1)),_getcelltext(_index,(int) (2))}));
{
final int step3 = 1;
final int limit3 = (int) (rowCount-2);
_i = _index ;
// For each row from the deleted index to rowCount-2, the next row's texts are copied in, so
// deleting row 3 of 6 copies rows 4 and 5 into 3 and 4.
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
{
final int step4 = 1;
final int limit4 = (int) (columnCount-3);
_j = (int) (0) ;
// Columns 0 to columnCount-3 are copied, and each cell's tag is rewritten with its own row and
// column.
for (;(step4 > 0 && _j <= limit4) || (step4 < 0 && _j >= limit4) ;_j = ((int)(0 + _j + step4)) ) {
_getcell(_i,_j).setText(_getcell(_i+1,_j).getText());
_rc = new _rowcolhistory();
_rc.Initialize();
_rc.Row = _i;
_rc.Col = _j;
_getcell(_i,_j).setTag((Object)(_rc));
 }
};
 }
};
{
final int step11 = -1;
final int limit11 = (int) (0);
_i = (int) (columnCount-1) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11)) ) {
// The last row's views sit at indexes (rowCount-1)*columnCount up to rowCount*columnCount-1;
// removing from the highest down keeps the lower ones valid, so rows of 7 with rowCount 6 removes
// 41 down to 35.
mostCurrent.rowsPanel.RemoveViewAt((int) ((rowCount-1)*columnCount+_i));
 }
};
rowCount = (int) (rowCount-1);
if (rowCount>0) { 
mostCurrent.rowsPanel.setHeight((int) (rowCount*rowPitch));
 }else {
// An empty grid keeps one row pitch of height.
mostCurrent.rowsPanel.setHeight(rowPitch);
 };
return "";
}
/**
 * Creates the process-wide database, locale and translator objects; they must exist before
 * _activity_create initializes them.
 */
public static String  _process_globals() throws Exception{
database = new anywheresoftware.b4a.sql.SQL();
locale = new de.amberhome.locale.AHLocale();
translator = new de.amberhome.locale.AHTranslator();
rectOne = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
rectTwo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
return "";
}
/**
 * Sets the activity title to the Publish texts of all selected rows, so rows showing A and B give
 * "Publish =A / B"; with nothing selected the title is just "Publish =".
 */
public static String  _updatetitle() throws Exception{
int _i = 0;
String _title = "";
_title = "Publish =";
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent.selectedRows.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
if (_i==0) { 
_title = _title+_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get(_i))),(int) (0));
 }else {
_title = _title+" / "+_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get(_i))),(int) (0));
 };
 }
};
mostCurrent._activity.setTitle(_title);
return "";
}
// mode 0 adds the row to the selection, mode 1 moves the highlight away from selectedRow,
// mode 2 also resets selectedRow's colors before highlighting
public static String  _selectrow(int _row,int _col,int _mode) throws Exception{
int _index = 0;
int _i = 0;
int _r = 0;
int _i2 = 0;
// A row already in selectedRows is deselected whatever the mode: its colors are reset and, if one
// row remains, _row becomes that row so the rest of the method acts on it.
_index = mostCurrent.selectedRows.IndexOf((Object)(_row));
if (_index>-1) { 
{
final int step2 = 1;
final int limit2 = (int) (columnCount-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2)) ) {
_getcell(_row,_i).setColor(cellBackgroundColors[_i]);
 }
};
mostCurrent.selectedRows.RemoveAt(_index);
if (mostCurrent.selectedRows.getSize()==1) { 
_row = (int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0))));};
 }else {
if (_mode==0) { 
mostCurrent.selectedRows.Add((Object)(_row));
 }else if(_mode==2) { 
{
// In mode 2 the previous single selection loses its highlight; the new row takes its place in the
// list further down, not through Add.
final int step11 = 1;
final int limit11 = (int) (columnCount-1);
_r = (int) (0) ;
for (;(step11 > 0 && _r <= limit11) || (step11 < 0 && _r >= limit11) ;_r = ((int)(0 + _r + step11)) ) {
_getcell(selectedRow,_r).setColor(cellBackgroundColors[_r]);
 }
};
 };
{
final int step17 = 1;
final int limit17 = (int) (columnCount-1);
_i2 = (int) (0) ;
for (;(step17 > 0 && _i2 <= limit17) || (step17 < 0 && _i2 >= limit17) ;_i2 = ((int)(0 + _i2 + step17)) ) {
_getcell(_row,_i2).setColor(highlightColor);
 }
};
 };
// Mode 1 is used by the move buttons: the row being left gets its default colors and the new row
// the highlight, though the new row only enters selectedRows further down.
if (_mode==1) { 
{
final int step24 = 1;
final int limit24 = (int) (columnCount-1);
_i = (int) (0) ;
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24)) ) {
_getcell(selectedRow,_i).setColor(cellBackgroundColors[_i]);
_getcell(_row,_i).setColor(highlightColor);
 }
};
 };
// Button state follows the selection size: none hides the move panel and edit buttons, one shows
// the move panel and delete and fills the edit fields, several leave only delete and clear.
if (mostCurrent.selectedRows.getSize()==0) { 
mostCurrent._pnlmove.setVisible(false);
mostCurrent._btnmodif.setVisible(false);
mostCurrent._btndelete.setVisible(false);
mostCurrent._btnclear.setVisible(true);
 }else if(mostCurrent.selectedRows.getSize()==1) { 
// With one row selected, slot 0 is overwritten with _row, which is how modes 1 and 2 replace the
// old single selection.
mostCurrent.selectedRows.Set((int) (0),(Object)(_row));
mostCurrent._edtpublish.setText(_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (0)));
mostCurrent._edtdateout.setText(_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (1)));
mostCurrent._edtdatein.setText(_getcelltext((int)(BA.ObjectToNumber(mostCurrent.selectedRows.Get((int) (0)))),(int) (2)));
mostCurrent._pnlmove.setVisible(true);
mostCurrent._btndelete.setVisible(true);
mostCurrent._btnclear.setVisible(true);
// selectedRow tracks single selections only.
selectedRow = _row;
 }else {
mostCurrent._pnlmove.setVisible(false);
mostCurrent._btnmodif.setVisible(false);
mostCurrent._btndelete.setVisible(true);
mostCurrent._btnclear.setVisible(true);
 };
return "";
}
/**
 * Finds the two animation resource ids by name through reflection on the app's R$anim class and
 * passes them to overridePendingTransition on the current activity.
 */
public static String  _overridetransition(String _animin,String _animout) throws Exception{
int _idin = 0;
int _idout = 0;
Reflection _r = null;
String _packagename = "";
_r = new Reflection();
// The package name is read from BA.packageName so the resource class can be named at run time.
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_idin = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animin)));
_idout = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animout)));
_r.Target = _r.GetActivity(processBA);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_idin),(Object)(_idout)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
public static String  _setcelltext(int _row,int _col,String _text) throws Exception{
_getcell(_row,_col).setText(_text);
return "";
}
public static String  _addheaderrowsplaceholder() throws Exception{
return "";
}
/**
 * Reloads the screen for the newly selected territory: ensures the old and new tables exist and
 * clears the grid, then, if Territory has data for the number, shows Datas/Letters on label3 and
 * reloads the grid and list; otherwise it shows a no-data message.
 */
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
String[] _strcolname = null;
// lastSearchText still names the previously shown table here; it changes to the new selection only
// inside _insertsamplerows and _loadlistview.
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (Date TEXT , Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (Publish TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (Number INTEGER)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (DateOut TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (DateIn TEXT)");
columnCount = (int) (0);
mostCurrent.cursor.setObject(database.ExecQuery("SELECT * FROM '"+lastSearchText+"'"));
columnCount = mostCurrent.cursor.getColumnCount();
_strcolname = new String[columnCount];
java.util.Arrays.fill(_strcolname,"");
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent.cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10)) ) {
_strcolname[_i] = mostCurrent.cursor.GetColumnName(_i);
 }
};
if (mostCurrent.cursor.getColumnCount()<4) { 
database.ExecNonQuery("ALTER TABLE '"+lastSearchText+"' ADD COLUMN Number INTEGER NOT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+lastSearchText+"' ADD COLUMN Publish TEXT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+lastSearchText+"' ADD COLUMN DateOut TEXT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE'"+lastSearchText+"' ADD COLUMN DateIn TEXT NULL DEFAULT ('')");
 };
mostCurrent.cursor.Close();
// The same create-if-missing statements, now for the new selection.
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+mostCurrent._spinner1.getSelectedItem()+"' (Date TEXT , Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+mostCurrent._spinner1.getSelectedItem()+"' (Publish TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+mostCurrent._spinner1.getSelectedItem()+"' (Number INTEGER)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+mostCurrent._spinner1.getSelectedItem()+"' (DateOut TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+mostCurrent._spinner1.getSelectedItem()+"' (DateIn TEXT)");
columnCount = (int) (0);
// As in the first block, this column check queries the table named by lastSearchText.
mostCurrent.cursor.setObject(database.ExecQuery("SELECT * FROM '"+lastSearchText+"'"));
columnCount = mostCurrent.cursor.getColumnCount();
_strcolname = new String[columnCount];
java.util.Arrays.fill(_strcolname,"");
{
final int step27 = 1;
final int limit27 = (int) (mostCurrent.cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;(step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27) ;_i = ((int)(0 + _i + step27)) ) {
_strcolname[_i] = mostCurrent.cursor.GetColumnName(_i);
 }
};
if (mostCurrent.cursor.getColumnCount()<4) { 
database.ExecNonQuery("ALTER TABLE '"+mostCurrent._spinner1.getSelectedItem()+"' ADD COLUMN Number INTEGER NOT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+mostCurrent._spinner1.getSelectedItem()+"' ADD COLUMN Publish TEXT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+mostCurrent._spinner1.getSelectedItem()+"' ADD COLUMN DateOut TEXT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+mostCurrent._spinner1.getSelectedItem()+"' ADD COLUMN DateIn TEXT NULL DEFAULT ('')");
 };
mostCurrent.cursor.Close();
_clearrows();
// ExecQuerySingleResult returns the first column of the first row, so null means there is no
// matching Territory row or its Datas value is null.
if (database.ExecQuerySingleResult("select Datas, Letters from Territory WHERE Number LIKE '"+mostCurrent._spinner1.getSelectedItem()+"' ") != null) { 
database.BeginTransaction();
mostCurrent.cursor.setObject(database.ExecQuery("SELECT Datas, Letters FROM Territory WHERE Number LIKE '"+mostCurrent._spinner1.getSelectedItem()+"'"));
{
final int step43 = 1;
final int limit43 = (int) (mostCurrent.cursor.getRowCount()-1);
_i = (int) (0) ;
for (;(step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43) ;_i = ((int)(0 + _i + step43)) ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent.cursor.setPosition(_i);
// Shown as Datas/Letters, so values 12 and B appear as 12/B.
mostCurrent._label3.setText(mostCurrent.cursor.GetString("Datas")+"/"+mostCurrent.cursor.GetString("Letters"));
 }
};
mostCurrent.cursor.Close();
database.TransactionSuccessful();
database.EndTransaction();
mostCurrent._listview1.Clear();
_insertsamplerows();
_loadlistview();
return "";
 };
// Reached only when the lookup above returned null; the grid has already been cleared.
anywheresoftware.b4a.keywords.Common.Msgbox(translator.GetText("Terr # "+mostCurrent._spinner1.getSelectedItem()+" : NO DATA"),"INFORMATION",mostCurrent.activityBA);
return "";
}
/**
 * Ensures spinner1's territory table exists with all seven columns, sets columnCount from it and
 * then runs _insertsamplerows.
 */
public static String  _loadtablecolumns() throws Exception{
int _i = 0;
String[] _strcolname = null;
lastSearchText = mostCurrent._spinner1.getSelectedItem();
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (Date TEXT , Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (Number INTEGER)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (Publish TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (DateOut TEXT)");
database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+lastSearchText+"' (DateIn TEXT)");
columnCount = (int) (0);
mostCurrent.cursor.setObject(database.ExecQuery("SELECT * FROM '"+lastSearchText+"'"));
columnCount = mostCurrent.cursor.getColumnCount();
_strcolname = new String[columnCount];
java.util.Arrays.fill(_strcolname,"");
{
final int step19 = 1;
final int limit19 = (int) (mostCurrent.cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;(step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19) ;_i = ((int)(0 + _i + step19)) ) {
_strcolname[_i] = mostCurrent.cursor.GetColumnName(_i);
 }
};
// Unlike _btnadd, which checks for fewer than four, this adds the four columns whenever the table
// has fewer than seven.
if (mostCurrent.cursor.getColumnCount()<7) { 
database.ExecNonQuery("ALTER TABLE '"+mostCurrent._spinner1.getSelectedItem()+"' ADD COLUMN Number INTEGER NOT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+mostCurrent._spinner1.getSelectedItem()+"' ADD COLUMN Publish TEXT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+mostCurrent._spinner1.getSelectedItem()+"' ADD COLUMN DateOut TEXT NULL DEFAULT ('')");
database.ExecNonQuery("ALTER TABLE '"+mostCurrent._spinner1.getSelectedItem()+"' ADD COLUMN DateIn TEXT NULL DEFAULT ('')");
 };
_insertsamplerows();
return "";
}
/**
 * Inserts 30 generated rows into spinner1's table inside one transaction, with values built from
 * the loop counter.
 */
public static String  _insertsamplerows() throws Exception{
int _i = 0;
lastSearchText = mostCurrent._spinner1.getSelectedItem();
database.BeginTransaction();
try {
{
final int step4 = 1;
final int limit4 = (int) (30);
_i = (int) (1) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4)) ) {
// For the first pass, i=1, the values are 1001, Date1, Name1, Address1, Publish1, Number1,
// DateOut1 and DateIn1.
database.ExecNonQuery2("INSERT INTO '"+lastSearchText+"' VALUES (?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_i+1000),(Object)("Date"+BA.NumberToString(_i)),(Object)("Name"+BA.NumberToString(_i)),(Object)("Address"+BA.NumberToString(_i)),(Object)("Publish"+BA.NumberToString(_i)),(Object)("Number"+BA.NumberToString(_i)),(Object)("DateOut"+BA.NumberToString(_i)),(Object)("DateIn"+BA.NumberToString(_i))}));
 }
};
database.TransactionSuccessful();
} 
catch (Exception e) {
// On any failure the exception is stored and its message logged, and EndTransaction below then
// runs without TransactionSuccessful, so none of the rows are kept.
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
};
database.EndTransaction();
return "";
}
/**
 * Reads every row of spinner1's table and shows Publish, DateOut and DateIn in the grid and as
 * two-line ListView items; callers clear the grid and the list first, since this only appends.
 */
public static String  _loadlistview() throws Exception{
int _i = 0;
String[] _strcolname = null;
String[] _strrow = null;
mostCurrent.cursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
lastSearchText = mostCurrent._spinner1.getSelectedItem();
mostCurrent.cursor2.setObject(database.ExecQuery("SELECT * FROM '"+lastSearchText+"'"));
database.BeginTransaction();
_strcolname = new String[columnCount];
java.util.Arrays.fill(_strcolname,"");
// Header texts are translated; only the first three of the columnCount titles are set, and the
// rest stay empty.
_strcolname[(int) (0)] = translator.GetText("Publisher");
_strcolname[(int) (1)] = translator.GetText("Date Out");
_strcolname[(int) (2)] = translator.GetText("Date In");
_addheader(_strcolname);
// rowCount restarts at 0 so the new rows begin at the top; the caller has already removed the old
// cell views.
rowCount = (int) (0);
{
final int step15 = 1;
final int limit15 = (int) (mostCurrent.cursor2.getRowCount()-1);
_i = (int) (0) ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15)) ) {
_strrow = new String[columnCount];
java.util.Arrays.fill(_strrow,"");
mostCurrent.cursor2.setPosition(_i);
_strrow[(int) (0)] = mostCurrent.cursor2.GetString("Publish");
_strrow[(int) (1)] = mostCurrent.cursor2.GetString("DateOut");
_strrow[(int) (2)] = mostCurrent.cursor2.GetString("DateIn");
_addrow(_strrow);
// Each ListView item shows the publisher on the first line and "DateOut | DateIn" on the second.
mostCurrent._listview1.AddTwoLines(_strrow[(int) (0)],_strrow[(int) (1)]+" | "+_strrow[(int) (2)]);
 }
};
mostCurrent.cursor2.Close();
database.TransactionSuccessful();
database.EndTransaction();
return "";
}
/**
 * Loads the translation file whose slot matches the device language code over the English default,
 * then translates the activity's views; at most one condition matches, and any unlisted language
 * keeps English.
 */
public static String  _applylanguagefiles() throws Exception{
if ((language).equals("fr")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (1)]);};
if ((language).equals("it")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (2)]);};
if ((language).equals("es")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (3)]);};
if ((language).equals("pt")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (4)]);};
if ((language).equals("nl")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (5)]);};
if ((language).equals("de")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (6)]);};
// The code "pl" uses the file in slot 7.
if ((language).equals("pl")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (7)]);};
if ((language).equals("ro")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (8)]);};
if ((language).equals("ru")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (9)]);};
if ((language).equals("ja")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (10)]);};
if ((language).equals("uk")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (11)]);};
if ((language).equals("el")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,languageFiles[(int) (12)]);};
mostCurrent._translate._translateactivity(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
}
