/*
 * Describes RSS 2.0 entries under /rss/channel/item. Media content urls are mapped only when the
 * object is constructed with withContent set to true.
 */
package com.mivorio.dev83011.app84908;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ItemMapping extends FeedMapping {
	private boolean withMediaContent = false;
	
	public ItemMapping( boolean withContent ) {
		this.withMediaContent = withContent;
	}
	
	@Override
	public final String getItemPath() {
		return "/rss/channel/item";
	}

	@Override
	public final Map getFieldPaths() {
		// Builds a new map on every call. ITEM maps to the item element itself and every other key
		// maps to a child element, with encoded taken from the content module namespace.
		Map result = new HashMap();
		result.put( "title", "/rss/channel/item/title" );
		result.put( "link", "/rss/channel/item/link" );
		result.put( "description", "/rss/channel/item/description" );
		result.put( "pubdate", "/rss/channel/item/pubDate" );
		result.put( "encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded" );
		
		result.put( "ITEM", "/rss/channel/item" );
		return result;
	}

	@Override
	public final void addElements( ArrayList elements ) {
		if ( withMediaContent ) {
			elements.add( new MediaContentMapping( this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/[" + "http://search.yahoo.com/mrss/" + "]content", "url" ) );
		}
	}
}
