/*
 * Robolectric tests of lesson notes: writing them in a lesson's side-menu dialog, then listing,
 * searching, editing, deleting and opening them back into their lesson. AppHost.prepare comes
 * first in each test, then AppHost.launch and AppHost.follow open screens and record them in seen.
 * insert writes rows straight into the app's database, so a test can set a note's text and date.
 * row and column read what the list's adapter builds for each note, and noteDialog and click drive
 * the dialog from the lesson screen.
 */
package com.evbevex.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Hello_Hello.Russian.Main.AppHost;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.lesson.Hello_Lesson;
import com.evbevex.lesson.LessonDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/**
	 * Screens AppHost opened, in launch order; lessonOne and the note-opening check look screens
	 * up in it.
	 */
	private final List<Activity> seen = new ArrayList<Activity>();

	@Test
	public void writeFindEditDeleteAndOpenTheLesson() throws Exception {
		Activity lesson = lessonOne();
		assertTrue(AppHost.texts(lesson).contains("Watch and Read"));
		// Cross closes the dialog, and the note is still expected to be kept, since it shows up in
		// the list later.
		Dialog dialog = noteDialog(lesson, "Privet means hello");
		click(dialog, R.id.CrossButton);
		assertFalse(dialog.isShowing());
		// ViewButton is expected both to keep the note and to open Notes; the later note, Poka,
		// comes first in the list.
		click(noteDialog(lesson, "Poka means bye"), R.id.ViewButton);
		Notes notes = (Notes) AppHost.follow(seen);
		assertEquals(Arrays.asList("Poka means bye", "Privet means hello"), column(notes, R.id.txtNoteText));
		assertEquals(Arrays.asList("Lesson 1", "Lesson 1"), column(notes, R.id.txtNoteLesson));

		// Matching ignores case and finds substrings: "hello" keeps only Privet, and in the date
		// test "noon" keeps both Afternoon and Noon.
		search(notes, "hello");
		assertEquals(Arrays.asList("Privet means hello"), column(notes, R.id.txtNoteText));
		// The edit dialog opens filled with the note's text; saving it refreshes the list while
		// the search is still applied.
		row(notes, 0).findViewById(R.id.butEditNote).performClick();
		dialog = ShadowDialog.getLatestDialog();
		EditText text = (EditText) dialog.findViewById(R.id.EdtNotesDialog);
		assertEquals("Privet means hello", text.getText().toString());
		text.setText("Privet means hello or hi");
		click(dialog, R.id.CrossButton);
		assertEquals(Arrays.asList("Privet means hello or hi"), column(notes, R.id.txtNoteText));

		// Clearing the search brings back every note, so Poka's row is found by its text rather
		// than by a fixed position.
		search(notes, "");
		row(notes, column(notes, R.id.txtNoteText).indexOf("Poka means bye")).findViewById(R.id.butDeleteNote)
				.performClick();
		assertEquals(Arrays.asList("Privet means hello or hi"), column(notes, R.id.txtNoteText));

		// The note opens its lesson, at the part Notes was opened from.
		ListView list = (ListView) notes.findViewById(R.id.notesList);
		// Privet is now the only note, so its row is at position 0.
		list.performItemClick(row(notes, 0), 0, 0);
		// peek leaves the intent queued, so the follow call below can still open it.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		assertEquals(LessonDescription.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("LessonId", 0));
		assertTrue(open.getBooleanExtra("fromNotes", false));
		// The lesson part Notes came from, 1, is handed on to the lesson as WhichFromNotes.
		assertEquals(1, notes.getIntent().getIntExtra("WhichFromLesson", -1));
		assertEquals(1, open.getIntExtra("WhichFromNotes", -1));
		AppHost.follow(seen);
		Activity opened = seen.get(seen.indexOf(notes) + 1);
		assertTrue(opened instanceof LessonDescription);
		assertTrue(AppHost.texts(opened).containsAll(Arrays.asList("Watch and Read", "Привет!")));
	}

	@Test
	public void emptyTextIsNotSaved() throws Exception {
		Activity lesson = lessonOne();
		// A stored note gives the list a row to edit; the dialog saves that follow should all be
		// ignored.
		insert("Privet", null);
		click(noteDialog(lesson, "  \n "), R.id.CrossButton);
		click(noteDialog(lesson, ""), R.id.ViewButton);
		Notes notes = (Notes) AppHost.follow(seen);
		assertEquals(Arrays.asList("Privet"), column(notes, R.id.txtNoteText));
		row(notes, 0).findViewById(R.id.butEditNote).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.EdtNotesDialog)).setText(" ");
		click(dialog, R.id.CrossButton);
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("Privet"), column(notes, R.id.txtNoteText));
	}

	@Test
	public void todaysNotesShowTheTimeOlderOnesTheDateAndNoMatchListsNothing() throws Exception {
		AppHost.prepare();
		RuntimeEnvironment.getApplication().getSharedPreferences("INTROVIDEO2", Context.MODE_PRIVATE).edit()
				.putString("FlagVideo", "intro1.mp4").commit();
		Activity list = AppHost.launch(seen);
		assertTrue(list instanceof Hello_Lesson);
		// now() gives "date time", so the part before the space is today's date.
		String today = new MainDatabase(list).now().split(" ")[0];
		insert("Older", "2020-01-02 15:40:00");
		insert("Just after midnight", today + " 00:05:10");
		insert("Morning", today + " 09:30:00");
		insert("Noon", today + " 12:15:00");
		insert("Afternoon", today + " 15:40:00");
		// Here Notes is opened from the lesson list's menu, which goes straight to the Notes
		// screen rather than to a dialog.
		list.findViewById(R.id.btn_aboutus).performClick();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		list.findViewById(R.id.notes).performClick();
		Notes notes = (Notes) AppHost.follow(seen);
		assertEquals(Arrays.asList("Afternoon", "Noon", "Morning", "Just after midnight", "Older"),
				column(notes, R.id.txtNoteText));
		// Today's notes show a 12-hour time, e.g. 15:40 shows as 3:40 PM and 00:05 as 12:05 AM;
		// the older note shows only its date.
		assertEquals(Arrays.asList("3:40 PM", "12:15 PM", "09:30 AM", "12:05 AM", "2020-01-02"),
				column(notes, R.id.txtNoteTime));

		// A search that matches nothing leaves the list empty.
		search(notes, "Evening");
		assertEquals(0, column(notes, R.id.txtNoteText).size());
		search(notes, "noon");
		assertEquals(Arrays.asList("Afternoon", "Noon"), column(notes, R.id.txtNoteText));
	}

	/** Lesson 1's lesson screen, on the first launch: launcher, intro, lesson list, comic, lesson. */
	private Activity lessonOne() throws Exception {
		AppHost.prepare();
		// With no intro flag set, launch ends on lesson 1's comic page, and comicNext moves on
		// towards the lesson.
		AppHost.launch(seen).findViewById(R.id.comicNext).performClick();
		AppHost.follow(seen);
		// Searches from the newest screen backwards with no lower bound, so it needs a
		// LessonDescription in seen; without one, get(-1) throws.
		for (int i = seen.size() - 1;; i--) {
			if (seen.get(i) instanceof LessonDescription) {
				return seen.get(i);
			}
		}
	}

	/** Opens the lesson's side menu, taps Notes and types the text into the dialog. */
	private static Dialog noteDialog(Activity lesson, String text) {
		lesson.findViewById(R.id.btn_aboutus).performClick();
		// Gives the side menu a second to open before its Notes item is tapped.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		lesson.findViewById(R.id.notes).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.EdtNotesDialog)).setText(text);
		return dialog;
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// Runs what the click posted, such as the list refreshing, before the test reads anything.
		ShadowLooper.idleMainLooper();
	}

	private static void search(Notes notes, String text) {
		((EditText) notes.findViewById(R.id.edtSearchNotes)).setText(text);
		// Runs the filtering the text change posted, so the list is filtered before it is read.
		ShadowLooper.idleMainLooper();
	}

	/** The row the list shows for a note. */
	private static View row(Notes notes, int position) {
		ListView list = (ListView) notes.findViewById(R.id.notesList);
		// A null convertView makes the adapter build a new row, so every position can be read, not
		// only the rows on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static List<String> column(Notes notes, int id) {
		List<String> texts = new ArrayList<String>();
		ListView list = (ListView) notes.findViewById(R.id.notesList);
		// One text per adapter item, in list order, taken from the view with the given id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((TextView) row(notes, i).findViewById(id)).getText().toString());
		}
		return texts;
	}

	/** A lesson 1 note stored as the app stores it; date null for now. */
	private static void insert(String text, String date) {
		// The database file the app keeps its notes in, opened directly.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("New28Jun.sqlite",
				Context.MODE_PRIVATE, null);
		// Rows are for lesson 1; a null date takes MainDatabase.now(), which uses the same format
		// the app stores.
		db.execSQL("insert into Notes (lessonid, NotesName, Date) values (?, ?, ?)",
				new Object[] { 1, text, date == null ? new MainDatabase(RuntimeEnvironment.getApplication()).now() : date });
		db.close();
	}
}
