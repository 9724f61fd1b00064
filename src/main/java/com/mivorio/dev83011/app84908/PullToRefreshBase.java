package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A PullToRefreshHeader above a refreshable view. The header sits above the top edge (negative top
 * padding); pulling the view down at its top scrolls the whole layout so the header comes in.
 * Releasing past the header's height refreshes: the header stays in view with its spinner and the
 * ActionCallback runs. onRefreshComplete scrolls it back out.
 */
public abstract class PullToRefreshBase extends LinearLayout {
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	// The header moves half as far as the finger.
	private static final float FRICTION = 2.0F;

	final View refreshableView;
	final FrameLayout refreshableViewHolder;
	private final PullToRefreshHeader header;
	private final int headerHeight;
	private final int touchSlop;
	private final Handler handler = new Handler();
	private PullToRefreshScroller scroller;
	private ActionCallback actionCallback;
	private int state = PULL_TO_REFRESH;
	private float initialY;
	private boolean dragging;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Mode 1: the down arrow, as the header comes in from the top.
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_release_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		header.showPullingDownState();
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		setPadding(0, -headerHeight, 0, 0);

		refreshableView = createRefreshableView(context, attrs);
		refreshableViewHolder = new FrameLayout(context);
		refreshableViewHolder.addView(refreshableView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		addView(refreshableViewHolder, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the refreshable view shows its top, so a pull down brings in the header.
	 */
	protected abstract boolean isReadyForPull();

	public final View getRefreshableView() {
		return refreshableView;
	}

	public final void setActionCallback(ActionCallback callback) {
		actionCallback = callback;
	}

	/**
	 * Scrolls the layout; a negative value shows that many pixels of the header.
	 */
	final void setHeaderScroll(int value) {
		scrollTo(0, value);
	}

	private void smoothScrollTo(int value) {
		if (scroller != null) {
			scroller.stop();
		}
		if (getScrollY() != value) {
			scroller = new PullToRefreshScroller(this, handler, getScrollY(), value);
			handler.post(scroller);
		}
	}

	/**
	 * Shows the refreshing header. The caller starts the refresh itself.
	 */
	public final void onRefresh() {
		state = REFRESHING;
		header.showRefreshingState();
		smoothScrollTo(-headerHeight);
	}

	/**
	 * The refresh has ended: the header scrolls back out.
	 */
	public final void onRefreshComplete() {
		if (state != PULL_TO_REFRESH) {
			state = PULL_TO_REFRESH;
			header.showPullingDownState();
		}
		smoothScrollTo(0);
	}

	/**
	 * A drag starts when the view is at its top and the finger has gone down by more than the
	 * touch slop. No new pull starts while refreshing.
	 */
	private boolean checkDrag(MotionEvent event) {
		if (!dragging && state != REFRESHING && event.getY() - initialY > touchSlop && isReadyForPull()) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			dragging = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			return checkDrag(event);
		default:
			return dragging;
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Comes here only when no child took it, e.g. over the empty view.
			return state != REFRESHING && isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			if (!checkDrag(event)) {
				return false;
			}
			int value = Math.round(Math.min(initialY - event.getY(), 0.0F) / FRICTION);
			setHeaderScroll(value);
			if (state == PULL_TO_REFRESH && -value > headerHeight) {
				state = RELEASE_TO_REFRESH;
				header.showReleasingState();
			} else if (state == RELEASE_TO_REFRESH && -value <= headerHeight) {
				state = PULL_TO_REFRESH;
				header.resetToPullState();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				return false;
			}
			dragging = false;
			if (state == RELEASE_TO_REFRESH) {
				onRefresh();
				if (actionCallback != null) {
					actionCallback.onAction();
				}
			} else {
				smoothScrollTo(0);
			}
			return true;
		default:
			return false;
		}
	}
}
