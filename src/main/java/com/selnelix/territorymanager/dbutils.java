/*
 * Copies the rows of one parameterized query into a List of String arrays, reading each column as
 * a string, and closes the cursor before returning, so callers keep only the copied values.
 */
package com.selnelix.territorymanager;

import anywheresoftware.b4a.BA;

public class dbutils {
private static dbutils mostCurrent = new dbutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
// runs the query with its arguments and returns its rows as a List of String[]; a limit of 0 means every row
public static anywheresoftware.b4a.objects.collections.List  _executememorytable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _query,String[] _stringargs,int _limit) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.collections.List _table = null;
String[] _values = null;
int _row = 0;
int _col = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(_sql.ExecQuery2(_query,_stringargs));
_table = new anywheresoftware.b4a.objects.collections.List();
_table.Initialize();
// A limit of 0 or less, or one above the row count, becomes the row count: with 12 rows, a limit
// of 20 gives 12 arrays and a limit of 5 gives rows 0 to 4.
if (_limit<=0 || _limit>_cur.getRowCount()) { 
_limit = _cur.getRowCount();
 };
for (_row = 0; _row <= _limit-1; _row++) {
_cur.setPosition(_row);
_values = new String[_cur.getColumnCount()];
for (_col = 0; _col <= _cur.getColumnCount()-1; _col++) {
_values[_col] = _cur.GetString2(_col);
}
_table.Add(_values);
}
_cur.Close();
return _table;
}
}
