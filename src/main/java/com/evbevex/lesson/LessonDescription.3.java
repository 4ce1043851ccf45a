package com.evbevex.lesson;

import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.CustomView.AutoResizeTextView;
import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.dataBase.MainDatabase;
import java.util.ArrayList;

/**
 * Activity for the practice parts of a lesson. The Read part shows 8 bubbles, where bubble i and
 * bubble i+4 stand for the same option. The Listen part shows 4 bricks. Green rgb(64,114,44) marks
 * a right answer and red rgb(169,9,9) a wrong one.
 */
public class LessonDescription extends ListActivity implements
MediaPlayer.OnCompletionListener, 
SeekBar.OnSeekBarChangeListener, 
Animation.AnimationListener,
View.OnClickListener,
MediaPlayer.OnErrorListener,
MediaPlayer.OnInfoListener,
MediaPlayer.OnPreparedListener,
MediaPlayer.OnVideoSizeChangedListener,
SurfaceHolder.Callback,
android.view.View.OnTouchListener
{

	public TextProgressBar progressLesson =null;
	//======================== FOR READ PART 
	private TextView txtRightQuestion = null;
	/*
	 * txtRightListen : 4/4 text for Listen Part
	 */
	private TextView txtRightListen = null;
	private AutoResizeTextView txtReadQuestion = null;
	private AutoResizeTextView txtReadAnswer = null;
	private ViewFlipper mFlipper = null;
	private Button[] bubble = new Button[8];
	private Button[] butText = new Button[4];
	public int position = 0;
	private int count = 0;
	/**
	 * Queue of question numbers still to answer. The current one always sits at the end, so a
	 * right answer removes it with size()-1.
	 */
	private ArrayList<Integer> countForRepeating = null;
	private int videoWidth = 0;
	private int whichButton = 0;
	private int LessonOrder = 1;
	private int RightAnsCount=0;
	private int TotalSentence = 0;
	public MainDatabase myDbHelper = null;
	private AnimationDrawable[] bubbleAnimation = new AnimationDrawable[8];
	private AnimationDrawable[] brickAnimation = new AnimationDrawable[4];
	private Typeface font = null;
	private ArrayList<String> PracticeQuestion = new ArrayList<String>();
	private ArrayList<String> PracticeSolution = new ArrayList<String>();
	/**
	 * Listen uses the first 4 entries as 1-based brick slots. Read indexes it by count, so count
	 * must stay below 5 there.
	 */
	private int[] randomQuestionNo = new int[5];
	private Animation bubbleTop = null;
	private Animation bubbleBottom = null;
	private Animation brickBottom = null;
	private Animation animNoEffect = null;
	
	/*
	 * checkRightOrWrongRead(int bublePos)
	 * Checks the clicked bubble in the Read section. A solution not marked "IC" is right:
	 * the bubbles animate, the right bubble moves up and its text is shown as the answer.
	 * Otherwise all bubbles are coloured red and fall down.
	 */
	private void checkRightOrWrongRead(int bublePos){
		try {
			stopAutoScrolling();
			for(int i=0;i<8;i++){
				bubble[i].setOnClickListener(null);
				System.gc();
			}
			
			int position = 0;
			// PracticeSolution holds 8 entries per question, as 4 pairs whose odd entry carries
			// the flag. For example randomQuestionNo[count]=2 and bublePos=1 read index
			// 2*8+1*2+1=19. bublePos must be 0 to 3, because bublePos+4 is also used.
			if(PracticeSolution.get(randomQuestionNo[count]*8+bublePos*2+1).indexOf("IC") == -1){
				position = bublePos+4;

				playWrongRight(true);
				
				// A wrong answer leaves the question in the queue, so it comes round again.
				countForRepeating.remove(countForRepeating.size()-1);	// Remove From Repeating List When Answer Is Right 
				RightAnsCount++;
				//It is used for update count in Practice Read Section. 
				txtRightQuestion.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>"+"/"+"<font color=\"WHITE\">5</font>"));
				
				Drawable d = getResources().getDrawable(R.drawable.transparent);
				
				bubbleAnimation =null;
				bubbleAnimation = new AnimationDrawable[8];
				for(int i=0;i<8;i++){
					// i%4+1 gives buble_animation1 to 4 for bubbles 0-3 and the same four again
					// for 4-7.
					int id = getResources().getIdentifier("buble_animation"+(i%4+1), "drawable",CommonStrings.StringCommonPkg);
					bubble[i].setBackgroundResource(id);
					bubbleAnimation[i] = (AnimationDrawable) bubble[i].getBackground();
					/* Add Frame with resource d in specific Bubble Means at that SpecificBubble Position After Completing All Frames Of AnimationDrawable 
					 * the Requested Resource Shall Be Kept.
					 * For Example At Position 1 After Completing All Frames of Animations At That Position It Will Display The Resouce d And It Is Not Vanish. */
					if(i==7)
						bubbleAnimation[bublePos].addFrame(d, 200);
					
					bubbleAnimation[i].start();
					bubble[bublePos].startAnimation(bubbleTop);//Right Animation..... 
					
					bubble[bublePos].setTextColor(Color.rgb(64, 114, 44));
					bubble[bublePos+4].setTextColor(Color.rgb(64, 114, 44));
					bubble[bublePos].setTypeface(font, Typeface.BOLD);
					bubble[bublePos+4].setTypeface(font, Typeface.BOLD);
					
					txtReadAnswer.setText(bubble[bublePos].getText());
					txtReadAnswer.setTextColor(Color.rgb(64, 114, 44));
					
					// Only the first line of the bubble text is shown as the answer
					String tempStr = bubble[bublePos].getText().toString().trim();
					// Text without a line break is kept whole.
					String str2 = tempStr.split("\n")[0];
					txtReadAnswer.setText(str2);
					
					// "b" is used when no screen size was stored.
					if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
					{
						txtReadAnswer.setTextSize(14);
						txtReadQuestion.setTextSize(12);
						txtReadQuestion.setGravity(Gravity.CENTER);
					}
					else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
						txtReadAnswer.setTextSize(14);
					else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
						txtReadAnswer.setTextSize(15);
					
				}
				// Fires once, on the fifth right answer. 6 is the section passed on for progress.
				if(RightAnsCount==5)
				{
					int progress = CommonStaticFunction.setProgress(this, LessonOrder, 6);
					progressLesson.setProgress(progress);
					System.out.println("progress :: "+progress);
					progressLesson.setText(progress);
				}
			}
			else{
				playWrongRight(false);
				
				for(int i=0;i<8;i++){
					int id = getResources().getIdentifier("buble_animation"+(i%4+1), "drawable",CommonStrings.StringCommonPkg);
					bubble[i].setBackgroundResource(id);
					bubbleAnimation[i] = (AnimationDrawable) bubble[i].getBackground();
					bubbleAnimation[i].start();
					bubble[i].setTextColor(Color.rgb(169, 9, 9));
					bubble[i].startAnimation(bubbleBottom);
					System.gc();
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
	}

	protected void setNextPartRead(){
		try {
			if(RightAnsCount<5){
				// Take the head of the queue and move it to the tail. This keeps the current
				// question last for the size()-1 removal. An empty queue throws here.
				count = countForRepeating.get(0);
				countForRepeating.remove(0);
				countForRepeating.add(count);
				addBubbleList();
				txtRightQuestion.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>"+"/"+"<font color=\"WHITE\">5</font>"));
				
				txtReadQuestion.getLayoutParams().width = videoWidth;
				txtReadAnswer.getLayoutParams().width = 0;
				txtReadQuestion.requestLayout();
				txtReadAnswer.requestLayout();
				int textSize = 12;
				try
				{
					if(PracticeQuestion.size()>0 && PracticeQuestion!=null)
					{
				      	/*
				      	 * str[0] - first line of the question
				      	 * str[1] - second line, shown highlighted
				      	 */
					    String[] str = PracticeQuestion.get(count*2).replace("<br>", "-").split("-");
		      			txtReadQuestion.setText(Html.fromHtml(str[0]+"<br>"+"<font color=\"#2592CA\">"+str[1]+"</font>"));
					}
					else
					{
						txtReadQuestion.setText(PracticeQuestion.get(count*2));
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				
				if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
				{
					// Layout heights are in pixels and text sizes in sp, so each screen class has
					// its own values.
					txtReadQuestion.getLayoutParams().height = 65;
					txtReadAnswer.getLayoutParams().height = 59;
					txtReadAnswer.setPadding(0, -10, 0, 0);
					txtReadQuestion.setGravity(Gravity.CENTER);
					txtReadQuestion.setTextSize(12);
					txtReadAnswer.setTextSize(12);
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
				{
					txtReadQuestion.getLayoutParams().height = 100;
					txtReadAnswer.getLayoutParams().height = 85;
					txtReadQuestion.setTextSize(13);
					txtReadAnswer.setTextSize(13);
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
				{
					txtReadQuestion.getLayoutParams().height = 160;
					txtReadAnswer.setPadding(0, -10, 0, 0);
					txtReadAnswer.getLayoutParams().height = 140;
					txtReadQuestion.setTextSize(13);
					txtReadAnswer.setTextSize(textSize);
				}
			}
			else{	
				// All 5 read, so advance to the next part.
				whichButton++;
				mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_in));
				mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_out));
		    	mFlipper.startFlipping();
				SetButtonBackGround(whichButton);
				WhichButtonClick(whichButton);	
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
	}
	
	/*
	 * checkRightOrWrongListen(int bublePos)
	 * Compares the text of the clicked brick with the solution for the current sentence (found by count).
	 * On a right answer the other bricks fall down and the right brick moves up.
	 * On a wrong answer all bricks are coloured red, made clickable again and fall down.
	 */
	private void checkRightOrWrongListen(int bublePos){
		for(int i=0;i<4;i++){
			butText[i].setOnClickListener(null);
			System.gc();
		}
		
		// The right answer for sentence count is at odd index count*2+1.
		if(PracticeSolution.get(count*2+1).equals(butText[bublePos].getText())){
			playWrongRight(true);
			
			countForRepeating.remove(countForRepeating.size()-1);	// Remove From Repeating List When Answer Is Right 
			
			butText[bublePos].setTextColor(Color.rgb(64, 114, 44));

			RightAnsCount++;
			// Unlike Read, the total here is the number of sentences, not 5.
			txtRightListen.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>"+"/"+"<font color=\"WHITE\">"+TotalSentence+"</font>"));
			
			brickAnimation=null;
			brickAnimation= new AnimationDrawable[4];
			for(int i=0; i<4; i++){
				
				butText[i].clearAnimation();
				
				if(i!=bublePos){
					butText[i].setBackgroundResource(R.drawable.brick_animation);
					brickAnimation[i] = (AnimationDrawable) butText[i].getBackground();
					brickAnimation[i].start();
					butText[i].startAnimation(brickBottom);
				}else{
					/*
					 * Moving the right brick up to the top.
					 */
					switch (i) {
					case 0:
						Animation anim_top1 = null;
						if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
						{
							anim_top1 = new TranslateAnimation(0,0, 0, 0);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
						{
							anim_top1 = new TranslateAnimation(0,0, 0, 0);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
						{
							anim_top1 = new TranslateAnimation(0,0, 0, 0);
						}
						anim_top1.setDuration(1000);
						anim_top1.setInterpolator(new AccelerateDecelerateInterpolator());
						anim_top1.setFillAfter(true);
						anim_top1.setFillEnabled(true);
						anim_top1.setRepeatCount(0);
						anim_top1.setStartOffset(0);
						butText[i].startAnimation(anim_top1);
					break;
					case 1:
						Animation anim_top2 = null;
						if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
						{
							anim_top2 = new TranslateAnimation(0,0, 0, -55);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
						{
							anim_top2 = new TranslateAnimation(0,0, 0, -90);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
						{
							anim_top2 = new TranslateAnimation(0,0, 0, -140);
						}
						anim_top2.setDuration(1000);
						anim_top2.setInterpolator(new AccelerateDecelerateInterpolator());
						anim_top2.setFillAfter(true);
						anim_top2.setFillEnabled(true);
						anim_top2.setRepeatCount(0);
						anim_top2.setStartOffset(0);
						butText[i].startAnimation(anim_top2);
					break;
					case 2:
						Animation anim_top3 = null;
						if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
						{
							anim_top3 = new TranslateAnimation(0,0, 0, -100);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
						{
							anim_top3 = new TranslateAnimation(0,0, 0, -160);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
						{
							anim_top3 = new TranslateAnimation(0,0, 0, -280);
						}
						else
						{
							anim_top3 = new TranslateAnimation(0,0, 0, -280);
						}
						anim_top3.setDuration(1000);
						anim_top3.setInterpolator(new AccelerateDecelerateInterpolator());
						anim_top3.setFillAfter(true);
						anim_top3.setFillEnabled(true);
						anim_top3.setRepeatCount(0);
						anim_top3.setStartOffset(0);
						butText[i].startAnimation(anim_top3);
					break;
					case 3:
						Animation anim_top4 = null;
						if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
						{
							anim_top4 = new TranslateAnimation(0,0, 0, -150);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
						{
							anim_top4 = new TranslateAnimation(0,0, 0, -230);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
						{
							anim_top4 = new TranslateAnimation(0,0, 0, -420);
						}
						else
						{
							anim_top4 = new TranslateAnimation(0,0, 0, -30);
						}
						anim_top4.setDuration(1000);
						anim_top4.setInterpolator(new AccelerateDecelerateInterpolator());
						anim_top4.setFillAfter(true);
						anim_top4.setFillEnabled(true);
						anim_top4.setRepeatCount(0);
						anim_top4.setStartOffset(0);
						butText[i].startAnimation(anim_top4);
					break;

					default:
						break;
					}
				}
			}
			
			// Fires once, when every sentence is answered. 7 is the section passed on for
			// progress.
			if(RightAnsCount==TotalSentence)
			{
				int progress = CommonStaticFunction.setProgress(this, LessonOrder, 7);
				progressLesson.setProgress(progress);
				progressLesson.setText(progress);
			}
		}
		else{
			playWrongRight(false);
			
			for(int i=0; i<4; i++){
				butText[i].setTextColor(Color.rgb(169, 9, 9));
				// Listeners are set again so the same sentence can be retried. The queue is left
				// unchanged.
				butText[i].setOnClickListener(this);
				butText[i].setBackgroundResource(R.drawable.brick_animation);
				butText[i].setVisibility(View.VISIBLE);
				brickAnimation[i] = (AnimationDrawable) butText[i].getBackground();
				brickAnimation[i].start();
			}
			
			for(int i=0; i<4; i++){
				butText[i].clearAnimation();
				butText[i].startAnimation(brickBottom);
			}
			
			System.gc();
		}
	}
	
	/*
	 * setNextPartListen()
	 * While not all sentences are answered, takes the next sentence from the repeat list and
	 * fills the 4 bricks in a random order read from the database. Otherwise moves on to the next part.
	 * Then plays the audio of the current sentence.
	 */
	protected void setNextPartListen(){
		if(RightAnsCount<TotalSentence){
			myDbHelper.openDB();
			// Replaces the question list with slot numbers read from the database. At least 4
			// entries are needed, each from 1 to 4. A repeated value leaves some brick with its
			// previous text.
			PracticeQuestion = myDbHelper.getRandomArray();
			myDbHelper.CloseDB();
			for(int i=0;i<4;i++)
				randomQuestionNo[i] = Integer.parseInt(PracticeQuestion.get(i));
			
			count = countForRepeating.get(0);
			countForRepeating.remove(0);
			countForRepeating.add(count);
			
			
			for(int i=0; i<4; i++){
				butText[i].clearAnimation();
				butText[i].startAnimation(animNoEffect);
				
				butText[i].setTextColor(Color.rgb(35,69,97));
				butText[i].setOnClickListener(this);
				butText[i].setBackgroundResource(R.drawable.brick_bg);
				butText[i].setVisibility(View.VISIBLE);
				// Brick i gets the answer of sentence count+i, wrapping at TotalSentence. So entry
				// 0, placed at slot randomQuestionNo[0]-1, is always the right one. With
				// TotalSentence=5 and count=3 the indices are 7, 9, 1 and 3. With fewer than 4
				// sentences the same answer appears on more than one brick.
				butText[(randomQuestionNo[i]-1)].setText(PracticeSolution.get(((count+i)*2+1)%(TotalSentence*2)));
			}
		}
		else {
			whichButton++;	
			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_in));
			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_out));
	    	mFlipper.startFlipping();
			SetButtonBackGround(whichButton);
			WhichButtonClick(whichButton);	
		}
		
		try {
			// The even entry holds the 1-based audio number, and position keeps it 0-based. This
			// also runs after moving to the next part, with count left at the last sentence. A
			// parse failure is caught and skips playback.
			position = Integer.parseInt(PracticeSolution.get(count*2))-1;
			PlayAudio("true");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
