package com.mivorio.dev302701.app291517;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the Gallery26938_Content screen for a tapped grid cell, passing the cell position as the
 * index_position extra. The class is looked up by name, and a failed lookup leaves the tap with no
 * effect. FLAG_ACTIVITY_CLEAR_TOP reuses a running instance and closes activities above it instead
 * of stacking another.
 */
final class Gallery26938ItemClickListener implements AdapterView.OnItemClickListener {
    final Gallery26938 gallery;

    Gallery26938ItemClickListener(Gallery26938 gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {

        try {
            Class contentClass = Class.forName("com.mivorio.dev302701.app291517.Gallery26938_Content");
            Intent intent = new Intent(gallery, contentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            gallery.startActivity(intent);
        } catch (ClassNotFoundException e) {
        }
    }
}
