/*
 * Not a check, but a way to look at the launcher screen. It finds the launcher activity through
 * the package manager's launch Intent and builds that activity through resume. It drains the main
 * looper so posted work lands, then draws the decor view into a bitmap saved as a PNG. Native
 * graphics mode makes the drawing give real pixels. The qualifiers fix a 360 by 640 dp screen at
 * xhdpi, which is 720 by 1280 pixels.
 */
package com.lorderel.acapella;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, under Robolectric, the host here, and saves its screen to
 * target/screen.png. Not part of the test run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws ClassCastException if the launch target is not an Activity.
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
		// Drains posted work so the drawn view shows the screen's settled state.
		shadowOf(Looper.getMainLooper()).idle();

		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// target/ is resolved against the working directory. try-with-resources closes the file
		// even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
