package com.evbevex.adaptor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Rows pair learning-language and translated text, with optional audio read from the expansion
 * zip.
 */
public class GetTheMeaningAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<String> translatedLanguageList;
	private ArrayList<String> learningLanguageList;
	private ArrayList<String> audioList;

	Context mContext;
	private Typeface font;
	private MediaPlayer mp = new MediaPlayer();
	private ZipResourceFile zrf = null;
	private boolean showAudio = true;

	public GetTheMeaningAdapter(Context context,
			ArrayList<String> learning_Language_List,
			ArrayList<String> translated_Language_List,
			ArrayList<String> audioData, Boolean showAudio) {

		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.learningLanguageList = learning_Language_List;
		this.translatedLanguageList = translated_Language_List;
		this.audioList = audioData;
		this.showAudio = showAudio;
		font = Typeface
				.createFromAsset(mContext.getAssets(), "ARIAL.TTF");
		// If the zip cannot be opened, zrf stays null and every later playback attempt fails
		// inside the click handler's catch.
		if (zrf == null) {
			try {
				zrf = new ZipResourceFile(CommonStrings.ZipPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	// this method instructs how many items are there in your list
	public int getCount() {
		// The learning and audio lists must be at least this long, or get(position) throws.
		return translatedLanguageList.size();
	}

	// necessary getter
	public Object getItem(int position) {
		return position;
	}

	// necessary getter
	public long getItemId(int position) {
		return position;
	}

	// this method call in loop for number of times as many items are there in
	// your list
	public View getView(final int position, View convertView, ViewGroup parent) {
		// View row is our custom row for our list
		convertView = mInflater.inflate(R.layout.get_the_meaning_row, null);

		TextView RusText = (TextView) convertView
				.findViewById(R.id.txtLanguage);
		TextView EngText = (TextView) convertView
				.findViewById(R.id.txtNativeLanguage);

		RusText.setTypeface(font);
		EngText.setTypeface(font);
		RusText.setText(learningLanguageList.get(position));
		EngText.setText(translatedLanguageList.get(position));
		ImageView iv = (ImageView) convertView.findViewById(R.id.volumeImg);
		// With showAudio false the row has no volume icon and no click listener.
		if (showAudio) {
			iv.setVisibility(View.VISIBLE);
			iv.setBackgroundResource(R.drawable.volume_icon);

			LinearLayout bg = (LinearLayout) convertView
					.findViewById(R.id.txtAudioPlayBtn);
			bg.setOnClickListener(new View.OnClickListener() {

				public void onClick(View paramView) {
					try {

						// Looks up "Audio/<name>.mp3" inside the zip.
						AssetFileDescriptor afd = zrf
								.getAssetFileDescriptor("Audio/"
										+ audioList.get(position) + ".mp3");

						// One player is shared by all rows. A playing player is stopped, and
						// resetting returns it from any state to the idle state, where
						// setDataSource is accepted.
						try {
							if (mp != null && mp.isPlaying()) {
								mp.stop();
							}
							mp.reset();
						} catch (Exception e) {
							e.printStackTrace();
						}

						mp.setDataSource(afd.getFileDescriptor(),
								afd.getStartOffset(), afd.getLength());
						afd.close();
						mp.prepare();
						mp.start();
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
			});
		} else {
			iv.setVisibility(View.GONE);

		}

		// Only odd rows get the alternate background. Rows are freshly inflated, so even rows need
		// no reset.
		if (position % 2 != 0) {
			int resID = mContext
					.getResources()
					.getIdentifier("black_double_row", "drawable",
							CommonStrings.StringCommonPkg);
			convertView.setBackgroundResource(resID);
		}
		return convertView;
	}
}
