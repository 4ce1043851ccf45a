package com.evbevex.lesson;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.evbevex.adaptor.RecListAdapter;
import java.io.IOException;
import java.util.ArrayList;

public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener,SeekBar.OnSeekBarChangeListener,Animation.AnimationListener ,View.OnClickListener,MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener,MediaPlayer.OnPreparedListener,MediaPlayer.OnVideoSizeChangedListener,SurfaceHolder.Callback, View.OnTouchListener{
	
	public static boolean fromHelp = false;
	
	public static boolean mStartPlaying = true;
	
	public SharedPreferences playSounfPref;
	
	public TextProgressBar progressLesson=null;
	
	ZipResourceFile zrf;
	
	// Variable Declaration
	private TextView txtLearning1=null;
	
	private TextView txtNative1=null;
	
	private EditText edtWriteIt=null;
	
	private Button SideButton[] = new Button[8];
	
	private MediaPlayer mp = null;
	
	private SeekBar videoSeekBar = null;
	
	private Button butPlay=null;
	
	private SeekBar audioSeekBar = null;
	
	private Button ButAudioPlay=null;
	
	private ViewFlipper mFlipper=null;
	
	private RelativeLayout LayLessonPart=null;
	
	private RelativeLayout LayVideoControl=null;
	
	private Button butRightWrong=null;
	
	private Button ButStartRecord = null;
	private Button ButRecordPlay = null;
	private SeekBar progressHorizontal = null;
	public String mFileName = null;
	private boolean mStartRecording = true;
	public boolean PlayorRecord=true;
	private boolean NowYouWriteIt=false;
	private boolean isTextHighlightOn=false;
	private int progrss=0;
	private int PlayDurantion=0;
	public int position=0;
	private int whichButton=0;
	private int LessonOrder=1;
	private Handler TextVideoHandler=null;
	private Handler VideoHandler = null;
	private MediaRecorder mRecorder=null;
	private MediaPlayer mPlayer=null;
	private RefreshHandler m_redrawHandler=null;
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort = new ArrayList<String>();
	private SoundPool soundPool=null;
	private int explosionIdForCorrect=-1;
	private int explosionIdForInCorrect=-1;
	private Vibrator vibrator=null;
	private long vibrationTime=500;
	private Animation hyperspaceJumpAnimation=null;
	private RecListAdapter recListAdapter=null;
	private long oldTimeOfTouch=0;
	
	private float StartX=0;
	private float EndX=0;
	
	// Touches on the seek bars pass straight through; elsewhere a horizontal swipe switches sections
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
		oldTimeOfTouch=System.currentTimeMillis();
		LayVideoControl.setVisibility(View.VISIBLE);
		int[] a = new int[2];
		audioSeekBar.getLocationOnScreen(a);
		// A touch from 10 px above to 40 px below a seek bar's top edge goes straight to the
		// views, so dragging a bar never counts as a swipe. The same band applies to all three
		// bars.
		if(ev.getY() >=(a[1]-10) && ev.getY()<=(a[1]+40)) {
			return super.dispatchTouchEvent(ev);
		}
		videoSeekBar.getLocationOnScreen(a);
		if(ev.getY() >=(a[1]-10) && ev.getY()<=(a[1]+40)) {
			return super.dispatchTouchEvent(ev);
		}
		progressHorizontal.getLocationOnScreen(a);
		if(ev.getY() >=(a[1]-10) && ev.getY()<=(a[1]+40)) {
			return super.dispatchTouchEvent(ev);
		}
		if(ev.getAction()==MotionEvent.ACTION_DOWN) {
			StartX=ev.getX();
		}
		if(ev.getAction()==MotionEvent.ACTION_UP) {
			EndX=ev.getX();
			// A move of more than 200 px decides the direction. For example, down at 500 and up at
			// 250 is 250 px leftward, which advances one section. whichButton stays within 0 and
			// SideButton.length-1.
			if(StartX>EndX && (StartX-EndX>200)) {
				if(whichButton<SideButton.length-1){
					whichButton=whichButton+1;
					mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_in));
					mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_out));
					mFlipper.startFlipping();
					SetButtonBackGround(whichButton);
					WhichButtonClick(whichButton);
				}
			} else if(EndX>StartX && (EndX-StartX>200)) {
				if(whichButton>0){
					whichButton=whichButton-1;
					mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_right_in));
					mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.push_right_out));
					mFlipper.startFlipping();
					SetButtonBackGround(whichButton);
					WhichButtonClick(whichButton);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent me) {
		// This returns true, so this view consumes every event it gets. Swipes themselves are
		// handled in dispatchTouchEvent.
		if(v.getId()==R.id.LayLessonPart) {
			if(me.getAction()==MotionEvent.ACTION_DOWN) {
				StartX=me.getX();
			}
			if(me.getAction()==MotionEvent.ACTION_UP) {
				EndX=me.getX();
			}
		}
		
		return true;
	}
	
	
	 public void updateText() {
	        TextVideoHandler.postDelayed(textWithVideo, 100);
	    }
	 
	 @Override
		protected void onPause() {
		 super.onPause();
		 
		 // This assumes mp was already created by onResume or onRestart.
		 if(mp.isPlaying()){
				mp.pause();
				butPlay.setBackgroundResource(R.drawable.video_play);
				ButAudioPlay.setBackgroundResource(R.drawable.video_play);
				// Both update callbacks are dropped so they don't run against a paused player.
				VideoHandler.removeCallbacks(mUpdateTimeTask);
				TextVideoHandler.removeCallbacks(textWithVideo);
			}
			
		 	// The recorder and playback player are released and nulled, so the next start builds
		 	// fresh ones.
		 	if (mRecorder != null) {
		 		mRecorder.release();
		 		mRecorder = null;
		 	}

		 	if (mPlayer != null) {
		 		mPlayer.release();
		 		mPlayer = null;
		 	}
		}
	 
	public void onRecord(boolean start) {
		PlayorRecord=true;
		// progrss=1 starts the step loop, and progrss=0 makes the next step finish it.
		if (start) {
			startRecording();	
			ButRecordPlay.setBackgroundResource(R.drawable.record_play_grey);
			ButStartRecord.setBackgroundResource(R.drawable.stop_record);
			progrss=1;
			updateRecord();
			
		} else {
			stopRecording();
			ButRecordPlay.setBackgroundResource(R.drawable.record_play);	
			ButStartRecord.setBackgroundResource(R.drawable.record);
			progrss=0;
			progressHorizontal.setProgress(progrss);
			updateRecord();
			
		}
	}
	
	public void onPlay(boolean start) {
		if (start) {
			startPlaying();
			ButRecordPlay.setBackgroundResource(R.drawable.stop_record);
			progrss=1;
			UpdatePlay();
		} else {
			stopPlaying();
			ButRecordPlay.setBackgroundResource(R.drawable.record_play);
			progrss=0;
			UpdatePlay();
		}
	}
	
	private void startPlaying() {
		mPlayer = new MediaPlayer();
		// Completion resets the bar and flips mStartPlaying so the next press plays again.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				ButRecordPlay.setBackgroundResource(R.drawable.record_play);
				progrss = 0;
				progressHorizontal.setProgress(progrss);
				mStartPlaying = !mStartPlaying;
				try {
					recListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.i("", "");
				}
			}
		});
		// On failure the player is not started, and PlayDurantion keeps its previous value.
		try {
			mPlayer.setDataSource(mFileName);
			mPlayer.prepare();
			PlayDurantion = mPlayer.getDuration();
			mPlayer.start();
		} catch (IOException e) {

		}
	}
	
	private void stopPlaying() {
		// This tolerates mPlayer being null in the same way.
		try {
			mPlayer.release();
			mPlayer = null;
			recListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	private void startRecording() {
		// The setters follow MediaRecorder's required order: source, then format, then output file
		// and encoder, then prepare.
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setOutputFile(mFileName);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		try {
			mRecorder.prepare();
		} catch (IOException e) {

		}
		mRecorder.start();
	}
	
	private void stopRecording() {
		ButStartRecord.setBackgroundResource(R.drawable.record);
		progrss=0;
		progressHorizontal.setProgress(progrss);
		// Exceptions are swallowed, so this also runs when no recorder exists and then only resets
		// the UI.
		try {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
			recListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	/**
	 * progrss counts recording steps from 1 to 100, and each step hands 100 to
	 * m_redrawHandler.sleep. Past 100 the recording stops itself and mStartRecording flips. At 0
	 * it only resets. While it counts, the play button has no listener, so playback can't start
	 * over a recording, but the record button stays live so it can stop it.
	 */
	private void updateRecord() {
		if (progrss > 0 && progrss <= 100) {
			m_redrawHandler.sleep(100);
			progrss=progrss+1;
			ButRecordPlay.setOnClickListener(null);
			ButStartRecord.setOnClickListener(this);
			try {
				recListAdapter.progress.setProgress(progrss);
			} catch (Exception e) {

			}
		} else if (progrss > 100) {
			mStartRecording = !mStartRecording;
			progrss = 0;
			progressHorizontal.setProgress(progrss);
			stopRecording();
			ButRecordPlay.setOnClickListener(this);
			ButStartRecord.setOnClickListener(this);
		} else {
			progrss = 0;
			progressHorizontal.setProgress(progrss);
			stopRecording();
			ButRecordPlay.setOnClickListener(this);
			ButStartRecord.setOnClickListener(this);
		}
	}
	
	private void UpdatePlay() {
		if (progrss > 0 && progrss <= 100) {
			// The step delay is a hundredth of the clip length, so the 100 steps cover the whole
			// clip. For example, a 4000 ms recording gives 40 ms per step. A duration of 0 gives
			// no delay.
			m_redrawHandler.sleep(PlayDurantion / 100);
			progrss = progrss + 1;
			ButRecordPlay.setOnClickListener(this);
			ButStartRecord.setOnClickListener(null);
		} else if (progrss > 100) {
			mStartPlaying = !mStartPlaying;
			progrss = 0;
			progressHorizontal.setProgress(progrss);
			ButRecordPlay.setBackgroundResource(R.drawable.record_play);
			stopPlaying();
			ButRecordPlay.setOnClickListener(this);
			ButStartRecord.setOnClickListener(this);
		} else {
			progrss = 0;
			progressHorizontal.setProgress(progrss);
			ButRecordPlay.setBackgroundResource(R.drawable.record_play);
			stopPlaying();
			ButRecordPlay.setOnClickListener(this);
			ButStartRecord.setOnClickListener(this);
		}
	}
	
	public void PlayAudio(String Audio) {
		try {
			// The player is stopped and reset before it takes a new source. setDataSource only
			// works from the idle state.
			if(mp.isPlaying()) {
				mp.stop(); 
			}
			mp.reset();
			System.gc();
			String PATH_TO_FILE = "";
			// "true" is a sentinel meaning the current sentence's clip, named
			// LessonOrder-(position+1). For example, lesson 3 at position 0 plays "3-1.mp3". Any
			// other value is a file stem, so "intro" plays "intro.mp3".
			if(!Audio.equals("true")){
				PATH_TO_FILE=Audio+".mp3";
			}
			else{
				PATH_TO_FILE=LessonOrder+"-"+(position+1)+".mp3";			
				// Reaching the last sentence stores lesson progress for section whichButton+1,
				// except when the section index is 6.
				if(position==(learningLanguageListSort.size()-1) &&  whichButton!=6){
					int progress = CommonStaticFunction.setProgress(this, LessonOrder, whichButton+1);
					progressLesson.setProgress(progress);
					System.out.println("progress :: "+progress);
					progressLesson.setText(progress);
				}
			}
			try {
				
				// The expansion zip is opened once and kept in zrf for later clips.
				if(zrf==null)
				zrf = new ZipResourceFile(CommonStrings.ZipPath);
				AssetFileDescriptor assetFileDescriptor = zrf.getAssetFileDescriptor("Audio/"+PATH_TO_FILE);
				// The entry lives inside the zip, so the player needs the descriptor's offset and
				// length, not just the file.
				mp.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
				mp.prepare();
				mp.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The bars reset even when loading failed, because the inner catch only prints the
			// trace.
			videoSeekBar.setProgress(0);
			videoSeekBar.setMax(100);
			audioSeekBar.setProgress(0);
			audioSeekBar.setMax(100);
			updateProgressBar();
			
		} catch (Exception e) {
	     }
	}
	
	private void checkWithPanctuation(boolean checkWithPanctuation, String originalString, String userString) {
		
		 txtLearning1.setVisibility(View.VISIBLE);
		 txtLearning1.setText(originalString);
		 butRightWrong.setVisibility(View.VISIBLE);

		// With the flag set, answers match ignoring case and outer spaces only. Without it, the
		// listed symbols are stripped from both strings first. For example, "Hello, world!"
		// matches "hello world" only when the flag is false.
		if (checkWithPanctuation) {
			if (originalString.toUpperCase().trim().equals(userString.toUpperCase().trim())) {
				butRightWrong.setBackgroundResource(R.drawable.right_icon);
				edtWriteIt.setTextColor(Color.rgb(64, 114, 44));
				playWrongRight(true);
			} else {
				butRightWrong.setBackgroundResource(R.drawable.wrong_icon);
				edtWriteIt.setTextColor(Color.rgb(169, 9, 9));
				playWrongRight(false);
				edtWriteIt.startAnimation(hyperspaceJumpAnimation);
			}
		} else {
			
			
			try {
				originalString = originalString.replace("Â¡", "");
				originalString = originalString.replace("!", "");
				originalString = originalString.replace(",", "");
				originalString = originalString.replace("Â¿", "");
				originalString = originalString.replace("?", "");
				originalString = originalString.replace(":", "");
				originalString = originalString.replace(";", "");
				originalString = originalString.replace(".", "");
				originalString = originalString.replace("ã€‚", "");
				originalString = originalString.replace("ï¿½?", "");
				originalString = originalString.replace("à¥¤", "");
				originalString = originalString.replace("\"", "");
				originalString = originalString.replace("#", "");
				originalString = originalString.replace("$", "");
				originalString = originalString.replace("%", "");
				originalString = originalString.replace("^", "");
				originalString = originalString.replace("&", "");
				originalString = originalString.replace("*", "");
				originalString = originalString.replace("(", "");
				originalString = originalString.replace(")", "");
				originalString = originalString.replace("+", "");
				originalString = originalString.replace("-", "");
				originalString = originalString.replace("_", "");
				originalString = originalString.replace("\\", "");
				originalString = originalString.replace("|", "");
				originalString = originalString.replace("}", "");
				originalString = originalString.replace("{", "");
				originalString = originalString.replace("]", "");
				originalString = originalString.replace("[", "");
				originalString = originalString.replace("@", "");
				originalString = originalString.replace("/", "");
				originalString = originalString.replace(">", "");
				originalString = originalString.replace("<", "");
				originalString = originalString.replace(",", "");
			} catch (Exception e) {
			}

			// This list must match the one applied to originalString, or equal answers would
			// compare unequal.
			try {
				userString = userString.replace("Â¡", "");
				userString = userString.replace("!", "");
				userString = userString.replace(",", "");
				userString = userString.replace("Â¿", "");
				userString = userString.replace("?", "");
				userString = userString.replace(":", "");
				userString = userString.replace(";", "");
				userString = userString.replace(".", "");
				userString = userString.replace("ã€‚", "");
				userString = userString.replace("ï¿½?", "");
				userString = userString.replace("à¥¤", "");
				userString = userString.replace("\"", "");
				userString = userString.replace("#", "");
				userString = userString.replace("$", "");
				userString = userString.replace("%", "");
				userString = userString.replace("^", "");
				userString = userString.replace("&", "");
				userString = userString.replace("*", "");
				userString = userString.replace("(", "");
				userString = userString.replace(")", "");
				userString = userString.replace("+", "");
				userString = userString.replace("-", "");
				userString = userString.replace("_", "");
				userString = userString.replace("\\", "");
				userString = userString.replace("|", "");
				userString = userString.replace("}", "");
				userString = userString.replace("{", "");
				userString = userString.replace("]", "");
				userString = userString.replace("[", "");
				userString = userString.replace("@", "");
				userString = userString.replace("/", "");
				userString = userString.replace(">", "");
				userString = userString.replace("<", "");
				userString = userString.replace(",", "");
			} catch (Exception e) {
			}
			
			if (originalString.toUpperCase().trim().equals(userString.toUpperCase().trim())) {
				butRightWrong.setBackgroundResource(R.drawable.right_icon);
				edtWriteIt.setTextColor(Color.rgb(64, 114, 44));
				playWrongRight(true);
				// Only the non-strict check moves on by itself. After 2000 ms it advances one
				// sentence, and it does nothing at the last one.
				Handler handler = new Handler();
				// After a correct answer, move on to the next sentence
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (position < (learningLanguageListSort.size() - 1)) {
							position = position + 1;
							PlayAudio("true");
							ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
							txtLearning1.setText(learningLanguageListSort.get(position));
							txtNative1.setText(translatedLanguageListSort.get(position));
							edtWriteIt.setText("");
							edtWriteIt.setTextColor(Color.parseColor("#555555"));
							// In write-it mode the target text is hidden again for the new
							// sentence.
							if(NowYouWriteIt) {
								txtLearning1.setVisibility(View.INVISIBLE);
							}
						}
						
					}
				}, 2000);
			} else {
				butRightWrong.setBackgroundResource(R.drawable.wrong_icon);
				edtWriteIt.setTextColor(Color.rgb(169, 9, 9));
				playWrongRight(false);
				edtWriteIt.startAnimation(hyperspaceJumpAnimation);
			}
		}
	    
	}
	
	private void clearList() {
		isTextHighlightOn=false;
		// Screen sizes "a", "b" and "c" map to heights 60, 100 and 140. "b" is the default when
		// unset, and any other value leaves the height unchanged.
		if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
			LayLessonPart.getLayoutParams().height=60;
		}else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
			LayLessonPart.getLayoutParams().height=100;
		}else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
			LayLessonPart.getLayoutParams().height=140;
		}
		
		butRightWrong.setVisibility(View.INVISIBLE);
    	
    	System.gc();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		playSounfPref = getSharedPreferences("playSounfPref", MODE_WORLD_READABLE);
		
		setSoundListeners();
		
		
		// fromHelp is a one-shot flag. Returning from help keeps the current screen as it is and
		// clears the flag.
		if(!fromHelp){
			// mp is created once and reused across resumes.
			if(mp==null) {
				mp=new MediaPlayer();
				mp.setOnCompletionListener(this);
				mp.setOnErrorListener(this);
				mp.setOnInfoListener(this);
				mp.setOnPreparedListener(this);
				mp.setOnVideoSizeChangedListener(this);
			}
			intializeView();	
			setText();
			SetButtonBackGround(whichButton);
			WhichButtonClick(whichButton);
		}
		else{
			fromHelp = false;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		if(mp==null) {
			mp=new MediaPlayer();
			mp.setOnCompletionListener(this);
			mp.setOnErrorListener(this);
			mp.setOnInfoListener(this);
			mp.setOnPreparedListener(this);
			mp.setOnVideoSizeChangedListener(this);
		}
		intializeView();	
		setText();
	}
	
	private void playWrongRight(boolean isRight) {
		
		// Sound depends on the preference, which defaults to on. Vibration happens either way.
		boolean isSoundEnable = playSounfPref.getBoolean("isSoundEnable", true);
		
		if(isRight) {
			if(isSoundEnable){
				soundPool.play(explosionIdForCorrect, 1, 1, 0, 0, 1);			
			}
			
			vibrator.vibrate(vibrationTime);
		} else {
			System.gc();
			if(isSoundEnable) {
				// The wrong-answer sound has priority 1, above the correct sound's 0, so it wins
				// when SoundPool must drop one. Loop 0 plays it once, at rate 1.
				soundPool.play(explosionIdForInCorrect, 1, 1, 1, 0, 1);
			}
			vibrator.vibrate(vibrationTime);
		}
		
		
	}

}
