package com.mivorio.dev83011.app84908;

/**
 * Choices for what opening an entry does: show its feed content, open the link in the app, or open
 * it in a browser.
 */
enum LinkAction {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
