/*
 * The home screen, and the place where process-wide state is set up. initializeProcessGlobals runs
 * each listed module's _process_globals once per process, and screens such as email and globe
 * reach it by reflection from their own afterFirstLayout. On creation it moves an old database
 * into internal storage and shows the splash while _splashshown is false. Each button starts one
 * other screen by name. The lifecycle matches the other screens: processBA is built once,
 * WaitForLayout waits for a measured layout, and afterFirstLayout raises globals, activity_create
 * and activity_resume, which reach the static underscore methods through mostCurrent.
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
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity {
	/**
	 * The instance now on screen; it is cleared in onPause and set again in onResume.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process; only then does onCreate build
	 * processBA.
	 */
	static boolean isFirst = true;
    /**
     * Guard for initializeProcessGlobals; once it is set, later calls do nothing for the rest of
     * the process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A paused, unfinished instance, kept weakly so the next onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Process-wide flag tested in _activity_create; this class only clears it, in
     * _process_globals.
     */
    public static boolean _splashshown = false;
    public Common __c = null;
    /**
     * The splash helper, created anew for each instance in _globals.
     */
    public startsplash _startsplash1 = null;

	public static void initializeProcessGlobals() {
        // For example, main starts first and runs every _process_globals. When email opens later
        // and calls here by reflection, the flag is already set and nothing runs again.
        if (processGlobalsRun == false) {
	        processGlobalsRun = true;
		    try {
		        // main's own globals run first. If any module throws, the rest are skipped, and
		        // because the flag is already set they are not retried.
		        main._process_globals();
		        translate._process_globals();
		        globe._process_globals();
		        territories._process_globals();
		        email._process_globals();
		        viewcheckin._process_globals();
		        publishers._process_globals();
		        graphic._process_globals();
		        urgentterritory._process_globals();
		        dateduecalendar._process_globals();
		        datedue._process_globals();
		        terrcamp._process_globals();
		        terrcheckedin._process_globals();
		        checkoutnbrfois._process_globals();
		        sform._process_globals();
		        historyfolder._process_globals();
		        novisits._process_globals();
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Drops the runtime's activity link until afterFirstLayout sets the new BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// WaitForLayout polls every 5 ms until the layout has a size.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the layout is not measured yet; the check is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured size before LoadLayout fills the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited; then this one stops.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Runs every module's process globals on the first call, then this screen's globals,
        // before activity_create uses _startsplash1.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to a pause, mostCurrent is cleared and the resume event is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // From API 11 on, the menu is rebuilt through invalidateOptionsMenu, called by reflection.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No menu is shown unless items were added through addMenuItem.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so addToBar items sit on
				        // the action bar when there is room.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Lower-cased, so an item named mnuAbout raises mnuabout_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, Back is consumed now and its handler runs later from the queue; a
			// false result then finishes this screen.
			if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
        return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
         int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A missing result or true means handled. False on Back finishes the screen; false on
            // another key passes it to the default handling.
            boolean res2 = (res == null || res.booleanValue() == true);
            if (res2 == false && keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return res2;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// The key-up is consumed unless the handler returns false.
			if (res == null || res.booleanValue() == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Keeps getIntent on the intent that brought this instance back.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised if the screen pauses before afterFirstLayout has run.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered for the next onCreate to finish.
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
        if (activityBA != null) { //will skip on the first run
        	// The resume event is posted, and ResumeMessage skips it unless this instance is still
        	// current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
        Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static String  _process_globals() throws Exception{
// Runs once per process through the guard above, so each new process starts with the flag cleared.
_splashshown = false;
return "";
}
public static String  _globals() throws Exception{
// A new splash helper for each instance, ready before activity_create uses it.
mostCurrent._startsplash1 = new startsplash();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// a database that an earlier version kept on shared external storage moves into the app's own folder
if (Common.File.Exists(Common.File.getDirInternal(),"Terrdatabase.db")==Common.False && Common.File.Exists(Common.File.getDirRootExternal(),"Terrdatabase.db")) { 
Common.File.Copy(Common.File.getDirRootExternal(),"Terrdatabase.db",Common.File.getDirInternal(),"Terrdatabase.db");
// Deleting the old file after the copy leaves nothing to move the next time.
Common.File.Delete(Common.File.getDirRootExternal(),"Terrdatabase.db");
 };
// the splash covers the home screen once, then fades and brings Main back
if (_splashshown==Common.False) { 
mostCurrent._startsplash1._initialize(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._activity.getObject(),"splash.png",Common.Gravity.FILL,2000,50);
 };
return "";
}
/**
 * Each button below starts one screen by its module's name. Starting it pauses this screen without
 * finishing it.
 */
public static String  _btnterritories_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"Territories");
return "";
}
public static String  _btnpublishers_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"Publishers");
return "";
}
public static String  _btnnovisits_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"Novisits");
return "";
}
public static String  _btnhistoryfolder_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"HistoryFolder");
return "";
}
public static String  _btnsform_click() throws Exception{
// Like the other buttons, this call passes only the screen's name.
Common.StartActivity(mostCurrent.activityBA,"sform");
return "";
}
public static String  _btncheckoutnbrfois_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"CheckoutNbrFois");
return "";
}
public static String  _btndatedue_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"DateDue");
return "";
}
public static String  _btndateduecalendar_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"DateDueCalendar");
return "";
}
public static String  _btnterrcheckedin_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"TerrCheckedin");
return "";
}
public static String  _btnterrcamp_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"TerrCamp");
return "";
}
public static String  _btnurgentterritory_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"UrgentTerritory");
return "";
}
public static String  _btngraphic_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"Graphic");
return "";
}
public static String  _btnviewcheckin_click() throws Exception{
// No data goes with this call either; the started screen begins from its own create event.
Common.StartActivity(mostCurrent.activityBA,"ViewCheckIn");
return "";
}
}
