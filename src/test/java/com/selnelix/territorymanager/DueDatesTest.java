/*
 * Tests the due-date screens datedue and dateduecalendar on two check-outs. One is due on the 15th
 * of this month (Paul, territory 5) and the other on the 15th of next month (Marc, territory 9).
 * datedue opens on the current month and searches other months through a queued date, while
 * dateduecalendar lists every check-out and filters by publisher. Grids are read with table() at
 * five cells per row.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DueDatesTest extends AppTest {
	static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Kept as a field so tests can pass next month's year and month to date(). The day is set to
	 * the 15th before the month is added, and the 15th exists in every month, so the day never
	 * shifts.
	 */
	Calendar next = Calendar.getInstance();
	String thisMonth, nextMonth;

	@Before
	public void checkOuts() throws Exception {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 15);
		thisMonth = DAY.format(c.getTime());
		next.set(Calendar.DAY_OF_MONTH, 15);
		next.add(Calendar.MONTH, 1);
		nextMonth = DAY.format(next.getTime());
		// Both check-outs share a DateOut, so only the due date puts them in different months.
		exec("INSERT INTO Publishers (Name) VALUES ('Paul'), ('Marc')",
				"INSERT INTO Checkout VALUES ('Centre', 'Paul', '01/01/2026', '" + thisMonth + "', 5)",
				"INSERT INTO Checkout VALUES ('Est', 'Marc', '01/01/2026', '" + nextMonth + "', 9)");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void dueDateOpensOnThisMonthsCheckOuts() {
		datedue screen = open(R.id.btndatedue, datedue.class);
		// The month label is the full month name and year in capitals, and the total counts this
		// month's one check-out.
		assertEquals(new SimpleDateFormat("MMMMMMM yyyy").format(Calendar.getInstance().getTime()).toUpperCase(), text(screen, R.id.labelmois));
		assertEquals("1", text(screen, R.id.labeltotal));
		assertEquals(List.of("Centre|5|Paul|" + thisMonth), table(screen, 5));
	}

	@Test
	public void bothDueDateTablesShowTheTerritoryAndFitTheirView() {
		List<Integer> widths = widths(open(R.id.btndatedue, datedue.class), 5);
		assertTrue(widths.subList(0, 4).stream().allMatch(w -> w > 0));
		dateduecalendar calendar = open(R.id.btndateduecalendar, dateduecalendar.class);
		// Calendar.MONTH is zero-based while date() takes the month as shown, hence the + 1.
		date(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 15);
		calendar.findViewById(R.id.btnsearch).performClick();
		widths = widths(calendar, 5);
		assertTrue(widths.subList(0, 4).stream().allMatch(w -> w > 0));
	}

	@Test
	public void dueDateWithNoReadableCheckOutSaysSoOnce() throws Exception {
		// With Terr set to NULL in every row, no check-out can be shown; one positive answer is
		// queued for the resulting alert.
		exec("UPDATE Checkout SET Terr = NULL");
		answer(DialogInterface.BUTTON_POSITIVE);
		open(R.id.btndatedue, datedue.class);
		assertEquals("No informations for the moment...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void searchingAMonthListsItsCheckOutsAndTheSpinnerListsThemAgainOrNothingAfterCancel() {
		datedue screen = open(R.id.btndatedue, datedue.class);
		date(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 15);
		screen.findViewById(R.id.btnsearch).performClick();
		String month = new SimpleDateFormat("MMMMM yyyy").format(next.getTime());
		assertEquals(month.toUpperCase(), text(screen, R.id.labelmois));
		assertEquals("1", text(screen, R.id.labeltotal));
		assertEquals(List.of("Est|9|Marc|" + nextMonth), table(screen, 5));
		Spinner s = screen.findViewById(R.id.spinner1);
		// The spinner keeps the searched month in its own case, unlike the upper-case label, and
		// picking it lists that month again.
		assertEquals(month, s.getItemAtPosition(0));
		pick(s, 0);
		assertEquals(List.of("Est|9|Marc|" + nextMonth), table(screen, 5));
		// The neutral answer cancels the search. The grid goes back to this month, and the spinner
		// entry becomes empty, which lists nothing when picked.
		answer(DialogInterface.BUTTON_NEUTRAL);
		screen.findViewById(R.id.btnsearch).performClick();
		assertEquals(List.of("Centre|5|Paul|" + thisMonth), table(screen, 5));
		assertEquals("", s.getItemAtPosition(0));
		pick(s, 0);
		assertTrue(table(screen, 5).isEmpty());
	}

	@Test
	public void dueDateCellsButtonsMenuAndBack() {
		datedue screen = open(R.id.btndatedue, datedue.class);
		((TextView) ((ViewGroup) ((ScrollView) find(screen.layout, ScrollView.class)).getChildAt(0)).getChildAt(0)).performClick();
		assertTrue(screen.getTitle().toString().contains("Centre"));
		screen.findViewById(R.id.btnrecherche_datedue).performClick();
		assertEquals(dateduecalendar.class.getName(), started(screen));
		menu(screen, "Menu");
		assertEquals(main.class.getName(), started(screen));
		backSlidesOut(screen);
	}

	@Test
	public void calendarListsEveryCheckOutAndFiltersByPublisher() {
		dateduecalendar screen = open(R.id.btndateduecalendar, dateduecalendar.class);
		Spinner names = screen.findViewById(R.id.spinnername);
		// A Select a Name entry plus one per publisher.
		assertEquals(3, names.getCount());
		assertEquals("Select a Name", names.getItemAtPosition(0));
		assertEquals(2, table(screen, 5).size());
		pick(names, 1);
		assertEquals(List.of("Est|9|Marc|" + nextMonth), table(screen, 5));
		((EditText) screen.findViewById(R.id.autocompleteedittextname)).setText("au");
		((EditText) screen.findViewById(R.id.autocompleteedittextname)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(1, names.getCount());
		screen.findViewById(R.id.btnsearchname).performClick();
		assertEquals(List.of("Centre|5|Paul|" + thisMonth), table(screen, 5));
		screen.findViewById(R.id.btnclear).performClick();
		assertEquals(2, table(screen, 5).size());
		assertEquals(3, names.getCount());
	}

	@Test
	public void calendarSearchesAMonth() {
		dateduecalendar screen = open(R.id.btndateduecalendar, dateduecalendar.class);
		date(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, 15);
		screen.findViewById(R.id.btnsearch).performClick();
		assertEquals(List.of("Est|9|Marc|" + nextMonth), table(screen, 5));
	}

	@Test
	public void aSwipeClosesTheCalendar() {
		dateduecalendar screen = open(R.id.btndateduecalendar, dateduecalendar.class);
		android.view.View panel = screen.findViewById(R.id.panelswipe);
		// A drag from x 250 to x 20 at the same height within 10 ms is a leftward swipe; it
		// finishes the screen with the left_right enter animation.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 100, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 20, 100, 0));
		assertTrue(screen.isFinishing());
		assertEquals(R.anim.left_right, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
	}
}
