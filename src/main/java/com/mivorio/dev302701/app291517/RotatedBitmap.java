/*
 * Holds a bitmap with a rotation normalized modulo 360 and caches both its own size and the size
 * of its rotated bounding box.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap
{
	Bitmap bitmap;
	int rotation;
	int bitmapWidth;
	int bitmapHeight;
	int rotatedWidth;
	int rotatedHeight;
	
	public RotatedBitmap(Bitmap bitmap, int rotation)
	{
		// In Java the remainder keeps its sign, so -90 stays -90 and 450 becomes 90.
		this.rotation = (rotation % 360);
		setBitmap(bitmap);
	}
	
	public final int getRotation()
	{
		return this.rotation % 360;
	}
	
	public final void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		// A null bitmap leaves the cached sizes as they were.
		if (this.bitmap != null)
		{
			this.bitmapWidth = (this.bitmap.getWidth());
			this.bitmapHeight = (this.bitmap.getHeight());
			
			computeBounds();
		}
	}
	
	final void computeBounds()
	{
		Matrix tmp = new Matrix();
		
		int halfWidth = this.bitmapWidth / 2;
		int halfHeight = this.bitmapHeight / 2;
		
		tmp.preTranslate(-halfWidth, -halfHeight);
		// Rotates about the bitmap center. Only the width and height of the mapped rectangle are
		// kept; for example, 400×300 at 90 degrees gives 300×400.
		tmp.postRotate(this.rotation);
		
		int dx = halfWidth;
		int dy = dx;
		tmp.postTranslate(dx, dy);
		
		RectF bitmapRect = new RectF(0.0F, 0.0F, this.bitmapWidth, this.bitmapHeight);
		tmp.mapRect(bitmapRect);
		
		this.rotatedWidth = ((int)bitmapRect.width());
		this.rotatedHeight = ((int)bitmapRect.height());
	}
}
