/*
 * A small screen that offers one promoted app and a back button. A tap on the promoted row opens a
 * store listing URL in whatever app handles ACTION_VIEW and then closes this screen. The back
 * image only closes it.
 */
package com.norvivio.changephotobackground.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvivio.changephotobackground.R;

public class MoreActivity extends Activity implements View.OnClickListener {
	LinearLayout camera;
	ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		LinearLayout layout = (LinearLayout) findViewById(R.id.more_addmob);
		camera = (LinearLayout) findViewById(R.id.cameraplusplus);
		camera.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.more_back);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Views are compared by reference with the two fields set in onCreate, so only those two
		// views lead anywhere.
		if (v == camera) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.CameraPlusPlus&feature=search_result#?t=W251bGwsMSwxLDEsImNvbS5DYW1lcmFQbHVzUGx1cyJd")));
			finish();
		} else if (v == back) {
			finish();
		}
	}

}
