/*
 * Sets a scale rate for the layout, then scales every view in the given map.
 */
package com.selnelix.territorymanager.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_datedue {

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		// Overrides the 0.3 set just above, so scaleAll uses 0.1.
		LayoutBuilder.setScaleRate(0.1);
		LayoutBuilder.scaleAll(views);
	}
}
