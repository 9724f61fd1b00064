/*
 * Describes where an entry's fields sit in a parsed feed and appends mapping objects for media RSS
 * thumbnails and group content to a caller's list. Subclasses supply the item path and the field
 * paths, and the group path is derived from the item path.
 */
package com.mivorio.dev83011.app84908;

import java.util.ArrayList;
import java.util.Map;

abstract class FeedMapping {
	public abstract String getItemPath();

	/**
	 * For the item path /rss/channel/item this appends the media RSS group element, written with
	 * its namespace in brackets.
	 */
	public String getGroupPath(){
		return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
	}

	public abstract Map getFieldPaths();

	public void addElements( ArrayList elements ){
	}

	public void addThumbnailElements( ArrayList elements, boolean withGroup ){
		elements.add( new ItemThumbMapping( this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url" ) );
		if ( withGroup ) {
			elements.add( new ChannelThumbMapping( this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url" ) );
		}
	}

	public void addChannelElements( ArrayList elements ){
		elements.add( new GroupThumbMapping( this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url" ) );
		// Passes url and format in that order, and MediaFormatMapping relies on url arriving
		// before format.
		elements.add( new MediaFormatMapping( this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format" ) );
		MappingHelper.addTextMapping( elements, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded" );
		MappingHelper.addTextMapping( elements, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description" );
	}
}
