/*
 * Checks the erase screen through its controls. A touch stroke lands in the static
 * EditingView.mStrokes, and undo and redo move it out and back, with a toast when either has
 * nothing left. The brush panel's seek bar sets the radius and stores it, and OK writes a temp
 * image, shrinks MainActivity.images and opens the background screen. A second test covers the
 * unsaved-changes dialog shown on back.
 */
package com.norvivio.changephotobackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.norvivio.changephotobackground.activity.BackgroundActivity;
import com.norvivio.changephotobackground.activity.EraseActivity;
import com.norvivio.changephotobackground.activity.MainActivity;
import com.norvivio.changephotobackground.view.EditingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {
	EraseActivity erase;

	@Before
	public void startWithPickedPhoto() {
		// Set before each build, since the erase screen reads the picked photo.
		MainActivity.images = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		erase = Robolectric.buildActivity(EraseActivity.class).setup().get();
	}

	private void stroke() {
		EditingView view = erase.drawView;
		// obtain takes down time, event time, action, x, y and meta state; a down, a move and an
		// up make one stroke.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 50, 0));
	}

	private void click(int id) {
		erase.findViewById(id).performClick();
	}

	@Test
	public void strokeUndoRedoBrushAndOk() {
		stroke();
		// Expects exactly one, so the list must hold no strokes when the screen opens.
		assertEquals(1, EditingView.mStrokes.size());
		click(R.id.img_undo);
		assertEquals(0, EditingView.mStrokes.size());
		// Undo on an empty list shows a toast and does not fail.
		click(R.id.img_undo);
		assertEquals("can't undo", ShadowToast.getTextOfLatestToast());
		click(R.id.img_redo);
		assertEquals(1, EditingView.mStrokes.size());
		click(R.id.img_redo);
		assertEquals("can't redo", ShadowToast.getTextOfLatestToast());

		click(R.id.img_brush);
		assertEquals(View.VISIBLE, erase.findViewById(R.id.linear_seek).getVisibility());
		SeekBar seek = erase.findViewById(R.id.seek_edit);
		assertEquals(200, seek.getMax());
		seek.setProgress(80);
		assertEquals(80, erase.drawView.getRadius());
		// The preference key is spelled progreeess; reading any other spelling returns the default
		// 0.
		assertEquals(80, PreferenceManager.getDefaultSharedPreferences(erase).getInt("progreeess", 0));
		click(R.id.lev_ok);
		assertEquals(View.GONE, erase.findViewById(R.id.linear_seek).getVisibility());
		assertEquals(View.VISIBLE, erase.findViewById(R.id.linear_edit).getVisibility());

		click(R.id.img_ok);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/"
				+ erase.getPackageName() + "/TempErase/TempImage.jpg").exists());
		// The bitmap handed on is half the drawing view's width and height.
		assertEquals(erase.drawView.getWidth() / 2, MainActivity.images.getWidth());
		assertEquals(erase.drawView.getHeight() / 2, MainActivity.images.getHeight());
		assertEquals(BackgroundActivity.class.getName(),
				shadowOf(erase).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveChangesDialog() {
		stroke();
		erase.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dia_cancel).performClick();
		// Cancel drops the stroke and keeps the screen open.
		assertEquals(0, EditingView.mStrokes.size());
		assertFalse(erase.isFinishing());

		erase.onBackPressed();
		// With a stroke still present, a second back press brings up the dialog again, and save
		// continues to the background screen and closes this one.
		ShadowDialog.getLatestDialog().findViewById(R.id.dia_save).performClick();
		assertEquals(BackgroundActivity.class.getName(),
				shadowOf(erase).getNextStartedActivity().getComponent().getClassName());
		assertTrue(erase.isFinishing());
	}
}
