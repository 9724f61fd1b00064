package com.mivorio.dev83011.app84908;

/**
 * Told when a page starts (false) and finishes (true) loading.
 */
interface LoadStateListener {
	void onLoadStateChanged(boolean loaded);
}
