/*
 * Supplies one PhotoViewerFragment per photo to a ViewPager, building each from the photo file,
 * title and caption arrays at the same position together with the content screen's caption
 * visibility and viewer mode. The state adapter creates and destroys fragments as pages move.
 * instantiateItem records each page's fragment as a weak reference so getExistingFragment can
 * reach a live page, and destroyItem clears that reference.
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

public final class Gallery26936PagerAdapter extends FragmentStatePagerAdapter {
    final Gallery26936_Content content;

    /**
     * Weak references let destroyed fragments be collected; cleared entries stay in the map, so
     * lookups can return null.
     */
    private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

    public Gallery26936PagerAdapter(Gallery26936_Content content, FragmentManager fm) {
        super(fm);
        this.content = content;
    }

    public final Fragment getExistingFragment(int position) {
        Fragment result = null;
        final WeakReference<Fragment> ref = fragmentRefs.get(position);
        if (ref != null)
            result = ref.get();
        return result;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        final WeakReference<Fragment> ref = fragmentRefs.get(position);
        if (ref != null)
            ref.clear();
    }

    @Override
    public final int getCount() {
        // Re-reads the photo file array on each call; the title and caption arrays must be at
        // least as long.
        final String[] photoFiles = content.getResources().getStringArray(R.array.Gallery26936_photo_files);
        return photoFiles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        PhotoViewerFragment fragment = null;
        final Resources resources = content.getResources();
        if (resources != null) {
            final String[] photoFiles = resources.getStringArray(R.array.Gallery26936_photo_files);
            final String[] photoTitles = resources.getStringArray(R.array.Gallery26936_photo_titles);
            final String[] photoCaptions = resources.getStringArray(R.array.Gallery26936_photo_captions);
            // If any array is null, no fragment is built and null is returned.
            if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                final String key = "Gallery26936/gallery_291517_302701_26936/" + photoFiles[position];
                fragment = PhotoViewerFragment.newInstance(key, photoTitles[position], photoCaptions[position], content.captionsVisible, content.viewerMode);
            }
        }
        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object frag = super.instantiateItem(container, position);
        if (frag != null) {
            // The cast relies on each page being a PhotoViewerFragment, as getItem creates.
            PhotoViewerFragment pvFragment = (PhotoViewerFragment)frag;
            final WeakReference<Fragment> ref = fragmentRefs.get(position);
            // Any earlier reference for this position is cleared before the fragment now attached
            // replaces it.
            if (ref != null)
                ref.clear();
            fragmentRefs.put(position, new WeakReference<Fragment>(pvFragment));

        }
        return frag;
    }
}
