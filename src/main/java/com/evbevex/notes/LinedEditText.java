/*
 * Subclasses EditText only to paint rules in onDraw; the stroke paint is set up once in the
 * constructor and reused for every frame.
 */
package com.evbevex.notes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The notes EditText, drawn on ruled paper: a line under each line of text.
 */
public class LinedEditText extends EditText {
	private Rect mRect = new Rect();
	private Paint mPaint = new Paint();

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(0x800000FF);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getLineCount();
		// getLineBounds fills mRect with the line's box and returns its baseline; the rule runs
		// one pixel below it across the box, before super.onDraw so the text is drawn over it.
		for (int i = 0; i < count; i++) {
			int baseline = getLineBounds(i, mRect);
			canvas.drawLine(mRect.left, baseline + 1, mRect.right, baseline + 1, mPaint);
		}
		super.onDraw(canvas);
	}
}
