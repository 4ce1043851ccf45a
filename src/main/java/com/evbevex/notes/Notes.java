/*
 * Lists the notes stored by MainDatabase and lets the learner search, edit, delete and open them.
 * loadNotes is the one path from the database to the screen: it queries with the trimmed search
 * text, replaces notesList and tells the adapter, and it runs on resume, on each search change and
 * after each save or delete. The adapter reads notesList in groups of four, so row n's lesson id
 * sits at 4n and its note id at 4n+3. The database is opened and closed around each call rather
 * than held open.
 */
package com.evbevex.notes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.lesson.LessonDescription;

import java.util.ArrayList;

/**
 * The learner's notes, newest first, narrowed by the search box. A note can be edited or deleted,
 * and tapping it opens its lesson.
 */
public class Notes extends Activity {

	private MainDatabase myDbHelper = null;
	/** Four entries a note, as getNotesList gives them: lesson, text, time or date, note id. */
	private ArrayList<String> notesList = new ArrayList<String>();
	private NotesAdapter notesAdapter = null;
	private EditText edtSearch = null;
	/** The lesson part Notes was opened from; 0 when it was opened from the side menu. */
	private int whichFromLesson = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notes);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			whichFromLesson = extras.getInt("WhichFromLesson", 0);
		}
		// Only the helper is built here; the first load comes from onResume, which follows
		// onCreate.
		myDbHelper = new MainDatabase(Notes.this);

		((TextView) findViewById(R.id.txtNotesTitle)).setText(CommonStrings.localizedList.get(86));
		edtSearch = (EditText) findViewById(R.id.edtSearchNotes);
		edtSearch.setHint(CommonStrings.localizedList.get(87));
		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each change, a deletion too, runs a new query with the whole current text.
				loadNotes();
			}
		});

		ListView list = (ListView) findViewById(R.id.notesList);
		notesAdapter = new NotesAdapter();
		list.setAdapter(notesAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Notes.this, LessonDescription.class);
				// Row p maps to entry 4p, the note's lesson id; CLEAR_TOP closes the activities
				// above an existing LessonDescription in the task instead of stacking a new one.
				intent.putExtra("LessonId", Integer.parseInt(notesList.get(position * 4)));
				intent.putExtra("fromNotes", true);
				intent.putExtra("WhichFromNotes", whichFromLesson);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Notes written in a lesson opened from here show when the learner comes back.
		loadNotes();
	}

	private void loadNotes() {
		myDbHelper.openDB();
		// Newest date first, and within one date by descending note id.
		notesList = myDbHelper.getNotesList(edtSearch.getText().toString().trim(), "Date DESC, NotesID DESC");
		myDbHelper.CloseDB();
		notesAdapter.notifyDataSetChanged();
	}

	private void editNote(final int position) {
		final Dialog dialog = new Dialog(Notes.this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.note_dialog);
		// Back dismisses the dialog without running the close listener, so edits made before it
		// are dropped.
		dialog.setCancelable(true);

		dialog.findViewById(R.id.ViewButton).setVisibility(View.INVISIBLE);
		TextView title = (TextView) dialog.findViewById(R.id.txtLessonPartDialog);
		Button close = (Button) dialog.findViewById(R.id.CrossButton);
		final LinedEditText text = (LinedEditText) dialog.findViewById(R.id.EdtNotesDialog);
		// Both ids are read once when the dialog opens, so the save writes to the note it was
		// opened for.
		final int lessonId = Integer.parseInt(notesList.get(position * 4));
		final int noteId = Integer.parseInt(notesList.get(position * 4 + 3));
		title.setText(CommonStrings.localizedList.get(19) + " " + lessonId);
		close.setText(CommonStrings.localizedList.get(116));
		text.setText(notesList.get(position * 4 + 1));

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// As in the lesson's dialog, text that trims to empty is not saved.
				String TxtNotes = text.getText().toString().trim();
				if (TxtNotes.length() > 0) {
					myDbHelper.openDB();
					myDbHelper.UpdateNotes(lessonId, noteId, TxtNotes);
					myDbHelper.CloseDB();
					loadNotes();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void deleteNote(int position) {
		myDbHelper.openDB();
		// The note id at 4p+3 picks the row to delete; the reload then rebuilds positions to match
		// the new data.
		myDbHelper.DeleteNote(Integer.parseInt(notesList.get(position * 4 + 3)));
		myDbHelper.CloseDB();
		loadNotes();
	}

	private class NotesAdapter extends BaseAdapter {

		public int getCount() {
			// Integer division, so a trailing group of fewer than four entries is not shown.
			return notesList.size() / 4;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled, so the texts and both click listeners are set again on every call;
		 * each listener captures this call's position, which indexes notesList as it stands when
		 * clicked.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(Notes.this).inflate(R.layout.notes_row, parent, false);
			}
			((TextView) convertView.findViewById(R.id.txtNoteLesson)).setText(CommonStrings.localizedList.get(19)
					+ " " + notesList.get(position * 4));
			((TextView) convertView.findViewById(R.id.txtNoteText)).setText(notesList.get(position * 4 + 1));
			((TextView) convertView.findViewById(R.id.txtNoteTime)).setText(notesList.get(position * 4 + 2));
			convertView.findViewById(R.id.butEditNote).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					editNote(position);
				}
			});
			convertView.findViewById(R.id.butDeleteNote).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					deleteNote(position);
				}
			});
			return convertView;
		}
	}
}
