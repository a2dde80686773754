/*
 * Checks the home activity and the territory list. A splash sits over the home layout and is
 * removed once the looper runs, with main started again afterwards. A fresh install keeps the
 * database in the app's private files folder, and a database left on shared storage is moved there
 * and read. The splash tests share the static main._splashshown flag.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.Gravity;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainTest extends AppTest {
	@Test
	public void splashCoversHomeThenFadesAndBringsMainBack() {
		main m = start(main.class);
		int withSplash = m.layout.getChildCount();
		// Two extra children while the splash is up: 15 here, 13 once it is gone.
		assertEquals(13 + 2, withSplash);
		assertFalse(main._splashshown);
		idle(2000 + 26 * 50 + 100);
		assertEquals(13, m.layout.getChildCount());
		assertTrue(main._splashshown);
		assertEquals(main.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theTerritoryListOpensOnAFreshInstallWithTheDatabaseInTheAppsOwnFolder() {
		sform list = open(R.id.btnsform, sform.class);
		assertEquals(0, ((ListView) list.findViewById(R.id.listviewsf13)).getAdapter().getCount());
		assertTrue(new File(list.getFilesDir(), "Terrdatabase.db").exists());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Terrdatabase.db").exists());
	}

	@Test
	public void aDatabaseOnSharedStorageMovesIntoTheAppsOwnFolder() throws Exception {
		exec("INSERT INTO Territory (Number, Datas) VALUES (5, 'Centre')");
		File shared = new File(Environment.getExternalStorageDirectory(), "Terrdatabase.db");
		// The file is moved, not copied, so the private folder is left empty; the list can only
		// show territory 5 if the screen picks up the shared copy.
		Files.move(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Terrdatabase.db").toPath(), shared.toPath());
		sform list = open(R.id.btnsform, sform.class);
		assertEquals(List.of("5 / Centre"), items(list.findViewById(R.id.listviewsf13)));
		assertFalse(shared.exists());
	}

	@Test
	public void aSplashWithoutFadeIsRemovedAndBringsMainBack() throws Exception {
		main m = start(main.class);
		idle(2000 + 26 * 50 + 100);
		new startsplash()._initialize(main.mostCurrent.activityBA, main.mostCurrent._activity, m, "splash.png", Gravity.FILL, 100, 0);
		// The first splash already set the flag and started main, so both are reset to see what
		// this second splash alone does.
		main._splashshown = false;
		shadowOf(m).clearNextStartedActivities();
		idle(300);
		assertEquals(13, m.layout.getChildCount());
		assertTrue(main._splashshown);
		assertEquals(main.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}
}
