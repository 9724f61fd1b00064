/*
 * Five constants, Center through Reset, carrying no extra data.
 */
package com.mivorio.dev83011.app84908;

public enum ImageViewMode { Center, Move, Zoom, Layout, Reset }
