package com.mivorio.dev83011.app84908;

import java.text.ParsePosition;
import java.util.Date;

/**
 * Turns feed dates into one sortable UTC text form, STORED (the reader parses it with the same
 * pattern).
 */
final class DateParser {
	static final String STORED = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	// RSS pubDate (RFC 822, with or without the day name and the seconds; Z also reads GMT, EST
	// and the like), then Atom updated and yt:uploaded (ISO 8601, with or without milliseconds).
	private static final String[] PATTERNS = {
		"EEE, d MMM yyyy HH:mm:ss Z",
		"EEE, d MMM yyyy HH:mm Z",
		"d MMM yyyy HH:mm:ss Z",
		"yyyy-MM-dd'T'HH:mm:ssXXX",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
	};

	static String now() {
		return DateFormatCache.getFormat( STORED, false ).format( new Date() );
	}

	/**
	 * A date that no pattern reads whole gives "": the reader shows it as no date, and it sorts
	 * below every real date.
	 */
	static String normalize(String value) {
		if ( value == null ) return "";
		value = value.trim();
		for ( int i = 0; i < PATTERNS.length; i++ ) {
			ParsePosition position = new ParsePosition(0);
			Date date = DateFormatCache.getFormat( PATTERNS[i], false ).parse( value, position );
			if ( date != null && position.getIndex() == value.length() ) {
				return DateFormatCache.getFormat( STORED, false ).format( date );
			}
		}
		return "";
	}
}
