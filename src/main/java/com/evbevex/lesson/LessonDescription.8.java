package com.evbevex.lesson;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.dataBase.MainDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lesson screen that shows one part at a time. Each ButtonClick method cancels pending handler
 * work, reloads that part's data from MainDatabase and sets which layouts are visible, so only the
 * current part's views remain on screen.
 */
public class LessonDescription extends ListActivity implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener, View.OnClickListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback, View.OnTouchListener {

	public static RelativeLayout LayButton3 = null;
	Button btn_check;
	RelativeLayout check_layout;
	InputMethodManager inputManager;
	Button play_on_off_NYW;
	Button play_on_off_NYW_bottom;
	TextView txt_check;
	private TextView txtLessonPart = null;
	private TextView txtRightListen = null;
	private TextView txtLearning1 = null;
	private TextView txtNative1 = null;
	private TextView txtRomanised1 = null;
	private EditText edtWriteIt = null;
	private View edtWriteItTemp = null;
	private Button butPlayPlay = null;
	private Button ButAudioPrev = null;
	private Button ButAudioPlay = null;
	private Button ButAudioNext = null;
	private RelativeLayout LayLessonVideo = null;
	private RelativeLayout LayVideoControl = null;
	private RelativeLayout LayHowToWrite = null;
	private RelativeLayout LayGetTheMeaning = null;
	private RelativeLayout LayRecord = null;
	private RelativeLayout LayWriteIt = null;
	private RelativeLayout LayListView = null;
	private RelativeLayout LayBuildYourVoc = null;
	private RelativeLayout LayNowYouReadIt = null;
	private RelativeLayout LayNowYouListenIt = null;
	private LinearLayout LayBottomButton = null;
	private RelativeLayout LayButton1 = null;
	private RelativeLayout LayButton2 = null;
	private RelativeLayout LayBanner = null;
	private Button BottomBut1 = null;
	private Button BottomBut2 = null;
	private Button BottomBut3 = null;
	private TextView BottomTxt1 = null;
	private TextView BottomTxt2 = null;
	private TextView BottomTxt3 = null;
	private boolean NowYouSayIt = false;
	private boolean IsLearningVisible = false;
	private boolean IsNativeVisible = false;
	private boolean NowYouWriteIt = false;
	public int position = 0;
	private int count = 0;
	private ArrayList<Integer> countForRepeating = null;
	private int videoHeight = 0;
	private int whichButton = 0;
	private int LessonOrder = 1;
	private int LessonSeqNo = 1;
	private int RightAnsCount = 0;
	private int TotalSentence = 0;
	private Handler TextVideoHandler = null;
	private Handler VideoHandler = null;
	public MainDatabase myDbHelper = null;
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort = new ArrayList<String>();
	private ArrayList<String> PracticeQuestion = new ArrayList<String>();
	private ArrayList<String> PracticeSolution = new ArrayList<String>();
	private int[] randomQuestionNo = new int[5];
	private ArrayList<String> learningLanguageListSortRomanized = new ArrayList<String>();
	private Button BottomButRom = null;
	private RelativeLayout LayButtonRom = null;
	public boolean initializeRecordingPosition = true;
	private boolean fromNYW = false;

	// Show help if we come to this screen first time

	public void ButtonClickFour() {

		setSoundImage("");
		check_layout.setVisibility(View.GONE);

		play_on_off_NYW.setVisibility(View.GONE);
		play_on_off_NYW_bottom.setVisibility(View.GONE);
		// Loaded here when still null so the help check below can read it; the same lazy load is
		// repeated in each part.
		if (HHLaunchScreen.helpPref == null) {
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		}

		// "screens" collects one character per screen whose help has been shown, so help appears
		// once per screen. The contains check only works while every screen id is a single
		// character that no other id contains.
		if (!(HHLaunchScreen.helpPref.getString("screens", "")).contains("4")) {

			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			edit.putString("screens", HHLaunchScreen.helpPref.getString(
					"screens", "")
					+ "4");
			edit.commit();
			callHelp();
		}

		// Cancel practice runnable code
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		// Both handlers are cleared before views change, so a runnable posted by the previous part
		// can't update this screen.
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();

		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));

		// Every getter must run between openDB and CloseDB.
		myDbHelper.openDB();
		learningLanguageListSort = myDbHelper
				.getLearningLanguageShort(LessonSeqNo);
		translatedLanguageListSort = myDbHelper
				.getTranslatedLanguageShort(LessonSeqNo);
		learningLanguageListSortRomanized = myDbHelper
				.getLearningLanguageShortRomanized(LessonSeqNo);
		translatedLanguageListSort = myDbHelper
				.getTranslatedLanguageShort(LessonSeqNo);
		myDbHelper.CloseDB();

		// Hide Video Display
		LayLessonVideo.setVisibility(View.INVISIBLE);
		butPlayPlay.setVisibility(View.INVISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayHowToWrite.setVisibility(View.INVISIBLE);
		LayListView.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayWriteIt.setVisibility(View.VISIBLE);
		LayGetTheMeaning.setVisibility(View.VISIBLE);
		LayRecord.setVisibility(View.VISIBLE);
		 // "screen" is "a", "b" or "c", and "b" is used when it is unset. Any other value leaves
		 // the height as it was.
		 if (HHLaunchScreen.screenSizePref.getString("screen",
			 "b").equals("a")) {
			 edtWriteIt.getLayoutParams().height = 90;
		 } else if (HHLaunchScreen.screenSizePref.getString("screen",
		 "b").equals("b")) {
			 edtWriteIt.getLayoutParams().height = 200;
		 }else if (HHLaunchScreen.screenSizePref.getString("screen",
		 "b").equals("c")) {
			 edtWriteIt.getLayoutParams().height = 200;
		 }
		edtWriteIt.setVisibility(View.INVISIBLE);
		txtLearning1.setVisibility(View.INVISIBLE);
		txtNative1.setVisibility(View.INVISIBLE);
		txtRomanised1.setVisibility(View.INVISIBLE);

		edtWriteItTemp.setVisibility(View.INVISIBLE);
		// The bottom bar is a fifth of the video height, truncated, e.g. 600 gives 120.
		LayBottomButton.getLayoutParams().height = (int) (videoHeight / 5.0);
		LayBottomButton.setVisibility(View.VISIBLE);
		LayButton1.setVisibility(View.VISIBLE);

		LayButton2.setVisibility(View.VISIBLE);
		LayButton3.setVisibility(View.VISIBLE);
		LayButtonRom.setVisibility(View.VISIBLE);

		BottomBut1.setBackgroundResource(R.drawable.show_text);
		BottomTxt1.setText("");
		BottomButRom.setBackgroundResource(R.drawable.show_text_romanised);
		BottomButRom.setText("");
		BottomBut2.setBackgroundResource(R.drawable.translate);
		BottomTxt2.setText("");
		BottomBut3.setBackgroundResource(R.drawable.show_recording);
		BottomBut3.setVisibility(View.VISIBLE);
		BottomTxt3.setText("");
		ButAudioPlay.setBackgroundResource(R.drawable.video_play);
		ButAudioNext.setBackgroundResource(R.drawable.audio_next);
		ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);

		// ButtonClickFive changes txtLearning1's top margin. It is put back here once, and the
		// flag is then cleared so the next entry skips this step.
		if (fromNYW) {

			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) txtLearning1
					.getLayoutParams();
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
					"a")) {
				param.setMargins(0, 30, 0, 0);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("b")) {
				param.setMargins(0, -5, 0, 0);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("c")) {
				param.setMargins(0, 50, 0, 0);

			}

			fromNYW = false;

		}

		NowYouSayIt = true;
		IsLearningVisible = false;
		IsNativeVisible = false;
		NowYouWriteIt = false;
		// When the caller cleared the flag, the current position is kept for this entry only. The
		// flag is set again so that later entries start at 0.
		if (initializeRecordingPosition) {
			position = 0;
		} else {
			if (position != 0) {
				ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);
			}
			initializeRecordingPosition = true;
		}
	}

	// Now you write it
	private void ButtonClickFive() {

		fromNYW = true;

		txtRomanised1.setVisibility(View.GONE);
		LayButtonRom.setVisibility(View.GONE);
		setSoundImage("5");
		check_layout.setVisibility(View.VISIBLE);

		play_on_off_NYW_bottom.setVisibility(View.VISIBLE);

		play_on_off_NYW.setVisibility(View.GONE);
		if (HHLaunchScreen.helpPref == null) {
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if (!(HHLaunchScreen.helpPref.getString("screens", "")).contains("5")) {
			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			edit.putString("screens", HHLaunchScreen.helpPref.getString(
					"screens", "")
					+ "5");
			edit.commit();

			callHelp();
		}

		// Cancel practice runnable code
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();

		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));

		myDbHelper.openDB();
		learningLanguageListSort = myDbHelper
				.getLearningLanguageShort(LessonSeqNo);
		translatedLanguageListSort = myDbHelper
				.getTranslatedLanguageShort(LessonSeqNo);
		myDbHelper.CloseDB();

		// Hide Video Display
		LayLessonVideo.setVisibility(View.INVISIBLE);
		butPlayPlay.setVisibility(View.INVISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayHowToWrite.setVisibility(View.INVISIBLE);
		LayListView.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);

		LayWriteIt.setVisibility(View.VISIBLE);
		LayGetTheMeaning.setVisibility(View.VISIBLE);
		LayRecord.setVisibility(View.INVISIBLE);

		edtWriteIt.setVisibility(View.VISIBLE);
		edtWriteItTemp.setVisibility(View.VISIBLE);

		edtWriteIt.setCursorVisible(true);

		txtLearning1.setVisibility(View.INVISIBLE);
		txtNative1.setVisibility(View.INVISIBLE);
		txtRomanised1.setVisibility(View.INVISIBLE);
		LayBottomButton.getLayoutParams().height = (int) (videoHeight / 5.0);
		LayBottomButton.setVisibility(View.VISIBLE);
		LayButton1.setVisibility(View.GONE);
		LayButton2.setVisibility(View.INVISIBLE);
		LayButton3.setVisibility(View.GONE);
		LayButtonRom.setVisibility(View.GONE);
		BottomBut2.setBackgroundResource(R.drawable.with_punctuation);
		BottomTxt2.setText(CommonStrings.localizedList.get(28));

		// Every visit starts at the first sentence, which is why the previous button is greyed.
		position = 0;

		ButAudioNext.setBackgroundResource(R.drawable.audio_next);
		ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);

		// At least one sentence is required, since get(0) throws on an empty list.
		txtLearning1.setText(learningLanguageListSort.get(position));

		txt_check.setText(CommonStrings.localizedList.get(28));

		edtWriteIt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_check.setTextColor(Color.parseColor("#666666"));

				// The upper play button shows while the input method is active, and the bottom one
				// otherwise.
				if (inputManager.isActive()) {
					play_on_off_NYW_bottom.setVisibility(View.GONE);
					play_on_off_NYW.setVisibility(View.VISIBLE);
				} else {
					play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
					play_on_off_NYW.setVisibility(View.GONE);
				}
			}
		});

		btn_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				txt_check.setTextColor(Color.parseColor("#234561"));
				// Compares the typed text with the sentence at the current position. The position
				// is read when the click happens, not when the listener is set.
				checkWithPanctuation(false,
						learningLanguageListSort.get(position),
						edtWriteIt.getText().toString());

			}
		});

		RelativeLayout.LayoutParams lp_check = (RelativeLayout.LayoutParams) check_layout
				.getLayoutParams();

		RelativeLayout.LayoutParams lp_correctText = (RelativeLayout.LayoutParams) txtLearning1
				.getLayoutParams();
		RelativeLayout.LayoutParams edtWriteItTemp1 = (RelativeLayout.LayoutParams) LayWriteIt
				.getLayoutParams();

		// Sizes and margins depend on the screen class. A value other than a, b or c keeps the
		// layout's own values.
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			lp_check.setMargins(40, 65, 0, 70);
			lp_correctText.setMargins(0, 10, 0, 0);
			edtWriteIt.getLayoutParams().height = 50;

		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("b")) {
			edtWriteIt.getLayoutParams().height = 80;
			lp_correctText.setMargins(0, 35, 0, 0);
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("c")) {
			lp_check.setMargins(0, 190, 0, 0);
			lp_correctText.setMargins(0, 40, 0, 0);

			edtWriteIt.getLayoutParams().height = 130;
		}

		edtWriteIt.setText("");
		NowYouSayIt = true;
		IsLearningVisible = false;
		IsNativeVisible = false;
		NowYouWriteIt = true;
		CommonStrings.menuOut = false;
	}

	// Now you read it
	private void ButtonClickSix() {
		setSoundImage("6");
		if (HHLaunchScreen.helpPref == null) {
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if (!(HHLaunchScreen.helpPref.getString("screens", "")).contains("6")) {
			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			edit.putString("screens", HHLaunchScreen.helpPref.getString(
					"screens", "")
					+ "6");
			edit.commit();

			callHelp();
		}
		// Five repeat slots, one for each entry in randomQuestionNo.
		countForRepeating = new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4));
		// Reset on every entry so the part always starts from the same count and score.
		count = -1;
		RightAnsCount = 0;
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		clearList();
		myDbHelper.openDB();
		PracticeQuestion = myDbHelper.getPracticeQuestion(LessonSeqNo);
		PracticeSolution = myDbHelper.getPracticeSolution(LessonSeqNo);
		myDbHelper.CloseDB();
		for (int i = 0; i < randomQuestionNo.length; i++) {
			// Odd indices of PracticeQuestion hold 1-based question numbers, read here as 0-based
			// indices, e.g. "3" becomes 2. Five questions need at least ten entries, and a
			// non-numeric entry throws NumberFormatException.
			int number = Integer.parseInt(PracticeQuestion.get(2 * i + 1)) - 1;
			randomQuestionNo[i] = number;
		}
		// Hide Video Display
		LayBottomButton.getLayoutParams().height = 0;
		LayLessonVideo.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);

		LayBottomButton.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.VISIBLE);
		setNextPartRead();
		CommonStrings.menuOut = false;
	}

	// ButtonNowYouListenIt
	private void ButtonClickSeven() {
		setSoundImage("7");
		if (HHLaunchScreen.helpPref == null) {
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if (!(HHLaunchScreen.helpPref.getString("screens", "")).contains("7")) {
			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			edit.putString("screens", HHLaunchScreen.helpPref.getString(
					"screens", "")
					+ "7");
			edit.commit();

			callHelp();
		}
		count = -1;
		RightAnsCount = 0;
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		clearList();
		myDbHelper.openDB();

		PracticeSolution = myDbHelper.getListenItQuestion(LessonSeqNo);

		myDbHelper.CloseDB();

		// The list holds two entries per sentence, so 12 entries give 6 sentences and
		// countForRepeating becomes 0..5. With an odd size the last entry is left out.
		TotalSentence = PracticeSolution.size() / 2;
		countForRepeating = new ArrayList<Integer>();
		countForRepeating.clear();
		for (int c = 0; c < TotalSentence; ++c) {
			countForRepeating.add(c);
		}

		// Hide Video Display
		LayBottomButton.getLayoutParams().height = 0;
		LayLessonVideo.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);

		LayBottomButton.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.VISIBLE);
		Bitmap bitmapsimple;
		BitmapFactory.Options options;
		String imagePath;
		// The banner comes from external storage and is chosen by lesson, e.g. LessonOrder 3 reads
		// HHImages/frame3.png.
		imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/HHImages" + File.separator + "frame" + LessonOrder + ".png";

		options = new BitmapFactory.Options();
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			// A sample size of N decodes about 1/N of the width and height to save memory. When
			// the screen class is not a, b or c, the image is decoded at full size.
			options.inSampleSize = 4;
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("b")) {
			options.inSampleSize = 2;

		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("c")) {
			options.inSampleSize = 3;

		}

		// decodeFile returns null if the file is missing or can't be decoded, and the banner is
		// then given a drawable with no bitmap.
		bitmapsimple = BitmapFactory.decodeFile(imagePath, options);

		BitmapDrawable bd = new BitmapDrawable(getResources(), bitmapsimple);
		LayBanner.setBackgroundDrawable(bd);

		// The banner is half the video height, e.g. 600 gives 300.
		LayBanner.getLayoutParams().height = videoHeight / 2;
		// The score is rendered through Html.fromHtml, with right answers in green over the total
		// in white, e.g. "0/6" on entry.
		String CorrectAns = "<font color=\"GREEN\">" + RightAnsCount
				+ "</font>";
		String TotalAns = "<font color=\"WHITE\">" + TotalSentence
				+ "</font>";
		String Ans = CorrectAns + "/" + TotalAns;
		txtRightListen.setText(Html.fromHtml(Ans));

		setNextPartListen();
		CommonStrings.menuOut = false;
	}

}
