/*
 * An Android screen, driven by a B4A runtime, for maintaining a list of people stored in the
 * Publishers table of a local SQLite file, and for filling the entry form from a device contact.
 * onCreate builds the runtime context and posts WaitForLayout, which polls until the layout has a
 * size and then calls afterFirstLayout. afterFirstLayout runs _globals and then raises
 * activity_create and activity_resume, which reach the static underscore methods of the same
 * names. Every handler works through the static mostCurrent, which is null between onPause and
 * onResume, and through one shared _cursor that each query method opens, walks and closes before
 * returning. The contact map and key list are static, so they outlive a recreated activity.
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
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.it.giuseppe.salvi.notification.core.library.ToastMessageShowWrapper;

import b4a.example.dateutils;

import de.amberhome.locale.AHLocale;
import de.amberhome.locale.AHTranslator;

import fg.Contacts.FgContacts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

public class publishers extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler dereferences it,
	 * so handlers assume a live instance that is not paused.
	 */
	public static publishers mostCurrent;
	/**
	 * Keeps WaitForLayout from calling afterFirstLayout twice. onCreate resets it to false, so
	 * each new instance gets exactly one call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes. It is passed to activity_create as
	 * _firsttime, and it picks which branch later onCreate calls take.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, in the first onCreate, from the application context rather than the activity.
	 * Later instances reuse it, so registered handlers and process state survive recreation.
	 */
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem while activity_create runs and read in onCreateOptionsMenu. It stays
	 * null when no items are added, and then no menu is shown.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so a paused instance can still be collected. onPause sets it only when the activity is
     * not finishing, and onCreate uses it to finish that older instance.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * Maps a contact's chosen name to its _kontakt record. It is filled by _loadcontacts and read
	 * by _findcontact and _setup_lvcontacttextsize.
	 */
	public static Map _contactsmap = null;

	/**
	 * Holds the same names as the keys of _contactsmap. After _loadcontacts sorts it, its order
	 * sets both the row order of the contact list and the scan order of _findcontact.
	 */
	public static List _contactkeys = null;

	/**
	 * _globals allocates 15 empty slots and activity_create fills indexes 0 to 12.
	 * _applylanguagefile picks one slot by the current language code.
	 */
	public static String[] _languagecodes = null;
 		public static boolean _langflag3 = false;
 		public static boolean _langflag4 = false;
 		public static boolean _langflag5 = false;
        
 		public static boolean _langflag6 = false;
 		public static boolean _langflag7 = false;
 		public static boolean _langflag8 = false;
 		public static boolean _langflag0 = false;
        
 		public static boolean _langflag9 = false;
 		public static boolean _langflag11 = false;
 		public static boolean _langflag10 = false;
 		public static boolean _langflag12 = false;
 		public static boolean _langflag13 = false;
 		public static boolean _langflag14 = false;
	/**
	 * The language code reported by AHLocale during activity_create; _applylanguagefile compares
	 * it with two-letter codes.
	 */
	public static String _currentlanguage = "";

    public static boolean _iscontactsloading = false;
	 
            @Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Only the first creation in a process builds processBA and records the display density.
        // Later creations reuse processBA.
        if (isFirst) {
			// The same package and class names are passed again when the per-activity BA is built
			// in afterFirstLayout.
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.publishers");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (publishers).");
				p.finish();
			}
		}
        mostCurrent = this;
		// Drops the link to the previous activity's BA until afterFirstLayout installs the new
		// one, so nothing is routed to a stale screen in between.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size yet inside onCreate, so the setup is posted and checked again 5
        // ms later.
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout reports a non-zero width. It gives up quietly if
	 * the setup already ran or if the instance was paused (mostCurrent null) in the meantime.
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
			// Fixes the layout parameters to the measured pixel size, so views added later are
			// placed against a fixed width and height.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was waiting. In that case
        // the stale one stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.publishers");
        
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.publishers", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals from the main module run first, and then _globals creates this
        // activity's wrappers. Both must finish before activity_create, which uses those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (publishers) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create returns. The create handler therefore sees true on
		// the first run, and later onCreate calls take the previous-instance branch.
		isFirst = false;
		// The create handler can lead to a pause, which sets mostCurrent to null. In that case the
		// resume event is not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (publishers) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps this working on devices below API 11. Rebuilding the menu lets the
        // items added during activity_create, which ran after the first onCreateOptionsMenu,
        // appear.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is turned on only when a handler named
            // activity_actionbarhomeclick is registered.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace(); 
		}
        // Returning false when no items were added means no options menu is displayed.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // A value of 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. Items added with the
				        // bar flag, such as the home item from activity_create, go into the action
				        // bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The name is lowercased with the runtime's locale. For example, "menuHome" becomes
			// the event "menuhome_click", which matches _menuhome_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the action bar home icon is handled here. Every other item is dispatched by its own
    // B4AMenuItemsClickListener.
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
       // The focus event is forwarded only when a handler exists, which avoids a dispatch for
       // every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Holds the lowercased event prefix for one menu item. A click always reports the item as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender, followed by the fixed "_click"
			// suffix.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return publishers.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// subExists is checked once per instance and cached in the Boolean field. A null field
		// means the check has not run yet.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is handed to the handler through a posted runnable and
			// reported as consumed at once. The handler therefore runs after onKeyDown has already
			// returned.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed hk = new HandleKeyDelayed();
                    hk.kc = keyCode;
                    BA.handler.post(hk);
                    return true;
			}
			else {
				// Other keys run the handler synchronously. A false result falls through to the
				// default key handling.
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
		 * A null or true result from activity_keypress counts as consumed. A false result for Back
		 * finishes the activity here, and false for any other key lets the caller fall back.
		 * _activity_keypress returns true for Back and false otherwise.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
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
		// Same rule as keypress: null or true from activity_keyup consumes the key, false passes
		// it to the default.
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
		// Replaces the stored intent, so getIntent returns the newest one and not the intent that
		// first launched the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before the layout poll finished. No
        // handler has seen a create yet, so there is nothing to report.
        if (_activity == null)
            return;
		// Open message boxes are dismissed so they do not outlive the paused window.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (publishers) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The UserClosed argument is isFinishing(): true when the activity is going away, false
        // when it only moves to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, posted runnables such as ResumeMessage and WaitForLayout see the
        // pause and do nothing.
        mostCurrent = null;
        // Only an activity that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a later onCreate.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised here, so it runs after the platform's
        	// onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still the
     * current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			// Skips the event if the activity paused again, or if another instance became current,
			// before the posted message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (publishers) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to the runtime, which routes them to whichever wrapper started the request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Calls the static initializeProcessGlobals of the class "<package>.main" through
			// reflection. Any failure is rethrown unchecked and stops startup.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public Common __c = null;
public AHLocale _locale = null;
public AHTranslator _translator = null;
public ToastMessageShowWrapper _toast = null;
public CanvasWrapper.RectWrapper _rectfirst = null;
public CanvasWrapper.RectWrapper _rectsecond = null;
/**
 * Seeded in activity_create with three default strings and then replaced by the map that
 * AndroidResources.GetApplicationStrings returns.
 */
public Map _textmap = null;
public ButtonWrapper _btnpubadd = null;
public ButtonWrapper _btnpubdel = null;
public EditTextWrapper _edittext1 = null;
public SpinnerWrapper _spinner1 = null;
/**
 * Opened on Terrdatabase.db in internal storage during activity_create and used by every button
 * handler.
 */
public SQL _database = null;
/**
 * One cursor shared by all query methods. Each method sets it, reads it and closes it before
 * returning, so two queries can never be open through it at once.
 */
public SQL.CursorWrapper _cursor = null;
public LabelWrapper _labelpub = null;
public AndroidResources _androidresources = null;
public EditTextWrapper _edittext2 = null;
public EditTextWrapper _edittext3 = null;
public EditTextWrapper _edittext4 = null;
public ButtonWrapper _btnupdate = null;
public ButtonWrapper _btnreload = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkboxgroup = null;
public LabelWrapper _labelspare1 = null;
public SpinnerWrapper _spinnergroupreponse = null;
public ButtonWrapper _spareimagethemebutton = null;
public ListViewWrapper _listview1 = null;
public ImageViewWrapper _imageviewcontact = null;
public ListViewWrapper _lvcontact = null;
public LabelWrapper _labelname = null;
public LabelWrapper _labelphone = null;
public LabelWrapper _labelemail = null;
public PanelWrapper _paneltop = null;
public PanelWrapper _panelbottom = null;
public InputDialog.CustomDialog2 _customdialog = null;
public SpinnerWrapper _spinnerphones = null;
public LabelWrapper _labeldisplayname = null;
public PanelWrapper _panelholder = null;
public ImageViewWrapper _imageviewphoto = null;
public FgContacts _fgcontacts = null;
public FgContacts.fgContact _currentcontact = null;
public List _contactslist = null;
public CanvasWrapper.BitmapWrapper _defaultbitmap = null;
public dateutils _dateutils = null;
public com.selnelix.territorymanager.main _main = null;
public com.selnelix.territorymanager.dropbox _dropbox = null;
public com.selnelix.territorymanager.notifalert _notifalert = null;
public com.selnelix.territorymanager.territories _territories = null;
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
 * One device contact as kept in _contactsmap. index holds the contact id as an int and is stored
 * as each list row's value, so a tapped row leads back to the record through _findcontact.
 */
public static class _kontakt{
public boolean IsInitialized;
public String Name;
public String Nachname;
public boolean IsValidName;
public String DisplayName;
public String Number;
public CanvasWrapper.BitmapWrapper foto;
/**
 * The numeric contact id, parsed from the string id in _loadcontacts and turned back into a string
 * for FgContacts lookups.
 */
public int index;
/**
 * Resets every field. foto gets a new empty bitmap wrapper, which _loadcontacts later fills or
 * replaces with the shared default bitmap.
 */
public void Initialize() {
IsInitialized = true;
Name = "";
Nachname = "";
IsValidName = false;
DisplayName = "";
Number = "";
foto = new CanvasWrapper.BitmapWrapper();
index = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * A tap on the activity background hides the contact list, which _imageviewcontact_click shows.
 */
public static String  _activity_click() throws Exception{
mostCurrent._lvcontact.setVisible(Common.False);
return "";
}
/**
 * The steps run in a fixed order. Load the layout and contacts library, set up the locale and
 * translator, add menus, fill the language codes, load English strings and then the locale's, and
 * set strings from resources. Then make sure the database file and columns exist, fill the
 * publisher spinner, and load contacts on the first run only.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("Publishers",mostCurrent.activityBA);
mostCurrent._fgcontacts.Initialize(mostCurrent.activityBA);
mostCurrent._defaultbitmap = Common.LoadBitmap(File.getDirAssets(),"ic_menu_cc.png");
mostCurrent._locale.Initialize();
mostCurrent._translator.Initialize2(File.getDirAssets(),"LocaleExample",mostCurrent._locale.getLanguage());
// AddMenuItem3 with True puts this item in the action bar. Its event prefix "menuHome" leads to
// _menuhome_click.
mostCurrent._activity.AddMenuItem3("Menu","menuHome",Common.LoadBitmap(File.getDirAssets(),"gohome.png").getObject(),Common.True);
mostCurrent._activity.AddMenuItem(mostCurrent._translator.GetText("Territories"),"menuTerrAdd");
_currentlanguage = mostCurrent._locale.getLanguage();
// Only 13 of the 15 slots get a code, so indexes 13 and 14 keep the empty string set in _globals.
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
// The English file is loaded first and _applylanguagefile may load another one over it. Any
// language it does not list keeps English.
translate._file_init(mostCurrent.activityBA,_languagecodes[0]);
_langflag3 = Common.True;
_langflag4 = Common.True;
_langflag5 = Common.True;
_langflag6 = Common.True;
_langflag7 = Common.True;
_langflag0 = Common.True;
_langflag8 = Common.True;
_langflag9 = Common.True;
_langflag10 = Common.True;
_langflag11 = Common.True;
_langflag12 = Common.True;
_langflag13 = Common.True;
_langflag14 = Common.True;
mostCurrent._textmap = new Map();
mostCurrent._textmap.Initialize();
// Each key gets a default first. The whole map goes to GetApplicationStrings and is replaced by
// its result, which supplies the activity title and the label text below.
mostCurrent._textmap.Put((Object)("intro_text"),(Object)("Default intro text"));
mostCurrent._textmap.Put((Object)("main_activity_title"),(Object)("Default activity title"));
mostCurrent._textmap.Put((Object)("Labelpub_text"),(Object)("Default Labelpub title"));
mostCurrent._textmap = AndroidResources.GetApplicationStrings(mostCurrent._textmap);
mostCurrent._activity.setTitle(mostCurrent._textmap.Get((Object)("main_activity_title")));
mostCurrent._labelpub.setText(mostCurrent._textmap.Get((Object)("Labelpub_text")));
// The bundled database is copied only when no file exists in internal storage, so data the user
// has entered is never overwritten by the asset copy.
if (File.Exists(File.getDirInternal(),"Terrdatabase.db")==Common.False) { 
File.Copy(File.getDirAssets(),"Terrdatabase.db",File.getDirInternal(),"Terrdatabase.db");
 };
// Passing True lets the SQL library create the file if it is missing.
mostCurrent._database.Initialize(File.getDirInternal(),"Terrdatabase.db",Common.True);
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT * FROM Publishers"));
final String[] _columnnames = new String[mostCurrent._cursor.getColumnCount()];
Arrays.fill(_columnnames,"");
{
final int limit18 = mostCurrent._cursor.getColumnCount()-1;
for (_i = 0; _i <= limit18; _i++) {
_columnnames[_i] = mostCurrent._cursor.GetColumnName(_i);
 }
};
// older databases lack the contact and group overseer columns
if (mostCurrent._cursor.getColumnCount()<2) { 
// The table is expected to end with five columns: Name, Address, Tel, Email and Groupoverseer,
// which the five-value INSERT in _btnpubadd_click needs. A one-column table gets all four added,
// which makes 5.
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Address TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Tel TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Email TEXT NULL DEFAULT ('')");
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Groupoverseer TEXT NULL DEFAULT ('')");
 }else {
// A table with 3 or 4 columns gains only Groupoverseer, so 4 becomes 5. A count of exactly 2, or
// of 5 or more, leaves the table unchanged.
if (mostCurrent._cursor.getColumnCount()>=3 && mostCurrent._cursor.getColumnCount()<5) { 
mostCurrent._database.ExecNonQuery("ALTER TABLE Publishers ADD COLUMN Groupoverseer TEXT NULL DEFAULT ('')");
 };
 };
// The cursor must be closed before _refreshpublisherspinner reuses it.
mostCurrent._cursor.Close();
_applylanguagefile();
_refreshpublisherspinner();
// Contacts are read only on the first create in a process. Later creates reuse the static map and
// keys, and activity_resume rebuilds the list from them.
if (_firsttime) { 
// These objects were created in _process_globals. Calling Initialize also empties them before
// _loadcontacts fills them.
_contactsmap.Initialize();
_contactkeys.Initialize();
mostCurrent._contactslist.Initialize();
_loadcontacts("");
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes the activity and then sets the exit animation, in that order, because
// overridePendingTransition takes effect when it is called right after finish.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
// The names refer to entries in the app's R.anim class, which _overridetransition resolves by
// reflection.
_overridetransition("left_right","left_right1");
if (true) return Common.True;
 }else {
if (true) return Common.False;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// The list is rebuilt only when contacts are loaded. Clearing it first keeps rows from piling up
// on every resume. On the first run, activity_create fills the map before resume is raised, so the
// list appears then too.
if (_contactsmap.getSize()>0 && _contactkeys.getSize()>0) { 
mostCurrent._lvcontact.Clear();
_setup_lvcontacttextsize();
 };
return "";
}
/**
 * Renames the row named by the spinner selection to the name in edittext1 first, then updates
 * Address, Tel and Email by the new name. For example, with "Anne" selected and "Anna" typed, the
 * row becomes Anna and then gets the three fields. Every row sharing that name is changed.
 */
public static String  _updatepublisher() throws Exception{
int _i = 0;
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT Name FROM Publishers"));
// All values are passed as bound parameters, so apostrophes in names go into the SQL unchanged.
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Name = ? WHERE Name = ?  ",Common.ArrayToList(new String[]{mostCurrent._edittext1.getText(),mostCurrent._spinner1.getSelectedItem()}));
// From here on, rows are matched by the new name in edittext1, because the previous statement
// already renamed the row.
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Address = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext2.getText(),mostCurrent._edittext1.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Tel = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext3.getText(),mostCurrent._edittext1.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Email = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext4.getText(),mostCurrent._edittext1.getText()}));
mostCurrent._cursor.Close();
// Groupoverseer is written only when the group spinner's selection is not the empty string.
if ((mostCurrent._spinnergroupreponse.getSelectedItem()).equals("")==Common.False) { 
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Groupoverseer = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._spinnergroupreponse.getSelectedItem(),mostCurrent._edittext1.getText()}));
 };
// The group spinner is rebuilt below from the stored row(s), so afterwards it lists only the saved
// value(s).
mostCurrent._spinnergroupreponse.Clear();
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Publishers WHERE Name= ?  ORDER BY Name ASC",new String[]{mostCurrent._edittext1.getText()}));
{
final int limit65 = mostCurrent._cursor.getRowCount()-1;
for (_i = 0; _i <= limit65; _i++) {
// DoEvents lets queued UI messages run between rows during long loops. The same pattern appears in
// every cursor loop in this activity.
Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext1.setText(mostCurrent._cursor.GetString("Name"));
mostCurrent._edittext2.setText(mostCurrent._cursor.GetString("Address"));
mostCurrent._edittext3.setText(mostCurrent._cursor.GetString("Tel"));
mostCurrent._edittext4.setText(mostCurrent._cursor.GetString("Email"));
mostCurrent._spinnergroupreponse.Add(mostCurrent._cursor.GetString("Groupoverseer"));
 }
};
mostCurrent._cursor.Close();
return "";
}
/**
 * Inserts a new row from the four text fields plus "Yes" or "No" from the group checkbox. The
 * insert is allowed only when the Territory query returns a value; otherwise a message asks the
 * user to enter data first.
 */
public static String  _btnpubadd_click() throws Exception{
Object _result = null;
int _i = 0;
// ExecQuerySingleResult returns null when the query yields no row. An empty Territory table
// therefore takes the message branch.
_result = mostCurrent._database.ExecQuerySingleResult("select Number from Territory ");
if (_result!= null) { 
if (mostCurrent._checkboxgroup.getChecked()==Common.True) { 
mostCurrent._spinnergroupreponse.Add("Yes");
// The statement gives five positional values with no column list. It matches only a table of
// exactly five columns in the order the migration in activity_create produces.
mostCurrent._database.ExecNonQuery2("INSERT INTO Publishers VALUES (?,?,?,?,?)",Common.ArrayToList(new String[]{mostCurrent._edittext1.getText(),mostCurrent._edittext2.getText(),mostCurrent._edittext3.getText(),mostCurrent._edittext4.getText(),"Yes"}));
 }else {
mostCurrent._spinnergroupreponse.Add("No");
mostCurrent._database.ExecNonQuery2("INSERT INTO Publishers VALUES (?,?,?,?,?)",Common.ArrayToList(new String[]{mostCurrent._edittext1.getText(),mostCurrent._edittext2.getText(),mostCurrent._edittext3.getText(),mostCurrent._edittext4.getText(),"No"}));
 };
mostCurrent._spinnergroupreponse.Clear();
// This reloads the row of the name still selected in spinner1, not the one just inserted, into the
// form and the group spinner.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Publishers WHERE Name=? ORDER BY Name ASC",new String[]{mostCurrent._spinner1.getSelectedItem()}));
{
final int limit24 = mostCurrent._cursor.getRowCount()-1;
for (_i = 0; _i <= limit24; _i++) {
Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext1.setText(mostCurrent._cursor.GetString("Name"));
mostCurrent._edittext2.setText(mostCurrent._cursor.GetString("Address"));
mostCurrent._edittext3.setText(mostCurrent._cursor.GetString("Tel"));
mostCurrent._edittext4.setText(mostCurrent._cursor.GetString("Email"));
mostCurrent._spinnergroupreponse.Add(mostCurrent._cursor.GetString("Groupoverseer"));
 }
};
mostCurrent._cursor.Close();
// The typed name is appended and the form is cleared. _refreshpublisherspinner then rebuilds
// spinner1 from the database in sorted order.
mostCurrent._spinner1.Add(mostCurrent._edittext1.getText());
mostCurrent._edittext1.setText("");
mostCurrent._edittext2.setText("");
mostCurrent._edittext3.setText("");
mostCurrent._edittext4.setText("");
 }else {
Common.Msgbox(mostCurrent._translator.GetText("The Database is empty...enter all information before to use Territory Manager"),"INFORMATION",mostCurrent.activityBA);
 };
// This runs on both branches, so the spinner is rebuilt even when nothing was inserted.
_refreshpublisherspinner();
return "";
}
public static String  _btnpubdel_click() throws Exception{
// Deletes every row whose Name equals the selection. If the translated placeholder is selected,
// normally no row matches.
mostCurrent._database.ExecNonQuery2("DELETE FROM Publishers WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._spinner1.getSelectedItem()}));
mostCurrent._edittext1.setText("");
mostCurrent._edittext2.setText("");
mostCurrent._edittext3.setText("");
mostCurrent._edittext4.setText("");
mostCurrent._spinnergroupreponse.Clear();
_refreshpublisherspinner();
return "";
}
public static String  _btnreload_click() throws Exception{
int _i = 0;
// Rebuilds spinner1 with an untranslated placeholder followed by every name in ascending order,
// and ends with the form fields and the group spinner empty.
mostCurrent._spinner1.Clear();
mostCurrent._spinnergroupreponse.Clear();
mostCurrent._spinnergroupreponse.AddAll(Common.ArrayToList(new String[]{"No","Yes"}));
mostCurrent._spinner1.AddAll(Common.ArrayToList(new String[]{"Select a Publisher"}));
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT * FROM Publishers ORDER BY Name ASC"));
{
final int limit5 = mostCurrent._cursor.getRowCount()-1;
for (_i = 0; _i <= limit5; _i++) {
Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinner1.Add(mostCurrent._cursor.GetString("Name"));
 }
};
mostCurrent._cursor.Close();
mostCurrent._edittext1.setText("");
mostCurrent._edittext2.setText("");
mostCurrent._edittext3.setText("");
mostCurrent._edittext4.setText("");
mostCurrent._spinnergroupreponse.Clear();
return "";
}
/**
 * Names without an apostrophe are updated here and the method returns. Names that contain one fall
 * through to _updatepublisher.
 */
public static String  _btnupdate_click() throws Exception{
String _oldname = "";
String _newname = "";
int _i = 0;
// The spinner selection is the key of the row to change, and edittext1 holds its new name.
_oldname = mostCurrent._spinner1.getSelectedItem();
if (_oldname.contains("'")==Common.False) { 
_newname = mostCurrent._edittext1.getText();
// The rename runs first, so the three updates that follow must match on the new name in edittext1.
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Name = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext1.getText(),_oldname}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Address = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext2.getText(),mostCurrent._edittext1.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Tel = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext3.getText(),mostCurrent._edittext1.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Email = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext4.getText(),mostCurrent._edittext1.getText()}));
if (_oldname.contains("'")==Common.True) { 
Common.ToastMessageShow(mostCurrent._translator.GetText("Territory N\u00b0")+_newname+mostCurrent._translator.GetText(" updated"),Common.True);
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Address = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext2.getText(),mostCurrent._edittext1.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Tel = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext3.getText(),mostCurrent._edittext1.getText()}));
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Email = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext4.getText(),mostCurrent._edittext1.getText()}));
if (mostCurrent._checkboxgroup.getChecked()==Common.True) { 
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Groupoverseer = 'Yes' WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._edittext1.getText()}));
 };
 };
// Groupoverseer is written only when the group spinner's selection is not the empty string. The
// spinner is then rebuilt from the saved row.
if ((mostCurrent._spinnergroupreponse.getSelectedItem()).equals("")==Common.False) { 
mostCurrent._database.ExecNonQuery2("UPDATE Publishers SET Groupoverseer = ? WHERE Name = ? ",Common.ArrayToList(new String[]{mostCurrent._spinnergroupreponse.getSelectedItem(),mostCurrent._edittext1.getText()}));
 };
// Reloads the renamed row into the form, which confirms what was stored.
mostCurrent._spinnergroupreponse.Clear();
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Publishers WHERE Name= ?  ORDER BY Name ASC",new String[]{mostCurrent._edittext1.getText()}));
{
final int limit21 = mostCurrent._cursor.getRowCount()-1;
for (_i = 0; _i <= limit21; _i++) {
Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext1.setText(mostCurrent._cursor.GetString("Name"));
mostCurrent._edittext2.setText(mostCurrent._cursor.GetString("Address"));
mostCurrent._edittext3.setText(mostCurrent._cursor.GetString("Tel"));
mostCurrent._edittext4.setText(mostCurrent._cursor.GetString("Email"));
mostCurrent._spinnergroupreponse.Add(mostCurrent._cursor.GetString("Groupoverseer"));
 }
};
mostCurrent._cursor.Close();
return "";
 };
// names containing a quote are handled separately
_updatepublisher();
return "";
}
public static String  _checkboxgroup_checkedchange(boolean _checked) throws Exception{
return "";
}
public static List  _getcontactemails(int _id) throws Exception{
List _res = null;
_res = new List();
// Each call replaces _fgcontacts with a new, initialized instance, which later calls in
// _lvcontact_itemclick then use.
mostCurrent._fgcontacts = new FgContacts();
mostCurrent._fgcontacts.Initialize(mostCurrent.activityBA);
// The int id is turned into a string for the library. For example, 42 becomes "42".
_res = mostCurrent._fgcontacts.GetAllEmailByID(BA.NumberToString(_id));
return _res;
}
public static List  _getcontactphones(int _id) throws Exception{
List _res = null;
_res = new List();
mostCurrent._fgcontacts = new FgContacts();
mostCurrent._fgcontacts.Initialize(mostCurrent.activityBA);
_res = mostCurrent._fgcontacts.GetAllPhoneNumberByID(BA.NumberToString(_id));
return _res;
}
/**
 * Scans _contactkeys in sorted order and stops at the first record whose index equals the id. With
 * no keys, it returns the blank record with index 0. With keys but no match, the loop ends holding
 * the last record scanned.
 */
public static com.selnelix.territorymanager.publishers._kontakt  _findcontact(int _contactid) throws Exception{
com.selnelix.territorymanager.publishers._kontakt _res = null;
int _i = 0;
_res = new com.selnelix.territorymanager.publishers._kontakt();
_res.Initialize();
{
final int limit2 = _contactkeys.getSize()-1;
for (_i = 0; _i <= limit2; _i++) {
_res = (com.selnelix.territorymanager.publishers._kontakt)(_contactsmap.Get(_contactkeys.Get(_i)));
// Ids are unique per device contact, but the map holds only the first contact seen for each name.
// So an id can be missing even when that contact exists.
if (_res.index==_contactid) { 
if (true) break;
 };
 }
};
return _res;
}
/**
 * Creates this instance's fresh wrapper objects and resets the static language fields.
 * initializeGlobals runs it before activity_create, which relies on these objects existing.
 */
public static String  _globals() throws Exception{
mostCurrent._locale = new AHLocale();
mostCurrent._translator = new AHTranslator();
mostCurrent._toast = new ToastMessageShowWrapper();
mostCurrent._rectfirst = new CanvasWrapper.RectWrapper();
mostCurrent._rectsecond = new CanvasWrapper.RectWrapper();
mostCurrent._textmap = new Map();
mostCurrent._textmap.Initialize();
mostCurrent._btnpubadd = new ButtonWrapper();
mostCurrent._btnpubdel = new ButtonWrapper();
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._spinner1 = new SpinnerWrapper();
mostCurrent._database = new SQL();
mostCurrent._cursor = new SQL.CursorWrapper();
mostCurrent._labelpub = new LabelWrapper();
mostCurrent._androidresources = new AndroidResources();
mostCurrent._edittext2 = new EditTextWrapper();
mostCurrent._edittext3 = new EditTextWrapper();
mostCurrent._edittext4 = new EditTextWrapper();
mostCurrent._btnupdate = new ButtonWrapper();
mostCurrent._btnreload = new ButtonWrapper();
mostCurrent._checkboxgroup = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._labelspare1 = new LabelWrapper();
mostCurrent._spinnergroupreponse = new SpinnerWrapper();
// A new array is made on every create, so the codes must be refilled in activity_create each time.
_languagecodes = new String[15];
Arrays.fill(_languagecodes,"");
_langflag3 = Common.False;
_langflag4 = Common.False;
_langflag5 = Common.False;
_langflag6 = Common.False;
_langflag7 = Common.False;
_langflag8 = Common.False;
_langflag0 = Common.False;
_langflag9 = Common.False;
_langflag11 = Common.False;
_langflag10 = Common.False;
_langflag12 = Common.False;
_langflag13 = Common.False;
_langflag14 = Common.False;
_currentlanguage = "";
mostCurrent._spareimagethemebutton = new ButtonWrapper();
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent._imageviewcontact = new ImageViewWrapper();
mostCurrent._lvcontact = new ListViewWrapper();
mostCurrent._labelname = new LabelWrapper();
mostCurrent._labelphone = new LabelWrapper();
mostCurrent._labelemail = new LabelWrapper();
mostCurrent._paneltop = new PanelWrapper();
mostCurrent._panelbottom = new PanelWrapper();
mostCurrent._customdialog = new InputDialog.CustomDialog2();
mostCurrent._spinnerphones = new SpinnerWrapper();
mostCurrent._labeldisplayname = new LabelWrapper();
mostCurrent._panelholder = new PanelWrapper();
mostCurrent._imageviewphoto = new ImageViewWrapper();
mostCurrent._fgcontacts = new FgContacts();
mostCurrent._currentcontact = new FgContacts.fgContact();
mostCurrent._contactslist = new List();
mostCurrent._defaultbitmap = new CanvasWrapper.BitmapWrapper();
_iscontactsloading = false;
return "";
}
public static String  _imageviewcontact_click() throws Exception{
mostCurrent._lvcontact.setVisible(Common.True);
return "";
}
/**
 * Only configures the toast wrapper: event prefix "toast", 64x64 icon, cyan background, title size
 * 20, text size 16, duration 4 and the font file slant.ttf from the assets.
 */
public static String  _showtoast() throws Exception{
mostCurrent._toast.Initialize(processBA,"toast");
mostCurrent._toast.withIconSize64x64();
mostCurrent._toast.withBackGroundColor(Colors.Cyan);
mostCurrent._toast.withTitleSize(20);
mostCurrent._toast.withTextSize(16);
mostCurrent._toast.withDuration(4);
mostCurrent._toast.setLoadFontFromAssets("slant.ttf");
return "";
}
/**
 * The row value is the contact's int index set in _setup_lvcontacttextsize. The tapped contact's
 * name, address, phones and emails are copied into the four form fields, and a panel with photo,
 * name and phone spinner is added to the custom dialog.
 */
public static String  _lvcontact_itemclick(int _position,Object _value) throws Exception{
com.selnelix.territorymanager.publishers._kontakt _kontakt = null;
String _s = "";
String _e = "";
// The row value comes back as an Object and is converted to a number and then to an int before the
// lookup.
_kontakt = _findcontact((int) (BA.ObjectToNumber(_value)));
// The views are created again on every tap, so each tap builds a new panel instead of reusing the
// previous one.
mostCurrent._panelholder.Initialize(mostCurrent.activityBA,"");
mostCurrent._labeldisplayname.Initialize(mostCurrent.activityBA,"");
mostCurrent._spinnerphones.Initialize(mostCurrent.activityBA,"");
mostCurrent._imageviewphoto.Initialize(mostCurrent.activityBA,"");
mostCurrent._imageviewphoto.setGravity(Gravity.FILL);
mostCurrent._labeldisplayname.setTextSize((float) (26));
mostCurrent._labeldisplayname.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
mostCurrent._spinnerphones.setTextSize((float) (24));
// Layout in dip: photo at (5,5) sized 70x70, name at (80,5) sized 195x70, phone spinner at (5,85)
// sized 270x50. All of it fits the 280x140 area given to the dialog.
mostCurrent._panelholder.AddView((android.view.View)(mostCurrent._labeldisplayname.getObject()),Common.DipToCurrent(80),Common.DipToCurrent(5),Common.DipToCurrent(195),Common.DipToCurrent(70));
mostCurrent._panelholder.AddView((android.view.View)(mostCurrent._spinnerphones.getObject()),Common.DipToCurrent(5),Common.DipToCurrent(85),Common.DipToCurrent(270),Common.DipToCurrent(50));
mostCurrent._panelholder.AddView((android.view.View)(mostCurrent._imageviewphoto.getObject()),Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(70),Common.DipToCurrent(70));
// The phone spinner lists every number for the contact id, and the first one is selected.
mostCurrent._spinnerphones.AddAll(_getcontactphones(_kontakt.index));
mostCurrent._spinnerphones.setSelectedIndex((int) (0));
mostCurrent._labeldisplayname.setText(_kontakt.DisplayName);
mostCurrent._imageviewphoto.setBitmap((android.graphics.Bitmap)(_kontakt.foto.getObject()));
mostCurrent._customdialog.AddView((android.view.View)(mostCurrent._panelholder.getObject()),Common.DipToCurrent(280),Common.DipToCurrent(140));
// The display name goes into the name field, so saving the form afterwards stores the contact
// under that name.
mostCurrent._edittext1.setText(_kontakt.DisplayName);
mostCurrent._edittext2.setText(mostCurrent._fgcontacts.GetPostalAddressByID(BA.NumberToString(_kontakt.index)).getObject());
// "{}" is what an empty postal-address result turns into as text, so it is cleared.
if ((mostCurrent._edittext2.getText()).equals("{}")) { 
mostCurrent._edittext2.setText("");
 };
// strip the list formatting from the phone numbers
_s = BA.ObjectToString(mostCurrent._fgcontacts.GetAllPhoneNumberByID(BA.NumberToString(_kontakt.index)));
// String.replace already changes every occurrence, so each contains check only skips a replace
// that would do nothing. Given a string such as "(ArrayList) [01|555]", the steps leave
// "(ArrayList)  555 ", and the later step removes "(ArrayList)".
if (_s.contains("[01|")) { 
_s = _s.replace("[01|"," ");
 };
if (_s.contains("[02|")) { 
_s = _s.replace("[02|"," ");
 };
if (_s.contains("[")) { 
_s = _s.replace("["," ");
 };
if (_s.contains("]")) { 
_s = _s.replace("]"," ");
 };
// The "(ArrayList)" prefix from the list's text form is removed after the text is placed in the
// field.
mostCurrent._edittext3.setText(_s);
if (mostCurrent._edittext3.getText().contains("(ArrayList)")) { 
mostCurrent._edittext3.setText(mostCurrent._edittext3.getText().replace("(ArrayList)",""));
 };
// Emails get only the bracket replacements, so the numbered prefixes used for phones are not
// touched here.
_e = BA.ObjectToString(mostCurrent._fgcontacts.GetAllEmailByID(BA.NumberToString(_kontakt.index)));
if (_e.contains("[")) { 
_e = _e.replace("["," ");
 };
if (_e.contains("]")) { 
_e = _e.replace("]"," ");
 };
mostCurrent._edittext4.setText(_e);
if (mostCurrent._edittext4.getText().contains("(ArrayList)")) { 
mostCurrent._edittext4.setText(mostCurrent._edittext4.getText().replace("(ArrayList)",""));
 };
// The list is hidden once a contact is picked. _imageviewcontact_click brings it back.
mostCurrent._lvcontact.setVisible(Common.False);
_showtoast();
return "";
}
public static String  _menuhome_click() throws Exception{
// Starts the activity by name, so the name must match a module declared in the app.
Common.StartActivity(mostCurrent.activityBA,"Main");
return "";
}
public static String  _menuterradd_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"Territories");
return "";
}
/**
 * Runs once per process. The map and list are only created here, and activity_create initializes
 * them before use.
 */
public static String  _process_globals() throws Exception{
_contactsmap = new Map();
_contactkeys = new List();
return "";
}
/**
 * Rebuilds spinner1 with the translated placeholder at position 0, followed by every name in
 * ascending order. The group spinner is left empty.
 */
public static String  _refreshpublisherspinner() throws Exception{
int _i = 0;
mostCurrent._spinner1.Clear();
mostCurrent._spinnergroupreponse.Clear();
// The placeholder text normally matches no row, so selecting it loads nothing into the form.
mostCurrent._spinner1.AddAll(Common.ArrayToList(new String[]{mostCurrent._translator.GetText("Select a Publisher")}));
// Only Name is selected, because the spinner needs nothing else.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT Name FROM Publishers ORDER BY Name ASC"));
{
final int limit8 = mostCurrent._cursor.getRowCount()-1;
for (_i = 0; _i <= limit8; _i++) {
Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinner1.Add(mostCurrent._cursor.GetString("Name"));
 }
};
mostCurrent._cursor.Close();
return "";
}
public static String  _loadcontacts(String _filter) throws Exception{
String _name = "";
boolean _validname = false;
com.selnelix.territorymanager.publishers._kontakt _k = null;
int _i = 0;
String _contactname = "";
// The progress dialog stays up for the whole load. DoEvents right after it lets the dialog draw
// before the contacts query blocks.
Common.ProgressDialogShow(mostCurrent.activityBA,"Load...");
Common.DoEvents();
_contactsmap.Clear();
_contactkeys.Clear();
// Replaces _contactslist with the full contact list returned by the library.
mostCurrent._contactslist = mostCurrent._fgcontacts.GetAllContacts(Common.True,Common.False);
{
final int limit5 = mostCurrent._contactslist.getSize()-1;
for (_i = 0; _i <= limit5; _i++) {
mostCurrent._currentcontact = (FgContacts.fgContact)(mostCurrent._contactslist.Get(_i));
// Builds "Family Given" and compares only its length with the display name after commas are
// removed. For example, Doe plus Jane gives "Doe Jane" (8); a display name "Doe, Jane" becomes
// "Doe Jane" (8), so the built name is kept. A display name "Dr Jane Doe" (11) wins instead.
_name = mostCurrent._currentcontact.FamilyName+" "+mostCurrent._currentcontact.GivenName;
_validname = Common.True;
// fall back to the display name when family and given name do not match it
if (_name.length()!=mostCurrent._currentcontact.DisplayName.replace(",","").length()) { 
// IsValidName records which case applied. False means the display name became the key.
_validname = Common.False;
_name = mostCurrent._currentcontact.DisplayName;
 };
_contactname = _name;
// Names act as keys, so when two contacts share a name, only the first one read is kept.
if (_contactkeys.IndexOf(_contactname)==-1) { 
_k = new com.selnelix.territorymanager.publishers._kontakt();
_k.Initialize();
// The string id is parsed as a double and cut to an int. A non-numeric id throws here and stops
// the load.
_k.index = (int) (Double.parseDouble(mostCurrent._currentcontact.Id));
_k.Name = mostCurrent._currentcontact.GivenName;
_k.Nachname = mostCurrent._currentcontact.FamilyName;
_k.DisplayName = _contactname;
_k.Number = mostCurrent._currentcontact.PhoneNumber;
_k.IsValidName = _validname;
// Contacts without a photo share the single default bitmap object rather than each getting a copy.
if (mostCurrent._currentcontact.Photo!= null) { 
_k.foto.setObject(mostCurrent._currentcontact.Photo);
 }else {
_k.foto = mostCurrent._defaultbitmap;
 };
_contactkeys.Add(_contactname);
_contactsmap.Put(_contactname,(Object)(_k));
 };
// Yields to the UI on every twentieth contact (i = 0, 20, 40, ...) to keep the progress dialog
// responsive during long loads.
if (_i%20==0) { 
Common.DoEvents();
 };
 }
};
// Sorts the keys in ascending order, which sets the order of list rows and of _findcontact's scan.
// The map itself is unordered.
_contactkeys.Sort(Common.True);
Common.ProgressDialogHide();
return "";
}
/**
 * Reads the package name from BA.packageName, looks up the two named fields of the app's R$anim
 * class to get resource ids, and calls overridePendingTransition on the current activity with
 * them. A missing name makes the lookup fail.
 */
public static String  _overridetransition(String _animin,String _animout) throws Exception{
Reflection _r = null;
String _packagename = "";
int _idin = 0;
int _idout = 0;
_r = new Reflection();
// The package name is read at run time so the resource class path "<package>.R$anim" can be built.
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_idin = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animin)));
_idout = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_animout)));
_r.Target = (Object)(_r.GetActivity(processBA));
// The parameter types are given explicitly so the reflection call finds the (int, int) method.
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_idin),(Object)(_idout)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Styles the list and then adds one row per key in sorted order. Each row shows the display name,
 * the phone number and a photo, and carries the contact index as its value for
 * _lvcontact_itemclick.
 */
public static String  _setup_lvcontacttextsize() throws Exception{
com.selnelix.territorymanager.publishers._kontakt _k = null;
int _i = 0;
_setupliststyle(mostCurrent._lvcontact);
_k = new com.selnelix.territorymanager.publishers._kontakt();
_k.Initialize();
// The map is initialized only after activity_create has run on the first start. Before that, the
// list gets its style but no rows.
if (_contactsmap.IsInitialized()) { 
{
final int limit3 = _contactkeys.getSize()-1;
for (_i = 0; _i <= limit3; _i++) {
_k = (com.selnelix.territorymanager.publishers._kontakt)(_contactsmap.Get(_contactkeys.Get(_i)));
// foto is always set by _loadcontacts, so the default bitmap here covers records built in any
// other way.
if (_k.foto== null) { 
mostCurrent._lvcontact.AddTwoLinesAndBitmap2(_k.DisplayName,_k.Number,(android.graphics.Bitmap)(mostCurrent._defaultbitmap.getObject()),(Object)(_k.index));
 }else {
mostCurrent._lvcontact.AddTwoLinesAndBitmap2(_k.DisplayName,_k.Number,(android.graphics.Bitmap)(_k.foto.getObject()),(Object)(_k.index));
 };
 }
};
 };
return "";
}
/**
 * Sets the row template once: rows 55 dip high with a 51x51 image at (2,2). The name label runs
 * from top 2 to 26 and the phone label from top 28 to 48, both starting 60 dip from the left, so
 * everything stays inside the 55 dip row.
 */
public static String  _setupliststyle(ListViewWrapper _l) throws Exception{
// A pale green background, with a transparent scrolling background so the color stays visible
// during scrolling.
_l.setColor(Colors.RGB((int) (199),(int) (237),(int) (206)));
_l.setFastScrollEnabled(Common.True);
_l.setScrollingBackgroundColor(Colors.Transparent);
// The template's labels are kept in these fields, so changing them here styles every row of this
// list.
mostCurrent._labelname = _l.getTwoLinesAndBitmap().Label;
mostCurrent._labelphone = _l.getTwoLinesAndBitmap().SecondLabel;
_l.getTwoLinesAndBitmap().ImageView.setWidth(Common.DipToCurrent((int) (51)));
_l.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent((int) (51)));
_l.getTwoLinesAndBitmap().ImageView.setLeft(Common.DipToCurrent((int) (2)));
_l.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent((int) (2)));
_l.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent((int) (55)));
mostCurrent._labelname.setLeft(Common.DipToCurrent((int) (60)));
mostCurrent._labelphone.setLeft(Common.DipToCurrent((int) (60)));
mostCurrent._labelname.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._labelname.setGravity(32);
mostCurrent._labelname.setTextColor(Colors.Black);
mostCurrent._labelphone.setGravity(32);
mostCurrent._labelphone.setTextColor(Colors.Black);
mostCurrent._labelname.setTop(Common.DipToCurrent((int) (2)));
// The label width is the activity width minus the label's left offset, so the text reaches the
// right edge whatever the screen width.
mostCurrent._labelname.setWidth((int) (mostCurrent._activity.getWidth()-mostCurrent._labelname.getLeft()));
mostCurrent._labelname.setHeight(Common.DipToCurrent((int) (24)));
mostCurrent._labelname.setTextSize((float) (18));
mostCurrent._labelphone.setTop(Common.DipToCurrent((int) (28)));
mostCurrent._labelphone.setWidth((int) (mostCurrent._activity.getWidth()-mostCurrent._labelphone.getLeft()));
mostCurrent._labelphone.setHeight(Common.DipToCurrent((int) (20)));
mostCurrent._labelphone.setTextSize((float) (16));
return "";
}
/**
 * Loads the selected person into the form. If a matching row with Groupoverseer 'Yes' exists, the
 * group spinner shows the stored value; otherwise it offers "No" and "Yes". Names that contain an
 * apostrophe take the punctuation-stripping branch.
 */
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
Regex.MatcherWrapper _l_matcher = null;
Object _result = null;
int _i = 0;
String _thename = "";
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery("SELECT Name FROM Publishers"));
mostCurrent._cursor.Close();
// The placeholder entry is also a possible selection, and normally no row matches it.
_thename = mostCurrent._spinner1.getSelectedItem();
// The apostrophe test decides the branch, but once in that branch, all the characters in the regex
// class are removed, not just apostrophes.
if (_thename.contains("'")==Common.False) { 
// Bound parameters keep the name out of the SQL text. A null result means no row for this name has
// Groupoverseer 'Yes'.
_result = mostCurrent._database.ExecQuerySingleResult2("select Groupoverseer from Publishers WHERE Name = ? AND Groupoverseer = 'Yes' ",new String[]{_thename});
if (_result== null) { 
mostCurrent._spinnergroupreponse.Clear();
mostCurrent._spinnergroupreponse.AddAll(Common.ArrayToList(new String[]{"No","Yes"}));
// In this branch the group spinner keeps its fixed No/Yes choices and the row's Groupoverseer
// value is not loaded.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Publishers WHERE Name= ? ORDER BY Name ASC",new String[]{mostCurrent._spinner1.getSelectedItem()}));
{
final int limit14 = mostCurrent._cursor.getRowCount()-1;
for (_i = 0; _i <= limit14; _i++) {
Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext1.setText(mostCurrent._cursor.GetString("Name"));
mostCurrent._edittext2.setText(mostCurrent._cursor.GetString("Address"));
mostCurrent._edittext3.setText(mostCurrent._cursor.GetString("Tel"));
mostCurrent._edittext4.setText(mostCurrent._cursor.GetString("Email"));
 }
};
mostCurrent._cursor.Close();
 }else {
// The group spinner ends up holding the stored value "Yes" once for each matching row.
mostCurrent._spinnergroupreponse.Clear();
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Publishers WHERE Name= ? AND Groupoverseer = '"+"Yes"+"' ORDER BY Name ASC",new String[]{mostCurrent._spinner1.getSelectedItem()}));
{
final int limit23 = mostCurrent._cursor.getRowCount()-1;
for (_i = 0; _i <= limit23; _i++) {
Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext1.setText(mostCurrent._cursor.GetString("Name"));
mostCurrent._edittext2.setText(mostCurrent._cursor.GetString("Address"));
mostCurrent._edittext3.setText(mostCurrent._cursor.GetString("Tel"));
mostCurrent._edittext4.setText(mostCurrent._cursor.GetString("Email"));
mostCurrent._spinnergroupreponse.Add(mostCurrent._cursor.GetString("Groupoverseer"));
 }
};
mostCurrent._cursor.Close();
 };
 }else {
// remove punctuation from the name one match at a time
_l_matcher = Common.Regex.Matcher("[.,+*;']",_thename);
// The matcher scans the original string, so it loops once per punctuation character. Each pass
// removes every copy of the matched character from _thename and queries again. For "St. O'Neil",
// the first pass gives "St O'Neil" and the second "St ONeil".
while (_l_matcher.Find()) {
// Because all copies are removed on the first match, later matches of the same character change
// nothing, but they still repeat the query.
_thename = _thename.replace(_l_matcher.getMatch(),"");
_result = mostCurrent._database.ExecQuerySingleResult2("select Groupoverseer from Publishers WHERE Name = ? AND Groupoverseer = 'Yes' ",new String[]{_thename});
if (_result== null) { 
mostCurrent._spinnergroupreponse.Clear();
mostCurrent._spinnergroupreponse.AddAll(Common.ArrayToList(new String[]{"No","Yes"}));
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Publishers WHERE Name= ? ORDER BY Name ASC",new String[]{mostCurrent._spinner1.getSelectedItem()}));
{
final int limit41 = mostCurrent._cursor.getRowCount()-1;
for (_i = 0; _i <= limit41; _i++) {
Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
// The form shows the stripped name, while this branch's query still matches on the original
// selection.
mostCurrent._edittext1.setText(_thename);
mostCurrent._edittext2.setText(mostCurrent._cursor.GetString("Address"));
mostCurrent._edittext3.setText(mostCurrent._cursor.GetString("Tel"));
mostCurrent._edittext4.setText(mostCurrent._cursor.GetString("Email"));
 }
};
mostCurrent._cursor.Close();
 }else {
mostCurrent._spinnergroupreponse.Clear();
// This query uses the stripped name, so it finds a row only if one is stored without the
// punctuation.
mostCurrent._cursor.setObject(mostCurrent._database.ExecQuery2("SELECT * FROM Publishers WHERE Name= ? AND Groupoverseer = '"+"Yes"+"' ORDER BY Name ASC",new String[]{_thename}));
{
final int limit55 = mostCurrent._cursor.getRowCount()-1;
for (_i = 0; _i <= limit55; _i++) {
Common.DoEvents();
mostCurrent._cursor.setPosition(_i);
mostCurrent._edittext1.setText(_thename);
mostCurrent._edittext2.setText(mostCurrent._cursor.GetString("Address"));
mostCurrent._edittext3.setText(mostCurrent._cursor.GetString("Tel"));
mostCurrent._edittext4.setText(mostCurrent._cursor.GetString("Email"));
mostCurrent._spinnergroupreponse.Add(mostCurrent._cursor.GetString("Groupoverseer"));
 }
};
mostCurrent._cursor.Close();
 }
 }
;
 };
return "";
}
public static String  _spinnergroupreponse_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Loads a language file chosen by the two-letter code: fr, it, es, pt, nl, de, pl, ro, ru, ja, uk
 * and el map to indexes 1 to 12. For example, "pl" loads "language.polon". Any other code, "en"
 * included, keeps the English file that activity_create loaded.
 */
public static String  _applylanguagefile() throws Exception{
// Each check is independent, but at most one can match because the code is a single value.
if ((_currentlanguage).equals("fr")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[1]);
 };
if ((_currentlanguage).equals("it")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[2]);
 };
if ((_currentlanguage).equals("es")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[3]);
 };
if ((_currentlanguage).equals("pt")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[4]);
 };
if ((_currentlanguage).equals("nl")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[5]);
 };
if ((_currentlanguage).equals("de")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[6]);
 };
if ((_currentlanguage).equals("pl")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[7]);
 };
if ((_currentlanguage).equals("ro")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[8]);
 };
if ((_currentlanguage).equals("ru")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[9]);
 };
if ((_currentlanguage).equals("ja")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[10]);
 };
if ((_currentlanguage).equals("uk")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[11]);
 };
if ((_currentlanguage).equals("el")) { 
translate._file_init(mostCurrent.activityBA,_languagecodes[12]);
 };
// This always runs last, so the activity's views are translated with whichever file was loaded
// last.
translate._translateactivity(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
}
