/*
 * Keeps a bitmap with a rotation in degrees and tracks the size of the axis-aligned box that holds
 * the rotated bitmap. The bounds are recomputed whenever the bitmap or the angle changes.
 */
package com.mivorio.dev83011.app84908;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
	private int rotation;
	private Bitmap bitmap;
	private int width;
	private int height;
	private int rotatedWidth;
	private int rotatedHeight;

	public RotatedBitmap( Bitmap source, int rotation ){
		// The rotation has to be stored before setBitmap, because setBitmap computes the bounds
		// from it. Java's % keeps the sign, so -90 stays -90.
		this.rotation = rotation % 360;
		setBitmap( source );
	}

	public final void setRotation( int rotation ){
		this.rotation = rotation;
		updateBounds();
	}

	public final int getRotation(){
		return rotation % 360;
	}

	public final Bitmap getBitmap(){
		return bitmap;
	}

	public final void setBitmap( Bitmap source ){
		bitmap = source;
		if ( bitmap != null ) {
			width = source.getWidth();
			height = source.getHeight();
			updateBounds();
		}
	}

	private void updateBounds(){
		Matrix matrix = new Matrix();

		int xOffset = width / 2;
		int yOffset = height / 2;
		matrix.preTranslate(-xOffset, -yOffset);
		matrix.postRotate(rotation);
		matrix.postTranslate( xOffset, xOffset );

		// Calculate the destination rectangle.
		RectF destinationRectangle = new RectF(0, 0, width, height);

		matrix.mapRect(destinationRectangle);

		// Destination rectangles are returned as floats and are trimmed to ints here.
		rotatedWidth = (int)destinationRectangle.width();
		rotatedHeight = (int)destinationRectangle.height();
	}

	/**
	 * Moves the bitmap's centre to the origin, rotates it, then shifts it by half the rotated
	 * size. For example, a 200x100 bitmap at 90 degrees gets a 100x200 box and spans (0,0) to
	 * (100,200). A rotation of zero gives the identity matrix.
	 */
	public final Matrix createRotationMatrix() {
		Matrix newMatrix = new Matrix();
		if ( rotation != 0 ) {
			newMatrix.preTranslate(-(width/2), -(height/2));
			newMatrix.postRotate(rotation);
			newMatrix.postTranslate( rotatedWidth / 2, rotatedHeight / 2 );
		}
		return newMatrix;
	}

	public final int getRotatedHeight(){
		return rotatedHeight;
	}

	public final int getRotatedWidth(){
		return rotatedWidth;
	}
}
