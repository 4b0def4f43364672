/*
 * Shows MainActivity.images stretched to the screen and erases circles wherever the user drags.
 * Each stroke is a Path of circles, and onDraw repaints the bitmap and then every stored stroke
 * with a CLEAR paint. Undo and redo move paths between two static lists. onClickOk saves the
 * rendered view as a PNG in the erase activity's temp folder and reloads it at half size into
 * MainActivity.images. Touch positions are written into fields of the erase activity.
 */
package com.norvivio.changephotobackground.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.norvivio.changephotobackground.activity.EraseActivity;
import com.norvivio.changephotobackground.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Eraser view: mStrokes holds finished strokes (undo stack), mUndoneStrokes holds undone strokes
 * (redo stack).
 */
public final class EditingView extends View {
	private Path mPath;
	private Paint mPaint;
	Bitmap bitmap;
	Canvas mCanvas;
	public float mCir_x;
	public float mCir_y;
	/**
	 * These lists are static, so every instance shares them and each new EditingView empties them
	 * for all instances.
	 */
	public static ArrayList mStrokes;
	public static ArrayList mUndoneStrokes;
	/**
	 * The radius is read for each circle added, so changing it in the middle of a stroke affects
	 * only the circles that come after.
	 */
	public int mRad;
	public final int getRadius() {
		return mRad;
	}

	public final void setRadius(final int rad) {
		mRad = rad;
	}

	static EraseActivity eraseActivity;

	public EditingView(EraseActivity eraseClass, final Context context,
			Bitmap bmap1) {
		super(context);
		eraseActivity = eraseClass;
		mStrokes = new ArrayList();
		mUndoneStrokes = new ArrayList();

		// Software layers exist only from API 11. On one, the CLEAR mode clears pixels in this
		// view's own layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		setFocusable(true);
		setFocusableInTouchMode(true);

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);

		// Drawn paths clear pixels, acting as an eraser
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		mPaint.setDither(true);
		mPaint.setFilterBitmap(true);

		mCanvas = new Canvas();
		mPath = new Path();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int dw = dm.widthPixels;
		int dh = dm.heightPixels;
		// Scaled to the full display with no filtering and no aspect ratio kept, so a 1000x500
		// image on a 1080x1920 screen is stretched to 1080x1920.
		bitmap = Bitmap.createScaledBitmap(MainActivity.images, dw, dh, false);

	}

	/**
	 * Redo pops the most recently undone stroke, so strokes return in reverse order of their
	 * undoing.
	 */
	public void onClickRedo() {
		if (mUndoneStrokes.size() > 0) {
			Path path = (Path) mUndoneStrokes.remove(mUndoneStrokes.size() - 1);

			mStrokes.add(path);

			invalidate();
		} else
			Toast.makeText(eraseActivity.getApplicationContext(),
					"can't redo", Toast.LENGTH_SHORT).show();
	}

	public void onClickUndo() {
		if (mStrokes.size() > 0) {
			Path path = (Path) mStrokes.remove(mStrokes.size() - 1);

			mUndoneStrokes.add(path);

			invalidate();
		}

		else
			Toast.makeText(eraseActivity.getApplicationContext(),
					"can't undo", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only the stroke lists are cleared. The bitmap was never altered, because erasing happens
	 * only at draw time.
	 */
	public void onClickReset() {
		mStrokes.clear();
		mUndoneStrokes.clear();
		invalidate();
	}

	/**
	 * The drawing cache holds the bitmap with the strokes applied, so the erased areas are saved
	 * as transparent pixels.
	 */
	@SuppressWarnings("deprecation")
	public void onClickOk() {
		setDrawingCacheEnabled(true);
		Bitmap bitmap = getDrawingCache();
		eraseActivity.mTempFile = new File(
				eraseActivity.mTempFolder.getAbsolutePath(), "TempImage.jpg");
		if (!eraseActivity.mTempFile.exists()) {
			try {
				eraseActivity.mTempFile.createNewFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		try {
			FileOutputStream out = new FileOutputStream(eraseActivity.mTempFile);
			// PNG keeps transparency and ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException ex) {
			// Without the file, MainActivity.images keeps the image it had.
			ex.printStackTrace();
			destroyDrawingCache();
			return;
		}
		eraseActivity.mTempPath = eraseActivity.mTempFile.getAbsolutePath();
		destroyDrawingCache();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// A sample size of 2 halves each side, so a 1080x1920 capture is loaded as 540x960.
		options.inSampleSize = 2;

		MainActivity.images = BitmapFactory.decodeFile(
				eraseActivity.mTempPath, options);

	}

	@Override
	protected final void onDraw(final Canvas canvas) {

		// The bitmap is drawn first so that the CLEAR strokes after it remove its pixels. The
		// stroke in progress, mPath, is drawn last so it shows while the finger moves.
		canvas.drawBitmap(bitmap, 0, 0, null);

		Iterator pathIterator = mStrokes.iterator();
		while (pathIterator.hasNext()) {
			Path path = (Path) pathIterator.next();
			canvas.drawPath(path, mPaint);
		}

		canvas.drawPath(mPath, mPaint);
		canvas.save();
		super.onDraw(canvas);
		canvas.restore();
	}

	public final boolean onTouchEvent(final MotionEvent event) {
		eraseActivity.mTouchX = event.getX();
		eraseActivity.mTouchY = event.getY();

		switch (event.getAction()) {
		// Starting a stroke empties the redo stack and places one circle at the touch point.
		case MotionEvent.ACTION_DOWN: {
			float moveTo_x = eraseActivity.mTouchX;
			float moveTo_y = eraseActivity.mTouchY;
			mUndoneStrokes.clear();
			mPath.reset();
			mPath.moveTo(moveTo_x, moveTo_y);
			mPath.addCircle(moveTo_x, moveTo_y, getRadius(), Path.Direction.CW);

			mCir_x = moveTo_x;
			mCir_y = moveTo_y;
			invalidate();
			break;

		}
		case MotionEvent.ACTION_MOVE: {

			float lineTo_x = eraseActivity.mTouchX;
			float lineTo_y = eraseActivity.mTouchY;

			// Only add a new circle once the finger moved at least 4px
			float dx = Math.abs(lineTo_x - mCir_x);
			float dy = Math.abs(lineTo_y - mCir_y);
			// Example: the last circle is at (100,100). A move to (102,103) adds nothing, while a
			// move to (104,101) adds a circle because dx is 4.
			if (dx >= 4 || dy >= 4) {

				mPath.addCircle(lineTo_x, lineTo_y, getRadius(),
						Path.Direction.CW);

				mCir_x = lineTo_x;
				mCir_y = lineTo_y;

			}
			invalidate();
			break;

		}
		// This case only records truncated coordinates and redraws, and it leaves the path
		// unchanged.
		case MotionEvent.ACTION_POINTER_DOWN: {
			eraseActivity.mTouchX = (int) event.getX();
			eraseActivity.mTouchY = (int) event.getY();

			invalidate();

			break;
		}
		// The finished stroke is pushed onto the undo stack.
		case MotionEvent.ACTION_UP: {
			mCanvas.drawPath(mPath, mPaint);

			mStrokes.add(mPath);
			// A fresh Path is needed, or the next ACTION_DOWN would reset the stroke just stored
			// in mStrokes.
			mPath = new Path();

			invalidate();
		}

		}
		// Returning true makes the view receive the rest of the gesture, including the move and up
		// events.
		return true;
	}

	/**
	 * Once the container and bmap1 both exist, bmap1 is rescaled with filtering to the container's
	 * current size and stored in bmap2.
	 */
	public final void onWindowFocusChanged(boolean hasWindowFocus) {
		if (eraseActivity.mainContainer != null) {
			if (eraseActivity.bmap1 != null) {
				eraseActivity.bmap2 = Bitmap
						.createScaledBitmap(eraseActivity.bmap1,
								eraseActivity.mainContainer.getWidth(),
								eraseActivity.mainContainer.getHeight(), true);
			}
		}
		super.onWindowFocusChanged(hasWindowFocus);
	}

}
