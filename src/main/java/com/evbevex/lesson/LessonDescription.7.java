package com.evbevex.lesson;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.dataBase.MainDatabase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One activity shows every lesson part by toggling the visibility of its layouts, and acts as the
 * listener for media, seek bar, animation, click, touch and surface events.
 */
public class LessonDescription extends ListActivity implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener,
		View.OnClickListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnTouchListener {

	private TextView txtLessonPart = null;
	private ImageView ButNextPart = null;
	private TextView txtLearning = null, txtNative = null, txtRomanised = null;
	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private SeekBar videoSeekBar = null, audioSeekBar = null;
	private Button butPlayPlay = null, butPlay = null, ButAudioPrev = null, ButAudioPlay = null, ButAudioNext = null;
	private ViewFlipper mFlipper = null;
	private RelativeLayout LayLessonVideo = null, LayVideoControl = null, LayHowToWrite = null,
			LayGetTheMeaning = null, LayBuildYourVoc = null, LayNowYouReadIt = null, LayNowYouListenIt = null;
	private LinearLayout LayBottomButton = null;
	private RelativeLayout LayButton1 = null, LayButton2 = null;
	private Button BottomBut2 = null;
	private TextView BottomTxt2 = null;
	private boolean videoView = true, isGetTheMeaning = false, NowYouSayIt = false, NowYouWriteIt = false, isVideoReturnText = false;
	private int whichText = 0, videoHeight = 0, whichButton = 0, LessonSeqNo = 1;
	private Handler TextVideoHandler = null, VideoHandler = null;
	public MainDatabase myDbHelper = null;
	private ArrayList<String> learningLanguageList = new ArrayList<String>();
	private ArrayList<String> translatedLanguageList = new ArrayList<String>();
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort = new ArrayList<String>();
	private ArrayList<String> TimeList = new ArrayList<String>();
	private ArrayList<String> learningLanguageListSortRomanized = new ArrayList<String>();
	public static RelativeLayout LayButton3 = null;
	private RelativeLayout LayButtonRom = null;
	public boolean videoScreen1 = true, videoScreen2 = true, autoCloseDrawer = false;
	Dialog dialog;
	Button play_on_off_NYL, play_on_off_NYR, play_on_off_NYW, play_on_off_NYW_bottom;
	TimerTask opentask,closetask;





	/**
	 * Resumes video playback and shows the controls; nothing happens while mp is null.
	 */
	private void changeView(int Selected_button_id) {

	
		if (mp != null) {
			surfaceView.setBackgroundDrawable(null);
			mp.start();
			butPlayPlay.setVisibility(View.INVISIBLE);
			LayVideoControl.setVisibility(View.VISIBLE);
			butPlay.setBackgroundResource(R.drawable.video_pause);

			updateProgressBar();
			updateText();
			// After resuming, the displayed text index is resynced to the current playback
			// position instead of restarting at 0.
			whichText = getTextPosition(mp.getCurrentPosition());
		}

	}

	private void showAlert(String title, String msg) {
		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.showalert);
		Button ok = (Button) dialog.findViewById(R.id.button1);
		Button cancel = (Button) dialog.findViewById(R.id.button2);
		TextView text = (TextView) dialog.findViewById(R.id.txt);
		text.setText(msg);

		ok.setText(CommonStrings.localizedList.get(97));

		cancel.setVisibility(View.GONE);

		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.cancel();
			}
		});

		dialog.show();
	}

	/**
	 * Index 0 to 7 selects a lesson part; any other value does nothing.
	 */
	private void WhichButtonClick(int index) {
		// Automatic flipping is stopped so it does not change the view while a lesson part is
		// being set up.
		if (mFlipper.isFlipping())
			mFlipper.stopFlipping();

		// Reset before every dispatch; the handlers below read it when choosing between playing
		// the video and showing the play button.
		isVideoReturnText = false;
		if (index == 0)
			ButtonClickOne();
		else if (index == 1) {
			ButtonClickTwo();
			// The audio button shows the pause icon because these parts start with playback
			// running.
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
		} else if (index == 2) {
			ButtonClickThree();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
		} else if (index == 3) {
			// If seekTo or pause throws IllegalStateException, the seek-bar resets below are
			// skipped too, because they share this try block.
			try {
				if (mp != null) {
					mp.seekTo(0);
					mp.pause();
				}
				videoSeekBar.setProgress(0);
				videoSeekBar.setMax(100);
				audioSeekBar.setProgress(0);
				audioSeekBar.setMax(100);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

			ButtonClickFour();
		} else if (index == 4) {
				try {
				if (mp != null) {
					mp.seekTo(0);
					mp.pause();
				}
				videoSeekBar.setProgress(0);
				videoSeekBar.setMax(100);
				audioSeekBar.setProgress(0);
				audioSeekBar.setMax(100);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			ButtonClickFive();
		}
		
		else if (index == 5)
			ButtonClickSix();
		else if (index == 6)
			ButtonClickSeven();
		else if (index == 7)
			ButtonClickEight();
		
	}

	private void ButtonClickOne() {
		setSoundImage("");
		// Pending progress and text-sync callbacks are removed before the lists are cleared, so no
		// scheduled update runs against this screen after switching.
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		// helpPref may still be null if the launch screen did not create it, so it is opened here
		// with the same name.
		if (HHLaunchScreen.helpPref == null)
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		// "screens" accumulates one digit per screen whose first-visit behaviour has already run,
		// so the help or full-screen start happens once per screen and persists across launches.
		// For example, "" becomes "1", then "12".
		if (!HHLaunchScreen.helpPref.getString("screens", "").contains("1")) {
			final SharedPreferences.Editor edit = HHLaunchScreen.helpPref
					.edit();
			edit.putString(
					"screens",
					HHLaunchScreen.helpPref.getString("screens", "") + "1");

			edit.commit();
			LessonComic.fromLessonComic = false;
			// Full-screen video plays on the first visit, or when arriving from LessonComic. The
			// flag is cleared first so later visits fall back to inline playback.
			playVideoFullScreen(true);
		} else {
			if (LessonComic.fromLessonComic) {
				LessonComic.fromLessonComic = false;
				playVideoFullScreen(true);
			} else {
				playVideo(false);
				butPlayPlay.setVisibility(View.VISIBLE);
			}
		}
		LayLessonVideo.setVisibility(View.VISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayHowToWrite.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayBottomButton.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);

		ButAudioNext.setBackgroundResource(R.drawable.video_next);
		ButAudioPrev.setBackgroundResource(R.drawable.video_previous);

		// Leaving the video part turns off the speaking mode and marks the menu as closed.
		NowYouSayIt = false;
		CommonStrings.menuOut = false;

	}

	private void ButtonClickTwo() {
		// Returning from the full-screen Done button only reopens the drawer after 1000 ms and
		// closes it after 2500 ms; the lesson content is not reloaded, because this screen was
		// already set up before going full screen.
		if (FullScreen.doneClicked) {
			FullScreen.doneClicked = false;
			
			autoCloseDrawer = true;
			Timer opentimer = new Timer();
			opentimer.schedule(opentask, 1000);
			Timer closetimer = new Timer();
			closetimer.schedule(closetask, 2500);
		} else {
			
			videoScreen2 = true;
			setSoundImage("");

			play_on_off_NYL.setVisibility(View.GONE);
			play_on_off_NYR.setVisibility(View.GONE);
			play_on_off_NYW.setVisibility(View.GONE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			VideoHandler.removeCallbacks(mUpdateTimeTask);
			TextVideoHandler.removeCallbacks(textWithVideo);
			clearList();
			txtLessonPart
			.setText(CommonStrings.lessonPartText.get(whichButton));
			if (HHLaunchScreen.helpPref == null)
				HHLaunchScreen.helpPref = getApplicationContext()
				.getSharedPreferences("HelpPref", MODE_PRIVATE);
			if (!HHLaunchScreen.helpPref.getString("screens", "").contains("2")) {
				final SharedPreferences.Editor edit = HHLaunchScreen.helpPref
						.edit();
				edit.putString(
						"screens",
						HHLaunchScreen.helpPref.getString("screens", "") + "2");

				edit.commit();
			
				callHelp();
			
				if (!isVideoReturnText)
				playVideo(false);
				else
					butPlayPlay.setVisibility(View.VISIBLE);
			} else {
				
				if (!isVideoReturnText)
				playVideo(true);
				else
					butPlayPlay.setVisibility(View.VISIBLE);
			}
			// All six lists are replaced for LessonSeqNo inside one open/close of the database, so
			// they come from the same lesson.
			myDbHelper.openDB();
			learningLanguageList = myDbHelper
					.getLearningLanguageList(LessonSeqNo);
			translatedLanguageList = myDbHelper
					.getTranslatedLanguageList(LessonSeqNo);
			learningLanguageListSortRomanized = myDbHelper.getLearningLanguageShortRomanized(LessonSeqNo);	
			learningLanguageListSort = myDbHelper
					.getLearningLanguageShort(LessonSeqNo);
			translatedLanguageListSort = myDbHelper
					.getTranslatedLanguageShort(LessonSeqNo);
			TimeList = myDbHelper.getTimeList(LessonSeqNo);
			myDbHelper.CloseDB();

			LayLessonVideo.setVisibility(View.VISIBLE);
			LayHowToWrite.setVisibility(View.VISIBLE);
			LayVideoControl.setVisibility(View.INVISIBLE);
			txtNative.setVisibility(View.INVISIBLE);
			LayGetTheMeaning.setVisibility(View.INVISIBLE);
			LayBuildYourVoc.setVisibility(View.INVISIBLE);
			LayNowYouReadIt.setVisibility(View.INVISIBLE);
			LayNowYouListenIt.setVisibility(View.INVISIBLE);

			txtLearning.setVisibility(View.VISIBLE);
			// get(0) throws IndexOutOfBoundsException if the lesson has no rows, so every lesson
			// needs at least one entry.
			txtLearning.setText(learningLanguageListSort.get(0));
			whichText = 0;

			BottomBut2.setBackgroundResource(R.drawable.view_text_icon);
			BottomTxt2.setText(CommonStrings.localizedList.get(67));
			BottomTxt2.setTextColor(Color.parseColor("#555555"));

			ButAudioNext.setBackgroundResource(R.drawable.video_next);
			ButAudioPrev.setBackgroundResource(R.drawable.video_previous);

			// The bottom bar is one fifth of the video height, e.g. 480 gives 96. It is 0 if
			// videoHeight has not been set yet.
			LayBottomButton.getLayoutParams().height = (int) (videoHeight / 5.0);


			txtRomanised.setVisibility(View.VISIBLE);
			String romanisedStr = learningLanguageListSortRomanized.get(0);
			// Only the text after the first '>' is shown, so "<p>abc" displays "abc". With no '>',
			// txtRomanised keeps whatever text it had before.
			int i= romanisedStr.indexOf(">");
			if(i!=-1){
				String tempStr=romanisedStr.substring(i+1, romanisedStr.length());
				txtRomanised.setText(Html.fromHtml(tempStr));
			}

			LayBottomButton.setVisibility(View.VISIBLE);
			LayBottomButton.setGravity(Gravity.CENTER_HORIZONTAL);

			LayButton1.setVisibility(View.INVISIBLE);
			LayButton2.setVisibility(View.VISIBLE);
			LayButton2.setGravity(Gravity.CENTER_HORIZONTAL);

			// Left padding depends on the stored screen-size class, which defaults to "b": "a" and
			// "c" get 20, and "b" gets none.
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
				LayButton2.setPadding(20, 0, 0, 0);
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
				LayButton2.setPadding(0, 0, 0, 0);
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
				LayButton2.setPadding(20, 0, 0, 0);
			}
			LayButton3.setVisibility(View.INVISIBLE);
			LayButtonRom.setVisibility(View.GONE);


			videoView = true;
			isGetTheMeaning = false;
			NowYouSayIt = false;
			NowYouWriteIt = false;

			CommonStrings.menuOut = false;
		}
	}
	private void ButtonClickThree() {
		setSoundImage("");

		videoScreen1 = true;
		play_on_off_NYL.setVisibility(View.GONE);
		play_on_off_NYR.setVisibility(View.GONE);
		play_on_off_NYW.setVisibility(View.GONE);
		play_on_off_NYW_bottom.setVisibility(View.GONE);
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();
		txtLessonPart
		.setText(CommonStrings.lessonPartText.get(whichButton));
		if (HHLaunchScreen.helpPref == null)
			HHLaunchScreen.helpPref = getApplicationContext()
			.getSharedPreferences("HelpPref", MODE_PRIVATE);
		if (!HHLaunchScreen.helpPref.getString("screens", "").contains("3")) {
			final SharedPreferences.Editor edit = HHLaunchScreen.helpPref
					.edit();
			edit.putString(
					"screens",
					HHLaunchScreen.helpPref.getString("screens", "") + "3");

			edit.commit();

			callHelp();
			if (!isVideoReturnText)
			playVideo(false);
			else
				butPlayPlay.setVisibility(View.VISIBLE);
		} else {
			if (!isVideoReturnText)
			playVideo(true);
			else
				butPlayPlay.setVisibility(View.VISIBLE);
		}

		myDbHelper.openDB();
		learningLanguageList = myDbHelper
				.getLearningLanguageList(LessonSeqNo);
		translatedLanguageList = myDbHelper
				.getTranslatedLanguageList(LessonSeqNo);
		learningLanguageListSort = myDbHelper
				.getLearningLanguageShort(LessonSeqNo);
		learningLanguageListSortRomanized = myDbHelper.getLearningLanguageShortRomanized(LessonSeqNo);
		translatedLanguageListSort = myDbHelper
				.getTranslatedLanguageShort(LessonSeqNo);
		TimeList = myDbHelper.getTimeList(LessonSeqNo);
		myDbHelper.CloseDB();

		LayLessonVideo.setVisibility(View.VISIBLE);
		LayHowToWrite.setVisibility(View.VISIBLE);
		txtLearning.setVisibility(View.VISIBLE);

		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		txtLearning.setText(learningLanguageListSort.get(0));
		txtNative.setText(translatedLanguageListSort.get(0));

		LayBottomButton.getLayoutParams().height = (int) (videoHeight / 5.0);
		LayBottomButton.setVisibility(View.VISIBLE);

		BottomBut2.setBackgroundResource(R.drawable.view_text_icon);
		BottomTxt2.setText(CommonStrings.localizedList.get(67));
		BottomTxt2.setTextColor(Color.parseColor("#555555"));

		ButAudioNext.setBackgroundResource(R.drawable.video_next);
		ButAudioPrev.setBackgroundResource(R.drawable.video_previous);

		LayButton1.setVisibility(View.GONE);
		LayButton3.setVisibility(View.GONE);
		LayButtonRom.setVisibility(View.GONE);
		LayButton2.setGravity(Gravity.CENTER_HORIZONTAL);
		LayButton2.setVisibility(View.VISIBLE);
		LayButton2.setPadding(-5, 0, 0, 0);
		txtNative.setVisibility(View.VISIBLE);
		whichText = 0;
		videoView = true;
		isGetTheMeaning = true;
		NowYouSayIt = false;
		NowYouWriteIt = false;

		ButNextPart.setClickable(true);

		// show the romanised text after the first '>' of the first entry
		int i= learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").indexOf(">");
		if(i!=-1){
			
			// The index was found on the string with "<br><br/>" collapsed to "<br/>", so the
			// substring must be taken from the same collapsed string or the offset would be wrong.
			txtRomanised.setText(Html.fromHtml(learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").substring(i+1, learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").length())));
		}
		txtRomanised.setVisibility(View.VISIBLE);
		LayBottomButton
		.setGravity(Gravity.CENTER_HORIZONTAL);
		LayButtonRom.setVisibility(View.GONE);
		LayButton1.setVisibility(View.INVISIBLE);
		LayButton2.setVisibility(View.VISIBLE);
		// This padding and the -5 above are overwritten when the screen-size preference is "a",
		// "b" or "c". Only another value leaves the 100 in place.
		LayButton2.setPadding(100, 0, 0, 0);
		LayButton3.setVisibility(View.INVISIBLE);
		LayButton2.setGravity(Gravity.CENTER_HORIZONTAL);
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
			LayButton2.setPadding(20, 0, 0, 0);
		}
		else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
			LayButton2.setPadding(0, 0, 0, 0);
		}
		else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
			LayButton2.setPadding(0, 0, 0, 0);
		}
	}
	
	
}
