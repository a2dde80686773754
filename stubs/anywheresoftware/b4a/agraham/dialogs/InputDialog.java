// Stand-in for the agraham Dialogs library: modal input, date and file dialogs. Each shows a real AlertDialog and
// returns the DialogResponse of the button that answered it.
package anywheresoftware.b4a.agraham.dialogs;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	public static final int INPUT_TYPE_TEXT = 1, INPUT_TYPE_NUMBERS = 2;
	private int inputType = INPUT_TYPE_TEXT;
	private String input = "";

	public void setInputType(int type) {
		inputType = type;
	}

	public String getInput() {
		return input;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.context);
		edit.setInputType(inputType);
		edit.setText(input);
		int result = Msgbox.show(ba, message, title, positive, cancel, negative, icon, edit);
		input = edit.getText().toString();
		return result;
	}

	/** A date picker; without Show it still turns the date it was given into ticks. */
	public static class DateDialog {
		private final Calendar date = Calendar.getInstance();

		public void setYear(int year) {
			date.set(Calendar.YEAR, year);
		}

		public int getYear() {
			return date.get(Calendar.YEAR);
		}

		public void setMonth(int month) {
			date.set(Calendar.MONTH, month - 1);
		}

		public int getMonth() {
			return date.get(Calendar.MONTH) + 1;
		}

		public void setDayOfMonth(int day) {
			date.set(Calendar.DAY_OF_MONTH, day);
		}

		public long getDateTicks() {
			return date.getTimeInMillis();
		}

		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			DatePicker picker = new DatePicker(ba.context);
			picker.updateDate(getYear(), getMonth() - 1, date.get(Calendar.DAY_OF_MONTH));
			int result = Msgbox.show(ba, message, title, positive, cancel, negative, icon, picker);
			date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
			return result;
		}
	}

	/** Lists a folder: a click on a folder opens it, a click on a file chooses it. */
	public static class FileDialog {
		private String filePath = "", chosenName = "";
		private boolean fastScroll;

		public void setFastScroll(boolean fastScroll) {
			this.fastScroll = fastScroll;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String path) {
			filePath = path;
		}

		public String getChosenName() {
			return chosenName;
		}

		public void setChosenName(String name) {
			chosenName = name;
		}

		private static String[] entries(java.io.File dir) {
			java.io.File[] files = dir.listFiles();
			String[] names = new String[files == null ? 1 : files.length + 1];
			names[0] = "..";
			for (int i = 1; i < names.length; i++)
				names[i] = files[i - 1].getName() + (files[i - 1].isDirectory() ? "/" : "");
			Arrays.sort(names, 1, names.length);
			return names;
		}

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			android.widget.ListView list = new android.widget.ListView(ba.context);
			list.setFastScrollEnabled(fastScroll);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_list_item_1,
					new java.util.ArrayList<String>(Arrays.asList(entries(new java.io.File(filePath)))));
			list.setAdapter(adapter);
			list.setOnItemClickListener((parent, view, position, id) -> {
				String name = adapter.getItem(position);
				if (name.equals("..") || name.endsWith("/")) {
					java.io.File dir = name.equals("..") ? new java.io.File(filePath).getParentFile() : new java.io.File(filePath, name);
					if (dir == null)
						return;
					filePath = dir.getPath();
					adapter.clear();
					adapter.addAll(entries(dir));
				} else
					chosenName = name;
			});
			LinearLayout box = new LinearLayout(ba.context);
			box.addView(list);
			return Msgbox.show(ba, "", title, positive, cancel, negative, icon, box);
		}
	}

	/** A custom dialog; Publishers adds its panel but never shows it, so nothing is kept. */
	public static class CustomDialog2 {
		public void AddView(View view, int width, int height) {
		}
	}
}
