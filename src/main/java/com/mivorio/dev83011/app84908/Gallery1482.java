package com.mivorio.dev83011.app84908;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

// SKELETON (Pager issue)
public class Gallery1482 extends FragmentActivity {
	PhotoViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	boolean panelVisible = true;
	int viewerOption;
	boolean settingWallpaper;
	void updateFragmentVisibility(int pos, boolean visible) {}
	Intent createShareIntent(int pos) { return null; }
	void showToast(String message) {}
	void clearWallpaperFlag() { settingWallpaper = false; }
}
