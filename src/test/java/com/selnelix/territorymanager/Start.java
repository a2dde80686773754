package com.selnelix.territorymanager;

import android.view.View;
import android.widget.Button;

import org.junit.Test;

/** The program's start: launches Main as the host does, lets the splash run out, and prints the home screen. */
public class Start extends AppTest {
	@Test
	public void run() {
		main m = start(main.class);
		// 4000 ms is longer than the 3400 ms the splash needs in MainTest.
		idle(4000);
		System.out.println("Territory Manager home screen (splash shown: " + main._splashshown + "):");
		for (int i = 0; i < m.layout.getChildCount(); i++) {
			View v = m.layout.getChildAt(i);
			if (v instanceof Button)
				System.out.println("  [" + ((Button) v).getText() + "]");
		}
	}
}
