// Stand-in for the FgContacts library: the phone's contacts, read from Android's ContactsContract.
package fg.Contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class FgContacts {
	private ContentResolver resolver;

	public static class fgContact {
		public String Id = "", DisplayName = "", GivenName = "", FamilyName = "", PhoneNumber = "";
		public Bitmap Photo;
	}

	public void Initialize(BA ba) {
		resolver = ba.context.getContentResolver();
	}

	private Cursor data(String id, String mimeType, String... columns) {
		return resolver.query(ContactsContract.Data.CONTENT_URI, columns,
				ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?", new String[] {id, mimeType}, null);
	}

	/** Every contact, or only those with a phone number. */
	public List GetAllContacts(boolean withPhoneOnly, boolean withPhoto) {
		List list = new List();
		list.Initialize();
		try (Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME)) {
			while (c != null && c.moveToNext()) {
				fgContact contact = new fgContact();
				contact.Id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
				contact.DisplayName = String.valueOf(c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)));
				try (Cursor n = data(contact.Id, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
						CommonDataKinds.StructuredName.GIVEN_NAME, CommonDataKinds.StructuredName.FAMILY_NAME)) {
					if (n != null && n.moveToFirst()) {
						contact.GivenName = String.valueOf(n.getString(0));
						contact.FamilyName = String.valueOf(n.getString(1));
					}
				}
				List phones = GetAllPhoneNumberByID(contact.Id);
				if (phones.getSize() > 0)
					contact.PhoneNumber = String.valueOf(phones.Get(0)).substring(3);
				else if (withPhoneOnly)
					continue;
				list.Add(contact);
			}
		}
		return list;
	}

	/** Each number as "<type, two digits>|<number>". */
	public List GetAllPhoneNumberByID(String id) {
		List list = new List();
		list.Initialize();
		try (Cursor c = data(id, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.NUMBER)) {
			while (c != null && c.moveToNext())
				list.Add(String.format("%02d|%s", c.getInt(0), c.getString(1)));
		}
		return list;
	}

	public List GetAllEmailByID(String id) {
		List list = new List();
		list.Initialize();
		try (Cursor c = data(id, CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.ADDRESS)) {
			while (c != null && c.moveToNext())
				list.Add(c.getString(0));
		}
		return list;
	}

	/** The contact's postal addresses, formatted, by their type. */
	public Map GetPostalAddressByID(String id) {
		Map map = new Map();
		map.Initialize();
		try (Cursor c = data(id, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
				CommonDataKinds.StructuredPostal.TYPE, CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)) {
			while (c != null && c.moveToNext())
				map.Put(c.getInt(0), c.getString(1));
		}
		return map;
	}
}
