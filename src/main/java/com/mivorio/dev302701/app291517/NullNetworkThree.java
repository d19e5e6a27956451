/*
 * SlideInPanel with constant overrides only: it is disabled, uses layout id 0, configures nothing,
 * creates no view and returns false from show.
 */
package com.mivorio.dev302701.app291517;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullNetworkThree extends SlideInPanel {
    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean configure(View view) {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container, SlideDirection direction) {
        return false;
    }
}
