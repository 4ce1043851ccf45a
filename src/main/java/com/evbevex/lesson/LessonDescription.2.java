package com.evbevex.lesson;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.CommonConstraint.CommonStrings;
import com.CommonConstraint.Utilities;
import com.Hello_Hello.CustomView.AutoResizeTextView;
import com.Hello_Hello.CustomView.MultiDirectionSlidingDrawer;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import java.util.TimerTask;

/**
 * Covers the deprecated Display size getters and MODE_WORLD_READABLE used below.
 */
@SuppressWarnings("deprecation")
public class LessonDescription extends ListActivity implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener, View.OnClickListener ,MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener,MediaPlayer.OnPreparedListener,MediaPlayer.OnVideoSizeChangedListener,SurfaceHolder.Callback,View.OnTouchListener
{

	/**
	 * Set by the full-screen video screen before it returns here. onCreate reads it and resets it,
	 * so the override below applies to one creation only.
	 */
	public static boolean fromFullScreenVideoClass=false;
	public static int fromFullScreenLessonOrder;
	
	TimerTask opentask,closetask,playvideofullscreentsak;
	
	RelativeLayout LayAudioControl;
	Animation anim;
	Button play_on_off_NYL,play_on_off_NYR,play_on_off_NYW,play_on_off_NYW_bottom;
	public SharedPreferences playSounfPref;
	RelativeLayout relativeLayout1_ref;
	RelativeLayout topbar_aboutus;
	TextView txt_check;
	
	
	private MultiDirectionSlidingDrawer mDrawer = null;

	private AutoResizeTextView txtReadQuestion = null;
	private AutoResizeTextView txtReadAnswer = null;

	private EditText edtWriteIt = null;
	private MediaPlayer mp = null;

	private Button butPlay = null;
	private Button ButAudioPrev=null;
	private Button ButAudioPlay=null;
	private RelativeLayout LayLessonPart = null,LayGetTheMeaning=null,LayWriteIt=null;
	private Button  butRightWrong = null;
	private Button bubble[] = new Button[8];

	private SeekBar progressHorizontal = null;

	

	public boolean PlayorRecord = true;

	private boolean isVideoReturnText = false;
	private int progrss = 0;
	private int videoWidth=0;
	private int videoHeight=0;
	private int whichButton = 0;
	private int LessonOrder = 1;
	private int tempHeight = -1;

	private Utilities utils=null;

	private Handler TextVideoHandler = null;
	private Handler VideoHandler = null;

	private MediaPlayer mPlayer = null;
	private Typeface font = null;

	private Animation bubbleTop = null;
	private Animation bubbleBottom = null;
	private Animation brickBottom = null;
	private Animation animInvisible = null;
	private Animation animVisible = null;
	private Animation animNoEffect = null;
	public boolean autoCloseDrawer = false;
	 
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.lesson_description);
		
		play_on_off_NYL= (Button) findViewById(R.id.play_on_off_NYL);
		play_on_off_NYR= (Button) findViewById(R.id.play_on_off_NYR);
		play_on_off_NYW= (Button) findViewById(R.id.play_on_off_NYW);
		
		
		play_on_off_NYW_bottom= (Button) findViewById(R.id.play_on_off_NYW_bottom);
		
		
		playSounfPref = getSharedPreferences("playSounfPref", Context.MODE_WORLD_READABLE);
		
		setSoundListeners();
		
	
		whichButton = 0;
		CommonStrings.menuOut = false;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			LessonOrder = extras.getInt("LessonId", 1);
		}
		isVideoReturnText = false;

		// videoWidth is the full display width and videoHeight one third of the display height.
		// For example, 1080 x 1920 gives 1080 x 640.
		videoWidth=((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		videoHeight=((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight()/3;

		// Must run before the listener setup below, because it dereferences view fields that are
		// declared as null.
		intializeView();
		 setText();
		  
		 ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);
		 
		// Returning from full-screen video takes priority over the intent extras: the stored
		// lesson order replaces the "LessonId" extra, and the second part (whichButton 1) is
		// shown.
		if(fromFullScreenVideoClass){
			fromFullScreenVideoClass=false;
			LessonOrder=fromFullScreenLessonOrder;
			whichButton=1;
			

		} else if(extras != null && extras.getBoolean("fromNotes")){
			// Bundle.getInt returns 0 when "WhichFromNotes" is absent, which selects the same part
			// as the default branch.
			whichButton=extras.getInt("WhichFromNotes");
		}else{
			whichButton=0;
			
		}
		
		
		String test = Environment.getExternalStorageDirectory().getAbsolutePath();	
		System.out.println("sd card is "+test);	
		
		 
		// A zero-distance translation: nothing moves. It works as a 500 ms timer after a 500 ms
		// delay, and its listener drives the answer text in and out.
		bubbleTop = new TranslateAnimation(0, 0, 0, 0);
		bubbleTop.setDuration(500);
		bubbleTop.setInterpolator(new AccelerateDecelerateInterpolator());
		bubbleTop.setRepeatCount(0);
		bubbleTop.setStartOffset(500);
		
		animNoEffect = AnimationUtils
				.loadAnimation(this, R.anim.translate_no_effect);
		
		// Drops the bubbles 550 px in 800 ms after a 1000 ms delay. When it ends, all 8 bubbles
		// are hidden.
		bubbleBottom = new TranslateAnimation(0, 0, 0, 550);
		bubbleBottom.setDuration(800);
		bubbleBottom.setInterpolator(new LinearInterpolator());
		bubbleBottom.setRepeatCount(0);
		bubbleBottom.setStartOffset(1000);

		
		// Drop distance of the brick depends on the screen size class
		if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
		{	
			brickBottom = new TranslateAnimation(0, 0, 0, 550);
		}else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
		{
			brickBottom = new TranslateAnimation(0, 0, 0, 650);
		}else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
		{
			brickBottom = new TranslateAnimation(0, 0, 0, 750);
		}else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d"))
		{
			brickBottom = new TranslateAnimation(0, 0, 0, 850);
		}
		brickBottom.setDuration(1000);
		brickBottom.setInterpolator(new LinearInterpolator());
		brickBottom.setRepeatCount(0);
		brickBottom.setStartOffset(1000);

		// Slides the answer 750 px to the right. Its listener collapses the answer width at the
		// start and moves to the next read part at the end.
		animInvisible = new TranslateAnimation(0, 750, 0, 0);
		animInvisible.setDuration(1000);
		animInvisible.setInterpolator(new LinearInterpolator());
		animInvisible.setRepeatCount(0);
		animInvisible.setStartOffset(1000);

		animInvisible.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

				txtReadAnswer.getLayoutParams().width = 0;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setNextPartRead();
			}
		});

		// start visible
		animVisible = new TranslateAnimation(750, 0, 0, 0);
		animVisible.setDuration(1000);
		animVisible.setInterpolator(new LinearInterpolator());

		animVisible.setStartOffset(1000);
		animVisible.setRepeatCount(0);

		
		
		
		bubbleTop.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {


				// Both texts are widened to the full display width before the answer slides in,
				// because animInvisible sets the answer width to 0.
				txtReadAnswer.getLayoutParams().width = videoWidth;
				txtReadQuestion.getLayoutParams().width = videoWidth;

				txtReadQuestion.requestLayout();
				
				
				txtReadAnswer.startAnimation(animVisible);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The bound 8 matches the size of the bubble array.
				for (int i = 0; i < 8; i++)
					bubble[i].setVisibility(View.INVISIBLE);
				// Starting this replaces whatever animation the answer text is still running. When
				// it ends, the next read part is loaded.
				txtReadAnswer.startAnimation(animInvisible);
			}
		});

		bubbleBottom.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				for (int i = 0; i < 8; i++)
					bubble[i].setVisibility(View.INVISIBLE);
				txtReadQuestion.setText("");
				// Waits 500 ms after clearing the question before the next read part is loaded.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						setNextPartRead();
						System.gc();
					}
				}, 500);
			}
		});

		brickBottom.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setNextPartListen();
			}
		});

		progressHorizontal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Seeking applies only when PlayorRecord is false. Any exception is
						// swallowed, including a null mPlayer before playback starts.
						if(!PlayorRecord){
						
          			progrss = seekBar.getProgress();
                    try{
						int totalDuration = mPlayer.getDuration();
						int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
					     // forward or backward to certain seconds
						mPlayer.seekTo(currentPosition);
                 
					}catch(Exception e){}
						}
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {}
					@Override
					public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {}
				});
		
		edtWriteIt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Any edit returns the check label and the typed text to grey.
				txt_check.setTextColor(Color.parseColor("#555555"));
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				edtWriteIt.setTextColor(Color.parseColor("#555555"));
				// 4 is View.INVISIBLE. The right/wrong mark is hidden until the next check.
				butRightWrong.setVisibility(4);

			}
		});
		
		
		// These are looked up before the global layout listener first runs; that listener uses all
		// four.
		topbar_aboutus= (RelativeLayout) findViewById(R.id.topbar_aboutus);
		relativeLayout1_ref= (RelativeLayout) findViewById(R.id.relativeLayout1_ref);
		LayAudioControl= (RelativeLayout) findViewById(R.id.LayAudioControl);
		LayWriteIt= (RelativeLayout) findViewById(R.id.LayWriteIt);
		
		
		// In the write-it part, shows or collapses the top bars depending on the available height
		edtWriteIt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		   @Override
		   public void onGlobalLayout() {
			   
			   	// Only the write-it part (whichButton 4) is adjusted. Screen class "d" and any
			   	// other value leave the layout as it is.
			   	if(whichButton==4){
			   	
			   		RelativeLayout.LayoutParams audio_layout = (RelativeLayout.LayoutParams) LayAudioControl.getLayoutParams();
			   		RelativeLayout.LayoutParams editTextLay = (RelativeLayout.LayoutParams) LayWriteIt.getLayoutParams();

			   	
			   	if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
				{
				   int h=LayGetTheMeaning.getHeight();
				// With enough height the lesson bar, top bar and reference area get fixed heights
				// and the bottom sound button is shown. Otherwise those bars collapse to 0 and the
				// sound button moves to the top.
				if(h>200){
					LayLessonPart.getLayoutParams().height = 60;
					topbar_aboutus.getLayoutParams().height = 40;
					relativeLayout1_ref.getLayoutParams().height = 330;
					
					play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
					play_on_off_NYW.setVisibility(View.GONE);
					
					if(playSounfPref.getBoolean("isSoundEnable", true)==true){
						play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
					}else{
					play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
					}
					}else{

						LayLessonPart.getLayoutParams().height = 0;
						topbar_aboutus.getLayoutParams().height = 0;
						relativeLayout1_ref.getLayoutParams().height = 0;
						
						audio_layout.setMargins(0,0,0,0);
						editTextLay.setMargins(0,1,0,0);
								
						play_on_off_NYW_bottom.setVisibility(View.GONE);
						play_on_off_NYW.setVisibility(View.VISIBLE);
						

						if(playSounfPref.getBoolean("isSoundEnable", true)==true){
							play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
						}else{
						play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
						}

					}
				// requestLayout starts another layout pass, and that pass fires this listener
				// again. Requesting layout only when the height changed keeps it from looping.
				// tempHeight starts at -1, so the first pass always requests one.
				if(h!=tempHeight){
					LayLessonPart.requestLayout();
					
					tempHeight=h;
				}
				}else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
					
					int h=LayGetTheMeaning.getHeight();
					if(h>500){
						LayLessonPart.getLayoutParams().height = 100;
						topbar_aboutus.getLayoutParams().height = 60;
						relativeLayout1_ref.getLayoutParams().height = 520;
						play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
						play_on_off_NYW.setVisibility(View.GONE);
						
						if(playSounfPref.getBoolean("isSoundEnable", true)==true){
							play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
						}else{
						play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
						}
						
						}else{
							
							LayLessonPart.getLayoutParams().height = 0;
							topbar_aboutus.getLayoutParams().height = 0;
							relativeLayout1_ref.getLayoutParams().height = 0;
							
							audio_layout.setMargins(0,0,0,0);
							editTextLay.setMargins(0,10,0,0);
									
							play_on_off_NYW_bottom.setVisibility(View.GONE);
							play_on_off_NYW.setVisibility(View.VISIBLE);
							
							if(playSounfPref.getBoolean("isSoundEnable", true)==true){
								play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
							}else{
							play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
							}
							
							
						}
					if(h!=tempHeight){
						LayLessonPart.requestLayout();
						tempHeight=h;
					}
					
				
				} else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
					
					int h=LayGetTheMeaning.getHeight();
					if(h>700){
						LayLessonPart.getLayoutParams().height = 140;
						topbar_aboutus.getLayoutParams().height = 100;
						relativeLayout1_ref.getLayoutParams().height = 720;
						
						play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
						play_on_off_NYW.setVisibility(View.GONE);

						if(playSounfPref.getBoolean("isSoundEnable", true)==true){
							play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
						}else{
						play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
						}
						
						
					}else{
						
						LayLessonPart.getLayoutParams().height = 0;
						topbar_aboutus.getLayoutParams().height = 0;
						relativeLayout1_ref.getLayoutParams().height = 0;
						
						audio_layout.setMargins(0,0,0,0);
						editTextLay.setMargins(0,20,0,0);
								
						play_on_off_NYW_bottom.setVisibility(View.GONE);
						play_on_off_NYW.setVisibility(View.VISIBLE);
						
						if(playSounfPref.getBoolean("isSoundEnable", true)==true){
							play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
						}else{
						play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
						}
					}
					if(h!=tempHeight){
						LayLessonPart.requestLayout();
						tempHeight=h;
					}
				}
			   	
			   	}
		   }
		});
		 

		mDrawer.setOnDrawerScrollListener(new MultiDirectionSlidingDrawer.OnDrawerScrollListener() {

			@Override
			public void onScrollStarted() {
				// Dragging the drawer pauses playback and removes the pending update callbacks, so
				// time and text updates stop while paused.
				if (mp.isPlaying()) {
					mp.pause();
					butPlay.setBackgroundResource(R.drawable.video_play);
					ButAudioPlay.setBackgroundResource(R.drawable.video_play);

					VideoHandler.removeCallbacks(mUpdateTimeTask);
					TextVideoHandler.removeCallbacks(textWithVideo);
				}

			}

			@Override
			public void onScrollEnded() {

			}
		});
		
		// TimerTask runs off the UI thread, so drawer and playback calls are posted with
		// runOnUiThread. A TimerTask instance can be scheduled only once.
		opentask=new TimerTask() {

            @Override
            public void run() {
               runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	
                    	mDrawer.animateOpen();
                    }
                });
            }
		};

		closetask=new TimerTask() {

            @Override
            public void run() {
               runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	
                    	// Closes only when an automatic close was requested. The flag is cleared
                    	// first, so one request closes the drawer once.
                    	if(autoCloseDrawer){
                    		autoCloseDrawer=false;
                    		mDrawer.animateClose();
                    	}
                    	
                    }
                });
            }
		};
		playvideofullscreentsak=new TimerTask() {

            @Override
            public void run() {
               runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	
                    	playVideoFullScreen(true);
                    }
                });
            }
		};
	}


}
