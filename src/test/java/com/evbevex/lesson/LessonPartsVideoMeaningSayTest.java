/*
 * Drives lesson 1 through Robolectric from a first launch into its lesson screen, then clicks,
 * moves the main looper's clock and reads views, private fields and shared preferences to check
 * parts 2 to 4, the part drawer, previous/next, progress and the sound buttons. Each test starts
 * with open(), which sets ld and fills seen; every later helper reads from ld, so open() must run
 * first. click() pairs each press with settle(), so worker threads can post back before the next
 * check, while run() moves the paused main looper's clock ahead so timed captions and highlights
 * fire without real waiting. played is filled through AppHost.recordPlayed with the expansion-file
 * entry names handed to players.
 */
package com.evbevex.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.CommonConstraint.CommonStaticFunction;
import com.Hello_Hello.CustomView.MultiDirectionSlidingDrawer;
import com.Hello_Hello.Russian.Main.AppHost;
import com.Hello_Hello.Russian.Main.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/**
 * Lesson 1's parts 2 to 4 (video with text, get the meaning, now you say it), the part drawer,
 * previous/next part, the lesson's progress and the sound buttons, reached as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonPartsVideoMeaningSayTest {

	/**
	 * Every activity launched or followed, in order; the lesson ends up last, so the entry before
	 * it is the screen that led to it.
	 */
	private final List<Activity> seen = new ArrayList<Activity>();
	/** The expansion file's entries given to players, in order. */
	private final List<String> played = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * The lesson screen under test, set by open() and null before it.
	 */
	private LessonDescription ld;

	@Test
	public void videoPartShowsItsTextInTimeAndHighlightsItOnOrOff() throws Exception {
		open();
		// The screen just before the lesson in seen is the full-screen video.
		assertEquals(FullScreen.class, seen.get(seen.size() - 2).getClass());
		assertEquals("Watch and Read", text(R.id.txtLessonPart));
		// Progress is counted parts times 100 over eight parts, in integer division: 12 is 1 * 100
		// / 8, one part already counted.
		assertEquals(12, ld.progressLesson.getProgress());
		assertEquals("Привет!", text(R.id.txtLearning));

		click(R.id.ButVideoPlayPlay);
		assertTrue(player().isPlaying());
		// run() advances the looper clock, not wall time; the switch to the second caption falls
		// due within these 2.8 s.
		run(2800);
		assertEquals("Как дела?", text(R.id.txtLearning));
		assertEquals("Kak dela?", text(R.id.txtRomanised));
		// The caption's on-screen box must not overlap the closed drawer's handle.
		assertTrue(clearOfHandle(ld.findViewById(R.id.txtLearning)));
		run(400);
		// 400 ms more reaches the video's end, which counts the part: 25 is 2 * 100 / 8.
		assertEquals(25, ld.progressLesson.getProgress());

		click(R.id.BottomBut2);
		// BottomBut2 toggles video and text, and its label names the view it will switch to, so it
		// reads "View Video" while the text is shown.
		assertEquals("View Video", text(R.id.BottomTxt2));
		assertEquals("Highlighting On", text(R.id.BottomTxt3));
		TableLayout table = (TableLayout) ld.findViewById(R.id.tableHowToWrite);
		assertTrue(table.isShown());
		assertEquals("Привет! Как дела?", row(table, 0).getText().toString());
		for (int line = 0; line < 5; line++)
			assertTrue(row(table, line).getText().toString(), clearOfHandle(row(table, line)));
		click(R.id.ButAudioPlay);
		run(800);
		assertEquals("Привет!", highlighted(row(table, 0)));
		assertNull(highlighted(row(table, 1)));
		run(2000);
		// By 2.8 s the highlight has moved to the second sentence within the same line.
		assertEquals("Как дела?", highlighted(row(table, 0)));
		// Paused and taken back to the start, the first line keeps its text and shows its first
		// sentence.
		click(R.id.ButAudioPlay);
		// The seek reaches the lesson through onStopTrackingTouch, as at the end of a drag;
		// setProgress alone is only the bar's state.
		SeekBar bar = (SeekBar) ld.findViewById(R.id.audioSeekBar);
		bar.setProgress(0);
		ld.onStopTrackingTouch(bar);
		run(600);
		// After seeking back to 0 the line keeps its whole text and the highlight restarts at its
		// first sentence.
		assertEquals("Привет! Как дела?", row(table, 0).getText().toString());
		assertEquals("Привет!", highlighted(row(table, 0)));
		click(R.id.ButAudioPlay);
		run(800);
		// LayButton3 toggles highlighting; with it off the label reads Off and no spans are added
		// as audio goes on.
		click(R.id.LayButton3);
		assertEquals("Highlighting Off", text(R.id.BottomTxt3));
		run(2000);
		assertNull(highlighted(row(table, 0)));
		// The part's second viewing to its end counts it no more.
		run(400);
		assertEquals(25, ld.progressLesson.getProgress());
		// The stored count for lesson 1 stays at 2, matching the bar's 25.
		assertEquals(2, CommonStaticFunction.getLessonProgress(ld, 1));

		click(R.id.BottomBut2);
		assertEquals("View Text", text(R.id.BottomTxt2));
		assertTrue(shown(R.id.txtLearning));
		// Back on the video, the caption view shows again and the video player reads as playing.
		assertTrue(player().isPlaying());
	}

	@Test
	public void meaningPartShowsItsThreeLinesInTimeAndTheWholeText() throws Exception {
		open();
		// Next from part 2 opens part 3, whose caption has three views: learning, romanised and
		// native.
		click(R.id.ButNextPart);
		assertEquals("Get the Meaning", text(R.id.txtLessonPart));
		assertEquals("Привет!", text(R.id.txtLearning));
		assertEquals("Privet!", text(R.id.txtRomanised));
		assertEquals("Hi!", text(R.id.txtNative));

		click(R.id.ButVideoPlayPlay);
		run(2800);
		assertEquals("Как дела?", text(R.id.txtLearning));
		assertEquals("Kak dela?", text(R.id.txtRomanised));
		assertEquals("How are you?", text(R.id.txtNative));

		click(R.id.BottomBut2);
		// BottomBut2 here swaps the captions for a list of five entries, each pairing a whole text
		// line with its translation.
		ListView list = ld.getListView();
		assertTrue(list.isShown());
		assertEquals(5, list.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row.
		View line = list.getAdapter().getView(0, null, list);
		assertEquals("Привет! Как дела?", ((TextView) line.findViewById(R.id.txtLanguage)).getText().toString());
		assertEquals("Hi! How are you?", ((TextView) line.findViewById(R.id.txtNativeLanguage)).getText().toString());
		run(400);
		assertTrue(list.isShown());
		// The list stays on show past the media's end, and the part is counted: 25 is 2 * 100 / 8.
		assertEquals(25, ld.progressLesson.getProgress());
	}

	@Test
	public void sayItPartShowsEachLinePlaysItsAudioAndRecordsTheLearner() throws Exception {
		open();
		// The drawer opens by its handle; picking a part from it closes it.
		click(R.id.sliderhandle);
		click(R.id.Button4);
		assertEquals("Now You Say It", text(R.id.txtLessonPart));
		assertFalse(((MultiDirectionSlidingDrawer) ld.findViewById(R.id.drawer)).isOpened());
		// In Say It the three caption views start hidden; BottomBut1, BottomButRom and BottomBut2
		// each toggle one of them, on and off again.
		assertFalse(shown(R.id.txtLearning1));
		assertFalse(shown(R.id.txtRomanised1));
		assertFalse(shown(R.id.txtNative1));

		click(R.id.BottomBut1);
		assertTrue(shown(R.id.txtLearning1));
		assertEquals("Привет!", text(R.id.txtLearning1));
		click(R.id.BottomButRom);
		assertTrue(shown(R.id.txtRomanised1));
		assertEquals("Privet!", text(R.id.txtRomanised1));
		click(R.id.BottomBut2);
		assertTrue(shown(R.id.txtNative1));
		assertEquals("Hi!", text(R.id.txtNative1));
		click(R.id.BottomButRom);
		assertFalse(shown(R.id.txtRomanised1));
		click(R.id.BottomBut1);
		assertFalse(shown(R.id.txtLearning1));

		click(R.id.ButAudioPlay);
		click(R.id.ButAudioNext);
		// Play gives sentence 1 and next moves to sentence 2 and plays it; played holds entry
		// names in order, so its last two show both steps.
		assertEquals(Arrays.asList("Audio/1-1.mp3", "Audio/1-2.mp3"), played.subList(played.size() - 2, played.size()));
		assertTrue(player().isPlaying());
		assertEquals("How are you?", text(R.id.txtNative1));

		click(R.id.ButStartRecord);
		String file = record();
		// The file path ends in the lesson number then the sentence number: lesson 1, sentence 2.
		assertTrue(file.endsWith("/HHRecordings/1/2.3gp"));
		run(1000);
		click(R.id.ButStartRecord);
		// The second press stops recording and sets the recorder field to null.
		assertNull(field("mRecorder"));
		click(R.id.ButRecordPlay);
		MediaPlayer replay = (MediaPlayer) field("mPlayer");
		assertTrue(replay.isPlaying());
		// Replay runs through mPlayer, whose shadow's data source is the file just recorded.
		assertEquals(DataSource.toDataSource(file), shadowOf(replay).getDataSource());
		run(3500);

		click(R.id.BottomBut3);
		ListView list = (ListView) ld.findViewById(R.id.buildVocList);
		assertTrue(list.isShown());
		// BottomBut3 toggles the recordings list, which holds one row for the one sentence
		// recorded.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Как дела?", ((TextView) row.findViewById(R.id.txtRecSentence)).getText().toString());
		row.findViewById(R.id.butRecPlay).performClick();
		// A row built fresh after the press shows the stop drawable, so the playing state is kept
		// in the adapter, not in the old row view.
		assertEquals(R.drawable.stop_record, image(list.getAdapter().getView(0, null, list).findViewById(R.id.butRecPlay)));
		click(R.id.BottomBut3);
		assertFalse(list.isShown());
	}

	@Test
	public void sayItKeepsToItsSentencesAndRecordingsAndCountsItsPartOnce() throws Exception {
		open();
		click(R.id.Button4);
		click(R.id.BottomBut3);
		// With no recordings yet, BottomBut3 shows an alert instead of the list; button1 dismisses
		// it.
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals("You have no recordings for this lesson yet.", ((TextView) alert.findViewById(R.id.txt)).getText().toString());
		alert.findViewById(R.id.button1).performClick();

		int before = played.size();
		click(R.id.ButAudioPrev);
		// On sentence 1, previous plays nothing: the played count is unchanged.
		assertEquals(before, played.size());

		// No replay while recording; a recording stops itself after 10 s; a sentence keeps one file.
		click(R.id.ButStartRecord);
		// Kept to check its state once the 10 s limit has passed.
		MediaRecorder first = (MediaRecorder) field("mRecorder");
		record();
		MediaPlayer replay = (MediaPlayer) field("mPlayer");
		click(R.id.ButRecordPlay);
		// While recording, the replay button neither replaces mPlayer nor starts it.
		assertSame(replay, field("mPlayer"));
		assertFalse(replay.isPlaying());
		run(10500);
		// Past 10 s the recorder is released and the record button shows its idle drawable again.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
		assertEquals(R.drawable.record, image(ld.findViewById(R.id.ButStartRecord)));
		click(R.id.ButStartRecord);
		// Recording sentence 1 again uses the same file name, so the list below still holds one
		// row.
		assertTrue(record().endsWith("/1.3gp"));
		click(R.id.ButStartRecord);
		click(R.id.BottomBut3);
		assertEquals(1, ((ListView) ld.findViewById(R.id.buildVocList)).getAdapter().getCount());
		click(R.id.BottomBut3);

		for (int i = 0; i < 7; i++)
			click(R.id.ButAudioNext);
		// Seven presses of next from sentence 1 reach sentence 8, the last.
		assertEquals("До свидания!", text(R.id.txtLearning1));
		assertEquals("Audio/1-8.mp3", played.get(played.size() - 1));
		// Reaching sentence 8 counts this part: 25 is 2 * 100 / 8.
		assertEquals(25, ld.progressLesson.getProgress());
		before = played.size();
		click(R.id.ButAudioNext);
		// Next on the last sentence plays nothing.
		assertEquals(before, played.size());
		click(R.id.ButAudioPlay);
		click(R.id.ButAudioPlay);
		assertEquals("Audio/1-8.mp3", played.get(played.size() - 1));
		assertEquals(25, ld.progressLesson.getProgress());
		// Replaying the last sentence counts nothing again: the bar and the stored count stay put.
		assertEquals(2, CommonStaticFunction.getLessonProgress(ld, 1));
	}

	@Test
	public void drawerAndPreviousNextChangePartsAndSoundButtonsTurnSoundOffForEveryPart() throws Exception {
		open();
		MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) ld.findViewById(R.id.drawer);
		click(R.id.sliderhandle);
		assertTrue(drawer.isOpened());
		click(R.id.Button3);
		assertEquals("Get the Meaning", text(R.id.txtLessonPart));
		// Choosing a part from the open drawer closes the drawer.
		assertFalse(drawer.isOpened());
		click(R.id.ButPrevPart);
		assertEquals("Watch and Read", text(R.id.txtLessonPart));
		click(R.id.ButNextPart);
		click(R.id.ButNextPart);
		click(R.id.ButNextPart);
		// Previous and next step one part at a time: 3 back to 2, then three nexts reach 5.
		assertEquals("Now You Write It", text(R.id.txtLessonPart));

		assertTrue(shown(R.id.play_on_off_NYW_bottom));
		assertEquals(R.drawable.play_on, image(ld.findViewById(R.id.play_on_off_NYW_bottom)));
		click(R.id.play_on_off_NYW_bottom);
		// Turning sound off stores isSoundEnable false in the shared preference soundOn() reads.
		assertFalse(soundOn());
		assertTrue(shown(R.id.play_on_off_NYW_bottom));
		assertEquals(R.drawable.play_off, image(ld.findViewById(R.id.play_on_off_NYW_bottom)));
		click(R.id.ButNextPart);
		assertEquals("Now You Read It", text(R.id.txtLessonPart));
		assertTrue(shown(R.id.play_on_off_NYR));
		// Part 6's own button starts from that same flag, showing play_off, so the setting is one
		// for all parts.
		assertEquals(R.drawable.play_off, image(ld.findViewById(R.id.play_on_off_NYR)));
		click(R.id.play_on_off_NYR);
		assertTrue(soundOn());
		assertEquals(R.drawable.play_on, image(ld.findViewById(R.id.play_on_off_NYR)));

		// Part 1 again plays in place; previous from there leaves the lesson.
		click(R.id.Button1);
		// Part 1 plays within this screen; no activity is started.
		assertEquals("Watch the Video", text(R.id.txtLessonPart));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		click(R.id.ButPrevPart);
		// From part 1, previous finishes the lesson screen.
		assertTrue(ld.isFinishing());
	}

	/**
	 * Lesson 1 as a first launch opens it (intro, list, comic page, full-screen video), its part
	 * helps seen: its screen, on part 2.
	 */
	private void open() throws Exception {
		// recordPlayed routes the entry names handed to players into played.
		AppHost.prepare();
		AppHost.recordPlayed(played);
		// Each digit marks a part whose help was seen; all eight, so no help overlay starts
		// another activity during the tests.
		RuntimeEnvironment.getApplication().getSharedPreferences("HelpPref", Context.MODE_PRIVATE).edit()
				.putString("screens", "12345678").commit();
		// comicNext passes the comic page; follow gives back the lesson screen, which the video
		// test checks came right after FullScreen in seen.
		AppHost.launch(seen).findViewById(R.id.comicNext).performClick();
		ld = (LessonDescription) AppHost.follow(seen);
		// After the full-screen video the drawer opens for 1.5 s, a second later (timers).
		Thread.sleep(2600);
		// Thread.sleep rather than run() lets those timers pass in real time: 2.6 s covers the 1 s
		// delay plus 1.5 s open, with 0.1 s over.
		settle();
	}

	/**
	 * The recording going on, and its file: Robolectric's recorder writes none, so it is made
	 * here, as a device's recorder makes it.
	 */
	private String record() throws Exception {
		// Fails unless a recording is under way; the output file is created empty at the
		// recorder's own path.
		MediaRecorder recorder = (MediaRecorder) field("mRecorder");
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
		String path = shadowOf(recorder).getOutputPath();
		new File(path).createNewFile();
		return path;
	}

	private void click(int id) throws Exception {
		// settle() after each press lets worker-thread posts land before the next check.
		ld.findViewById(id).performClick();
		settle();
	}

	/** Lets worker threads (video preparation) hand back to the main thread. */
	private static void settle() throws Exception {
		// Five rounds of a 20 ms real sleep and a main-looper drain give background threads about
		// 100 ms to post back.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void run(int ms) {
		// Moves the paused main looper's clock ahead by ms and runs whatever falls due.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private String text(int id) {
		return ((TextView) ld.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		return ld.findViewById(id).isShown();
	}

	private boolean soundOn() {
		// The lesson's own preference file and key; true is the default when nothing has been
		// stored.
		return ld.getSharedPreferences("playSounfPref", Context.MODE_PRIVATE).getBoolean("isSoundEnable", true);
	}

	/** Whether the closed drawer's handle leaves the view's box clear. */
	private boolean clearOfHandle(View view) {
		// Both boxes are global screen rectangles; Rect.intersects needs real overlap, so boxes
		// that only share an edge count as clear.
		Rect handle = new Rect();
		Rect box = new Rect();
		ld.findViewById(R.id.sliderhandle).getGlobalVisibleRect(handle);
		view.getGlobalVisibleRect(box);
		return !Rect.intersects(handle, box);
	}

	private static int image(View view) {
		// The resource id Robolectric records for the drawable the background was loaded from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static TextView row(TableLayout table, int line) {
		// Line n is the table's child 2n, so only even-indexed children are lines; each line's
		// text is the row's first child.
		return (TextView) ((TableRow) table.getChildAt(line * 2)).getChildAt(0);
	}

	/** The highlighted part of a line's text, or null. */
	private static String highlighted(TextView view) {
		// Text without spans is not Spanned, which means nothing is highlighted.
		if (!(view.getText() instanceof Spanned))
			return null;
		Spanned text = (Spanned) view.getText();
		BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
		// Only the first BackgroundColorSpan found is read.
		return spans.length == 0 ? null
				: text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
	}

	private Object field(String name) throws Exception {
		// Reads the lesson's private field by reflection; a renamed field makes getDeclaredField
		// throw.
		Field f = LessonDescription.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(ld);
	}

	private MediaPlayer player() throws Exception {
		// The lesson's main media player, held in its mp field.
		return (MediaPlayer) field("mp");
	}
}
