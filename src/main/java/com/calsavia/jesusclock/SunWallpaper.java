/*
 * Live wallpaper whose engine, while visible, locks the surface once a second and paints the
 * background named in the shared settings. It then draws hour, minute and second hands from the
 * centre. The redraw is a runnable on the main looper that posts itself again. Hiding the
 * wallpaper or destroying its surface cancels it.
 */
package com.calsavia.jesusclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Calendar;

/**
 * The chosen background with the clock's hands, drawn again every second while visible.
 */
public class SunWallpaper extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	class ClockEngine extends Engine {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Paint paint = new Paint();
		/**
		 * draw reads this to decide whether to queue the next frame. It is written only in
		 * onVisibilityChanged.
		 */
		private boolean visible;
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};

		ClockEngine() {
			this.paint.setColor(Color.WHITE);
			this.paint.setStrokeCap(Paint.Cap.ROUND);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (visible) {
				draw();
			} else {
				this.handler.removeCallbacks(this.drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			onVisibilityChanged(false);
		}

		void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				drawClock(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			// Removing before posting keeps at most one frame pending when both the runnable and a
			// visibility change call draw.
			this.handler.removeCallbacks(this.drawRunner);
			if (this.visible) {
				this.handler.postDelayed(this.drawRunner, 1000);
			}
		}

		void drawClock(Canvas canvas) {
			// The name is read on every frame, so a choice saved elsewhere shows on the next tick.
			// back31 is used when nothing has been saved.
			String name = getSharedPreferences("cube2settings", Context.MODE_PRIVATE).getString("set_background", "back31");
			Drawable background = getResources().getDrawable(getResources().getIdentifier(name, "drawable", getPackageName()), null);
			background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			background.draw(canvas);

			Calendar now = Calendar.getInstance();
			float radius = Math.min(canvas.getWidth(), canvas.getHeight()) / 2f;
			// Calendar.HOUR runs 0 to 11, and the hour hand moves 30 degrees per hour plus the
			// minute fraction: at 3:30, (3 + 0.5) * 30 = 105 degrees.
			hand(canvas, radius * 0.5f, (now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f) * 30, radius / 15);
			hand(canvas, radius * 0.7f, now.get(Calendar.MINUTE) * 6, radius / 25);
			hand(canvas, radius * 0.9f, now.get(Calendar.SECOND) * 6, radius / 60);
		}

		private void hand(Canvas canvas, float length, float degrees, float width) {
			float cx = canvas.getWidth() / 2f;
			float cy = canvas.getHeight() / 2f;
			double angle = Math.toRadians(degrees);
			this.paint.setStrokeWidth(width);
			// Angles run clockwise from twelve o'clock. sin gives the x offset, and cos gives the
			// y offset, subtracted because screen y grows downward.
			canvas.drawLine(cx, cy, cx + (float) (length * Math.sin(angle)), cy - (float) (length * Math.cos(angle)), this.paint);
		}
	}
}
