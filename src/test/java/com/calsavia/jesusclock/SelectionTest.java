/*
 * Robolectric tests of the Selection screen's buttons, back-key dialog and options menu. They
 * check what each action stores in shared preferences and which intent it starts. JUnit builds a
 * new test instance per method, so each test gets a freshly set-up activity. Clicks are followed
 * by idling the main looper, so posted work and dialogs settle before assertions.
 */
package com.calsavia.jesusclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
	private final Selection activity = Robolectric.buildActivity(Selection.class).setup().get();

	private void click(int id) {
		this.activity.findViewById(id).performClick();
		// Idling runs anything the click posted to the main looper before the test inspects state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void setwall(int answer) {
		click(R.id.setwall);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent started() {
		// Takes the next started intent off Robolectric's queue, or null when nothing was started.
		return shadowOf(this.activity).getNextStartedActivity();
	}

	private String pref(String file, String key) {
		return this.activity.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	@Test
	public void startShowsTheScreen() {
		assertEquals(View.VISIBLE, this.activity.findViewById(R.id.ad_view).getVisibility());
		assertTrue(this.activity.findViewById(R.id.imageview1).isShown());
		assertTrue(this.activity.findViewById(R.id.imageview2).isShown());
	}

	@Test
	public void leftAndRightWrap() {
		click(R.id.left);
		// year wraps in both directions: left from 0 goes to 28, the last of 29 positions, and
		// right from 28 returns to 0.
		assertEquals(28, this.activity.year);
		click(R.id.right);
		assertEquals(0, this.activity.year);
		click(R.id.right);
		click(R.id.left);
		assertEquals(0, this.activity.year);
	}

	@Test
	public void sendStoresTheYear() {
		click(R.id.right);
		click(R.id.right);
		click(R.id.send);
		// Two right clicks from 0 give year 2, which send stores as the string "2" under key pos
		// in file pos.
		assertEquals("2", pref("pos", "pos"));
	}

	@Test
	public void imageTapStoresCam() {
		click(R.id.imageview1);
		assertEquals("1", pref("cam", "cam"));
	}

	@Test
	public void setwallYesStoresAndOpensPreview() {
		click(R.id.right);
		setwall(AlertDialog.BUTTON_POSITIVE);
		// After one right click, the positive answer stores back32 and starts a live-wallpaper
		// preview naming SunWallpaper.
		assertEquals("back32", pref("cube2settings", "set_background"));
		assertEquals(new ComponentName(this.activity, SunWallpaper.class),
				started().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void setwallNoChangesNothing() {
		setwall(AlertDialog.BUTTON_NEGATIVE);
		assertNull(pref("cube2settings", "set_background"));
		// Declining leaves the key unset and starts no activity.
		assertNull(started());
	}

	@Test
	public void backKeyDialog() {
		this.activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((GridView) dialog.findViewById(R.id.grid)).performItemClick(null, 2, 2);
		assertEquals("market://details?id=com.calsavia.peacock.photoframes", started().getDataString());
		dialog.findViewById(R.id.rateme).performClick();
		assertEquals("market://details?id=com.calsavia.jesusclock", started().getDataString());
		assertFalse(dialog.isShowing());

		this.activity.onBackPressed();
		// Each back press shows a new dialog. cancelBtn only dismisses it, while exitBtn dismisses
		// it and finishes the activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(this.activity.isFinishing());

		this.activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exitBtn).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void menuRatesAndOpensPrivacy() {
		// The PopupMenu is never shown. It only supplies a real Menu to inflate into.
		Menu menu = new PopupMenu(this.activity, null).getMenu();
		this.activity.onCreateOptionsMenu(menu);
		this.activity.onOptionsItemSelected(menu.findItem(R.id.rate));
		assertEquals("market://details?id=com.calsavia.jesusclock", started().getDataString());
		this.activity.onOptionsItemSelected(menu.findItem(R.id.privacy));
		assertEquals("http://privacy.example/photography/privacy-policy.html", started().getDataString());
	}

	@Test
	public void storeFallsBackToHttps() {
		String page = "https://play.google.com/store/apps/details?id=com.calsavia.jesusclock";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		shadowOf(this.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		// With activity checking on, an intent that no registered activity resolves fails to
		// start. Only the https page is registered, so the rateme click must end on that page.
		shadowOf(this.activity.getApplication()).checkActivities(true);
		this.activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.rateme).performClick();
		assertEquals(page, started().getDataString());
	}
}
