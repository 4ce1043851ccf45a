/*
 * Switches the app's language in Settings, which is opened first from the lesson list's side menu
 * and later from a lesson screen, and checks the texts of Settings, the list, the comic and the
 * lesson. Screens opened through AppHost are recorded in seen; the helpers away and back move an
 * existing screen through pause/stop and restart/start/resume with Instrumentation. After a
 * language change, the list finishes itself when it comes back, and reopened picks up the new
 * list.
 */
package com.evbevex.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.Hello_Hello.Russian.Main.AppHost;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.lesson.Hello_Lesson;
import com.evbevex.lesson.LessonComic;
import com.evbevex.lesson.LessonDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Hello_SettingTest {

	/**
	 * Screens AppHost opened, in order; last searches it for the newest screen of a type.
	 */
	private final List<Activity> seen = new ArrayList<Activity>();

	@Test
	public void switchLanguageAndBack() throws Exception {
		AppHost.prepare();
		// Marks intro 1 as seen, so launch lands on the lesson list.
		RuntimeEnvironment.getApplication().getSharedPreferences("INTROVIDEO2", Context.MODE_PRIVATE).edit()
				.putString("FlagVideo", "intro1.mp4").commit();
		Activity list = AppHost.launch(seen);
		assertTrue(list instanceof Hello_Lesson);
		assertTrue(AppHost.texts(list).contains("Greetings"));

		Hello_Setting setting = openSettings(list);
		assertEquals("Settings", text(setting, R.id.txtSettingTitle));
		assertTrue(text(setting, R.id.txtAboutUs).startsWith("Russian for beginners"));
		choose(setting, "Spanish");
		assertEquals("Ajustes", text(setting, R.id.txtSettingTitle));
		assertTrue(text(setting, R.id.txtAboutUs).startsWith("Ruso para principiantes"));
		close(setting, list);
		// The old list is finishing, and follow gives the new one, built in Spanish.
		list = reopened(list);
		List<String> texts = AppHost.texts(list);
		assertEquals("Lecciones", text(list, R.id.lessons_header));
		assertTrue(texts.contains("Principiante"));
		assertTrue(texts.contains("Saludos"));
		assertTrue(texts.contains("Lección 1"));
		assertFalse(texts.contains("Greetings"));

		// A lesson opened from the list is in Spanish, and so is the lesson screen.
		GridView grid = (GridView) list.findViewById(R.id.GridView01);
		grid.getChildAt(0).findViewById(R.id.imgLessonImage).performClick();
		// The comic now covers the list, so the list is paused and stopped first.
		away(list);
		Activity comic = AppHost.follow(seen);
		assertTrue(comic instanceof LessonComic);
		assertTrue(AppHost.texts(comic).containsAll(Arrays.asList("Lección 1", "Saludos")));
		comic.findViewById(R.id.comicNext).performClick();
		AppHost.follow(seen);
		Activity lesson = last(LessonDescription.class);
		assertTrue(AppHost.texts(lesson).contains("Mira y lee"));
		// The drawer opens and closes by itself on real-time timers after the full-screen video.
		Thread.sleep(2600);
		// A zero-length idle runs whatever the drawer's timers have made due by now.
		ShadowLooper.idleMainLooper(0, TimeUnit.MILLISECONDS);

		// Back to English from the lesson's own menu: the lesson and then the list follow.
		setting = openSettings(lesson);
		choose(setting, "English");
		assertEquals("Settings", text(setting, R.id.txtSettingTitle));
		// Unlike the list, the lesson screen is expected to show English again without being
		// reopened.
		close(setting, lesson);
		assertTrue(AppHost.texts(lesson).contains("Watch and Read"));
		away(lesson);
		// Bringing the list back is what makes it finish and reopen in English.
		back(list);
		list = reopened(list);
		texts = AppHost.texts(list);
		assertEquals("Lessons", text(list, R.id.lessons_header));
		assertTrue(texts.contains("Beginner"));
		assertTrue(texts.contains("Greetings"));
		assertFalse(texts.contains("Saludos"));
	}

	private Hello_Setting openSettings(Activity from) throws Exception {
		from.findViewById(R.id.btn_aboutus).performClick();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		from.findViewById(R.id.settings).performClick();
		Activity setting = AppHost.follow(seen);
		// Settings now covers the screen it was opened from.
		away(from);
		return (Hello_Setting) setting;
	}

	/** The list, on coming back after a language change, opens itself anew. */
	private Activity reopened(Activity list) throws Exception {
		assertTrue(list.isFinishing());
		Activity again = AppHost.follow(seen);
		assertTrue(again instanceof Hello_Lesson);
		return again;
	}

	private void choose(Hello_Setting setting, String language) {
		ListView languages = (ListView) setting.findViewById(R.id.languageList);
		for (int i = 0; i < languages.getCount(); i++) {
			// Items are compared by their text; getChildAt(i) assumes that every item is laid out
			// from the top of the list.
			if (language.equals(languages.getItemAtPosition(i))) {
				languages.performItemClick(languages.getChildAt(i), i, i);
			}
		}
		// The checked item confirms the choice; when no item matched, this assertion fails.
		assertEquals(language, languages.getItemAtPosition(languages.getCheckedItemPosition()));
	}

	/** Back from Settings to the screen that opened it. */
	private void close(Hello_Setting setting, Activity to) {
		// Back is expected to finish Settings.
		setting.onBackPressed();
		assertTrue(setting.isFinishing());
		back(to);
	}

	private static void away(Activity activity) {
		// A new Instrumentation calls the lifecycle methods directly on the activity.
		Instrumentation host = new Instrumentation();
		host.callActivityOnPause(activity);
		host.callActivityOnStop(activity);
	}

	private static void back(Activity activity) {
		Instrumentation host = new Instrumentation();
		host.callActivityOnRestart(activity);
		host.callActivityOnStart(activity);
		host.callActivityOnResume(activity);
		// Gives work posted on resume, such as a reopen after a language change, a second to run.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
	}

	/**
	 * The newest recorded screen of the type, or null when none was seen.
	 */
	private Activity last(Class<?> type) {
		for (int i = seen.size() - 1; i >= 0; i--) {
			if (type.isInstance(seen.get(i))) {
				return seen.get(i);
			}
		}
		return null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
