package com.mivorio.dev83011.app84908;

import android.app.Activity;

// SKELETON (Index issue)
public class Gallery1482_Index extends Activity {
	int thumbnailSize = 100;
	boolean settingWallpaper;
	void showToast(String message) {}
	void clearWallpaperFlag() { settingWallpaper = false; }
}
