/*
 * Reads the url and format attributes of a media group content element, and keeps the url until
 * the format arrives.
 */
package com.mivorio.dev83011.app84908;

final class MediaFormatMapping extends com.a.a.a.a {
	final FeedMapping owner;
	private String url = "";
	private String format = "";

	MediaFormatMapping( FeedMapping owner, com.a.a.a.c type, String path, String... parameterNames ) {
		super( type, path, parameterNames );
		this.owner = owner;
	}

	@Override
	public final void a( int index, String value, Object collector ) {
		RssItemWriter rssItemWriter = (RssItemWriter)collector;
		switch ( index ) {
			case 0 :
				this.url = value;
				break;
			case 1 :
				this.format = value;
				// For example, url a.mp4 followed by format 5 sets media_link to a.mp4, while any
				// other format sets nothing.
				if ( format != null && format.equals("5") ) {
					rssItemWriter.setField( "media_link", url );
				}
				break;
			default :
				break;
		}
	}
}
