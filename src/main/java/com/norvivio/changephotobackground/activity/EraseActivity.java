/*
 * A photo-erasing screen that places an EditingView over the image taken from MainActivity.images
 * and lets the user undo, redo, resize the brush, accept the result or leave. Toolbar clicks go to
 * onClick, which hands undo, redo, OK and reset to the EditingView and opens BackgroundActivity
 * after OK. The brush size lives in the static mRadius, which the seek bar writes, the view
 * receives and the preferences record. Many fields are static, so other classes can reach the
 * toolbar rows, seek bar, touch point and temporary folder without holding this activity. onCreate
 * must run first, since it builds the view and the preference editor that the handlers use.
 */
package com.norvivio.changephotobackground.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvivio.changephotobackground.R;
import com.norvivio.changephotobackground.view.EditingView;

import java.io.File;

public class EraseActivity extends Activity implements View.OnClickListener ,SeekBar.OnSeekBarChangeListener{
	ImageView  imgUndo;
	ImageView imgRedo;
	ImageView  imgBrush;
	public static ImageView  imgOk;
	public static LinearLayout mEditLinear;
	public static LinearLayout mSeekLinear;
	public static SeekBar mSeek;
	TextView seekOk;
	public static int mRadius;
	public static Bitmap bmap1;
	public static Bitmap bmap2;
	public EditingView drawView;
	int width,height;
	public static LinearLayout mainContainer;
	public static Bitmap bitmap;
	Bitmap mBitmaps;
	public static float mTouchX;
	public static float mTouchY;
	public static File mTempFile;
	public static File mTempFolder;
	SharedPreferences mImageStored;
	public static  SharedPreferences.Editor mEdit = null;
	public static  String mTempPath;
	ImageView mback,mBack;
	TextView txt_cancel,txt_discard,txt_save;
	Dialog mDialog;

	// Every new instance resets the shared brush state
	public EraseActivity() {
		mTouchX = 0;
		mTouchY = 0;
		mRadius = 30;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		setupUI();
		// Read after setupUI, so the toolbar listeners already exist when the EditingView is built
		// from this bitmap.
		mBitmaps = MainActivity.images;
	
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// The screen size is only stored in these fields; nothing shown here reads them.
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
		
		mainContainer = (LinearLayout) findViewById(R.id.linear_crop);
		// The activity is passed twice, once as the Context and once as itself, together with the
		// bitmap to edit.
		drawView = new EditingView(this, this, mBitmaps);
		mainContainer.setVisibility(View.VISIBLE);
		mainContainer.addView(drawView);
		// The view starts with the radius the constructor set (30) and is redrawn so the brush
		// size applies at once.
		drawView.setRadius(mRadius);
		drawView.invalidate();

		// The folder sits under external storage at Android/data/<package>/TempErase and is
		// created only when it is missing.
		mTempFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Android/data/" + getPackageName() + "/" + "TempErase");

		if (!mTempFolder.exists()) {
			mTempFolder.mkdirs();
		}
		mImageStored = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// mEdit is static and is created here, after the views; onProgressChanged writes through
		// it, so it must exist before the seek bar moves.
		mEdit = mImageStored.edit();
	}

	private void setupUI() {
		mback = (ImageView) findViewById(R.id.back_crop);
		imgUndo = (ImageView) findViewById(R.id.img_undo);
		imgRedo = (ImageView)findViewById(R.id.img_redo);
		imgBrush = (ImageView) findViewById(R.id.img_brush);
		imgOk = (ImageView)findViewById(R.id.img_ok);
		mEditLinear = (LinearLayout) findViewById(R.id.linear_edit);
		mSeekLinear = (LinearLayout) findViewById(R.id.linear_seek);
		mSeek = (SeekBar) findViewById(R.id.seek_edit);
		seekOk=(TextView)findViewById(R.id.lev_ok);
		
		// These three lookups use the activity's own layout; onBack looks them up again in the
		// dialog it builds.
		txt_cancel=(TextView)findViewById(R.id.dia_cancel);
		txt_discard=(TextView)findViewById(R.id.dia_discard);
		txt_save=(TextView)findViewById(R.id.dia_save);
		mEditLinear.setVisibility(View.VISIBLE);

		imgUndo.setOnClickListener(this);
		imgRedo.setOnClickListener(this);
		imgBrush.setOnClickListener(this);
		mback.setOnClickListener(this);
		mSeek.setOnSeekBarChangeListener(this);
		imgOk.setOnClickListener(this);
		seekOk.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Views are matched by resource id, so each new toolbar button needs its own branch here.
		int id = v.getId();
		if (id == R.id.img_undo) {
			drawView.onClickUndo();
		} else if (id == R.id.img_redo) {
			drawView.onClickRedo();
		} else if (id == R.id.img_brush) {
			onClickBrush();
		} else if (id == R.id.img_ok) {
			// onClickOk runs on the view before BackgroundActivity starts, so whatever it produces
			// is ready when the next screen opens; this activity stays on the back stack.
			drawView.onClickOk();
			Intent mIntent=new Intent(EraseActivity.this, BackgroundActivity.class);
			startActivity(mIntent);
			
		}else if(id == R.id.back_crop){
			
			onBack();
			}
	}
	

	public void onClickBrush() {
		mEditLinear.setVisibility(View.INVISIBLE);
		mSeekLinear.setVisibility(View.VISIBLE);
		// The seek bar runs from 0 to 200 and starts at the current radius, so a bar the user has
		// not moved matches the brush size.
		mSeek.setMax(200);
		mSeek.setProgress(mRadius);
		drawView.setRadius(mRadius);
		drawView.invalidate();
		// This listener takes the place of the activity's own onClick for seekOk; pressing it
		// swaps the seek row back for the edit row.
		seekOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mSeekLinear.setVisibility(View.GONE);
				mEditLinear.setVisibility(View.VISIBLE);
			}
		});
	}

	private void saveBitmap() {
		// Takes the container's drawing cache, which holds the edited view as drawn, and keeps it
		// both in the static bitmap and as the working bitmap.
		mainContainer.setDrawingCacheEnabled(true);
		mainContainer.buildDrawingCache();
		bitmap = mainContainer.getDrawingCache();
		mBitmaps = bitmap;
		}

	
	// Brush and progress
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Each step of the bar sets the brush radius; for example, progress 45 gives a radius of
		// 45. The value is saved under the key "progreeess" with a synchronous commit, and the
		// view is redrawn.
		mRadius = progress;
		mEdit.putInt("progreeess", mRadius);
		mEdit.commit();
		drawView.setRadius(mRadius);
		drawView.invalidate();

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	// Dialog
	public void onBack() {
		// A new dialog is built on every call. Cancel resets the drawing and keeps the screen
		// open, discard closes it, and save opens BackgroundActivity and closes this screen
		// without calling onClickOk.
		mDialog=new Dialog(this); 
		 mDialog.setContentView(R.layout.activity_dialog);
		 mDialog.setTitle("Save Changes");
		 txt_cancel=(TextView)mDialog.findViewById(R.id.dia_cancel);
		 txt_discard=(TextView)mDialog.findViewById(R.id.dia_discard);
		 txt_save=(TextView)mDialog.findViewById(R.id.dia_save);
		 txt_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				drawView.onClickReset();
				mDialog.dismiss();
			}
		});
		 
		 txt_discard.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
					finish();
				}
			});
		 txt_save.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mInt=new Intent(EraseActivity.this,BackgroundActivity.class);
					startActivity(mInt);
					finish();
					mDialog.dismiss();
				}
			});
			mDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		System.out.println("checking......");
		// The system back key does not close the screen; it opens the same dialog as the back
		// button.
		onBack();
	}
}
