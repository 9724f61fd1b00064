package com.mivorio.dev83011.app84908;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// SKELETON (Feed issue): the extras and the broadcast below are the contract with Rss13055.
public class RssService extends Service {
	/** Started with the feed's address and the channel id. */
	static final String EXTRA_URL = "url";
	static final String EXTRA_CHANNEL_ID = "channel_id";
	/** Sent (to this package only) when a refresh has ended, whether it stored entries or failed. */
	static final String ACTION_DONE = "com.mivorio.dev83011.app84908.RSS_DONE";

	@Override public IBinder onBind(Intent intent) { return null; }
}
