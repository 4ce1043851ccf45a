/*
 * Follows the first launch one screen at a time, opening each started activity itself, so that
 * intro 1's timed captions and its skip button can be checked between steps. Time is driven
 * through the main looper. idleMainLooper moves the clock by a set amount, settle gives media
 * worker threads real time and then drains the looper, and open takes the next started intent from
 * the application's shadow and builds that activity. Intro 1 ending, by playing out or by skip,
 * must store its name under FlagVideo and start Hello_Lesson. The static flags
 * Hello_Lesson.fromIntroVideo and LessonComic.fromLessonComic are read as markers of which screen
 * handed over to which.
 */
package com.Hello_Hello.Russian.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evbevex.lesson.FullScreen;
import com.evbevex.lesson.Hello_Lesson;
import com.evbevex.lesson.LessonComic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The first launch: intro 1 with its captions, then lesson 1's comic page, then the lesson. */
@RunWith(RobolectricTestRunner.class)
public class IntroVedioTest {

	/**
	 * Captions that start at 0 ms and at 2000 ms into intro 1.
	 */
	private static final String FIRST = "Welcome! Let us learn Russian.";
	private static final String SECOND = "Each lesson starts with a short video.";

	/**
	 * Its shadow queues the intents that screens start, which open and the skip test take from it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void firstLaunchPlaysIntroOneWithCaptionsThenLessonOneComicThenTheLesson() throws Exception {
		// Returns with the clock at the first caption.
		Activity intro = startIntroOne();
		// Captions start at 0, 2000 and 4000 ms: each shows from its own start time on.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertEquals(FIRST, caption(intro));
		// 1900 + 100 = 2000 ms lands exactly on the second caption's start, so the switch is
		// checked at its boundary.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(SECOND, caption(intro));
		// With 2000 ms already run, this brings the total to AppHost.MEDIA_MS, by which point the
		// intro must have ended and finished.
		ShadowLooper.idleMainLooper(AppHost.MEDIA_MS - 2000, TimeUnit.MILLISECONDS);
		assertEquals("intro1.mp4", flagVideo());
		assertTrue(intro.isFinishing());

		assertTrue(open() instanceof Hello_Lesson);
		// Once the list is open the flag reads false. In the skip test it is still true because
		// the list has not been built there.
		assertFalse(Hello_Lesson.fromIntroVideo);
		// The lesson list goes on to lesson 1's comic page by itself.
		Activity comic = open();
		assertTrue(comic instanceof LessonComic);
		List<String> texts = AppHost.texts(comic);
		// Texts come in layout order: number, title, bullet points, story, then the dialogue with
		// each line's translation.
		assertEquals("Lesson 1", texts.get(0));
		assertEquals("Greetings", texts.get(1));
		assertTrue(texts.get(2), texts.get(2).startsWith("\u2022 Say hello and goodbye\n\u2022 Ask how"));
		assertTrue(texts.get(3), texts.get(3).contains("Two friends meet in the street"));
		assertTrue(texts.get(4), texts.get(4).startsWith("Привет!\nHi!\n\nКак дела?\nHow are you?"));

		comic.findViewById(R.id.comicNext).performClick();
		assertTrue(comic.isFinishing());
		// The comic sets the flag before the lesson opens, and the lesson clears it on opening, as
		// checked two lines below.
		assertTrue(LessonComic.fromLessonComic);
		Activity lesson = open();
		assertEquals(1, lesson.getIntent().getIntExtra("LessonId", 0));
		assertFalse(LessonComic.fromLessonComic);
		// The lesson starts FullScreen on its own, and settle lets that start happen before the
		// intent is read.
		settle();
		Intent full = shadowOf(app).getNextStartedActivity();
		assertEquals(FullScreen.class.getName(), full.getComponent().getClassName());
		assertEquals(1, full.getIntExtra("lessonOrder", 0));

		// The next launch opens the lesson list and stays there: the intro's flag went with its use.
		List<Activity> seen = new ArrayList<Activity>();
		// Two screens, launcher and lesson list, show that the stored flag skips the intro and
		// that the list did not move on to a comic this time.
		assertTrue(AppHost.launch(seen) instanceof Hello_Lesson);
		assertEquals(2, seen.size());
	}

	@Test
	public void skipEndsTheIntroOnceAndGoesOn() throws Exception {
		Activity intro = startIntroOne();
		// Skip is pressed while the first caption is on show, halfway to the second.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		intro.findViewById(R.id.introSkip).performClick();
		assertEquals("intro1.mp4", flagVideo());
		assertTrue(intro.isFinishing());
		// The video still ending behind the finished screen starts nothing more.
		ShadowLooper.idleMainLooper(AppHost.MEDIA_MS, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Hello_Lesson.class.getName(), next.getComponent().getClassName());
		// A single start came from both skip and the later end of playback.
		assertNull(shadowOf(app).getNextStartedActivity());
		// The list has not been opened here, so the flag set on the way from skip is still true.
		assertTrue(Hello_Lesson.fromIntroVideo);
	}

	/** A first launch up to intro 1 playing its first caption. */
	private Activity startIntroOne() throws Exception {
		AppHost.prepare();
		// A launcher intent as the home screen sends it; the launcher then starts the intro
		// itself.
		Robolectric.buildActivity(HHLaunchScreen.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		Activity intro = open();
		assertEquals("intro1.mp4", intro.getIntent().getStringExtra("VideoName"));
		// Up to 100 rounds of 50 ms give the media worker thread about 5 s to prepare before the
		// first caption must be on show.
		for (int i = 0; i < 100 && caption(intro).isEmpty(); i++)
			settle();
		assertEquals(FIRST, caption(intro));
		return intro;
	}

	private static String caption(Activity intro) {
		return ((TextView) intro.findViewById(R.id.introCaption)).getText().toString();
	}

	private String flagVideo() {
		// Mode 0 equals Context.MODE_PRIVATE, the mode the launcher test uses for the same file.
		return app.getSharedPreferences("INTROVIDEO2", 0).getString("FlagVideo", "");
	}

	/** Opens the activity that the app started, as Android would. */
	private Activity open() throws Exception {
		settle();
		// Each call removes the next intent from the queue, so screens are opened in the order
		// they were started.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertNotNull(next);
		Activity activity = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		// Run after setup, once the layout exists, so the whole new view tree is passed.
		AppHost.createSurfaces(activity.getWindow().getDecorView());
		return activity;
	}

	/** Lets worker threads (media are prepared there) go on; runs what the main looper has due. */
	private static void settle() throws InterruptedException {
		// Real time for worker threads, because draining the paused main looper does not wait for
		// them.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
