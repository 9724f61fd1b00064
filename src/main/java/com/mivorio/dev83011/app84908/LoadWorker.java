package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/*
 * Loader runnable - executed as a single instance due to synchronization
 */
final class LoadWorker implements Runnable {
	/*
	 * The parent loader
	 */
	final ImageLoader loader;

	/*
	 * Set under this worker's lock when run() finds the queue empty and ends, so that the next
	 * request starts a new thread even while this one is still finishing
	 */
	boolean finished;

	/*
	 * Initializing constructor - encapsulate parent loader information
	 */
	LoadWorker(ImageLoader loader) {
		this.loader = loader;
	}
	
	
	/**
	 * 	Thread processing for the loader - processes queued load requests until the queue is empty
	 */
	@Override
	public final void run() {
		// Backing data call, process the queue until complete
		while (true) {
			// The loop ends only on an empty queue, letting the thread terminate. The next
			// loadDrawable call then starts a new thread.
			synchronized (this) {
				// Nothing to process
				if (loader.queue.size() <= 0) {
					// An empty queue ends run() and the worker thread with it.
					finished = true;
					break;

				}

				// Remove from the head of the queue
				final LoadRequest loadRequest = (LoadRequest)loader.queue.remove(0);
				// Not cached yet?
				if (!loader.cache.contains(loadRequest.url) || loader.cache.get(loadRequest.url) == null) {
					// Keep a hard reference to context to avoid collection while accessing resources
					Context loadContext = null;
					// Reached only for uncached or reclaimed entries. Without a live context the
					// request is dropped and its callback never runs.
					if (loader.contextRef != null) {
						loadContext = (Context)loader.contextRef.get();
					}

					if (loadContext != null) {
						// Load the drawable
						try {
							// Open the Bitmap file from the assets

							InputStream stream = loadContext.getResources().getAssets().open(loadRequest.url);

							// Create a Drawable
							final BitmapDrawable bd = new BitmapDrawable(loadContext.getResources(), stream);
							stream.close();

							// Cache the image in the parent loader's cache
							loader.cache.put(loadRequest.url, bd.getBitmap());
							// Use the parent handler to post back to the main thread
							loader.handler.post(new DrawableDelivery(this, loadRequest, bd));
						} catch (IOException e) {
							// Drawable load error - just ignore request - do not call the callback
						}
					}
				} else {
					// Exists in the cache - just callback
					loader.handler.post(new CachedDelivery(this, loadRequest));

				}
			}
		}
	}
}
