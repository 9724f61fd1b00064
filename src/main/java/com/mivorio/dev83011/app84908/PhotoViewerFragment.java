package com.mivorio.dev83011.app84908;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the gallery: the photo, and a SlidingPanel with its title and caption. Everything
 * the page shows comes from its arguments, so a page rebuilt by the pager adapter looks the same.
 */
public class PhotoViewerFragment extends Fragment {
    SlidingPanel panel;

    static PhotoViewerFragment newInstance(String path, String title, String caption, boolean panelVisible, int viewerOption) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("panelVisible", panelVisible);
        args.putInt("viewerOption", viewerOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.gallery_photo, container, false);

        Gallery1482 gallery = (Gallery1482) getActivity();
        PhotoPagerImageView photo = (PhotoPagerImageView) view.findViewById(R.id.photo);
        photo.setPager(gallery.viewPager, args.getInt("viewerOption"));
        // A long press on the photo opens the gallery's "Set as wallpaper" menu.
        gallery.registerForContextMenu(photo);

        // The path is the tag until the photo arrives, as PhotoPagerImageLoadCallback expects.
        String path = args.getString("path");
        photo.setTag(path);
        BitmapDrawable photoDrawable = gallery.imageLoader.loadDrawable(path, new PhotoPagerImageLoadCallback(photo, path));
        if (photoDrawable != null) {
            photo.setPhotoBitmap(photoDrawable.getBitmap());
            photo.setTag(null);
        }

        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
        // A saved open state, restored after this, wins over the argument.
        panel = (SlidingPanel) view.findViewById(R.id.panel);
        panel.setOpen(args.getBoolean("panelVisible"), false);
        return view;
    }

    void setPanelOpen(boolean open, boolean animate) {
        panel.setOpen(open, animate);
    }
}
