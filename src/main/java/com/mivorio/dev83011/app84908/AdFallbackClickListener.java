/*
 * Replaces an ad view with a fallback button when its b() callback runs. Inside the weakly held
 * root view, it hides the view with the ad id, shows the button and makes itself the button's
 * click handler. A tap then opens a fixed URL through BrowserUtil, or shows a short toast if no
 * activity can open it. The other callbacks do nothing.
 */
package com.mivorio.dev83011.app84908;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class AdFallbackClickListener implements View.OnClickListener, com.google.ads.b {

    final int buttonId, adViewId;
    /**
     * Weak, so this listener never keeps the layout alive; b() does nothing once the view has been
     * collected.
     */
    final WeakReference viewRef;

    public AdFallbackClickListener(View view) {
        viewRef = new WeakReference(view);
        buttonId = R.id.mivorio_ad;
        adViewId = R.id.adView;
    }

    @Override
    public final void a() {
    }

    /**
     * Hides the ad view and shows the fallback button instead.
     */
    @Override
    public final void b() {
        // Swap ads
        if (viewRef != null) {
            View view = (View)viewRef.get();
            if (view != null) {

                View adMobView = view.findViewById(adViewId);
                if (adMobView != null) {
                    adMobView.setVisibility(View.GONE);
                }

                // Each lookup is null-checked, so a layout missing either id is simply skipped.
                View fallbackView = view.findViewById(buttonId);
                if (fallbackView != null) {
                    fallbackView.setVisibility(View.VISIBLE);
                    fallbackView.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        if (context != null) {
            try {
                BrowserUtil.openUrl(context, "http://www.appmaker.example");
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
