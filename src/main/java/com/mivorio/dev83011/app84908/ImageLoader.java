package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads asset images on one background thread. Results come back through a Handler bound to the
 * creating thread, so construct the loader on a thread with a Looper.
 */
public class ImageLoader {
    /*
     * TAG used for debugging statements
     */
    static final String TAG = ImageLoader.class.getName();

    /*
     * Handle to parent thread for result callback
     */
    final Handler handler = new Handler();

    /*
     * Cache implementation to map urls to cached bitmaps encapsulating the cached functionality
     */
    final ImageCache cache;

    /*
     * Loader runnable worker - executed by the loader thread
     */
    private final LoadWorker loader = new LoadWorker(this);

    /**
     * Held weakly so that queued work does not keep the context alive. Once it is collected,
     * pending requests are dropped without a callback.
     */
    WeakReference contextRef = null;

    /*
     * Loader thread - used for processing of bitmap data
     */
    private Thread thread = new Thread(loader);

    /**
     * Requests are processed first in, first out. A URL queued twice is decoded once if its bitmap
     * survives, and later copies are served from the cache.
     */
    final ArrayList queue;
    /*
     * Private constructor - use create to make a new cached loader
     */
    private ImageLoader(ImageCache cache, Context context) {
        this.cache = cache;
        queue = new ArrayList<LoadRequest>();
        this.contextRef = new WeakReference(context);
    }

    /**
     * Static factory method used to create loader instances backed by a memory cache
     *
     * @return Cached ImageLoader instance
     */
    public static ImageLoader create(Context context) {
        // Each loader gets its own cache, so separate loaders do not share images.
        return new ImageLoader(new MemoryImageCache(), context);
    }

    /**
     * The loader's interface method - clients can call any number of times
     *
     * If the bitmap is in the cache, the loaded drawable is returned
     * Otherwise a new request is added to the end of the queue
     *
     * @param urlToLoad Asset path of image to asynchronously load
     * @param callback Callback notified of a load request being completed
     * @return Drawable if in cache, null if image loading is asynchronous (callers receive result via callback if one is provided)
     */

    public final BitmapDrawable loadDrawable(String urlToLoad, DrawableCallback callback) {
        // Within the cache?
        if (cache.contains(urlToLoad)) {
            // Within the cached table, the soft reference may have been cleared
            Bitmap bitmap = cache.get(urlToLoad);
            // Only return valid bitmaps
            if (bitmap != null) {
                // If the soft reference is valid, return as immediate result
                return new BitmapDrawable(bitmap);
            }
        }

        // At this point, the image has either not been included in the cache or the cache has since removed the image, either way queue a fresh load request
        // Create a backing data holder for the loader request
        LoadRequest loadRequest = new LoadRequest(this);
        loadRequest.url = urlToLoad;
        loadRequest.callback = callback;

        // The request is queued before the thread check so that a newly started worker finds it. A
        // terminated Thread cannot restart, so a new one wraps the same worker.
        // The worker takes requests off the queue under its own lock, so the add takes it too, and
        // learns there whether the worker has ended its loop.
        boolean ended;
        synchronized (loader) { queue.add(loadRequest); ended = loader.finished; loader.finished = false; }

        // Should just be a single loader thread, likely to be in either new or terminated state
        if (thread.getState() == Thread.State.NEW)
            thread.start();

        else if (ended || thread.getState() == Thread.State.TERMINATED) {
            // Create a new thread
            thread = new Thread(loader);

            // Start the new thread
            thread.start();
        }

       // Null means the image is loading. A cached entry whose bitmap was reclaimed is loaded
       // again, like a miss.
       return null;
   }

}
