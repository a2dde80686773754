// Stand-in for the AndroidResources library: the app's string resources looked up by name.
package uk.co.martinpearman.b4a.androidresources;

import android.content.res.Resources;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class AndroidResources {
	/** Replaces each value whose key names a string resource with that string; the others keep their default. */
	public static Map GetApplicationStrings(Map names) {
		Resources r = BA.applicationContext.getResources();
		for (Object key : names.getObject().keySet().toArray()) {
			int id = r.getIdentifier(String.valueOf(key), "string", BA.applicationContext.getPackageName());
			if (id != 0)
				names.Put(key, r.getString(id));
		}
		return names;
	}
}
