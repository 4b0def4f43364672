/*
 * Checks the saved-images screen, opened with the intent the main screen sends. The screen lists
 * the PNGs under BackgroundImages, shows a tapped one, shares by writing a copy, shows a toast
 * when the folder is empty, and sets no wallpaper before any tap.
 */
package com.norvivio.changephotobackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norvivio.changephotobackground.activity.MainActivity;
import com.norvivio.changephotobackground.activity.ViewFilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ViewFilesActivityTest {
	/**
	 * The folder that BackgroundActivity saves into.
	 */
	File folder = new File(Environment.getExternalStorageDirectory(), "BackgroundImages");

	/** Opens the screen as the main screen's "my images" does. */
	private ViewFilesActivity open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_images).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ViewFilesActivity.class, intent).setup().get();
	}

	@Test
	public void listsShowsAndSharesACopy() throws Exception {
		MainActivityTest.writePng(folder, "image1.png");
		MainActivityTest.writePng(folder, "image2.png");
		ViewFilesActivity views = open();
		Gallery gallery = views.findViewById(R.id.view_gallery);
		// One gallery item for each file.
		assertEquals(2, gallery.getAdapter().getCount());

		gallery.performItemClick(null, 1, 0);
		ImageView shown = views.findViewById(R.id.view_setImages);
		// The shown bitmap is the static mViewImages itself.
		assertSame(ViewFilesActivity.mViewImages, ((BitmapDrawable) shown.getDrawable()).getBitmap());

		views.findViewById(R.id.view_share).performClick();
		// Sharing adds a file, so two files become three; the shared Uri points at that copy,
		// which is named by the static fName.
		assertEquals(3, folder.list().length);
		Intent send = shadowOf(views).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(folder, ViewFilesActivity.fName)),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void emptyFolderSaysSo() {
		// Needs the folder to hold no images when the screen opens.
		open();
		assertEquals("Image List is empty", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallpaperBeforeAnyTapSetsNothing() throws Exception {
		MainActivityTest.writePng(folder, "image1.png");
		// Cleared because it is static, and a tap in an earlier test may have set it.
		ViewFilesActivity.mViewImages = null;
		ViewFilesActivity views = open();
		// No item was tapped, so there is no image to set.
		views.findViewById(R.id.view_setwallpaper).performClick();
		assertNull(shadowOf(WallpaperManager.getInstance(views)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}
}
