package com.mivorio.dev83011.app84908;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 	Download listener implementation - hands downloads to an external activity
 * 
 *
 */
final class ExternalDownloadListener implements DownloadListener {
	
	final Custompage33907 page;

	ExternalDownloadListener(Custompage33907 page) {
		this.page = page;
	}

	/**
	 * 	{@inheritDoc}
	 */
	@Override
	public final void onDownloadStart(String url, String useragent, String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);  
		Uri uri = Uri.parse(url);
		// Passing the server's MIME type lets Android pick a viewer for that content type.
		intent.setDataAndType(uri, mimetype);
		try {
			// If no activity handles this URL and type, the URL goes to the browser helper
			// instead.
			page.startActivity(intent);
		} catch(ActivityNotFoundException ex) {
			// Fall back to opening the URL in a browser
			BrowserUtil.openUrl(page.webView.getContext(), url);
		}
	}

}
