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
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import com.CommonConstraint.CommonStrings;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import com.CommonConstraint.CommonStaticFunction;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.view.MotionEvent;
import java.io.File;
import java.io.IOException;
import android.view.KeyEvent;
import android.content.Intent;
import android.net.Uri;
import android.widget.TableRow;
import com.Hello_Hello.Russian.Main.IntroVedio;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.help.LessonDetailHelp;
import com.evbevex.notes.LinedEditText;
import com.evbevex.notes.Notes;
import com.evbevex.setting.Hello_Setting;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import java.util.Arrays;
import com.CommonConstraint.TraceActivity;
import android.app.Activity;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation.AnimationListener;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView.OnEditorActionListener;

/**
 * The activity is its own listener for media playback, seek bars, animations, clicks, the video
 * surface and touches, so all of these callbacks run on this one instance.
 *
 * Activity for the practice parts of a lesson. The Read part shows 8 bubbles, where bubble i and
 * bubble i+4 stand for the same option. The Listen part shows 4 bricks. Green rgb(64,114,44) marks
 * a right answer and red rgb(169,9,9) a wrong one.
 *
 * Lesson screen. Sets up the views from the layout, wires up click and touch listeners,
 * loads the lesson sound effects and creates the recording folder.
 *
 * Lesson description screen; it handles the slide-menu animation callbacks and the Back key.
 *
 * Lesson screen covering the eight parts of one lesson. It handles its own clicks, media player
 * events, seek bar changes, animations and surface callbacks.
 *
 * One activity shows every lesson part by toggling the visibility of its layouts, and acts as the
 * listener for media, seek bar, animation, click, touch and surface events.
 *
 * Lesson screen that shows one part at a time. Each ButtonClick method cancels pending handler
 * work, reloads that part's data from MainDatabase and sets which layouts are visible, so only the
 * current part's views remain on screen.
 *
 * Activity that shows one lesson's screens. whichButton holds the selected side button (0 to 7),
 * and the shared player, seek bars and timed-text handlers are reset whenever the screen changes.
 *
 * Covers the deprecated Display size getters used below.
 */
@SuppressWarnings("deprecation")
public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener,
SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, View.OnClickListener,
MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
View.OnTouchListener 
{

	// Variable Declaration
	/*******************************Side Button Menu Starts***************************************/
	//*****Slidinmg Drawer
	private MultiDirectionSlidingDrawer mDrawer = null;
    private SlidingDrawer slide=null;   
    private ImageView sliderHandle=null;
    private ImageView actflLogo=null;
    private Button butFlag=null;
    private TextView txtLessonProgress=null;
	//*****Progress Layout
    public TextProgressBar progressLesson = null;
    private ImageView ButPrevPart=null;
    private TextView txtLessonPart=null;
	private ImageView ButNextPart = null;//Next Button which is at Lefty of Actionbar
    
    private Button butLesson=null;
    private Button butNote=null;
    private Button butSearch=null;
    private TextView txtSearch=null;    
    private TextView txtLesson=null;
    private TextView txtNote=null;
    
	//======================== FOR READ PART 
    private TextView txtRightQuestion=null;
	/*
	 * txtRightListen : 4/4 text for Listen Part
	 */
    private TextView txtRightListen=null;
    private TextView txtRecord=null;
    private TextView txtLearning=null;
    private TextView txtLearning1=null;
    private TextView txtNative1=null;
    private TextView txtNative=null;
    
    private TextView txtRomanised=null;
    private TextView txtRomanised1=null;
    
    /**
     * In the Read part the question and the answer share one row by width. setNextPartRead gives
     * the question videoWidth and the answer 0, and the right-answer animations widen the answer
     * and collapse it again.
     */
    private AutoResizeTextView txtReadQuestion=null;
    private AutoResizeTextView txtReadAnswer=null;
    private EditText edtWriteIt=null;
    /**
     * Shown and hidden together with edtWriteIt: visible in the write-it part (ButtonClickFive),
     * invisible in the say-it part (ButtonClickFour).
     */
    private View edtWriteItTemp=null;
    
	//*****Side Buttons
    /**
     * There are eight side buttons, matching the eight bubble buttons and bubbleAnimation entries
     * below.
	 * The size 8 drives both side-button loops in intializeView, and the label loop has a branch
	 * for exactly indexes 0 to 7.
	 * One button per lesson part. whichButton indexes this array, from 0 to 7.
     */
	private Button[] SideButton = new Button[8];//Eight Buttons in Side Menu	
    
    
	/*Video Player*/
	//*****Video Player
    private MediaPlayer mp=null;
    private SurfaceView surfaceView=null;
    private SurfaceHolder surfaceHolder=null;
	/**
	 * Its progress is a 0-100 value written every 100 ms by mUpdateTimeTask; dragging it seeks mp
	 * through onStopTrackingTouch.
	 */
	private SeekBar videoSeekBar = null;//Seekbar
    private Button butPrev=null;
	private Button butPlayPlay = null;//Big Play At the Center of the Video
	private Button butPlay = null;//Small Play at the bottom
    private Button butNext=null;
    private Button butDone=null;
    private TextView txtVideoTime=null;
    
	//*****Audio Player
	private SeekBar audioSeekBar = null;//Seekbar
	private Button ButAudioPrev = null;//Previous Button For Audio
	private Button ButAudioPlay = null;//Play Button For Audio
	private Button ButAudioNext = null;//Next Button For Audio
    
    /**
     * Used only for its in/out slide animations. Swipes and finished practice parts call
     * startFlipping, and WhichButtonClick stops the flipping as soon as the new part loads.
     */
    private ViewFlipper mFlipper=null;
    public ProgressBar progressCommon=null;
    private RelativeLayout LayLessonPart=null;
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
    private RelativeLayout LayBubbles=null;
    private LinearLayout LayLinearBubble = null;
    /**
     * Next scroll offset of the bubble column. moveScrollView adds a small step on each tick and
     * sets it back to 0 once it passes bubbleScrollMax.
     */
    private int bubbleScrollPos = 0;
    /**
     * Content height minus the visible bubble area, measured once per addBubbleList after layout;
     * for example, 900 px of bubbles in a 600 px area gives 300.
     */
    private int bubbleScrollMax;
    /**
     * Non-null while auto scrolling runs. startAutoScrolling does nothing while it is set, and
     * stopAutoScrolling cancels and clears it so the next question can start a new timer.
     */
    private Timer bubbleScrollTimer = null;
    private TimerTask bubbleScrollScheduler;
    private ScrollView scrollViewBubble = null;

	//Bottom Layout ina all Screen
    private LinearLayout LayBottomButton =null;
    private RelativeLayout LayButton1 =null;
    private RelativeLayout LayButton2 =null;
    private RelativeLayout LayBanner =null;
    private Button ButListenPlay=null;
    private Button butRightWrong=null;
	//*****ScrollView or listview on different Screen
	private ScrollView scrollHowToWrite = null;//ScrollView which is in How To write Screen which contain Word and meaning only
	private TableLayout tableHowToWrite = null;//TableLayout which is inside ScrollView containing Words and their meaning
	//*****Bottom Buttons
    private Button BottomBut1=null;
	private Button BottomBut2 = null;//Bottom Button 2
	private Button BottomBut3 = null;//Bottom Button 3
    private TextView BottomTxt1=null;
	private TextView BottomTxt2 = null;//Bottom Button Text 2
	private TextView BottomTxt3 = null;//Bottom Button Text 3
    /**
     * The eight Read-part bubbles, filled from two inflated rows of four by addBubbleList. Their
     * view ids are overwritten with 0-7 so that onClick can route them by index.
     */
    private Button bubble[]=new Button[8];
    /**
     * The four Listen-part bricks, found by the resource names butText1 to butText4;
     * setNextPartListen shuffles which answer goes into which brick for each sentence.
     */
    private Button butText[]=new Button[4];
	/*Record Button*/
    private Button ButStartRecord=null;
    private Button ButRecordPlay=null;
    private Button ButRecordCheck=null;
	/*********** List View Of Build Your Vocabulary ************************** */
	//*****Get The Meaning Screen
    private ListView buildVocList=null;
    /**
     * Progress of a recording or of its playback, moved one step per RefreshHandler tick from
     * progrss. While a recording plays back, dragging it also seeks mPlayer.
     */
    private SeekBar progressHorizontal=null;
    /**
     * Path of the current sentence's recording, rebuilt on each record or play tap as
     * RecordingPath + LessonOrder + "/" + (position+1) + ".3gp". For example, lesson 4 at position
     * 2 gives RecordingPath + "4/3.3gp".
     */
    public String mFileName=null;
    /**
     * True while parts 1 and 2 show the video. The second bottom button flips it to show the text
     * instead, and flips it back.
     */
    private boolean videoView=true;
    /**
     * Set by the part: ButtonClickTwo clears it and ButtonClickThree sets it. When the text
     * replaces the video, true builds the meaning list and false builds the highlighted sentence
     * table.
     */
    private boolean isGetTheMeaning=false;
    /**
     * Set by the say-it and write-it parts (ButtonClickFour and ButtonClickFive). While it is
     * true, previous/next step through sentences and replay their audio instead of seeking the
     * video by a few seconds.
     */
    private boolean NowYouSayIt=false;
    private boolean IsLearningVisible=false;
    /**
     * true means the next tap on the record button starts a recording. onClick flips it after each
     * tap, and updateRecord flips it when a recording stops on its own.
     */
    private boolean mStartRecording=true;
    /**
     * Tells RefreshHandler which loop to run: true ticks updateRecord and false ticks UpdatePlay.
     * It also gates the progress bar's seek, which acts only during playback.
     */
    public boolean PlayorRecord=true;
    /**
     * Whether the say-it part shows the translation line txtNative1; the bottom buttons flip it
     * and ButtonClickFour clears it.
     */
    private boolean IsNativeVisible=false;
    /**
     * True only in the write-it part. Each step to a new sentence hides the right sentence again,
     * and the second bottom button only dismisses the keyboard.
     */
    private boolean NowYouWriteIt=false;
    /**
     * True while the say-it part shows the list of saved recordings in place of its text. Most
     * text toggles clear it and reload the part before they act.
     */
    private boolean FlagRecList=false;
	
    /**
     * Switches textWithVideo between two modes: false updates the caption views under the video,
     * and true highlights the current sentence in the table held in textViewArray. clearList sets
     * it back to false on every part change.
     */
    private boolean isTextHighlightOn=false;
    /**
     * While set, textWithVideo searches for a string the table does not hold, so no row is
     * highlighted but the timing still advances.
     */
    private boolean isHighlightOff=false;
	/**
	 * Set when the user goes from the text view back to the video. It keeps SetButtonBackGround
	 * from rewinding mp and keeps the part from reloading the video, so changeView resumes from
	 * the same spot.
	 */
	private boolean isVideoReturnText = false;
	/**
	 * Tick counter shared by recording and playback. 1 starts a run, each tick adds 1, and a value
	 * above 100 ends the run, so a run lasts about 100 ticks.
	 */
	private int progrss=0;
	/**
	 * Length of the recording being played back, in milliseconds. UpdatePlay waits
	 * PlayDurantion/100 per tick, so for example 3000 ms gives a tick every 30 ms and the bar
	 * fills as the clip ends.
	 */
	private int PlayDurantion=0;	
	/**
	 * Zero-based index of the current sentence in learningLanguageListSort. The say/write parts
	 * step it, the Listen part derives it from the solution's audio number, and it names both the
	 * audio file and the recording file.
	 */
	public int position=0;
	/**
	 * In the Read part, the index (0 to 4) into randomQuestionNo of the current question; in the
	 * Listen part, the current sentence index. Both parts set it to -1 before taking the first
	 * entry from countForRepeating.
	 */
	private int count=0;
	/**
	 * Queue of the questions still to answer. Each new question is taken from the head and moved
	 * to the tail, and a right answer removes that tail entry, so a missed question comes back
	 * after the others.
	 */
	private ArrayList<Integer> countForRepeating=null;
	/**
	 * Index of the next TimeList entry that textWithVideo will show; seeking resets it with
	 * getTextPosition.
	 */
	private int whichText=0;
	/**
	 * Static flag read once by onResume: when set, that resume only clears it and leaves the
	 * current part as it is.
	 */
	public static boolean fromHelp = false;
	/**
	 * Screen width in pixels, used as the width of the video surface and of the Read part's text
	 * views.
	 */
	private int videoWidth=0;
	/**
	 * One third of the screen height. The video surface uses it, the bottom bars take a fifth of
	 * it and the Listen banner half of it.
	 */
	private int videoHeight=0;
	/**
	 * Which lesson part is on show, 0 to 7; SetButtonBackGround assigns it.
	 */
	private int whichButton=0;
	/**
	 * Lesson number from the launching intent's "LessonId" extra, 1 when the extra is absent. It
	 * names the video, audio, image and recording files and is the key for progress and notes.
	 */
	private int LessonOrder=1;
	/**
	 * Lesson number used in the database queries, looked up from LessonOrder in intializeView.
	 */
	private int LessonSeqNo=1;
	/*****************************Side Button Menu Ends*******************************************/	
	private int seekForwardTime=5000; // 5 seconds
    /**
     * ButVideoPrev sets this to 7000 before each backward seek, so stepping back moves 7 s while
     * stepping forward moves 5 s.
     */
    private int seekBackwardTime=5000; // 5 seconds
    
    /**
     * Row of the vocabulary list that updateHandler scrolls to after a refresh; -1 until it is
     * set.
     */
    public int ExpendRow=-1;
    /**
     * Last LayGetTheMeaning height seen by the write-it layout listener, so requestLayout runs
     * only when that height changes.
     */
    private int tempHeight=-1;  
    /**
     * Right answers in the current practice part. Reaching 5 ends the Read part, and reaching
     * TotalSentence ends the Listen part.
     */
    private int RightAnsCount=0;
    /**
     * Number of Listen sentences: half the size of PracticeSolution, because each sentence takes
     * an audio-number entry and an answer entry.
     */
    private int TotalSentence=0;
    
    private Utilities utils=null; 
    /**
     * Runs textWithVideo every 500 ms while a video plays; removing its callbacks stops the
     * caption updates.
     */
    private Handler TextVideoHandler=null;
    /**
     * Runs mUpdateTimeTask every 100 ms while media plays; removing its callbacks stops the seek
     * bar updates.
     */
    private Handler VideoHandler=null;
    /**
     * Records the user's voice in the say-it part. A new recorder is made for each recording and
     * released by stopRecording or onPause.
     */
    private MediaRecorder mRecorder=null;
    /**
     * Plays back a saved recording. It is kept apart from mp so that the lesson audio and the
     * recording do not share one player.
     */
    private MediaPlayer mPlayer=null;
    private LessonDescription.RefreshHandler m_redrawHandler=null;
    public MainDatabase myDbHelper=null;
    private AnimationDrawable bubbleAnimation[] = new AnimationDrawable[8];    
    private AnimationDrawable brickAnimation[] = new AnimationDrawable[4];
    private Typeface font=null;
	/**
	 * Holds "isSoundEnable", default true. The sound toggles flip it, and playWrongRight reads it
	 * before playing the answer sounds.
	 */
	public SharedPreferences playSounfPref;
    
    
	private ArrayList<String> SideButtonText=new ArrayList<String>();
	/**
	 * Full sentences of the lesson, one per text row, used for the highlight table and the meaning
	 * list.
	 */
	private ArrayList<String> learningLanguageList=new ArrayList<String>();
	private ArrayList<String> translatedLanguageList=new ArrayList<String>();
	/**
	 * Short sentence forms that line up by index with TimeList, translatedLanguageListSort and
	 * learningLanguageListSortRomanized: entry i is the caption shown from time TimeList[i] and
	 * the text of sentence position i.
	 */
	private ArrayList<String> learningLanguageListSort=new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort=new ArrayList<String>();
	/**
	 * Start times in milliseconds, stored as strings and parsed on each use; getTextPosition and
	 * textWithVideo compare the player position against them.
	 */
	private ArrayList<String> TimeList=new ArrayList<String>();
	/**
	 * Vocabulary entries that contain "WL ", which ButtonClickEight keeps apart from the list
	 * items; the field is public so other classes can read them.
	 */
	public ArrayList<String> TotalLinks = new ArrayList<String>();// for build your vocablary
	/**
	 * Read part: pairs in which entry 2i is the prompt of slot i and entry 2i+1 its 1-based
	 * question number. The Listen part overwrites the list with the random slot order from the
	 * database.
	 */
	private ArrayList<String> PracticeQuestion=new ArrayList<String>();
	/**
	 * Read part: eight entries per question, each option's text at an even offset followed by its
	 * mark at the odd offset; a mark containing "IC" means a wrong option. Listen part: pairs of
	 * audio number and answer text.
	 */
	private ArrayList<String> PracticeSolution=new ArrayList<String>();
	/**
	 * Search results from the database, with learning text and translation alternating.
	 */
	private ArrayList<String> SearchDataList=new ArrayList<String>();	
	/**
	 * Recording numbers parsed from the file names in the lesson's recording folder, listed in the
	 * reverse of the order File.list returned them.
	 */
	private ArrayList<Integer> RecLists=new ArrayList<Integer>();
	
	/**
	 * Holds the two answer sounds; recreated in intializeView and released in onDestroy.
	 */
	private SoundPool soundPool=null;
	/**
	 * -1 until the asset loads; if loading fails, both ids stay -1.
	 */
	private int correctSoundId=-1;
	private int incorrectSoundId=-1;
			
	private Vibrator vibrator=null;
	/**
	 * Length of the vibration, 500 ms, on every checked answer, right or wrong.
	 */
	private long vibrationTime=500;
	private Animation shakeAnimation=null;
	private BuildVocAdapter buildVocAdapter = null;
	public int finalPosition=-1;	
	private RecListAdapter recListAdapter=null;
	/**
	 * One TextView per full sentence, built when the text replaces the video. textWithVideo
	 * searches these views for the current sentence so it can highlight that row and scroll to it.
	 */
	private TextView[] textViewArray=null;
	/**
	 * This holds five question indexes.
	 * Listen uses the first 4 entries as 1-based brick slots. Read indexes it by count, so count
	 * must stay below 5 there.
	 */
	private int[] randomQuestionNo=new int[5];
	/**
	 * bubbleTop does not move anything; its 500 ms delay and 500 ms run only time the swap from
	 * question to answer. bubbleBottom drops the bubbles after a wrong answer.
	 */
	private Animation bubbleTop = null,bubbleBottom=null;
	/**
	 * Set when the previous button is pressed in the say/write parts. onCompletion uses it to grey
	 * the previous button once the first sentence has finished, then clears it.
	 */
	public boolean isNowYouSayItPrev; 
	private Animation brickTop = null,brickBottom=null;
	/**
	 * animInvisible slides the Read answer out, and its end loads the next question; animVisible
	 * slides the answer in; animNoEffect resets the bricks.
	 */
	private Animation animInvisible=null,animVisible=null,animNoEffect=null;
	/**
	 * Time of the latest touch, stamped in dispatchTouchEvent; mUpdateTimeTask hides the video
	 * controls 2 s after it.
	 */
	private long oldTimeOfTouch=0;
	/*****************Romanized Part******************/
	private boolean IsRomanisedVisible=false;
	
	/**
	 * Romanised forms that line up with learningLanguageListSort. The text shown is whatever
	 * follows the first '>' of an entry, parsed as HTML.
	 */
	private ArrayList<String> learningLanguageListSortRomanized=new ArrayList<String>();
	private ArrayList<String> PracticeQuestionRomanized=new ArrayList<String>();	
		
	private Button BottomButRom=null;
	private TextView BottomTxtRom=null;
	private RelativeLayout LayButtonRom =null;
	/* **************************************************** */
	
	public static int fromFullScreenLessonOrder;
	int LessonId=0;
	ImageView restore_btn,ACTFLLogo;
	Button btn_check,btn_aboutus;
	TextView txt_check;
	RelativeLayout check_layout,AllLessons_Layout,sliderLayout,about_us,topbar_aboutus;
	Animation anim;
	Dialog dialog;
	InputMethodManager inputManager;
	/**
	 * Target bounds for the sliding menu. Each slide sets them before its animation, and layoutApp
	 * applies them when the animation ends.
	 */
	AnimParams animParams = new AnimParams();
	LinearLayout lessons,help,contactus,notes,search,settings;
	TextView lessons_text,help_text,contactus_text,notes_text,search_text,settings_text,lessons_header,extras_header;
	/**
	 * The activity itself, so ClickListener can pass it as the animation listener.
	 */
	LessonDescription me = this;
	static boolean leftSlider = true;
	/**
	 * videoScreen1 and videoScreen2 choose what happens when the video of part 1 or part 2
	 * finishes: true reloads the part, false switches to its text. The second bottom button flips
	 * them, and each part sets its own flag back to true. initializeRecordingPosition lets
	 * ButtonClickFour keep the sentence position once.
	 */
	public boolean videoScreen1 = true, videoScreen2 = true, initializeRecordingPosition = true;
	/**
	 * These are static, so their values are shared by every instance of this activity and outlive
	 * any single instance.
	 * true means the next tap on record-play starts playback; each tap flips it.
	 * These fields are static, so they outlive this activity. The move-to-next-lesson values are
	 * set just before this screen opens Hello_Lesson and finishes.
	 */
	public static boolean mStartPlaying = true, moveToNextLesson = false;
	public static int moveToNextLessonNumber = 0;
	public static boolean fromFullScreenVideoClass = false;
	/**
	 * VideoCompleted becomes true once playback is within 1 s of the end. onCompletion records
	 * progress only when it is set, so a video stopped early does not count.
	 */
	public boolean isvideoplaying = false,isplayplay = false,isplaypause = false,VideoCompleted;
	/**
	 * Set by the write-it part so that the next visit to the say-it part resets the top margin of
	 * txtLearning1; ButtonClickFour then clears it.
	 */
	private boolean fromNYW = false;
	/**
	 * isNowYouSayItNext is set when the next button is pressed in the say/write parts;
	 * onCompletion uses it to grey the next button after the last sentence.
	 */
	public boolean writeItCorrect = false,isNowYouSayItNext = false;
	RelativeLayout relativeLayout1_ref,LayAudioControl;
	/**
	 * Each run of intializeView sets it to the current layout's view.
	 */
	public RelativeLayout LayButton3 = null;
	/**
	 * Timer tasks whose work runs on the UI thread: opentask opens the side drawer, and closetask
	 * closes it only if autoCloseDrawer is still set.
	 */
	TimerTask opentask,closetask,playvideofullscreentsak;
	/**
	 * The zip file holding the video and audio, opened on first use by playVideo or PlayAudio and
	 * then reused.
	 */
	ZipResourceFile zrf;
	
	/**
	 * Sound on/off toggles for the listen, read and write-it parts. setSoundImage shows at most
	 * the one for the current part; the write-it part has one at the top and one at the bottom.
	 */
	Button play_on_off_NYR,play_on_off_NYW,play_on_off_NYW_bottom,play_on_off_NYL;
	/**
	 * Result of the last search: entry 0 is the audio data list and entry 1 the texts, with
	 * learning language and translation alternating.
	 */
	private ArrayList<ArrayList<String>> audioSearchData=new ArrayList<ArrayList<String>>();
	private ArrayList<String> audioData=new ArrayList<String>();
	/**
	 * Set when the drawer is opened automatically; closetask closes the drawer only while this is
	 * still true.
	 */
	public boolean autoCloseDrawer = false;

	
	/**
	 * Receives a message from the video loader thread once mp is prepared and shows the big play
	 * button on the UI thread. In part 0 it also calls onClick with a view carrying the big play
	 * id, which opens the full-screen player.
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
	 * Polls mp every 100 ms while media plays. It hides idle controls, sets VideoCompleted and
	 * copies the position to both seek bars.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
        @Override
		public void run() {
        	// hide the video controls two seconds after the last touch
        	if(System.currentTimeMillis()-oldTimeOfTouch>2000){			
				LayVideoControl.setVisibility(View.INVISIBLE);
			}
		  
			// VideoCompleted example: for a 60000 ms video at 59400 ms the gap is 600 ms, under
			// 1000, so it is true; at 58000 ms the gap is 2000 ms and it is false.
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			if(totalDuration-currentDuration<1000)
				VideoCompleted=true;
			else
				VideoCompleted=false;

		  // Updating progress bar
		    int progress = utils.getProgressPercentage(currentDuration, totalDuration);
			videoSeekBar.setProgress(progress);
			audioSeekBar.setProgress(progress);
		    
		    // Reposts itself, so it keeps running until VideoHandler.removeCallbacks is called for
		    // it.
		    VideoHandler.postDelayed(this, 100);
        }
		
     };

     private float StartX=0;
	 private float EndX=0;
	 
	 /**
	  * Every 500 ms, keeps the on-screen text in step with mp: either the caption views under the
	  * video or the highlighted row of the sentence table.
	  */
	 private Runnable textWithVideo = new Runnable() {
	        @Override
	        public void run() {
	        	
	        	// Caption mode: sets the learning, native and romanised captions.
	        	if(!isTextHighlightOn){
	        		try{
			        	long currentDuration = mp.getCurrentPosition();
			        	// Position 0 means playback was rewound or has not started, so the
			        	// captions restart at entry 0.
			        	if(currentDuration==0){
			        		whichText=0;
			        		txtLearning.setText(learningLanguageListSort.get(0));
							txtNative.setText(translatedLanguageListSort.get(0));
							
							// The romanised text is what follows the first '>', after "<br><br/>"
							// has been collapsed to "<br/>". An entry without '>' leaves the
							// previous romanised caption in place.
							int i =learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").indexOf(">");
							if(i!=-1){
								txtRomanised.setText(Html.fromHtml(learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").substring(i+1,learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").length())));
							}
			        	}
			        	else if(whichText<TimeList.size()&&currentDuration>(Integer.parseInt(TimeList.get(whichText)))){			        		
							txtLearning.setText(learningLanguageListSort.get(whichText));
							txtNative.setText(translatedLanguageListSort.get(whichText));
							
							String romanisedStr = learningLanguageListSortRomanized.get(whichText);
							int i =romanisedStr.indexOf(">");	
							if(i!=-1){
								txtRomanised.setText(Html.fromHtml(romanisedStr.substring(i+1,romanisedStr.length())));
							}
							
							whichText++;
						}
	        		}catch(Exception e){}
	        	}
	        	else{
	        		// Highlight mode: marks the current sentence in the table built by BottomBut2
	        		// or onCompletion.
	        		try{	        			
	        			long currentDuration = mp.getCurrentPosition();
	        			if(currentDuration==0){
	        				whichText=0;
	        				String search = learningLanguageListSort.get(whichText);
	        				if(isHighlightOff){
	        					search="No Match";
	        				}
							// At position 0 only row 0 is searched and marked.
							String main = textViewArray[0].getText().toString();
						    int index = main.indexOf(search);
						    Spannable WordtoSpan = new SpannableString(main);
						    
						    // Without the sentence in the line, the line is shown plain.
						    if(index!=-1){
						    WordtoSpan.setSpan(new ForegroundColorSpan(Color.WHITE), index, index + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						    WordtoSpan.setSpan(new BackgroundColorSpan(Color.rgb(26,45,61)),index,index + search.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);					    
						    }
						    textViewArray[0].setText(WordtoSpan);
	        			}
	        			else if(whichText<TimeList.size()&&currentDuration>(Integer.parseInt(TimeList.get(whichText)))){			        		
	        				String search = learningLanguageListSort.get(whichText);
	        				if(isHighlightOff){
	        					search="No Match";
	        				}
	        				
	        				// Each row is first reset to plain text so the previous highlight
	        				// disappears; then each row that contains the sentence gets white text
	        				// on dark blue.
	        				for(int k =0;k<textViewArray.length;k++){
	        					
	        					String main = textViewArray[k].getText().toString();
	        					textViewArray[k].setText(main);
	        					
	        					int index = main.indexOf(search);
	        					if(index!=-1){
		        					Spannable WordtoSpan = new SpannableString(main);
								    
								    WordtoSpan.setSpan(new ForegroundColorSpan(Color.WHITE), index, index + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								    WordtoSpan.setSpan(new BackgroundColorSpan(Color.rgb(26,45,61)),index,index + search.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
								    
								    textViewArray[k].setText(WordtoSpan);
								    								    
								    // Scrolls so the matching row sits near the top. For example,
								    // row 4 on a "b" screen scrolls to 4*60-80 = 160 px, and on a
								    // "c" screen to 4*120-140 = 340 px.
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
		        // Reposts itself, so it keeps running until TextVideoHandler.removeCallbacks is
		        // called for it.
		        TextVideoHandler.postDelayed(this,500);
	        }
	     };
	    
    /**
     * Public handler that refreshes the vocabulary list and scrolls to ExpendRow; any message
     * triggers it.
     */
    public Handler updateHandler= new Handler(){
		public void handleMessage(Message msg) {
			buildVocAdapter.notifyDataSetChanged();
			buildVocList.setSelection(ExpendRow);
		}
	};
	
	
	/**
	 * Setup order matters here: intializeView must find the views before setText and the listeners
	 * below use them. The part itself is loaded later by onResume, from the whichButton chosen
	 * here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.lesson_description);
		
		// The sound toggles must be found before setSoundListeners attaches their listeners.
		play_on_off_NYL= (Button) findViewById(R.id.play_on_off_NYL);
		play_on_off_NYR= (Button) findViewById(R.id.play_on_off_NYR);
		play_on_off_NYW= (Button) findViewById(R.id.play_on_off_NYW);
		
		
		play_on_off_NYW_bottom= (Button) findViewById(R.id.play_on_off_NYW_bottom);
		
		
		playSounfPref = getSharedPreferences("playSounfPref", Context.MODE_PRIVATE);
		
		setSoundListeners();
		
	
		whichButton = 0;
		// The side menu starts closed.
		CommonStrings.menuOut = false;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// LessonOrder is read before intializeView, which uses it for the database lookup and
			// the recording folder.
			LessonOrder = extras.getInt("LessonId", 1);
		}
		isVideoReturnText = false;

		// The screen size is read before intializeView, which sizes txtReadQuestion from
		// videoWidth.
		videoWidth=((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		videoHeight=((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight()/3;

		intializeView();
		 setText();
		  
		 // The say-it part starts at the first sentence, so its previous button starts grey.
		 ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);
		 
		// Chooses the part onResume will load. Coming back from FullScreen opens part 1 of the
		// lesson FullScreen stored, a launch from notes opens the stored part, and anything else
		// opens part 0. The flag is static, so it is cleared at once.
		if(fromFullScreenVideoClass){
			fromFullScreenVideoClass=false;
			LessonOrder=fromFullScreenLessonOrder;
			whichButton=1;
			

		} else if(extras != null && extras.getBoolean("fromNotes")){
			whichButton=extras.getInt("WhichFromNotes");
		}else{
			whichButton=0;
			
		}
		
		
		System.out.println("sd card is "+Environment.getExternalStorageDirectory().getAbsolutePath());	
		
		 
		// A zero-length move: the listener attached below uses only its start and end to swap the
		// question for the answer.
		bubbleTop = new TranslateAnimation(0, 0, 0, 0);
		bubbleTop.setDuration(500);
		bubbleTop.setInterpolator(new AccelerateDecelerateInterpolator());
		bubbleTop.setRepeatCount(0);
		bubbleTop.setStartOffset(500);
		
		animNoEffect = AnimationUtils
				.loadAnimation(this, R.anim.translate_no_effect);
		
		// Drops the bubbles 550 px in 800 ms after a 1 s pause, when a wrong answer is shown.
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
		// Bricks fall for 1 s after a 1 s pause; the drop distance grows with the screen size
		// class, from 550 px on "a" to 850 px on "d".
		brickBottom.setDuration(1000);
		brickBottom.setInterpolator(new LinearInterpolator());
		brickBottom.setRepeatCount(0);
		brickBottom.setStartOffset(1000);

		// Slides the answer 750 px to the right over 1 s after a 1 s pause.
		animInvisible = new TranslateAnimation(0, 750, 0, 0);
		animInvisible.setDuration(1000);
		animInvisible.setInterpolator(new LinearInterpolator());
		animInvisible.setRepeatCount(0);
		animInvisible.setStartOffset(1000);

		animInvisible.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

				// The answer's width collapses as the slide starts, so the question alone fills
				// the row for the next round.
				txtReadAnswer.getLayoutParams().width = 0;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The slide-out ends a right answer in the Read part, so the next question is
				// loaded here.
				setNextPartRead();
			}
		});

		// start visible
		animVisible = new TranslateAnimation(750, 0, 0, 0);
		// Slides the answer in from 750 px over 1 s after a 1 s pause; bubbleTop starts it.
		animVisible.setDuration(1000);
		animVisible.setInterpolator(new LinearInterpolator());

		animVisible.setStartOffset(1000);
		animVisible.setRepeatCount(0);

		
		
		
		// Right answer in the Read part. When bubbleTop starts, both texts get full width and the
		// answer slides in; when it ends, the bubbles are hidden and animInvisible slides the
		// answer out, and that slide's end loads the next question.
		bubbleTop.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {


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
				for (int i = 0; i < 8; i++)
					bubble[i].setVisibility(View.INVISIBLE);
				txtReadAnswer.startAnimation(animInvisible);
			}
		});

		// Wrong answer: after the bubbles fall they are hidden and the question cleared, and the
		// next question loads 500 ms later. The missed question stays in the queue and returns
		// after the others.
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
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						setNextPartRead();
						System.gc();
					}
				}, 500);
			}
		});

		// Fires when a falling brick's animation ends and loads the next sentence or the next
		// part.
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

		// Seeks the recording being played back when the user lets go of the progress bar. While
		// recording, PlayorRecord is true and the drag is ignored; errors, such as a missing
		// player, are swallowed.
		progressHorizontal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						if(!PlayorRecord){
						
          			progrss = seekBar.getProgress();
                    try{
						int totalDuration = mPlayer.getDuration();
						// utils turns the bar's 0-100 value into a position within the recording's
						// duration.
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
		
		// Any edit in the write-it field turns the check label and the typed text grey again.
		edtWriteIt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				txt_check.setTextColor(Color.parseColor("#555555"));
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				edtWriteIt.setTextColor(Color.parseColor("#555555"));
				// The right/wrong mark is hidden until the next check.
				butRightWrong.setVisibility(View.INVISIBLE);

			}
		});
		
		
		topbar_aboutus= (RelativeLayout) findViewById(R.id.topbar_aboutus);
		relativeLayout1_ref= (RelativeLayout) findViewById(R.id.relativeLayout1_ref);
		LayAudioControl= (RelativeLayout) findViewById(R.id.LayAudioControl);
		LayWriteIt= (RelativeLayout) findViewById(R.id.LayWriteIt);
		
		
		// In the write-it part, shows or collapses the top bars depending on the available height
		edtWriteIt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		   @Override
		   public void onGlobalLayout() {
			   
			   	if(whichButton==4){
			   	
			   		RelativeLayout.LayoutParams audio_layout = (RelativeLayout.LayoutParams) LayAudioControl.getLayoutParams();
			   		RelativeLayout.LayoutParams editTextLay = (RelativeLayout.LayoutParams) LayWriteIt.getLayoutParams();

			   	
			   	if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
				{
				   int h=LayGetTheMeaning.getHeight();
				// Example on "a": a height of 180 is under 200, so the header bars collapse.
				if(h>200){
					LayLessonPart.getLayoutParams().height = 60;
					topbar_aboutus.getLayoutParams().height = 40;
					relativeLayout1_ref.getLayoutParams().height = 330;
					
					play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
					play_on_off_NYW.setVisibility(View.GONE);
					
					if(playSounfPref.getBoolean("isSoundEnable", true)==true){
						play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_on);
					}else{
					play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_off);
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
				// requestLayout runs only when the height has changed. Calling it on every pass
				// would start another layout pass and call this listener again.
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
							play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_on);
						}else{
						play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_off);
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
							play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_on);
						}else{
						play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_off);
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
		 

		// Pausing as the drawer starts to move stops the video and both polling tasks while the
		// menu covers the screen.
		mDrawer.setOnDrawerScrollListener(new MultiDirectionSlidingDrawer.OnDrawerScrollListener() {

			@Override
			public void onScrollStarted() {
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
		
		// Posts to the UI thread, because a TimerTask runs on its Timer's own thread and views may
		// only be touched on the UI thread.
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

		// Like opentask, this runs its work on the UI thread; the drawer closes only if no one has
		// cleared autoCloseDrawer in the meantime.
		closetask=new TimerTask() {

            @Override
            public void run() {
               runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	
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
	
	/*
	 * checkRightOrWrongRead(int bublePos)
	 * Checks the clicked bubble in the Read section. A solution not marked "IC" is right:
	 * the bubbles animate, the right bubble moves up and its text is shown as the answer.
	 * Otherwise all bubbles are coloured red and fall down.
	 */
	private void checkRightOrWrongRead(int bublePos){
		// The whole check is wrapped so that a NullPointerException is printed instead of ending
		// the activity.
		try {
			// Auto scrolling stops so the bubbles stay still while the result animates.
			stopAutoScrolling();
			// Clicks are removed from all bubbles so that no second answer can be given during the
			// animation; addBubbleList sets them again for the next question.
			for(int i=0;i<8;i++){
				bubble[i].setOnClickListener(null);
				System.gc();
			}
			
			int position = 0;
			// Reads the mark of the chosen option. For example, count 1 with randomQuestionNo[1] =
			// 3 and bubble 2 reads entry 3*8+2*2+1 = 29. A mark without "IC" is right. Bubbles i
			// and i+4 arrive here with the same bublePos, so either copy gives the same result.
			if(PracticeSolution.get(randomQuestionNo[count]*8+bublePos*2+1).indexOf("IC") == -1){
				position = bublePos+4;

				playWrongRight(true);
				
				countForRepeating.remove(countForRepeating.size()-1);	// Remove From Repeating List When Answer Is Right 
				// Feeds the "n/5" counter shown next; the total is fixed at 5 because the Read
				// part always queues five questions.
				RightAnsCount++;
				//It is used for update count in Practice Read Section. 
				txtRightQuestion.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>"+"/"+"<font color=\"WHITE\">5</font>"));
				
				Drawable d = getResources().getDrawable(R.drawable.transparent);
				
				// A new array, so this round does not reuse the previous round's animations.
				bubbleAnimation =null;
				bubbleAnimation = new AnimationDrawable[8];
				for(int i=0;i<8;i++){
					// Bubble i and bubble i+4 use the same animation drawable, picked from
					// buble_animation1 to 4 by i%4+1.
					int id = getResources().getIdentifier("buble_animation"+(i%4+1), "drawable",CommonStrings.StringCommonPkg);
					bubble[i].setBackgroundResource(id);
					bubbleAnimation[i] = (AnimationDrawable) bubble[i].getBackground();
					/* Add Frame with resource d in specific Bubble Means at that SpecificBubble Position After Completing All Frames Of AnimationDrawable 
					 * the Requested Resource Shall Be Kept.
					 * For Example At Position 1 After Completing All Frames of Animations At That Position It Will Display The Resouce d And It Is Not Vanish. */
					if(i==7)
						bubbleAnimation[bublePos].addFrame(d, 200);
					
					bubbleAnimation[i].start();
					// The chosen bubble runs bubbleTop, whose listener slides the answer in and,
					// at the end, hides the bubbles and moves on.
					bubble[bublePos].startAnimation(bubbleTop);//Right Animation..... 
					
					// Both copies of the chosen option turn green and bold.
					bubble[bublePos].setTextColor(Color.rgb(64, 114, 44));
					bubble[bublePos+4].setTextColor(Color.rgb(64, 114, 44));
					bubble[bublePos].setTypeface(font, Typeface.BOLD);
					bubble[bublePos+4].setTypeface(font, Typeface.BOLD);
					
					txtReadAnswer.setText(bubble[bublePos].getText());
					txtReadAnswer.setTextColor(Color.rgb(64, 114, 44));
					
					// Only the first line of the bubble text is shown as the answer
					// Text without a line break is kept whole.
					txtReadAnswer.setText(bubble[bublePos].getText().toString().trim().split("\n")[0]);
					
					// Text sizes per screen size class; on "a" the question is also made smaller
					// and centred.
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
				// At five right answers the Read part, number 6, is recorded as done, and the bar
				// shows the new percentage.
				if(RightAnsCount==5)
				{
					int progress = CommonStaticFunction.setProgress(this, LessonOrder, 6);
					progressLesson.setProgress(progress);
					System.out.println("progress :: "+progress);
					progressLesson.setText(progress);
				}
			}
			else{
				// Wrong answer: every bubble turns red and falls with bubbleBottom, whose listener
				// loads the next question.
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

	/**
	 * Loads the next Read question while fewer than five answers are right, and otherwise moves on
	 * to the Listen part. ButtonClickSix calls it first, and the end of each answer animation
	 * calls it after that.
	 */
	protected void setNextPartRead(){
		try {
			if(RightAnsCount<5){
				// Rotation example: with the queue [0,1,2,3,4], count becomes 0 and the queue
				// becomes [1,2,3,4,0]; a right answer then removes the trailing 0.
				count = countForRepeating.get(0);
				countForRepeating.remove(0);
				countForRepeating.add(count);
				// addBubbleList reads count, so count must be set first.
				addBubbleList();
				txtRightQuestion.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>"+"/"+"<font color=\"WHITE\">5</font>"));
				
				// The question takes the whole row and the answer none, until a right answer
				// widens the answer.
				txtReadQuestion.getLayoutParams().width = videoWidth;
				txtReadAnswer.getLayoutParams().width = 0;
				txtReadQuestion.requestLayout();
				txtReadAnswer.requestLayout();
				int textSize = 12;
				try
				{
					// The prompt of slot count is entry count*2; its second line is shown in blue.
					if(PracticeQuestion.size()>0 && PracticeQuestion!=null)
					{
				      	/*
				      	 * str[0] - first line of the question
				      	 * str[1] - second line, shown highlighted
				      	 */
					    String[] str = PracticeQuestion.get(count*2).split("<br>");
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
				// All five right: move on to part 6, the Listen part, with the flipper's
				// slide-left animation.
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
		// Clicks are removed so that a second brick cannot be chosen while this answer animates;
		// setNextPartListen sets them again.
		for(int i=0;i<4;i++){
			butText[i].setOnClickListener(null);
			System.gc();
		}
		
		// Right when the chosen brick's text equals the current sentence's answer entry,
		// count*2+1.
		if(PracticeSolution.get(count*2+1).equals(butText[bublePos].getText())){
			playWrongRight(true);
			
			countForRepeating.remove(countForRepeating.size()-1);	// Remove From Repeating List When Answer Is Right 
			
			butText[bublePos].setTextColor(Color.rgb(64, 114, 44));

			RightAnsCount++;
			// The counter shows right answers out of TotalSentence, green over white.
			txtRightListen.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>"+"/"+"<font color=\"WHITE\">"+TotalSentence+"</font>"));
			
			brickAnimation=null;
			brickAnimation= new AnimationDrawable[4];
			for(int i=0; i<4; i++){
				
				// Running animations are cleared before the new ones start.
				butText[i].clearAnimation();
				
				// Every other brick falls with brickBottom, whose listener loads the next sentence
				// when the fall ends.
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
			
			// All sentences right: the Listen part, number 7, is recorded as done.
			if(RightAnsCount==TotalSentence)
			{
				int progress = CommonStaticFunction.setProgress(this, LessonOrder, 7);
				progressLesson.setProgress(progress);
				progressLesson.setText(progress);
			}
		}
		else{
			// Wrong: every brick turns red, becomes clickable again and falls. The fall's listener
			// loads the next sentence, and the missed one stays in the queue.
			playWrongRight(false);
			
			for(int i=0; i<4; i++){
				butText[i].setTextColor(Color.rgb(169, 9, 9));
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
			// Four random slot numbers, 1-based from 1 to 4, are read from the database for this
			// sentence.
			myDbHelper.openDB();
			PracticeQuestion = myDbHelper.getRandomArray();
			myDbHelper.CloseDB();
			for(int i=0;i<4;i++)
				randomQuestionNo[i] = Integer.parseInt(PracticeQuestion.get(i));
			
			// The next sentence is taken from the head of the queue and moved to its tail.
			count = countForRepeating.get(0);
			countForRepeating.remove(0);
			countForRepeating.add(count);
			
			
			// Each brick is reset: no motion, blue text, plain background, clickable and visible.
			for(int i=0; i<4; i++){
				butText[i].clearAnimation();
				butText[i].startAnimation(animNoEffect);
				
				butText[i].setTextColor(Color.rgb(35,69,97));
				butText[i].setOnClickListener(this);
				butText[i].setBackgroundResource(R.drawable.brick_bg);
				butText[i].setVisibility(View.VISIBLE);
				// Brick i's answer goes to slot randomQuestionNo[i]-1 and is the answer of
				// sentence count+i, wrapped by % (TotalSentence*2). Example: with 6 sentences,
				// count 4 and i 3 read entry ((4+3)*2+1)%12 = 3, the answer of sentence 1. i = 0
				// is the current sentence, so the right answer lands in slot randomQuestionNo[0].
				// With fewer than four sentences the wrap repeats answers.
				butText[(randomQuestionNo[i]-1)].setText(PracticeSolution.get(((count+i)*2+1)%(TotalSentence*2)));
			}
		}
		else {
			// All sentences right: move on to part 7, the vocabulary part.
			whichButton++;	
			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_in));
			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,R.anim.push_left_out));
	    	mFlipper.startFlipping();
			SetButtonBackGround(whichButton);
			WhichButtonClick(whichButton);	
			// The next part is on show, so the finished sentence is not played again.
			return;
		}
		
		try {
			// The even entry holds the 1-based audio number, and position keeps it 0-based. A
			// parse failure is caught and skips playback.
			position = Integer.parseInt(PracticeSolution.get(count*2))-1;
			PlayAudio("true");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Initialize all Views
     */
    private void intializeView() {
    	
        // The handlers are made on the UI thread, so the tasks posted to them run there.
        VideoHandler = new Handler();
        TextVideoHandler=new Handler();
        
        utils = new Utilities();
        /*Initialize the database helper */
        myDbHelper = new MainDatabase(this);
        m_redrawHandler = new RefreshHandler();
        // The players of an earlier run of this method are released before they are replaced.
        if (mPlayer != null) mPlayer.release();
        if (mp != null) mp.release();
        mPlayer = new MediaPlayer();
        // A fresh player for the lesson media; its listeners are set below, once the database
        // calls are done.
        mp = new MediaPlayer();
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		// LessonSeqNo and the side-button labels must be loaded before the label loop below reads
		// SideButtonText.
		myDbHelper.openDB();
		LessonSeqNo = myDbHelper.getLessonNumber(LessonOrder);
		SideButtonText = myDbHelper.getSideButton();
		myDbHelper.CloseDB();
		mp.setOnCompletionListener(this);
		mp.setOnErrorListener(this);
		mp.setOnInfoListener(this);
		mp.setOnPreparedListener(this);
		mp.setOnVideoSizeChangedListener(this);
		
		lessons_text = (TextView) findViewById(R.id.lessons_text);
		notes_text = (TextView) findViewById(R.id.notes_text);
		search_text = (TextView) findViewById(R.id.search_text);
		contactus_text = (TextView) findViewById(R.id.contactus_text);
		settings_text = (TextView) findViewById(R.id.settings_text);
		help_text = (TextView) findViewById(R.id.help_text);
		
		lessons_header = (TextView) findViewById(R.id.lessons_header);
		extras_header = (TextView) findViewById(R.id.extras_header);
		
		txtRomanised= (TextView) findViewById(R.id.txtRomanised);
		txtRomanised1= (TextView) findViewById(R.id.txtRomanised1);
		
		LayButtonRom = (RelativeLayout) findViewById(R.id.LayButtonRom);
		BottomButRom = (Button) findViewById(R.id.BottomButRom);
		BottomTxtRom = (TextView) findViewById(R.id.BottomTxtRom);
		
		check_layout = (RelativeLayout) findViewById(R.id.check_layout);
		btn_check = (Button) findViewById(R.id.btn_check);
		
		txt_check = (TextView) findViewById(R.id.txt_check);
		txt_check.setOnClickListener(this);
		
        mDrawer=(MultiDirectionSlidingDrawer)findViewById(R.id.drawer);
        
        slide=(SlidingDrawer)findViewById(R.id.slideMenu);
        sliderHandle=(ImageView)findViewById(R.id.sliderhandle);
        actflLogo=(ImageView)findViewById(R.id.ACTFLLogo);
        butFlag=(Button)findViewById(R.id.ButFlag);
        txtLessonProgress=(TextView)findViewById(R.id.txtLessonProgress);
        progressLesson=(TextProgressBar)findViewById(R.id.progressLesson);
        
        txtRightQuestion=(TextView)findViewById(R.id.txtRightQuestion);
        txtRightListen=(TextView)findViewById(R.id.txtRightListen);
        txtRecord=(TextView)findViewById(R.id.txtRecord);
        txtLearning=(TextView)findViewById(R.id.txtLearning);
        txtLearning1=(TextView)findViewById(R.id.txtLearning1);
        txtNative1=(TextView)findViewById(R.id.txtNative1);
        txtNative=(TextView)findViewById(R.id.txtNative);
        
        txtReadQuestion=(AutoResizeTextView)findViewById(R.id.txtReadQuestion);
        (txtReadQuestion).getLayoutParams().width=videoWidth;

        txtReadAnswer=(AutoResizeTextView)findViewById(R.id.txtReadAnswer);
        
        // Builds the eight part labels: parts 0, 5 and 6 come from the localized strings (entries
        // 40, 93 and 94), parts 1-4 from SideButtonText entries 0-3, and part 7 from its entry 4.
        // add(i, ...) inserts, so on a later run the new labels go in front of the old ones and
        // get(i) returns the newest.
        int butLen=SideButton.length;
    	for(int i=0;i<butLen;i++){
    		if(i == 0){
    			CommonStrings.lessonPartText.add(i, CommonStrings.localizedList.get(40));
			}else if(i == 1){
				CommonStrings.lessonPartText.add(i, SideButtonText.get(i-1));
			}
			else if(i == 2){
				CommonStrings.lessonPartText.add(i, SideButtonText.get(i-1));
			}
			else if(i == 3){
				CommonStrings.lessonPartText.add(i, SideButtonText.get(i-1));
			}
			else if(i == 4){
				CommonStrings.lessonPartText.add(i, SideButtonText.get(i-1));
			}
			else if(i == 5){
				CommonStrings.lessonPartText.add(i, CommonStrings.localizedList.get(93));
			}
			else if(i == 6){
				CommonStrings.lessonPartText.add(i, CommonStrings.localizedList.get(94));
				
			}
			else if(i == 7){
				CommonStrings.lessonPartText.add(i, SideButtonText.get(4));
			}
    	}
    	
    	// Side buttons are found by the resource names Button1 to Button8 in the common package.
    	for( int i=0;i<butLen;i++){
    		int resID=this.getResources().getIdentifier("Button"+(i+1), "id", CommonStrings.StringCommonPkg);
    		SideButton[i]=(Button)findViewById(resID);
    		SideButton[i].setOnClickListener(this);
    	}
    	
    	for( int i=0;i<4;i++){
    		int resID=this.getResources().getIdentifier("butText"+(i+1), "id", CommonStrings.StringCommonPkg);
    		butText[i]=(Button)findViewById(resID);
    		butText[i].setOnClickListener(this);
    		butText[i].setTypeface(font);
    	}
    	
        ButPrevPart=(ImageView)findViewById(R.id.ButPrevPart);
        txtLessonPart=(TextView)findViewById(R.id.txtLessonPart);
        ButNextPart=(ImageView)findViewById(R.id.ButNextPart);
        
        mFlipper=(ViewFlipper)findViewById(R.id.flipper);
        
        LayLessonPart=(RelativeLayout)findViewById(R.id.LayLessonPart);
        LayLessonVideo=(RelativeLayout)findViewById(R.id.LayLessonVideo);
        LayGetTheMeaning=(RelativeLayout)findViewById(R.id.LayGetTheMeaning);
        LayHowToWrite=(RelativeLayout)findViewById(R.id.LayHowToWrite);
        LayVideoControl=(RelativeLayout)findViewById(R.id.LayVideoControl);
        LayListView=(RelativeLayout)findViewById(R.id.layListView);
        LayRecord=(RelativeLayout)findViewById(R.id.LayRecord);
        LayBuildYourVoc=(RelativeLayout)findViewById(R.id.LayBuildYourVoc);
        LayNowYouReadIt=(RelativeLayout)findViewById(R.id.LayNowYouReadIt);
        LayNowYouListenIt=(RelativeLayout)findViewById(R.id.LayNowYouListenIt);
        scrollHowToWrite=(ScrollView)findViewById(R.id.scrollHowToWrite);
        tableHowToWrite=(TableLayout)findViewById(R.id.tableHowToWrite);
        
        LayBottomButton=(LinearLayout)findViewById(R.id.LayBottomButton);
        LayButton1=(RelativeLayout)findViewById(R.id.LayButton1);
        LayButton2=(RelativeLayout)findViewById(R.id.LayButton2);
        LayButton3=(RelativeLayout)findViewById(R.id.LayButton3);
        
        LayBanner = (RelativeLayout)findViewById(R.id.LayBanner);
        
        ButListenPlay=(Button)findViewById(R.id.ButListenPlay);
        
        butRightWrong=(Button)findViewById(R.id.butRightWrong);
        
        buildVocList=(ListView)findViewById(R.id.buildVocList);
        
        surfaceView=(SurfaceView)findViewById(R.id.videoLesson);
        // The surface holder receives the video frames, and this activity gets its callbacks.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        butPrev=(Button)findViewById(R.id.ButVideoPrev);
        butPlayPlay=(Button)findViewById(R.id.ButVideoPlayPlay);
        butPlay=(Button)findViewById(R.id.ButVideoPlay);
        butNext=(Button)findViewById(R.id.ButVideoNext);
        butDone=(Button)findViewById(R.id.But_Video_Done);
        videoSeekBar=(SeekBar)findViewById(R.id.video_seekBar);
        videoSeekBar.setOnSeekBarChangeListener(this);
        videoSeekBar.setOnTouchListener(null);
        
        audioSeekBar=(SeekBar)findViewById(R.id.audioSeekBar);
        audioSeekBar.setOnSeekBarChangeListener(this);
        
        ButAudioPrev=(Button)findViewById(R.id.ButAudioPrev);
        ButAudioPlay=(Button)findViewById(R.id.ButAudioPlay);
        ButAudioNext=(Button)findViewById(R.id.ButAudioNext);
        
        BottomBut1=(Button)findViewById(R.id.BottomBut1);
        BottomBut2=(Button)findViewById(R.id.BottomBut2);
        BottomBut3=(Button)findViewById(R.id.BottomBut3);
        BottomTxt1=(TextView)findViewById(R.id.BottomTxt1);
        BottomTxt2=(TextView)findViewById(R.id.BottomTxt2);
        BottomTxt3=(TextView)findViewById(R.id.BottomTxt3);
        
        edtWriteIt=(EditText)findViewById(R.id.edtWriteIt);
        edtWriteItTemp=findViewById(R.id.edtWriteItTemp);
        
        ButStartRecord=(Button)findViewById(R.id.ButStartRecord);
        ButRecordPlay=(Button)findViewById(R.id.ButRecordPlay);
        ButRecordCheck=(Button)findViewById(R.id.ButRecordCheck);
        
        progressHorizontal=(SeekBar)findViewById(R.id.progress_horizontal);
        progressCommon=(ProgressBar)findViewById(R.id.progressCommon);
        
        scrollViewBubble=(ScrollView)findViewById(R.id.scrollViewBubble);
        LayBubbles=(RelativeLayout)findViewById(R.id.LayBubbles);
        LayLinearBubble=(LinearLayout)findViewById(R.id.LayLinearBubble);
        scrollViewBubble.setVerticalScrollBarEnabled(false);
        
        about_us = (RelativeLayout) findViewById(R.layout.about_us);
        sliderLayout = (RelativeLayout) findViewById(R.id.sliderLayout);
        AllLessons_Layout = (RelativeLayout) findViewById(R.id.AllLessons_Layout);
        
        (AllLessons_Layout.findViewById(R.id.btn_aboutus)).setOnClickListener(new ClickListener());
        
        lessons = (LinearLayout) findViewById(R.id.lessons);
        notes = (LinearLayout) findViewById(R.id.notes);
        search = (LinearLayout) findViewById(R.id.search);
        contactus = (LinearLayout) findViewById(R.id.contactus);
        settings = (LinearLayout) findViewById(R.id.settings);
        help=(LinearLayout) findViewById(R.id.help);
        
        restore_btn = (ImageView) findViewById(R.id.restore_btn);
        ACTFLLogo = (ImageView) findViewById(R.id.ACTFLLogo);
        
        lessons.setOnClickListener(this);
        notes.setOnClickListener(this);
        search.setOnClickListener(this);
        contactus.setOnClickListener(this);
        settings.setOnClickListener(this);
        help.setOnClickListener(this);
        restore_btn.setOnClickListener(this);
        ACTFLLogo.setOnClickListener(this);
        
        // The bubble view consumes every touch so the user cannot scroll it
        scrollViewBubble.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
        
        ButPrevPart.setOnClickListener(this);
        ButNextPart.setOnClickListener(this);
        butPrev.setOnClickListener(this);
        butPlayPlay.setOnClickListener(this);
        butPlay.setOnClickListener(this);
        butNext.setOnClickListener(this);
        butDone.setOnClickListener(this);
        // The part header takes touches for swipes; onTouch records their x positions.
        LayLessonPart.setOnTouchListener(this);
        
        ButAudioPrev.setOnClickListener(this);
        ButAudioPlay.setOnClickListener(this);
        ButAudioNext.setOnClickListener(this);
        
        LayButton1.setOnClickListener(this);
        LayButton2.setOnClickListener(this);
        LayButton3.setOnClickListener(this);
        
        BottomBut1.setOnClickListener(this);
        BottomBut2.setOnClickListener(this);
        BottomBut3.setOnClickListener(this);
        
        BottomButRom.setOnClickListener(this);
        
        ButStartRecord.setOnClickListener(this);
        ButRecordPlay.setOnClickListener(this);
        ButRecordCheck.setOnClickListener(this);
        edtWriteIt.setOnClickListener(this);
        
        ButListenPlay.setOnClickListener(this);
		
        // The volume keys adjust the music stream, which both the lesson media and the answer
        // sounds use.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // The sound pool of an earlier run of this method is released before it is replaced.
        if (soundPool != null) soundPool.release();
        // Up to 10 sounds can play at once on the music stream.
        soundPool=new SoundPool(10,AudioManager.STREAM_MUSIC,0);
        
        try {
            // Load the correct / incorrect answer sounds from the assets
            AssetManager assetManager = getAssets();
            AssetFileDescriptor descriptorCorrect = assetManager.openFd("correct.mp3");
            AssetFileDescriptor descriptorInCorrect = assetManager.openFd("incorrect.mp3");
            
            correctSoundId = soundPool.load(descriptorCorrect,1);
            incorrectSoundId = soundPool.load(descriptorInCorrect,1);
            // The descriptors are closed once load has returned the ids.
            descriptorCorrect.close();
            descriptorInCorrect.close();
        }
        catch(IOException e){
            // the sounds are skipped if the files can not be loaded
        }
        
        // Each lesson's recordings go into their own folder. mkdirs creates it and any missing
        // parents, and does nothing if it already exists.
        File soundDirectory = new File(CommonStrings.RecordingPath+LessonOrder+"/");
		
		soundDirectory.mkdirs();
		
    }
	
	/**
	 * Set Text And Typeface Method
	 */
	private void setText() {
		
		// Menu labels are taken from fixed indexes of CommonStrings.localizedList.
		lessons_header.setText(CommonStrings.localizedList.get(85));
		extras_header.setText(CommonStrings.localizedList.get(64));
		lessons_text.setText(CommonStrings.localizedList.get(85));
		notes_text.setText(CommonStrings.localizedList.get(86));
		search_text.setText(CommonStrings.localizedList.get(87));
		contactus_text.setText(CommonStrings.localizedList.get(22));
		settings_text.setText(CommonStrings.localizedList.get(24));
		help_text.setText(CommonStrings.localizedList.get(23));
		
		
		txtLessonProgress.setTypeface(font);
		// The bold default typeface replaces font on this label.
		txtLessonProgress.setTypeface(Typeface.DEFAULT_BOLD);
		
		txtLessonPart.setTypeface(font);
		butDone.setTypeface(font);
		
		txtRecord.setTypeface(font);
		
		BottomTxt1.setTypeface(font);
		BottomTxt2.setTypeface(font);
		BottomTxt3.setTypeface(font);
		
		txtRomanised1.setTypeface(font);
		txtRomanised.setTypeface(font);
		
		// On "a" screens the bottom labels and the record label are bold.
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
		
		for(int i=0;i<SideButton.length; i++) {
			
			// The labels come from lessonPartText, so setText must run after intializeView has
			// filled it.
			SideButton[i].setText(CommonStrings.lessonPartText.get(i));
			SideButton[i].setTypeface(font);
			SideButton[i].setTextColor(Color.parseColor("#ffffff"));
			
			
		}
		
		txtLessonProgress.setText(CommonStrings.localizedList.get(60)+": ");
		
		// getLessonProgress returns the number of finished parts, and the next line turns that
		// into a percentage of 8: for example, 5 parts give (int)(5/8.0*100) = 62.
		int progress = CommonStaticFunction.getLessonProgress(this, LessonOrder);
		
		// a lesson has 8 parts; convert the completed parts to a percentage
		progress = (int) ((progress/8.0)*100.0);
		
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
		
		// Caps the auto-resizing text views at a size of 50.
		txtReadQuestion.setMaxTextSize(50);
		txtReadAnswer.setMaxTextSize(50);

	}
	
	/**
	 * Moves the side layout to the bounds in animParams and clears both animations, so the place
	 * where the fill-after slide stopped becomes the real layout. The menuOut argument is not
	 * read.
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

	/**
	 * Both menu layouts are made visible while the menu slides.
	 */
	public void onAnimationStart(Animation animation) {
		
		System.out.println("onAnimationStart");
		AllLessons_Layout.setVisibility(View.VISIBLE);
		sliderLayout.setVisibility(View.VISIBLE);
		if(CommonStrings.menuOut) {
			 
		}
		
	}
	
	/**
	 * End of a menu slide: menuOut is flipped, so each finished slide toggles between open and
	 * closed, and the layout is moved to its new bounds.
	 */
	public void onAnimationEnd(Animation animation) {
		AllLessons_Layout.setVisibility(View.VISIBLE);
		sliderLayout.setVisibility(View.VISIBLE);
		System.out.println("onAnimationEnd");
		CommonStrings.menuOut = !(CommonStrings.menuOut);
		layoutApp(CommonStrings.menuOut);
		
	}
	
	/**
	 * Makes the help entry of the side menu slide the menu through ClickListener; the part
	 * argument is not read.
	 */
	public void helpCallForLessonDesc(int part){
		sliderLayout.findViewById(R.id.help).setOnClickListener(new ClickListener());
	}
	
	/**
	 * Back finishes this screen from any part; both branches do the same thing.
	 */
	public boolean onKeyDown( int keyCode, KeyEvent event ) {

		boolean handled = false;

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

	@Override
	public void onClick(View v) {

		// Before any side-menu entry acts, playing media is paused and both polling tasks stop.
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
		// Ids i and i+4 show the same option, so both map to the same bublePos.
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
		// Third bottom button. In part 1 it toggles the highlighting; in the say-it part it shows
		// or hides the list of recordings; elsewhere it shows the learning, translated and
		// romanised text together.
		case R.id.LayButton3:
			if (whichButton == 1) {
				highLightTextOnOff();
			} else {
				if (whichButton == 3) {
					// Hiding the list reloads the part with initializeRecordingPosition off, so
					// the current sentence is kept.
					if (FlagRecList) {
						initializeRecordingPosition = false;
						FlagRecList = false;
						SetButtonBackGround(3);
						ButtonClickFour();
					} else {
						// Recording numbers come from the file names, for example "3.3gp" gives 3;
						// the folder is read again on each tap.
						String strDir = CommonStrings.RecordingPath + LessonOrder;
						String[] recfiles = new File(strDir).list();
						RecLists.clear();
						// list() returns null when the folder is missing, so a missing folder and
						// an empty one both show the alert.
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

					// If the translation is showing it is hidden; otherwise all three texts of the
					// current sentence are shown.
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
								String romanisedStr = learningLanguageListSortRomanized.get(position);
								int i = romanisedStr.indexOf(">");
								if (i != -1) {
									txtRomanised1.setText(Html.fromHtml(romanisedStr.substring(i + 1, romanisedStr.length())));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

			break;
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
								String romanisedStr = learningLanguageListSortRomanized.get(position);
								int i = romanisedStr.indexOf(">");
								if (i != -1) {
									txtRomanised1.setText(Html.fromHtml(romanisedStr.substring(i + 1, romanisedStr.length())));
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
			// Romanisation toggle for the say-it part; showing it first closes the recordings list
			// if that is open.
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

					String romanisedStr = learningLanguageListSortRomanized.get(position);
					int i = romanisedStr.indexOf(">");
					if (i != -1) {
						txtRomanised1.setText(Html.fromHtml(romanisedStr.substring(i + 1, romanisedStr.length())));
					}
				}

				BottomButRom.setBackgroundResource(R.drawable.hide_text_romanised);
				txtRomanised1.setVisibility(TextView.VISIBLE);
			}
			break;

		case R.id.Button1:
			// Side buttons: each highlights its button, sets whichButton and loads its part.
			// isVideoReturnText is cleared so the part starts its video from the beginning.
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
			// Going to the say-it or write-it part rewinds and pauses mp and zeros both bars.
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
			// Each tap toggles recording of the current sentence's file.
			mFileName = CommonStrings.RecordingPath + LessonOrder + "/" + (position + 1) + ".3gp";
			PlayorRecord = true;
			onRecord(mStartRecording);
			mStartRecording = !mStartRecording;
			break;

		case R.id.ButRecordPlay:
			// Each tap toggles playback of the current sentence's recording; PlayorRecord false
			// makes RefreshHandler drive UpdatePlay.
			mFileName = CommonStrings.RecordingPath + LessonOrder + "/" + (position + 1) + ".3gp";
			PlayorRecord = false;
			onPlay(mStartPlaying);
			mStartPlaying = !mStartPlaying;
			break;

		case R.id.ButRecordCheck:
			// Replays the current sentence's audio.
			PlayAudio("true");
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
			break;

		case R.id.edtWriteIt:
			// Tapping the write field collapses the header and moves the sound toggle to the top.
			// ButtonClickFive later gives the field its own click listener.
			LayLessonPart.getLayoutParams().height = 0;
			butRightWrong.setVisibility(Button.INVISIBLE);
			edtWriteIt.setTextColor(Color.parseColor("#555555"));
			play_on_off_NYW.setVisibility(View.VISIBLE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			break;

		case R.id.txt_check:
			// Checks the typed text against the current sentence, ignoring punctuation and case.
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
			// Shows or hides the learning-language line of the current sentence. Showing it first
			// closes the recordings list and refreshes the romanised line.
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

						String romanisedStr = learningLanguageListSortRomanized.get(position);
						int i = romanisedStr.indexOf(">");
						if (i != -1) {
							txtRomanised1.setText(Html.fromHtml(romanisedStr.substring(i + 1, romanisedStr.length())));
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
			// Second bottom button, with a role per part. In parts 1 and 2 it also flips the flag
			// that decides what happens when the video ends; in the write-it part it dismisses the
			// keyboard; in the say-it part it toggles the translation; elsewhere it switches
			// between video and text.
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
									String romanisedStr = learningLanguageListSortRomanized.get(position);
									int i = romanisedStr.indexOf(">");
									if (i != -1) {
										txtRomanised1.setText(Html.fromHtml(romanisedStr.substring(i + 1, romanisedStr.length())));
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
					// Video to text: the video layouts are hidden and the text layouts shown; part
					// 2 gets the meaning list and part 1 the highlight table.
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

							// Highlighting is on and not suppressed, so textWithVideo marks rows
							// from now on.
							isTextHighlightOn = true;
							isHighlightOff = false;

							tableHowToWrite.removeAllViews();
							getListView().setVisibility(ListView.INVISIBLE);
							scrollHowToWrite.setVisibility(ScrollView.VISIBLE);

							// One row and one 1 px separator per full sentence, with padding and
							// text size per screen class.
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
						// Text to video: isVideoReturnText keeps the part from rewinding or
						// reloading the video, and changeView resumes playback from the current
						// position.
						videoView = true;
						BottomBut2.setBackgroundResource(R.drawable.view_text_icon);
						BottomTxt2.setText(CommonStrings.localizedList.get(67));
						BottomTxt2.setTextColor(Color.parseColor("#555555"));
						if (isGetTheMeaning) {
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
			// Search, contact and help act only while the menu is open. They slide it shut by the
			// size-class share of its width, for example 480 px on "b" gives 323 px, and then act;
			// onAnimationEnd flips menuOut when the slide ends.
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
				// Opens the mail composer through CommonStaticFunction.
				CommonStaticFunction.Send_Mail(LessonDescription.this);
				CommonStrings.menuOut = true;
			}

			break;

		case R.id.settings:
			// Settings clears menuOut without a slide and opens its screen directly.
			if (CommonStrings.menuOut) {

				CommonStrings.menuOut = false;
				startActivity(new Intent(LessonDescription.this, Hello_Setting.class));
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

				// The help screen is started from a short-lived thread after 100 ms, so the menu
				// slide can begin first.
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

				// Note dialog: its title follows the text typed so far, and both close and view
				// save non-empty text for this lesson.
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

						// The title update is posted as a message to a handler made on this, the
						// UI, thread.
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

						// Only non-empty trimmed text is saved, stored against LessonOrder. A
						// whitespace-only note is discarded and the dialog still closes.
						String TxtNotes = text.getText().toString().trim();
						if (TxtNotes.length() > 0) {
							myDbHelper.openDB();
							myDbHelper.InsertNotes(LessonOrder, TxtNotes);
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
							myDbHelper.InsertNotes(LessonOrder, TxtNotes);
							myDbHelper.CloseDB();
						}

						// Before the notes screen opens, playing media is rewound and paused and
						// the controls are reset.
						if (mp.isPlaying()) {
							mp.seekTo(0);
							mp.pause();
							VideoHandler.removeCallbacks(mUpdateTimeTask);
							TextVideoHandler.removeCallbacks(textWithVideo);
						}
						LayVideoControl.setVisibility(RelativeLayout.INVISIBLE);
						butPlayPlay.setVisibility(RelativeLayout.VISIBLE);

						Intent intent = new Intent(LessonDescription.this, Notes.class);

						// Notes gets the current part so that it can come back to it.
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

			// In the say/write parts, previous steps back one sentence and replays it; at sentence
			// 0 nothing happens.
			if (NowYouSayIt == true) {

				isNowYouSayItPrev = true;
				if (position > 0) {

					position--;
					PlayAudio("true");

					ButAudioNext.setBackgroundResource(R.drawable.audio_next);
					ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);

					ButAudioPlay.setBackgroundResource(R.drawable.video_pause);

					txtLearning1.setText(learningLanguageListSort.get(position));

					txtNative1.setText(translatedLanguageListSort.get(position));

					// The romanised list is loaded by parts 2 to 4 only, so it may be empty here.
					if (position < learningLanguageListSortRomanized.size()) {
					String romanisedStr = learningLanguageListSortRomanized.get(position);
					int i = romanisedStr.indexOf(">");
					if (i != -1) {
						txtRomanised1.setText(Html.fromHtml(romanisedStr.substring(i + 1, romanisedStr.length())));
					}
					}

					edtWriteIt.setText("");
					edtWriteIt.setTextColor(Color.BLACK);
					if (NowYouWriteIt == true) {
						txtLearning1.setVisibility(TextView.INVISIBLE);
					}

				}
			} else {
				// Elsewhere it seeks back 7 s, stopping at 0: for example, at 5000 ms, 5000-7000
				// is negative, so it seeks to 0.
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
				// whichText is worked out again so the captions match the new position.
				whichText = getTextPosition(mp.getCurrentPosition());
			}

			break;

		case R.id.ButVideoPlayPlay:

			// Big play button: in part 0 it opens the full-screen player; elsewhere it starts mp
			// and both polling tasks.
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

			// Small play button: toggles between play and pause; in part 0 it also goes full
			// screen.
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
			// In the say/write parts, next steps to the following sentence and replays it,
			// stopping at the last one.
			if (NowYouSayIt == true) {

				isNowYouSayItNext = true;
				if (position < learningLanguageListSort.size() - 1) {
					if (position < learningLanguageListSort.size() - 1) {

							position++;

							PlayAudio("true");
								ButAudioNext.setBackgroundResource(R.drawable.audio_next);
								ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);

							ButAudioPlay.setBackgroundResource(R.drawable.video_pause);

							txtLearning1.setText(learningLanguageListSort.get(position));

							txtNative1.setText(translatedLanguageListSort.get(position));

							if (position < learningLanguageListSortRomanized.size()) {
							String romanisedStr = learningLanguageListSortRomanized.get(position);
							int i = romanisedStr.indexOf(">");
							if (i != -1) {
								txtRomanised1.setText(Html.fromHtml(romanisedStr.substring(i + 1, romanisedStr.length())));
							}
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
								PlayAudio("true");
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
				// Elsewhere it seeks forward 5 s, capped at the end: for example, at 58000 ms of
				// 60000, 63000 is past the end, so it seeks to 60000.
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
			// Audio play button: pauses if media is playing, replays the current sentence in the
			// say/write parts, and otherwise resumes mp.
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
			// With the menu open, opens a web page in the browser.
			if (CommonStrings.menuOut) {

				CommonStrings.menuOut = false;
				String url = "http://actfl.org";
				Intent actfl_url = new Intent(Intent.ACTION_VIEW);
				actfl_url.setData(Uri.parse(url));
				startActivity(actfl_url);
			}

			break;
		case R.id.restore_btn:

			// With the menu open, starts this screen again as a new activity without extras and
			// finishes this one.
			if (CommonStrings.menuOut) {
				CommonStrings.menuOut = false;
				sliderLayout.findViewById(R.id.restore_btn).setOnClickListener(new ClickListener());
				startActivity(new Intent(LessonDescription.this, LessonDescription.class));
				finish();
			}

			break;
		case R.id.lessons:
			// With the menu open, goes to the lesson list and finishes this screen.
			if (CommonStrings.menuOut) {
				CommonStrings.menuOut = false;
				sliderLayout.findViewById(R.id.lessons).setOnClickListener(new ClickListener());
				startActivity(new Intent(LessonDescription.this, Hello_Lesson.class));
				finish();
			}
			break;

		case R.id.ButPrevPart:
			// Previous-part arrow; on part 0 it leaves the screen.
			if (whichButton > 0) {
				whichButton = whichButton - 1;
				SetButtonBackGround(whichButton);
				WhichButtonClick(whichButton);
			} else {
				finish();
			}

			break;

		case R.id.ButNextPart:
			// The arrow is made unclickable, the next part is loaded, and after a 300 ms pause on
			// this thread it is enabled again. In the last-part branch it is not re-enabled here;
			// ButtonClickThree, But_Video_Done and onCompletion also set it clickable.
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
				// After the last part, if the stored intro state is "intro1.mp4", the second intro
				// video plays instead of the next lesson.
				SharedPreferences introvideo2Pref = getSharedPreferences("INTROVIDEO2", Context.MODE_PRIVATE);
				String strGetIntroState = introvideo2Pref.getString("FlagVideo", "");
				if (strGetIntroState.equalsIgnoreCase("intro1.mp4")) {
					Intent intent = new Intent(getApplicationContext(), IntroVedio.class);
					intent.putExtra("VideoName", "intro2.mp4");
					intent.putExtra("isplayVideo", "playing");
					startActivity(intent);
				} else {
					int newLessonNumber = LessonOrder + 1;
					// Purchased lessons are keyed as Hello_Lesson stores them, e.g. "phone_hhrussian_lesson_5".
					// An unpurchased lesson is still entered when the complete course flag is set.
					// Without that flag, the lesson list opens with moveToNextLesson false and
					// LessonOrder unchanged.
					if (!Hello_Lesson.purchasedLesson.contains("phone_hhrussian_lesson_" + newLessonNumber)) {
						if (CommonStrings.hasCompleteCourse) {
							LessonOrder = LessonOrder + 1;
							// Lessons stop at 30. Moving past 30 turns moveToNextLesson off and
							// sets Selected_tab to 1; for example, finishing lesson 30 gives 31.
							if (LessonOrder <= 30) {
								moveToNextLesson = true;
							} else {
								moveToNextLesson = false;
								CommonStrings.Selected_tab = 1;
							}
							moveToNextLessonNumber = LessonOrder;
							Intent intent = new Intent(LessonDescription.this, Hello_Lesson.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						} else {
							moveToNextLesson = false;
							Intent intent = new Intent(LessonDescription.this, Hello_Lesson.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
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
						Intent intent = new Intent(LessonDescription.this, Hello_Lesson.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}

				}
			}

			break;

		/*************Restoring values for Video and Record*****************/
		case R.id.But_Video_Done:
			// Done button on the video: rewinds and pauses, resets the controls, and in parts 1
			// and 2 reloads the part; in part 0 it restores the small video surface and its
			// preview image.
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

				surfaceView.setBackgroundDrawable(Drawable.createFromPath(Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/HHImages" + File.separator + "lessonInfo" + LessonOrder + ".png"));
				ButNextPart.setClickable(true);
				play_on_off_NYL.setVisibility(View.GONE);
				play_on_off_NYR.setVisibility(View.GONE);
				play_on_off_NYW.setVisibility(View.GONE);
				play_on_off_NYW_bottom.setVisibility(View.GONE);

			}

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





	/**
	 * Resumes mp from its current position and restarts both polling tasks; the argument is not
	 * read.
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
			whichText = getTextPosition(mp.getCurrentPosition());
		}

	}

	private void showAlert(String title, String msg) {
		// The dialog is kept in the field so that the OK listener can cancel it; the cancel button
		// is hidden.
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
	 * Loads part index. Every caller runs SetButtonBackGround first, which sets whichButton and
	 * highlights the side button. Flipping stops so that the slide runs only once.
	 */
	private void WhichButtonClick(int index) {
		if (mFlipper.isFlipping())
			mFlipper.stopFlipping();

		isVideoReturnText = false;
		if (index == 0)
			ButtonClickOne();
		else if (index == 1) {
			ButtonClickTwo();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
		} else if (index == 2) {
			ButtonClickThree();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
		} else if (index == 3) {
			// The seek bars are reset before seekTo and pause, so a player that refuses those with
			// an IllegalStateException leaves them reset too.
			try {
				videoSeekBar.setProgress(0);
				videoSeekBar.setMax(100);
				audioSeekBar.setProgress(0);
				audioSeekBar.setMax(100);
				if (mp != null) {
					mp.seekTo(0);
					mp.pause();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

			ButtonClickFour();
		} else if (index == 4) {
				try {
				videoSeekBar.setProgress(0);
				videoSeekBar.setMax(100);
				audioSeekBar.setProgress(0);
				audioSeekBar.setMax(100);
				if (mp != null) {
					mp.seekTo(0);
					mp.pause();
				}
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

	/**
	 * Part 0, the lesson video. The first visit, and a return from LessonComic, open the
	 * full-screen player; otherwise the video is only previewed here.
	 */
	private void ButtonClickOne() {
		setSoundImage("");
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		if (HHLaunchScreen.helpPref == null)
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		// "screens" collects one digit per part seen, for example "124" after the first, second
		// and fourth parts, so help opens only on a part's first visit.
		if (!HHLaunchScreen.helpPref.getString("screens", "").contains("1")) {
			final SharedPreferences.Editor edit = HHLaunchScreen.helpPref
					.edit();
			edit.putString(
					"screens",
					HHLaunchScreen.helpPref.getString("screens", "") + "1");

			edit.commit();
			LessonComic.fromLessonComic = false;
			playVideoFullScreen(true);
		} else {
			if (LessonComic.fromLessonComic) {
				LessonComic.fromLessonComic = false;
				playVideoFullScreen(true);
			} else {
				// With false the loader thread is not started, so only the preview image is shown
				// and the bars are zeroed.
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

		NowYouSayIt = false;
		CommonStrings.menuOut = false;

	}

	/**
	 * Part 1: the lesson video with timed captions, whose text view is the highlighted sentence
	 * table.
	 */
	private void ButtonClickTwo() {
		// Returning from the full-screen Done button also opens the drawer after 1000 ms and
		// closes it after 2500 ms. The part loads as on any visit: this screen is a new one, as
		// the lesson finished itself before going full screen.
		if (FullScreen.doneClicked) {
			FullScreen.doneClicked = false;
			
			autoCloseDrawer = true;
			Timer opentimer = new Timer();
			opentimer.schedule(opentask, 1000);
			Timer closetimer = new Timer();
			closetimer.schedule(closetask, 2500);
		}
			
			// The end-of-video choice goes back to reloading the part.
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
			
				// When coming back from the text view the video is not loaded again; the big play
				// button resumes it.
				if (!isVideoReturnText)
				playVideo(true);
				else
					butPlayPlay.setVisibility(View.VISIBLE);
			} else {
				
				if (!isVideoReturnText)
				playVideo(true);
				else
					butPlayPlay.setVisibility(View.VISIBLE);
			}
			// The caption lists are reloaded on every visit.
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
			txtLearning.setText(learningLanguageListSort.get(0));
			whichText = 0;

			BottomBut2.setBackgroundResource(R.drawable.view_text_icon);
			BottomTxt2.setText(CommonStrings.localizedList.get(67));
			BottomTxt2.setTextColor(Color.parseColor("#555555"));

			ButAudioNext.setBackgroundResource(R.drawable.video_next);
			ButAudioPrev.setBackgroundResource(R.drawable.video_previous);

			// The bottom bar is a fifth of videoHeight; for example, 426 px gives 85.
			LayBottomButton.getLayoutParams().height = (int) (videoHeight / 5.0);


			txtRomanised.setVisibility(View.VISIBLE);
			// The first romanised caption is shown at once, and textWithVideo updates it later.
			String romanisedStr = learningLanguageListSortRomanized.get(0);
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
	/**
	 * Part 2: the same video with captions, where the text view is the meaning list.
	 */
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
			playVideo(true);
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
		// isGetTheMeaning true makes the text view a meaning list.
		isGetTheMeaning = true;
		NowYouSayIt = false;
		NowYouWriteIt = false;

		ButNextPart.setClickable(true);

		// show the romanised text after the first '>' of the first entry
		int i= learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").indexOf(">");
		if(i!=-1){
			
			txtRomanised.setText(Html.fromHtml(learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").substring(i+1, learningLanguageListSortRomanized.get(0).replaceAll("<br><br/>", "<br/>").length())));
		}
		txtRomanised.setVisibility(View.VISIBLE);
		LayBottomButton
		.setGravity(Gravity.CENTER_HORIZONTAL);
		LayButtonRom.setVisibility(View.GONE);
		LayButton1.setVisibility(View.INVISIBLE);
		LayButton2.setVisibility(View.VISIBLE);
		// The padding call for the size class that follows wins: 20 on "a" and 0 on "b" and "c";
		// 100 stays only for other classes.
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

	// Show help if we come to this screen first time

	public void ButtonClickFour() {

		// Part 3, say it: shows the audio controls, the record buttons and the text toggles for
		// one sentence at a time.
		setSoundImage("");
		check_layout.setVisibility(View.GONE);

		play_on_off_NYW.setVisibility(View.GONE);
		play_on_off_NYW_bottom.setVisibility(View.GONE);
		if (HHLaunchScreen.helpPref == null) {
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		}

		// The first visit opens help.
		if (!(HHLaunchScreen.helpPref.getString("screens", "")).contains("4")) {

			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			edit.putString("screens", HHLaunchScreen.helpPref.getString(
					"screens", "")
					+ "4");
			edit.commit();
			callHelp();
		}

		// Cancel practice runnable code
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();

		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));

		// Loads the sentence, translation and romanised lists for this part.
		myDbHelper.openDB();
		learningLanguageListSort = myDbHelper
				.getLearningLanguageShort(LessonSeqNo);
		translatedLanguageListSort = myDbHelper
				.getTranslatedLanguageShort(LessonSeqNo);
		learningLanguageListSortRomanized = myDbHelper
				.getLearningLanguageShortRomanized(LessonSeqNo);
		translatedLanguageListSort = myDbHelper
				.getTranslatedLanguageShort(LessonSeqNo);
		myDbHelper.CloseDB();

		// Hide Video Display
		LayLessonVideo.setVisibility(View.INVISIBLE);
		butPlayPlay.setVisibility(View.INVISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayHowToWrite.setVisibility(View.INVISIBLE);
		LayListView.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayWriteIt.setVisibility(View.VISIBLE);
		LayGetTheMeaning.setVisibility(View.VISIBLE);
		LayRecord.setVisibility(View.VISIBLE);
		 if (HHLaunchScreen.screenSizePref.getString("screen",
			 "b").equals("a")) {
			 edtWriteIt.getLayoutParams().height = 90;
		 } else if (HHLaunchScreen.screenSizePref.getString("screen",
		 "b").equals("b")) {
			 edtWriteIt.getLayoutParams().height = 200;
		 }else if (HHLaunchScreen.screenSizePref.getString("screen",
		 "b").equals("c")) {
			 edtWriteIt.getLayoutParams().height = 200;
		 }
		// The write field is hidden here; only the write-it part shows it.
		edtWriteIt.setVisibility(View.INVISIBLE);
		txtLearning1.setVisibility(View.INVISIBLE);
		txtNative1.setVisibility(View.INVISIBLE);
		txtRomanised1.setVisibility(View.INVISIBLE);

		edtWriteItTemp.setVisibility(View.INVISIBLE);
		LayBottomButton.getLayoutParams().height = (int) (videoHeight / 5.0);
		LayBottomButton.setVisibility(View.VISIBLE);
		LayButton1.setVisibility(View.VISIBLE);

		LayButton2.setVisibility(View.VISIBLE);
		LayButton3.setVisibility(View.VISIBLE);
		LayButtonRom.setVisibility(View.VISIBLE);

		BottomBut1.setBackgroundResource(R.drawable.show_text);
		BottomTxt1.setText("");
		BottomButRom.setBackgroundResource(R.drawable.show_text_romanised);
		BottomButRom.setText("");
		BottomBut2.setBackgroundResource(R.drawable.translate);
		BottomTxt2.setText("");
		BottomBut3.setBackgroundResource(R.drawable.show_recording);
		BottomBut3.setVisibility(View.VISIBLE);
		BottomTxt3.setText("");
		ButAudioPlay.setBackgroundResource(R.drawable.video_play);
		ButAudioNext.setBackgroundResource(R.drawable.audio_next);
		ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);

		// Coming from the write-it part, the top margin of txtLearning1 is reset for this part's
		// layout.
		if (fromNYW) {

			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) txtLearning1
					.getLayoutParams();
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
					"a")) {
				param.setMargins(0, 30, 0, 0);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("b")) {
				param.setMargins(0, -5, 0, 0);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("c")) {
				param.setMargins(0, 50, 0, 0);

			}

			fromNYW = false;

		}

		NowYouSayIt = true;
		IsLearningVisible = false;
		IsNativeVisible = false;
		NowYouWriteIt = false;
		// Normally starts at sentence 0. After the recordings list, the position is kept once and
		// the flag re-armed, and a kept position above 0 makes the previous button active.
		if (initializeRecordingPosition) {
			position = 0;
		} else {
			if (position != 0) {
				ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);
			}
			initializeRecordingPosition = true;
		}
	}

	// Now you write it
	private void ButtonClickFive() {

		// Part 4, write it: the user types the sentence they hear and checks it against the text.
		fromNYW = true;

		txtRomanised1.setVisibility(View.GONE);
		LayButtonRom.setVisibility(View.GONE);
		// "5" shows the write-it sound toggle. setSoundImage reads inputManager, which
		// SetButtonBackGround sets before this part loads.
		setSoundImage("5");
		check_layout.setVisibility(View.VISIBLE);

		play_on_off_NYW_bottom.setVisibility(View.VISIBLE);

		play_on_off_NYW.setVisibility(View.GONE);
		if (HHLaunchScreen.helpPref == null) {
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if (!(HHLaunchScreen.helpPref.getString("screens", "")).contains("5")) {
			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			edit.putString("screens", HHLaunchScreen.helpPref.getString(
					"screens", "")
					+ "5");
			edit.commit();

			callHelp();
		}

		// Cancel practice runnable code
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();

		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));

		myDbHelper.openDB();
		learningLanguageListSort = myDbHelper
				.getLearningLanguageShort(LessonSeqNo);
		translatedLanguageListSort = myDbHelper
				.getTranslatedLanguageShort(LessonSeqNo);
		myDbHelper.CloseDB();

		// Hide Video Display
		LayLessonVideo.setVisibility(View.INVISIBLE);
		butPlayPlay.setVisibility(View.INVISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayHowToWrite.setVisibility(View.INVISIBLE);
		LayListView.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);

		LayWriteIt.setVisibility(View.VISIBLE);
		LayGetTheMeaning.setVisibility(View.VISIBLE);
		LayRecord.setVisibility(View.INVISIBLE);

		edtWriteIt.setVisibility(View.VISIBLE);
		edtWriteItTemp.setVisibility(View.VISIBLE);

		edtWriteIt.setCursorVisible(true);

		txtLearning1.setVisibility(View.INVISIBLE);
		txtNative1.setVisibility(View.INVISIBLE);
		txtRomanised1.setVisibility(View.INVISIBLE);
		LayBottomButton.getLayoutParams().height = (int) (videoHeight / 5.0);
		LayBottomButton.setVisibility(View.VISIBLE);
		LayButton1.setVisibility(View.GONE);
		LayButton2.setVisibility(View.INVISIBLE);
		LayButton3.setVisibility(View.GONE);
		LayButtonRom.setVisibility(View.GONE);
		BottomBut2.setBackgroundResource(R.drawable.with_punctuation);
		BottomTxt2.setText(CommonStrings.localizedList.get(28));

		// This part always restarts from the first sentence.
		position = 0;

		ButAudioNext.setBackgroundResource(R.drawable.audio_next);
		ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);

		// txtLearning1 holds the right sentence but stays hidden until a check.
		txtLearning1.setText(learningLanguageListSort.get(position));

		txt_check.setText(CommonStrings.localizedList.get(28));

		// Replaces the listener set in intializeView, so the onClick case for edtWriteIt no longer
		// runs for this field.
		edtWriteIt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txt_check.setTextColor(Color.parseColor("#666666"));

				if (inputManager.isActive()) {
					play_on_off_NYW_bottom.setVisibility(View.GONE);
					play_on_off_NYW.setVisibility(View.VISIBLE);
				} else {
					play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
					play_on_off_NYW.setVisibility(View.GONE);
				}
			}
		});

		// The check button compares without punctuation and turns the label blue.
		btn_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				txt_check.setTextColor(Color.parseColor("#234561"));
				checkWithPanctuation(false,
						learningLanguageListSort.get(position),
						edtWriteIt.getText().toString());

			}
		});

		RelativeLayout.LayoutParams lp_check = (RelativeLayout.LayoutParams) check_layout
				.getLayoutParams();

		RelativeLayout.LayoutParams lp_correctText = (RelativeLayout.LayoutParams) txtLearning1
				.getLayoutParams();
		RelativeLayout.LayoutParams lp_writeIt = (RelativeLayout.LayoutParams) LayWriteIt
				.getLayoutParams();

		// Layout per screen class; "b" keeps the margins check_layout already has.
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			lp_check.setMargins(40, 65, 0, 70);
			lp_correctText.setMargins(0, 10, 0, 0);
			edtWriteIt.getLayoutParams().height = 50;

		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("b")) {
			edtWriteIt.getLayoutParams().height = 80;
			lp_correctText.setMargins(0, 35, 0, 0);
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("c")) {
			lp_check.setMargins(0, 190, 0, 0);
			lp_correctText.setMargins(0, 40, 0, 0);

			edtWriteIt.getLayoutParams().height = 130;
		}

		edtWriteIt.setText("");
		// NowYouSayIt makes previous/next step through sentences in this part too.
		NowYouSayIt = true;
		IsLearningVisible = false;
		IsNativeVisible = false;
		NowYouWriteIt = true;
		CommonStrings.menuOut = false;
	}

	// Now you read it
	private void ButtonClickSix() {
		// Part 5, read it: five bubble questions, each answered by choosing one of four options.
		setSoundImage("6");
		if (HHLaunchScreen.helpPref == null) {
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if (!(HHLaunchScreen.helpPref.getString("screens", "")).contains("6")) {
			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			edit.putString("screens", HHLaunchScreen.helpPref.getString(
					"screens", "")
					+ "6");
			edit.commit();

			callHelp();
		}
		// Five questions are queued, slot 0 first.
		countForRepeating = new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4));
		count = -1;
		RightAnsCount = 0;
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		clearList();
		myDbHelper.openDB();
		PracticeQuestion = myDbHelper.getPracticeQuestion(LessonSeqNo);
		PracticeSolution = myDbHelper.getPracticeSolution(LessonSeqNo);
		myDbHelper.CloseDB();
		// Slot i's question number is entry 2i+1, made 0-based: for example, "4" gives 3, whose
		// options are entries 24, 26, 28 and 30.
		for (int i = 0; i < randomQuestionNo.length; i++) {
			randomQuestionNo[i] = Integer.parseInt(PracticeQuestion.get(2 * i + 1)) - 1;
		}
		// Hide Video Display
		LayBottomButton.getLayoutParams().height = 0;
		LayLessonVideo.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);

		LayBottomButton.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.VISIBLE);
		// Shows the first question.
		setNextPartRead();
		CommonStrings.menuOut = false;
	}

	// ButtonNowYouListenIt
	private void ButtonClickSeven() {
		// Part 6, listen to it: a sentence is played and the user picks its text from four bricks.
		setSoundImage("7");
		if (HHLaunchScreen.helpPref == null) {
			HHLaunchScreen.helpPref = getApplicationContext()
					.getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if (!(HHLaunchScreen.helpPref.getString("screens", "")).contains("7")) {
			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			edit.putString("screens", HHLaunchScreen.helpPref.getString(
					"screens", "")
					+ "7");
			edit.commit();

			callHelp();
		}
		count = -1;
		RightAnsCount = 0;
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		clearList();
		myDbHelper.openDB();

		PracticeSolution = myDbHelper.getListenItQuestion(LessonSeqNo);

		myDbHelper.CloseDB();

		// Each sentence takes two entries; for example, 12 entries give 6 sentences.
		TotalSentence = PracticeSolution.size() / 2;
		countForRepeating = new ArrayList<Integer>();
		countForRepeating.clear();
		// The queue holds every sentence, in order.
		for (int c = 0; c < TotalSentence; ++c) {
			countForRepeating.add(c);
		}

		// Hide Video Display
		LayBottomButton.getLayoutParams().height = 0;
		LayLessonVideo.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);

		LayBottomButton.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.VISIBLE);
		Bitmap bitmapsimple;
		BitmapFactory.Options options;
		String imagePath;
		imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/HHImages" + File.separator + "frame" + LessonOrder + ".png";

		options = new BitmapFactory.Options();
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			// inSampleSize 4 decodes the banner at a quarter of its width and height, which saves
			// memory on small screens.
			options.inSampleSize = 4;
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("b")) {
			options.inSampleSize = 2;

		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("c")) {
			options.inSampleSize = 3;

		}

		bitmapsimple = BitmapFactory.decodeFile(imagePath, options);

		LayBanner.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmapsimple));

		// The banner is half of videoHeight.
		LayBanner.getLayoutParams().height = videoHeight / 2;
		String CorrectAns = "<font color=\"GREEN\">" + RightAnsCount
				+ "</font>";
		String TotalAns = "<font color=\"WHITE\">" + TotalSentence
				+ "</font>";
		String Ans = CorrectAns + "/" + TotalAns;
		txtRightListen.setText(Html.fromHtml(Ans));

		// Shows the first sentence and plays its audio.
		setNextPartListen();
		CommonStrings.menuOut = false;
	}
	
	/**
	 * Part 7, vocabulary: loads the list items and hands them to BuildVocAdapter.
	 */
	private void ButtonClickEight()
	{
		setSoundImage("");
		if(HHLaunchScreen.helpPref == null)
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);	
		if(!HHLaunchScreen.helpPref.getString("screens","").contains("8"))
		{
			SharedPreferences.Editor edit = HHLaunchScreen.helpPref.edit();
			edit.putString("screens", HHLaunchScreen.helpPref.getString("screens","")+"8");
			edit.commit();
			callHelp();
		}		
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
			// "NODATA" entries are skipped, entries containing "WL " go to TotalLinks, and the
			// rest are stripped of link markup.
			if(!links.equalsIgnoreCase("NODATA")){
				if(links.contains("WL ")){
					TotalLinks.add(links);
				}else{
					// Strip the javascript link markup, marking linked words with '@'
					target = links.replace("<a href=\"#\"  onClick=\"javascript: linkClicked('textclick:::", "@");
					target = target.replace("<a href=\"#\" onClick=\"javascript: linkClicked('textclick:::", "@");
					// Trace for a link whose target and text are both cat: the opening markup
					// becomes "@", the closing "')\">" is dropped and "</a>" becomes "@", giving
					// "@catcat@".
					target = target.replace("')\">", "").replace("</a>", "@");
					htmlVocList.add(target);		
				}
			}
		}
	    ArrayList<String> htmlVocListNew = new ArrayList<String>();
	    htmlVocListNew.clear();
	    // Empty items are dropped before the adapter is made.
	    for(int i =0 ; i < htmlVocList.size(); i++)
		{
			if(!htmlVocList.get(i).equals(""))htmlVocListNew.add(htmlVocList.get(i));
		}	    
		buildVocAdapter = new BuildVocAdapter(this, htmlVocListNew ,LessonSeqNo,LessonOrder);
		LayBottomButton.getLayoutParams().height = 0;
		LayLessonVideo.setVisibility(RelativeLayout.INVISIBLE);
		LayGetTheMeaning.setVisibility(RelativeLayout.INVISIBLE);
		LayNowYouReadIt.setVisibility(RelativeLayout.INVISIBLE);
		LayNowYouListenIt.setVisibility(RelativeLayout.INVISIBLE);
		LayBuildYourVoc.setVisibility(RelativeLayout.VISIBLE);
		buildVocList.setAdapter(buildVocAdapter); 
	    LayBottomButton.setVisibility(View.INVISIBLE);
		CommonStrings.menuOut = false;
	}	
	
	/**
	 * Shows the lesson's preview image on the video surface and, when startVideo is true, loads
	 * the lesson video on a worker thread.
	 */
	public void playVideo(boolean startVideo)  
	{
		isvideoplaying = true;
			butPlayPlay.setVisibility(View.INVISIBLE);
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
		String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				    + "/HHImages" + File.separator + "lessonInfo" + LessonOrder + ".png";			
		surfaceView.setBackgroundDrawable(Drawable.createFromPath(imagePath));
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
				// reset comes first so that setDataSource can be called on a player that already
				// holds media.
				mp.reset();					
				try{
					if(zrf == null)zrf = new ZipResourceFile(CommonStrings.ZipPath);
					AssetFileDescriptor asset = zrf.getAssetFileDescriptor("Video/lesson"+LessonOrder+".mp4");
					TraceActivity.writeActivity("path to video "+asset.getDeclaredLength());
					// The video is read in place, from its offset and length inside the zip.
					mp.setDataSource(asset.getFileDescriptor(),asset.getStartOffset(), asset.getLength());	
					asset.close();
					mp.setDisplay(surfaceHolder);
					// prepare blocks until the video is ready, which is why it runs off the UI
					// thread; the handler then shows the play button on the UI thread.
					mp.prepare();	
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
		// The bars are reset at once, whether or not the video loads.
		videoSeekBar.setProgress(0);
		videoSeekBar.setMax(100);
		
		audioSeekBar.setProgress(0);
		audioSeekBar.setMax(100);
		
		isvideoplaying = false;
	}
	
	public void playVideoFullScreen(boolean startVideo)  
	{		
		// FullScreen gets the surface size and the lesson number. This screen finishes, so coming
		// back builds a new instance, which reads fromFullScreenVideoClass.
		Intent intent = new Intent(this, FullScreen.class);
		intent.putExtra("width", videoWidth);
		intent.putExtra("height", videoHeight);
		intent.putExtra("lessonOrder", LessonOrder);
		LessonDescription.this.startActivity(intent);
		LessonDescription.this.finish();
	}
	
	public void updateProgressBar() {
		// Starts the 100 ms polling after a first 100 ms delay.
		VideoHandler.postDelayed(mUpdateTimeTask, 100);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		// Polling stops while the user drags, so it does not move the thumb under the finger.
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		// The drop point is turned into a time, mp seeks there, the captions are re-synced and
		// both polling tasks restart.
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
		
		mp.seekTo(currentPosition);
		
		whichText = getTextPosition(currentPosition);			
		updateProgressBar();
		updateText();
	}
	
	// Index of the last timed text entry that starts before the given position
	private int getTextPosition(int currentPosition)
	{
		// Example: with TimeList ["0","2000","5000"] at 3000 ms, 2 entries count and it returns 1;
		// at 0 ms none count and it returns 0, as it does for an empty list.
		int count = 0;
		if(TimeList.size() > 0 )
		{
			int listSize = TimeList.size();
			for(int i = 0; i < listSize; i++)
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
	
	@Override
	public void onCompletion(MediaPlayer mp) {				
		// Both polling tasks stop when the media finishes.
		TextVideoHandler.removeCallbacks(textWithVideo);
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		// Only parts 0 to 2 record progress for their video, as part number whichButton+1, and
		// only when mUpdateTimeTask saw the end.
		if(whichButton < 3 && VideoCompleted)
		{
			int progress = CommonStaticFunction.setProgress(this, LessonOrder, whichButton+1);
			progressLesson.setProgress(progress);
			progressLesson.setText(progress);
			VideoCompleted = false;
		}
		// Part 1: a false flag switches to the text table; true reloads the part.
		if(whichButton == 1)			
		{
			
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
					LayButton3.setVisibility(View.VISIBLE);
					BottomBut3.setBackgroundResource(R.drawable.view_video_icon);
					BottomBut3.setVisibility(Button.INVISIBLE);
					BottomTxt3.setText(CommonStrings.localizedList.get(98));
					BottomTxt3.setTextColor(Color.parseColor("#666666"));
				isTextHighlightOn = true;
				isHighlightOff = false;
					tableHowToWrite.removeAllViews();
					getListView().setVisibility(ListView.INVISIBLE);
					scrollHowToWrite.setVisibility(ScrollView.VISIBLE);
					textViewArray = new TextView[learningLanguageList.size()];
					for(int i = 0 ; i < textViewArray.length; i++)
					{
						TableRow row = new TableRow(this);
						textViewArray[i] = new TextView(this);
						textViewArray[i].setTypeface(font);
						textViewArray[i].setTextColor(Color.rgb(35,69,97));
						textViewArray[i].setText(learningLanguageList.get(i));
						row.addView(textViewArray[i], new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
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
		// Part 2: a false flag shows the meaning list; true reloads the part.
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
		// For every part except 0, the player controls go back to idle and the surface shows the
		// preview image.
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
		// After a previous or next press, a sentence that finishes at either end of the list greys
		// the matching arrow.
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
		// Polling stops before mp and soundPool are released, so no task touches a released
		// player.
		super.onDestroy();
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		mp.release();
		soundPool.release();
		stopAutoScrolling();
		System.gc();
	}
	
	@Override
	protected void onStop() {
		// Pauses and releases mp; onResume's intializeView makes a new one.
		super.onStop();
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		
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
		// Only logged; returning false lets MediaPlayer go on to call onCompletion.
		Log.d("Error Occured :::: " , " :::: "+whatError+" :::: "+extra);
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
		// Only logged; false means the info is not handled here.
		Log.d("Info :::: " , " :::: "+whatInfo+" :::: "+extra);
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Sizes the surface to videoWidth by videoHeight when mp reports that it is prepared.
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
	}

	public void onSeekComplete(MediaPlayer mp) {
		
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		
		
	}
	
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
		// All side buttons are reset, then the chosen one gets the selected background.
		for(int i = 0 ; i < SideButton.length; i++)
		{
			SideButton[i].setBackgroundDrawable(null);
			SideButton[i].setTextColor(Color.parseColor("#ffffff"));
		}
		SideButton[Selected_button_id].setTextColor(Color.WHITE);
		SideButton[Selected_button_id].setBackgroundResource(R.drawable.button_sel_bg);
		whichButton = Selected_button_id;
		if(mDrawer.isOpened())mDrawer.animateClose();
		// inputManager is first assigned here; setSoundImage("5") and the write field's listener
		// read it.
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(edtWriteIt.getWindowToken(), 0);
		// Only the bottom play toggle stays.
		play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
		play_on_off_NYW.setVisibility(View.GONE);
	}
	
	// Touches on the seek bars pass straight through; elsewhere a horizontal swipe switches sections
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch stamps the time and shows the video controls.
		oldTimeOfTouch=System.currentTimeMillis();
		LayVideoControl.setVisibility(View.VISIBLE);
		int[] location = new int[2];
		audioSeekBar.getLocationOnScreen(location);
		// Touches from 10 px above to 40 px below the top of a seek bar are passed on without
		// swipe handling.
		if(ev.getY() >=(location[1]-10) && ev.getY()<=(location[1]+40)) {
			return super.dispatchTouchEvent(ev);
		}
		videoSeekBar.getLocationOnScreen(location);
		if(ev.getY() >=(location[1]-10) && ev.getY()<=(location[1]+40)) {
			return super.dispatchTouchEvent(ev);
		}
		progressHorizontal.getLocationOnScreen(location);
		if(ev.getY() >=(location[1]-10) && ev.getY()<=(location[1]+40)) {
			return super.dispatchTouchEvent(ev);
		}
		// A horizontal move of more than 200 px between down and up changes the part: for example,
		// down at 450 and up at 200 is a 250 px move left and opens the next part.
		if(ev.getAction()==MotionEvent.ACTION_DOWN) {
			StartX=ev.getX();
		}
		if(ev.getAction()==MotionEvent.ACTION_UP) {
			EndX=ev.getX();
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
		// Records the x positions of touches on the part header and consumes them; the swipe
		// itself is decided in dispatchTouchEvent.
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
	        // Starts the caption task after 100 ms.
	        TextVideoHandler.postDelayed(textWithVideo, 100);
	    }
	 
	 @Override
		protected void onPause() {
		 // Pauses the lesson media and releases the recorder and the recording player while the
		 // screen is hidden.
		 super.onPause();
		 
		 if(mp.isPlaying()){
				mp.pause();
				butPlay.setBackgroundResource(R.drawable.video_play);
				ButAudioPlay.setBackgroundResource(R.drawable.video_play);
				VideoHandler.removeCallbacks(mUpdateTimeTask);
				TextVideoHandler.removeCallbacks(textWithVideo);
			}
			
		 	if (mRecorder != null) {
		 		mRecorder.release();
		 		mRecorder = null;
		 	}

		 	if (mPlayer != null) {
		 		mPlayer.release();
		 		mPlayer = null;
		 	}
		}
	 
	/**
	 * Starts or stops a recording. progrss 1 starts the tick loop, and 0 ends it through
	 * updateRecord's last branch, which also re-enables both buttons.
	 */
	public void onRecord(boolean start) {
		PlayorRecord=true;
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
	
	/**
	 * Starts or stops playback of the recording in the same way, with UpdatePlay as the tick loop.
	 */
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
		// When the clip ends on its own, the button, the bar and mStartPlaying are reset so that
		// the next tap plays it again.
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
		try {
			// Prepared synchronously so the duration is known for the tick interval; an
			// IOException leaves playback unstarted.
			mPlayer.setDataSource(mFileName);
			mPlayer.prepare();
			PlayDurantion = mPlayer.getDuration();
			mPlayer.start();
		} catch (IOException e) {

		}
	}
	
	private void stopPlaying() {
		// Releases the recording player and refreshes the list; exceptions, for example when there
		// is no player, are swallowed.
		try {
			mPlayer.release();
			mPlayer = null;
			recListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	private void startRecording() {
		// Records from the microphone into mFileName as AMR narrow-band audio in a 3GP file.
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setOutputFile(mFileName);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// start only follows a prepare that succeeded; a recorder that failed to prepare is left
		// unstarted, and stopRecording releases it.
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException e) {

		}
	}
	
	private void stopRecording() {
		ButStartRecord.setBackgroundResource(R.drawable.record);
		progrss=0;
		progressHorizontal.setProgress(progrss);
		// Exceptions are swallowed, so this also runs when no recorder exists and then only resets
		// the UI. The recorder is released even when stop throws, as it does on a recorder that
		// has not been started or has recorded nothing yet.
		try {
			try {
				mRecorder.stop();
			} finally {
				mRecorder.release();
				mRecorder = null;
			}
			recListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	private void updateRecord() {
		// Recording tick: 100 ms per tick for up to 100 ticks, so a recording stops on its own
		// after about 10 s.
		if (progrss > 0 && progrss <= 100) {
			m_redrawHandler.sleep(100);
			progrss=progrss+1;
			// The play button is disabled while recording.
			ButRecordPlay.setOnClickListener(null);
			ButStartRecord.setOnClickListener(this);
			try {
				// When the list is shown, the recordings adapter's progress bar mirrors progrss;
				// otherwise the exception is swallowed.
				recListAdapter.progress.setProgress(progrss);
			} catch (Exception e) {

			}
		} else if (progrss > 100) {
			// Auto stop: mStartRecording flips here because no tap flipped it, so the next tap
			// starts a new recording.
			mStartRecording = !mStartRecording;
			progrss = 0;
			progressHorizontal.setProgress(progrss);
			stopRecording();
			ButRecordPlay.setOnClickListener(this);
			ButStartRecord.setOnClickListener(this);
		} else {
			// progrss 0 after a tap to stop: the bar is reset, the recorder stopped and both
			// buttons enabled.
			progrss = 0;
			progressHorizontal.setProgress(progrss);
			stopRecording();
			ButRecordPlay.setOnClickListener(this);
			ButStartRecord.setOnClickListener(this);
		}
	}
	
	private void UpdatePlay() {
		if (progrss > 0 && progrss <= 100) {
			// Playback tick every PlayDurantion/100 ms: for example, a 4000 ms clip ticks every 40
			// ms.
			m_redrawHandler.sleep(PlayDurantion / 100);
			progrss = progrss + 1;
			ButRecordPlay.setOnClickListener(this);
			ButStartRecord.setOnClickListener(null);
		} else if (progrss > 100) {
			// The ticks ran past the end of the clip: mStartPlaying flips so the next tap plays
			// again, and the player is released.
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
	
	/**
	 * Plays one mp3 from the zip's Audio folder. "true" means the current sentence, file
	 * LessonOrder-(position+1).mp3, for example "3-1.mp3" for lesson 3 at position 0; any other
	 * value is used as the file's base name.
	 */
	public void PlayAudio(String Audio) {
		try {
			// Stop and reset so that a new source can be set.
			if(mp.isPlaying()) {
				mp.stop(); 
			}
			mp.reset();
			System.gc();
			String PATH_TO_FILE = "";
			if(!Audio.equals("true")){
				PATH_TO_FILE=Audio+".mp3";
			}
			else{
				PATH_TO_FILE=LessonOrder+"-"+(position+1)+".mp3";			
				// Playing the last sentence records progress for part whichButton+1, except in the
				// listen part (6), which records its own progress.
				if(position==(learningLanguageListSort.size()-1) &&  whichButton!=6){
					int progress = CommonStaticFunction.setProgress(this, LessonOrder, whichButton+1);
					progressLesson.setProgress(progress);
					System.out.println("progress :: "+progress);
					progressLesson.setText(progress);
				}
			}
			try {
				
				if(zrf==null)
				zrf = new ZipResourceFile(CommonStrings.ZipPath);
				AssetFileDescriptor assetFileDescriptor = zrf.getAssetFileDescriptor("Audio/"+PATH_TO_FILE);
				mp.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
				assetFileDescriptor.close();
				mp.prepare();
				mp.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The bars are reset and polling restarts for the new clip.
			videoSeekBar.setProgress(0);
			videoSeekBar.setMax(100);
			audioSeekBar.setProgress(0);
			audioSeekBar.setMax(100);
			updateProgressBar();
			
		} catch (Exception e) {
	     }
	}
	
	private void checkWithPanctuation(boolean checkWithPanctuation, String originalString, String userString) {
		
		 // Shows the right sentence and a right/wrong mark. Both texts are compared trimmed and
		 // upper-cased; with checkWithPanctuation false, a fixed list of punctuation marks and
		 // symbols, plus a few multi-character strings, is first removed from both.
		 txtLearning1.setVisibility(View.VISIBLE);
		 txtLearning1.setText(originalString);
		 butRightWrong.setVisibility(View.VISIBLE);

		if (checkWithPanctuation) {
			if (originalString.toUpperCase().trim().equals(userString.toUpperCase().trim())) {
				butRightWrong.setBackgroundResource(R.drawable.right_icon);
				edtWriteIt.setTextColor(Color.rgb(64, 114, 44));
				playWrongRight(true);
			} else {
				butRightWrong.setBackgroundResource(R.drawable.wrong_icon);
				edtWriteIt.setTextColor(Color.rgb(169, 9, 9));
				playWrongRight(false);
				edtWriteIt.startAnimation(shakeAnimation);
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
			
			// Example: "Hello, world!" and "hello world" both become "HELLO WORLD", so the answer
			// is right.
			if (originalString.toUpperCase().trim().equals(userString.toUpperCase().trim())) {
				butRightWrong.setBackgroundResource(R.drawable.right_icon);
				edtWriteIt.setTextColor(Color.rgb(64, 114, 44));
				playWrongRight(true);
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
				edtWriteIt.startAnimation(shakeAnimation);
			}
		}
	    
	}
	
	private void clearList() {
		// Reset on a part change: turns highlighting off, restores the header height for the size
		// class and hides the right/wrong mark.
		isTextHighlightOn=false;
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
		// Rebuilds the screen and reloads the current part on each resume, except right after
		// help, when only the flag is cleared.
		super.onResume();
		
		playSounfPref = getSharedPreferences("playSounfPref", MODE_PRIVATE);
		
		setSoundListeners();
		
		
		if(!fromHelp){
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
		// Rebuilds views and texts after a stop; onResume then reloads the part.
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
		
		// Plays the right or wrong sound if sound is enabled, and vibrates for 500 ms either way.
		boolean isSoundEnable = playSounfPref.getBoolean("isSoundEnable", true);
		
		if(isRight) {
			if(isSoundEnable){
				soundPool.play(correctSoundId, 1, 1, 0, 0, 1);			
			}
			
			vibrator.vibrate(vibrationTime);
		} else {
			System.gc();
			if(isSoundEnable) {
				soundPool.play(incorrectSoundId, 1, 1, 1, 0, 1);
			}
			vibrator.vibrate(vibrationTime);
		}
		
		
	}

	private void showSearchData() {
		// Search dialog: text of three or more characters is searched in a background task, and
		// the results are shown with the meaning adapter.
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
				// Acts on the search or done key, or on Enter pressed down.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)
						|| ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

					
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);

					if (edtText.getText().toString().length() < 3) { 
						showAlert("Try Again!", "Please write minimum three character to search.");
					} else {
						// Each search fills lists of its own, so the lists behind the results on
						// show are not changed from the worker thread.
						final ArrayList<String> learningLanguageListTemp = new ArrayList<String>();
						final ArrayList<String> translatedLanguageListTemp = new ArrayList<String>();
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
									// If the search fails, audioSearchData keeps its earlier
									// value.
									audioSearchData = myDbHelper.getSearchData(edtText.getText().toString());
								} catch (Exception e) {
									e.printStackTrace();
								}

								// Index 0 holds the audio data, which the adapter uses, and index
								// 1 the texts.
								audioData = audioSearchData.get(0);
								SearchDataList = audioSearchData.get(1);

								// results alternate: learning language, then its translation
								for (int i = 0; i < SearchDataList.size(); i++) {
									// Example: ["a","A","b","B"] gives the learning list ["a","b"]
									// and the translated list ["A","B"].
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
		// The dialog is moved 180 px up from its default position.
		WMLP.y = -180;
		dialog.getWindow().setAttributes(WMLP);
		dialog.show();
	}

	private void highLightTextOnOff() {

		// Flips between highlighting and no highlighting. Both branches keep textWithVideo in
		// table mode and change the label to match.
		if (!isHighlightOff) {
			
			isTextHighlightOn = true;
			isHighlightOff = true;
			BottomBut3.setBackgroundResource(R.drawable.view_video_icon);
			BottomBut3.setVisibility(View.INVISIBLE);
			BottomTxt3.setText(CommonStrings.localizedList.get(99));
			BottomTxt3.setTextColor(Color.rgb(90, 95, 95));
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

		// Fills the eight bubbles for question count from two inflated rows of four, then starts
		// scrolling after layout.
		LayLinearBubble.removeAllViews();
		
		for (int i = 0; i < 2; i++) {
			LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bubble_item, null);
			
			
			for (int ii = 0; ii < 4; ii++) {

				// Bubble views are found by the names bubble1 to bubble4 inside each row.
				int resId = getResources().getIdentifier("bubble" + (ii + 1), "id", "com.Hello_Hello.Russian.Main"); 
				bubble[i * 4 + ii] = (Button) item.findViewById(resId);
				// The new ids 0-7 route clicks to the bubble cases of onClick.
				bubble[i * 4 + ii].setId((i * 4 + ii));

				int backgroundResId = getResources().getIdentifier("bubble" + (ii + 1) + "_1", "drawable", "com.Hello_Hello.Russian.Main"); 
				bubble[i * 4 + ii].setBackgroundResource(backgroundResId);
				bubble[i * 4 + ii].setTypeface(font);
				bubble[i * 4 + ii].setOnClickListener(this);
				bubble[i * 4 + ii].setTextColor(Color.WHITE);
				bubble[i * 4 + ii].setVisibility(Button.VISIBLE);

				// Each question fills eight PracticeSolution entries and a bubble reads the even
				// offsets 0, 2, 4 and 6. For example, question 3 with ii = 2 reads entry 3*8+4 =
				// 28. Both rows use the same ii, so bubbles 4-7 repeat the texts of bubbles 0-3.
				// The entry must split at "<br>" into at least two parts, or str[1] throws.
				String[] str = PracticeSolution.get(randomQuestionNo[count] * 8 + ii * 2).split("<br>");
				bubble[i * 4 + ii].setText(Html.fromHtml(str[0] + "<br>" + "<font color=\"#2592CA\">" + str[1] + "</font>"));
				bubble[i * 4 + ii].setTextSize(12);
			}
			
			LayLinearBubble.addView(item);
		}
		
		ViewTreeObserver vto = LayLinearBubble.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first, so it runs only once per addBubbleList call.
				LayLinearBubble.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				scrollViewBubble.fullScroll(ScrollView.FOCUS_UP);
				// The scroll range is known only after layout.
				bubbleScrollMax = LayLinearBubble.getMeasuredHeight() - LayBubbles.getHeight();
				startAutoScrolling();
			}
		});

	}

	public void moveScrollView() {
		
		// One scroll step: +1 px on "a" (the 1.5 is truncated, so 10 + 1.5 gives 11) and +2 px on
		// "b" and "c". Past bubbleScrollMax it jumps to the bottom and restarts from 0.
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 1.5);
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
			bubbleScrollPos = scrollViewBubble.getScrollY() + 2;
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
			bubbleScrollPos = scrollViewBubble.getScrollY() + 2;
		}
		if (bubbleScrollPos > bubbleScrollMax) {
			bubbleScrollPos = 0;
			scrollViewBubble.fullScroll(ScrollView.FOCUS_DOWN);
		}
		scrollViewBubble.smoothScrollTo(0, bubbleScrollPos);
	}

	public void startAutoScrolling() {

		// Moves the bubbles every 20 ms through runOnUiThread; does nothing while a timer is
		// already set.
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
					
					runOnUiThread(Timer_Tick);
				}

			};
			bubbleScrollTimer.schedule(bubbleScrollScheduler, 0, 20);
		}

	}

	// to stop auto scrolling of bolloons
	public void stopAutoScrolling() {
		
		// Cancelling ends the timer's thread, and clearing the field lets the next question start
		// a new timer.
		if (bubbleScrollTimer != null) {
			bubbleScrollTimer.cancel();
			bubbleScrollTimer = null;
		}

	}

	public void callHelp() {
		// Opens LessonDetailHelp for the current part from a worker thread after 100 ms.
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

	public void setSoundImage(String screen) {

		// Shows the sound toggle for a part. "" hides all of them, "5" shows the write-it one at
		// the top or the bottom depending on the keyboard, and "6" and "7" show the read and
		// listen ones; the image follows isSoundEnable.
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

			// inputManager must already be set, which SetButtonBackGround does.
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

		// Each toggle flips isSoundEnable, commits it and redraws its part's icon.
		if (playSounfPref == null) {
			playSounfPref = getSharedPreferences("playSounfPref", Activity.MODE_PRIVATE);
		}

		play_on_off_NYW.setOnClickListener(new OnClickListener() {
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
	 * This only holds four edge coordinates, which init sets together.
	 * These are the bounds the sliding layout occupies when the slide animation finishes.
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
	 * Opens or closes the side menu. Opening pauses the video and closing slides it back;
	 * onAnimationEnd then flips menuOut and applies the bounds.
	 */
	class ClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			int w = AllLessons_Layout.getMeasuredWidth();
			int h = AllLessons_Layout.getMeasuredHeight();
			
			int left = 0;

			// For example, a 480 px wide layout on "a" slides by 321 px (0.67*480 = 321.6,
			// truncated).
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * .67);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * .673);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * .59);
			}

			if (!CommonStrings.menuOut) {
				if (mp != null) {	
					// The player is started and then paused at once, so the play buttons show
					// play.
					mp.start(); 
					if (mp.isPlaying()) {
						mp.pause();
					}

					String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HHImages" + File.separator + "lessonInfo" + LessonOrder
							+ ".png";
					surfaceView.setBackgroundDrawable(Drawable.createFromPath(imagePath));
					butPlay.setBackgroundResource(R.drawable.video_play);
					ButAudioPlay.setBackgroundResource(R.drawable.video_play);
					VideoHandler.removeCallbacks(mUpdateTimeTask);
					TextVideoHandler.removeCallbacks(textWithVideo);

				}
				anim = new TranslateAnimation(0, left, 0, 0);
				// Open bounds are shifted right by left; close bounds go back to 0.
				animParams.init(left, 0, left + w, h);
			} else {
				anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
			}
			anim.setDuration(500);
			anim.setAnimationListener(me);
			anim.setFillAfter(true);
			AllLessons_Layout.startAnimation(anim);
		}
	}

    /**
     * Tick handler for recording and playback: each message updates the bar and runs the next step
     * of the current loop.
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
    	public void sleep(long delayMillis){
	    	// A pending tick is removed first, so only one tick is ever queued.
	    	this.removeMessages(0);
	    	sendMessageDelayed(obtainMessage(0), delayMillis);
		}
    }
}
