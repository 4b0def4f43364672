/*
 * Checks the share screen, which finds the saved image through BackgroundActivity.fName under
 * BackgroundImages. It shows the image, shares it through a chooser, sets it as wallpaper at
 * screen size, and returns to the main screen on back. The second test shows that with no such
 * file the wallpaper button sets nothing.
 */
package com.norvivio.changephotobackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.norvivio.changephotobackground.activity.BackgroundActivity;
import com.norvivio.changephotobackground.activity.MainActivity;
import com.norvivio.changephotobackground.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	@Test
	public void shareWallpaperAndBack() throws Exception {
		File saved = MainActivityTest.writePng(
				new File(Environment.getExternalStorageDirectory(), "BackgroundImages"), "image1.png");
		// Set by hand, as a save would set it, so the screen opens the file just written.
		BackgroundActivity.fName = "image1.png";
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		assertTrue(((ImageView) share.findViewById(R.id.img_setImages)).getDrawable() != null);

		share.findViewById(R.id.img_share).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

		share.findViewById(R.id.img_setwallpaper).performClick();
		DisplayMetrics screen = share.getResources().getDisplayMetrics();
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(share))
				.getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The 40x30 file is scaled to the display's pixel size.
		assertEquals(screen.widthPixels, wallpaper.getWidth());
		assertEquals(screen.heightPixels, wallpaper.getHeight());

		share.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(share).getNextStartedActivity().getComponent().getClassName());
		assertTrue(share.isFinishing());
	}

	@Test
	public void wallpaperWithoutASavedImageSetsNothing() {
		// Static, so it is cleared here to leave no bitmap from an earlier test to use.
		ShareActivity.mFinalImages = null;
		// No file has this name, so there is nothing to load.
		BackgroundActivity.fName = "missing.png";
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		share.findViewById(R.id.img_setwallpaper).performClick();
		assertNull(shadowOf(WallpaperManager.getInstance(share)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}
}
