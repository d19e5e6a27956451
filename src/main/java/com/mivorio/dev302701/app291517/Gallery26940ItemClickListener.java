/*
 * Opens this gallery's content screen when a grid tile is tapped and passes the tapped position as
 * the index_position extra. FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
 * content screen in the task. If the class name cannot be resolved, the tap is silently ignored.
 */
package com.mivorio.dev302701.app291517;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery26940ItemClickListener implements AdapterView.OnItemClickListener {

	final Gallery26940 gallery;
	
	
	Gallery26940ItemClickListener(Gallery26940 gallery) {
		super();
		this.gallery = gallery;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
	    	Class activityClass = Class.forName("com.mivorio.dev302701.app291517.Gallery26940_Content");
	        Intent galleryIntent = new Intent(gallery, activityClass);
	        galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        galleryIntent.putExtra("index_position", position);
	        gallery.startActivity(galleryIntent);
		}
		catch (ClassNotFoundException cnfe) {
			// Do nothing
		}
		
	}

}
