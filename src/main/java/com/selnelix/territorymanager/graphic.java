/*
 * Hosts a screen that opens the local territory database and draws a pie chart of worked versus
 * total territories inside a tab host. Android lifecycle callbacks are passed to the BA runtime as
 * named events such as activity_create, activity_resume and activity_pause. Those event names
 * match the static underscore methods further down. Creation waits for the first layout pass, then
 * sets up process globals and per-activity globals before raising activity_create, which picks one
 * of three chart variants depending on which tables hold rows. State lives in static fields shared
 * across instances, and the static methods reach views through mostCurrent, so mostCurrent must be
 * set before any event is raised.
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
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TabHostWrapper;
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

public class graphic extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. It is set in onCreate and onResume, cleared in
	 * onPause, and read by every static method to reach views and the activity BA.
	 */
	public static graphic mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero width. onCreate resets it for each new
	 * instance so the poller runs again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It decides whether
	 * processBA is built, and it is passed to activity_create as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created on the first onCreate and reused by every later
	 * instance to raise named events.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Entries collected through addMenuItem, later turned into real menu items by
     * onCreateOptionsMenu. The list stays null until the first entry is added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing, so a new instance can finish it
     * in onCreate. Because the link is weak, the old activity can still be collected.
     */
    public static WeakReference<Activity> previousOne;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and registers the device
        // density. Later creations reuse processBA and instead finish any older instance still
        // alive.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.graphic");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test stops the new instance from finishing itself when the weak
			// reference points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (graphic).");
				p.finish();
			}
		}
        mostCurrent = this;
		// Clears the activity BA link until afterFirstLayout installs the new one, so nothing
		// reaches the old activity's BA during the gap.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views are sized from the layout's measured size, so setup is deferred to a poller that
        // first runs 5 ms later.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the current layout reports a width, then pins its layout params to
	 * the measured size and runs afterFirstLayout once. It stops quietly if the instance went away
	 * (mostCurrent null) or setup already ran.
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
			// Writing the measured size into the params fixes the layout at the size seen on this
			// first pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA, then raises globals, activity_create and resume, in that order.
	 * The order matters because activity_create uses the wrappers that the globals event creates.
	 * The method returns early if a newer instance took over while the poller waited.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.graphic");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this activity's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode only, the runtime is told about the shell and the creation before the
        // normal events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.graphic", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (graphic) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has run, so that handler sees true on the very first
		// creation in the process.
		isFirst = false;
		// activity_create can start another activity; if another instance became current
		// meanwhile, resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (graphic) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt through reflection so that items added
        // during activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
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
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when an activity_actionbarhomeclick handler
            // exists. Reflection is used so the code still runs without ActionBar; any failure is
            // only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);   
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // Returning false when no items were added tells Android not to show a menu.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 passed to setShowAsAction asks Android to put the item in the
                    // action bar when there is room.
                    if (bmi.addToBar) {
				        java.lang.reflect.Method m = MenuItem.class.getMethod("setShowAsAction", int.class);
				        m.invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased with the runtime's culture so they match handler names.
			// For example, eventName "mnuSave" raises "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Home presses go to activity_actionbarhomeclick and are always consumed; other items get the
    // default handling.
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
       // The event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises eventName_click with the item title as the sender, and always reports the click as
 * handled.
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
		return graphic.class;
	}
	/**
	 * Caches the subExists results. Each starts as null, so each lookup runs at most once per
	 * instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null) 
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is consumed at once and handled on a later
			// message-loop pass. Other keys are handled immediately and fall through to the
			// default handling when the handler returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
	/**
	 * Runs the activity_keypress handler. A null or true result consumes the key; a false result
	 * for the back key makes this code finish the activity itself.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result also counts as handled, so a handler that returns nothing still
			// swallows the key.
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
		if (onKeyUpSubExist == null) 
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for key presses: null or true from activity_keyup consumes the key, and
			// false falls back to the default.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one, not the one that
		// started the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance paused before afterFirstLayout ran has no activity BA yet, so no pause event
        // is raised for it.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (graphic) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent lets ResumeMessage and WaitForLayout tell that this instance is no
        // longer current.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
    /**
     * Posted from onResume. It raises activity_resume only if the captured instance is still
     * current when the message runs, so a resume meant for a replaced instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent != null && mostCurrent == activity.get()) {
				processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (graphic) Resume **");
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
			}
		}
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing the link stops a later onCreate from trying to finish this destroyed instance.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity creation
            // The first resume event comes from afterFirstLayout, so only later resumes post a
            // ResumeMessage. Posting it runs the event after onResume has returned.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
		@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from activities started by this one are passed to the runtime.
		processBA.onActivityResult(requestCode, resultCode, data);
	}	
	private static void initializeGlobals() {
		// Raises the globals event, which resets this activity's wrapper fields through _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Loads the main class by package name and calls its initializeProcessGlobals through
			// reflection. Any failure, including a missing class, is rethrown unchecked and stops
			// creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Process-wide objects, built in _process_globals, that outlive single activity instances.
	 */
	public static SQL _sql = null;
    public static AHLocale _locale = null;
    public static AHTranslator _translator = null;
    public static CanvasWrapper.RectWrapper _rectf = null;
    public static CanvasWrapper.RectWrapper _rect2 = null;
	/**
	 * Multiplier that turns a ratio into a percentage. It stays 0 until _showstatistics sets it to
	 * 100.
	 */
	public static int _percentfactor = 0;
	/**
	 * Row counts of Territory, Checkout, Terrcamp and Checkin, each parsed from query text.
	 * _sumurgent counts check-ins that match recent months or are returned not worked.
	 */
	public static int _sumterr = 0;
	public static int _countco = 0;
	public static int _countcamp = 0;
	public static int _countci = 0;
	public static int _sumurgent = 0;
	/**
	 * When this is -1, _showstatistics also stores today's date in _datestring. _globals and
	 * _showstatistics set it to 0.
	 */
	public static int _datestate = 0;
	/**
	 * Month fragments used as LIKE patterns against Checkin.Datein. Each pair holds a zero-padded
	 * and a plain month number, such as "/03/" and "/3/".
	 */
	public static String _monthkeya = "";
	public static String _monthkeyb = "";
	public static String _monthkeyc = "";
	public static String _monthkeyd = "";
	public static String _monthkeye = "";
	public static String _monthkeyf = "";
	public static String _monthkeyg = "";
	public static String _monthkeyh = "";
	public static String _monthkeyi = "";
	public static String _monthkeyj = "";
	public static String _monthkeyk = "";
	public static String _monthkeyl = "";
	/**
	 * Like the month keys, but with the year of the date twelve months back appended.
	 */
	public static String _monthyearkeya = "";
	public static String _monthyearkeyb = "";
	public static String _datestringb = "";
	public static String _datestringc = "";
	public static String _datestringd = "";
	public static String _datestringe = "";
	public static String _datastring = "";
	public static String _pickda = "";
	public static String _pickdb = "";
	public static String _datestring = "";
	public static String _pickdc = "";
	public static String _datestringa = "";
	public Common __c = null;
	/**
	 * View wrappers owned by the current instance. _globals replaces them with new objects on each
	 * creation.
	 */
	public PanelWrapper _pnlpie = null;
	public PanelWrapper _panelsix = null;
	public PanelWrapper _panelseven = null;
	public PanelWrapper _panelzero = null;
	public PanelWrapper _panelone = null;
	public TabHostWrapper _tabhost = null;
	public LabelWrapper _labelstat = null;
	public LabelWrapper _labelstaticresult = null;
	public ButtonWrapper _btngourgent = null;
	public InputDialog.DateDialog _dateselect = null;
	public InputDialog.DateDialog _dateselectb = null;
	/**
	 * These dialogs only hold dates. _showstatistics sets each one to today minus six to twelve
	 * months, then reads its month and year back.
	 */
	public InputDialog.DateDialog _pkda = null;
	public InputDialog.DateDialog _pkdc = null;
	public InputDialog.DateDialog _pkdd = null;
	public InputDialog.DateDialog _pkdb = null;
	public InputDialog.DateDialog _pkde = null;
	public InputDialog.DateDialog _pkdf = null;
	public InputDialog.DateDialog _pkdg = null;
	public ButtonWrapper _btn4months = null;
	public LabelWrapper _label4months = null;
	public LabelWrapper _labelurgentitle = null;
	public ButtonWrapper _btnyear = null;
	public LabelWrapper _labelyear = null;
	public LabelWrapper _labelyearselect = null;
	public ButtonWrapper _btnrnworkyear = null;
	public LabelWrapper _labelbetween2years = null;
	public LabelWrapper _labelyears2 = null;
	/**
	 * Map created in _globals with one default entry.
	 */
	public Map _map1 = null;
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
	public connection _connection = null;
	public service1 _service1 = null;
	public globe _globe = null;
	public websitetuto _websitetuto = null;
	public jworg _jworg = null;
	public sform _sform = null;
	public splash _splash = null;
	public datedue _datedue = null;

	/**
	 * Runs on activity_create. It sets up translation, a full-screen tab host and the database,
	 * then shows one of three pies. These are a placeholder when Territory has no rows, a single
	 * total slice when Checkin has no rows, and the computed statistics otherwise.
	 */
	public static String  _activity_create(boolean _firsttime) throws Exception{
		PanelWrapper _parta = null;
		charts._piedata _pda = null;
		CanvasWrapper.BitmapWrapper _bmp = null;
		ImageViewWrapper _iv = null;
		PanelWrapper _partb = null;
		charts._piedata _pdb = null;
		CanvasWrapper.BitmapWrapper _bmp1 = null;
		ImageViewWrapper _iv1 = null;

		_locale.Initialize();
        // Translations come from the LocaleExample files in the assets folder, chosen by the
        // device language.
        _translator.Initialize2(File.getDirAssets(), "LocaleExample", _locale.getLanguage());

		//tab host holding the chart
		mostCurrent._tabhost.Initialize(mostCurrent.activityBA,"TabHost1");
		mostCurrent._activity.AddView(mostCurrent._tabhost.getObject(),0,0,Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(100f,mostCurrent.activityBA));
		// The database is shipped in assets, which are read only, so it is copied once to internal
		// storage. Later runs open the existing copy and keep its data.
		if (!File.Exists(File.getDirInternal(),"Terrdatabase.db")) {
			//create if not exist
			File.Copy(File.getDirAssets(),"Terrdatabase.db",File.getDirInternal(),"Terrdatabase.db");
		}
		//open existing database
		_sql.Initialize(File.getDirInternal(),"Terrdatabase.db",true);

		// ExecQuerySingleResult returns null when the query yields no rows, so null here means the
		// Territory table is empty.
		if (_sql.ExecQuerySingleResult("select * from Territory ")== null) {
			//Empty database
			Common.Msgbox(_translator.GetText("The Database is empty...enter all information before to use Territory Manager"),"INFORMATION",mostCurrent.activityBA);
			
			// Each branch builds the same layout. A holder panel becomes the Pie Chart tab, and
			// pnlPie sits inside it at full width and full height less 100 dip.
			_parta = new PanelWrapper();
			_parta.Initialize(mostCurrent.activityBA,"");
			mostCurrent._pnlpie.Initialize(mostCurrent.activityBA,"pnlPie");
			_parta.AddView(mostCurrent._pnlpie.getObject(),0,0,Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(100f,mostCurrent.activityBA)-Common.DipToCurrent(100));
			mostCurrent._tabhost.AddTab2(_translator.GetText("Pie Chart"),_parta.getObject());
			_pda = new charts._piedata();
			_pda.Initialize();
			_pda.Target = mostCurrent._pnlpie;
			// The placeholder shows a 100 slice for total territories and a 0 slice for worked
			// territories, both labelled with the count 0.
			charts._addpieitem(mostCurrent.activityBA, _pda, _translator.GetText("Total Territories")+" "+BA.NumberToString(0), 100f, Colors.ARGB(212,11,103,178));
			charts._addpieitem(mostCurrent.activityBA, _pda, _translator.GetText("Worked territories")+BA.NumberToString(0)+"%", 0f, Colors.RGB(231,183,32));
			_pda.GapDegrees = 0;
			_pda.LegendBackColor = Colors.Black;
			// _drawpie returns a bitmap. It is shown as the background of an image view placed 10
			// dip inside the panel and sized to the bitmap.
			_bmp = charts._drawpie(mostCurrent.activityBA, _pda, Colors.Gray, true);
			_iv = new ImageViewWrapper();
			_iv.Initialize(mostCurrent.activityBA,"");
			_iv.SetBackgroundImage(_bmp.getObject());
			mostCurrent._pnlpie.AddView(_iv.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10),_bmp.getWidth(),_bmp.getHeight());
		}
		else
		{
			// Territories exist but Checkin has no rows, so only a total slice is drawn, with a 20
			// degree gap.
			if (_sql.ExecQuerySingleResult("select * from Checkin ")== null) {
				//Checkin table is empty
				_partb = new PanelWrapper();
				_partb.Initialize(mostCurrent.activityBA,"");
				mostCurrent._pnlpie.Initialize(mostCurrent.activityBA,"pnlPie");
				_partb.AddView(mostCurrent._pnlpie.getObject(),0,0,Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(100f,mostCurrent.activityBA)-Common.DipToCurrent(100));
				mostCurrent._tabhost.AddTab2(_translator.GetText("Pie Chart"),_partb.getObject());
				_pdb = new charts._piedata();
				_pdb.Initialize();
				_pdb.Target = mostCurrent._pnlpie;
				charts._addpieitem(mostCurrent.activityBA, _pdb, _translator.GetText("Total Territories")+" "+BA.NumberToString(0), 100f, Colors.ARGB(212,11,103,178));
				_pdb.GapDegrees = 20;
				_pdb.LegendBackColor = Colors.Black;
				_bmp1 = charts._drawpie(mostCurrent.activityBA, _pdb, Colors.Gray, true);
				_iv1 = new ImageViewWrapper();
				_iv1.Initialize(mostCurrent.activityBA,"");
				_iv1.SetBackgroundImage(_bmp1.getObject());
				mostCurrent._pnlpie.AddView(_iv1.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10),_bmp1.getWidth(),_bmp1.getHeight());
			}
			else {
				// Both tables have rows, so the computed chart is built.
				_showstatistics();
			}
		}
		return "";
	}
/**
 * Raised on pause and resume, but these handlers do no work.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
	return "";
}
public static String  _activity_resume() throws Exception{
	return "";
}
/**
 * Computes and draws the statistics pie in two passes over the same dates. The first pass fills
 * the row counters inside a transaction. The second rebuilds the date holders and month keys, then
 * combines the first pass's counters with a LIKE-based sum over Checkin. The counters carry over
 * between passes through the static fields.
 */
public static String  _showstatistics() throws Exception{
		SQL.CursorWrapper _data = null;
		String _returnednotworked = "";
		int _percentworked = 0;
		int _remaining = 0;
		PanelWrapper _partc = null;
		charts._piedata _pdc = null;
		int _checkoutcount = 0;
		CanvasWrapper.BitmapWrapper _bmp2 = null;
		ImageViewWrapper _iv2 = null;

		//dates of the past months, counted back from today
		Common.DateTime.setDateFormat("dd/MM/yyyy");
		// The base date is today, set field by field into _dateselect so its ticks can be shifted.
		mostCurrent._dateselect.setYear(Common.DateTime.GetYear(Common.DateTime.getNow()));
		mostCurrent._dateselect.setMonth(Common.DateTime.GetMonth(Common.DateTime.getNow()));
		mostCurrent._dateselect.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()));
		if (_datestate == -1) {
			_datestring = Common.DateTime.Date(mostCurrent._dateselect.getDateTicks());
		}
		// DateTime.Add(ticks, years, months, days) with -6 moves back six months; for example, a
		// September date gives March of the same year. _pkdb to _pkdg each step back one more
		// month, down to -12.
		mostCurrent._pkda.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -6, 0)));
		mostCurrent._pkda.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -6, 0)));
		mostCurrent._pkda.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -6, 0)));
		_datestringa = Common.DateTime.Date(mostCurrent._pkda.getDateTicks());
		mostCurrent._pkdb.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -7, 0)));
		mostCurrent._pkdb.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -7, 0)));
		mostCurrent._pkdb.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -7, 0)));
		_datestringa = Common.DateTime.Date(mostCurrent._pkdb.getDateTicks());
		mostCurrent._pkdc.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -8, 0)));
		mostCurrent._pkdc.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -8, 0)));
		mostCurrent._pkdc.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -8, 0)));
		_datestringa = Common.DateTime.Date(mostCurrent._pkdc.getDateTicks());
		mostCurrent._pkdd.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -9, 0)));
		mostCurrent._pkdd.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -9, 0)));
		mostCurrent._pkdd.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -9, 0)));
		_datestringb = Common.DateTime.Date(mostCurrent._pkdd.getDateTicks());
		mostCurrent._pkde.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -10, 0)));
		mostCurrent._pkde.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -10, 0)));
		mostCurrent._pkde.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -10, 0)));
		_datestringc = Common.DateTime.Date(mostCurrent._pkde.getDateTicks());
		mostCurrent._pkdf.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -11, 0)));
		mostCurrent._pkdf.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -11, 0)));
		mostCurrent._pkdf.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -11, 0)));
		_datestringd = Common.DateTime.Date(mostCurrent._pkdf.getDateTicks());
		mostCurrent._pkdg.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -12, 0)));
		mostCurrent._pkdg.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -12, 0)));
		mostCurrent._pkdg.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -12, 0)));
		_datestringe = Common.DateTime.Date(mostCurrent._pkdg.getDateTicks());
		// The counting queries below run inside this transaction.
		_sql.BeginTransaction();
		if (_sql.ExecQuerySingleResult("select Number from Checkin ")== null) {
			Common.Msgbox(_translator.GetText("No informations for the moment..."), "INFORMATION",mostCurrent.activityBA);
		} else {
			// For month 3, keya becomes "/03/" and keyb "/3/". A dd/MM/yyyy date in March then
			// matches whichever form was stored.
			_monthkeya="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdd.getMonth())+"/";
			_monthkeyb="/"+BA.NumberToString(mostCurrent._pkdd.getMonth())+"/";
			_monthkeyc="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkda.getMonth())+"/";
			_monthkeyd="/"+BA.NumberToString(mostCurrent._pkda.getMonth())+"/";
			_monthkeye="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdb.getMonth())+"/";
			_monthkeyf="/"+BA.NumberToString(mostCurrent._pkdb.getMonth())+"/";
			_monthkeyg="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkde.getMonth())+"/";
			_monthkeyh="/"+BA.NumberToString(mostCurrent._pkde.getMonth())+"/";
			_monthkeyi="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdc.getMonth())+"/";
			_monthkeyj="/"+BA.NumberToString(mostCurrent._pkdc.getMonth())+"/";
			_monthkeyk="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdf.getMonth())+"/";
			_monthkeyl="/"+BA.NumberToString(mostCurrent._pkdf.getMonth())+"/";
			_monthyearkeya="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdg.getMonth())+"/"+BA.NumberToString(mostCurrent._pkdg.getYear());
			_monthyearkeyb="/"+BA.NumberToString(mostCurrent._pkdg.getMonth())+"/"+BA.NumberToString(mostCurrent._pkdg.getYear());
			// The counts come back as text, so they are parsed as double and then cast to int.
			_countco = (int) (Double.parseDouble(_sql.ExecQuerySingleResult("Select count(Number)FROM Checkout")));
			_sumterr = (int) (Double.parseDouble(_sql.ExecQuerySingleResult("Select count(Number)FROM Territory")));
			_countcamp = (int) (Double.parseDouble(_sql.ExecQuerySingleResult("Select count(Number)FROM Terrcamp")));
			_countci = (int) (Double.parseDouble(_sql.ExecQuerySingleResult("Select count(Number) FROM Checkin")));
			// Multiplying by 100 before dividing by the territory total turns the worked ratio
			// into a percentage.
			_percentfactor = 100;
			_sql.TransactionSuccessful();
			_sql.EndTransaction();
		}

		//reset the dates and keys before computing again
		_data = new SQL.CursorWrapper();
		// Setting 0 here means the -1 branch in the second pass does not run.
		_datestate = 0;
		mostCurrent._dateselect = new InputDialog.DateDialog();
		_monthkeya="";
		_monthkeyb="";
		_monthkeyc="";
		_monthkeyd="";
		_monthkeye="";
		_monthkeyf="";
		mostCurrent._pkda = new InputDialog.DateDialog();
		mostCurrent._pkdc = new InputDialog.DateDialog();
		mostCurrent._pkdd = new InputDialog.DateDialog();
		mostCurrent._pkdb = new InputDialog.DateDialog();
		_monthkeyh="";
		_monthkeyg="";
		_monthkeyi="";
		_monthkeyj="";
		_monthkeyk="";
		_monthkeyl="";
		_monthyearkeya="";
		_monthyearkeyb="";
		mostCurrent._pkda = new InputDialog.DateDialog();
		mostCurrent._pkdc = new InputDialog.DateDialog();
		mostCurrent._pkdd = new InputDialog.DateDialog();
		mostCurrent._pkdb = new InputDialog.DateDialog();
		mostCurrent._pkde = new InputDialog.DateDialog();
		mostCurrent._pkdf = new InputDialog.DateDialog();
		mostCurrent._pkdg = new InputDialog.DateDialog();
		_datestringb="";
		_datestringc="";
		_datestringd="";
		_datestringe="";
		_datastring="";
		_pickda="";
		_pickdb="";
		_datestring="";
		_pickdc="";
		_datestringa="";
		// Second pass: the date holders are set again from today, using the same month offsets.
		Common.DateTime.setDateFormat("dd/MM/yyyy");
		mostCurrent._dateselect.setYear(Common.DateTime.GetYear(Common.DateTime.getNow()));
		mostCurrent._dateselect.setMonth(Common.DateTime.GetMonth(Common.DateTime.getNow()));
		mostCurrent._dateselect.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()));
		if (_datestate == -1) {
			_datestring = Common.DateTime.Date(mostCurrent._dateselect.getDateTicks());
		}
		mostCurrent._pkda.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -6, 0)));
		mostCurrent._pkda.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -6, 0)));
		mostCurrent._pkda.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -6, 0)));
		_datestringa = Common.DateTime.Date(mostCurrent._pkda.getDateTicks());
		mostCurrent._pkdc.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -8, 0)));
		mostCurrent._pkdc.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -8, 0)));
		mostCurrent._pkdc.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -8, 0)));
		_datestringa = Common.DateTime.Date(mostCurrent._pkdc.getDateTicks());
		mostCurrent._pkdd.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -9, 0)));
		mostCurrent._pkdd.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -9, 0)));
		mostCurrent._pkdd.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -9, 0)));
		_monthkeya = Common.DateTime.Date(mostCurrent._pkda.getDateTicks());
		mostCurrent._pkdb.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -7, 0)));
		mostCurrent._pkdb.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -7, 0)));
		mostCurrent._pkdb.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -7, 0)));
		_monthkeyb = Common.DateTime.Date(mostCurrent._pkdb.getDateTicks());
		mostCurrent._pkde.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -10, 0)));
		mostCurrent._pkde.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -10, 0)));
		mostCurrent._pkde.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -10, 0)));
		_datestringd = Common.DateTime.Date(mostCurrent._pkde.getDateTicks());
		mostCurrent._pkdf.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -11, 0)));
		mostCurrent._pkdf.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -11, 0)));
		mostCurrent._pkdf.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -11, 0)));
		_datestringd = Common.DateTime.Date(mostCurrent._pkdf.getDateTicks());
		mostCurrent._pkdg.setYear(Common.DateTime.GetYear(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -12, 0)));
		mostCurrent._pkdg.setMonth(Common.DateTime.GetMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -12, 0)));
		mostCurrent._pkdg.setDayOfMonth(Common.DateTime.GetDayOfMonth(Common.DateTime.Add(mostCurrent._dateselect.getDateTicks(), 0, -12, 0)));
		_datestringe = Common.DateTime.Date(mostCurrent._pkdg.getDateTicks());
		if (_sql.ExecQuerySingleResult("select Number from Checkin ")== null) {
			Common.Msgbox(_translator.GetText("No informations for the moment..."), "Oops!",mostCurrent.activityBA);
		} else {
			_returnednotworked = _translator.GetText("Returned not worked");
			_datastring = BA.ObjectToString(_data);
			// These lines replace the values assigned to _monthkeya and _monthkeyb a few lines
			// above.
			_monthkeya="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdd.getMonth())+"/";
			_monthkeyb="/"+BA.NumberToString(mostCurrent._pkdd.getMonth())+"/";
			_monthkeyc="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkda.getMonth())+"/";
			_monthkeyd="/"+BA.NumberToString(mostCurrent._pkda.getMonth())+"/";
			_monthkeye="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdb.getMonth())+"/";
			_monthkeyf="/"+BA.NumberToString(mostCurrent._pkdb.getMonth())+"/";
			_monthkeyg="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkde.getMonth())+"/";
			_monthkeyh="/"+BA.NumberToString(mostCurrent._pkde.getMonth())+"/";
			_monthkeyi="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdc.getMonth())+"/";
			_monthkeyj="/"+BA.NumberToString(mostCurrent._pkdc.getMonth())+"/";
			_monthkeyk="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdf.getMonth())+"/";
			_monthkeyl="/"+BA.NumberToString(mostCurrent._pkdf.getMonth())+"/";
			_monthyearkeya="/"+BA.NumberToString(0)+BA.NumberToString(mostCurrent._pkdg.getMonth())+"/"+BA.NumberToString(mostCurrent._pkdg.getYear());
			_monthyearkeyb="/"+BA.NumberToString(mostCurrent._pkdg.getMonth())+"/"+BA.NumberToString(mostCurrent._pkdg.getYear());

			//count the check-ins of the past months and those returned not worked
			_sumurgent = (int) (Double.parseDouble(_sql.ExecQuerySingleResult("Select Sum(Datein LIKE '%" + _monthkeya + "%' OR " +
					"Datein LIKE '%" + _monthkeyb + "%' OR " +
					"Datein LIKE '%" + _monthkeyc + "%' OR " +
					"Datein LIKE '%" + _monthkeyd + "%' OR " +
					"Datein LIKE '%" + _monthkeye + "%' OR " +
					"Datein LIKE '%" + _monthkeyf + "%' OR " +
					"Datein LIKE '%" + _monthkeyg + "%' OR " +
					"Datein LIKE '%" + _monthkeyh + "%' OR " +
					"Datein LIKE '%" + _monthkeyi + "%' OR " +
					"Datein LIKE '%" + _monthkeyj + "%' OR " +
					"Datein LIKE '%" + _monthkeyk + "%' OR " +
					"Datein LIKE '%" + _monthkeyl + "%' OR " +
					"Datein LIKE '%" + _monthyearkeya + "%' OR " +
					"Datein LIKE '%" + _monthyearkeyb + "%' OR " +
					"RNW LIKE  '%" + _returnednotworked + "%') FROM Checkin ")));
			// Example: 30 check-ins and 120 territories give floor(30*100/120) = 25 percent.
			_percentworked = (int) (Common.Floor((double) (_countci * _percentfactor) / _sumterr));
			// The division is done in double before the other terms are added. With the figures
			// above, 4 Terrcamp rows, 10 Checkout rows and 6 matching check-ins give floor(25 + 4
			// + 10 - 6) = 33 as the total slice size.
			_remaining = (int) (Common.Floor((double) (_countci * _percentfactor) / _sumterr + _countcamp + _countco - _sumurgent));

			//pie chart
			_partc = new PanelWrapper();
			_partc.Initialize(mostCurrent.activityBA,"");
			mostCurrent._pnlpie.Initialize(mostCurrent.activityBA,"pnlPie");
			_partc.AddView(mostCurrent._pnlpie.getObject(),0,0,Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(100f,mostCurrent.activityBA)-Common.DipToCurrent(100));
			mostCurrent._tabhost.AddTab2(_translator.GetText("Pie Chart"),_partc.getObject());
			_pdc = new charts._piedata();
			_pdc.Initialize();
			_pdc.Target = mostCurrent._pnlpie;
			_checkoutcount = (int) (Double.parseDouble(_sql.ExecQuerySingleResult("Select count(Number) FROM Checkout")));
			// The total slice is sized by _remaining but labelled with the raw territory count.
			// The worked slice is both sized and labelled by the percentage.
			charts._addpieitem(mostCurrent.activityBA, _pdc, _translator.GetText("Total Territories")+" "+BA.NumberToString(_sumterr), _remaining, Colors.ARGB(212,11,103,178));
			charts._addpieitem(mostCurrent.activityBA, _pdc, _translator.GetText("Worked territories")+" "+BA.NumberToString(_percentworked)+"%", _percentworked, Colors.Green);
			_pdc.GapDegrees = 0;
			_pdc.LegendBackColor = Colors.Black;
			_bmp2 = charts._drawpie(mostCurrent.activityBA, _pdc, Colors.Gray, true);
			_iv2 = new ImageViewWrapper();
			_iv2.Initialize(mostCurrent.activityBA,"");
			_iv2.SetBackgroundImage(_bmp2.getObject());
			mostCurrent._pnlpie.AddView(_iv2.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(10),_bmp2.getWidth(),_bmp2.getHeight());
		}
		return "";
}

/**
 * Runs on the globals event before activity_create. It gives the current instance new view
 * wrappers and date dialogs, and resets the shared counters and key strings left by a previous
 * instance.
 */
public static String  _globals() throws Exception{
		mostCurrent._pnlpie = new PanelWrapper();
		mostCurrent._panelsix = new PanelWrapper();
		mostCurrent._panelseven = new PanelWrapper();
		mostCurrent._panelzero = new PanelWrapper();
		mostCurrent._panelone = new PanelWrapper();
		mostCurrent._tabhost = new TabHostWrapper();
		mostCurrent._labelstat = new LabelWrapper();
		mostCurrent._labelstaticresult = new LabelWrapper();
		_percentfactor = 0;
		_sumterr = 0;
		_countco = 0;
		_countcamp = 0;
		_countci = 0;
		_sumurgent = 0;
		mostCurrent._btngourgent = new ButtonWrapper();
		_datestate = 0;
		mostCurrent._dateselect = new InputDialog.DateDialog();
		mostCurrent._dateselectb = new InputDialog.DateDialog();
		_monthkeya = "";
		_monthkeyb = "";
		_monthkeyc = "";
		_monthkeyd = "";
		_monthkeye = "";
		_monthkeyf = "";
		_monthkeyg = "";
		_monthkeyh = "";
		_monthkeyi = "";
		_monthkeyj = "";
		_monthkeyk = "";
		_monthyearkeya = "";
		_monthyearkeyb = "";
		mostCurrent._pkda = new InputDialog.DateDialog();
		mostCurrent._pkdc = new InputDialog.DateDialog();
		mostCurrent._pkdd = new InputDialog.DateDialog();
		mostCurrent._pkdb = new InputDialog.DateDialog();
		mostCurrent._pkde = new InputDialog.DateDialog();
		mostCurrent._pkdf = new InputDialog.DateDialog();
		mostCurrent._pkdg = new InputDialog.DateDialog();
		_datestringb = "";
		_datestringc = "";
		_datestringd = "";
		_datestringe = "";
		_datastring = "";
		_pickda = "";
		_pickdb = "";
		_datestring = "";
		_pickdc = "";
		_datestringa = "";
		mostCurrent._btn4months = new ButtonWrapper();
		mostCurrent._label4months = new LabelWrapper();
		mostCurrent._labelurgentitle = new LabelWrapper();
		mostCurrent._btnyear = new ButtonWrapper();
		mostCurrent._labelyear = new LabelWrapper();
		mostCurrent._labelyearselect = new LabelWrapper();
		mostCurrent._btnrnworkyear = new ButtonWrapper();
		mostCurrent._labelbetween2years = new LabelWrapper();
		mostCurrent._labelyears2 = new LabelWrapper();
		// The map is initialised before Put, because the collection needs that before it accepts
		// entries.
		mostCurrent._map1 = new Map();
		mostCurrent._map1.Initialize();
		mostCurrent._map1.Put("Label2_text","Default Label2 text");
		return "";
	}

/**
 * Keeps the RGB bits of the colour and puts alpha in the top byte. For example, colour 0xFF336699
 * with alpha 0x80 gives 0x00336699 OR 0x80000000 = 0x80336699.
 */
public static int  _setcoloralpha(int _c,int _alpha) throws Exception{
		return Bit.Or(Bit.And(_c, 0x00ffffff), Bit.ShiftLeft(_alpha, 24));
}
/**
 * Creates the process-wide SQL, locale, translator and rectangle objects. They must exist before
 * activity_create calls Initialize on them.
 */
public static String  _process_globals() throws Exception{
_sql = new SQL();
_locale = new AHLocale();
_translator = new AHTranslator();
_rectf = new CanvasWrapper.RectWrapper();
_rect2 = new CanvasWrapper.RectWrapper();
return "";
}
}
