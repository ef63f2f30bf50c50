/*
 * Robolectric tests of the quiz screen in both modes. It is reached from the start screen with
 * Screens.open on row 0, the four-question europe set. Play tests check that only the first tap of
 * a question is scored, and check the button colours. Full runs through playEurope check the last
 * and best scores that ResultActivity and the set list show. Study tests check the answer text and
 * the previous and next walk, with its toasts at both ends. The second run in a test depends on
 * the best score from the first run still being stored.
 */
package com.ixrilin.capitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	/** The right button of each question of europe.xml, the first row of the list. */
	static final int[] EUROPE = {R.id.btAns2, R.id.btAns1, R.id.btAns4, R.id.btAns3};

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * colour reads the fill of a button's GradientDrawable background, and style reads the fill of
	 * the same kind of drawable loaded from a style resource. Both return plain colour ints, so a
	 * button can be compared against the red, green or plain style.
	 */
	static int colour(PlayActivity play, int id) {
		return ((GradientDrawable) play.findViewById(id).getBackground()).getColor().getDefaultColor();
	}

	static int style(PlayActivity play, int layout) {
		return ((GradientDrawable) play.getDrawable(layout)).getColor().getDefaultColor();
	}

	/** Plays europe from the start screen, tapping the given buttons, and follows to the result. */
	static ResultActivity playEurope(int... taps) {
		// Each question is answered, then moved past with next. After the last next the play
		// screen must be finishing and must have started ResultActivity, which follow then builds.
		PlayActivity play = Screens.open(R.id.btplay, 0);
		for (int tap : taps) {
			play.findViewById(tap).performClick();
			play.findViewById(R.id.btnext).performClick();
		}
		assertTrue(play.isFinishing());
		return Screens.follow(play, ResultActivity.class);
	}

	@Test
	public void playScoresOnlyTheFirstTapOfAQuestion() {
		PlayActivity play = Screens.open(R.id.btplay, 0);
		assertEquals("What is the capital of France?", text(play, R.id.txquestion));
		assertEquals("Paris", text(play, R.id.btAns2));
		// Next stays hidden until the question has been answered.
		assertEquals(View.INVISIBLE, play.findViewById(R.id.btnext).getVisibility());

		// A wrong tap and then the right one give Wrong: 1 and Correct: 0, because only the first
		// tap is scored. The right button still turns green to show the answer.
		play.findViewById(R.id.btAns1).performClick();
		play.findViewById(R.id.btAns2).performClick();
		assertEquals("Wrong: 1", text(play, R.id.txWrongCount));
		assertEquals("Correct: 0", text(play, R.id.txCorrectCount));
		assertEquals(style(play, R.layout.buttonstyle_red), colour(play, R.id.btAns1));
		assertEquals(style(play, R.layout.buttonstyle_green), colour(play, R.id.btAns2));
		assertEquals(View.VISIBLE, play.findViewById(R.id.btnext).getVisibility());

		play.findViewById(R.id.btnext).performClick();
		assertEquals("Question: 2/4", text(play, R.id.txQuestionCount));
		// Moving to the next question puts the answer buttons back to the plain style.
		assertEquals(style(play, R.layout.buttonstyle), colour(play, R.id.btAns1));
		play.findViewById(R.id.btAns1).performClick();
		assertEquals("Correct: 1", text(play, R.id.txCorrectCount));
		assertEquals(style(play, R.layout.buttonstyle_green), colour(play, R.id.btAns1));
	}

	@Test
	public void lastQuestionSavesTheScoreShowsTheResultAndTheListShowsTheBest() {
		// Three right answers, then btAns1, which is wrong because question four's right button is
		// btAns3: score 3, best 3.
		ResultActivity result = playEurope(EUROPE[0], EUROPE[1], EUROPE[2], R.id.btAns1);
		assertEquals("Your score: 3", text(result, R.id.txLastScore));
		assertEquals("Best: 3", text(result, R.id.txHighScore));

		// Only question one is right, since question two needs btAns1 and question three btAns4:
		// score 1. The best stays 3, because a lower score does not replace it.
		result = playEurope(EUROPE[0], R.id.btAns2, R.id.btAns1, R.id.btAns1);
		assertEquals("Your score: 1", text(result, R.id.txLastScore));
		assertEquals("Best: 3", text(result, R.id.txHighScore));

		// A newly built list reads the stored best, so row 0 shows 3.
		SelectSetActivity sets = Screens.list(R.id.btplay);
		assertEquals("Best  3", SelectSetActivityTest.text(SelectSetActivityTest.row(sets, 0), R.id.txScore));
	}

	@Test
	public void studyShowsTheRightAnswerAndWalksTheSet() {
		PlayActivity study = Screens.open(R.id.btstudy, 0);
		// Study mode hides the answer buttons and shows the right answer as text instead.
		assertEquals(View.INVISIBLE, study.findViewById(R.id.btAns1).getVisibility());
		assertEquals(View.INVISIBLE, study.findViewById(R.id.btAns4).getVisibility());
		assertEquals("Paris", text(study, R.id.txAnswer));

		// On question 1, previous does not move and shows a toast.
		study.findViewById(R.id.btPrevious).performClick();
		assertEquals("This is the first question", ShadowToast.getTextOfLatestToast());

		study.findViewById(R.id.btnext).performClick();
		assertEquals("Berlin", text(study, R.id.txAnswer));
		assertEquals("Question: 2/4", text(study, R.id.txQuestionCount));
		study.findViewById(R.id.btPrevious).performClick();
		assertEquals("Paris", text(study, R.id.txAnswer));

		// From question 1, three nexts reach question 4. The fourth next cannot go further, so it
		// shows a toast and leaves Rome and 4/4 on screen.
		for (int i = 0; i < 4; i++) {
			study.findViewById(R.id.btnext).performClick();
		}
		assertEquals("This was the last question", ShadowToast.getTextOfLatestToast());
		assertEquals("Rome", text(study, R.id.txAnswer));
		assertEquals("Question: 4/4", text(study, R.id.txQuestionCount));
	}
}
