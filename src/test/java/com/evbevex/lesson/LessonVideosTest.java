package com.evbevex.lesson;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.CommonConstraint.CommonStaticFunction;
import com.Hello_Hello.CustomView.MultiDirectionSlidingDrawer;
import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.AppHost;
import com.Hello_Hello.Russian.Main.IntroVedio;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.help.LessonDetailHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A lesson's first part full screen and back to its second; intro 2 after the last part of lesson 1. */
@RunWith(RobolectricTestRunner.class)
public class LessonVideosTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> played = Collections.synchronizedList(new ArrayList<String>());

	@Test
	public void partOneFullScreenDoneOpensPartTwoWithPartOneCounted() throws Exception {
		Activity lesson = startLessonOne("");
		assertEquals(1, lesson.getIntent().getIntExtra("LessonId", 0));
		ActivityController<? extends Activity> full = open();
		assertTrue(full.get() instanceof FullScreen);
		assertTrue(lesson.isFinishing());
		settle(0);
		assertEquals("[Video/lesson1.mp4]", played.toString());

		full.get().findViewById(R.id.fullScreenDone).performClick();
		assertTrue(full.get().isFinishing());
		assertEquals(1, CommonStaticFunction.getLessonProgress(app, 1));
		ActivityController<? extends Activity> controller = open();
		Activity part2 = controller.get();
		assertTrue(part2 instanceof LessonDescription);
		settle(AppHost.MEDIA_MS);
		// The part's help on its first visit, and no second lesson when the video ends after Done.
		Intent help = shadowOf(app).getNextStartedActivity();
		assertEquals(1, help.getIntExtra("WhichButton", 0));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(FullScreen.doneClicked);
		assertFalse(LessonDescription.fromFullScreenVideoClass);
		// The same part as chosen from the drawer: its name and the first line of its text.
		List<String> texts = AppHost.texts(part2);
		assertTrue(texts.toString(), texts.contains("Watch and Read"));
		assertTrue(texts.toString(), texts.contains("Привет!"));
		assertEquals(12, ((TextProgressBar) part2.findViewById(R.id.progressLesson)).getProgress());
		assertDrawerOpensAndClosesByItself(part2);

		// The help closed with a touch, Play plays the part's video.
		Activity overlay = Robolectric.buildActivity(LessonDetailHelp.class, help).setup().get();
		controller.pause();
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		controller.resume();
		View play = part2.findViewById(R.id.ButVideoPlayPlay);
		assertTrue(play.isShown());
		play.performClick();
		settle(2800);
		assertTrue(AppHost.texts(part2).contains("Как дела?"));
	}

	@Test
	public void lastPartOfLessonOneAfterIntroOnePlaysIntroTwoThenMovesOn() throws Exception {
		startLessonOne("12345678");
		assertFalse(LessonComic.fromLessonComic);
		ActivityController<? extends Activity> full = open();
		assertTrue(full.get() instanceof FullScreen);
		settle(AppHost.MEDIA_MS);
		assertEquals(1, CommonStaticFunction.getLessonProgress(app, 1));
		ActivityController<? extends Activity> lesson = open();
		Activity screen = lesson.get();
		assertDrawerOpensAndClosesByItself(screen);
		// Part 1 again from the drawer plays in place: the comic's flag went with the first time.
		screen.findViewById(R.id.Button1).performClick();
		settle(0);
		assertNull(shadowOf(app).getNextStartedActivity());

		screen.findViewById(R.id.Button8).performClick();
		assertTrue(AppHost.texts(screen).contains("Build Your Vocabulary"));
		screen.findViewById(R.id.ButNextPart).performClick();
		lesson.pause().stop();
		ActivityController<? extends Activity> intro = open();
		assertTrue(intro.get() instanceof IntroVedio);
		assertEquals("intro2.mp4", intro.get().getIntent().getStringExtra("VideoName"));
		settle(AppHost.MEDIA_MS);
		assertTrue(played.toString(), played.contains("Video/intro2.mp4"));
		assertEquals("intro2.mp4", app.getSharedPreferences("INTROVIDEO2", 0).getString("FlagVideo", ""));
		assertTrue(intro.get().isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());

		lesson.restart().resume();
		assertTrue(screen.findViewById(R.id.ButNextPart).isClickable());
		screen.findViewById(R.id.ButNextPart).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Hello_Lesson.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	/**
	 * A later launch (intro 1 seen, the part helps seen as given) to lesson 1's comic page and on:
	 * returns the lesson screen opened from it.
	 */
	private Activity startLessonOne(String helpsSeen) throws Exception {
		AppHost.prepare();
		AppHost.recordPlayed(played);
		app.getSharedPreferences("INTROVIDEO2", 0).edit().putString("FlagVideo", "intro1.mp4").commit();
		app.getSharedPreferences("HelpPref", 0).edit().putString("screens", helpsSeen).commit();
		List<Activity> seen = new ArrayList<Activity>();
		Activity list = AppHost.launch(seen);
		assertTrue(list instanceof Hello_Lesson);
		GridView grid = (GridView) list.findViewById(R.id.GridView01);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgLessonImage).performClick();
		Activity comic = open().get();
		comic.findViewById(R.id.comicNext).performClick();
		assertTrue(LessonComic.fromLessonComic);
		return open().get();
	}

	/** Back from full screen, the lesson shows its drawer of parts for a moment. */
	private static void assertDrawerOpensAndClosesByItself(Activity lesson) throws InterruptedException {
		MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) lesson.findViewById(R.id.drawer);
		boolean opened = false;
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			opened |= drawer.isOpened();
		}
		assertTrue(opened);
		assertFalse(drawer.isOpened());
	}

	/** Opens the activity that the app started, as Android would. */
	private ActivityController<? extends Activity> open() throws Exception {
		settle(0);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertNotNull(next);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
		AppHost.createSurfaces(controller.get().getWindow().getDecorView());
		return controller;
	}

	/** Lets worker threads (media are prepared there) finish, then runs the main looper for ms. */
	private static void settle(int ms) throws InterruptedException {
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}
}
