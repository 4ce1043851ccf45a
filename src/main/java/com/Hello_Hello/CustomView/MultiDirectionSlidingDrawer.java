/*
 * Opening and closing happen at once, with no animation. setExpanded flips mExpanded, shows or
 * hides the content and requests a layout, and onLayout then puts the handle at one edge or the
 * other. Both children are found by id in onFinishInflate and are used unchecked in measure and
 * layout after that. A scroll listener, when set, is called just before and just after each
 * change.
 */
package com.Hello_Hello.CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.Hello_Hello.Russian.Main.R;

/**
 * A drawer with a handle and a content child, named in the layout by app:handle and app:content.
 * app:direction gives the way it opens: topToBottom, bottomToTop, leftToRight or rightToLeft. The
 * handle sits at the closed edge; tapping it opens or closes the drawer, and the content fills the
 * rest of the drawer while it is open.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

	/**
	 * Values of app:direction. A missing attribute means bottom to top, and any value not listed
	 * here is laid out as right to left.
	 */
	private static final int DIRECTION_TOP_TO_BOTTOM = 0;
	private static final int DIRECTION_BOTTOM_TO_TOP = 1;
	private static final int DIRECTION_LEFT_TO_RIGHT = 2;

	public static interface OnDrawerScrollListener {
		void onScrollStarted();

		void onScrollEnded();
	}

	private final int mHandleId;
	private final int mContentId;
	private final int mDirection;
	private View mHandle;
	private View mContent;
	private boolean mExpanded;
	private OnDrawerScrollListener mOnDrawerScrollListener;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		mHandleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
		mContentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		mDirection = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, DIRECTION_BOTTOM_TO_TOP);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mHandle = findViewById(mHandleId);
		mContent = findViewById(mContentId);
		// Fails at inflate time when either id is absent or is not a descendant, because measuring
		// and layout would otherwise meet a null view.
		if (mHandle == null || mContent == null)
			throw new IllegalArgumentException("MultiDirectionSlidingDrawer needs app:handle and app:content children");
		mHandle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mExpanded)
					animateClose();
				else
					animateOpen();
			}
		});
		// The drawer starts closed: hidden content and mExpanded false.
		mContent.setVisibility(View.GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The content gets exactly what the handle leaves along the opening axis. A vertical
		// drawer of 480 by 800 px with a handle 60 px high gives content of 480 by 740 px.
		measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
		if (isVertical())
			mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, height - mHandle.getMeasuredHeight()), MeasureSpec.EXACTLY));
		else
			mContent.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - mHandle.getMeasuredWidth()), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int handleWidth = mHandle.getMeasuredWidth();
		int handleHeight = mHandle.getMeasuredHeight();
		// The handle is centred on the axis it does not move along; the switch below sets the
		// other coordinate.
		int handleLeft = (width - handleWidth) / 2;
		int handleTop = (height - handleHeight) / 2;
		int contentLeft = 0;
		int contentTop = 0;
		// When closed, the handle sits at the edge the drawer opens from; when open, it sits at
		// the far edge. For top-to-bottom and left-to-right the content starts at 0 and the open
		// handle lies beyond it, while for the other two the content starts after the handle.
		switch (mDirection) {
		case DIRECTION_TOP_TO_BOTTOM:
			handleTop = mExpanded ? height - handleHeight : 0;
			break;
		case DIRECTION_BOTTOM_TO_TOP:
			handleTop = mExpanded ? 0 : height - handleHeight;
			contentTop = handleHeight;
			break;
		case DIRECTION_LEFT_TO_RIGHT:
			handleLeft = mExpanded ? width - handleWidth : 0;
			break;
		default: // rightToLeft
			handleLeft = mExpanded ? 0 : width - handleWidth;
			contentLeft = handleWidth;
			break;
		}
		mHandle.layout(handleLeft, handleTop, handleLeft + handleWidth, handleTop + handleHeight);
		mContent.layout(contentLeft, contentTop, contentLeft + mContent.getMeasuredWidth(),
				contentTop + mContent.getMeasuredHeight());
	}

	private boolean isVertical() {
		return mDirection == DIRECTION_TOP_TO_BOTTOM || mDirection == DIRECTION_BOTTOM_TO_TOP;
	}

	public boolean isOpened() {
		return mExpanded;
	}

	public void animateOpen() {
		setExpanded(true);
	}

	public void animateClose() {
		setExpanded(false);
	}

	private void setExpanded(boolean expanded) {
		// Both callbacks run at once, around the state change and before the layout pass that
		// requestLayout schedules.
		if (mOnDrawerScrollListener != null)
			mOnDrawerScrollListener.onScrollStarted();
		mExpanded = expanded;
		// GONE stops the hidden content from drawing or taking touches, though this class still
		// measures it and lays it out.
		mContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
		requestLayout();
		if (mOnDrawerScrollListener != null)
			mOnDrawerScrollListener.onScrollEnded();
	}

	public void setOnDrawerScrollListener(OnDrawerScrollListener onDrawerScrollListener) {
		mOnDrawerScrollListener = onDrawerScrollListener;
	}
}
