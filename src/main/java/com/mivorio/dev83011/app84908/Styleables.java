package com.mivorio.dev83011.app84908;

/**
 * The SlidingPanel attribute set that aapt generates from attrs.xml; index 0 is the duration.
 */
final class Styleables {
	static final int[] slidingPanel = R.styleable.SlidingPanel;
}
