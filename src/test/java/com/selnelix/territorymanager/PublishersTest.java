/*
 * Tests the publishers screen, which edits a five-column Publishers table through four text fields
 * and a yes/no answer. The phone's contacts are offered as a list that can fill those fields. A
 * fake contacts provider is registered under the contacts authority before the screen opens, so
 * the list holds one known contact. Publishers are picked from a spinner with one extra entry at
 * position 0 followed by names in alphabetical order. Tests then add, update, delete and reload,
 * checking the table each time.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PublishersTest extends AppTest {
	/** The phone's contacts: one, with a name, a phone, an e-mail and an address. */
	public static class Contacts extends ContentProvider {
		/**
		 * Each row pairs a contact data MIME type with the column values that query returns for
		 * it; any requested column missing from the map comes back as null.
		 */
		static final Object[][] DATA = {
				{CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, Map.of(CommonDataKinds.StructuredName.GIVEN_NAME, "Jean", CommonDataKinds.StructuredName.FAMILY_NAME, "Dupont")},
				{CommonDataKinds.Phone.CONTENT_ITEM_TYPE, Map.of(CommonDataKinds.Phone.TYPE, 2, CommonDataKinds.Phone.NUMBER, "0601020304")},
				{CommonDataKinds.Email.CONTENT_ITEM_TYPE, Map.of(CommonDataKinds.Email.ADDRESS, "jean@example.org")},
				{CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, Map.of(CommonDataKinds.StructuredPostal.TYPE, 1, CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, "1 rue A, Paris")}};

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Contact list queries get one row, id 7, which is the id the data queries below must
			// ask for.
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor c = new MatrixCursor(new String[] {"_id", "display_name"});
				c.addRow(new Object[] {7, "Jean Dupont"});
				return c;
			}
			MatrixCursor c = new MatrixCursor(projection);
			// Data queries must pass the contact id as args[0] and the MIME type as args[1]; any
			// other id gives an empty cursor. Matching rows have each requested column looked up
			// in the row's map, in projection order.
			for (Object[] row : DATA)
				if (args[0].equals("7") && row[0].equals(args[1]))
					c.addRow(java.util.Arrays.stream(projection).map(((Map<?, ?>) row[1])::get).toArray());
			return c;
		}

		/**
		 * The provider is read-only: these methods return null or 0 and change nothing.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	publishers screen;

	@Before
	public void publishersAndContacts() throws Exception {
		// Registered before the screen opens, because the contact list is already filled right
		// after opening.
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		exec("INSERT INTO Territory (Number, Datas) VALUES (5, 'Centre')",
				"INSERT INTO Publishers VALUES ('Marc', '2 rue B', '0102', 'marc@example.org', 'Yes'), ('Anne', '1 rue A', '0101', 'anne@example.org', 'No')");
		screen = open(R.id.btnpublishers, publishers.class);
	}

	String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	Spinner spinner(int id) {
		return screen.findViewById(id);
	}

	@Test
	public void opensOnThePublishersAndLoadsTheContactsOnce() {
		// Two publishers plus the extra first entry give 3; Anne sorts ahead of Marc though she
		// was inserted after him.
		assertEquals(3, spinner(R.id.spinner1).getCount());
		assertEquals("Anne", spinner(R.id.spinner1).getItemAtPosition(1));
		assertEquals("Territory Manager", screen.getTitle().toString());
		assertEquals("Publishers", text(R.id.labelpub));
		for (int field : new int[] {R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4})
			assertEquals("", text(field));
		ListView contacts = screen.findViewById(R.id.lvcontact);
		assertEquals(List.of("Dupont Jean / 0601020304"), items(contacts));
		// Pausing and resuming must not load the contacts a second time, so the list still holds
		// one entry.
		screen.onPause();
		screen.onResume();
		idle(10);
		assertEquals(1, contacts.getAdapter().getCount());
	}

	@Test
	public void anOlderTableGetsItsColumnsAndTheScreenStillFills() throws Exception {
		// This table has only a Name column; opening must add the other four, which read back
		// empty as Paul||||.
		exec("DROP TABLE Publishers", "CREATE TABLE Publishers (Name TEXT)", "INSERT INTO Publishers VALUES ('Paul')");
		screen = open(R.id.btnpublishers, publishers.class);
		assertEquals(2, spinner(R.id.spinner1).getCount());
		assertEquals("Paul", spinner(R.id.spinner1).getItemAtPosition(1));
		assertEquals("Publishers", text(R.id.labelpub));
		assertEquals(List.of("Paul||||"), rows("SELECT * FROM Publishers"));
	}

	@Test
	public void pickingAPublisherShowsItsFields() {
		pick(spinner(R.id.spinner1), 2);
		assertEquals("Marc", text(R.id.edittext1));
		assertEquals("2 rue B", text(R.id.edittext2));
		assertEquals("0102", text(R.id.edittext3));
		assertEquals("marc@example.org", text(R.id.edittext4));
		// For Marc, stored as Yes, the answer spinner holds only that value.
		assertEquals(1, spinner(R.id.spinnergroupreponse).getCount());
		assertEquals("Yes", spinner(R.id.spinnergroupreponse).getItemAtPosition(0));
	}

	@Test
	public void addStoresTheCheckBoxsAnswer() throws Exception {
		pick(spinner(R.id.spinner1), 1);
		type(R.id.edittext1, "Luc");
		((CheckBox) screen.findViewById(R.id.checkboxgroup)).setChecked(true);
		screen.findViewById(R.id.btnpubadd).performClick();
		type(R.id.edittext1, "Zoe");
		((CheckBox) screen.findViewById(R.id.checkboxgroup)).setChecked(false);
		screen.findViewById(R.id.btnpubadd).performClick();
		assertEquals(List.of("Luc|Yes", "Zoe|No"), rows("SELECT Name, Groupoverseer FROM Publishers WHERE Name IN ('Luc', 'Zoe') ORDER BY Name"));
		// Four rows plus the extra first entry.
		assertEquals(5, spinner(R.id.spinner1).getCount());
	}

	@Test
	public void addWithNoTerritorySaysTheDatabaseIsEmpty() throws Exception {
		// With no territory rows, adding is refused with a message and the two publishers remain
		// the only rows.
		exec("DELETE FROM Territory");
		answer(DialogInterface.BUTTON_POSITIVE);
		type(R.id.edittext1, "Luc");
		screen.findViewById(R.id.btnpubadd).performClick();
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("The Database is empty"));
		assertEquals(2, rows("SELECT * FROM Publishers").size());
	}

	@Test
	public void updateSavesARenameAndTheYesOrNoAnswer() throws Exception {
		pick(spinner(R.id.spinner1), 1);
		type(R.id.edittext1, "Annie");
		type(R.id.edittext2, "9 rue Z");
		// Anne is stored as No; position 1 of the answer spinner saves Yes.
		pick(spinner(R.id.spinnergroupreponse), 1);
		screen.findViewById(R.id.btnupdate).performClick();
		assertEquals(List.of("Annie|9 rue Z|0101|anne@example.org|Yes"), rows("SELECT * FROM Publishers WHERE Address = '9 rue Z'"));
		assertEquals("Annie", text(R.id.edittext1));
		pick(spinner(R.id.spinner1), 2);
		pick(spinner(R.id.spinnergroupreponse), 0);
		// The row changes outside the screen; picking Marc again reloads the answer spinner, so
		// position 0 now reads No and the update writes No back.
		exec("UPDATE Publishers SET Groupoverseer = 'No' WHERE Name = 'Marc'");
		pick(spinner(R.id.spinner1), 2);
		pick(spinner(R.id.spinnergroupreponse), 0);
		screen.findViewById(R.id.btnupdate).performClick();
		assertEquals(List.of("No"), rows("SELECT Groupoverseer FROM Publishers WHERE Name = 'Marc'"));
	}

	@Test
	public void aNameWithAQuoteIsUpdatedToo() throws Exception {
		exec("INSERT INTO Publishers VALUES ('O''Neil', '', '', '', 'No')");
		screen.findViewById(R.id.btnreload).performClick();
		// Position 3 comes after the extra entry, Anne and Marc.
		pick(spinner(R.id.spinner1), 3);
		type(R.id.edittext2, "3 rue C");
		screen.findViewById(R.id.btnupdate).performClick();
		// The update leaves the name without its quote, so the row is matched here through LIKE.
		assertEquals(List.of("ONeil|3 rue C"), rows("SELECT Name, Address FROM Publishers WHERE Name LIKE 'O%'"));
	}

	@Test
	public void deleteAndReload() throws Exception {
		pick(spinner(R.id.spinner1), 1);
		screen.findViewById(R.id.btnpubdel).performClick();
		assertEquals(List.of("Marc"), rows("SELECT Name FROM Publishers"));
		// Marc plus the extra entry.
		assertEquals(2, spinner(R.id.spinner1).getCount());
		exec("INSERT INTO Publishers (Name) VALUES ('Eve')");
		// A row added outside the screen appears only after reload, giving 3 entries.
		screen.findViewById(R.id.btnreload).performClick();
		assertEquals(3, spinner(R.id.spinner1).getCount());
	}

	@Test
	public void aPickedContactFillsTheFields() {
		ListView contacts = screen.findViewById(R.id.lvcontact);
		screen.findViewById(R.id.imageviewcontact).performClick();
		assertEquals(View.VISIBLE, contacts.getVisibility());
		// Picking the contact fills the name as family name then given name, and hides the list.
		contacts.performItemClick(null, 0, 0);
		assertEquals("Dupont Jean", text(R.id.edittext1));
		assertTrue(text(R.id.edittext2).contains("1 rue A, Paris"));
		// Trimmed, so only the number itself is compared.
		assertEquals("0601020304", text(R.id.edittext3).trim());
		assertEquals("jean@example.org", text(R.id.edittext4).trim());
		assertEquals(View.GONE, contacts.getVisibility());
		screen.findViewById(R.id.imageviewcontact).performClick();
		// Touching the layout also hides an open contact list.
		screen.layout.performClick();
		assertEquals(View.GONE, contacts.getVisibility());
	}

	@Test
	public void menuAndBack() {
		menu(screen, "Menu");
		assertEquals(main.class.getName(), started(screen));
		menu(screen, "Territories");
		assertEquals("com.selnelix.territorymanager.territories", started(screen));
		backSlidesOut(screen);
	}
}
