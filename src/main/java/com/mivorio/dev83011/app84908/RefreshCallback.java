/*
 * ActionCallback that forces activity.refresh(true) whenever its action fires.
 */
package com.mivorio.dev83011.app84908;

final class RefreshCallback implements ActionCallback {
	final Rss13055 activity;

	RefreshCallback( Rss13055 activity ) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		activity.refresh(true);
	}
}
