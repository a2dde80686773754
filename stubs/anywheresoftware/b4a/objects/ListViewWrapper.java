// Stand-in for the B4A runtime's ListViewWrapper: a ListView of one- or two-line items, with an optional bitmap,
// each carrying a value that ItemClick hands on.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	@Override
	protected View build(Context context) {
		return new ListView(context);
	}

	/** How one kind of item looks: its height, and the views its texts and bitmap copy. */
	public static class ItemLayout {
		public int itemHeight;
		public LabelWrapper Label = new LabelWrapper(), SecondLabel = new LabelWrapper();
		public ImageViewWrapper ImageView = new ImageViewWrapper();

		ItemLayout(Context context, int height) {
			itemHeight = height;
			Label.setObject(new TextView(context));
			SecondLabel.setObject(new TextView(context));
			Label.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
			SecondLabel.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
			ImageView.setObject(new ImageView(context));
			ImageView.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(height, height, 0, 0));
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	static class Item {
		CharSequence text, text2;
		Bitmap bitmap;
		Object value;
		ItemLayout layout;
	}

	/** The items of one ListView; they stay with the view, whichever wrapper holds it. */
	static class Items extends BaseAdapter {
		final ArrayList<Item> items = new ArrayList<Item>();
		final ItemLayout single, two, twoAndBitmap;

		Items(Context context) {
			float d = context.getResources().getDisplayMetrics().density;
			single = new ItemLayout(context, (int) (50 * d));
			two = new ItemLayout(context, (int) (60 * d));
			twoAndBitmap = new ItemLayout(context, (int) (60 * d));
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		private static TextView copy(TextView template, CharSequence text, Context context) {
			TextView tv = new TextView(context);
			tv.setText(text);
			tv.setTextSize(0, template.getTextSize());
			tv.setTextColor(template.getTextColors());
			tv.setGravity(template.getGravity());
			if (template.getBackground() instanceof ColorDrawable)
				tv.setBackgroundColor(((ColorDrawable) template.getBackground()).getColor());
			return tv;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item item = items.get(position);
			Context c = parent.getContext();
			LinearLayout row = new LinearLayout(c);
			if (item.bitmap != null) {
				ImageView iv = new ImageView(c);
				iv.setImageBitmap(item.bitmap);
				row.addView(iv, new LinearLayout.LayoutParams(item.layout.ImageView.getObject().getLayoutParams()));
			}
			LinearLayout texts = new LinearLayout(c);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.addView(copy(item.layout.Label.getObject(), item.text, c));
			if (item.text2 != null)
				texts.addView(copy(item.layout.SecondLabel.getObject(), item.text2, c));
			row.addView(texts);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.layout.itemHeight));
			return row;
		}
	}

	static Items items(ListView lv) {
		if (lv.getAdapter() == null)
			lv.setAdapter(new Items(lv.getContext()));
		return (Items) lv.getAdapter();
	}

	private void add(CharSequence text, CharSequence text2, Bitmap bitmap, Object value, ItemLayout layout) {
		Item item = new Item();
		item.text = text;
		item.text2 = text2;
		item.bitmap = bitmap;
		item.value = value;
		item.layout = layout;
		Items items = items(getObject());
		items.items.add(item);
		items.notifyDataSetChanged();
	}

	public ItemLayout getSingleLineLayout() {
		return items(getObject()).single;
	}

	public ItemLayout getTwoLinesLayout() {
		return items(getObject()).two;
	}

	public ItemLayout getTwoLinesAndBitmap() {
		return items(getObject()).twoAndBitmap;
	}

	public void AddSingleLine(CharSequence text) {
		add(text, null, null, text, getSingleLineLayout());
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		add(text, null, null, value, getSingleLineLayout());
	}

	public void AddTwoLines(CharSequence text, CharSequence text2) {
		add(text, text2, null, text, getTwoLinesLayout());
	}

	public void AddTwoLinesAndBitmap(CharSequence text, CharSequence text2, Bitmap bitmap) {
		add(text, text2, bitmap, text, getTwoLinesAndBitmap());
	}

	public void AddTwoLinesAndBitmap2(CharSequence text, CharSequence text2, Bitmap bitmap, Object value) {
		add(text, text2, bitmap, value, getTwoLinesAndBitmap());
	}

	public int getSize() {
		return items(getObject()).getCount();
	}

	public void Clear() {
		Items items = items(getObject());
		items.items.clear();
		items.notifyDataSetChanged();
	}

	public void setFastScrollEnabled(boolean enabled) {
		getObject().setFastScrollEnabled(enabled);
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}
}
