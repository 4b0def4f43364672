/*
 * Shows the finished image and lets the user share it or set it as wallpaper. The image is read
 * from external storage at /BackgroundImages/ plus the static BackgroundActivity.fName, so that
 * name must be set before this screen opens. The decoded bitmap is kept in the static
 * mFinalImages, which setWallPaper reads. Sharing refers to the file by its path rather than to
 * the bitmap.
 */
package com.norvivio.changephotobackground.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.norvivio.changephotobackground.R;

import java.io.File;
import java.io.IOException;

public class ShareActivity extends Activity implements View.OnClickListener {
	ImageView imgShare, imgWallpaper, imgFinalImage;
	public static Bitmap mFinalImages;
	static Bitmap mBgbmap;
	WallpaperManager myWallpaperManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_wallpaper);
		findViews();
	}

	private void findViews() {
		imgShare = (ImageView) findViewById(R.id.img_share);
		imgWallpaper = (ImageView) findViewById(R.id.img_setwallpaper);
		imgShare.setOnClickListener(this);
		imgWallpaper.setOnClickListener(this);
		
		File imgFile = new File(Environment.getExternalStorageDirectory()
				.toString() + "/BackgroundImages/" + BackgroundActivity.fName);
		// The preview view is looked up and filled only when the file exists; otherwise
		// mFinalImages keeps whatever value it held before.
		if (imgFile.exists()) {
			mFinalImages = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			imgFinalImage = (ImageView) findViewById(R.id.img_setImages);
			imgFinalImage.setImageBitmap(mFinalImages);
		}
	}

	public void setWallPaper() {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		// Stretches the image to the exact screen pixels without keeping its aspect ratio. For
		// example, 1000x1000 on a 1080x1920 screen is stretched taller. With no saved image there
		// is nothing to set.
		if (mFinalImages == null) {
			return;
		}
		Bitmap bgb = Bitmap.createScaledBitmap(mFinalImages, width, height,
				true);
		myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
		try {
			myWallpaperManager.setBitmap(bgb);
			// The suggested size is the screen size, the same size the image was scaled to.
			myWallpaperManager.suggestDesiredDimensions(width, height);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void setImgShare() {
		Intent mInt = new Intent(Intent.ACTION_SEND);
		mInt.setType("image/*");
		// The file is attached only when a name is set; the chooser opens either way, with no
		// stream attached if the name is missing.
		if (BackgroundActivity.fName != null
				&& BackgroundActivity.fName.length() > 0) {
			mInt.putExtra(
					Intent.EXTRA_STREAM,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory().toString()
							+ "/BackgroundImages/"
							+ BackgroundActivity.fName)));
		}
		startActivity(Intent.createChooser(mInt, "Share via"));

	}

	@Override
	public void onBackPressed() {
		// Back opens MainActivity and closes this screen, in place of going back to the previous
		// screen.
		Intent mInt = new Intent(ShareActivity.this, MainActivity.class);
		startActivity(mInt);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_share:
			setImgShare();
			break;
		case R.id.img_setwallpaper:
			setWallPaper();
			break;
		default:
			break;
		}
	}

}
