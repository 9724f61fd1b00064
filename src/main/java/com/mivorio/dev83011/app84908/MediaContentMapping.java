/*
 * Passes each value to the RssItemWriter collector as media_link, where setField joins a relative
 * url to xmlBase.
 */
package com.mivorio.dev83011.app84908;

final class MediaContentMapping extends com.a.a.a.a {
	final ItemMapping owner;

	MediaContentMapping( ItemMapping owner, com.a.a.a.c type, String path, String... parameterNames ) {
		super( type, path, parameterNames );
		this.owner = owner;
	}

	@Override
	public final void a( int index, String value, Object collector ) {
		((RssItemWriter)collector).setField( "media_link", value );
	}
}
