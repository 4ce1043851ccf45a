/*
 * Checks that a lesson part counts once toward progress and that the lesson list opened afterwards
 * shows those counts as lesson and course percentages. Progress is stored through setProgress
 * first, then the app is launched through AppHost to read the list's bars.
 */
package com.CommonConstraint;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.AppHost;
import com.Hello_Hello.Russian.Main.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonStaticFunctionTest {

	@Test
	public void partsCountOnceAndTheLessonListShowsLessonAndCourseProgress() throws Exception {
		// Resets the app's static state and lays the expansion file before anything is stored.
		AppHost.prepare();
		Application app = RuntimeEnvironment.getApplication();
		// setProgress returns the lesson's percent, truncated: one part of eight gives 12, the
		// repeat still 12, a second part 25.
		assertEquals(12, CommonStaticFunction.setProgress(app, 1, 3));
		assertEquals(12, CommonStaticFunction.setProgress(app, 1, 3));
		assertEquals(25, CommonStaticFunction.setProgress(app, 1, 8));
		assertEquals(2, CommonStaticFunction.getLessonProgress(app, 1));
		assertEquals(0, CommonStaticFunction.getLessonProgress(app, 2));
		for (int part = 1; part <= 8; part++) {
			CommonStaticFunction.setProgress(app, 1, part);
			CommonStaticFunction.setProgress(app, 3, part);
		}
		// Part 5 was already counted in the loop, so this call adds nothing and lesson 1 stays at
		// 8 of 8, that is 100.
		assertEquals(100, CommonStaticFunction.setProgress(app, 1, 5));
		assertEquals(8, CommonStaticFunction.getLessonProgress(app, 1));
		for (int part = 1; part <= 4; part++) {
			CommonStaticFunction.setProgress(app, 2, part);
			CommonStaticFunction.setProgress(app, 30, part);
		}
		assertEquals(4, CommonStaticFunction.getLessonProgress(app, 30));

		// 24 of the course's 240 parts, with the complete course bought.
		app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
				.putString("lessonPurchased", "OldUser;").commit();
		app.getSharedPreferences("INTROVIDEO2", Context.MODE_PRIVATE).edit()
				.putString("FlagVideo", "intro1.mp4").commit();
		Activity list = AppHost.launch(new ArrayList<Activity>());
		TextProgressBar course = (TextProgressBar) list.findViewById(R.id.progressLesson);
		assertEquals(View.VISIBLE, course.getVisibility());
		// Lessons 1 and 3 add 8 parts each and lessons 2 and 30 add 4 each, which gives the bar's
		// 10.
		assertEquals(10, course.getProgress());
		GridView grid = (GridView) list.findViewById(R.id.GridView01);
		assertEquals("Lesson 1", ((TextView) grid.getChildAt(0).findViewById(R.id.txtLessonNo)).getText());
		assertEquals(100, ((TextProgressBar) grid.getChildAt(0).findViewById(R.id.LessonProgressBar)).getProgress());
		// The second cell's 50 is 4 of 8 parts.
		assertEquals(50, ((TextProgressBar) grid.getChildAt(1).findViewById(R.id.LessonProgressBar)).getProgress());
	}
}
