/*
 * Exercises the checked-in list (terrcheckedin) and the campaign list (terrcamp) over three
 * check-ins: today, another day of this month, and a day about a year back. One campaign territory
 * is added as well. Tests switch filters through the options menu and read the six-column grid
 * with table(), so expected rows follow Checkin's insertion order; cell() reaches single cells for
 * selection.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckedInAndCampaignTest extends AppTest {
	static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy");
	String today, earlierThisMonth, lastYear;

	@Before
	public void checkIns() throws Exception {
		// For a run on 17/06/2025 the dates are as follows. today is 17/06/2025 and
		// earlierThisMonth is 01/06/2025; it becomes day 2 when today is the 1st, so it never
		// equals today. lastYear is 01/07/2024, one year back and one month forward, which keeps
		// it out of this month's filters.
		Calendar c = Calendar.getInstance();
		today = DAY.format(c.getTime());
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
		earlierThisMonth = DAY.format(c.getTime());
		c.add(Calendar.YEAR, -1);
		c.add(Calendar.MONTH, 1);
		lastYear = DAY.format(c.getTime());
		// Territory 4 has no check-in and only counts toward the campaign share. Marc's check-in
		// is the only one marked Returned not worked, and territory 2 is the one campaign row.
		exec("INSERT INTO Territory (Number, Datas) VALUES (1, 'A'), (2, 'B'), (3, 'C'), (4, 'D')",
				"INSERT INTO Checkin VALUES (1, 'A', 'Paul', '" + today + "', '', '')",
				"INSERT INTO Checkin VALUES (2, 'B', 'Marc', '" + earlierThisMonth + "', 'Returned not worked', '')",
				"INSERT INTO Checkin VALUES (3, 'C', 'Luc', '" + lastYear + "', '', '')",
				"INSERT INTO TerrCamp VALUES (2, 'B', 'Yes')");
	}

	/**
	 * The grid is the first child of the first ScrollView in the window and has six cells per row,
	 * so row 2 starts at child 12.
	 */
	static TextView cell(Activity a, int row) {
		return (TextView) ((ViewGroup) ((ScrollView) find(a.getWindow().getDecorView(), ScrollView.class)).getChildAt(0)).getChildAt(row * 6);
	}

	@Test
	public void checkedInListsEveryCheckInAndItsMenusFilterThem() {
		terrcheckedin screen = open(R.id.btnterrcheckedin, terrcheckedin.class);
		assertEquals(List.of("Paul|1|A|" + today, "Marc|2|B|" + earlierThisMonth, "Luc|3|C|" + lastYear), table(screen, 6));
		menu(screen, "Checkin this month");
		assertEquals(List.of("Paul|1|A|" + today, "Marc|2|B|" + earlierThisMonth), table(screen, 6));
		menu(screen, "Checkin Today");
		assertEquals(List.of("Paul|1|A|" + today), table(screen, 6));
		menu(screen, "Returned but not worked");
		assertEquals(List.of("Marc|2|B|" + earlierThisMonth), table(screen, 6));
		menu(screen, "See All");
		assertEquals(3, table(screen, 6).size());
	}

	@Test
	public void theMonthsListsLeaveOutThatMonthOfEarlierYears() throws Exception {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, -1);
		exec("INSERT INTO Checkin VALUES (4, 'D', 'Eve', '" + DAY.format(c.getTime()) + "', '', '')");
		terrcheckedin checkedIn = open(R.id.btnterrcheckedin, terrcheckedin.class);
		menu(checkedIn, "Checkin this month");
		assertEquals(List.of("Paul|1|A|" + today, "Marc|2|B|" + earlierThisMonth), table(checkedIn, 6));
		terrcamp campaign = open(R.id.btnterrcamp, terrcamp.class);
		menu(campaign, "List of the month");
		assertEquals(List.of("Paul|1|A|" + today, "Marc|2|B|" + earlierThisMonth), table(campaign, 6));
	}

	@Test
	public void bothTablesShowThePublisherAndFitTheirView() {
		terrcheckedin checkedIn = open(R.id.btnterrcheckedin, terrcheckedin.class);
		// The header cell tagged 0 reads Publisher; only the first four of the six column widths
		// have to be positive.
		assertEquals("Publisher", ((TextView) checkedIn.layout.findViewWithTag(0)).getText().toString());
		List<Integer> widths = widths(checkedIn, 6);
		assertTrue(widths.subList(0, 4).stream().allMatch(w -> w > 0));
		terrcamp campaign = open(R.id.btnterrcamp, terrcamp.class);
		menu(campaign, "Checkin Today");
		widths = widths(campaign, 6);
		assertTrue(widths.subList(0, 4).stream().allMatch(w -> w > 0));
	}

	@Test
	public void checkedInWithNoCheckInSaysSo() throws Exception {
		// With Checkin empty, opening raises this alert, which is answered by the queued positive
		// button, and the grid stays empty.
		exec("DELETE FROM Checkin");
		answer(DialogInterface.BUTTON_POSITIVE);
		terrcheckedin screen = open(R.id.btnterrcheckedin, terrcheckedin.class);
		assertEquals("No informations for the moment...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertTrue(table(screen, 6).isEmpty());
	}

	@Test
	public void checkedInSelectionCampaignButtonAndBack() {
		terrcheckedin screen = open(R.id.btnterrcheckedin, terrcheckedin.class);
		// Selection is multiple here. Rows 0 and 2 both enter the title in click order, a selected
		// row's background differs from unselected row 1, and clicking row 0 again drops Paul.
		cell(screen, 0).performClick();
		cell(screen, 2).performClick();
		assertEquals("Returned by : Paul / Luc", screen.getTitle().toString());
		assertNotEquals(((ColorDrawable) cell(screen, 1).getBackground()).getColor(), ((ColorDrawable) cell(screen, 0).getBackground()).getColor());
		cell(screen, 0).performClick();
		assertEquals("Returned by : Luc", screen.getTitle().toString());
		screen.findViewById(R.id.btncamplist).performClick();
		assertEquals(terrcamp.class.getName(), started(screen));
		backSlidesOut(screen);
	}

	@Test
	public void campaignListsItsTerritoriesWithTheShareWorked() {
		terrcamp screen = open(R.id.btnterrcamp, terrcamp.class);
		// The default campaign view lists TerrCamp rows; territory 2's Yes ends up in the last
		// compared cell.
		assertEquals(List.of("B|2|B|Yes"), table(screen, 6));
		// One TerrCamp row against four Territory rows is 1 of 4, shown as 25.
		assertEquals("25", ((TextView) screen.findViewById(R.id.labelcampstat)).getText().toString());
		menu(screen, "Checkin Today");
		assertEquals(List.of("Paul|1|A|" + today), table(screen, 6));
		menu(screen, "Returned but not worked");
		assertEquals(List.of("Marc|2|B|" + earlierThisMonth), table(screen, 6));
		menu(screen, "List of the month");
		assertEquals(2, table(screen, 6).size());
		// Row 1 of the month list is Marc's, so selecting it titles the screen with him.
		cell(screen, 1).performClick();
		assertEquals("Returned by : Marc", screen.getTitle().toString());
		menu(screen, "See All");
		assertEquals(List.of("B|2|B|Yes"), table(screen, 6));
	}

	@Test
	public void campaignResetEmptiesItAfterYesOnly() throws Exception {
		terrcamp screen = open(R.id.btnterrcamp, terrcamp.class);
		// The negative answer leaves TerrCamp untouched; only the positive one empties it, shows
		// the toast and finishes the screen.
		answer(DialogInterface.BUTTON_NEGATIVE);
		screen.findViewById(R.id.btnreset).performClick();
		assertEquals(1, rows("SELECT * FROM TerrCamp").size());
		answer(DialogInterface.BUTTON_POSITIVE);
		screen.findViewById(R.id.btnreset).performClick();
		assertTrue(rows("SELECT * FROM TerrCamp").isEmpty());
		assertEquals("ALL IS FRESH", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}
}
