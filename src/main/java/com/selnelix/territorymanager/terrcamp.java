/*
 * Shows a territory-campaign screen. An Android activity hosts a scrollable grid of label cells
 * filled from a local SQLite database. Its menu switches the grid between campaign entries,
 * today's check-ins, this month's check-ins and those marked returned but not worked. The
 * lifecycle methods build the process and activity runtime contexts, wait for the first layout,
 * then raise "globals", "activity_create" and "activity_resume"; the lowercase underscore methods
 * are the handlers those events and menu clicks reach. Static state such as the database, colors
 * and column sizes is shared across instances, while views hang off mostCurrent. The grid methods
 * rely on the table panel holding only cells, added row by row, so a cell's view index is row
 * times column count plus column.
 */
package com.selnelix.territorymanager;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;

public class terrcamp extends android.app.Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground, or null after onPause. Static handlers reach views
	 * and activityBA only through it, so they must run only while an instance is current.
	 */
	public static terrcamp mostCurrent;
	/**
	 * Becomes true once the current instance's layout has a nonzero width and afterFirstLayout has
	 * been called. Every onCreate sets it back to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, so the process BA
	 * is built once and activity_create can tell a first start from a re-creation.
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
     * Points to an instance that paused without finishing. The next onCreate finishes it so only
     * one instance remains, and the weak reference lets it be collected meanwhile.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On the first creation in the process, the process-wide BA is built and event subs are
		// loaded from this class. The screen density is stored so layout code can scale dip
		// values.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.terrcamp");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (terrcamp).");
				p.finish();
			}
		}
        mostCurrent = this;
 		// Drops the shared reference to the old activity BA until afterFirstLayout makes one for
 		// this instance.
 		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // View sizes are known only after Android measures the layout, so the rest of setup is
        // deferred to a poller posted on the main handler.
        WaitForLayout wl = new WaitForLayout();
        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the current instance's layout has been measured, then pins its layout
	 * params to the measured size and calls afterFirstLayout once. It stops without reposting if
	 * setup already ran or if no instance is current.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so it checks again 5 ms
			// later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's runtime context and activity wrapper, then raises events in a fixed
	 * order: SHELL and CREATE only in shell mode, then globals, then activity_create with isFirst,
	 * then activity_resume. Globals must run before activity_create, because the create handler
	 * writes into arrays that _globals allocates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.terrcamp");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the counter the view wrappers draw ids from before this instance's views are
        // made.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.terrcamp", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, reached through main, are set up before this activity's globals, which
        // recreate view wrappers and grid settings on each creation.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (terrcamp) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Later creations pass false to activity_create, so first-time-only work can be skipped.
		isFirst = false;
		// The create handler can open modal dialogs, such as the message box in _loadcamplist, and
		// the instance may stop being current meanwhile. In that case no resume is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (terrcamp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt through reflection so items added
        // during activity_create appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar's home button is enabled only when a handler for its click exists.
            // Any exception from the reflective calls, for example when there is no action bar, is
            // printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Without collected items it returns false, so no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged for the
				        // bar appear in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA's culture, and a click raises name plus
            // "_click". For example, "menuViewCheckout" becomes "menuviewcheckout_click" and
            // reaches _menuviewcheckout_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises its own handler event and is consumed; every other item
    // goes to the framework.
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
       // Focus changes are forwarded only when a handler for them exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Bound to one lowercased event name. It raises that event with the item's title as the sender
	 * and always reports the click as consumed.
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
		return terrcamp.class;
	}
	/**
	 * Caches whether the key handlers exist; null means not looked up yet, so each lookup happens
	 * once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, the back key is handed to the handler in a later message and
			// reported consumed at once; the handler's answer then decides whether the activity
			// finishes.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys go to the handler at once and reach the framework only when it
				// returns false.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress; a null or true result counts as consumed. A false result for the
	 * back key finishes the activity directly, which is why the posted back-key path can report
	 * consumption in advance. For any other key, false leaves the key to the framework.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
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
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Looks up the key-up handler once per instance; its null or true result consumes the key,
		// and false passes the key to the framework.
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
		// Stores the new intent so later getIntent calls return it instead of the one that started
		// the activity.
		this.setIntent(intent);
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has no wrapper or activity BA, so nothing is
        // raised.
        if (_activity == null)
            return;
        // Open message boxes are dismissed before the pause event reaches the handler.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (terrcamp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing: true when the activity is closing, false when it is only
        // being covered or stopped.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending layout polls and resume messages ignore this
        // instance. Only an instance that is not finishing is remembered, so the next onCreate can
        // close it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
		// A destroyed instance is no longer one for the next onCreate to finish.
		previousOne = null;
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting delays activity_resume until onResume has returned; the message checks again
        	// that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
    }
    /**
     * Holds its activity weakly and raises activity_resume only if that activity is still the
     * current one when the message runs. A resume followed quickly by a pause is therefore
     * dropped.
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
            BA.LogInfo("** Activity (terrcamp) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Every result is handed to processBA; super is not called.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Calls main.initializeProcessGlobals through reflection using the app's package name. Any
     * failure, such as a missing class or method, is rethrown unchecked and aborts creation.
     */
    public static void initializeProcessGlobals() {
    	
    	try {
    		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static de.amberhome.locale.AHLocale _locale = null;
/**
 * Supplies the text for menu titles, headers, toasts and dialogs. _activity_create initialises it
 * from the asset folder with the device language.
 */
public static de.amberhome.locale.AHTranslator _translator = null;
public static anywheresoftware.b4a.sql.SQL _database = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _recta = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rectb = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
/**
 * Has 15 slots; _activity_create fills 0 to 12, and those indexes are the ones _applylanguage
 * picks from.
 */
public static String[] _languagecodes = null;
public static boolean _languageflag3 = false;
public static boolean _languageflag4 = false;
public static boolean _languageflag5 = false;
public static boolean _languageflag6 = false;
public static boolean _languageflag7 = false;
public static boolean _languageflag8 = false;
public static boolean _languageflag0 = false;
public static boolean _languageflag9 = false;
public static boolean _languageflag10 = false;
public static boolean _languageflag11 = false;
public static boolean _languageflag12 = false;
public static boolean _languageflag13 = false;
public static boolean _languageflag14 = false;
/**
 * The device language code read in _activity_create, which _applylanguage compares against.
 */
public static String _currentlanguage = "";
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvlist = null;
/**
 * Set to 6 in _globals. Every row array passed to _addrow must have this length, and _getcell and
 * _rowcount divide and multiply by it.
 */
public static int _columncount = 0;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _tablepanel = null;
/**
 * Maps a selected row index to that row's first-column text; cleared whenever the grid is cleared.
 */
public anywheresoftware.b4a.objects.collections.Map _selectedrows = null;
/**
 * -1 after creation means no row is selected.
 */
public static int _selectedrow = 0;
/**
 * Height of one cell row in pixels, 30 dip scaled by density.
 */
public static int _rowheight_1 = 0;
public static int _highlightcolor = 0;
/**
 * Horizontal step of each column in pixels; a cell's left edge is the sum of the weights before
 * it.
 */
public static int[] _columnweights = null;
/**
 * Drawn width of each column, its weight minus the cell gap, so a strip of the panel color shows
 * between cells.
 */
public static int[] _columnwidth_1 = null;
public static int _cellgap = 0;
public static int _dividerwidth = 0;
public static int _selectedcolor = 0;
/**
 * Vertical step per row, the row height plus the divider, so a strip of panel color shows between
 * rows.
 */
public static int _rowstride = 0;
public static int[] _headerbackgroundcolors = null;
public static int[] _headertextcolors = null;
public static int[] _rowbackgroundcolors = null;
public static int[] _rowtextcolors = null;
public static float[] _textsizes = null;
public static int[] _gravities = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncamplist = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreset = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelcampstat = null;
/**
 * Row counts of TerrCamp and Territory, taken at creation for the campaign percentage.
 */
public static int _campcount = 0;
public static int _territorycount = 0;
public anywheresoftware.b4a.objects.LabelWrapper _labelcover = null;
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
public com.selnelix.territorymanager.urgentterritory _urgentterritory = null;
public com.selnelix.territorymanager.novisits _novisits = null;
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
/**
 * Loads the layout, sets up translation, the menu, the database and the grid, shows the campaign
 * percentage, then fills the grid with the campaign list. The translator must be ready before menu
 * titles are looked up, and the scroll view must be added before column sizes are read from its
 * width.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("TerrCamp",mostCurrent.activityBA);
_locale.Initialize();
_translator.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LocaleExample",_locale.getLanguage());
_currentlanguage = _locale.getLanguage();
_languagecodes[(int) (0)] = "language.en";
_languagecodes[(int) (1)] = "language.fr";
_languagecodes[(int) (2)] = "language.it";
_languagecodes[(int) (3)] = "language.es";
_languagecodes[(int) (4)] = "language.pt";
_languagecodes[(int) (5)] = "language.nl";
_languagecodes[(int) (6)] = "language.de";
_languagecodes[(int) (7)] = "language.polon";
_languagecodes[(int) (8)] = "language.ro";
_languagecodes[(int) (9)] = "language.ru";
_languagecodes[(int) (10)] = "language.ja";
_languagecodes[(int) (11)] = "language.uk";
_languagecodes[(int) (12)] = "language.el";
// The English file is loaded first; _applylanguage replaces it when the device language matches
// another code.
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (0)]);
_languageflag3 = anywheresoftware.b4a.keywords.Common.True;
_languageflag4 = anywheresoftware.b4a.keywords.Common.True;
_languageflag5 = anywheresoftware.b4a.keywords.Common.True;
_languageflag6 = anywheresoftware.b4a.keywords.Common.True;
_languageflag7 = anywheresoftware.b4a.keywords.Common.True;
_languageflag0 = anywheresoftware.b4a.keywords.Common.True;
_languageflag8 = anywheresoftware.b4a.keywords.Common.True;
_languageflag9 = anywheresoftware.b4a.keywords.Common.True;
_languageflag10 = anywheresoftware.b4a.keywords.Common.True;
_languageflag11 = anywheresoftware.b4a.keywords.Common.True;
_languageflag12 = anywheresoftware.b4a.keywords.Common.True;
_languageflag13 = anywheresoftware.b4a.keywords.Common.True;
_languageflag14 = anywheresoftware.b4a.keywords.Common.True;
// Home item with an icon from assets; the final true asks for it in the action bar.
mostCurrent._activity.AddMenuItem3("Menu","menuHome",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gohome.png").getObject()),anywheresoftware.b4a.keywords.Common.True);
// Each event name reaches the handler of the same name lowercased plus "_click", such as
// _menuviewcheckout_click.
mostCurrent._activity.AddMenuItem(_translator.GetText("Checkout"),"menuViewCheckout");
mostCurrent._activity.AddMenuItem(_translator.GetText("Checkin"),"menuViewCheckIn");
mostCurrent._activity.AddMenuItem(_translator.GetText("List of the month"),"listofmonth");
mostCurrent._activity.AddMenuItem(_translator.GetText("Checkin Today"),"checkintoday");
mostCurrent._activity.AddMenuItem(_translator.GetText("Returned but not worked"),"rnw");
mostCurrent._activity.AddMenuItem(_translator.GetText("See All"),"seeall");
//copy the bundled database to external storage when it is not there yet
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db")==anywheresoftware.b4a.keywords.Common.False) { 
// On first run the database bundled in assets is copied into the internal folder; later launches
// open that copy, so stored data persists.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db");
 };
// The true argument creates the file if it is still absent.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.True);
// The scroll view's inner panel starts at height 0 and grows as _addrow adds rows.
mostCurrent._scvlist.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._scvlist.FullScroll(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scvlist.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tablepanel = mostCurrent._scvlist.getPanel();
// The blue panel color shows through the gaps between cells and rows and acts as grid lines.
mostCurrent._tablepanel.setColor(_highlightcolor);
// Placed at 5% of the activity width from the left and 30% of its height from the top, 70% wide
// and 40% tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scvlist.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
// Each of the first four columns gets a quarter of the view width; for example 700 px gives 175.
// Column 4 is set to 0 and column 5 keeps the array's default 0, so those cells have zero width
// and the four visible columns fill the view.
_columnweights[(int) (0)] = (int) (mostCurrent._scvlist.getWidth()/(double)4);
_columnweights[(int) (1)] = (int) (mostCurrent._scvlist.getWidth()/(double)4);
_columnweights[(int) (2)] = (int) (mostCurrent._scvlist.getWidth()/(double)4);
_columnweights[(int) (3)] = (int) (mostCurrent._scvlist.getWidth()/(double)4);
_columnweights[(int) (4)] = (int) (0);
{
final int step17 = 1;
final int limit17 = (int) (_columncount-1);
for (_i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
// Max keeps widths non-negative: with a 2 px gap, 175 gives 173, and 0 gives 0 instead of -2.
_columnwidth_1[_i] = (int) (anywheresoftware.b4a.keywords.Common.Max(0,_columnweights[_i]-_cellgap));
 }
};
//no row is selected at start
_selectedrow = (int) (-1);
mostCurrent._selectedrows.Initialize();
// The counts arrive as strings and are parsed through double before the int cast.
_territorycount = (int) (Double.parseDouble(_database.ExecQuerySingleResult("Select count(Number)FROM Territory")));
_campcount = (int) (Double.parseDouble(_database.ExecQuerySingleResult("Select count(Number)FROM Terrcamp")));
// Percentage of territories in the campaign, rounded down: 37 of 120 gives 3700/120 = 30.83, shown
// as 30. With zero territories the double division gives infinity or NaN, which the int cast turns
// into Integer.MAX_VALUE or 0.
mostCurrent._labelcampstat.setText((Object)((int) anywheresoftware.b4a.keywords.Common.Floor((_campcount*100)/(double)_territorycount)));
_applylanguage();
// Sample rows are written first, then the grid shows the campaign list.
_insertsamplerows();
_loadcamplist();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Appends one row of cells under the existing ones, or only logs when the array length differs
 * from the column count. The new row index is the current row count, so cells sit at top rowstride
 * times index; for example, with three rows and a 62 px stride, the top is 186. Each cell's left
 * is the running sum of earlier weights, so column 2 starts at 350 with 175 px weights. Every cell
 * raises "cell" on click and carries its row and column in its tag.
 */
public static String  _addrow(String[] _valuesx) throws Exception{
com.selnelix.territorymanager.terrcamp._terrcamprowcol _rc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcell = null;
int _r = 0;
int _c = 0;
int _i = 0;
if (_valuesx.length!=_columncount) { 
anywheresoftware.b4a.keywords.Common.Log("Wrong number of values.");
if (true) return "";
 };
_r = _rowcount();
_c = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_columncount-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_lblcell = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcell.Initialize(mostCurrent.activityBA,"cell");
_lblcell.setText((Object)(_valuesx[_i]));
_lblcell.setGravity(_gravities[_i]);
_lblcell.setTextSize(_textsizes[_i]);
_lblcell.setTextColor(_rowtextcolors[_i]);
_lblcell.setColor(_rowbackgroundcolors[_i]);
//the tag keeps the cell's row and column for the click handler
_rc = new com.selnelix.territorymanager.terrcamp._terrcamprowcol();
_rc.Initialize();
_rc.Col = _i;
_rc.Row = _r;
_lblcell.setTag((Object)(_rc));
mostCurrent._tablepanel.AddView((android.view.View)(_lblcell.getObject()),_c,(int) (_rowstride*_r),_columnwidth_1[_i],_rowheight_1);
_c = (int) (_c+_columnweights[_i]);
 }
};
// The panel grows so the scroll view can reach every row; 4 rows at 62 px give 248.
mostCurrent._tablepanel.setHeight(_rowcount()*_rowstride);
return "";
}
public static String  _btnreset_click() throws Exception{
// Goes ahead only when Yes is chosen. It deletes every TerrCamp row, shows a toast and closes the
// activity, so the next opening starts with an empty campaign.
if (anywheresoftware.b4a.keywords.Common.Msgbox2(_translator.GetText("Reset for a new Campagn ?"),"A T T E N T I O N","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_database.ExecNonQuery("DELETE FROM TerrCamp");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_translator.GetText("ALL IS FRESH"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _button2_click() throws Exception{
return "";
}
/**
 * Handles a click on any grid cell. It reads the row from the cell's tag and toggles that row's
 * selection. The final title is "Returned by : " followed by the first-column texts of all
 * selected rows, joined with " / ".
 */
public static String  _cell_click() throws Exception{
com.selnelix.territorymanager.terrcamp._terrcamprowcol _rc = null;
anywheresoftware.b4a.objects.LabelWrapper _cell = null;
String _text = "";
int _i = 0;
_rc = new com.selnelix.territorymanager.terrcamp._terrcamprowcol();
_cell = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the label that raised the event.
_cell.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_rc = (com.selnelix.territorymanager.terrcamp._terrcamprowcol)(_cell.getTag());
_togglerow(_rc.Row);
mostCurrent._activity.setTitle((Object)("Territory Checkin = "+_getcell(_rc.Row,(int) (0)).getText()));
_text = _translator.GetText("Returned by : ");
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._selectedrows.getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
// The first value gets no separator, giving for example "Returned by : A / B".
if (_i==0) { 
_text = _text+BA.ObjectToString(mostCurrent._selectedrows.GetValueAt(_i));
 }else {
_text = _text+" / "+BA.ObjectToString(mostCurrent._selectedrows.GetValueAt(_i));
 };
 }
};
mostCurrent._activity.setTitle((Object)(_text));
return "";
}
/**
 * Clears the grid and lists the Checkin rows whose Datein contains today's date formatted as
 * dd/MM/yyyy, sorted by Number.
 */
public static String  _checkintoday_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dbcursor = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
String _datekey = "";
String[] _values = null;
int _r = 0;
_cleartable();
_dbcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
// The date format is set before formatting, so the key has a two-digit day and month and a
// four-digit year.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd.getDateTicks());
_datekey = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_dbcursor.setObject(_database.ExecQuery(("SELECT * FROM Checkin WHERE Datein LIKE '%"+_datekey+"%' ORDER BY Number ASC")));
// The header array has six slots; the last two stay empty strings, matching the zero-width
// columns.
_values = new String[_columncount];
java.util.Arrays.fill(_values,"");
_values[(int) (0)] = _translator.GetText("Publisher");
_values[(int) (1)] = _translator.GetText("Number");
_values[(int) (2)] = _translator.GetText("Territory");
_values[(int) (3)] = _translator.GetText("Date of return");
_setheader(_values);
{
final int step16 = 1;
final int limit16 = (int) (_dbcursor.getRowCount()-1);
for (_r = (int) (0) ; (step16 > 0 && _r <= limit16) || (step16 < 0 && _r >= limit16); _r = ((int)(0 + _r + step16)) ) {
// A fresh array filled with "" per row keeps the unused columns empty instead of null.
_values = new String[_columncount];
java.util.Arrays.fill(_values,"");
_dbcursor.setPosition(_r);
_values[(int) (0)] = _dbcursor.GetString("Pubin");
_values[(int) (1)] = _dbcursor.GetString("Number");
_values[(int) (2)] = _dbcursor.GetString("Terrin");
_values[(int) (3)] = _dbcursor.GetString("Datein");
_addrow(_values);
 }
};
_dbcursor.Close();
return "";
}
/**
 * Removes cells from the last index down so the indexes still to be removed stay valid. The panel
 * height and the selection are reset because row numbers start over.
 */
public static String  _cleartable() throws Exception{
int _i = 0;
{
final int step2 = -1;
final int limit2 = (int) (0);
for (_i = (int) (mostCurrent._tablepanel.getNumberOfViews()-1) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
mostCurrent._tablepanel.RemoveViewAt(_i);
 }
};
mostCurrent._tablepanel.setHeight((int) (0));
mostCurrent._selectedrows.Clear();
return "";
}
/**
 * Inserts 100 rows into Checkin inside one transaction. If any insert throws, the message is
 * logged and EndTransaction runs without TransactionSuccessful, so none of the rows are kept.
 */
public static String  _insertsamplerows() throws Exception{
int _i = 0;
_database.BeginTransaction();
try {
{
final int step1 = 1;
final int limit1 = (int) (100);
for (_i = (int) (1) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
// The first value runs from 1001 to 1100, and each text value ends with the loop counter.
_database.ExecNonQuery2("INSERT INTO Checkin VALUES (?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(1000+_i),(Object)("Terrin"+BA.NumberToString(_i)),(Object)("Terrin"+BA.NumberToString(_i)),(Object)("Datein"+BA.NumberToString(_i)),(Object)("Number"+BA.NumberToString(_i))}));
 }
};
_database.TransactionSuccessful();
} catch (Exception e) {
processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
}
_database.EndTransaction();
return "";
}
public static String  _getcelltext(int _row,int _col) throws Exception{
return (_getcell(_row,_col).getText());
}
/**
 * Wraps the existing view at index columnCount times row plus column, for example row 2, column 1
 * gives 6 × 2 + 1 = 13. Changes made through the returned wrapper affect the grid cell itself.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _getcell(int _r,int _c) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(mostCurrent._tablepanel.GetView((int) (_columncount*_r+_c)).getObject()));
return _l;
}
/**
 * Allocates the per-instance view wrappers and sets the static grid settings; it runs on each
 * creation before activity_create. Dip values are scaled by density: at 2.0, the gap and divider
 * are 2 px, a row is 60 px and the stride is 62 px.
 */
public static String  _globals() throws Exception{
_languagecodes = new String[(int) (15)];
java.util.Arrays.fill(_languagecodes,"");
_languageflag3 = false;
_languageflag4 = false;
_languageflag5 = false;
_languageflag6 = false;
_languageflag7 = false;
_languageflag8 = false;
_languageflag0 = false;
_languageflag9 = false;
_languageflag10 = false;
_languageflag11 = false;
_languageflag12 = false;
_languageflag13 = false;
_languageflag14 = false;
_currentlanguage = "";
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._scvlist = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tablepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._selectedrows = new anywheresoftware.b4a.objects.collections.Map();
_columncount = 0;
_rowstride = (int) (0);
_rowheight_1 = (int) (0);
_highlightcolor = (int) (0);
// Six entries, one per column, matching the column count set below.
_columnweights = new int[(int) (6)];
_columnwidth_1 = new int[(int) (6)];
_cellgap = (int) (0);
_dividerwidth = (int) (0);
// Overwritten with -1 in _activity_create.
_selectedrow = (int) (0);
_selectedcolor = (int) (0);
_selectedcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_columncount = (int) (6);
_cellgap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_dividerwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_rowheight_1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_rowstride = (int) (_rowheight_1+_dividerwidth);
_highlightcolor = anywheresoftware.b4a.keywords.Common.Colors.Blue;
// The color, size and gravity arrays are indexed by column; each needs at least six entries.
_headerbackgroundcolors = new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (160),(int) (160)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (130),(int) (130)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (130),(int) (130)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (130),(int) (130))};
_headertextcolors = new int[]{anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.Colors.Yellow};
_rowbackgroundcolors = new int[]{anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black};
_rowtextcolors = new int[]{anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Green};
_textsizes = new float[]{(float)(15),(float)(15),(float)(15),(float)(15),(float)(15),(float)(15)};
_gravities = new int[]{anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER};
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncamplist = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnreset = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labelcampstat = new anywheresoftware.b4a.objects.LabelWrapper();
_campcount = 0;
_territorycount = 0;
mostCurrent._labelcover = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * A header label's tag holds its column index, which is shown in the title.
 */
public static String  _header_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _index = 0;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_index = (int)(BA.ObjectToNumber(_l.getTag()));
mostCurrent._activity.setTitle((Object)("Header clicked: "+BA.NumberToString(_index)));
return "";
}
/**
 * Shows label3, hides label2, clears the grid and lists the Checkin rows whose Datein contains the
 * current month and year, sorted by Number.
 */
public static String  _listofmonth_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dbcursor = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
String _datekey = "";
String _datekey2 = "";
String[] _values = null;
int _r = 0;
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.True);
_cleartable();
_dbcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd.getDateTicks());
//month of this year, with and without leading zero
_datekey = "/"+BA.NumberToString(0)+BA.NumberToString(_dd.getMonth())+"/"+BA.NumberToString(_dd.getYear());
_datekey2 = "/"+BA.NumberToString(_dd.getMonth())+"/"+BA.NumberToString(_dd.getYear());
_dbcursor.setObject(_database.ExecQuery(("SELECT * FROM Checkin WHERE Datein LIKE '%"+_datekey+"%' OR Datein LIKE '%"+_datekey2+"%' ORDER BY Number ASC")));
_values = new String[_columncount];
java.util.Arrays.fill(_values,"");
_values[(int) (0)] = _translator.GetText("Publisher");
_values[(int) (1)] = _translator.GetText("Number");
_values[(int) (2)] = _translator.GetText("Territory");
_values[(int) (3)] = _translator.GetText("Date of return");
_setheader(_values);
{
final int step17 = 1;
final int limit17 = (int) (_dbcursor.getRowCount()-1);
for (_r = (int) (0) ; (step17 > 0 && _r <= limit17) || (step17 < 0 && _r >= limit17); _r = ((int)(0 + _r + step17)) ) {
_values = new String[_columncount];
java.util.Arrays.fill(_values,"");
_dbcursor.setPosition(_r);
_values[(int) (0)] = _dbcursor.GetString("Pubin");
_values[(int) (1)] = _dbcursor.GetString("Number");
_values[(int) (2)] = _dbcursor.GetString("Terrin");
_values[(int) (3)] = _dbcursor.GetString("Datein");
_addrow(_values);
 }
};
_dbcursor.Close();
return "";
}
public static String  _menuhome_click() throws Exception{
// Activities are started by name.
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
 * Number of rows, which is views divided by the column count; for example, 18 views give 3 rows.
 * It is valid only while the table panel holds nothing but cells.
 */
public static int  _rowcount() throws Exception{
return (int) (mostCurrent._tablepanel.getNumberOfViews()/(double)_columncount);
}
/**
 * Created once per process and shared by every instance.
 */
public static String  _process_globals() throws Exception{
_locale = new de.amberhome.locale.AHLocale();
_translator = new de.amberhome.locale.AHTranslator();
_database = new anywheresoftware.b4a.sql.SQL();
_recta = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rectb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
return "";
}
/**
 * Clears the grid and shows the TerrCamp rows sorted by Number. When the table is empty, the
 * single-result query returns null and a message box appears instead.
 */
public static String  _loadcamplist() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dbcursor2 = null;
String[] _values2 = null;
Object _onerecord = null;
int _p = 0;
_cleartable();
_dbcursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_onerecord = new Object();
_onerecord = (Object)(_database.ExecQuerySingleResult("select Number from TerrCamp "));
if (_onerecord!= null) { 
_dbcursor2.setObject(_database.ExecQuery(("SELECT * FROM TerrCamp ORDER BY Number ASC ")));
_values2 = new String[_columncount];
java.util.Arrays.fill(_values2,"");
_values2[(int) (0)] = _translator.GetText("Territory");
_values2[(int) (1)] = _translator.GetText("Number");
_values2[(int) (2)] = _translator.GetText("Territory");
_values2[(int) (3)] = _translator.GetText("Date of return");
_setheader(_values2);
{
final int step14 = 1;
final int limit14 = (int) (_dbcursor2.getRowCount()-1);
for (_p = (int) (0) ; (step14 > 0 && _p <= limit14) || (step14 < 0 && _p >= limit14); _p = ((int)(0 + _p + step14)) ) {
_values2 = new String[_columncount];
java.util.Arrays.fill(_values2,"");
_dbcursor2.setPosition(_p);
_values2[(int) (0)] = _dbcursor2.GetString("Name");
// Number is read as an int and turned back into text for the cell.
_values2[(int) (1)] = BA.NumberToString(_dbcursor2.GetInt("Number"));
_values2[(int) (2)] = _dbcursor2.GetString("Name");
_values2[(int) (3)] = _dbcursor2.GetString("Returned");
_addrow(_values2);
 }
};
_dbcursor2.Close();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(_translator.GetText("No informations for the moment"),"Oops!",mostCurrent.activityBA);
 };
return "";
}
/**
 * Shows label2, hides label3, clears the grid and lists the Checkin rows whose RNW column contains
 * "Returned not worked", sorted by Number.
 */
public static String  _rnw_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dbcursor = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
String _datekey = "";
String _datekey2 = "";
String[] _values = null;
int _r = 0;
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cleartable();
_dbcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_dd.setYear(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_dd.setDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
anywheresoftware.b4a.keywords.Common.DateTime.Date(_dd.getDateTicks());
_datekey = "/"+BA.NumberToString(0)+BA.NumberToString(_dd.getMonth())+"/";
_datekey2 = "/"+BA.NumberToString(_dd.getMonth())+"/";
_dbcursor.setObject(_database.ExecQuery(("SELECT * FROM Checkin WHERE RNW LIKE '%"+"Returned not worked"+"%' ORDER BY Number ASC")));
_values = new String[_columncount];
java.util.Arrays.fill(_values,"");
_values[(int) (0)] = _translator.GetText("Publisher");
_values[(int) (1)] = _translator.GetText("Number");
_values[(int) (2)] = _translator.GetText("Territory");
_values[(int) (3)] = _translator.GetText("Date of return");
_setheader(_values);
{
final int step22 = 1;
final int limit22 = (int) (_dbcursor.getRowCount()-1);
for (_r = (int) (0) ; (step22 > 0 && _r <= limit22) || (step22 < 0 && _r >= limit22); _r = ((int)(0 + _r + step22)) ) {
_values = new String[_columncount];
java.util.Arrays.fill(_values,"");
_dbcursor.setPosition(_r);
_values[(int) (0)] = _dbcursor.GetString("Pubin");
_values[(int) (1)] = _dbcursor.GetString("Number");
_values[(int) (2)] = _dbcursor.GetString("Terrin");
_values[(int) (3)] = _dbcursor.GetString("Datein");
_addrow(_values);
 }
};
_dbcursor.Close();
return "";
}
/**
 * Hides both labels and rebuilds the grid from the campaign list.
 */
public static String  _seeall_click() throws Exception{
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadcamplist();
return "";
}
/**
 * Toggles one row's selection. A selected row is removed from the map and gets its column
 * background colors back. Otherwise its first-column text is stored under its index and every cell
 * turns light gray.
 */
public static String  _togglerow(int _rowindex) throws Exception{
int _i = 0;
//a selected row is deselected and restored to its colors, otherwise it is selected
if (mostCurrent._selectedrows.ContainsKey((Object)(_rowindex))) { 
{
final int step2 = 1;
final int limit2 = (int) (_columncount-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_getcell(_rowindex,_i).setColor(_rowbackgroundcolors[_i]);
 }
};
mostCurrent._selectedrows.Remove((Object)(_rowindex));
 }else {
// Selecting row 2, for example, stores 2 with the text of cell (2, 0).
mostCurrent._selectedrows.Put((Object)(_rowindex),(Object)(_getcell(_rowindex,(int) (0)).getText()));
{
final int step6 = 1;
final int limit6 = (int) (_columncount-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_getcell(_rowindex,_i).setColor(_selectedcolor);
 }
};
 };
return "";
}
public static String  _setcelltext(int _row,int _c,String _text) throws Exception{
// Only the text of the existing cell changes; layout and tag stay the same.
_getcell(_row,_c).setText((Object)(_text));
return "";
}
/**
 * Builds the header row from the first array it receives; later calls keep those first labels. The
 * header panel sits one stride above the scroll view, with the same left edge and width, so its
 * columns line up with the cells.
 */
public static String  _setheader(String[] _hd) throws Exception{
int _left = 0;
anywheresoftware.b4a.objects.LabelWrapper _hcell = null;
int _i = 0;
//the header panel is built only once
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._headerpanel.IsInitialized())) { 
mostCurrent._headerpanel.Initialize(mostCurrent.activityBA,"");
anywheresoftware.b4a.keywords.Common.Log("Head");
_left = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_columncount-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_hcell = new anywheresoftware.b4a.objects.LabelWrapper();
_hcell.Initialize(mostCurrent.activityBA,"header");
_hcell.setText((Object)(_hd[_i]));
_hcell.setGravity(_gravities[_i]);
_hcell.setTextSize(_textsizes[_i]);
_hcell.setColor(_headerbackgroundcolors[_i]);
_hcell.setTextColor(_headertextcolors[_i]);
// The tag holds the column index that _header_click reads.
_hcell.setTag((Object)(_i));
mostCurrent._headerpanel.AddView((android.view.View)(_hcell.getObject()),_left,(int) (0),_columnwidth_1[_i],_rowheight_1);
_left = (int) (_left+_columnweights[_i]);
 }
};
mostCurrent._activity.AddView((android.view.View)(mostCurrent._headerpanel.getObject()),mostCurrent._scvlist.getLeft(),(int) (mostCurrent._scvlist.getTop()-_rowstride),mostCurrent._scvlist.getWidth(),_rowstride);
 };
return "";
}
/**
 * Reloads the translation file matching the device language; "pl" uses slot 7. When no code
 * matches, the English file loaded at creation stays. The activity's views are then translated
 * with whichever file is active.
 */
public static String  _applylanguage() throws Exception{
if ((_currentlanguage).equals("fr")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (1)]);
 };
if ((_currentlanguage).equals("it")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (2)]);
 };
if ((_currentlanguage).equals("es")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (3)]);
 };
if ((_currentlanguage).equals("pt")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (4)]);
 };
if ((_currentlanguage).equals("nl")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (5)]);
 };
if ((_currentlanguage).equals("de")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (6)]);
 };
if ((_currentlanguage).equals("pl")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (7)]);
 };
if ((_currentlanguage).equals("ro")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (8)]);
 };
if ((_currentlanguage).equals("ru")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (9)]);
 };
if ((_currentlanguage).equals("ja")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (10)]);
 };
if ((_currentlanguage).equals("uk")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (11)]);
 };
if ((_currentlanguage).equals("el")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,_languagecodes[(int) (12)]);
 };
mostCurrent._translate._translateactivity(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
/**
 * The tag object put on each grid cell so the click handler knows the cell's row and column.
 * Initialize marks it as set and starts both fields at 0 before _addrow fills them.
 */
public static class _terrcamprowcol {
public int Col;
public boolean IsInitialized;
public int Row;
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
}
