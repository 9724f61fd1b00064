package com.mivorio.dev83011.app84908;

/**
 * Told whether a page has finished loading.
 */
interface PageLoadListener {
	void setPageLoaded(boolean loaded);
}
