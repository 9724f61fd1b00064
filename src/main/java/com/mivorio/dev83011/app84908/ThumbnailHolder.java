/*
 * Per-cell holder stored as a grid view's tag, so its thumbnail ImageView is found without a
 * lookup.
 */
package com.mivorio.dev83011.app84908;

import android.widget.ImageView;

final class ThumbnailHolder {
    ImageView thumbnail = null;
}
