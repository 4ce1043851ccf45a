package com.evbevex.lesson;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.CommonConstraint.Utilities;
import com.Hello_Hello.CustomView.AutoResizeTextView;
import com.Hello_Hello.CustomView.MultiDirectionSlidingDrawer;
import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.evbevex.adaptor.BuildVocAdapter;
import com.evbevex.adaptor.RecListAdapter;
import com.evbevex.dataBase.MainDatabase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own listener for media playback, seek bars, animations, clicks, the video
 * surface and touches, so all of these callbacks run on this one instance.
 */
public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener,
SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, View.OnClickListener,
MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
View.OnTouchListener 
{

	private MultiDirectionSlidingDrawer mDrawer = null;
    private SlidingDrawer slide=null;   
    private ImageView sliderHandle=null;
    private ImageView actflLogo=null;
    private Button butFlag=null;
    private TextView txtLessonProgress=null;
    public TextProgressBar progressLesson = null;
    private ImageView ButPrevPart=null;
    private TextView txtLessonPart=null;
    private ImageView ButNextPart=null;
    
    private Button butLesson=null;
    private Button butNote=null;
    private Button butSearch=null;
    private TextView txtSearch=null;    
    private TextView txtLesson=null;
    private TextView txtNote=null;
    
    private TextView txtRightQuestion=null;
    private TextView txtRightListen=null;
    private TextView txtRecord=null;
    private TextView txtLearning=null;
    private TextView txtLearning1=null;
    private TextView txtNative1=null;
    private TextView txtNative=null;
    
    private TextView txtRomanised=null;
    private TextView txtRomanised1=null;
    
    private AutoResizeTextView txtReadQuestion=null;
    private AutoResizeTextView txtReadAnswer=null;
    private EditText edtWriteIt=null;
    private View edtWriteItTemp=null;
    
    /**
     * There are eight side buttons, matching the eight bubble buttons and bubbleAnimation entries
     * below.
     */
    private Button[] SideButton=new Button[8];
    
    
    private MediaPlayer mp=null;
    private SurfaceView surfaceView=null;
    private SurfaceHolder surfaceHolder=null;
    private SeekBar videoSeekBar=null;
    private Button butPrev=null;
    private Button butPlayPlay=null;
    private Button butPlay=null;
    private Button butNext=null;
    private Button butDone=null;
    private TextView txtVideoTime=null;
    
    private SeekBar audioSeekBar=null;
    private Button ButAudioPrev=null;
    private Button ButAudioPlay=null;
    private Button ButAudioNext=null;    
    
    private ViewFlipper mFlipper=null;
    public ProgressBar progressCommon=null;
    private RelativeLayout LayLessonPart=null;
    private RelativeLayout LayLessonVideo=null;
    private RelativeLayout LayVideoControl=null;    
    private RelativeLayout LayHowToWrite=null;
    private RelativeLayout LayGetTheMeaning=null;
    private RelativeLayout LayRecord=null;
    private RelativeLayout LayWriteIt=null;
    private RelativeLayout LayListView=null;
    private RelativeLayout LayBuildYourVoc=null;
    private RelativeLayout LayNowYouReadIt=null;
    private RelativeLayout LayNowYouListenIt=null;
    private RelativeLayout LayBubbles=null;
    private LinearLayout LayLinearBubble = null;
    private int bubbleScrollPos = 0;
    private int bubbleScrollMax;
    private Timer bubbleScrollTimer = null;
    private TimerTask bubbleScrollScheduler;
    private ScrollView scrollViewBubble = null;

    private LinearLayout LayBottomButton =null;
    private RelativeLayout LayButton1 =null;
    private RelativeLayout LayButton2 =null;
    private RelativeLayout LayBanner =null;
    private Button ButListenPlay=null;
    private Button butRightWrong=null;
    private ScrollView scrollHowToWrite=null;
    private TableLayout tableHowToWrite=null;
    private Button BottomBut1=null;
    private Button BottomBut2=null;
    private Button BottomBut3=null;
    private TextView BottomTxt1=null;
    private TextView BottomTxt2=null;
    private TextView BottomTxt3=null;
    private Button bubble[]=new Button[8];
    /**
     * The four text buttons pair index for index with the four brickAnimation entries.
     */
    private Button butText[]=new Button[4];
    private Button ButStartRecord=null;
    private Button ButRecordPlay=null;
    private Button ButRecordCheck=null;
    private ListView buildVocList=null;
    private SeekBar progressHorizontal=null;
    public String mFileName=null;
    private boolean videoView=true;
    private boolean isGetTheMeaning=false;
    private boolean NowYouSayIt=false;
    private boolean IsLearningVisible=false;
    private boolean mStartRecording=true;
    public boolean PlayorRecord=true;
    private boolean IsNativeVisible=false;
    private boolean NowYouWriteIt=false;
    private boolean FlagRecList=false;
	
    private boolean isTextHighlightOn=false;
    private boolean isHighlightOff=false;
	private boolean isVideoReturnText = false;
	private int progrss=0;
	private int PlayDurantion=0;	
	public int position=0;
	private int count=0;
	private ArrayList<Integer> countForRepeating=null;
	private int whichText=0;
	public static boolean fromHelp = false;
	private int videoWidth=0;
	private int videoHeight=0;
	private int whichButton=0;
	private int LessonOrder=1;
	private int LessonSeqNo=1;
	private int seekForwardTime=5000; // 5 seconds
    private int seekBackwardTime=5000; // 5 seconds
    
    /**
     * -1 stands for no expanded row.
     */
    public int ExpendRow=-1;
    private int tempHeight=-1;  
    private int RightAnsCount=0;
    private int TotalSentence=0;
    
    private Utilities utils=null; 
    private Handler TextVideoHandler=null;
    private Handler VideoHandler=null;
    private MediaRecorder mRecorder=null;
    private MediaPlayer mPlayer=null;
    private LessonDescription.RefreshHandler m_redrawHandler=null;
    public MainDatabase myDbHelper=null;
    private AnimationDrawable bubbleAnimation[] = new AnimationDrawable[8];    
    private AnimationDrawable brickAnimation[] = new AnimationDrawable[4];
    private Typeface font=null;
	public SharedPreferences playSounfPref;
    
    
	private ArrayList<String> SideButtonText=new ArrayList<String>();
	private ArrayList<String> learningLanguageList=new ArrayList<String>();
	private ArrayList<String> translatedLanguageList=new ArrayList<String>();
	private ArrayList<String> learningLanguageListSort=new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort=new ArrayList<String>();
	private ArrayList<String> TimeList=new ArrayList<String>();
	public ArrayList<String> TotalLinks = new ArrayList<String>();
	private ArrayList<String> PracticeQuestion=new ArrayList<String>();
	private ArrayList<String> PracticeSolution=new ArrayList<String>();
	private ArrayList<String> SearchDataList=new ArrayList<String>();	
	private ArrayList<Integer> RecLists=new ArrayList<Integer>();
	
	private SoundPool soundPool=null;
	private int explosionIdForCorrect=-1;
	private int explosionIdForInCorrect=-1;
			
	private Vibrator vibrator=null;
	/**
	 * Vibration length is in milliseconds.
	 */
	private long vibrationTime=500;
	private Animation hyperspaceJumpAnimation=null;
	private BuildVocAdapter buildVocAdapter = null;
	public int finalPosition=-1;	
	private RecListAdapter recListAdapter=null;
	private TextView[] textViewArray=null;
	/**
	 * This holds five question indexes.
	 */
	private int[] randomQuestionNo=new int[5];
	private Animation bubbleTop = null,bubbleBottom=null;
	public boolean isNowYouSayItPrev; 
	private Animation brickTop = null,brickBottom=null;
	private Animation animInvisible=null,animVisible=null,animNoEffect=null;
	private long oldTimeOfTouch=0;
	private boolean IsRomanisedVisible=false;
	
	private ArrayList<String> learningLanguageListSortRomanized=new ArrayList<String>();
	private ArrayList<String> PracticeQuestionRomanized=new ArrayList<String>();	
		
	private Button BottomButRom=null;
	private TextView BottomTxtRom=null;
	private RelativeLayout LayButtonRom =null;
	
	public static int fromFullScreenLessonOrder;
	int LessonId=0;
	ImageView restore_btn,ACTFLLogo;
	Button btn_check,btn_aboutus;
	TextView txt_check;
	RelativeLayout check_layout,AllLessons_Layout,sliderLayout,about_us,topbar_aboutus;
	Animation anim;
	Dialog dialog;
	InputMethodManager inputManager;
	AnimParams animParams = new AnimParams();
	LinearLayout lessons,help,contactus,notes,search,settings;
	TextView lessons_text,help_text,contactus_text,notes_text,search_text,settings_text,lessons_header,extras_header;
	LessonDescription me = this;
	static boolean leftSlider = true;
	public boolean videoScreen1 = true, videoScreen2 = true, initializeRecordingPosition = true;
	/**
	 * These are static, so their values are shared by every instance of this activity and outlive
	 * any single instance.
	 */
	public static boolean mStartPlaying = true, moveToNextLesson = false;
	public static int moveToNextLessonNumber = 0;
	public static boolean fromFullScreenVideoClass = false;
	public boolean isvideoplaying = false,isplayplay = false,isplaypause = false,VideoCompleted;
	private boolean fromNYW = false;
	public boolean writeItCorrect = false,isNowYouSayItNext = false;
	RelativeLayout relativeLayout1_ref,LayAudioControl;
	public static RelativeLayout LayButton3 = null;
	TimerTask opentask,closetask,playvideofullscreentsak;
	ZipResourceFile zrf;
	
	Button play_on_off_NYR,play_on_off_NYW,play_on_off_NYW_bottom,play_on_off_NYL;
	private ArrayList<ArrayList<String>> audioSearchData=new ArrayList<ArrayList<String>>();
	private ArrayList<String> audioData=new ArrayList<String>();
	public boolean autoCloseDrawer = false;

	
	/**
	 * This shows the play button. When whichButton is 0, it builds a throwaway view carrying the
	 * play-button id and sends it through onClick, so the same path as a real tap runs.
	 */
	private Handler showPlayButton = new Handler() {
		public void handleMessage(Message msg) {
			butPlayPlay.setVisibility(View.VISIBLE);
			if(whichButton==0){
				View v =new View(LessonDescription.this);
				v.setId(R.id.ButVideoPlayPlay);
				onClick(v);
			}
		}
	};
	
	
	/**
	 * This reposts itself every 100 ms on VideoHandler and reads mp each time, so mp must stay
	 * valid until the runnable is removed. Because oldTimeOfTouch starts at 0, the controls hide
	 * on the first run unless a touch has been recorded.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
        @Override
		public void run() {
        	// hide the video controls two seconds after the last touch
        	if(System.currentTimeMillis()-oldTimeOfTouch>2000){			
				LayVideoControl.setVisibility(View.INVISIBLE);
			}
		  
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			// Less than one second remaining counts as completed. For example, a duration of 60000
			// with the position at 59200 sets VideoCompleted.
			if(totalDuration-currentDuration<1000)
				VideoCompleted=true;
			else
				VideoCompleted=false;

		  // Updating progress bar
		    int progress = (int)(utils.getProgressPercentage(currentDuration, totalDuration));
			// The video and audio bars always get the same percentage.
			videoSeekBar.setProgress(progress);
			audioSeekBar.setProgress(progress);
		    
		    VideoHandler.postDelayed(this, 100);
        }
		
     };

     private float StartX=0;
	 private float EndX=0;
	 
	 /**
	  * This runs every 500 ms and moves whichText forward by at most one cue per run, so cues less
	  * than half a second apart show late. TimeList holds cue times in milliseconds as strings,
	  * and each sentence list must have an entry for every TimeList index.
	  */
	 private Runnable textWithVideo = new Runnable() {
	        @Override
	        public void run() {
	        	
	        	if(!isTextHighlightOn){
	        		try{
			        	long currentDuration = mp.getCurrentPosition();
			        	// A position of zero means playback restarted, so the cue index goes back
			        	// to the first sentence.
			        	if(currentDuration==0){
			        		whichText=0;
			        		txtLearning.setText(learningLanguageListSort.get(0));
							txtNative.setText(translatedLanguageListSort.get(0));
							
							// "<br><br/>" is first collapsed to "<br/>", then everything up to and
							// including the first '>' is dropped. If there is no '>', the
							// romanised line keeps its earlier text.
							int i =learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").indexOf(">");
							if(i!=-1){
								String tempStr = learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").substring(i+1,learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").length());			
								txtRomanised.setText(Html.fromHtml(tempStr));
							}
			        	}
			        	else if(whichText<TimeList.size()&&currentDuration>(Integer.parseInt(TimeList.get(whichText)))){			        		
							txtLearning.setText(learningLanguageListSort.get(whichText));
							txtNative.setText(translatedLanguageListSort.get(whichText));
							
							String romanisedStr = learningLanguageListSortRomanized.get(whichText);
							int i =romanisedStr.indexOf(">");	
							if(i!=-1){
								String tempStr2 = romanisedStr.substring(i+1,romanisedStr.length());
								txtRomanised.setText(Html.fromHtml(tempStr2));
							}
							
							whichText++;
						}
	        		}catch(Exception e){}
	        	}
	        	else{
	        		try{	        			
	        			long currentDuration = mp.getCurrentPosition();
	        			if(currentDuration==0){
	        				whichText=0;
	        				String search = learningLanguageListSort.get(whichText);
	        				// The placeholder search text replaces the sentence, so highlighting
	        				// is in effect turned off.
	        				if(isHighlightOff){
	        					search="No Match";
	        				}
							String main = textViewArray[1].getText().toString();
						    int index = main.indexOf(search);
						    Spannable WordtoSpan = new SpannableString(main);
						    
						    WordtoSpan.setSpan(new ForegroundColorSpan(Color.WHITE), index, index + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						    WordtoSpan.setSpan(new BackgroundColorSpan(Color.rgb(26,45,61)),index,index + search.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);					    
						    textViewArray[0].setText(WordtoSpan);
	        			}
	        			else if(whichText<TimeList.size()&&currentDuration>(Integer.parseInt(TimeList.get(whichText)))){			        		
	        				String search = learningLanguageListSort.get(whichText);
	        				if(isHighlightOff){
	        					search="No Match";
	        				}
	        				
	        				// Each view is reset to plain text before the search, which clears the
	        				// previous highlight. Only views that contain the current sentence get
	        				// spans.
	        				for(int k =0;k<textViewArray.length;k++){
	        					
	        					String main = textViewArray[k].getText().toString();
	        					textViewArray[k].setText(main);
	        					
	        					int index = main.indexOf(search);
	        					if(index!=-1){
		        					Spannable WordtoSpan = new SpannableString(main);
								    
								    WordtoSpan.setSpan(new ForegroundColorSpan(Color.WHITE), index, index + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								    WordtoSpan.setSpan(new BackgroundColorSpan(Color.rgb(26,45,61)),index,index + search.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
								    
								    textViewArray[k].setText(WordtoSpan);
								    								    
								    // The scroll offset per matching row depends on the stored
								    // screen class, which defaults to "b". For k=3, "c" gives
								    // 3*120-140=220 and every other class gives 3*60-80=100.
								    if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("c"))
								    	scrollHowToWrite.scrollTo(0, k*120-140);
								    else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("b"))
								    	scrollHowToWrite.scrollTo(0, k*60-80);
								    else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("a"))
								    	scrollHowToWrite.scrollTo(0, k*60-80);
								    else
								    	scrollHowToWrite.scrollTo(0, k*60-80);
								    	
	        					}
	        				}
	        				whichText++;
	        			}
	        		}catch(Exception e){
	        			Log.d("Error ","TextHighlighting Error");
	        		}		        	
	        	}
		        // The repost sits outside both try blocks, so the loop keeps running after a
		        // swallowed exception until it is removed from TextVideoHandler.
		        TextVideoHandler.postDelayed(this,500);
	        }
	     };
	    
    /**
     * This refreshes the vocabulary list and scrolls to ExpendRow. It must run on the thread that
     * owns the list, which is why it is posted through this handler.
     */
    public Handler updateHandler= new Handler(){
		public void handleMessage(Message msg) {
			buildVocAdapter.notifyDataSetChanged();
			buildVocList.setSelection(ExpendRow);
		}
	};
	
	/**
	 * This only holds four edge coordinates, which init sets together.
	 */
	static class AnimParams{
		int left;
		int top;
		int right;
		int bottom;
		
		void init(int left, int top, int right, int bottom){
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}

    /**
     * Each refresh copies progrss into the horizontal bar, then runs updateRecord when
     * PlayorRecord is true and UpdatePlay otherwise.
     */
    class RefreshHandler extends Handler{
    	@Override
		public void handleMessage(Message msg) {
    		progressHorizontal.setProgress(progrss);    		
    		if(PlayorRecord)
    			updateRecord();
    		else
    			UpdatePlay();    			
    	}
    	/**
    	 * Any pending what=0 message is removed before the new one is posted, so at most one
    	 * refresh is queued and each call pushes the next refresh back by the full delay.
    	 */
    	public void sleep(long delayMillis){
	    	this.removeMessages(0);
	    	sendMessageDelayed(obtainMessage(0), delayMillis);
		}
    }
}
