/*
 * Checks the main screen's pick flow: a picked PNG ends up decoded in MainActivity.images and the
 * erase screen starts, while a cancelled pick starts nothing and leaves images as it was. writePng
 * makes the files that the other screen tests read.
 */
package com.norvivio.changephotobackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.norvivio.changephotobackground.activity.EraseActivity;
import com.norvivio.changephotobackground.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Writes a 40x30 PNG into dir (made if missing); shared by the screens' tests. */
	static File writePng(File dir, String name) throws Exception {
		// The bitmap is blank and fully transparent; after decoding, only its 40x30 size is
		// checked.
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream os = new FileOutputStream(file);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
		os.close();
		return file;
	}

	@Test
	public void pickedPhotoLandsInImagesAndStartsErase() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		File photo = writePng(Environment.getExternalStorageDirectory(), "photo.png");

		main.findViewById(R.id.main_choose).performClick();
		// The first started intent is the picker request, which receiveResult answers as the
		// picker would.
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// A file Uri opens through the content resolver just as a content Uri does.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		// A size of 40x30 proves that the picked file itself was decoded.
		assertEquals(40, MainActivity.images.getWidth());
		assertEquals(30, MainActivity.images.getHeight());
		assertEquals(EraseActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cancelledPickStartsNothing() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Bitmap before = MainActivity.images;

		main.findViewById(R.id.main_choose).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		// RESULT_CANCELED with null data reaches the early return.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);

		assertNull(shadowOf(main).getNextStartedActivity());
		// Same reference, whatever an earlier test left there.
		assertSame(before, MainActivity.images);
	}
}
