/*
 * Shows a full-screen help overlay for a lesson screen, with a different set of hint panels
 * depending on which button the caller reports. onCreate reads the intent extras, inflates the
 * layout, then calls intialiseViewForLesson to bind every view and setTextForLesson to size, style
 * and label them and to choose which panels are visible. These two calls must run in that order,
 * after setContentView, because setTextForLesson dereferences the fields that
 * intialiseViewForLesson fills. After both, onCreate may hide two more panels based on the calling
 * class. Any touch sets a static flag on LessonDescription and finishes the activity, so the
 * overlay lives for one tap.
 */
package com.evbevex.help;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.lesson.LessonDescription;

/**
 * Keeps a field for every label, panel and image in lesson_detail_help; the fields stay null until
 * intialiseViewForLesson runs, and only setTextForLesson and onCreate read them.
 */
public class LessonDetailHelp extends Activity{

	/**
	 * Loaded once in onCreate from the assets folder and shared by all labels in setTextForLesson,
	 * so it must be set before that method runs.
	 */
	private Typeface font=null;
	private TextView  txtHelpMenu=null,txtHelpLessonNev=null,txtHelpRight=null, txtHelpLeft=null,txtHelp=null,txtHelpLeftBottom=null,txtHelpCenterBottom=null,txtHelpRightBottom=null;
	private TextView  txtHelp_Notes=null,txtHelp_Lessons=null,txtHelp_Previous=null,txtHelp_Play_Sentence=null,txtHelp_Next=null,txtHelp_How_To_Listen=null,txtHelp_Stop_Recording=null,txtHelp_Play_Recording=null,txtHelp_Native_Speaker=null,txtHelp_Meaning=null,txtHelp_Translated=null;
	private TextView  txtHelp_Swipe_Right=null,txtHelp_Swipe_Left=null,txtHelp_Score=null,txtHelp_read_the_question=null;
	private TextView txtHelp_Meaning_Romanised=null,txtHelp_Show_Text=null,txtHelpCenterBottomRom=null,txtHelp_Translate=null,txtHelp_Show_Recording=null,txtHelp_Check=null,txtHelp_NYW=null;

	
	private RelativeLayout layHelp1=null,layHelp2=null,layHelp3=null,layHelp4=null,layHelp5=null,layHelp6=null,layHelp7=null,layHelp8=null,layHelp_Notes=null,layHelp_Previous=null,layHelp_Play=null,layHelp_Next_Sentence=null,layHelp_How_To_Listen=null,layHelp_Score=null,layHelp_Stop_Recording=null,layHelp_Play_Recording=null,layHelp_Native_Speaker=null,layHelp_Text_Meaning=null,layHelp_Text_Translated=null,layHelp_Swipe_Right=null,layHelp_Swipe_Left=null,layHelp_read_the_question=null;	
	private RelativeLayout layHelp_Text_Romanised=null,layHelp_Check_Button=null;
	private ImageView imageHelp_Progress=null,imageHelp_Meaning=null,imageHelp_Romanised=null,imageHelp_Translated=null,imageHelpLeft=null,imageHelp_byv=null,imageHelp_nyr=null;
	private LinearLayout  linear_Layout_Romanised_Help=null;
private RelativeLayout layHelp_Show_Text=null,layHelpBottomRomanised=null,layHelp_Translate=null,layHelp_Show_Recording=null;
	/**
	 * Name of the screen that opened the help, compared case-insensitively with "LessonDetail" in
	 * onCreate. It starts as an empty string, so when there are no extras it does not match and
	 * panels 2 and 5 are hidden.
	 */
	private String WhichClass="";
	/**
	 * One-based help page selector used by setTextForLesson: 1 to 8 pick a layout, anything else
	 * falls to the final else branch. It stays 0 when the intent has no extras, and becomes 1 when
	 * extras exist but lack the "WhichButton" key.
	 */
	private int WhichButton=0;
	/**
	 * True only when extras exist and carry "HCheck" as true; false otherwise, including when
	 * there are no extras at all.
	 */
	private boolean check=false;
	int screen_width,screen_height;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is called a few lines
		// below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		font=Typeface.createFromAsset(getAssets(), "Franklin Gothic Medium.ttf");
		// getExtras returns null when the launching intent carried no bundle, so every read below
		// is guarded.
		Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	WhichClass=extras.getString("WhichClass");
        	// The caller's index is treated as zero-based and shifted by one, so an extra of 3
        	// gives WhichButton 4 and selects the romanised-text page in setTextForLesson.
        	WhichButton=extras.getInt("WhichButton",0)+1;
        }
        // The short-circuit && keeps getBoolean from being called on a null bundle; with no extras
        // check is false.
        check=extras != null && extras.getBoolean("HCheck");
		// The layout must be inflated before intialiseViewForLesson, since findViewById returns
		// null for views that are not yet in the content view.
		setContentView(R.layout.lesson_detail_help);
		screen_width = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		screen_height = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		// Binding must precede setTextForLesson, which calls methods on these fields without null
		// checks.
		intialiseViewForLesson();
		setTextForLesson();
		// Runs after setTextForLesson, so it overrides any branch: for example, WhichButton 6 pads
		// layHelp5, but if the caller is not "LessonDetail" that padded panel is then made
		// invisible anyway.
		if(!WhichClass.equalsIgnoreCase("LessonDetail")){
			layHelp2.setVisibility(View.INVISIBLE);
			layHelp5.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Looks up each panel, label and image by its resource id and stores it in the matching field;
	 * the ids must exist in lesson_detail_help, otherwise the casts give null and later calls
	 * fail.
	 */
	private void intialiseViewForLesson() {
		layHelp1 = (RelativeLayout) findViewById(R.id.layHelp1);
		layHelp2 = (RelativeLayout) findViewById(R.id.layHelp2);
		layHelp3 = (RelativeLayout) findViewById(R.id.layHelp3);
		layHelp4 = (RelativeLayout) findViewById(R.id.layHelp4);
		layHelp5 = (RelativeLayout) findViewById(R.id.layHelp5);
		layHelp6 = (RelativeLayout) findViewById(R.id.layHelp6);
		linear_Layout_Romanised_Help = (LinearLayout) findViewById(R.id.linear_Layout_Romanised_Help);
		layHelp_Show_Text = (RelativeLayout) findViewById(R.id.layHelp_Show_Text);
		layHelpBottomRomanised = (RelativeLayout) findViewById(R.id.layHelpBottomRomanised);
		layHelp_Translate = (RelativeLayout) findViewById(R.id.layHelp_Translate);
		layHelp_Show_Recording = (RelativeLayout) findViewById(R.id.layHelp_Show_Recording);
		layHelp_Text_Romanised = (RelativeLayout) findViewById(R.id.layHelp_Text_Romanised);
		txtHelp_Meaning_Romanised =(TextView) findViewById(R.id.txtHelp_Meaning_Romanised);
		layHelp_Check_Button = (RelativeLayout) findViewById(R.id.layHelp_Check_Button);
		txtHelp_Check =(TextView) findViewById(R.id.txtHelp_Check);
		txtHelp_Show_Text =(TextView) findViewById(R.id.txtHelp_Show_Text);
		txtHelpCenterBottomRom =(TextView) findViewById(R.id.txtHelpCenterBottomRom);
		txtHelp_Translate =(TextView) findViewById(R.id.txtHelp_Translate);
		txtHelp_Show_Recording =(TextView) findViewById(R.id.txtHelp_Show_Recording);
		layHelp7 = (RelativeLayout) findViewById(R.id.layHelp7);
		layHelp8 = (RelativeLayout) findViewById(R.id.layHelp8);
		layHelp_Notes = (RelativeLayout) findViewById(R.id.layHelp_Notes);
		layHelp_Previous = (RelativeLayout) findViewById(R.id.layHelp_Previous);
		layHelp_Play = (RelativeLayout) findViewById(R.id.layHelp_Play);
		layHelp_Next_Sentence = (RelativeLayout) findViewById(R.id.layHelp_Next_Sentence);
		layHelp_How_To_Listen = (RelativeLayout) findViewById(R.id.layHelp_How_To_Listen);
		layHelp_Score = (RelativeLayout) findViewById(R.id.layHelp_Score);
		layHelp_Stop_Recording = (RelativeLayout) findViewById(R.id.layHelp_Stop_Recording);
		layHelp_Play_Recording = (RelativeLayout) findViewById(R.id.layHelp_Play_Recording);
		layHelp_Native_Speaker = (RelativeLayout) findViewById(R.id.layHelp_Native_Speaker);
		layHelp_Text_Meaning = (RelativeLayout) findViewById(R.id.layHelp_Text_Meaning);
		layHelp_Text_Translated = (RelativeLayout) findViewById(R.id.layHelp_Text_Translated);
		layHelp_Swipe_Right = (RelativeLayout) findViewById(R.id.layHelp_Swipe_Right);
		layHelp_Swipe_Left = (RelativeLayout) findViewById(R.id.layHelp_Swipe_Left);
		layHelp_read_the_question = (RelativeLayout) findViewById(R.id.layHelp_read_the_question);
		
		txtHelpMenu = (TextView) findViewById(R.id.txtHelpMenu);
		// The field name and its resource id differ here (txtHelpLessonNev versus txtLessonNev),
		// so a layout rename must update this id, not one derived from the field.
		txtHelpLessonNev = (TextView) findViewById(R.id.txtLessonNev);
		txtHelpRight = (TextView) findViewById(R.id.txtHelpRight);
		txtHelpLeft = (TextView) findViewById(R.id.txtHelpLeft);
		txtHelp = (TextView) findViewById(R.id.txtHelp);
		txtHelpLeftBottom = (TextView) findViewById(R.id.txtHelpLeftBottom);
		txtHelpCenterBottom = (TextView) findViewById(R.id.txtHelpCenterBottom);
		txtHelpRightBottom = (TextView) findViewById(R.id.txtHelpRightBottom);
		txtHelp_Notes = (TextView) findViewById(R.id.txtHelp_Notes);
		txtHelp_Previous = (TextView) findViewById(R.id.txtHelp_Previous);
		txtHelp_Play_Sentence = (TextView) findViewById(R.id.txtHelp_Play_Sentence);
		txtHelp_Next = (TextView) findViewById(R.id.txtHelp_Next);
		txtHelp_How_To_Listen = (TextView) findViewById(R.id.txtHelp_How_To_Listen);
		txtHelp_Stop_Recording = (TextView) findViewById(R.id.txtHelp_Stop_Recording);
		txtHelp_Play_Recording = (TextView) findViewById(R.id.txtHelp_Play_Recording);
		txtHelp_Native_Speaker = (TextView) findViewById(R.id.txtHelp_Native_Speaker);
		txtHelp_Meaning = (TextView) findViewById(R.id.txtHelp_Meaning);
		txtHelp_Translated = (TextView) findViewById(R.id.txtHelp_Translated);
		txtHelp_Swipe_Right = (TextView) findViewById(R.id.txtHelp_Swipe_Right);
		txtHelp_Swipe_Left = (TextView) findViewById(R.id.txtHelp_Swipe_Left);
		txtHelp_Score = (TextView) findViewById(R.id.txtHelp_Score);
		txtHelp_read_the_question = (TextView) findViewById(R.id.txtHelp_read_the_question);
		
		
		// Image views used by individual pages: progress is hidden by most pages, byv is shown by
		// page 8, nyr by page 6, Translated is collapsed on page 3 and Left is shown on page 5.
		imageHelp_Progress = (ImageView) findViewById(R.id.imageHelp_Progress);
		imageHelp_Meaning = (ImageView) findViewById(R.id.imageHelp_Meaning);
		imageHelp_Translated = (ImageView) findViewById(R.id.imageHelp_Translated);
		imageHelpLeft = (ImageView) findViewById(R.id.imageHelpLeft);
		imageHelp_byv = (ImageView) findViewById(R.id.imageHelp_byv);
		imageHelp_nyr = (ImageView) findViewById(R.id.imageHelp_nyr);
	}
	/**
	 * Works in three passes: a text size per screen-size preference, the custom typeface for the
	 * labels, then header texts and a per-page branch on WhichButton that toggles visibility,
	 * padding and localized texts. Later passes override earlier ones, so a branch that changes
	 * visibility wins over the Notes panel set GONE at the start.
	 */
	private void setTextForLesson() {
		// Notes starts collapsed with GONE, so it takes no space; pages 1 to 3 keep it that way,
		// while pages 4 and above and the final else set it INVISIBLE, which hides it but reserves
		// its space again.
		layHelp_Notes.setVisibility(View.GONE);
		// The size class comes from the static screenSizePref preferences on HHLaunchScreen, key
		// "screen", defaulting to "b" when unset. "a" gets 10, "b" 12 and "c" 13
		// (setTextSize(float) is in scaled pixels); any other stored value skips all three
		// branches and the XML sizes remain.
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
			txtHelpMenu.setTextSize(10);
			txtHelpLessonNev.setTextSize(10);
			txtHelpRight.setTextSize(10);
			txtHelpLeft.setTextSize(10);
			txtHelp.setTextSize(10);
			txtHelpCenterBottom.setTextSize(10);
			txtHelpLeftBottom.setTextSize(10);
			txtHelpRightBottom.setTextSize(10);
			txtHelp_Notes.setTextSize(10);
			txtHelp_Previous.setTextSize(10);
			txtHelp_Play_Sentence.setTextSize(10);
			txtHelp_Next.setTextSize(10);
			txtHelp_How_To_Listen.setTextSize(10);
			txtHelp_Stop_Recording.setTextSize(10);
			txtHelp_Play_Recording.setTextSize(10);
			txtHelp_Native_Speaker.setTextSize(10);
			txtHelp_Meaning.setTextSize(10);
			txtHelp_Translated.setTextSize(10);
			txtHelp_Swipe_Right.setTextSize(10);
			// In the small class this label alone gets 11 rather than 10.
			txtHelp_Swipe_Left.setTextSize(11);
			txtHelp_Score.setTextSize(10);
			txtHelp_read_the_question.setTextSize(10);
			txtHelp_Meaning_Romanised.setTextSize(10);
			txtHelpCenterBottomRom.setTextSize(10);
			txtHelpLeftBottom.setTextSize(10);
			txtHelp_Check.setTextSize(10);
			txtHelp_Show_Text.setTextSize(10);
			txtHelp_Translate.setTextSize(10);
			txtHelp_Show_Recording.setTextSize(10);
			
		}
		
		else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
			txtHelpMenu.setTextSize(12);
			txtHelpLessonNev.setTextSize(12);
			txtHelpRight.setTextSize(12);
			txtHelpLeft.setTextSize(12);
			txtHelp.setTextSize(12);
			txtHelpCenterBottom.setTextSize(12);
			txtHelpLeftBottom.setTextSize(12);
			txtHelpRightBottom.setTextSize(12);
			txtHelp_Notes.setTextSize(12);
			txtHelp_Previous.setTextSize(12);
			txtHelp_Play_Sentence.setTextSize(12);
			txtHelp_Next.setTextSize(12);
			txtHelp_How_To_Listen.setTextSize(12);
			txtHelp_Stop_Recording.setTextSize(12);
			txtHelp_Play_Recording.setTextSize(12);
			txtHelp_Native_Speaker.setTextSize(12);
			txtHelp_Meaning.setTextSize(12);
			txtHelp_Translated.setTextSize(12);
			txtHelp_Swipe_Right.setTextSize(12);
			txtHelp_Swipe_Left.setTextSize(12);
			txtHelp_Score.setTextSize(12);
			txtHelp_read_the_question.setTextSize(12);
			txtHelp_Meaning_Romanised.setTextSize(12);
			txtHelpCenterBottomRom.setTextSize(12);
			txtHelpLeftBottom.setTextSize(12);
			txtHelp_Check.setTextSize(12);
			txtHelp_Show_Text.setTextSize(12);
			txtHelp_Translate.setTextSize(12);
			txtHelp_Show_Recording.setTextSize(12);
			
		}
		else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
			txtHelpMenu.setTextSize(13);
			txtHelpLessonNev.setTextSize(13);
			txtHelpRight.setTextSize(13);
			txtHelpLeft.setTextSize(13);
			txtHelp.setTextSize(13);
			txtHelpCenterBottom.setTextSize(13);
			txtHelpLeftBottom.setTextSize(13);
			txtHelpRightBottom.setTextSize(13);
			txtHelp_Notes.setTextSize(13);
			txtHelp_Previous.setTextSize(13);
			txtHelp_Play_Sentence.setTextSize(13);
			txtHelp_Next.setTextSize(13);
			txtHelp_How_To_Listen.setTextSize(13);
			txtHelp_Stop_Recording.setTextSize(13);
			txtHelp_Play_Recording.setTextSize(13);
			txtHelp_Native_Speaker.setTextSize(13);
			txtHelp_Meaning.setTextSize(13);
			txtHelp_Translated.setTextSize(13);
			txtHelp_Swipe_Right.setTextSize(13);
			txtHelp_Swipe_Left.setTextSize(13);
			txtHelp_Score.setTextSize(13);
			txtHelp_read_the_question.setTextSize(13);
			txtHelp_Meaning_Romanised.setTextSize(13);
			txtHelpCenterBottomRom.setTextSize(13);
			txtHelpLeftBottom.setTextSize(13);
			txtHelp_Check.setTextSize(13);
			txtHelp_Show_Text.setTextSize(13);
			txtHelp_Translate.setTextSize(13);
			txtHelp_Show_Recording.setTextSize(13);
			
		}
		// The typeface is applied regardless of size class, so even an unknown "screen" value
		// still gets the custom font.
		txtHelpMenu.setTypeface(font);
		txtHelpLessonNev.setTypeface(font);
		txtHelpRight.setTypeface(font);
		txtHelpLeft.setTypeface(font);
		txtHelp.setTypeface(font);
		txtHelpCenterBottom.setTypeface(font);
		txtHelpLeftBottom.setTypeface(font);
		txtHelpRightBottom.setTypeface(font);
		txtHelp_Meaning_Romanised.setTypeface(font);
		txtHelpCenterBottomRom.setTypeface(font);
		txtHelpLeftBottom.setTypeface(font);
		txtHelp_Check.setTypeface(font);
		txtHelp_Show_Text.setTypeface(font);
		txtHelp_Translate.setTypeface(font);
		txtHelp_Show_Recording.setTypeface(font);
		txtHelp_Notes.setTypeface(font);
		txtHelp_Previous.setTypeface(font);
		txtHelp_Next.setTypeface(font);
		txtHelp_Play_Sentence.setTypeface(font);
		txtHelp_How_To_Listen.setTypeface(font);
		txtHelp_Stop_Recording.setTypeface(font);
		txtHelp_Play_Recording.setTypeface(font);
		txtHelp_Native_Speaker.setTypeface(font);
		txtHelp_Meaning.setTypeface(font);
		txtHelp_Translated.setTypeface(font);
		txtHelp_Swipe_Right.setTypeface(font);
		txtHelp_Swipe_Left.setTypeface(font);
		txtHelp_Score.setTypeface(font);
		txtHelp_read_the_question.setTypeface(font);
		
		
		// Labels come from CommonStrings.localizedList by fixed positions; these four header
		// labels are set for every page, while the page branches below set their own positions, so
		// the list must be long enough for every index used here (up to 289).
		txtHelpMenu.setText(CommonStrings.localizedList.get(161));
		txtHelpLessonNev.setText(CommonStrings.localizedList.get(159));
		txtHelpLeft.setText(CommonStrings.localizedList.get(157));
		txtHelpRight.setText(CommonStrings.localizedList.get(158));
		
		// Page 1 shows only the swipe hints and the main help text, hiding the playback,
		// recording, meaning, score and question panels and the progress image.
		if(WhichButton==1){
			layHelp6.setVisibility(View.INVISIBLE);
			layHelp7.setVisibility(View.INVISIBLE);
			layHelp8.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Right.setVisibility(View.VISIBLE);
			layHelp_Swipe_Left.setVisibility(View.VISIBLE);
			
			
			txtHelp.setText(CommonStrings.localizedList.get(181));
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
		}
		else if(WhichButton==2){
			layHelp_Text_Meaning.setVisibility(View.GONE);
			layHelp_Swipe_Right.setVisibility(View.VISIBLE);
			layHelp_Swipe_Left.setVisibility(View.VISIBLE);
			layHelp7.setVisibility(View.VISIBLE);
			
			layHelp6.setVisibility(View.INVISIBLE);
			layHelp8.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			
			txtHelpCenterBottom.setText(CommonStrings.localizedList.get(174));
			txtHelp.setText(CommonStrings.localizedList.get(182));
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
			
			// Padding here is in pixels: small screens shift layHelp7 25 right and lift its
			// content 12 from the bottom, "b" clears padding, and every other value including "c"
			// shifts it 35 right.
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
				layHelp7.setPadding(25, 0, 0, 12);
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
				layHelp7.setPadding(0, 0, 0, 0);
			}
			else{
				layHelp7.setPadding(35, 0, 0, 0);
			}
			
		}
		else if(WhichButton==3){
			layHelp_Text_Meaning.setVisibility(View.GONE);
			
			layHelp6.setVisibility(View.INVISIBLE);
			layHelp8.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			
			// Repeats the GONE set at the top of this branch; either line alone collapses the
			// meaning row.
			layHelp_Text_Meaning.setVisibility(View.GONE);
			imageHelp_Translated.setVisibility(View.GONE);
			layHelp7.setVisibility(View.VISIBLE);
			layHelp_Swipe_Right.setVisibility(View.VISIBLE);
			layHelp_Swipe_Left.setVisibility(View.VISIBLE);
			txtHelp_Translated.setVisibility(View.VISIBLE);
			
			txtHelpCenterBottom.setText(CommonStrings.localizedList.get(174));
			txtHelp.setText(CommonStrings.localizedList.get(183));
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
			txtHelp_Translated.setText(CommonStrings.localizedList.get(167));
			
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
				layHelp7.setPadding(25, 0, 0, 12);
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
				layHelp7.setPadding(0, 0, 0, 0);
			}
			else{
				layHelp7.setPadding(35, 0, 0, 0);
			}
		}
		else  if(WhichButton==4){
			
				txtHelp.setText(CommonStrings.localizedList.get(184));
				
				// Pushes the main help text down by a top padding of 95, 160 or 180 pixels for
				// "a", "b" or "c"; any other value leaves the padding unchanged.
				if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
					txtHelp.setPadding(0, 95, 0, 0);
				else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
					txtHelp.setPadding(0, 160, 0, 0);
				else  if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
					txtHelp.setPadding(0, 180, 0, 0);
				
					layHelp6.setVisibility(View.GONE);
					layHelp7.setVisibility(View.GONE);
					layHelp8.setVisibility(View.GONE);
					layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
					layHelp_Score.setVisibility(View.INVISIBLE);
					layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
					layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
				layHelp1.setVisibility(View.INVISIBLE);
				layHelp2.setVisibility(View.INVISIBLE);
				layHelp3.setVisibility(View.INVISIBLE);
				layHelp4.setVisibility(View.INVISIBLE);
				layHelp_Notes.setVisibility(View.INVISIBLE);
				layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
				layHelp_Text_Translated.setVisibility(View.INVISIBLE);			
				layHelp_read_the_question.setVisibility(View.INVISIBLE);
				imageHelp_Progress.setVisibility(View.INVISIBLE);	
				
				// The romanised container and its show-text, bottom, translate and show-recording
				// panels are made visible only on this page.
				linear_Layout_Romanised_Help.setVisibility(View.VISIBLE);
				layHelp_Show_Text.setVisibility(View.VISIBLE);
				layHelpBottomRomanised.setVisibility(View.VISIBLE);
				layHelp_Translate.setVisibility(View.VISIBLE);
				layHelp_Show_Recording.setVisibility(View.VISIBLE);
				layHelp_Previous.setVisibility(View.VISIBLE);
				layHelp_Play.setVisibility(View.VISIBLE);
				layHelp_Next_Sentence.setVisibility(View.VISIBLE);
				layHelp_Stop_Recording.setVisibility(View.VISIBLE);
				layHelp_Play_Recording.setVisibility(View.VISIBLE);
				layHelp_Native_Speaker.setVisibility(View.VISIBLE);		
			
				// Clears the three bottom labels so their text does not appear under the romanised
				// layout.
				txtHelpCenterBottom.setText("");
				txtHelpLeftBottom.setText("");
				txtHelpRightBottom.setText("");
				
				// Sets the same position as at the start of this branch, so the main help text
				// ends as position 184 either way.
				txtHelp.setText(CommonStrings.localizedList.get(184));
				txtHelp_Show_Text.setText(CommonStrings.localizedList.get(174));
				txtHelpCenterBottomRom.setText(CommonStrings.localizedList.get(289));
				txtHelp_Translate.setText(CommonStrings.localizedList.get(175));
				txtHelp_Show_Recording.setText(CommonStrings.localizedList.get(176));
				txtHelp_Play_Sentence.setText(CommonStrings.localizedList.get(169));
				txtHelp_Previous.setText(CommonStrings.localizedList.get(168));
				txtHelp_Next.setText(CommonStrings.localizedList.get(170));
				txtHelp_Play_Recording.setText(CommonStrings.localizedList.get(172));
				txtHelp_Stop_Recording.setText(CommonStrings.localizedList.get(171));
				txtHelp_Native_Speaker.setText(CommonStrings.localizedList.get(173));
	
				
			}
			else  if(WhichButton==5){
				if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
					txtHelp.setPadding(0, 90, 0, 0);
				else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
					txtHelp.setPadding(0, 135, 0, 0);
				else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
					txtHelp.setPadding(0, 95, 0, 0);
				
						
				layHelp6.setVisibility(View.INVISIBLE);
				layHelp7.setVisibility(View.INVISIBLE);
				layHelp8.setVisibility(View.INVISIBLE);
				layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
				layHelp_Score.setVisibility(View.INVISIBLE);
				layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
				layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
				layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
				layHelp_Text_Translated.setVisibility(View.INVISIBLE);		
				layHelp_read_the_question.setVisibility(View.INVISIBLE);
				imageHelp_Progress.setVisibility(View.INVISIBLE);	
				layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
				layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
				layHelp1.setVisibility(View.INVISIBLE);
				layHelp2.setVisibility(View.INVISIBLE);
				layHelp3.setVisibility(View.INVISIBLE);
				layHelp4.setVisibility(View.INVISIBLE);
				layHelp_Notes.setVisibility(View.INVISIBLE);
				layHelp_Check_Button.setVisibility(View.VISIBLE);
				layHelp_Play_Recording.setVisibility(View.VISIBLE);
				layHelp_Previous.setVisibility(View.VISIBLE);
				layHelp_Play.setVisibility(View.VISIBLE);
				layHelp_Next_Sentence.setVisibility(View.VISIBLE);	
				txtHelp_Check.setVisibility(View.VISIBLE);	
				imageHelpLeft.setVisibility(View.VISIBLE);	
				
				txtHelp.setText(CommonStrings.localizedList.get(185));
				txtHelp_Check.setText(CommonStrings.localizedList.get(28));
				txtHelp_Previous.setText(CommonStrings.localizedList.get(168));
				txtHelp_Next.setText(CommonStrings.localizedList.get(170));
				txtHelp_Play_Sentence.setText(CommonStrings.localizedList.get(169));
				// Unlike page 4, which uses position 172, this page labels the play-recording
				// panel with position 177.
				txtHelp_Play_Recording.setText(CommonStrings.localizedList.get(177));
				
			}
		else if(WhichButton==6){
			
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
				layHelp5.setPadding(0, 80, 0, 0);
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
				layHelp5.setPadding(0, 130, 0, 0);
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
				layHelp5.setPadding(0, 225, 0, 0);
			imageHelp_nyr.setVisibility(View.VISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			
			
			layHelp6.setVisibility(View.INVISIBLE);
			layHelp7.setVisibility(View.INVISIBLE);
			layHelp8.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp1.setVisibility(View.INVISIBLE);
			layHelp2.setVisibility(View.INVISIBLE);
			layHelp3.setVisibility(View.INVISIBLE);
			layHelp4.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			layHelp_Notes.setVisibility(View.INVISIBLE);
			
			layHelp_read_the_question.setVisibility(View.VISIBLE);
			layHelp_Score.setVisibility(View.VISIBLE);	
			
			// Score uses position 261 here and on page 7, so both pages show the same score label.
			txtHelp.setText(CommonStrings.localizedList.get(180));
			txtHelp_read_the_question.setText(CommonStrings.localizedList.get(239));
			txtHelp_Score.setText(CommonStrings.localizedList.get(261));
			
		}
		else if(WhichButton==7){
			txtHelp.setVisibility(View.INVISIBLE);
			layHelp6.setVisibility(View.INVISIBLE);
			layHelp7.setVisibility(View.INVISIBLE);
			layHelp8.setVisibility(View.INVISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			layHelp1.setVisibility(View.INVISIBLE);
			layHelp2.setVisibility(View.INVISIBLE);
			layHelp3.setVisibility(View.INVISIBLE);
			layHelp4.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			layHelp_Notes.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			
			layHelp_How_To_Listen.setVisibility(View.VISIBLE);
			layHelp_Score.setVisibility(View.VISIBLE);	
			layHelp_Text_Meaning.setVisibility(View.VISIBLE);
			
			txtHelp_Meaning.setText(CommonStrings.localizedList.get(242));
			txtHelp_How_To_Listen.setText(CommonStrings.localizedList.get(240));
			txtHelp_Score.setText(CommonStrings.localizedList.get(261));
			
			
		}
		
		else  if(WhichButton==8){
			txtHelp.setText(CommonStrings.localizedList.get(243));
			layHelp6.setVisibility(View.INVISIBLE);
			layHelp7.setVisibility(View.INVISIBLE);
			layHelp8.setVisibility(View.INVISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			layHelp_Notes.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			
			imageHelp_byv.setVisibility(View.VISIBLE);
			
			layHelp1.setVisibility(View.INVISIBLE);
			layHelp2.setVisibility(View.INVISIBLE);
			layHelp3.setVisibility(View.INVISIBLE);
			layHelp4.setVisibility(View.INVISIBLE);
			
		}
		
		else{
			txtHelp.setVisibility(View.INVISIBLE);
			layHelp6.setVisibility(View.INVISIBLE);
			layHelp7.setVisibility(View.INVISIBLE);
			layHelp8.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_Notes.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
		}
	}
	
	// Any touch closes the help overlay
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The static flag on LessonDescription is set before finishing; each event of a gesture
		// (down, move, up) passes through here, so both lines can run several times for one tap.
		LessonDescription.fromHelp=true;
		finish();

		// The event is still passed to the normal dispatch, so views in the overlay receive it
		// even though the activity is already finishing.
		return super.dispatchTouchEvent(ev);
	}
}
