/*
 * Anything that can change the fit only raises a dirty flag: new text, a new size setting, new
 * bounds or a new maximum. On the next onLayout, the text is laid out with StaticLayout at falling
 * sizes, and the first size that fits is applied before the superclass lays out.
 */
package com.Hello_Hello.CustomView;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, spans and all, until it fits its bounds. The text never grows
 * above the size set with setTextSize, nor above setMaxTextSize (px) when that is set.
 */
public class AutoResizeTextView extends TextView {

	private static final float MIN_TEXT_SIZE = 8;

	/**
	 * The requested size in px, and the starting point of every fit, so shrinking the text never
	 * lowers it.
	 */
	private float mTextSize;
	private float mMaxTextSize;
	private boolean mNeedsResize;

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextSize = getTextSize();
	}

	public void setMaxTextSize(float maxTextSize) {
		mMaxTextSize = maxTextSize;
		mNeedsResize = true;
		requestLayout();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		mTextSize = getTextSize();
		mNeedsResize = true;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		mNeedsResize = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw || h != oldh)
			mNeedsResize = true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (changed || mNeedsResize)
			resizeText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
					bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop());
		super.onLayout(changed, left, top, right, bottom);
	}

	private void resizeText(int width, int height) {
		CharSequence text = getText();
		if (width <= 0 || height <= 0 || text == null || text.length() == 0)
			return;
		float size = mTextSize;
		if (mMaxTextSize > 0 && size > mMaxTextSize)
			size = mMaxTextSize;
		TextPaint paint = new TextPaint(getPaint());
		// Steps down 1 px at a time and stops at 8 px even if the text still overflows. Starting
		// at 20 px in a box where 17 px first fits, it tries 20, 19, 18 and then 17.
		while (size > MIN_TEXT_SIZE && textHeight(text, paint, size, width) > height)
			size -= 1;
		// Calls the superclass and not the override, so mTextSize keeps the requested size and the
		// text can grow back when more room comes.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		mNeedsResize = false;
	}

	private int textHeight(CharSequence text, TextPaint paint, float size, int width) {
		paint.setTextSize(size);
		return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
				getLineSpacingMultiplier(), getLineSpacingExtra(), true).getHeight();
	}
}
