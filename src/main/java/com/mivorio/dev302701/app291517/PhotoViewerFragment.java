package com.mivorio.dev302701.app291517;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One page of the viewer: the zoomable photo, with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment
{
	private SlidingPanel infoPanel;
	
	/**
	 * Everything goes into the arguments, so the state pager adapter can rebuild the page after
	 * its view is dropped.
	 */
	static PhotoViewerFragment newInstance(String assetKey, String title, String caption, boolean infoVisible, ImageViewTouchBase.DisplayType viewerOption)
	{
		Bundle args = new Bundle();
		args.putString("assetKey", assetKey);
		args.putString("title", title);
		args.putString("caption", caption);
		args.putBoolean("infoVisible", infoVisible);
		args.putSerializable("viewerOption", viewerOption);
		
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final Bundle args = getArguments();
		View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
		
		PhotoPagerImageView photo = (PhotoPagerImageView) page.findViewById(R.id.photo);
		photo.setDisplayType((ImageViewTouchBase.DisplayType) args.getSerializable("viewerOption"));
		// The container must be the viewer's PhotoViewPager, or this cast throws.
		photo.setPagerController(new PhotoPagerController((PhotoViewPager) container));
		
		// The tag names the photo this view waits for, so a late load for another one is dropped.
		String assetKey = args.getString("assetKey");
		photo.setTag(assetKey);
		ImageLoader.create(getActivity()).load(assetKey, new PhotoPagerBitmapCallback(photo, assetKey));
		
		((TextView) page.findViewById(R.id.photo_title)).setText(args.getString("title"));
		((TextView) page.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
		infoPanel = (SlidingPanel) page.findViewById(R.id.info_panel);
		// Set without animation, so a page is created already in its final state.
		infoPanel.setPanelVisible(args.getBoolean("infoVisible"), false);
		
		return page;
	}
	
	/**
	 * Slides the title and caption in or out.
	 */
	void setPanelVisible(boolean visible)
	{
		// Written back to the arguments, so a page rebuilt later keeps the new state.
		getArguments().putBoolean("infoVisible", visible);
		// Needs the view: infoPanel stays null until onCreateView has run.
		infoPanel.setPanelVisible(visible, true);
	}
}
