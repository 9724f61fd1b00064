package com.mivorio.dev83011.app84908;

import android.content.Intent;
import android.view.MenuItem;

final class ShareMenuListener implements MenuItem.OnMenuItemClickListener {
    final Gallery1482 gallery;

    ShareMenuListener(Gallery1482 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Shares only when a fragment exists at the position given by viewPager.getCurrentItem().
        // createShareIntent may return null, in which case nothing starts.
        PhotoViewerFragment photoFrag = (PhotoViewerFragment) this.gallery.pagerAdapter.instantiateItem(this.gallery.viewPager, this.gallery.viewPager.getCurrentItem());
        if (photoFrag != null) {
            Intent shareIntent = gallery.createShareIntent(gallery.viewPager.getCurrentItem());
            if (shareIntent != null) {
                gallery.startActivity(shareIntent);
            }
        }
        return true;
    }
}
