/*
 * Runs lesson 1's practice parts through Robolectric after a later launch of the app, reaching
 * each screen by the clicks a learner makes: lesson list, comic page, lesson. openLesson1 logs
 * every media source a player asks about in heard and lets expansion-zip entries be told apart by
 * their start offsets, so zipEntry(name) gives the source a player gets for that entry and
 * lastHeard() tells which sound played last. Answers are judged by the SoundPool's last playback
 * priority and by the RED and GREEN text colours, and a part's completion by getLessonProgress and
 * the progress bar. The @After method resets DataSource's static state so the next test starts
 * clean.
 */
package com.evbevex.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.AppHost;
import com.Hello_Hello.Russian.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.help.LessonDetailHelp;
import com.evbevex.notes.Notes;
import com.evbevex.setting.Hello_Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lesson 1's practice parts 5 to 8, the notes dialog, the help overlay, the slide menu and the
 * last part's next, opened as the app opens them: lesson list, comic, then the lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonPracticeTest {

	/** Lesson 1's read questions with their right answers. */
	private static final String[][] READ = { { "Как дела?", "Хорошо, спасибо." }, { "Привет!", "Привет!" },
			{ "Хорошо, спасибо. А у тебя?", "Тоже хорошо." }, { "Пока!", "Пока!" },
			{ "Добрый день!", "Добрый день!" }, { "До свидания!", "До свидания!" } };
	/** Lesson 1's sentences in the learner's language; sentence n is heard as Audio/1-n.mp3. */
	private static final String[] HEARD = { "Hi!", "How are you?", "Fine, thank you.", "And you?",
			"I am fine too.", "Bye!", "Good afternoon!", "Goodbye!" };
	/**
	 * The text colours the lesson gives a wrong and a right answer, compared through
	 * getCurrentTextColor.
	 */
	private static final int RED = Color.rgb(169, 9, 9), GREEN = Color.rgb(64, 114, 44);

	/**
	 * Activities launched and followed, in order.
	 */
	private final List<Activity> seen = new ArrayList<Activity>();
	/**
	 * Every media source a player was given, in order of asking; filled by the provider
	 * openLesson1 installs.
	 */
	private final List<DataSource> heard = new ArrayList<DataSource>();

	@After
	public void forgetZipSources() {
		DataSource.reset();
	}

	@Test
	public void writeItChecksTheTypedSentenceWithoutPunctuation() throws Exception {
		LessonDescription lesson = openLesson1("12345678");
		// The stored count before this part, to compare with once it is done.
		int done = CommonStaticFunction.getLessonProgress(lesson, 1);
		lesson.findViewById(R.id.Button5).performClick();
		assertEquals("Now You Write It", text(lesson, R.id.txtLessonPart));
		TextView sentence = (TextView) lesson.findViewById(R.id.txtLearning1);
		EditText typed = (EditText) lesson.findViewById(R.id.edtWriteIt);
		View mark = lesson.findViewById(R.id.butRightWrong);
		// The sentence stays hidden until a check; a wrong check reveals it.
		assertEquals(View.INVISIBLE, sentence.getVisibility());
		lesson.findViewById(R.id.ButAudioPlay).performClick();
		// Play gives sentence 1, matched by its zip entry's start offset.
		assertEquals(zipEntry("Audio/1-1.mp3"), lastHeard());

		check(lesson, "Пока");
		assertEquals(View.VISIBLE, mark.getVisibility());
		assertEquals(R.drawable.wrong_icon, shadowOf(mark.getBackground()).getCreatedFromResId());
		assertEquals(RED, typed.getCurrentTextColor());
		assertEquals(1, lastSound(lesson));
		assertEquals(View.VISIBLE, sentence.getVisibility());
		// After 2.5 s a wrong answer stays on sentence 1 with the typed text kept, so the learner
		// can try again.
		idle(2500);
		assertEquals("Привет!", sentence.getText().toString());
		assertEquals("Пока", typed.getText().toString());

		// Case, outer spaces and punctuation on either side do not count.
		String[][] right = { { " привет ", "Как дела?", "2" }, { "КАК ДЕЛА", "Хорошо, спасибо.", "3" },
				{ "Хорошо спасибо!", "А у тебя?", "4" } };
		// Each right answer, after 2.5 s, moves to the next sentence, hides it, empties the field
		// and plays that sentence; step[2] is its number, so " привет " passes for "Привет!" and
		// sentence 2 follows.
		for (String[] step : right) {
			check(lesson, step[0]);
			assertEquals(R.drawable.right_icon, shadowOf(mark.getBackground()).getCreatedFromResId());
			assertEquals(GREEN, typed.getCurrentTextColor());
			assertEquals(0, lastSound(lesson));
			idle(2500);
			assertEquals(step[1], sentence.getText().toString());
			assertEquals(View.INVISIBLE, sentence.getVisibility());
			assertEquals("", typed.getText().toString());
			assertEquals(zipEntry("Audio/1-" + step[2] + ".mp3"), lastHeard());
		}

		// The part counts once its last sentence is reached, and only once.
		for (int i = 4; i < 8; i++) {
			// Four nexts from sentence 4: before each the part is still uncounted, and the fourth
			// lands on sentence 8.
			assertEquals(done, CommonStaticFunction.getLessonProgress(lesson, 1));
			lesson.findViewById(R.id.ButAudioNext).performClick();
		}
		assertEquals(zipEntry("Audio/1-8.mp3"), lastHeard());
		// Arriving at sentence 8 counts the part.
		assertEquals(done + 1, CommonStaticFunction.getLessonProgress(lesson, 1));
		lesson.findViewById(R.id.ButAudioPrev).performClick();
		lesson.findViewById(R.id.ButAudioNext).performClick();
		// Leaving sentence 8 and coming back counts nothing more.
		assertEquals(done + 1, CommonStaticFunction.getLessonProgress(lesson, 1));
		// The bar is counted parts * 100 / 8 in integer division; done = 1 would give 2 * 100 / 8
		// = 25.
		assertEquals((done + 1) * 100 / 8, lesson.progressLesson.getProgress());
	}

	@Test
	public void readItCountsThePartAtFiveRightAnswers() throws Exception {
		LessonDescription lesson = openLesson1("12345678");
		int done = CommonStaticFunction.getLessonProgress(lesson, 1);
		lesson.findViewById(R.id.Button6).performClick();
		assertEquals("Now You Read It", text(lesson, R.id.txtLessonPart));
		// Right answers out of the five the part needs.
		assertEquals("0/5", text(lesson, R.id.txtRightQuestion));
		List<String> asked = new ArrayList<String>();
		int right = 0;
		// The loop ends at five right, or after 12 rounds at most.
		for (int round = 0; right < 5 && round < 12; round++) {
			// Only the question's first line is matched against READ.
			String question = text(lesson, R.id.txtReadQuestion).split("\n")[0];
			asked.add(question);
			String answer = null;
			for (String[] qa : READ)
				if (qa[0].equals(question))
					answer = qa[1];
			// The first question gets a wrong answer, every later one the right one.
			Button pick = null;
			// Round 0 picks a bubble not starting with the answer, later rounds one that does; if
			// several match, the last one found wins.
			for (int i = 0; i < 4; i++)
				if (bubble(lesson, i).getText().toString().startsWith(answer) == (round > 0))
					pick = bubble(lesson, i);
			pick.performClick();
			if (round == 0) {
				assertEquals(1, lastSound(lesson));
				// A wrong pick turns every bubble id 0 to 7 red.
				for (int i = 0; i < 8; i++)
					assertEquals(RED, bubble(lesson, i).getCurrentTextColor());
			} else {
				right++;
				assertEquals(0, lastSound(lesson));
				assertEquals(answer, text(lesson, R.id.txtReadAnswer));
				assertEquals(GREEN, ((TextView) lesson.findViewById(R.id.txtReadAnswer)).getCurrentTextColor());
			}
			assertEquals(right + "/5", text(lesson, R.id.txtRightQuestion));
			// The part is counted exactly when the fifth right answer lands, and not before.
			assertEquals(done + (right == 5 ? 1 : 0), CommonStaticFunction.getLessonProgress(lesson, 1));
			idle(4000);
		}
		assertEquals(5, right);
		// The first question, answered wrongly, is asked again later.
		assertTrue("the wrongly answered question comes back", asked.lastIndexOf(asked.get(0)) > 0);
		assertEquals((done + 1) * 100 / 8, lesson.progressLesson.getProgress());
		// Five right answers move the lesson on to part 7.
		assertEquals("Now You Listen", text(lesson, R.id.txtLessonPart));
	}

	@Test
	public void listenItCountsThePartWhenAllSentencesAreAnswered() throws Exception {
		LessonDescription lesson = openLesson1("12345678");
		int done = CommonStaticFunction.getLessonProgress(lesson, 1);
		lesson.findViewById(R.id.Button7).performClick();
		assertEquals("Now You Listen", text(lesson, R.id.txtLessonPart));
		assertEquals("0/8", text(lesson, R.id.txtRightListen));
		int[] bricks = { R.id.butText1, R.id.butText2, R.id.butText3, R.id.butText4 };
		int right = 0;
		for (int round = 0; right < 8 && round < 20; round++) {
			String answer = null;
			// The playing sentence is found by comparing the last heard source with entries 1 to
			// 8; HEARD gives its English, which is the right brick's text.
			for (int n = 1; n <= 8; n++)
				if (zipEntry("Audio/1-" + n + ".mp3").equals(lastHeard()))
					answer = HEARD[n - 1];
			// On round 0, ButListenPlay replays the same sentence.
			if (round == 0) {
				DataSource sentence = lastHeard();
				lesson.findViewById(R.id.ButListenPlay).performClick();
				assertEquals(sentence, lastHeard());
			}
			Button pick = null;
			// Of the four bricks, round 0 picks one whose text is not the answer, later rounds the
			// one that is.
			for (int id : bricks)
				if (((Button) lesson.findViewById(id)).getText().toString().equals(answer) == (round > 0))
					pick = (Button) lesson.findViewById(id);
			pick.performClick();
			if (round == 0) {
				assertEquals(1, lastSound(lesson));
				for (int id : bricks)
					assertEquals(RED, ((Button) lesson.findViewById(id)).getCurrentTextColor());
			} else {
				right++;
				assertEquals(0, lastSound(lesson));
				assertEquals(GREEN, pick.getCurrentTextColor());
			}
			assertEquals(right + "/8", text(lesson, R.id.txtRightListen));
			// The part is counted on the eighth right answer only.
			assertEquals(done + (right == 8 ? 1 : 0), CommonStaticFunction.getLessonProgress(lesson, 1));
			idle(3000);
		}
		assertEquals(8, right);
		// Eight right answers move the lesson on to part 8.
		assertEquals("Build Your Vocabulary", text(lesson, R.id.txtLessonPart));
	}

	@Test
	public void buildVocabularyOpensTheWordCardsOfALinkedWord() throws Exception {
		LessonDescription lesson = openLesson1("12345678");
		int done = CommonStaticFunction.getLessonProgress(lesson, 1);
		lesson.findViewById(R.id.Button8).performClick();
		// Runs what is due now so the list is filled.
		idle(0);
		ListView words = (ListView) lesson.findViewById(R.id.buildVocList);
		assertEquals(6, words.getAdapter().getCount());
		// Tapping the first row's link counts the part at once.
		assertEquals("Привет", tapLink(words, 0));
		assertEquals(done + 1, CommonStaticFunction.getLessonProgress(lesson, 1));
		assertEquals((done + 1) * 100 / 8, lesson.progressLesson.getProgress());
		GridView cards = (GridView) row(words, 0).findViewById(R.id.GridVocView_romanised);
		assertEquals(View.VISIBLE, cards.getVisibility());
		assertEquals(5, cards.getChildCount());
		// The second card's visible texts are its romanised word and its meaning; tapping it plays
		// that word's audio entry.
		assertEquals(Arrays.asList("Zdravstvuyte", "Hello (formal)"), texts(cards.getChildAt(1)));
		cards.getChildAt(1).performClick();
		assertEquals(zipEntry("Audio/WL 1_2.mp3"), lastHeard());

		// Another link opens its own cards under its row; the part stays counted once.
		assertEquals("Хорошо", tapLink(words, 1));
		// Its cards are sized by its own longest word, 8 letters (2 lines), in 2 rows.
		assertEquals((2 * 10 + 5 + 110) * 2,
				row(words, 1).findViewById(R.id.GridVocView_romanised).getLayoutParams().height);
		// Opening row 1's cards closes those of row 0.
		assertEquals(View.GONE, row(words, 0).findViewById(R.id.GridVocView_romanised).getVisibility());
		assertEquals(View.VISIBLE, row(words, 1).findViewById(R.id.GridVocView_romanised).getVisibility());
		assertEquals(done + 1, CommonStaticFunction.getLessonProgress(lesson, 1));
		// Tapping the same link again closes its cards.
		tapLink(words, 1);
		assertEquals(View.GONE, row(words, 1).findViewById(R.id.GridVocView_romanised).getVisibility());
	}

	@Test
	public void notesDialogSavesTheNoteWithItsLessonAndViewOpensNotes() throws Exception {
		LessonDescription lesson = openLesson1("12345678");
		// Notes are taken on part 6, which the Notes screen below receives as 5.
		lesson.findViewById(R.id.Button6).performClick();
		Dialog dialog = openNote(lesson, "  Privet means hi  ");
		// The dialog's title shows the note trimmed of its outer spaces.
		assertEquals("Privet means hi", ((TextView) dialog.findViewById(R.id.txtLessonPartDialog)).getText().toString());
		dialog.findViewById(R.id.CrossButton).performClick();
		assertFalse(dialog.isShowing());
		// getNotesList gives a flat list; its first two entries here are the lesson number and the
		// note.
		assertEquals(Arrays.asList("1", "Privet means hi"), notes(lesson).subList(0, 2));

		dialog = openNote(lesson, "   ");
		// A blank note leaves the title as New Note.
		assertEquals("New Note", ((TextView) dialog.findViewById(R.id.txtLessonPartDialog)).getText().toString());
		dialog.findViewById(R.id.CrossButton).performClick();
		// One saved note gives 4 entries, so the blank note saved nothing.
		assertEquals(4, notes(lesson).size());

		dialog = openNote(lesson, "Poka means bye");
		dialog.findViewById(R.id.ViewButton).performClick();
		// ViewButton saves the third note too, four more entries for 8, and opens the Notes
		// screen.
		assertEquals(8, notes(lesson).size());
		Activity notes = AppHost.follow(seen);
		assertTrue(notes instanceof Notes);
		// The part number the Notes screen receives is 5 for Button6.
		assertEquals(5, notes.getIntent().getIntExtra("WhichFromLesson", -1));
		assertTrue(AppHost.texts(notes).containsAll(Arrays.asList("Privet means hi", "Poka means bye")));
	}

	@Test
	public void writeItOpenedFromItsNoteStepsThroughItsSentences() throws Exception {
		LessonDescription lesson = openLesson1("12345678");
		lesson.findViewById(R.id.Button5).performClick();
		openNote(lesson, "Write it").findViewById(R.id.ViewButton).performClick();
		Activity notes = AppHost.follow(seen);
		((ListView) notes.findViewById(R.id.notesList)).performItemClick(null, 0, 0);
		LessonDescription again = (LessonDescription) AppHost.follow(seen);
		// The note's item reopens the lesson on the part it was taken on, here part 5.
		assertEquals("Now You Write It", text(again, R.id.txtLessonPart));
		again.findViewById(R.id.ButAudioNext).performClick();
		// The reopened part still steps to sentence 2.
		assertEquals("Как дела?", text(again, R.id.txtLearning1));
	}

	@Test
	public void lessonReleasesItsPlayersAndStopsTheBubblesWhenItCloses() throws Exception {
		LessonDescription lesson = openLesson1("12345678");
		lesson.findViewById(R.id.Button6).performClick();
		idle(100);
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Records each MediaPlayer created from here on, including those made on the way back.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Away to another screen and back, then closed.
		ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(lesson), "controller");
		// The shadow's controller takes the lesson away to another screen and back.
		controller.pause().stop().restart().start().resume();
		// After the return the bubble scroll timer is set again.
		assertNotNull(ReflectionHelpers.getField(lesson, "bubbleScrollTimer"));
		controller.pause().stop().destroy();
		// On destroy every player created since the listener was set has reached END, and the
		// timer field is null.
		assertFalse(players.isEmpty());
		for (ShadowMediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertNull(ReflectionHelpers.getField(lesson, "bubbleScrollTimer"));
	}

	@Test
	public void helpOverlayShowsOnAPartsFirstVisitAndFromTheMenu() throws Exception {
		// "6" is left out, so part 6's help has not been seen yet.
		LessonDescription lesson = openLesson1("1234578");
		lesson.findViewById(R.id.Button6).performClick();
		// The first bubble, kept to show the lesson is not rebuilt behind the overlay.
		View question = bubble(lesson, 0);
		Activity help = AppHost.follow(seen);
		assertTrue(help instanceof LessonDetailHelp);
		// The help screen receives 5 for Button6, the same numbering the Notes screen gets.
		assertEquals(5, help.getIntent().getIntExtra("WhichButton", -1));
		assertTrue(AppHost.texts(help).contains("Read the question and tap the right bubble."));
		// Opening the overlay marks part 6 as seen.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("HelpPref", 0)
				.getString("screens", "").contains("6"));

		// A touch closes the overlay; the lesson comes back as it was left.
		ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(lesson), "controller");
		// The lesson is paused while the overlay is up; a touch finishes the overlay, and on
		// resume the same bubble view is there.
		controller.pause();
		help.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(help.isFinishing());
		controller.resume();
		assertSame(question, bubble(lesson, 0));
		// The static fromHelp flag reads false after the return.
		assertFalse(LessonDescription.fromHelp);

		lesson.findViewById(R.id.Button7).performClick();
		lesson.findViewById(R.id.Button6).performClick();
		int screens = seen.size();
		AppHost.follow(seen);
		// Back on part 6 after part 7, following starts no new activity, since 6 is now seen.
		assertEquals("no overlay on a later visit", screens, seen.size());

		openMenu(lesson);
		lesson.findViewById(R.id.help).performClick();
		// The menu's help opens the overlay for the current part even though it was seen.
		help = AppHost.follow(seen);
		assertTrue(help instanceof LessonDetailHelp);
		assertEquals(5, help.getIntent().getIntExtra("WhichButton", -1));
	}

	@Test
	public void slideMenuSearchesAndOpensItsItems() throws Exception {
		LessonDescription lesson = openLesson1("12345678");
		lesson.findViewById(R.id.settings).performClick();
		// With the menu closed, pressing settings starts nothing.
		assertNull("menu closed", nextStarted());

		openMenu(lesson);
		lesson.findViewById(R.id.search).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		// Two letters are refused with an alert asking for at least three.
		assertEquals("Please write minimum three character to search.", search(search, "Пр"));
		// A match opens no alert; lowercase "привет" finds the word and the sentence holding it,
		// each with its translation.
		assertNull(search(search, "привет"));
		ListView results = (ListView) search.findViewById(R.id.searchList);
		assertEquals(2, results.getChildCount());
		assertEquals(Arrays.asList("Привет", "Hi"), texts(results.getChildAt(0)));
		assertEquals(Arrays.asList("Привет!", "Hi!"), texts(results.getChildAt(1)));
		assertEquals("No matching words or sentences were found.", search(search, "zzzz"));
		// The search that found nothing leaves the results on show as they were.
		results.requestLayout();
		// A fresh layout pass still shows the earlier first row.
		idle(0);
		assertEquals(Arrays.asList("Привет", "Hi"), texts(results.getChildAt(0)));

		openMenu(lesson);
		lesson.findViewById(R.id.settings).performClick();
		assertEquals(Hello_Setting.class.getName(), nextStarted().getComponent().getClassName());
		openMenu(lesson);
		lesson.findViewById(R.id.contactus).performClick();
		// The started intent carries the mail intent in EXTRA_INTENT, and that one is
		// ACTION_SENDTO.
		Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		openMenu(lesson);
		lesson.findViewById(R.id.ACTFLLogo).performClick();
		assertEquals("http://actfl.org", nextStarted().getDataString());
		openMenu(lesson);
		lesson.findViewById(R.id.restore_btn).performClick();
		// Restore starts the lesson screen again.
		assertEquals(LessonDescription.class.getName(), nextStarted().getComponent().getClassName());
		openMenu(lesson);
		lesson.findViewById(R.id.lessons).performClick();
		assertEquals(Hello_Lesson.class.getName(), nextStarted().getComponent().getClassName());
		// Lessons opens the lesson list and finishes this screen.
		assertTrue(lesson.isFinishing());
	}

	@Test
	public void lastPartNextOpensTheNextLessonOnlyWhenItIsOwned() throws Exception {
		LessonDescription lesson = openLesson1("12345678");
		lesson.findViewById(R.id.Button8).performClick();
		lesson.findViewById(R.id.ButNextPart).performClick();
		// With only lesson 1 owned, next from part 8 finishes the lesson, leaves moveToNextLesson
		// false and goes back to the lesson list.
		assertTrue(lesson.isFinishing());
		assertFalse(LessonDescription.moveToNextLesson);
		assertTrue(AppHost.follow(seen) instanceof Hello_Lesson);

		// Lesson 2 is marked purchased next to lesson 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
				.putString("lessonPurchased", "phone_hhrussian_lesson_1;phone_hhrussian_lesson_2;").commit();
		// A new launch starts from the lesson list; the same next now opens lesson 2's comic page.
		lesson = openLesson1From(AppHost.launch(seen));
		lesson.findViewById(R.id.Button8).performClick();
		lesson.findViewById(R.id.ButNextPart).performClick();
		Activity next = AppHost.follow(seen);
		assertTrue(next instanceof LessonComic);
		assertEquals(Arrays.asList("Lesson 2", "Introductions"), AppHost.texts(next).subList(0, 2));
	}

	/** Launches the app as later launches find it and opens lesson 1; helpScreens: parts whose help was seen. */
	private LessonDescription openLesson1(String helpScreens) throws Exception {
		// The intro video flag is stored as a later launch finds it, so AppHost.launch returns the
		// lesson list openLesson1From expects.
		AppHost.prepare();
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("INTROVIDEO2", 0).edit().putString("FlagVideo", "intro2.mp4").commit();
		app.getSharedPreferences("HelpPref", 0).edit().putString("screens", helpScreens).commit();
		// The placeholder media in the expansion zip are told apart by where their entries start.
		DataSource.setFileDescriptorTransform((fd, offset) -> "zip@" + offset);
		// Each player's source is logged in heard when Robolectric asks for its media info, and
		// every sound gets the same length, AppHost.MEDIA_MS.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			heard.add(source);
			return new ShadowMediaPlayer.MediaInfo(AppHost.MEDIA_MS, 0);
		});
		return openLesson1From(AppHost.launch(seen));
	}

	/**
	 * Taps lesson 1's image, the grid's first child, passes the comic page with comicNext and
	 * returns the lesson screen.
	 */
	private LessonDescription openLesson1From(Activity lessonList) throws Exception {
		((GridView) lessonList.findViewById(R.id.GridView01)).getChildAt(0).findViewById(R.id.imgLessonImage)
				.performClick();
		AppHost.follow(seen).findViewById(R.id.comicNext).performClick();
		return (LessonDescription) AppHost.follow(seen);
	}

	/**
	 * The source a player gets for an expansion-zip entry under openLesson1's transform: "zip@"
	 * and the entry's start offset in the zip at CommonStrings.ZipPath.
	 */
	private static DataSource zipEntry(String name) throws Exception {
		return DataSource.toDataSource("zip@"
				+ new ZipResourceFile(CommonStrings.ZipPath).getAssetFileDescriptor(name).getStartOffset());
	}

	private DataSource lastHeard() {
		// Throws if nothing has been heard yet.
		return heard.get(heard.size() - 1);
	}

	/**
	 * The priority of the last answer sound: 1 is the wrong-answer sound, 0 the right one. (The
	 * host's SoundPool gives both sounds, loaded from asset descriptors, the same id.)
	 */
	private static int lastSound(LessonDescription lesson) {
		SoundPool pool = ReflectionHelpers.getField(lesson, "soundPool");
		// Robolectric's private list of plays, read by reflection; the last entry is the latest
		// answer sound.
		List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		return played.get(played.size() - 1).priority;
	}

	private static void check(LessonDescription lesson, String typed) {
		((EditText) lesson.findViewById(R.id.edtWriteIt)).setText(typed);
		// Types the text and presses check, as the learner does.
		lesson.findViewById(R.id.btn_check).performClick();
	}

	private static Button bubble(LessonDescription lesson, int i) {
		// Bubbles are looked up by ids 0 upward inside LayLinearBubble.
		return (Button) lesson.findViewById(R.id.LayLinearBubble).findViewById(i);
	}

	/** Scrolls the row into view, as the learner does, and returns it. */
	private static View row(ListView list, int position) {
		list.setSelection(position);
		idle(0);
		// The child index counts from the first visible row: position 3 with row 2 first visible
		// is child 1.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Taps the linked word of a vocabulary row, as the row's link does; returns that word. */
	private static String tapLink(ListView words, int position) {
		TextView row = (TextView) row(words, position).findViewById(R.id.textViewVocRow);
		Spanned text = (Spanned) row.getText();
		// Only the row's first ClickableSpan is tapped.
		ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
		link.onClick(row);
		// Runs what the tap posted before the word is read back.
		idle(0);
		return text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
	}

	private static void openMenu(LessonDescription lesson) {
		// btn_aboutus is pressed only while the static menuOut flag is false, so an open menu
		// stays open; a second's wait on either side lets it slide.
		idle(1000);
		if (!CommonStrings.menuOut)
			lesson.findViewById(R.id.btn_aboutus).performClick();
		idle(1000);
		assertTrue(CommonStrings.menuOut);
	}

	/**
	 * Opens the notes dialog from the menu and types the note without saving; the caller's button
	 * press saves or closes it.
	 */
	private static Dialog openNote(LessonDescription lesson, String note) {
		openMenu(lesson);
		lesson.findViewById(R.id.notes).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.EdtNotesDialog)).setText(note);
		idle(0);
		return dialog;
	}

	private static List<String> notes(LessonDescription lesson) {
		// Opens and closes its own database connection; returns every note's fields as one flat
		// list ordered by NotesID.
		MainDatabase db = new MainDatabase(lesson);
		db.openDB();
		List<String> notes = db.getNotesList("", "NotesID");
		db.CloseDB();
		return notes;
	}

	/** Searches from the search dialog; returns the alert's message, or null when none opened. */
	private static String search(Dialog dialog, String words) throws Exception {
		EditText field = (EditText) dialog.findViewById(R.id.edtText);
		field.setText(words);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Twenty 25 ms real sleeps with looper drains, about half a second, let the search's
		// background work post back.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			idle(0);
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		// If the latest dialog is still the search dialog, or it is not showing, no alert opened.
		if (latest == dialog || !latest.isShowing())
			return null;
		// The alert is dismissed first, then its message is read.
		latest.findViewById(R.id.button1).performClick();
		return ((TextView) latest.findViewById(R.id.txt)).getText().toString();
	}

	private static Intent nextStarted() {
		// Takes the next started activity's intent off Robolectric's queue, or null when none is
		// left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// A view that is not VISIBLE hides its whole subtree; otherwise non-empty TextView texts,
		// buttons included, are gathered depth-first.
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView && ((TextView) view).length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
		return texts;
	}

	private static void idle(long ms) {
		// Moves the paused main looper's clock ahead by ms and runs whatever falls due; 0 runs
		// only what is due now.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}
}
