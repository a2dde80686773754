/*
 * Shows a scrollable grid of the Territory table from a local SQLite database, with one row per
 * record giving its number, letters, data and check-out count, and lets the user select rows, edit
 * the count, reset every count or export a report file. onCreate builds a BALayout and polls every
 * 5 ms until the layout has a width. Then afterFirstLayout creates the per-instance BA, raises the
 * "globals" event (reaching _globals) and then activity_create and activity_resume.
 * _activity_create opens the database, sizes the scroll view and columns, and calls
 * _loadterritories, which rebuilds the header and rows through _addheader and _addrow. The static
 * handlers share mostCurrent, processBA, _sql and the layout arrays, so they depend on that order
 * of setup.
 */
package com.selnelix.territorymanager;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Activity that forwards its lifecycle, key and menu callbacks to handler methods found by
 * lower-case event name through processBA. The handlers are the static methods further down.
 */
public class checkoutnbrfois extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null between a pause and the
	 * next resume. Every static handler reaches views and activityBA through it.
	 */
	public static checkoutnbrfois mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. It is reset to false in each
	 * onCreate, so every new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has run. It decides whether onCreate builds
	 * processBA, and it is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher built only on the first onCreate. Later instances reuse it, so
	 * it outlives any single activity.
	 */
	public static BA processBA;
    /**
     * Null until afterFirstLayout runs. onResume uses that null to tell a creation still in
     * progress from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem, typically while activity_create runs. It is read when the options
     * menu is built, and it stays null if no item was ever added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance so that only one stays alive, and the weak reference does not keep it in memory.
     */
    public static WeakReference<Activity> previousOne;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			// Built on the application context rather than the activity, so the dispatcher does
			// not hold on to this instance.
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.checkoutnbrfois");
			processBA.loadHtSubs(this.getClass());
	        // Screen density is stored globally so later scale conversions for this process use
	        // it.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishes only a different, still-alive earlier instance; the current one is never
			// finished here.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (checkoutnbrfois).");
				p.finish();
			}
		}
        mostCurrent = this;
		// Clears the shared reference to the old instance's BA until afterFirstLayout installs the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The 5 ms delay gives the view system time to measure the layout before WaitForLayout
		// first checks its width.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms until the current layout has a non-zero width, then calls
	 * afterFirstLayout exactly once. It stops quietly if the layout step already ran or if no
	 * instance is current, for example after a pause.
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
			// Copies the measured size into the layout params so the root keeps these pixel
			// dimensions from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited; a stale instance then
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.checkoutnbrfois");
        
        // Held weakly so the shared process object does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.checkoutnbrfois", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The "globals" event reaches _globals, which creates the arrays and wrappers that
        // activity_create writes into. Running activity_create first would fail on null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (checkoutnbrfois) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has seen it, so later instances receive false as
		// their first-time flag.
		isFirst = false;
		// If activity_create started another activity or finished this one, onPause has already
		// cleared mostCurrent, and the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (checkoutnbrfois) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection on API 11 and above so that menu items added during
				// activity_create show up; any failure is only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		// Created on first use, so menuItems stays null if no item is ever added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection failures are printed and menu building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // Returning false when there are no items means no options menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go on
				        // the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so the item "menuHome" raises "menuhome_click", which
			// reaches _menuhome_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is consumed here and never reaches the default handling.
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
       // The event is raised only if a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the sender of the click event.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return checkoutnbrfois.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Whether an activity_keypress handler exists is looked up once and cached in
        // onKeySubExist.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and the handler runs later from the
            // main handler queue, after onKeyDown has returned.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();//HandleKeyDelayed will run on the main thread
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the handler synchronously, and its result decides whether the key
                // is consumed.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		// Keys the handler does not consume fall through to the default activity behaviour.
		return super.onKeyDown(keyCode, event); 
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key. A false result for Back finishes the
            // activity. Any other false result returns false. With _activity_keypress, Back
            // returns true after finishing, and every other key returns false.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	/**
	 * Null means not yet looked up. After the first key event it caches whether the handler
	 * exists.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent instead of the one the activity
		// started with.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has built _activity raises no events.
        if (_activity == null)
            return;
        // Open message boxes are dismissed before the pause handler runs.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (checkoutnbrfois) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // userClosed is true when the activity is finishing, for example after Back, and false
        // when it only goes to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, the static handlers have no current instance until onResume.
        mostCurrent = null;
        // A finishing instance is not remembered, so the next onCreate does not try to finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
	}
	public void onDestroy() {
		super.onDestroy();
		// Drops the remembered instance so the next onCreate finishes nothing.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During creation the resume event is raised by afterFirstLayout instead, so it fires only
        // once.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        
	}
    /**
     * Posted rather than run inline. When it runs, it raises activity_resume only if the instance
     * it was made for is still the current one.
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
            BA.LogInfo("** Activity (checkoutnbrfois) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results of activities started through processBA are routed back to it.
		processBA.onActivityResult(requestCode, resultCode, data);
        
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Scroll view that holds the grid. Its inner panel is _rowspanel.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvlist = null;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
/**
 * Holds every cell label in row-major order, with no other child views. _getcell finds a cell by
 * its index, so the order of additions matters.
 */
public anywheresoftware.b4a.objects.PanelWrapper _rowspanel = null;
/**
 * Maps a selected row index (Integer) to the text in that row's first column, which is the
 * territory number. _cell_click and _cell_longclick read it by position.
 */
public anywheresoftware.b4a.objects.collections.Map _selectedrows = null;
/**
 * Cursor shared between _loadterritories and _cell_longclick. Each of them reassigns and closes
 * it.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnrecherche_datedue = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeldatedue = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelaskterr = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelsearchdue = null;
/**
 * One database connection for the process. _activity_create opens it and _btncvs_click reopens it.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
public static de.amberhome.locale.AHLocale _locale = null;
public static de.amberhome.locale.AHTranslator _translator = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _androidresources = null;
public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner1 = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectfirst = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectsecond = null;
public anywheresoftware.b4a.objects.ButtonWrapper _spare = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnemail = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelsendemail = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelmois = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltotal = null;
/**
 * 15 slots, of which activity_create fills indices 0 to 12. _loadtranslations picks one by the
 * two-letter language code.
 */
public static String[] _languagecodes = null;
public static boolean _langflag01 = false;
public static boolean _langflag02 = false;
public static boolean _langflag03 = false;
public static boolean _langflag04 = false;
public static boolean _langflag05 = false;
public static boolean _langflag07 = false;
public static boolean _langflag06 = false;
public static boolean _langflag09 = false;
public static boolean _langflag10 = false;
public static boolean _langflag11 = false;
public static boolean _langflag12 = false;
public static boolean _langflag13 = false;
public static boolean _langflag14 = false;
/**
 * Two-letter language code from the locale, compared against fixed codes in _loadtranslations.
 */
public static String _currentlanguage = "";
public static String _pendingtext = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnreset = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncvs = null;
/**
 * Set to 8 in _globals and replaced in _loadterritories by the number of columns in the Territory
 * table. _addrow, _getcell and _rowcount all depend on it.
 */
public static int _columncount = 0;
/**
 * Vertical distance between row tops: row height plus divider width.
 */
public static int _rowstride = 0;
public static int _rowheight = 0;
public static int _panelcolor = 0;
/**
 * Horizontal advance per column. A label's left edge is the sum of the earlier entries.
 */
public static int[] _columnwidths = null;
/**
 * Label width per column: columnwidths minus cellpadding. It is only computed for the columns
 * counted in _activity_create.
 */
public static int[] _computedwidths = null;
public static int _cellpadding = 0;
public static int _dividerwidth = 0;
public static int _selectedrow = 0;
/**
 * Background painted on every cell of a selected row.
 */
public static int _highlightcolor = 0;
/**
 * The style arrays have 15 slots but only indices 0 to 4 are set. Higher columns keep the int
 * default of 0, and any table with more than 15 columns would overrun them.
 */
public static int[] _headerbackgroundcolors = null;
public static int[] _headertextcolors = null;
public static int[] _cellbackgroundcolors = null;
public static int[] _celltextcolors = null;
public static float[] _celltextsizes = null;
public static int[] _cellgravities = null;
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
public com.selnelix.territorymanager.novisits _novisits = null;
public com.selnelix.territorymanager.terrcamp _terrcamp = null;
public com.selnelix.territorymanager.slidingpanels _slidingpanels = null;
public com.selnelix.territorymanager.dbutils _dbutils = null;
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
/**
 * Runs once per activity creation. It loads the layout, sets up translation and the database,
 * sizes the grid and loads the rows. The widths are computed from the scroll view's width right
 * after it is added, before the first fill.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _walcursor = null;
int _c = 0;
mostCurrent._activity.LoadLayout("CheckoutNbrFois",mostCurrent.activityBA);
_locale.Initialize();
// The translator reads its texts from assets for the device locale's language.
_translator.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LocaleExample",_locale.getLanguage());
mostCurrent._currentlanguage = _locale.getLanguage();
mostCurrent._languagecodes[(int) (0)] = "language.en";
mostCurrent._languagecodes[(int) (1)] = "language.fr";
mostCurrent._languagecodes[(int) (2)] = "language.it";
mostCurrent._languagecodes[(int) (3)] = "language.es";
mostCurrent._languagecodes[(int) (4)] = "language.pt";
mostCurrent._languagecodes[(int) (5)] = "language.nl";
mostCurrent._languagecodes[(int) (6)] = "language.de";
mostCurrent._languagecodes[(int) (7)] = "language.polon";
mostCurrent._languagecodes[(int) (8)] = "language.ro";
mostCurrent._languagecodes[(int) (9)] = "language.ru";
mostCurrent._languagecodes[(int) (10)] = "language.ja";
mostCurrent._languagecodes[(int) (11)] = "language.uk";
mostCurrent._languagecodes[(int) (12)] = "language.el";
// Loads the English file first as the default; _loadtranslations may replace it with another
// language.
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (0)]);
_langflag01 = true;
_langflag02 = true;
_langflag03 = true;
_langflag04 = true;
_langflag05 = true;
_langflag06 = true;
_langflag07 = true;
_langflag09 = true;
_langflag10 = true;
_langflag11 = true;
_langflag12 = true;
_langflag13 = true;
_langflag14 = true;
// Adds a menu item with an asset icon; the True argument places it on the action bar.
mostCurrent._activity.AddMenuItem3("Menu","menuHome",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gohome.png").getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem(mostCurrent._translator.GetText("Checkout"),"menuViewCheckout");
mostCurrent._activity.AddMenuItem(mostCurrent._translator.GetText("Checkin"),"menuViewCheckIn");
// On first run the bundled database is copied from assets, so an existing internal copy and its
// edits are never overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db");};
// True allows the database file to be created if it does not exist.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.True);
_walcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (_walcursor.IsInitialized()) { 
_walcursor.setObject(_sql.ExecQuery("PRAGMA journal_mode=WAL"));
_walcursor.Close();};
mostCurrent._scvlist.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._scvlist.FullScroll(anywheresoftware.b4a.keywords.Common.True);
// Rows are added to the scroll view's inner panel, so they scroll while the header panel stays
// fixed.
mostCurrent._rowspanel = mostCurrent._scvlist.getPanel();
mostCurrent._scvlist.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._rowspanel.setColor(_panelcolor);
// Places the scroll view at 5% of the screen width from the left and 35% of the height from the
// top, 70% wide and 60% high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvlist.getObject()),(int) (0+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(int) (0+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._columnwidths[(int) (0)] = (int) (0.5*_cellpadding);
mostCurrent._columnwidths[(int) (1)] = (int) (0.5*(mostCurrent._scvlist.getWidth()));
mostCurrent._columnwidths[(int) (2)] = (int) (0.5*(mostCurrent._scvlist.getWidth()));
// The final widths for columns 0 to 4 are each a quarter of the scroll view width; for example, a
// 700 px view gives 175 px columns. The first three assignments are replaced here, and columns 5
// and up keep width 0.
mostCurrent._columnwidths[(int) (0)] = (int) (0.25*(mostCurrent._scvlist.getWidth()));
mostCurrent._columnwidths[(int) (1)] = (int) (0.25*(mostCurrent._scvlist.getWidth()));
mostCurrent._columnwidths[(int) (2)] = (int) (0.25*(mostCurrent._scvlist.getWidth()));
mostCurrent._columnwidths[(int) (3)] = (int) (0.25*(mostCurrent._scvlist.getWidth()));
mostCurrent._columnwidths[(int) (4)] = (int) (0.25*(mostCurrent._scvlist.getWidth()));
{
final int step29 = 1;
final int limit29 = (int) (_columncount-1);
// Uses the count of 8 set in _globals, so computedwidths entries 0 to 7 are set here. With a
// cellpadding of 0 dip they equal columnwidths.
for (_c = (int) (0); (step29 > 0 && _c <= limit29) || (step29 < 0 && _c >= limit29); _c = ((int)(0 + _c + step29))  ) {
mostCurrent._computedwidths[_c] = (int) (mostCurrent._columnwidths[_c]-_cellpadding);
 }
};
_selectedrow = (int) (-1);
mostCurrent._selectedrows.Initialize();
// Translation comes first, and _loadterritories runs last, so headers use the chosen language and
// the grid reflects any inserted rows.
_loadtranslations();
_insertsamplerows();
_loadterritories();
return "";
}
/**
 * Back finishes the activity and plays a left-to-right slide. It returns True so the key is
 * consumed. Any other key returns False, so HandleKeyDelayed passes it on.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
_overridetransition("left_right","left_right1");
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Appends one grid row built from values, one label per column. The array length must equal
 * _columncount, or the row is only logged and skipped. The new row's index is the current row
 * count, so rows are numbered 0, 1, 2 in the order they are added.
 */
public static String  _addrow(String[] _values) throws Exception{
int _r = 0;
int _col = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
com.selnelix.territorymanager.checkoutnbrfois._checkedtimesrowcol _p = null;
int _left = 0;
if (_values.length!=_columncount) { 
anywheresoftware.b4a.keywords.Common.Log("Wrong number of values.");
if (true) return "";
 };
_r = _rowcount();
_col = 0;
_left = 0;
_left = (int) (0);
{
final int step13 = 1;
final int limit13 = (int) (_columncount-1);
for (_col = (int) (0); (step13 > 0 && _col <= limit13) || (step13 < 0 && _col >= limit13); _col = ((int)(0 + _col + step13))  ) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The "cell" event prefix routes taps and long presses to _cell_click and _cell_longclick.
_lbl.Initialize(mostCurrent.activityBA,"cell");
_lbl.setText(_values[_col]);
_lbl.setGravity(_cellgravities[_col]);
_lbl.setTextSize(_celltextsizes[_col]);
_lbl.setTextColor(_celltextcolors[_col]);
_lbl.setColor(_cellbackgroundcolors[_col]);
_p = new com.selnelix.territorymanager.checkoutnbrfois._checkedtimesrowcol();
_p.Initialize();
_p.Col = _col;
_p.Row = _r;
// The tag records the cell's row and column so the click handlers can find the row.
_lbl.setTag((Object)(_p));
// The row top is r times rowstride. At density 2, a 40 dip row plus a 1 dip divider gives 82 px,
// so row 3 starts at 246 px.
mostCurrent._rowspanel.AddView((android.view.View)(_lbl.getObject()),_left,(int) (_r*_rowstride),mostCurrent._computedwidths[_col],_rowheight);
_left = (int) (_left+mostCurrent._columnwidths[_col]);
 }
};
// The panel grows to fit every row, which lets the scroll view scroll over all of them.
mostCurrent._rowspanel.setHeight((int) (_rowcount()*_rowstride));
return "";
}
public static String  _btncontact_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Publishers"));
return "";
}
/**
 * Exports Number, Datas and Nbrfois for every territory, sorted by number, as a CSV file in the
 * external storage root. The database is reopened without create mode before the query.
 */
public static String  _btncvs_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog _dialog = null;
_list1 = new anywheresoftware.b4a.objects.collections.List();
_su = new anywheresoftware.b4a.objects.StringUtils();
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.FileDialog();
// Creates the export folder in the external root if it is not already there.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"TerritoryManager_File_to_Print")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"TerritoryManager_File_to_Print");};
_sql.Close();
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.False);
_list1 = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,_sql,"SELECT Number,Datas,Nbrfois FROM Territory ORDER BY Number ASC",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
_su.SaveCSV(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/","Territory_CheckoutReport.cvs",BA.ObjectToChar(" / "),_list1);
anywheresoftware.b4a.keywords.Common.Msgbox("Territory_CheckoutReport.cvs, saved","EXPORT FILE",mostCurrent.activityBA);
return "";
}
public static String  _btnemail_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Email"));
return "";
}
public static String  _btnrecherche_datedue_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("DateDueCalendar"));
return "";
}
/**
 * Sets Nbrfois to 0 on every Territory row, then rebuilds the grid. The rebuild also clears the
 * selection.
 */
public static String  _btnreset_click() throws Exception{
_sql.ExecNonQuery("UPDATE Territory SET Nbrfois = '"+BA.NumberToString(0)+"'");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Territory Report Clear",anywheresoftware.b4a.keywords.Common.True);
_clearrows();
_loadterritories();
return "";
}
public static String  _button2_click() throws Exception{
return "";
}
/**
 * Toggles the selection of the tapped cell's row, then lists the selected numbers in the title,
 * for example "Assigned Territory = 12 / 15".
 */
public static String  _cell_click() throws Exception{
com.selnelix.territorymanager.checkoutnbrfois._checkedtimesrowcol _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
String _title = "";
_p = new com.selnelix.territorymanager.checkoutnbrfois._checkedtimesrowcol();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag was set in _addrow; only cell labels carry this type.
_p = (com.selnelix.territorymanager.checkoutnbrfois._checkedtimesrowcol)(_lbl.getTag());
_togglerow(_p.Row);
_i = 0;
_title = "Assigned Territory = ";
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._selectedrows.getSize()-1);
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))  ) {
if (_i==0) { 
_title = _title+BA.ObjectToString(mostCurrent._selectedrows.GetValueAt(_i));
 }else {
_title = _title+" / "+BA.ObjectToString(mostCurrent._selectedrows.GetValueAt(_i));
 };
 }
};
mostCurrent._activity.setTitle(_title);
return "";
}
/**
 * Toggles the long-pressed row, so a row that was already selected is removed. Then, for each
 * selected territory number, it asks for a new check-out count for every Territory record with
 * that number and stores it. It ends by rebuilding the grid, which clears the selection, and
 * resetting the title.
 */
public static String  _cell_longclick() throws Exception{
com.selnelix.territorymanager.checkoutnbrfois._checkedtimesrowcol _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
String _resultat = "";
int _response = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputd = null;
int _j = 0;
String _nbrfois = "";
int _newcount = 0;
_p = new com.selnelix.territorymanager.checkoutnbrfois._checkedtimesrowcol();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_i = 0;
_j = 0;
_resultat = "";
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_p = (com.selnelix.territorymanager.checkoutnbrfois._checkedtimesrowcol)(_lbl.getTag());
_togglerow(_p.Row);
{
final int step18 = 1;
final int limit18 = (int) (mostCurrent._selectedrows.getSize()-1);
for (_i = (int) (0); (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18))  ) {
if (_i==0) { 
_resultat = _resultat+BA.ObjectToString(mostCurrent._selectedrows.GetValueAt(_i));
 }else {
_resultat = _resultat+" / "+BA.ObjectToString(mostCurrent._selectedrows.GetValueAt(_i));
 };
_nbrfois = BA.ObjectToString(mostCurrent._selectedrows.GetValueAt(_i));
mostCurrent._cursor.setObject(_sql.ExecQuery2("SELECT * FROM Territory WHERE Number = ?",new String[]{_nbrfois}));
{
final int step28 = 1;
final int limit28 = (int) (mostCurrent._cursor.getRowCount()-1);
for (_j = (int) (0); (step28 > 0 && _j <= limit28) || (step28 < 0 && _j >= limit28); _j = ((int)(0 + _j + step28))  ) {
// Lets pending UI messages run before each modal dialog is shown.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._cursor.setPosition(_j);
_inputd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputd.setInputType(_inputd.INPUT_TYPE_NUMBERS);
_response = _inputd.Show("Enter A Number","Number times as been Checked out","OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Cancel or an empty entry leaves the stored count unchanged.
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL || _inputd.getInput().equals("")) { 
 }else {
// The input is parsed as a double and truncated, so "3.7" is stored as 3.
_newcount = (int) (Double.parseDouble(_inputd.getInput()));
_sql.ExecNonQuery2("UPDATE Territory SET Nbrfois = ? WHERE Number = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(BA.NumberToString(_newcount)),(Object)(_nbrfois)}));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Territory N°"+_nbrfois+" Times Checked Out Updated",anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
// Closes the cursor for this number before the next selected number reuses it.
mostCurrent._cursor.Close();
 }
};
_clearrows();
_loadterritories();
mostCurrent._activity.setTitle("Assigned Territory = ");
return "";
}
/**
 * Removes views from last to first so that the indexes still to be removed stay valid. It also
 * sets the panel height to 0 and empties the selection. The header panel is left in place.
 */
public static String  _clearrows() throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = -1;
final int limit2 = (int) (0);
for (_i = (int) (mostCurrent._rowspanel.getNumberOfViews()-1); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
mostCurrent._rowspanel.RemoveViewAt(_i);
 }
};
mostCurrent._rowspanel.setHeight((int) (0));
mostCurrent._selectedrows.Clear();
return "";
}
/**
 * Inserts 100 rows into Checkout, with keys 1001 to 1100, inside one transaction. If any insert
 * throws, the error is logged, TransactionSuccessful is skipped, and EndTransaction discards every
 * insert of this call.
 */
public static String  _insertsamplerows() throws Exception{
int _i = 0;
_i = 0;
_sql.BeginTransaction();
try {
{
final int step3 = 1;
final int limit3 = (int) (100);
for (_i = (int) (1); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
_sql.ExecNonQuery2("INSERT INTO Checkout VALUES (?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1000+_i),(Object)("Terr"+BA.NumberToString(_i)),(Object)("Pub"+BA.NumberToString(_i)),(Object)("Datedue"+BA.NumberToString(_i))}));
 }
};
_sql.TransactionSuccessful();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
_sql.EndTransaction();
return "";
}
/**
 * Returns the text of the cell at row r, column col, found through _getcell.
 */
public static String  _getcelltext(int _r,int _col) throws Exception{
if (true) return _getcell(_r,_col).getText();
return "";
}
/**
 * Finds a cell by its index in row-major order, r times columncount plus col. With 11 columns, row
 * 2, column 0 is view 22. This only works while columncount matches the count used when the rows
 * were added.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _getcell(int _r,int _col) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(mostCurrent._rowspanel.GetView((int) (_r*_columncount+_col)).getObject()));
if (true) return _lbl;
return null;
}
/**
 * Runs through the "globals" event before each activity_create. It rebuilds the per-instance
 * views, arrays and collections and resets the grid settings.
 */
public static String  _globals() throws Exception{
_languagecodes = new String[(int) (15)];
java.util.Arrays.fill(_languagecodes,"");
_langflag01 = false;
_langflag02 = false;
_langflag03 = false;
_langflag04 = false;
_langflag05 = false;
_langflag07 = false;
_langflag06 = false;
_langflag09 = false;
_langflag10 = false;
_langflag11 = false;
_langflag12 = false;
_langflag13 = false;
_langflag14 = false;
mostCurrent._currentlanguage = "";
mostCurrent._scvlist = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rowspanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._selectedrows = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_columncount = 0;
_rowstride = 0;
_rowheight = 0;
_panelcolor = 0;
// Sized 15 like the other per-column arrays, so the grid can have at most 15 columns.
mostCurrent._columnwidths = new int[(int) (15)];
mostCurrent._computedwidths = new int[(int) (15)];
_cellpadding = (int) (0);
_dividerwidth = (int) (0);
_selectedrow = (int) (0);
_highlightcolor = 0;
_highlightcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_columncount = (int) (8);
_cellpadding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
_dividerwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// Rows are spaced by their height plus one divider; for example, 40 dip plus 1 dip gives a 41 dip
// stride.
_rowstride = (int) (_rowheight+_dividerwidth);
_panelcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (68),(int) (68),(int) (68));
_headerbackgroundcolors = new int[(int) (15)];
_headerbackgroundcolors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (255));
_headerbackgroundcolors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (255));
_headerbackgroundcolors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (160),(int) (160));
_headerbackgroundcolors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (130),(int) (130));
_headerbackgroundcolors[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (130),(int) (130));
_headertextcolors = new int[(int) (15)];
_headertextcolors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.Red;
_headertextcolors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Red;
_headertextcolors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_headertextcolors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
_headertextcolors[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
_cellbackgroundcolors = new int[(int) (15)];
_cellbackgroundcolors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_cellbackgroundcolors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_cellbackgroundcolors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_cellbackgroundcolors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_cellbackgroundcolors[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.Black;
_celltextcolors = new int[(int) (15)];
_celltextcolors[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.Green;
_celltextcolors[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
_celltextcolors[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.White;
_celltextcolors[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.Green;
_celltextcolors[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.Green;
_celltextsizes = new float[(int) (15)];
_celltextsizes[(int) (0)] = 15f;
_celltextsizes[(int) (1)] = 15f;
_celltextsizes[(int) (2)] = 15f;
_celltextsizes[(int) (3)] = 15f;
_celltextsizes[(int) (4)] = 15f;
_cellgravities = new int[(int) (15)];
_cellgravities[(int) (0)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
_cellgravities[(int) (1)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
_cellgravities[(int) (2)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
_cellgravities[(int) (3)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
_cellgravities[(int) (4)] = anywheresoftware.b4a.keywords.Common.Gravity.CENTER;
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnrecherche_datedue = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labeldatedue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelaskterr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelsearchdue = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._androidresources = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._autocompleteedittext1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spare = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnemail = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labelsendemail = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelmois = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeltotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pendingtext = "";
mostCurrent._btnreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncvs = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * The header label's tag holds its column index, which is shown in the title.
 */
public static String  _header_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _index = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_index = (int)(BA.ObjectToNumber(_lbl.getTag()));
mostCurrent._activity.setTitle("Header clicked: "+BA.NumberToString(_index));
return "";
}
/**
 * The menu handlers open another activity, named by string.
 */
public static String  _menuhome_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Main"));
return "";
}
public static String  _menuviewcheckin_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("ViewCheckIn"));
return "";
}
public static String  _menuviewcheckout_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("sform"));
return "";
}
/**
 * The number of cell views divided by the number of columns, truncated. For example, 44 views with
 * 11 columns gives 4 rows.
 */
public static int  _rowcount() throws Exception{
if (true) return (int) (mostCurrent._rowspanel.getNumberOfViews()/(double)_columncount);
return 0;
}
/**
 * Creates the process-wide database, locale, translator and rectangle objects used across
 * instances.
 */
public static String  _process_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_locale = new de.amberhome.locale.AHLocale();
_translator = new de.amberhome.locale.AHTranslator();
_rectfirst = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rectsecond = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
return "";
}
/**
 * Rebuilds the whole grid from the Territory table. It clears the existing rows, counts the
 * table's columns, adds missing columns to older tables, builds the header once and adds one row
 * per record in ascending Number order.
 */
public static String  _loadterritories() throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _r = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _min = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _max = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _today = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _yesterday = null;
String[] _colname = null;
String[] _vals = null;
_i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_r = 0;
_min = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_max = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_today = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_yesterday = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_clearrows();
_columncount = (int) (0);
mostCurrent._cursor.setObject(_sql.ExecQuery("SELECT * FROM Territory"));
// The column count comes from the table before any column is added, and the grid uses it for this
// load.
_columncount = mostCurrent._cursor.getColumnCount();
_colname = new String[_columncount];
java.util.Arrays.fill(_colname,"");
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._cursor.getColumnCount()-1);
for (_i = (int) (0); (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13))  ) {
_colname[_i] = mostCurrent._cursor.GetColumnName(_i);
 }
};
// Tables with fewer than 3 columns get all ten extra columns. Tables with 3 to 10 columns get only
// Letters. Tables with 11 or more are left as they are.
if (mostCurrent._cursor.getColumnCount()<3) { 
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Number INTEGER NOT NULL DEFAULT ('')");
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Lang TEXT NULL DEFAULT ('')");
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Note TEXT NULL DEFAULT ('')");
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN NoVisits TEXT NULL DEFAULT ('')");
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Name TEXT NULL DEFAULT ('')");
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Address TEXT NULL DEFAULT ('')");
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Image BLOB NULL DEFAULT ('')");
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Nbrfois INTEGER NOT NULL DEFAULT ('0')");
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Groupov TEXT NULL DEFAULT ('')");
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Letters TEXT NULL DEFAULT ('')");
 }else if(mostCurrent._cursor.getColumnCount()>=3 && mostCurrent._cursor.getColumnCount()<11) { 
_sql.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Letters TEXT NULL DEFAULT ('')");
 };
mostCurrent._cursor.Close();
_sql.BeginTransaction();
_c.setObject(_sql.ExecQuery("SELECT Number, Datas, Nbrfois, Letters FROM Territory ORDER BY Number ASC"));
// Only slots 0 to 3 are filled; every other column shows an empty string.
_vals = new String[_columncount];
java.util.Arrays.fill(_vals,"");
_vals[(int) (0)] = _translator.GetText("Number");
_vals[(int) (1)] = _translator.GetText("A,B,C...");
_vals[(int) (2)] = _translator.GetText("Territories");
_vals[(int) (3)] = _translator.GetText("Time as been Checked out");
// The header is built only on the first load; later reloads keep the existing header labels.
_addheader(_vals);
{
final int step52 = 1;
final int limit52 = (int) (_c.getRowCount()-1);
for (_r = (int) (0); (step52 > 0 && _r <= limit52) || (step52 < 0 && _r >= limit52); _r = ((int)(0 + _r + step52))  ) {
_vals = new String[_columncount];
java.util.Arrays.fill(_vals,"");
_c.setPosition(_r);
// Columns 0 to 3 show Number, Letters, Datas and Nbrfois. Column 0 is what the selection map
// stores.
_vals[(int) (0)] = _c.GetString("Number");
_vals[(int) (1)] = _c.GetString("Letters");
_vals[(int) (2)] = _c.GetString("Datas");
_vals[(int) (3)] = _c.GetString("Nbrfois");
_addrow(_vals);
 }
};
_c.Close();
_sql.TransactionSuccessful();
_sql.EndTransaction();
return "";
}
/**
 * Looks up two animation resource ids by name in the application's R.anim class by reflection,
 * then applies them to the current activity. Called right after Finish, the pair sets the closing
 * transition.
 */
public static String  _overridetransition(String _animin,String _animout) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _packagename = "";
int _id = 0;
int _idout = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_id = 0;
_id = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animin)));
_idout = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animout)));
_r.Target = _r.GetActivity(processBA);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_id),(Object)(_idout)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Sets the text of the cell at row r, column col, found through _getcell.
 */
public static String  _setcelltext(int _r,int _col,String _text) throws Exception{
_getcell(_r,_col).setText(_text);
return "";
}
/**
 * Builds the header labels once; if the header panel is already initialized it returns at once.
 * Labels use the "header" prefix, so taps reach _header_click, and their tag is the column index.
 */
public static String  _addheader(String[] _values) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _c = 0;
int _left = 0;
if (mostCurrent._headerpanel.IsInitialized()) { 
if (true) return "";};
mostCurrent._headerpanel.Initialize(mostCurrent.activityBA,"");
anywheresoftware.b4a.keywords.Common.Log("Head");
_c = 0;
_left = 0;
_left = (int) (0);
{
final int step8 = 1;
final int limit8 = (int) (_columncount-1);
for (_c = (int) (0); (step8 > 0 && _c <= limit8) || (step8 < 0 && _c >= limit8); _c = ((int)(0 + _c + step8))  ) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"header");
_lbl.setText(_values[_c]);
_lbl.setGravity(_cellgravities[_c]);
_lbl.setTextSize(_celltextsizes[_c]);
_lbl.setColor(_headerbackgroundcolors[_c]);
_lbl.setTextColor(_headertextcolors[_c]);
_lbl.setTag((Object)(_c));
mostCurrent._headerpanel.AddView((android.view.View)(_lbl.getObject()),_left,(int) (0),mostCurrent._computedwidths[_c],_rowheight);
_left = (int) (_left+mostCurrent._columnwidths[_c]);
 }
};
// The header sits one rowstride above the scroll view and is exactly as wide, so its columns line
// up with the cells below.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._headerpanel.getObject()),mostCurrent._scvlist.getLeft(),(int) (mostCurrent._scvlist.getTop()-_rowstride),mostCurrent._scvlist.getWidth(),_rowstride);
return "";
}
/**
 * Loads the translation file for the current language code, for example "pl" selects index 7.
 * Codes with no match keep the English file loaded in activity_create. Then it translates the
 * activity's views.
 */
public static String  _loadtranslations() throws Exception{
if (mostCurrent._currentlanguage.equals("fr")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (1)]);
 };
if (mostCurrent._currentlanguage.equals("it")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (2)]);
 };
if (mostCurrent._currentlanguage.equals("es")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (3)]);
 };
if (mostCurrent._currentlanguage.equals("pt")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (4)]);
 };
if (mostCurrent._currentlanguage.equals("nl")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (5)]);
 };
if (mostCurrent._currentlanguage.equals("de")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (6)]);
 };
if (mostCurrent._currentlanguage.equals("pl")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (7)]);
 };
if (mostCurrent._currentlanguage.equals("ro")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (8)]);
 };
if (mostCurrent._currentlanguage.equals("ru")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (9)]);
 };
if (mostCurrent._currentlanguage.equals("ja")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (10)]);
 };
if (mostCurrent._currentlanguage.equals("uk")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (11)]);
 };
if (mostCurrent._currentlanguage.equals("el")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (12)]);
 };
mostCurrent._translate._translateactivity(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
/**
 * If the row is already selected, its default background is restored and it is removed from the
 * selection. Otherwise it is stored with its column 0 text as the value and painted with the
 * highlight colour.
 */
public static String  _togglerow(int _row) throws Exception{
int _col = 0;
_col = 0;
if (mostCurrent._selectedrows.ContainsKey((Object)(_row))) { 
{
final int step3 = 1;
final int limit3 = (int) (_columncount-1);
for (_col = (int) (0); (step3 > 0 && _col <= limit3) || (step3 < 0 && _col >= limit3); _col = ((int)(0 + _col + step3))  ) {
_getcell(_row,_col).setColor(_cellbackgroundcolors[_col]);
 }
};
mostCurrent._selectedrows.Remove((Object)(_row));
 }else {
mostCurrent._selectedrows.Put((Object)(_row),(Object)(_getcelltext(_row,(int) (0))));
{
final int step8 = 1;
final int limit8 = (int) (_columncount-1);
for (_col = (int) (0); (step8 > 0 && _col <= limit8) || (step8 < 0 && _col >= limit8); _col = ((int)(0 + _col + step8))  ) {
_getcell(_row,_col).setColor(_highlightcolor);
 }
};
 };
return "";
}
/**
 * Tag object attached to each cell label, holding its grid row and column.
 */
public static class _checkedtimesrowcol{
public boolean IsInitialized;
public int Row;
public int Col;
public void Initialize() {
// Marks the object as set up and resets its row and column to 0.
IsInitialized = true;
Row = 0;
Col = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Calls the main class's initializeProcessGlobals by reflection. Any failure is rethrown as a
 * RuntimeException, which stops the creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }
/**
 * Raises the "globals" event, which is dispatched to _globals.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
}
