/*
 * Robolectric tests of the launcher and the navigation its screens share: the gallery list and its
 * icons, the icon loader's index check, the navigation spinner, the home action and the about
 * dialog. Each test builds a fresh activity, then reads what it started from its shadow or checks
 * what was delivered.
 */
package com.mivorio.dev302701.app291517;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Polls done up to 300 times, each time sleeping 10 ms and then running what is queued on the
     * main looper, so results posted from worker threads arrive. After roughly three seconds of
     * sleeping, the final assertTrue fails the test.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int tries = 0; tries < 300 && !done.call(); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * A bare menu item with group 0, the given id and an empty title, enough for handlers that
     * switch on getItemId.
     */
    static ActionMenuItem menuItem(Activity activity, int id) {
        return new ActionMenuItem(activity, 0, id, 0, 0, "");
    }

    @Test
    public void launcherListsTheGalleriesWithIconsAndOpensTheTappedOne() throws Exception {
        DashboardActivity launcher = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The launcher's list is the first child of the content frame, and five galleries are
        // expected.
        final ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, list.getAdapter().getCount());
        waitFor(() -> Start.iconsShown(list));

        // Position and id 3 pick the fourth gallery, which must open Gallery26940.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(Gallery26940.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void iconLoaderDeliversIconsInRangeAndDropsOthers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IconLoaderHolder holder = new IconLoaderHolder(new LruIconCache(activity), activity);
        final List<Integer> delivered = new ArrayList<>();
        // Of the three requests, 99 and -1 are out of range and are dropped; only 2 reaches its
        // callback and the cache.
        for (final int index : new int[]{99, -1, 2}) {
            IconRequest request = new IconRequest(holder);
            request.iconIndex = index;
            request.callback = (Drawable drawable) -> delivered.add(index);
            holder.queue.add(request);
        }
        // The queue is filled before the thread starts, and join waits for the thread to end, so
        // idle() can then run what it posted to the main looper before the list is checked.
        holder.thread.start();
        holder.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), delivered);
        assertTrue(holder.cache.contains(2));
    }

    @Test
    public void navigationListOpensTheChosenGalleryButNotTheCurrentOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigationListener listener = new ActivityNavigationListener(activity, 3, null);
        // Selecting the listener's own position 3 starts nothing; position 0 opens Gallery26936.
        listener.onNavigationItemSelected(3, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        listener.onNavigationItemSelected(0, 0);
        assertEquals(Gallery26936.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeGoesToTheLauncherExceptFromTheLauncherItself() {
        Gallery26940 gallery = Robolectric.buildActivity(Gallery26940.class).setup().get();
        assertTrue(gallery.onOptionsItemSelected(menuItem(gallery, android.R.id.home)));
        Intent home = shadowOf(gallery).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings the launcher's existing instance forward instead of stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        DashboardActivity launcher = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // From the launcher itself, handleMenuItem declines home, returning false and starting
        // nothing.
        assertFalse(ActivityHelper.handleMenuItem(launcher, menuItem(launcher, android.R.id.home)));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheDialogWhoseLogoOpensTheMakersPage() {
        DashboardActivity launcher = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertTrue(launcher.onOptionsItemSelected(menuItem(launcher, R.id.about)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.mivorio_logo));
        // The banner is clicked, not the logo, and must start an ACTION_VIEW of the makers'
        // profile page.
        dialog.findViewById(R.id.mivorio_banner).performClick();
        Intent page = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.appmaker.example/profiles/sampledev", page.getDataString());
    }
}
