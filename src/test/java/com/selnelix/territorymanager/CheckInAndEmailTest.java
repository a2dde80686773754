/*
 * Drives the check-in screen (viewcheckin) and the email screen against a database seeded with
 * territory 5 checked out to Paul. Each test queues a dialog answer or a date before the click
 * that raises the dialog, then reads back the tables through rows() and the screens' views. The
 * check-in test follows one territory out of Checkout into Checkin, its history table and
 * TerrCamp, and then onto the terrcheckedin list. The last test walks menu items and buttons
 * across screens, starting each target from the intent that was recorded.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckInAndEmailTest extends AppTest {
	/**
	 * Computed once, in the same dd/MM/yyyy form the screens write, so expected rows can carry the
	 * date of a check-in made during the run.
	 */
	static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

	/**
	 * Paul has an address and Marc has none, which the email test relies on. The table named '5'
	 * is territory 5's history and holds one open entry (empty DateIn) that check-in should close;
	 * the Checkout row is what the check-in spinner offers.
	 */
	@Before
	public void aCheckedOutTerritory() throws Exception {
		exec("INSERT INTO Territory (Number, Datas) VALUES (5, 'Centre')",
				"INSERT INTO Publishers VALUES ('Paul', '', '', 'paul@example.org', 'No'), ('Marc', '', '', '', 'No')",
				"INSERT INTO Checkout VALUES ('Centre', 'Paul', '01/01/2026', '01/04/2026', 5)",
				"CREATE TABLE '5' (Date TEXT, Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)",
				"INSERT INTO '5' (Publish, DateOut, DateIn) VALUES ('Paul', '01/01/2026', '')");
	}

	@Test
	public void checkInWritesTheCheckInAndItShowsInTerrCheckedin() throws Exception {
		viewcheckin screen = open(R.id.btnviewcheckin, viewcheckin.class);
		Spinner s = screen.findViewById(R.id.spinnerterr);
		// Position 0 is not a territory; position 1 is built as number - name - publisher from the
		// Checkout row.
		assertEquals("5 - Centre - Paul", s.getItemAtPosition(1));
		pick(s, 1);
		((CheckBox) screen.findViewById(R.id.chkrnw)).setChecked(true);
		((CheckBox) screen.findViewById(R.id.chkcampaign)).setChecked(true);
		screen.findViewById(R.id.btncheckin).performClick();
		// The checked boxes show up as the Returned not worked text in the Checkin row and as the
		// TerrCamp row; the history keeps DateOut and gains today as DateIn, and the Checkout row
		// is gone.
		assertEquals(List.of("5|Centre|Paul|" + TODAY + "|Returned not worked|" + TODAY), rows("SELECT * FROM Checkin"));
		assertEquals(List.of("Paul|01/01/2026|" + TODAY), rows("SELECT Publish, DateOut, DateIn FROM '5'"));
		assertTrue(rows("SELECT * FROM Checkout").isEmpty());
		assertEquals(List.of("5|Centre|" + TODAY), rows("SELECT * FROM TerrCamp"));
		assertEquals("Territory N°5 checked in", ShadowToast.getTextOfLatestToast());
		// Only the leading non-territory entry is left once territory 5 is checked in.
		assertEquals(1, s.getCount());
		terrcheckedin list = open(R.id.btnterrcheckedin, terrcheckedin.class);
		assertEquals(List.of("Paul|5|Centre|" + TODAY), table(list, 6));
	}

	@Test
	public void theDateDialogSetsTheDateIn() {
		viewcheckin screen = open(R.id.btnviewcheckin, viewcheckin.class);
		// The month is given as shown, not zero-based: (2026, 3, 4) comes back as 04/03/2026.
		date(2026, 3, 4);
		screen.findViewById(R.id.btndatein).performClick();
		assertEquals("04/03/2026", ((EditText) screen.findViewById(R.id.edtdatein)).getText().toString());
	}

	@Test
	public void checkInWithNoTerritoryPickedSaysSoAndWritesNothing() throws Exception {
		viewcheckin screen = open(R.id.btnviewcheckin, viewcheckin.class);
		// Queued before the click so the alert it raises gets answered; nothing was picked, so the
		// spinner still sits on its leading entry.
		answer(DialogInterface.BUTTON_POSITIVE);
		screen.findViewById(R.id.btncheckin).performClick();
		assertEquals("Select a checked-out territory first", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertTrue(rows("SELECT * FROM Checkin").isEmpty());
		assertEquals(1, rows("SELECT * FROM Checkout").size());
	}

	@Test
	public void emailHandsTheMailAppAMessageToThePublisher() {
		email screen = Robolectric.buildActivity(email.class).setup().get();
		idle(20);
		Spinner s = screen.findViewById(R.id.spinnerpub);
		// Two entries. Sending with position 0 selected is refused with an alert; position 1 is
		// Paul, whose address ends up in the intent.
		assertEquals(2, s.getCount());
		answer(DialogInterface.BUTTON_POSITIVE);
		screen.findViewById(R.id.btnsend).performClick();
		assertEquals("Select a publisher with an e-mail address", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		pick(s, 1);
		((EditText) screen.findViewById(R.id.edtsubject)).setText("Territory 5");
		((EditText) screen.findViewById(R.id.edtmessage)).setText("Please return it");
		screen.findViewById(R.id.btnsend).performClick();
		// The mail goes out as an ACTION_SEND intent that the shadow records instead of opening a
		// mail app.
		Intent mail = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"paul@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Territory 5", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Please return it", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Each screen's Checkout and Checkin menu items, and its contact button, open a screen that works. */
	@Test
	public void menuItemsAndButtonsOpenWorkingScreens() {
		Activity from = open(R.id.btncheckoutnbrfois, checkoutnbrfois.class);
		menu(from, "Checkout");
		Intent checkout = shadowOf(from).getNextStartedActivity();
		assertEquals(sform.class.getName(), checkout.getComponent().getClassName());
		// The sform screen started from that intent lists one item, matching the single Checkout
		// row.
		assertEquals(1, ((android.widget.ListView) start(sform.class, checkout).findViewById(R.id.listviewsf13)).getAdapter().getCount());
		from.findViewById(R.id.btncontact).performClick();
		Intent contacts = shadowOf(from).getNextStartedActivity();
		assertEquals(publishers.class.getName(), contacts.getComponent().getClassName());
		// Three spinner entries against two Publishers rows.
		assertEquals(3, ((Spinner) start(publishers.class, contacts).findViewById(R.id.spinner1)).getCount());
		// Checkin is empty in this fixture, and terrcheckedin raises an alert when it has nothing
		// to show, so an answer is queued before each start. The c.getName() message names the
		// screen that failed.
		for (Class<? extends Activity> c : List.of(terrcamp.class, terrcheckedin.class, urgentterritory.class, datedue.class, dateduecalendar.class)) {
			answer(DialogInterface.BUTTON_POSITIVE);
			Activity a = start(c);
			menu(a, "Checkout");
			assertEquals(c.getName(), sform.class.getName(), started(a));
			menu(a, "Checkin");
			Intent checkin = shadowOf(a).getNextStartedActivity();
			// Two entries: the leading one plus territory 5, which is still checked out because
			// nothing in this test checks it in.
			assertEquals(2, ((Spinner) start(viewcheckin.class, checkin).findViewById(R.id.spinnerterr)).getCount());
		}
		Activity due = start(datedue.class);
		due.findViewById(R.id.btncontact).performClick();
		assertEquals(publishers.class.getName(), started(due));
	}
}
