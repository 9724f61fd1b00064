/*
 * Supplies the gallery index grid with one thumbnail cell per entry in the photo index file array,
 * which is read once at construction. Each new cell inflates index_grid_entry and keeps its
 * ImageView in a ThumbnailHolder tag, so recycled cells skip the lookup. A drawable that
 * ImageLoader returns at once is shown immediately. Otherwise the per-cell callback is handed the
 * load.
 */
package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IndexGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    final Gallery1482_Index index;
    private ImageLoader imageLoader = null;
    private Context context;
    int arrayId = R.array.Gallery1482_photo_index_files;
    Resources resources;
    String[] files;

    public IndexGridAdapter(Gallery1482_Index index, Context context) {
        this.index = index;
        resources = index.getResources();
        files = resources.getStringArray(arrayId);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.create(context);
    }

    @Override
    public final int getCount() {
        return this.files.length;
    }

    @Override
    public final Object getItem(int pos) {
        // No item objects are exposed; callers work with positions, which getItemId returns
        // unchanged.
        return null;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup container) {
        View view = null;
        // A negative position returns a null view.
        if (pos >= 0) {
            if (convertView == null) {
                if (this.inflater != null) {
                    view = this.inflater.inflate(R.layout.index_grid_entry, container, false);
                    if (view != null) {
                        ThumbnailHolder holder = new ThumbnailHolder();
                        holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                        // Each thumbnail is a square whose side is the index's thumbnailSize.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(index.thumbnailSize, index.thumbnailSize));
                        view.setTag(holder);
                    }
                }
            } else {
                view = convertView;
            }

            if (view != null) {
                ThumbnailHolder holder = (ThumbnailHolder) view.getTag();
                if (holder != null && holder.thumbnail != null) {
                    String file = PhotoProvider.PHOTO_FOLDER + this.files[pos];
                    ImageViewLoadCallback callback = new ImageViewLoadCallback(holder.thumbnail, file);
                    // Tags the view with the requested file before the load, tying the pending
                    // request to this view. The tag is cleared below when the drawable comes back
                    // at once.
                    holder.thumbnail.setTag(file);
                    BitmapDrawable photoDrawable = this.imageLoader.loadDrawable(file, callback);
                    if (photoDrawable != null) {
                        holder.thumbnail.setImageDrawable(photoDrawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }
        return view;
    }
}
