/*
 * Tests the territory list screen, which lists territories as number / name in number order.
 * Tapping an entry either checks it out to a publisher or shows its history and map. The setup
 * seeds two unassigned territories, two publishers and a check-in record for territory 5. Each
 * test sets its dialog answers before tapping an entry, then checks the Checkout, Territory,
 * per-territory and Checkin tables and what is shown.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SformTest extends AppTest {
	/**
	 * Day/month/year, the form the screen writes dates in.
	 */
	static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy");
	sform screen;

	@Before
	public void territoriesAndPublishers() throws Exception {
		exec("INSERT INTO Territory (Number, Datas, Nbrfois) VALUES (9, 'Est', 0), (5, 'Centre', 0)",
				"INSERT INTO Publishers (Name) VALUES ('Bob'), ('Anne')",
				"INSERT INTO Checkin (Number, Terrin, Pubin, Datein) VALUES (5, 'Centre', 'Paul', '01/03/2026')");
		screen = open(R.id.btnsform, sform.class);
	}

	ListView list(int id) {
		return screen.findViewById(id);
	}

	void pick(int position) {
		// The position doubles as the row id.
		list(R.id.listviewsf13).performItemClick(null, position, position);
	}

	@Test
	public void opensOnTheTerritoryList() {
		// Territory 5, though inserted after 9, comes first.
		assertEquals(List.of("5 / Centre", "9 / Est"), items(list(R.id.listviewsf13)));
		assertEquals("Congregation territories", ((TextView) screen.findViewById(R.id.label1)).getText().toString());
	}

	@Test
	public void assigningChecksTheTerritoryOutForThreeMonths() throws Exception {
		// Positive, then choose(1), then positive lead to territory 5 being checked out to Bob, as
		// the Checkout row shows.
		answer(DialogInterface.BUTTON_POSITIVE);
		choose(1);
		answer(DialogInterface.BUTTON_POSITIVE);
		pick(0);
		Calendar due = Calendar.getInstance();
		String today = DAY.format(due.getTime());
		// The return date is three months on; Calendar.add moves to the month's last day when the
		// same day does not exist there.
		due.add(Calendar.MONTH, 3);
		// Values in order: territory name, publisher, date out, return date, number.
		assertEquals(List.of("Centre|Bob|" + today + "|" + DAY.format(due.getTime()) + "|5"), rows("SELECT * FROM Checkout"));
		assertEquals(List.of("1"), rows("SELECT Nbrfois FROM Territory WHERE Number = 5"));
		// The checkout also adds a history row to the table named after the number, with no return
		// date yet.
		assertEquals(List.of("Bob|" + today + "|"), rows("SELECT Publish, DateOut, DateIn FROM '5'"));
		// The Checkin row for territory 5 is removed.
		assertTrue(rows("SELECT * FROM Checkin").isEmpty());
		assertEquals(today + " : Territory N°5 as Checked Out", ShadowToast.getTextOfLatestToast());
		assertEquals(2, list(R.id.listviewsf13).getAdapter().getCount());
	}

	@Test
	public void cancellingTheDateWritesNothing() throws Exception {
		answer(DialogInterface.BUTTON_POSITIVE);
		choose(0);
		// A neutral answer at the date step leaves every table and the toast count as they were.
		answer(DialogInterface.BUTTON_NEUTRAL);
		pick(0);
		assertTrue(rows("SELECT * FROM Checkout").isEmpty());
		assertEquals(List.of("0"), rows("SELECT Nbrfois FROM Territory WHERE Number = 5"));
		assertEquals(1, rows("SELECT * FROM Checkin").size());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void cancelGoesBackToTheListAndWritesNothing() throws Exception {
		answer(DialogInterface.BUTTON_NEUTRAL);
		pick(1);
		assertEquals(2, list(R.id.listviewsf13).getAdapter().getCount());
		assertEquals(View.VISIBLE, list(R.id.listviewsf13).getVisibility());
		assertTrue(rows("SELECT * FROM Checkout").isEmpty());
	}

	@Test
	public void consultShowsTheHistoryOfThePickedTerritory() throws Exception {
		exec("CREATE TABLE '5' (Date TEXT, Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)",
				"INSERT INTO '5' (Publish, DateOut, DateIn) VALUES ('Paul', '01/01/2026', '01/03/2026'), ('Marc', '02/02/2026', '')");
		// The negative answer switches to the history view instead of checking out.
		answer(DialogInterface.BUTTON_NEGATIVE);
		pick(0);
		// A header, then one line per history row as publisher / date out  |  date in; an empty
		// date in shows as checked out.
		assertEquals(List.of("Territory number : 5-Centre", "Paul / 01/01/2026  |  01/03/2026", "Marc / 02/02/2026  |  checked out"),
				items(list(R.id.listviewconsult)));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnseeimage).getVisibility());
		screen.findViewById(R.id.btnclear).performClick();
		assertEquals(View.VISIBLE, list(R.id.listviewsf13).getVisibility());
		assertEquals(View.GONE, list(R.id.listviewconsult).getVisibility());
	}

	@Test
	public void theMapShowsFullScreenAndALongClickHidesIt() throws Exception {
		byte[] png;
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("nomap.png")) {
			png = in.readAllBytes();
		}
		try (SQLiteDatabase db = db()) {
			db.execSQL("UPDATE Territory SET Image = ? WHERE Number = 5", new Object[] {png});
		}
		exec("CREATE TABLE '5' (Date TEXT, Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)",
				"INSERT INTO '5' (Publish, DateOut, DateIn) VALUES ('Paul', '01/01/2026', '01/03/2026')");
		answer(DialogInterface.BUTTON_NEGATIVE);
		pick(0);
		screen.findViewById(R.id.btnseeimage).performClick();
		// The map is added as the layout's last child.
		ImageView map = (ImageView) screen.layout.getChildAt(screen.layout.getChildCount() - 1);
		assertEquals(View.VISIBLE, map.getVisibility());
		// A long click hides the map and brings the history back.
		map.performLongClick();
		assertEquals(View.GONE, map.getVisibility());
		assertEquals(View.VISIBLE, list(R.id.listviewconsult).getVisibility());
	}

	@Test
	public void aTerritoryWithoutAMapSaysNoMap() {
		answer(DialogInterface.BUTTON_NEGATIVE);
		answer(DialogInterface.BUTTON_POSITIVE);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Entry 1 is territory 9, which has neither a history table nor an image.
		pick(1);
		assertEquals("No informations for the moment", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		screen.findViewById(R.id.btnseeimage).performClick();
		assertEquals("No Map...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		((TextView) screen.findViewById(R.id.autocompleteedittext1)).setText("77");
		// With 77 in the search field, which matches no territory, the map button still answers No
		// Map.
		screen.findViewById(R.id.btnseeimage).performClick();
		assertEquals("No Map...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void quitAndBackFinish() {
		backSlidesOut(screen);
	}
}
