package com.evbevex.lesson;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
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
import com.CommonConstraint.TraceActivity;
import com.CommonConstraint.Utilities;
import com.Hello_Hello.CustomView.MultiDirectionSlidingDrawer;
import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.evbevex.adaptor.BuildVocAdapter;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.dataBase.MainDatabase;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity that shows one lesson's screens. whichButton holds the selected side button (0 to 7),
 * and the shared player, seek bars and timed-text handlers are reset whenever the screen changes.
 */
public class LessonDescription extends ListActivity implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, View.OnClickListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnTouchListener
{	
	/*******************************Side Button Menu Starts***************************************/
	//*****Slidinmg Drawer
	private MultiDirectionSlidingDrawer mDrawer = null;	
	public static RelativeLayout LayButton3 = null;
	
	//*****Progress Layout
	public TextProgressBar progressLesson = null;
	private TextView txtLessonPart = null;
	private ImageView ButNextPart = null;//Next Button which is at Lefty of Actionbar
	private EditText edtWriteIt = null;
	Button play_on_off_NYW,play_on_off_NYW_bottom;
	
	//*****Side Buttons
	private Button[] SideButton = new Button[8];//Eight Buttons in Side Menu	
	
	//*****Video Player
	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;	
	private SeekBar videoSeekBar = null;//Seekbar
	private Button butPlayPlay = null;//Big Play At the Center of the Video
	private Button butPlay = null;//Small Play at the bottom
	
	//*****Audio Player
	private SeekBar audioSeekBar = null;//Seekbar
	private Button ButAudioPrev = null;//Previous Button For Audio
	private Button ButAudioPlay = null;//Play Button For Audio
	private Button ButAudioNext = null;//Next Button For Audio
	
	//*****Layouts Which are loaded at centre of Screen
	private RelativeLayout LayLessonVideo = null;//LessonVideo Page
	private RelativeLayout LayVideoControl = null;//It is inside Video Page which has video/audio player
	private RelativeLayout LayHowToWrite = null;//How To Write Screen
	private RelativeLayout LayGetTheMeaning = null;//Get The Meaning Screen
	private RelativeLayout LayRecord = null;//Now You Read It Screen
	private RelativeLayout LayWriteIt = null;//Now You Say It Screen
	private RelativeLayout LayListView = null;//Get The Meaning Screen which has ListView in it
	private RelativeLayout LayBuildYourVoc = null;//Build Your Vocabulary
	private RelativeLayout LayNowYouReadIt = null;//Now You Read It Screen which Include Video/Audio both
	private RelativeLayout LayNowYouListenIt = null;//Now You Listen It For Test
	//Bottom Layout ina all Screen
	private LinearLayout LayBottomButton = null;
	
	//*****ScrollView or listview on different Screen
	private ScrollView scrollHowToWrite = null;//ScrollView which is in How To write Screen which contain Word and meaning only
	private TableLayout tableHowToWrite = null;//TableLayout which is inside ScrollView containing Words and their meaning
	
	//*****Bottom Buttons
	private Button BottomBut2 = null;//Bottom Button 2
	private Button BottomBut3 = null;//Bottom Button 3
	private TextView BottomTxt2 = null;//Bottom Button Text 2
	private TextView BottomTxt3 = null;//Bottom Button Text 3
	
	//*****Get The Meaning Screen
	private ListView buildVocList = null;	
	private boolean isGetTheMeaning = false;
	private boolean isTextHighlightOn = false;
	private boolean isHighlightOff = false;	
	private boolean isVideoReturnText = false;
	public int position = 0;
	/**
	 * getTextPosition keeps its own local count and never touches this field.
	 */
	private int count = 0;
	private int whichText = 0;
	private int videoWidth = 0;
	private int videoHeight = 0;
	private int whichButton = 0;
	/**
	 * LessonOrder picks the video entry and poster image file. LessonSeqNo picks the vocabulary
	 * rows from the database.
	 */
	private int LessonOrder = 1;	
	private int LessonSeqNo = 1;
	/*****************************Side Button Menu Ends*******************************************/	
	
	private Utilities utils = null;	
	private Handler TextVideoHandler = null;
	private Handler VideoHandler = null;
	public MainDatabase myDbHelper = null;
	private Typeface font = null;
	private ArrayList<String> learningLanguageList = new ArrayList<String>();
	private ArrayList<String> translatedLanguageList = new ArrayList<String>();
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	private ArrayList<String> TimeList = new ArrayList<String>();
	public ArrayList<String> TotalLinks = new ArrayList<String>();// for build your vocablary
	private BuildVocAdapter buildVocAdapter = null;	
	private TextView[] textViewArray=null;
	InputMethodManager inputManager;
	public boolean VideoCompleted;
	public boolean videoScreen1 = true;
	public boolean videoScreen2 = true;
	public boolean isvideoplaying = false;
	public boolean isNowYouSayItPrev;
	public boolean isNowYouSayItNext = false;
	private ArrayList<String> audioData = new ArrayList<String>();
	ZipResourceFile zrf;	
	
	/**
	 * Shows the Build Your Vocabulary screen. The one-time help runs only while "8" is absent from
	 * the "screens" preference string.
	 */
	private void ButtonClickEight()
	{
		setSoundImage("");
		if(HHLaunchScreen.helpPref == null)
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", 0);	
		if(!HHLaunchScreen.helpPref.getString("screens","").contains("8"))
		{
			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			// Appending "8" records that this screen's help has been shown, so later visits skip
			// callHelp.
			edit.putString("screens", HHLaunchScreen.helpPref.getString("screens","")+"8");
			edit.commit();
			callHelp();
		}		
		// Timers are cancelled first so no progress or text update lands on the screen being
		// hidden.
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		myDbHelper.openDB();		
		ArrayList<String> arrBYV =  myDbHelper.getVocabularyList(LessonSeqNo);	
		ArrayList<String> htmlVocList = new ArrayList<String>();
		
		myDbHelper.CloseDB();
		TotalLinks.clear();
		htmlVocList.clear();		
		String links;
		String target;
		int listSize = arrBYV.size();
		for(int i = 0 ; i < listSize ; i++)
		{
			links = arrBYV.get(i);
			// "NODATA" rows are dropped. Rows containing "WL " go to TotalLinks instead of the
			// displayed list.
			if(!links.equalsIgnoreCase("NODATA")){
				if(links.contains("WL ")){
					TotalLinks.add(links);
				}else{
					// Strip the javascript link markup, marking linked words with '@'
					target = links.replace("<a href=\"#\"  onClick=\"javascript: linkClicked('textclick:::", "@");
					// Same markup with a single space before onClick. For
					// ...linkClicked('textclick:::abc')">xyz</a> the three replacements yield
					// "@abcxyz@".
					target = target.replace("<a href=\"#\" onClick=\"javascript: linkClicked('textclick:::", "@");
					target = target.replace("')\">", "").replace("</a>", "@");
					htmlVocList.add(target);		
				}
			}
		}
	    ArrayList<String> htmlVocListNew = new ArrayList<String>();
	    htmlVocListNew.clear();
	    // Empty strings left after stripping are dropped so the adapter gets no blank rows.
	    for(int i =0 ; i < htmlVocList.size(); i++)
		{
			if(!htmlVocList.get(i).equals(""))htmlVocListNew.add(htmlVocList.get(i));
		}	    
		buildVocAdapter = new BuildVocAdapter(this, htmlVocListNew ,LessonSeqNo,LessonOrder);
		// Height 0 together with INVISIBLE keeps the bottom bar from taking any space on this
		// screen.
		LayBottomButton.getLayoutParams().height = 0;
		LayLessonVideo.setVisibility(RelativeLayout.INVISIBLE);
		LayGetTheMeaning.setVisibility(RelativeLayout.INVISIBLE);
		LayNowYouReadIt.setVisibility(RelativeLayout.INVISIBLE);
		LayNowYouListenIt.setVisibility(RelativeLayout.INVISIBLE);
		LayBuildYourVoc.setVisibility(RelativeLayout.VISIBLE);
		buildVocList.setAdapter(buildVocAdapter); 
	    // 4 is View.INVISIBLE.
	    LayBottomButton.setVisibility(4);
		CommonStrings.menuOut = false;
	}	
	
	/**
	 * Loads the lesson video on a worker thread, only when startVideo is true. The poster and the
	 * seek-bar reset happen right away either way. isvideoplaying is cleared before this returns,
	 * so it covers only this call and not the preparation.
	 */
	public void playVideo(boolean startVideo)  
	{
		isvideoplaying = true;
			butPlayPlay.setVisibility(4);
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
		String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				    + "/HHImages" + File.separator + "lessonInfo" + LessonOrder + ".png";			
		// createFromPath gives null when the image file is missing, which leaves the surface with
		// no background.
		Drawable d = Drawable.createFromPath(imagePath);
		surfaceView.setBackgroundDrawable(d);
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
				mp.reset();					
				try{
					// The expansion zip is opened once and reused by later calls.
					if(zrf == null)zrf = new ZipResourceFile(CommonStrings.ZipPath);
					// The entry name follows LessonOrder, e.g. 3 gives "Video/lesson3.mp4".
					AssetFileDescriptor asset = zrf.getAssetFileDescriptor("Video/lesson"+LessonOrder+".mp4");
					TraceActivity.writeActivity("path to video "+asset.getDeclaredLength());
					// Offset and length are both needed because the descriptor points into the
					// whole zip, not just this entry.
					mp.setDataSource(asset.getFileDescriptor(),asset.getStartOffset(), asset.getLength());	
					mp.setDisplay(surfaceHolder);
					mp.prepare();	
					// The handler message lets the play button be shown from the UI thread once
					// prepare has finished.
					showPlayButton.sendEmptyMessage(0);
				}catch(Exception e)
				{
					surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
					Log.d("Error.... " , "Video not found....");	
				}
				}catch(Exception e)
				{
					Log.d("Error Occured :::: " , "line no. 1618");				
				}						
			}
		});
		if(startVideo)
		{		
			t.start();				
		}
		// Both seek bars work in percent, 0 to 100.
		videoSeekBar.setProgress(0);
		videoSeekBar.setMax(100);
		
		audioSeekBar.setProgress(0);
		audioSeekBar.setMax(100);
		
		isvideoplaying = false;
	}
	
	/**
	 * startVideo is not read. This activity finishes after FullScreen starts, so it is not kept
	 * behind it.
	 */
	public void playVideoFullScreen(boolean startVideo)  
	{		
		Intent intent = new Intent(this, FullScreen.class);
		intent.putExtra("width", videoWidth);
		intent.putExtra("height", videoHeight);
		intent.putExtra("lessonOrder", LessonOrder);
		LessonDescription.this.startActivity(intent);
		LessonDescription.this.finish();
	}
	
	public void updateProgressBar() {
		// Progress is refreshed every 100 ms until the callbacks are removed.
		VideoHandler.postDelayed(mUpdateTimeTask, 100);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
		
	}

	/**
	 * Updates stop while the thumb is dragged so the timer cannot move it under the finger.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		// utils turns the 0 to 100 progress and the duration into the position passed to seekTo.
		int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
		
		mp.seekTo(currentPosition);
		
		// The timed-text index must follow the seek, or the text shown would stay on the old line.
		whichText = getTextPosition(currentPosition);			
		updateProgressBar();
		updateText();
	}
	
	// Index of the last timed text entry that starts before the given position
	private int getTextPosition(int currentPosition)
	{
		// Worked example: for TimeList ["0","2000","5000"], position 3000 counts 2 entries and
		// returns 1. Position 0 returns 0, and so does an empty list. The comparison is strict, so
		// a position equal to a start time does not count it. Every entry must parse as an int.
		int count = 0;
		if(TimeList.size() > 0 )
		{
			int ListTime = TimeList.size();
			for(int i = 0; i < ListTime; i++)
			{
				if(currentPosition > Integer.parseInt(TimeList.get(i)))
				{
					count++;
				}
			}			
			if(count > 0 )count = count - 1 ;
		}
		return count;
	}
	
	/**
	 * Progress is saved only for screens 0 to 2, and only once per VideoCompleted flag. The screen
	 * is passed as whichButton+1.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {				
		TextVideoHandler.removeCallbacks(textWithVideo);
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		if(whichButton < 3 && VideoCompleted)
		{
			int progress = CommonStaticFunction.setProgress(this, LessonOrder, whichButton+1);
			progressLesson.setProgress(progress);
			progressLesson.setText(progress);
			VideoCompleted = false;
		}
		if(whichButton == 1)			
		{
			
			// When videoScreen1 is false, the screen moves from the video to the text view.
			// Otherwise it is selected again to restart.
			if(!videoScreen1){
				BottomBut2.setBackgroundResource(R.drawable.view_video_icon);
				BottomTxt2.setText(CommonStrings.localizedList.get(66));
				LayLessonVideo.setVisibility(RelativeLayout.INVISIBLE);
				LayGetTheMeaning.setVisibility(RelativeLayout.VISIBLE);
				LayListView.setVisibility(RelativeLayout.VISIBLE);
				LayRecord.setVisibility(RelativeLayout.INVISIBLE);
				LayWriteIt.setVisibility(RelativeLayout.INVISIBLE);
				LayHowToWrite.setVisibility(RelativeLayout.INVISIBLE);
				LayVideoControl.setVisibility(RelativeLayout.INVISIBLE);
				if(isGetTheMeaning)
				{
					
					scrollHowToWrite.setVisibility(ScrollView.INVISIBLE);
					
					getListView().setVisibility(ListView.VISIBLE);
					getListView().setAdapter(new GetTheMeaningAdapter(this, learningLanguageList, translatedLanguageList,audioData,false));
				}
				else
				{
					// 0 is View.VISIBLE.
					LayButton3.setVisibility(0);
					BottomBut3.setBackgroundResource(R.drawable.view_video_icon);
					BottomBut3.setVisibility(Button.INVISIBLE);
					BottomTxt3.setText(CommonStrings.localizedList.get(98));
					BottomTxt3.setTextColor(Color.parseColor("#666666"));
				isTextHighlightOn = true;
				isHighlightOff = false;
					tableHowToWrite.removeAllViews();
					getListView().setVisibility(ListView.INVISIBLE);
					scrollHowToWrite.setVisibility(ScrollView.VISIBLE);
					// Builds one TextView row per learning-language entry, each followed by a 1 px
					// separator.
					textViewArray = new TextView[learningLanguageList.size()];
					for(int i = 0 ; i < textViewArray.length; i++)
					{
						TableRow row = new TableRow(this);
						textViewArray[i] = new TextView(this);
						textViewArray[i].setTypeface(font);
						textViewArray[i].setTextColor(Color.rgb(35,69,97));
						textViewArray[i].setText(learningLanguageList.get(i));
						row.addView(textViewArray[i], new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
						// screenSizePref "screen" is "a", "b" or "c", with "b" as the default. Any
						// other value keeps the TextView's default size and padding.
						if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
							row.setPadding(5, 5, 5, 5);
							textViewArray[i].setTextSize(CommonStrings.ExtraFont1 + 15);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
							row.setPadding(10, 10, 10, 10);
							textViewArray[i].setTextSize(18);
						}
						else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
							row.setPadding(10, 10, 10, 10);
							textViewArray[i].setTextSize(20);
						}
						
						View line = new View(this);
						line.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, 1));
						line.setBackgroundResource(R.drawable.but_seperator);
						tableHowToWrite.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
					    tableHowToWrite.addView(line);
					    tableHowToWrite.requestLayout();
						}
				}
			}
			else
			{
				SetButtonBackGround(1);
				WhichButtonClick(1);
				ButNextPart.setClickable(true);
			}
		}
		if(whichButton == 2)
		{
			
			if(!videoScreen2)
			{
				scrollHowToWrite.setVisibility(ScrollView.INVISIBLE);
				
				getListView().setVisibility(ListView.VISIBLE);
				getListView().setAdapter(new GetTheMeaningAdapter(this, learningLanguageList, translatedLanguageList,audioData,false));
				
			}
			else
			{
				SetButtonBackGround(2);
				WhichButtonClick(2);
				ButNextPart.setClickable(true);
			}
		
		}
		// Every screen except 0 returns to the poster image with the big play button and rewound
		// seek bars.
		if(whichButton != 0){
			LayVideoControl.setVisibility(RelativeLayout.INVISIBLE);
			butPlayPlay.setVisibility(Button.VISIBLE);		
			
			Drawable lessonImage = null;
			String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				    + "/HHImages" + File.separator + "lessonInfo" + LessonOrder + ".png";		
			lessonImage = Drawable.createFromPath(imagePath);
			surfaceView.setBackgroundDrawable(lessonImage);
			ButAudioPlay.setBackgroundResource(R.drawable.video_play);		
			butPlay.setBackgroundResource(R.drawable.video_play);		
			videoSeekBar.setProgress(0);
			videoSeekBar.setMax(100);
			
			audioSeekBar.setProgress(0);
			audioSeekBar.setMax(100);
			whichText=0;	
		// At the first item Previous is greyed, and at the last item Next is greyed. Each flag is
		// cleared after it is used once.
		if(isNowYouSayItPrev && (position == 0))
		{
			
			ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);
			ButAudioNext.setBackgroundResource(R.drawable.audio_next);
			isNowYouSayItPrev = false;
		}
		else if(isNowYouSayItNext && (position == (learningLanguageListSort.size() - 1)))
		{
			
			ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);
			ButAudioNext.setBackgroundResource(R.drawable.audio_next_grey);
			isNowYouSayItNext = false;
		}
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Callbacks are removed before release so no pending task reaches the released player.
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		mp.release();
		System.gc();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		
		// Pause only when playing, then release the player.
		if(mp.isPlaying())
		{
			mp.pause();
		}
		mp.release();
		System.gc();
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		
	}

	@Override
	public boolean onError(MediaPlayer mp, int whatError, int extra) {
		Log.d("Error Occured :::: " , " :::: "+whatError+" :::: "+extra);
		// Returning false means the player also calls onCompletion after this error.
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
		Log.d("Info :::: " , " :::: "+whatInfo+" :::: "+extra);
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The surface is sized to videoWidth × videoHeight once the player is ready.
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
	}

	public void onSeekComplete(MediaPlayer mp) {
		
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		
		
	}
	
	/**
	 * Selected_button_id must be 0 to 7 to index SideButton. Stops the timers and, unless
	 * isVideoReturnText is set, rewinds and pauses the player. Then it highlights only the chosen
	 * button, closes the drawer and hides the keyboard.
	 */
	@SuppressWarnings("deprecation")
	public void SetButtonBackGround(int Selected_button_id)
	{
		try{
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		}catch(Exception e){}
		try{
			if(!isVideoReturnText){
				if(mp != null)
				{
					mp.seekTo(0);			
					mp.pause();
					
					videoSeekBar.setProgress(0);
					videoSeekBar.setMax(100);					
					
					audioSeekBar.setProgress(0);
					audioSeekBar.setMax(100);										
				}
			}
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
		}		
		for(int i = 0 ; i < SideButton.length; i++)
		{
			SideButton[i].setBackgroundDrawable(null);
			SideButton[i].setTextColor(Color.parseColor("#ffffff"));
		}
		SideButton[Selected_button_id].setTextColor(Color.WHITE);
		SideButton[Selected_button_id].setBackgroundResource(R.drawable.button_sel_bg);
		whichButton = Selected_button_id;
		if(mDrawer.isOpened())mDrawer.animateClose();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(edtWriteIt.getWindowToken(), 0);
		// 0 is VISIBLE and 8 is GONE, so only the bottom play toggle stays.
		play_on_off_NYW_bottom.setVisibility(0);
		play_on_off_NYW.setVisibility(8);
	}
	

}
