/*
 * Stores each value it receives as the thumb field of the RssItemWriter passed as collector, and
 * FeedMapping adds it for media group thumbnail urls.
 */
package com.mivorio.dev83011.app84908;

final class ChannelThumbMapping extends com.a.a.a.a {
	final FeedMapping owner;

	ChannelThumbMapping( FeedMapping owner, com.a.a.a.c type, String path, String... parameterNames ) {
		super( type, path, parameterNames );
		this.owner = owner;
	}

	@Override
	public final void a( int index, String value, Object collector ) {
		((RssItemWriter)collector).setField( "thumb", value );
	}
}
