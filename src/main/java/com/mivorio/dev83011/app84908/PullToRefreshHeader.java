/*
 * Header view for pull-to-refresh that inflates its own layout and switches a label, an arrow
 * image and a progress bar between pull, release and refreshing looks. Two 150 ms linear rotations
 * turn the arrow to -180 degrees and back, and fillAfter holds the final angle. Mode 2 shows an up
 * arrow; every other mode shows a down arrow.
 */
package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout
{
	private final Animation pullDownAnimation;
	private final Animation pullUpAnimation;
	private final ImageView arrowImage;
	private final ProgressBar progressBar;
	private final TextView textView;
	private String pullText;
	private String releaseText;
	private String refreshingText;
	
	public PullToRefreshHeader(Context context, int mode, String pullLabel, String releaseLabel, String refreshingLabel) {
		super(context);
		// With this view as the root, inflate attaches the layout to the header and returns this
		// view, so the lookups below search its children.
		ViewGroup headerContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
		textView = (TextView) headerContainer.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView) headerContainer.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) headerContainer.findViewById(R.id.pull_to_refresh_progress);
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		// Pivot type 1 is RELATIVE_TO_SELF, so the arrow turns about its own center at 0.5, 0.5.
		pullDownAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
		pullDownAnimation.setInterpolator(linearInterpolator);
		pullDownAnimation.setDuration(150L);
		pullDownAnimation.setFillAfter(true);
		pullUpAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
		pullUpAnimation.setInterpolator(linearInterpolator);
		pullUpAnimation.setDuration(150L);
		pullUpAnimation.setFillAfter(true);
		pullText = pullLabel;
		releaseText = releaseLabel;
		refreshingText = refreshingLabel;
		switch(mode) {
		case 2:
			arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	public final void showPullingDownState() {
		textView.setText(pullText);
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Only the text and the arrow's angle change here; visibility is left to the other states.
	 */
	public final void showReleasingState() {
		textView.setText(releaseText);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(pullDownAnimation);
	}

	/**
	 * INVISIBLE keeps the arrow's layout space while the progress bar is shown.
	 */
	public final void showRefreshingState() {
		textView.setText(refreshingText);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Turns the arrow back from -180 to 0 degrees and leaves the progress bar as it is.
	 */
	public final void resetToPullState() {
		textView.setText(pullText);
		arrowImage.clearAnimation();
		arrowImage.startAnimation(pullUpAnimation);
	}
	
	public final void setTextColor(int color) {
		textView.setTextColor(color);
	}
}
