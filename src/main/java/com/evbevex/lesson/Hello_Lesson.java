/*
 * Shows a lesson list for a course app, with three level tabs that each load ten lessons from a
 * local database into a grid and into a bottom slider. Tapping a lesson either starts LessonComic
 * for it or asks the billing service to buy it. Ownership is kept in the "lessonPurchased"
 * preference as a list of product ids, each ending in a semicolon; it is parsed into the static
 * purchasedLesson list and CommonStrings.hasCompleteCourse. The purchase observer callbacks
 * rewrite that preference and post unlockItem, which parses it again and reloads the current tab.
 * A side menu opens by sliding AllLessons_Layout sideways, and onAnimationEnd flips
 * CommonStrings.menuOut and sets the final bounds.
 */
package com.evbevex.lesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.CommonConstraint.Rotate3dAnimation;
import com.Hello_Hello.CustomView.MultiDirectionSlidingDrawer;
import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.help.LessonHelp;
import com.evbevex.notes.Notes;
import com.evbevex.ratting.AppRater;
import com.evbevex.setting.Hello_Setting;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Hello_Lesson extends Activity implements OnClickListener,
		Runnable, AnimationListener {

	/**
	 * Log tag used by the purchase observer callbacks.
	 */
	private static final String TAG = "In App Purchase";

	private BillingService mBillingService;
	private HelloPurchaseObserver mHelloPurchaseObserver;
	private Handler mHandler;
	/**
	 * Key in the activity's own preferences that is set once a restore-transactions request
	 * returns RESULT_OK; restoreDatabase asks for a restore only while it is false.
	 */
	private static final String DB_INITIALIZED = "db_initialized";
	/**
	 * Nothing here assigns this field, so every requestPurchase call in this class passes a null
	 * payload.
	 */
	private String mPayloadContents = null;

	RelativeLayout about_us;
	private long lastTouchTime = -1;

	/**
	 * Prefix of every product id. A lesson id is this prefix plus the lesson number, so lesson 12
	 * gives "phone_hhrussian_lesson_12", and the full course is this prefix plus "all".
	 */
	private String keyPrefix = "phone_hhrussian_lesson_";
	private MultiDirectionSlidingDrawer mDrawer = null;
	private SharedPreferences mPrefs = null;
	/**
	 * Owned product ids as read from the "lessonPurchased" preference, each followed by ";", for
	 * example "phone_hhrussian_lesson_1;phone_hhrussian_lesson_3;".
	 */
	private String purchased = "";
	/**
	 * Static flag set from outside this class; when it is true, onCreate clears it and starts the
	 * first lesson directly.
	 */
	public static boolean fromIntroVideo = false;
	/**
	 * Static, so every instance shares it. onCreate appends the parsed ids and unlockItem clears
	 * and refills the list; lookups only use contains, so a repeated entry changes no result.
	 */
	public static ArrayList<String> purchasedLesson = new ArrayList<String>();
	private Context m_context = null;
	/**
	 * Price labels. Price_one_lesson is shown on each locked grid cell, Price_all_lesson on the
	 * buy bar, and Price_Off on the discount button once updateHandler runs; getPriceDetails may
	 * replace Price_Off.
	 */
	private String Price_one_lesson = "1.99";
	private String Price_all_lesson = "14.99";
	private String Price_Off = "75%";
	private Button ButDiscount = null;
	private Button butPriceAll = null;
	/**
	 * Price response text: first the cached "jsonResponse" preference, later replaced by run()
	 * with the server reply, or with "Error" when the request throws.
	 */
	private String JsonResponse = "";
	private RelativeLayout note_dialog_layout = null;
	/**
	 * Ten slider buttons that intializeView finds by the resource names Button1 to Button10.
	 */
	private Button[] allLessonsSliderButton = new Button[10];
	private SlidingDrawer slide = null;
	private ImageView sliderHandle = null;
	private ImageView actflLogo = null;
	private TextView txtCompleteCourse = null;
	private TextView txtOnly = null;
	private Button butNote = null;
	private TextView txtNote = null;
	private TextView txtCourseProgress = null;
	private TextProgressBar CourseProgressBar = null;
	private GridView gridFlashCard = null;
	private Button ButtonOne = null;
	private Button ButtonTwo = null;
	private Button ButtonThree = null;
	/**
	 * Number of the first lesson in the selected tab (1, 11 or 21); LessonThumb adds the grid
	 * position to it to get the absolute lesson number.
	 */
	private int Counting = 1;
	/**
	 * Level names passed to the database; tab index 0, 1 or 2 selects one of them.
	 */
	private String strLevel[] = { "Low", "Mid", "High" };
	/**
	 * LessonList and LessonDescList hold only the selected level and are indexed by grid position
	 * 0 to 9; LessonProgressList covers all 30 lessons and is indexed by lesson number minus one.
	 */
	private ArrayList<String> LessonList = new ArrayList<String>();
	private ArrayList<Integer> LessonProgressList = new ArrayList<Integer>();
	private ArrayList<String[]> LessonDescList = new ArrayList<String[]>();
	private int ResID = 0;
	/**
	 * Absolute lesson number (1 to 30) of the grid cell tapped last; callDetailView reads it.
	 */
	private int LessonId = 0;
	static boolean leftSlider = true;
	private Typeface font = null;
	private MainDatabase myDbHelper = null;
	/**
	 * Shared by all getView calls; each call reassigns it before using it.
	 */
	private ViewHolder holder = null;
	private RelativeLayout imgLesson = null;
	private long oldTime = 0;
	private ArrayList<String> SearchDataList = new ArrayList<String>();
	private ArrayList<String> LessonListForSlider = new ArrayList<String>();
	/**
	 * Result of getSearchData: element 0 becomes audioData and element 1 becomes SearchDataList.
	 */
	private ArrayList<ArrayList<String>> audioSearchData = new ArrayList<ArrayList<String>>();
	private ArrayList<String> audioData = new ArrayList<String>();

	/**
	 * Database rows in the form "<lesson number text>:<intro>"; onCreate splits them into
	 * ListLessonNo and ListLessonIntro, which stay aligned by index.
	 */
	ArrayList<String> allLessonNoAndDesc = new ArrayList<String>();
	/**
	 * Language in use when the activity was created; onRestart compares it with the current
	 * selection.
	 */
	String lang;

	ArrayList<String> ListLessonNo = new ArrayList<String>();
	ArrayList<String> ListLessonIntro = new ArrayList<String>();

	RelativeLayout AllLessons_Layout;
	RelativeLayout sliderLayout;
	LinearLayout lessons, notes, search, contactus, settings, help;
	ImageView restore_btn, resBtn;
	ImageView ACTFLLogo;
	private TextView lessons_text, notes_text, search_text, contactus_text,
			settings_text, help_text, extras_header, lessons_header;
	private RelativeLayout RelBuy;
	RelativeLayout topbar_aboutus;
	Button btn_aboutus;

	/**
	 * Target bounds for AllLessons_Layout after a slide; ClickListener or onClick fills them
	 * before the animation starts, and layoutApp applies them when it ends.
	 */
	static class AnimParams {
		int left, top, right, bottom;

		void init(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}

	AnimParams animParams = new AnimParams();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, or the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDbHelper = new MainDatabase(Hello_Lesson.this);
		lang = CommonStaticFunction.GetSelectedLangage();
		allLessonNoAndDesc = getLessonNoAndDesc(lang);

		// A full-width colon is turned into ":" first so both forms split the same way. Part 0
		// becomes the number text and part 1 the intro; anything after a second colon is dropped.
		// An entry with no colon throws on part 1, and a single space is stored instead so both
		// lists keep the same length.
		Iterator<String> lessonDescIterator = allLessonNoAndDesc.iterator();
		while (lessonDescIterator.hasNext()) {

			String lessonDesc = lessonDescIterator.next();
			lessonDesc = lessonDesc.replace("：", ":");

			String[] lessonDescParts = lessonDesc.split(":");
			ListLessonNo.add(lessonDescParts[0].trim());

			try {

				ListLessonIntro.add(lessonDescParts[1].trim());
			} catch (Exception e) {
				e.printStackTrace();

				ListLessonIntro.add(" ");
			}
		}

		System.out.println("My native lang : "
				+ CommonStaticFunction.GetSelectedLangage());
		// Coming from the intro video: starts LessonComic for lesson 1 with the first Low-level
		// name and description, then calls finish(). finish() only schedules the close, so the
		// rest of onCreate still runs.
		if (Hello_Lesson.fromIntroVideo) {
			myDbHelper = new MainDatabase(Hello_Lesson.this);
			myDbHelper.openDB();
			Hello_Lesson.fromIntroVideo = false;
			Intent intent = new Intent(Hello_Lesson.this, LessonComic.class);
			intent.putExtra("LessonNoToShow", ListLessonNo.get(0));
			intent.putExtra("LessonId", 1);
			intent.putExtra("LessonName", myDbHelper.getLesson("Low").get(0));
			intent.putExtra("Description",
					myDbHelper.getLessonDescription("Low").get(0));
			myDbHelper.CloseDB();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		}
		setContentView(R.layout.lesson_layout);
		CommonStrings.menuOut = false;
		screen_width = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		screen_height = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
		font = Typeface.createFromAsset(getAssets(),
				"Franklin Gothic Medium.ttf");
		RelativeLayout lay_restore = (RelativeLayout) findViewById(R.id.restore);
		resBtn = (ImageView) findViewById(R.id.restore_btn);
		// "Restore" in the "apprater" preferences defaults to true, so the restore button is
		// visible until it is first tapped.
		SharedPreferences Prefs = getSharedPreferences("apprater", MODE_PRIVATE);
		boolean res = Prefs.getBoolean("Restore", true);
		if (res == true)
			resBtn.setVisibility(View.VISIBLE);
		else
			resBtn.setVisibility(View.GONE);
		// The first tap hides the button for good by storing false, then requests product
		// keyPrefix + "3" through callDetailViewRestore.
		resBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resBtn.setVisibility(View.GONE);
				SharedPreferences restore = getSharedPreferences("apprater", MODE_PRIVATE);
				SharedPreferences.Editor editor = restore.edit();
				editor.putBoolean("Restore", false);
				editor.commit();
				callDetailViewRestore(0, 3);
			}
		});
		m_context = Hello_Lesson.this;
		mPrefs = getSharedPreferences("preferences", Context.MODE_PRIVATE);
		// When nothing is stored, the default makes lesson 1 the only owned product.
		purchased = mPrefs.getString("lessonPurchased", keyPrefix + "1" + ";");
		JsonResponse = mPrefs
				.getString("jsonResponse",
						"{\"CompleteCourse\":\"14.99\",\"Lesson\":\"1.99\",\"Discount\":\"75\"}");

		myDbHelper = new MainDatabase(Hello_Lesson.this);

		AppRater.app_launched(Hello_Lesson.this);
		// Writes the default back when the value is the default or empty, so the stored list
		// always includes lesson 1 from then on.
		if (purchased.equals(keyPrefix + "1" + ";") || purchased.equals("")) {
			SharedPreferences.Editor ed = mPrefs.edit();
			ed.putString("lessonPurchased", keyPrefix + "1;");
			ed.commit();
		}
		// split drops trailing empty strings, so "a;b;" yields exactly a and b.
		String[] purchasedArray = purchased.split(";");
		for (String str : purchasedArray)
			purchasedLesson.add(str);

		// The full course counts as owned if either "OldUser" or keyPrefix + "all" is in the list.
		CommonStrings.hasCompleteCourse = purchasedLesson.contains("OldUser")
				|| purchasedLesson.contains(keyPrefix + "all");
		// intializeView must run before setText and before the buy/progress branch below, because
		// both use the views it looks up.
		intializeView();
		setText();
		Animation animInvisible = new TranslateAnimation(0, 0, 0, -150);

		animInvisible.setDuration(1000);
		animInvisible.setInterpolator(new LinearInterpolator());
		animInvisible.setRepeatCount(0);

		Animation animVisible = new TranslateAnimation(0, 0, -150, 0);

		animVisible.setDuration(1000);
		animVisible.setInterpolator(new LinearInterpolator());
		animVisible.setRepeatCount(0);

		Animation animRotate = new Rotate3dAnimation(-60, 60, 25, 45, 0, true);
		animRotate.setDuration(1000);
		animRotate.setFillAfter(true);
		animRotate.setRepeatCount(Animation.INFINITE);
		animRotate.setRepeatMode(Animation.REVERSE);
		animRotate.setInterpolator(new AccelerateInterpolator());
		try {
			Signature[] sign = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			sign[0].hashCode();
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// Created on the main thread, so Runnables the observer posts through it, such as
		// unlockItem, touch views on that thread.
		mHandler = new Handler();
		mHelloPurchaseObserver = new HelloPurchaseObserver(mHandler);
		mBillingService = new BillingService();
		mBillingService.setContext(this);
		// Also registered in onStart and unregistered in onStop, so callbacks reach this screen
		// only while it is started.
		ResponseHandler.register(mHelloPurchaseObserver);

		// With the full course the buy bar is hidden and overall progress is shown. The value is
		// the sum of lesson progress over 30 lessons, divided by 30 × 8, times 100; for example, a
		// total of 60 gives 60 / 240 × 100 = 25.
		if (CommonStrings.hasCompleteCourse) {
			RelBuy.setVisibility(View.INVISIBLE);
			txtCourseProgress.setVisibility(View.VISIBLE);
			CourseProgressBar.setVisibility(View.VISIBLE);
			int TotalProgress = 0;
			for (int lesson = 1; lesson <= 30; lesson++) {
				TotalProgress += CommonStaticFunction.getLessonProgress(
						m_context, lesson);
			}
			int progress = (int) ((TotalProgress / (30 * 8.0)) * 100);
			CourseProgressBar.setProgress(progress);
			System.out.println("progress :: " + progress);
			CourseProgressBar.setText(progress);
		} else {
			RelBuy.setVisibility(View.VISIBLE);
			txtCourseProgress.setVisibility(View.INVISIBLE);
			CourseProgressBar.setVisibility(View.INVISIBLE);
			// Without the full course the buy bar stays visible, and run() fetches price details
			// on a new thread.
			Thread t = new Thread(this);
			t.start();
		}
		gridFlashCard = (GridView) findViewById(R.id.GridView01);
		// Loads the tab stored in CommonStrings.Selected_tab, filling LessonList, LessonDescList,
		// the slider and the grid.
		SetLessonPartButton();

		// Sends device details to a web service in the background; the reply is ignored.
		new RegisteredDevice().execute();

		// Jumps to a requested next lesson. The absolute number 1 to 30 is reduced to its place in
		// a tab: 23 becomes 3, 15 becomes 5, and 7 stays 7. LessonList and LessonDescList hold the
		// tab that SetLessonPartButton just loaded, so they are indexed with that reduced number,
		// while ListLessonNo uses the absolute one.
		if (LessonDescription.moveToNextLesson) {
			int lessonNumber = LessonDescription.moveToNextLessonNumber;
			int lessonNumberCompact = lessonNumber;
			if (lessonNumber > 20) {
				lessonNumberCompact = lessonNumber - 20;
			} else if (lessonNumber > 10) {
				lessonNumberCompact = lessonNumber - 10;
			}
			LessonDescription.moveToNextLesson = false;
			LessonDescription.moveToNextLessonNumber = -1;
			Intent intent = new Intent(Hello_Lesson.this, LessonComic.class);
			intent.putExtra("LessonNoToShow", ListLessonNo.get(lessonNumber - 1));

			intent.putExtra("LessonId", lessonNumber);
			intent.putExtra("LessonName",
					LessonList.get(lessonNumberCompact - 1));
			intent.putExtra("Description",
					LessonDescList.get(lessonNumberCompact - 1));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			m_context.startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		}
	}

	/**
	 * Requests keyPrefix + lessionNO without checking ownership, for example keyPrefix + "3" when
	 * lessionNO is 3; position is not read.
	 */
	void callDetailViewRestore(int position, int lessionNO) {
		// Call purchase API
		if (mBillingService.checkBillingSupported()) {
			mBillingService.requestPurchase(keyPrefix + lessionNO,
					mPayloadContents);

		} else
			Toast.makeText(m_context, "Try later.", Toast.LENGTH_LONG).show();
	}

	public void SetButtonBackGround(int Selected_button_id) {
	}

	/**
	 * Looks up the views and makes this activity the click handler for the menu items, buy bar,
	 * tab buttons and slider buttons; the about button gets ClickListener, which slides the
	 * layout.
	 */
	private void intializeView() {
		lessons_text = (TextView) findViewById(R.id.lessons_text);
		notes_text = (TextView) findViewById(R.id.notes_text);
		search_text = (TextView) findViewById(R.id.search_text);
		contactus_text = (TextView) findViewById(R.id.contactus_text);
		settings_text = (TextView) findViewById(R.id.settings_text);
		help_text = (TextView) findViewById(R.id.help_text);
		lessons_header = (TextView) findViewById(R.id.lessons_header);
		extras_header = (TextView) findViewById(R.id.extras_header);
		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		RelBuy = (RelativeLayout) findViewById(R.id.LayBuy);
		ButDiscount = (Button) findViewById(R.id.ButDiscount);
		butPriceAll = (Button) findViewById(R.id.ButPriceAll);
		txtCompleteCourse = (TextView) findViewById(R.id.txtCompleteCourse);
		txtOnly = (TextView) findViewById(R.id.txtOnly);
		txtCourseProgress = (TextView) findViewById(R.id.txtCourseProgress);
		CourseProgressBar = (TextProgressBar) findViewById(R.id.progressLesson);
		imgLesson = (RelativeLayout) findViewById(R.id.imgLesson);
		ButtonOne = (Button) findViewById(R.id.ButPart1);
		ButtonTwo = (Button) findViewById(R.id.ButPart2);
		ButtonThree = (Button) findViewById(R.id.ButPart3);

		topbar_aboutus = (RelativeLayout) findViewById(R.id.topbar_aboutus);
		about_us = (RelativeLayout) findViewById(R.layout.about_us);
		sliderLayout = (RelativeLayout) findViewById(R.id.sliderLayout);
		AllLessons_Layout = (RelativeLayout) findViewById(R.id.AllLessons_Layout);

		AllLessons_Layout.findViewById(R.id.btn_aboutus).setOnClickListener(
				new ClickListener());
		lessons = (LinearLayout) findViewById(R.id.lessons);
		notes = (LinearLayout) findViewById(R.id.notes);
		search = (LinearLayout) findViewById(R.id.search);
		contactus = (LinearLayout) findViewById(R.id.contactus);
		settings = (LinearLayout) findViewById(R.id.settings);
		help = (LinearLayout) findViewById(R.id.help);
		restore_btn = (ImageView) findViewById(R.id.restore_btn);
		ACTFLLogo = (ImageView) findViewById(R.id.ACTFLLogo);

		// Click handlers
		lessons.setOnClickListener(this);
		notes.setOnClickListener(this);
		search.setOnClickListener(this);
		contactus.setOnClickListener(this);
		settings.setOnClickListener(this);
		help.setOnClickListener(this);
		restore_btn.setOnClickListener(this);
		ACTFLLogo.setOnClickListener(this);

		RelBuy.setOnClickListener(this);
		ButtonOne.setOnClickListener(this);
		ButtonTwo.setOnClickListener(this);
		ButtonThree.setOnClickListener(this);
		// Must come after CourseProgressBar is found above, because getLessonProgressList also
		// writes the overall progress into it.
		LessonProgressList = getLessonProgressList();

		int len = allLessonsSliderButton.length;
		for (int i = 0; i < len; i++) {
		}
		// getIdentifier resolves "Button1" to "Button10" by name in the package
		// CommonStrings.StringCommonPkg; the array has 10 slots to match those ten ids.
		for (int i = 0; i < len; i++) {
			int resId = getResources().getIdentifier("Button" + (i + 1), "id",
					CommonStrings.StringCommonPkg);
			allLessonsSliderButton[i] = (Button) findViewById(resId);
			allLessonsSliderButton[i].setOnClickListener(this);
		}

	}

	/**
	 * Fills the labels from CommonStrings.localizedList at fixed indices, so that list must
	 * already be loaded with at least 151 entries (index 150 is read).
	 */
	private void setText() {
		lessons_header.setText(CommonStrings.localizedList.get(85));
		extras_header.setText(CommonStrings.localizedList.get(64));
		lessons_text.setText(CommonStrings.localizedList.get(85));
		notes_text.setText(CommonStrings.localizedList.get(86));
		search_text.setText(CommonStrings.localizedList.get(87));
		contactus_text.setText(CommonStrings.localizedList.get(22));
		settings_text.setText(CommonStrings.localizedList.get(24));
		help_text.setText(CommonStrings.localizedList.get(23));

		txtCompleteCourse.setTypeface(font);
		txtOnly.setTypeface(font);
		txtCourseProgress.setTypeface(font);
		// This second call replaces the custom font set just before, so the progress label uses
		// the default bold face.
		txtCourseProgress.setTypeface(Typeface.DEFAULT_BOLD);
		ButtonOne.setTypeface(font);
		ButtonTwo.setTypeface(font);
		ButtonThree.setTypeface(font);
		txtCourseProgress.setText(CommonStrings.localizedList.get(150) + ": ");
		txtCompleteCourse.setText(CommonStrings.localizedList.get(61));
		txtOnly.setText(CommonStrings.localizedList.get(62));
		ButtonOne.setText(CommonStrings.localizedList.get(57));
		ButtonTwo.setText(CommonStrings.localizedList.get(58));
		ButtonThree.setText(CommonStrings.localizedList.get(59));

		// Hidden at start; onBackPressed hides it again before it lets back leave the screen.
		imgLesson.setVisibility(View.INVISIBLE);

	}

	/**
	 * Moves the layout to the bounds in animParams, then clears the fill-after animation;
	 * otherwise the kept translation would be added on top of the new position. The open argument
	 * is not read.
	 */
	void layoutApp(boolean open) {
		System.out.println("layout [" + animParams.left + "," + animParams.top
				+ "," + animParams.right + "," + animParams.bottom + "]");

		AllLessons_Layout.layout(animParams.left, animParams.top,
				animParams.right, animParams.bottom);
		AllLessons_Layout.clearAnimation();
	}

	/**
	 * Toggles the side menu. The slide distance is a share of the measured width chosen by the
	 * "screen" preference: "a" gives 0.67, "b" (the default) 0.673 and "c" 0.59, and any other
	 * value gives 0. For example, width 1000 with "b" slides by 673. Opening moves right by that
	 * amount with target bounds (left, 0, left + w, h); closing moves back to (0, 0, w, h).
	 * menuOut is flipped later, in onAnimationEnd.
	 */
	class ClickListener implements OnClickListener {
		public void onClick(View v) {
			Hello_Lesson me = Hello_Lesson.this;
			int w = AllLessons_Layout.getMeasuredWidth();
			int h = AllLessons_Layout.getMeasuredHeight();
			int left = 0;

			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
					"a")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * .67);

			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("b")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * .673);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("c")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * .59);
			}
			Animation anim;

			if (!CommonStrings.menuOut) {
				anim = new TranslateAnimation(0, left, 0, 0);
				sliderLayout.setVisibility(View.VISIBLE);
				animParams.init(left, 0, left + w, h);
			} else {

				anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);

			}
			anim.setDuration(500);
			anim.setAnimationListener(me);
			anim.setFillAfter(true);

			AllLessons_Layout.startAnimation(anim);

		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		System.out.println("onAnimationRepeat");

	}

	@Override
	public void onAnimationStart(Animation animation) {
		System.out.println("onAnimationStart");

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		System.out.println("onAnimationEnd");
		// menuOut changes only when a slide finishes, so it reflects where the layout now stands
		// before layoutApp sets the bounds.
		CommonStrings.menuOut = !CommonStrings.menuOut;
		layoutApp(CommonStrings.menuOut);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// If the language was changed elsewhere, this screen is recreated so its lists load in the
		// new language; otherwise only progress and the current tab are refreshed.
		if (!lang.equals(CommonStaticFunction.GetSelectedLangage())) {
			startActivity(new Intent(Hello_Lesson.this, Hello_Lesson.class));
			finish();
		}
		LessonProgressList = getLessonProgressList();
		SetLessonPartButton();

	}

	/**
	 * LevelNo must be 0, 1 or 2 to index strLevel; the database is opened and closed around both
	 * reads.
	 */
	public void GettingLessonList(int LevelNo) {
		myDbHelper.openDB();
		LessonList = myDbHelper.getLesson(strLevel[LevelNo]);
		LessonDescList = myDbHelper.getLessonDescription(strLevel[LevelNo]);
		myDbHelper.CloseDB();
	}

	/**
	 * Clears and refills the field itself, then returns it. Each lesson's progress is scaled from
	 * 8 steps to a percentage and truncated to int: 4 gives 50, and 3 gives 37.5, which becomes
	 * 37. The rounding step then receives 37 and leaves it unchanged. The overall value uses the
	 * same formula as onCreate and is written to CourseProgressBar.
	 */
	private ArrayList<Integer> getLessonProgressList() {
		LessonProgressList.clear();
		int TotalProgress = 0;
		for (int i = 1; i <= 30; i++) {
			int lesson_progress = CommonStaticFunction.getLessonProgress(
					m_context, i);
			TotalProgress += lesson_progress;
			lesson_progress = (int) ((lesson_progress / 8.0) * 100);
			double roundOff = Math.round(lesson_progress * 100.0) / 100.0;
			LessonProgressList.add((int) roundOff);
		}
		int CourseProgress = (int) ((TotalProgress / (30 * 8.0)) * 100);

		CourseProgressBar.setProgress(CourseProgress);
		System.out.println("CourseProgress1 :: " + CourseProgress);
		CourseProgressBar.setText(CourseProgress);
		return LessonProgressList;
	}

	/**
	 * Sends a bare View carrying the selected tab's id to onClick, so restoring a tab follows the
	 * same path as a tap. A Selected_tab outside 1 to 3 leaves the id unset, onClick falls to its
	 * default case, and nothing is loaded.
	 */
	private void SetLessonPartButton() {
		View v = new View(Hello_Lesson.this);
		if (CommonStrings.Selected_tab == 1) {
			v.setId(R.id.ButPart1);
		} else if (CommonStrings.Selected_tab == 2) {
			v.setId(R.id.ButPart2);
		} else if (CommonStrings.Selected_tab == 3) {
			v.setId(R.id.ButPart3);
		}
		onClick(v);
	}

	/**
	 * Opens the database, reads every lesson number/intro row for lang, and closes it again.
	 */
	public ArrayList<String> getLessonNoAndDesc(String lang) {
		ArrayList<String> allLessonDesc = new ArrayList<String>();
		myDbHelper.openDB();
		allLessonDesc = myDbHelper.getAllLessonDesc(lang);
		myDbHelper.CloseDB();
		return allLessonDesc;
	}

	/**
	 * Builds the search dialog. A search starts on the search or done IME action, or on an Enter
	 * key press, and is refused with an alert when the text is shorter than three characters.
	 */
	private void showSearchData() {

		final Dialog dialog;
		dialog = new Dialog(Hello_Lesson.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.search_dialog);
		dialog.setCancelable(true);
		Button close = (Button) dialog.findViewById(R.id.CrossButton);
		final EditText edtText = (EditText) dialog.findViewById(R.id.edtText);
		final ListView searchList = (ListView) dialog
				.findViewById(R.id.searchList);
		final ProgressBar progress = (ProgressBar) dialog
				.findViewById(R.id.progressBar);
		progress.setVisibility(View.INVISIBLE);
		edtText.setHintTextColor(Color.parseColor("#aaaaaa"));
		edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					android.view.KeyEvent event) {
				boolean handled = false;
				// Because || short-circuits, event is read only when the action is neither search
				// nor done.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH)
						|| (actionId == EditorInfo.IME_ACTION_DONE)
						|| (event.getAction() == KeyEvent.ACTION_DOWN
								&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
					if (edtText.getText().toString().length() < 3) {
						showAlert("Try Again!",
								"Please write minimum three character to search.");
					} else {
						// Each search fills lists of its own, so the lists behind the results on
						// show are not changed from the worker thread.
						final ArrayList<String> learningLanguageListTemp = new ArrayList<String>();
						final ArrayList<String> translatedLanguageListTemp = new ArrayList<String>();
						AsyncTask<Void, Void, Void> searchInDB = new AsyncTask<Void, Void, Void>() {
							@Override
							protected void onPreExecute() {
								progress.setVisibility(View.VISIBLE);

								super.onPreExecute();
							}

							@Override
							protected void onPostExecute(Void result) {
								progress.setVisibility(View.INVISIBLE);
								super.onPostExecute(result);
								// An empty translated list shows an alert built from localized
								// entries 87 and 88 instead of replacing the list adapter.
								if (translatedLanguageListTemp.size() == 0) {

									showAlert(
											CommonStrings.localizedList.get(87),
											CommonStrings.localizedList.get(88));

								} else
									searchList.setAdapter(new GetTheMeaningAdapter(
											Hello_Lesson.this,
											learningLanguageListTemp,
											translatedLanguageListTemp, audioData,
											true));

							}

							@Override
							protected Void doInBackground(Void... params) {
								// Runs the database query off the main thread and splits the
								// result into the two temporary lists; onPostExecute then binds
								// them on the main thread.
								learningLanguageListTemp.clear();
								translatedLanguageListTemp.clear();
								myDbHelper.openDB();
								try {
									audioSearchData = myDbHelper
											.getSearchData(edtText.getText()
													.toString());
								} catch (Exception e) {
									e.printStackTrace();
								}

								// audioData is a field, so the adapter built in onPostExecute uses
								// the audio list of the most recent search.
								audioData = audioSearchData.get(0);
								SearchDataList = audioSearchData.get(1);

								// Results alternate between learning and translated language
								for (int i = 0; i < SearchDataList.size(); i++) {
									// Even indexes hold learning-language text and odd indexes the
									// translation: [a, a', b, b'] gives [a, b] and [a', b'].
									if (i % 2 == 0)
										learningLanguageListTemp.add(SearchDataList
												.get(i));
									else
										translatedLanguageListTemp
												.add(SearchDataList.get(i));
								}
								myDbHelper.CloseDB();
								return null;
							}
						};
						searchInDB.execute();
					}

					handled = true;
				}
				return handled;
			}
		});
		close.setText(CommonStrings.localizedList.get(69));
		close.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		// Shifts the dialog 180 pixels up from its default centred position.
		WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
		WMLP.y = -180; // y position
		dialog.getWindow().setAttributes(WMLP);
		dialog.show();

	}

	/**
	 * Keeps the dialog in the field so the OK listener can cancel it; each call replaces the
	 * previous reference.
	 */
	private void showAlert(String title, String msg) {

		dialog = new Dialog(Hello_Lesson.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.showalert);
		Button ok = (Button) dialog.findViewById(R.id.button1);
		TextView text = (TextView) dialog.findViewById(R.id.txt);
		text.setText(msg);
		ok.setText(CommonStrings.localizedList.get(97));
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();

	}

	/**
	 * If neither this lesson nor the full course is owned, buys keyPrefix + LessonId. Otherwise it
	 * starts LessonComic, reading ListLessonNo with the absolute LessonId - 1 and the name and
	 * description with the in-tab position.
	 */
	void callDetailView(int position) {
		// Call purchase API
		if (!(purchasedLesson.contains(keyPrefix + LessonId))
				&& !CommonStrings.hasCompleteCourse) {
			if (mBillingService.checkBillingSupported()) {
				mBillingService.requestPurchase(keyPrefix + LessonId,
						mPayloadContents);

			} else
				Toast.makeText(m_context, "Try later.", Toast.LENGTH_LONG)
						.show();
		} else {
			Intent intent = new Intent(Hello_Lesson.this, LessonComic.class);
			intent.putExtra("LessonNoToShow", ListLessonNo.get(LessonId - 1));
			intent.putExtra("LessonId", LessonId);
			intent.putExtra("LessonName", LessonList.get(position));
			intent.putExtra("Description", LessonDescList.get(position));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			m_context.startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Fills the ten slider buttons with the Low-level slider texts and closes the drawer if it is
	 * open; the list must hold at least ten entries or get(9) throws. The loop only prints each
	 * entry.
	 */
	public void callBottomSliderPartOne() {
		bottomToTopSliderStatus = true;
		Button1 = (Button) findViewById(R.id.Button1);
		Button2 = (Button) findViewById(R.id.Button2);
		Button3 = (Button) findViewById(R.id.Button3);
		Button4 = (Button) findViewById(R.id.Button4);
		Button5 = (Button) findViewById(R.id.Button5);
		Button6 = (Button) findViewById(R.id.Button6);
		Button7 = (Button) findViewById(R.id.Button7);
		Button8 = (Button) findViewById(R.id.Button8);
		Button9 = (Button) findViewById(R.id.Button9);
		Button10 = (Button) findViewById(R.id.Button10);
		myDbHelper.openDB();

		LessonListForSlider = myDbHelper.getLessonForSlider(strLevel[0]);

		Iterator<String> lessonDescIterator = LessonListForSlider.iterator();
		while (lessonDescIterator.hasNext()) {
			String lessonDesc = lessonDescIterator.next();
			System.out.println(":::" + lessonDesc);
		}

		myDbHelper.CloseDB();
		Button1.setText(LessonListForSlider.get(0));
		Button2.setText(LessonListForSlider.get(1));
		Button3.setText(LessonListForSlider.get(2));
		Button4.setText(LessonListForSlider.get(3));
		Button5.setText(LessonListForSlider.get(4));
		Button6.setText(LessonListForSlider.get(5));
		Button7.setText(LessonListForSlider.get(6));
		Button8.setText(LessonListForSlider.get(7));
		Button9.setText(LessonListForSlider.get(8));
		Button10.setText(LessonListForSlider.get(9));

		Button1.setOnClickListener(this);
		Button2.setOnClickListener(this);
		Button3.setOnClickListener(this);
		Button4.setOnClickListener(this);
		Button5.setOnClickListener(this);
		Button6.setOnClickListener(this);
		Button7.setOnClickListener(this);
		Button8.setOnClickListener(this);
		Button9.setOnClickListener(this);
		Button10.setOnClickListener(this);
		if (mDrawer.isOpened()) {
			mDrawer.animateClose();
		}
	}

	/**
	 * Set by the three callBottomSliderPart methods and read in onClick when a slider button is
	 * pressed.
	 */
	Button Button1, Button2, Button3, Button4, Button5, Button6, Button7,
			Button8, Button9, Button10;

	/**
	 * Same as callBottomSliderPartOne but for the Mid level (strLevel[1]).
	 */
	public void callBottomSliderPartTwo() {
		bottomToTopSliderStatus = true;
		Button1 = (Button) findViewById(R.id.Button1);
		Button2 = (Button) findViewById(R.id.Button2);
		Button3 = (Button) findViewById(R.id.Button3);
		Button4 = (Button) findViewById(R.id.Button4);
		Button5 = (Button) findViewById(R.id.Button5);
		Button6 = (Button) findViewById(R.id.Button6);
		Button7 = (Button) findViewById(R.id.Button7);
		Button8 = (Button) findViewById(R.id.Button8);
		Button9 = (Button) findViewById(R.id.Button9);
		Button10 = (Button) findViewById(R.id.Button10);

		myDbHelper.openDB();
		LessonListForSlider = myDbHelper.getLessonForSlider(strLevel[1]);
		Iterator<String> lessonDescIterator = LessonListForSlider.iterator();
		while (lessonDescIterator.hasNext()) {
			String lessonDesc = lessonDescIterator.next();

			System.out.println(":::" + lessonDesc);
		}

		myDbHelper.CloseDB();
		Button1.setText(LessonListForSlider.get(0));
		Button2.setText(LessonListForSlider.get(1));
		Button3.setText(LessonListForSlider.get(2));
		Button4.setText(LessonListForSlider.get(3));
		Button5.setText(LessonListForSlider.get(4));
		Button6.setText(LessonListForSlider.get(5));
		Button7.setText(LessonListForSlider.get(6));
		Button8.setText(LessonListForSlider.get(7));
		Button9.setText(LessonListForSlider.get(8));
		Button10.setText(LessonListForSlider.get(9));

		Button1.setOnClickListener(this);
		Button2.setOnClickListener(this);
		Button3.setOnClickListener(this);
		Button4.setOnClickListener(this);
		Button5.setOnClickListener(this);
		Button6.setOnClickListener(this);
		Button7.setOnClickListener(this);
		Button8.setOnClickListener(this);
		Button9.setOnClickListener(this);
		Button10.setOnClickListener(this);
		if (mDrawer.isOpened()) {
			mDrawer.animateClose();
		}
	}

	/**
	 * Same as callBottomSliderPartOne but for the High level (strLevel[2]).
	 */
	public void callBottomSliderPartThree() {
		bottomToTopSliderStatus = true;
		Button1 = (Button) findViewById(R.id.Button1);
		Button2 = (Button) findViewById(R.id.Button2);
		Button3 = (Button) findViewById(R.id.Button3);
		Button4 = (Button) findViewById(R.id.Button4);
		Button5 = (Button) findViewById(R.id.Button5);
		Button6 = (Button) findViewById(R.id.Button6);
		Button7 = (Button) findViewById(R.id.Button7);
		Button8 = (Button) findViewById(R.id.Button8);
		Button9 = (Button) findViewById(R.id.Button9);
		Button10 = (Button) findViewById(R.id.Button10);
		myDbHelper.openDB();
		LessonListForSlider = myDbHelper.getLessonForSlider(strLevel[2]);
		Iterator<String> lessonDescIterator = LessonListForSlider.iterator();
		while (lessonDescIterator.hasNext()) {
			String lessonDesc = lessonDescIterator.next();
			System.out.println(":::" + lessonDesc);
		}

		myDbHelper.CloseDB();
		Button1.setText(LessonListForSlider.get(0));
		Button2.setText(LessonListForSlider.get(1));
		Button3.setText(LessonListForSlider.get(2));
		Button4.setText(LessonListForSlider.get(3));
		Button5.setText(LessonListForSlider.get(4));
		Button6.setText(LessonListForSlider.get(5));
		Button7.setText(LessonListForSlider.get(6));
		Button8.setText(LessonListForSlider.get(7));
		Button9.setText(LessonListForSlider.get(8));
		Button10.setText(LessonListForSlider.get(9));

		Button1.setOnClickListener(this);
		Button2.setOnClickListener(this);
		Button3.setOnClickListener(this);
		Button4.setOnClickListener(this);
		Button5.setOnClickListener(this);
		Button6.setOnClickListener(this);
		Button7.setOnClickListener(this);
		Button8.setOnClickListener(this);
		Button9.setOnClickListener(this);
		Button10.setOnClickListener(this);
		if (mDrawer.isOpened()) {
			mDrawer.animateClose();
		}
	}

	/**
	 * Parses a button text of the form "<word> <number>: <name>". For "X 14: Name", the lesson id
	 * is 14, "X 14" is shown as the number and "Name" as the lesson name. For the description, 14
	 * becomes 4, so LessonDescList index 3 is used; ids 1 to 10 are unchanged.
	 */
	public void clickSliderToComic(Button button) {
		String[] LessonTextArr = button.getText().toString().split(":");
		String[] LessonNoArr = LessonTextArr[0].split(" ");
		int LessonId = Integer.parseInt(LessonNoArr[1]);
		String LessonNoToShow = LessonTextArr[0];
		String LessonName = LessonTextArr[1].trim();
		if ((!purchasedLesson.contains(keyPrefix + LessonId))
				&& !CommonStrings.hasCompleteCourse) {
			if (mBillingService.checkBillingSupported()) {
				mBillingService.requestPurchase(keyPrefix + LessonId,
						mPayloadContents);
			} else
				Toast.makeText(m_context, "Try later.", Toast.LENGTH_LONG)
						.show();
		} else {
			Intent intent_slider = new Intent(Hello_Lesson.this,
					LessonComic.class);
			intent_slider.putExtra("LessonNoToShow", LessonNoToShow);
			intent_slider.putExtra("LessonId", LessonId);
			intent_slider.putExtra("LessonName", LessonName);

			if ((LessonId > 10) && (LessonId <= 20)) {
				LessonId = LessonId - 10;
			} else if ((LessonId > 20) && (LessonId <= 30))
				LessonId = LessonId - 20;
			intent_slider.putExtra("Description",
					LessonDescList.get(LessonId - 1));
			intent_slider.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			m_context.startActivity(intent_slider);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * Menu items act only while the menu is out; the buy bar, tab buttons and slider buttons act
	 * at any time.
	 */
	@Override
	public void onClick(View src) {

		switch (src.getId()) {
		case R.id.lessons:
			if (CommonStrings.menuOut) {
				sliderLayout.findViewById(R.id.lessons).setOnClickListener(
						new ClickListener());
				// Restarts this screen and finishes the current one, which reloads every list.
				Intent intent = new Intent(Hello_Lesson.this, Hello_Lesson.class);
				startActivity(intent);
				finish();
				CommonStrings.menuOut = false;

			}
			break;
		case R.id.notes:
			if (CommonStrings.menuOut) {
				Intent intent = new Intent(Hello_Lesson.this, Notes.class);
				startActivity(intent);
				CommonStrings.menuOut = false;
			}
			break;
		case R.id.search:
			if (CommonStrings.menuOut) {
				int w = AllLessons_Layout.getMeasuredWidth();
				int h = AllLessons_Layout.getMeasuredHeight();
				int left = 0;
				if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("a")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .67);

				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("b")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .673);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("c")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .59);
				}
				// Slides the layout back like ClickListener does when closing. menuOut is left
				// true so that onAnimationEnd, which flips it, ends with it false.
				TranslateAnimation anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
				anim.setDuration(500);
				anim.setAnimationListener(this);
				anim.setFillAfter(true);
				AllLessons_Layout.startAnimation(anim);
				showSearchData();
				CommonStrings.menuOut = true;
			}
			break;
		case R.id.contactus:
			if (CommonStrings.menuOut) {
				int w = AllLessons_Layout.getMeasuredWidth();
				int h = AllLessons_Layout.getMeasuredHeight();
				int left = 0;
				if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("a")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .67);

				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("b")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .673);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("c")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .59);
				}
				TranslateAnimation anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
				anim.setDuration(500);
				anim.setAnimationListener(this);
				anim.setFillAfter(true);
				AllLessons_Layout.startAnimation(anim);
				// Slides back in the same way before mail is sent through the shared helper.
				CommonStaticFunction.Send_Mail(Hello_Lesson.this);
				CommonStrings.menuOut = true;
			}
			break;
		case R.id.settings:
			if (CommonStrings.menuOut) {
				Intent i = new Intent(Hello_Lesson.this, Hello_Setting.class);
				startActivity(i);
				CommonStrings.menuOut = false;
			}
			break;
		case R.id.help:
			if (CommonStrings.menuOut) {
				sliderLayout.findViewById(R.id.help).setOnClickListener(
						new ClickListener());
				Intent intent = new Intent(Hello_Lesson.this, Hello_Lesson.class);
				startActivity(intent);
				// Starts a new lesson screen, then waits 100 ms on a worker thread before starting
				// LessonHelp with WhichClass "Lesson" and WhichButton 0, so the help screen opens
				// after it.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(100);

							System.out.println("help:>>");
							Intent intentHelp = new Intent(Hello_Lesson.this,
									LessonHelp.class);
							intentHelp.putExtra("WhichClass", "Lesson");
							intentHelp.putExtra("WhichButton", 0);
							startActivity(intentHelp);
						} catch (Exception e) {
							System.out.println("help exception thread:>>");
							Log.d("Error Occured :::: ", "line no. 1618");
						}
					}
				}).start();

				CommonStrings.menuOut = false;
			}
			break;
		case R.id.restore_btn:
			// Does the same as the separate restore button, then restarts this screen so ownership
			// is read again.
			if (CommonStrings.menuOut) {
				sliderLayout.findViewById(R.id.restore_btn).setOnClickListener(
						new ClickListener());
				resBtn.setVisibility(View.GONE);
				SharedPreferences restore = getSharedPreferences("apprater", MODE_PRIVATE);
				SharedPreferences.Editor editor = restore.edit();
				editor.putBoolean("Restore", false);
				editor.commit();
				callDetailViewRestore(0, 3);
				Intent i = new Intent(Hello_Lesson.this, Hello_Lesson.class);
				startActivity(i);
				finish();
				CommonStrings.menuOut = false;
			}
			break;
		// Opens a fixed web address in whatever app handles ACTION_VIEW.
		case R.id.ACTFLLogo:
			if (CommonStrings.menuOut) {
				String url = "http://actfl.org";
				Intent actfl_url = new Intent(Intent.ACTION_VIEW);
				actfl_url.setData(Uri.parse(url));
				startActivity(actfl_url);
				CommonStrings.menuOut = false;
			}
			break;
		// Requests the full-course product, keyPrefix + "all".
		case R.id.LayBuy:
			// Call purchase API
			if (mBillingService.checkBillingSupported()) {
				mBillingService
						.requestPurchase(keyPrefix + "all", mPayloadContents);
			} else
				Toast.makeText(m_context, "Try later.", Toast.LENGTH_LONG)
						.show();
			break;
		// Each tab highlights its own button, fills the slider, sets Counting, loads its level and
		// then builds a new grid adapter. Counting and the lists must be set before the adapter
		// draws, because getView reads both.
		case R.id.ButPart1:
			ButtonOne.setBackgroundResource(R.drawable.level_sel);
			ButtonTwo.setBackgroundResource(R.drawable.level_unsel);
			ButtonThree.setBackgroundResource(R.drawable.level_unsel);
			ButtonOne.setTextColor(Color.rgb(255, 255, 255));
			ButtonTwo.setTextColor(Color.rgb(150, 150, 150));
			ButtonThree.setTextColor(Color.rgb(150, 150, 150));

			callBottomSliderPartOne();
			Counting = 1;
			GettingLessonList(0);
			gridFlashCard.setAdapter(new LessonThumb(Hello_Lesson.this));
			CommonStrings.Selected_tab = 1;
			break;
		case R.id.ButPart2:
			ButtonOne.setBackgroundResource(R.drawable.level_unsel);
			ButtonTwo.setBackgroundResource(R.drawable.level_sel);
			ButtonThree.setBackgroundResource(R.drawable.level_unsel);
			ButtonOne.setTextColor(Color.rgb(150, 150, 150));
			ButtonTwo.setTextColor(Color.rgb(255, 255, 255));
			ButtonThree.setTextColor(Color.rgb(150, 150, 150));
			callBottomSliderPartTwo();
			Counting = 11;
			GettingLessonList(1);
			gridFlashCard.setAdapter(new LessonThumb(Hello_Lesson.this));
			CommonStrings.Selected_tab = 2;
			break;
		case R.id.ButPart3:
			ButtonOne.setBackgroundResource(R.drawable.level_unsel);
			ButtonTwo.setBackgroundResource(R.drawable.level_unsel);
			ButtonThree.setBackgroundResource(R.drawable.level_sel);
			ButtonOne.setTextColor(Color.rgb(150, 150, 150));
			ButtonTwo.setTextColor(Color.rgb(150, 150, 150));
			ButtonThree.setTextColor(Color.rgb(255, 255, 255));
			callBottomSliderPartThree();
			Counting = 21;
			GettingLessonList(2);
			gridFlashCard.setAdapter(new LessonThumb(Hello_Lesson.this));
			CommonStrings.Selected_tab = 3;
			break;

		case R.id.Button1:
			clickSliderToComic(Button1);
			break;
		case R.id.Button2:
			clickSliderToComic(Button2);
			break;
		case R.id.Button3:
			clickSliderToComic(Button3);
			break;
		case R.id.Button4:
			clickSliderToComic(Button4);
			break;
		case R.id.Button5:
			clickSliderToComic(Button5);
			break;
		case R.id.Button6:
			clickSliderToComic(Button6);
			break;
		case R.id.Button7:
			clickSliderToComic(Button7);
			break;
		case R.id.Button8:
			clickSliderToComic(Button8);
			break;
		case R.id.Button9:
			clickSliderToComic(Button9);
			break;
		case R.id.Button10:
			clickSliderToComic(Button10);
			break;
		default:
			break;
		}
	}

	/**
	 * Grid adapter with exactly ten cells. Cell position 0 to 9 plus Counting gives the absolute
	 * lesson number, so position 2 in tab 2 is lesson 13.
	 */
	public class LessonThumb extends BaseAdapter {
		Context mContext;
		boolean firstClick = true;
		long time1 = 0, time2 = 0;

		public LessonThumb(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			return 10;
		}

		public static final int ACTIVITY_CREATE = 10;

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row resets the click timing fields, inflates the layout and caches its views
			// in a ViewHolder stored as the tag; a recycled row takes its holder back from the
			// tag.
			if (convertView == null) {
				firstClick = true;
				time1 = 0;
				time2 = 0;
				convertView = getLayoutInflater().inflate(
						R.layout.lesson_row_layout, null);
				holder = new ViewHolder();
				holder.imgLessonImage = convertView
						.findViewById(R.id.imgLessonImage);
				holder.imgclick = (ImageView) convertView
						.findViewById(R.id.imgClick);
				holder.TxtLessonNo = (TextView) convertView
						.findViewById(R.id.txtLessonNo);
				holder.TxtLessonName = (TextView) convertView
						.findViewById(R.id.txtLessonName);
				holder.TxtLessonProgress = (TextView) convertView
						.findViewById(R.id.txtLessonProgress);
				holder.LessonProgress = (TextProgressBar) convertView
						.findViewById(R.id.LessonProgressBar);
				holder.txtLessonDesc = (TextView) convertView
						.findViewById(R.id.txtLessonDesc);
				holder.DescList = (ListView) convertView
						.findViewById(R.id.descList);
				holder.mDrawer = (MultiDirectionSlidingDrawer) convertView
						.findViewById(R.id.drawer);
				holder.butPrice = (Button) convertView
						.findViewById(R.id.butPriceTag);

				holder.TxtLessonNo.setTypeface(font);
				holder.TxtLessonName.setTypeface(font);
				holder.TxtLessonName.setTypeface(Typeface.DEFAULT_BOLD);
				holder.TxtLessonProgress.setTypeface(font);
				holder.txtLessonDesc.setTypeface(font);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each cell lists the description strings for its position, so LessonDescList must
			// hold ten entries.
			holder.DescList.setAdapter(new ListDescAdapter(Hello_Lesson.this,
					LessonDescList.get(position)));

			final int LessonNo = (position + Counting);

			// Rebuilds the label from the second word of the tab-1 number text: "X 3" in tab 2
			// gives 11 + 3 - 1 = 13, shown as "X 13". If parsing fails, localized entry 19 plus
			// LessonNo is used instead.
			try {
				String lesson_no = ListLessonNo.get(position);
				String[] lessonArr = lesson_no.split(" ");
				int lessonNumber = Integer.parseInt(lessonArr[1]);
				int lessonNumberFinal = Counting + lessonNumber - 1;
				holder.TxtLessonNo.setText(lessonArr[0] + " "
						+ lessonNumberFinal);
			} catch (Exception e) {
				holder.TxtLessonNo.setText(CommonStrings.localizedList.get(19)
						+ " " + LessonNo);
			}

			try {
				holder.TxtLessonName.setText(ListLessonIntro.get(LessonNo - 1));
				holder.txtLessonDesc.setText(CommonStrings.localizedList
						.get(56));

			} catch (NumberFormatException e) {
				e.printStackTrace();
				ListLessonIntro.add(" ");
			}

			// Loads "HHImages/page<N>.png" from external storage; a missing or unreadable file
			// gives a null drawable, which leaves the cell without a background.
			String imagePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/HHImages" + File.separator + "page"
					+ LessonNo + ".png";
			Drawable d = Drawable.createFromPath(imagePath);
			holder.imgLessonImage.setBackgroundDrawable(d);
			// Locked lessons show the single-lesson price and hide progress. Owned lessons, or all
			// lessons with the full course, show progress from LessonProgressList at lessonNo - 1
			// and hide the price.
			if (!(purchasedLesson.contains(keyPrefix + LessonNo))
					&& !CommonStrings.hasCompleteCourse) {
				holder.butPrice.setVisibility(View.VISIBLE);
				holder.butPrice.setText("$" + Price_one_lesson);
				holder.TxtLessonProgress.setVisibility(View.INVISIBLE);
				holder.LessonProgress.setVisibility(View.INVISIBLE);
			} else {
				holder.TxtLessonProgress.setVisibility(View.VISIBLE);
				holder.LessonProgress.setVisibility(View.VISIBLE);
				holder.TxtLessonProgress.setText(CommonStrings.localizedList
						.get(60) + ": ");
				holder.LessonProgress
						.setProgress(LessonProgressList.get(LessonNo - 1));
				holder.LessonProgress.setText(LessonProgressList
						.get(LessonNo - 1));
				holder.butPrice.setVisibility(View.INVISIBLE);

			}
			// A tap shows the lesson's "page<N>" drawable in imgLesson, records the absolute
			// number in LessonId, and then calls callDetailView with the in-tab position.
			holder.imgLessonImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ResID = getResources().getIdentifier("page" + LessonNo,
							"drawable", CommonStrings.StringCommonPkg);
					imgLesson.setBackgroundResource(ResID);
					LessonId = LessonNo;
					callDetailView(position);
				}
			});
			return (convertView);
		}
	}

	/**
	 * Runs on the worker thread started in onCreate. It fetches price details for this package,
	 * with spaces encoded as %20, and signals updateHandler; if the request throws, JsonResponse
	 * becomes "Error" and no message is sent.
	 */
	@Override
	public void run() {
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			JsonResponse = CommonStaticFunction
					.connect(("http://www.lessons-vendor.example/service_discount.php?language=HHRussianAndroid Tablet&ProductID="
							+ getPackageName()).replace(" ", "%20"));

			updateHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			JsonResponse = "Error";
		}

	}

	/**
	 * Applies the fetched price details to the purchase views.
	 */

	private Handler updateHandler = new Handler() {
		// The handler is created during activity construction on the main thread, so this runs
		// there and can update views.
		public void handleMessage(Message msg) {

			try {
				// Parse errors are caught here, so the price fields keep their earlier values.
				if (JsonResponse != null) {
					InputStream in = new ByteArrayInputStream(
							JsonResponse.getBytes("UTF-8"));
					getPriceDetails(in);
				}
			} catch (Exception e) {
				e.printStackTrace();

			}

			// Caches the response, shows the discount and full price, and rebuilds the grid so the
			// cells show the current single-lesson price.
			if (!Price_all_lesson.equals("")
					&& !Price_one_lesson.equals("")
					&& !Price_Off.equals("")) {
				SharedPreferences.Editor ed = mPrefs.edit();
				ed.putString("jsonResponse", JsonResponse);
				ed.commit();
				ButDiscount.setText(Price_Off + "\nOff");
				butPriceAll.setText("$" + Price_all_lesson);
				gridFlashCard.setAdapter(new LessonThumb(Hello_Lesson.this));
			}
		}
	};

	/**
	 * Pull-parses the text and remembers the last start tag: "information" is 1, "record" is 2 and
	 * "Message" is 3. Only a text event that follows a Message tag sets Price_Off, and Tag is
	 * reset after every text event, so only the first text after the tag counts. For example,
	 * <Message>50%</Message> sets "50%". On a parse error the fields keep their earlier values.
	 */
	protected void getPriceDetails(InputStream in) {
		int Tag = 0;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(in, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (parser.getName().equals("information")) {
						Tag = 1;
					} else if (parser.getName().equals("record")) {
						Tag = 2;
					} else if (parser.getName().equals("Message")) {
						Tag = 3;
					}
				}
				if (eventType == XmlPullParser.TEXT) {

					switch (Tag) {
					case 3:
						Price_Off = parser.getText();
						break;
					default:
						break;
					}
					Tag = 0;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lists one row per string in the given array and inflates a fresh row on every call.
	 */
	public class ListDescAdapter extends BaseAdapter {

		Context mContext;
		private LayoutInflater mInflater;
		private String[] DescArray;

		public ListDescAdapter(Context context, String[] array) {
			this.mContext = context;
			this.mInflater = LayoutInflater.from(context);
			this.DescArray = array;
		}

		@Override
		public int getCount() {
			return DescArray.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Sublist holder = new Sublist();
			View view = mInflater.inflate(R.layout.desc_row, null);
			holder.txtLanguage = (TextView) view
					.findViewById(R.id.txtDescription);
			holder.txtLanguage.setTypeface(font);
			holder.txtLanguage.setText(DescArray[position]);
			return (view);
		}

	}

	/**
	 * Holds the single text view of a description row.
	 */
	static class Sublist {
		public TextView txtLanguage;
	}

	/**
	 * Views of one grid cell, cached as the row's tag so recycled rows skip the lookups.
	 */
	static class ViewHolder {
		View imgLessonImage;
		ImageView imgclick;
		TextView TxtLessonName;
		TextView TxtLessonNo;
		TextProgressBar LessonProgress;
		TextView TxtLessonProgress;
		MultiDirectionSlidingDrawer mDrawer;
		TextView txtLessonDesc;
		ListView DescList;
		Button butPrice;
	}

	/**
	 * Purchase callbacks. Billing support triggers restoreDatabase, and every purchase state
	 * change rewrites the stored owned list and posts unlockItem.
	 */
	private class HelloPurchaseObserver extends PurchaseObserver {
		public HelloPurchaseObserver(Handler handler) {
			super(Hello_Lesson.this, handler);
		}

		@Override
		public void onBillingSupported(boolean supported) {
			Log.i(TAG, "supported: " + supported);
			if (supported) {
				restoreDatabase();
			} else {
				Toast.makeText(m_context, "Service not supported",
						Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState,
				String itemId, long purchaseTime, String developerPayload) {
			Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " "
					+ purchaseState);

			if (purchaseState == Consts.PurchaseState.PURCHASED) {
				purchased = "";
				SharedPreferences.Editor ed = mPrefs.edit();
				purchased = mPrefs.getString("lessonPurchased", keyPrefix
						+ "1;");
				// Prefixing ";" puts a separator on both sides of every stored entry, so only a
				// whole id matches and it is not added twice.
				if (!(";" + purchased).contains(";" + itemId + ";"))
					purchased = purchased + itemId + ";";
				ed.putString("lessonPurchased", purchased);
				ed.commit();
			}
			if (purchaseState == Consts.PurchaseState.REFUNDED
					|| purchaseState == Consts.PurchaseState.CANCELED) {
				try {
					purchased = "";
					SharedPreferences.Editor ed = mPrefs.edit();
					purchased = mPrefs.getString("lessonPurchased", keyPrefix
							+ "1;");
					// Removes the id and its ";". For example, "...lesson_1;...lesson_3;" without
					// lesson_3 becomes "...lesson_1;". replaceAll reads itemId as a pattern, and
					// ids made of letters, digits and underscores match as written.
					purchased = purchased.replaceAll(itemId + ";", "");
					ed.putString("lessonPurchased", purchased);
					ed.commit();
				} catch (Exception e) {
					Log.d("Hello_Lesson Error:::: ", e.getMessage());
				}
			}

			// Posted for every state, including ones that changed nothing, so the screen always
			// reloads ownership from preferences.
			mHandler.post(unlockItem());
		}

		@Override
		public void onRequestPurchaseResponse(
				BillingService.RequestPurchase request,
				Consts.ResponseCode responseCode) {
			// Only logs the response code; ownership changes arrive through onPurchaseStateChange.
			Log.d(TAG, request.mProductId + ": " + responseCode);
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Log.i(TAG, "purchase was successfully sent to server");
			} else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
				Log.i(TAG, "user canceled purchase");
			} else {
				Log.i(TAG, "purchase failed");
			}
		}

		@Override
		public void onRestoreTransactionsResponse(
				BillingService.RestoreTransactions request,
				Consts.ResponseCode responseCode) {
			// getPreferences uses this activity's own preference file, not the "preferences" file,
			// and marking DB_INITIALIZED there stops restoreDatabase from asking again.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Log.d(TAG, "completed RestoreTransactions request");
				SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(DB_INITIALIZED, true);
				edit.commit();
			} else {
				Log.d(TAG, "RestoreTransactions error: " + responseCode);
			}
		}
	}

	/**
	 * Parses the stored owned list again, recomputes hasCompleteCourse, shows or hides overall
	 * progress, and reloads the current tab so locks and prices are redrawn; the buy bar's
	 * visibility is not changed.
	 */
	private Runnable unlockItem() {
		return new Runnable() {
			public void run() {
				purchased = mPrefs.getString("lessonPurchased", keyPrefix
						+ "1;");
				String[] purchasedArray = purchased.split(";");
				purchasedLesson.clear();
				for (String str : purchasedArray)
					purchasedLesson.add(str);
				CommonStrings.hasCompleteCourse = purchasedLesson
						.contains("OldUser")
						|| purchasedLesson.contains(keyPrefix + "all");
				if (CommonStrings.hasCompleteCourse) {
					txtCourseProgress.setVisibility(View.VISIBLE);

					CourseProgressBar.setVisibility(View.VISIBLE);
				} else {
					txtCourseProgress.setVisibility(View.INVISIBLE);

					CourseProgressBar.setVisibility(View.INVISIBLE);
				}
				gridFlashCard = (GridView) findViewById(R.id.GridView01);
				SetLessonPartButton();
			}
		};
	}

	/**
	 * Asks the billing service for a restore only until one has succeeded.
	 */
	private void restoreDatabase() {
		boolean initialized = getPreferences(MODE_PRIVATE).getBoolean(
				DB_INITIALIZED, false);
		if (!initialized) {
			mBillingService.restoreTransactions();
		}
	}

	/**
	 * The worker thread only posts unlockItem to mHandler, so the actual work runs on the main
	 * thread.
	 */
	private void initializeOwnedItems() {
		new Thread(new Runnable() {
			public void run() {
				doInitializeOwnedItems();
			}
		}).start();
	}

	private void doInitializeOwnedItems() {
		mHandler.post(unlockItem());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registers again on every start, to pair with the unregister in onStop, then refreshes
		// ownership.
		ResponseHandler.register(mHelloPurchaseObserver);
		initializeOwnedItems();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ResponseHandler.unregister(mHelloPurchaseObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the billing service connection made through setContext in onCreate.
		mBillingService.unbind();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		// Back first closes the lesson image if it is showing, and only then leaves the screen.
		if (imgLesson.getVisibility() == View.VISIBLE) {
			imgLesson.setVisibility(View.INVISIBLE);
		} else
			super.onBackPressed();
	}

	/**
	 * Sends the device id, phone type, selected language and app version name to a web service as
	 * a query string with spaces encoded as %20; the reply and any failure are only printed.
	 */
	class RegisteredDevice extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			String URL = null;
			TelephonyManager telephonyManager = ((TelephonyManager) Hello_Lesson.this
					.getSystemService(android.content.Context.TELEPHONY_SERVICE));
			PackageInfo pInfo = null;
			try {
				pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

			} catch (NameNotFoundException e1) {
				e1.printStackTrace();
			}
			URL = "http://www.lessons-vendor.example/soap/Conversational/"
					+ "WebServiceConversational_v1.php?"
					+ "method=SavehhConversationalDeviceDetails"
					+ "&DeviceId="
					+ telephonyManager.getDeviceId()
					+ "&Token=Android Tablet"
					+ "&Language="
					+ CommonStaticFunction.GetSelectedLangage()
					+ "&AppName="
					+ "Russian"
					+ "&DeviceType="
					+ telephonyManager.getPhoneType()
					+ "&Course=Conversational&UserPurchased=No&PurchaseType=Complete Course&TransactionLanguage=English"
					+ "&AppVersion=" + pInfo.versionName;
			URL = URL.replace(" ", "%20");
			System.out.println(URL);
			try {
				CommonStaticFunction.connect(URL);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Display size read in onCreate.
	 */
	int screen_width;
	int screen_height;
	/**
	 * Dialog created by showAlert most recently.
	 */
	Dialog dialog;
	/**
	 * Set to true by each of the callBottomSliderPart methods.
	 */
	boolean bottomToTopSliderStatus = false;

}
