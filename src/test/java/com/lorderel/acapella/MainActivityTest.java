/*
 * Checks both launcher buttons. Each click records an explicit Intent, and open() asserts its
 * target, builds that screen from the Intent and returns its action bar title. The title shows the
 * right screen was started and set itself up.
 */
package com.lorderel.acapella;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void buttonsReachBothScreens() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);

		main.findViewById(R.id.btnChooseFormat).performClick();
		assertEquals("Choose a format", open(shadowOf(main).getNextStartedActivity(), ListOfCollageActivity.class));

		main.findViewById(R.id.btnMyVideos).performClick();
		assertEquals("My Videos", open(shadowOf(main).getNextStartedActivity(), MyVideosGridActivity.class));
	}

	private static CharSequence open(Intent intent, Class<? extends ActionBarActivity> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup() runs create through resume, so the title set while creating the screen is
		// already in place.
		return Robolectric.buildActivity(screen, intent).setup().get().getSupportActionBar().getTitle();
	}
}
