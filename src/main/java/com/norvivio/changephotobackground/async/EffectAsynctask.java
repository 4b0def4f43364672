/*
 * Builds and caches a fixed set of effect previews from the activity's current bitmap on a
 * background thread. AsyncTask calls onPreExecute on the UI thread, then doInBackground off it,
 * then onPostExecute back on the UI thread. The results go into bgAcitivity.mEffectBitmaps, which
 * this task and the activity share.
 */
package com.norvivio.changephotobackground.async;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.norvivio.changephotobackground.activity.BackgroundActivity;
import com.norvivio.changephotobackground.bean.ImageDetails;

/**
 * Fills bgAcitivity.mEffectBitmaps with seven effect previews while a spinner dialog blocks the
 * screen.
 */
public class EffectAsynctask extends AsyncTask<Void, Void, Void> {
	ProgressDialog mProgress;
	BackgroundActivity bgAcitivity;

	public EffectAsynctask(BackgroundActivity bgsClass) {
		bgAcitivity = bgsClass;
		mProgress = new ProgressDialog(bgsClass);
	}

	/**
	 * Runs after doInBackground returns, so the dialog stays up until the array is in place or the
	 * attempt has failed.
	 */
	protected final void onPostExecute(final Void result) {
		mProgress.dismiss();
		super.onPostExecute(result);
	}

	@SuppressWarnings("deprecation")
	protected Void doInBackground(Void... param) {
		// If anything throws before the array is assigned, mEffectBitmaps stays null, so a later
		// run builds it again.
		try {
			// Effect previews are built only once and cached on the activity
			if (bgAcitivity.mEffectBitmaps == null) {
				if (bgAcitivity.mBmap != null) {
					Bitmap GreyScale = ImageDetails
							.GreyScale(bgAcitivity.mBmap);
					Bitmap Invert = ImageDetails.Invert(bgAcitivity.mBmap);
					Bitmap SepiaToneRed = ImageDetails.SepiaToneRed(
							bgAcitivity.mBmap, 10, 10, 10, 0);
					Bitmap Brightness = ImageDetails.Brightness(
							bgAcitivity.mBmap, 60);
					Bitmap Contrast = ImageDetails.Contrast(bgAcitivity.mBmap,
							100);
					Bitmap applyFleaEffect = ImageDetails
							.applyFleaEffect(bgAcitivity.mBmap);

					// Slot 0 keeps the unaltered source and slots 1 to 6 hold the effects in this
					// fixed order, so readers select a preview by index.
					Bitmap[] bitmap = new Bitmap[7];
					bitmap[0] = bgAcitivity.mBmap;
					bitmap[1] = GreyScale;
					bitmap[2] = Invert;
					bitmap[3] = SepiaToneRed;
					bitmap[4] = Brightness;
					bitmap[5] = Contrast;
					bitmap[6] = applyFleaEffect;
					bgAcitivity.mEffectBitmaps = bitmap;
				} else {
					Bitmap[] bitmap = new Bitmap[7];
					bitmap[0] = bgAcitivity.mBmap;
					bitmap[1] = bgAcitivity.mBmap;
					bitmap[2] = bgAcitivity.mBmap;
					bitmap[3] = bgAcitivity.mBmap;
					bitmap[4] = bgAcitivity.mBmap;
					bitmap[5] = bgAcitivity.mBmap;
					bitmap[6] = bgAcitivity.mBmap;
					bgAcitivity.mEffectBitmaps = bitmap;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * The dialog cannot be cancelled, so the user waits for doInBackground to finish.
	 */
	protected final void onPreExecute() {
		super.onPreExecute();
		mProgress.setMessage("Effects Loading...");
		mProgress.setIndeterminate(false);
		mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgress.setCancelable(false);
		mProgress.show();
	}

}
