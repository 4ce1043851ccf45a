/*
 * The caption rows are read from the database once, in onCreate. Playback is set up on a
 * background thread once the surface exists, and then a handler task polls the position every 100
 * ms and shows the caption that matches. Completion and Skip both end in videoDone, where the
 * isFinishing check stops a second call from writing the flag or starting the lesson list again.
 */
package com.Hello_Hello.Russian.Main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.CommonConstraint.CommonStrings;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.lesson.Hello_Lesson;

import java.util.ArrayList;

/**
 * Plays an intro video ("VideoName", e.g. "intro1.mp4") from the expansion file with captions in
 * the learner's language. At its end, or on Skip, "INTROVIDEO2"/"FlagVideo" records the video's
 * name; after intro 1 the lesson list opens and goes on to lesson 1, after intro 2 the lesson shows
 * again.
 */
public class IntroVedio extends Activity implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener {

	private MediaPlayer mp;
	private String VideoName = "";
	private TextView txtCaption;
	/** Caption start times in ms, paired by row with TextList. */
	private ArrayList<String> TimeList;
	private ArrayList<String> TextList;
	private Handler CaptionHandler = new Handler();

	private Runnable captionTask = new Runnable() {
		@Override
		public void run() {
			// Position in ms; the index is -1 before the first start time.
			int i = getCaptionIndex(TimeList, mp.getCurrentPosition());
			// A position before the first start time, or a time row with no text row, shows an
			// empty caption instead of throwing.
			txtCaption.setText(i >= 0 && i < TextList.size() ? TextList.get(i) : "");
			// Reposts itself until onPause or onDestroy removes it.
			CaptionHandler.postDelayed(this, 100);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.intro_video);
		if (getIntent().getStringExtra("VideoName") != null)
			VideoName = getIntent().getStringExtra("VideoName");
		MainDatabase myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();
		TimeList = myDbHelper.getTimeListForIntro();
		TextList = myDbHelper.getTextListForIntro();
		myDbHelper.CloseDB();
		txtCaption = (TextView) findViewById(R.id.introCaption);
		mp = new MediaPlayer();
		mp.setOnCompletionListener(this);
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.introVideo))
				.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		findViewById(R.id.introSkip).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				videoDone();
			}
		});
	}

	/**
	 * Index of the caption whose window holds the position: the last start time not after it, or
	 * -1 before the first. For times ["0","2500","6000"], 2500 to 5999 give 1.
	 */
	static int getCaptionIndex(ArrayList<String> TimeList, int position) {
		// Scans every row instead of stopping early, so the start times must be in ascending order
		// for the result to be the window's. A time that is not a number throws
		// NumberFormatException.
		int index = -1;
		for (int i = 0; i < TimeList.size(); i++)
			if (Integer.parseInt(TimeList.get(i)) <= position)
				index = i;
		return index;
	}

	private void videoDone() {
		if (isFinishing())
			return;
		SharedPreferences.Editor edit = getSharedPreferences("INTROVIDEO2",
				MODE_PRIVATE).edit();
		edit.putString("FlagVideo", VideoName);
		edit.commit();
		// Only intro 1 sets the lesson list's fromIntroVideo flag and starts the lesson list; any
		// other video just finishes this screen.
		if (VideoName.equalsIgnoreCase("intro1.mp4")) {
			Hello_Lesson.fromIntroVideo = true;
			startActivity(new Intent(this, Hello_Lesson.class));
		}
		finish();
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		// The zip is opened and the player prepared off the main thread, because prepare blocks
		// until the video can play. Any failure, such as a missing video, is only logged, and the
		// screen stays up with no video until Skip.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// reset returns the player to idle, so setDataSource is allowed even if the
					// surface is created a second time.
					mp.reset();
					ZipResourceFile zrf = new ZipResourceFile(CommonStrings.ZipPath);
					AssetFileDescriptor asset = zrf.getAssetFileDescriptor("Video/" + VideoName);
					mp.setDataSource(asset.getFileDescriptor(),
							asset.getStartOffset(), asset.getLength());
					mp.setDisplay(holder);
					mp.prepare();
					mp.start();
					CaptionHandler.removeCallbacks(captionTask);
					// The handler was made on the main thread, so the task runs there and may
					// touch txtCaption. Removing it first keeps a repeated surfaceCreated from
					// starting a second loop.
					CaptionHandler.post(captionTask);
				} catch (Exception e) {
					Log.d("IntroVedio", "Video not played: " + e);
				}
			}
		}).start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		videoDone();
	}

	@Override
	protected void onPause() {
		super.onPause();
		CaptionHandler.removeCallbacks(captionTask);
		// MediaPlayer allows pause only while playing or paused, so the check avoids an
		// illegal-state error before playback has started.
		if (mp.isPlaying())
			mp.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CaptionHandler.removeCallbacks(captionTask);
		// Releases the player only after the caption task is removed, because that task reads the
		// player's position.
		mp.release();
	}
}
