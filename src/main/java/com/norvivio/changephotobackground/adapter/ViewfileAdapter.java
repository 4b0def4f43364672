/*
 * Feeds a Gallery from a list of saved-image records, decoding each record's file into a new
 * fixed-size ImageView whenever the Gallery asks for a view.
 */
package com.norvivio.changephotobackground.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.norvivio.changephotobackground.bean.ImageDetails;

import java.util.ArrayList;

/**
 * Gallery adapter over the saved images; each item is a 100x100 ImageView showing one file.
 */
public final class ViewfileAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ImageDetails> mList;

	public ViewfileAdapter(Context ctx, ArrayList<ImageDetails> list) {
		context = ctx;
		mList = list;
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call builds a new view and decodes the whole file
		// again.
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(showBitmapFromFile(mList.get(position).getPath()));
		imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
		return imageView;
	}

	public static Bitmap showBitmapFromFile(String path) {
		// Returns null if the file is absent or is not an image, which leaves that item's view
		// blank.
		return BitmapFactory.decodeFile(path);
	}

}
