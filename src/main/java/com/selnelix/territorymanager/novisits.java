/*
 * Shows and edits the rows of a per-territory SQLite table, named "<territory number>_dnc", in a
 * scrollable grid of labels, with a spinner to choose the territory and buttons to add, modify,
 * delete, clear and reorder rows. The first half is the B4A activity lifecycle: onCreate posts
 * WaitForLayout, which waits for a measured layout and then calls afterFirstLayout, which runs the
 * globals and raises activity_create and activity_resume into the static _ methods further down.
 * Those methods share state through static fields and through the mostCurrent instance. The grid's
 * labels sit in _gridpanel in row-major order, _rowcount counts the rows and _selectedrows holds
 * the selected row indices. Table names come from _dnctable, which reads _territorynumber and
 * _suffix, so these must hold the spinner's item and "dnc" before a query; several callers set
 * them just before, and the others rely on values left by an earlier call.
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
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class novisits extends Activity implements B4AActivity{
	/**
	 * Instance currently in front, through which the static _ methods reach their views; set in
	 * onCreate and onResume and cleared in onPause, so static code running while the activity is
	 * paused sees null here.
	 */
	public static novisits mostCurrent;
	/**
	 * Set once WaitForLayout has handed control to afterFirstLayout, and reset in every onCreate
	 * so that each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised; it decides in onCreate between
	 * building processBA and finishing an older instance, and it is passed to activity_create as
	 * its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built on the first onCreate; every event below is raised through it, so it
	 * must exist before any handler runs.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer of the activity_keypress lookup: null means not looked up yet, and it is
     * filled on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.sql.SQL _database = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectcell = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectheader = null;
/**
 * Number of grid rows on screen; row r owns views r*_columncount up to
 * r*_columncount+_columncount-1 of _gridpanel.
 */
public static int _rowcount = 0;
/**
 * Row last highlighted as the single selection, used by _selectrow to clear the old highlight;
 * _globals starts it at -1.
 */
public static int _selectedrow = 0;
public static int _visiblerowcount = 0;
public static int _columncount = 0;
/**
 * Distance in pixels from one row's top to the next; _rowheight_1 is one divider thinner, so the
 * blue panel colour shows as a line between rows.
 */
public static int _rowpitch = 0;
public static int _rowheight_1 = 0;
public static int _dividerpitch = 0;
public static int _panelcolor = 0;
/**
 * Step from one column's left edge to the next; _columnwidth_1 holds the label widths, one
 * _cellpadding narrower, which leaves a vertical gap in the panel colour.
 */
public static int[] _columnwidths = null;
public static int[] _columnwidth_1 = null;
public static int _cellpadding = 0;
public static int _selectedcolor = 0;
public static int _warningcolor = 0;
public static int[] _headerbackgroundcolors = null;
public static int[] _headertextcolors = null;
public static int[] _cellbackgroundcolors = null;
public static int[] _celltextcolors = null;
public static float[] _textsizes = null;
public static int[] _gravities = null;
public static String _pickeddate = "";
/**
 * _territorynumber and _suffix together form the table name in _dnctable; "12" and "dnc" give the
 * table 12_dnc.
 */
public static String _territorynumber = "";
public static String _suffix = "";
public de.amberhome.locale.AHLocale _locale = null;
public de.amberhome.locale.AHTranslator _translator = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvlist = null;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _gridpanel = null;
/**
 * Indices of the selected rows, in the order they were selected, stored as boxed integers; entry 0
 * is the row that the modify, move and delete buttons act on first.
 */
public anywheresoftware.b4a.objects.collections.List _selectedrows = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmodif = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndown = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtdate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtfirstname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtaddress = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnledit = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmove = null;
/**
 * Reused for the Territory queries in _loadterritories, _btngo_click and _spinner1_itemclick; each
 * of them closes it before returning.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndate = null;
/**
 * Holds the rows of the current territory's table while _loadvisits copies them into the grid.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _visitcursor = null;
public anywheresoftware.b4a.objects.LabelWrapper _header = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public b4a.example.dateutils _dateutils = null;
public com.selnelix.territorymanager.main _main = null;
public com.selnelix.territorymanager.dropbox _dropbox = null;
public com.selnelix.territorymanager.notifalert _notifalert = null;
public com.selnelix.territorymanager.territories _territories = null;
public com.selnelix.territorymanager.publishers _publishers = null;
public com.selnelix.territorymanager.viewcheckin _viewcheckin = null;
public com.selnelix.territorymanager.rapportcheckin _rapportcheckin = null;
public com.selnelix.territorymanager.terrcheckedin _terrcheckedin = null;
public com.selnelix.territorymanager.dateduecalendar _dateduecalendar = null;
public com.selnelix.territorymanager.tableacheckin _tableacheckin = null;
public com.selnelix.territorymanager.email _email = null;
public com.selnelix.territorymanager.urgentterritory _urgentterritory = null;
public com.selnelix.territorymanager.terrcamp _terrcamp = null;
public com.selnelix.territorymanager.slidingpanels _slidingpanels = null;
public com.selnelix.territorymanager.dbutils _dbutils = null;
public com.selnelix.territorymanager.checkoutnbrfois _checkoutnbrfois = null;
public com.selnelix.territorymanager.historyfolder _historyfolder = null;
public com.selnelix.territorymanager.translate _translate = null;
public com.selnelix.territorymanager.charts _charts = null;
public com.selnelix.territorymanager.graphic _graphic = null;
public com.selnelix.territorymanager.connection _connection = null;
public com.selnelix.territorymanager.service1 _service1 = null;
public com.selnelix.territorymanager.globe _globe = null;
public com.selnelix.territorymanager.websitetuto _websitetuto = null;
public com.selnelix.territorymanager.jworg _jworg = null;
public com.selnelix.territorymanager.sform _sform = null;
public com.selnelix.territorymanager.splash _splash = null;
public com.selnelix.territorymanager.datedue _datedue = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first instance creates the process-wide BA, loads this class's event subs and
		// records the display density used for dip conversions; later instances instead finish a
		// leftover paused instance.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.novisits");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (novisits).");
				p.finish();
			}
		}
        // Full-screen mode is requested before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        // The previous activity BA is dropped here; afterFirstLayout installs a new one once the
        // layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout has no size yet inside onCreate, so WaitForLayout polls every 5 ms until it
		// has a width.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}

	private void afterFirstLayout() {
        // If another instance became current while this one waited for its layout, this one does
        // nothing.
        if (this != mostCurrent)
			return;
		// Activity-level BA bound to this activity and its layout; the views loaded in
		// activity_create are created through it.
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.novisits");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.novisits", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The app's process globals run first, then this activity's globals, so the static fields
        // and view wrappers exist before activity_create uses them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (novisits) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as the FirstTime argument and then cleared, so later instances take
        // the other branch in onCreate.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs (onPause sets it
		// to null); the resume event is then skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (novisits) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and higher the options menu is rebuilt through reflection, so menu items added
        // during activity_create appear; a failure here is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are only collected here; they become real menu entries when onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; the calls are looked up by reflection, and any failure is printed
            // and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// With no collected items the method returns false, so no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which places the item on the
				        // action bar when there is room.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click raises "<eventname>_click", with the name in lower case, through
			// B4AMenuItemsClickListener.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is reported as handled after its event is raised; every other item goes
        // to the default handling.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	public static Class<?> getObject() {
		return novisits.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The sub lookup happens once and its answer is cached in onKeySubExist.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and higher the back key is reported as consumed at once and handled on a
			// later pass of the message loop; the handler's answer then decides whether the
			// activity finishes.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed h = new HandleKeyDelayed();
				h.kc = keyCode;
				BA.handler.post(h);
				return true;
			}
			else {
				// Other keys are handled at once, so the handler's result decides whether the
				// system also sees the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result counts as consumed, the same as true.
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
        // _activity is still null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (novisits) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is true when the activity is finishing, as opposed to being paused only.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Cleared so that static code and pending runnables find no current instance while paused.
        mostCurrent = null;
        // A paused but unfinished instance is remembered, so that the next onCreate can finish it.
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
        // On the first creation activityBA is still null and the resume event comes from
        // afterFirstLayout; later resumes are posted through ResumeMessage.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results are handed to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	private static void initializeGlobals() {
		// Raises "globals", which runs _globals to create fresh view wrappers for this instance
		// and reset the grid settings.
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}

public static void initializeProcessGlobals() {
             try {
                // Process globals are set up through the main class, found by reflection under the
                // package name; any failure is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Loads the layout and the translator and makes sure the database file exists in the internal
 * folder. It then fills the territory spinner and builds the grid for the selected territory
 * through _btngo_click. Column widths are fractions of the scroll view's width: a 1000 px view
 * gives 200, 300, 300 and 300 px, and each label is _cellpadding narrower than its column.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("Novisits",mostCurrent.activityBA);
mostCurrent._locale.Initialize();
// Translations are read from the "LocaleExample" assets for the device's language.
mostCurrent._translator.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LocaleExample",mostCurrent._locale.getLanguage());
mostCurrent._activity.setTitle(mostCurrent._translator.GetText("No visits"));
// Copy the bundled database to external storage on first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db")==anywheresoftware.b4a.keywords.Common.False) { 
// The copy happens only when the file is missing, so an existing database with entered rows is
// never replaced.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db");
 }
// The third argument true creates the database file if it does not yet exist.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.True);
// The spinner must be filled before _createtables and _btngo_click read its selected item.
_loadterritories();
_createtables();
mostCurrent._territorynumber = mostCurrent._spinner1.getSelectedItem();
mostCurrent._suffix = "dnc";
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+"  (Date TEXT ,NoVisites TEXT ,AdressDNC TEXT ,Note TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Date Text)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (NoVisites TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (AdressDNC TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Note TEXT)");
mostCurrent._scvlist.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Cells are placed on the scroll view's inner panel, whose height grows with the rows so that the
// scroll view can scroll over them.
mostCurrent._gridpanel = mostCurrent._scvlist.getPanel();
mostCurrent._gridpanel.setColor(_panelcolor);
_columnwidths[(int) (0)] = (int) (0.2*mostCurrent._scvlist.getWidth());
_columnwidths[(int) (1)] = (int) (mostCurrent._scvlist.getWidth()*0.3);
_columnwidths[(int) (2)] = (int) (mostCurrent._scvlist.getWidth()*0.3);
_columnwidths[(int) (3)] = (int) (mostCurrent._scvlist.getWidth()*0.3);
{
final int step47 = 1;
final int limit47 = (int) (_columncount-1);
_i = (int) (0) ;
// Label width is the column step minus the padding; at density 2 this gives 200 - 2 = 198 px for
// column 0.
for (;_i <= limit47 ;_i = _i + step47 ) {
_columnwidth_1[_i] = (int) (_columnwidths[_i]-_cellpadding);
 }
};
// The selection list is initialized before _btngo_click, because _cleargrid clears it.
mostCurrent._selectedrows.Initialize();
_btngo_click();
// Integer conversion truncates: a 620 px tall view with 60 px rows gives 10.33 and so 10 visible
// rows.
_visiblerowcount = (int) (mostCurrent._scvlist.getHeight()/(double)_rowpitch);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Appends one row of labels to the grid at position _rowcount and then increments it. values must
 * hold exactly _columncount strings; any other length is logged and nothing is added. Each label
 * takes its colours, text size and gravity from the per-column arrays filled in _globals.
 */
public static String  _addrow(String[] _values) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
com.selnelix.territorymanager.novisits._rowcolnovisits _rc = null;
int _left = 0;
if (_values.length!=_columncount) { 
anywheresoftware.b4a.keywords.Common.Log("Wrong number of values.");
if (true) return "";
 }
{
final int step4 = 1;
final int limit4 = (int) (_columncount-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// The event prefix "cell" sends taps on the label to _cell_click and long presses to
// _cell_longclick.
_l.Initialize(mostCurrent.activityBA,"cell");
_l.setText(_values[_i]);
_l.setGravity(_gravities[_i]);
_l.setTextSize((float) (_textsizes[_i]));
_l.setTextColor(_celltextcolors[_i]);
_l.setColor(_cellbackgroundcolors[_i]);
// The tag carries the label's row and column, so the click handlers know which cell was hit.
_rc = new com.selnelix.territorymanager.novisits._rowcolnovisits();
_rc.Initialize();
_rc.Col = _i;
_rc.Row = _rowcount;
_l.setTag(_rc);
// The top is row * _rowpitch and the left is the sum of the earlier column widths: with 60 px rows
// and a 200 px first column, row 2 column 1 sits at (200, 120).
mostCurrent._gridpanel.AddView((android.view.View)(_l.getObject()),_left,(int) (_rowpitch*_rowcount),_columnwidth_1[_i],_rowheight_1);
_left = (int) (_left+_columnwidths[_i]);
 }
};
_rowcount = (int) (_rowcount+1);
// Panel height follows the row count, so the scroll range covers every row.
mostCurrent._gridpanel.setHeight((int) (_rowcount*_rowpitch));
return "";
}
/**
 * Adds a row built from the four edit fields to the grid and to the current territory's table,
 * provided that the date, name and address fields are filled; the info field may be empty.
 * Otherwise a message box reports the missing data and nothing changes.
 */
public static String  _btnadd_click() throws Exception{
String[] _values = null;
int _top = 0;
int _t = 0;
_values = new String[_columncount];
// Empty strings, not nulls, fill any slot that is not set below.
java.util.Arrays.fill(_values,"");
mostCurrent._territorynumber = mostCurrent._spinner1.getSelectedItem();
mostCurrent._suffix = "dnc";
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+"  (Date TEXT , NoVisites TEXT, AdressDNC TEXT, Note TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Date Text)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (NoVisites TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (AdressDNC TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Note TEXT)");
_database.ExecQuery("SELECT * FROM "+_dnctable()+" ").close();
if (mostCurrent._edtdate.getText().equals("")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._edtfirstname.getText().equals("")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._edtaddress.getText().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_values[(int) (0)] = mostCurrent._edtdate.getText();
_values[(int) (1)] = mostCurrent._edtfirstname.getText();
_values[(int) (2)] = mostCurrent._edtaddress.getText();
_values[(int) (3)] = mostCurrent._edtinfo.getText();
_addrow(_values);
// Clear and Modify become visible once the grid holds a row.
if (_rowcount>0) { 
mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnmodif.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }
mostCurrent._territorynumber = mostCurrent._spinner1.getSelectedItem();
mostCurrent._suffix = "dnc";
// The four values fill the table's columns in order: Date, NoVisites, AdressDNC, Note.
_database.ExecNonQuery2("INSERT INTO  "+_dnctable()+" VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(_values));
// DoEvents lets waiting UI messages run, so the new row is laid out before the scroll position is
// set.
anywheresoftware.b4a.keywords.Common.DoEvents();
// Scroll so that the new last row is visible
_t = (int) ((_rowcount-_visiblerowcount+1)*_rowpitch);
// With 15 rows, 10 visible and 60 px rows, t = (15 - 10 + 1) * 60 = 360; with fewer rows than fit
// on screen t is negative and the view scrolls to 0.
if (_t>=0) { 
_top = _t;
 }else {
_top = (int) (0);
 };
mostCurrent._scvlist.setScrollPosition(_top);
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("There are missing data","Attention",mostCurrent.activityBA);
 };
return "";
}
/**
 * After confirmation, removes every grid view, empties the selection, deletes all rows of the
 * current territory's table and hides the row buttons. Answering No returns without any change.
 */
public static String  _btnclear_click() throws Exception{
int _userresponse = 0;
int _i = 0;
// Msgbox2 waits for the answer, which is compared with DialogResponse.POSITIVE.
_userresponse = anywheresoftware.b4a.keywords.Common.Msgbox2("Do you really want to clear the whole database ?","A T T E N T I O N","Yes","","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_userresponse==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
{
final int step4 = -1;
final int limit4 = (int) (0);
// Views are removed from last to first, so each index stays valid as the panel shrinks.
_i = (int) (mostCurrent._gridpanel.getNumberOfViews()-1) ;
for (;_i >= limit4 ;_i = _i + step4 ) {
mostCurrent._gridpanel.RemoveViewAt(_i);
 }
};
mostCurrent._selectedrows.Clear();
// Only the table of the current territory name is emptied; other territories' tables are
// untouched.
_database.ExecNonQuery("DELETE FROM "+_dnctable());
_rowcount = (int) (0);
mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnmodif.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
if (true) return "";
 };
return "";
}
/**
 * Opens a date picker preset to today. On OK the date field gets the picked day as dd/MM/yyyy; on
 * Cancel it is emptied, since _pickeddate was reset to "" first.
 */
public static String  _btndate_click() throws Exception{
InputDialog.DateDialog _dd = null;
_dd = new InputDialog.DateDialog();
mostCurrent._pickeddate = "";
// setDateFormat changes the format for every later DateTime.Date call in the process, not only
// this one.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_dd.Show("Set the required date","Date Selection".toUpperCase(),"Ok","Cancel","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
mostCurrent._pickeddate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd.getDateTicks());
 }
mostCurrent._edtdate.setText(mostCurrent._pickeddate);
return "";
}
/**
 * After confirmation, deletes the selected rows one at a time, always taking the first entry of
 * _selectedrows. Each deletion shifts the rows below it up by one, so every remaining index above
 * the deleted row is lowered. With selection [2, 5], row 2 is deleted, 5 becomes 4 and entry 0 is
 * removed, leaving [4] for the next pass.
 */
public static String  _btndelete_click() throws Exception{
int _userresponse = 0;
int _r = 0;
int _cc = 0;
int _i = 0;
int _row = 0;
_userresponse = anywheresoftware.b4a.keywords.Common.Msgbox2("Do you really want to delete the selected rows","A T T E N T I O N","Yes","","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_userresponse==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
while (mostCurrent._selectedrows.getSize()>0) {
_r = (int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0))));
{
final int step5 = 1;
final int limit5 = (int) (_columncount-1);
_cc = (int) (0) ;
for (;_cc <= limit5 ;_cc = _cc + step5 ) {
// The highlight is cleared before deleting, because _list_delete moves only the text; otherwise
// the label would keep the selection colour while showing another row's text.
_getcell(_r,_cc).setColor(_cellbackgroundcolors[_cc]);
 }
};
_list_delete(_r,(int) (0));
// Rows below the deleted one move up by one
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._selectedrows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
// This loop also visits entry 0 itself, which is not greater than r and so stays as it is until
// RemoveAt drops it.
_row = (int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get(_i)));
if (_row>_r) { 
mostCurrent._selectedrows.Set(_i,(Object)(_row-1));
 };
 }
};
mostCurrent._selectedrows.RemoveAt((int) (0));
 }
;
// Nothing is selected afterwards, so the move panel and the single-row buttons are hidden and the
// edit fields emptied.
mostCurrent._pnlmove.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnmodif.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtdate.setText("");
mostCurrent._edtfirstname.setText("");
mostCurrent._edtaddress.setText("");
mostCurrent._edtinfo.setText("");
 }else {
if (true) return "";
 };
return "";
}
/**
 * Moves the first selected row down one place by swapping its cell texts with the next row and
 * moving the highlight with _selectrow func 1. On the last row nothing happens. Only the labels
 * change; no SQL runs here.
 */
public static String  _btndown_click() throws Exception{
int _r = 0;
int _c = 0;
String _temp = "";
int _top = 0;
int _t = 0;
if (mostCurrent._selectedrows.getSize()==0) { 
if (true) return "";};
_r = (int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0))));
if (_r<_rowcount-1) { 
{
final int step3 = 1;
final int limit3 = (int) (_columncount-1);
_c = (int) (0) ;
for (;_c <= limit3 ;_c = _c + step3 ) {
// The texts are swapped through _temp, column by column.
_temp = _getcell((int) (_r+1),_c).getText();
_getcell((int) (_r+1),_c).setText(_getcell(_r,_c).getText());
_getcell(_r,_c).setText(_temp);
 }
};
// Func 1 moves the highlight and entry 0 of the selection to the row that now holds the moved
// text.
_selectrow((int) (_r+1),(int) (0),(int) (1));
 }else {
if (true) return "";
 };
// With row 12, 10 visible rows and 60 px rows, top = (12 - 10 + 2) * 60 = 240, which is then
// clamped to 0..(_rowcount - _visiblerowcount) * _rowpitch; with 20 rows the upper limit is 600,
// so 240 stays.
_top = (int) ((_r-_visiblerowcount+2)*_rowpitch);
// Scroll position cannot be negative
if (_top<0) { 
_top = (int) (0);}
;
_t = (int) ((_rowcount-_visiblerowcount)*_rowpitch);
// Scroll position cannot exceed the last page
if (_top>_t) { 
_top = _t;}
;
// The view only scrolls forward here, so a row already on screen does not pull the view back.
if (_top>mostCurrent._scvlist.getScrollPosition()) { 
mostCurrent._scvlist.setScrollPosition(_top);
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
return "";
}
/**
 * Reloads the grid for the spinner's territory. It clears the grid, writes the Datas column of the
 * matching Territory rows into label3 (the last row wins), then calls _insertsamplerows and
 * _loadvisits.
 */
public static String  _btngo_click() throws Exception{
int _i = 0;
_cleargrid();
// LIKE without a wildcard compares the whole value, ignoring ASCII case as SQLite does by default;
// a % or _ in the number would act as a wildcard.
mostCurrent._cursor.setObject((android.database.Cursor)(_database.ExecQuery2("SELECT * FROM Territory WHERE Number LIKE ?",new String[]{mostCurrent._spinner1.getSelectedItem()})));
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// DoEvents on each pass lets the UI handle waiting messages during the loop.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._label3.setText(mostCurrent._cursor.GetString("Datas"));
 }
};
mostCurrent._cursor.Close();
_insertsamplerows();
_loadvisits();
return "";
}
/**
 * Writes the four edit fields into the first selected row, both in the table and in the grid; with
 * no selection it returns at once.
 */
public static String  _btnmodif_click() throws Exception{
String[] _values = null;
int _i = 0;
if (mostCurrent._selectedrows.getSize()==0) { 
if (true) return "";};
_values = new String[_columncount];
java.util.Arrays.fill(_values,"");
_values[(int) (0)] = mostCurrent._edtdate.getText();
_values[(int) (1)] = mostCurrent._edtfirstname.getText();
_values[(int) (2)] = mostCurrent._edtaddress.getText();
_values[(int) (3)] = mostCurrent._edtinfo.getText();
// The WHERE values are read from the grid cells before _setcelltext overwrites them, so the table
// row found is the one with the old texts; LIMIT 1 limits the update to a single row when several
// rows hold identical texts.
_database.ExecNonQuery2("UPDATE "+_dnctable()+" Set Date = ?, NoVisites = ?, AdressDNC = ?, Note = ? WHERE rowid = (SELECT rowid FROM "+_dnctable()+" WHERE Date = ? AND NoVisites = ? AND AdressDNC = ? AND Note = ? LIMIT 1)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_values[(int) (0)],_values[(int) (1)],_values[(int) (2)],_values[(int) (3)],_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0)))),(int) (0)),_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0)))),(int) (1)),_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0)))),(int) (2)),_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0)))),(int) (3))}));
{
final int step5 = 1;
final int limit5 = (int) (_columncount-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// The grid is updated after the SQL, so it shows the same values that were written to the table.
_setcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0)))),_i,_values[_i]);
 }
};
return "";
}
/**
 * Moves the first selected row up one place, mirroring _btndown_click: it swaps texts with the row
 * above and moves the highlight with func 1. On row 0 nothing happens, and no SQL runs.
 */
public static String  _btnup_click() throws Exception{
int _r = 0;
int _c = 0;
String _temp = "";
int _top = 0;
if (mostCurrent._selectedrows.getSize()==0) { 
if (true) return "";};
_r = (int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0))));
if (_r>0) { 
{
final int step3 = 1;
final int limit3 = (int) (_columncount-1);
_c = (int) (0) ;
for (;_c <= limit3 ;_c = _c + step3 ) {
_temp = _getcell((int) (_r-1),_c).getText();
_getcell((int) (_r-1),_c).setText(_getcell(_r,_c).getText());
_getcell(_r,_c).setText(_temp);
 }
};
_selectrow((int) (_r-1),(int) (0),(int) (1));
 }else {
if (true) return "";
 };
// With row 5 and 60 px rows, top = (5 - 1) * 60 = 240, the top of row 4 that now holds the moved
// text; the view only scrolls back, never forward.
_top = (int) ((_r-1)*_rowpitch);
// Scroll position cannot be negative
if (_top<0) { 
_top = (int) (0);}
;
if (_top<mostCurrent._scvlist.getScrollPosition()) { 
mostCurrent._scvlist.setScrollPosition(_top);
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
return "";
}
/**
 * Sender is the tapped label, and its tag gives the row and column. With exactly one row selected,
 * a tap on another row moves the highlight there (func 2); otherwise the row joins the selection
 * (func 0). A tap on a row already selected deselects it in either case, because _selectrow checks
 * membership first.
 */
public static String  _cell_click() throws Exception{
com.selnelix.territorymanager.novisits._rowcolnovisits _rc = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_rc = new com.selnelix.territorymanager.novisits._rowcolnovisits();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_rc = (com.selnelix.territorymanager.novisits._rowcolnovisits)(_l.getTag());
if (mostCurrent._selectedrows.getSize()==1) { 
_selectrow(_rc.Row,_rc.Col,(int) (2));
 }else {
_selectrow(_rc.Row,_rc.Col,(int) (0));
 };
// The title then lists the date of each selected row.
_updatetitle();
return "";
}
/**
 * With exactly one row selected, a long press adds the pressed row to the selection, or removes it
 * if it is the selected one, and empties the edit fields so that no single row is being edited.
 * With any other selection size it acts like a tap.
 */
public static String  _cell_longclick() throws Exception{
com.selnelix.territorymanager.novisits._rowcolnovisits _rc = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
if (mostCurrent._selectedrows.getSize()==1) { 
_rc = new com.selnelix.territorymanager.novisits._rowcolnovisits();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_rc = (com.selnelix.territorymanager.novisits._rowcolnovisits)(_l.getTag());
_selectrow(_rc.Row,_rc.Col,(int) (0));
_updatetitle();
mostCurrent._edtdate.setText("");
mostCurrent._edtfirstname.setText("");
mostCurrent._edtaddress.setText("");
mostCurrent._edtinfo.setText("");
 }else {
_cell_click();
 }
;
return "";
}
/**
 * Removes every cell view, from last to first so indices stay valid, sets the panel height to 0
 * and clears the selection; _rowcount is left as it is and is reset by _loadvisits.
 */
public static String  _cleargrid() throws Exception{
int _i = 0;
{
final int step1 = -1;
final int limit1 = (int) (0);
_i = (int) (mostCurrent._gridpanel.getNumberOfViews()-1) ;
for (;_i >= limit1 ;_i = _i + step1 ) {
mostCurrent._gridpanel.RemoveViewAt(_i);
 }
};
mostCurrent._gridpanel.setHeight((int) (0));
mostCurrent._selectedrows.Clear();
return "";
}
/**
 * Runs for each new instance from afterFirstLayout: it creates fresh view wrappers and sets the
 * grid constants. At density 2, _rowpitch is 60 px, the divider 2 px, the row height 58 px and the
 * padding 2 px. The style arrays have 10 slots, but only indices 0 to 3 are filled, matching
 * _columncount = 4.
 */
public static String  _globals() throws Exception{
mostCurrent._locale = new de.amberhome.locale.AHLocale();
mostCurrent._translator = new de.amberhome.locale.AHTranslator();
mostCurrent._scvlist = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._gridpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._selectedrows = new anywheresoftware.b4a.objects.collections.List();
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
_rowcount = 0;
_rowcount = (int) (0);
_selectedrow = 0;
// -1 marks that no row has been highlighted as the single selection yet.
_selectedrow = (int) (-1);
_visiblerowcount = 0;
_columncount = 0;
_columncount = (int) (4);
_rowpitch = 0;
_rowheight_1 = 0;
_dividerpitch = 0;
// DipToCurrent turns dip units into pixels for the device's density.
_dividerpitch = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_rowpitch = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_rowheight_1 = (int) (_rowpitch-_dividerpitch);
_panelcolor = 0;
_panelcolor = anywheresoftware.b4a.keywords.Common.Colors.Blue;
_columnwidths = new int[(int) (10)];
_columnwidth_1 = new int[(int) (10)];
_cellpadding = 0;
_cellpadding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_selectedcolor = 0;
// Highlight colour given to every cell of a selected row.
_selectedcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (106),(int) (106));
_warningcolor = 0;
_warningcolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_headerbackgroundcolors = new int[(int) (10)];
_headerbackgroundcolors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (160),(int) (160));
_headerbackgroundcolors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (160),(int) (160));
_headerbackgroundcolors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (160),(int) (160));
_headerbackgroundcolors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (160),(int) (160));
_headertextcolors = new int[(int) (10)];
_headertextcolors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_headertextcolors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_headertextcolors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_headertextcolors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_cellbackgroundcolors = new int[(int) (10)];
_cellbackgroundcolors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_cellbackgroundcolors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_cellbackgroundcolors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_cellbackgroundcolors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_celltextcolors = new int[(int) (10)];
_celltextcolors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_celltextcolors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_celltextcolors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_celltextcolors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_textsizes = new float[(int) (10)];
_textsizes[(int) (0)] = (float) (12);
_textsizes[(int) (1)] = (float) (12);
_textsizes[(int) (2)] = (float) (12);
_textsizes[(int) (3)] = (float) (12);
_gravities = new int[(int) (10)];
// Date and name columns are centred; address and info are only centred vertically.
_gravities[(int) (0)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
_gravities[(int) (1)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
_gravities[(int) (2)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL;
_gravities[(int) (3)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL;
mostCurrent._edtaddress = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edtdate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pickeddate = "";
mostCurrent._btndate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._visitcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._territorynumber = "";
mostCurrent._suffix = "";
mostCurrent._header = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btngo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edtinfo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * The tag holds the column index that _addheader stored, and that index is shown in the title.
 */
public static String  _header_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _col = 0;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_col = (int) (BA.ObjectToNumber(_l.getTag()));
mostCurrent._activity.setTitle("Header clicked: "+BA.NumberToString(_col));
return "";
}
/**
 * Deletes grid row _rowin and one table row whose four columns equal that row's texts. In the
 * grid, the texts of the following rows are copied up by one, tags are rewritten and the last
 * row's views are removed. With 5 rows of 4 columns, deleting row 1 moves rows 2 to 4 into 1 to 3,
 * removes views 19, 18, 17 and 16 and leaves _rowcount at 4.
 */
public static String  _list_delete(int _rowin,int _row) throws Exception{
int _i = 0;
int _j = 0;
com.selnelix.territorymanager.novisits._rowcolnovisits _rc = null;
// The table row is deleted before the shift, because the WHERE values are read from row _rowin's
// labels, which the shift overwrites.
_database.ExecNonQuery2("DELETE FROM "+_dnctable()+" WHERE rowid = (SELECT rowid FROM "+_dnctable()+" WHERE Date = ? AND NoVisites = ? AND AdressDNC = ? AND Note = ? LIMIT 1)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_getcelltext(_rowin,(int) (0)),_getcelltext(_rowin,(int) (1)),_getcelltext(_rowin,(int) (2)),_getcelltext(_rowin,(int) (3))}));
// Shift the following rows up by one
{
final int step2 = 1;
final int limit2 = (int) (_rowcount-2);
_i = _rowin ;
for (;_i <= limit2 ;_i = _i + step2 ) {
{
final int step3 = 1;
final int limit3 = (int) (_columncount-1);
_j = (int) (0) ;
for (;_j <= limit3 ;_j = _j + step3 ) {
_getcell(_i,_j).setText(_getcell((int) (_i+1),_j).getText());
_rc = new com.selnelix.territorymanager.novisits._rowcolnovisits();
_rc.Initialize();
_rc.Row = _i;
_rc.Col = _j;
_getcell(_i,_j).setTag(_rc);
 }
};
 }
};
// Remove the views of the last row
{
final int step9 = -1;
final int limit9 = (int) (0);
_i = (int) (_columncount-1) ;
for (;_i >= limit9 ;_i = _i + step9 ) {
// Removing from the highest index down keeps the remaining indices of that row valid.
mostCurrent._gridpanel.RemoveViewAt((int) ((_rowcount-1)*_columncount+_i));
 }
};
_rowcount = (int) (_rowcount-1);
// With no rows left the panel keeps the height of one row.
if (_rowcount>0) { 
mostCurrent._gridpanel.setHeight((int) (_rowcount*_rowpitch));
 }else {
mostCurrent._gridpanel.setHeight(_rowpitch);
 };
return "";
}
/**
 * Creates the process-wide objects: the database handle and two rectangle wrappers.
 */
public static String  _process_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_database = new anywheresoftware.b4a.sql.SQL();
_rectcell = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rectheader = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
return "";
}
// func 0 adds the row to the selection, 1 moves the highlight from the last selected row,
// 2 highlights the row instead of the last selected one
public static String  _selectrow(int _row,int _col,int _func) throws Exception{
// Changes the selection and the highlights according to func, then shows the buttons and edit
// fields that match the new selection size. If the row is already selected, it is un-highlighted
// and removed whatever func is, and when one row remains that row takes the place of _row. With
// one row selected afterwards, the edit fields show its texts and _selectedrow records it; with
// several, only Delete and Clear are offered.
int _index = 0;
int _i = 0;
// IndexOf compares against the boxed integers stored by Add and Set.
_index = mostCurrent._selectedrows.IndexOf((Object)(_row));
if (_index>-1) { 
{
final int step2 = 1;
final int limit2 = (int) (_columncount-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_getcell(_row,_i).setColor(_cellbackgroundcolors[_i]);
 }
};
mostCurrent._selectedrows.RemoveAt(_index);
if (mostCurrent._selectedrows.getSize()==1) { 
// The remaining row becomes _row, so that entry 0 and _selectedrow are set to it further down.
_row = (int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0))));
 };
 }else {
if (_func==0) { 
mostCurrent._selectedrows.Add((Object)(_row));
 }else 
{ if (_func==2) { 
{
final int step7 = 1;
final int limit7 = (int) (_columncount-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_getcell(_selectedrow,_i).setColor(_cellbackgroundcolors[_i]);
 }
};
 }}
;
{
final int step10 = 1;
final int limit10 = (int) (_columncount-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_getcell(_row,_i).setColor(_selectedcolor);
 }
};
 };
// Func 1, used by the up and down buttons, clears the highlight at _selectedrow and colours the
// new row.
if (_func==1) { 
{
final int step16 = 1;
final int limit16 = (int) (_columncount-1);
_i = (int) (0) ;
for (;_i <= limit16 ;_i = _i + step16 ) {
_getcell(_selectedrow,_i).setColor(_cellbackgroundcolors[_i]);
_getcell(_row,_i).setColor(_selectedcolor);
 }
};
 };
if (mostCurrent._selectedrows.getSize()==0) { 
mostCurrent._pnlmove.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnmodif.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ if (mostCurrent._selectedrows.getSize()==1) { 
mostCurrent._selectedrows.Set((int) (0),(Object)(_row));
mostCurrent._edtdate.setText(_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0)))),(int) (0)));
mostCurrent._edtfirstname.setText(_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0)))),(int) (1)));
mostCurrent._edtaddress.setText(_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0)))),(int) (2)));
mostCurrent._edtinfo.setText(_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get((int) (0)))),(int) (3)));
mostCurrent._pnlmove.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnmodif.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.True);
_selectedrow = _row;
 }else {
mostCurrent._pnlmove.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnmodif.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }}
;
return "";
}
/**
 * Replaces the text of one cell, located through _getcell.
 */
public static String  _setcelltext(int _row,int _col,String _text) throws Exception{
_getcell(_row,_col).setText(_text);
return "";
}
/**
 * Builds the column header once per instance: when _headerpanel is already initialized the call
 * returns at once. Header labels are spaced like the cells, tagged with their column index and use
 * the event prefix "header". The panel is placed one row pitch above the scroll view and has the
 * same left edge and width.
 */
public static String  _addheader(String[] _values) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _left = 0;
if (mostCurrent._headerpanel.IsInitialized()) { 
if (true) return "";};
mostCurrent._headerpanel.Initialize(mostCurrent.activityBA,"");
{
final int step4 = 1;
final int limit4 = (int) (_columncount-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
_l.setText(_values[_i]);
_l.setGravity(_gravities[_i]);
_l.setTextSize((float) (_textsizes[_i]));
_l.setColor(_headerbackgroundcolors[_i]);
_l.setTextColor(_headertextcolors[_i]);
_l.setTag((Object)(_i));
mostCurrent._headerpanel.AddView((android.view.View)(_l.getObject()),_left,(int) (0),_columnwidth_1[_i],_rowheight_1);
_left = (int) (_left+_columnwidths[_i]);
 }
};
// The header sits just above the scroll view
mostCurrent._activity.AddView((android.view.View)(mostCurrent._headerpanel.getObject()),mostCurrent._scvlist.getLeft(),(int) (mostCurrent._scvlist.getTop()-_rowpitch),mostCurrent._scvlist.getWidth(),_rowpitch);
return "";
}
/**
 * Reloads the grid when a territory is picked, like _btngo_click, and also writes the picked
 * number followed by " :" into label4. A progress dialog is shown while the Territory rows are
 * read.
 */
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
_cleargrid();
// The Territory query runs inside a transaction that is marked successful and ended after the
// cursor has been closed.
_database.BeginTransaction();
mostCurrent._cursor.setObject((android.database.Cursor)(_database.ExecQuery2("SELECT * FROM Territory WHERE Number LIKE ?",new String[]{mostCurrent._spinner1.getSelectedItem()})));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Loading...");
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._label3.setText(mostCurrent._cursor.GetString("Datas"));
mostCurrent._label4.setText(mostCurrent._spinner1.getSelectedItem()+" :");
 }
};
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._cursor.Close();
_database.TransactionSuccessful();
_database.EndTransaction();
_insertsamplerows();
_loadvisits();
return "";
}
// Each territory has its own "<number>_dnc" table
public static String  _createtables() throws Exception{
// Makes sure the table for the spinner's current territory exists, then runs _insertsamplerows on
// it.
mostCurrent._territorynumber = mostCurrent._spinner1.getSelectedItem();
mostCurrent._suffix = "dnc";
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+"  (Date TEXT ,NoVisites TEXT ,AdressDNC TEXT ,Note TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Date Text)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (NoVisites TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (AdressDNC TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Note TEXT)");
_insertsamplerows();
return "";
}
/**
 * Wraps the table name in double quotes and doubles any quote inside it, so a number such as 12
 * gives "12_dnc" and a number A"B gives "A""B_dnc", read back by SQLite as A"B_dnc.
 */
private static String _dnctable() {
return "\"" + (mostCurrent._territorynumber + "_" + mostCurrent._suffix).replace("\"", "\"\"") + "\"";
}
/**
 * Inserts 30 rows into the current territory's table in a single transaction; pass 1 supplies
 * 1001, "Date1", "NoVisites1", "AdressDNC1" and "Note1". If a statement throws, the exception is
 * stored and logged and the loop stops; TransactionSuccessful is then skipped, so EndTransaction
 * commits none of this call's inserts. Called from _createtables, _btngo_click and
 * _spinner1_itemclick.
 */
public static String  _insertsamplerows() throws Exception{
int _i = 0;
mostCurrent._territorynumber = mostCurrent._spinner1.getSelectedItem();
mostCurrent._suffix = "dnc";
_database.BeginTransaction();
try { {
final int step3 = 1;
final int limit3 = (int) (30);
_i = (int) (1) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_database.ExecNonQuery2("INSERT INTO "+_dnctable()+" VALUES (?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1000+_i),(Object)("Date"+BA.NumberToString(_i)),(Object)("NoVisites"+BA.NumberToString(_i)),(Object)("AdressDNC"+BA.NumberToString(_i)),(Object)("Note"+BA.NumberToString(_i))}));
 }
};
_database.TransactionSuccessful();
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
// EndTransaction sits outside the try block, so the transaction is closed on both paths.
_database.EndTransaction();
return "";
}
/**
 * Fills the spinner with the Number column of every Territory row in ascending order, then makes
 * sure the table for the spinner's current item exists.
 */
public static String  _loadterritories() throws Exception{
int _i = 0;
// Clearing first means repeated calls do not add the numbers twice.
mostCurrent._spinner1.Clear();
mostCurrent._cursor.setObject((android.database.Cursor)(_database.ExecQuery("SELECT * FROM Territory ORDER by Number ASC")));
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinner1.Add(mostCurrent._cursor.GetString("Number"));
 }
};
mostCurrent._cursor.Close();
mostCurrent._territorynumber = mostCurrent._spinner1.getSelectedItem();
mostCurrent._suffix = "dnc";
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+"  (Date TEXT ,NoVisites TEXT ,AdressDNC TEXT ,Note TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Date Text)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (NoVisites TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (AdressDNC TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Note TEXT)");
return "";
}
/**
 * Shows the current territory's table in the grid, under a header labelled Date, Name, Address and
 * Tel. These grid columns take the table columns Date, NoVisites, AdressDNC and Note in that
 * order. The SELECT has no ORDER BY, so rows appear in whatever order SQLite returns them.
 */
public static String  _loadvisits() throws Exception{
java.lang.String[] _values = null;
int _i = 0;
mostCurrent._visitcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._territorynumber = mostCurrent._spinner1.getSelectedItem();
mostCurrent._suffix = "dnc";
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+"  (Date TEXT ,NoVisites TEXT ,AdressDNC TEXT ,Note TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Date Text)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (NoVisites TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (AdressDNC TEXT)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_dnctable()+" (Note TEXT)");
mostCurrent._visitcursor.setObject((android.database.Cursor)(_database.ExecQuery("SELECT * FROM "+_dnctable()+" ")));
_values = new java.lang.String[_columncount];
java.util.Arrays.fill(_values,"");
_values[(int) (0)] = "Date";
_values[(int) (1)] = "Name";
_values[(int) (2)] = "Address";
_values[(int) (3)] = "Tel";
_addheader(_values);
// The reset is needed because _cleargrid removes the views but leaves _rowcount as it was; without
// it, new rows would be placed below the old positions.
_rowcount = (int) (0);
{
final int step22 = 1;
final int limit22 = (int) (mostCurrent._visitcursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
_values = new java.lang.String[_columncount];
java.util.Arrays.fill(_values,"");
mostCurrent._visitcursor.setPosition(_i);
_values[(int) (0)] = mostCurrent._visitcursor.GetString("Date");
_values[(int) (1)] = mostCurrent._visitcursor.GetString("NoVisites");
_values[(int) (2)] = mostCurrent._visitcursor.GetString("AdressDNC");
_values[(int) (3)] = mostCurrent._visitcursor.GetString("Note");
_addrow(_values);
 }
};
mostCurrent._visitcursor.Close();
return "";
}
/**
 * Opens the same date picker as the date button when Enter is pressed in the date field, and
 * writes the result or an empty text into it.
 */
public static String  _edtdate_enterpressed() throws Exception{
InputDialog.DateDialog _dd = null;
_dd = new InputDialog.DateDialog();
mostCurrent._pickeddate = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
if (_dd.Show("Set the required date","Date Selection".toUpperCase(),"Ok","Cancel","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
mostCurrent._pickeddate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd.getDateTicks());
 };
mostCurrent._edtdate.setText(mostCurrent._pickeddate);
return "";
}
/**
 * Returns the text currently shown in the cell at the given row and column.
 */
public static String  _getcelltext(int _row,int _col) throws Exception{
return _getcell(_row,_col).getText();
}
/**
 * Wraps the label already at index row * _columncount + col of _gridpanel; with 4 columns, row 2
 * column 3 is view 11. This only holds while _gridpanel contains nothing but cells added row by
 * row; the header labels sit on their own panel, so they do not shift the indices.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _getcell(int _row,int _col) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// Cells are added row by row, columnCount views per row
_l.setObject((android.widget.TextView)(mostCurrent._gridpanel.GetView((int) (_row*_columncount+_col)).getObject()));
return _l;
}
/**
 * Builds the title from column 0 of every selected row in selection order: rows with dates A and B
 * give "Date =A / B", and an empty selection gives "Date =".
 */
public static String  _updatetitle() throws Exception{
String _s = "";
int _i = 0;
_s = "Date"+" =";
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._selectedrows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_i==0) { 
_s = _s+_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get(_i))),(int) (0));
 }else {
_s = _s+" / "+_getcelltext((int)(BA.ObjectToNumber(mostCurrent._selectedrows.Get(_i))),(int) (0));
 };
 }
};
mostCurrent._activity.setTitle(_s);
return "";
}

/**
 * Tag stored on each cell label, holding that label's grid position so that click handlers can map
 * a tapped view to its row and column.
 */
public static class _rowcolnovisits {
    public boolean IsInitialized;
    public int Row;
    public int Col;

    /**
     * Marks the object as initialized and places it at row 0, column 0.
     */
    public void Initialize() {
        IsInitialized = true;
        Row = 0;
        Col = 0;
    }

    @Override
    public String toString() {
        // Text form produced by BA.TypeToString, used when the tag is logged or printed.
        return BA.TypeToString(this, false);
    }
}

    /**
     * Posted from onResume; the weak reference lets a destroyed activity be collected, and run
     * raises activity_resume only if that activity is still the current one.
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
            BA.LogInfo("** Activity (novisits) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
		}
    }

	/**
	 * runDirectly raises activity_keypress: a null or true result means consumed; false with the
	 * back key finishes the activity and also counts as consumed; false with any other key returns
	 * false so the system handles it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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

	/**
	 * Turns a menu tap into the item's "<eventname>_click" event, passing the item's title as the
	 * sender, and always reports the tap as handled.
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

	/**
	 * Stops when the layout step already ran or no instance is current, and reposts itself every 5
	 * ms while the layout width is still 0.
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
			// The layout's parameters are set to its measured size before afterFirstLayout loads
			// any views into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
