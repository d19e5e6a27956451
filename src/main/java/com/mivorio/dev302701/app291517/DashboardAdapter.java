/*
 * Supplies dashboard list rows: each position shows a title and subtitle from string-array
 * resources and a thumbnail from an IconLoaderHolder, either from its cache or queued for
 * background loading. The constructor reads the arrays and builds the loader and its cache only
 * when resources are available, and getCount reads titles, so the adapter needs them before use.
 * Rows are reused through a DashboardRowHolder kept as the row's tag, while the thumbnail's own
 * tag holds the position until a cached icon is shown. recycle releases the held arrays and
 * updateResources hands new Resources to the loader.
 */
package com.mivorio.dev302701.app291517;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {
    protected final LayoutInflater inflater;
    /**
     * Layout and view ids are fields that getView reads, so a subclass may set its own before rows
     * are built.
     */
    protected int rowLayoutId;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;
    private final Context context;
    private String[] titles;
    private String[] subtitles;
    private IconLoaderHolder imageLoader = null;
    private Bitmap placeholder = null;
    private TypedArray styles;

    /**
     * Secondary color from resources, or 0xFF0084C1 when resources are null or the lookup throws
     * NotFoundException.
     */
    private int accentColor;

    public DashboardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        rowLayoutId = R.layout.mivorio_dashboard_list_row;
        thumbnailId = R.id.dashboard_thumbnail;
        titleId = R.id.dashboard_title;
        subtitleId = R.id.dashboard_subtitle;

        final Resources resources = context.getResources();
        if (resources != null) {
            titles = resources.getStringArray(R.array.activity_titles);
            subtitles = resources.getStringArray(R.array.activity_subtitles);
            // The cache is created here and reached later only through the loader's cache field.
            final LruIconCache cache = new LruIconCache(context);
            imageLoader = new IconLoaderHolder(cache, context);
            try {
                accentColor = resources.getColor(R.color.secondary_color);
                // Returning here skips the fallback below, so it runs only without resources or
                // when the color is missing.
                return;
            } catch (Resources.NotFoundException e) {
            }
        }
        accentColor = 0xFF0084C1;
    }

    /**
     * Each release is skipped when its field is null; styles is not assigned in the code shown.
     */
    public final void recycle() {
        if (styles != null) {
            styles.recycle();
        }
        if (imageLoader != null)
            imageLoader.recycleArray();
    }

    final public void updateResources(Context context) {
        // Ignored when there is no context, no loader or no resources.
        if (context != null && imageLoader != null) {
            final Resources resources = context.getResources();
            if (resources != null) {
                imageLoader.setResources(resources);
            }
        }
    }

    @Override
    public int getCount() {
        // Row count follows titles; subtitles is indexed by the same position, so it must be at
        // least as long.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, which is why hasStableIds returns true.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Only freshly inflated rows get a holder; a reused convertView already carries the one
        // set below.
        if (rowView == null) {
            rowView = inflater.inflate(rowLayoutId, parent, false);
            if (rowView != null) {
                final DashboardRowHolder rowHolder = new DashboardRowHolder();
                rowHolder.title = (TextView) rowView.findViewById(titleId);
                rowHolder.subtitle = (TextView) rowView.findViewById(subtitleId);
                rowHolder.thumbnail = (ImageView) rowView.findViewById(thumbnailId);
                rowView.setTag(rowHolder);
            }
        }
        if (rowView != null) {
            final DashboardRowHolder rowHolder = (DashboardRowHolder) rowView.getTag();
            if (rowHolder != null) {
                if (rowHolder.thumbnail != null) {
                    final DrawableTarget target = new DrawableTarget(rowHolder.thumbnail, position);
                    // The tag holds the position while the icon is pending and is cleared once a
                    // cached icon is set directly.
                    rowHolder.thumbnail.setTag(position);
                    final IconLoaderHolder loader = imageLoader;
                    Drawable drawable = null;
                    // The cache is looked up by position, not by a key string.
                    if (loader.cache.contains(position)) {
                        drawable = loader.cache.get(position);
                    }
                    // queue the icon for background loading when it's not cached
                    if (drawable == null) {
                        // The request carries the position as icon index and the target as
                        // callback.
                        final IconRequest request = new IconRequest(loader);
                        request.iconIndex = position;
                        request.callback = target;
                        loader.queue.add(request);
                        // A finished thread cannot be restarted, so a new one is made from the
                        // same task whenever a request finds the queue empty, as the last thread
                        // may have stopped or be about to; the new one waits in IconLoader until
                        // the ones before it are done.
                        if (loader.thread.getState() == Thread.State.NEW) {
                            loader.thread.start();
                        } else if (loader.queue.size() == 1) {
                            // Example: an empty queue before the add gives size 1, so a fresh
                            // thread starts; with two already queued, size is 3 and the running
                            // worker takes the new one.
                            loader.thread = new Thread(loader.loader);
                            loader.thread.start();
                        }
                    }
                    if (drawable != null) {
                        rowHolder.thumbnail.setImageDrawable(drawable);
                        rowHolder.thumbnail.setTag(null);
                    }
                    else {
                        // Clears any image a reused row still shows from another position.
                        rowHolder.thumbnail.setImageBitmap(null);
                    }
                }
                if (rowHolder.subtitle != null) {
                    // An empty subtitle is hidden with GONE and a non-empty one made VISIBLE
                    // again, which reused rows need.
                    final String subtitle = subtitles[position];
                    rowHolder.subtitle.setText(subtitle);
                    if (subtitle.equals(""))
                        rowHolder.subtitle.setVisibility(View.GONE);
                    else
                        rowHolder.subtitle.setVisibility(View.VISIBLE);
                }
                if (rowHolder.title != null) {
                    rowHolder.title.setText(titles[position]);
                }
            }
        }
        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
