/*
 * Launches the dashboard, waits for its list rows to show their icons, prints each row's title and
 * subtitle, and draws the window into a PNG. The wait sleeps 10 ms and runs the main looper up to
 * 200 times, about two seconds in all. It carries on even if the icons never arrive, so the
 * picture may show them missing.
 */
package com.mivorio.dev302701.app291517;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the launcher in Robolectric, prints the rows it lists and writes a picture of
 * its window to target/start.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        DashboardActivity launcher = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The list is taken to be the first child of the content frame.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // The icons come from the loader thread through the main looper.
        for (int tries = 0; tries < 200 && !iconsShown(list); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.dashboard_title)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.dashboard_subtitle)).getText());
        }
        View window = launcher.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the picture covers the whole window.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, so a target directory must exist there or
        // the stream cannot be opened.
        FileOutputStream out = new FileOutputStream("target/start.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Window picture: target/start.png");
    }

    static boolean iconsShown(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // setImageBitmap(null) leaves an empty BitmapDrawable until the icon arrives.
            Drawable icon = ((ImageView) list.getChildAt(i).findViewById(R.id.dashboard_thumbnail)).getDrawable();
            if (!(icon instanceof BitmapDrawable) || ((BitmapDrawable) icon).getBitmap() == null) {
                return false;
            }
        }
        // An empty list counts as not shown, so the wait goes on until rows appear.
        return list.getChildCount() > 0;
    }
}
