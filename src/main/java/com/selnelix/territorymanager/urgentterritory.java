/*
 * An Android activity that reads check-in records from a local SQLite database and shows them in a
 * scrollable grid of coloured labels, with a count label beneath. The grid lists territories whose
 * check-in date falls in one of the months six to twelve back, or whose RNW field holds the
 * translated "Returned not worked" text. Start-up runs in order: onCreate posts WaitForLayout,
 * which polls until the root layout has a width, then afterFirstLayout builds the activity-level
 * BA, runs the globals initialisers and raises activity_create followed by activity_resume. That
 * create handler loads the layout, translations, menu and database, then fills the grid through
 * _showsum, _addheader and _addrow. Tapping a cell toggles its whole row in the _selectedcells map
 * and shows the selected territory numbers in the title. Most layout and colour settings are
 * static fields shared across instances and reset by _globals on every creation.
 */
package com.selnelix.territorymanager;

import android.app.Activity;
import android.content.Intent;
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.locale.AHLocale;
import de.amberhome.locale.AHTranslator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class urgentterritory extends Activity implements B4AActivity{
	/**
	 * Points at the live instance from onCreate/onResume until onPause clears it; the deferred
	 * runnables and the static handlers reach views through this field.
	 */
	public static urgentterritory mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised, so the process-wide BA is built
	 * only once per process.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Set in onPause when the activity is left without finishing, so that the next onCreate can
     * finish that older instance; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress handler exists: null means not yet looked up, so the
     * lookup runs on the first key press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public static AHLocale _locale = null;
public static AHTranslator _translator = null;
public static SQL _database = null;
public static CanvasWrapper.RectWrapper _rectbase = null;
public static CanvasWrapper.RectWrapper _rectsheet = null;
public static String[] _languagecodes = null;
public static boolean _translatedlabel1 = false;
public static boolean _translatedlabel2 = false;
public static boolean _translatedbutton3 = false;
public static boolean _translatedlabelsum = false;
public static boolean _translatedbuttonmenu = false;
public static boolean _translatedbuttonalert = false;
public static boolean _translatedbuttonboot = false;
public static boolean _translatedbuttonurgent = false;
public static boolean _translatedbuttonrapport = false;
public static boolean _translatedbutton4 = false;
public static boolean _translatedbutton5 = false;
public static boolean _translatedbutton1 = false;
public static boolean _stateflag1 = false;
public static String _currentlanguage = "";
/**
 * Number of grid columns, set to 5 in _globals; every row, header and index calculation depends on
 * it.
 */
public static int _columncount = 0;
/**
 * Vertical distance between row tops: row height plus grid line width, for example 30dip + 1dip =
 * 31dip.
 */
public static int _rowstride = 0;
public static int _rowheight_1 = 0;
public static int _rowspanelcolor = 0;
/**
 * Horizontal step per column; _activity_create sets only indexes 1 to 3, each to a third of the
 * scroll view width, so columns 0 and 4 keep a step of 0.
 */
public static int[] _columnweights = null;
/**
 * Drawn label width per column, computed as weight minus cell padding and never below 0.
 */
public static int[] _columnwidth_1 = null;
public static int _cellpadding = 0;
public static int _gridlinewidth = 0;
public static int _selectedrow = 0;
public static int _highlightrow = 0;
public static int[] _headercolors = null;
public static int[] _headertextcolors = null;
public static int[] _cellcolors = null;
public static int[] _celltextcolors = null;
public static float[] _textsizes = null;
public static int[] _gravities = null;
public Common __c = null;
public ScrollViewWrapper _scvlist = null;
public PanelWrapper _headerpanel = null;
public PanelWrapper _rowspanel = null;
/**
 * Selected rows keyed by row index, each mapped to the text of that row's first cell.
 */
public Map _selectedcells = null;
public ButtonWrapper _button2 = null;
public LabelWrapper _labelsumurgent = null;
public LabelWrapper _label1 = null;
public dateutils _dateutils = null;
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
public com.selnelix.territorymanager.novisits _novisits = null;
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
        // The first creation in a process builds the process-wide BA and loads its event subs.
        // Later creations reuse that BA and only finish any older instance still alive.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.selnelix.territorymanager",
                    "com.selnelix.territorymanager.urgentterritory");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (urgentterritory).");
                previous.finish();
            }
        }
        mostCurrent = this;
        // Cleared until afterFirstLayout attaches a new activity BA, so nothing reaches the views
        // of a previous instance in the meantime.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The activity BA needs a measured layout, so the rest of creation waits for WaitForLayout
        // to see a non-zero width.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout poll was running; only the
        // current one goes on.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager",
                "com.selnelix.territorymanager.urgentterritory");
        // Held weakly, so the shared process BA does not keep a finished activity in memory.
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra CREATE and SHELL events are raised only in shell mode, before the normal
        // initialisation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.urgentterritory",
                    processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must be created before _globals and activity_create, which use the SQL,
        // locale and translator objects they build.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (urgentterritory) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may start another activity or finish this one; the resume steps are
        // skipped if this is no longer the current instance.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (urgentterritory) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, so menu items added during
        // activity_create appear on API 11 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items are collected here, usually during activity_create, and are turned into real menu
        // entries by onCreateOptionsMenu.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; onOptionsItemSelected raises that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false when no items were added means no options menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // A value of 1 is MenuItem.SHOW_AS_ACTION_IFROOM, which puts the item on
                        // the action bar when there is room.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased, and the listener appends "_click", so "menuHome"
            // raises "menuhome_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action-bar home button; other items fall through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return urgentterritory.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If no handler exists, every key goes to the default Activity handling.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and its handler runs later through the
            // main-thread handler; other keys are handled in place.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // runDirectly returns false only when the handler returns false for a key other than
            // Back.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result counts as handled, so the key-up event is consumed.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null if the activity is paused before its first layout pass; no pause
        // event is raised then.
        if (_activity == null) {
            return;
        }
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (urgentterritory) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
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
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself; later resumes post a ResumeMessage.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // The process globals live in the main module and are reached by reflection; any
            // failure stops start-up with a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Row and column of a grid cell, stored as each cell label's tag, so the cell click handlers can
 * find the row they belong to.
 */
public static class _urgentrowcol{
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
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout fills _label1, _button2 and _labelsumurgent, which later lines use.
mostCurrent._activity.LoadLayout("UrgentTerritory",mostCurrent.activityBA);
_locale.Initialize();
// The translator reads its strings from the assets folder, keyed by the device language code,
// before any GetText call below.
_translator.Initialize2(Common.File.getDirAssets(),"LocaleExample",_locale.getLanguage());
mostCurrent._label1.setText(_translator.GetText(" URGENT !"));
_currentlanguage = _locale.getLanguage();
_languagecodes[0] = "language.en";
_languagecodes[1] = "language.fr";
_languagecodes[2] = "language.it";
_languagecodes[3] = "language.es";
_languagecodes[4] = "language.pt";
_languagecodes[5] = "language.nl";
_languagecodes[6] = "language.de";
_languagecodes[7] = "language.polon";
_languagecodes[8] = "language.ro";
_languagecodes[9] = "language.ru";
_languagecodes[10] = "language.ja";
_languagecodes[11] = "language.uk";
_languagecodes[12] = "language.el";
// English is loaded first as a default; _loadlanguagefile may then load another file for the
// device language.
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[0]);
_translatedlabel1 = true;
_translatedlabel2 = true;
_translatedbutton3 = true;
_translatedlabelsum = true;
_translatedbuttonmenu = true;
_translatedbuttonboot = true;
_translatedbuttonalert = true;
_translatedbuttonurgent = true;
_translatedbuttonrapport = true;
_translatedbutton4 = true;
_translatedbutton5 = true;
_translatedbutton1 = true;
_stateflag1 = true;
// Menu items must be added during creation; they become the options menu later through addMenuItem
// and onCreateOptionsMenu.
mostCurrent._activity.AddMenuItem3("Menu","menuHome",Common.LoadBitmap(Common.File.getDirAssets(),"gohome.png").getObject(),true);
mostCurrent._activity.AddMenuItem(_translator.GetText("Checkout"),"menuViewCheckout");
mostCurrent._activity.AddMenuItem(_translator.GetText("Checkin"),"menuViewCheckIn");
// Copy the bundled database on first use.
if (!Common.File.Exists(Common.File.getDirInternal(),"Terrdatabase.db")) {
Common.File.Copy(Common.File.getDirAssets(),"Terrdatabase.db",Common.File.getDirInternal(),"Terrdatabase.db");
}
// The database is opened from internal storage, so the asset copy above must run before this line
// on first use.
_database.Initialize(Common.File.getDirInternal(),"Terrdatabase.db",true);
mostCurrent._scvlist.Initialize(mostCurrent.activityBA,0);
mostCurrent._scvlist.FullScroll(true);
mostCurrent._scvlist.getPanel().setColor(Common.Colors.Black);
// Rows are added straight onto the inner panel of the scroll view, and its height grows as rows
// are added.
mostCurrent._rowspanel = mostCurrent._scvlist.getPanel();
mostCurrent._rowspanel.setColor(_rowspanelcolor);
mostCurrent._activity.AddView(mostCurrent._scvlist.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(30.0F,mostCurrent.activityBA),Common.PerXToCurrent(70.0F,mostCurrent.activityBA),Common.PerYToCurrent(40.0F,mostCurrent.activityBA));
// The scroll view width is known here because AddView gave it 70% of the screen width; for a width
// of 300 each middle column steps 100.
_columnweights[1] = (int) (mostCurrent._scvlist.getWidth()/3.0);
_columnweights[2] = (int) (mostCurrent._scvlist.getWidth()/3.0);
_columnweights[3] = (int) (mostCurrent._scvlist.getWidth()/3.0);
// With a padding of 1dip and a weight of 100, a cell is drawn 99 wide, leaving a one-pixel gap as
// a grid line.
for (int _i = 0; _i <= _columncount-1; _i++) {
_columnwidth_1[_i] = (int) (Common.Max(0,_columnweights[_i]-_cellpadding));
}
// -1 marks that no row is selected.
_selectedrow = -1;
mostCurrent._selectedcells.Initialize();
// The language file and activity translation run before the grid is built, so header texts from
// GetText use the chosen language.
_loadlanguagefile();
_setdataplein();
_showsum();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes with a slide animation; returning true tells runDirectly the key is handled, so it
// does not finish a second time.
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
mostCurrent._activity.Finish();
_overridetransition("left_right","left_right1");
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _addrow(String[] _values) throws Exception{
// A row needs exactly one value per column (5); otherwise it is only logged and nothing is added.
if (_values.length!=_columncount) {
Common.Log("Wrong number of values.");
return "";
}
// The new row's index equals the current row count, so rows stack downward in the order added.
int _rowpos = _getrowscount();
int _x = 0;
for (int _i = 0; _i <= _columncount-1; _i++) {
LabelWrapper _l = new LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"cell");
_l.setText(_values[_i]);
_l.setGravity(_gravities[_i]);
_l.setTextSize(_textsizes[_i]);
_l.setTextColor(_celltextcolors[_i]);
_l.setColor(_cellcolors[_i]);
_urgentrowcol _rc = new _urgentrowcol();
_rc.Initialize();
_rc.Col = _i;
_rc.Row = _rowpos;
_l.setTag(_rc);
// Each label is placed at the running x offset and at rowstride times the row index; with a 31dip
// stride, row 2 starts at 62dip.
mostCurrent._rowspanel.AddView(_l.getObject(),_x,_rowstride*_rowpos,_columnwidth_1[_i],_rowheight_1);
_x = _x+_columnweights[_i];
}
// The panel height is set to rows × stride, so the scroll view can scroll over every row.
mostCurrent._rowspanel.setHeight(_getrowscount()*_rowstride);
return "";
}
public static String  _button2_click() throws Exception{
return "";
}
public static String  _cell_click() throws Exception{
LabelWrapper _l = new LabelWrapper();
// The sender is the tapped label, and its tag holds the _urgentrowcol set in _addrow.
_l.setObject((TextView) Common.Sender(mostCurrent.activityBA));
_urgentrowcol _rc = new _urgentrowcol();
_rc = (_urgentrowcol) _l.getTag();
// The whole row toggles, whatever column was tapped.
_togglecellselection(_rc.Row);
String _b = "Returned Territory = ";
// Selected row values are joined in map order, for example "Returned Territory = 1001 / 1005".
for (int _i = 0; _i <= mostCurrent._selectedcells.getSize()-1; _i++) {
if (_i==0) {
_b = _b+BA.ObjectToString(mostCurrent._selectedcells.GetValueAt(_i));
}else {
_b = _b+" / "+BA.ObjectToString(mostCurrent._selectedcells.GetValueAt(_i));
}
}
mostCurrent._activity.setTitle(_b);
return "";
}
public static String  _cell_longclick() throws Exception{
// A long press does the same as a tap: toggle the row and rebuild the title.
LabelWrapper _l = new LabelWrapper();
_l.setObject((TextView) Common.Sender(mostCurrent.activityBA));
_urgentrowcol _rc = new _urgentrowcol();
_rc = (_urgentrowcol) _l.getTag();
_togglecellselection(_rc.Row);
String _b = "Returned Territory = ";
for (int _i = 0; _i <= mostCurrent._selectedcells.getSize()-1; _i++) {
if (_i==0) {
_b = _b+BA.ObjectToString(mostCurrent._selectedcells.GetValueAt(_i));
}else {
_b = _b+" / "+BA.ObjectToString(mostCurrent._selectedcells.GetValueAt(_i));
}
}
mostCurrent._activity.setTitle(_b);
return "";
}
public static String  _clearrows() throws Exception{
// Views are removed from last to first, so the remaining indexes stay valid while removing.
for (int _i = mostCurrent._rowspanel.getNumberOfViews()-1; _i >= 0; _i--) {
mostCurrent._rowspanel.RemoveViewAt(_i);
}
mostCurrent._rowspanel.setHeight(0);
mostCurrent._selectedcells.Clear();
return "";
}
public static String  _setdataplein() throws Exception{
// Inserts 100 sample rows into the Checkin table.
_database.BeginTransaction();
try {
// Each pass binds four values built from the loop counter, starting at number 1001, as parameters
// of the insert.
for (int _i = 1; _i <= 100; _i++) {
_database.ExecNonQuery2("INSERT INTO Checkin VALUES (?, ?, ?)",Common.ArrayToList(new Object[]{_i+1000,"Terrin"+BA.NumberToString(_i),"Terrin"+BA.NumberToString(_i),"Datein"+BA.NumberToString(_i)}));
}
_database.TransactionSuccessful();
}
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
}
_database.EndTransaction();
return "";
}
public static String  _getcell(int _row,int _col) throws Exception{
return _getcelllabelurgent(_row,_col).getText();
}
public static LabelWrapper  _getcelllabelurgent(int _row,int _col) throws Exception{
LabelWrapper _l = new LabelWrapper();
// Cells are stored row by row, five per row, so row 2, column 3 is view 5 × 2 + 3 = 13. This only
// holds while the panel contains nothing but grid cells.
_l.setObject((TextView) mostCurrent._rowspanel.GetView(_columncount*_row+_col).getObject());
return _l;
}
public static String  _globals() throws Exception{
// Fifteen language slots are allocated; _activity_create fills indexes 0 to 12.
_languagecodes = new String[15];
Arrays.fill(_languagecodes,"");
_translatedlabel1 = false;
_translatedlabel2 = false;
_translatedbutton3 = false;
_translatedlabelsum = false;
_translatedbuttonmenu = false;
_translatedbuttonalert = false;
_translatedbuttonboot = false;
_translatedbuttonurgent = false;
_translatedbuttonrapport = false;
_translatedbutton4 = false;
_translatedbutton5 = false;
_translatedbutton1 = false;
_stateflag1 = false;
_currentlanguage = "";
mostCurrent._scvlist = new ScrollViewWrapper();
mostCurrent._headerpanel = new PanelWrapper();
mostCurrent._rowspanel = new PanelWrapper();
mostCurrent._selectedcells = new Map();
_columncount = 0;
_rowstride = 0;
_rowheight_1 = 0;
_rowspanelcolor = 0;
// Six slots per column array; only the first five are used while _columncount is 5.
_columnweights = new int[6];
_columnwidth_1 = new int[6];
_cellpadding = 0;
_gridlinewidth = 0;
_selectedrow = 0;
_highlightrow = 0;
_highlightrow = Common.Colors.LightGray;
_columncount = 5;
_cellpadding = Common.DipToCurrent(1);
_gridlinewidth = Common.DipToCurrent(1);
_rowheight_1 = Common.DipToCurrent(30);
// Row height 30dip plus a 1dip grid line gives a 31dip stride.
_rowstride = _rowheight_1+_gridlinewidth;
_rowspanelcolor = Common.Colors.Blue;
_headercolors = new int[6];
_headercolors[0] = Common.Colors.RGB(0,255,255);
_headercolors[1] = Common.Colors.RGB(0,255,255);
_headercolors[2] = Common.Colors.RGB(0,160,160);
_headercolors[3] = Common.Colors.RGB(0,130,130);
_headercolors[4] = Common.Colors.RGB(0,130,130);
_headertextcolors = new int[6];
_headertextcolors[0] = Common.Colors.Red;
_headertextcolors[1] = Common.Colors.Red;
_headertextcolors[2] = Common.Colors.Yellow;
_headertextcolors[3] = Common.Colors.Yellow;
_headertextcolors[4] = Common.Colors.Yellow;
_cellcolors = new int[6];
_cellcolors[0] = Common.Colors.White;
_cellcolors[1] = Common.Colors.Black;
_cellcolors[2] = Common.Colors.DarkGray;
_cellcolors[3] = Common.Colors.Black;
_cellcolors[4] = Common.Colors.Black;
_celltextcolors = new int[6];
_celltextcolors[0] = Common.Colors.Black;
_celltextcolors[1] = Common.Colors.Yellow;
_celltextcolors[2] = Common.Colors.Green;
_celltextcolors[3] = Common.Colors.Green;
_celltextcolors[4] = Common.Colors.Green;
_textsizes = new float[6];
_textsizes[0] = 20.0F;
_textsizes[1] = 20.0F;
_textsizes[2] = 20.0F;
_textsizes[3] = 20.0F;
_textsizes[4] = 20.0F;
_gravities = new int[6];
_gravities[0] = Common.Gravity.CENTER;
_gravities[1] = Common.Gravity.CENTER;
_gravities[2] = Common.Gravity.CENTER;
_gravities[3] = Common.Gravity.CENTER;
_gravities[4] = Common.Gravity.CENTER;
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._labelsumurgent = new LabelWrapper();
mostCurrent._label1 = new LabelWrapper();
return "";
}
public static String  _header_click() throws Exception{
LabelWrapper _l = new LabelWrapper();
_l.setObject((TextView) Common.Sender(mostCurrent.activityBA));
// Header labels carry their column index as tag, set in _addheader.
int _col = (int) BA.ObjectToNumber(_l.getTag());
mostCurrent._activity.setTitle("Header clicked: "+BA.NumberToString(_col));
return "";
}
public static String  _menuhome_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"Main");
return "";
}
public static String  _menuviewcheckin_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"ViewCheckIn");
return "";
}
public static String  _menuviewcheckout_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"sform");
return "";
}
public static int  _getrowscount() throws Exception{
// Each row has _columncount views, so 15 views give 3 rows.
return (int) ((double) mostCurrent._rowspanel.getNumberOfViews()/_columncount);
}
public static String  _process_globals() throws Exception{
_locale = new AHLocale();
_translator = new AHTranslator();
_database = new SQL();
_rectbase = new CanvasWrapper.RectWrapper();
_rectsheet = new CanvasWrapper.RectWrapper();
return "";
}
public static String  _showsum() throws Exception{
// Lists the territories whose check-in date lies 6 to 12 months back and shows their count.
SQL.CursorWrapper _checkins = new SQL.CursorWrapper();
InputDialog.DateDialog _datepicker1 = new InputDialog.DateDialog();
InputDialog.DateDialog _recupdate1 = new InputDialog.DateDialog();
InputDialog.DateDialog _recupdate2 = new InputDialog.DateDialog();
InputDialog.DateDialog _recupdate3 = new InputDialog.DateDialog();
InputDialog.DateDialog _recupdate4 = new InputDialog.DateDialog();
InputDialog.DateDialog _recupdate5 = new InputDialog.DateDialog();
InputDialog.DateDialog _recupdate6 = new InputDialog.DateDialog();
InputDialog.DateDialog _recupdate7 = new InputDialog.DateDialog();
Common.DateTime.setDateFormat("dd/MM/yyyy");
// The date dialogs here only hold dates; they are never shown. _datepicker1 holds today, and the
// others hold today moved back by a number of months.
_datepicker1.setYear(Common.DateTime.GetYear(Common.DateTime.getNow()));
_datepicker1.setMonth(Common.DateTime.GetMonth(Common.DateTime.getNow()));
_datepicker1.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()));
// DateTime.Add takes years, months and days; here only the month moves back by 6, and later
// dialogs move back by 8, 9, 7, 10, 11 and 12.
_recupdate1.setYear(Common.DateTime.GetYear(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-6,0)));
_recupdate1.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-6,0)));
_recupdate1.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-6,0)));
_recupdate2.setYear(Common.DateTime.GetYear(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-8,0)));
_recupdate2.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-8,0)));
_recupdate2.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-8,0)));
_recupdate3.setYear(Common.DateTime.GetYear(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-9,0)));
_recupdate3.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-9,0)));
_recupdate3.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-9,0)));
_recupdate4.setYear(Common.DateTime.GetYear(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-7,0)));
_recupdate4.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-7,0)));
_recupdate4.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-7,0)));
_recupdate5.setYear(Common.DateTime.GetYear(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-10,0)));
_recupdate5.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-10,0)));
_recupdate5.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-10,0)));
_recupdate6.setYear(Common.DateTime.GetYear(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-11,0)));
_recupdate6.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-11,0)));
_recupdate6.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-11,0)));
_recupdate7.setYear(Common.DateTime.GetYear(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-12,0)));
_recupdate7.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-12,0)));
_recupdate7.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(_datepicker1.getDateTicks(),0,-12,0)));
// The query runs only when Checkin has a Number value; an empty table shows a message instead.
if (_database.ExecQuerySingleResult("select Number from Checkin ")!= null) {
String _returnednotworked = _translator.GetText("Returned not worked");
// Month patterns, with and without a leading zero.
String _month3zero = "/"+BA.NumberToString(0)+BA.NumberToString(_recupdate3.getMonth())+"/";
String _month3 = "/"+BA.NumberToString(_recupdate3.getMonth())+"/";
String _month1zero = "/"+BA.NumberToString(0)+BA.NumberToString(_recupdate1.getMonth())+"/";
String _month1 = "/"+BA.NumberToString(_recupdate1.getMonth())+"/";
String _month4zero = "/"+BA.NumberToString(0)+BA.NumberToString(_recupdate4.getMonth())+"/";
String _month4 = "/"+BA.NumberToString(_recupdate4.getMonth())+"/";
String _month5zero = "/"+BA.NumberToString(0)+BA.NumberToString(_recupdate5.getMonth())+"/";
String _month5 = "/"+BA.NumberToString(_recupdate5.getMonth())+"/";
String _month2zero = "/"+BA.NumberToString(0)+BA.NumberToString(_recupdate2.getMonth())+"/";
String _month2 = "/"+BA.NumberToString(_recupdate2.getMonth())+"/";
String _month6zero = "/"+BA.NumberToString(0)+BA.NumberToString(_recupdate6.getMonth())+"/";
String _month6 = "/"+BA.NumberToString(_recupdate6.getMonth())+"/";
// The twelve-months-back pattern also carries the year, so a month 3 gives "/03/" followed by that
// year.
String _month7zero = "/"+BA.NumberToString(0)+BA.NumberToString(_recupdate7.getMonth())+"/"+BA.NumberToString(_recupdate7.getYear());
String _month7 = "/"+BA.NumberToString(_recupdate7.getMonth())+"/"+BA.NumberToString(_recupdate7.getYear());
// The translated marker is wrapped in % and bound to the RNW LIKE parameter of both queries below.
String[] _notworkedargs = new String[]{"%"+_returnednotworked+"%"};
// Each month pattern is embedded inside %…% in a LIKE test, so a month 9 matches any Datein
// containing "/09/" or "/9/"; rows whose RNW contains the marker are added, ordered by Number.
_checkins.setObject(_database.ExecQuery2(new StringBuilder().append("SELECT * FROM Checkin WHERE Datein LIKE '%")
        .append(_month3zero).append("%' OR Datein LIKE '%").append(_month3).append("%' OR Datein LIKE '%").append(_month1zero)
        .append("%' OR Datein LIKE '%").append(_month1).append("%' OR Datein LIKE '%").append(_month4zero)
        .append("%' OR Datein LIKE '%").append(_month4).append("%' OR Datein LIKE '%").append(_month5zero)
        .append("%' OR Datein LIKE '%").append(_month5).append("%' OR Datein LIKE '%").append(_month2zero)
        .append("%' OR Datein LIKE '%").append(_month2).append("%' OR Datein LIKE '%").append(_month6zero)
        .append("%' OR Datein LIKE '%").append(_month6).append("%' OR Datein LIKE '%").append(_month7zero)
        .append("%' OR Datein LIKE '%").append(_month7)
        .append("%' OR RNW LIKE ? ORDER By Number ASC").toString(),_notworkedargs));
// The header has five slots; the fifth stays empty.
String[] _a = new String[_columncount];
Arrays.fill(_a,"");
_a[0] = _translator.GetText("Territory");
_a[1] = _translator.GetText("Number");
_a[2] = _translator.GetText("Territory");
_a[3] = _translator.GetText("NOT WORKED SINCE");
_addheader(_a);
// Each cursor row becomes one grid row: Number twice, then Terrin and Datein, with the fifth
// column left empty.
for (int _i = 0; _i <= _checkins.getRowCount()-1; _i++) {
String[] _row = new String[_columncount];
Arrays.fill(_row,"");
_checkins.setPosition(_i);
// Column 0 holds the Number, so _togglecellselection stores that value as the row's selection
// text.
_row[0] = BA.NumberToString(_checkins.GetInt("Number"));
_row[1] = BA.NumberToString(_checkins.GetInt("Number"));
_row[2] = _checkins.GetString("Terrin");
_row[3] = _checkins.GetString("Datein");
_addrow(_row);
}
_checkins.Close();
// SUM over the same condition counts the matching rows, because each boolean test gives 1 or 0 per
// row in SQLite.
mostCurrent._labelsumurgent.setText(_database.ExecQuerySingleResult2(new StringBuilder()
        .append("Select Sum(Datein LIKE '%").append(_month3zero).append("%' OR Datein LIKE '%").append(_month3)
        .append("%' OR Datein LIKE '%").append(_month1zero).append("%' OR Datein LIKE '%").append(_month1)
        .append("%' OR Datein LIKE '%").append(_month4zero).append("%' OR Datein LIKE '%").append(_month4)
        .append("%' OR Datein LIKE '%").append(_month5zero).append("%' OR Datein LIKE '%").append(_month5)
        .append("%' OR Datein LIKE '%").append(_month2zero).append("%' OR Datein LIKE '%").append(_month2)
        .append("%' OR Datein LIKE '%").append(_month6zero).append("%' OR Datein LIKE '%").append(_month6)
        .append("%' OR Datein LIKE '%").append(_month7zero)
        .append("%' OR Datein LIKE '%").append(_month7).append("%' OR RNW LIKE ?")
        .append(") FROM Checkin ").toString(),_notworkedargs));
}else {
// Shown when the first Number read from Checkin is null, which also happens on an empty table.
Common.Msgbox(_translator.GetText("No informations for the moment..."),"Oops!",mostCurrent.activityBA);
}
return "";
}
public static String  _togglecellselection(int _row) throws Exception{
// A row already selected is restored to each column's base colour and removed from the map.
if (mostCurrent._selectedcells.ContainsKey(_row)) {
for (int _i = 0; _i <= _columncount-1; _i++) {
_getcelllabelurgent(_row,_i).setColor(_cellcolors[_i]);
}
mostCurrent._selectedcells.Remove(_row);
}else {
// The first cell's text is stored, then every cell in the row is painted with the highlight
// colour.
mostCurrent._selectedcells.Put(_row,_getcelllabelurgent(_row,0).getText());
for (int _i = 0; _i <= _columncount-1; _i++) {
_getcelllabelurgent(_row,_i).setColor(_highlightrow);
}
}
return "";
}
public static String  _overridetransition(String _animin,String _animout) throws Exception{
// Looks up the animation resources by name and applies them as the activity transition.
Reflection _r = new Reflection();
// The app package is read from BA at runtime, so the R$anim class can be found by name.
String _package = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
// Each animation name is read as a static field of the package's R$anim class to get its resource
// id.
int _idin = (int)(BA.ObjectToNumber(_r.GetStaticField(_package+".R$anim",_animin)));
int _idout = (int)(BA.ObjectToNumber(_r.GetStaticField(_package+".R$anim",_animout)));
// overridePendingTransition acts on the current activity, so the reflection target is set to it
// first.
_r.Target = _r.GetActivity(processBA);
_r.RunMethod4("overridePendingTransition",new Object[]{_idin,_idout},new String[]{"java.lang.int","java.lang.int"});
return "";
}
public static String  _setcell(int _r,int _c,String _value) throws Exception{
_getcelllabelurgent(_r,_c).setText(_value);
return "";
}
public static String  _addheader(String[] _values) throws Exception{
// The header is built only once per instance; later calls return without changing its texts.
if (mostCurrent._headerpanel.IsInitialized()) {
return "";
}
mostCurrent._headerpanel.Initialize(mostCurrent.activityBA,"");
Common.Log("Head");
int _x = 0;
for (int _i = 0; _i <= _columncount-1; _i++) {
LabelWrapper _l = new LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"header");
_l.setText(_values[_i]);
_l.setGravity(_gravities[_i]);
_l.setTextSize(_textsizes[_i]);
_l.setColor(_headercolors[_i]);
_l.setTextColor(_headertextcolors[_i]);
_l.setTag(_i);
// Header cells use the same x steps and widths as the grid cells, so the columns line up.
mostCurrent._headerpanel.AddView(_l.getObject(),_x,0,_columnwidth_1[_i],_rowheight_1);
_x = _x+_columnweights[_i];
}
// The header is placed one row stride above the scroll view, at the same left edge and width.
mostCurrent._activity.AddView(mostCurrent._headerpanel.getObject(),mostCurrent._scvlist.getLeft(),mostCurrent._scvlist.getTop()-_rowstride,mostCurrent._scvlist.getWidth(),_rowstride);
return "";
}
public static String  _loadlanguagefile() throws Exception{
// Each matching code loads one file from _languagecodes; "pl" loads index 7. Any other language
// keeps the English file loaded during creation.
if (_currentlanguage.equals("fr")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[1]);
}
if (_currentlanguage.equals("it")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[2]);
}
if (_currentlanguage.equals("es")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[3]);
}
if (_currentlanguage.equals("pt")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[4]);
}
if (_currentlanguage.equals("nl")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[5]);
}
if (_currentlanguage.equals("de")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[6]);
}
if (_currentlanguage.equals("pl")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[7]);
}
if (_currentlanguage.equals("ro")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[8]);
}
if (_currentlanguage.equals("ru")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[9]);
}
if (_currentlanguage.equals("ja")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[10]);
}
if (_currentlanguage.equals("uk")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[11]);
}
if (_currentlanguage.equals("el")) {
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[12]);
}
// Translation of the activity's views runs after the language file is chosen, whatever language
// matched.
mostCurrent._translate._translateactivity(mostCurrent.activityBA,mostCurrent._activity);
return "";
}

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // The resume event is raised only if this instance is still current when the posted
            // message runs.
            if (urgentterritory.mostCurrent != null && urgentterritory.mostCurrent == activity.get()) {
                urgentterritory.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (urgentterritory) Resume **");
                urgentterritory.processBA.raiseEvent(urgentterritory.mostCurrent._activity, "activity_resume",
                        (Object[]) null);
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) urgentterritory.processBA.raiseEvent2(urgentterritory.this._activity, false,
                    "activity_keypress", false, keyCode);
            // A handler that returns false passes the key on, but Back then finishes the activity.
            // A null or true result counts as handled.
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    urgentterritory.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender.
            urgentterritory.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops if layout already finished or the activity was paused before this ran.
            if (urgentterritory.afterFirstLayout || urgentterritory.mostCurrent == null) {
                return;
            }
            // A width of 0 means the first layout pass has not happened; the check repeats every 5
            // ms.
            if (urgentterritory.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is fixed into the layout params, so later changes do not resize
            // the root layout.
            urgentterritory.mostCurrent.layout.getLayoutParams().height = urgentterritory.mostCurrent.layout.getHeight();
            urgentterritory.mostCurrent.layout.getLayoutParams().width = urgentterritory.mostCurrent.layout.getWidth();
            urgentterritory.afterFirstLayout = true;
            urgentterritory.mostCurrent.afterFirstLayout();
        }
    }
}
