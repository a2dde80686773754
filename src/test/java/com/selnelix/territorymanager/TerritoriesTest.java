/*
 * Tests the territory editor, which keeps four kinds of tables in step: Territory, a table per
 * territory named by its number, a table per group overseer named by that overseer, and
 * Publishers. withTerritories seeds overseer Paul, territories 5 (group Paul) and 9, and Paul's
 * table listing territory 9, then opens the screen. Tests drive its spinners, fields, dialogs and
 * menus, and its links to the drawing screen, speech recognition, text to speech, the camera flash
 * and a PDF chooser. Each checks the database or what was started or shown.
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TerritoriesTest extends AppTest {
	territories screen;

	/**
	 * Reads the bundled nomap.png asset. Its bytes are the expected image when no map was chosen,
	 * and they also serve as a sample map to store.
	 */
	static byte[] nomap() throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("nomap.png")) {
			return in.readAllBytes();
		}
	}

	territories withTerritories() throws Exception {
		exec("INSERT INTO Publishers VALUES ('Paul', '', '', '', 'Yes')",
				"INSERT INTO Territory (Datas, Number, Lang, Groupov, Letters) VALUES ('Centre', 5, 'French', 'Paul', 'A'), ('Est', 9, 'English', '', '')",
				"CREATE TABLE 'Paul' (NameOverseer Text, Number Integer, NameTerr TEXT, Publishers TEXT, DateOut TEXT, DateIn TEXT, Campaign Text)",
				"INSERT INTO 'Paul' (NameOverseer, Number, NameTerr) VALUES ('Paul', 9, 'Est')");
		// Territory 5 has Paul as group overseer, while Paul's own table lists only territory 9.
		return screen = open(R.id.btnterritories, territories.class);
	}

	String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	void click(int id) {
		screen.findViewById(id).performClick();
	}

	/** The button ends inside the content area below the action bar, where a finger reaches it. */
	static void assertReachable(Activity a, int id) {
		// Both positions are window coordinates, so they compare directly: the button's top must
		// be at or below the content's top, and its bottom at or above the content's bottom.
		View button = a.findViewById(id), content = a.findViewById(android.R.id.content);
		int[] at = new int[2], area = new int[2];
		button.getLocationInWindow(at);
		content.getLocationInWindow(area);
		assertTrue(button.isShown() && at[1] >= area[1] && at[1] + button.getHeight() <= area[1] + content.getHeight());
	}

	static List<Object> entries(Spinner s) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < s.getCount(); i++)
			items.add(s.getItemAtPosition(i));
		return items;
	}

	@Test
	public void opensWithItsSpinnersAndStringResources() throws Exception {
		withTerritories();
		// Each spinner ends with a fixed last entry after the two territories; the overseer
		// spinner also starts with one.
		assertEquals(List.of("Centre", "Est", "Territory"), entries(screen.findViewById(R.id.spinner1)));
		assertEquals(List.of("5", "9", "-"), entries(screen.findViewById(R.id.spinner2)));
		assertEquals(List.of("Group Overseer", "Paul", "Group Overseer"), entries(screen.findViewById(R.id.spinnersurv)));
		assertEquals("Territory Manager", screen.getTitle().toString());
		assertEquals("Territories", text(R.id.labelterritory));
	}

	@Test
	public void anEmptyTerritoryTableHidesTheMap() {
		screen = open(R.id.btnterritories, territories.class);
		// With no territory rows, the map button and label6 stay hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.btnseeimage).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.label6).getVisibility());
	}

	@Test
	public void addCreatesTheTerritoryItsTablesAndItsNewOverseer() throws Exception {
		screen = open(R.id.btnterritories, territories.class);
		type(R.id.edittext1, "Nord");
		type(R.id.edittext2, "12");
		type(R.id.edittextgroup, "Luc");
		// Position 12 of spinner4 gives the language French, checked below.
		pick(screen.findViewById(R.id.spinner4), 12);
		// btnaddimage is the add button, labelled Ajouter in French.
		click(R.id.btnaddimage);
		try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("SELECT Datas, Number, Lang, Groupov, Image FROM Territory", null)) {
			assertTrue(c.moveToFirst());
			assertEquals("Nord|12|French|Luc", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
			// With no map chosen, the new territory stores the nomap.png bytes.
			assertArrayEquals(nomap(), c.getBlob(4));
		}
		// An empty table named 12 is created for the territory's history.
		assertTrue(rows("SELECT * FROM '12'").isEmpty());
		// A new overseer gets a table named after them listing the territory, and is added to
		// Publishers as a group overseer.
		assertEquals(List.of("Luc|12|Nord"), rows("SELECT NameOverseer, Number, NameTerr FROM 'Luc'"));
		assertEquals(List.of("Luc|Yes"), rows("SELECT Name, Groupoverseer FROM Publishers"));
	}

	@Test
	public void theFieldsOpenEmptyAndAddWithoutANumberOrWithAQuoteWritesNothing() throws Exception {
		withTerritories();
		for (int field : new int[] {R.id.autocompleteedittext1, R.id.edittext1, R.id.edittext2, R.id.edittextgroup})
			assertEquals("", text(field));
		answer(DialogInterface.BUTTON_POSITIVE);
		click(R.id.btnaddimage);
		// With no number typed, add shows this message and creates no row and no table with an
		// empty name.
		assertEquals("Create a territory first", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(2, rows("SELECT * FROM Territory").size());
		assertTrue(rows("SELECT name FROM sqlite_master WHERE name = ''").isEmpty());
		answer(DialogInterface.BUTTON_POSITIVE);
		type(R.id.edittext2, "12");
		// A quote in the group name is refused before anything is written.
		type(R.id.edittextgroup, "L'uc");
		click(R.id.btnaddimage);
		assertEquals("Please not use the ' caracter", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(2, rows("SELECT * FROM Territory").size());
	}

	@Test
	public void findFillsTheFieldsFromSearchOrSpinners() throws Exception {
		withTerritories();
		// Done on the search field looks up the typed number, filling both the name and the
		// number.
		type(R.id.autocompleteedittext1, "9");
		((EditText) screen.findViewById(R.id.autocompleteedittext1)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Est", text(R.id.edittext1));
		assertEquals("9", text(R.id.edittext2));
		click(R.id.btnrefresh);
		pick(screen.findViewById(R.id.spinner1), 0);
		assertEquals("5", text(R.id.edittext2));
		assertEquals("Paul", text(R.id.edittextgroup));
		// Picking narrows spinner1 to the picked name; after refresh, position 1 of spinner2 is
		// again 9.
		assertEquals(List.of("Centre"), entries(screen.findViewById(R.id.spinner1)));
		click(R.id.btnrefresh);
		pick(screen.findViewById(R.id.spinner2), 1);
		assertEquals("Est", text(R.id.edittext1));
	}

	@Test
	public void updateSavesEveryColumnAlsoAfterANewNumber() throws Exception {
		withTerritories();
		// Position 0 is territory 5.
		pick(screen.findViewById(R.id.spinner2), 0);
		type(R.id.edittext1, "Centre Ville");
		type(R.id.edittext2, "6");
		type(R.id.edittext4, "B");
		answer(DialogInterface.BUTTON_POSITIVE);
		// The row is saved under the new number 6 with every edited column, and the group Paul is
		// kept.
		click(R.id.btnupdate);
		assertEquals(List.of("Centre Ville|6|Paul|B"), rows("SELECT Datas, Number, Groupov, Letters FROM Territory WHERE Number = 6"));
	}

	@Test
	public void removeDeletesFromTheChosenPlaceOnly() throws Exception {
		withTerritories();
		// Position 1 is Paul, which narrows the territories to 9, as the group picker test shows.
		pick(screen.findViewById(R.id.spinnersurv), 1);
		answer(DialogInterface.BUTTON_NEGATIVE);
		// The negative answer removes the territory only from Paul's table; the Territory rows
		// stay.
		click(R.id.btnremove);
		assertEquals(2, rows("SELECT * FROM Territory").size());
		assertTrue(rows("SELECT * FROM 'Paul'").isEmpty());
		answer(DialogInterface.BUTTON_POSITIVE);
		// The positive answer removes Est, the territory now shown, from the Territory table.
		click(R.id.btnremove);
		assertEquals(List.of("Centre"), rows("SELECT Datas FROM Territory"));
	}

	@Test
	public void theGroupPlaceholderListsAndRemovesNothing() throws Exception {
		withTerritories();
		// Position 0 is the placeholder, which lists every territory; Centre is then the current
		// one.
		pick(screen.findViewById(R.id.spinnersurv), 0);
		assertEquals(List.of("Centre", "Est", "Territory"), entries(screen.findViewById(R.id.spinner1)));
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Negative removes nothing from Paul's table, since no overseer is chosen.
		click(R.id.btnremove);
		assertEquals(1, rows("SELECT * FROM 'Paul'").size());
		answer(DialogInterface.BUTTON_POSITIVE);
		// Positive removes Centre, the first territory.
		click(R.id.btnremove);
		assertEquals(List.of("Est"), rows("SELECT Datas FROM Territory"));
	}

	@Test
	public void removeCancelledDeletesNothing() throws Exception {
		withTerritories();
		// The removal dialog is cancelled rather than answered, so no table changes.
		act(d -> d.cancel());
		click(R.id.btnremove);
		assertEquals(2, rows("SELECT * FROM Territory").size());
		assertEquals(1, rows("SELECT * FROM 'Paul'").size());
	}

	@Test
	public void seeTheMapAndHideIt() throws Exception {
		withTerritories();
		try (SQLiteDatabase db = db()) {
			db.execSQL("UPDATE Territory SET Image = ? WHERE Number = 5", new Object[] {nomap()});
		}
		// Centre is shown first and has the image, which appears as the layout's last child.
		click(R.id.btnseeimage);
		ImageView map = (ImageView) screen.layout.getChildAt(screen.layout.getChildCount() - 1);
		assertEquals(View.VISIBLE, map.getVisibility());
		click(R.id.btncloseimg);
		assertEquals(View.GONE, map.getVisibility());
		// Territory 9 has no image.
		pick(screen.findViewById(R.id.spinner2), 1);
		answer(DialogInterface.BUTTON_POSITIVE);
		click(R.id.btnseeimage);
		assertEquals("No Map...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Position 2 is the trailing dash entry, which matches no territory at all.
		pick(screen.findViewById(R.id.spinner2), 2);
		answer(DialogInterface.BUTTON_POSITIVE);
		click(R.id.btnseeimage);
		assertEquals("No Map...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theMapMenuCreatesAddsOrCloses() throws Exception {
		withTerritories();
		// Written to shared storage so that the file list reached through choose(2) offers
		// map.png.
		File photo = new File(Environment.getExternalStorageDirectory(), "map.png");
		Files.write(photo.toPath(), nomap());
		pick(screen.findViewById(R.id.spinner2), 1);
		// choose and act are set before the click on btnupdatemap: option 2 opens a file list,
		// where map.png is picked and confirmed.
		choose(2);
		act(d -> {
			android.widget.ListView files = (android.widget.ListView) find(d.getWindow().getDecorView(), android.widget.ListView.class);
			files.performItemClick(null, ((android.widget.ArrayAdapter<String>) files.getAdapter()).getPosition("map.png"), 0);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
		click(R.id.btnupdatemap);
		try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("SELECT Image FROM Territory WHERE Number = 9", null)) {
			assertTrue(c.moveToFirst());
			assertArrayEquals(nomap(), c.getBlob(0));
		}
		// After the map is stored, the name field is cleared.
		assertEquals("", text(R.id.edittext1));
		type(R.id.edittext1, "x");
		choose(2);
		// Declining the file dialog also clears the name field.
		answer(DialogInterface.BUTTON_NEGATIVE);
		click(R.id.btnupdatemap);
		assertEquals("", text(R.id.edittext1));
		type(R.id.edittext2, "9");
		// Option 1 opens the drawing screen for the typed number, which is passed through the
		// static _selectednumber.
		choose(1);
		click(R.id.btnupdatemap);
		assertEquals(globe.class.getName(), started(screen));
		assertEquals("9", territories._selectednumber);
	}

	@Test
	public void globeSavesTheDrawingAsTheTerritorysMap() throws Exception {
		withTerritories();
		// Set directly, as the map menu does, since globe takes the number from this static field.
		territories._selectednumber = "9";
		globe map = start(globe.class);
		assertReachable(map, R.id.btnsave);
		View panel = map.findViewById(R.id.pnldraw);
		// A press at (10, 10) and a move to (100, 100) draw a stroke on the panel.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 100, 100, 0));
		map.findViewById(R.id.btnsave).performClick();
		try (SQLiteDatabase db = db(); Cursor c = db.rawQuery("SELECT Image FROM Territory WHERE Number = 9", null)) {
			assertTrue(c.moveToFirst());
			byte[] png = c.getBlob(0);
			// 0x89 followed by P begins the PNG signature, so a PNG was stored for territory 9.
			assertEquals((byte) 0x89, png[0]);
			assertEquals('P', png[1]);
		}
		map.findViewById(R.id.btnclose).performClick();
		assertTrue(map.isFinishing());
	}

	@Test
	public void groupPickersFillTheGroupAndTheOverseersTerritories() throws Exception {
		withTerritories();
		// Position 1 of the group spinner copies Paul into the group field.
		pick(screen.findViewById(R.id.spinnergroup), 1);
		assertEquals("Paul", text(R.id.edittextgroup));
		// Picking overseer Paul narrows both territory spinners to the one entry in Paul's table,
		// territory 9.
		pick(screen.findViewById(R.id.spinnersurv), 1);
		assertEquals(List.of("Est"), entries(screen.findViewById(R.id.spinner1)));
		assertEquals(List.of("9"), entries(screen.findViewById(R.id.spinner2)));
	}

	@Test
	public void voiceFillsTheFieldsAndSpeaks() throws Exception {
		withTerritories();
		ShadowActivity activity = shadowOf((Activity) screen);
		click(R.id.btnvoice);
		Intent listen = activity.getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
		// The first recognition result fills the number field.
		activity.receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(List.of("14"))));
		assertEquals("14", text(R.id.edittext2));
		click(R.id.btnvoice2);
		listen = activity.getNextStartedActivityForResult().intent;
		activity.receiveResult(listen, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(List.of("Sud"))));
		assertEquals("Sud", text(R.id.edittext1));
		// The recognised name is also spoken through _tts2.
		assertEquals("Sud", shadowOf(territories._tts2.getObject()).getLastSpokenText());
	}

	@Test
	public void flashStepsThroughTheCamerasModesOrSaysThereIsNone() throws Exception {
		// Camera info is registered before the screen opens, so that a camera can be found.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		withTerritories();
		Camera camera = Camera.open();
		Camera.Parameters p = camera.getParameters();
		// Modes off, on, torch with on current: one press moves to torch, the next wraps round to
		// off.
		shadowOf(p).setSupportedFlashModes("off", "on", "torch");
		p.setFlashMode("on");
		camera.setParameters(p);
		assertReachable(screen, R.id.btnflash);
		click(R.id.btnflash);
		assertEquals("torch", ShadowToast.getTextOfLatestToast());
		click(R.id.btnflash);
		assertEquals("off", ShadowToast.getTextOfLatestToast());
		shadowOf(p).setSupportedFlashModes();
		camera.setParameters(p);
		// A fresh cameraexclass reads the now empty mode list.
		screen._cameramodule = new cameraexclass();
		click(R.id.btnflash);
		assertEquals("Flash not supported.", ShadowToast.getTextOfLatestToast());
		click(R.id.btnclosecam);
		assertEquals(View.GONE, screen.findViewById(R.id.panelcam).getVisibility());
		// The opened camera is private, so reflection reads it to check that onPause releases it.
		java.lang.reflect.Field opened = cameraexclass.class.getDeclaredField("_camera");
		opened.setAccessible(true);
		Camera used = (Camera) opened.get(screen._cameramodule);
		screen.onPause();
		assertTrue(shadowOf(used).isReleased());
	}

	@Test
	public void tutorialOpensThePdfInAChooserFromButtonAndMenu() throws Exception {
		withTerritories();
		click(R.id.btnpdftuto);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		// The PDF is offered through a chooser wrapping a view intent whose data ends with the
		// file name, after the file is copied to shared storage.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(view.getData().toString().endsWith("ctm-tutorial.pdf"));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ctm-tutorial.pdf").exists());
		menu(screen, "Pdf Tutorial");
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void theMenuItemsOpenMainAndPublishers() {
		screen = open(R.id.btnterritories, territories.class);
		menu(screen, "Menu");
		assertEquals(main.class.getName(), started(screen));
		menu(screen, "Publishers");
		assertEquals(publishers.class.getName(), started(screen));
	}

	@Test
	public void noVisitsAndBack() throws Exception {
		withTerritories();
		// imageview4 opens the do-not-call screen.
		click(R.id.imageview4);
		assertEquals(novisits.class.getName(), started(screen));
		backSlidesOut(screen);
	}

	@Test
	@Config(qualifiers = "fr")
	public void inFrenchTheViewsAndTextsAreFrench() throws Exception {
		// With the fr qualifier, labels and menu titles come from the French resources.
		withTerritories();
		assertEquals("Ajouter", ((TextView) screen.findViewById(R.id.btnaddimage)).getText().toString());
		assertEquals("Choisissez un numéro pour modifier un territoire", text(R.id.labelnumchoice));
		menu(screen, "Proclamateurs");
		assertEquals(publishers.class.getName(), started(screen));
	}
}
