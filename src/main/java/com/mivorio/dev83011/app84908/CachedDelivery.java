package com.mivorio.dev83011.app84908;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/*
 * 	Delivery runnable for callback
 * 	Runs on the main thread
 */
final class CachedDelivery implements Runnable {
/**
 * 	Parent worker, used to reach the loader's cache
 */
	final LoadWorker worker;
	
	/**
	 * 	State required for callback
	 */
	final LoadRequest request;

	/**
	 * 	Initializing constructor - encapsulates all required data for processing
	 */
CachedDelivery(LoadWorker worker, LoadRequest request) {
		this.worker = worker;
		this.request = request;
	}

	/*
	 * Callback implementation - run on main thread
	 */
	@Override
	public final void run() {
		// The cache is read when this runs, not when it was posted. If the bitmap was reclaimed in
		// between, the callback is never called.
		if (request.callback != null) {
			// Deliver from cache, only if the bitmap is still held
			Bitmap bitmap = worker.loader.cache.get(request.url);
			if (bitmap != null) {
				// A new drawable wraps the shared bitmap on each delivery.
				request.callback.onDrawableLoaded(new BitmapDrawable(bitmap));
			}
		}
	}
}
