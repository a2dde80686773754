/*
 * Shows the file dialog over a started main screen on a folder holding a subfolder, a .png file
 * and a .txt file, filtered to .png. The list keeps the back entry and the subfolder but drops
 * notes.txt. Clicking north.png and then OK hands the file name and folder to Asker through its
 * method whose name begins with the fd prefix passed to _show.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.objects.collections.Map;
import b4a.dave.hunt.file.dialog.fdialog;

/** The bundled file dialog, shown over Main. */
public class FileDialogTest extends AppTest {
	/** The module that asked for a file: its OKPressed sub gets the result. */
	public static class Asker {
		public Map result;

		public void _fd_okpressed(Map result) {
			this.result = result;
		}
	}

	@Test
	public void showListsTheFolderAndOkHandsOnTheChosenFile() throws Exception {
		File maps = new File(RuntimeEnvironment.getApplication().getFilesDir(), "maps");
		new File(maps, "old").mkdirs();
		for (String name : new String[] {"north.png", "notes.txt"})
			new File(maps, name).createNewFile();
		main home = start(main.class);
		Map png = new Map();
		png.Initialize();
		// The keys of this map are the extensions the list keeps.
		png.Put(".png", "");
		Asker asker = new Asker();
		fdialog dialog = new fdialog();
		dialog._show(home.activityBA, home._activity, asker, "fd", maps.getPath(), png);
		ListView list = dialog._filelist.getObject();
		assertEquals(List.of("<-- Go back", "<DIR> old", "north.png"), items(list));
		list.performItemClick(null, 2, 2);
		dialog._okbutton.getObject().performClick();
		assertEquals("north.png", asker.result.Get("filename"));
		assertEquals(maps.getPath(), asker.result.Get("filepath"));
	}
}
