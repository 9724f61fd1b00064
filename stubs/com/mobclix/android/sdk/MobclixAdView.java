/*
 * STAND-IN for the second ad service's banner view (its SDK can't be had here). With no ad
 * service, a listener is told at once that no ad was received.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MobclixAdView extends View {
	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listener.b();
	}
}
