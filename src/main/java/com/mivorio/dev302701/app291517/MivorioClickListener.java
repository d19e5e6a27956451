/*
 * Click listener that starts an ACTION_VIEW intent for a fixed web address through the context it
 * was given, leaving the choice of app to the system.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the maker's page that the About dialog links to.
 */
final class MivorioClickListener implements View.OnClickListener {
    private final Context context;

    MivorioClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example/profiles/sampledev")));
    }
}
