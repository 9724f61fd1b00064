/*
 * Opens a fixed website through BrowserUtil when the view is clicked, and shows a short error
 * toast if no activity can handle it.
 */
package com.mivorio.dev83011.app84908;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

final class WebsiteLinkClickListener implements View.OnClickListener {
	final Context context;
	WebsiteLinkClickListener(Context contextInstance) { context = contextInstance; }

	@Override
	public final void onClick(View v) {
		try {
			BrowserUtil.openUrl(context, "http://www.appbuilder.example");
		}
		catch(ActivityNotFoundException ex) {
			Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
		}
	}
}
