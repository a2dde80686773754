/*
 * Covers historyfolder, which shows one territory's history table, named after its number, as a
 * seven-column grid and a list. The fixture gives territory 5 a closed entry for Paul and an open
 * one for Marc, and territory 9 gets no table. Tests pick a territory by spinner or typed number
 * and select grid rows. They then add, modify, date, delete, reorder, clear and reset entries,
 * checking both the grid and the table's rows.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HistoryFolderTest extends AppTest {
	static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
	historyfolder screen;

	@Before
	public void territoryWithHistory() throws Exception {
		// Territory 9 is inserted first, yet the spinner opens on 5; only 5 gets a history table
		// here.
		exec("INSERT INTO Territory (Number, Datas, Letters) VALUES (9, 'Est', 'B'), (5, 'Centre', 'A')",
				"CREATE TABLE '5' (Date TEXT, Name TEXT, Address TEXT, Publish TEXT, Number INTEGER, DateOut TEXT, DateIn TEXT)",
				"INSERT INTO '5' (Publish, DateOut, DateIn) VALUES ('Paul', '01/01/2026', '01/03/2026'), ('Marc', '02/02/2026', '')");
		screen = open(R.id.btnhistoryfolder, historyfolder.class);
	}

	/**
	 * Seven cells per row, so row 1, column 2 is child 9.
	 */
	TextView cell(int row, int col) {
		ViewGroup g = (ViewGroup) ((ScrollView) screen.findViewById(R.id.scvlist)).getChildAt(0);
		return (TextView) g.getChildAt(row * 7 + col);
	}

	/**
	 * Counts whole rows: a grid of 14 cells is 2 rows.
	 */
	int gridRows() {
		return ((ViewGroup) ((ScrollView) screen.findViewById(R.id.scvlist)).getChildAt(0)).getChildCount() / 7;
	}

	String row(int row) {
		return cell(row, 0).getText() + "|" + cell(row, 1).getText() + "|" + cell(row, 2).getText();
	}

	int listItems() {
		return ((ListView) screen.findViewById(R.id.listview1)).getAdapter().getCount();
	}

	void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	void click(int id) {
		screen.findViewById(id).performClick();
	}

	@Test
	public void anOlderEmptyTableGetsItsColumnsAndTakesAnEntry() throws Exception {
		// Table 9 is created with only Date, Name and Address. Adding an entry still lands in
		// Publish, DateOut and DateIn, so the screen adds those columns before writing.
		exec("CREATE TABLE '9' (Date TEXT, Name TEXT, Address TEXT)");
		pick(screen.findViewById(R.id.spinner1), 1);
		type(R.id.edtpublish, "Luc");
		type(R.id.edtdateout, "01/05/2026");
		type(R.id.edtdatein, "01/06/2026");
		click(R.id.btnadd);
		assertEquals(List.of("Luc|01/05/2026|01/06/2026"), rows("SELECT Publish, DateOut, DateIn FROM '9'"));
	}

	@Test
	public void opensOnTheFirstTerritorysHistory() throws Exception {
		assertEquals("5", ((Spinner) screen.findViewById(R.id.spinner1)).getItemAtPosition(0));
		assertEquals("Centre", ((TextView) screen.findViewById(R.id.label3)).getText().toString());
		// Grid, list and table each hold the two fixture entries, with Paul's first.
		assertEquals(2, gridRows());
		assertEquals("Paul|01/01/2026|01/03/2026", row(0));
		assertEquals(2, listItems());
		assertEquals(2, rows("SELECT * FROM '5'").size());
		assertTrue(rows("SELECT name FROM sqlite_master WHERE name = ''").isEmpty());
	}

	@Test
	public void pickingGoAndSearchRebuildGridAndList() {
		pick(screen.findViewById(R.id.spinner1), 1);
		assertEquals("Est/B", ((TextView) screen.findViewById(R.id.label3)).getText().toString());
		// Territory 9 has no table, so grid and list are empty until 5 is typed and confirmed;
		// btngo then reloads the same two rows.
		assertEquals(0, gridRows());
		assertEquals(0, listItems());
		type(R.id.autocompleteedittext1, "5");
		((EditText) screen.findViewById(R.id.autocompleteedittext1)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(2, gridRows());
		assertEquals(2, listItems());
		click(R.id.btngo);
		assertEquals(2, gridRows());
		assertEquals(2, listItems());
	}

	@Test
	public void searchingANumberWithNoTerritorySaysNoData() {
		answer(DialogInterface.BUTTON_POSITIVE);
		type(R.id.autocompleteedittext1, "77");
		((EditText) screen.findViewById(R.id.autocompleteedittext1)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// A number with no territory raises this alert and leaves the grid empty.
		assertEquals("Terr #  : NO DATA", shadowOf(d).getMessage().toString());
		assertEquals(0, gridRows());
	}

	@Test
	public void addAtOnceFindsTheFieldsEmptyThenStoresPublisherAndDatesInTheirColumns() throws Exception {
		for (int field : new int[] {R.id.autocompleteedittext1, R.id.edtpublish, R.id.edtdateout, R.id.edtdatein})
			assertEquals("", ((TextView) screen.findViewById(field)).getText().toString());
		// With every field empty, the add is refused with an alert and the table keeps its two
		// rows. Once the fields are filled, the entry becomes grid row 2 and a row in table 5.
		answer(DialogInterface.BUTTON_POSITIVE);
		click(R.id.btnadd);
		assertEquals("There are missing data", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(2, rows("SELECT * FROM '5'").size());
		type(R.id.edtpublish, "Luc");
		type(R.id.edtdateout, "03/03/2026");
		type(R.id.edtdatein, "04/04/2026");
		click(R.id.btnadd);
		assertEquals("Luc|03/03/2026|04/04/2026", row(2));
		assertEquals(List.of("Luc|03/03/2026|04/04/2026"), rows("SELECT Publish, DateOut, DateIn FROM '5' WHERE Publish = 'Luc'"));
	}

	@Test
	public void dateButtonsUpdateTheSelectedEntryOnlyAndCancelWritesNothing() throws Exception {
		// Row 1 is Marc's open entry. Positive answers accept the date dialog with today, and the
		// neutral answer cancels it without writing; Paul's row never changes.
		cell(1, 0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		click(R.id.btndate);
		assertEquals(TODAY, ((TextView) screen.findViewById(R.id.edtdateout)).getText().toString());
		assertEquals(List.of("Paul|01/01/2026|01/03/2026", "Marc|" + TODAY + "|"), rows("SELECT Publish, DateOut, DateIn FROM '5'"));
		answer(DialogInterface.BUTTON_NEUTRAL);
		click(R.id.btndatein);
		assertEquals(List.of("Paul|01/01/2026|01/03/2026", "Marc|" + TODAY + "|"), rows("SELECT Publish, DateOut, DateIn FROM '5'"));
		answer(DialogInterface.BUTTON_POSITIVE);
		click(R.id.btndatein);
		assertEquals("Marc|" + TODAY + "|" + TODAY, row(1));
		assertEquals(List.of("Paul|01/01/2026|01/03/2026", "Marc|" + TODAY + "|" + TODAY), rows("SELECT Publish, DateOut, DateIn FROM '5'"));
	}

	@Test
	public void selectThenModifySavesAllThreeFieldsOfThatEntry() throws Exception {
		// Selection is single here. Clicking row 1 turns row 0 back to white, shows btnmodif and
		// puts the publisher in the title. Selecting also fills the fields, so the modify keeps
		// DateOut 02/02/2026 while saving the typed publisher and DateIn.
		cell(0, 0).performClick();
		cell(1, 1).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnmodif).getVisibility());
		assertEquals(Color.WHITE, ((ColorDrawable) cell(0, 0).getBackground()).getColor());
		assertNotEquals(Color.WHITE, ((ColorDrawable) cell(1, 0).getBackground()).getColor());
		assertEquals("Publish =Marc", screen.getTitle().toString());
		type(R.id.edtpublish, "Marcel");
		type(R.id.edtdatein, "09/09/2026");
		click(R.id.btnmodif);
		assertEquals("Marcel|02/02/2026|09/09/2026", row(1));
		assertEquals(List.of("Paul|01/01/2026|01/03/2026", "Marcel|02/02/2026|09/09/2026"), rows("SELECT Publish, DateOut, DateIn FROM '5'"));
	}

	@Test
	public void deleteRemovesOnlyTheSelectedEntryAndKeepsTheRowsInPlace() throws Exception {
		// A second Paul entry means the publisher alone does not identify a row. Deleting the
		// selected 01/01/2026 entry still leaves the 05/05/2026 one. The entry added afterwards
		// goes below the last remaining row, judged by its layout y.
		exec("INSERT INTO '5' (Publish, DateOut, DateIn) VALUES ('Paul', '05/05/2026', '')");
		click(R.id.btngo);
		cell(0, 0).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		click(R.id.btndelete);
		assertEquals(List.of("Marc|02/02/2026|", "Paul|05/05/2026|"), rows("SELECT Publish, DateOut, DateIn FROM '5'"));
		assertEquals(2, gridRows());
		type(R.id.edtpublish, "Luc");
		type(R.id.edtdateout, "03/03/2026");
		type(R.id.edtdatein, "04/04/2026");
		click(R.id.btnadd);
		assertEquals("Luc|03/03/2026|04/04/2026", row(2));
		assertTrue(top(cell(2, 0)) > top(cell(1, 0)));
	}

	/**
	 * Cells sit in an AbsoluteLayout, so a cell's vertical place is its y.
	 */
	static int top(TextView cell) {
		return ((AbsoluteLayout.LayoutParams) cell.getLayoutParams()).y;
	}

	@Test
	public void upDownAndClearActOnScreenOnly() throws Exception {
		cell(1, 0).performClick();
		// Up and down move the selected Marc row on screen only. Clear empties the grid, while
		// table 5 keeps both rows.
		click(R.id.btnup);
		assertEquals("Marc|02/02/2026|", row(0));
		click(R.id.btndown);
		assertEquals("Marc|02/02/2026|", row(1));
		answer(DialogInterface.BUTTON_POSITIVE);
		click(R.id.btnclear);
		assertEquals(0, gridRows());
		assertEquals(2, rows("SELECT * FROM '5'").size());
	}

	@Test
	public void resetAfterYesEmptiesTheHistoryAndTheNextEntryIsTheFirstRow() throws Exception {
		// Reset after yes deletes every row of table 5. The next add becomes row 0 at y 0, and
		// clicking it highlights it and refills the emptied publisher field with Luc.
		answer(DialogInterface.BUTTON_POSITIVE);
		click(R.id.btnreset);
		assertTrue(rows("SELECT * FROM '5'").isEmpty());
		assertEquals("Reset for a new year, done", ShadowToast.getTextOfLatestToast());
		type(R.id.edtpublish, "Luc");
		type(R.id.edtdateout, "03/03/2026");
		type(R.id.edtdatein, "04/04/2026");
		click(R.id.btnadd);
		assertEquals(1, gridRows());
		assertEquals(0, top(cell(0, 0)));
		type(R.id.edtpublish, "");
		cell(0, 0).performClick();
		assertNotEquals(Color.WHITE, ((ColorDrawable) cell(0, 0).getBackground()).getColor());
		assertEquals("Luc", ((TextView) screen.findViewById(R.id.edtpublish)).getText().toString());
	}

	@Test
	public void backFinishesWithTheSlideAnimation() {
		backSlidesOut(screen);
	}
}
