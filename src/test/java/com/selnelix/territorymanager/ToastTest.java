/*
 * Checks the bundled toast library's wrappers over main under Robolectric. Each test builds a
 * toast and shows it, then lets the looper run with idle. It then picks the toast's root views out
 * of everything the window manager holds, using the ROOT_LAYOUT tag, and inspects their
 * background, layout width or tagged children. home runs before every test: it first clears the
 * library's static toast manager, then starts main, and only then builds the wrapper from
 * main.processBA.
 */
package com.selnelix.territorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import anywheresoftware.it.giuseppe.salvi.notification.core.ToastShowWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.library.ToastMessageShowWrapper;
import anywheresoftware.it.giuseppe.salvi.notification.core.utility.graphics.RoundedWrapper;

/** The bundled toast library, shown over Main as the screens show it. */
public class ToastTest extends AppTest {
	/**
	 * Built again in home for each test and initialized with the event prefix "toast".
	 */
	ToastMessageShowWrapper toast;

	@Before
	public void home() throws Exception {
		// mManagerSuperToast is static, so it would outlive a test; nulling it by reflection
		// (setAccessible, as it is not public) starts each test without the previous test's
		// manager.
		Field queue = Class.forName(ToastShowWrapper.class.getName() + "$ToastManager").getDeclaredField("mManagerSuperToast");
		queue.setAccessible(true);
		queue.set(null, null);
		// Started before the wrapper below, since Initialize takes main.processBA.
		start(main.class);
		toast = new ToastMessageShowWrapper();
		toast.Initialize(main.processBA, "toast");
	}

	/** The toasts on screen, beside the activity's own window. */
	static List<View> shown() {
		List<View> toasts = new ArrayList<View>();
		// The shadow lists every view added to the window manager, the activity's own included;
		// keeping only ROOT_LAYOUT views leaves an empty list when no toast is up.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.processBA.context.getSystemService(Context.WINDOW_SERVICE))).getViews())
			if (v.getTag() == ToastShowWrapper.ButtonTAG.ROOT_LAYOUT)
				toasts.add(v);
		return toasts;
	}

	static View part(ToastShowWrapper.ButtonTAG tag) {
		// Looks only in the first toast; get(0) throws IndexOutOfBoundsException when none is
		// shown.
		return shown().get(0).findViewWithTag(tag);
	}

	@Test
	public void aBackgroundChosenBeforeTheTextIsKept() {
		ToastShowWrapper t = new ToastShowWrapper(main.processBA.context);
		// Uses ToastShowWrapper directly, so the events are registered through the static
		// setEvents rather than Initialize.
		ToastShowWrapper.setEvents(main.processBA, "toast", false);
		// The colour is set before the text; afterwards the root's background must still be a
		// RoundedWrapper.
		t.setBackGroundColor(Color.RED);
		t.setText("Saved");
		t.Show();
		idle(10);
		assertTrue(shown().get(0).getBackground() instanceof RoundedWrapper);
	}

	@Test
	public void buttonsAloneOrAGradientWithoutOrientationShow() {
		// A toast of one button and no text must still put exactly one root on screen.
		toast.withButton("OK", "", "").Show();
		idle(10);
		assertEquals(1, shown().size());
		// A gradient with no orientation; the button toast is cancelled so that after 600 ms this
		// toast is the one read at index 0.
		toast.create("Saved").withBackGroundGradient(Color.RED, Color.BLUE).Show();
		toast.Cancel();
		idle(600);
		assertTrue(shown().get(0).getBackground() instanceof RoundedWrapper);
	}

	@Test
	public void textAndTitleKeepTheirOwnShadowsAndTheDividerItsOpaqueColour() {
		// The asserts read each shadow's first argument back as its radius (1 for the text, 4 for
		// the title).
		toast.create("Saved").withTitle("Territory").withTextShadow(1, 2, 3, Color.RED).withTitleShadow(4, 5, 6, Color.BLUE)
				.withDividerColor(Color.GREEN).withDividerToText(true).Show();
		idle(10);
		TextView text = (TextView) part(ToastShowWrapper.ButtonTAG.TEXT_VIEW);
		TextView title = (TextView) part(ToastShowWrapper.ButtonTAG.TITLE_VIEW);
		assertEquals(1f, text.getShadowRadius(), 0);
		assertEquals(Color.RED, text.getShadowColor());
		assertEquals(4f, title.getShadowRadius(), 0);
		assertEquals(Color.BLUE, title.getShadowColor());
		// The divider's background must be a plain ColorDrawable; any other drawable fails with
		// ClassCastException.
		assertEquals(Color.GREEN, ((ColorDrawable) part(ToastShowWrapper.ButtonTAG.DIVIDER_1).getBackground()).getColor());
	}

	@Test
	public void buttonsUpsideDownTakeTheScreensWidth() {
		// With the display turned 180 degrees the root's width must be positive, so neither
		// MATCH_PARENT (-1) nor WRAP_CONTENT (-2).
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_180);
		toast.withButton("OK", "No", "").Show();
		idle(10);
		assertTrue(shown().get(0).getLayoutParams().width > 0);
	}

	@Test
	public void cancellingTheCurrentToastShowsTheNextAndItsTimeoutFindsNothingToRemove() {
		toast.create("first").Show();
		// The second toast waits while the first is shown.
		toast.create("second").Show();
		idle(10);
		toast.Cancel();
		// After Cancel and 600 ms, the second toast's text must be on screen.
		idle(600);
		assertEquals("second", ((TextView) part(ToastShowWrapper.ButtonTAG.TEXT_VIEW)).getText().toString());
		// 5000 ms more lets the pending timeouts run; they must throw nothing and leave no toast
		// root.
		idle(5000);
		assertTrue(shown().isEmpty());
	}
}
