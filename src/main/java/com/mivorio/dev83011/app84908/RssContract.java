package com.mivorio.dev83011.app84908;

import android.net.Uri;

/**
 * Names of the feed entries' provider. The columns are the ones RssItemWriter.save puts, plus _id.
 */
final class RssContract {
	static final String AUTHORITY = "com.mivorio.dev83011.app84908.rss";
	static final Uri ENTRIES_URI = Uri.parse("content://" + AUTHORITY + "/entries");
}
