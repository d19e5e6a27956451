/*
 * Registers two activities that accept image/jpeg sends, opens an activity whose options menu
 * holds a ShareActionProvider item, and triggers that item so the provider fills its submenu.
 * setUp gives the provider a share intent carrying PHOTO and a filter that reads the allowed
 * field, so a test can turn sharing off after setup. The cases check the submenu's two entries,
 * that choosing one starts that component with the photo, that a refusing filter starts nothing,
 * and that ShareTargetModel returns null for indexes outside its two targets.
 */
package com.mivorio.dev302701.app291517;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.SubMenu;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The share action in a real ABS activity (the platform action bar on SDK 35): the provider's
 * submenu is prepared by the platform menu when its item is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActionProviderTest {
	private static final Uri PHOTO = Uri.parse("content://com.mivorio.dev302701.app291517.provider.FileAssetProvider/"
			+ "Gallery26936/gallery_291517_302701_26936/photo_1.jpg");
	private static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Send");
	private static final ComponentName CHAT = new ComponentName("com.example.chat", "com.example.chat.Post");
	/**
	 * Menu id of the share item, used both to add it and to find it again.
	 */
	private static final int SHARE = 1;

	/** A viewer stand-in: its options menu holds the share item. */
	public static class Viewer extends SherlockActivity {
		/**
		 * Set in onCreateOptionsMenu so the tests can reach the menu and its provider.
		 */
		Menu menu;
		ShareActionProvider provider;

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			this.menu = menu;
			provider = new ShareActionProvider(this);
			menu.add(0, SHARE, 0, "Share").setActionProvider(provider);
			return true;
		}
	}

	private Viewer viewer;
	private boolean allowed = true;

	@Before
	public void setUp() throws Exception {
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		addTarget(packages, MAIL, "Mail");
		addTarget(packages, CHAT, "Chat");
		viewer = Robolectric.buildActivity(Viewer.class).setup().get();
		// Runs queued main-looper work so the options menu exists and viewer.menu is set before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		ShareActionProvider provider = (ShareActionProvider) viewer.menu.findItem(SHARE).getActionProvider();
		// The lambda reads allowed on each call, so a test that changes the field affects the
		// provider without touching it again.
		provider.shareFilter = () -> allowed;
		provider.setShareIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, PHOTO));
		// Choosing the share item makes the platform menu prepare the provider's submenu.
		viewer.menu.performIdentifierAction(SHARE, 0);
	}

	private static void addTarget(ShadowPackageManager packages, ComponentName target, String label) throws Exception {
		// The label is the submenu title that indexOf searches for; the filter makes the activity
		// match the image/jpeg send intent.
		packages.addActivityIfNotPresent(target).nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/jpeg");
		packages.addIntentFilterForActivity(target, filter);
	}

	private SubMenu shareMenu() {
		return viewer.menu.findItem(SHARE).getSubMenu();
	}

	/**
	 * Returns the id of the first submenu item whose title is label, or -1 if there is none.
	 */
	private int indexOf(String label) {
		for (int i = 0; i < shareMenu().size(); i++) {
			if (label.equals(shareMenu().getItem(i).getTitle().toString())) {
				return shareMenu().getItem(i).getItemId();
			}
		}
		return -1;
	}

	@Test
	public void submenuListsBothTargets() {
		assertEquals(2, shareMenu().size());
		// Each item's id is its target's index.
		assertEquals(new HashSet<>(Arrays.asList(0, 1)), new HashSet<>(Arrays.asList(indexOf("Mail"), indexOf("Chat"))));
	}

	@Test
	public void choosingATargetStartsItWithThePhoto() {
		shareMenu().performIdentifierAction(indexOf("Chat"), 0);
		Intent started = shadowOf(viewer).getNextStartedActivity();
		assertEquals(CHAT, started.getComponent());
		assertEquals(PHOTO, started.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void nothingStartsWhileTheFilterRefuses() {
		allowed = false;
		shareMenu().performIdentifierAction(indexOf("Mail"), 0);
		assertNull(shadowOf(viewer).getNextStartedActivity());
	}

	@Test
	public void outOfRangeIndexChoosesNothing() {
		ShareTargetModel model = ShareTargetModel.get(viewer, viewer.provider.historyFileName);
		// With two targets the valid indexes are 0 and 1, so 2 and -1 both fall outside.
		assertNull(model.chooseActivity(2));
		assertNull(model.chooseActivity(-1));
	}
}
