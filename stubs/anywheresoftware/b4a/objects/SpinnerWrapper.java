// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings whose ItemClick comes only from the user's choice.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.WeakHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	/** The position each spinner shows because the code put it there; a selection elsewhere is the user's. */
	private static final WeakHashMap<Spinner, Integer> codeSelection = new WeakHashMap<Spinner, Integer>();

	@Override
	protected View build(Context context) {
		return new Spinner(context, Spinner.MODE_DROPDOWN);
	}

	static void hook(BA ba, Spinner spinner, String eventName) {
		adapter(spinner);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Integer expected = codeSelection.get(spinner);
				if (expected != null && expected == position)
					return;
				codeSelection.put(spinner, position);
				ba.raiseEvent(spinner, eventName + "_itemclick", position, parent.getItemAtPosition(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static ArrayAdapter<String> adapter(Spinner spinner) {
		if (spinner.getAdapter() == null) {
			ArrayAdapter<String> a = new ArrayAdapter<String>(spinner.getContext(), android.R.layout.simple_spinner_item);
			a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(a);
			codeSelection.put(spinner, -1);
		}
		return (ArrayAdapter<String>) spinner.getAdapter();
	}

	private void changed() {
		Spinner s = getObject();
		int count = s.getAdapter().getCount();
		int selected = s.getSelectedItemPosition();
		boolean moved = count > 0 && (selected < 0 || selected >= count);
		codeSelection.put(s, count == 0 ? -1 : moved ? 0 : selected);
		if (moved)
			s.setSelection(0);
	}

	public void Add(String item) {
		adapter(getObject()).add(item);
		changed();
	}

	public void AddAll(List items) {
		for (Object item : items.getObject())
			adapter(getObject()).add(String.valueOf(item));
		changed();
	}

	public void Clear() {
		adapter(getObject()).clear();
		changed();
	}

	public int getSize() {
		return adapter(getObject()).getCount();
	}

	public String GetItem(int index) {
		return adapter(getObject()).getItem(index);
	}

	public int getSelectedIndex() {
		int count = adapter(getObject()).getCount();
		int selected = getObject().getSelectedItemPosition();
		return count == 0 ? -1 : selected < 0 || selected >= count ? 0 : selected;
	}

	public void setSelectedIndex(int index) {
		codeSelection.put(getObject(), index);
		getObject().setSelection(index);
	}

	/** The chosen item, or "" when the spinner is empty. */
	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 ? "" : adapter(getObject()).getItem(i);
	}

	public void setTextSize(float size) {
	}
}
