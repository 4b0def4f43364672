/*
 * Opens the more screen with the intent the main screen sends, taps its entry, and checks that the
 * screen fires an https ACTION_VIEW and closes itself.
 */
package com.norvivio.changephotobackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvivio.changephotobackground.activity.MainActivity;
import com.norvivio.changephotobackground.activity.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void entryOpensStorePageAndCloses() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_more).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Building from the captured intent gives the screen exactly what the main screen sent.
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();

		more.findViewById(R.id.cameraplusplus).performClick();
		Intent store = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https", store.getData().getScheme());
		// The screen finishes right after it starts the view.
		assertTrue(more.isFinishing());
	}
}
