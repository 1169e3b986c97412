/*
 * Robolectric tests of the Editor screen driven as a user would: each test opens Editor through
 * HomeActivityTest.pick on a generated blue 100 × 100 PNG, then clicks option views by id and
 * checks the view tree, layer backgrounds, pixels of captured bitmaps, and the files and intents
 * the two save buttons produce. Helpers wrap clicks with a main-looper idle, open panels by
 * position in the button row, draw single views and send synthetic drags.
 */
package com.BelsaLix.focus_blur_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * Every photo pixel has this colour, so any sampled pixel that shows the photo must equal it
	 * exactly.
	 */
	static final int PHOTO = Color.BLUE;

	Editor editor;

	/** Opens the Editor as the app does: home_activity picks a blue square photo. */
	@Before
	public void openEditor() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(PHOTO);
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// PNG is lossless, so the decoded photo keeps exactly PHOTO.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// pick runs home_activity's real result path, so Editor gets the same intent and
		// selectedBitmap it would get on a device.
		Intent started = shadowOf(HomeActivityTest.pick(Activity.RESULT_OK, photo)).getNextStartedActivity();
		assertEquals(Uri.fromFile(photo).toString(), started.getStringExtra("image_Uri"));
		// setup drives create, start, resume and visibility, so views are laid out before the
		// tests measure them.
		editor = Robolectric.buildActivity(Editor.class, started).setup().get();
	}

	/**
	 * The tests expect child 1 of this square layout to be the shape layer and its last two
	 * children to be the sticker layout and the text label.
	 */
	RelativeLayout root() {
		return editor.findViewById(R.id.rootLayout);
	}

	/** Frame, Pattern, Color and Gradient are the first four buttons of the row that holds saveimage. */
	void openPanel(int index) {
		((ViewGroup) editor.findViewById(R.id.saveimage).getParent()).getChildAt(index).performClick();
	}

	void click(int id) {
		editor.findViewById(id).performClick();
		// Idling the main looper runs any work the click posted, so the assertions see its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	int visibility(int id) {
		return editor.findViewById(id).getVisibility();
	}

	@Test
	public void opensOnPhoto() {
		// The root is expected to be a square as wide as the screen.
		int width = editor.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, root().getWidth());
		assertEquals(width, root().getHeight());

		// Blurring a single-colour photo keeps its colour, so the backdrop's centre, away from any
		// edge effects, must be exactly PHOTO.
		Bitmap backdrop = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.blurimageview)).getDrawable()).getBitmap();
		assertEquals(width, backdrop.getWidth());
		assertEquals(PHOTO, backdrop.getPixel(width / 2, width / 2));
		for (int id : new int[] {R.id.option_pat_0, R.id.option_clr_0, R.id.option_gar_0})
			assertNotNull(((ImageView) editor.findViewById(id)).getDrawable());

		// assertSame requires the layer's BlurredImageView to show the very bitmap object
		// home_activity stored.
		ShapeLayout1 layer = (ShapeLayout1) root().getChildAt(1);
		assertEquals(R.id.shapelayout, layer.getId());
		assertSame(home_activity.selectedBitmap, ((BitmapDrawable) ((BlurredImageView) layer.getChildAt(0)).getDrawable()).getBitmap());

		// Choosing a frame rebuilds the layer, and the label must still appear exactly once
		// afterwards.
		click(R.id.option_bg_2);
		int labels = 0;
		for (int i = 0; i < root().getChildCount(); i++)
			if (root().getChildAt(i).getId() == editor.textLabelId) labels++;
		assertEquals(1, labels);
		// The label reads the same name that the JPEG save uses as its folder.
		assertEquals("Blur Square", ((TextView) editor.findViewById(editor.textLabelId)).getText().toString());

		AdView banner = (AdView) ((LinearLayout) editor.findViewById(R.id.banner_container)).getChildAt(0);
		// AdView's loadAd sets the text Ad, so this shows the banner was loaded and not only
		// added.
		assertEquals("Ad", banner.getText().toString());

		// getGlobalVisibleRect is false for a view with no visible part, so the save button and a
		// sticker option must both be on screen.
		assertTrue(editor.findViewById(R.id.savepng).getGlobalVisibleRect(new Rect()));
		assertTrue(editor.findViewById(R.id.option_sticker_1).getGlobalVisibleRect(new Rect()));
	}

	@Test
	public void panelOpensClosingTheOtherAndClosesOnSecondClick() {
		openPanel(0);
		assertEquals(View.VISIBLE, visibility(R.id.frameScrollview));
		openPanel(1);
		assertEquals(View.VISIBLE, visibility(R.id.patterOptionScrollview));
		// Closed panels are INVISIBLE, not GONE, so they keep their place in the layout.
		assertEquals(View.INVISIBLE, visibility(R.id.frameScrollview));
		openPanel(1);
		assertEquals(View.INVISIBLE, visibility(R.id.patterOptionScrollview));
		// Color is opened only so that opening Gradient has another panel to close.
		openPanel(2);
		openPanel(3);
		assertEquals(View.INVISIBLE, visibility(R.id.colorOptionScrollview));
		assertEquals(View.VISIBLE, visibility(R.id.gradientOptionScrollview));
	}

	@Test
	public void patternColorAndGradientSetTheLayerBackgroundAndZeroClearsIt() {
		// Patterns and gradients arrive as bitmaps and colours as ColorDrawables; option 0 of each
		// panel must reset the layer to a transparent ColorDrawable.
		click(R.id.option_pat_1);
		assertTrue(layer().getBackground() instanceof BitmapDrawable);
		click(R.id.option_pat_0);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) layer().getBackground()).getColor());

		click(R.id.option_clr_2);
		assertEquals(Color.parseColor("#FF014E"), ((ColorDrawable) layer().getBackground()).getColor());
		click(R.id.option_clr_0);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) layer().getBackground()).getColor());

		click(R.id.option_gar_1);
		assertTrue(layer().getBackground() instanceof BitmapDrawable);
		click(R.id.option_gar_0);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) layer().getBackground()).getColor());
	}

	@Test
	public void frameReplacesTheLayerAndClipsThePhotoToItsShape() {
		// Frame 3 must swap child 1 for a ShapeLayout3 that keeps the shapelayout id, leave no
		// second shape layer behind it, and keep stickers and label on top.
		click(R.id.option_bg_3);
		View layer = root().getChildAt(1);
		assertTrue(layer instanceof ShapeLayout3);
		assertSame(layer, layer());
		assertFalse(root().getChildAt(2) instanceof ShapeLayout1);
		assertSame(editor.findViewById(R.id.sticker_layout), root().getChildAt(root().getChildCount() - 2));
		assertEquals(editor.textLabelId, root().getChildAt(root().getChildCount() - 1).getId());

		// The colour paints the layer background, which the clip leaves whole, so pixel (1,1),
		// outside the 20 %-radius rounded corner, shows it while the centre still shows the photo.
		click(R.id.option_clr_2);
		Bitmap capture = Editor.captureView(root());
		assertEquals(Color.parseColor("#FF014E"), capture.getPixel(1, 1));
		assertEquals(PHOTO, capture.getPixel(capture.getWidth() / 2, capture.getHeight() / 2));
	}

	@Test
	public void stickerIsAddedDraggedAndFrozenOnceAPanelOpens() {
		// Sticker option 5 must add a StickerView with sticker5's picture to sticker_layout, which
		// sits above the layer.
		click(R.id.option_sticker_5);
		RelativeLayout stickers = editor.findViewById(R.id.sticker_layout);
		StickerView sticker = (StickerView) stickers.getChildAt(0);
		Bitmap picture = ((BitmapDrawable) editor.getResources().getDrawable(R.drawable.sticker5)).getBitmap();
		// sameAs compares pixels, since the sticker may hold another Bitmap object with the same
		// content.
		assertTrue(picture.sameAs(((BitmapDrawable) sticker.getDrawable()).getBitmap()));
		assertTrue(root().indexOfChild(stickers) > root().indexOfChild(layer()));
		// White at (0,0) is the frame that a new sticker draws.
		assertEquals(Color.WHITE, cornerOf(sticker));

		// One MOVE of (20, 15) after DOWN should change the translation by exactly that much.
		drag(sticker, 20, 15);
		assertEquals(20, sticker.getTranslationX(), 0);
		assertEquals(15, sticker.getTranslationY(), 0);

		// Once a panel opens, the frame must be gone and a further drag must leave the translation
		// at 20.
		openPanel(2);
		assertEquals(Color.TRANSPARENT, cornerOf(sticker));
		drag(sticker, 20, 15);
		assertEquals(20, sticker.getTranslationX(), 0);
	}

	/**
	 * Draws only this view, without its translation, into its own bitmap and reads pixel (0,0):
	 * the frame colour while a frame is drawn, otherwise the picture's own corner.
	 */
	static int cornerOf(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(0, 0);
	}

	static void drag(View view, float dx, float dy) {
		// Events go straight to the view with no offset, so raw and local coordinates match and
		// StickerView sees raw deltas of exactly dx and dy.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0));
	}

	/** Robolectric's fake media store refuses the _data column that Editor registers; this one records it. */
	static class MediaStoreStandIn extends ContentProvider {
		/**
		 * The values from the last insert, kept so the test can read the DATA column back.
		 */
		ContentValues inserted;

		@Override public boolean onCreate() { return true; }
		/**
		 * Answers with id 1 appended, so the caller gets a non-null content Uri.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { inserted = values; return ContentUris.withAppendedId(uri, 1); }
		/**
		 * query returns null, so nothing can be read back from this provider.
		 */
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void bothSavesWriteTheSquareAndShareActivityShowsAndSendsIt() throws Exception {
		MediaStoreStandIn mediaStore = new MediaStoreStandIn();
		// Registered under the media store authority so that inserts made during the save reach
		// this provider.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
		click(R.id.option_bg_2);
		click(R.id.option_clr_2);
		// Both saves are expected to write a square of this side.
		int side = root().getWidth();
		ShadowActivity shadow = shadowOf(editor);
		// Clears earlier starts, so the next started activity comes from the save below.
		shadow.clearNextStartedActivities();

		// JPEG into the app_name folder, ShareActivity without extras
		click(R.id.saveimage);
		// JPEG is lossy, hence assertColorNear here but exact equality for the PNG below.
		Bitmap jpeg = BitmapFactory.decodeFile(Editor.savedImagePath);
		assertEquals(side, jpeg.getWidth());
		assertTrue(Editor.savedImagePath.contains("/Blur Square/"));
		assertColorNear(Color.parseColor("#FF014E"), jpeg.getPixel(1, 1));
		Intent share = shadow.getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertShown(share, side);

		// PNG into BlurSquare, registered with the media store, ShareActivity for result 2 with its Uri;
		// it overwrites none of a thousand earlier saves
		File folder = new File(Environment.getExternalStorageDirectory(), "BlurSquare");
		folder.mkdirs();
		// A thousand files named blurSquare_0 to blurSquare_999 already exist, so a count of 1001
		// afterwards proves the PNG took a new name.
		for (int i = 0; i < 1000; i++) new File(folder, "blurSquare_" + i + ".png").createNewFile();
		click(R.id.savepng);
		assertEquals(1001, folder.list().length);
		ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
		// The PNG save is expected to start ShareActivity for a result under request code 2.
		assertEquals(2, forResult.requestCode);
		Uri png = Uri.parse(forResult.intent.getStringExtra("imageToShare-uri"));
		// Only digits and underscores may follow blurSquare_ in the file name.
		assertTrue(png.getPath().matches(".*/BlurSquare/blurSquare_[\\d_]+\\.png"));
		// The DATA column recorded by MediaStoreStandIn must be the file path itself.
		assertEquals(png.getPath(), mediaStore.inserted.getAsString(MediaStore.Images.Media.DATA));
		Bitmap saved = BitmapFactory.decodeFile(png.getPath());
		assertEquals(side, saved.getHeight());
		assertEquals(Color.parseColor("#FF014E"), saved.getPixel(1, 1));
		ShareActivity shareActivity = assertShown(forResult.intent, side);

		// The share click must start a chooser that wraps an image ACTION_SEND carrying the same
		// Uri ShareActivity was given.
		shareActivity.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getType().startsWith("image/"));
		assertEquals(png, send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * Starts ShareActivity from intent and checks by intrinsic width that it shows an image of the
	 * given side.
	 */
	static ShareActivity assertShown(Intent intent, int side) {
		ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		assertEquals(side, ((ImageView) shareActivity.findViewById(R.id.sharedimage)).getDrawable().getIntrinsicWidth());
		return shareActivity;
	}

	/**
	 * Compares each colour channel within 12 and ignores alpha, to absorb JPEG rounding: an
	 * expected red of 255 accepts 243 to 255.
	 */
	static void assertColorNear(int expected, int actual) {
		assertEquals(Color.red(expected), Color.red(actual), 12);
		assertEquals(Color.green(expected), Color.green(actual), 12);
		assertEquals(Color.blue(expected), Color.blue(actual), 12);
	}

	ShapeLayout1 layer() {
		return editor.findViewById(R.id.shapelayout);
	}
}
