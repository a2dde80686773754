/*
 * Shows a file picker as a full-screen panel over a parent activity and reports the choice back
 * through named subs on a callback object. _show resets state through innerInitialize, then stores
 * the callback, event name and extension filter and picks a start directory. _createviews then
 * builds the panel and calls _refreshlist to fill the list. A list click goes to
 * _filelistview_itemclick, which moves _currentpath into a subdirectory or up to its parent and
 * refreshes, or marks a file as chosen. Either button ends in _button_click, which hides the panel
 * and raises <eventname>_OKPressed or <eventname>_CancelPressed with a result Map.
 */
package b4a.dave.hunt.file.dialog;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fdialog extends B4AClass.ImplB4AClass{
	
	/**
	 * Shared by every instance: the first innerInitialize loads the sub table, and later BA
	 * objects reuse it.
	 */
	private static HashMap<String, Method> htSubs;
   
	//Common Objects
	public anywheresoftware.b4a.keywords.Common __c = null;
	public String _eventname = "";
	public Object _callback = null;
	public String _currentpath = "";
	/**
	 * Keys are extensions with their leading dot, such as ".txt"; only the keys are checked.
	 */
	public anywheresoftware.b4a.objects.collections.Map _extensionfilter = null;
	public anywheresoftware.b4a.objects.ActivityWrapper _parentactivity = null;
	public anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _okbutton = null;
	public anywheresoftware.b4a.objects.LabelWrapper _pathlabel = null;
	public anywheresoftware.b4a.objects.ListViewWrapper _filelist = null;
	public anywheresoftware.b4a.objects.collections.List _files = null;
	public anywheresoftware.b4a.objects.collections.Map _result = null;
	/**
	 * True from _show until either button is clicked.
	 */
	public boolean _isshowing = false;
	/**
	 * Creates the BA only once per instance, but it runs _class_globals on every call, so each
	 * _show starts with reset fields and new view wrappers.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "b4a.dave.hunt.file.dialog.fdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        _class_globals();
    }

public String  _background_click() throws Exception{
 return "";
}
/**
 * Both buttons use the event prefix "button", so this one handler tells them apart by the Sender's
 * text: "OK" is case 0 and "Cancel" is case 1.
 */
public String  _button_click() throws Exception{
ButtonWrapper _b = null;
_isshowing = __c.False;
_result.Initialize();
_b = new ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
switch (BA.switchObjectToInt(_b.getText(),"OK","Cancel")) {
case 0: {
// Drops the leading space that _filelistview_itemclick puts before the name, so the label " a.txt"
// gives the filename "a.txt".
_result.Put("filename",_pathlabel.getText().substring(1));
_result.Put("filepath",_currentpath);
// The event subs are optional. When the callback lacks one, the click only hides the panel.
if (__c.SubExists(ba,_callback,_eventname+"_OKPressed")) { 
__c.CallSub2(ba,_callback,_eventname+"_OKPressed",_result);
 }else {
 }
 break; }
case 1: {
if (__c.SubExists(ba,_callback,_eventname+"_CancelPressed")) { 
// Cancel sends the empty Map that was initialized above.
__c.CallSub2(ba,_callback,_eventname+"_CancelPressed",_result);
 }else {
 }
 break; }
default: {
 break; }
}
;
// Runs for any button, including one whose text matches neither case.
_dialogpanel.setVisible(__c.False);
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_currentpath = "";
_extensionfilter = new anywheresoftware.b4a.objects.collections.Map();
_parentactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_okbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_pathlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_filelist = new anywheresoftware.b4a.objects.ListViewWrapper();
_files = new anywheresoftware.b4a.objects.collections.List();
_result = new anywheresoftware.b4a.objects.collections.Map();
_isshowing = false;
return "";
}
public String  _filelistview_itemclick(int _position,String _value) throws Exception{
 //Values starting with "/" are directories: change directory
if ((_substring(_value,1,1)).equals("/")) { 
// Directory values carry a leading "/". Joining at the root gives "//Music", which the next line
// folds to "/Music"; joining from "/sdcard" gives "/sdcard/Music".
_currentpath = _currentpath+_value;
_currentpath = _currentpath.replace("//","/");
_refreshlist();
 }else 
{ //Go back to the parent directory
if ((_value).equals("..")) { 
// Keeps the text before the last "/". For "/sdcard/Music" the index is 7, so _substring(...,1,7)
// gives "/sdcard". For "/Music" the index is 0, which gives "", and the next line turns that into
// "/".
_currentpath = _substring(_currentpath,1,_currentpath.lastIndexOf("/",_currentpath.length()-1));
if ((_currentpath).equals("")) { 
_currentpath = "/";};
_refreshlist();
 }else {
 //A file was selected
_pathlabel.setTextColor(__c.Colors.White);
_pathlabel.setTextSize(12);
// _button_click strips this leading space again. A file click leaves _currentpath unchanged.
_pathlabel.setText(" "+_value);
_okbutton.setEnabled(__c.True);
 }}
;
return "";
}
/**
 * innerInitialize clears _currentpath through _class_globals, so the empty checks below hold and
 * the start path comes from _path or from the fallback.
 */
public String  _show(anywheresoftware.b4a.BA _mainactivity,anywheresoftware.b4a.objects.ActivityWrapper _parentact,Object _callbackactivity,String _eventname1,String _path,anywheresoftware.b4a.objects.collections.Map _extensions) throws Exception{
innerInitialize(_mainactivity);
_isshowing = __c.True;
_eventname = _eventname1;
_callback = _callbackactivity;
_parentactivity = _parentact;
// A null filter leaves the fresh uninitialized Map in place, and _refreshlist then lists every
// file.
if (_extensions!= null) { 
_extensionfilter = _extensions;
 };
if (__c.File.IsDirectory(_path,"")) { 
if (_currentpath.equals("")) { 
_currentpath = _path;
 };
 }else {
 //Fall back to the external storage root
if (_currentpath.equals("")) { 
_currentpath = __c.File.getDirRootExternal();
 };
 };
_createviews();
return "";
}
/**
 * Takes a 1-based start and a length, so ("/Music",1,1) gives "/"; a range past the end of the
 * text throws.
 */
public String  _substring(String _text,int _start,int _length) throws Exception{
 //1-based start position
return _text.substring(_start-1,_start+_length-1);
}
public String  _refreshlist() throws Exception{
int _count = 0;
String _filename = "";
int _i = 0;
// Each refresh clears any chosen file: OK is disabled and the label shows the directory in smaller
// gray text.
_okbutton.setEnabled(__c.False);
_pathlabel.setTextColor(__c.Colors.LightGray);
_pathlabel.setTextSize(10);
_pathlabel.setText(" "+_currentpath);
_filelist.Clear();
_files = __c.File.ListFiles(_currentpath);
// An uninitialized result from ListFiles is replaced by an empty list, so the count below reads 0.
if (_files.IsInitialized()==__c.False) { 
_files.Initialize();
 };
_files.SortCaseInsensitive(__c.True);
_count = _files.getSize();
// An empty root shows nothing, and any other empty directory shows only the ".." entry.
if (_count==0) { 
if (_currentpath.equals("/")) { 
if (true) return "";};
_filelist.AddSingleLine2("<-- Go back","..");
if (true) return "";
 }else {
if (_currentpath.equals("/")==__c.False) { 
_filelist.AddSingleLine2("<-- Go back","..");
 };
 };
_filename = "";
 //Directories first
{
final int step = 1;
final int limit = _files.getSize()-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + step ) {
_filename = String.valueOf(_files.Get(_i));
if (__c.File.IsDirectory(_currentpath,_filename)) { 
// The shown text differs from the value; the "/" prefix is how _filelistview_itemclick recognises
// a directory.
_filelist.AddSingleLine2("<DIR> "+_filename,"/"+_filename);
 };
 }
};
 //Then files, filtered by extension when a filter is set
{
final int step = 1;
final int limit = _files.getSize()-1;
_i = 0 ;
for (;_i <= limit ;_i = _i + step ) {
_filename = String.valueOf(_files.Get(_i));
if (__c.File.IsDirectory(_currentpath,_filename)==__c.False) { 
int _dotindex = _filename.lastIndexOf(".");
if (_extensionfilter.IsInitialized()) { 
// The key includes the dot and keeps the file's own case, so "song.MP3" is listed only if the
// filter holds ".MP3". A file whose only dot is at index 0, such as ".nomedia", or one with no dot
// at all is skipped.
if (_dotindex>0 && _extensionfilter.ContainsKey(_filename.substring(_dotindex))) { 
_filelist.AddSingleLine2(_filename,_filename);
 };
 }else {
_filelist.AddSingleLine2(_filename,_filename);
 };
 };
 }
};
return "";
}
public String  _createviews() throws Exception{
int _margin = 0;
int _width = 0;
int _height = 0;
anywheresoftware.b4a.objects.ButtonWrapper _cancelbutton = null;
anywheresoftware.b4a.objects.PanelWrapper _outerpanel = null;
anywheresoftware.b4a.objects.PanelWrapper _window = null;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// Events from this full-screen panel go to _background_click, which returns at once.
_dialogpanel.Initialize(ba,"background");
_dialogpanel.setColor(__c.Colors.Transparent);
_margin = __c.DipToCurrent(50);
_width = _parentactivity.getWidth();
_height = _parentactivity.getHeight();
_okbutton.Initialize(ba,"button");
_okbutton.setText("OK");
_okbutton.setGravity(__c.Gravity.CENTER);
_okbutton.setTextSize(12);
_cancelbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_cancelbutton.Initialize(ba,"button");
_cancelbutton.setText("Cancel");
_cancelbutton.setTextSize(12);
_cancelbutton.setGravity(__c.Gravity.CENTER);
_pathlabel.Initialize(ba,"");
_pathlabel.setColor(__c.Colors.Black);
_pathlabel.setTextColor(__c.Colors.White);
_pathlabel.setTextSize(12);
_pathlabel.setGravity(__c.Gravity.CENTER_VERTICAL);
_outerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_window = new anywheresoftware.b4a.objects.PanelWrapper();
_outerpanel.Initialize(ba,"");
_outerpanel.setColor(__c.Colors.Transparent);
_window.Initialize(ba,"");
_window.setColor(__c.Colors.White);
_filelist.Initialize(ba,"filelistview");
_filelist.getSingleLineLayout().setItemHeight(__c.DipToCurrent(30));
_filelist.getSingleLineLayout().Label.setTextSize(12);
_filelist.getSingleLineLayout().Label.setTextColor(__c.Colors.White);
_filelist.getSingleLineLayout().Label.setColor(__c.Colors.Black);
_filelist.setColor(__c.Colors.Black);
// The white window sits 50dip in from the left and right edges and 30dip from the top and bottom
// of the activity.
_outerpanel.AddView(_window.getObject(),_margin,__c.DipToCurrent(30),_width-__c.DipToCurrent(100),_height-__c.DipToCurrent(60));
// The list leaves 87dip at the bottom of the window for the path label and the buttons.
_window.AddView(_filelist.getObject(),__c.DipToCurrent(2),__c.DipToCurrent(2),_window.getWidth()-__c.DipToCurrent(4),_window.getHeight()-__c.DipToCurrent(87));
_window.AddView(_pathlabel.getObject(),__c.DipToCurrent(2),_filelist.getHeight()+__c.DipToCurrent(4),_window.getWidth()-__c.DipToCurrent(4),__c.DipToCurrent(35));
// OK spans from 100dip to 20dip left of the window centre and Cancel from 20dip to 100dip right of
// it, which leaves a 40dip gap between them.
_window.AddView(_okbutton.getObject(),(int) (_window.getWidth()/(double)2-__c.DipToCurrent(100)),_window.getHeight()-__c.DipToCurrent(47),__c.DipToCurrent(80),__c.DipToCurrent(50));
_window.AddView(_cancelbutton.getObject(),(int) (_window.getWidth()/(double)2+__c.DipToCurrent(20)),_window.getHeight()-__c.DipToCurrent(47),__c.DipToCurrent(80),__c.DipToCurrent(50));
_dialogpanel.AddView(_outerpanel.getObject(),0,0,_width,_height);
// The overlay covers the whole parent activity.
_parentactivity.AddView(_dialogpanel.getObject(),0,0,_width,_height);
_dialogpanel.setVisible(__c.True);
// The list is filled only after the views exist, because _refreshlist writes to the label, the OK
// button and the list.
_refreshlist();
return "";
}
}
