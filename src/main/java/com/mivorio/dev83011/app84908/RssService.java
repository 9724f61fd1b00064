package com.mivorio.dev83011.app84908;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xml.sax.SAXException;

/**
 * Refreshes a channel's entries from its feed on a worker thread, one refresh after another.
 * The extras and the broadcast below are the contract with Rss13055.
 */
public class RssService extends Service {
	/** Started with the feed's address and the channel id. */
	static final String EXTRA_URL = "url";
	static final String EXTRA_CHANNEL_ID = "channel_id";
	/** Sent (to this package only) when a refresh has ended, whether it stored entries or failed. */
	static final String ACTION_DONE = "com.mivorio.dev83011.app84908.RSS_DONE";

	private static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";

	ExecutorService worker;
	private Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		worker = Executors.newSingleThreadExecutor();
		handler = new Handler( getMainLooper() );
	}

	@Override
	public int onStartCommand( Intent intent, int flags, final int startId ) {
		final String url = intent.getStringExtra( EXTRA_URL );
		final long channelId = intent.getLongExtra( EXTRA_CHANNEL_ID, 0 );
		worker.execute( new Runnable() {
			@Override
			public void run() {
				refresh( url, channelId );
				handler.post( new Runnable() {
					@Override
					public void run() {
						sendBroadcast( new Intent( ACTION_DONE ).setPackage( getPackageName() ) );
						// Stops only after the last start's refresh, which runs last.
						stopSelf( startId );
					}
				} );
			}
		} );
		return START_NOT_STICKY;
	}

	/**
	 * The new entries are stored as they are read; only when the whole feed was read are the
	 * channel's earlier entries deleted. A failure deletes what it stored and keeps the earlier ones.
	 */
	private void refresh( String url, long channelId ) {
		ContentResolver resolver = getContentResolver();
		String channel = String.valueOf( channelId );
		long lastId = 0;
		Cursor cursor = resolver.query( RssContract.ENTRIES_URI, new String[] { "MAX(_id)" }, "channel_id = ?", new String[] { channel }, null );
		if ( cursor != null ) {
			if ( cursor.moveToFirst() ) lastId = cursor.getLong(0);
			cursor.close();
		}
		String last = String.valueOf( lastId );

		String message = null;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL( url ).openConnection();
			int code = connection.getResponseCode();
			if ( code != HttpURLConnection.HTTP_OK ) {
				message = getString( R.string.rss_error_http, code );
			} else {
				RssItemWriter writer = new RssItemWriter( resolver, channelId );
				writer.setField( "feed_xmlbase", url );
				InputStream in = connection.getInputStream();
				try {
					new com.a.a.a.b( buildMappings() ).a( in, writer );
				} finally {
					in.close();
				}
			}
		} catch ( SAXException ex ) {
			message = getString( R.string.rss_error_feed );
		} catch ( IOException ex ) {
			message = getString( R.string.rss_error_connection );
		} finally {
			if ( connection != null ) connection.disconnect();
		}

		if ( message == null ) {
			resolver.delete( RssContract.ENTRIES_URI, "channel_id = ? AND _id <= ?", new String[] { channel, last } );
		} else {
			resolver.delete( RssContract.ENTRIES_URI, "channel_id = ? AND _id > ?", new String[] { channel, last } );
			handler.post( new ToastRunnable( this, message ) );
		}
	}

	private ArrayList buildMappings() {
		FeedMapping mapping = new ItemMapping( getResources().getBoolean( R.bool.rss_with_media_content ) );
		ArrayList elements = new ArrayList();
		Map fieldPaths = mapping.getFieldPaths();
		Iterator fields = fieldPaths.keySet().iterator();
		while ( fields.hasNext() ) {
			String field = (String) fields.next();
			String path = (String) fieldPaths.get( field );
			MappingHelper.addTextMapping( elements, field, path );
			// xml:base on the item or one of its fields; each one found is added to the item's base.
			elements.add( new XmlBaseMapping( path ) );
		}
		mapping.addElements( elements );
		// addChannelElements maps the group thumbnail already.
		mapping.addThumbnailElements( elements, false );
		mapping.addChannelElements( elements );
		return elements;
	}

	private static final class XmlBaseMapping extends com.a.a.a.a {
		XmlBaseMapping( String path ) {
			super( com.a.a.a.c.ATTRIBUTE, path, "[" + XML_NAMESPACE + "]base" );
		}

		@Override
		public final void a( int index, String value, Object collector ) {
			((RssItemWriter)collector).setField( "xmlbase", value );
		}
	}

	@Override
	public void onDestroy() {
		worker.shutdown();
		super.onDestroy();
	}

	@Override public IBinder onBind(Intent intent) { return null; }
}
