package com.selnelix.territorymanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each test runs as a new process of the app: the modules' process state is reset, as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String[] MODULES = {"main"};

	@Before
	public void newProcess() throws Exception {
		for (String module : MODULES) {
			Class<?> c = Class.forName("com.selnelix.territorymanager." + module);
			for (String name : new String[] {"isFirst", "processGlobalsRun", "mostCurrent"}) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					f.set(null, name.equals("isFirst") ? Boolean.TRUE : f.getType() == boolean.class ? Boolean.FALSE : null);
				} catch (NoSuchFieldException e) {
					// not every module has each
				}
			}
		}
	}

	/** Starts the activity as the host does and lets its first layout run activity_create. */
	static <T extends Activity> T start(Class<T> activity) {
		T a = Robolectric.buildActivity(activity).setup().get();
		idle(20);
		return a;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Answers the next modal dialog with the given button once it shows. */
	static void answer(int button) {
		new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
	}
}
