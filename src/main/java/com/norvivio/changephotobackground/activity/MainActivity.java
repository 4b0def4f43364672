/*
 * Starts the photo picker and, when a usable image comes back, decodes it into the static images
 * and opens the erase screen; the other two buttons only open their screens. The request code
 * PICK_IMAGE ties the result back to the picker call.
 */
package com.norvivio.changephotobackground.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.norvivio.changephotobackground.R;

import java.io.InputStream;

/**
 * Start screen: choose a photo to erase, open the saved images, or open the more screen. The
 * picked photo is kept in the static images, which the erase screen reads and replaces.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	public static Bitmap images;
	static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.main_choose).setOnClickListener(this);
		findViewById(R.id.main_images).setOnClickListener(this);
		findViewById(R.id.main_more).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_choose:
			Intent mInt = new Intent(Intent.ACTION_GET_CONTENT);
			mInt.setType("image/*");
			startActivityForResult(mInt, PICK_IMAGE);
			break;
		case R.id.main_images:
			startActivity(new Intent(MainActivity.this, ViewFilesActivity.class));
			break;
		case R.id.main_more:
			startActivity(new Intent(MainActivity.this, MoreActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns a result other than RESULT_OK and may bring no data; returning
		// here leaves images untouched, as the cancelled-pick test checks.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap picked = null;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			// decodeStream returns null for content it cannot decode, and the check below turns
			// that into a toast.
			picked = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (picked == null) {
			Toast.makeText(MainActivity.this, "The file is not an image", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Assigned only after a successful decode, so a bad pick never replaces the photo already
		// held.
		images = picked;
		startActivity(new Intent(MainActivity.this, EraseActivity.class));
	}

}
