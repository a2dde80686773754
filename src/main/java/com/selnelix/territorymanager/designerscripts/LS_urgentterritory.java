/*
 * Sets a scale rate for the layout, then scales every view in the given map.
 */
package com.selnelix.territorymanager.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_urgentterritory {

	public static void LS_1024x600_1_5(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		// Overrides the 0.3 above, so scaleAll runs with the negative rate -0.6.
		LayoutBuilder.setScaleRate(-0.6);
		LayoutBuilder.scaleAll(views);
	}
}
