package com.mivorio.dev83011.app84908;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

/**
 * The gallery's index: a grid of thumbnails. A tap opens the photo in Gallery1482, a long press
 * offers to set the photo as wallpaper.
 */
public class Gallery1482_Index extends Activity {
    // Edge of a square thumbnail in pixels, read by IndexGridAdapter for each new cell.
    int thumbnailSize = 100;
    // True from a wallpaper request until the system announces the change.
    boolean settingWallpaper;
    private IndexWallpaperReceiver wallpaperReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_index);

        // Three cells share the screen width; set before the grid asks for its first cell.
        thumbnailSize = getResources().getDisplayMetrics().widthPixels / 3;

        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new IndexGridAdapter(this, this));
        grid.setOnItemClickListener(new IndexItemClickListener(this));
        registerForContextMenu(grid);

        wallpaperReceiver = new IndexWallpaperReceiver(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(R.string.gallery_set_wallpaper);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // IndexWallpaperReceiver toasts when the system announces the change.
        settingWallpaper = Gallery1482.setWallpaper(this, info.position);
        return true;
    }

    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    void clearWallpaperFlag() {
        settingWallpaper = false;
    }
}
