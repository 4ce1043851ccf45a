/*
 * Drives the lesson list, Hello_Lesson, as it opens on a launch after the intro was seen. Each of
 * three level tabs fills a grid and a drawer with ten lessons. Lesson 1 is free and the rest show
 * a $1.99 price until bought. A side menu leads to notes, settings, mail, a website, help and
 * search. Purchases are fed in through ResponseHandler.purchaseResponse and kept as a
 * semicolon-ended list under lessonPurchased; billing answers are read back from the In App
 * Purchase log. Screens started by taps are opened with AppHost.follow, while waitFor and idle let
 * worker threads and timed UI steps finish.
 */
package com.evbevex.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.AppHost;
import com.Hello_Hello.Russian.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.evbevex.help.LessonHelp;
import com.evbevex.notes.Notes;
import com.evbevex.setting.Hello_Setting;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The lesson list as a later launch opens it, with the billing and vendor stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HelloLessonTest {

	/**
	 * Titles of lessons 1 to 30 in order; lesson n's title is TITLES[n - 1].
	 */
	private static final String[] TITLES = { "Greetings", "Introductions", "Numbers", "Family",
			"At the Café", "Colours", "Days of the Week", "Time", "Food", "Shopping", "In the City",
			"Directions", "Transport", "At the Hotel", "Weather", "Hobbies", "Work", "At the Doctor",
			"Clothes", "At Home", "Travel", "At the Restaurant", "Friends", "Plans", "Sport", "Holidays",
			"Past Events", "Studies", "On the Phone", "Review" };
	/**
	 * First bullet point of the first lesson on each of the three levels.
	 */
	private static final String[] FIRST_POINTS = { "Say hello and goodbye", "Name places in town",
			"Plan a trip" };
	/**
	 * Tabs for levels 1 to 3. Tab k, counting from 0, shows lessons 10k+1 to 10k+10.
	 */
	private static final int[] TABS = { R.id.ButPart1, R.id.ButPart2, R.id.ButPart3 };
	/**
	 * Prefix of the product IDs: lesson n is ITEM + n, and the complete course is ITEM + "all".
	 */
	private static final String ITEM = "phone_hhrussian_lesson_";

	/**
	 * Every activity that launch and follow opened, in order. The help test steps back through it
	 * to the list shown before help.
	 */
	private final List<Activity> seen = new ArrayList<Activity>();

	@Test
	public void levelTabsShowTheirLessonsInGridAndDrawer() throws Exception {
		start();
		Hello_Lesson list = launch();
		for (int level = 0; level < 3; level++) {
			list.findViewById(TABS[level]).performClick();
			assertEquals(10, grid(list).getAdapter().getCount());
			for (int i = 0; i < 10; i++) {
				// Level index 1 at position 3 gives lesson 1*10 + 3 + 1 = 14.
				int n = level * 10 + i + 1;
				View row = row(list, i);
				assertNotNull(row.findViewById(R.id.imgLessonImage).getBackground());
				assertEquals("Lesson " + n, text(row, R.id.txtLessonNo));
				assertEquals(TITLES[n - 1], text(row, R.id.txtLessonName));
				Adapter points = ((ListView) row.findViewById(R.id.descList)).getAdapter();
				assertEquals(3, points.getCount());
				if (i == 0)
					assertEquals(FIRST_POINTS[level],
							text(points.getView(0, null, null), R.id.txtDescription));
				// Only lesson 1 starts unlocked.
				assertUnlocked(row, n == 1);
				// The drawer button at the same position carries number and title, for example
				// "Lesson 1: Greetings".
				assertEquals("Lesson " + n + ": " + TITLES[n - 1],
						text(list.getWindow().getDecorView(), drawerButton(i)));
			}
		}
	}

	@Test
	public void freeLessonOneOpensFromGridAndDrawer() throws Exception {
		start();
		Hello_Lesson list = launch();
		row(list, 0).findViewById(R.id.imgLessonImage).performClick();
		// Tapping a grid image opens that lesson's comic page.
		assertComic(AppHost.follow(seen), 1);

		// The drawer is opened first so its buttons are on show when used.
		list.findViewById(R.id.drawerHandle).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.drawerContent).getVisibility());
		list.findViewById(R.id.Button1).performClick();
		assertComic(AppHost.follow(seen), 1);
	}

	@Test
	public void lockedLessonBuyAllAndRestoreStayUnpaidUntilPurchased() throws Exception {
		start();
		Hello_Lesson list = launch();
		// A touch sequence sent to the window instead of performClick, so the price tag receives
		// it the way a finger delivers it.
		tap(list, grid(list).getChildAt(1).findViewById(R.id.butPriceTag));
		assertNothingStarted();
		tap(list, list.findViewById(R.id.ButPriceAll));
		assertNothingStarted();
		// Each buy request logs its product and result, here a cancel for lesson 2 and one for the
		// whole course.
		assertEquals(List.of(ITEM + "2: RESULT_USER_CANCELED", ITEM + "all: RESULT_USER_CANCELED"),
				billingAnswers());
		assertUnlocked(row(list, 1), false);
		assertFalse(CommonStrings.hasCompleteCourse);

		menu(list);
		// Restore brings up a new lesson list, so the instance is taken from follow.
		list.findViewById(R.id.restore_btn).performClick();
		list = (Hello_Lesson) AppHost.follow(seen);
		// Restore makes a third billing request, which also ends cancelled.
		assertEquals(3, billingAnswers().size());
		assertTrue(billingAnswers().get(2).endsWith(": RESULT_USER_CANCELED"));
		assertEquals(View.GONE, list.findViewById(R.id.restore_btn).getVisibility());
		for (int i = 1; i < 10; i++)
			assertUnlocked(row(list, i), false);

		// A lesson 2 purchase is appended after lesson 1 in the stored list once the main looper
		// has run. Position 1 (lesson 2) opens, while position 2 (lesson 3) stays locked.
		ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, ITEM + "2", 0, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ITEM + "1;" + ITEM + "2;", prefs("preferences").getString("lessonPurchased", ""));
		assertUnlocked(row(list, 2), false);
		View row = row(list, 1);
		assertUnlocked(row, true);
		row.findViewById(R.id.imgLessonImage).performClick();
		assertComic(AppHost.follow(seen), 2);
	}

	@Test
	public void lessonShowsItsNewProgressOnBackFromIt() throws Exception {
		start();
		prefs("HelpPref").edit().putString("screens", "12345678").commit();
		Hello_Lesson list = launch();
		// The shadow's controller lets the test pause and stop the list as leaving it for the
		// lesson would, then restart and resume it as coming back.
		ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(list), "controller");
		row(list, 0).findViewById(R.id.imgLessonImage).performClick();
		controller.pause().stop();
		AppHost.follow(seen).findViewById(R.id.comicNext).performClick();
		// The full-screen video played to its end: part 1 is done.
		Activity lesson = AppHost.follow(seen);
		// Back in the lesson finishes it, returning to the list.
		lesson.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(lesson.isFinishing());
		controller.restart().resume();
		// 12 is the progress expected for lesson 1 with only part 1 done, read after the list
		// resumes.
		assertEquals(12, ((TextProgressBar) row(list, 0).findViewById(R.id.LessonProgressBar)).getProgress());
	}

	@Test
	public void sideMenuOpensEachItem() throws Exception {
		start();
		Hello_Lesson list = launch();
		// The side menu is hidden until the menu button slides it out.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.sliderLayout).getVisibility());
		menu(list);
		assertEquals(View.VISIBLE, list.findViewById(R.id.sliderLayout).getVisibility());
		// click returns the intent that the tap started. menu is called before each item so the
		// menu is out when it is tapped.
		assertEquals(Notes.class.getName(), click(list, R.id.notes).getComponent().getClassName());
		menu(list);
		assertEquals(Hello_Setting.class.getName(), click(list, R.id.settings).getComponent().getClassName());
		menu(list);
		Intent mail = click(list, R.id.contactus);
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		Intent composer = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, composer.getAction());
		assertEquals("mailto", composer.getData().getScheme());
		idle(600);
		menu(list);
		Intent web = click(list, R.id.ACTFLLogo);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://actfl.org", web.getDataString());

		menu(list);
		list.findViewById(R.id.help).performClick();
		Activity help = AppHost.follow(seen);
		assertTrue(help instanceof LessonHelp);
		List<String> texts = AppHost.texts(help);
		// Help must show the localized strings at these indices.
		for (int index : new int[] { 161, 160, 178, 165, 166, 162 })
			assertTrue(texts.contains(CommonStrings.localizedList.get(index)));
		// A touch anywhere on help closes it.
		help.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(help.isFinishing());
		assertFalse(LessonDescription.fromHelp);

		// The list shown before help is the second-to-last entry in seen.
		list = (Hello_Lesson) seen.get(seen.size() - 2);
		menu(list);
		// The lessons item starts a new lesson list and finishes this one.
		assertEquals(Hello_Lesson.class.getName(), click(list, R.id.lessons).getComponent().getClassName());
		assertTrue(list.isFinishing());
	}

	@Test
	public void searchChecksInputAndPlaysMatchesFromExpansionFile() throws Exception {
		start();
		Hello_Lesson list = launch();
		Dialog search = openSearch(list);
		// Two characters are refused with an alert.
		search(search, "Пр", EditorInfo.IME_ACTION_SEARCH, null);
		assertEquals("Please write minimum three character to search.", alertText());
		closeAlert();
		search(search, "qzxw", EditorInfo.IME_ACTION_SEARCH, null);
		// With no match the alert shows string 88.
		assertEquals(CommonStrings.localizedList.get(88), alertText());
		closeAlert();

		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Records each new player, with calls in a wrong state emulated rather than thrown, so the
		// latest one can be checked after each play tap.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			players.add(shadow);
		});
		// Maps a descriptor to a name built from its offset, so the player's source shows which
		// zip entry it was given.
		DataSource.setFileDescriptorTransform((fd, offset) -> "zip@" + offset);
		ZipResourceFile zip = new ZipResourceFile(CommonStrings.ZipPath);
		Adapter results = search(search, "Привет", EditorInfo.IME_ACTION_SEARCH, null);
		assertEquals(2, results.getCount());
		// Expected rows: Russian text, its translation, and the zip entry its audio comes from.
		String[][] lines = { { "Привет", "Hi", "Audio/WL 1_1.mp3" }, { "Привет!", "Hi!", "Audio/1-1.mp3" } };
		for (int i = 0; i < 2; i++) {
			View row = results.getView(i, null, null);
			assertEquals(lines[i][0], text(row, R.id.txtLanguage));
			assertEquals(lines[i][1], text(row, R.id.txtNativeLanguage));
			row.findViewById(R.id.txtAudioPlayBtn).performClick();
			ShadowMediaPlayer player = players.get(players.size() - 1);
			assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
			// The entry's start offset inside the zip identifies the audio file that was played.
			assertEquals(DataSource.toDataSource("zip@" + zip.getAssetFileDescriptor(lines[i][2]).getStartOffset()),
					player.getDataSource());
		}
	}

	@Test
	public void searchRunsFromThreeCharactersOnDoneOrEnter() throws Exception {
		start();
		Hello_Lesson list = launch();
		Dialog search = openSearch(list);
		// Done is handled like search, including the length check.
		search(search, "ab", EditorInfo.IME_ACTION_DONE, null);
		assertEquals("Please write minimum three character to search.", alertText());
		closeAlert();
		// Enter key down with IME_NULL also starts a search, here with exactly three characters.
		Adapter results = search(search, "Пок", EditorInfo.IME_NULL,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Пока", text(results.getView(0, null, null), R.id.txtLanguage));
		assertEquals("Bye", text(results.getView(0, null, null), R.id.txtNativeLanguage));

		// A search that finds nothing leaves the results on show as they were.
		ListView shown = (ListView) search.findViewById(R.id.searchList);
		((EditText) search.findViewById(R.id.edtText)).setText("qzxw");
		((EditText) search.findViewById(R.id.edtText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Typed here instead of through search(), which would clear the adapter on show.
		assertEquals(CommonStrings.localizedList.get(88), waitFor(() -> alertText()));
		closeAlert();
		// A new layout pass redraws the list, so its first child shows what the adapter now holds.
		shown.requestLayout();
		idle(100);
		assertEquals("Пока", text(shown.getChildAt(0), R.id.txtLanguage));
	}

	@Test
	public void discountIsFetchedAndStoredAndDeviceRegistered() throws Exception {
		start();
		// Counted before launch, so the device report from this launch shows as growth.
		int before = AppHost.vendor.registrations().size();
		Hello_Lesson list = launch();
		// The file served for the discount request; it must be stored unchanged under
		// jsonResponse.
		String served = new String(Files.readAllBytes(new File("stubs/vendor/discount.xml").toPath()),
				StandardCharsets.UTF_8);
		// Returns null until the stored response starts with '<', so waitFor keeps polling until
		// the served XML arrives.
		assertEquals(served, waitFor(() -> prefs("preferences").getString("jsonResponse", "").startsWith("<")
				? prefs("preferences").getString("jsonResponse", "") : null));
		// Discount and complete-course price as the list shows them after the response.
		assertEquals("50%\nOff", text(list.getWindow().getDecorView(), R.id.ButDiscount));
		assertEquals("$14.99", text(list.getWindow().getDecorView(), R.id.ButPriceAll));
		List<Map<String, String>> registrations = AppHost.vendor.registrations();
		assertTrue(registrations.size() > before);
		Map<String, String> device = registrations.get(registrations.size() - 1);
		// The device report names its method and the app's language, name and version.
		assertEquals("SavehhConversationalDeviceDetails", device.get("method"));
		assertEquals("English", device.get("Language"));
		assertEquals("Russian", device.get("AppName"));
		assertEquals("1.1", device.get("AppVersion"));
	}

	@Test
	public void completeCourseShowsCourseProgressInsteadOfBuying() throws Exception {
		start();
		// Lesson 1 and the whole course bought.
		prefs("preferences").edit().putString("lessonPurchased", ITEM + "1;" + ITEM + "all;").commit();
		// Lessons 1 to 15 fully done out of 30 give course progress 15/30 = 50.
		for (int lesson = 1; lesson <= 15; lesson++)
			prefs("LessonProgress").edit().putString("lesson" + lesson, "12345678").commit();
		Hello_Lesson list = launch();
		assertEquals(View.INVISIBLE, list.findViewById(R.id.LayBuy).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.txtCourseProgress).getVisibility());
		// String 150 followed by ": " labels the course progress.
		assertEquals(CommonStrings.localizedList.get(150) + ": ",
				text(list.getWindow().getDecorView(), R.id.txtCourseProgress));
		ProgressBar bar = (ProgressBar) list.findViewById(R.id.progressLesson);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(50, bar.getProgress());
	}

	@Test
	public void completeCourseUnlocksEveryLevelAndRefundLocksAgain() throws Exception {
		start();
		Hello_Lesson list = launch();
		// Buying lesson 2 unlocks grid position 1. The refund then removes it from the stored
		// list, leaving only lesson 1.
		ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, ITEM + "2", 0, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertUnlocked(row(list, 1), true);
		ResponseHandler.purchaseResponse(Consts.PurchaseState.REFUNDED, ITEM + "2", 0, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ITEM + "1;", prefs("preferences").getString("lessonPurchased", ""));
		assertUnlocked(row(list, 1), false);
		row(list, 1).findViewById(R.id.imgLessonImage).performClick();
		assertNothingStarted();

		// The complete course unlocks all ten lessons of level 3 and shows course progress.
		ResponseHandler.purchaseResponse(Consts.PurchaseState.PURCHASED, ITEM + "all", 0, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CommonStrings.hasCompleteCourse);
		assertEquals(View.VISIBLE, list.findViewById(R.id.progressLesson).getVisibility());
		list.findViewById(R.id.ButPart3).performClick();
		for (int i = 0; i < 10; i++)
			assertUnlocked(row(list, i), true);
		// Drawer button 10 on level 3 is lesson 30.
		list.findViewById(R.id.Button10).performClick();
		assertComic(AppHost.follow(seen), 30);

		// Refunding the course hides course progress and locks position 9 of level 3, lesson 30,
		// again.
		ResponseHandler.purchaseResponse(Consts.PurchaseState.REFUNDED, ITEM + "all", 0, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CommonStrings.hasCompleteCourse);
		assertEquals(View.INVISIBLE, list.findViewById(R.id.progressLesson).getVisibility());
		assertUnlocked(row(list, 9), false);
	}

	/** The host's part, and the intro already seen, so the launcher opens the lesson list. */
	private static void start() throws Exception {
		AppHost.prepare();
		prefs("INTROVIDEO2").edit().putString("FlagVideo", "intro1.mp4").commit();
	}

	private Hello_Lesson launch() throws Exception {
		// Fails unless the launch ends on the lesson list.
		Activity last = AppHost.launch(seen);
		assertTrue(last instanceof Hello_Lesson);
		return (Hello_Lesson) last;
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private static GridView grid(Activity list) {
		return (GridView) list.findViewById(R.id.GridView01);
	}

	private static View row(Activity list, int position) {
		// Builds a fresh row from the adapter on each call, so it reflects current state without
		// waiting for the grid's layout.
		return grid(list).getAdapter().getView(position, null, grid(list));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static int drawerButton(int i) {
		return new int[] { R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4, R.id.Button5,
				R.id.Button6, R.id.Button7, R.id.Button8, R.id.Button9, R.id.Button10 }[i];
	}

	/** An open lesson shows its progress; a locked one its price. */
	private static void assertUnlocked(View row, boolean open) {
		// An open lesson's progress bar is shown and price tag hidden; a locked one the reverse.
		assertEquals(open ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.LessonProgressBar).getVisibility());
		assertEquals(open ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.butPriceTag).getVisibility());
		if (!open)
			assertEquals("$1.99", text(row, R.id.butPriceTag));
	}

	private static void assertComic(Activity comic, int lesson) {
		assertTrue(comic instanceof LessonComic);
		assertEquals("Lesson " + lesson, text(comic.getWindow().getDecorView(), R.id.comicLessonNo));
		assertEquals(TITLES[lesson - 1], text(comic.getWindow().getDecorView(), R.id.comicLessonName));
	}

	private static void assertNothingStarted() {
		// Half a second for any delayed start before checking that no intent was queued.
		idle(500);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private static List<String> billingAnswers() {
		List<String> answers = new ArrayList<String>();
		// Only billing result lines, those containing ": RESULT_", are kept.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("In App Purchase"))
			if (item.msg.contains(": RESULT_"))
				answers.add(item.msg);
		return answers;
	}

	/** Slides the side menu out with the top bar's menu button. */
	private static void menu(Activity list) {
		list.findViewById(R.id.btn_aboutus).performClick();
		// 600 ms for the menu's slide before menuOut is checked.
		idle(600);
		assertTrue(CommonStrings.menuOut);
	}

	private static Intent click(Activity list, int id) {
		list.findViewById(id).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(started);
		return started;
	}

	private static Dialog openSearch(Activity list) {
		menu(list);
		list.findViewById(R.id.search).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Types the text and sends the editor action; the results, or null when an alert answers. */
	private static Adapter search(Dialog search, String text, int action, KeyEvent event) throws Exception {
		EditText input = (EditText) search.findViewById(R.id.edtText);
		ListView results = (ListView) search.findViewById(R.id.searchList);
		// Clearing the adapter first means a non-null adapter afterwards can only come from this
		// search.
		results.setAdapter(null);
		input.setText(text);
		if (event == null)
			input.onEditorAction(action);
		else
			input.dispatchKeyEvent(event);
		// Stops as soon as either an alert or results show. The adapter stays null when an alert
		// answered.
		waitFor(() -> alertText() != null || results.getAdapter() != null ? Boolean.TRUE : null);
		return results.getAdapter();
	}

	private static String alertText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An alert is recognised by a txt view in the latest dialog while it is showing.
		View text = dialog.isShowing() ? dialog.findViewById(R.id.txt) : null;
		return text == null ? null : ((TextView) text).getText().toString();
	}

	private static void closeAlert() {
		// button1 closes the alert, after which no alert text may be found.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		assertNull(alertText());
	}

	/** A finger's tap on the middle of the view, given to the window as the touch screen gives it. */
	private static void tap(Activity activity, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Centre point: a view at 40,100 of size 80 by 30 is tapped at 80,115.
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View window = activity.getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// UP 50 ms after DOWN at the same point completes a tap.
		window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idle(long ms) {
		// Steps of 100 ms, so 600 runs six steps and a value such as 550 is rounded up to six.
		for (long done = 0; done < ms; done += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
	}

	/** Lets worker threads and the main looper run until the value is there. */
	private static <T> T waitFor(Callable<T> value) throws Exception {
		// 200 rounds of 20 ms sleep, about 4 s plus looper time, before timing out.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			T result = value.call();
			if (result != null)
				return result;
		}
		throw new AssertionError("timed out");
	}
}
