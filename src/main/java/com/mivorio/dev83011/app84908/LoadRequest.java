/*
 * One queued image load: the asset path plus an optional result callback.
 */
package com.mivorio.dev83011.app84908;

final class LoadRequest {
	final ImageLoader owner;
	public String url;
	public DrawableCallback callback;

	LoadRequest(ImageLoader loader) {
		owner = loader;
	}
}
