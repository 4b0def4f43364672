/*
 * Runs every ImageDetails effect on a small bitmap with known pixels. It checks the rules all
 * effects share (same size, source untouched, transparent pixel still transparent) and one worked
 * value for each effect.
 */
package com.norvivio.changephotobackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.norvivio.changephotobackground.bean.ImageDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
	static final int DARK = Color.rgb(40, 50, 60), LIGHT = Color.rgb(200, 210, 220);
	/**
	 * Fully transparent, like an erased pixel; the checks look only at its alpha.
	 */
	static final int HOLE = Color.argb(0, 90, 90, 90);

	/** 20x20: pixel 0 dark, pixel 1 light, pixel 2 an erased hole, the rest mid grey. */
	private static Bitmap source() {
		Bitmap src = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.rgb(128, 128, 128));
		src.setPixel(0, 0, DARK);
		src.setPixel(1, 0, LIGHT);
		src.setPixel(2, 0, HOLE);
		return src;
	}

	/** Same size, source left alone, the hole still transparent; returns pixels 0 and 1. */
	private static int[] check(Bitmap src, Bitmap out) {
		assertEquals(20, out.getWidth());
		assertEquals(20, out.getHeight());
		assertEquals(DARK, src.getPixel(0, 0));
		assertEquals(0, Color.alpha(out.getPixel(2, 0)));
		return new int[] { out.getPixel(0, 0), out.getPixel(1, 0) };
	}

	@Test
	public void effectRules() {
		Bitmap src = source();

		int[] grey = check(src, ImageDetails.GreyScale(src));
		assertEquals(Color.red(grey[0]), Color.green(grey[0]));
		assertEquals(Color.green(grey[0]), Color.blue(grey[0]));

		int[] invert = check(src, ImageDetails.Invert(src));
		// 255 less (40, 50, 60) is (215, 205, 195).
		assertEquals(Color.rgb(215, 205, 195), invert[0]);

		int[] sepia = check(src, ImageDetails.SepiaToneRed(src, 10, 10, 10, 0));
		// DARK's grey level is 48, so the tone gives (68, 58, 48).
		assertTrue(Color.red(sepia[0]) > Color.blue(sepia[0]));
		assertTrue(Color.green(sepia[0]) > Color.blue(sepia[0]));

		int[] bright = check(src, ImageDetails.Brightness(src, 60));
		assertEquals(Color.rgb(100, 110, 120), bright[0]);
		// LIGHT plus 60 passes 255 in every channel, so all three clamp.
		assertEquals(Color.rgb(255, 255, 255), bright[1]);

		int[] contrast = check(src, ImageDetails.Contrast(src, 100));
		// A factor of 2.0 pushes DARK's channels, which are below mid grey, further down: red
		// gives (40 - 128) * 2 + 128, which clamps to 0.
		assertTrue(Color.red(contrast[0]) < 40 && Color.blue(contrast[0]) < 60);
		assertTrue(Color.red(contrast[1]) > 200 && Color.blue(contrast[1]) == 255);

		Bitmap flea = ImageDetails.applyFleaEffect(src);
		check(src, flea);
		int changed = 0;
		for (int x = 0; x < 20; x++) {
			// Row 0 holds the special pixels, so only rows 1 to 19 are counted, which is 380
			// mid-grey pixels.
			for (int y = 1; y < 20; y++) {
				if (flea.getPixel(x, y) != src.getPixel(x, y)) {
					changed++;
				}
			}
		}
		assertTrue(changed > 0);
		// Some pixels must change but not all, since each pixel is touched with a chance of one in
		// ten.
		assertNotEquals(20 * 19, changed);
	}
}
