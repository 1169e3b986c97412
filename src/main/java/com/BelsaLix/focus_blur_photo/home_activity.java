/*
 * Starts a gallery pick under PICK_PHOTO and, on a good answer, decodes the whole image into
 * memory, stores it in the static selectedBitmap and starts Editor with the Uri string as the
 * image_Uri extra. selectedBitmap is written only after a successful decode, so a failed pick
 * leaves any earlier bitmap in place.
 */
package com.BelsaLix.focus_blur_photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.InputStream;

/**
 * The launcher: picks a photo and opens the Editor on it.
 */
public class home_activity extends Activity {

	/** The picked photo, which the Editor reads. */
	public static Bitmap selectedBitmap;

	static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homelayout);
	}

	public void pickPhoto(View view) {
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pick, PICK_PHOTO);
	}

	/**
	 * A cancelled pick, or a file that does not decode as an image, starts nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, and answers without data or without a Uri, are ignored as well.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) return;

		Uri uri = data.getData();
		Bitmap bitmap = null;
		// try-with-resources closes the stream even when decoding fails; a failed open or read is
		// logged and leaves bitmap null.
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			// decodeStream returns null rather than throwing for bytes that are not an image,
			// which the null check below catches.
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.e("home_activity", "Cannot read " + uri, e);
		}
		if (bitmap == null) return;

		// Set before the intent goes out, so the bitmap is in place when Editor starts.
		selectedBitmap = bitmap;
		Intent editor = new Intent(this, Editor.class);
		editor.putExtra("image_Uri", uri.toString());
		startActivity(editor);
	}
}
