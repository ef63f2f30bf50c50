package com.ixrilin.capitals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;

/** Walks the app's screens as a user taps them, starting from MainActivity. */
final class Screens {
	static MainActivity start() {
		// setup runs the lifecycle through resume, so views and listeners exist before any click.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the activity that {@code from} asked for last, with the intent it built. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once when the screen started some other activity; with nothing started, intent
		// is null and this throws.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static SelectSetActivity list(int modeButton) {
		MainActivity main = start();
		main.findViewById(modeButton).performClick();
		return follow(main, SelectSetActivity.class);
	}

	static PlayActivity open(int modeButton, int row) {
		SelectSetActivity sets = list(modeButton);
		ListView list = (ListView) sets.findViewById(R.id.list);
		// The list needs its adapter set, or the click reaches no row.
		shadowOf(list).performItemClick(row);
		return follow(sets, PlayActivity.class);
	}
}
