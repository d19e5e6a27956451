/*
 * Supplies gallery photo fragments to a ViewPager. The page count and each page's file, title and
 * caption come from three parallel string arrays, read at the same index. instantiateItem records
 * a weak reference to each fragment by position and destroyItem clears it, so getFragmentAt can
 * return the live fragment for a page or null.
 */
package com.mivorio.dev302701.app291517;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
	// weak references to the currently instantiated fragments, keyed by position
	private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

	final Gallery26941_Content content;
	public PhotoPagerAdapter(final Gallery26941_Content content, FragmentManager fm) {
		super(fm);
		this.content = content;
	}
	
	/**
	 * Returns null for a position never instantiated, already destroyed, or whose fragment has
	 * been garbage collected.
	 */
	public final Fragment getFragmentAt(int position){	
		Fragment fragment = null;
    WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
    if(fragmentRef != null) {
    	fragment = fragmentRef.get();
    }
    return fragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
    // The reference is cleared but its map entry stays; a later instantiateItem replaces it.
    WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
    if(fragmentRef != null){
    	fragmentRef.clear();
    }
	}
	@Override
	public final int getCount() {
		// Page count equals the number of photo file entries; the title and caption arrays need at
		// least that many entries, or getItem goes out of bounds.
		return content.getResources().getStringArray(R.array.Gallery26941_photo_files).length;
	}

	@Override
	public final Fragment getItem(int position) {
  	PhotoViewerFragment fragment = null;
    final Resources resources = content.getResources();
    // Returns null if resources are unavailable.
    if(resources != null){
    	final String[] photoFiles = resources.getStringArray(R.array.Gallery26941_photo_files);
    	final String[] photoTitles = resources.getStringArray(R.array.Gallery26941_photo_titles);
    	final String[] photoCaptions = resources.getStringArray(R.array.Gallery26941_photo_captions);
    	if(photoFiles != null && photoTitles != null && photoCaptions != null){  		
      	// File names are resolved under a fixed gallery asset folder; visibility and display
      	// options are taken from content.
      	fragment = PhotoViewerFragment.newInstance("Gallery26941/gallery_291517_302701_26941/" + photoFiles[position],
      			photoTitles[position], photoCaptions[position], 
      				content.visible, content.displayOptions);
    	}
    }
    return fragment;	
	}

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
  	WeakReference<Fragment> fragmentRef = null;
    // The cast holds because getItem only creates PhotoViewerFragment instances.
    PhotoViewerFragment fragment = (PhotoViewerFragment)super.instantiateItem(container, position);
    if(fragment != null){
    	fragmentRef = fragmentRefs.get(position);
    	if(fragmentRef != null){
    		fragmentRef.clear();
    	}
    	// Any older reference for this position is cleared first and then replaced with a weak
    	// one, so the map never keeps a fragment alive.
    	fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
    }
    return fragment;
  }	
}
