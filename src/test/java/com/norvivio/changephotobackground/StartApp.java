/*
 * Builds the main screen through its full start, then walks its view tree depth first from the
 * window's decor view. It prints the title and the text of every clickable TextView it reaches.
 */
package com.norvivio.changephotobackground;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivio.changephotobackground.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric stands in for the phone. Starts MainActivity as Android does
 * (create, start, resume, visible) and prints the title and the word on each visible control.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Title: " + main.getTitle());
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		// An invisible view is skipped along with its whole subtree, so the children of a hidden
		// group print nothing even when they are visible themselves.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews, so this catches them, but clickable plain labels print too.
		if (view instanceof TextView && view.isClickable()) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
