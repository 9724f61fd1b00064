package com.mivorio.dev83011.app84908;

import android.graphics.drawable.BitmapDrawable;

/*
 * 	Delivery runnable for callback
 * 
 * 	Runs on the main thread
 */
final class DrawableDelivery implements Runnable {
	/*
	 * Parent worker
	 */
	final LoadWorker worker;
	
	/*
	 * State required for callback
	 */
	final LoadRequest request;
	/**
	 * The drawable the worker decoded is kept here, so delivery does not depend on the soft cache
	 * still holding the bitmap.
	 */
	final BitmapDrawable drawable;

	/*
	 * Initializing constructor - encapsulates all required data for processing
	 */
	DrawableDelivery(LoadWorker worker, LoadRequest request, BitmapDrawable drawable) {
		this.worker = worker;
		this.request = request;
		this.drawable = drawable;
	}

	/*
	 * Callback implementation - run on main thread
	 */
	@Override
	public final void run() {
		// Requests without a callback only fill the cache.
		if (request.callback != null) {
			request.callback.onDrawableLoaded(drawable);
		}
	}
}
