/*
 * Shows one lesson row per string in a vocabulary list and turns an '@'-marked word into a
 * highlighted tap target. Tapping it goes through clickOnAndroid, which toggles the activity's
 * ExpendRow, and then showDialog, which loads that link's word details from the database and works
 * out grid heights. getView later reads those lists and heights to fill the romanised grid under
 * the expanded row. The adapter casts its Context to LessonDescription and reads and writes that
 * activity's fields, so it must be built from that activity.
 */
package com.evbevex.adaptor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.CommonConstraint.CommonStaticFunction;
import com.Hello_Hello.Russian.Main.HHLaunchScreen;
import com.Hello_Hello.Russian.Main.R;
import com.evbevex.lesson.LessonDescription;

import java.util.ArrayList;

public class BuildVocAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<String> htmlList;
	Context mContext;
	private int LessonId;
	private ArrayList<String> ListofVocDetails = new ArrayList<String>();
	private ArrayList<String> VocLocalization = new ArrayList<String>();
	private ArrayList<String> IntermediateListofVocDetails = new ArrayList<String>();
	private ArrayList<String> IntermediateList33 = new ArrayList<String>();
	private String openedLink = "";
	private ViewHolder holder = null;
	private LessonDescription lessonDescription;
	public int lessonOrder = 1;
	/**
	 * Highlight bounds shared across getView calls; each marked row overwrites them before setting
	 * its spans.
	 */
	int start, end;
	String numberList = "0123456789";
	int myHeight = 0;
	int totalHeight = 0;
	int myHeightWithImage = 0;
	int totalTextLines = 0;
	double textLines = 0;
	double strLength = 0.0;
	private Typeface font = null;

	/**
	 * Shows the activity's common progress bar when a link opens a row; getView hides it again
	 * once the expanded grid is filled.
	 */
	private Handler startProgressBar = new Handler() // for starting Progress bar
	{
		@Override
		public void handleMessage(Message msg) {

			lessonDescription.progressCommon.setVisibility(View.VISIBLE);
		}
	};

	public BuildVocAdapter(Context context,
			ArrayList<String> learning_Language_List, int lesId, int lessonOrdr) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.htmlList = learning_Language_List;
		this.LessonId = lesId;
		this.lessonDescription = (LessonDescription) context;
		lessonOrder = lessonOrdr;

	}

	public int getCount() {
		return htmlList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so convertView is never reused and the holder field
		// always refers to the latest row.
		holder = new ViewHolder();

		convertView = mInflater.inflate(R.layout.build_your_voc_row, null);
		holder.textBuildVoc = ((TextView) convertView
				.findViewById(R.id.textViewVocRow));
		holder.gridView = ((GridView) convertView.findViewById(R.id.GridVocView));
		holder.gridView_romanised = ((GridView) convertView.findViewById(R.id.GridVocView_romanised));		
		convertView.setTag(holder);

		font = Typeface.createFromAsset(mContext.getAssets(),
				"Franklin Gothic Medium.ttf");

		String rowText = htmlList.get(position);
		if (rowText.contains("@")) {
			int markerIndex = rowText.indexOf("@");
			String number = "";
			final String linkNumber;
			// The link number is up to two digits right after '@', or a single digit one place
			// later when the first character is not a digit.
			if (numberList.contains(rowText.charAt(markerIndex + 1) + "")
					&& numberList.contains(rowText.charAt(markerIndex + 2) + "")) {
				number = rowText.substring(markerIndex + 1, markerIndex + 3);
			} else if (numberList.contains(rowText.charAt(markerIndex + 1) + "")) {
				number = rowText.substring(markerIndex + 1, markerIndex + 2);
			} else if (numberList.contains(rowText.charAt(markerIndex + 2) + "")) {
				number = rowText.substring(markerIndex + 2, markerIndex + 3);
			}

			linkNumber = number;

			// Only the marker number after the first '@' is dropped; digits elsewhere stay.
			String[] words = (rowText.substring(0, markerIndex) + rowText.substring(markerIndex).replaceFirst(number, "")).split("@");
			int arrLength = words.length;
			start = words[0].length();
			end = start + words[1].length();
			rowText = "";
			if (words.length != 0) {

				for (int i = 0; i < arrLength; i++) {
					rowText += words[i];
				}
			}
			rowText = rowText.replace("\n", "");
			rowText = rowText.replace("\r", "");
			SpannableString ss = new SpannableString(rowText);
			ss.setSpan(
					new BackgroundColorSpan(mContext.getResources().getColor(
							R.color.Highlighted)), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The anonymous subclass sends "textclick::<row>::<link number>", which clickOnAndroid
			// splits on "::".
			ClickableSpanExtended clickableSpan = new ClickableSpanExtended() {
				@Override
				public void onClick(View textView) {
					clickOnAndroid("textclick::" + position + "::"
							+ linkNumber);

				}
			};

			ss.setSpan(clickableSpan, start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.textBuildVoc.setTypeface(font);
			holder.textBuildVoc.setText(ss, BufferType.SPANNABLE);
			holder.textBuildVoc.setMovementMethod(LinkMovementMethod
					.getInstance());

		} else if (!rowText.equals("")) {
			holder.textBuildVoc.setTypeface(font);
			holder.textBuildVoc.setText(rowText);
		}

		// Rows other than the expanded one keep only the main grid and hide the romanised one.
		holder.gridView_romanised.setVisibility(View.GONE);
		 
		// The romanised grid uses the lists and totalHeight set by the most recent showDialog
		// call.
		if (position == lessonDescription.ExpendRow) {
			holder.gridView.setVisibility(View.GONE);
			holder.gridView_romanised.setVisibility(View.VISIBLE);

			holder.gridView_romanised.setBackgroundResource(R.drawable.build_bg);
			holder.gridView_romanised.getLayoutParams().height = totalHeight;
			holder.gridView_romanised.setAdapter(new Build_Image(mContext,
					ListofVocDetails, VocLocalization, myHeight));
			lessonDescription.progressCommon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Tapping the same link in the already expanded row collapses it (ExpendRow -1); any other tap
	 * records the link, expands that row and starts the progress bar. In both cases the details
	 * are reloaded, e.g. "textclick::4::3" leads to showDialog("textclick:::3").
	 */
	public void clickOnAndroid(String Message) {

		lessonDescription.finalPosition = -1;
		String[] str = Message.split("::");
		if (lessonDescription.ExpendRow == Integer.parseInt(str[1])
				&& openedLink.equals(str[2])) {
			lessonDescription.ExpendRow = -1;
		} else {
			openedLink = str[2];
			lessonDescription.ExpendRow = Integer.parseInt(str[1]);
			startProgressBar.sendEmptyMessage(0);
		}
		this.showDialog(str[0] + ":::" + str[2]);

	}

	/**
	 * Draws link text without underline in the selected-level colour; its empty onClick is
	 * replaced per row in getView.
	 */
	private class ClickableSpanExtended extends ClickableSpan {
		public ClickableSpanExtended() {
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);

			ds.setColor(mContext.getResources().getColor(R.color.Lvl_selected));

		}

		@Override
		public void onClick(View widget) {
		}
	}

	/**
	 * Counts '@' characters, e.g. "a@b@c" gives 2.
	 */
	public int alphaCharCounter(String Str) {

		int count = 0;
		char ch[] = Str.toCharArray();
		for (int i = 0; i < ch.length; i++) {
			if (ch[i] == '@') {
				count++;
			}
		}
		return count;
	}

	/**
	 * Keeps only the (m-1)th and mth '@' and drops all others, e.g. "a@b@c@d" with m 3 gives
	 * "ab@c@d".
	 */
	public String returnCompatibleAlphaString(String Str, int m) {
		String ReturnStr = "";
		int count = 0;
		char ch[] = Str.toCharArray();
		for (int i = 0; i < ch.length; i++) {
			if (ch[i] == '@') {
				count++;
				if (count == m || count == m - 1) {
					ReturnStr = ReturnStr + ch[i];
				}
			} else {
				ReturnStr = ReturnStr + ch[i];
			}

		}
		return ReturnStr;
	}

	public String removeNumberFromString(String Str) {
		Str = Str.replace("@", "");
		for (int i = 0; i < numberList.length(); i++) {
			String number = numberList.charAt(i) + "";
			if (Str.contains(number)) {
				Str = Str.replace(number, "");
			}
		}
		return Str;
	}

	public void showDialog(String Message) {

		// "textclick:::3" becomes the database key "WL 3", which is also removed from the
		// activity's TotalLinks.
		String StrWL = Message.replaceAll("textclick:::", "WL ");

		// The database stays open for both detail queries and is closed only after the localized
		// list is read.
		lessonDescription.myDbHelper.openDB();

		StrWL = StrWL.replaceAll("WL WL", "WL");
		lessonDescription.TotalLinks.remove(StrWL);
		{

			int progress = CommonStaticFunction.setProgress(mContext,
					lessonOrder, 8);
			lessonDescription.progressLesson.setProgress(progress);
			lessonDescription.progressLesson.setText(progress);

		}

		ListofVocDetails = lessonDescription.myDbHelper
				.getVocabularyListDetailRomanised(StrWL, "Russian");
		
		////// SEPARATE FOR INTERMEDIATE
		// only every second entry (even indices) is collected, from this link's details alone
		IntermediateListofVocDetails.clear();
		for (int i = 0; i < ListofVocDetails.size(); i += 2) {
			System.out.println("ListofVocDetails>>" + ListofVocDetails.get(i));
			IntermediateListofVocDetails.add(ListofVocDetails.get(i));
		}
		
		// The longest collected entry decides how many text lines each grid cell needs.
		int posLongestText = findPosOfLargest(IntermediateListofVocDetails);

		strLength = IntermediateListofVocDetails.get(posLongestText).length();

		IntermediateListofVocDetails.get(posLongestText).toString();

		// Each screen-size setting uses its own characters per line and pixel sizes; for any other
		// stored value the heights from the previous call are kept.
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			textLines = (strLength / 8.0) + 1;
			System.out.println("textLines1>>" + textLines);
			totalTextLines = (int) Math.ceil(textLines);
			System.out.println("totalTextLines>>" + totalTextLines);
			myHeight = totalTextLines * 10;
			myHeightWithImage = myHeight + 5 + 110;

		}

		else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
				"b")) {
			
			// Example: 30 characters give 30/12+1 = 3.5, rounded up to 4 lines, so myHeight 80 and
			// myHeightWithImage 80+30+180 = 290.
			textLines = (strLength / 12.0) + 1;
			System.out.println("textLines11>>" + textLines);
			totalTextLines = (int) Math.ceil(textLines);
			System.out.println("totalTextLines>>" + totalTextLines);
			myHeight = totalTextLines * 20;
			myHeightWithImage = myHeight + 30 + 180;
		}

		else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
				"c")) {

			textLines = (strLength / 8.0) + 1;
			System.out.println("textLines111>>" + textLines);
			totalTextLines = (int) Math.ceil(textLines);
			System.out.println("totalTextLines>>" + totalTextLines);
			myHeight = totalTextLines * 20;
			myHeightWithImage = myHeight + 21 + 235;
		}

		// Four entries fill one grid row, e.g. 10 entries give ceil(2.5) = 3 rows and 290*3 = 870.
		totalHeight = myHeightWithImage
				* (int) Math.ceil((ListofVocDetails.size() / 4.0));

		System.out.println("myHeight>>" + myHeight + "totalHeight>>"
				+ totalHeight);

		VocLocalization = lessonDescription.myDbHelper.getVocabularyListDetail(
				StrWL, CommonStaticFunction.GetSelectedLangage());
		lessonDescription.myDbHelper.CloseDB();

		// Sent only after both lists and the heights are set, so the redrawn expanded row finds
		// current data.
		lessonDescription.updateHandler.sendEmptyMessage(0);
		System.gc();
	}
	
	/**
	 * Returns the index of the first strictly longest string, so ties keep the earlier one, e.g.
	 * ["ab","abcd","wxyz"] gives 1; an empty list throws at get(0).
	 */
	public static int findPosOfLargest(ArrayList<String> words) 
	{
	    String largest = words.get(0);
	    int largestIndex =0;
	    for (int i = 0; i< words.size(); i++)
	    {
	        if(words.get(i).length() > largest.length())
	        {
	            largest = words.get(i);
	            largestIndex=i;
	        }
	    }
	    return largestIndex;
	}

	static class ViewHolder {
		TextView textBuildVoc;
		GridView gridView;
		public GridView gridView_romanised;
	}
}
