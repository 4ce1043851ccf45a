package com.evbevex.lesson;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.CommonConstraint.CommonStaticFunction;
import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;

/**
 * Plays a lesson's video (its first part) over the whole screen. Done, or the video's end, counts
 * the part and reopens the lesson on its second part; the lesson finished itself before this opened.
 */
public class FullScreen extends Activity implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener {

	/** Set when this screen hands back to the lesson, which reads and clears it. */
	public static boolean doneClicked = false;

	private MediaPlayer mp;
	private int lessonOrder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.full_screen);
		lessonOrder = getIntent().getIntExtra("lessonOrder", 1);
		mp = new MediaPlayer();
		mp.setOnCompletionListener(this);
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.fullScreenVideo))
				.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		findViewById(R.id.fullScreenDone).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						backToLesson();
					}
				});
	}

	/** Counts part 1 and opens the lesson again; the lesson shows its second part. */
	private void backToLesson() {
		if (isFinishing())
			return;
		CommonStaticFunction.setProgress(this, lessonOrder, 1);
		LessonDescription.fromFullScreenVideoClass = true;
		LessonDescription.fromFullScreenLessonOrder = lessonOrder;
		doneClicked = true;
		startActivity(new Intent(this, LessonDescription.class));
		finish();
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					mp.reset();
					ZipResourceFile zrf = new ZipResourceFile(CommonStrings.ZipPath);
					AssetFileDescriptor asset = zrf
							.getAssetFileDescriptor("Video/lesson" + lessonOrder + ".mp4");
					mp.setDataSource(asset.getFileDescriptor(),
							asset.getStartOffset(), asset.getLength());
					mp.setDisplay(holder);
					mp.prepare();
					mp.start();
				} catch (Exception e) {
					Log.d("FullScreen", "Video not played: " + e);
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
		backToLesson();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mp.isPlaying())
			mp.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp.release();
	}
}
