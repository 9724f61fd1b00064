package com.mivorio.dev83011.app84908;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address in the browser. ActivityNotFoundException reaches the caller when none is
 * installed.
 */
final class BrowserUtil {
	static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// A context that is no activity starts the browser in a task of its own.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
