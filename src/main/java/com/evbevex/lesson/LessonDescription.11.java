package com.evbevex.lesson;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.help.LessonDetailHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LessonDescription extends ListActivity implements OnCompletionListener, OnSeekBarChangeListener, AnimationListener,
		OnClickListener, OnErrorListener, OnInfoListener, OnPreparedListener, OnVideoSizeChangedListener, SurfaceHolder.Callback, OnTouchListener {
	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private Button butPlay = null;
	private Button ButAudioPlay = null;

	
	private RelativeLayout LayBubbles = null;
	private LinearLayout LayLinearBubble = null;
	private int bubbleScrollPos = 0;
	private int bubbleScrollMax;
	private Timer bubbleScrollTimer = null;
	private TimerTask bubbleScrollScheduler;
	private ScrollView scrollViewBubble = null;
	
	private Button BottomBut3 = null;
	private TextView BottomTxt3 = null;

	private Button[] bubble = new Button[8];
	private SeekBar progressHorizontal = null;
	public boolean PlayorRecord = true;
	private boolean isTextHighlightOn = false;
	private boolean isHighlightOff = false;

	private int progrss = 0;
	private int count = 0;
	private int whichButton = 0;

	private int LessonOrder = 1;
	private Handler TextVideoHandler = null;

	private Handler VideoHandler = null;

	public MainDatabase myDbHelper = null;
	private Typeface font = null;

	private ArrayList<String> PracticeSolution = new ArrayList<String>();
	private ArrayList<String> SearchDataList = new ArrayList<String>();

	private int[] randomQuestionNo = new int[5];

	Animation anim;
	RelativeLayout AllLessons_Layout;
	InputMethodManager inputManager;

	public SharedPreferences playSounfPref;
	Button play_on_off_NYW, play_on_off_NYW_bottom, play_on_off_NYR, play_on_off_NYL;
	AnimParams animParams = new AnimParams();
	LessonDescription me = this;
	private ArrayList<ArrayList<String>> audioSearchData = new ArrayList<ArrayList<String>>();
	private ArrayList<String> audioData = new ArrayList<String>();

	private void showSearchData() {
		final ArrayList<String> learningLanguageListTemp = new ArrayList<String>();
		final ArrayList<String> translatedLanguageListTemp = new ArrayList<String>();

		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.search_dialog);

		dialog.setCancelable(true);
		Button close = (Button) dialog.findViewById(R.id.CrossButton);

		final EditText edtText = (EditText) dialog.findViewById(R.id.edtText);
		final ListView searchList = (ListView) dialog.findViewById(R.id.searchList);
		final ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.progressBar);
		progress.setVisibility(View.INVISIBLE);

		edtText.setHintTextColor(Color.parseColor("#aaaaaa"));

		edtText.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean isResultShow = false;
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)
						|| ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

					
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);

					// Searches need at least three characters. Shorter input only shows an alert,
					// but the action is still reported as handled.
					if (edtText.getText().toString().length() < 3) { 
						showAlert("Try Again!", "Please write minimum three character to search.");
					} else {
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

								// An empty translation list means nothing matched, and the alert
								// replaces the adapter update.
								if (translatedLanguageListTemp.size() == 0) {
									showAlert(CommonStrings.localizedList.get(87), CommonStrings.localizedList.get(88));
								} else {
									searchList.setAdapter(new GetTheMeaningAdapter(LessonDescription.this, learningLanguageListTemp, translatedLanguageListTemp, audioData, true));
								}
							}

							@Override
							protected Void doInBackground(Void... params) {
								learningLanguageListTemp.clear();
								translatedLanguageListTemp.clear();
								
								myDbHelper.openDB();
								try {
									audioSearchData = myDbHelper.getSearchData(edtText.getText().toString());
								} catch (Exception e) {
									e.printStackTrace();
								}

								// Index 0 holds the audio entries and index 1 holds the text
								// pairs. If the query throws, audioSearchData keeps its previous
								// value, so older results are shown again.
								audioData = audioSearchData.get(0);
								SearchDataList = audioSearchData.get(1);

								// results alternate: learning language, then its translation
								for (int i = 0; i < SearchDataList.size(); i++) {
									if (i % 2 == 0)
										learningLanguageListTemp.add(SearchDataList.get(i));
									else
										translatedLanguageListTemp.add(SearchDataList.get(i));
								}
								myDbHelper.CloseDB();
								return null;
							}
						};
						searchInDB.execute();
					}
					// Returning true consumes the search, done or enter action even when no search
					// was started.
					isResultShow = true;

				}
				return isResultShow;
			}
		});

		close.setText(CommonStrings.localizedList.get(69));
		close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
		// A negative y offset moves the dialog 180 px up from its default position.
		WMLP.y = -180;
		dialog.getWindow().setAttributes(WMLP);
		dialog.show();
	}

	/**
	 * Each call flips isHighlightOff and swaps the label and colour. isTextHighlightOn is set to
	 * true in both branches.
	 */
	private void highLightTextOnOff() {

		if (!isHighlightOff) {
			
			isTextHighlightOn = true;
			isHighlightOff = true;
			BottomBut3.setBackgroundResource(R.drawable.view_video_icon);
			BottomBut3.setVisibility(View.INVISIBLE);
			BottomTxt3.setText(CommonStrings.localizedList.get(99));
			BottomTxt3.setTextColor(Color.rgb(90, 95, 95));
			// Screen classes "a", "b" and "c" get their own right padding, and a missing
			// preference counts as "b".
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
				BottomTxt3.setPadding(0, 0, 5, 0);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
				BottomTxt3.setPadding(0, 0, 0, 0);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
				BottomTxt3.setPadding(0, 0, 20, 0);
			}
		} else {
			
			isTextHighlightOn = true;
			isHighlightOff = false;

			BottomBut3.setBackgroundResource(R.drawable.view_video_icon);
			BottomBut3.setVisibility(View.INVISIBLE);
			BottomTxt3.setTextColor(Color.rgb(64, 114, 44));

			BottomTxt3.setText(CommonStrings.localizedList.get(98));
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
				BottomTxt3.setPadding(0, 0, 5, 0);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
				BottomTxt3.setPadding(0, 0, 0, 0);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
				BottomTxt3.setPadding(0, 0, 20, 0);
			}

		}
	}

	private void addBubbleList() {

		LayLinearBubble.removeAllViews();
		
		for (int i = 0; i < 2; i++) {
			LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bubble_item, null);
			
			
			for (int ii = 0; ii < 4; ii++) {

				int resId = getResources().getIdentifier("bubble" + (ii + 1), "id", "com.Hello_Hello.Russian.Main"); 
				bubble[i * 4 + ii] = (Button) item.findViewById(resId);
				// Ids are replaced with the bubble index 0-7, so a click can map getId() straight
				// back into the bubble array. Each inflated row holds its own bubble1..bubble4, so
				// the lookup by name only works before this renumbering.
				bubble[i * 4 + ii].setId((i * 4 + ii));

				int resId1 = getResources().getIdentifier("bubble" + (ii + 1) + "_1", "drawable", "com.Hello_Hello.Russian.Main"); 
				bubble[i * 4 + ii].setBackgroundResource(resId1);
				bubble[i * 4 + ii].setTypeface(font);
				bubble[i * 4 + ii].setOnClickListener(this);
				bubble[i * 4 + ii].setTextColor(Color.WHITE);
				bubble[i * 4 + ii].setVisibility(Button.VISIBLE);

				// Each question fills eight PracticeSolution entries and a bubble reads the even
				// offsets 0, 2, 4 and 6. For example, question 3 with ii = 2 reads entry 3*8+4 =
				// 28. Both rows use the same ii, so bubbles 4-7 repeat the texts of bubbles 0-3.
				// After "<br>" becomes "-", the entry must split into at least two parts, or
				// str[1] throws.
				String[] str = PracticeSolution.get(randomQuestionNo[count] * 8 + ii * 2).replace("<br>", "-").split("-");
				bubble[i * 4 + ii].setText(Html.fromHtml(str[0] + "<br>" + "<font color=\"#2592CA\">" + str[1] + "</font>"));
				bubble[i * 4 + ii].setTextSize(12);
			}
			
			LayLinearBubble.addView(item);
		}
		
		ViewTreeObserver vto = LayLinearBubble.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself, so the scroll range is measured once per rebuild of
				// the bubbles. The range is the content height minus the visible height; for
				// example, 1200 - 400 gives a maximum of 800.
				LayLinearBubble.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				scrollViewBubble.fullScroll(ScrollView.FOCUS_UP);
				bubbleScrollMax = LayLinearBubble.getMeasuredHeight() - LayBubbles.getHeight();
				startAutoScrolling();
			}
		});

	}

	public void moveScrollView() {
		
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			// Adding 1.5 and then casting truncates, so screen "a" advances 1 px per tick and the
			// others advance 2 px. At one tick every 20 ms, that is 50 or 100 px per second. Any
			// other screen value leaves bubbleScrollPos unchanged.
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 1.5);
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 2);
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 2);
		}
		// Once the step passes the last reachable offset, the position wraps to 0 and the scroll
		// returns to the top.
		if (bubbleScrollPos > bubbleScrollMax) {
			bubbleScrollPos = 0;
			scrollViewBubble.fullScroll(ScrollView.FOCUS_DOWN);
		}
		scrollViewBubble.smoothScrollTo(0, bubbleScrollPos);
	}

	public void startAutoScrolling() {

		// Only one timer runs at a time. stopAutoScrolling nulls the field so that the next call
		// can start a fresh timer.
		if (bubbleScrollTimer == null) {
			bubbleScrollTimer = new Timer();
			final Runnable Timer_Tick = new Runnable() {
				public void run() {
					
					moveScrollView();
				}
			};
			if (bubbleScrollScheduler != null) {
				bubbleScrollScheduler.cancel();
				bubbleScrollScheduler = null;
			}
			bubbleScrollScheduler = new TimerTask() {
				@Override
				public void run() {
					
					// TimerTask runs on the timer's own thread, so the scroll step is posted to
					// the UI thread, which owns the views.
					runOnUiThread(Timer_Tick);
				}

			};
			// The first tick runs with no delay, and later ticks follow every 20 ms.
			bubbleScrollTimer.schedule(bubbleScrollScheduler, 0, 20);
		}

	}

	// to stop auto scrolling of bolloons
	public void stopAutoScrolling() {
		
		if (bubbleScrollTimer != null) {
			bubbleScrollTimer.cancel();
			bubbleScrollTimer = null;
		}

	}

	public void callHelp() {
		// After a 100 ms pause, the help screen is started from a background thread. Any exception
		// is only logged, so a failed start is silent.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
					System.out.println("help:>>" + whichButton);
					Intent intentHelp = new Intent(LessonDescription.this, LessonDetailHelp.class);
					intentHelp.putExtra("WhichClass", "LessonDetail");
					intentHelp.putExtra("WhichButton", whichButton);
					startActivity(intentHelp);
				} catch (Exception e) {
					System.out.println("help exception thread:>>");
					Log.d("Error Occured :::: ", "line no. 1618");
				}
			
			}
		});
		t.start();
	}

	/**
	 * The empty string hides all four sound buttons. "5" shows the top or bottom button depending
	 * on whether the input method is active, "6" shows NYR and "7" shows NYL. Other values change
	 * nothing. Sound counts as on until the preference is first written.
	 */
	public void setSoundImage(String screen) {

		boolean isSoundEnable = playSounfPref.getBoolean("isSoundEnable", true);
		
		if(screen.equals(""))
		{
		play_on_off_NYW.setVisibility(View.GONE);
		play_on_off_NYW_bottom.setVisibility(View.GONE);
		play_on_off_NYR.setVisibility(View.GONE);
		play_on_off_NYL.setVisibility(View.GONE);
		
		}
		if (screen.equals("5")) {
			
			play_on_off_NYR.setVisibility(View.GONE);
			play_on_off_NYL.setVisibility(View.GONE);

			if (inputManager.isActive()==false) 
			{
				play_on_off_NYW.setVisibility(View.VISIBLE);
				play_on_off_NYW_bottom.setVisibility(View.GONE);
				if (isSoundEnable) {
					// play button image for screen with out keyboard
					play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
				} else {
					play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
				}

			} 
			else 
			{
				play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
				play_on_off_NYW.setVisibility(View.GONE);
				if (isSoundEnable) {
					// play button image for screen with key board
					play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_on);
				}  else {
					play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_off);
				}

			}

		}

		if (screen.equals("6")) {
			
			play_on_off_NYW.setVisibility(View.GONE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			play_on_off_NYL.setVisibility(View.GONE);
			play_on_off_NYR.setVisibility(View.VISIBLE);

			if (isSoundEnable) {
				play_on_off_NYR.setBackgroundResource(R.drawable.play_on);
			}  else {
				play_on_off_NYR.setBackgroundResource(R.drawable.play_off);
			}
		}

		if (screen.equals("7")) {
			
			play_on_off_NYW.setVisibility(View.GONE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			play_on_off_NYR.setVisibility(View.GONE);
			play_on_off_NYL.setVisibility(View.VISIBLE);
			

			if (isSoundEnable) {
				play_on_off_NYL.setBackgroundResource(R.drawable.play_on);
			} else {
				play_on_off_NYL.setBackgroundResource(R.drawable.play_off);
			}
		}

	}

	public void setSoundListeners() {

		// The preferences are loaded lazily, the first time listeners are attached.
		if (playSounfPref == null) {
			playSounfPref = getSharedPreferences("playSounfPref", Activity.MODE_WORLD_READABLE);
		}

		play_on_off_NYW.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is committed before setSoundImage reads it back, so the button image
				// matches the new state.
				Editor soundEdit = playSounfPref.edit();
				if (playSounfPref.getBoolean("isSoundEnable", true)) {
					soundEdit.putBoolean("isSoundEnable", false);
				} else {
					soundEdit.putBoolean("isSoundEnable", true);
				}
				soundEdit.commit();
				setSoundImage("5");
			}
		});

		play_on_off_NYW_bottom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Editor soundEdit = playSounfPref.edit();
				if (playSounfPref.getBoolean("isSoundEnable", true)) {
					soundEdit.putBoolean("isSoundEnable", false);
				} else {
					soundEdit.putBoolean("isSoundEnable", true);
				}
				soundEdit.commit();
				setSoundImage("5");
			}
		});

		play_on_off_NYR.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Editor soundEdit = playSounfPref.edit();
				if (playSounfPref.getBoolean("isSoundEnable", true)) {
					soundEdit.putBoolean("isSoundEnable", false);
				} else {
					soundEdit.putBoolean("isSoundEnable", true);
				}
				soundEdit.commit();
				setSoundImage("6");
			}
		});

		play_on_off_NYL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Editor soundEdit = playSounfPref.edit();
				if (playSounfPref.getBoolean("isSoundEnable", true)) {
					soundEdit.putBoolean("isSoundEnable", false);
				} else {
					soundEdit.putBoolean("isSoundEnable", true);
				}
				soundEdit.commit();
				setSoundImage("7");

			}
		});

	}

	/**
	 * These are the bounds the sliding layout occupies when the slide animation finishes.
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

	class ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			int w = AllLessons_Layout.getMeasuredWidth();
			int h = AllLessons_Layout.getMeasuredHeight();
			
			int left = 0;

			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
				// The slide distance is a fraction of the layout width that depends on the screen
				// class. For example, a width of 480 at .67 gives 321 px.
				left = (int) (AllLessons_Layout.getMeasuredWidth() * .67);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * .673);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * .59);
			}

			// Opening the menu stops playback, shows the lessonInfo image for the current lesson
			// from external storage, and cancels the pending progress and text updates.
			if (!CommonStrings.menuOut) {
				if (mp != null) {	
					mp.start(); 
					if (mp.isPlaying()) {
						mp.pause();
					}

					String imagePath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HHImages" + File.separator + "lessonInfo" + LessonOrder
							+ ".png";
					Drawable d2 = Drawable.createFromPath(imagePath2);

					surfaceView.setBackgroundDrawable(d2);
					butPlay.setBackgroundResource(R.drawable.video_play);
					ButAudioPlay.setBackgroundResource(R.drawable.video_play);
					VideoHandler.removeCallbacks(mUpdateTimeTask);
					TextVideoHandler.removeCallbacks(textWithVideo);

				}
				// Opening slides the layout right by left, and closing slides it back by the same
				// amount.
				anim = new TranslateAnimation(0, left, 0, 0);
				animParams.init(left, 0, left + w, h);
			} else {
				anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
			}
			anim.setDuration(500);
			anim.setAnimationListener(me);
			// Fill-after keeps the layout drawn at its translated position once the 500 ms
			// animation ends.
			anim.setFillAfter(true);
			AllLessons_Layout.startAnimation(anim);
		}
	}

	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			progressHorizontal.setProgress(progrss);
			// PlayorRecord selects which update runs after the progress bar is set.
			if (PlayorRecord) {

				updateRecord();

			} else {
				
				UpdatePlay();
			}
		}

		public void sleep(long delayMillis) {
			// Any pending refresh is dropped first, so at most one message 0 is queued at a time.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

}
