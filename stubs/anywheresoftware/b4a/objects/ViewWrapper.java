// Stand-in for the B4A runtime's ViewWrapper: the members every B4A view shares, and the hook that raises a view's events.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Makes the Android view of this wrapper; each concrete wrapper says which. */
	protected View build(Context context) {
		// In this stub, only wrappers that override this method can be created with Initialize;
		// EditText, CheckBox, SeekBar and the other views without an override throw here, while
		// B4A itself creates them in code.
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be created in code.");
	}

	@SuppressWarnings("unchecked")
	public void Initialize(BA ba, String eventName) {
		setObject((T) build(ba.context));
		hook(ba, getObject(), eventName.toLowerCase(BA.cul));
	}

	/** Raises the view's events as <eventName>_<event> when the module has that sub. */
	public static void hook(BA ba, View v, String eventName) {
		if (eventName.length() == 0)
			return;
		if (!(v instanceof AdapterView) && ba.subExists(eventName + "_click"))
			v.setOnClickListener(view -> ba.raiseEvent(view, eventName + "_click"));
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(view -> {
				ba.raiseEvent(view, eventName + "_longclick");
				return true;
			});
		if (v instanceof ListView && ba.subExists(eventName + "_itemclick"))
			((ListView) v).setOnItemClickListener((parent, view, position, id) ->
					ba.raiseEvent(v, eventName + "_itemclick", position, parent.getItemAtPosition(position)));
		if (v instanceof Spinner)
			SpinnerWrapper.hook(ba, (Spinner) v, eventName);
		if (v instanceof EditText && ba.subExists(eventName + "_enterpressed"))
			((EditText) v).setOnEditorActionListener((view, actionId, event) -> {
				ba.raiseEvent(view, eventName + "_enterpressed");
				return true;
			});
		if (v instanceof CompoundButton && ba.subExists(eventName + "_checkedchange"))
			((CompoundButton) v).setOnCheckedChangeListener((view, checked) -> ba.raiseEvent(view, eventName + "_checkedchange", checked));
		if (ba.subExists(eventName + "_touch"))
			v.setOnTouchListener((view, e) -> {
				ba.raiseEvent(view, eventName + "_touch", e.getAction(), e.getX(), e.getY());
				return true;
			});
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	/** A view's place in its BALayout: the layout params hold what AddView or the layout gave, before any layout pass. */
	private AbsoluteLayout.LayoutParams place() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) lp : null;
	}

	public int getLeft() {
		return place() == null ? getObject().getLeft() : place().x;
	}

	public void setLeft(int left) {
		place().x = left;
		getObject().requestLayout();
	}

	public int getTop() {
		return place() == null ? getObject().getTop() : place().y;
	}

	public void setTop(int top) {
		place().y = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp == null || lp.width < 0 ? getObject().getWidth() : lp.width;
	}

	public void setWidth(int width) {
		getObject().getLayoutParams().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp == null || lp.height < 0 ? getObject().getHeight() : lp.height;
	}

	public void setHeight(int height) {
		getObject().getLayoutParams().height = height;
		getObject().requestLayout();
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		parent.removeView(getObject());
		parent.addView(getObject(), 0);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	static AbsoluteLayout.LayoutParams params(int left, int top, int width, int height) {
		return new AbsoluteLayout.LayoutParams(width, height, left, top);
	}
}
