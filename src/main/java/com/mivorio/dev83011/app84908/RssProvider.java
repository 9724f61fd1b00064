/*
 * Keeps feed entries in one SQLite table and each entry's thumbnail in a file named by its row id.
 * Every query, update and delete runs its selection through select, so a row Uri acts on that row
 * alone and a table Uri on whatever the selection matches. Queries watch the table Uri, and insert
 * and delete notify it, so an open cursor on entries hears of either.
 */
package com.mivorio.dev83011.app84908;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stores the feed entries in SQLite. content://.../entries is the table, content://.../entries/N
 * one row; openFile on a row reads or writes that entry's thumbnail file.
 */
public final class RssProvider extends ContentProvider {
	static final String TABLE = "entries";
	private SQLiteOpenHelper helper;

	@Override
	public final boolean onCreate() {
		// onCreate runs only when rss.db does not exist yet; a raised version would call
		// onUpgrade, which does nothing here.
		helper = new SQLiteOpenHelper(getContext(), "rss.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,"
						+ " title TEXT, link TEXT, media_link TEXT, description TEXT, content TEXT, pubdate TEXT,"
						+ " updated TEXT, thumb TEXT, summary TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/**
	 * A row's Uri narrows the selection to that row.
	 */
	private static String select(Uri uri, String selection) {
		// The table Uri has one segment, entries, and a row Uri has two, such as entries/7.
		if (uri.getPathSegments().size() < 2) {
			return selection;
		}
		String byId = "_id = " + ContentUris.parseId(uri);
		// With the selection channel_id = ? and entries/7 this gives (channel_id = ?) AND _id = 7;
		// the brackets stop an OR in the selection from getting round the id.
		return selection == null ? byId : "(" + selection + ") AND " + byId;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, select(uri, selection), selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), RssContract.ENTRIES_URI);
		return cursor;
	}

	@Override
	public final String getType(Uri uri) {
		return uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir/vnd.mivorio.entry" : "vnd.android.cursor.item/vnd.mivorio.entry";
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(TABLE, null, values);
		getContext().getContentResolver().notifyChange(RssContract.ENTRIES_URI, null);
		return ContentUris.withAppendedId(RssContract.ENTRIES_URI, id);
	}

	/**
	 * Deletes the rows and their thumbnail files.
	 */
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Ids are read before the rows go, since the thumbnail files are named by them and could
		// not be found afterwards.
		Cursor ids = db.query(TABLE, new String[] { "_id" }, select(uri, selection), selectionArgs, null, null, null);
		while (ids.moveToNext()) {
			thumbFile(getContext(), ids.getLong(0)).delete();
		}
		ids.close();
		int count = db.delete(TABLE, select(uri, selection), selectionArgs);
		getContext().getContentResolver().notifyChange(RssContract.ENTRIES_URI, null);
		return count;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(TABLE, values, select(uri, selection), selectionArgs);
	}

	@Override
	public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = thumbFile(getContext(), ContentUris.parseId(uri));
		// The thumbs folder may not exist before the first thumbnail is written.
		file.getParentFile().mkdirs();
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	static File thumbFile(Context context, long id) {
		// Each row id maps to one file, for example 7 to thumbs/7.jpg under the app's files
		// folder.
		return new File(new File(context.getFilesDir(), "thumbs"), id + ".jpg");
	}

	@Override
	public final void shutdown() {
		helper.close();
	}
}
