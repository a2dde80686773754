// Stand-in for the B4A runtime's File: files on the device, and the app's assets under the marker DirAssets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public static boolean Exists(String dir, String fileName) throws IOException {
		if (!dir.equals(ASSETS))
			return new java.io.File(dir, fileName).exists();
		try {
			BA.applicationContext.getAssets().open(fileName).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean IsDirectory(String dir, String fileName) {
		return new java.io.File(dir, fileName).isDirectory();
	}

	/** The names in a folder; uninitialized when it cannot be read. */
	public static List ListFiles(String dir) {
		List list = new List();
		String[] names = new java.io.File(dir).list();
		if (names != null) {
			list.Initialize();
			for (String name : names)
				list.Add(name);
		}
		return list;
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName)
				: new java.io.FileInputStream(new java.io.File(dir, fileName)));
		return in;
	}

	/** Reads key=value lines into a map that keeps their order. */
	public static Map ReadMap(String dir, String fileName) throws IOException {
		final Map map = new Map();
		map.Initialize();
		try (InputStream in = OpenInput(dir, fileName).getObject()) {
			new Properties() {
				@Override
				public synchronized Object put(Object key, Object value) {
					return map.Put(key, value);
				}
			}.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		return map;
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}
}
