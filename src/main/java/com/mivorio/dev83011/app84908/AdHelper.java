/*
 * Builds the banner ad view for a screen and holds small layout helpers used around it.
 * createAdView inflates a Mobclix or an AdMob layout depending on two static flags and finds the
 * view with id adView inside it. A fallback listener is given the inflated root, and the AdMob
 * branch also starts loading a request. The hide methods slide a view out of sight after a delay
 * and then set it to GONE.
 */
package com.mivorio.dev83011.app84908;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;

import java.util.Random;

public final class AdHelper {
	private static boolean useAdMob = false;
	private static boolean useMobclix = false;
	
	/**
	 * Returns the inflated root layout, not the inner ad view. If no adView id is found, the
	 * layout comes back with no listener and no ad loading.
	 */
	public static View createAdView( LayoutInflater inflater ) {
		View result = null;
		if ( useMobclix ) {
			result = inflater.inflate( R.layout.mobclix_user, null );
      		if ( result != null ) {
      			MobclixAdView adView = (MobclixAdView)( result.findViewById( R.id.adView ) );
       			if ( adView != null ) {
       				adView.addMobclixAdViewListener( new MobclixAdFallbackListener( result ) );  
      			}
      		}
		} else {
			result = inflater.inflate( (useAdMob && (new Random().nextInt(100) < 0) ? R.layout.ad_mob_user : R.layout.ad_mob_mivorio), null);
      		if ( result != null ) {
      			AdView adView = (AdView)( result.findViewById( R.id.adView ) );
       			if ( adView != null ) {
       				adView.setAdListener( new AdFallbackClickListener( result ) );  
       				adView.setVisibility( View.VISIBLE );  
           			// Devices registered with addTestDevice receive test ads instead of live ones,
           			// and loadAd then starts the fetch.
           			AdRequest adRequest = new AdRequest();
        			adRequest.addTestDevice( AdRequest.TEST_EMULATOR );
        			adRequest.addTestDevice( "C3A07D917FB812C0D983BB0E8D5D9AF5" );
        			adRequest.addTestDevice( "54ECB63777CA3A9837821C6F65597541" );
        			adRequest.addTestDevice( "39AC1E0681DF6192A1296E1C7D59C841" );
           			adView.loadAd( adRequest );
      			}
      		}
		}
		return result;
	}
	
	/**
	 * True when the default display is at most 500 pixels tall in its current orientation, so 480
	 * gives true and 800 gives false.
	 */
	final static boolean isSmallScreen(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels <= 500;
	}
	
	final static int getRefreshInterval(){
		return 20000;
	}
	
	/**
	 * Slides the view down by its own full height over 500 ms with an accelerating curve, starting
	 * delay milliseconds later, and HideOnAnimationEnd then sets it to GONE. new Handler() binds
	 * to the calling thread's Looper, so call this on the UI thread.
	 */
	final static void hideSlideDown( View view, int delay ) {
		Handler hideViewHandler = new Handler();
		TranslateAnimation hideViewAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,  Animation.RELATIVE_TO_SELF, 1.0f );
		hideViewAnimation.setDuration(500);
		hideViewAnimation.setInterpolator(new AccelerateInterpolator(1));
		hideViewAnimation.setAnimationListener( new HideOnAnimationEnd( view ) );
		hideViewHandler.postDelayed( new AnimationStarter( view, hideViewAnimation ), delay );
	}

	/**
	 * Same as hideSlideDown except that the view moves up, with a y delta of -1.0 relative to
	 * itself.
	 */
	final static void hideSlideUp( View view, int delay ) {
		Handler hideViewHandler = new Handler();
		TranslateAnimation hideViewAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,  Animation.RELATIVE_TO_SELF, -1.0f );
		hideViewAnimation.setDuration(500);
		hideViewAnimation.setInterpolator(new AccelerateInterpolator(1));
		hideViewAnimation.setAnimationListener( new HideOnAnimationEnd( view ) );
		hideViewHandler.postDelayed( new AnimationStarter( view, hideViewAnimation ), delay );
	}
}
