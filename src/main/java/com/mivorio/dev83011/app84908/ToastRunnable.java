/*
 * Shows the message as a short Toast with the service as context. Toast needs a Looper thread, so
 * the runnable has to be posted to one.
 */
package com.mivorio.dev83011.app84908;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final RssService service;
	String message;

	public ToastRunnable( RssService service, String message ) {
		this.service = service;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText( service, message, Toast.LENGTH_SHORT ).show();
	}
}
