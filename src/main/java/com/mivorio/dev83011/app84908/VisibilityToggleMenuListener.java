/*
 * Flips the gallery's panelVisible flag and applies it to the current page through
 * updateFragmentVisibility. It then opens or closes the panel without animation on every other
 * cached page fragment.
 */
package com.mivorio.dev83011.app84908;

import android.view.MenuItem;

final class VisibilityToggleMenuListener implements MenuItem.OnMenuItemClickListener {
    final Gallery1482 gallery;

    VisibilityToggleMenuListener(Gallery1482 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        gallery.panelVisible = !gallery.panelVisible;
        int nPos = gallery.viewPager.getCurrentItem();

        gallery.updateFragmentVisibility(nPos, gallery.panelVisible);

        // Pages whose fragment reference is missing or cleared are skipped. Fragments created
        // later read panelVisible in getItem.
        for (int i = 0; i < gallery.pagerAdapter.getCount(); i++) {
            PhotoViewerFragment photoFrag = (PhotoViewerFragment) gallery.pagerAdapter.getCachedFragment(i);
            if (i != nPos && photoFrag != null) {
                photoFrag.setPanelOpen(gallery.panelVisible, false);
            }
        }
        return true;
    }
}
