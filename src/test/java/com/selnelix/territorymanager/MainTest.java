package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;

public class MainTest extends AppTest {
	@Test
	public void splashCoversHomeThenFadesAndBringsMainBack() {
		main m = start(main.class);
		int withSplash = m.layout.getChildCount();
		assertEquals(13 + 2, withSplash);
		assertFalse(main._splashshown);
		idle(2000 + 26 * 50 + 100);
		assertEquals(13, m.layout.getChildCount());
		assertTrue(main._splashshown);
		assertEquals(main.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theTerritoryListOpensOnAFreshInstall() {
		sform list = open(R.id.btnsform, sform.class);
		assertEquals(0, ((android.widget.ListView) list.findViewById(R.id.listviewsf13)).getAdapter().getCount());
	}
}
