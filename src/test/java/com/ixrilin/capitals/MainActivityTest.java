/*
 * Robolectric tests of the start screen. Each test builds MainActivity through Screens, taps one
 * button or menu item, and checks what the tap produces: a title, a dialog, a started intent, a
 * toast or a finish. Screens.follow both checks the class of the intent that was just started and
 * starts that screen, so the mode and link checks run on the next activity as a user would reach
 * it.
 */
package com.ixrilin.capitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startScreenIsTitledAndPlayAndStudyOpenTheListInTheirMode() {
		MainActivity main = Screens.start();
		assertEquals("Capitals Quiz", main.getTitle().toString());
		// The ad banner's view must be visible as soon as the start screen is shown.
		assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());

		// Each click is followed at once, so each Mode is read from an activity built with the
		// intent from that same click.
		main.findViewById(R.id.btplay).performClick();
		assertEquals("PLAY", Screens.follow(main, SelectSetActivity.class).Mode);
		main.findViewById(R.id.btstudy).performClick();
		assertEquals("STUDY", Screens.follow(main, SelectSetActivity.class).Mode);
	}

	@Test
	public void aboutButtonShowsTheAboutDialog() {
		Screens.start().findViewById(R.id.btAbout).performClick();
		// getLatestAlertDialog returns the last dialog created, so this is the About dialog only
		// if the click built one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("About", shadowOf(dialog).getTitle().toString());
		assertEquals("sampledeveloper.example", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void aboutMenuItemOpensTheAboutScreenWithTheLinkedAddress() {
		MainActivity main = Screens.start();
		// clickMenuItem returns whether the activity handled the item, so an unhandled item fails
		// here before follow is reached.
		assertTrue(shadowOf(main).clickMenuItem(R.id.menu_about));
		About about = Screens.follow(main, About.class);
		assertEquals("About", about.getTitle().toString());
		TextView web = (TextView) about.findViewById(R.id.txweb);
		assertEquals("quizstudio.example", web.getText().toString());
		// getUrls lists the link spans in the text. Exactly one span with the expected URL means
		// the address was turned into a single link.
		URLSpan[] links = web.getUrls();
		assertEquals(1, links.length);
		assertEquals("http://quizstudio.example", links[0].getURL());
	}

	@Test
	public void marketButtonsToastWhenNoAppHandlesTheMarket() {
		// With checkActivities on, startActivity throws when no activity resolves the intent, as
		// on a device without a market app. The toast shows that both buttons handle that case.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MainActivity main = Screens.start();
		for (int button : new int[] {R.id.btmore_apps, R.id.btrate_us}) {
			// The toast is reset before each button, so the second button's check cannot pass on
			// the first button's toast.
			ShadowToast.reset();
			main.findViewById(button).performClick();
			assertEquals("Can not access the market", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void marketButtonsOpenTheMarketWhereAnAppHandlesIt() {
		// Without checkActivities the intent is only recorded, not resolved, so the started market
		// intent can be inspected directly.
		MainActivity main = Screens.start();
		main.findViewById(R.id.btrate_us).performClick();
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.ixrilin.capitals", market.getDataString());
	}

	@Test
	public void exitClosesTheStartScreen() {
		MainActivity main = Screens.start();
		main.findViewById(R.id.btexit).performClick();
		// isFinishing turns true once finish has been called on the screen.
		assertTrue(main.isFinishing());
	}
}
