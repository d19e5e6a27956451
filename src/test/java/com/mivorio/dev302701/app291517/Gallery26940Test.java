/*
 * Robolectric tests of one gallery screen and the helpers it reaches: the thumbnail grid, setting
 * a wallpaper through the set-as chooser or directly, sharing through FileAssetProvider, and the
 * wallpaper-change path below API 11 that opens Photo21086. Before each test, a fake provider
 * takes MediaStore's "media" authority, and WallpaperShadow exposes the wallpaper bytes that the
 * tests compare. Context menu items carry a group id for the action and an item id for the grid
 * position.
 */
package com.mivorio.dev302701.app291517;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class Gallery26940Test {
    /**
     * The asset at grid position 1, which the share test expects at the end of the provider URI.
     */
    static final String PHOTO = "Gallery26940/gallery_291517_302701_26940/photo_2.jpg";

    /**
     * In these tests group 1 sets the wallpaper and group 3 shares; RoboMenuItem takes the
     * position as its item id.
     */
    public static RoboMenuItem contextItem(int group, int position) {
        RoboMenuItem item = new RoboMenuItem(position);
        item.setGroupId(group);
        return item;
    }

    /**
     * MediaStore as a device gives it to an app that targets API 17: a row may name its file.
     * (Robolectric's own refuses _data, as it is for apps that target API 29 and up.)
     */
    public static class LegacyMediaStore extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returning null makes findOrInsertImage find no row, so it inserts one.
         */
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return Uri.withAppendedPath(uri, "7"); }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @org.junit.Before
    public void legacyMediaStore() {
        // Runs before each test, so the MediaStore calls in WallpaperSupport reach this provider.
        Robolectric.setupContentProvider(LegacyMediaStore.class, "media");
    }

    /** Delivers the broadcast as a device does, with the registering activity as the context. */
    public static void wallpaperChanged(android.app.Activity activity) {
        Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
        // The application's shadow finds every registered receiver whose filter matches
        // ACTION_WALLPAPER_CHANGED; each is called directly, so it runs before this method
        // returns.
        for (android.content.BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(changed)) {
            receiver.onReceive(activity, changed);
        }
    }

    @Test
    public void gridShowsThumbnailsWithoutAdsAndOpensTheTappedPhoto() throws Exception {
        Gallery26940 gallery = Robolectric.buildActivity(Gallery26940.class).setup().get();
        final GridView grid = (GridView) gallery.findViewById(R.id.gridview);
        // The gallery holds three photos.
        assertEquals(3, grid.getAdapter().getCount());
        final View cell = grid.getAdapter().getView(1, null, grid);
        // The loaded thumbnail takes the place of the layout's placeholder and clears the tag.
        DashboardTest.waitFor(() -> cell.findViewById(R.id.thumbnail).getTag() == null);
        // The cell's thumbnail is sized to the gallery's galleryItemSize.
        assertEquals(gallery.galleryItemSize, cell.findViewById(R.id.thumbnail).getLayoutParams().width);
        // Nothing is added to contentLayout, which is what the test name calls without ads.
        assertEquals(0, ((LinearLayout) gallery.findViewById(R.id.contentLayout)).getChildCount());

        grid.performItemClick(cell, 1, 1);
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery26940_Content.class.getName(), viewer.getComponent().getClassName());
        // index_position is where PhotoViewerActivity starts its pager.
        assertEquals(1, viewer.getIntExtra("index_position", -1));
    }

    @Test
    public void wallpaperCopiesThePhotoAndOffersItToSetAs() {
        Gallery26940 gallery = Robolectric.buildActivity(Gallery26940.class).setup().get();
        // Group 1 at position 1 sets the second photo as wallpaper.
        gallery.onContextItemSelected(contextItem(1, 1));

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The data URI comes from LegacyMediaStore.insert, because its query finds no existing
        // row.
        assertEquals("content://media/external/images/media/7", attach.getDataString());
        // copyToPictures tries wallpaper plus the asset's extension first, and names later copies
        // wallpaper1, wallpaper2 and so on.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Funny Football Pics/wallpaper.jpg");
        assertTrue(copy.exists());
    }

    @Test
    public void wallpaperIsSetDirectlyWhenNoActivityTakesIt() throws Exception {
        Gallery26940 gallery = Robolectric.buildActivity(Gallery26940.class).setup().get();
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so setWallpaper falls back to WallpaperManager.setStream and
        // returns true.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        gallery.onContextItemSelected(contextItem(1, 0));
        assertTrue(gallery.settingWallpaper);
        // Position 0 is photo_1.jpg, and its exact bytes must reach the wallpaper.
        assertArrayEquals(gallery.getAssets().open("Gallery26940/gallery_291517_302701_26940/photo_1.jpg").readAllBytes(), WallpaperShadow.wallpaper);
        // The change it caused is not taken for someone else's: it toasts once, the next one not.
        wallpaperChanged(gallery);
        wallpaperChanged(gallery);
        // The first delivery clears settingWallpaper, so the second is handled as an outside
        // change that neither toasts nor starts anything.
        assertEquals(false, gallery.settingWallpaper);
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheProviderUriThatServesTheAsset() throws Exception {
        Gallery26940 gallery = Robolectric.buildActivity(Gallery26940.class).setup().get();
        // Group 3 at position 1 shares PHOTO.
        gallery.onContextItemSelected(contextItem(3, 1));
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.mivorio.dev302701.app291517.provider.FileAssetProvider/" + PHOTO, uri.toString());

        // The provider is registered only now, so that its authority resolves for the reads below.
        Robolectric.setupContentProvider(com.mivorio.dev302701.app291517.provider.FileAssetProvider.class,
                "com.mivorio.dev302701.app291517.provider.FileAssetProvider");
        assertEquals("image/jpeg", gallery.getContentResolver().getType(uri));
        InputStream served = gallery.getContentResolver().openInputStream(uri);
        InputStream asset = gallery.getAssets().open(PHOTO);
        // The bytes read through the URI must equal the asset's own bytes.
        assertArrayEquals(asset.readAllBytes(), served.readAllBytes());
        try {
            // A URI that names no asset must throw FileNotFoundException instead of serving
            // anything.
            gallery.getContentResolver().openInputStream(Uri.withAppendedPath(uri, "../none.jpg"));
            fail("served a missing asset");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void beforeApi11AWallpaperChangeOpensTheDrawingScreenOnANewPhoto() {
        Gallery26940 gallery = Robolectric.buildActivity(Gallery26940.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered to 10 only while the receivers run, and is restored in finally so
        // that a failure cannot leak that level into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
        try {
            wallpaperChanged(gallery);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Intent drawing = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photo21086.class.getName(), drawing.getComponent().getClassName());
        // The drawing screen is asked for photo number 0.
        assertEquals(0, drawing.getIntExtra("photoNumber", -1));
        Photo21086 photo = Robolectric.buildActivity(Photo21086.class, drawing).setup().get();
        ImageView shown = (ImageView) ((android.view.ViewGroup) photo.findViewById(android.R.id.content)).getChildAt(0);
        // The decoded photo must be 240 pixels wide.
        assertEquals(240, shown.getDrawable().getIntrinsicWidth());
        assertEquals(1, new Common(gallery).createPhoto(R.drawable.wallpaperdrawing));
    }
}
