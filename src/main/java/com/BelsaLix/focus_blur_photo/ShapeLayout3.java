/*
 * Rounded rectangle over the whole layer with corner radii a fifth of each side, so 20 px radii on
 * a 100 × 100 layer.
 */
package com.BelsaLix.focus_blur_photo;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;

/** A square with rounded corners. */
public class ShapeLayout3 extends ShapeLayout1 {

	public ShapeLayout3(Context context) {
		super(context);
	}

	@Override
	protected void addShape(Path path, float w, float h) {
		path.addRoundRect(new RectF(0, 0, w, h), w / 5, h / 5, Path.Direction.CW);
	}
}
