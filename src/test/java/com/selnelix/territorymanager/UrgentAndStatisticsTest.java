/*
 * Drives the urgent-territory and statistics screens with rows written straight into the database,
 * check-ins dated relative to today by monthsAgo. The urgent tests check which check-ins are
 * listed, their count, the width of the first column, clicks on cells and the Checkin menu. They
 * also check the message shown when there are no check-ins. The statistics tests check the pie
 * bitmap on the Pie Chart tab, and its pixels once native graphics are on. Screens that open a
 * message box get their answer set before open, because Msgbox.showAndWait pumps the looper until
 * the dialog is answered.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class UrgentAndStatisticsTest extends AppTest {
	/**
	 * Day 15 is set before going back so the day always exists in the target month: on 31 May,
	 * monthsAgo(3) goes to 15 May and then gives 15/02 of that year, with no clamping to 28 or 29.
	 */
	static String monthsAgo(int months) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 15);
		c.add(Calendar.MONTH, -months);
		return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
	}

	@Test
	public void urgentListsOldAndNotWorkedCheckIns() throws Exception {
		// Row 1 is seven months old, row 2 is this month but returned not worked, and row 3 is
		// this month with no note; only rows 1 and 2 are expected, so row 3 must be left out.
		exec("INSERT INTO Checkin VALUES (1, 'A', 'Paul', '" + monthsAgo(7) + "', '', '')",
				"INSERT INTO Checkin VALUES (2, 'B', 'Marc', '" + monthsAgo(0) + "', 'Returned not worked', '')",
				"INSERT INTO Checkin VALUES (3, 'C', 'Luc', '" + monthsAgo(0) + "', '', '')");
		urgentterritory screen = open(R.id.btnurgentterritory, urgentterritory.class);
		assertEquals(" URGENT !", ((TextView) screen.findViewById(R.id.label1)).getText().toString());
		// Rows are read as five cells each and compared in this order, with each check-in's date
		// as inserted.
		assertEquals(List.of("1|1|A|" + monthsAgo(7), "2|2|B|" + monthsAgo(0)), table(screen, 5));
		assertEquals("2", ((TextView) screen.findViewById(R.id.labelsumurgent)).getText().toString());
		assertEquals(0, (int) widths(screen, 5).get(0));
		// Content of the scroll view: index 0 is clicked and index 5 long-clicked, and with five
		// cells per row, 5 is the first cell of the second row.
		ViewGroup g = (ViewGroup) ((ScrollView) find(screen.layout, ScrollView.class)).getChildAt(0);
		g.getChildAt(0).performClick();
		g.getChildAt(5).performLongClick();
		// After both clicks the title must contain both 1 and 2.
		assertTrue(screen.getTitle().toString().contains("1") && screen.getTitle().toString().contains("2"));
		menu(screen, "Checkin");
		assertEquals("com.selnelix.territorymanager.viewcheckin", started(screen));
		backSlidesOut(screen);
	}

	@Test
	public void urgentWithNoCheckInSaysSo() {
		// Set before open, since the screen's dialog blocks until answered.
		answer(DialogInterface.BUTTON_POSITIVE);
		open(R.id.btnurgentterritory, urgentterritory.class);
		assertEquals("No informations for the moment...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	static BitmapDrawable pie(graphic screen) {
		// The Pie Chart tab must be the current one, and the pie is the background of its
		// ImageView.
		TabHost host = (TabHost) find(screen.layout, TabHost.class);
		assertEquals("Pie Chart", host.getCurrentTabTag());
		ImageView iv = (ImageView) find(host.getCurrentView(), ImageView.class);
		// The image's parent must have no background, so the pie is drawn on the ImageView alone.
		assertNull(((View) iv.getParent()).getBackground());
		return (BitmapDrawable) iv.getBackground();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void statisticsDrawThePieOfTheShareWorked() throws Exception {
		// Four territories and one check-in from seven months ago.
		exec("INSERT INTO Territory (Number, Datas) VALUES (1, 'A'), (2, 'B'), (3, 'C'), (4, 'D')",
				"INSERT INTO Checkin VALUES (1, 'A', 'Paul', '" + monthsAgo(7) + "', '', '')");
		graphic screen = open(R.id.btngraphic, graphic.class);
		BitmapDrawable pie = pie(screen);
		assertTrue(pie.getBitmap().getWidth() > 0);
		Bitmap b = pie.getBitmap();
		// The point halfway across and three quarters down must be clearly blue, with blue above
		// red by more than 50.
		int total = b.getPixel(b.getWidth() / 2, b.getHeight() * 3 / 4);
		assertTrue(Color.blue(total) > Color.red(total) + 50);
		// The point three quarters across and a quarter down must be exactly Color.GREEN.
		assertEquals(Color.GREEN, b.getPixel(b.getWidth() * 3 / 4, b.getHeight() / 4));
	}

	@Test
	public void statisticsOfAnEmptyDatabaseSaySoAndDrawAFullPie() {
		answer(DialogInterface.BUTTON_POSITIVE);
		graphic screen = open(R.id.btngraphic, graphic.class);
		assertEquals("The Database is empty...enter all information before to use Territory Manager",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Even with an empty database a pie bitmap is still drawn.
		assertTrue(pie(screen).getBitmap().getWidth() > 0);
	}

	@Test
	public void statisticsWithNoCheckInDrawOneSlice() throws Exception {
		// One territory and no check-in still give a bitmap of positive width.
		exec("INSERT INTO Territory (Number, Datas) VALUES (1, 'A')");
		graphic screen = open(R.id.btngraphic, graphic.class);
		assertTrue(pie(screen).getBitmap().getWidth() > 0);
	}
}
