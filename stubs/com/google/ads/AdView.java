/*
 * STAND-IN for the ad service's banner view (the real ad SDK can't be had here). There is no ad
 * service to ask, so loadAd reports at once that no ad was received, and the app's own fallback
 * shows.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private b listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(b adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.b();
		}
	}
}
