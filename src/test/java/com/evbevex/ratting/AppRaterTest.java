/*
 * Checks when the lesson list's launches bring up the rate dialog, by seeding the "apprater"
 * preferences with a launch count and a first-launch date. Each launch adds one to the count: the
 * first launch makes 6 after 4 days, and no dialog shows. The second makes 7, but the first-launch
 * date is only 2 days back, and again no dialog shows. The third makes 8 with 4 days, and the
 * dialog appears. After "No thanks", a further launch shows no new dialog and leaves the count at
 * 8.
 */
package com.evbevex.ratting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.Hello_Hello.Russian.Main.AppHost;
import com.evbevex.lesson.Hello_Lesson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rate dialog that the lesson list's launches lead to. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	/**
	 * One day in milliseconds, used to move the first-launch date back.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	public void rateDialogNeedsSevenLaunchesOverThreeDaysAndNoThanksIsFinal() throws Exception {
		AppHost.prepare();
		// Marks intro 1 as seen, so each launch lands on the lesson list.
		RuntimeEnvironment.getApplication().getSharedPreferences("INTROVIDEO2", 0).edit()
				.putString("FlagVideo", "intro1.mp4").commit();
		SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
		rater.edit().putLong("launch_count", 5).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY)
				.commit();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		rater.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
		launch();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(rate.isShowing());
		launch();
		// The same dialog object means no new one was shown.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(8, rater.getLong("launch_count", 0));
	}

	private static void launch() throws Exception {
		Activity list = AppHost.launch(new ArrayList<Activity>());
		assertTrue(list instanceof Hello_Lesson);
	}
}
