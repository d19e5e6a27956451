/*
 * Drives ImageViewTouch and PhotoPagerImageView with hand-built MotionEvents and checks the
 * resulting scale and the bitmap's on-screen rectangle. Each case starts from show(), with the
 * same 400x200 bitmap fitted into a 400x400 view. Events go straight to onTouchEvent through
 * send(), which stamps them with the time field and then moves it on by 10 ms. idle() advances the
 * main looper and that time together, so gesture timing and posted work stay in step. The last
 * case links the image view to a PhotoViewPager through PhotoPagerController and checks that
 * panning past an image edge turns the page.
 */
package com.mivorio.dev302701.app291517;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewTouchTest {
	private Context context;
	/**
	 * Down time of the gesture in progress: it is set on each ACTION_DOWN and reused by every
	 * later event until the next down.
	 */
	private long downTime;
	/**
	 * Event clock, started from uptimeMillis so synthetic events sit near the looper's own clock.
	 */
	private long time;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		time = SystemClock.uptimeMillis();
	}

	// a 400x200 bitmap fitted to a 400x400 view: it fills (0, 100) to (400, 300); it is set before
	// the view has a size, so it is shown after the layout
	private <T extends ImageViewTouch> T show(T view) {
		view.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 0, false);
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 400);
		// Runs queued main-looper work so that anything posted during layout has taken effect
		// before the test reads the view.
		ShadowLooper.idleMainLooper();
		return view;
	}

	private void send(View view, int action, float... xy) {
		MotionEvent event = obtain(action, xy);
		view.onTouchEvent(event);
		event.recycle();
		time += 10;
	}

	private MotionEvent obtain(int action, float... xy) {
		// Each pointer takes one (x, y) pair, so obtain(MOVE, 50, 60, 150, 80) makes two pointers
		// with ids 0 and 1; an odd trailing value is ignored.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1F;
			coords[i].size = 1F;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = time;
		}
		return MotionEvent.obtain(downTime, time, action, n, props, coords, 0, 0, 1F, 1F, 0, 0, 0, 0);
	}

	// a one-finger drag in steps of (dx, dy), held still before it lifts so it does not fling
	private void drag(View view, float x, float y, float dx, float dy, int steps) {
		send(view, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= steps; i++) {
			send(view, MotionEvent.ACTION_MOVE, x + i * dx, y + i * dy);
		}
		time += 1000;
		send(view, MotionEvent.ACTION_MOVE, x + steps * dx, y + steps * dy);
		send(view, MotionEvent.ACTION_UP, x + steps * dx, y + steps * dy);
	}

	private void doubleTap(View view, float x, float y) {
		send(view, MotionEvent.ACTION_DOWN, x, y);
		send(view, MotionEvent.ACTION_UP, x, y);
		// The second tap comes 100 ms after the first lift; idle(300) then runs what the taps
		// posted before the scale is read.
		time += 100;
		send(view, MotionEvent.ACTION_DOWN, x, y);
		send(view, MotionEvent.ACTION_UP, x, y);
		idle(300);
	}

	private void idle(long ms) {
		// Moving both clocks by the same amount keeps later events from being stamped before work
		// that has already run.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
		time += ms;
	}

	private static void assertRect(float left, float top, float right, float bottom, ImageViewTouch view) {
		RectF rect = view.getBitmapRect();
		assertEquals(left, rect.left, 0.5F);
		assertEquals(top, rect.top, 0.5F);
		assertEquals(right, rect.right, 0.5F);
		assertEquals(bottom, rect.bottom, 0.5F);
	}

	@Test
	public void pinchZoomsAboutItsFocus() {
		ImageViewTouch view = show(new ImageViewTouch(context));
		// Pointer index 1 goes into the action's index bits, marking the second finger as the one
		// going down.
		int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		send(view, MotionEvent.ACTION_DOWN, 75, 200);
		send(view, pointerDown, 75, 200, 125, 200);
		// The span grows from 50 to 75 to 100 while the focus stays at x 100, so the scale is 100
		// / 50 = 2, giving top 200 - 100 * 2 = 0 and right 100 + 300 * 2 = 700.
		send(view, MotionEvent.ACTION_MOVE, 62.5F, 200, 137.5F, 200);
		send(view, MotionEvent.ACTION_MOVE, 50, 200, 150, 200);
		assertEquals(2F, view.getScale(), 0.01F);
		// the image point under the focus (x 100) stays there: left goes from 0 to -100
		assertRect(-100, 0, 700, 400, view);
	}

	@Test
	public void pinchKeepsTheScaleAtLeastTheMinimum() {
		ImageViewTouch view = show(new ImageViewTouch(context));
		int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		send(view, MotionEvent.ACTION_DOWN, 100, 200);
		send(view, pointerDown, 100, 200, 300, 200);
		// The span falls from 200 to 20, a factor of 0.1, yet the scale stops at 0.9; shrinking
		// about (200, 200) gives left 200 - 200 * 0.9 = 20 and top 200 - 100 * 0.9 = 110.
		send(view, MotionEvent.ACTION_MOVE, 190, 200, 210, 200);
		assertEquals(0.9F, view.getScale(), 0.001F);
		assertRect(20, 110, 380, 290, view);
	}

	@Test
	public void spansGiveTheSecondPointersScreenPosition() {
		// pointers at (50, 60) and (150, 80) on the screen, in a view whose top left is at (100, 40)
		MotionEvent event = obtain(MotionEvent.ACTION_MOVE, 50, 60, 150, 80);
		// After the offset the event holds view coordinates (-50, 20) and (50, 40); the expected
		// spans are the second pointer's view position plus the (100, 40) offset.
		event.offsetLocation(-100, -40);
		assertEquals(150F, TwoFingerGestureDetector.getSpanX(event), 0.01F);
		assertEquals(80F, TwoFingerGestureDetector.getSpanY(event), 0.01F);
	}

	@Test
	public void zoomToPastTheMaximumClamps() {
		ImageViewTouch view = show(new ImageViewTouch(context));
		view.zoomTo(10F, 200, 200);
		assertEquals(view.getMaxZoom(), view.getScale(), 0.001F);
		assertEquals(4F, view.getScale(), 0.001F);
	}

	@Test
	public void doubleTapZoomsInAndBackOut() {
		ImageViewTouch view = show(new ImageViewTouch(context));
		// Successive double taps step the scale through 1, 2.5, 4 and back to 1, where the rect is
		// the fitted one again.
		doubleTap(view, 200, 200);
		assertEquals(2.5F, view.getScale(), 0.001F);
		doubleTap(view, 200, 200);
		assertEquals(4F, view.getScale(), 0.001F);
		doubleTap(view, 200, 200);
		assertEquals(1F, view.getScale(), 0.001F);
		assertRect(0, 100, 400, 300, view);
	}

	@Test
	public void scrollPansOnlyWhenZoomedAndStaysInBounds() {
		ImageViewTouch view = show(new ImageViewTouch(context));
		// At scale 1 the image fits the view, so a 90-pixel drag leaves the rect where show() put
		// it.
		drag(view, 200, 200, 30, 30, 3);
		assertRect(0, 100, 400, 300, view);
		// Zooming to 2 about (200, 200) puts the rect at (-200, 0) to (600, 400).
		view.zoomTo(2F, 200, 200);
		// Left moves by 90 to -290, but top stays 0 because the 400-pixel-high image already fills
		// the view vertically.
		drag(view, 200, 200, -30, 30, 3);
		assertEquals(-290F, view.getBitmapRect().left, 0.5F);
		assertEquals(0F, view.getBitmapRect().top, 0.5F);
		// A further 240 pixels would take left to -530; it stops at -400, where the right edge
		// meets the view's right edge.
		drag(view, 200, 200, -60, 0, 4);
		assertEquals(-400F, view.getBitmapRect().left, 0.5F);
	}

	@Test
	public void flingScrolls() {
		ImageViewTouch view = show(new ImageViewTouch(context));
		view.zoomTo(2F, 200, 200);
		send(view, MotionEvent.ACTION_DOWN, 200, 200);
		// Two 20-pixel moves 10 ms apart, with no pause before the lift, leave a velocity, unlike
		// drag(); the drag itself takes left from -200 to -240.
		send(view, MotionEvent.ACTION_MOVE, 180, 200);
		send(view, MotionEvent.ACTION_MOVE, 160, 200);
		send(view, MotionEvent.ACTION_UP, 160, 200);
		assertEquals(-240F, view.getBitmapRect().left, 0.5F);
		// the runnables read the real clock, so the frames run until the 500 ms have passed; no
		// frame shows the background beside the image
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Running the queued frames one at a time lets the edge check see every intermediate
		// position.
		while (!looper.isIdle()) {
			looper.runOneTask();
			assertTrue("a gap at the right edge", view.getBitmapRect().right > 399.5F);
		}
		assertEquals(-400F, view.getBitmapRect().left, 0.5F);
	}

	@Test
	public void scrollAtAnEdgePagesOncePerDrag() {
		PhotoViewPager pager = new PhotoViewPager(context);
		// Five plain views are enough for the pager to move between items; destroyItem removes
		// what instantiateItem added.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 5;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(container.getContext());
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View)object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		pager.setCurrentItem(2);
		PhotoPagerImageView view = show(new PhotoPagerImageView(context));
		view.setPagerController(new PhotoPagerController(pager));
		view.zoomTo(2F, 200, 200);
		// From left -200, the 360-pixel drag uses 200 pixels to reach the left edge; the rest
		// pushes against the edge and turns the pager from item 2 to 1 only once.
		drag(view, 200, 200, 60, 0, 6);
		assertEquals(0F, view.getBitmapRect().left, 0.5F);
		assertEquals(1, pager.getCurrentItem());
		// The 540-pixel leftward drag takes left from 0 to -400 and then turns the page once, back
		// to item 2.
		drag(view, 200, 200, -90, 0, 6);
		assertEquals(-400F, view.getBitmapRect().left, 0.5F);
		assertEquals(2, pager.getCurrentItem());
	}
}
