package com.mivorio.dev83011.app84908;

import java.util.ArrayList;

/**
 * Builds the text mappings of the feed's fields.
 */
final class MappingHelper {
	/**
	 * Adds a mapping that sets the text of the element at path on the RssItemWriter under field.
	 * The field "ITEM" marks the item element itself: its end saves the writer, then resets it
	 * for the next item.
	 */
	static void addTextMapping(ArrayList elements, String field, String path) {
		elements.add( new TextMapping( field, path ) );
	}

	private static final class TextMapping extends com.a.a.a.a {
		// RssItemWriter.setField compares field names with ==, so the name is passed on as given.
		private final String field;

		TextMapping( String field, String path ) {
			super( com.a.a.a.c.TEXT, path );
			this.field = field;
		}

		@Override
		public final void a( int index, String value, Object collector ) {
			RssItemWriter rssItemWriter = (RssItemWriter)collector;
			if ( field.equals("ITEM") ) {
				rssItemWriter.save();
				rssItemWriter.reset();
			} else {
				rssItemWriter.setField( field, value );
			}
		}
	}
}
