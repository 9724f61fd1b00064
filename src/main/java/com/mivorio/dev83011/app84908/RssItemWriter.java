/*
 * Collects one feed entry's fields through setField during parsing. save then fills empty fields,
 * builds a plain-text summary, downloads and scales a thumbnail, and inserts the row into
 * RssContract.ENTRIES_URI. reset clears the per-item fields but not feedXmlBase, so a feed-level
 * base applies to each item that follows.
 */
package com.mivorio.dev83011.app84908;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * This is the class which gets populated by the property 
 * values from the parsed xml document.
 */
public final class RssItemWriter {
	private ContentResolver contentResolver;
	private String title;
	private String link;
	private String mediaLink;
	private String description;
	private String content;
	private String pubDate;
	private String updated;
	private String thumb;
	private long channelId;
	private String encoded;
	/**
	 * Taken once at construction. pubDate returns to this value on each reset, and save treats a
	 * pubDate that still equals it as missing.
	 */
	private String defaultDate;
	private String xmlBase;
	private String feedXmlBase;
	private boolean ready;

	/**
	 * This constructor requires a ContentResolver instance in order
	 * to trigger insert operations.
	 */
	RssItemWriter(final ContentResolver contentResolver, final long channelId) {
		this.contentResolver = contentResolver;
		this.channelId = channelId;
		defaultDate = DateParser.now();
		this.reset();
		this.feedXmlBase = "";
	}

	/**
	 * Clear all string values, so a new item can be parsed from the xml document.
	 */
	public final void reset(){
		this.title = "";
		this.link = "";
		this.mediaLink = "";
		this.description = "";
		this.content = "";
		this.pubDate = defaultDate;
		this.updated = "";
		this.thumb = "";
		this.encoded = "";
		this.xmlBase = "";
		this.ready = true;
	}

	/**
	 * Insert a ContentValues instance with the current item data into the ContentProvider.
	 */
	public final void save(){
		if ( !ready ) return;

		boolean useHeight = true;
		boolean largeImage = false;
		ContentValues values = new ContentValues();

		// An empty description or content falls back to the encoded value, and a pubDate still at
		// the default falls back to the updated date.
		if ( description == null || description.equals("") ) {
			if ( encoded != null && !encoded.equals("") ) {
				description = encoded;
			}
		}
		if ( content == null || content.equals("") ) {
			if ( encoded != null && !encoded.equals("") ) {
				content = encoded;
			}
		}
		if ( pubDate.equals( defaultDate ) ) {
			if ( updated != null && !updated.equals("") ) {
				pubDate = updated;
			}
		}
		values.put("title", title);
		values.put("link", link);
		values.put("media_link", mediaLink);
		values.put("description", description);
		values.put("content", content);
		values.put("channel_id", channelId);
		values.put("pubdate", pubDate);
		values.put("updated", updated);
		values.put("thumb", thumb);

		// The summary comes from description, or from content when description is empty. Jsoup
		// strips the markup down to body text, which is then cut to its first 300 characters.
		String textForSummary = (description != null && !description.equals("") ? description : content);
		Document jsoupDocument = Jsoup.parse( textForSummary );
		if ( jsoupDocument == null ) {
			jsoupDocument = Jsoup.parseBodyFragment( textForSummary );
		}

		if ( jsoupDocument != null ) {
			textForSummary = jsoupDocument.body().text();
		}
		String summary = textForSummary;
		if ( summary.length() > 300 ) {
			summary = summary.substring(0, 300);
		}

		values.put("summary", summary);

		BitmapFactory.Options decodingOptions = null;
		Bitmap image = null;
		InputStream thumbStream = null;
		BufferedInputStream thumbBuffer = null;
		// The thumbnail is fetched twice. The first stream is read with inJustDecodeBounds to
		// learn only the size, and a new connection then decodes the pixels, because the first
		// stream has already been consumed.
		if ( thumb != null && !thumb.equals("") ) {
			try {
				URL thumbUrl;
				thumbUrl = new URL(thumb);
				thumbStream = (InputStream) thumbUrl.getContent();
				thumbBuffer = new BufferedInputStream(thumbStream, 4096);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(new SkipSafeInputStream(thumbBuffer), null, options);
				// If the size can't be read, decodingOptions stays null and the second pass
				// decodes at full size.
				if ( !( options.outWidth == -1 || options.outHeight == -1 ) ) {
					
					// the sample size follows the height unless the height is nearer to 100 pixels than the width
					useHeight = !( Math.abs(options.outHeight - 100) < Math.abs(options.outWidth - 100) );
					largeImage = options.outHeight * options.outWidth >= 40000;

					if ( largeImage ) {
						// For example, an 800x600 image has an area of 480000, which is at least
						// 40000, and it follows the height. That gives 800/100 = 8 and
						// inSampleSize = 2^floor(log2 8) = 8, so it decodes at 100x75. An image
						// under 40000 pixels keeps the default sample size.
						options.inSampleSize = (int)Math.pow(2d, Math.floor(Math.log((useHeight ? options.outHeight / 100 : options.outWidth / 100)) / Math.log(2)));
					}

					options.inJustDecodeBounds = false;
					decodingOptions = options;
				}
				thumbBuffer.close();
				if ( thumbStream != null ) {
					thumbStream.close();
				}

				thumbUrl = new URL(thumb);
				thumbStream = (InputStream) thumbUrl.getContent();
				thumbBuffer = new BufferedInputStream(thumbStream, 4096);
				image = BitmapFactory.decodeStream( new SkipSafeInputStream(thumbBuffer), null, decodingOptions );
				// A failed decode, or any exception, empties thumb in the inserted values, while
				// the thumb field itself keeps the url.
				if ( image == null ) {
					values.put("thumb", "");
				}
				thumbBuffer.close();
				if ( thumbStream != null ) {
					thumbStream.close();
				}
			} catch (Exception ex) {
				values.put("thumb", "");
				// The connection is let go on a failure too.
				try { if ( thumbStream != null ) thumbStream.close(); } catch (Exception closeEx) { }
			}
		}

		// The row is inserted even when there is no image, and any decoded bitmap is then written
		// to the new row's URI.
		Uri newUri = contentResolver.insert( RssContract.ENTRIES_URI, values );
		if ( image != null ) {
			OutputStream os = null;
			try {
				os = contentResolver.openOutputStream(newUri, "w");
				// Saved as JPEG at quality 50. Write failures are ignored, and the inserted row
				// stays; the file is still closed.
				image.compress(Bitmap.CompressFormat.JPEG, 50, os);
				os.flush();
				os.close();
			} catch (Exception ex) {
				// hide exceptions
				try { if ( os != null ) os.close(); } catch (Exception closeEx) { }
			}
		}
	}

	/**
	 * Unknown field names are ignored. description and content are appended with a space between
	 * repeated values, and every other field is replaced.
	 */
	public final void setField(String fieldName, String value){
		if ( fieldName == "title" ) {
			this.title = value; 
		} else if ( fieldName == "link" ) {
			// A leading slash is dropped, and a value without :// is joined to xmlBase. For
			// example, xmlBase site/news with /item1 gives site/news/item1.
			if ( value.startsWith("/") ) {
				value = value.substring(1);
			}
			if ( value != null ) {
				if ( !xmlBase.equals("") && value.indexOf("://") == -1 ) {
					this.link = xmlBase + "/" + value;
				} else {
					this.link = value;
				}
			}
			// remove Null characters
			this.link = this.link.replaceAll("\000", "");
		} else if ( fieldName == "media_link" ) {
			if ( value.startsWith("/") ) {
				value = value.substring(1);
			}
			if ( value != null ) {
				if ( !xmlBase.equals("") && value.indexOf("://") == -1 ) {
					this.mediaLink = xmlBase + "/" + value;
				} else {
					this.mediaLink = value;
				}
			}
			// remove Null characters
			this.mediaLink = this.mediaLink.replaceAll("\000", "");
		} else if ( fieldName == "description" ) {
			if ( !this.description.equals("") ) {
				this.description = this.description + " ";
			}
			this.description = this.description + value; 
		} else if ( fieldName == "content" ) {
			if ( !this.content.equals("") ) {
				this.content = this.content + " ";
			}
			this.content = this.content + value; 
		} else if ( fieldName == "pubdate" ) {
			this.pubDate = DateParser.normalize(value);
		} else if ( fieldName == "updated" ) {
			this.updated = DateParser.normalize(value);
		} else if ( fieldName == "thumb" ) {
			this.thumb = value;
		} else if ( fieldName == "encoded" ) {
			this.encoded = value;
		} else if ( fieldName == "xmlbase" ) {
			// Slashes are trimmed from both ends. An item's first xmlbase is prefixed with
			// feedXmlBase when that is set, and later ones are appended, so host/dir then a/ then
			// b gives host/dir/a/b.
			if ( value.startsWith("/") ) {
				value = value.substring(1);
			}
			if ( value.endsWith("/") ) {
				value = value.substring(0, value.length() - 1);
			}
			if (this.xmlBase.equals("")) {
				if (!this.feedXmlBase.equals("")) {
					this.xmlBase = this.feedXmlBase + "/" + value;
				} else {
					this.xmlBase = value;					
				}
			} else {
				this.xmlBase = this.xmlBase + "/" + value;
			}
		} else if ( fieldName == "feed_xmlbase" ) {
			// A last segment containing a dot is dropped and a trailing slash is removed, so
			// host/dir/feed.xml and host/dir/ both become host/dir.
			int lastIndex = value.lastIndexOf("/");
			if ( lastIndex != -1 && value.indexOf(".", lastIndex) != -1 ) {
				value = value.substring(0, lastIndex );
			}
			this.feedXmlBase = value.endsWith("/") ? value.substring(0, value.length() - 1 ) : value;
		}
	}
}
