package com.BelsaLix.focus_blur_photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows a saved picture, the "imageToShare-uri" extra or else Editor.savedImagePath, and
 * shares it.
 */
public class ShareActivity extends Activity {

	private Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharelayout);

		String extra = getIntent().getStringExtra("imageToShare-uri");
		// Without the extra, Editor.savedImagePath must already be set, since new File throws on a
		// null path.
		imageUri = extra != null ? Uri.parse(extra) : Uri.fromFile(new File(Editor.savedImagePath));
		((ImageView) findViewById(R.id.sharedimage)).setImageURI(imageUri);
	}

	public void shareImage(View view) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/*");
		send.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(send, "Share"));
	}
}
