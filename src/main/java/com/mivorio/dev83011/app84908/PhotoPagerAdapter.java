/*
 * Feeds the photo ViewPager one PhotoViewerFragment per entry in the photo file array, with titles
 * and captions taken from parallel arrays at the same index. Alongside the
 * FragmentStatePagerAdapter lifecycle, it keeps weak references to fragments by position. Other
 * code can then reach a page's fragment through getCachedFragment without keeping it alive.
 */
package com.mivorio.dev83011.app84908;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    final Gallery1482 gallery;
    /**
     * Maps a position to a WeakReference of its fragment. Entries remain after destroyItem but
     * hold null once cleared.
     */
    private Map fragmentRefs = new HashMap();

    public PhotoPagerAdapter(Gallery1482 gallery, FragmentManager fm) {
        super(fm);
        this.gallery = gallery;
    }

    // number of photos
    @Override
    public final int getCount() {
        Resources res = gallery.getResources();
        // The array is read from resources on every call, not cached.
        String[] photoFiles = res.getStringArray(R.array.Gallery1482_photo_files);
        return photoFiles.length;
    }

    public final Fragment getCachedFragment(int pos) {
        Fragment result = null;
        WeakReference fragRef = (WeakReference) this.fragmentRefs.get(Integer.valueOf(pos));
        if (fragRef != null) {
            result = (Fragment) fragRef.get();
        }
        return result;
    }

    // creates the fragment for a page
    @Override
    public final Fragment getItem(int pos) {
        Fragment result = null;
        Resources res = gallery.getResources();
        if (res != null) {
            String[] photoFiles = res.getStringArray(R.array.Gallery1482_photo_files);
            String[] photoTitles = res.getStringArray(R.array.Gallery1482_photo_titles);
            String[] photoCaptions = res.getStringArray(R.array.Gallery1482_photo_captions);
            if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                // New fragments take the gallery's current panelVisible and viewerOption. The
                // title and caption arrays must be at least as long as the file array, or indexing
                // fails here.
                result = PhotoViewerFragment.newInstance(PhotoProvider.PHOTO_FOLDER + photoFiles[pos], photoTitles[pos], photoCaptions[pos], gallery.panelVisible, gallery.viewerOption);
            }
        }
        return result;
    }

    // destroys a page and drops its cached fragment
    @Override
    public final void destroyItem(ViewGroup container, int pos, Object object) {
        super.destroyItem(container, pos, object);
        WeakReference fragRef = (WeakReference) this.fragmentRefs.get(Integer.valueOf(pos));
        if (fragRef != null) {
            // After the reference is cleared, getCachedFragment returns null for this position
            // until the page is instantiated again.
            fragRef.clear();
        }
    }

    // instantiates a page and caches its fragment
    @Override
    public final Object instantiateItem(ViewGroup container, int pos) {
        // The superclass may return a fragment the FragmentManager already holds rather than
        // calling getItem. In both cases the cache gets a fresh reference to it.
        Object obj = super.instantiateItem(container, pos);
        if (obj != null) {
            PhotoViewerFragment frag = (PhotoViewerFragment) obj;
            WeakReference fragRef = (WeakReference) this.fragmentRefs.get(Integer.valueOf(pos));
            if (fragRef != null) {
                fragRef.clear();
            }
            fragRef = new WeakReference(frag);
            fragmentRefs.put(Integer.valueOf(pos), fragRef);
        }
        return obj;
    }
}
