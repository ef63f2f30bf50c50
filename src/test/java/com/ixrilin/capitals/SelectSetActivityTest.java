/*
 * Robolectric tests of the set list, opened from the start screen in play or study mode. The rows
 * are read through the list's adapter to check the name, condition, question count, best score and
 * icon of each set in the data file. Tapping a row must open that set in the list's mode. Under a
 * locale with no data file the list must be left without an adapter and show a toast.
 */
package com.ixrilin.capitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectSetActivityTest {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Builds the row through getView with no recycled view, so the row is made from the adapter's
	 * data whether or not the ListView has laid it out yet.
	 */
	static View row(SelectSetActivity sets, int position) {
		ListView list = (ListView) sets.findViewById(R.id.list);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listShowsEverySetOfTheDataFile() {
		SelectSetActivity sets = Screens.list(R.id.btplay);
		assertEquals("Choose a set", sets.getTitle().toString());
		ListView list = (ListView) sets.findViewById(R.id.list);
		// Two sets: Europe with four questions and Asia with three, in that order.
		assertEquals(2, list.getAdapter().getCount());

		String[][] rows = {{"Europe", "Capitals of European countries", "4"}, {"Asia", "Capitals of Asian countries", "3"}};
		int[] icons = {R.drawable.icon_europe, R.drawable.icon_asia};
		for (int i = 0; i < rows.length; i++) {
			View row = row(sets, i);
			assertEquals(rows[i][0], text(row, R.id.txSetName));
			assertEquals(rows[i][1], text(row, R.id.txCondition));
			assertEquals(rows[i][2], text(row, R.id.txCount));
			// Nothing has been played in this test, so every set's best is still 0.
			assertEquals("Best  0", text(row, R.id.txScore));
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void tapOnARowOpensThatSetInTheListsMode() {
		SelectSetActivity sets = Screens.list(R.id.btstudy);
		// Row 1 is Asia. The tap must pass its file name and the list's mode to PlayActivity,
		// which then counts three questions, and the list must finish itself.
		shadowOf((ListView) sets.findViewById(R.id.list)).performItemClick(1);
		PlayActivity play = Screens.follow(sets, PlayActivity.class);
		assertEquals("asia", play.getIntent().getStringExtra("SetFile"));
		assertEquals("STUDY", play.getIntent().getStringExtra("Mode"));
		assertEquals(Integer.valueOf(3), play.QuestionCount);
		assertTrue(sets.isFinishing());
	}

	@Test
	@Config(qualifiers = "de")
	public void listWithoutADataFileForTheLanguageSaysSo() {
		SelectSetActivity sets = Screens.list(R.id.btplay);
		assertEquals(null, ((ListView) sets.findViewById(R.id.list)).getAdapter());
		assertEquals("The sets could not be loaded", ShadowToast.getTextOfLatestToast());
	}
}
