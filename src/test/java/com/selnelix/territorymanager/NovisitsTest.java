/*
 * Tests the do-not-call screen, which shows one territory's entries as a grid of text cells, four
 * per entry. The entries come from a table named after the territory number followed by _dnc. The
 * setup seeds two territories with one entry each and opens the screen; helpers read the grid,
 * fill the input fields and press add. Tests cover switching territory, the date dialog, adding,
 * selecting, modifying, deleting, reordering and clearing, each checked against both the grid and
 * the table.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class NovisitsTest extends AppTest {
	novisits screen;

	@Before
	public void territoriesWithDoNotCalls() throws Exception {
		// Territory 12 is inserted before 7, yet the spinner lists 7 first, so the order is
		// numeric rather than by insertion or by text.
		exec("INSERT INTO Territory (Number, Datas) VALUES (12, 'North'), (7, 'South')",
				"CREATE TABLE \"7_dnc\" (Date TEXT, NoVisites TEXT, AdressDNC TEXT, Note TEXT)",
				"INSERT INTO \"7_dnc\" VALUES ('01/02/2026', 'Dupont', '1 rue A', 'dog')",
				"CREATE TABLE \"12_dnc\" (Date TEXT, NoVisites TEXT, AdressDNC TEXT, Note TEXT)",
				"INSERT INTO \"12_dnc\" VALUES ('03/04/2026', 'Martin', '2 rue B', '')");
		screen = open(R.id.btnnovisits, novisits.class);
	}

	List<String> grid() {
		// The scroll view holds one container whose children are the cells, row after row.
		ViewGroup g = (ViewGroup) ((ScrollView) screen.findViewById(R.id.scvlist)).getChildAt(0);
		List<String> cells = new ArrayList<String>();
		for (int i = 0; i < g.getChildCount(); i++)
			cells.add(((TextView) g.getChildAt(i)).getText().toString());
		return cells;
	}

	TextView cell(int row, int col) {
		ViewGroup g = (ViewGroup) ((ScrollView) screen.findViewById(R.id.scvlist)).getChildAt(0);
		// Four cells per entry: cell(1, 1) is child 1 * 4 + 1 = 5, the name of the second entry.
		return (TextView) g.getChildAt(row * 4 + col);
	}

	static int color(TextView v) {
		// Throws ClassCastException if the cell's background is not a plain colour drawable.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	void add(String date, String name, String address, String note) {
		type(R.id.edtdate, date);
		type(R.id.edtfirstname, name);
		type(R.id.edtaddress, address);
		type(R.id.edtinfo, note);
		screen.findViewById(R.id.btnadd).performClick();
	}

	@Test
	public void opensOnTheFirstTerritoryWithoutSeedRows() throws Exception {
		Spinner s = screen.findViewById(R.id.spinner1);
		assertEquals(2, s.getCount());
		assertEquals("7", s.getItemAtPosition(0));
		assertEquals("South", text(R.id.label3));
		assertEquals(List.of("01/02/2026", "Dupont", "1 rue A", "dog"), grid());
		assertEquals(1, rows("SELECT * FROM \"7_dnc\"").size());
		// Opening must leave no table named only _dnc.
		assertTrue(rows("SELECT name FROM sqlite_master WHERE name = '_dnc'").isEmpty());
	}

	@Test
	public void pickingATerritoryOrGoRebuildsTheGrid() {
		pick(screen.findViewById(R.id.spinner1), 1);
		assertEquals("North", text(R.id.label3));
		assertEquals(List.of("03/04/2026", "Martin", "2 rue B", ""), grid());
		screen.findViewById(R.id.btngo).performClick();
		assertEquals(List.of("03/04/2026", "Martin", "2 rue B", ""), grid());
	}

	@Test
	public void dateDialogFillsTheDateAndCancelClearsIt() {
		// The positive answer is set before the click that raises the date dialog, and it fills
		// today's date in day/month/year form.
		answer(DialogInterface.BUTTON_POSITIVE);
		screen.findViewById(R.id.btndate).performClick();
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(R.id.edtdate));
		// The neutral answer, set before the keyboard's Done action raises the date dialog,
		// empties the field.
		answer(DialogInterface.BUTTON_NEUTRAL);
		((EditText) screen.findViewById(R.id.edtdate)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("", text(R.id.edtdate));
	}

	@Test
	public void addPutsTheEntryInGridAndTable() throws Exception {
		add("05/06/2026", "Durand", "3 rue C", "");
		// Two entries of four cells each give 8.
		assertEquals(8, grid().size());
		assertEquals("Durand", cell(1, 1).getText().toString());
		assertEquals(List.of("01/02/2026|Dupont|1 rue A|dog", "05/06/2026|Durand|3 rue C|"), rows("SELECT * FROM \"7_dnc\""));
	}

	@Test
	public void addWithAFieldMissingWritesNothing() throws Exception {
		// The positive answer goes to the dialog this incomplete add raises; the grid keeps its
		// single entry of 4 cells.
		answer(DialogInterface.BUTTON_POSITIVE);
		add("05/06/2026", "", "3 rue C", "");
		assertEquals(4, grid().size());
		assertEquals(1, rows("SELECT * FROM \"7_dnc\"").size());
	}

	@Test
	public void selectingMovesTheHighlightAndLongClickAddsToTheTitle() {
		add("05/06/2026", "Durand", "3 rue C", "");
		cell(0, 0).performClick();
		assertEquals("Date =01/02/2026", screen.getTitle().toString());
		cell(1, 2).performClick();
		assertEquals(Color.WHITE, color(cell(0, 0)));
		// White marks an unselected cell, so the highlight has left row 0 and now covers row 1.
		assertNotEquals(Color.WHITE, color(cell(1, 0)));
		assertEquals("Date =05/06/2026", screen.getTitle().toString());
		// A long click appends the row's date after a slash instead of replacing the title; column
		// 1 of row 0 still adds row 0's date.
		cell(0, 1).performLongClick();
		assertEquals("Date =05/06/2026 / 01/02/2026", screen.getTitle().toString());
	}

	@Test
	public void modifySavesTheSelectedEntry() throws Exception {
		cell(0, 0).performClick();
		assertEquals("Dupont", text(R.id.edtfirstname));
		type(R.id.edtfirstname, "Dupond");
		screen.findViewById(R.id.btnmodif).performClick();
		assertEquals("Dupond", cell(0, 1).getText().toString());
		assertEquals(List.of("01/02/2026|Dupond|1 rue A|dog"), rows("SELECT * FROM \"7_dnc\""));
	}

	@Test
	public void modifyAndDeleteTouchOnlyTheSelectedOfTwoVisitsOnOneDay() throws Exception {
		// Both entries share a date, so the update and the delete must single out the selected
		// entry rather than every entry of that day.
		add("01/02/2026", "Durand", "3 rue C", "");
		cell(1, 0).performClick();
		type(R.id.edtfirstname, "Durant");
		screen.findViewById(R.id.btnmodif).performClick();
		assertEquals(List.of("01/02/2026|Dupont|1 rue A|dog", "01/02/2026|Durant|3 rue C|"), rows("SELECT * FROM \"7_dnc\""));
		answer(DialogInterface.BUTTON_POSITIVE);
		screen.findViewById(R.id.btndelete).performClick();
		assertEquals(List.of("01/02/2026|Dupont|1 rue A|dog"), rows("SELECT * FROM \"7_dnc\""));
	}

	@Test
	public void deleteAfterYesRemovesTheSelectedEntries() throws Exception {
		add("05/06/2026", "Durand", "3 rue C", "");
		cell(0, 0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		screen.findViewById(R.id.btndelete).performClick();
		// Only the second entry is left, now the grid's only four cells.
		assertEquals(List.of("05/06/2026", "Durand", "3 rue C", ""), grid());
		assertEquals(List.of("05/06/2026|Durand|3 rue C|"), rows("SELECT * FROM \"7_dnc\""));
	}

	@Test
	public void upAndDownMoveTheSelectedRowOnScreen() {
		add("05/06/2026", "Durand", "3 rue C", "");
		cell(1, 0).performClick();
		screen.findViewById(R.id.btnup).performClick();
		assertEquals("Durand", cell(0, 1).getText().toString());
		// The highlight follows the moved entry to row 0.
		assertNotEquals(Color.WHITE, color(cell(0, 0)));
		screen.findViewById(R.id.btndown).performClick();
		assertEquals("Durand", cell(1, 1).getText().toString());
	}

	@Test
	public void moveAndModifyWithNoSelectionDoNothing() throws Exception {
		add("05/06/2026", "Durand", "3 rue C", "");
		// With nothing selected, these clicks leave both the order and the table as they were.
		screen.findViewById(R.id.btnmodif).performClick();
		screen.findViewById(R.id.btnup).performClick();
		screen.findViewById(R.id.btndown).performClick();
		assertEquals("Dupont", cell(0, 1).getText().toString());
		assertEquals(2, rows("SELECT * FROM \"7_dnc\"").size());
	}

	@Test
	public void clearAfterYesEmptiesTheGridAndTheTerritorysList() throws Exception {
		answer(DialogInterface.BUTTON_POSITIVE);
		screen.findViewById(R.id.btnclear).performClick();
		assertTrue(grid().isEmpty());
		assertTrue(rows("SELECT * FROM \"7_dnc\"").isEmpty());
		// Only the shown territory's table is emptied; 12_dnc keeps its entry.
		assertEquals(1, rows("SELECT * FROM \"12_dnc\"").size());
		// Go reloads from the table, which stays empty after the clear.
		screen.findViewById(R.id.btngo).performClick();
		assertTrue(grid().isEmpty());
	}
}
