/*
 * Sets the thumb field on the RssItemWriter collector, and FeedMapping adds it for thumbnail urls
 * directly under the item element.
 */
package com.mivorio.dev83011.app84908;

final class ItemThumbMapping extends com.a.a.a.a {
	final FeedMapping owner;

	ItemThumbMapping( FeedMapping owner, com.a.a.a.c type, String path, String... parameterNames ) {
		super( type, path, parameterNames );
		this.owner = owner;
	}

	@Override
	public final void a( int index, String value, Object collector ) {
		((RssItemWriter)collector).setField( "thumb", value );
	}
}
