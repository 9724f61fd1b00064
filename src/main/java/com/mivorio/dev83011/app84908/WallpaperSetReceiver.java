/*
 * Broadcast receiver that shows a success toast and clears the gallery's wallpaper flag. It acts
 * only while that flag shows a wallpaper change was started; otherwise the broadcast is ignored.
 */
package com.mivorio.dev83011.app84908;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WallpaperSetReceiver extends BroadcastReceiver {
    final Gallery1482 gallery;

    WallpaperSetReceiver(Gallery1482 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.gallery.settingWallpaper) {
            // wallpaper successfully set - notify user
            gallery.showToast("Wallpaper set successfully.");
            this.gallery.clearWallpaperFlag();
        }
    }
}
