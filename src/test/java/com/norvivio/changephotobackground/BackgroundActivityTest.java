/*
 * Drives the background screen from start to save: its effect slots get built, a gallery tap
 * changes the background, two effect taps reach slot 2, and saving writes a PNG and starts the
 * share screen.
 */
package com.norvivio.changephotobackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norvivio.changephotobackground.activity.BackgroundActivity;
import com.norvivio.changephotobackground.activity.MainActivity;
import com.norvivio.changephotobackground.activity.ShareActivity;
import com.norvivio.changephotobackground.constants.DrawableConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {

	@Test
	public void pickBackgroundEffectAndSave() {
		MainActivity.images = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
		// Runs the task's background work inline on the calling thread, so the slots are built
		// during setup and not on another thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		BackgroundActivity bg = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
		// Delivers the task's result posted to the main thread, after which mEffectBitmaps is
		// filled.
		ShadowLooper.idleMainLooper();
		assertEquals(7, bg.mEffectBitmaps.length);
		// Slot 0 is the very photo object, not a copy.
		assertSame(MainActivity.images, bg.mEffectBitmaps[0]);

		((Gallery) bg.findViewById(R.id.bg_gallery)).performItemClick(null, 2, 0);
		ImageView background = bg.findViewById(R.id.bg_image);
		assertEquals(DrawableConstants.mBgList[2],
				shadowOf(background.getDrawable()).getCreatedFromResId());

		bg.findViewById(R.id.bg_effect).performClick();
		// Two taps from the starting slot land on slot 2.
		bg.findViewById(R.id.bg_effect).performClick();
		ImageView photo = bg.findViewById(R.id.bg_photo);
		assertSame(bg.mEffectBitmaps[2], ((BitmapDrawable) photo.getDrawable()).getBitmap());

		bg.findViewById(R.id.bg_save).performClick();
		// The name is image, followed by the save's millisecond count and .png.
		assertTrue(BackgroundActivity.fName.matches("image\\d+\\.png"));
		assertTrue(new File(Environment.getExternalStorageDirectory(),
				"BackgroundImages/" + BackgroundActivity.fName).exists());
		assertEquals(ShareActivity.class.getName(),
				shadowOf(bg).getNextStartedActivity().getComponent().getClassName());
	}
}
