/*
 * Holds the shared parts of icon loading: the delivery Handler, the worker thread, the cache, a
 * synchronized request queue, and weak references to the context and the icon TypedArray.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IconLoaderHolder {
	final Handler handler;
	Thread thread;
	final IconLoader loader;
	final IconCache cache;
	final List<IconRequest> queue;
	
	private int iconArrayResId;

	WeakReference<Context> contextRef;
	WeakReference<TypedArray> arrayRef;

	
	
	IconLoaderHolder(IconCache cache, Context context) {
		// The no-argument Handler binds to the constructing thread's Looper, so the holder must be
		// built on a thread that has one.
		this.handler = new Handler();
		this.loader = new IconLoader(this);
		
		// Created here but not started.
		this.thread = new Thread(loader);
		this.cache = cache;
		// Synchronized list, so single add and remove calls from different threads stay
		// consistent.
		this.queue = Collections.synchronizedList(new ArrayList<IconRequest>());
		
		iconArrayResId = R.array.activity_icons;
		this.contextRef = new WeakReference<Context>(context);
		final Resources resources = context.getResources();
		if(null != resources) {
			this.arrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(R.array.activity_icons));
		}
	}
	
	/**
	 * Recycles the array if it has not been collected; it must not be read afterwards.
	 */
	public final void recycleArray() {
		if(null != arrayRef) {
			TypedArray array = arrayRef.get();
			if (null != array) {
				array.recycle();
			}
		}
	}
	
	public final void setResources(Resources resources) {
		recycleArray();
		if(null != resources) {
			this.arrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(iconArrayResId));
		} 
	}
}
