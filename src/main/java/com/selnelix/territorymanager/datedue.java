/*
 * Runs a full-screen screen that lists checked-out territories whose due date falls in a chosen
 * month, as a grid of labels inside a scroll view under a separate header row. Android lifecycle
 * callbacks drive the screen: onCreate posts WaitForLayout, which waits until the layout has a
 * width and then calls afterFirstLayout. That method builds the activity-level BA, resets globals
 * through _globals, and raises activity_create and activity_resume by name. The static event
 * methods reach views only through mostCurrent. Rows live as plain child labels of _rowspanel,
 * _columncount per row, so row and column map to a view index, and _highlightedrows is keyed by
 * that row index.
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
 * Static fields hold state shared by every instance in the process. The instance fields are fresh
 * wrapper objects that _globals creates on mostCurrent each time a new instance finishes its first
 * layout.
 */
public class datedue extends Activity implements B4AActivity {
    /**
     * Reset in onCreate and set by WaitForLayout just before afterFirstLayout runs, so that setup
     * runs at most once per layout wait.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = true;
    /**
     * The instance in front. onCreate and onResume set it and onPause clears it. Every static
     * handler dereferences it, so handlers only work while an instance is current.
     */
    public static datedue mostCurrent;
    /**
     * Weak reference to a paused instance that was not finishing. The next onCreate finishes it so
     * that only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    /**
     * Stays true until the first activity_create completes. While true, onCreate builds processBA
     * instead of finishing an older instance.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    public static SQL _database = null;
    public static AHLocale _locale = null;
    public static AHTranslator _translator = null;
    public static CanvasWrapper.RectWrapper _canvasrect1 = null;
    public static CanvasWrapper.RectWrapper _canvasrect2 = null;
    /**
     * _globals sizes this array to 15. _activity_create fills indices 0 to 12, and
     * _loadtranslations picks from it by device language.
     */
    public static String[] _languagecodes = null;
    public static boolean _langflag1 = false;
    public static boolean _langflag2 = false;
    public static boolean _langflag3 = false;
    public static boolean _langflag4 = false;
    public static boolean _langflag5 = false;
    public static boolean _langflag7 = false;
    public static boolean _langflag6 = false;
    public static boolean _langflag8 = false;
    public static boolean _langflag9 = false;
    public static boolean _langflag10 = false;
    public static boolean _langflag11 = false;
    public static boolean _langflag12 = false;
    public static boolean _langflag13 = false;
    public static String _language = "";
    /**
     * _globals sets this to 5. Every row in _rowspanel holds exactly this many labels, which
     * _getcell and _getrowcount depend on.
     */
    public static int _columncount = 0;
    /**
     * Vertical distance between row tops: row height plus cell margin. Row n starts at _rowstride
     * * n.
     */
    public static int _rowstride = 0;
    public static int _rowheight_1 = 0;
    public static int _panelcolor = 0;
    /**
     * Horizontal advance per column. _columnwidth_1 is the label width, which is this value minus
     * _dividerwidth, so a thin gap shows the panel color between cells.
     */
    public static int[] _columnunits = null;
    public static int[] _columnwidth_1 = null;
    public static int _dividerwidth = 0;
    public static int _cellmargin = 0;
    public static int _selectedrow = 0;
    public static int _highlightcolor = 0;
    public static int[] _headerbackgroundcolors = null;
    public static int[] _headertextcolors = null;
    public static int[] _cellcolors = null;
    public static int[] _celltextcolors = null;
    public static float[] _textsizes = null;
    public static int[] _gravities = null;
    public static String _monthtotal = "";
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ScrollViewWrapper _scvlist = null;
    public PanelWrapper _headerpanel = null;
    public PanelWrapper _rowspanel = null;
    /**
     * Maps a highlighted row index to the text of that row's first cell. _cell_click reads the
     * values back by position to build the title.
     */
    public Map _highlightedrows = null;
    public SQL.CursorWrapper _cursor = null;
    public ButtonWrapper _button2 = null;
    public ButtonWrapper _btnrecherche_datedue = null;
    public ButtonWrapper _btnsearch = null;
    public LabelWrapper _labeldatedue = null;
    public LabelWrapper _labelaskterr = null;
    public LabelWrapper _labelsearchdue = null;
    public AndroidResources _androidresources = null;
    public AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
    public SpinnerWrapper _spinner1 = null;
    public ButtonWrapper _extrabutton = null;
    public ButtonWrapper _btnemail = null;
    public LabelWrapper _labelsendemail = null;
    public LabelWrapper _labelmois = null;
    public LabelWrapper _labeltotal = null;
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first creation builds the process-wide BA, which all later instances reuse. It
        // registers this class's event methods and records the display density for dip
        // conversions.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.selnelix.territorymanager",
                    "com.selnelix.territorymanager.datedue");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity activity = previousOne.get();
            if (activity != null && activity != this) {
                BA.LogInfo("Killing previous instance (datedue).");
                activity.finish();
            }
        }
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Cleared until afterFirstLayout builds the new activity BA, so nothing is routed to the
        // previous instance's BA in between.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // View sizes are unknown until the first layout pass. WaitForLayout polls every 5 ms and
        // then starts the real setup.
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // The wait may end after another instance has become current. In that case this stale
        // instance skips all setup.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager",
                    "com.selnelix.territorymanager.datedue");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts view id numbering for the views this instance creates.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode the SHELL event is raised only on the first creation. CREATE is raised
            // with the activity objects, and then the wrapper is reinitialized.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.datedue", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Process globals are set up first, through main, and then the globals event runs
            // _globals for this instance. activity_create depends on both.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (datedue) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // From now on activity_create receives false, and onCreate takes the path that
            // finishes a previous instance.
            isFirst = false;
            // Checked again because the create handler runs arbitrary code. Resume is raised only
            // if this instance is still the current one.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (datedue) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // Called through reflection on API 11 and above so the options menu is rebuilt
                // from the items activity_create just added.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false when no items were collected tells Android there is no menu to show.
        boolean created = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for it exists. ActionBar is reached
            // by reflection, so a device without it only logs the exception.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
                            // addToBar go to the action bar when space allows.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased, so "menuHome" raises "menuhome_click", which
                // matches the name of _menuhome_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            created = true;
        }
        return created;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Home is always reported as handled. Other items fall through to the platform, and those
        // items already have their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return datedue.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        boolean handled = true;
        // Whether a keypress handler exists is looked up once and cached for the life of this
        // instance.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and the handler runs later on the main
            // handler. If the handler returns false, HandleKeyDelayed still finishes the activity.
            if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return handled;
            }
            // Other keys go to the handler synchronously. For example, _activity_keypress returns
            // false for a volume key, runDirectly returns false, and the key reaches
            // super.onKeyDown.
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return handled;
            }
        }
        handled = super.onKeyDown(kc, event);
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result, meaning the handler gave no value, counts as handled just like true.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped until afterFirstLayout has created _activity. A pause during the layout wait
        // raises no event.
        if (_activity != null) {
            Msgbox.dismiss(true);
            // UserClosed is isFinishing(): true when the activity is closing, false when it is
            // only going to the background.
            BA.LogInfo("** Activity (datedue) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            mostCurrent = null;
            // Only an instance that stays alive is remembered, so the next onCreate can finish it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference on every destroy, whichever instance it points to.
        previousOne = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The first resume is raised by afterFirstLayout, so this posts one only once the activity
        // BA exists. ResumeMessage drops it if another instance took over before it runs.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Activity results go to processBA, which dispatches them to whoever started the request.
        processBA.onActivityResult(requestCode, resultCode, intent);
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        // Looks up main's initializeProcessGlobals by reflection. Any failure is rethrown
        // unchecked, which aborts setup.
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // Loads the "DateDue" layout first, because the labels set further down belong to it.
        mostCurrent._activity.LoadLayout("DateDue", mostCurrent.activityBA);
        // The locale must be initialized before the translator reads the LocaleExample text files
        // from assets for that language. _language keeps the code that _loadtranslations compares.
        _locale.Initialize();
        _translator.Initialize2(File.getDirAssets(), "LocaleExample", _locale.getLanguage());
        _language = _locale.getLanguage();
        // Index order matters: _loadtranslations maps each language code to a fixed index here.
        // Index 0, English, is loaded unconditionally just below as the default.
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
        translate._file_init(mostCurrent.activityBA, _languagecodes[0]);
        _langflag1 = true;
        _langflag2 = true;
        _langflag3 = true;
        _langflag4 = true;
        _langflag5 = true;
        _langflag6 = true;
        _langflag7 = true;
        _langflag8 = true;
        _langflag9 = true;
        _langflag10 = true;
        _langflag11 = true;
        _langflag12 = true;
        _langflag13 = true;
        // The home item carries an icon and the true flag asks for it in the action bar. Its event
        // name, lowercased, leads to _menuhome_click.
        mostCurrent._activity.AddMenuItem3("Menu", "menuHome",
                Common.LoadBitmap(File.getDirAssets(), "gohome.png").getObject(), true);
        mostCurrent._activity.AddMenuItem("Checkout", "menuViewCheckout");
        mostCurrent._activity.AddMenuItem("Checkin", "menuViewCheckIn");
        // default texts, replaced by the application's string resources when present
        Map strings = new Map();
        strings.Initialize();
        strings.Put("intro_text", "Default intro text");
        strings.Put("main_activity_title", "Default activity title");
        strings.Put("LabelDateDue_text", "Default LabelDateDue title");
        strings.Put("LabelAskTerr_text", "Default LabelAskTerr title");
        strings.Put("LabelSearchDue_text", "Default LabelSearchDue title");
        strings.Put("Labelsendemail_text", "Default Labelsendemail title");
        Map resolved = AndroidResources.GetApplicationStrings(strings);
        // Each value is the application string resource of that name, or the default put above
        // when the resource is missing.
        mostCurrent._activity.setTitle(resolved.Get("main_activity_title"));
        mostCurrent._labeldatedue.setText(resolved.Get("LabelDateDue_text"));
        mostCurrent._labelaskterr.setText(resolved.Get("LabelAskTerr_text"));
        mostCurrent._labelsearchdue.setText(resolved.Get("LabelSearchDue_text"));
        mostCurrent._labelsendemail.setText(resolved.Get("Labelsendemail_text"));
        // The bundled database is copied only when no internal copy exists, so data written later
        // survives restarts. The true flag creates the file if it is still absent.
        if (!File.Exists(File.getDirInternal(), "Terrdatabase.db")) {
            File.Copy(File.getDirAssets(), "Terrdatabase.db", File.getDirInternal(), "Terrdatabase.db");
        }
        _database.Initialize(File.getDirInternal(), "Terrdatabase.db", true);
        // The scroll view starts with an inner height of 0. _addrow grows the inner panel as rows
        // arrive.
        mostCurrent._scvlist.Initialize(mostCurrent.activityBA, 0);
        mostCurrent._scvlist.FullScroll(true);
        mostCurrent._scvlist.getPanel().setColor(Colors.Black);
        // Rows are added to the scroll view's inner panel so they scroll. Its final color,
        // _panelcolor, shows through the gaps between cells.
        mostCurrent._rowspanel = mostCurrent._scvlist.getPanel();
        mostCurrent._rowspanel.setColor(_panelcolor);
        // Placed at 5%x, 45%y with a size of 70%x by 32%y. _addheader later puts the header one
        // row stride above this top edge.
        mostCurrent._activity.AddView(mostCurrent._scvlist.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(45.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(32.0F, mostCurrent.activityBA));
        // Only the last assignment to each index counts: columns 0 to 3 get a quarter of the list
        // width and column 4 gets 0. For an 800 px list, each unit is 200 px and each label is 199
        // px with a 1 px divider. Column 4's width clamps to max(0, -1) = 0, so it is invisible.
        _columnunits[0] = (int) (mostCurrent._scvlist.getWidth() / 4.0);
        _columnunits[1] = (int) (mostCurrent._scvlist.getWidth() / 2.0);
        _columnunits[2] = (int) (mostCurrent._scvlist.getWidth() / 2.0);
        _columnunits[1] = (int) (mostCurrent._scvlist.getWidth() / 4.0);
        _columnunits[2] = (int) (mostCurrent._scvlist.getWidth() / 4.0);
        _columnunits[3] = (int) (mostCurrent._scvlist.getWidth() / 4.0);
        _columnunits[4] = 0;
        int lastColumn = _columncount - 1;
        for (int i = 0; i <= lastColumn; i++) {
            _columnwidth_1[i] = Math.max(0, _columnunits[i] - _dividerwidth);
        }
        // -1 marks that no row is selected.
        _selectedrow = -1;
        mostCurrent._highlightedrows.Initialize();
        // Order: translations are applied first, then the sample rows are inserted, and only then
        // is the current month listed, so those rows can appear in it.
        _loadtranslations();
        _insertsamplerows();
        _loadcurrentmonth();
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        boolean handled;
        // Back closes the screen with a slide animation. Returning true stops HandleKeyDelayed
        // from finishing it again, and any other key returns false so the platform handles it.
        if (_keycode == KeyEvent.KEYCODE_BACK) {
            mostCurrent._activity.Finish();
            _overridetransition("left_right", "left_right1");
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _addrow(String[] _values) throws Exception {
        // A row is added only when exactly one value per column is given. Otherwise it is logged
        // and the table is unchanged.
        if (_values.length == _columncount) {
            // The new row's index is the current row count, so rows are always appended at the
            // bottom.
            int rowIndex = _getrowcount();
            int lastColumn = _columncount - 1;
            int x = 0;
            for (int i = 0; i <= lastColumn; i++) {
                LabelWrapper cell = new LabelWrapper();
                // The "cell" prefix routes taps to _cell_click. The tag attached below tells it
                // which row was hit.
                cell.Initialize(mostCurrent.activityBA, "cell");
                cell.setText(_values[i]);
                cell.setGravity(_gravities[i]);
                cell.setTextSize(_textsizes[i]);
                cell.setTextColor(_celltextcolors[i]);
                cell.setColor(_cellcolors[i]);
                _dateduerowcol rc = new _dateduerowcol();
                rc.Initialize();
                rc.Col = i;
                rc.Row = rowIndex;
                cell.setTag(rc);
                // Cells are placed left to right at the running x. For example, the row with index
                // 2 and a 31 px stride has its top at 62 px.
                mostCurrent._rowspanel.AddView(cell.getObject(), x,
                        _rowstride * rowIndex, _columnwidth_1[i], _rowheight_1);
                x += _columnunits[i];
            }
            // Grows the inner panel so the scroll view can reach the new row. After that third row
            // the height is 3 * 31 = 93 px.
            mostCurrent._rowspanel.setHeight(_getrowcount() * _rowstride);
            return "";
        }
        Common.Log("Wrong number of values.");
        return "";
    }

    public static String _btncontact_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, "Publishers");
        return "";
    }

    public static String _btnemail_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, "Email");
        return "";
    }

    public static String _btnrecherche_datedue_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, "DateDueCalendar");
        return "";
    }

    public static String _btnsearch_click() throws Exception {
        _searchdatedue();
        return "";
    }

    public static String _button2_click() throws Exception {
        return "";
    }

    public static String _cell_click() throws Exception {
        // The sender is the tapped cell label, and its tag gives the row to toggle.
        LabelWrapper cell = new LabelWrapper();
        cell.setObject((TextView) Common.Sender(mostCurrent.activityBA));
        _togglerowhighlight(((_dateduerowcol) cell.getTag()).Row);
        // Rebuilds the title from every highlighted row's first-cell text. With two rows it reads
        // "Assigned Territory = Terr5 / Terr9", and with none only the prefix remains.
        int lastIndex = mostCurrent._highlightedrows.getSize() - 1;
        String str = "Assigned Territory = ";
        for (int i = 0; i <= lastIndex; i++) {
            if (i == 0) {
                str = str + BA.ObjectToString(mostCurrent._highlightedrows.GetValueAt(i));
            } else {
                str = str + " / " + BA.ObjectToString(mostCurrent._highlightedrows.GetValueAt(i));
            }
        }
        mostCurrent._activity.setTitle(str);
        return "";
    }

    public static String _clearrows() throws Exception {
        // Views are removed from the last index down so the remaining indices do not shift during
        // the loop.
        for (int i = mostCurrent._rowspanel.getNumberOfViews() - 1; i >= 0; i--) {
            mostCurrent._rowspanel.RemoveViewAt(i);
        }
        // Highlights are cleared as well, because their row indices would point at new content
        // after a reload. The header panel is left in place.
        mostCurrent._rowspanel.setHeight(0);
        mostCurrent._highlightedrows.Clear();
        return "";
    }

    // Inserts 100 sample rows into Checkout inside one transaction; errors are only logged.
    public static String _insertsamplerows() throws Exception {
        // All inserts share one transaction. EndTransaction runs in both paths, and without
        // TransactionSuccessful the batch is rolled back.
        _database.BeginTransaction();
        try {
            for (int i = 1; i <= 100; i++) {
                // For i = 1 the values are 1001, "Terr1", "Pub1" and "Datedue1". Keys run from
                // 1001 to 1100.
                _database.ExecNonQuery2("INSERT INTO Checkout VALUES (?, ?, ?)",
                        Common.ArrayToList(new Object[]{Integer.valueOf(i + 1000), "Terr" + BA.NumberToString(i),
                        "Pub" + BA.NumberToString(i), "Datedue" + BA.NumberToString(i)}));
            }
            _database.TransactionSuccessful();
        } catch (Exception e) {
            // Stores the exception so LastException can return its message for the log.
            processBA.setLastException(e);
            Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
        }
        _database.EndTransaction();
        return "";
    }

    public static String _getcelltext(int _row, int _col) throws Exception {
        // Reads a cell's text through the same row and column index mapping as _getcell.
        return _getcell(_row, _col).getText();
    }

    public static LabelWrapper _getcell(int _row, int _col) throws Exception {
        LabelWrapper cell = new LabelWrapper();
        // _addrow adds exactly _columncount labels per row in order, so row 2, column 3 is view 5
        // * 2 + 3 = 13. Any other view added to the panel would break this mapping.
        cell.setObject((TextView) mostCurrent._rowspanel.GetView(_columncount * _row + _col).getObject());
        return cell;
    }

    public static String _globals() throws Exception {
        // Runs for each new instance, so table settings and wrapper objects start fresh every
        // time. The arrays have six slots, but only indices 0 to 4 are used with five columns.
        _languagecodes = new String[15];
        Arrays.fill(_languagecodes, "");
        _langflag1 = false;
        _langflag2 = false;
        _langflag3 = false;
        _langflag4 = false;
        _langflag5 = false;
        _langflag7 = false;
        _langflag6 = false;
        _langflag8 = false;
        _langflag9 = false;
        _langflag10 = false;
        _langflag11 = false;
        _langflag12 = false;
        _langflag13 = false;
        _language = "";
        mostCurrent._scvlist = new ScrollViewWrapper();
        mostCurrent._headerpanel = new PanelWrapper();
        mostCurrent._rowspanel = new PanelWrapper();
        mostCurrent._highlightedrows = new Map();
        mostCurrent._cursor = new SQL.CursorWrapper();
        _columncount = 0;
        _rowstride = 0;
        _rowheight_1 = 0;
        _panelcolor = 0;
        _columnunits = new int[6];
        _columnwidth_1 = new int[6];
        _dividerwidth = 0;
        _cellmargin = 0;
        _selectedrow = 0;
        _highlightcolor = 0;
        // The final values used are the later assignments: light gray highlight, 5 columns, a 1
        // dip divider and margin, and a 30 dip row height.
        _highlightcolor = Colors.LightGray;
        _columncount = 5;
        _dividerwidth = Common.DipToCurrent(1);
        _cellmargin = Common.DipToCurrent(1);
        _rowheight_1 = Common.DipToCurrent(30);
        // Stride is height plus margin: 30 + 1 = 31 dip, or 62 px at density 2, leaving a 1 dip
        // gap between rows.
        _rowstride = _rowheight_1 + _cellmargin;
        _panelcolor = Colors.Blue;
        _headerbackgroundcolors = new int[6];
        _headerbackgroundcolors[0] = Colors.RGB(0, 255, 255);
        _headerbackgroundcolors[1] = Colors.RGB(0, 255, 255);
        _headerbackgroundcolors[2] = Colors.RGB(0, 160, 160);
        _headerbackgroundcolors[3] = Colors.RGB(0, 130, 130);
        _headerbackgroundcolors[4] = Colors.RGB(0, 130, 130);
        _headertextcolors = new int[6];
        _headertextcolors[0] = Colors.Red;
        _headertextcolors[1] = Colors.Red;
        _headertextcolors[2] = Colors.White;
        _headertextcolors[3] = Colors.Yellow;
        _headertextcolors[4] = Colors.Yellow;
        _cellcolors = new int[6];
        _cellcolors[0] = Colors.White;
        _cellcolors[1] = Colors.Black;
        _cellcolors[2] = Colors.DarkGray;
        _cellcolors[3] = Colors.Black;
        _cellcolors[4] = Colors.Black;
        _celltextcolors = new int[6];
        _celltextcolors[0] = Colors.Black;
        _celltextcolors[1] = Colors.Yellow;
        _celltextcolors[2] = Colors.White;
        _celltextcolors[3] = Colors.Green;
        _celltextcolors[4] = Colors.Green;
        _textsizes = new float[6];
        _textsizes[0] = 20.0F;
        _textsizes[1] = 20.0F;
        _textsizes[2] = 20.0F;
        _textsizes[3] = 20.0F;
        _textsizes[4] = 20.0F;
        _gravities = new int[6];
        _gravities[0] = Gravity.CENTER;
        _gravities[1] = Gravity.CENTER;
        _gravities[2] = Gravity.CENTER;
        _gravities[3] = Gravity.CENTER;
        _gravities[4] = Gravity.CENTER;
        mostCurrent._button2 = new ButtonWrapper();
        mostCurrent._btnrecherche_datedue = new ButtonWrapper();
        mostCurrent._btnsearch = new ButtonWrapper();
        mostCurrent._labeldatedue = new LabelWrapper();
        mostCurrent._labelaskterr = new LabelWrapper();
        mostCurrent._labelsearchdue = new LabelWrapper();
        mostCurrent._androidresources = new AndroidResources();
        mostCurrent._autocompleteedittext1 = new AutoCompleteEditTextWrapper();
        mostCurrent._spinner1 = new SpinnerWrapper();
        mostCurrent._extrabutton = new ButtonWrapper();
        mostCurrent._btnemail = new ButtonWrapper();
        mostCurrent._labelsendemail = new LabelWrapper();
        mostCurrent._labelmois = new LabelWrapper();
        mostCurrent._labeltotal = new LabelWrapper();
        _monthtotal = "";
        return "";
    }

    public static String _header_click() throws Exception {
        // Header labels carry their column index as tag, set in _addheader. For example, tapping
        // the third header shows "Header clicked: 2".
        LabelWrapper cell = new LabelWrapper();
        cell.setObject((TextView) Common.Sender(mostCurrent.activityBA));
        int i = (int) BA.ObjectToNumber(cell.getTag());
        mostCurrent._activity.setTitle("Header clicked: " + BA.NumberToString(i));
        return "";
    }

    public static String _menuhome_click() throws Exception {
        // Menu handlers are found by the lowercased event names given in _activity_create.
        Common.StartActivity(mostCurrent.activityBA, "Main");
        return "";
    }

    public static String _menuviewcheckin_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, "ViewCheckIn");
        return "";
    }

    public static String _menuviewcheckout_click() throws Exception {
        // The "Checkout" menu item opens the sform activity.
        Common.StartActivity(mostCurrent.activityBA, "sform");
        return "";
    }

    public static int _getrowcount() throws Exception {
        // Panel views divided by columns gives the number of full rows. With 15 views and 5
        // columns that is 3.
        return (int) ((double) mostCurrent._rowspanel.getNumberOfViews() / _columncount);
    }

    public static String _process_globals() throws Exception {
        // Creates the process-wide objects. Their Initialize calls happen in _activity_create.
        _database = new SQL();
        _locale = new AHLocale();
        _translator = new AHTranslator();
        _canvasrect1 = new CanvasWrapper.RectWrapper();
        _canvasrect2 = new CanvasWrapper.RectWrapper();
        return "";
    }

    // Shows the rows whose due date falls in the current month.
    public static String _loadcurrentmonth() throws Exception {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        InputDialog.DateDialog dateDialog = new InputDialog.DateDialog();
        // A null result shows the message and leaves the table untouched.
        if (_database.ExecQuerySingleResult("select Date from Checkout ") == null) {
            Common.Msgbox(_translator.GetText("No informations for the moment..."), "INFORMATION",
                    mostCurrent.activityBA);
        } else {
            // The dialog object is only used to hold today's day, month and year. It is never
            // shown here, and its month and year feed the patterns below.
            DateTime.setDateFormat("dd/MM/yyyy");
            dateDialog.setYear(DateTime.GetYear(DateTime.getNow()));
            dateDialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
            dateDialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
            DateTime.Date(dateDialog.getDateTicks());
            // The label shows the month name and year, upper-cased, above the list.
            DateTime.setDateFormat("MMMMMMM yyyy");
            String monthTitle = DateTime.Date(DateTime.getNow());
            _clearrows();
            mostCurrent._labelmois.setText(monthTitle.toUpperCase());
            mostCurrent._labelmois.setVisible(true);
            // Builds the two forms a dd/MM/yyyy due date can take for the month. For month 3 of
            // year Y these are "/03/Y" and "/3/Y", and the % on both sides lets the match fall
            // anywhere in the text.
            String monthPadded = "/" + BA.NumberToString(0) + BA.NumberToString(dateDialog.getMonth()) + "/"
                    + BA.NumberToString(dateDialog.getYear());
            String monthPlain = "/" + BA.NumberToString(dateDialog.getMonth()) + "/"
                    + BA.NumberToString(dateDialog.getYear());
            // Each LIKE test gives 0 or 1 in SQLite, so the SUM counts the matching rows. That
            // count is shown as the month total.
            _monthtotal = _database.ExecQuerySingleResult("SELECT Sum(Datedue LIKE '%" + monthPadded
                    + "%' OR Datedue LIKE '%" + monthPlain + "%' )FROM Checkout ");
            mostCurrent._labeltotal.setText(_monthtotal);
            if (_database.ExecQuerySingleResult("select * from Checkout ") != null) {
                cursor.setObject(_database.ExecQuery("SELECT * FROM Checkout WHERE Datedue LIKE '%" + monthPadded
                        + "%' OR Datedue LIKE '%" + monthPlain + "%' ORDER BY Datedue ASC"));
                String[] titles = new String[_columncount];
                Arrays.fill(titles, "");
                titles[0] = _translator.GetText("Territories");
                titles[1] = _translator.GetText("Number");
                titles[2] = _translator.GetText("Publisher");
                titles[3] = _translator.GetText("Date Due");
                // Builds the header only on the first call. Later listings keep the existing
                // header, and their titles are not used.
                _addheader(titles);
                int lastRow = cursor.getRowCount() - 1;
                for (int i = 0; i <= lastRow; i++) {
                    String[] values = new String[_columncount];
                    Arrays.fill(values, "");
                    cursor.setPosition(i);
                    // Column 4 stays "" because its width is 0.
                    values[0] = cursor.GetString("Terr");
                    values[1] = cursor.GetString("Number");
                    values[2] = cursor.GetString("Pub");
                    values[3] = cursor.GetString("Datedue");
                    _addrow(values);
                }
                cursor.Close();
                return "";
            }
            Common.Msgbox(_translator.GetText("No informations for the moment..."), "Oops!", mostCurrent.activityBA);
        }
        return "";
    }

    public static String _searchdatedue() throws Exception {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        InputDialog.DateDialog dateDialog = new InputDialog.DateDialog();
        // The dialog opens on today's date, and its title is the current month and year in the
        // same "MMMMM yyyy" format that _spinner1_itemclick parses.
        DateTime.setDateFormat("MMMMM yyyy");
        dateDialog.setYear(DateTime.GetYear(DateTime.getNow()));
        dateDialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
        dateDialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
        String dialogTitle = DateTime.Date(dateDialog.getDateTicks());
        int result = dateDialog.Show(_translator.GetText("SELECT A MONTH"), dialogTitle.toUpperCase(), "Ok",
                _translator.GetText("Cancel"), "", mostCurrent.activityBA, (Bitmap) Common.Null);
        String selectedMonth;
        // On Ok, the picked month becomes the single spinner entry and the label shows it.
        if (result == DialogResponse.POSITIVE) {
            selectedMonth = DateTime.Date(dateDialog.getDateTicks());
            String monthTitle = DateTime.Date(dateDialog.getDateTicks());
            _clearrows();
            mostCurrent._labelmois.setText(monthTitle.toUpperCase());
            mostCurrent._labelmois.setVisible(true);
        } else {
            selectedMonth = "";
        }
        // On Cancel, the label shows only the current month name. The spinner gets an empty entry,
        // which _spinner1_itemclick ignores.
        if (result == DialogResponse.CANCEL) {
            DateTime.setDateFormat("MMMMM");
            String monthTitle = DateTime.Date(DateTime.getNow());
            _clearrows();
            mostCurrent._labelmois.setText(monthTitle.toUpperCase());
            mostCurrent._labelmois.setVisible(true);
        }
        _clearrows();
        mostCurrent._spinner1.Clear();
        mostCurrent._spinner1.Add(selectedMonth);
        // The patterns come from the dialog's month and year, as in _loadcurrentmonth.
        String monthPadded = "/" + BA.NumberToString(0) + BA.NumberToString(dateDialog.getMonth()) + "/"
                + BA.NumberToString(dateDialog.getYear());
        String monthPlain = "/" + BA.NumberToString(dateDialog.getMonth()) + "/"
                + BA.NumberToString(dateDialog.getYear());
        _clearrows();
        _monthtotal = _database.ExecQuerySingleResult("SELECT Sum(Datedue LIKE '%" + monthPadded
                + "%' OR Datedue LIKE '%" + monthPlain + "%' )FROM Checkout ");
        mostCurrent._labeltotal.setText(_monthtotal);
        cursor.setObject(_database.ExecQuery("SELECT * FROM Checkout WHERE Datedue LIKE '%" + monthPadded
                + "%'  OR Datedue LIKE '%" + monthPlain + "%'  ORDER BY Datedue ASC "));
        String[] titles = new String[_columncount];
        Arrays.fill(titles, "");
        titles[0] = _translator.GetText("Territories");
        titles[1] = _translator.GetText("Number");
        titles[2] = _translator.GetText("Publisher");
        titles[3] = _translator.GetText("Date Due");
        _addheader(titles);
        int lastRow = cursor.getRowCount() - 1;
        for (int i = 0; i <= lastRow; i++) {
            String[] values = new String[_columncount];
            Arrays.fill(values, "");
            cursor.setPosition(i);
            values[0] = cursor.GetString("Terr");
            // Number is read as an integer and formatted, unlike the other listings, which read it
            // as text.
            values[1] = BA.NumberToString(cursor.GetInt("Number"));
            values[2] = cursor.GetString("Pub");
            values[3] = cursor.GetString("Datedue");
            _addrow(values);
        }
        cursor.Close();
        return "";
    }

    public static String _togglerowhighlight(int _row) throws Exception {
        int lastColumn = _columncount - 1;
        // A row already in the map is restored to its per-column colors and removed, so a second
        // tap undoes the first.
        if (mostCurrent._highlightedrows.ContainsKey(_row)) {
            for (int i = 0; i <= lastColumn; i++) {
                _getcell(_row, i).setColor(_cellcolors[i]);
            }
            mostCurrent._highlightedrows.Remove(_row);
            return "";
        }
        // A new highlight stores the first cell's text, which _cell_click lists in the title, and
        // then paints the whole row.
        mostCurrent._highlightedrows.Put(_row, _getcell(_row, 0).getText());
        for (int i = 0; i <= lastColumn; i++) {
            _getcell(_row, i).setColor(_highlightcolor);
        }
        return "";
    }

    // Applies the named R.anim resources as the transition of the current activity.
    public static String _overridetransition(String _animin, String _animout) throws Exception {
        Reflection reflection = new Reflection();
        // Resolves the app package through the BA static field, then the animation resource ids by
        // name from the nested R$anim class. An unknown name makes the lookup fail.
        String pkg = BA.ObjectToString(reflection.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        int resId1 = (int) BA.ObjectToNumber(reflection.GetStaticField(pkg + ".R$anim", _animin));
        int resId2 = (int) BA.ObjectToNumber(reflection.GetStaticField(pkg + ".R$anim", _animout));
        // Targets the activity that is current in processBA. Called just after Finish, this sets
        // the closing transition.
        reflection.Target = reflection.GetActivity(processBA);
        reflection.RunMethod4("overridePendingTransition", new Object[]{resId1, resId2},
                new String[]{"java.lang.int", "java.lang.int"});
        return "";
    }

    public static String _setcelltext(int _row, int _col, String _text) throws Exception {
        _getcell(_row, _col).setText(_text);
        return "";
    }

    public static String _addheader(String[] _titles) throws Exception {
        // The header is built once per instance. Later calls return without using _titles, so the
        // titles from the first listing stay.
        if (!mostCurrent._headerpanel.IsInitialized()) {
            mostCurrent._headerpanel.Initialize(mostCurrent.activityBA, "");
            Common.Log("Head");
            int lastColumn = _columncount - 1;
            int x = 0;
            for (int i = 0; i <= lastColumn; i++) {
                LabelWrapper cell = new LabelWrapper();
                // The "header" prefix routes taps to _header_click, and the tag is the column
                // index. Widths and x steps match the row cells so the columns line up.
                cell.Initialize(mostCurrent.activityBA, "header");
                cell.setText(_titles[i]);
                cell.setGravity(_gravities[i]);
                cell.setTextSize(_textsizes[i]);
                cell.setColor(_headerbackgroundcolors[i]);
                cell.setTextColor(_headertextcolors[i]);
                cell.setTag(i);
                mostCurrent._headerpanel.AddView(cell.getObject(), x, 0,
                        _columnwidth_1[i], _rowheight_1);
                x += _columnunits[i];
            }
            // Placed one stride above the scroll view with the same left edge and width. This
            // relies on the list having been positioned in _activity_create.
            mostCurrent._activity.AddView(mostCurrent._headerpanel.getObject(),
                    mostCurrent._scvlist.getLeft(), mostCurrent._scvlist.getTop() - _rowstride,
                    mostCurrent._scvlist.getWidth(), _rowstride);
            return "";
        }
        return "";
    }

    public static String _spinner1_itemclick(int _position, Object _value) throws Exception {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        String selectedItem = mostCurrent._spinner1.getSelectedItem();
        // the spinner holds the searched month as "MMMMM yyyy": list the dd/MM/yyyy due dates of that month
        DateTime.setDateFormat("MMMMM yyyy");
        // The grid is cleared before the empty check, so choosing the empty entry left by a
        // cancelled search leaves an empty table.
        _clearrows();
        if (selectedItem.equals("")) return "";
        long month = DateTime.DateParse(selectedItem);
        // For month 3 of year Y the parameters are "%/03/Y" and "%/3/Y". With no trailing %, only
        // due dates that end with that month and year match.
        cursor.setObject(_database.ExecQuery2("SELECT * FROM Checkout WHERE Datedue LIKE ? OR Datedue LIKE ? ORDER BY Datedue ASC ",
                new String[]{"%/" + (DateTime.GetMonth(month) < 10 ? "0" : "") + DateTime.GetMonth(month) + "/" + DateTime.GetYear(month), "%/" + DateTime.GetMonth(month) + "/" + DateTime.GetYear(month)}));
        String[] titles = new String[_columncount];
        Arrays.fill(titles, "");
        // These titles matter only if no header exists yet. Otherwise _addheader ignores them.
        titles[0] = _translator.GetText("Territoires");
        titles[1] = _translator.GetText("Number");
        titles[2] = _translator.GetText("Publisher");
        titles[3] = _translator.GetText("Date Due");
        _addheader(titles);
        int lastRow = cursor.getRowCount() - 1;
        for (int i = 0; i <= lastRow; i++) {
            String[] values = new String[_columncount];
            Arrays.fill(values, "");
            cursor.setPosition(i);
            values[0] = cursor.GetString("Terr");
            values[1] = cursor.GetString("Number");
            values[2] = cursor.GetString("Pub");
            values[3] = cursor.GetString("Datedue");
            _addrow(values);
        }
        cursor.Close();
        return "";
    }

    // Loads the translation file matching the device language, then translates the activity.
    public static String _loadtranslations() throws Exception {
        // Exactly one code can match. "pl" loads index 7, and English or any unlisted language
        // keeps the default loaded in _activity_create.
        if (_language.equals("fr")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[1]);
        }
        if (_language.equals("it")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[2]);
        }
        if (_language.equals("es")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[3]);
        }
        if (_language.equals("pt")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[4]);
        }
        if (_language.equals("nl")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[5]);
        }
        if (_language.equals("de")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[6]);
        }
        if (_language.equals("pl")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[7]);
        }
        if (_language.equals("ro")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[8]);
        }
        if (_language.equals("ru")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[9]);
        }
        if (_language.equals("ja")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[10]);
        }
        if (_language.equals("uk")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[11]);
        }
        if (_language.equals("el")) {
            translate._file_init(mostCurrent.activityBA, _languagecodes[12]);
        }
        // Applies the loaded translation file to this activity's views, whichever file was loaded.
        translate._translateactivity(mostCurrent.activityBA, mostCurrent._activity);
        return "";
    }

    /**
     * Attached as the tag of each row cell so a tap can find its row. Col records the column.
     */
    public static class _dateduerowcol {
        public int Col;
        public boolean IsInitialized;
        public int Row;

        /**
         * Sets the initialized flag and zeroes both fields. _addrow then assigns the real row and
         * column.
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

    private static class ResumeMessage implements Runnable {
        /**
         * Weak, so a pending message does not keep a closed activity in memory.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // Raises resume only if the posting instance is still current when the message runs. A
            // pause in between cancels it.
            if (datedue.mostCurrent != null && datedue.mostCurrent == activity.get()) {
                datedue.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (datedue) Resume **");
                datedue.processBA.raiseEvent(datedue.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        /**
         * The key code stored before posting, used when the delayed run happens.
         */
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            // Handler results: false for Back finishes the activity and counts as handled; false
            // for any other key means not handled; true or null means handled.
            Boolean result = (Boolean) datedue.processBA.raiseEvent2(datedue.this._activity, false, "activity_keypress",
                    false, keyCode);
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    datedue.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Raises "<lowercased name>_click" with the item title as sender. The tap is always
            // reported as consumed.
            datedue.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling once setup has run, or while no instance is current.
            if (!datedue.afterFirstLayout && datedue.mostCurrent != null) {
                if (datedue.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Pins the layout params to the measured size before setup, so the views
                    // created afterwards use a fixed width and height.
                    datedue.mostCurrent.layout.getLayoutParams().height = datedue.mostCurrent.layout.getHeight();
                    datedue.mostCurrent.layout.getLayoutParams().width = datedue.mostCurrent.layout.getWidth();
                    datedue.afterFirstLayout = true;
                    datedue.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
