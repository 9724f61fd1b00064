package com.mivorio.dev83011.app84908;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * The gallery: one photo a page with its title and caption, opened at the index's
 * index_position. The menu toggles the captions, shares the photo or sets it as wallpaper.
 */
public class Gallery1482 extends FragmentActivity {
    PhotoViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;
    // Whether the pages show their title and caption panel; new pages read it when created.
    boolean panelVisible = true;
    // Pinch detector handed to every page (gallery.xml, Gallery1482_viewer_option).
    int viewerOption;
    // True from a wallpaper request until the system announces the change.
    boolean settingWallpaper;
    // One loader for all pages, so a page shown again finds its photo in the cache.
    ImageLoader imageLoader;
    private WallpaperSetReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_pager);

        viewerOption = getResources().getInteger(R.integer.Gallery1482_viewer_option);
        if (savedInstanceState != null) {
            panelVisible = savedInstanceState.getBoolean("panelVisible", true);
        }

        imageLoader = ImageLoader.create(this);
        viewPager = (PhotoViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A recreated pager keeps the page it was on.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(getIntent().getIntExtra("index_position", 0), false);
        }

        wallpaperReceiver = new WallpaperSetReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("panelVisible", panelVisible);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, R.id.gallery_captions, 0, R.string.gallery_captions).setOnMenuItemClickListener(new VisibilityToggleMenuListener(this));
        menu.add(Menu.NONE, R.id.gallery_share, 1, R.string.gallery_share).setOnMenuItemClickListener(new ShareMenuListener(this));
        menu.add(Menu.NONE, R.id.gallery_set_wallpaper, 2, R.string.gallery_set_wallpaper);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.gallery_set_wallpaper) {
            setWallpaper(viewPager.getCurrentItem());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The pages register their photo for this menu: a long press on the photo.
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(R.string.gallery_set_wallpaper);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        setWallpaper(viewPager.getCurrentItem());
        return true;
    }

    // WallpaperSetReceiver toasts when the system announces the change.
    void setWallpaper(int pos) {
        settingWallpaper = setWallpaper(this, pos);
    }

    /**
     * Hands the gallery's photo at pos to the WallpaperManager. False when the photo could not be
     * read, as then no change will be announced.
     */
    static boolean setWallpaper(Context context, int pos) {
        String[] files = context.getResources().getStringArray(R.array.Gallery1482_photo_files);
        try {
            InputStream stream = context.getAssets().open(PhotoProvider.PHOTO_FOLDER + files[pos]);
            try {
                WallpaperManager.getInstance(context).setStream(stream);
            } finally {
                stream.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // Opens or closes the panel of the page at pos with the slide.
    void updateFragmentVisibility(int pos, boolean visible) {
        PhotoViewerFragment photoFrag = (PhotoViewerFragment) pagerAdapter.getCachedFragment(pos);
        if (photoFrag != null) {
            photoFrag.setPanelOpen(visible, true);
        }
    }

    /**
     * An ACTION_SEND of the photo at pos with its title. The stream is a content Uri of
     * PhotoProvider that the receiving app may read; null when the photo is not in the assets.
     */
    Intent createShareIntent(int pos) {
        String[] files = getResources().getStringArray(R.array.Gallery1482_photo_files);
        String[] titles = getResources().getStringArray(R.array.Gallery1482_photo_titles);
        try {
            getAssets().open(PhotoProvider.PHOTO_FOLDER + files[pos]).close();
        } catch (IOException e) {
            return null;
        }
        Uri photoUri = new Uri.Builder().scheme("content").authority(PhotoProvider.AUTHORITY).appendPath(files[pos]).build();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(getContentResolver().getType(photoUri));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, titles[pos]);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    void clearWallpaperFlag() {
        settingWallpaper = false;
    }
}
