// Stand-in for the B4A Audio library's SoundPoolWrapper: Android's SoundPool.
package anywheresoftware.b4a.audio;

import android.media.SoundPool;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class SoundPoolWrapper extends AbsObjectWrapper<SoundPool> {
	public void Initialize(int maxStreams) {
		setObject(new SoundPool.Builder().setMaxStreams(maxStreams).build());
	}

	/** Loads a sound file; an asset is first copied out, since SoundPool reads files. */
	public int Load(String dir, String fileName) throws IOException {
		if (dir.equals(File.getDirAssets())) {
			dir = BA.applicationContext.getCacheDir().toString();
			File.Copy(File.getDirAssets(), fileName, dir, fileName);
		}
		return getObject().load(File.Combine(dir, fileName), 1);
	}
}
