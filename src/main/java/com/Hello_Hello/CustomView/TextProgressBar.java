/*
 * Draws the bar as usual and then the stored text centred over it; setText formats the value and
 * invalidates, so the next draw shows it.
 */
package com.Hello_Hello.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with the number given to setText drawn in its middle as a percentage.
 */
public class TextProgressBar extends ProgressBar {

	private String mText = "";
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		// 12 sp converted to px, so the text follows the user's font scale.
		mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setText(int value) {
		mText = value + "%";
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Ascent is negative, so subtracting ascent plus descent lowers the baseline by half the
		// text's height, which centres the text vertically.
		float y = (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2;
		canvas.drawText(mText, getWidth() / 2f, y, mTextPaint);
	}
}
