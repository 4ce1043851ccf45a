package com.evbevex.adaptor;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The learner's recordings of a lesson, one row per file "<n>.3gp" with sentence n and a play
 * button.
 */
public class RecListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<String> sentenceList;
	private ArrayList<Integer> recList;
	private int lessonOrder;
	private MediaPlayer mPlayer = null;
	/** The row being played, or -1. */
	private int playingRow = -1;
	private Handler progressHandler = new Handler();
	/**
	 * The bar of the row being played, 0 to 100. The lesson screen also moves it while it records.
	 */
	public ProgressBar progress = null;

	private Runnable updateProgress = new Runnable() {
		public void run() {
			if (mPlayer.getDuration() > 0) {
				progress.setProgress(mPlayer.getCurrentPosition() * 100 / mPlayer.getDuration());
			}
			progressHandler.postDelayed(this, 100);
		}
	};

	/**
	 * recNumbers holds the file numbers; number n is the recording of sentences.get(n - 1).
	 */
	public RecListAdapter(Context context, ArrayList<String> sentences, ArrayList<Integer> recNumbers,
			int lessonOrdr) {
		mInflater = LayoutInflater.from(context);
		sentenceList = sentences;
		recList = recNumbers;
		lessonOrder = lessonOrdr;
	}

	public int getCount() {
		return recList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.rec_list_row, null);
		TextView sentence = (TextView) convertView.findViewById(R.id.txtRecSentence);
		Button play = (Button) convertView.findViewById(R.id.butRecPlay);
		final ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.progressRec);

		sentence.setText(sentenceList.get(recList.get(position) - 1));
		if (position == playingRow) {
			progress = bar;
			play.setBackgroundResource(R.drawable.stop_record);
		} else {
			play.setBackgroundResource(R.drawable.record_play);
		}
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A tap on the row being played stops it; a tap on another row plays that one.
				boolean wasPlaying = position == playingRow;
				stopPlaying();
				if (!wasPlaying) {
					progress = bar;
					startPlaying(position);
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	private void startPlaying(int position) {
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				stopPlaying();
				notifyDataSetChanged();
			}
		});
		try {
			mPlayer.setDataSource(CommonStrings.RecordingPath + lessonOrder + "/" + recList.get(position) + ".3gp");
			mPlayer.prepare();
			mPlayer.start();
			playingRow = position;
			progressHandler.postDelayed(updateProgress, 100);
		} catch (IOException e) {
			e.printStackTrace();
			stopPlaying();
		}
	}

	private void stopPlaying() {
		progressHandler.removeCallbacks(updateProgress);
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		playingRow = -1;
	}
}
