/*
 * Checks under Robolectric which screens a launch passes through, depending on whether the intro
 * video is already recorded as seen. Each test resets the host with AppHost.prepare, has
 * AppHost.launch fill a list with every activity it opened, and compares their classes in order.
 * With no FlagVideo entry in the INTROVIDEO2 preferences the launch must go through the intro, the
 * lesson list and lesson 1's comic page, and store the intro's name at the end. With that entry
 * written first it must stop at the lesson list.
 */
package com.Hello_Hello.Russian.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.evbevex.lesson.Hello_Lesson;
import com.evbevex.lesson.LessonComic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HHLaunchScreenTest {

	@Test
	public void firstLaunchPlaysTheIntroThenOpensLessonOne() throws Exception {
		AppHost.prepare();
		List<Activity> seen = new ArrayList<Activity>();
		// The list receives each opened activity in order. LessonComic as the fourth entry shows
		// that the lesson list went on to lesson 1 without any tap.
		AppHost.launch(seen);

		assertEquals(Arrays.asList(HHLaunchScreen.class, IntroVedio.class, Hello_Lesson.class, LessonComic.class),
				classes(seen));
		Activity intro = seen.get(1);
		assertEquals("intro1.mp4", intro.getIntent().getStringExtra("VideoName"));
		assertEquals("playing", intro.getIntent().getStringExtra("isplayVideo"));
		List<String> captions = Arrays.asList("Welcome! Let us learn Russian.", "Each lesson starts with a short video.",
				"Then you read, speak, write and listen.");
		// Only one of the three captions needs to be on show, since which one is visible depends
		// on how far the video had played when the launch stopped.
		assertTrue(AppHost.texts(intro).toString(), AppHost.texts(intro).stream().anyMatch(captions::contains));
		assertTrue(AppHost.texts(seen.get(2)).containsAll(Arrays.asList("Beginner", "Lessons", "Greetings")));
		assertTrue(AppHost.texts(seen.get(3)).containsAll(Arrays.asList("Lesson 1", "Greetings")));
		// Intro 1's name is stored once it is done. The second test writes this same value to act
		// as a launch after the intro was seen.
		assertEquals("intro1.mp4", RuntimeEnvironment.getApplication()
				.getSharedPreferences("INTROVIDEO2", Context.MODE_PRIVATE).getString("FlagVideo", ""));
	}

	@Test
	public void laterLaunchOpensTheLessonList() throws Exception {
		AppHost.prepare();
		// commit writes at once, so the value is in place before the launcher reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("INTROVIDEO2", Context.MODE_PRIVATE).edit()
				.putString("FlagVideo", "intro1.mp4").commit();
		List<Activity> seen = new ArrayList<Activity>();
		Activity last = AppHost.launch(seen);

		assertEquals(Arrays.asList(HHLaunchScreen.class, Hello_Lesson.class), classes(seen));
		List<String> texts = AppHost.texts(last);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Beginner", "Intermediate", "Advanced",
				"Complete Course", "Lessons", "Lesson 1", "Greetings", "Lesson 2", "Introductions",
				"Say hello and goodbye", "In this lesson:")));
	}

	/**
	 * Turns the activities into their classes so the whole screen order can be checked with one
	 * assertEquals.
	 */
	private static List<Class<?>> classes(List<Activity> seen) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Activity activity : seen) {
			classes.add(activity.getClass());
		}
		return classes;
	}
}
