/*
 * Holds a saved image's name and path, and provides pixel effects that share one pipeline: pixels
 * copies the source into a row-major int array, a loop rewrites each ARGB int, and bitmap writes
 * the array into a new ARGB_8888 bitmap. Every colour change except the flea effect's goes through
 * rgb, which clamps each channel and copies the source alpha, so erased transparent pixels stay
 * transparent.
 */
package com.norvivio.changephotobackground.bean;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * A saved image's name and path, and the photo effects. Each effect returns a new bitmap of the
 * source's size, leaves the source alone and keeps every pixel's alpha.
 */
public class ImageDetails {
	private String name;
	private String path;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** Every channel becomes the pixel's grey level. */
	public static Bitmap GreyScale(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int grey = grey(px[i]);
			px[i] = rgb(px[i], grey, grey, grey);
		}
		return bitmap(src, px);
	}

	/** Every channel becomes 255 less itself. */
	public static Bitmap Invert(Bitmap src) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int p = px[i];
			px[i] = rgb(p, 255 - Color.red(p), 255 - Color.green(p), 255 - Color.blue(p));
		}
		return bitmap(src, px);
	}

	/**
	 * A tone on the grey level: red gains depth and red, green gains green, blue gains blue. For
	 * example (10, 10, 10, 0) turns grey 100 into 120, 110, 100.
	 */
	public static Bitmap SepiaToneRed(Bitmap src, int depth, int red, int green, int blue) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int grey = grey(px[i]);
			px[i] = rgb(px[i], grey + depth + red, grey + green, grey + blue);
		}
		return bitmap(src, px);
	}

	/** Adds value to every channel, held in 0..255. */
	public static Bitmap Brightness(Bitmap src, int value) {
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int p = px[i];
			// For example, adding 60 to (200, 210, 220) gives (260, 270, 280), and all three clamp
			// to 255, which is white.
			px[i] = rgb(p, Color.red(p) + value, Color.green(p) + value, Color.blue(p) + value);
		}
		return bitmap(src, px);
	}

	/**
	 * Scales every channel's distance from mid grey (128) by (100 + value) / 100, held in 0..255:
	 * 100 doubles it.
	 */
	public static Bitmap Contrast(Bitmap src, int value) {
		// For value 100 the factor is 2.0, so a red of 40 becomes (40 - 128) * 2 + 128 = -48 and
		// clamps to 0; value -100 gives a factor of 0.0 and flattens every channel to 128.
		double factor = (100 + value) / 100.0;
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			int p = px[i];
			px[i] = rgb(p, (int) ((Color.red(p) - 128) * factor + 128),
					(int) ((Color.green(p) - 128) * factor + 128),
					(int) ((Color.blue(p) - 128) * factor + 128));
		}
		return bitmap(src, px);
	}

	/** About one pixel in ten gets random bits set in its colour, a bright speck. */
	public static Bitmap applyFleaEffect(Bitmap src) {
		Random random = new Random();
		int[] px = pixels(src);
		for (int i = 0; i < px.length; i++) {
			if (random.nextInt(10) == 0) {
				// The mask keeps alpha, and OR only sets bits, so no channel ever falls; a pixel
				// whose chosen bits are already set stays the same. Because a new unseeded Random
				// is made on each call, each call gives a different result.
				px[i] |= random.nextInt() & 0xFFFFFF;
			}
		}
		return bitmap(src, px);
	}

	private static int grey(int p) {
		// A weighted sum, truncated: for (40, 50, 60) it is 11.96 + 29.35 + 6.84 = 48.15, which
		// gives 48.
		return (int) (0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p));
	}

	/** The pixel's alpha with the given channels, each held in 0..255. */
	private static int rgb(int p, int r, int g, int b) {
		return (p & 0xFF000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
	}

	private static int clamp(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}

	private static int[] pixels(Bitmap src) {
		int w = src.getWidth(), h = src.getHeight();
		int[] px = new int[w * h];
		// Offset 0 and stride w lay the rows end to end, so pixel (x, y) sits at index y * w + x.
		src.getPixels(px, 0, w, 0, 0, w, h);
		return px;
	}

	private static Bitmap bitmap(Bitmap src, int[] px) {
		int w = src.getWidth(), h = src.getHeight();
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(px, 0, w, 0, 0, w, h);
		return out;
	}

}
