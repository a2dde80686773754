// Stand-in for the B4A runtime's Colors: the named colours and the colour builders.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int Black = Color.BLACK, White = Color.WHITE, Red = Color.RED, Green = Color.GREEN,
			Blue = Color.BLUE, Yellow = Color.YELLOW, Cyan = Color.CYAN, Gray = Color.GRAY, LightGray = Color.LTGRAY,
			DarkGray = Color.DKGRAY, Transparent = Color.TRANSPARENT;

	public static int RGB(int r, int g, int b) {
		return Color.rgb(r, g, b);
	}

	public static int ARGB(int a, int r, int g, int b) {
		return Color.argb(a, r, g, b);
	}
}
