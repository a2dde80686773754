/*
 * Renders a pie chart into a new square bitmap. Callers Initialize a _piedata, set its Target
 * panel (whose current size fixes the bitmap's size), GapDegrees and LegendBackColor, add slices
 * through _addpieitem, then call _drawpie. Slices are drawn in the order they were added, each
 * sized by its share of the summed values. An optional legend lists each item's color and name in
 * the bitmap's top-left corner.
 */
package com.selnelix.territorymanager;

import anywheresoftware.b4a.BA;

public class charts {
private static charts mostCurrent = new charts();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public static class _piedata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.collections.List Items;
public anywheresoftware.b4a.objects.PanelWrapper Target;
/**
 * Degrees cut from the end of every slice so that a gap shows before the next slice starts; a
 * slice smaller than the gap is drawn with zero sweep.
 */
public int GapDegrees;
/**
 * Fill drawn behind the legend; the default 0 is a fully transparent color, so the pie shows
 * through.
 */
public int LegendBackColor;
public void Initialize() {
IsInitialized = true;
Items = new anywheresoftware.b4a.objects.collections.List();
Items.Initialize();
Target = new anywheresoftware.b4a.objects.PanelWrapper();
GapDegrees = 0;
LegendBackColor = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _pieitem{
public boolean IsInitialized;
public String Name;
public float Value;
public int Color;
public void Initialize() {
IsInitialized = true;
Name = "";
Value = 0f;
Color = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String  _addpieitem(anywheresoftware.b4a.BA _ba,_piedata _pd,String _name,float _value,int _color) throws Exception{
_pieitem _i = null;
_i = new _pieitem();
_i.Initialize();
_i.Name = _name;
_i.Value = _value;
_i.Color = _color;
// Items keep insertion order, which sets both the slice order (clockwise from the 3 o'clock
// position) and the legend rows (top to bottom).
_pd.Items.Add((Object)(_i));
return "";
}
// draws each item as a slice of the circle (less GapDegrees), and the legend when asked, and returns the bitmap
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _drawpie(anywheresoftware.b4a.BA _ba,_piedata _pd,int _backcolor,boolean _createlegend) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
android.graphics.Canvas _cvs = null;
android.graphics.Paint _paint = null;
android.graphics.RectF _circle = null;
_pieitem _it = null;
float _total = 0f;
float _start = 0f;
float _sweep = 0f;
int _size = 0;
int _i = 0;
int _line = 0;
// Square side is the smaller Target dimension less 20dip; a 300 x 200 panel at density 1 gives
// 180. The Target must already be laid out and larger than 20dip on both sides, or the size is
// zero or negative.
_size = (int) (Math.min(_pd.Target.getWidth(),_pd.Target.getHeight())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(_size,_size);
_cvs = new android.graphics.Canvas(_bmp.getObject());
_cvs.drawColor(_backcolor);
_paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
// A 10dip inset on every side, so the circle's diameter is the bitmap side less 20dip.
_circle = new android.graphics.RectF(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_size-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_size-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
for (_i = 0; _i <= _pd.Items.getSize()-1; _i++) {
_total = _total+((_pieitem)(_pd.Items.Get(_i))).Value;
}
for (_i = 0; _i <= _pd.Items.getSize()-1; _i++) {
_it = (_pieitem)(_pd.Items.Get(_i));
// With no items, or values that sum to zero or less, no slice is drawn, which also avoids dividing
// by a zero total.
if (_total<=0) { 
break;
 };
// Values 30 and 10 give a total of 40 and sweeps of 270 and 90; with GapDegrees 4 the arcs span
// 266 and 86 and start at 0 and 270.
_sweep = _it.Value/_total*360;
_paint.setColor(_it.Color);
_cvs.drawArc(_circle,_start,Math.max(0,_sweep-_pd.GapDegrees),true,_paint);
// Advances by the full sweep, not the trimmed one, so the gap is left after each slice.
_start = _start+_sweep;
}
if (_createlegend) { 
_line = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_paint.setColor(_pd.LegendBackColor);
// Box is half the bitmap wide and one line per item plus half a line tall, drawn over the pie's
// top-left area.
_cvs.drawRect(0,0,_size/(float)2,_line*_pd.Items.getSize()+_line/(float)2,_paint);
_paint.setTextSize(_line*0.7f);
for (_i = 0; _i <= _pd.Items.getSize()-1; _i++) {
_it = (_pieitem)(_pd.Items.Get(_i));
_paint.setColor(_it.Color);
// With a line of 20, row 0 has its swatch from 5 to 20 on both axes and its text at x 25 on
// baseline 15.
_cvs.drawRect(_line/(float)4,_line*_i+_line/(float)4,_line,_line*(_i+1),_paint);
_cvs.drawText(_it.Name,_line*1.25f,_line*(_i+1)-_line/(float)4,_paint);
}
 };
return _bmp;
}
}
