package com.evbevex.lesson;

import android.app.ListActivity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.CommonConstraint.CommonStrings;
import com.CommonConstraint.Utilities;
import com.Hello_Hello.CustomView.AutoResizeTextView;
import com.Hello_Hello.CustomView.MultiDirectionSlidingDrawer;
import com.Hello_Hello.CustomView.TextProgressBar;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.dataBase.MainDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/*
 * Lesson screen. Sets up the views from the layout, wires up click and touch listeners,
 * loads the lesson sound effects and creates the recording folder.
 */
public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, View.OnClickListener,
MediaPlayer.OnErrorListener,
MediaPlayer.OnInfoListener,
MediaPlayer.OnPreparedListener,
MediaPlayer.OnVideoSizeChangedListener,
SurfaceHolder.Callback, View.OnTouchListener  {

	private MultiDirectionSlidingDrawer mDrawer=null;
	
	private SlidingDrawer slide=null;
	private ImageView sliderHandle=null;
	private ImageView actflLogo=null;
	private Button butFlag=null;
	private TextView txtLessonProgress=null;
	public TextProgressBar progressLesson=null;
	
	private ImageView ButPrevPart=null;	
	private TextView txtLessonPart=null;
	private ImageView ButNextPart=null;
	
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
	 * The size 8 drives both side-button loops in intializeView, and the label loop has a branch
	 * for exactly indexes 0 to 7.
	 */
	private Button SideButton[]=new Button[8];

	private MediaPlayer mp = null;
	
	private SurfaceView surfaceView=null;
	private SurfaceHolder surfaceHolder=null;
	private SeekBar videoSeekBar=null;
	
	private Button butPrev=null;
	private Button butPlayPlay=null;
	private Button butPlay=null;
	private Button butNext=null;
	private Button butDone=null;
	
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
	private RelativeLayout LayListView=null;
	private RelativeLayout LayBuildYourVoc=null;
	private RelativeLayout LayNowYouReadIt=null;
	private RelativeLayout LayNowYouListenIt=null;
	private RelativeLayout LayBubbles=null;
	private LinearLayout LayLinearBubble=null;
	private ScrollView scrollViewBubble=null;
	private LinearLayout LayBottomButton=null;
	private RelativeLayout LayButton1=null;
	private RelativeLayout LayButton2=null;
	/**
	 * Static, so one reference is shared by all instances, and each run of intializeView
	 * overwrites it with the current layout's view.
	 */
	public static RelativeLayout LayButton3 = null;
	private RelativeLayout LayBanner=null;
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
	private Button butText[]=new Button[4];
	private Button ButStartRecord=null;
	private Button ButRecordPlay=null;
	private Button ButRecordCheck=null;
	private ListView buildVocList=null;
	private SeekBar progressHorizontal=null;

	private int videoWidth=0;
	private int LessonOrder=1;
	private int LessonSeqNo=1;
	
	private Utilities utils=null;
	
	private Handler TextVideoHandler=null;
	private Handler VideoHandler=null;
	
    private MediaPlayer mPlayer = null;
    
    private RefreshHandler m_redrawHandler=null;
    
    public MainDatabase myDbHelper=null;
    
    private Typeface font=null;
    private ArrayList<String> SideButtonText=new ArrayList<String>();
    
    private SoundPool soundPool=null;
    /**
     * -1 means the sound was not loaded, and it stays so when the asset load in intializeView
     * fails.
     */
    private int explosionIdForCorrect=-1;
    private int explosionIdForInCorrect=-1;
    
    private Vibrator vibrator=null;
    
    private Animation hyperspaceJumpAnimation=null;
    
    LinearLayout lessons, notes, search, contactus, settings, help;
    ImageView restore_btn,ACTFLLogo;
    TextView lessons_text,notes_text,contactus_text,search_text,settings_text,help_text,lessons_header,extras_header;
    RelativeLayout about_us, sliderLayout,AllLessons_Layout, check_layout;
    
    Button btn_check;
    TextView txt_check;
    
    
    private Button BottomButRom=null;
    private RelativeLayout LayButtonRom=null;
    
    /**
     * Initialize all Views
     */
    private void intializeView() {
    	
        // Both handlers are bound to the looper of the thread that calls this method, so their
        // posted tasks run on that thread.
        VideoHandler = new Handler();
        TextVideoHandler=new Handler();
        
        utils = new Utilities();
        /*Initialize the database helper */
        myDbHelper = new MainDatabase(this);
        m_redrawHandler = new RefreshHandler();
        mPlayer = new MediaPlayer();
        mp = new MediaPlayer();
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		myDbHelper.openDB();
		// LessonSeqNo is derived from LessonOrder as it stands when this method runs, and that
		// field starts at 1.
		LessonSeqNo = myDbHelper.getLessonNumber(LessonOrder);
		// Must run before the label loop below, which reads SideButtonText by index. The database
		// is closed again right after these two reads.
		SideButtonText = myDbHelper.getSideButton();
		myDbHelper.CloseDB();
		// Only mp gets the activity as its listener. mPlayer gets none here.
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
        
        // Builds the part labels for the eight side buttons in index order, so lessonPartText
        // entry i is the label of SideButton[i]. Entries 1 to 4 take SideButtonText 0 to 3 and
        // entry 7 takes SideButtonText 4, so the database must return at least five side-button
        // texts or this loop throws.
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
    	
    	for( int i=0;i<butLen;i++){
    		// Looks up the ids Button1 to Button8 by name, so SideButton[i] is the view with id
    		// Button(i+1). A missing name yields id 0, findViewById then returns null and the next
    		// line throws.
    		int resID=this.getResources().getIdentifier("Button"+(i+1), "id", CommonStrings.StringCommonPkg);
    		SideButton[i]=(Button)findViewById(resID);
    		SideButton[i].setOnClickListener(this);
    	}
    	
    	for( int i=0;i<4;i++){
    		// Same lookup by name for butText1 to butText4. The bound 4 must match the size of
    		// butText.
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
        surfaceHolder = surfaceView.getHolder();
        // Surface lifecycle calls go to this activity, and the holder's surface is usable for
        // video only after surfaceCreated.
        surfaceHolder.addCallback(this);
        // Older Android versions need push buffers for MediaPlayer video output. Newer ones ignore
        // this setting.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        butPrev=(Button)findViewById(R.id.ButVideoPrev);
        butPlayPlay=(Button)findViewById(R.id.ButVideoPlayPlay);
        butPlay=(Button)findViewById(R.id.ButVideoPlay);
        butNext=(Button)findViewById(R.id.ButVideoNext);
        butDone=(Button)findViewById(R.id.But_Video_Done);
        videoSeekBar=(SeekBar)findViewById(R.id.video_seekBar);
        videoSeekBar.setOnSeekBarChangeListener(this);
        // Clears any touch listener, leaving the seek bar's own drag handling in place. Position
        // changes still reach this activity through the change listener above.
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
        // Touches on the lesson-part bar go to this activity's onTouch.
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
		
        // Volume keys then adjust the music stream, the same stream the SoundPool below plays on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // At most 10 sounds play at once. The last argument is sample-rate quality, with 0 for the
        // default.
        soundPool=new SoundPool(10,AudioManager.STREAM_MUSIC,0);
        
        try {
            // Load the correct / incorrect answer sounds from the assets
            AssetManager assetManager = getAssets();
            AssetFileDescriptor descriptorCorrect = assetManager.openFd("correct.mp3");
            AssetFileDescriptor descriptorInCorrect = assetManager.openFd("incorrect.mp3");
            
            // SoundPool loads asynchronously, so the ids are set at once but a sound may stay
            // silent if played before its load finishes. Both openFd calls run before either load,
            // so if either file fails to open, both ids stay -1.
            explosionIdForCorrect = soundPool.load(descriptorCorrect,1);
            explosionIdForInCorrect = soundPool.load(descriptorInCorrect,1);
        }
        catch(IOException e){
            // the sounds are skipped if the files can not be loaded
        }
        
        // The recording folder is per lesson. For example, LessonOrder 1 gives RecordingPath +
        // "1/". mkdirs also creates missing parent folders, and its result is ignored, so an
        // already existing folder is not an error.
        File soundDirectory = new File(CommonStrings.RecordingPath+LessonOrder+"/");
		
		soundDirectory.mkdirs();
		
    }
        
}
