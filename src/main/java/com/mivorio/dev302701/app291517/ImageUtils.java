/*
 * Decodes images from a stream at a reduced sample size so they fit texture bounds. A first pass
 * reads only the dimensions, computeSampleSize picks a power-of-two factor, then the stream is
 * rewound and decoded for real. maxWidth and maxHeight can lower the default 1024-pixel bounds.
 */
package com.mivorio.dev302701.app291517;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
  /**
   * Optional texture limits; a value of 0 or less means the 1024 default is used.
   */
  static int maxWidth = 0;
  static int maxHeight = 0;
  
  public static Bitmap decodeSampledBitmap(InputStream stream) {
  	final BitmapFactory.Options options = new BitmapFactory.Options();
  	
  	options.inJustDecodeBounds = true;
  	// With inJustDecodeBounds set, this pass only fills outWidth and outHeight.
  	BitmapFactory.decodeStream(stream, null, options);
  	
  	options.inSampleSize = ImageUtils.computeSampleSize(options, 1024, 1024);
  	
  	options.inJustDecodeBounds = false;
  	
  	// rewind the stream so the image can be decoded a second time
  	try {
  		// If this throws, the failure is only logged and the second decode still runs from the
  		// stream's current position.
  		stream.reset();
  	} catch (IOException ignore) {
  		Log.w("ImageUtils", "Attempt to reset image stream failed: " + ignore);
  	}
  	
  	return BitmapFactory.decodeStream(stream, null, options);
  	
  }

  private static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
  	final int height = options.outHeight;
  	final int width = options.outWidth;
  	int inSampleSize = 1;
  	int maxTextureWidth = 1024;
  	int maxTextureHeight = 1024;
  	
  	// A limit takes effect only when it is positive and below 1024, because of the checks that
  	// follow; larger values leave the bound at 1024.
  	maxTextureWidth = ImageUtils.maxWidth > 0 ? ImageUtils.maxWidth : 1024;
  	maxTextureHeight = ImageUtils.maxHeight > 0 ? ImageUtils.maxHeight : 1024;
  	
  	if(1024 > maxTextureWidth) {
  		reqWidth = maxTextureWidth;
  	}
  	
  	if(1024 > maxTextureHeight) {
  		reqHeight = maxTextureHeight;
  	}
  	
  	// double the sample size until the image fits the requested bounds
  	if (height > reqHeight || width > reqWidth) {
  		// Uses integer division. Example: a 3000×2000 image with 1024 bounds goes 1 → 2 (1500 is
  		// still too wide) → 4 (750×500 fits), so the result is 4.
  		while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
  			inSampleSize *= 2;
  		}
  	}
  	
  	return inSampleSize;
  }
}
