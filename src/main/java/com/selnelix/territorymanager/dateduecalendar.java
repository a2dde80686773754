/*
 * Shows checked-out territories in a scrollable five-column grid of labels, and lets the user
 * filter the grid by publisher name or by the month of the due date. Android lifecycle callbacks
 * keep the static mostCurrent pointing at the live instance and raise named events through
 * processBA, which reach the static underscore subs. Those subs read and change widgets only
 * through mostCurrent. On create, the layout and translator are loaded, the database file is
 * opened, the publisher spinner is filled and the full checkout list is drawn. Every listing path
 * clears the table, makes sure the header exists, then appends one row of cells per cursor row
 * with _addrow, and tapping a cell toggles that row's highlight, which is recorded in cellClicked.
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.locale.AHLocale;
import de.amberhome.locale.AHTranslator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

/**
 * The activity uses a BALayout as its content view and forwards lifecycle, menu and key callbacks
 * to processBA as named events. Its static state lets the event subs reach whichever instance is
 * live.
 */
public class dateduecalendar extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static sub dereferences it, so
	 * those subs assume the activity is not paused while they run.
	 */
	public static dateduecalendar mostCurrent;
	/**
	 * Guards WaitForLayout so the first-layout setup runs once per onCreate. onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create completes. It decides whether processBA must be
	 * built, and it is passed to activity_create as _firsttime.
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
     * Holds an instance that was paused without finishing, so a later onCreate can finish it
     * instead of leaving two copies alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key event, then caches whether an activity_keypress sub exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ScrollViewWrapper _scvlist = null;
public PanelWrapper headerPanel = null;
public PanelWrapper tablePanel = null;
/**
 * Maps a table row index to that row's first-column text for each row currently highlighted. It is
 * cleared together with the table.
 */
public Map cellClicked = null;
/**
 * Shared cursor reused by the publisher-list loaders. Each loader closes it after copying the
 * names into the spinner.
 */
public SQL.CursorWrapper cursorView = null;
public ButtonWrapper _button2 = null;
public LabelWrapper _labelduecalendar = null;
public AndroidResources androidResources = null;
public AutoCompleteEditTextWrapper _autocompleteedittextname = null;
public ButtonWrapper _btnsearchname = null;
public SpinnerWrapper _spinnername = null;
public ButtonWrapper _btnclear = null;
public ButtonWrapper _btnrecharge = null;
public ButtonWrapper _btnsearch = null;
public LabelWrapper _labelsearchdue = null;
public ButtonWrapper _btnrecherche_datedue = null;
public LabelWrapper _labeldatedue = null;
public LabelWrapper _labelaskterr = null;
public AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
public SpinnerWrapper _dduespinner1 = null;
public ButtonWrapper extraButton = null;
public ButtonWrapper _btnemail = null;
public LabelWrapper _labelsendemail = null;
public LabelWrapper _labelmois = null;
public LabelWrapper _labeltotal = null;
/**
 * X coordinate of the last ACTION_DOWN on the swipe panel, stored as a string and parsed back on
 * ACTION_UP.
 */
public static String _startx = "";
public LabelWrapper _labelcalendrier = null;
public dateutils _dateutils = null;
public main _main = null;
public dropbox _dropbox = null;
public notifalert _notifalert = null;
public territories _territories = null;
public publishers _publishers = null;
public viewcheckin _viewcheckin = null;
public rapportcheckin _rapportcheckin = null;
public terrcheckedin _terrcheckedin = null;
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
public sform _sform = null;
public splash _splash = null;
public datedue _datedue = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation builds the process-wide BA and loads its sub table from this
        // class; later creations reuse it.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.dateduecalendar");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (dateduecalendar).");
                p.finish();
            }
        }
        mostCurrent = this;
        // The shared link to the activity BA stays empty until afterFirstLayout builds a new one
        // for this instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Setup waits until the layout has been measured; WaitForLayout polls every 5 ms.
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }

    // Polls until the layout has a size, then runs the activity's first-layout initialization.
    private static class WaitForLayout implements Runnable {
        public void run() {
            // Stops if setup has already run, or if the activity was paused in the meantime and
            // mostCurrent is null.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout is not measured yet, so the check is posted again 5 ms
            // later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the layout params to the measured size before any view is added.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the per-instance BA and the activity wrapper, resets the globals, then raises
     * activity_create followed by activity_resume. An instance that is no longer current returns
     * at once.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.dateduecalendar");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the create arguments are announced through SHELL and CREATE events, and
        // the wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.dateduecalendar", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then the globals event, which recreates the fields that
        // _activity_create relies on, such as tablePanel and the style arrays.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (dateduecalendar) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // activity_create pumps events through DoEvents while it fills the spinner, so another
        // instance can become current in the meantime. This check then keeps the current one from
        // resuming.
        isFirst = false;
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (dateduecalendar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so Android
        // rebuilds it with the items activity_create added.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Tag attached to each body cell, so a click handler can recover the cell's row and column without
 * searching the panel.
 */
public static class _dateduecalrowcol{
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
 * Builds the screen in order: layout and translator, menu items, database, publisher spinner,
 * table scroll view, then the full checkout list. The scroll view must be added before its width
 * feeds the column spans, and the spans must exist before any row is added.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Map _defaultlanguage = null;
Map _applicationstrings = null;
mostCurrent._activity.LoadLayout("DateDueCalendar",mostCurrent.activityBA);
_locale.Initialize();
// The translator reads texts for the device language from the assets folder. _language keeps the
// same code for _settranslationfile.
_translator.Initialize2(File.getDirAssets(),"LocaleExample",_locale.getLanguage());
_language = _locale.getLanguage();
// Thirteen of the fifteen slots are filled. The slot order matters because _settranslationfile
// picks files by these indices.
_languagefiles[(int) (0)] = "language.en";
_languagefiles[(int) (1)] = "language.fr";
_languagefiles[(int) (2)] = "language.it";
_languagefiles[(int) (3)] = "language.es";
_languagefiles[(int) (4)] = "language.pt";
_languagefiles[(int) (5)] = "language.nl";
_languagefiles[(int) (6)] = "language.de";
_languagefiles[(int) (7)] = "language.polon";
_languagefiles[(int) (8)] = "language.ro";
_languagefiles[(int) (9)] = "language.ru";
_languagefiles[(int) (10)] = "language.ja";
_languagefiles[(int) (11)] = "language.uk";
_languagefiles[(int) (12)] = "language.el";
// English is loaded first, so it stays in effect when _settranslationfile finds no match for the
// device language.
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (0)]);
_translationloaded1 = true;
_translationloaded2 = true;
_translationloaded3 = true;
_translationloaded4 = true;
_translationloaded5 = true;
_translationloaded6 = true;
_translationloaded7 = true;
_translationloaded8 = true;
_translationloaded9 = true;
_translationloaded10 = true;
_translationloaded11 = true;
_translationloaded12 = true;
_translationloaded13 = true;
// The first item shows gohome.png in the action bar. Its event name menuHome reaches
// _menuhome_click.
mostCurrent._activity.AddMenuItem3("Menu","menuHome",Common.LoadBitmap(File.getDirAssets(),"gohome.png").getObject(),true);
mostCurrent._activity.AddMenuItem(_translator.GetText("Checkout"),"menuViewCheckout");
mostCurrent._activity.AddMenuItem(_translator.GetText("Checkin"),"menuViewCheckIn");
// Passed to GetApplicationStrings with the three keys this screen uses. The title and the
// LabelDueCalendar text are then read from the returned map.
_defaultlanguage = new Map();
_defaultlanguage.Initialize();
_defaultlanguage.Put("intro_text","Default intro text");
_defaultlanguage.Put("main_activity_title","Default activity title");
_defaultlanguage.Put("LabelDueCalendar_text","Default LabelDueCalendar title");
_applicationstrings = mostCurrent.androidResources.GetApplicationStrings(_defaultlanguage);
mostCurrent._activity.setTitle(_applicationstrings.Get("main_activity_title"));
mostCurrent._labelduecalendar.setText(_applicationstrings.Get("LabelDueCalendar_text"));
mostCurrent._labelcalendrier.setText(_translator.GetText("SELECT A MONTH"));
// Copy the bundled database to external storage on first use.
if (!File.Exists(File.getDirInternal(),"Terrdatabase.db")) { 
File.Copy(File.getDirAssets(),"Terrdatabase.db",File.getDirInternal(),"Terrdatabase.db");
 };
// Opens the copy in the internal folder; the true argument lets the SQL library create the file if
// it is absent.
_database.Initialize(File.getDirInternal(),"Terrdatabase.db",true);
// Fills the spinner before the table exists, since it needs only the database.
_loadpublishernames();
// Starts with an inner panel height of 0; _addrow grows the panel as rows arrive.
mostCurrent._scvlist.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._scvlist.FullScroll(true);
mostCurrent._scvlist.getPanel().setColor(Colors.Black);
// tablePanel is the scroll view's inner panel, so every cell added to it scrolls. Its blue colour
// shows through the divider gaps between cells.
mostCurrent.tablePanel = mostCurrent._scvlist.getPanel();
mostCurrent.tablePanel.setColor(_panelcolor);
// Placed 5% from the left and 35% from the top, 70% wide and 32% high. _addheader later puts the
// header one row step above this top edge.
mostCurrent._activity.AddView(mostCurrent._scvlist.getObject(),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (35),mostCurrent.activityBA),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),Common.PerYToCurrent((float) (32),mostCurrent.activityBA));
// After all the assignments below, columns 0 to 3 each span a quarter of the scroll view width and
// column 4 spans nothing. For a width of 400 px the spans are 100, 100, 100, 100 and 0, so the
// fifth column takes no space.
_columnspans[(int) (0)] = (int) ((mostCurrent._scvlist.getWidth()/(double)4));
_columnspans[(int) (1)] = (int) ((mostCurrent._scvlist.getWidth()/(double)2));
_columnspans[(int) (2)] = (int) ((mostCurrent._scvlist.getWidth()/(double)2));
_columnspans[(int) (1)] = (int) ((mostCurrent._scvlist.getWidth()/(double)4));
_columnspans[(int) (2)] = (int) ((mostCurrent._scvlist.getWidth()/(double)4));
_columnspans[(int) (3)] = (int) ((mostCurrent._scvlist.getWidth()/(double)4));
_columnspans[(int) (4)] = (int) (0);
{
final int step130 = 1;
final int limit130 = (int) (_columncount-1);
// Each visible cell is one divider narrower than its span, which leaves the gap. Max keeps the
// zero-span column at 0 instead of a negative width. With 100 px spans and a 2 px divider, cells
// are 98 px wide.
for (int i = (int) (0); (step130 > 0 && i <= limit130) || (step130 < 0 && i >= limit130); i = ((int)(0 + i + step130))) {
_columnwidth_1[i] = (int) (Common.Max(0,_columnspans[i]-_dividerwidth));
 }
};
_selectedrow = (int) (-1);
mostCurrent.cellClicked.Initialize();
// Runs after the layout, labels and menus exist, so the file-based translation can reach them.
_settranslationfile();
_insertsamplerows();
// Draws the header and every checkout row, using the column widths computed above.
_loadcheckoutlist();
return "";
}
/**
 * Back finishes the activity with the left_right animation pair and reports the key as handled.
 * Other keys return false, which HandleKeyDelayed treats as not handled.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
_overridetransition("left_right","left_right1");
_handled = true;
 };
return _handled;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Appends one table row of label cells from _rowdata, one cell per column. The row index is the
 * current row count, so rows are numbered from 0 in insertion order. An array of any other length
 * is rejected with a log entry and nothing is added.
 */
public static String  _addrow(String[] _rowdata) throws Exception{
int _row = 0;
int _x = 0;
int _col = 0;
LabelWrapper _cell = null;
_dateduecalrowcol _rc = null;
if (_rowdata.length==_columncount) { 
_row = _getrowcount();
_x = (int) (0);
{
final int step489 = 1;
final int limit489 = (int) (_columncount-1);
// x advances by the column span rather than the cell width, so each cell is followed by its
// divider gap.
for (_col = (int) (0); (step489 > 0 && _col <= limit489) || (step489 < 0 && _col >= limit489); _col = ((int)(0 + _col + step489))) {
_cell = new LabelWrapper();
_cell.Initialize(mostCurrent.activityBA,"cell");
_cell.setText(_rowdata[_col]);
// Per-column styling comes from arrays with six slots, read at indices 0 to _columncount - 1.
_cell.setGravity(_gravities[_col]);
_cell.setTextSize(_textsizes[_col]);
_cell.setTextColor(_celltextcolors[_col]);
_cell.setColor(_cellcolors[_col]);
_rc = new _dateduecalrowcol();
_rc.Initialize();
_rc.Col = _col;
_rc.Row = _row;
// The tag lets _cell_click find the row without relying on the view's index.
_cell.setTag(_rc);
// Each row's top is row × _rowstep; with a 62 px step, row 3 starts at y = 186.
mostCurrent.tablePanel.AddView(_cell.getObject(),_x,(int) (_rowstep*_row),_columnwidth_1[_col],_rowheight_1);
_x = (int) (_x+_columnspans[_col]);
 }
};
// Grows the inner panel to cover every row so the scroll view can reach the last one; for example,
// 4 rows of 62 px make it 248 px high.
mostCurrent.tablePanel.setHeight((int) (_getrowcount()*_rowstep));
return "";
 }
Common.Log("Wrong number of values.");
return "";
}
/**
 * Replaces the spinner contents with publishers whose name contains the typed text anywhere. The
 * text is bound as a parameter wrapped in % wildcards. Unlike the other loaders, this one adds no
 * "Select a Name" entry first.
 */
public static String  _autocompleteedittextname_enterpressed() throws Exception{
String _s = "";
_s = mostCurrent._autocompleteedittextname.getText();
mostCurrent._spinnername.Clear();
mostCurrent._autocompleteedittextname.ShowDropDown();
mostCurrent.cursorView.setObject(_database.ExecQuery2("SELECT * FROM Publishers WHERE Name LIKE ?",new String[]{"%"+_s+"%"}));
{
final int step846 = 1;
final int limit846 = (int) (mostCurrent.cursorView.getRowCount()-1);
for (int _i = (int) (0); (step846 > 0 && _i <= limit846) || (step846 < 0 && _i >= limit846); _i = ((int)(0 + _i + step846))) {
// DoEvents lets pending UI messages run between rows, so a long list does not freeze the screen.
Common.DoEvents();
mostCurrent.cursorView.setPosition(_i);
mostCurrent._spinnername.Add(mostCurrent.cursorView.GetString("Name"));
 }
};
mostCurrent.cursorView.Close();
return "";
}
/**
 * Empties the table, reloads every publisher name after a "Select a Name" placeholder, and redraws
 * the full checkout list.
 */
public static String  _btnclear_click() throws Exception{
_cleartable();
mostCurrent._spinnername.Clear();
mostCurrent._spinnername.Add("Select a Name");
mostCurrent.cursorView.setObject(_database.ExecQuery("SELECT * FROM Publishers ORDER BY Name ASC"));
{
final int step935 = 1;
final int limit935 = (int) (mostCurrent.cursorView.getRowCount()-1);
for (int _i = (int) (0); (step935 > 0 && _i <= limit935) || (step935 < 0 && _i >= limit935); _i = ((int)(0 + _i + step935))) {
Common.DoEvents();
mostCurrent.cursorView.setPosition(_i);
mostCurrent._spinnername.Add(mostCurrent.cursorView.GetString("Name"));
 }
};
mostCurrent.cursorView.Close();
_loadcheckoutlist();
return "";
}
/**
 * Reloads the spinner the same way as _btnclear_click but leaves the table as it is.
 */
public static String  _btnrecharge_click() throws Exception{
mostCurrent._spinnername.Clear();
mostCurrent._spinnername.Add("Select a Name");
mostCurrent.cursorView.setObject(_database.ExecQuery("SELECT * FROM Publishers ORDER BY Name ASC"));
{
final int step1018 = 1;
final int limit1018 = (int) (mostCurrent.cursorView.getRowCount()-1);
for (int _i = (int) (0); (step1018 > 0 && _i <= limit1018) || (step1018 < 0 && _i >= limit1018); _i = ((int)(0 + _i + step1018))) {
Common.DoEvents();
mostCurrent.cursorView.setPosition(_i);
mostCurrent._spinnername.Add(mostCurrent.cursorView.GetString("Name"));
 }
};
mostCurrent.cursorView.Close();
return "";
}
/**
 * Starts the activity registered under the name DateDueCalendar.
 */
public static String  _btnrecherche_datedue_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"DateDueCalendar");
return "";
}
/**
 * Hands off to _searchdatedue, which opens a month picker.
 */
public static String  _btnsearch_click() throws Exception{
_searchdatedue();
return "";
}
/**
 * Lists checkouts for the publisher selected in the spinner, sorted by number. The selection is
 * bound to LIKE without wildcards, so it must match the whole Pub value, although SQLite ignores
 * the case of ASCII letters.
 */
public static String  _btnsearchname_click() throws Exception{
SQL.CursorWrapper _querygenerale = null;
String[] _col = null;
int _i2 = 0;
String[] _colname = null;
_querygenerale = new SQL.CursorWrapper();
_cleartable();
// Sets the global DateTime format; the rows themselves are copied as their stored strings.
DateTime.setDateFormat("dd/MM/yyyy");
_querygenerale.setObject(_database.ExecQuery2("SELECT * FROM Checkout WHERE Pub LIKE ?   ORDER By Number ASC",new String[]{mostCurrent._spinnername.getSelectedItem()}));
// Header and row arrays are sized to _columncount (5) and filled with empty strings, because
// _addrow rejects any other length and the unused fifth column needs non-null text.
_col = new String[_columncount];
Arrays.fill(_col,"");
_col[(int) (0)] = _translator.GetText("Territories");
_col[(int) (1)] = _translator.GetText("Number");
_col[(int) (2)] = _translator.GetText("Publisher");
_col[(int) (3)] = _translator.GetText("Date Due");
// The header is built only on the first call; later calls keep the existing header.
_addheader(_col);
{
final int step886 = 1;
final int limit886 = (int) (_querygenerale.getRowCount()-1);
for (_i2 = (int) (0); (step886 > 0 && _i2 <= limit886) || (step886 < 0 && _i2 >= limit886); _i2 = ((int)(0 + _i2 + step886))) {
_colname = new String[_columncount];
Arrays.fill(_colname,"");
_querygenerale.setPosition(_i2);
_colname[(int) (0)] = _querygenerale.GetString("Terr");
_colname[(int) (1)] = _querygenerale.GetString("Number");
_colname[(int) (2)] = _querygenerale.GetString("Pub");
_colname[(int) (3)] = _querygenerale.GetString("Datedue");
_addrow(_colname);
 }
};
_querygenerale.Close();
return "";
}
public static String  _button2_click() throws Exception{
return "";
}
/**
 * Handles a tap on any body cell. It reads the row from the tag, toggles that row's highlight,
 * then puts the first-column text of each highlighted row into the title, in the map's order,
 * separated by " / ". For rows reading A and B the title becomes "Name of Territory = A / B".
 */
public static String  _cell_click() throws Exception{
_dateduecalrowcol _rc = null;
LabelWrapper _cell = null;
int _i = 0;
String _msg = "";
_rc = new _dateduecalrowcol();
_cell = new LabelWrapper();
_cell.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
_rc = (_dateduecalrowcol)(_cell.getTag());
_togglerowcolor(_rc.Row);
_msg = "Name of Territory = ";
{
final int step390 = 1;
final int limit390 = (int) (mostCurrent.cellClicked.getSize()-1);
for (_i = (int) (0); (step390 > 0 && _i <= limit390) || (step390 < 0 && _i >= limit390); _i = ((int)(0 + _i + step390))) {
if (_i==0) { 
_msg = _msg+BA.ObjectToString(mostCurrent.cellClicked.GetValueAt(_i));}
else {
_msg = _msg+" / "+BA.ObjectToString(mostCurrent.cellClicked.GetValueAt(_i));};
 }
};
mostCurrent._activity.setTitle(_msg);
return "";
}
/**
 * Removes every body cell, collapses the panel height and forgets the highlighted rows; the header
 * panel is untouched. Views are removed from the last index down so each index stays valid;
 * removing upward would skip every other view.
 */
public static String  _cleartable() throws Exception{
int _i = 0;
{
final int step164 = -1;
final int limit164 = (int) (0);
for (_i = (int) (mostCurrent.tablePanel.getNumberOfViews()-1); (step164 > 0 && _i <= limit164) || (step164 < 0 && _i >= limit164); _i = ((int)(0 + _i + step164))) {
mostCurrent.tablePanel.RemoveViewAt(_i);
 }
};
mostCurrent.tablePanel.setHeight((int) (0));
mostCurrent.cellClicked.Clear();
return "";
}
/**
 * Inserts sample rows for i from 1 to 100 inside one transaction. TransactionSuccessful is reached
 * only if every insert succeeds, so EndTransaction keeps either all of them or none.
 */
public static String  _insertsamplerows() throws Exception{
int _i = 0;
_database.BeginTransaction();
try {
{
final int step64 = 1;
final int limit64 = (int) (100);
for (_i = (int) (1); (step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64); _i = ((int)(0 + _i + step64))) {
_database.ExecNonQuery2("INSERT INTO Checkout VALUES (?, ?, ?)",Common.ArrayToList(new Object[]{(_i+1000),("Terr"+BA.NumberToString(_i)),("Pub"+BA.NumberToString(_i)),("Datedue"+BA.NumberToString(_i))}));
 }
};
_database.TransactionSuccessful();
} 
       catch (Exception e71) {
			processBA.setLastException(e71);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
_database.EndTransaction();
return "";
}
public static String  _getcelltext(int _row,int _col) throws Exception{
return _getcell(_row,_col).getText();
}
/**
 * Finds a body cell by position. tablePanel holds only body cells, added row by row, so the view
 * index is _columncount × row + col. With 5 columns, row 2 column 3 is view 13.
 */
public static LabelWrapper  _getcell(int _row,int _col) throws Exception{
LabelWrapper _cell = null;
_cell= new LabelWrapper();
_cell.setObject((TextView)(mostCurrent.tablePanel.GetView((int) (_columncount*_row+_col)).getObject()));
return _cell;
}
/**
 * Resets the per-activity fields on every creation: new widget wrappers, table geometry and the
 * per-column style arrays. It runs through the globals event before activity_create.
 */
public static String  _globals() throws Exception{
_languagefiles = new String[(int) (15)];
Arrays.fill(_languagefiles,"");
_translationloaded1 = false;
_translationloaded2 = false;
_translationloaded3 = false;
_translationloaded4 = false;
_translationloaded5 = false;
_translationloaded7 = false;
_translationloaded6 = false;
_translationloaded8 = false;
_translationloaded9 = false;
_translationloaded10 = false;
_translationloaded11 = false;
_translationloaded12 = false;
_translationloaded13 = false;
_language = "";
mostCurrent._scvlist = new ScrollViewWrapper();
mostCurrent.headerPanel = new PanelWrapper();
mostCurrent.tablePanel = new PanelWrapper();
mostCurrent.cellClicked = new Map();
mostCurrent.cursorView = new SQL.CursorWrapper();
_columncount = 0;
_rowstep = 0;
_rowheight_1 = 0;
_panelcolor = 0;
_columnspans = new int[(int) (6)];
_columnwidth_1 = new int[(int) (6)];
_dividerwidth = 0;
_dividerheight = 0;
_selectedrow = 0;
_cellfill = 0;
_cellfill = Colors.LightGray;
// Five columns, although the loaders put text only in the first four.
_columncount = (int) (5);
_dividerwidth = Common.DipToCurrent((int) (1));
_dividerheight = Common.DipToCurrent((int) (1));
// Geometry in pixels for the current density: a row is 30 dip, and each step adds a 1 dip divider.
// At density 2 that is a 60 px row, a 2 px divider and a 62 px step.
_rowheight_1 = Common.DipToCurrent((int) (30));
_rowstep = (int) (_rowheight_1+_dividerheight);
_panelcolor = Colors.Blue;
// Style arrays have six slots, indexed by column; only indices 0 to 4 are read.
_headercolors = new int[(int) (6)];
_headercolors[(int) (0)] = Colors.RGB((int) (0),(int) (255),(int) (255));
_headercolors[(int) (1)] = Colors.RGB((int) (0),(int) (255),(int) (255));
_headercolors[(int) (2)] = Colors.RGB((int) (0),(int) (160),(int) (160));
_headercolors[(int) (3)] = Colors.RGB((int) (0),(int) (130),(int) (130));
_headercolors[(int) (4)] = Colors.RGB((int) (0),(int) (130),(int) (130));
_headertextcolors = new int[(int) (6)];
_headertextcolors[(int) (0)] = Colors.Red;
_headertextcolors[(int) (1)] = Colors.Red;
_headertextcolors[(int) (2)] = Colors.White;
_headertextcolors[(int) (3)] = Colors.Yellow;
_headertextcolors[(int) (4)] = Colors.Yellow;
_cellcolors = new int[(int) (6)];
_cellcolors[(int) (0)] = Colors.White;
_cellcolors[(int) (1)] = Colors.Black;
_cellcolors[(int) (2)] = Colors.DarkGray;
_cellcolors[(int) (3)] = Colors.Black;
_cellcolors[(int) (4)] = Colors.Black;
_celltextcolors = new int[(int) (6)];
_celltextcolors[(int) (0)] = Colors.Black;
_celltextcolors[(int) (1)] = Colors.Yellow;
_celltextcolors[(int) (2)] = Colors.White;
_celltextcolors[(int) (3)] = Colors.Green;
_celltextcolors[(int) (4)] = Colors.Green;
_textsizes = new float[(int) (6)];
_textsizes[(int) (0)] = (float) (20);
_textsizes[(int) (1)] = (float) (20);
_textsizes[(int) (2)] = (float) (20);
_textsizes[(int) (3)] = (float) (20);
_textsizes[(int) (4)] = (float) (20);
_gravities = new int[(int) (6)];
_gravities[(int) (0)] = Gravity.CENTER;
_gravities[(int) (1)] = Gravity.CENTER;
_gravities[(int) (2)] = Gravity.CENTER;
_gravities[(int) (3)] = Gravity.CENTER;
_gravities[(int) (4)] = Gravity.CENTER;
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._labelduecalendar = new LabelWrapper();
mostCurrent.androidResources = new AndroidResources();
mostCurrent._autocompleteedittextname = new AutoCompleteEditTextWrapper();
mostCurrent._btnsearchname = new ButtonWrapper();
mostCurrent._spinnername = new SpinnerWrapper();
mostCurrent._btnclear = new ButtonWrapper();
mostCurrent._btnrecharge = new ButtonWrapper();
mostCurrent._btnsearch = new ButtonWrapper();
mostCurrent._labelsearchdue = new LabelWrapper();
mostCurrent._btnrecherche_datedue = new ButtonWrapper();
mostCurrent._labeldatedue = new LabelWrapper();
mostCurrent._labelaskterr = new LabelWrapper();
mostCurrent._autocompleteedittext1 = new AutoCompleteEditTextWrapper();
mostCurrent._dduespinner1 = new SpinnerWrapper();
mostCurrent.extraButton = new ButtonWrapper();
mostCurrent._btnemail = new ButtonWrapper();
mostCurrent._labelsendemail = new LabelWrapper();
mostCurrent._labelmois = new LabelWrapper();
mostCurrent._labeltotal = new LabelWrapper();
_startx = "";
mostCurrent._labelcalendrier = new LabelWrapper();
return "";
}
/**
 * Shows the tapped header's column index, which _addheader stored as the label's tag.
 */
public static String  _header_click() throws Exception{
LabelWrapper _label = null;
int _i = 0;
_label = new LabelWrapper();
_label.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
_i = (int) (BA.ObjectToNumber(_label.getTag()));
mostCurrent._activity.setTitle("Header clicked: "+BA.NumberToString(_i));
return "";
}
/**
 * Fills the spinner with a "Select a Name" placeholder followed by every publisher name in
 * ascending order.
 */
public static String  _loadpublishernames() throws Exception{
mostCurrent._spinnername.Clear();
mostCurrent._spinnername.Add("Select a Name");
mostCurrent.cursorView.setObject(_database.ExecQuery("SELECT * FROM Publishers ORDER BY Name ASC"));
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent.cursorView.getRowCount()-1);
for (int _i = (int) (0); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
Common.DoEvents();
mostCurrent.cursorView.setPosition(_i);
mostCurrent._spinnername.Add(mostCurrent.cursorView.GetString("Name"));
 }
};
mostCurrent.cursorView.Close();
return "";
}
/**
 * Menu handlers start other activities by their registered names without finishing this one.
 */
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
/**
 * The row count is the number of body views divided by the column count, truncated by the cast: 23
 * views with 5 columns give 4 rows.
 */
public static int  _getrowcount() throws Exception{
return (int) ((double) mostCurrent.tablePanel.getNumberOfViews()/_columncount);
}
/**
 * Detects a horizontal swipe. ACTION_DOWN records x, and ACTION_UP closes the activity when the
 * travel exceeds _movement_threshold; switchObjectToInt yields 0 for down, 1 for up and matches no
 * case for other actions. At density 2 the threshold is 200 px, so a drag from x 50 to 300 closes
 * the screen and a drag to 200 does not.
 */
public static String  _panelswipe_touch(int _action,float _x,float _y) throws Exception{
switch (BA.switchObjectToInt(_action,android.view.MotionEvent.ACTION_DOWN,android.view.MotionEvent.ACTION_UP)) {
case 0: {
_startx = BA.NumberToString(_x);
 break; }
case 1: {
if (Common.Abs(_x-Double.parseDouble(_startx))>_movement_threshold) { 
_closewithtransition(_x<Double.parseDouble(_startx));
 };
 break; }
}
;
return BA.ObjectToString(true);
}
/**
 * Creates the process-wide objects shared by all instances: locale, translator, database handle,
 * and a swipe threshold of 100 dip.
 */
public static String  _process_globals() throws Exception{
_locale = new AHLocale();
_translator = new AHTranslator();
_database = new SQL();
_rectstart = new CanvasWrapper.RectWrapper();
_rectend = new CanvasWrapper.RectWrapper();
_movement_threshold = 0;
_movement_threshold = Common.DipToCurrent((int) (100));
return "";
}
/**
 * Draws the full checkout list sorted by publisher. It first asks the database for a single Date
 * value. When that is null, the table is left as it is and an information message box is shown
 * instead.
 */
public static String  _loadcheckoutlist() throws Exception{
SQL.CursorWrapper _querygenerale = null;
String[] _col = null;
String[] _colname = null;
_querygenerale = new SQL.CursorWrapper();
_querygenerale.setObject(_database.ExecQuery("SELECT * FROM Checkout ORDER By Number ASC"));
_querygenerale.Close();
if (_database.ExecQuerySingleResult("select Date from Checkout ")!=null) { 
DateTime.setDateFormat("dd/MM/yyyy");
_querygenerale.setObject(_database.ExecQuery("SELECT * FROM Checkout ORDER By Pub ASC"));
_col = new String[_columncount];
Arrays.fill(_col,"");
_col[(int) (0)] = _translator.GetText("Territories");
_col[(int) (1)] = _translator.GetText("Number");
_col[(int) (2)] = _translator.GetText("Publisher");
_col[(int) (3)] = _translator.GetText("Date Due");
_addheader(_col);
{
final int step1 = 1;
final int limit1 = (int) (_querygenerale.getRowCount()-1);
for (int _i = (int) (0); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
_colname = new String[_columncount];
Arrays.fill(_colname,"");
_querygenerale.setPosition(_i);
_colname[(int) (0)] = _querygenerale.GetString("Terr");
_colname[(int) (1)] = _querygenerale.GetString("Number");
_colname[(int) (2)] = _querygenerale.GetString("Pub");
_colname[(int) (3)] = _querygenerale.GetString("Datedue");
_addrow(_colname);
 }
};
_querygenerale.Close();
return "";
 }
Common.Msgbox(_translator.GetText("No informations for the moment..."),"INFORMATION",mostCurrent.activityBA);
return "";
}
/**
 * Opens a date dialog preset to today and lists the checkouts whose due date falls in the chosen
 * month. Cancel clears the table and stops. Any other result goes on with the dialog's month and
 * year: for month 3 of year Y the patterns are "/03/Y" and "/3/Y".
 */
public static String  _searchdatedue() throws Exception{
SQL.CursorWrapper _querygenerale = null;
InputDialog.DateDialog _dialog = null;
String _title = "";
int _result = 0;
String _monthwithzero = "";
String _month = "";
String[] _col = null;
String[] _colname = null;
_querygenerale = new SQL.CursorWrapper();
_dialog = new InputDialog.DateDialog();
// MMMMM prints the full month name, so the dialog title shows the month name and year,
// upper-cased.
DateTime.setDateFormat("MMMMM yyyy");
_dialog.setYear(DateTime.GetYear(DateTime.getNow()));
_dialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
_dialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
_title = DateTime.Date(_dialog.getDateTicks());
_result = _dialog.Show(_translator.GetText("SELECT A MONTH"),_title.toUpperCase(),"Ok",_translator.GetText("Cancel"),"",mostCurrent.activityBA,(Bitmap)(Common.Null));
if (_result==DialogResponse.POSITIVE) { 
DateTime.Date(_dialog.getDateTicks());
DateTime.Date(_dialog.getDateTicks());
_cleartable();
 };
if (_result==DialogResponse.CANCEL) { 
DateTime.setDateFormat("MMMMM");
DateTime.Date(DateTime.getNow());
_cleartable();
if (true) return "";
 };
_cleartable();
// Due dates are stored as dd/MM/yyyy; match the month with and without a leading zero.
_monthwithzero = "/"+BA.NumberToString(0)+BA.NumberToString(_dialog.getMonth())+"/"+BA.NumberToString(_dialog.getYear());
_month = "/"+BA.NumberToString(_dialog.getMonth())+"/"+BA.NumberToString(_dialog.getYear());
_cleartable();
_querygenerale.setObject(_database.ExecQuery("SELECT * FROM Checkout WHERE Datedue LIKE '%"+_monthwithzero+"%'  OR Datedue LIKE '%"+_month+"%'  ORDER BY Datedue ASC "));
_col = new String[_columncount];
Arrays.fill(_col,"");
_col[(int) (0)] = _translator.GetText("Territories");
_col[(int) (1)] = _translator.GetText("Number");
_col[(int) (2)] = _translator.GetText("Publisher");
_col[(int) (3)] = _translator.GetText("Date Due");
_addheader(_col);
{
final int step1 = 1;
final int limit1 = (int) (_querygenerale.getRowCount()-1);
for (int _i = (int) (0); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
_colname = new String[_columncount];
Arrays.fill(_colname,"");
_querygenerale.setPosition(_i);
_colname[(int) (0)] = _querygenerale.GetString("Terr");
// Number is read as an integer and converted here, whereas the other loaders copy it as stored
// text.
_colname[(int) (1)] = BA.NumberToString(_querygenerale.GetInt("Number"));
_colname[(int) (2)] = _querygenerale.GetString("Pub");
_colname[(int) (3)] = _querygenerale.GetString("Datedue");
_addrow(_colname);
 }
};
_querygenerale.Close();
return "";
}
/**
 * Toggles one row's highlight. A row already in cellClicked gets its per-column colours back and
 * is removed. Otherwise its first-column text is stored under the row index and every cell is
 * filled with _cellfill, which is light grey.
 */
public static String  _togglerowcolor(int _row) throws Exception{
int _col = 0;
if (mostCurrent.cellClicked.ContainsKey(_row)) { 
{
final int step1 = 1;
final int limit1 = (int) (_columncount-1);
for (_col = (int) (0); (step1 > 0 && _col <= limit1) || (step1 < 0 && _col >= limit1); _col = ((int)(0 + _col + step1))) {
_getcell(_row,_col).setColor(_cellcolors[_col]);
 }
};
mostCurrent.cellClicked.Remove(_row);
return "";
 }
mostCurrent.cellClicked.Put(_row,_getcell(_row,(int) (0)).getText());
{
final int step2 = 1;
final int limit2 = (int) (_columncount-1);
for (_col = (int) (0); (step2 > 0 && _col <= limit2) || (step2 < 0 && _col >= limit2); _col = ((int)(0 + _col + step2))) {
_getcell(_row,_col).setColor(_cellfill);
 }
};
return "";
}
/**
 * Looks up two animation resources by name in the app's R.anim class through reflection, then
 * applies them with overridePendingTransition on the current activity. Callers run it right after
 * Finish, which is when Android applies a pending transition.
 */
public static String  _overridetransition(String _animin,String _animout) throws Exception{
Reflection _reflection = null;
String _packagename = "";
int _inid = 0;
int _outid = 0;
_reflection = new Reflection();
// The package name read from BA's static field gives the R class name at run time.
_packagename = BA.ObjectToString(_reflection.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_inid = (int) (BA.ObjectToNumber(_reflection.GetStaticField(_packagename+".R$anim",_animin)));
_outid = (int) (BA.ObjectToNumber(_reflection.GetStaticField(_packagename+".R$anim",_animout)));
_reflection.Target = _reflection.GetActivity(processBA);
_reflection.RunMethod4("overridePendingTransition",new Object[]{_inid,_outid},new String[]{"java.lang.int","java.lang.int"});
return "";
}
public static String  _setcelltext(int _row,int _col,String _text) throws Exception{
_getcell(_row,_col).setText(_text);
return "";
}
/**
 * Builds the header row once. While headerPanel is uninitialized, it lays out one label per column
 * with the header colours and the column index as tag. It then adds the panel one row step above
 * the scroll view, with the same left edge and width. Later calls do nothing, so the first caller
 * fixes the header texts.
 */
public static String  _addheader(String[] _colname) throws Exception{
int _x = 0;
LabelWrapper _label = null;
if (!mostCurrent.headerPanel.IsInitialized()) { 
mostCurrent.headerPanel.Initialize(mostCurrent.activityBA,"");
Common.Log("Head");
_x = (int) (0);
{
final int step1 = 1;
final int limit1 = (int) (_columncount-1);
for (int _i = (int) (0); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))) {
_label = new LabelWrapper();
_label.Initialize(mostCurrent.activityBA,"header");
_label.setText(_colname[_i]);
_label.setGravity(_gravities[_i]);
_label.setTextSize(_textsizes[_i]);
_label.setColor(_headercolors[_i]);
_label.setTextColor(_headertextcolors[_i]);
_label.setTag(_i);
mostCurrent.headerPanel.AddView(_label.getObject(),_x,(int) (0),_columnwidth_1[_i],_rowheight_1);
_x = (int) (_x+_columnspans[_i]);
 }
};
mostCurrent._activity.AddView(mostCurrent.headerPanel.getObject(),mostCurrent._scvlist.getLeft(),(int) (mostCurrent._scvlist.getTop()-_rowstep),mostCurrent._scvlist.getWidth(),_rowstep);
 };
return "";
}
/**
 * Choosing a spinner entry lists that publisher's checkouts by exact Pub match, sorted by number.
 * The placeholder entry is queried like any other name.
 */
public static String  _spinnername_itemclick(int _position,Object _value) throws Exception{
SQL.CursorWrapper _querygenerale = null;
String[] _col = null;
String[] _colname = null;
_querygenerale = new SQL.CursorWrapper();
_cleartable();
DateTime.setDateFormat("dd/MM/yyyy");
_querygenerale.setObject(_database.ExecQuery2("SELECT * FROM Checkout WHERE Pub=? ORDER BY Number ASC",new String[]{mostCurrent._spinnername.getSelectedItem()}));
_col = new String[_columncount];
Arrays.fill(_col,"");
_col[(int) (0)] = _translator.GetText("Territories");
_col[(int) (1)] = _translator.GetText("Number");
_col[(int) (2)] = _translator.GetText("Publisher");
_col[(int) (3)] = _translator.GetText("Date Due");
_addheader(_col);
{
final int step880 = 1;
final int limit880 = (int) (_querygenerale.getRowCount()-1);
for (int _i = (int) (0); (step880 > 0 && _i <= limit880) || (step880 < 0 && _i >= limit880); _i = ((int)(0 + _i + step880))) {
_colname = new String[_columncount];
Arrays.fill(_colname,"");
_querygenerale.setPosition(_i);
_colname[(int) (0)] = _querygenerale.GetString("Terr");
_colname[(int) (1)] = _querygenerale.GetString("Number");
_colname[(int) (2)] = _querygenerale.GetString("Pub");
_colname[(int) (3)] = _querygenerale.GetString("Datedue");
_addrow(_colname);
 }
};
_querygenerale.Close();
return "";
}
/**
 * Finishes the screen with the same animation pair that the Back key uses.
 */
public static String  _closewithtransition(boolean _swipedleft) throws Exception{
mostCurrent._activity.Finish();
_overridetransition("left_right","left_right1");
return BA.ObjectToString(true);
}
/**
 * Loads the file for the device language code, then translates the activity's views. At most one
 * code can match. An unknown code leaves the English file from _activity_create in place. Polish
 * is selected by the code pl and file index 7.
 */
public static String  _settranslationfile() throws Exception{
if ((_language.equals("fr"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (1)]);};
if ((_language.equals("it"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (2)]);};
if ((_language.equals("es"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (3)]);};
if ((_language.equals("pt"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (4)]);};
if ((_language.equals("nl"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (5)]);};
if ((_language.equals("de"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (6)]);};
if ((_language.equals("pl"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (7)]);};
if ((_language.equals("ro"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (8)]);};
if ((_language.equals("ru"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (9)]);};
if ((_language.equals("ja"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (10)]);};
if ((_language.equals("uk"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (11)]);};
if ((_language.equals("el"))) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagefiles[(int) (12)]);};
mostCurrent._translate._translateactivity(mostCurrent.activityBA,mostCurrent._activity);
return "";
}

/**
 * Collects the items registered by the AddMenuItem calls until Android asks for the options menu.
 */
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
/**
 * Builds the Android menu from the collected items; with none registered it returns false, so no
 * menu is shown. The home button is enabled through reflection only when an
 * activity_actionbarhomeclick sub exists.
 */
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
						// The value 1 is SHOW_AS_ACTION_IF_ROOM, applied only to items marked
						// addToBar.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // Event names are lower-cased so they match sub names such as menuhome_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
		processBA.raiseEvent(null, "activity_actionbarhomeclick");
		return true;
	} else {
		return super.onOptionsItemSelected(item); 
    }
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises eventName_click with the item title as sender and always consumes the click.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
    	this.eventName = eventName;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
    }
}
public static Class<?> getObject() {
	return dateduecalendar.class;
}
/**
 * When an activity_keypress sub exists, Back on API 18 and later is consumed at once and handled
 * on the next handler turn. Other keys are raised synchronously and reach Android only if the sub
 * returns false.
 */
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
    		if (keyCode == KeyEvent.KEYCODE_BACK &&
    			Build.VERSION.SDK_INT >= 18) {
    			HandleKeyDelayed hk = new HandleKeyDelayed();
    			hk.kc = keyCode;
    			BA.handler.post(hk);
    			return true;
    		}
    		else {
    			boolean res = new HandleKeyDelayed().runDirectly(keyCode);
    			if (res)
    				return true;
    		}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result means the sub handled the key. A false result for Back finishes
		 * the activity, so Back still closes the screen when the sub declines it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Follows the same pattern for key-up, without the delayed Back path.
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
		// Keeps getIntent returning the newest intent when the running instance is reused.
		this.setIntent(intent);
	}

    /**
     * Dismisses open message boxes, raises activity_pause with the finishing flag, and clears
     * mostCurrent so static subs stop targeting this instance. Returns early if afterFirstLayout
     * never ran.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (dateduecalendar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused instance that is not finishing is remembered, so the next onCreate can finish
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
        // mostCurrent is restored before the resume event is posted, so subs run from that message
        // see this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Posted from onResume. It raises activity_resume only if the activity it was built for is
     * still current, so stale messages are dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (dateduecalendar) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
    	    Intent data) {
        // Hands activity results to processBA, which routes them to whoever started the request.
        processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which runs _globals and recreates the per-activity fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static void initializeProcessGlobals() {
             try {
                // Calls main's initializeProcessGlobals through reflection. Any failure is
                // rethrown unchecked, which stops activity creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Process-wide objects created in _process_globals and shared by every instance of this activity.
 */
public static AHLocale _locale = null;
public static AHTranslator _translator = null;
public static SQL _database = null;
public static CanvasWrapper.RectWrapper _rectstart = null;
public static CanvasWrapper.RectWrapper _rectend = null;
/**
 * Minimum horizontal travel, in pixels, for a swipe to close the screen; it is set to 100 dip.
 */
public static int _movement_threshold = 0;
public static String[] _languagefiles = null;
public static boolean _translationloaded1 = false;
public static boolean _translationloaded2 = false;
public static boolean _translationloaded3 = false;
public static boolean _translationloaded4 = false;
public static boolean _translationloaded5 = false;
public static boolean _translationloaded6 = false;
public static boolean _translationloaded7 = false;
public static boolean _translationloaded8 = false;
public static boolean _translationloaded9 = false;
public static boolean _translationloaded10 = false;
public static boolean _translationloaded11 = false;
public static boolean _translationloaded12 = false;
public static boolean _translationloaded13 = false;
public static String _language = "";
/**
 * Table geometry and styling, set in _globals; widths and heights are in pixels.
 */
public static int _columncount = 0;
public static int _rowstep = 0;
public static int _rowheight_1 = 0;
public static int _panelcolor = 0;
/**
 * Horizontal space per column including the divider gap; _columnwidth_1 holds the visible cell
 * widths.
 */
public static int[] _columnspans = null;
public static int[] _columnwidth_1 = null;
public static int _dividerwidth = 0;
public static int _dividerheight = 0;
public static int _selectedrow = 0;
/**
 * Background colour for highlighted rows.
 */
public static int _cellfill = 0;
public static int[] _headercolors = null;
public static int[] _headertextcolors = null;
public static int[] _cellcolors = null;
public static int[] _celltextcolors = null;
public static float[] _textsizes = null;
public static int[] _gravities = null;
}
