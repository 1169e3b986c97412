/*
 * Tests home_activity's handling of the pick result, and holds the pick helper that EditorTest
 * also uses to open Editor the way the app does.
 */
package com.BelsaLix.focus_blur_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/** Starts home_activity, clicks its button and answers the photo pick as the gallery would. */
	static home_activity pick(int resultCode, File photo) {
		// setupActivity runs the full lifecycle, so the pick button exists and can be clicked.
		home_activity home = Robolectric.setupActivity(home_activity.class);
		home.findViewById(R.id.pickphoto).performClick();
		ShadowActivity shadow = shadowOf(home);
		Intent request = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, request.getAction());
		// receiveResult delivers the answer under the request's own code, so it passes the
		// PICK_PHOTO check; a null photo gives a result without data.
		shadow.receiveResult(request, resultCode, photo == null ? null : new Intent().setData(Uri.fromFile(photo)));
		return home;
	}

	@Test
	public void cancelledPickOrNoImageStartsNothing() throws Exception {
		// Cleared first, so the final check shows that neither pick stored a bitmap.
		home_activity.selectedBitmap = null;
		assertNull(shadowOf(pick(Activity.RESULT_CANCELED, null)).getNextStartedActivity());

		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
		try (FileWriter writer = new FileWriter(text)) {
			writer.write("not an image");
		}
		// A text file opens but does not decode, so the null-bitmap check stops before Editor
		// starts.
		assertNull(shadowOf(pick(Activity.RESULT_OK, text)).getNextStartedActivity());
		assertNull(home_activity.selectedBitmap);
	}
}
