/*
 * Background drawable ids; BackgroundActivity shows index 0 on open and indexes this array by
 * gallery position.
 */
package com.norvivio.changephotobackground.constants;

import com.norvivio.changephotobackground.R;

/**
 * Drawable ids of the background choices, in gallery order.
 */
public final class DrawableConstants {

	public final static int[] mBgList = { R.drawable.bg_sky, R.drawable.bg_grass,
			R.drawable.bg_sunset, R.drawable.bg_violet };

}
