/*
 * Sets the thumb field on the RssItemWriter collector, and addChannelElements adds it for the url
 * of thumbnails in the media group.
 */
package com.mivorio.dev83011.app84908;

final class GroupThumbMapping extends com.a.a.a.a {
	final FeedMapping owner;

	GroupThumbMapping( FeedMapping owner, com.a.a.a.c type, String path, String... parameterNames ) {
		super( type, path, parameterNames );
		this.owner = owner;
	}

	@Override
	public final void a( int index, String value, Object collector ) {
		((RssItemWriter)collector).setField( "thumb", value );
	}
}
