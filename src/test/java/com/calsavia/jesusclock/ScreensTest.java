/*
 * Robolectric tests that open the background picker and clock screens through buttons on
 * Selection. They also render the wallpaper into a bitmap with native graphics. The wallpaper
 * check compares the bitmap's corner pixel with the expected drawable's corner. It also checks
 * that the centre pixel, where all three hands start, is white.
 */
package com.calsavia.jesusclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.GridView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
	private final Selection selection = Robolectric.buildActivity(Selection.class).setup().get();

	/**
	 * Clicks the button, checks that the launched intent targets the expected screen class, and
	 * then builds and starts that screen from the same intent.
	 */
	private Activity open(int button, Class<? extends Activity> screen) {
		this.selection.findViewById(button).performClick();
		Intent intent = shadowOf(this.selection).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private void assertWallpaperShows(String background) {
		SunWallpaper service = Robolectric.setupService(SunWallpaper.class);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		((SunWallpaper.ClockEngine) service.onCreateEngine()).drawClock(new Canvas(bitmap));
		int id = service.getResources().getIdentifier(background, "drawable", service.getPackageName());
		// Every hand starts at the centre (100,100) of the 200 by 200 bitmap and reaches at most
		// 90 pixels out, so the corner holds background only.
		assertEquals(BitmapFactory.decodeResource(service.getResources(), id).getPixel(0, 0), bitmap.getPixel(0, 0));
		assertEquals(Color.WHITE, bitmap.getPixel(100, 100));
	}

	@Test
	public void wallpaperDrawsBack31WhenNothingIsChosen() {
		assertWallpaperShows("back31");
	}

	@Test
	public void wallpaperRedrawsOnlyWhileVisible() {
		WallpaperService.Engine engine = Robolectric.setupService(SunWallpaper.class).onCreateEngine();
		engine.onVisibilityChanged(true);
		// A non-zero next task time means the one-second redraw was queued. After hiding, the
		// expected value is zero, meaning nothing is scheduled.
		assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		engine.onVisibilityChanged(false);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void backsStoresTheChoiceForTheWallpaper() {
		Activity backs = open(R.id.bgs, Backs.class);
		GridView grid = (GridView) ((ViewGroup) backs.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(29, grid.getCount());
		// Position 4 is the fifth cell, which Backs saves as back35.
		grid.performItemClick(null, 4, 4);
		assertTrue(backs.isFinishing());
		assertWallpaperShows("back35");
	}

	@Test
	public void clocksShowsARunningClock() {
		Activity clock = open(R.id.clocks, Clock.class);
		assertTrue(((ViewGroup) clock.findViewById(android.R.id.content)).getChildAt(0) instanceof AnalogClock);
	}
}
