/*
 * Opens the photo viewers of five galleries, each found by name from a gallery id, and checks
 * paging, titles, the share intent, the info panel and setting a wallpaper. setUp registers the
 * test media provider and one activity that accepts image/jpeg sends. The static helpers build on
 * one another: open builds a viewer at a position and idles, page finds the child the pager shows,
 * and title reads that page. settle advances the clock and finishes the pager's scroll, and
 * swipeLeft ends with it. Toasts are counted for the whole test, so the wallpaper loop resets them
 * on each pass.
 */
package com.mivorio.dev302701.app291517;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class ViewerTest {
    /**
     * Gallery ids: each names a viewer class Gallery<id>_Content, a titles array
     * Gallery<id>_photo_titles and an asset folder Gallery<id>/gallery_291517_302701_<id>/.
     */
    static final String[] GALLERIES = {"26936", "26938", "26939", "26940", "26941"};

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(Gallery26940Test.LegacyMediaStore.class, "media");
        // One send target gives the share model an entry at index 0, which sharedPhoto reads;
        // chooseActivity returns null for an index past its targets.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    static ActivityController<? extends SherlockFragmentActivity> open(String gallery, int position) throws Exception {
        // For "26939" the class is Gallery26939_Content; asSubclass throws ClassCastException if
        // it is not a SherlockFragmentActivity.
        Class<? extends SherlockFragmentActivity> viewer = Class.forName("com.mivorio.dev302701.app291517.Gallery" + gallery + "_Content").asSubclass(SherlockFragmentActivity.class);
        ActivityController<? extends SherlockFragmentActivity> controller = Robolectric.buildActivity(viewer,
                new Intent().putExtra("index_position", position)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static PhotoViewPager pager(SherlockFragmentActivity viewer) {
        return (PhotoViewPager) viewer.findViewById(R.id.pager);
    }

    /** The page the pager shows. */
    static View page(SherlockFragmentActivity viewer) {
        PhotoViewPager pager = pager(viewer);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // mid-scroll no child matches and null is returned.
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        return null;
    }

    static String title(SherlockFragmentActivity viewer) {
        return ((TextView) page(viewer).findViewById(R.id.photo_title)).getText().toString();
    }

    static Uri sharedPhoto(SherlockFragmentActivity viewer) {
        // Chooses target 0 from the model kept under "share_history" and reads the stream of the
        // intent it returns, which the tests expect to follow the page on screen.
        return ShareTargetModel.get(viewer, "share_history").chooseActivity(0).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** Lets the pager's scroll run to its end. */
    static void settle(PhotoViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the clock has moved a second, one computeScroll call lets the pager apply where
        // its scroller ended.
        pager.computeScroll();
    }

    static void swipeLeft(PhotoViewPager pager) {
        long t = SystemClock.uptimeMillis();
        // A down at x 300, then 13 moves from 280 to 40 spaced 10 ms apart, and a lift at 40: a
        // 260-pixel leftward drag over 140 ms.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 280; x >= 40; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 40, 200, 0));
        settle(pager);
    }

    @Test
    public void eachViewerOpensOnTheTappedPhotoWithItsTitleAndCaption() throws Exception {
        for (String gallery : GALLERIES) {
            SherlockFragmentActivity viewer = open(gallery, 1).get();
            assertEquals(1, pager(viewer).getCurrentItem());
            String[] titles = viewer.getResources().getStringArray(viewer.getResources().getIdentifier("Gallery" + gallery + "_photo_titles", "array", viewer.getPackageName()));
            assertEquals(titles[1], title(viewer));
            final PhotoPagerImageView photo = (PhotoPagerImageView) page(viewer).findViewById(R.id.photo);
            // The photo's drawable arrives later, so the test waits for it; the info panel is
            // visible until info is pressed.
            DashboardTest.waitFor(() -> photo.getDrawable() != null);
            assertEquals(View.VISIBLE, page(viewer).findViewById(R.id.info_panel).getVisibility());
        }
    }

    @Test
    public void swipingAndChangePageMoveThroughThePhotosAndTheShareFollows() throws Exception {
        SherlockFragmentActivity viewer = open("26939", 0).get();
        assertEquals("/Gallery26939/gallery_291517_302701_26939/photo_1.jpg", sharedPhoto(viewer).getPath());
        swipeLeft(pager(viewer));
        assertEquals(1, pager(viewer).getCurrentItem());
        assertEquals("/Gallery26939/gallery_291517_302701_26939/photo_2.jpg", sharedPhoto(viewer).getPath());
        // With true the pager moves on to item 2, titled "Canyon 3"; with false it moves back, and
        // the current item reads 1 at once, before any settle.
        pager(viewer).changePage(null, true);
        settle(pager(viewer));
        assertEquals("Canyon 3", title(viewer));
        pager(viewer).changePage(null, false);
        assertEquals(1, pager(viewer).getCurrentItem());
    }

    @Test
    public void infoHidesAndShowsThePanelOnEveryLivePage() throws Exception {
        SherlockFragmentActivity viewer = open("26941", 1).get();
        com.actionbarsherlock.view.MenuItem info = DashboardTest.menuItem(viewer, R.id.info);
        viewer.onOptionsItemSelected(info);
        // The clock is advanced after hiding, but the second press is checked with no idling, so
        // showing must take effect within the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PhotoViewPager pager = pager(viewer);
        // At item 1 the pager keeps items 0 to 2 as children, so all three panels are checked, not
        // only the one on screen.
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals(View.GONE, pager.getChildAt(i).findViewById(R.id.info_panel).getVisibility());
        }
        viewer.onOptionsItemSelected(info);
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertEquals(View.VISIBLE, pager.getChildAt(i).findViewById(R.id.info_panel).getVisibility());
        }
    }

    @Test
    public void settingTheCurrentPhotoAsWallpaperToastsOnceTheViewerSetIt() throws Exception {
        for (String gallery : GALLERIES) {
            // Position 2 pairs with photo_3.jpg, the asset whose byte count is compared below.
            SherlockFragmentActivity viewer = open(gallery, 2).get();
            viewer.onOptionsItemSelected(DashboardTest.menuItem(viewer, R.id.set_wallpaper));
            Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());

            // With checkActivities on, starting an intent that nothing resolves throws
            // ActivityNotFoundException; this press must end with photo_3's bytes passed to
            // WallpaperManager.setStream, which WallpaperShadow keeps.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            viewer.onOptionsItemSelected(DashboardTest.menuItem(viewer, R.id.set_wallpaper));
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            assertEquals(viewer.getAssets().open("Gallery" + gallery + "/gallery_291517_302701_" + gallery + "/photo_3.jpg").available(),
                    WallpaperShadow.wallpaper.length);
            Gallery26940Test.wallpaperChanged(viewer);
            Gallery26940Test.wallpaperChanged(viewer);
            assertEquals(gallery, 1, ShadowToast.shownToastCount());
            ShadowToast.reset();
        }
    }

    @Test
    public void recreatingKeepsTheHiddenInfoAndThePage() throws Exception {
        ActivityController<? extends SherlockFragmentActivity> controller = open("26936", 0);
        controller.get().onOptionsItemSelected(DashboardTest.menuItem(controller.get(), R.id.info));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // A page built after the recreation follows the hidden info, and one press shows it again.
        pager(controller.get()).setCurrentItem(2);
        settle(pager(controller.get()));
        assertEquals(View.GONE, page(controller.get()).findViewById(R.id.info_panel).getVisibility());
        controller.get().onOptionsItemSelected(DashboardTest.menuItem(controller.get(), R.id.info));
        assertEquals(View.VISIBLE, page(controller.get()).findViewById(R.id.info_panel).getVisibility());

        // A second recreation must keep item 2, its title "Harbour 3" and a share intent for the
        // shown photo.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager(controller.get()).getCurrentItem());
        assertEquals("Harbour 3", title(controller.get()));
        assertNotNull(sharedPhoto(controller.get()));
    }
}
