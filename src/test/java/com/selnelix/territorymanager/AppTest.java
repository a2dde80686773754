package com.selnelix.territorymanager;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Each test runs as a new process of the app: the modules' process state is reset, as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * These are the modules whose static state is reset before each test.
	 */
	static final String[] MODULES = {"main", "novisits", "historyfolder", "sform", "checkoutnbrfois", "terrcheckedin", "terrcamp", "datedue", "dateduecalendar", "urgentterritory", "graphic", "publishers", "viewcheckin", "email", "territories", "globe"};

	@Before
	public void newProcess() throws Exception {
		// Dialog answers left over from an earlier test must not reach this one.
		actions.clear();
		handled = null;
		for (String module : MODULES) {
			Class<?> c = Class.forName("com.selnelix.territorymanager." + module);
			for (String name : new String[] {"isFirst", "processGlobalsRun", "mostCurrent"}) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					// isFirst becomes true, any other boolean false, and mostCurrent null. This is
					// the state of a fresh process.
					f.set(null, name.equals("isFirst") ? Boolean.TRUE : f.getType() == boolean.class ? Boolean.FALSE : null);
				} catch (NoSuchFieldException e) {
					// not every module has each
				}
			}
		}
	}

	/** Starts the activity as the host does and lets its first layout run activity_create. */
	static <T extends Activity> T start(Class<T> activity) {
		return start(activity, null);
	}

	static <T extends Activity> T start(Class<T> activity, Intent intent) {
		T a = Robolectric.buildActivity(activity, intent).setup().get();
		// 20 ms lets the 5 ms layout polls run, so activity_create has happened before the test
		// continues.
		idle(20);
		return a;
	}

	/** Opens a screen as the user does: Main's button, then the activity that Main asked Android for. */
	static <T extends Activity> T open(int homeButton, Class<T> screen) {
		main home = start(main.class);
		home.findViewById(homeButton).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		// This fails if Main asked for any screen other than the expected one.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	/** The user's database in the app's own folder, as the screens first copy it from the assets. */
	static SQLiteDatabase db() throws IOException {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Terrdatabase.db");
		// The file is copied only if it is missing, as the screens do, so data written by a screen
		// is kept.
		if (!f.exists())
			try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Terrdatabase.db")) {
				Files.copy(in, f.toPath());
			}
		return SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** The rows of a query, each as its columns joined by "|". */
	static List<String> rows(String query) throws IOException {
		List<String> rows = new ArrayList<String>();
		try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(query, null)) {
			while (c.moveToNext()) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < c.getColumnCount(); i++)
					sb.append(i > 0 ? "|" : "").append(c.getString(i));
				rows.add(sb.toString());
			}
		}
		return rows;
	}

	static void exec(String... statements) throws IOException {
		try (SQLiteDatabase db = db()) {
			for (String s : statements)
				db.execSQL(s);
		}
	}

	/** The texts that a list view shows for each item. */
	static List<String> items(ListView list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			items.add(texts(list.getAdapter().getView(i, null, list)));
		return items;
	}

	static String texts(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = texts(((ViewGroup) v).getChildAt(i));
			// " / " separates only non-empty texts. Empty children add nothing.
			sb.append(sb.length() > 0 && t.length() > 0 ? " / " : "").append(t);
		}
		return sb.toString();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static final ArrayDeque<Consumer<AlertDialog>> actions = new ArrayDeque<Consumer<AlertDialog>>();
	private static Dialog handled;

	/** Answers the next modal dialog that shows with the given button. */
	static void answer(int button) {
		act(d -> d.getButton(button).performClick());
	}

	/** Picks the item at this place in the next list dialog that shows. */
	static void choose(int index) {
		act(d -> d.getListView().performItemClick(null, index, index));
	}

	/** Types the text into the next input dialog that shows and presses OK. */
	static void enter(String text) {
		act(d -> {
			((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(text);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
	}

	/** Sets the next date dialog that shows to this day (month 1-12) and presses OK. */
	static void date(int year, int month, int day) {
		act(d -> {
			((DatePicker) find(d.getWindow().getDecorView(), DatePicker.class)).updateDate(year, month - 1, day);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
	}

	static View find(View v, Class<?> type) {
		if (type.isInstance(v))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Opens the spinner's list and picks the item at this place, as the user does. */
	static void pick(Spinner spinner, int index) {
		spinner.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
	}

	/** Clicks the options-menu item with this title, as the user does. */
	static void menu(Activity a, String title) {
		RoboMenu menu = new RoboMenu(a);
		// The menu is built by the activity's own onCreateOptionsMenu, so only items it added can
		// be clicked.
		a.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				((RoboMenuItem) menu.getItem(i)).click();
	}

	/** The first four cells of each row of the screen's scrolling table, joined by "|". */
	static List<String> table(Activity a, int columns) {
		ViewGroup g = (ViewGroup) ((ScrollView) find(a.getWindow().getDecorView(), ScrollView.class)).getChildAt(0);
		List<String> rows = new ArrayList<String>();
		// A row is read only if its fourth cell exists. The index steps by the column count. For
		// example, 8 cells with 4 columns give 2 rows.
		for (int i = 0; i + 3 < g.getChildCount(); i += columns)
			rows.add(((TextView) g.getChildAt(i)).getText() + "|" + ((TextView) g.getChildAt(i + 1)).getText() + "|"
					+ ((TextView) g.getChildAt(i + 2)).getText() + "|" + ((TextView) g.getChildAt(i + 3)).getText());
		return rows;
	}

	/** The widths of the first row's cells in the screen's scrolling table, each checked to lie within the table. */
	static List<Integer> widths(Activity a, int columns) {
		ScrollView table = (ScrollView) find(a.getWindow().getDecorView(), ScrollView.class);
		List<Integer> widths = new ArrayList<Integer>();
		for (int i = 0; i < columns; i++) {
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) ((ViewGroup) table.getChildAt(0)).getChildAt(i).getLayoutParams();
			// A cell with negative width, or one reaching past the table's width, fails the test.
			assertTrue(p.width >= 0 && p.x + p.width <= table.getLayoutParams().width);
			widths.add(p.width);
		}
		return widths;
	}

	/** Presses Back and checks that the screen finishes with the left_right slide. */
	static void backSlidesOut(Activity a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(10);
		assertTrue(a.isFinishing());
		// Finishing alone is not enough. The enter animation must also be left_right.
		assertEquals(R.anim.left_right, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
	}

	/** The activity that the screen asked Android for last. */
	static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/** When the main looper has nothing left to do, as while a modal dialog waits, answers a dialog not yet answered. */
	static void act(Consumer<AlertDialog> action) {
		actions.add(action);
		// Only one idle handler is registered. It stays installed while answers remain queued,
		// because it returns true.
		if (actions.size() == 1)
			Looper.getMainLooper().getQueue().addIdleHandler(() -> {
				Dialog d = ShadowDialog.getLatestDialog();
				// Remembering the answered dialog keeps one dialog from taking two answers.
				// Answers are applied in the order they were queued.
				if (d instanceof AlertDialog && d != handled && d.isShowing()) {
					handled = d;
					actions.poll().accept((AlertDialog) d);
				}
				return !actions.isEmpty();
			});
	}

}
