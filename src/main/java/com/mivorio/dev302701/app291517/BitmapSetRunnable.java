/*
 * Holds a bitmap, its rotation and an animate flag, so that setImageBitmap can be called later on
 * the view, on whatever thread runs this task.
 */
package com.mivorio.dev302701.app291517;

final class BitmapSetRunnable implements Runnable
{
	final ImageViewTouchBase view;
	final RotatedBitmap rotatedBitmap;
	final boolean animate;
	
	BitmapSetRunnable(ImageViewTouchBase imageViewTouchBase, RotatedBitmap rotatedBitmap, boolean animate)
	{
		this.view = imageViewTouchBase;
		this.rotatedBitmap = rotatedBitmap;
		this.animate = animate;
	}
	
	@Override
	public final void run()
	{
		view.setImageBitmap(rotatedBitmap.bitmap, rotatedBitmap.getRotation(), animate);
	}
}
