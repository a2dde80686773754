/*
 * Translates the visible text of an activity's views from a key-to-text map loaded from an asset
 * file, using each view's tag as the key. _process_globals creates the shared static map, and
 * _file_init fills it from the asset. _translateactivity then walks the activity's views,
 * descending into view groups through _translateviewgroup and handing each leaf view to
 * _translateview. Views whose tag has no entry keep their current text, so a missing language file
 * leaves the screen unchanged. The only shared state is the static _languagemap.
 */
package com.selnelix.territorymanager;

import anywheresoftware.b4a.BA;

public class translate {
/**
 * Single instance through which the static methods reach the __c keyword helpers.
 */
private static translate mostCurrent = new translate();
/**
 * Always throws, because no object stands behind this module.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared key-to-text table. It is null until _process_globals runs and is emptied by each
 * _file_init call.
 */
public static anywheresoftware.b4a.objects.collections.Map _languagemap = null;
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
 * Clears the map first, so loading a second file replaces the first one's entries rather than
 * merging with them. If the asset is absent, the map stays empty and only a log line is written.
 */
public static String  _file_init(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
_languagemap.Initialize();
if (mostCurrent.__c.File.Exists(mostCurrent.__c.File.getDirAssets(),_filename)) { 
_languagemap = mostCurrent.__c.File.ReadMap(mostCurrent.__c.File.getDirAssets(),_filename);
 }else {
mostCurrent.__c.Log("Language file : "+_filename+" missing.");
 };
return "";
}
public static String  _translateview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _vw) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tb = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
// the view's tag is the key into the language map
if (_vw.getObjectOrNull() instanceof android.widget.CheckBox) { 
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(_vw.getObject()));
if (_languagemap.ContainsKey(_cb.getTag())) { 
_cb.setText(_languagemap.Get(_cb.getTag()));
 };
 }else 
if (_vw.getObjectOrNull() instanceof android.widget.RadioButton) { 
_rb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rb.setObject((android.widget.RadioButton)(_vw.getObject()));
if (_languagemap.ContainsKey(_rb.getTag())) { 
_rb.setText(_languagemap.Get(_rb.getTag()));
 };
 }else 
if (_vw.getObjectOrNull() instanceof android.widget.ToggleButton) { 
_tb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper();
_tb.setObject((android.widget.ToggleButton)(_vw.getObject()));
// toggle buttons use the tag plus "1" for the on text and "0" for the off text
if (_languagemap.ContainsKey(BA.ObjectToString(_tb.getTag())+"1")) { 
_tb.setTextOn(BA.ObjectToString(_languagemap.Get(BA.ObjectToString(_tb.getTag())+"1")));};
if (_languagemap.ContainsKey(BA.ObjectToString(_tb.getTag())+"0")) { 
_tb.setTextOff(BA.ObjectToString(_languagemap.Get(BA.ObjectToString(_tb.getTag())+"0")));};
 }else 
if (_vw.getObjectOrNull() instanceof android.widget.TextView) { 
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.setObject((android.widget.TextView)(_vw.getObject()));
if (_languagemap.ContainsKey(_lb.getTag())) { 
_lb.setText(_languagemap.Get(_lb.getTag()));
 };
 };
return "";
}
/**
 * Must run before _file_init, whose first step calls Initialize on this wrapper.
 */
public static String  _process_globals() throws Exception{
_languagemap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Visits only the direct children of the activity. Any ViewGroup child goes to _translateviewgroup
 * rather than _translateview, so a group's own tag is never looked up.
 */
public static String  _translateactivity(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _aw) throws Exception{
int _l = 0;
if (_aw.getNumberOfViews()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_aw.getNumberOfViews()-1);
for (_l = (int) (0) ; (step4 > 0 && _l <= limit4) || (step4 < 0 && _l >= limit4); _l = ((int)(0 + _l + step4)) ) {
if (_aw.GetView(_l).getObjectOrNull() instanceof android.view.ViewGroup) { 
_translateviewgroup(_ba,_aw.GetView(_l));
 }else {
_translateview(_ba,_aw.GetView(_l));
 };
 }
};
 };
return "";
}
/**
 * Wraps the group as a panel to read its children, then recurses depth-first. Nested groups call
 * back into this method and leaf views go to _translateview, so every level of nesting is covered.
 */
public static String  _translateviewgroup(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _vg) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _l = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_vg.getObject()));
if (_pnl.getNumberOfViews()>0) { 
{
final int step4 = 1;
final int limit4 = (int) (_pnl.getNumberOfViews()-1);
for (_l = (int) (0) ; (step4 > 0 && _l <= limit4) || (step4 < 0 && _l >= limit4); _l = ((int)(0 + _l + step4)) ) {
if (_pnl.GetView(_l).getObjectOrNull() instanceof android.view.ViewGroup) { 
_translateviewgroup(_ba,_pnl.GetView(_l));
 }else {
_translateview(_ba,_pnl.GetView(_l));
 };
 }
};
 };
return "";
}
}
