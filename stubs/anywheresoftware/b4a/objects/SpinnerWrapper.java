// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings; ItemClick comes when the user picks an item in
// its list, even the one already shown, and never from the code's own changes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * TextSize does nothing in this stub, unlike the B4A Spinner, which applies the size to its items'
 * text.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@Override
	protected View build(Context context) {
		return new Spinner(context, Spinner.MODE_DIALOG);
	}

	static void hook(BA ba, Spinner spinner, String eventName) {
		if (ba.subExists(eventName + "_itemclick"))
			spinner.setOnItemClickListenerInt((parent, view, position, id) ->
					ba.raiseEvent(spinner, eventName + "_itemclick", position, parent.getItemAtPosition(position)));
	}

	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> adapter() {
		Spinner s = getObject();
		if (s.getAdapter() == null) {
			ArrayAdapter<String> a = new ArrayAdapter<String>(s.getContext(), android.R.layout.simple_spinner_item);
			a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s.setAdapter(a);
		}
		return (ArrayAdapter<String>) s.getAdapter();
	}

	public void Add(String item) {
		adapter().add(item);
	}

	public void AddAll(List items) {
		for (Object item : items.getObject())
			adapter().add(String.valueOf(item));
	}

	/** Empties the list; the next items start selected at the first. */
	public void Clear() {
		adapter().clear();
		getObject().setAdapter(adapter());
	}

	public int getSize() {
		return adapter().getCount();
	}

	/** The shown item, which is the first until the spinner is laid out again. */
	public int getSelectedIndex() {
		int count = adapter().getCount();
		int selected = getObject().getSelectedItemPosition();
		return count == 0 ? -1 : selected < 0 || selected >= count ? 0 : selected;
	}

	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}

	/** The chosen item, or "" when the spinner is empty. */
	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 ? "" : adapter().getItem(i);
	}

	/** The items keep the platform's spinner item layout, whose text size is its own. */
	public void setTextSize(float size) {
	}
}
