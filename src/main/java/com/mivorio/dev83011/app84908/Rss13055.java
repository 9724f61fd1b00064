/*
 * Shows one channel's stored entries in a pull-to-refresh list and refreshes them through
 * RssService. The cursor comes from RssProvider and is swapped in whole when the service's done
 * broadcast arrives, and that broadcast also scrolls the pull header back out. Each row turns the
 * stored UTC date into the display pattern, and it loads a thumbnail from the entry's row Uri when
 * the thumb column is set. A tap acts by the configured LinkAction, while a long press always
 * opens the link in the browser.
 */
package com.mivorio.dev83011.app84908;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

/**
 * The feed page: the channel's entries, newest first, in a pull-to-refresh list. A pull or the
 * menu starts RssService; its RSS_DONE broadcast scrolls the header back and reloads the list. A
 * tap opens an entry as rss_link_action says; a long press opens its link in the browser.
 */
public class Rss13055 extends Activity implements AdapterView.OnItemClickListener {
	/** How RssService stores dates (UTC). */
	static final String STORED_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	/** How a row shows them, in the device's locale. */
	static final String DISPLAY_DATE_PATTERN = "d MMM yyyy, HH:mm";

	PullToRefreshListView refreshControl;
	LinkAction linkAction;
	private long channelId;
	private ResourceCursorAdapter adapter;

	private final BroadcastReceiver doneReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshControl.onRefreshComplete();
			adapter.changeCursor(queryEntries());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_page);
		channelId = getResources().getInteger(R.integer.rss_channel_id);
		linkAction = LinkAction.valueOf(getString(R.string.rss_link_action));

		refreshControl = (PullToRefreshListView) findViewById(R.id.reader_refresh_control);
		refreshControl.setActionCallback(new RefreshCallback(this));
		ListView listView = (ListView) refreshControl.getRefreshableView();
		listView.setEmptyView(findViewById(R.id.reader_empty));
		// Flags 0 register no content observer, so the provider's change notices do not reload the
		// list; only changeCursor in doneReceiver does.
		adapter = new ResourceCursorAdapter(this, R.layout.reader_entry, queryEntries(), 0) {
			@Override
			public void bindView(View view, Context context, Cursor cursor) {
				bindEntry(view, cursor);
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		// The receiver is registered before the first refresh so that refresh's done broadcast
		// cannot arrive unheard.
		registerReceiver(doneReceiver, new IntentFilter(RssService.ACTION_DONE), Context.RECEIVER_NOT_EXPORTED);
		refresh(false);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(doneReceiver);
		// changeCursor closes the cursor it replaces, so this releases the last query.
		adapter.changeCursor(null);
		super.onDestroy();
	}

	private Cursor queryEntries() {
		// The stored pattern is fixed width with the largest unit first, so sorting the text in
		// descending order also sorts by time, newest first.
		return getContentResolver().query(RssContract.ENTRIES_URI, null, "channel_id = ?",
				new String[] { String.valueOf(channelId) }, "pubdate DESC");
	}

	private void bindEntry(View view, Cursor cursor) {
		((TextView) view.findViewById(R.id.reader_entry_title)).setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		((TextView) view.findViewById(R.id.reader_entry_summary)).setText(cursor.getString(cursor.getColumnIndexOrThrow("summary")));
		// The empty string covers both a null pubdate and one the stored pattern cannot parse.
		String date = "";
		String pubdate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		if (pubdate != null) {
			try {
				date = DateFormatCache.getFormat(DISPLAY_DATE_PATTERN, true).format(DateFormatCache.getFormat(STORED_DATE_PATTERN, false).parse(pubdate));
			} catch (ParseException e) {
				// An unreadable date shows empty.
			}
		}
		((TextView) view.findViewById(R.id.reader_entry_date)).setText(date);

		ImageView thumb = (ImageView) view.findViewById(R.id.reader_entry_thumb);
		// Rows are recycled, so the previous entry's picture is cleared before any new one is set.
		thumb.setImageDrawable(null);
		if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow("thumb")))) {
			long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
			try {
				// The row Uri, such as entries/12, makes RssProvider.openFile open thumbs/12.jpg
				// in the app's files folder.
				InputStream in = getContentResolver().openInputStream(ContentUris.withAppendedId(RssContract.ENTRIES_URI, id));
				try {
					thumb.setImageBitmap(BitmapFactory.decodeStream(in));
				} finally {
					in.close();
				}
			} catch (IOException e) {
				// No stored thumbnail: the row shows none.
			}
		}
		// decodeStream gives null for bytes it cannot read, which leaves no drawable and hides the
		// view.
		thumb.setVisibility(thumb.getDrawable() == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * Starts RssService for the feed's address. Unless forced, only when the channel has no entries
	 * yet.
	 */
	void refresh(boolean force) {
		// onCreate calls this with false, so at start the feed is fetched only when the channel
		// has nothing stored yet.
		if (!force && adapter.getCount() > 0) {
			return;
		}
		Intent intent = new Intent(this, RssService.class);
		// A feed address saved in preferences wins; the resource string is used only when none is
		// saved.
		intent.putExtra(RssService.EXTRA_URL, PreferenceManager.getDefaultSharedPreferences(this)
				.getString("rss_feed_url", getString(R.string.rss_feed_url)));
		intent.putExtra(RssService.EXTRA_CHANNEL_ID, channelId);
		startService(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.reader_menu_refresh).setOnMenuItemClickListener(new MenuRefreshListener(this));
		return true;
	}

	private Cursor entryAt(int position) {
		// The adapter moves its one cursor to the position and returns it, so its values must be
		// read before another row moves it.
		return (Cursor) adapter.getItem(position);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor entry = entryAt(position);
		String link = entry.getString(entry.getColumnIndexOrThrow("link"));
		// Any LinkAction other than the two named here opens the link in the browser.
		switch (linkAction) {
		case SHOW_RSS_CONTENT:
			startActivity(new Intent(this, HtmlPageHostAlt.class)
					.putExtra("content", entry.getString(entry.getColumnIndexOrThrow("content")))
					.putExtra("link", link));
			break;
		case OPEN_LINK_IN_APP:
			startActivity(new Intent(this, HtmlPageHostOther.class).putExtra("link", link));
			break;
		default:
			BrowserUtil.openUrl(this, link);
			break;
		}
	}

	void onListItemLongClick(int position) {
		Cursor entry = entryAt(position);
		BrowserUtil.openUrl(this, entry.getString(entry.getColumnIndexOrThrow("link")));
	}
}
