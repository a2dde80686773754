// Stand-in for the B4A runtime's ScrollViewWrapper: a ScrollView whose one child is a panel of the given height.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private static ScrollView withPanel(ScrollView sv, int height) {
		sv.addView(new BALayout(sv.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return sv;
	}

	public void Initialize(BA ba, int innerHeight) {
		setObject(withPanel(new ScrollView(ba.context), innerHeight));
	}

	public PanelWrapper getPanel() {
		if (getObject().getChildCount() == 0)
			withPanel(getObject(), ViewGroup.LayoutParams.WRAP_CONTENT);
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}

	public int getScrollPosition() {
		return getObject().getScrollY();
	}

	public void setScrollPosition(int y) {
		getObject().scrollTo(0, y);
	}

	public void FullScroll(boolean bottom) {
		getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
	}
}
