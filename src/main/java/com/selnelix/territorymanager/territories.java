/*
 * Runs the territory editing screen of an Android app. The user can create, update, look up and
 * delete territory rows in a SQLite file copied from assets, attach a map image from a file, a
 * placeholder or the camera, and link territories to group overseers, each of whom gets a table of
 * their own. The lifecycle methods at the top wait for the first layout pass, then call processBA
 * with the globals, activity_create and activity_resume events in that order; the static methods
 * whose names match these events and the view events do the work. State is shared through
 * mostCurrent's wrapper fields, one database handle, one reused cursor, and static fields such as
 * _bytesarray, which carries image bytes from a loader to the next INSERT or UPDATE. Several
 * handlers end by calling _refreshspinners, which rebuilds the name, number and overseer lists
 * from the database.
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
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.it.giuseppe.salvi.notification.core.library.ToastMessageShowWrapper;

import b4a.example.dateutils;

import de.amberhome.locale.AHLocale;
import de.amberhome.locale.AHTranslator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;
import uk.co.martinpearman.b4a.touchimageview.TouchImageViewWrapper;

/**
 * Per-screen UI state lives in instance fields of the live instance, and process-wide objects live
 * in static fields. The static handlers further down reach the instance through mostCurrent, so
 * they expect it to be set; onPause clears it.
 */
public class territories extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume, cleared in onPause, and read by
	 * WaitForLayout, ResumeMessage and the static handlers.
	 */
	public static territories mostCurrent;
	/**
	 * Becomes true once a non-zero layout width has been seen. onCreate resets it, so each new
	 * instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process. It decides
	 * whether processBA is built and is passed on as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and reused by every later instance of this
	 * screen.
	 */
	public static BA processBA;
	/**
	 * Per-instance and null until afterFirstLayout runs; onResume uses that null to tell a fresh
	 * create apart from a return to the screen.
	 */
	BA activityBA;
    /**
     * Filled by addMenuItem during create. If it stays null, onCreateOptionsMenu shows no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing, so that a later onCreate can
     * finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress handler exists; null means the lookup has not
     * run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA and sets the device scale; later
		// creations reuse both.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.territories");
			processBA.loadHtSubs(this.getClass());
	        // Android density is dpi divided by 160, so a 320 dpi screen gives 2.0, which is
	        // handed to BALayout.setDeviceScale.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (territories).");
				p.finish();
			}
		}
        // fullScreen is a compile-time true, so the window is always made full screen.
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // From here until afterFirstLayout runs, processBA holds no link to a per-instance
        // context.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // The layout size is not known yet; WaitForLayout polls every 5 ms until Android has
        // measured it.
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Polls the root layout until it has been measured, pins its size, and then runs
	 * afterFirstLayout once for the current instance.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if an earlier run already finished, or if the screen was paused in the
			// meantime and mostCurrent was cleared.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
            // A width of 0 means the layout has not been measured yet, so the check is reposted
            // for 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout params to the measured pixel size, for example 1080 by 1920, before
			// activity_create loads any layout into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance context, runs the process and instance globals setup, and then
	 * raises create and resume, in that order. The create handler depends on the wrappers that
	 * _globals makes.
	 */
	private void afterFirstLayout() {
        // An instance that was replaced while it waited for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.territories");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids count up from 0 again for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.territories", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Runs the process-level setup in the package's main class by reflection, then the globals
        // event that matches _globals below, before activity_create reads the fields both of them
        // set.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (territories) Create, isFirst = " + isFirst + " **");
        // isFirst becomes the firsttime argument of _activity_create, so voice, speech and sound
        // setup run only on the first creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If this instance stopped being current during create, for example because it was paused,
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (territories) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on. It is called by reflection so that the menu
        // is rebuilt with the items added during create.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // The reflective lookup lets devices without ActionBar fall into the catch instead of
            // failing.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// If no items were added, no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go
                    // on the action bar when it has space.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased before use: menuHome becomes menuhome_click, matching
			// _menuhome_click below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home icon has the id android.R.id.home; other items are handled by their own
    // click listeners.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender and always consumes the click.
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
		return territories.class;
	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The handler lookup runs once per instance and its answer is cached in onKeySubExist.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and handled on a later turn of the
			// message loop. Other keys, and Back on older APIs, are handled inline, and their
			// result decides whether the platform also gets the key.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A true or null answer consumes the key; false makes Back finish
	 * the screen and lets other keys fall through to the platform.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result is treated the same as true, so the key counts as handled.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				territories.this.finish();
				return true;
			}
			return false;
		}
	}
	 @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Works like key down: the lookup is cached, and a true or null answer consumes the
		// key-up.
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
		// Makes later getIntent() calls return the newest intent rather than the one that started
		// the screen.
		this.setIntent(intent);
	}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout ran, so no pause event is
        // raised for a screen that never got create.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (territories) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The isFinishing flag reaches _activity_pause as UserClosed.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that pending WaitForLayout and ResumeMessage runs see no current instance and
        // stop.
        mostCurrent = null;
        // A screen paused without finishing is remembered, so a later onCreate can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, so onResume returns before the handler
        	// runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the instance weakly, and raises activity_resume only if that instance is still the
     * current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips if the screen was paused again or replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (territories) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    final Intent data) {
        // Every result is forwarded to processBA.onActivityResult; nothing is handled in this
        // class.
        processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// The globals event matches _globals below, which creates this instance's wrappers and
		// resets its per-instance fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
	public static void initializeProcessGlobals() {
             try {
                // Looks up <package>.main by name at run time. Any failure, including a missing
                // class, becomes a RuntimeException that aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

	// Quotes a table name for use inside '...' in SQL.
	private static String escapeName(String name) {
		// For example, O'Brien becomes O''Brien. A null name becomes the text null because of
		// String.valueOf.
		return String.valueOf(name).replace("'", "''");
	}

	// Whether the overseer has a group table: the placeholder and an overseer with no territory yet have none.
	private static boolean groupTableExists(String name) {
		// The name is passed as a bound parameter, so it needs no escaping here; a null single
		// result means there is no table with that name.
		return mostCurrent._database.ExecQuerySingleResult2("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {name}) != null;
	}

/**
 * Source and destination rectangles used to fit a map into the touch view; _activity_pause also
 * refreshes _rectsecond.
 */
public static CanvasWrapper.RectWrapper _rectfirst = null;
public static CanvasWrapper.RectWrapper _rectsecond = null;
public static Phone _phone = null;
public static AHLocale _locale = null;
public static AHTranslator _translator = null;
public static Phone.VoiceRecognition _voicerecognition1 = null;
public static Phone.VoiceRecognition _voicerecognition2 = null;
public static TTS _tts1 = null;
public static TTS _tts2 = null;
/**
 * Pool set up once per process for up to 4 simultaneous streams; _photosoundid keeps the id
 * returned when photosound.mp3 is loaded.
 */
public static SoundPoolWrapper _soundpool = null;
public static int _photosoundid = 0;
public static int _photosoundstreamid = 0;
public static boolean _processflag = false;
/**
 * Translation file names indexed by language. _globals sizes it to 15, _activity_create fills it,
 * and _loadlanguagefiles picks from it.
 */
public static String[] _languagecodes = null;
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
/**
 * Device language code from the locale, for example fr, which _loadlanguagefiles compares against.
 */
public static String _currentlanguage = "";
/**
 * Territory number that also serves as the name of that territory's own table.
 */
public static String _lastsearchtext = "";
/**
 * The table name <territory>_dnc is built from this value and _dncsuffix in _activity_create.
 */
public static String _selectedterritory = "";
public static String _dncsuffix = "";
/**
 * Image bytes shared between the image loaders and the INSERT and UPDATE statements; whatever the
 * last loader left here is what the next insert stores.
 */
public static byte[] _bytesarray = null;
/**
 * Group overseer name, which also names that overseer's table of territories.
 */
public static String _groupname = "";
public static String _selectednumber = "";
/**
 * The wrapper of this instance; it stays null until afterFirstLayout, and onPause checks for that.
 */
ActivityWrapper _activity;
public Common __c = null;
public ToastMessageShowWrapper _toast = null;
/**
 * Key-to-text map with defaults, replaced in _activity_create by the result of
 * GetApplicationStrings.
 */
public Map _settings = null;
public TouchImageViewWrapper _touchimageview = null;
public ButtonWrapper _btnadd = null;
public ButtonWrapper _btnremove = null;
public EditTextWrapper _edittext1 = null;
public SpinnerWrapper _spinner1 = null;
/**
 * One database handle and one cursor shared by the handlers. Each query replaces the cursor's
 * content, so a handler has to finish reading it before it calls another method that queries.
 */
public SQL _database = null;
public SQL.CursorWrapper _cursor = null;
public LabelWrapper _labelterritory = null;
public AndroidResources _androidresources = null;
public EditTextWrapper _edittext2 = null;
public SpinnerWrapper _spinner2 = null;
public ButtonWrapper _btnpicker = null;
public File.InputStreamWrapper _inputstream = null;
public File.OutputStreamWrapper _outputstream = null;
public EditTextWrapper _edittext3 = null;
public ButtonWrapper _btnaddimage = null;
public SpinnerWrapper _spinnerlang = null;
public ButtonWrapper _btnupdate = null;
public ButtonWrapper _btnseeimage = null;
public ScrollViewWrapper _scrollview = null;
public ImageViewWrapper _imageview2 = null;
public SpinnerWrapper _spinner4 = null;
public ButtonWrapper _btntakepicture = null;
public CanvasWrapper.BitmapWrapper _bitmap = null;
public ButtonWrapper _btncloseimg = null;
public ButtonWrapper _btnclose = null;
public SpinnerWrapper _spinnergroup = null;
public EditTextWrapper _edittextgroup = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label10 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label8 = null;
public LabelWrapper _label9 = null;
public AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
public SeekBarWrapper _seekbar = null;
public ListViewWrapper _listview1 = null;
public ButtonWrapper _btnupdatemap = null;
public ButtonWrapper _btnrefresh = null;
public SpinnerWrapper _spinnersurv = null;
public LabelWrapper _labelnumchoice = null;
public LabelWrapper _labelsurvcontrolterr = null;
public ButtonWrapper _btnvoice = null;
public ButtonWrapper _btnvoice2 = null;
public EditTextWrapper _edittext4 = null;
public LabelWrapper _label11 = null;
public ImageViewWrapper _imageview3 = null;
public ImageViewWrapper _imageview4 = null;
public PanelWrapper _panel1 = null;
public ButtonWrapper _btnclosecam = null;
public PanelWrapper _panelcam = null;
public PanelWrapper _campanel = null;
public ButtonWrapper _btnflash = null;
public ButtonWrapper _btnpicturesize = null;
/**
 * Camera helper; _activity_pause releases it and _btnflash_click queries it.
 */
public cameraexclass _cameramodule = null;
public ButtonWrapper _button1 = null;
public ButtonWrapper _btnpdftuto = null;
public dateutils _dateutils = null;
public main _main = null;
public dropbox _dropbox = null;
public notifalert _notifalert = null;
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
public datedue _datedue = null;

/**
 * Runs after _globals. It does the one-time voice, speech and sound setup, loads the layouts and
 * menu, sets texts, copies and migrates the database, and fills the lists when the Territory table
 * has a row.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
boolean _success = false;
String[] _s = null;
int _i = 0;
Object _search = null;
// firsttime comes from isFirst in afterFirstLayout, so these static objects are initialized once
// per process.
if (_firsttime) { 
_voicerecognition1.Initialize("VR");
_voicerecognition2.Initialize("VR2");
_tts1.Initialize(processBA,"TTS1");
_tts2.Initialize(processBA,"TTS2");
 };
if (_firsttime) { 
// SoundPool plays at most 4 streams at once; Load returns the sound id that is kept for later
// playback.
_soundpool.Initialize((int) (4));
_photosoundid = (int) (_soundpool.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"photosound.mp3"));
 };
// The main layout is loaded first because the lines below set text and visibility on views from
// it.
mostCurrent._activity.LoadLayout("Territories",mostCurrent.activityBA);
_showtoast();
// The camera panel loads its own layout inside _panelcam.
mostCurrent._panelcam.LoadLayout("tmcam",mostCurrent.activityBA);
// The second argument is the event prefix, so btnpdftuto reaches _btnpdftuto_click after the
// lowercasing in onCreateOptionsMenu.
mostCurrent._activity.AddMenuItem("Pdf Tutorial","btnpdftuto");
mostCurrent._btnupdatemap.setVisible(anywheresoftware.b4a.keywords.Common.False);
_locale.Initialize();
_translator.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"LocaleExample",_locale.getLanguage());
// The trailing True is the action-bar flag that onCreateOptionsMenu turns into setShowAsAction;
// the icon is read from the assets folder.
mostCurrent._activity.AddMenuItem3("Menu","menuHome",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gohome.png").getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.AddMenuItem(_translator.GetText("Publishers"),"menuPub");
mostCurrent._btnupdatemap.setText(_translator.GetText("Add a map for this territory"));
mostCurrent._labelnumchoice.setText(_translator.GetText("Select a number To update a territory"));
mostCurrent._labelsurvcontrolterr.setText(_translator.GetText("Group Overseer Territories"));
mostCurrent._btnpicturesize.setText(_translator.GetText("size"));
// Stored for _loadlanguagefiles, which maps the code to an index into _languagecodes.
mostCurrent._currentlanguage = _locale.getLanguage();
// Index 0 is passed to translate._file_init below as the starting file; _loadlanguagefiles uses
// indices 1 to 12, chosen by device language.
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
mostCurrent._languagecodes[(int) (7)] = "language.pl";
mostCurrent._languagecodes[(int) (8)] = "language.ro";
mostCurrent._languagecodes[(int) (9)] = "language.ru";
mostCurrent._languagecodes[(int) (10)] = "language.ja";
mostCurrent._languagecodes[(int) (11)] = "language.uk";
mostCurrent._languagecodes[(int) (12)] = "language.el";
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (0)]);
_translationloaded1 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded2 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded3 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded4 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded5 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded6 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded7 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded8 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded9 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded10 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded11 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded12 = anywheresoftware.b4a.keywords.Common.True;
_translationloaded13 = anywheresoftware.b4a.keywords.Common.True;
// Each recognizer's support is reported by a toast; when it is unsupported the long duration is
// used.
_success = _voicerecognition1.IsSupported();
if (_success) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_translator.GetText("Voice recognition is supported"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_translator.GetText("Voice recognition is not supported"),anywheresoftware.b4a.keywords.Common.True);
 };
_voicerecognition1.setPrompt(_translator.GetText("Say your message"));
_success = _voicerecognition2.IsSupported();
if (_success) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_translator.GetText("Voice recognition is supported"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_translator.GetText("Voice recognition is not supported"),anywheresoftware.b4a.keywords.Common.True);
 };
_voicerecognition2.setPrompt(_translator.GetText("Say your message"));
// Defaults go in first so that each key has a value; the map is then replaced by what
// GetApplicationStrings returns for it.
mostCurrent._settings = new Map();
mostCurrent._settings.Initialize();
mostCurrent._settings.Put((Object)("intro_text"),(Object)("Default intro text"));
mostCurrent._settings.Put((Object)("main_activity_title"),(Object)("Default activity title"));
mostCurrent._settings.Put((Object)("LabelTerritory_text"),(Object)("Default LabelTerritory title"));
mostCurrent._settings = mostCurrent._androidresources.GetApplicationStrings(mostCurrent._settings);
mostCurrent._activity.setTitle(mostCurrent._settings.Get((Object)("main_activity_title")));
mostCurrent._labelterritory.setText(mostCurrent._settings.Get((Object)("LabelTerritory_text")));
// The database is copied from assets only when it is missing, so the copy in internal storage
// keeps user data across launches.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db");
 };
// The third argument, True, lets the file be created if it does not exist.
mostCurrent._database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Terrdatabase.db",anywheresoftware.b4a.keywords.Common.True);
// The Territory columns are read to decide which migration below applies.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT * FROM Territory"));
_s = new String[mostCurrent._cursor.getColumnCount()];
Arrays.fill(_s,"");
{
final int step417 = 1;
final int limit417 = (int) (mostCurrent._cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;_i <= limit417 ;_i = _i + step417 ) {
_s[_i] = mostCurrent._cursor.GetColumnName(_i);
 }
};
// Migration by column count. A table with 1 column gets the ten columns below in this order, 11 in
// all; one with 9 or 10 columns gets only Letters. This column order fixes the positions used by
// INSERT INTO Territory VALUES in _btnaddimage_click.
if (mostCurrent._cursor.getColumnCount()<2) { 
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Number DECIMAL NOT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Lang TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Note TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN NoVisits TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Name TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Address TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Image BLOB NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Nbrfois INTEGER NOT NULL DEFAULT ('0')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Groupov TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Letters TEXT NULL DEFAULT ('')");
 }else if(mostCurrent._cursor.getColumnCount()>=9 && mostCurrent._cursor.getColumnCount()<11) { 
mostCurrent._database.ExecNonQuery("ALTER TABLE Territory ADD COLUMN Letters TEXT NULL DEFAULT ('')");
 };
// Same scheme for Publishers: 1 column gains four more, giving the 5 that the five-value inserts
// expect; 3 or 4 columns gain only Groupoverseer.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT * FROM Publishers"));
_s = new String[mostCurrent._cursor.getColumnCount()];
Arrays.fill(_s,"");
{
final int step448 = 1;
final int limit448 = (int) (mostCurrent._cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;_i <= limit448 ;_i = _i + step448 ) {
_s[_i] = mostCurrent._cursor.GetColumnName(_i);
 }
};
if (mostCurrent._cursor.getColumnCount()<2) { 
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Address TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Tel TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Email TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Groupoverseer TEXT NULL DEFAULT ('')");
 }else if(mostCurrent._cursor.getColumnCount()>=3 && mostCurrent._cursor.getColumnCount()<5) { 
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Groupoverseer TEXT NULL DEFAULT ('')");
 };
// The selection is read before _spinner2 receives any items further down in this method; together
// with the dnc suffix it names the table created next.
mostCurrent._selectedterritory = mostCurrent._spinner2.getSelectedItem();
mostCurrent._dncsuffix = "dnc";
// The table name is built from the territory and the suffix, for example 12_dnc, and is escaped
// with escapeName.
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._selectedterritory+"_"+mostCurrent._dncsuffix)+"'  (Date TEXT ,NoVisites TEXT ,"+"AdressNovisites TEXT ,Note TEXT, MoreNote TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._selectedterritory+"_"+mostCurrent._dncsuffix)+"' (Date Text)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._selectedterritory+"_"+mostCurrent._dncsuffix)+"' (NoVisites TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._selectedterritory+"_"+mostCurrent._dncsuffix)+"' (AdressNovisites TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._selectedterritory+"_"+mostCurrent._dncsuffix)+"' (Note TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._selectedterritory+"_"+mostCurrent._dncsuffix)+"' (MoreNote TEXT)");
// The first entry is a prompt; the chosen text is stored as Lang by the add and update handlers.
mostCurrent._spinner4.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_translator.GetText("Choose a language"),"Default","Arabic","Awadhi","Azerbaijani,South","Bengali","Burmese","Chinese","Chinese,Mandarin","Chinese,Yue(Cantonese)","Dutch","English","French","Gujarati","Hausa","Italian","Japanese","Kannada","Korean","Malayalam","Maithili","Oriya","Panjabi,Eastern","Panjabi,Western","Persian","Polish","Portuguese","Romanian","Sign Language","Sindhi","Spanish","Serbo-Croatian","Tamil","Thai","Yoruba","Other..."}));
// Placeholder entries; _refreshspinners later rebuilds these lists and appends the same
// placeholders again.
mostCurrent._spinnergroup.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_translator.GetText("Group Overseer")}));
mostCurrent._spinner1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_translator.GetText("Territory")}));
mostCurrent._spinner2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"-"}));
mostCurrent._btnclosecam.setText(_translator.GetText("Close"));
// A non-null result means at least one territory row exists. With none, the group hint is set, the
// map button and label are hidden, and the lists keep only their placeholders.
_search = mostCurrent._database.ExecQuerySingleResult("select Number from Territory ");
if (_search== null) {
mostCurrent._edittextgroup.setHint("No Group");
mostCurrent._btnseeimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label6.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_showtoast();
_loadlanguagefiles();
_refreshspinners();
 };
return "";
}
/**
 * Back finishes the screen with a slide animation and is consumed. The apostrophe key is consumed,
 * so the character is not typed. Other keys return False and reach the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
Regex.MatcherWrapper _matcher2 = null;
String _territoryname = "";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
// Called right after Finish, which is where Android applies a pending transition; the names are
// resolved to animation ids by _overridetransition.
_overridetransition("left_right","left_right1");
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==android.view.KeyEvent.KEYCODE_APOSTROPHE) { 
_matcher2 = new Regex.MatcherWrapper();
_territoryname = mostCurrent._edittext1.getText();
if (_territoryname.contains("'")) { 
_matcher2 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[.,+*;']",_territoryname);
while (_matcher2.Find()) {
_territoryname = _territoryname.replace(_matcher2.getMatch(),"");
 }
;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Releases the camera on every pause, then creates a new touch view wrapper and stores its
 * destination rectangle in _rectsecond.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._cameramodule.release();
mostCurrent._touchimageview.Initialize(mostCurrent.activityBA,"TouchImageView");
_rectsecond = mostCurrent._touchimageview.GetDestRect();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Looks up the typed number exactly and fills the form from the matching rows; for example, typing
 * 12 shows the name, Lang and group of the row whose Number is 12. If several rows match, the last
 * one's values remain.
 */
public static String  _autocompleteedittext1_enterpressed() throws Exception{
String _values = "";
int _i = 0;
mostCurrent._spinner1.Clear();
_values = mostCurrent._autocompleteedittext1.getText();
mostCurrent._database.BeginTransaction();
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Territory WHERE Number = ?",new String[]{BA.ObjectToString(_values)}));
{
final int step255 = 1;
final int limit255 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit255 ;_i = _i + step255 ) {
// Lets queued UI messages run between rows.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._autocompleteedittext1.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cursor.setPosition(_i);
mostCurrent._autocompleteedittext1.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._autocompleteedittext1.ShowDropDown();
mostCurrent._autocompleteedittext1.setText(mostCurrent._cursor.GetString("Number"));
mostCurrent._edittext1.setText(mostCurrent._cursor.GetString("Datas"));
mostCurrent._edittext2.setText(mostCurrent._cursor.GetString("Number"));
mostCurrent._spinner2.Clear();
mostCurrent._spinner2.Add(mostCurrent._cursor.GetString("Number"));
mostCurrent._edittext3.setText((Object)(""));
mostCurrent._edittext3.setText((Object)(mostCurrent._cursor.GetString("Lang")));
mostCurrent._edittextgroup.setText((Object)(mostCurrent._cursor.GetString("Groupov")));
// Clearing inside the loop leaves only the current row's name in _spinner1.
mostCurrent._spinner1.Clear();
mostCurrent._spinner1.Add(mostCurrent._cursor.GetString("Datas"));
 }
};
mostCurrent._database.TransactionSuccessful();
mostCurrent._database.EndTransaction();
return "";
}
/**
 * Saves the form as a new territory. It ensures the per-territory table, inserts the Territory
 * row, stores the nomap.png placeholder as its map, appends a row to the group overseer's table,
 * and marks or adds the overseer in Publishers.
 */
public static String  _btnaddimage_click() throws Exception{
Regex.MatcherWrapper _matcher1 = null;
Regex.MatcherWrapper _matcher3 = null;
String _territoryname = "";
String _groupentry = "";
String _overseer = "";
String _mnames = "";
Object _overseerfound = null;
String[] _s = null;
int _i = 0;
mostCurrent._selectednumber = "";
mostCurrent._selectednumber = mostCurrent._edittext2.getText();
// An empty number stops here with a message, and nothing is written.
if ((mostCurrent._selectednumber).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_translator.GetText("Create a territory first"),"INFORMATION",mostCurrent.activityBA);
_refreshspinners();
return "";
 };
mostCurrent._lastsearchtext = mostCurrent._edittext2.getText();
// Each territory has a table named after its number that holds visit rows with Date, Name,
// Address, Publish, Number, DateOut and DateIn.
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (Date TEXT , Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (Number INTEGER)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (Publish TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (DateOut TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (DateIn TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (Date TEXT , Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (Publish TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (Number INTEGER)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (DateOut TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (DateIn TEXT)");
// The territory table's columns are counted; with fewer than 7, Number, Publish, DateOut and
// DateIn are added.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT * FROM '"+escapeName(mostCurrent._lastsearchtext)+"'"));
_s = new String[mostCurrent._cursor.getColumnCount()];
Arrays.fill(_s,"");
{
final int step483 = 1;
final int limit483 = (int) (mostCurrent._cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;_i <= limit483 ;_i = _i + step483 ) {
_s[_i] = mostCurrent._cursor.GetColumnName(_i);
 }
};
if (mostCurrent._cursor.getColumnCount()<7) { 
mostCurrent._database.ExecNonQuery("ALTER TABLE '"+escapeName(mostCurrent._edittext2.getText())+"' ADD COLUMN Number INTEGER NOT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE '"+escapeName(mostCurrent._edittext2.getText())+"' ADD COLUMN Publish TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE '"+escapeName(mostCurrent._edittext2.getText())+"' ADD COLUMN DateOut TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE '"+escapeName(mostCurrent._edittext2.getText())+"' ADD COLUMN DateIn TEXT NULL DEFAULT ('')");
 };
mostCurrent._groupname = mostCurrent._edittextgroup.getText();
mostCurrent._selectednumber = "";
mostCurrent._selectednumber = mostCurrent._edittext2.getText();
if ((mostCurrent._selectednumber).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_translator.GetText("Create a territory first"),"INFORMATION",mostCurrent.activityBA);
_refreshspinners();
 };
_matcher1 = new Regex.MatcherWrapper();
// Strips the characters . , + * ; and ' from the name, but only when it contains an apostrophe.
// For example, St. John's becomes St Johns, while St. Johns is kept as typed.
_territoryname = mostCurrent._edittext1.getText();
if (_territoryname.contains("'")) { 
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[.,+*;']",_territoryname);
while (_matcher1.Find()) {
_territoryname = _territoryname.replace(_matcher1.getMatch(),"");
 }
;
 };
// Values are positional: the name goes into the first column, which the rest of the file reads as
// Datas, and the other ten follow the order in which the _activity_create migration adds them.
// _bytesarray is whatever the last loader left in it.
mostCurrent._database.ExecNonQuery2("INSERT INTO Territory VALUES (?,?,?,?,?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_territoryname),mostCurrent._edittext2.getText(),mostCurrent._spinner4.getSelectedItem(),"","","","",(Object)(_bytesarray),0,mostCurrent._groupname,mostCurrent._edittext4.getText()}));
mostCurrent._lastsearchtext = mostCurrent._edittext2.getText();
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (Date TEXT , Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (Number INTEGER)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (Publish TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (DateOut TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._lastsearchtext)+"' (DateIn TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (Date TEXT , Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (Publish TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (Number INTEGER)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (DateOut TEXT)");
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittext2.getText())+"' (DateIn TEXT)");
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT * FROM '"+escapeName(mostCurrent._lastsearchtext)+"'"));
_s = new String[mostCurrent._cursor.getColumnCount()];
Arrays.fill(_s,"");
{
final int step529 = 1;
final int limit529 = (int) (mostCurrent._cursor.getColumnCount()-1);
_i = (int) (0) ;
for (;_i <= limit529 ;_i = _i + step529 ) {
_s[_i] = mostCurrent._cursor.GetColumnName(_i);
 }
};
if (mostCurrent._cursor.getColumnCount()<7) { 
mostCurrent._database.ExecNonQuery("ALTER TABLE '"+escapeName(mostCurrent._edittext2.getText())+"' ADD COLUMN Number INTEGER NOT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE '"+escapeName(mostCurrent._edittext2.getText())+"' ADD COLUMN Publish TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE '"+escapeName(mostCurrent._edittext2.getText())+"' ADD COLUMN DateOut TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE '"+escapeName(mostCurrent._edittext2.getText())+"' ADD COLUMN DateIn TEXT NULL DEFAULT ('')");
 };
// Reads the bundled nomap.png into memory through a byte buffer that starts at 100000 bytes, so
// the new territory gets a placeholder map.
mostCurrent._inputstream = anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nomap.png");
mostCurrent._outputstream.InitializeToBytesArray((int) (100000));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(mostCurrent._inputstream.getObject()),(java.io.OutputStream)(mostCurrent._outputstream.getObject()));
_bytesarray = new byte[(int) (0)];
_bytesarray = mostCurrent._outputstream.ToBytesArray();
mostCurrent._selectednumber = "";
mostCurrent._selectednumber = mostCurrent._edittext2.getText();
if ((mostCurrent._selectednumber).equals("")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_translator.GetText("Create a territory first"),"INFORMATION",mostCurrent.activityBA);
_refreshspinners();
 };
_groupentry = mostCurrent._edittextgroup.getText();
// A group name containing an apostrophe makes _deleteterritoryalert delete the row just inserted.
if (_groupentry.contains("'")) { 
_deleteterritoryalert();
 }else if(_groupentry.contains("")) { 
// Overwrites the Image inserted above with the placeholder bytes.
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Image = ? where Number = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_bytesarray),mostCurrent._edittext2.getText()}));
mostCurrent._selectednumber = "";
mostCurrent._selectednumber = mostCurrent._edittext2.getText();
mostCurrent._groupname = "";
mostCurrent._groupname = mostCurrent._edittextgroup.getText();
// Each overseer has a table named after them that lists their territories; one row is appended
// here with the overseer, number and name, and empty publisher, date and campaign fields.
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._groupname)+"' (NameOverseer Text, Number Integer, NameTerr TEXT, Publishers TEXT, DateOut TEXT, DateIn TEXT, Campaign Text)");
mostCurrent._database.ExecNonQuery2("INSERT INTO '"+escapeName(mostCurrent._groupname)+"' VALUES (?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._edittextgroup.getText()),(Object)(mostCurrent._edittext2.getText()),(Object)(mostCurrent._edittext1.getText()),(Object)(""),(Object)(""),(Object)(""),(Object)("")}));
mostCurrent._cursor.Close();
mostCurrent._btnupdatemap.setVisible(anywheresoftware.b4a.keywords.Common.True);
// With an empty group name only the lists are rebuilt.
if ((mostCurrent._groupname).equals("")) { 
_refreshspinners();
 }else {
mostCurrent._groupname = mostCurrent._edittextgroup.getText();
// When the hint text No Group has been typed as the name, a Name Example publisher marked Yes is
// added if none exists, instead of an overseer named No Group.
if ((mostCurrent._edittextgroup.getText()).equals("No Group")) { 
_overseerfound = mostCurrent._database.ExecQuerySingleResult("select Groupoverseer from Publishers WHERE Name = '"+"Name Example"+"'  ");
if (_overseerfound== null) {
// The five values match the five Publishers columns that follow the migration in _activity_create.
mostCurrent._database.ExecNonQuery2("INSERT INTO Publishers VALUES (?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Name Example","address","Phone","Email","Yes"}));
 };
 }else {
// Marks the named publisher as group overseer, then checks whether that publisher exists.
_overseer = mostCurrent._edittextgroup.getText();
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Groupoverseer = 'Yes' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
_overseerfound = mostCurrent._database.ExecQuerySingleResult2("select Groupoverseer from Publishers WHERE Name = ?  ",new String[]{_overseer});
// For an unknown overseer, a publisher with placeholder contact fields is added, and the
// territory's name, Lang, group and Letters are rewritten from the form by number.
if (_overseerfound== null) {
mostCurrent._database.ExecNonQuery2("INSERT INTO Publishers VALUES (?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer,"address","Phone","Email","Yes"}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Address = 'address' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Tel = 'Phone' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Email = 'Email' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Number = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittext2.getText(),mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Datas = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_territoryname,mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Lang = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._spinner4.getSelectedItem(),mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Groupov = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittextgroup.getText(),mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Letters = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittext4.getText(),mostCurrent._edittext2.getText()}));
 }else {
_matcher3 = new Regex.MatcherWrapper();
_mnames = mostCurrent._edittext1.getText();
if (_mnames.contains("'")) { 
_matcher3 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[.,+*;']",_mnames);
while (_matcher3.Find()) {
_mnames = _mnames.replace(_matcher3.getMatch(),"");
_overseerfound = mostCurrent._database.ExecQuerySingleResult2("select Name from Publishers WHERE Name = ?  ",new String[]{_overseer});
if (_overseerfound.equals((Object)(_overseer))) { 
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Name = ? WHERE Name = ?  ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer,_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Address = 'address' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Tel = 'Phone' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Email = 'Email' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Number = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittext2.getText(),mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Datas = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mnames,mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Lang = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._spinner4.getSelectedItem(),mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Groupov = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittextgroup.getText(),mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Letters = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittext4.getText(),mostCurrent._edittext2.getText()}));
 };
 }
;
 }else {
_matcher3 = new Regex.MatcherWrapper();
_mnames = mostCurrent._edittext1.getText();
if (_mnames.contains("'")) { 
_matcher3 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[.,+*;']",_mnames);
while (_matcher3.Find()) {
_mnames = _mnames.replace(_matcher3.getMatch(),"");
mostCurrent._database.ExecNonQuery2("INSERT INTO Publishers VALUES (?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer,"address","Phone","Email","Yes"}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Address = 'address' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Tel = 'Phone' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Email = 'Email' WHERE Name = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_overseer}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Number = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittext2.getText(),mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Datas = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_mnames,mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Lang = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._spinner4.getSelectedItem(),mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Groupov = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittextgroup.getText(),mostCurrent._edittext2.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Letters = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittext4.getText(),mostCurrent._edittext2.getText()}));
 }
;
mostCurrent._cursor.Close();
_refreshspinners();
 };
 };
 };
 };
 };
 };
return "";
}
public static String  _btnclosecam_click() throws Exception{
// Hides the camera panel; the camera itself is released only in _activity_pause.
mostCurrent._panelcam.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btncloseimg_click() throws Exception{
mostCurrent._touchimageview.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Cycles to the next supported flash mode, wrapping to the first after the last, and shows its
 * name.
 */
public static String  _btnflash_click() throws Exception{
float[] _ffloats = null;
List _flist = null;
String _nextflash = "";
_ffloats = mostCurrent._cameramodule.getFocusDistances();
// Android reports focus distances as near, optimal and far, in that order.
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_ffloats[(int) (0)])+", "+BA.NumberToString(_ffloats[(int) (1)])+", "+BA.NumberToString(_ffloats[(int) (2)]));
_flist = new List();
_flist = mostCurrent._cameramodule.getSupportedFlashModes();
// An uninitialized list means the camera reported no flash modes.
if (_flist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Flash not supported.",anywheresoftware.b4a.keywords.Common.False);
 }else {
// With modes [off, auto, on] and auto current, (1+1) mod 3 = 2 selects on; from on, (2+1) mod 3 =
// 0 selects off. A current mode missing from the list gives IndexOf -1, so index 0 is chosen.
_nextflash = BA.ObjectToString(_flist.Get((_flist.IndexOf(mostCurrent._cameramodule.getCurrentFlash())+1)%_flist.getSize()));
mostCurrent._cameramodule.setFlashMode(_nextflash);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_nextflash,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cameramodule.applyFlash();
 };
return "";
}
public static String  _btnnovisits_click() throws Exception{
// The target activity is named by a string.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Novisits"));
return "";
}
/**
 * Copies the tutorial PDF from assets to external storage if it is not there yet, then opens it
 * through a chooser for viewers of application/pdf.
 */
public static String  _btnpdftuto_click() throws Exception{
IntentWrapper _myintent = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"ctm-tutorial.pdf")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ctm-tutorial.pdf",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"ctm-tutorial.pdf");
 };
_myintent = new IntentWrapper();
_myintent.Initialize(_myintent.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"ctm-tutorial.pdf"));
_myintent.SetComponent("android/com.android.internal.app.ResolverActivity");
_myintent.SetType("application/pdf");
_myintent.WrapAsIntentChooser("Choose Viewer");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_myintent.getObject()));
return "";
}
public static String  _btnpicturesize_click() throws Exception{
return "";
}
public static String  _btnrefresh_click() throws Exception{
// Clears the form, hides the map button and rebuilds the lists.
mostCurrent._edittext1.setText((Object)(""));
mostCurrent._edittext2.setText((Object)(""));
mostCurrent._edittext3.setText((Object)(""));
mostCurrent._btnupdatemap.setVisible(anywheresoftware.b4a.keywords.Common.False);
_refreshspinners();
return "";
}
public static String  _btnremove_click() throws Exception{
String _response = "";
// The buttons are Territory Folder (positive) and Group Overseer (negative); the answer is
// compared as text against the DialogResponse constants.
_response = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2(_translator.GetText("MAKE A CHOICE"),_translator.GetText("DELETE TERRITORY FROM"),_translator.GetText("Territory Folder"),"",_translator.GetText("Group Overseer"),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA));
// Positive removes the Territory row of the selected number.
if ((_response).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
mostCurrent._database.ExecNonQuery2("DELETE FROM Territory WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._spinner2.getSelectedItem()}));
 }else if ((_response).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) && groupTableExists(mostCurrent._spinnersurv.getSelectedItem())) { 
mostCurrent._database.ExecNonQuery2("DELETE FROM '"+escapeName(mostCurrent._spinnersurv.getSelectedItem())+"' WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._spinner2.getSelectedItem()}));
 };
return "";
}
/**
 * Loads the Image blob of the selected number and shows it full screen in a zoomable view; if no
 * row is found, the No Map message appears.
 */
public static String  _btnseeimage_click() throws Exception{
SQL.CursorWrapper _cursorbmp = null;
_cursorbmp = new SQL.CursorWrapper();
// An earlier view is removed before the wrapper is re-created, so the views do not pile up.
if (mostCurrent._touchimageview.IsInitialized()) { 
mostCurrent._touchimageview.RemoveView();}
mostCurrent._touchimageview.Initialize(mostCurrent.activityBA,"TouchImageView1");
mostCurrent._database.BeginTransaction();
_cursorbmp.setObject(mostCurrent._database.ExecQuery2("SELECT Image FROM Territory WHERE Number = ?",new String[]{mostCurrent._spinner2.getSelectedItem()}));
_cursorbmp.setPosition((int) (0));
_bytesarray = new byte[(int) (0)];
// When the query returns no row, the result is null and GetBlob is never called.
_bytesarray = _cursorbmp.getRowCount()==0 ? null : _cursorbmp.GetBlob("Image");
_cursorbmp.Close();
mostCurrent._database.TransactionSuccessful();
mostCurrent._database.EndTransaction();
if (_bytesarray== null) {
anywheresoftware.b4a.keywords.Common.Msgbox(_translator.GetText("No Map..."),_translator.GetText("Territory Map"),mostCurrent.activityBA);
 }else {
mostCurrent._inputstream = new File.InputStreamWrapper();
// The bytes are decoded through an in-memory stream into a bitmap.
mostCurrent._inputstream.InitializeFromBytesArray(_bytesarray,(int) (0),_bytesarray.length);
mostCurrent._bitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._bitmap.Initialize2((java.io.InputStream)(mostCurrent._inputstream.getObject()));
mostCurrent._inputstream.Close();
// Full screen: 100% of the width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._touchimageview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Zoom is limited to a range from 0.5x to 1.5x.
mostCurrent._touchimageview.setMinScale((float) (0.5));
mostCurrent._touchimageview.setMaxScale((float) (1.5));
mostCurrent._touchimageview.setTranslatePadding(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)));
mostCurrent._touchimageview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._touchimageview.SetBitmap(mostCurrent.activityBA,(Bitmap)(mostCurrent._bitmap.getObject()));
// The source is the bitmap's pixel size and the destination is the view's size; START fitting
// scales by the smaller ratio and aligns top-left. For example, a 2000 by 1500 map in a 1080 by
// 1920 view is scaled by min(0.54, 1.28) = 0.54.
_rectfirst.Initialize((int) (0),(int) (0),mostCurrent._bitmap.getWidth(),mostCurrent._bitmap.getHeight());
_rectsecond.Initialize((int) (0),(int) (0),mostCurrent._touchimageview.getWidth(),mostCurrent._touchimageview.getHeight());
mostCurrent._touchimageview.ScaleSrcRectToDestRect((android.graphics.Rect)(_rectfirst.getObject()),(android.graphics.Rect)(_rectsecond.getObject()),"START");
 };
return "";
}
public static String  _btntakepicture_click() throws Exception{
return "";
}
/**
 * Shows a notice, then rewrites the row of the number selected in _spinner2 from the form, and
 * appends a row for it to the overseer's table.
 */
public static String  _btnupdate_click() throws Exception{
Regex.MatcherWrapper _matcher1 = null;
String _territoryname = "";
anywheresoftware.b4a.keywords.Common.Msgbox("The map will not be updated..","Info",mostCurrent.activityBA);
_matcher1 = new Regex.MatcherWrapper();
_territoryname = mostCurrent._edittext1.getText();
if (_territoryname.contains("'")) { 
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[.,+*;']",_territoryname);
while (_matcher1.Find()) {
_territoryname = _territoryname.replace(_matcher1.getMatch(),"");
 }
;
 };
mostCurrent._edittext2.getText();
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Datas = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittext1.getText(),mostCurrent._spinner2.getSelectedItem()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Lang = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._spinner4.getSelectedItem(),mostCurrent._spinner2.getSelectedItem()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Groupov = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittextgroup.getText(),mostCurrent._spinner2.getSelectedItem()}));
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Letters = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittext4.getText(),mostCurrent._spinner2.getSelectedItem()}));
// Number is changed last: if it changed first, the earlier WHERE Number clauses would no longer
// find the row under its old number.
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Number = ? WHERE Number = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._edittext2.getText(),mostCurrent._spinner2.getSelectedItem()}));
// The overseer's table is created if needed and a row is appended; saving the same territory twice
// adds two rows.
mostCurrent._database.ExecNonQuery("CREATE TABLE IF NOT EXISTS '"+escapeName(mostCurrent._edittextgroup.getText())+"' (NameOverseer Text, Number Integer, NameTerr TEXT, Publishers TEXT, DateOut TEXT, DateIn TEXT, Campaign Text)");
mostCurrent._database.ExecNonQuery2("INSERT INTO '"+escapeName(mostCurrent._edittextgroup.getText())+"' VALUES (?,?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(mostCurrent._edittextgroup.getText()),(Object)(mostCurrent._edittext2.getText()),(Object)(mostCurrent._edittext1.getText()),(Object)(""),(Object)(""),(Object)(""),(Object)("")}));
mostCurrent._selectednumber = "";
mostCurrent._selectednumber = mostCurrent._edittext2.getText();
_refreshspinners();
return "";
}
/**
 * Offers a list whose index 0 is a prompt. Index 1 records the number and opens the map-creation
 * screen, 2 picks an image file for the map, and 3 only rebuilds the lists.
 */
public static String  _btnupdatemap_click() throws Exception{
List _colors = null;
int _fileanswer = 0;
int _choice = 0;
InputDialog.FileDialog _filedialog = null;
_filedialog = new InputDialog.FileDialog();
_filedialog.setFastScroll(anywheresoftware.b4a.keywords.Common.True);
_filedialog.setChosenName("");
// The file dialog starts at the root of external storage.
_filedialog.setFilePath(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"//",""));
_colors = new List();
_colors.Initialize();
_colors.Add((Object)(_translator.GetText("Make a choice here")));
_colors.Add((Object)(_translator.GetText("CREATE MAP")));
_colors.Add((Object)(_translator.GetText("ADD MAP")));
_colors.Add((Object)(_translator.GetText("Close")));
_choice = anywheresoftware.b4a.keywords.Common.InputList(_colors,BA.ObjectToString(mostCurrent._settings.Get((Object)("main_activity_title"))),(int) (0),mostCurrent.activityBA);
if (_choice==1) { 
mostCurrent._selectednumber = mostCurrent._edittext2.getText();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._globe.getObject()));
 };
if (_choice==2) { 
// Positive loads the chosen file into _bytesarray and stores it as the Image of the number in
// _edittext2; the Without map button only clears the form.
_fileanswer = _filedialog.Show(_translator.GetText("Choose your image as jpg or png file or just click WHITOUT MAP to add a territory without a map"),_translator.GetText("Add territory with map"),"",_translator.GetText("Without map"),mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_fileanswer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._inputstream = new File.InputStreamWrapper();
mostCurrent._inputstream = anywheresoftware.b4a.keywords.Common.File.OpenInput(_filedialog.getFilePath(),_filedialog.getChosenName());
mostCurrent._outputstream = new File.OutputStreamWrapper();
mostCurrent._outputstream.InitializeToBytesArray((int) (100000));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(mostCurrent._inputstream.getObject()),(java.io.OutputStream)(mostCurrent._outputstream.getObject()));
_bytesarray = new byte[(int) (0)];
_bytesarray = mostCurrent._outputstream.ToBytesArray();
mostCurrent._selectednumber = "";
mostCurrent._selectednumber = mostCurrent._edittext2.getText();
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Image = ? where Number = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_bytesarray),mostCurrent._edittext2.getText()}));
mostCurrent._btnupdatemap.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnupdatemap.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext1.setText((Object)(""));
mostCurrent._edittext2.setText((Object)(""));
mostCurrent._edittext3.setText((Object)(""));
_refreshspinners();
 };
if (_fileanswer==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
mostCurrent._edittext1.setText((Object)(""));
mostCurrent._edittext2.setText((Object)(""));
mostCurrent._edittext3.setText((Object)(""));
_refreshspinners();
 };
 };
if (_choice==3) { 
_refreshspinners();
 };
return "";
}
public static String  _btnvoice_click() throws Exception{
// Results arrive at _vr_result, because the recognizer was initialized with the VR prefix.
_voicerecognition1.Listen(processBA);
return "";
}
public static String  _btnvoice2_click() throws Exception{
// Results arrive at _vr2_result through the VR2 prefix.
_voicerecognition2.Listen(processBA);
return "";
}
/**
 * Asks for a name, writes the captured bytes to <name>.png in a maps folder on external storage,
 * reads the file back, and stores the bytes as the Image of the number in _edittext2.
 */
public static String  _camera1_picturetaken(byte[] _data) throws Exception{
File.OutputStreamWrapper _out = null;
InputDialog _id = null;
String _pictures = "";
int _ret = 0;
_out = new File.OutputStreamWrapper();
_id = new InputDialog();
_pictures = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/JWTerritoryMaps";
// The folder is created when it is missing.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_pictures+"/","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"JWTerritoryMaps");
 };
_id.setInputType(_id.INPUT_TYPE_TEXT);
_ret = (int) (_id.Show(_translator.GetText("Choose a name"),_translator.GetText("New map"),"OK","Cancel","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
// On cancel, nothing is written.
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_pictures,_id.getInput()+".png",anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_data,(int) (0),_data.length);
_out.Close();
mostCurrent._inputstream = new File.InputStreamWrapper();
mostCurrent._inputstream = anywheresoftware.b4a.keywords.Common.File.OpenInput(_pictures,_id.getInput()+".png");
mostCurrent._outputstream = new File.OutputStreamWrapper();
mostCurrent._outputstream.InitializeToBytesArray((int) (100000));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(mostCurrent._inputstream.getObject()),(java.io.OutputStream)(mostCurrent._outputstream.getObject()));
_bytesarray = new byte[(int) (0)];
_bytesarray = mostCurrent._outputstream.ToBytesArray();
mostCurrent._database.ExecNonQuery2("UPDATE Territory SET Image = ? where Number = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_bytesarray),mostCurrent._edittext2.getText()}));
 };
return "";
}
public static String  _camera1_ready(boolean _success) throws Exception{
return "";
}
public static String  _createlog_click() throws Exception{
mostCurrent._touchimageview.CreateLog();
return "";
}
/**
 * Warns about the apostrophe and deletes the Territory row whose number is in _edittext2, undoing
 * the insert made by _btnaddimage_click.
 */
public static String  _deleteterritoryalert() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(_translator.GetText("Please not use the ' caracter"),_translator.GetText("Bad caracter"),mostCurrent.activityBA);
mostCurrent._database.ExecNonQuery2("DELETE FROM Territory WHERE Number = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._edittext2.getText()}));
_refreshspinners();
return "";
}
/**
 * Rebuilds the lists from the database: names and numbers in ascending Number order, Lang and
 * Letters of the selected number, and the publishers marked as overseers. The group lists get
 * their placeholder both first and last; the name and number lists get it last.
 */
public static String  _refreshspinners() throws Exception{
int _i = 0;
mostCurrent._spinnergroup.Clear();
mostCurrent._spinnersurv.Clear();
mostCurrent._spinnergroup.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_translator.GetText("Group Overseer")}));
mostCurrent._spinnersurv.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_translator.GetText("Group Overseer")}));
mostCurrent._edittextgroup.setHint("No Group");
mostCurrent._edittextgroup.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._spinner1.Clear();
mostCurrent._database.BeginTransaction();
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT Datas FROM Territory ORDER by Number ASC"));
{
final int step1 = 1;
// The last index is rowCount minus 1, so an empty result gives -1 and the loop body does not run.
final int limit1 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinner1.Add(mostCurrent._cursor.GetString("Datas"));
 }
};
mostCurrent._cursor.Close();
mostCurrent._database.TransactionSuccessful();
mostCurrent._database.EndTransaction();
mostCurrent._spinner2.Clear();
mostCurrent._database.BeginTransaction();
// Both lists are ordered by Number, so when the numbers are distinct, position i in _spinner1 and
// in _spinner2 refers to the same territory.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT Number FROM Territory ORDER by Number ASC"));
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinner2.Add(mostCurrent._cursor.GetString("Number"));
 }
};
mostCurrent._cursor.Close();
mostCurrent._database.TransactionSuccessful();
mostCurrent._database.EndTransaction();
mostCurrent._edittext3.setText((Object)(""));
mostCurrent._database.BeginTransaction();
// Fills the Lang field for the number selected in _spinner2; if several rows share that number,
// the last one wins.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT Lang FROM Territory WHERE Number = ?",new String[]{BA.ObjectToString(mostCurrent._spinner2.getSelectedItem())}));
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext3.setText((Object)(mostCurrent._cursor.GetString("Lang")));
 }
};
mostCurrent._cursor.Close();
mostCurrent._database.TransactionSuccessful();
mostCurrent._database.EndTransaction();
mostCurrent._edittext4.setText((Object)(""));
mostCurrent._database.BeginTransaction();
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT Letters FROM Territory WHERE Number = ?",new String[]{BA.ObjectToString(mostCurrent._spinner2.getSelectedItem())}));
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext4.setText((Object)(mostCurrent._cursor.GetString("Letters")));
 }
};
mostCurrent._cursor.Close();
mostCurrent._database.TransactionSuccessful();
mostCurrent._database.EndTransaction();
// Overseers are listed only when Publishers has a row. In SQLite, LIKE ignores ASCII case, so
// '%yes%' also matches the stored Yes.
if (mostCurrent._database.ExecQuerySingleResult("select Groupoverseer from Publishers")!= null) {
mostCurrent._database.BeginTransaction();
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT Name FROM Publishers WHERE Groupoverseer like '%"+"yes"+"%' ORDER BY Name ASC"));
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinnergroup.Add(mostCurrent._cursor.GetString("Name"));
mostCurrent._spinnersurv.Add(mostCurrent._cursor.GetString("Name"));
 }
};
mostCurrent._cursor.Close();
mostCurrent._database.TransactionSuccessful();
mostCurrent._database.EndTransaction();
 };
mostCurrent._spinnergroup.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_translator.GetText("Group Overseer")}));
mostCurrent._spinnersurv.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_translator.GetText("Group Overseer")}));
mostCurrent._spinner1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_translator.GetText("Territory")}));
mostCurrent._spinner2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"-"}));
return "";
}
public static String  _edittext1_enterpressed() throws Exception{
// An empty Letters field shows nothing; otherwise a hint is shown about putting the letter in the
// territory text too.
if ((mostCurrent._edittext4.getText()).equals("")) { 
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(_translator.GetText("If you use letters, use letter in the territory information too")+"\n"+_translator.GetText("Exemple, A/kingdoom street"),_translator.GetText("Remark"),mostCurrent.activityBA);
 };
return "";
}
public static String  _edittext2_enterpressed() throws Exception{
// For example, the letter A becomes number 1.1 and the letter B becomes 1.2.
if ((mostCurrent._edittext4.getText()).equals("")) { 
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(_translator.GetText("If you use letters, use a decimal to the number of the territory")+"\n"+_translator.GetText("Example, the letter A 1.1 or 1.2 for the letter b"),_translator.GetText("Remark"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Creates a fresh wrapper for each view and helper of this instance and resets the per-instance
 * text and flags; it runs before _activity_create, which uses them.
 */
public static String  _globals() throws Exception{
mostCurrent._toast = new ToastMessageShowWrapper();
mostCurrent._settings = new Map();
mostCurrent._settings.Initialize();
// 15 slots; _activity_create fills indices 0 to 12.
mostCurrent._languagecodes = new String[(int) (15)];
Arrays.fill(mostCurrent._languagecodes,"");
_translationloaded1 = false;
_translationloaded2 = false;
_translationloaded3 = false;
_translationloaded4 = false;
_translationloaded5 = false;
_translationloaded6 = false;
_translationloaded7 = false;
_translationloaded8 = false;
_translationloaded9 = false;
_translationloaded10 = false;
_translationloaded11 = false;
_translationloaded12 = false;
_translationloaded13 = false;
mostCurrent._currentlanguage = "";
mostCurrent._touchimageview = new TouchImageViewWrapper();
mostCurrent._btnadd = new ButtonWrapper();
mostCurrent._btnremove = new ButtonWrapper();
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._spinner1 = new SpinnerWrapper();
mostCurrent._database = new SQL();
mostCurrent._cursor = new SQL.CursorWrapper();
mostCurrent._labelterritory = new LabelWrapper();
mostCurrent._androidresources = new AndroidResources();
mostCurrent._edittext2 = new EditTextWrapper();
mostCurrent._spinner2 = new SpinnerWrapper();
mostCurrent._btnpicker = new ButtonWrapper();
mostCurrent._inputstream = new File.InputStreamWrapper();
mostCurrent._outputstream = new File.OutputStreamWrapper();
mostCurrent._edittext3 = new EditTextWrapper();
mostCurrent._btnaddimage = new ButtonWrapper();
mostCurrent._spinnerlang = new SpinnerWrapper();
mostCurrent._btnupdate = new ButtonWrapper();
mostCurrent._btnseeimage = new ButtonWrapper();
mostCurrent._scrollview = new ScrollViewWrapper();
mostCurrent._imageview2 = new ImageViewWrapper();
mostCurrent._spinner4 = new SpinnerWrapper();
mostCurrent._btntakepicture = new ButtonWrapper();
mostCurrent._bitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._btncloseimg = new ButtonWrapper();
mostCurrent._btnclose = new ButtonWrapper();
mostCurrent._lastsearchtext = "";
mostCurrent._selectedterritory = "";
mostCurrent._dncsuffix = "";
mostCurrent._spinnergroup = new SpinnerWrapper();
mostCurrent._edittextgroup = new EditTextWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label10 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._label6 = new LabelWrapper();
mostCurrent._label8 = new LabelWrapper();
mostCurrent._label9 = new LabelWrapper();
mostCurrent._autocompleteedittext1 = new AutoCompleteEditTextWrapper();
mostCurrent._seekbar = new SeekBarWrapper();
mostCurrent._listview1 = new ListViewWrapper();
_bytesarray = new byte[(int) (0)];
mostCurrent._btnupdatemap = new ButtonWrapper();
mostCurrent._btnrefresh = new ButtonWrapper();
mostCurrent._groupname = "";
mostCurrent._spinnersurv = new SpinnerWrapper();
mostCurrent._labelnumchoice = new LabelWrapper();
mostCurrent._labelsurvcontrolterr = new LabelWrapper();
mostCurrent._btnvoice = new ButtonWrapper();
mostCurrent._btnvoice2 = new ButtonWrapper();
mostCurrent._edittext4 = new EditTextWrapper();
mostCurrent._label11 = new LabelWrapper();
mostCurrent._imageview3 = new ImageViewWrapper();
mostCurrent._selectednumber = "";
mostCurrent._imageview4 = new ImageViewWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._btnclosecam = new ButtonWrapper();
mostCurrent._panelcam = new PanelWrapper();
mostCurrent._campanel = new PanelWrapper();
mostCurrent._btnflash = new ButtonWrapper();
mostCurrent._btnpicturesize = new ButtonWrapper();
mostCurrent._cameramodule = new cameraexclass();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._btnpdftuto = new ButtonWrapper();
return "";
}
public static String  _imageview4_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Novisits"));
return "";
}
/**
 * Configures the shared toast wrapper; _activity_create calls this again when territories exist,
 * which re-initializes the same wrapper.
 */
public static String  _showtoast() throws Exception{
mostCurrent._toast.Initialize(processBA,"toast");
mostCurrent._toast.withIconSize64x64();
mostCurrent._toast.withBackGroundColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._toast.withTitleSize((int) (20));
mostCurrent._toast.withTextSize((int) (16));
mostCurrent._toast.withDuration((int) (4));
mostCurrent._toast.setLoadFontFromAssets("slant.ttf");
return "";
}
public static String  _menuhome_click() throws Exception{
// The target activity is named by a string; the same holds for the Publishers menu.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Main"));
return "";
}
public static String  _menupub_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("Publishers"));
return "";
}
/**
 * Creates the process-wide objects. _activity_create initializes the voice, speech and sound ones
 * only when firsttime is true.
 */
public static String  _process_globals() throws Exception{
_rectfirst = new CanvasWrapper.RectWrapper();
_rectsecond = new CanvasWrapper.RectWrapper();
_phone = new Phone();
_locale = new AHLocale();
_translator = new AHTranslator();
_voicerecognition1 = new Phone.VoiceRecognition();
_voicerecognition2 = new Phone.VoiceRecognition();
_tts1 = new TTS();
_tts2 = new TTS();
_soundpool = new SoundPoolWrapper();
_photosoundid = 0;
_photosoundstreamid = 0;
_processflag = false;
return "";
}
/**
 * Resolves two animation names to ids by reflection on the nested R$anim class of the app package,
 * then calls overridePendingTransition on the current activity with those ids. This is how the
 * Back handler applies left_right and left_right1.
 */
public static String  _overridetransition(String _animin,String _animout) throws Exception{
Reflection _ref = null;
String _packagename = "";
int _idin = 0;
int _idout = 0;
_ref = new Reflection();
// The package name is read at run time, so the R class is found without a compile-time reference.
_packagename = BA.ObjectToString(_ref.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_idin = (int)(BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$anim",_animin)));
_idout = (int)(BA.ObjectToNumber(_ref.GetStaticField(_packagename+".R$anim",_animout)));
_ref.Target = _ref.GetActivity(processBA);
_ref.RunMethod4("overridePendingTransition",new Object[]{(Object)(_idin),(Object)(_idout)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
mostCurrent._edittext1.getText();
// Matches names that contain the selection, so picking Main also matches Main Street; the form
// ends up showing the last match, and _spinner1 lists every match.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Territory WHERE Datas LIKE ?",new String[]{"%"+mostCurrent._spinner1.getSelectedItem()+"%"}));
// Cleared only after the pattern has been built from the selection; clearing first would lose the
// selection.
mostCurrent._spinner1.Clear();
{
final int step71 = 1;
final int limit71 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit71 ;_i = _i + step71 ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext1.setText((Object)(mostCurrent._cursor.GetString("Datas")));
mostCurrent._edittext2.setText((Object)(mostCurrent._cursor.GetString("Number")));
mostCurrent._spinner1.Add(mostCurrent._cursor.GetString("Datas"));
mostCurrent._spinner2.Clear();
mostCurrent._spinner2.Add(mostCurrent._cursor.GetString("Number"));
mostCurrent._edittext3.setText((Object)(""));
mostCurrent._edittext3.setText((Object)(mostCurrent._cursor.GetString("Lang")));
mostCurrent._edittext4.setText((Object)(""));
mostCurrent._edittext4.setText((Object)(mostCurrent._cursor.GetString("Letters")));
mostCurrent._edittextgroup.setText((Object)(mostCurrent._cursor.GetString("Groupov")));
 }
};
mostCurrent._cursor.Close();
mostCurrent._btnupdatemap.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _spinner2_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
mostCurrent._edittext2.getText();
// LIKE without wildcards compares the whole text, so 12 matches 12 but not 120.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Territory WHERE Number LIKE ?",new String[]{BA.ObjectToString(mostCurrent._spinner2.getSelectedItem())}));
{
final int step92 = 1;
final int limit92 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit92 ;_i = _i + step92 ) {
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext1.setText((Object)(mostCurrent._cursor.GetString("Datas")));
mostCurrent._edittext2.setText((Object)(mostCurrent._cursor.GetString("Number")));
mostCurrent._spinner1.Clear();
mostCurrent._spinner1.Add(mostCurrent._cursor.GetString("Datas"));
mostCurrent._edittext3.setText((Object)(""));
mostCurrent._edittext3.setText((Object)(mostCurrent._cursor.GetString("Lang")));
mostCurrent._edittext4.setText((Object)(""));
mostCurrent._edittext4.setText((Object)(mostCurrent._cursor.GetString("Letters")));
mostCurrent._edittextgroup.setText((Object)(mostCurrent._cursor.GetString("Groupov")));
 }
};
mostCurrent._cursor.Close();
mostCurrent._btnupdatemap.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _spinner4_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _spinnergroup_itemclick(int _position,Object _value) throws Exception{
// Copies the chosen overseer into the group field.
mostCurrent._edittextgroup.setText((Object)(mostCurrent._spinnergroup.getSelectedItem()));
return "";
}
/**
 * Shows only the chosen overseer's territories: names and numbers come from their table, both
 * ordered by Number, and the current selections are copied into the form. When the overseer has no
 * table, as with the placeholder entry, it stops after setting the group field.
 */
public static String  _spinnersurv_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
mostCurrent._edittextgroup.setText((Object)(mostCurrent._spinnersurv.getSelectedItem()));
if (!groupTableExists(mostCurrent._spinnersurv.getSelectedItem())) { 
return "";}
mostCurrent._spinner1.Clear();
mostCurrent._database.BeginTransaction();
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT NameTerr FROM '"+escapeName(mostCurrent._spinnersurv.getSelectedItem())+"' ORDER by Number ASC"));
{
final int step139 = 1;
final int limit139 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit139 ;_i = _i + step139 ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinner1.Add(mostCurrent._cursor.GetString("NameTerr"));
 }
};
mostCurrent._database.TransactionSuccessful();
mostCurrent._database.EndTransaction();
mostCurrent._spinner2.Clear();
mostCurrent._database.BeginTransaction();
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT Number FROM '"+escapeName(mostCurrent._spinnersurv.getSelectedItem())+"'  ORDER by Number ASC"));
{
final int step145 = 1;
final int limit145 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit145 ;_i = _i + step145 ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinner2.Add(mostCurrent._cursor.GetString("Number"));
 }
};
mostCurrent._database.TransactionSuccessful();
mostCurrent._database.EndTransaction();
mostCurrent._edittext1.setText((Object)(mostCurrent._spinner1.getSelectedItem()));
mostCurrent._edittext2.setText((Object)(mostCurrent._spinner2.getSelectedItem()));
return "";
}
public static String  _touchimageview1_click(int _x,int _y) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Click X="+BA.NumberToString(_x)+", Y="+BA.NumberToString(_y));
// Both scalings pivot on the tapped point, so the map stays anchored under the finger.
mostCurrent._touchimageview.PreScale((float) (1.05),_x,_y);
mostCurrent._touchimageview.PreScale((float) (1/(double)mostCurrent._touchimageview.getScaleX()),_x,_y);
return "";
}
public static String  _touchimageview1_longclick(int _x,int _y) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("LongClick X="+BA.NumberToString(_x)+", Y="+BA.NumberToString(_y));
// A long press hides the map view.
mostCurrent._touchimageview.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Maps the device language code to a file index, for example de to 6 or el to 12, passes that file
 * name to translate._file_init, and then translates the activity. Codes not listed here leave the
 * index-0 file passed during _activity_create.
 */
public static String  _loadlanguagefiles() throws Exception{
if ((mostCurrent._currentlanguage).equals("fr")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (1)]);
 };
if ((mostCurrent._currentlanguage).equals("it")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (2)]);
 };
if ((mostCurrent._currentlanguage).equals("es")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (3)]);
 };
if ((mostCurrent._currentlanguage).equals("pt")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (4)]);
 };
if ((mostCurrent._currentlanguage).equals("nl")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (5)]);
 };
if ((mostCurrent._currentlanguage).equals("de")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (6)]);
 };
if ((mostCurrent._currentlanguage).equals("pl")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (7)]);
 };
if ((mostCurrent._currentlanguage).equals("ro")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (8)]);
 };
if ((mostCurrent._currentlanguage).equals("ru")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (9)]);
 };
if ((mostCurrent._currentlanguage).equals("ja")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (10)]);
 };
if ((mostCurrent._currentlanguage).equals("uk")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (11)]);
 };
if ((mostCurrent._currentlanguage).equals("el")) { 
mostCurrent._translate._file_init(mostCurrent.activityBA,mostCurrent._languagecodes[(int) (12)]);
 };
mostCurrent._translate._translateactivity(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
public static String  _vr_result(boolean _success,List _text) throws Exception{
if (_success) { 
// Entry 0 of the recognition results is the best match; it is shown, spoken by _tts1 and put in
// the number field.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_text.Get((int) (0))),anywheresoftware.b4a.keywords.Common.True);
_tts1.Speak(BA.ObjectToString(_text.Get((int) (0))),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edittext2.setText(_text.Get((int) (0)));
 };
return "";
}
public static String  _vr2_result(boolean _success2,List _text2) throws Exception{
if (_success2) { 
// Same as _vr_result, except the text is spoken by _tts2 and goes into the name field.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_text2.Get((int) (0))),anywheresoftware.b4a.keywords.Common.True);
_tts2.Speak(BA.ObjectToString(_text2.Get((int) (0))),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edittext1.setText(_text2.Get((int) (0)));
 };
return "";
}
}
