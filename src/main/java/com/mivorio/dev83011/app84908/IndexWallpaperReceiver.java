/*
 * Broadcast receiver that shows a success toast and clears the index's wallpaper flag. It acts
 * only while that flag shows a wallpaper change was started; otherwise the broadcast is ignored.
 */
package com.mivorio.dev83011.app84908;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IndexWallpaperReceiver extends BroadcastReceiver {
    final Gallery1482_Index index;

    IndexWallpaperReceiver(Gallery1482_Index index) {
        this.index = index;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.index.settingWallpaper) {
            // wallpaper successfully set - notify user
            index.showToast("Wallpaper set successfully.");
            this.index.clearWallpaperFlag();
        }
    }
}
