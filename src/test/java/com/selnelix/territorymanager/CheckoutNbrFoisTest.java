/*
 * Covers checkoutnbrfois, a grid of how many times each territory was checked out, with 11 cells
 * per row whose first four are number, letters, name and count. Tests select cells, long-click to
 * enter new counts through queued text answers, reset, export to a file, and follow buttons and
 * menu items.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckoutNbrFoisTest extends AppTest {
	checkoutnbrfois screen;

	@Before
	public void territories() throws Exception {
		// Inserted as 9, 5, 12 and shown as 5, 9, 12, which is numeric order; text order would
		// give 12, 5, 9.
		exec("INSERT INTO Territory (Number, Letters, Datas, Nbrfois) VALUES (9, 'B', 'Est', 1), (5, 'A', 'Centre Ville', 2), (12, 'C', 'Nord', 0)");
		screen = open(R.id.btncheckoutnbrfois, checkoutnbrfois.class);
	}

	/**
	 * Row 2, column 1 is child 2 × 11 + 1 = 23 of the grid inside the screen's ScrollView.
	 */
	TextView cell(int row, int col) {
		ScrollView sv = (ScrollView) find(screen.layout, ScrollView.class);
		return (TextView) ((ViewGroup) sv.getChildAt(0)).getChildAt(row * 11 + col);
	}

	String row(int row) {
		return cell(row, 0).getText() + "|" + cell(row, 1).getText() + "|" + cell(row, 2).getText() + "|" + cell(row, 3).getText();
	}

	@Test
	public void opensOnEveryTerritorysCountAndWritesNoSeedRows() throws Exception {
		assertEquals("5|A|Centre Ville|2", row(0));
		assertEquals("9|B|Est|1", row(1));
		assertEquals("12|C|Nord|0", row(2));
		// Opening the screen writes nothing to Checkout.
		assertTrue(rows("SELECT * FROM Checkout").isEmpty());
	}

	@Test
	public void selectingListsTheTerritoriesInTheTitle() {
		cell(0, 0).performClick();
		cell(2, 1).performClick();
		assertEquals("Assigned Territory = 5 / 12", screen.getTitle().toString());
	}

	@Test
	public void longClickAsksEverySelectedTerritorysCount() throws Exception {
		cell(0, 0).performClick();
		cell(1, 0).performClick();
		// Three answers are queued and used in order. 7 goes to territory 5 and 8 to territory 9,
		// the selected cells in click order; 9 goes to the long-clicked 12. The toast names the
		// last one, and the grid shows the new counts.
		enter("7");
		enter("8");
		enter("9");
		cell(2, 0).performLongClick();
		assertEquals(List.of("5|7", "9|8", "12|9"), rows("SELECT Number, Nbrfois FROM Territory ORDER BY Number"));
		assertEquals("Territory N°12 Times Checked Out Updated", ShadowToast.getTextOfLatestToast());
		assertEquals("5|A|Centre Ville|7", row(0));
	}

	@Test
	public void anEmptyCountChangesNothing() throws Exception {
		List<String> before = rows("SELECT Number, Nbrfois FROM Territory ORDER BY Number");
		// An empty answer for territory 5 leaves every count as it was.
		enter("");
		cell(0, 0).performLongClick();
		assertEquals(before, rows("SELECT Number, Nbrfois FROM Territory ORDER BY Number"));
	}

	@Test
	public void resetClearsEveryCount() throws Exception {
		screen.findViewById(R.id.btnreset).performClick();
		assertEquals(List.of("0", "0", "0"), rows("SELECT Nbrfois FROM Territory"));
		assertEquals("Territory Report Clear", ShadowToast.getTextOfLatestToast());
		assertEquals("5|A|Centre Ville|0", row(0));
	}

	@Test
	public void exportWritesOneLinePerTerritory() throws Exception {
		answer(DialogInterface.BUTTON_POSITIVE);
		screen.findViewById(R.id.btncvs).performClick();
		// The export goes to external storage with one space-separated line per territory in grid
		// order. A name containing a space is quoted, as Centre Ville shows against Est.
		File csv = new File(Environment.getExternalStorageDirectory(), "Territory_CheckoutReport.cvs");
		assertEquals(List.of("5 \"Centre Ville\" 2", "9 Est 1", "12 Nord 0"), Files.readAllLines(csv.toPath()));
		assertEquals("Territory_CheckoutReport.cvs, saved", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void buttonsAndMenuOpenTheirScreens() {
		screen.findViewById(R.id.btnrecherche_datedue).performClick();
		assertEquals(dateduecalendar.class.getName(), started(screen));
		screen.findViewById(R.id.btnemail).performClick();
		assertEquals("com.selnelix.territorymanager.email", started(screen));
		menu(screen, "Menu");
		assertEquals(main.class.getName(), started(screen));
		menu(screen, "Checkin");
		assertEquals("com.selnelix.territorymanager.viewcheckin", started(screen));
		backSlidesOut(screen);
	}
}
