package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

/**
 * Opens the activity chosen in the action bar's navigation list.
 */
final class ActivityNavigationListener implements ActionBar.OnNavigationListener {
    private final Context context;
    private final int currentIndex;

    ActivityNavigationListener(Context context, int currentIndex, ActionBar actionBar) {
        this.context = context;
        this.currentIndex = currentIndex;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Setting up the list selects the current activity, which is not a request to open it.
        if (itemPosition != currentIndex) {
            context.startActivity(createIntent(context, itemPosition));
        }
        // Every selection counts as handled, including the current one.
        return true;
    }

    /**
     * An intent for the activity at the position in the activity class array.
     */
    static Intent createIntent(Context context, int position) {
        // The position indexes R.array.activity_classes, so a position past its end throws
        // ArrayIndexOutOfBoundsException.
        String[] classes = context.getResources().getStringArray(R.array.activity_classes);
        // Array entries are class names relative to the app's package name.
        return new Intent().setClassName(context, context.getPackageName() + "." + classes[position]);
    }
}
