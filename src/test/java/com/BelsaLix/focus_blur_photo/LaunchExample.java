/*
 * Repeats the app's launch path from home_activity through the gallery answer to Editor and writes
 * each screen as a PNG. It asserts nothing, so it fails only when a step throws.
 */
package com.BelsaLix.focus_blur_photo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as a phone would, on the photo named by -Dphoto=FILE, and saves each screen
 * it shows as a PNG under target/:
 * mvn -q test -Dtest=LaunchExample -Dphoto=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

	@Test
	public void launch() throws Exception {
		// The launcher starts home_activity.
		home_activity home = Robolectric.setupActivity(home_activity.class);
		// saveScreen draws the decor view, which setupActivity has already laid out.
		saveScreen(home, "home");

		// Its button asks for a photo, and the gallery answers with the file.
		home.findViewById(R.id.pickphoto).performClick();
		ShadowActivity shadow = shadowOf(home);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		// Without -Dphoto, getProperty returns null and new File throws, ending the run here.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(System.getProperty("photo")))));

		// home_activity started the Editor.
		Editor editor = Robolectric.buildActivity(Editor.class, shadow.getNextStartedActivity()).setup().get();
		saveScreen(editor, "editor");
	}

	private static void saveScreen(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a zero size would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative, so target/ must exist under the working directory, as it does in a
		// Maven build.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/" + name + ".png");
	}
}
