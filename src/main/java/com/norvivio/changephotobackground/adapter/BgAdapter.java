/*
 * Supplies a gallery of background thumbnails, one per entry of DrawableConstants.mBgList, each
 * shown as a fixed 100 by 100 pixel ImageView.
 */
package com.norvivio.changephotobackground.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norvivio.changephotobackground.activity.BackgroundActivity;
import com.norvivio.changephotobackground.constants.DrawableConstants;

public final class BgAdapter extends BaseAdapter {
	private Context context;
	ImageView imageView;
	private int itemBackground;
	BackgroundActivity bgActivity;

	public BgAdapter(Context ctx) {
		context = ctx;
	}

	/**
	 * The item count follows the length of mBgList, so adding an entry there adds a thumbnail.
	 */
	public int getCount() {
		return DrawableConstants.mBgList.length;
	}

	public Object getItem(int position) {
		return DrawableConstants.mBgList[position];
	}

	/**
	 * Every item reports id 0, so ids cannot tell items apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// When no view is offered for reuse, a new ImageView is built and loaded with the
			// drawable at this position.
			if (convertView == null) {
				imageView = new ImageView(context);

				imageView.setImageResource(DrawableConstants.mBgList[position]);
				Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(
						100, 100);
				imageView.setLayoutParams(layoutParams);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return imageView;
	}

}
