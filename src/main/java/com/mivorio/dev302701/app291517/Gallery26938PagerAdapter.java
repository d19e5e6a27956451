/*
 * Supplies one PhotoViewerFragment per photo to a ViewPager. Each page takes its file name, title
 * and caption from three parallel string arrays at the same position, and its asset path is built
 * under a fixed folder. The page count comes from the file array alone, so the title and caption
 * arrays need at least as many entries. A position-keyed map of weak references lets the owning
 * screen reach the live fragment at a page without keeping that fragment from being collected.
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

public final class Gallery26938PagerAdapter extends FragmentStatePagerAdapter {
	  
	final Gallery26938_Content content;
	

	private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

	public Gallery26938PagerAdapter(Gallery26938_Content content,
			FragmentManager fm) {
		super(fm);
		this.content = content;
	}

	/**
	 * Returns null both when no page was instantiated at this key and when its fragment was
	 * destroyed or collected.
	 */
	public final Fragment getFragment(int key) {
		WeakReference<Fragment> fragmentRef = fragmentRefs.get(key);

		if (fragmentRef != null) {
			return fragmentRef.get();
		} else {
			return null;
		}

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);

		WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);

		if (fragmentRef != null) {
			fragmentRef.clear();
		}

	}

	@Override
	public int getCount() {
		Resources resources = content.getResources();
		String[] fileNames = resources.getStringArray(R.array.Gallery26938_photo_files);
		return fileNames.length;	
	}

	@Override
	public Fragment getItem(int position) {
		Fragment frag = null;
		Resources resources = content.getResources();
		if (resources != null) {
			String[] fileNames = resources.getStringArray(R.array.Gallery26938_photo_files);
			String[] photoTitles = resources.getStringArray(R.array.Gallery26938_photo_titles);
			String[] photoCaptions = resources.getStringArray(R.array.Gallery26938_photo_captions);
			if ((fileNames != null) && (photoTitles != null) && (photoCaptions != null)) {
				String fileName = "Gallery26938/gallery_291517_302701_26938/" + fileNames[position];
				String title = photoTitles[position];
				String caption = photoCaptions[position];
				frag = PhotoViewerFragment.newInstance(fileName, title, caption, content.infoVisible, content.viewerOption);	
				
			}
		}
		return frag;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		if (obj != null) {
			PhotoViewerFragment frag = (PhotoViewerFragment) obj;
			
			WeakReference<Fragment> weakRef = fragmentRefs.get(position);
			if (weakRef != null) {
				weakRef.clear();
			}
			// Any older reference at this position is cleared before being replaced, so
			// getFragment never hands back a fragment from an earlier instantiation.
			fragmentRefs.put(position, new WeakReference<Fragment>(frag));
		}

		return obj;
	}
}
