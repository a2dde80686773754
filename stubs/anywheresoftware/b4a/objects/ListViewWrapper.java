// Stand-in for the B4A runtime's ListViewWrapper: a ListView whose items carry a text and a value.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	@Override
	protected View build(Context context) {
		return new ListView(context);
	}

	/** How an item looks: its height and the label that its text copies. */
	public static class SingleLineLayout {
		public int itemHeight;
		public LabelWrapper Label = new LabelWrapper();

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	/** The items of one ListView; it stays with the view, whichever wrapper holds it. */
	static class Items extends BaseAdapter {
		final ArrayList<CharSequence> texts = new ArrayList<CharSequence>();
		final ArrayList<Object> values = new ArrayList<Object>();
		final SingleLineLayout single = new SingleLineLayout();

		Items(Context context) {
			single.itemHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
			single.Label.setObject(new TextView(context));
		}

		public int getCount() {
			return texts.size();
		}

		public Object getItem(int position) {
			return values.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView template = single.Label.getObject();
			TextView tv = new TextView(parent.getContext());
			tv.setText(texts.get(position));
			tv.setTextSize(0, template.getTextSize());
			tv.setTextColor(template.getTextColors());
			if (template.getBackground() instanceof ColorDrawable)
				tv.setBackgroundColor(((ColorDrawable) template.getBackground()).getColor());
			tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, single.itemHeight));
			return tv;
		}
	}

	static Items items(ListView lv) {
		if (lv.getAdapter() == null)
			lv.setAdapter(new Items(lv.getContext()));
		return (Items) lv.getAdapter();
	}

	public SingleLineLayout getSingleLineLayout() {
		return items(getObject()).single;
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		Items items = items(getObject());
		items.texts.add(text);
		items.values.add(value);
		items.notifyDataSetChanged();
	}

	public void Clear() {
		Items items = items(getObject());
		items.texts.clear();
		items.values.clear();
		items.notifyDataSetChanged();
	}
}
