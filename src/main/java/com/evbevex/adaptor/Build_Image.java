package com.evbevex.adaptor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CommonConstraint.CommonStrings;
import com.Hello_Hello.Russian.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The word cards of a vocabulary list: the romanised Russian word and the learner's word. A tap
 * plays the word's audio from the expansion zip.
 */
public class Build_Image extends BaseAdapter {
	private LayoutInflater mInflater;
	/** Flat pairs: romanised word, WLSeqNo. */
	private ArrayList<String> romanisedList;
	/** Flat pairs in the learner's language, same WLSeqNo order. */
	private ArrayList<String> localizationList;
	/** Height in px of a card's text block. */
	private int textHeight;
	private MediaPlayer mp = new MediaPlayer();
	private ZipResourceFile zrf = null;

	public Build_Image(Context context, ArrayList<String> romanised, ArrayList<String> localization,
			int height) {
		mInflater = LayoutInflater.from(context);
		romanisedList = romanised;
		localizationList = localization;
		textHeight = height;
		// If the zip cannot be opened, zrf stays null and a tap plays nothing.
		try {
			zrf = new ZipResourceFile(CommonStrings.ZipPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getCount() {
		return romanisedList.size() / 2;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.build_image_item, null);
		((TextView) convertView.findViewById(R.id.txtWordRomanised)).setText(romanisedList.get(position * 2));
		((TextView) convertView.findViewById(R.id.txtWordLearner)).setText(localizationList.get(position * 2));
		convertView.setMinimumHeight(textHeight);
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					AssetFileDescriptor afd = zrf.getAssetFileDescriptor("Audio/"
							+ romanisedList.get(position * 2 + 1) + ".mp3");
					mp.reset();
					mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					mp.prepare();
					mp.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}
}
