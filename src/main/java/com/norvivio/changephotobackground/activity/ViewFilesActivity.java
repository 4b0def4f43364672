/*
 * A browser for the images saved in /BackgroundImages on external storage, shown in a horizontal
 * Gallery. onCreate lists the folder through GetFiles, fills the adapter, and on each tap decodes
 * the chosen file into the static mViewImages and shows it in the large preview. The share and
 * wallpaper buttons both work on mViewImages, so each one does nothing until an item has been
 * tapped. Sharing writes a new PNG copy into the same folder, so later visits list that copy as
 * well.
 */
package com.norvivio.changephotobackground.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norvivio.changephotobackground.R;
import com.norvivio.changephotobackground.adapter.ViewfileAdapter;
import com.norvivio.changephotobackground.bean.ImageDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

public class ViewFilesActivity extends Activity implements View.OnClickListener {

	ImageView imgShare, imgWallpaper, imgSetImages;
	public static Bitmap mViewImages;
	Gallery mView_gal;
	ViewfileAdapter mAdapter;
	ImageDetails mImageDetails;
	public static File file;
	public static String fName;
	WallpaperManager myWallpaperManager;
	RelativeLayout viewBackground;
	/**
	 * Replaced by the result of GetFiles in onCreate; the tap handler reads positions from this
	 * list.
	 */
	ArrayList<ImageDetails> mlist = new ArrayList<ImageDetails>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_views);
		findViews();
		file = new File(Environment.getExternalStorageDirectory().toString()
				+ "/BackgroundImages");

		try {
			// GetFiles returns null for an empty folder. An exception, such as a folder that can't
			// be listed, leaves the gallery without an adapter and says so.
			mlist = GetFiles(file.toString());
			if (mlist != null && mlist.size() > 0) {
				mAdapter = new ViewfileAdapter(ViewFilesActivity.this, mlist);
				mView_gal.setAdapter(mAdapter);
			} else {
				Toast.makeText(ViewFilesActivity.this, "Image List is empty",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(ViewFilesActivity.this, "Can't read the images",
					Toast.LENGTH_SHORT).show();
		}
		// The listener is attached even when no adapter was set, so an empty or unreadable folder
		// just shows no items to tap.
		mView_gal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Gallery positions line up with mlist because the adapter was built from this
				// same list.
				ImageDetails imageDetails = mlist.get(position);
				Log.e("Check details", imageDetails.getPath());
				mViewImages = ViewfileAdapter.showBitmapFromFile(imageDetails
						.getPath());
				imgSetImages.setImageBitmap(mViewImages);

			}

		});
	}

	private void findViews() {
		imgShare = (ImageView) findViewById(R.id.view_share);
		imgWallpaper = (ImageView) findViewById(R.id.view_setwallpaper);
		imgSetImages = (ImageView) findViewById(R.id.view_setImages);
		mView_gal = (Gallery) findViewById(R.id.view_gallery);
		viewBackground = (RelativeLayout) findViewById(R.id.view_background);

		imgShare.setOnClickListener(this);
		imgWallpaper.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Every entry in the folder is listed in the order listFiles returns, with no filter, so
	 * subfolders and files that are not images are included too.
	 */
	public ArrayList<ImageDetails> GetFiles(String DirectoryPath) {
		ArrayList<ImageDetails> MyFiles = new ArrayList<ImageDetails>();
		File f = new File(DirectoryPath);
		// Creates the folder if it is missing, so a first run sees an empty folder; that case
		// returns null, not an empty list.
		f.mkdirs();
		File[] file = f.listFiles();
		if (file.length == 0) {
			return null;
		} else {

			for (int i = 0; i < file.length; i++) {
				// The field mImageDetails is reused as scratch; a new object is made for each
				// entry, so the list items stay separate.
				mImageDetails = new ImageDetails();
				mImageDetails.setName(file[i].getName());
				Log.e("Name", "------" + file[i].getName());
				mImageDetails.setPath(file[i].getAbsolutePath());
				Log.e("Name", "------" + file[i].getAbsolutePath());
				MyFiles.add(mImageDetails);
			}
		}
		return MyFiles;
	}

	public void setWallPaper() {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		// mViewImages is set only by a gallery tap, so before one there is nothing to set. The image
		// is stretched to the exact screen size.
		if (mViewImages == null) {
			return;
		}
		// Scaled to the exact screen width and height with filtering on, without keeping the
		// aspect ratio.
		Bitmap bgb = Bitmap.createScaledBitmap(mViewImages, width, height, true);
		myWallpaperManager = WallpaperManager
				.getInstance(getApplicationContext());
		try {
			myWallpaperManager.setBitmap(bgb);
			myWallpaperManager.suggestDesiredDimensions(width, height);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void setImgShare() {
		// Before a gallery tap there is no image to share.
		if (mViewImages == null) {
			return;
		}
		File filepath = Environment.getExternalStorageDirectory();
		File dir = new File(filepath.getAbsolutePath()
				+ "/BackgroundImages/");
		dir.mkdirs();
		
		// Each share makes a new file named "image" plus the current time in milliseconds plus
		// ".png", so shares in different milliseconds never overwrite each other.
		fName = "image" + new Date().getTime() + ".png";
		File tempFile = new File(dir, fName);
		try {
			
			Intent mInt = new Intent(Intent.ACTION_SEND);
			mInt.setType("image/*");
			
			OutputStream os = new FileOutputStream(tempFile);
			try {
				// PNG is lossless, so the quality of 100 has no effect; the finally block closes
				// the stream even if compress or flush throws.
				mViewImages.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.flush();
			} finally {
				os.close();
			}
			// The chooser gets a file URI to the copy just written, and the static fName keeps its
			// name.
			Uri uri = Uri.fromFile(tempFile);
			mInt.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(mInt, "Share Image Tutorial"));
		} catch (Exception e) {
			// A failed write is logged and its file removed, and no chooser is shown.
			e.printStackTrace();
			tempFile.delete();
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatch goes by resource id; any other view that uses this listener is ignored.
		switch (v.getId()) {
		case R.id.view_share:
			setImgShare();
			break;
		case R.id.view_setwallpaper:
			setWallPaper();
			break;
		default:
			break;
		}

	}

}
