/*
 * Defers a showBitmap call: when run, it passes the stored RotatedBitmap's bitmap and rotation,
 * plus the animate flag, to the image view.
 */
package com.mivorio.dev83011.app84908;

final class ImageViewSetRunnable implements Runnable {
	final ImageViewTouchBase imageBase;
	final RotatedBitmap target;
	final boolean animate;
	
	ImageViewSetRunnable(ImageViewTouchBase imageViewTouch, RotatedBitmap rotatedBitmap, boolean flag) {
		imageBase = imageViewTouch;
		target = rotatedBitmap;
		animate = flag;
	}
	
	@Override
	public final void run() {
		imageBase.showBitmap(target.getBitmap(), target.getRotation(), animate);
    }
}
