/*
 * Runs each of four gallery screens through one sequence: load a grid thumbnail and compare it
 * with its asset, tap it to start the viewer, share a photo from the context menu, and ask twice
 * to set a wallpaper. The first wallpaper request only starts an ACTION_ATTACH_DATA intent. The
 * second runs with Robolectric's activity check on, after which two change broadcasts give one
 * success toast. Toasts are counted for the whole test, so each pass resets them and destroys its
 * activity before the next screen.
 */
package com.mivorio.dev302701.app291517;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryScreensTest {
    @Before
    public void legacyMediaStore() {
        // Registers the test provider under the "media" authority that MediaStore URIs use, so the
        // screens' media queries reach it.
        Robolectric.setupContentProvider(Gallery26940Test.LegacyMediaStore.class, "media");
    }

    @Test
    public void theFourNewGalleriesShowOpenShareAndSetTheirOwnPhotos() throws Exception {
        for (Class<? extends Activity> screen : java.util.List.of(Gallery26936.class, Gallery26938.class, Gallery26939.class, Gallery26941.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Activity gallery = controller.get();
            String name = screen.getSimpleName();
            // For Gallery26936, substring(7) drops "Gallery" and the folder is
            // "Gallery26936/gallery_291517_302701_26936/".
            String folder = name + "/gallery_291517_302701_" + name.substring(7) + "/";

            final GridView grid = (GridView) gallery.findViewById(R.id.gridview);
            // Builds the view for position 2 outside the grid; the tag being cleared is the
            // condition waited on before its size and drawable are read.
            final ImageView thumbnail = (ImageView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.thumbnail);
            DashboardTest.waitFor(() -> thumbnail.getTag() == null);
            // 320 pixels wide: four columns of 80, less 4.
            assertEquals(name, 76, thumbnail.getLayoutParams().width);
            // Position 2 pairs with thumb_3.jpg because the asset names count from 1.
            int expected = BitmapFactory.decodeStream(gallery.getAssets().open(folder + "thumb_3.jpg")).getPixel(5, 5);
            assertEquals(name, expected, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(5, 5));

            grid.performItemClick(thumbnail, 2, 2);
            Intent viewer = shadowOf(gallery).getNextStartedActivity();
            assertEquals(screen.getName() + "_Content", viewer.getComponent().getClassName());
            assertEquals(2, viewer.getIntExtra("index_position", -1));

            gallery.onContextItemSelected(Gallery26940Test.contextItem(3, 1));
            // The started intent wraps the send under EXTRA_INTENT, so the stream is read one
            // level down.
            Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(folder + "photo_2.jpg"));

            gallery.onContextItemSelected(Gallery26940Test.contextItem(1, 0));
            Intent attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            // Nobody else's change, and a "set as" activity's, toasts nothing.
            Gallery26940Test.wallpaperChanged(gallery);
            assertEquals(0, ShadowToast.shownToastCount());

            // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
            // that nothing resolves, and nothing here registers a handler for the attach intent;
            // the flag is turned off again right after.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            gallery.onContextItemSelected(Gallery26940Test.contextItem(1, 0));
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            Gallery26940Test.wallpaperChanged(gallery);
            Gallery26940Test.wallpaperChanged(gallery);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
            // Without this reset, the next screen's zero-toast check would fail.
            ShadowToast.reset();
            controller.destroy();
        }
    }
}
