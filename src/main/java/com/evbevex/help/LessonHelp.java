package com.evbevex.help;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.R;

/**
 * The help overlay for the lesson list. It points out the menu, the level tabs, the lessons, the
 * lessons drawer and the complete course, and any touch closes it. Unlike LessonDetailHelp it
 * leaves LessonDescription.fromHelp alone: the lesson list has no return flag.
 */
public class LessonHelp extends Activity {

	private TextView txtHelpMenu = null, txtHelpLevel = null, txtHelp = null,
			txtHelpLesson = null, txtHelpCourse = null, txtHelpSlider = null;
	private String WhichClass = "";
	/** 1-based after onCreate adds 1; the lesson list has only page 1. */
	private int WhichButton = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			WhichClass = extras.getString("WhichClass");
			WhichButton = extras.getInt("WhichButton", 0) + 1;
		}
		setContentView(R.layout.lesson_help);
		txtHelpMenu = (TextView) findViewById(R.id.txtHelpMenu);
		txtHelpLevel = (TextView) findViewById(R.id.txtHelpLevel);
		txtHelp = (TextView) findViewById(R.id.txtHelp);
		txtHelpLesson = (TextView) findViewById(R.id.txtHelpLesson);
		txtHelpCourse = (TextView) findViewById(R.id.txtHelpCourse);
		txtHelpSlider = (TextView) findViewById(R.id.txtHelpSlider);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"Franklin Gothic Medium.ttf");
		TextView[] texts = { txtHelpMenu, txtHelpLevel, txtHelp, txtHelpLesson,
				txtHelpCourse, txtHelpSlider };
		for (TextView text : texts)
			text.setTypeface(font);

		txtHelpMenu.setText(CommonStrings.localizedList.get(161));
		txtHelpLevel.setText(CommonStrings.localizedList.get(160));
		txtHelp.setText(CommonStrings.localizedList.get(178));
		txtHelpLesson.setText(CommonStrings.localizedList.get(165));
		// With the complete course bought, the buy banner's place shows the course progress.
		txtHelpCourse.setText(CommonStrings.localizedList
				.get(CommonStrings.hasCompleteCourse ? 179 : 166));
		txtHelpSlider.setText(CommonStrings.localizedList.get(162));

		// Any other page than the lesson list's first leaves only the main text.
		if (!"Lesson".equalsIgnoreCase(WhichClass) || WhichButton != 1)
			for (TextView text : texts)
				if (text != txtHelp)
					text.setVisibility(View.INVISIBLE);
	}

	// Any touch closes the help overlay
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		finish();
		return super.dispatchTouchEvent(ev);
	}
}
