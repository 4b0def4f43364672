/*
 * Shows the picked photo and a background as two ImageViews in one FrameLayout, with the
 * background swapped by gallery taps and the photo cycled through effect bitmaps. onCreate binds
 * the views, reads MainActivity.images and starts the effect task whose result onClick later
 * indexes. Saving snapshots the whole frame to a PNG and keeps the file's name in the static
 * fName.
 */
package com.norvivio.changephotobackground.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norvivio.changephotobackground.R;
import com.norvivio.changephotobackground.adapter.BgAdapter;
import com.norvivio.changephotobackground.async.EffectAsynctask;
import com.norvivio.changephotobackground.constants.DrawableConstants;
import com.norvivio.changephotobackground.constants.ViewConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Shows the erased photo (MainActivity.images) over a background chosen in the gallery, so the
 * erased parts show the background. Effect steps through the seven slots that EffectAsynctask
 * builds; save writes what the screen shows under BackgroundImages and opens ShareActivity.
 */
public class BackgroundActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so it outlives this screen; the share screen finds the saved file by this name, and
	 * each save overwrites it.
	 */
	public static String fName;
	public Bitmap mBmap;
	/**
	 * Null until the effect slots are filled, and effect taps do nothing meanwhile; slot 0 holds
	 * the unedited photo itself.
	 */
	public Bitmap[] mEffectBitmaps;
	int mSlot = ViewConstants.VIEW_ZERO;
	FrameLayout mFrame;
	ImageView imgBackground, imgPhoto;
	Gallery mBgGallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background);
		mFrame = (FrameLayout) findViewById(R.id.bg_frame);
		imgBackground = (ImageView) findViewById(R.id.bg_image);
		imgPhoto = (ImageView) findViewById(R.id.bg_photo);
		mBgGallery = (Gallery) findViewById(R.id.bg_gallery);
		findViewById(R.id.bg_effect).setOnClickListener(this);
		findViewById(R.id.bg_save).setOnClickListener(this);

		mBmap = MainActivity.images;
		imgPhoto.setImageBitmap(mBmap);
		imgBackground.setImageResource(DrawableConstants.mBgList[0]);
		mBgGallery.setAdapter(new BgAdapter(this));
		mBgGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes mBgList directly, so the gallery's items must follow
				// that array's order.
				imgBackground.setImageResource(DrawableConstants.mBgList[position]);
			}
		});
		new EffectAsynctask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bg_effect:
			// The slots exist once EffectAsynctask is done; each tap shows the next one.
			if (mEffectBitmaps != null) {
				// Wraps around: with seven slots, a tap on slot 6 gives (6 + 1) % 7 = 0, which is
				// back to the plain photo.
				mSlot = (mSlot + 1) % mEffectBitmaps.length;
				imgPhoto.setImageBitmap(mEffectBitmaps[mSlot]);
			}
			break;
		case R.id.bg_save:
			saveImage();
			break;
		default:
			break;
		}
	}

	private void saveImage() {
		File dir = new File(Environment.getExternalStorageDirectory(), "BackgroundImages");
		dir.mkdirs();
		fName = "image" + new Date().getTime() + ".png";
		// Drawing the frame into an ARGB bitmap of its own size captures both layers as shown, so
		// erased parts carry the chosen background. The frame must already be laid out, because a
		// zero width or height makes createBitmap throw.
		Bitmap shown = Bitmap.createBitmap(mFrame.getWidth(), mFrame.getHeight(),
				Bitmap.Config.ARGB_8888);
		mFrame.draw(new Canvas(shown));
		try {
			OutputStream os = new FileOutputStream(new File(dir, fName));
			shown.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		startActivity(new Intent(BackgroundActivity.this, ShareActivity.class));
	}

}
