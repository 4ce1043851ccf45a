package com.evbevex.lesson;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.IntroVedio;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.adaptor.RecListAdapter;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.help.LessonDetailHelp;
import com.evbevex.notes.LinedEditText;
import com.evbevex.notes.Notes;
import com.evbevex.setting.Hello_Setting;

import java.io.File;
import java.util.ArrayList;

/**
 * Lesson screen covering the eight parts of one lesson. It handles its own clicks, media player
 * events, seek bar changes, animations and surface callbacks.
 */
public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener,
		SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, View.OnClickListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnTouchListener {

	RelativeLayout sliderLayout, AllLessons_Layout;
	LinearLayout lessons, notes, search, help, settings, contactus;
	ImageView restore_btn, ACTFLLogo;
	/**
	 * These fields are static, so they outlive this activity. The move-to-next-lesson values are
	 * set just before this screen opens Hello_Lesson and finishes.
	 */
	public static RelativeLayout LayButton3 = null;
	public static boolean moveToNextLesson = false;
	public static int moveToNextLessonNumber = 0;
	Animation anim;
	Dialog dialog;
	TextView txt_check;
	public boolean isNowYouSayItPrev;
	Button play_on_off_NYL, play_on_off_NYR, play_on_off_NYW, play_on_off_NYW_bottom;

	private ImageView ButPrevPart = null, ButNextPart = null;
	private TextView txtLearning1 = null, txtNative1 = null, txtRomanised1 = null;
	private EditText edtWriteIt = null;
	/**
	 * One button per lesson part. whichButton indexes this array, from 0 to 7.
	 */
	private Button[] SideButton = new Button[8];

	/*Video Player*/
	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private SeekBar videoSeekBar = null, audioSeekBar = null;
	private Button butPlayPlay = null, butPlay = null, ButAudioPrev = null, ButAudioPlay = null, ButAudioNext = null;
	private RelativeLayout LayLessonPart = null, LayLessonVideo = null, LayVideoControl = null, LayHowToWrite = null,
			LayGetTheMeaning = null, LayRecord = null, LayWriteIt = null, LayListView = null, LayBuildYourVoc = null;
	private RelativeLayout LayButton1 = null, LayButton2 = null;
	private Button ButListenPlay = null, butRightWrong = null;

	private ScrollView scrollHowToWrite = null;
	private TableLayout tableHowToWrite = null;
	private Button BottomBut1 = null, BottomBut2 = null, BottomBut3 = null;
	private TextView BottomTxt1 = null, BottomTxt2 = null, BottomTxt3 = null;

	/*Record Button*/
	private Button ButStartRecord = null, ButRecordPlay = null, ButRecordCheck = null;

	/*********** List View Of Build Your Vocabulary ************************** */
	private ListView buildVocList = null;

	/**
	 * true means the next tap on record-play starts playback; each tap flips it.
	 */
	public static boolean mStartPlaying = true;
	private boolean mStartRecording = true;
	public String mFileName = null;
	public boolean PlayorRecord = true;

	private boolean videoView = true, isGetTheMeaning = false, IsNativeVisible = false, NowYouSayIt = false,
			IsLearningVisible = false, NowYouWriteIt = false, FlagRecList = false;
	private boolean isTextHighlightOn = false, isHighlightOff = false, isVideoReturnText = false;

	public int position = 0;
	private int whichText = 0;

	/**
	 * Seek steps are in milliseconds.
	 */
	private int videoWidth = 0, videoHeight = 0, whichButton = 0, LessonOrder = 1, seekForwardTime = 5000,
			seekBackwardTime = 5000;

	private Handler TextVideoHandler = null, VideoHandler = null;
	public MainDatabase myDbHelper = null;
	private Typeface font = null;
	private ArrayList<String> learningLanguageList = new ArrayList<String>(),
			translatedLanguageList = new ArrayList<String>(),
			learningLanguageListSort = new ArrayList<String>(),
			translatedLanguageListSort = new ArrayList<String>();
	private ArrayList<Integer> RecLists = new ArrayList<Integer>();
	private RecListAdapter recListAdapter = null;
	private TextView textViewArray[] = null;

	/*****************Romanized Part******************/
	private boolean IsRomanisedVisible = false;
	private ArrayList<String> learningLanguageListSortRomanized = new ArrayList<String>();
	private Button BottomButRom = null;
	private TextView BottomTxtRom = null;
	private RelativeLayout LayButtonRom = null;
	/* **************************************************** */

	int LessonId = 0;

	AnimParams animParams = new AnimParams();

	public boolean videoScreen1 = true;
	public boolean videoScreen2 = true;
	public boolean initializeRecordingPosition = true;
	public boolean isplayplay = false;
	public boolean isplaypause = false;
	public boolean isNowYouSayItNext = false;
	private ArrayList<String> audioData = new ArrayList<String>();

	@Override
	public void onClick(View v) {

		// Any slide-menu item first pauses running playback. Removing both callbacks stops the
		// progress and caption updaters from acting on a paused player.
		if ((v.getId() == R.id.contactus || v.getId() == R.id.settings || v.getId() == R.id.help
				|| v.getId() == R.id.lessons || v.getId() == R.id.notes || v.getId() == R.id.search)) {
			if (mp.isPlaying()) {
				mp.pause();
				VideoHandler.removeCallbacks(mUpdateTimeTask);
				TextVideoHandler.removeCallbacks(textWithVideo);
				butPlayPlay.setVisibility(RelativeLayout.VISIBLE);
				butPlay.setBackgroundResource(R.drawable.video_play);
				ButAudioPlay.setBackgroundResource(R.drawable.video_play);
			}
		}

		switch (v.getId()) {
		// answer buttons of the read exercise carry the ids 0-7
		case 0:
		case 4:
			System.gc();
			checkRightOrWrongRead(0);
			break;
		case 1:
		case 5:
			System.gc();
			checkRightOrWrongRead(1);
			break;
		case 2:
		case 6:
			System.gc();
			checkRightOrWrongRead(2);
			break;
		case 3:
		case 7:
			System.gc();
			checkRightOrWrongRead(3);
			break;
		// Same behaviour as BottomBut3.
		case R.id.LayButton3:
			if (whichButton == 1) {
				highLightTextOnOff();
			} else {
				if (whichButton == 3) {
					if (FlagRecList) {
						initializeRecordingPosition = false;
						FlagRecList = false;
						SetButtonBackGround(3);
						ButtonClickFour();
					} else {
						// Recordings live in one directory per lesson. Each file must be named
						// number.extension, where the number is the phrase position plus one. For
						// example, "4.3gp" adds 4. A name whose part before the first dot is not
						// an integer throws NumberFormatException here. The list is filled from
						// the last array entry back to the first.
						String strDir = CommonStrings.RecordingPath + LessonOrder;
						String[] recfiles = new File(strDir).list();
						RecLists.clear();
						// File.list returns null when the directory does not exist or is not a
						// directory. That case is treated like an empty directory.
						if (recfiles == null || recfiles.length == 0) {
							showAlert("No Recording", CommonStrings.localizedList.get(107));
						} else {
							for (int i = recfiles.length - 1; i >= 0; i--) {
								String[] split = recfiles[i].split("\\.");

								RecLists.add(Integer.parseInt(split[0]));
							}
							FlagRecList = true;
							BottomBut1.setBackgroundResource(R.drawable.show_text);
							BottomBut3.setBackgroundResource(R.drawable.hide_recording);
							LayBuildYourVoc.setVisibility(View.VISIBLE);

							BottomButRom.setBackgroundResource(R.drawable.show_text_romanised);
							recListAdapter = new RecListAdapter(LessonDescription.this, learningLanguageListSort,
									RecLists, LessonOrder);
							buildVocList.setAdapter(recListAdapter);
						}
					}
				} else {

					if (IsNativeVisible) {
						IsNativeVisible = false;
						txtNative1.setVisibility(TextView.INVISIBLE);
					} else {
						IsNativeVisible = true;
						IsLearningVisible = true;
						IsRomanisedVisible = true;
						BottomBut1.setBackgroundResource(R.drawable.hide_text);
						BottomTxt1.setText(CommonStrings.localizedList.get(38));
						BottomTxt1.setTextColor(Color.parseColor("#234561"));

						BottomBut3.setBackgroundResource(R.drawable.translate);
						BottomTxt3.setText(CommonStrings.localizedList.get(33));
						BottomTxt3.setTextColor(Color.parseColor("#234561"));

						BottomTxtRom.setText("Show Romanization");
						BottomButRom.setBackgroundResource(R.drawable.show_text_romanised);
						BottomButRom.setTextColor(Color.parseColor("#234561"));

						txtLearning1.setVisibility(TextView.VISIBLE);
						txtNative1.setVisibility(TextView.VISIBLE);
						txtRomanised1.setVisibility(TextView.VISIBLE);

						txtLearning1.setText(learningLanguageListSort.get(position));
						txtNative1.setText(translatedLanguageListSort.get(position));
						// Only the text after the first '>' is rendered as HTML. For example,
						// "x>abc<br/>" shows "abc" and a line break. An entry without '>' leaves
						// the previous romanised text on screen.
						if (learningLanguageListSortRomanized.size() > 0 && learningLanguageListSortRomanized != null) {
							try {
								String romanised3Str = learningLanguageListSortRomanized.get(position);
								int i = romanised3Str.indexOf(">");
								if (i != -1) {
									String tempStrSay = romanised3Str.substring(i + 1, romanised3Str.length());
									txtRomanised1.setText(Html.fromHtml(tempStrSay));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			break;
		// This case repeats the LayButton3 case; a change to one must be made to both. With
		// whichButton 1 the button toggles highlighting. With 3 it toggles the recordings list.
		// Otherwise it toggles the native text, and showing it also makes the learning and
		// romanised text visible.
		case R.id.BottomBut3:
			if (whichButton == 1) {
				highLightTextOnOff();
			} else {

				if (whichButton == 3) {
					if (FlagRecList) {
						initializeRecordingPosition = false;
						FlagRecList = false;
						SetButtonBackGround(3);
						ButtonClickFour();
					} else {
						String strDir = CommonStrings.RecordingPath + LessonOrder;
						String[] recfiles = new File(strDir).list();
						RecLists.clear();
						if (recfiles == null || recfiles.length == 0) {
							showAlert("No Recording", CommonStrings.localizedList.get(107));
						} else {
							for (int i = recfiles.length - 1; i >= 0; i--) {
								String[] split = recfiles[i].split("\\.");

								RecLists.add(Integer.parseInt(split[0]));
							}
							FlagRecList = true;
							BottomBut1.setBackgroundResource(R.drawable.show_text);
							BottomBut3.setBackgroundResource(R.drawable.hide_recording);
							LayBuildYourVoc.setVisibility(View.VISIBLE);
							BottomButRom.setBackgroundResource(R.drawable.show_text_romanised);
							recListAdapter = new RecListAdapter(this, learningLanguageListSort, RecLists, LessonOrder);
							buildVocList.setAdapter(recListAdapter);
						}
					}

				} else {
					if (IsNativeVisible) {
						IsNativeVisible = false;
						txtNative1.setVisibility(TextView.INVISIBLE);
					} else {
						IsNativeVisible = true;
						IsLearningVisible = true;
						IsRomanisedVisible = true;
						BottomBut1.setBackgroundResource(R.drawable.hide_text);
						BottomTxt1.setText(CommonStrings.localizedList.get(38));
						BottomTxt1.setTextColor(Color.parseColor("#234561"));

						BottomBut3.setBackgroundResource(R.drawable.translate);
						BottomTxt3.setText(CommonStrings.localizedList.get(33));
						BottomTxt3.setTextColor(Color.parseColor("#234561"));

						BottomTxtRom.setText("Show Romanization");
						BottomButRom.setBackgroundResource(R.drawable.show_text_romanised);
						BottomButRom.setTextColor(Color.parseColor("#234561"));

						txtLearning1.setVisibility(TextView.VISIBLE);
						txtNative1.setVisibility(TextView.VISIBLE);
						txtRomanised1.setVisibility(TextView.VISIBLE);
						txtLearning1.setText(learningLanguageListSort.get(position));

						txtNative1.setText(translatedLanguageListSort.get(position));

						if (learningLanguageListSortRomanized.size() > 0 && learningLanguageListSortRomanized != null) {
							try {
								String romanised3Str = learningLanguageListSortRomanized.get(position);
								int i = romanised3Str.indexOf(">");
								if (i != -1) {
									String tempStrSay = romanised3Str.substring(i + 1, romanised3Str.length());
									txtRomanised1.setText(Html.fromHtml(tempStrSay));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				}
			}

			break;

		case R.id.LayButtonRom:
		case R.id.BottomButRom:
			// Showing romanisation closes an open recordings list first, by rebuilding part four.
			if (IsRomanisedVisible == true) {
				IsRomanisedVisible = false;
				BottomButRom.setBackgroundResource(R.drawable.show_text_romanised);
				txtRomanised1.setVisibility(TextView.INVISIBLE);

			} else {
				if (FlagRecList) {
					FlagRecList = false;
					SetButtonBackGround(3);
					ButtonClickFour();
				}
				IsRomanisedVisible = true;

				if (learningLanguageListSortRomanized.size() > 0 && learningLanguageListSortRomanized != null) {

					String romanised11Str = learningLanguageListSortRomanized.get(position);
					int i = romanised11Str.indexOf(">");
					if (i != -1) {
						String tempStrSay = romanised11Str.substring(i + 1, romanised11Str.length());
						txtRomanised1.setText(Html.fromHtml(tempStrSay));
					}
				}

				BottomButRom.setBackgroundResource(R.drawable.hide_text_romanised);
				txtRomanised1.setVisibility(TextView.VISIBLE);
			}
			break;

		case R.id.Button1:
			isVideoReturnText = false;
			SetButtonBackGround(0);
			ButtonClickOne();
			break;
		case R.id.Button2:
			isVideoReturnText = false;
			SetButtonBackGround(1);
			ButtonClickTwo();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
			break;
		case R.id.Button3:
			isVideoReturnText = false;
			SetButtonBackGround(2);
			ButtonClickThree();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
			break;
		case R.id.Button4:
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
			isVideoReturnText = false;
			SetButtonBackGround(3);
			ButtonClickFour();
			break;
		case R.id.Button5:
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
			isVideoReturnText = false;
			SetButtonBackGround(4);
			ButtonClickFive();
			break;
		case R.id.Button6:
			isVideoReturnText = false;
			SetButtonBackGround(5);
			ButtonClickSix();
			break;
		case R.id.Button7:
			isVideoReturnText = false;
			SetButtonBackGround(6);
			ButtonClickSeven();
			break;
		case R.id.Button8:
			isVideoReturnText = false;
			SetButtonBackGround(7);
			ButtonClickEight();
			break;

		case R.id.ButStartRecord:
			// The same file name is built for recording and for playback, so playback finds the
			// last recording of this phrase. For example, lesson 3 at position 0 gives
			// RecordingPath + "3/1.3gp".
			mFileName = CommonStrings.RecordingPath + LessonOrder + "/" + (position + 1) + ".3gp";
			PlayorRecord = true;
			onRecord(mStartRecording);
			// The flag flips on every tap, so taps alternate between starting and stopping.
			mStartRecording = !mStartRecording;
			break;

		case R.id.ButRecordPlay:
			mFileName = CommonStrings.RecordingPath + LessonOrder + "/" + (position + 1) + ".3gp";
			PlayorRecord = false;
			onPlay(mStartPlaying);
			mStartPlaying = !mStartPlaying;
			break;

		case R.id.ButRecordCheck:
			PlayAudio("true");
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
			break;

		case R.id.edtWriteIt:
			// A height of 0 collapses the lesson part panel while typing. The previous right/wrong
			// mark is hidden and the text colour is reset.
			LayLessonPart.getLayoutParams().height = 0;
			butRightWrong.setVisibility(Button.INVISIBLE);
			edtWriteIt.setTextColor(Color.parseColor("#555555"));
			play_on_off_NYW.setVisibility(View.VISIBLE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			break;

		case R.id.txt_check:
			checkWithPanctuation(false, learningLanguageListSort.get(position), edtWriteIt.getText()
					.toString());
			break;

		case R.id.ButListenPlay:
			System.gc();
			PlayAudio("true");
			break;

		case R.id.butText1:
			System.gc();
			checkRightOrWrongListen(0);
			break;
		case R.id.butText2:
			System.gc();
			checkRightOrWrongListen(1);
			break;
		case R.id.butText3:
			System.gc();
			checkRightOrWrongListen(2);
			break;
		case R.id.butText4:
			System.gc();
			checkRightOrWrongListen(3);
			break;

		case R.id.LayButton1:
		case R.id.BottomBut1:
			if (IsLearningVisible == true) {
				IsLearningVisible = false;
				BottomBut1.setBackgroundResource(R.drawable.show_text);
				txtLearning1.setVisibility(TextView.INVISIBLE);

			} else {
				if (FlagRecList) {
					FlagRecList = false;
					SetButtonBackGround(3);
					ButtonClickFour();
				}
				IsLearningVisible = true;

				if (learningLanguageListSortRomanized.size() > 0 && learningLanguageListSortRomanized != null) {

					try {

						String romanised11Str = learningLanguageListSortRomanized.get(position);
						int i = romanised11Str.indexOf(">");
						if (i != -1) {
							String tempStrSay = romanised11Str.substring(i + 1, romanised11Str.length());
							txtRomanised1.setText(Html.fromHtml(tempStrSay));
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}

				}

				BottomBut1.setBackgroundResource(R.drawable.hide_text);
				txtLearning1.setVisibility(TextView.VISIBLE);
				txtLearning1.setText(learningLanguageListSort.get(position));
			}
			break;

		case R.id.LayButton2:
		case R.id.BottomBut2:
			// The video screen flags for parts 1 and 2 flip on every tap of this button, before
			// and regardless of the branch taken below.
			if (whichButton == 1) {
				if (videoScreen1 == true) {
					videoScreen1 = false;
				} else {
					videoScreen1 = true;
				}
			}
			if (whichButton == 2) {

				if (videoScreen2 == true) {
					videoScreen2 = false;
				} else {
					videoScreen2 = true;
				}
			}
			// In write-it mode this button only hides the soft keyboard. None of the text or video
			// toggles below run.
			if (NowYouWriteIt == true) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtWriteIt.getWindowToken(), 0);

			} else {
				if (whichButton == 3) {
					if (IsNativeVisible) {
						IsNativeVisible = false;
						BottomBut2.setBackgroundResource(R.drawable.translate);
						txtNative1.setVisibility(TextView.INVISIBLE);
					} else {

						if (FlagRecList) {
							FlagRecList = false;
							SetButtonBackGround(3);
							ButtonClickFour();
						}
						IsNativeVisible = true;
						if (learningLanguageListSortRomanized.size() > 0 && learningLanguageListSortRomanized != null) {
							try {
								if (position == 0 && "Russian".equalsIgnoreCase("Japanese")) {

									int i = learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>")
											.indexOf(">");
									if (i != -1) {
										txtRomanised1.setText(Html.fromHtml(learningLanguageListSortRomanized.get(0)
												.replaceAll("<br><br/>", "<br/>")
												.substring(i + 1,
														learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>",
																"<br/>").length())));
									}
								} else {
									String romanised11Str = learningLanguageListSortRomanized.get(position);
									int i = romanised11Str.indexOf(">");
									if (i != -1) {
										String tempStrSay = romanised11Str.substring(i + 1, romanised11Str.length());
										txtRomanised1.setText(Html.fromHtml(tempStrSay));
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						BottomBut2.setBackgroundResource(R.drawable.translate);
						txtNative1.setVisibility(TextView.VISIBLE);
						txtNative1.setText(translatedLanguageListSort.get(position));
					}
				} else {
					// videoView true means the video is showing; this tap switches to the text
					// view. Get-the-meaning shows the phrase list with its adapter. Other parts
					// build a table of phrases.
					if (videoView) {
						videoView = false;
						if(mp != null){
							if(mp.isPlaying())
								ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
							else
								ButAudioPlay.setBackgroundResource(R.drawable.video_play);
						}else
						 ButAudioPlay.setBackgroundResource(R.drawable.video_play);
						BottomBut2.setBackgroundResource(R.drawable.view_video_icon);
						BottomTxt2.setText(CommonStrings.localizedList.get(66));
						BottomTxt2.setTextColor(Color.parseColor("#555555"));

						LayLessonVideo.setVisibility(RelativeLayout.INVISIBLE);
						LayGetTheMeaning.setVisibility(RelativeLayout.VISIBLE);
						LayListView.setVisibility(RelativeLayout.VISIBLE);
						LayRecord.setVisibility(RelativeLayout.INVISIBLE);
						LayWriteIt.setVisibility(RelativeLayout.INVISIBLE);
						LayHowToWrite.setVisibility(RelativeLayout.INVISIBLE);
						LayVideoControl.setVisibility(RelativeLayout.INVISIBLE);
						if (isGetTheMeaning) {

							scrollHowToWrite.setVisibility(ScrollView.INVISIBLE);
							getListView().setVisibility(ListView.VISIBLE);

							getListView().setAdapter(
									new GetTheMeaningAdapter(LessonDescription.this, learningLanguageList,
											translatedLanguageList, audioData, false));

						} else {

							LayButton3.setVisibility(RelativeLayout.VISIBLE);
							BottomBut3.setBackgroundResource(R.drawable.view_video_icon);
							BottomBut3.setVisibility(View.INVISIBLE);

							BottomTxt3.setText(CommonStrings.localizedList.get(98));
							BottomTxt3.setTextColor(Color.rgb(64, 114, 44));

							isTextHighlightOn = true;
							isHighlightOff = false;

							tableHowToWrite.removeAllViews();
							getListView().setVisibility(ListView.INVISIBLE);
							scrollHowToWrite.setVisibility(ScrollView.VISIBLE);

							// Each phrase becomes one table row followed by a 1-pixel separator.
							// The table is emptied first, so repeated taps do not duplicate rows.
							// Size classes "a", "b" and "c" set padding and text size, with "b" as
							// the default when the preference is unset.
							textViewArray = new TextView[learningLanguageList.size()];
							for (int i = 0; i < textViewArray.length; i++) {
								TableRow row = new TableRow(this);
								textViewArray[i] = new TextView(this);
								textViewArray[i].setTypeface(font);
								textViewArray[i].setTextColor(Color.rgb(35, 69, 97));
								textViewArray[i].setText(learningLanguageList.get(i));
								row.addView(textViewArray[i], new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
										TableRow.LayoutParams.WRAP_CONTENT));
								if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
									row.setPadding(5, 5, 5, 5);
									textViewArray[i].setTextSize(CommonStrings.ExtraFont1 + 15);
								} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
									row.setPadding(10, 10, 10, 10);
									textViewArray[i].setTextSize(18);
								} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
									row.setPadding(10, 10, 10, 10);
									textViewArray[i].setTextSize(20);
								}

								View line = new View(this);
								line.setLayoutParams(new TableRow.LayoutParams(
										TableRow.LayoutParams.FILL_PARENT, 1));
								line.setBackgroundResource(R.drawable.but_seperator);
								tableHowToWrite.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,
										TableLayout.LayoutParams.WRAP_CONTENT));
								tableHowToWrite.addView(line);
								tableHowToWrite.requestLayout();
							}
						}

					} else {
						videoView = true;
						BottomBut2.setBackgroundResource(R.drawable.view_text_icon);
						BottomTxt2.setText(CommonStrings.localizedList.get(67));
						BottomTxt2.setTextColor(Color.parseColor("#555555"));
						if (isGetTheMeaning) {
							// isVideoReturnText is set before the part's handler runs again to
							// bring the video back.
							isVideoReturnText = true;
							SetButtonBackGround(2);
							ButtonClickThree();
							changeView(2);
							butPlay.setBackgroundResource(R.drawable.video_pause);
							ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
							butPlayPlay.setVisibility(RelativeLayout.INVISIBLE);
						} else {
							isVideoReturnText = true;

							SetButtonBackGround(1);
							ButtonClickTwo();
							changeView(1);
							butPlay.setBackgroundResource(R.drawable.video_pause);
							ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
							butPlayPlay.setVisibility(RelativeLayout.INVISIBLE);
						}
					}
				}
			}
			break;

		case R.id.search:
			if (CommonStrings.menuOut) {

				// The slide shift depends on the screen class: 67%, 67.3% or 59% of the measured
				// width. For example, a width of 800 on class "b" gives 538, so the layout moves
				// 538 pixels left over 500 ms. fillAfter keeps it at the end position. Any other
				// screen class gives a shift of 0.
				int w = AllLessons_Layout.getMeasuredWidth();
				int h = AllLessons_Layout.getMeasuredHeight();
				int left = 0;
				if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .67);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .673);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .59);
				}
				final TranslateAnimation anim = new TranslateAnimation(0, -left, 0, 0);

				animParams.init(0, 0, w, h);
				anim.setDuration(500);
				anim.setAnimationListener(LessonDescription.this);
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
				if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .67);

				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {

					left = (int) (AllLessons_Layout.getMeasuredWidth() * .673);

				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {

					left = (int) (AllLessons_Layout.getMeasuredWidth() * .59);

				}
				final TranslateAnimation anim = new TranslateAnimation(0, -left, 0, 0);

				animParams.init(0, 0, w, h);
				anim.setDuration(500);
				anim.setAnimationListener(LessonDescription.this);
				anim.setFillAfter(true);
				AllLessons_Layout.startAnimation(anim);
				CommonStaticFunction.Send_Mail(LessonDescription.this);
				CommonStrings.menuOut = true;
			}

			break;

		case R.id.settings:
			if (CommonStrings.menuOut) {

				CommonStrings.menuOut = false;
				Intent intent_settings = new Intent(LessonDescription.this, Hello_Setting.class);
				startActivity(intent_settings);
			}
			break;

		case R.id.help:
			if (CommonStrings.menuOut) {

				int w = AllLessons_Layout.getMeasuredWidth();
				int h = AllLessons_Layout.getMeasuredHeight();
				int left = 0;
				if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .67);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .673);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * .59);
				}
				final TranslateAnimation anim = new TranslateAnimation(0, -left, 0, 0);

				animParams.init(0, 0, w, h);
				anim.setDuration(500);
				anim.setAnimationListener(LessonDescription.this);
				anim.setFillAfter(true);
				AllLessons_Layout.startAnimation(anim);

				// The help screen opens from a background thread after a 100 ms pause, while the
				// slide animation has already started. whichButton is read at that moment and
				// passed as the part to explain. Any exception is only logged.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(100);
							System.out.println("help:>>" + whichButton);
							Intent intentHelp = new Intent(LessonDescription.this, LessonDetailHelp.class);
							intentHelp.putExtra("WhichClass", "LessonDetail");
							intentHelp.putExtra("WhichButton", whichButton);
							startActivity(intentHelp);
						} catch (Exception er) {
							System.out.println("help exception thread:>>");
							Log.d("Error Occured :::: ", "line no. 1618");
						}
					}
				}).start();

			}
			break;

		case R.id.notes:

			if (CommonStrings.menuOut) {

				CommonStrings.menuOut = false;

				final Dialog dialog = new Dialog(LessonDescription.this, android.R.style.Theme_Translucent_NoTitleBar);

				dialog.setContentView(R.layout.note_dialog);
				dialog.setCancelable(true);

				Button view = (Button) dialog.findViewById(R.id.ViewButton);

				final TextView title = (TextView) dialog.findViewById(R.id.txtLessonPartDialog);
				Button close = (Button) dialog.findViewById(R.id.CrossButton);
				final LinedEditText text = (LinedEditText) dialog.findViewById(R.id.EdtNotesDialog);
				view.setText(CommonStrings.localizedList.get(78));
				close.setText(CommonStrings.localizedList.get(116));

				text.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {

						// afterTextChanged runs on the UI thread, so this Handler posts the title
						// update back to the same thread. A note that trims to empty shows "New
						// Note".
						new Handler() {
							public void handleMessage(Message msg) {
								String dialogHeader = text.getText().toString().trim();
								if (dialogHeader.equals("")) {
									title.setText("New Note");
								} else {
									title.setText(dialogHeader);
								}

							}
						}.sendEmptyMessage(0);

					}
				});
				close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Only non-empty trimmed text is saved, stored against LessonId. A
						// whitespace-only note is discarded and the dialog still closes.
						String TxtNotes = text.getText().toString().trim();
						if (TxtNotes.length() > 0) {
							myDbHelper.openDB();
							myDbHelper.InsertNotes(LessonId, TxtNotes);
							myDbHelper.CloseDB();
						}
						dialog.dismiss();
					}
				});

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						String TxtNotes = text.getText().toString().trim();
						if (TxtNotes.length() > 0) {
							myDbHelper.openDB();
							myDbHelper.InsertNotes(LessonId, TxtNotes);
							myDbHelper.CloseDB();
						}

						// Playback is rewound and its updaters stopped before the Notes screen is
						// opened. FLAG_ACTIVITY_CLEAR_TOP reuses an existing Notes screen in the
						// back stack.
						if (mp.isPlaying()) {
							mp.seekTo(0);
							mp.pause();
							VideoHandler.removeCallbacks(mUpdateTimeTask);
							TextVideoHandler.removeCallbacks(textWithVideo);
						}
						LayVideoControl.setVisibility(RelativeLayout.INVISIBLE);
						butPlayPlay.setVisibility(RelativeLayout.VISIBLE);

						Intent intent = new Intent(LessonDescription.this, Notes.class);

						intent.putExtra("WhichFromLesson", whichButton);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						dialog.dismiss();

					}
				});

				dialog.show();

			}
			break;

		case R.id.ButVideoPrev:
		case R.id.ButAudioPrev:

			// In say-it mode, previous and next step through phrases and replay the audio.
			// position stays within 0 to size minus 1. At either end nothing changes. Outside this
			// mode, the buttons seek the video instead.
			if (NowYouSayIt == true) {

				isNowYouSayItPrev = true;
				if (position > 0) {
					final String str = "true";

					position--;
					PlayAudio(str);

					ButAudioNext.setBackgroundResource(R.drawable.audio_next);
					ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);

					ButAudioPlay.setBackgroundResource(R.drawable.video_pause);

					txtLearning1.setText(learningLanguageListSort.get(position));

					txtNative1.setText(translatedLanguageListSort.get(position));

					String romanised1Str = learningLanguageListSortRomanized.get(position);
					int i = romanised1Str.indexOf(">");
					if (i != -1) {
						String tempStrSay = romanised1Str.substring(i + 1, romanised1Str.length());
						txtRomanised1.setText(Html.fromHtml(tempStrSay));
					}

					edtWriteIt.setText("");
					edtWriteIt.setTextColor(Color.BLACK);
					if (NowYouWriteIt == true) {
						txtLearning1.setVisibility(TextView.INVISIBLE);
					}

				}
			} else {
				// Seeking back always uses 7000 ms here, replacing the 5000 the field starts with.
				// The target is clamped at 0. For example, at 4000 ms it seeks to 0, and at 12000
				// ms it seeks to 5000. whichText is recomputed so the caption matches the new
				// time.
				seekBackwardTime = 7000;
				int currentPosition = mp.getCurrentPosition(); // get video
																// current
																// position
				// check if seek position is smaller than seekBackward then
				// placed it to 0
				if ((currentPosition - seekBackwardTime) >= 0)
					mp.seekTo(currentPosition - seekBackwardTime); // seek to
																	// position
																	// minus
																	// seekBackwward
				else
					mp.seekTo(0);
				whichText = getTextPosition(mp.getCurrentPosition());
			}

			break;

		// Part 0 always plays full screen. Other parts start the embedded player and its progress
		// and caption updaters.
		case R.id.ButVideoPlayPlay:

			if (whichButton == 0){
				playVideoFullScreen(true);
			} else {
				if (mp != null) {
					isplayplay = true;
					surfaceView.setBackgroundDrawable(null);
					mp.start();
					butPlayPlay.setVisibility(RelativeLayout.INVISIBLE);
					LayVideoControl.setVisibility(RelativeLayout.VISIBLE);
					butPlay.setBackgroundResource(R.drawable.video_pause);
					updateProgressBar();
					updateText();

					whichText = getTextPosition(mp.getCurrentPosition());
					isplayplay = false;
				}
			}

			break;

		case R.id.ButVideoPlay:

			if (whichButton == 0){
				playVideoFullScreen(true);
			} else {
				if (mp != null) {
					if (!mp.isPlaying()) {
						surfaceView.setBackgroundDrawable(null);
						mp.start();
						butPlayPlay.setVisibility(RelativeLayout.INVISIBLE);
						LayVideoControl.setVisibility(RelativeLayout.VISIBLE);
						butPlay.setBackgroundResource(R.drawable.video_pause);
						updateProgressBar();
						updateText();

						whichText = getTextPosition(mp.getCurrentPosition());
					} else if (mp.isPlaying()) {
						mp.pause();
						isplaypause = true;
						VideoHandler.removeCallbacks(mUpdateTimeTask);
						TextVideoHandler.removeCallbacks(textWithVideo);
						butPlayPlay.setVisibility(RelativeLayout.VISIBLE);
						butPlay.setBackgroundResource(R.drawable.video_play);
						ButAudioPlay.setBackgroundResource(R.drawable.video_play);
					}
				}
			}

			break;

		case R.id.ButVideoNext:
		case R.id.ButAudioNext:
			if (NowYouSayIt == true) {

				isNowYouSayItNext = true;
				if (position < learningLanguageListSort.size() - 1) {
					if (position < learningLanguageListSort.size() - 1) {

							final String str = "true";

							position++;

							PlayAudio(str);
								ButAudioNext.setBackgroundResource(R.drawable.audio_next);
								ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);

							ButAudioPlay.setBackgroundResource(R.drawable.video_pause);

							txtLearning1.setText(learningLanguageListSort.get(position));

							txtNative1.setText(translatedLanguageListSort.get(position));

							String romanised1Str = learningLanguageListSortRomanized.get(position);
							int i = romanised1Str.indexOf(">");
							if (i != -1) {
								String tempStrSay = romanised1Str.substring(i + 1, romanised1Str.length());
								txtRomanised1.setText(Html.fromHtml(tempStrSay));
							}

							edtWriteIt.setText("");
							edtWriteIt.setTextColor(Color.BLACK);
							if (NowYouWriteIt == true) {
								txtLearning1.setVisibility(TextView.INVISIBLE);
							}

					} else if (position < learningLanguageListSort.size() - 1) {
								ButAudioNext.setBackgroundResource(R.drawable.audio_next);
								ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);

							position++;
							final String str = "true";
								PlayAudio(str);
								ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
							txtLearning1.setText(learningLanguageListSort.get(position));

							txtNative1.setText(translatedLanguageListSort.get(position));

							edtWriteIt.setText("");
							edtWriteIt.setTextColor(Color.BLACK);
							if (NowYouWriteIt == true) {
								txtLearning1.setVisibility(TextView.INVISIBLE);
							}

					}
				}
			} else {
				// Seeking forward moves 5000 ms and is clamped at the duration. For example, at
				// 58000 of 60000 ms it seeks to 60000.
				int currentPos = mp.getCurrentPosition(); // get video current
															// position
				// check if seekForward time is lesser than
				// video duration then forward it
				// to seekForward
				// else put it to end of video duration
				if (currentPos + seekForwardTime <= mp.getDuration())
					mp.seekTo(currentPos + seekForwardTime); // seek to position
																// plus
																// SeekForward
				else
					mp.seekTo(mp.getDuration());
				whichText = getTextPosition(mp.getCurrentPosition());
			}

			break;

		case R.id.ButAudioPlay:
			// A playing player is always paused first. Only when it is idle does say-it mode
			// replay the current phrase, and otherwise the video resumes.
			if (mp.isPlaying()) {
				mp.pause();
				butPlay.setBackgroundResource(R.drawable.video_play);
				ButAudioPlay.setBackgroundResource(R.drawable.video_play);
				VideoHandler.removeCallbacks(mUpdateTimeTask);
				TextVideoHandler.removeCallbacks(textWithVideo);

			} else if (NowYouSayIt == true) {
				ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
				PlayAudio("true");
			} else {
				if (mp != null) {
					mp.start();
					butPlay.setBackgroundResource(R.drawable.video_pause);
					ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
					butPlayPlay.setVisibility(RelativeLayout.INVISIBLE);
					updateProgressBar();
					updateText();
				}
			}

			break;

		case R.id.ACTFLLogo:
			if (CommonStrings.menuOut) {

				CommonStrings.menuOut = false;
				String url = "http://actfl.org";
				Intent actfl_url = new Intent(Intent.ACTION_VIEW);
				actfl_url.setData(Uri.parse(url));
				startActivity(actfl_url);
			}

			break;
		case R.id.restore_btn:

			if (CommonStrings.menuOut) {
				CommonStrings.menuOut = false;
				// Restore restarts this activity as a new instance and finishes the current one.
				sliderLayout.findViewById(R.id.restore_btn).setOnClickListener(new ClickListener());
				Intent i2 = new Intent(LessonDescription.this, LessonDescription.class);
				startActivity(i2);
				finish();
			}

			break;
		case R.id.lessons:
			if (CommonStrings.menuOut) {
				CommonStrings.menuOut = false;
				sliderLayout.findViewById(R.id.lessons).setOnClickListener(new ClickListener());
				// Leaves for the lesson list and finishes this screen.
				Intent i1 = new Intent(LessonDescription.this, Hello_Lesson.class);
				startActivity(i1);
				finish();
			}
			break;

		case R.id.ButPrevPart:
			// At the first part, previous closes the screen instead of wrapping.
			if (whichButton > 0) {
				whichButton = whichButton - 1;
				SetButtonBackGround(whichButton);
				WhichButtonClick(whichButton);
			} else {
				finish();
			}

			break;

		case R.id.ButNextPart:
			// The next-part button is disabled while the part switches and re-enabled after 300
			// ms. This absorbs a second quick tap.
			ButNextPart.setClickable(false);
			if (whichButton < SideButton.length - 1) {
				whichButton = whichButton + 1;
				SetButtonBackGround(whichButton);
				WhichButtonClick(whichButton);
				try {
					Thread.sleep(300);
					ButNextPart.setClickable(true);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// Reached only from the last part. If the stored intro state is "intro1.mp4", the
				// second intro video plays instead of moving on. Otherwise the next lesson number
				// is computed. Lessons past 30 clear moveToNextLesson and select tab 1. For
				// example, LessonOrder 30 becomes 31, so moveToNextLesson is false.
				SharedPreferences introvideo2Pref = getSharedPreferences("INTROVIDEO2", Context.MODE_PRIVATE);
				String strGetIntroState = introvideo2Pref.getString("FlagVideo", "");
				if (strGetIntroState.equalsIgnoreCase("intro1.mp4")) {
					Intent intent11 = new Intent(getApplicationContext(), IntroVedio.class);
					intent11.putExtra("VideoName", "intro2.mp4");
					intent11.putExtra("isplayVideo", "playing");
					startActivity(intent11);
				} else {
					int newLessonNumber = LessonOrder + 1;
					// Purchased lessons are keyed as "lesson_" plus the number, e.g. "lesson_5".
					// An unpurchased lesson is still entered when the complete course flag is set.
					// Without that flag, the lesson list opens with moveToNextLesson false and
					// LessonOrder unchanged.
					if (!Hello_Lesson.purchasedLesson.contains("lesson_" + newLessonNumber)) {
						if (CommonStrings.hasCompleteCourse) {
							LessonOrder = LessonOrder + 1;
							if (LessonOrder <= 30) {
								moveToNextLesson = true;
							} else {
								moveToNextLesson = false;
								CommonStrings.Selected_tab = 1;
							}
							moveToNextLessonNumber = LessonOrder;
							Intent i1 = new Intent(LessonDescription.this, Hello_Lesson.class);
							i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i1);
							finish();
						} else {
							moveToNextLesson = false;
							Intent i1 = new Intent(LessonDescription.this, Hello_Lesson.class);
							i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i1);
							finish();
						}
					} else {
						LessonOrder = LessonOrder + 1;
						if (LessonOrder <= 30) {
							moveToNextLesson = true;
						} else {
							moveToNextLesson = false;
							CommonStrings.Selected_tab = 1;
						}
						moveToNextLessonNumber = LessonOrder;
						Intent i1 = new Intent(LessonDescription.this, Hello_Lesson.class);
						i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i1);
						finish();
					}

				}
			}

			break;

		/*************Restoring values for Video and Record*****************/
		case R.id.But_Video_Done:
			// Done stops and rewinds playback, then rebuilds the current part. Part 0 restores the
			// original surface size and the lesson's cover image from external storage.
			// Drawable.createFromPath returns null when that file is missing, which clears the
			// background.
			if (mp.isPlaying()) {
				mp.seekTo(0);
				mp.pause();
				VideoHandler.removeCallbacks(mUpdateTimeTask);
				TextVideoHandler.removeCallbacks(textWithVideo);
			}
			LayVideoControl.setVisibility(RelativeLayout.INVISIBLE);
			butPlayPlay.setVisibility(RelativeLayout.VISIBLE);

			if (whichButton == 0) {

				SetButtonBackGround(0);
				butPlayPlay.setVisibility(RelativeLayout.VISIBLE);
				butPlay.setBackgroundResource(R.drawable.video_play);
				LayVideoControl.setVisibility(RelativeLayout.INVISIBLE);

				surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));

				Drawable d = Drawable.createFromPath(Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/HHImages" + File.separator + "lessonInfo" + LessonOrder + ".png");
				surfaceView.setBackgroundDrawable(d);
				ButNextPart.setClickable(true);
				play_on_off_NYL.setVisibility(View.GONE);
				play_on_off_NYR.setVisibility(View.GONE);
				play_on_off_NYW.setVisibility(View.GONE);
				play_on_off_NYW_bottom.setVisibility(View.GONE);

			}

			// Parts 1 and 2 are rebuilt by rerunning their button handler. Other parts only get
			// the controls hidden.
			if (whichButton == 1) {
				SetButtonBackGround(1);
				WhichButtonClick(1);
				ButNextPart.setClickable(true);
			}
			if (whichButton == 2) {
				SetButtonBackGround(2);
				WhichButtonClick(2);
				ButNextPart.setClickable(true);
			}

			butPlay.setBackgroundResource(R.drawable.video_play);

			break;
		/****************************************************************/
		default:
			break;
		}
	}
}
