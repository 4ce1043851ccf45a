package com.evbevex.lesson;
import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.CustomView.AutoResizeTextView;
import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;

/**
 * Lesson description screen; it handles the slide-menu animation callbacks and the Back key.
 */
public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener ,  View.OnClickListener, 
	MediaPlayer.OnErrorListener,MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, 
	MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnTouchListener{
	TextView extras_header, lessons_header, lessons_text;
	TextView notes_text, search_text, contactus_text, settings_text, help_text;
	RelativeLayout AllLessons_Layout, sliderLayout;
	
	private TextView txtLessonProgress = null;
	public TextProgressBar progressLesson = null;
	private TextView txtLessonPart = null;
	
	private TextView txtRightQuestion = null;
	private TextView txtRightListen = null;
	
	private TextView txtRecord = null;
	private TextView txtLearning = null, txtLearning1 = null;
	private TextView txtNative1 = null, txtNative = null;
	private TextView txtRomanised = null,txtRomanised1 = null;
	
	private AutoResizeTextView txtReadQuestion = null,txtReadAnswer = null ;
	private Button [] SideButton = new Button [8];
	
	private Button butDone = null;
	
	private TextView BottomTxt1=null,BottomTxt2=null,BottomTxt3=null;
	private int whichButton =0;
	
	private int LessonOrder =1;
	
	private Typeface font = null;
	AnimParams animParams = new AnimParams();
	
	/**
	 * Set Text And Typeface Method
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
		
		
		txtLessonProgress.setTypeface(font);
		// The bold default typeface replaces the font set just above, so the progress label always
		// shows in default bold.
		txtLessonProgress.setTypeface(Typeface.DEFAULT_BOLD);
		
		txtLessonPart.setTypeface(font);
		butDone.setTypeface(font);
		
		txtRecord.setTypeface(font);
		
		BottomTxt1.setTypeface(font);
		BottomTxt2.setTypeface(font);
		BottomTxt3.setTypeface(font);
		
		txtRomanised1.setTypeface(font);
		txtRomanised.setTypeface(font);
		
		// A missing "screen" preference reads as "b"; only "a" switches the bottom labels and
		// record label to default bold, overriding the font set earlier.
		if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			BottomTxt1.setTypeface(Typeface.DEFAULT_BOLD);
			BottomTxt2.setTypeface(Typeface.DEFAULT_BOLD);
			BottomTxt3.setTypeface(Typeface.DEFAULT_BOLD);
			txtRecord.setTypeface(Typeface.DEFAULT_BOLD);
		} else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
			//For Medium Screen
		} else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
			
		}
		
		txtLearning.setTypeface(font);
		txtLearning1.setTypeface(font);
		txtNative.setTypeface(font);
		txtNative1.setTypeface(font);

		txtRightQuestion.setTypeface(font);
		txtRightListen.setTypeface(font);
		
		
		if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
		}
		
		// SideButton has 8 slots that start out null. Every button must be assigned, and
		// lessonPartText must hold at least 8 entries, before this loop runs.
		int butLen = SideButton.length;
		for(int i=0;i<butLen; i++) {
			
			SideButton[i].setText(CommonStrings.lessonPartText.get(i));
			SideButton[i].setTypeface(font);
			SideButton[i].setTextColor(Color.parseColor("#ffffff"));
			
			
		}
		
		txtLessonProgress.setText(CommonStrings.localizedList.get(60)+": ");
		
		// LessonOrder starts at 1, so progress is read for lesson 1 unless it is changed first.
		int progress = CommonStaticFunction.getLessonProgress(this, LessonOrder);
		
		// a lesson has 8 parts; convert the completed parts to a percentage
		progress = (int) (((double) progress/8.0)*100.0);
		
		// Example: 3 completed parts give 3/8 * 100 = 37.5, which the int cast truncates to 37;
		// all 8 parts give 100.
		progressLesson.setProgress(progress);
		System.out.println("progress :: "+progress);
		progressLesson.setText(progress);
		butDone.setText(CommonStrings.localizedList.get(69));
		
		txtRecord.setText(CommonStrings.localizedList.get(100));
		txtLearning.setGravity(Gravity.CENTER);
		txtNative.setGravity(Gravity.CENTER);
		txtReadQuestion.setGravity(Gravity.CENTER);
		txtReadAnswer.setGravity(Gravity.CENTER);
		txtRomanised.setGravity(Gravity.CENTER);
		
		txtReadQuestion.setMaxTextSize(50);
		txtReadAnswer.setMaxTextSize(50);

	}
	
	/**
	 * Places AllLessons_Layout at the bounds held in animParams, then clears the animations on
	 * both layouts.
	 */
	void layoutApp(boolean menuOut)
	{
		
		System.out.println("layout ["+animParams.left+","+animParams.top+","+animParams.right+","+animParams.bottom+"]");
		AllLessons_Layout.layout(animParams.left, animParams.top, animParams.right, animParams.bottom);
		AllLessons_Layout.clearAnimation();
		sliderLayout.clearAnimation();
		
		
	}

	public void onAnimationRepeat(Animation animation) {
		System.out.println("onAnimationRepeat");
	}

	public void onAnimationStart(Animation animation) {
		
		System.out.println("onAnimationStart");
		AllLessons_Layout.setVisibility(View.VISIBLE);
		sliderLayout.setVisibility(View.VISIBLE);
		if(CommonStrings.menuOut) {
			 
		}
		
	}
	
	public void onAnimationEnd(Animation animation) {
		AllLessons_Layout.setVisibility(View.VISIBLE);
		sliderLayout.setVisibility(View.VISIBLE);
		System.out.println("onAnimationEnd");
		// menuOut flips only when the slide finishes, so it describes the state after the
		// animation. The toggle must come before layoutApp.
		CommonStrings.menuOut = !(CommonStrings.menuOut);
		layoutApp(CommonStrings.menuOut);
		
	}
	
	public void helpCallForLessonDesc(int part){
		// sliderLayout must already be set, or this lookup throws.
		sliderLayout.findViewById(R.id.help).setOnClickListener(new ClickListener());
	}
	
	public boolean onKeyDown( int keyCode, KeyEvent event ) {

		boolean handled = false;

		// Back always finishes the activity, whatever whichButton holds, and counts as handled so
		// the default handler is skipped. Other keys go to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if(whichButton > 0) {
				
				finish();
				
				

			}
			else {
				finish();
			}
			
			System.out.println("Back pressed :: ");

			handled = true;
		}
		else
			handled = super.onKeyDown( keyCode, event );

		return( handled );
	}
}
