// Stand-in for the B4A runtime's TabHostWrapper: a TabHost whose tabs each show one view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

public class TabHostWrapper extends ViewWrapper<TabHost> {
	@Override
	protected View build(Context context) {
		TabHost host = new TabHost(context, null);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		TabWidget tabs = new TabWidget(context);
		tabs.setId(android.R.id.tabs);
		FrameLayout content = new FrameLayout(context);
		content.setId(android.R.id.tabcontent);
		column.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		host.addView(column);
		host.setup();
		return host;
	}

	public void AddTab2(String title, View content) {
		getObject().addTab(getObject().newTabSpec(title).setIndicator(title).setContent(tag -> content));
	}
}
