/*
 * An Android screen that lists the territories currently checked out in a local SQLite database
 * and lets the user check one in. The first onCreate in the process builds the shared processBA,
 * and every onCreate posts WaitForLayout, which polls every 5 ms until the layout has a width.
 * afterFirstLayout then builds the per-screen BA and runs process globals, then globals, then
 * activity_create, then activity_resume, in that order. activity_create opens the database and
 * fills the spinner, and _btncheckin_click writes the check-in and reloads the spinner. The static
 * mostCurrent, processBA and _database are shared, and the static event methods reach the widgets
 * only through mostCurrent.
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

public class viewcheckin extends Activity implements B4AActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static _globals and event methods
	 * write through it, so they must run while an instance is current.
	 */
	public static viewcheckin mostCurrent;
	/**
	 * Stops WaitForLayout from calling afterFirstLayout a second time after the same onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create finishes. It decides whether onCreate builds processBA,
	 * and it is passed to activity_create as firsttime.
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
    public static WeakReference<Activity> previousOne;
    /**
     * Null until the first key event, so subExists is asked once per instance and then cached.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public static anywheresoftware.b4a.sql.SQL _database = null;
    public anywheresoftware.b4a.objects.collections.List _checkouts = null;
    public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerterr = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _edtdatein = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkrnw = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkcampaign = null;

	public static void initializeProcessGlobals() {
		 try {
				// Delegates by reflection to the main module's initializeProcessGlobals, looked up
				// by package name. Any failure is rethrown as a RuntimeException.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and sets the device scale. A
        // later creation reuses processBA and finishes the older instance that onPause remembered.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.selnelix.territorymanager", "com.selnelix.territorymanager.viewcheckin");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (viewcheckin).");
				p.finish();
			}
		}
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout's size is unknown inside onCreate, so the BA setup waits for the first
		// measured layout.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the layout is not measured yet, so the same runnable is
			// reposted and tried again 5 ms later.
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
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited, so the stale one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.selnelix.territorymanager", "com.selnelix.territorymanager.viewcheckin");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.viewcheckin", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must exist before activity_create runs, because activity_create and the methods
        // it calls use the widget fields that _globals assigns on mostCurrent.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (viewcheckin) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// onPause clears mostCurrent, so if activity_create led to a pause, the resume steps are
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (viewcheckin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection only on API 11 and later, so that menu items added during
        // activity_create are shown.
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
        // Items are collected here and turned into real menu entries only in onCreateOptionsMenu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false when no items were added means no options menu is shown.
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, and it is applied only to items
				        // marked addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased, so an item named mnuSave raises mnusave_click.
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
		return viewcheckin.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress sub runs later from
			// the handler, where it may still finish the screen.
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
            // A null or true result counts as handled. A false result on Back finishes the screen,
            // while false on any other key goes to the default handling.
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
			// As with key down, a null or true result from activity_keyup consumes the key.
			if (res == null || res.booleanValue() == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Makes getIntent return the newest intent, not the one that first started the screen.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means the screen paused before its first layout completed, so no pause
        // event is raised.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (viewcheckin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Remembered only when the screen is not finishing, so the next onCreate can finish this
        // leftover instance.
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
        // On the first resume, activityBA is still null and afterFirstLayout raises
        // activity_resume itself. Later resumes post a ResumeMessage instead.
        if (activityBA != null) { //will skip on the first run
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
			// The resume event is dropped if another instance became current, or none is, between
			// posting and running.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (viewcheckin) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static String  _process_globals() throws Exception{
// Creates a new unopened SQL object. activity_create opens it.
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._checkouts = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._spinnerterr = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edtdatein = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chkrnw = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._chkcampaign = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The database is copied from the assets only when it is absent from the internal folder, so the
// user's changes survive restarts. The True flag is passed to Initialize when opening it.
mostCurrent._activity.LoadLayout("ViewCheckIn",mostCurrent.activityBA);
if (Common.File.Exists(Common.File.getDirInternal(),"Terrdatabase.db")==Common.False) { 
Common.File.Copy(Common.File.getDirAssets(),"Terrdatabase.db",Common.File.getDirInternal(),"Terrdatabase.db");
 };
_database.Initialize(Common.File.getDirInternal(),"Terrdatabase.db",Common.True);
// For example, day 5 of month 3 shows as 05/03 followed by the four-digit year.
Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._edtdatein.setText(Common.DateTime.Date(Common.DateTime.getNow()));
_loadcheckouts();
return "";
}
// the spinner lists the checked-out territories; _checkouts holds their Checkout rows in the same order
public static String  _loadcheckouts() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
mostCurrent._spinnerterr.Clear();
// Index 0 holds this placeholder, so spinner index i maps to _checkouts index i-1.
mostCurrent._spinnerterr.Add("Select a territory");
mostCurrent._checkouts.Initialize();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(_database.ExecQuery("SELECT Number, Terr, Pub FROM Checkout ORDER BY Number ASC"));
// The loop runs from 0 to rowCount-1, so an empty Checkout table leaves only the placeholder.
for (_i = 0; _i <= _cursor.getRowCount()-1; _i++) {
_cursor.setPosition(_i);
mostCurrent._checkouts.Add(new String[]{_cursor.GetString("Number"),_cursor.GetString("Terr"),_cursor.GetString("Pub")});
// The label is Number, Terr and Pub joined by " - ". _checkouts keeps the same three values as a
// String array.
mostCurrent._spinnerterr.Add(_cursor.GetString("Number")+" - "+_cursor.GetString("Terr")+" - "+_cursor.GetString("Pub"));
}
_cursor.Close();
return "";
}
public static String  _btndatein_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _dd = null;
_dd = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
Common.DateTime.setDateFormat("dd/MM/yyyy");
// The date field changes only when the dialog returns POSITIVE. Cancel leaves the previous text.
if (_dd.Show("Set the check-in date","Date Selection".toUpperCase(),"Ok","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null))==Common.DialogResponse.POSITIVE) { 
mostCurrent._edtdatein.setText(Common.DateTime.Date(_dd.getDateTicks()));
 };
return "";
}
public static String  _btncheckin_click() throws Exception{
String[] _checkout = null;
String _historytable = "";
String _rnw = "";
// A selected index below 1 means the placeholder is selected (or nothing is), so the user is
// warned and nothing is written.
if (mostCurrent._spinnerterr.getSelectedIndex()<1) { 
Common.Msgbox("Select a checked-out territory first","Check-in",mostCurrent.activityBA);
return "";
 };
// Subtracting 1 undoes the placeholder offset, so picking spinner index 3 uses _checkouts item 2,
// an array of Number, Terr and Pub.
_checkout = (String[])(mostCurrent._checkouts.Get(mostCurrent._spinnerterr.getSelectedIndex()-1));
_rnw = "";
if (mostCurrent._chkrnw.getChecked()) { 
// The RNW column gets this text only when the box is ticked, and an empty string otherwise.
_rnw = "Returned not worked";
 };
// Datein and Lastworked are both set to the date field's current text.
_database.ExecNonQuery2("INSERT INTO Checkin (Number,Terrin,Pubin,Datein,RNW,Lastworked) VALUES (?,?,?,?,?,?)",Common.ArrayToList(new Object[]{_checkout[0],_checkout[1],_checkout[2],mostCurrent._edtdatein.getText(),_rnw,mostCurrent._edtdatein.getText()}));
// the territory's history entry of that publisher gets its date in
_historytable = "'"+_checkout[0].replace("'","''")+"'";
// The table name is the territory number in single quotes with any embedded quote doubled, so
// number 12 gives '12'. Only that publisher's rows whose DateIn is empty or null are updated.
_database.ExecNonQuery2("UPDATE "+_historytable+" SET DateIn = ? WHERE Publish = ? AND (DateIn = '' OR DateIn IS NULL)",Common.ArrayToList(new Object[]{mostCurrent._edtdatein.getText(),_checkout[2]}));
// Deleting by both number and publisher removes only this checkout, so the reload no longer lists
// it.
_database.ExecNonQuery2("DELETE FROM Checkout WHERE Number = ? AND Pub = ?",Common.ArrayToList(new Object[]{_checkout[0],_checkout[2]}));
if (mostCurrent._chkcampaign.getChecked()) { 
// With the campaign box ticked, the territory's number and name are also recorded in TerrCamp,
// with the check-in date as Returned.
_database.ExecNonQuery2("INSERT INTO TerrCamp (Number,Name,Returned) VALUES (?,?,?)",Common.ArrayToList(new Object[]{_checkout[0],_checkout[1],mostCurrent._edtdatein.getText()}));
 };
Common.ToastMessageShow("Territory N°"+_checkout[0]+" checked in",Common.False);
// Both boxes are cleared and the spinner is rebuilt, so the next check-in starts from a fresh
// list.
mostCurrent._chkrnw.setChecked(Common.False);
mostCurrent._chkcampaign.setChecked(Common.False);
_loadcheckouts();
return "";
}
}
