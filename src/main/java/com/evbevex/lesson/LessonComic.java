/*
 * Shows the page before a lesson from its intent extras and the database, then hands on to the
 * lesson screen. The extras give the heading and the points, and LessonId is turned into the
 * lesson's sequence number, which keys the situation and both dialogue lists. Next sets the static
 * flag that LessonDescription reads, passes the same LessonId on and finishes this page, so back
 * does not return to it.
 */
package com.evbevex.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.CommonConstraint.CommonStaticFunction;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.dataBase.MainDatabase;

import java.util.ArrayList;

/**
 * The page before a lesson: its number, name and points, its situation and its dialogue in Russian
 * with the learner's language under each line. Going on opens the lesson itself.
 */
public class LessonComic extends Activity {

	/** Set before the lesson opens from here, so its first part plays full screen. */
	public static boolean fromLessonComic = false;

	/**
	 * Stays 1 when the intent has no extras or no LessonId, so lesson 1's texts load then.
	 */
	private int LessonId = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lesson_comic);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			LessonId = extras.getInt("LessonId", 1);
			((TextView) findViewById(R.id.comicLessonNo)).setText(extras
					.getString("LessonNoToShow"));
			((TextView) findViewById(R.id.comicLessonName)).setText(extras
					.getString("LessonName"));
			String[] description = extras.getStringArray("Description");
			StringBuilder points = new StringBuilder();
			// A missing array leaves the points empty; each point is trimmed and bulleted, and the
			// closing trim drops the last newline.
			if (description != null)
				for (String point : description)
					points.append("\u2022 ").append(point.trim()).append("\n");
			((TextView) findViewById(R.id.comicDescription)).setText(points
					.toString().trim());
		}

		MainDatabase myDbHelper = new MainDatabase(LessonComic.this);
		myDbHelper.openDB();
		// The situation and dialogue are looked up by this sequence number, not by the id from the
		// intent.
		int LessonSeqNo = myDbHelper.getLessonNumber(LessonId);
		String situation = myDbHelper.getSituationText(LessonSeqNo);
		ArrayList<String> russian = myDbHelper.getLesssonArray(LessonSeqNo,
				"Russian");
		ArrayList<String> translated = myDbHelper.getLesssonArray(
				LessonSeqNo, CommonStaticFunction.GetSelectedLangage());
		myDbHelper.CloseDB();

		((TextView) findViewById(R.id.comicSituation)).setText(Html
				.fromHtml(situation));
		StringBuilder dialogue = new StringBuilder();
		// Pairs line i of each language, Russian first, with a blank line after each pair, and the
		// shorter list just stops; with Russian A, B and translation a, the text is "A\na\n\nB"
		// after the trim.
		for (int i = 0; i < Math.max(russian.size(), translated.size()); i++) {
			if (i < russian.size())
				dialogue.append(russian.get(i)).append("\n");
			if (i < translated.size())
				dialogue.append(translated.get(i)).append("\n");
			dialogue.append("\n");
		}
		((TextView) findViewById(R.id.comicDialogue)).setText(dialogue
				.toString().trim());

		Button next = (Button) findViewById(R.id.comicNext);
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fromLessonComic = true;
				Intent intent = new Intent(LessonComic.this,
						LessonDescription.class);
				intent.putExtra("LessonId", LessonId);
				startActivity(intent);
				finish();
			}
		});
	}
}
