package com.mivorio.dev83011.app84908;

import android.support.v4.app.Fragment;

// SKELETON (Pager issue)
public class PhotoViewerFragment extends Fragment {
	static PhotoViewerFragment newInstance(String path, String title, String caption, boolean panelVisible, int viewerOption) { return new PhotoViewerFragment(); }
	void setPanelOpen(boolean open, boolean animate) {}
}
