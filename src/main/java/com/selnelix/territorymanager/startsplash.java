/*
 * Shows a full-screen splash image over an activity, then either fades it to black or simply
 * removes it, and finally starts the Main activity. _initialize sets up two timers and two stacked
 * panels: a bottom panel carrying the asset bitmap and a top black overlay whose alpha is
 * _fadelevel. In fade mode t1 fires once after the first interval and hands over to t2, which
 * raises the overlay's alpha by 10 on each tick. Without a second interval only t2 runs, once,
 * after the first interval. Either path ends by removing both panels, setting Main's _splashshown
 * flag and starting Main.
 */
package com.selnelix.territorymanager;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class startsplash extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA bridge only on the first call and caches the reflected sub table in the
     * static htSubs, so later instances reuse it. In shell mode it raises CREATE and returns
     * early; otherwise it raises class_globals, which builds the panels and timers that
     * _initialize then uses.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.selnelix.territorymanager.startsplash");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.selnelix.territorymanager.startsplash", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.drawable.BitmapDrawable _splashdrawable = null;
    public Object _parentview = null;
    public anywheresoftware.b4a.objects.PanelWrapper _bgpanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _fadepanel = null;
    public anywheresoftware.b4a.objects.Timer _firsttimer = null;
    public anywheresoftware.b4a.objects.Timer _secondtimer = null;
    /**
     * Current overlay alpha, from 0 (transparent) to 255 (opaque black); reaching 255 ends the
     * splash.
     */
    public int _fadelevel = 0;
    /**
     * True when a second interval was given, which selects the fade path over plain removal.
     */
    public boolean _fadingin = false;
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
public String  _class_globals() throws Exception{
_splashdrawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_parentview = new Object();
_bgpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_fadepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_firsttimer = new anywheresoftware.b4a.objects.Timer();
_secondtimer = new anywheresoftware.b4a.objects.Timer();
_bgpanel.Initialize(ba,"pnl1");
_fadepanel.Initialize(ba,"pnl2");
_fadelevel = 0;
_fadingin = false;
return "";
}
/**
 * The timers are set up disabled here, and exactly one of them is enabled further down, which
 * starts the sequence.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _ref,Object _parent,String _bitmapfile,int _gravity,int _timer1interval,int _timer2interval) throws Exception{
innerInitialize(_ba);
_firsttimer.Initialize(ba,"t1",_timer1interval);
_secondtimer.Initialize(ba,"t2",_timer2interval);
// without a second interval the splash is simply removed instead of faded
if (_timer2interval<1) { 
// t2 then reuses the first interval, for example 2000 ms, and fires once, and that tick removes
// the splash straight away.
_secondtimer.setInterval(_timer1interval);
_fadingin = __c.False;
 }else {
_fadingin = __c.True;
 };
// only start when no splash is already running
if (_firsttimer.getEnabled()==__c.False && _secondtimer.getEnabled()==__c.False) { 
_splashdrawable.Initialize((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),_bitmapfile).getObject()));
_splashdrawable.setGravity(_gravity);
_parentview = _parent;
// Both panels cover the whole activity. The overlay is added second and brought to front last, so
// it sits above the image.
_ref.AddView((android.view.View)(_bgpanel.getObject()),(int) (0),(int) (0),_ref.getWidth(),_ref.getHeight());
_ref.AddView((android.view.View)(_fadepanel.getObject()),(int) (0),(int) (0),_ref.getWidth(),_ref.getHeight());
// Fully transparent black, so the image shows through until t2 starts raising the alpha.
_fadepanel.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_bgpanel.setBackground((android.graphics.drawable.Drawable)(_splashdrawable.getObject()));
_bgpanel.BringToFront();
_fadepanel.BringToFront();
// Fade mode waits on t1 first, so the image is shown unfaded for the first interval; plain mode
// goes straight to t2.
if (_fadingin) { 
_firsttimer.setEnabled(__c.True);
 }else {
_secondtimer.setEnabled(__c.True);
 };
_fadelevel = (int) (0);
 };
return "";
}
public String  _t1_tick() throws Exception{
// Fires once: it stops itself and hands control to t2, whose ticks do the fading.
_firsttimer.setEnabled(__c.False);
_secondtimer.setEnabled(__c.True);
return "";
}
public String  _t2_tick() throws Exception{
if (_fadingin) { 
// Steps of 10 give alphas 10, 20, ... 250, then 260 on the 26th tick, which the check below clamps
// to 255. With a 40 ms interval the fade lasts about one second.
_fadelevel = (int) (_fadelevel+10);
 }else {
// Plain mode ends on its first tick: forcing the level to 255 sends control into the finishing
// branch below.
_secondtimer.setEnabled(__c.False);
_bgpanel.RemoveView();
_fadepanel.RemoveView();
_fadelevel = (int) (255);
 };
// darken the overlay step by step; once fully opaque, leave the splash and open Main
_fadepanel.setColor(__c.Colors.ARGB(_fadelevel,(int) (0),(int) (0),(int) (0)));
if (_fadelevel>=255) { 
_fadelevel = (int) (255);
_secondtimer.setEnabled(__c.False);
_bgpanel.RemoveView();
_fadepanel.RemoveView();
// Main's _splashshown flag is set before the activity is started, so it is already true when Main
// runs.
_main._splashshown = __c.True;
__c.StartActivity(ba,(Object)(_main.getObject()));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the running event and returns SubNotFound for every name, so no sub is
// dispatched directly from here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
