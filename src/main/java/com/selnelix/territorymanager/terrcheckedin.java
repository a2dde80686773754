/*
 * Shows the Checkin table of a local SQLite database as a scrollable grid of label cells under a
 * separate header row. The options menu switches between filtered views: all rows, today, this
 * month, and returned-not-worked. The activity class handles the BA lifecycle: onCreate waits for
 * the first layout, then afterFirstLayout raises the globals and activity_create events, which
 * build the screen and fill the grid. The static underscore methods share the arrays set by
 * _globals and the rowsPanel reached through mostCurrent. Each view clears rowsPanel with
 * _clearTable, runs a query and feeds each result row to _addrow.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import de.amberhome.locale.AHLocale;
import de.amberhome.locale.AHTranslator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One instance is live at a time: mostCurrent points to it, and a later onCreate finishes the
 * instance kept in previousOne.
 */
public class terrcheckedin extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static event methods reach views
	 * through it, so they dereference null if called while no instance is current.
	 */
	public static terrcheckedin mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a nonzero width; it stops afterFirstLayout from
	 * running twice for one layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised; it decides whether onCreate builds
	 * processBA and is passed to activity_create as the firsttime flag.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built once on the first onCreate; every event in this class is raised
	 * through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout; it stays null before the first layout, which
     * onResume relies on.
     */
    BA activityBA;
    ActivityWrapper _activity;
  final public static boolean includeTitle = true;
    

	/**
	 * Filled by addMenuItem during activity_create and turned into real menu entries in
	 * onCreateOptionsMenu.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Null until the first key press, then caches whether an activity_keypress sub exists, so the
	 * lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
    /**
     * Weak reference to an instance paused without finishing, so a later onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static AHLocale locale = null;
public static AHTranslator translator = null;
public static anywheresoftware.b4a.sql.SQL database = null;
/**
 * Fifteen slots allocated by _globals; _activity_create fills indexes 0 to 12, and index 0 is the
 * default handed to translate._file_init.
 */
public static String[] languageCodes = null;
public static boolean languageFlag3 = false;
public static boolean languageFlag4 = false;
public static boolean languageFlag5 = false;
public static boolean languageFlag6 = false;
public static boolean languageFlag7 = false;
public static boolean languageFlag8 = false;
public static boolean languageFlag0 = false;
public static boolean languageFlag9 = false;
public static boolean languageFlag10 = false;
public static boolean languageFlag11 = false;
public static boolean languageFlag12 = false;
public static boolean languageFlag13 = false;
public static boolean languageFlag14 = false;
/**
 * Language code read from the locale in _activity_create and compared in _applylanguagefiles.
 */
public static String currentLanguage = "";
/**
 * Grid geometry from _globals: six columns, and rowPitch is row height plus cellPadding. At
 * density 2, 30dip rows and 1dip padding give 60 + 2 = 62 px between row tops.
 */
public static int cellsPerRow = 0;
public static int rowPitch = 0;
public static int _rowheight_1 = 0;
public static int panelColor = 0;
/**
 * Horizontal advance per column in pixels; _columnwidth_1 is that value minus dividerWidth, which
 * leaves a gap between neighbouring cells.
 */
public static int[] columnWeights = null;
public static int[] _columnwidth_1 = null;
public static int dividerWidth = 0;
public static int cellPadding = 0;
public static int selectedRow = 0;
public static int selectedColor = 0;
public static int[] headerColors = null;
public static int[] headerTextColors = null;
public static int[] cellColors = null;
public static int[] textColors = null;
public static float[] textSizes = null;
public static int[] gravities = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvlist = null;
public anywheresoftware.b4a.objects.PanelWrapper headerPanel = null;
public anywheresoftware.b4a.objects.PanelWrapper rowsPanel = null;
/**
 * Maps each highlighted row index to its first-column text; _togglerowhighlight keeps it in step
 * with the cell colors, and _clearTable empties it.
 */
public anywheresoftware.b4a.objects.collections.Map highlightedRows = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncamplist = null;
public b4a.example.dateutils dateUtilsModule = null;
public com.selnelix.territorymanager.main mainModule = null;
public com.selnelix.territorymanager.dropbox dropboxModule = null;
public com.selnelix.territorymanager.notifalert notifAlertModule = null;
public com.selnelix.territorymanager.territories territoriesModule = null;
public com.selnelix.territorymanager.publishers publishersModule = null;
public com.selnelix.territorymanager.viewcheckin viewCheckinModule = null;
public com.selnelix.territorymanager.rapportcheckin reportCheckinModule = null;
public com.selnelix.territorymanager.dateduecalendar dateDueCalendarModule = null;
public com.selnelix.territorymanager.tableacheckin tableACheckinModule = null;
public com.selnelix.territorymanager.email emailModule = null;
public com.selnelix.territorymanager.urgentterritory urgentTerritoryModule = null;
public com.selnelix.territorymanager.novisits noVisitsModule = null;
public com.selnelix.territorymanager.terrcamp terrCampModule = null;
public com.selnelix.territorymanager.slidingpanels slidingPanelsModule = null;
public com.selnelix.territorymanager.dbutils dbUtilsModule = null;
public com.selnelix.territorymanager.checkoutnbrfois checkoutNbrFoisModule = null;
public com.selnelix.territorymanager.historyfolder historyFolderModule = null;
public com.selnelix.territorymanager.translate translateModule = null;
public com.selnelix.territorymanager.charts chartsModule = null;
public com.selnelix.territorymanager.graphic graphicModule = null;
public com.selnelix.territorymanager.connection connectionModule = null;
public com.selnelix.territorymanager.service1 service1Module = null;
public com.selnelix.territorymanager.globe globeModule = null;
public com.selnelix.territorymanager.websitetuto websiteTutoModule = null;
public com.selnelix.territorymanager.jworg jworgModule = null;
public com.selnelix.territorymanager.sform sformModule = null;
public com.selnelix.territorymanager.splash splashModule = null;
public com.selnelix.territorymanager.datedue datedueModule = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the first creation in the process, this builds processBA, loads its event subs and
        // records the display density for layout scaling.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.terrcheckedin");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (terrcheckedin).");
                p.finish();
            }
        }
        mostCurrent = this;
        // Drops the old activity BA reference until afterFirstLayout supplies the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views have no size before the first layout pass, so WaitForLayout polls every 5 ms.
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }

	/**
	 * Reschedules itself every 5 ms while the layout width is still 0. Then it pins the layout
	 * params to the measured size and runs afterFirstLayout once on the current instance. It stops
	 * early if afterFirstLayout already ran or no instance is current.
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
			// Pins the layout params to the measured size before any event handler adds views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending; only the current
        // instance continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.terrcheckedin");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the static view id counter before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, CREATE is raised (and SHELL on first creation) and the activity wrapper
        // is reinitialized before the normal sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.terrcheckedin", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: main's process globals first, then this activity's globals, then
        // activity_create, because _activity_create writes into the arrays and wrappers that
        // _globals allocates.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (terrcheckedin) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has been raised, so that call still received true on
		// the first creation.
		isFirst = false;
		// If activity_create left a different instance as current, resume is skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (terrcheckedin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11+ the options menu is rebuilt, so the items added during activity_create
        // appear; the call goes through reflection and any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items collected here only appear the next time onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when an activity_actionbarhomeclick sub
            // exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// With no collected items the menu is not shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // addToBar items get show-as-action value 1, MenuItem.SHOW_AS_ACTION_IF_ROOM,
                    // on API 11+.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the lower-cased event name plus "_click"; for example, event name
			// menuHome raises menuhome_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises activity_actionbarhomeclick and is consumed; other items go to
        // super, because their clicks arrive through the per-item listeners.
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
	 * Raises the stored event name plus "_click" with the item title as sender, and reports every
	 * click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    public static Class<?> getObject() {
		return terrcheckedin.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// The lookup runs on the first key press only; later presses reuse the cached Boolean.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18+, Back is posted to the handler and reported as handled at once, so the
			// sub runs after the key dispatch returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run synchronously, and only a handled result stops the default
				// handling by super.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Carries a key code so the keypress sub can run later from the handler, or immediately
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means consumed. A false result for Back finishes the activity;
			// any other key returns false, so onKeyDown passes it to super.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}

    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for key down: a null or true result from activity_keyup consumes the
			// event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
	}

    @Override
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has no wrapper and no events to report.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (terrcheckedin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Static event methods rely on mostCurrent; clearing it marks no instance as active until
        // onResume.
        mostCurrent = null;
        // An instance paused without finishing is remembered, so a recreated instance can finish
        // it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Before the first layout, activityBA is null and afterFirstLayout raises resume itself.
        // After it, resume is posted so it runs once onResume has returned.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}

    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still current
     * when the posted message runs.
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
            BA.LogInfo("** Activity (terrcheckedin) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Hands every result to processBA, which routes it to whichever request started the child
		// activity.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Raises the globals event, handled by _globals, which resets the static arrays and allocates
	 * fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Tag stored on each grid cell, so a click can recover the cell's row and column without searching
 * the panel.
 */
public static class _terrcheckinrowcol{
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
		}}

/**
 * Calls main's initializeProcessGlobals by reflection on the package name; any failure is rethrown
 * unchecked, which stops activity creation.
 */
public static void initializeProcessGlobals() {
    try {
		java.lang.Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
        }

/**
 * Appends one grid row of labels at y = rowPitch times the current row count. Each label gets its
 * column's style and a _terrcheckinrowcol tag, and the panel height grows to cover all rows. The
 * input must hold exactly cellsPerRow values; otherwise only a log line is written and nothing is
 * added.
 */
public static String _addrow(String[] _rowcontent) throws Exception{
int _row = 0;
int _column = 0;
int _x = 0;
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
com.selnelix.territorymanager.terrcheckedin._terrcheckinrowcol _info = null;
if (_rowcontent.length==cellsPerRow) { 
// The row index is derived from the views already present, so rows must be added in order and the
// panel must hold whole rows only.
_row = _getrowcount();
_x = (int) (0);
{
final int step5 = 1;
final int limit5 = (int) (cellsPerRow-1);
_column = (int) (0) ;
for (;_column <= limit5 ;_column = _column + step5 ) {
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
_cell.Initialize(mostCurrent.activityBA,"cell");
_cell.setText(_rowcontent[_column]);
_cell.setGravity(gravities[_column]);
_cell.setTextSize(textSizes[_column]);
_cell.setTextColor(textColors[_column]);
_cell.setColor(cellColors[_column]);
_info = new com.selnelix.territorymanager.terrcheckedin._terrcheckinrowcol();
_info.Initialize();
_info.Col = _column;
_info.Row = _row;
_cell.setTag((Object)(_info));
// With a 400 px scroll view and a 2 px divider, weights 100,100,100,100,0,0 place cells at x
// 0,100,200,300,400,400 with widths 98,98,98,98,0,0, so the last two columns take no space.
mostCurrent.rowsPanel.AddView((android.view.View)(_cell.getObject()),_x,rowPitch*_row,_columnwidth_1[_column],_rowheight_1);
_x = _x + columnWeights[_column];
}
};
// Height is rows times rowPitch; for example, 3 rows at 62 px give 186 px, which sets the scroll
// range.
mostCurrent.rowsPanel.setHeight((int) (_getrowcount()*rowPitch));
}else {
anywheresoftware.b4a.keywords.Common.Log("Wrong number of values.");
};
return "";
}
/**
 * Opens the TerrCamp activity on top of this one.
 */
public static String _btncamplist_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"TerrCamp");
return "";
}
public static String _button2_click() throws Exception{
 
return "";
}
/**
 * Toggles the clicked row's highlight using the cell tag, then builds a title from the
 * first-column text of every highlighted row. The second setTitle replaces the first, so the title
 * ends as "Returned by : " followed by that list.
 */
public static String _cell_click() throws Exception{
com.selnelix.territorymanager.terrcheckedin._terrcheckinrowcol _info = null;
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
int _i = 0;
String _title = "";
_info = new com.selnelix.territorymanager.terrcheckedin._terrcheckinrowcol();
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
_cell.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_info = (com.selnelix.territorymanager.terrcheckedin._terrcheckinrowcol)(_cell.getTag());
_togglerowhighlight(_info.Row);
mostCurrent._activity.setTitle("Territory Checkin = "+_getcell((int)(_info.Row),(int)(0)).getText());
{
final int step8 = 1;
// Values are read by index in the map's order; with highlighted rows holding A and B, the joined
// part is "A / B".
final int limit8 = (int) (mostCurrent.highlightedRows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
if (_i==0) { 
_title = _title+BA.ObjectToString(mostCurrent.highlightedRows.GetValueAt(_i));
}else {
_title = _title+" / "+BA.ObjectToString(mostCurrent.highlightedRows.GetValueAt(_i));
};
}
};
mostCurrent._activity.setTitle("Returned by : "+_title);
return "";
}
/**
 * Rebuilds the grid with the Checkin rows whose Datein text contains today's date, formatted as
 * dd/MM/yyyy.
 */
public static String _checkintoday_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _checkintoday = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = null;
String _currdate = "";
int _i = 0;
_clearTable();
_checkintoday = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// This format is set on the shared DateTime object and stays in effect for every later Date call.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");

_d.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));

anywheresoftware.b4a.keywords.Common.DateTime.Date(_d.getDateTicks());
_currdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Matching is a substring LIKE on text, so a row matches only if its Datein is stored in the same
// dd/MM/yyyy form.
_checkintoday.setObject((android.database.Cursor)(database.ExecQuery("SELECT * FROM Checkin WHERE Datein LIKE '%"+_currdate+"%' ORDER BY Number ASC")));
// Only four of the six header slots get text; the rest stay empty strings, so the array length
// still equals cellsPerRow.
String[] _headers = new String[(int) (cellsPerRow)];
java.util.Arrays.fill(_headers,"");
_headers[(int) (0)] = translator.GetText("Publisher");
_headers[(int) (1)] = translator.GetText("Number");
_headers[(int) (2)] = translator.GetText("Territory");
_headers[(int) (3)] = translator.GetText("Date of return");
// The header is built on the first call only; later calls keep the existing header.
_addheaderrow(_headers);
{
final int step69 = 1;
final int limit69 = (int) (_checkintoday.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit69 ;_i = _i + step69 ) {
String[] _rows1 = new String[(int) (cellsPerRow)];
java.util.Arrays.fill(_rows1,"");
// Each result row maps Pubin, Number, Terrin and Datein to columns 0 to 3.
_checkintoday.setPosition((int) (_i));
_rows1[(int) (0)] = _checkintoday.GetString("Pubin");
_rows1[(int) (1)] = _checkintoday.GetString("Number");
_rows1[(int) (2)] = _checkintoday.GetString("Terrin");
_rows1[(int) (3)] = _checkintoday.GetString("Datein");
_addrow(_rows1);
}
};
_checkintoday.Close();
return "";
}
/**
 * Loads the layout and sets up translation, menus, the database and the grid, then fills the grid
 * with all check-ins. It runs after _globals and writes into the arrays and wrappers that _globals
 * allocated.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
int _column = 0;
mostCurrent._activity.LoadLayout("TerrCheckedin",mostCurrent.activityBA);

locale.Initialize();
// Translation strings come from the LocaleExample files in the assets folder, for the device
// language.
translator.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LocaleExample",locale.getLanguage());

currentLanguage = locale.getLanguage();
languageCodes[0] = "language.en";
languageCodes[1] = "language.fr";
languageCodes[2] = "language.it";
languageCodes[3] = "language.es";
languageCodes[4] = "language.pt";
languageCodes[5] = "language.nl";
languageCodes[6] = "language.de";
languageCodes[7] = "language.polon";
languageCodes[8] = "language.ro";
languageCodes[9] = "language.ru";
languageCodes[10] = "language.ja";
languageCodes[11] = "language.uk";
languageCodes[12] = "language.el";

// The English code is applied first; _applylanguagefiles may replace it further down.
translate._file_init(mostCurrent.activityBA,languageCodes[0]);


languageFlag3 = true;
languageFlag4 = true;
languageFlag5 = true;
languageFlag6 = true;
languageFlag7 = true;
languageFlag0 = true;

languageFlag8 = true;
languageFlag9 = true;
languageFlag10 = true;
languageFlag11 = true;
languageFlag12 = true;
languageFlag13 = true;
languageFlag14 = true;


// The home item carries an icon loaded from gohome.png and is placed on the action bar.
mostCurrent._activity.AddMenuItem3("Menu","menuHome",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gohome.png").getObject()),true);

	mostCurrent._activity.AddMenuItem(translator.GetText("Checkout"),"menuViewCheckout");
	mostCurrent._activity.AddMenuItem(translator.GetText("Checkin"),"menuViewCheckIn");
	mostCurrent._activity.AddMenuItem(translator.GetText("Checkin this month"),"listofmonth");
	mostCurrent._activity.AddMenuItem(translator.GetText("Checkin Today"),"checkintoday");
	mostCurrent._activity.AddMenuItem(translator.GetText("Returned but not worked"),"rnw");
	mostCurrent._activity.AddMenuItem(translator.GetText("See All"),"seeall");

// Copy the bundled database to external storage on first use
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db")==false) {
// Reached only when the internal folder has no Terrdatabase.db, so an existing copy and its data
// are never overwritten.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db");
}
// Opens the internal copy; the third argument lets the file be created if it is missing.
database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db",true);
mostCurrent._scvlist.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._scvlist.FullScroll(true);
mostCurrent._scvlist.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Rows go into the scroll view's inner panel, so _clearTable, _getrowcount and _getcell all act on
// this panel.
mostCurrent.rowsPanel = mostCurrent._scvlist.getPanel();
mostCurrent.rowsPanel.setColor(panelColor);

	// The scroll view sits 5% from the left and 30% from the top, and is 70% of the width and 40%
	// of the height.
	mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvlist.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(5,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(30,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(70,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(40,mostCurrent.activityBA));
// Each of the four visible columns gets a quarter of the scroll view width; for example, 504 px
// gives 126 each. Column 4 is set to 0, and column 5 stays 0 from _globals.
columnWeights[(int) (0)] = (int) (mostCurrent._scvlist.getWidth()/(double)4);
columnWeights[(int) (1)] = (int) (mostCurrent._scvlist.getWidth()/(double)4);
columnWeights[(int) (2)] = (int) (mostCurrent._scvlist.getWidth()/(double)4);
columnWeights[(int) (3)] = (int) (mostCurrent._scvlist.getWidth()/(double)4);
columnWeights[(int) (4)] = (int) (0);
{
final int step22 = 1;
final int limit22 = (int) (cellsPerRow-1);
_column = (int) (0) ;
for (;_column <= limit22 ;_column = _column + step22 ) {
// Cell width is the column advance minus the divider, floored at 0; for example, 126 - 2 = 124,
// while 0 - 2 becomes 0.
_columnwidth_1[_column] = (int) (anywheresoftware.b4a.keywords.Common.Max(0,columnWeights[_column]-dividerWidth));
}
};
selectedRow = -1;
mostCurrent.highlightedRows.Initialize();
// Language files are applied after all views and menu items exist. _insertsamplerows writes to
// Checkin before _showallcheckins reads the table.
_applylanguagefiles();
_insertsamplerows();
_showallcheckins();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{

return "";
}
public static String  _activity_resume() throws Exception{

return "";
}
/**
 * Builds the header panel once, with cells styled in header colors, tagged with their column index
 * and laid out with the same x steps as _addrow at y 0. Later calls do nothing, so the header text
 * stays as given in the first call.
 */
public static String  _addheaderrow(String[] _rowcontent) throws Exception{
int _row = 0;
int _column = 0;
int _x = 0;
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
if (mostCurrent.headerPanel.IsInitialized()==false) { 
mostCurrent.headerPanel.Initialize(mostCurrent.activityBA,"");
anywheresoftware.b4a.keywords.Common.Log("Head");
_row = (int) (0);
_x = (int) (0);
{
final int step7 = 1;
final int limit7 = (int) (cellsPerRow-1);
_column = (int) (0) ;
for (;_column <= limit7 ;_column = _column + step7 ) {
	_cell = new anywheresoftware.b4a.objects.LabelWrapper();
	_cell.Initialize(mostCurrent.activityBA,"header");
	_cell.setText(_rowcontent[_column]);
	_cell.setGravity(gravities[_column]);
	_cell.setTextSize(textSizes[_column]);
	_cell.setColor(headerColors[_column]);
	_cell.setTextColor(headerTextColors[_column]);
	// The tag holds the column index, which _header_click reads back.
	_cell.setTag((Object)(_column));
	mostCurrent.headerPanel.AddView((android.view.View)(_cell.getObject()),_x,_row,_columnwidth_1[_column],_rowheight_1);
	_x = _x + columnWeights[_column];
}
};
// The header row sits directly above the scroll view
mostCurrent._activity.AddView((android.view.View)(mostCurrent.headerPanel.getObject()),mostCurrent._scvlist.getLeft(),(int) (mostCurrent._scvlist.getTop()-rowPitch),mostCurrent._scvlist.getWidth(),rowPitch);
};
return "";
}
/**
 * Chooses the language file from currentLanguage: for example, "fr" uses languageCodes[1] and "pl"
 * uses index 7. An unmatched code keeps the English file applied in _activity_create. The activity
 * is then handed to translate._translateactivity.
 */
public static String  _applylanguagefiles() throws Exception{
if ((currentLanguage).equals("fr")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[1]);
};
if ((currentLanguage).equals("it")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[2]);
};
if ((currentLanguage).equals("es")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[3]);
};
if ((currentLanguage).equals("pt")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[4]);
};
if ((currentLanguage).equals("nl")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[5]);
};
if ((currentLanguage).equals("de")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[6]);
};
if ((currentLanguage).equals("pl")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[7]);
};
if ((currentLanguage).equals("ro")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[8]);
};
if ((currentLanguage).equals("ru")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[9]);
};
if ((currentLanguage).equals("ja")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[10]);
};
if ((currentLanguage).equals("uk")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[11]);
};
if ((currentLanguage).equals("el")) { 
translate._file_init(mostCurrent.activityBA,languageCodes[12]);
};
translate._translateactivity(mostCurrent.activityBA,mostCurrent._activity);
 
return "";
}
/**
 * Back finishes the activity with the left_right and left_right1 animations and returns true.
 * Other keys return false, so HandleKeyDelayed lets the default handling run.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
_overridetransition("left_right","left_right1");
return true;
}else {
return false;
}
}
/**
 * Removes views from last to first so the remaining indexes stay valid, then collapses the panel
 * height and drops highlights, because row numbering restarts at 0. The header panel is untouched.
 */
public static String  _clearTable() throws Exception{
int _i = 0;
{
final int step1 = -1;
final int limit1 = (int) (0);
_i = (int) (mostCurrent.rowsPanel.getNumberOfViews()-1) ;
for (;_i >= limit1 ;_i = _i + step1 ) {
mostCurrent.rowsPanel.RemoveViewAt(_i);
}
};
mostCurrent.rowsPanel.setHeight((int) (0));
mostCurrent.highlightedRows.Clear();
return "";
}
/**
 * Counts whole rows: 18 views / 6 = 3; a partial row would be truncated away.
 */
public static int  _getrowcount() throws Exception{
return (int) (mostCurrent.rowsPanel.getNumberOfViews()/(double)cellsPerRow);
}
/**
 * Resets the language state and allocates fresh view wrappers and the six-entry style arrays.
 * Styles are set per column index 0 to 5, so cellsPerRow cannot exceed the array length of 6.
 */
public static String  _globals() throws Exception{
languageCodes = new String[(int) (15)];
java.util.Arrays.fill(languageCodes,"");
languageFlag3 = false;
languageFlag4 = false;
languageFlag5 = false;
languageFlag6 = false;
languageFlag7 = false;
languageFlag8 = false;
languageFlag0 = false;
languageFlag9 = false;
languageFlag10 = false;
languageFlag11 = false;
languageFlag12 = false;
languageFlag13 = false;
languageFlag14 = false;
currentLanguage = "";
mostCurrent.cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._scvlist = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent.headerPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.rowsPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.highlightedRows = new anywheresoftware.b4a.objects.collections.Map();
cellsPerRow = 0;
rowPitch = 0;
_rowheight_1 = 0;
panelColor = 0;
columnWeights = new int[(int) (6)];
_columnwidth_1 = new int[(int) (6)];
dividerWidth = 0;
cellPadding = 0;
selectedRow = 0;
selectedColor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
// cellsPerRow is set to 6 after the zeroing above; every style array below is sized to match.
cellsPerRow = (int) (6);
dividerWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
cellPadding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_rowheight_1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
// rowPitch adds the padding below each row, so consecutive rows leave a cellPadding gap in which
// the panel color shows.
rowPitch = (int) (_rowheight_1+cellPadding);
panelColor = anywheresoftware.b4a.keywords.Common.Colors.Blue;
headerColors = new int[(int) (6)];
headerColors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (255));
headerColors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (255));
headerColors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (160),(int) (160));
headerColors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (130),(int) (130));
headerColors[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (130),(int) (130));
headerColors[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (130),(int) (130));
headerTextColors = new int[(int) (6)];
headerTextColors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.Red;
headerTextColors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Red;
headerTextColors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
headerTextColors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
headerTextColors[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
headerTextColors[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
cellColors = new int[(int) (6)];
cellColors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.White;
cellColors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
cellColors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
cellColors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
cellColors[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
cellColors[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
textColors = new int[(int) (6)];
textColors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
textColors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
textColors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.Green;
textColors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.Green;
textColors[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.Green;
textColors[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.Green;
textSizes = new float[(int) (6)];
textSizes[(int) (0)] = (float) (13);
textSizes[(int) (1)] = (float) (13);
textSizes[(int) (2)] = (float) (13);
textSizes[(int) (3)] = (float) (13);
textSizes[(int) (4)] = (float) (13);
textSizes[(int) (5)] = (float) (13);
gravities = new int[(int) (6)];
gravities[(int) (0)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
gravities[(int) (1)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
gravities[(int) (2)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
gravities[(int) (3)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
gravities[(int) (4)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
gravities[(int) (5)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncamplist = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Reads the column index from the header cell's tag and shows it in the title.
 */
public static String  _header_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
int _column = 0;
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
_cell.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_column = (int) (BA.ObjectToNumber(_cell.getTag()));
mostCurrent._activity.setTitle("Header clicked: "+BA.NumberToString((int) (_column)));

return "";
}
/**
 * Shows the Checkin rows whose Datein contains the current month and year, with label3 shown and
 * label2 hidden.
 */
public static String  _listofmonth_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _returnedthisyear = null;
int _i = 0;
mostCurrent._label2.setVisible(false);
mostCurrent._label3.setVisible(true);
_clearTable();

_returnedthisyear = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");

_d.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));

anywheresoftware.b4a.keywords.Common.DateTime.Date(_d.getDateTicks());
// Match the current month of this year, written with or without a leading zero
String _currdate = "/"+BA.NumberToString(0)+BA.NumberToString(_d.getMonth())+"/"+BA.NumberToString(_d.getYear());
// Month 3 of year Y gives "/03/Y" for the first pattern and "/3/Y" for this one.
String _currdate2 = "/"+BA.NumberToString(_d.getMonth())+"/"+BA.NumberToString(_d.getYear());
// The two patterns are joined with OR, so either stored form matches; results are ordered by
// Number.
_returnedthisyear.setObject((android.database.Cursor)(database.ExecQuery("SELECT * FROM Checkin WHERE Datein LIKE '%"+_currdate+"%' OR Datein LIKE '%"+_currdate2+"%' ORDER BY Number ASC")));
String[] _headers = new String[(int) (cellsPerRow)];
java.util.Arrays.fill(_headers,"");
_headers[(int) (0)] = translator.GetText("Publisher");
_headers[(int) (1)] = translator.GetText("Number");
_headers[(int) (2)] = translator.GetText("Territory");
_headers[(int) (3)] = translator.GetText("Date of return");
_addheaderrow(_headers);
{
final int step69 = 1;
final int limit69 = (int) (_returnedthisyear.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit69 ;_i = _i + step69 ) {
String[] _rows1 = new String[(int) (cellsPerRow)];
java.util.Arrays.fill(_rows1,"");
_returnedthisyear.setPosition((int) (_i));
_rows1[(int) (0)] = _returnedthisyear.GetString("Pubin");
_rows1[(int) (1)] = _returnedthisyear.GetString("Number");
_rows1[(int) (2)] = _returnedthisyear.GetString("Terrin");
_rows1[(int) (3)] = _returnedthisyear.GetString("Datein");
_addrow(_rows1);
}
};
_returnedthisyear.Close();
return "";
}
/**
 * Starts Main without finishing this activity.
 */
public static String  _menuhome_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"Main");
return "";
}
public static String  _menuviewcheckin_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"ViewCheckIn");
return "";
}
public static String  _menuviewcheckout_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,"sform");
return "";
}
/**
 * Creates the process-wide locale, translator and database objects; _activity_create initializes
 * them on each creation.
 */
public static String  _process_globals() throws Exception{
locale = new AHLocale();
translator = new AHTranslator();
database = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Runs 100 inserts, with i going from 1 to 100, in one transaction. An exception is recorded and
 * logged, and EndTransaction still runs, so the inserts are committed only if
 * TransactionSuccessful was reached.
 */
public static String  _insertsamplerows() throws Exception{
int _i = 0;
database.BeginTransaction();
try {
{
final int step1 = 1;
final int limit1 = (int) (100);
_i = (int) (1) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
database.ExecNonQuery2("INSERT INTO Checkin VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_i+1000),(Object)("Terrin"+BA.NumberToString(_i)),(Object)("Terrin"+BA.NumberToString(_i)),(Object)("Datein"+BA.NumberToString(_i)),(Object)("Number"+BA.NumberToString(_i))}));
}
};
database.TransactionSuccessful();
} 
       catch (Exception e1) {
			processBA.setLastException(e1);anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
} 
database.EndTransaction();
return "";
}
/**
 * Shows the Checkin rows whose RNW column contains the translated "Returned not worked" text, with
 * label2 shown and label3 hidden.
 */
public static String  _rnw_click() throws Exception{

mostCurrent._label2.setVisible(true);
mostCurrent._label3.setVisible(false);
_clearTable();
anywheresoftware.b4a.sql.SQL.CursorWrapper _rnwoutlist = null;
int _i = 0;
_rnwoutlist = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _d = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");

_d.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_d.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));

anywheresoftware.b4a.keywords.Common.DateTime.Date(_d.getDateTicks());
String _currdate = "/"+BA.NumberToString(0)+BA.NumberToString(_d.getMonth())+"/";
String _currdate2 = "/"+BA.NumberToString(_d.getMonth())+"/";
String _sqlstr = translator.GetText("Returned not worked");
// The search text is bound as a parameter, so the match follows the current language's wording.
_rnwoutlist.setObject((android.database.Cursor)(database.ExecQuery2("SELECT * FROM Checkin WHERE RNW LIKE ? ORDER BY Number ASC",new String[]{"%"+_sqlstr+"%"})));
String[] _headers = new String[(int) (cellsPerRow)];
java.util.Arrays.fill(_headers,"");
_headers[(int) (0)] = translator.GetText("Publisher");
_headers[(int) (1)] = translator.GetText("Number");
_headers[(int) (2)] = translator.GetText("Territory");
_headers[(int) (3)] = translator.GetText("Date of return");
_addheaderrow(_headers);
{
final int step69 = 1;
final int limit69 = (int) (_rnwoutlist.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit69 ;_i = _i + step69 ) {
String[] _rows1 = new String[(int) (cellsPerRow)];
java.util.Arrays.fill(_rows1,"");
_rnwoutlist.setPosition((int) (_i));
_rows1[(int) (0)] = _rnwoutlist.GetString("Pubin");
_rows1[(int) (1)] = _rnwoutlist.GetString("Number");
_rows1[(int) (2)] = _rnwoutlist.GetString("Terrin");
_rows1[(int) (3)] = _rnwoutlist.GetString("Datein");
_addrow(_rows1);
}
};
_rnwoutlist.Close();
return "";
}
/**
 * Hides both labels and rebuilds the full list.
 */
public static String  _seeall_click() throws Exception{
mostCurrent._label2.setVisible(false);
mostCurrent._label3.setVisible(false);
_showallcheckins();
return "";
}
/**
 * Overwrites the text of one grid cell, located by position through _getcell.
 */
public static String  _setcelltext(int _row,int _col,String _txt) throws Exception{
_getcell(_row,_col).setText(_txt);
return "";
}
/**
 * ExecQuerySingleResult returns null when Checkin has no rows. In that case a message box is
 * shown, and the grid stays empty after _clearTable.
 */
public static String  _showallcheckins() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _allcheckins = null;
int _i = 0;
_clearTable();
_allcheckins = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
Object _t = null;
_t = database.ExecQuerySingleResult("select Number from Checkin ");
if ((_t)!= null) { 
_allcheckins.setObject((android.database.Cursor)(database.ExecQuery("SELECT * FROM Checkin ORDER BY Number ASC ")));
String[] _headers = new String[(int) (cellsPerRow)];
java.util.Arrays.fill(_headers,"");
_headers[(int) (0)] = translator.GetText("Publisher");
_headers[(int) (1)] = translator.GetText("Number");
_headers[(int) (2)] = translator.GetText("Territory");
_headers[(int) (3)] = translator.GetText("Date of return");
_addheaderrow(_headers);
{
final int step60 = 1;
final int limit60 = (int) (_allcheckins.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit60 ;_i = _i + step60 ) {
String[] _rows1 = new String[(int) (cellsPerRow)];
java.util.Arrays.fill(_rows1,"");
_allcheckins.setPosition((int) (_i));
_rows1[(int) (0)] = _allcheckins.GetString("Pubin");
_rows1[(int) (1)] = _allcheckins.GetString("Number");
_rows1[(int) (2)] = _allcheckins.GetString("Terrin");
_rows1[(int) (3)] = _allcheckins.GetString("Datein");
_addrow(_rows1);
}
};
_allcheckins.Close();
}else {
anywheresoftware.b4a.keywords.Common.Msgbox(translator.GetText("No informations for the moment..."),"Oops!",mostCurrent.activityBA);
};
return "";
}
/**
 * If the row is highlighted, each cell gets back its column color and the map entry is removed.
 * Otherwise the row's first-column text is stored and every cell turns selectedColor.
 */
public static String  _togglerowhighlight(int _row) throws Exception{
int _i = 0;
if (mostCurrent.highlightedRows.ContainsKey((Object)(_row))) { 
{
final int step2 = 1;
final int limit2 = (int) (cellsPerRow-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_getcell(_row,_i).setColor(cellColors[_i]);
}
};
mostCurrent.highlightedRows.Remove((Object)(_row));
}else {
mostCurrent.highlightedRows.Put((Object)(_row),(Object)(_getcell(_row,(int) (0)).getText()));
{
final int step7 = 1;
final int limit7 = (int) (cellsPerRow-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_getcell(_row,_i).setColor(selectedColor);
}
};
};
return "";
}
/**
 * Looks up the two animation ids by reading static fields of the app's R$anim class by name, then
 * calls overridePendingTransition on the current activity.
 */
public static String  _overridetransition(String _animin,String _animout) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _idin = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_idin = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animin)));
int _idout = (int) (BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animout)));
_r.Target = _r.GetActivity(processBA);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_idin),(Object)(_idout)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Finds a label by position: row 2, column 3 with 6 cells per row is view 15. This only works
 * while the panel holds nothing but grid cells, added row by row.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _getcell(int _row,int _col) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
_cell.setObject((android.widget.TextView)(mostCurrent.rowsPanel.GetView((int) (_row*cellsPerRow+_col)).getObject()));
return _cell;
}
/**
 * Same positional lookup as _getcell, returning only the label text.
 */
public static String  _getcelltext(int _row,int _col) throws Exception{
return _getcell(_row,_col).getText();
}
}
